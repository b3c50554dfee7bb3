package com.ibm.cim.bindscheduler;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * Purpose:
 * This manager is responsible for driving execution of the policy 
 * defined prime/checkpoint process. It is generic enough to handle 
 * either a Prime or a CheckPoint triggered processing. 
 * <br><br>
 * The following must occur:
 * <lu>
 * <li>Instance of this class
 * <li>instance causes process
 * <li>class sorts the persistent service configurations passed to the
 *     constructor as defined by the policy
 * <li>class processes all user configurations from above.
 *     Errors written to log file or issued.
 * <li>class returns completion code as described above.
 * </lu>
 * <br><br>
 * The drivingImage is a Mvs image over which the processor is currently
 * running.
*/
public class CimPrimeCheckPointMgr extends CimFunctionExecutionMgr
{
  //
  // Constants
  //
  static final String cvCopyRight =
    "\nLicensed Materials - Property of Acme Systems\n5694-A01\n(C) Copyright Acme Systems 2000, 2003." +
    " All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme\nSystems.\n";
  static final String cvClassName = "CimPrimeCheckPointMgr";

  /**
   *
   * CimPrimeCheckPointMgr constructor:
   * @param pDrivingImageDN String:
   *        The DN of the Image under which the binding is done.
   * @param pTargetImageDN String:
   *        The DN of the Image for which the bind is to be done.
   * @param pBindConfiguration String:
   *        The DN of the bind configuration which is to be processed.
   * @param pFunction int:
   *        Function to be performed. This subclass handles only
   *        Prime and checkPoint.
   * @param pLocale locale
   *        Locale context for message country code and language.
   * @param pTrace CimExtendedTrace
   *        The Trace object for tracing and message formatting.
   * @param pLdapMgr CimBSDirectoryMgr:
   *        Used to fetch supporter data, either parent or persistent,
   *        and to set status fields and write progress and summary information
   *        to the directory.
   * @param pBSUtil CimBSUtilities: Bind scheduler utilities.
   * @param pLogFile CimLogFile: Log file to write output to.
   * @param pProgressInd CimProgressMgr Controls access to Taskscheduler
   *        progress indicator display fields.
   * @param persistentServiceConfigurations Vector: DNs of the persistent
   *        service configurations to be processed.
    */
  protected CimPrimeCheckPointMgr(String pDrivingImageDN,
                                  String pTargetImageDN,
                                  String pBindConfiguration,
                                  int pFunction,
                                  Locale pLocale,
                                  CimExtendedTrace pTrace,
                                  CimBSDirectoryMgr pLdapMgr,
                                  CimBSUtilities pBSUtil,
                                  CimLogFile pLogFile,
                                  CimProgressMgr pProgressInd,
																	Vector persistentServiceConfigurations)
    throws CimException
  {
    // Call superclass constructor to do most of the work.
    super(pDrivingImageDN,     //Image running Prime
          pTargetImageDN,      //Image being Primed
          pBindConfiguration,  //
          pFunction,
          pLocale,
          pTrace,
          pLdapMgr,
          pBSUtil,
          pLogFile);		
		
		// Set (Progress display Manager)
		ivProgressIndicator = pProgressInd;
    ivPersistentBindConfiguration = pBindConfiguration;								
		// The Vector is kept by reference. Sorting during process() reorders the caller's Vector
		// in place.
		ivPersistentServiceConfigurations = persistentServiceConfigurations;

  } // End - CimPrimeCheckPointMgr constructor.

  /**
   * Process the prime or checkpoint function.
   * This function calls the appropriate
   * function based on ivFunction.
   * <lu>
   * <li>1: prime.
   * <li>13, 14: checkpoint.
   * </lu>
   *
   * @return int The return code from the
   *             processing.
   */
  protected int process() throws Throwable
  {
    // trace entry
    ivTrace.internalCall("none",true,"CimPrimeCheckPointMgr","process");
    //Declare local variables
    int completionCode = 0;
		// A Throwable that is not an Exception and an Exception are held separately, so the exit
		// trace below is written before either one is rethrown.
		Throwable tt = null;
		Exception e = null;

		try
		{
			try
			{
      	// Functions other than 1, 13 and 14 do nothing and return 0.
      	if (ivFunction == 1)
      	{
	  			completionCode = processPrime();
      	}
      	else if ((ivFunction == 13) ||
	  				  (ivFunction == 14))
      	{
	  			completionCode = processCheckPoint();
      	}//End - If checkpoint
			}
			catch (Exception out)
			{
				// This completion code appears only in the exit trace, because the exception is
				// rethrown after it.
				completionCode = 1;
				ivTrace.traceException(out);
				e = out;
			}
			catch (Throwable outex)
			{
				tt = outex;
				completionCode = 1;
			}
		}
		catch (Throwable outth)
		{
			throw outth;
		}
		
		
     // trace exit   
    ivTrace.internalCall(completionCode+"",false,"CimPrimeCheckPointMgr","process");
    
    
     // At most one of tt and e is set here.
     if (tt != null)
     {
    	throw tt;
     }
    
    if (e != null)
    {
    	throw e;
    }

    return completionCode;
  }  // End - CimPrimeCheckPointMgr.process method

