/*
 * Handles the buttons and list double-clicks of a panel that lists generic and specific terminal
 * pools, adding, editing or removing rows in tables held by the shared Tn3270Bean. The constructor
 * picks the data beans off the panel manager. Each event method first pushes the list selections
 * into the bean with applyChanges, then reads the chosen row index from the bean's selection
 * strings. Add and edit both open a TN_LU_Entry panel over the same data beans, with the bean's LU
 * index set to -1 for add or to the row for edit, and its generic flag choosing which table is
 * meant. A busy flag on the bean blocks re-entry and is cleared before each return.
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
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JList;

/**
 * Registered both as an action listener and as a double-click listener, so buttons and list
 * double-clicks share the same busy flag on tnb.
 */
public class TN_Terminal_Pools_Handler extends EventHandler implements ActionListener, DoubleClickListener {
  private static final String cvCopyRight=
      "\nLicensed Materials - Property of IBM"
      +"\n5694-A01 "
      +" (C) Copyright IBM Corp. 2001, 2004"
      +"\nAll Rights Reserved"
      +"\nUS Government Users Restricted Rights -"
      +"\nUse, duplication or disclosure restricted by"
      +"\nGSA ADP Schedule Contract with the IBM Corp."
      +"\n";
  
  /*****************debugging tools**********************/
  private static final boolean DEBUG = false;
  /*****************************************************/

  private PanelManager pman;
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  /**
   * Holds every table, selection and flag this handler reads and writes; it stays null unless a
   * Tn3270Bean is among the panel's data beans, and each event method needs it set.
   */
  private Tn3270Bean tnb;
  
  public TN_Terminal_Pools_Handler(PanelManager pman) { 
    super(pman);
    this.pman=pman;
    
    // Each bean is matched by type; if two beans share a type the later one is kept, and beans of
    // any other type are ignored.
    DataBean db[]=this.pman.getDataBeans();
    if (db!=null) {
      for (int i=0; i<db.length; i++) {
        DataBean curbean=db[i];
        if (curbean instanceof NavigationBean) nb=(NavigationBean)curbean;
        else if (curbean instanceof ConfigDataBean) cdb=(ConfigDataBean)curbean;
        else if (curbean instanceof BasicSettingsBean) bsb=(BasicSettingsBean)curbean;
        else if (curbean instanceof NetworkConnectionsBean) ncb=(NetworkConnectionsBean)curbean;
        else if (curbean instanceof ServersBean) sb=(ServersBean)curbean;
        else if (curbean instanceof Tn3270Bean) tnb=(Tn3270Bean)curbean;
      }
    }
  }
  
