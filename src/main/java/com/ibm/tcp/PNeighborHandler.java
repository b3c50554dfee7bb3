/*
 * Handles the OK and Cancel buttons of the neighbor dialog, working on the temporary neighbor list
 * held by the network connections bean. On OK, panel values are applied and a router role is
 * required under OSPF routing. The neighbor at the current index is then updated, or a new one is
 * appended and made the list selection. Any path that is not rejected disposes the dialog and
 * activates its owner. When an ATM device came from the SVC panel, that owner is page 2 of the
 * owning property sheet.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;

public class PNeighborHandler extends EventHandler implements ActionListener{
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
	public PNeighborHandler( PanelManager manager ) {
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
		JButton button = (JButton)event.getSource();
		String buttonName = button.getName();
		if(CimExtendedTrace.cvTrcLvl)
		{
			CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+buttonName, "TCPIP:PNeighborHandler" ,"actionPerformed");
		}		
		// This flag is cleared for every button, including Cancel and rejected OK presses.
		nb.setFromDevicePage( false );
		Vector v = ncb.getTempNeighbors();
		int index = ncb.getNeighborIndex();
		if( buttonName.equalsIgnoreCase( "B_OK" ) ) {
			try {
				pman.applyChanges();
			} catch( IllegalUserDataException exception ) {
				pman.handleDataException( exception );
				return;
			}
			// The OSPF role radio buttons may both be unselected, leaving an empty value, so OK is
			// refused until one is chosen.
			if( ncb.getRouting().equals( "RB_OSPF" ) && ncb.getDesignatedRouter().equals( "" ) ) {
				pman.handleDataException(new IllegalUserDataException( CimDefaultPlugin.getString( "SELECTNEIGHTYPE", null ) ) );
				return;
			}
			Neighbor n = new Neighbor();
			// When editing, the existing list element is changed in place rather than replaced.
			if( index != -1 /*edit*/ ) {
				n = (Neighbor)v.elementAt( index );
			}
			n.setNeighborAddr( ncb.getNeighborAddr() );
			n.setDesignatedRouter( ncb.getDesignatedRouter() );
			if( index == -1 /*add*/ ) {
				v.addElement( n );
				int size = v.size();
				// The new neighbor is selected by its index as a string. For example, after
				// appending to a list of 2, the size is 3 and the selection is "2".
				ncb.setNeighborsSelection( new String [] { "" + ( size - 1 ) } );
			}
		} else if( buttonName.equalsIgnoreCase( "B_CANCEL" ) ) {
		}
		PanelManager p = null;
		// The owner is looked up before this dialog is disposed, then activated afterwards.
		if( ncb.getAddDevice().equals( "W_ATM" ) && ncb.getPreviousPanel().equals( "SVC" ) ) {
			p = ( (PropertySheetManager)pman.getOwnerManager() ).getPage( 2 );
		} else {
			p = (PanelManager)pman.getOwnerManager();
		}
		pman.dispose();
		p.activatePanel();
	}
}
