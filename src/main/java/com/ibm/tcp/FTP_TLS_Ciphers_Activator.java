/*
 * Refreshes the L_CIPHERS component of its panel whenever this activator fires, after tracing
 * which class and method invoked it. The constructor scans the panel manager's data beans and
 * keeps one reference per recognised bean type. actionPerformed sets no bean data itself before
 * the refresh.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FTP_TLS_Ciphers_Activator  
extends EventHandler
implements ActionListener
{
    private static final String cvCopyRight =
                                 "\nLicensed Materials - Property of IBM\n5694-A01  " +
                                 "(C) Copyright IBM Corp. 2001, 2004\nAll Rights Reserved\nUS " +
								 "Government Users Restricted Rights -\nUse, duplication or " +
								 "disclosure restricted by\nGSA ADP Schedule Contract with the " +
								 "IBM Corp.\n";
                                 
    private static final String CLASS = FTP_TLS_Ciphers_Activator.class.getSimpleName();	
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
     * This method is the FTP_TLS_Ciphers_Activator constructor.
     @param pm the managing PanelManager for this panel 
     **/
    public FTP_TLS_Ciphers_Activator (PanelManager pm) {
        super(pm); 
        pman = pm;
        DataBean[] bean = pman.getDataBeans();
        // Beans are matched by type in branch order, and a later bean of one type replaces an
        // earlier one. A null array leaves every field null; actionPerformed does not touch these
        // fields, so it still runs.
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
    
        /*
         * This is the FTP_TLS_Ciphers_Activator actionPerformed method that 
         * refreshes the cipher list
         */ 
        public void actionPerformed(ActionEvent ev) {
        // getClassAndMethod(2) yields a class and method pair that is joined as class.method, so
        // the trace names the caller that triggered the refresh. The method argument is passed
        // with its leading space as given.
        String[] clsAndMeth = CimExtendedTrace.getClassAndMethod(2);
        String invoker = clsAndMeth[0] + "." + clsAndMeth[1];        
        CimDefaultPlugin.cvTrace.diagnostic("invoked from " + invoker,"FTP:FTP_TLS_Ciphers_Activator", " actionPerformed");
        
    	// Only the named component is refreshed; the rest of the panel is left as it is.
    	pman.refreshComponent("L_CIPHERS");  // refresh the cipher table
    }

}
