package com.ibm.cim.bindscheduler;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

/**
 * Same as for CimFunctionExecutionMgr.
 * Gets the persistentSupporterConfigs from LDAP and builds the SupporterObject.
 * @param  pDrivingImageDN String:
 *         The DN of the Image for which the binding is done. This Image
 *         provides the Host WLM, Directory server for the Bind process.
 * @param  pTargetImageDN String:
 *         The DN of the Image for which the bind is done. This
 *         may not exist, if this is a new Image.
 * @param  pFunction      int:
 *         The function which should be performed.
 * @param  pLocale        Locale
 *         Locale to use.
 */
public class CimParmlibInit extends CimFunctionExecutionMgr
{
   /**
    *    Copyright
    */
  static final String cvCopyRight =
   "\nLicensed Materials - Property of Acme Systems\n5694-A01\n(C) Copyright Acme Systems 2000, 2003." +
   " All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme\nSystems.\n";
  
  
  /**
   *    Class Name
   */
  static final String cvClassName = "CimParmlibInit";


  /**
   * Builds the single Parmlib supporter object for the target image. The superclass always
   * receives function 23, and the requested function is stored in ivFunction only at the very end.
   * When no persistent Parmlib configuration is found, construction still completes but the
   * instance is flagged, and process() then refuses to run.
   */
  protected CimParmlibInit(String pDrivingImageDN,
                            String pTargetImageDN,
                            String pBindConfiguration,
                            int pFunction,
                            Locale pLocale,
                            CimExtendedTrace pTrace,
                            CimBSDirectoryMgr pDirMgr,
                            CimBSUtilities pBSUtil,
                            CimLogFile pLogFile) throws Throwable
  {
    
    super (pDrivingImageDN,                                          /* IN */
           pTargetImageDN,                                           /* IN */
           pBindConfiguration,                               /* IN */
           23,                                /* IN */
           pLocale,                                                  /* IN */
           pTrace,                                                   /* IN */
           pDirMgr,                                                  /* IN */
           pBSUtil,                                                  /* IN */
           pLogFile /* IN */);
    
    ivTrace.internalCall("same as for CimFunctionExecutionMgr constructor",true,"CimParmlibInit","<init>");
    
    // Local init
      String persistentSupporterConfigurationDN = new String();

      // There are two ways to locate the configuration. Functions 1, 2, 9, 10, 11 and 16 ask the
      // directory for the image's Parmlib persistent configuration. Functions 13, 14 and 15 search
      // the image's supporter configurations by name.
      switch (pFunction) {
	case 1 :
	case 2 :
	case 9 :
	case 10 :
	case 11 :
	case 16 :
	{
	 // these functions take the bind configuration from the target image
	 if ((pFunction == 16) || 
             (pFunction == 11) 
             )
	 {
	    // For 11 and 16, the first bind configuration of the target image replaces the one given
	    // to the constructor. If the enumeration is null or empty, the value becomes null and the
	    // check below throws CIMB0563.
	    Enumeration bindConfigs = ivDirMgr.getBindConfigurationDNsFromImage(pTargetImageDN);
            if (bindConfigs != null) 
            {
              if (bindConfigs.hasMoreElements())
              {
                 ivBindConfiguration = (String) bindConfigs.nextElement();
              }
              else
              {
                ivBindConfiguration = null;
              }
            }
            else
              ivBindConfiguration = null;
	 }
	 // For functions 1, 2, 9 and 10, this tests whatever ivBindConfiguration held when the switch
	 // was entered.
	 if (ivBindConfiguration == null)
	 {
	    ivBindConfiguration = null;  //already set null
            ivTrace.internalCall("completionCode because no bindConfiguration for target image found.1",false,"CimParmlibInit","<init>");
            String functionString = CimTasks.getBindFunctionAsNlsString(pFunction);
            String[] fillIns = {functionString,pTargetImageDN};
            CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0563", fillIns);
            throw new CimException(msg);
	  }
	                
         //
         // verify that the persistent configurations are specified for
         // this Bind Service Initialization
         //
	 String PersistentSupporterConfigs[] = (ivDirMgr.getPersistentConfigurationOfSupporter (pTargetImageDN,
									      "Parmlib"));
         // A missing, empty or null-headed result is not an error here. The instance is flagged
         // and construction stops, leaving ivSupporterObject null, so process() throws CIMB0568
         // instead.
         if ((PersistentSupporterConfigs == null) ||
             (PersistentSupporterConfigs.length == 0) ||
             (PersistentSupporterConfigs[0] == null))  
         {
	    ivInstantiateStatus = false;
            return;
         }
         
         // Only the first entry is used and any further entries are ignored.
         persistentSupporterConfigurationDN = PersistentSupporterConfigs[0]; //pick 0 if more than one 
	 ivTrace.verboseInfo("persistentConfig:" + persistentSupporterConfigurationDN,"CimParmlibInit","<init>");
	  break;
	}	
	
	case 13 :
	case 14 :
        case 15 :
	{
	// "Parmlib" is the Supportertype,
	// the persistentconfiguration DN must contain it

	  Vector SupporterConfigs =
         pDirMgr.getPersistentSupporterConfigurationsFromImage(pTargetImageDN, 23);

	// Takes the first DN that contains "Parmlib" as a case-sensitive substring anywhere in the DN.
	// The loop also stops after the last element when nothing matched. So an empty Vector leaves
	// the seed value in place, and the check below catches it.
	Enumeration elems = SupporterConfigs.elements();
	// The seed contains no "Parmlib", so the loop body runs at least once.
	persistentSupporterConfigurationDN = " ";
	while (persistentSupporterConfigurationDN.indexOf("Parmlib") == -1)
	{
	  if (elems.hasMoreElements())
	  {
	   persistentSupporterConfigurationDN = (String)elems.nextElement();
	   ivTrace.information("persistentSupporterConfigurationDN:" + persistentSupporterConfigurationDN,"CimParmlibInit","<init>");
	   }
	   if (!elems.hasMoreElements())
	    break;
	 }

	 // Handled the same way as a missing configuration for the other functions: the instance is
	 // flagged and process() will throw.
	 if (persistentSupporterConfigurationDN.indexOf("Parmlib") == -1)
	 {
	  ivTrace.information("Parmlib not initialized, because it was not found in LDAP !",
	  								"CimParmlibInit","<init>");
          ivInstantiateStatus = false;
          return;
	 }

         break;
	}
	 
	 default : throw new Exception("INVALID FUNCTION");
       }//switch       	 


   //
   // Supporter used by this CimParmlibInit instance.
   // -----------------------------------------------------------------------
   // The supporterDN is the persistent configuration DN without its
   // leftmost RDN.
   //
    CimDN tmp = new CimDN(persistentSupporterConfigurationDN);
    // For example, "a=1,b=2,c=3" gives the supporter DN "b=2,c=3".
    String supporterDN = tmp.removeLeftRDN();

   // No progress manager is handed to this supporter object.
   CimProgressMgr progMgr=null;
   ivSupporterObject = new CimSupporterObject(pDrivingImageDN,
                                              pTargetImageDN,
                                              persistentSupporterConfigurationDN,
                                              23,
                                              pLocale,                                            //IN
                                              pDirMgr,                                            //IN
                                              pTrace,                                             //IN
                                              CimSupporterLog.getInstance(pLogFile,pTrace), //IN
                                              supporterDN,                                        //IN
					      progMgr                                        //IN
                                              );

   // Reached only when a configuration was found. The early returns above leave
   // ivPersistentSupporterConfigurationDN null.
   ivPersistentSupporterConfigurationDN = persistentSupporterConfigurationDN;
   ivFunction = pFunction;

      
   ivTrace.internalCall("void",false,"CimParmlibInit","<init>"); 
  }


