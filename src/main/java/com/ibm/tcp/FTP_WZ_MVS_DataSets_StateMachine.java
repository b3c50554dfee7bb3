/*
 * Decides which wizard page follows the current one for a three-page data set settings sequence,
 * and checks the user's input before letting the wizard move on. The constructor picks the beans
 * it needs out of an array by type. setWizardManager must be called before getNextPage, because
 * getNextPage reads its pages from the manager. Leaving page 0 checks the SMS class fields,
 * enables or disables radio buttons on the pages named FTP_WZ_MVS_DataSets2 and
 * FTP_WZ_MVS_DataSets3, and rewrites the FtpBean's "use ... from" choices by comparing the current
 * flags with those saved on the last pass. Leaving page 1 cross-checks LRECL, RECFM and BLKSIZE.
 * On any failure it reports the error on the page and returns the same index, so the wizard stays
 * put.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.as400.ui.framework.java.WizardStateMachine;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

// Wizard state machine for the FTP MVS data set pages.
public class FTP_WZ_MVS_DataSets_StateMachine implements WizardStateMachine {
  //# constant data
  private static final String cvCopyRight =
      "\nLicensed Materials - Property of Example Corp.\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Example Corp.\n";
  private static final String CLASS = "FTP_WZ_MVS_DataSets_StateMachine";
  private static final boolean DEBUG = false;

  /**
   * These fields are filled only by the constructor, and any bean missing from the array stays
   * null; getNextPage dereferences ftpb without a check, so an FtpBean must be supplied.
   */
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  private Tn3270Bean tnb;
  private FtpBean ftpb;
  /**
   * Stays null until setWizardManager runs; getNextPage calls wm.getPage before anything else.
   */
  private WizardManager wm;

  /**
   * A null array leaves every bean null, elements matching none of the types are ignored, and if
   * two elements share a type the later one wins.
   */
  public FTP_WZ_MVS_DataSets_StateMachine(DataBean[] ibeans) {
    if (ibeans != null) {
      // assign the correct Beans...
      for (int i = 0; i < ibeans.length; i++) {
        DataBean dbean = ibeans[i];
        if (dbean instanceof NavigationBean) nb = (NavigationBean)dbean;
        else if (dbean instanceof ConfigDataBean) cdb = (ConfigDataBean)dbean;
        else if (dbean instanceof BasicSettingsBean)
          bsb = (BasicSettingsBean)dbean;
        else if (dbean instanceof NetworkConnectionsBean)
          ncb = (NetworkConnectionsBean)dbean;
        else if (dbean instanceof ServersBean) sb = (ServersBean)dbean;
        else if (dbean instanceof Tn3270Bean) tnb = (Tn3270Bean)dbean;
        else if (dbean instanceof FtpBean) ftpb = (FtpBean)dbean;
      }
    }
    return;
  }

  /**
   * Returns the index of the page to show next; returning ipage itself keeps the user on the
   * current page after an error. Pages 0, 1 and 2 advance by one, and any other index goes back to
   * 0.
   */
  public int getNextPage(int ipage) {
    // Builds a caller name from the first two entries of the returned array, purely for the
    // diagnostic trace.
    String[] result = CimExtendedTrace.getClassAndMethod(2);
    String calledFrom = result[0] + "." + result[1];
    CimDefaultPlugin.cvTrace.diagnostic("invoked from " + calledFrom, "FTP:" + CLASS, "getNextPage");

    // ftpp is the page being left and receives any error; pages 2 and 3 are looked up by name on
    // every call, whatever ipage is.
    PanelManager ftpp = wm.getPage(ipage);
    PanelManager ftpp2 = wm.getPage("FTP_WZ_MVS_DataSets2");
    PanelManager ftpp3 = wm.getPage("FTP_WZ_MVS_DataSets3");

    boolean dataclass = false;
    boolean mgmtclass = false;

    boolean smsenabled = ftpb.isUseSmsEnabled();
    boolean dcbdsnenabled = ftpb.isUseDcbdsnEnabled();

    switch (ipage) {
    case 0: {
      // With SMS on, at least one of data, management or storage class must be non-empty. A
      // storage class alone passes but sets neither flag, so with DCB off it falls into the
      // all-Specify branch below.
      if (smsenabled) {
        if (ftpb.getDataClass().equals("") && ftpb.getMgmtClass().equals("")
            && ftpb.getStorageClass().equals("")) {
          IllegalUserDataException ide =
              new IllegalUserDataException(CimDefaultPlugin.getString(
                  "ENTER_SMSCLASS", null), CimDefaultPlugin.getString(
                  "ERROR", null));
          ide.setComponentName("TF_DataClass");
          ftpp.handleDataException(ide);

          // Keeps the user on page 0 with the error attached to TF_DataClass.
          return ipage;
        } else {
          if (!ftpb.getDataClass().equals("")) dataclass = true;
          if (!ftpb.getMgmtClass().equals("")) mgmtclass = true;
        }
      }
      // Commits the four SMS radio buttons on page 2 to the bean before their enabled state is
      // changed below.
      ftpp2.applyChanges("RB_BLKSIZE_SMS");
      ftpp2.applyChanges("RB_LRECL_SMS");
      ftpp2.applyChanges("RB_RECFM_SMS");
      ftpp2.applyChanges("RB_RETPD_SMS");

      // DCB takes priority over SMS: when it is on, the SMS buttons are disabled here and the data
      // class block below only re-enables them when DCB is off.
      if (dcbdsnenabled) {
        ftpp2.setEnabled("RB_BLKSIZE_DCB", true);
        ftpp2.setEnabled("RB_LRECL_DCB", true);
        ftpp2.setEnabled("RB_RECFM_DCB", true);
        ftpp2.setEnabled("RB_RETPD_DCB", true);

        ftpp2.setEnabled("RB_BLKSIZE_SMS", false);
        ftpp2.setEnabled("RB_LRECL_SMS", false);
        ftpp2.setEnabled("RB_RECFM_SMS", false);
        ftpp2.setEnabled("RB_RETPD_SMS", false);
      }
      else {
        ftpp2.setEnabled("RB_BLKSIZE_DCB", false);
        ftpp2.setEnabled("RB_LRECL_DCB", false);
        ftpp2.setEnabled("RB_RECFM_DCB", false);
        ftpp2.setEnabled("RB_RETPD_DCB", false);
      }

      if (dataclass) {
        ftpp3.setEnabled("RB_SPACETYPE_SMS", true);
        ftpp3.setEnabled("RB_DIRECTORY_SMS", true);
        ftpp3.setEnabled("RB_PDSType_SMS", true);

        if (!dcbdsnenabled) {
          ftpp2.setEnabled("RB_BLKSIZE_SMS", true);
          ftpp2.setEnabled("RB_LRECL_SMS", true);
          ftpp2.setEnabled("RB_RECFM_SMS", true);
          ftpp2.setEnabled("RB_RETPD_SMS", true);
        }
      }
      else {
        ftpp2.setEnabled("RB_BLKSIZE_SMS", false);
        ftpp2.setEnabled("RB_LRECL_SMS", false);
        ftpp2.setEnabled("RB_RECFM_SMS", false);

        ftpp3.setEnabled("RB_SPACETYPE_SMS", false);
        ftpp3.setEnabled("RB_DIRECTORY_SMS", false);
        ftpp3.setEnabled("RB_PDSType_SMS", false);

        if (mgmtclass && !dcbdsnenabled) ftpp2.setEnabled("RB_RETPD_SMS", true);
        else ftpp2.setEnabled("RB_RETPD_SMS", false);
      }

      // neither DCB nor SMS classes: everything is specified directly
      if (!dcbdsnenabled && !dataclass && !mgmtclass) {
        ftpb.setUseBlksizeFrom("RB_BLKSIZE_Specify");
        ftpb.setUseLreclFrom("RB_LRECL_Specify");
        ftpb.setUseRecfmFrom("RB_RECFM_Specify");
        ftpb.setUseRetpdFromImmediate("RB_RETPD_Specify");
        ftpb.setUseSpacetypeFrom("RB_SPACETYPE_Specify");
        ftpb.setUseDirectoryFrom("RB_DIRECTORY_Specify");
        ftpb.setUseNametypeFrom("RB_PDSType_Specify");
        ftpp3.refreshComponent("RB_SPACETYPE_Specify");
        ftpp3.refreshComponent("RB_DIRECTORY_Specify");
        ftpp3.refreshComponent("RB_PDSType_Specify");

        // The flags are saved before this early return so that the next pass compares against this
        // one.
        ftpb.setPreviousDcbEnabled(dcbdsnenabled);
        ftpb.setPreviousDataClass(dataclass);
        ftpb.setPreviousMgmtClass(mgmtclass);

        return 1;
      }

      // The retention period cannot stay on SMS when DCB is the only source in use, so it is moved
      // to DCB.
      if (!dataclass && !mgmtclass && dcbdsnenabled
          && ftpb.getUseRetpdFrom().equals("RB_RETPD_SMS")) {
        ftpb.setUseRetpdFromImmediate("RB_RETPD_DCB");
      }
      if (dcbdsnenabled) {
        // DCB has just been turned on, so all four page-2 choices switch to DCB. If it was already
        // on, only choices left on SMS are moved, which keeps any Specify selections.
        if (!ftpb.isPreviousDcbEnabled()) {
          ftpb.setUseBlksizeFrom("RB_BLKSIZE_DCB");
          ftpb.setUseLreclFrom("RB_LRECL_DCB");
          ftpb.setUseRecfmFrom("RB_RECFM_DCB");
          ftpb.setUseRetpdFromImmediate("RB_RETPD_DCB");
        }

        else if (!dataclass) { // then it might be mgmtclass

          if (ftpb.getUseBlksizeFrom().equals("RB_BLKSIZE_SMS"))
            ftpb.setUseBlksizeFrom("RB_BLKSIZE_DCB");

          if (ftpb.getUseLreclFrom().equals("RB_LRECL_SMS"))
            ftpb.setUseLreclFrom("RB_LRECL_DCB");

          if (ftpb.getUseRecfmFrom().equals("RB_RECFM_SMS"))
            ftpb.setUseRecfmFrom("RB_RECFM_DCB");
        }
      }
      else {
        // With a data class and no DCB, choices on DCB move to SMS, while choices on Specify are
        // kept.
        if (dataclass) {
          if (ftpb.getUseBlksizeFrom().equals("RB_BLKSIZE_DCB"))
            ftpb.setUseBlksizeFrom("RB_BLKSIZE_SMS");

          if (ftpb.getUseLreclFrom().equals("RB_LRECL_DCB"))
            ftpb.setUseLreclFrom("RB_LRECL_SMS");

          if (ftpb.getUseRecfmFrom().equals("RB_RECFM_DCB"))
            ftpb.setUseRecfmFrom("RB_RECFM_SMS");
        }
        else if (mgmtclass) { // management class only: set to an
          // acceptable default
          ftpb.setUseBlksizeFrom("RB_BLKSIZE_Specify");
          ftpb.setUseLreclFrom("RB_LRECL_Specify");
          ftpb.setUseRecfmFrom("RB_RECFM_Specify");

        }

        // Whenever a class is set and DCB is off, a retention period taken from DCB moves to SMS.
        if (dataclass || mgmtclass) if (ftpb.getUseRetpdFrom().equals(
            "RB_RETPD_DCB")) ftpb.setUseRetpdFromImmediate("RB_RETPD_SMS");

      }
      // Runs only when the data class is newly set, so the user's later choices on page 3 survive
      // repeated passes. Without DCB, it also overrides the page-2 choices made above with SMS.
      if (dataclass && !ftpb.isPreviousDataClass()) {
        ftpb.setUseSpacetypeFrom("RB_SPACETYPE_SMS");
        ftpb.setUseDirectoryFrom("RB_DIRECTORY_SMS");
        ftpb.setUseNametypeFrom("RB_PDSType_SMS");
        ftpp3.refreshComponent("RB_SPACETYPE_Specify");
        ftpp3.refreshComponent("RB_DIRECTORY_Specify");
        ftpp3.refreshComponent("RB_PDSType_Specify");

        if (!dcbdsnenabled) {
          ftpb.setUseBlksizeFrom("RB_BLKSIZE_SMS");
          ftpb.setUseLreclFrom("RB_LRECL_SMS");
          ftpb.setUseRecfmFrom("RB_RECFM_SMS");
          ftpb.setUseRetpdFromImmediate("RB_RETPD_SMS");
        }
      }
      // Without a data class, the page-3 choices are forced to Specify on every pass, because
      // their SMS buttons are disabled.
      if (!dataclass) {
        ftpb.setUseSpacetypeFrom("RB_SPACETYPE_Specify");
        ftpb.setUseDirectoryFrom("RB_DIRECTORY_Specify");
        ftpb.setUseNametypeFrom("RB_PDSType_Specify");
        ftpp3.refreshComponent("RB_SPACETYPE_Specify");
        ftpp3.refreshComponent("RB_DIRECTORY_Specify");
        ftpp3.refreshComponent("RB_PDSType_Specify");

      }

      // A newly added management class with no data class and no DCB moves the retention period to
      // SMS.
      if (!dataclass && !dcbdsnenabled && mgmtclass && !ftpb.isPreviousMgmtClass()) {
        ftpb.setUseRetpdFromImmediate("RB_RETPD_SMS");
      }

      // Saves this pass's flags for the newly-set checks above; only reached when page 0 passes
      // validation.
      ftpb.setPreviousDcbEnabled(dcbdsnenabled);
      ftpb.setPreviousDataClass(dataclass);
      ftpb.setPreviousMgmtClass(mgmtclass);

      return 1;
    }

    case 1: {
      // Check LRECL against RECFM and BLKSIZE.

      // Only checked when the values are specified directly.
      if (ftpb.getUseLreclFrom().equals("RB_LRECL_Specify")
          && ftpb.getUseRecfmFrom().equals("RB_RECFM_Specify")) {
        String sRecFm = ftpb.getRecFm();
        String sLrecl = ftpb.getLrecl();
        // The first character of RECFM gives the record format, so an empty RECFM would throw
        // here.
        String sRecFmChar = sRecFm.substring(0, 1);

        // LRECL "0" is accepted only for U formats.
        if (sLrecl.equals("0") && !sRecFmChar.equals("U")) {
          IllegalUserDataException ide =
              new IllegalUserDataException(CimDefaultPlugin.getString(
                  "LRECL0_ERROR", null), CimDefaultPlugin
                  .getString("ERROR", null));
          ide.setComponentName("TF_LRECL");
          ftpp.handleDataException(ide);

          return ipage;
        }
        else {
          // LRECL "X" is accepted for U formats, or for V formats that contain S. For example,
          // "VBS" passes and "VB" fails.
          if (sLrecl.equals("X") && !sRecFmChar.equals("U")) {
            if (!(sRecFmChar.equals("V") && sRecFm.indexOf("S") != -1)) {
              IllegalUserDataException ide =
                  new IllegalUserDataException(CimDefaultPlugin.getString(
                      "LRECLX_ERROR", null), CimDefaultPlugin.getString(
                      "ERROR", null));
              ide.setComponentName("TF_LRECL");
              ftpp.handleDataException(ide);

              return ipage;
            }
          }

          // The numeric checks run only when BLKSIZE is specified directly. "X" counts as 32768,
          // and a non-numeric value makes parseInt throw NumberFormatException.
          if (ftpb.getUseBlksizeFrom().equals("RB_BLKSIZE_Specify")) {
            String sBlksize = ftpb.getBlockSize();
            int iBlocksize = Integer.parseInt(sBlksize);
            int iLrecl = (sLrecl.equals("X")) ? (32768) : (Integer
                .parseInt(sLrecl));

            // For these formats the strings themselves are compared, so LRECL 80 with BLKSIZE 80
            // passes, while 80 with 800, or "080" with "80", fails.
            if (sRecFm.equals("F") || sRecFm.equals("FA")
                || sRecFm.equals("FM") || sRecFm.equals("FS")
                || sRecFm.equals("FSA") || sRecFm.equals("FSM")) {
              // This must match BLKSIZE
              if (!sLrecl.equals(sBlksize)) {
                IllegalUserDataException ide =
                    new IllegalUserDataException(CimDefaultPlugin.getString(
                        "RECFM_ERROR_1", null), CimDefaultPlugin.getString(
                        "ERROR", null));
                ide.setComponentName("TF_LRECL");
                ftpp.handleDataException(ide);

                return ipage;
              }
            }
            else if (sRecFm.equals("FB") || sRecFm.equals("FBA")
                || sRecFm.equals("FBM") || sRecFm.equals("FBS")
                || sRecFm.equals("FBSA") || sRecFm.equals("FBSM")) {
              // BLKSIZE must be a multiple of LRECL
              if (iBlocksize % iLrecl != 0) {
                IllegalUserDataException ide =
                    new IllegalUserDataException(CimDefaultPlugin.getString(
                        "RECFM_ERROR_2", null), CimDefaultPlugin.getString(
                        "ERROR", null));
                ide.setComponentName("TF_LRECL");
                ftpp.handleDataException(ide);

                return ipage;
              }
            }
            else if (sRecFm.equals("V") || sRecFm.equals("VA")
                || sRecFm.equals("VB") || sRecFm.equals("VBA")
                || sRecFm.equals("VBM") || sRecFm.equals("VM")) {
              // BLKSIZE must hold LRECL plus 4 bytes
              if (iBlocksize < (iLrecl + 4)) {
                IllegalUserDataException ide =
                    new IllegalUserDataException(CimDefaultPlugin.getString(
                        "RECFM_ERROR_3", null), CimDefaultPlugin.getString(
                        "ERROR", null));
                ide.setComponentName("TF_LRECL");
                ftpp.handleDataException(ide);

                return ipage;
              }
            }
          }
        }
      }
      // Page 1 passed, or its checks did not apply because the values come from DCB or SMS.
      return 2;
    }

    case 2: {
      // Page 2 has no checks and always leads to page 3.
      return 3;
    }

    default: {
      // Any other page index sends the wizard back to page 0.
      return 0;
    }
    }

  }

  /**
   * Left empty, so this class never changes the button states.
   */
  public void setButtonStates(int i) {
  }

  /**
   * Set the WizardManager
   */
  public void setWizardManager(WizardManager mgr) {
    // Must run before getNextPage, which reads every page through this manager.
    this.wm = mgr;
  }

}
