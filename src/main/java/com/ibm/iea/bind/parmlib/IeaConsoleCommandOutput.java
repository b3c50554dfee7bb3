package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Scans the reply lines of one console command (or the SYSPRINT lines of a utility together with
 * its return code). The D commands give data rows either with a leading entry number
 * (D PROG,APF, D PROG,LNKLST, D PARMLIB) or below a column header (D PROG,EXIT ...). The check
 * methods look for the end messages of SET PROG, F LLA,REFRESH and the compress.
 */
class IeaConsoleCommandOutput
{
  static final String THISCLASS = "IeaConsoleCommandOutput";

  private int ivRc;
  private Vector ivLines;
  private CimExtendedTrace cvTrace;
  private CimSupporterObject cvCSO;
  private CimMessageHandler cvMsgH;

  IeaConsoleCommandOutput(int rc, Vector lines, CimExtendedTrace trace,
    CimSupporterObject cso, CimMessageHandler msgh) {
    ivRc = rc;
    ivLines = (lines == null) ? new Vector() : lines;
    cvTrace = trace;
    cvCSO = cso;
    cvMsgH = msgh;
  }

  // the blank separated words of line i
  private String[] tokens(int i) {
    StringTokenizer st = new StringTokenizer(String.valueOf(ivLines.elementAt(i)));
    String[] result = new String[st.countTokens()];
    for (int j = 0; j < result.length; j++) {
      result[j] = st.nextToken();
    }
    return result;
  }

  // rows that start with an entry number, e.g. "  1  Z19RS1  SYS1.LINKLIB"
  private Vector numberedRows() {
    Vector rows = new Vector();
    for (int i = 0; i < ivLines.size(); i++) {
      String[] t = tokens(i);
      if ((t.length >= 3) && t[0].matches("[0-9]+")) {
        rows.addElement(t);
      }
    }
    return rows;
  }

  // rows below the first header line whose first word is headerWord
  private Vector rowsBelowHeader(String headerWord) {
    Vector rows = new Vector();
    boolean headerSeen = false;
    for (int i = 0; i < ivLines.size(); i++) {
      String[] t = tokens(i);
      if (t.length == 0) {
        continue;
      }
      if (headerSeen) {
        rows.addElement(t);
      } else if (t[0].equals(headerWord)) {
        headerSeen = true;
      }
    }
    return rows;
  }

  private boolean contains(String text) {
    for (int i = 0; i < ivLines.size(); i++) {
      if (String.valueOf(ivLines.elementAt(i)).indexOf(text) != -1) {
        return true;
      }
    }
    return false;
  }

