/*
 * Runs one bind function for a target image: it builds a supporter object for each persistent
 * configuration of each supporting service the policy lists, drives these objects through check
 * and perform passes, and records the outcome as directory statuses. process() is the entry point.
 * It first calls createSupporterObjectsAndInstantiateOrEvaluate, which fills ivSupporterVector and
 * ivDeltaUndoSupporterVector and may already invoke instantiation. It then filters the vector,
 * sizes the progress indicator and runs processUnbind and processBindOrCommitOrActivate in a fixed
 * check-then-perform order. Every supporter call goes through invoke, which records failing codes
 * in completionCodeAll, while statuses of services the user cannot run are gathered into
 * ivHeaviestNonUserStatus and merged into the final status. The name and caption getters read the
 * vectors left behind by process and cache their results.
 */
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
 * Executes the bind functions (BIND, COMMIT, ACTIVATE, UNBIND) of a
 * bindConfiguration for a target image by means of supporter objects.
 */
public class CimBindMgr extends CimFunctionExecutionMgr {

  /**
   * Constant containing CopyRight information.
   */
  static final String
      cvCopyRight =
          "\nLicensed Materials - Property of Example Corp\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";

  /**
   * Passed as the class name to every trace call in this class, so the trace output identifies
   * this manager.
   */
  static final String cvClassName = "CimBindMgr";

  /**
   * Constructor.
   * 
   * @param drivingImageDN
   *            of the driving image
   * @param targetImageDN
   *            of the image whose Active Deployment is affected
   * @param bindConfiguration
   *            to be processed
   * @param function
   *            bind function to be executed
   * @param locale
   *            copied in and used for multi-language support
   * @param traceFile
   *            copied in and used for tracing.
   * @param DirMgr
   *            object
   * @param bsUtil
   *            object of parent thread
   * @param logFile
   *            object of parent thread
   * @param progressInd
   *            object of parent thread
   * @throws CimException
   *             when the superclass could not be initialized
   */
  protected CimBindMgr(String drivingImageDN, String targetImageDN, String bindConfiguration, int function, Locale locale,
                       CimExtendedTrace traceFile, CimBSDirectoryMgr DirMgr, CimBSUtilities bsUtil, CimLogFile logFile,
                       CimProgressMgr progressInd)
      throws CimException {
    // Every argument except progressInd goes to the superclass; ivTrace, ivBSPolicy, ivDirMgr and
    // the other iv fields used below are inherited and are read right after this call.
    super(drivingImageDN, targetImageDN, bindConfiguration, function, locale, traceFile, DirMgr, bsUtil, logFile);
    // The superclass does not receive the progress manager, so it is kept here; process and the
    // helper methods send notifications and reduce the service count through it.
    ivProgressIndicator = progressInd;
    // The entry trace is written only after super returns, because ivTrace is not usable before
    // then.
    ivTrace.internalCall("same as for CimFunctionExecutionMgr constructor", true, cvClassName, "<init>");
    // The simulate policy is read once and stored. Every later choice between a real and a
    // simulated function code reads this field, for example 9 against 6 for perform and 10 against
    // 8 for unbind.
    ivSimulate = ivBSPolicy.getSimulatePolicy();
    ivTrace.internalCall("void", false, cvClassName, "<init>");
  }

  /**
   * Is responsible for processing the target image. The essence of the method
   * is the creation of a {@link CimSupporterObject} object for each
   * supportingService used in a bindConfiguration and the calling of the
   * respective
   * {@link #executeSupporterFunction(CimSupporterObject) executeSupporterFunction()}
   * method, depending on the supporterType of the supportingService for each
   * one of the created supporterObjects.
   * 
   * @return int completionCode from an invoked supporterCard.
   * @exception Throwable
   *                any exception raised during processing is traced and rethrown
   */
  protected int process()
      throws Throwable {
    // A value of 0 means success. Throughout this class 4 is also treated as non-failing, because
    // every failure test reads "!= 0 && != 4".
    int completionCode = 0;
    // Keeps the caught throwable so that the finally block can still map the completion code and
    // write directory statuses before the throwable is rethrown.
    Throwable e1 = null;

    try {
      ivTrace.internalCall("none", true, cvClassName, "process");

      // This step must come first: it builds both supporter vectors, may invoke instantiation, and
      // for function 11 replaces ivBindConfiguration. A non-zero result skips the passes below,
      // but the finally block still records a status.
      completionCode = createSupporterObjectsAndInstantiateOrEvaluate();

      // Drops supporter objects that have nothing to do before progress steps are counted, so
      // removed services never take part in the total.
      filterSupporterVector(ivSupporterVector, ivFunction, ivSimulate);

      // The total is the delta-undo steps plus the supporter steps plus one. For example, function
      // 9 with one instantiate-only service and no requests (1 step), one ordinary service (2
      // steps) and an empty delta-undo vector gives 1 + 2 + 1 = 4.
      setNumberOfServicesForProgressIndicator();

      String[] fillIns = null;
      // The preparing message takes no inserts, so a null fill-in array is passed.
      CimMessage msgPreparing = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0593", fillIns);
      ivProgressIndicator.sendProgressNotificationByTaskscheduler(msgPreparing.getText(false));

      // The passes run only when evaluation returned 0. A 4 from the ACTIVATE lookup, which means
      // no bindConfiguration was found, also skips them.
      if (completionCode == 0) {
        // Functions 9, 11, 16 and 2 are routed through processBindOrCommitOrActivate. Function 10
        // uses processUnbind for both its check and its perform pass. Any other function runs no
        // pass here.
        if (ivFunction == 9 || ivFunction == 11 || ivFunction == 16 || ivFunction == 2) {
          // delta-undo processing (if supporterVector not empty) and
          // install processing
          if ((ivFunction == 2 || ivFunction == 9) && ivDeltaUndoSupporterVector != null
              && ivDeltaUndoSupporterVector.size() > 0) {
            // The order is check delta-undo, check bind, perform delta-undo, perform bind, and any
            // non-zero result stops every later step. A failing check therefore means nothing is
            // performed. Delta-undo runs only for functions 2 and 9 and only when that vector
            // holds objects.
            completionCode = processUnbind(SUBTASK_CHECK_DELTA_UNDO);
          }
          // if no error in check processing do perform processing
          if (completionCode == 0) {
            // Returns 0 without invoking anything when the CheckUpdateOn policy is off.
            completionCode = processBindOrCommitOrActivate(SUBTASK_CHECK);
            if (completionCode == 0) {
              if ((ivFunction == 2 || ivFunction == 9) && ivDeltaUndoSupporterVector != null
                  && ivDeltaUndoSupporterVector.size() > 0) {
                // The delta-undo perform is done before the bind perform, mirroring the order of
                // the two checks above.
                completionCode = processUnbind(SUBTASK_PERFORM_DELTA_UNDO);
              }
              if (completionCode == 0) {
                completionCode = processBindOrCommitOrActivate(SUBTASK_PERFORM);
              }
            }
          }
        } else if (ivFunction == 10) // Unbind
        {
          // Unbind checks all supporter objects before it performs any of them, so a failing check
          // leaves every service untouched.
          completionCode = processUnbind(SUBTASK_CHECK);
          if (completionCode == 0) {
            completionCode = processUnbind(SUBTASK_PERFORM);
          }
        }
      }

      // This exit trace is reached only on the normal path. On an exception the trace is written
      // by traceException in the finally block.
      ivTrace.internalCall("completionCode:" + completionCode, false, cvClassName, "process");
    } catch(CimException cim) {
      // Any exception counts as a failure. It is caught here rather than left to propagate, so
      // that the finally block can map the code and set statuses before rethrowing.
      completionCode = 1;
      e1 = cim;
    } catch (Throwable t) {
      completionCode = 1;
      e1 = t;
    } finally {
      // map failing completion codes depending on the function
      if (completionCode != 0 && completionCode != 4) {
        switch (ivFunction) {
          case 3:
          case 4:
          case 5:
          case 18:
              completionCode = 2;
            break;
          default:
            completionCode = 1;
            break;
        }
      }

      String dNOfImageWithBCPtr = null;
      // In cross-scope mode the image that holds the bindConfiguration pointer is derived from the
      // configuration target. Otherwise it is the target image itself. The remove and add calls
      // below act on this DN.
      if (ivBSPolicy.isCrossScopeModeSet() == true) 
        dNOfImageWithBCPtr = ivBSUtil.getConfigurationTargetDN(ivBindConfiguration, ivTargetImageDN);
      else
        dNOfImageWithBCPtr = ivTargetImageDN;
      
      // Functions 11 and 16 set no bindConfiguration status and use the else branch. All other
      // functions compute a status, may store it and may update the image pointer.
      if (ivFunction != 11 && ivFunction != 16) {
        // func is the code given to getRequestStatus. In simulate mode 2 and 9 become 6 and 10
        // becomes 8. In real mode 2 is treated as 9. Any other function is passed unchanged.
        int func = ivFunction;
        if (ivSimulate) {
          switch (ivFunction) {
            case 2:
            case 9:
              func = 6;
              break;
            case 10:
              func = 8;
              break;
            default:
              break;
          }
        } else if (ivFunction == 2) {
          func = 9;
        }

        // The status is built in steps: a request status from func and the completion code, then
        // mapInstantiateStatus, then a merge with the heaviest status of all requests of the
        // bindConfiguration.
        int status = ivBSUtil.getRequestStatus(func, completionCode);
        // Only four instantiate statuses are translated. For example, 37 becomes 4, which for a
        // non-unbind function later triggers the pointer replacement below.
        status = mapInstantiateStatus(status);
        status = ivBSUtil.getHeavierStatus(ivFunction, status, getHeaviestStatusOfAllRequests());
        ivTrace.information("status:" + status, cvClassName, "process");
        ivTrace.information("ivAtLeastOneInstantiatedServiceWithoutUpdate:" + ivAtLeastOneInstantiatedServiceWithoutUpdate,
            cvClassName, "process");

        // The non-user status takes part only when evaluation set it. Otherwise the status is
        // merged with itself, which still sends it through the simulate-aware overload of
        // getHeavierStatus.
        if (ivHeaviestNonUserStatusSet) {
          status = ivBSUtil.getHeavierStatus(ivFunction, ivSimulate, status, ivHeaviestNonUserStatus);
        } else {
          status = ivBSUtil.getHeavierStatus(ivFunction, ivSimulate, status, status);
        }

        // The status is written only in real mode, and then for any function except 10, or for
        // function 10 when it failed or produced status 5. For example, a successful unbind with
        // status 4 leaves the stored status as it was.
        if (!ivSimulate && (ivFunction != 10 || completionCode != 0 && completionCode != 4 || status == 5)) {
          ivDirMgr.setBindConfigurationStatus(ivBindConfiguration, status);
          ivTrace.information("bind configuration status set to : " + status, cvClassName, "process");
        } else {
          ivTrace.information("Because simulate-mode is ON bind configuration status NOT set to : " + status,
              cvClassName, "process");
        }

        // In real mode, status 4 for a non-unbind function or status 5 for unbind removes the
        // bindConfiguration from the pointer image and adds it back. The trace calls this pair a
        // replacement.
        if (!ivSimulate && (status == 4 && ivFunction != 10 || status == 5 && ivFunction == 10)) {
          ivDirMgr.removeBindConfigurationFromImage(dNOfImageWithBCPtr, ivBindConfiguration, false);
          ivTrace.information("removeBindConfigurationFromImage: " + dNOfImageWithBCPtr + " " + ivBindConfiguration,
              cvClassName, "process");
          ivDirMgr.addBindConfigurationInImage(dNOfImageWithBCPtr, ivBindConfiguration);
          ivTrace.information("replaceBindConfigurationFromImage: " + dNOfImageWithBCPtr + " " + ivBindConfiguration,
              cvClassName, "process");
        }

        // After status 5, which the trace calls a final UNBIND, the pointer is removed. It is
        // added back only if something remains: an instantiated service without update outside
        // cross-scope mode, or remaining commit requests.
        if (status == 5 && !ivSimulate) {
          ivDirMgr.removeBindConfigurationFromImage(dNOfImageWithBCPtr, ivBindConfiguration, false);
          ivTrace.information("Removing bindConfiguration from bindCfgPtr after successfull final UNBIND in: "
              + dNOfImageWithBCPtr + " - " + ivBindConfiguration, cvClassName, "process");
          if (ivAtLeastOneInstantiatedServiceWithoutUpdate && !ivBSPolicy.isCrossScopeModeSet()) {
            ivDirMgr.addBindConfigurationInImage(dNOfImageWithBCPtr, ivBindConfiguration);
            ivTrace.information("Updating bindConfiguration in bindCfgPtr after successfull UNBIND with remaining INSTANTIATE-COMMIT in: "
                + dNOfImageWithBCPtr + " - " + ivBindConfiguration, cvClassName, "process");
          } else {
            // Per its trace, this query looks for commit requests still left in the
            // bindConfiguration. Any result at all keeps the bindConfiguration on the image.
            CimRequest[] actRequests = ivDirMgr.getCimRequestsFromBindConfiguration(ivBindConfiguration, "*", 1, 16, "*");
            if (actRequests.length != 0) {
              ivDirMgr.addBindConfigurationInImage(dNOfImageWithBCPtr, ivBindConfiguration);
              ivTrace.information("Updating bindConfiguration in bindCfgPtr after successfull UNBIND with remaining COMMIT-requests in: "
                  + dNOfImageWithBCPtr + " - " + ivBindConfiguration, cvClassName, "process");
            }
          }
        }

        // Reset once it has been used here. createSupporterObjectsAndInstantiateOrEvaluate is the
        // only method in this class that sets it to true.
        ivAtLeastOneInstantiatedServiceWithoutUpdate = false;
        ivTrace.information("ivAtLeastOnInstantiatedServiceWithoutUpdate set to false!", cvClassName, "process");
      } else {
        // For functions 11 and 16 no bindConfiguration status is stored. A simulated 16 is
        // evaluated as 17, and any other function is evaluated as itself.
        int func;
        if(ivFunction == 16 && ivSimulate)
          func = 17;
        else if(ivFunction == 2) 
          func = 9;
        else
          func = ivFunction;

        int status = ivBSUtil.getRequestStatus(func, completionCode);

        // Applies only in undo-commit mode. If the commit produced status 24, no remaining
        // instantiation was found and the stored status is still 5, the bindConfiguration is
        // removed from the pointer image with the true flag.
        if (status == 24 && ivUndoCommitSet && !ivUndoCommitFoundInstantiation) {
          int oldStatus = ivDirMgr.getBindConfigurationStatus(ivBindConfiguration);
          if (oldStatus == 5) {
            ivDirMgr.removeBindConfigurationFromImage(dNOfImageWithBCPtr, ivBindConfiguration, true);
          }
        }

        // Only a real function 16 reaches this, because a simulated one uses 17. Each supporter
        // object then drops its bulk-unbind committed configuration, whether or not the commit
        // succeeded.
        if(func == 16) {
          for (int i=0; i<ivSupporterVector.size(); i++ )
            ((CimSupporterObject)ivSupporterVector.elementAt(i)).removeBulkUnbindCommittedCfg();
        }
      }

      // The throwable is traced and rethrown only after all statuses have been written. Because
      // the throw happens inside finally, the progress call and the return below are skipped.
      if (e1 != null) {
        ivTrace.traceException(e1);
        throw e1;
      }
    }

    // A final 100 percent notification is sent only on success. A failing notification is
    // swallowed, so it cannot change a successful result.
    if(completionCode == 0) {
      try {
        ivProgressIndicator.sendProgressNotificationByTaskscheduler("", 100);
      }catch(Exception e2) {}
    }
    // The value returned is 0, 4 or a normalized failure of 1 or 2.
    return completionCode;
  }

