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

/**
 * Prepares the fields of the MPCIPA device panel when it is activated.
 */
public class PMPCIPAActivator extends EventHandler implements ActionListener
{
   /**
    * Static string marked with !cv to indicate it is a constant value and
    * therefore may not be translated.
    */
   private static final String cvCopyRight =
	  "\nLicensed Materials - Property of Example Vendor\n" +
	  "5694-A01  (C) Copyright Example Vendor Ltd. 2001, 2004\n" +
	  "All Rights Reserved\n" +
	  "US Government Users Restricted Rights -\n" +
	  "Use, duplication or disclosure restricted by\n" +
	  "GSA ADP Schedule Contract with the Example Vendor Ltd.\n";

   //*******************************************************************
   //* Constants and Static attributes
   //*******************************************************************

   /**
    * Constant to indicate whether or not debug statements should be compiled.
    * !cv
    */
   private static final boolean DEBUG = false;

   //*******************************************************************
   //* Class Attributes
   //*******************************************************************

   /**
	* Handle to the panel manager for this panel.
	*/
   private PanelManager pman;

   /**
	* Handle to the NavigationBean for the configuration.
	*/
   private NavigationBean nb;

   /**
	* Handle to the ConfigDataBean for the panel
	*/
   private ConfigDataBean cdb;

   /**
	* Handle to the BasicSettingsBean.
	*/
   private BasicSettingsBean bsb;

   /**
	* Handle to the NetworkConnectionsBean for the panel
	*/
   private NetworkConnectionsBean ncb;

   /**
	* Handle to the ServersBean for the configuration.
	*/
   private ServersBean sb;
   
   //*******************************************************************
   //* Methods
   //*******************************************************************

   /**
	* Constructor
	*/
   public PMPCIPAActivator(PanelManager pman)
   {
	  // Scans the panel's data beans once and keeps one handle per bean type. Types that are
	  // absent stay null.
	  super(pman);

	  this.pman = pman;

	  // Get handles to the DataBeans
	  DataBean[] dataBeans = this.pman.getDataBeans();

	  if (dataBeans != null)
	  {
		 for (int i=0; i<dataBeans.length; i++)
		 {
			if (dataBeans[i] instanceof NavigationBean)
			{
			   nb = (NavigationBean) dataBeans[i];
			}
			else if (dataBeans[i] instanceof ConfigDataBean)
			{
			   cdb = (ConfigDataBean) dataBeans[i];
			}
			else if (dataBeans[i] instanceof BasicSettingsBean)
			{
			   bsb = (BasicSettingsBean) dataBeans[i];
			}
			else if (dataBeans[i] instanceof NetworkConnectionsBean)
			{
			   ncb = (NetworkConnectionsBean) dataBeans[i];
			}
			else if (dataBeans[i] instanceof ServersBean)
			{
			   sb = (ServersBean) dataBeans[i];
			}
		 }
	  }
   }

   /**
	* Implementation of the ActionListener interface.  Preload the device
	* and link fields of the panel.
	* @param event the ActionEvent.
	*/
   public void actionPerformed(ActionEvent event)
   {
	  /**
	   * Preload the panel fields from the selected device, or clear
	   * them when a new device is being added.
	   */

	  // Output a little trace information about the caller
	  String[] pair = CimExtendedTrace.getClassAndMethod(2);
	  // The caller name is built whether or not tracing is enabled. It is used only in the trace
	  // text.
	  String caller = pair[0] + '.' + pair[1];
	  if (CimExtendedTrace.cvTrcLvl)
	  {
		 String trcstr = "invoked from " + caller;
		 CimDefaultPlugin.cvTrace.diagnostic(trcstr, 
					"TCPIP:PMPCIPAActivator", "actionPerformed");
	  }

	  // Get the device list and selection information
   	  Vector devices = ncb.getTempDevices();
	  // An index of -1 means a new device is being added. The fields are cleared, and the address
	  // and mask are filled from the bean's templates.
	  int index = ncb.getDeviceIndex();

	  Device curDev;
	  Link curLink;

	  if (index == -1)
	  {
		 /**
		  * ADD a new link to a new device.
		  */
		 ncb.setDeviceName("");

		 ncb.setLinkName("");
		 ncb.setLinkIPAddr(ncb.getInternetAddrTemplate());
		 ncb.setLinkSubnetMask(ncb.getSubnetMaskTemplate());
		 ncb.setLinkProtocol("");
	  }
	  else
	  {
		 /**
		  * Edit an existing device: show its name and its first link.
		  */
		 curDev = (Device) devices.elementAt(index);

		 // An existing device is shown with its first link only, so it is expected to hold at
		 // least one link.
		 ncb.setDeviceName(curDev.getDeviceName());

		 // Get the original first link.
		 curLink = (Link) curDev.getLinks().elementAt(0);

		 ncb.setLinkName(curLink.getLinkName());
		 ncb.setLinkIPAddr(curLink.getIPAddress());
		 ncb.setLinkSubnetMask(curLink.getSubnetMask());
		 ncb.setLinkProtocol(curLink.getProtocol());
	  }

	  /**
	   * Refresh all components on the panel.
	   */
	  Component[] allComponents = pman.getContainer().getComponents();

	  // Each direct child of the panel's container is refreshed by name, so the fields show the
	  // bean values set above. Nested components are not walked.
	  for (int i=0; i<allComponents.length; i++)
	  {
		 pman.refreshComponent(allComponents[i].getName());
	  }
   }
}