  /**
   * This method processes the prime function  
   * for all persistent service configurations
   * given to this manager.
   * 
   * @param   none.
   * @return  int return code from processing.
   * @throws  Throwable/Exception.
   */
  private int processPrime() throws CimException, Throwable
  {
    // Trace entry
    ivTrace.internalCall ("none",true,"CimPrimeCheckPointMgr","processPrime");
    
    //Local variables
    int completionCode = 0;
    // A null list is not an error. Nothing is sorted, the progress manager gets no service count,
    // and 0 is returned.
    Vector supporterConfigurations = ivPersistentServiceConfigurations;

    if (supporterConfigurations != null)
    {      
      traceVectorOfStrings(supporterConfigurations, ivTrace);
      // The list is sorted in place, and the returned Vector is the same object.
      supporterConfigurations =
        getSortedSupporterConfigurations(supporterConfigurations);

      traceVectorOfStrings(supporterConfigurations, ivTrace);

      // A refresh of ParallelSysplex sets the Proclib init trigger of the Parmlib init also when
      // a service depending on it (Parmlib, CoupleDS) comes first and runs that init
      for (Enumeration e = supporterConfigurations.elements(); e.hasMoreElements(); )
      {
        if ("ParallelSysplex".equals(new CimDN((String) e.nextElement()).getValue("serviceName"))
            && CimBindScheduler.getParmlibInit() != null)
        {
          CimBindScheduler.getParmlibInit().getSupporterObject().setProclibInitTrigger(true);
        }
      }

      completionCode = processSupporterConfigurations(supporterConfigurations);
    }
    else
    {
	    ivTrace.information("no supporters to be processed !","CimPrimeCheckPointMgr","processPrime");
    }

    //trace exit
    ivTrace.internalCall(completionCode+"",true, "CimPrimeCheckPointMgr","processPrime");

    return completionCode;
  } // end processPrime


  /**
   * This method processes the checkpoint function
   * for all persistent service configurations
   * given to this manager.
   * @param   none.
   * @return  int return code from processing.
   * @throws  Throwable/Exception.
   */
  private int processCheckPoint() throws CimException, Throwable
  {
    // Trace entry
    ivTrace.internalCall("none",true,"CimPrimeCheckPointMgr","processCheckPoint");
    
    //Local variables
    int completionCode = 0;
    // Same steps as processPrime; only the trace names differ.
    Vector supporterConfigurations = ivPersistentServiceConfigurations;

    if (supporterConfigurations != null)
    {
      traceVectorOfStrings(supporterConfigurations, ivTrace);
      supporterConfigurations =
        getSortedSupporterConfigurations(supporterConfigurations);

      traceVectorOfStrings(supporterConfigurations, ivTrace);

      completionCode = processSupporterConfigurations(supporterConfigurations);
    }
    else
    {
	    ivTrace.information("no supporters to be processed !","CimPrimeCheckPointMgr","processCheckPoint");
    }

    //trace exit
    ivTrace.internalCall("completionCode:" + completionCode,true, "CimPrimeCheckPointMgr","processCheckPoint");

    return completionCode;
  } // end processCheckPoint


