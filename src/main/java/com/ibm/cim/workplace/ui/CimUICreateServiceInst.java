package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResServiceTemplate;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimTaskCreateServiceInst;

/**
 * Interface for Task object:
 * <ul>
 * <li><i>tCreateServiceInst</i></li>
 * </ul>
 * 
 * Creates or Renames a Service Instance(CimResService) under a 
 * ServiceTemplate(CimResServiceTemplate) Object.
 */
 
public class CimUICreateServiceInst extends CimUITask
{

	static final String cvCopyRight =
		"\nLicensed Materials - Property of Example Vendor\n" +
		"5694-A01\n" +
		"(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example\n" +
		"Vendor.\n";

	private PanelManager ivPm;
	
	/**
	 * Constructs a new CreateServiceInst UI object with serviceTemplate.
	 * @param template	ServiceTemplate whose Service Instances to add the new instance to.
	 */
	CimUICreateServiceInst(CimResServiceTemplate template,
			               CimResImage activeImage)
	{
		// The create panel works on the template. ivResource becomes the template only after the
		// panel is built.
		super("tCreateServiceInst", template);
		
		ivActiveImage = activeImage;

		CimDbCreateServiceInst db = new CimDbCreateServiceInst(this, template);
		db.load();
		DataBean[] dbs = new DataBean[1];
		dbs[0] = db;
		try
		{
			ivPm =
				new PanelManager(
					"com.ibm.cim.workplace.ui.CimServiceInstances",
					"P_CREATE_SERVICE_INST",
					dbs);
			registerCleanupListener(ivPm);
			ivResource = template;
		}
		catch (DisplayManagerException dme)
		{
			dme.printStackTrace();
		}
	}

	/**
	 * Constructs a new RenameServiceInst UI object with serviceInst.
	 * @param service	ServiceInstance that will be renamed.
	 */
	CimUICreateServiceInst(CimResService service,
			               CimResImage activeImage)
	{
		// The rename panel uses the same task, constructed with "RENAME" as the first argument.
		super("RENAME", "tCreateServiceInst", service);
		
		ivActiveImage = activeImage;

		CimDbRenameServiceInst db = new CimDbRenameServiceInst(this, service);
		db.load();
		DataBean[] dbs = new DataBean[1];
		dbs[0] = db;
		try
		{
			ivPm =
				new PanelManager(
					"com.ibm.cim.workplace.ui.CimServiceInstances",
					"P_RENAME_SERVICE_INST",
					dbs);
			registerCleanupListener(ivPm);
			// ivResource is assigned only if panel construction succeeds. Otherwise it stays null,
			// and show closes the UI.
			ivResource = service;
		}
		catch (DisplayManagerException dme)
		{
			dme.printStackTrace();
		}
	}

	/**
	 * Locks the resource and pops up the create or rename panel
	 * @see com.ibm.cim.workplace.CimTaskCreateServiceInst
	 */
	public void show()
	{
		// The resource is locked against the active image before the panel is shown. If the lock
		// fails, an error message is shown and the panel is never made visible.
		if (null == ivPm || null == ivResource)
		{
			close();
			return;
		}
		try {
			((CimTaskCreateServiceInst)getTask()).lockRes(ivResource,ivActiveImage);
			
			setVisible(ivPm);
			
		} catch (CimException cimEx) {
			displayMessage(
				ivRlAppl.getString("MSGBOX_TITLE_ERROR"),
				cimEx,
				0,
				4);
		}
	}

	/**
	 * Disposes the panel manager.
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
	 * Returns active image.
	 */
	public CimResImage getActiveImage()
	{
		return ivActiveImage;
	}

	private CimResource ivResource = null;
	private CimResImage ivActiveImage = null;
}
