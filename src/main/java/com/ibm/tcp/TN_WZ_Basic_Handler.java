/*
 * Handles the two buttons of the basic telnet wizard step. On COMMIT it builds one port entry for
 * port 23 inside the Tn3270Data of the Tn3270Bean: a parameter row with a bare TN3270E parameter
 * and one blank device-type row per default device type, an LU group named DEFAULTLUS built from
 * the default LU list, and one client-ID mapping whose application objects follow the chosen route
 * type. It then copies the default device types into the global parameters, registers port 23,
 * sets the port selection to row 0 and opens the TN_Ports panel. On CANCEL it warns the user and
 * returns to the task menu panel, reusing a cached one or creating it.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class TN_WZ_Basic_Handler extends EventHandler implements ActionListener {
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
  private Tn3270Bean tnb;
  
  public TN_WZ_Basic_Handler(PanelManager pman) { 
    super(pman);
    this.pman=pman;
    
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
    Object src=e.getSource();
    String buttonPressed="";
    if (src instanceof JButton) buttonPressed=((JButton)src).getName();
    else buttonPressed=e.getActionCommand();
    
    String msgtext="";
    msgtext="buttonpress "+buttonPressed;  
    
    CimDefaultPlugin.cvTrace.diagnostic(msgtext, "TN3270:TN_WZ_Basic_Handler", "actionPerformed");
     
    if (buttonPressed.equals("COMMIT")) {
      //-----------------------------------------------------------------------------------------------------------------------
      // build a default telnet port 23 entry from the bean defaults, then open the ports panel
      //-----------------------------------------------------------------------------------------------------------------------
      cdb.setDataChanged(true);
      
      int port=0;
      
      Tn3270Data tn3270data=tnb.getTn3270Data();
      CimTable globalparms=tn3270data.getGlobalParms();
      CimTable portinfos=tn3270data.getPortInfo();
      
      // Row 0 of the global parameters must already exist; its column 1 holds the global
      // device-types table filled further down.
      Object[] globals_row=globalparms.getRow(0);
      // The new*_Row factories return rows whose nested columns are already CimTables, which the
      // casts below rely on; indexes such as 1, 3, 4, 9 and 25 are fixed positions in those row
      // layouts.
      Object[] portinfo_row=tn3270data.newPortInfo_Row();
      
      //--------------------------------------------------------------------------------------------
      // organizing PortInfo table for basic internal setup
      portinfo_row[0]="PORT";
      portinfo_row[1]="23";
      portinfo_row[2]="";
      
      // telnet ports get a portparms entry for a bare 'TN3270E'
      Object[] portparms_row=tn3270data.newPortInfo_PortParms_Row();
      CimTable x_portparms=(CimTable)portparms_row[25];
      x_portparms.addRow(new String[]{"TN3270E"});
      
      // One three-column empty row is added per default device type, so the port's table matches
      // the default list in length but carries no values.
      CimTable x_devicetypes=(CimTable)portparms_row[1];
      CimTable x_default_devicetypes=tnb.getDeviceTypesTable();
      for (int i=0; i<x_default_devicetypes.getSize(); i++) {
        String dtinfo[]={"", "", ""};
        x_devicetypes.addRow(dtinfo);
      }
      
      // Column 3 of the port row holds its parameter rows.
      CimTable xpportparms=(CimTable)portinfo_row[3];
      xpportparms.addRow(portparms_row);
      
      //--------------------------------------------------------------------------------------------
      // adding default lu objects to portinfo
      CimTable xlu_objects=(CimTable)portinfo_row[9];
      Object[] lu_objects_row=tn3270data.newPortInfo_LuObjectsRow();
      lu_objects_row[0]="";
      lu_objects_row[1]="DEFAULTLUS";
      CimTable x_default_luobj=(CimTable)lu_objects_row[2];
      CimTable x_defaultlus=tnb.getDefaultLusTable();
      for (int i=0; i<x_defaultlus.getSize(); i++) {
        // Each default LU entry is a single name or a range. Without a colon it becomes a SINGLE
        // object. With one, the first LU is the text before the first space, and the last LU runs
        // from three characters past the colon to the end: if the colon is at index 6, it starts
        // at index 9.
        String pool=(String)x_defaultlus.getCell(0, i);
        if (pool.indexOf(":")==-1)  // single
          x_default_luobj.addRow(new String[]{"SINGLE", pool, "", ""});
        else {
          String firstlu=pool.substring(0, pool.indexOf(" "));
          String lastlu=pool.substring(pool.indexOf(":")+3, pool.length());
          x_default_luobj.addRow(new String[]{"RANGE", firstlu, lastlu, ""});
        }
      }
      xlu_objects.addRow(lu_objects_row);
      
      //--------------------------------------------------------------------------------------------
      // mapped Client IDs and its Appl Objects 
      Object[] mapped_client_ids_row=tn3270data.newPortInfo_MappedClientIds_Row();
      mapped_client_ids_row[0]="NULL";
      CimTable x_main_appl_objects=(CimTable)mapped_client_ids_row[2];
      
      // RB_OPEN_APPL adds a DEFAULTAPPL object naming the default full-screen application,
      // RB_USSMSG10 adds a USSTCP object naming the default USS table, and any other value adds
      // neither.
      String route_type=tnb.getApplRouteType();
      if (route_type.equals("RB_OPEN_APPL")) {
        String[] appls_row=tn3270data.newPortInfo_MappedClientIds_ApplObjects_Row();
        appls_row[0]="DEFAULTAPPL";
        appls_row[1]=tnb.getDefFullscreenAppl();
        x_main_appl_objects.addRow(appls_row);
      }
      else if (route_type.equals("RB_USSMSG10")) {
        String[] appls_row=tn3270data.newPortInfo_MappedClientIds_ApplObjects_Row();
        appls_row[0]="USSTCP";
        appls_row[1]=tnb.getDefFullscreenUssTable();
        x_main_appl_objects.addRow(appls_row);
      }
      
      String linemode_appl=tnb.getDefLinemodeAppl();
      // A LINEMODEAPPL object is added only when a line-mode application is set; the empty string
      // means none.
      if (!linemode_appl.equals("")) {
        String[] appls_row=tn3270data.newPortInfo_MappedClientIds_ApplObjects_Row();
        appls_row[0]="LINEMODEAPPL";
        appls_row[1]=linemode_appl;
        x_main_appl_objects.addRow(appls_row);
      }
      
      CimTable x_main_mapped_client_ids=(CimTable)portinfo_row[4];
      x_main_mapped_client_ids.addRow(mapped_client_ids_row);
      
      portinfos.addRow(portinfo_row);
      
      //--------------------------------------------------------------------------------------------
      // organizing global defaults of Tn3270bean
      CimTable xglobal_devicetypes=(CimTable)globals_row[1];
      CimTable x_default_glob_devicetypes=tnb.getDeviceTypesTable();
      // Unlike the blank rows added to the port parameters, these rows carry each default device
      // type's values.
      for (int i=0; i<x_default_glob_devicetypes.getSize(); i++) xglobal_devicetypes.addRow(x_default_glob_devicetypes.getRow(i));
      
      //--------------------------------------------------------------------------------------------
      // register telnet port 23, select it and show the ports panel
      cdb.getUserInput().getNaming().addTelnetPort(23);
      // Row 0 is the new entry only when the port table was empty before this commit.
      tnb.setPortNumbersSelection(new String[]{""+0});
      
      PanelManager workmgr=null;
        
      // If the ports panel cannot be built, the failure is traced and rethrown as
      // IllegalUserDataException; the port data added above stays in place.
      try { workmgr=new PanelManager("com.ibm.tcp.TN3270", "TN_Ports", pman.getDataBeans()); }
      catch (DisplayManagerException me) { CimDefaultPlugin.cvTrace.traceException(me); me.printStackTrace(); throw new IllegalUserDataException(); }
       
      workmgr.setExitOnClose(false);
      TN_Ports_Handler handler=new TN_Ports_Handler(workmgr);
      workmgr.addCancelListener(handler);
      workmgr.addCommitListener(handler);
     
      workmgr.setVisible(true);
    }
    else if (buttonPressed.equals("CANCEL")) {
      //==============================================================
      // user cancels wizard
      //==============================================================
      IpTools.doCancelWarning(pman);
      
      // The navigation bean keeps panel managers by name; a stored task menu is reused, otherwise
      // a new one is built, and either way it is stored back under P_TASKMENU before being shown.
      PanelManager workpman=(PanelManager)(nb.getManager("P_TASKMENU"));
      
      if (workpman==null) {
        try {
          // If the task menu cannot be built, cancel ends here, after the warning has already been
          // shown.
          workpman=new PanelManager("com.ibm.tcp.TCPIP", "P_TASKMENU", pman.getDataBeans());
        }
        catch (DisplayManagerException me) { CimDefaultPlugin.cvTrace.traceException(me); me.printStackTrace(); return; }
        workpman.setExitOnClose(true);   // last stop
      }
      
      nb.addManager("P_TASKMENU", workpman);
      
      workpman.activatePanel();
      workpman.setVisible(true);
    }
  }
}
