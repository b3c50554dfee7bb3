package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimResJobSet;

/**
 * User interface implemenation for the Job Set Details panel
 */
public class CimUIJobSetDetails  extends CimUI
{
	/**
	 * Null if the PanelManager could not be built; dispose() and enableComponent() check for this.
	 */
	private PanelManager ivPm;


	/**
	 *	Ctor.
	 *	@param	jobSet	job set whose details are shown
	 */
	CimUIJobSetDetails (CimResJobSet jobSet)
	{
		super ("JOBDETAILS");
		init (jobSet);
	}


	/**
	 * Create a db and then the PanelManager for this panel.
	 * @param  jobSet The job set whose details are shown.
	 */
	private void init(CimResJobSet jobSet){

		CimDbJobSetDetails jobSetDataBean = new CimDbJobSetDetails(this, jobSet);
		// The bean is loaded before it is handed to the PanelManager.
		jobSetDataBean.load();
		DataBean[] dataBeans = { jobSetDataBean };

		try
		{

			String resourceName =
				"com.ibm.cim.workplace.ui.CimJobNotification";

			ivPm = new PanelManager(resourceName, "P_JOBSET_DETAILS", dataBeans);

			registerCleanupListener (ivPm);

		}
		catch (DisplayManagerException e)
		{
			// On failure ivPm stays null and the error is shown without an owner window.
			e.displayUserMessage(null);
		}

	}


	/* @see com.ibm.cim.workplace.ui.CimUI#show()
	 */
	public void show() {
		setVisible(ivPm); 

	}
	
	/**
	 * Disposes the UI and the panel manager it uses.
	 */
	protected void dispose ()
	{
		if (null != ivPm)
			ivPm.dispose ();
	}


	/**
	 * Cleans up all references and then calls the base method.
	 */
	protected void cleanup ()
	{
		// Only drops the reference; the panel manager itself is released in dispose().
		ivPm = null;
		super.cleanup ();
	}


	/**
	 *	Enable or disable one of the components of this panel.
	 *	@param	id	identification of widget
	 *	@param	on	true = widget should be enabled, false = disabled
	 */
	void enableComponent (String id, boolean on)
	{
		if (null != ivPm)
			ivPm.setEnabled (id, on);
	}

	

}