  /**
    * Calls executeSupporterFunction against the supporter.
    * @return int 0 if the processing succeeded.
    * @throws  CimException:
    *          if the instance was not initialized or the supporter
    *          function failed.
    */
  protected int process() throws CimException,Throwable
  {
    int completionCode = 0;

    ivTrace.internalCall("None",true,"CimParmlibInit","process");
    
    // This flag is cleared only by the constructor, when no Parmlib configuration was found.
    if (!ivInstantiateStatus)
    {
     String[] fillIns = {"Parmlib"}; 
     CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0568", fillIns);
     throw new CimException(msg);
    }
    try 
    { 
        // Any nonzero code is turned into a CimException at once, so it ends up in the catch block
        // below, which records a failure status.
        completionCode = executeSupporterFunction (ivSupporterObject);  
	if (completionCode != 0)
	{  String[] fillIns = {"executeSupporterFunction failed "};
	   CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0564", fillIns);
 		throw new CimException(msg);

	}
	//
	// Set the status on the persistent config object and the bind config object based on completion code from executeSupporterFunction 
	//
    int func;
    // For the status lookup, function 2 is treated as 9. The directory calls still pass ivFunction
    // itself.
    if (ivFunction == 2)
	 {
		 func = 9;
	 }
	 else func = ivFunction;
     int requestStatus = ivBSUtil.getRequestStatus(func, completionCode);

 	if (completionCode != 0) 
     {  
       if ((ivFunction == 1) || 
			(ivFunction == 15) ||
            (ivFunction == 14)) 
	   	 { ivDirMgr.setPersistentConfigurationStatus(ivPersistentSupporterConfigurationDN,
                                                  ivFunction,
 	     		          requestStatus);
	   	 }
	
	     if ((ivFunction == 1) || 
	        (ivFunction == 16) || 
            (ivFunction == 15) ||
            (ivFunction == 14)) 
	   	 { 
	   	 } 
	   	 else
	    { 
      		  if (!CimBSPolicy.getInstance().getSimulatePolicy())
      		  {
      			  ivDirMgr.setBindConfigurationStatus(ivBindConfiguration,
      				          requestStatus);
	   			}
		 }
   	
	  ivTrace.diagnostic("persistentSupporterConfigurationDN:" +  ivPersistentSupporterConfigurationDN +
					 	 "function:" + ivFunction +
					 	 "RequestStatus:" +   requestStatus,"CimParmlibInit","process");
		
     }
  } catch (CimException e)
     {
	// set the status of RequestStatus - EXCEPTION
	  int func;
    // Only a CimException reaches here; other Throwables leave the directory status untouched. The
    // status is looked up as for completion code 1, whatever the supporter returned.
    if (ivFunction == 2)
	 {
		 func = 9;
	 }
	 else
	 func = ivFunction;
        int requestStatus = ivBSUtil.getRequestStatus(func,
				    1);
	   // The persistent configuration status is written only for functions 1, 14 and 15. The bind
	   // configuration status is written for every function except 1, 14, 15 and 16, and never
	   // while the simulate policy is on.
	   if ((ivFunction == 1) || 
			(ivFunction == 15) ||
            (ivFunction == 14))  
	{
		ivDirMgr.setPersistentConfigurationStatus(ivPersistentSupporterConfigurationDN,
                                      		          ivFunction,
					          requestStatus);
        }

		ivTrace.diagnostic("persistentSupporterConfigurationDN" + ivPersistentSupporterConfigurationDN + "function:" + ivFunction + "RequestStatus:" +  requestStatus,"CimParmlibInit","process");
	
	if (( ivFunction == 1) || 
		           (ivFunction == 16) ||
		           (ivFunction == 15) ||
		           (ivFunction == 14))
	    {
	    }
    
        else
	 { 
            if (!CimBSPolicy.getInstance().getSimulatePolicy())
            {
	  	        ivDirMgr.setBindConfigurationStatus(ivBindConfiguration,
	                    				requestStatus);
            }
         }
       // The original exception is rethrown after the status has been written.
       throw e;
     }

      ivTrace.internalCall("",false,"CimParmlibInit","process");
      // Returns 0 on every path that does not throw.
      return 0;     
  }

  CimSupporterObject getSupporterObject() 
  { return ivSupporterObject; }

  //
  // Member variable
  //-------------------------------------------------------------------------
  private CimSupporterObject ivSupporterObject;           // The supporter
  private String ivPersistentSupporterConfigurationDN;
  private boolean ivInstantiateStatus=true; 
}
