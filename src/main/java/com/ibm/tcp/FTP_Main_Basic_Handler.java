/*
 * Opens the FTP security dialogs from the main panel's Security button. The TLS and Kerberos check
 * boxes are first applied into the beans, and the FtpBean then decides the path. With TLS on, the
 * current security values are copied into the bean's saved fields and a property sheet opens, its
 * Kerberos page trimmed to match the Kerberos and client authentication settings. With only
 * Kerberos on, a standalone Kerberos panel opens instead. The FTP_PS_Main_HandlerActive flag,
 * shared with the other main-panel handlers, stops a second press from opening another dialog
 * while one is being handled.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * <code>FTP_Main_Basic_Handler</code>
 */
 
public class FTP_Main_Basic_Handler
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

    private final static String CLASS = "FTP_Main_Basic_Handler";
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
 * Sorts the panel's data beans into typed fields, with the last bean of each type winning. A
 * missing FtpBean leaves ftpb null, and actionPerformed reads it first.
 */
public FTP_Main_Basic_Handler(PanelManager panel)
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
    
    // If the previous press is still in progress then ignore the button press
    if (ftpb.isFTP_PS_Main_HandlerActive()) {        
    	return;                                       
    }                                                 
    ftpb.setFTP_PS_Main_HandlerActive(true);          
    	
    // Unlike the sibling handlers, the busy check here comes before the button is resolved and
    // traced, so an ignored press leaves no trace line.
    Object src = aEvent.getSource();
    String buttonName = "";

    if (src instanceof JButton) {
        JButton button = (JButton)src;
        buttonName = button.getName();
    }
    else {
        buttonName = aEvent.getActionCommand();
    }

	CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + buttonName, "FTP:" + CLASS, METHOD);

    String pinName = "";
    PanelManager ppman = null;

	PropertySheetManager psman;
	// ***** SECURITY BUTTON *****
	if (buttonName.equals("B_SECURITY"))
	{                           
		// The check boxes have been pressed.  Make sure their values are saved.
		pman.applyChanges("CH_TLS");
		pman.applyChanges("CH_KERB");

		// Open TLS first if it is enabled
		if (ftpb.isTlsEnabled())
		{
			try {
				// The sheet is built from FTP_PS_TLS with this panel's beans. Its first page gets
				// the FTP_PS_TLS_Handler, which listens for commit and cancel of the whole sheet.
				psman = new PropertySheetManager("com.ibm.tcp.FTPServer",
						"FTP_PS_TLS", pman.getDataBeans());
				ppman = psman.getPage(0);
				FTP_PS_TLS_Handler handler = new FTP_PS_TLS_Handler(ppman);
				psman.addCommitListener(handler);
				psman.addCancelListener(handler);
				psman.setPageSwitchValidation(true);
				psman.setModalRelativeTo(pman);

				// Hide Kerberos group box if Kerberos not enabled
				ppman = psman.getPage("FTP_Kerberos_TLS");
				// The group box and its three radio buttons are hidden together when Kerberos is
				// off; with Kerberos on, the page keeps all four.
				if (!ftpb.isKerberosEnabled())
				{
					ppman.setVisible("GB_CONTROL", false);
					ppman.setVisible("RB_CONTROL_CLEAR", false);
					ppman.setVisible("RB_CONTROL_PRIVATE", false);
					ppman.setVisible("RB_KERBCONTROL_SAFE", false);
				}

				// Save current values so they can be restored on cancel
				ftpb.setSavedTlsTimeOut(ftpb.getTlsTimeOut());
				ftpb.setSavedCiphersTable(ftpb.getCiphersTable());  	
				ftpb.setSavedCiphersSelection(ftpb.getCiphersSelection());              
				ftpb.setSavedCipherSelectImmediate(ftpb.getCipherSelect());	            
				ftpb.setSavedCipherExportImmediate(ftpb.getCipherExport());
				ftpb.setSavedCiphersCBChoices(ftpb.getCiphersCBChoices());              
				ftpb.setSavedSecurityRequired(ftpb.isSecurityRequired());
				ftpb.setSavedClientAuthEnabled(ftpb.isClientAuthEnabled());
				ftpb.setSavedRacfId(ftpb.isRacfId());				
				ftpb.setSavedSecurePassword(ftpb.isSecurePassword());			
				ftpb.setSavedControlSecurity(ftpb.getControlSecurity());				
				ftpb.setSavedDataSecurity(ftpb.getDataSecurity());								
				ftpb.setSavedKeyRingLocation(ftpb.getKeyRingLocation());				
				ftpb.setSavedRacfName(ftpb.getRacfName());				
				ftpb.setSavedHfsName(ftpb.getHfsName());				
				
				// Enable/Disable Kerberos fields if Client Authentication is on/off.
				ppman = psman.getPage("FTP_Kerberos_TLS");
				// For example, with client authentication off, both CH_RACFID and CH_PW stay
				// visible but are disabled.
				if (ftpb.isClientAuthEnabled())
				{
					ppman.setEnabled("CH_RACFID", true);
					ppman.setEnabled("CH_PW", true);
				}
				else
				{
					ppman.setEnabled("CH_RACFID", false);
					ppman.setEnabled("CH_PW", false);
				}
				// Hide the page's own buttons; the property sheet supplies them
				ppman.setVisible("B_OK", false);
				ppman.setVisible("B_CANCEL", false);
				// B_HELP itself is not hidden; its parent container is, and that hides any other
				// component in the same container too.
				ppman.getComponent("B_HELP").getParent().setVisible(false);
				
				// Display property sheet
				psman.setVisible(true);
			}
			catch (DisplayManagerException e)
			{
				CimDefaultPlugin.cvTrace.traceException(e);
				e.printStackTrace();
			}
		}
		else if (ftpb.isKerberosEnabled())
		{
			try {
				// Reached only when TLS is off and Kerberos is on; with both off, the button opens
				// nothing. The Kerberos panel stands alone here, built from FTP_Kerberos_TLS with
				// the same beans and with FTP_Kerberos_TLS_Handler as its commit and cancel
				// listener.
				PanelManager kpman = new PanelManager("com.ibm.tcp.FTPServer",
						"FTP_Kerberos_TLS", pman.getDataBeans());
				FTP_Kerberos_TLS_Handler kerbHandler = new FTP_Kerberos_TLS_Handler(kpman);
				kpman.addCommitListener(kerbHandler);
				kpman.addCancelListener(kerbHandler);
				kpman.setModalRelativeTo(pman);

				// CH_PW is hidden outright on this path, while the TLS sheet keeps it and only
				// enables or disables it. CH_RACFID still follows client authentication.
				kpman.setVisible("CH_PW", false);
				if (ftpb.isClientAuthEnabled())
					kpman.setEnabled("CH_RACFID", true);
				else
					kpman.setEnabled("CH_RACFID", false);
				kpman.setVisible(true);
			}
			catch (DisplayManagerException e2)
			{  
				// A failure on either path is traced and printed, then control falls through to
				// clear the busy flag.
				CimDefaultPlugin.cvTrace.traceException(e2);
				e2.printStackTrace();
			}
		}
	}   
            
    // Cleared here whichever branch ran, including when no dialog was opened.
    ftpb.setFTP_PS_Main_HandlerActive(false);                                                

}   // end actionPerformed()

}   // end class FTP_Main_Basic_Handler
