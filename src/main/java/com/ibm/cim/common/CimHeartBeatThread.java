package com.ibm.cim.common;

import com.ibm.cim.directory.CimDAUtil;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.notification.CimLdapChangedNotificationData;
import com.ibm.cim.notification.CimNotification;
import com.ibm.cim.notification.CimRefreshConsoleNotificationData;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 *
 *  This is the HeartBeat thread class which has a timer to check if the client end is
 *   closed and also to perform updates onto the directory for the client nodeMachine.
 *  It also checks if the client service is running and allows other users to become aware of it.
 *
 * 
 */
public class CimHeartBeatThread extends Thread {

    static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

	/**
	 * Beats are 30 s apart and the timeout is 5 min, so an entry counts as dead only after about
	 * ten missed beats. The timeout must stay above the interval.
	 */
	private static String cvCN = "CimHeartBeatThread";

	/** time in ms between consecutive heart beats */
	private static final int HEART_BEAT_TIME     = 30 * 1000;

	/** time in ms passed before user is timed out, must be larger then HEART_BEAT_TIME */
	private static final int HEART_BEAT_TIME_OUT = 5 * 60 * 1000;

    /** CimExtendedTrace for trace and logging */
	private static CimExtendedTrace cvTrace = null;
	
	/** the dn for which to send heart beats */
	private String ivDN;
	
	/** the distinguished name of this discipline set up. */
	private String ivDisciplineSetupDN = null;

	/** DirAccess object to perform heart beat */
	private CimDirectoryAccess ivDirAccess;
	
	/** set to true if thread is to be shut down */
	private volatile boolean ivShutdown = false;

	/** list of modification items written back to the directory at each heart beat */
	private ModificationItem ivModificationItems [] = null;
	/** if set, the heart beat is send to this classes listener */
	private Vector ivListeners = new Vector();
	
	static {
        // A failure to get the trace is only printed, so class initialization still completes.
        try {
            cvTrace = CimExtendedTrace.getInstance (null, 0);
        } catch(CimException ce) {
        	System.out.println(ce);
        }
	}	

	/**
	 * Constructor
	 *
	 * @param dirElement the directory element for whose dn to send heart beats
	 * @param dirAccess the CimDirectoryAccess used to write the heart beat
	 */
	public CimHeartBeatThread(CimDirectoryElement dirElement, CimDirectoryAccess dirAccess) throws CimException{
		super("HeartBeat");

		ivDN = dirElement.getName();
		
		ivDirAccess = dirAccess;
		try {
			// Removes RDNs from the left until the leftmost one starts with "ibm-msysDiscipline".
			// For a four-RDN dn whose third RDN matches, the first two are dropped. If no RDN
			// matches, ivDisciplineSetupDN stays null. A CimException here is only traced, and
			// construction goes on.
			CimDN dn = new CimDN (ivDN, false);
			while(dn.getSize()>0 && !dn.getRDN(0).startsWith("ibm-msysDiscipline")) {
				dn.removeLeftRDN();
			}
			if(dn.getSize()>0) {
				ivDisciplineSetupDN = dn.toString();
			}
			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.verboseInfo("ivDiciplineSetupDN="+ivDisciplineSetupDN, cvCN, cvCN);
		} catch(CimException ce) {
			cvTrace.traceException(ce);
		}
		{
			// determine the object class of the ivDN to set the creation date time
			// attribute name appropriately (client/alive or machine/creationDateTime)
			String[] objectClasses = dirElement.getMultiValueAttribute("objectClass");
			List classList = Arrays.asList (objectClasses);
			// The attribute written back depends on the object class: users get
			// ibm-msysClientPortNumber, all other entries get ibm-msysCreationDateTime.
			if (classList.contains("ibm-msysUser")) {
				// get the port number attribute which will be set when the user logs in and
				// will be unset when a user logs out or is found to be no longer alive
				Attribute clientPortNumber = dirElement.getAttributeObject(
					"ibm-msysClientPortNumber");
				// if at most the next heart beat, the port number will be
				// re-set, otherwise the user is no longer alive an subject to logout
				if (clientPortNumber != null) {
					// The attribute is written back with its current value. What matters is the
					// modify itself, which advances the entry's modifyTimestamp that isAlive
					// compares. If the attribute is absent, ivModificationItems stays null and
					// this thread never refreshes the entry.
					ivModificationItems = new ModificationItem[1];
					ivModificationItems[0] = new ModificationItem(
						DirContext.REPLACE_ATTRIBUTE, clientPortNumber);
				}
			} else { // used for machine and machineJ2ee
				// machine and machine j2ee currently have an attribute
				// creation date time which should be set so that the alive
				// flag can be determined
				Attribute creationDateTime = dirElement.getAttributeObject(
					"ibm-msysCreationDateTime");
				// the creation date time is re-set at every heart beat
				if (creationDateTime != null) {
					ivModificationItems = new ModificationItem[1];
					ivModificationItems[0] = new ModificationItem(
						DirContext.REPLACE_ATTRIBUTE, creationDateTime);
				}
			}
			if (CimExtendedTrace.cvTrcLvl) {
				String trcString = "Start heart beat thread for ivDN " + ivDN
					+ ", ModificationItems:";
				if (ivModificationItems != null) {
					for (int i=0; i<ivModificationItems.length; i++)
						trcString = trcString + " [" + i + "] "
							+ ivModificationItems[i];
				} else
					trcString = trcString + "null";
				cvTrace.verboseInfo (trcString, cvCN, cvCN);
			}
		}
		// do heart beat immediately
		heartbeat();
		
		// start() comes after the first heartbeat(), so that first write runs on the caller's
		// thread. If it throws, the constructor fails and the thread is never started.
		start();
	}
	

