/*
 * Consistency check for a choice folder and the dump settings under its current choice. A current
 * choice named STOP only gets its STOPword marker set. Any other named choice gets STARTword set,
 * and its DSN, SVCDUMP, SYSMDUMP, GLOBAL and SHARE elements are read into local flags, with some
 * defaults and implied values written along the way. All edits go to a clone, which is returned
 * only when it does not compare equal to the input. Rules that span elements are checked after the
 * loop; each broken rule is logged through printErrorMsg, and one CimException is thrown at the
 * end if any rule broke.
 */
package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimCheckConsistency;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bind.schema.CimValueFolderChoice;
import com.ibm.cim.bind.schema.CimValueFolderCompound;
import com.ibm.cim.bindscheduler.CimSupporterLog;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

public class IeaStartCheck implements CimCheckConsistency {
	static final String cvCopyright = "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  /**
   * Trace, message handler and log are taken from the folder on each call and used by
   * printErrorMsg and by the final exception.
   */
  private CimExtendedTrace ivTrace;
  private CimMessageHandler ivMsg;
  private CimSupporterLog ivLog;
  /**
   * Set by printErrorMsg and reset before the element scan, so every broken rule is logged before
   * the single exception is raised.
   */
  private boolean error;


  public IeaStartCheck() { super(); }

