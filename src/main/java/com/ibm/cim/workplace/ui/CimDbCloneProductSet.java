/*
 * Holds the data behind the clone product set wizard panels: the product sets that can be cloned,
 * the chosen source, and three paired source/target mapping tables for volumes, Hlq names and
 * mount points. The usual order is this: load() resets every array to empty, fillProductSetList()
 * builds and preselects the source list, setSource() accepts a source only if the directory knows
 * its DN, and loadMappingTables() fills the tables from that source and overlays earlier mappings.
 * The get*MappingTable methods turn the rows back into Hashtables, and save() stores them with the
 * source name under "CREATE". In upgrade mode, rows already mapped on the product set are set
 * aside in the temp arrays and still feed the mapping tables.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimDASD;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDefineProductSetAtts;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimTaskCreateProductSet;
import com.ibm.cim.workplace.CimTaskUpgradeProductSet;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>This class is part of UI infrastructure. It is the JavaBean between CimUI  
 *  and the CimWizardManager. It provides all Data (or the controlling logic to
 *  get the data) for the clone product set panels.</p>
 * 
 */
public class CimDbCloneProductSet extends CimDataBean implements DataBean
{
	/**
	 * Class name passed to every trace call, paired with each method's local cvMN.
	 */
	static final String cvCN = "CimDbCloneProductSet";
	/**
	 * Each Source/Target pair below is parallel by index: row i of a source list maps to row i of
	 * the matching target list, and only the ItemDescriptor lists, not the String selections, feed
	 * the mapping tables.
	 */
	private String[] m_sSourceHlq;
	private ItemDescriptor[] m_idSourceHlq;
	private String[] m_sTargetHlq;
	private ItemDescriptor[] m_idTargetHlq;
	private String m_sSource;
	private String[] m_sSourceMountPoint;
	private ItemDescriptor[] m_idSourceMountPoint;
	private String[] m_sTargetMountPoint;
	private ItemDescriptor[] m_idTargetMountPoint;
	private String m_sNewTargetName;
	private String[] m_sSourceVolume;
	private ItemDescriptor[] m_idSourceVolume;
	private String[] m_sTargetVolume;
	private ItemDescriptor[] m_idTargetVolume;
	/**
	 * Current product set selection; setSource() with no argument reads the CimResProductSet
	 * stored as user object of its first entry.
	 */
	private AbstractDescriptor[] m_adSourceProductSet;
	private ItemDescriptor[] m_idSourceProductSet;
	
	/**
	 * Non-null only after setSource() found the product set's DN in the directory; save() does
	 * nothing while it is null.
	 */
	private CimResProductSet ivSource = null;
	/**
	 * Product set being upgraded; loadMappingTables() reads its stored properties and name in
	 * upgrade mode, so setUpgradeTarget() must run first there.
	 */
	private CimResProductSet ivPack = null;
	
	/**
	 * At most one of the two tasks is set, chosen by the UI type in the constructor; a non-null
	 * ivTaskUpgrade switches the mapping code into upgrade mode.
	 */
	private CimTaskCreateProductSet ivTaskCreate = null;
	private CimTaskUpgradeProductSet ivTaskUpgrade = null;
	/**
	 * Wizard manager cached on first use by fillProductSetList().
	 */
	private WizardManager ivWm = null;
	
	/**
	 * Full row arrays saved by loadMappingTables() in upgrade mode before it filters the visible
	 * rows; they stay empty (from load()) in every other case and are added first when the mapping
	 * tables are built.
	 */
	private ItemDescriptor[] tempSourceHlq;
	private ItemDescriptor[] tempTargetHlq;
	private ItemDescriptor[] tempSourceMountPoint;
	private ItemDescriptor[] tempTargetMountPoint;
	private ItemDescriptor[] tempSourceVolume;
	private ItemDescriptor[] tempTargetVolume;
	
	/**
	 * <p>Constructor.</p>
	 *
	 * <p>This sets up the bean with the UI and takes the create or
	 * upgrade task from it.</p>
	 * 
	 * @param ui The UI working with this bean.
	 */
	public CimDbCloneProductSet(CimUI ui)
	{
		// If the UI is neither a create nor an upgrade UI, both task fields stay null and the
		// mapping methods take the create path.
		super(ui);
		if (ui instanceof CimUICreateProductSet) {
			ivTaskCreate = ((CimUICreateProductSet)ui).getCreateTask(); 
		} else if (ui instanceof CimUIUpgradeProductSet) {
			ivTaskUpgrade = ((CimUIUpgradeProductSet)ui).getUpgradeTask(); 
		}
	}
	
