/*
 * Opens the umask popup from the HFS permissions page. actionPerformed uses the FtpBean's level-2
 * flag as a reentry guard. On B_UMASK it pushes the three umask combo boxes into the bean and
 * joins their values into a short umask string. It then shows a modal popup whose commit and
 * cancel events go to FTP_PS_HFS_Permissions_Popup_Handler, which reads that string back.
 * Afterwards it clears the level-2 flag and the other handler-active flags.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class FTP_PS_HFS_Permissions_Handler extends EventHandler implements ActionListener 
{

  private static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n" +
                                                                 "5694-A01  (C) Copyright IBM Corp. 2001, 2004\nAll Rights Reserved\n" +
                                                                 "US Government Users Restricted Rights -\n" +
                                                                 "Use, duplication or disclosure restricted by\n" +
                                                                 "GSA ADP Schedule Contract with the IBM Corp.\n" ;

  private static final String CLASS = "FTP_PS_HFS_Permissions_Handler";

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
  public FTP_PS_HFS_Permissions_Handler(PanelManager panelManager)
  {
    super(panelManager);    
    pman = panelManager;
    // Same type scan as the other handlers; only ftpb and pman are read in this class.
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
    // If the level-2 flag is already set, the event is dropped at once and no flags are cleared.
    // Otherwise the flag stays set until the end of this method.
    if (ftpb.isLevel2_FTP_Active()) return;
    ftpb.setLevel2_FTP_Active(true);
    Object source =  event.getSource();
    String commandKey = "";
    if (source instanceof JButton) {
      JButton button = (JButton)source;
          commandKey = button.getName();
    } else {
    commandKey = event.getActionCommand();
    }
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + commandKey,"FTP:"+CLASS,"actionPerformed");
    PanelManager pm = null;
    if (commandKey.equals("B_UMASK")) {
      // The combo boxes are applied first so that the getters below read the user's current
      // selections rather than the bean's earlier values.
      pman.applyChanges("CB_GROUP");
      pman.applyChanges("CB_OWNER");
      pman.applyChanges("CB_GENERAL");
      // The parts are joined as owner, group, general. For example, "7", "5" and "0" give "750",
      // and the popup handler splits the string back by character position.
      String shortUmask = ftpb.getUmaskOwner() + ftpb.getUmaskGroup() + ftpb.getUmaskGeneral();
      ftpb.setUMASK(shortUmask);
      // Open the umask permissions popup dialog
      try {
        // The popup is built over the same data beans as this panel, and its handler scans them
        // for the FtpBean.
        pm = new PanelManager("com.ibm.tcp.FTPServer", "FTP_PS_HFS_Permissions_Popup", pman.getDataBeans());
        FTP_PS_HFS_Permissions_Popup_Handler handler = new FTP_PS_HFS_Permissions_Popup_Handler(pm);
        pm.addCommitListener(handler);
        pm.addCancelListener(handler);  
        pm.setModalRelativeTo(pman);
        pm.setVisible(true);
      } catch(DisplayManagerException dme) {
        // If the popup cannot be built, the exception is traced and printed. The flags below are
        // still cleared.
        CimDefaultPlugin.cvTrace.traceException(dme);
        dme.printStackTrace();
      }
    }
    // Cleared for every key, including ones this method ignores, so the guard set above never
    // stays set after this method.
    ftpb.setLevel2_FTP_Active(false);
    ftpb.setFTP_PS_Main_HandlerActive(false);
    ftpb.setFTP_Clients_HandlerActive(false);
    ftpb.setFTP_Servers_HandlerActive(false);
  }
  
}
