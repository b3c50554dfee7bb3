package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.as400.ui.framework.java.WindowManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResProductHome;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimTaskAddToSystem;
import com.ibm.cim.workplace.CimTaskRemoveFromSystem;
import com.ibm.cim.workplace.CimUICommon;

import java.util.Collections;
import java.util.Vector;

/**
 * Model for adding packages to a target system or system profile.
 */

public class CimDbAddPkgsToSystem extends CimDataBean
		implements DataBean {
	private String m_sSystem;
	/**
	 * The item arrays hold the contents of the two lists. Moving an item between them is what
	 * getAddedPackages and getRemovedPackages detect.
	 */
	private AbstractDescriptor[] m_adAvailablePackages = new AbstractDescriptor[0];
	private ItemDescriptor[] m_idAvailablePackages = new ItemDescriptor[0];
	private AbstractDescriptor[] m_adSelectedPackages = new AbstractDescriptor[0];
	private ItemDescriptor[] m_idSelectedPackages = new ItemDescriptor[0];
	private ResourceLoader ivRl;
	private CimDbRegSystem ivDbRegSystem = null;
	private CimResSystem ivSystem = null;
	private boolean ivSetSysplexDrivingSystem = false;

	/**
	 * Constructor for add pkgs to system calling from register system wizard.
	 * 
	 * @param parentUI CimUI
	 * @param dbRegSystem CimDbRegSystem
	 */
	public CimDbAddPkgsToSystem(CimUI parentUI, CimDbRegSystem dbRegSystem) {
		super(parentUI);
		ivDbRegSystem = dbRegSystem;
		initResourceLoader();
	}

	/**
	 * Constructor for updating system with add/remove pkgs panel.
	 * 
	 * @param parentUI CimUI
	 * @param system CimResSystem
	 */
	public CimDbAddPkgsToSystem(CimUI parentUI, CimResSystem system) {
		super(parentUI);
		ivSystem = system;
		initResourceLoader();
	}

	/**
	 * Return the name of the System getter
	 * 
	 * @return system
	 */
	public String getSystem() {
		// One of ivSystem or ivDbRegSystem must be non-null. The name is re-read on every call, so
		// m_sSystem only holds the last result.
		if (ivSystem != null) {
			m_sSystem = ivSystem.getName();
		} else {
			m_sSystem = ivDbRegSystem.getName();
		}
		return m_sSystem;
	}

	/**
	 * Return the packages getter
	 * 
	 * @return package
	 */
	public CimResProductSet[] getPackages() {
		CimResProductSet[] packages = new CimResProductSet[m_idSelectedPackages.length];
		for (int i = 0; i < m_idSelectedPackages.length; i++) {
			// Every selected item must hold a CimResProductSet here. A product-home item loaded
			// from the image would make this cast fail.
			packages[i] = (CimResProductSet)m_idSelectedPackages[i].getUserObject();
		}
		return packages;
	}

	public ItemDescriptor[] getAvailablePackagesList() {
		return m_idAvailablePackages;
	}

	public void setAvailablePackagesList(ItemDescriptor[] value) {
		m_idAvailablePackages = value;
	}

	public AbstractDescriptor[] getAvailablePackagesSelection() {
		return m_adAvailablePackages;
	}

	public void setAvailablePackagesSelection(AbstractDescriptor[] value) {
		m_adAvailablePackages = value;
	}

	public ItemDescriptor[] getSelectedPackagesList() {
		return m_idSelectedPackages;
	}

	public void setSelectedPackagesList(ItemDescriptor[] value) {
		m_idSelectedPackages = value;
	}

	public AbstractDescriptor[] getSelectedPackagesSelection() {
		return m_adSelectedPackages;
	}

	public void setSelectedPackagesSelection(AbstractDescriptor[] value) {
		m_adSelectedPackages = value;
	}

	public Capabilities getCapabilities() {
		return null;
	}

	/**
	 * Returns a list of packages that should be removed from the target system.
	 * 
	 * @return a list of packages that should be removed from target
	 */
	public Vector getRemovedPackages() {
		Vector result = new Vector();
		for (int i = 0; i < m_idAvailablePackages.length; i++) {
			Object userObject = m_idAvailablePackages[i].getUserObject();
			// An available item that still carries a CimResProductSet was never installed, so it
			// is skipped. Any other item is a product home that was moved back from the selected
			// list, meaning an installed package the user wants removed.
			if (userObject instanceof CimResProductSet)
				continue;
			else {
				CimResProductSet pkg = ((CimResProductHome)userObject).getPackage();
				if (pkg != null) {
					result.addElement(pkg);
				}
			}
		}
		System.out.println("removed pkgs=" + result); //$NON-NLS-1$
		return result;
	}

	/**
	 * Returns a list of packages should be added to the target system.
	 * 
	 * @return a list of packages should be added to target
	 */
	public Vector getAddedPackages() {
		Vector result = new Vector();
		for (int i = 0; i < m_idSelectedPackages.length; i++) {
			Object userObject = m_idSelectedPackages[i].getUserObject();
			// Only items holding a CimResProductSet are new additions. Product-home items were
			// already on the system when the lists were loaded.
			if (userObject instanceof CimResProductSet) {
				result.addElement(userObject);
			}
		}
		System.out.println("added pkgs=" + result); //$NON-NLS-1$
		return result;
	}

	/**
	 * Both lists are rebuilt and printed on every call.
	 */
	public boolean changed() {
		// if any packages are to be added or removed, then assume
		// the user made changes
		if ((getRemovedPackages().size() + getAddedPackages().size()) == 0) {
			return false;
		}
		return true;
	}

	/*
	 * @see com.ibm.as400.ui.framework.java.DataBean#verifyChanges()
	 */
	public void verifyChanges() {
		boolean zOSPackageFound = false;
		// Be sure every service instance is unique.
		Vector veServiceInstances = new Vector();
		Vector vePackages = new Vector();
		for (int i = 0; i < m_idSelectedPackages.length; i++) {
			Object obj = m_idSelectedPackages[i].getUserObject();
			CimResProductSet pkg;
			if (!(obj instanceof CimResProductSet)) {
				pkg = ((CimResProductHome)obj).getPackage();
			} else {
				pkg = (CimResProductSet)obj;
			}
			// A selected item without a package ends the check silently. Later items are not
			// checked and the driving-system flag keeps its previous value.
			if (pkg == null) {
				System.out.println("Error: no package found for " + obj); //$NON-NLS-1$
				return;
			}
			// Check for z/OS products
			vePackages.add(pkg);
			try {
				if (pkg.isZOSProductSet()) {
					zOSPackageFound = true;
				}
			} catch (CimException e) {
			}

			Vector veServicesOfPkgs = pkg.getContainedOfClass("ibm-msysService"); //$NON-NLS-1$
			for (int j = 0; ((veServicesOfPkgs != null) && (j < veServicesOfPkgs.size())); j++) {
				CimResService srv = (CimResService)veServicesOfPkgs.elementAt(j);
				// services with instance id zero are not checked
				if (srv.getInstanceId() == 0) {
					continue;
				} else {
					String fullSrvName = srv.getName();
					if (veServiceInstances.contains(fullSrvName)) {
						String[] fillins = new String[2];
						fillins[0] = srv.getServiceName();
						fillins[1] = Integer.toString(srv.getInstanceId());
						CimMessage msg;
						if (ivSystem != null) {
							// The message and the component named below depend on the mode. A set
							// ivSystem means the system properties panel; otherwise it is the
							// register wizard.
							msg = CimContext.getCimMessage("CIMW0539", fillins); //$NON-NLS-1$
						} else {
							msg = CimContext.getCimMessage("CIMW0535", fillins); //$NON-NLS-1$
						}
						getUI().displayMessage(msg, 2, 4);
						// The exception rejects the user's data and names the selected-packages
						// list of whichever panel is in use.
						IllegalUserDataException e = new IllegalUserDataException(null);
						String component = null;

						if (ivSystem != null) {
							component = "P_PROPSYS_PSETS.LST_SELECTED_PACKAGES"; //$NON-NLS-1$
						} else {
							component = "P_REGSYSTEM_ADD_PKG.LST_SELECTED_PACKAGES"; //$NON-NLS-1$
						}
						e.setComponentName(component);
						throw e;
					} else { // no duplicate found then add it
						veServiceInstances.addElement(fullSrvName);
					}
				}
			}
		}

		if (!vePackages.isEmpty()) {
			CimResProductSet[] productSets = new CimResProductSet[vePackages.size()];
			vePackages.copyInto(productSets);
			CimResSysplex sysplex = null;
			if (ivSystem != null) {
				sysplex = ivSystem.getSysplex();
			} else {
				sysplex = ivDbRegSystem.getResSysplex();
			}
			if (sysplex != null) {
				CimResProductSet sysplexScopePkg = sysplex.mustGetSysplexDrivingSystem(
						getSystem(), productSets);
				if (sysplexScopePkg != null) {
					// The user is asked only once. After a confirmation the flag stays true until
					// a later check finds no sysplex-scope package or an empty selection. If there
					// is no sysplex, the flag keeps its old value.
					if (!ivSetSysplexDrivingSystem) {
						String[] systemName = new String[1];
						systemName[0] = getSystem();
						String[] productSetCaption = new String[1];
						productSetCaption[0] = sysplexScopePkg.toString();
						CimUI ui = getUI();
						WindowManager wm = ui.getCurrentWindowManager();
						// With no current window, the dialog is parented to the property sheet of
						// panel manager 0. This requires the UI to be a CimSystemUI.
						if (null == wm) {
							wm = (PropertySheetManager)((((CimSystemUI)ui).getPanelManager(0))
									.getAggregateManager());
						}
						int setSpxDrvSystem = CimUITools.selectSysplexDrivingSystem(
								sysplex.toString(), systemName, productSetCaption, wm);
						// If the user hits Cancel from the System Wide Panel
						// then exit
						if (setSpxDrvSystem == -1) {
							IllegalUserDataException e = new IllegalUserDataException(null);
							String component = null;
							if (ivSystem != null) {
								component = "P_PROPSYS_PSETS.LST_SELECTED_PACKAGES"; //$NON-NLS-1$
							} else {
								component = "P_REGSYSTEM_ADD_PKG.LST_SELECTED_PACKAGES"; //$NON-NLS-1$
							}
							e.setComponentName(component);
							throw e;
						}
						ivSetSysplexDrivingSystem = true;
					}
				} else {
					ivSetSysplexDrivingSystem = false;
				}
			}
		} else {
			ivSetSysplexDrivingSystem = false;
		}
	}

	public void save() {
		// In any other UI this writes nothing. It always targets ivSystem, which only the update
		// constructor sets.
		if (getUI() instanceof CimUIAddRemoveProductSet) {
			saveToLDAP(ivSystem, null);
		}
	}

	/**
	 * Initialize resource loader.
	 */
	private void initResourceLoader() {
		ivRl = new ResourceLoader();
		ivRl.setResourceName("com.ibm.cim.workplace.ui.CimInstall"); //$NON-NLS-1$
	}

	/**
	 * Reloads the package data for the given image and refreshes the
	 * package lists on the panel.
	 * 
	 * @param image CimResImage
	 */
	public void reload(CimResImage image) throws CimException {
		loadAddPkgData(image);
		// This needs a CimSystemUI whose panel manager 4 holds both package lists.
		PanelManager pm = ((CimSystemUI)getUI())
				.getPanelManager(4);
		pm.refreshComponent("LST_SELECTED_PACKAGES"); //$NON-NLS-1$
		pm.refreshComponent("LST_AVAILABLE_PACKAGES"); //$NON-NLS-1$
	}

	/**
	 * Gets all the information to be used later.
	 */
	public void loadAddPkgData() throws CimException {
		CimResImage img = null;
		// The wizard path has no image, so the selected list starts empty and only addable sets
		// are offered.
		if (ivSystem != null) {
			img = ivSystem.getActiveImage();
		}
		loadAddPkgData(img);
	}

	/**
	 * Gets all the information to be used later.
	 * 
	 * @param img CimResImage
	 */
	public void loadAddPkgData(CimResImage img) throws CimException {
		System.out.println("-> CimDbAddPkgsToSystem.loadAddPkgData()"); //$NON-NLS-1$

		// Clean model attributes.
		m_sSystem = ""; //$NON-NLS-1$
		m_adAvailablePackages = new AbstractDescriptor[0];
		m_adSelectedPackages = new AbstractDescriptor[0];
		m_idAvailablePackages = new ItemDescriptor[0];
		m_idSelectedPackages = new ItemDescriptor[0];
		Vector availablePackages = new Vector();
		Vector selectedPackages = new Vector();
		Vector eligiblePkgs = CimResSystem.getAddableProductSets(img);
		System.out.println("eligible Pkgs=" + eligiblePkgs); //$NON-NLS-1$

		// Gather all product homes currently on the target system.
		if (img != null) {
			Vector addedPhs = img.getAddedProductHomes();
			// Product homes must be mutually comparable, or the sort throws.
			Collections.sort(addedPhs);
			System.out.println("Added PHs=" + addedPhs); //$NON-NLS-1$
			for (int j = 0; j < addedPhs.size(); j++) {
				CimResProductHome ph = (CimResProductHome)addedPhs.elementAt(j);
				CimResProductSet pkg = ph.getPackage();
				// A product home without a package is not listed, so it can never be removed from
				// this panel.
				if (pkg != null) {
					// Selected items are keyed by product-home id, while available items use the
					// product-set id.
					ItemDescriptor item = new ItemDescriptor(ph.getId(), pkg.toString());
					item.setUserObject(ph);
					selectedPackages.addElement(item);
				}
			}
		}

		if (eligiblePkgs != null && eligiblePkgs.size() > 0) {
			Collections.sort(eligiblePkgs);
			for (int i = 0; i < eligiblePkgs.size(); i++) {
				CimResProductSet pkg = (CimResProductSet)eligiblePkgs.elementAt(i);
				ItemDescriptor item = new ItemDescriptor(pkg.getId(), pkg.toString());
				item.setUserObject(pkg);
				availablePackages.addElement(item);
			}
		}

		m_idAvailablePackages = new ItemDescriptor[availablePackages.size()];
		availablePackages.copyInto(m_idAvailablePackages);
		m_idSelectedPackages = new ItemDescriptor[selectedPackages.size()];
		System.out.println("selected packages size=" + selectedPackages.size()); //$NON-NLS-1$
		System.out.println("m_idSelectedPackages size=" + m_idSelectedPackages.length); //$NON-NLS-1$
		// Both arrays are sized from their vectors, so an empty vector gives an empty array, never
		// null.
		selectedPackages.copyInto(m_idSelectedPackages);
		System.out.println("<- CimDbAddPkgsToSystem.loadAddPkgData()"); //$NON-NLS-1$
	}

	/*
	 * @see com.ibm.as400.ui.framework.java.DataBean#load()
	 */
	public void load() {
	}

	/**
	 * Write to LDAP all pending changes to packages.
	 * 
	 * @param system CimResSystem
	 * @param progress CimUIProgressBar
	 */
	public void saveToLDAP(CimResSystem system, CimUIProgressBar progress) {
		// By default packages are added to the sysplex too.
		saveToLDAP(system, progress, true);
	}

	/**
	 * Write to LDAP all pending changes to packages.
	 * 
	 * <p>addToSpx specifies whether the package should be added to the sysplex
	 * as well or not.
	 * 
	 * @param system CimResSystem
	 * @param progress CimUIProgressBar
	 * @param addToSpx boolean
	 */
	public void saveToLDAP(CimResSystem system, CimUIProgressBar progress,
			boolean addToSpx) {
		ResourceLoader rl = new ResourceLoader();
		rl.setResourceName("com.ibm.cim.workplace.ui.CimSystem"); //$NON-NLS-1$
		if (progress == null) {
			progress = new CimUIProgressBar();
		}
		progress.update(rl.getString("WAIT_WRITE_TO_LDAP")); //$NON-NLS-1$
		// Get the list of pending removes...
		Vector pkgs = getRemovedPackages();
		// if the Vector is not empty remove the pkgs from system
		if (pkgs.size() != 0) {
			CimTaskRemoveFromSystem removeTask = (CimTaskRemoveFromSystem)system
					.locateOrCreateTask("tRemoveFromSystem"); //$NON-NLS-1$
			try {
				// check to see if removing packages conflict with existing ones
				CimMessage message = removeTask.getRemoveConflictsProductSets(pkgs);

				boolean ok = true;
				if (message != null) {
					CimUICommon uiCommon = (CimUICommon)CimContext
							.get("COMMON_UI"); //$NON-NLS-1$
					int answer = uiCommon.displayMessage(message, 1, 1);
					// An answer of 1 aborts the whole save, including the pending additions.
					if (answer == 1) {
						ok = false;
					}
				}

				// if the user decides not to remove, then abort
				// else continue
				if (!ok) {
					// This path ends the task itself and returns early. The normal path ends it
					// after the try.
					progress.destroy();
					removeTask.endExecution();
					return;
				}

				String[] fillins = new String[1];
				fillins[0] = system.getName();
				String progressInfo = rl.format(
						"MSG_PROGRESS_INFO_REMOVE_PKGS_FROM_SYSTEM", fillins); //$NON-NLS-1$
				progress.update(progressInfo);
				removeTask.removeProductSetsFromSystem(pkgs);
			} catch (CimException cimEx) {
				getUI().displayMessage(CimTasks.getTaskCaption(removeTask.getType()),
						cimEx, 2, 4);
			}
			removeTask.endExecution();
		}

		// if the Vector is not empty, add the pkgs to system
		pkgs = getAddedPackages();
		if (pkgs.size() != 0) {
			CimTaskAddToSystem addTask = (CimTaskAddToSystem)system
					.locateOrCreateTask("tAddToSystem"); //$NON-NLS-1$
			String[] fillins = new String[1];
			fillins[0] = system.getName();
			String progressInfo = rl.format("MSG_PROGRESS_INFO_ADD_PKGS_TO_SYSTEM",
					fillins); //$NON-NLS-1$
			progress.update(progressInfo);
			try {
				CimResProductSet[] packages = new CimResProductSet[pkgs.size()];
				pkgs.copyInto(packages);
				// This passes the flag that verifyChanges sets, so the user's sysplex choice only
				// reaches the task if verifyChanges ran after the last selection change.
				addTask.addPkgsToSystem(packages, ivSetSysplexDrivingSystem, true,
						addToSpx);
				System.out.println("added packages "//$NON-NLS-1$
						+ packages + " to system " + system); //$NON-NLS-1$
			} catch (CimException cimEx) {
				String[] fillin = new String[1];
				fillin[0] = system.getName();
				CimException ce = CimContext.createCimException("CIMW0536", fillin); //$NON-NLS-1$
				ce.setOriginalException(cimEx);
				getUI().displayMessage(CimTasks.getTaskCaption(addTask.getType()), ce,
						2, 4);
			}
			addTask.endExecution();
		}
		progress.destroy();
	}

	/**
	 * Returns true if the user has selected pkg to install require system or sysplex-wide.
	 * 
	 * @return whether a sysplex driving system is required
	 */
	boolean isSysplexDrivingSystemRequired() {
		return ivSetSysplexDrivingSystem;
	}

	/**
	 * Sets require system or sysplex-wide.
	 * 
	 * @param isSystemWide
	 */
	void setSysplexDrivingSystemRequired(boolean isSystemWide) {
		ivSetSysplexDrivingSystem = isSystemWide;
	}
}
