package com.ibm.tcp;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimResourceController;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.parser.CimParserAccess;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.bindscheduler.CimSupporterLog;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.iea.bind.parmlib.IeaParmlibLDAPAccess;

import java.util.Vector;

/**
 * TcpipTreeResourceController: tree resource controller of the TCPIP refresh
 * which handles the port reservations and the update, undo and commit of the
 * TCPIP data sets.
 */
public class TcpipTreeResourceController extends CimTreeResourceController {

  private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Example Corp.\n";
  private static final String CLASS = "TcpipTreeResourceController";
  private static final boolean DEBUG = false;

  // LLQ names for Data Sets to design the Data Set scheme
  public static String TCPIP_DS_TEMP_LLQ = "TEMP";
  public static String TCPIP_DS_COMMIT_LLQ = "TCPIP";
  public static String TCPIP_DS_BACKUP_LLQ = "BKUP";

  // basic Data Set names
  public static String TCPIP_DS_NAME_PORTS = "PORTS";
  public static String TCPIP_DS_NAME_PROFILE = "PROFILE";

  // other names
  public static String TCPIP_DS_BASE = "baseDSN";
  public static String TCPIP_COMMIT_REQUEST_NAME = "CommitTCPIP";
  public static String TCPIP_SERVICE_NAME = "TCPIP-REFRESH";
  public static String TCPIP_REQUESTED_SUPPORT_NAME_PERFORM_UPDATE = "PERFORM_UPDATE";
  public static String TCPIP_REQUESTED_SUPPORT_NAME_UNDO_UPDATE = "UNDO_UPDATE";

  // boolean flags for status of update
  public static String COMMITED = "commited";
  /**
   * UPDATED is set when the common data sets are created and cleared when they are deleted.
   * COMMITED is set by an update commit and cleared by an undo commit. Both are kept in the
   * private directory data, so they last between runs.
   */
  public static String UPDATED = "updated";
  
  // resource access properties keys
  public static String PORTDSN = "portDsn";
  public static String PORTVOLSER = "portVolser";
  public static String MSYSHLQ = "msysHlq";
  public static String MSYSVOLSER = "msysVolser";
  public static String PROFILEDSN = "profileDsn";
  public static String PROFILEVOLSER = "profileVolser";

  // message handling
  private static CimMessageHandler cvMessageHandler = null;
  /**
   * Both handlers are static, so all instances share them and each init replaces them with the
   * binder's current ones.
   */
  private static CimSupporterLog cvSupporterLog = null;

  // private directory data handling
  private CimDirectoryData ivDirData = null;

  // instance variables
  private TcpipDSPorts ivPortsDS = null;
  private TcpipDSProfile ivProfileDS = null;


  /* 
   *                  CimTreeResourceController extensions
   */

  public void init() throws CimException {

    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall(null, true, CLASS, "init");
    }
	
    // initialize external properties
    cvMessageHandler = TCPIPRefreshBinder.getCimMessageHandler();
    cvSupporterLog = TCPIPRefreshBinder.getCimSupporterLog();
    
    // load the private directory data if necessary
    loadDirectoryData();
 
	// get and check basic data set name
	String base =  ivDirData.getString(TCPIP_DS_BASE);
	// The base is rebuilt when it is missing or no longer starts with the current HLQ, for example
	// after the HLQ changes from SYS1 to SYS2. The new value is saved at once. MSYSHLQ must be
	// set, because startsWith(null) throws NullPointerException.
	if (base == null || !base.startsWith(ivDirData.getString(MSYSHLQ))) {
	    ivDirData.setString(TCPIP_DS_BASE, getTcpipBaseDsn());
	    saveDirectoryData();				
	}

    // construct instance variables
    ivPortsDS = new TcpipDSPorts(ivDirData);
    // The data set objects are built after the base check, so the directory data they receive
    // already holds a base that starts with the HLQ.
    ivProfileDS = new TcpipDSProfile(ivDirData);
	
