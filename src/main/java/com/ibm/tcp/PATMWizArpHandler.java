package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.DoubleClickEvent;
import com.ibm.as400.ui.framework.java.DoubleClickListener;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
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

import javax.swing.JButton;

/**
 * Handles the Add, Edit and Remove buttons and double-clicks on the ARP server list. The Level2
 * flag of the network connections bean guards against reentry, so every exit path clears the
 * flags.
 */
public class PATMWizArpHandler extends EventHandler implements ActionListener, DoubleClickListener
{
   private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp\n" //$NON-NLS-1$
        + "5694-A01  (C) Copyright Example Corp. 2001, 2004\n" //$NON-NLS-1$
        + "All Rights Reserved\n" //$NON-NLS-1$
        + "US Government Users Restricted Rights -\n" //$NON-NLS-1$
        + "Use, duplication or disclosure restricted by\n" //$NON-NLS-1$
        + "GSA ADP Schedule Contract with the Example Corp.\n"; //$NON-NLS-1$


   private static final boolean DEBUG               = false;

   private PanelManager          pman;
   private NavigationBean        nb;
   private ConfigDataBean        cdb;
   private BasicSettingsBean     bsb;
   private NetworkConnectionsBean ncb;
   private ServersBean           sb;

   public PATMWizArpHandler(PanelManager rPanelManager)
   {
      super(rPanelManager);

      pman = rPanelManager;

      // Beans are found by type; a type that is missing leaves its field null.
      DataBean[] vDBean = pman.getDataBeans();

      if (vDBean != null)
      {
         for (int i = 0; i < vDBean.length; ++i)
         {
            DataBean d = vDBean[i];

            if (d instanceof NavigationBean)
            {
               nb = (NavigationBean) d;
            }
            else if (d instanceof ConfigDataBean)
            {
               cdb = (ConfigDataBean) d;
            }
            else if (d instanceof BasicSettingsBean)
            {
               bsb = (BasicSettingsBean) d;
            }
            else if (d instanceof NetworkConnectionsBean)
            {
               ncb = (NetworkConnectionsBean) d;
            }
            else if (d instanceof ServersBean)
            {
               sb = (ServersBean) d;
            }
         }
      }
   }

   public void actionPerformed(ActionEvent rActionEvent)
   {
      // ensure an action event is not currently in process
      if (ncb.isLevel2_NetworkConnections_Active()) return;
      // Set before any work. While it is true, further button presses and double-clicks return at
      // once. Every return below resets it along with the Main and Level3 flags.
      ncb.setLevel2_NetworkConnections_Active(true);
      
      // retrieve which button was pressed
      JButton button = (JButton) rActionEvent.getSource();
      // Names are compared ignoring case. A button with any other name does nothing except reach
      // the flag reset at the end.
      String buttonName = button.getName();
      
   	if (CimExtendedTrace.cvTrcLvl)
   	  CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+buttonName, "TCPIP:PATMWizArpHandler", "actionPerformed");
      
      // retrieve temporary Vector of ARPServers from ncb
      Vector tempArpServers = ncb.getTempArpServers();
      
