/*
 * Runs the add-to-system task for a product set through a single panel and reports its progress.
 * The constructor links the task back to this UI and builds the P_ADD_TO_SYSTEM panel over a
 * CimDbAddToSystem bean. It then loads the bean and, given an owner, makes the panel modal to the
 * owner's property sheet. The task, holding this UI through setUI, can call setStatus. setStatus
 * opens a progress bar on first use, updates its text, and destroys it at status 3.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.as400.ui.framework.java.WindowManager;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimTaskAddToSystem;

public class CimUIAddToSystem extends CimUITask
{
	static final String cvCopyRight =
        "\nLicensed Materials - Property of Example Vendor\n" + 
        "5694-A01\n(C) Copyright Example Vendor Corp. 2000, 2003. All Rights Reserved\n" + 
        "US Government Users Restricted Rights - Use, duplication, or\n" + 
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor\n" + 
        "Corp.\n";
	CimDbAddToSystem ivDb;
	private CimUIProgressBar ivProgress = null;
	ResourceLoader cvRl = null;
	/** <br>Creates and initializes a new Add to system UI. 
     */
	//---------------------------------------------------------------------
	public CimUIAddToSystem( CimResProductSet pack, WindowManager owner) 
	//---------------------------------------------------------------------
	{
		// The task the superclass creates for tAddToSystem must be a CimTaskAddToSystem, since it
		// is cast to that type to receive this UI.
		super ("tAddToSystem", pack );
		((CimTaskAddToSystem)getTask()).setUI(this);
		
		cvRl = new ResourceLoader();
		cvRl.setResourceName("com.ibm.cim.workplace.ui.CimProductSet");
		
		ivDb = new CimDbAddToSystem( this);
		DataBean dataBeans[] = { ivDb };
		
		try
		{
			ivPm = new PanelManager("com.ibm.cim.workplace.ui.CimProductSet", "P_ADD_TO_SYSTEM", dataBeans);
			// The bean loads only after the panel exists, so a DisplayManagerException while
			// building the panel skips loading too.
			ivDb.load();
			if(owner != null){
				// owner must be a PanelManager page of a PropertySheetManager, or one of the two
				// casts fails with a ClassCastException; a null owner skips modality.
				ivPm.setModalRelativeTo((PropertySheetManager)((PanelManager)owner).getAggregateManager());
			}
			
			ivPm.setSaveOnThread(true);
			registerCleanupListener(ivPm);
		}
		catch(DisplayManagerException dme)
		{
			// On failure ivPm stays null, and show then closes the UI instead of displaying it.
			dme.displayUserMessage(null);
		}
	}
	//-----------------------------------------------------------------------------
	/**
	 * <br>Shows the UI and all its pages.
	 * <br><b>Precondition:</b>
	 * <ul>
	 * 	    <li>The UI must have been constructed.</li>
	 * </ul>
	 * <br><b>Postcondition:</b>
	 * <ul>
	 *      <li>None.  
	 * </ul>
	 * @see close
	 */
	//-----------------------------------------------------------------------------
	public void show() 
	{
		if (null != ivPm){
			setVisible(ivPm);
		}else{
			close();
		}
	}
	//-----------------------------------------------------------------------------
	/**
	 * <br>Called by helper to communicate status of run to UI.
	 * Status 3 ends the progress display; 0, 1 and 2 show the matching progress text.
	 */
	//-----------------------------------------------------------------------------
	public void setStatus( int status ) 
	{
		// For example, a first setStatus(0) creates the bar and shows the adding-systems text,
		// setStatus(1) reuses the bar for installing policies, and setStatus(3) destroys it. Any
		// value outside 0 to 3 only creates the bar, without text.
		if(status == 3)
		{
			if(ivProgress != null)
				ivProgress.destroy();
		}
		else
		{
			if(ivProgress == null)
				ivProgress = new CimUIProgressBar();
						
			if(status == 0) 
			{
				String progressInfo = cvRl.format("MSG_PROGRESS_INFO_ADDING_SYSTEMS");
				// set progress info to GUI
				ivProgress.update(progressInfo);
			}
			if(status == 1) 
			{
				String progressInfo = cvRl.format("MSG_PROGRESS_INFO_INSTALLING_POLICIES");
				// set progress info to GUI
				ivProgress.update(progressInfo);
			}
			if(status == 2) 
			{
				String progressInfo = cvRl.format("MSG_PROGRESS_INFO_CLEANING_UP");
				// set progress info to GUI
				ivProgress.update(progressInfo);
			}
		}
	}
	
	//---------------------------------------------------------------------
    protected void dispose() 
    //---------------------------------------------------------------------
    {
		if (ivPm != null){
		    ivPm.dispose();
		}
    }

	//---------------------------------------------------------------------
    protected void cleanup() 
    //---------------------------------------------------------------------
    {
		ivPm = null;
		ivDb = null;
		super.cleanup();
    }

	/**
	 * Returns null when the panel could not be built or after cleanup.
	 */
	public PanelManager getPm() 
	{
		return ivPm;
	}
	private static String cvCN =  "CimUIAddToSystem";
	PanelManager ivPm = null;
}
