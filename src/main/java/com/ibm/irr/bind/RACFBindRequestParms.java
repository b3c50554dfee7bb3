/*
 * Collects the parameters of one supporter request into string fields, filled either from a
 * managed object's identifier parts (in the constructor) or from a CimRequest's keyword/value
 * pairs (in actualizeRequestParms), with most values upper-cased. checkSyntax then checks the
 * execMode and profileNotExists values and their combination with the requested support, and
 * records the failing keyword and value for keywordInError and valueInError. newManagedObject
 * works the other way: it builds a managed object whose identifier holds a fixed first part, the
 * request name and named, resolved parts chosen by request type. toString renders the same
 * per-type fields in a short or keyword=value form, and the getters and overwrite methods read or
 * replace single fields.
 */
package com.ibm.irr.bind;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimManagedObjectID;
import com.ibm.cim.bind.CimManagedObjectIDPart;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;

/**
 * Holds the parameters of a RACF supporter request, taken either from a
 * managed object's identifier or from a CimRequest's keyword/value pairs.
 **/
class RACFBindRequestParms {

// **************************************************************
// Private instance variables:
// **************************************************************

   private static String ivCopyright = "\nLicensed Materials - Property of Example Corp.\n(C) Copyright Example Corp. All Rights Reserved\n";
   /**
    * Class name passed to every trace call made here.
    */
   private static String CLASS = "RACFBindRequestParms";

//	parsed requestStartedByOperation parameters:
   private String ivRequestedSupport;
   /**
    * Upper-cased execMode. Both initRequestParms and actualizeRequestParms default it to DEFINE,
    * and checkSyntax accepts only its seven listed values.
    */
   private String ivExecMode;
   private String ivUser;
   private String ivGroup;
   private String ivClass;
   private String ivResource;
   private String ivDataset;
   private String ivUserOrGroup;
   /**
    * Upper-cased profileNotExists value. It defaults to ACCEPT and is checked against ACCEPT, FAIL
    * and USE_GENERIC.
    */
   private String ivResourceNotExists;
   /**
    * Kept exactly as given, the only request value that is not upper-cased.
    */
   private String ivCommandParameters;
   /**
    * Holds the same value as ivRequestedSupport and is returned by objectType(). initRequestParms
    * does not set it, so after the no-argument constructor it stays null until a non-null request
    * is actualized.
    */
   private String ivObject;

// requestStartedByOperation parameters in error:
   private String ivKeywordInError;
   /**
    * Written only by checkSyntax. It is cleared again at the start of actualizeRequestParms and by
    * initRequestParms.
    */
   private String ivValueInError;

   //
   // Extended Trace Log
   //
   private static CimExtendedTrace cvTrace = RACFResourceController.getExtendedTrace();

// **************************************************************
// Constructors:
// **************************************************************

   public RACFBindRequestParms()
   {
      String methodName = "RACFBindRequestParms()";
      if (CimExtendedTrace.cvTrcLvl)  
         cvTrace.externalCall(null, true, CLASS, methodName);
      // Starts every field (except ivObject) as an empty string or its default, so checkSyntax and
      // toString can compare values without null checks before any request is applied.
      initRequestParms();
      if (CimExtendedTrace.cvTrcLvl)  
         cvTrace.externalCall(null, false, CLASS, methodName);
   }

   /**
    * @param managedObject	managed object for which support has
							      been requested.
	 *
	 * Instantiate a RACFBindRequestParms object, using the managed object's
	 * global name as the requested support and the parts of its
	 * object identifier as the request parameters.
	 **/
      
