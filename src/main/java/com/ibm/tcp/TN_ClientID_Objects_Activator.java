package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.as400.ui.framework.java.NodeDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * This Event Handler builds the Client ID display tree for the currently selected Client ID mapping.
 *
 * <p>
 * The root node of the tree is labelled after the Client ID type (UserId, HostName, IP Address, etc.) and its value. Below it, the mapped
 * 'Objects', i.e. application names (default, usstcp, linemode, printer) and LU's (single LU and/or LU Group Name), are listed under
 * their terminal/linemode/printer branches.
 * <p>
 * The LU group names are also copied to the 'LU Groups' table on the panel.
 *
 */
public class TN_ClientID_Objects_Activator extends EventHandler implements ActionListener
{
    /** Copyright statement */
    private static final String cvCopyRight = "\n"
            + "Licensed Materials - Property of Example Vendor\n" + "5694-A01  (C) Copyright Example Vendor 2001, 2004\n"
            + "All Rights Reserved\n" + "US Government Users Restricted Rights -\n"
            + "Use, duplication or disclosure restricted by\n" + "GSA ADP Schedule Contract with Example Vendor.\n";

    /**********************************************************************
     * Global storage
     **********************************************************************/
    private static final boolean DEBUG = false;
    private PanelManager pman;
    /*
     * Beans
     */
    private NavigationBean navigationBean;
    private ConfigDataBean configDataBean;
    private BasicSettingsBean basicSettingsBean;
    private NetworkConnectionsBean networkConnectionsBean;
    private ServersBean serversBean;
    private Tn3270Bean tn3270Bean;
    /*
     * Others
     */
    private HandlerTask enabler, disabler;

    /**********************************************************************
     * Constructor
     **********************************************************************/
    public TN_ClientID_Objects_Activator(PanelManager pman)
    {
        // Java requires the superclass constructor to run first; the panel manager is also kept
        // locally because every panel call below goes through it.
        super(pman);

        this.pman = pman;

        // Initialize data beans ...
        DataBean[] dataBeans = this.pman.getDataBeans();

        // If the panel has no data beans, every bean field stays null, and actionPerformed needs
        // tn3270Bean to be set.
        if (dataBeans != null)
        {
            for (int i = 0; i < dataBeans.length; i++)
            {
                DataBean bean = dataBeans[i];

                // Each bean is matched by its type. If two beans share a type, the later one in
                // the array wins.
                if (bean instanceof NavigationBean)
                    navigationBean = (NavigationBean) bean;
                else if (bean instanceof ConfigDataBean)
                    configDataBean = (ConfigDataBean) bean;
                else if (bean instanceof BasicSettingsBean)
                    basicSettingsBean = (BasicSettingsBean) bean;
                else if (bean instanceof NetworkConnectionsBean)
                    networkConnectionsBean = (NetworkConnectionsBean) bean;
                else if (bean instanceof ServersBean)
                    serversBean = (ServersBean) bean;
                else if (bean instanceof Tn3270Bean)
                    tn3270Bean = (Tn3270Bean) bean;
            }
        }

        // Setup the button enabler (task type 1) / disabler (task type 2).
        enabler = new HandlerTask(1);
        // The enabler and disabler name the same two buttons. Mapped leaves get the enabler; the
        // root, branch and placeholder nodes get the disabler. Selecting a node therefore decides
        // whether Edit/Remove can be used.
        enabler.setComponents(new String[] { "B_EDITMAP", "B_REMOVEMAP" });

        disabler = new HandlerTask(2);
        disabler.setComponents(new String[] { "B_EDITMAP", "B_REMOVEMAP" });
    }

