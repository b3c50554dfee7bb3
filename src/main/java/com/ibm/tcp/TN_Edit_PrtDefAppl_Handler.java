/*
 * Renames one PRTDEFAULTAPPL entry in the current port's mapped client table when the user commits
 * this edit panel, then reactivates the owning panel. The constructor picks the needed data beans
 * out of the panel manager. On COMMIT, actionPerformed takes the old name and the edited name from
 * the Tn3270 bean and patches the first exactly matching table row.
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

public class TN_Edit_PrtDefAppl_Handler extends EventHandler 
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
   * Assigns each data bean to the field of its type; a later bean of the same type overwrites an
   * earlier one. If getDataBeans returns null, the fields stay null, and COMMIT depends on tnb.
   */
  public TN_Edit_PrtDefAppl_Handler(PanelManager pm) {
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
    // Routing uses the button's component name rather than its label, falling back to the action
    // command for any non-button source.
    Object src = e.getSource();
    String srcName = "";
    if (src instanceof JButton) {
      srcName = ((JButton)src).getName();
    }
    else {
      srcName = e.getActionCommand();
    }
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + srcName,
     "TN3270:TN_Edit_PrtDefAppl_Handler","actionPerformed");

    PanelManager pm = null;

    if(srcName.equals("COMMIT")) {
       String prev = tnb.getPreviousMappedName();
       String cur = tnb.getEditPrtDefAppl();

	// Names are compared case-sensitively. When they are equal, no row is touched, but the owning
	// panel is still reactivated.
	if (!prev.equals(cur)) {
           Tn3270Data data = tnb.getTn3270Data();
           Object[] portRow = data.getCurrent_PortInfo_MappedClientIds_Row();
           // Element 2 of the port row holds the application mapping table: type tag in column 0,
           // name in column 1.
           CimTable mappedClient = (CimTable)portRow[2];
           // Stops at the first PRTDEFAULTAPPL row named exactly prev and stores cur in its column
           // 1. For example, prev PAPP1 and cur PAPP2 turn {PRTDEFAULTAPPL, PAPP1} into
           // {PRTDEFAULTAPPL, PAPP2}. Without a match, nothing is written.
           for (int i=0; i<mappedClient.getSize(); i++) {
                Object[] row = mappedClient.getRow(i);
                if (((String)row[0]).equals("PRTDEFAULTAPPL") &&
                     ((String)row[1]).equals(prev)) {
                     mappedClient.setCell(cur, 1, i);
                     break;
                }
           }
       }

       // Control goes back to the owning panel on every COMMIT. CANCEL only reaches an empty
       // branch.
       PanelManager parentPanel = (PanelManager)pman.getOwnerManager();
       parentPanel.activatePanel();
//  Cancel was selected
    } else if(srcName.equals("CANCEL")) {
    }
  }
}