      // determine which button has been pushed
      if (buttonName.equalsIgnoreCase("B_ADD"))
      {
         // clear the old name since a new ARP server is being added
      	ncb.setOldArpSrvName("");
      	
      	// submit ARP definition dialog
      	PanelManager pmARP = null;
      	WizardManager wizman = null;
      	try
      	{
            // The dialog shares this panel's data beans, so it sees the values just stored in the
            // network connections bean.
            pmARP = new PanelManager("com.ibm.tcp.TCPIP", "P_ATMARPDEF", pman.getDataBeans());
         	wizman = (WizardManager) pman.getAggregateManager();
      	}
      	catch(DisplayManagerException dme)
      	{
      	   if (CimExtendedTrace.cvTrcLvl)
      	     CimDefaultPlugin.cvTrace.traceException(dme);
      	   dme.printStackTrace();
      	}
      	pmARP.setModalRelativeTo(wizman);
      	pmARP.setExitOnClose(false);
         pmARP.activatePanel();
         pmARP.setVisible(true);
      }
      else if (buttonName.equalsIgnoreCase("B_EDIT"))
      {
         // apply changes to data model before doing any operations on ARP server table
         try
         {
            // Pushes the panel's values into the beans so the selection read next is current.
            // Invalid input is reported and the action ends with the flags reset.
            pman.applyChanges();
         }
         catch (IllegalUserDataException iude)
         {
            pman.handleDataException(iude);
            ncb.setMain_NetworkConnections_Active(false);
            ncb.setLevel2_NetworkConnections_Active(false);
            ncb.setLevel3_NetworkConnections_Active(false);
            return;
         }

         // do the user-specified operation (edit) on the selected ARP server
         String[] selARPservers = ncb.getArpServersSelection();
         // Selections are row indexes as text. Exactly one is required; none or several yields the
         // SELECTARP message.
         if (selARPservers.length == 1)
         {
            doEditArpServer(Integer.parseInt(selARPservers[0]));
         }
         else
         {
            // can only edit one ARP server at a time
            ncb.setMain_NetworkConnections_Active(false);
            ncb.setLevel2_NetworkConnections_Active(false);
            ncb.setLevel3_NetworkConnections_Active(false);
            pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("SELECTARP", null)));
         }
      }
      else if (buttonName.equalsIgnoreCase("B_REMOVE"))
      {
         // apply changes to data model before doing any operations on ARP server table
         try
         {
            pman.applyChanges();
         }
         catch (IllegalUserDataException iude)
         {
            pman.handleDataException(iude);
            ncb.setMain_NetworkConnections_Active(false);
            ncb.setLevel2_NetworkConnections_Active(false);
            ncb.setLevel3_NetworkConnections_Active(false);
            return;
         }

         // do the user-specified operation (remove) on the selected ARP server
         CimDbTable arpTable = ncb.getArpServersTable();
         String[] selARPservers = ncb.getArpServersSelection();
         if (selARPservers.length == 1)
         {
            int index = Integer.parseInt(selARPservers[0]);
            // False means the user cancelled, and the table and vector stay as they are. Otherwise
            // the same index is deleted from both so they stay aligned.
            if (deleteARPServer(index))
            {
            	// Read before the row is deleted, only for the trace line.
            	String[] arpss = arpTable.getStringRow(index);
               if (CimExtendedTrace.cvTrcLvl)
                 CimDefaultPlugin.cvTrace.diagnostic("removing ARP server "+index+", "+ arpss[0], "TCPIP:PATMWizArpHandler", "actionPerformed");

               // remove selected ARP server name in table
               arpTable.deleteRow(index);
               
               // remove corresponding ARPServer from tempArpServers
               tempArpServers.removeElementAt(index);
               
               // if the last row of the table has just been removed,
               // deselect it so the Edit & Remove buttons don't remain enabled
               if (arpTable.getSize() == 0)
               {
                  ncb.setArpServersSelection(new String[] {});
               }
               // if the bottom row has just been removed,
               // select the row before it
               else if (index == arpTable.getSize()) // remember we deleted a row
               {
                  // The old index now lies past the end. For example, removing row 2 of 3 leaves
                  // size 2, so row 1 is selected. A removed middle row keeps the same index, which
                  // now points at the next row.
                  ncb.setArpServersSelection(new String[] {""+(index-1)});
               }
               pman.activatePanel(); // build list           
               pman.activatePanel(); // build list           
            }
            else
            {
               // user cancelled the deletion, no need to do anything
            }
         }
         else
         {
            // can only remove one ARP server at a time
            ncb.setMain_NetworkConnections_Active(false);
            ncb.setLevel2_NetworkConnections_Active(false);
            ncb.setLevel3_NetworkConnections_Active(false);
            pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("SELECTARP", null)));
         }
      }
      // Reached after every branch, including the error paths that already reset the flags;
      // resetting twice is harmless.
      ncb.setMain_NetworkConnections_Active(false);
      ncb.setLevel2_NetworkConnections_Active(false);
      ncb.setLevel3_NetworkConnections_Active(false);
   }
   
   public void itemDoubleClicked(DoubleClickEvent evt)
   {
      // ensure a double click event is not currently in process - if so, return right away
      if (ncb.isLevel2_NetworkConnections_Active()) return;
      ncb.setLevel2_NetworkConnections_Active(true);
      
      // apply changes to data model before doing any operations on ARP server table
      try
      {
         pman.applyChanges();
      }
      catch (IllegalUserDataException iude)
      {
         pman.handleDataException(iude);
         ncb.setMain_NetworkConnections_Active(false);
         ncb.setLevel2_NetworkConnections_Active(false);
         ncb.setLevel3_NetworkConnections_Active(false);
         return;
      }

      // get selected item from event
      ItemDescriptor descriptor = (ItemDescriptor) evt.getItem();
      // With no item there is nothing to edit, so the flags are released before returning.
      if (descriptor == null)
      {
         ncb.setMain_NetworkConnections_Active(false);
         ncb.setLevel2_NetworkConnections_Active(false);
         ncb.setLevel3_NetworkConnections_Active(false);
         return;
      }
      
      // get the selected list item's name (which for this type of table is the item index)
      int index = Integer.parseInt(descriptor.getName());
      String smsg = "doubleclick, ARP server "+index;
      if (CimExtendedTrace.cvTrcLvl)
        CimDefaultPlugin.cvTrace.diagnostic(smsg, "TCPIP:PATMWizArpHandler", "itemDoubleClicked"); //$NON-NLS-1$

      // take edit operation on the specified ARP server
      doEditArpServer(index);
      ncb.setMain_NetworkConnections_Active(false);
      ncb.setLevel2_NetworkConnections_Active(false);
      ncb.setLevel3_NetworkConnections_Active(false);
   }
   
   /**
    * Takes the edit operation on the specified ARP server.
    */
   private void doEditArpServer(int index)
   {
      // set index to indicate which ARP server is being edited
      ncb.setArpServerIndex(index);

      // retrieve original ARP server name
      CimDbTable arpTable = ncb.getArpServersTable();
      // The index must be a valid row; column 0 of the row holds the ARP server name.
      String[] arpss = arpTable.getStringRow(index);
   	if (CimExtendedTrace.cvTrcLvl)
   	  CimDefaultPlugin.cvTrace.diagnostic("editing "+arpss[0], "TCPIP:PATMWizArpHandler", "doEditArpServer");
   	// Recorded before the dialog opens, since the dialog reads the same beans.
   	ncb.setOldArpSrvName(arpss[0]); // keep track before editing

   	// submit ARP definition dialog
  	 PanelManager pmARP = null;
  	 WizardManager wizman = null;
  	 try
  	 {
        pmARP = new PanelManager("com.ibm.tcp.TCPIP", "P_ATMARPDEF", pman.getDataBeans());
     	 wizman = (WizardManager) pman.getAggregateManager();
  	 }
  	 catch(DisplayManagerException dme)
  	 {
   	   if (CimExtendedTrace.cvTrcLvl)
   	     CimDefaultPlugin.cvTrace.traceException(dme);
  	   dme.printStackTrace();
  	 }
  	 pmARP.setModalRelativeTo(wizman);
  	 pmARP.setExitOnClose(false);
     pmARP.activatePanel();
  	 pmARP.setVisible(true);
   }

   /**
    * Carries out the deletion of the specified ARP server, if the user clicks Continue.
    * 
    * @param index position of the ARP server in the temporary ARP server list
    * @return true if the removal may go ahead, false if the user cancels it.
    */
   private boolean deleteARPServer(int index)
   {
      // cancellation has not occurred yet
      boolean doRemove = true;
 
      // get Vector of temporary ARP servers from ncb
      Vector tempArpServers = ncb.getTempArpServers();
      
      // get LIS Vector from ncb
      Vector liss = ncb.getTempLises();

      // get the name of the ARP server to be removed
      String arpSrvName = ((ARPServer)tempArpServers.elementAt(index)).getArpSrvName();
      
      // build string with all LIS that use the ARP server to be deleted
      int n_found_lis = 0;
      // Collects the names of every LIS that uses this server, one per line, for the confirmation
      // message.
      String msg = "";
      LIS lis = null;
      for (int i = 0; i < liss.size(); i ++)
      {
         lis = (LIS) liss.elementAt(i);
         String lisName = lis.getLisName();
         // Matching is exact and case-sensitive.
         if (lis.getArpSrvName().equals(arpSrvName))
         {
            n_found_lis ++;
            msg = msg + lisName + "\n";
         }
      }
      
      // user needs to confirm removal if any LIS uses this ARP server
      if (n_found_lis > 0)
      {
         // ask the user to confirm, then continue or cancel
         // the operation based on user's choice
         CimMessage confMsg = CimDefaultPlugin.getCimMessage("ACY00007", new String[] {msg});
         int confCode = CimUITools.displayMessage(pman, 
               CimDefaultPlugin.getString("CONFIRM_DELETION", null),
               confMsg, 
               3, 
               1);
      	 if (CimExtendedTrace.cvTrcLvl)
            CimDefaultPlugin.cvTrace.traceException(new CimException(confMsg));
         // Only 0 continues; every other return code cancels the removal.
         if (confCode == 0) // Continue
         {
         }
         else // cancel
         {
            doRemove = false;
         }
      }
      
      // if user has still not cancelled, then go ahead and delete the ARP server
      if (doRemove)
      {
         // The LIS references are cleared here, before the caller deletes the row, so this method
         // must only be called when the row is about to be removed.
         for (int i = 0; i < liss.size(); i ++)
         {
            lis = (LIS) liss.elementAt(i);
            if (lis.getArpSrvName().equals(arpSrvName))
            {
               // clear the ARP server reference of the corresponding LIS
               lis.setArpSrvName("");
            }
         }
      }
      // Also true when no LIS uses the server, since no prompt is shown in that case.
      return doRemove;
   }
}