    /**********************************************************************
     * Event handler method ...
     **********************************************************************/
    public void actionPerformed(ActionEvent ae)
    {
        // The caller's class and method are used only for the diagnostic trace below.
        String[] classAndMethod = CimExtendedTrace.getClassAndMethod(2);
        String callerClass = classAndMethod[0];
        String callerMethod = classAndMethod[1];

        CimDefaultPlugin.cvTrace.diagnostic("invoked from " + callerClass + "." + callerMethod,
                "TN3270:TN_ClientID_Objects_Activator", "actionPerformed");

        /**
         * ============== Get the Client ID type radiobutton selection (UserId, Hostname, IP Address, etc.) string =======================================
         */

        Tn3270Data tn3270Data = tn3270Bean.getTn3270Data();
        // clientIdType must not be null. If it matches none of the radio button ids, clientId and
        // clientIdValue stay empty and the root label is formatted from those empty strings.
        String clientIdType = tn3270Bean.getClientIdType();

        // Determine the particular type of Client Id and it's value ...
        String clientId = "";
        String clientIdValue = "";

        // UserId ...
        if (clientIdType.equals("RB_USERID"))
        {
            // The inner radio button picks a single user id or a user id group name. Only the
            // group branch reads the group name.
            if (tn3270Bean.getUserIdType().equals("RB_USERID"))
            {
                clientId = CimDefaultPlugin.getString("USERID", null);
                clientIdValue = tn3270Bean.getUserId();
            }
            else
            {
                clientId = CimDefaultPlugin.getString("USERID_GROUP", null);
                clientIdValue = tn3270Bean.getUserIdGroupName();
            }
        }
        // Hostname ...
        else if (clientIdType.equals("RB_HOSTNAME"))
        {
            if (tn3270Bean.getHostnameType().equals("RB_HOSTNAME"))
            {
                clientId = CimDefaultPlugin.getString("HOSTNAME", null);
                clientIdValue = tn3270Bean.getHostname();
            }
            else
            {
                clientId = CimDefaultPlugin.getString("HOSTNAME_GROUP", null);
                clientIdValue = tn3270Bean.getHostnameGroupName();
            }
        }
        // IP Address ...
        else if (clientIdType.equals("RB_IPADDR"))
        {
            if (tn3270Bean.getIpAddrType().equals("RB_IPADDR"))
            {
                clientId = CimDefaultPlugin.getString("IPADDRESS", null);
                clientIdValue = tn3270Bean.getIpAddr();
            }
            else
            {
                clientId = CimDefaultPlugin.getString("IPADDRESS_GROUP", null);
                clientIdValue = tn3270Bean.getIpAddrGroupName();
            }
        }
        // Destination IP Address ...
        else if (clientIdType.equals("RB_DESTADDR"))
        {
            if (tn3270Bean.getDestAddrType().equals("RB_DESTADDR"))
            {
                clientId = CimDefaultPlugin.getString("DESTIPADDRESS", null);
                clientIdValue = tn3270Bean.getDestIpAddr();
            }
            else
            {
                clientId = CimDefaultPlugin.getString("DESTADDRESS_GROUP", null);
                clientIdValue = tn3270Bean.getDestIpAddrGroupName();
            }
        }
        // Destination Name ...
        else if (clientIdType.equals("RB_DESTNAME"))
        {
            // A destination name is either a single link (RB_LINK) or a link group name.
            if (tn3270Bean.getLinkType().equals("RB_LINK"))
            {
                clientId = CimDefaultPlugin.getString("DESTLINK", null);
                clientIdValue = tn3270Bean.getLinkname();
            }
            else
            {
                clientId = CimDefaultPlugin.getString("LINKNAME_GROUP", null);
                clientIdValue = tn3270Bean.getLinkGroupName();
            }
        }

        /**
         * ============= Get the selected ClientID/ObjectsGroupName tabtable row on the (ClientID) Tn3270 panel ====================
         */

        Object[] currentMapping = tn3270Data.getCurrent_PortInfo_MappedClientIds_Row();

        // In the selected mapping row, index 2 holds the application table and index 3 holds the
        // LU table. Both tables are read only here.
        CimTable tc_MappedClientIds_AppTable = (CimTable) currentMapping[2];
        CimTable tc_MappedClientIds_LuTable = (CimTable) currentMapping[3];

        /**
         * ========= Create the initial format of the Client ID display tree ===================
         */

        // Get an instance of the (custom) DB tree ...
        CimDbTree theTree = new CimDbTree();

        // Add root node ...
        // This node is the beginning of the tree's heirarchy, id of the associated object is always 'root'.
        // Add the handler Task to each organizational child type node.
        NodeDescriptor rootNode = new NodeDescriptor("root", CimDefaultPlugin.getString("NODE_DTYPE",
                new String[] { clientId, clientIdValue }), null, false);
        // The root carries the disabler, so selecting it greys out Edit/Remove.
        rootNode.addHandlerTask(disabler);
        theTree.setRoot(rootNode);

        // Create/add the organizational child type (branch) nodes.
        // Add the handler Task to each organizational child type node.

        NodeDescriptor appl_terminal = new NodeDescriptor("appls_terminal", CimDefaultPlugin.getString(
                "NODE_TERMINAL_APP", null), null, false);
        appl_terminal.addHandlerTask(disabler);
        // The branch ids ("appls_terminal", "lus_printer", ...) are also the prefixes of the leaf
        // ids. The placeholder checks below look up children by these names.
        theTree.addChild(rootNode, appl_terminal);

        NodeDescriptor appl_linemode = new NodeDescriptor("appls_linemode", CimDefaultPlugin.getString(
                "NODE_LINEMODE_APP", null), null, false);
        appl_linemode.addHandlerTask(disabler);
        theTree.addChild(rootNode, appl_linemode);

        NodeDescriptor appl_printer = new NodeDescriptor("appls_printer", CimDefaultPlugin.getString(
                "NODE_PRINTER_APP", null), null, false);
        appl_printer.addHandlerTask(disabler);
        theTree.addChild(rootNode, appl_printer);

        NodeDescriptor lu_terminal = new NodeDescriptor("lus_terminal", CimDefaultPlugin.getString(
                "NODE_TERMINAL_LUS", null), null, false);
        lu_terminal.addHandlerTask(disabler);
        theTree.addChild(rootNode, lu_terminal);

        NodeDescriptor lu_printer = new NodeDescriptor("lus_printer", CimDefaultPlugin.getString(
                "NODE_PRINTER_LUS", null), null, false);
        lu_printer.addHandlerTask(disabler);
        theTree.addChild(rootNode, lu_printer);

        // Flags stay true while the matching application type has not been mapped yet ...
        boolean prtDefaultAppl = true, defaultAppl = true, ussTcp = true, linemodeAppl = true;

        /**
         * ======== Add the Application name display nodes ==================================
         */

        String objectType = "";
        String objectName = "";
        NodeDescriptor parentNode = null;
        NodeDescriptor child = null;
        String nodeDesignation = "";
        String nodeName = "";

        for (int i = 0; i < tc_MappedClientIds_AppTable.getSize(); i++)
        {
            // Initialize all of the variables
            objectType = "";
            objectName = "";
            parentNode = null;
            child = null;
            // All per-row values are reset so that nothing is carried over from the previous row.
            nodeDesignation = null;
            nodeName = null;

            // Get the Application record ...
            Object[] app_Row = tc_MappedClientIds_AppTable.getRow(i);

            objectType = (String) app_Row[0];
            objectName = (String) app_Row[1];

            // Check whether this 'Application' row is an 'Default' Application, 'USSTCP' Application, 'Linemode' Application, or a 'Printer' Application

            // Default Application ...
            if (objectType.equalsIgnoreCase("DEFAULTAPPL"))
            {
                parentNode = appl_terminal;
                // Default and USSTCP leaves share the terminal branch, so a type segment keeps
                // their ids apart. For example, objectName "APPL1" gives
                // "appls_terminal.default.APPL1" here and "appls_terminal.usstcp.APPL1" below.
                nodeDesignation = "appls_terminal" + "." + "default" + "." + objectName;

                nodeName = objectName;

                // Clearing a flag records that this application type is mapped. The flags decide
                // whether B_MAPAPP is enabled at the end.
                defaultAppl = false;
            }
            // USSTCP Application ...
            else if (objectType.equalsIgnoreCase("USSTCP"))
            {
                parentNode = appl_terminal;
                nodeDesignation = "appls_terminal" + "." + "usstcp" + "." + objectName;
                // Only the USSTCP leaf label is formatted through a resource string. The other
                // application leaves show the raw name.
                nodeName = CimDefaultPlugin.getString("NODE_USSTCP", new String[] { objectName });

                ussTcp = false;
            }
            // Linemode Application ...
            else if (objectType.equals("LINEMODEAPPL"))
            {
                parentNode = appl_linemode;
                // Linemode and printer applications have a branch of their own, so their ids carry
                // no type segment. For example, "APPL1" gives "appls_linemode.APPL1".
                nodeDesignation = "appls_linemode" + "." + objectName;

                nodeName = objectName;

                linemodeAppl = false;
            }
            // Printer Application ...
            else if (objectType.equals("PRTDEFAULTAPPL"))
            {
                parentNode = appl_printer;
                nodeDesignation = "appls_printer" + "." + objectName;

                prtDefaultAppl = false;

                nodeName = objectName;
            }

            // Add the Application (terminal/linemode/printer) to the Client ID display tree, under it's branch ...

            // Create a new leaf child associated with the object named, e.g. a appl name child ...
            child = new NodeDescriptor(nodeDesignation, nodeName, null, true);

            // Selecting the new child enables the Edit/Remove buttons
            child.addHandlerTask(enabler);

            // Each mapped leaf is added under the branch chosen for its row type.
            theTree.addChild(parentNode, child);
        }

        /**
         * ======== Add the LU name display nodes ==================================
         */

        for (int i = 0; i < tc_MappedClientIds_LuTable.getSize(); i++)
        {
            // Initialize all of the variables
            objectType = "";
            objectName = "";
            parentNode = null;
            child = null;
            nodeDesignation = null;
            nodeName = null;

            // Get the LU record.

            // Current LU record layout ...
            // LU/Luobject Type ('single/Group'). LU/Luobject Name.
            Object[] lu_Row = tc_MappedClientIds_LuTable.getRow(i);

            objectType = (String) lu_Row[0];
            objectName = (String) lu_Row[1];

            // Check whether this 'LU Object' row is an Single LU or a Group lu

            // Terminal Single LU ...
            if (objectType.equalsIgnoreCase("LU"))
            {
                parentNode = lu_terminal;
                // Single LUs and LU groups share the terminal LU branch, so "single" or "group"
                // keeps their ids distinct. For example, "LU1" gives "lus_terminal.single.LU1".
                nodeDesignation = "lus_terminal" + "." + "single" + "." + objectName;
                nodeName = CimDefaultPlugin.getString("NODE_SINGLE_LU", new String[] { objectName });
            }
            // Terminal Group LU set name ...
            else if (objectType.equalsIgnoreCase("LUGROUP"))
            {
                parentNode = lu_terminal;
                nodeDesignation = "lus_terminal" + "." + "group" + "." + objectName;
                nodeName = CimDefaultPlugin.getString("NODE_LUGROUP", new String[] { objectName });
            }
            // Printer Single LU ...
            else if (objectType.equals("PRINTER"))
            {
                parentNode = lu_printer;
                nodeDesignation = "lus_printer" + "." + "single" + "." + objectName;
                nodeName = CimDefaultPlugin.getString("NODE_PRINTER", new String[] { objectName });
            }
            // Printer Group Name ...
            else if (objectType.equals("PRTGROUP"))
            {
                parentNode = lu_printer;
                nodeDesignation = "lus_printer" + "." + "group" + "." + objectName;
                nodeName = CimDefaultPlugin.getString("NODE_PRTGROUP", new String[] { objectName });
            }

            // Add the assigned single or group lu name to the display tree, under it's
            // Terminal/Printer branch respectively.

            // Create a new leaf child associated with the parentNode -- A single lu name or group name ...
            child = new NodeDescriptor(nodeDesignation, nodeName, null, true);

            // Selecting the new child enables the Edit/Remove buttons
            child.addHandlerTask(enabler);

            theTree.addChild(parentNode, child);
        }

        // See if any application nodes exist.
        // If none, then add a placeholder node.
        if (theTree.getTreeChildren(appl_terminal.getName()).length == 0)
        {
            // These checks run after both loops, so a placeholder appears only when a branch got
            // no mapped leaf. Placeholders carry the disabler, so they never enable Edit/Remove.
            // Terminal and linemode share the DEFAULT_SOL_PANEL text; the printer branch uses
            // NONE_APP_INITIATE.
            child = new NodeDescriptor("appls_terminal_default", CimDefaultPlugin.getString("DEFAULT_SOL_PANEL",
                    null), null, true);
            child.addHandlerTask(disabler);
            theTree.addChild(appl_terminal, child);
        }

        if (theTree.getTreeChildren(appl_linemode.getName()).length == 0)
        {
            child = new NodeDescriptor("appls_linemode_default", CimDefaultPlugin.getString("DEFAULT_SOL_PANEL",
                    null), null, true);
            child.addHandlerTask(disabler);
            theTree.addChild(appl_linemode, child);
        }

        if (theTree.getTreeChildren(appl_printer.getName()).length == 0)
        {
            child = new NodeDescriptor("appls_printer_default",
                    CimDefaultPlugin.getString("NONE_APP_INITIATE", null), null, true);
            child.addHandlerTask(disabler);
            theTree.addChild(appl_printer, child);
        }

        // See if any LU name nodes exist under the associated LU branch nodes,
        // If none, then add a 'None Assigned' placeholder node.
        if (theTree.getTreeChildren(lu_terminal.getName()).length == 0)
        {
            // The terminal and printer LU branches both use the NONE_ASSIGNED placeholder text.
            child = new NodeDescriptor("lus_terminal_default", CimDefaultPlugin.getString("NONE_ASSIGNED", null),
                    null, true);
            child.addHandlerTask(disabler);
            theTree.addChild(lu_terminal, child);
        }

        if (theTree.getTreeChildren(lu_printer.getName()).length == 0)
        {
            child = new NodeDescriptor("lus_printer_default", CimDefaultPlugin.getString("NONE_ASSIGNED", null),
                    null, true);
            child.addHandlerTask(disabler);
            theTree.addChild(lu_printer, child);
        }

        // Save this new tree ...
        tn3270Bean.setNewClientIdTree(theTree);

        // Determine all of the LU Group names, move them to the 'LU Groups TA table' on the panel
        CimTable groupsTable = tn3270Bean.getGroupsTable();
        // The groups table is rebuilt on every action. It is cleared first so rows from an earlier
        // selection do not pile up.
        groupsTable.clearTable();

        // Get the temp2 'LU Objects table' from the Tn3270Data class instance
        CimTable lu_Objects_Table = tn3270Data.getTemp2_PortInfo_LuObjects_Table();

        String luGroupType = "";
        for (int i = 0; i < lu_Objects_Table.getSize(); i++)
        {
            // Get an 'LU Objects table' ('LU Name' and 'LU Type') entry, determine if is an LU or an LU Group.
            Object[] row = lu_Objects_Table.getRow(i);
            // In the LU objects table the name is column 0 and the type is column 1, the reverse
            // of the mapping tables above. Every group in this table is listed, not only the
            // groups in the current mapping.
            luGroupType = (String) row[1];
            if (luGroupType.equals("LUGROUP") || luGroupType.equals("PRTGROUP"))
            {
                if (luGroupType.equalsIgnoreCase("LUGROUP"))
                {
                    // Inside this branch the type is exactly LUGROUP or PRTGROUP, so the else
                    // always means PRTGROUP. The raw type is replaced by a TERMINAL or PRINTER
                    // label.
                    luGroupType = CimDefaultPlugin.getString("TERMINAL", null);
                }
                else
                {
                    luGroupType = CimDefaultPlugin.getString("PRINTER", null);
                }

                // If it is an LU Group, add it's Name to the display area
                groupsTable.addRow(new String[] { (String) row[0], luGroupType });
            }
        }

        // ======= If requested, fully expand the tree ...
        if (tn3270Bean.isExpandClientIdTree())
        {
            // Get an instance of the panel tree component ...
            pman.refreshComponent("T_CLIENTID");
            // The component is refreshed before its model is read, so the walk below runs over the
            // tree just stored with setNewClientIdTree.
            JTree uiTree = (JTree) (pman.getComponent("T_CLIENTID"));
            TreeModel model = uiTree.getModel();
            Object treeRoot = model.getRoot();
            // Get the fully qualified root path
            TreePath rootPath = new TreePath(treeRoot); /* The root path itself is fully qualified. */

            // Expansion happens once per request. After the flag is turned off, later rebuilds
            // leave the tree collapsed until the flag is set again.
            expandSubtree(uiTree, model, rootPath, treeRoot);
            // Turn off the 'expand' flag for the panel
            tn3270Bean.setExpandClientIdTree(false);
        }

        // Enable the 'Map application' button while any of the application mappings is still missing.
        boolean anyUnmappedApp = prtDefaultAppl || defaultAppl || ussTcp || linemodeAppl;
        // B_MAPAPP stays enabled while any of the four application types is unmapped. For example,
        // mapping only default and USSTCP leaves linemode and printer unmapped, so the button
        // stays enabled.
        pman.setEnabled("B_MAPAPP", anyUnmappedApp);

        // Empty the newClientIdTreeSelection ...
        tn3270Bean.setNewClientIdTreeSelection(new AbstractDescriptor[0]);

        // Refresh the tree on the panel.
        pman.refreshTree("T_CLIENTID");

        // Ensure that the two panel Option Buttons (Edit and Remove) are disabled.

        pman.setEnabled("B_EDITMAP", false);
        // The tree selection was just emptied, so Edit/Remove start disabled. They are enabled
        // again only when a mapped leaf is selected.
        pman.setEnabled("B_REMOVEMAP", false);

        // Refresh the 'LU Groups table' on the panel ...
        pman.refreshComponent("TA_LUGROUPS");
    }

    // This method expands the subtree of the given object.
    private void expandSubtree(JTree uiTree, TreeModel model, TreePath parentPath, Object current)
    {
        // Each node is expanded before its children, so a parent is always open before its
        // descendants are walked.
        uiTree.expandPath(parentPath);

        // Get the number of children for current ...
        int count = model.getChildCount(current);
        // A leaf has no children and ends the recursion here.
        if (count > 0)
        {
            for (int i = 0; i < count; i++)
            {
                Object child = model.getChild(current, i);
                // Build the child path from the parent path ...
                Object[] pathArray = parentPath.getPath();
                // A child's path is the parent's path plus one slot. For example, the root path
                // [root] becomes [root, child], with length 2.
                Object[] newPathArray = new Object[pathArray.length + 1];
                int j;

                for (j = 0; j < pathArray.length; j++)
                    newPathArray[j] = pathArray[j];

                // After the copy loop, j equals the parent path length, so the child goes in the
                // last slot.
                newPathArray[j] = child;

                // Recurse into the child (pre-order traversal).
                expandSubtree(uiTree, model, new TreePath(newPathArray), child);
            }
        }
        else
            return;
    }
}// TN_ClientID_Objects_Activator
