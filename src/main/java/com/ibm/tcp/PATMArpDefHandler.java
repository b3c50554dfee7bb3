/*
 * Handles the OK and Cancel buttons of the ATM ARP server definition panel. It validates the
 * edited fields and writes them into the ARP server list held by the NetworkConnectionsBean. On OK
 * it applies the panel fields, rejects a duplicate name or an empty path choice, and then asks the
 * user to confirm two side effects on the temporary LIS list. LISes bound to a renamed server are
 * detached, and for an SVC server, LISes whose subnet does not contain the server address are
 * detached. A failed check or a declined confirmation returns with this panel still open;
 * otherwise the ARP server is updated or appended and control returns to the P_ATMWIZARP page.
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

public class PATMArpDefHandler extends EventHandler implements ActionListener
{
  private final static String      cvCopyRight = "\nLicensed Materials - Property of Acme Systems\n" +
                                                 "5694-A01  (C) Copyright Acme Systems 2001, 2004\n" +
                                                 "All Rights Reserved\n" +
                                                 "US Government Users Restricted Rights -\n" +
                                                 "Use, duplication or disclosure restricted by\n" +
                                                 "GSA ADP Schedule Contract with the Acme Systems.\n";
  private static final boolean     DEBUG       = false;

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
  public PATMArpDefHandler (PanelManager pman) 
  {
    super(pman);
    this.pman = pman;

    // Picks beans out of the panel's data beans by type; a type that is absent leaves its field
    // null, and a later bean of the same type replaces an earlier one. Of these, only ncb is used
    // in this class.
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
   *@param  event   the button event
  */

  public void actionPerformed(ActionEvent event)
  {
    // The button is identified by its component name, so the event source must be a JButton; any
    // other source causes a ClassCastException.
    String buttonName = ((JButton)event.getSource()).getName();
    if ( CimExtendedTrace.cvTrcLvl )
    {
      CimDefaultPlugin.cvTrace.diagnostic(
          new StringBuffer("buttonpress ").append(buttonName).toString(), 
              "TCPIP:PATMArpDefHandler", "actionPerformed");
    }
    // currentArpServer is the index of the server being edited in arpServers, or -1 when a new
    // server is being added, as the append at the end of the OK branch shows.
    Vector arpServers = ncb.getTempArpServers();
    int currentArpServer = ncb.getArpServerIndex();
    // The list page is looked up before any button handling so that it can be reactivated after
    // this panel is disposed.
    PanelManager pm_Arp = ((WizardManager) pman.getOwnerManager())
                                .getPage("P_ATMWIZARP");

    if (buttonName.equalsIgnoreCase("B_OK")) {

      // Save the current values for the fields
      try
      {
       	// applyChanges copies the panel's field values into the beans. The checks below read those
       	// values back from ncb, so this must run first; invalid field data is reported and the
       	// panel stays open.
       	pman.applyChanges();
      }
      catch (IllegalUserDataException uex)
      {
      	pman.handleDataException(uex);
      	return;
      }
      
      //Check for a duplicate arp server name

      String NewArpSrvName = ncb.getArpSrvName();
      
      for (int i = 0; i < arpServers.size(); i++)
      {
      	// Names are compared ignoring case, and the entry at the current index is skipped so that
      	// saving an existing server under its own name is not reported as a duplicate.
      	if(NewArpSrvName.equalsIgnoreCase(((ARPServer)arpServers.elementAt(i)).getArpSrvName())
      		&& i!= currentArpServer)
      	{
      		pman.handleDataException(new IllegalUserDataException (
      		        CimDefaultPlugin.getString("ARPSRV_1", (String[])null)));
      		pman.getComponent("TF_SERVERNAME").requestFocus();
      		return ; 
      		
      	}
      }
      String NewArpSrvPathChoice= ncb.getArpSrvPathChoice();
	  
      // An empty path choice is refused, because the path decides which address fields are kept
      // when the server is stored below.
      if (NewArpSrvPathChoice.equals(""))
      {
      	pman.handleDataException(new IllegalUserDataException (
      	        CimDefaultPlugin.getString("ARPSRV_2", (String[])null)));
      	return;
      	
      }
	

      // Check for Arp Server name changes and selected lis usage change confirmation
      CimMessage cm = null;       
      String OldArpSrvName = ncb.getOldArpSrvName();
      String ArpSrvName = ncb.getArpSrvName();
      Vector lises = ncb.getTempLises();
      String confirmmsg = ""; 
      Vector detachedLises = new Vector();
      // With a previous name that differs case-sensitively from the new one, every LIS still bound
      // to the previous name is listed, one per line, in the confirmation text.
      if(!OldArpSrvName.equals(""))  
      {
      	for(int x=0;x<lises.size();x++)   
        {
        	 LIS thisApp= ((LIS)lises.elementAt(x));
        	 if ( OldArpSrvName.equals(thisApp.getArpSrvName()))
             {
        	 	if( !ArpSrvName.equals(OldArpSrvName))
        	 	{
        	 		confirmmsg = confirmmsg + thisApp.getLisName()+"\n";  
        	 	}
        	 }
        }   
      }
    
      if(!confirmmsg.equals(""))  
      {
      	cm = CimDefaultPlugin.getCimMessage("ACY00020", new String[] {confirmmsg} );
      	int buttonPressed = CimUITools.displayMessage( pman,CimDefaultPlugin.getString(
      	                "CONFIRM_CHANGE",(String[])null), cm, 
                         3, 1);	  
      	if ( CimExtendedTrace.cvTrcLvl )
        {
          	CimDefaultPlugin.cvTrace.traceException(new CimException(cm));
        }
      	/* Stop unless the OK button was pressed */
      	if(  buttonPressed != 0 )
      	{
      		pman.getComponent("TF_SERVERNAME").requestFocus(); 
      		return;
      	}
      	/* reset the arp srv name of LISes that use the old arp srv name */
      	 for(int x=0;x<lises.size();x++)   
 	     {
 	       	// LISes are detached only after the user confirms. Each detached LIS is remembered so
 	       	// that the change can be undone if the subnet confirmation below is declined.
 	       	LIS thisApp= ((LIS)lises.elementAt(x));
 	       	if ( OldArpSrvName.equals(thisApp.getArpSrvName()))
 	        {
 	       		if( !ArpSrvName.equals(OldArpSrvName))
 	       		{
 	       			thisApp.setArpSrvName("");
 	       			detachedLises.addElement(thisApp);
 	       		} 
 	        }        		 
 	     } 
      }
      /* check for ipaddress and subnet value validation */
     
      if(NewArpSrvPathChoice.equals("RB_SVC"))
      {
        // For an SVC server, every LIS bound to the new name (ignoring case) must have a subnet
        // that contains the server's IP address. Each LIS that does not is added to the message
        // and to mismatchedLises.
        String iplistmsg ="";
        Vector mismatchedLises = new Vector();
      	int count=0;
      	for(int x=0;x<lises.size();x++)   
    	{
    		LIS thisApp= ((LIS)lises.elementAt(x));
    		if ( ArpSrvName.equalsIgnoreCase( thisApp.getArpSrvName()))
          	{
    			/* compare the masked arp server address with the subnet value */
    			
    			String subnetvalue = thisApp.getSubnetValue();
    			String SubnetMask  = thisApp.getSubnetMask();

    			StringTokenizer st = new StringTokenizer(subnetvalue,".");


    			StringTokenizer st1 = new StringTokenizer(SubnetMask,".");


    			String IPAddress = ncb.getArpIPAddr();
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
            }//end of while 

            if(subnet[0] != ipadd[0] || subnet[1] != ipadd[1] || subnet[2] != ipadd[2] || subnet[3] != ipadd[3])     
            {
            	iplistmsg = iplistmsg + thisApp.getLisName()+"\n"; 
            	mismatchedLises.addElement(thisApp);
            	count ++ ; 

            }
          }//end of if 
    	}//end of for 
    	if ( count > 0)
    	{
    		cm = CimDefaultPlugin.getCimMessage("ACY00008", new String[] {iplistmsg} );
    		int buttonPressed = CimUITools.displayMessage( pman,CimDefaultPlugin.getString(
    		                "CONFIRM_DELETION",(String[])null), cm, 
    		                3, 1);	  
    		if ( CimExtendedTrace.cvTrcLvl )
    		{
    			CimDefaultPlugin.cvTrace.traceException(new CimException(cm));
    		}
    		/* Stop unless the OK button was pressed */
    		if(  buttonPressed != 0 )
    		{
    			// Declining restores the LISes detached after the rename confirmation, so the LIS
    			// list is left as it was before OK was pressed, and focus moves to the IP address
    			// field.
    			for(int x=0;x<detachedLises.size();x++)
    			{
    				((LIS)detachedLises.elementAt(x)).setArpSrvName(OldArpSrvName);
    			}
    			pman.getComponent("TF_IPADDR").requestFocus(); 
    			return;
    		}
    		/* reset the arp srv name of the mismatched LISes that use this arp server */
    		 for(int x=0;x<mismatchedLises.size();x++)   
 	     	 {
 	        	LIS thisApp= ((LIS)mismatchedLises.elementAt(x));
 	        	// This clears only the mismatched LISes listed in the message.
 	        	if ( (thisApp.getArpSrvName()).equalsIgnoreCase(ArpSrvName))
 	        	{
 	        		thisApp.setArpSrvName("");
 	        	} 
 	         } 
    	}
      }
      /* check for ipaddress and subnet value validation ends here */
     
      //Set the new arp service array element to fields

      ARPServer arpServer = new ARPServer();
      
      // When editing, the existing element is updated in place, so the freshly created ARPServer
      // is used only when adding.
      if ( currentArpServer != -1 )
        arpServer = (ARPServer)arpServers.elementAt(currentArpServer);
      
      arpServer.setArpSrvName(ncb.getArpSrvName());
      arpServer.setArpSrvPathChoice(ncb.getArpSrvPathChoice());
      
      // Only the fields of the chosen path are kept: a PVC server keeps its PVC name and blanks
      // the IP address and NSAP, and any other choice does the reverse.
      if( NewArpSrvPathChoice.equals("RB_PVC"))
      {
      	arpServer.setPVCName(ncb.getArpPVCName());
      	arpServer.setIPAddr("");
      	arpServer.setNSAP("");

      }
      else 
      {
      	arpServer.setPVCName("");
      	arpServer.setIPAddr(ncb.getArpIPAddr());
      	arpServer.setNSAP(ncb.getArpNSAP());

      }

      if ( currentArpServer ==  -1) 
      {
        arpServers.addElement(arpServer);
		// The new server is the last element, so its index is the size minus one; with three
		// servers after the append, the selection string is "2".
		int selection = arpServers.size();
		String sel="";
		sel=sel+""+(selection-1);
        ncb.setArpServersSelection(new String[] {sel});
      }

    }
    else if (buttonName.equalsIgnoreCase("B_CANCEL")) {

    }

    // go back to the P_ATMWIZARP
    pman.dispose();
    // This is reached after a successful OK or after Cancel, which changes nothing; the early
    // returns above skip it so the panel stays open.
    pm_Arp.activatePanel();
  }
}
