/*
 * Handles the buttons of the client ID panel. On COMMIT it writes the chosen client ID into the
 * current client ID row and stages that row and the current mapping row into the Tn3270Data
 * tables. It then reactivates the owning panel; on CANCEL it shows the cancel warning instead. The
 * constructor takes its beans from the PanelManager. The current rows must be set on the
 * Tn3270Data before an action arrives, and after each action that completes the handler nulls them
 * and marks the client ID dialog inactive.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WindowManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class TN_WZ_ClientID_Handler extends EventHandler
implements ActionListener
{
   private static final String cvCopyRight
      = "\nLicensed Materials - Property of Sample Vendor\n"
      + "5694-A01 "
      + " (C) Copyright Sample Vendor 2001, 2004\n"
      + "All Rights Reserved\n"
      + "US Government Users Restricted Rights -\n"
      + "Use, duplication or disclosure restricted by\n"
      + "GSA ADP Schedule Contract with the Sample Vendor.\n";


   private final static boolean DEBUG = false;

   /**
    * Kept to reach the aggregate window manager on COMMIT and to pass to the cancel warning.
    */
   private PanelManager pman;
   private NavigationBean nb;
   private ConfigDataBean cdb;
   private BasicSettingsBean bsb;
   private NetworkConnectionsBean ncb;
   private ServersBean sb;
   /**
    * Supplies the dialog's selections, the member tables and the Tn3270Data that actionPerformed
    * stages into.
    */
   private Tn3270Bean tnb;

   /**
    *    Constructor.
    */
   public TN_WZ_ClientID_Handler(PanelManager pman)
   {
      super(pman);

      this.pman = pman;

      // Beans are matched by type, a later bean of the same type overwrites an earlier one, and a
      // null array leaves all fields null.
      DataBean [] databeans = this.pman.getDataBeans();
      if (databeans != null)
      {
         for (int x=0; x < databeans.length; x++)
         {
            if (databeans[x] instanceof NavigationBean)
               this.nb = (NavigationBean)databeans[x];
            else if (databeans[x] instanceof ConfigDataBean)
               this.cdb = (ConfigDataBean)databeans[x];
            else if (databeans[x] instanceof BasicSettingsBean)
               this.bsb = (BasicSettingsBean)databeans[x];
            else if (databeans[x] instanceof NetworkConnectionsBean)
               this.ncb = (NetworkConnectionsBean)databeans[x];
            else if (databeans[x] instanceof ServersBean)
               this.sb =(ServersBean)databeans[x];
            else if (databeans[x] instanceof Tn3270Bean)
               this.tnb = (Tn3270Bean)databeans[x];
         }
      }
   }

   /**
    * Invoked when an action occurs.
    *     - on COMMIT stores the selected client id and its mappings,
    *       on CANCEL shows the cancel warning; afterwards the
    *       current rows are cleared
    */
   public void actionPerformed(ActionEvent e)
   {
      Object obj = e.getSource();
      String buttonName = "";

      // Buttons are told apart by their component name and other sources by their action command,
      // so both must carry the COMMIT or CANCEL strings to trigger those branches.
      if (obj instanceof JButton)
      {
         buttonName = ((JButton)obj).getName();
      }
      else
      {
         buttonName = e.getActionCommand();
      }

      CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + buttonName,
         "TN3270:" + "TN_WZ_ClientID_Handler", "actionPerformed");

      Tn3270Data data = tnb.getTn3270Data();

      if (buttonName.equals("COMMIT"))
      {
         // In the mapping row, index 2 holds the LUE table and index 3 the LU table.
         Object[] portInfo_MappedClientIdRow = data.getCurrent_PortInfo_MappedClientIds_Row();
         CimTable luTable = (CimTable)portInfo_MappedClientIdRow[3];
         CimTable lueTable = (CimTable)portInfo_MappedClientIdRow[2];

         // The check throws IllegalUserDataException, unchecked since actionPerformed declares
         // none, when both tables are empty. That ends actionPerformed at once, so nothing is
         // staged, the cleanup at the end is skipped and the current rows stay for another try.
         checkForNoMappings(luTable, lueTable);

         CimTable table = data.getTemp_PortInfo_ClientIds_Table();
         Object[] clientIdRow = data.getCurrent_PortInfo_ClientIds_Row();

         String clientIDSelection = tnb.getClientIdType();
         String selection = null;

         // Each radio choice puts a single or group keyword in column 0 and a name in column 1;
         // for groups, column 2 holds a member sub-table that is rebuilt from scratch.
         if (clientIDSelection.equals("RB_USERID"))
         {
            selection = tnb.getUserIdType();

            if (!selection.equals("RB_USERID"))
            {
               clientIdRow[0] = "USERGROUP";
               clientIdRow[1] = tnb.getUserIdGroupName();

               // add the userids to the group.
               CimTable subTable = (CimTable)clientIdRow[2];
               // Clearing first drops members removed in the dialog; each member then becomes a
               // three-column row with its name first and two empty columns.
               subTable.clearTable();

               CimTable useridsTable = tnb.getUserIdsTable();

               for (int i=0; i < useridsTable.getSize(); i++)
               {
                  subTable.addRow(new String[]{(String)useridsTable.getCell(0,i),"",""});
               }
            }
            else
            {
               clientIdRow[0] = "USER_ID";
               clientIdRow[1] = tnb.getUserId();
            }

         } // end of handling for userid selection.

         else if (clientIDSelection.equals("RB_HOSTNAME"))
         {
            selection = tnb.getHostnameType();

            if (!selection.equals("RB_HOSTNAME"))
            {
               clientIdRow[0] = "HNGROUP";
               clientIdRow[1] = tnb.getHostnameGroupName();

               // add the hostnames to the group.
               CimTable subTable = (CimTable)clientIdRow[2];
               subTable.clearTable();

               CimTable hostnamesTable = tnb.getHostnamesTable();

               for (int i=0; i < hostnamesTable.getSize(); i++)
               {
                  subTable.addRow(new String[]{(String)hostnamesTable.getCell(0,i),"",""});
               }
            }
            else
            {
               clientIdRow[0] = "HOSTNAME";
               clientIdRow[1] = tnb.getHostname();
            }

         } // end of handling for hostname selection.

         else if (clientIDSelection.equals("RB_IPADDR"))
         {
            selection = tnb.getIpAddrType();

            if (!selection.equals("RB_IPADDR"))
            {
               clientIdRow[0] = "IPGROUP";
               clientIdRow[1] = tnb.getIpAddrGroupName();

               // add the IP addresses to the group.
               CimTable subTable = (CimTable)clientIdRow[2];
               subTable.clearTable();

               CimTable ipAddrsTable = tnb.getIpAddrsTable();

               for (int i=0; i < ipAddrsTable.getSize(); i++)
               {
                  // The second column decides the row form: an empty value gives {"SINGLE", first
                  // column, ""}, anything else gives {"SUBNET", first column, second column}.
                  String key = (String)ipAddrsTable.getCell(1, i);

                  // single?
                  if (key.equals(""))
                  {
                     subTable.addRow(new String[]{"SINGLE", (String)ipAddrsTable.getCell(0,i), ""});
                  }
                  else  // subnet.
                  {
                     subTable.addRow(new String[]{"SUBNET",
                        (String)ipAddrsTable.getCell(0,i),
                        (String)ipAddrsTable.getCell(1,i)});
                  }
               }
            }
            else
            {
               clientIdRow[0] = "CLIENT_IP_ADDR";
               clientIdRow[1] = tnb.getIpAddr();
            }

         } // end of handling for IP address selection.

         else if (clientIDSelection.equals("RB_DESTADDR"))
         {
            // Same SINGLE or SUBNET split as the client IP group, but read from the destination
            // tables.
            selection = tnb.getDestAddrType();

            if (!selection.equals("RB_DESTADDR"))
            {
               clientIdRow[0] = "DESTIPGROUP";
               clientIdRow[1] = tnb.getDestIpAddrGroupName();

               // add the IP addresses to the group.
               CimTable subTable = (CimTable)clientIdRow[2];
               subTable.clearTable();

               CimTable ipAddrsTable = tnb.getDestIpAddrsTable();

               for (int i=0; i < ipAddrsTable.getSize(); i++)
               {
                  String key = (String)ipAddrsTable.getCell(1, i);

                  // single?
                  if (key.equals(""))
                  {
                     subTable.addRow(new String[]{"SINGLE", (String)ipAddrsTable.getCell(0,i), ""});
                  }
                  else  // subnet.
                  {
                     subTable.addRow(new String[]{"SUBNET",
                        (String)ipAddrsTable.getCell(0,i),
                        (String)ipAddrsTable.getCell(1,i)});
                  }
               }
            }
            else
            {
               clientIdRow[0] = "DEST_IP_ADDR";
               clientIdRow[1] = tnb.getDestIpAddr();
            }

         } // end of handling for destination IP address selection.

         else if (clientIDSelection.equals("RB_DESTNAME"))
         {
            // RB_DESTNAME stores link keywords and reads the link type, which is compared with
            // RB_LINK rather than with the selection's own name.
            selection = tnb.getLinkType();

            if (!selection.equals("RB_LINK"))
            {
               clientIdRow[0] = "LINKGROUP";
               clientIdRow[1] = tnb.getLinkGroupName();

               // add the Links to the group.
               CimTable subTable = (CimTable)clientIdRow[2];
               subTable.clearTable();

               CimTable linksTable = tnb.getLinksTable();

               for (int i=0; i < linksTable.getSize(); i++)
               {
                  subTable.addRow(new String[]{(String)linksTable.getCell(0,i),"",""});
               }
            }
            else
            {
               clientIdRow[0] = "LINK";
               clientIdRow[1] = tnb.getLinkname();
            }

         } // end of handling for link selection.

         // add the current client id row to the table
         table.addRow(data.getCurrent_PortInfo_ClientIds_Row());

         // add the current mapped client id row to the mapping table.
         CimTable clientIdMapping = data.getTemp2_PortInfo_MappedClientIds_Table();

         // When no radio choice matched, the client ID row above was added with whatever columns
         // it already held. The mapping row goes into the temp2 table, and the temp tables are
         // then replaced by the temp2 ones, so the next duplicate check in
         // TN_WZ_ClientID_StateMachine sees this mapping.
         clientIdMapping.addRow(data.getCurrent_PortInfo_MappedClientIds_Row());

         data.setTemp_PortInfo_MappedClientIds_Table(data.getTemp2_PortInfo_MappedClientIds_Table());
         // This copy must precede the cleanup below, which nulls the temp2 LU objects table;
         // reversing the order would stage null.
         data.setTemp_PortInfo_LuObjects_Table(data.getTemp2_PortInfo_LuObjects_Table());

         // reactivate the owner panel of the wizard window
         Object aggregatePanelManager = pman.getAggregateManager();
         // The aggregate manager must be a WindowManager whose owner is a PanelManager, or these
         // casts throw ClassCastException.
         WindowManager wizardWindowManager = (WindowManager)aggregatePanelManager;
         PanelManager ownerManager = (PanelManager)wizardWindowManager.getOwnerManager();
         ownerManager.activatePanel();

      } // end of handling for COMMIT
      else if (buttonName.equals("CANCEL"))
      {
         IpTools.doCancelWarning(this.pman);
      }

      // Runs for every action that reaches here, including names other than COMMIT or CANCEL.
      tnb.setTN_ClientIDs_Active(false);

      // With the current rows nulled, new ones must be set before the next COMMIT, since COMMIT
      // indexes into them.
      data.setCurrent_PortInfo_ClientIds_Row(null);
      data.setCurrent_PortInfo_MappedClientIds_Row(null);
      data.setTemp2_PortInfo_LuObjects_Table(null);

      return;
   }  // end of actionPerformed

   /**
    *  checkForNoMappings - makes sure that when they commited from the main screen
    *  that they AT LEAST selected one LU to map to this Client.
    *  @param luTable - the LU selection table.
    *  @param lueTable - the LUE selection table.
    *  @throws IllegalUserDataException if no selections were made.
    */
   private void checkForNoMappings(CimTable luTable, CimTable lueTable) throws IllegalUserDataException
   {
      // Only both tables being empty is an error; a single entry in either one is enough.
      if ((luTable.getSize() <= 0) &&
          (lueTable.getSize() <= 0))
      {
         IllegalUserDataException e = new IllegalUserDataException(
         CimDefaultPlugin.getString("CID_NO_MAPPINGS", null),
         CimDefaultPlugin.getString("ERROR", null));
         // Names B_MAPLU as the component the error concerns.
         e.setComponentName("B_MAPLU");
         throw e;
      }

      return;
   }  // end of checkForNoMappings
}  // end of TN_WZ_ClientID_Handler class
