/*
 * Opens the client timers popup when the FTP main property sheet's B_DCTIMERS button is pressed.
 * The constructor scans the panel manager's data beans once and keeps the FtpBean, which
 * actionPerformed relies on. Each press checks a busy flag on that shared bean and then sets it.
 * It builds the popup from the main panel's data bean array and enables or disables the popup's
 * interval fields to match the bean's two timeout settings. It then shows the popup relative to
 * the main panel and clears the flag once setVisible returns.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/***************************************************************************/
/** This class implements the EventHandler for the client timers button
 *  of the FTP main property sheet. It opens the client timers popup.
 ***************************************************************************/
 
 
public class FTP_Main_Client_Timers_Handler extends EventHandler
                                   implements ActionListener
{
	private static final String cvCopyRight = "\nLicensed Materials - Property of Northwind Systems\n5694-A01  (C) Copyright Northwind Systems 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Northwind Systems.\n";

  private static final String CLASS = "FTP_Main_Client_Timers_Handler";
  private static final boolean DEBUG = false;
  private PanelManager pman;
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  private Tn3270Bean tnb;
  private FtpBean ftpb;

  
  /**
   * Stores the panel manager and sorts the data beans by type. If two beans share a type, the
   * later one in the array wins, and a null array leaves every reference null.
   */
  public FTP_Main_Client_Timers_Handler(PanelManager pm) 
  {
    super(pm);
    this.pman = pm;
    
    //
    // Get the workplace	data beans
    //
    DataBean[] dBeans = this.pman.getDataBeans();
    if (dBeans != null) 
    {
      for (int i=0; i<dBeans.length; i++)
      {
        DataBean db = dBeans[i];

        //
        // Keep a reference to each known data bean type
        //
        if (db instanceof NavigationBean)
        {
           nb = (NavigationBean)db;
        }
        else if (db instanceof ConfigDataBean)
        {
           cdb = (ConfigDataBean)db;
        }

        else if (db instanceof BasicSettingsBean)
        {
           bsb = (BasicSettingsBean)db;
        }

        else if (db instanceof NetworkConnectionsBean)
        {
           ncb = (NetworkConnectionsBean)db;
        }

        else if (db instanceof ServersBean)
        {
           sb = (ServersBean)db;
        }
        else if (db instanceof Tn3270Bean)
        {
           tnb = (Tn3270Bean)db;
        }
        else if (db instanceof FtpBean)
        {
           ftpb = (FtpBean)db;
        }

      }
    }
  }
  
  public void actionPerformed(ActionEvent ae)
  {
    //
    // Trace this button press
    //
    String methodName = "actionPerformed";
    String back = "";
    // For a JButton the component name is used as the command, because the check below compares
    // against control names such as B_DCTIMERS. Other event sources fall back to the event's
    // action command.
    Object src = ae.getSource();
    String actionCmd = "";
    if (src instanceof JButton) {
      JButton b = (JButton)src;
      actionCmd = b.getName();
    } else {
      actionCmd = ae.getActionCommand();
    }
    
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+actionCmd, 
                                        "FTP:" + CLASS, methodName); 
    
    //
    // Check if some other panel has taken control
    //
    if (ftpb.isFTP_PS_Main_HandlerActive())
    {  return; }
    
    // The early return above leaves the flag alone because another handler set it. Setting it here
    // stops a second press, or another main-sheet handler sharing this bean, from opening a panel
    // until this press clears it.
    ftpb.setFTP_PS_Main_HandlerActive(true);

    PanelManager pm = null;

    //
    // Check which button was pressed
    //
    if (actionCmd.equals("B_DCTIMERS"))
    {
			final String PM_CLASS = "com.ibm.tcp.FTPServer";
			final String PM_NAME  = "FTP_Main_Client_Timers_Popup";				

    	try {
    		// The popup gets the main panel's data bean array, so its fields are backed by the
    		// same beans the main sheet uses.
    		pm = new PanelManager(PM_CLASS, PM_NAME, pman.getDataBeans());
				// Data Connection Timeout Interval fields follow the
				// Data Connection Timeout setting
    		if (ftpb.isDataCtTimeoutEnabled())
				{
					// Both branches set the same three controls, so the popup always opens with
					// them matching the bean flag. For example, with the timeout disabled,
					// TF_DATACTTIME and its two labels start greyed out.
					pm.setEnabled("LB_DATACTTIME_INTERVAL", true);
					pm.setEnabled("TF_DATACTTIME", true);
					pm.setEnabled("LB_DATACTTIME_SECONDS", true);
				}
				else
				{
					pm.setEnabled("LB_DATACTTIME_INTERVAL", false);
					pm.setEnabled("TF_DATACTTIME", false);
					pm.setEnabled("LB_DATACTTIME_SECONDS", false);						
				}
				
				// Client Data Connection Time fields follow the
				// Client Data Connection Time setting
				
				if (ftpb.isClientDConnTimeEnabled())
				{
					pm.setEnabled("LB_DCONNTIME_INTERVAL", true);
					pm.setEnabled("TF_DCONNTIME", true);
					pm.setEnabled("LB_CONNTIME_SECONDS", true);
				}
				else
				{
					pm.setEnabled("LB_DCONNTIME_INTERVAL", false);
					pm.setEnabled("TF_DCONNTIME", false);
					pm.setEnabled("LB_CONNTIME_SECONDS", false);						
				}

				
    		pm.setModalRelativeTo(pman);
    		pm.setVisible(true);
    	}
    	catch(DisplayManagerException dme)
    	{
    		// A popup that cannot be built is traced and printed, and control falls through so the
    		// busy flag is still cleared.
    		CimDefaultPlugin.cvTrace.traceException(dme);
    		dme.printStackTrace();
    	}    	
    	
    }

    // The flag is cleared only after setVisible returns or construction fails, so it guards the
    // popup for as long as that call runs.
    ftpb.setFTP_PS_Main_HandlerActive(false); 
    return;
  }
}