  /**
   * Creates SupporterObjects and stores them in a Vector. Evaluates depending
   * on the bind-function the related instantiation request stati of the
   * supporter objects. For BIND: issues INSTANTIATE requests where needed.
   * 
   * @return completionCode
   * @exception CimException
   *                when directory data could not be read
   * @exception Throwable
   *                any exception raised by an invoked supporter
   */
  private int createSupporterObjectsAndInstantiateOrEvaluate()
      throws CimException, Throwable {
    // The method ends with one of three outcomes: an early return with a failing code, an early
    // return of 4 for a missing ACTIVATE configuration, or completionCodeAll.
    ivTrace.internalCall("", true, cvClassName, "createSupporterObjectsAndInstantiateOrEvaluate");

    int completionCode = 0;
    CimSupporterObject supporterObject = null;
    CimSupporterObject deltaUndoSupporterObject = null;
    Vector supporterVector = new Vector();

    // The policy supplies supporters one at a time. getFirstSupporter starts the sequence,
    // getNextSupporter at the end of the loop continues it, and null ends the loop.
    String supporterName = ivBSPolicy.getFirstSupporter(ivFunction);
    
    /* look up the bindConfiguration of the target image - needed for ACTIVATE */
    if (ivFunction == 11) {
      // For function 11 (ACTIVATE) the bindConfiguration is replaced by the first DN found on the
      // target image. A null enumeration and an empty one both leave it null.
      Enumeration e = ivDirMgr.getBindConfigurationDNsFromImage(ivTargetImageDN);
      if (e != null) {
        if (e.hasMoreElements()) {
          ivBindConfiguration = (String) e.nextElement();
        } 
        else {
          ivBindConfiguration = null;
        }
      } 
      else {
        ivBindConfiguration = null;
      } 

      // Without a bindConfiguration, CIMB0563 is logged with the function name and the image, and
      // 4 is returned. process treats this as non-failing but runs no pass.
      if (ivBindConfiguration == null) {
        completionCode = 4;
        ivTrace.internalCall(
            "completionCode because no bindConfiguration for target image found."
                + completionCode,
            false, cvClassName,
            "createSupporterObjectAndInstantiateOrEvaluate");
        String functionString = CimTasks
            .getBindFunctionAsNlsString(ivFunction);
        String[] fillIns = new String[2];
        fillIns[0] = functionString;
        fillIns[1] = ivTargetImageDN;
        CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage(
            "CIMB0563", fillIns);
        ivLogFile.setMessage(msg, 1);
        return completionCode;
      }
    }
    
    // For a real unbind, bound activation requests are removed before any supporter object is
    // built, so every object below is constructed after this removal.
    if(ivFunction == 10 && !ivSimulate) 
        ivDirMgr.removeBoundActivationRequests(ivBindConfiguration,
                ivBSPolicy, null, ivFunction);
    
    // Undo-commit mode means function 16, real mode, and a bindConfiguration status of 5 at the
    // start. The flag is read later in this method, in processBindOrCommitOrActivate and in
    // process.
    if (ivFunction == 16 && !ivSimulate &&
        ivDirMgr.getBindConfigurationStatus(ivBindConfiguration) == 5)
        ivUndoCommitSet = true;

    // create SupporterObject for each persistentConfig
    // of the supporting service (for each supporting service in the list)
    while (supporterName != null) {

      // Each persistent configuration gets its own object. A null array, an empty array or a null
      // first entry skips the supporter entirely.
      String[] configs = ivDirMgr.getPersistentConfigurationOfSupporter(ivTargetImageDN, supporterName);
      if (configs != null && configs.length > 0 && configs[0] != null) {
        for (int i = 0; i < configs.length; i++) {
          String persistentConfig = configs[i];
          ivTrace.information("persistentConfig:" + persistentConfig, cvClassName, "createSupporterObjectAndInstantiateOrEvaluate");
          CimDN tmp = new CimDN(persistentConfig);
          String supporterDN = tmp.removeLeftRDN();
          ivTrace.verboseInfo(supporterDN, cvClassName, "createSupporterObjectAndInstantiateOrEvaluate");
          // Supporters the user may not use are never added to a vector, except under function 16,
          // where every supporter takes this path. In real mode their statuses are folded into
          // ivHeaviestNonUserStatus. In simulate mode they are ignored completely.
          if (!ivBSPolicy.isUserSupporter(supporterName) && ivFunction != 16) {
            // supporting service not usable by the actual user:
            // only its stati are considered
            if (!ivSimulate) {
              CimSupporterObject otherSO = new CimSupporterObject(ivDrivingImageDN, ivTargetImageDN, persistentConfig,
                  ivFunction, ivLocale, ivDirMgr, ivTrace, ivSupporterLog, supporterDN, ivBindConfiguration,
                  supporterName, false, ivProgressIndicator);
              ivTrace.verboseInfo("SupporterObject not authorized for actual user", cvClassName,
                  "createSupporterObjectAndInstantiateOrEvaluate");

              // The first contribution starts from the function's default status. Each request
              // status is then merged in turn, so requests A and B give
              // getHeavierStatus(getHeavierStatus(default, A), B).
              if (ivHeaviestNonUserStatusSet == false) {
                ivHeaviestNonUserStatus = ivBSUtil.getDefaultStatus(ivFunction);
              }
              if (otherSO.requestExists()) {
                for (CimRequest r = otherSO.getFirstRequestNoLog(); r != null; r = otherSO.getNextRequestNoLog()) {
                  ivHeaviestNonUserStatus = ivBSUtil.getHeavierStatus(ivFunction, ivSimulate, ivHeaviestNonUserStatus,
                      r.getRequestStatus());
                }
                ivHeaviestNonUserStatusSet = true;
              }
              // A pending ERL service does not merge: it overwrites the non-user status with the
              // request status for completion code 1.
              if (isPendingERLService(otherSO.getServiceName(), otherSO.getSupporterInstanceId())) {
                ivHeaviestNonUserStatus = ivBSUtil.getRequestStatus(ivFunction, 1);
                ivHeaviestNonUserStatusSet = true;
              }
              // For functions 9, 10 and 2, or in undo-commit mode, instantiate-capable services
              // also contribute the instantiate status of their update configuration. Services
              // without an update configuration contribute nothing here.
              if ((ivFunction == 9 || ivFunction == 10 || ivFunction == 2 || ivUndoCommitSet)
                  && checkIfFunctionSupported(otherSO.getSupportType(), 19)) {
                String updateConfiguration = otherSO.getUpdateConfiguration();
                ivTrace.diagnostic("supports instantiate with updateConfiguration: " + updateConfiguration, cvClassName,
                    "createSupporterObjectAndInstantiateOrEvaluate");
                if (updateConfiguration != null) {
                  int instantiateStatus = ivDirMgr.getInstantiateStatus(updateConfiguration);
                  if (ivUndoCommitSet) {
                    // In undo-commit mode an instantiation counts as remaining only if its status
                    // is not 22, 1 or 24, the update configuration equals the exploiting service's
                    // copied configuration, and cross-scope mode is off. The flag that records it
                    // stops the removal in process.
                    if (instantiateStatus != 22 && instantiateStatus != 1 && instantiateStatus != 24
                        && updateConfiguration.equals(otherSO.getExploitingServiceCopiedConfiguration())
                        && !ivBSPolicy.isCrossScopeModeSet()) {
                      ivUndoCommitFoundInstantiation = true;
                      ivTrace.diagnostic("when UNBIND-COMMITTING found remaining instantiated updateConfiguration: "
                          + updateConfiguration, cvClassName, "createSupporterObjectAndInstantiateOrEvaluate");
                    } else {
                      ivTrace.diagnostic("when UNBIND-COMMITTING found remaining instantiated updateConfiguration that will not be considered: "
                          + updateConfiguration, cvClassName, "createSupporterObjectAndInstantiateOrEvaluate");
                    }
                  } else {
                    // Outside undo-commit mode the instantiate status is merged using the rules
                    // for function 19 rather than the current function.
                    ivHeaviestNonUserStatus = ivBSUtil.getHeavierStatus(19, ivSimulate, ivHeaviestNonUserStatus,
                        instantiateStatus);
                    ivHeaviestNonUserStatusSet = true;
                    // For unbind, a member service that supports 19 and 16 but either lacks 9
                    // support or has no requests sets the flag. process reads that flag to keep
                    // the bindConfiguration on the image after a final unbind.
                    if (ivFunction == 10 && checkIfFunctionSupported(otherSO.getSupportType(), 19)
                        && (!checkIfFunctionSupported(otherSO.getSupportType(), 9) || !otherSO.requestExists())
                        && checkIfFunctionSupported(otherSO.getSupportType(), 16)
                        && ivDirMgr.isDNContainedInBindConfiguration(ivBindConfiguration, otherSO.getSupporterDN())) {
                      ivAtLeastOneInstantiatedServiceWithoutUpdate = true;
                      ivTrace.information("ivAtLeastOneInstantiatedServiceWithoutUpdate set to true! "
                          + otherSO.getSupporterDN(), cvClassName, "createSupporterObjectAndInstantiateOrEvaluate");
                    }
                  }
                }
              }
            }
          } else {
            // Functions other than 11 build objects tied to the bindConfiguration. ACTIVATE uses
            // the constructor without it, because it works across the whole image.
            if (ivFunction != 11) {
              supporterObject = new CimSupporterObject(
                      ivDrivingImageDN,
                      ivTargetImageDN,
                      persistentConfig,
                      ivFunction,
                      ivLocale, 
                      ivDirMgr,
                      ivTrace, 
                      ivSupporterLog, 
                      supporterDN,
                      ivBindConfiguration,
                      supporterName,
                      ivProgressIndicator);

              // In simulate mode objects may not set request statuses, so the directory is left
              // unchanged.
              if (ivSimulate) 
                supporterObject.allowRequestStatusSetting (false);

              ivTrace.verboseInfo("SupporterObject created for non ACTIVATE:" + supporterObject.toStringFull(), cvClassName,
                      "createSupporterObjectAndInstantiateOrEvaluate");
              // For functions 9, 3 and 2, a second object with function 10 and the true flag is
              // prepared for delta-undo. It is kept only if it has requests. add(0, ...) puts it
              // at the front, so the delta-undo vector is in reverse policy order: supporters A
              // then B give [B, A].
              if (ivFunction == 9 || ivFunction == 3 || ivFunction == 2) {
                deltaUndoSupporterObject = new CimSupporterObject(
                        ivDrivingImageDN, 
                        ivTargetImageDN,
                        persistentConfig,
                        10, 
                        ivLocale, 
                        ivDirMgr,
                        ivTrace, 
                        ivSupporterLog,
                        supporterDN, 
                        ivBindConfiguration,
                        supporterName, 
                        true,
                        ivProgressIndicator);
                if (ivSimulate)  
                  deltaUndoSupporterObject.allowRequestStatusSetting (false);

                ivTrace.verboseInfo("SupporterObject created for delta-undo:" + deltaUndoSupporterObject.toStringFull(), cvClassName,
                            "createSupporterObjectAndInstantiateOrEvaluate");

                if (deltaUndoSupporterObject.requestExists()) {
                  ivDeltaUndoSupporterVector.add(0, deltaUndoSupporterObject);
                } else {
                  deltaUndoSupporterObject = null;
                }
              } 
              
              if(ivFunction == 16)
              {
                CimRequest[] filteredOut;
                
                // Returns the commit requests removed from this object because the user is not
                // authorized for their parents. In real mode their statuses are merged into the
                // non-user status, just as for supporters the user cannot use.
                filteredOut = supporterObject.filterOutNonAuthorizedForParent();
                
                if (ivSimulate == false && filteredOut != null && filteredOut.length > 0)
                {
                  ivTrace.verboseInfo("User automatically authorized for Parmlib or CoupleDS SupporterObject contains commit-requests for whose parents actual user is not authorized", cvClassName,
                  "createSupporterObjectAndInstantiateOrEvaluate");
                  if (ivHeaviestNonUserStatusSet == false) {
                    ivHeaviestNonUserStatus = ivBSUtil.getDefaultStatus(ivFunction);
                  }
                  for (int j = 0; j < filteredOut.length; j++) {
                    ivHeaviestNonUserStatus = ivBSUtil.getHeavierStatus(ivFunction, ivSimulate, ivHeaviestNonUserStatus, filteredOut[j].getRequestStatus());
                  }
                  ivHeaviestNonUserStatusSet = true;
                }
                  
              }
            } 
            else
            // function is ACTIVATE
            {
              supporterObject = new CimSupporterObject(ivDrivingImageDN, ivTargetImageDN, persistentConfig, ivFunction,
                  ivLocale, ivDirMgr, ivTrace, ivSupporterLog, supporterDN, supporterName, ivProgressIndicator);
              if (ivSimulate)  
                supporterObject.allowRequestStatusSetting (false);
              ivTrace.verboseInfo("SupporterObject created for ACTIVATE:" + supporterObject.toStringFull(), cvClassName,
                  "createSupporterObjectAndInstantiateOrEvaluate");
            }

            CimRequest[] filteredOut;
            // Requests that do not match the current cross-scope mode are taken out of every user
            // object. In real mode their statuses still count towards the non-user status,
            // starting from the default when nothing was set yet.
            filteredOut = supporterObject.filterOutCrossScope(ivBSPolicy.isCrossScopeModeSet());
            if (ivSimulate == false && filteredOut != null && filteredOut.length > 0)
            {
              ivTrace.verboseInfo("Considering stati of requests not matching the actual cross-scope mode", cvClassName, "createSupporterObjectAndInstantiateOrEvaluate");
              if (ivHeaviestNonUserStatusSet == false) {
                ivHeaviestNonUserStatus = ivBSUtil.getDefaultStatus(ivFunction);
              }
              for (int j = 0; j < filteredOut.length; j++) {
                ivHeaviestNonUserStatus = ivBSUtil.getHeavierStatus(ivFunction, ivSimulate, ivHeaviestNonUserStatus, filteredOut[j].getRequestStatus());
              }
              ivHeaviestNonUserStatusSet = true;
            }

            // Under function 16, a non-user supporter without requests is only evaluated for a
            // pending ERL and for a remaining instantiation. The else branch is skipped, so the
            // object is never added to the vector.
            if (ivFunction == 16 && !supporterObject.requestExists() && !ivBSPolicy.isUserSupporter(supporterName)) {
              if (isPendingERLService(supporterObject.getServiceName(), supporterObject.getSupporterInstanceId())) {
                ivHeaviestNonUserStatus = ivBSUtil.getRequestStatus(ivFunction, 1);
                ivHeaviestNonUserStatusSet = true;
              }
              if (ivUndoCommitSet && checkIfFunctionSupported(supporterObject.getSupportType(), 19)) {
                String updateConfiguration = supporterObject.getUpdateConfiguration();
                ivTrace.diagnostic("supports instantiate with updateConfiguration: " + updateConfiguration, cvClassName,
                    "createSupporterObjectAndInstantiateOrEvaluate");
                if (updateConfiguration != null) {
                  int instantiateStatus = ivDirMgr.getInstantiateStatus(updateConfiguration);
                  if (instantiateStatus != 22 && instantiateStatus != 1 && instantiateStatus != 24
                      && updateConfiguration.equals(supporterObject.getExploitingServiceCopiedConfiguration())
                      && !ivBSPolicy.isCrossScopeModeSet()) {
                    ivUndoCommitFoundInstantiation = true;
                    ivTrace.diagnostic("when UNBIND-COMMITTING found remaining instantiated updateConfiguration: "
                        + updateConfiguration, cvClassName, "createSupporterObjectAndInstantiateOrEvaluate");
                  } else {
                    ivTrace.diagnostic("when UNBIND-COMMITTING found remaining instantiated updateConfiguration that will not be considered: "
                        + updateConfiguration, cvClassName, "createSupporterObjectAndInstantiateOrEvaluate");
                  }
                }
              }
            } else {
              // Selects the function whose support is required, and the configuration text for the
              // message. Any function not listed here, such as 3, leaves funcCheck at 0 and
              // bcfgTmp empty.
              int funcCheck = 0;
              String insert = "";
              String bcfgTmp = "";
              switch (ivFunction) {
                case 2:
                case 9:
                case 10:
                  funcCheck = 9;
                  insert = "UPDATE";
                  bcfgTmp = ivBindConfiguration;
                  break;
                case 11:
                  funcCheck = 11;
                  insert = new String("ACTIVATE");
                  bcfgTmp = "ALL OF " + ivTargetImageDN;
                  break;
                case 16:
                  funcCheck = 16;
                  insert = "COMMIT";
                  bcfgTmp = ivBindConfiguration;
                  break;
                default:
                  break;
              }

              // do check if the requested function is
              // supported by the support type otherwise
              // return with an error
              if (!checkIfFunctionSupported(supporterObject.getSupportType(), funcCheck) &&
                   supporterObject.requestExists()) {

                // A service that has requests but whose support type lacks funcCheck ends the
                // whole evaluation with 1. CIMB0571 names the supporter, the function, the
                // persistent configuration and either the bindConfiguration or "ALL OF" the image.
                // A service without requests passes even when the function is unsupported.
                completionCode = 1;
                String functionString = CimTasks.getBindFunctionAsNlsString(funcCheck);
                String[] fillIns = new String[4];
                fillIns[0] = supporterName;
                fillIns[1] = functionString;
                fillIns[2] = persistentConfig;
                fillIns[3] = bcfgTmp;
                CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage(
                        "CIMB0571", fillIns);
                ivLogFile.setMessage(msg, 1);
                ivTrace.logFileMessage(null, "CIMB0571", msg.getText(true), msg.getExplanation(true), null, null);

                ivTrace.internalCall("completionCode:" + completionCode, false, cvClassName,
                    "createSupporterObjectAndInstantiateOrEvaluate");
                return completionCode;
              }

              // maintain the supporter vector used for the following
              // processing

              boolean addedToVector = false;

              // Chooses per function which objects go into the vector. For any unlisted function,
              // such as 3, no object is added, although delta-undo objects may still have been
              // collected.
              switch (ivFunction) {
                case 2:
                case 9:

                  // An instantiate-capable member with no update configuration is only traced. It
                  // falls through and is still added to the vector below.
                  if((supporterObject.getUpdateConfiguration() == null) &&
                      (ivDirMgr.isDNContainedInBindConfiguration(ivBindConfiguration, supporterObject.getSupporterDN())) &&
                      (checkIfFunctionSupported(supporterObject.getSupportType(), 19)))
                  {
                    ivTrace.information("service with persistent configuration " +
                                        persistentConfig + " not used for instantiate !",
                                        cvClassName, "createSupporterObjectAndInstantiateOrEvaluate");
                    ivTrace.verboseInfo("SupporterObject not used for instantiate",
                                         cvClassName, "createSupporterObjectAndInstantiateOrEvaluate");  
                  } else if (checkIfFunctionSupported(supporterObject.getSupportType(), 19) &&
                             ivDirMgr.isDNContainedInBindConfiguration(ivBindConfiguration,supporterObject.getSupporterDN()) &&
                             supporterObject.getUpdateConfiguration() != null &&
                             (!isInstantiated(ivDirMgr.getInstantiateStatus(supporterObject.getUpdateConfiguration()), ivSimulate))) {                    

                    // Reached by an instantiate-capable member that has an update configuration
                    // which isInstantiated does not yet accept, so it is instantiated now. In
                    // cross-scope mode this is refused: CIMB0581 names the supporter, instance,
                    // cross-scope image, configuration target and function, and 1 is returned.
                    if (ivBSPolicy.isCrossScopeModeSet() == true) {
                      completionCode = 1;
                      String instanceName = supporterObject.getSupporterInstanceId();
                      String functionString = CimTasks.getBindFunctionAsNlsString(funcCheck);
                      CimDN crossScopeImagePtr = new CimDN(ivTargetImageDN);
                      String crossScopeImage = crossScopeImagePtr.getValue("ibm-msysImageName");
                      String thisImage = ivBSUtil.getConfigurationTarget(ivBindConfiguration);
                      String[] fillIns = new String[5];
                      fillIns[0] = supporterName;
                      fillIns[1] = instanceName;
                      fillIns[2] = crossScopeImage;
                      fillIns[3] = thisImage;
                      fillIns[4] = functionString;
                      CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage(
                              "CIMB0581", fillIns);
                      ivLogFile.setMessage(msg, 1);
                      ivTrace.logFileMessage(null, "CIMB0581", msg.getText(true), msg.getExplanation(true), null, null) ;

                      ivTrace.internalCall("completionCode:" + completionCode, false, cvClassName,
                          "createSupporterObjectAndInstantiateOrEvaluate");
                      return completionCode;
                    }                                                            

                    // The object is switched to 20 in simulate mode and to 19 in real mode before
                    // invoke.
                    if (ivSimulate == true) 
                      supporterObject.setFunction(20);
                    else
                      supporterObject.setFunction(19);

                    completionCode = invoke(supporterObject);

                    // Only a real instantiation marks the object. processBindOrCommitOrActivate
                    // later chooses the CIMB0600 check message over CIMB0590 based on this mark.
                    if (supporterObject.getFunction() == 19)
                      supporterObject.setInstantiateProcessed ( true );
                    ivTrace.information("completionCode of INSTANTIATE invoke:" + completionCode, cvClassName, "createSupporterObjectAndInstantiateOrEvaluate");

                    // The status comes from the function actually used and the completion code,
                    // and is stored on the update configuration only in real mode. The object
                    // joins instantiatedSupporterVector even when the instantiation failed, so the
                    // caption lookups still include it.
                    int instantiateStatus = ivBSUtil.getRequestStatus(supporterObject.getFunction(), completionCode);

                    if (ivSimulate == false) 
                      ivDirMgr.setInstantiateStatus(supporterObject.getUpdateConfiguration(), instantiateStatus);

                    instantiatedSupporterVector.addElement(supporterObject);

                    // A failed instantiation returns at once. The remaining supporters are not
                    // built and ivSupporterVector is not replaced, because the assignment after
                    // the loop is never reached.
                    if (completionCode != 0) {
                      ivTrace.internalCall("INSTANTIATE:" + completionCode, false, cvClassName,
                        "createSupporterObjectAndCheckOrEvaluate");
                      return completionCode;
                    }
                  }

                  // The object is added whether it went through instantiation, was only traced, or
                  // matched neither branch.
                  supporterVector.addElement(supporterObject);
                  ivTrace.verboseInfo("SupporterObject included in Vector", cvClassName,
                      "createSupporterObjectAndInstantiateOrEvaluate");

                  // A RACFSecurity service with requests is invoked with function 2 during
                  // evaluation. Code 3 is turned into 1 with CIMB0562, and any failure other than
                  // 4 aborts. Afterwards its requests are reloaded under function 9, the previous
                  // function is restored, and cross-scope filtering is applied again to the
                  // reloaded set.
                  if (supporterObject.getServiceName().equals("RACFSecurity"))
                  {
                    if (supporterObject.requestExists()) {          
                      supporterObject.setFunction(2);
                      completionCode = 0;
                      completionCode = invoke(supporterObject);
                      if (completionCode == 3)
                      {
                        completionCode = 1;
                        String functionString = CimTasks.getBindFunctionAsNlsString(ivFunction);
                        String[] fillIns = new String[2];
                        fillIns[0] = functionString;
                        fillIns[1] = supporterObject.getSupporterDN();
                        CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0562", fillIns);
                        ivLogFile.setMessage(msg, 1);
                        ivTrace.logFileMessage(null, "CIMB0562", msg.getText(true), msg.getExplanation(true), null, null);
                      }
                      if (completionCode != 0 && completionCode != 4) {
                        ivTrace.internalCall("completionCode:" + completionCode, false, cvClassName, "createSupporterObjectAndCheckOrEvaluate");
                        return completionCode;
                      }
                    }
                    int actualFunction = supporterObject.getFunction();
                    supporterObject.setFunction(9);
                    supporterObject.reloadUpdateRequests();
                    supporterObject.setFunction(actualFunction);
                    supporterObject.filterOutCrossScope(ivBSPolicy.isCrossScopeModeSet());
                  }

                  break;
                case 10:
                {
                  // For a real unbind on a bindConfiguration with status 4 or 5, the same test as
                  // for non-user services sets the flag that keeps the bindConfiguration on the
                  // image after a final unbind.
                  int statusBcfg = ivDirMgr.getBindConfigurationStatus(ivBindConfiguration);
                  if ((statusBcfg == 4 || statusBcfg == 5) && !ivSimulate
                      && checkIfFunctionSupported(supporterObject.getSupportType(), 19)
                      && (!checkIfFunctionSupported(supporterObject.getSupportType(), 9) || !supporterObject.requestExists())
                      && checkIfFunctionSupported(supporterObject.getSupportType(), 16)
                      && ivDirMgr.isDNContainedInBindConfiguration(ivBindConfiguration, supporterObject.getSupporterDN())) {
                    ivAtLeastOneInstantiatedServiceWithoutUpdate = true;
                    ivTrace.information("ivAtLeastOneInstantiatedServiceWithoutUpdate set to true! "
                        + supporterObject.getSupporterDN(), cvClassName, "createSupporterObjectAndInstantiateOrEvaluate");
                  }
                  // A missing copied configuration is only traced. The object is still added, but
                  // per the trace it may not be usable later for undo-instantiate.
                  if (supporterObject.getUpdateConfiguration() == null
                      && ivDirMgr.isDNContainedInBindConfiguration(ivBindConfiguration, supporterObject.getSupporterDN())
                      && checkIfFunctionSupported(supporterObject.getSupportType(), 19)) {
                    ivTrace.information("service with persistent configuration " + persistentConfig
                        + " lacks of copiedConfiguration for undo-Instantiate during undo-update!", cvClassName,
                        "createSupporterObjectAndInstantiateOrEvaluate");
                    ivTrace.verboseInfo("SupporterObject might not be used later on for undo-instantiate", cvClassName,
                        "createSupporterObjectAndInstantiateOrEvaluate");
                  }
                  supporterVector.addElement(supporterObject);
                  ivTrace.verboseInfo("SupporterObject included in Vector", cvClassName,
                      "createSupporterObjectAndInstantiateOrEvaluate");
                  break;
                }
                case 11:

                  supporterVector.addElement(supporterObject);
                  ivTrace.verboseInfo("SupporterObject included in Vector", cvClassName,
                      "createSupporterObjectAndInstantiateOrEvaluate");
                  break;
                case 16:

                  // Under commit, an instantiate-capable object without an update configuration is
                  // dropped only if it also lacks commit support. The break then skips the add
                  // below.
                  if (supporterObject.getUpdateConfiguration() == null &&
                      checkIfFunctionSupported(supporterObject.getSupportType(), 19))
                  {
                    ivTrace.information("service with persistent configuration " +
                                        persistentConfig + " lacks of copiedConfiguration for instantiate-commit!",
                                        cvClassName, "createSupporterObjectAndInstantiateOrEvaluate");
                    ivTrace.verboseInfo("SupporterObject might not be used later on for instantiate-commit",
                                         cvClassName, "createSupporterObjectAndInstantiateOrEvaluate");  

                    if (!checkIfFunctionSupported(supporterObject.getSupportType(), 16)) {
                      ivTrace.information("service with persistent configuration " +
                                          persistentConfig + " does not support COMMIT",
                                          cvClassName, "createSupporterObjectAndInstantiateOrEvaluate");
                      ivTrace.verboseInfo("SupporterObject will not be used later on for instantiate-commit",
                                           cvClassName, "createSupporterObjectAndInstantiateOrEvaluate");
                      break;
                    }
                  }

                  supporterVector.addElement(supporterObject);
                  ivTrace.verboseInfo("SupporterObject included in Vector", cvClassName,
                      "createSupporterObjectAndInstantiateOrEvaluate");
                  break;
                default:
                  break;
              }
            }
          }
        }
      }
      // Advances to the next supporter. Objects created for a supporter that was not added are
      // simply dropped.
      supporterName = ivBSPolicy.getNextSupporter();
    }

    // The vector is swapped in only after the loop finishes, so every early return leaves the
    // previous ivSupporterVector, which starts out empty.
    ivSupporterVector = supporterVector;

    ivTrace.internalCall("completionCodeAll:" + completionCodeAll, false, cvClassName,
        "createSupporterObjectAndCheckOrEvaluate");

    // Returns completionCodeAll, which invoke sets for any failing code other than 4, even when
    // the ignore-error policy made invoke return 0. If no invoke failed, the result is 0.
    return completionCodeAll;
  }

