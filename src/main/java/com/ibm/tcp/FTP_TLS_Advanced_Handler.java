/*
 * Handles button presses on its panel by resolving which button fired and writing a diagnostic
 * trace entry that names it. The constructor collects the panel's data beans by type into fields.
 * actionPerformed identifies the button by component name, falling back to the action command. The
 * trace entry is the only effect of either the COMMIT or the CANCEL button.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class FTP_TLS_Advanced_Handler 
extends EventHandler
implements ActionListener
{
    private static final String cvCopyRight =
                                 "\nLicensed Materials - Property of IBM\n5694-A01  " +
                                 "(C) Copyright IBM Corp. 2001, 2004\nAll Rights Reserved\nUS " +
								 "Government Users Restricted Rights -\nUse, duplication or " +
								 "disclosure restricted by\nGSA ADP Schedule Contract with the " +
								 "IBM Corp.\n";
                                 
    private static final String CLASS = FTP_TLS_Advanced_Handler.class.getSimpleName();	
    private static final boolean DEBUG = false;
    
    /**
     * Each reference is filled from the panel manager's data beans and stays null when no bean of
     * its type is present.
     */
    private PanelManager pman;
    private NavigationBean nb; 
    private ConfigDataBean cdb;
    private BasicSettingsBean bsb;
    private NetworkConnectionsBean ncb;
    private ServersBean sb;
    private Tn3270Bean tnb;
    private FtpBean ftpb;
    
    /**
     * This method is the FTP_TLS_Advanced_Handler constructor.
     @param pm the managing PanelManager for this panel 
     **/
    public FTP_TLS_Advanced_Handler (PanelManager pm)  {
        super(pm); 
        pman = pm;
        DataBean[] bean = pman.getDataBeans();

		
        // Beans are matched by type in branch order, and a later bean of one type replaces an
        // earlier one. A null array from getDataBeans skips the loop and leaves every field null.
        if (bean != null) {
            for(int x=0; x<bean.length; x++) {
                if (bean[x] instanceof NavigationBean) {
                    nb = (NavigationBean)bean[x];
	    		}
                else if (bean[x] instanceof ConfigDataBean) {                 
                    cdb = (ConfigDataBean)bean[x];
	    		}
				else if (bean[x] instanceof BasicSettingsBean) {
                    bsb = (BasicSettingsBean)bean[x];
				}
				else if (bean[x] instanceof NetworkConnectionsBean) {
					ncb = (NetworkConnectionsBean)bean[x];
	    		}
                else if (bean[x] instanceof ServersBean) {
                    sb = (ServersBean)bean[x];
	    		}
				else if (bean[x] instanceof Tn3270Bean) {
                    tnb = (Tn3270Bean)bean[x];
	    		}
				else if (bean[x] instanceof FtpBean) {
                    ftpb = (FtpBean)bean[x];
	    		}
            }
        }
	}
		
    
    /**
     * This method is for handling user actions: OK and Cancel button presses.<p>
     @param ev the event to be handled
     **/
    public void actionPerformed(ActionEvent ev) {
    
        // A JButton is named by getName, so the component name given to the button drives the
        // comparison. Other sources fall back to the action command, and a null value there makes
        // s.equals throw NullPointerException.
        Object iobj = ev.getSource();
        String s = "";
        if (iobj instanceof JButton) {
            s = ((JButton)iobj).getName();
            }
        else {
            s = ev.getActionCommand();
           }
        // The trace records the resolved name, for example "buttonpress COMMIT", under the
        // FTP:FTP_TLS_Advanced_Handler source tag with actionPerformed as the method.
        CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + s,"FTP:FTP_TLS_Advanced_Handler", "actionPerformed");


        if (s.equals("COMMIT")) {
  
        }

    	else if (s.equals("CANCEL")) {  }
    	  
    }

   

}
