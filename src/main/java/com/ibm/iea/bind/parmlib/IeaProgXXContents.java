package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bindscheduler.CimSupporterLog;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.host.CimDatasetUtilities;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Enumeration;
import java.util.Vector;

class IeaProgXXContents {
  static final String THISCLASS = "IeaProgXXContents";
  

	private static String ivCopyright =
  "\nLicensed Materials - Property of Example Vendor\n" +
  "5647-A01\n" +
  "(C) Copyright Example Vendor Corp.  2003  All Rights Reserved\n" +
  "US Government Users Restricted Rights - Use, duplication, or\n" +
  "disclosure restricted by GSA ADP Schedule Contract with Example Vendor\n" +
  "Corp.\n";
  
  IeaParmlibController ipc = null;
  
  // contents as given to the constructor
  Vector cvInitialContents;
  
  Vector cvContents;
  Enumeration enumContents;
  
  protected CimExtendedTrace cvTrace = null;
  // this is the cim supporter log which is used to output messages
  protected CimSupporterLog cvSupporterLog = null;
  protected CimSupporterObject cvCSO = null;
  
  protected CimMessageHandler cvMsgH = null;
  
  IeaProgXXContents() {
    
  }
  
  IeaProgXXContents(IeaParmlibController theIPC,
      Vector contents,
      CimExtendedTrace trace,
      CimSupporterObject cso,
      CimMessageHandler msgh) {
    final String METHOD = "IeaProgXXContents()";
    
    cvTrace = trace;
    ipc = theIPC;
    
    if (cso != null){
      cvSupporterLog = cso.getSupporterLog();
    }
    
    cvCSO = cso;
    
    cvMsgH = msgh;
    
    // Both fields refer to the same Vector until makeLinesOfStatements swaps in a new one. Changes
    // made through either getter before then show up in both.
    cvInitialContents = contents;
    cvContents = contents;
  
    // cvTrace must not be null. It is read here and in every method, and the no-argument
    // constructor leaves it unset.
    if (cvTrace.cvTrcLvl) {
      cvTrace.information("cvContents: " + cvContents.toString(),
        THISCLASS,
        METHOD);
    }
  } // end constructor
  
  public Vector getContents() {
    return cvContents;
  }
  
  public Vector getInitialContents() {
    return cvInitialContents;
  }
  
  /* returns the line of contents for the given (zero-relative) index
   * line, or null if there is no such line
   */
  String getContentsLine(int line) {
	  final String METHOD = "getContentsLine(int)";
	   
    String returnLine = "";
    
    if (cvTrace.cvTrcLvl) {
      cvTrace.internalCall("", 
        true, 
        THISCLASS, 
        METHOD);
    }  
    
    try {  
      // Vector.elementAt throws ArrayIndexOutOfBoundsException for negative indexes as well as
      // indexes past the end. Both cases return null.
      returnLine = (String)cvContents.elementAt(line);
    } catch (ArrayIndexOutOfBoundsException iob) {
      if (cvTrace.cvTrcLvl) {
        cvTrace.traceException(iob);
        cvTrace.internalCall("NULL", 
          false, 
          THISCLASS, 
          METHOD);
      } 
      return null;
    }
   
    if (cvTrace.cvTrcLvl) {
      cvTrace.internalCall(returnLine, 
        false, 
        THISCLASS, 
        METHOD);
    } 
    return returnLine;
  }
  
  public String getSysresVolser() {
    final String METHOD = "getSysresVolser()";
   
    String sysresVolser = null;
    
    if (cvTrace.cvTrcLvl) {
      cvTrace.externalCall("", 
        true, 
        THISCLASS, 
        METHOD);
    } // end if external
  
    // This local shadows the ipc field. The volser comes from the controller returned by getIPC(),
    // not from the one given to the constructor.
    IeaParmlibController ipc = IeaParmlibController.getIPC();
    
    if (ipc != null) {
      sysresVolser = ipc.getIPLVolser().getName();
    }
    
    // "-" stands in when there is no controller or the name is null, so callers always get a
    // non-null string.
    if (sysresVolser == null) {
      sysresVolser = "-";
    }
    
    if (cvTrace.cvTrcLvl) {
      cvTrace.externalCall(sysresVolser, 
        false, 
        THISCLASS, 
        METHOD);
    } // end if external

    return sysresVolser;
  } // end getSysresVolser
  