	/**
	 * <p>Setter method for source package. If it does not exist in the directory,
	 * it will not be used.</p>
	 * 
	 * @param source The source package
	 */
	public void setSource(CimResProductSet source)
	{
		// The directory service comes from the shared context under the key "DIRECTORY".
		CimDirectoryAccess dirAccess = (CimDirectoryAccess) CimContext.get("DIRECTORY");
		try
		{
			// A source whose DN is missing, or whose lookup throws NamingException, clears
			// ivSource but leaves m_sSource holding the previous caption.
			if (dirAccess.exists(source.getDN()))
			{
				ivSource = source;
				m_sSource = source.getAttribute("caption");
				// The three source list views on the volume, mount and Hlq pages show the new
				// source, so they are refreshed; with no wizard manager yet, the refresh is
				// skipped.
				WizardManager wm = ((CimUIProductSet)getUI()).getWizardManager();
				if (wm != null)
				{
					wm.refreshComponent("P_CLONE_VOLUME.LV_SOURCE");
					wm.refreshComponent("P_CLONE_MOUNT.LV_SOURCE");
					wm.refreshComponent("P_CLONE_HLQ.LV_SOURCE");
				}
			}
			else
				ivSource = null;
		}
		catch(NamingException nEx)
		{
			ivSource = null;
		}
	}
	
	/**
	 * <p>Setter method for source package without parameter for
	 * event handling.</p>
	 * 
	 * <p>This is a convinience method for the case we do not need
	 * the selection later on. This is the case for all single selection
	 * lists where no option is present to change the list.</p>
	 */
	public void setSource()
	{
		// Needs a selection of at least one entry; after load() the selection array is empty until
		// fillProductSetList() or the UI sets it.
		setSource((CimResProductSet)m_adSourceProductSet[0].getUserObject());
	}
	
	/**
	 * <p>Getter method to retrieve the selected source package.</p>
	 * 
	 * @return The source package.
	 */
	public CimResProductSet getSourcePack()
	{
		return ivSource;
	}
	
	/**
	 * <p>Getter method to retrieve the caption of the selected source package.</p>
	 * 
	 * @return The caption of the source package.
	 */
	public String getSource()
	{
		return m_sSource;		
	}
	
	/**
	 * <p>Getter method for the list of available product sets to be
	 * cloned (the list box content).</p>
	 */
	public ItemDescriptor[] getSourceProductSetList()
	{
		return m_idSourceProductSet;
	}
	
	/**
	 * <p>Setter method for the list of available product sets to be cloned.</p>
	 */
	public void setSourceProductSetList(ItemDescriptor[] items)
	{
		m_idSourceProductSet = items;
	}
	
	public AbstractDescriptor[] getSourceProductSetSelection()
	{
		return m_adSourceProductSet;
	}
	
	public void setSourceProductSetSelection(AbstractDescriptor[] select)
	{
		m_adSourceProductSet = select;
	}
	
	public ItemDescriptor[] getSourceHlqList()
	{
		return m_idSourceHlq;
	}
	
	public void setSourceHlqList(ItemDescriptor[] items)
	{
		m_idSourceHlq = items;
	}
	
	public String[] getSourceHlqSelection()
	{
		return m_sSourceHlq;
	}
	
	public void setSourceHlqSelection(String[] select)
	{
		m_sSourceHlq = select;
	}
	
	public ItemDescriptor[] getTargetHlqList()
	{
		return m_idTargetHlq;
	}
	
	public void setTargetHlqList(ItemDescriptor[] items)
	{
		m_idTargetHlq = items;
	}
	
	public String[] getTargetHlqSelection()
	{
		return m_sTargetHlq;
	}
	
	public void setTargetHlqSelection(String[] select)
	{
		m_sTargetHlq = select;
	}
	
	public ItemDescriptor[] getSourceMountPointList()
	{
		return m_idSourceMountPoint;
	}
	
	public void setSourceMountPointList(ItemDescriptor[] items)
	{
		m_idSourceMountPoint = items;
	}
	
	public String[] getSourceMountPointSelection()
	{
		return m_sSourceMountPoint;
	}
	
	public void setSourceMountPointSelection(String[] select)
	{
		m_sSourceMountPoint = select;
	}
	
	public ItemDescriptor[] getTargetMountPointList()
	{
		return m_idTargetMountPoint;
	}
	
	public void setTargetMountPointList(ItemDescriptor[] items)
	{
		m_idTargetMountPoint = items;
	}
	
	public String[] getTargetMountPointSelection()
	{
		return m_sTargetMountPoint;
	}
	
