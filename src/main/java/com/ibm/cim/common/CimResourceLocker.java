package com.ibm.cim.common;

import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.jobsubmission.common.CimJobSetDE;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.AttributeInUseException;
import javax.naming.directory.SearchResult;

public class CimResourceLocker {

//*****************************************************************************
//* Define constant variables                                                 *
//*****************************************************************************

    static final String THISCLASS = "CimResourceLocker";
    static final String cvCopyright = "\nLicensed Materials - Property of Example Vendor\n" +
                                "5694-A01\n" +
                                "(C) Copyright Example Vendor 2003. All Rights Reserved\n" +
                                "US Government Users Restricted Rights - Use, duplication, or\n" +
                                "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
                                "Vendor.\n";
    static final String MY_LEVEL = "CimResourceLocker* driver 116 *";
    static final String LDAP_ObjectName = "LockedResources";
    static final String BINPROPERTY = "binProperty";
    static final String CESPROPERTY = "cesProperty";
    static final String MODIFYTS = "modifytimestamp";
    static final String FIRST_SEPARATOR = "=";
    static final String SECOND_SEPARATOR = "\u0002"; //ctrl-b
    static final String THIRD_SEPARATOR = "\u0001"; //ctrl-a
    static final String NO_PARENT_FOUND = "No parent entry"; //LDAP message



//*****************************************************************************
//* Define instance variables (object state)                                  *
//*****************************************************************************



    private CimDirectoryAccess cvDirAccess = null;
    private String cvSetupDN = null;
    private String cvSysplexName = null;
    private String cvSysplexDN = null;

    private CimDN                       cvPropertyDN = null;

    private static CimExtendedTrace cvTrace = null;
    private static CimMessageHandler cvMsgH = null;

    private Vector   wpTasks = new Vector();  //containing all wp tasks
    private Vector   hostTasks = new Vector(); // -""- all host tasks
    private Vector   mixedTasks = new Vector(); // -""- all mixed tasks
    private Vector   scheduledTasks = new Vector(); //-""- all scheduled tasks
    
    private boolean allInitialized = false;

    private String cvUnlockableResource = null;  //saves last unlockable resource
    private String cvLockedResourceEntry = null;  //saves the entry holding the last unlockable resource

    static final String RESOURCE_LOCKING_FAILED_I                       = "CIMU0700";
    static final String NAMING_EXCEPTION_I                              = "CIMU0701";
    static final String RESOURCE_LOCKING_FAILED                         = "CIMU0710";
    static final String INCORRECT_INPUT                                 = "CIMU0711";
    static final String NAMING_EXCEPTION                                = "CIMU0712";
    static final String INITIALIZATION_INCORRECT                        = "CIMU0713";
    static final String IDENTICAL_KEYS                                  = "CIMU0714";
    static final String NO_PARENT_MSG                                   = "CIMU0717";

/**
* Creates a resource locker for the given setup DN or sysplex DN.
* For a sysplex DN the LockedResources entry is created if it does not exist yet.
**/
    public CimResourceLocker( CimDirectoryAccess dirAccess,
                              String dn, boolean isSysplexDN) throws CimException {

        final String THISMETHOD = "CimResourceLocker(CimDirectoryAccess, String, boolean)";

        try {
            cvTrace = CimExtendedTrace.getInstance(null,0);
        } catch (CimException ce) {
            System.out.println(ce);
        }
        if (cvTrace.cvTrcLvl) {
            cvTrace.diagnostic(MY_LEVEL,THISCLASS,THISMETHOD); 
            cvTrace.externalCall("dn: "+dn+" isSysplexDN: "+isSysplexDN,
               true,THISCLASS,THISMETHOD);
        }
        initTasks();

        cvMsgH = new CimMessageHandler("CimUtilMessages",null);

       //check if dirAccess exists. Otherwise abending

        if (dirAccess == null) {

           String[] fillIns2 = new String[1];

           fillIns2[0] = "Null input for CimDirectoryAccess";
           CimMessage message = null;
           try {
               message = cvMsgH.getCimMessage(INCORRECT_INPUT, fillIns2);
           } catch (CimException e) {
               traceErrorMsg("not able to obtain message: "+INCORRECT_INPUT);
           }
           throw new CimException(message);
        } else {

           cvDirAccess = dirAccess;
        }

       //check if dn exists. Otherwise abending
        if (dn == null) {

           String[] fillIns3 = new String[1];

           fillIns3[0] = "Null input for dn";
           CimMessage message = null;
           try {
               message = cvMsgH.getCimMessage(INCORRECT_INPUT, fillIns3);
           } catch (CimException e) {
               traceErrorMsg("not able to obtain message: "+INCORRECT_INPUT);
           }
           throw new CimException(message);
        } 

        if (isSysplexDN == true) {
          this.cvSysplexDN = dn;
          CimDN  tempDN   = new CimDN(dn);

          String SysplexRDN = tempDN.getValue("ibm-msysSysplexName");

          int startIndex = SysplexRDN.indexOf(FIRST_SEPARATOR);

          cvSysplexName = SysplexRDN.substring( startIndex + 1);

          cvSetupDN = tempDN.removeLeftRDN();
          allInitialized = true;
        } else {
            cvSetupDN = dn;
        }
 
        CimDirectoryElement dirElement = null;

        if (cvTrace.cvTrcLvl) {
           cvTrace.verboseInfo("cvSetupDN = "+ cvSetupDN,THISCLASS,THISMETHOD);
        }
        if (allInitialized == true) {

           if (cvTrace.cvTrcLvl) {
              cvTrace.verboseInfo("cvSysplexDN = "+ cvSysplexDN,THISCLASS,THISMETHOD);
           }

           cvPropertyDN = new CimDN(cvSysplexDN);
           cvPropertyDN.addLeftRDN("ibm-msysPropertyName=" + LDAP_ObjectName);

           if (cvTrace.cvTrcLvl) {
              cvTrace.information("cvPropertyDN = "+ cvPropertyDN.toString(),THISCLASS,THISMETHOD);
           }

           try {
              if (cvDirAccess.exists(cvPropertyDN.toString())) {
                 if (cvTrace.cvTrcLvl) {
                     cvTrace.verboseInfo("LDAP-object LockedResources does exist already. ------------ ",THISCLASS,THISMETHOD);
                 }
              } else {
                 if (cvTrace.cvTrcLvl) {
                     cvTrace.verboseInfo("LDAP-object LockedResources does not exist yet. ------------- ",THISCLASS,THISMETHOD);
                 }
                 dirElement = new CimDirectoryElement(cvPropertyDN.toString(), true);
                 dirElement.setAttribute("objectClass","ibm-msysProperty");
                 try {
                    dirElement.addToDirectory(cvDirAccess);
                 } catch (CimException cex) {
                      Exception oex = cex.getOriginalException();
                      if (oex instanceof NameNotFoundException) {
                          NameNotFoundException nex = (NameNotFoundException)oex;
                          String explanation = nex.getExplanation();
                          if (explanation.indexOf(NO_PARENT_FOUND) != -1) {
                             if (cvTrace.cvTrcLvl) {
                                cvTrace.traceException(oex);
                             }
                             String[] fillIns5 = new String[1];
                             fillIns5[0] = this.cvSysplexDN;
                             CimMessage message = null;

                             try {
                                message = cvMsgH.getCimMessage(NO_PARENT_MSG, fillIns5);
                             } catch (CimException e) {
                                traceErrorMsg("not able to obtain message: "+NO_PARENT_MSG);
                             }
                             throw new CimException(message);
                          }
                      }
                      throw cex;
                 }
                 if (cvTrace.cvTrcLvl) {
                    cvTrace.information("created new LDAP-object LockedResources.",THISCLASS,THISMETHOD);
                 }
              }
           } catch (NamingException nex) {
              if (cvTrace.cvTrcLvl) {
                 cvTrace.traceException(nex); 
              }
              CimMessage message = null;
              String[] fillIns6 = new String[1];
              fillIns6[0] = nex.getMessage();

              try {
                 message = cvMsgH.getCimMessage(NAMING_EXCEPTION, fillIns6);
              } catch (CimException e) {
                 traceErrorMsg("not able to obtain message: "+NAMING_EXCEPTION);
              }
              throw new CimException(message);
           }
       }
       if (cvTrace.cvTrcLvl) {
           cvTrace.externalCall("successfully initialized",false,THISCLASS,THISMETHOD);
        }
   }

  CimResourceLocker() {}
/**
* This method locks all resources in resourceDNs. The locking is stored in LDAP.
**/
   public void lockResources ( CimLockingKey lockingKey,
                               Vector         resourceDNs,
                               String         messageId) throws CimException {

       final String THISMETHOD = "lockResources(CimLockingKey, Vector, String)";

       if (cvTrace.cvTrcLvl) {
           cvTrace.externalCall("",true,THISCLASS,THISMETHOD);
        }
       lockResources(lockingKey.getUserId(),lockingKey.getTaskType(),
          lockingKey.getResourceId(),  resourceDNs, messageId, null);

       if (cvTrace.cvTrcLvl) {
           cvTrace.externalCall("",false,THISCLASS,THISMETHOD);
        }
   }

/**
* This method locks all resources in resourceDNs. The locking is stored in LDAP.
* In addition this enables the checking against the current job-set.
**/
   public void lockResources ( CimLockingKey lockingKey,
                               Vector         resourceDNs,
                               String         messageId,
                               String         jobSetDN ) throws CimException {

       final String THISMETHOD = "lockResources(CimLockingKey, Vector, String, String)";

       if (cvTrace.cvTrcLvl) {
           cvTrace.externalCall("",true,THISCLASS,THISMETHOD);
        }
       lockResources(lockingKey.getUserId(),lockingKey.getTaskType(),
          lockingKey.getResourceId(),  resourceDNs, messageId, jobSetDN);

       if (cvTrace.cvTrcLvl) {
           cvTrace.externalCall("",false,THISCLASS,THISMETHOD);
        }
   }

/**
* This method unlocks all resources of wp tasks for the user specified in uid.
**/
   public void unlockResourcesOfWpTasks ( String uid ) throws CimException {

       final String THISMETHOD = "unlockResourcesOfWpTasks(String)";

       if (cvTrace.cvTrcLvl) {
           cvTrace.externalCall("uid: "+uid,true,THISCLASS,THISMETHOD);
       }

       Vector allMyObjects = getAllMyObjects();

       resolveResourcesOfWpTasks(uid,allMyObjects);

       if (cvTrace.cvTrcLvl) {
           cvTrace.externalCall("successfully unlocked resources.",false,THISCLASS,THISMETHOD);
       }
   }

/**
* This method unlocks the resources identified by the lockingKey.
**/
   public void unlockResources (CimLockingKey lockingKey) throws CimException {

       final String THISMETHOD = "unlockResources(CimLockingKey)";        

       if (cvTrace.cvTrcLvl) {
           cvTrace.externalCall("",true,THISCLASS,THISMETHOD);
       }

       unlockResources(lockingKey.getUserId(),lockingKey.getTaskType(),
                                           lockingKey.getResourceId());

       if (cvTrace.cvTrcLvl) {
           cvTrace.externalCall("",false,THISCLASS,THISMETHOD);
       }
   }


/**
* This method unlocks the resources identified by jobContext.
**/
    public void unlockResources ( String jobContext ) throws CimException {

        final String THISMETHOD = "unlockResources(String)";

        if (cvTrace.cvTrcLvl) {
            cvTrace.externalCall("",true,THISCLASS,THISMETHOD);
        }
       // if mixed task, the resources are unlocked by the client.
        String taskType = getTaskTypeFromJobContext(jobContext);

        if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("taskType: "+taskType,THISCLASS,THISMETHOD);
        }

        if (!mixedTasks.contains(taskType)) {
           unlockResources(getUserIdFromJobContext(jobContext),taskType,
                                           getResourceIdFromJobContext(jobContext));
        }
        if (cvTrace.cvTrcLvl) {
            cvTrace.externalCall("",false,THISCLASS,THISMETHOD);
        }

    }

