package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimResourceElement;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimTrace;
import com.ibm.iea.bind.parmlib.IeaParmlibController;
import com.ibm.iea.bind.sysplex.SysplexController;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Support controller that routes each call to the resource controller owning the managed object's
 * service. After a successful update or undo it adds one refresh commit request, and it refreshes
 * public data when a commit list ends.
 */
public class CimSupportController extends CimTreeResourceController implements CimTRCConstants

{

  static final String cvC =
    "\nLicensed Materials - Property of Example Vendor\n" +
    "5694-A01\n" +
    "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n"+
    "US Government Users Restricted Rights - Use, duplication, or\n"+
    "disclosure restricted by GSA ADP Schedule Contract with Example\n"+
    "Vendor.\n";

  // Support Control Information
  static final String driver = "19";
  static final String moduleDate = "12/05/2000";
  static final String moduleTime = "10:00";

  static final String ourProductName = "msys for Setup";
  static final String ourOSName = "z/OS" ;
  static final String ourProductVersion = "1.1.0";
  static final String ourAPARLevel = "OW47108";
  // public data
  public static boolean XTRA_DEBUG = false;

  static final String msysSuffixVariable = "SYSCIMXX";

  // end support control data

  private static final String THISCLASS = "CimSupportController";

  /**
   * Service name to controller of that service; created by init.
   */
  private Hashtable ivResourceLocators;

  /**
   * Refresh commit request built by the first successful update or undo.
   */
  private CimRequest ivCommitRequest;

  private boolean ivCommitCompleted = false;

  /**
   * Last refresh request recognised by isRefreshRequest; null until one is seen.
   */
  private CimRequest ivRefreshRequest = null;

  private static final String COMMIT_NAME = "CimRefreshRequired";

  /** 
   * <b class="flow">control:endRequestList</b><br> 
   * This method is called after all requests of a list have been processed.
   **/ 
 /**
   * @param function, the function these parameters refer to
   * @param returnCode, the Return Code of this function
   */
  public void endRequestList(int function, int returnCode)
      throws CimException
  {
    final String THISMETHOD = "endRequestList";
    
    // After a successful list of function 16, refresh the public data
    // and flag a required refresh if that fails
    if (function == 16) {
      
      boolean failed = false ;
      if (returnCode == 0) { //only in OK-Case
        
        // For a SysplexController returnCode stays 0 here, so no refresh failure is ever reported
        // for it.
        if (this instanceof SysplexController) {
          if (CimExtendedTrace.cvTrcLvl) cvTrace.information(
            "not calling generic refresh, because this is already done by the SysplexController",THISCLASS,THISMETHOD);
        }
        else {
          if (CimExtendedTrace.cvTrcLvl) cvTrace.information(
            "calling generic refresh",THISCLASS,THISMETHOD);
          returnCode = refresh();
        }
        // && binds tighter than ||, so the message is logged when failed is set or when the
        // refresh result is neither RC_OK nor 5. CIMB1022 names this service, and the supporter
        // object's return info is set to REFRESH_REQUIRED.
        if (failed || returnCode != RC_OK && returnCode != 5) {
          String fillin[] = { ivSchema.getServiceName() };
          CimMessage newMsg = CimBinder.getCimMessageHandler().getCimMessage("CIMB1022", fillin);
          CimRequestController.logMessage(newMsg);
          ivSupporterObject.setReturnInfo(0, 0, 0, "REFRESH_REQUIRED");
        }
      } 
    }



    // Functions 16, 17 and 18 are the actions set by commitUpdate, simulateCommitUpdate and
    // checkCommitUpdate, and their end is not forwarded. Every other function is passed on to each
    // controller cached in ivResourceLocators.
    if ((function == 18)
        || (function == 17)
        || (function == 16)) {
         // nothing to do
      
    } else {
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall(
                                       "Function=" + "endRequestList" + "returnCode=" + returnCode,
                                       true,
                                       THISCLASS,
                                       "endRequestList");
      // call all endrequestList methods of the registered controllers
      Enumeration locators = ivResourceLocators.elements();
      while (locators.hasMoreElements()) {
        Object locator = locators.nextElement();
        if (locator instanceof CimResourceController)
          ((CimResourceController)locator).endRequestList(function, returnCode);
      }
      if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(null, false, THISCLASS, "endRequestList"); 
    }
  }
  
  
  