	public void setTargetMountPointSelection(String[] select)
	{
		m_sTargetMountPoint = select;
	}
	
	public String getNewTargetName()
	{
		return m_sNewTargetName;
	}
	
	public void setNewTargetName(String newTargetName)
	{
		m_sNewTargetName = newTargetName;
	}
	
	public ItemDescriptor[] getSourceVolumeList()
	{
		return m_idSourceVolume;
	}
	
	public void setSourceVolumeList(ItemDescriptor[] items)
	{
		m_idSourceVolume = items;
	}
	
	public String[] getSourceVolumeSelection()
	{
		return m_sSourceVolume;
	}
	
	public void setSourceVolumeSelection(String[] select)
	{
		m_sSourceVolume = select;
	}
	
	public ItemDescriptor[] getTargetVolumeList()
	{
		return m_idTargetVolume;
	}
	
	public void setTargetVolumeList(ItemDescriptor[] items)
	{
		m_idTargetVolume = items;
	}
	
	public String[] getTargetVolumeSelection()
	{
		return m_sTargetVolume;
	}
	
	public void setTargetVolumeSelection(String[] select)
	{
		m_sTargetVolume = select;
	}

	
	/**
	 * <p>Setter method for the product set to be upgraded.</p>
	 * 
	 * @param pack The product set to be upgraded
	 */
	public void setUpgradeTarget(CimResProductSet pack)
	{
		// Stored only; loadMappingTables() uses it in upgrade mode for the stored mappings and as
		// the name compared with the last saved source.
		ivPack = pack;
	}
	
	/* inherited from interface DataBean */
	public Capabilities getCapabilities(){return null;};

	/**
	 * <p>Verification hook of the DataBean interface; nothing to verify here.</p>
	 */	
	public void verifyChanges()
	{
	}
	
	/**
	 * Builds the volume map from the row pairs, each key and value being a CimDASD with an empty
	 * unit. In upgrade mode the temp rows, which hold every row present before filtering, go in
	 * first and the visible rows follow. In create mode only the visible rows are used. Source and
	 * target arrays are indexed together, which holds because loadMappingTables() always allocates
	 * them in equal-length pairs and load() sets them all to length zero.
	 */
	public Hashtable getVolumeMappingTable() {
		final String cvMN="getVolumeMappingTable";
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("ivTaskUpgrade="+ivTaskUpgrade, true, cvCN, cvMN);
		}
		
		// A fresh table on every call; no map is cached between calls.
		Hashtable ht = new Hashtable();
		if (ivTaskUpgrade != null) {
			for (int j = 0; j < tempSourceVolume.length; j++) {
				String sourceVolume = tempSourceVolume[j].getTitle();
				String targetVolume = tempTargetVolume[j].getTitle();
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.information("add temp volume mapping: "+sourceVolume+"->"+targetVolume, cvCN, cvMN);
				}
				ht.put(new CimDASD(sourceVolume, ""), new CimDASD(targetVolume, ""));
			}