  /**
   * Internal method for check and perform processing for BIND/COMMIT/ACTIVATE.
   * 
   * @param subTask
   *            describes the actual subtask which is processed
   * @return completionCode as int
   * @exception CimException
   *                when directory data could not be read
   * @exception Throwable
   *                any exception raised by an invoked supporter
   */

  private int processBindOrCommitOrActivate(int subTask)
      throws CimException, Throwable {
    ivTrace.internalCall("subTask: " + subTask, true, cvClassName, "processBindOrCommitOrActivate");

    // Bypass check processing if CheckUpdateOn is off
    boolean check = ivBSPolicy.isCheckUpdateOn();
    // Under the CheckUpdateOn policy off, the check pass returns 0 at once and no supporter sees a
    // check call.
    if (!check && subTask == SUBTASK_CHECK) {
      ivTrace.internalCall("check is skipped due to CheckUpdateOn policy set to off", false, cvClassName,
          "processBindOrCommitOrActivate");
      return 0;
    }

    String msgTxt = new String();
    int completionCode = 0;
    CimSupporterObject supporterObject = null;
    int i = 0;

    // Objects are removed from the vector while it is being looped over. Each removal is followed
    // by i--, so the element that moves into slot i is not skipped.
    for (i = 0; i < ivSupporterVector.size(); i++) {

      supporterObject = (CimSupporterObject) ivSupporterVector.elementAt(i);

      // Sets the object's function for this pass. Functions 2 and 9 perform as 9 (simulated 6) and
      // check as 3. Function 11 uses 11 (simulated 7) and checks as 5. Function 16 uses 16
      // (simulated 17) and checks as 18. Any other function keeps the object's current function.
      switch (ivFunction) {
        case 2:
        case 9:

          if (ivSimulate) 
            supporterObject.setFunction(6);
            
          else
            supporterObject.setFunction(9);

          if (subTask == SUBTASK_CHECK)
            supporterObject.setFunction(3);

          break;
        case 11:

            if (ivSimulate)
              supporterObject.setFunction(7);
            else
              supporterObject.setFunction(11);

          if (subTask == SUBTASK_CHECK)
              supporterObject.setFunction(5);
          break;
        case 16:

            if (ivSimulate)
              supporterObject.setFunction(17);
            else
              supporterObject.setFunction(16);

          if (subTask == SUBTASK_CHECK)
              supporterObject.setFunction(18);
          break;
        default:
          break;
      }

      // Objects with no requests and no pending ERL are dropped here. Under function 16, however,
      // services that support both 19 and 16 go to the else branch instead, since they may still
      // have an instantiation to commit.
      if (!supporterObject.requestExists()
          && !isPendingERLService(supporterObject.getServiceName(), supporterObject.getSupporterInstanceId())
          && (ivFunction != 16 || !checkIfFunctionSupported(supporterObject.getSupportType(), 19)
              || checkIfFunctionSupported(supporterObject.getSupportType(), 9) && supporterObject.requestExists()
              || !checkIfFunctionSupported(supporterObject.getSupportType(), 16))) {
        // nothing to do for this service: remove it
        if (!isPendingERLService(supporterObject.getServiceName(), supporterObject.getSupporterInstanceId())) {
          // CIMB0560 goes only to the trace log file, not to ivLogFile. Functions 16, 17 and 18
          // are reported as "ACTIVATION".
          String functionString = ivBSUtil.getFunctionAsString(ivFunction);
          if (ivFunction == 18 || ivFunction == 16 || ivFunction == 17) {
            functionString = "ACTIVATION";
          }
          String fillIns[] = new String[2];
          fillIns[0] = functionString;
          fillIns[1] = supporterObject.getSupporterDN();
          CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0560", fillIns);
          ivTrace.logFileMessage(null, "CIMB0560", msg.getText(true), msg.getExplanation(true), null, null);
          ivSupporterVector.removeElementAt(i);
          ivTrace.diagnostic("serviceReduction 3:", cvClassName, "processBindOrCommitOrActivate");
          i--;
          // The progress reduction matches what getNumberOfServicesForProgressIndicator counted
          // for the object: 1 step for an instantiate-only service under 9 or 2, and 2 steps
          // otherwise. This keeps the indicator's total consistent.
          if (checkIfFunctionSupported(supporterObject.getSupportType(), 19)
              && !supporterObject.requestExists() && (ivFunction == 9 || ivFunction == 2)) {
            ivProgressIndicator.reduceTotalServices(supporterObject.getServiceName(), 1);
            continue;
          }
          ivProgressIndicator.reduceTotalServices(supporterObject.getServiceName(), 2);
          continue;
        }
        if (subTask == SUBTASK_CHECK) {
          ivProgressIndicator.reduceTotalServices(supporterObject.getServiceName(), 1);
          continue;
        }
      } else {
        // Only commit candidates without requests and without a pending ERL are examined here.
        // Objects that have requests or a pending ERL go straight to invoke.
        if (!supporterObject.requestExists()
            && !isPendingERLService(supporterObject.getServiceName(), supporterObject.getSupporterInstanceId())) {
          if (supporterObject.getUpdateConfiguration() != null) {
            int instantiateStatus = ivDirMgr.getInstantiateStatus(supporterObject.getUpdateConfiguration());
            // Any status that isInstantiatedButNotCommitted rejects counts as committed. For
            // example, 24 counts as committed, so the object is dropped and its 2 steps are
            // removed.
            boolean committed = !isInstantiatedButNotCommitted(instantiateStatus, ivSimulate);
            if (committed) {
              if (!isPendingERLService(supporterObject.getServiceName(), supporterObject.getSupporterInstanceId())) {
                ivTrace.diagnostic("discarded already committed configuration " + supporterObject.getSupporterDN(),
                    cvClassName, "processBindOrCommitOrActivate");
                ivSupporterVector.removeElementAt(i);
                i--;
                ivProgressIndicator.reduceTotalServices(supporterObject.getServiceName(), 2);
                ivTrace.diagnostic("serviceReduction 1:", cvClassName, "processBindOrCommitOrActivate");
                continue;
              }
              if (subTask == SUBTASK_CHECK) {
                ivProgressIndicator.reduceTotalServices(supporterObject.getServiceName(), 1);
                ivTrace.diagnostic("serviceReduction 2:", cvClassName, "processBindOrCommitOrActivate");
                continue;
              }
            }
          } else {
            // A commit candidate without a copied configuration is dropped with both of its
            // progress steps removed, unless it is a pending ERL service.
            if (!isPendingERLService(supporterObject.getServiceName(), supporterObject.getSupporterInstanceId())) {
              ivTrace.diagnostic("discarded instance without copied configuration for service "
                  + supporterObject.getServiceName() + " instance " + supporterObject.getServiceInstanceName(),
                  cvClassName, "processBindOrCommitOrActivate");
              ivSupporterVector.removeElementAt(i);
              i--;
              ivProgressIndicator.reduceTotalServices(supporterObject.getServiceName(), 2);
              ivTrace.diagnostic("serviceReduction 3:", cvClassName, "createSupporterObjectAndInstantiateOrEvaluate");
              continue;
            }
            if (subTask == SUBTASK_CHECK) {
              ivProgressIndicator.reduceTotalServices(supporterObject.getServiceName(), 1);
              continue;
            }
          }
        }

        // With the ignore-error policy a failing code comes back as 0 and processing goes on, but
        // invoke has already recorded the failure in completionCodeAll.
        completionCode = invoke(supporterObject);

        // After a successful perform the return info is marked as ignored. In undo-commit mode NDU
        // requests are deleted as well. A failed deletion is logged as CIMB0579 at level 2 and
        // does not stop the loop.
        if (completionCode == 0 && subTask != SUBTASK_CHECK) 
        {
          supporterObject.setIgnoredReturnInfo();
          if (ivUndoCommitSet) {
            try {
              supporterObject.deleteNDUrequests();
            } catch (CimException ce) {
               String fillIns[] = { ivBindConfiguration,
                   supporterObject.getServiceName() };
               CimMessage msg = CimBindScheduler.cvMessageHandler
                  .getCimMessage("CIMB0579", fillIns);
               ivLogFile.setMessage(msg, 2);
            }
          }
        }

        // For services that support both 19 and 16 and have an update configuration, the
        // instantiate status is updated after a real or simulated commit, or after a failed commit
        // check (18 with a non-zero code). A successful check leaves it alone.
        if (checkIfFunctionSupported(supporterObject.getSupportType(), 19)
            && checkIfFunctionSupported(supporterObject.getSupportType(), 16)
            && supporterObject.getUpdateConfiguration() != null && (supporterObject.getFunction() == 16
                || supporterObject.getFunction() == 17
                || supporterObject.getFunction() == 18 && completionCode != 0)) {

          int instantiateStatus = ivBSUtil.getRequestStatus(supporterObject.getFunction(), completionCode);

          if (ivSimulate == false) 
            ivDirMgr.setInstantiateStatus(supporterObject.getUpdateConfiguration(), instantiateStatus);
        }

        // Code 3 is reported as a general failure of 1 and logged as CIMB0562 with the function
        // name and the supporter DN.
        if (completionCode == 3) {
          completionCode = 1;
          String functionString = CimTasks.getBindFunctionAsNlsString(ivFunction);
          String fillIns[] = new String[2];
          fillIns[0] = functionString;
          fillIns[1] = supporterObject.getSupporterDN();
          CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0562", fillIns);
          ivLogFile.setMessage(msg, 1);
          ivTrace.logFileMessage(null, "CIMB0562", msg.getText(true), msg.getExplanation(true), null, null);
        }

        // The first failing code other than 4 returns at once, so later supporters in the vector
        // are neither checked nor performed.
        if (completionCode != 0 && completionCode != 4) {
          ivTrace.internalCall("completionCode" + completionCode, false, cvClassName, "processBindCommitOrActivate");
          return completionCode;
        }

        // Only function 16 produces a prime status, 24, which is written during perform passes
        // only. The default 22 is never written.
        int status = 22;
        if (ivFunction == 16) {
          status = 24;
        }
        if (22 != status && subTask != SUBTASK_CHECK) 
          ivDirMgr.setConfigurationPrimeStatus(supporterObject, status);
      }

      // Progress messages go out for objects with requests, and under function 16 also for
      // instantiate-capable ones. Perform messages exist only for 9 and 2 (CIMB0591) and for 16
      // (CIMB0594).
      if (supporterObject.requestExists() || ivFunction == 16 &&
           checkIfFunctionSupported(supporterObject.getSupportType(), 19)) {
        ivTrace.information("processed service DN" + supporterObject.getSupporterDN(), cvClassName, "processBindCommitOrActivate");
        
        if (subTask == SUBTASK_CHECK) {
          String fillIns[] = new String[1];
          fillIns[0] = supporterObject.getServiceName();
          CimMessage msgCheck;
          
          // CIMB0600 is chosen when this object was instantiated during evaluation. CIMB0590 is
          // chosen otherwise.
          if (supporterObject.isInstantiateProcessed ())
            msgCheck = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0600", fillIns);              
          else  
            msgCheck = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0590", fillIns);
          ivProgressIndicator.sendProgressNotificationByTaskscheduler(msgCheck.getText(false));
        } 
        else if (subTask == SUBTASK_PERFORM) {
          if (ivFunction == 9 || ivFunction == 2) {
            String fillIns[] = new String[1];
            fillIns[0] = supporterObject.getServiceName();
            CimMessage msgPerform = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0591", fillIns);
            ivProgressIndicator.sendProgressNotificationByTaskscheduler(msgPerform.getText(false));
          }
          if (ivFunction == 16) {
            String fillIns[] = new String[1];
            fillIns[0] = supporterObject.getServiceName();
            CimMessage msgCommit = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0594", fillIns);
            ivProgressIndicator.sendProgressNotificationByTaskscheduler(msgCommit.getText(false));
          }
        }

      }

    }

    // Returns completionCodeAll rather than the last local code. A 4 from the last supporter is
    // therefore not passed on, and the result is non-zero only if some invoke recorded a failure.
    ivTrace.internalCall("" + completionCodeAll, false, cvClassName, "processBindCommitOrActivate");
    return completionCodeAll;
  }

