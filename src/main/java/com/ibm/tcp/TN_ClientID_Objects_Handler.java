/*
 * Handles the buttons and double-clicks of a TN3270 configuration panel that lists the mappings of
 * one client identifier and the defined LU groups. The constructor takes the shared data beans
 * from the panel manager. actionPerformed branches on the button name: some branches open a modal
 * sub-panel over the same beans, and others delete mappings or groups directly in the Tn3270Data
 * tables. Both listener methods use the Tn3270Bean's TN_ClientIDs_Active flag as a re-entry guard,
 * setting it on entry and clearing it on the way out. Names in the mapping tree carry a prefix
 * that gives the kind of mapping, followed by the mapped object's name.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.ChoiceDescriptor;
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
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Registered as the listener for the panel's buttons and for double-clicks in its group list; all
 * state it touches lives in the shared data beans except editTree.
 */
public class TN_ClientID_Objects_Handler extends EventHandler implements
        ActionListener, DoubleClickListener {

    private static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n5694-A01  (C) Copyright Example Vendor Ltd. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Example Vendor Ltd.\n";

    static private final boolean DEBUG = false;

    /**
     * Panel manager of this panel. Each sub-panel is made modal relative to it and receives its
     * full set of data beans, so values edited in a sub-panel land in the beans this handler
     * reads.
     */
    private PanelManager pman;

    /**
     * The bean fields are filled by the constructor and are not reassigned afterwards; any field
     * whose bean type is not among the panel manager's beans stays null.
     */
    private NavigationBean nb;

    private ConfigDataBean cdb;

    private BasicSettingsBean bsb;

    private NetworkConnectionsBean ncb;

    private ServersBean sb;

    private Tn3270Bean tnb;

    /**
     * Set to true only by B_EDITMAP and to false by B_EDITGROUP and by a double-click;
     * doEditLuGroup reads it to choose between the full group panel and the reduced, tree-started
     * form.
     */
    boolean editTree = false;

    /**
     * Walks the panel manager's beans once and keeps each by its type; when two beans share a
     * type, the later one in the array wins.
     */
    public TN_ClientID_Objects_Handler(PanelManager pmanager) {
        super(pmanager);
        pman = pmanager;
        // get all data beans from the panel manager

        DataBean beans[] = pman.getDataBeans();
        // With no beans at all, every bean field stays null.
        if (beans != null) {
            for (int i = 0; i < beans.length; i++) {
                if (beans[i] instanceof NavigationBean) {
                    nb = (NavigationBean) beans[i];
                } else if (beans[i] instanceof ConfigDataBean) {
                    cdb = (ConfigDataBean) beans[i];
                } else if (beans[i] instanceof BasicSettingsBean) {
                    bsb = (BasicSettingsBean) beans[i];
                } else if (beans[i] instanceof NetworkConnectionsBean) {
                    ncb = (NetworkConnectionsBean) beans[i];
                } else if (beans[i] instanceof ServersBean) {
                    sb = (ServersBean) beans[i];
                } else if (beans[i] instanceof Tn3270Bean) {
                    tnb = (Tn3270Bean) beans[i];
                }
            }
        }
    }

    /**
     * Sets up and opens a sub-panel, or edits the tables, according to the source button. While
     * the guard flag is already set, the event is dropped without any work.
     */
    public void actionPerformed(ActionEvent ae) {
        if (tnb.isTN_ClientIDs_Active())
            return;
        tnb.setTN_ClientIDs_Active(true);
        try {

        Object o = ae.getSource();
        String bname = "";
        // A JButton is identified by its component name, and any other source by its action
        // command. A name that matches no branch does nothing except clear the guard in the
        // finally block.
        if (o instanceof JButton) {
            bname = ((JButton) o).getName();
        } else {
            bname = ae.getActionCommand();
        }

        CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + bname,
                "TN3270:TN_ClientID_Objects_Handler", "actionPerformed");

        PanelManager subpman = null;
        if (bname.equals("B_MAPLU")) {
            // Clears the LU and printer names and preselects the group object type, so the LU type
            // panel starts empty; fromAssign marks it as opened from the assignment button.
            tnb.setFromAssign(true);
            tnb.setObjectType("RB_LU_GROUP");
            tnb.setLuName("");
            tnb.setPrinterName("");
            try {
                subpman = new PanelManager("com.ibm.tcp.TN3270",
                        "TN_ClientID_LU_Type", pman.getDataBeans());
            } catch (DisplayManagerException dme) {
                CimDefaultPlugin.cvTrace.traceException(dme);
                dme.printStackTrace();
            }
            // Closing the sub-panel must not end the program; the commit and cancel listeners are
            // the same handler object.
            subpman.setExitOnClose(false);
            subpman.setModalRelativeTo(pman);

            TN_ClientID_LU_Type_Handler handler = new TN_ClientID_LU_Type_Handler(
                    subpman);
            subpman.addCancelListener(handler);
            subpman.addCommitListener(handler);

            subpman.setVisible(true);
        } else if (bname.equals("B_MAPAPP")) {
            // Resets the application fields so the applications panel opens blank.
            tnb.setClientIdApplType("RB_APPLTYPE_TERM");
            tnb.setClientIdApplRoute("RB_APPLROUTE_APPLNAME");
            tnb.setClientIdPrinterAppl("");
            tnb.setClientIdDefAppl("");
            tnb.setClientIdUssTable("");
            tnb.setClientIdLinemodeAppl("");
            try {
                subpman = new PanelManager("com.ibm.tcp.TN3270",
                        "TN_ClientID_Apps", pman.getDataBeans());
            } catch (DisplayManagerException dme) {
                CimDefaultPlugin.cvTrace.traceException(dme);
                dme.printStackTrace();
            }

            // Column 2 of the current client-id row holds its application mapping table, whose
            // column 0 is the application type; column 3 holds the LU mapping table (see
            // B_REMOVEMAP).
            Tn3270Data gd = tnb.getTn3270Data();
            Object[] portinfoRow = gd
                    .getCurrent_PortInfo_MappedClientIds_Row();
            CimTable advTable = (CimTable) portinfoRow[2];

            String appl = "";
            boolean View_Printer = true;
            boolean View_Term = true;
            boolean View_USS = true;
            boolean View_Linemode = true;
            // Each type already mapped for this client id has its radio button disabled, so the
            // panel does not offer a type that is already present.
            for (int i = 0; i < advTable.getSize(); i++) {
                appl = (String) advTable.getCell(0, i);
                if (appl.equals("PRTDEFAULTAPPL")) {
                    subpman.setEnabled("RB_APPLTYPE_PRINTER", false);
                    View_Printer = false;
                } else if (appl.equals("DEFAULTAPPL")) {
                    subpman.setEnabled("RB_APPLTYPE_TERM", false);
                    View_Term = false;
                } else if (appl.equals("USSTCP")) {
                    subpman.setEnabled("RB_APPLTYPE_USS", false);
                    View_USS = false;
                } else if (appl.equals("LINEMODEAPPL")) {
                    subpman.setEnabled("RB_APPLTYPE_LINEMODE", false);
                    View_Linemode = false;
                }
            }
            // Preselects the first type still free, in the order terminal, printer, USS, linemode.
            // For example, with DEFAULTAPPL and PRTDEFAULTAPPL already mapped, View_Term and
            // View_Printer are false and USS is chosen. If all four are mapped, linemode is set
            // even though its button is disabled.
            if (View_Term)
                tnb.setClientIdApplType("RB_APPLTYPE_TERM");
            else if (View_Printer)
                tnb.setClientIdApplType("RB_APPLTYPE_PRINTER");
            else if (View_USS)
                tnb.setClientIdApplType("RB_APPLTYPE_USS");
            else
                tnb.setClientIdApplType("RB_APPLTYPE_LINEMODE");

            subpman.setExitOnClose(false);
            subpman.setModalRelativeTo(pman);

            TN_ClientID_Apps_Handler handler = new TN_ClientID_Apps_Handler(
                    subpman);
            subpman.addCancelListener(handler);
            subpman.addCommitListener(handler);

            subpman.setVisible(true);
        } else if (bname.equals("B_EDITMAP")) {
            // Records that editing started from the mapping tree; doEditLuGroup reads this to set
            // up its panel. B_EDITGROUP and a double-click reset it.
            editTree = true;
            tnb.setFromAssign(false);
            // commit any work in progress
            try {
                // Pushes pending panel input into the beans before the tree selection is read. On
                // bad input the manager's data-exception handling runs and the branch still
                // continues.
                pman.applyChanges();
            } catch (IllegalUserDataException iude) {
                pman.handleDataException(iude);
            }
            AbstractDescriptor[] descs = tnb.getNewClientIdTreeSelection();
            // Only a single selected node is edited; an empty or multiple selection does nothing.
            if (descs.length == 1) {
                String name = descs[0].getName();
                doEditClientIdObject(name);
            }
        } else if (bname.equals("B_REMOVEMAP")) {

            // commit any work in progress
            try {
                pman.applyChanges();
            } catch (IllegalUserDataException iude) {
                pman.handleDataException(iude);
            }
            AbstractDescriptor[] descs = tnb.getNewClientIdTreeSelection();
            if (descs.length != 1) {
                // Clears the guard before returning early; the finally block clears it again.
                tnb.setTN_ClientIDs_Active(false);
                return;
            }
            String name = descs[0].getName();
            String withprefix = "";
            String target = "";
            String type = "";
            boolean isappl = false;
            // Splits the tree node name into a kind and a target. For example,
            // "lus_terminal.group.G1" gives target "G1", type "LUGROUP" and isappl false.
            if (name.startsWith("appls_terminal.default.")) {
                isappl = true;
                withprefix = "appls_terminal.default.";
                target = name.substring(withprefix.length(), name.length());
                type = "DEFAULTAPPL";
            } else if (name.startsWith("appls_terminal.usstcp.")) {
                isappl = true;
                withprefix = "appls_terminal.usstcp.";
                target = name.substring(withprefix.length(), name.length());
                type = "USSTCP";
            } else if (name.startsWith("appls_linemode.")) {
                isappl = true;
                withprefix = "appls_linemode.";
                target = name.substring(withprefix.length(), name.length());
                type = "LINEMODEAPPL";
            } else if (name.startsWith("appls_printer.")) {
                isappl = true;
                withprefix = "appls_printer.";
                target = name.substring(withprefix.length(), name.length());
                type = "PRTDEFAULTAPPL";
            } else if (name.startsWith("lus_terminal.single.")) {
                withprefix = "lus_terminal.single.";
                target = name.substring(withprefix.length(), name.length());
                type = "LU";
            } else if (name.startsWith("lus_terminal.group.")) {
                withprefix = "lus_terminal.group.";
                target = name.substring(withprefix.length(), name.length());
                type = "LUGROUP";
            } else if (name.startsWith("lus_printer.single.")) {
                withprefix = "lus_printer.single.";
                target = name.substring(withprefix.length(), name.length());
                type = "PRINTER";
            } else if (name.startsWith("lus_printer.group.")) {
                withprefix = "lus_printer.group.";
                target = name.substring(withprefix.length(), name.length());
                type = "PRTGROUP";
            }

            Tn3270Data gd = tnb.getTn3270Data();
            Object[] portinfoRow = gd
                    .getCurrent_PortInfo_MappedClientIds_Row();
            CimTable advTable = null;
            CimTable mappingtbl = null;

            // Application mappings are in column 2 of the client-id row and LU mappings in column
            // 3; both tables use column 0 for the type and column 1 for the target.
            if (isappl) {
                advTable = (CimTable) portinfoRow[2];
            } else {
                advTable = (CimTable) portinfoRow[3];
            }
            Object row[] = null;
            // Deletes only the first row matching both type and target; the break also stops the
            // loop before indices shift past the deleted row.
            for (int i = 0; i < advTable.getSize(); i++) {
                row = advTable.getRow(i);
                if (((String) row[0]).equals(type)
                        && ((String) row[1]).equals(target)) {
                    advTable.deleteRow(i);
                    break;
                }
            }

            // The removed node no longer exists, so the tree selection is emptied before the panel
            // is refreshed.
            tnb
                    .setNewClientIdTreeSelection(new AbstractDescriptor[] { /* none */
                    });
            pman.activatePanel();
        } else if (bname.equals("B_NEWGROUP")) {
            // Index -1 tells the group panel that a new group is being created; the empty
            // LU-objects row becomes the current row that the panel fills in.
            tnb.setFromAssign(false);
            // setup "new" lu group so next panel data available
            tnb.setGroupsTableIndex(-1);
            Tn3270Data gd = tnb.getTn3270Data();
            Object[] newrow = gd.newPortInfo_LuObjectsRow();
            gd.setCurrent_PortInfo_LuObjects_Row(newrow);
            // Records this panel as the one the group panel returns to.
            nb.setLastPanel("TN_ClientID_Objects");

            try {
                subpman = new PanelManager("com.ibm.tcp.TN3270",
                        "TN_ClientID_LU_Group", pman.getDataBeans());
            } catch (DisplayManagerException dme) {
                CimDefaultPlugin.cvTrace.traceException(dme);
                dme.printStackTrace();
            }
            // The advanced settings button is never offered for a new group.
            subpman.setVisible("B_ADVANCED", false);
            subpman.setExitOnClose(false);
            subpman.setModalRelativeTo(pman);

            TN_ClientID_LU_Group_Handler handler = new TN_ClientID_LU_Group_Handler(
                    subpman);
            subpman.addCancelListener(handler);
            subpman.addCommitListener(handler);

            subpman.setVisible(true);
        } else if (bname.equals("B_EDITGROUP")) {
            // Sets editTree false so doEditLuGroup shows the full group panel with add, edit and
            // remove.
            editTree = false;
            tnb.setFromAssign(false);
            // commit any work in progress
            try {
                pman.applyChanges();
            } catch (IllegalUserDataException iude) {
                pman.handleDataException(iude);
            }
            // The group selection holds a row index of the groups table as a decimal string; only
            // the first entry is used. A non-numeric value throws from parseInt, and the finally
            // block still clears the guard.
            String[] sels = tnb.getGroupNameSelection();
            doEditLuGroup(Integer.parseInt(sels[0]));
        } else if (bname.equals("B_DELETEGROUP")) {

            // delete target group
            if (CimUITools.displayMessage(pman, CimDefaultPlugin.getString(
                    "CONFIRM_DELETION", null), CimDefaultPlugin.getString(
                    "DELETE_WARNING", null), 3, 1) != 0) {
                // Any answer other than 0 from the confirmation dialog abandons the delete.
                tnb.setTN_ClientIDs_Active(false);
                return;
            }

            // commit any work in progress
            try {
                pman.applyChanges();
            } catch (IllegalUserDataException iude) {
                pman.handleDataException(iude);
            }

            String[] sels = tnb.getGroupNameSelection();
            // Column 0 of the groups table is the group name and column 1 its displayed type,
            // compared below against the localized TERMINAL and PRINTER strings.
            int index = Integer.parseInt(sels[0]);
            CimTable groups = tnb.getGroupsTable();
            String targetname = (String) groups.getCell(0, index);
            String targettype = (String) groups.getCell(1, index);

            CimDefaultPlugin.cvTrace.diagnostic("deleting lu group " + index
                    + ", " + targetname, "TN3270:TN_ClientID_Objects_Handler",
                    "actionPerformed");

            // delete from luobjects table
            Tn3270Data gd = tnb.getTn3270Data();
            CimTable lulist = gd.getTemp2_PortInfo_LuObjects_Table();
            // The definition row is located through the groups row, so this lookup has to happen
            // while the groups table still describes the group being deleted.
            int lugindex = indexOfLuGroupDefinition(index);
            lulist.deleteRow(lugindex);

            // The size is compared after subtracting one for the group being deleted. With one
            // group, the selection is emptied and the panel refreshed. If the deleted index was
            // the last row, the selection moves back one; for example, deleting index 4 of 5
            // selects "3".
            if (groups.getSize() - 1 == 0) {// no groups
                tnb.setGroupNameSelection(new String[] { /* none */
                });
                pman.activatePanel();
            } else {
                if (index == groups.getSize() - 1) { // last "real" group
                    tnb.setGroupNameSelection(new String[] { new StringBuffer()
                            .append("").append(index - 1).toString() });
                }
            }

            // remove mapping to group lu from the current client id
            // remove reference to group from the other client ids
            Object[] portinfoRow = gd
                    .getCurrent_PortInfo_MappedClientIds_Row();
            // LU mapping rows of the current client id: column 0 is the mapping type, column 1 the
            // LU object name, and column 8 an associated printer group.
            CimTable adv1Lines = (CimTable) portinfoRow[3];
            String cid = "";
            String luobject = "";
            // Removes the first mapping of the group name whose kind agrees with the group: a
            // terminal group matches only LUGROUP rows and a printer group only PRTGROUP rows. For
            // example, deleting terminal group G1 removes a row ("LUGROUP", "G1") but keeps ("LU",
            // "G1"). The message names the client id from column 1 of its row.
            for (int i = 0; i < adv1Lines.getSize(); i++) {
                cid = (String) adv1Lines.getCell(0, i);
                luobject = (String) adv1Lines.getCell(1, i);
                // if matches and not (terminal and not group) and not (printer
                // and not group)

                if (targetname.equals(luobject)
                        && !(targettype.equals(CimDefaultPlugin.getString(
                                "TERMINAL", null)) && !cid.equals("LUGROUP"))
                        && !(targettype.equals(CimDefaultPlugin.getString(
                                "PRINTER", null)) && !cid.equals("PRTGROUP"))) {

                    adv1Lines.deleteRow(i);
                    CimUITools.displayMessage(pman, CimDefaultPlugin.getString(
                            "INFORMATION", null), CimDefaultPlugin.getString(
                            "LUGROUP_MAPPING_REMOVED",
                            new String[] { (String) portinfoRow[1] }),
                            1, 4);
                    break;
                }

            }
            // for the other client ids
            CimTable differentinfoclientids = gd
                    .getTemp2_PortInfo_MappedClientIds_Table();
            // Applies the same removal to every other client id in the temporary mapped-ids table,
            // skipping the current one already handled above; each client id loses at most one
            // row.
            for (int i = 0; i < differentinfoclientids.getSize(); i++) {
                if (tnb.getMappedClientIdsIndex() != i) {

                    Object[] difference = differentinfoclientids.getRow(i);
                    adv1Lines = (CimTable) difference[3];

                    for (int j = 0; j < adv1Lines.getSize(); j++) {
                        cid = (String) adv1Lines.getCell(0, j);
                        luobject = (String) adv1Lines.getCell(1, j);
                        // if matches and not (terminal and not group) and not
                        // (printer and not group)
                        if (targetname.equals(luobject)
                                && !(targettype.equals(CimDefaultPlugin
                                        .getString("TERMINAL", null)) && !cid
                                        .equals("LUGROUP"))
                                && !(targettype.equals(CimDefaultPlugin
                                        .getString("PRINTER", null)) && !cid
                                        .equals("PRTGROUP"))) {
                            adv1Lines.deleteRow(j);
                            CimUITools
                                    .displayMessage(pman, CimDefaultPlugin
                                            .getString("INFORMATION", null),

                                            CimDefaultPlugin

                                            .getString(
                                                    "LUGROUP_MAPPING_REMOVED",
                                                    new String[] { (String) difference[1] }),
                                            1,
                                            4);
                            break;
                        }
                    }
                }
            }

            // remove reference to group from printers
            if (targettype.equals(CimDefaultPlugin.getString("PRINTER", null))) {
                adv1Lines = (CimTable) portinfoRow[3];
                for (int i = 0; i < adv1Lines.getSize(); i++) {
                    if (((String) adv1Lines.getCell(8, i)).equals(targetname)
                            && ((String) adv1Lines.getCell(0, i))
                                    .equals("LUGROUP")) {
                        adv1Lines.setCell("", 8, i);

                        CimUITools
                                .displayMessage(pman, CimDefaultPlugin
                                        .getString("INFORMATION", null),

                                        CimDefaultPlugin.getString(
                                                "PRINTER_ASSOC_REMOVED",
                                                new String[] {
                                                        (String) adv1Lines
                                                                .getCell(1, i),
                                                        (String) portinfoRow[1] }),
                                        1, 4);

                    }
                }
                // for the other client ids
                for (int i = 0; i < differentinfoclientids.getSize(); i++) {
                    // Repeats the association clearing for the other client ids, again skipping
                    // the current index.
                    if (tnb.getMappedClientIdsIndex() != i) {
                        Object[] difference = differentinfoclientids.getRow(i);
                        adv1Lines = (CimTable) difference[3];

                        for (int j = 0; j < adv1Lines.getSize(); j++) {
                            if (((String) adv1Lines.getCell(8, j))
                                    .equals(targetname)
                                    && ((String) adv1Lines.getCell(0, j))
                                            .equals("LUGROUP")) {
                                adv1Lines.setCell("", 8, j);
                                CimUITools
                                        .displayMessage(
                                                pman,
                                                CimDefaultPlugin.getString(
                                                        "INFORMATION", null),
                                                CimDefaultPlugin
                                                        .getString(
                                                                "PRINTER_ASSOC_REMOVED",
                                                                new String[] {
                                                                        (String) adv1Lines
                                                                                .getCell(
                                                                                        1,
                                                                                        j),
                                                                        (String) difference[1] }),
                                                1,
                                                4);
                            }
                        }
                    }
                }
            }
            // Refreshes the panel so it shows the table changes.
            pman.activatePanel();
        }
        } finally {
        // Clears the re-entry guard on every exit, including one by an exception. Branches that
        // return early also clear it themselves.
        tnb.setTN_ClientIDs_Active(false);
        }
    }

    /**
     * Maps a tree node name to an edit dialog and its target. Single LUs and applications open
     * their own dialog, group nodes go through the groups table to doEditLuGroup, and an
     * unrecognized name opens nothing.
     */
    private void doEditClientIdObject(String name) {
        String withprefix = "";
        String target = "";
        String type = "";
        boolean isgroup = false;
        String dialog = "";
        PanelManager subpman = null;
        if (name.startsWith("appls_terminal.default.")) {
            withprefix = "appls_terminal.default.";
            target = name.substring(withprefix.length(), name.length());
            dialog = "TN_Edit_DefAppl";
        } else if (name.startsWith("appls_terminal.usstcp.")) {
            withprefix = "appls_terminal.usstcp.";
            target = name.substring(withprefix.length(), name.length());
            dialog = "TN_Edit_Uss";
        } else if (name.startsWith("appls_linemode.")) {
            withprefix = "appls_linemode.";
            target = name.substring(withprefix.length(), name.length());
            dialog = "TN_Edit_Linemode";
        } else if (name.startsWith("appls_printer.")) {
            withprefix = "appls_printer.";
            target = name.substring(withprefix.length(), name.length());
            dialog = "TN_Edit_PrtDefAppl";
        } else if (name.startsWith("lus_terminal.single.")) {
            withprefix = "lus_terminal.single.";
            target = name.substring(withprefix.length(), name.length());
            // The type is the localized display string, so it can be compared with column 1 of the
            // groups table below.
            type = CimDefaultPlugin.getString("TERMINAL", null);
            dialog = "TN_Edit_TerminalLu";
        } else if (name.startsWith("lus_terminal.group.")) {
            isgroup = true;
            withprefix = "lus_terminal.group.";
            target = name.substring(withprefix.length(), name.length());
            type = CimDefaultPlugin.getString("TERMINAL", null);
        } else if (name.startsWith("lus_printer.single.")) {
            withprefix = "lus_printer.single.";
            target = name.substring(withprefix.length(), name.length());
            type = CimDefaultPlugin.getString("PRINTER", null);
            dialog = "TN_Edit_Printer";
        } else if (name.startsWith("lus_printer.group.")) {
            isgroup = true;
            withprefix = "lus_printer.group.";
            target = name.substring(withprefix.length(), name.length());
            type = CimDefaultPlugin.getString("PRINTER", null);
        }

        if (isgroup) {
            CimTable groups = tnb.getGroupsTable();
            // Compares every row with no break, so each groups row matching both name and type
            // opens the group editor.
            for (int i = 0; i < groups.getSize(); i++) {
                if (target.equals((String) groups.getCell(0, i))
                        && type.equals((String) groups.getCell(1, i))) {
                    doEditLuGroup(i);
                }
            }
        } else if (!dialog.equals("")) {

            try {
                subpman = new PanelManager("com.ibm.tcp.TN3270", dialog, pman
                        .getDataBeans());
            } catch (DisplayManagerException dme) {
                CimDefaultPlugin.cvTrace.traceException(dme);
                dme.printStackTrace();
            }
            subpman.setExitOnClose(false);
            subpman.setModalRelativeTo(pman);

            EventHandler handler = null;
            // Each dialog gets its own handler, and the tn bean is given the target under the edit
            // property that dialog reads.
            if (dialog.equals("TN_Edit_DefAppl")) {
                handler = new TN_Edit_DefAppl_Handler(subpman);
                tnb.setEditDefAppl(target);
            } else if (dialog.equals("TN_Edit_Uss")) {
                handler = new TN_Edit_Uss_Handler(subpman);
                tnb.setEditUss(target);
            } else if (dialog.equals("TN_Edit_Linemode")) {
                handler = new TN_Edit_Linemode_Handler(subpman);
                tnb.setEditLinemode(target);
            } else if (dialog.equals("TN_Edit_PrtDefAppl")) {
                handler = new TN_Edit_PrtDefAppl_Handler(subpman);
                tnb.setEditPrtDefAppl(target);
            } else if (dialog.equals("TN_Edit_TerminalLu")) {
                handler = new TN_Edit_TerminalLu_Handler(subpman);
                tnb.setEditTerminalLu(target);
                Tn3270Data gd = tnb.getTn3270Data();
                Object[] portinfoRow = gd
                        .getCurrent_PortInfo_MappedClientIds_Row();

                CimTable advTable = (CimTable) portinfoRow[3];

                Object[] advRow = null;
                int i;
                // The loop index is declared outside the loop so it can be tested afterwards. It
                // stops at the first LU row for the target, and that row's column 8 (its printer)
                // is copied into the bean. When no row matches, i equals the table size and the
                // printer is left as it was.
                for (i = 0; i < advTable.getSize(); i++) {
                    advRow = advTable.getRow(i);
                    if (((String) advRow[0]).equals("LU")
                            && ((String) advRow[1]).equals(target)) {
                        break;
                    }
                }
                // only when the lu mapping was found
                if (i < advTable.getSize()) {
                    tnb.setAdLuPrinter((String) advTable.getCell(8, i));
                }

            } else if (dialog.equals("TN_Edit_Printer")) {
                handler = new TN_Edit_Printer_Handler(subpman);
                tnb.setEditPrinter(target);
            }
            // Records the name before editing so the bean keeps the value the mapping had when the
            // dialog opened.
            tnb.setPreviousMappedName(target);

            // The handler is typed as EventHandler, so the cast to ActionListener throws
            // ClassCastException unless the concrete handler implements ActionListener.
            subpman.addCancelListener((ActionListener)handler);
            subpman.addCommitListener((ActionListener)handler);
            subpman.activatePanel();
            subpman.setVisible(true);

        }

    }

    /**
     * Opens the group panel for one groups-table row. It stores that row index and the matching
     * LU-objects index in the bean, makes the definition row current, and, when started from the
     * mapping tree, prepares the panel's advanced printer-group choices.
     */
    private void doEditLuGroup(int index) {
        tnb.setGroupsTableIndex(index);
        CimTable groups = tnb.getGroupsTable();
        String targetname = (String) groups.getCell(0, index);
        CimDefaultPlugin.cvTrace.diagnostic("editing lu group " + index + ", "
                + targetname, "TN3270:TN_ClientID_Objects_Handler",
                "doEditLuGroup");

        // get the lulist entry
        int luobjectsindex = indexOfLuGroupDefinition(index);
        tnb.setLuObjectIndex(luobjectsindex);
        Tn3270Data gd = tnb.getTn3270Data();
        CimTable lulist = gd.getTemp2_PortInfo_LuObjects_Table();

        // The definition row is shared, not rebuilt, so edits in the group panel change the
        // LU-objects table entry itself.
        Object[] row = lulist.getRow(luobjectsindex);
        gd.setCurrent_PortInfo_LuObjects_Row(row);

        nb.setLastPanel("TN_ClientID_Objects");

        PanelManager subpman = null;
        try {
            subpman = new PanelManager("com.ibm.tcp.TN3270",
                    "TN_ClientID_LU_Group", pman.getDataBeans());
        } catch (DisplayManagerException dme) {
            CimDefaultPlugin.cvTrace.traceException(dme);
            dme.printStackTrace();
        }
        subpman.setVisible("B_ADVANCED", false);

        // initialize panel when editing from the mapping tree
        // advanced settings for terminal groups only
        if (editTree) {
            // When started from the tree, the group's LU list is only shown, so the list editing
            // buttons are hidden.
            subpman.setVisible("B_ADD", false);
            subpman.setVisible("B_EDIT", false);
            subpman.setVisible("B_REMOVE", false);
            // Advanced settings apply to terminal groups only, where a printer group can be
            // associated.
            if (((String) groups.getCell(1, index)).equals(CimDefaultPlugin
                    .getString("TERMINAL", null))) {
                subpman.setVisible("B_ADVANCED", true);

                // get association info to determine name
                Object[] portinfoRow = gd
                        .getCurrent_PortInfo_MappedClientIds_Row();
                CimTable adv1Lines = (CimTable) portinfoRow[3];
                Object[] advancedRow = null;

                String name = (String) row[0];
                // Looks for the LUGROUP mapping of this group, matching its name from column 0 of
                // the definition row; column 8 of that mapping holds the associated printer group
                // name.
                for (int i = 0; i < adv1Lines.getSize(); i++) {
                    advancedRow = adv1Lines.getRow(i);
                    if (((String) advancedRow[0]).equals("LUGROUP")
                            && ((String) advancedRow[1]).equals(name)) {
                        break;
                    }
                }
                String assoc = (String) advancedRow[8];

                // determine count of printer groups with the same number of lus
                long numtargetlus = IpTools.sizeOfLuGroup((CimTable) row[2]);

                // get other luobjects
                int thiscount = 0;
                // The first pass only counts candidates to size the choice array; the second pass
                // uses the same test, so k never runs past its end.
                for (int i = 0; i < lulist.getSize(); i++) {
                    if (((String) lulist.getCell(1, i)).equals("PRTGROUP")
                            && IpTools.sizeOfLuGroup((CimTable) lulist
                                    .getCell(2, i)) == numtargetlus) {
                        thiscount++;
                    }
                }

                int selectmatch = -1;
                // Choice 0 is the "-1" no-selection entry. For example, if LU-objects rows 2 and 5
                // are matching printer groups and the association names row 5, the choices are
                // "-1", "2", "5" and "5" is selected.
                ChoiceDescriptor[] descs = new ChoiceDescriptor[thiscount + 1];
                descs[0] = new ChoiceDescriptor(new StringBuffer().append("")
                        .append(selectmatch).toString(), CimDefaultPlugin
                        .getString("NOSELECTION", null));
                int k = 1;
                for (int i = 0; i < lulist.getSize(); i++) {
                    if (((String) lulist.getCell(1, i)).equals("PRTGROUP")
                            && IpTools.sizeOfLuGroup((CimTable) lulist
                                    .getCell(2, i)) == numtargetlus) {
                        // Each choice value is the LU-objects row index as a string and its label
                        // is the group name; a match on the associated name overwrites
                        // selectmatch, so the last match wins.
                        descs[k] = new ChoiceDescriptor(Integer.toString(i),
                                (String) lulist.getCell(0, i));
                        k++;
                        if (assoc.equals((String) lulist.getCell(0, i))) {
                            selectmatch = i;
                        }
                    }
                }

                tnb.setAdvLUGPrinterGroupsChoices(descs);
                tnb.setAdvLUGPrinterGroups(new String(new StringBuffer().append(
                        "").append(selectmatch).toString()));
                // k stays 1 when no printer group qualifies, and then the no-match message is
                // shown instead of an empty text.
                if (k > 1) {
                    tnb.setAdvLUGroupNoMatch("");
                } else {
                    tnb.setAdvLUGroupNoMatch(CimDefaultPlugin.getString(
                            "NOASSOCPRINTERMATCH", null));
                }
            }

        }

        subpman.setExitOnClose(false);
        subpman.setModalRelativeTo(pman);

        TN_ClientID_LU_Group_Handler handler = new TN_ClientID_LU_Group_Handler(
                subpman);
        subpman.addCancelListener(handler);
        subpman.addCommitListener(handler);
        subpman.activatePanel();
        subpman.setVisible(true);
    }

    /**
     * Finds the LU-objects row that defines a groups-table entry. It takes the first row whose
     * name equals the group name, whose type does not start with DEFAULT, and whose type is
     * LUGROUP for a terminal group or PRTGROUP for a printer group, compared ignoring case. For
     * example, group ("G1", TERMINAL) against rows ("G1", "PRTGROUP"), ("G1", "LUGROUP") gives 1.
     * With no match it returns lulist.getSize().
     */
    private int indexOfLuGroupDefinition(int index) {
        CimTable groups = tnb.getGroupsTable();
        String displayname = (String) groups.getCell(0, index);
        String displaytype = (String) groups.getCell(1, index);
        Tn3270Data gd = tnb.getTn3270Data();
        CimTable lulist = gd.getTemp2_PortInfo_LuObjects_Table();
        int i;
        Object row[] = null;
        String ipg = "";
        String type = "";

        for (i = 0; i < lulist.getSize(); i++) {
            ipg = (String) lulist.getCell(0, i);
            type = (String) lulist.getCell(1, i);
            // skip non-matching and wildcard entries
            if (!displayname.equals(ipg) || type.startsWith("DEFAULT")
                    || (displaytype.equalsIgnoreCase(CimDefaultPlugin
                            .getString("TERMINAL", null))
                            && !type.equalsIgnoreCase("LUGROUP"))
                    || (displaytype.equalsIgnoreCase(CimDefaultPlugin
                            .getString("PRINTER", null)) && !type
                            .equalsIgnoreCase("PRTGROUP"))) {
                continue;
            }
            break;
        }
        return i;
    }

    /**
     * Opens the group editor for a double-clicked group item, using the same guard as
     * actionPerformed.
     */
    public void itemDoubleClicked(DoubleClickEvent event) {
        if (tnb.isTN_ClientIDs_Active())
            return;
        tnb.setTN_ClientIDs_Active(true);

        // commit any work in progress
        try {
            // Commits pending input so the group panel opens on current bean values.
            pman.applyChanges();
        } catch (IllegalUserDataException iude) {
            pman.handleDataException(iude);
        }

        AbstractDescriptor lab = (ItemDescriptor) event.getItem();
        // A double-click not on an item only clears the guard.
        if (lab == null) {
            tnb.setTN_ClientIDs_Active(false);
            return;
        }
        editTree = false;
        tnb.setFromAssign(false);
        // The item's name is its groups-table row index in decimal.
        int index = Integer.parseInt((lab.getName()));
        CimDefaultPlugin.cvTrace.diagnostic("doubleclick, lu group " + index,
                "TN3270:TN_ClientID_Objects_Handler", "itemDoubleClicked");
        // edit the lu group
        doEditLuGroup(index);

        tnb.setTN_ClientIDs_Active(false);
    }
}