  /**
   * <b class="flow">controls:executeResourceDominance</b><br>
   * This method processes managed objects globally
   * like sorting them.
   * this is called for a resource of less dominance. It sorts the vector of Managed Objects either of the dominant
   * or of the not dominant Resource depending of dominance value. this function calls the same function of more dominant supporter
   * @param mo, the managed object which is tested for being part of this Supporter
   * @return Vector with sorted MO Names
   */
  protected Vector executeResourceDominance(CimManagedObject mo, Vector in)
  throws CimException { 
    // Declare Variables
    final String THISMETHOD = "executeResourceDominance";
    Vector returnVector = null;

    // Trace Method Entry
    if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("managed Object="+mo+"Vector="+in,true,THISCLASS,"executeResourceDominance");

    //get ResourceController
    Object locator = getResourceLocator(mo);
    // Null is returned when the owning controller is not a CimTreeResourceController.
    if (locator instanceof CimTreeResourceController) 
    { 
      returnVector = ((CimTreeResourceController) locator).executeResourceDominance(mo, in);
    }

    // Trace Method Exit
    if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("returnVector="+returnVector+"",false,THISCLASS,"executeResourceDominance");

    // Return
    return returnVector;

  }

  /**
   * <b class="flow">controls:getResourceAccessObjects</b><br>
   * This method returns the resource accessobjects needed to perform a
   * multithreaded access to a managed object.
   * this function calls the same function of more dominant supporter
   * @param mo, the managed object which resource access objects are wanted
   * @param mode, the AccessMode like READ (no change to Object wanted) or WRITE (Change will be issued)
   * @return Vector of ResourceAccessObjects. 
   */
  public Vector getResourceAccessObjects(CimManagedObject mo, String mode) 
  { // Declare Variables
    final String THISMETHOD = "getResourceAccessObjects";
     Vector returnVector = null;
    Object locator = null; 

     // Trace Method Entry
     if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("mode="+mode+" MO="+mo,true,THISCLASS,"getResourceAccessObjects");

     // A failed lookup is logged rather than thrown, so this method returns null instead of
     // raising CimException. If logging fails too, only a diagnostic is traced.
     try {
       locator = getResourceLocator(mo);
     }
     catch (CimException e) {
       try {
         CimRequestController.logException(e);
       }
       catch(CimException ce) 
       {
         cvTrace.diagnostic("Exception " + e + " could not be written to LOG","CimTreeResourceController","getResourceAccessObjects");
       }

     }

    if (locator != null && locator instanceof CimTreeResourceController) 
    { 
      returnVector = ((CimTreeResourceController) locator).getResourceAccessObjects(mo, mode);
    }
    // Trace Method Exit
    if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("RAOs returned:"+returnVector+"",false,THISCLASS,"getResourceAccessObjects");

    // Return
    return(returnVector); 
  }

  /**
   * getSharedResourceID.
   * this function is called when assigning a non-shared resource to an object. This assignment has to be forwarded
   * to the supporter who has shared resource access. this function then calls the same function of more dominant supporter
   * @param mo, the managed object which shared resource ID is wanted
   * @return shared Resource ID. Means, that we don't receive the same Object back, but one which is
   * shared, by the same other resource of higher dominance. Receiving controller then must first
   * build Object.isEqual(sharedResourceReturnObject) in order to find out whether the returned
   * Object is the one of the resource of less dominance (which name is given down) or the same Object
   * of the supporter of greater dominance (which name is then assigned by getResourceName)
   */
  public String getSharedResourceID(CimManagedObject mo) 
  throws com.ibm.cim.common.CimException 
  {
    // Declare Variables
    final String THISMETHOD = "getSharedResourceID";
    String retval = null;
    
    // Trace Method Entry
    if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("MO="+mo,true,THISCLASS,"getSharedResourceID");

    // Route Call
    Object locator = getResourceLocator(mo);
    // Null is returned when no CimResourceController owns the object.
    if (locator instanceof CimResourceController) 
    { 
      retval= ((CimResourceController) locator).getSharedResourceID(mo);
    }

    // Trace Method Exit
    if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("returnvalue="+retval+"",false,THISCLASS,"getSharedResourceID");

    // Return
    return(retval);
  } 
  
  
 


