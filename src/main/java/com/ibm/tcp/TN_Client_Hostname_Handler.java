package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.AbstractDescriptor;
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
 * Handles the ADD, EDIT and REMOVE buttons and double-clicks on the LS_HOSTNAMES list. Each of
 * them opens or changes entries through the TN_Client_Hostname_Popup panel, which shares this
 * panel's data beans.
 */
public class TN_Client_Hostname_Handler extends EventHandler implements ActionListener, DoubleClickListener{

  private static final String cvCopyRight = 
        "\nLicensed Materials - Property of IBM" + 
        "\n5694-A01  (C) Copyright IBM Corp. 2001, 2004" + 
        "\nAll Rights Reserved" + 
        "\nUS Government Users Restricted Rights -" +  
        "\nUse, duplication or disclosure restricted by" + 
        "\nGSA ADP Schedule Contract with the IBM Corp.\n";
  private static final boolean DEBUG = false;
  //DataBeans
  private PanelManager pman = null;
  private NavigationBean nb = null;
  private ConfigDataBean cdb = null;

  
  private BasicSettingsBean bsb = null;
  private NetworkConnectionsBean ncb = null;
  private ServersBean sb = null;
  private Tn3270Bean tnb = null;

  
  /**
   * Picks each data bean out by its type. A type the panel does not supply stays null, and if a
   * type appears twice the later one wins. Both event methods dereference tnb without a check, so
   * the panel must supply a Tn3270Bean.
   */
  public TN_Client_Hostname_Handler (PanelManager panelManager) {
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
      }// for      
    }
  }
  
// implement the ActionListener interface:
  public void actionPerformed (ActionEvent event) {
    // Guard against a second event arriving while one is still being handled. The flag lives on
    // the shared Tn3270Bean, so every normal exit path below must clear it again.
    if ( tnb.isTN_ClientIDs_Active() ) return;
    tnb.setTN_ClientIDs_Active(true);
    
    Object src = event.getSource();    
    
    // Buttons are told apart by their component name; any other source uses its action command.
    String command = "";
    if (src instanceof JButton)      // e.g., button press
       command = ((JButton)src).getName();
    else
        command = event.getActionCommand();    // e.g., menu selection(state change)
       
    CimDefaultPlugin.cvTrace.diagnostic ("buttonpress "+command, 
                     "TN3270:TN_Client_Hostname_Handler", "actionPerformed");

    Object[] selected = null;

    if (command.equals("B_ADD")) { // add entry
        
        // An index of -1 tells the popup handler to append a new row on commit instead of
        // replacing one. The blank hostname starts the popup with an empty field.
        tnb.setClientGroupIndex(-1);
        tnb.setSingleHostname("");
        try {
            PanelManager panelManager = 
              new PanelManager ("com.ibm.tcp.TN3270",  // resource library name
                  "TN_Client_Hostname_Popup",  // the panel name
                  pman.getDataBeans() ); // An array of DataBean objects
                                         // that are used for communicating changes made by the user.
            TN_Client_Hostname_Popup_Handler handler = new TN_Client_Hostname_Popup_Handler(panelManager);
            // One handler serves both COMMIT and CANCEL and tells them apart by the command name.
            panelManager.addCommitListener (handler);    // when the user presses COMMIT
            panelManager.addCancelListener (handler);    // when the user presses CANCEL

            // Set the source of this popup window, 
            // normally a parent window you want to be dependent to.
            panelManager.setModalRelativeTo(pman);
            panelManager.setVisible(true);

          }
          catch (DisplayManagerException e) {
            CimDefaultPlugin.cvTrace.traceException(e);
            e.printStackTrace();
          }        
        

      } // if ADD
      else if (command.equals("B_EDIT")) {
        // Pushes the list's current selection into the bean first, so the index read below is the
        // row the user actually marked.
        try {pman.applyChanges("LS_HOSTNAMES");}
        catch (IllegalUserDataException e) { pman.handleDataException(e); }
        
        // The selection holds row indices as strings, and only the first one is used. If no row is
        // selected, nothing is edited.
        String[] selection = tnb.getHostnamesSelection();
        if (selection == null || selection.length == 0) {
          tnb.setTN_ClientIDs_Active(false);
          return;
        }
        int index = Integer.parseInt(selection[0]);
        doEditEntry(index);        
      }
      else if (command.equals("B_REMOVE")) {  // remove entry
        // Normally the changes to the selected var are automatically applied when the panel is refreshed. 
        // In this case we need to 
        // apply changes to the selected field before removing what is currently marked as selected.
        try { pman.applyChanges("LS_HOSTNAMES"); }
        catch (IllegalUserDataException e) { pman.handleDataException(e); }

        CimTable hostnames = tnb.getHostnamesTable();
        String[] selection = tnb.getHostnamesSelection();
        if (selection == null || selection.length == 0) {
          tnb.setTN_ClientIDs_Active(false);
          return;
        }
        int index = Integer.parseInt(selection[0]);
        // Column 0 of the hostnames table holds the hostname.
        String hostname = (String) hostnames.getCell(0, index);
        String msg = new StringBuffer("removing entry, index= ").
            append(index).append(", ").append (hostname).toString();
        CimDefaultPlugin.cvTrace.diagnostic(msg,
            "TN3270:TN_Client_Hostname_Handler", 
            "actionPerformed"); 

        // delete row
        hostnames.deleteRow(index);
        
        // reposition the selection
        if (hostnames.getSize() == 0 ) { // last entry was deleted
          // Repositions the selection after the delete. If the list is now empty, the selection is
          // cleared. If the removed row was the last one, the selection moves to the new last row:
          // with 3 rows, removing index 2 leaves size 2, so "1" is selected. Otherwise the same
          // index now points at the row that moved up.
          tnb.setHostnamesSelection( new String[0]);
        }
        else if ( index == hostnames.getSize() ) // the deleted entry was the last one in the list
          tnb.setHostnamesSelection (new String[]{new StringBuffer().append("").
                         append(index-1).toString()}); 
      

        // refresh the panel
        pman.activatePanel();
        pman.activatePanel();

      } // if REMOVE

      // Reached for every command, including ones that match no branch, so the guard is always
      // released.
      tnb.setTN_ClientIDs_Active(false);
      return;
} // actionPerformed


  /**
   * Double-click edits the clicked row. It uses the same guard flag as the buttons.
   */
  public void itemDoubleClicked (DoubleClickEvent event) {
    if (tnb.isTN_ClientIDs_Active()) return;
    tnb.setTN_ClientIDs_Active(true);
    
    // The user double clicked on item. Normally the changes to the selected
    // value on the panel are automatically applied when the panel is refreshed. 
    // In this case we need to 
    // commit changes to the selected field before popping up the window.
    try {pman.applyChanges("LS_HOSTNAMES");}
    catch (IllegalUserDataException e) { pman.handleDataException(e); }

    // The item's name is its row index written as a string.
    AbstractDescriptor desc = (ItemDescriptor) event.getItem();
    // The guard must be cleared before this early return, or every later event would be ignored.
    if (desc == null) {
        tnb.setTN_ClientIDs_Active(false);
        return;
    }
    int index = Integer.parseInt(desc.getName());
    String msg = 
        new StringBuffer ("doubleclick, index ").append (index).toString();
    CimDefaultPlugin.cvTrace.diagnostic (msg,
                     "TN3270:TN_Client_Hostname_Handler", "itemDoubleClicked");   
    // edit the selected entry
    doEditEntry(index);
    tnb.setTN_ClientIDs_Active(false);
}