/**
* This method unlocks the resources identified by uid, taskType and resource.
**/
   public void unlockResources ( String uid,
                                 String taskType,
                                 String resource ) throws CimException {

       final String THISMETHOD = "unlockResources(String, String, String)";

       if (cvTrace.cvTrcLvl) {
           cvTrace.externalCall(" uid: "+uid+" taskType: "+taskType+
                                " resource: "+resource,true,THISCLASS,THISMETHOD);
       }

       if (cvPropertyDN != null) {

          CimDirectoryElement dirElem = new CimDirectoryElement(cvPropertyDN.toString(), cvDirAccess);

          String key = makeValue(uid, taskType, resource, null);

          String[] attributeValues = dirElem.getMultiValueAttribute(CESPROPERTY);

          int numberOfValues = attributeValues.length;

          if (cvTrace.cvTrcLvl) {
              cvTrace.verboseInfo("number of values found: "+numberOfValues,THISCLASS,THISMETHOD);
              cvTrace.verboseInfo("looking for key = "+key,THISCLASS,THISMETHOD);
          }

          for (int i = 0; i < numberOfValues; i++) {

             String value = attributeValues[i];
             if (cvTrace.cvTrcLvl) {
                 cvTrace.verboseInfo("comparing with LockedResources entry = "+value,THISCLASS,THISMETHOD);
             }
             if (value.startsWith(key)) {
                 // delete all locks for this resource
                 boolean removed = cvDirAccess.removeAttributeValue(cvPropertyDN.toString(), CESPROPERTY, value);
                 if (removed && cvTrace.cvTrcLvl) {
                     cvTrace.information("removed entry ++++++++++ "+value,THISCLASS,THISMETHOD);
                 }     
             }
          }
          if (cvTrace.cvTrcLvl) {
              cvTrace.externalCall("successfully unlocked resource.",false,THISCLASS,THISMETHOD);
          }
       } else {
           if (cvTrace.cvTrcLvl) {
               cvTrace.diagnostic("PropertyDN is null.",THISCLASS,THISMETHOD);
           }
           CimMessage message = null;
           String[] fillIns = new String[1];
           fillIns[0] = "unlockResources(String, String, String)";

           try {
              message = cvMsgH.getCimMessage(INITIALIZATION_INCORRECT, fillIns);
           } catch (CimException e) {
              traceErrorMsg("not able to obtain message: "+INITIALIZATION_INCORRECT);
           }
           throw new CimException(message);

       }

   }

/**
* This method is a cleanup method used to remove all locking entries from the
* LockedResources entries of the current principal and sysplex whose locks
* are not acquired by running jobs.
**/
   public void resolveLocksFromUser ( String uid, Vector runningJobs) throws CimException {

       final String THISMETHOD = "resolveLocksFromUser(String, Vector)";

       int numberOfJobs = runningJobs.size();

       if (cvTrace.cvTrcLvl) {
           cvTrace.externalCall(" uid: "+uid+" number of running jobs: "+numberOfJobs,
                                                true,THISCLASS,THISMETHOD);
       }
       
       // get all LockedResources-entries this user has ever made
       Vector allMyObjects = getAllMyObjects();

       resolveResourcesOfWpTasks(uid,allMyObjects);

       resolveResourcesOfHostAndMixedTasks(uid,allMyObjects,runningJobs);
                        
       resolveResourcesOfScheduledTasks(uid,allMyObjects);
       
       if (cvTrace.cvTrcLvl) {
           cvTrace.externalCall("",false,THISCLASS,THISMETHOD);
       }
   }

/**
* This method is a cleanup method used to remove all locking entries from the
* LockedResources entries of the current principal and sysplex whose locks
* are not acquired by running jobs.
**/
   public void resolveLocksFromUser ( String uid ) throws CimException {

       final String THISMETHOD = "resolveLocksFromUser(String)";

       if (cvTrace.cvTrcLvl) {
           cvTrace.externalCall(" uid: "+uid,true,THISCLASS,THISMETHOD);
       }
       
       // get all LockedResources-entries this user has ever made
       Vector allMyObjects = getAllMyObjects();

       resolveResourcesOfWpTasks(uid,allMyObjects);

       resolveResourcesOfHostAndMixedTasks(uid,allMyObjects,null);
                        
       resolveResourcesOfScheduledTasks(uid,allMyObjects);
       
       if (cvTrace.cvTrcLvl) {
           cvTrace.externalCall("",false,THISCLASS,THISMETHOD);
       }
   }

/**
* This method is used for debugging purposes. It prints out all lock entries.
**/
   public static void debugAllEntries( CimDirectoryAccess dirAccess,
                                       String setupDN) {

      final String THISMETHOD = "debugAllEntries(CimDirectoryAccess, String)";

      try {
         cvTrace = CimExtendedTrace.getInstance(null,0);
      } catch (CimException ce) {
         System.out.println(ce);
      }

      if (cvTrace.cvTrcLvl) {
         cvTrace.externalCall("setupDN: "+setupDN,true,THISCLASS,THISMETHOD);
      }

      CimResourceLocker rl = null;
 
      try {
      rl = new CimResourceLocker(dirAccess,setupDN,false);

      Vector allMyObjects = rl.getAllMyObjects();

      CimDirectoryElement propertyDirElement = null;
      SearchResult sr = null;

      Enumeration objectsEnum = allMyObjects.elements();

      while (objectsEnum.hasMoreElements()) {

         sr = (SearchResult)objectsEnum.nextElement();

         propertyDirElement = new CimDirectoryElement(sr);

         String[] attributeValues = propertyDirElement.getMultiValueAttribute(CESPROPERTY);

         int numberOfValues = attributeValues.length;

         for (int i = 0; i < numberOfValues; i++) {

            String value = attributeValues[i];

            if (cvTrace.cvTrcLvl) {
               cvTrace.diagnostic("LockedResources entry found: "+value,THISCLASS,THISMETHOD);
            }
            System.out.println("LockedResources entry found: "+value);
         }
      }
       
      } catch (CimException ce) {

        if (cvTrace.cvTrcLvl) {
           cvTrace.traceException(ce);
           cvTrace.externalCall("Not able to get the entries.",false,THISCLASS,THISMETHOD);
        }

      }
      if (cvTrace.cvTrcLvl) {
         cvTrace.externalCall("",false,THISCLASS,THISMETHOD);
      }
   }


/**
* This method returns the locking key of the entry that locks the given resource DN.
**/
   public CimLockingKey getLockingKey ( String lockedResourceDN)  {

      final String THISMETHOD = "getLockingKey(String)";

      String userId = null;
      String taskType = null;
      String resourceId = null;

      if (cvTrace.cvTrcLvl) {
         cvTrace.externalCall(" lockedResource-dn: "+lockedResourceDN,
                                                       true,THISCLASS,THISMETHOD);
      }

      CimLockingKey lockingKey = null;
   
      if (cvPropertyDN != null) {

       try {

          CimDirectoryElement dirElem = new CimDirectoryElement(cvPropertyDN.toString(), cvDirAccess);

          String[] attributeValues = dirElem.getMultiValueAttribute(CESPROPERTY);

          int numberOfValues = attributeValues.length;

          boolean found = false;

          for (int i = 0; i < numberOfValues; i++) {

             String value = attributeValues[i];

             if (cvTrace.cvTrcLvl) {
                cvTrace.verboseInfo("checking:  locked resources entry= "+value,THISCLASS,THISMETHOD);
             }

             Vector lockedDNs = getLockedDNsFromEntry(value);

             int size = lockedDNs.size();

             for (int j = 0; j< size; j++) {

                String dn = (String)lockedDNs.elementAt(j);

                if (dn.endsWith(lockedResourceDN)) {
                   found = true;
                   cvTrace.verboseInfo("found entry containing resource ++++++++++ ",THISCLASS,THISMETHOD);
                   break;
                }
             }
             if (found) {
                userId = getUserIdFromEntry(value);
                taskType = getTaskTypeFromEntry(value);
                resourceId = getResourceIdFromEntry(value);
                lockingKey = new CimLockingKey(userId,taskType,resourceId);
                break;
             }
          }
       } catch (CimException cex) {
           if (cvTrace.cvTrcLvl) {
              cvTrace.traceException(cex);
              cvTrace.diagnostic("catched CimException trying to get lockingKey ",THISCLASS,THISMETHOD);
           }
       }

      } else {
         if (cvTrace.cvTrcLvl) {
             cvTrace.diagnostic("PropertyDN not set.",THISCLASS,THISMETHOD);
         }
      }

      if (cvTrace.cvTrcLvl) {
         cvTrace.externalCall(" uid: "+userId+" taskType: "+taskType+" resourceId: "+resourceId,
                                                 false,THISCLASS,THISMETHOD);
      }
      return lockingKey;
   }

/**
* This method returns all resources locked for the key specified by lockingKey.
**/
   public Vector getLockedDNs ( CimLockingKey lockingKey)  {

      final String THISMETHOD = "getLockedDNs(CimLockingKey)";

      String key = makeKey(lockingKey);

      if (cvTrace.cvTrcLvl) {
         cvTrace.externalCall(" lockingKey: "+key, true,THISCLASS,THISMETHOD);
      }

      Vector returnVector = null;
   
      if (cvPropertyDN != null) {

       try {

          CimDirectoryElement dirElem = new CimDirectoryElement(cvPropertyDN.toString(), cvDirAccess);

          String[] attributeValues = dirElem.getMultiValueAttribute(CESPROPERTY);

          int numberOfValues = attributeValues.length;

          for (int i = 0; i < numberOfValues; i++) {

             String value = attributeValues[i];

             if (cvTrace.cvTrcLvl) {
                cvTrace.verboseInfo("checking:  locked resources entry= "+value,THISCLASS,THISMETHOD);
             }

             if (value.startsWith(key)) {

                returnVector = getLockedDNsFromEntry(value);
                if (cvTrace.cvTrcLvl) {
                   cvTrace.verboseInfo("found entry ++++++++++ ",THISCLASS,THISMETHOD);
                }
                break;
             }
          }
       } catch (CimException cex) {
           if (cvTrace.cvTrcLvl) {
              cvTrace.traceException(cex);
              cvTrace.diagnostic("catched CimException trying to get lockedDNs ",THISCLASS,THISMETHOD);
           }
       }

      } else {
         if (cvTrace.cvTrcLvl) {
             cvTrace.diagnostic("PropertyDN not set.",THISCLASS,THISMETHOD);
         }
      }

      if (cvTrace.cvTrcLvl) {
         cvTrace.externalCall("returning: "+returnVector,false,THISCLASS,THISMETHOD);
      }
      return returnVector;
   }

/**
* This method returns the user-id associated with jobContext.
*
**/
   public static String getUserIdFromJobContext ( String jobContext ) {

      final String THISMETHOD = "getUserIdFromJobContext(String)";
      String defaultUID = "-";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("jobContext: "+jobContext,true,THISCLASS,THISMETHOD);
      }
      StringTokenizer st = new StringTokenizer(jobContext,"\u0003");
      String fullResourceId;
      String taskType;
      String userId;

      if (st.hasMoreTokens()) {
         fullResourceId = st.nextToken();
         if (cvTrace.cvTrcLvl) {
              cvTrace.verboseInfo("resource: "+fullResourceId,THISCLASS,THISMETHOD);
         }
         if (st.hasMoreTokens()) {
            taskType = st.nextToken();
            if (cvTrace.cvTrcLvl) {
               cvTrace.verboseInfo("taskType: "+taskType,THISCLASS,THISMETHOD);
            }

            if (st.hasMoreTokens()) {
               userId = st.nextToken();
               if (cvTrace.cvTrcLvl) {
                   cvTrace.verboseInfo("userid: "+userId,THISCLASS,THISMETHOD);
               }
               if (userId.length() <= 8) {
                  if (cvTrace.cvTrcLvl) {
                     cvTrace.internalCall("returning: "+userId,false,THISCLASS,THISMETHOD);
                  }
                  return userId;
               }
            }
         }
      }
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("returning: NULL",false,THISCLASS,THISMETHOD);
         cvTrace.information("returning default UID", THISCLASS, THISMETHOD);
      }
      return defaultUID;
   }

/**
* This method returns the resource-id associated with jobContext.
**/
   public static String getResourceIdFromJobContext ( String jobContext ) {

      final String THISMETHOD = "getResourceIdFromJobContext(String)";
      String defaultResource = "-";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("jobContext: "+jobContext,true,THISCLASS,THISMETHOD);
      }
      StringTokenizer st = new StringTokenizer(jobContext, "\u0003");
      String fullResourceId;

      if (st.hasMoreTokens()) {
         fullResourceId = st.nextToken();

            if (cvTrace.cvTrcLvl) {
               cvTrace.internalCall("returning: "+fullResourceId,false,THISCLASS,THISMETHOD);
            }
         return fullResourceId;
      }
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("returning: NULL",false,THISCLASS,THISMETHOD);
         cvTrace.information("returning default resource", THISCLASS, THISMETHOD);
      }
      return defaultResource;
   }

/**
* This method returns the task-type associated with jobContext.
*
**/
   public static String getTaskTypeFromJobContext ( String jobContext ){

      final String THISMETHOD = "getTaskTypeFromJobContext(String)";
      String defaultTaskType = "-";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("jobContext: "+jobContext,true,THISCLASS,THISMETHOD);
      }

      StringTokenizer st = new StringTokenizer(jobContext,"\u0003");

      String fullResourceId;
      String taskType;

      if (st.hasMoreTokens()) {
         fullResourceId = st.nextToken();
         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("resource: "+fullResourceId,THISCLASS,THISMETHOD);
         }
         if (st.hasMoreTokens()) {
            taskType = st.nextToken();
            if (cvTrace.cvTrcLvl) {
               cvTrace.internalCall("returning: "+taskType,false,THISCLASS,THISMETHOD);
            }
            return taskType;
         }
      }
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("returning: NULL",false,THISCLASS,THISMETHOD);
         cvTrace.information("returning default tasktype", THISCLASS, THISMETHOD);
      }
      return defaultTaskType;
   }