  /********************************************************************************************
  RESPONDING TO ACTIONEVENTS
  */
  public void actionPerformed(ActionEvent e) {
    // Returns at once while another pools or wizard event is in progress; the flag is set here and
    // reset before every return below.
    if (tnb.isTN_Main_PSorWZ_Active()) return;
    tnb.setTN_Main_PSorWZ_Active(true);
  
    Object src=e.getSource();
    String buttonPressed="";
    // Buttons are identified by their component name; any other source, such as a menu item, falls
    // back to the action command.
    if (src instanceof JButton) buttonPressed=((JButton)src).getName();
    else buttonPressed=e.getActionCommand();
    
    String msgtext="buttonpress "+buttonPressed;  
    CimDefaultPlugin.cvTrace.diagnostic(msgtext, "TN3270:TN_Terminal_Pools_Handler", "actionPerformed");
    
    PanelManager workmgr=null;
    
    if (buttonPressed.equals("B_ADD_GENERIC")) {
      tnb.setLuIndex(-1);   // indicate 'add'
      tnb.setGeneric(true);
      
      // The entry panel is built over this panel's data beans, so it sees the LU index and generic
      // flag set just above.
      try { workmgr=new PanelManager("com.ibm.tcp.TN3270", "TN_LU_Entry", pman.getDataBeans()); }
      catch (DisplayManagerException me) { CimDefaultPlugin.cvTrace.traceException(me); me.printStackTrace(); tnb.setTN_Main_PSorWZ_Active(false); return; }
      
      // Keeps closing the entry dialog from exiting, and makes it modal to this panel.
      workmgr.setExitOnClose(false);
      workmgr.setModalRelativeTo(pman);
      
      // One handler object serves both cancel and commit.
      TN_LU_Entry_Handler handler=new TN_LU_Entry_Handler(workmgr);
      workmgr.addCancelListener(handler);
      workmgr.addCommitListener(handler);
      
      workmgr.setVisible(true);
    }
    else if (buttonPressed.equals("B_EDIT_GENERIC")) {
      tnb.setGeneric(true);
      
      try {
        // Copies the list's current selection into the bean; a data exception is reported to the
        // user, and processing continues with whatever selection the bean then holds.
        pman.applyChanges("LS_GENERIC_TERMINALS");
      }
      catch (IllegalUserDataException ie) {
        pman.handleDataException(ie);
      }
      
      // Selections are strings holding row indexes; with nothing selected the edit is dropped, and
      // with several only the first is used.
      if (tnb.getDefaultGenericTerminalsSelection().length==0) { tnb.setTN_Main_PSorWZ_Active(false); return; }
      doEditEntry(Integer.parseInt(tnb.getDefaultGenericTerminalsSelection()[0]));
    }
    else if (buttonPressed.equals("B_REMOVE_GENERIC")) {
      try {
        pman.applyChanges("LS_GENERIC_TERMINALS");
      }
      catch (IllegalUserDataException ie) {
        pman.handleDataException(ie);
      }
      
      CimTable gensdata=tnb.getDefaultGenericTerminalsTable();
      
      if (tnb.getDefaultGenericTerminalsSelection().length==0) { tnb.setTN_Main_PSorWZ_Active(false); return; }
      int toremov=Integer.parseInt(tnb.getDefaultGenericTerminalsSelection()[0]);
      // Column 0 of the row is read only for the trace message.
      String rawLabel=(String)gensdata.getCell(0, toremov);
      
      msgtext="removing entry, index= "+toremov+", "+rawLabel;
      
      CimDefaultPlugin.cvTrace.diagnostic(msgtext, "TN3270:TN_Terminal_Pools_Handler", "actionPerformed");
      
      // After the delete the selection is fixed up: an empty table clears it, and removing the
      // last row moves it back one, e.g. removing row 2 of 3 leaves size 2 and selects "1";
      // otherwise the index is kept and now names the row that moved up.
      gensdata.deleteRow(toremov);
      if (gensdata.getSize()==0) tnb.setDefaultGenericTerminalsSelection(new String[]{});
      else if (toremov==gensdata.getSize()) tnb.setDefaultGenericTerminalsSelection(new String[]{""+(toremov-1)});
      
      pman.activatePanel(); pman.activatePanel();
    }
    else if (buttonPressed.equals("B_ADD_SPECIFIC")) {
      tnb.setLuIndex(-1);   // indicate 'add'
      tnb.setGeneric(false);
      
      // Same steps as the generic add, but with the generic flag cleared just above.
      try { workmgr=new PanelManager("com.ibm.tcp.TN3270", "TN_LU_Entry", pman.getDataBeans()); }
      catch (DisplayManagerException me) { CimDefaultPlugin.cvTrace.traceException(me); me.printStackTrace(); tnb.setTN_Main_PSorWZ_Active(false); return; }
      
      workmgr.setExitOnClose(false);
      workmgr.setModalRelativeTo(pman);
      
      TN_LU_Entry_Handler handler=new TN_LU_Entry_Handler(workmgr);
      workmgr.addCancelListener(handler);
      workmgr.addCommitListener(handler);
      
      workmgr.setVisible(true);
    }
    else if (buttonPressed.equals("B_EDIT_SPECIFIC")) {
      tnb.setGeneric(false);
      
      try {
        pman.applyChanges("LS_SPECIFIC_TERMINALS");
      }
      catch (IllegalUserDataException ie) {
        pman.handleDataException(ie);
      }
      
      if (tnb.getDefaultSpecificTerminalsSelection().length==0) { tnb.setTN_Main_PSorWZ_Active(false); return; }
      // Same as the generic edit, using the specific list's selection.
      doEditEntry(Integer.parseInt(tnb.getDefaultSpecificTerminalsSelection()[0]));
    }
    else if (buttonPressed.equals("B_REMOVE_SPECIFIC")) {
      try {
        pman.applyChanges("LS_SPECIFIC_TERMINALS");
      }
      catch (IllegalUserDataException ie) {
        pman.handleDataException(ie);
      }
      
      CimTable specs=tnb.getDefaultSpecificTerminalsTable();
      
      if (tnb.getDefaultSpecificTerminalsSelection().length==0) { tnb.setTN_Main_PSorWZ_Active(false); return; }
      int toremov=Integer.parseInt(tnb.getDefaultSpecificTerminalsSelection()[0]);
      String rawLabel=(String)specs.getCell(0, toremov);
      
      msgtext="removing entry, index= "+toremov+", "+rawLabel;
      
      CimDefaultPlugin.cvTrace.diagnostic(msgtext, "TN3270:TN_Terminal_Pools_Handler", "actionPerformed");
      
      // Same selection fix-up as the generic remove, applied to the specific table.
      specs.deleteRow(toremov);
      if (specs.getSize()==0) tnb.setDefaultSpecificTerminalsSelection(new String[]{});
      else if (toremov==specs.getSize()) tnb.setDefaultSpecificTerminalsSelection(new String[]{""+(toremov-1)});
      
      pman.activatePanel(); pman.activatePanel();
    }
    
    // Reached by every branch that did not return early, including button names that match no
    // branch.
    tnb.setTN_Main_PSorWZ_Active(false);
  }
  
