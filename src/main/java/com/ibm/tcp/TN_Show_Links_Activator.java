/*
 * Rebuilds the TN3270 bean's show-links table each time the panel is activated, then redisplays
 * it. The constructor picks the data beans out of the panel manager by type. actionPerformed walks
 * the device table of the configuration input and, for every device, each row of the nested table
 * that device holds. Each such nested row becomes one show-links row. It needs tnb and cdb to have
 * been found, since it uses both without checks.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Activation Class for Show Links
*/
public class TN_Show_Links_Activator extends EventHandler implements ActionListener
{
  private final static String  cvCopyRight =
    
    "\nLicensed Materials - Property of Example Corp\n"+
    "5694-A01  (C) Copyright Example Corp. 2001, 2004\n"+
    "All Rights Reserved\n"+
    "US Government Users Restricted Rights -\n"+
    "Use, duplication or disclosure restricted by\n"+
    "GSA ADP Schedule Contract with the Example Corp.\n";

  private final static  boolean DEBUG = false;

  /**
   * Filled only by the constructor's type scan; a field stays null when no bean of its type is
   * present.
   */
  private PanelManager     pman;
  private NavigationBean   nb;
  private ConfigDataBean  cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  private Tn3270Bean tnb;

  // Constructor
  // ----------------------------------------------------------------------------
  public TN_Show_Links_Activator(PanelManager pman)
  {
    super(pman);
    this.pman = pman;

    // If getDataBeans returns null, the scan is skipped and every bean field stays null.
    DataBean[] db = this.pman.getDataBeans();
    if (db != null)
    {
      for (int i=0;i<db.length;i++)
      {
        // The else-if chain gives each bean to at most one field, and a later bean of the same
        // type replaces an earlier one.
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

  // Process activation
  public void actionPerformed(ActionEvent e)
  {
    // Elements 0 and 1 of the trace utility's result are joined as class.method, so the diagnostic
    // records which code fired the activation.
    String classAndMethod[] = CimExtendedTrace.getClassAndMethod(2);
    String fullClassAndMethod = classAndMethod[0] + "." + classAndMethod[1];
    CimDefaultPlugin.cvTrace.diagnostic("invoked from "+fullClassAndMethod, "TN3270:TN_Show_Links_Activator", "actionPerformed");

    CimTable sltab = tnb.getShowLinksTable();
    // Clearing first keeps repeated activations from appending duplicate rows.
    sltab.clearTable();
    // The selection is reset because TN_Show_Links_Handler parses its first entry as a row index
    // into this table, and an old index could point at the wrong row.
    tnb.setShowLinkNameSelection(new String[0]);
    CimTable link_info = cdb.getUserInput().getDevices();

    for (int i = 0; i < link_info.getSize(); i++)
    {
      // Column 8 of each device row holds its own CimTable. A device whose nested table has 2 rows
      // adds 2 show-links rows.
      CimTable sublinks = (CimTable) link_info.getCell(8,i);
      for (int j = 0; j < sublinks.getSize(); j++)
      {
        // Column order is nested col 0, nested col 3, device col 1, device col 0. The handler
        // reads column 0 as the group name and column 1 as the address.
        String[] row =
        {(String) sublinks.getCell(0,j), (String) sublinks.getCell(3,j), (String) link_info.getCell(1,i), (String) link_info.getCell(0,i)};
        sltab.addRow(row);
      }
    }

    // The table was changed in place, so the component must be refreshed to show the new rows.
    pman.refreshComponent("TA_SHOWLINKS");

  }
}