			// Visible rows are put after the temp rows, so for an equal key the visible row's
			// target is the one kept.
			for (int i = 0; i < m_idSourceVolume.length; i++) {
				String sourceVolume = m_idSourceVolume[i].getTitle();
				String targetVolume = m_idTargetVolume[i].getTitle();				
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.information("add new volume mapping: "+sourceVolume+"->"+targetVolume, cvCN, cvMN);
				}
				ht.put(new CimDASD(sourceVolume, ""), new CimDASD(targetVolume, ""));
			}
		} else {
			// Create path: target titles are "" for any volume not given a mapping, because
			// loadMappingTables() initialises volume targets that way.
			for (int i = 0; i < m_idSourceVolume.length; i++) {
				String sourceVolume = m_idSourceVolume[i].getTitle();
				String sourceUnit = "";
				String targetVolume = m_idTargetVolume[i].getTitle();
				String targetUnit = "";
				ht.put(new CimDASD(sourceVolume, sourceUnit), new CimDASD(targetVolume, targetUnit));
			}
		}
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("ht="+ht, false, cvCN, cvMN);
		}
		return ht;
	}
	
	/**
	 * Same two-phase build as the volume map, with plain String keys. Example in upgrade mode:
	 * temp holds A->A and B->Z (B was mapped on the product set), visible holds only A->A2;
	 * putting temp first and visible second yields A->A2 and B->Z.
	 */
	public Hashtable getHlqMappingTable() {
		final String cvMN="getHlqMappingTable";
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("ivTaskUpgrade="+ivTaskUpgrade, true, cvCN, cvMN);
		}
		
		Hashtable ht = new Hashtable();
		if (ivTaskUpgrade != null) {
			for (int j = 0; j < tempSourceHlq.length; j++) {
				String sourceHlq = tempSourceHlq[j].getTitle();
				String targetHlq = tempTargetHlq[j].getTitle();
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.information("add temp hlq mapping: "+sourceHlq+"->"+targetHlq, cvCN, cvMN);
				}
				// Later puts with the same Hlq replace earlier ones, which is what lets the
				// visible rows override the temp copies.
				ht.put(sourceHlq, targetHlq);
			}

			for (int i = 0; i < m_idSourceHlq.length; i++) {
				String sourceHlq = m_idSourceHlq[i].getTitle();
				String targetHlq = m_idTargetHlq[i].getTitle();
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.information("add new Hlq mapping: "+sourceHlq+"->"+targetHlq, cvCN, cvMN);
				}
				ht.put(sourceHlq, targetHlq);
			}
		} else {
			// Create path: unmapped Hlq rows keep the identity target set in loadMappingTables(),
			// so they map to themselves.
			for (int i = 0; i < m_idSourceHlq.length; i++) {
				String sourceHlq = m_idSourceHlq[i].getTitle();
				String targetHlq = m_idTargetHlq[i].getTitle();
				ht.put(sourceHlq, targetHlq);
			}
		}
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("ht="+ht, false, cvCN, cvMN);
		}
		return ht;
	}
	
	/**
	 * Same two-phase build for mount points: temp rows first in upgrade mode, then visible rows,
	 * which win for a repeated mount point string.
	 */
	public Hashtable getMountPointMappingTable() {
		final String cvMN="getMountPointMappingTable";
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("ivTaskUpgrade="+ivTaskUpgrade, true, cvCN, cvMN);
		}
		
		Hashtable ht = new Hashtable();
		if (ivTaskUpgrade != null) {
			for (int j = 0; j < tempSourceMountPoint.length; j++) {
				String sourceMountPoint = tempSourceMountPoint[j].getTitle();
				String targetMountPoint = tempTargetMountPoint[j].getTitle();
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.information("add temp MountPoint mapping: "+sourceMountPoint+"->"+targetMountPoint, cvCN, cvMN);
				}
				ht.put(sourceMountPoint, targetMountPoint);
			}
			for (int i = 0; i < m_idSourceMountPoint.length; i++) {
				String sourceMountPoint = m_idSourceMountPoint[i].getTitle();
				String targetMountPoint = m_idTargetMountPoint[i].getTitle();
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.information("add new MountPoint mapping: "+sourceMountPoint+"->"+targetMountPoint, cvCN, cvMN);
				}
				ht.put(sourceMountPoint, targetMountPoint);
			}
		} else {
			// Create path: unmapped mount points map to themselves, as initialised in
			// loadMappingTables().
			for (int i = 0; i < m_idSourceMountPoint.length; i++) {
				String sourceMountPoint = m_idSourceMountPoint[i].getTitle();
				String targetMountPoint = m_idTargetMountPoint[i].getTitle();
				ht.put(sourceMountPoint, targetMountPoint);
			}
		}
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("ht="+ht, false, cvCN, cvMN);
		}
		return ht;
		
	}
	
	/**
	 * Persists the mappings only once a valid source has been chosen; a CimException is shown to
	 * the user and not passed on.
	 */
	public void save() 
	{
		try{
			if(ivSource != null){
				createProductSetInfo();				
			}			
		}
		catch(CimException e)
		{
			CimUITools.displayMessage(e);
		}
	}	
	
	/**
	 * Adds the three maps under the "(Hlq)", "(Volume)" and "(MountPoint)" keys, which are the
	 * same prefixes loadMappingTables() puts in front of a name when it reads values back, and
	 * records the source's name under "Source" for the same-source check there. Needs a non-null
	 * ivSource.
	 */
	public CimDefineProductSetAtts getAttributes(CimDefineProductSetAtts atts) {
		
		Hashtable ht = getHlqMappingTable();
		atts.addWithKey(ht, "(Hlq)");
		ht = getVolumeMappingTable();
		atts.addWithKey(ht, "(Volume)");
		ht = getMountPointMappingTable();
		atts.addWithKey(ht, "(MountPoint)");		
		atts.set("Source", ivSource.getName());
		return atts;
	}		
	
	/**
	 * Loads the stored "CREATE" info, merges the current mappings and source into it, and writes
	 * it back under the same key.
	 */
	public void createProductSetInfo() throws CimException 
	{
		CimDefineProductSetAtts atts =
			CimDefineProductSetAtts.getProductSetInfo("CREATE");
		getAttributes(atts).createProductSetInfo("CREATE");		
	}	
				
	/**
	 * <p>Method to load the object.</p>
	 * 
	 */
	public void load()
	{
		// Every array becomes empty rather than null, so the show* checks and the mapping getters
		// work on zero rows before loadMappingTables() runs; call this before any of them.
		m_sSourceHlq = new String[0];
		m_idSourceHlq = new ItemDescriptor[0];
		m_sTargetHlq = new String[0];
		m_idTargetHlq = new ItemDescriptor[0];
		m_sSource = "";			
		m_sSourceMountPoint = new String[0];
		m_idSourceMountPoint = new ItemDescriptor[0];
		m_sTargetMountPoint = new String[0];
		m_idTargetMountPoint = new ItemDescriptor[0];
		m_sNewTargetName = "";
		m_sSourceVolume = new String[0];
		m_idSourceVolume = new ItemDescriptor[0];
		m_sTargetVolume = new String[0];
		m_idTargetVolume = new ItemDescriptor[0];
		m_adSourceProductSet = new AbstractDescriptor[0];
		m_idSourceProductSet = new ItemDescriptor[0];
		
		// Emptying the temp arrays means a create-mode or unfiltered upgrade session adds no
		// set-aside rows to the mapping tables.
		tempSourceHlq = new ItemDescriptor[0];
		tempTargetHlq = new ItemDescriptor[0];
		tempSourceMountPoint = new ItemDescriptor[0];
		tempTargetMountPoint = new ItemDescriptor[0];
		tempSourceVolume = new ItemDescriptor[0];
		tempTargetVolume = new ItemDescriptor[0];

	}
	
	/**
	 * <p>Method to fill the Product Set list box in the create PS panel.</p>
	 * 
	 * <p>This method adds all source product sets to the variable
	 * for the Product Set list box. It uses the list member variable in the create
	 * task.</p>
	 * 
	 * <p>Each list entry carries its product set as user object.
	 * The source name of the task is preselected.</p>
	 */
	public void fillProductSetList()
	{
		
		// Reads the create task's list, so this method only applies to the create UI; a null or
		// empty list returns early and keeps the previous list and selection.
		Vector list = ivTaskCreate.getProductSetList();
		// Defaults to the first entry when no product set name matches the task's source name.
		int selectionIndex = 0;
		if(list == null || list.size() == 0)
			return;
		m_idSourceProductSet = new ItemDescriptor[list.size()];
		for(int i=0;i<list.size();i++)
		{
			CimResProductSet pack = (CimResProductSet)list.elementAt(i);
			String name = pack.getAttribute("caption");
			// Matching ignores case and the last matching entry wins. Example: list [A, B, C] with
			// source name "b" gives selectionIndex 1.
			if(ivTaskCreate.getSourceName() != null)
				if(pack.getName().equalsIgnoreCase(ivTaskCreate.getSourceName()))
				selectionIndex = i;
			// Caption is both the name and the title; the product set itself rides along as user
			// object so setSource() can get it back.
			m_idSourceProductSet[i] = new ItemDescriptor(name,name);
			m_idSourceProductSet[i].setUserObject(pack);
		}
		
		if(ivWm ==null)
			ivWm = ((CimUICreateProductSet)getUI()).getWizardManager();
		// Single-entry selection, so setSource() with no argument picks this preselected product
		// set.
		m_adSourceProductSet = new AbstractDescriptor[] { m_idSourceProductSet[selectionIndex] };
		PanelManager pm = ivWm.getPage("P_CREATE_PS_LIST");
		// Refresh so the list box on the create page shows the new entries and selection.
		pm.refreshComponent("LST_LIST");
	}
	
	/**
	 * <p>This method is used by the mapping panel to initialize its
	 * content. It takes the volumes, hlqs and mount points of the source
	 * product set and applies previously specified mappings to them.</p>
	 * 
	 * <p> no target values means "nothing previously specified"!
	 * 
	 * @exception CimException If there is an error.
	 */
	public void loadMappingTables() throws CimException {
		// Fills the row pairs from the source product set and then applies, in this order, the
		// mappings stored on the upgraded product set (upgrade only) and the last saved mappings,
		// the latter only when they were saved for the same source name. In upgrade mode it
		// finally moves rows already mapped on the product set out of the visible tables. Needs
		// ivSource set, and ivPack too in upgrade mode.
		final String cvMN = "loadMappingTables";
		try {	
			CimDASD[] volumes = ivSource.getDASDs();
			int rows = volumes.length;
			m_idSourceVolume = new ItemDescriptor[rows];
			m_idTargetVolume = new ItemDescriptor[rows];
			for (int i=0;i<rows;i++) {
				String volume = volumes[i].getVolume();
				volumes[i].getUnit();				
				m_idSourceVolume[i] = new ItemDescriptor(volume, volume);
				// An empty volume target marks "no target chosen yet", unlike Hlqs and mount
				// points, which start as identity mappings.
				m_idTargetVolume[i] = new ItemDescriptor("", "");
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.verboseInfo("volume taken from original ps["+i+"]: "+volume, cvCN, cvMN);
				}
			}
			
			String[] hlqs = ivSource.getHLQs();
			m_idSourceHlq = new ItemDescriptor[hlqs.length];
			m_idTargetHlq = new ItemDescriptor[hlqs.length];
			for (int i=0;i<hlqs.length;i++) {
				String hlq = hlqs[i];
				m_idSourceHlq[i] = new ItemDescriptor(hlq, hlq);
				// Hlq targets start equal to the source, so an untouched row maps to itself.
				m_idTargetHlq[i] = new ItemDescriptor(hlq, hlq);
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.verboseInfo("hlq taken from original ps["+i+"]: "+hlq, cvCN, cvMN);
				}
			}
			
			String[] mountPoints = ivSource.getMountPoints();
			m_idSourceMountPoint = new ItemDescriptor[mountPoints.length];
			m_idTargetMountPoint = new ItemDescriptor[mountPoints.length];
			for (int i = 0; i < mountPoints.length; i++) {
				String mountPoint = mountPoints[i];
				m_idSourceMountPoint[i] = new ItemDescriptor(mountPoint, mountPoint);
				// Mount point targets also start equal to the source.
				m_idTargetMountPoint[i] = new ItemDescriptor(mountPoint, mountPoint);
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.verboseInfo("path taken from original ps["+i+"]: "+mountPoint, cvCN, cvMN);
				}
					
			}
			
