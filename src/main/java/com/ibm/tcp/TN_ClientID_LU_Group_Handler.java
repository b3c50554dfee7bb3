/*
 * Handles the buttons and double-clicks of a dialog that edits one LU group, which is a terminal
 * or printer group made of single LUs and LU ranges. The constructor takes the panel's data beans
 * by type, and every action then works on the Tn3270Bean's LUs list and its Tn3270Data tables. Add
 * and edit open the TN_LU_Entry dialog; remove and move act on the list directly. Commit validates
 * the group, rebuilds the current LU object row from the list, and then either appends it or
 * replaces the edited row. When replacing, it renames references held in mapped client ID rows and
 * clears printer associations whose group sizes no longer match.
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
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Registered both as an action listener for the buttons and commit/cancel, and as a double-click
 * listener for the LUs list.
 */
public class TN_ClientID_LU_Group_Handler
    extends EventHandler
    implements ActionListener, DoubleClickListener
{
  private static final boolean DEBUG = false;

  /**
   * Manager of the dialog being handled; it applies list changes into beans, refreshes components,
   * owns the child dialogs and is disposed on commit or cancel.
   */
  private PanelManager pman;
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  /**
   * The only bean the handlers read. It holds the LUs table, the list selection, the group name
   * and type, and the shared Tn3270Data.
   */
  private Tn3270Bean tnb;

  public TN_ClientID_LU_Group_Handler(PanelManager pm)
  {
    super(pm);
    pman = pm;

    // Each bean is kept by its runtime type, so if two beans share a type the later one wins, and
    // a type that is absent leaves its field null; the handlers use tnb without a null check.
    DataBean databeans[] = pman.getDataBeans();
    if (databeans != null) {
      for (int i = 0; i < databeans.length; i++) {
        DataBean db = databeans[i];

        if (db instanceof NavigationBean) {
          nb = (NavigationBean) db;
        }
        else if (db instanceof ConfigDataBean) {
          cdb = (ConfigDataBean) db;
        }
        else if (db instanceof BasicSettingsBean) {
          bsb = (BasicSettingsBean) db;
        }
        else if (db instanceof NetworkConnectionsBean) {
          ncb = (NetworkConnectionsBean) db;
        }
        else if (db instanceof ServersBean) {
          sb = (ServersBean) db;
        }
        else if (db instanceof Tn3270Bean) {
          tnb = (Tn3270Bean) db;
        }
      }
    }
  }

  public void actionPerformed(ActionEvent ae)
  {
    Object source = ae.getSource();
    String buttonLabel = "";

    // Buttons are identified by their component name; any other source falls back to the action
    // command, which is how the COMMIT and CANCEL strings arrive.
    if (source instanceof JButton) {
      buttonLabel = ( (JButton) source).getName();
    }
    else {
      buttonLabel = ae.getActionCommand();
    }

    CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+buttonLabel, "TN3270:TN_ClientID_LU_Group_Handler", "actionPerformed");

    PanelManager pm = null;
    if (buttonLabel.equals("B_ADD")) {
      // An LU index of -1 is set before the entry dialog opens for a new entry; doEditEntry sets a
      // real row index instead.
      tnb.setLuIndex( -1);
      try {
        pm = new PanelManager("com.ibm.tcp.TN3270", "TN_LU_Entry",
                              pman.getDataBeans());
      }
      catch (DisplayManagerException pce) {
        CimDefaultPlugin.cvTrace.traceException(pce);
        pce.printStackTrace();
        return;
      }
      // Closing the child dialog must not end the application, and it is kept modal over this
      // dialog.
      pm.setExitOnClose(false);
      pm.setModalRelativeTo(pman);

      // One handler object serves both the commit and the cancel of the entry dialog.
      TN_LU_Entry_Handler menuHandl = new TN_LU_Entry_Handler(pm);
      pm.addCancelListener(menuHandl);
      pm.addCommitListener(menuHandl);

      pm.setVisible(true);
    }

    else if (buttonLabel.equals("B_EDIT")) {
      try {
        // Pushes the list's current selection into tnb before getLusSelection is read; invalid
        // data is reported, but the action still goes on.
        pman.applyChanges("LS_LUS");
      }
      catch (IllegalUserDataException iude) {
        pman.handleDataException(iude);
      }

      // The selection holds row indexes as strings, and only the first is used, so at least one
      // row must be selected.
      doEditEntry(Integer.parseInt(tnb.getLusSelection()[0]));
    }

    else if (buttonLabel.equals("B_REMOVE")) {
      try {
        pman.applyChanges("LS_LUS");
      }
      catch (IllegalUserDataException iude) {
        pman.handleDataException(iude);
      }

      CimTable lusTable = tnb.getLusTable();
      int index = Integer.parseInt(
          tnb.getLusSelection()[0]);
      // Column 0 is read only for the trace message.
      String first = (String) lusTable.getCell(0, index);

      String toTrace = "removing entry " + index + ", " + first;
      CimDefaultPlugin.cvTrace.diagnostic(toTrace, "TN3270:TN_ClientID_LU_Group_Handler", "actionPerformed");

      // After the delete, an empty table clears the selection, and removing the last row moves the
      // selection up one. For example, with 3 rows, removing index 2 leaves size 2, so the
      // selection becomes "1"; removing index 0 keeps "0", which now points at the row that moved
      // up.
      lusTable.deleteRow(index);
      if (lusTable.getSize() == 0) {
        tnb.setLusSelection(new String[0]);
      }
      else {
        if (index == lusTable.getSize()) {
          tnb.setLusSelection(new String[] {""+(index-1)});
        }
      }
      pman.activatePanel();
      pman.activatePanel();
    }

    else if (buttonLabel.equals("B_MOVEUP")) {
      try {
        pman.applyChanges("LS_LUS");
      }
      catch (IllegalUserDataException iude) {
        pman.handleDataException(iude);
      }

      CimTable lusTable = tnb.getLusTable();
      int index = Integer.parseInt(
          tnb.getLusSelection()[0]);
      String first = (String) lusTable.getCell(0, index);

      String toTrace = "moving UP entry " + index + ", " + first;
      CimDefaultPlugin.cvTrace.diagnostic(toTrace, "TN3270:TN_ClientID_LU_Group_Handler", "actionPerformed");

      // The trace is written before this guard, so a no-op move on the top row is still logged.
      if(index == 0) { //we are going to the top already
        return;
      }

      // Swaps the selected row with the one above it, and the selection follows the moved row;
      // with index 3, rows 2 and 3 swap and the selection becomes "2".
      Object entry[] = lusTable.getRow(index);
      Object entryAbove[] = lusTable.getRow(index-1);
      lusTable.setRow(entry,index-1);
      lusTable.setRow(entryAbove,index);
      tnb.setLusSelection(new String[] {""+(index-1)});
      // Redraws the list from the bean so the swap and the new selection appear.
      pman.refreshComponent("LS_LUS");
    }

    else if (buttonLabel.equals("B_MOVEDOWN")) {
      try {
        pman.applyChanges("LS_LUS");
      }
      catch (IllegalUserDataException iude) {
        pman.handleDataException(iude);
      }

      CimTable lusTable = tnb.getLusTable();
      int index = Integer.parseInt(
          tnb.getLusSelection()[0]);
      String first = (String) lusTable.getCell(0, index);

      String toTrace = "moving DOWN entry " + index + ", " + first;
      CimDefaultPlugin.cvTrace.diagnostic(toTrace, "TN3270:TN_ClientID_LU_Group_Handler", "actionPerformed");

      // The last row cannot move down; for a 4-row table that is index 3.
      if(index+1 == lusTable.getSize()) { //we are going to the bottom already
        return;
      }

      // Swaps rows index and index+1; with index 1, rows 1 and 2 swap and the selection becomes
      // "2".
      Object entry[] = lusTable.getRow(index+1);
      Object entryBelow[] = lusTable.getRow(index);
      lusTable.setRow(entry,index);
      lusTable.setRow(entryBelow,index+1);
      tnb.setLusSelection(new String[] {""+(index+1)});
      pman.refreshComponent("LS_LUS");
    }

    else if (buttonLabel.equals("B_ADVANCED")) {
      try {
        // The advanced mapping dialog shares all of this dialog's beans, so settings it stores,
        // such as the chosen printer group, are read at commit.
        PanelManager pm2 = new PanelManager("com.ibm.tcp.TN3270","TN_Advanced_LUGroup_Mapping",pman.getDataBeans());
        TN_Advanced_LUGroup_Mapping_Handler general_Handler = new TN_Advanced_LUGroup_Mapping_Handler(pm2);
        pm2.addCommitListener(general_Handler);
        pm2.addCancelListener(general_Handler);
        pm2.setModalRelativeTo(pman);
        pm2.setVisible(true);
      }
      catch (DisplayManagerException e) {
        CimDefaultPlugin.cvTrace.traceException(e);
        e.printStackTrace();
      }

    }

    else if (buttonLabel.equals("COMMIT")) {

      Tn3270Data tnd = tnb.getTn3270Data();
      CimTable pi_luobjects = tnd.getTemp2_PortInfo_LuObjects_Table();
      String luGroupName = tnb.getLuGroupName();
      String luGroupType = "";
      // The radio button is mapped to the type codes stored in column 1 of the LU objects table.
      if (tnb.getLuGroupType().equals("RB_LU_TERMINAL")) {
        luGroupType = "LUGROUP";
      }
      else {
        luGroupType = "PRTGROUP";
      }
      int changedLUObjIndex = tnb.getLuObjectIndex();
      int index = tnb.getGroupsTableIndex();
      // A name clashes only with a group of the same type, compared case-insensitively, so a
      // terminal group and a printer group may share a name. When editing, the row being edited is
      // skipped so that an unchanged name does not match itself.
      for (int i = 0; i < pi_luobjects.getSize(); i++) {

        if (index != -1 && changedLUObjIndex == i) {
          continue;
        }

        if (luGroupName.equalsIgnoreCase( (String) pi_luobjects.getCell(0, i))) {
          if (luGroupType.equalsIgnoreCase( (String) pi_luobjects.getCell(1, i))) {
            // Nothing has been changed yet, so throwing here leaves every table intact; the
            // component name lets the panel point the user at the name field.
            IllegalUserDataException iude = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_LUGROUP", null));
            iude.setComponentName("TF_LU_GROUP");
            throw iude;
          }
        }
      }

      //local table for the individual group
      Object current_luObject[] = tnd.getCurrent_PortInfo_LuObjects_Row();

      //check the mapped client ids for duplicate names
      if (index != -1) {
        // Only when editing: every other client mapping row is checked, skipping the one being
        // edited, and then the current client row. These calls run before the current row's type
        // is overwritten below.
        CimTable mapids = tnd.getTemp2_PortInfo_MappedClientIds_Table();
        for (int i = 0; i < mapids.getSize(); i++) {
          if (tnb.getMappedClientIdsIndex() != i) {
            checkForSingleDuplicateName(mapids.getRow(i));
          }
        }
        //now check it with the current client
        checkForSingleDuplicateName(tnd.getCurrent_PortInfo_MappedClientIds_Row());
      }

      // Column 2 of an LU object row is its nested table of LU entries; it is cleared and refilled
      // in place.
      CimTable local = (CimTable) current_luObject[2];
      CimTable temptable = tnb.getLusTable();

      // An empty group is rejected before any mutation, pointing the user at the Add button.
      if (temptable.getSize() <= 0) {
        IllegalUserDataException iude = new IllegalUserDataException(CimDefaultPlugin.getString("EMPTY_GROUP", null));
        iude.setComponentName("B_ADD");
        throw iude;
      }

      current_luObject[0] = luGroupName;
      current_luObject[1] = luGroupType;
      local.clearTable();
      for (int i = 0; i < temptable.getSize(); i++) {

        String pluname = (String) temptable.getCell(0, i);

        // An entry without a colon becomes a SINGLE row. Otherwise the range start is the text
        // before the first space, and the end starts three characters after the colon; "A1 :  A9"
        // gives RANGE, A1, A9.
        int dashindex = pluname.indexOf(":");
        if (dashindex == -1) {
          local.addRow(new String[] {
                       "SINGLE", pluname, "", ""}
                       );
        }
        else {
          String plu = pluname.substring(0, pluname.indexOf(" "));
          String plu2 = pluname.substring(dashindex + 3,
                                          pluname.length());
          local.addRow(new String[] {
                       "RANGE", plu, plu2, ""}
                       );
        }
      }

			// An index of -1 means a new group is being added; any other value means an existing
			// row is being edited in place.
			if (index != -1) {
				pi_luobjects.setRow(current_luObject, changedLUObjIndex);

				String prevname = tnb.getPreviousLuGroupName();
				Object prevobj[] = null;

				//rename the group in the other mapped client ids
				CimTable mapids1 = tnd.getTemp2_PortInfo_MappedClientIds_Table();
				// In each other client's mapping table, the first entry whose type column equals
				// the group's type code and whose name is the previous name is renamed to the new
				// name.
				for (int i = 0; i < mapids1.getSize(); i++) {
					if (tnb.getMappedClientIdsIndex() != i) {
						Object row2[] = mapids1.getRow(i);
						CimTable tempc = (CimTable) row2[3];
						for (int z = 0; z < tempc.getSize(); z++) {
							Object arow[] = tempc.getRow(z);
							if ( ( (String) arow[0]).equals( (String) current_luObject[1])) {
								if ( ( (String) arow[1]).equals(prevname)) {
									tempc.setCell(luGroupName,1,z);
									break;
								}
							}
						}
					}

				}
				//now do it for the current one

				CimTable atempc = (CimTable) tnd.getCurrent_PortInfo_MappedClientIds_Row()[3];
				// These remember whether the current client refers to this group, and at which
				// row, for the size check further down.
				int curz = 0;
				boolean flag = false;
				for (int z = 0; z < atempc.getSize(); z++) {
					Object arow[] = atempc.getRow(z);
					if ( ( (String) arow[0]).equals( (String) current_luObject[1])) {
						if ( ( (String) arow[1]).equals(prevname)) {
							flag = true;
							atempc.setCell(luGroupName, 1, z);
							// With the advanced options shown, column 8 receives the printer group
							// picked there. "-1" stores an empty string; any other value is a row
							// index into the LU objects table, whose name column is stored.
							if (pman.isVisible("B_ADVANCED") == true) {
								String prtgroup = "";
								if (!tnb.getAdvLUGPrinterGroups().equals("-1")) {
									prtgroup = (String) pi_luobjects.
											getCell(0,
													Integer.parseInt(
															tnb.
															getAdvLUGPrinterGroups()));
								}
								atempc.setCell(prtgroup, 8, z);
							}
							curz = z;
							break;
						}
					}
				}
				// After a rename, any LU group and printer group that are tied together must hold
				// the same number of LUs, as counted by IpTools.sizeOfLuGroup.
				long luGroupSize = 0;
				//dynamic checking
				if ( ( (String) current_luObject[1]).equals("PRTGROUP")) {
					// - update any lugroups that point to that printer group
					luGroupSize = IpTools.sizeOfLuGroup( (CimTable) current_luObject[2]);

					// A printer group was edited, so the LU groups of every client that point at
					// it are re-checked.
					for (int i = 0; i < mapids1.getSize(); i++) {
						if (tnb.getMappedClientIdsIndex() != i) {
							Object row2[] = mapids1.getRow(i);
							updatePrinterAssociation(row2, luGroupSize);
						}
					}

					updatePrinterAssociation(tnd.getCurrent_PortInfo_MappedClientIds_Row(),luGroupSize);
				} else { //this is for lugroup
					// - update any printer groups that point to this lugroup
					// first get this lugroups size
					luGroupSize = IpTools.sizeOfLuGroup( (CimTable) current_luObject[2]);
					//update other clients

					for (int i = 0; i < mapids1.getSize(); i++) {
						// A terminal group was edited, so only its reference rows that name a
						// printer group in column 8 are re-checked.
						if (tnb.getMappedClientIdsIndex() != i) {
							Object row2[] = mapids1.getRow(i);
							CimTable tempc = (CimTable) row2[3];
							for (int z = 0; z < tempc.getSize(); z++) {
								Object arow[] = tempc.getRow(z);
								if ( ( (String) arow[0]).equals( (String) current_luObject[1])) {
									if ( ( (String) arow[1]).equals(prevname)) {
										if (!( (String) tempc.getCell(8, z)).equals("")) {
											updatePrinterAssociation2(row2, luGroupSize, z);
										}
										break;
									}
								}
							}
						}
					}
					// The flag guards curz, which otherwise stays 0 and would not refer to a
					// matching row.
					if (flag == true && !((String) atempc.getCell(8, curz)).equals("")) {
						updatePrinterAssociation2(tnd.getCurrent_PortInfo_MappedClientIds_Row(), luGroupSize,curz);
					}
				}

				}
				else {
					pi_luobjects.addRow(current_luObject);
					//set the lu group selection to the newly added group
					int count = ( (CimTable) (tnb.getGroupsTable())).getSize();
					tnb.setGroupNameSelection(new String[] {
						"" + count});
				}

			// Control returns to the owning dialog, and also to the owner's owner when this dialog
			// was reached from the assign path. The LU selection is cleared so that a reopened
			// dialog starts with no selection.
			PanelManager pm2 = (PanelManager) pman.getOwnerManager();
			pm2.activatePanel();
			if (tnb.isFromAssign()) {
				( (PanelManager) pm2.getOwnerManager()).activatePanel();
			}
			tnb.setLusSelection(new String[0]);
			pman.dispose();
		}

    else if (buttonLabel.equals("CANCEL")) {
      // Cancel writes nothing into the LU objects table; it only clears the selection and closes.
      tnb.setLusSelection(new String[0]);
      pman.dispose();

    }

  }

  /**
   * Double-clicks act only while the Edit button is visible. The item's name is its row index, and
   * a click that hits no item is ignored.
   */
  public void itemDoubleClicked(DoubleClickEvent de)
  {
      if (pman.isVisible("B_EDIT") == true) {
          try {
              pman.applyChanges("LS_LUS");
          }
          catch (IllegalUserDataException iude) {
              pman.handleDataException(iude);
          }
          ItemDescriptor item = (ItemDescriptor) de.getItem();
          if (item == null) {
              return;
          }

          String name = item.getName();
          int index = Integer.parseInt(name);

          String toTrace = "doubleclick, index " + index;
          CimDefaultPlugin.cvTrace.
              diagnostic(toTrace,
                         "TN3270:TN_ClientID_LU_Group_Handler",
                         "itemDoubleClicked");
          doEditEntry(index);
      }
  }

  /**
   * Records the row being edited in tnb for the entry dialog's handler, then opens that dialog
   * modal over this one.
   */
  private void doEditEntry(int index)
  {
    tnb.setLuIndex(index);

    String first = (String) ( (CimTable) tnb.getLusTable()).
        getCell(0, index);

    String toTrace = "editing lu " + index + ", " + first;
    CimDefaultPlugin.cvTrace.diagnostic(toTrace, "TN3270:TN_ClientID_LU_Group_Handler", "doEditEntry");

    try {
      PanelManager pm = new PanelManager("com.ibm.tcp.TN3270",
                                         "TN_LU_Entry",
                                         pman.getDataBeans());
      TN_LU_Entry_Handler menuHandl = new TN_LU_Entry_Handler(pm);
      pm.addCommitListener(menuHandl);
      pm.addCancelListener(menuHandl);

      pm.setModalRelativeTo(pman);
      pm.activatePanel();
      pm.setVisible(true);
    }
    catch (DisplayManagerException pce) {
      CimDefaultPlugin.cvTrace.traceException(pce);
      pce.printStackTrace();
    }
  }

  /**
   * Works within one client mapping table. It first looks for the entry that refers to this group
   * by its old type and old name, and only if one is found does it reject any same-kind entry
   * already assigned to the new name. The error message includes column 1 of the client row.
   */
  private void checkForSingleDuplicateName(Object row[])
  {

    CimTable mapids = (CimTable) row[3];
    String oldname = tnb.getPreviousLuGroupName();
    String newname = tnb.getLuGroupName();
    String luGroupType;
    if (tnb.getLuGroupType().equals("RB_LU_TERMINAL")) {
      luGroupType = "LU";
    }
    else {
      luGroupType = "PRINTER";
    }
    Tn3270Data tnd = tnb.getTn3270Data();
    Object oldrow[] = tnd.getCurrent_PortInfo_LuObjects_Row();

    //first find the entry
    int i;
    for (i = 0; i < mapids.getSize(); i++) {
      Object row2[] = mapids.getRow(i);
      if ( ( (String) row2[0]).equals( (String) oldrow[1])) {
        if ( ( (String) row2[1]).equals(oldname)) {
          break;
        }
      }
    }

    // If the client never referred to this group, a rename cannot create a duplicate in it, so
    // nothing is checked.
    if (i < mapids.getSize()) {

      for (int j = 0; j < mapids.getSize(); j++) {
        Object row2[] = mapids.getRow(j);
        String NameType = (String) row2[0];
        String AssignedTo = (String) row2[1];

        if (luGroupType.equals("LU")) {
          if (NameType.equals("LU")) {
            if (AssignedTo.equals(newname)) {
              IllegalUserDataException e = new IllegalUserDataException(CimDefaultPlugin.
                  getString(
                      "CIDMAPPING_DUP_TERM_EDIT",
                      new String[] {
                      (String) row[1]}
              )
                  );
              e.setComponentName("TF_LU_GROUP");
              throw e;
            }
          }
        }

        else {
          if (NameType.equals("PRINTER")) {
            if (AssignedTo.equals(newname)) {
              IllegalUserDataException e = new IllegalUserDataException(CimDefaultPlugin.
                  getString(
                      "CIDMAPPING_DUP_PRT_EDIT",
                      new String[] {
                      (String) row[1]}
              )
                  );
              e.setComponentName("TF_LU_GROUP");
              throw e;
            }
          }
        }
      }
    }
  }

  /**
   * Used after a printer group edit. LUGROUP entries whose column 8 still holds the previous
   * printer group name are renamed to the new name, and then the LU group named in column 1 is
   * sized. If the printer group has 5 LUs and that LU group has 4, the user is informed and the
   * association is cleared.
   */
  private void updatePrinterAssociation(Object row2[], long printergroupsize)
  {
    Tn3270Data tnd = tnb.getTn3270Data();
    CimTable cim2 = (CimTable) row2[3];
    String prtgroupname = tnb.getPreviousLuGroupName();
    CimTable lu_objects = tnd.getTemp2_PortInfo_LuObjects_Table();
    String luname = tnb.getLuGroupName();
    for (int z = 0; z < cim2.getSize(); z++) {

      if ( ( (String) cim2.getCell(8, z)).equals(prtgroupname)
          && ( (String) cim2.getCell(0, z)).equals("LUGROUP")) { //if it uses the PRTGROUP
        cim2.setCell(luname, 8, z);
        String printerGroupObjectKey = (String) cim2.getCell(1, z);
        for (int k = 0; k < lu_objects.getSize(); k++) {
          if (printerGroupObjectKey.equals( (String) lu_objects.getCell(0, k))
              && ( (String) lu_objects.getCell(1, k)).equals("LUGROUP")
          ) { //found the lu group object

            long objectSize = IpTools.sizeOfLuGroup( (CimTable) lu_objects.getCell(2, k));
            if (printergroupsize != objectSize) {
              // The message arguments are the LU group name and size, the printer group name and
              // size, and column 1 of the client row.
              CimMessage cmsg = CimDefaultPlugin.getCimMessage("ACY00026",
                  new String[] {
                  printerGroupObjectKey,
                  objectSize + "",
                  luname,
                  printergroupsize + "",
                  (String) row2[1]});
              CimUITools.displayMessage(pman,
                               CimDefaultPlugin.getString("INFORMATION",
                  null), cmsg, 1, 4);
              // The exception is traced only when extended tracing is switched on.
              if (CimExtendedTrace.cvTrcLvl) {
                CimDefaultPlugin.cvTrace.traceException(new CimException(cmsg));
              }
              //sizes differ, clear the printer group association
              cim2.setCell("", 8, z);
              break;
            }
          }
        }
      }
    }

  }

  /**
   * The reverse check for one mapping entry: it finds the PRTGROUP object named in its column 8
   * and compares that group's size with the edited LU group's size.
   */
  private void updatePrinterAssociation2(Object row2[], long lugroupsize,
                                         int index)
  {
    Tn3270Data tnd = tnb.getTn3270Data();
    CimTable cim2 = (CimTable) row2[3];
    CimTable lu_objects = tnd.getTemp2_PortInfo_LuObjects_Table();
    String luname = tnb.getLuGroupName();
    String prtname = (String) cim2.getCell(8, index);
    for (int k = 0; k < lu_objects.getSize(); k++) {
      if (prtname.equals( (String) lu_objects.getCell(0, k))
          && ( (String) lu_objects.getCell(1, k)).equals("PRTGROUP")
      ) { //found the printer group object
        long printerSize = IpTools.sizeOfLuGroup( (CimTable) lu_objects.getCell(2, k));
        if (lugroupsize != printerSize) {
          CimMessage cmsg = CimDefaultPlugin.getCimMessage("ACY00026",
              new String[] {
              luname,
              lugroupsize + "",
              prtname,
              printerSize + "",
              (String) row2[1]});

          CimUITools.displayMessage(pman,
                           CimDefaultPlugin.getString("INFORMATION", null),
                           cmsg, 1, 4);
          if (CimExtendedTrace.cvTrcLvl) {
            CimDefaultPlugin.cvTrace.traceException(new CimException(cmsg));
          }
          //sizes differ, clear the printer group association
          cim2.setCell("", 8, index);
          // Stops at the first mismatch, once column 8 is cleared; when the sizes are equal, the
          // scan goes on over the remaining objects.
          return;
        }
      }
    }
  }
}
