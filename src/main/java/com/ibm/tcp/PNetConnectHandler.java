package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Handles events of ActionEvent type for the Network Connections panel
 *
 */
public class PNetConnectHandler extends EventHandler implements ActionListener
{
private static final String cvCopyRight = "\nLicensed Materials - Property of ExampleCo\n5694-A01  (C) Copyright ExampleCo 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with ExampleCo.\n";

   /**
    * Constant for the Utility class
    */
   private static final String CLASS = "PNetConnectHandler";  //$NON-NLS-1$

   /**
    * Constant to know if debug messages should be printed
    */
   private static final boolean DEBUG = false;

   /**
    * The Pman of this handler
    */
   private PanelManager pman;

   /**
    * The Navigation Bean
    */
   private NavigationBean nb;

   /**
    * The ConfigData Bean
    */
   private ConfigDataBean cdb;

   /**
    * The BasicSettings Bean
    */
   private BasicSettingsBean bsb;

   /**
    * The NetworkConnections Bean
    */
   private NetworkConnectionsBean ncb;

   /**
    * The Servers Bean
    */
   private ServersBean sb;



   /**
    * Constructor
    *
    * @param      pm  panel manager for this panel
    *
    */
   public PNetConnectHandler(PanelManager pm)
   {
      super(pm);
      pman = pm;
      // get all of the data beans that are used by the panel
      DataBean[] allBeans = pman.getDataBeans();
      if(allBeans != null)
      {
         // Beans are matched by type; a type that is not supplied leaves its field null, and when
         // a type appears more than once the last one wins. actionPerformed reads ncb, cdb and nb
         // without checks.
         for(int i=0; i<allBeans.length; i++)
         {
            DataBean currBean = allBeans[i];
            if(currBean instanceof NavigationBean)
               nb = (NavigationBean) currBean;
            else if(currBean instanceof ConfigDataBean)
               cdb = (ConfigDataBean) currBean;
            else if(currBean instanceof BasicSettingsBean)           
               bsb = (BasicSettingsBean) currBean;
            else if(currBean instanceof NetworkConnectionsBean)           
               ncb = (NetworkConnectionsBean) currBean;
            else if(currBean instanceof ServersBean)           
               sb = (ServersBean) currBean;
         }
      }
   }

