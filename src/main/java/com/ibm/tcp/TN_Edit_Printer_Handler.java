/*
 * Commits an edited printer name into the current port's mapped client table and refuses names
 * that clash with another printer or printer group. The constructor collects the shared data
 * beans. On COMMIT, actionPerformed reads the old and new names from the Tn3270 bean and makes one
 * pass over the table that both detects clashes and locates the row being edited. It then either
 * throws a user-data exception or rewrites that row's name, and finally reactivates the owning
 * panel.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class TN_Edit_Printer_Handler extends EventHandler 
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
   * Caches each known data bean type from the panel manager; the last bean of a given type wins. A
   * null array leaves all fields null, and actionPerformed relies on tnb.
   */
  public TN_Edit_Printer_Handler(PanelManager pm) {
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
    // A JButton is identified by its component name, and any other source by its action command,
    // so the button's visible label never affects routing.
    Object src = e.getSource();
    String srcName = "";
    if (src instanceof JButton) {
      srcName = ((JButton)src).getName();
    }
    else {
      srcName = e.getActionCommand();
    }
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + srcName,
     "TN3270:TN_Edit_Printer_Handler","actionPerformed");

    PanelManager pm = null;

    if(srcName.equals("COMMIT")) {
       String prev = tnb.getPreviousMappedName();
       String cur = tnb.getEditPrinter();

	// This gate is case-sensitive, so a case-only change such as PRT1 to prt1 still runs the scan,
	// and the clash test below then lets it through.
	if (!prev.equals(cur)) {
           Tn3270Data data = tnb.getTn3270Data();
           Object[] portRow = data.getCurrent_PortInfo_MappedClientIds_Row();
           // Element 3 of the port row holds a table pairing a type tag in column 0 with a name in
           // column 1. The terminal LU handler edits the same element.
           CimTable mappedClient = (CimTable)portRow[3];
           boolean isDup = false;
           int prevRow = -1;
           // Reject a new name already used by a printer or printer group
           for (int i=0; i<mappedClient.getSize(); i++) {
                Object[] row = mappedClient.getRow(i);
                String value = (String)row[0];
                String name = (String)row[1];
                // With no braces, the following if is this one's body. A PRINTER or PRTGROUP row
                // clashes when its name equals cur ignoring case, unless it is the PRINTER row
                // named prev. With rows {PRINTER,P1} and {PRTGROUP,G1}, prev P1 and cur G1 clash
                // on the group row, while cur p1 does not.
                if (value.equals("PRINTER") || value.equals("PRTGROUP")) 
                    if (name.equalsIgnoreCase(cur)
                          && !(value.equals("PRINTER") && name.equalsIgnoreCase(prev))) {
                        isDup = true;
                    }
                // Records the row being edited. The loop does not break, so if several PRINTER
                // rows match prev, the last index is kept.
                if (value.equals("PRINTER") &&
                     name.equalsIgnoreCase(prev)) {
                     prevRow = i;
                }
           }
           // The exception carries localized message and title text and names the TF_EDIT_PRINTER
           // component. It is thrown before any cell is written, so the table and the open panel
           // stay as they were.
           if (isDup) {
               IllegalUserDataException e1 = new IllegalUserDataException(
                     CimDefaultPlugin.getString("CIDMAPPING_DUP_PRT", null),
                         CimDefaultPlugin.getString("ERROR", null));
               e1.setComponentName("TF_EDIT_PRINTER");
               throw e1;
           }
           // Only column 1 of the edited row is rewritten; its other columns keep their values.
           mappedClient.setCell(cur, 1, prevRow);
       }

       // Reached on every accepted COMMIT, including when the name was left unchanged.
       PanelManager parentPanel = (PanelManager)pman.getOwnerManager();
       parentPanel.activatePanel();
//  Cancel was selected
    } else if(srcName.equals("CANCEL")) {
    }
  }
}
