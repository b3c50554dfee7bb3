/*
 * Handles the Add, Edit and Remove buttons and double-clicks on the LIS list of the ATM wizard,
 * all working on the LIS table and temporary vectors in the NetworkConnectionsBean. Add and Edit
 * open the P_ATMLISDEF panel over the same data beans; Edit first stores the row index and LIS
 * name in the bean, while Add clears the old name. Remove asks deleteLIS about SVC links using the
 * LIS, then drops the table row and the temp entry at the same index. The bean's Level2 flag is a
 * busy guard: each handler returns at once while it is set, sets it on entry, and clears it with
 * the Main and Level3 flags when it finishes.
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
import com.ibm.as400.ui.framework.java.WindowManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;

/**
    The event handler for the LIS list of the ATM wizard. It specifies what to do when a button
    is pressed or an LIS is double-clicked.
*/
public class PATMWizLisHandler extends EventHandler implements ActionListener,DoubleClickListener
{
    private static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n5694-A01  (C) Copyright Example Vendor 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Example Vendor.\n" ;
    private static final boolean DEBUG = false;
    private PanelManager pman;
    private NavigationBean nb;
    private ConfigDataBean cdb;
    private BasicSettingsBean bsb;
    private NetworkConnectionsBean ncb;
    private ServersBean sb;

    /**
     * Picks each known bean out of the panel's data beans by type; a later bean of the same type
     * replaces an earlier one, and a missing type leaves its field null, so a
     * NetworkConnectionsBean must be present for either handler to work.
     */
    public PATMWizLisHandler(PanelManager pman){
	super(pman);
	this.pman = pman;
        DataBean[] dList = pman.getDataBeans();
        if (dList != null) {
            for (int i = 0; i < dList.length; i++) {
		if (dList[i] instanceof NavigationBean)
		    nb = (NavigationBean)dList[i];
		else if (dList[i] instanceof ConfigDataBean)
		    cdb = (ConfigDataBean)dList[i];
		else if (dList[i] instanceof BasicSettingsBean)
		    bsb = (BasicSettingsBean)dList[i];
		else if (dList[i] instanceof NetworkConnectionsBean)
		    ncb = (NetworkConnectionsBean)dList[i];
		else if (dList[i] instanceof ServersBean)
                    sb = (ServersBean)dList[i];
            }
        }
    }