  /**
   * Internal method for delta-undo (or oldstyle unbind) processing.
   * 
   * @param subTask
   *            describes the actual subtask which is processed
   * @return completionCode as int
   * @exception CimException
   *                when directory data could not be read
   * @exception Throwable
   *                any exception raised by an invoked supporter
   */
  private int processUnbind(int subTask)
      throws CimException, Throwable {
    ivTrace.internalCall("subTask: " + subTask, true, cvClassName, "processUnbind");

    String msgTxt = new String();
    int completionCode = 0;

    // Bypass check processing if CheckUpdateOn is off
    boolean check = ivBSPolicy.isCheckUpdateOn();
    // Under the CheckUpdateOn policy off, both the plain check and the delta-undo check return 0
    // at once.
    if (!check && (subTask == SUBTASK_CHECK || subTask == SUBTASK_CHECK_DELTA_UNDO)) {
      ivTrace.internalCall("check is skipped due to CheckUpdateOn policy set to off", false, cvClassName, "processUnbind");
      return 0;
    }

    Vector actualSupporterVector;

    // set the actual supporter vector to the relevant Vector
    if (subTask == SUBTASK_CHECK_DELTA_UNDO || subTask == SUBTASK_PERFORM_DELTA_UNDO) {
      // The delta-undo subtasks work on the delta-undo vector, and only for functions 9, 3 and 2
      // when that vector is non-empty. Plain subtasks use ivSupporterVector.
      actualSupporterVector = ivDeltaUndoSupporterVector;
      if (ivFunction != 9 && ivFunction != 3 && ivFunction != 2) {
        ivTrace.internalCall("delta-undo is skipped in function " + ivFunction, false, cvClassName, "processUnbind");
        return 0;
      }
      if (actualSupporterVector == null || actualSupporterVector.size() < 1) {
        ivTrace.internalCall("delta-undo is skipped due to missing delta-undo requests", false, cvClassName, "processUnbind");
        return 0;
      }
    } else
      actualSupporterVector = ivSupporterVector;

    // The null test in the loop condition lets a null vector end the loop without any iteration.
    for (int i = 0; actualSupporterVector != null && i < actualSupporterVector.size(); i++) {

      CimSupporterObject supporterObject = (CimSupporterObject) actualSupporterVector.elementAt(i);

      // Only objects with requests or a pending ERL are invoked: both check subtasks use 4, and
      // perform uses 10 (simulated 8). The other objects still reach the undo-instantiate and
      // progress steps below.
      if (supporterObject.requestExists() || isPendingERLService(supporterObject.getServiceName(), supporterObject.getSupporterInstanceId())) { 
        if(subTask == SUBTASK_CHECK || subTask == SUBTASK_CHECK_DELTA_UNDO)
          supporterObject.setFunction(4);
        else { 
            if (ivSimulate)
                supporterObject.setFunction(8);
            else
                supporterObject.setFunction(10);
        }
        
        completionCode = invoke(supporterObject);

        // After a successful perform the return info is marked as ignored. On a plain unbind,
        // services without commit support also lose their NDU requests. A failed deletion is
        // logged as CIMB0579 at level 2 and does not stop the loop.
        if (completionCode == 0 && subTask != SUBTASK_CHECK && subTask != SUBTASK_CHECK_DELTA_UNDO )
        {
            supporterObject.setIgnoredReturnInfo();
            
            if(subTask != SUBTASK_PERFORM_DELTA_UNDO && !checkIfFunctionSupported(supporterObject.getSupportType(), 
                    16))
              try {
                supporterObject.deleteNDUrequests();
              } catch (CimException ce) {
                String fillIns[] = { ivBindConfiguration,
                        supporterObject.getServiceName() };
                CimMessage msg = CimBindScheduler.cvMessageHandler
                        .getCimMessage("CIMB0579", fillIns);
                ivLogFile.setMessage(msg, 2);
              }
        }
        
        // Code 3 becomes 1 and is logged as CIMB0562, just as in the bind pass.
        if (completionCode == 3) {
          completionCode = 1;
          String functionString = CimTasks.getBindFunctionAsNlsString(ivFunction);
          String fillIns[] = new String[2];
          fillIns[0] = functionString;
          fillIns[1] = supporterObject.getSupporterDN();
          CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0562", fillIns);
          ivLogFile.setMessage(msg, 1);
          ivTrace.logFileMessage(null, "CIMB0562", msg.getText(true), msg.getExplanation(true), null, null);
        }

        // The first failing code other than 4 stops the pass, so later objects are not invoked.
        if (completionCode != 0 && completionCode != 4) {
          ivTrace.internalCall("" + completionCode, false, cvClassName, "processUnbind");
          return completionCode;
        }
      }

      String updateCfg = supporterObject.getUpdateConfiguration();
      boolean processedUndoInstantiate = false;

      // Undo-instantiate runs only in the plain unbind perform, never in a check or in delta-undo,
      // and only when an update configuration exists.
      if (updateCfg != null && subTask != SUBTASK_CHECK_DELTA_UNDO &&
          subTask != SUBTASK_CHECK && subTask != SUBTASK_PERFORM_DELTA_UNDO) {
        int instantiateStatus = ivDirMgr.getInstantiateStatus(updateCfg);
        // Applies to instantiate-capable members whose instantiation happened or was attempted,
        // outside cross-scope mode. The object is switched to 21 (simulated 22), and the resulting
        // status is stored in real mode.
        if (checkIfFunctionSupported(supporterObject.getSupportType(), 19) &&
            ivDirMgr.isDNContainedInBindConfiguration(ivBindConfiguration, supporterObject.getSupporterDN()) &&
             (isInstantiatedOrAttempted(instantiateStatus, ivSimulate)) &&
             ivBSPolicy.isCrossScopeModeSet() == false) {
          if (ivSimulate)
            supporterObject.setFunction(22);
          else 
            supporterObject.setFunction(21);
          
          completionCode = invoke(supporterObject);
          
          processedUndoInstantiate = true;
          
          int status = ivBSUtil.getRequestStatus(supporterObject.getFunction(), completionCode);
          
          if(ivSimulate == false)
            ivDirMgr.setInstantiateStatus(supporterObject.getUpdateConfiguration(),status);
        
          // A failed undo-instantiate stops the pass with its code, even after the unbind invoke
          // above succeeded.
          if (completionCode != 0 && completionCode != 4) {
            ivTrace.internalCall("" + completionCode, false, cvClassName, "processUnbind");
            return completionCode;
          }
        }
      }

      // report progress

      if (subTask != SUBTASK_CHECK && subTask != SUBTASK_CHECK_DELTA_UNDO) {
        // In perform passes, an object with no requests and no undo-instantiate is removed with
        // one progress step. The other of its two counted steps belongs to the check pass, which
        // sends a message for every object.
        if (!supporterObject.requestExists() && !processedUndoInstantiate) {
          actualSupporterVector.removeElementAt(i);
          i--;
          ivProgressIndicator.reduceTotalServices(supporterObject.getServiceName(), 1);
        } 
        else {
          String fillIns[] = new String[1];
          fillIns[0] = supporterObject.getServiceName();
          CimMessage msgUndo = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0592", fillIns);
          ivProgressIndicator.sendProgressNotificationByTaskscheduler(msgUndo.getText(false));
        }

      } 
      else {
        // Check subtasks send CIMB0590 for every object in the vector, whether or not it had
        // requests.
        String fillIns[] = new String[1];
        fillIns[0] = supporterObject.getServiceName();
        CimMessage msgCheck = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0590", fillIns);
        ivProgressIndicator.sendProgressNotificationByTaskscheduler(msgCheck.getText(false));
      }
    }

    // Like the bind pass, this returns completionCodeAll rather than the last local completion
    // code.
    ivTrace.internalCall("" + completionCodeAll, false, cvClassName, "processUnbind");
    return completionCodeAll;
  }

