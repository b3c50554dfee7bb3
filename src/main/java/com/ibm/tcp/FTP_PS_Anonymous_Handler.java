/*
 * Checks anonymous FTP access against the chosen start directory when the property sheet commits,
 * and puts the anonymous settings back when it is cancelled. On COMMIT the start directory comes
 * from the wizard choice when isThisInMainWizard is true and from the server setting otherwise. An
 * HFS start paired with RB_MVS_ONLY access, or a non-HFS start paired with RB_HFS_ONLY access,
 * brings the FTP_PS_Anonymous_Access page forward and shows message ACY00070. The bean records
 * that this warning was issued, and any reply other than 0 throws IllegalUserDataException so the
 * commit does not go through. On CANCEL the access choice, data and file permission values and
 * three anonymous flags are copied back from the bean's saved fields, which must already hold the
 * values from before the sheet opened.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class FTP_PS_Anonymous_Handler extends EventHandler implements ActionListener
{
    private static final String cvCopyRight =
    "\nLicensed Materials - Property of Example Vendor\n" +
    "5694-A01  (C) Copyright Example Vendor 2001, 2004\n" +
    "All Rights Reserved\n" +
    "US Government Users Restricted Rights -\n" +
    "Use, duplication or disclosure restricted by\n" +
    "GSA ADP Schedule Contract with the Example Vendor.\n";

    private static final String CLASS = "FTP_PS_Anonymous_Handler";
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
     * Uses the same bean scan as the other panel handlers: the last bean of each type in the list
     * is kept, and actionPerformed depends on ftpb being found.
     */
    public FTP_PS_Anonymous_Handler(PanelManager pm)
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
    		"FTP:FTP_PS_Anonymous_Handler", "actionPerformed");

	if (buttonName.equals("COMMIT"))
	{
	    CimMessage message = null;
	    int messageResponse = 1;

	    if (ftpb.isThisInMainWizard())
	    {
		// In the wizard case, a start of RB_WD_HFS with access RB_MVS_ONLY warns, while RB_WD_HFS
		// with RB_HFS_ONLY passes without a message.
		if (ftpb.getWizardStartDir().equals("RB_WD_HFS"))
		{
		    if (ftpb.getAnonAccess().equals("RB_MVS_ONLY"))
		    {
			((PropertySheetManager)pman.getAggregateManager()).showPage("FTP_PS_Anonymous_Access");
			message = CimDefaultPlugin.getCimMessage("ACY00070", null);
			// displayMessage returns the user's reply, and only a reply of 0 lets the commit
			// continue.
			messageResponse = CimUITools.displayMessage(pman, CimDefaultPlugin.getString("INFORMATION", null), message, 3, 1);
			// The message is also logged as an exception trace, but only when the extended trace
			// level flag is on.
			if (CimExtendedTrace.cvTrcLvl)
			    CimDefaultPlugin.cvTrace.traceException(new CimException(message));


			// The flag is set before the reply is checked, so the bean records the warning whether
			// the user accepts or refuses.
			ftpb.setStartDirWarningIssued(true);
			if (messageResponse != 0)
			{
			    // don't let user commit when they responded no
			    throw new IllegalUserDataException();
			}
		    }
		}
		else
		{
		    // Any wizard start value other than RB_WD_HFS counts as non-HFS here, so only
		    // RB_HFS_ONLY access triggers the warning.
		    if (ftpb.getAnonAccess().equals("RB_HFS_ONLY"))
		    {
			((PropertySheetManager)pman.getAggregateManager()).showPage("FTP_PS_Anonymous_Access");
			message = CimDefaultPlugin.getCimMessage("ACY00070", null);
			messageResponse = CimUITools.displayMessage(pman, CimDefaultPlugin.getString("INFORMATION", null), message, 3, 1);
			if (CimExtendedTrace.cvTrcLvl)
			    CimDefaultPlugin.cvTrace.traceException(new CimException(message));

			ftpb.setStartDirWarningIssued(true);
			if (messageResponse != 0)
			{
			    // don't let user commit when they responded no
			    throw new IllegalUserDataException();
			}
		    }
		}
	    }
	    else
	    {
		// Outside the wizard the same rule is applied to the server start-directory value, with
		// RB_STARTHFS marking the HFS start.
		if (ftpb.getStartDir().equals("RB_STARTHFS"))
		{
		    if (ftpb.getAnonAccess().equals("RB_MVS_ONLY"))
		    {
			((PropertySheetManager)pman.getAggregateManager()).showPage("FTP_PS_Anonymous_Access");
			message = CimDefaultPlugin.getCimMessage("ACY00070", null);
			messageResponse = CimUITools.displayMessage(pman, CimDefaultPlugin.getString("INFORMATION", null), message, 3, 1);
			if (CimExtendedTrace.cvTrcLvl)
			    CimDefaultPlugin.cvTrace.traceException(new CimException(message));

			ftpb.setStartDirWarningIssued(true);
			if (messageResponse != 0)
			{
			    // don't let user commit when they responded no
			    throw new IllegalUserDataException();
			}
		    }
		}
		else
		{
		    if (ftpb.getAnonAccess().equals("RB_HFS_ONLY"))
		    {
			((PropertySheetManager)pman.getAggregateManager()).showPage("FTP_PS_Anonymous_Access");
			message = CimDefaultPlugin.getCimMessage("ACY00070", null);
			messageResponse = CimUITools.displayMessage(pman, CimDefaultPlugin.getString("INFORMATION", null), message, 3, 1);
			if (CimExtendedTrace.cvTrcLvl)
			    CimDefaultPlugin.cvTrace.traceException(new CimException(message));


			ftpb.setStartDirWarningIssued(true);
			if (messageResponse != 0)
			{
			    // don't let user commit when they responded no
			    throw new IllegalUserDataException();
			}
		    }
		}
	    }
	}
	else if (buttonName.equals("CANCEL"))
	{
	    // Cancel undoes edits by copying each saved value shown here back through its matching
	    // setter, with no validation or prompt.
	    ftpb.setAnonAccess(ftpb.getSavedAnonAccess());

	    ftpb.setDataOwner(ftpb.getSavedDataOwner());
	    ftpb.setDataGroup(ftpb.getSavedDataGroup());
	    ftpb.setDataGeneral(ftpb.getSavedDataGeneral());

	    ftpb.setFileOwner(ftpb.getSavedFileOwner());
	    ftpb.setFileGroup(ftpb.getSavedFileGroup());
	    ftpb.setFileGeneral(ftpb.getSavedFileGeneral());

	    ftpb.setAnonSeq(ftpb.isSavedAnonSeq());
	    ftpb.setAnonSql(ftpb.isSavedAnonSql());
	    ftpb.setAnonJes(ftpb.isSavedAnonJes());
	}
    }
}