    //
    // init
    //
  public void init() 
    throws CimException {
    final String THISMETHOD = "init";

    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall(
                                     null,
                                     true,
                                     THISCLASS,
                                     "init");

      traceIdent(THISCLASS,THISMETHOD);

    }

    // init must run before any routing call, since getResourceLocator and endRequestList use this
    // table.
    ivResourceLocators = new Hashtable();
    
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall(
                                     "finished",
                                     false,
                                     THISCLASS,
                                     "init");
    }
} // init


  /**
   * The performUpdate() - method is called when a request 
   * has to be performed. <br><br>
   * The update is done by the superclass; on success a commit
   * request for the refresh is added to the request.
   * <br>
     @param request, the request to be performed
   * @param reUpdate, whether the request was already partially successful.
   *        In this case, the Update will not start from the beginning, but
   *        continue from the current status of the request.
   * 
   * @returns return code of the performed function
   * */
  public int performUpdate(
    CimRequest request,boolean reUpdate,CimManagedObject oldManagedObject
  ) throws CimException {
    final String THISMETHOD = "performUpdate";

      if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
        "request="+request+" reUpdate="+reUpdate,
        true,
        THISCLASS,
        THISMETHOD
      );
    int rc = RC_OK;

    rc = super.performUpdate(request, reUpdate, oldManagedObject);

    /////////////////////////////////////////////////////////////////////
    // On success, a commit request for 
    //   the refresh need to be created as well
    if(rc == RC_OK) {
      
      // try to set commitRequestClass in operate functions 
      Object locator = getResourceLocator(request);
      // The owning controller may build its own commit request first; the generic refresh request
      // is added afterwards.
      if (locator instanceof CimResourceController)
        ((CimResourceController)locator).buildCommitRequest(request);

      // Only the first successful update or undo on this instance builds the refresh commit
      // request. ivCommitRequest is never cleared in this class, so later updates add no further
      // child request.
      if(ivCommitRequest == null) {
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.information(
            "build commit request for request = " + request,
            THISCLASS,
            THISMETHOD
          );
        // Function 16 marks it as a commit. Its single keyword COMMIT_NAME is what
        // isRefreshRequest looks for as the first parameter.
        ivCommitRequest = new CimRequest(16, COMMIT_NAME,
                                           request.getRequestedServiceName(), request.getRequestedSupportName(),
                                           request.getMinSupportVersion(),
                                           new CimKeywordValue[]{new CimKeywordValue(COMMIT_NAME, COMMIT_NAME)},
                                           request);
        ivSupporterObject.addChildRequest(request, ivCommitRequest);
      }
    }

    if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("ReturnCode"+rc,
                    false,THISCLASS,THISMETHOD);
  return rc;
  }
  
  /**
   * The prepareUpdate() - method marks the request as successfully completed.
   * <br><br>
     @param request, the request to be performed
   * @returns return code of the performed function
   * */
  public int prepareUpdate(CimRequest request) 
  throws CimException
  {
    final String THISMETHOD = "prepareUpdate";
    if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(request.toString(),
      true,
      THISCLASS,
      THISMETHOD);
    
    int rc = RC_OK;
    try {
      // Action 2 with return and reason code 0. An exception from setReturnInfo is dropped, so
      // this always returns RC_OK.
      request.setReturnInfo(2, rc, rc,
	       		    0, "TASK SUCCESSFULLY COMPLETED");
    }catch (CimException e) {}
    if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("rc="+rc,false,THISCLASS,THISMETHOD);
    return rc;
  }
  
  /**
   * This method issues the refresh for this object.
   * The parmlib controller is refreshed first, then the
   * superclass refresh is done.
   **/
  public int refresh() throws CimException {
    final String THISMETHOD = "refresh";
    
    if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(        
      null,
      true,
      THISCLASS,
      THISMETHOD
    );
    
    int rc = RC_OK;

    // The parmlib controller is refreshed before the superclass. Only the superclass result
    // becomes the return code.
    IeaParmlibController.getIPC().refresh();
    rc = super.refresh();
    
    if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
      "ReturnCode="+rc,
      false,
      THISCLASS,
      THISMETHOD
    );
   
    return rc;
  } // refresh
  
  
  /**
   * This method is called when a request has to be undone.
   * The undo is done by the superclass; on success a commit
   * request for the refresh is added to the request.
     @param request, the request to be undone
   * @returns return code of the undo function
   * */

  public int undoUpdate(CimRequest request) 
  throws CimException
  {
    final String THISMETHOD = "undoUpdate";
    if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
      "request="+request,
      true,
      THISCLASS,
      THISMETHOD
    );

    int rc = RC_OK;

    //
    // call undoUpdate
    //
    rc = super.undoUpdate(request);

    //////////////////////////////////////////////////////////////
    // On success, a commit request for the refresh need to be
    //   created as well
    //
    if (rc == RC_OK) {
      // try to set commitRequestClass in undo function 
      Object locator = getResourceLocator(request);
      if (locator instanceof CimResourceController)
        ((CimResourceController)locator).buildCommitRequest(request);
      // Same rule as in performUpdate: built once per instance and attached as child of the first
      // request.
      if(ivCommitRequest == null) {
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.information(
            "build commit request for request = "
            + request,
            THISCLASS,
            THISMETHOD
          );
        ivCommitRequest = new CimRequest(
          16, COMMIT_NAME,
          request.getRequestedServiceName(),
          request.getRequestedSupportName(),
          request.getMinSupportVersion(),
          new CimKeywordValue[]{
            new CimKeywordValue(COMMIT_NAME,COMMIT_NAME)
          },request
        ); 
        ivSupporterObject.addChildRequest(
          request, ivCommitRequest
        );
      }
    }

    //
    // return
    //
    if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("ReturnCode"+rc,
                                               false,THISCLASS,THISMETHOD);
    return rc;
  } // undoUpdate

  /*************************************************************************
   * Returns whether the request is a refresh commit request;
   * such a request is remembered as the refresh request.
   */
  private boolean isRefreshRequest(CimRequest request) {
    // Any request whose first parameter keyword is COMMIT_NAME counts as a refresh request, and a
    // request without parameters does not. As a side effect the match is stored in
    // ivRefreshRequest, which commitUpdate uses to report failures.
    CimKeywordValue kv = request.getFirstRequestParameter();
    if (kv != null && kv.getKeyword().equals(COMMIT_NAME)) {
      ivRefreshRequest = request;
      return true;
    }
    return false;
  }
  
  

  /**
   * This method issues the checkCommitUpdate for a request before a commit task is started. 
   * 
   * @param request, the request to be checked
   * @returns return code of the operation
   **/
  public int checkCommitUpdate(CimRequest request) 
  throws CimException {
    final String THISMETHOD = "checkCommitUpdate";
    if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
      "request = " + request.toString(),
      true,
      THISCLASS,
      THISMETHOD
    );
    
    int returnValue = RC_OK;

    if(isRefreshRequest(request)) {
      // Refresh requests are not dispatched beyond the support controller,
      // so they are marked as checked OK here.
      request.setReturnInfo(
        18,
        returnValue,            // returncode
        0,                      // reasoncode 
        0,                      // returnsubcode
        "TASK SUCCESSFULLY COMPLETED"       // shortmesssage
      );
     } else {
      // on the parent request get the resource controller,
      // and forward the call to it
      CimRequest parent = request.getParentRequest();
      // The owning controller is found through the parent request's managed object, not the
      // request's own. If none is found, only a diagnostic is traced and RC_OK is returned.
      Object locator = getResourceLocator(parent);      
      // Returning here skips the exit trace below.
      if (locator instanceof CimResourceController)
        return ((CimResourceController)locator).checkCommitUpdate(request);
      else {
        cvTrace.diagnostic(
          "Error: Resource locator for request "
          + parent + " not found",
          THISCLASS,THISMETHOD
        );
      } 
    }
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("", false, THISCLASS, "checkCommitUpdate");
    
    return returnValue;
  } // checkCommitUpdate(1)