  /**
   * Internal method which checks whether the status shows that an instantiation
   * is processed.
   * 
   * @param status
   *            describes the actual instantiation status
   * @param simulate
   *            whether simulate mode is set
   * @return boolean true if instantiated and false if not instantiated
   */
  private boolean isInstantiated(int status, boolean simulate) {
    ivTrace.internalCall("status:" + status + " simulate:" + simulate, true, cvClassName, "isInstantiated");

    // Statuses 37, 24, 26, 25, 28, 39, 40 and 27 count in both modes, and 35 counts only in
    // simulate mode. For example, (35, false) gives false and (35, true) gives true.
    boolean isInstantiated =
        status == 37 || status == 24 || status == 26
            || status == 25 || status == 28
            || status == 39 || status == 40
            || status == 27 || (status == 35 && simulate);

    if (isInstantiated)
      ivTrace.internalCall("instantiated:true", false, cvClassName, "isInstantiated");
    else
      ivTrace.internalCall("instantiated:false", false, cvClassName, "isInstantiated");

    return isInstantiated;
  }

  /**
   * Internal method which checks whether the status shows that an instantiation
   * is processed or attempted.
   * 
   * @param status
   *            describes the actual instantiation status
   * @param simulate
   *            whether simulate mode is set
   * @return boolean true if instantiated or attempted and false otherwise
   */
  private boolean isInstantiatedOrAttempted(int status, boolean simulate) {
    ivTrace.internalCall("status:" + status + " simulate:" + simulate, true, cvClassName, "isInstantiatedOrAttempted");

    // Adds 38 to the statuses isInstantiated accepts, so an attempt that did not complete still
    // qualifies for undo-instantiate and for the unbind filter.
    if (status == 38 || isInstantiated(status, simulate)) {
      ivTrace.internalCall("true", false, cvClassName, "isInstantiatedOrAttempted");
      return true;
    } else {
      ivTrace.internalCall("false", false, cvClassName, "isInstantiatedOrAttempted");
      return false;
    }
  }

