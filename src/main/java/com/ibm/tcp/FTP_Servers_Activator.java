/*
 * Rebuilds the FtpBean servers display table from the server information table held by the FTP
 * server data whenever this activator fires. It then asks the panel manager to redraw the
 * TA_SERVERS component. The constructor picks out the panel's data beans by type, and
 * actionPerformed depends on the FtpBean being among them.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FTP_Servers_Activator  
extends EventHandler
implements ActionListener
{
    private static final String cvCopyRight =
                                 "\nLicensed Materials - Property of IBM\n5694-A01  " +
                                 "(C) Copyright IBM Corp. 2001, 2004\nAll Rights Reserved\nUS " +
								 "Government Users Restricted Rights -\nUse, duplication or " +
								 "disclosure restricted by\nGSA ADP Schedule Contract with the " +
								 "IBM Corp.\n";
                                 
    private static final String CLASS = FTP_Servers_Activator.class.getSimpleName();	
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
     * This method is the FTP_Servers_Activator constructor.
     @param pm the managing PanelManager for this panel 
     **/
    public FTP_Servers_Activator (PanelManager pm) {
        super(pm); 
        pman = pm;
        // Beans are matched by type in branch order, and a later bean of one type replaces an
        // earlier one. A null array leaves every field null, and the first action would then throw
        // NullPointerException on ftpb.
        DataBean[] bean = pman.getDataBeans();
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
     * This method rebuilds the servers table from the FTP server data and refreshes it.<p>
     @param ev the event to be handled
     **/
    public void actionPerformed(ActionEvent ev)
    {	
        // The class and method pair returned for depth 2 is joined as class.method and traced,
        // recording what triggered the rebuild.
        String[] clsAndMeth = CimExtendedTrace.getClassAndMethod(2);
        String invoker = clsAndMeth[0] + "." + clsAndMeth[1];        
        CimDefaultPlugin.cvTrace.diagnostic("invoked from " + invoker,"FTP:FTP_Servers_Activator", " actionPerformed");
	    
        CimTable table = ftpb.getServersTable();
        // Clearing first makes the rebuild a full replacement, so rows for removed servers do not
        // linger and repeated activation does not duplicate rows.
        table.clearTable();        
        //update the Servers table
        CimTable serverInfoTable = ftpb.getFtpServerData().getServerInfo();
    	int servers = serverInfoTable.getSize();
    	for (int y=0; y<servers; y++){
			Object [] rowdata = serverInfoTable.getRow(y);   
			// Each source row must have at least 79 columns. Columns 78 and 76 are copied
			// unchanged as the first two display columns, in that order.
			String ftps = (String)rowdata[78];
			String cn = (String)rowdata[76];
			String mic = (String)rowdata[43];
			String led = (String)rowdata[44];
            String labelA = "";
            String labelB = "";
            // Only the exact, case-sensitive string TRUE becomes the localized YES. FALSE, "true"
            // or an empty string all give NO, and a null cell throws NullPointerException.
            if (mic.equals("TRUE")) {
				labelA = CimDefaultPlugin.getString("YES", null); 				    
            }
            else {
	    		labelA = CimDefaultPlugin.getString("NO", null); 
            }
		    if (led.equals("TRUE")) {
		    	labelB = CimDefaultPlugin.getString("YES", null); 		    
            }
            else {
	    		labelB = CimDefaultPlugin.getString("NO", null); 
            }
            // Each display row has four columns: ftps, cn, then the YES/NO labels derived from mic
            // and led.
            table.addRow(new String[] {ftps,cn,labelA,labelB});
    	}
    	    	
    	// The refresh comes after the loop, so the component is redrawn once for the complete
    	// rebuilt list.
    	pman.refreshComponent("TA_SERVERS");  // refresh the servers table
    }  
}
