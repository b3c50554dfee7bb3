/*
 * Redraws the SOCKS configuration member list on the FTP main panel whenever an action event
 * arrives. The constructor collects the panel manager's data beans into typed fields, in the same
 * way as the other FTP_PS_Main handlers. actionPerformed ignores what the event carries: it traces
 * which class and method called it, then has the panel manager refresh the L_SOCKSCONFIGMEMBERS
 * component.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* The FTP_Main_Client_Socks_Activator class is the EventHandler
* for the FTP_PS_Main panel group.
*/
public class FTP_Main_Client_Socks_Activator 
	extends EventHandler
	implements ActionListener
{
	/**
	 *	Class-level constants, etc.
	 */

   	private static final String		cvCopyRight = "\nLicensed Materials - Property of IBM\n5694-A01  (C) Copyright IBM Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the IBM Corp.\n";
	/**
	 * Forms the trace component "FTP:" + CLASS.
	 */
	private static final String CLASS = "FTP_Main_Client_Socks_Activator";
	private static final boolean	DEBUG = false;

	private PanelManager	pman;

	private NavigationBean				nb;
	private ConfigDataBean				cdb;
	private BasicSettingsBean			bsb;
	private NetworkConnectionsBean		ncb;
	private ServersBean					sb;
	private Tn3270Bean			tnb;
	private FtpBean				ftpb;
	

	/**
	 * FTP_Main_Client_Socks_Activator Constructor.
	 */
	public FTP_Main_Client_Socks_Activator(com.ibm.as400.ui.framework.java.PanelManager panelmanager) 
	{
		super(panelmanager);
		pman = panelmanager;

		// A bean matching a type overwrites any earlier one of that type; a null array leaves all
		// fields null.
		DataBean[] beans = pman.getDataBeans();

		if (beans != null) 
		{
			for (int i=0; i < beans.length; i++) 
			{
				DataBean bean = beans[i];
				if (bean instanceof NavigationBean) 
				{
					nb = (NavigationBean)bean;
				} 
				else if (bean instanceof ConfigDataBean) 
				{
					cdb = (ConfigDataBean)bean;
				} 
				else if (bean instanceof BasicSettingsBean) 
				{
					bsb = (BasicSettingsBean)bean;
				}  
				else if (bean instanceof NetworkConnectionsBean) 
				{
					ncb = (NetworkConnectionsBean)bean;
				} 
				else if (bean instanceof ServersBean) 
				{
					sb = (ServersBean)bean;
				} 
				else if (bean instanceof Tn3270Bean) 
				{
					tnb = (Tn3270Bean)bean;
				} 
				else if (bean instanceof FtpBean) 
				{
					ftpb = (FtpBean)bean;
				} 
			}
		}
	}
	/**
	 * Traces the caller and refreshes the SOCKS configuration members list.
	 *
	 * @param   event java.awt.event.ActionEvent
	 */
	public void actionPerformed(java.awt.event.ActionEvent event) 
	{
		// Takes a class and method name from the call stack at depth 2; only elements 0 and 1 are
		// used, joined as "Class.method" for the trace.
		String[] methodName = CimExtendedTrace.getClassAndMethod(2);
		String traceString = methodName[0] + "." + methodName[1];
		CimDefaultPlugin.cvTrace.diagnostic("invoked from " + traceString, "FTP:" + CLASS, " actionPerformed");
		// No FtpBean handler-active check is made here, so the list is refreshed even while
		// another FTP_PS_Main handler is mid-action.
		pman.refreshComponent ("L_SOCKSCONFIGMEMBERS");
	}
}
