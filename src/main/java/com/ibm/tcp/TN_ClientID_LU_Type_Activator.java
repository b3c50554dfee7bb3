/*
 * Fills the LU group and printer group choice lists of the client ID mapping panel when an action
 * fires. The constructor runs first: it scans the panel manager's data beans and keeps a reference
 * to each known bean type. Each action then reads one LU objects table from the Tn3270 bean's
 * data, hands it to both choice setters, and redraws both combo boxes.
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

/*
 * TN_ClientID_LU_Type_Activator.java
 *
 * Class used to prefetch the LUs and Groups for chosing in the ClientId mapping update panel. 
 * 
 */

public class  TN_ClientID_LU_Type_Activator extends EventHandler implements ActionListener
{

	private static final String cvCopyRight =
	"\nLicensed Materials - Property of IBM\n" +
	"5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
	"All Rights Reserved\n" +
	"US Government Users Restricted Rights -\n" +
	"Use, duplication or disclosure restricted by\n" +
	"GSA ADP Schedule Contract with the IBM Corp.\n";


	private static final boolean DEBUG = false;

	private PanelManager pman;
	private NavigationBean nb;
	private ConfigDataBean cdb;
	private BasicSettingsBean bsb;
	private NetworkConnectionsBean ncb;
	private ServersBean sb;
	private Tn3270Bean tnb;



	public TN_ClientID_LU_Type_Activator(PanelManager pm)
	{
		super(pm);

		pman = pm;

		// If several beans share a type, the later one in the array wins; a null array leaves
		// every bean field null.
		DataBean db[] = pman.getDataBeans();
		if (db != null)
		{
			for (int ctr =0; ctr< db.length; ctr++)
			{
				DataBean dataBean2 = db[ctr];
				if (dataBean2 instanceof NavigationBean)
					nb=(NavigationBean)dataBean2;
				else if (dataBean2 instanceof ConfigDataBean)
					cdb=(ConfigDataBean)dataBean2;
				else if (dataBean2 instanceof BasicSettingsBean)
					bsb=(BasicSettingsBean)dataBean2;
				else if (dataBean2 instanceof NetworkConnectionsBean)
					ncb=(NetworkConnectionsBean)dataBean2;
				else if (dataBean2 instanceof ServersBean)
					sb=(ServersBean)dataBean2;
				else if (dataBean2 instanceof Tn3270Bean) 
					tnb=(Tn3270Bean)dataBean2;

			}
		}
	}

	public void actionPerformed(ActionEvent e) 
	{
	
		// The caller's class and method, from CimExtendedTrace, go only into the diagnostic trace
		// message below.
		String namespace[] = CimExtendedTrace.getClassAndMethod(2);
		String sameClassAndMethod = namespace[0] + "." + namespace[1];
        
	CimDefaultPlugin.cvTrace.diagnostic("invoked from " + sameClassAndMethod,"TN3270:TN_ClientID_LU_Type_Activator", "actionPerformed");
	
	CimTable tempTable;

	
	 // The same table feeds both setters, so the LU group and printer group combo boxes are built
	 // from one source of group rows.
	 tempTable = tnb.getTn3270Data().getTemp2_PortInfo_LuObjects_Table();

	 tnb.setcbLuGroupNameChoices(tempTable);
	 tnb.setPrinterGroupNameChoices(tempTable);

	// The focus request and the two refresh calls run after both choice lists are set, so the
	// combo boxes show the new entries.
	pman.getComponent("CB_LU_GROUPS").requestFocus();
	pman.refreshComponent("CB_PRINTER_GROUPS");
	pman.refreshComponent("CB_LU_GROUPS");


	}


}
