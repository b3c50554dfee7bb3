/*
 * Routes a client ID wizard from its type-choice page to one of five detail pages and checks the
 * detail before moving to page 6. Page 0 picks the detail page from tnb's client ID type. Leaving
 * any of pages 1 to 5 builds the keyword and name that describe the client ID, then rejects
 * duplicates found in the staged mapping table and groups with no members. The pair then goes into
 * columns 0 and 1 of the current client ID row and current mapping row, which
 * TN_WZ_ClientID_Handler completes on COMMIT. setWizardManager must run before pages 1 to 5 are
 * left.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.as400.ui.framework.java.WizardStateMachine;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

public class TN_WZ_ClientID_StateMachine implements WizardStateMachine
{
   private static final String cvCopyRight
      = "\nLicensed Materials - Property of Sample Vendor\n"
      + "5694-A01 "
      + " (C) Copyright Sample Vendor 2001, 2004\n"
      + "All Rights Reserved\n"
      + "US Government Users Restricted Rights -\n"
      + "Use, duplication or disclosure restricted by\n"
      + "GSA ADP Schedule Contract with the Sample Vendor.\n";


   private final static String CLASS = "TN_WZ_ClientID_StateMachine";
   private final static boolean DEBUG = false;

   private NavigationBean nb;
   private ConfigDataBean cdb;
   private BasicSettingsBean bsb;
   private NetworkConnectionsBean ncb;
   private ServersBean sb;
   private Tn3270Bean tnb;

   /**
    * Used only when leaving pages 1 to 5, to reach that page's PanelManager for error reports.
    */
   private WizardManager wm;

   /**
    *    Constructor.
    */
   public TN_WZ_ClientID_StateMachine(DataBean[] db)
   {
      if (db != null)
      {
         // Beans are matched by type, and a later bean of the same type overwrites an earlier one.
         for (int x=0; x < db.length; x++)
         {
            if (db[x] instanceof NavigationBean)
               this.nb = (NavigationBean)db[x];
            else if (db[x] instanceof ConfigDataBean)
               this.cdb = (ConfigDataBean)db[x];
            else if (db[x] instanceof BasicSettingsBean)
               this.bsb = (BasicSettingsBean)db[x];
            else if (db[x] instanceof NetworkConnectionsBean)
               this.ncb = (NetworkConnectionsBean)db[x];
            else if (db[x] instanceof ServersBean)
               this.sb =(ServersBean)db[x];
            else if (db[x] instanceof Tn3270Bean)
               this.tnb = (Tn3270Bean)db[x];
         }
      }
   }

   /*
   * Gets the index of the next page we want to go to.
   * @param currentIndex
   * @return the next page index.
   */
  public int getNextPage(int currentIndex)
  {
     String caller[] = CimExtendedTrace.getClassAndMethod(2);
     String callerClassMethod = caller[0] + "." + caller[1];
     CimDefaultPlugin.cvTrace.diagnostic("invoked from " + callerClassMethod,
                                  "TCPIP:" + CLASS, "getNextPage");

     // the selected client id type
     String lambdaa = tnb.getClientIdType();

     switch (currentIndex)
     {
        case 0:
           // Matching ignores case, and any value other than the four names, such as RB_DESTNAME,
           // goes to page 5.
           return (lambdaa.equalsIgnoreCase("RB_USERID")) ? 1 :
                  (lambdaa.equalsIgnoreCase("RB_HOSTNAME")) ? 2 :
                  (lambdaa.equalsIgnoreCase("RB_IPADDR")) ? 3 :
                  (lambdaa.equalsIgnoreCase("RB_DESTADDR")) ? 4 : 5;

        case 1: // validate the user id panel
        case 2: // validate the hostname panel
        case 3: // validate the ip address panel
        case 4: // validate the destination ip addr panel
        case 5: // validate the destination hostname panel
           // All five detail pages share one check, driven by the type choice rather than by
           // currentIndex.
           String duplicateClientIdName = "USER_ID";
           String duplicateClientIdValue = null;

           if (lambdaa.equalsIgnoreCase("RB_USERID"))
           {
              // True means a single entry; otherwise the group keyword and group name are used, so
              // a user ID group named G gives (USERGROUP, G).
              boolean justDoIt = tnb.getUserIdType().equalsIgnoreCase("RB_USERID");

              duplicateClientIdName = (justDoIt) ? "USER_ID" : "USERGROUP";
              duplicateClientIdValue = (justDoIt) ? tnb.getUserId() : tnb.getUserIdGroupName();

           }
           else if (lambdaa.equalsIgnoreCase("RB_HOSTNAME"))
           {
              boolean justDoIt = tnb.getHostnameType().equalsIgnoreCase("RB_HOSTNAME");

              duplicateClientIdName = (justDoIt) ? "HOSTNAME" : "HNGROUP";
              duplicateClientIdValue = (justDoIt) ? tnb.getHostname() : tnb.getHostnameGroupName();

           }
           else if (lambdaa.equalsIgnoreCase("RB_IPADDR"))
           {
              boolean justDoIt = tnb.getIpAddrType().equalsIgnoreCase("RB_IPADDR");

              duplicateClientIdName = (justDoIt) ? "CLIENT_IP_ADDR" : "IPGROUP";
              duplicateClientIdValue = (justDoIt) ? tnb.getIpAddr() : tnb.getIpAddrGroupName();

           }
           else if (lambdaa.equalsIgnoreCase("RB_DESTADDR"))
           {
              boolean justDoIt = tnb.getDestAddrType().equalsIgnoreCase("RB_DESTADDR");

              duplicateClientIdName = (justDoIt) ? "DEST_IP_ADDR" : "DESTIPGROUP";
              duplicateClientIdValue = (justDoIt) ? tnb.getDestIpAddr() : tnb.getDestIpAddrGroupName();

           }
           else
           {
              // Any other type is treated as the link choice, and its subtype is compared with
              // RB_LINK.
              boolean justDoIt = tnb.getLinkType().equalsIgnoreCase("RB_LINK");

              duplicateClientIdName = (justDoIt) ? "LINK" : "LINKGROUP";
              duplicateClientIdValue = (justDoIt) ? tnb.getLinkname() : tnb.getLinkGroupName();
           }

           // Do the validation checking to make sure the user didn't select a duplicate clientid...
           PanelManager pm = wm.getPage(currentIndex);

           // The row at this index is the entry being edited and is skipped, so saving it again is
           // not a duplicate; an index that matches no row leaves every row checked.
           int index = tnb.getMappedClientIdsIndex();

           Tn3270Data data = tnb.getTn3270Data();

           CimTable mappedClientIdTable = data.getTemp_PortInfo_MappedClientIds_Table();

           for (int y=0; y < mappedClientIdTable.getSize(); y++)
           {
              if (y == index)  // skip because we don't check against ourself...
                 continue;

              // Due to the nature of the implementation, with grouped items, we need to
              // tweak the logic a little.  Here the user could have selected USERGROUP, HNGROUP,
              // IPGROUP, DESTIPGROUP or LINKGROUP.
              if (duplicateClientIdName.endsWith("GROUP"))
              {
                 if (((String)mappedClientIdTable.getCell(0, y)).endsWith("GROUP"))
                 {
                    if (((String)mappedClientIdTable.getCell(1, y)).equalsIgnoreCase(duplicateClientIdValue))
                    {
                       pm.handleDataException(new IllegalUserDataException(
                          CimDefaultPlugin.getString("DUPLICATE_CLIENTID_GROUPNAME", null),
                          CimDefaultPlugin.getString("ERROR", null)));

                       return currentIndex;
                    }
                 }
              }
              // individual member client id
              else
              {
                 // Single entries clash only with the same keyword and a value equal when case is
                 // ignored, so HOSTNAME host1 is refused next to HOSTNAME HOST1 but not next to
                 // CLIENT_IP_ADDR HOST1.
                 if (((String)mappedClientIdTable.getCell(0, y)).equals(duplicateClientIdName))
                 {
                    if (((String)mappedClientIdTable.getCell(1, y)).equalsIgnoreCase(duplicateClientIdValue))
                    {
                       pm.handleDataException(new IllegalUserDataException(
                          CimDefaultPlugin.getString("DUPLICATE_CLIENTID", null),
                          CimDefaultPlugin.getString("ERROR", null)));

                       return currentIndex;
                    }
                 }
              }
           }  // end of checking mappedClientIdTable for duplicates

           if (duplicateClientIdName.endsWith("GROUP"))
           {
              // The member table is chosen from the group keyword, and LINKGROUP falls through to
              // the links table.
              CimTable groupTable = (duplicateClientIdName.equals("USERGROUP")) ? tnb.getUserIdsTable() :
                                    (duplicateClientIdName.equals("HNGROUP")) ? tnb.getHostnamesTable() :
                                    (duplicateClientIdName.equals("IPGROUP")) ? tnb.getIpAddrsTable() :
                                    (duplicateClientIdName.equals("DESTIPGROUP")) ? tnb.getDestIpAddrsTable() : tnb.getLinksTable();

              // A group with no members is refused, with the error naming the B_ADD component.
              if (groupTable.getSize() == 0)
              {
                 IllegalUserDataException e = new IllegalUserDataException(
                    CimDefaultPlugin.getString("EMPTY_GROUP", null),
                    CimDefaultPlugin.getString("ERROR", null));
                 e.setComponentName("B_ADD");
                 pm.handleDataException(e);
                 return currentIndex;
              }
           }

           // These rows must exist on the Tn3270Data; the handler nulls them after each action, so
           // they must be set again before this page is left once more.
           Object[] clientIdRow = data.getCurrent_PortInfo_ClientIds_Row();
           clientIdRow[0] = duplicateClientIdName;
           clientIdRow[1] = duplicateClientIdValue;

           // while we are here, let's line up some mapping data for the LUE panel
           Object[] mappedClientIdRow = data.getCurrent_PortInfo_MappedClientIds_Row();
           mappedClientIdRow[0] = duplicateClientIdName;
           mappedClientIdRow[1] = duplicateClientIdValue;

           // Every detail page goes on to page 6 once the checks pass.
           return 6;
     }

     // Indexes outside 0 to 5 go to page 0.
     return 0;
  }

   /**
    * Sets the states of the buttons.
    * @param currentIndex .
    */
   public void setButtonStates(int currentIndex)
   {
   }

   public void setWizardManager(WizardManager wm)
   {
     this.wm = wm;
   }
}
