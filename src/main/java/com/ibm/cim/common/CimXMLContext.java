package com.ibm.cim.common;

import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Hashtable;

/*
 * Holds a shared static context with the message handler and the trace.
 */
public class CimXMLContext {

  static final String cvCopyright = 
    "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n"; 
  /*
   * prevent creation of instance
   */
  private CimXMLContext(){
  }

  /*
   * put value into context
   */
  public static void put(String pKey,Object pObject){
    // Every access initializes lazily, so the first put or get creates the table together with the
    // shared trace and message handler.
    init();
    // Hashtable rejects null keys and values with NullPointerException.
    cvXMLContext.put(pKey,pObject);
  }

  /*
   * get value from context
   */
  public static Object get(String pKey){
    init();
    return cvXMLContext.get(pKey);
  }

  /**
   * Drops the table and both shared objects; the next put or get builds them again from scratch.
   */
  public static void clear(){
    if(cvXMLContext!=null){
      cvXMLContext.clear();
    }
    cvXMLContext = null;
    cvMessageHandler = null;
    cvTrace = null;
  }
  
  /*
   * initialization
   */
  private static void init(){

    // init context
    // A missing trace alone is not retried: get runs for every element added, and a trace that
    // cannot be opened would be tried and reported again each time.
    if(cvXMLContext == null || cvMessageHandler == null){
      if(cvXMLContext == null){
        cvXMLContext = new Hashtable();
      }

      /*
       * instantiate message handler and trace
       */
      try {
	if(cvTrace == null){
	  cvTrace=CimExtendedTrace.getInstance("CimPluginStarter.trc", 9);
	}
      }
      catch(CimException re) {
	System.err.println(re.getMessage());
      }

      try {
	if(cvMessageHandler==null){
	  cvMessageHandler = new CimMessageHandler("CimXMLServicesMessages","com.ibm.cim.nls");
	}
      }
      catch(CimException re) {
	if(CimExtendedTrace.cvTrcLvl && cvTrace != null){
	  cvTrace.traceException(re);
	}
	System.err.println(re.getMessage());
      }
        
      // The handler and the trace are stored under "MSG_HANDLER" and "TRACE" so that callers can
      // fetch them through get.
      if(cvMessageHandler != null){
        cvXMLContext.put("MSG_HANDLER",cvMessageHandler);
      }
      if(cvTrace != null){
        cvXMLContext.put("TRACE",cvTrace);
      }

      if(CimExtendedTrace.cvTrcLvl && cvTrace != null){
        cvTrace.internalCall((String)null, false);
      }

    } // context or handler == null
  }

  /**
   * create CimException from the fields provided
   */
  public static CimException createCimException(String pMsgID, String[] pMsgText){
    // create CIMMessage with NLS support
    CimMessage msg;
    init();
    try {
      // Makes sure the handler exists first, since clear resets it to null. If
      // the message lookup fails, the lookup's own exception is returned in place of a new one.
      msg = cvMessageHandler.getCimMessage(pMsgID, pMsgText);
    } catch(CimException ce) {
      CimException newEx = ce;
      return newEx;
    }
    CimException newEx = new CimException(msg);
    return newEx;
  }
   
  /**
   * throws a new CimException created from the fields provided
   */
  public static void throwCimException(String pNumber, String[] pText)
    throws CimException
  {
    String msgNumber = pNumber;
    String[] msgTextOrg = pText;
    String[] msgText = null;
    
    msgText = getPreprocessedMessageText(msgNumber, msgTextOrg);

    throw createCimException(msgNumber, msgText);
  }

  /**
   * throws a new CimException created from the fields provided
   */
  public static void throwCimExceptionWithOrgEx(String pNumber, String[] pText, CimException pOrgCimException)
    throws CimException
  {
    String msgNumber = pNumber;
    String[] msgTextOrg = pText;
    String[] msgText = null;

    msgText = getPreprocessedMessageText(msgNumber,msgTextOrg);
    
    CimException newException = createCimException(msgNumber, msgText);
    // The original exception is attached so that its cause stays reachable from the new one.
    newException.setOriginalException(pOrgCimException);
    throw newException;
  }

  /**
   * this method encapsulates the dynamic insertions into the CimException messages
   * like class name and method name
   */
  private static String[] getPreprocessedMessageText(String pNumber, String[] pText){
    String msgNumber = pNumber;
    String[] msgText    = null;
    String[] traceString= null;
    
    // For CIMS2001 the caller's texts are ignored and replaced by the class and method name taken
    // from the call stack at depth 2.
    if(msgNumber.equals("CIMS2001")){
      msgText = new String[2];
      traceString = CimExtendedTrace.getClassAndMethod(2);
      msgText[0] = traceString[0];
      msgText[1] = traceString[1];
    } else {
      msgText = pText;
    }

    return msgText;
  }

  /*
   * class properties
   */
  private static Hashtable cvXMLContext = null;
  private static CimMessageHandler cvMessageHandler = null;
  private static CimExtendedTrace cvTrace = null;
}
