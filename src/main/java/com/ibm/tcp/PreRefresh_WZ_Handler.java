package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 Handler for the Pre-Refresh wizard. This class knows how to respond to 
 events on the pre refresh panels.
 */
public class PreRefresh_WZ_Handler extends EventHandler implements ActionListener
{
  private static final String CLASS = "PreRefresh_WZ_Handler";
  private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Example Corp.\n";


  private static final boolean DEBUG     = false;
  private CimDefaultPlugin plugin;
  private PreRefreshDataBean rdb;
  /**
   * This is the same panel as PORT_PANEL in PreRefreshDataBean, so the handler is attached to the
   * details page.
   */
  private static String PANEL_NAME = "REFRESH_YES";
 


  /**
   @param   plugin the plugin the status is returned to
   @param   wm the wizard manager holding the panel
   */
  public PreRefresh_WZ_Handler(CimDefaultPlugin plugin, WizardManager wm)
  {
    super(wm.getPage(PANEL_NAME));
    
    CimDefaultPlugin.cvTrace.externalCall("CimDefaultPlugin " + plugin, 
      true, CLASS, CLASS);
    
    this.plugin = plugin;

    // the refresh data bean is the first data bean on the panel
    rdb = (PreRefreshDataBean) super.panelManager.getDataBeans()[0];
    
    CimDefaultPlugin.cvTrace.externalCall("void", false, CLASS, CLASS);
  }

  
  /**
   Method required by ActionListener.
   @param   e 
   */
  public void actionPerformed(ActionEvent e)
  {
    String methodName = "actionPerformed";
    CimDefaultPlugin.cvTrace.externalCall("Event command: " + e.getActionCommand(), 
      true, CLASS, methodName);

    // Any command other than COMMIT is handled as a cancel.
    String cmd = e.getActionCommand();
    String retStatus = "";

    /* Commit Handler */
    if (cmd.equals("COMMIT")) 
    {
      CimDefaultPlugin.cvTrace.controlFlow(cmd, null, CLASS, methodName); 
      
      // Changes are applied before COMPLETE is reported to the plugin.
      super.panelManager.applyChanges();
      retStatus = "COMPLETE";
    }
    else //cancel button
    {  
      CimDefaultPlugin.cvTrace.controlFlow(cmd, null, CLASS, methodName); 
      
      String prompt = CimDefaultPlugin.getString("CONFIRM_CANCELLATION", null);
      String title = CimDefaultPlugin.getString("PRE_REFRESH_CANCEL", null);
      // A non-zero reply means the user did not confirm. Throwing leaves the method before
      // returnStatus, so the plugin receives no status for this event.
      if ( CimUITools.displayMessage(plugin.getWM(), prompt, title, 
           1, 
           1) != 0 ) 
      {
        // cancellation not confirmed
        throw new IllegalUserDataException(title, prompt);
      }

      retStatus = "CANCEL";
    }
    
    // return status to plugin ...
    plugin.returnStatus(retStatus);

    CimDefaultPlugin.cvTrace.externalCall("Return status: " + retStatus, false, CLASS, methodName);
  }
}