   public RACFBindRequestParms(CimManagedObject managedObject)
   {
      String methodName = "RACFBindRequestParms(managedObject)";
      if (CimExtendedTrace.cvTrcLvl) {
         // getString() is evaluated only when tracing is on.
         cvTrace.externalCall("Managed object ID: " + managedObject.getString(), true, CLASS, methodName);
      }
      
      // Extract all parts of the managed object's structured identifier:
      CimManagedObjectIDPart objectPart = managedObject.getFirstPart();
	
      // Resetting first means any part the identifier lacks stays an empty string rather than
      // null. The global name then serves as both the request name and the object type.
      initRequestParms();
      ivObject = managedObject.getGlobalName();
      ivRequestedSupport = ivObject;

      // Walks the object's part cursor, getFirstPart then getNextPart, until it returns null. Part
      // names other than the six listed are ignored, and if a name repeats, the later value wins.
      while (null != objectPart)
      {
         String partName = objectPart.getName();
         if (partName.equals("user")) {
            ivUser = objectPart.getValue().toUpperCase();
         } else if (partName.equals("group")) {
            ivGroup = objectPart.getValue().toUpperCase();
         } else if (partName.equals("class")) {
            ivClass = objectPart.getValue().toUpperCase();
         } else if (partName.equals("resource")) {
            ivResource = objectPart.getValue().toUpperCase();
         } else if (partName.equals("dataset")) {
            ivDataset = objectPart.getValue().toUpperCase();
         } else if (partName.equals("userOrGroup")) {
            ivUserOrGroup = objectPart.getValue().toUpperCase();
         }

         objectPart = managedObject.getNextPart();
      }

      if (CimExtendedTrace.cvTrcLvl)  
         cvTrace.externalCall(null, false, CLASS, methodName);
   }

   /**
    * @return String - String representation of RACFBindRequestParms
    **/
   public String toString(boolean longVersion)
   {
      final String methodName = "toString()";
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.externalCall("Long version: " + longVersion, true, CLASS, methodName);
      }
   
      // Both forms begin with the request name followed by one space.
      String stringOut = ivRequestedSupport + " ";

      // Long form example: ASSURE_RESOURCE with resource X, class Y, empty commandParameters and
      // execMode DEFINE gives "ASSURE_RESOURCE resource=X class=Y commandParameters=
      // execMode=DEFINE ", with a trailing space.
      if (true == longVersion)
      {
      	if (ivRequestedSupport.equals("ASSURE_USER")) {
            stringOut += "user" + "=" + ivUser + " ";
         } else if (ivRequestedSupport.equals("ASSURE_GROUP")) {
            stringOut += "group" + "=" + ivGroup + " ";
         } else if (ivRequestedSupport.equals("ASSURE_RESOURCE")) {
            stringOut += "resource" + "=" + ivResource + " ";
            stringOut += "class" + "=" + ivClass + " ";
         } else if (ivRequestedSupport.equals("ASSURE_DATASET")) {
            stringOut += "dataset" + "=" + ivDataset + " ";
         } else if (ivRequestedSupport.equals("ASSURE_ACCESS")) {
            stringOut += "userOrGroup" + "=" + ivUserOrGroup + " ";
            stringOut += "resource" + "=" + ivResource + " ";
            stringOut += "class" + "=" + ivClass + " ";
         } else if (ivRequestedSupport.equals("ASSURE_CONNECTION")) {
            stringOut += "user" + "=" + ivUser + " ";
            stringOut += "group" + "=" + ivGroup + " ";
         }
      
         stringOut += "commandParameters" + "=" + ivCommandParameters + " ";

         // execMode is left out only for SPECIAL_OPERATION, and profileNotExists is added only for
         // ASSURE_ACCESS.
         if (false == ivRequestedSupport.equals("SPECIAL_OPERATION")) {
            stringOut += "execMode" + "=" + ivExecMode + " ";
         }

         if (ivRequestedSupport.equals("ASSURE_ACCESS")) {
            stringOut += "profileNotExists" + "=" + ivResourceNotExists + " ";
         }
      }
      else
      {
      	// Short form: values only, separated by single spaces, with no trailing space. For
      	// example, ASSURE_CONNECTION with user U1 and group G1 gives "ASSURE_CONNECTION U1 G1". A
      	// request name not listed yields just the name and a space.
      	if (ivRequestedSupport.equals("ASSURE_USER")) {
            stringOut +=  ivUser;
         } else if (ivRequestedSupport.equals("ASSURE_GROUP")) {
            stringOut +=  ivGroup;
         } else if (ivRequestedSupport.equals("ASSURE_RESOURCE")) {
            stringOut +=  ivResource + " " + ivClass;
         } else if (ivRequestedSupport.equals("ASSURE_DATASET")) {
            stringOut +=  ivDataset;
         } else if (ivRequestedSupport.equals("ASSURE_ACCESS")) {
            stringOut +=  ivUserOrGroup + " " + ivResource + " " + ivClass;
         } else if (ivRequestedSupport.equals("ASSURE_CONNECTION")) {
            stringOut +=  ivUser + " " + ivGroup;
         }
      }  
      
