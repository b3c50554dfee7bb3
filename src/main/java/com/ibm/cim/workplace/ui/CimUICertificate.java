package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WindowManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.workplace.CimContext;

import java.awt.Frame;

import javax.security.cert.X509Certificate;

/**
 * User Interface for: <i>tCertificate</i>.
 * 
 * Displays a Certificate
 * 
 */
public class CimUICertificate extends CimUI
{
	static final String cvCopyRight =
		"\nLicensed Materials - Property of Example Vendor\n" +
		"5694-A01\n" +
		"(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example\n" +
		"Vendor.\n";

	private PanelManager ivPm;
	private Frame ivOwner;
	private CimDbCertificate ivDb;
	
	/**
	 * This field initializer runs when the object is created, before the constructor body. It
	 * takes the handler that is in the context at that moment.
	 */
	CimMessageHandler ivMsgHandler =
	(CimMessageHandler)CimContext.get("MSG_HANDLER");

	/**
	 * Constructs a new Certificate UI object
	 */
	CimUICertificate(Frame owner)
	{
		super("tCertificate");		
		ivOwner=owner;
		
		DataBean[] db = createDataBeans();
		
		try
		{
			ivPm = new PanelManager("com.ibm.cim.workplace.ui.CimLogon", "P_CERTIFICATE", db, owner);
			registerCleanupListener(ivPm);
		}
		catch (DisplayManagerException dme)
		{
			dme.printStackTrace();
		}		
	}
	
	/**
	 * Constructs a new Certificate UI object modal to a window
	 */
	CimUICertificate(WindowManager owner)
	{
		super("tCertificate");		
		// For a window owner, modality is set with setModalRelativeTo instead, and ivOwner stays
		// null.
		ivOwner=null;
		
		DataBean[] db = createDataBeans();
		
		try
		{
			ivPm = new PanelManager("com.ibm.cim.workplace.ui.CimLogon", "P_CERTIFICATE", db);
			ivPm.setModalRelativeTo(owner);
			registerCleanupListener(ivPm);
		}
		catch (DisplayManagerException dme)
		{
			dme.printStackTrace();
		}		
	}
	
	/**
	 * Prompts with the certificates of a certificate failure and
	 * returns whether they were accepted; rethrows any other exception.
	 */
	public static boolean handleSSLException(
	WindowManager owner,
	CimException e,
	String hostname) throws CimException	{
	
		boolean validationResult=false;
		String cause=e.getCimMessage().getKey();
		// Only certificate failures with key CIMU0800 or CIMU0802 are prompted. Any other key
		// rethrows the same exception unchanged.
		if (!(cause.equals("CIMU0800") || cause.equals("CIMU0802"))) throw e;
		CimUICertificate ui = new CimUICertificate(owner);
		// Without a panel the certificates cannot be shown, so the failure is passed on.
		if (null == ui.getPanelManager()) throw e;
		CimDbCertificate db = ui.getDb();								

		//prompt with certificate	
		X509Certificate[] x5cs=
			(X509Certificate[])e.getEmbeddedObject();
		db.setCertificates(x5cs);		
		db.setReason(cause);
		db.setHostname(hostname);
		ui.show();
		
		// Acceptance is read as soon as show returns, so the result reflects the user's choice on
		// the panel.
		if (db.hasBeenAccepted())
		
			validationResult=true;

		else validationResult=false;								

		
		return validationResult;
	}

	public PanelManager getPanelManager()
	{
		return ivPm;
	}

	/**
	  Show the certificate panel.
	*/
	public void show()
	{
		setVisible(ivPm);
	}
	
	/**
	  Dispose the panel manager
	 */
	protected void dispose()
	{
		if(null != ivPm)
			ivPm.dispose();
	}

	protected void cleanup()
	{
		ivPm = null;
		super.cleanup();
	}

	/**
	 * This stores the bean in ivDb as a side effect, which getDb depends on. Both constructors
	 * call it before building the panel.
	 */
	private DataBean[] createDataBeans()
	{
		ivDb = new CimDbCertificate(this);
		ivDb.load();
		DataBean[] dbs = new DataBean[1];
		dbs[0] = ivDb;

		return dbs;
		
	}
	public CimDbCertificate getDb()
	{
				
		return ivDb;
	}

}
