package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**The PRouterHandler class is the "handler" class for the router panel.
 */
public class PRouterHandler extends EventHandler
	implements
		ActionListener {

	private static final String cvCopyRight = "\n"  //$NON-NLS-1$
	 + "Licensed Materials - Property of IBM\n"  //$NON-NLS-1$
	 + "5694-A01"  //$NON-NLS-1$
	 + "  (C) Copyright IBM Corp. 2001, "  //$NON-NLS-1$
	 + "2004"  //$NON-NLS-1$
	 + "\nAll Rights Reserved\n"  //$NON-NLS-1$
	 + "US Government Users Restricted Rights -\n"  //$NON-NLS-1$
	 + "Use, duplication or disclosure restricted by\n"  //$NON-NLS-1$
	 + "GSA ADP Schedule Contract with the IBM Corp.\n"; //$NON-NLS-1$


	// *********************************************************
	// ** Constants
	// *********************************************************

	private static final boolean DEBUG  = false;


	// *********************************************************
	// ** Instance Variables
	// *********************************************************

	private PanelManager pman;
	private NavigationBean nb;				// This wizard's NavigationBean
	private ConfigDataBean cdb;
	private BasicSettingsBean bsb;
	private NetworkConnectionsBean ncb;				// This wizard's NetworkConnectionsBean
	private ServersBean sb;					// This wizard's ServersBean


	// *********************************************************
	// ** PRouterHandler Constructor
	// *********************************************************

	/** Constructor which initializes this event handler for the given panel
	 * and looks up its data beans
	 * @param pman PanelManager the panel manager
	 */

	public PRouterHandler(PanelManager pman) {
		super(pman);

		this.pman = pman;

		// find the data beans and store their references
		DataBean[] dbs = pman.getDataBeans();
		if (dbs != null) {
			for (int i = 0; i < dbs.length; i++) {
				if (dbs[i] instanceof NavigationBean) nb = (NavigationBean)dbs[i];
				else if (dbs[i] instanceof ConfigDataBean) cdb = (ConfigDataBean)dbs[i];
				else if (dbs[i] instanceof BasicSettingsBean) bsb = (BasicSettingsBean)dbs[i];
				else if (dbs[i] instanceof NetworkConnectionsBean) ncb = (NetworkConnectionsBean)dbs[i];
				else if (dbs[i] instanceof ServersBean) sb = (ServersBean)dbs[i];
			}
		}

	}

	// *********************************************************
	// ** implement ActionListener - for handling button events
	// *********************************************************

	public void actionPerformed (ActionEvent event) {
		JButton button;
		String cmd = ""; //$NON-NLS-1$

		// The cast assumes every event comes from a JButton; any other source throws
		// ClassCastException.
		button = (JButton)event.getSource();
		cmd = button.getName(); // get id of actual button pressed
		if (CimExtendedTrace.cvTrcLvl) CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+ cmd, "TCPIP:"+"PRouterHandler", "actionPerformed"); //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-3$

		// Determine action based on button id.
		if (cmd.equalsIgnoreCase("B_OK")) { //$NON-NLS-1$
			// Apply changes from user.
			try {
				pman.applyChanges();
			} catch (IllegalUserDataException e) {
				pman.handleDataException(e);
				// Invalid input is reported and the dialog stays open, with no table change.
				return;
			}

			// validate the new router address
			String newAddr = ncb.getRouter();
			CimDbTable tb = ncb.getRouterTable();
			int index = ncb.getRouterIndex();
			// Rejects an address that is already in another row. The row being edited is skipped,
			// so re-saving an unchanged address passes. With index -1, every row is compared.
			for (int i=0; i<tb.getSize(); i++) {
				String addr = tb.getStringRow(i)[0];
				if (i!=index && addr.equals(newAddr)) {
					pman.handleDataException( new IllegalUserDataException( CimDefaultPlugin.getString("ROUTER_1", null) )); //$NON-NLS-1$
					// Puts focus back on the address field so the duplicate can be corrected.
					pman.getComponent("TF_IPADDR").requestFocus(); //$NON-NLS-1$
					return;
				}
			}

		    //make the appropriate updates
		    if ( index == -1 ) {
				tb.addRow(new String[] {newAddr});
				// addRow appends, so the new row sits at size-1. With 3 rows before the add, size
				// becomes 4 and the selection is "3".
				int newRow = tb.getSize();
				ncb.setRoutersSelection(new String[] {""+(newRow-1)}); //$NON-NLS-1$
			} else {
				// An edit replaces the row in place, so its position in the list is kept.
				tb.setRow(new String[] {newAddr}, index);
			}

			// The owner panel is re-activated before this dialog is disposed, so its router list
			// shows the change.
			PanelManager rpman = (PanelManager)pman.getOwnerManager();
			rpman.activatePanel();

			pman.dispose();
		} else if (cmd.equalsIgnoreCase("B_CANCEL")) { //$NON-NLS-1$
			// Throw away changes and go back
			pman.dispose();
		}

	}

}
