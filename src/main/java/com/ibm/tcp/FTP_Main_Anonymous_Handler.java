/*
 * Opens the anonymous-access property sheet when the Restrict button is pressed on the FTP main
 * panel. The constructor sorts the panel's data beans by type into fields, and actionPerformed
 * uses only the FtpBean. That bean's FTP_PS_Main_HandlerActive flag is shared with the other
 * main-panel handlers in this package, so a press that arrives while one is being handled is
 * dropped. Before the sheet opens, the current anonymous settings are copied into the bean's saved
 * fields, and an FTP_PS_Anonymous_Handler is registered for both commit and cancel of the sheet.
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
 * <code>FTP_Main_Anonymous_Handler</code>
 * 
 */
 
public class FTP_Main_Anonymous_Handler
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

    /**
     * Component tag for each diagnostic trace line, sent as "FTP:" plus this name.
     */
    private final static String CLASS = "FTP_Main_Anonymous_Handler";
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
 * Keeps the panel and, for each bean type checked, the last matching bean from getDataBeans. A
 * null array or an absent type leaves that field null. Because of the else-if order, a bean
 * matching several types goes only into the first matching field. actionPerformed needs ftpb to be
 * set.
 */
public FTP_Main_Anonymous_Handler(PanelManager panel)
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
    // A JButton is identified by its component name and any other source by its action command, so
    // B_RESTRICT must be the button's name, not its label.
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

    // If the previous press is still in progress then ignore the button press
    if (ftpb.isFTP_PS_Main_HandlerActive()) {
    	return;
    }
    // Set before any work and cleared at the end of the method, after the branch below has run.
    ftpb.setFTP_PS_Main_HandlerActive(true);
    	
    String pinName = "";
    PanelManager ppman = null;
    PropertySheetManager psman;
    
	// ***** RESTRICT PUSH BUTTON *****
	if (buttonName.equals("B_RESTRICT"))
	{
		// Create Save values to reset if user hits cancel
		ftpb.setSavedAnonAccess(ftpb.getAnonAccess());
		ftpb.setSavedDataOwner(ftpb.getDataOwner());
		ftpb.setSavedDataGroup(ftpb.getDataGroup());
		ftpb.setSavedDataGeneral(ftpb.getDataGeneral());
		ftpb.setSavedFileOwner(ftpb.getFileOwner());
		ftpb.setSavedFileGroup(ftpb.getFileGroup());
		ftpb.setSavedFileGeneral(ftpb.getFileGeneral());
		ftpb.setSavedAnonSeq(ftpb.isAnonSeq());
		ftpb.setSavedAnonSql(ftpb.isAnonSql());
		ftpb.setSavedAnonJes(ftpb.isAnonJes());

        try {
            // The sheet is built from the FTP_PS_Anonymous definition with this panel's own beans,
            // so edits on its pages land in the same FtpBean whose values were just saved.
            psman = new PropertySheetManager("com.ibm.tcp.FTPServer",
                    "FTP_PS_Anonymous", pman.getDataBeans());
            ppman = psman.getPage(0);
            FTP_PS_Anonymous_Handler handler = new FTP_PS_Anonymous_Handler(ppman);
            psman.addCommitListener(handler);
            psman.addCancelListener(handler);
            psman.setPageSwitchValidation(true);  		
            // Parents the sheet to this panel so it is shown modal to it.
            psman.setModalRelativeTo(pman);

			// Hide the sequential file type option
			ppman = psman.getPage("FTP_PS_Anonymous_Filetype");
			ppman.setVisible("CH_SEQ", false);			

			// Display property sheet
			psman.setVisible(true);
		}
		catch (DisplayManagerException e)
		{  
			// A failure to build or show the sheet is traced and printed, and the method then goes
			// on to clear the busy flag.
			CimDefaultPlugin.cvTrace.traceException(e);
			e.printStackTrace();
		}
	}  

    ftpb.setFTP_PS_Main_HandlerActive(false);

}   // end actionPerformed()

}   // end class FTP_Main_Anonymous_Handler
