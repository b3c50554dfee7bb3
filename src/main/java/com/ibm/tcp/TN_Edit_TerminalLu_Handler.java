/*
 * Handles the terminal LU edit panel. One button opens a modal advanced LU mapping panel, and
 * COMMIT writes the edited LU name plus a printer-related value back into the current port's
 * mapped client table. The constructor collects the panel manager's data beans, and the same bean
 * array is handed to the advanced panel. Unlike the other edit handlers, COMMIT always scans the
 * table and checks for clashes with other LUs or LU groups. If it finds one, it throws a user-data
 * exception before any change.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class TN_Edit_TerminalLu_Handler extends EventHandler 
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
   * Sorts the panel manager's data beans into typed fields, with the last bean of each type
   * winning. A null array leaves every field null, and actionPerformed relies on tnb.
   */
  public TN_Edit_TerminalLu_Handler(PanelManager pm) {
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
    // A JButton is identified by its component name, and other sources by their action command.
    Object src = e.getSource();
    String srcName = "";
    if (src instanceof JButton) {
      srcName = ((JButton)src).getName();
    }
    else {
      srcName = e.getActionCommand();
    }
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + srcName,
     "TN3270:TN_Edit_TerminalLu_Handler","actionPerformed");

    PanelManager pm = null;

    // Builds the advanced panel from the TN3270 resource with this panel's bean array and
    // registers one handler for both commit and cancel. The panel is shown modal relative to this
    // one. A DisplayManagerException is traced and printed, and this panel stays open.
    if(srcName.equals("B_ADVANCED")) {
       try {
             PanelManager panelman = new PanelManager("com.ibm.tcp.TN3270",
             "TN_Advanced_LU_Mapping", pman.getDataBeans());
             TN_Advanced_LU_Mapping_Handler pmh =
                  new TN_Advanced_LU_Mapping_Handler(panelman);
             panelman.addCommitListener(pmh);
             panelman.addCancelListener(pmh);
             panelman.setModalRelativeTo(pman);
             panelman.setVisible(true);
       } catch (DisplayManagerException e1) {
             CimDefaultPlugin.cvTrace.traceException(e1);
             e1.printStackTrace();
       }
     } else if (srcName.equals("COMMIT")) {
       // Both names come from the shared Tn3270 bean. There is no unchanged-name gate here, so the
       // scan and both cell writes run on every COMMIT.
       String prev = tnb.getPreviousMappedName();
       String cur = tnb.getEditTerminalLu();

       Tn3270Data data = tnb.getTn3270Data();
       Object[] portRow = data.getCurrent_PortInfo_MappedClientIds_Row();
       // Element 3 of the port row holds the table with LU entries, where column 0 is the type tag
       // and column 1 the name.
       CimTable mappedClient = (CimTable)portRow[3];
       boolean isDup = false;
       int old = -1;
       // Find the row being edited; any other LU or LU group with the new name is a duplicate
       for (int i=0; i<mappedClient.getSize(); i++) {
            Object[] row = mappedClient.getRow(i);
            String value = (String)row[0];
            String name = (String)row[1];
            // The if/else keeps the row being edited out of the clash test, so keeping the name or
            // changing only its case passes. With rows {LU,T1} and {LUGROUP,GRP1}, prev T1 and cur
            // grp1 clash with the group row. If several LU rows match prev, the last index wins.
            if (value.equals("LU") && name.equalsIgnoreCase(prev)) {
                old = i;
            } else if (value.equals("LU") || value.equals("LUGROUP")){
                if (name.equalsIgnoreCase(cur)) {
                    isDup = true;
                }
            }
       }
       // The exception names TF_EDIT_LUNAME as the offending field and is thrown before any cell
       // is written, so the table is left untouched.
       if (isDup) {
           IllegalUserDataException e1 = new IllegalUserDataException(
                 CimDefaultPlugin.getString("CIDMAPPING_DUP_TERM", null),
                     CimDefaultPlugin.getString("ERROR", null));
           e1.setComponentName("TF_EDIT_LUNAME");
           throw e1;
       }
       // Column 1 receives the new name, and column 8 receives getAdLuPrinter from the bean as it
       // stands at commit time.
       mappedClient.setCell(cur, 1, old);
       mappedClient.setCell(tnb.getAdLuPrinter(), 8, old);

       // Each successful COMMIT hands control back to the owning panel.
       PanelManager parentPanel = (PanelManager)pman.getOwnerManager();
       parentPanel.activatePanel();
//  Cancel was selected
    } else if(srcName.equals("CANCEL")) {
    }
  }
}