  /* returns the volser of the driving master catalog found dynamically,
   * or "-" if it is not known
   */
  public String getMcatVolser() {
    final String METHOD = "getMcatVolser()";
    
    String mcatVolser = null;
    
    if (cvTrace.cvTrcLvl) {
      cvTrace.externalCall("", 
        true, 
        THISCLASS, 
        METHOD);
    } // end if external
    
    IeaParmlibController ipc = IeaParmlibController.getIPC();

    if (ipc != null) {
      mcatVolser = ipc.findDrivingMcatDynamic().getVolser().getName();
    }
    
    if (mcatVolser == null) {
      mcatVolser = "-";
    }
    if (cvTrace.cvTrcLvl) {
      cvTrace.externalCall(mcatVolser, 
        false, 
        THISCLASS, 
        METHOD);
    } // end if external

    return mcatVolser;
  } // end getMcatVolser
  
  // logs the message to the supporter log, if there is one.  An
  // exception from logMessage is only traced.
  void printErrorMsg(CimMessage m) {
 
  	// A message is dropped silently when no supporter log was set, which happens when the
  	// constructor got a null cso.
  	if (cvSupporterLog != null) {
      try {
        cvSupporterLog.logMessage(m);
      } catch (CimException e) {
        traceIt("printErrorMsg(CimMessage) got exception from logMessage(): " + e.getMessage());
      }
    }
  }
  
  
  /* a specialized "diagnostic" method call used for tracing to let
   * me control the class and method names
   */
  void traceIt(String s) {
    if (cvTrace.cvTrcLvl) {
      cvTrace.diagnostic(s,
        THISCLASS,
        "traceIt(String)");
    }
  
  } // end traceIt
  
  /**------------------------------------------------------------------
  * print one or more messages to the error log.
  * 
  */
  void printErrorMsgs(String traceOutput,
    String messageNumber,
    String[] fillins,
    boolean output) {
      
    final String METHOD = "printErrorMsgs()";
  
    if (cvTrace.cvTrcLvl) {
      // Contents are dumped only when tracing is on and output is true. The message goes out
      // separately, and only when there is a supporter log and messageNumber is not null.
      if (output) {
        printContents(cvContents);
      }
      
      cvTrace.diagnostic(traceOutput,
        THISCLASS,
        METHOD);
    }  
  
    if (cvSupporterLog != null) {
      if (messageNumber != null) {       
        CimMessage m = null;
        
        m = makeMessage(messageNumber, fillins);
    
        printErrorMsg(m);
      }     
    }
  } // end printErrorMsgs
  
  
  
