package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DoubleClickEvent;
import com.ibm.as400.ui.framework.java.DoubleClickListener;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/** Action Event Class for Show Links
*/
public class TN_Show_Links_Handler extends EventHandler implements ActionListener, DoubleClickListener
{
  private final static String  cvCopyRight =
    
    "\nLicensed Materials - Property of Example Corp\n"+
    "5694-A01  (C) Copyright Example Corp. 2001, 2004\n"+
    "All Rights Reserved\n"+
    "US Government Users Restricted Rights -\n"+
    "Use, duplication or disclosure restricted by\n"+
    "GSA ADP Schedule Contract with the Example Corp.\n";

  private final static  boolean DEBUG = false;

  private PanelManager     pman;
  private NavigationBean   nb;
  private ConfigDataBean  cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  private Tn3270Bean tnb;

  /**
   * Set only by a double click and never cleared afterwards. Only the IP popup branch reads it, to
   * keep this panel open.
   */
  private boolean doubleClicked = false;

  // Constructor
  // ----------------------------------------------------------------------------
  public TN_Show_Links_Handler(PanelManager pman)
  {
    super(pman);
    this.pman = pman;

    DataBean[] db = this.pman.getDataBeans();
    if (db != null)
    {
      for (int i=0;i<db.length;i++)
      {
        if (db[i] instanceof NavigationBean) nb = (NavigationBean) db[i];
        else if (db[i] instanceof ConfigDataBean) cdb = (ConfigDataBean) db[i];
        else if (db[i] instanceof BasicSettingsBean) bsb = (BasicSettingsBean) db[i];
        else if (db[i] instanceof NetworkConnectionsBean)  ncb = (NetworkConnectionsBean) db[i];
        else if (db[i] instanceof ServersBean) sb = (ServersBean) db[i];
        else if (db[i] instanceof Tn3270Bean) tnb = (Tn3270Bean) db[i];
      }
    }
    else return;
  }

  // Process action events
  public void actionPerformed(ActionEvent e)
  {
    Object ao = e.getSource();
    String ac;
    ac = "";
    // Buttons are identified by component name; any other source by its action command.
    if (ao instanceof JButton) ac = ((JButton) ao).getName();
    else ac = e.getActionCommand();
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+ac, "TN3270:TN_Show_Links_Handler", "actionPerformed");

    if (ac.equals("COMMIT"))
    {
      try
      {
        // Pushes the panel state into tnb before the selection is read. Invalid data is reported
        // and processing still continues.
        pman.applyChanges();
      }
      catch (IllegalUserDataException ex)
      {
        pman.handleDataException(ex);
      }
      String s[] = tnb.getShowLinkNameSelection();
      // Selection entries are row indexes held as strings, and only the first is used. An empty
      // selection leaves the panel open and sets nothing.
      if (s.length > 0) doAssociateLink(Integer.parseInt(s[0]));
    }
    else if (ac.equals("CANCEL"));
  }

  // Double click action
  public void itemDoubleClicked(DoubleClickEvent e)
  {
    try
    {
      pman.applyChanges();
    }
    catch (IllegalUserDataException ex)
    {
      pman.handleDataException(ex);
    }

    ItemDescriptor selectedItem = (ItemDescriptor) e.getItem();
    if (selectedItem == null) return;
    // The item name is the row index in the show links table and must be numeric.
    int index = Integer.parseInt(selectedItem.getName());
    String mesg = "doubleclick, index "+index;
    CimDefaultPlugin.cvTrace.diagnostic(mesg, "TN3270:TN_Show_Links_Handler", "itemDoubleClicked");
    doubleClicked = true;
    doAssociateLink(index);
  }

  private void doAssociateLink(int index)
  {
    // index of the selected row
    tnb.setLuIndex(index);
    // Row layout comes from the activator: column 0 is the group name and column 1 the address.
    CimTable links = tnb.getShowLinksTable();
    // get the group name and associated address
    String groupName = (String) links.getCell(0,index);
    String address = (String) links.getCell(1,index);

    // trace that associating link has been selected
    String mesg = "associating link index"+index+", "+groupName+"  "+address;
    CimDefaultPlugin.cvTrace.diagnostic(mesg, "TN3270:TN_Show_Links_Handler", "doAssociateLink");

    // hand the selected link back to the owning panel
    PanelManager pm = (PanelManager) pman.getOwnerManager();
    // The owning panel's name decides which field receives the value. An unmatched name sets
    // nothing, but the owner is still activated and this panel still closed.
    String omName = pm.getName();
    if (omName.equalsIgnoreCase("TN_Port_Information"))
    {
      // set the link association
      tnb.setLinkAssociation(groupName);
      pm.refreshComponent("TF_LINK_ASSOCIATION");
    }

    // source of link has been from TN_Port_Copy panel
    if (omName.equalsIgnoreCase("TN_Port_Copy"))
    {
      // set linkname name to destination port
      tnb.setNewLinkAssocation(groupName);
      pm.refreshComponent("TF_TARGET_LINK");
    }
    // source of link list has been from TN_IpAddr_Popup
    else if (omName.equalsIgnoreCase("TN_IpAddr_Popup"))
    {
      // get info on what has changed
      try
      {
        // Copies the popup's radio buttons into tnb so that getIpAddrTypePopup reflects the user's
        // current choice.
        pm.applyChanges("RB_IPADDR");
        pm.applyChanges("RB_IPSUBNET");
        pm.applyChanges("BG_IPADDR_TYPE");
      }
      catch (IllegalUserDataException ex)
      {
        pman.handleDataException(ex);
      }

      // if ipaddr has been selected then set IP address
      if (tnb.getIpAddrTypePopup().equals("RB_IPADDR"))
      {
        // Only the address choice takes the value; the subnet choice leaves the field as it was.
        tnb.setIpAddrPopup(address);
        pm.refreshComponent("TF_IPADDR");
      }
      // otherwise nothing is set; on a double click return without closing the panel
      else if (doubleClicked) return;
    }
    else if (omName.equalsIgnoreCase("TN_Linkname_Popup"))
    {
      // set the link name
      tnb.setLinknamePopup(groupName);
      pm.refreshComponent("TF_LINKNAME");
    }
    // source of link list has been from TN_Dest_Linkname
    else if (omName.equalsIgnoreCase("TN_Dest_Linkname"))
    {
      tnb.setLinkname(groupName);
      pm.refreshComponent("TF_LINK");
    }
    // source of ipaddress list has been from TN_Dest_IpAddr
    else if (omName.equalsIgnoreCase("TN_Dest_IpAddr"))
    {
      tnb.setDestIpAddr(address);
      pm.refreshComponent("TF_IPADDR");
    }

    // Focus returns to the owner before this panel is disposed.
    pm.activatePanel();
    pman.dispose();
  }
}