  public CimValueFolder checkConsistency(CimValueFolder vFolder)
      throws CimException {
    CimValueFolder tempVF = null;
    // A null folder, or one with no current choice, is returned as is without checks; the folder
    // is cast to CimValueFolderChoice, so any other kind raises ClassCastException.
    if(vFolder==null) {
      return vFolder;
    }
    if( ((CimValueFolderChoice) vFolder).
        getCurrentChoice()==null) {
      return vFolder;
    }
    ivTrace = vFolder.getTrace();
    ivMsg = vFolder.getMessageHandler();
    ivLog = vFolder.getLog();
    // Edits below go to this clone; the original is handed back where nothing needed writing.
    CimValueFolder vF = vFolder.createClone();
    if(((CimValueFolderChoice) vFolder).
        getCurrentChoice().getName()!=null) {
      // For STOP, an already set STOPword means there is nothing to do; otherwise the clone gets
      // STOPword "true" and is returned at once, skipping every rule below.
      if( ((CimValueFolderChoice) vFolder).
          getCurrentChoice().getName().equals("STOP") ) {
        tempVF = ((CimValueFolderChoice) vF).
            getCurrentChoice().
            getElementByName("STOPword");
        if(!tempVF.isEmpty())
          return vFolder;
        tempVF.setValue("true");
        return vF;
      }
      // Any other named choice gets STARTword marked "true" when it is empty; a choice without a
      // name skips both markers but still goes through the checks.
      tempVF = ((CimValueFolderChoice) vF).
          getCurrentChoice().
          getElementByName("STARTword");
      if(tempVF.isEmpty()) {
        tempVF.setValue("true");
      }
    }
    error = false;
    boolean globalDSN = false;
    boolean globalOPTIONS = false;
    boolean shareDSN = false;
    boolean shareOPTIONS = false;
    boolean dsn = false;
    boolean svcdump = false;
    boolean sysmdump = false;
    tempVF = null;
    String v = null;

    // Elements are matched by exact name. The flags collected here are judged only after the loop,
    // so the order of GLOBAL, SHARE and the dump elements does not matter.
    for(int x=0;x<((CimValueFolderChoice) vF).
        getCurrentChoice().getNumberOfElements();x++) {
      tempVF = ((CimValueFolderChoice) vF).
          getCurrentChoice().getElementAt(x);
      if(tempVF!=null && tempVF.getName()!=null) {
        // An empty DSN element does not count as given.
        if(tempVF.getName().equals("DSN"))
          if(!tempVF.isEmpty())
            dsn = true;
        if(tempVF.getName().equals("SVCDUMP")) {
          // SVCDUMP counts as given when vfHasValue finds any value in it; its SVCDUMP_UPDATE
          // child then decides how the NOTIFY defaults are set.
          svcdump = vfHasValue(tempVF);
          CimValueFolder svcdumpVF =
            getChildVFbyName(tempVF,
              "SVCDUMP_UPDATE");
          if(svcdumpVF!=null) {
            v = svcdumpVF.getValue();
            if(v!=null) {
              // Values containing '&' are treated as symbols and skip every rule below.
              if(v.indexOf((int)'&')==-1) {
                // With UPDATE true and NOTIFY still at its default, NOTIFY gets NoOfDumps default
                // 3 and TimeInterval default 30.
                if( v.equalsIgnoreCase("true") ) {
                  svcdumpVF =
                    getChildVFbyName(tempVF,
                       "NOTIFY");
                  if(svcdumpVF.isDefault()) {
                    CimValueFolder notifyVF;
                    notifyVF =
                      getChildVFbyName(
                                  svcdumpVF,
                                  "NoOfDumps");
                    if(notifyVF!=null)
                      notifyVF.setDefaultValue("3");
                    notifyVF =
                      getChildVFbyName(
                        svcdumpVF,
                        "TimeInterval");
                    if(notifyVF!=null)
                      notifyVF.setDefaultValue("30");
                  }
                }
                else {
                  // UPDATE set to anything but true: a default NOTIFY has both of its defaults
                  // cleared to null, while a NOTIFY that holds a value is an error.
                  svcdumpVF =
                    getChildVFbyName(tempVF,
                    "NOTIFY");
                  if(svcdumpVF.isDefault()) {
                    CimValueFolder notifyVF;
                    notifyVF =
                      getChildVFbyName(
                      svcdumpVF,
                      "NoOfDumps");
                    if( notifyVF!=null)
                      notifyVF.setDefaultValue(null);
                    notifyVF =
                      getChildVFbyName(
                                svcdumpVF,
                                "TimeInterval");
                    if(notifyVF!=null)
                      notifyVF.setDefaultValue(null);
                  }
                  else {
                  if(vfHasValue(svcdumpVF)) {
                    printErrorMsg("SVCDUMP(NOTIFY) is "+
                                  "specified without "+
                                  "SVCDUMP(UPDATE).");
                  }
                  }
                }
              }
            }
            else {
              // No UPDATE value at all: a default NOTIFY loses its defaults, while a NOTIFY
              // holding a value implies UPDATE and sets it to "true" in the clone instead of
              // failing.
              svcdumpVF = getChildVFbyName(tempVF,
                                  "NOTIFY");
              if(svcdumpVF.isDefault()) {
                CimValueFolder notifyVF;
                notifyVF =
                  getChildVFbyName(
                              svcdumpVF,
                              "NoOfDumps");
                if(notifyVF!=null)
                  notifyVF.setDefaultValue(null);
                notifyVF =
                  getChildVFbyName(svcdumpVF,
                              "TimeInterval");
                if(notifyVF!=null)
                  notifyVF.setDefaultValue(null);
              }
              else {
                if(vfHasValue(svcdumpVF)) {
                  svcdumpVF =
                    getChildVFbyName(tempVF,
                      "SVCDUMP_UPDATE");
                  svcdumpVF.setValue("true");
                }
              }
            }
          }
        }
        // SYSMDUMP counts as given when vfHasValue finds any value in it.
        if(tempVF.getName().equals("SYSMDUMP"))
          sysmdump = vfHasValue(tempVF);
        if(tempVF.getName().equals("GLOBAL")) {
          // GLOBAL(DSN) and GLOBAL(OPTIONS) count only for a non-symbolic value of true, in any
          // letter case.
          CimValueFolder globalVF =
            getChildVFbyName(tempVF,
                        "GLOBAL_DSN");
          if(globalVF!=null) {
            v = globalVF.getValue();
            if(v!=null) {
              if(v.indexOf((int)'&')==-1) {
                if( v.equalsIgnoreCase("true") ) {
                  globalDSN = true;
                }
              }
            }
          }
          globalVF =
            getChildVFbyName(tempVF,
                        "GLOBAL_OPTIONS");
          if(globalVF!=null) {
            v = globalVF.getValue();
            if(v!=null) {
              if(v.indexOf((int)'&')==-1) {
                if( v.equalsIgnoreCase("true") ) {
                  globalOPTIONS = true;
                }
              }
            }
          }
        }
        if(tempVF.getName().equals("SHARE")) {
          CimValueFolder shareVF =
            getChildVFbyName(tempVF,
                        "SHARE_OPTIONS");
          // SHARE_OPTIONS true sets shareOPTIONS; when SHARE_OPTIONS has no value and SHARE_DSN is
          // a plain false, SHARE_OPTIONS is written as false in the clone.
          if(shareVF!=null) {
            v = shareVF.getValue();
            if(v!=null) {
              if(v.indexOf((int)'&')==-1) {
                if( v.equalsIgnoreCase("true") ) {
                  shareOPTIONS = true;
                }
              }
            }
            else {
              CimValueFolder shareDSNvF =
                getChildVFbyName(tempVF,
                            "SHARE_DSN");
              v = shareDSNvF.getValue();
              if(v!=null) {
                if(v.indexOf((int)'&')==-1) {
                  if(v.equalsIgnoreCase("false")) {
                    shareVF.setValue("false");
                  }
                }
              }
            }
          }
          // Read after SHARE_OPTIONS so that shareOPTIONS is already known for the rule below;
          // SHARE_DSN must exist under SHARE, as its value is read without a null check.
          shareVF =
            getChildVFbyName(tempVF,
                            "SHARE_DSN");
          v = shareVF.getValue();
          if(v!=null) {
            if(v.indexOf((int)'&')==-1) {
              // OPTIONS without DSN is an error. Only a non-symbolic "true" counts as
              // SHARE(DSN).
              if(shareOPTIONS && v.equalsIgnoreCase("false")) {
                printErrorMsg("SHARE(OPTIONS) is not valid, "+
                              "specify SHARE(DSN,OPTIONS).");
              }
              else if(v.equalsIgnoreCase("true")) {
                shareDSN = true;
              }
            }
          }
          else {
            // When SHARE_DSN has no value and OPTIONS was given, DSN is implied and set to true,
            // so SHARE(OPTIONS) alone becomes SHARE(DSN,OPTIONS).
            if(shareOPTIONS) {
              shareVF.setValue("true");
              shareDSN = true;
            }
          }
        }
      }
    }
    // Rules across elements; each broken one logs its own message. E.g. GLOBAL(DSN) with
    // SHARE(DSN) but an empty DSN breaks only the third rule.
    if(globalOPTIONS && !shareOPTIONS) {
      printErrorMsg("SHARE(OPTIONS) must be "+
                    "specified, if GLOBAL(OPTIONS) "+
                    "is specified.");
    }
    if(globalDSN && !shareDSN) {
      printErrorMsg("SHARE(DSN) must be "+
                    "specified, if GLOBAL(DSN) "+
                    "is specified.");
    }
    if(globalDSN && !dsn) {
      printErrorMsg("DSN() must be "+
                    "specified, if GLOBAL(DSN) "+
                    "is specified.");
    }
    if(globalOPTIONS && (!svcdump && !sysmdump)) {
      printErrorMsg("SVCDUMP() and/or SYSMDUMP() "+
                    "must be specified, if GLOBAL(OPTIONS) "+
                    "is specified.");
    }
    // One exception covers all broken rules; only two of the three fill-in slots are set, and the
    // third stays null.
    if(error) {
      String[] fillIn = new String[3];
      fillIn[0] = "ADYSET";
      fillIn[1] = "DumpSuppression";
      CimMessage m = ivMsg.getCimMessage("CIMB1524",fillIn);
      CimException ex = new CimException(m);
      if(CimExtendedTrace.cvTrcLvl)
        ivTrace.traceException(ex);
      throw ex;
    }
    // Returns the input when the clone compares equal to it under CimValueFolder's equals;
    // otherwise returns the edited clone.
    if(vF.equals(vFolder))
      return vFolder;
    else
      return vF;
  }