/**
 * This method issues the simulateCommitUpdate for a request before a commit 
 * task is started. 
 * 
 * @param request, the request to simulate a commit for
 * @returns return code of the operation
 **/
public int simulateCommitUpdate(CimRequest request) throws CimException {
  final String THISMETHOD = "simulateCommitUpdate";
  if (CimExtendedTrace.cvTrcLvl)
    cvTrace.externalCall(
      "request = " + request.toString(),
      true,
      THISCLASS,
      THISMETHOD
    );
  
  int returnValue = RC_OK;

  if(isRefreshRequest(request)) {
    // Refresh requests are not dispatched beyond the support controller,
    // so they are marked as simulated OK here.
    request.setReturnInfo(
      17, // action
      returnValue,           // returncode
      0,  // reasoncode 
      0,       // returnsubcode
      "TASK SUCCESSFULLY COMPLETED"  // shortmesssage
    );
  } else {
    // on the parent request get the resource controller,
    // and forward the call to it
    CimRequest parent = request.getParentRequest();
    // Same routing as in checkCommitUpdate: parent request decides the controller, and a missing
    // controller still yields RC_OK.
    Object locator = getResourceLocator(parent);
    if (locator instanceof CimResourceController)
      return ((CimResourceController)locator).simulateCommitUpdate(request);
    else {
      cvTrace.diagnostic(
        "Error: Resource locator for request "
        + parent + " not found",
        THISCLASS,THISMETHOD
      );
    } 
  }
  if (CimExtendedTrace.cvTrcLvl)
    cvTrace.externalCall("", false, THISCLASS, "simulateCommitUpdate");
  
  return returnValue;
} // simulateCommitUpdate(1)


