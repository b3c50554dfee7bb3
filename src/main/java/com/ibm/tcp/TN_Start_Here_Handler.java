package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;

// Class definition
// --------------------------------------------------------------------------------------------------
public class TN_Start_Here_Handler extends EventHandler implements ActionListener
{
  private final static String  cvCopyRight =
    
    "\nLicensed Materials - Property of Example Corp\n" +
    "5694-A01  (C) Copyright Example Corp. 2001, 2004\n" +
    "All Rights Reserved\n" +
    "US Government Users Restricted Rights -\n" +
    "Use, duplication or disclosure restricted by\n" +
    "GSA ADP Schedule Contract with the Example Corp.\n";

  private final static  boolean DEBUG = false;

  private PanelManager     pman;
  private NavigationBean   nb;
  private ConfigDataBean  cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  private Tn3270Bean tnb;
  private FtpBean ftpb;

  // Constructor
  // ----------------------------------------------------------------------------------------------
  public TN_Start_Here_Handler(PanelManager pm)
  {
    super(pm);
    pman = pm;

    // Same bean scan as the other handlers, with FtpBean added. The basic branch needs cdb, ftpb
    // and tnb, and cancel needs nb.
    DataBean[] db = pman.getDataBeans();
    if (db != null)
    {
      for (int i=0;i<db.length;i++)
      {
        if (db[i] instanceof NavigationBean) nb = (NavigationBean) db[i];
        else if (db[i] instanceof ConfigDataBean) cdb = (ConfigDataBean) db[i];
        else if (db[i] instanceof BasicSettingsBean) bsb = (BasicSettingsBean) db[i];
        else if (db[i] instanceof NetworkConnectionsBean)  ncb = (NetworkConnectionsBean) db[i];
        else if (db[i] instanceof ServersBean) sb = (ServersBean) db[i];
        else if (db[i] instanceof Tn3270Bean) tnb = (Tn3270Bean) db[i];
        else if (db[i] instanceof FtpBean) ftpb = (FtpBean) db[i];
      }
    }
    else return;
  }

  // Process action events
  // ----------------------------------------------------------------------------------------------
  public void actionPerformed(ActionEvent e)
  {
    Object ao = e.getSource();
    String ac;
    ac = "";
    if (ao instanceof JButton) ac = ((JButton) ao).getName();
    else ac = e.getActionCommand();
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+ac, "TN3270:TN_Start_Here_Handler", "actionPerformed");

