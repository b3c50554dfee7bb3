/*
 * Sends console notifications to logged-on users other than the current one, or to a single given
 * user, giving each notification its own NotificationThread. Each user has a FIFO queue of these
 * threads in a shared Hashtable keyed by user. Only the head of a user's queue sends. When it
 * finishes, it removes itself and wakes the next entry, so a user's notifications go out one at a
 * time in request order. When the last queue drains, objects registered through
 * waitForNotifications are notified. A modify notification for an LDAP resource is dropped while
 * an equal one still waits in that user's queue.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.notification.CimLdapChangedNotificationData;
import com.ibm.cim.notification.CimNotification;
import com.ibm.cim.notification.CimNotificationData;
import com.ibm.cim.notification.CimRefreshConsoleNotificationData;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CimNotificationSender {

    final static String cvCopyRight = 
    "\n" +
    "Licensed Materials - Property of Example Corp\n" +
    "5694-A01\n" +
    "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
    "Corp.\n";

    /**
     * Prefix of every notification thread name, so the first thread is named
     * "CimNotificationSender-0".
     */
    private static String CN   = "CimNotificationSender";
    /**
     * Set by the private constructor when the static singleton below is created, reading TRACE
     * from CimContext; it is used only when CimExtendedTrace.cvTrcLvl is on.
     */
    protected static CimExtendedTrace cvTrace = null;
    /**
     * Shared by every NotificationThread to perform the actual send to a user's host and port.
     */
    private static CimNotification cvNotification = new CimNotification();

    /**
     * Maps each CimResUser to a Vector of NotificationThread in request order, where index 0 is
     * the entry sending or about to send; entries are only ever put here, so a drained queue stays
     * behind as an empty Vector that counts as zero.
     */
    private static Hashtable cvNotificationQueue = new Hashtable();
    /**
     * Monitors registered by waitForNotifications, notified once every queue is empty.
     */
    private static Vector cvWaitingExternalThreads = new Vector();
    /**
     * Passed to each NotificationThread; creating it at class initialisation runs the constructor
     * that sets cvTrace.
     */
    private static CimNotificationSender cvNotificationSenderInstance = new CimNotificationSender();
    private static int cvNotificationThreadNumber = 0;


    private CimNotificationSender() {
        cvTrace = (CimExtendedTrace)CimContext.get("TRACE");
    }
    /**
     * Post-increment under the class lock, so concurrent callers get distinct numbers: 0, 1, 2 and
     * so on.
     */
    private static synchronized int nextThreadNumber() {
        return cvNotificationThreadNumber++;
    }
    public static void sendLdapChangedNotification(int      changeType,
                                                   CimResource  res) {
        // One data object is built and shared by every per-user thread created below.
        CimLdapChangedNotificationData nData  = new CimLdapChangedNotificationData(changeType, res.getDN(), res.getCimDirectoryElement().getAttributes());
        try {
            // Compared by identity against each logged-on user, so the user making the change gets
            // no notification.
            CimResUser  user  = (CimResUser)CimContext.get("USER");
            CimDisciplineSetup setup = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
            CimResUser[] loggedOnUsers = setup.getLoggedOnUsers();
            boolean bSendNotification = true;
            for (int i=0;i<loggedOnUsers.length;i++) { 
                if (user != loggedOnUsers[i]) {
                    // Reset for each user because duplicate suppression is decided per user's
                    // queue.
                    bSendNotification = true;
                    //if change type is modify then check if in notification queue contains already a modify entry for the same resource
                    if (changeType == 2) {
                        // The global lock keeps this lookup consistent with NotificationThread's
                        // constructor, which creates queues under the same lock.
                        synchronized (cvNotificationQueue) {
                            Vector queue = (Vector)cvNotificationQueue.get(loggedOnUsers[i]);
                            if (queue != null) {
                                //check if in queue data exists which is equal to nData. 
                                //exclude first entry of queue because it was already pulled of the queue
                                synchronized (queue) {
                                // Duplicates are found with equals on the notification data; with
                                // queue [T0 sending, T1 waiting with equal data], j=1 matches and
                                // no thread is created, while with only [T0] the loop never runs
                                // and the notification is queued.
                                for (int j=1;j<queue.size() && bSendNotification==true;j++) {
                                    if (((NotificationThread)queue.elementAt(j)).getNotificationData().equals(nData))  {
                                        //notification already exist in queue -> don't cue it again
                                        bSendNotification = false;
                                        System.out.println("Notification not sent to user "+loggedOnUsers[i]+
                                                           " because modify notification for same object is still in notification queue. Notification: "+nData);
                                    }
                                }
                                }
                            }
                        }
                    }
                    // The constructor enqueues and starts the thread itself, so no reference is
                    // kept here.
                    if (bSendNotification) new NotificationThread(cvNotificationSenderInstance, nData, loggedOnUsers[i]);
                }                
            }
        } catch (CimException cimEx) {
            // Any CimException inside the try ends the method; it is traced only when the trace
            // flag is on.
            if (CimExtendedTrace.cvTrcLvl) cvTrace.traceException(cimEx);
        }
    }
    public static void sendRefreshNotification(int     refreshType,
                                               String  resDN,
                                               String  imgDN) {
        CimRefreshConsoleNotificationData nData  = new CimRefreshConsoleNotificationData(refreshType, resDN, imgDN);
        try {
            CimResUser  user  = (CimResUser)CimContext.get("USER");
            CimDisciplineSetup setup = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
            CimResUser[] loggedOnUsers = setup.getLoggedOnUsers();
            for (int i=0;i<loggedOnUsers.length;i++) { 
                // No duplicate check here, so every refresh is queued for each other logged-on
                // user.
                if (user != loggedOnUsers[i]) new NotificationThread(cvNotificationSenderInstance, nData, loggedOnUsers[i]);
            }
        } catch (CimException cimEx) {
            if (CimExtendedTrace.cvTrcLvl) cvTrace.traceException(cimEx);
        }
    }
    public static void sendNotification(CimNotificationData nData) {
        try {
            CimResUser  user  = (CimResUser)CimContext.get("USER");
            CimDisciplineSetup setup = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
            CimResUser[] loggedOnUsers = setup.getLoggedOnUsers();
            for (int i=0;i<loggedOnUsers.length;i++) { 
                if (user != loggedOnUsers[i]) new NotificationThread(cvNotificationSenderInstance, nData, loggedOnUsers[i]);
            }
        } catch (CimException cimEx) {
            if (CimExtendedTrace.cvTrcLvl) cvTrace.traceException(cimEx);
        }
    }
    /**
     * No context lookup and no current-user filter: the notification is queued for exactly this
     * user.
     */
    public static void sendNotification(CimNotificationData nData, CimResUser user) {
        new NotificationThread(cvNotificationSenderInstance, nData, user);
    }
    public static boolean pendingNotifications() {
        boolean pendingNotifications = false;
        synchronized (cvNotificationQueue) {
            // Holding the global lock gives the sum a stable set of queues.
            if (getNumberPendingNotifications() > 0) pendingNotifications = true;
        }
        return pendingNotifications;
    }
    /**
     * The method returns the number of pending notification entries in all queues. Caution, the method
     * must be only called inside of a "synchronize (cvNotificationQueue)" block.
     */
    private static int getNumberPendingNotifications() {
        // Counts include each queue's head, which may still be sending, so a result of 1 can mean
        // one notification in flight.
        int pendingNotifications = 0;
        Enumeration allQueues = cvNotificationQueue.elements();
        while (allQueues.hasMoreElements()) {
            pendingNotifications += ((Vector)allQueues.nextElement()).size();
        }
        return pendingNotifications;
    }
    /**
     * The method is used to wait for all currently pending notifications to be sent to all subscribers (console)
     * @param waitingThread This thread will be wee up after all currently pending notifications are sent
     */
    public static void waitForNotifications(Object waitingThread) {
        // Holding the caller's monitor from registration until wait() releases it means the last
        // NotificationThread, which notifies under the same monitor, cannot signal before this
        // thread is waiting.
        synchronized (waitingThread) {
            //add external thread to waiting thread queue and wait for all to be send
            int queueSize=0;
            synchronized (cvNotificationQueue) {
                queueSize = getNumberPendingNotifications();
                // With nothing pending the caller is not registered and returns at once.
                if (queueSize > 0) {
                    cvWaitingExternalThreads.add(waitingThread);
                }
            }
            if (queueSize > 0) {
                try {
                    // An interrupt ends the wait early, and the method then returns as though all
                    // notifications were sent.
                    waitingThread.wait();
                } catch (InterruptedException iEx) {
                }
                cvWaitingExternalThreads.remove(waitingThread);
            }
        }
    }
    /**
     * One instance carries one notification for one user and sends it from its own thread.
     */
    private static class NotificationThread extends Thread {
        CimNotificationData ivNotificationData;
        CimResUser ivUser;
        Vector ivQueueOfUser;
        private final CimNotificationSender notificationSender;
        NotificationThread(CimNotificationSender notificationSender, CimNotificationData notificationData, CimResUser user) {
            super(CN+"-"+nextThreadNumber());
            this.notificationSender = notificationSender;
            System.out.println("Request for notification to user "+user+": "+notificationData);
            ivNotificationData = notificationData;
            ivUser             = user;
            // Get-or-create under the global lock, so two threads created for a new user share one
            // Vector.
            synchronized (cvNotificationQueue) {
                ivQueueOfUser = (Vector)cvNotificationQueue.get(user);
                if (ivQueueOfUser == null) {
                    ivQueueOfUser = new Vector();
                    cvNotificationQueue.put(user, ivQueueOfUser);
                }
            }
            synchronized (ivQueueOfUser) {
                // Added before start so that run finds this thread in the queue.
                ivQueueOfUser.add(this);
            }
            this.start();
        }
        /**
         * run holds this thread's monitor, and the predecessor's wakeUp needs the same monitor, so
         * the wake-up blocks until this run has entered wait(); it cannot slip in between the head
         * check and the wait.
         */
        public synchronized void run() {
            NotificationThread nt;
            //check if this thread is first in line -> if yes send notification else wait
            synchronized (ivQueueOfUser) {
                nt = (NotificationThread)ivQueueOfUser.elementAt(0);
            }
            // Not at the head, so it waits for the entry ahead of it to call wakeUp.
            if (nt!= this) {
                try {
                    System.out.println("Put Notification in waiting queue for User "+ivUser+", data: "+ivNotificationData);
                    wait();
                } catch (InterruptedException iEx) {
                }
            }
            try {
                //send notification
                System.out.println("sendNotification -> "+ivUser+", data: "+ivNotificationData);

                //only send notifications to users with a hostname registered.
                String clientHostName = ivUser.getClientHostName();
                if ( clientHostName != null ){
                	cvNotification.sendNotification(ivUser.getClientHostName(),ivUser.getClientPortNumber(), ivNotificationData);
                }
            } catch (CimException cimEx) {
                if (CimExtendedTrace.cvTrcLvl) cvTrace.traceException(cimEx);
                System.out.println("Notification could not be sent to user "+ivUser);
            }
            //remove the notification from the queue
            
            int queueSize =0;
            // Removing this entry and reading the new head under one lock gives a consistent
            // successor.
            synchronized (ivQueueOfUser) {
                ivQueueOfUser.remove(this);
                queueSize = ivQueueOfUser.size();
                if (queueSize > 0) {
                    nt = (NotificationThread)ivQueueOfUser.elementAt(0);
                }
            }
            if (queueSize > 0) {
                System.out.println("wake up next notification to user "+ivUser+", data: "+nt.getNotificationData());
                // If the successor has not reached its head check yet, this notify finds no
                // waiter; the successor then sees itself at index 0 and sends without waiting.
                nt.wakeUp();
            } else {
                //last notification sent -> check if all queues are empty and if somebody waits for an empty queue -> if yes woke up
                Object[] waiters = null;
                synchronized (cvNotificationQueue) {
                    // Waiters are copied only when every queue is empty, so notifying happens
                    // outside the global lock.
                    if (getNumberPendingNotifications() == 0) waiters = cvWaitingExternalThreads.toArray();
                }
                if (waiters != null) {
                    if (waiters.length > 0) {
                        System.out.println("All Queues are empty -> wake up waiting external threads...");
                        for (int i=0;i<waiters.length;i++) {
                            Object o = waiters[i];
                            synchronized (o) {
                                // Object.notify must be called while holding that object's
                                // monitor.
                                o.notify();
                            }
                        }
                    }
                }
            }
        }
        /**
         * Called by the predecessor in the same user's queue once it has removed itself.
         */
        public synchronized void wakeUp(){
            notify();
        }
        public CimNotificationData getNotificationData() {
            return ivNotificationData;
        }
      
    }
}