  private String allLines() {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < ivLines.size(); i++) {
      sb.append(ivLines.elementAt(i)).append('\n');
    }
    return sb.toString();
  }

  private CimMessage makeMessage(String key, String[] fillins) {
    CimMessage message = null;
    if (cvMsgH != null) {
      try {
        message = cvMsgH.getCimMessage(key, fillins);
      } catch (CimException e) {
        message = e.getCimMessage();
      }
    }
    return message;
  }

  /**
   * D PROG,APF: one "DSNAME VOLSER" entry per APF list entry.
   */
  Vector getAPFLibsAndVolsers() {
    Vector result = new Vector();
    Vector rows = numberedRows();
    for (int i = 0; i < rows.size(); i++) {
      String[] t = (String[])rows.elementAt(i);
      result.addElement(t[2] + " " + t[1]);
    }
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall(result.toString(), false, THISCLASS, "getAPFLibsAndVolsers()");
    }
    return result;
  }

  /**
   * D PROG,EXIT,ALL: one "EXITNAME -" entry per exit. The display gives the exit names with a
   * one character DEF column but no modules, so "-" marks the modules as not listed.
   */
  Vector getExits() {
    Vector result = new Vector();
    Vector rows = rowsBelowHeader("EXIT");
    for (int i = 0; i < rows.size(); i++) {
      String[] t = (String[])rows.elementAt(i);
      for (int j = 0; j < t.length; j++) {
        if (t[j].length() > 1) {
          result.addElement(t[j] + " -");
        }
      }
    }
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall(result.toString(), false, THISCLASS, "getExits()");
    }
    return result;
  }

  /**
   * D PROG,EXIT,ALL,IMPLICIT: same layout as getExits.
   */
  Vector getImplicitExits() {
    return getExits();
  }

  /**
   * D PROG,EXIT,EXITNAME=x,DIAG: the module names, the first word of each row below the
   * "MODULE STATE EPADDR ..." header.
   */
  Vector getModnamesOfExit() {
    Vector result = new Vector();
    Vector rows = rowsBelowHeader("MODULE");
    for (int i = 0; i < rows.size(); i++) {
      result.addElement(((String[])rows.elementAt(i))[0]);
    }
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall(result.toString(), false, THISCLASS, "getModnamesOfExit()");
    }
    return result;
  }

  /**
   * D PROG,LNKLST: the data set names of the active LNKLST set (last word of each entry row; the
   * APF column may be blank).
   */
  Vector getLnklstDatasets() {
    Vector result = new Vector();
    Vector rows = numberedRows();
    for (int i = 0; i < rows.size(); i++) {
      String[] t = (String[])rows.elementAt(i);
      result.addElement(t[t.length - 1]);
    }
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall(result.toString(), false, THISCLASS, "getLnklstDatasets()");
    }
    return result;
  }

  /**
   * D PROG,LNKLST,NAME=name: true if the reply shows the LNKLST set, i.e. a line with the words
   * "SET name" that does not say NOT (does not exist / not found).
   */
  boolean checkDisplayLnklst(String name) {
    boolean used = false;
    for (int i = 0; (i < ivLines.size()) && !used; i++) {
      String[] t = tokens(i);
      for (int j = 1; j < t.length; j++) {
        if (t[j - 1].equals("SET") && t[j].equalsIgnoreCase(name)
            && (String.valueOf(ivLines.elementAt(i)).indexOf(" NOT ") == -1)) {
          used = true;
        }
      }
    }
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall(name + ": " + used, false, THISCLASS, "checkDisplayLnklst(String)");
    }
    return used;
  }

  /**
   * D PARMLIB: true if an entry row has the data set as its last word and the volser in a
   * column before it.
   */
  boolean isInParmlibChain(String dsn, String volser) {
    boolean found = false;
    Vector rows = numberedRows();
    for (int i = 0; (i < rows.size()) && !found; i++) {
      String[] t = (String[])rows.elementAt(i);
      if (t[t.length - 1].equalsIgnoreCase(dsn)) {
        for (int j = 1; j < t.length - 1; j++) {
          if (t[j].equalsIgnoreCase(volser)) {
            found = true;
          }
        }
      }
    }
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall(dsn + " " + volser + ": " + found, false, THISCLASS,
        "isInParmlibChain(String, String)");
    }
    return found;
  }

  /**
   * SET PROG=sfx: IEE536I ends a processed member. Without it, or with IEE538I (member not found)
   * or IEE345I (authority invalid), the command failed (IEACIM0104). When IEE536I came but the
   * statements gave error lines, IEACIM0102 is logged and processing continues.
   */
  void checkSetprog(String sfx) throws CimException {
    String command = "SET PROG=" + sfx;
    if (!contains("IEE536I") || contains("IEE538I") || contains("IEE345I")) {
      String[] fillin = { command, allLines() };
      throw new CimException(makeMessage("IEACIM0104", fillin));
    }
    if (contains("ERROR") || contains("FAILED") || contains("INVALID")
        || contains(" NOT ")) {
      String[] fillin = { command, allLines() };
      if ((cvCSO != null) && (cvCSO.getSupporterLog() != null)) {
        cvCSO.getSupporterLog().logMessage(makeMessage("IEACIM0102", fillin));
      }
    }
  }

  /**
   * F LLA,REFRESH: CSV210I (library lookaside refreshed) means success, anything else
   * IEACIM0104.
   */
  void checkLLARefresh() throws CimException {
    if (!contains("CSV210I")) {
      String[] fillin = { "F LLA,REFRESH", allLines() };
      throw new CimException(makeMessage("IEACIM0104", fillin));
    }
  }

  /**
   * Compress (IEBCOPY): a return code other than 0 gives IEACIM0101.
   */
  void checkCompressDataset() throws CimException {
    if (ivRc != 0) {
      String[] fillin = { "IEBCOPY return code " + ivRc + "\n" + allLines() };
      throw new CimException(makeMessage("IEACIM0101", fillin));
    }
  }
}
