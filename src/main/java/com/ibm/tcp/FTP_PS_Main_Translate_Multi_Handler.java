/*
 * Validates and reverts the multibyte translation settings in the FtpBean. On COMMIT it requires
 * the net and host table names to be both set or both empty. It also requires that multibyte
 * encoding is not chosen when both are empty. A failed check switches to the Iconv page and throws
 * IllegalUserDataException with the name of the component concerned. On CANCEL it copies every
 * multibyte field back from its saved value. Neither path touches the handler-active flags.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class FTP_PS_Main_Translate_Multi_Handler extends EventHandler implements ActionListener 
{

  private static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n" +
                                                                 "5694-A01  (C) Copyright IBM Corp. 2001, 2004\nAll Rights Reserved\n" +
                                                                 "US Government Users Restricted Rights -\n" +
                                                                 "Use, duplication or disclosure restricted by\n" +
                                                                 "GSA ADP Schedule Contract with the IBM Corp.\n" ;

  private static final String CLASS = "FTP_PS_Main_Translate_Multis_Handler";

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
  public FTP_PS_Main_Translate_Multi_Handler(PanelManager panelManager)
  {
    super(panelManager);    
    pman = panelManager;
    // Scans the beans by type; only ftpb and pman are used below.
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
    // The trace names the class through CLASS, so the trace text shows whatever that constant
    // holds.
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + commandKey,"FTP:"+CLASS,"actionPerformed");
    if (commandKey.equals("COMMIT")) {
      // There are four cases. Net and host both set passes. Net set with host empty fails on
      // TF_HOST_TABLE. Net empty with host set fails on TF_NET_TABLE. Both empty passes unless
      // encoding is RB_MULTI.
      if (!ftpb.getMultiDataNet().equals("")) {
        if (ftpb.getMultiDataHost().equals("")) {
            // The Iconv page is shown before the throw so that the named field is on screen when
            // the error is reported.
            IllegalUserDataException iude = new IllegalUserDataException(CimDefaultPlugin.getString("PRE_REFRESH_VERIFY_MESSAGE", null));
          ((PropertySheetManager)pman.getAggregateManager()).showPage("FTP_PS_Main_Translate_Multi_Iconv");
          // Points at the empty host field, which the user must fill to match the net table.
          iude.setComponentName("TF_HOST_TABLE");
          throw iude;
        }
      } else { 
        // Both tables are compared with the empty string exactly, so a table name made of blanks
        // counts as set.
        if (!ftpb.getMultiDataHost().equals("")) {
            IllegalUserDataException iude = new IllegalUserDataException(CimDefaultPlugin.getString("PRE_REFRESH_VERIFY_MESSAGE", null));
          ((PropertySheetManager)pman.getAggregateManager()).showPage("FTP_PS_Main_Translate_Multi_Iconv");
          // Points at the empty net field, since only the host table was given.
          iude.setComponentName("TF_NET_TABLE");
          throw iude;
        }
          // With both tables empty, only single-byte encoding is accepted. RB_MULTI fails, with
          // the error pointing at the RB_SINGLE choice.
          if (ftpb.getEncoding().equals("RB_MULTI")) {
            IllegalUserDataException iude = new IllegalUserDataException(CimDefaultPlugin.getString("MULTI_NOT_ALLOWED", null));
          ((PropertySheetManager)pman.getAggregateManager()).showPage("FTP_PS_Main_Translate_Multi_Iconv");
          iude.setComponentName("RB_SINGLE");
          throw iude;
        }
      }
    } else if (commandKey.equals("CANCEL")) {
      // Cancel restores both table names, the encoding and each per-code-set enable flag from
      // their saved copies. The order does not matter, because each setter writes its own field.
      ftpb.setMultiDataNet(ftpb.getSavedMultiDataNet());
      ftpb.setMultiDataHost(ftpb.getSavedMultiDataHost());   
      ftpb.setEncoding(ftpb.getSavedEncoding());    
      ftpb.setBig5Enabled(ftpb.isSavedBig5Enabled());
      ftpb.setEucKanjiEnabled(ftpb.isSavedEucKanjiEnabled());
      ftpb.setHangeulEnabled(ftpb.isSavedHangeulEnabled());
      ftpb.setJis78KjEnabled(ftpb.isSavedJis78KjEnabled());
      ftpb.setJis83KjEnabled(ftpb.isSavedJis83KjEnabled());
      ftpb.setKsc5601Enabled(ftpb.isSavedKsc5601Enabled());
      ftpb.setSChineseEnabled(ftpb.isSavedSChineseEnabled());
      ftpb.setSJisKanjiEnabled(ftpb.isSavedSJisKanjiEnabled());
      ftpb.setTChineseEnabled(ftpb.isSavedTChineseEnabled());
    }
  }
  
}
