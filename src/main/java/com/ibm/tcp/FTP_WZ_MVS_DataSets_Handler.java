/*
 * Closes the MVS data-sets wizard panel. Whichever button is pressed, it first clears the four
 * FtpBean activity flags used by the other FTP handlers. COMMIT only puts a default into an empty
 * Vcount. CANCEL shows a warning through IpTools and then copies each data-set setting back from
 * its saved counterpart in the FtpBean. This undoes edits made on the panel, including the volumes
 * table and selection. Every path ends by clearing the bean's FTP_WZ_MVS_DataSets_WM reference.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FTP_WZ_MVS_DataSets_Handler
extends EventHandler
implements ActionListener
{
  private static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n5694-A01  (C) Copyright Example Vendor Inc. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Example Vendor Inc.\n";
  private final static String CLASS = "FTP_WZ_MVS_DataSets_Handler";
  private final static boolean DEBUG = false;

  private PanelManager pman = null;
  private NavigationBean nb = null;
  private ConfigDataBean    cdb  = null;
  private BasicSettingsBean bsb  = null;
  private NetworkConnectionsBean ncb  = null;
  private ServersBean sb  = null;
  private Tn3270Bean tnb  = null;
  private FtpBean ftpb  = null;


  /**
   *
   * Construct an <code>FTP_WZ_MVS_DataSets_Handler</code> object.
   *
   */
  public FTP_WZ_MVS_DataSets_Handler(PanelManager pman) {
    super(pman);
    this.pman=pman;

    // get the beans...
    DataBean[] mydbArray = this.pman.getDataBeans();
    // A missing FtpBean leaves ftpb null, and actionPerformed dereferences it on every event.
    if (mydbArray != null) {
      for (int i = 0; i < mydbArray.length; i++) {
        DataBean db = mydbArray[i];
        if      (db instanceof NavigationBean) nb =(NavigationBean)db;
        else if (db instanceof  ConfigDataBean)    cdb=(ConfigDataBean)db;
        else if (db instanceof  BasicSettingsBean) bsb=(BasicSettingsBean)db;
        else if (db instanceof  NetworkConnectionsBean) ncb=(NetworkConnectionsBean)db;
        else if (db instanceof  ServersBean) sb=(ServersBean)db;
        else if (db instanceof  Tn3270Bean) tnb=(Tn3270Bean)db;
        else if (db instanceof  FtpBean)    ftpb=(FtpBean)db;
      }
    }
  }

  //-------------------------------------------------------------------------
  /**
   *
   * Handler method invoked when an event occurs at the ActionListener events.
   *
   * @param ae The ActionEvent object.
   */
  public void actionPerformed(ActionEvent ae)
  {
    Object buttonObject = ae.getSource();
    String buttonLabel = "";
    // The button's component name, such as COMMIT or CANCEL, decides the branch. Non-button
    // sources use the action command instead.
    if ( buttonObject instanceof javax.swing.JButton ) {
      javax.swing.JButton button = (javax.swing.JButton)buttonObject;
      buttonLabel = button.getName();
    }
    else {
      buttonLabel = ae.getActionCommand();
    }
    CimDefaultPlugin.cvTrace.diagnostic( "buttonpress "+buttonLabel, "FTP:"+CLASS, "actionPerformed"  );
    // These flags are cleared before the branch, so they are reset even for labels that match
    // neither case.
    ftpb.setLevel2_FTP_Active(false);
    ftpb.setFTP_PS_Main_HandlerActive(false);
    ftpb.setFTP_Clients_HandlerActive(false);
    ftpb.setFTP_Servers_HandlerActive(false);

    if      ( buttonLabel.equals("COMMIT") ) {
      // An empty Vcount is replaced by the fixed default "59" on commit. A non-empty value is kept
      // as entered.
      if ( ftpb.getVcount().equals("") )
        ftpb.setVcount("59");
    }
    else if ( buttonLabel.equals("CANCEL") ) {
      // The warning is shown first. The restore below then runs whatever the warning returns,
      // because its result is not checked.
      IpTools.doCancelWarning(pman);
      ftpb.setPreviousDcbEnabled(ftpb.isSavedPreviousDcbEnabled());
      ftpb.setPreviousDataClass(ftpb.isSavedPreviousDataClass());
      ftpb.setPreviousMgmtClass(ftpb.isSavedPreviousMgmtClass());
      ftpb.setUseDcbdsnEnabled(ftpb.isSavedUseDcbdsnEnabled());
      ftpb.setUseSmsEnabled(ftpb.isSavedUseSmsEnabled());
      ftpb.setDcbDsn(ftpb.getSavedDcbDsn());
      ftpb.setDataClass(ftpb.getSavedDataClass());
      ftpb.setMgmtClass(ftpb.getSavedMgmtClass());
      ftpb.setStorageClass(ftpb.getSavedStorageClass());
      ftpb.setUseBlksizeFrom(ftpb.getSavedUseBlksizeFrom());
      ftpb.setUseLreclFrom(ftpb.getSavedUseLreclFrom());
      ftpb.setUseRecfmFrom(ftpb.getSavedUseRecfmFrom());
      // The saved retention-period choice is restored through setUseRetpdFromImmediate rather than
      // a plain setter, unlike the other fields.
      ftpb.setUseRetpdFromImmediate(ftpb.getSavedUseRetpdFrom());
      ftpb.setRetpd(ftpb.getSavedRetpd());
      ftpb.setLrecl(ftpb.getSavedLrecl());
      ftpb.setBlockSize(ftpb.getSavedBlockSize());
      ftpb.setRetpdDays(ftpb.getSavedRetpdDays());
      ftpb.setRecFm(ftpb.getSavedRecFm());
      ftpb.setUseSpacetypeFrom(ftpb.getSavedUseSpacetypeFrom());
      ftpb.setSpaceType(ftpb.getSavedSpaceType());
      ftpb.setPrimary(ftpb.getSavedPrimary());
      ftpb.setSecondary(ftpb.getSavedSecondary());
      ftpb.setUseDirectoryFrom(ftpb.getSavedUseDirectoryFrom());
      ftpb.setDirectory(ftpb.getSavedDirectory());
      ftpb.setUseNametypeFrom(ftpb.getSavedUseNametypeFrom());
      ftpb.setPdsType(ftpb.getSavedPdsType());
      // Restoring the table and selection together keeps the selected indices matched to the saved
      // rows.
      ftpb.setVolumesTable(ftpb.getSavedVolumesTable());
      ftpb.setVolumesSelection(ftpb.getSavedVolumesSelection());
    }

    // This runs for every button, not only COMMIT and CANCEL, so the bean drops its reference
    // after any action on this panel.
    ftpb.setFTP_WZ_MVS_DataSets_WM(null);
  }

}