  /********************************************************************************************
  RESPONDING TO JLIST DOUBLECLICKS
  */
  public void itemDoubleClicked(DoubleClickEvent e) {
    if (tnb.isTN_Main_PSorWZ_Active()) return;
    tnb.setTN_Main_PSorWZ_Active(true);
    
    try {
      // Both lists are applied because either may be the source; if the first throws, its error is
      // reported and the second list is not applied.
      pman.applyChanges("LS_GENERIC_TERMINALS");
      pman.applyChanges("LS_SPECIFIC_TERMINALS");
    }
    catch (IllegalUserDataException ie) {
      pman.handleDataException(ie);
    }
    
    Object src=((EventObject)e).getSource();
    String tablename=((JList)src).getName();
    
    // The source list's component name picks the table; any name other than LS_GENERIC_TERMINALS
    // counts as specific.
    tnb.setGeneric(tablename.equals("LS_GENERIC_TERMINALS"));
    
    ItemDescriptor selection=(ItemDescriptor)e.getItem();
    if (selection==null) { tnb.setTN_Main_PSorWZ_Active(false); return; }
    
    // The item name is the row index as a decimal string.
    int idx=Integer.parseInt(selection.getName());
    
    String msg="doubleclick, index "+idx+"table "+tablename;
    CimDefaultPlugin.cvTrace.diagnostic(msg, "TN3270:TN_Terminal_Pools_Handler", "itemDoubleClicked");
    
    doEditEntry(idx);
    
    tnb.setTN_Main_PSorWZ_Active(false);
  }

  /********************************************************************************************
  DISPLAYING TN_LU_ENTRY FOR AN EDIT
  */
  private void doEditEntry(int idx) {
    // The row index goes into the bean so the entry panel, built over the same beans, can find the
    // row being edited; isGeneric was set by the caller.
    tnb.setLuIndex(idx);
    
    CimTable luterms=null;
    String tablename=null;
    
    PanelManager workmgr=null;
    
    if (tnb.isGeneric()) {
      luterms=tnb.getDefaultGenericTerminalsTable();
      tablename="DefaultGenericTerminals";
    }
    else {
      luterms=tnb.getDefaultSpecificTerminalsTable();
      tablename="DefaultSpecificTerminals";
    }
    
    // Column 0 is read only for the trace text.
    String rawLabel=(String)luterms.getCell(0, idx);
    
    String msgtext="editing "+tablename+" entry: index="+idx+", "+rawLabel;
    CimDefaultPlugin.cvTrace.diagnostic(msgtext, "TN3270:TN_Terminal_Pools_Handler", "doEditEntry");
    try {
      workmgr=new PanelManager("com.ibm.tcp.TN3270", "TN_LU_Entry", pman.getDataBeans());
      TN_LU_Entry_Handler handler=new TN_LU_Entry_Handler(workmgr);
      workmgr.addCommitListener(handler);
      workmgr.addCancelListener(handler);
      workmgr.setModalRelativeTo(pman);
      // A failure to build the panel is traced and no panel opens; the caller still clears the
      // busy flag afterwards.
      workmgr.activatePanel();
      workmgr.setVisible(true);
    }
    catch (DisplayManagerException me) { CimDefaultPlugin.cvTrace.traceException(me); me.printStackTrace(); }
  }
}
