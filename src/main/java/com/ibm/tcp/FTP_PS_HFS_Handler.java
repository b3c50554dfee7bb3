/*
 * Handles the commit and cancel buttons of the HFS property-sheet page, whose settings live in a
 * shared FtpBean. The constructor scans the panel manager's data beans and keeps each one by its
 * type. actionPerformed then reads a command key from the event. On COMMIT it copies the HFS
 * conditional-disposition choice into the MVS field, and warns the user on the access page if the
 * choice differs from the saved one. On CANCEL it restores the HFS fields from their saved copies.
 * For any key, it clears the FtpBean's handler-active flags last.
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

public class FTP_PS_HFS_Handler extends EventHandler implements ActionListener 
{

  private static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n" +
                                                                 "5694-A01  (C) Copyright IBM Corp. 2001, 2004\nAll Rights Reserved\n" +
                                                                 "US Government Users Restricted Rights -\n" +
                                                                 "Use, duplication or disclosure restricted by\n" +
                                                                 "GSA ADP Schedule Contract with the IBM Corp.\n" ;

  private static final String CLASS = "FTP_PS_HFS_Handler";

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
  public FTP_PS_HFS_Handler(PanelManager panelManager)
  {
    super(panelManager);    
    pman = panelManager;
    // Beans are matched by type, so if two beans share a type the later one wins, and a type that
    // is absent leaves its field null.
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
    Object source = event.getSource();
    String commandKey = "";
    // Buttons are identified by their component name; any other event source supplies its action
    // command instead.
    if (source instanceof JButton) {
      JButton button = (JButton)source;
          commandKey = button.getName();
    } else {
    commandKey = event.getActionCommand();
    }
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + commandKey,"FTP:"+CLASS,"actionPerformed");
    if (commandKey.equals("COMMIT")) {
      // Any value other than RB_KEEP maps to RB_DELETE, so after commit the MVS field holds only
      // one of these two.
      if (ftpb.getHfsCondDisp().equals("RB_KEEP"))
      ftpb.setMvsCondDisp("RB_KEEP");
      else
      ftpb.setMvsCondDisp("RB_DELETE");
      // Comparing with the saved disposition shows the message only when the commit changes the
      // stored choice. For example, saved RB_DELETE with HFS RB_KEEP switches to FTP_PS_HFS_Access
      // and displays CONDDISP_CHANGED.
      if (!ftpb.getSavedCondDisp().equals(ftpb.getMvsCondDisp())) {
      ((PropertySheetManager)pman.getAggregateManager()).showPage("FTP_PS_HFS_Access");
      CimUITools.displayMessage(pman, CimDefaultPlugin.getString("CONDDISP_CHANGED", null), 2, 4);
    }
    } else if (commandKey.equals("CANCEL")) {
            // Each field edited on this page is reset from its saved copy. The disposition is
            // restored into the HFS field only.
            ftpb.setUmaskGroup(ftpb.getSavedUmaskGroup());
            ftpb.setUmaskOwner(ftpb.getSavedUmaskOwner());
            ftpb.setUmaskGeneral(ftpb.getSavedUmaskGeneral());
            ftpb.setListSubDir(ftpb.getSavedListSubDir());
      ftpb.setExtMdtmEnabled(ftpb.isSavedExtMdtmEnabled());
      ftpb.setExtSizeEnabled(ftpb.isSavedExtSizeEnabled());
      ftpb.setExtRest_StreamEnabled(ftpb.isSavedExtRest_StreamEnabled());
      ftpb.setHfsCondDisp(ftpb.getSavedCondDisp());
    }
    // These flags are cleared for every key, not only COMMIT and CANCEL. This releases the level-2
    // guard that the permissions handler sets before opening its popup.
    ftpb.setLevel2_FTP_Active(false);
    ftpb.setFTP_PS_Main_HandlerActive(false);
    ftpb.setFTP_Clients_HandlerActive(false);
    ftpb.setFTP_Servers_HandlerActive(false);
  }
  
}