  void printContents(Vector Contents) {
    final String METHOD = "printContents(Vector)";
  
    if (Contents != null) {
      // Dump out the lines in this Contents
      Enumeration enumeration = Contents.elements();
      String line = "";
    
      while (enumeration.hasMoreElements()) {
        line = (String) enumeration.nextElement();
        
        if (cvTrace.cvTrcLvl) {
          cvTrace.diagnostic(line,
            THISCLASS,
            METHOD);
        }
      } // end while    
    } // end if no null Contents
   
  } // end printContents 
  
 
  
  
  /**
  * Check the Contents for the parameter given.  Start searching
  * at the line given, and end at the line given.  If toLine is
  * zero, search the rest of the Contents.
  *
  * @boolean true  if String found
  *          false if String not found
  */
  boolean scanContents( int fromLine, int toLine, String argument){

    final String METHOD = "scanContents()";
  
    boolean result = false;    
    int lineNumber = 0;
    String line = "";
    
    // I think this should come in thru...no need for me to get
    // new enum...but for now at least, don't do that anyway.
    enumContents = cvContents.elements();
    
    if (cvTrace.cvTrcLvl) {
      cvTrace.verboseInfo("entered with argument: " + argument,
        THISCLASS,
        METHOD);
    }
  
     // Protect ourselves...if toLine is zero, read the whole thing
    if (0 ==  toLine) {
      toLine = Integer.MAX_VALUE;
    }    
    
    while (enumContents.hasMoreElements()){
      line = (String) enumContents.nextElement();
  
      // Check if the line is within the range
      if (lineNumber >= fromLine) {
        if( line.indexOf(argument) >= 0){
          result = true;
          break;
        }
      }
    
      lineNumber++;
    
      if (lineNumber > toLine) {
        break;
      }
    }
  
    if (cvTrace.cvTrcLvl){
      if (result)
        cvTrace.verboseInfo("returns TRUE",
          THISCLASS,
          METHOD);
      else
        cvTrace.verboseInfo("returns FALSE",
          THISCLASS,
          METHOD);
  }

    return (result);
  } // end scanContents
  
  
  /**
 	* Check the Contents for the parameter given.  Start searching
  * at the line given, and end at the line given.  If toLine is
  * zero, search the rest of the Contents.
  *
  * @return  the line where the argument is found, or
  *  null, if not found
  */
  String scanContentsForLine( int fromLine, int toLine,
    String argument)  {
        
    final String METHOD = "scanContentsForLine()";
   
    if (cvTrace.cvTrcLvl) {
     	cvTrace.verboseInfo("entered with argument: " + argument,
       THISCLASS,
      	METHOD);
    }  
  
    boolean found = false;
    int lineNumber = 0;
    String line = "";
  
    // I think this should come in thru...no need for me to get
    // new enum...but for now at least, don't do that anyway.
    enumContents  = cvContents.elements();
  
    // Protect ourselves...if toLine is zero, read the whole thing
    if(0 ==  toLine) {
      toLine = Integer.MAX_VALUE;
    }
       
    while(enumContents.hasMoreElements())  {
      line = (String)enumContents.nextElement();

      // Check if the line is within the range
      if( lineNumber >= fromLine)  {
        if( line.indexOf(argument) >= 0)  {
          found = true;
          break;
        }        
      }
     
      lineNumber++;
      
      if( lineNumber > toLine)  {
       break;
      } 
    } // end while
    
    if (cvTrace.cvTrcLvl){
    	if (found) {
        cvTrace.verboseInfo("returns found in : " + line,
          THISCLASS,
          METHOD);
      } else {
        cvTrace.verboseInfo("returns NOT found",
          THISCLASS,
          METHOD);  
      }
    }
  
    if( found)  {
      return(line);
    }
  
    return null;
  } // scanContentsForLine
  
  
  /**
  * Simplified search - just go through all lines and return line if found.
  *
  * @return  the line where the argument is found, or
  *  null, if not found
  */
  String scanContentsForLine(String argument)  {
    
    final String METHOD = "scanContentsForLine()";
    
    if (cvTrace.cvTrcLvl){
      cvTrace.verboseInfo("entered with argument: " + argument,
    	  THISCLASS,
    	  METHOD);
    }
    
    boolean found = false;
    String line = "";
    
    // I think this should come in thru...no need for me to get
    // new enum...but for now at least, don't do that anyway.
    enumContents  = cvContents.elements();
    
    while(enumContents.hasMoreElements()) {
      line = (String)enumContents.nextElement();
      
      if( line.indexOf(argument) >= 0) {
        found = true;
        break;
      }
    }
  
    if (cvTrace.cvTrcLvl) {
    	if (found){
        cvTrace.verboseInfo("returns found in : " + line,
          THISCLASS,
          METHOD);
      } else {
        cvTrace.verboseInfo("returns NOT found",
          THISCLASS,
          METHOD);  
      }
    }
    
    if (found) {
      return line;
    }
    
    return null;
  } // end scanContentsForLine
  
  
  /**
  * Check the Contents for the parameter given.  Start searching
  * at the line given, and end at the line given.  If toLine is
  * zero, search the rest of the Contents.
  *
  * @return  the line number where the argument is found or -1 for not found
  */
  int scanContentsForLineNumber( int fromLine, int toLine,
    String argument) {
        
    final String METHOD = "scanContentsForLineNumber()";

    if (cvTrace.cvTrcLvl) {
      cvTrace.verboseInfo("entered with argument: " + argument,
    	  THISCLASS,
    	  METHOD);
    }
    
    boolean found = false;
    int lineNumber = 0;
    String line = "";
  
    // I think this should come in thru...no need for me to get
    // new enum...but for now at least, don't do that anyway.
    enumContents  = cvContents.elements();
  
    // Protect ourselves...if toLine is zero, read the whole thing
    if(0 ==  toLine) {
      toLine = Integer.MAX_VALUE;
    }
       
    while(enumContents.hasMoreElements())  {
      line = (String)enumContents.nextElement();

      // Check if the line is within the range
      if( lineNumber >= fromLine) {
        // On a match lineNumber has not been incremented yet, so it is the zero-relative index of
        // the matching line. For example, a match on the third line returns 2.
        if( line.indexOf(argument) >= 0) {
          found = true;
          break;
        }        
      }
     
      lineNumber++;
      
      if( lineNumber > toLine) {
       break;
      } 
    } // end while
    
    if (!found) {
      lineNumber = -1;
    }
    
    if (cvTrace.cvTrcLvl){
      if (found){
        cvTrace.verboseInfo("returns found in : " + line,
          THISCLASS,
          METHOD);
      } else {
        cvTrace.verboseInfo("returns NOT found",
          THISCLASS,
          METHOD);  
      }
    }
    return(lineNumber);
  } // end scanContentsForLineNumber
  
  
  /**
  * Simplified search - just go through all lines and return line number if found.
  *
  * @return  the line number where the argument is found or -1 for not found
  */
  int scanContentsForLineNumber(String argument) {
    
    final String METHOD = "scanContentsForLineNumber()";
    
    if (cvTrace.cvTrcLvl) {
      cvTrace.verboseInfo("entered with argument: " + argument,
        THISCLASS,
        METHOD);
    }
    
    int lineNumber = 0;
    String line = "";
    boolean found = false;
    
    // I think this should come in thru...no need for me to get
    // new enum...but for now at least, don't do that anyway.
    enumContents  = cvContents.elements();
  
    while(enumContents.hasMoreElements()) {
      line = (String)enumContents.nextElement();
      
      if( line.indexOf(argument) >= 0) {
        found = true;
        break;
      }
      // The counter is bumped only after a failed test, so on a match it holds that line's
      // zero-relative index. Empty contents return -1.
      lineNumber++;
    }
    
    if (!found) {
      lineNumber = -1;
    }
  
    if (cvTrace.cvTrcLvl) {
      if (found) {
        cvTrace.verboseInfo("returns found in : " + line,
          THISCLASS,
          METHOD);
      } else {
        cvTrace.verboseInfo("returns NOT found",
          THISCLASS,
          METHOD);  
      }
    }
      
    return(lineNumber);
  } // end scanContentsForLineNumber
  
  
  
  
  