  /**
   * Internal method which checks whether the status shows that an instantiation
   * is completed but not commited.
   * 
   * @param status
   *            describes the actual instantiation status
   * @param simulate
   *            whether simulate mode is set
   * @return boolean true if instantiated but no commited and false in all other
   *         cases
   */
  private boolean isInstantiatedButNotCommitted(int status, boolean simulate) {
    ivTrace.internalCall("status:" + status, true, cvClassName, "isInstantiatedButNotCommitted");

    // This set differs from isInstantiated: 41 is included and 24 and 40 are not, 27 counts only
    // in real mode, and 35 and 39 count only in simulate mode. For example, 27 is true in real
    // mode and false in simulate mode.
    boolean isInstantiatedButNotCommitted =
        status == 37 || status == 41 || status == 26
            || status == 25 || status == 28
            || (status == 27 && !simulate) || (status == 35 && simulate)
            || (status == 39 && simulate);

    if (isInstantiatedButNotCommitted)
      ivTrace.internalCall("instantiatedButNotCommitted:true", false, cvClassName, "isInstantiatedButNotCommitted");
    else
      ivTrace.internalCall("instantiatedButNotCommitted:false", false, cvClassName, "isInstantiatedButNotCommitted");

    return isInstantiatedButNotCommitted;
  }

  /**
   * Internal method which maps an instantiation status to the corresponding
   * request status.
   * 
   * @param status
   *            describes the actual instantiation status
   * @return int mapped status
   */
  private int mapInstantiateStatus(int status) {
    ivTrace.internalCall("status:" + status, false, cvClassName, "mapInstantiateStatus");

    int mapStatus = status;
    // Translates instantiate statuses into request statuses: 35 becomes 31, 37 becomes 4, 39
    // becomes 33 and 41 becomes 5. Every other value passes through unchanged.
    switch (status) {
      case 35:
        mapStatus = 31;
        break;
      case 37:
        mapStatus = 4;
        break;
      case 39:
        mapStatus = 33;
        break;
      case 41:
        mapStatus = 5;
        break;
      default:
        break;
    }
    ivTrace.internalCall("mapInstantiateStatus:" + mapStatus, false, cvClassName, "mapInstantiateStatus");
    return mapStatus;
  }

  /**
   * Internal method to invoke a supporterObject. Assignment of a failing exit
   * code to completionCodeAll for later usage as return code.
   * 
   * @param supporterObject
   *            to be used
   * @return completionCode returned by invoked supporterObject
   * @exception CimException
   *                when the supporter function failed
   * @exception Throwable
   *                any exception raised by the invoked supporter
   */

