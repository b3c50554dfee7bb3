package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimResourceAccessElement;
import com.ibm.cim.bind.schema.CimResourceAssociationElement;
import com.ibm.cim.bind.schema.CimResourceElement;
import com.ibm.cim.bind.schema.CimResourceIncludeElement;
import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base class of the controllers of the resources handled by a Support. In general it has to be overloaded by the
 * management software developer.
 * 
 **/

public abstract class CimResourceController {
   // Copyright statement
   static final String cvCopyright = "\nLicensed Materials - Property of Example Vendor\n" 
                                     + "5694-A01\n" 
                                     + "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n"
                                     + "US Government Users Restricted Rights - Use, duplication, or\n"
                                     + "disclosure restricted by GSA ADP Schedule Contract with Example\n" 
                                     + "Vendor\n";

   static final String cvCLASS = "CimResourceController";
   public static final String SHORT_MSG_OK = "TASK SUCCESSFULLY COMPLETED";

   /**
    * GetInstance method to get the instance of a resource controller. The instance is stored per service name and
    * supporter instance id; an existing instance is reused.
    * 
    * @param className
    *           Java class name to create the object. this information is read from the schema itself
    * @param ldapAccess
    *           The reference to the LDAP interface to access the ETCD database
    * @param schema
    *           The Schema of the resource controllers 
    * @param supporterObject
    *           The CimSupporterObject instance of the corresponding support
    * @return the instance of the CimResourceController
    * @throws CimException
    * 
    **/

   public static final CimResourceController getInstance(String className, CimDirectoryAccess ldapAccess, CimSchema schema,
         CimSupporterObject supporterObject) throws CimException {
      // Passing true stores the controller per service name and supporter instance id.
      return getInstance(className, ldapAccess, schema, supporterObject, true);
   }

   /**
    * GetInstance method to get the instance of a resource controller, creating it if none is stored yet.
    * 
    * @param className
    *           Java class name to create the object. this information is read from the schema itself
    * @param ldapAccess
    *           The reference to the LDAP interface to access the ETCD database
    * @param schema
    *           The Schema of the resource controllers 
    * @param supporterObject
    *           The CimSupporterObject instance of the corresponding support
    * @param multipleInstances
    *           is true if the instance is stored per supporter instance id, false if one instance per service is used
    * @return the instance of the CimResourceController
    * @throws CimException
    * 
    **/