  /**
  * check whether the given dataset exists.
  *
  * @param datasetName name of dataset to look for.
  *
  * @return true for cataloged, false for not cataloged
  */
  boolean datasetExists(String datasetName) throws CimException {
  
    final String METHOD = "datasetExists(String)";
    
    boolean exists = true;

    if (cvTrace.cvTrcLvl) { 
      cvTrace.internalCall(datasetName, 
        true, 
        THISCLASS, 
        METHOD);
    }

    // use the parmlib controller if we have one, otherwise
    // the static dataset utility
    if (ipc != null) {
      // Both branches assign exists, so its initial true is never returned.
      exists = ipc.isDatasetCataloged(datasetName);
    } else {
      CimDatasetDDName ddName = new CimDatasetDDName(datasetName);
      exists = CimDatasetUtilities.datasetExists(ddName);
    }
  
    if (cvTrace.cvTrcLvl) {
      cvTrace.internalCall("returning " + exists, 
        false, 
        THISCLASS, 
        METHOD);
    }
  
    return exists;
  }  // end datasetExists
  
  
  /**
  * compress the given dataset
  *
  * @param datasetName name of dataset to compress.
  *
  * @throws CimException if the compress fails
  */
  void compressDataset(String datasetName) throws CimException {
    
    final String METHOD = "compressDataset(String)";
    
    if (cvTrace.cvTrcLvl) { 
      cvTrace.internalCall(datasetName, 
        true,
        THISCLASS,
        METHOD);
    }
    
    Vector output = null;
    
    try {
      CimDatasetDDName ddName = new CimDatasetDDName(datasetName);
      output = CimDatasetUtilities.compressPDS(ddName, null);
    } catch (CimException ce) {
      String fillin[] = new String[1];
      fillin[0] = ce.getCimMessage().getText(true);
      
      traceIt(fillin[0]);
      
      CimMessage msg = makeMessage("IEACIM0101", fillin);
      CimException cex = new CimException(msg);

      throw cex;
    }
    
    // get the return code as an Integer.  Remove it from the vector
    // before we pass it to the command output
    Integer rc = (Integer)output.firstElement();
    output.removeElement(rc);
    
    IeaConsoleCommandOutput commandOutput = 
      new IeaConsoleCommandOutput(rc,
      output,
      cvTrace,
      cvCSO,
      cvMsgH);
    
    if (cvTrace.cvTrcLvl) {
      cvTrace.information("command: compress dataset - output: ", 
        THISCLASS,
        METHOD);
      printContents(output);
    }  

    commandOutput.checkCompressDataset();
    
    if (cvTrace.cvTrcLvl) {
      cvTrace.internalCall("done", 
        false, 
        THISCLASS, 
        METHOD);
    }
  } // end compressDataset
  
  
  