      if (CimExtendedTrace.cvTrcLvl)  
         cvTrace.externalCall("Request string: " + stringOut, false, CLASS, methodName);
      
      return stringOut;
   }

	/**
	 * @param request
	 *
	 * Actualize the CimRequest based parameter settings from the request parameter set.
	 **/
   public void actualizeRequestParms(CimRequest request) throws CimException
   {
      final String methodName = "actualizeRequestParms()";
      if (CimExtendedTrace.cvTrcLvl)  
         cvTrace.externalCall(null, true, CLASS, methodName);
	   
      // Cleared on each call so a result from an earlier checkSyntax does not carry over to the
      // new request.
      ivKeywordInError = "";
      ivValueInError = "";

		if (null != request)
		{
         // Get requestStartedByOperation:
         ivRequestedSupport = request.getRequestedSupportName();
         ivObject           = request.getRequestedSupportName();

         // Initialize local variables:
         ivExecMode = "DEFINE";
         ivResourceNotExists = "ACCEPT";

         // Extract all parts of the structured requestStartedByOperation:
         CimKeywordValue parmPair = request.getFirstRequestParameter();

         // Keywords are matched exactly and case-sensitively. Unknown keywords are ignored, and a
         // repeated keyword leaves the last value.
         while (null != parmPair)
         {
            if (parmPair.getKeyword().equals("execMode")) {
               ivExecMode       = parmPair.getValue().toUpperCase();
            } else if (parmPair.getKeyword().equals("user")) {
               ivUser = parmPair.getValue().toUpperCase();
            } else if (parmPair.getKeyword().equals("group")) {
               ivGroup = parmPair.getValue().toUpperCase();
            } else if (parmPair.getKeyword().equals("class")) {
                ivClass = (parmPair.getValue()).toUpperCase();
            } else if (parmPair.getKeyword().equals("resource")) {
               ivResource = (parmPair.getValue()).toUpperCase();
            } else if (parmPair.getKeyword().equals("dataset")) {
               ivDataset = (parmPair.getValue()).toUpperCase();
            } else if (parmPair.getKeyword().equals("userOrGroup")) {
               ivUserOrGroup = (parmPair.getValue()).toUpperCase();
            } else if(parmPair.getKeyword().equals("profileNotExists")) {
               ivResourceNotExists   = (parmPair.getValue()).toUpperCase();
            }
            else if (parmPair.getKeyword().equals("commandParameters")) {
               ivCommandParameters = parmPair.getValue();
            }

             parmPair = request.getNextRequestParameter();
         }
      }
      else
      {
      	// A null request resets all fields except ivObject to the defaults.
      	initRequestParms();
      }
      
      if (CimExtendedTrace.cvTrcLvl) {  
         cvTrace.information("New request parameters:" +
                       CimExtendedTrace.getIndentString() + "Requested support=" + ivRequestedSupport +
                       CimExtendedTrace.getIndentString() + "ExecMode         =" + ivExecMode +
                       CimExtendedTrace.getIndentString() + "User             =" + ivUser +
                       CimExtendedTrace.getIndentString() + "Group            =" + ivGroup +
                       CimExtendedTrace.getIndentString() + "Class            =" + ivClass +
                       CimExtendedTrace.getIndentString() + "Resource         =" + ivResource +
                       CimExtendedTrace.getIndentString() + "Dataset          =" + ivDataset +
                       CimExtendedTrace.getIndentString() + "UserOrGroup      =" + ivUserOrGroup +
                       CimExtendedTrace.getIndentString() + "ProfileNotExists =" + ivResourceNotExists +
                       CimExtendedTrace.getIndentString() + "CommandParameters=" + ivCommandParameters,
                          CLASS, methodName);

         cvTrace.externalCall(null, false, CLASS, methodName);
      }
   }

	/**
	 * @return int	0 - no syntax error
	 * 						!= 0 - internal reason code associated with check for valid syntax.
 	 *
 	 * This method provides a means to perform parameter pair
	 * syntax checking prior to starting processing of the CimRequest that was requested.
	 **/
   public int checkSyntax()
   {
      final String methodName = "checkSyntax()";
      if (CimExtendedTrace.cvTrcLvl)
         cvTrace.externalCall(null, true, CLASS, methodName);
         
      // The checks run in order, and each failure overwrites rc and both error fields, so only the
      // last failing check is reported. For example, execMode FOO together with user "*" returns
      // 331 with keyword user and value "*".
      int rc = 0;

      // Test for valid execMode value:
      if (false == ivExecMode.equals("DEFINE") &&
          false == ivExecMode.equals("ALTER") &&
          false == ivExecMode.equals("ASSURE") &&
          false == ivExecMode.equals("IGNORE") &&
          false == ivExecMode.equals("ALTER_GENERIC") &&
          false == ivExecMode.equals("ASSURE_GENERIC") &&
          false == ivExecMode.equals("DEFINE(TENTATIVE)")) {
         // The comparison is against upper-case literals. This works because every path that sets
         // ivExecMode upper-cases it, including overwriteExecMode.
         rc = 331;
         ivKeywordInError = "execMode";
         ivValueInError = ivExecMode;
      }

      if (false == ivResourceNotExists.equals("ACCEPT") &&
          false == ivResourceNotExists.equals("FAIL") &&
          false == ivResourceNotExists.equals("USE_GENERIC")) {
         rc = 331;
         ivKeywordInError = "profileNotExists";
         ivValueInError = ivResourceNotExists;
      }
      
      // Test for valid combinations of parameter settings:
      if ((false == ivRequestedSupport.equals("ASSURE_RESOURCE") &&
	       false == ivRequestedSupport.equals("ASSURE_DATASET")) &&
           (ivExecMode.equals("ALTER_GENERIC") || ivExecMode.equals("ASSURE_GENERIC"))) {
         // The two generic modes are allowed only for ASSURE_RESOURCE and ASSURE_DATASET. For
         // example, ASSURE_USER with ALTER_GENERIC returns 332.
         rc = 332;
         ivKeywordInError = "execMode";
         ivValueInError = ivExecMode;
      }

      // A user, group, resource, dataset or userOrGroup name of just '*' is rejected.
	   if (true == ivUser.equals("*") || true == ivGroup.equals("*") ||
	       true == ivResource.equals("*") || true == ivDataset.equals("*") ||
	       true == ivUserOrGroup.equals("*")) {
	      // If several names are "*", the reported keyword is the first of user, group, resource,
	      // dataset, userOrGroup to match.
	      rc = 331;
          ivValueInError = "*";
          if (true == ivUser.equals("*")) 
             ivKeywordInError = "user";
          else if (true == ivGroup.equals("*")) 
             ivKeywordInError = "group";
          else if (true == ivResource.equals("*")) 
             ivKeywordInError = "resource";
          else if (true == ivDataset.equals("*")) 
             ivKeywordInError = "dataset";
          else if (true == ivUserOrGroup.equals("*")) 
             ivKeywordInError = "userOrGroup";
	   }
	   
      if (CimExtendedTrace.cvTrcLvl) 
         cvTrace.externalCall("Syntax check rc: " + rc, false, CLASS, methodName);
         
      return rc;
   }

   public CimManagedObject newManagedObject(String objectType)
   {
      final String methodName = "newManagedObject()";
      if (CimExtendedTrace.cvTrcLvl) 
         cvTrace.externalCall("Object type: " + objectType, true, CLASS, methodName);
      
      // Local copies let USER1 and GROUP1 substitute the userOrGroup value without changing the
      // stored fields.
      String managedObjectUser = ivUser;
      String managedObjectGroup = ivGroup;
      String managedObjectRequest = ivRequestedSupport;

      // Map objectType to managedObjectRequest:
      if (null != objectType)
      {
          // If objectType is supplied, it specifies the type of object instance
          // to be made:
          if (objectType.equals("DATASET")) {
             // A listed objectType overrides the request name; a null or unlisted one keeps
             // ivRequestedSupport. For example, an ASSURE_ACCESS request with userOrGroup JOE and
             // objectType USER1 yields an ASSURE_USER object whose user part is JOE.
             managedObjectRequest = "ASSURE_DATASET";
          } else if (objectType.equals("RESOURCE")) {
             managedObjectRequest = "ASSURE_RESOURCE";
          } else if (objectType.equals("USER")) {
             managedObjectRequest = "ASSURE_USER";
          } else if (objectType.equals("GROUP")) {
             managedObjectRequest = "ASSURE_GROUP";
          } else if (objectType.equals("USER1")) {
             managedObjectRequest = "ASSURE_USER";
             managedObjectUser = ivUserOrGroup;
          } else if (objectType.equals("GROUP1")) {
             managedObjectRequest = "ASSURE_GROUP";
             managedObjectGroup = ivUserOrGroup;
          }
      }
         
      CimManagedObjectIDPart newObjectPart;

      // Build a managed object identifier based on CimRequest and relative
      //  positions:
      CimManagedObjectID newObjectID = new CimManagedObjectID();
      // The identifier order is the fixed first part, then the request name part (both built with
      // false), then the type-specific named parts. A request name outside the six handled here
      // gets only the first two parts.
      newObjectPart = new CimManagedObjectIDPart("RACF", false);
      newObjectID.addPart(newObjectPart);    
      newObjectPart = new CimManagedObjectIDPart(managedObjectRequest, false);
      newObjectID.addPart(newObjectPart);
      if (managedObjectRequest.equals("ASSURE_USER")) {
         newObjectPart = namedPart("user", managedObjectUser);
         newObjectID.addPart(newObjectPart);
      } else if (managedObjectRequest.equals("ASSURE_GROUP")) {
         newObjectPart = namedPart("group", managedObjectGroup);
         newObjectID.addPart(newObjectPart);
      } else if (managedObjectRequest.equals("ASSURE_CONNECTION")) {
         // ASSURE_CONNECTION reads the fields directly. No objectType maps to it, so it comes only
         // from ivRequestedSupport.
         newObjectPart = namedPart("user", ivUser);
         newObjectID.addPart(newObjectPart);
         newObjectPart = namedPart("group", ivGroup);
         newObjectID.addPart(newObjectPart);
      } else if (managedObjectRequest.equals("ASSURE_RESOURCE")) {
         newObjectPart = namedPart("resource", ivResource);
         newObjectID.addPart(newObjectPart);
         newObjectPart = namedPart("class", ivClass);
         newObjectID.addPart(newObjectPart);
      } else if (managedObjectRequest.equals("ASSURE_DATASET")) {
         newObjectPart = namedPart("dataset", ivDataset);
         newObjectID.addPart(newObjectPart);
      } else if (managedObjectRequest.equals("ASSURE_ACCESS")) {
         newObjectPart = namedPart("userOrGroup", ivUserOrGroup);
         newObjectID.addPart(newObjectPart);
         newObjectPart = namedPart("resource", ivResource);
         newObjectID.addPart(newObjectPart);
         newObjectPart = namedPart("class", ivClass);
         newObjectID.addPart(newObjectPart);
      }

      // The request name also becomes the managed object's second constructor argument. The
      // constructor's readback path uses getGlobalName as the request name.
      CimManagedObject newObject = 
                          new CimManagedObject(newObjectID, managedObjectRequest);
                          
      if (CimExtendedTrace.cvTrcLvl) 
         cvTrace.externalCall("Managed object: " + newObject.toString(), false, CLASS, methodName);
                 
      return newObject;
   }

   /**
    * A part named like the request keyword (as the schema names it), resolved with the value.
    */
   private static CimManagedObjectIDPart namedPart(String name, String value)
   {
      // Built with true, unlike the two leading parts, and then resolved to the given value. This
      // makes it a named part carrying data rather than a plain positional label.
      CimManagedObjectIDPart part = new CimManagedObjectIDPart(name, true);
      part.resolve(value);
      return part;
   }

   public int objectIndicator(String objectType)
   {
      final String methodName = "objectIndicator()";
      if (CimExtendedTrace.cvTrcLvl) 
         cvTrace.externalCall("Object type: " + objectType, true, CLASS, methodName);
      
      // Maps the six request names to 1 through 6 in declaration order. Any other name gives 0,
      // for example "SPECIAL_OPERATION" returns 0.
      int indicator = 0;
      
		if (objectType.equals("ASSURE_USER"))
			indicator = 1;
		else if (objectType.equals("ASSURE_GROUP"))
			indicator = 2;
		else if (objectType.equals("ASSURE_RESOURCE"))
			indicator = 3;
		else if (objectType.equals("ASSURE_DATASET"))
			indicator = 4;
		else if (objectType.equals("ASSURE_CONNECTION"))
			indicator = 5;
		else if (objectType.equals("ASSURE_ACCESS"))
			indicator = 6;
      
      if (CimExtendedTrace.cvTrcLvl) 
         cvTrace.externalCall("Object indicator: " + indicator, false, CLASS, methodName);
      
      return indicator;
   }