/**
* This method returns the user-id associated with the input of the lockedResourcesEntry.
**/
   public static String getUserIdFromEntry( String lockedResourcesEntry) {

      final String THISMETHOD = "getUserIdFromEntry(String)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("entry: "+lockedResourcesEntry,true,THISCLASS,THISMETHOD);
      }

      StringTokenizer st = new StringTokenizer(lockedResourcesEntry,FIRST_SEPARATOR);

      String userId;

      if (st.hasMoreTokens()) {
         userId = st.nextToken();
         if (cvTrace.cvTrcLvl) {
            cvTrace.internalCall("returning: "+userId,false,THISCLASS,THISMETHOD);
         }
         return userId;
      }
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("returning: NULL",false,THISCLASS,THISMETHOD);
      }
 
      return null;
   }

/**
* This method returns the task-type associated with the input of the lockedResourcesEntry.
**/
   public static String getTaskTypeFromEntry( String lockedResourcesEntry ) {

      final String THISMETHOD = "getTaskTypeFromEntry(String)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("entry: "+lockedResourcesEntry,true,THISCLASS,THISMETHOD);
      }
      StringTokenizer st = new StringTokenizer(lockedResourcesEntry,FIRST_SEPARATOR);

      String userId;
      String taskType;

      if (st.hasMoreTokens()) {
         userId = st.nextToken();
         if (cvTrace.cvTrcLvl) {
             cvTrace.verboseInfo("userid: "+userId,THISCLASS,THISMETHOD);
         }
         if (st.hasMoreTokens()) {
            taskType = st.nextToken();
            if (cvTrace.cvTrcLvl) {
                cvTrace.internalCall("returning: "+taskType,false,THISCLASS,THISMETHOD);
            }
            return taskType;
         }
      }
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("returning: NULL",false,THISCLASS,THISMETHOD);
      }
      return null;
   }

/**
* This method returns the resource-id associated with the input of the lockedResourcesEntry.
**/
   public static String getResourceIdFromEntry( String lockedResourcesEntry ) {

      final String THISMETHOD = "getResourceIdFromEntry(String)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("entry: "+lockedResourcesEntry,true,THISCLASS,THISMETHOD);
      }
      StringTokenizer st = new StringTokenizer(lockedResourcesEntry,FIRST_SEPARATOR);

      String userId;
      String taskType;
      String resourceId;

      if (st.hasMoreTokens()) {
         userId = st.nextToken();
         if (cvTrace.cvTrcLvl) {
             cvTrace.verboseInfo("userid: "+userId,THISCLASS,THISMETHOD);
         }
         if (st.hasMoreTokens()) {
            taskType = st.nextToken();
            if (cvTrace.cvTrcLvl) {
                cvTrace.verboseInfo("task-type: "+taskType,THISCLASS,THISMETHOD);
            }
            if (st.hasMoreTokens()) {
               resourceId = st.nextToken();
               if (cvTrace.cvTrcLvl) {
                   cvTrace.internalCall("returning: "+resourceId,false,THISCLASS,THISMETHOD);
               }
               return resourceId;
            }
         }
      }
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("returning: NULL",false,THISCLASS,THISMETHOD);
      }
      return null;
   }

/**
* This method returns all the dn-level locking into lockedResourcesEntry.
*
**/
   public static Vector getLockedDNsFromEntry( String lockedResourcesEntry ) {

      final String THISMETHOD = "getLockedDNsFromEntry(String)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("entry: "+lockedResourcesEntry,true,THISCLASS,THISMETHOD);
      }

      Vector returnVector = new Vector();

      String fourthToken = null;
      String allDNs = null;

      boolean done = false;

      StringTokenizer st1 = new StringTokenizer(lockedResourcesEntry,FIRST_SEPARATOR);

      for (int i = 1; st1.hasMoreTokens() && !done; i++) {
         fourthToken = st1.nextToken();
         if (i == 4) {
            done = true;
         }
      }
      if (done == true) {

         // get all dns. Get the input lockedResourcesEntry and take its substring
         // that begins with the found fourth token

         allDNs = lockedResourcesEntry.substring(lockedResourcesEntry.indexOf(fourthToken));
 
         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("all DNs: "+allDNs,THISCLASS,THISMETHOD);
         }

         StringTokenizer st2 = new StringTokenizer(allDNs,THIRD_SEPARATOR);

         String oneDN;

         while (st2.hasMoreTokens()) {
            oneDN = st2.nextToken();
            if (cvTrace.cvTrcLvl) {
                cvTrace.verboseInfo("one DN: "+oneDN,THISCLASS,THISMETHOD);
            }
            returnVector.addElement(oneDN);
         }
      }
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("returning: "+returnVector,false,THISCLASS,THISMETHOD);
      }
      return returnVector;
   }
/**
* This method returns true if taskname specifies a host task.
**/
   public boolean isHostTask ( String taskname ) {

      final String THISMETHOD = "isHostTask(String)";

      boolean itIs = false;

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("taskname: "+taskname,true,THISCLASS,THISMETHOD);
      }

      itIs = hostTasks.contains(taskname);

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("returning: "+itIs,false,THISCLASS,THISMETHOD);
      }

      return itIs;
   }
/**
* This method returns true if taskname specifies a mixed task.
**/
   public boolean isMixedTask ( String taskname ) {

      final String THISMETHOD = "isMixedTask(String)";

      boolean itIs = false;

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("taskname: "+taskname,true,THISCLASS,THISMETHOD);
      }

      itIs = mixedTasks.contains(taskname);

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("returning: "+itIs,false,THISCLASS,THISMETHOD);
      }

      return itIs;
   }

/**
* This method returns true if taskname specifies a scheduled task.
**/
   public boolean isScheduledTask ( String taskname ) {

      final String THISMETHOD = "isScheduledTask(String)";

      boolean itIs = false;

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("taskname: "+taskname,true,THISCLASS,THISMETHOD);
      }

      itIs = this.scheduledTasks.contains(taskname);

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("returning: "+itIs,false,THISCLASS,THISMETHOD);
      }

      return itIs;
   }
/**
* This method returns true if taskname specifies a wp task .
**/
   public boolean isWPTask ( String taskname ) {

      final String THISMETHOD = "isWPTask(String)";

      boolean itIs = false;

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("taskname: "+taskname,true,THISCLASS,THISMETHOD);
      }

      itIs = this.wpTasks.contains(taskname);

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("returning: "+itIs,false,THISCLASS,THISMETHOD);
      }

      return itIs;
   }

/**
* This method initialises the CimResourceLocker.
* If the input consists of a sysplex-dn then the LockedResources entry below it
* is used and created if necessary, else dn is taken as the setup dn.
*
* @param dirAccess --- Directory access which describes the MS RACF directory.
* @param dn --- the setup dn or the sysplex dn of the caller.
* @param isSysplexDN --- true if dn is a sysplex dn.
**/


      void init ( CimDirectoryAccess dirAccess,
                  String dn, boolean isSysplexDN) throws CimException {

      final String THISMETHOD = "Init(CimDirectoryAccess, String, boolean)";

      try {
      cvTrace = CimExtendedTrace.getInstance(null,0);
      } catch (CimException ce) {
         System.out.println(ce);
      }
      if (cvTrace.cvTrcLvl) {
         cvTrace.diagnostic(MY_LEVEL,THISCLASS,THISMETHOD); 
         cvTrace.externalCall("dn: "+dn+" isSysplexDN: "+isSysplexDN,true,THISCLASS,THISMETHOD);
      }
      initTasks();

      cvMsgH = new CimMessageHandler("CimUtilMessages",null);

        cvDirAccess = dirAccess;
        if (isSysplexDN == true) {
          this.cvSysplexDN = dn;
          CimDN  tempDN   = new CimDN(dn);

          String SysplexRDN = tempDN.getValue("ibm-msysSysplexName");

          int startIndex = SysplexRDN.indexOf(FIRST_SEPARATOR);

          cvSysplexName = SysplexRDN.substring( startIndex + 1);

          cvSetupDN = tempDN.removeLeftRDN();
          allInitialized = true;
       } else {
           cvSetupDN = dn;
       }
 
       CimDirectoryElement dirElement = null;

       if (cvTrace.cvTrcLvl) {
          cvTrace.information("cvSetupDN = "+ cvSetupDN,THISCLASS,THISMETHOD);
       }
       if (allInitialized == true) {
          if (cvTrace.cvTrcLvl) {
             cvTrace.information("cvSysplexDN = "+ cvSysplexDN,THISCLASS,THISMETHOD);
          }

          try {

             cvPropertyDN = new CimDN(cvSysplexDN);
             cvPropertyDN.addLeftRDN("ibm-msysPropertyName=" + LDAP_ObjectName);

             if (cvTrace.cvTrcLvl) {
                 cvTrace.information("cvPropertyDN = "+ cvPropertyDN.toString(),THISCLASS,THISMETHOD);
             }
          } catch (CimException ce) {
             if (cvTrace.cvTrcLvl) {
                cvTrace.traceException(ce);
                cvTrace.information("received CimException trying to use CimDN",THISCLASS,THISMETHOD);
             }
             throw ce;
          }

          try {
             if (cvDirAccess.exists(cvPropertyDN.toString())) {
                if (cvTrace.cvTrcLvl) {
                    cvTrace.information("LDAP entry LockedResources does exist already. ------------ ",THISCLASS,THISMETHOD);
                }
             } else {
                if (cvTrace.cvTrcLvl) {
                    cvTrace.information("LDAP entry LockedResources does not exist yet. ------------- ",THISCLASS,THISMETHOD);
                }
                dirElement = new CimDirectoryElement(cvPropertyDN.toString(), true);
                dirElement.setAttribute("objectClass","ibm-msysProperty");
                dirElement.addToDirectory(cvDirAccess);
                if (cvTrace.cvTrcLvl) {
                   cvTrace.information("created new LDAP-object LockedResources.",THISCLASS,THISMETHOD);
                }
             }
          } catch (CimException ce) {
             if (cvTrace.cvTrcLvl) {
                 cvTrace.traceException(ce); 
                 cvTrace.information("received CimException trying to create LDAP entry.",THISCLASS,THISMETHOD);
             }
             throw ce;
          } catch (NamingException ne) {
             if (cvTrace.cvTrcLvl) {
                 cvTrace.traceException(ne); 
                 cvTrace.information("received NamingException trying to use LDAP",THISCLASS,THISMETHOD);
             }
             CimMessage message = null;
             String[] fillIns6 = new String[1];
             fillIns6[0] = ne.getMessage();

             try {
                message = cvMsgH.getCimMessage(NAMING_EXCEPTION, fillIns6);
             } catch (CimException e) {
                traceErrorMsg("not able to obtain message: "+NAMING_EXCEPTION);
             }
             throw new CimException(message);
          }
       }
       if (cvTrace.cvTrcLvl) {
           cvTrace.externalCall("successfully initialized",false,THISCLASS,THISMETHOD);
       }
    }


    void setTrace (CimExtendedTrace trace) {

       cvTrace = trace;

    }


//*****************************************************************************
//* Define private methods                                                    *
//*****************************************************************************

