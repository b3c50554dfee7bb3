/*
 * Validates and saves the Mapped ClientIDs dialog of a port's settings. The constructor picks the
 * shared data beans out of the panel manager, and actionPerformed reacts to the dialog's buttons.
 * On COMMIT it derives the client ID type and value from the Tn3270Bean radio selections. It then
 * rejects a duplicate of another row in the Temp2 mapped client ID table, a client ID with no LU
 * or LU group mappings, and an empty group, each time first showing the property sheet page that
 * holds the problem. Only after every check passes does it write the edited rows back and copy the
 * Temp2 tables into the Temp tables, and on any normal return it clears the current rows and the
 * dialog's active flag.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.as400.ui.framework.java.WindowManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
TN_PS_ClientID_Handler.java
<p>
Java Bean that handles all of the events for Port Settings - Mapped ClientIDs
*/

public class TN_PS_ClientID_Handler extends EventHandler implements ActionListener
{

  private static final String  cvCopyRight = "\nLicensed Materials - Property of Sample Vendor\n5694-A01  (C) Copyright Sample Vendor 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Sample Vendor.\n";
  private static final boolean DEBUG  = false;

  /**
   * Panel manager of this dialog; its aggregate manager is the property sheet whose pages are
   * shown on errors, and that sheet's owner is the panel reactivated after a commit.
   */
  private PanelManager         pman = null;
  private NavigationBean       nb   = null;
  private ConfigDataBean       cdb  = null;
  private BasicSettingsBean    bsb  = null;
  private NetworkConnectionsBean  ncb  = null;
  private ServersBean          sb   = null;
  /**
   * Holds the dialog's selections, tables and row indexes; actionPerformed uses it without a null
   * check, so a Tn3270Bean must be among the panel's data beans.
   */
  private Tn3270Bean           tnb  = null;
  
  public TN_PS_ClientID_Handler (PanelManager pMgr)
  {
    super(pMgr);

    pman = pMgr;

    // Each bean is assigned by the first type test it passes, a later bean of the same type
    // replaces an earlier one, and beans of other types are skipped; a null array leaves every
    // field null.
    DataBean[] dbs = pman.getDataBeans();

    if (dbs != null)
    {
      for (int x = 0; x < dbs.length; ++x)
      {
        DataBean db = dbs[x];

        if (db instanceof NavigationBean)
        {
          nb = (NavigationBean) db;
        }
        else if (db instanceof ConfigDataBean)
        {
          cdb = (ConfigDataBean) db;
        }
        else if (db instanceof BasicSettingsBean)
        {
          bsb = (BasicSettingsBean) db;
        }
        else if (db instanceof NetworkConnectionsBean)
        {
          ncb = (NetworkConnectionsBean) db;
        }
        else if (db instanceof ServersBean)
        {
          sb = (ServersBean) db;
        }
        else if (db instanceof Tn3270Bean)
        {
          tnb = (Tn3270Bean) db;
        }
      }
    }
  }

  /**
    * This method is called when the source generates an action event.
    * On commit the entry is validated and stored in the client ID tables,
    * otherwise the input is discarded.
  ***/

  public void actionPerformed(ActionEvent e)
  {
    // Buttons are identified by their component name and other sources by their action command, so
    // both must supply the same COMMIT or CANCEL strings.
    Object source = e.getSource();
    String actionCommand = "";

    if (source instanceof JButton)
      actionCommand = ((JButton)source).getName();
    else
      actionCommand = e.getActionCommand();

    CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + actionCommand,
                                        "TN3270:TN_PS_ClientID_Handler",
                                        "actionPerformed");

    // Shared model holding the Temp, Temp2 and current rows that this handler reads and rewrites.
    Tn3270Data data = tnb.getTn3270Data();

    //--------------------------  process Dialog Commit Button  --------------------------------------------

