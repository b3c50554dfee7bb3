/*
 * Fills the LU group panel when it is activated. When the previous panel was TN_ClientID_Objects,
 * it loads the selected LU group into the Tn3270Bean: the name, the terminal or printer type and
 * the list of LUs. If no group was selected, it resets these for a new group, and in both cases it
 * refreshes every component on the panel. On any other activation it refreshes only the LU list.
 * Because the last-panel marker is cleared on each call, the full load happens only once for each
 * arrival from the objects panel.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Get the ID of the LU group the user selected and get the associated data
 * for this LU group and place it in the data beans.
 * 
 */
public class TN_ClientID_LU_Group_Activator extends EventHandler implements ActionListener {
    private static final String cvCopyRight = "\nLicensed Materials - Property of Sample Vendor\n5694-A01  (C) Copyright Sample Vendor Inc. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Sample Vendor Inc.\n";
  private static final boolean DEBUG = false;

  private PanelManager pman;
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  private Tn3270Bean tnb;

  /**
   * Keeps the last data bean of each known type. actionPerformed relies on nb and tnb having been
   * found here.
   */
  public TN_ClientID_LU_Group_Activator(PanelManager pman) {
    super(pman);
    this.pman = pman;
    DataBean[] databeans = pman.getDataBeans();

    if (databeans != null) {
      for (int i=0; i<databeans.length; i++) {
        DataBean bean = databeans[i];
        if (bean instanceof NavigationBean) {
          nb = (NavigationBean)bean;
        }else if (bean instanceof ConfigDataBean) {
          cdb = (ConfigDataBean)bean;
        }else if (bean instanceof BasicSettingsBean) {
          bsb = (BasicSettingsBean)bean;
        }else if (bean instanceof NetworkConnectionsBean) {
          ncb = (NetworkConnectionsBean)bean;
        }else if (bean instanceof ServersBean) {
          sb = (ServersBean)bean;
        }else if (bean instanceof Tn3270Bean) {
          tnb = (Tn3270Bean)bean;
        }
      }
    }
  }

  public void actionPerformed(ActionEvent ae) {
    // Traces the class and method two stack frames up, which gives the caller that triggered this
    // activation.
    String methodPath[] = CimExtendedTrace.getClassAndMethod(2);
    String ignore = methodPath[0]+"."+methodPath[1];
    CimDefaultPlugin.cvTrace.diagnostic("invoked from "+ignore,"TN3270:TN_ClientID_LU_Group_Activator","actionPerformed");
    tnb.getGroupsTable();
    int selectedGroupIndex = tnb.getGroupsTableIndex();
    // The comparison must be made before the marker is cleared; otherwise every call would take
    // the refresh-only branch.
    boolean wasObjects = nb.getLastPanel().equals("TN_ClientID_Objects");
    nb.setLastPanel("");

    if (wasObjects) {
      // An index of -1 means no row was selected in the groups table.
      if (selectedGroupIndex != -1) {//Some LU Group was selected.
        Object[] groupObject = tnb.getTn3270Data().getCurrent_PortInfo_LuObjects_Row();
        String groupName = (String)groupObject[0];
        tnb.setLuGroupName(groupName);
        String type = (String)groupObject[1];
        // "LUGROUP" maps to terminal and any other type maps to printer. Only the matching radio
        // button is then enabled, so an existing group's type cannot be switched while it is
        // edited.
        tnb.setLuGroupType(type.equalsIgnoreCase("LUGROUP") ? "RB_LU_TERMINAL" : "RB_LU_PRINTER");
        // The original name is kept so that a rename can later find the group it replaces.
        tnb.setPreviousLuGroupName(groupName); // Preserve the GROUP name for future modification.
        boolean terminalType = type.equalsIgnoreCase("LUGROUP");
        pman.setEnabled("RB_LU_TERMINAL", terminalType);
        pman.setEnabled("RB_LU_PRINTER", !terminalType);
        CimTable lusTable = tnb.getLusTable();
        lusTable.clearTable();
        // Element 2 of the group row is a table with one row per LU entry.
        CimTable dataTable = (CimTable)groupObject[2];
        for (int i=0; i<dataTable.getSize(); i++) {
          Object[] row = dataTable.getRow(i);
          String lu = "";
          String device = (String)row[0];
          // A SINGLE row such as ["SINGLE","LU1"] is shown as "LU1". Any other row, such as
          // [x,"LU1","LU9"], is shown as the range "LU1  :  LU9".
          if (device.equalsIgnoreCase("SINGLE")) lu = (String)row[1];
          else                                   lu = (String)row[1]+"  :  "+(String)row[2];
          lusTable.addRow(new String[] {lu});
        }
      }else {//No LU Group was selected.
        // A new group starts with no name, as a terminal group with an empty LU list and no
        // selection.
        tnb.setLuGroupName("");
        String type = "RB_LU_TERMINAL";
        tnb.setLuGroupType(type);
        CimTable lusTable = tnb.getLusTable();// This panel's table.
        lusTable.clearTable();
        tnb.setLusSelection(new String[0]);
      }
      // Refresh all components on this panel.
      Component components[] = pman.getContainer().getComponents();
      for (int i=0; i<components.length; i++) {
        pman.refreshComponent(components[i].getName());
      }
    }else {
      // Returning from other panels can only have changed the LU list, so only that list is
      // redrawn.
      pman.refreshComponent("LS_LUS");
    }
  }
}