/**
* This method add a the user name of uid, the task name, the task-type, the resourcename
* and the names of the resources to LockedResources property values. It checks for possible conflict
* and abends in this case. In addition it also removes job-related entries according
* to the task the lock has to be acquired for.
* @param uid --- user id which identifies current user.
* @param taskType --- the task to be processed.
* @param resource --- the resource against which the task is to be performed.
* @param resourceDNs --- the resources of resources list which have to be locked.
* @param messageId --- the message used on conflict. Can be null.
* @param jobSetDN --- the dn of the job-set to be scheduled. Can be null.
**/
   private void lockResources ( String         uid,
                                String         taskType,
                                String         resource,
                                Vector         resourceDNs,
                                String         messageId,
                                String         jobSetDN) throws CimException {

      final String THISMETHOD = "lockResources(String, String, String, Vector, String, String)";

      String value = null;
      Vector resToLock = null; //obsolete
      boolean dirAccessExists = false;

      if (cvTrace.cvTrcLvl) {
         cvTrace.externalCall(" uid: "+uid+" taskType: "+taskType+" resource: "+resource
                 +" resourceDNs: "+resourceDNs+" jobSetDN: "+jobSetDN, true, THISCLASS, THISMETHOD);
      }

      if (cvPropertyDN != null) {
         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("cvPropertyDN = "+ cvPropertyDN.toString(),THISCLASS,THISMETHOD);
         }
         try {
            dirAccessExists = cvDirAccess.exists(cvPropertyDN.toString());
         } catch (NamingException nex) {
            cvTrace.traceException(nex);
            CimMessage message = null;
            String[] fillIns8 = new String[1];
            fillIns8[0] = nex.getMessage();

            try {
               message = cvMsgH.getCimMessage(NAMING_EXCEPTION, fillIns8);
            } catch (CimException e) {
               traceErrorMsg("not able to obtain message: "+NAMING_EXCEPTION);
            }
            throw new CimException(message);
         }

         if (dirAccessExists == true) {
            if (cvTrace.cvTrcLvl) {
               cvTrace.verboseInfo("LDAP entry LockedResources does exist. ------------ ",THISCLASS,THISMETHOD);
            }
            value = makeValue(uid, taskType, resource, resourceDNs);
            try {
               cvDirAccess.addAttributeValue(cvPropertyDN.toString(), CESPROPERTY, value);
               if (cvTrace.cvTrcLvl) {
                   cvTrace.information("added LockedResources entry with value: "+value,THISCLASS,THISMETHOD);
               }
            } catch (CimException cex) {

               if (cvTrace.cvTrcLvl) {
                  cvTrace.diagnostic("not able to add entry with value: "+value,THISCLASS,THISMETHOD);
                  cvTrace.traceException(cex);
               }

               Exception oex = cex.getOriginalException();
               if (oex instanceof AttributeInUseException) {
                   if (cvTrace.cvTrcLvl) {
                       cvTrace.diagnostic("received AttributeInUseException. Ignoring..."+value,THISCLASS,THISMETHOD);
                   }
               } else {
                   throw cex;
               }
            }
            if (checkForConflict(resourceDNs, value, jobSetDN) == true) {

               // conflict found

               if (cvTrace.cvTrcLvl) {
                  cvTrace.information("conflict found -------- not able to lock ABENDING...",THISCLASS,THISMETHOD);
               }
               boolean removed = cvDirAccess.removeAttributeValue(cvPropertyDN.toString(), CESPROPERTY, value);
               if (removed && cvTrace.cvTrcLvl) {
                  cvTrace.information("removed new entry ++++++++++ "+value,THISCLASS,THISMETHOD);
               }
               CimMessage message = null;

               String[] fillIns = new String[3];
               fillIns[0] = CimTasks.getFullResName(cvUnlockableResource,", ",null,null,false,cvDirAccess);
               fillIns[1] = getUserIdFromEntry(cvLockedResourceEntry);
               fillIns[2] = CimTasks.getTaskCaption(getTaskTypeFromEntry(cvLockedResourceEntry));

               try {
                   if (messageId == null) {

                       message = cvMsgH.getCimMessage(RESOURCE_LOCKING_FAILED, fillIns);

                   } else {

                       message = cvMsgH.getCimMessage(messageId, fillIns);
                   }
                } catch (CimException e) {
                    traceErrorMsg("not able to obtain message: "+RESOURCE_LOCKING_FAILED);
                }
                throw new CimException(message);
            }
            if (cvTrace.cvTrcLvl) {
                cvTrace.externalCall("successfully locked resources: "+resourceDNs,false,THISCLASS,THISMETHOD);
            }
            return;
         } else {
            if (cvTrace.cvTrcLvl) {
               cvTrace.diagnostic("LDAP-object LockedResources does not exist.",THISCLASS,THISMETHOD);
            }
            CimMessage message = null;
            String[] fillIn = new String[1];
            fillIn[0] = "lockResources(String, String, String, Vector, String, String)";

            try {
                message = cvMsgH.getCimMessage(INITIALIZATION_INCORRECT, fillIn);
            } catch (CimException e) {
                traceErrorMsg("not able to obtain message: "+INITIALIZATION_INCORRECT);
            }
            throw new CimException(message);
         }
      } else {
         if (cvTrace.cvTrcLvl) {
             cvTrace.diagnostic("PropertyDN is null.",THISCLASS,THISMETHOD);
         }
         CimMessage message = null;
         String[] fillIn1 = new String[1];
         fillIn1[0] = "lockResources(String, String, String, Vector, String, String)";
         try {
             message = cvMsgH.getCimMessage(INITIALIZATION_INCORRECT, fillIn1);
         } catch (CimException e) {
             traceErrorMsg("not able to obtain message: "+INITIALIZATION_INCORRECT);
         }
         throw new CimException(message);
      }
   }

/**
* This method creates the value to be entered into ibmmsys-property.
*
**/
   private static String makeValue( String uid, String taskType, String resource, Vector resourceDNs) {

      final String THISMETHOD = "makeValue(String, String, String, Vector)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall(" uid: "+uid+" taskType: "+taskType+" resource: "+resource+
                    " resourceDNs: "+resourceDNs, true, THISCLASS, THISMETHOD);
      }
      String returnValue = null;

      returnValue = uid + FIRST_SEPARATOR + taskType + FIRST_SEPARATOR + resource + FIRST_SEPARATOR;
      if (resourceDNs != null) {
         Enumeration enumeration = resourceDNs.elements();

         returnValue = returnValue + THIRD_SEPARATOR;

         String oneDN;

         while ( enumeration.hasMoreElements()) {

            oneDN = (String)enumeration.nextElement();

            returnValue = returnValue.concat(oneDN+THIRD_SEPARATOR);
         }
      }
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("returning: "+returnValue,false,THISCLASS,THISMETHOD);
      }

      return returnValue;
   }
/**
* This method creates the key for a given lockingKey.
*
**/
   private static String makeKey( CimLockingKey lockingKey) {

      final String THISMETHOD = "makeKey(CimLockingKey)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("lockingKey", true, THISCLASS, THISMETHOD);
      }
      String returnValue = null;

      if (lockingKey != null) {

         String uid = lockingKey.getUserId();
         String taskType = lockingKey.getTaskType();
         String resource = lockingKey.getResourceId();

         returnValue = uid + FIRST_SEPARATOR + taskType + FIRST_SEPARATOR + resource + FIRST_SEPARATOR;
      } 
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("returning: "+returnValue,false,THISCLASS,THISMETHOD);
      }

      return returnValue;
   }

/**
* This method checks if a conflict occurs for the entries given in resourceDNs and the added value of the current
* user.
* @return The method returns true if a conflict is detected.
**/
   private boolean checkForConflict( Vector resourceDNs, String addedValue, String jobSetDN) throws CimException {

      final String THISMETHOD = "checkForConflict(Vector, String)";

      if (cvTrace.cvTrcLvl) {
          cvTrace.internalCall(" resourceDNs: "+resourceDNs+" addedValue: "+addedValue+" jobSetDN: "
                  +jobSetDN, true, THISCLASS, THISMETHOD);
      }
      boolean conflictFound = false;
      boolean done = false;
      boolean serviceContained = false;
      boolean myEntry = false;
      CimDirectoryElement dirElem = new CimDirectoryElement(cvPropertyDN.toString(), cvDirAccess);

      String[] attributeValues = dirElem.getMultiValueAttribute(CESPROPERTY);

      int numberOfValues = attributeValues.length;

      if (cvTrace.cvTrcLvl) {
          cvTrace.verboseInfo("number of values found: "+numberOfValues,THISCLASS,THISMETHOD);
      }

      Vector lockedDNs = null;

      String lockedEntry = null;

      Enumeration resourcesEnum = resourceDNs.elements();
      Enumeration lockedDNEnum = null;

      String toBeLocked = null;
      String locked = null;

      while (resourcesEnum.hasMoreElements() && !done) {

         toBeLocked = (String)resourcesEnum.nextElement();

         serviceContained = checkForService(toBeLocked);

         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("checking:  resource= "+toBeLocked,THISCLASS,THISMETHOD);
         }

         for (int i = 0; i < numberOfValues && !done; i++) {

            lockedEntry = attributeValues[i];
            myEntry = isMyEntry(i, numberOfValues, addedValue, attributeValues);

            if (!myEntry) {

               CimLockingKey lockedKey = new CimLockingKey(getUserIdFromEntry(lockedEntry), 
                                    getTaskTypeFromEntry(lockedEntry),getResourceIdFromEntry(lockedEntry));

               CimLockingKey toBeLockedKey = new CimLockingKey(getUserIdFromEntry(addedValue), 
                                    getTaskTypeFromEntry(addedValue),getResourceIdFromEntry(addedValue));

               if (!myEntry && lockedKey.equals(toBeLockedKey)) {

                  // the identical keys have a lock on each other

                  boolean removed = cvDirAccess.removeAttributeValue(cvPropertyDN.toString(), CESPROPERTY, addedValue);
                  if (cvTrace.cvTrcLvl && removed) {
                     cvTrace.information("removed new entry ++++++++++ "+addedValue,THISCLASS,THISMETHOD);
                  }

                  CimMessage message = null;

                  String[] fillIns = new String[2];
                  fillIns[0] = lockedEntry;
                  fillIns[1] = addedValue;

                  try {
                     message = cvMsgH.getCimMessage(IDENTICAL_KEYS, fillIns);
                  } catch (CimException e) {
                     traceErrorMsg("not able to obtain message: "+IDENTICAL_KEYS);
                  }
                  throw new CimException(message);
               }
               lockedDNs = getLockedDNsFromEntry(lockedEntry);

               lockedDNEnum = lockedDNs.elements();

               while (lockedDNEnum.hasMoreElements()) {

                  locked = (String) lockedDNEnum.nextElement();

                  if (cvTrace.cvTrcLvl) {
                     cvTrace.verboseInfo("checking:  locked resources= "+locked,THISCLASS,THISMETHOD);
                  }

                  if (locked.endsWith(toBeLocked) || toBeLocked.endsWith(locked)) {
                     if (cvTrace.cvTrcLvl) {
                        cvTrace.information("resource already locked ***** "+locked,THISCLASS,THISMETHOD);
                     }

                     boolean realConflict = true;

                     if (jobSetDN != null) {
                        realConflict = checkScheduledTaskConflict(lockedEntry, 
                           addedValue, jobSetDN);
                     }
                     if (realConflict) {
                     // check if lock in lockedDNs is already deleted

                        if (tryToResolve(lockedEntry) == false) {

                           if (cvTrace.cvTrcLvl) {
                              cvTrace.information("NO RESOLUTION POSSIBLE !!!!!! "+lockedEntry,THISCLASS,THISMETHOD);
                           }
                           conflictFound = true;
                           done = true;

                           cvUnlockableResource = toBeLocked; //for reporting
                           cvLockedResourceEntry = lockedEntry;

                           break;
                        }
                     }

                  } else {
                     if (serviceContained) {

                        //check for wp-tasks

                        String taskTypeToBeLocked = getTaskTypeFromEntry(addedValue);
                        String taskTypeLocked = getTaskTypeFromEntry(lockedEntry);

                        if (!wpTasks.contains(taskTypeToBeLocked) &&
                             !wpTasks.contains(taskTypeLocked)) {

                            String serviceLocked = getServiceOnly(locked);
                            String serviceToBeLocked = getServiceOnly(toBeLocked);

                            if (cvTrace.cvTrcLvl) {
                               cvTrace.verboseInfo("checking:  locked service= "+serviceLocked,THISCLASS,THISMETHOD);
                               cvTrace.verboseInfo("checking:  service to be locked= "+serviceToBeLocked,THISCLASS,THISMETHOD);
                            }

                            if ((serviceLocked != null && serviceToBeLocked != null) &&
                               (serviceLocked.endsWith(serviceToBeLocked) ||
                                 serviceToBeLocked.endsWith(serviceLocked))) {

                               if (cvTrace.cvTrcLvl) {
                                  cvTrace.information("service-resource already locked ***** "+serviceLocked,THISCLASS,THISMETHOD);
                               }

                               boolean realConflict = true;

                               if (jobSetDN != null) {
                                   realConflict = checkScheduledTaskConflict(lockedEntry, 
                                             addedValue, jobSetDN);
                               }

                               if (realConflict) {
                                  // check if lock in lockedDNs is already deleted

                                  if (tryToResolve(lockedEntry) == false) {

                                     if (cvTrace.cvTrcLvl) {
                                        cvTrace.information("NO RESOLUTION POSSIBLE !!!!!! "+lockedEntry,THISCLASS,THISMETHOD);
                                     }

                                     conflictFound = true;
                                     done = true;

                                     cvUnlockableResource = toBeLocked; //for reporting
                                     cvLockedResourceEntry = lockedEntry;

                                     break;
                                  }
                               }
                            }
                        }
                     } 
                  }
               }
            } else {
               cvTrace.verboseInfo("It's my entry ****++* ",THISCLASS,THISMETHOD);
            }
         }
      }
      if (cvTrace.cvTrcLvl) {
          cvTrace.internalCall(" returning: "+conflictFound,false,THISCLASS,THISMETHOD);
      }
      return conflictFound;
   }