    if (actionCommand.equals("COMMIT"))
    {

      //  verify the following:
      //  (1) not a duplicate entry (if new entry)
      //  (2) not a duplicate entry (if modified entry)

      String origClientIdType           = tnb.getClientIdType();
      // Placeholders only: every branch below overwrites both, and the final else treats any
      // unmatched original type as a destination name.
      String newClientIdType            = "USER_ID";
      String newClientIdValue           = null;

      // These comparisons ignore case, so RB_USERID and rb_userid select the same branch.
      if (origClientIdType.equalsIgnoreCase("RB_USERID"))        // User ID
      {
        boolean selectedIndividual = tnb.getUserIdType().equalsIgnoreCase("RB_USERID");
        
        newClientIdType  = selectedIndividual ? "USER_ID" : "USERGROUP";
        newClientIdValue = selectedIndividual ? tnb.getUserId() : tnb.getUserIdGroupName();
      }
      else if (origClientIdType.equalsIgnoreCase("RB_HOSTNAME"))    // Hostname
      {
        boolean selectedIndividual = tnb.getHostnameType().equalsIgnoreCase("RB_HOSTNAME");
        
        newClientIdType  = selectedIndividual ? "HOSTNAME" : "HNGROUP";
        newClientIdValue = selectedIndividual ? tnb.getHostname() : tnb.getHostnameGroupName();
      }
      else if (origClientIdType.equalsIgnoreCase("RB_IPADDR"))   // IP address
      {
        boolean selectedIndividual = tnb.getIpAddrType().equalsIgnoreCase("RB_IPADDR");
        
        newClientIdType  = selectedIndividual ? "CLIENT_IP_ADDR" : "IPGROUP";
        newClientIdValue = selectedIndividual ? tnb.getIpAddr() : tnb.getIpAddrGroupName();
      }
      else if (origClientIdType.equalsIgnoreCase("RB_DESTADDR")) // Dest IP address
      {
        boolean selectedIndividual = tnb.getDestAddrType().equalsIgnoreCase("RB_DESTADDR");
        
        newClientIdType  = selectedIndividual ? "DEST_IP_ADDR" : "DESTIPGROUP";
        newClientIdValue = selectedIndividual ? tnb.getDestIpAddr() : tnb.getDestIpAddrGroupName();
      }
      else                                                       // Dest Name
      {
        boolean selectedIndividual = tnb.getLinkType().equalsIgnoreCase("RB_LINK");
        
        newClientIdType  = selectedIndividual ? "LINK" : "LINKGROUP";
        newClientIdValue = selectedIndividual ? tnb.getLinkname() : tnb.getLinkGroupName();
      }

      // Index of the row being edited; that row is skipped below so that committing an unchanged
      // entry is not reported as a duplicate of itself.
      int origMappedClientIdsTableIndex = tnb.getMappedClientIdsIndex();

      //  check to ensure no duplicate entries

      CimTable mappedClientIds = data.getTemp2_PortInfo_MappedClientIds_Table();
      final int numMappedClientIds = mappedClientIds.getSize();

      for (int ii=0; ii < numMappedClientIds; ii++)
      {
        if (ii != origMappedClientIdsTableIndex)  // only check against the other table rows (different idx)
        {
          // All group types share one name space: a new IPGROUP named Sales clashes with an
          // existing USERGROUP named sales. Individual entries clash only when the type matches
          // exactly and the value matches ignoring case, so HOSTNAME host1 clashes with HOSTNAME
          // HOST1 but not with USER_ID host1.
          if (newClientIdType.endsWith("GROUP"))
          {
            if (((String) mappedClientIds.getCell(0, ii)).endsWith("GROUP")   &&
                ((String) mappedClientIds.getCell(1, ii)).equalsIgnoreCase(newClientIdValue))
            {
              IllegalUserDataException iude = new IllegalUserDataException(
                      CimDefaultPlugin.getString("DUPLICATE_CLIENTID_GROUPNAME", null),
                      CimDefaultPlugin.getString("ERROR", null));
              
              // Switches the property sheet to its first page before throwing, so the message
              // appears where the client ID is entered.
              PropertySheetManager psm =  (PropertySheetManager) pman.getAggregateManager();
              psm.showPage(0); 
              
              throw iude;
            }
          }
          else
          {
            if (((String) mappedClientIds.getCell(0, ii)).equals(newClientIdType)    &&
                ((String) mappedClientIds.getCell(1, ii)).equalsIgnoreCase(newClientIdValue))
            {
              IllegalUserDataException iude = new IllegalUserDataException(
                      CimDefaultPlugin.getString("DUPLICATE_CLIENTID", null),
                      CimDefaultPlugin.getString("ERROR", null));

              PropertySheetManager psm =  (PropertySheetManager) pman.getAggregateManager();
              psm.showPage(0); 

              throw iude;
            }
          }
        }
      }

      //  check to ensure ClientID is valid (no mappings == invalid)
      
      Object[] currentMappedClientId = data.getCurrent_PortInfo_MappedClientIds_Row();
      
      // In a mapped client ID row, index 2 holds the single LU mappings and index 3 the LU group
      // mappings.
      CimTable  clientIdLuGroup = (CimTable)currentMappedClientId[3];
      CimTable  clientIdLu = (CimTable) currentMappedClientId[2];

      // Runs before any row is written, so a rejected commit leaves the current rows as they were.
      checkForMappings(clientIdLuGroup, clientIdLu);           

      //  check to ensure client ID group is valid (no group entries == invalid)

      Object[] currentClientId        = data.getCurrent_PortInfo_ClientIds_Row();

      CimTable newClientIdTable = null;
      CimTable newMappedClientIdTable = null;

      Object[] newRow = null;
      
      // Each branch writes the same type and name into both the client ID row and the mapped
      // client ID row so the two tables stay in step; a type that matches no branch leaves both
      // rows unchanged before they are written back.
      if (origClientIdType.equals("RB_USERID"))         // User ID
      {
        boolean selectedIndividual = tnb.getUserIdType().equals("RB_USERID");
        
        if (!selectedIndividual)                      // (a group was selected)
        {
          //  update the ClientID and MappedCID tables
          
          newClientIdTable = tnb.getUserIdsTable();
          // Checked before any field is set, so an empty group throws with both rows untouched.
          checkClientIdGroup(newClientIdTable);

          currentClientId[0]  = "USERGROUP";
          currentMappedClientId[0] = "USERGROUP";
          currentClientId[1]  = tnb.getUserIdGroupName();
          currentMappedClientId[1] = tnb.getUserIdGroupName();

          //  now get & update MappedCIDTable

          newMappedClientIdTable = (CimTable) currentClientId[2];
          // The member table is taken from the client ID row itself and rebuilt from scratch, so
          // members removed in the dialog do not remain; each member becomes a row of its name
          // followed by two empty strings.
          newMappedClientIdTable.clearTable();

          for (int ii=0; ii < newClientIdTable.getSize(); ii++)
          {
            newRow = new String[] {(String) newClientIdTable.getCell(0, ii), "", ""};

            newMappedClientIdTable.addRow(newRow);
          }
        }
        else
        {
          currentClientId[0] = "USER_ID";
          currentMappedClientId[0] = "USER_ID";
          currentClientId[1] = tnb.getUserId();
          currentMappedClientId[1] = tnb.getUserId();
        }

      }    
      else if (origClientIdType.equals("RB_HOSTNAME"))  // Hostname
      {
        boolean selectedIndividual = tnb.getHostnameType().equals("RB_HOSTNAME");
        
        if (!selectedIndividual)               // (a group was selected)
        {
          //  update the ClientID table
          
          newClientIdTable = tnb.getHostnamesTable ();
          checkClientIdGroup(newClientIdTable);

          currentClientId[0]  = "HNGROUP";
          currentMappedClientId[0] = "HNGROUP";
          currentClientId[1]  = tnb.getHostnameGroupName();
          currentMappedClientId[1] = tnb.getHostnameGroupName();

          //  now get & update Hostname Mapped CID Table

          newMappedClientIdTable =  (CimTable) currentClientId[2];
          newMappedClientIdTable.clearTable();

          for (int ii=0; ii < newClientIdTable.getSize(); ii++)
          {
            newRow = new String[] {(String) newClientIdTable.getCell(0, ii), "", ""};

            newMappedClientIdTable.addRow(newRow);
          }
        }
        else
        {
          currentClientId[0]  = "HOSTNAME";
          currentMappedClientId[0] = "HOSTNAME";
          currentClientId[1]  = tnb.getHostname();
          currentMappedClientId[1] = tnb.getHostname();
        }

      }
      else if (origClientIdType.equals("RB_IPADDR"))    // IP address
      {
        boolean selectedIndividual = tnb.getIpAddrType().equals("RB_IPADDR");
        
        if (!selectedIndividual)                      // (a group was selected)
        {
          //  update the ClientID table
          
          newClientIdTable = tnb.getIpAddrsTable();
          checkClientIdGroup(newClientIdTable);

          currentClientId[0]  = "IPGROUP";
          currentMappedClientId[0] = "IPGROUP";
          currentClientId[1]  = tnb.getIpAddrGroupName();
          currentMappedClientId[1] = tnb.getIpAddrGroupName();

          //  now get & update IP address Mapped CID Table (single address or subnet)

          newMappedClientIdTable =  (CimTable) currentClientId[2];
          newMappedClientIdTable.clearTable();

          for (int ii=0; ii < newClientIdTable.getSize(); ii++)
          {
            if (newClientIdTable.getCell(1, ii).equals(""))
            {
                newRow = new String[] {"SINGLE", (String) newClientIdTable.getCell(0, ii), ""};
            }
            else
            {
                newRow = new String[] {"SUBNET", (String) newClientIdTable.getCell(0, ii), (String) newClientIdTable.getCell(1, ii)};
            }
            newMappedClientIdTable.addRow(newRow);
          }
      }
      else
      {
        currentClientId[0]  = "CLIENT_IP_ADDR";
        currentMappedClientId[0] = "CLIENT_IP_ADDR";
        currentClientId[1]  = tnb.getIpAddr();
        currentMappedClientId[1] = tnb.getIpAddr();
      }

    }
    else if (origClientIdType.equals("RB_DESTADDR"))  // Dest IP address
    {
      boolean selectedIndividual = tnb.getDestAddrType().equals("RB_DESTADDR");
      
      if (!selectedIndividual)                      // (a group was selected)
      {
        //  update the ClientID table
        
        newClientIdTable = tnb.getDestIpAddrsTable ();
        checkClientIdGroup(newClientIdTable);

        currentClientId[0]  = "DESTIPGROUP";
        currentMappedClientId[0] = "DESTIPGROUP";
        currentClientId[1]  = tnb.getDestIpAddrGroupName();
        currentMappedClientId[1] = tnb.getDestIpAddrGroupName();

        //  now get & update Dest IP address Mapped CID Table

        newMappedClientIdTable =  (CimTable) currentClientId[2];
        newMappedClientIdTable.clearTable();

        for (int ii=0; ii < newClientIdTable.getSize(); ii++)
        {
          // Same SINGLE and SUBNET split as for client IP address groups.
          if (newClientIdTable.getCell(1, ii).equals(""))
          {
              newRow = new String[] {"SINGLE", (String) newClientIdTable.getCell(0, ii), ""};
          }
          else
          {
              newRow = new String[] {"SUBNET", (String) newClientIdTable.getCell(0, ii), (String) newClientIdTable.getCell(1, ii)};
          }
          newMappedClientIdTable.addRow(newRow);
        }
      }
      else
      {
        currentClientId[0] = "DEST_IP_ADDR";
        currentMappedClientId[0] = "DEST_IP_ADDR";
        currentClientId[1] = tnb.getDestIpAddr();
        currentMappedClientId[1] = tnb.getDestIpAddr();
      }
    }
    else if (origClientIdType.equals("RB_DESTNAME"))  // Dest name
    {
      boolean selectedIndividual = tnb.getLinkType().equals("RB_LINK");
      
      if (!selectedIndividual)      // (a group was selected)
      {
        //  update the ClientID table
        
        newClientIdTable = tnb.getLinksTable ();
        checkClientIdGroup(newClientIdTable);

        currentClientId[0]  = "LINKGROUP";
        currentMappedClientId[0] = "LINKGROUP";
        currentClientId[1]  = tnb.getLinkGroupName();
        currentMappedClientId[1] = tnb.getLinkGroupName();

        //  now get & update DestName Mapped CID Table

        newMappedClientIdTable =  (CimTable) currentClientId[2];
        newMappedClientIdTable.clearTable();

        for (int ii=0; ii < newClientIdTable.getSize(); ii++)
        {
          newRow = new String[] {(String) newClientIdTable.getCell(0, ii), "", ""};

          newMappedClientIdTable.addRow(newRow);
        }
      }
      else
      {
        currentClientId[0] = "LINK";
        currentMappedClientId[0] = "LINK";
        currentClientId[1] = tnb.getLinkname();
        currentMappedClientId[1] = tnb.getLinkname();
      }
    }

    //  data stored OK;  now update original CimTable with change
    
    data.getTemp_PortInfo_ClientIds_Table().setRow(currentClientId, tnb.getClientIdsIndex());
    data.getTemp2_PortInfo_MappedClientIds_Table().setRow(currentMappedClientId, tnb.getMappedClientIdsIndex());
    
    // Promotes the Temp2 working copies of the mapped client IDs and LU objects into the Temp
    // tables; the Temp2 LU objects reference is set to null below, so this copy has to come first.
    data.setTemp_PortInfo_MappedClientIds_Table(data.getTemp2_PortInfo_MappedClientIds_Table());
    data.setTemp_PortInfo_LuObjects_Table(data.getTemp2_PortInfo_LuObjects_Table());

    // The owner of this dialog's window manager is the parent panel, which is activated again
    // after a successful commit.
    PanelManager parent = (PanelManager) ((WindowManager)pman.getAggregateManager()).getOwnerManager();
    parent.activatePanel();
  }
  else if (actionCommand.equals("CANCEL"))
  {
    ;
  }

