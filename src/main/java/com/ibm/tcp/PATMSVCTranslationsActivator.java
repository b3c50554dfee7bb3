/*
 * Rebuilds the translations table from the temporary Translation list held by the
 * NetworkConnectionsBean each time its action fires, then refreshes the TA_TRANSLATIONS component
 * so the panel redraws from the new rows. The constructor picks the panel's data beans out by
 * type, keeping the last bean found of each type and leaving absent ones null.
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
import java.util.Vector;

public class PATMSVCTranslationsActivator
	extends EventHandler
	implements ActionListener
{
  private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp\n5694-A01  (C) Copyright Example Corp. 2001, 2004" +
  "\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by" +
  "\nGSA ADP Schedule Contract with the Example Corp.\n";
  private static final boolean DEBUG = false;
//constructor vars
  private PanelManager pman;
//data beans
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;

	public PATMSVCTranslationsActivator(PanelManager pman)
	{
		super(pman);
	    this.pman = pman;
	    DataBean[] beans = this.pman.getDataBeans();
	    if (beans != null)
	      for (int i = 0; i < beans.length; i++)
	        if (beans[i] instanceof NavigationBean)
	          nb = (NavigationBean)beans[i];

	        else if (beans[i] instanceof ConfigDataBean)
	          cdb = (ConfigDataBean)beans[i];

	        else if (beans[i] instanceof BasicSettingsBean)
	          bsb = (BasicSettingsBean)beans[i];

	        else if (beans[i] instanceof NetworkConnectionsBean)
	          ncb = (NetworkConnectionsBean)beans[i];

	        else if (beans[i] instanceof ServersBean)
	          sb = (ServersBean)beans[i];

	}

	public void actionPerformed(ActionEvent event)
	{
	    // Takes the class and method two frames up the call stack and joins them with a dot; the
	    // result is used only in the trace message below.
	    String[] c = CimExtendedTrace.getClassAndMethod(2);
	    String cm = c[0] + "." + c[1];
	    if (CimExtendedTrace.cvTrcLvl)
	      CimDefaultPlugin.cvTrace.diagnostic ("invoked from "+cm, "TCPIP:PATMSVCTranslationsActivator", "actionPerformed");
	    // The selected translation index is reset to -1 and the device-page flag to false before
	    // the rows are reloaded.
	    ncb.setTranslationIndex(-1);
	    nb.setFromDevicePage(false);
	    CimTable table = ncb.getTranslationsTable();
	    // The table is cleared and then refilled with one row per Translation, IP address then
	    // physical address, in list order, so row i matches element i; an empty list leaves the
	    // table empty.
	    table.clearTable();
	    Vector trans = ncb.getTempTranslations();
	    for (int i = 0; i < trans.size(); i++)
	    {
	      Translation t = (Translation)trans.elementAt(i);
	      table.addRow(new String[] {t.getIPAddress(), t.getPhysAddress()} );
	    }
	    pman.refreshComponent("TA_TRANSLATIONS");
	}

}
