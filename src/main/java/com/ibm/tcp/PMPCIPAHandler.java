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

/**
 * Handles the command buttons on the MPCIPA device panel.
 */
public class PMPCIPAHandler extends EventHandler implements ActionListener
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
   public PMPCIPAHandler(PanelManager pman)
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
	* Implementation of the ActionListener interface.  Respond to the
	* command buttons pressed.
	* @param event the ActionEvent.
	*/
   public void actionPerformed(ActionEvent event)
   {
	  // This handler sets no active flags. Every button ends at the dispose step below.
	  String buttonName = ((JButton)event.getSource()).getName();

	  if (CimExtendedTrace.cvTrcLvl)
	  {
		 CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + buttonName, "TCPIP:PMPCIPAHandler", "actionPerformed");
	  }

	  Vector devices = ncb.getTempDevices();
	  int index = ncb.getDeviceIndex();

	  // Only B_OK changes data. Any other button name, B_CANCEL included, goes straight to closing
	  // the panel.
	  if (buttonName.equalsIgnoreCase("B_OK"))
	  {
		 /**********************************************************************
		  * Add a new MPCIPA device with one link, or update the selected
		  * device and its first link.
		  **********************************************************************
		  */

		  try
		  {
			 // On a validation error the method returns and the panel stays open for correction.
			 pman.applyChanges();
		  }
		  catch (IllegalUserDataException iude)
		  {
			 pman.handleDataException(iude);
			 return;
		  }

		  // If the subnet mask is blank - derive a default from the address class
		  if (ncb.getLinkSubnetMask().equals(""))
		  {
			 String s = ncb.getLinkIPAddr();
			 StringTokenizer st = new StringTokenizer(s,".");
			 int firstOctet = Integer.parseInt(st.nextToken());
			 if (firstOctet < 128)
			 {
				ncb.setLinkSubnetMask("255.0.0.0");
			 }
			 else if (firstOctet < 192)
			 {
				ncb.setLinkSubnetMask("255.255.0.0");
			 }
			 else
			 {
				ncb.setLinkSubnetMask("255.255.255.0");
			 }
		  }

		  // Parse input data
		  Device newdev;
		  Link newlink;

		  /**********************************************************************
		   * Validate.
		   **********************************************************************/

		  // 1) Device name
		  String devname = ncb.getDeviceName();
		  // Device names must be 1 to 8 characters long.
		  if (devname.length() < 1 || devname.length() > 8)
		  {
			 pman.handleDataException(
				new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_8", null)));
			 pman.getComponent("TF_DEVNAME").requestFocus();
			 return;
		  }

		  // 2) Link name
		  String linkName = ncb.getLinkName();
		  if (linkName.length() < 1 || linkName.length() > 16)
		  {
			 pman.handleDataException(
				new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null)));
			 pman.getComponent("TF_LINKNAME").requestFocus();
			 return;
		  }

		  // 3) Validate against the full list of all device names/addresses
		  String linkIPAddr = ncb.getLinkIPAddr();

		  // Checks every device except the one being edited. Device and link names clash
		  // regardless of case. IP addresses clash only on an exact string match. The edited
		  // device's own links are not checked at all.
		  for (int i=0; i<devices.size(); i++)
		  {
			 if (i == index) continue;

			 Device dev = (Device) devices.elementAt(i);

			 Vector links = dev.getLinks();

			 // Check Device name
			 if (devname.equalsIgnoreCase(dev.getDeviceName()))
			 {
				// Found a matching device name - show error
				pman.handleDataException(
				   new IllegalUserDataException(CimDefaultPlugin.getString("DEVNAME_1", null)));
				pman.getComponent("TF_DEVNAME").requestFocus();
				return;
			 }

			 for (int j=0; j<links.size(); j++)
			 {
				Link link = (Link) links.elementAt(j);
				if (linkName.equalsIgnoreCase(link.getLinkName()))
				{
				   // Found a matching link name - show error
				   pman.handleDataException(
					  new IllegalUserDataException(CimDefaultPlugin.getString("LINKNAME_1", null)));
				   pman.getComponent("TF_LINKNAME").requestFocus();
				   return;
				}
				if (linkIPAddr.equals(link.getIPAddress()))
				{
				   pman.handleDataException(
					  new IllegalUserDataException(CimDefaultPlugin.getString("LINKADDR_1", null)));
				   pman.getComponent("TF_IPADDR").requestFocus();
				   return;
				}
			 }
		  }

		  /**********************************************************************
		   * All validation checks out - setup the device.
		   **********************************************************************/

		  newdev = new Device();
		  newlink = new Link();
		  // When editing, the device and its first link already in devices are changed in place.
		  // Any further links on that device are left untouched.
		  if (index != -1)
		  {
			 // Edit existing connection
			 newdev = (Device) devices.elementAt(index);
			 newlink = (Link) newdev.getLinks().elementAt(0);
		  }
		  newdev.setDeviceType("MPCIPA");
		  newdev.setDeviceName(ncb.getDeviceName());
		  newdev.setBuildable(true);

		  newlink.setLinkType("NONE");
		  newlink.setLinkName(ncb.getLinkName());
		  newlink.setIPAddress(ncb.getLinkIPAddr());
		  newlink.setSubnetMask(ncb.getLinkSubnetMask());
		  newlink.setProtocol(ncb.getLinkProtocol());
		  newlink.setBuildable(true);

		  // A new device receives its single link before it is appended to the device list.
		  if (index == -1)
		  {
			 newdev.getLinks().addElement(newlink);
			 devices.addElement(newdev);
		  }
	  }
	  else if (buttonName.equalsIgnoreCase("B_CANCEL"))
	  {
		 /**********************************************************************
		  * Ignore changes made to the device.
		  **********************************************************************/
	  }

	  // Both OK and Cancel close this panel and return to the P_DEVICES page of the PS_NETCONNECT
	  // property sheet.
	  pman.dispose();
	  PropertySheetManager ps =
		 (PropertySheetManager)nb.getManager("PS_NETCONNECT");
	  ps.getPage("P_DEVICES").activatePanel();
   }
}
