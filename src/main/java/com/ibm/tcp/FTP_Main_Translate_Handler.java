/*
 * Opens the modal dialog behind each of three buttons on the main translate panel: B_CONTROL shows
 * the FTP_Main_Translate_Control_Popup panel, B_DATASINGLE shows the
 * FTP_Main_Translate_DataSingle_Popup panel, and B_DATAMULTI shows the FTP_PS_Main_Translate_Multi
 * property sheet. Each dialog is built from this panel's data-bean list, so its handler finds the
 * same FtpBean and other beans that the constructor collects here. The FtpBean's
 * FTP_PS_Main_HandlerActive flag acts as a busy guard: it is set before any dialog is built and
 * cleared in a finally block, and a press that arrives while it is set does nothing. Before the
 * multi sheet opens, the current multi-data and encoding values are copied into the bean's saved
 * fields.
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

public class FTP_Main_Translate_Handler extends EventHandler implements ActionListener
{
    private static final String cvCopyRight =
    "\nLicensed Materials - Property of Example Vendor\n" +
    "5694-A01  (C) Copyright Example Vendor 2001, 2004\n" +
    "All Rights Reserved\n" +
    "US Government Users Restricted Rights -\n" +
    "Use, duplication or disclosure restricted by\n" +
    "GSA ADP Schedule Contract with the Example Vendor.\n";

    private static final String CLASS = "FTP_Main_Translate_Handler";
    private static final boolean DEBUG = false;

    private PanelManager pman = null;
    private NavigationBean nb = null;
    private ConfigDataBean cdb = null;
    private BasicSettingsBean bsb = null;
    private NetworkConnectionsBean ncb = null;
    private ServersBean sb = null;
    private Tn3270Bean tnb = null;
    private FtpBean ftpb = null;

    /**
     * Keeps the last bean of each of the seven types found in the panel's list, and fields stay
     * null when the list is null or lacks that type. actionPerformed needs ftpb, so this panel's
     * bean list has to include an FtpBean.
     */
    public FTP_Main_Translate_Handler(PanelManager pm)
    {
	super(pm);
	pman = pm;

	DataBean[] dbList = pman.getDataBeans();
	if (dbList != null)
	{
	    for (int i=0; i<dbList.length; i++)
	    {
		DataBean bean = dbList[i];
		if (bean instanceof NavigationBean)
		{
		    nb = (NavigationBean) bean;
		}
		else if (bean instanceof ConfigDataBean)
		{
		    cdb = (ConfigDataBean) bean;
		}
		else if (bean instanceof BasicSettingsBean)
		{
		    bsb = (BasicSettingsBean) bean;
		}
		else if (bean instanceof NetworkConnectionsBean)
		{
		    ncb = (NetworkConnectionsBean) bean;
		}
		else if (bean instanceof ServersBean)
		{
		    sb = (ServersBean) bean;
		}
		else if (bean instanceof Tn3270Bean)
		{
		    tnb = (Tn3270Bean) bean;
		}
		else if (bean instanceof FtpBean)
		{
		    ftpb = (FtpBean) bean;
		}
	    }
	}
    }

    public void actionPerformed (ActionEvent ae)
    {
	String command = "";
	String buttonName = "";

	Object original = ae.getSource();
	if (original instanceof JButton)
	{
		buttonName = ((JButton) original).getName();
	}
	else
	{
		buttonName = ae.getActionCommand();
	}

    	CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + buttonName,
    		"FTP:FTP_Main_Translate_Handler", "actionPerformed");

	// The whole press is ignored while the flag is already true, for example when a second press
	// reaches this method before the finally below has cleared it.
	if (!ftpb.isFTP_PS_Main_HandlerActive())
	{
		ftpb.setFTP_PS_Main_HandlerActive(true);
		try
		{

		PanelManager handlerPMan = null;
	
		if (buttonName.equals("B_CONTROL"))
		{
		        try
		        {
		        	handlerPMan = new PanelManager("com.ibm.tcp.FTPServer", "FTP_Main_Translate_Control_Popup", pman.getDataBeans());
		        }
		        catch (DisplayManagerException dme)
		        {
		        	CimDefaultPlugin.cvTrace.traceException(dme);
		            dme.printStackTrace();
		            // Returning here still runs the finally block, so a panel that fails to load
		            // leaves the busy flag false and the button usable again.
		            return;
		        }

		    FTP_Main_Translate_Control_Popup_Handler pmh = new FTP_Main_Translate_Control_Popup_Handler(handlerPMan);
		    handlerPMan.addCommitListener(pmh);
	            handlerPMan.addCancelListener(pmh);
		    // Listeners and modality are set before setVisible so that the popup's commit and
		    // cancel reach its handler and the dialog is tied to this panel.
		    handlerPMan.setModalRelativeTo(pman);
	            // The label takes the CCTRANS_Text string and the field gets a JobNameFormatter
	            // only when the bean reports no server, and both changes are applied before the
	            // panel is shown.
	            if (!ftpb.isServer())
		    {
		    	handlerPMan.setComponentText ("LB_USERTABLE", CimDefaultPlugin.getString("CCTRANS_Text", null));
		    	handlerPMan.setFormatter ("TF_USERTABLE", new JobNameFormatter(), true);
		    }
		    handlerPMan.setVisible(true);
		}
		else if (buttonName.equals("B_DATASINGLE"))
		{
		        try
		        {
		        	handlerPMan = new PanelManager("com.ibm.tcp.FTPServer", "FTP_Main_Translate_DataSingle_Popup", pman.getDataBeans());
		        }
		        catch (DisplayManagerException dme)
		        {
		        	CimDefaultPlugin.cvTrace.traceException(dme);
		            dme.printStackTrace();
		            return;
		        }

		    FTP_Main_Translate_DataSingle_Popup_Handler pmh = new FTP_Main_Translate_DataSingle_Popup_Handler(handlerPMan);
		    handlerPMan.addCommitListener(pmh);
	        handlerPMan.addCancelListener(pmh);
		    handlerPMan.setModalRelativeTo(pman);
		    handlerPMan.setVisible(true);
		}
		else if (buttonName.equals("B_DATAMULTI"))
		{
		    // MUST save off choices in the event the
		    // User choices Cancel
		    ftpb.setSavedMultiDataNet(ftpb.getMultiDataNet());
		    ftpb.setSavedMultiDataHost(ftpb.getMultiDataHost());

		    // The encoding and nine enabled flags are saved alongside the two multi-data values,
		    // and each getter is paired with its own saved setter.
		    ftpb.setSavedEncoding(ftpb.getEncoding());
		    ftpb.setSavedBig5Enabled(ftpb.isBig5Enabled());
		    ftpb.setSavedEucKanjiEnabled(ftpb.isEucKanjiEnabled());
		    ftpb.setSavedHangeulEnabled(ftpb.isHangeulEnabled());
		    ftpb.setSavedJis78KjEnabled(ftpb.isJis78KjEnabled());
		    ftpb.setSavedJis83KjEnabled(ftpb.isJis83KjEnabled());
		    ftpb.setSavedKsc5601Enabled(ftpb.isKsc5601Enabled());
		    ftpb.setSavedSChineseEnabled(ftpb.isSChineseEnabled());
		    ftpb.setSavedSJisKanjiEnabled(ftpb.isSJisKanjiEnabled());
		    ftpb.setSavedTChineseEnabled(ftpb.isTChineseEnabled());

			try
			{
				PropertySheetManager handlerPageMan = new PropertySheetManager("com.ibm.tcp.FTPServer", "FTP_PS_Main_Translate_Multi", pman.getDataBeans());
				PanelManager                handlerPanelMan = handlerPageMan.getPage(0);
				// Only page 0 gets its own handler, and that same object listens for the whole
				// sheet's commit and cancel.
				FTP_PS_Main_Translate_Multi_Handler pageHandler = new FTP_PS_Main_Translate_Multi_Handler(handlerPanelMan);
				handlerPageMan.addCommitListener(pageHandler);
				handlerPageMan.addCancelListener(pageHandler);
				handlerPageMan.setPageSwitchValidation(true);

				handlerPageMan.setModalRelativeTo(pman);
				handlerPageMan.setVisible(true);
			}
			catch (DisplayManagerException dme)
			{
				// No return is needed here because control falls through to the finally block,
				// which clears the busy flag.
				CimDefaultPlugin.cvTrace.traceException(dme);
				dme.printStackTrace();
			}
		}
	
		}
		finally
		{
		    ftpb.setFTP_PS_Main_HandlerActive(false);
		}
	}
    }
}
