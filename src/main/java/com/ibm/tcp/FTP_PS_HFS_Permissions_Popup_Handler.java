/*
 * Handles commit and cancel on the umask popup. On COMMIT it splits the FtpBean's umask string
 * into owner, group and general digits and remaps some digit values. It stores the three digits
 * back in the bean and refreshes the matching combo boxes through the owner manager. CANCEL has an
 * empty branch, so the bean's umask fields keep whatever they held.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class FTP_PS_HFS_Permissions_Popup_Handler extends EventHandler implements ActionListener 
{

  private static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n" +
                                                                 "5694-A01  (C) Copyright IBM Corp. 2001, 2004\nAll Rights Reserved\n" +
                                                                 "US Government Users Restricted Rights -\n" +
                                                                 "Use, duplication or disclosure restricted by\n" +
                                                                 "GSA ADP Schedule Contract with the IBM Corp.\n" ;

  private static final String CLASS = "FTP_PS_HFS_Permissions_Popup_Handler";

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
  public FTP_PS_HFS_Permissions_Popup_Handler(PanelManager panelManager)
  {
    super(panelManager);    
    pman = panelManager;
    // Scans the beans passed in when the popup was created. ftpb must be found here, or
    // actionPerformed cannot read the umask.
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
    if (source instanceof JButton) {
      JButton button = (JButton)source;
          commandKey = button.getName();
    } else {
    commandKey = event.getActionCommand();
    }
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + commandKey,"FTP:"+CLASS,"actionPerformed");
    PanelManager pm = null;
    if (commandKey.equals("COMMIT")) {
      // The string needs at least three characters, one per part, as the permissions handler
      // builds it; otherwise substring throws.
      String myUmask = ftpb.getUMASK();
      String owner = myUmask.substring(0,1);
      // Digits 1, 3 and 5 drop to 0, 2 and 4, and 6 becomes 7. Any other character passes through
      // unchanged. For example, "631" gives owner 7, group 2 and general 0.
      if (owner.equals("1")) owner = "0";
      else if (owner.equals("3")) owner = "2";
      else if (owner.equals("5")) owner = "4";
      else if (owner.equals("6")) owner = "7";
      // The second character gets the same remapping as the owner digit.
      String group = myUmask.substring(1,2);
      if (group.equals("1")) group = "0";
      else if (group.equals("3")) group = "2";
      else if (group.equals("5")) group = "4";
      else if (group.equals("6")) group = "7";
      // The third character gets the same remapping.
      String general = myUmask.substring(2,3);
      if (general.equals("1")) general = "0";
      else if (general.equals("3")) general = "2";
      else if (general.equals("5")) general = "4";
      else if (general.equals("6")) general = "7";
      ftpb.setUmaskOwner(owner);
      ftpb.setUmaskGroup(group);
      ftpb.setUmaskGeneral(general);
      // The CB_ combo boxes are refreshed on the owner manager, not on this popup, so they show
      // the remapped digits. The order of the three refreshes does not matter.
      PanelManager ownerpm = (PanelManager)pman.getOwnerManager();
      ownerpm.refreshComponent("CB_OWNER");
      ownerpm.refreshComponent("CB_GROUP");
      ownerpm.refreshComponent("CB_GENERAL");
    } else if (commandKey.equals("CANCEL")) {
    }
  }
  
}
