/*
 * Handles the LCS/OSA link panel: the constructor picks the shared data beans out of the panel
 * manager, and actionPerformed dispatches on the pressed button's name. Add, Edit and Remove work
 * on the link's translation list, where Add and Edit open the P_TRANSLATION panel. OK validates
 * the link and writes it into the NetworkConnectionsBean's temporary link list, and Cancel just
 * disposes the panel. Double-clicking a translation row goes through the same edit path as Edit.
 * Both event methods use the bean's Level3 active flag as a guard against overlapping events, and
 * each handled exit clears the Main, Level2 and Level3 flags together so the guard is released.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.DoubleClickEvent;
import com.ibm.as400.ui.framework.java.DoubleClickListener;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;

/**
 * Handle requests from the LCS/OSA Link panel.
 */
public class PLCSOSALinkHandler extends EventHandler implements ActionListener, DoubleClickListener
{
   /**
    * Static string marked with !cv to indicate it is a constant value and
    * therefore may not be translated.
    */
   private static final String cvCopyRight =
      "\nLicensed Materials - Property of Example Vendor\n" +
      "5694-A01  (C) Copyright Example Vendor Ltd. 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the Example Vendor Ltd.\n";

   //*******************************************************************
   //* Constants and Static attributes
   //*******************************************************************

   /**
    * Constant to indicate whether or not debug statements should be compiled.
    * !cv
    */
   private static final boolean DEBUG = false;

   //*******************************************************************
   //* Class Attributes
   //*******************************************************************

   /**
    * Handle to the panel manager for this panel.
    */
   private PanelManager pman;

   /**
    * Handle to the NavigationBean for the configuration.
    */
   private NavigationBean nb;

   /**
    * Handle to the ConfigDataBean for the panel
    */
   private ConfigDataBean cdb;

   /**
    * Handle to the BasicSettingsBean.
    */
   private BasicSettingsBean bsb;

   /**
    * Handle to the NetworkConnectionsBean for the panel
    */
   private NetworkConnectionsBean ncb;

   /**
    * Handle to the ServersBean for the configuration.
    */
   private ServersBean sb;

   //*******************************************************************
   //* Methods
   //*******************************************************************

   /**
    * Constructor
    */
   public PLCSOSALinkHandler(PanelManager pman)
   {
      super(pman);

      this.pman = pman;

      // Get handles to the DataBeans
      DataBean[] dataBeans = this.pman.getDataBeans();

      // With a null array every bean field stays null, yet the event methods dereference ncb and
      // nb without checks, so the panel must be built with at least a NetworkConnectionsBean and a
      // NavigationBean.
      if (dataBeans != null)
      {
         // Each bean is matched by the first type in the else-if chain it is an instance of; if
         // two beans match the same type, the later one wins, and beans of other types are
         // ignored.
         for (int i=0; i<dataBeans.length; i++)
         {
            if (dataBeans[i] instanceof NavigationBean)
            {
               nb = (NavigationBean) dataBeans[i];
            }
            else if (dataBeans[i] instanceof ConfigDataBean)
            {
               cdb = (ConfigDataBean) dataBeans[i];
            }
            else if (dataBeans[i] instanceof BasicSettingsBean)
            {
               bsb = (BasicSettingsBean) dataBeans[i];
            }
            else if (dataBeans[i] instanceof NetworkConnectionsBean)
            {
               ncb = (NetworkConnectionsBean) dataBeans[i];
            }
            else if (dataBeans[i] instanceof ServersBean)
            {
               sb = (ServersBean) dataBeans[i];
            }
         }
      }
   }

   /**
    * Implementation of the ActionListener interface.  Respond to the
    * command buttons pressed.
    * @param event the ActionEvent.
    */
   public void actionPerformed(ActionEvent event)
   {
      // While the Level3 flag is set, a further button press is dropped without any other effect;
      // nothing is cleared here because this call never set the flag.
      if (ncb.isLevel3_NetworkConnections_Active())
      {
         return;
      }

      ncb.setLevel3_NetworkConnections_Active(true);

      PanelManager man;

      // The source is assumed to be a JButton, and its component name, not its label, selects the
      // branch below; names are compared ignoring case.
      String buttonName = ((JButton)event.getSource()).getName();

      if (CimExtendedTrace.cvTrcLvl)
      {
         CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + buttonName, "TCPIP:PLCSOSALinkHandler", "actionPerformed");
      }

