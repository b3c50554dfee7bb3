/*
 * Handles the buttons of the basic settings panel. On COMMIT it validates the panel, then copies
 * the data set, job, host, domain, name server and port reservation values from the basic settings
 * bean into the naming rules of the configuration's user input. On CANCEL it asks for confirmation
 * first. Unless validation fails or the cancel is declined, it then clears the panel's active
 * flags, drops this panel's manager from the navigation bean and shows the task menu panel.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PBasicSettingsHandler extends EventHandler implements ActionListener
{
  private static final String cvCopyRight =
      "\nLicensed Materials - Property of IBM\n5694-A01  " +
      "(C) Copyright IBM Corp. 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the IBM Corp.\n";

  private final static boolean DEBUG = false;

  /**
   * The beans are found by type in the constructor; a field stays null when the panel manager
   * supplies no bean of that type.
   */
  private PanelManager pman;
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;

  /**
   * Construct an instance of the handler whose job is to react to
   * PRESSES of any of the pushbuttons on the "TCP/IP Configuration BasicSettings"
   * panel.
   * @param pman the PanelManager which manages this handler.
   */
  public PBasicSettingsHandler( PanelManager pman )
  {
    super( pman );
    this.pman = pman;

    DataBean[] dbs = pman.getDataBeans();
    if ( dbs == null ) return;

    // Each match overwrites its field, so if two beans share a type, the later one in the array is
    // kept.
    for( int i = 0; i < dbs.length; ++i )
    {
      DataBean db = dbs[i];
      // Save this DataBean as pertinent to the panel that this handler handles.
      if ( db instanceof NavigationBean )
        nb = (NavigationBean)db;
      else if ( db instanceof ConfigDataBean )
        cdb = (ConfigDataBean)db;
      else if ( db instanceof BasicSettingsBean )
        bsb = (BasicSettingsBean)db;
      else if ( db instanceof NetworkConnectionsBean )
        ncb = (NetworkConnectionsBean)db;
      else if ( db instanceof ServersBean)
        sb = (ServersBean)db;
    }
  }

  public void actionPerformed(ActionEvent evt)
  {
    String actionCommand = evt.getActionCommand();
    if (CimExtendedTrace.cvTrcLvl) CimDefaultPlugin.cvTrace.diagnostic( "buttonpress " + actionCommand , "TCPIP:PBasicSettingsHandler", "actionPerformed");
    if ( actionCommand.equals("COMMIT"))
    {
      // The configuration is flagged as changed before validation, so the flag stays set even when
      // applyChanges rejects the input and the method returns.
      cdb.setDataChanged( true );

      //make sure that all data are valid
      try {pman.applyChanges(); } catch (IllegalUserDataException e)
      {
        // Invalid input is reported and the method returns here, so the panel stays open and the
        // naming rules are left as they were.
        pman.handleDataException(e);
        return;
      }

      // This runs only after applyChanges succeeded, so every value copied below has passed the
      // panel's validation.
      Naming namRules = cdb.getUserInput().getNaming();
      namRules.setPDSName(bsb.getPDSName());
      namRules.setVolSer(bsb.getVolSer());
      namRules.setJobName(bsb.getJobName());
      namRules.setHostName(bsb.getHostName());
      namRules.setDomainName(bsb.getDomainName());
      namRules.setDSPrefix(bsb.getDSPrefix());
      namRules.setNameServers(bsb.getTable());

      // One reservation table supplies both the single reserved ports and the port ranges.
      PortReservationTable portResTbl = bsb.getReservationTable();

      namRules.setPorts(portResTbl.getPortTable());
      namRules.setPortRanges(portResTbl.getRangeTable());
      namRules.setRestrictTcp(bsb.isRestrictTcp());
      namRules.setRestrictUdp(bsb.isRestrictUdp());
    }
    else if (actionCommand.equals("CANCEL"))
    {
      // The dialog result 0 counts as confirmation; any other result aborts the cancel.
      int response = CimUITools.displayMessage(this.pman, CimDefaultPlugin.getString("CONFIRM_CANCELLATION", null), CimDefaultPlugin.getString("CANCEL", null), 3, 1 );
      // Any answer other than confirmation aborts the cancellation
      if ( response != 0) throw new IllegalUserDataException();
    }
    // Reached after a successful commit, a confirmed cancel, or any other action command.
    bsb.setMain_Basic_Settings_Active(false);
    bsb.setLevel2_Basic_Settings_Active(false);
    nb.removeManager("PS_BASICS");
    // The task menu manager is cached in the navigation bean. It is built from this panel's beans
    // only when no cached one exists, then marked to exit on close and registered for reuse.
    PanelManager pmgr = (PanelManager)nb.getManager("P_TASKMENU");
    if ( pmgr == null )
    {
      try
      {
        pmgr = new PanelManager("com.ibm.tcp.TCPIP","P_TASKMENU", pman.getDataBeans());
      }
      catch (DisplayManagerException dme)
      {
        if (CimExtendedTrace.cvTrcLvl) CimDefaultPlugin.cvTrace.traceException( dme );
        dme.printStackTrace();
      }
      pmgr.setExitOnClose( true );
      nb.addManager("P_TASKMENU", pmgr);
    }
    pmgr.activatePanel();
    pmgr.setVisible(true);
  }
}
