package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.NodeDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTree;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Handles the New, Edit and Delete buttons of the main Client IDs panel. New opens the client ID
 * wizard, Edit opens a one-page property sheet for the selected tree entry, and Delete removes the
 * entry from the temporary port tables and then picks the next tree selection.
 */
public class TN_ClientIDs_Handler extends EventHandler implements ActionListener
{

private static final String cvCopyRight =
    "\n" + "Licensed Materials - Property of IBM\n" +
    "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
    "All Rights Reserved\n" +
    "US Government Users Restricted Rights -\n" +
    "Use, duplication or disclosure restricted by\n" +
    "GSA ADP Schedule Contract with the IBM Corp.\n";

private static final boolean DEBUG = false;

private PanelManager pman;
private NavigationBean nb;
private ConfigDataBean cdb;
private BasicSettingsBean bsb;
private NetworkConnectionsBean ncb;
private ServersBean sb;
private Tn3270Bean tnb;

/**
 * Picks out the data beans by type. If several beans share a type, the last one in the array wins.
 * A type that is absent leaves its field null, and actionPerformed needs the Tn3270Bean.
 */
public TN_ClientIDs_Handler(PanelManager pm)
{
   super(pm);
   this.pman = pm;

   // Get the data beans
   DataBean databeans[] = this.pman.getDataBeans();
   if(databeans != null)
   {
      for(int i = 0; i < databeans.length; i++)
      {
         if(databeans[i] instanceof NavigationBean)
            nb = (NavigationBean) databeans[i];
         else if(databeans[i] instanceof ConfigDataBean)
            cdb = (ConfigDataBean) databeans[i];
         else if(databeans[i] instanceof BasicSettingsBean)
            bsb = (BasicSettingsBean) databeans[i];
         else if(databeans[i] instanceof NetworkConnectionsBean)
            ncb = (NetworkConnectionsBean) databeans[i];
         else if(databeans[i] instanceof ServersBean)
            sb = (ServersBean) databeans[i];
         else if(databeans[i] instanceof Tn3270Bean)
            tnb = (Tn3270Bean) databeans[i];
      }
   }
}

/**
 * The busy flag is set on entry and cleared on every exit. Any new early return added after it is
 * set must clear it too, or every later button press on the main panel is ignored.
 */
public void actionPerformed(ActionEvent event)
{
    // Don't allow other Main panel actions while New/Edit/Delete is active.
    if (tnb.isTN_Main_PSorWZ_Active())
        return;
    tnb.setTN_Main_PSorWZ_Active(true);

    // Working TN3270 data
    Tn3270Data workingData = tnb.getTn3270Data();

    // Determine the command from the button name or the action command
    Object target = event.getSource();
    // A JButton is identified by its component name and anything else by its action command. The
    // command is then matched ignoring case.
    String cmd = "";
    if (target instanceof JButton)
    {
        JButton button = (JButton)target;
        cmd = button.getName();
    }
    else
    {
        cmd = event.getActionCommand();
    }
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + cmd, "TN3270:TN_ClientIDs_Handler", "actionPerformed");

    // Selected entry in the Client Ids tree
    String[] clientIdsTreeSelection = null;

