package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimLockingKey;
import com.ibm.cim.common.CimResourceLocker;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.io.IOException;
import java.io.StringBufferInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Creates tasks by type and keeps the static list of registered running tasks. It also groups
 * directory resources per Sysplex and locks and unlocks them for tasks. Only lockResourcesForTask
 * is synchronized on the class.
 */
public class CimTaskFactory {


   static final String cvCopyRight =
     "\nLicensed Materials - Property of Example\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";


   private final static String cvCN = "CimTaskFactory";
   private static CimExtendedTrace cvTrace = null;


   // list of running tasks
   private static Vector cvTasks = new Vector();



   static {
      // Runs once at class load, so TRACE must already be in CimContext. Every trace call is
      // guarded by cvTrcLvl, so cvTrace is only used when tracing is on.
      cvTrace = (CimExtendedTrace)CimContext.get ("TRACE");
   }



   /**
    * reset() - removes all tasks from the list of running tasks
    */
   static void reset () {
      // Drops every task without unlocking its resources; removeTask is the path that also
      // releases locks.
      cvTasks.removeAllElements ();
   }


   /**
    * createTask - call the task factory to create a task object.
    *
    * @param taskType - The facility (dialog) that invoked the task.
    * @param resource - The resource for which the task is invoked.
    *                   
    * @return            - The task object that was created or null if the
    *                      task type is unknown
    */
   public static CimTask createTask (String taskType, CimResource resource) {
      // Registers the created task, so it takes part in running-task lookups and close checks.
      return createTask (taskType, resource, true);
   } // End createTask



   /**
    * createTask - call the task factory to create a task object.
    *
    * @param taskType - The facility (dialog) that invoked the task.
    * @param resource - The resource for which the task is invoked.
    * @param registerTask - register the task in the factory's list of active
    *                       tasks iff registerTask == true
    *                   
    * @return            - The task object that was created or null if the
    *                      task type is unknown
    */
   public static CimTask createTask (String taskType, CimResource resource, boolean registerTask) {
      final String MN = "createTask";
      CimTask task = null;

      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.externalCall (
          "Create task." + CimExtendedTrace.getIndentString() +
          "task type:     " + taskType + CimExtendedTrace.getIndentString() + 
          "resource:      " + (resource == null ? "null" : resource.getFullId()) + CimExtendedTrace.getIndentString() + 
          "register task: " + registerTask,
          true, cvCN, MN);
      }


      // taskType must not be null. Matching is exact and case-sensitive. An unknown type leaves
      // task null, which is returned and never registered.
      if (taskType.equals ("tLogonLogoff")) {
         // CimTaskNoTask keeps the given type, so lookups by type still match it.
         task = new CimTaskNoTask (resource, taskType);
      } else if (taskType.equals ("tDefineSysplex")) {
          task = new CimTaskDefineSysplex (resource);
      } else if (taskType.equals ("tDefineImage")) {
          task = new CimTaskDefineImage (resource);
      } else if (taskType.equals ("tDefineSystem")) {
          task = new CimTaskDefineSystem (resource);
      } else if (taskType.equals ("tMoveConfigs")) {
          task = new CimTaskMoveConfigurations (resource);
      } else if (taskType.equals ("tLdapOptions")) {
          task = new CimTaskNoTask (resource, taskType);
      } else if (taskType.equals ("tWorkplaceOptions")) {
          task = new CimTaskNoTask (resource, taskType);
      } else if (taskType.equals ("tPolicy")) {
          task = new CimTaskPolicy (resource);
      } else if (taskType.equals ("tPolicyStarter")) {
          task = new CimTaskNoTask (resource, taskType);
      } else if (taskType.equals ("tPolicyStarterBkg")) {
          task = new CimTaskNoTask (resource, taskType);
      } else if (taskType.equals ("tSelService")) {
          task = new CimTaskNoTask (resource, taskType);
      } else if (taskType.equals ("tCustomize")) {
        task = new CimTaskCustomize (resource);
      } else if (taskType.equals ("tPrime")) {
        task = new CimTaskPrime (resource);
      } else if (taskType.equals ("tPrimeDialog")) {
        task = new CimTaskRefreshDialog (resource);
      } else if (taskType.equals ("tBind")) {
        task = new CimTaskBind (resource);
      } else if (taskType.equals ("tDelete")) {
        task = new CimTaskDelete (resource);
      } else if (taskType.equals ("tAddToSystem")) {
        task = new CimTaskAddToSystem (resource);
      } else if (taskType.equals ("tEditPSet")) {
        task = new CimTaskEditProductSet (resource);
      } else if (taskType.equals ("tUpgradePSet")) {
        task = new CimTaskUpgradeProductSet (resource);
      } else if (taskType.equals ("tCreatePSet")) {
        task = new CimTaskCreateProductSet (resource);
      } else if (taskType.equals ("tRemoveFromSystem")) {
        task = new CimTaskRemoveFromSystem (resource);
      } else if (taskType.equals ("tCreateServiceInst")) {
        task = new CimTaskCreateServiceInst (resource);
      } else if (taskType.equals ("tLogonSysplex")) {
          task = new CimTaskNoTask (resource, taskType);
      } else if (taskType.equals ("tLogoffSysplex")) {
          task = new CimTaskNoTask (resource, taskType);
      } else if (taskType.equals ("tCreateUser")) {
        task = new CimTaskCreateUser (resource);
      } else if (taskType.equals ("tUpdateAuthorizations")) {
        task = new CimTaskUpdateAuthorizations (resource);
      } 

