/*
 * Opens a modal dialog for the button pressed on the port information panel. B_SSL opens the
 * TN_Security panel with a TN_Security_Handler, and B_BROWSE opens TN_Show_Links with a
 * TN_Show_Links_Handler. Both dialogs are given this panel's data beans. The TN_Main_PSorWZ_Active
 * flag on the Tn3270Bean is also tested by other handlers, and it keeps a second press from
 * opening another dialog while one is running.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class TN_Port_Information_Handler extends EventHandler
                                    implements ActionListener {
  private final static String cvCopyRight =
    "\nLicensed Materials - Property of Acme Systems\n5694-A01  (C) Copyright Acme Systems 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Acme Systems.\n";

  private static final boolean DEBUG = false;

  private PanelManager pman;
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  private Tn3270Bean tnb;

  public TN_Port_Information_Handler(PanelManager pman) {
    super(pman);
    this.pman = pman;

    // Each bean goes to the field of its type, and the last bean of a type wins. A null array
    // leaves tnb null.
    DataBean[] dbs = pman.getDataBeans();
    if (dbs != null) {
      for (int i=0; i<dbs.length; i++) {
	DataBean db = dbs[i];
	if (db instanceof NavigationBean) {
	  nb = (NavigationBean)db;
	}
	else if (db instanceof ConfigDataBean) {
	  cdb = (ConfigDataBean)db;
	}
	else if (db instanceof BasicSettingsBean) {
	  bsb = (BasicSettingsBean)db;
	}
	else if (db instanceof NetworkConnectionsBean) {
	  ncb = (NetworkConnectionsBean)db;
	}
	else if (db instanceof ServersBean) {
	  sb = (ServersBean)db;
	}
	else if (db instanceof Tn3270Bean) {
	  tnb = (Tn3270Bean)db;
	}
      }
    }
  }

  public void actionPerformed (ActionEvent ae) {
    // The PSorWZ-active flag blocks reentry. Presses that arrive while it is set are ignored. It
    // is set before any dialog opens and cleared before every return.
    if (!tnb.isTN_Main_PSorWZ_Active()) {
      tnb.setTN_Main_PSorWZ_Active (true);

      // Get the button that was pressed
      Object src = ae.getSource();
      // Buttons are identified by component name. Any other source falls back to its action
      // command, so a source whose command is B_SSL or B_BROWSE is handled the same way.
      String buttonname = "";
      if (src instanceof JButton) {
        buttonname = ((JButton)src).getName();
      }
      else {
        buttonname = ae.getActionCommand();
      }
      String msg = "buttonpress " + buttonname;
      CimDefaultPlugin.cvTrace.diagnostic
        (msg, "TN3270:TN_Port_Information_Handler", "actionPerformed");

      PanelManager pm = null;

      // A name matching neither branch falls through to the flag reset at the end, and no dialog
      // opens.
      if (buttonname.equals ("B_SSL")) {
        try {
          pm = new PanelManager ("com.ibm.tcp.TN3270", "TN_Security",
                                         pman.getDataBeans());
        }
        catch (DisplayManagerException e) {
          // The reset at the end is skipped by this return, so the flag is cleared here when the
          // panel cannot be built.
          CimDefaultPlugin.cvTrace.traceException (e);
          e.printStackTrace();
          tnb.setTN_Main_PSorWZ_Active (false);
          return;
        }
        // The dialog must not end the program when closed, and it is made modal to this panel. One
        // handler object serves as both cancel and commit listener.
        pm.setExitOnClose (false);
        pm.setModalRelativeTo (pman);
        TN_Security_Handler sh = new TN_Security_Handler (pm);
        pm.addCancelListener (sh);
        pm.addCommitListener (sh);
        pm.setVisible (true);
      }
      else if (buttonname.equals ("B_BROWSE")) {
        try {
          pm = new PanelManager ("com.ibm.tcp.TN3270", "TN_Show_Links",
                                         pman.getDataBeans());
        }
        catch (DisplayManagerException e) {
          CimDefaultPlugin.cvTrace.traceException (e);
          e.printStackTrace();
          tnb.setTN_Main_PSorWZ_Active (false);
          return;
        }
        pm.setExitOnClose (false);
        pm.setModalRelativeTo (pman);
        TN_Show_Links_Handler sh = new TN_Show_Links_Handler (pm);
        pm.addCancelListener (sh);
        pm.addCommitListener (sh);
        pm.setVisible (true);
      }

      tnb.setTN_Main_PSorWZ_Active (false);
    }
  }
}