    if (cmd.equalsIgnoreCase("B_NEW"))
    {
        // Set up for insertion of a new entry
        tnb.setMappedClientIdsIndex(-1);
        // -1 in both indexes marks an insertion rather than an edit of an existing row.
        tnb.setClientIdsIndex(-1);

        // Expand the Client Ids tree
        tnb.setExpandClientIdTree(true);

        // Copy the LU objects table to the second temporary table
        try
        {
            // The Temp LU objects and mapped client ID tables are snapshotted into the Temp2 slots
            // before the dialog opens. A failed copy is only traced, and the dialog still opens.
            workingData.setTemp2_PortInfo_LuObjects_Table(new CimTable(workingData.getTemp_PortInfo_LuObjects_Table()));

            // Also copy the mapped client id table
            workingData.setTemp2_PortInfo_MappedClientIds_Table(new CimTable(workingData.getTemp_PortInfo_MappedClientIds_Table()));
        }
        catch (CimException e)
        {
            CimDefaultPlugin.cvTrace.traceException(e);
            e.printStackTrace();
        }

        // Set a new ClientIds row structure (default values)
        workingData.setCurrent_PortInfo_ClientIds_Row(workingData.newPortInfo_ClientIds_Row());

        // Set a new MappedClientIds row structure (default values)
        workingData.setCurrent_PortInfo_MappedClientIds_Row(workingData.newPortInfo_MappedClientIds_Row());

        ////////////
        //// Set the page 1 data
        ////////////

        tnb.setGroupNameSelection(new String [] {});

        // Page 2 - client id type page fields
        tnb.setClientIdType("RB_IPADDR");

        // User ID client page fields
        tnb.setUserIdType("RB_USERID_GROUP");
        // Every type's fields are reset to empty strings, cleared tables and empty selections, so
        // nothing from an earlier wizard or edit stays in the shared bean.
        tnb.setUserId("");
        tnb.setUserIdGroupName("");
        ((CimTable)tnb.getUserIdsTable()).clearTable();
        tnb.setUserIdsSelection(new String [] {});
        tnb.setSingleUserId("");

        // Hostname client page fields
        tnb.setHostnameType("RB_HOSTNAME_GROUP");
        tnb.setHostname("");
        tnb.setHostnameGroupName("");
        ((CimTable)tnb.getHostnamesTable()).clearTable();
        tnb.setHostnamesSelection(new String [] {});
        tnb.setSingleHostname("");

        // IP address client page fields
        tnb.setIpAddrType("RB_IPADDR_GROUP");
        tnb.setIpAddr("");
        tnb.setIpAddrGroupName("");
        ((CimTable)tnb.getIpAddrsTable()).clearTable();
        tnb.setIpAddrsSelection(new String [] {});

        // Destination address client page fields
        tnb.setDestAddrType("RB_DESTADDR");
        tnb.setDestIpAddr("");
        tnb.setDestIpAddrGroupName("");
        ((CimTable)tnb.getDestIpAddrsTable()).clearTable();
        tnb.setDestIpAddrsSelection(new String [] {});

        // Link name client page fields
        tnb.setLinkType("RB_LINK");
        tnb.setLinkname("");
        tnb.setLinkGroupName("");
        ((CimTable)tnb.getLinksTable()).clearTable();
        tnb.setLinksSelection(new String [] {});

        // Popup fields
        tnb.setIpAddrTypePopup("RB_IPADDR");
        tnb.setIpAddrPopup("");
        tnb.setSubnetValue("");
        tnb.setSubnetMask("");
        tnb.setLinknamePopup("");

        // Invoke the Wizard
        TN_WZ_ClientID_StateMachine m = new TN_WZ_ClientID_StateMachine(pman.getDataBeans());
        WizardManager w = null;
        try
        {
            String libraryName = "com.ibm.tcp.TN3270";
            String wizardName = "TN_WZ_ClientID";
            w = new WizardManager(libraryName, wizardName, pman.getDataBeans(), m);
        }
        catch (DisplayManagerException dme)
        {
            CimDefaultPlugin.cvTrace.traceException(dme);
            dme.printStackTrace();
            tnb.setTN_Main_PSorWZ_Active(false);
            return;
        }

        // Assign the manager reference
        m.setWizardManager(w);

        // Closing the wizard does not exit the application
        w.setExitOnClose(false);

        // Disable the user ID choice unless the port type allows it
        if (! tnb.isPortType())
            w.getPage("TN_ClientID_Type").setEnabled("RB_USERID", false);

        // Handle the wizard execution
        TN_WZ_ClientID_Handler h = new TN_WZ_ClientID_Handler(w.getPage(0));
        // One handler, built on the wizard's first page, serves both commit and cancel.
        w.addCommitListener(h);
        w.addCancelListener(h);

        w.setModalRelativeTo(pman);
        w.setVisible(true);

    }
    else if (cmd.equalsIgnoreCase("B_EDIT"))
    {
        // Apply the panel changes to the beans
        try
        {
            // Pushes pending panel input into the beans so the tree selection read below is
            // current. Bad input is passed to the data exception handler, and the edit then
            // carries on.
            pman.applyChanges();
        }
        catch (IllegalUserDataException e)
        {
            pman.handleDataException(e);
        }

        // Expand the Client Ids tree
        tnb.setExpandClientIdTree(true);

        // Get the tree selection data
        clientIdsTreeSelection = tnb.getClientIdsTreeSelection();

        // Get the selected index
        int mappedClientIdsIndex = Integer.parseInt(clientIdsTreeSelection[0]);

        // Get the original PortInfo_MappedClientIds table row at the selected index
        Object[] mappedClientIdsRow = workingData.getTemp_PortInfo_MappedClientIds_Table().getRow(mappedClientIdsIndex);

        // Load the data into a copy of the table row
        Object[] rowToEdit = IpTools.copyRow(mappedClientIdsRow);

        // Cache the copied row in the working data bean,
        // we will use the entire row structure later
        workingData.setCurrent_PortInfo_MappedClientIds_Row(rowToEdit);

        // Get the ClientIds data we will need if this is a
        // group-type entry to be edited
        CimTable clientIdsTable = workingData.getTemp_PortInfo_ClientIds_Table();

        // Identify the selected row in the client id table
        Object [] clientIdsRowRef = null;
        String clientIdType = null;
        String clientIdValue = null;

        // Remember the mapped client ids type and value
        String mappedType = (String)mappedClientIdsRow[0];
        // Columns 0 and 1 of a mapped row hold the type and value. Together they are the key that
        // ties it to a ClientIds row.
        String mappedValue = (String)mappedClientIdsRow[1];

        // Find the matching row in the client ids table
        int clientIdsIndex = 0;
        // The first ClientIds row whose type and value both equal the mapped row's is cached by
        // reference, unlike the mapped row, which goes through IpTools.copyRow. clientIdsIndex
        // stops at that row's position.
        for (clientIdsIndex = 0; clientIdsIndex < clientIdsTable.getSize(); clientIdsIndex++)
        {
            // Get the client ids row reference
            clientIdsRowRef = clientIdsTable.getRow(clientIdsIndex);

            // Look for a match of the type and value
            clientIdType = (String)clientIdsRowRef[0];
            clientIdValue = (String)clientIdsRowRef[1];
            if (clientIdType.equals(mappedType) && clientIdValue.equals(mappedValue))
            {
                // Cache the original row reference
                workingData.setCurrent_PortInfo_ClientIds_Row(clientIdsRowRef);
                break;
            }
        }

        // Unlike New's -1, these are the actual row positions in the two Temp tables.
        tnb.setMappedClientIdsIndex(mappedClientIdsIndex);
        tnb.setClientIdsIndex(clientIdsIndex);

        // Trace the entry being edited
        String editMsg = "editing ClientIdsTree entry: index=" + mappedClientIdsIndex +
          ", " +clientIdValue + " " + clientIdType;
        CimDefaultPlugin.cvTrace.diagnostic(editMsg, "TN3270:TN_ClientIDs_Handler", "actionPerformed");

        // Copy the LU objects table to the second temporary table
        try
        {
            workingData.setTemp2_PortInfo_LuObjects_Table(new CimTable(workingData.getTemp_PortInfo_LuObjects_Table()));

            // Also copy the mapped client id table
            workingData.setTemp2_PortInfo_MappedClientIds_Table(new CimTable(workingData.getTemp_PortInfo_MappedClientIds_Table()));
        }
        catch (CimException e)
        {
            CimDefaultPlugin.cvTrace.traceException(e);
            e.printStackTrace();
        }

        ////////////
        //// Set the page 1 data
        ////////////
        tnb.setGroupNameSelection(new String [] {});

        // page names the single panel page for the stored type. Only one of the ten type checks
        // below can match, because the type strings all differ.
        PanelManager panel = null;
        String page = null;

        ////////////
        //// Determine the type of client id to be edited
        ////////////
        if (clientIdType.equals("USER_ID"))
        {
            page = "TN_Client_UserID";

            // Page 2 - client id type page fields
            tnb.setClientIdType("RB_USERID");

            // User ID client panel page fields
            tnb.setUserIdType("RB_USERID");
            tnb.setUserId(clientIdValue);
            tnb.setUserIdGroupName("");
            ((CimTable)tnb.getUserIdsTable()).clearTable();
            tnb.setUserIdsSelection(new String [] {});
        }

        if (clientIdType.equals("USERGROUP"))
        {
            page = "TN_Client_UserID";

            // Page 2 - client id type page fields
            tnb.setClientIdType("RB_USERID");

            // User ID client panel page fields
            tnb.setUserIdType("RB_USERID_GROUP");
            tnb.setUserId("");
            tnb.setUserIdGroupName(clientIdValue);
            CimTable workingTable = tnb.getUserIdsTable();
            workingTable.clearTable();
            // For user groups, column 2 of the ClientIds row is a member table with each name in
            // column 0. Each name becomes a one-column row of the working list.
            CimTable sourceTable = (CimTable)clientIdsRowRef[2];
            for (int i = 0; i < sourceTable.getSize(); i++)
            {
                workingTable.addRow(new String [] {(String)sourceTable.getCell(0, i)});
            }
            tnb.setUserIdsSelection(new String [] {});
        }

        if (clientIdType.equals("HOSTNAME"))
        {
            page = "TN_Client_Hostname";

            // Page 2 - client id type page fields
            tnb.setClientIdType("RB_HOSTNAME");

            ////////////
            //// Hostname client panel page fields
            ////////////
            tnb.setHostnameType("RB_HOSTNAME");
            tnb.setHostname(clientIdValue);
            tnb.setHostnameGroupName("");
            ((CimTable)tnb.getHostnamesTable()).clearTable();
            tnb.setHostnamesSelection(new String [] {});
        }

        if (clientIdType.equals("HNGROUP"))
        {
            page = "TN_Client_Hostname";

            // Page 2 - client id type page fields
            tnb.setClientIdType("RB_HOSTNAME");

            ////////////
            //// Hostname client panel page fields
            ////////////
            tnb.setHostnameType("RB_HOSTNAME_GROUP");
            tnb.setHostname("");
            tnb.setHostnameGroupName(clientIdValue);
            CimTable workingTable = tnb.getHostnamesTable();
            workingTable.clearTable();
            // Hostname groups use the same member layout as user groups.
            CimTable sourceTable = (CimTable)clientIdsRowRef[2];
            for (int i = 0; i < sourceTable.getSize(); i++)
            {
                workingTable.addRow(new String [] {(String)sourceTable.getCell(0, i)});
            }
            tnb.setHostnamesSelection(new String [] {});
        }

        if (clientIdType.equals("LINK"))
        {
            // Link entries are chosen on page 2 through RB_DESTNAME, the same button as for
            // destination names.
            page = "TN_Dest_Linkname";

            // Page 2 - client id type page fields
            tnb.setClientIdType("RB_DESTNAME");

            ////////////
            //// Link name page fields
            ////////////
            tnb.setLinkType("RB_LINK");
            tnb.setLinkname(clientIdValue);
            tnb.setLinkGroupName("");
            ((CimTable)tnb.getLinksTable()).clearTable();
            tnb.setLinksSelection(new String [] {});
        }

        if (clientIdType.equals("LINKGROUP"))
        {
            page = "TN_Dest_Linkname";

            // Page 2 - client id type page fields
            tnb.setClientIdType("RB_DESTNAME");

            ////////////
            //// Link name page fields
            ////////////
            tnb.setLinkType("RB_LINK_GROUP");
            tnb.setLinkname("");
            tnb.setLinkGroupName(clientIdValue);
            CimTable workingTable = tnb.getLinksTable();
            workingTable.clearTable();
            // Link groups use the same member layout as user groups.
            CimTable sourceTable = (CimTable)clientIdsRowRef[2];
            for (int i = 0; i < sourceTable.getSize(); i++)
            {
                workingTable.addRow(new String [] {(String)sourceTable.getCell(0, i)});
            }
            tnb.setLinksSelection(new String [] {});
        }

        if (clientIdType.equals("CLIENT_IP_ADDR"))
        {
            page = "TN_Client_IpAddr";

            // Page 2 - client id type page fields
            tnb.setClientIdType("RB_IPADDR");

            ////////////
            //// IP address page fields
            ////////////
            tnb.setIpAddrType("RB_IPADDR");
            tnb.setIpAddr(clientIdValue);
            tnb.setIpAddrGroupName("");
            ((CimTable)tnb.getIpAddrsTable()).clearTable();
            tnb.setIpAddrsSelection(new String [] {});
        }

        if (clientIdType.equals("IPGROUP"))
        {
            page = "TN_Client_IpAddr";

            // Page 2 - client id type page fields
            tnb.setClientIdType("RB_IPADDR");

            ////////////
            //// IP address page fields
            ////////////
            tnb.setIpAddrType("RB_IPADDR_GROUP");
            tnb.setIpAddr("");
            tnb.setIpAddrGroupName(clientIdValue);
            CimTable workingTable = tnb.getIpAddrsTable();
            workingTable.clearTable();
            CimTable sourceTable = (CimTable)clientIdsRowRef[2];
            for (int i = 0; i < sourceTable.getSize(); i++)
            {
                // IP group members hold a kind in column 0 and values in columns 1 and 2. A SINGLE
                // member has no second value, so its list row gets an empty second column.
                if (sourceTable.getCell(0, i).equals("SINGLE"))
                    workingTable.addRow(new String [] {(String)sourceTable.getCell(1, i), ""});
                else
                    workingTable.addRow(new String [] {(String)sourceTable.getCell(1, i), (String)sourceTable.getCell(2, i)});
            }
            tnb.setIpAddrsSelection(new String [] {});
        }

        if (clientIdType.equals("DEST_IP_ADDR"))
        {
            page = "TN_Dest_IpAddr";

            // Page 2 - client id type page fields
            tnb.setClientIdType("RB_DESTADDR");

            ////////////
            //// Destination IP address page fields
            ////////////
            tnb.setDestAddrType("RB_DESTADDR");
            tnb.setDestIpAddr(clientIdValue);
            tnb.setDestIpAddrGroupName("");
            ((CimTable)tnb.getDestIpAddrsTable()).clearTable();
            tnb.setDestIpAddrsSelection(new String [] {});
        }

        if (clientIdType.equals("DESTIPGROUP"))
        {
            page = "TN_Dest_IpAddr";

            // Page 2 - client id type page fields
            tnb.setClientIdType("RB_DESTADDR");

            ////////////
            //// Destination IP address page fields
            ////////////
            tnb.setDestAddrType("RB_DESTADDR_GROUP");
            tnb.setDestIpAddr("");
            tnb.setDestIpAddrGroupName(clientIdValue);
            CimTable workingTable = tnb.getDestIpAddrsTable();
            workingTable.clearTable();
            CimTable sourceTable = (CimTable)clientIdsRowRef[2];
            for (int i = 0; i < sourceTable.getSize(); i++)
            {
                // Same member layout and SINGLE handling as the client IP group above.
                if (sourceTable.getCell(0, i).equals("SINGLE"))
                    workingTable.addRow(new String [] {(String)sourceTable.getCell(1, i), ""});
                else
                    workingTable.addRow(new String [] {(String)sourceTable.getCell(1, i), (String)sourceTable.getCell(2, i)});
            }
            tnb.setDestIpAddrsSelection(new String [] {});
        }

        // Initialize property sheet
        try
        {
            // A fresh sheet and page are built on each Edit, with the type-specific page inserted
            // at position 0. Page switch validation is turned on for the sheet.
            PropertySheetManager ps = new PropertySheetManager("com.ibm.tcp.TN3270", "TN_PS_ClientID", pman.getDataBeans());
            panel = new PanelManager("com.ibm.tcp.TN3270", page, pman.getDataBeans());
            ps.addPage(panel, 0);

            // Handle the property sheet execution
            TN_PS_ClientID_Handler h = new TN_PS_ClientID_Handler(panel);
            ps.addCommitListener(h);
            ps.addCancelListener(h);
            ps.setPageSwitchValidation(true);

            ps.setModalRelativeTo(pman);
            ps.setVisible(true);
        }
        catch (DisplayManagerException dme)
        {
            CimDefaultPlugin.cvTrace.traceException(dme);
            dme.printStackTrace();
        }
    }
    else if (cmd.equalsIgnoreCase("B_DELETE"))
    {
         int result = CimUITools.displayMessage(pman, CimDefaultPlugin.getString("CONFIRM_DELETION", null), CimDefaultPlugin.getString("DELETE_WARNING", null), 3, 1);
         // Any result other than 0 counts as declining. The busy flag must be cleared before this
         // early return.
         if (result != 0)
         {
             tnb.setTN_Main_PSorWZ_Active(false);
             return;
         }

         // Apply the panel changes to the beans
         try
         {
             // Pushes pending panel input into the beans so the tree selection read below is
             // current.
             pman.applyChanges();
         }
         catch (IllegalUserDataException e)
         {
             pman.handleDataException(e);
         }

         // Get the tree selection data
         clientIdsTreeSelection = tnb.getClientIdsTreeSelection();

        // Get the selected index
        int mappedClientIdsIndex = Integer.parseInt(clientIdsTreeSelection[0]);

        // Get the original PortInfo_MappedClientIds table row at the selected index
        CimTable mappedClientIdsTable = workingData.getTemp_PortInfo_MappedClientIds_Table();
        Object[] mappedClientIdsRow = mappedClientIdsTable.getRow(mappedClientIdsIndex);

        // Copy the mapped client id row information to the working data bean
        Object[] currentMappedClientIdsRow = IpTools.copyRow(mappedClientIdsRow);
        // The copied mapped row is cached in the working data before its original is deleted
        // below.
        workingData.setCurrent_PortInfo_MappedClientIds_Row(currentMappedClientIdsRow);

        // Get the ClientIds data we will need to get the matching client id type row
        CimTable clientIdsTable = workingData.getTemp_PortInfo_ClientIds_Table();

        // Identify the selected row in the client id table
        Object[] clientIdsRowRef = null;
        String clientIdType = null;
        String clientIdValue = null;

        // Retrieve the type and value of the row to be deleted for lookup
        String mappedType = (String)mappedClientIdsRow[0];
        String mappedValue = (String)mappedClientIdsRow[1];

        // Find the matching row in the client ids table
        int clientIdsIndex = 0;
        for (clientIdsIndex = 0; clientIdsIndex < clientIdsTable.getSize(); clientIdsIndex++)
        {
            // Get the client ids row reference
            clientIdsRowRef = clientIdsTable.getRow(clientIdsIndex);

            // Look for a match of the type and value
            clientIdType = (String)clientIdsRowRef[0];
            clientIdValue = (String)clientIdsRowRef[1];
            if (clientIdType.equals(mappedType) && clientIdValue.equals(mappedValue))
            {
                // Cache the original row reference
                workingData.setCurrent_PortInfo_ClientIds_Row(clientIdsRowRef);
                break;
            }
        }

        // Delete the corresponding entries in the temporary port data
        mappedClientIdsTable.deleteRow(mappedClientIdsIndex);
        clientIdsTable.deleteRow(clientIdsIndex);

        // Trace the removed entry
        String editMsg = "removing client id " + mappedClientIdsIndex + ", " + clientIdValue + " " + clientIdType;
        CimDefaultPlugin.cvTrace.diagnostic(editMsg, "TN3270:TN_ClientIDs_Handler", "actionPerformed");

        // Get the tree structure in order to calculate the index of the top-level node
        // reference in the tree where the selected item will be deleted
        CimDbTree clientIdTree = tnb.getClientIdsTree();
        // Top-level tree nodes are named by mapped-table row index. The loop finds the deleted
        // node's position (order) and the name of the node just before it (prevname).
        AbstractDescriptor hdrdesc = (AbstractDescriptor)clientIdTree.getRoot();
        String hdrName = hdrdesc.getName();
        NodeDescriptor nodes[] = clientIdTree.getTreeChildren(hdrName);
        int order = 0;
        String prevname = "-1";
        for (order = 0; order < nodes.length; order++)
        {
            String curname = ((AbstractDescriptor)nodes[order]).getName();
            if (curname.equals(clientIdsTreeSelection[0]))
            {
                break;
            }
            prevname = ((AbstractDescriptor)nodes[order]).getName();
        }
        String newSelectionStr = "";
        int newSelectionIndex = 0;
        // The new selection is stored as "-2" followed by the target index, parsed as an int,
        // while plain -2 clears the selection. Node names still hold the indices from before the
        // delete, so a name above the deleted index is decremented. Example: deleting row 3 when
        // the next node is "5" gives 4, then "-24", stored as -24. A target of 0 gives -20.
        if (nodes.length == 1)
        {
            // Only one node, set selected index negative to clear the selection
            tnb.setMappedClientIdsIndex(-2);
        }
        else if (order == 0 && nodes.length > 1)
        {
            // Default to the next row following the row removed (decrement the original index)
            String nextname = ((AbstractDescriptor)nodes[order + 1]).getName();
            newSelectionIndex = Integer.parseInt(nextname);
            if (newSelectionIndex > mappedClientIdsIndex)
                newSelectionIndex--;
            newSelectionStr = "-2" + newSelectionIndex;
            tnb.setMappedClientIdsIndex(Integer.parseInt(newSelectionStr));
        }
        else if (order == nodes.length - 1)
        {
            // Deleted last node, select the node with the next lower order value
            newSelectionIndex = Integer.parseInt(prevname);
            if (newSelectionIndex > mappedClientIdsIndex)
                newSelectionIndex--;
            newSelectionStr = "-2" + newSelectionIndex;
            tnb.setMappedClientIdsIndex(Integer.parseInt(newSelectionStr));
        }
        else
        {
            // We deleted from an intermediate position, select item with same position
            String nextname = ((AbstractDescriptor)nodes[order + 1]).getName();
            newSelectionIndex = Integer.parseInt(nextname);
            if (newSelectionIndex > mappedClientIdsIndex)
                newSelectionIndex--;
            newSelectionStr = "-2" + newSelectionIndex;
            tnb.setMappedClientIdsIndex(Integer.parseInt(newSelectionStr));
        }

        // Refresh the panel
        pman.activatePanel();
    }
     // Reached after all three commands and after an unmatched command, and clears the busy flag
     // set on entry.
     tnb.setTN_Main_PSorWZ_Active(false);
}

}