/**
 * Storing the real index makes the popup's commit replace this row rather than append a new one.
 * Unlike ADD, this path refreshes the popup from the beans before showing it, so the existing
 * hostname appears in its fields.
 */
private void doEditEntry(int index) {
  
  tnb.setClientGroupIndex(index);
  String hostname = (String) ((CimTable)tnb.getHostnamesTable()).getCell(0, index);
  tnb.setSingleHostname(hostname);
  String msg = new StringBuffer ("editing HostnamesTable entry: index=")
      .append(index).append(", ").append(hostname).toString();
  CimDefaultPlugin.cvTrace.diagnostic(msg,
       "TN3270:TN_Client_Hostname_Handler", "doEditEntry"); 
  try {
    PanelManager panelManager = 
      new PanelManager ("com.ibm.tcp.TN3270",  // resource library name
          "TN_Client_Hostname_Popup",  // the panel name
          pman.getDataBeans() ); // An array of DataBean objects
                                 // that are used for communicating changes made by the user.
    TN_Client_Hostname_Popup_Handler handler = new TN_Client_Hostname_Popup_Handler(panelManager);
    panelManager.addCommitListener (handler);    // when the user presses COMMIT
    panelManager.addCancelListener (handler);    // when the user presses CANCEL

    // Set the source of this popup window, 
    // normally a parent window you want to be dependent to.
    panelManager.setModalRelativeTo(pman);
    panelManager.activatePanel();
    panelManager.setVisible(true);

  }
  catch (DisplayManagerException e) {
    CimDefaultPlugin.cvTrace.traceException(e);
    e.printStackTrace();
  }

}

// end of class
}
