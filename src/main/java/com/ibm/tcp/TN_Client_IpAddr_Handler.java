package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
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

/**
 * Handles the TA_IPADDRS table of client addresses. Add, Edit, Remove and double click all work
 * through the shared Tn3270Bean. Each row holds an address in column 0 and a netmask in column 1,
 * and an empty netmask means a single address.
 */
public class TN_Client_IpAddr_Handler extends EventHandler  implements  ActionListener, DoubleClickListener
{

        private static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n" +
              "5694-A01  (C) Copyright Example Vendor 2001, 2004\n" +
              "All Rights Reserved\n" +
              "US Government Users Restricted Rights -\n" +
              "Use, duplication or disclosure restricted by\n" +
              "GSA ADP Schedule Contract with Example Vendor.\n";

  private static final boolean          DEBUG            = false;
  // Basic attributes of a panel
  private PanelManager              pman;


  // Databeans in this panel - use local variable names to indentify intended bean
  private NavigationBean            nb;
  private ConfigDataBean            cdb;
  private BasicSettingsBean         bsb;
  private NetworkConnectionsBean    ncb;
  private ServersBean               sb;
  private Tn3270Bean                tnb;

  //   Constructor
  public TN_Client_IpAddr_Handler(PanelManager pman)
  {
    super(pman);

    this.pman = pman;   // save PanelManager reference

    // get the definitions (DataBeans) from the panel that has the handler
    DataBean[] databeans = pman.getDataBeans();
    if (databeans == null) return;

    // Beans are picked by type. Types not listed are ignored, and if one type appears twice the
    // later bean wins. If getDataBeans returns null, every bean field stays null, including tnb,
    // which every event uses.
    for (int i=0; i<databeans.length; i++)
    {
      DataBean  db = databeans[i];
      if (db instanceof NavigationBean) nb = (NavigationBean) db;
      else
      if (db instanceof ConfigDataBean) cdb = (ConfigDataBean) db;
      else
      if (db instanceof BasicSettingsBean) bsb = (BasicSettingsBean)db;
      else
      if (db instanceof NetworkConnectionsBean) ncb = (NetworkConnectionsBean)db;
      else
      if (db instanceof ServersBean) sb = (ServersBean)db;
      else
      if (db instanceof Tn3270Bean) tnb = (Tn3270Bean)db;
    }

  }    // End of constructor


