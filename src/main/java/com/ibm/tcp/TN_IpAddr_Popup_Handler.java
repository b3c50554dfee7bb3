/*
 * Handles the show-links, commit and cancel actions of a popup where one IP address or one subnet
 * is entered for the client or destination address list kept in the Tn3270Bean. On commit it reads
 * the entered values from that bean, masks a subnet address with its mask, and rejects a value
 * that already appears in the target table or in another client-ID group of the same kind. If no
 * duplicate is found, it adds or replaces a row in the target table. The constructor must run
 * first, because actionPerformed relies on the Tn3270Bean it picks out of the panel manager. Which
 * table is edited follows from the name of the owner panel, TN_Client_IpAddr or TN_Dest_IpAddr.
 */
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
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;

/**
 * Class that handles events in the TN_IpAddr_Popup panel.
 *
 */
public class TN_IpAddr_Popup_Handler extends EventHandler
implements ActionListener
{
    private static final String cvCopyRight = "\nLicensed Materials - Property of Example Systems\n" +"5694-A01  (C) Copyright Example Systems 2001, 2004\n" +"All Rights Reserved\n" +"US Government Users Restricted Rights -\n" +"Use, duplication or disclosure restricted by\n" +"GSA ADP Schedule Contract with Example Systems.\n";

    /**
    The class's name.
    */
    private final static String CLASS  = "TN_IpAddr_Popup_Handler";

    /**
    Debugging flag.
    */
    private static final boolean DEBUG = false;

    /**
    PanelManager object has used to operate
    upon component objects.
    */
    private PanelManager pman = null;

    /**
    Navigation Bean in which all of the state values for the panel reside.
    */
    private NavigationBean nb = null;

    /**
    Configation Bean in which all of the state values for the panel reside.
    */
    private ConfigDataBean cdb = null;

    /**
    Basic Bean in which all of the state values for the panel reside.
    */
    private BasicSettingsBean bsb = null;

    /**
    Networkconnection Bean in which all of the state values for the panel reside.
    */
    private NetworkConnectionsBean ncb = null;

    /**
    Server Bean in which all of the state values for the panel reside.
    */
    private ServersBean sb = null;

    /**
    TN3270 Bean in which all of the state values for the panel reside.
    */
    private Tn3270Bean tnb = null;

    /**
    Constructor.
    */
    public TN_IpAddr_Popup_Handler(PanelManager pman)
    {
        super(pman);
        this.pman = pman;
        // Each data bean is matched by its type; beans of other types are ignored, a null array
        // leaves every field null, and if two beans share a type the later one in the array is
        // kept.
        DataBean[] dbns = this.pman.getDataBeans();
        if (dbns != null)
        {
            for (int i=0; i<dbns.length; ++i)
            {
                DataBean ndb = dbns[i];
                if ( ndb instanceof NavigationBean)
                {
                    nb = (NavigationBean)ndb;
                }
                else if (ndb instanceof ConfigDataBean)
                {
                    cdb = (ConfigDataBean)ndb;
                }
                else if (ndb instanceof BasicSettingsBean)
                {
                    bsb = (BasicSettingsBean)ndb;
                }
                else if (ndb instanceof NetworkConnectionsBean)
                {
                    ncb = (NetworkConnectionsBean)ndb;
                }
                else if (ndb instanceof ServersBean)
                {
                    sb = (ServersBean)ndb;
                }
                else if (ndb instanceof Tn3270Bean)
                {
                    tnb = (Tn3270Bean)ndb;
                }

            }
        }
    }

    /**
     * ActionListener implementation:
     * Run the appropriate method based on the button which was
     * activated.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object sourceObj = e.getSource();
        String callerCompName = null;


        // Buttons are identified by their component name and other sources, such as menu items, by
        // their action command; either way the result must equal one of the literal names compared
        // below to have any effect.
        if( e.getSource() instanceof JButton) {
         callerCompName = ((JButton)sourceObj).getName();
        }
        else {
         callerCompName = e.getActionCommand();
        }

        CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + callerCompName, "TN3270:TN_IpAddr_Popup_Handler", "actionPerformed");

        PanelManager newPman = null;

        // The owner manager is the panel that opened this popup; its name chooses the target
        // table, and it is activated again after a successful commit.
        PanelManager pmOwnerPanel = (PanelManager)pman.getOwnerManager();
        CimTable localTable1 = null;

        // Stays -1 unless the commit branch reads the row being edited; -1 means a new entry,
        // which is appended rather than written over an existing row.
        int lRow = -1;

         if( callerCompName.equals("B_SHOW") )
         {
       try {
                // The show-links panel gets the same data beans, so its handler reads and changes
                // the same Tn3270Bean state as this popup.
                newPman = new PanelManager ("com.ibm.tcp.TN3270","TN_Show_Links",pman.getDataBeans());
       } catch (DisplayManagerException ox) {
                CimDefaultPlugin.cvTrace.traceException( ox );
                ox.printStackTrace();
      }
                // Closing the child panel must not end the application, and while it is shown it
                // is modal over this popup.
                newPman.setExitOnClose(false); 
                newPman.setModalRelativeTo(pman);
                TN_Show_Links_Handler pusHdlr = new TN_Show_Links_Handler(newPman);
                newPman.addCancelListener(pusHdlr);
                newPman.addCommitListener(pusHdlr);
                // Both radio buttons are applied into the bean before getIpAddrTypePopup is read,
                // so the LB_SELECT component is shown only when the single-address button is
                // currently selected.
                pman.applyChanges("RB_IPADDR");
                pman.applyChanges("RB_IPSUBNET");
                newPman.setVisible("LB_SELECT",tnb.getIpAddrTypePopup().equals("RB_IPADDR"));
                newPman.setVisible(true);
         }
         else
         if (callerCompName.equals("COMMIT"))
         {


                // Index of the row being edited in the target table, or -1 for a new one; that row
                // is skipped by the duplicate check and replaced on commit.
                lRow = tnb.getClientGroupIndex();

                String pmCallerName = pmOwnerPanel.getName();
                               if(pmCallerName.equals("TN_Client_IpAddr")) {
      localTable1 = tnb.getIpAddrsTable(); }
                               else
                               {
                              if(pmCallerName.equals("TN_Dest_IpAddr")) {
      localTable1 = tnb.getDestIpAddrsTable(); }
                               }
                               String selectedRadioButton = tnb.getIpAddrTypePopup();
                               String singleIpValue  = tnb.getIpAddrPopup();
                               String subnetIpValue  = tnb.getSubnetValue();
                               String subnetMaskValue   = tnb.getSubnetMask();

                //  For subnet address convert using IP value and subnet mask value.
                //


                if (selectedRadioButton.equals("RB_IPSUBNET"))
                {
                StringTokenizer st1 = new StringTokenizer(subnetIpValue, ".");
                StringTokenizer st2 = new StringTokenizer(subnetMaskValue, ".");
          int tk1 = 0, tk2 = 0, logicalAddr=0, byteIndex = 0;
                int []byteArray = new int[4];

          while (byteIndex < 4)

          {
             tk1 = Integer.parseInt((st1.nextToken()));
             tk2 = Integer.parseInt((st2.nextToken()));

             logicalAddr  =  tk1&tk2;

             byteArray[byteIndex] = logicalAddr;

             byteIndex = byteIndex+1;
          }

          // The value is rebuilt from the integers, so a part typed as 010 comes out as 10; only
          // this normalized form is used for the comparisons and the stored row below.
          subnetIpValue = byteArray[0] + "." + byteArray[1] + "." + byteArray[2] + "." + byteArray[3];
       }



               String callerName = "";
                               boolean isDuplicate = false;
                               // Table rows hold the address in column 0 and the mask in column 1,
                               // with an empty mask for a single address. A single address matches
                               // only a row with the same address and an empty mask; a subnet
                               // matches only a row with the same masked address and the same
                               // mask.
                               for( int iRow1=0; iRow1 < localTable1.getSize(); iRow1++)
                               {
                                                       if (iRow1 != lRow) {

                                                       if( (selectedRadioButton.equals("RB_IPADDR")) &&
                                                               ((String)localTable1.getCell(0,iRow1)).equals(singleIpValue)&&
                                                               ((String)localTable1.getCell(1,iRow1)).equals("") )
                          {
                                         //  radio button is ipaddress and ip address is duplicate
                                                                       isDuplicate = true;
                                                                       callerName = "TF_IPADDR";
                                                                       break;
                           }
                                                      else
                                                       {
                                                                  if ((selectedRadioButton.equals("RB_IPSUBNET")) &&
                                                              ((String)localTable1.getCell(0,iRow1)).equals(subnetIpValue) &&
                                                              ((String)localTable1.getCell(1,iRow1)).equals(subnetMaskValue))
                          {
                                                                          //  radio button is subnetmask and subnetaddress are duplicate
                                                                           isDuplicate = true;
                                     callerName = "TF_SUBNET_VALUE";
                                                                           break;
                                                                   }
                                           }
                  }
                }
                                        if (isDuplicate)
                                        {
                                          // The message text and its title come from the plugin's
                                          // strings, and the component name marks the field that
                                          // holds the duplicate value; throwing stops the commit
                                          // before the table is changed.
                                          IllegalUserDataException ox = new IllegalUserDataException(CimDefaultPlugin.getString("CIDGROUP_DUP_IPADDR",null),CimDefaultPlugin.getString("ERROR",null));
                                                        ox.setComponentName(callerName);
                                                        throw ox;
                                                           }
                                               else
                {
                                                     // Second check, across client-ID groups: each row of
                                                     // this table has a type tag in column 0, a group
                                                     // name in column 1 and a nested table of address
                                                     // entries in column 2.
                                                     CimTable localVariableTable = tnb.getTn3270Data().getTemp_PortInfo_ClientIds_Table();


                                                // The group being edited is skipped here, since its
                                                // own entries were already compared against the
                                                // target table above.
                                                int listIndex = tnb.getClientIdsIndex();



            for( int iRow=0; iRow < localVariableTable.getSize(); iRow++)
            {
                CimTable      dataPairs  = null;

                                                              Object[] idRow = localVariableTable.getRow(iRow);
                                                        Object info_row = idRow[0];


                 // Only groups of the same kind as the calling panel are searched: IPGROUP rows
                 // for client addresses, DESTIPGROUP rows for destination addresses.
                 if( listIndex != iRow &&(
                    ( pmCallerName.equals("TN_Client_IpAddr") && ((String)info_row).equals("IPGROUP") ) ||
                    ( pmCallerName.equals("TN_Dest_IpAddr") && ((String)info_row).equals("DESTIPGROUP") )
                    )
                    )
                  {

                    dataPairs  = (CimTable)idRow[2];
                        String groupName = null;

                        for( int iRow2=0; iRow2 < dataPairs.getSize(); iRow2++)
                        {
                            dataPairs.getRow(iRow2);

                          // Since && binds tighter than ||, the test has two alternatives: a
                          // SINGLE entry with the same address in column 1, or a SUBNET entry with
                          // the same masked address in column 1 and the same mask in column 2.
                          if(
                                                                        (selectedRadioButton.equals("RB_IPADDR")) && ((String)dataPairs.getCell(0,iRow2)).equals("SINGLE")&&
                                                                        ((String)dataPairs.getCell(1,iRow2)).equals(singleIpValue)
                                                          ||
                                                                        (selectedRadioButton.equals("RB_IPSUBNET"))&& ((String)dataPairs.getCell(0,iRow2)).equals("SUBNET") &&
                                                                        ((String)dataPairs.getCell(1,iRow2)).equals(subnetIpValue)  &&
                                                                        ((String)dataPairs.getCell(2,iRow2)).equals(subnetMaskValue) )
                            {
                                                                                if(pmCallerName.equals("TN_Client_IpAddr"))  {
                                                                                                groupName =  CimDefaultPlugin.getString("IPADDRESS_GROUP",null); }
                                                                                else
                                                                                                {
                                                                                                groupName =  CimDefaultPlugin.getString("DESTADDRESS_GROUP",null); }

                                                                // The message is filled with the label of the group
                                                                // kind and the clashing group's name from column 1
                                                                // and is shown to the user, before an exception
                                                                // without text is thrown to stop the commit and mark
                                                                // the field.
                                                                CimMessage msg1 = CimDefaultPlugin.getCimMessage("ACY00029", new String[] { groupName, (String)idRow[1]  });
                                                CimUITools.displayMessage( pman, CimDefaultPlugin.getString("ERROR",null),
                             msg1,
                             0, 4);


                                                                if (CimExtendedTrace.cvTrcLvl) CimDefaultPlugin.cvTrace.traceException(new CimException(msg1));

                                                                IllegalUserDataException ex = new IllegalUserDataException();
                                                                if (selectedRadioButton.equals("RB_IPADDR"))
                                    ex.setComponentName("TF_IPADDR");
                                                                else
                                    ex.setComponentName("TF_SUBNET_VALUE");
                                                                throw ex;
                                                   }
                                                   }//iRow2
                            } // listIndex
            }//iRow

                                }

           // The masked subnet address is written back to the bean; for a single address this
           // stores the subnet field value exactly as it was read.
           tnb.setSubnetValue(subnetIpValue);

                if( selectedRadioButton.equals("RB_IPADDR")) {

                 // Row layout matches the table: the address and an empty mask for a single
                 // address.
                 String rowData[] = { singleIpValue, "" };
                                                 // A new row is appended and selected in the matching
                                                 // list; its index is getSize()-1 after the add, so a
                                                 // table that had 3 rows selects "3".
                                                 if( lRow == -1 )
                                                 {
                    localTable1.addRow( rowData );
                    if(pmCallerName.equals("TN_Client_IpAddr")) {
                                  tnb.setIpAddrsSelection(new String[]{""+ (localTable1.getSize()-1)}); }
                                                                else
                                                                {
                                                                if(pmCallerName.equals("TN_Dest_IpAddr")) {
                                                                tnb.setDestIpAddrsSelection(new String[]{""+(localTable1.getSize()-1)}); }
                                   }
                                                     }

                                                else
                                               {
                                               // Editing replaces the row in place, and the list
                                               // selection is left as it was.
                                               localTable1.setRow( rowData, lRow );
                                               }
                }
                                else
                {

                 // The subnet row holds the masked address and the mask as entered.
                 String rowData[] = { subnetIpValue, subnetMaskValue };
                                                 if( lRow == -1 )  {
                    localTable1.addRow( rowData );
                    if(pmCallerName.equals("TN_Client_IpAddr")) {
                                  tnb.setIpAddrsSelection(new String[]{""+ (localTable1.getSize()-1)}); }
                                                                else
                                                                {
                                                               if(pmCallerName.equals("TN_Dest_IpAddr")) {
                                                              tnb.setDestIpAddrsSelection(new String[]{""+(localTable1.getSize()-1)});}
                                  }
                                   }

                                                else {

                                               localTable1.setRow( rowData, lRow ); }


                }

                                               // Only reached when both duplicate checks pass and
                                               // the table has been updated; returns to the panel
                                               // that opened the popup.
                                               pmOwnerPanel.activatePanel();


         }  // End of Commit button
         else
         if (callerCompName.equals("CANCEL"))
         {
             // Nothing to do on cancel.
         }

   }      //End of actionPerformed
}         //End of class