  /**
   * This private method processes all supporterConfigurations for a 
   * checkpoint or prime operation.  
   * @param   supporterConfigurations  Vector of persistent supporter configuration DNs.
   * @return  int return code from processing.
   * @throws  Throwable/Exception.
   */
  private int processSupporterConfigurations(Vector supporterConfigurations) throws CimException, Throwable
  {
    ivTrace.internalCall("supporterConfigurations",true,
			 "CimPrimeCheckPointMgr","processSupporterConfigurations");
    
    // Declare local variables
    int completionCodeAll = 0;
    
 
   // if supporterConfigurations is not empty then we process:
    
	  Enumeration elems;
	  elems = supporterConfigurations.elements();
 
	  // An empty list writes CIMB0559 to the log file and reports success.
	  if (!elems.hasMoreElements())
     {
      
      String functionString =
      CimTasks.getBindFunctionAsNlsString(ivFunction);
      // Set new logFile message & messageText.
      String[] fillInsLog = {functionString};
      CimMessage msg = CimBindScheduler.
        cvMessageHandler.getCimMessage("CIMB0559", fillInsLog);

      ivLogFile.setMessage(msg);
      return 0;
     }

    // process all supporter configurations
	 	  
	  elems = supporterConfigurations.elements();
	  
	  while (elems.hasMoreElements())
    {
      // Get Supporter Object and modify its state.
      String persistentSupporterConfigurationDN = new String();
	    persistentSupporterConfigurationDN =(String)elems.nextElement(); 
		  
	    CimDN tmp = new CimDN(persistentSupporterConfigurationDN);
	
	    // Configurations the policy does not mark as user supporters get no supporter object, no
	    // status and no progress message.
	    if (!isUserSupporterConfiguration(tmp))
      {
	      // non-user configurations are not processed, they are only collected in a Vector
		
		    addToNonUserConfigurations(tmp);
		    continue;
	    }
	
	    String supporterDN = tmp.removeLeftRDN();
	    CimSupporterObject supporterObject = null;
	    supporterObject = new CimSupporterObject(ivDrivingImageDN,     // Tell supporters Image doing the bind
   				       ivTargetImageDN,   // Supporter is aware of image being bound 		
   					   persistentSupporterConfigurationDN,
				       ivFunction,    // Used by runsupportercommand
				       ivLocale,           // Locale of running SW. Display support 		
				       ivDirMgr,      // Supporter accesses LDAP 
				       ivTrace,            // Supporter tracing 
				       ivSupporterLog,     // Supporter writes to log file
				       supporterDN,        // Supporter DN
				       ivProgressIndicator);  // Provides progress support
              
	     

      // Call worker method to process the supporter's configuration
      //

      //
      // Set the completion code for data propagation of the configuration parameters 
      // based on completion code from call to execute supporter function
      //

      int completionCode = 0;
      Throwable tt = null;
      
      // A Throwable is held back so that the statuses below are still written, using completion
      // code 1. It is rethrown further down, even when IgnoreErrors is on.
      try
      {
      	completionCode = executeSupporterFunction (supporterObject);
      }
      catch (Throwable t)
      {
      	tt = t;
      	completionCode = 1;
      	ivTrace.diagnostic("completionCode:" + "FAILED by throwable exception","CimPrimeCheckPointMgr",
			 "processSupporterConfigurations");
      
      }
      
      ivTrace.information("completionCode executeSupporterFunction: "+completionCode ,"CimPrimeCheckPointMgr",
			 "processSupporterConfigurations");

     int requestStatus = ivBSUtil.getRequestStatus(ivFunction,
					      completionCode);

     // Written with the real completion code, before IgnoreErrors can reset it.
     ivDirMgr.setPersistentConfigurationStatus(persistentSupporterConfigurationDN,
                                      ivFunction,
                                      requestStatus);

     // Positive or warning response on a prime: set the priming status in the supporter object
 
     
     if ((ivFunction == 1) && 
   					     ((completionCode == 0) ||
   					      (completionCode == 3)))
     {
      // Only a prime that ends with completion code 0 or 3 sets prime status 2.
      ivDirMgr.setConfigurationPrimeStatus(supporterObject,
                                           2);
     }
     
	

      // Evaluate the completion code for the bind function
      // This may be any of the standard completion codes, this
      // are:
      //         success,             (0)
      //         general failure,     (1)
      //         warnings,            (3)
      //         defaults used,       (4)
      //         transaction failed,  (5)
      //
      // The follow error processing is  performed:
      //
      //      1) A 4 does not change an accumulated CC of 0.
      //      2) Otherwise, with an accumulated CC of 0 or 4 the
      //         accumulated CC becomes the CC of this supporter.
      //      3) With an accumulated CC of 5 only a 1 or 3
      //         replaces it.
      //      4) If the IgnoreErrors policy is set to on then 
      //         set completion code for this supporter to 0.
      //      5) Return with the completion code for the first
      //         occurrence of any CC other than 0, 4 or 5.
      //      
      //
      // Set completionCodeAll to reflect completion code for
      // this supporter.
      //----------------------------------------------------------------------
      if (completionCode != 0)
      {
	 // Example with IgnoreErrors on and codes 4, 5, 3 arriving in turn: the accumulated code goes
	 // 0, 5, 3, and 3 is returned at the end. With IgnoreErrors off, the 3 is returned at once.
	 switch (completionCodeAll)
	 {
	 case 0:
	 case 4:
	   if ((completionCodeAll == 0) &&
	       (completionCode == 4))
	   {
	     break;
	   }
	   completionCodeAll = completionCode;
	   break;
	 // Falls through to default, which only breaks.
	 case 5:
	   if ((completionCode == 1) ||
	       (completionCode == 3))
	   {
	     completionCodeAll = completionCode;
	   }
	 default:
	   break;
	 }//End - switch
	 
	 // Only the per-supporter code is cleared. completionCodeAll keeps the error, so the final
	 // return value still reports it, but processing goes on.
	 if (ivBSPolicy.isIgnoreErrorOn())
	   {
	     ivTrace.information("completionCode IgnoreError is set TRUE.","CimPrimeCheckPointMgr",
				 "processSupporterConfigurations");
	     completionCode = 0; //success
	   }
 	 }//If completion code not successful.....
      
      	// After a successful checkpoint-unprime, reset the priming status
      	// of supporters which support function 1
      	
      	
		  if ((ivFunction == 14) &&
	   		(completionCode == 0) &&
	   		(super.checkIfFunctionSupported(supporterObject.getSupportType(), 1)))
	      {
	 	// Runs for function 14 when the code is 0, including a failure cleared by IgnoreErrors. It
	 	// applies only to supporters whose support type also supports function 1.
	 	ivDirMgr.setConfigurationPrimeStatus(supporterObject, 22);
	
	 	ivTrace.information("Priming Status set to IGNORED","CimPrimeCheckPointMgr",
		      		"processSupporterConfigurations");
	      }
      	
      	
      if (tt != null)
      {
      	throw tt;
      }
	
	   // Returning here leaves the remaining configurations unprocessed and their status
	   // unchanged.
	   if ((completionCode != 0) &&
          (completionCode != 5) &&
          (completionCode != 4))
      {
	
	 ivTrace.internalCall("completionCode:" + completionCode,
          false, "CimPrimeCheckPointMgr","processSupporterConfigurations");
      
         return completionCode; //Note. Return the unsuccessful completion
                                // code.
         
      }
      // Reached only with code 0, 4 or 5, or with an error cleared by IgnoreErrors.
      addSupportingServiceNameAndCaption(supporterObject);  //Add supported service to list
       
	String [] fillins = {supporterObject.getServiceName()};
      CimMessage msg;
 
      // The message is chosen by function: 14, then 13, then anything else.
      if (ivFunction == 14)
	   msg = CimBindScheduler.cvMessageHandler.
         getCimMessage("CIMB0588",fillins);  
	  else if (ivFunction == 13)
	   msg = CimBindScheduler.cvMessageHandler.
          getCimMessage("CIMB0589" ,fillins);
	else
	   msg = CimBindScheduler.cvMessageHandler.
          getCimMessage("CIMB0598",fillins);  

      // One progress notification is sent for each user supporter that gets this far.
      ivProgressIndicator.sendProgressNotificationByTaskscheduler(msg.getText(false));
        
    }//End - While supportData elemets hasMoreElements.....

    ivTrace.internalCall("completionCodeAll:" + completionCodeAll,
		         false, "CimPrimeCheckPointMgr","processSupporterConfigurations");
    return completionCodeAll;
  } // End - processSupporterConfigurations.


