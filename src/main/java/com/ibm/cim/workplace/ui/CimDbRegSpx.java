/*
 * Backs a wizard that defines a sysplex: it holds the sysplex name, the list of member systems and
 * the current list selection, then creates the sysplex when saved. Each list item carries a
 * CimDbRegSystem as its user object. The item at index i of m_idSystems matches the
 * package-addition bean at index i of ivDbAddPkgsToSystem, and every method that adds or removes
 * systems rebuilds both arrays together. load must run first, because the other methods read array
 * lengths without null checks. save calls createSysplex, which passes the systems, images, package
 * lists and optional driving system to the define-sysplex task, and then starts a refresh of the
 * new sysplex.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDefineImageAtts;
import com.ibm.cim.workplace.CimDefineSystemAtts;
import com.ibm.cim.workplace.CimDisciplineSetup;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimTaskDefineSysplex;

import java.util.Hashtable;
import java.util.Vector;

public class CimDbRegSpx extends CimDataBean
{
	static final String cvCopyRight =
		"\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

	/**
	 * Class name passed to every trace call, together with the method name.
	 */
	private static final String cvCN = "CimDbRegSpx";

	// The sysplex attributes

	/**
	 * The name of the sysplex.
	 */
	private String m_sName;

	/**
	 * The selected systems of the sysplex.
	 */
	private AbstractDescriptor[] m_adSystemsSelection;

	/**
	 * The added systems of the sysplex.
	 */
	private ItemDescriptor[] m_idSystems;
	
	/**
	 * DB bean for package addition.
	 */
	private CimDbAddPkgsToSystem[] ivDbAddPkgsToSystem;
	
	/**
	 * Name of the system marked as the sysplex driving system, or null if none is marked; it
	 * changes list titles and is passed to addSysplex.
	 */
	private String ivSysplexDrivingSystemName;

	/**
	 * Formats the list title of the driving system; its resource name is set in the constructor.
	 */
	private ResourceLoader ivRl = new ResourceLoader();
	
	// Object Constructors

	public CimDbRegSpx(CimUI ui)
	{
		super(ui);
		// Must be set before systemTitleInList formats SYSPLEX_DRIVING_SYSTEM_IN_LIST.
		ivRl.setResourceName("com.ibm.cim.workplace.ui.CimSysplex");
	}
	
	// Bean properties
	
		// Name
	
	/**
	 * Gets sysplex name.
	 */
	public String getName()
	{
		return m_sName;
	}

	/**
	 * Sets sysplex name.
	 */
	public void setName(String name)
		throws IllegalUserDataException
	{
		// Check that the new name is not a duplicate
		try
		{
			// The root resource checks the name against existing sysplexes and reports a conflict
			// as CimException.
			CimDisciplineSetup setup = (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
			setup.checkNewSysplexName(name);
		}
		catch (CimException ex)
		{
			// On a conflict the message is shown and IllegalUserDataException is thrown, so
			// m_sName keeps its previous value.
			getUI().displayMessage(ex, 2, 4);
			throw new IllegalUserDataException();
		}
		
		m_sName = name;
		
		// Refresh
		WizardManager wm = ((CimUIRegSpx)getUI()).getWizardManager();
		// Redraws the name field so it shows the stored value.
		wm.refreshComponent("P_REGSPX_NAME.TF_NAME");
	}	

	/**
	 * Same order and length as ivDbAddPkgsToSystem.
	 */
	public ItemDescriptor[] getSystemsList()
	{
		return m_idSystems;
	}

	public void setSystemsList(ItemDescriptor[] items)
	{
		m_idSystems = items;
	}	

	/**
	 * Gets the selected systems.
	 */
	public AbstractDescriptor[] getSystemsSelection()
	{
		return m_adSystemsSelection;
	}

	/**
	 * Sets the selected system.
	 */
	public void setSystemsSelection(AbstractDescriptor[] select)
	{
		m_adSystemsSelection = select;

		// Disable the Edit and Remove buttons, if the first row is selected
		boolean enabled = true;
		for (int i = 0; i < m_adSystemsSelection.length; i++)
		{
			// Compares each selected item with the first row. With rows A, B, C, selecting B
			// leaves the buttons enabled, but selecting A, or A and C, disables them.
			if (m_adSystemsSelection[i].equals(m_idSystems[0]))
			{
				enabled = false;
				break;
			}
		}
		
		// Enable the Edit and Remove buttons, if at least one system is selected
		if (m_adSystemsSelection.length == 0)
			enabled = false;
		
		// Applies the result to the Edit and Remove buttons of the systems page.
		WizardManager wm = ((CimUIRegSpx)getUI()).getWizardManager();
		PanelManager pm = wm.getPage("P_REGSPX_SYSTEMS");
		pm.setEnabled("B_EDIT_SYSTEM", enabled);
		pm.setEnabled("B_REMOVE_SYSTEM", enabled);		
	}
	
	// Bean methods
	
	public Capabilities getCapabilities()
	{
		// Returns no capabilities for this bean.
		return null;
	}
	
	/**
	 * Verifies the changes.
	 */
	public void verifyChanges()
	{		
	}
	
	/**
	 * Extracts the data from the used databeans and saves it.
	 */
	public void save()
	{		
		CimUIRegSpx ui = (CimUIRegSpx) getUI();

		CimUIProgressBar progress = new CimUIProgressBar();
		// The progress bar is attached before creation and removed in the finally block, whether
		// creation succeeds or throws.
		ui.setProgressBar(progress);

		// Show message in status line while creating...
		String[] ivMsg = new String[1];
		ivMsg[0] = getName();
		// The status text is message CIMW1023, with the sysplex name as its only insert.
		ui.setStatusString(CimContext.getCimMessage("CIMW1023", ivMsg).getText(false));

		CimResSysplex sysplex = null;
		try 
		{
			// createSysplex shows its own error and then throws. Rethrowing lets the wizard see
			// the failure and skips the refresh.
			sysplex = createSysplex();
		}
		catch (IllegalUserDataException e) 
		{
			// error has been shown in createSysplex
			throw e;
		}
		finally 
		{
			ui.setProgressBar(null);
			progress.destroy();		
		}

		// The refresh runs only when the task returned a sysplex.
		if (sysplex != null) 
		{
			// launch auto refresh
			ui.launchSysplexRefresh(sysplex);
		} 
	}
	
	public void load()
	{
		// Resets everything to empty arrays and clears the driving system, so later code can use
		// .length safely.
		m_sName = "";
		m_adSystemsSelection = new AbstractDescriptor[0];
		m_idSystems = new ItemDescriptor[0];
		ivDbAddPkgsToSystem = new CimDbAddPkgsToSystem[0];
		ivSysplexDrivingSystemName = null;
	}

	/**
	 * Add a new system description to the list.
	 */
	void addSystemToList(CimDbRegSystem dbRegSystem, CimDbAddPkgsToSystem dbAddPkgs)
	{
		// Writes the system and image attributes to standard output.
		System.out.println("Add system:");
		System.out.println(dbRegSystem.getSystemAtts().toString());
		System.out.println(dbRegSystem.getDbRegImg().getImgAtts().toString());

		String systemName = dbRegSystem.getName();
		
		// we need to remove a set sysplex driving system
		setSysplexDrivingSystem(null);

		int size = m_idSystems.length;
		// Both lists are rebuilt with room for one extra entry.
		Vector listItems = new Vector(size + 1);
		Vector addPkgs = new Vector(size + 1);
		ItemDescriptor newItem = null;
		for (int i = 0; i < size; i++) 
		{
			// check if the system already exists
			if (dbRegSystem == m_idSystems[i].getUserObject()) 
			{
				// The same bean object is already listed, so an edit replaces the entry in place
				// and keeps its position, with the new package bean at the same index.
				newItem = new ItemDescriptor(systemName,	
											 systemTitleInList(systemName),
											 "com/ibm/cim/workplace/images/CimSystem.gif");		
				newItem.setUserObject(dbRegSystem);
							
				listItems.add(newItem);
				addPkgs.add(dbAddPkgs);
			} 
			else 
			{
				// Other entries keep their existing package bean at the matching index.
				listItems.add(m_idSystems[i]);
				addPkgs.add(ivDbAddPkgsToSystem[i]);
			}
		}
		
		if (newItem == null) 
		{
			// No entry matched, so the system is appended. For example, list A, B plus new C gives
			// A, B, C, while editing B gives A, B with B replaced.
			newItem = new ItemDescriptor(systemName,	
										 systemTitleInList(systemName),
										 "com/ibm/cim/workplace/images/CimSystem.gif");		
			newItem.setUserObject(dbRegSystem);
						
			listItems.add(newItem);
			addPkgs.add(dbAddPkgs);
		}

		m_idSystems = new ItemDescriptor[listItems.size()];
		// Copies the rebuilt lists back, keeping both arrays the same length.
		listItems.copyInto(m_idSystems);
		ivDbAddPkgsToSystem = new CimDbAddPkgsToSystem[addPkgs.size()];
		addPkgs.copyInto(ivDbAddPkgsToSystem);

		// The added or edited item becomes the only selection.
		m_adSystemsSelection = new AbstractDescriptor[1];
		m_adSystemsSelection[0] = newItem;
		
		WizardManager wm = ((CimUIRegSpx)getUI()).getWizardManager();
		wm.refreshComponent("P_REGSPX_SYSTEMS.LI_SYSTEMS");	
	}

	/**
	 * Returns the selected system bean, or null.
	 */
	CimDbRegSystem getSelectedDbRegSystem()
	{
		CimDbRegSystem selected = null;
	
		// Only the first selected item counts.
		if (m_adSystemsSelection.length > 0)
			selected = (CimDbRegSystem) m_adSystemsSelection[0].getUserObject();

		return selected;
	}	
	
	/**
	 * Returns the corresponding db package addition bean.
	 */
	CimDbAddPkgsToSystem getSelectedDbAddPkgsToSystem()
	{
		CimDbAddPkgsToSystem addPkg = null;

		if (m_adSystemsSelection.length > 0) 
		{
			ItemDescriptor selected = (ItemDescriptor) m_adSystemsSelection[0];

			for (int i = 0; i < m_idSystems.length; i++)
			{
				// Finds the selected item's position by equals and returns the package bean at
				// that index, or null if there is no match.
				if (selected.equals(m_idSystems[i]))
				{
					addPkg = ivDbAddPkgsToSystem[i];
					break;
				}
			}
		}

		return addPkg;
	}

	/**
	 * Remove the selected system from the list.
	 */	
	void removeSelectedSystem()
	{
		if (m_adSystemsSelection.length > 0) 
		{
			ItemDescriptor selected = (ItemDescriptor) m_adSystemsSelection[0];
	
			// Remove the selected system resource from the list
			ItemDescriptor[] oldItems = m_idSystems;
			CimDbAddPkgsToSystem[] oldPkgs = ivDbAddPkgsToSystem;
			// Both arrays shrink by one, and every item not equal to the selection is copied in
			// order. For example, A, B, C with B removed gives A, C.
			m_idSystems = new ItemDescriptor[oldItems.length - 1];
			ivDbAddPkgsToSystem = new CimDbAddPkgsToSystem[oldItems.length - 1];
			int newPos = 0;
			for (int oldPos = 0; oldPos < oldItems.length; oldPos++)
			{
				ItemDescriptor item = oldItems[oldPos];
				if (!selected.equals(item))
				{
					m_idSystems[newPos] = item;
					ivDbAddPkgsToSystem[newPos] = oldPkgs[oldPos];
					newPos++;
				}
			}
		}

		// Reset the selection to the first row
		m_adSystemsSelection[0] = m_idSystems[0];

		WizardManager wm = ((CimUIRegSpx)getUI()).getWizardManager();
		wm.refreshComponent("P_REGSPX_SYSTEMS.LI_SYSTEMS");
	}	

	/**
	 * Check for duplicated system names.
	 */
	void checkNewSystemName(CimDbRegSystem dbRegSystem) throws CimException 
	{		
		String newSysName = dbRegSystem.getName();
		Hashtable tmpSysAtts = new Hashtable();

		for (int i = 0; i < m_idSystems.length; i++)
		{
			// Collects the attributes of every other listed system, keyed by system name. The bean
			// being checked is skipped by identity, so an edited system is not compared with its
			// own old name.
			CimDbRegSystem db = (CimDbRegSystem) m_idSystems[i].getUserObject();
			if (dbRegSystem != db)
			{
				CimDefineSystemAtts systemAtts = db.getSystemAtts();
				String systemName = systemAtts.getSystemName();
				tmpSysAtts.put(systemName, systemAtts);
			}
		}

		// Any CimException from the check passes to the caller.
		CimResSysplex.checkNewSystemName(newSysName, tmpSysAtts);
	}		

	/**
	 * Check for duplicated image names.
	 */
	void checkNewImage(CimDbRegSystem dbRegSystem) throws CimException 
	{		
		CimDefineImageAtts newImgAtts = dbRegSystem.getDbRegImg().getImgAtts();
		Hashtable tmpImgAtts = new Hashtable();

		for (int i = 0; i < m_idSystems.length; i++)
		{
			// Same approach as checkNewSystemName, but keyed by image name and checking the image
			// attributes.
			CimDbRegSystem db = (CimDbRegSystem) m_idSystems[i].getUserObject();
			if (dbRegSystem != db)
			{
				CimDefineImageAtts imgAtts = db.getDbRegImg().getImgAtts();
				String imgName = imgAtts.getImageName();
				tmpImgAtts.put(imgName, imgAtts);
			}
		}

		CimResSysplex.checkNewImage(newImgAtts, tmpImgAtts);
	}		

	void setSysplexDrivingSystem(String systemName)
	{
		// Stores the name, then updates the list titles and the explanation label to match.
		ivSysplexDrivingSystemName = systemName;
		
		refreshSystemTitles();
		
		refreshExplanation();
	}

	boolean isSysplexDrivingSystemSet()
	{
		return (ivSysplexDrivingSystemName != null);
	}

	/**
	 * Creates the sysplex with its systems, images and packages.
	 */
	private CimResSysplex createSysplex()
	{
		final String MN = "createSysplex";
		
		// Traces entry when extended tracing is on; the matching exit trace logs the result.
		if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("-", true, cvCN, MN);	
		
		CimResSysplex sysplex = null;
		
		// get sysplex name
		String sysplexName = getName();
		
		// get systems, images
		int length = m_idSystems.length;
		// Both arrays follow the order of m_idSystems, so index i of each refers to the same
		// system.
		CimDefineSystemAtts[] arSysAtts = new CimDefineSystemAtts[length];
		CimDefineImageAtts[] arImgAtts = new CimDefineImageAtts[length];
		for (int i = 0; i < length; i++)
		{
			CimDbRegSystem dbRegSystem = (CimDbRegSystem) m_idSystems[i].getUserObject();
			arSysAtts[i] = dbRegSystem.getSystemAtts();
			arImgAtts[i] = dbRegSystem.getDbRegImg().getImgAtts();
		}
		
		// get package list for all systems
		Hashtable prodSetsOfSystems = getPkgListOfSystems();

		try 
		{
			// The task is reached through the UI, which is cast to CimUITask.
			CimTaskDefineSysplex task = (CimTaskDefineSysplex)((CimUITask)getUI()).getTask();
			
			// The driving system name is null when no system is marked.
			sysplex = task.addSysplex(sysplexName, arSysAtts, arImgAtts, prodSetsOfSystems, ivSysplexDrivingSystemName);
			
		} 
		catch (CimException cimEx) 
		{
			// Show error message
			getUI().displayMessage(CimTasks.getTaskCaption("tDefineSysplex"), 
								   cimEx, 
								   0, 
								   4);
			// After the message is shown, the failure is signalled to save as
			// IllegalUserDataException.
			throw new IllegalUserDataException();
		}

		if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("sysplex=" + sysplex, false, cvCN, MN);	

		return sysplex;
	}

	/**
	 * Gets the package list of each system.
	 */
	Hashtable getPkgListOfSystems()
	{
		final String MN = "getPkgListOfSystems";
		
		if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("-", true, cvCN, MN);	
		
		// Maps each system name to its vector of added packages, taken from the package bean at
		// the same index. Systems with a null or empty vector are left out of the map.
		Hashtable prodSetsOfSystems = new Hashtable();
		
		int length = m_idSystems.length;
		for (int i = 0; i < length; i++) 
		{
			CimDbRegSystem dbRegSystem = (CimDbRegSystem) m_idSystems[i].getUserObject();
			
			String systemName = dbRegSystem.getName();
			
			// only if packages have been added...
			Vector toBeAdded = ivDbAddPkgsToSystem[i].getAddedPackages();
			if ((toBeAdded != null) && (!toBeAdded.isEmpty())) 
				prodSetsOfSystems.put(systemName, toBeAdded);
		}

		if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("prodSetsOfSystems=" + prodSetsOfSystems, false, cvCN, MN);	

		return prodSetsOfSystems;	
	}
	
	private String systemTitleInList(String systemName)
	{
		String title = systemName;
		
		// Only the driving system gets the formatted title; every other system is listed under its
		// plain name.
		if (systemName.equals(ivSysplexDrivingSystemName))
		{
			title = ivRl.format("SYSPLEX_DRIVING_SYSTEM_IN_LIST", new String [] {systemName});
		}
		
		return title;
	}
	
	private void refreshSystemTitles()
	{
		int length = m_idSystems.length;
		for (int i=0; i < length; i++)
		{
			ItemDescriptor id = m_idSystems[i];
			// Recomputes every title from the item name, so a change of driving system updates
			// both the old and the new entry.
			id.setTitle(systemTitleInList(id.getName()));
		}
		
		WizardManager wm = ((CimUIRegSpx)getUI()).getWizardManager();
		wm.refreshComponent("P_REGSPX_SYSTEMS.LI_SYSTEMS");	
	}
	
	private void refreshExplanation()
	{
		// The label explaining the driving-system mark is shown only while a driving system is
		// set.
		boolean showExplanation = (ivSysplexDrivingSystemName != null);
		
		WizardManager wm = ((CimUIRegSpx)getUI()).getWizardManager();
		PanelManager pm = wm.getPage("P_REGSPX_SYSTEMS");
		pm.setVisible("LB_EXPLAIN_SYSPLEX_DRIVING_MARK", showExplanation);
	}
}