/**
* This method checks if conflict can be resolved for scheduled tasks.
**/
   private boolean checkScheduledTaskConflict(String lockedEntry, String addedValue,
                        String jobSetDN) throws CimException {

      final String THISMETHOD = "checkScheduledTaskConflict(String, String)";

      if (cvTrace.cvTrcLvl) {
          cvTrace.internalCall(" lockedEntry: "+lockedEntry+" addedValue: "+addedValue
                 +" jobSetDN: "+jobSetDN, true, THISCLASS, THISMETHOD);
      }

      boolean realConflict = true;

      String taskTypeToBeLocked = getTaskTypeFromEntry(addedValue);
      String taskTypeLocked = getTaskTypeFromEntry(lockedEntry);

      if (scheduledTasks.contains(taskTypeLocked) &&
                           scheduledTasks.contains(taskTypeToBeLocked)) {

                         if (cvTrace.cvTrcLvl) {
                            cvTrace.information("scheduled tasks is YES",THISCLASS,THISMETHOD);
                         }

                         // check if job-object is valid and matches domain

                         Vector myJob = getMatchingJobOfEntryAndRC(lockedEntry);

                         if (!myJob.isEmpty()) {
                            Integer RCInt = (Integer)myJob.firstElement();
                            int rcValue = RCInt.intValue();

                            if (rcValue == -1) {

                              if (cvTrace.cvTrcLvl) {
                                  cvTrace.information("matching job is in state not started ------ ",THISCLASS,THISMETHOD);
                              }

                              CimDirectoryElement jobDirElement = (CimDirectoryElement)myJob.lastElement();
                              String jobSetDNLocked = jobDirElement.getAttribute("ibm-msysJobSetPtr");

                              if (jobSetDN.equalsIgnoreCase(jobSetDNLocked)) {
                                  if (cvTrace.cvTrcLvl) {
                                     cvTrace.information("jobSetDN is equal "+jobSetDN+" ------ ",THISCLASS,THISMETHOD);
                                  }
                                  CimDirectoryElement jobSetDE = new CimDirectoryElement(jobSetDNLocked, cvDirAccess);
                                  int state = jobSetDE.getIntAttribute("ibm-msysJobSetState");
                                  if (state == 0 || state == 1) {
                                     realConflict = false;  // know for sure that it's permitted
                                  } 
                               }
                            }
                         }
      }
      if (cvTrace.cvTrcLvl) {
          cvTrace.internalCall("returning : "+realConflict, false, THISCLASS, THISMETHOD);
      }

      return realConflict;

}

/**
* This method tries to resolve ownership of a resource by checking the associated tasks and managed objects.
**/
   private boolean tryToResolve( String entry ) throws CimException {

       final String THISMETHOD = "tryToResolve(String)";

       if (cvTrace.cvTrcLvl) {
           cvTrace.information(" entering with input: "+entry,THISCLASS,THISMETHOD);
       }

       boolean returnValue = false;

       // check first which type of task is meant in entry

       String taskType = getTaskTypeFromEntry(entry);

       if (wpTasks.contains(taskType)) {

          if (cvTrace.cvTrcLvl) {
             cvTrace.information("wp-task ------ ",THISCLASS,THISMETHOD);
          }

          returnValue = tryToResolveWPEntry(entry);

       } else {

          if (hostTasks.contains(taskType)) {

             if (cvTrace.cvTrcLvl) {
                cvTrace.information("host-task ------ ",THISCLASS,THISMETHOD);
             }
             returnValue = tryToResolveHostEntry(entry);

          } else {

            if (scheduledTasks.contains(taskType)) {
               if (cvTrace.cvTrcLvl) {
                  cvTrace.information("scheduled task ------ ",THISCLASS,THISMETHOD);
               }

               returnValue = tryToResolveScheduledEntry(entry);

            } else {

               if (cvTrace.cvTrcLvl) {
                  cvTrace.information("mixed-task ------ ",THISCLASS,THISMETHOD);
               }
               returnValue = tryToResolveMixedEntry(entry);
            }
         }
       }
       if (cvTrace.cvTrcLvl) {
           cvTrace.information(" returning with: "+returnValue,THISCLASS,THISMETHOD);
       }
       return returnValue;
   }

/**
* This method creates the vectors of tasks.
**/
   private void initTasks() {

      final String THISMETHOD = "initTasks()";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("", true,THISCLASS,THISMETHOD);
      }
      wpTasks.addElement("tAddPhToImg");
      wpTasks.addElement("tAddToSystem");
      wpTasks.addElement("tCreateServiceInst");
      wpTasks.addElement("tCreateUser");
      wpTasks.addElement("tCustomize");
      wpTasks.addElement("tDefineImage");
      wpTasks.addElement("tDefineSysplex");
      wpTasks.addElement("tDefineSystem");
      wpTasks.addElement("tDelete");
      wpTasks.addElement("tPolicy");
      wpTasks.addElement("tPrimeDialog");
      wpTasks.addElement("tRemoveFromSystem");
      wpTasks.addElement("tRemovePhFromImg");
      wpTasks.addElement("tUpdateAuthorizations");
      wpTasks.addElement("tMoveConfigs");

      hostTasks.addElement("tBind");
      hostTasks.addElement("tPrime");
      hostTasks.addElement("tStage");
      hostTasks.addElement("tCreatePSet");
      hostTasks.addElement("tEditPSet");

      mixedTasks.addElement("tUpgradePSet");
      mixedTasks.addElement("tInstall");

      scheduledTasks.addElement("SCHEDULED_COMMIT_UNDO");
      scheduledTasks.addElement("SCHEDULED_COMMIT_UPDATE");

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("", false,THISCLASS,THISMETHOD);
      }

   }

/**
* This method returns the current modifytimestamp of cvPropertyDN.
**/
   private String getTime() {


      final String THISMETHOD = "getTime()";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("", true,THISCLASS,THISMETHOD);
      }
      String time  = null;


      try {

          time = cvDirAccess.getAttributeValue(cvPropertyDN.toString(),MODIFYTS);
      } catch (CimException ce) {
        if (cvTrace.cvTrcLvl) {
           cvTrace.traceException(ce);
        }
      }
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("time received = "+time, false,THISCLASS,THISMETHOD);
      }
      return time;
   }


/**
* This method returns the current modifytimestamp of the principal entry of the user represented by uid.
**/
   private String getUserTimestamp( String uid) {


      final String THISMETHOD = "getUserTimestamp(String)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("uid = "+uid , true,THISCLASS,THISMETHOD);
      }
      String time  = null;

      try {

          CimDN  UserDN   = new CimDN(cvSetupDN);
          UserDN.addLeftRDN("principalName="+uid+",");
          time = cvDirAccess.getAttributeValue(UserDN.toString(), MODIFYTS);

      } catch (CimException ce) {
        if (cvTrace.cvTrcLvl) {
           cvTrace.traceException(ce);
        }
      }
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("time received = "+time, false,THISCLASS,THISMETHOD);
      }
      return time;
   }

/**
* This method cuts every element of resDNs that contains a serviceName after the
* serviceName part and returns the result as a Vector.
**/
   private Vector handleServices( Vector resDNs) {

      final String THISMETHOD = "handleServices(Vector)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("resDNs = "+resDNs, true,THISCLASS,THISMETHOD);
      }

      Vector returnVector = resDNs;

      int size = returnVector.size();
      for (int i = 0; i < size  ; i++) {

         String entry = (String)returnVector.elementAt(i);
         int index = entry.indexOf("serviceName");

         int endIndex = 0;

         if (index != -1) {
             endIndex = entry.indexOf(",", index);
             String changedEntry = entry.substring(0,endIndex);
             returnVector.setElementAt(changedEntry,i);
         }
      }
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("returning : "+returnVector, false,THISCLASS,THISMETHOD);
      }
      return returnVector;
   }

/**
* This method checks for the appearance of a service instance name in resDN.
* @return A boolean value indicating if the service appears.
**/
   private boolean checkForService( String resDN) {

      final String THISMETHOD = "checkForService(String)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("resDN = "+resDN, true,THISCLASS,THISMETHOD);
      }

      boolean isContained = false;

      int index = resDN.indexOf("serviceName");

      if (index != -1) {
          isContained = true;
      }
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("returning : "+isContained, false,THISCLASS,THISMETHOD);
      }
      return isContained;
   }

/**
* This method returns the running jobs of a specific userid (uid).
* @return A Vector containing CimDirectoryElements.
**/
   private Vector getRunningJobsOfUID( String uid ) throws CimException {

      final String THISMETHOD = "getRunningJobsOfUID(String)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("userid = "+uid, true,THISCLASS,THISMETHOD);
      }

      NamingEnumeration jobNamingEnum = null;
      Vector cimJobVector = new Vector(5, 5);

      String jobClass = "ibm-msysJob";
 
      CimDirectoryElement jobDirElement = null;
      CimDirectoryElement jobStepDirElement = null;

      try {

          jobNamingEnum = cvDirAccess.searchClassInDNLevel(cvSetupDN, jobClass);

          SearchResult sr;

          while (jobNamingEnum.hasMore()) {

                sr = (SearchResult) jobNamingEnum.next();

                jobDirElement = new CimDirectoryElement(sr);
                String jobContext = jobDirElement.getAttribute("ibm-msysJobContext");
                String uidOfJobContext = getUserIdFromJobContext(jobContext);

                String jobPrefix = jobDirElement.getName();

                String jobDN = getJobDN(jobPrefix); 

                if (cvTrace.cvTrcLvl) {
                     cvTrace.verboseInfo("current job dn : "+jobDN,THISCLASS,THISMETHOD);
                     cvTrace.verboseInfo("current job submitted by : "+uidOfJobContext,THISCLASS,THISMETHOD);

                }
                if (uidOfJobContext.equalsIgnoreCase(uid)) {

                   // for each match journal the jobs

                   NamingEnumeration jobSteps = cvDirAccess.search(jobDN, "(objectclass=*)", 1);

                   while (jobSteps.hasMore()) {
                      SearchResult srJobSteps = (SearchResult) jobSteps.next();
                      jobStepDirElement = new CimDirectoryElement(srJobSteps);
                        
                      int RCvalue = jobStepDirElement.getIntAttribute("ibm-msysReturnCode");
                      Integer RCInt = new Integer(RCvalue);
                        
                      if (cvTrace.cvTrcLvl) {
                         cvTrace.verboseInfo("current job-step rc : "+RCInt.toString(),THISCLASS,THISMETHOD);
                      }

                      // return codes 1 and 2 mark a starting or running job step
                      if (RCvalue == 1 || RCvalue == 2) {

                         // found running job
                         cimJobVector.addElement(jobDirElement);
                         if (cvTrace.cvTrcLvl) {
                            cvTrace.verboseInfo("found running job ----- ",THISCLASS,THISMETHOD);
                         }
                      }
                   }
                }
            }
       } catch (NamingException nex) {
         if (cvTrace.cvTrcLvl) {
            cvTrace.traceException(nex);
         }
         CimMessage message = null;
         String[] fillIns7 = new String[1];
         fillIns7[0] = nex.getMessage();

         try {
            message = cvMsgH.getCimMessage(NAMING_EXCEPTION, fillIns7);
         } catch (CimException e) {
            traceErrorMsg("not able to obtain message: "+NAMING_EXCEPTION);
         }
         throw new CimException(message);
       }
       if (cvTrace.cvTrcLvl) {
          cvTrace.internalCall("returning: "+cimJobVector, false,THISCLASS,THISMETHOD);
       }

       return cimJobVector;
   }

/**
* This method returns all jobs matching the entry.
* @return A Vector containing CimDirectoryElements.
**/
   private Vector getAllMatchingJobsOfEntry( String entry ) throws CimException {

      final String THISMETHOD = "getAllMatchingJobsOfEntry(String)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("entry = "+entry, true,THISCLASS,THISMETHOD);
      }

      NamingEnumeration jobNamingEnum = null;
      Vector cimJobVector = new Vector(5, 5);

      String jobClass = "ibm-msysJob";
 
      CimDirectoryElement jobDirElement = null;

      try {

          jobNamingEnum = cvDirAccess.searchClassInDNLevel(cvSetupDN, jobClass);

          SearchResult sr;

          while (jobNamingEnum.hasMore()) {

                sr = (SearchResult) jobNamingEnum.next();

                jobDirElement = new CimDirectoryElement(sr);
                String jobContext = jobDirElement.getAttribute("ibm-msysJobContext");
                String uidOfJobContext = getUserIdFromJobContext(jobContext);

                String jobPrefix = jobDirElement.getName();

                String jobDN = getJobDN(jobPrefix); 

                if (cvTrace.cvTrcLvl) {
                     cvTrace.verboseInfo("current job dn : "+jobDN,THISCLASS,THISMETHOD);
                     cvTrace.verboseInfo("current job submitted by : "+uidOfJobContext,THISCLASS,THISMETHOD);
                }

                String uid = getUserIdFromEntry(entry);
  
                if (uidOfJobContext.equalsIgnoreCase(uid)) {
                   // found matching job object, add to list.
                   cimJobVector.addElement(jobDirElement);
                }
            }
            String taskType = getTaskTypeFromEntry(entry);
            String resource = getResourceIdFromEntry(entry);

            cimJobVector = getValidJobs(cimJobVector, taskType, resource);

       } catch (NamingException nex) {
         if (cvTrace.cvTrcLvl) {
            cvTrace.traceException(nex);
         }
         CimMessage message = null;
         String[] fillIns9 = new String[1];
         fillIns9[0] = nex.getMessage();

         try {
            message = cvMsgH.getCimMessage(NAMING_EXCEPTION, fillIns9);
         } catch (CimException e) {
            traceErrorMsg("not able to obtain message: "+NAMING_EXCEPTION);
         }
         throw new CimException(message);
       }
       if (cvTrace.cvTrcLvl) {
          cvTrace.internalCall("returning: "+cimJobVector, false,THISCLASS,THISMETHOD);
       }

       return cimJobVector;
   }

