/*
 * Runs when the links panel of an ATM device is shown or acted on, and rebuilds its state from
 * NetworkConnectionsBean. It clears the selected link index and refills the device links table
 * with one row per temp link name. An SVC link whose LIS choice names no LIS in the temp LIS list
 * has that choice blanked. It sets which add buttons are enabled from the ATM link radio choice
 * and refreshes every child component so the table shows the new rows.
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
import java.util.Vector;

public class PATMWizLinksActivator extends EventHandler implements ActionListener {

	private static final String cvCopyRight =
	"\nLicensed Materials - Property of Acme Widgets"+
	"\n5694-A01  (C) Copyright Acme Widgets 2001, 2004"+
	"\nAll Rights Reserved"+
	"\nUS Government Users Restricted Rights -"+
	"\nUse, duplication or disclosure restricted by"+
	"\nGSA ADP Schedule Contract with Acme Widgets.\n";
	private static final boolean DEBUG = false;
	private PanelManager pman;
	private NavigationBean nb;
	private ConfigDataBean cdb;
	private BasicSettingsBean bsb;
	private NetworkConnectionsBean ncb;
	private ServersBean sb;

	/**
	 * Gathers the shared beans by type, as the handler does; ncb must be present because
	 * actionPerformed uses it throughout.
	 */
	public PATMWizLinksActivator(PanelManager man)
	{
		super(man);

		pman = man;

		DataBean [] dbArray = pman.getDataBeans();
		if (dbArray != null)
		{
			for (int i=0;i<dbArray.length;++i)
			{
				DataBean db = dbArray[i];
				if (db instanceof NavigationBean)
					nb = (NavigationBean) db;
				else if (db instanceof ConfigDataBean)
					cdb = (ConfigDataBean) db;
				else if (db instanceof BasicSettingsBean)
					bsb = (BasicSettingsBean) db;
				else if (db instanceof NetworkConnectionsBean)
					ncb = (NetworkConnectionsBean) db;
				else if (db instanceof ServersBean)
					sb = (ServersBean) db;
			}
		}
	}

	public void actionPerformed(ActionEvent evt){

		// The caller two frames up is looked up on every call, though it is used only in the trace
		// line.
		String [] caller = CimExtendedTrace.getClassAndMethod(2);
		String sCaller = caller[0] + "." + caller[1];

		if (CimExtendedTrace.cvTrcLvl)
		{
			CimDefaultPlugin.cvTrace.diagnostic("invoked from "+sCaller,"TCPIP:PATMWizLinksActivator","actionPerformed");
		}
		// -1 leaves no link selected after the table is rebuilt.
		ncb.setLinkIndex(-1);


		int deviceIndex;
		Vector tempDevices, tempLises;
		Vector tempLinks;
		CimTable linksTable;
		Link currentLink;

		//get Vector tempDevices and device index
		tempDevices = ncb.getTempDevices();
		deviceIndex = ncb.getDeviceIndex();

		//get LIS list
		tempLises = ncb.getTempLises();

		//get links table and clear it
		linksTable = ncb.getDeviceLinksTable();
		// Clearing first keeps rows from a previous activation from being duplicated by the loop
		// below.
		linksTable.clearTable();

		//get Vector tempLinks
		tempLinks = ncb.getTempLinks();
		for (int i = 0; i < tempLinks.size(); ++i) {
			currentLink = (Link)tempLinks.elementAt(i);
			linksTable.addRow(new String[] {currentLink.getLinkName()});
			//check LIS name      
			if ((currentLink.getAtmLinkType()).equals("SVC")) {
				boolean found = false;
				String lis = currentLink.getLisChoice();
				for (int j = 0; j < tempLises.size(); ++j) {
					if (lis.equals(((LIS)tempLises.elementAt(j)).getLisName())) {
						found = true;
					}
				}//end for
				if (found == false) {
					currentLink.setLisChoice("");
				}
			}//end if
		}//end for
		String currentRadio = ncb.getAtmLinkChoice();
		//enable or disable pushbuttons
		pman.setEnabled("B_ADDSVC",(!currentRadio.equals("RB_PVC")));
		pman.setEnabled("B_ADDPVC",(!currentRadio.equals("RB_SVC")));

		//force refresh of links to load display
		Component [] children = pman.getContainer().getComponents();
		// Refreshing each child by its component name reloads the rebuilt links table on screen.
		for (int i = 0; i < children.length; ++i){
			String currentChild = children[i].getName();
			pman.refreshComponent(currentChild);
		}
	}
}