  // method to create messages

  protected CimMessage makeMessage(String messageKey,
    String[] fillins) {
    
    final String THISMETHOD = "makeMessage()";

    if (cvTrace.cvTrcLvl) { 
		  cvTrace.internalCall("message key: " + messageKey,
        true,
        THISCLASS,
        "makeMessage()");
    }; 
    
    CimMessage message = null;
    
    // Without a message handler the result is null. printErrorMsg passes that straight to
    // logMessage.
    if (cvMsgH != null) {
      try {
        message = cvMsgH.getCimMessage(messageKey,
          fillins);
      } catch (CimException e) {
        // If the key cannot be built, the handler's own error message is returned in its place, so
        // a caller still has something to log.
        message = e.getCimMessage();
      }
    }
   
    if (cvTrace.cvTrcLvl) { 
		  cvTrace.internalCall("",
        false,
        THISCLASS,
        "makeMessage()");
    };

    return message;
  } // end makeMessage
  
  /* join the contents into one string and put each "line" back in as
   * a full statement of the parmlib entry.  Use a single space
   * to start, with another single space separating the lines
   */
  void makeLinesOfStatements() {
    
    final String THISMETHOD = "makeLinesOfStatements()";
 
    if (cvTrace.cvTrcLvl) { 
		  cvTrace.internalCall("",
        true,
        THISCLASS,
        THISMETHOD);
    };
    
    // Text before the first keyword becomes its own element. Matching is case-sensitive, so
    // lower-case keywords do not split.
    Vector result = new Vector();
    
    // Start with one blank and add a blank after every line. A keyword at the very start of any
    // line is then still framed by blanks, and lines never run together.
    String oneLine = " ";          
    String blank = " ";
    String line = "";
    
    Enumeration enumContents = cvContents.elements();
  
    while(enumContents.hasMoreElements()) {
      line = (String)enumContents.nextElement();
      
      oneLine = oneLine.concat(line);
      oneLine = oneLine.concat(blank);
    }
    
    // I expect the statement to be preceded by a blank, so I'll search for " stmt "
    
    int startIndex = 0;
    int endIndex = 1;
    
    // Split the joined text at each keyword: every element runs from one keyword's leading blank
    // up to the next one. For contents ["APF ADD", "LPA X"] the joined text is " APF ADD LPA X "
    // (length 15). The first pass cuts at 8, giving " APF ADD"; the second pass finds no keyword,
    // cuts at 15 and gives " LPA X ". Stopping at length-1 means a lone trailing blank never
    // becomes its own element. Empty contents join to " ", so the result is empty.
    while (startIndex < (oneLine.length()-1)) {
      // Searching from startIndex + 1 skips the blank that begins the current statement, so the
      // keyword that opened it is not found again. Without the +1 the cut would land at startIndex
      // and the loop would never advance.
      endIndex = getIndexOfNextStmt(startIndex + 1,
        oneLine);
      
      String oneStatement = oneLine.substring(startIndex, endIndex);
      
      result.addElement(oneStatement);
      startIndex = endIndex;
    }
   
    if (cvTrace.cvTrcLvl) {
      cvTrace.information("now contents looks like: " + result.toString(),
      THISCLASS,
      THISMETHOD);
    }

    // Only cvContents is replaced. cvInitialContents keeps the Vector given to the constructor, so
    // later scans and getContentsLine see the statements, not the original lines.
    cvContents = result;   
  
    if (cvTrace.cvTrcLvl) { 
		  cvTrace.internalCall("done",
        false,
        THISCLASS,
        THISMETHOD);
    }
  } // end makeLinesOfStatements
  
