/*
 * Handles the OK and Cancel buttons of the MPCPTP device dialog, which edits one entry in the
 * network connections bean's temporary device list. On OK, the panel values are first applied to
 * the beans. A blank subnet mask is then filled from the address class, and the device and link
 * names and the IP address are checked against every other device. Finally, the entry at the
 * current device index is updated, or a new device with one link is appended when the index is -1.
 * Every path that is not rejected closes the dialog and returns to the P_DEVICES page of the
 * PS_NETCONNECT property sheet.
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
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;

public class PMPCPTPHandler extends EventHandler implements ActionListener{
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
	 * Picks the known bean types out of the panel's data beans. If a type appears twice, the later
	 * one wins, and a field stays null when its type is absent.
	 */
	public PMPCPTPHandler( PanelManager manager ) {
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
			CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+buttonName, "TCPIP:PMPCPTPHandler" ,"actionPerformed");
		}
		// An index of -1 means the dialog is adding a device, and any other value is the position
		// of the device being edited in v.
		Vector v = ncb.getTempDevices();
		int index = ncb.getDeviceIndex();
		if( buttonName.equalsIgnoreCase( "B_OK" ) ) {
			try {
				// applyChanges copies the panel fields into the beans. If input is rejected, the
				// framework shows the error and the handler returns, so the dialog stays open.
				pman.applyChanges();
			} catch( IllegalUserDataException exception ) {
				pman.handleDataException( exception );
				return;
			}
			if( ncb.getLinkSubnetMask().equals( "" ) ) {
				String addr = ncb.getLinkIPAddr();
				int firstOctet = Integer.parseInt( new StringTokenizer( addr, "." ).nextToken() );			
				ncb.setLinkSubnetMask( ( firstOctet < 128 ) ? "255.0.0.0" : ( firstOctet < 192 ) ? "255.255.0.0" : "255.255.255.0" );
			}
			String deviceName = ncb.getDeviceName();
			// Each failed check reports a message, focuses the offending field and returns before
			// the device list is touched.
			if( deviceName.length() < 1 || deviceName.length() > 8 ) {
				pman.handleDataException( new IllegalUserDataException( CimDefaultPlugin.getString( "INPUT_MAX_LENGTH_8", null ) ) );
				pman.getComponent( "TF_DEVNAME" ).requestFocus();
				return;
			}
			String linkName = ncb.getLinkName();
			if( linkName.length() < 1 || linkName.length() > 16 ) {
				pman.handleDataException( new IllegalUserDataException( CimDefaultPlugin.getString( "INPUT_MAX_LENGTH_16", null ) ) );
				pman.getComponent( "TF_LINKNAME" ).requestFocus();
				return;
			}
			String linkIP = ncb.getLinkIPAddr();
			// The entry being edited is skipped so it is not compared with itself. Names are
			// compared ignoring case, while IP addresses must match exactly.
			for( int i = 0; i < v.size(); i++ ) {
				if( i != index ) {
					Device d = (Device)v.elementAt( i );
					Vector vl = d.getLinks();
					if( deviceName.equalsIgnoreCase( d.getDeviceName() ) ) {
						pman.handleDataException( new IllegalUserDataException( CimDefaultPlugin.getString( "DEVNAME_1", null ) ) );
						pman.getComponent( "TF_DEVNAME" ).requestFocus();
						return;
					}
					for( int j = 0; j < vl.size(); j++ ) {
						Link l = (Link)vl.elementAt( j );
						if( linkName.equalsIgnoreCase( l.getLinkName() ) ) {
							pman.handleDataException( new IllegalUserDataException( CimDefaultPlugin.getString( "LINKNAME_1", null ) ) );
							pman.getComponent( "TF_LINKNAME" ).requestFocus();
							return;
						}
						if( linkIP.equals( l.getIPAddress() ) ) {
							pman.handleDataException( new IllegalUserDataException( CimDefaultPlugin.getString( "LINKADDR_1", null ) ) );
							pman.getComponent( "TF_IPADDR" ).requestFocus();
							return;
						}
					}
				}
			}
			// When editing, these new objects are replaced by the existing device and its first
			// link, so the setters below change the list entry in place.
			Device d = new Device();
			Link l = new Link();
			if( index != -1 ) {
				d = (Device)v.elementAt( index );
				l = (Link)d.getLinks().elementAt( 0 );
			}
			d.setDeviceType( "MPCPTP" );
			d.setDeviceName( ncb.getDeviceName() );
			d.setBuildable( true );
			l.setLinkType( "NONE" );
			l.setLinkName( ncb.getLinkName() );
			l.setIPAddress( ncb.getLinkIPAddr() );
			l.setSubnetMask( ncb.getLinkSubnetMask() );
			l.setBuildable( true );
			// Only a new device is appended, carrying its single link.
			if( index == -1 ) {
				d.getLinks().addElement( l );
				v.addElement( d );
			}
		} else if( buttonName.equalsIgnoreCase( "B_CANCEL" ) ) {
		}
		// Reached after a successful OK and for Cancel. Cancel leaves the device list unchanged.
		pman.dispose();
	   ( (PropertySheetManager)nb.getManager( "PS_NETCONNECT" ) ).getPage( "P_DEVICES" ).activatePanel();
	}
}