  private int invoke(CimSupporterObject supporterObject)
      throws CimException, Throwable {
    ivTrace.internalCall("supporterObject", true, cvClassName, "invoke");

    int completionCode = executeSupporterFunction(supporterObject);

    // A failing code other than 4 overwrites completionCodeAll, so the last failure wins. Under
    // the ignore-error policy the caller receives 0 and continues, while the recorded code still
    // becomes the pass's return value.
    if (completionCode != 0 && completionCode != 4) {
      completionCodeAll = completionCode;
      if (ivBSPolicy.isIgnoreErrorOn())
        completionCode = 0;
    }
    ivTrace.internalCall("supporterObject", false, cvClassName, "invoke");

    return completionCode;

  }

  /* Cached results of the name and caption lookups */
  private Hashtable cvSupportingServicesNamesAndCaptions = null;
  private Hashtable cvExploitingServicesNamesAndCaptions = null;

  /**
   * Call for getSupportingServicesNamesAndCaptions and getExploitingServices
   * NamesAndCaptions after invoking the BIND run. These requests should not
   * longer lead to to a re-evaluation of the supporterVectors.
   * 
   * @return Hashtable of the names and associated captions of the supporting
   *         services of the processed BIND run.
   */
  Hashtable getSupportingServicesNamesAndCaptions() {
    ivTrace.internalCall("", true, cvClassName, "getSupportingServicesNamesAndCaptions");

    // The supporting services come from the bind vector, the delta-undo vector and the objects
    // instantiated during evaluation. Null vectors are skipped.
    Vector allSOVectors[] = { ivSupporterVector, ivDeltaUndoSupporterVector, instantiatedSupporterVector };

    StringBuffer keysString = new StringBuffer();
    String serviceName;
    Object value;
    String serviceCaption;

    // When the table is already cached, the loop only rebuilds the trace text. A null value is
    // shown as an empty caption.
    if (cvSupportingServicesNamesAndCaptions != null) {
      Enumeration keys = cvSupportingServicesNamesAndCaptions.keys();
      while (keys.hasMoreElements()) {
        serviceName = (String) keys.nextElement();
        value = cvSupportingServicesNamesAndCaptions.get(serviceName);
        if (value != null) {
          serviceCaption = (String) value;
        } else {
          serviceCaption = "";
        }
        keysString.append(serviceName).append(": ").append(serviceCaption).append(" ; ");
      }
      ivTrace.internalCall("previously build: " + keysString, false, cvClassName, "getSupportingServicesNamesAndCaptions");
      return cvSupportingServicesNamesAndCaptions;
    }

    // The first object to name a service stores its caption. A later object replaces the entry
    // only if the stored caption is empty. For example, a null caption for service X stores "",
    // and a later caption "C" for X replaces it.
    cvSupportingServicesNamesAndCaptions = new Hashtable();
    for (int h = 0; h < allSOVectors.length; h++) {
      ivTrace.verboseInfo("using service vector array " + h, cvClassName, "getSupportingServicesNamesAndCaptions");
      Vector supporterObjectVector = allSOVectors[h];
      if (supporterObjectVector != null) {
        for (int i = 0; i < supporterObjectVector.size(); i++) {
          ivTrace.verboseInfo("using service " + i, cvClassName, "getSupportingServicesNamesAndCaptions");
          CimSupporterObject supporterObject = (CimSupporterObject) supporterObjectVector.elementAt(i);
          serviceCaption = supporterObject.getSupporterCaption(false);
          serviceName = supporterObject.getServiceName();
          if (serviceCaption == null) {
            ivTrace.information("no service caption available for supporterObject: " + supporterObject.toString()
                + "storing serviceName with empty caption if not already stored", cvClassName,
                "getSupportingServicesNamesAndCaptions");
            serviceCaption = "";
          }
          value = cvSupportingServicesNamesAndCaptions.get(serviceName);
          // Objects with a null service name add nothing. The same trace also appears when the
          // name already has a non-empty caption.
          if (serviceName != null && (value == null || ((String) value).equals(""))) {
            cvSupportingServicesNamesAndCaptions.put(serviceName, serviceCaption);
            keysString.append(serviceName).append(": ").append(serviceCaption).append(" ; ");
          } else {
            ivTrace.information("no service name available for supporterObject: " + supporterObject.toString()
                + "no service will be added to list", cvClassName, "getSupportingServicesNamesAndCaptions");
          }
        }
      }
    }
    ivTrace.internalCall("recently build: " + keysString, false, cvClassName, "getSupportingServicesNamesAndCaptions");
    return cvSupportingServicesNamesAndCaptions;
  }

  /**
   * Call for getSupportingServicesNamesAndCaptions and getExploitingServices
   * NamesAndCaptions after invoking the BIND run. These requests should not
   * longer lead to to a re-evaluation of the supporterVectors.
   * 
   * @return Hashtable of the names and associated captions of the exploiting
   *         services of the processed BIND run.
   */
  Hashtable getExploitingServicesNamesAndCaptions()
      throws CimException {
    ivTrace.internalCall("", true, cvClassName, "getExploitingServicesNamesAndCaptions");

    StringBuffer keysString = new StringBuffer();
    ivTrace.verboseInfo("ivSupporterVector size:" + ivSupporterVector.size(), cvClassName, "getExploitingServicesNamesAndCaptions");
    // Unlike the supporting lookup, the instantiated vector is not scanned for request names here.
    // Instantiated services are added separately further down.
    Vector allSOVectors[] = { ivSupporterVector, ivDeltaUndoSupporterVector };

    String serviceName;
    Object value;
    String serviceCaption;
    if (cvExploitingServicesNamesAndCaptions != null) {
      Enumeration keys = cvExploitingServicesNamesAndCaptions.keys();
      while (keys.hasMoreElements()) {
        serviceName = (String) keys.nextElement();
        value = cvSupportingServicesNamesAndCaptions.get(serviceName);
        if (value != null) {
          serviceCaption = (String) value;
        } else {
          serviceCaption = "";
        }
        keysString.append(serviceName).append(": ").append(serviceCaption).append(" ; ");
      }
      ivTrace.internalCall("previously build: " + keysString, false, cvClassName, "getExploitingServicesNamesAndCaptions");
      return cvExploitingServicesNamesAndCaptions;
    }

    Vector supporterObjectVector;
    CimSupporterObject supporterObject;

    // Builds the supporting-service cache first if needed, because the captions below are copied
    // from it.
    getSupportingServicesNamesAndCaptions();

    // The table is stored in the field before it is filled, so the names are collected straight
    // into the cache.
    cvExploitingServicesNamesAndCaptions = new Hashtable();
    
    for (int h = 0; h < allSOVectors.length; h++) {
      ivTrace.verboseInfo("using service vector array " + h, cvClassName, "getExploitingServicesNamesAndCaptions");

      supporterObjectVector = allSOVectors[h];

      ivTrace.verboseInfo("supporterObjectVector not null is" + (supporterObjectVector != null), cvClassName, "getExploitingtingServicesNamesAndCaptions");
      if(supporterObjectVector != null)
        ivTrace.verboseInfo("supporterObjectVector size is" + supporterObjectVector.size(), cvClassName, "getExploitingtingServicesNamesAndCaptions");
      if(ivSupporterVector != null)
        ivTrace.verboseInfo("ivSupporterVector size is" + ivSupporterVector.size(), cvClassName, "getExploitingtingServicesNamesAndCaptions");
      if (supporterObjectVector != null) {
        for (int i = 0; i < supporterObjectVector.size(); i++) {
          ivTrace.verboseInfo("using service " + i, cvClassName, "getExploitingtingServicesNamesAndCaptions");
          supporterObject = (CimSupporterObject) supporterObjectVector.elementAt(i);

          // collect the exploiting services of the requests of each
          // supporting service
          if (supporterObject.requestExists() ) {
            
            // Each exploiting service named by any request becomes a key with an empty caption as
            // a placeholder.
            for (CimRequest req = supporterObject.getFirstRequestNoLog(); req != null; req = supporterObject.getNextRequestNoLog()) {
              serviceName = req.getExploitingServiceName();
              ivTrace.verboseInfo("exploiting servicename: " + serviceName, cvClassName, "getExploitingtingServicesNamesAndCaptions");
              if (serviceName != null) {
                cvExploitingServicesNamesAndCaptions.put(serviceName, "");
              }
            }
          }
        }
      }
    }
    
    // Only when no request named an exploiting service, the names are taken from the serviceName
    // value of each object's exploiting copied-configuration DN.
    if (cvExploitingServicesNamesAndCaptions.isEmpty()) {

      for (int h = 0; h < allSOVectors.length; h++) {
        ivTrace.verboseInfo("using service vector array " + h, cvClassName, "getExploitingServicesNamesAndCaptions");

        supporterObjectVector = allSOVectors[h];
  
        ivTrace.verboseInfo("supporterObjectVector not null is" + (supporterObjectVector != null), cvClassName, "getExploitingtingServicesNamesAndCaptions");
        if(supporterObjectVector != null)
          ivTrace.verboseInfo("supporterObjectVector size is" + supporterObjectVector.size(), cvClassName, "getExploitingtingServicesNamesAndCaptions");
        if(ivSupporterVector != null)
          ivTrace.verboseInfo("ivSupporterVector size is" + ivSupporterVector.size(), cvClassName, "getExploitingtingServicesNamesAndCaptions");
        if (supporterObjectVector != null) {
          for (int i = 0; i < supporterObjectVector.size(); i++) {
            ivTrace.verboseInfo("using service " + i, cvClassName, "getExploitingtingServicesNamesAndCaptions");
            supporterObject = (CimSupporterObject) supporterObjectVector.elementAt(i);
  
            // take the exploiting service from the copied configuration
              String copiedCfg = supporterObject.getExploitingServiceCopiedConfiguration();
            
              if (copiedCfg != null) {
                
               CimDN copiedCfgDN = new CimDN(copiedCfg);
               if (copiedCfgDN != null) {
                 serviceName = copiedCfgDN.getValue("serviceName");
                  if (serviceName != null)
                    cvExploitingServicesNamesAndCaptions.put(serviceName, "");
               }
             }
           }
         }
        }     
      }

      Enumeration keys = cvExploitingServicesNamesAndCaptions.keys();

      // add the services of the instantiated supporter objects with their
      // captions
      for (int i = 0; i < instantiatedSupporterVector.size(); i++) {
        CimSupporterObject so = (CimSupporterObject) instantiatedSupporterVector.elementAt(i);

      String instServiceCaption = so.getSupporterCaption(false);
      String instServiceName = so.getServiceName();
      if (instServiceCaption == null) {
        ivTrace.information("no service caption available for instantiation supporterObject: " + so.toString() + "storing serviceName with empty caption if not already stored",
                cvClassName, "getSupportingServicesNamesAndCaptions");
        instServiceCaption = "";
      }
      value = cvExploitingServicesNamesAndCaptions.get(instServiceName);
      if (instServiceName != null && (value == null || ((String) value).equals(""))) {
        cvExploitingServicesNamesAndCaptions.put(instServiceName, instServiceCaption);
      }
    }

    // take the captions of the services which are also supporting services
    
    boolean allServiceCaptionsFound = true;
    // A name that is also a supporting service takes that service's caption. Any name without one
    // sets allServiceCaptionsFound to false.
    while (keys.hasMoreElements()) {

      serviceName = (String) keys.nextElement();
      value = cvSupportingServicesNamesAndCaptions.get(serviceName);
      if (value != null) {
        serviceCaption = (String) value;
        cvExploitingServicesNamesAndCaptions.put(serviceName, serviceCaption);
      } else {
        allServiceCaptionsFound = false;
      }
    }
    
    // if not all service captions received from supporter objects yet, use service instance for the others
    if(allServiceCaptionsFound == false)
    {
      // Remaining empty captions are filled from the directory's table for the bindConfiguration.
      // Names absent from that table keep an empty caption.
      Hashtable allServicesNamesAndCaptions = ivDirMgr.getAllServicesNamesAndCaptions(ivBindConfiguration);
      
      if(allServicesNamesAndCaptions != null)
      {
        keys = cvExploitingServicesNamesAndCaptions.keys();  
      
        while (keys.hasMoreElements()) {

          serviceName = (String) keys.nextElement();
          value = cvExploitingServicesNamesAndCaptions.get(serviceName);
          if (((String)value).equals("")) {
            value = allServicesNamesAndCaptions.get(serviceName);
            if (value != null) {
              cvExploitingServicesNamesAndCaptions.put(serviceName, new String((String)value));
            } 
          } 
        }
      }
      
      
    }

    keys = cvExploitingServicesNamesAndCaptions.keys();
    while (keys.hasMoreElements()) {
      serviceName = (String) keys.nextElement();
      value = cvSupportingServicesNamesAndCaptions.get(serviceName);
      if (value != null) {
        serviceCaption = (String) value;
      } else {
        serviceCaption = "";
      }
      keysString.append(serviceName).append(": ").append(serviceCaption).append(" ; ");
    }

    ivTrace.internalCall("recently build: " + keysString, false, cvClassName, "getExploitingServicesNamesAndCaptions");
    return cvExploitingServicesNamesAndCaptions;
  }

