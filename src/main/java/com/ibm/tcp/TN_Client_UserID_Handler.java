package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.DoubleClickEvent;
import com.ibm.as400.ui.framework.java.DoubleClickListener;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Handles the LS_USERIDS list of client user IDs. Add, Edit, Remove and double click all work
 * through the shared Tn3270Bean. Each row keeps the user ID in column 0.
 */
public class TN_Client_UserID_Handler extends EventHandler  implements  ActionListener, DoubleClickListener
{

        private static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n" +
              "5694-A01  (C) Copyright Example Vendor 2001, 2004\n" +
              "All Rights Reserved\n" +
              "US Government Users Restricted Rights -\n" +
              "Use, duplication or disclosure restricted by\n" +
              "GSA ADP Schedule Contract with Example Vendor.\n";

  private static final boolean          DEBUG            = false;
  // Basic attributes of a panel
  private PanelManager              pman;


  // Databeans in this panel - use local variable names to indentify intended bean
  private NavigationBean            nb;
  private ConfigDataBean            cdb;
  private BasicSettingsBean         bsb;
  private NetworkConnectionsBean    ncb;
  private ServersBean               sb;
  private Tn3270Bean                tnb;

  //   Constructor
  public TN_Client_UserID_Handler(PanelManager pman)
  {
    super(pman);

    this.pman = pman;   // save PanelManager reference

    // get the definitions (DataBeans) from the panel that has the handler
    DataBean[] databeans = pman.getDataBeans();
    if (databeans == null) return;

    for (int i=0; i<databeans.length; i++)
    {
      DataBean  db = databeans[i];
      if (db instanceof NavigationBean) nb = (NavigationBean) db;
      else
      if (db instanceof ConfigDataBean) cdb = (ConfigDataBean) db;
      else
      if (db instanceof BasicSettingsBean) bsb = (BasicSettingsBean)db;
      else
      if (db instanceof NetworkConnectionsBean) ncb = (NetworkConnectionsBean)db;
      else
      if (db instanceof ServersBean) sb = (ServersBean)db;
      else
      if (db instanceof Tn3270Bean) tnb = (Tn3270Bean)db;
    }

  }    // End of constructor