  /**
   * This private method sort the supporter configuration DNs
   * according to the rules defined in the BindPolicy object. This
   * leaks intimate knowledge of the policy structure out but
   * it beats doing all sorting here.
   * 
   * Engineering comment: 
   * <lu>
   * <li>This passes the number of user service configurations
   * to the progress manager.
   * </lu>
   *
   * @param   configurations Vector of persistent supporter configuration
   *                         DNs.
   * @return  Vector of DNs sorted as per policy.
   * @throws  CimException.
   */
  private Vector getSortedSupporterConfigurations(Vector configurations) throws CimException
  {
    // Trace entry
    ivTrace.internalCall("supporter configurations", true,
			 "CimPrimeCheckPointMgr",
			 "getSortedSupporterConfigurations");
    // check for null vector parameter
    if (configurations == null)
    {
      ivTrace.internalCall("null", false,
			   "CimPrimeCheckPointMgr",
			   "getSortedSupporterConfigurations");
      return configurations;
    } // end of null configurations

    // The counter is rebuilt on every sort. Null and empty input return before setNumberOfServices
    // is called.
    numServiceConfigurations = 0;
    
    //Local variables
    String supporter  = "";
    String configuration = "";
    String nextSupporter = "";
    int size = configurations.size();
    
    // Check for empty vector
    if (size == 0)
    {
      ivTrace.internalCall("empty", false,
			   "CimPrimeCheckPointMgr",
			   "getSortedSupporterConfigurations");
      return configurations;
    } // end of empty configurations

    // Sort the Vector according to a policy. The policy consists of
    // supporter names in order that they should be processed.
    // Get first supporter name from policy data.
    
    nextSupporter = ivBSPolicy.getFirstSupporter(ivFunction);
    // For each service name in policy order, matching entries are moved from the unsorted front
    // part to the end. size shrinks so that moved entries are not scanned again. Entries that
    // match no policy name stay at the front in their original order. Example: [A, B, C] with
    // policy order C, A becomes [A, B, C] with size 2, then [B, C, A] with size 1.
    while(nextSupporter != null)
    {
      // Go through the unsorted part of the vector to find the matching defns.
      int i = 0;
      while (i < size)
      {
	// Get DN information from configuration.
	configuration = (String)configurations.elementAt(i);
	CimDN tmp = new CimDN(configuration);
	// The serviceName attribute is compared case-insensitively with the policy name.
	supporter = tmp.getValue("serviceName");
	// Check if this is the special DN.
	if (supporter.equalsIgnoreCase(nextSupporter) == true)
	{
	  //Remove this element.
	  configurations.removeElement(configuration);
	  //Add it to the end of the vector.
	  configurations.addElement(configuration);
	  //count is up to date for progress display
	  if (isUserSupporterConfiguration(tmp))
	  {
	    // Only user configurations that match a policy name are counted; user entries left at the
	    // front are not.
	    numServiceConfigurations++;
	  }
	  //adjust loop, the next element is now at position i
	  size--;
	  // i is not advanced, because the next element has shifted into position i.
	  continue;
	}
	i++;
      }
      // Get next supporter name from policy data.
      nextSupporter = ivBSPolicy.getNextSupporter();
   }
    // set number of user service configurations to progress manager
   ivProgressIndicator.setNumberOfServices(numServiceConfigurations);
   ivTrace.information("number of users services configurations: "+numServiceConfigurations,
		       "CimPrimeCheckPointMgr","getSortedSupporterConfigurations");
   ivTrace.internalCall("sorted supporter configurations #: " + configurations.size(),
		         false,
	 	         "CimPrimeCheckPointMgr",
		         "getSortedSupporterConfigurations");
	
    return configurations;
  }


