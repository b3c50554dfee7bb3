/*
 * Wizard UI for creating a product set on a sysplex, optionally from a source product set whose
 * name is passed to the task. showWizard locks ivPack, then builds data beans. For the first
 * product set it also adds image and system registration beans for the sysplex stored under
 * DUMMY_SYSPLEX; otherwise only the create and clone beans. The beans and a CimSmCommonCreate
 * object go to the WizardManager. save creates the system first when this is the first product
 * set, then copies the gathered job properties into the task and starts the job.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimTaskCreateProductSet;

import java.util.Properties;

/**
 * Provides the utilities to create Product Set on a Sysplex.
 * @see         com.ibm.cim.workplace.CimTaskCreateProductSet
 * @see         CimDbCreateProductSet
 */
public class CimUICreateProductSet extends CimUIProductSet
implements CimSystemUI
{

	/**
	 * Constructs a new CreateProductSet UI object for a sysplex.
	 * @param sysplex The sysplex resource.
	 */
	public CimUICreateProductSet(CimResource sysplex)
	{
		super("tCreatePSet", sysplex);
	}
	public CimUICreateProductSet(CimResource sysplex, CimResProductSet pack)
	{
		// pack must be non-null; its name becomes the task's source name.
		super("tCreatePSet", sysplex);
		((CimTaskCreateProductSet)getTask()).setSourceName(pack.getName());	
	}

	/**
	 * Builds the create product set wizard
	 */
	public void showWizard()
	{
		// lock product set
		boolean ok = lockProductSet(ivPack);
		// If the lock fails, the UI is closed and no wizard is built.
		if (!ok)
		{
			close();
			return;
		}
		DataBean[] dataBeans;
		if (getCreateTask().isFirst())
		{			
			CimResSysplex msysplex = 
				(CimResSysplex)CimContext.get("DUMMY_SYSPLEX");
			CimResSystem msystem = 
				(CimResSystem)msysplex.getContainedWithName("ibm-msysSystem", "MSYSDUMMYSYSTEM");
			ivDbCreate = new CimDbCreateProductSet(this);
			ivDbClone = new CimDbCloneProductSet(this);
			ivDbImg = new CimDbRegImg(this, msysplex);
			// With no system named MSYSDUMMYSYSTEM, the system bean is built on the sysplex
			// itself.
			if (msystem == null) {
				ivDbSys = new CimDbRegSystem(this, msysplex, ivDbImg);
			} else {
				ivDbSys = new CimDbRegSystem(this, msystem, ivDbImg);
			}
			ivDbCreate.load();
			ivDbClone.load();
			ivDbImg.load();
			ivDbSys.load();
			dataBeans = new DataBean[4];
			dataBeans[0] = ivDbCreate;
			dataBeans[1] = ivDbClone;
			dataBeans[2] = ivDbImg;
			dataBeans[3] = ivDbSys;
		}
		else
		{
			ivDbCreate = new CimDbCreateProductSet(this);
			ivDbClone = new CimDbCloneProductSet(this);
			ivDbCreate.load();
			ivDbClone.load();
			dataBeans = new DataBean[2];
			dataBeans[0] = ivDbCreate;
			dataBeans[1] = ivDbClone;			
		}
		// ivDbSys is assigned only in the first-product-set branch, so otherwise the field keeps
		// whatever it already held.
		CimSmCommonCreate sm = 
			new CimSmCommonCreate(this, null, ivDbSys, ivDbCreate, ivDbClone, null);

		try
		{
			ivWm = new WizardManager(
				"com.ibm.cim.workplace.ui.CimProductSet",
				"WIZ_CREATE_PRODUCTSET",
				dataBeans,
				sm);
			// The page count is determined only after the wizard manager has been created with sm.
			sm.determineNumberOfPages();
			ivWm.setSaveOnThread(true);
			ivWm.addCancelListener(this);
		}
		catch (DisplayManagerException e)
		{
			// On failure ivWm is not assigned.
			e.displayUserMessage(null);
		}
	}

	/**
	 * Get task instance
	 * @return the task instance
	 */
	public CimTaskCreateProductSet getCreateTask() {
    	return (CimTaskCreateProductSet)getTask();
    }

	public void save()
	{
		try
		{
			CimTaskCreateProductSet task = 
				getCreateTask();
			// The system is created from ivDbSys attributes only for the first product set; a
			// CimException here is displayed and the job is not started.
			if (task.isFirst())
				getCreateTask().createSystem(ivDbSys.getSystemAtts());
			showStartCreateJob();
		}
		catch (CimException e)
		{
			CimUITools.displayMessage(e);
		}			
	}
    
	public void showStartCreateJob()
	{
		// Each property is cast to String and copied to the task; a missing key sets null, for
		// example no TARGETZONE gives setZones(null).
		Properties prop = gatherJobInfo();
		getCreateTask().setCreateType((String)prop.get("productSetType"));
		getCreateTask().setSourceName((String)prop.get("CloneCaption"));
		getCreateTask().setName((String)prop.get("PACKAGE_CAPTION"));
		getCreateTask().setID((String)prop.get("PACKAGE_NAME"));
		getCreateTask().setCSI((String)prop.get("GLOBALCSI"));
		getCreateTask().setZones((String)prop.get("TARGETZONE"));
		getCreateTask().setXML((String)prop.get("PRODDEF-XML-DSNAME"));
		getCreateTask().setJobProperties(prop);
		showStartJob();
	}
    
	public int getType()
	{
		return 1;
	}

	private static String cvCN = "CimUICreateProductSet";

}
