/*
 * Supplies shared helpers for the bind scheduler: building timestamped trace or log file names,
 * turning a function code and a completion code into a request status, rendering those codes as
 * text, reading a configuration's stored status, and merging several statuses into one. A single
 * lazily created instance holds the trace object set by setTraceFile, and most instance methods
 * write entry and exit records through it, so setTraceFile has to run before them. Status merging
 * works through the static two-column tables at the end: getWeightTable picks a table by function,
 * getHeavierStatus scans it from the top, getHeaviestStatus folds an array through it, and
 * getDefaultStatus reads its last row. The static configuration-target methods get their own trace
 * instance instead of using the stored one.
 */
package com.ibm.cim.bindscheduler;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.host.CimHostUtilities;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimUtil;

/**
 * Instances come only from getInstance, because the constructor is private.
 */
public class CimBSUtilities {
	
	static final String cvCopyRight =
		"\nLicensed Materials - Property of Acme\n"
		+ "5694-A01\n"
		+ "(C) Copyright Acme Ltd. 2000, 2003. All Rights Reserved\n"
		+ "US Government Users Restricted Rights - Use, duplication, or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with Acme\n"
		+ "Ltd.\n";
		
	/**
	 * Class label passed as the class argument of every trace call below, including those in the
	 * static methods.
	 */
	static final String cvClassName = "CimBSUtilities";
  
  
  /**
   * Returns the one shared instance, creating it on the first call and handing back the same
   * object afterwards; a newly created instance has no trace object until setTraceFile is called
   * on it.
   */
  static CimBSUtilities getInstance() {
    
    if (cvBSUtil == null) { 
      cvBSUtil = new CimBSUtilities();  
    }
      
    return cvBSUtil;
  }  
  
   
  /**
   * Builds a trace or log file name from the target image, optional qualifiers and the current
   * time, and leaves the final assembly to CimHostUtilities.getFileName. Example: targetImageDN
   * "name=IMG1,ou=x", initiatingImage "IMG0", productHome "home", userName "usr", prefix "trace"
   * and function "update" give the name part "IMG1!IMG0.home.usr" and the prefix "trace.update.".
   */
  String getTraceOrLogFileName (String	path, 
                                String	targetImageDN,
                                String	productHome,
                                String  prefix,
                                String	function,
                                String	userName,
                                String  initiatingImage) throws CimException { 

    // Summary of all arguments, used only for the entry trace record; the same variable is reused
    // later for the returned file name.
    String result = new StringBuffer().
      append("path=").append(path).
      append(", targetImageDN=").append(targetImageDN).
      append(", productHome=").append(productHome).
      append(", prefix=").append(prefix).
      append(", function=").append(function).
      append(", userName=").append(userName).
      append("initiatingImage=").append(initiatingImage).toString();
  
    // Tracing is skipped when no trace object is set, so this method can run before setTraceFile;
    // the other instance methods have no such check.
    if (ivTrace != null) {
      ivTrace.internalCall(result, true, cvClassName, "getTraceOrLogFileName");
    }
  
    // Current date and time in the given pattern, passed to getFileName as a separate argument
    // rather than being joined into the name here.
    String timeStamp = CimUtil.getDateTime("yyyyMMddHHmmsszz");
    // Takes the text between the first '=' and the first ',' of the DN, which is the value of its
    // first component; the DN must contain a ',' after its first '=', otherwise substring throws.
    int equalsPos = targetImageDN.indexOf("=");
    int commaPos = targetImageDN.indexOf(",");
    String fileName = new String();
    fileName = targetImageDN.substring(equalsPos+1, commaPos);
    
    // Each qualifier is appended only when it is non-null and non-empty, so an absent one leaves
    // no separator behind: with only userName "usr" set, "IMG1" becomes "IMG1.usr".
    if (initiatingImage != null && initiatingImage.length() > 0) {
    	fileName = new StringBuffer().append(fileName).append("!").
    	  append(initiatingImage).toString();
    }
    
    if (productHome != null && productHome.length() > 0) {
    	fileName = new StringBuffer().append(fileName).append(".").
        append(productHome).toString();
    }
    
    if (userName != null && userName.length() > 0) {
    	fileName = new StringBuffer().append(fileName).append(".").
    	  append(userName).toString();
    }
    
    // prefix is replaced by "<prefix>.<function>." with a trailing dot; a null prefix or function
    // is appended as the text "null" by StringBuffer.
    prefix = new StringBuffer().append(prefix).append(".").
      append(function).append(".").toString();
  
    // Any exception from getFileName, checked or unchecked, is replaced by a CimException built
    // from message CIMB0507 with the path as its only fill-in; the original exception is not
    // attached to it.
    try {
      result = CimHostUtilities.getFileName(path, prefix, fileName, timeStamp);
    } catch (Exception e) {
      String[] fillIns = {path};
      throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0507",
        fillIns));
    } 
    if (ivTrace != null) {
      ivTrace.internalCall(result, false, cvClassName, 
        "getTraceOrLogFileName");
    }
  
    return result;
  }  

  
  /**
   * Stores the trace object for every instance method; it must be called before getRequestStatus,
   * the string conversions, getConfigurationStatus and the status-merging methods, which use the
   * field without a null check.
   */
  void setTraceFile(CimExtendedTrace traceFile) {
    ivTrace = traceFile; 
  } 
  
  
  /**
   * Maps a function code and a completion code to a request status. Codes 16 and 4 are handled
   * first for every function; otherwise the function selects a switch, and a completion code that
   * switch does not list raises CimException CIMB0553 with the completion code and function as
   * fill-ins. A function with no branch, such as 12, 15 or 23, passes every test and returns -1.
   * Example: function 9 with completion code 2 gives 12.
   */
  int getRequestStatus(int function, int completionCode) throws CimException {
    
    ivTrace.internalCall(new StringBuffer().
      append("function:").append(function).
      append(CimExtendedTrace.getIndentString()).
      append(" completionCode:").append(completionCode).toString(), 
        true, cvClassName, "getRequestStatus");
     
    // Stays -1 only when the function matches no branch below, since every listed branch either
    // sets it or throws.
    int requestStatus = -1;
    
    //completion code 16 is passed through unchanged
    if (completionCode == 16) {
    	// This return comes before the common exit trace, so the exit call is traced here.
        ivTrace.internalCall(
            new StringBuffer().
            append("requestStatus:").append(completionCode).
            toString(), false, cvClassName, "getRequestStatus");
    	return completionCode;
    }
    
    //no operation
    if (completionCode == 4) {
    	// Completion code 4 maps to status 22 whatever the function, even for function codes with
    	// no branch below; this early return writes its own exit trace.
    	requestStatus = 22;
        ivTrace.internalCall(
            new StringBuffer().
            append("requestStatus:").append(requestStatus).
            toString(), false, cvClassName, "getRequestStatus");
    	return requestStatus;
    }
       
    // Refresh is the only function that accepts completion code 5, mapping it to 23; every branch
    // maps completion code 3 to 15.
    if (function == 1) {
      //refresh
      switch (completionCode) {
        case 0 : //Completed OK
          requestStatus = 2;
          break;
        case 1 : //Not OK
          requestStatus = 7;
          break;
        case 3 : //Not Implemented
          requestStatus = 15;
          break;
        case 5 : //Not completed
          requestStatus = 23;
          break;
        default:
          String[] fillIns = {
            new StringBuffer().append("").append(completionCode).toString(), 
            new StringBuffer().append("").append(function).toString()};              
          throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
            "CIMB0553", fillIns)); 
      }     
    }
    
    else if (function == 2 || function == 26) { 
      //prepareUpdate and simulatePrepareUpdate      
      switch (completionCode) {
        // prepareUpdate and its simulated form share this switch and so yield the same statuses;
        // completion code 2 is not listed here and throws.
        case 0 : //Completed OK
          requestStatus = 3;
          break;
        case 1 : //Not OK
          requestStatus = 8;
          break;
        case 3 : //Not Implemented        
          requestStatus = 15;
          break;
        default:
          String[] fillIns = {
            new StringBuffer().append("").append(completionCode).toString(), 
            new StringBuffer().append("").append(function).toString()};              
          throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
            "CIMB0553", fillIns));
      }
    }
    
    else if (function == 9) {
      //update
      switch (completionCode) {
        case 0 : //Completed OK
          requestStatus = 4;
          break;
        case 1 : //Not OK - FAILED
          requestStatus = 9;
          break;
        case 2 : //Not OK - WOULD_FAIL
          requestStatus = 12;
          break;
        case 3 : //Not Implemented
          requestStatus = 15;
          break;
        default:
          String[] fillIns = {
            new StringBuffer().append("").append(completionCode).toString(), 
            new StringBuffer().append("").append(function).toString()};              
          throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
            "CIMB0553", fillIns));          
      }
    }    
    
    else if (function == 6) {
      //simulateUpdate
      switch (completionCode) {
        // The simulated update reuses 12 for code 2 but has its own statuses for success and
        // failure, 31 and 32, instead of update's 4 and 9.
        case 0 : //Completed OK
          requestStatus = 31;
          break;
        case 1 : //Not OK - FAILED
          requestStatus = 32;
          break;
        case 2 : //Not OK - WOULD_FAIL
          requestStatus = 12;
          break;
        case 3 : //Not Implemented
          requestStatus = 15;
          break;
        default:
          String[] fillIns = {
            new StringBuffer().append("").append(completionCode).toString(), 
            new StringBuffer().append("").append(function).toString()};              
          throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
            "CIMB0553", fillIns));          
      }
    } 
    
    else if (function == 3) {
      //checkUpdate
      switch (completionCode) {
        // In the check functions success maps to 1 and both failure codes map to one status: 12
        // here, 13 for checkUndoUpdate, 14 for checkActivate and 25 for checkCommit.
        case 0 : //Completed OK
          requestStatus = 1;
          break;
        case 1 : //Not OK
          requestStatus = 12;
          break;
        case 2 : //Not OK
          requestStatus = 12;
          break;
        case 3 : //Not Implemented
          requestStatus = 15;
          break;
        default:
          String[] fillIns = {
            new StringBuffer().append("").append(completionCode).toString(), 
            new StringBuffer().append("").append(function).toString()};              
          throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
            "CIMB0553", fillIns));          
      }    
    }    
    
    else if (function == 10) {
      //undoUpdate
      switch (completionCode) {
        case 0 : //Completed OK
          requestStatus = 5;
          break;
        case 1 : //Not OK
          requestStatus = 10;
          break;
        case 2 : //Not OK
          requestStatus = 13;
          break;
        case 3 : //Not Implemented
          requestStatus = 15;
          break;
        default:
          String[] fillIns = {
            new StringBuffer().append("").append(completionCode).toString(), 
            new StringBuffer().append("").append(function).toString()};              
          throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
            "CIMB0553", fillIns));          
      }
    } 
    
    else if (function == 8) {
      //simulateUndoUpdate
      switch (completionCode) {
        // The simulated undo uses its own statuses 33 and 34 for success and failure but shares 13
        // for code 2 with undoUpdate.
        case 0 : //Completed OK
          requestStatus = 33;
          break;
        case 1 : //Not OK - FAILED
          requestStatus = 34;
          break;
        case 2 : //Not OK
          requestStatus = 13;
          break;
        case 3 : //Not Implemented
          requestStatus = 15;
          break;
        default:
          String[] fillIns = {
            new StringBuffer().append("").append(completionCode).toString(), 
            new StringBuffer().append("").append(function).toString()};              
          throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
            "CIMB0553", fillIns));          
      }
    }  
    
    else if (function == 4) {
      //checkUndoUpdate
      switch (completionCode) {
        case 0 : //Completed OK
          requestStatus = 1;
          break;
        case 1 : //Not OK
          requestStatus = 13;
          break;
        case 2 : //Not OK
          requestStatus = 13;
          break;
        case 3 : //Not Implemented
          requestStatus = 15;
          break;
        default:
          String[] fillIns = {
            new StringBuffer().append("").append(completionCode).toString(), 
            new StringBuffer().append("").append(function).toString()};              
          throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
            "CIMB0553", fillIns));          
      }
    }     
    
    else if (function == 11) {
      //activate
      switch (completionCode) {
        case 0 : //Completed OK
          requestStatus = 6;
          break;
        case 1 : //Not OK
          requestStatus = 11;
          break;
        case 2 : //Not OK
          requestStatus = 14;
          break;
        case 3 : //Not Implemented
          requestStatus = 15;
          break;
        default:
          String[] fillIns = {
            new StringBuffer().append("").append(completionCode).toString(), 
            new StringBuffer().append("").append(function).toString()};              
          throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
            "CIMB0553", fillIns));          
      }
    } 
    
    else if (function == 7) {
      //simulateActivate
      switch (completionCode) {
        case 0 : //Completed OK
          requestStatus = 29;
          break;
        case 1 : //Not OK - FAILED
          requestStatus = 30;
          break;
        case 2 : //Not OK
          requestStatus = 14;
          break;
        case 3 : //Not Implemented
          requestStatus = 15;
          break;
        default:
          String[] fillIns = {
            new StringBuffer().append("").append(completionCode).toString(),
            new StringBuffer().append("").append(function).toString()};
          throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
            "CIMB0553", fillIns));          
      }
    }  
    
    else if (function == 16) {
      //commit
      switch (completionCode) {
        // Commit maps code 1 to 26 and code 2 to 25; the simulated and check forms below reuse 25
        // for code 2.
        case 0 : //Completed OK
          requestStatus = 24;
          break;
        case 1 : //Not OK
          requestStatus = 26;
          break;
        case 2 : //Not OK
          requestStatus = 25;
          break;
        case 3 : //Not Implemented
          requestStatus = 15;
          break;
        default:
          String[] fillIns = {
            new StringBuffer().append("").append(completionCode).toString(),
            new StringBuffer().append("").append(function).toString()};
          throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
            "CIMB0553", fillIns));          
      }
    } 
    
    else if (function == 17) {
      //simulateCommit
      switch (completionCode) {
        case 0 : //Completed OK
          requestStatus = 27;
          break;
        case 1 : //Not OK - FAILED
          requestStatus = 28;
          break;
        case 2 : //Not OK
          requestStatus = 25;
          break;
        case 3 : //Not Implemented
          requestStatus = 15;
          break;
        default:
          String[] fillIns = {
            new StringBuffer().append("").append(completionCode).toString(),
            new StringBuffer().append("").append(function).toString()};
          throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
            "CIMB0553", fillIns));
      }
    }     
    
    else if (function == 5) {
      //checkActivate
      switch (completionCode) {
        case 0 : //Completed OK
          requestStatus = 1;
          break;
        case 1 : //Not OK
          requestStatus = 14;
          break;
        case 2 : //Not OK
          requestStatus = 14;
          break;
        case 3 : //Not Implemented
          requestStatus = 15;
          break;
        default:
          String[] fillIns = {
            new StringBuffer().append("").append(completionCode).toString(),
            new StringBuffer().append("").append(function).toString()};
          throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
            "CIMB0553", fillIns));
      }
    }    
    
    else if (function == 18) {
      //checkCommit
      switch (completionCode) {
        case 0 : //Completed OK
          requestStatus = 1;
          break;
        case 1 : //Not OK
          requestStatus = 25;
          break;
        case 2 : //Not OK
          requestStatus = 25;
          break;
        case 3 : //Not Implemented
          requestStatus = 15;
          break;
        default:
          String[] fillIns = {
            new StringBuffer().append("").append(completionCode).toString(),
            new StringBuffer().append("").append(function).toString()};
          throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
            "CIMB0553", fillIns));
      }
    }
      
    else if (function == 13) {
      //setBackup
      switch (completionCode) {
        // The backup, restore and instantiate branches list only codes 0, 1 and 3, so code 2
        // throws CIMB0553 for them.
        case 0 : //Completed OK
          requestStatus = 18;
          break;
        case 1 : //Not OK
          requestStatus = 19;
          break;
        case 3 : //Not Implemented
          requestStatus = 15;
          break;
        default:
          String[] fillIns = {
            new StringBuffer().append("").append(completionCode).toString(),
            new StringBuffer().append("").append(function).toString()};
          throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
            "CIMB0553", fillIns));
      }
    }     
     
    else if (function == 14) {
      //restoreBackup
      switch (completionCode) {
        case 0 : //Completed OK
          requestStatus = 20;
          break;
        case 1 : //Not OK
          requestStatus = 21;
          break;
        case 3 : //Not Implemented
          requestStatus = 15;
          break;
        default:
          String[] fillIns = {
            new StringBuffer().append("").append(completionCode).toString(),
            new StringBuffer().append("").append(function).toString()};
          throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
            "CIMB0553", fillIns));
      }
    }
      
    else if (function == 19) {
      //instantiate
      switch (completionCode) {
        case 0 : //Completed OK
          requestStatus = 37;
          break;
        case 1 : //Not OK
          requestStatus = 38;
          break;
        case 3 : //Not Implemented
          requestStatus = 15;
          break;
        default:
          String[] fillIns = {
            new StringBuffer().append("").append(completionCode).toString(),
            new StringBuffer().append("").append(function).toString()};
          throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
            "CIMB0553", fillIns));
      }
    } 
    
    else if (function == 21) {
      //undoInstantiate
      switch (completionCode) {
        case 0 : //Completed OK
          requestStatus = 41;
          break;
        case 1 : //Not OK
          requestStatus = 42;
          break;
        case 3 : //Not Implemented
          requestStatus = 15;
          break;
        default:
          String[] fillIns = {
            new StringBuffer().append("").append(completionCode).toString(),
            new StringBuffer().append("").append(function).toString()};
          throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
            "CIMB0553", fillIns));
      }
    }
      
    else if (function == 20) {
      //simulateInstantiate
      switch (completionCode) {
        case 0 : //Completed OK
          requestStatus = 35;
          break;
        case 1 : //Not OK
          requestStatus = 36;
          break;
        case 3 : //Not Implemented
          requestStatus = 15;
          break;
        default:
          String[] fillIns = {
            new StringBuffer().append("").append(completionCode).toString(),
            new StringBuffer().append("").append(function).toString()};
          throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
            "CIMB0553", fillIns));
      }
    }
      
    else if (function == 22) {
      //simulateUndoInstantiate
      switch (completionCode) {
        case 0 : //Completed OK
          requestStatus = 39;
          break;
        case 1 : //Not OK
          requestStatus = 40;
          break;
        case 3 : //Not Implemented
          requestStatus = 15;
          break;
        default:
          String[] fillIns = {
            new StringBuffer().append("").append(completionCode).toString(),
            new StringBuffer().append("").append(function).toString()};
          throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
            "CIMB0553", fillIns));
      }
    }         
     
    // Common exit trace for every path that reached a mapping switch; the early returns for codes
    // 16 and 4 trace their own exit.
    ivTrace.internalCall(new StringBuffer().
      append("requestStatus:").append(requestStatus).toString(), false, 
      cvClassName, "getRequestStatus");
    return requestStatus;
  } 
  
  
  /**
   * Gives undoUpdate (10), checkUndoUpdate (4) and simulateUndoUpdate (8) their own statuses when
   * deltaUndoUpdateSet is true, and sends every other combination to the two-argument form.
   * Example: function 10 with completion code 0 gives 51 with the flag set and 5 without it.
   */
  int getRequestStatus(int  function, int  completionCode, 
                       boolean deltaUndoUpdateSet) throws CimException {
                                        
    ivTrace.internalCall(new StringBuffer().
      append("function:").append(function).
      append(CimExtendedTrace.getIndentString()).
      append(" completionCode:").append(completionCode).
      append(" deltaUndoUnbindSet:").append(deltaUndoUpdateSet).toString(), 
        true, cvClassName, "getRequestStatus"); 

    int requestStatus = -1;
    
    // This branch has no special handling for completion codes 16 and 4, so function 10 with code
    // 4 and the flag set throws CIMB0553 instead of returning 22.
    if ( deltaUndoUpdateSet && 
         (function == 10 || function == 4 || function == 8 ) ) {    
      if (function == 10) {
        //undoUpdate
        switch (completionCode) {
          case 0 : //Completed OK
            requestStatus = 51;
            break;
          case 1 : //Not OK
            requestStatus = 45;
            break;
          case 2 : //Not OK
            requestStatus = 50;
            break;
          case 3 : //Not Implemented
            requestStatus = 15;
            break;
          default:
            String[] fillIns = {
              new StringBuffer().append("").append(completionCode).toString(), 
              new StringBuffer().append("").append(function).toString()};              
            throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
              "CIMB0553", fillIns));          
        }
      }      
      
      else if (function == 4) {
        //checkUndoUpdate
        switch (completionCode) {
          case 0 : //Completed OK
            requestStatus = 44;
            break;
          case 1 : //Not OK
            requestStatus = 50;
            break;
          case 2 : //Not OK
            requestStatus = 50;
            break;
          case 3 : //Not Implemented
            requestStatus = 15;
            break;
          default:
            String[] fillIns = {
              new StringBuffer().append("").append(completionCode).toString(), 
              new StringBuffer().append("").append(function).toString()};              
            throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
              "CIMB0553", fillIns));          
        }
      }
      
      else if (function == 8) {
        //simulateUndoUpdate
        switch (completionCode) {
          case 0 : //Completed OK
            requestStatus = 46;
            break;
          case 1 : //Not OK - FAILED
            requestStatus = 47;
            break;
          case 2 : //Not OK
            requestStatus = 50;
            break;
          case 3 : //Not Implemented
            requestStatus = 15;
            break;
          default:
            String[] fillIns = {
              new StringBuffer().append("").append(completionCode).toString(), 
              new StringBuffer().append("").append(function).toString()};              
            throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage(
              "CIMB0553", fillIns));          
        }
      } 
    }
    
    else {
       // A delegated call writes a second entry and exit trace pair nested inside this method's
       // own pair.
       requestStatus = getRequestStatus(function, completionCode);
    }

    ivTrace.internalCall(
        new StringBuffer().
        append("requestStatus:").append(requestStatus).
        toString(), false, cvClassName, "getRequestStatus");
    return requestStatus;
  }
  
  
  /**
   * Returns the upper-case name of a function code for messages and traces; codes with no case,
   * such as 12, 24 or 25, give "UNKNOWN_FUNCTION". Codes 15 and 23 have names here but no branch
   * in getRequestStatus.
   */
  String getFunctionAsString(int function) {
    
    ivTrace.internalCall(
        new StringBuffer().
        append("function:").append(function).
        toString(), true, cvClassName, "getFunctionAsString");     
        
    String functionString = "";
    
    switch (function) {
        
      case 1 :  
        functionString = "REFRESH";
      	break; 
         
      case 2 :  
        functionString = "PREPAREUPDATE";
      	break; 
           
      case 3 :  
        functionString = "CHECK_UPDATE"; 
      	break;

      case 4 :  
        functionString = "CHECK_UNDOUPDATE"; 
      	break; 

      case 5 :  
        functionString = "CHECK_ACTIVATE"; 
      	break;       
        
      case 6 :  
        functionString = "SIMULATE_UPDATE"; 
      	break;   
        
      case 7 :  
        functionString = "SIMULATE_ACTIVATE"; 
      	break;   
        
      case 8 :  
        functionString = "SIMULATE_UNDOUPDATE"; 
      	break;   

      case 9 :  
        functionString = "UPDATE"; 
      	break;   

      case 10 :  
        functionString = "UNDOUPDATE"; 
      	break;
        
      case 11 :  
        functionString = "ACTIVATE"; 
      	break;
         
      case 13 : 
        functionString = "SETBACKUP"; 
        break;
        
      case 14 : 
        functionString = "RESTOREBACKUP"; 
        break;
                   
      case 15 : 
        functionString = "SETBACKUPCOMMIT"; 
        break;
                
      case 16 : 
        functionString = "COMMIT"; 
        break;
                
      case 17 : 
        functionString = "SIMULATE_COMMIT"; 
        break;
                
      case 18 : 
        functionString = "CHECK_COMMIT"; 
        break;
        
      case 19 : 
        functionString = "INSTANTIATE"; 
        break;
        
      case 20 : 
        functionString = "SIMULATE_INSTANTIATE"; 
        break; 
        
      case 21 : 
        functionString = "UNDOINSTANTIATE"; 
        break;
        
      case 22 : 
        functionString = "SIMULATE_UNDOINSTANTIATE"; 
        break; 
   
      case 23 :  
        functionString = "INIT";  
      	break;         
        
      case 26 : //simulatePrepareUpdate 
        functionString = "SIMULATE_PREPAREUPDATE"; break;                 
        
      default:  
        functionString = "UNKNOWN_FUNCTION";  
      	break; 
      
    }
    
    ivTrace.internalCall(
        functionString, false, cvClassName, "getFunctionAsString");     

    return functionString;
  }
  
    
  /**
   * Returns the name of a completion code; any code outside 0 to 5, including 16 which
   * getRequestStatus passes through, yields the text "UNKNOWN_FUNCTION".
   */
  String getCompletionCodeAsString(int completionCode) {
    
    ivTrace.internalCall(
        new StringBuffer().
        append("completionCode:").append(completionCode).
        toString(), true, cvClassName, "getCompletionCodeAsString");     
        
    String completionCodeString = ""; 
    
    switch (completionCode) {
        
      case 0 : //Completed OK
        completionCodeString = "OK"; 
      	break;  
        
      case 1 : //Not OK
        completionCodeString = "FAILED"; 
      	break;

      case 2 : //Would fail
        completionCodeString = "WOULD_FAIL";
      	break;         

      case 3 :  
        completionCodeString = "NOT_IMPLEMENTED"; 
      	break; 
     
     case 4 :  
        completionCodeString = "NO_OPERATION"; 
      	break; 
      	
      case 5 : //Not completed 
        completionCodeString = "NOT_COMPLETED"; 
      	break; 

      default :
        completionCodeString = "UNKNOWN_FUNCTION";
      	break; 
    }
    
    ivTrace.internalCall(
        completionCodeString, false, cvClassName, 
        "getCompletionCodeAsString");     
        
    return completionCodeString;
  }
      
  
  /**
   * Private, so instances are made only through getInstance.
   */
  private CimBSUtilities() {    
    
  } 
  
  
  /**
   * Reads the stored status for a function from a configuration directory element. Without an
   * element it returns getDefaultStatus for the function, e.g. 2 for refresh and 1 for a function
   * such as 23 that has no weight table. With an element only refresh, setBackup, restoreBackup
   * and instantiate are read, setBackup and restoreBackup sharing one attribute; any other
   * function returns 1 without reading anything.
   */
  int getConfigurationStatus(int function, CimDirectoryElement configurationDirElem) 
      throws CimException {
        
    int returnValue;
        
    if (configurationDirElem == null) {
      ivTrace.internalCall("function: " + function + "; " + "configurationDirElem: " + 
          "null", true, cvClassName, "getConfigurationStatus");
      returnValue = getDefaultStatus(function, false);
      ivTrace.internalCall("no configuration - returning default value: " + 
          returnValue, false, cvClassName, "getConfigurationStatus");
      return returnValue;
    }
    else {
      ivTrace.internalCall("function: " + function + "; " + "configurations: " + 
          configurationDirElem.toString(), true, cvClassName, "getConfigurationStatus");       
    }
             
    String statusName;
        
    switch (function) {
      case 1 : //refresh
        statusName = "ibm-msysPrimingStatus";
        break;
      case 13 : //setBackup
        statusName = "ibm-msysCheckpointStatus";
        break;
      case 14 : //restoreBackup
        statusName = "ibm-msysCheckpointStatus";
        break;
      case 19 : //instantiate
        statusName = "ibm-msysInstantiateStatus";
        break;
      default:
        //non supported operation
        ivTrace.internalCall("non supported function: " + function + 
            " - returning " + "REQUESTED", false, cvClassName, "getConfigurationStatus");       
        // Unsupported functions return 1, the value the trace text calls REQUESTED, which is also
        // getDefaultStatus's fallback.
        return 1;
    }           
        
    // The int held by the chosen attribute is returned unchanged, with no mapping through a weight
    // table.
    returnValue = configurationDirElem.getIntAttribute(statusName);
    ivTrace.internalCall(returnValue + "", false, cvClassName, "getConfigurationStatus");       
    return returnValue;    
  }
  
  /*
   * Retrieves the configuration target from a configuration.
   * 
   * @param String configuration The configuration object path
   * @return String The name of the configuration target image.
   */
  static String getConfigurationTarget(String configuration) 
      throws CimException {
        
    // Static, so it cannot use ivTrace and gets a trace instance through
    // CimExtendedTrace.getInstance for each record instead.
    CimExtendedTrace.getInstance("",0).internalCall("configuration: " + 
        configuration, true, cvClassName, "getConfigurationTarget");
        
    // The configuration path is parsed as a DN and its configuration-id value is read; the target
    // is the text before the first '.', so "IMG1.cfg2" gives "IMG1", while an id without a dot is
    // returned whole.
    CimDN configurationDN = new CimDN(configuration);
    String cfgId = configurationDN.getValue("ibm-msysConfigurationId");
    
    //check if the cfgId contains a '.', if yes split, otherwise use the
    //complete cfgId 
    int cfgSeparatorPos = cfgId.indexOf('.');
    
    if (cfgSeparatorPos == -1) {
      CimExtendedTrace.getInstance("",0).internalCall(cfgId, false, 
        cvClassName, "getConfigurationTarget");
      return cfgId;
    }
    else {
      CimExtendedTrace.getInstance("",0).internalCall(cfgId.substring(0, cfgSeparatorPos),
        false, cvClassName, "getConfigurationTarget");
      return cfgId.substring(0, cfgSeparatorPos);
    }

  }
  
  
  /*
   * Returns the objectpath of the configuration target, that is the instance
   * of class Image which has the same class and keys as the given imageDN
   * and the same value of ibm-msysImageName as the given configuration.
   * 
   * @param String configuration The string representation of the configuration.
   * @param String imageDN The string representation of the image which this
   *          configuration belongs to.
   * @return String The Objectpath of the configurationTarget (image).
   * @exception CimException
   * 
   */
  static String getConfigurationTargetDN(String configuration, String imageDN)
      throws CimException {
    
    CimExtendedTrace.getInstance("",0).internalCall("configuration: " + configuration 
      + "; " + "imageDN: " + imageDN, true, cvClassName, "getConfigurationTargetDN");
        
    // Parsed from imageDN, then its image-name value is overwritten with the configuration target,
    // so the result keeps the image DN's other components and names the target image instead.
    CimDN imageDNDN = new CimDN(imageDN);
    imageDNDN.setValue("ibm-msysImageName", getConfigurationTarget(configuration));      

    CimExtendedTrace.getInstance("",0).internalCall(imageDNDN.toString(), false, 
        cvClassName, "getConfigurationTargetDN");
        
    return imageDNDN.toString();
  }
  
  
  /*
   * Retrieves the heaviest status from an array of int values.
   *
   * @param int function: the operation which has been performed.
   * @param int[] stati: the status values which will be compared.
   * @return int: the heaviest status
   *  
   */
  int getHeaviestStatus(int function, int[] stati) {
    
    // stati is read for its length here before any check, so it must not be null.
    ivTrace.internalCall("function: " + function + "; " + "#stati: " + stati.length, true, cvClassName, "getHeaviestStatus");             
    
    //return 0 rather than throwing an exception
    if (stati.length < 1) {
      // An empty array gives 0, a status that appears in no weight table.
      ivTrace.internalCall("stati empty - returning 0", false, cvClassName, "getHeaviestStatus");
      return 0;
    }
    
    // Folds left to right through getHeavierStatus, starting from the first element, which the
    // first pass compares with itself. Example for refresh with {2, 7, 23}: 2 and 2 give 2, 2 and
    // 7 give 7, then 7 and 23 give 7 because row {7, 7} comes before row {23, 23}.
    int heaviestStatus = stati[0];
    
    for (int i = 0; i < stati.length; i++) {
      heaviestStatus = getHeavierStatus(function, heaviestStatus, stati[i]);
    }
    
    ivTrace.internalCall("" + heaviestStatus, false, cvClassName, "getHeaviestStatus");
    return heaviestStatus;
  }
  
  
  /*
   * Calls getHeavierStatus with simulate=false.
   */
  int getHeavierStatus(int function, int status1, int status2) {
       
     // With simulate false, prepareUpdate, checkUpdate and update use the non-simulated table; the
     // other functions ignore the flag.
     return getHeavierStatus( function, false, status1, status2 );
  }
  
  
  /*
   * Returns the status with the highest weight.
   */
  int getHeavierStatus(int function, boolean simulate, int status1, int status2) {
    
    ivTrace.internalCall("function:" + function + ";" + "status1: " + status1 + "; "
      + "status2: " + status2, true, cvClassName, "getHeavierStatus");           

    // Rows are ordered by precedence: the first row whose first column equals either status
    // decides, and its second column is returned, which need not equal either input. Example for
    // instantiate with 37 and 22: rows 15, 38 and 1 match neither, row {22, 1} matches, so 1 is
    // returned.
    int[][] weightTable = getWeightTable(function, simulate);
    
    //check if weightTable is valid
    if (weightTable == null) {
      ivTrace.internalCall("non supported function " + function + 
          " - returning status1: " + status1, false, cvClassName, "getHeavierStatus");
      return status1;
    }
    // A table with one row or none is treated like an unsupported function, and status1 is
    // returned as it is.
    if (weightTable.length <= 1) {
      ivTrace.internalCall("corrupted weightTable for function " + function + 
        " - returning status1: " + status1, false, cvClassName, "getHeavierStatus");   
      return status1;
    }
    
    //return the heavier status
    for (int i = 0; i < weightTable.length; i++) {
      // Whether status1 or status2 matches makes no difference, so the result is symmetric in the
      // two statuses; only the fallback paths favour status1.
      if (status1 == weightTable[i][0] || status2 == weightTable[i][0]) {
        ivTrace.internalCall("" + weightTable[i][1], false, cvClassName, "getHeavierStatus");       
        return weightTable[i][1];
      }
    }
    
    ivTrace.internalCall("no supported status given - returning status1:" + 
        status1, false, cvClassName, "getHeavierStatus");       

    //neither status1 nor status2 could be found in weightTable
    //in this case status 1 is returned as the default
    return status1;   
  }
  
  
 
  /**
   * Chooses the precedence table for a function; the simulate flag matters only for prepareUpdate,
   * checkUpdate and update, whose simulated table lacks the row that turns 8 into 9. Functions
   * with no case, such as 12, 15, 23 or 24, get null, which callers treat as unsupported.
   */
  private int[][] getWeightTable (int function, boolean simulate) {  
    
    switch (function) {
      // The simulated prepareUpdate, update and instantiate always use the simulated table
      // whatever the flag, so simulated instantiate (20) uses a different table from instantiate
      // (19).
      case 26: //simulatePrepareUpdate
      case 6:  //simulateUpdate
      case 20: //simulateInstantiate
        return ivSimulatePerformUpdateWeightTable; 
      case 2:  //prepareUpdate
      case 3:  //checkUpdate
      case 9:  //update
        if (simulate == true) {
          return ivSimulatePerformUpdateWeightTable; 
        } else {
          return ivPerformUpdateWeightTable; 
        }
      case 1:  //refresh
        return ivPrimingWeightTable; 
       // Undo of an update, its check and simulated forms, and undo of an instantiate all share
       // one table.
       case 4:  //checkUndoUpdate
      case 8:  //simulateUndoUpdate
      case 10: //undoUpdate
      case 22: //simulateUndoInstantiate
      case 21: //undoInstantiate
        return ivUndoUpdateWeightTable;
      case 5:  //checkActivate
      case 7:  //simulateActivate
      case 11: //activate
        return ivActivateWeightTable;
      case 16: //commit
      case 17: //simulateCommit
      case 18: //checkCommit
        return ivCommitUpdateWeightTable;
      case 13: //setBackup
        return ivSetCheckpointWeightTable;
      case 14: //restoreBackup
        return ivRestoreCheckpointWeightTable;
      case 19: //instantiate
        return ivInstantiateWeightTable;
    }
    
    return null;
  }
    
  
  /*
   * Returns the default status for the given function.
   *
   * @param int function: the operation which has been performed.
   * @return int the default status.
   */
  int getDefaultStatus(int function) {
     
   // Uses simulate false, which only changes the table for functions 2, 3 and 9.
   return getDefaultStatus( function, false );
  }
  

  /**
   * Returns the second column of the table's last row as the default, and 1 when there is no
   * usable table. Examples: refresh gives 2, activate 6, commit 24, undoUpdate 5 and instantiate
   * 4.
   */
  int getDefaultStatus(int function, boolean simulate) {
        
    ivTrace.internalCall("function: " + function, true, cvClassName, "getDefaultStatus");
    
    int[][] weightTable = getWeightTable(function, simulate);
    
    if (weightTable == null || weightTable.length <= 1) {
      ivTrace.internalCall("corrupted weightTable for function " + function + 
          " - returning CimRequestStatus.REQUESTED", false, cvClassName, "getDefaultStatus");        
      return 1;   
    }
    
    //the default status is the status with the lowest weight
    ivTrace.internalCall(weightTable[weightTable.length-1][1] + "", false, cvClassName, "getDefaultStatus");        
    return weightTable[weightTable.length-1][1];    
  }
  
  
  /**
   * Refresh precedence: 15 outranks 7, which outranks 1 and 23, which outrank 2; a 1 is reported
   * as 23, so merging 2 and 1 gives 23.
   */
  private final static int[][] ivPrimingWeightTable = {
    //status       //weight
    {15, 15},
    {7,  7},
    {1,  23},
    {23, 23},
    {2,  2},
  };
  
  /**
   * setBackup precedence: 15, then 19, then 1, then 18, each mapping to itself, with 18 as the
   * default.
   */
  private final static int[][] ivSetCheckpointWeightTable = {
    //status       //weight
    {15, 15},
    {19, 19},
    {1,  1},
    {18, 18},
  };
  
  /**
   * restoreBackup precedence: 15, then 21, then 1, then 20, each mapping to itself, with 20 as the
   * default.
   */
  private final static int[][] ivRestoreCheckpointWeightTable = {
    //status       //weight
    {15, 15},
    {21, 21},
    {1,  1},
    {20, 20},
  };
  
  private final static int[][] ivPrepareUpdateWeightTable = {
    //status       //weight
    {15, 15},
    {8,  8},
    {1,  1},
    {3,  3},
  };
  
  /**
   * Instantiate precedence, where several statuses are reported as other values: 38 becomes 9, 22
   * becomes 1, and 24 and 37 become 4; the default is 4.
   */
  private final static int[][] ivInstantiateWeightTable = {
    //status       //weight
    {15, 15},
    {38, 9},
    {1,  1},
    {22, 1},
    {24, 4},
    {37, 4},
  };
  
  /**
   * Precedence for prepareUpdate, checkUpdate and update without simulation: 9, 45, 38 and 8 all
   * report as 9, 50 as 12, 44 and 3 as 1, and 22, 51 and 37 as 4. Example: merging 3 and 4 gives
   * 1, since row {3, 1} comes before row {4, 4}.
   */
  private final static int[][] ivPerformUpdateWeightTable = {
    //status       //weight
    {15, 15},
    {9,  9},
    {45, 9},
    {38, 9},
    {8,  9},
    {12, 12},
    {50, 12},
    {1,  1},
    {44, 1},
    {3,  1},
    {4,  4},
    {22, 4},
    {51, 4},
    {37, 4},
  };
  
  /**
   * Same rows as the table above minus {8, 9}, so status 8 is not matched and the result comes
   * from the other status's row, or is status1 unchanged when neither is listed.
   */
  private final static int[][] ivSimulatePerformUpdateWeightTable = {
    //status       //weight
    {15, 15},
    {9,  9},
    {45, 9},
    {38, 9},
    {12, 12},
    {50, 12},
    {1,  1},
    {44, 1},
    {3,  1},
    {4,  4},
    {22, 4},
    {51, 4},
    {37, 4},
  };

  /**
   * Undo precedence: 10 and 42 report as 10, then 13, 9 and 12 as themselves, then 38, 4, 37 and
   * 24 as 4, and 1, 5, 22 and 41 as 5, which is also the default.
   */
  private final static int[][] ivUndoUpdateWeightTable = {
    //status       //weight
    {15, 15},
    {10, 10},
    {42, 10},
    {13, 13},
    {9,  9},
    {12, 12},
    {38, 4},
    {4,  4},
    {37, 4},
    {24, 4},
    {1,  5},
    {5,  5},
    {22, 5},
    {41, 5},
  };
  
  /**
   * Commit precedence: 26 over 25 over 1 over 24 and 22; a 1 reports as 4, while 22 reports as 24,
   * which is the default.
   */
  private final static int[][] ivCommitUpdateWeightTable = {
    //status       //weight
    {15, 15},
    {26, 26},
    {25, 25},
    {1,  4},
    {24, 24},
    {22, 24},
  }; 
  
  /**
   * Activate precedence: 15, 11, 14, 1, then 6, each mapping to itself, with 6 as the default.
   */
  private final static int[][] ivActivateWeightTable = {
    //status       //weight
    {15, 15},
    {11, 11},
    {14, 14},
    {1,  1},
    {6,  6},
  };
  
  
  /**
   * Shared instance returned by getInstance; null until that method is first called.
   */
  private static CimBSUtilities cvBSUtil;
  /**
   * Trace object set through setTraceFile; null on a newly created instance.
   */
  private CimExtendedTrace ivTrace;
}
