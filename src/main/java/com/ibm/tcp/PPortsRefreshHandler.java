package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.AbstractDescriptor;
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
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**The PPortsRefreshHandler class handles the button and double-click events of the port reservations panel.
 */
public class PPortsRefreshHandler extends EventHandler
	implements
		ActionListener,
		DoubleClickListener {
		
		
	// *********************************************************
	// ** Constants
	// *********************************************************

	private static final String CLASS = "PPortsRefreshHandler" ; //$NON-NLS-1$

	private static final boolean DEBUG  = false;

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
	// ** Instance Variables
	// *********************************************************

	private PanelManager pman;

	private NavigationBean nb;			// This wizard's NavigationBean
	private PortsBean pb;					// holds basic settings panel data
	private PortReservationBean prb;		// hold PortReservation structure

	// *********************************************************
	// ** PPortsRefreshHandler Constructor
	// *********************************************************

	/** Constructor which initializes this event handler for the given panel
	 * and looks up its data beans
	 * @param pman PanelManager the panel manager
	 */

	public PPortsRefreshHandler(PanelManager pman) {
		super(pman);

		this.pman = pman;

		// find the data beans and store their references
		DataBean[] dbs = pman.getDataBeans();
		// When getDataBeans returns null, every bean field stays null, and later handler calls
		// that use them would fail.
		if (dbs != null) {
			for (int i = 0; i < dbs.length; i++) {
				// Beans are matched by type. If two beans share a type, the later one in the array
				// is kept. Because of else-if, a bean matching several types is stored only under
				// the first.
				if (dbs[i] instanceof NavigationBean) nb = (NavigationBean)dbs[i];
				else if (dbs[i] instanceof PortsBean) pb = (PortsBean)dbs[i];
				else if (dbs[i] instanceof PortReservationBean) prb = (PortReservationBean)dbs[i];
			}
		}
	}

	// *********************************************************
	// ** implement ActionListener - for handling button events
	// *********************************************************

	public void actionPerformed (ActionEvent event) {
		String cmd = ""; //$NON-NLS-1$
		String methodName = "actionPerformed"; //$NON-NLS-1$

		Object source = event.getSource();
		String source_id = "";

		// Buttons are identified by their component name. Any other event source is identified by
		// its action command string.
		if (source instanceof JButton){
			source_id = ((JButton)source).getName();
		} else {
			source_id = event.getActionCommand();
		}

		if (CimExtendedTrace.cvTrcLvl) CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+ source_id, "TCPIP-REFRESH:"+CLASS, methodName); //$NON-NLS-1$ //$NON-NLS-2$

		// Determine action based on components id.
		if (source_id.equalsIgnoreCase("B_ADD")) { //$NON-NLS-1$

			((BasicSettingsBean)(pb)).setReservationIndex(-1);
			// The reservation index of -1 set just above marks this as an add. The edit path
			// stores the selected row index there instead.
			PanelManager pm_basic = null;
			try {
				// The dialog is built on this panel's own data beans, so what it writes lands in
				// the same beans this handler reads.
				pm_basic = new PanelManager("com.ibm.tcp.TCPIP", "P_PORT_BASIC", pman.getDataBeans() ); //$NON-NLS-2$ //$NON-NLS-1$
			} catch (DisplayManagerException dme) {
				CimDefaultPlugin.cvTrace.traceException(dme);
				dme.printStackTrace();
			}

			pm_basic.setModalRelativeTo(pman);		// show modal dialog
			pm_basic.setExitOnClose(false);			// leave "this" open
			PPortBasicHandler pnh_basic = new PPortBasicHandler(pm_basic);

			pm_basic.addCommitListener(pnh_basic);
			pm_basic.addCancelListener(pnh_basic);

			// An empty reservation is put in the shared bean before the dialog opens, so the add
			// dialog starts from a blank entry.
			prb.setReservation(new PortReservation());

			// bring up modal window
			pm_basic.activatePanel();
			pm_basic.setVisible(true);

		} else if (source_id.equalsIgnoreCase("B_EDIT")) { //$NON-NLS-1$
			//
			// Get the user's input and verify if it is ok
			//
			try {
				// Pushes the current input, including the list selection, into the beans before
				// the selection is read. A rejected value is reported, but the edit still goes
				// ahead.
				pman.applyChanges();
			} catch (IllegalUserDataException e) {
				pman.handleDataException(e);
			}

			String[] selection = ((BasicSettingsBean)(pb)).getPortsSelection();
			// Acts only when exactly one row is selected; no selection or a multiple selection
			// does nothing. Entries are row indices as strings, so "2" means row 2.
			if (selection.length == 1) {
				int selectedRes = Integer.parseInt(selection[0]);
				doEditReservation(selectedRes);
			}

		} else if (source_id.equalsIgnoreCase("B_REMOVE")) { //$NON-NLS-1$
			//
			// Get the user's input and verify if it is ok
			//
			try {
				pman.applyChanges();
			} catch (IllegalUserDataException e) {
				pman.handleDataException(e);
			}

			PortReservationTable tb = ((BasicSettingsBean)(pb)).getReservationTable();
			String[] selection = ((BasicSettingsBean)(pb)).getPortsSelection();
			if (selection.length == 1) {
				int selectedRes = Integer.parseInt(selection[0]);

				// Column 0 is read here only for the trace line below.
				String name = (String)tb.getCell(0, selectedRes);

				if (CimExtendedTrace.cvTrcLvl) {
					CimDefaultPlugin.cvTrace.diagnostic("removing reservation "+ selectedRes + ", " + name, "TCPIP:PPortsRefreshHandler", "actionPerformed"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}

				// I cannot delete any reservations except for those that are TCP/IP
				if ( !tb.isATcpipReservation(selectedRes) ) {
					pman.handleDataException( new IllegalUserDataException ( CimDefaultPlugin.getString ( "PORT_REMOVE_NON_TCPIP" , null ) ));  //$NON-NLS-1$
				} else {

					// If I am deleting the last IP address from a shareport,
					// ask user if to delete him.
					if (tb.isLastShareport(selectedRes)) {
						String title = CimDefaultPlugin.getString("INFORMATION", null); //$NON-NLS-1$
						String text = CimDefaultPlugin.getString("PROPAGATE_SHAREPORT", null ); //$NON-NLS-1$
						// A return of 0 propagates the shareport. Any other answer skips only that
						// step, and the row is deleted either way.
						if (CimUITools.displayMessage(pman, title, text, 3, 1) == 0 ) {
							// Must run before the delete, because it is addressed by the row index
							// that the delete removes.
							tb.propagateShareport(selectedRes);
						}
					}


					tb.deletePortReservation(selectedRes);
					// Keeps a sensible selection after the delete. With 5 rows, deleting row 4
					// leaves 4 rows and selects row 3. Deleting row 2 selects the row that moved
					// up into index 2. Deleting the only row clears the selection with -1.
					if ( tb.getSize() == 0 ) {
						tb.setSelection(-1);
					} else if ( selectedRes == tb.getSize() ) {
						tb.setSelection(selectedRes-1);
					} else {
						tb.setSelection(selectedRes);
					}

					// Re-activating the panel redisplays the list with the changed table and
					// selection.
					pman.activatePanel();
				}
			}

		} else if (source_id.equals("COMMIT")) { //$NON-NLS-1$

			try {
				// If saving fails, the exception is traced and reported to the user, and this panel
				// stays open instead of the refresh panel being shown.
				pb.saveToCimDirectoryData();
			} catch (CimException e) {
				CimDefaultPlugin.cvTrace.traceException(e);
				throw new IllegalUserDataException(e.getLocalizedMessage());
			}

			// Show the refresh panel.
			PanelManager pm_refresh = (PanelManager)nb.getManager("P_TASKMENU_REFRESH"); //$NON-NLS-1$
			pm_refresh.activatePanel();
			pm_refresh.setVisible(true);

		} else if (source_id.equals("CANCEL")) { //$NON-NLS-1$
			// Confirm cancellation of operation
			if (CimUITools.displayMessage(pman,
					CimDefaultPlugin.getString("CONFIRM_CANCELLATION", null), //$NON-NLS-1$
					CimDefaultPlugin.getString("CANCEL", null), //$NON-NLS-1$
					3,
					1) == 0) {

				// Show the refresh panel.
				PanelManager pm_refresh = (PanelManager)nb.getManager("P_TASKMENU_REFRESH"); //$NON-NLS-1$
				pm_refresh.activatePanel();
				pm_refresh.setVisible(true);
			} else {
				// Declining the confirmation throws instead of showing the refresh panel. The
				// exception is unchecked, so it leaves actionPerformed without being declared.
				throw new IllegalUserDataException();
			}
		}

	}

	//------------------------------------------------------------------------
	// * implement DoubleClickListener - edit the double-clicked reservation
	//------------------------------------------------------------------------

	public void itemDoubleClicked (DoubleClickEvent event) {
		//
		// Get the user's input and verify if it is ok
		//
		try {
			pman.applyChanges();
		} catch (IllegalUserDataException e) {
			pman.handleDataException(e);
		}

		ItemDescriptor item = (ItemDescriptor)event.getItem();
		// A double-click that is not on an item returns here, after applyChanges has already run.
		if (item==null) return;

		// Item names are row indices in string form. A non-numeric name throws
		// NumberFormatException.
		int selectedRes = Integer.parseInt(((AbstractDescriptor)(item)).getName());

		if (CimExtendedTrace.cvTrcLvl) CimDefaultPlugin.cvTrace.diagnostic("doubleclick, reservation "+ selectedRes, "TCPIP:PPortsRefreshHandler", "itemDoubleClicked"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		doEditReservation(selectedRes);
	}

	/**
	 * Opens the basic port dialog on an existing row. The index is stored in the bean before the
	 * TCP/IP check, so it remains set even when the edit is refused.
	 */
	private void doEditReservation(int selectedRes) {
		((BasicSettingsBean)(pb)).setReservationIndex(selectedRes);

		PortReservationTable tb = ((BasicSettingsBean)(pb)).getReservationTable();

		// Fetched before the check, but handed to the dialog only when the row is a TCP/IP
		// reservation.
		PortReservation res = tb.getPortReservation(selectedRes);

		// I cannot change any reservations except for those that are TCP/IP
		if ( !tb.isATcpipReservation(selectedRes) ) {
			pman.handleDataException( new IllegalUserDataException ( CimDefaultPlugin.getString ( "PORT_EDIT_NON_TCPIP" , null ) ));  //$NON-NLS-1$
			return;
		}

		String name = (String)tb.getCell(tb.getColumnIndex("Ports"), selectedRes); //$NON-NLS-1$
		CimDefaultPlugin.cvTrace.diagnostic("editing reservation "+ selectedRes + ", port(s) " + name, "TCPIP:PPortsRefreshHandler", "doEditReservation"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-1$

		PanelManager pm_basic = null;
		try {
			pm_basic = new PanelManager("com.ibm.tcp.TCPIP", "P_PORT_BASIC", pman.getDataBeans() ); //$NON-NLS-2$ //$NON-NLS-1$
		} catch (DisplayManagerException dme) {
			CimDefaultPlugin.cvTrace.traceException(dme);
			dme.printStackTrace();
		}

		pm_basic.setModalRelativeTo(pman);		// show modal dialog
		pm_basic.setExitOnClose(false);			// leave "this" open
		PPortBasicHandler pnh_basic = new PPortBasicHandler(pm_basic);

		pm_basic.addCommitListener(pnh_basic);
		pm_basic.addCancelListener(pnh_basic);

		// The existing reservation object from the table is placed in the shared bean for the
		// dialog to work on.
		prb.setReservation(res);

		// bring up modal window
		pm_basic.activatePanel();
		pm_basic.setVisible(true);
	}
}