/**
* This method returns job-steps objects matching uid, taskType and resource.
* This Vector contains the job-steps rc with index 0. The job-object begins with index 1.
* @return A Vector containing the JobStepRc as an Integer and a CimDirectoryElement.
**/
   private Vector getMatchingJobOfEntryAndRC( String uid, String taskType,
              String resource) throws CimException {

      final String THISMETHOD = "getMatchingJobOfEntryAndRC(String, String, String)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("uid = "+uid+" taskType = "+taskType+" resource = "+resource,
                                      true,THISCLASS,THISMETHOD);
      }

      NamingEnumeration jobNamingEnum = null;
      Vector cimJobVector = new Vector();

      String jobClass = "ibm-msysJob";
 
      CimDirectoryElement jobDirElement = null;

      try {

          jobNamingEnum = cvDirAccess.searchClassInDNLevel(cvSetupDN, jobClass);

          SearchResult sr;

          while (jobNamingEnum.hasMore()) {

                sr = (SearchResult) jobNamingEnum.next();

                jobDirElement = new CimDirectoryElement(sr);

                String jobContext = jobDirElement.getAttribute("ibm-msysJobContext");

                String uidOfJobContext = getUserIdFromJobContext(jobContext);
                String taskOfJobContext = getTaskTypeFromJobContext(jobContext);
                String resOfJobContext = getResourceIdFromJobContext(jobContext);

                if (uid.equalsIgnoreCase(uidOfJobContext) && taskType.equals(taskOfJobContext) &&
                                resource.equals(resOfJobContext)) {

                   // found matching job

                   String jobPrefix = jobDirElement.getName();

                   String jobDN = getJobDN(jobPrefix); 

                   if (cvTrace.cvTrcLvl) {
                      cvTrace.verboseInfo("found matching job - dn : "+jobDN,THISCLASS,THISMETHOD);
                   }

                   CimDirectoryElement jobStepDirElement = null;
                   int RCvalue = 0;
                   Integer RCInt = new Integer(RCvalue);

                   NamingEnumeration jobSteps = cvDirAccess.search(jobDN, "(objectclass=*)", 1);
                   while (jobSteps.hasMore()) {
                      SearchResult srJobSteps = (SearchResult) jobSteps.next();
                      jobStepDirElement = new CimDirectoryElement(srJobSteps);
                        
                      RCvalue = jobStepDirElement.getIntAttribute("ibm-msysReturnCode");
                      RCInt = new Integer(RCvalue);
                        
                      if (cvTrace.cvTrcLvl) {
                         cvTrace.verboseInfo("job-step rc : "+RCInt.toString(),THISCLASS,THISMETHOD);
                      }

                   }

                   cimJobVector.addElement(RCInt);
                   cimJobVector.addElement(jobDirElement);
                   break;
                }
          }
       } catch (NamingException nex) {
         if (cvTrace.cvTrcLvl) {
            cvTrace.traceException(nex);
         }
         CimMessage message = null;
         String[] fillIns10 = new String[1];
         fillIns10[0] = nex.getMessage();

         try {
            message = cvMsgH.getCimMessage(NAMING_EXCEPTION, fillIns10);
         } catch (CimException e) {
            traceErrorMsg("not able to obtain message: "+NAMING_EXCEPTION);
         }
         throw new CimException(message);
       } finally {
         if (jobNamingEnum != null) {
            try {
               jobNamingEnum.close();
            } catch (NamingException ne) {
               if (cvTrace.cvTrcLvl) {
                  cvTrace.traceException(ne);
               }
            }
         }
       }
       if (cvTrace.cvTrcLvl) {
          cvTrace.internalCall("returning: "+cimJobVector, false,THISCLASS,THISMETHOD);
       }

       return cimJobVector;
   }

/**
* This method returns job-steps objects matching uid, taskType and resource.
* This Vector contains the job-steps rc with index 0. The job-object begins with index 1.
* @return A Vector containing the JobStepRc as an Integer and a CimDirectoryElement.
**/
   private Vector getMatchingJobOfEntryAndRC( String entry) throws CimException {

      final String THISMETHOD = "getMatchingJobOfEntryAndRC(String)";

      String uid = getUserIdFromEntry(entry);
      String taskType = getTaskTypeFromEntry(entry);
      String resource = getResourceIdFromEntry(entry);

      return getMatchingJobOfEntryAndRC(uid, taskType, resource);
   }

/**
* This method creates the LDAP DN of a user specified with uid.
* @return A String containing the user DN.
**/
   private String getUserDN( String uid) throws CimException {


      final String THISMETHOD = "getUserDN(String)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("userid = "+uid , true,THISCLASS,THISMETHOD);
      }
      String userDN  = null;

      CimDN  UserDN   = new CimDN(cvSetupDN);
      UserDN.addLeftRDN("principalName="+uid);
      userDN = UserDN.toString();
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("userDN = "+userDN, false,THISCLASS,THISMETHOD);
      }

      return userDN;
   }



/**
* This method prepends a prefix (typically a RDN) to the setup dn and returns the job dn.
* @return A String containing the job's DN (regardless if the job exists or not).
**/
   private String getJobDN( String prefix) throws CimException {


      final String THISMETHOD = "getJobDN(String)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("prefix = "+prefix , true,THISCLASS,THISMETHOD);
      }
      String Jobdn  = null;

      CimDN UsersDN = new CimDN(cvSetupDN);
      UsersDN.addLeftRDN(prefix);

      Jobdn = UsersDN.toString();
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("JobDN = "+Jobdn, false,THISCLASS,THISMETHOD);
      }

      return Jobdn;
   }

/**
  * This method is used to get a service instance name/service name out of the entry DN if present.
  */
   private String getServiceOnly( String entryDN) {

      final String THISMETHOD = "getServiceOnly(String)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("input = "+entryDN , true,THISCLASS,THISMETHOD);
      }
      String returnString = null;

      StringTokenizer st = new StringTokenizer(entryDN, ",");

      String currentToken = null;

      while (st.hasMoreTokens()) {

         currentToken = st.nextToken();
         if (checkForService(currentToken) == true) {
            returnString = currentToken;
            break;
         }
      }
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("returning: "+returnString, false,THISCLASS,THISMETHOD);
      }
      return returnString;
}

   private void verifyBaseDN(){

      String currentDN = cvDirAccess.getBaseDN();

      if (currentDN.indexOf("ibm-msysDiscipline") == -1) { 
    
         cvDirAccess.setBaseDN(cvSetupDN);

      } 
   
   }

/**
  * This method is used to get all jobs of runningJobs matching taskType and resource
  */
   private Vector getValidJobs( Vector runningJobs, String taskType,
                 String resource) throws CimException {

      final String THISMETHOD = "getValidJobs(Vector, String, String)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("taskType = "+taskType+" resource = "+resource, true,THISCLASS,THISMETHOD);
      }

      Vector cimJobVector = new Vector();
      CimDirectoryElement jobDirElement = null;

      Enumeration jobEnum = runningJobs.elements();

      while (jobEnum.hasMoreElements()) {

             jobDirElement = (CimDirectoryElement)jobEnum.nextElement();

                String jobContext = jobDirElement.getAttribute("ibm-msysJobContext");

                String jobTaskType = getTaskTypeFromJobContext(jobContext);
                String jobResource = getResourceIdFromJobContext(jobContext);

                if (taskType.equals(jobTaskType) && resource.equals(jobResource)) {

                   // found valid job
                   cimJobVector.addElement(jobDirElement);
                   if (cvTrace.cvTrcLvl) {
                      cvTrace.verboseInfo("found valid job - context is : "+jobContext,THISCLASS,THISMETHOD);
                   }
                }
       }
       if (cvTrace.cvTrcLvl) {
          cvTrace.internalCall("returning: "+cimJobVector, false,THISCLASS,THISMETHOD);
       }

       return cimJobVector;
}

/**
  * This method is used to get all (!) valid jobs of the uid
  */
   private Vector getMyValidJobs( Vector runningJobs, String uid, String taskType,
                 String resource) throws CimException {

      final String THISMETHOD = "getMyValidJobs(Vector, String, String, String)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("uid = "+uid+" taskType = "+taskType+" resource = "+resource, 
                                 true,THISCLASS,THISMETHOD);
      }

      Vector cimJobVector = new Vector();
      CimDirectoryElement jobDirElement = null;

      Enumeration jobEnum = runningJobs.elements();

      while (jobEnum.hasMoreElements()) {

             jobDirElement = (CimDirectoryElement)jobEnum.nextElement();

                String jobContext = jobDirElement.getAttribute("ibm-msysJobContext");

                String jobTaskType = getTaskTypeFromJobContext(jobContext);
                String jobResource = getResourceIdFromJobContext(jobContext);
                String jobUid = getUserIdFromJobContext(jobContext);

                if (uid.equalsIgnoreCase(jobUid) && 
                     taskType.equals(jobTaskType) && resource.equals(jobResource)) {

                   // found valid job
                   cimJobVector.addElement(jobDirElement);
                   if (cvTrace.cvTrcLvl) {
                      cvTrace.verboseInfo("found valid job - context is : "+jobContext,THISCLASS,THISMETHOD);
                   }
                }
       }
       if (cvTrace.cvTrcLvl) {
          cvTrace.internalCall("returning: "+cimJobVector, false,THISCLASS,THISMETHOD);
       }

       return cimJobVector;
   }


/**
  * This method returns true if entries[index] equals addedValue and no later entry does.
  */
   private boolean isMyEntry( int index, int numberOfValues, String addedValue,
                   String[] entries) {

      final String THISMETHOD = "isMyEntry(int, int, String, String[])";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("index = "+index+" numberOfValues = "+numberOfValues+
                      " addedValue = "+addedValue, true,THISCLASS,THISMETHOD);
      }

     boolean itIs = false;

     if (addedValue.equals(entries[index])) {

        itIs = true;
        // make sure it's the last similar entry

        for (int i=index+1;i<numberOfValues;i++) {

           if (addedValue.equals(entries[i])) {
              itIs = false;
           }
        }
     }

     if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("returning: "+itIs, false,THISCLASS,THISMETHOD);
      }

     return itIs;
  }
/**
* This method returns all the dn-level locking into lockedResourcesEntry. This includes
* the separator string THIRD_SEPARATOR.
*
**/
   private static Vector getLockedDNsFromEntryIncSep( String lockedResourcesEntry ) {

      final String THISMETHOD = "getLockedDNsFromEntryIncSep(String)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("entry : "+lockedResourcesEntry, true,THISCLASS,THISMETHOD);
      }

      Vector returnVector = new Vector();

      String fourthToken = null;
      String allDNs = null;

      boolean done = false;

      StringTokenizer st1 = new StringTokenizer(lockedResourcesEntry,FIRST_SEPARATOR);

      for (int i = 1; st1.hasMoreTokens() && !done; i++) {
         fourthToken = st1.nextToken();
         if (i == 4) {
            done = true;
         }
      }

      // get all dns. Get the input lockedResourcesEntry and take its substring
      // that begins with the found fourth token
  
         allDNs = lockedResourcesEntry.substring(lockedResourcesEntry.indexOf(fourthToken));

         StringTokenizer st2 = new StringTokenizer(allDNs,THIRD_SEPARATOR);

         String oneDN = null;

         while (st2.hasMoreTokens()) {
            oneDN = st2.nextToken()+THIRD_SEPARATOR;
            returnVector.addElement(oneDN);
            if (cvTrace.cvTrcLvl) {
               cvTrace.verboseInfo("adding DN : "+oneDN,THISCLASS,THISMETHOD);
            }
         }
      if (cvTrace.cvTrcLvl) {
          cvTrace.internalCall("returning: "+returnVector,false,THISCLASS,THISMETHOD);
      }
      return returnVector;
   }


   private static void traceErrorMsg( String msg) {

      final String THISMETHOD = "traceErrorMsg";

      if (cvTrace.cvTrcLvl) {
         cvTrace.diagnostic(msg,THISCLASS,THISMETHOD);
     }
   }

   private Vector getAllMyObjects() throws CimException {

      // get all LockedResources-entries this user has ever made

      final String THISMETHOD = "getAllMyObjects()";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("",true,THISCLASS,THISMETHOD);
      }

      Vector returnVector = new Vector();

      NamingEnumeration propertyNamingEnum = null;

      String propertyClass = "ibm-msysProperty";

      CimDirectoryElement propertyDirElement = null;

      try {

         NamingEnumeration sysplexNamingEnum = cvDirAccess.searchClassInDNLevel(cvSetupDN, "ibm-msysSysplex");

         SearchResult sr;

         while (sysplexNamingEnum.hasMore()) {
                sr = (SearchResult) sysplexNamingEnum.next();

                String sysplexDN = sr.getName()+","+cvSetupDN;
                String sysplexName = sr.getName();

                propertyNamingEnum = cvDirAccess.searchClassInDNLevel(sysplexDN, propertyClass);

                while (propertyNamingEnum.hasMore()) {

                       // add it to the return vector

                       sr = (SearchResult)propertyNamingEnum.next();

                       propertyDirElement = new CimDirectoryElement(sr);

                       String propertyName = propertyDirElement.getAttribute("ibm-msysPropertyName");
 
                       if (propertyName.equals(LDAP_ObjectName)) {

                         String adaptedName = sr.getName()+","+sysplexName;
                         sr.setName(adaptedName);
                         returnVector.addElement(sr);
                         if (cvTrace.cvTrcLvl) {
                            cvTrace.verboseInfo("adding one object ####", THISCLASS, THISMETHOD);
                         }
                      }
                }
         }
      } catch (NamingException nex) {
         cvTrace.traceException(nex);
         CimMessage message = null;
         String[] fillIns11 = new String[1];
         fillIns11[0] = nex.getMessage();

         try {
            message = cvMsgH.getCimMessage(NAMING_EXCEPTION, fillIns11);
         } catch (CimException e) {
             traceErrorMsg("not able to obtain message: "+NAMING_EXCEPTION);
         }
         throw new CimException(message);
      }
      if (cvTrace.cvTrcLvl) {
          cvTrace.internalCall("returning: "+returnVector,false,THISCLASS,THISMETHOD);
      }
      return returnVector;
   }