/**
  * This method issues the commitUpdate for a request.
  * 
  * @param request the request to commit
  * @returns the return code of the command.
  **/
public int commitUpdate(CimRequest request)
throws CimException {
  final String THISMETHOD = "commitUpdate";
  int returnValue = RC_OK;
  int returnCode = returnValue;
  boolean failed = false ;
  if (CimExtendedTrace.cvTrcLvl)
    cvTrace.externalCall(
      "request = " + request.toString(),
      true,
      THISCLASS,
      THISMETHOD
    );

    // Committing the refresh request does no work. Public data is refreshed by endRequestList once
    // a list of function 16 ends with return code 0.
    if(isRefreshRequest(request)) {
       returnValue = RC_OK;
       request.setReturnInfo( 16,
			                  returnValue,     // returncode
	   			              0,              // reasoncode 
	   			              0,    // returnsubcode
		   	                  "PUBLIC DATA IS REFRESHED WHEN ALL COMMIT REQUESTS ARE PROCESSED"  // shortmesssage
			             );
    } else {
     // on the parent request get the resource controller,
     // and forward the call to it
      CimRequest parent = request.getParentRequest();
      Object locator = getResourceLocator(parent);
      if (locator instanceof CimResourceController) {
        returnValue = ((CimResourceController)locator).commitUpdate(request);
        // A failed commit of another request is copied onto the refresh request remembered by
        // isRefreshRequest, using action 16, this return value, and the failed request's return
        // code, reason code and short message. This only happens when the refresh request was
        // checked, simulated or committed earlier on this instance and the failed request carries
        // a short message. Otherwise the failure stays on the failed request alone.
        if (returnValue != RC_OK &&  ivRefreshRequest != null && request.getShortMessage() != null) {
          ivRefreshRequest.setReturnInfo(
            16, returnValue, request.getReturnCode(), request.getReasonCode(), request.getShortMessage());
        }
      }
      else {
        cvTrace.diagnostic(
          "Error: Resource locator for request "
          + parent + " not found",
          THISCLASS,THISMETHOD
        );
      }
    }

    if(CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("returnValue=" + returnValue, false, THISCLASS, "commitUpdate");

  return returnValue;
} // commitUpdate(1)

/**
 * A failure writing the supporter log goes to logException instead of being thrown.
 */
private void printAdditionalMsg(String s) throws CimException
{
if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic(s, THISCLASS, "printAdditionalMsg");
  try {
    ivSupporterObject.getSupporterLog().logAdditionalInfo(s);
  } catch(CimException ce) {
    logException(ce, null);
  }  
}
   
  /**
   * Static, so the identification line is traced once for all instances, on the first init with
   * tracing on.
   */
  private static boolean identInserted = false;
  /**
   * Writes one line at trace level 1 after the current indent, e.g. "Info:CimSupportController
   * Drv: 19/OW47108, 12/05/2000 10:00".
   */
  private void traceIdent(String Class, String method) {
    if (identInserted) return;
    StringBuffer smsg = new StringBuffer();
    smsg
    .append(CimTrace.getIndentString())
    .append("Info:")
    .append(Class)
    .append(" Drv: ")
    .append( driver )
    .append("/")
    .append( ourAPARLevel )
    .append(", ")
    .append( moduleDate )
    .append(" ")
    .append( moduleTime );
    CimTrace.trace(1, Class+"."+method, smsg.toString());
    identInserted = true;
  }
 
  /**
   * This method calls the getResourceController and returns the
   * ResourceAccessController which controls this request
   */
  protected Object getResourceLocator(CimRequest request)
  throws CimException
  {
  // The request's managed object must be a CimManagedObject, or the cast fails.
  Object result =  getResourceLocator(
    (CimManagedObject)request.getManagedObject()
    ); 
    return result;
  }// getResourcecontrollers perrequest


  /**
   * This method uses the accessobject table to determine the controller
   * which has to handle this ManagedObject.
   */
  protected Object getResourceLocator(CimManagedObject mo) throws CimException
  {
    Object result = getResourceLocator(mo.getGlobalName());
    return result;
  }
  
  
  
  /**
   * This method uses the accessobject table to determine the controller
   * which has to handle this ManagedObject.
   */  
  protected Object getResourceLocator(String globalName) throws CimException {
    final String THISMETHOD = "getResourceLocator";
    Object result = null;
      // globalName must be known to the schema. A resource of this controller's own service
      // resolves to this and is not cached.
      CimResourceElement re = ivSchema.getResourceElement(globalName);
      String serviceName = re.getServiceName();
      if(serviceName.equals(ivSchema.getServiceName())) {
        // This trace is written whatever the trace level.
        cvTrace.information("Resource Controller for GN="
          + globalName + " is service " + serviceName + ", (this)",THISCLASS,THISMETHOD);
        result =  this;
      } else {
        result =  CimResourceController.getInstance(serviceName);      
        cvTrace.information("Resource Controller for GN="
          + globalName + " is service " + serviceName + ", "+ result,THISCLASS,THISMETHOD);
        // A service without a controller stops routing with message CIMB1020 naming the global
        // name.
        if(result == null) {
          String fillin[] = new String[1]; 
          fillin[0] = globalName;
          throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1020",fillin));
        }
        // The resolved controller is linked back to this support controller before use.
        if(result instanceof CimResourceController) {
          ((CimResourceController)result).setSupportController(this);
        }
        // Keyed by service name, so repeated lookups of a service replace one entry and
        // endRequestList reaches each service once.
        ivResourceLocators.put(((CimResourceController) result).getServiceName(), result);
      }

    return result;
  }// Get ResourceController per MO
  
} // class
