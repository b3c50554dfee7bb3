/*
 * Fills the name-server field of the basic-settings bean before the DNS address panel is redrawn.
 * With DNS index -1 the field is cleared for a new entry; otherwise it takes the first cell of the
 * table row at that index. Each component of the panel is then refreshed by name so the field
 * shows the new value.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PDNSAddressActivator extends EventHandler implements ActionListener {

  ////////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////
  //
  // INSTANCE CONSTANTS
  //
  ////////////////////////////////////////////////////////////////////////////
  private static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n" + "5694-A01  (C) Copyright Example Vendor Inc. 2001, 2004\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -\n" + "Use, duplication or disclosure restricted by\n" + "GSA ADP Schedule Contract with Example Vendor Inc.\n";
  private static final boolean DEBUG = false;

  ////////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////
  //
  // INSTANCE VARIABLES
  //
  ////////////////////////////////////////////////////////////////////////////
  private PanelManager pman;

  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;

  /**
   * Keeps each of the panel's data beans in the field matching its type; actionPerformed needs
   * bsb, which stays null if the panel lacks one.
   */
  public PDNSAddressActivator(PanelManager pman) {
    super(pman);

    this.pman = pman;

    DataBean[] BE = pman.getDataBeans();

    if (BE != null) {
      DataBean DB;

      for (int i = 0; i < BE.length; i++) {
        DB = BE[i];

        if (DB instanceof NavigationBean) {
          nb = (NavigationBean) DB;
        }

        // ADD YOUR DATABEANS HERE
        else if (DB instanceof ConfigDataBean) {
          cdb = (ConfigDataBean) DB;
        } else if (DB instanceof BasicSettingsBean) {
          bsb = (BasicSettingsBean) DB;
        } else if (DB instanceof NetworkConnectionsBean) {
          ncb = (NetworkConnectionsBean) DB;
        } else if (DB instanceof ServersBean) {
          sb = (ServersBean) DB;
        }

      }
    }
  }

  public void actionPerformed(ActionEvent event) {

    // The caller's class and method are used only to label the trace message.
    String caller[] = CimExtendedTrace.getClassAndMethod(2); //get class and method of caller for debug
    String nInvoker = caller[0] + "." + caller[1];
    if (CimExtendedTrace.cvTrcLvl)
      CimDefaultPlugin.cvTrace.diagnostic("invoked from " + nInvoker, "TCPIP:PDNSAddressActivator", "actionPerformed");
      // PDNSActivator sets this index to -1, which means a new entry is being added and the
      // name-server field starts empty.
      int index = bsb.getDNSIndex();
    if (index == -1)
      bsb.setNameServer("");
    else {
      CimTable table = ((CimTable)bsb.getTable());
      // Otherwise index must be a valid row of the table; for index 2 the third row is read and
      // its cell 0 becomes the name server.
      Object data[] = table.getRow(index);
      bsb.setNameServer((String)data[0]);
    }
      // REFRESH THE PROPERTY SHEET
      Component[] comp = pman.getContainer().getComponents();
      // Each component is refreshed by its name so the name-server field shows the value just set.
      for ( int i=0; i<comp.length; i++ )
      {
        pman.refreshComponent( comp[i].getName() );
      }
    
  } // actionPerformed()

}
