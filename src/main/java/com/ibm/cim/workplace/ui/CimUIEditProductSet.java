package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimTaskEditProductSet;

import java.util.Properties;

/**
 * This class implements the user interface for the edit of a product set.
*/
public class CimUIEditProductSet extends CimUIProductSet
{

	static final String cvCopyRight =
		"\nLicensed Materials - Property of Example Corp\n5694-A01\n"
			+ "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n"
			+ "US Government Users Restricted Rights - Use, duplication, or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example\n"
			+ "Corp.\n";

	/**
	 * Constructor for edit of a product set.
	 */
	public CimUIEditProductSet(CimResProductSet pack)
	{
		super("tEditPSet", pack);
	}

    /**
	 * This method launches the wizard associated with editing the product set resource.
	 */
	public void showWizard()
	{
	    // If the product set can't be locked, the UI closes and no wizard is built.
	    boolean ok = lockProductSet(ivPack);
	    if(!ok)
	    {
	        close();
	        return;
	    }
	    
		// construct the data bean
		ivDbEdit = new CimDbEditProductSet(this, ivPack);
		ivDbEdit.load();
		DataBean[] dataBeans = { ivDbEdit };

		try
		{

			// construct the state machine
			CimSmEditProductSet sm = new CimSmEditProductSet(this, ivPack, ivDbEdit);

			// construct the wizard
			ivWm = new WizardManager("com.ibm.cim.workplace.ui.CimProductSet", "WIZ_EDIT_PRODUCTSET", dataBeans, sm);

			// The wizard title is page 0's title followed by " - " and the product set name.
			String title = ivWm.getPage(0).getTitle();
			title += " - " + ivPack.toString();
			ivWm.setTitle(title, ivWm.getPage(0).getName());
			ivWm.setSaveOnThread(true);
			
			ivWm.addCancelListener(this);

		}
		catch (DisplayManagerException e)
		{
			e.displayUserMessage(null);
		}
	}
	
	public CimTaskEditProductSet getEditTask()
	{
		return (CimTaskEditProductSet)getTask();
	}

    public void showStartEditJob()
    {
        Properties prop = gatherJobInfo();
    	// The job name comes from the product set's caption attribute. Job info is gathered before
    	// either value is set on the task.
    	getEditTask().setName(ivPack.getAttribute("caption"));
        getEditTask().setJobProperties(prop);
        showStartJob();
    }

	public int getType()
	{
		return 2;
	}

	private static String cvCN = "CimUIEditProductSet";
}