	/**
	 * runs the heart beat thread.
	 */
	public void run() {
		do {
			try {
				// The loop sleeps before each beat because the constructor already sent the first
				// one. An interrupt is only traced and does not end the loop; only shutdown()
				// does.
				Thread.sleep(HEART_BEAT_TIME);
			} catch (InterruptedException ie) {
				cvTrace.traceException(ie);
			}
			if (!ivShutdown) {
				try {
					// The own entry is refreshed before other users are compared with it, since
					// its modifyTimestamp is the reference date. A CimException skips only the
					// remaining steps of the current round.
					handleListeners();
					heartbeat();					
					handleNotRespondingUsers();
				} catch(CimException cimEx) {
					cvTrace.traceException(cimEx);
				}
			}
		} while (!ivShutdown);
	}
	
	/**
	 * helper method calls listener if available.
	 */
	private void handleListeners(){
		// Listeners are called in the order they were added, on this thread, before the directory
		// write.
		for (int i=0;i<ivListeners.size(); i++){
			CimHeartBeatListener listener = (CimHeartBeatListener) ivListeners.elementAt(i);
			listener.heartBeat(ivDN, ivDirAccess);
		}
	}
	
	
	/**
	 * helper method which actually performs the heart beat.
	 *
	 * @throws CimException if a directory exception occurs
	 */
	private void heartbeat() throws CimException {
		// Does nothing when the entry had no attribute to write back.
		if (ivModificationItems!=null) {
			ivDirAccess.modify(ivDN, ivModificationItems);
			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.verboseInfo("modify from heart beat thread, ivDN=" + ivDN
									+ ", timestamp=" + getModifyTimeStamp(), cvCN, "run");
		}
	}
	