   private static final CimResourceController getInstance(String className, CimDirectoryAccess ldapAccess, CimSchema schema,
         CimSupporterObject supporterObject, boolean multipleInstances) throws CimException {
      CimResourceController InstanceHandle = null;
      String tmpMETHOD = "getInstance";

      // cvGenMessage is static and shared by all controllers; it is taken from the binder only on
      // the first call that finds it unset.
      if (cvGenMessage == null) {
         cvGenMessage = CimBinder.getCimMessageHandler();
      }
      if (className == null) {
         String[] fillIns = { "className" };
         CimMessage message = cvGenMessage.getCimMessage("CIMB1006", fillIns);
         throw new CimException(message);
      }
      if (ldapAccess == null) {
         String[] fillIns = { "ldapAccess" };
         CimMessage message = cvGenMessage.getCimMessage("CIMB1006", fillIns);
         throw new CimException(message);
      }
      if (schema == null) {
         String[] fillIns = { "schema" };
         CimMessage message = cvGenMessage.getCimMessage("CIMB1006", fillIns);
         throw new CimException(message);
      }
      if (supporterObject == null) {
         String[] fillIns = { "supporterObject" };
         CimMessage message = cvGenMessage.getCimMessage("CIMB1006", fillIns);
         throw new CimException(message);
      }
      // when no trace object is available take the one of the supporter object
      if (cvTrace == null) {
         // cvTrace is static, so the trace object of the first supporter that gets here is used by
         // all controllers from then on.
         cvTrace = supporterObject.getExtendedTraceObject();
      }
      if (CimExtendedTrace.cvTrcLvl) {
         String params = new StringBuffer().append("className: ").append(className).append(cvTrace.getIndentString())
               .append("ldapAccess: ").append(ldapAccess.getBaseDN()).append(cvTrace.getIndentString())
               .append("schema: ").append(schema.getServiceName()).append(cvTrace.getIndentString())
               .append("instance id: ").append(supporterObject.getSupporterInstanceId())
               .append(cvTrace.getIndentString()).append("supporterObject: ").append(supporterObject.toString())
               .toString();
         cvTrace.externalCall(params, true, cvCLASS, tmpMETHOD);
      }
      String key = null;
      if (multipleInstances) {
         // Service "SVC" with instance id 1 gives the key "SVC1", which is the same key the
         // per-service form below produces, so both forms share one stored instance in that case.
         // Other instance ids are joined after a NUL separator, so each service and id pair has its
         // own key.
         String instanceId = String.valueOf(supporterObject.getSupporterInstanceId());
         if ("1".equals(instanceId)) {
            key = new StringBuffer().append(schema.getServiceName()).append("1").toString();
         } else {
            key = new StringBuffer().append(schema.getServiceName()).append('\u0000').append(instanceId)
                  .toString();
         }
      } else {
         // The suffix "1" has to match the lookups in getInstance(String) and getInstance(String,
         // String, ...). Otherwise a per-service instance stored here would never be found again
         // and would be recreated on every call.
         key = new StringBuffer().append(schema.getServiceName()).append("1").toString();
      }
      InstanceHandle = (CimResourceController) cvInstances.get(key);
      if (InstanceHandle == null) {
         if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.controlFlow(new StringBuffer().append("if ( InstanceHandle == null )").toString(),
                  "no instance in Hashtable", cvCLASS, tmpMETHOD);
         }
         try {
            // The class needs a no-argument constructor reachable from here. A missing or
            // inaccessible one leads to the CIMB1004 branches below. A class that is not a
            // CimResourceController subclass fails the cast with an unchecked ClassCastException
            // instead of a CimException.
            InstanceHandle = (CimResourceController) Class.forName(className).newInstance();
            // Attributes are set before init() because init() relies on ivSchema, ivLDAPAccess and
            // ivSupporterObject. The instance is stored only after init() succeeds, so a failing
            // init leaves nothing in cvInstances and the next call tries again.
            InstanceHandle.initializeAttributes(ldapAccess, schema, supporterObject);
            InstanceHandle.init();
            // put the new instance into the Hashtable
            cvInstances.put(key, InstanceHandle);
         } catch (ClassNotFoundException e) {
            if (CimExtendedTrace.cvTrcLvl) {
               cvTrace.traceException(e);
            }
            String[] fillIns = new String[1];
            fillIns[0] = className;
            CimMessage message = cvGenMessage.getCimMessage("CIMB1007", fillIns);
            throw new CimException(message);
         } catch (InstantiationException e) {
            if (CimExtendedTrace.cvTrcLvl) {
               cvTrace.traceException(e);
            }
            String[] fillIns = new String[2];
            fillIns[0] = e.getMessage();
            fillIns[1] = e.toString();
            CimMessage message = cvGenMessage.getCimMessage("CIMB1004", fillIns);
            throw new CimException(message);
         } catch (IllegalAccessException e) {
            if (CimExtendedTrace.cvTrcLvl) {
               cvTrace.traceException(e);
            }
            String[] fillIns = new String[2];
            fillIns[0] = e.getMessage();
            fillIns[1] = e.toString();
            CimMessage message = cvGenMessage.getCimMessage("CIMB1004", fillIns);
            throw new CimException(message);
         }
      }
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.externalCall(InstanceHandle.toString(), false, cvCLASS, tmpMETHOD);
      }
      return InstanceHandle;
   }

   /**
    * This method is used by the CimRequest Controller to initialize the ResourceController with values that
    * are only known during the request handling of a Cim Request. The base implementation does nothing.
    * 
    * @param request
    *           request to be adapted to the resource controller
    **/
   public void adaptRequest(CimRequest request) throws CimException
   {
   }

   /**
    * GetInstance method to look up the stored instance of a resource controller (without class name)
    * 
    * 
    * @param service
    *           Name of the service
    * @return the stored instance of the CimResourceController, or null if there is none
    * @throws CimException
    * 
    **/
   static final CimResourceController getInstance(String service) throws CimException {
      CimResourceController result = null;
      // This finds only instances stored under the "1" suffix, meaning the per-service form or a
      // supporter with instance id 1. It returns null rather than creating anything.
      result = (CimResourceController) cvInstances.get(new StringBuffer().append(service).append("1").toString());
      return result;
   }

   /**
    * gets the instance of the resource controller for a given service. If no instance is stored yet, the schema is
    * loaded from the given xml file and the resource controller class named in it is instantiated.
    * 
    * @param serviceName
    *           Name of the service
    * @param schemaXML
    *           name of the xml file of the schema
    * @param ldapAccess
    *           The reference to the LDAP interface to access the ETCD database
    * @param supporterObject
    * 		    the corresponding CimSupporterObject instance
    * @throws CimException
    *            if no resource controller could be obtained
    * @return the Instance of the resource controller
    * 
    **/
   public static final CimResourceController getInstance(String serviceName, String schemaXML,
         CimDirectoryAccess ldapAccess, CimSupporterObject supporterObject) throws CimException {
      final String THISMETHOD = "getInstance";

      if (serviceName == null) {
         String[] fillIns = new String[1];
         fillIns[0] = "serviceName";
         CimMessage message = cvGenMessage.getCimMessage("CIMB1006", fillIns);
         throw new CimException(message);
      }
      if (schemaXML == null) {
         String[] fillIns = new String[1];
         fillIns[0] = "schemaXML";
         CimMessage message = cvGenMessage.getCimMessage("CIMB1006", fillIns);
         throw new CimException(message);
      }

      CimResourceController result = null;

      // check for an instance in the hashtable
      result = (CimResourceController) cvInstances.get(new StringBuffer().append(serviceName).append("1").toString());

      // we have no appropriate instance, try to create a new one with the parts of the schema provided
      if (result == null) {
         // try to create schema instance out of the xml file name provided
         CimSchema schema = new CimSchema(schemaXML);

         if (schema != null) {
            // determine the name of the java class used as resource controller
            String className = schema.getResourceControllerClass();

            // Passing false stores one instance per service, so every supporter instance id shares
            // it. This matches the key looked up just above.
            result = getInstance(className, ldapAccess, schema, supporterObject, false);
         } else {
            if (CimExtendedTrace.cvTrcLvl)
               cvTrace.diagnostic("Schema could not be loaded", cvCLASS, "getInstance");
         }
      } else {
         if (CimExtendedTrace.cvTrcLvl)
            cvTrace.information("Resource controller found in hashtable", cvCLASS, "getInstance");
      }
      if (result == null) {
         String[] fillin = new String[1];
         fillin[0] = "unknown";
         // No element name is known here, so "unknown" is the fill-in. The message comes from the
         // request controller's handler rather than cvGenMessage.
         throw new CimException(CimRequestController.getMessageHandler().getCimMessage(
               "CIMB1020", fillin));
      }
      return result;
   }

   /**
    * gets the instance of the resource controller for a given resource element, using the service name and include
    * information of its first access element.
    * 
    * @param re
    *           CimResourceElement of which the resource controller should be retrieved 
    * @param ldapAccess
    *           The reference to the LDAP interface to access the ETCD database
    * @param supporterObject
    * 		    the corresponding CimSupporterObject instance
    * @throws CimException
    *            if no resource controller could be obtained
    * @return the Instance of the resource controller
    * 
    **/
   public static final CimResourceController getInstance(CimResourceElement re, CimDirectoryAccess ldapAccess,
         CimSupporterObject supporterObject) throws CimException {
      final String THISMETHOD = "getInstance";

      if (re == null) {
         String[] fillIns = new String[1];
         fillIns[0] = "CimResourceElement";
         CimMessage message = cvGenMessage.getCimMessage("CIMB1006", fillIns);
         throw new CimException(message);
      }
      CimResourceController result = null;

      // retrieve access information
      CimResourceAccessElement[] ra = re.getAccessInformation();

      // we need access information to built the resource controller
      if (ra != null) {
         // Only the first access element is used; any further access elements of the resource
         // element are ignored.
         if (ra.length > 0) {
            if (ra[0] != null) {
               String serviceName = ra[0].getServiceName();
               CimResourceIncludeElement include = ra[0].getIncludeInformation();

               if (include != null) {
                  result = getInstance(serviceName, include.getXMLname(), ldapAccess, supporterObject);
               } else {
                  if (CimExtendedTrace.cvTrcLvl)
                     cvTrace.diagnostic("include information missing", cvCLASS, "getInstance");
               }
            } else {
               if (CimExtendedTrace.cvTrcLvl)
                  cvTrace.diagnostic("resourceAccessElement[0]=null", cvCLASS, "getInstance");
            }
         } else {
            if (CimExtendedTrace.cvTrcLvl)
               cvTrace.diagnostic("length of resourceAccessElements=0", cvCLASS, "getInstance");
         }
      } else {
         if (CimExtendedTrace.cvTrcLvl)
            cvTrace.diagnostic(new StringBuffer().append("no ACCESS is specified for global name=")
                  .append(re.getName()).toString(), cvCLASS, "getInstance");
      }
      if (result == null) {
         String[] fillin = new String[1];
         // The fill-in is the resource element's name, which identifies the global name that had
         // no usable controller.
         fillin[0] = re.getName();
         throw new CimException(CimRequestController.getMessageHandler().getCimMessage(
               "CIMB1020", fillin));
      }
      return result;
   }

   /**
    * returns Service name for the instance of the Resource controller, as defined in its schema.
    * 
    * @return service name for the instance of the Resource controller
    * 
    */
   public final String getServiceName() {
      // ivSchema is set only through initializeAttributes, so this works only on instances created
      // by getInstance.
      return ivSchema.getServiceName();
   }

   /**
    * Sets the history manager used by this resource controller.
    * 
    * @param historyManager
    *           the history manager, must not be null
    * @throws CimException
    *            if historyManager is null
    */
   public final void setHistoryManager(CimHistoryManager historyManager) throws CimException {
      final String tmpMETHOD = "setHistoryManager";

      if (historyManager == null) {
         String[] fillIns = { "historyManager" };
         CimMessage message = cvGenMessage.getCimMessage("CIMB1006", fillIns);
         throw new CimException(message);
      }
      if (CimExtendedTrace.cvTrcLvl) {
         String params = new StringBuffer().append("HistoryManager: ").append(historyManager.toString()).toString();
         cvTrace.externalCall(params, true, cvCLASS, tmpMETHOD);
      }

      // Replaces any history manager set earlier.
      this.ivHistoryManager = historyManager;

      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.externalCall("", false, cvCLASS, tmpMETHOD);
      }
   }

   /**
    * Sets the supporter object of this resource controller.
    * 
    * @param supporterObject
    *           the supporter object, must not be null
    * @throws CimException
    *            if supporterObject is null
    */
   final void setSupporterObject(CimSupporterObject supporterObject) throws CimException {
      final String tmpMETHOD = "setSupporterObject";

      if (supporterObject == null) {
         String[] fillIns = { "supporterObject" };
         CimMessage message = cvGenMessage.getCimMessage("CIMB1006", fillIns);
         throw new CimException(message);
      }

      // Controllers are shared per service, so replacing the supporter object here changes it for
      // every caller of this instance, including the refresh that reads it.
      this.ivSupporterObject = supporterObject;
   }

   // attributes
   /**
    * Trace object to trace execution of data collector or resource controller Required to initialize the default
    * trace object of this (CimResourceController ) class.
    */
   protected static CimExtendedTrace cvTrace = null;

   /** Attribute : cvGenMessage message handler to get generic CIM infrastructure messages. */
   protected static CimMessageHandler cvGenMessage = null;

   /** attribute : ivSchema instance of the xml schema for the controlled resource. */
   protected CimSchema ivSchema;

   /** attribute : ivSupporterObject instance of the currently executing supporter object. */
   protected CimSupporterObject ivSupporterObject;
   
   /** attribute : ivSupportController instance of a parent controller. */
   private CimSupportController ivSupportController;
   
   /** Attribute : ivLDAPAccess reference to a CimDirectoryAccess instance. */
   protected CimDirectoryAccess ivLDAPAccess;

   /** Attribute : ivHistoryManager reference to a application specific history manager instance. */
   protected CimHistoryManager ivHistoryManager;

   /** Attribute : ivKeywordsWithValue hashtable to save the values for the keywords in a cache */
   protected Hashtable ivKeywordsWithValue = null;
   
   /** Attribute : ivKeywordsNoValue vector to save the keywords tried but without value in a cache */
   protected Vector ivKeywordsNoValue = null;

   // ___________________________________________________________________________________

   // methods

   /*------------------------------------------------------------------------------------------------*/
   /**
    * Constructor for subclasses; instances are created through getInstance()
    */
   protected CimResourceController() {

   }

   /**
    * initalize internal variables Just internal use by getInstance() <br>
    * 
    * @param ldapAccess
    *           Reference to the ldapAcces interface
    * @param schema
    *           CimSchema instance
    * @param supporterObject
    *           CimSupporterObject
    */
   private final void initializeAttributes(CimDirectoryAccess ldapAccess, CimSchema schema,
         CimSupporterObject supporterObject) {
      final String tmpMETHOD = "initializeAttributes";

      if (CimExtendedTrace.cvTrcLvl) {
         // The arguments are dereferenced only for tracing. getInstance has already rejected null
         // for each of them before calling this method.
         String params = new StringBuffer().append("ldapAccess: ").append(ldapAccess.getBaseDN())
               .append(cvTrace.getIndentString()).append("schema: ").append(schema.getServiceName())
               .append(cvTrace.getIndentString()).append("supporterObject: ").append(supporterObject.toString())
               .toString();
         cvTrace.externalCall(params, true, cvCLASS, tmpMETHOD);
      }

      this.ivLDAPAccess = ldapAccess;
      this.ivSchema = schema;
      this.ivSupporterObject = supporterObject;

      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.externalCall("", false, cvCLASS, tmpMETHOD);
      }
   }

   /**
    * getSharedResourceID gets the shared ID out of a managed element. The base implementation returns null and
    * should be overridden. <br>
    * 
    * @param VK_Managed_Element
    *           to find out the ID
    * @exception CimException
    * @return shared resource id
    */
   public String getSharedResourceID(CimManagedObject VK_Managed_Element) throws CimException {
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.information(new StringBuffer().append("This function is not implemented. Please overload it!")
               .toString(), cvCLASS, "getSharedResourceID");
      }
      return null;
   }

   /**
    * getValueForKeyword gets the value of a keyword. The base implementation returns null and should be
    * overridden.
    * <br>
    * 
    * @param keyWord
    *           - simple keyword of an resource element to be evaluated 
    * @return realized value
    */
   public String getValueForKeyword(String keyWord) {
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.information(new StringBuffer().append("This function is not implemented. Please overload it!")
               .toString(), cvCLASS, "getValueForKeyword");
      }
      // With this base version every keyword resolves to null and lands in the no-value cache, so
      // refresh resolves no ID parts unless a subclass overrides this method.
      return null;
   }

   /**
    * getHashedValueForKeyword to check the caching of all already resolved keywords
    * <br>
    * 
    * earlier resolved keywords will be stored in a cache, the cache will be checked for the to per parameter provided
    * keyword if this exists in the cache, that cached value will be returned and no further resolution try will take
    * place. Keywords without value are cached as well. <br>
    * 
    * 
    * 
    * @param keyWord
    *           - simple keyword of an resource element to be evaluated 
    * @return realized value
    */
   public String getHashedValueForKeyword(String keyWord) {
      boolean found = false;

      if (CimExtendedTrace.cvTrcLvl) {
    	  cvTrace.externalCall("keyWord = " + keyWord, true, cvCLASS, "getHashedValueForKeyword");
      }
      String result = null;
      if (ivKeywordsNoValue!=null && ivKeywordsNoValue.contains(keyWord)){
    	 if (CimExtendedTrace.cvTrcLvl) {
    	   cvTrace.externalCall("", false, cvCLASS, "getHashedValueForKeyword");
    	 }
    	 return result;
      }
      // Hashtable cannot hold null values, so keywords that resolved to null are kept in the
      // separate ivKeywordsNoValue vector, and that vector is checked first. Both caches live per
      // controller instance and are never cleared here, so a keyword that once gave null stays
      // null for this instance even if getValueForKeyword would later return a value.
      if (ivKeywordsWithValue!=null) {
    	// A null keyWord throws NullPointerException from Hashtable.get once the value cache
    	// exists; before that it falls through, is passed to getValueForKeyword and ends up in the
    	// no-value vector.
    	result= (String) ivKeywordsWithValue.get(keyWord);
      }
      if (result==null) {
    	  // we have no result in the cache 
    	  result = getValueForKeyword( keyWord );
    	  if (result!=null) {
    		// we have a result note that that result value to the cache 
    		 if (ivKeywordsWithValue==null) {
    			 ivKeywordsWithValue = new Hashtable();  
    		 }
    		 ivKeywordsWithValue.put(keyWord, result); 
    	  } else {
    		// we have no value for this keyword 
    		 if (ivKeywordsNoValue==null) {
    		    ivKeywordsNoValue = new Vector(); 
    		  } 
    		 // A keyword is added at most once, because a keyword already in the vector returns at
    		 // the top before reaching this point.
    		 ivKeywordsNoValue.addElement(keyWord);
    	  }
      }
     if (CimExtendedTrace.cvTrcLvl) {
  	    cvTrace.externalCall(result, false, cvCLASS, "getHashedValueForKeyword");
      }
      return result;
   }

   /**
    * for instantiation requests, method to deterime if a requested instantiation is possible.
    * The base implementation does nothing.
    * 
    * @throws CimException
    * @return 0
    */
   public int checkInstantiate() throws CimException {
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.information("Nothing to do.", cvCLASS, "checkInstantiate");
      }
      return 0;
   }

   /**
    * for instantiation requests, method to deterime if the undo of an requested instantiation is possible.
    * The base implementation does nothing.
    * 
    * @throws CimException
    * @return 0
    */
   public int checkUndoInstantiate() throws CimException {
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.information("Nothing to do.", cvCLASS, "checkUndoInstantiate");
      }
      return 0;
   }

   /**
    * instantiate method to instantiate a resource on behalf of a given request.
    * The base implementation does nothing.
    * 
    * @throws CimException
    * @return 0
    */
   public int instantiate() throws CimException {
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.information("Nothing to do.", cvCLASS, "instantiate");
      }
      return 0;
   }

   /**
    * simulate instantiate in test mode, no changes are made for the managed resource.
    * The base implementation does nothing.
    * 
    * @throws CimException
    * @return 0
    */
   public int simulateInstantiate() throws CimException {
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.information("Nothing to do.", cvCLASS, "simulateInstantiate");
      }
      return 0;
   }

   /**
    * simulate UndoInstantiate in test mode, no changes are made for the managed resource.
    * The base implementation does nothing.
    * 
    * @throws CimException
    * @return 0
    */
   public int simulateUndoInstantiate() throws CimException {
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.information("Nothing to do.", cvCLASS, "simulateUndoInstantiate");
      }
      return 0;
   }

   /**
    * uninstantiate method to remove a resource on behalf of a given request.
    * The base implementation does nothing.
    * 
    * @throws CimException
    * @return 0
    */
   public int undoInstantiate() throws CimException {
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.information("Nothing to do.", cvCLASS, "undoInstantiate");
      }
      return 0;
   }

   /**
    * refresh method to refresh all primeable global names of the schema.
    * 
    * For each global name the actual value set is read, stored through a CimRefreshElementBundle, and the collected
    * public area data is finally written to the directory.
    * 
    * @throws CimException
    * @return 0 if the refresh completed, 1 if an exception occurred
    */
   public int refresh() throws CimException {
      String tmpMETHOD = "refresh";
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.externalCall("", true, cvCLASS, tmpMETHOD);
      }

      int refreshGNcount = 0;
      String refreshGN = null; 
      CimRefreshElementBundle aREB = null;
      CimDirectoryData PAMap = new CimDirectoryData();
      Hashtable aMOIDVFHash = null; 
      boolean errorsOccurred = false;
      boolean allVFempty = true; 
      boolean globalErrorsOccurred = false;
      double factor = 1.2;
      StringBuffer successfullGNs = new StringBuffer();
      StringBuffer unsuccessfullGNs = new StringBuffer();  
      // A new message handler is built on every refresh, using the locale of the current supporter
      // object.
      CimMessageHandler ivRefreshMessagesHandler = new CimMessageHandler("CimGenericRefreshMessages", "com.ibm.cim.nls", ivSupporterObject.getLocale()); 
      
      CimResourceElement[] allGN = ivSchema.getAllGlobalNames();
     
      // move the primeable global names to the front of the array
      for(int i=0; i < allGN.length; i++) {
         // The primeable entries are compacted in place within the array returned by the schema,
         // keeping their order. For allowPrime flags false, true, false, true, slots 0 and 1 end
         // up holding elements 1 and 3. Slots from refreshGNcount onward keep their old contents
         // and are not read below.
         if(allGN[i].allowPrime()) {
            allGN[refreshGNcount] = allGN[i];
            refreshGNcount++;
         }
      }

      // With no primeable global name, nothing is written to the directory and the call still
      // returns 0.
      if (refreshGNcount < 1) {
         // No GN's are prime-able.
         ivSupporterObject.setReturnInfo(0, 0, 0, "NO_GN_TO_REFRESH");
         if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("", false, cvCLASS, tmpMETHOD);
         }
         return 0;
      }
     
      try {
         for(int i=0; i < refreshGNcount; i++) {
            refreshGN = allGN[i].getName();
  
            CimManagedObjectID aMOID = ivSchema.createUnresolvedManagedObjectID(refreshGN);
            
            aREB = new CimRefreshElementBundle(aMOID, refreshGN, cvTrace, cvGenMessage, ivRefreshMessagesHandler, ivLDAPAccess, ivSchema, this);
            
            CimManagedObject aMO = new CimManagedObject(aMOID, refreshGN);
            
            for(CimManagedObjectIDPart part = aMO.getFirstResolvablePart(); 
               part != null ;
               part = aMO.getNextResolvablePart() ) 
            {
               // Parts whose keyword has no value stay unresolved; the managed object is still
               // passed on to getActualValueSet.
               String value = getHashedValueForKeyword(part.getName());
               if (value != null) {
                  part.resolve(value);
               }
            }

            aMOIDVFHash = getActualValueSet(aMO); 

            // The base getActualValueSet returns null, so a subclass that does not override it
            // fails every refresh here with CIMR0008 and gets return code 1.
            if(aMOIDVFHash == null) 
            {
               String[] fillIns = {ivSchema.getServiceName()};
               CimMessage message = ivRefreshMessagesHandler.getCimMessage("CIMR0008", fillIns);
               throw new CimException(message);
            } 

            if(aMOIDVFHash.size() >= 1) 
            {
               // Both flags are reset for every global name, so the outcome of one global name
               // does not carry over to the next.
               allVFempty = true;
               errorsOccurred = false; 
            
               Enumeration allKeys = aMOIDVFHash.keys();  
               while(allKeys.hasMoreElements()) 
               {
                  CimValueFolder allVF[] = (CimValueFolder[])aMOIDVFHash.get(allKeys.nextElement());
                  
                  for(int j = 0; j < allVF.length; j++)
                  { 
                     if(!allVF[j].isEmpty()) 
                     {
                        allVFempty = false; 
                        // The break leaves only the loop over one folder array. The remaining keys
                        // are still visited, but allVFempty can no longer go back to true.
                        break;
                     }
                  }
               }
            }
            else 
            { 
               // An empty hashtable marks only this global name as failed; the loop goes on with
               // the next one.
               aMOIDVFHash = null;
               errorsOccurred = true; 
            } 
               
            // Only global names with at least one non-empty value folder are stored into PAMap.
            // The others are listed as unsuccessful, but the refresh still ends with return code 0
            // and SHORT_MSG_OK; the failures show up only in the additional info written below.
            if((allVFempty == false) && (errorsOccurred == false)) 
            {
               aREB.setElementValues(aMOIDVFHash);
               aREB.refreshActualValue(PAMap);
               
               // Every name is followed by "; ", so the logged list also ends with a separator.
               successfullGNs.append(refreshGN).append("; "); 
            }
            else 
            {
               globalErrorsOccurred = true; 
               unsuccessfullGNs.append(refreshGN).append("; ");  
            }
            /* we write a new notification on every refresh-loop level */ 
            String[] fillin = {allGN[i].getResourceName()};
            CimMessage progressMsg = ivRefreshMessagesHandler.getCimMessage("CIMR0009", fillin);

            if(ivSupporterObject.getFunction() == 1) {
               // The progress total is refreshGNcount scaled by 1.2 and truncated, which leaves
               // room for the final step sent after the loop. For 5 global names the total is 6:
               // the loop reports 0 to 4 and the final notification reports 6 of 6. For 1 global
               // name the total is 1: the loop reports 0 and the final notification reports 1 of
               // 1. Notifications are sent only when getFunction() is 1.
               ivSupporterObject.sendRefreshNotification(progressMsg.getText(false), i, (int)( (refreshGNcount) * factor));
            }
         }
         
         /* write data to public area to finish the refresh */ 
         PAMap.setString("PublicAreaCheck", "refreshed");
         // The public area, including the PublicAreaCheck marker, is written once after all global
         // names, even when some of them were unsuccessful.
         PAMap.writeToDirectory(ivSupporterObject.getDirectoryAccess(), ivSupporterObject.getPersistentConfiguration());
         
         CimMessage progressMsg = ivRefreshMessagesHandler.getCimMessage("CIMR0010", null);
         if(ivSupporterObject.getFunction() == 1) {
            ivSupporterObject.sendRefreshNotification(progressMsg.getText(false), (int)( (refreshGNcount) * factor ), (int)( (refreshGNcount) * factor ));
         }
         
         /* write info of processed Global Names into AdditionalInfo area */ 
         String[] fillin = {successfullGNs.toString()};
         CimMessage newMsg = ivRefreshMessagesHandler.getCimMessage("CIMR0011", fillin);
         ivSupporterObject.getSupporterLog().logAdditionalInfo(newMsg.getText(false));

         if(globalErrorsOccurred) 
         {
            String[] fillin2 = {unsuccessfullGNs.toString()};
            CimMessage newMsg2 = ivRefreshMessagesHandler.getCimMessage("CIMR0012", fillin2);
            ivSupporterObject.getSupporterLog().logAdditionalInfo(newMsg2.getText(false));
         }
      } catch (CimException ce) {
         ivSupporterObject.getSupporterLog().logMessage(ce.getCimMessage());
         CimMessage cm = ce.getCimMessage();
         if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.logFileMessage(null, cm.getKey(), cm.getText(false), cm
                  .getExplanation(false), cm.getSystemAction(false), cm
                  .getUserAction(false));
         }
         ivSupporterObject.setReturnInfo(1, 1, 1, "PREVIOUS_EXCEPTION");
         if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("FAILED", false, cvCLASS, tmpMETHOD);
         }
         return 1;
      }   
       
      ivSupporterObject.setReturnInfo(0, 0, 0, SHORT_MSG_OK);
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.externalCall("OK", false, cvCLASS, tmpMETHOD);
      }
      return 0;
   }

   /**
    * Prepare for an update of a resource through a CimRequest. The base implementation is not implemented and
    * returns 3.
    * 
    * @param request
    *           all changes done to the resource as subrequests in order.
    * @return 3
    * @throws CimException 
    */
   public int prepareUpdate(CimRequest request) throws CimException {
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.information(new StringBuffer().append("This function is not implemented. please overload it!")
               .toString(), cvCLASS, "prepareUpdate");
      }
      // 3 is what every unimplemented step of this class returns, while the steps that simply have
      // nothing to do return 0.
      return 3;
   }

   /**
    * For update requests, method to determine if the requested changes can be accepted and applied by the application.
    * <br>
    * 
    * @param request
    *           all changes done to the resource as subrequests in order.
    * @param lastCommit
    *           tells if the commit is the last one
    * @param subject
    *           the subject of the request
    * @return return code of the check
    * 
    * @throws CimException 
    */
   public abstract int checkPerformUpdate(CimRequest request, boolean lastCommit,CimManagedObject subject) throws CimException;

   /**
    * For update requests, method to simulate the requested changes. <br>
    * 
    * @param request
    *           subrequest of the resource as subrequests
    * @param lastCommit
    *           tells if the commit is the last one
    * @param subject
    *           the subject of the method call as Instance of the CimManagedObject         
    * @return return code of the simulation
    * 
    * @throws CimException 
    */
   public abstract int simulatePerformUpdate(CimRequest request, boolean lastCommit,CimManagedObject subject) throws CimException;

   /**
    * For update requests, method to run the steps for the data model changes <br>
    * 
    * @param request
    *           subrequest of the resource
    * @param lastCommit
    *           tells if it was the last update commit of an assembly request
    * @param subject
    *           the subject of the Request
    * 
    * @throws CimException
    *            if updating the resource failed <br>
    * 
    * @return return code of the update
    */
   public abstract int performUpdate(CimRequest request, boolean lastCommit,CimManagedObject subject)
         throws CimException;

   /**
    * Checks whether the update done on behalf of this subrequest can be undone.
    *
    * @param request
    *           subrequest of the resource
    * @return return code of the check <br>
    */
   public abstract int checkUndoUpdate(CimRequest request) throws CimException;

   /**
    * Simulates the undo of the update done on behalf of the given subrequest.
    *
    * @param request
    *           subrequest of the resource
    * @return return code of the simulation <br>
    * @throws CimException
    */
   public abstract int simulateUndoUpdate(CimRequest request) throws CimException;

   /**
    * Undoes the update done on behalf of the given subrequest.
    *
    * @param request
    *           subrequest of the resource
    * @return return code of the undo <br>
    * @throws CimException
    */
   public abstract int undoUpdate(CimRequest request) throws CimException;

   /**
    * checks the activation of a resource on behalf of a given request.
    * 
    * The base implementation is not implemented and returns 3.
    * 
    * @throws CimException
    * @return 3
    */
   public int checkActivate(CimRequest request) throws CimException {
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.information(new StringBuffer().append("This function is not implemented. please overload it!")
               .toString(), cvCLASS, "checkActivate");
      }
      return 3;
   }

   /**
    * simulate activate method to simulate the activation request for a resource
    * 
    * The base implementation is not implemented and returns 3.
    * 
    * @throws CimException
    * @return 3
    */
   public int simulateActivate(CimRequest request) throws CimException {
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.information(new StringBuffer().append("This function is not implemented. please overload it!")
               .toString(), cvCLASS, "simulateActivate");
      }
      return 3;
   }

   /**
    * activate method to activate a resource on behalf of a given request.
    * 
    * The base implementation is not implemented and returns 3.
    * 
    * @throws CimException
    * @return 3
    */
   public int activate(CimRequest request) throws CimException {
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.information(new StringBuffer().append("This function is not implemented. please overload it!")
               .toString(), cvCLASS, "activate");
      }
      return 3;
   }

   /**
    * to check the commit of an update of a resource on behalf of a given request.
    * The base implementation is not implemented and returns 3.
    * 
    * @param request
    *           the cumulated request for the resources
    * @return 3
    * @throws CimException
    */
   public int checkCommitUpdate(CimRequest request) throws CimException {
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.information(new StringBuffer().append("This function is not implemented. please overload it!")
               .toString(), cvCLASS, "checkCommitUpdate");
      }
      return 3;
   }

   /**
    * simulate the commit of an update of a resource on behalf of a given request.
    * The base implementation is not implemented and returns 3.
    * 
    * @param request
    *           the cumulated request for the resources
    * @return 3
    * @throws CimException
    */
   public int simulateCommitUpdate(CimRequest request) throws CimException {
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.information(new StringBuffer().append("This function is not implemented. please overload it!")
               .toString(), cvCLASS, "simulateCommitUpate");
      }
      return 3;
   }

   /**
    * to commit the update of a resource on behalf of a given request.
    * The base implementation is not implemented and returns 3.
    * 
    * @param request
    *           the cumulated request for the resources
    * @return 3
    * @throws CimException
    */
   public int commitUpdate(CimRequest request) throws CimException {
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.information(new StringBuffer().append("This function is not implemented. please overload it!")
               .toString(), cvCLASS, "commitUpdate");
      }
      return 3;
   }

   /**
    * To create a backup of the managed data so that the resource controller could be restored to its current state.
    * The base implementation is not implemented and returns 3.
    * 
    * @return 3
    * @throws CimException
    */
   public int setBackup() throws CimException {
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.information(new StringBuffer().append("This function is not implemented. please overload it!")
               .toString(), cvCLASS, "setBackup");
      }
      return 3;
   }

   /**
    * restore the saved data on the resource controller. The base implementation is not implemented and returns 3.
    * 
    * @return 3
    * @throws CimException
    */
   public int restoreBackup() throws CimException {
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.information(new StringBuffer().append("This function is not implemented. please overload it!")
               .toString(), cvCLASS, "restoreBackup");
      }
      return 3;
   }

   /**
    * Called at the begin of a request list. The base implementation does nothing.
    * 
    * @param function
    *           the function of the request list
    * @throws CimException
    */
   public void beginRequestList(int function) throws CimException {
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.diagnostic("Nothing to do.", cvCLASS, "beginRequestList");
         cvTrace.information("function:"+ function,cvCLASS, "beginRequestList");
      }
   }

   /**
    * Called at the end of a request list. The base implementation does nothing.
    * 
    * @param function
    *           the function of the request list
    * @param returnCode
    *           the return code of the request list
    * @throws CimException
    */

   public void endRequestList(int function, int returnCode) throws CimException {
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.diagnostic("Nothing to do.", cvCLASS, "endRequestList");
         cvTrace.information("function:"+ function+" returnCode:"+returnCode,cvCLASS, "endRequestList");
      }
   }
   /**
    * getValue method to return the value of ETCD Managed Objects. Retrieves the related value folders of the
    * Managed Object and delivers them as array. If a single empty or default value folder is found, its first
    * "alternateValue" association is invoked to deliver the value instead.
    * 
    * @param managedObject
    *           Managed Object (including associated information like methods)
    * @return array containing all ValueFolders from the managed object, or null if no data can be obtained
    * @throws CimException
    */

   public CimValueFolder[] getValue(CimManagedObject managedObject) throws CimException {
      final String tmpMETHOD = "getValue";
      CimValueFolder[] returnValue =  null;
      CimResourceAssociationElement[] associations = null;

      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.externalCall("ManagedObject:" + managedObject, false, cvCLASS, tmpMETHOD);
      }
      // get the actual value of the Managed Element
      returnValue = getActualValue(managedObject);
      
      // Check for a single value folder holding a pseudo value
      if (      returnValue!=null
    		 && returnValue.length==1
			 && (returnValue[0].isDefault() || returnValue[0].isEmpty())) {
    	  
    	  // We have a value folder that seems to be filled up with a dummy value.
    	  // We look for alternate values, alternative values can for example be defined to support
    	  // empty value collections 
  		if (CimExtendedTrace.cvTrcLvl) {
             cvTrace.diagnostic("empty or default value folder found. look for alternate value", cvCLASS, tmpMETHOD);
    	  }
    	  // The alternate value is looked for only when exactly one folder came back and it is
    	  // default or empty. Several folders, or none, are returned as they are.
    	  associations = returnValue[0].getAssociationsOfType("alternateValue");
      		
    	  if (associations!=null && associations.length>0) {
    		 // we have an association with this attribute, we can use at least one of the objects provided
    		 Vector in = new Vector(); 
    		 // The invoked method receives, in this order, the placeholder value folder, the
    		 // association and this controller. Only the first alternateValue association is used.
    		 in.addElement(returnValue[0]);
    		 in.addElement(associations[0]); 
    		 in.addElement(this); 
    		 // The invoked method's result replaces the placeholder and must be a CimValueFolder
    		 // array, otherwise the cast throws ClassCastException. It may also be null, in which
    		 // case null is returned.
    		 returnValue = (CimValueFolder[])associations[0].invokeMethod( in ); 
    		  
    	  }
      }
      if (CimExtendedTrace.cvTrcLvl) {
    	  String retValLength = "null";
    	  if (returnValue!=null) {
    		  retValLength = String.valueOf(returnValue.length);
    	  }
         cvTrace.externalCall("dimension of ValueFolder array:"+ retValLength, false, cvCLASS, tmpMETHOD);
      }
      return returnValue;
   }

   /**
    * getActualValue method to get the actual value of an ETCD Managed Object
    * 
    * Method is implemented at the Support Side and has to deliver the set of ValueFolders of the managed object.
    * 
    * @param managedObject
    *           Managed Object (including associated information like methods)
    * @return value folder array with the actual values
    * @throws CimException
    *            if the retrieval of the actual value failed. <br>
    */
   public abstract CimValueFolder[] getActualValue(CimManagedObject managedObject) throws CimException;

   /**
    * getActualValue method to get the actual value of an ETCD Managed Objects based on the GlobalName.
    * 
    * Note, this functions creates at first an CimManagedObject instance and uses then getActualValue(CimManagedObject). 
    * 
    * 
    * @param globalName
    *           global name of the managed object
    * @return value folder array with the actual values
    * @throws CimException
    *            if the retrieval of the actual value failed. <br>
    *
    */
   public final CimValueFolder[] getActualValue(String globalName) throws CimException {
	   // The object ID is left unresolved. Unlike refresh, no keyword parts are filled in before
	   // getActualValue is called.
	   CimManagedObjectID objectID = ivSchema.createUnresolvedManagedObjectID(globalName);
	   CimManagedObject managedObject = new CimManagedObject( objectID, globalName );
	   
	   return getActualValue(managedObject) ;
   }
   
   /**
    * init method to do initializations.
    * 
    * After all local variables have been initialized, this method is used to do initialization work which depends on
    * these attributes.
    * 
    * 
    * @throws CimException
    *            if initialization failed
    */
   public abstract void init() throws CimException;

   /** 
    * Returns the value folders of the managed object, keyed by managed object. The base implementation is not
    * implemented and returns null.
    * 
    * @param mom
    *           the managed object
    * @return hashtable of value folder arrays, or null
    * @throws CimException
    */
   public Hashtable getActualValueSet(CimManagedObject mom) throws CimException
   {
      
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.information(new StringBuffer().append("This function is not implemented. please overload it!")
               .toString(), cvCLASS, "getActualValueSet");
      }

      return null;
   }

   /** 
    * Creates a CimManagedObject for the global name and returns its actual value set.
    *
    * @param globalName
    *           global name of the managed object
    * @return hashtable of value folder arrays, or null
    * @throws CimException
    */
   public final Hashtable getActualValueSet(String globalName) throws CimException {
	   // As in getActualValue(String), the object ID stays unresolved and no keyword values are
	   // applied.
	   CimManagedObjectID objectID = ivSchema.createUnresolvedManagedObjectID(globalName);
	   CimManagedObject managedObject = new CimManagedObject( objectID, globalName );
	   
	   return getActualValueSet(managedObject) ; 
   }
   

   //Getters and Setters

   /**
    * Get the reference to the ivSupportController attribute that manages the current request.
    */
   protected CimSupportController getSupportController() {
	   return ivSupportController;
   }
   
   /**
    * Sets the reference to the ivSupportController attribute that manages the current request.
    */
   void setSupportController(CimSupportController supportController) {
	   ivSupportController = supportController;
   }
   
   /**
    * buildCommitRequest method to build a new request for the Support. The base implementation does nothing.
    *
    * @param request
    *           request type, options and so on
    * @throws CimException
    * @return 0
    */
   public int buildCommitRequest(CimRequest request) throws CimException {
	   // The base version builds nothing and reports 0.
	   return 0; 
   }
   
   /**
    * @param xmlFile
    * @throws CimException
    * @return the schema extended with the given xml file
    */
   CimSchema createSchemaExtension(String xmlFile) throws CimException {

      // The extended schema is returned only; ivSchema itself is not replaced.
      CimSchema result = ivSchema.createSchemaExtension(xmlFile);
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.information(new StringBuffer().append("Schema extended with ").append(xmlFile).toString(), cvCLASS,
               "createSchemaExtension");
      }
      return result;
   }

   /**
    * gets the CimSchema instance of this resource controller for derived ResourceControllers
    *@return SchemaInstance
    */
   public CimSchema getSchema() {
      return ivSchema;
   }

   /**
    * gets the persistent configuration of the supporter object
    *@return String containing the path to persistent configuration
    */
   public String getPersistentConfiguration() {
      String result = ivSupporterObject.getPersistentConfiguration();
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.information(new StringBuffer().append("persistent configuration=").append(result).toString(), cvCLASS,
               "getPersistentConfiguration");
      }
      return result;
   }

   // Attributes

   /**
    * Hashtable containing instances of CimResourceControllers, if required. hashtable will be used to reuse the instance
    * of the CimResourceController
    */
   private static Hashtable cvInstances = new Hashtable();

}