// **************************************************************
// Get methods for inquiry access to private variables:
// **************************************************************

   public String requestedSupport()
   {
      return ivRequestedSupport;
   }

   public String keywordInError()
   {
      return ivKeywordInError;
   }

   public String valueInError()
   {
      return ivValueInError;
   }

   public String objectType()
   {
      return ivObject;
   }

   public String execMode()
   {
      return ivExecMode;
   }

   public void overwriteExecMode(String value)
   {
      // Each overwrite method upper-cases its value, as the fill paths do, so the upper-case
      // comparisons in checkSyntax and toString still match after a replacement.
      ivExecMode = value.toUpperCase();
   }

   public void overwriteNotExists(String value)
   {
      ivResourceNotExists = value.toUpperCase();
   }

   public void overwriteResource(String value)
   {
      ivResource = value.toUpperCase();
   }

   public void overwriteDataset(String value)
   {
      ivDataset = value.toUpperCase();
   }

   public String user()
   {
      return ivUser;
   }

   public String group()
   {
      return ivGroup;
   }

   public String rclass()
   {
      return ivClass;
   }

   public String resource()
   {
      return ivResource;
   }

   public String dataset()
   {
      return ivDataset;
   }

   public String userOrGroup()
   {
      return ivUserOrGroup;
   }

   public String commandParameters()
   {
      return ivCommandParameters;
   }

   public String resourceNotExists()
   {
      return ivResourceNotExists;
   }

   //
   // Private methods:
   //

   private void initRequestParms()
   {
      // Initialize requestStartedByOperation parameters:
      ivRequestedSupport = "";
      // These defaults match the ones actualizeRequestParms applies to each new request.
      ivExecMode = "DEFINE";
      ivUser = "";
      ivGroup = "";
      ivClass = "";
      ivResource = "";
      ivDataset = "";
      ivUserOrGroup = "";
      ivResourceNotExists = "ACCEPT";
      ivCommandParameters = "";

      // Initialize requestStartedByOperation parameters in error:
      ivKeywordInError = "";
      // Clearing the error fields here means keywordInError and valueInError return empty strings,
      // not null, before any syntax check has run.
      ivValueInError = "";
   }
}
