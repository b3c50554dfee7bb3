package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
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

import javax.swing.JButton;

/**
 * Commit and cancel handler for the hostname popup. On COMMIT it validates the hostname and then
 * writes it into the Tn3270Bean hostnames table.
 */
public class TN_Client_Hostname_Popup_Handler extends EventHandler implements ActionListener{

  private static final String cvCopyRight = 
    "\nLicensed Materials - Property of IBM" + 
    "\n5694-A01  (C) Copyright IBM Corp. 2001, 2004" + 
    "\nAll Rights Reserved" + 
    "\nUS Government Users Restricted Rights -" +  
    "\nUse, duplication or disclosure restricted by" + 
    "\nGSA ADP Schedule Contract with the IBM Corp.\n";
  private static final String CLASS = 
      "TN_Client_Hostname_Popup_Handler";
  private static final boolean DEBUG = false;
  //DataBeans
  private PanelManager pman = null;
  private NavigationBean nb = null;
  private ConfigDataBean cdb = null;

  
  private BasicSettingsBean bsb = null;
  private NetworkConnectionsBean ncb = null;
  private ServersBean sb = null;
  private Tn3270Bean tnb = null;

  
  public TN_Client_Hostname_Popup_Handler (PanelManager panelManager) {
    super(panelManager);
    pman = panelManager;
    DataBean[] beans = pman.getDataBeans();
    if (beans != null) {
      for (int i=0; i<beans.length; i++) {
        DataBean b = beans[i];
        if (b instanceof NavigationBean) {
          nb = (NavigationBean)b;      // set the NavigationBean instance
        }
        else if (b instanceof ConfigDataBean) {
          cdb = (ConfigDataBean)b;      // set the ConfigDataBean instance
        }
        else if (b instanceof BasicSettingsBean) {
          bsb = (BasicSettingsBean)b;      // set the BasicSettingsBean instance
        }
        else if (b instanceof NetworkConnectionsBean) {
          ncb = (NetworkConnectionsBean)b;      // set the NetworkConnectionsBean instance
        }
        else if (b instanceof ServersBean) {
          sb = (ServersBean)b;      // set the ServersBean instance
        }
        else if (b instanceof Tn3270Bean) {
          tnb = (Tn3270Bean)b;      // set the Tn3270Bean instance
        }
      }           // for      
    }
  }
  
  // Called when COMMIT or CANCEL button is pressed
  public void actionPerformed (ActionEvent event) {
      
      Object src = event.getSource();    
      String command = "";
      if (src instanceof JButton)    // e.g., button press
        command = ((JButton)src).getName();
      else
          command = event.getActionCommand();    // e.g., menu selection(state change)
         
      CimDefaultPlugin.cvTrace.diagnostic ("buttonpress "+command, 
                   "TN3270:TN_Client_Hostname_Popup_Handler", "actionPerformed");

      Object[] selected = null;

      
           // COMMIT - ok button
      if (command.equals("COMMIT")) {
      // -1 means a new entry is being added. Any other value is the row being edited.
      int clientGroupIndex = tnb.getClientGroupIndex();
      CimTable hostnamesTable = tnb.getHostnamesTable();   // the selected table from view 
      String hostname = tnb.getSingleHostname();
 
      // Check for duplicate hostname in the list view of hostnames
      for (int i=0; i<hostnamesTable.getSize(); i++) { // for each entry in hostnames  table
        // The row being edited is skipped, so saving it unchanged is not reported as a duplicate.
        // This check ignores case, so "HostA" and "hosta" clash.
        if (i != clientGroupIndex) 
                  if ( hostname.equalsIgnoreCase((String)hostnamesTable.getCell(0, i)) ) {
                      String errorMsg = CimDefaultPlugin.getString("CIDGROUP_DUP_HOSTNAME", null);
                      IllegalUserDataException e = new IllegalUserDataException(errorMsg, 
                              CimDefaultPlugin.getString("ERROR", null));
                      e.setComponentName("TF_HOSTNAME");
                      // Throwing here ends the commit before any row is added or replaced.
                      throw e;
                  }
      } // for each entry in host namelist
      
      // Check for duplicate hostname in the table of hostnames
      CimTable hostnames = tnb.getTn3270Data().getTemp_PortInfo_ClientIds_Table();
      // This second check covers the hostname groups of the other client ID entries. An entry is a
      // row where [0] is its type, [1] its name (shown in the message) and [2] a CimTable of
      // hostnames. The entry at this index is the one being edited and is skipped. This comparison
      // ignores case.
      int tableIdx = tnb.getClientIdsIndex();  // table index of the active entry
      Object[] entry = null;
      Object hostname_in_table = null;
      for (int i=0; i<hostnames.getSize(); i++) {
        entry = hostnames.getRow(i);
        if ( (tableIdx != i) && ( ((String)entry[0]).equals("HNGROUP") ) ) {
          hostname_in_table = entry[2];   // hostname group of this entry
          for (int j=0; j < ((CimTable)hostname_in_table).getSize(); j++) { // list of hostname in a hostnamegroup
            Object[] names = ((CimTable)hostname_in_table).getRow(j);
            if ( ((String)(((CimTable)hostname_in_table).getCell(0, j))).equalsIgnoreCase (hostname) ) {
              CimMessage cimMsg =
                CimDefaultPlugin.getCimMessage("ACY00029",
                        new String [] {CimDefaultPlugin.getString("HOSTNAME_GROUP", null), 
                                       (String)entry[1]} );
                // The error is shown to the user here, so the exception thrown below carries no
                // text of its own.
                CimUITools.displayMessage( pman, CimDefaultPlugin.getString("ERROR", null), 
                        cimMsg, 0, 4 );
                if (CimExtendedTrace.cvTrcLvl)
                  CimDefaultPlugin.cvTrace.traceException(new CimException (cimMsg));
                
                IllegalUserDataException e = new IllegalUserDataException();
                e.setComponentName("TF_HOSTNAME");
                throw e;
              
            } // if equal
          } // for each hostname in hostname group
        } // if not active
      }
      
      
      // adding a new entry ...
      if (clientGroupIndex == -1) {
        // The appended row becomes the selection. For example, with 3 rows before the add, the new
        // row is at index 3 and "3" is selected.
        hostnamesTable.addRow(new String[]{hostname});
        tnb.setHostnamesSelection(new String[]{""+(hostnamesTable.getSize()-1)});
      }
      else
        hostnamesTable.setRow (new String[]{hostname}, clientGroupIndex);    
      
      // refresh the owner panel
      ((PanelManager)(pman.getOwnerManager())).activatePanel();

} // if OK
      else if (command.equals("CANCEL")) { 
          
      }
  
} // actionPeformed


// end of class
}