/**
* This method resolves locks for wp tasks from the LockedResources entries
* handed over in myObjects.
*/
   private void resolveResourcesOfWpTasks ( String uid, Vector myObjects) throws CimException {

      final String THISMETHOD = "resolveResourcesOfWpTasks(String, Vector)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("uid = "+uid,true,THISCLASS,THISMETHOD);
      }

      CimDirectoryElement propertyDirElement = null;
      SearchResult sr = null;

      Enumeration objectsEnum = myObjects.elements();

      while (objectsEnum.hasMoreElements()) {

         sr = (SearchResult)objectsEnum.nextElement();

         propertyDirElement = new CimDirectoryElement(sr);

         String[] attributeValues = propertyDirElement.getMultiValueAttribute(CESPROPERTY);

         int numberOfValues = attributeValues.length;

         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("number of LockedResources entries found: "+numberOfValues,THISCLASS,THISMETHOD);
         }

         for (int i = 0; i < numberOfValues; i++) {

            String value = attributeValues[i];
            if (uid.equalsIgnoreCase(getUserIdFromEntry(value))) {

               // current entry with correct uid found

               String taskType = getTaskTypeFromEntry(value);

               if (wpTasks.contains(taskType)) {

                  // entry for wp-task found

                  // store the current entry with the complete DN

                  String completeDN = CimDirectoryAccess.getExpandedName(sr, cvSetupDN);

                  if (cvTrace.cvTrcLvl) {
                     cvTrace.information(" going to remove entry : "+value,THISCLASS,THISMETHOD);
                  }
                  boolean removed = cvDirAccess.removeAttributeValue(completeDN, CESPROPERTY, value);
                  if (removed && cvTrace.cvTrcLvl) {
                     cvTrace.information("removed entry ++++++++++ ",THISCLASS,THISMETHOD);
                  }

               }
            }
         }
     }
     if (cvTrace.cvTrcLvl) {
        cvTrace.internalCall("",false,THISCLASS,THISMETHOD);
     }
   }
