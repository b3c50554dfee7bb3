/*
 * Handles button presses and list double-clicks on the ATM PVC link panel, using the same
 * NetworkConnectionsBean as the activator. Add and edit open the P_NEIGHBOR dialog over the shared
 * data beans. Remove deletes the selected neighbor from both the table and the temporary neighbor
 * vector. OK validates the link fields, writes them into a new or existing Link and closes the
 * panel. A Level3 flag in the bean blocks re-entrant events, and each path past that check clears
 * the Main, Level2 and Level3 flags when it ends normally. Validation failures show a message,
 * focus the offending field and leave the panel open.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.DoubleClickEvent;
import com.ibm.as400.ui.framework.java.DoubleClickListener;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;

/**
 * The PATMPVCHandler class implements ActionListener and DoubleClickListener.
 * This is the event and double click handler for P_ATM_PVC
 */
public class PATMPVCHandler
  extends EventHandler
  implements ActionListener, DoubleClickListener
{
    private static final String cvCopyRight =
        "\nLicensed Materials - Property of IBM\n" +
        "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -\n" +
        "Use, duplication or disclosure restricted by\n" +
        "GSA ADP Schedule Contract with the IBM Corp.\n";

    private static final boolean DEBUG = false;

    /**
     * Panel served by this handler; validation errors, focus and dispose act on it, and its data
     * beans are passed to the neighbor dialog.
     */
    private PanelManager pman;
    private NavigationBean nb;
    private ConfigDataBean cdb;
    private BasicSettingsBean bsb;
    /**
     * Shared state: temporary links, neighbors and devices, current indexes and selections, the
     * neighbors table and the re-entrancy flags.
     */
    private NetworkConnectionsBean  ncb;
    private ServersBean sb;


    /**
     * Creates a new PATMPVCHandler for the panal pman.
     * @param pman panal to listen to
    **/
    public PATMPVCHandler (PanelManager pman)
      {
        super (pman);
        this.pman = pman;

        // Data Beans
        DataBean [] db = this.pman.getDataBeans();
        // Same type scan as the activator: a later bean of a type replaces an earlier one, and a
        // type that is absent leaves its field null.
        if (db != null)
          {
            for (int i = 0; i < db.length; i++)
              {
                DataBean bean = db [i];
                if (bean instanceof NavigationBean)
                  {
                    nb = (NavigationBean) bean;
                  }
                else if (bean instanceof ConfigDataBean)
                  {
                    cdb = (ConfigDataBean) bean;
                  }
                else if (bean instanceof BasicSettingsBean)
                  {
                    bsb = (BasicSettingsBean) bean;
                  }
                else if (bean instanceof NetworkConnectionsBean)
                  {
                    ncb = (NetworkConnectionsBean) bean;
                  }
                else if (bean instanceof ServersBean)
                  {
                    sb = (ServersBean) bean;
                  }
              }
          }
      }

    /**
     * This method gets invoked when one of the buttions on the panel it is listening to
     * are pressed.
     * It is responsieble determining which button was pressed and acting accordingly.
    **/
    public void actionPerformed (ActionEvent e)
    {
        // Level3 protection
        if (ncb.isLevel3_NetworkConnections_Active())
        {
            // Another network-connection event is still being handled, so this press is dropped
            // without touching the flags.
            return;
        }
        // The flag is set before any work so that nested events hit the check above until the
        // flags are cleared at the end.
        ncb.setLevel3_NetworkConnections_Active (true);

        // The cast requires the event source to be a JButton; its name selects the branch below
        // and is compared without regard to case.
        JButton button = (JButton)e.getSource();
        String name = button.getName();

        if (CimExtendedTrace.cvTrcLvl)
          {
               // set debug level to diagnostic to see this trace event
               CimDefaultPlugin.cvTrace.diagnostic
                        (("buttonpress " + name), "TCPIP:PATMPVCHandler", "actionPerformed");
          }

        // Clearing this flag stops the activator from reloading the link fields when this panel is
        // activated again after the neighbor dialog closes.
        nb.setFromDevicePage (false);
        ncb.setPreviousPanel ("PVC"); // signal if we go to P_NEIGHBOR, so it knows where to come back to

        // These values are read before branching. links and linkIndex locate the link being
        // edited, with -1 meaning add, and neighbors is the working list kept in step with the
        // table rows.
        Vector links = ncb.getTempLinks();
        int linkIndex = ncb.getLinkIndex();
        Vector neighbors = ncb.getTempNeighbors();

        if (name.equalsIgnoreCase("B_ADD"))
          {
            PanelManager mgr = null;

            try
              {
                  // The dialog receives this panel's data beans, so it works on the same
                  // NetworkConnectionsBean, neighbor index and previous-panel value.
                  mgr  = new PanelManager ("com.ibm.tcp.TCPIP","P_NEIGHBOR",pman.getDataBeans());
              }
            catch (DisplayManagerException ex)
              {
                  if (CimExtendedTrace.cvTrcLvl)
                    {
                        CimDefaultPlugin.cvTrace.traceException (ex);
                    }
                  ex.printStackTrace();
              }

            mgr.setModalRelativeTo(pman);
            mgr.setExitOnClose(false);  // so it can come back
            mgr.activatePanel();
            mgr.setVisible(true);
          }
        else if (name.equalsIgnoreCase("B_EDIT"))
          {
             // apply the pending changes of the neighbors list
             try
               {
                 // Applies the list's pending state to the bean so the selection read next is
                 // current; rejected input shows the error, clears the flags and ends the press.
                 pman.applyChanges("LS_NEIGHBORS");
               }
             catch(IllegalUserDataException ex)
               {
                 // handle the exception
                 pman.handleDataException(ex);
                 ncb.setMain_NetworkConnections_Active(false);
                 ncb.setLevel2_NetworkConnections_Active(false);
                 ncb.setLevel3_NetworkConnections_Active(false);
                 // return to the same panel
                 return;
               }

            String [] neighborssels = ncb.getNeighborsSelection();
            // Exactly one row must be selected. Each selection entry is the row index as a string;
            // for example, {"2"} edits the third neighbor.
            if (neighborssels.length == 1)
            {
                int n_index = Integer.parseInt(neighborssels[0]);
                doEditNeighbor(n_index);
            }
            else
            {
                // Zero or several selected rows report SELECTNEIGH and leave the panel open.
                ncb.setMain_NetworkConnections_Active(false);
                ncb.setLevel2_NetworkConnections_Active(false);
                ncb.setLevel3_NetworkConnections_Active(false);
                pman.handleDataException (new IllegalUserDataException (CimDefaultPlugin.getString("SELECTNEIGH", null)));
            }
          }

        else if (name.equalsIgnoreCase("B_REMOVE"))
          {
             // apply the pending changes of the neighbors list
             try
               {
                 pman.applyChanges("LS_NEIGHBORS");
               }
             catch(IllegalUserDataException ex)
               {
                 // handle the exception
                 pman.handleDataException(ex);
                 ncb.setMain_NetworkConnections_Active(false);
                 ncb.setLevel2_NetworkConnections_Active(false);
                 ncb.setLevel3_NetworkConnections_Active(false);
                 // return to the same panel
                 return;
               }

            CimDbTable ntab = ncb.getNeighborsTable();
            String [] neighborssels = ncb.getNeighborsSelection();
            int neighborselslen = neighborssels.length;

            if (neighborselslen == 1)
              {
                 // The selection holds the row index as text. The table and the neighbor vector
                 // share the same order, so index i removes the same neighbor from both.
                 int i = Integer.parseInt(neighborssels[0]);
                 String [] neighbor = ntab.getStringRow(i);

                 String out = "removing neighbor "+i+", "+neighbor[0];
                 if (CimExtendedTrace.cvTrcLvl)
                   {
                       CimDefaultPlugin.cvTrace.diagnostic(out, "TCPIP:PATMPVCHandler", "actionPerformed");
                   }

                 ntab.deleteRow(i);
                 neighbors.removeElementAt(i);

                 // Adjusts the selection after the delete. An emptied table has no selection.
                 // Removing the last row moves the selection up one: with three rows, removing
                 // index 2 leaves size 2, so "1" is selected. Otherwise the index stays and now
                 // points at the row that moved up.
                 if (ntab.getSize() == 0)
                   {
                     ncb.setNeighborsSelection(new String[0]);
                   }
                 else if (i == ntab.getSize())
                   {
                     String [] s = {""+(i - 1)};
                     ncb.setNeighborsSelection(s);
                   }

                 pman.activatePanel();
                 pman.activatePanel();

              }
            else
              {
                 ncb.setMain_NetworkConnections_Active(false);
                 ncb.setLevel2_NetworkConnections_Active(false);
                 ncb.setLevel3_NetworkConnections_Active(false);
                 pman.handleDataException (new IllegalUserDataException (CimDefaultPlugin.getString("SELECTNEIGH", null)));
              }
          }
        else if (name.equalsIgnoreCase("B_OK"))
          {
            // apply the pending changes of the panel
            try
              {
                // All panel fields are applied to the bean before any of them is validated.
                pman.applyChanges();
              }
            catch(IllegalUserDataException ex)
              {
                // handle the exception
                pman.handleDataException(ex);
                ncb.setMain_NetworkConnections_Active(false);
                ncb.setLevel2_NetworkConnections_Active(false);
                ncb.setLevel3_NetworkConnections_Active(false);
                // return to the same panel
                return;
              }

            String mask = ncb.getLinkSubnetMask();
            if (mask.equals(""))
              {
                 String ipaddr = ncb.getLinkIPAddr();
                 // Only the first dot-separated token is read and parsed as an integer.
                 StringTokenizer st = new StringTokenizer (ipaddr, ".");
                 String octet1 = (String)st.nextElement();
                 int oct = Integer.parseInt(octet1);
                 if (oct < 128)
                   {
                     mask = "255.0.0.0";
                   }
                 else if (oct < 192)
                   {
                     mask = "255.255.0.0";
                   }
                 else
                   {
                     mask = "255.255.255.0";
                   }
                 ncb.setLinkSubnetMask(mask);
              }
            // get the info from the temp panel and do some validation
            // get the parameters from the panel
            String linkname = ncb.getLinkName();

            // check the linkname
            if (linkname.length() < 1 || linkname.length() > 16)
              {
                // Link names must be 1 to 16 characters long.
                pman.handleDataException (new IllegalUserDataException (CimDefaultPlugin.getString(
                    "INPUT_MAX_LENGTH_16",null)));

                // get the component and set the focus on the field
                Component c = pman.getComponent("TF_LINKNAME");
                c.requestFocus();
                ncb.setMain_NetworkConnections_Active(false);
                ncb.setLevel2_NetworkConnections_Active(false);
                ncb.setLevel3_NetworkConnections_Active(false);
                // return to the same panel
                return;

              }

            // In the checks below, link names and PVC names match without regard to case, while IP
            // addresses must match exactly.
            String ipaddr = ncb.getLinkIPAddr();
            String pvcname = ncb.getPVCName();

            // First pass: links on every other device. The device at deviceindex is skipped here;
            // the next loop checks the temporary links vector instead.
            Vector devices = ncb.getTempDevices();
            int deviceindex = ncb.getDeviceIndex();

            // check to see if this linkname or address already exists in any other link
            for (int i = 0; i < devices.size(); i++)
              {
                if (i != deviceindex)
                  {
                     Device device = (Device)devices.elementAt(i);
                     Vector dlinks = device.getLinks();
                     for (int j = 0; j < dlinks.size(); j++)
                       {
                         Link link = (Link)dlinks.elementAt(j);
                         // Within each link the name is tested before the address, so a link that
                         // matches both reports the name error.
                         if (linkname.equalsIgnoreCase(link.getLinkName()))
                           {
                             pman.handleDataException (new IllegalUserDataException (CimDefaultPlugin.getString("LINKNAME_1",null)));

                             // get the component and set the focus on the field
                             Component c = pman.getComponent("TF_LINKNAME");
                             c.requestFocus();
                             ncb.setMain_NetworkConnections_Active(false);
                             ncb.setLevel2_NetworkConnections_Active(false);
                             ncb.setLevel3_NetworkConnections_Active(false);

                             // return to the same panel
                             return;
                         }
                         else if (ipaddr.equals(link.getIPAddress()))
                           {
                              pman.handleDataException (new IllegalUserDataException (CimDefaultPlugin.getString("LINKADDR_1",null)));

                              // get the component and set the focus on the field
                              Component c = pman.getComponent("TF_IPADDR");
                              c.requestFocus();
                              ncb.setMain_NetworkConnections_Active(false);
                              ncb.setLevel2_NetworkConnections_Active(false);
                              ncb.setLevel3_NetworkConnections_Active(false);

                              // return to the same panel
                              return;
                         }
                       }
                  }
              }

            // check to see if this linkname or address already exists in any other link
            for (int i = 0; i < links.size(); i++)
              {
                // Second pass, over the temporary links, skipping the one being edited; an add
                // uses -1, so every link is compared.
                if (i != linkIndex)
                  {
                     Link link = (Link)links.elementAt(i);
                     if (linkname.equalsIgnoreCase(link.getLinkName()))
                       {
                             pman.handleDataException (new IllegalUserDataException (CimDefaultPlugin.getString("LINKNAME_1",null)));

                             // get the component and set the focus on the field
                             Component c = pman.getComponent("TF_LINKNAME");
                             c.requestFocus();
                             ncb.setMain_NetworkConnections_Active(false);
                             ncb.setLevel2_NetworkConnections_Active(false);
                             ncb.setLevel3_NetworkConnections_Active(false);

                             // return to the same panel
                             return;
                     }
                     else if (ipaddr.equals(link.getIPAddress()))
                       {
                        pman.handleDataException (new IllegalUserDataException (CimDefaultPlugin.getString("LINKADDR_1",null)));

                        // get the component and set the focus on the field
                        Component c = pman.getComponent("TF_IPADDR");
                        c.requestFocus();
                        ncb.setMain_NetworkConnections_Active(false);
                        ncb.setLevel2_NetworkConnections_Active(false);
                        ncb.setLevel3_NetworkConnections_Active(false);

                        // return to the same panel
                        return;
                       }
                  }
              }

               	// check PVC Name against exisiting PVC Names
		for (int i = 0; i < devices.size(); i++)
		{
		    	// skip the device being changed
			if (i == deviceindex) continue;

			Device startd = (Device) devices.elementAt (i);

		    	// PVC names are compared only against links of other devices whose type is exactly
		    	// ATM.
		    	if (startd.getDeviceType().equals ("ATM"))
			{
				Vector clientlinks = startd.getLinks();
				for (int j = 0; j < clientlinks.size(); j++)
				{
					Link link = (Link) clientlinks.elementAt (j);

					if (pvcname.equalsIgnoreCase (link.getPVCName()))
					{
                                          pman.handleDataException (new IllegalUserDataException (CimDefaultPlugin.getString ("PVCNAME_1", null)));

                                          // get the component and set the focus on the field
                                          Component c = pman.getComponent("TF_PVCNAME");
                                          c.requestFocus();
                                          ncb.setMain_NetworkConnections_Active(false);
                                          ncb.setLevel2_NetworkConnections_Active(false);
                                          ncb.setLevel3_NetworkConnections_Active(false);

                                          // return to the same panel
                                          return;
                                        }
					}
			}
		}

        // check to see if this pvc name already exists in any other link
        for (int i = 0; i < links.size(); i++)
          {
              // The PVC name is then compared with the other temporary links, with the same skip
              // of linkIndex as above.
              if (i != linkIndex)
                {
                   Link link = (Link)links.elementAt(i);
                   if (pvcname.equalsIgnoreCase(link.getPVCName()))
                     {
                       pman.handleDataException (new IllegalUserDataException (CimDefaultPlugin.getString("PVCNAME_1",null)));

                       // get the component and set the focus on the field
                       Component c = pman.getComponent("TF_PVCNAME");
                       c.requestFocus();
                       ncb.setMain_NetworkConnections_Active(false);
                       ncb.setLevel2_NetworkConnections_Active(false);
                       ncb.setLevel3_NetworkConnections_Active(false);

                       // return to the same panel
                       return;
                    }
                }
          }

            // Warn about an incomplete OSPF configuration
            CimMessage msg=null;
            // For OSPF routing, each neighbor with an empty designated router adds one
            // LINK_NEIGHBORS line naming this link and the neighbor's address; other routing
            // values skip this check.
            String rtg = ncb.getRouting();
            int num = 0;
            String info = "";

            // Determine if this message needs to be displayed
            if (rtg.equals("RB_OSPF"))   // Only required for OSPF
            {
                // Determine number of empty DR fields
                for (int i = 0; i < neighbors.size(); i++)
                {
                        Neighbor embr;

                            embr = (Neighbor) neighbors.elementAt(i);
                            if (embr.getDesignatedRouter().equals(""))
                            {
                                String [] ins =  { ncb.getLinkName(), embr.getNeighborAddr() };
                                String nstr = CimDefaultPlugin.getString("LINK_NEIGHBORS", ins);
                                // For example, three neighbors where two have empty routers give
                                // num 2, with info holding two lines.
                                info += nstr;
                                num++;
                            }
                }
            }

            // Get the ACY00004 info message
            if (num > 0)
            {
                String [] ins = { info };
                msg = CimDefaultPlugin.getCimMessage("ACY00004", ins);
                // Any incomplete neighbor blocks the save: the ACY00004 message lists them all,
                // and the panel stays open for correction.
                CimUITools.displayMessage(pman, CimDefaultPlugin.getString("INCOMPLETE_CONFIG", null), msg, 0, 4);

                if (CimExtendedTrace.cvTrcLvl)
                {
                    CimException ex = new CimException (msg);
                    CimDefaultPlugin.cvTrace.traceException (ex);  // display the message in the trace
                }

                ncb.setMain_NetworkConnections_Active(false);
                ncb.setLevel2_NetworkConnections_Active(false);
                ncb.setLevel3_NetworkConnections_Active(false);

                // return to the same panel
                return;
            }


            Link link = null;
            // Add builds a new Link. Edit changes the existing Link in the temporary vector in
            // place, so nothing needs to be inserted again.
            if (linkIndex == -1)  // "add"
            {
                link = new Link();
            }
            else
            {
                link = (Link)links.elementAt(linkIndex);
            }

            // The type values are fixed for this panel; the rest come from the bean fields
            // validated above, with the subnet mask possibly defaulted.
            link.setLinkType ("NBMA");
            link.setAtmLinkType ("PVC");
            link.setLinkName (ncb.getLinkName());
            link.setIPAddress(ipaddr);
            link.setSubnetMask(ncb.getLinkSubnetMask());
            link.setPVCName (ncb.getPVCName());
            // The link takes the vector returned by getTempNeighbors, which reflects removals made
            // on this panel.
            link.setNeighbors (ncb.getTempNeighbors());

            // A new link is appended and selected in the device links selection; for example, two
            // links before the add give size 3 and selection "2".
            if (linkIndex == -1)
            {
                links.addElement(link);
                int len = links.size();
                String [] s = {""+(len - 1)};
                ncb.setDeviceLinksSelection(s);
            }

            // close this window and return to the previous window
            pman.dispose();
            ((PanelManager)pman.getOwnerManager()).activatePanel();
          }
        else if (name.equalsIgnoreCase("B_CANCEL"))
          {
            // do the cancel
            pman.dispose();
            ((PanelManager)pman.getOwnerManager()).activatePanel();
          }

        // Reached after every branch that does not return early; it releases the re-entrancy
        // guard.
        ncb.setMain_NetworkConnections_Active(false);
        ncb.setLevel2_NetworkConnections_Active(false);
        ncb.setLevel3_NetworkConnections_Active(false);
    }

    /**
     * This method gets invoked when an entry on the panel it is listening to is
     * doubleClicked. It is responsieble for calling helper methods as necisary
    **/
    public void itemDoubleClicked (DoubleClickEvent e)
    {
        // Level3 protection
        if (ncb.isLevel3_NetworkConnections_Active())
        {
            return;
        }
        // Same guard as for button presses.
        ncb.setLevel3_NetworkConnections_Active (true);
        try
          {
            // Applying the list first rejects bad pending input before the clicked item is used.
            pman.applyChanges("LS_NEIGHBORS");
          }
        catch(IllegalUserDataException ex)
          {
            // handle the exception
            pman.handleDataException(ex);
            ncb.setMain_NetworkConnections_Active(false);
            ncb.setLevel2_NetworkConnections_Active(false);
            ncb.setLevel3_NetworkConnections_Active(false);
            // return to the same panel
            return;
          }

        ItemDescriptor item = (ItemDescriptor)e.getItem();
        // A double-click that hits no item does nothing beyond clearing the flags.
        if (item == null)
          {
            {
                ncb.setMain_NetworkConnections_Active(false);
                ncb.setLevel2_NetworkConnections_Active(false);
                ncb.setLevel3_NetworkConnections_Active(false);
                return;
            }
          }

        // The item name is the neighbor's row index as text, the same form as the selection
        // entries.
        int neighborindex = Integer.parseInt(item.getName());
        String out = "doubleclick, neighbor "+neighborindex;
        if (CimExtendedTrace.cvTrcLvl)
          {
            CimDefaultPlugin.cvTrace.diagnostic(out, "TCPIP:PATMPVCHandler", "itemDoubleClicked");
          }
        doEditNeighbor(neighborindex);
        ncb.setMain_NetworkConnections_Active(false);
        ncb.setLevel2_NetworkConnections_Active(false);
        ncb.setLevel3_NetworkConnections_Active(false);
    }

    /**
     * Help method for edit neighbor
    **/
    private void doEditNeighbor(int neighborindex)
    {
        // The index and the PVC marker are stored in the shared bean that the dialog receives.
        ncb.setNeighborIndex(neighborindex);
        ncb.setPreviousPanel ("PVC");
        CimDbTable neighbors = ncb.getNeighborsTable();
        // neighborindex must be a valid table row; its first column is the neighbor address, which
        // is used only for the trace text.
        String [] selrow = neighbors.getStringRow(neighborindex);

        String out = "editing neighbor "+neighborindex+", "+selrow[0];
        if (CimExtendedTrace.cvTrcLvl)
          {
            CimDefaultPlugin.cvTrace.diagnostic(out, "TCPIP:PATMPVCHandler", "doEditNeighbor");
          }

        PanelManager mgr = null;
        try
        {
                // The dialog is opened as in the add path, over the same data beans and modal to
                // this panel.
                mgr  = new PanelManager ("com.ibm.tcp.TCPIP","P_NEIGHBOR",pman.getDataBeans());
        }
        catch (DisplayManagerException ex)
        {
                if (CimExtendedTrace.cvTrcLvl)
                  {
                        CimDefaultPlugin.cvTrace.traceException (ex);
                  }
                ex.printStackTrace();
        }

        mgr.setModalRelativeTo(pman);
        mgr.setExitOnClose(false);
        mgr.activatePanel();
        mgr.setVisible(true);

    }

}
