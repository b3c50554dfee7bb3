/*
 * Reduces a list of parmlib statement lines to the LNKLST statements and rewrites them into a
 * batch that works on a fresh LNKLST set. The constructor filters the lines, runs the console
 * command D PROG,LNKLST to learn which datasets are already active, and takes the owned and commit
 * set names from the controller. removeDatasetNotNeeded then walks the lines in order. It drops
 * unwanted statements and statements that would have no effect. It redirects the kept ADD and
 * DELETE statements to the commit name, and it keeps activeDatasets in step so that later lines
 * see the effect of earlier ones. Last, it wraps the result in a DEFINE ... COPYFROM(CURRENT) and
 * an ACTIVATE.
 */
package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimHostUtilities;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

class IeaProgXXLnklstContents extends IeaProgXXContents {
							 
  private static final String ivCopyright = "\nLicensed Materials - Property of ExampleCo\n" +
                                            "5647-A01\n" +
                                            "(C) Copyright ExampleCo Ltd.  2003  All Rights Reserved\n" +
                                            "US Government Users Restricted Rights - Use, duplication, or\n" +
                                            "disclosure restricted by GSA ADP Schedule Contract with ExampleCo\n" +
                                            "Ltd.\n" ;

  final static String THISCLASS = "IeaProgXXLnklstContents";

  /**
   * Both fields point to the same Vector once initLnklstVectors runs, so adding to or removing
   * from activeDatasets also changes initialDatasets. Both stay null when the filtered contents
   * are empty.
   */
  Vector initialDatasets = null;
  Vector activeDatasets = null;
  /**
   * Kept ADD and DELETE statements must name msysLnklstName and are rewritten to
   * msysLnklstNameCommit. The controller replaces both defaults when one is supplied and contents
   * remain.
   */
  String msysLnklstName = "MSYSLNK";         //--default name
  String msysLnklstNameCommit = "MSYSACT";   //--default name

  //-- control statements from MVS
  String LnklstDefStart = " DEFINE ";
  /**
   * Each keyword has a space on both sides so whatKindOfStatement matches whole words; for example
   * " DEFINE " is not found inside "LNKLST UNDEFINE NAME(X)" because "UN" comes before DEFINE
   * there.
   */
  String LnklstAddStart = " ADD ";
  String LnklstDelStart = " DELETE ";
  String LnklstUndStart = " UNDEFINE ";
  String LnklstActStart = " ACTIVATE ";
  String LnklstTesStart = " TEST ";
  String LnklstUpdStart = " UPDATE ";
  String LnklstAllStart = " ALLOCATE ";
  String LnklstUnaStart = " UNALLOCATE ";

  //-- positional parameters
  String LnklstAddBottom = " ATBOTTOM";
  String LnklstAddTop = " ATTOP";   
  String LnklstAddAfter = " AFTER(";

  //-- statement kinds
  final static int LnklstDefStmt = 0;   //-- LNKLST DEFINE
  /**
   * whatKindOfStatement returns one of these codes, or -1. removeDatasetNotNeeded acts only on
   * DEFINE, ADD, DELETE, UNDEFINE, ACTIVATE and TEST; UPDATE, ALLOCATE, UNALLOCATE and unknown
   * lines fall to its default branch and stay as written.
   */
  final static int LnklstAddStmt = 1;   //-- LNKLST ADD ...
  final static int LnklstDelStmt = 2;   //-- LNKLST DELETE ...
  final static int LnklstUndStmt = 3;   //-- LNKLST UNDEFINE
  final static int LnklstActStmt = 4;   //-- LNKLST ACTIVATE
  final static int LnklstTesStmt = 5;   //-- LNKLST TEST ...
  final static int LnklstUpdStmt = 6;   //-- LNKLST UPDATE ...
  final static int LnklstAllStmt = 7;   //-- LNKLST ALLOCATE
  final static int LnklstUnaStmt = 8;   //-- LNKLST UNALLOCATE