      nb.setFromLinkPage(false);

      // linkIndex is -1 when a new link is being added, or else the position in links of the link
      // being edited, and the OK branch relies on this.
      Vector links = ncb.getTempLinks();
      int linkIndex = ncb.getLinkIndex();

      // This is the same temporary translation list that the Remove branch shrinks in step with
      // the table rows.
      Vector translations = ncb.getTempTranslations();

      if (buttonName.equalsIgnoreCase("B_ADD"))
      {
         /***********************************************************
          * Add a translation to the list.
          ***********************************************************/

         ncb.setTranslationIndex(-1);

         // An already registered P_TRANSLATION manager is reused; otherwise a new one is built on
         // this panel's own data beans so the translation panel reads and writes the same beans.
         // The translation index of -1 set just before marks the request as an add.
         man = (PanelManager)nb.getManager("P_TRANSLATION");

         if (man == null)
         {
            try
            {
               man = new PanelManager("com.ibm.tcp.TCPIP",
                                      "P_TRANSLATION",
                                      pman.getDataBeans());
            }
            catch (DisplayManagerException dme)
            {
               if (CimExtendedTrace.cvTrcLvl)
               {
                  CimDefaultPlugin.cvTrace.traceException(dme);
               }
               // Creation failed, so the flags are cleared here, because the return skips the
               // common cleanup at the end of the method.
               dme.printStackTrace();
               ncb.setMain_NetworkConnections_Active(false);
               ncb.setLevel2_NetworkConnections_Active(false);
               ncb.setLevel3_NetworkConnections_Active(false);
               return;
            }

            // Only a newly built manager is configured here; a reused one keeps whatever settings
            // it already has.
            man.setModalRelativeTo(pman);
            man.setExitOnClose(false);
         }

         man.activatePanel();
         man.setVisible(true);
      }
      else if (buttonName.equalsIgnoreCase("B_EDIT"))
      {
         /***********************************************************
          * Edit a translation.
          ***********************************************************/

         try
         {
            // Pending edits to the translations table are pushed into the bean first, so the
            // selection read next reflects them; invalid data shows the error and releases the
            // guard.
            pman.applyChanges("TA_TRANSLATIONS");
         }
         catch (IllegalUserDataException iude)
         {
            pman.handleDataException(iude);
            ncb.setMain_NetworkConnections_Active(false);
            ncb.setLevel2_NetworkConnections_Active(false);
            ncb.setLevel3_NetworkConnections_Active(false);
            return;
         }

         // Get the selected translation
         String[] selection = ncb.getTranslationsSelection();

         // The selection holds row indices as strings, and only exactly one selected row is
         // accepted; no selection or several rows both give the SELECTTRANS error.
         if (selection.length == 1)
         {
            int transIndex = Integer.parseInt(selection[0]);

            doEditTranslation(transIndex);
         }
         else
         {
            ncb.setMain_NetworkConnections_Active(false);
            ncb.setLevel2_NetworkConnections_Active(false);
            ncb.setLevel3_NetworkConnections_Active(false);
            pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("SELECTTRANS", null)));
         }
      }
      else if (buttonName.equalsIgnoreCase("B_REMOVE"))
      {
         /***********************************************************
          * Remove a translation from the list.
          ***********************************************************/

         CimDbTable table = ncb.getTranslationsTable();

         // Edit any changes that may have been made to the list.
         try
         {
            pman.applyChanges("TA_TRANSLATIONS");
         }
         catch (IllegalUserDataException iude)
         {
            pman.handleDataException(iude);
            ncb.setMain_NetworkConnections_Active(false);
            ncb.setLevel2_NetworkConnections_Active(false);
            ncb.setLevel3_NetworkConnections_Active(false);
            return;
         }

         // Get the selection information after applying the changes so
         // it reflects any changes that have been made to the table.

         // Get the selected translation
         String[] selection = ncb.getTranslationsSelection();

         if (selection.length == 1)
         {
            int selectedRow = Integer.parseInt(selection[0]);

            // The row's contents are read only for the trace message.
            String[] transRow = table.getStringRow(selectedRow);

            if (CimExtendedTrace.cvTrcLvl)
            {
               String trcstr = "removing translation " + selectedRow + ", ";
               trcstr += transRow[0];
               CimDefaultPlugin.cvTrace.diagnostic(trcstr, "TCPIP:PLCSOSALinkHandler", "actionPerformed");
            }

            ((CimTable)table).deleteRow(selectedRow);

            // Deleting the same index from both the table and the translations vector keeps row i
            // of the table paired with element i of the vector, which the edit path relies on.
            translations.removeElementAt(selectedRow);

            // The selection is repaired after the delete. For example, with 3 rows and row 2
            // deleted, the size becomes 2, which equals selectedRow, so row "1" is selected.
            // Deleting row 0 of 3 leaves the selection at "0", which now shows the former row 1,
            // and an empty table clears the selection.
            if (((CimTable)table).getSize() == 0)
            {
               ncb.setTranslationsSelection(new String[0]);
            }
            else if (selectedRow == ((CimTable)table).getSize())
            {
               String[] newSelection = new String[1];
               newSelection[0] = "" + (selectedRow - 1);
               ncb.setTranslationsSelection(newSelection);
            }

            pman.activatePanel();
            pman.activatePanel();
         }
         else
         {
            ncb.setMain_NetworkConnections_Active(false);
            ncb.setLevel2_NetworkConnections_Active(false);
            ncb.setLevel3_NetworkConnections_Active(false);
            pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("SELECTTRANS", null)));
         }
      }
      else if (buttonName.equalsIgnoreCase("B_OK"))
      {
         /**************************************************************
          * Setup the link buildable.
          **************************************************************/

         ncb.getTranslationsTable();

         // Edit any changes that may have been made
         try
         {
            // Without a component name, changes from all of the panel's fields are applied, so the
            // bean getters below return what the user entered.
            pman.applyChanges();
         }
         catch (IllegalUserDataException iude)
         {
            pman.handleDataException(iude);
            ncb.setMain_NetworkConnections_Active(false);
            ncb.setLevel2_NetworkConnections_Active(false);
            ncb.setLevel3_NetworkConnections_Active(false);
            return;
         }

         // If the subnet mask is blank - derive a default from the address class
         if (ncb.getLinkSubnetMask().equals(""))
         {
            String s = ncb.getLinkIPAddr();
            StringTokenizer st = new StringTokenizer(s,".");
            int firstOctet = Integer.parseInt((String) st.nextElement());
            if (firstOctet < 128)
            {
               ncb.setLinkSubnetMask("255.0.0.0");
            }
            else if (firstOctet < 192)
            {
               ncb.setLinkSubnetMask("255.255.0.0");
            }
            else
            {
               ncb.setLinkSubnetMask("255.255.255.0");
            }
         }

         // Parse input data
         String linkName = ncb.getLinkName();
         String linkAddr = ncb.getLinkIPAddr();

         // 1) Link name
         if (linkName.length() < 1 || linkName.length() > 16)
         {
            // The link name must be 1 to 16 characters; otherwise the message is shown, focus
            // moves to the name field and the guard is released.
            pman.handleDataException(
               new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null)));
            pman.getComponent("TF_LINKNAME").requestFocus();
            ncb.setMain_NetworkConnections_Active(false);
            ncb.setLevel2_NetworkConnections_Active(false);
            ncb.setLevel3_NetworkConnections_Active(false);
            return;
         }

         // 2) Validate against the full list of all link names/addresses
         Vector alldevnames = ncb.getTempDevices();
         // The device that owns this link is skipped here because its links are checked against
         // the temporary links list in the next loop instead.
         int deviceIndex = ncb.getDeviceIndex();

         // Names clash ignoring case, but addresses only on exact string equality, so the same
         // address written with leading zeros is not caught. The first clash found stops the whole
         // OK action.
         for (int i=0; i<alldevnames.size(); i++)
         {
            if (i == deviceIndex) continue;

            Device dev = (Device) alldevnames.elementAt(i);

            Vector links2 = dev.getLinks();
            for (int j=0; j<links2.size(); j++)
            {
               Link link = (Link) links2.elementAt(j);
               if (linkName.equalsIgnoreCase(link.getLinkName()))
               {
                  // Found a matching link name - show error
                  pman.handleDataException(
                  new IllegalUserDataException(CimDefaultPlugin.getString("LINKNAME_1", null)));
                  pman.getComponent("TF_LINKNAME").requestFocus();
                  ncb.setMain_NetworkConnections_Active(false);
                  ncb.setLevel2_NetworkConnections_Active(false);
                  ncb.setLevel3_NetworkConnections_Active(false);
                  return;
               }
               if (linkAddr.equals(link.getIPAddress()))
               {
                  pman.handleDataException(
                  new IllegalUserDataException(CimDefaultPlugin.getString("LINKADDR_1", null)));
                  pman.getComponent("TF_IPADDR").requestFocus();
                  ncb.setMain_NetworkConnections_Active(false);
                  ncb.setLevel2_NetworkConnections_Active(false);
                  ncb.setLevel3_NetworkConnections_Active(false);
                  return;
               }
            }
         }

         // Within the current device, every link except the one being edited (linkIndex) must
         // differ in name and address; when adding, linkIndex is -1, so all links are checked.
         for (int i=0; i<links.size(); i++)
         {
            if (i != linkIndex)
            {
               Link tempLink = (Link) links.elementAt(i);

               if (linkName.equalsIgnoreCase(tempLink.getLinkName()))
               {
                  // Found a matching link name - show error
                  pman.handleDataException(
                  new IllegalUserDataException(CimDefaultPlugin.getString("LINKNAME_1", null)));
                  pman.getComponent("TF_LINKNAME").requestFocus();
                  ncb.setMain_NetworkConnections_Active(false);
                  ncb.setLevel2_NetworkConnections_Active(false);
                  ncb.setLevel3_NetworkConnections_Active(false);
                  return;
               }

               if (linkAddr.equals(tempLink.getIPAddress()))
               {
                  pman.handleDataException(
                  new IllegalUserDataException(CimDefaultPlugin.getString("LINKADDR_1", null)));
                  pman.getComponent("TF_IPADDR").requestFocus();
                  ncb.setMain_NetworkConnections_Active(false);
                  ncb.setLevel2_NetworkConnections_Active(false);
                  ncb.setLevel3_NetworkConnections_Active(false);
                  return;
               }
            }
         }

         // Validation passed - copy the panel data into the link
         // (a new one, or the one being edited in tempLinks)

         Link link = new Link();

         // When editing, the existing Link object in links is updated in place, so no re-insert is
         // needed; only a new link is appended below.
         if (linkIndex != -1)
         {
            link = (Link) links.elementAt(linkIndex);
         }

         link.setLinkType("NONE");
         link.setLinkName(ncb.getLinkName());
         link.setIPAddress(ncb.getLinkIPAddr());
         link.setSubnetMask(ncb.getLinkSubnetMask());
         // The link number is copied as entered; unlike name and address, it is not validated
         // here.
         link.setLinkNumber(ncb.getLinkNumber());
         link.setProtocol(ncb.getLinkProtocol());

         Vector temp = ncb.getTempTranslations();

         /**************************************************************
          * Ensure that the protocol of each translation matches the
          * link protocol.
          **************************************************************/
         String linkProtocol = link.getProtocol();

         for (int i=0; i<temp.size(); i++)
         {
            Translation tempTranslation =
               (Translation)temp.elementAt(i);

            // Any of the three Ethernet spellings forces every translation to ETHERNET. IBMTR and
            // FDDI links give each translation the link's own protocol, and any other link
            // protocol leaves the translations unchanged.
            if ((linkProtocol.equalsIgnoreCase("ETHERNET")) ||
                (linkProtocol.equalsIgnoreCase("IEEE802_3")) ||
                (linkProtocol.equalsIgnoreCase("Ethernet_IEEE802_3")))
            {
               if (!tempTranslation.getProtocol().equalsIgnoreCase("ETHERNET"))
               {
                  tempTranslation.setProtocol("ETHERNET");
               }
            }
            else
            {
               /*********************************************************
                * Token ring and FDDI translations take the link's
                * protocol.
                *********************************************************/
               if (linkProtocol.equalsIgnoreCase("IBMTR") ||
                   linkProtocol.equalsIgnoreCase("FDDI"))
               {
                  tempTranslation.setProtocol(linkProtocol);
               }
            }
         }

         // The link is given the list held in the bean; whether it keeps a shared reference or a
         // copy depends on Link.setTranslations.
         link.setTranslations(temp);

         link.setBuildable(true);

         // A new link is appended and then selected in the device's link list. For example, with 2
         // existing links the new one goes to index 2, size() becomes 3, and the selection is "2".
         if (linkIndex == -1)
         {
            links.addElement(link);

            int index = links.size();

            String[] linksSelection = new String[1];
            linksSelection[0] = "" + (index  - 1);
            ncb.setDeviceLinksSelection(linksSelection);
         }

         // After this panel is disposed, the owner panel is activated so it shows the updated link
         // list.
         pman.dispose();
         ((PanelManager)pman.getOwnerManager()).activatePanel();
      }
      else if (buttonName.equalsIgnoreCase("B_CANCEL"))
      {
         /**************************************************************
          * Ignore changes to the link.
          **************************************************************/

         pman.dispose();
      }

      // This common exit releases the guard for every branch that reaches the end, including the
      // successful OK, Cancel and any unrecognised button name.
      ncb.setMain_NetworkConnections_Active(false);
      ncb.setLevel2_NetworkConnections_Active(false);
      ncb.setLevel3_NetworkConnections_Active(false);
   }

   /**
    * Handle a double click on the list
    * @param event the DoubleClickEvent
    */
   public void itemDoubleClicked(DoubleClickEvent event)
   {
      // The same Level3 guard as actionPerformed, so a double-click during another action is
      // ignored.
      if (ncb.isLevel3_NetworkConnections_Active())
      {
         return;
      }

      ncb.setLevel3_NetworkConnections_Active(true);

      // Make any updates to the list of translation data.
      try
      {
         // Table edits are applied before the clicked item is used, so the edit panel sees the
         // current translation data.
         pman.applyChanges("TA_TRANSLATIONS");
      }
      catch (IllegalUserDataException iude)
      {
         pman.handleDataException(iude);
         ncb.setMain_NetworkConnections_Active(false);
         ncb.setLevel2_NetworkConnections_Active(false);
         ncb.setLevel3_NetworkConnections_Active(false);

         return;
      }

      // A null item means the click landed on a blank line, so the guard is released and nothing
      // opens.
      AbstractDescriptor item = (ItemDescriptor) event.getItem();

      if (item == null)
      {
         // DoubleClick on a blank line
         ncb.setMain_NetworkConnections_Active(false);
         ncb.setLevel2_NetworkConnections_Active(false);
         ncb.setLevel3_NetworkConnections_Active(false);

         return;
      }
      // The item's name is taken as the translation's row index, matching the string indices used
      // in the selection.
      int index = Integer.parseInt(item.getName());

      if (CimExtendedTrace.cvTrcLvl)
      {
         String trcstr = "doubleclick, translation " + index;
         CimDefaultPlugin.cvTrace.diagnostic(trcstr, "TCPIP:PLCSOSALinkHandler", "itemDoubleClicked");
      }

      // doEditTranslation does not clear the flags itself, so they are released right after it
      // returns.
      doEditTranslation(index);

      ncb.setMain_NetworkConnections_Active(false);
      ncb.setLevel2_NetworkConnections_Active(false);
      ncb.setLevel3_NetworkConnections_Active(false);
   }

   /**
    * Make updates to the variables that are necessary for invoking the
    * Edit Translation panel.
    * @param index number of the translation in the list to edit.
    */
   private void doEditTranslation(int index)
   {
      // Indicate that we are editing the selected translation
      ncb.setTranslationIndex(index);

      // Record the originating device panel
      ncb.setAddDevice("P_LCSOSA");

      // A non-negative translation index tells the translation panel to edit that entry rather
      // than add one, and P_LCSOSA is recorded as the originating panel. The P_TRANSLATION manager
      // is then reused or built the same way as in the Add branch.
      PanelManager man = (PanelManager)nb.getManager("P_TRANSLATION");

      if (man == null)
      {
         try
         {
            man = new PanelManager("com.ibm.tcp.TCPIP",
                                   "P_TRANSLATION",
                                   pman.getDataBeans());
         }
         catch (DisplayManagerException dme)
         {
            if (CimExtendedTrace.cvTrcLvl)
            {
               CimDefaultPlugin.cvTrace.traceException(dme);
            }
            dme.printStackTrace();
            // On failure this returns without touching the active flags; both callers clear them
            // after the call.
            return;
         }

         man.setModalRelativeTo(pman);
         man.setExitOnClose(false);
      }

      man.activatePanel();
      man.setVisible(true);
   }
}
