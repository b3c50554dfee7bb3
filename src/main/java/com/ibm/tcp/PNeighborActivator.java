/*
 * Loads the neighbor dialog fields from the network connections bean before the dialog is shown.
 * The neighbor index chooses between an add, which uses an address template and a default router
 * role, and an edit, which copies the stored neighbor at that index. The router type controls are
 * visible only when routing is RB_OSPF. Every component is then refreshed so the panel shows the
 * new bean values.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class PNeighborActivator extends EventHandler implements ActionListener{
  	private static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n" +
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

	/**
	 * Keeps the last bean of each known type found among the panel's data beans. Types that are
	 * absent leave their field null.
	 */
	public PNeighborActivator( PanelManager manager ) {
		super( manager );
		pman = manager;
		DataBean [] beans = pman.getDataBeans();
		if( beans != null ) {
			for( int i = 0; i < beans.length; i++ ) {
				DataBean bean = beans[ i ];
				if( bean instanceof NavigationBean ) nb = (NavigationBean)bean;
				else if( bean instanceof ConfigDataBean ) cdb = (ConfigDataBean)bean;
				else if( bean instanceof BasicSettingsBean ) bsb = (BasicSettingsBean)bean;
				else if( bean instanceof NetworkConnectionsBean ) ncb = (NetworkConnectionsBean)bean;
				else if( bean instanceof ServersBean ) sb = (ServersBean)bean;
			}
		}
	}

	public void actionPerformed( ActionEvent event ) {
		// Joins the two strings returned here into a class.method caller name, which is used only
		// in the trace message.
		String [] s1 = CimExtendedTrace.getClassAndMethod(2);
		String name = s1[ 0 ] + "." + s1[ 1 ];
		String routing = ncb.getRouting();
		String data = "invoked from "+name+", "+
				"routing="+routing;
		if(CimExtendedTrace.cvTrcLvl)
		{
			CimDefaultPlugin.cvTrace.diagnostic(data, "TCPIP:PNeighborActivator" ,"actionPerformed");
		}
		Vector v = ncb.getTempNeighbors();
		int index = ncb.getNeighborIndex();
		// With OSPF, a new neighbor starts as non-designated. Otherwise the role is left empty,
		// because the role controls are hidden.
		if( index == -1 /*add*/ ) {
			ncb.setNeighborAddr( ncb.getInternetAddrTemplate() );
			if( routing.equals( "RB_OSPF" ) ) ncb.setDesignatedRouter( "RB_NONDESIGNATED" );
			else ncb.setDesignatedRouter( "" );
		} else /*edit*/ {
			// The index must be a valid position in the temporary neighbor list.
			Neighbor n = (Neighbor)v.elementAt( index );
			ncb.setNeighborAddr( n.getNeighborAddr() );
			ncb.setDesignatedRouter( n.getDesignatedRouter() );
		}
		boolean visible = routing.equals( "RB_OSPF" );
		pman.setVisible( "L_TYPE", visible );
		pman.setVisible( "RB_DESIGNATED", visible );
		pman.setVisible( "RB_NONDESIGNATED", visible );
		// Refreshing by component name makes each field re-read the values just set in the bean.
		Component [] comp = pman.getContainer().getComponents();
		for( int i = 0; i < comp.length; i++ ) {
			pman.refreshComponent( comp[ i ].getName() );
		}
	}
}