  /**
   * Given a Vector of Strings, write each string as a line.
   * @param  object Vector of Strings.
   */
  private void traceVectorOfStrings(Vector object,
				    CimExtendedTrace traceHandle)
  {

    // Enumerate list returned
    Enumeration e = object.elements();
    
    while (e.hasMoreElements())
    {
      traceHandle.verboseInfo("Service configuration: "+
			      e.nextElement(),
			      "CimPrimeCheckPointMgr",
			      "traceVectorOfStrings");
    }
  }


  /**
   * Decides via the policy whether the service of a supporter
   * configuration is a user supporter.
   * @param   configuration CimDN: of a supporter configuration
   * @return  boolean : is supporter's configuration a user object
   * @throws  CimException: 	
   */
  private boolean isUserSupporterConfiguration(CimDN configuration) 
			throws CimException
  {
    // A null configuration counts as not a user supporter.
    if (configuration == null)
    {
      ivTrace.internalCall("null", true,
			   "CimPrimeCheckPointMgr",
			   "isUserSupporterConfiguration");
      ivTrace.internalCall("false", false,
			   "CimPrimeCheckPointMgr",
			   "isUserSupporterConfiguration");
      return false;  // null means not a user supporter.
    }
     ivTrace.internalCall(configuration.toString(), true,
			   "CimPrimeCheckPointMgr",
			   "isUserSupporterConfiguration");

   // The decision rests on the serviceName attribute alone.
   String actualService = configuration.getValue("serviceName");
    
    // Use the policy info for support types to decide.
    boolean returnValue = ivBSPolicy.isUserSupporter(actualService);   

    ivTrace.internalCall(String.valueOf(returnValue), false,
			 "CimPrimeCheckPointMgr",
			 "isUserSupporterConfiguration");
    return returnValue;  
  } // end of isUserSupporterConfiguration