//			now compute the volumes, hlqs and mount points specified during clone
			Vector specifiedMountPoints = new Vector();
			// These record the names whose mapping came from the product set properties; only they
			// are removed from the visible rows later.
			Vector specifiedHlqs = new Vector();
			Vector specifiedVolumes = new Vector();
			if (ivTaskUpgrade != null) {
	//			upgrade only: read the mappings stored with the product set
				String[] props = (ivPack.getProductSetProperty());
				if(props != null && props.length>0){
					Hashtable ht = new Hashtable();
					for (int i=0;i<props.length;i++) {
						CimKeywordValue kwv = new CimKeywordValue(props[i]);
						if (CimExtendedTrace.cvTrcLvl) {
							cvTrace.verboseInfo("product set property of cloned ps: "+kwv, cvCN, cvMN);
						}
						ht.put(kwv.getKeyword(), kwv.getValue());
					}
					if (mountPoints.length > 0) {
						for (int i=0; i < mountPoints.length; i++)
						{
							// Mount point keys are exact: "(MountPoint)" followed by the path, and
							// an empty value counts as unmapped.
							String value = (String) ht.get("(MountPoint)" + mountPoints[i]);
							if (value != null && !value.equals("")) {
								m_idTargetMountPoint[i] = new ItemDescriptor(value, value);
								specifiedMountPoints.addElement(mountPoints[i]);	
								if (CimExtendedTrace.cvTrcLvl) {
									cvTrace.verboseInfo("path mapping specified during clone: "+mountPoints[i]+" -> "+value+", i="+i, cvCN, cvMN);
								}							
							}							
						}
					}
					if (hlqs.length > 0) {
						for (int i=0; i < hlqs.length; i++)
						{
							// Any non-null Hlq value is accepted, including an empty one, and
							// marks the Hlq as specified.
							String value = (String) ht.get("(Hlq)" + hlqs[i]);
							if (value != null) {
								m_idTargetHlq[i] = new ItemDescriptor(value, value);
								specifiedHlqs.addElement(hlqs[i]);
								if (CimExtendedTrace.cvTrcLvl) {
									cvTrace.verboseInfo("hlq mapping specified during clone: "+hlqs[i]+" -> "+value+", i="+i, cvCN, cvMN);
								}
								
							}							
						}
					}
					if (volumes.length > 0) {
						for (int i=0; i < volumes.length; i++)
						{
	//						volume keys are matched by prefix since more
	//						may follow the volume name
							String value = null;
							// Every key starting with the prefix is tried and the last match seen
							// wins, in the table's enumeration order.
							Enumeration keys = ht.keys();
							while (keys.hasMoreElements()) {
								String key = (String) keys.nextElement();
								if (key.startsWith("(Volume)" + volumes[i].getVolume())) {
									value = (String) ht.get(key); 
								}								
							}
							
							if (value != null && !value.equals("")) {
		//						if there are brackets after volume string remove it
								int indexOfParenthesis = value.indexOf('(');
								if (indexOfParenthesis != -1) {
									value = value.substring(0, indexOfParenthesis);
								}
								m_idTargetVolume[i] = new ItemDescriptor(value, value);
								specifiedVolumes.addElement(volumes[i].getVolume());	
								if (CimExtendedTrace.cvTrcLvl) {
									cvTrace.verboseInfo("volume mapping specified during clone: "+volumes[i].getVolume()+" -> "+value+", i="+i, cvCN, cvMN);
								}							
							}							
						}
					}
				}					
			}
			
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.information("specifiedPaths: "+specifiedMountPoints, cvCN, cvMN);
			}
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.information("specifiedHlqs: "+specifiedHlqs, cvCN, cvMN);
			}
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.information("specifiedVolumes: "+specifiedVolumes, cvCN, cvMN);
			}
			
			// The last saved info and the name it is checked against come from the upgrade pair
			// (UPGRADE, ivPack) or the create pair (CREATE, ivSource).
			String currentSourceName = null;
			CimDefineProductSetAtts atts = null;
			if (ivTaskUpgrade != null) {
				atts = CimDefineProductSetAtts.getProductSetInfo("UPGRADE");
				currentSourceName = ivPack.getName();
			} else {
				atts = CimDefineProductSetAtts.getProductSetInfo("CREATE");
				currentSourceName = ivSource.getName();
			}						
			String oldSourceName = atts.get("Source");
			if (oldSourceName != null) {
//				last entered mappings only apply to the same source
				if (oldSourceName.equals(currentSourceName)) {
					if (mountPoints.length > 0) {
						for (int i=0; i < mountPoints.length; i++)
						{
							// Non-empty saved values replace both the defaults and the values from
							// the product set properties, because this overlay runs last.
							String value = atts.get("(MountPoint)" + mountPoints[i]);
							if (value != null && !value.equals("")) {
								m_idTargetMountPoint[i] = new ItemDescriptor(value, value);
								if (CimExtendedTrace.cvTrcLvl) {
									cvTrace.verboseInfo("overwrite path mapping from LastProductSetInfo at pos "+i+" with: "+value, cvCN, cvMN);
								}
							}							
						}
					}
					if (hlqs.length > 0) {
						for (int i=0; i < hlqs.length; i++)
						{
							String value = atts.get("(Hlq)" + hlqs[i]);
							if (value != null && !value.equals("")) {
								m_idTargetHlq[i] = new ItemDescriptor(value, value);
								if (CimExtendedTrace.cvTrcLvl) {
									cvTrace.verboseInfo("overwrite hlq mapping from LastProductSetInfo at pos "+i+" with: "+value, cvCN, cvMN);
								}
							}							
						}
					}
					if (volumes.length > 0) {
						for (int i=0; i < volumes.length; i++)
						{
							// Here the volume key is matched exactly and the value is used as
							// stored, with no bracket stripping.
							String value = atts.get("(Volume)" + volumes[i].getVolume());
							if (value != null && !value.equals("")) {
								m_idTargetVolume[i] = new ItemDescriptor(value, value);
								if (CimExtendedTrace.cvTrcLvl) {
									cvTrace.verboseInfo("overwrite volume mapping from LastProductSetInfo at pos "+i+" with: "+value, cvCN, cvMN);
								}
							}							
						}
					}
				}
				// Filtering runs only in upgrade mode and only when saved info with a Source
				// exists. Example: Hlqs [A, B, C] with B specified gives size 2, visible rows A
				// and C, and temp keeping A, B and C with their targets.
				if (ivTaskUpgrade != null) {
//					remove all paths, hlqs, volumes from the original items, 
//					where there are already specified items
					tempSourceHlq = m_idSourceHlq;
					tempTargetHlq = m_idTargetHlq;
					int size = tempSourceHlq.length - specifiedHlqs.size();
					if (CimExtendedTrace.cvTrcLvl) {
						cvTrace.verboseInfo("number of remaining hlq mappings "+size, cvCN, cvMN);
					}
					m_idSourceHlq = new ItemDescriptor[size];
					m_idTargetHlq = new ItemDescriptor[size];
					int counter = 0;
					// Rows keep their original order; counter is the next free slot in the
					// shortened arrays.
					for (int i = 0; i < tempSourceHlq.length; i++) {
						boolean found = false;
						for (int j=0; j < specifiedHlqs.size() && !found; j++) {
							if (tempSourceHlq[i].getName().equals((String)specifiedHlqs.elementAt(j))) {
								found = true;
							}
						}
						if (!found) {
							m_idSourceHlq[counter] = tempSourceHlq[i];
							m_idTargetHlq[counter] = tempTargetHlq[i];
							if (CimExtendedTrace.cvTrcLvl) {
								cvTrace.verboseInfo("add remaining hlq mapping: "+m_idSourceHlq[counter]+" -> "+m_idTargetHlq[counter], cvCN, cvMN);
							}
							counter++;
						}
					}
					
					// Mount points go through the same save-then-filter step as the Hlqs.
					tempSourceMountPoint = m_idSourceMountPoint;
					tempTargetMountPoint = m_idTargetMountPoint;
					size = tempSourceMountPoint.length - specifiedMountPoints.size();
					if (CimExtendedTrace.cvTrcLvl) {
						cvTrace.verboseInfo("number of remaining path mappings "+size, cvCN, cvMN);
					}
					m_idSourceMountPoint = new ItemDescriptor[size];
					m_idTargetMountPoint = new ItemDescriptor[size];
					counter = 0;
					for (int i = 0; i < tempSourceMountPoint.length; i++) {
						boolean found = false;
						for (int j=0; j < specifiedMountPoints.size() && !found; j++) {
							if (tempSourceMountPoint[i].getName().equals((String)specifiedMountPoints.elementAt(j))) {
								found = true;
							}
						}
						if (!found) {
							m_idSourceMountPoint[counter] = tempSourceMountPoint[i];
							m_idTargetMountPoint[counter] = tempTargetMountPoint[i];
							if (CimExtendedTrace.cvTrcLvl) {
								cvTrace.verboseInfo("add remaining path mapping: "+m_idSourceMountPoint[counter]+" -> "+m_idTargetMountPoint[counter], cvCN, cvMN);
							}
							counter++;
						}
					}	
					
					// Volumes are filtered by volume name the same way.
					tempSourceVolume = m_idSourceVolume;
					tempTargetVolume = m_idTargetVolume;
					size = tempSourceVolume.length - specifiedVolumes.size();
					if (CimExtendedTrace.cvTrcLvl) {
						cvTrace.verboseInfo("number of remaining hlq mappings "+size, cvCN, cvMN);
					}
					m_idSourceVolume = new ItemDescriptor[size];
					m_idTargetVolume = new ItemDescriptor[size];
					counter = 0;
					for (int i = 0; i < tempSourceVolume.length; i++) {
						boolean found = false;
						for (int j=0; j < specifiedVolumes.size() && !found; j++) {
							if (tempSourceVolume[i].getName().equals((String)specifiedVolumes.elementAt(j))) {
								found = true;
							}
						}
						if (!found) {
							m_idSourceVolume[counter] = tempSourceVolume[i];
							m_idTargetVolume[counter] = tempTargetVolume[i];
							if (CimExtendedTrace.cvTrcLvl) {
								cvTrace.verboseInfo("add remaining volume mapping: "+m_idSourceVolume[counter]+" -> "+m_idTargetVolume[counter], cvCN, cvMN);
							}
							counter++;
						}
					}			
				}
			}
				
