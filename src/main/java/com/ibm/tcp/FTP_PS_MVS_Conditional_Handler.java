/*
 * Handles commit and cancel for the MVS conditional-disposition page of the shared FtpBean. It
 * mirrors the HFS handler in the opposite direction. On COMMIT it copies the MVS disposition into
 * the HFS field, warns on the read/write page if the choice differs from the saved one, and gives
 * an empty migration volume a default. On CANCEL it restores the MVS-related fields from their
 * saved copies. It does not touch the handler-active flags.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class FTP_PS_MVS_Conditional_Handler extends EventHandler implements ActionListener 
{

  private static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n" +
                                                                 "5694-A01  (C) Copyright IBM Corp. 2001, 2004\nAll Rights Reserved\n" +
                                                                 "US Government Users Restricted Rights -\n" +
                                                                 "Use, duplication or disclosure restricted by\n" +
                                                                 "GSA ADP Schedule Contract with the IBM Corp.\n" ;

  private static final String CLASS = "FTP_PS_MVS_Conditional_Handler";

  private static final boolean DEBUG = false;

  private PanelManager pman;
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  private Tn3270Bean tnb;
  private FtpBean ftpb;
  /**
  * Constructor.
  */
  public FTP_PS_MVS_Conditional_Handler(PanelManager panelManager)
  {
    super(panelManager);    
    pman = panelManager;
    // Beans are picked by type as in the sibling handlers; this class reads only ftpb and pman.
    DataBean databeans[] = (DataBean [])pman.getDataBeans();
    if (databeans == null) return;
    for(int i = 0; i < databeans.length; i++) {
      DataBean bean = databeans[i];
        if (bean instanceof NavigationBean) {
                nb = (NavigationBean)bean;
            } else if (bean instanceof ConfigDataBean){
            cdb = (ConfigDataBean)bean;
        } else if (bean instanceof BasicSettingsBean){
                bsb = (BasicSettingsBean)bean;
        } else if (bean instanceof NetworkConnectionsBean){ 
                ncb = (NetworkConnectionsBean)bean;
        } else if (bean instanceof ServersBean){ 
                sb = (ServersBean)bean;
        } else if (bean instanceof Tn3270Bean){ 
                tnb = (Tn3270Bean)bean;
        } else if (bean instanceof FtpBean){ 
                ftpb = (FtpBean)bean;
        }
    }
  }
  /**
  * An action has been performed on one of the GUI components
  * @param event  Event that caused this method to be called.
  **/
  public void actionPerformed(ActionEvent event)
  {  
    Object source =  event.getSource();
    String commandKey = "";
    if (source instanceof JButton) {
      JButton button = (JButton)source;
          commandKey = button.getName();
    } else {
    commandKey = event.getActionCommand();
    }
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + commandKey,"FTP:"+CLASS,"actionPerformed");
    if (commandKey.equals("COMMIT")) {
      // Any value other than RB_KEEP becomes RB_DELETE in the HFS field, so the two pages stay in
      // step after commit.
      if (ftpb.getMvsCondDisp().equals("RB_KEEP"))
        ftpb.setHfsCondDisp("RB_KEEP");
      else
        ftpb.setHfsCondDisp("RB_DELETE");
      // The check is against the saved value, so re-committing an unchanged choice shows no
      // message. For example, saved RB_KEEP with MVS RB_KEEP stays silent.
      if (!ftpb.getSavedCondDisp().equals(ftpb.getMvsCondDisp())) {
      ((PropertySheetManager)pman.getAggregateManager()).showPage("FTP_PS_MVS_Conditional_ReadWrite");
      // The page switches to FTP_PS_MVS_Conditional_ReadWrite before the message is displayed.
      CimUITools.displayMessage(pman, CimDefaultPlugin.getString("CONDDISP_CHANGED", null), 2, 4);   
      } 
      // Only an exactly empty volume is replaced with MIGRAT, so commit never leaves the field
      // empty. A value of blanks is kept as typed.
      if (ftpb.getMirgrateVol().equals("")) ftpb.setMirgrateVol("MIGRAT");
    } else if (commandKey.equals("CANCEL")) {
                  // The disposition is restored into the MVS field only. The HFS copy keeps
                  // whatever it holds until the HFS page cancels or commits.
                  ftpb.setMvsCondDisp(ftpb.getSavedCondDisp());
            ftpb.setAutoMount(ftpb.getSavedAutoMount());
            ftpb.setAutoTapeMount(ftpb.getSavedAutoTapeMount());
            ftpb.setBrowserToken(ftpb.getSavedBrowserToken());
            ftpb.setWrapRecord(ftpb.getSavedWrapRecord());
            ftpb.setTrailingBlanks(ftpb.getSavedTrailingBlanks());
            ftpb.setRdw(ftpb.getSavedRdw());
            ftpb.setAsaTrans(ftpb.getSavedAsaTrans());
            ftpb.setWRTapeFastIO(ftpb.getSavedWRTapeFastIO());
            ftpb.setDirectoryMode(ftpb.getSavedDirectoryMode());
            ftpb.setMirgrateVol(ftpb.getSavedMirgrateVol());
            ftpb.setAutoRecall(ftpb.getSavedAutoRecall());
    }
  }
  
}
