/*
 * Handles OK and Cancel on the ATM LIS definition panel, validating ncb's edited LIS fields and
 * storing them into the temporary LIS list. On OK it applies the panel fields, rejects a duplicate
 * LIS name, and lets LISSubnetFormatter.parse validate the mask and subnet value. A rename asks
 * the user to confirm detaching the links, on other devices and on the device being edited, that
 * still select the old LIS name. If an SVC ARP server is chosen, its IP address must fall inside
 * the LIS subnet or the save is refused. The LIS is then updated or appended and control returns
 * to the P_ATMWIZLIS page; a failed check or a declined confirmation leaves this panel open.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;

public class PATMLISDefHandler extends EventHandler implements ActionListener
{
  private final static String      cvCopyRight = "\nLicensed Materials - Property of Acme Systems\n" +
                                                 "5694-A01  (C) Copyright Acme Systems 2001, 2004\n" +
                                                 "All Rights Reserved\n" +
                                                 "US Government Users Restricted Rights -\n" +
                                                 "Use, duplication or disclosure restricted by\n" +
                                                 "GSA ADP Schedule Contract with the Acme Systems.\n";
  private static final boolean     DEBUG    = false;

  private        PanelManager      pman;
  private NavigationBean           nb;
  private ConfigDataBean           cdb;
  private BasicSettingsBean        bsb;
  private NetworkConnectionsBean   ncb;
  private ServersBean              sb;

  /**
  * Constructor with super type PanelManager.
  * @param pman          The PanelManager that controls the object.
  * 
  */
  public PATMLISDefHandler (PanelManager pman) 
  {
    super(pman);
    this.pman = pman;
   
    
    // Beans are captured by type from the panel's data beans; of these, only ncb is used in this
    // class.
    DataBean[] dbs = this.pman.getDataBeans();
    if (dbs != null) {

      for (int i = 0; i < dbs.length; i++) {
        DataBean db = dbs[i];
        if (db instanceof NavigationBean)
          this.nb = (NavigationBean) db;
        else if (db instanceof ConfigDataBean)
          this.cdb = (ConfigDataBean) db;
        else if (db instanceof BasicSettingsBean)
          this.bsb = (BasicSettingsBean) db;
        else if (db instanceof NetworkConnectionsBean)
          this.ncb = (NetworkConnectionsBean) db;
        else if (db instanceof ServersBean)
          this.sb = (ServersBean) db;
      }
    }
  }

  /**
  * Handles the Button Activities
  *@param event the button event
  */

  public void actionPerformed(ActionEvent event)
  {
    // The button's component name selects the action, so the source is assumed to be a JButton and
    // anything else throws ClassCastException.
    String buttonName = ((JButton)event.getSource()).getName();
    if ( CimExtendedTrace.cvTrcLvl )
    {
      CimDefaultPlugin.cvTrace.diagnostic(
          new StringBuffer("buttonpress ").append(buttonName).toString(), 
              "TCPIP:PATMLISDefHandler", "actionPerformed");
    }
	Vector lises = ncb.getTempLises();
	// currentlis is the index of the LIS being edited in lises, or -1 when a new LIS is being
	// added.
	int currentlis = ncb.getLisIndex();
	PanelManager pm_Lis = ((WizardManager) pman.getOwnerManager())
                                .getPage("P_ATMWIZLIS");

	if (buttonName.equalsIgnoreCase("B_OK")) {

	  // Save the current values for the fields
	  try
	  {
	    // This must run before the checks, which read the applied values back from ncb.
	    pman.applyChanges();
	  }
	  catch (IllegalUserDataException uex)
	  {
	    pman.handleDataException(uex);
	    return;
	  }


	  //Check for duplicate name of the lis
	  String NewLisName = ncb.getLisName();

	  for (int i = 0; i < lises.size(); i++)
	  {
	    // The comparison ignores case and skips the LIS being edited, so keeping its own name is
	    // allowed.
	    if(NewLisName.equalsIgnoreCase(((LIS)lises.elementAt(i)).getLisName())
	       && i != currentlis) 
	    {
	      pman.handleDataException(new IllegalUserDataException (
	              CimDefaultPlugin.getString("LISNAME_1", (String[])null)));
	      pman.getComponent("TF_LISNAME").requestFocus();
	      return ; 
	      
	    }
	  }
	    	
	  //************SubnetMask and value validation******************************

	  LISSubnetFormatter subnetmask = new LISSubnetFormatter();

	  try
	  {
	    // parse is used here only to validate the mask and value; its exception is reported and
	    // the panel stays open.
	    subnetmask.parse(ncb.getLisSubnetMask(), ncb.getLisSubnetValue());
	  }
	  catch(IllegalUserDataException e)
	  {
	    pman.handleDataException(e);
	    return;
	  }	

	  //************ Warning Messages ***********************
	  CimMessage cm = null;
	  Vector devlist = ncb.getTempDevices();
	  String[][] confirmattrs = new String[devlist.size()][2];
	  int linkcount = 0 ;
	  String linklist = "";
	  
	  String confirmmsg = "";
	  String[] confirmmsgattrs;
	  
	  NewLisName = ncb.getLisName();
	  String OldLisName = ncb.getOldLisName();
	  
	  int selectedDevice = ncb.getDeviceIndex();

	  if ( !OldLisName.equals(""))

	  {
	    // Links on other devices come from the device list, skipping the device at the current
	    // device index. The links of the device being edited are scanned separately from ncb's
	    // temporary links below and labelled with ncb's device name.
	    for ( int x=0; x<devlist.size(); x++ )
	    {
	      if( x != selectedDevice )
	      {
		Device thisDev = (Device) devlist.elementAt(x) ;

		Vector links  = thisDev.getLinks();

		for (int y=0;y<links.size();y++)
		{

		  Link thisLink = (Link)links.elementAt(y);
		  String linktype =thisLink.getAtmLinkType() ;
		  // Only SVC links that select the old LIS name are listed, and only when the name
		  // actually changes (case-sensitive comparison). Each entry appends the DEVICE_AND_LINK
		  // text built from the device and link names.
		  if(linktype.equals("SVC"))
		  {
		    String lischoice = thisLink.getLisChoice();

		    if(lischoice.equals(OldLisName))
		    {
		      if( !NewLisName.equals(OldLisName))
		      {
			
			confirmmsgattrs = new String[2];
			confirmmsgattrs[0] = thisDev.getDeviceName();
			confirmmsgattrs[1] = thisLink.getLinkName();		
			
			linklist = linklist + 
			           CimDefaultPlugin.getString("DEVICE_AND_LINK", 
			                                        confirmmsgattrs);
			linkcount++;  
		      }
		    }

		  }
		}

	      }

	    }
	  }

	  Vector netLinks = ncb.getTempLinks();

	  if ( !OldLisName.equals(""))
	  {
	    for ( int y=0; y<netLinks.size(); y++ )
	    {
	      Link thisLink = (Link)netLinks.elementAt(y);
	      String linktype =thisLink.getAtmLinkType() ;
	      if(linktype.equals("SVC"))
	      {
		String lischoice = thisLink.getLisChoice();

		if(lischoice.equals(OldLisName))
		{
		  if( !NewLisName.equals(OldLisName))
		  {
		    
		    confirmmsgattrs = new String[2];
					confirmmsgattrs[0] = ncb.getDeviceName();
		    confirmmsgattrs[1] = thisLink.getLinkName();

		    
		    linklist = linklist + CimDefaultPlugin.getString("DEVICE_AND_LINK", 
		                                                       confirmmsgattrs);
		    linkcount++;  
		  }
		}

	      }

	    }
	  }

	  if(linkcount > 0)
	  {
	    confirmmsgattrs = new String[1];
	    confirmmsgattrs[0] = linklist;
	    cm = CimDefaultPlugin.getCimMessage("ACY00021",confirmmsgattrs);
	    int buttonPressed = CimUITools.displayMessage( pman,CimDefaultPlugin.getString(
                                      "CONFIRM_CHANGE", (String[])null),
                                                        cm, 3, 
                                                          1);	  
	    if ( CimExtendedTrace.cvTrcLvl )
	    {
	      CimDefaultPlugin.cvTrace.traceException(new CimException(cm));
	    }

	    /* Stop unless the OK button was pressed */
	    if(  buttonPressed!= 0 )
	    {
	      pman.getComponent("TF_LISNAME").requestFocus();
	      return;
	    }
            else
	    {
	      // After confirmation, links that select the old name are cleared in every device of the
	      // list, including the selected one, and in ncb's temporary links, whatever their link
	      // type.
	      for ( int x=0; x<devlist.size(); x++ )
	      {
		
		Device thisDev = (Device) devlist.elementAt(x) ;

		Vector links  = thisDev.getLinks();

		for (int y=0;y<links.size();y++)
		{

		  Link thisLink = (Link)links.elementAt(y);
		  String lischoice = thisLink.getLisChoice();
		  if(lischoice.equals(OldLisName))
		  {
		    if( !NewLisName.equals(OldLisName))
		    {
		      thisLink.setLisChoice("");
		    }
		  }
		}
	      }
	      for (int y=0;y<netLinks.size();y++)
	      {
		Link thisLink = (Link)netLinks.elementAt(y);
		if(thisLink.getLisChoice().equals(OldLisName) && !NewLisName.equals(OldLisName))
		{
		  thisLink.setLisChoice("");
		}
	      }
	    }


	  }

           
          
	  // If we have gotten here, we are ok.  Set up the LIS for the 
	  // add or update.
	  int index = -1;
	  String applySrvName = ncb.getARPServers();
	 

	  // A null or "0" choice means no ARP server and leaves index at -1.
	  if ( (!(applySrvName ==null)) && (!( applySrvName.equals("0"))))
	  {
	    // Selection 0 means no ARP server, so the list index is one less
	    index = Integer.parseInt(applySrvName);

	      index = index-1;

	      Vector appSrvs = ncb.getTempArpServers();
	      ARPServer appSr = (ARPServer)appSrvs.elementAt(index);

	      if(appSr.getArpSrvPathChoice().equals("RB_SVC"))
	      {
		int flag=-1;
		
		String subnetvalue = ncb.getLisSubnetValue();
		String SubnetMask  = ncb.getLisSubnetMask();

		StringTokenizer st = new StringTokenizer(subnetvalue,".");


		StringTokenizer st1 = new StringTokenizer(SubnetMask,".");


		String IPAddress = appSr.getIPAddr();
		StringTokenizer st2 = new StringTokenizer(IPAddress,".");


		int stoct = 0 ;
		int stcop_s = 0;
		int stcop_a =0;
		int ipadd[]= new int[4];
		int subnet[]= new int[4];

		while(stoct < 4 )
		{
		  stcop_s = Integer.parseInt(st.nextToken());
		  int tempsub = Integer.parseInt(st1.nextToken());
		  stcop_a = Integer.parseInt(st2.nextToken());
		  subnet[stoct] = stcop_a & tempsub ;
		  ipadd[stoct]  = stcop_s ;
		  stoct++; 
		}


		if(subnet[0] != ipadd[0] || subnet[1] != ipadd[1] || subnet[2] != ipadd[2] || subnet[3] != ipadd[3])
		{
		  flag=1;

		}





		// A mismatch shows a message naming the server, its address and the subnet value. The
		// button pressed is ignored and the save always stops.
		if (flag == 1 )
		{
		  String[] msgattr = new String[3];

		  msgattr[0] = appSr.getArpSrvName();
		  msgattr[1] = appSr.getIPAddr();
		  msgattr[2] =ncb.getLisSubnetValue();
		  CimMessage PVCValiSub = CimDefaultPlugin.getCimMessage("ACY00012",msgattr);

		  CimUITools.displayMessage( pman, CimDefaultPlugin.getString(
		                        "IPADDRESS_MISMATCH",(String[])null), 
		                          PVCValiSub, 2,
		                            4);	  
		  if ( CimExtendedTrace.cvTrcLvl )
		  {
		    CimDefaultPlugin.cvTrace.traceException(new CimException(PVCValiSub));
		  }
		  return;
		}

	      }
	  }
	
	
	// OK .  Now Set the values into the LIS
	
          LIS lis ;
	  
	  // Editing updates the existing LIS object in place; adding builds a new object that is
	  // appended below.
	  if(currentlis == -1)
	  {
	    
	    lis = new LIS();
	   
	  }
	  else
	  {
	    
	    lis = (LIS)lises.elementAt(currentlis);
	    
	  }

    	String ArpServerName ="";
    	
    	// index is the list position decoded from the ARP choice above, so the stored value is the
    	// server's name, or empty when none was chosen.
    	if(index == -1 )
    	  ArpServerName = "";
    	else
    	{
    	  ARPServer arp = (ARPServer)ncb.getTempArpServers().elementAt(index);
    	  ArpServerName =arp.getArpSrvName();
    	}
    	
    	lis.setLisName(ncb.getLisName());
    	lis.setSubnetValue(ncb.getLisSubnetValue());
    	lis.setSubnetMask(ncb.getLisSubnetMask());
    	lis.setArpSrvName(ArpServerName);
    	
    	// Add the new LIS to the list and select it
    	
    	if ( currentlis  ==  -1) 
    	{
    	  lises.addElement(lis);
    	
    	         
          // The new LIS is last, so its index is the size minus one; with four LISes after the
          // append, the selection is "3".
          int selectionth = lises.size();
          String sel="";
          sel=sel+""+(selectionth-1);
          ncb.setLisesSelection(new String[] {sel});		
          	

    	}
   
            
	}    
	else if (buttonName.equalsIgnoreCase("B_CANCEL")) {

	}

	// go back to the P_ATMWIZLIS

	pman.dispose();
	// This is reached after a successful OK or after Cancel; the early returns above keep this
	// panel open instead.
	pm_Lis.activatePanel();
    }
}
