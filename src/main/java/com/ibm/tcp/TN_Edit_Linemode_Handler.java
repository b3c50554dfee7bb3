/*
 * Renames one LINEMODEAPPL entry in the current port's mapped client table when the user commits
 * this edit panel, then hands control back to the owning panel. The constructor picks the shared
 * data beans out of the panel manager once. Later, actionPerformed reads the previous and edited
 * names from the Tn3270 bean and rewrites the matching table row in place.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class TN_Edit_Linemode_Handler extends EventHandler 
    implements ActionListener
{

  private static final String cvCopyRight
  = "\nLicensed Materials - Property of Example Corp\n"
    + "5694-A01  (C) Copyright Example Corp. 2001, 2004\n"
    + "All Rights Reserved\n"
    + "US Government Users Restricted Rights -\n"
    + "Use, duplication or disclosure restricted by\n"
    + "GSA ADP Schedule Contract with the Example Corp.\n";


  private static final boolean DEBUG = false;

  private PanelManager pman;

  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  private Tn3270Bean tnb;

  /**
   * Sorts the panel manager's data beans into typed fields by instanceof. If two beans share a
   * type, the later one wins, and a null array leaves every field null. The COMMIT path needs tnb
   * to be set here.
   */
  public TN_Edit_Linemode_Handler(PanelManager pm) {
        super(pm);
        pman = pm;
        DataBean beans[] = pman.getDataBeans();
        if (beans != null) {
             for (int i=0; i<beans.length; ++i) {
                  DataBean b = beans[i];
                  if (b instanceof NavigationBean) {
                       nb = (NavigationBean) b;
                  } else if (b instanceof ConfigDataBean) {
                       cdb = (ConfigDataBean) b;
                  } else if (b instanceof BasicSettingsBean) {
                       bsb = (BasicSettingsBean) b;
                  } else if (b instanceof NetworkConnectionsBean) {
                       ncb = (NetworkConnectionsBean) b;
                  } else if (b instanceof ServersBean) {
                       sb = (ServersBean) b;
                  } else if (b instanceof Tn3270Bean) {
                       tnb = (Tn3270Bean) b;
                  }
             }
        }
    }

// Handle all ActionEvents
  /**
   * Listens to action events.
   * @param e the action.
   **/
  public void actionPerformed(ActionEvent e) {
    // The command name comes from the button's component name, not its label, so a JButton named
    // COMMIT takes the commit path whatever text it shows. Other event sources supply their action
    // command instead.
    Object src = e.getSource();
    String srcName = "";
    if (src instanceof JButton) {
      srcName = ((JButton)src).getName();
    }
    else {
      srcName = e.getActionCommand();
    }
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + srcName,
     "TN3270:TN_Edit_Linemode_Handler","actionPerformed");

    PanelManager pm = null;

    if(srcName.equals("COMMIT")) {
       String prev = tnb.getPreviousMappedName();
       String cur = tnb.getEditLinemode();

	// The comparison is case-sensitive. An unchanged name skips the table scan, but the owner
	// panel is still reactivated below.
	if (!prev.equals(cur)) {
           Tn3270Data data = tnb.getTn3270Data();
           Object[] portRow = data.getCurrent_PortInfo_MappedClientIds_Row();
           // Element 2 of the current port row holds a table whose rows pair a type tag in column
           // 0 with a name in column 1.
           CimTable mappedClient = (CimTable)portRow[2];
           // Renames only the first LINEMODEAPPL row whose name matches prev exactly. For prev
           // APPA and cur APPB, {LINEMODEAPPL, APPA} becomes {LINEMODEAPPL, APPB}. If no row
           // matches, the table is left unchanged.
           for (int i=0; i<mappedClient.getSize(); i++) {
                Object[] row = mappedClient.getRow(i);
                if (((String)row[0]).equals("LINEMODEAPPL") &&
                     ((String)row[1]).equals(prev)) {
                     mappedClient.setCell(cur, 1, i);
                     break;
                }
           }
       }

       // Every COMMIT returns to the owning panel, whether or not anything changed. A CANCEL press
       // reaches only the empty branch below.
       PanelManager parentPanel = (PanelManager)pman.getOwnerManager();
       parentPanel.activatePanel();
//  Cancel was selected
    } else if(srcName.equals("CANCEL")) {
    }
  }
}