      // Tasks created with registerTask false stay out of every scan of cvTasks, including close
      // checks and resNotUsedExcept.
      if (null != task && registerTask) {
        addTask (task);
      }

      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.externalCall (
           "task = " + task, false, cvCN, MN);
      }

      return task;
   } // End createTask



   /**
    * addTask - Add a task object to the list of tasks.
    *
    * @param task      - Task to be added
    */
   private static void addTask (CimTask task) {
      // There is no duplicate check: a task added twice appears twice, and each removeTask call
      // drops one occurrence.
      cvTasks.addElement (task);
   } // End addTask



   /**
    * Remove a task object from the list of tasks, and unlock resources locked
    * by it.
    *
    * @param task      - Task to be removed.
    */
   static void removeTask (CimTask task) {
      // Locks are released before the task leaves the list. For a task that was never registered
      // the locks are still released, and the list removal does nothing.
      unlockResourcesFromTask (task);
      cvTasks.remove (task);
   } //End removeTask



   /**
    * Retrieve the task object from the task list that is running on a resource
    * and is of the specified type.
    *
    * @param taskType  - Type of the task to be retrieved
    * @param res     - Resource for which the running task is to be retrieved.
    *
    * @return          - The running task or null.
    */
   static CimTask getRunningTask (String taskType, CimResource res) {
      CimTask task;
      Enumeration e = cvTasks.elements ();

      // Search thru the list of tasks for the ones among running tasks for 
      // the given resource
      while (e.hasMoreElements ()) {
         task = (CimTask)e.nextElement ();
         // Resources match by identity, not equals, so another object for the same resource does
         // not match.
         if (taskType.equals (task.getType ()) &&
             res == task.getResource ()) return task;
      }
      return null;
   } // End getRunningTask
   

   /**
    * Check whether a task of any type is running on a resource.
    *
    * @param res     - Resource in question.
    *
    * @return          - boolean true if a task is running for the resource
    */
   public static boolean isTaskRunning (CimResource res) {
      CimTask task;
      Enumeration e = cvTasks.elements ();

      // Search thru the list of tasks for the one that is running on the 
      // given resource
      while (e.hasMoreElements ()) {
         task = (CimTask)e.nextElement ();
         // Only the primary resource is checked, by identity; getResource2 is ignored here, unlike
         // in resNotUsedExcept.
         if (res == task.getResource ()) return true;
      }
      return false;
   } // End isTaskRunning
   



   /**
    * Retrieve tasks that are running.
    *
    * @return running tasks.
    */
   public static CimTask[] getRunningTasks () {
      // The array is a snapshot, so later list changes do not affect it. An empty list gives an
      // empty array.
      CimTask[] tasks = new CimTask [cvTasks.size ()];
      Enumeration e = cvTasks.elements ();

      // Copy all tasks of the list into the array
      int i = 0;
      while (e.hasMoreElements ()) {
         tasks[i] = (CimTask)e.nextElement ();
         i++;
      }
      return tasks;
   } // End getRunningTasks
   


   /**
    * Check whether close of the workplace is allowed or blocked by a running
    * task.
    *
    * @return CimMessage  - The message of the first blocking task or null
    */
   static CimMessage checkIfCloseAllowed () {

      Enumeration e = cvTasks.elements ();
      CimTask task;
      CimMessage blockMsg = null;

      // Stop at the first task that blocks closing
      while (null == blockMsg && e.hasMoreElements ()) {
         task = (CimTask)e.nextElement ();
         blockMsg = task.isCloseAllowed ();
      }
      return blockMsg;
   } // End checkIfCloseAllowed




   /**
    * Associate a list of resources with a new task.
    * The resources are grouped by their Sysplexes and locked individually
    * for each sysplex. If any resource cannot be locked, an exception is
    * thrown.
    *              @param task        - The task which is locking the resources.
    *              @param resources   - A vector of resources to be associated 
    *                                   with the task. For each entry, the 
    *                                   vector can contain either the resource
    *                                   object, or the String containing its DN.
    *              @param messageId   - The message Id that will be used for the 
    *                                   exception thrown in case a lock for a 
    *                                   Resource already held by another task
    *                                   is requested.
    *              @param jobSet      - Optional job set passed to the
    *                                   resource locker.
    *              @exception CimException
    *
    *              @see CimResourceLocker#lockResources
    */
   static synchronized void lockResourcesForTask (
     CimTask task, Vector resources, String messageId, CimResJobSet jobSet)
     throws CimException {
      // Locks are taken per Sysplex, with one CimResourceLocker each and the key from
      // buildLockingKey. Either every group is locked, or all of the task's lockers are released
      // and the exception is rethrown.
      final String MN = "lockResourcesForTask";

      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.externalCall (
          "task=" + task + ", resources=" + resources + ", messageId=" + messageId,
          true, cvCN, MN);
      }

      CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get ("DIRECTORY");


      // Entries may be CimResource objects or DN strings. A null vector gives no DNs, so nothing
      // is locked and no exception is thrown.
      Vector resDNs = getResDNs (resources);
      Hashtable dnsPerSysplex = getDNsPerSysplex (resDNs);
      // Hashtable key order is unspecified, so the order in which Sysplexes are locked is not
      // defined.
      Enumeration sysplexes = dnsPerSysplex.keys ();

      // A null job set is passed on as a null job set DN.
      String jobSetDN = (jobSet == null) ? null : jobSet.getDN ();

      try {
        while (sysplexes.hasMoreElements ()) {
          String spxDN = (String)sysplexes.nextElement ();
          Vector dnsOfSysplex = (Vector)dnsPerSysplex.get (spxDN); 

          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.verboseInfo (
              "Lock DNs for Sysplex " + spxDN + ": " + dnsOfSysplex, 
              cvCN, MN);
          }

          CimResourceLocker rl = new CimResourceLocker (directory, spxDN, true);
          rl.lockResources (buildLockingKey (task), dnsOfSysplex, messageId, jobSetDN);
          // The locker is attached only after lockResources succeeds, so the rollback below never
          // touches the group that failed.
          task.addResourceLocker (rl);
        }
      } catch (CimException cimEx) {
        // The rollback releases every locker the task holds, including lockers from earlier
        // successful calls.
        Vector resourceLockers = task.getResourceLockers ();
        if (resourceLockers.size () > 0) {
          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.verboseInfo (
              "Resources have been partially locked ==> unlock resources that " +
              "have already been locked for task " + task, cvCN, MN);
          }
          unlockResourcesFromTask (task);
        }

        // Callers get the original failure, not an error from the unlock.
        throw cimEx;
      }

      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.externalCall ("", false, cvCN, MN);
      }
   } // End lockResourcesForTask



   /**
    * Fill a hashtable with DNs:
    * <ul>
    * <li>key: DN of sysplex object for which the DNs are to be filled
    * <li>object: vector of the DNs of all objects in the original list of DNs
    *     (<code>resDNs</code>) that belong to the collected Sysplex.
    * </ul>
    *              @param resDNs     - The list of DNs to work with 
    *              @return           - Properly filled hashtable
    */
   private static Hashtable getDNsPerSysplex (Vector resDNs) throws CimException {
      Hashtable dnsPerSysplex = new Hashtable ();
      Enumeration dns = resDNs.elements ();

      while (dns.hasMoreElements ()) {
        String dn = (String)dns.nextElement ();

        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.verboseInfo (
            "dn=" + dn, cvCN, "getDNsPerSysplex");
        }

        CimDN dnObj = new CimDN (dn, false);
        // Leading RDNs are stripped until the Sysplex naming RDN comes first or none remain. A DN
        // that already starts with it serves as its own Sysplex DN.
        String spxDN = dnObj.toString ();
        while (dnObj.getSize() > 0 && !dnObj.getRDN(0).startsWith ("ibm-msysSysplexName")) {
          spxDN = dnObj.removeLeftRDN ();
        }

        // If the DN doesn't contain a Sysplex in its naming context, treate
        // it as a dummy-Sysplex-DN;
        if (!spxDN.startsWith ("ibm-msysSysplexName")) {
          // The prefix test is case-sensitive. DNs without a Sysplex RDN are grouped under the
          // DUMMY_SYSPLEX DN, which must be present in CimContext.
          spxDN = ((CimResSysplex)CimContext.get("DUMMY_SYSPLEX")).getDN ();
        }

          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.verboseInfo (
              "spxDN=" + spxDN, cvCN, "getDNsPerSysplex");
          }


        // DNs keep their input order within each group, and a DN listed twice is kept twice.
        if (dnsPerSysplex.containsKey (spxDN)) {
          Vector dnsOfSysplex = (Vector)dnsPerSysplex.get (spxDN);
          dnsOfSysplex.addElement (dn);
        } else {
          Vector dnsOfSysplex = new Vector ();
          dnsOfSysplex.addElement (dn);
          dnsPerSysplex.put (spxDN, dnsOfSysplex);
        }
      }

      return dnsPerSysplex;
   } // End getDNsPerSysplex


   
   /**
    * For each Sysplex of<code>resDNs</code>, create a <code>CimResourceLocker</code>
    * object.
    *              @param resDNs   Vector of DNs. Each DN identifies a resource object
    *                              for which a <code>CimResourceLocker</code> is
    *                              to be created.
    *              @return         Vector of the created resource lockers
    */
   public static Vector createResourceLockers (Vector resDNs) {
      // Builds one locker per Sysplex group of resDNs without locking anything; resDNs must not be
      // null.
      final String MN = "createResourceLockers";

      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.externalCall (
          "resDNs=" + resDNs, true, cvCN, MN);
      }

      CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get ("DIRECTORY");
      Vector resLockers = new Vector ();

      try {
        Hashtable dnsPerSysplex = getDNsPerSysplex (resDNs);
        Enumeration sysplexes = dnsPerSysplex.keys ();

        while (sysplexes.hasMoreElements ()) {
          String spxDN = (String)sysplexes.nextElement ();

          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.information (
              "Create resource locker for sysplex " + spxDN, cvCN, MN);
          }

          CimResourceLocker rl = new CimResourceLocker (directory, spxDN, true);
          resLockers.addElement (rl);
        }
      } catch (CimException cimEx) {
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.traceException (cimEx);
        }
      }

      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.externalCall (
          "resLockers=" + resLockers, false, cvCN, MN);
      }

      return resLockers;
   }



   /**
    * Build a locking key object for a task.
    *              @param task     The task to work with
    *              @return         The locking key for the task
    */
   private static CimLockingKey buildLockingKey (CimTask task) {
     // Lock, unlock and getLockedDNs all rebuild this key the same way. Changing the owner,
     // locking type or resource id while locks are held therefore yields a different key.
     // getResource must not return null.
     String userId = task.getTaskOwnerUserId ();
     // The locking type goes into the key, not getType. getLockingTask reduces it with
     // getBaseTaskType before comparing.
     String taskType = task.getTaskTypeForLocking();
     String fullResId = task.getResource().getFullId ();

     // Lock all operations which aren't associated with a resource over a
     // dummy Sysplex object.
     if (fullResId == null || fullResId.equals ("")) {
       // A null or empty resource id is replaced by the dummy Sysplex's full id.
       fullResId = ((CimResSysplex)CimContext.get("DUMMY_SYSPLEX")).getFullId ();
     } 

     return new CimLockingKey (userId, taskType, fullResId);
   } // End buildLockingKey




   /**
    * Retrieve a list of DNs from a list of resources.
    *              @param resources       - A list (vector) of resources.
    *                                       Each element of the vector can
    *                                       be a Object of class CimResource or
    *                                       a String containing a DN of a
    *                                       Resource.
    *              @return                - A vector containing the DNs of the
    *                                       specified resources. The number and
    *                                       order of the elements is identical
    *                                       to that of the specified vector.
    */
   private static Vector getResDNs (Vector resources) {
      if (null == resources) return new Vector ();

      // The output keeps the size and order of the input, with one DN per element.
      Vector resDNs = new Vector (resources.size());
      String dn = null;
      Object obj;


      Enumeration e = resources.elements ();
      while (e.hasMoreElements ()) {
         obj = e.nextElement ();

         if (obj instanceof CimResource) {
           dn = ((CimResource)obj).getDN ();
         } else if (obj instanceof String) {
           dn = (String)obj;
         }

         resDNs.addElement (dn);
      }

      return resDNs;
   } // End getResDNs


   /**
    * unlockResourcesFromTask () - Unlock all the resources locked by a
    * specific task and remove its resource lockers.
    *
    * @param task - The locking task whose resources are to be unlocked.
    */
   static void unlockResourcesFromTask (CimTask task) {
      CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get ("DIRECTORY");

      // for all resource lockers
      Enumeration resourceLockers = task.getResourceLockers ().elements ();
      // Each locker is unlocked on its own. A failure is traced and the loop continues, so one
      // failing Sysplex does not keep the others locked.
      while (resourceLockers.hasMoreElements ()) {
          try {
            CimResourceLocker rl = (CimResourceLocker)resourceLockers.nextElement ();
            rl.unlockResources (buildLockingKey (task));
          } catch (CimException cimEx) {
            if (CimExtendedTrace.cvTrcLvl) {
              cvTrace.traceException (cimEx);
            }
          }
      }

      // Lockers are detached even if some unlocks failed, so they are not retried.
      task.removeResourceLockers ();
   } // End unlockResourcesFromTask




   /**
    * unlockResourcesFromJobContext () - Unlock resources locked as part of a
    * job set, given the job set context.
    *
    * @param  jobContext       - Job context for which the operation is done
    * @param  resourceLockers  - List of objects (<code>CimResourceLocker</code>) 
    *                            that referenced the locked DNs.
    */
   public static void unlockResourcesFromJobContext (String jobContext, Vector resourceLockers) {
      CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get ("DIRECTORY");

      // for all resource lockers
      Enumeration resourceLockersElements = resourceLockers.elements ();
      // Unlocks by job context instead of by task key, and failures are traced and skipped. The
      // caller's vector must not be null and is left unchanged.
      while (resourceLockersElements.hasMoreElements ()) {
          try {
            CimResourceLocker rl = (CimResourceLocker)resourceLockersElements.nextElement ();
            rl.unlockResources (jobContext);
          } catch (CimException cimEx) {
            if (CimExtendedTrace.cvTrcLvl) {
              cvTrace.traceException (cimEx);
            }
          }
      }
   } // End unlockResourcesFromJobContext




   /**
    * Given a resource, obtain the locking task(if any).
    *
    * @param res              The resource in question.
    *
    * @return                 Locking task for the resource. If the resource
    *                         is not locked, null is returned.
    */
   public static CimTask getLockingTask (CimResource res) {
      final String MN = "getLockingTask";
      CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get ("DIRECTORY");

      // res.getSysplex must not be null.
      String sysplexDN = res.getSysplex ().getDN ();

      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.verboseInfo (
          "sysplexDN=" + sysplexDN, cvCN, MN);
      }

      CimTask task = null;

      // A directory error is traced and gives null, the same result as an unlocked resource.
      try {
        CimResourceLocker rl = new CimResourceLocker (directory, sysplexDN, true);
        CimLockingKey lk = rl.getLockingKey (res.getDN ());

        if (lk != null) {
          // A lock held by a task that is not in cvTasks also gives null.
          task = getLockingTask (lk);
        }
      } catch (CimException cimEx) {
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.traceException (cimEx);
        }
      }

      return task;
   } // End getLockingTask



   /**
    * Given a resource, obtain the associated locking key (if any).
    *
    * @param  res  -  The resource in question.
    * @return         The locking key for the resource. If the resource is
    *                 not locked, null is returned.
    */
   public static CimLockingKey getLockingKey (CimResource res) {
      final String MN = "getLockingTask";
      CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get ("DIRECTORY");

      String sysplexDN = res.getSysplex ().getDN ();

      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.verboseInfo (
          "sysplexDN=" + sysplexDN, cvCN, MN);
      }

      CimLockingKey lk = null;

      try {
        // Returns the raw key, so locks held by unregistered tasks are still seen. Errors give
        // null.
        CimResourceLocker rl = new CimResourceLocker (directory, sysplexDN, true);
        lk = rl.getLockingKey (res.getDN ());
      } catch (CimException cimEx) {
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.traceException (cimEx);
        }
      }

      return lk;
   } // End getLockingKey




   /**
    * Given a locking key, obtain the associated task (if running).
    *
    * @param lockingKey    The key in question.
    *
    * @return              Task that matches the locking key. If not found, 
    *                      null is returned.
    */
   static CimTask getLockingTask (CimLockingKey lockingKey) {
      Enumeration e = cvTasks.elements ();
      CimTask task;

      // Search thru the list of tasks
      while (e.hasMoreElements ()) {
        task = (CimTask)e.nextElement ();

        // The key holds the locking type; reducing it to the base type lets it match getType.
        String taskType = CimTasks.getBaseTaskType(lockingKey.getTaskType ());

        // All three fields must match. The user id comparison is case-sensitive, unlike the owner
        // check in createTaskFromJobContext.
        if (taskType.equals (task.getType ()) && 
            lockingKey.getResourceId ().equals (task.getResource().getFullId ()) &&
            lockingKey.getUserId ().equals (task.getTaskOwnerUserId ())) {
             return task;
        }
      }

      // Not there.
      return null;
   } // End getLockingTask



   /**
    * Fill a vector with the DNs of all resources locked by the
    * specified task.
    *              @param task        The task to work with.
    *              @return            A vector containing the DNs of the 
    *                                 specified resources. The order of the 
    *                                 elements is not necessarily identical
    *                                 to that passed into <code>lockResources</code>
    */
   static Vector getLockedDNsOfTask (CimTask task) throws CimException {
      CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get ("DIRECTORY");
      Vector lockedDNs = new Vector ();

      // for all resource lockers
      Enumeration resourceLockers = task.getResourceLockers ().elements ();
      while (resourceLockers.hasMoreElements ()) {
        CimResourceLocker rl = (CimResourceLocker)resourceLockers.nextElement ();
        // Uses the same key as at lock time, and a null list adds nothing. A CimException from any
        // locker propagates, and the DNs collected so far are lost.
        Vector dns = rl.getLockedDNs (buildLockingKey (task));
        if (dns != null) {
          lockedDNs.addAll (dns);
        }
      }

      return lockedDNs;
   } // End getLockedDNsOfTask



   /**
    * resNotUsedExcept - Check whether a resource is not used and not a 
    * dependent of any used resource, except for the resource of the 
    * specified task.
    *
    * @param  res   Resource in question.
    * @param  task  Task for which the resource is allowed to be used.
    */
   static void resNotUsedExcept (CimResource res, CimTask task) throws CimException {
      // Throws for the first other registered task whose primary or secondary resource is res
      // itself or lies below it by isPredecessorOf. Returns normally when there is none.
      CimTask aTask;
      Enumeration e = cvTasks.elements ();

      // Search thru the list of tasks
      while (e.hasMoreElements ()) {
         aTask = (CimTask)e.nextElement ();

         // The excluded task is matched by identity.
         if (aTask != task) {
           CimResource resOfTask  = aTask.getResource ();
           CimResource res2OfTask = aTask.getResource2 ();
           // The primary resource is checked before the secondary one, so the message names the
           // primary when both conflict.
           if (res == resOfTask  || res.isPredecessorOf (resOfTask)) {
             throw createLockingException (aTask, resOfTask.getDN ());
           }
           if (res == res2OfTask || res.isPredecessorOf (res2OfTask)) {
             throw createLockingException (aTask, res2OfTask.getDN ());
           }
         }
      }
   } // End resNotUsedExcept



   /**
    * Create a new task object based on the given job context.
    *
    * @param jobContext - The job context that identifies the task type 
    *                     and resource.
    *
    * @param forceNew - Always create a new task object instead of locating
    *                   an existing one on the resource.
    *                   
    * @return            - The task object that was retrieved or created based
    *                      on the given job context
    */
   public static CimTask createTaskFromJobContext (String jobContext, boolean forceNew) {
      // A job context is tokens separated by the char with code 3: full resource id, locking task
      // type, then optionally an owner id of at most 8 chars and a properties string longer than 8
      // chars. Example: id, tBind, JDOE, mode=full gives owner JDOE and one property, because
      // mode=full has 9 chars.
      StringTokenizer st = new StringTokenizer (jobContext, "\3");
      // StringTokenizer skips empty tokens, so an empty field shifts the later ones left. An empty
      // context throws NoSuchElementException here.
      String fullResourceId = st.nextToken ();

      // we'll need the user object and the root resource object
      CimDisciplineSetup setup = (CimDisciplineSetup)CimContext.get ("ROOT_RESOURCE");
      
      // Retrieve (instantiate) the resource object for this action.
      CimResource resource = setup.getContainedWithId (fullResourceId);
   
      CimTask task = null;
   
      // Without a type token the result is null, even when the resource was found.
      if (st.hasMoreTokens ()) {
        String typeInContext = st.nextToken (); 
        String taskType = CimTasks.getBaseTaskType (typeInContext);  
        CimResUser user = (CimResUser)CimContext.get ("USER");
        String taskOwner = null;
        Properties taskProperties = null;
        
        if (st.hasMoreTokens ()) {
          String propertiesStringOrUserId = st.nextToken ();

          // Since user id is at most 8-bytes long, trick is to check
          // for 8-bytes or less here and assume it is user id
          if (propertiesStringOrUserId.length() <= 8) {
            // has task owner id, so set task owner
            taskOwner = propertiesStringOrUserId;

            // more properties coming?
            if (st.hasMoreTokens ()) {
              propertiesStringOrUserId = st.nextToken ();
            }
          }

          // A token of 8 chars or fewer that follows the owner is dropped. With only an owner
          // present, this test fails on the owner itself, so no properties are loaded.
          if (propertiesStringOrUserId.length() > 8) {
            // Contains the properties of the task, so build java's Property object
            taskProperties = new Properties ();
            try {
              // StringBufferInputStream keeps only the low 8 bits of each char, so characters
              // beyond Latin-1 are altered. After a failed load, the partly filled properties are
              // still passed to init.
              taskProperties.load (new StringBufferInputStream (propertiesStringOrUserId));
            } catch (IOException e) {
              CimContext.debugln ("Unexpected error loading task properties: " + e.toString());
            }
            CimContext.debugln ("Task Properties: " + taskProperties.toString());
          }
        }

        // An existing task is reused only when not forced and when the owner is absent or matches
        // the logged-on user, ignoring case. A null resource then yields null.
        if (!forceNew && (taskOwner == null || taskOwner.equalsIgnoreCase (user.getUserId ()))) {

          // The user that's logged on is the owner of this task, so either retrieve an
          // existing task object for it or create a new one.
          if (null != resource) task = resource.locateOrCreateTask (taskType);
        } else {
          // Create a new task object for processing.  Don't add it to task list.
          task = createTask (taskType, resource, false);

          // Forced tasks and tasks of other owners are built fresh and unregistered, so they never
          // block close or show as running. The owner from the context is set on them.
          if (taskOwner != null && null != task) {
            task.setTaskOwnerUserId (taskOwner);
          }
        }

        if (taskProperties != null && null != task) {
          // init runs after the owner is set.
          task.init (taskProperties);
        }
      }

      return task;
   } // End createTaskFromJobContext


   /**
    * getTaskOwnerUserIdFromJobContext () - retrieve the owner of the task
    * described by the given job context.
    *
    * @param jobContext - The job context that identifies the task type 
    *                     and resource.
    *                   
    * @return            - The owner id or null if not included
    *                      in the job context.
    */
   public static String getTaskOwnerUserIdFromJobContext (String jobContext) {
      // Uses the same token layout and 8-char rule as createTaskFromJobContext. A properties
      // string in the third place gives null.
      StringTokenizer st = new StringTokenizer (jobContext, "\3");
      // An empty context throws NoSuchElementException.
      st.nextToken ();
   
      if (st.hasMoreTokens ()) {
        st.nextToken (); // skip past the task type
   
        // check for user id here
        if (st.hasMoreTokens ()) {
          String userId = st.nextToken ();

          // Since user id is at most 8-bytes long, trick is to check
          // for 8-bytes or less here and assume it is user id
          if (userId.length() <= 8) {
            return userId;
          }
       }
     }

     return null;
   } // End getTaskOwnerUserIdFromJobContext




   /**
    * getTaskTypeFromJobContext () - retrieve the type of the task
    * described by the given job context.
    *
    * @param jobContext - The job context that identifies the task 
    *                     and resource.
    *                   
    * @return            - The task type or null if not found
    */
   public static String getTaskTypeFromJobContext (String jobContext) {
      String taskType = null;
      // Reduces the raw type token to its base type; getTaskTypeForLockingFromJobContext returns
      // it unreduced.
      String typeInContext = getTaskTypeForLockingFromJobContext (jobContext);
      if (typeInContext != null) {
        taskType = CimTasks.getBaseTaskType (typeInContext);
      }
      return taskType;
   } // End getTaskTypeFromJobContext


   /**
    * getTaskTypeForLockingFromJobContext () - retrieve the type of the task
    * described by the given job context.
    *
    * @param jobContext - The job context that identifies the task 
    *                     and resource.
    *                   
    * @return            - The task type or null if not found
    */
   public static String getTaskTypeForLockingFromJobContext (String jobContext) {
      String taskType = null;
      StringTokenizer st = new StringTokenizer (jobContext, "\3");
      st.nextToken ();

      if (st.hasMoreTokens ()) {
        taskType = st.nextToken (); // Get the task type
      }

      return taskType;
   } // End getTaskTypeForLockingFromJobContext




   /**
    * getResourceFromJobContext () - retrieve the resource described by the 
    * given job context.
    *
    * @param jobContext - The job context that identifies the task 
    *                     and resource.
    *                   
    * @return            - The resource object or null if not found
    */
   public static CimResource getResourceFromJobContext (String jobContext) {
      StringTokenizer st = new StringTokenizer (jobContext, "\3");
      // An empty context throws here. An id that names no contained resource gives null.
      String fullResourceId = st.nextToken ();

      // we'll need the root resource object
      CimDisciplineSetup setup = (CimDisciplineSetup)CimContext.get ("ROOT_RESOURCE");
      CimResource resource = setup.getContainedWithId (fullResourceId);

      return resource;
   } // End getResourceFromJobContext




   /**
    * The exception is returned, not thrown, so callers throw the result. Fill-ins are resource
    * name, task owner and task caption. If the message cannot be loaded, the loading error is
    * returned instead.
    */
   public static CimException createLockingException (CimTask task, String dn) {
      String[] fillIns = new String[3];
      CimMessage message;
      CimMessageHandler mh;

      CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get ("DIRECTORY");
      fillIns [0] = CimTasks.getFullResName (dn, ", ", null, null, false, directory);
      fillIns [1] = task.getTaskOwnerUserId ();
      fillIns [2] = CimTasks.getTaskCaption (task.getType ());
      try {
        mh = new CimMessageHandler ("CimUtilMessages", null);
        message = mh.getCimMessage ("CIMU0710", fillIns);
      } catch (CimException e) {
        return e;
      }

      return new CimException (message);
    } // End createLockingException


   /**
    * Same message as the task variant, but owner and caption come from the key. The caption uses
    * the key's locking type, not a base type.
    */
   public static CimException createLockingException (CimLockingKey lk, String dn) {
      String[] fillIns = new String[3];
      CimMessage message;
      CimMessageHandler mh;

      CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get ("DIRECTORY");
      fillIns [0] = CimTasks.getFullResName (dn, ", ", null, null, false, directory);
      fillIns [1] = lk.getUserId ();
      fillIns [2] = CimTasks.getTaskCaption (lk.getTaskType ());
      try {
        mh = new CimMessageHandler ("CimUtilMessages", null);
        message = mh.getCimMessage ("CIMU0710", fillIns);
      } catch (CimException e) {
        return e;
      }

      return new CimException (message);
    } // End createLockingException




   public static void debugListOfTasks () {
      // Writes to standard error, not to the trace.
      System.err.println ("--------------------- Tasks ---------------------");
      Enumeration e = cvTasks.elements ();
      while (e.hasMoreElements ()) {
        CimTask task = (CimTask)e.nextElement ();
        System.err.println (task.toString ());
      }
      System.err.println ("-------------------------------------------------");
    } // End debugListOfTasks



   public static void debugListOfLockedResources () {
      CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get ("DIRECTORY");
      CimDisciplineSetup setupRes = (CimDisciplineSetup)CimContext.get ("ROOT_RESOURCE");

      // Dumps every lock entry below the root resource DN.
      CimResourceLocker.debugAllEntries (directory, setupRes.getDN ());
   } // End debugListOfLockedResources

} // End class CimTaskFactory