    /**
    The action to be taken when a button is pressed.

    */
    public void actionPerformed(ActionEvent e)
    {
	//LIS configuration under Network Connnection
	if (ncb.isLevel2_NetworkConnections_Active()) return;
	// Set before any work so a press or double-click arriving while this one is being handled is
	// ignored by the check above.
	ncb.setLevel2_NetworkConnections_Active(true);
	JButton clicked = (JButton)e.getSource();
	// The component name, not its label, selects the action, compared ignoring case; any other
	// name falls through to the flag reset at the end.
	String buttonname = clicked.getName();
	if (CimExtendedTrace.cvTrcLvl)
	    CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + buttonname,
			       "TCPIP:PATMWizLisHandler","actionPerformed");
	PanelManager pm;
	// Fetched once so Remove can delete the temp entry at the same index as the table row, keeping
	// the two aligned.
	Vector tempLises = ncb.getTempLises();
	if (buttonname.equalsIgnoreCase("B_ADD")){
	    // Cleared so no name left from an earlier edit remains in the bean when the panel opens
	    // for a new LIS.
	    ncb.setOldLisName("");
	    pm = null;
	    WindowManager mainWindow = null;
	    try{
		// The sub-panel is built over this panel's own data beans, so both panels work on the same
		// bean objects.
		pm = new PanelManager("com.ibm.tcp.TCPIP",
						    "P_ATMLISDEF",
						    pman.getDataBeans());
		mainWindow = (WindowManager)pman.getAggregateManager();
	    }
	    catch (DisplayManagerException he){
		if (CimExtendedTrace.cvTrcLvl)
		    CimDefaultPlugin.cvTrace.traceException(he);
		he.printStackTrace();
		ncb.setMain_NetworkConnections_Active(false);
		ncb.setLevel2_NetworkConnections_Active(false);
		ncb.setLevel3_NetworkConnections_Active(false);
		return;
	    }
	    // set up modal panel
	    pm.setModalRelativeTo(mainWindow);
	    // Closing the sub-panel must not end the application, so exit on close is turned off
	    // before it is shown.
	    pm.setExitOnClose(false);
	    pm.activatePanel();
	    pm.setVisible(true);
	}
	else if (buttonname.equalsIgnoreCase("B_EDIT")){
            try{
                // Pushes the panel's current values, including the list selection, into the beans
                // before the selection is read.
                pman.applyChanges();
            }
            catch(IllegalUserDataException ile){
                pman.handleDataException(ile);
		ncb.setMain_NetworkConnections_Active(false);
		ncb.setLevel2_NetworkConnections_Active(false);
		ncb.setLevel3_NetworkConnections_Active(false);
                return;
            }
	    String lisesSelection[] = ncb.getLisesSelection();
	    // Selection entries are row numbers held as strings; exactly one must be chosen, otherwise
	    // SELECTLIS is shown. Example: selection {"2"} edits row 2.
	    if (lisesSelection.length == 1){
		doEditLIS(Integer.parseInt(lisesSelection[0]));
	    }
	    else{
		ncb.setMain_NetworkConnections_Active(false);
		ncb.setLevel2_NetworkConnections_Active(false);
		ncb.setLevel3_NetworkConnections_Active(false);
		pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.
								      getString("SELECTLIS",null)));
	    }
	}
	else if (buttonname.equalsIgnoreCase("B_REMOVE")){
            try{
                // Only the LS_LISES list is applied, which is enough to make the selection
                // current.
                pman.applyChanges("LS_LISES");
            }
            catch(IllegalUserDataException ile){
                pman.handleDataException(ile);
		ncb.setMain_NetworkConnections_Active(false);
		ncb.setLevel2_NetworkConnections_Active(false);
		ncb.setLevel3_NetworkConnections_Active(false);
                return;
            }
	    CimDbTable lisesTable = ncb.getLisesTable();
	    String lisesSelection[] = ncb.getLisesSelection();
	    if (lisesSelection.length == 1){
		int editRow = Integer.parseInt(lisesSelection[0]);
		// deleteLIS returns false when the user declines the warning about SVC links using this
		// LIS, and then nothing is removed.
		boolean goAhead = deleteLIS(editRow);
		if (goAhead){
		    String[] rd = lisesTable.getStringRow(editRow);
		    if (CimExtendedTrace.cvTrcLvl)
			CimDefaultPlugin.cvTrace.diagnostic("removing " + rd[0],
					   "TCPIP:PATMWizLisHandler","actionPerformed");
		    lisesTable.deleteRow(editRow);
		    // remove entry from temp vectors
		    tempLises.removeElementAt(editRow);
		    // An empty table gets no selection; if the removed row was the last, the previous row
		    // is selected. Example: three rows, removing row 2 leaves size 2, equal to editRow, so
		    // "1" is selected. Removing a middle row keeps the same index, which now holds the
		    // next LIS.
		    if (lisesTable.getSize() == 0)
			ncb.setLisesSelection(new String[0]);
		    else if (editRow == lisesTable.getSize()){
			int newRow = editRow - 1;
			String nr = "";
			nr = nr + newRow;
			String[] nrs = {nr};
			ncb.setLisesSelection(nrs);
		    }
		    pman.activatePanel();
		    pman.activatePanel();
		}
	    }
	    else{
		ncb.setMain_NetworkConnections_Active(false);
		ncb.setLevel2_NetworkConnections_Active(false);
		ncb.setLevel3_NetworkConnections_Active(false);
		pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.
							       getString("SELECTLIS",null)));
	    }
	}
	// Reached by every path that did not return early, including unknown button names, so the
	// guard is always released there.
	ncb.setMain_NetworkConnections_Active(false);
	ncb.setLevel2_NetworkConnections_Active(false);
	ncb.setLevel3_NetworkConnections_Active(false);
    }

    /**
       The action to be taken when a double-click occurs.
    */
    public void itemDoubleClicked(DoubleClickEvent dce){
	// Same busy guard as actionPerformed; a double-click while it is set does nothing.
	if (ncb.isLevel2_NetworkConnections_Active()) return;
	ncb.setLevel2_NetworkConnections_Active(true);
        try{
            pman.applyChanges();
        }
        catch(IllegalUserDataException ile){
            pman.handleDataException(ile);
	    ncb.setMain_NetworkConnections_Active(false);
	    ncb.setLevel2_NetworkConnections_Active(false);
	    ncb.setLevel3_NetworkConnections_Active(false);
            return;
        }
	// A double-click on no item releases the flags and returns; otherwise the item name is parsed
	// as the LIS row number.
	ItemDescriptor dcd = (ItemDescriptor) dce.getItem();
	if (dcd == null){
	    ncb.setMain_NetworkConnections_Active(false);
	    ncb.setLevel2_NetworkConnections_Active(false);
	    ncb.setLevel3_NetworkConnections_Active(false);
	    return;
	}
	// the item name is the row # in the LIS table
	int key = Integer.parseInt(dcd.getName());

	String msg = "doubleclick, LIS "+key;
	if (CimExtendedTrace.cvTrcLvl)
	    CimDefaultPlugin.cvTrace.diagnostic(msg,"TCPIP:PATMWizLisHandler",
				"itemDoubleClicked");

	doEditLIS(key);
	ncb.setMain_NetworkConnections_Active(false);
	ncb.setLevel2_NetworkConnections_Active(false);
	ncb.setLevel3_NetworkConnections_Active(false);
    }

    // to edit an LIS
    private void doEditLIS(int key){
	// Records the row index and, from column 0 of that row, the LIS name in the bean before the
	// panel opens.
	ncb.setLisIndex(key);
	CimDbTable lisesTable = ncb.getLisesTable();
	String[] rd = lisesTable.getStringRow(key);
	if (CimExtendedTrace.cvTrcLvl)
	    CimDefaultPlugin.cvTrace.diagnostic("editing " + rd[0],
			       "TCPIP:PATMWizLisHandler","doEditLIS");
	ncb.setOldLisName(rd[0]);
	PanelManager pm = null;
	WindowManager mainWindow = null;
	try{
	    pm = new PanelManager("com.ibm.tcp.TCPIP",
						"P_ATMLISDEF",
						pman.getDataBeans());
	    mainWindow = (WindowManager)pman.getAggregateManager();
	}
	catch (DisplayManagerException he){
	    if (CimExtendedTrace.cvTrcLvl)
		CimDefaultPlugin.cvTrace.traceException(he);
	    he.printStackTrace();
	    // Returns without touching the flags; the caller clears them after doEditLIS returns.
	    return;
	}
	// set up modal panel
	pm.setModalRelativeTo(mainWindow);
	pm.setExitOnClose(false);
	pm.activatePanel();
	pm.setVisible(true);
    }


    // ordinarily return true always so remove the selected LIS from configuration
    // may need to check if users really want to delete the selected LIS
    // if there are links using this LIS in SVC, issue a warning message to
    // allow user to cancel the deletion
    private boolean deleteLIS(int key){
	// Stays true unless links using the LIS are found and the user's answer is not 0.
	boolean goAhead = true;
	int lr = key;
	Vector tempDevices = ncb.getTempDevices();
	Vector tempLises = ncb.getTempLises();
	Vector tempLinks = ncb.getTempLinks();
	// Looked up in the temp vector by the table row index, relying on the two staying aligned.
	LIS lis = (LIS) tempLises.elementAt(lr);
	String lisStr = lis.getLisName();

	String devs = "";
	int foundCount = 0;
	// The device being edited is skipped in the first scan because its links are checked from
	// tempLinks instead.
	int currentDevice = ncb.getDeviceIndex();

	// Collects one DEVICE_AND_LINK text per SVC link on another ATM device whose LIS choice equals
	// this LIS name, counting them in foundCount.
	for( int i = 0; i < tempDevices.size(); i++ ){
	    Device dev = (Device) tempDevices.elementAt(i);
	    // skip non-ATM devices
	    if (dev.getDeviceType().equals("ATM"))
		if (i != currentDevice){
		    Vector links = dev.getLinks();
		    for( int j = 0; j < links.size(); j++ ){
			Link link = (Link) links.elementAt(j);
			String tempChoice = link.getLisChoice();
			if (link.getAtmLinkType().equals("SVC"))
			    if (tempChoice.equals(lisStr)){
				String[] fillers = {dev.getDeviceName(), link.getLinkName()};
				String sl = CimDefaultPlugin.getString("DEVICE_AND_LINK", fillers);
				devs = devs + sl;
				foundCount++;
			    }
		    }
		}
	}

	// check links under this device
	if (tempLinks.size() > 0) {
	    // Same test over the links of the device being edited, named with the bean's current
	    // device name.
	    for( int j = 0; j < tempLinks.size(); j++ ){
		Link link = (Link) tempLinks.elementAt(j);
		String tempChoice = link.getLisChoice();
		if (link.getAtmLinkType().equals("SVC"))
		    if (tempChoice.equals(lisStr)){
			String[] fillers = {ncb.getDeviceName(), link.getLinkName()};
			String sl = CimDefaultPlugin.getString("DEVICE_AND_LINK", fillers);
			devs = devs + sl;
			foundCount++;
		    }
	    }
	}

	CimMessage message;
	if (foundCount > 0){
	    String[] twinDs = {devs};
	    message =
		CimDefaultPlugin.getCimMessage("ACY00009", twinDs);
	    PanelManager pm = pman;
	    // The warning lists every device and link pair found; only a return of 0 lets the deletion
	    // go on.
	    int np = CimUITools.displayMessage(pm,
					       CimDefaultPlugin.
					       getString("CONFIRM_DELETION",
							 null),
					       message,
					       3,
					       1);
	    if (CimExtendedTrace.cvTrcLvl)
		CimDefaultPlugin.cvTrace.traceException(new CimException(message));

	    if (np != 0)
		goAhead = false;
	}
	// On go-ahead, each matching SVC link on the other ATM devices gets an empty LIS choice, so
	// none of those still names the removed LIS.
	if (goAhead){
	    // delete LIS from links
	    for( int i = 0; i < tempDevices.size(); i++ ){
		Device dev = (Device) tempDevices.elementAt(i);
		if (dev.getDeviceType().equals("ATM"))
		    if (i != currentDevice){
			Vector links = dev.getLinks();
			for( int j = 0; j < links.size(); j++ ){
			    Link link = (Link) links.elementAt(j);
			    if (link.getAtmLinkType().equals("SVC"))
				if (link.getLisChoice().equals(lisStr))
				    link.setLisChoice("");
			}

		    }
	    }
	}
	return goAhead;

    }

}