	/**
	 * helper method that checks all logged on users whether they are alive.
	 * If they are not, then the ibm-msysClientHostName and ibm-msysClientPortNumber have to be removed
	 * from the user.
	 */
	private void handleNotRespondingUsers() throws CimException{
		// get all logged on users and remove the entry if they don't respond 
		
		// The vector which will hold the users that don't respond anymore after the call of
		// isAlive()
		Vector notRespondingUsers = new Vector();
		
		// Get all logged on users as CimDirectoryElement objects
		CimDirectoryElement[] loggedOnUsers = CimDAUtil.getLoggedOnUsers (ivDirAccess, ivDisciplineSetupDN);
		
		// Iterate through logged on users and check if these still are alive and kicking ;-)
		for(int i = 0;i<loggedOnUsers.length;i++){
			CimDirectoryElement userDE = loggedOnUsers[i];
			String userDN = userDE.getName ();
			// The thread's own entry is skipped. Every other user is compared against this dn's
			// timestamp with the 5 min timeout, without external trace. Dead users lose host name
			// and port in the directory first, and notifications follow in the second loop.
			if (!CimUtil.equalsDN(userDN, ivDN) && !isAlive(userDN, ivDN, ivDirAccess, HEART_BEAT_TIME_OUT, false)){
				userDE.removeAttribute("ibm-msysClientHostName");
				userDE.removeAttribute("ibm-msysClientPortNumber");
				userDE.updateToDirectory (ivDirAccess);
				notRespondingUsers.addElement(userDE);
			}
		}
		
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.verboseInfo("Users that have been detected as not alive: " + 
			notRespondingUsers, cvCN, "run");
		
		// Each dead user gets two notifications sent to ivDisciplineSetupDN: an LDAP change
		// carrying its attributes after removal, and a console refresh.
		for(int i = 0;i<notRespondingUsers.size();i++){
			CimDirectoryElement de = (CimDirectoryElement) notRespondingUsers.elementAt(i);
			
			// Prepare the plain LDAP event to be sent
    		CimLdapChangedNotificationData nData;
    		nData = new CimLdapChangedNotificationData(
    			2, 
    			de.getName(), 
    			de.getAttributes());
    		// Send the notification
			
    		new CimNotification().sendNotification(ivDirAccess, ivDisciplineSetupDN, nData);

			// After removal of the client host name and client port number from
			// the LDAP instance of the client which now is logged off it is either
			// sensitive to LDAP events or even to session channels. So it makes sense
			// to send a remote console refresh notification to all clients so that
			// the logon baloon gets updated correctly
			
	        // Notify the client that the refresh has to be done
			// The update flag doesn't matter here as the registry will be refreshed
			// anyway when anything has changed
    		CimRefreshConsoleNotificationData refreshConsoleData;
    		refreshConsoleData = new CimRefreshConsoleNotificationData(
    			2, 
    			de.getName(), 
    			null);
    		
    		// Send the notification
    		new CimNotification().sendNotification(
    			ivDirAccess, ivDisciplineSetupDN, refreshConsoleData);
		}
	}

	/**
	 * Should be called to shutdown the heart beat thread. 
	 */
	public void shutdown(){
		// Only sets the flag. run() ends once its current sleep is over, up to 30 s later.
		ivShutdown = true;
	}

	/**
	 * returns the timeStamp of when a dn was modified.
	 * @param dn the dn to check for the modify timeStamp
	 * @param dirAccess the dirAccess to read the modification timeStamp
	 * @return the timeStamp in LDAP format
	 */
	public static String getModifyTimeStamp(String dn, CimDirectoryAccess dirAccess)  throws CimException{
				// modifyTimestamp is an operational attribute set by the directory server on every
				// modify. Both dates in isAlive therefore come from the server, not from the local
				// clock.
				return dirAccess.getAttributeValue(dn,"modifyTimestamp");
	}


	/**
	 * returns true if the dn can be considered as alive assuming that dn is alive if it
	 * has been modified less than HEART_BEAT_TIME_OUT ms before referenceDN. 
	 * @param dn the dn to check for the modify date
	 * @param referenceDN the dn to compare the date of dn to
	 * @param dirAccess the dirAccess to read the modification timeStamp
	 * @return true if the dn is alive
	 */
	public static boolean isAlive(String dn, String referenceDN, CimDirectoryAccess dirAccess) 
		throws CimException{
			// The public overloads trace the call as external. The private one lets the per-user
			// loop skip that trace.
			return isAlive (dn, referenceDN, dirAccess, HEART_BEAT_TIME_OUT, true);
	}
	