  /**
   * This adds a non-user supporterConfiguration to a vector. 
   * @param   configuration: supporter configuration being added.
   */
  private void addToNonUserConfigurations(CimDN configuration)
  {
    if (configuration == null)
    {
      return;
    }

    // The Vector is created on the first non-user configuration.
    if (ivNonUserConfigurations == null)
    {
      ivNonUserConfigurations = new Vector();
    }

    ivNonUserConfigurations.add(configuration);
  } // end of addToNonUserConfigurations
 
  private Vector ivNonUserConfigurations = null;

  
	/*
         * Adds the service name and caption of a processed supporter to
         * ivSupportingServicesNamesAndCaptions.
         * @param   pSupporterObject The supporter object being processed.
         * @return  None.
         */
        private void addSupportingServiceNameAndCaption (CimSupporterObject pSupporterObject)
        {

 	   if (pSupporterObject == null)         {
	      ivTrace.internalCall ("supporterObject:null",true,"CimPrimeCheckPointMgr","addSupportingServiceNameAndCaption");
              ivTrace.internalCall ("empty parameter - no processing",false,"CimPrimeCheckPointMgr","addSupportingServiceNameAndCaption");
              return;
         }

         ivTrace.internalCall ("supporterObject:" + pSupporterObject.toString(),true,"CimPrimeCheckPointMgr","addSupportingServiceNameAndCaption");
         String serviceCaption = pSupporterObject.getSupporterCaption (false);
         String serviceName = pSupporterObject.getServiceName();
    
         // A missing caption is stored as an empty string, which a later call for the same service
         // name may replace.
         if (serviceCaption == null)
         {
	    
	    ivTrace.information("no service caption available for supporterObject: " + pSupporterObject.toString() + "using serviceName instead","CimPrimeCheckPointMgr","addSupportingServiceNameAndCaption"); 

            serviceCaption = "";
         }

         //only add the service if it is not already defined in the Hashtable ivSupportingServicesNamesAndCaptions 

	 String value  = (String)ivSupportingServicesNamesAndCaptions.get(serviceName);
         
	 //the name must be != null and no caption may be stored for it yet

         if ((serviceName != null) && ((value == null) || (value.equals(""))))
	 {
	    // A name that already holds a non-empty caption is kept as it is. The else branch below is
	    // taken in that case too, not only when the name is null.
	    ivSupportingServicesNamesAndCaptions.put(serviceName, serviceCaption);
            //for tracing it looks better
           
	    
	    StringBuffer newEntry = new StringBuffer ();
            newEntry.append(serviceName).append(": ").append(serviceCaption);
            ivTrace.information ("added " + newEntry + " to the SupportingServicesNamesAndCaptions Hashtable","CimPrimeCheckPointMgr","addSupportingServiceNameAndCaption");
         }
	 else
         {
	    ivTrace.information("no service name available for supporterObject: " + pSupporterObject.toString() + "no service will be added to list","CimPrimeCheckPointMgr","addSupportingServiceNameAndCaption");
         }
      

	ivTrace.internalCall("",false,"CimPrimeCheckPointMgr","addSupportingServiceNameAndCaption");
     
    }//end of addSupportingServiceNameAndCaption



    /*
     * Gets the HashTable with the names and captions
     * of all services that were processed by the
     * prime/checkpoint.      
     *@return Hashtable, the HashTable with the information.
     */
    Hashtable getSupportingServicesNamesAndCaptions  ()
    { return ivSupportingServicesNamesAndCaptions;}

  
    private Hashtable ivSupportingServicesNamesAndCaptions = new Hashtable();
    private String ivPersistentBindConfiguration;
    private int numServiceConfigurations = 0;
	private CimProgressMgr ivProgressIndicator;
	private CimSupporterObject supporterObject;
	private Vector ivPersistentServiceConfigurations;
}
