package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.jobsubmission.CimHostTask;
import com.ibm.cim.jobsubmission.CimJob;
import com.ibm.cim.jobsubmission.CimJobAdmin;
import com.ibm.cim.jobsubmission.common.CimJobSetDE;
import com.ibm.cim.jobsubmission.common.CimJobStepDE;
import com.ibm.cim.notification.CimCancelTaskNotificationListener;
import com.ibm.cim.notification.CimJobNotificationListener;
import com.ibm.cim.notification.CimLdapChangedNotificationListener;
import com.ibm.cim.notification.CimRefreshConsoleNotificationListener;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

import javax.naming.directory.Attributes;
import javax.naming.directory.SearchResult;

/**
 * Listener implementation to receive notifications from the server.
 * Notifications can result in the refresh of resources or in the refresh of items in the
 * browser tree or the task list.
 */
public class CimEventListener implements CimJobNotificationListener,
  CimLdapChangedNotificationListener,
  CimRefreshConsoleNotificationListener,
  CimCancelTaskNotificationListener {

	static final String cvCopyRight =
    "\nLicensed Materials - Property of Sample Vendor" +
    "\n5694-A01" +
    "\n(C) Copyright Sample Vendor Ltd. 2000, 2003. All Rights Reserved" +
    "\nUS Government Users Restricted Rights - Use, duplication, or" +
    "\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor" +
    "\nLtd." +
    "\n";

  // Trace variables
  private static final String cvCN = "CimEventListener";
  /**
   * Fetched once when the class loads, so "TRACE" must already be in CimContext by then.
   */
  protected static CimExtendedTrace cvTrace = (CimExtendedTrace) CimContext.get("TRACE");

  /**
   * Creates a new CimEventListener object.
   */
  CimEventListener() {
  }

  /**
   * Implements a method of CimJobNotificationListener.
   * Makes the GUI pop up if a deploy command has been received.
   * 
   * @param type notification message type (see CimJobNotificationMessage)
   * @param jobProperties contains relevant job properties
   * @param cex exception belonging to the notification, if any
   */
  public void jobNotification(
    int type,
    Properties jobProperties,
    CimException cex) {
    String MN = "jobNotification";
	  
	  // extract jobId
	  String jobId = jobProperties.getProperty("JobId");
    // Only type 1 (start job) is acted on; every other type is ignored. A CimException in this
    // branch is printed and not passed on.
    try {
      // start job notification
      if( type == 1) {
        System.out.println("Received start job notification for job " + jobId);
  			if (CimExtendedTrace.cvTrcLvl) {
    		  cvTrace.information("Received start job notification for job " + jobId, cvCN, MN);
  	  	}
        String userDN = null;
        String jobDN = jobProperties.getProperty("JobDN");
        if ( jobDN != null ) {
          CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
          CimDirectoryElement jobElement = new CimDirectoryElement(jobDN, dirAccess);
          // get job context info to decide if the deploy panel can pop up
          Vector jobStepVector = CimJobStepDE.getJobStepsOfJob(jobElement.getName(),dirAccess);
          // Only the first job step is used to find the job set the job belongs to.
          CimJobStepDE step = (CimJobStepDE)jobStepVector.elementAt(0);
          CimJobSetDE jobSetDE = step.getJobSetDE(dirAccess);
          CimHostTask hostTask=null;
          // With a job set, host task and user DN are set only if the set accepts this
          // notification. Otherwise both stay null, and the task is still created without forcing.
          if ( jobSetDE != null ) {
            CimResJobSet jobSet = CimResJobSet.getJobSetFromDE(jobSetDE);
            boolean handleIt = jobSet.isJobNotificationToBeHandled(type, jobProperties, cex);
            if ( handleIt ) {
              hostTask = jobSet;
              userDN = jobSetDE.getAttribute("ibm-msysUserPtr");
            }
          }
          else {
            // A job outside any job set is wrapped on its own, and its user comes from the
            // notification properties.
            hostTask = new CimJob(jobElement);
            userDN = jobProperties.getProperty("UserDN");
          }
          CimResUser ldapUser = (CimResUser)CimContext.get("USER");
          // This is a job not visible in our task list - but we pop up the response pane anyway 
          // Force only if someone other than we sends the notification.
          boolean forceNew = false;
          // Forcing happens only when both DNs are known and they differ, ignoring case.
          if(userDN != null && ldapUser != null && !userDN.equalsIgnoreCase(ldapUser.getDN())) {
            forceNew = true;                    
          }  
          String jobContext = jobElement.getAttribute("ibm-msysJobContext");
          System.out.println("==> creating task (if necessary)");
    			if (CimExtendedTrace.cvTrcLvl) {
      		  cvTrace.information("Create task from job context " + jobContext, cvCN, MN);
    	  	}
          // A null task means nothing is shown and no listener is registered.
          CimTask task = CimTaskFactory.createTaskFromJobContext(jobContext,forceNew);
          if (task != null) {
            // Check if a notification listener is already associated with that task.
            CimJobNotificationAdapter listener = task.getJobNotificationListener();
            // A listener is set up only once per task. The start notification is forwarded to it
            // directly because it has already arrived before the listener was registered. A task
            // that already has a listener does not get it again.
            if (listener == null) {
              // Establish a job notification listener for this particular job.
              listener = CimJobNotificationAdapter.establishNewJobNotificationListener(task,hostTask);
              // Add the listener to the standard notification server
              CimJobAdmin.getNotificationServer().addListener(listener);
              // send "start notification" to the new listener
              listener.jobNotification(type,jobProperties,cex);
            }
          }
        }
      }
    } catch(CimException cimEx) {
      cimEx.printStackTrace();
    }
  }
  /**
   * Implements a method of CimLdapChangedNotificationListener.
   * 
   * @param changeType kind of change: 1 = add, 2 = modify, 3 = delete
   * @param dn dn of the changed entry
   * @param attrs Attributes of the changed entry
   */
  public void ldapChangedNotification(int changeType,
                                       String dn,
                                       Attributes attrs) {
  
	  String MN = "ldapChangedNotification";
 	  if (CimExtendedTrace.cvTrcLvl) {
 		  cvTrace.information("Received LDAP changed notification, type: " + changeType + ", dn: " + dn,cvCN, MN);
 	  }
    System.out.println("receivedLdapChangedNotification, type: " + changeType + ", dn: " + dn);
    
    CimDisciplineSetup setupRes = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
    
    CimResource res;
    try {
      // Change types other than 1, 2 and 3 do nothing.
      switch (changeType) {
        case 1: // add
          CimDN cimDn = new CimDN (dn,false);
          SearchResult sr = new SearchResult(dn,null,attrs);
          // the following method is used here instead of sr.getClassName() as 
          // it ensures that we have the full class name including the package name
          String classname=CimResourceFactory.getClassName(sr);
          // Entries without a resource class name are ignored.
          if ( classname !=null) {
            String parentDN = CimResource.getParentDNFromDN(cimDn.toString());
            CimResource parent = setupRes.getFromCacheWithDN(parentDN);
            // A resource is built only under a cached parent whose children of this class are
            // already loaded. Otherwise nothing is created here.
            if(parent != null && parent.containedAlreadyRead(classname)) {
              CimResource res1 = parent.getContainedWithDN(dn,classname); 
              // Skipping known entries keeps one resource per DN under the parent.
              if (res1 == null) {
                // resource was not known yet 
                System.out.println("==> create res");
                if (CimExtendedTrace.cvTrcLvl) {
                  cvTrace.information("ADD: Create resource " + dn, cvCN, MN);
                }
                CimResourceFactory.createResource(sr,parent,true,false);
              }
            }
          }
          break;
        case 2: // modify
          res = setupRes.getFromCacheWithDN(dn);
          if (res != null) {
            if (CimExtendedTrace.cvTrcLvl) {
              cvTrace.information("MODIFY: Refresh resource from directory: " + res.getFullId(), cvCN, MN);
            }
            System.out.println("==> refresh res from directory");
            // for specific treatment for resUser, we keep the current user authorizations
            CimResUser user = (CimResUser)CimContext.get("USER");
            // These values are captured before refreshFromDirectory, which updates the same user
            // object, so the old rights can be compared afterwards.
            boolean installationRight = user.getAuthorizations().isInstallation();
            int jobAuth = user.getAuthorizations().getJobAuthorization();
            int serviceAuth = user.getAuthorizations().getServiceAuthorization();
            String[] authServices = user.getAuthorizations().getSelectedServices();
            // now get the changes from the directory
            res.refreshFromDirectory();
            // compare current owned rights with previous rights for resUser
            if (user == res) {
              CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
              if (uiCommon != null) {
                // Set when refreshAll has run, so the jobs folder is not refreshed a second time
                // below.
                boolean refreshed = false;
                uiCommon.refreshUIAuthorizations();
                if(user.getAuthorizations().isInstallation() != installationRight) {
                  // installation right changed --> refresh all (might cause exception when 
                  // just logged out)
                  uiCommon.refreshAll(false);
                  refreshed = true;
                }
                else if(user.getAuthorizations().getServiceAuthorization() != serviceAuth) {
                  // Service right changed --> refresh all (might cause exception when 
                  // just logged out)
                  uiCommon.refreshAll(false);
                  refreshed = true;
                }
                else if(serviceAuth == 12 &&
                  !Arrays.asList(authServices).equals(Arrays.asList(user.getAuthorizations().getSelectedServices()))) {
                  // Services changed --> refresh all (might cause exception when 
                  // just logged out)
                  uiCommon.refreshAll(false);
                  refreshed = true;
                }
                // Checked apart from the chain above; it refreshes the jobs folder only if no full
                // refresh happened.
                if(user.getAuthorizations().getJobAuthorization() != jobAuth) {
                  // SetupManagement authorization changed --> refresh existing jobs
                  // (might cause exception when just logged out)
                  if(!refreshed) {
                    uiCommon.refreshJobsFolder(false);
                  }
                }
              }
            }
          }
          break;  
        case 3: // delete
          res = setupRes.getFromCacheWithDN(dn);
          if (res != null) {
            if (CimExtendedTrace.cvTrcLvl) {
              cvTrace.information("DELETE: Remove resource from memory: " + res.getFullId(), cvCN, MN);
            }
            System.out.println(("==> remove res from memory"));
            res.removeFromMemory();
          }
          break;  
        } //switch
    } catch (CimException cimEx) {
      // CimExceptions from any change type are traced and dropped, so the notification is lost.
      cvTrace.diagnostic("Ignore the following exception", cvCN, MN);
      cvTrace.traceException(cimEx);
      System.out.println("Ignored exception: " + cimEx.getMessage());
    }
  }

   /**
   * Implements a method of CimRefreshConsoleNotificationListener.
   * 
   * @param refreshType
   *    kind of refresh requested
   * @param resDN
   *    optional tree item dn
   * @param imgDN
   *    optional image dn    
   */
  public void refreshConsoleNotification(int refreshType, String resDN, String imgDN) {
    String MN = "refreshConsoleNotification";
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.information("Received Console refresh notification. type=" + refreshType + "\nDN=" + resDN + "\nimgDN=" + imgDN, cvCN, MN);
    }
    System.out.println("Received Console refresh notification. DN=" + resDN + ", type=" + refreshType + ", imgDN=" + imgDN);
    
    CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
    CimDisciplineSetup setupRes = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
    CimResource resource = null;
    CimResource image=null;
    // A null DN leaves its resource null, and so does a DN that is not in the cache.
    if (resDN !=null) { 
      resource = setupRes.getFromCacheWithDN(resDN);
    }
    if (imgDN !=null) { 
      image = setupRes.getFromCacheWithDN(imgDN);
    }
    
    // Types 1, 2, 5 and 6 need a cached resource, and 5 and 6 also need a cached image; if one is
    // missing, nothing is refreshed. Types 3, 4 and 7 ignore both DNs. Unknown types do nothing.
    switch (refreshType) {
      case 1:
        if (resource!=null) {
          uiCommon.refreshResTree(resource,false);
        }
        break;
      case 2:
        if (resource!=null) {
          uiCommon.refreshResItem(resource,false);
        }
        break;
      case 3:
        uiCommon.refreshAll(false);
        break;
      case 4:
        uiCommon.refreshJobsFolder(false);  
        break;
      case 5:
        if (resource!=null && image!=null) {
          // imgDN must name a CimResImage; any other cached resource makes this cast throw.
          uiCommon.refreshResTree(resource,(CimResImage)image,false);
        }
        break;
      case 6:
        if (resource!=null && image!=null) {
          uiCommon.refreshResItem(resource,(CimResImage)image,false);
        }
        break;
      case 7:
        uiCommon.refreshProductSetFolder(false);  
        break;
            
      default:
        break;   
    }
  }
  /**
   * Implements a method of CimCancelTaskNotificationListener.
   * 
   * @param taskType one of the CimTask "Types"
   * @param resourceDN dn of the resource for which the task shall be cancelled
   */
  public void cancelTaskNotification(String taskType, String resourceDN) {
    String MN = "cancelTaskNotification";
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.information("Received Cancel task notification. taskType: " + taskType + 
        ", resourceDN: " + resourceDN, cvCN, MN);
    }
    CimDisciplineSetup setupRes = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
    // Notifications for resources not in the cache are ignored.
    CimResource res = setupRes.getFromCacheWithDN(resourceDN);
    if (res != null) {
      // The task may be created here just so it can be cancelled.
      CimTask task = res.locateOrCreateTask(taskType);
      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.information ("Located task " + task, cvCN, MN);
      }
      task.cancel();
    }
  }


} // class
