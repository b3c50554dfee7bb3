/*
 * Tracks how many services of a job have been handled against a total and turns that into progress
 * notifications sent through a CimJobProgressNotification handler created in the constructor. A
 * per-service send raises the handled count, while the other senders report a given or computed
 * percentage without changing it. setNumberOfServices and reduceTotalServices change the total
 * that later sends and percentage calculations use. Every send catches any exception from the
 * handler so progress reporting never stops the caller.
 */
package com.ibm.cim.bindscheduler;

import com.ibm.cim.common.CimException;
import com.ibm.cim.notification.CimJobProgressNotification;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Properties;

class CimProgressMgr {
	/**
	 * Created once in the constructor and used by every send method.
	 */
	private CimJobProgressNotification ivProgressNotificationHandler = null;
	private CimExtendedTrace ivTrace = null;
	private int ivServices;
	/**
	 * Denominator for both the per-service progress and the percentage computed by
	 * sendRefreshNotification and sendRequestNotification.
	 */
	private int ivServicesTotal;
	private String ivGeneralInformation;


	CimProgressMgr( String generalInformation, CimExtendedTrace trace, Properties prop, int numServices) throws CimException {
		ivGeneralInformation = generalInformation;			
		ivTrace = trace;
		ivServices = 0;
		ivServicesTotal = numServices;
		// Each method traces entry with true and exit with false around its work.
		ivTrace.externalCall("generalInformation:"+generalInformation+trace+"number of Services:"+numServices, true, "CimProgressMgr", "<instantiate>");
		ivProgressNotificationHandler = new CimJobProgressNotification( prop, generalInformation, numServices );
		ivTrace.externalCall( null, false, "CimProgressMgr", "<instantiate>");
	}

	/**
	 * Restarts the handled count at zero, so the next per-service send reports 1 of numServices.
	 */
	void setNumberOfServices( int numServices ) {
		ivTrace.externalCall("numServices:"+numServices, true, "CimProgressMgr", "setNumberOfServices");
		ivServices = 0;
		ivServicesTotal = numServices;
		ivTrace.externalCall( "void", false, "CimProgressMgr", "setNumberOfServices");
	}


	void sendProgressNotificationByTaskscheduler(String detailedInformation) throws CimException {
		ivTrace.externalCall("detailedInformation:"+detailedInformation, true, "CimProgressMgr", "sendProgressNotificationByTaskScheduler");
		// Incremented before sending, so the notification counts the service this call reports.
		ivServices++;
		String informationText = detailedInformation;
		// A null or empty text is replaced by a single space before it is sent.
		if (informationText == null || informationText.length() < 1) {
			informationText = " ";
		}
		// to raise the progress number
		try {
			ivProgressNotificationHandler.sendProgressNotification( ivGeneralInformation, ivServicesTotal, informationText, ivServices );
		} catch ( Exception e ) {
			//continue if this fails
		}	
		ivTrace.externalCall( "none", false, "CimProgressMgr", "sendProgressNotificationByTaskScheduler");
	}
	
	//send progress notification without increasing service count
	void sendProgressNotificationByTaskscheduler(String detailedInformation, int percentage) throws CimException {
		ivTrace.externalCall("detailedInformation,percentage:"+detailedInformation+","+percentage, true, "CimProgressMgr", "sendProgressNotificationByTaskScheduler");
		String informationText = detailedInformation;
		if (informationText == null || informationText.length() < 1) {
			informationText = " ";
		}
		try {
			// The percentage is sent against a maximum of 100 and the handled count is left
			// unchanged.
			ivProgressNotificationHandler.sendProgressNotification( ivGeneralInformation, 100, informationText, percentage );
		} catch ( Exception e ) {
			//continue if this fails
		}	
		ivTrace.externalCall( "none", false, "CimProgressMgr", "sendProgressNotificationByTaskScheduler");
	}


	void reduceTotalServices(String serviceName, int numReduce) throws CimException {
		ivTrace.externalCall("serviceName:"+serviceName, true, "CimProgressMgr", "reduceTotalServices");
		// No lower bound is checked; once the total reaches zero, sendRefreshNotification and
		// sendRequestNotification return early.
		ivServicesTotal -= numReduce;
		String[] fillIns = {serviceName};
		// The notification text comes from message CIMB0599 with the service name as its fill-in.
		CimMessage msgReduction = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0599", fillIns);
		String informationText = msgReduction.getText(false);
		try {
			ivProgressNotificationHandler.sendProgressNotification( ivGeneralInformation, ivServicesTotal, informationText, ivServices );
		} catch ( Exception e ) {
			//continue if this fails
		}	
		ivTrace.externalCall( "none", false, "CimProgressMgr", "reduceTotalServices");
	}


	void sendRefreshNotification( String details, int current, int max ) throws CimException {
		ivTrace.externalCall("details,number,max:"+details+","+current+","+max, true, "CimProgressMgr", "sendRefreshNotification");
		// Skips the send when either divisor in the formula below is zero.
		if ( (ivServicesTotal == 0) || (max == 0) ) {
			ivTrace.externalCall( "none:0", false, "CimProgressMgr", "sendRefreshNotification");
			return;
		}
		// Percentage of whole services already handled plus the fraction current/max of one
		// service's share. With 2 of 4 handled and current 2, max 3: 50 + 25*2/3 = 66.667.
		float newCurrent = (100f*ivServices)/ivServicesTotal + (100f/ivServicesTotal)*current/max;
		int calculated = (int)newCurrent;
		float diff = newCurrent - calculated;
		// Rounds half up: 66.667 truncates to 66 with diff 0.667, giving 67; 58.333 stays 58.
		if( diff >= 0.5 ) calculated += 1;
		
		// to change the progress number
		try {
			ivProgressNotificationHandler.sendProgressNotification( ivGeneralInformation, 100, details, calculated );
		} catch ( Exception e ) {
			//continue if this fails
		}	
		ivTrace.externalCall( "none", false, "CimProgressMgr", "sendRefreshNotification");
	}

	/**
	 * Uses the same calculation and rounding as sendRefreshNotification.
	 */
	void sendRequestNotification( String details, int current, int max ) throws CimException {
		ivTrace.externalCall("details,number,max:"+details+","+current+","+max, true, "CimProgressMgr", "sendRequestNotification");
		if ( (ivServicesTotal == 0) || (max == 0) ) {
			ivTrace.externalCall( "none:0", false, "CimProgressMgr", "sendRequestNotification");
			return;
		}
		float newCurrent = (100f*ivServices)/ivServicesTotal + (100f/ivServicesTotal)*current/max;
		int calculated = (int)newCurrent;
		float diff = newCurrent - calculated;
		if( diff >= 0.5 ) calculated += 1;
		
		// to change the progress number
		try {
			ivProgressNotificationHandler.sendProgressNotification( ivGeneralInformation, 100, details, calculated );
		} catch ( Exception e ) {
			//continue if this fails
		}	
		ivTrace.externalCall( "none", false, "CimProgressMgr", "sendRequestNotification");
	}
}
