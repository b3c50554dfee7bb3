/*
 * Resets the DNS server list panel whenever its action fires. It sets the basic-settings bean's
 * DNS index to -1, enables B_ADD only while the bean's table holds fewer than 16 rows, and
 * refreshes each component of the panel by name so the displayed values follow the bean.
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

public class PDNSActivator extends EventHandler implements ActionListener {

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
  public PDNSActivator(PanelManager pman) {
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

    // The caller's class and method serve only to label the trace message.
    String caller[] = CimExtendedTrace.getClassAndMethod(2); //get class and method of caller for debug
    String nInvoker = caller[0] + "." + caller[1];
    if (CimExtendedTrace.cvTrcLvl)
      CimDefaultPlugin.cvTrace.diagnostic("invoked from " + nInvoker, "TCPIP:PDNSActivator", "actionPerformed");
    // The bean's table must be a CimTable; its row count limits the list below.
    CimTable table = (CimTable) bsb.getTable();
    // -1 means no row is selected; PDNSAddressActivator reads that value and starts a blank
    // name-server entry.
    bsb.setDNSIndex(-1);
    // With 15 rows the test is true and B_ADD is enabled; at 16 it is false and disabled, so no
    // further entry can be added through that button.
    boolean enable2 = (table.getSize() < 16);     //Enable add button when less than 16 entries
    pman.setEnabled("B_ADD",enable2);
         
      // REFRESH THE PROPERTY SHEET
      Component[] comp = pman.getContainer().getComponents();
      // Each component is refreshed by its name so the button state and the field values are
      // redrawn from the bean.
      for ( int i=0; i<comp.length; i++ )
      {
        pman.refreshComponent( comp[i].getName() );
      }
    
  } // actionPerformed()

}