    // done
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall(null, false, CLASS, "init");
    }
    return;
  }

  public int refresh() throws CimException {

    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall(null, true, CLASS, "refresh");
    }

  	// check if update was committed or not active
  	boolean commited = ivDirData.getBoolean(COMMITED);
  	// The refresh checks run only while no update is committed; after a commit they are skipped.
  	if (commited == false) {
  		
  		// if update has not been committed check if refresh is allowed
  		ivPortsDS.checkRefresh();
  		ivProfileDS.checkRefresh(ivPortsDS);
  	}
	
  	// figure out if we need to create the refresh data
	ivSupporterObject.getFunction();
	// Refresh data is built only when the original ports data set is enabled or the update is
	// committed. Otherwise ACY00056 is logged and success is still reported. A non-zero code from
	// the super class is returned without setting return info.
	if (ivPortsDS.isOriginalDSEnabled() || commited == true) {

		// call the refresh of the CimTreeResourceController super class
		int rc = super.refresh();
		if (rc != 0) {
			return rc;
		}
	} else {
		if (CimExtendedTrace.cvTrcLvl) {
			CimResourceController.cvTrace.information("No refresh performed.", "TcpipTreeResourceController", "refresh");
		}

		// log message to inform user that we have nothing to do
		CimMessage msg = cvMessageHandler.getCimMessage("ACY00056", null);
		cvSupporterLog.logMessage(msg);
	}
	
    // everything went fine, return success
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall("CompletionCode 0", false, CLASS, "refresh");
    }
    ivSupporterObject.setReturnInfo(0, 0, 0, "TASK SUCCESSFULLY COMPLETED");
    return 0;
  }

  protected Vector getResourceAccessObjects(CimManagedObject managedObjectPrototype, String refreshMode) {

    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall("CimManagedObject " + managedObjectPrototype + " mode " + refreshMode, true, CLASS, "getResourceAccessObjects");
    }
    // The vector holds at most one parser access. After a CimException the result is null rather
    // than an empty vector. The exception is logged, and a failure while logging is dropped so
    // that the caller still gets that null.
    Vector vect = new Vector();

	// return the PARSER access object for this request
    try { 
    	
    	CimParserAccess parserAccess = getParserAccess(managedObjectPrototype);
		if (parserAccess != null) {
			vect.addElement(parserAccess);
		}
    } catch (CimException ce) {
        if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.traceException(ce);
        }
	    try {
                logException(ce, null);
            } catch (CimException ce1) {
	        // empty
            }
	    vect = null;
    }
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall("returnValue " + vect, false, CLASS, "getResourceAccessObjects");
    }
    return vect;
  }

  
  /* 
   *                  CimResourceController extensions
   */

  /**
   * Prepare Update Method which is invoked to prepare the Supporting Resources
   * for an update. This implementation does nothing and returns done.
   */
  public int prepareUpdate(CimRequest currentRequest) throws CimException {
    
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall(currentRequest.toString(), true, CLASS, "prepareUpdate");
    }

    // return done (no need to implement)
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall("CompletionCode 0", false, CLASS, "prepareUpdate");
    }
    currentRequest.setReturnInfo(2, 0, 0, 0, "TASK SUCCESSFULLY COMPLETED");
    return 0;
  }

  /**
   * Check Perform Update Method which is invoked to check if the required
   * update on the Supporting Resources can be applied properly. If no errors
   * are encountered, zero is returned. This implementation checks the common
   * data sets and the ports data set.
   */
  public int checkPerformUpdate(CimRequest currentRequest, boolean simulate, CimManagedObject configurationPrototype) throws CimException {
        
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall(currentRequest.toString(), true, CLASS, "checkPerformUpdate");
    }

    // check the common data sets and the ports data set
    checkCommonPDS();
    ivPortsDS.checkPerformUpdate();

    // return done if all roads are clear
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall("CompletionCode 0", false, CLASS, "checkPerformUpdate");
    }
    currentRequest.setReturnInfo(3, 0, 0, 0, "TASK SUCCESSFULLY COMPLETED");
    return 0;
  }

  /**
   * Perform Update Method which is invoked to execute the update of the
   * Supporting Resources. If no errors are encountered, zero is returned. This
   * implementation creates the common data sets, updates the ports data set
   * and calls the perform update of the super class.
   */
  public int performUpdate(CimRequest currentRequest, boolean simulate, CimManagedObject configurationPrototype) throws CimException {
    
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall(currentRequest.toString(), true, CLASS, "performUpdate");
    }

    // create temporary, commit and backup data sets
    createCommonPDS(true);

    // process the ports data set
    ivPortsDS.performUpdate(true);

    // if processing has not died we are still alive
    int rc = super.performUpdate(currentRequest, simulate, configurationPrototype);
    // The super class update runs only after the common and ports data sets are prepared. A
    // non-zero code is returned without setting return info.
    if (rc != 0) {
      return rc;
    }

    // signal set-up is done
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall("CompletionCode 0", false, CLASS, "performUpdate");
    }
    // 9 is the value endRequestList tests to chain the commit request onto this request.
    currentRequest.setReturnInfo(9, 0, 0, 0, "TASK SUCCESSFULLY COMPLETED");
    return 0;
  }

  /**
   * Simulate Perform Update Method which is invoked to simulate the update of
   * the Supporting Resources. If no errors are encountered, zero is returned.
   * This implementation simulates the creation of the common data sets and the
   * update of the ports data set and calls the simulation of the super class.
   */
  public int simulatePerformUpdate(CimRequest currentRequest, boolean simulate, CimManagedObject configurationPrototype)
          throws CimException {
  
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall(currentRequest.toString(), true, CLASS, "simulatePerformUpdate");
    }

	// simulate creation of temporary, commit and backup data sets
    createCommonPDS(false);

    // simulate the ports data set
    ivPortsDS.performUpdate(false);

    // if that fine we are still alive
    int rc = super.simulatePerformUpdate(currentRequest, simulate, configurationPrototype);
    if (rc != 0) {
      return rc;
    }

    // signal simulation is done
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall("CompletionCode 0", false, CLASS, "simulatePerformUpdate");
    }
    // 6 is the value endRequestList tests to log the simulated commit.
    currentRequest.setReturnInfo(6, 0, 0, 0, "TASK SUCCESSFULLY COMPLETED");
    return 0;
  }

  /**
   * Check Undo Update Method which is invoked to check if the undo of the
   * updates can be applied properly. If no errors are encountered, zero is
   * returned. This implementation checks the common data sets and the ports
   * data set.
   */
  public int checkUndoUpdate(CimRequest currentRequest) throws CimException {

    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall(currentRequest.toString(), true, CLASS, "checkUndoUpdate");
    }

    // check the common data sets and the ports data set
    checkCommonPDS();
    // An undo is checked with the same ports checks as a perform update.
    ivPortsDS.checkPerformUpdate();

    // return done if all roads are clear
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall("CompletionCode 0", false, CLASS, "checkUndoUpdate");
    }
    currentRequest.setReturnInfo(4, 0, 0, 0, "TASK SUCCESSFULLY COMPLETED");
    return 0;
  }

  /**
   * Undo Update Method which is invoked to undo the updates of the Supporting
   * Resources. If no errors are encountered, zero is returned. This
   * implementation calls the undo update of the super class.
   */
  public int undoUpdate(CimRequest currentRequest) throws CimException {

    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall(currentRequest.toString(), true, CLASS, "undoUpdate");
    }

    // if that fine we are still alive
    int rc = super.undoUpdate(currentRequest);
    if (rc != 0) {
      return rc;
    }

    // done
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall("CompletionCode 0", false, CLASS, "undoUpdate");
    }
    // 10 is the value endRequestList tests to chain the undo commit request.
    currentRequest.setReturnInfo(10, 0, 0, 0,
        "TASK SUCCESSFULLY COMPLETED");
    return 0;
  }

  /**
   * Simulate Undo Update Method which is invoked to simulate the undo of the
   * updates for the Supporting Resources. If no errors are encountered, zero
   * is returned. This implementation calls the simulate undo update of the
   * super class.
   */
  public int simulateUndoUpdate(CimRequest currentRequest) throws CimException {

    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall(currentRequest.toString(), true, CLASS, "simulateUndoUpdate");
    }

    // if that fine we are still alive
    int rc = super.simulateUndoUpdate(currentRequest);
    if (rc != 0) {
      return rc;
    }

    // done
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall("CompletionCode 0", false, CLASS, "simulateUndoUpdate");
    }
    currentRequest.setReturnInfo(8, 0, 0, 0,
        "TASK SUCCESSFULLY COMPLETED");
    return 0;
  }

  /**
   * Check Commit Update Method which is invoked to verify whether the updates
   * of the supporting resources for the current request can be committed. If
   * no errors are encountered, zero is returned.
   */
  public int checkCommitUpdate(CimRequest currentRequest) throws CimException {

    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall(currentRequest.toString(), true, CLASS, "checkCommitUpdate");
    }

    // check common data sets first
    checkCommonPDS();

    // check if we are going to do an Undo
    String caller = getCallerService(currentRequest.getRequestDN());
    String name = currentRequest.getRequestedSupportName();
    // The undo commit checks only the profile; every other commit checks both the ports and the
    // profile data.
    if (caller != null && caller.equals(TCPIP_SERVICE_NAME) && name.equals(TCPIP_REQUESTED_SUPPORT_NAME_UNDO_UPDATE)) {

      // if we are doing an undo we need to check the information to perform the undo commit
      ivProfileDS.checkUndo();
    } else {

      // if we are doing a real update commit we need to check the information in the data sets
      ivPortsDS.checkCommitUpdate();
      ivProfileDS.checkUpdate();
    }

    // return done if all roads are clear
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall("CompletionCode 0", false, CLASS, "checkCommitUpdate");
    }
    currentRequest.setReturnInfo(18, 0, 0, 0,
        "TASK SUCCESSFULLY COMPLETED");
    return 0;
  }

  /**
   * Commit Update Method which is invoked to commit the updates of the
   * supporting resources for the current request. If no errors are
   * encountered, zero is returned.
   */
  public int commitUpdate(CimRequest currentRequest) throws CimException {

    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall(currentRequest.toString(), true, CLASS, "commitUpdate");
    }

    // commit update and save result
    commitUpdateInternal(currentRequest, true);

    // signal done to commit update was done
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall("CompletionCode 0", false, CLASS, "commitUpdate");
    }
    currentRequest.setReturnInfo(16, 0, 0, 0,
        "TASK SUCCESSFULLY COMPLETED");
    return 0;
  }

  /**
   * Simulate Commit Update Method which is invoked to simulate the commit of
   * the updates for the supporting resources. If no errors are encountered,
   * zero is returned.
   */
  public int simulateCommitUpdate(CimRequest currentRequest) throws CimException {

    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall(currentRequest.toString(), true, CLASS, "simulateCommitUpdate");
    }

    // simulate commit update
    commitUpdateInternal(currentRequest, false);

    // signal done to commit update was done
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall("CompletionCode 0", false, CLASS, "simulateCommitUpdate");
    }
    currentRequest.setReturnInfo(17, 0, 0, 0,
        "TASK SUCCESSFULLY COMPLETED");
    return 0;
  }

  /**
   * Set Backup Method which is invoked to set the backup state for the
   * supporting resource. If no errors are encountered, zero is returned. This
   * implementation backs up the ports data set.
   */
  public int setBackup() throws CimException {

    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall(null, true, CLASS, "setBackup");
    }

    // backup data sets
    ivPortsDS.setBackup();

    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall("CompletionCode 0", false, CLASS, "setBackup");
    }
    return 0;
  }

  /**
   * Restore Backup Method which is invoked to restore the backup state for the
   * supporting resources. If no errors are encountered, zero is returned. This
   * implementation restores the backup of the ports data set.
   */
  public int restoreBackup() throws CimException {

    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall(null, true, CLASS, "restoreBackup");
    }

    // restore backup data
    ivPortsDS.restoreBackup();

    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall("CompletionCode 0", false, CLASS, "restoreBackup");
    }
    return 0;
  }

  /**
   * Method which lets the supporter post process a request list. After a
   * perform update or undo update a commit request is chained as a child
   * request.
   * 
   * @param function
   *    The function which is executed
   * @param returnCode
   *    The return code set by the execution of the function
   */
  public void endRequestList(int function, int returnCode) throws CimException {

      if (CimExtendedTrace.cvTrcLvl) {
          CimResourceController.cvTrace.externalCall("function: " + function + " rc: " + returnCode, true, CLASS, "endRequestList");
      }

      CimMessage msg = null;
      CimRequest request = null;
      CimRequest newrequest = null;
      
      // The cases match the first return-info value of performUpdate (9), simulatePerformUpdate
      // (6), undoUpdate (10) and simulateUndoUpdate (8). Any other function, including the commit
      // codes 16 and 17, does nothing here, so a chained commit request never chains another one.
      switch (function) {
        
        case 9: {
            
        	// we need to convert this to a real commit update request
        	// we need the current request to add it as a child onto it
        	request = ivSupporterObject.getCurrentRequest();
          
        	// now create a new request which we will chain onto ourself
        	newrequest = new CimRequest(16, TCPIP_COMMIT_REQUEST_NAME, TCPIP_SERVICE_NAME, 
          		TCPIP_REQUESTED_SUPPORT_NAME_PERFORM_UPDATE, request.getMinSupportVersion(), null, request);
          
        	// we always set persistent configuration
        	newrequest.addRequestedServiceConfiguration(ivSupporterObject.getPersistentConfiguration());
          // The child uses function 16, the code commitUpdate reports, with TCPIP-REFRESH and
          // PERFORM_UPDATE. These are the names checkCommitUpdate and commitUpdateInternal test,
          // so this child takes their update branch.
          ivSupporterObject.addChildRequest(request, newrequest);

          // TRACE
          if (CimExtendedTrace.cvTrcLvl) {
              CimResourceController.cvTrace.information("Commit Update request created.", CLASS, "endRequestList");
          }

          // log message to inform user about what happened
          msg = cvMessageHandler.getCimMessage("ACY00055", null);
          cvSupporterLog.logMessage(msg);
			
          break;
        }
        
        // Simulations only log the same message as the real run; no child request is added.
        case 6: {

          // TRACE
          if (CimExtendedTrace.cvTrcLvl) {
              CimResourceController.cvTrace.information("Simulate action: Commit Update request created.", CLASS, "endRequestList");
          }

          // log message to inform user
          msg = cvMessageHandler.getCimMessage("ACY00055", null);
          cvSupporterLog.logMessage(msg);

          break;
        }

        case 10: {
    			
          // we need to convert this to an undo commit update request
          // on the TCPIP refresh request or else the last request
          request = getTCPIPorLastRequest();

          // now create a new request which we will chain onto ourself
          newrequest = new CimRequest(16, TCPIP_COMMIT_REQUEST_NAME, TCPIP_SERVICE_NAME, 
              TCPIP_REQUESTED_SUPPORT_NAME_UNDO_UPDATE, request.getMinSupportVersion(), null, request);

          // we always set persistent configuration
          newrequest.addRequestedServiceConfiguration(ivSupporterObject.getPersistentConfiguration());
          // UNDO_UPDATE together with TCPIP-REFRESH sends this child into the undo branch of
          // checkCommitUpdate and commitUpdateInternal.
          ivSupporterObject.addChildRequest(request, newrequest);

          // TRACE
          if (CimExtendedTrace.cvTrcLvl) {
              CimResourceController.cvTrace.information("Undo Update request created.", CLASS, "endRequestList");
          }

          // log message to inform user about what happened
          msg = cvMessageHandler.getCimMessage("ACY00055", null);
          cvSupporterLog.logMessage(msg);

          break;
        }
        
        case 8: {
            
          // TRACE
          if (CimExtendedTrace.cvTrcLvl) {
              CimResourceController.cvTrace.information("Simulate action: Undo Commit Update request created.", CLASS,
                      "endRequestList");
          }

          // log message to inform user
          msg = cvMessageHandler.getCimMessage("ACY00055", null);
          cvSupporterLog.logMessage(msg);

          break;
        }
        
        default: {
          
          // nothing to do
          break;
        }
      }

      if (CimExtendedTrace.cvTrcLvl) {
          CimResourceController.cvTrace.externalCall(null, false, CLASS, "endRequestList");
      }

      return;
  }
  
  /*
   *                     Commit Update Implementation
   */
  private int commitUpdateInternal(CimRequest currentRequest, boolean noSimulate)
          throws CimException {
  
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall("noSimulate: " + noSimulate, true, CLASS, "commitUpdateInternal");
    }

    // we must check the caller to see if we call the refresh commit or 
    // issue an undo commit
    String caller = getCallerService(currentRequest.getRequestDN());
    String name = currentRequest.getRequestedSupportName();

    // The undo branch is taken only for a commit that comes from TCPIP-REFRESH with UNDO_UPDATE.
    // Every other commit, including one from another service, takes the update branch.
    if (caller != null && caller.equals(TCPIP_SERVICE_NAME) && name.equals(TCPIP_REQUESTED_SUPPORT_NAME_UNDO_UPDATE)) {

      // if we are doing an undo we call the undo commit of the profile
      ivProfileDS.undoCommit(ivPortsDS, noSimulate);

      // A message is logged only when the original profile data set is disabled. The state of the
      // original ports data set picks ACY00046 or ACY00045, and both name the commit data set.
      if (ivProfileDS.isOriginalDSEnabled() == false) {
        if (ivPortsDS.isOriginalDSEnabled() == false) {
          // log message ACY00046 with the commit data set
          String[] parms = new String[1];
          parms[0] = ivPortsDS.getCommitDS().toString();
          CimMessage msg = cvMessageHandler.getCimMessage("ACY00046", parms);
          cvSupporterLog.logMessage(msg);
        } else {

          // log message ACY00045 with the commit data set
          String[] parms = new String[1];
          parms[0] = ivPortsDS.getCommitDS().toString();
          CimMessage msg = cvMessageHandler.getCimMessage("ACY00045", parms);
          cvSupporterLog.logMessage(msg);
        }
      }

      // clean up the common data sets
      deleteCommonPDS(noSimulate);
      
      // Only a real run changes the directory. History and public data are removed and COMMITED is
      // cleared and saved before refresh runs. Refresh therefore sees the uncommitted state, runs
      // checkRefresh again and rebuilds data only when the original ports data set is enabled.
      if (noSimulate == true) {
        
        // delete Request History before running refresh
        deleteHistory();
        
        // delete Immediate Data before running refresh
        deleteRefresh();
        
        // indicate we have not committed the update
        ivDirData.setBoolean(COMMITED, false); 
        saveDirectoryData();
        
        // run the refresh
        refresh();
      }

    } else {

      // if we are doing a real update commit we need to call the commit
      // and only do that if the update has been done
      boolean updated = ivDirData.getBoolean(UPDATED);
      // Without a prior perform update nothing is committed or refreshed, and zero is still
      // returned.
      if (updated == true) {

        // commit what we have
        ivPortsDS.commitUpdate(noSimulate);
        ivProfileDS.commitUpdate(ivPortsDS, noSimulate);

        // Same message rule as the undo branch, using ACY00044 or ACY00043.
        if (ivProfileDS.isOriginalDSEnabled() == false) {
          if (ivPortsDS.isOriginalDSEnabled() == false) {
            // log message ACY00044 with the commit data set
            String[] parms = new String[1];
            parms[0] = ivPortsDS.getCommitDS().toString();
            CimMessage msg = cvMessageHandler.getCimMessage("ACY00044", parms);
            cvSupporterLog.logMessage(msg);
          } else {

            // log message ACY00043 with the commit data set
            String[] parms = new String[1];
            parms[0] = ivPortsDS.getCommitDS().toString();
            CimMessage msg = cvMessageHandler.getCimMessage("ACY00043", parms);
            cvSupporterLog.logMessage(msg);
          }
        }

        // signal we have committed the update successfully
        if (noSimulate == true) {
          // COMMITED is saved before refresh, so refresh skips checkRefresh and always runs the
          // super class refresh.
          if (ivDirData.getBoolean(COMMITED) == false) {
            ivDirData.setBoolean(COMMITED, true); 
            saveDirectoryData();
          }

          // refresh is the last action after commit
          refresh();
        }
      }
    }

    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall("CompletionCode 0", false, CLASS, "commitUpdateInternal");
    }
    return 0;
  }

  /*
   *           Directory Data Implementation
   */
  private void loadDirectoryData() throws CimException {

    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall(null, true, CLASS, "loadDirectoryData");
    }
      
    // read the data only once
    if (ivDirData == null) {

      // read Directory Data from private data in directory
      CimDirectoryData dirData = new CimDirectoryData();
      String objectDN = ivSupporterObject.getPersistentConfiguration();
      if (CimExtendedTrace.cvTrcLvl) {
          CimResourceController.cvTrace.information("persistent configuration DN = " + objectDN, CLASS, "loadDirectoryData");
      }
      // Private data that cannot be read is fatal: ACY00066 is thrown and init stops before any
      // data set object exists.
      boolean rc = dirData.readFromDirectory(ivSupporterObject.getDirectoryAccess(), objectDN, "CimPrivateData");
      if (CimExtendedTrace.cvTrcLvl) {
          CimResourceController.cvTrace.information("read private data worked = " + rc, CLASS, "loadDirectoryData");
      }

      // see if we have data
      if (rc == false) {
        
        // if we do not have data at this time flag an error
        CimMessage msg = cvMessageHandler.getCimMessage("ACY00066", null);
        throw new CimException(msg);
      }

      if (CimExtendedTrace.cvTrcLvl) {
          if (CimExtendedTrace.cvTrcLvl) {
              CimResourceController.cvTrace.ldapAccess(objectDN, "Finished reading LDAP private data", "\r\n" + dirData.toString(), CLASS,
                      "loadDirectoryData");
          }
      }
      
      // keep the data read
      ivDirData = dirData;
    }

    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall(null, false, CLASS, "loadDirectoryData");
    }

    return;
  }

  private void saveDirectoryData() throws CimException {
      
      if (CimExtendedTrace.cvTrcLvl) {
          CimResourceController.cvTrace.externalCall(null, true, CLASS, "saveDirectoryData");
      }
      
      // Nothing is written before the private data has been loaded.
      if (ivDirData != null) {
          
          // write the data to the directory
          String objectDN = ivSupporterObject.getPersistentConfiguration();
          if (CimExtendedTrace.cvTrcLvl) {
              CimResourceController.cvTrace.information("persistent configuration DN = " + objectDN, CLASS, "saveDirectoryData");
          }
          ivDirData.writeToDirectory(ivSupporterObject.getDirectoryAccess(), objectDN, "CimPrivateData");
          if (CimExtendedTrace.cvTrcLvl) {
              CimResourceController.cvTrace.information("write private data worked fine.", CLASS, "saveDirectoryData");
          }
          
          if (CimExtendedTrace.cvTrcLvl) {
              if (CimExtendedTrace.cvTrcLvl) {
                  CimResourceController.cvTrace.ldapAccess(objectDN, "Finished writing LDAP private data",
                          "\r\n" + ivDirData.toString(), CLASS, "saveDirectoryData");
              }
          }
      }   
      
      if (CimExtendedTrace.cvTrcLvl) {
          CimResourceController.cvTrace.externalCall(null, false, CLASS, "saveDirectoryData");
      }
      
      return;
  }

  
  /**
   *                     Common Refresh Implementation
   */
  private CimParserAccess getParserAccess(CimManagedObject managedObjectPrototype) throws CimException {

    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall("CimManagedObject " + managedObjectPrototype, true, CLASS, "getParserAccess");
    }
	
    // initialize variables
    CimParserAccess parserAccess = null;
    TcpipDSInfo dsInfo = null;
    TcpipDSAccess dsAccess = null;

    // get the function
    int function = ivSupporterObject.getFunction();
    
    // perform switch on name
    String globalName = managedObjectPrototype.getGlobalName();
    // Only PortReservations has a parser; any other global name ends in ACY00067. The data set
    // read depends on the current function, so the same object can be read from different data
    // sets.
    if (globalName.equals("PortReservations") == true) {
    	
		// create the data access connection to the data set
		dsInfo = ivPortsDS.getCurrentDS(function);
		dsAccess = new TcpipDSAccess(dsInfo);
        if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.information("Data access created", CLASS, "getParserAccess");
        }
        
		// create the parser access
		parserAccess = new CimParserAccess(managedObjectPrototype.getGlobalName(), ivSchema, dsAccess, ivSupporterObject);
        if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.information("Parser access created", CLASS, "getParserAccess");
        }
    } else {

      // log warning
      if (CimExtendedTrace.cvTrcLvl) {
          CimResourceController.cvTrace.information(
              "Error: Global Name not valid: " + globalName, CLASS,
              "getParserAccess");
      }

      // raise error with the invalid name
      String[] parms = new String[1];
      parms[0] = globalName;
      CimMessage msg = cvMessageHandler.getCimMessage(
          "ACY00067", parms);
      throw new CimException(msg);
    }

    // return the value and done
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall("parserAccess " + parserAccess, false, CLASS, "getParserAccess");
    }
    return parserAccess;
  }

  private void checkCommonPDS() throws CimException {

    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall(null, true, CLASS, "checkCommonPDS");
    }

    // get the common data sets
    TcpipDSInfo tempDS = ivPortsDS.getTempDS();
    TcpipDSInfo commitDS = ivPortsDS.getCommitDS();
    TcpipDSInfo backupDS = ivPortsDS.getBackupDS();

    // check the data sets only if an update has been done
    boolean updated = ivDirData.getBoolean(UPDATED);
    // The common data sets exist only after a real perform update, so they are checked only once
    // UPDATED is set.
    if (updated == true) {

      // check the temporary, commit and backup data sets
      TcpipDSUtilities.checkPDS(tempDS);
      TcpipDSUtilities.checkPDS(commitDS);
      TcpipDSUtilities.checkPDS(backupDS);
    }

    // done
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall(null, false, CLASS, "checkCommonPDS");
    }
    return;
  }

  private void createCommonPDS(boolean noSimulate) throws CimException {

    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall("noSimulate: " + noSimulate, true, CLASS, "createCommonPDS");
    }

    // get the common data sets
    TcpipDSInfo tempDS = ivPortsDS.getTempDS();
    TcpipDSInfo commitDS = ivPortsDS.getCommitDS();
    TcpipDSInfo backupDS = ivPortsDS.getBackupDS();
    String volser = ivPortsDS.getCommonVolser();

    // create the temporary, commit and backup data sets if no update was done
    boolean updated = ivDirData.getBoolean(UPDATED);
    // UPDATED keeps the data sets from being created twice. Once a real run has created them and
    // saved the flag, later perform updates reuse them. A simulation leaves the flag as it was.
    if (updated == false) {
      TcpipDSUtilities.createPDS(tempDS, volser, noSimulate);
      TcpipDSUtilities.createPDS(commitDS, volser, noSimulate);
      TcpipDSUtilities.createPDS(backupDS, volser, noSimulate);
      
      // note that we have performed an update
      if (noSimulate == true) {
        ivDirData.setBoolean(UPDATED, true); 
        saveDirectoryData();
      }
    }

    // done
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall(null, false, CLASS, "createCommonPDS");
    }
    return;
  }

  private void deleteCommonPDS(boolean noSimulate) throws CimException {

    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall("noSimulate: " + noSimulate, true, CLASS, "deleteCommonPDS");
    }

    // get the common data sets
    TcpipDSInfo tempDS = ivPortsDS.getTempDS();
    TcpipDSInfo commitDS = ivPortsDS.getCommitDS();

    // delete the temporary data set
    TcpipDSUtilities.deletePDS(tempDS, noSimulate);

    // check the commit data set before deleting it
    try {
      // Only the temporary and commit data sets are removed here; the backup data set stays. The
      // commit data set is deleted only if checkDsn accepts it. Any exception from the check or
      // the delete is logged as ACY00054 with the data set name and not rethrown, so the undo
      // commit goes on.
      TcpipDSUtilities.checkDsn(commitDS);
      TcpipDSUtilities.deletePDS(commitDS, noSimulate);
    } catch (Exception ex) {

      // trace
      if (CimExtendedTrace.cvTrcLvl) {
          CimResourceController.cvTrace.information(
                  "PDS does not contain required member: " + commitDS, CLASS, "deleteCommonPDS");
      }

      // log message with the commit data set
      String[] parms = new String[1];
      parms[0] = commitDS.toString();

      CimMessage msg = cvMessageHandler.getCimMessage("ACY00054", parms);
      cvSupporterLog.logMessage(msg);
    }

    // note that the update has been removed
    if (noSimulate == true) {
      // UPDATED is cleared even when the commit data set was kept, so the next perform update
      // creates the common data sets again.
      ivDirData.setBoolean(UPDATED, false);
      saveDirectoryData();
    }

    // done
    if (CimExtendedTrace.cvTrcLvl) {
        CimResourceController.cvTrace.externalCall(null, false, CLASS, "deleteCommonPDS");
    }
    return;
  }

  private String getCallerService(String requestDN) throws CimException {
      
      // Returns the text between the first '=' and the first ',' that follow a case-insensitive
      // match of serviceName. For example, ibm-msysServiceName=TCPIP-REFRESH,ou=x gives
      // TCPIP-REFRESH. The result is null when the tag, the '=' or a following ',' is missing, so
      // a service that is the last part of the DN yields null. The value keeps its case and any
      // blanks around it.
      if (CimExtendedTrace.cvTrcLvl) {
          CimResourceController.cvTrace.externalCall("requestDN: " + requestDN, true, CLASS, "getCallerService");
      }
        
      String service = null;
      
      // find the service name in the request DN
      String tag = "serviceName";
      int loc1 = requestDN.toLowerCase().indexOf(tag.toLowerCase());
      if (loc1 != -1) {
        
        int loc2 = requestDN.indexOf("=", loc1);
        int loc3 = requestDN.indexOf(",", loc1);
        if (loc2 != -1 && loc3 != -1) {
          service = requestDN.substring(loc2+1, loc3);
        }
      }

      // trace what we got and done
      if (CimExtendedTrace.cvTrcLvl) {
          CimResourceController.cvTrace.externalCall("service: " + service, false, CLASS, "getCallerService");
      }
      return service;
  }

  private void deleteHistory() throws CimException {
      
      if (CimExtendedTrace.cvTrcLvl) {
          CimResourceController.cvTrace.externalCall(null, true, CLASS, "deleteHistory");
      }

      // construct objectDN and delete object
      String objectDN = ivSupporterObject.getPersistentConfiguration();
      CimDirectoryAccess da = ivSupporterObject.getDirectoryAccess();
      String fulldl = "ibm-msysPropertyName=CimHistory," + objectDN;
      try {
    	  // A failed removal, for example when no history entry exists, is ignored.
    	  da.removeObject(fulldl, 2);
	  } catch (Exception ex) {
		  // nothing to do
	  }
    
      // done
      if (CimExtendedTrace.cvTrcLvl) {
          CimResourceController.cvTrace.externalCall(null, false, CLASS, "deleteHistory");
      }
      
      return;
  }

  private void deleteRefresh() throws CimException {
      
      if (CimExtendedTrace.cvTrcLvl) {
          CimResourceController.cvTrace.externalCall(null, true, CLASS, "deleteRefresh");
      }
  
      // construct objectDN and delete object
      String objectDN = ivSupporterObject.getPersistentConfiguration();
      CimDirectoryAccess da = ivSupporterObject.getDirectoryAccess();
      String fulldl = "ibm-msysPropertyName=CimPublicData," + objectDN;
      try {
    	  // A failed removal, for example when no public data exists, is ignored.
    	  da.removeObject(fulldl, 2);
    	  
      } catch (Exception ex) {
    	  // nothing to do
      }
    
      // done
      if (CimExtendedTrace.cvTrcLvl) {
          CimResourceController.cvTrace.externalCall(null, false, CLASS, "deleteRefresh");
      }
      
      return;
  }

  private String getTcpipBaseDsn()
  	 throws CimException
  {

	if (CimExtendedTrace.cvTrcLvl) {
		CimResourceController.cvTrace.externalCall(null, true, CLASS, "getTcpipBaseDsn");
	}

	// build the wanted Data Set name
	String sysplexName = getUniqueSysplexName();
	String imageName = getUniqueImageName();
	// Example: HLQ SYS1, sysplex PLEX1, IEASYS suffix 00 and instance id A give
	// SYS1.MSYS.PLEX1.00IA.
	String newDSN = ivDirData.getString(MSYSHLQ) +
		"." + sysplexName + "." + imageName;

	// return the Data Set name
	if (CimExtendedTrace.cvTrcLvl) {
		CimResourceController.cvTrace.externalCall("newDSN: " + newDSN, false, CLASS, "getTcpipBaseDsn");
	}

	// done
	return newDSN;
  }
  
  private String getUniqueSysplexName() throws CimException {

	  if (CimExtendedTrace.cvTrcLvl) {
		  CimResourceController.cvTrace.externalCall(null, true, CLASS, "getUniqueSysplexName");
	  }

	  // set defaults
	  String qualifier = "MSYS";
	  // The sysplex name must not be null or empty, because its first character is read next.
	  String sysplexName = ivSupporterObject.getSysplexName();

	  // in case the Sysplex name starts with a number prepend an alpha to
	  // make the qualifier valid; a name of full length gives its first
	  // character to the first qualifier
	  char ch = sysplexName.charAt(0);
	  // A data set qualifier must start with a letter and hold at most eight characters, so a
	  // sysplex name that begins with a digit gets an M in front. A shorter name just grows by
	  // one: 1PLEX becomes MSYS.M1PLEX. An eight-character name would grow to nine, so its first
	  // character moves onto the fixed qualifier instead: 12345678 becomes MSYS1.M2345678.
	  if (ch >= '0' && ch <= '9') {
		  if (sysplexName.length() < 8) {
			  sysplexName = "M" + sysplexName;
		  } else {
			  qualifier = qualifier + sysplexName.substring(0, 1);
			  sysplexName = "M" + sysplexName.substring(1);
		  }
	  }  
	  sysplexName = qualifier + "." + sysplexName;

	  // trace what we got and done
	  if (CimExtendedTrace.cvTrcLvl) {
		  CimResourceController.cvTrace.externalCall("sysplexName: " + sysplexName, false, CLASS, "getUniqueSysplexName");
	  }
	  return sysplexName;
  }

  private String getUniqueImageName() throws CimException {
      
      if (CimExtendedTrace.cvTrcLvl) {
          CimResourceController.cvTrace.externalCall(null, true, CLASS, "getUniqueImageName");
      }

      // set defaults
      String prefix = null;
      String suffix = null;

      // actually try to get the properties
      IeaParmlibLDAPAccess legacyParmlib = new IeaParmlibLDAPAccess(ivSupporterObject);
      prefix = legacyParmlib.getImageProperty("IEASYSSuffix");
      suffix = ivSupporterObject.getSupporterInstanceId();
      String imageName = prefix + "I" + suffix;
      
      // trace what we got and done
      if (CimExtendedTrace.cvTrcLvl) {
          CimResourceController.cvTrace.externalCall("imageName: " + imageName, false, CLASS, "getUniqueImageName");
      }
      return imageName;
  }

  private CimRequest getTCPIPorLastRequest() throws CimException {
      
      if (CimExtendedTrace.cvTrcLvl) {
          CimResourceController.cvTrace.externalCall(null, true, CLASS, "getTCPIPorLastRequest");
      }

      // walk all requests and stop at the TCPIP refresh request,
      // otherwise the last request is returned
      CimRequest request = null;
      CimRequest returnRequest = null;
      String service = null;
      // Requests are walked with the supporter's own cursor. The first whose DN names
      // TCPIP-REFRESH is returned; otherwise the last one seen is returned, or null when there are
      // none.
      for (request = ivSupporterObject.getFirstRequest(); request != null; request = ivSupporterObject.getNextRequest()) {
        
        returnRequest = request;

          // see if we have the right name
        service = getCallerService(request.getRequestDN());
        if (service != null && service.equals(TCPIP_SERVICE_NAME)) {
          break;
        }
      }
      
      // trace what we got and done
      if (CimExtendedTrace.cvTrcLvl) {
          CimResourceController.cvTrace.externalCall("return request from service: " + service, false, CLASS, "getTCPIPorLastRequest");
      }
      return returnRequest;
  }
}
