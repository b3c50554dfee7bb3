/*
 * Reacts to button presses on the FTP_Main_Translate_DataSingle_Popup panel, which
 * FTP_Main_Translate_Handler creates before registering this handler as both its commit and cancel
 * listener. The constructor picks the shared data beans out of the panel's bean list.
 * actionPerformed works out which button fired, writes that name to the diagnostic trace, and then
 * matches it against COMMIT and CANCEL.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class FTP_Main_Translate_DataSingle_Popup_Handler extends EventHandler implements ActionListener
{
    private static final String cvCopyRight =
    "\nLicensed Materials - Property of Example Vendor\n" +
    "5694-A01  (C) Copyright Example Vendor 2001, 2004\n" +
    "All Rights Reserved\n" +
    "US Government Users Restricted Rights -\n" +
    "Use, duplication or disclosure restricted by\n" +
    "GSA ADP Schedule Contract with the Example Vendor.\n";

    private static final String CLASS = "FTP_Main_Translate_DataSingle_Popup_Handler";
    private static final boolean DEBUG = false;

    private PanelManager pman = null;
    private NavigationBean nb = null;
    private ConfigDataBean cdb = null;
    private BasicSettingsBean bsb = null;
    private NetworkConnectionsBean ncb = null;
    private ServersBean sb = null;
    private Tn3270Bean tnb = null;
    private FtpBean ftpb = null;

    /**
     * Walks the panel's data-bean list once. A null list leaves every bean field null, a bean of
     * none of the seven types is skipped, and if two beans share a type the later one in the list
     * is kept.
     */
    public FTP_Main_Translate_DataSingle_Popup_Handler(PanelManager pm)
    {
	super(pm);
	pman = pm;

	DataBean[] dbList = pman.getDataBeans();
	if (dbList != null)
	{
	    for (int i=0; i<dbList.length; i++)
	    {
		DataBean bean = dbList[i];
		if (bean instanceof NavigationBean)
		{
		    nb = (NavigationBean) bean;
		}
		else if (bean instanceof ConfigDataBean)
		{
		    cdb = (ConfigDataBean) bean;
		}
		else if (bean instanceof BasicSettingsBean)
		{
		    bsb = (BasicSettingsBean) bean;
		}
		else if (bean instanceof NetworkConnectionsBean)
		{
		    ncb = (NetworkConnectionsBean) bean;
		}
		else if (bean instanceof ServersBean)
		{
		    sb = (ServersBean) bean;
		}
		else if (bean instanceof Tn3270Bean)
		{
		    tnb = (Tn3270Bean) bean;
		}
		else if (bean instanceof FtpBean)
		{
		    ftpb = (FtpBean) bean;
		}
	    }
	}
    }

    public void actionPerformed (ActionEvent ae)
    {
	String command = "";
	String buttonName = "";

	// A JButton is identified by its component name and any other source by its action command, so
	// both paths must yield the names tested below.
	Object original = ae.getSource();
	if (original instanceof JButton)
	{
		buttonName = ((JButton) original).getName();
	}
	else
	{
		buttonName = ae.getActionCommand();
	}

    	CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + buttonName,
    		"FTP:FTP_Main_Translate_DataSingle_Popup_Handler", "actionPerformed");

	PanelManager handlerPMan = null;
	
	if (buttonName.equals("COMMIT"))
	{
	}
	else if (buttonName.equals("CANCEL"))
	{
	}
    }
}
