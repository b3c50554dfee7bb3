package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.as400.ui.framework.java.WizardStateMachine;
import com.ibm.cim.common.CimException;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimTaskUpgradeProductSet;

/**
 * This is the wizard state machine to drive the pages in the upgrade task
 * wizard.
 */
public class CimSmUpgradeProductSet implements WizardStateMachine
{
	//Wizard State Machine data
	private CimUIUpgradeProductSet ivUI;
	private CimDbUpgradeProductSet ivDb;
	private CimDbCloneProductSet ivDbClone;
	private CimTaskUpgradeProductSet ivTask;

	//Misc
	private ResourceLoader ivRl;
	private int ivCurrentPage = 0;

	//Common
	private CimResProductSet ivPack = null;

	//Upgrade pages
	private final static int INTRO = 0;
	private final static int XML = 1;
	private final static int HLQ = 2;

	//Clone pages
	private final static int CLONE1 = 3;
	private final static int CLONE2 = 4;
	private final static int CLONE3 = 5;

	private final static int INTRO2 = 6;

	/**
	 * Constructor
	 */
	public CimSmUpgradeProductSet(	CimUIUpgradeProductSet ui,
									CimResProductSet pack,
									DataBean db1,
									DataBean db2)
	{
		ivUI = ui;
		ivPack = pack;
		ivTask = (CimTaskUpgradeProductSet)ui.getTask();
		ivDb = (CimDbUpgradeProductSet) db1;
		ivDbClone = (CimDbCloneProductSet) db2;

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
		// Starting at the current page keeps the wizard on INTRO for an unmatched installation
		// type, a null clone source, or a failed load in types 1 and 3.
		int nextPage = currentPage;

		try
		{
			//Control what the next panel is.
			switch(currentPage)
			{
				case INTRO:
					// Types 1 and 3 take the same path to the HLQ page.
					int type = ivTask.getInstallationType();
					if(type == 1)
					{
						ivDb.fillHLQs(ivPack);
						ivDb.loadProductSetInfo();
						nextPage = HLQ;
					}
					else if(type == 3)
					{
						ivDb.fillHLQs(ivPack);
						ivDb.loadProductSetInfo();
						nextPage = HLQ;
					}
					else if(type == 4)
					{
						//Set the xml related stuff in the db
						String file = ivTask.getXMLName();
						String volser = ivTask.getVolser();
						// The XML name is set only when the task has one. The volser is passed
						// along with it as is.
						if(file != null)
							ivDb.setXMLName(file, volser);

						//Do the tasks that would normally be done on a page with no input
						nextPage = XML;
						// nextPage is set before this load, so if it fails the wizard still moves
						// to XML after showing the message.
						ivDb.loadProductSetInfo();
					}
					else if(type == 5)
					{
						//Get the source product set
						CimResProductSet source = ivTask.getCloneSource();
						if(source != null)
						{
							//Set source and target
							ivDbClone.setSource(source);
							ivDbClone.setUpgradeTarget(ivPack);
							ivDbClone.loadMappingTables();

							//Figure out next page
							if(ivDbClone.showVolumes())
								nextPage = CLONE1;
							else if(ivDbClone.showHLQs())
								nextPage = CLONE2;
							else if(ivDbClone.showMountPoints())
								nextPage = CLONE3;
							else
								nextPage = INTRO2;
						}
					}
					break;

				case XML:
					nextPage = INTRO2;
					break;

				case HLQ:
					nextPage = INTRO2;
					break;

				case CLONE1:
					if(ivDbClone.showHLQs())
						nextPage = CLONE2;
					else if(ivDbClone.showMountPoints())
						nextPage = CLONE3;
					else
						nextPage = INTRO2;
					break;

				case CLONE2:
					if(ivDbClone.showMountPoints())
						nextPage = CLONE3;
					else
						nextPage = INTRO2;
					break;

				case CLONE3:
					nextPage = INTRO2;
					break;
			}
		} catch (CimException e)
		{
			// The exception is shown, and the page chosen so far is still returned.
			CimUITools.displayMessage(e);
		}

		//Put the appropriate title for the current page
		WizardManager wm = ivUI.getWizardManager();
		if(wm != null)
		{
			PanelManager panel = wm.getPage(nextPage);
			// The title's first part always comes from the INTRO page.
			wm.setTitle(wm.getPage(INTRO).getTitle(), panel.getName());
		}

		return nextPage;
	}
}
