/*
 * Reduces a list of parmlib statement lines to the LPA statements. The constructor keeps, in their
 * original order, only the lines that scanContentsForLineNumber finds for "LPA " and that
 * isValidLPA accepts, which is every such line. removeLPAsNotNeeded walks the kept lines and
 * traces each one, leaving the contents unchanged. getModnamesFromLPALine pulls the first
 * MODNAME(...) value out of a line, in upper case and passed through resolveSymbol.
 */
package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

import java.util.StringTokenizer;
import java.util.Vector;

class IeaProgXXLpaContents extends IeaProgXXContents {
							 
  private static final String ivCopyright = "\nLicensed Materials - Property of ExampleCo\n" +
                                            "5647-A01\n" +
                                            "(C) Copyright ExampleCo Ltd.  2003  All Rights Reserved\n" +
                                            "US Government Users Restricted Rights - Use, duplication, or\n" +
                                            "disclosure restricted by GSA ADP Schedule Contract with ExampleCo\n" +
                                            "Ltd.\n" ;

  final static String THISCLASS = "IeaProgXXLpaContents";

 
  
  //*****************
  //* constructors
  //*****************
  IeaProgXXLpaContents(IeaParmlibController theIpc,
                          Vector contents,
                          CimExtendedTrace trace,
                          CimSupporterObject cso,
                          CimMessageHandler msgh) throws CimException {
    super(theIpc,contents,trace,cso,msgh);

    final String METHOD = "IeaProgXXLpaContents()";
    
    // Runs after the superclass has stored the raw lines in cvContents, which this call replaces
    // with the LPA lines only.
    makeItLpaOnly();
  }

 

  /**
   * Accepts every line, so makeItLpaOnly keeps each line that the scan finds.
   */
  private boolean isValidLPA(String line) {
    final String METHOD = "isValidLPA(String)";
    boolean valid = true;//-- assume valid
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall(line,true,//-- entering
                           IeaProgXXLpaContents.THISCLASS,METHOD);
    }

    //--
    //-- trace exit from method
    //--
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall("returning " + valid,false,//-- leaving
                           IeaProgXXLpaContents.THISCLASS,METHOD);
    }
    return valid;
  }

  /**
   * Builds a new Vector of the matching lines and swaps it into cvContents, so the lines that do
   * not match are dropped from then on.
   */
  public void makeItLpaOnly() {
    final String METHOD = "makeItLpaOnly()";
    String lpaSearchString = "LPA ";
    String line = null;
    int fromLine = 0, lineNumber, vectorsSize;
    Vector lpaLines = new Vector();
   
    //--
    //-- trace entry to method
    //--
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall("",true,// entering
                           IeaProgXXLpaContents.THISCLASS,METHOD);
    }

    vectorsSize = cvContents.size();
    while (fromLine < vectorsSize) {
      // A result of -1 ends the loop; otherwise the next scan starts one line past the match, so
      // each line is visited at most once.
      lineNumber = scanContentsForLineNumber(fromLine, 0, lpaSearchString);
      if (lineNumber == -1) break;  //--no more to check
      line = getContentsLine(lineNumber);
      if (isValidLPA(line)) {
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.verboseInfo("adding line: " + line,
                              IeaProgXXLpaContents.THISCLASS,METHOD);
        }
        lpaLines.addElement(line);
      }
      //-- start next scan after this line
      fromLine = lineNumber + 1;
    } //-- end of while
    cvContents = lpaLines;

    //--
    //-- trace exit from method
    //--
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall("done",false,//-- leaving
                           IeaProgXXLpaContents.THISCLASS,METHOD);
    }
  }

 
  /**
   * remove LPA entries which we do not want in contents
   */
  public void removeLPAsNotNeeded() throws CimException {
    final String METHOD = "removeLPAsNotNeeded()";
    String line = null;
    int index, vectorsSize;
    
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall("",true,//-- entering
                           IeaProgXXLpaContents.THISCLASS,METHOD);
    }

    index = 0;
    vectorsSize = cvContents.size();
    // Each line is read and traced at verbose level, and no line is removed or changed.
    while (index < vectorsSize ) {
      line = (String)cvContents.elementAt(index);
      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.verboseInfo("line: " + line,
                            IeaProgXXLpaContents.THISCLASS,METHOD);
      }
      index++;
    }

    //--
    //-- trace exit from method
    //--
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall("done",false,//-- leaving
                           IeaProgXXLpaContents.THISCLASS,METHOD);
    }


  }

  /**
   * Returns null when no " MODNAME(" or no closing ')' is found, or when the parentheses hold only
   * blanks, before resolveSymbol is applied. Example: "LPA ADD MODNAME(abc) DSNAME(X)" gives
   * "ABC".
   */
  private String getModnamesFromLPALine(String line) {
    final String METHOD = "getModnamesFromLPALine(String)";
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall(line,true,//-- entering
                           IeaProgXXLpaContents.THISCLASS,METHOD);
    }
    String modname = null;
    String param = " MODNAME(";
    StringTokenizer st;

    int startIndex = line.indexOf(param); 

    if (startIndex != -1) {
      // " MODNAME" is 8 characters, so this points at '('. The tokenizer treats '(' and ')' as
      // delimiters and skips them.
      startIndex = startIndex+8; //position of the opening parenthesis
      int endIndex = line.indexOf(')',startIndex);
      if (endIndex != -1) {
        st = new StringTokenizer(line.substring(startIndex,endIndex)," ()\t\n\r");
        if (st.hasMoreTokens()) {
          modname = st.nextToken();
          modname = modname.toUpperCase();
        }
      } 
    }

    modname = resolveSymbol(modname);

    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall(modname,false,//-- leaving
                           IeaProgXXLpaContents.THISCLASS,METHOD);
    }
    return modname;
  }

}