  /**
   * Returns the lowest index at or after startIndex where a keyword framed by blanks begins, or
   * stmts.length() if there is none. The result is a minimum, so the order of the checks does not
   * change it. The index points at the leading blank, which makes it the start of the next
   * statement.
   */
  private int getIndexOfNextStmt(int startIndex, String stmts) {
    final String THISMETHOD = "getIndexOfNextStmt(int, String)";
 
    if (cvTrace.cvTrcLvl) { 
		  cvTrace.internalCall("startIndex: " + startIndex +
        " stmts: " + stmts,
        true, 
        THISCLASS,
        THISMETHOD);
    }
    
    int index = stmts.length();
    
    int currentIndex = stmts.indexOf(" APF ", startIndex);
    
    if (currentIndex != -1) {
      index = currentIndex;
    }
    
    currentIndex = stmts.indexOf(" APF ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }
    
    currentIndex = stmts.indexOf(" APF ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }    
    
    currentIndex = stmts.indexOf(" EXIT ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }    
    currentIndex = stmts.indexOf(" EXIT ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }    
    currentIndex = stmts.indexOf(" EXIT ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }    
    currentIndex = stmts.indexOf(" EXIT ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }     
    currentIndex = stmts.indexOf(" EXIT ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    } 
    
    currentIndex = stmts.indexOf(" LNKLST ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }    
    
    currentIndex = stmts.indexOf(" LNKLST ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }
    
    currentIndex = stmts.indexOf(" LNKLST ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }
    
    currentIndex = stmts.indexOf(" LNKLST ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }
    
    currentIndex = stmts.indexOf(" LNKLST ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }
    currentIndex = stmts.indexOf(" LNKLST ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }
    
    currentIndex = stmts.indexOf(" LNKLST ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }
    
    currentIndex = stmts.indexOf(" LNKLST ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }
    
    currentIndex = stmts.indexOf(" LNKLST ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }
    currentIndex = stmts.indexOf(" LNKLST ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }
    
    currentIndex = stmts.indexOf(" LPA ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }
    
    currentIndex = stmts.indexOf(" LPA ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }
    
    currentIndex = stmts.indexOf(" LPA ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }
    
    currentIndex = stmts.indexOf(" SYSLIB ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }
    
    currentIndex = stmts.indexOf(" SYSLIB ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }
    
    currentIndex = stmts.indexOf(" SYSLIB ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }    
    
    currentIndex = stmts.indexOf(" SYSLIB ", startIndex);
    
    if (currentIndex != -1) {
      if (currentIndex < index) {
        index = currentIndex;
      }
    }
    
    if (cvTrace.cvTrcLvl) { 
		  cvTrace.internalCall("index: " + index,
        false, 
        THISCLASS,
        THISMETHOD);
    }
    
    return index;
  } // end getIndexOfNextStmt
  
    /**
    * Resolve the symbols in the given name through the parmlib
    * controller, if the name has a symbol and there is a controller.
    *
    * @param name the name that might have a symbol
    * @return the resolved name, or the given name if it could not
    *         be resolved
    */
    String resolveSymbol(String name) {
      final String THISMETHOD = "resolveSymbol(String)";
 
      if (cvTrace.cvTrcLvl) { 
	  	  cvTrace.internalCall(name,
          true,
          THISCLASS,
          THISMETHOD);
      }    

      String resolvedName = name;

      // Resolution is tried only when the name contains "&" and a controller exists. Otherwise the
      // name is returned unchanged, including null.
      if (resolvedName != null && resolvedName.indexOf("&") != -1 && ipc != null) {
        resolvedName = ipc.myResolve(name);
        traceIt("resolved input to: " + resolvedName);

        // An unresolvable name falls back to the original text, so a non-null input never yields
        // null.
        if (resolvedName == null) {
          resolvedName = name;
        }
      }

      if (cvTrace.cvTrcLvl) { 
        cvTrace.internalCall("result: " + resolvedName,
          false,
          THISCLASS,
          THISMETHOD);
      }    
   
      return resolvedName;
    } // end resolveSymbol
    
    /**
    * Method to check if a string has a "symbol", which in our
    * world means it has a "&"
    *
    * @param name the name of what might have a symbol
    * @return true name has a symbol
    *         false name does not have a symbol (or was null;-))
    */
    boolean containsSymbol(String name) {
      final String THISMETHOD = "containsSymbol(String)";
 
      if (cvTrace.cvTrcLvl) { 
	  	  cvTrace.internalCall(name,
          true,
          THISCLASS,
          THISMETHOD);
      }    


      boolean itDoes = false;

      if (name != null) {
        if (name.indexOf("&") != -1) {
          itDoes = true;
        }
      }

      if (cvTrace.cvTrcLvl) { 
        cvTrace.internalCall("returning: " + itDoes,
          false,
          THISCLASS,
          THISMETHOD);
      }    
   
      return itDoes;
    } // end containsSymbol
 
} // end class IeaProgXXContents
