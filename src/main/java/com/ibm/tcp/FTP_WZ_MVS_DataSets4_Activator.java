/*
 * Logs a diagnostic trace, refreshes the volumes list on the MVS data sets panel, and turns off
 * the add-volume button once the volumes table holds ten rows. The constructor collects data beans
 * from the panel manager, and the event method reads the volumes table from the FTP bean.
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

/**
*  This class refreshes the volumes list on the MVS data sets panel of
*  the FTP wizard and disables adding volumes once the list is full.
*/

public class FTP_WZ_MVS_DataSets4_Activator
	extends EventHandler
	implements ActionListener
{

	private static final String cvCopyRight =
	 "\nLicensed Materials - Property of Sample Vendor" +
	 "\n5694-A01  (C) Copyright Sample Vendor 2001, 2004" +
	 "\nAll Rights Reserved" +
	 "\nUS Government Users Restricted Rights -" +
	 "\nUse, duplication or disclosure restricted by" +
	 "\nGSA ADP Schedule Contract with the Sample Vendor." + "\n";

	private static final String CLASS = "FTP_WZ_MVS_DataSets4_Activator";
	private PanelManager pman;
	private NavigationBean nb;
	private ConfigDataBean cdb;
	private BasicSettingsBean bsb;
	private NetworkConnectionsBean ncb;
	private ServersBean        sb;
	private Tn3270Bean  tnb;
	private FtpBean 	ftpb;
	private static final boolean DEBUG = false;

	/**
	 * Stores the last bean of each type found among the panel manager's data beans. The FTP bean
	 * is required later, since the event method reads the volumes table from it.
	 */
	public FTP_WZ_MVS_DataSets4_Activator(PanelManager newPanelManager)
	{
		super(newPanelManager);
		pman = newPanelManager;
		DataBean beans[] = pman.getDataBeans();
		if (beans != null)
		{
			for (int i = 0; i < beans.length; i++)
			{
				DataBean db = beans[i];
				if (db instanceof NavigationBean)
					nb = (NavigationBean) db;
				else
				if (db instanceof ConfigDataBean)
					cdb = (ConfigDataBean) db;
				else
				if (db instanceof BasicSettingsBean)
					bsb = (BasicSettingsBean) db;
				else
				if (db instanceof NetworkConnectionsBean)
					ncb = (NetworkConnectionsBean) db;
				else
				if (db instanceof ServersBean)
					sb = (ServersBean) db;
				else
				if (db instanceof Tn3270Bean)
					tnb = (Tn3270Bean) db;
				else
				if (db instanceof FtpBean)
					ftpb = (FtpBean) db;
			}
		}
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		String name[] = CimExtendedTrace.getClassAndMethod(2);
		String caller = name[0] + "." + name[1];

		CimDefaultPlugin.cvTrace.diagnostic(
		"invoked from " +
		caller,
		"FTP:" +
		CLASS,
		" actionPerformed");

		// The list is refreshed on every event, before the size check, so it is redrawn even when
		// the button state stays the same.
		pman.refreshComponent("L_Volumes");

		// Only a size of exactly ten disables the button. For example, adding the tenth volume
		// gives a size of 10 and disables B_AddVol, while at nine nothing changes. This class
		// never re-enables the button.
		if (((CimTable) ftpb.getVolumesTable()).getSize() == 10)
			 pman.setEnabled("B_AddVol", false);
	}
}