  /**
   * The Basic Wizard
   *
   * Call the tn3270_wz_basic wizard if user selects this button
   */
    if (ac.equalsIgnoreCase("B_TN3270_BASIC"))
    {
      WizardManager em = null;
      /**
       * The Naming database is consulted to see if any of the TP ports are already being
       * used.  If so, the user is given a chance to either continue the basic configuration
       * or exit without making any changes.  The port being checked for is port 23.
       */
      Naming naming = cdb.getUserInput().getNaming();
      CimTable serverInfo = ftpb.getFtpServerData().getServerInfo();
      // A null result means no conflicts, and then the FTP port check and the warning are skipped
      // entirely.
      Vector telnetConflictNames = naming.getTelnetPortConflicts(23);

      if (telnetConflictNames != null)
      {
        // put each of the conflicting tp names in the string to be
        // passed into the message.
        String[] replacements = {"23", ""};
        for (int k = 0; k < telnetConflictNames.size(); k++)
        {
          replacements[1] = replacements[1] + (String) telnetConflictNames.elementAt(k) + "\n";
        }

       /**
       * Checks the FTP server data to see if port 23, the
       * telnet well known port is being used by a transfer protocol port from the
       * ftp/tftp panel.  If this is the case, a conflict will exist and will be reported
       * to the user.
       */
        boolean conflictPort = false;
        String startingPortString = null;
        String beginString = null;
        String endString = null;
        String incrementString = null;

        for (int i = 0; i < serverInfo.getSize(); i++)
        {
          // Column 76 is parsed as a number for every row, so an empty or non-numeric value
          // throws. Columns 70 and 71 may be empty.
          startingPortString = (String) serverInfo.getCell(76, i);
          beginString = (String) serverInfo.getCell(70, i);
          endString = (String) serverInfo.getCell(71, i);
          // The starting port minus one is also checked. A starting port of 24 gives 23 and counts
          // as a conflict.
          incrementString = Integer.toString(Integer.parseInt(startingPortString) - 1);

          // if the current port is a conflict with port 23 then a dialog pops up
          if (Integer.parseInt(startingPortString) == 23 || Integer.parseInt(incrementString) == 23)
          {
            // The flag is never cleared, so one conflicting row is enough. Later rows cannot undo
            // it.
            conflictPort = Boolean.TRUE.booleanValue();
          }
          // if the port's range includes port 23
          else if (!beginString.equals("") && !endString.equals(""))
          {
            int beginRange = Integer.parseInt(beginString);
            int endRange = Integer.parseInt(endString);

            // Both bounds are inclusive; a range of 20 to 25 conflicts.
            if ((23 >= beginRange) && (23 <= endRange))
            {
              conflictPort = Boolean.TRUE.booleanValue();
            }
          }
        }   // for serverInfo.getSize()

        CimMessage mesg;
        int responseWarn;

        if (conflictPort)
        {
          // A port conflict swaps the message for ACY00083; both messages get the same
          // replacements.
          mesg = CimDefaultPlugin.getCimMessage("ACY00083", replacements);
          responseWarn = CimUITools.displayMessage(pman, CimDefaultPlugin.getString("INFORMATION", null), mesg, 3, 4);
        }
        else
        {
          mesg = CimDefaultPlugin.getCimMessage("ACY00030", replacements);
          responseWarn = CimUITools.displayMessage(pman, CimDefaultPlugin.getString("INFORMATION", null), mesg, 3, 1);
        }
        // The message is also traced as an exception, but only when extended tracing is on.
        if (CimExtendedTrace.cvTrcLvl)
        {
          CimDefaultPlugin.cvTrace.traceException(new CimException(mesg));
        }

        // stop unless the user chose to continue
        if (responseWarn != 0)
        {
          return;
        }
      }
      // Clears the default LU settings before the wizard opens so that it starts from empty
      // values.
      CimTable defTable = (CimTable) tnb.getDefaultLusTable();
      defTable.clearTable();
      tnb.setDefaultLusSelection(new String[0]);
      tnb.setApplRouteType("RB_SOLICITOR");
      tnb.setDefFullscreenAppl("");
      tnb.setDefFullscreenUssTable("");
      tnb.setDefLinemodeAppl("");

      // Initialize new device types table
      tnb.initializeDeviceTypesTable();

      // Execute the wizard.
      TN_WZ_Basic_StateMachine stateMachine = new TN_WZ_Basic_StateMachine(pman.getDataBeans());
      try
      {
        // The wizard shares this panel's data beans, so its edits land in the same beans.
        em = new WizardManager("com.ibm.tcp.TN3270","TN_WZ_Basic", pman.getDataBeans(), stateMachine);
      }
      catch (DisplayManagerException exc)
      {
        CimDefaultPlugin.cvTrace.traceException(exc);

        exc.printStackTrace();
        return;
      }
      // The state machine is built before the manager and only gets the manager afterwards,
      // because the manager's constructor needs the state machine.
      stateMachine.setWizardManager(em);
      em.setExitOnClose(false);

      // The commit and cancel handler is built on the wizard's first page.
      TN_WZ_Basic_Handler wz_brea_handler = new TN_WZ_Basic_Handler(em.getPage(0));
      em.addCommitListener(wz_brea_handler);
      em.addCancelListener(wz_brea_handler);
      em.setVisible(true);
      pman.dispose();
    }

  /**
   * The Advanced TN3270E definition
   *
   * This branch will be called if the user selects to do an advanced configuration.
   * It opens the tn_ports panel.
   */
    else if (ac.equalsIgnoreCase("B_TN3270_ADVANCED"))
    {
      PanelManager pm = null;
      try { pm = new PanelManager("com.ibm.tcp.TN3270","TN_Ports", pman.getDataBeans()); }
      catch (DisplayManagerException ex) { CimDefaultPlugin.cvTrace.traceException(ex); ex.printStackTrace(); return; }
      pm.setExitOnClose(false);
      pman.dispose();
      TN_Ports_Handler hd = new TN_Ports_Handler(pm);
      pm.addCancelListener(hd);
      pm.addCommitListener(hd);
      pm.setVisible(true);
    }
        
  // Cancel returns to the task menu
  // ----------------------------------------------------------------------
    else if (ac.equals("CANCEL"))
    {
      // Start the Task Menu
      PanelManager pm = (PanelManager) nb.getManager("P_TASKMENU");
      if (pm == null)
      {
        try { pm = new PanelManager("com.ibm.tcp.TCPIP","P_TASKMENU", pman.getDataBeans()); }
        catch (DisplayManagerException ex) { CimDefaultPlugin.cvTrace.traceException(ex); ex.printStackTrace(); return; }
      pm.setExitOnClose(true);
      }
      nb.addManager("P_TASKMENU", pm);
      pm.activatePanel();
      pm.setVisible(true);
    }
  }
}
