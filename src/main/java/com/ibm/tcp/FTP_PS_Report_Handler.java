/*
 * Reacts to the buttons of the FTP report property sheet panel. The constructor keeps the panel
 * manager the framework passes in and picks out the panel's data beans by type. actionPerformed
 * reads the pressed control's name and traces it. It acts only on B_CLOSE, where it disposes the
 * enclosing property sheet; COMMIT and CANCEL are matched but do nothing.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * EventHandler for the FTP report property sheet.
 */
public class FTP_PS_Report_Handler
extends EventHandler
implements ActionListener 
{
//--------------------------------------------------------------------------
//  Constants
//--------------------------------------------------------------------------
   // Copyright
   private static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n5694-A01  (C) Copyright IBM Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the IBM Corp.\n";
   
   // Class
   private static final String CLASS = "FTP_PS_Report_Handler"; //$NON-NLS-1$
   
   // Debugging constant
   private static final boolean DEBUG = false;
        
//--------------------------------------------------------------------------
//  Member Data
//--------------------------------------------------------------------------
   private PanelManager pman;
   /**
    * Set by the constructor from the panel manager's data beans; each stays null when no bean of
    * its type is registered.
    */
   private NavigationBean nb;
   private ConfigDataBean cdb;
   private BasicSettingsBean bsb;
   private NetworkConnectionsBean ncb;
   private ServersBean sb;
   private Tn3270Bean tnb;
   
//--------------------------------------------------------------------------
//  Member Functions
//--------------------------------------------------------------------------
   
   public FTP_PS_Report_Handler(PanelManager _pman) 
   {
      super(_pman);
      
      // Store reference to the panel manager
      pman = _pman;
      
      // Get reference to the databeans
      DataBean[] dataBeans = pman.getDataBeans();
      // getDataBeans may return null, in which case every bean field below stays null.
      if (dataBeans != null) 
      {
         for (int i=0; i<dataBeans.length; ++i) 
         {
             DataBean db = dataBeans[i];
             
             // The else-if chain assigns each bean to at most one field; if two beans match the
             // same type, the later one in the array wins.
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
             
         }
      }
	}
	
	
 //-------------------------------------------------------------------------
 /**
  * Process button click events for the report panel.
  *
  * @param e The Action event.
  */
	public void actionPerformed(ActionEvent e) 
	{
		// Buttons are identified by their component name, other sources by their action command,
		// so a JButton's name must equal one of the strings tested below for its press to do
		// anything.
		Object source = e.getSource();
		String action = "";
		
		// Get action
		if (source instanceof JButton) 
		{
			action = ((JButton)source).getName();
		}
		else 
		{
			action = e.getActionCommand();
		}
		
		// Every press is traced before dispatch, including presses that match no branch.
		CimDefaultPlugin.cvTrace.diagnostic(
									 "buttonpress "+ //$NON-NLS-1$
									 action,
									 "FTP:"+CLASS, //$NON-NLS-1$
									 "actionPerformed"); //$NON-NLS-1$
		
		// B_COMMIT
		if (action.equals("COMMIT")) //$NON-NLS-1$
		{
			// Not in use...
		}
		// B_CANCEL
		else if (action.equals("CANCEL")) //$NON-NLS-1$
		{
			// Not in use...
		}
		// B_CLOSE
		else if (action.equals("B_CLOSE")) //$NON-NLS-1$
		{
			// Close the dialog
			//
			PropertySheetManager pm = (PropertySheetManager)pman.getAggregateManager();
			// Disposing the aggregate manager closes the whole property sheet, not only this
			// panel; the cast assumes this panel's aggregate is a PropertySheetManager, otherwise
			// a ClassCastException is thrown.
			pm.dispose();
			
			// PUT ALL OF ELSE IF BUTTONS ABOVE THIS POINT
		}
	}

}
