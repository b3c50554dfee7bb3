/*
 * Opens the banners popup when the directory button on the FTP main panel is pressed. The
 * constructor sorts the panel's data beans by type into fields, and actionPerformed uses only the
 * FtpBean. Its FTP_PS_Main_HandlerActive flag is shared with the other main-panel handlers here,
 * so a press that arrives mid-handling returns at once. The popup gets the same beans, with an
 * FTP_Main_Banners_Popup_Handler as both commit and cancel listener.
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

/**
 * <code>FTP_Main_Banners_Handler</code>
 */

public class FTP_Main_Banners_Handler
        extends EventHandler
		implements ActionListener {
		
///////////////////////////////////////////////////////////////
//
// Constants
//
///////////////////////////////////////////////////////////////

    private final static String cvCopyRight =
        "\nLicensed Materials - Property of Sample Works\n" +
        "5694-A01  (C) Copyright Sample Works 2001, 2004\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -\n" +
        "Use, duplication or disclosure restricted by\n" +
        "GSA ADP Schedule Contract with Sample Works.\n";

    private final static String CLASS = "FTP_Main_Banners_Handler";
    private final static boolean DEBUG = false;

///////////////////////////////////////////////////////////////
//
// Data Members
//
///////////////////////////////////////////////////////////////

    private PanelManager			pman;
    private NavigationBean			nb;
    private ConfigDataBean			cdb;
    private BasicSettingsBean		bsb;
    private NetworkConnectionsBean	ncb;
    private ServersBean				sb;
    private Tn3270Bean				tnb;
    private FtpBean					ftpb;

/**
 * Uses the same bean sorting as the other main-panel handlers: the last bean of each type wins,
 * and a null bean array leaves every field null. actionPerformed reads ftpb, so it needs an
 * FtpBean among the panel's beans.
 */
public FTP_Main_Banners_Handler(PanelManager panel)
{
    super(panel);
    pman = panel;

    DataBean beans[] = pman.getDataBeans();

    if (beans != null) {
        for (int i=0; i<beans.length; i++) {
            DataBean bean = beans[i];
            if (bean instanceof NavigationBean) {
                nb = (NavigationBean)bean;
            }
            else if (bean instanceof ConfigDataBean) {
                cdb = (ConfigDataBean)bean;
            }
            else if (bean instanceof BasicSettingsBean) {
                bsb = (BasicSettingsBean)bean;
            }
            else if (bean instanceof NetworkConnectionsBean) {
                ncb = (NetworkConnectionsBean)bean;
            }
            else if (bean instanceof ServersBean) {
                sb = (ServersBean)bean;
            }
            else if (bean instanceof Tn3270Bean) {
                tnb = (Tn3270Bean)bean;
            }
            else if (bean instanceof FtpBean) {
                ftpb = (FtpBean)bean;
            }
        }
    }
}

/**
* Handles AWT or Swing action events
*/
public void actionPerformed(ActionEvent aEvent)
{
    final String METHOD = "actionPerformed";
    Object src = aEvent.getSource();
    String buttonName = "";

    // Buttons are matched by component name rather than label, and other sources supply their
    // action command.
    if (src instanceof JButton) {
        JButton button = (JButton)src;
        buttonName = button.getName();
    }
    else {
        buttonName = aEvent.getActionCommand();
    }
    
	CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + buttonName, "FTP:" + CLASS, METHOD);

    // If the previous press is still in progress then ignore the button press
    if (ftpb.isFTP_PS_Main_HandlerActive()) { 
    	return;                                      
    }                    
    // Marked busy before the popup is built and cleared at the end of the method, below.
    ftpb.setFTP_PS_Main_HandlerActive(true);             
    	
    String pinName = "";
    PanelManager ppman = null;
    
	// ***** DIRECTORY PUSH BUTTON *****
	if (buttonName.equals("B_DIR"))
	{
		try
		{
			// The popup is built from the FTP_Main_Banners_Popup definition with this panel's bean
			// array, so it reads and writes the same FtpBean.
			ppman = new PanelManager("com.ibm.tcp.FTPServer",
				"FTP_Main_Banners_Popup", pman.getDataBeans());
			FTP_Main_Banners_Popup_Handler handler =
				new FTP_Main_Banners_Popup_Handler(ppman);

			ppman.addCommitListener(handler);
			ppman.addCancelListener(handler);

			// make the popup modal relative to this panel
			ppman.setModalRelativeTo(pman);

			// Display popup
			ppman.setVisible(true);
		}
		catch (DisplayManagerException e)
		{  
			// On a build failure the exception is traced and printed and no popup appears; the
			// flag is still cleared below.
			CimDefaultPlugin.cvTrace.traceException(e);
			e.printStackTrace();
		}
	}  

    // Releases the guard so the next press on any main-panel handler sharing this FtpBean is
    // accepted.
    ftpb.setFTP_PS_Main_HandlerActive(false);

}   // end actionPerformed()



}   // end class FTP_Main_Banners_Handler