  /**
   * Returns the first direct child whose name equals name exactly. Returns null when vF is null,
   * has no such child, or is not of folder type 100, 102 or 103, which are the types it treats as
   * CimValueFolderCompound.
   */
  private CimValueFolder getChildVFbyName(
                            CimValueFolder vF,
                            String name)
      throws CimException {
    if(vF==null) {
      return null;
    }
    if( (vF.getFolderType()!=100)  &&
        (vF.getFolderType()!=102)  &&
        (vF.getFolderType()!=103) ) {
      return null;
    }
    for(int x=0;x<((CimValueFolderCompound) vF).
                      getNumberOfElements();x++) {
      if(((CimValueFolderCompound) vF).getElementAt(x)!=null) {
        if(((CimValueFolderCompound) vF).getElementAt(x).getName()!=null) {
          if(((CimValueFolderCompound) vF).getElementAt(x).
              getName().equals(name)) {
            return ((CimValueFolderCompound) vF).getElementAt(x);
          }
        }
      }
    }
    return null;
  }

  /**
   * Records a broken rule in the trace and, when a log exists, in the log; a failure to log is
   * only traced, so error is still set and the check still fails.
   */
  private void printErrorMsg(String s) {
    if(CimExtendedTrace.cvTrcLvl)
      ivTrace.diagnostic(s);
    if(ivLog!=null) {
      try {
        ivLog.logAdditionalInfo(s);
      }
      catch (CimException e) {
        if(CimExtendedTrace.cvTrcLvl)
          ivTrace.traceException(e);
      }
    }
    error = true;
  }


  /**
   * Decides by folder type: 101 needs a non-null value, 100 a current choice, 103 at least one
   * element, and 102 at least one element that itself has a value, found by recursion; null, and
   * every other case, give false.
   */
  private boolean vfHasValue(CimValueFolder folder)
      throws CimException {
    if(folder==null)
      return false;

    if(folder.getFolderType()==101) {
      if(folder.getValue()!=null) {
        return true;
      }
      else {
        return false;
      }
    }
    if(folder.getFolderType()==100) {
      if(((CimValueFolderChoice) folder).
          getCurrentChoice()!=null) {
        return true;
      }
    }
    if(folder.getFolderType()==103) {
      if(folder.getNumberOfElements()!=0)
        return true;
    }
    if(folder.getFolderType()==102) {
      if(folder.getNumberOfElements()!=0) {
        CimValueFolder tempVF = null;
        for(int i=0;i<folder.getNumberOfElements();i++) {
          tempVF = null;
          tempVF = folder.getElementAt(i);
          if(vfHasValue(tempVF)) {
            return true;
          }
        }
        return false;
      }
    }
    return false;
  }

}