  // Reached after a successful commit, a cancel or any other command, but not when a validation
  // error is thrown, which keeps the current rows so the user can correct the entry.
  tnb.setTN_ClientIDs_Active(false);
  data.setCurrent_PortInfo_ClientIds_Row(null);                
  data.setCurrent_PortInfo_MappedClientIds_Row(null);
  data.setTemp2_PortInfo_LuObjects_Table(null);

}

// methods

private void checkClientIdGroup(com.ibm.cim.common.CimTable clientIdTable)
        throws IllegalUserDataException
{
  // Rejects a group with no members, showing the first page and pointing the error at its B_ADD
  // button so the user can add one.
  if (clientIdTable.getSize() == 0)
  {
    IllegalUserDataException iude = new IllegalUserDataException(
            CimDefaultPlugin.getString("EMPTY_GROUP", null),
            CimDefaultPlugin.getString("ERROR", null));

    PropertySheetManager psm = (PropertySheetManager) pman.getAggregateManager();
    psm.showPage(0);
    
    iude.setComponentName("B_ADD");   // generic page one button
          
    throw iude;
  }
}

/**
 * Rejects a client ID that has neither an LU group mapping nor a single LU mapping; one non-empty
 * table is enough to pass. The error is shown on the second property sheet page, at its B_MAPLU
 * button.
 */
private void checkForMappings( com.ibm.cim.common.CimTable clientIdLuGroup, 
                               com.ibm.cim.common.CimTable clientIdLu)
        throws IllegalUserDataException
{
  if (clientIdLuGroup.getSize() <= 0 && clientIdLu.getSize() <= 0)
  {
    IllegalUserDataException iude = new IllegalUserDataException(
            CimDefaultPlugin.getString("CID_NO_MAPPINGS", null),
            CimDefaultPlugin.getString("ERROR", null));

    PropertySheetManager psm =  (PropertySheetManager) pman.getAggregateManager();
    psm.showPage(1); 
    
    iude.setComponentName("B_MAPLU");   // generic page 2 button
    
    throw iude;
  }
}

}   // end of TN_PS_ClientID_Handler
