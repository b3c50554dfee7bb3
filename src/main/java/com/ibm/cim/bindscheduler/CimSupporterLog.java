/*
 * Gives supporters one shared object that forwards messages, additional information and return
 * data to a CimLogFile. All state is static: getInstance builds the single instance on its first
 * call, and that call's log and trace are kept while later arguments are ignored. Methods that
 * write messages, additional information or return data pass a trailing level argument of 2 while
 * no current request is set and 3 once setCurrentRequest has stored one. Tracing in most methods
 * runs only when CimExtendedTrace.cvTrcLvl is set.
 */
package com.ibm.cim.bindscheduler;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.io.File;

/**
 * The CimSupporterLog class provides a way to the Supporters to interact
 * with the log file during their execution.
 */
public class CimSupporterLog {
        static final String cvCopyRight = "\nLicensed Materials - Property of Example\n"+
                                "5694-A01\n"+
                                "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n" +
								"US Government Users Restricted Rights - Use, duplication, or\n"+
								"disclosure restricted by GSA ADP Schedule Contract with Example\n"+
								"Corp.\n";

	/**
	 * Static fields assigned by the private constructor, so every reference to the instance shares
	 * them.
	 */
	private static CimLogFile cvLog;
	private static CimExtendedTrace cvTrace;
	private static CimRequest cvCurrentRequest;
	private static CimSupporterLog cvSingleInstance;
	
	/**
	 * Only the first call's log and trace are used; a later call returns the existing instance
	 * unchanged.
	 */
	public static CimSupporterLog getInstance(CimLogFile log, CimExtendedTrace trc){
		if (cvSingleInstance==null){
			cvSingleInstance=new CimSupporterLog(log,trc);
		}
		return cvSingleInstance;
	}
	
	public void logAdditionalInfo(String infoText) throws CimException {
		if(CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall(infoText, true, "CimSupporterLog", "logAdditionalInfo");
		}
		// The same null test on the current request picks level 2 or 3 in every logging method
		// below.
		if(cvCurrentRequest==null){
			cvLog.setAdditionalInfo(infoText,2);
		} else {
			cvLog.setAdditionalInfo(infoText,3);
		}
		if(CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("void", false, "CimSupporterLog", "logAdditionalInfo");
		}
 	}
 	
	public void logMessage( String messageId, 
							String messageText, 
							String explanationText, 
							String systemActionText,
							String userInteractionText ) throws CimException {
		if(CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("messageId:"+messageId+CimExtendedTrace.getIndentString()
								 +"messageText:"+messageText+CimExtendedTrace.getIndentString()
								 +"explanationText:"+explanationText+CimExtendedTrace.getIndentString()
								 +"systemActionText:"+systemActionText+CimExtendedTrace.getIndentString()
								 +"userInteractionText:"+userInteractionText, true, "CimSupporterLog", "logMessage");
		}
		if(cvCurrentRequest == null) {
			cvLog.setMessage(messageId,messageText,explanationText,systemActionText,userInteractionText,2);
		} else {
			cvLog.setMessage(messageId,messageText,explanationText,systemActionText,userInteractionText,3);
		}
		if(CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("void", false, "CimSupporterLog", "logMessage");
		}
 	}
 	
	public void logMessage( String messageId, 
							String messageText, 
							String explanationText, 
							String systemActionText,
							String userInteractionText,
							int    messageType ) throws CimException {
		if(CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("messageId:"+messageId+CimExtendedTrace.getIndentString()
								 +"messageText:"+messageText+CimExtendedTrace.getIndentString()
								 +"explanationText:"+explanationText+CimExtendedTrace.getIndentString()
								 +"systemActionText:"+systemActionText+CimExtendedTrace.getIndentString()
								 +"userInteractionText:"+userInteractionText, true, "CimSupporterLog", "logMessage");
		}
		if(cvCurrentRequest==null){
			// This overload also passes the caller's messageType ahead of the level.
			cvLog.setMessage(messageId,messageText,explanationText,systemActionText,userInteractionText,messageType, 2);
		} else {			
			cvLog.setMessage(messageId,messageText,explanationText,systemActionText,userInteractionText,messageType, 3);
		}
		if(CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("void", false, "CimSupporterLog", "logMessage");
		}
 	}
    	
	public void logMessage( CimMessage cimMsg ) throws CimException {
		if(CimExtendedTrace.cvTrcLvl) {
			// getText is called on the message only when tracing is on.
			cvTrace.externalCall("CimMessage:"+cimMsg.getText(true), true, "CimSupporterLog", "logMessage");
		}
		if(cvCurrentRequest==null){
			cvLog.setMessage(cimMsg,2);
		} else {
			cvLog.setMessage(cimMsg,3);
		}
		if(CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("void", false, "CimSupporterLog", "logMessage");
		}
 	}
	
 	//set request object used
	 void setCurrentRequest(CimRequest curReq) {
		// Passing null returns later logging calls to level 2.
		cvCurrentRequest = curReq;
	}

	
	/**
	 * Writes the completion, return and reason codes plus a short message into the log's return
	 * information, at the level chosen from the current request.
	 */
	void setReturnInfo( String compCode, int returnCode, int reasonCode, String shortMessage ) throws CimException {
		if(CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("completionCode:"+compCode+" returnCode:"+returnCode+" reasonCode:"+reasonCode+" shortMessage:"+shortMessage, 
								 true, "CimSupporterLog", "setReturnInfo");
		}
		if(cvCurrentRequest==null){
			cvLog.setReturnInfoTag(compCode,returnCode,reasonCode,shortMessage,2);
		} else {
			cvLog.setReturnInfoTag(compCode,returnCode,reasonCode,shortMessage,3);
		}
		if(CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("void", false, "CimSupporterLog", "setReturnInfo");
		}
 	}
 			
	/**
	 * Forwards straight to the log file with no trace entry and no level argument.
	 */
	void setRequestInformationTag(String DN, String minVersion, String supportName ) throws CimException {
		cvLog.setRequestInformationTag(DN,minVersion,supportName);
	}

	void setInputParameterTag(String kw, String value) throws CimException {
		cvLog.setInputParameterTag(kw,value);
	}
	 	 	
	/**
	 * Reachable only through getInstance; it also clears any current request.
	 */
	private CimSupporterLog(CimLogFile log,CimExtendedTrace trc){
		cvLog=log;
		cvTrace=trc;
		cvCurrentRequest=null;
	}

	/**  
	 *
	 *  @return a string containing the path of the log file currently in use.
	 *
	 */
	public String getLogFilePath() {
		if(CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("", true, "CimSupporterLog", "getLogFilePath");
		}
		String returnValue;
		
		// A null file name returns null at once, without the exit trace.
		String completeName = cvLog.getLogFileName();
		if(completeName == null) {
			return null;
		}
		// The result keeps the trailing separator, so "/logs/run.log" yields "/logs/".
		int lastSeparator = completeName.lastIndexOf(File.separatorChar);
		// With no separator the directory part is empty.
		if(lastSeparator < 0) {
			returnValue = "";
		} else {
			returnValue = completeName.substring(0, lastSeparator + 1);
		}
		
		if(CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall(returnValue, false, "CimSupporterLog", "getLogFilePath");
		}
		return returnValue;
	}
}