  /*
   *  Handler for action events from buttons, comboboxes, anything with addActionListener
   */
  public void actionPerformed(ActionEvent e)
     {
       // The active flag lives in the Tn3270Bean, so any handler built over the same bean sees it.
       // While one handler has a popup open, events reaching another are dropped. Every path below
       // must clear it before returning.
       if (tnb.isTN_ClientIDs_Active())
          return;  // prevent reentrancy

       tnb.setTN_ClientIDs_Active(true);

       Object obj  = e.getSource();
       String oper = "";
       // For buttons the component name (B_ADD, B_EDIT, B_REMOVE) picks the operation, and other
       // sources use the action command. A name matching none of them only traces and clears the
       // flag.
       if (obj instanceof JButton)
           {
            oper = ((JButton)obj).getName();    // button-specific data
           }
           else
           {
            oper = e.getActionCommand();        // most ActionEvent's
           }
       String traceMsg = "buttonpress " + oper;
       CimDefaultPlugin.cvTrace.diagnostic(traceMsg,"TN3270:TN_Client_IpAddr_Handler","actionPerformed");

       Object            popupData = null;

       if (oper.equals("B_ADD"))
       {
          // Index -1 marks a new entry, as opposed to the row index that doEditEntry stores for an
          // edit.
          tnb.setClientGroupIndex(-1);

          // Initialize values on popup dialog (new entry, so erase previous contents)
          tnb.setIpAddrTypePopup("RB_IPADDR");      // set default of single address radiobutton
          // Fields are blanked so values loaded by an earlier edit do not show up in a new entry.
          tnb.setIpAddrPopup("");                    // make sure ip address is empty
          tnb.setSubnetValue("");                    // set address part of subnet value
          tnb.setSubnetMask("");                     // set netmask part of subnet value

          // open the popup window
         try
          {
              // Now present the popup as a modal dialog
              PanelManager pm = new PanelManager( "com.ibm.tcp.TN3270", "TN_IpAddr_Popup", pman.getDataBeans());

              // The popup is built over this panel's own beans, so what it commits lands in the
              // same Tn3270Bean table.
              TN_IpAddr_Popup_Handler tpopuph = new TN_IpAddr_Popup_Handler(pm);

              pm.addCommitListener(tpopuph);
              pm.addCancelListener(tpopuph);

              // Because the popup is modal, setVisible(true) returns only after it closes, so the
              // active flag stays set for the popup's whole life.
              pm.setModalRelativeTo(pman);
              pm.setVisible("B_SHOW", false);       // hide the B_SHOW button
              pm.activatePanel();
              pm.setVisible(true);
          }
          catch (DisplayManagerException ex)
          {
              CimDefaultPlugin.cvTrace.traceException(ex);    // log exception
              ex.printStackTrace();
          }
       }
       else
       if (oper.equals("B_EDIT"))
       {
            // It is possible that some of the items in the table have not been committed
            // to the control data. Commit all data first.
            try
            {
                // Copies pending edits from the table control into the bean, so the selection and
                // cells read next match the screen. If the data is rejected, handleDataException
                // reports it and processing continues with the bean's current values.
                pman.applyChanges("TA_IPADDRS");            // Place entries onto list
            }
            catch (IllegalUserDataException ex)
            {
               pman.handleDataException(ex);
            }
         // The selection holds row indices as strings. Only the first is used, and nothing is
         // edited when no row is selected.
         if (tnb.getIpAddrsSelection() != null && tnb.getIpAddrsSelection().length > 0)
             doEditEntry( Integer.parseInt(tnb.getIpAddrsSelection()[0]) );    // make a modal popup window for editing entry
       }
       else
       if (oper.equals("B_REMOVE"))
       {
            // It is possible that some of the items in the table have not been committed
            // to the control data. Commit all data first.
            try
            {
                pman.applyChanges("TA_IPADDRS");            // Place entries onto list
            }
            catch (IllegalUserDataException ex)
            {
               pman.handleDataException(ex);
            }
           CimTable cellData = tnb.getIpAddrsTable();

           if (tnb.getIpAddrsSelection() == null || tnb.getIpAddrsSelection().length == 0)
           {
            tnb.setTN_ClientIDs_Active(false);                                 // allow reentrancy
            return;   // no entry to remove
           }
           int selected      = Integer.parseInt(tnb.getIpAddrsSelection()[0]);    // assume only one selected
           // Read before deleteRow so the trace can still name the removed address and mask.
           String ipaddr     = (String)cellData.getCell(0,selected);
           String netmask    = (String)cellData.getCell(1,selected);
           traceMsg = "removing entry, index= "+selected +", "+ ipaddr + " " + netmask;
           CimDefaultPlugin.cvTrace.diagnostic(traceMsg,"TN3270:TN_Client_IpAddr_Handler","actionPerformed");

/*
          1.Remove the selected entry from the table */
           cellData.deleteRow(selected);

// Remove or set select to next line
           if (cellData.getSize() == 0) tnb.setIpAddrsSelection(new String[0]);
           else
           if (selected == cellData.getSize())
           {
            // Removing the last row leaves the old index one past the end, so selection moves up
            // one. For example, with 3 rows and row 2 removed, 2 rows remain and row 1 is
            // selected. Otherwise the same index now names the following row and is kept, and an
            // empty table gets an empty selection.
            String sindex = ""+(selected-1);
            tnb.setIpAddrsSelection(new String[] {sindex});
           }
           pman.activatePanel();   // refresh table after update
       }
       tnb.setTN_ClientIDs_Active(false);

   }    // end of ActionPerformed method

/*
 *  Handler for double clicks on entries in a table
 */
public void itemDoubleClicked( DoubleClickEvent e)
   {
          if(tnb.isTN_ClientIDs_Active()) return;  // PREVENT reentrancy

          tnb.setTN_ClientIDs_Active(true);

            // It is possible that some of the items in the table have not been committed
            // to the control data. Commit all data first.
            try
            {
                pman.applyChanges("TA_IPADDRS");            // Place entries onto list
            }
            catch (IllegalUserDataException ex)
            {
               pman.handleDataException(ex);
            }

          // The item name carries the row index as a string.
          ItemDescriptor id    = (ItemDescriptor) e.getItem();    // entry was doubleclicked
          if (id == null)
          {
           tnb.setTN_ClientIDs_Active(false);                                 // allow reentrancy
           return;   // no entry to edit
          }
int selected          = Integer.parseInt(id.getName());
           String traceMsg = "doubleclick, index "+selected;
           CimDefaultPlugin.cvTrace.diagnostic(traceMsg,"TN3270:TN_Client_IpAddr_Handler","itemDoubleClicked");

       doEditEntry(selected);
       tnb.setTN_ClientIDs_Active(false);

}    // end of itemDoubleClicked
/**
 * Loads row selected into the popup fields and opens the popup modally. setClientGroupIndex
 * records which row the popup works on. The caller owns the active flag and clears it after this
 * returns.
 */
private void doEditEntry(int selected)
  {
       tnb.setClientGroupIndex(selected);

          CimTable cellData = tnb.getIpAddrsTable();

       // Unload current entry into local variables
          String ipaddr     = (String)cellData.getCell(0,selected);
          String netmask    = (String)cellData.getCell(1,selected);
          // An empty netmask selects the single address radio button. Any other value selects
          // subnet, and the address and mask go into the subnet fields with the single address
          // field blanked.
          if (netmask.equals(""))       // radiobutton selection depends on omitted netmask
          {
           tnb.setIpAddrTypePopup("RB_IPADDR");      // set default of single address radiobutton
           tnb.setIpAddrPopup(ipaddr);               // set single ip address value
           tnb.setSubnetValue("");                    // set address part of subnet value
           tnb.setSubnetMask("");                     // set netmask part of subnet value

          }
          else
          {
           tnb.setIpAddrTypePopup("RB_IPSUBNET");    // set subnet radiobutton
           tnb.setIpAddrPopup("");                    // set single ip address value
           tnb.setSubnetValue(ipaddr);               // set address part of subnet value
           tnb.setSubnetMask(netmask);                     // set netmask part of subnet value
          }

String traceMsg = "editing IpAddrsTable entry: index="+selected+", "+ipaddr + " " + netmask;
CimDefaultPlugin.cvTrace.diagnostic(traceMsg,"TN3270:TN_Client_IpAddr_Handler","doEditEntry");

      // open the popup window
      try
       {
              // Now present the popup as a modal dialog
              PanelManager pm = new PanelManager( "com.ibm.tcp.TN3270", "TN_IpAddr_Popup", pman.getDataBeans());

              TN_IpAddr_Popup_Handler tpopuph = new TN_IpAddr_Popup_Handler(pm);

              pm.addCommitListener(tpopuph);
              pm.addCancelListener(tpopuph);

              pm.setVisible("B_SHOW", false);              // hide the B_SHOW button
              pm.setModalRelativeTo(pman);  // Call this one - not just setModal
              pm.activatePanel();                                             // Regenerate PanelManager's panel
              pm.setVisible(true);
          }
          catch (DisplayManagerException ex)
          {
              CimDefaultPlugin.cvTrace.traceException(ex);    // log exception
              ex.printStackTrace();
          }

  }    // end of doEditEntry


}