	/**
	 * returns true if the dn can be considered as alive assuming that dn is alive if it
	 * has been modified less than <timeout> ms before referenceDN. 
	 * @param dn the dn to check for the modify date
	 * @param referenceDN the dn to compare the date of dn to
	 * @param timeout the timeout to use in ms
	 * @param dirAccess the dirAccess to read the modification timeStamp
	 * @return true if the dn is alive
	 */
	public static boolean isAlive(String dn, String referenceDN, int timeout, CimDirectoryAccess dirAccess) 
		throws CimException{
			return isAlive (dn, referenceDN, dirAccess, timeout, true);
	}

	/**
	 * returns true if the dn can be considered as alive assuming that dn is alive if it
	 * has been modified less than <timeout> ms before referenceDN. 
	 * @param dn the dn to check for the modify date
	 * @param referenceDN the dn to compare the date of dn to
	 * @param dirAccess the dirAccess to read the modification timeStamp
	 * @param timeout the timeout to use in ms
	 * @param externalTrace indicating that external tracing has to be done
	 * @return true if the dn is alive
	 */
	private static boolean isAlive(String dn, String referenceDN, 
		CimDirectoryAccess dirAccess, int timeout, boolean externalTrace) 
		throws CimException{
			if (CimExtendedTrace.cvTrcLvl && externalTrace)
				cvTrace.externalCall (
					"DN:           " + dn + CimExtendedTrace.getIndentString()
					+ "Reference DN: " + referenceDN, true, cvCN, "isAlive");
			String timeStamp = getModifyTimeStamp(dn, dirAccess);
			Date date = CimUtil.parseLdapDateTime(timeStamp);
			String refTimeStamp = getModifyTimeStamp(referenceDN, dirAccess);
			Date refDate = CimUtil.parseLdapDateTime(refTimeStamp);
			// Positive when dn was modified before referenceDN. For example, 330 s earlier gives
			// 330000, which is not below 300000, so the dn is not alive. A dn modified after the
			// reference gives a negative difference and counts as alive.
			long timeDifference = refDate.getTime() - date.getTime();
			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.information(CimExtendedTrace.getIndentString()
					+ "*************************************************************"
					+ CimExtendedTrace.getIndentString()
					+ "Date of object:      " + date + " (DN: " + dn + ")"
					+ CimExtendedTrace.getIndentString()
					+ "Reference date:      " + refDate + " (referenceDN: " + referenceDN + ")"
					+ CimExtendedTrace.getIndentString()
					+ "Time difference (s): " + timeDifference / 1000
					+ CimExtendedTrace.getIndentString()
					+ "Timeout (s):         " + timeout / 1000
					+ CimExtendedTrace.getIndentString()
					+ "*************************************************************",
					cvCN, "isAlive");
			boolean isAlive = timeDifference < timeout;
			if (CimExtendedTrace.cvTrcLvl && externalTrace)
				cvTrace.externalCall ("isAlive = " + isAlive, false, cvCN, "isAlive");
			return isAlive;
	}

	/**
	 * returns the timeStamp of when this dn was modified.
	 * @return the timeStamp in LDAP format
	 */
	public String getModifyTimeStamp() throws CimException{
		String timeStamp =  getModifyTimeStamp(ivDN, ivDirAccess);
		return timeStamp;
	}
	
	/**
	 * Add a listener which will be called at the heart beat.
	 */
	public void addListener(CimHeartBeatListener listener){
		// Duplicates are kept, so a listener added twice is called twice per beat. removeListener
		// drops only the first occurrence.
		ivListeners.addElement(listener);
	}

	/**
	 * Remove a listener which will be called at the heart beat.
	 */
	public void removeListener(CimHeartBeatListener listener){
		ivListeners.remove(listener);
	}

}
