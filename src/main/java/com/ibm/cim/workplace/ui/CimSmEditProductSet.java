package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.as400.ui.framework.java.WizardStateMachine;
import com.ibm.cim.workplace.CimResProductSet;

import java.util.Hashtable;

/**
 * This is the wizard state machine to drive the pages in the Edit Product
 * Set wizard.
 */
public class CimSmEditProductSet implements WizardStateMachine
{
	//Wizard State Machine data
	private CimUIEditProductSet ivUI;
	private CimDbEditProductSet ivDb;

	//Misc
	private ResourceLoader ivRl;
	/**
	 * Page numbers double as indexes into the wizard manager's pages, so they must follow the page
	 * order the UI defines.
	 */
	private int ivCurrentPage = 0;

	//Common
	private CimResProductSet ivPack = null;

	//Edit pages
	private final static int INTRO = 0;
	private final static int EDIT1 = 1;
	private final static int EDIT2 = 2;
	private final static int EDIT3 = 3;
	private final static int EDIT4 = 4;
	private final static int INTRO2 = 5;

	/**
	 * Constructor
	 */
	public CimSmEditProductSet(CimUIEditProductSet ui, CimResProductSet pack, DataBean db)
	{
		ivUI = ui;
		ivPack = pack;
		ivDb = (CimDbEditProductSet) db;

		ivRl = new ResourceLoader();
		ivRl.setResourceName("com.ibm.cim.workplace.ui.CimProductSet");
	}


	/**
	 * Set the button states of the page before returning to the wizard
	 * manager.
	 */
	public void setButtonStates(int currentPage)
	{
	}


	/**
	 * Return the next page based on the input from the user.
	 */
	public int getNextPage(int currentPage)
	{
		// Starting at the current page means INTRO2 or any unlisted page has no forward move and
		// stays where it is.
		int nextPage = currentPage;

		switch(currentPage)
		{
			case INTRO:
				// Optional pages are tried in a fixed order: volumes, HLQs, zones, mount points.
				// Each later case repeats the tail of this chain, so adding a page means updating
				// every earlier case.
				if(ivDb.showVolumes())
					nextPage = EDIT1;
				else if(ivDb.showHLQs())
				 	nextPage = EDIT2;
				else if(ivDb.showZones())
					nextPage = EDIT3;
				else if(ivDb.showMountPoints())
					nextPage = EDIT4;
				else
					nextPage = INTRO2;
				break;

			case EDIT1:
				if(ivDb.showHLQs())
				 	nextPage = EDIT2;
				else if(ivDb.showZones())
					nextPage = EDIT3;
				else if(ivDb.showMountPoints())
					nextPage = EDIT4;
				else
					nextPage = INTRO2;
				break;

			case EDIT2:
				if(ivDb.showZones())
					nextPage = EDIT3;
				else if(ivDb.showMountPoints())
					nextPage = EDIT4;
				else
					nextPage = INTRO2;
				break;

			case EDIT3:
				{
					//If the new CSI global name conflicts with an existing zone,
					//let the user stay on this page until they get a new valid
					//name.
					if(ivDb.findZoneConflict())
						nextPage = EDIT3;
					else if(ivDb.showMountPoints())
						nextPage = EDIT4;
					else
						nextPage = INTRO2;
					break;
				}

			case EDIT4:
				nextPage = INTRO2;
				break;
		}

		//Put the appropriate title for the current page
		WizardManager wm = ivUI.getWizardManager();
		if(wm != null)
		{
			PanelManager panel = wm.getPage(nextPage);
			// The title's first part always comes from the INTRO page. The second part names the
			// page being moved to.
			wm.setTitle(wm.getPage(INTRO).getTitle(), panel.getName());
		}


		//When moving to the zone edit page, set the global name from the
		//suggested HLQ and csiLLQ.
		if(nextPage == EDIT3 && currentPage != EDIT3)
		{
			//Get the HLQ to map from the table
			Hashtable hlqs = ivDb.getHlqMappingTable();
			String csiHLQ = ivDb.getCsiHLQ();
			String csiLLQ = ivDb.getCsiLLQ();
			// An HLQ with no mapping leaves the global name untouched.
			String newHLQ = (String)hlqs.get(csiHLQ);

			//Set the new global name
			if(newHLQ != null)
			{
				// For example, HLQ SYS2 and LLQ CSI give SYS2.CSI. An empty HLQ gives just CSI,
				// and an empty LLQ gives just SYS2.
				String csi = "";
				if(newHLQ.equals(""))
				{
					if(csiLLQ.equals(""))
						csi = "";
					else
						csi = csiLLQ;
				}
				else
				{
					if(csiLLQ.equals(""))
						csi = newHLQ;
					else
						csi = newHLQ + '.' + csiLLQ;
				}

				//Set the new root CSI in the data bean and refresh the UI so
				//the user sees the new CSI global name.
				ivDb.setGlobalName(csi);
				wm.refreshComponent("P_EDIT_ZONE.TF_GLOBAL_NAME");
			}
		}

		//If they hit next on the zone settings page, check the hlq and update
		//the csiLLQ in the db.
		if(currentPage == EDIT3)
		{
			//Get the HLQ to map from the table
			Hashtable hlqs = ivDb.getHlqMappingTable();
			String csi = ivDb.getGlobalName();
			String csiHLQ = ivDb.getCsiHLQ();
			String newHLQ = (String)hlqs.get(csiHLQ);

			//Check the new global name
			if(newHLQ != null)
			{
				//If the user has changed the global name so that it no longer
				//starts with the mapped HLQ, make them fix it.  Don't let them
				//continue.
				if(!newHLQ.equals("") && !csi.equals(newHLQ) && !csi.startsWith(newHLQ + '.'))
				{
					// The mapped HLQ is passed as the message parameter.
					ivUI.displayMessage(wm, ivRl.format("MSG_WRONG_CSI_HLQ", new String[]{newHLQ}), 1, 4);
					nextPage = EDIT3;
				}
				else
				{
					//Auto-calc the new csi LLQ
					String newLLQ = "";
					// For example, HLQ SYS2 and name SYS2.CSI give LLQ CSI, because the name is
					// longer than 5. A name of SYS2 or SYS2. leaves the LLQ empty.
					if(!newHLQ.equals(""))
					{
						if(csi.length() > newHLQ.length()+1)
							newLLQ = csi.substring(newHLQ.length()+1, csi.length());
					}
					else
						newLLQ = csi;

					//Store that into the db for later
					ivDb.setCsiLLQ(newLLQ);
				}
			}
		}

		return nextPage;
	}
}