  /*
   *  Handler for action events from buttons, comboboxes, anything with addActionListener
   */
  public void actionPerformed(ActionEvent e)
     {
       // The active flag lives in the Tn3270Bean, so a handler built over the same bean, such as
       // the IP address handler, also sees it. Events arriving while a popup is open are dropped.
       // Every path below must clear it before returning.
       if (tnb.isTN_ClientIDs_Active())
          return;  // prevent reentrancy

       tnb.setTN_ClientIDs_Active(true);

       Object obj  = e.getSource();
       String oper = "";
       if (obj instanceof JButton)
           {
            // For buttons the component name selects the operation, and other sources use the
            // action command. An unmatched name only traces and clears the flag.
            oper = ((JButton)obj).getName();    // button-specific data
           }
           else
           {
            oper = e.getActionCommand();        // most ActionEvent's
           }
       String traceMsg = "buttonpress " + oper;
       CimDefaultPlugin.cvTrace.diagnostic(traceMsg,"TN3270:TN_Client_UserID_Handler","actionPerformed");

       Object            popupData = null;

       if (oper.equals("B_ADD"))
       {
          // Index -1 marks a new entry, as opposed to the row index that doEditEntry stores for an
          // edit.
          tnb.setClientGroupIndex(-1);

          // Blanked so an ID loaded by an earlier edit does not show in the new entry.
          tnb.setSingleUserId("");                  // userId popup is simple

          // open the popup window
         try
          {
              // Now present the popup as a modal dialog
              PanelManager pm = new PanelManager( "com.ibm.tcp.TN3270", "TN_Client_UserID_Popup", pman.getDataBeans());

              TN_Client_UserID_Popup_Handler tpopuph = new TN_Client_UserID_Popup_Handler(pm);

              pm.addCommitListener(tpopuph);
              pm.addCancelListener(tpopuph);

              // Because the popup is modal, setVisible(true) returns only after it closes, so the
              // active flag covers the popup's whole life.
              pm.setModalRelativeTo(pman);
              pm.setVisible(true);
          }
          catch (DisplayManagerException ex)
          {
              CimDefaultPlugin.cvTrace.traceException(ex);    // log exception
              ex.printStackTrace();
          }
       }
       else
       if (oper.equals("B_EDIT"))
       {
            // It is possible that some of the items in the table have not been committed
            // to the control data. Commit all data first.
            try
            {
                // Copies pending list edits into the bean so the selection and rows read next
                // match the screen. A rejected value is reported by handleDataException, and
                // processing continues.
                pman.applyChanges("LS_USERIDS");            // Place entries onto list
            }
            catch (IllegalUserDataException ex)
            {
               pman.handleDataException(ex);
            }
         // Only the first selected index is used, and nothing is edited when no row is selected.
         if (tnb.getUserIdsSelection().length > 0)
         doEditEntry( Integer.parseInt(tnb.getUserIdsSelection()[0]) );    // make a modal popup window for editing entry
       }
       else
       if (oper.equals("B_REMOVE"))
       {
            // It is possible that some of the items in the table have not been committed
            // to the control data. Commit all data first.
            try
            {
                pman.applyChanges("LS_USERIDS");            // Place entries onto list
            }
            catch (IllegalUserDataException ex)
            {
               pman.handleDataException(ex);
            }
           if (tnb.getUserIdsSelection().length == 0)
           {
              tnb.setTN_ClientIDs_Active(false);
              return;   // no entry to remove
           }
           CimTable cellData = tnb.getUserIdsTable();

           int selected      = Integer.parseInt(tnb.getUserIdsSelection()[0]);    // assume only one selected
           // Read before deleteRow so the trace can still name the removed ID.
           Object[] rowData  = cellData.getRow(selected);    // get columns
           String userid     = (String)rowData[0];

           traceMsg = "removing entry, index= "+selected +", "+ userid;
           CimDefaultPlugin.cvTrace.diagnostic(traceMsg,"TN3270:TN_Client_UserID_Handler","actionPerformed");

/*
          1.Remove the selected entry from the table */
           cellData.deleteRow(selected);

// Remove or set select to next line
           if (cellData.getSize() == 0) tnb.setUserIdsSelection(new String[0]);
           else
           if (selected == cellData.getSize())
           {
            // Removing the last row leaves the old index one past the end, so selection moves up
            // one. For example, 4 rows with row 3 removed leaves row 2 selected. Otherwise the
            // same index now names the following row, and an empty list gets an empty selection.
            String sindex = ""+(selected-1);
            tnb.setUserIdsSelection(new String[] {sindex});
           }

         pman.activatePanel();   // refresh table after update

         pman.activatePanel();   // refresh table after update
    }
       tnb.setTN_ClientIDs_Active(false);

   }    // end of ActionPerformed method

/*
 *  Handler for double clicks on entries in a table
 */
public void itemDoubleClicked( DoubleClickEvent e)
   {
          if(tnb.isTN_ClientIDs_Active()) return;  // PREVENT reentrancy

          tnb.setTN_ClientIDs_Active(true);

            // It is possible that some of the items in the table have not been committed
            // to the control data. Commit all data first.
            try
            {
                pman.applyChanges("LS_USERIDS");            // Place entries onto list
            }
            catch (IllegalUserDataException ex)
            {
               pman.handleDataException(ex);
            }


          ItemDescriptor id    = (ItemDescriptor) e.getItem();    // entry was doubleclicked
          if (id == null)
          {
           tnb.setTN_ClientIDs_Active(false);                                 // allow reentrancy
           return;   // no entry to edit
          }
// The item name carries the row index as a string.
int selected          = Integer.parseInt(id.getName());
           String traceMsg = "doubleclick, index "+selected;
           CimDefaultPlugin.cvTrace.diagnostic(traceMsg,"TN3270:TN_Client_UserID_Handler","itemDoubleClicked");

       doEditEntry(selected);
       tnb.setTN_ClientIDs_Active(false);

}    // end of itemDoubleClicked
/**
 * Loads the user ID at row selected into the popup and opens it modally. setClientGroupIndex
 * records which row the popup works on. The caller owns the active flag.
 */
private void doEditEntry(int selected)
  {
       tnb.setClientGroupIndex(selected);

          CimTable cellData = tnb.getUserIdsTable();

       // Unload current entry into local variables
       String userid     = (String)cellData.getCell(0,selected);
          tnb.setSingleUserId(userid);                  // userId popup is simple

String traceMsg = "editing UserIdsTable entry: index="+selected+", "+userid;
CimDefaultPlugin.cvTrace.diagnostic(traceMsg,"TN3270:TN_Client_UserID_Handler","doEditEntry");

      // open the popup window
      try
       {
              // Now present the popup as a modal dialog
              PanelManager pm = new PanelManager( "com.ibm.tcp.TN3270", "TN_Client_UserID_Popup", pman.getDataBeans());

              TN_Client_UserID_Popup_Handler tpopuph = new TN_Client_UserID_Popup_Handler(pm);

              pm.addCommitListener(tpopuph);
              pm.addCancelListener(tpopuph);

              pm.setModalRelativeTo(pman);  // Call this one - not just setModal
              pm.activatePanel();                                             // Regenerate PanelManager's panel
              pm.setVisible(true);
          }
          catch (DisplayManagerException ex)
          {
              CimDefaultPlugin.cvTrace.traceException(ex);    // log exception
              ex.printStackTrace();
          }

  }    // end of doEditEntry


}
