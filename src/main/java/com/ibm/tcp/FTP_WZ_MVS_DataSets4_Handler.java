/*
 * Handles the buttons and double-clicks of a wizard panel that keeps an ordered list of volumes in
 * the FtpBean's volumes table, whose list control is named L_Volumes. The constructor picks the
 * shared beans out of the PanelManager, and actionPerformed adds, edits, removes or moves rows.
 * Adding and editing both open the FTP_Volume_Popup panel over the same beans, passing the row
 * through the bean's volumes index and volume-popup value. The bean's Level2_FTP_Active flag
 * blocks a second button action from running while one is in progress, and the flags are cleared
 * when the handler returns.
 */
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

public class FTP_WZ_MVS_DataSets4_Handler
extends EventHandler
implements ActionListener, DoubleClickListener
{
  private static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n5694-A01  (C) Copyright Example Vendor Inc. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Example Vendor Inc.\n";
  private final static String CLASS = "FTP_WZ_MVS_DataSets4_Handler";
  private final static boolean DEBUG = false;

  private PanelManager pman = null;
  private NavigationBean nb = null;
  private ConfigDataBean    cdb  = null;
  private BasicSettingsBean bsb  = null;
  private NetworkConnectionsBean ncb  = null;
  private ServersBean sb  = null;
  private Tn3270Bean tnb  = null;
  private FtpBean ftpb  = null;


  /**
   *
   * Construct an <code>FTP_WZ_MVS_DataSets4_Handler</code> object.
   *
   */
  public FTP_WZ_MVS_DataSets4_Handler (PanelManager pman) {
    super(pman);
    this.pman=pman;

    // get the beans...
    DataBean[] mydbArray = this.pman.getDataBeans();
    // If the PanelManager has no beans, every bean field stays null. The event methods use ftpb
    // directly, so the panel must supply an FtpBean.
    if (mydbArray != null) {
      for (int i = 0; i < mydbArray.length; i++) {
        DataBean db = mydbArray[i];
        // Each bean is matched to the first type it is an instance of. If two beans share a type,
        // the later one in the array wins.
        if      (db instanceof NavigationBean) nb =(NavigationBean)db;
        else if (db instanceof  ConfigDataBean)    cdb=(ConfigDataBean)db;
        else if (db instanceof  BasicSettingsBean) bsb=(BasicSettingsBean)db;
        else if (db instanceof  NetworkConnectionsBean) ncb=(NetworkConnectionsBean)db;
        else if (db instanceof  ServersBean) sb=(ServersBean)db;
        else if (db instanceof  Tn3270Bean) tnb=(Tn3270Bean)db;
        else if (db instanceof  FtpBean)    ftpb=(FtpBean)db;
      }
    }
  }

  //-------------------------------------------------------------------------
  /**
   *
   * Handler method invoked when an event occurs at the ActionListener events.
   *
   * @param ae The ActionEvent object.
   */
  public void actionPerformed(ActionEvent ae)
  {
    // This guard stops a nested action, such as one fired while a modal popup is open, from
    // running. The flag is cleared again before the method returns.
    if ( ftpb.isLevel2_FTP_Active() )
      return;
    ftpb.setLevel2_FTP_Active(true);
    Object buttonObject = ae.getSource();
    String buttonLabel = "";
    // Buttons are identified by their component name rather than their label text. Other sources
    // fall back to the action command.
    if ( buttonObject instanceof javax.swing.JButton ) {
      javax.swing.JButton button = (javax.swing.JButton)buttonObject;
      buttonLabel = button.getName();
    }
    else {
      buttonLabel = ae.getActionCommand();
    }
    CimDefaultPlugin.cvTrace.diagnostic( "buttonpress "+buttonLabel, "FTP:"+CLASS, "actionPerformed"  );
    PanelManager pm = null;
    if ( buttonLabel.equals("B_AddVol") ) {
      // An index of -1 and an empty volume tell the popup that a new entry is being added, not an
      // existing row edited.
      ftpb.setVolumesIndex(-1);
      ftpb.setVolumePopup("");
      try {
        // The popup gets the same bean array, so what it writes into the FtpBean is seen here. If
        // construction throws, pm stays null.
        pm = new PanelManager("com.ibm.tcp.FTPServer",
                "FTP_Volume_Popup", pman.getDataBeans() );
      }
      catch (DisplayManagerException e) {
        CimDefaultPlugin.cvTrace.traceException(e);
        e.printStackTrace();
      }
      pm.setExitOnClose(false);
      pm.setModalRelativeTo(pman);
      FTP_Volume_Popup_Handler handler = new FTP_Volume_Popup_Handler(pm);
      pm.addCancelListener(handler);
      pm.addCommitListener(handler);
      pm.setVisible(true);
    }

    else if ( buttonLabel.equals("B_EditVol") ) {
      // apply changes in fields:
      try { pman.applyChanges("L_Volumes"); } catch (IllegalUserDataException ide) {pman.handleDataException(ide);}
      // These early returns clear only Level2_FTP_Active. The three handler flags at the end of
      // the method are left as they are.
      if (ftpb.getVolumesSelection().length == 0) { ftpb.setLevel2_FTP_Active(false); return; }
      // The selection holds row indices as decimal strings, and only the first selected row is
      // used. A non-numeric entry would make parseInt throw NumberFormatException.
      String indexStr = ftpb.getVolumesSelection()[0];
      doEditEntry( Integer.parseInt(indexStr) );
    }

    else if ( buttonLabel.equals("B_RemoveVol") ) {
      // apply changes in fields:
      try { pman.applyChanges("L_Volumes"); } catch (IllegalUserDataException ide) {pman.handleDataException(ide);}
      CimTable tab = ftpb.getVolumesTable();
      if (ftpb.getVolumesSelection().length == 0) { ftpb.setLevel2_FTP_Active(false); return; }
      int      index    = Integer.parseInt(ftpb.getVolumesSelection()[0]);
      String   volume   = (String)tab.getCell(0,index);
      String   msgLine  = "removing entry "+index+", "+volume;
      CimDefaultPlugin.cvTrace.diagnostic( msgLine, "FTP:"+CLASS, "actionPerformed"  );
      tab.deleteRow(index);
      // This keeps the selection on a row that still exists. For example, with 3 rows, removing
      // index 2 leaves size 2, so index equals size and "1" is selected. Removing index 0 keeps
      // "0", which now points at the row that followed it.
      if (tab.getSize() == 0)
        ftpb.setVolumesSelection(new String[0]);
      else if (index == tab.getSize() ) {
        String newSel = "" + (index-1);
        ftpb.setVolumesSelection(new String[] {newSel});
      }
      // Add is enabled again after a removal, because the list now has room for another entry.
      pman.setEnabled("B_AddVol",true);
      pman.activatePanel();
      pman.activatePanel();
    }

    else if ( buttonLabel.equals("B_Up") ) {
      // apply changes in fields:
      try { pman.applyChanges("L_Volumes"); } catch (IllegalUserDataException ide) {pman.handleDataException(ide);}
      CimTable tab = ftpb.getVolumesTable();
      if (ftpb.getVolumesSelection().length == 0) { ftpb.setLevel2_FTP_Active(false); return; }
      int      index    = Integer.parseInt(ftpb.getVolumesSelection()[0]);
      String   volume   = (String)tab.getCell(0,index);
      String   msgLine  = "moving UP entry "+index+", "+volume;
      CimDefaultPlugin.cvTrace.diagnostic( msgLine, "FTP:"+CLASS, "actionPerformed"  );
      // The first row cannot move up, so index 0 leaves the table unchanged. With index 2, rows 1
      // and 2 swap and the selection follows to "1".
      if (index != 0) {
        Object[] row       = tab.getRow(index);
        Object[] row_above = tab.getRow(index-1);
        tab.setRow(row, index-1);
        tab.setRow(row_above, index);
        String newSel = "" + (index-1);
        ftpb.setVolumesSelection(new String[] {newSel});
        // Refreshing L_Volumes redraws the list from the swapped table and the new selection.
        pman.refreshComponent("L_Volumes");
      }
    }

    else if ( buttonLabel.equals("B_Down") ) {
      // apply changes in fields:
      try { pman.applyChanges("L_Volumes"); } catch (IllegalUserDataException ide) {pman.handleDataException(ide);}
      CimTable tab = ftpb.getVolumesTable();
      if (ftpb.getVolumesSelection().length == 0) { ftpb.setLevel2_FTP_Active(false); return; }
      int      index    = Integer.parseInt(ftpb.getVolumesSelection()[0]);
      String   volume   = (String)tab.getCell(0,index);
      String   msgLine  = "moving DOWN entry "+index+", "+volume;
      CimDefaultPlugin.cvTrace.diagnostic( msgLine, "FTP:"+CLASS, "actionPerformed"  );
      // The last row cannot move down. With 3 rows and index 1, rows 1 and 2 swap and the
      // selection becomes "2".
      if (index+1 != tab.getSize() ) {
        Object[] row_below = tab.getRow(index+1);
        Object[] row = tab.getRow(index);
        tab.setRow(row, index+1);
        tab.setRow(row_below, index);
        String newSel = "" + (index+1);
        ftpb.setVolumesSelection(new String[] {newSel});
        pman.refreshComponent("L_Volumes");
      }
    }

    // All four flags are cleared on every path that reaches here, so other handlers that check
    // them will run again.
    ftpb.setLevel2_FTP_Active(false);
    ftpb.setFTP_PS_Main_HandlerActive(false);
    ftpb.setFTP_Clients_HandlerActive(false);
    ftpb.setFTP_Servers_HandlerActive(false);
  } // end actionPerformed( ActionEvent )


  //---------------------------------------------------------------------------
  /**
   * Method to handle double click events in the volumes list
   *
   * @param dce The DoubleClickEvent object.
   */
  public void itemDoubleClicked(DoubleClickEvent dce)
  {
    // apply changes in fields:
    try { pman.applyChanges("L_Volumes"); } catch (IllegalUserDataException ide) {pman.handleDataException(ide);}
    // The item's name carries the row index as a string, and its title holds the volume shown in
    // the list.
    ItemDescriptor selected = (ItemDescriptor)(dce.getItem());
    // Double-clicking outside an item gives a null item. The flags are still cleared so the panel
    // does not stay locked.
    if (selected == null) {
      ftpb.setLevel2_FTP_Active(false);
      ftpb.setFTP_PS_Main_HandlerActive(false);
      ftpb.setFTP_Clients_HandlerActive(false);
      ftpb.setFTP_Servers_HandlerActive(false);
      return;
    }
    int index = Integer.parseInt(selected.getName());
    String   msgLine  = "doubleclick, index "+index+", volume: "+selected.getTitle();
    CimDefaultPlugin.cvTrace.diagnostic( msgLine, "FTP:"+CLASS, "itemDoubleClicked"  );
    doEditEntry(index);

    ftpb.setLevel2_FTP_Active(false);
      ftpb.setFTP_PS_Main_HandlerActive(false);
      ftpb.setFTP_Clients_HandlerActive(false);
      ftpb.setFTP_Servers_HandlerActive(false);
  }

  //---------------------------------------------------------------------------
  /**
   * Method to edit an entry in the volumes list
   *
   * @param index  index of the entry to edit
   */

  private void doEditEntry(int index) {
    // The index is used directly as a column-0 row lookup. Callers must pass a row that exists in
    // the volumes table.
    CimTable tab = (CimTable)ftpb.getVolumesTable();
    String volume = (String)tab.getCell(0,index);
    String msgLine  = "editing entry: index="+index+", "+volume;
    CimDefaultPlugin.cvTrace.diagnostic( msgLine, "FTP:"+CLASS, "doEditEntry"  );
    // Storing the row index and its current volume lets the popup prefill the field and write the
    // result back to this row.
    ftpb.setVolumesIndex(index);
    ftpb.setVolumePopup(volume);
    PanelManager pm = null;
    try {
      pm = new PanelManager("com.ibm.tcp.FTPServer",
              "FTP_Volume_Popup", pman.getDataBeans() );
    }
    catch (DisplayManagerException e) {
      CimDefaultPlugin.cvTrace.traceException(e);
      e.printStackTrace();
    }
    pm.setExitOnClose(false);
    pm.setModalRelativeTo(pman);
    // One handler object receives both cancel and commit from the popup, and setVisible shows the
    // popup modal to this panel.
    FTP_Volume_Popup_Handler handler = new FTP_Volume_Popup_Handler(pm);
    pm.addCancelListener(handler);
    pm.addCommitListener(handler);
    pm.setVisible(true);
  }

}