   /**
    * Handles the commit and cancel buttons of the Network Connections panel
    *
    * @param      actionEvent  the button event
    */
   public void actionPerformed(ActionEvent actionEvent)
   {
      String command = actionEvent.getActionCommand();

      if (CimExtendedTrace.cvTrcLvl) {
         String traceString = new StringBuffer("buttonpress: ") //$NON-NLS-1$
				      .append(command).toString();
				      CimDefaultPlugin.cvTrace.diagnostic( traceString,  
                          "TCPIP:"+CLASS, "actionPerformed"); //$NON-NLS-1$
      }

      // Retrieve TempDevices of current panel
      Vector vc = ncb.getTempDevices();

      // Determine router type
      String rel = ncb.getRouting();
      CimTable routerTable = ncb.getRouterTable();

      // Turn specific menu buttons off until they're set correctly
      ncb.setMain_NetworkConnections_Active(false); 
      ncb.setLevel2_NetworkConnections_Active(false); 
      ncb.setLevel3_NetworkConnections_Active(false); 

      //
      // Listen for commit or cancel events. These
      // events are executed when the user hits the Commit or Cancel button in 
      // the panel
      //
      if(actionEvent.getActionCommand().equals("COMMIT")) //$NON-NLS-1$
      {
         IllegalUserDataException iude = null;
         // The data-changed flag is set before validation, so it stays true even when applyChanges
         // fails and the method returns.
         cdb.setDataChanged(true);
         // validate the data
         try
         {
            // applyChanges validates and commits the panel values to the data beans; on failure
            // handleDataException reports it and the return keeps this panel open with nothing
            // saved.
            pman.applyChanges();
         }
         catch(IllegalUserDataException e)
         {
            pman.handleDataException(e);
            return;
         }
         if (rel.equals("RB_OSPF")) //$NON-NLS-1$
         {
            // Collect the neighbors of NBMA devices that have no designated router
            String dev_link_nb = ""; //$NON-NLS-1$
            for (int i = 0; i < vc.size(); i++)
            {
               // For each device
               Device d = (Device) vc.elementAt(i);
               String type = d.getDeviceType();
               String name = d.getDeviceName();
               Vector links = d.getLinks();   
               // Only NBMA devices are checked; neighbors of other device types never reach the
               // dialog.
               if (Device.isNBMA(type))
               {
                  // For each link
                  for (int j = 0; j < links.size(); j ++)
                  {
                     Link l = (Link) links.elementAt(j);
                     String lname = l.getLinkName();
                     Vector neighbors = l.getNeighbors();
                     for (int k = 0; k < neighbors.size(); k ++)
                     {
                        // For each neighbor
                        Neighbor n = (Neighbor) neighbors.elementAt(k);
                        String address = n.getNeighborAddr();
                        String ip = n.getDesignatedRouter();
                        if (ip.equals("")) //$NON-NLS-1$
                        {
                           // Add if no Designated Router
                           String[] params = new String[3];
                  			params[0] = name;
                  			params[1] = lname;
                  			params[2] = address;
                           // Entries are joined with no separator, so any spacing between them
                           // comes from the DEVICE_LINK_NEIGHBOR text; two neighbors without a
                           // designated router give two formatted entries back to back.
                           dev_link_nb = dev_link_nb + CimDefaultPlugin.getString(
													"DEVICE_LINK_NEIGHBOR", params);  //$NON-NLS-1$												
                        }
                     } //each neighbor
                  } //each link
               } // isnbma
            } // each device
            if (!dev_link_nb.equals("")) //$NON-NLS-1$
            {
               // Create and display confirmation dialog
               CimMessage message = CimDefaultPlugin.getCimMessage( 
                                                "ACY00003", new String[] {dev_link_nb} ); //$NON-NLS-1$
               int rc = CimUITools.displayMessage(
                  pman,
                  CimDefaultPlugin.getString("INCOMPLETE_CONFIG", null), //$NON-NLS-1$
                  message,
                  3,
                  1);
   
               if (CimExtendedTrace.cvTrcLvl) {
                  CimDefaultPlugin.cvTrace.traceException(new CimException( message ));
               }
               // Only rc 0 goes on to save; any other answer throws, so saveData and the panel
               // switch are skipped while the beans keep the values applyChanges already wrote.
               if(rc != 0)
               {
                  // If no was selected, exit without changing panel
                  throw new IllegalUserDataException(); //no message displayed
               }
            }
         }
         else if (rel.equals("RB_DEF")) //$NON-NLS-1$
         {
            //ensure a default router address has been defined
            if (routerTable.getSize() == 0)
            {
               CimMessage message = CimDefaultPlugin.getCimMessage( "ACY00001", null ); //$NON-NLS-1$
               CimUITools.displayMessage(
                  pman,
                  CimDefaultPlugin.getString("INCOMPLETE_CONFIG", null), //$NON-NLS-1$
                  message,
                  3,
                  4);
   
               if (CimExtendedTrace.cvTrcLvl)
               {
                  CimDefaultPlugin.cvTrace.traceException(new CimException( message ));
               }
               throw new IllegalUserDataException(); //no message displayed
            }
         }

		    // if confirm was clicked or no problems found, save the data
			 saveData();   
      	 
      }
      //
      // Listen for cancel
      //
      else if(actionEvent.getActionCommand().equals("CANCEL")) //$NON-NLS-1$
      {
         //display confirm cancellation message
         int rc = CimUITools.displayMessage(
         pman,
         CimDefaultPlugin.getString("CONFIRM_CANCELLATION", null), //$NON-NLS-1$
         CimDefaultPlugin.getString("CANCEL", null), //$NON-NLS-1$
         3,
         1);

        if(rc != 0)
         {
            throw new IllegalUserDataException(); //no message displayed
         }
      }

      // do the rest of the cancel/commit stuff.	         
      // remove the panel that we are leaving from the navigation bean
      nb.removeManager("PS_NETCONNECT");

      // activate the previous panel
      PanelManager pm2 = (PanelManager) nb.getManager("P_TASKMENU");

      // if the other panel has not been created
      if(pm2 == null)
      {
         // instantiate the other panel...
         try
         {
            // The task menu panel is built with this panel's data beans, so both panels work on
            // the same bean objects.
            pm2 = new PanelManager("com.ibm.tcp.TCPIP", "P_TASKMENU", pman.getDataBeans());
         }
         catch(DisplayManagerException e)
         {
            if (CimExtendedTrace.cvTrcLvl)
            {
               CimDefaultPlugin.cvTrace.traceException(e);
            }
            e.printStackTrace();
         }

         pm2.setExitOnClose(true);

         // and add it to the navigation bean
         nb.addManager("P_TASKMENU", pm2);
      }

      // Reached after a confirmed cancel, a saved commit, or any other command, since a command
      // that is neither COMMIT nor CANCEL skips both branches.
      pm2.activatePanel();

      // now that the panel has been setup, make it viewable...
      pm2.setVisible(true);

   } //end actionPerformed()

   
   /**
   * Method that saves temporary data from ncb onto database objects
   * This will be called only when data has been validated
   *
   */
   private void saveData()
   {
      WizardData wd = cdb.getUserInput();
      Naming naming = wd.getNaming();
      //set routing, internetaddr and subnetmask templates retrieved
      //from Network Connections (members of NetworkConnectionBean) onto 
      //naming (which is a member of WizardData)
      naming.setRouting(ncb.getRouting());      	
      naming.setIPTemplate(ncb.getInternetAddrTemplate());
      naming.setSMTemplate(ncb.getSubnetMaskTemplate());
      CimTable routersCimTable = naming.getRouters();
      CimTable devices = wd.getDevices();
      
      CimTable links = null;
      CimTable neighbors = null;
      CimTable trans = null;

      CimTable arpServerCimTable = wd.getARPServer();
      CimTable lisCimTable = wd.getLis();
         
      Link link;

      //Save data to cim beans
      Vector vc = ncb.getTempDevices();

      // Save routers
      routersCimTable.clearTable();	// clear all that may have been previously stored
      // Each target table is cleared before rows are added, so saving replaces the stored data
      // entirely rather than merging into it.
      Object[] row = null;
      CimTable routerTable = ncb.getRouterTable();
      
      for (int i = 0; i< routerTable.getSize(); i++)
      {
   		row = new Object[1];
  		   
   		Object[] rowArray = routerTable.getRow(i);
   		// Getting the value from the row and type casting it to a string
   		row[0] = (String)rowArray[0];
   		routersCimTable.addRow(row);      		
      }
      
      // Save arpservers
      Vector arpSrvs = ncb.getSemiTempArpSrvs();
      arpServerCimTable.clearTable();
      for (int i = 0; i< arpSrvs.size(); i++)
      {
   		// The row is sized by ARPServer.getFields() and five cells are filled, so that count must
   		// be at least 5.
   		row = new Object[ARPServer.getFields()];
         ARPServer arpSrv = (ARPServer) arpSrvs.elementAt(i);

   		row[0] = arpSrv.getArpSrvName();
   		row[1] = arpSrv.getArpSrvPathChoice();
   		row[2] = arpSrv.getPVCName();
   		row[3] = arpSrv.getIPAddr();
   		row[4] = arpSrv.getNSAP();

   		arpServerCimTable.addRow(row);      		
      }
            
      // Save lis's
      Vector lis = ncb.getSemiTempLises();
      lisCimTable.clearTable();
      for (int i = 0; i< lis.size(); i++)
      {
   		row = new Object[LIS.getFields()];
         LIS tempLis = (LIS) lis.elementAt(i);

   		row[0] = tempLis.getLisName();
   		row[1] = tempLis.getSubnetValue();
   		row[2] = tempLis.getSubnetMask();
   		row[3] = tempLis.getArpSrvName();

   		lisCimTable.addRow(row);      		
      }

      // Save devices
      devices.clearTable();

      for (int i = 0; i < vc.size(); i++)
      {
   		// Cells 0 to 8 are filled, so Device.getFields() must be at least 9; cell 8 takes the
   		// nested Links table.
   		row = new Object[Device.getFields()];
         Device d = (Device) vc.elementAt(i);

   		row[0] = d.getDeviceType();
   		row[1] = d.getDeviceName();
   		row[2] = d.getDeviceNumber();	
   		row[3] = d.getPName();
   		row[4] = d.getLUName();
   		row[5] = d.getHostName();
   		row[6] = d.getWsName();
   		row[7] = d.getAtmLinkChoice();     

         try
         {
            // A new Links table is built for each device, so every device row owns its own nested
            // table; reusing one table across devices would leave every row pointing at the same
            // links.
            links = new CimDbTable(Link.getFields());
            links.setName("Links");
         }
         catch(CimException e)
         {
   		   if (CimExtendedTrace.cvTrcLvl ) {
            CimDefaultPlugin.cvTrace.traceException( e );
   			}
            e.printStackTrace();
         }		

         // Save links
   		Vector nLinks = d.getLinks();
   		links.clearTable();
   		for (int j = 0; j < nLinks.size(); j++)
   		{
   			// Cells 0 to 11 are filled, so Link.getFields() must be at least 12; cells 10 and 11
   			// hold the nested Neighbors and Translations tables.
   			Object[] rowLink = new Object[Link.getFields()];
   			link = (Link) nLinks.elementAt(j);
   			
   			rowLink[0] = link.getLinkName();
   			rowLink[1] = link.getLinkType();
   			rowLink[2] = link.getLinkNumber();
   			rowLink[3] = link.getIPAddress();
   			rowLink[4] = link.getSubnetMask();
   			rowLink[5] = link.getProtocol();
   			rowLink[6] = link.getReadWrite();
   			rowLink[7] = link.getLisChoice();
   			rowLink[8] = link.getPVCName();
   			rowLink[9] = link.getAtmLinkType();
   	      
            // Setup neighbors and translations tables
            try
            {
               // New Neighbors and Translations tables are built for each link, so every link row
               // keeps its own nested data rather than a shared one.
               neighbors = new CimDbTable(Neighbor.getFields());
               neighbors.setName("Neighbors");
               trans = new CimDbTable(Translation.getFields());
               trans.setName("Translations");
            }
            catch(CimException e)
            {
   		      if (CimExtendedTrace.cvTrcLvl ) {
               CimDefaultPlugin.cvTrace.traceException( e );
   			   }
               e.printStackTrace();
            }		
   					
   			// Save neighbors    
   			Vector nNeighbors = link.getNeighbors();
   			neighbors.clearTable();
            for (int k = 0; k < nNeighbors.size(); k++)
            {
            	Object[] rowNeigh = new Object[Neighbor.getFields()];
   				Neighbor neighbor = (Neighbor) nNeighbors.elementAt(k);
               rowNeigh[0] = neighbor.getNeighborAddr();
     				rowNeigh[1] = neighbor.getDesignatedRouter();
     			   neighbors.addRow(rowNeigh);            	
            }
            rowLink[10] = neighbors;
   
   			// Save translations
   			Vector nTrans = link.getTranslations();
   			trans.clearTable();
   			for (int k = 0; k < nTrans.size(); k++)
   			{
            	Object[] rowTranst = new Object[Translation.getFields()];
   				 Translation tran = (Translation) nTrans.elementAt(k);
   	         rowTranst[0] = tran.getIPAddress();
   	         rowTranst[1] = tran.getProtocol();
     				rowTranst[2] = tran.getPhysAddress();
     			   trans.addRow(rowTranst);            	
   			}			
   			rowLink[11] = trans;
   		
   			links.addRow(rowLink);
   		}		
   		row[8] = links;

      	// The finished row nests devices over links over neighbors and translations.
      	devices.addRow(row);
      }
   }

} //end class