//			refresh the mapping tabs
			WizardManager wm = ((CimUIProductSet)getUI()).getWizardManager();
			if (wm != null)
			{
				wm.refreshComponent("P_CLONE_VOLUME.TAB_VOLUME");
				wm.refreshComponent("P_CLONE_MOUNT.TAB_MOUNT");
				wm.refreshComponent("P_CLONE_HLQ.TAB_HLQ");
			}
			return;
		} catch (CimException cimEx) {
			// Any CimException raised while reading the product sets or saved info is rethrown as
			// message CIMW0070, with the cause kept as the original exception.
			CimException ce = CimContext.createCimException("CIMW0070",null);
			ce.setOriginalException(cimEx);
			throw ce;
		}				
	}
	
	/**
	 * True only when visible rows remain; in upgrade mode a table whose rows were all specified
	 * earlier shows nothing.
	 */
	public boolean showVolumes() {
		return (m_idSourceVolume.length != 0);				
	}
	
	/**
	 * Same rule for Hlq rows: zero visible rows means the table is not shown.
	 */
	public boolean showHLQs() {
		return (m_idSourceHlq.length != 0);		
	}
	
	/**
	 * Same rule for mount point rows.
	 */
	public boolean showMountPoints() {
		return (m_idSourceMountPoint.length != 0);		
	}
}