  /**
   * Counts the progress steps of the services in the given vector: one step
   * for an instantiate-only service during BIND, two steps otherwise.
   * 
   * @param supVector
   *            vector of supporter objects, may be null
   * @return number of progress steps
   */
  private int getNumberOfServicesForProgressIndicator(Vector supVector) {
    int num = 0;
    if (supVector != null) {
      for (int i = 0; i < supVector.size(); i++) {
        CimSupporterObject supporterObject = (CimSupporterObject) supVector.elementAt(i);
        // An instantiate-capable service without requests under function 9 or 2 counts as one
        // step. Every other object counts as two, one for the check pass and one for the perform
        // pass.
        if (checkIfFunctionSupported(supporterObject.getSupportType(), 19) && !supporterObject.requestExists()
            && (ivFunction == 9 || ivFunction == 2)) {
          num++;
        } else {
          num += 2;
        }
      }
    }
    return num;
  }

  private void setNumberOfServicesForProgressIndicator() {
    int numServices = getNumberOfServicesForProgressIndicator(ivDeltaUndoSupporterVector);
    // The total is the delta-undo steps plus the supporter steps plus one. A null vector counts as
    // zero.
    numServices += getNumberOfServicesForProgressIndicator(ivSupporterVector) + 1;
    ivProgressIndicator.setNumberOfServices(numServices);
  }

  /**
   * Removes the supporter objects which have nothing to process for the given
   * function.
   * 
   * @param supporterVector
   *            vector of supporter objects
   * @param function
   *            bind function
   * @param simulate
   *            whether simulate mode is set
   */
  private void filterSupporterVector(Vector supporterVector, int function, boolean simulate) {
    if (supporterVector == null) {
      ivTrace.internalCall("supporterVector=null function= " + function + " simulate= " + simulate, true, cvClassName,
          "filterSupporterVector");
      ivTrace.internalCall("", false, cvClassName, "filterSupporterVector");
      return;
    }
    ivTrace.internalCall("supporterVector#= " + supporterVector.size() + " function= " + function + " simulate= "
        + simulate, true, cvClassName, "filterSupporterVector");

    int counter = 0;
    boolean pendingERLService = false;
    for (int i = 0; i < supporterVector.size(); i++) {
      CimSupporterObject actualSO = (CimSupporterObject) supporterVector.elementAt(i);
      int instantiateStatus;
      // With no update configuration, or when reading its status fails, the status defaults to 22.
      // With the same tolerance, an error in the ERL lookup counts as not pending.
      if (actualSO.getUpdateConfiguration() != null) {
        try {
          instantiateStatus = ivDirMgr.getInstantiateStatus(actualSO.getUpdateConfiguration());
        } catch (CimException ce) {
          instantiateStatus = 22;
        }
      } else {
        instantiateStatus = 22;
      }
      try {
        pendingERLService = isPendingERLService(actualSO.getServiceName(), actualSO.getSupporterInstanceId());
      } catch (CimException ce) {
        pendingERLService = false;
      }
      // Only objects without requests and without a pending ERL are candidates. Under 2 or 9 they
      // are all removed. Under 16 one is kept only if it supports 19 and 16 and has an
      // instantiated but uncommitted update configuration. Under 10 one is kept only if it
      // supports 19 and its update configuration is instantiated or attempted, for example status
      // 38.
      if (!actualSO.requestExists() && !pendingERLService
          && (function == 2 || function == 9
              || function == 16 && (actualSO.getUpdateConfiguration() == null
                  || !checkIfFunctionSupported(actualSO.getSupportType(), 19)
                  || !checkIfFunctionSupported(actualSO.getSupportType(), 16)
                  || !isInstantiatedButNotCommitted(instantiateStatus, simulate))
              || function == 10 && (actualSO.getUpdateConfiguration() == null
                  || !checkIfFunctionSupported(actualSO.getSupportType(), 19)
                  || !isInstantiatedOrAttempted(instantiateStatus, simulate)))) {
        String instanceId;
        try {
          instanceId = actualSO.getSupporterInstanceId();
        } catch (CimException ce) {
          instanceId = null;
        }
        ivTrace.diagnostic("removing supporterObject from vector: " + actualSO.getServiceName() + "[" + instanceId + "]",
            cvClassName, "filterSupporterVector");
        // After remove(i), the index is stepped back so the next element, now at slot i, is still
        // checked. counter only feeds the exit trace.
        supporterVector.remove(i);
        i--;
        counter++;
      }
    }
    ivTrace.internalCall("reduction=" + counter, false, cvClassName, "filterSupporterVector");
  }

  /**
   * Checks whether the given service instance is one of the pending ERL
   * services of the bindConfiguration. The pending ERL services are read once
   * and kept.
   * 
   * @param serviceName
   *            name of the service
   * @param instanceId
   *            id of the service instance
   * @return true if the service instance is pending, false otherwise or on error
   */
  private boolean isPendingERLService(String serviceName, String instanceId) {
    ivTrace.internalCall("serviceName= " + serviceName + " instanceId= " + instanceId, true, cvClassName,
        "isPendingERLService");
    try {
      // The pending ERL services are read once from the bindConfiguration's copied configuration
      // and reused on later calls. If the read fails, the field stays null and the next call tries
      // again.
      if (ivPendingERLPtr == null) {
        ivPendingERLPtr = ivDirMgr.getPendingERLServices(
            ivDirMgr.getCopiedConfigurationFromBindConfiguration(ivBindConfiguration, null));
      }
      for (int i = 0; i < ivPendingERLPtr.length; i++) {
        // A match needs both the service name and the instance id to be equal. Any CimException in
        // the loop or in the lookup makes the method return false.
        if (ivPendingERLPtr[i].getValue("serviceName").equals(serviceName)
            && ivPendingERLPtr[i].getValue("ibm-msysInstanceId").equals(instanceId)) {
          ivTrace.internalCall("true", false, cvClassName, "isPendingERLService");
          return true;
        }
      }
      ivTrace.internalCall("false", false, cvClassName, "isPendingERLService");
      return false;
    } catch (CimException ce) {
      ivTrace.internalCall("exception - false", false, cvClassName, "isPendingERLService");
      return false;
    }
  }

  /**
   * Determines the heaviest status of all requests of the bindConfiguration.
   * 
   * @return heaviest request status
   * @throws CimException
   *             when the requests could not be read
   */
  int getHeaviestStatusOfAllRequests()
      throws CimException {
    if (CimExtendedTrace.cvTrcLvl) {
      ivTrace.internalCall("", true, cvClassName, "getHeaviestStatusOfAllRequests");
    }
    boolean bindRequestsRequested = true;
    // Functions 5, 7, 11, 16, 17 and 18 pass false for bindRequestsRequested. All other functions
    // pass true.
    switch (ivFunction) {
      case 5:
      case 7:
      case 11:
      case 16:
      case 17:
      case 18:
        bindRequestsRequested = false;
        break;
      default:
        break;
    }
    new CimDN(ivTargetImageDN).getValue("ibm-msysImageName");
    CimRequest[] allRequests = ivDirMgr.getAllRequests(ivBindConfiguration, bindRequestsRequested);
    // The fold starts from the function's default status and merges every request status in turn.
    // With no requests, the default itself is returned.
    int returnValue = ivBSUtil.getDefaultStatus(ivFunction);
    for (int i = 0; i < allRequests.length; i++) {
      returnValue = ivBSUtil.getHeavierStatus(ivFunction, returnValue, allRequests[i].getRequestStatus());
    }
    if (CimExtendedTrace.cvTrcLvl) {
      ivTrace.internalCall("" + returnValue, false, cvClassName, "getHeaviestStatusOfAllOtherCrossScopeRequests");
    }
    return returnValue;
  }

  /**
   * Accumulates statuses of requests outside the user's reach. process reads it only when the flag
   * on the next line is true, and the first contribution restarts from the function's default, so
   * the initial 1 is never used.
   */
  private int ivHeaviestNonUserStatus = 1;
  private boolean ivHeaviestNonUserStatusSet = false;

  
  /**
   * Copied from the simulate policy in the constructor and read by nearly every branch that
   * chooses a function code or decides whether to write to the directory.
   */
  protected boolean ivSimulate = false;
  /**
   * Set during evaluation for instantiate-capable services without update under unbind, and read
   * and cleared by process.
   */
  protected boolean ivAtLeastOneInstantiatedServiceWithoutUpdate = false;
  // storing the created supporter objects of the actual bind request
  private Vector ivSupporterVector = new Vector();
  /**
   * Holds the last failing code other than 4 seen by invoke. It is never reset, so it is returned
   * by every pass that runs after that failure.
   */
  private int completionCodeAll = 0;

  // storing the supporter objects of a delta-undo of the actual bind request
  private Vector ivDeltaUndoSupporterVector = new Vector();

  /**
   * The four subtask values tell processUnbind and processBindOrCommitOrActivate which vector to
   * use and whether to check or perform.
   */
  private final int SUBTASK_CHECK_DELTA_UNDO = 1;
  private final int SUBTASK_PERFORM_DELTA_UNDO = 2;
  private final int SUBTASK_CHECK = 3;
  private final int SUBTASK_PERFORM = 4;

  // storing the supporter objects for which an instantiation was invoked
  // during the bind
  private Vector instantiatedSupporterVector = new Vector();
  
  private Vector allSOVectors[] = null;

  /**
   * Set by the constructor. Progress steps are counted in process and reduced by the pass methods
   * as objects are removed.
   */
  CimProgressMgr ivProgressIndicator;

  /**
   * True only for a real commit on a bindConfiguration whose status was 5 at the start of
   * evaluation.
   */
  private boolean ivUndoCommitSet = false;
  /**
   * Set when undo-commit evaluation finds a remaining instantiation. process then keeps the
   * bindConfiguration on the image.
   */
  private boolean ivUndoCommitFoundInstantiation = false; 
  
  /**
   * Loaded lazily by isPendingERLService and kept for the lifetime of this instance.
   */
  private CimDN ivPendingERLPtr[] = null;
}