  //*****************
  //* constructors
  //*****************
  IeaProgXXLnklstContents(IeaParmlibController theIpc,
                          Vector contents,
                          CimExtendedTrace trace,
                          CimSupporterObject cso,
                          CimMessageHandler msgh) throws CimException {
    // The superclass stores the raw contents in cvContents, which the filtering below replaces.
    super(theIpc,contents,trace,cso,msgh);

    final String METHOD = "IeaProgXXLnklstContents()";

    // Filtering must come first so that the emptiness test below looks only at LNKLST lines.
    makeItLnklstOnly();

    // With no LNKLST lines the console command and the controller lookups are skipped, which
    // leaves activeDatasets null and the default set names in place.
    if (!cvContents.isEmpty()) {
      //-- get current contents of lnklst
      initLnklstVectors();
      //-- if we have an ipc
      if (ipc != null) {
        //-- use the controller's lnklst name
        msysLnklstName = ipc.getLNKLSTName();
        //-- find a free lnklst name for the commit
        msysLnklstNameCommit = ipc.findFreeLnklstNameCommit();
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.information("using msys lnklst name: " + msysLnklstName,
                              IeaProgXXLnklstContents.THISCLASS,METHOD);
          cvTrace.information("using msys lnklst name for commit: " + msysLnklstNameCommit,
                              IeaProgXXLnklstContents.THISCLASS,METHOD);
        }
      }
    }
  }

  /**
   * retrieve the datasets in the active lnklst
   * and initialize the vectors of datasets
   */
  private void initLnklstVectors() throws CimException {
    // Runs the system display command for the current LNKLST and keeps the dataset names parsed
    // from its output as the starting state for removeDatasetNotNeeded.
    final String METHOD = "initLnklstVectors()";
  
    String command1 = "D PROG,LNKLST";
    Vector cmdResult = null;

    //-- run the command
    cmdResult = CimHostUtilities.cmdCONSOLE(command1);
    
    //-- isolate the results 
    IeaConsoleCommandOutput commandOutput 
      = new IeaConsoleCommandOutput(0,cmdResult,
                                    cvTrace,cvCSO,cvMsgH);

    //-- trace it
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.information("command: "+command1 + " output: ",
                           IeaProgXXLnklstContents.THISCLASS,METHOD);
      printContents(cmdResult);
    }
      
    //-- get the datasets from it
    initialDatasets = commandOutput.getLnklstDatasets();
    // The same Vector is shared rather than copied, so the later updates to activeDatasets show in
    // initialDatasets too.
    activeDatasets = initialDatasets;

    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.information("active lnklst datasets: "+activeDatasets.toString(),
                          IeaProgXXLnklstContents.THISCLASS,METHOD);    
    }
    
  }

  /**
   * Linear, case-insensitive search of activeDatasets. It needs initLnklstVectors to have run,
   * which the constructor does whenever LNKLST lines exist. Because ADDs append and DELETEs remove
   * entries, the answer reflects the statements handled so far.
   */
  private boolean datasetAlreadyIn(String dataset) {
    final String METHOD = "datasetAlreadyIn(String)";
    String currentDS;

    boolean alreadyActive = false;

    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall("dataset: "+dataset,true,//-- entering
                           IeaProgXXLnklstContents.THISCLASS,METHOD);
    }
   
    Enumeration enumActiveDataset = activeDatasets.elements();
    while (enumActiveDataset.hasMoreElements()) {
      currentDS = (String)enumActiveDataset.nextElement();
      if (currentDS.equalsIgnoreCase(dataset)) {
        alreadyActive = true;
        break;  
      }
    }
    //--
    //-- trace exit from method
    //--
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall("returning " + alreadyActive,false,//-- leaving
                           IeaProgXXLnklstContents.THISCLASS,METHOD);
    }

    return alreadyActive;

  } // end of datasetAlreadyIn(String)

  /**
   * Accepts every line; makeItLnklstOnly keeps a line only when this returns true.
   */
  private boolean isValidLnklst(String line) {
    final String METHOD = "isValidLnklst(String)";
    boolean valid = true;//-- assume valid
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall(line,true,//-- entering
                           IeaProgXXLnklstContents.THISCLASS,METHOD);
    }

    //--
    //-- trace exit from method
    //--
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall("returning " + valid,false,//-- leaving
                           IeaProgXXLnklstContents.THISCLASS,METHOD);
    }
    return valid;
  }

  /**
   * Replaces cvContents with a new Vector that holds, in their original order, the lines that
   * scanContentsForLineNumber finds for "LNKLST " and that isValidLnklst accepts.
   */
  public void makeItLnklstOnly() {
    final String METHOD = "makeItLnklstOnly()";
    String LnklstSearchString = "LNKLST ";
    String line = null;
    int fromLine = 0, lineNumber, vectorsSize;
    Vector LnklstLines = new Vector();
   
    //--
    //-- trace entry to method
    //--
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall("",true,// entering
                           IeaProgXXLnklstContents.THISCLASS,METHOD);
    }

    vectorsSize = cvContents.size();
    while (fromLine < vectorsSize) {
      // A result of -1 means no later line matches; otherwise the next scan starts one line after
      // the match, so each line is visited at most once.
      lineNumber = scanContentsForLineNumber(fromLine, 0, LnklstSearchString);
      if (lineNumber == -1) break;  //--no more to check
      line = getContentsLine(lineNumber);
      if (isValidLnklst(line)) {
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.verboseInfo("adding line: " + line,
                              IeaProgXXLnklstContents.THISCLASS,METHOD);
        }
        LnklstLines.addElement(line);
      }
      //-- start next scan after this line
      fromLine = lineNumber + 1;
    } //-- end of while
    // The lines that do not match are discarded here, so later steps never see them.
    cvContents = LnklstLines;

    //--
    //-- trace exit from method
    //--
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall("done",false,//-- leaving
                           IeaProgXXLnklstContents.THISCLASS,METHOD);
    }
  }


  /**
   * add our statements before the first one and commit at end
   */
  private void addOurStatements() {
    final String METHOD = "addOurStatements()";

    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall("",true,//-- entering
                           IeaProgXXLnklstContents.THISCLASS,METHOD);
    }
    
    // With commit name MSYSACT these become "LNKLST DEFINE NAME(MSYSACT) COPYFROM(CURRENT)" and
    // "LNKLST ACTIVATE NAME(MSYSACT)". The kept ADD and DELETE lines, already renamed to MSYSACT,
    // sit between them.
    String addStatement = 
      "LNKLST DEFINE NAME("+msysLnklstNameCommit+") COPYFROM(CURRENT)";
    String actStatement = "LNKLST ACTIVATE NAME("+msysLnklstNameCommit+")";


    // An empty list gets no wrapper, so a batch with nothing to change produces no statements.
    if (!cvContents.isEmpty()) {
      //-- add our define first
      cvContents.insertElementAt(addStatement,0);    
      //-- add our activate last
      cvContents.addElement(actStatement);    
    }

    //--
    //-- trace exit from method
    //--
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall("done",false,//-- leaving
                           IeaProgXXLnklstContents.THISCLASS,METHOD);
    }
  }

  /**
   * remove datasets which we do not want in contents
   */
  public void removeDatasetNotNeeded() throws CimException {
    // Each line is either removed, which is reported as message IEACIM0097 without throwing, or
    // kept and possibly rewritten. Every DEFINE, UNDEFINE, ACTIVATE and TEST line from the input
    // is removed, so the only DEFINE and ACTIVATE left are the ones addOurStatements adds at the
    // end.
    final String METHOD = "removeDatasetNotNeeded()";
    String line = null;
    String dataset = null;
    String lnklstName = null;
    int index, vectorsSize, kindOfStatement;

    final String MSGNUM = "IEACIM0097";
    String error;
    
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall("",true,//-- entering
                           IeaProgXXLnklstContents.THISCLASS,METHOD);
    }

    index = 0;
    vectorsSize = cvContents.size();
    // vectorsSize is refreshed after every insert or removal so the bound always matches the
    // Vector.
    while (index < vectorsSize ) {
      line = (String)cvContents.elementAt(index);
      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.verboseInfo("line: " + line,
                            IeaProgXXLnklstContents.THISCLASS,METHOD);
      }
      String[] fillin = new String[2];
      kindOfStatement = whatKindOfStatement(line);
      // These four kinds are removed outright.
      switch (kindOfStatement) {
        case LnklstUndStmt :
        case LnklstActStmt :
        case LnklstTesStmt :
        case LnklstDefStmt :
          error = "leaving out this kind of statement - "+line;
          fillin[0] = line;
          fillin[1] = "leaving out this kind of statement";
          printErrorMsgs(error,MSGNUM,fillin,false);// don't throw exeption
          cvContents.removeElementAt(index);
          vectorsSize = cvContents.size();
          // Undoes the index++ at the loop end, so the line that slid into this slot is examined
          // next. Example: removing slot 2 of [A,B,C,D] leaves D at slot 2, and slot 2 is read
          // again.
          index--;
          break;
        case LnklstAddStmt :
          //-- parse the line and get the lnklst name so we can check
          dataset = getDatasetnameFromLine(line);
          lnklstName = getLnklstnameFromLine(line);

          // Only statements aimed at the owned set name (compared case-insensitively) are kept; a
          // missing NAME value counts as a mismatch.
          if (lnklstName == null ||
              !lnklstName.equalsIgnoreCase(msysLnklstName)){
            //-- we don't want this statement
            error = "lnklst name is not the msys owned one "
                    +msysLnklstName+" - leaving out statement "+line;
            fillin[0] = line;
            fillin[1] = "lnklst name is not the msys owned one: "
                        +msysLnklstName;
            printErrorMsgs(error,MSGNUM,fillin,false);// don't throw exeption
            cvContents.removeElementAt(index);
            vectorsSize = cvContents.size();
            index--;
            break;  
          }


          if (dataset == null) {
            //-- no dataset name found
            error = "no datatset name found"+
                    "- leaving out statement "+line;
            fillin[0] = line;
            fillin[1] = "no dataset name found in statement";
            printErrorMsgs(error,MSGNUM,fillin,false);// don't throw exeption
            cvContents.removeElementAt(index);
            vectorsSize = cvContents.size();
            index--;
            break;
          }
          // A dataset with a symbol is kept with its NAME set to the commit name, and is not
          // checked against the active list.
          if (containsSymbol(dataset)) {
            traceIt(
              "found a symbol - just leaving statement in "+line);
            cvContents.setElementAt(setLnklstnameOfLine(line,msysLnklstNameCommit),index);
            break;
          }
          // A dataset that is already active is kept only when the line positions it. In that case
          // a DELETE for it is added first, so the ADD moves the dataset instead of adding it
          // twice.
          if (datasetAlreadyIn(dataset)) {
            if (containsPositionalParameter(line)) {
              //-- need to delete it and add it in another place
              String delStmt = "LNKLST DELETE NAME("+msysLnklstNameCommit+") DSNAME("+dataset+")";
              traceIt("found a positional parameter - removing dataset from lnklst"+
                      " - adding "+delStmt);
              // Example: for [A, ADD X ATTOP] where X is active, the list becomes [A, DELETE X,
              // ADD X ATTOP]. index++ moves onto the original ADD so it can be renamed, and the
              // loop's own index++ then skips past it.
              cvContents.insertElementAt(delStmt,index);
              vectorsSize = cvContents.size();
              index++;
              String changedLine = setLnklstnameOfLine(line,msysLnklstNameCommit);
              cvContents.setElementAt(changedLine,index);
            } else {
              //-- already in - just remove it
              error = "datatset already in lnklst "+
                      "- leaving out statement "+line;
              fillin[0] = line;
              fillin[1] = "dataset already in lnklst "+dataset;
              printErrorMsgs(error,MSGNUM,fillin,false);// don't throw exeption
              cvContents.removeElementAt(index);
              vectorsSize = cvContents.size();
              index--;
            }
          } else if (datasetExists(dataset)) {
            //-- compress this dataset
            try {
              // A compression failure is only reported; the ADD is still kept. The dataset is then
              // recorded as active, so a later ADD of the same name in this batch is treated as
              // already in.
              compressDataset(dataset);
            } catch (CimException cex) {
              printErrorMsg(cex.getCimMessage());
            }

            //-- not already in lnklst but does exist
            activeDatasets.addElement(dataset);
            //-- rename lnklst
            String changedLine = setLnklstnameOfLine(line,msysLnklstNameCommit);
            cvContents.setElementAt(changedLine,index);
            }
          else {
            //-- does not exist
            error = "datatset does not exist "+
                    "- leaving out statement "+line;
            fillin[0] = line;
            fillin[1] = "dataset does not exist "+dataset;
            printErrorMsgs(error,MSGNUM,fillin,false);// don't throw exeption
            cvContents.removeElementAt(index);
            vectorsSize = cvContents.size();
            index--;
          }
          break;
        case LnklstDelStmt :
          //-- parse the line and get the lnklst name so we can check
          dataset = getDatasetnameFromLine(line);
          lnklstName = getLnklstnameFromLine(line);

          if (lnklstName == null ||
              !lnklstName.equalsIgnoreCase(msysLnklstName)){
            //-- we don't want this statement
            error = "lnklst name is not the msys owned one "
                    +msysLnklstName+" - leaving out statement "+line;
            fillin[0] = line;
            fillin[1] = "lnklst name is not the msys owned one: "
                        +msysLnklstName;
            printErrorMsgs(error,MSGNUM,fillin,false);// don't throw exeption
            cvContents.removeElementAt(index);
            vectorsSize = cvContents.size();
            index--;
            break;  
          }

          if (dataset == null) {
            //-- no dataset name found
            error = "no datatset name found"+
                    "- leaving out statement "+line;
            fillin[0] = line;
            fillin[1] = "no dataset name found in statement";
            printErrorMsgs(error,MSGNUM,fillin,false);// don't throw exeption
            cvContents.removeElementAt(index);
            vectorsSize = cvContents.size();
            index--;
            break;
          }
          // Unlike the ADD case, a symbol here is only traced, and the statement still goes
          // through the active-list check below.
          if (containsSymbol(dataset)) {
            traceIt(
            "found a symbol - just leaving statement in "+line);      
          }
          // A DELETE is kept only for a dataset that is currently active, and that dataset leaves
          // activeDatasets, so a second DELETE of it in the same batch is dropped.
          if (datasetAlreadyIn(dataset)) {
            //-- in lnklst - get rid of it
            activeDatasets.removeElement(dataset);
            // rename the lnklst
            String changedLine = setLnklstnameOfLine(line,msysLnklstNameCommit);
            cvContents.setElementAt(changedLine,index);
          } else {
            error = "datatset not in lnklst "+
                    "- leaving out statement "+line;
            fillin[0] = line;
            fillin[1] = "dataset not in lnklst "+dataset;
            printErrorMsgs(error,MSGNUM,fillin,false);// don't throw exeption
            cvContents.removeElementAt(index);
            vectorsSize = cvContents.size();
            index--;
          } 
          break;
        default:
          break;
      }
      // Kept lines move to the next slot. A removed line's index-- cancels this step, and a
      // positional ADD's earlier index++ adds to it.
      index++;          
    }
    //--
    //-- add our define and activate at beginning and end
    //--
    addOurStatements(); 


    //--
    //-- trace exit from method
    //--
    if (CimExtendedTrace.cvTrcLvl) {
      // activeDatasets is null when there were no LNKLST lines, because initLnklstVectors never
      // ran.
      if (activeDatasets != null) {
        cvTrace.information("active datasets: "+activeDatasets.toString(),
                            IeaProgXXLnklstContents.THISCLASS,METHOD);   
      } 
      cvTrace.externalCall("done",false,//-- leaving
                           IeaProgXXLnklstContents.THISCLASS,METHOD);
    }


  }

  /**
   * Returns the first word inside NAME(...), in upper case and passed through resolveSymbol, or
   * whatever resolveSymbol makes of null when no NAME value is present. Example: "LNKLST ADD
   * NAME(msyslnk) DSNAME(SYS1.A)" gives "MSYSLNK".
   */
  private String getLnklstnameFromLine(String line) {
    final String METHOD = "getLnklstnameFromLine(String)";
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall(line,true,//-- entering
                           IeaProgXXLnklstContents.THISCLASS,METHOD);
    }
    String Lnklstname = null;
    // The leading space stops a match inside " DSNAME(", where NAME follows "DS" rather than a
    // space.
    String param = " NAME(";
    StringTokenizer st;

    int startIndex = line.indexOf(param); 

    if (startIndex != -1) {
      // " NAME" is 5 characters, so this points at '('; the tokenizer lists '(' and ')' as
      // delimiters, so they never appear in the token.
      startIndex = startIndex+5; //position of the opening parenthesis
      int endIndex = line.indexOf(')',startIndex);
      if (endIndex != -1) {
        st = new StringTokenizer(line.substring(startIndex,endIndex)," ()\t\n\r");
        if (st.hasMoreTokens()) {
          Lnklstname = st.nextToken();
          Lnklstname =Lnklstname.toUpperCase();
        }
      } 
    }
    Lnklstname = resolveSymbol(Lnklstname);
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall(Lnklstname,false,//-- leaving
                           IeaProgXXLnklstContents.THISCLASS,METHOD);
    }
    return Lnklstname;
  }

  /**
   * Returns the first word inside DSNAME(...), in upper case and passed through resolveSymbol.
   * Example: "LNKLST ADD NAME(X) DSNAME(sys1.lib) ATTOP" gives "SYS1.LIB".
   */
  private String getDatasetnameFromLine(String line) {
    final String METHOD = "getDatasetnameFromLine(String)";
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall(line,true,//-- entering
                           IeaProgXXLnklstContents.THISCLASS,METHOD);
    }
    String datasetName = null;
    String param = " DSNAME(";
    StringTokenizer st;

    int startIndex = line.indexOf(param); 

    if (startIndex != -1) {
      // " DSNAME" is 7 characters, so this lands on '(' and the substring runs from '(' up to, but
      // not including, the first ')'.
      startIndex = startIndex+7; //position of the opening parenthesis
      int endIndex = line.indexOf(')',startIndex);
      if (endIndex != -1) {
        st = new StringTokenizer(line.substring(startIndex,endIndex)," ()\t\n\r");
        if (st.hasMoreTokens()) {
          datasetName = st.nextToken();
          datasetName = datasetName.toUpperCase();
        }
      } 
    }

    datasetName = resolveSymbol(datasetName);

    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall(datasetName,false,//-- leaving
                           IeaProgXXLnklstContents.THISCLASS,METHOD);
    }
    return datasetName;
  }

  /**
   * Splices a new set name between "NAME(" and the following ')'. Example: "LNKLST ADD
   * NAME(MSYSLNK) DSNAME(A)" with MSYSACT gives "LNKLST ADD NAME(MSYSACT) DSNAME(A)". A line with
   * no " NAME(" returns the empty string.
   */
  private String setLnklstnameOfLine(String line, String newLnklstname) {
    final String METHOD = "setLnklstnameOfLine(String, String)";
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall(line,true,//-- entering
                           IeaProgXXLnklstContents.THISCLASS,METHOD);
    }
    
    String newLine = "";
    String param = " NAME(";

    int startIndex = 0; 
    int endIndex = line.indexOf(param);

    if (endIndex != -1) {
      // Moves past the whole " NAME(", so the prefix ends with '(' and the new name follows it
      // directly.
      endIndex = endIndex+6; //length of " NAME("
      newLine = line.substring(startIndex,endIndex); //get what is in front of name
      newLine = newLine.concat(newLnklstname); //append new name
      // The old name's length is the written text between '(' and the next ')', so the splice
      // replaces everything inside the parentheses.
      int lengthOfOldName = line.indexOf(')',endIndex) - endIndex;
      startIndex = endIndex+lengthOfOldName;
      newLine = newLine.concat(line.substring(startIndex)); //get what is after name
    } 
     

    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall(newLine,false,//-- leaving
                           IeaProgXXLnklstContents.THISCLASS,METHOD);
    }
    return newLine;
  }

  /**
   * Tests are made in a fixed order and the first keyword found wins, so a line holding two
   * keywords is classed by the one tested earlier, DEFINE before ADD before DELETE.
   */
  private int whatKindOfStatement(String line) {
    String trimmedLine = line.trim();
    if (trimmedLine.indexOf(LnklstDefStart) != -1) {
      return LnklstDefStmt;
    } else if (trimmedLine.indexOf(LnklstAddStart) != -1) {
      return LnklstAddStmt;
    } else if (trimmedLine.indexOf(LnklstDelStart) != -1) {
      return LnklstDelStmt;
    } else if (trimmedLine.indexOf(LnklstUndStart) != -1) {
      return LnklstUndStmt;
    } else if (trimmedLine.indexOf(LnklstTesStart) != -1) {
      return LnklstTesStmt;
    } else if (trimmedLine.indexOf(LnklstActStart) != -1) {
      return LnklstActStmt;
    } else if (trimmedLine.indexOf(LnklstUpdStart) != -1) {
      return LnklstUpdStmt;
    } else if (trimmedLine.indexOf(LnklstUnaStart) != -1) {
      return LnklstUnaStmt;
    } else if (trimmedLine.indexOf(LnklstAllStart) != -1) {
      return LnklstAllStmt;
    } else {
    return -1;
    }
  }

  /**
   * True when the ADD line carries " AFTER(", " ATBOTTOM" or " ATTOP", meaning it sets a place in
   * the list rather than using the default.
   */
  private boolean containsPositionalParameter(String line) {
    String trimmedLine = line.trim();
    if (trimmedLine.indexOf(LnklstAddAfter) != -1) {
      return true;
    } else if (trimmedLine.indexOf(LnklstAddBottom) != -1) {
      return true;
    } else if (trimmedLine.indexOf(LnklstAddTop) != -1) {
      return true;
    }
    return false;
  }

}
