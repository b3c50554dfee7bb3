/*
 * Consistency check for a symbol definition folder with Symbol and Subtext elements. It requires a
 * symbol name and limits non-symbolic substitution text to the symbol name's length plus two.
 * Broken rules are noted through printErrorMsg and turned into one CimException naming the symbol
 * and its text.
 */
package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimCheckConsistency;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimSupporterLog;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

public class IeaSymdefCheck implements CimCheckConsistency {
  /**
   * Set by printErrorMsg and tested once, after all checks.
   */
  private boolean error = false;
	private CimMessageHandler ivMsg;
	private CimExtendedTrace ivTrace;
	private CimSupporterLog ivLog;
	
        static final String cvCopyright = "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  public CimValueFolder checkConsistency(CimValueFolder vF) throws CimException {
    if(vF==null) return vF;
    ivTrace = vF.getTrace();
    ivMsg = vF.getMessageHandler();
    ivLog = vF.getLog();
    CimValueFolder tempVFSubtext = null;
    CimValueFolder tempVFSymbol = null;

    /* Check to make sure there are at least Symbol and Subtext elements */
    try {
      // A missing element makes getElementByName throw; the failure is noted with the folder's
      // name and type, and the original exception is rethrown.
      tempVFSymbol = vF.getElementByName("Symbol");
      tempVFSubtext = vF.getElementByName("Subtext");
    }
    catch(CimException e) {
      printErrorMsg("CimValueFolder Name="+vF.getName()+
                    ", Type="+vF.getType()+
                    ": Symbol or Subtext element not found." );
      if(CimExtendedTrace.cvTrcLvl) ivTrace.traceException(e);
      throw e;
    }
    String symbolValue = tempVFSymbol.getValue();
    if(symbolValue==null) {
      printErrorMsg("Symbol Name is null.");
    }
    String substValue = tempVFSubtext.getValue();
    if(substValue!=null && symbolValue!=null) {
      if(substValue.indexOf((int)'&')==-1) {
        // E.g. symbol ABC allows up to 5 characters of text, so ABCDE passes and ABCDEF is
        // flagged; text containing '&' is not measured.
        if(substValue.length()>(symbolValue.length()+2)) {
          printErrorMsg("Substitution text exceeds the length of symbol-id.");
        }
      }
    }
    if(error) {
      String[] fillIn = new String[3];
      fillIn[0] = "IEASYM";
      // The symbol is shown with a leading & in the message; the third fill-in slot stays null.
      fillIn[1] = new StringBuffer().append("SYMDEF, symbol name=&").append(symbolValue).append(", subtext=").append(substValue).toString();
      CimMessage m = ivMsg.getCimMessage("CIMB1524",fillIn);
      CimException ex = new CimException(m);
      if(CimExtendedTrace.cvTrcLvl)
        ivTrace.traceException(ex);
      throw ex;
    }

    return vF;
  }

  /**
   * Notes a broken rule in the trace only and marks the check as failed.
   */
  private void printErrorMsg(String s) {
    if(CimExtendedTrace.cvTrcLvl)
      ivTrace.diagnostic(s);
    error = true;
  }
}
