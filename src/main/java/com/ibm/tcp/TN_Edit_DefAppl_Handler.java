/*
 * Applies a committed edit of a default application name to the current port's mapped client
 * table. On COMMIT it compares the previous mapped name with the edited one, and only when they
 * differ replaces the value of the matching DEFAULTAPPL row. It then reactivates the owner panel;
 * CANCEL does nothing.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class TN_Edit_DefAppl_Handler extends EventHandler implements ActionListener {

   private static final boolean DEBUG = false;

   private PanelManager pman;
   private NavigationBean       nb;
   private ConfigDataBean       cdb;
   private BasicSettingsBean    bsb;
   private NetworkConnectionsBean   ncb;
   private ServersBean          sb;
   /**
    * Bean supplying the previous and edited names and the current port's data.
    */
   private Tn3270Bean           tnb;

   public TN_Edit_DefAppl_Handler(PanelManager pm) {

      super(pm);

      pman = pm;

      DataBean[] db_list = pman.getDataBeans();
      if (db_list == null) return;
      for (int i=0; i<db_list.length; i++) {
         DataBean dbi = db_list[i];
         if (dbi instanceof NavigationBean) {
            nb = (NavigationBean)dbi;
         } else if (dbi instanceof ConfigDataBean) {
            cdb = (ConfigDataBean)dbi;
         } else if (dbi instanceof BasicSettingsBean) {
            bsb = (BasicSettingsBean)dbi;
         } else if (dbi instanceof NetworkConnectionsBean) {
            ncb = (NetworkConnectionsBean)dbi;
         } else if (dbi instanceof ServersBean) {
            sb = (ServersBean)dbi;
         } else if (dbi instanceof Tn3270Bean) {
            tnb = (Tn3270Bean)dbi;
         }
      } // endfor

   } // endTN_Edit_DefAppl_Handler

   //-----------------------------------------------------------------------------
   public void actionPerformed(ActionEvent ev) {

      Object obj = ev.getSource();
      String butText = "";
      if (obj instanceof JButton) {
         butText = ((JButton)obj).getName();
      } else {
         butText = ev.getActionCommand();
      }

      String tmpStr = "buttonpress " + butText;
      CimDefaultPlugin.cvTrace.diagnostic(tmpStr,
                                          "TN3270:TN_Edit_DefAppl_Handler", "actionPerformed");

      PanelManager   pman_popup = null;

      // The button name or action command selects the branch, as in the other TN3270 handlers.
      if (butText.equals("COMMIT")) {

        // If the mapped client value did not change, nothing needs to be done
        // Otherwise, we need to replace the value for the "DefaultAppl" table entry
        // associated with the PreviousMappedValue
        String previousMappedValue = tnb.getPreviousMappedName();
        // The edited name read here is compared with the previous one; equal names skip the table
        // update.
        String newMappedValue = tnb.getEditDefAppl();

        if (!previousMappedValue.equals(newMappedValue)) {
          // Element 2 of the current mapped client IDs row is the table of keyword and value rows
          // that is searched below.
          Object [] currentRow = tnb.getTn3270Data().getCurrent_PortInfo_MappedClientIds_Row();
          CimTable portInfoTable = (CimTable)currentRow[2];
          for (int i=0; i < portInfoTable.getSize(); i++) {
            Object [] row = portInfoTable.getRow(i);
            // Matches the first row whose keyword is DEFAULTAPPL and whose value is the previous
            // name, e.g. previous "APPLA" and new "APPLB" turn row ("DEFAULTAPPL", "APPLA") into
            // ("DEFAULTAPPL", "APPLB").
            if ((((String)row[0]).equals("DEFAULTAPPL")) &&
                (((String)row[1]).equals(previousMappedValue))) {
              // Column 1 of row i is overwritten, and the loop stops so at most one row changes;
              // with no match the table is left as it is.
              portInfoTable.setCell(newMappedValue, 1, i);
              break;
            }
          } // end for
        }

        // The owner panel is reactivated after either outcome so it reflects the table as it now
        // stands.
        PanelManager ownerPM = (PanelManager)(pman.getOwnerManager());
        ownerPM.activatePanel();

      } else if (butText.equals("CANCEL")) {
      } // endif

   } // end actionPerformed

} // end class TN_Edit_DefAppl_Handler