/**
* This method resolves locks for host and mixed tasks from the LockedResources entries
* handed over in myObjects.
*/
   private void resolveResourcesOfHostAndMixedTasks ( String uid, Vector myObjects,
                                          Vector runningJobs) throws CimException {

      final String THISMETHOD = "resolveResourcesOfHostAndMixedTasks(String, Vector, Vector)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("uid = "+uid,true,THISCLASS,THISMETHOD);
      }

      if (runningJobs != null) {

      CimDirectoryElement propertyDirElement = null;

      SearchResult sr = null;

      Enumeration objectsEnum = myObjects.elements();

      while (objectsEnum.hasMoreElements()) {

         sr = (SearchResult)objectsEnum.nextElement();

         propertyDirElement = new CimDirectoryElement(sr);

         String[] attributeValues = propertyDirElement.getMultiValueAttribute(CESPROPERTY);

         int numberOfValues = attributeValues.length;

         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("number of LockedResources entries found: "+numberOfValues,THISCLASS,THISMETHOD);
         }

         for (int i = 0; i < numberOfValues; i++) {

            String value = attributeValues[i];
            if (uid.equalsIgnoreCase(getUserIdFromEntry(value))) {

               // current entry with correct uid found

               String taskType = getTaskTypeFromEntry(value);

               if (hostTasks.contains(taskType) || mixedTasks.contains(taskType)) {

                  // entry for host/mixed-task found

                  if (cvTrace.cvTrcLvl) {
                     cvTrace.verboseInfo("host/mixed-task ------ ",THISCLASS,THISMETHOD);
                  }

                  String resource = getResourceIdFromEntry(value);

                  Vector validJobs = new Vector();

                  validJobs = getMyValidJobs(runningJobs, uid, taskType, resource);

                  if (validJobs.isEmpty()) {
                     // host tasks can be removed
                     // mixed tasks only after a successful job (rc 4)
                     if (hostTasks.contains(taskType)) {

                        String completeDN = CimDirectoryAccess.getExpandedName(sr, cvSetupDN);

                        if (cvTrace.cvTrcLvl) {
                           cvTrace.information(" going to remove host entry : "+value,THISCLASS,THISMETHOD);
                        }
                        boolean removed = cvDirAccess.removeAttributeValue(completeDN, CESPROPERTY, value);
                        if (removed && cvTrace.cvTrcLvl) {
                           cvTrace.information("removed entry ++++++++++ ",THISCLASS,THISMETHOD);
                        }
                     } else {

                        // check if job-step exists for this entry

                        Vector myJob = getMatchingJobOfEntryAndRC(value);

                        if (!myJob.isEmpty()) {
                           Integer RCInt = (Integer)myJob.firstElement();
                           int rcValue = RCInt.intValue();
                           if (rcValue == 4) {

                             String completeDN = CimDirectoryAccess.getExpandedName(sr, cvSetupDN);

                             if (cvTrace.cvTrcLvl) {
                                cvTrace.information(" going to remove mixed entry : "+value,THISCLASS,THISMETHOD);
                             }
                             boolean removed = cvDirAccess.removeAttributeValue(completeDN, CESPROPERTY, value);
                             if (removed && cvTrace.cvTrcLvl) {
                                 cvTrace.information("removed entry ++++++++++ ",THISCLASS,THISMETHOD);
                             }
                           }
                        }
                     }
                  }
               } 
            } 
         }
     }
   } else {
       resolveResourcesOfHostAndMixedTasks(uid,myObjects);
   }
   if (cvTrace.cvTrcLvl) {
      cvTrace.internalCall("",false,THISCLASS,THISMETHOD);
   }
}
/**
* This method resolves locks for host and mixed tasks from the LockedResources entries
* handed over in myObjects.
*/
   private void resolveResourcesOfHostAndMixedTasks ( String uid, Vector myObjects) throws CimException {

      final String THISMETHOD = "resolveResourcesOfHostAndMixedTasks(String, Vector)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("uid = "+uid,true,THISCLASS,THISMETHOD);
      }

      CimDirectoryElement propertyDirElement = null;

      SearchResult sr = null;

      Enumeration objectsEnum = myObjects.elements();

      while (objectsEnum.hasMoreElements()) {

         sr = (SearchResult)objectsEnum.nextElement();

         propertyDirElement = new CimDirectoryElement(sr);

         String[] attributeValues = propertyDirElement.getMultiValueAttribute(CESPROPERTY);

         int numberOfValues = attributeValues.length;

         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("number of LockedResources entries found: "+numberOfValues,THISCLASS,THISMETHOD);
         }

         for (int i = 0; i < numberOfValues; i++) {

            String value = attributeValues[i];
            if (uid.equalsIgnoreCase(getUserIdFromEntry(value))) {

               // current entry with correct uid found

               String taskType = getTaskTypeFromEntry(value);

               if (hostTasks.contains(taskType) || mixedTasks.contains(taskType)) {

                  // entry for host/mixed-task found

                  if (cvTrace.cvTrcLvl) {
                     cvTrace.verboseInfo("host/mixed-task ------ ",THISCLASS,THISMETHOD);
                  }

                  // check if job-step exists for this entry

                  Vector myJob = getMatchingJobOfEntryAndRC(value);

                  boolean remove = false;

                  if (!myJob.isEmpty()) {
                     Integer RCInt = (Integer)myJob.firstElement();
                     int rcValue = RCInt.intValue();

                     if (rcValue >= 4) {
                         // a failed mixed task (rc 3) keeps its lock;
                         // failed host tasks are released below.

                         if (cvTrace.cvTrcLvl) {
                             cvTrace.information(" found removable host/mixed entry",THISCLASS,THISMETHOD);
                         }
                         remove = true;
                     }

                     if (hostTasks.contains(taskType)) {

                        if (rcValue == 3) {

                         if (cvTrace.cvTrcLvl) {
                             cvTrace.information(" found removable host entry",THISCLASS,THISMETHOD);
                         }
                         remove = true;
                        }
                     }
                  } else {
                      // no matching job found - remove locking
                      if (cvTrace.cvTrcLvl) {
                          cvTrace.information(" did not find matching job-object",THISCLASS,THISMETHOD);
                      }
                      remove = true;
                  }
                  if (remove == true) {

                      // store the current entry with the complete DN 

                      String completeDN = CimDirectoryAccess.getExpandedName(sr, cvSetupDN);

                      if (cvTrace.cvTrcLvl) {
                         cvTrace.information(" going to remove entry : "+value,THISCLASS,THISMETHOD);
                      }

                      boolean removed = cvDirAccess.removeAttributeValue(completeDN, CESPROPERTY, value);
                      if (removed && cvTrace.cvTrcLvl) {
                         cvTrace.information("removed entry ++++++++++ ",THISCLASS,THISMETHOD);
                      }
                  }
               } 
            } 
         }
     }
   if (cvTrace.cvTrcLvl) {
      cvTrace.internalCall("",false,THISCLASS,THISMETHOD);
   }
}
/**
* This method resolves locks for all scheduled tasks tasks from the LockedResources entries
* handed over in myObjects.
* This task is done without keeping track if the listener is still alive.
**/
   private void resolveResourcesOfScheduledTasks ( String uid, Vector myObjects) throws CimException {

      final String THISMETHOD = "resolveResourcesOfScheduledTasks(String, Vector)";

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("uid = "+uid,true,THISCLASS,THISMETHOD);
      }

      CimDirectoryElement propertyDirElement = null;

      SearchResult sr = null;

      Enumeration objectsEnum = myObjects.elements();

      while (objectsEnum.hasMoreElements()) {

         sr = (SearchResult)objectsEnum.nextElement();

         propertyDirElement = new CimDirectoryElement(sr);

         String[] attributeValues = propertyDirElement.getMultiValueAttribute(CESPROPERTY);

         int numberOfValues = attributeValues.length;

         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("number of LockedResources entries found: "+numberOfValues,THISCLASS,THISMETHOD);
         }

         for (int i = 0; i < numberOfValues; i++) {

            String value = attributeValues[i];

            if (uid.equalsIgnoreCase(getUserIdFromEntry(value))) {

               // current entry with correct uid found

               String taskType = getTaskTypeFromEntry(value);

               if (scheduledTasks.contains(taskType)) {

                  // entry for scheduled task found
                  if (cvTrace.cvTrcLvl) {
                     cvTrace.verboseInfo("scheduled-task ------ ",THISCLASS,THISMETHOD);
                  }

                  boolean remove = false;

                  Vector myJob = getMatchingJobOfEntryAndRC(value);

                  if (myJob.isEmpty()) {

                      if (cvTrace.cvTrcLvl) {
                          cvTrace.information("no valid job found - going to remove entry: "+value,
                                          THISCLASS,THISMETHOD);
                      }
                      remove = true;

                  } else {

                      // for scheduled tasks verify if job-set still exists
                      // and is active

                      Integer RCInt = (Integer)myJob.firstElement();
                      int rcValue = RCInt.intValue();

                      CimDirectoryElement jobDirElement = (CimDirectoryElement)myJob.lastElement();
        
                      String jobPrefix = jobDirElement.getName();

                      String jobDN = getJobDN(jobPrefix);

                      if (cvTrace.cvTrcLvl) {
                         cvTrace.verboseInfo("current job dn : "+jobDN,THISCLASS,THISMETHOD);
                      }
 
                      String jobSetDNLocked = jobDirElement.getAttribute("ibm-msysJobSetPtr");

                      boolean jobSetExists = true;

                      try {

                         jobSetExists = cvDirAccess.exists(jobSetDNLocked);
                      } catch (NamingException nex) {
                         if (cvTrace.cvTrcLvl) {
                            cvTrace.traceException(nex);
                         }
                         CimMessage message = null;
                         String[] fillIns11 = new String[1];
                         fillIns11[0] = nex.getMessage();

                         try {
                            message = cvMsgH.getCimMessage(NAMING_EXCEPTION, fillIns11);
                         } catch (CimException e) {
                            traceErrorMsg("not able to obtain message: CIMU0712");
                         }
                         throw new CimException(message);
                      }

                      if (cvTrace.cvTrcLvl) {
                         cvTrace.verboseInfo("job-set "+jobSetDNLocked+" exists returned:  "+jobSetExists,
                                          THISCLASS,THISMETHOD);
                       }

                      if (!jobSetExists) {

                         if (cvTrace.cvTrcLvl) {
                             cvTrace.information("job set "+jobSetDNLocked+" does not exist - going to remove entry: "+value,
                                          THISCLASS,THISMETHOD);
                         }
                         remove = true;
                      } else {

                         CimJobSetDE jobSetObject = CimJobSetDE.getJobSetByDN(jobSetDNLocked, cvDirAccess);

                         boolean jobSetIsActive = jobSetObject.isActive();

                         if (!jobSetIsActive) {

                            if (cvTrace.cvTrcLvl) {
                                cvTrace.information("job set is not active "+jobSetDNLocked+" ----- ", THISCLASS,THISMETHOD);
                            }
                            remove = true;
                          }
                       }
                  }
                  if (remove == true) {

                      // store the current entry with the complete DN 

                      String completeDN = CimDirectoryAccess.getExpandedName(sr, cvSetupDN);

                      if (cvTrace.cvTrcLvl) {
                         cvTrace.information(" going to remove entry : "+value,THISCLASS,THISMETHOD);
                      }

                      boolean removed = cvDirAccess.removeAttributeValue(completeDN, CESPROPERTY, value);
                      if (removed && cvTrace.cvTrcLvl) {
                         cvTrace.information("removed entry ++++++++++ ",THISCLASS,THISMETHOD);
                      }
                  }
               } 
            } 
         }
     }
     if (cvTrace.cvTrcLvl) {
        cvTrace.internalCall("",false,THISCLASS,THISMETHOD);
     }
 }

   private boolean tryToResolveHostEntry( String entry) throws CimException {
 
      final String THISMETHOD = "tryToResolveHostEntry(String)";

      if (cvTrace.cvTrcLvl) {
          cvTrace.information(" entering with input: "+entry,THISCLASS,THISMETHOD);
      }

      boolean resolved = false;
      boolean remove = false;
      boolean jobAlive = false;
      boolean userAlive = false;

      String uid = getUserIdFromEntry(entry);

      // check if job-step exists for this entry

      Vector myJob = getMatchingJobOfEntryAndRC(entry);

      if (myJob.isEmpty()) {

          if (cvTrace.cvTrcLvl) {
              cvTrace.information("no matching job-object found - checking if user is alive ----- ",THISCLASS,THISMETHOD);
          }
      // remove entry if this user is not active anymore

          String userDN = getUserDN(uid);
          userAlive = CimHeartBeatThread.isAlive(userDN, cvPropertyDN.toString(), cvDirAccess);
          if (!userAlive) {

              if (cvTrace.cvTrcLvl) {
                  cvTrace.information("user "+uid+" not alive ----- ",THISCLASS,THISMETHOD);
              }
              remove = true;
          }
       } else {

          Integer RCInt = (Integer)myJob.firstElement();
          int rcValue = RCInt.intValue();

          CimDirectoryElement jobDirElement = (CimDirectoryElement)myJob.lastElement();
        
          String jobPrefix = jobDirElement.getName();

          String jobDN = getJobDN(jobPrefix);

          if (cvTrace.cvTrcLvl) {
             cvTrace.information("current job dn : "+jobDN,THISCLASS,THISMETHOD);
          }

          if (cvTrace.cvTrcLvl) {
             cvTrace.information("current job-step rc : "+RCInt.toString(),THISCLASS,THISMETHOD);
          }

          switch (rcValue) {
             case 1:
             case 2:
                // check if heartbeat is still alive
                // remove entry if job is not alive anymore

                jobAlive = CimHeartBeatThread.isAlive(jobDN, cvPropertyDN.toString(), cvDirAccess);

                if (!jobAlive) {
                   remove = true;
                }
                if (cvTrace.cvTrcLvl) {
                    cvTrace.information("job alive returned:  "+jobAlive,THISCLASS,THISMETHOD);
                }
                break;
             case 3:
             case 4:
                // job is immediately resolvable for host-tasks.
                remove = true;
                break;
             default:
                // nothing to do
                break;
          }
       }

       if (remove == true) {

           if (cvTrace.cvTrcLvl) {
              cvTrace.information("going to remove old entry ------ ",THISCLASS,THISMETHOD);
           }
           boolean removed = cvDirAccess.removeAttributeValue(cvPropertyDN.toString(), CESPROPERTY, entry);
           if (removed && cvTrace.cvTrcLvl) {
               cvTrace.information("removed entry ++++++++++ ",THISCLASS,THISMETHOD);
           }

           resolved = true;
       }
       if (cvTrace.cvTrcLvl) {
           cvTrace.information(" returning with: "+resolved,THISCLASS,THISMETHOD);
       }
       return resolved;
   }

   private boolean tryToResolveMixedEntry( String entry) throws CimException {
 
      final String THISMETHOD = "tryToResolveMixedEntry(String)";

      if (cvTrace.cvTrcLvl) {
          cvTrace.information(" entering with input: "+entry,THISCLASS,THISMETHOD);
      }

      boolean resolved = false;
      boolean remove = false;
      boolean jobAlive = false;
      boolean userAlive = false;

      String uid = getUserIdFromEntry(entry);

      // check if job-step exists for this entry

      Vector myJob = getMatchingJobOfEntryAndRC(entry);

      if (myJob.isEmpty()) {

          if (cvTrace.cvTrcLvl) {
              cvTrace.information("no matching job-object found - checking if user is alive ----- ",THISCLASS,THISMETHOD);
          }
      // remove entry if this user is not active anymore

          String userDN = getUserDN(uid);
          userAlive = CimHeartBeatThread.isAlive(userDN, cvPropertyDN.toString(), cvDirAccess);
          if (!userAlive) {

              if (cvTrace.cvTrcLvl) {
                  cvTrace.information("user "+uid+" not alive ----- ",THISCLASS,THISMETHOD);
              }
              remove = true;
          }
       } else {

          Integer RCInt = (Integer)myJob.firstElement();
          int rcValue = RCInt.intValue();

          CimDirectoryElement jobDirElement = (CimDirectoryElement)myJob.lastElement();
        
          String jobPrefix = jobDirElement.getName();

          String jobDN = getJobDN(jobPrefix);

          if (cvTrace.cvTrcLvl) {
             cvTrace.information("current job dn : "+jobDN,THISCLASS,THISMETHOD);
          }

          if (cvTrace.cvTrcLvl) {
             cvTrace.information("current job-step rc : "+RCInt.toString(),THISCLASS,THISMETHOD);
          }

          switch (rcValue) {
             case 1:
             case 2:

                 // we cannot immediately release mixed tasks - they have to wait
                 // for the successful status (rc 4) before they get removed.

                 // check if heartbeat is still alive
                 // remove entry if job is not alive anymore

                jobAlive = CimHeartBeatThread.isAlive(jobDN, cvPropertyDN.toString(), cvDirAccess);

                if (!jobAlive) {
                   remove = true;
                }
                if (cvTrace.cvTrcLvl) {
                    cvTrace.information("job alive returned:  "+jobAlive,THISCLASS,THISMETHOD);
                }
                break;
             case 4:
                // job is immediately resolvable for mixed-tasks
                remove = true;
                break;
             case 3:
             default:
                // nothing to do for failed tasks for mixed-tasks
                // lock is kept
                break;
          }
       }

       if (remove == true) {

           if (cvTrace.cvTrcLvl) {
              cvTrace.information(" going to remove entry : "+entry,THISCLASS,THISMETHOD);
           }
           boolean removed = cvDirAccess.removeAttributeValue(cvPropertyDN.toString(), CESPROPERTY, entry);
           if (removed && cvTrace.cvTrcLvl) {
               cvTrace.information("removed entry ++++++++++ ",THISCLASS,THISMETHOD);
           }

           resolved = true;
       }
       if (cvTrace.cvTrcLvl) {
           cvTrace.information(" returning with: "+resolved,THISCLASS,THISMETHOD);
       }
       return resolved;
   }

   private boolean tryToResolveScheduledEntry( String entry) throws CimException {
 
      final String THISMETHOD = "tryToResolveScheduledEntry(String)";

      if (cvTrace.cvTrcLvl) {
          cvTrace.information(" entering with input: "+entry,THISCLASS,THISMETHOD);
      }

      boolean resolved = false;
      boolean remove = false;
      boolean jobAlive = false;
      boolean userAlive = false;

      String uid = getUserIdFromEntry(entry);

      // check if job-step exists for this entry

      Vector myJob = getMatchingJobOfEntryAndRC(entry);

      if (myJob.isEmpty()) {

          if (cvTrace.cvTrcLvl) {
              cvTrace.information("no valid job found - checking if user is alive ----- ",THISCLASS,THISMETHOD);
          }

      // remove entry if this user is not active anymore

          String userDN = getUserDN(uid);

          userAlive = CimHeartBeatThread.isAlive(userDN, cvPropertyDN.toString(), cvDirAccess);

          if (!userAlive) {

              if (cvTrace.cvTrcLvl) {
                  cvTrace.information("user "+uid+" not alive ----- ",THISCLASS,THISMETHOD);
              }
              remove = true;
          }
       } else {

          // for scheduled tasks verify if job-set still exists
          // and is active

          Integer RCInt = (Integer)myJob.firstElement();
          int rcValue = RCInt.intValue();

          CimDirectoryElement jobDirElement = (CimDirectoryElement)myJob.lastElement();
        
          String jobPrefix = jobDirElement.getName();

          String jobDN = getJobDN(jobPrefix);

          if (cvTrace.cvTrcLvl) {
             cvTrace.information("current job dn : "+jobDN,THISCLASS,THISMETHOD);
          }

          if (cvTrace.cvTrcLvl) {
             cvTrace.information("current job-step rc : "+RCInt.toString(),THISCLASS,THISMETHOD);
          }
 
          String jobSetDNLocked = jobDirElement.getAttribute("ibm-msysJobSetPtr");

          boolean jobSetExists = true;

          try {

             jobSetExists = cvDirAccess.exists(jobSetDNLocked);
          } catch (NamingException nex) {
             if (cvTrace.cvTrcLvl) {
                cvTrace.traceException(nex);
             }
             CimMessage message = null;
             String[] fillIns11 = new String[1];
             fillIns11[0] = nex.getMessage();

             try {
                message = cvMsgH.getCimMessage(NAMING_EXCEPTION, fillIns11);
             } catch (CimException e) {
                traceErrorMsg("not able to obtain message: CIMU0712");
             }
             throw new CimException(message);
          }

          if (cvTrace.cvTrcLvl) {
              cvTrace.information("job-set "+jobSetDNLocked+" exists returned:  "+
                          jobSetExists,THISCLASS,THISMETHOD);
          }

          if (jobSetExists == false) {

              userAlive = CimHeartBeatThread.isAlive(getUserDN(uid), cvPropertyDN.toString(),cvDirAccess);

              if (!userAlive) {

                  if (cvTrace.cvTrcLvl) {
                     cvTrace.information("user "+uid+" not alive ----- ",THISCLASS,THISMETHOD);
                  }
                  remove = true;
              }
          } else {

             CimJobSetDE jobSetObject = CimJobSetDE.getJobSetByDN(jobSetDNLocked, cvDirAccess);

             boolean jobSetIsActive = jobSetObject.isActive();

             if (!jobSetIsActive) {
 
                 if (cvTrace.cvTrcLvl) {
                     cvTrace.information("job set is not active "+jobSetDNLocked+" ----- ", THISCLASS,THISMETHOD);
                 }
                 remove = true;
              }
         }
      }

       if (remove == true) {

           if (cvTrace.cvTrcLvl) {
              cvTrace.information(" going to remove entry : "+entry,THISCLASS,THISMETHOD);
           }
           boolean removed = cvDirAccess.removeAttributeValue(cvPropertyDN.toString(), CESPROPERTY, entry);
           if (removed && cvTrace.cvTrcLvl) {
               cvTrace.information("removed entry ++++++++++ ",THISCLASS,THISMETHOD);
           }

           resolved = true;
       }
       if (cvTrace.cvTrcLvl) {
           cvTrace.information(" returning with: "+resolved,THISCLASS,THISMETHOD);
       }
       return resolved;
   }

   private boolean tryToResolveWPEntry( String entry) throws CimException {
 
      final String THISMETHOD = "tryToResolveWPEntry(String)";

      if (cvTrace.cvTrcLvl) {
          cvTrace.information(" entering with input: "+entry,THISCLASS,THISMETHOD);
      }

      boolean resolved = false;
      boolean userAlive = true;

      String uid = getUserIdFromEntry(entry);

      String userDN = getUserDN(uid);

      userAlive = CimHeartBeatThread.isAlive(userDN, cvPropertyDN.toString(),cvDirAccess);

      if (!userAlive) {

         if (cvTrace.cvTrcLvl) {
            cvTrace.information("user "+uid+" not alive ----- ",THISCLASS,THISMETHOD);
            cvTrace.information(" going to remove entry : "+entry,THISCLASS,THISMETHOD);
         }
         boolean removed = cvDirAccess.removeAttributeValue(cvPropertyDN.toString(), CESPROPERTY, entry);
         if (removed && cvTrace.cvTrcLvl) {
            cvTrace.information("removed entry ++++++++++ ",THISCLASS,THISMETHOD);
         }
         resolved = true;
      }
      if (cvTrace.cvTrcLvl) {
          cvTrace.information(" returning with: "+resolved,THISCLASS,THISMETHOD);
      }
      return resolved;
   }

}
