package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimDASD;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDefineProductSetAtts;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimTaskEditProductSet;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * The user can map source and target volume, hlq, mountpoint and zone to each other.
 */
public class CimDbEditProductSet extends CimDataBean implements DataBean
{

	private String[] m_sSourceHlq;
	private ItemDescriptor[] m_idSourceHlq;
	private String[] m_sTargetHlq;
	private ItemDescriptor[] m_idTargetHlq;
	private String[] m_sSourceMountPoint;
	private ItemDescriptor[] m_idSourceMountPoint;
	private String[] m_sTargetMountPoint;
	private ItemDescriptor[] m_idTargetMountPoint;
	private String[] m_sSourceZone;
	private ItemDescriptor[] m_idSourceZone;
	private String[] m_sTargetZone;
	private ItemDescriptor[] m_idTargetZone;
	private String[] m_sSourceVolume;
	private ItemDescriptor[] m_idSourceVolume;
	private String[] m_sTargetVolume;
	private ItemDescriptor[] m_idTargetVolume;
	private String m_sGlobalName;

	private CimResProductSet ivSource = null;
	private CimTaskEditProductSet ivTask = null;
    private WizardManager ivWm = null;

	private boolean changed = false;

	private String ivOriginalCSI = "";
	private String ivCsiHLQ = "";
	private String ivCsiLLQ = "";

	private CimException ivLoadError = null;

	protected static ResourceLoader cvRl;

	/**
	 * This constructor does nothing special.
	 *
	 * @param pUI A reference to the CimUI.
	 * @param pProductSet The existing product set instance.
	 */
	public CimDbEditProductSet(CimUI pUI, CimResProductSet pProductSet)
	{
		super(pUI);
		ivSource = pProductSet;
		ivTask = ((CimUIEditProductSet) pUI).getEditTask();

		// cvRl is static but is replaced on every construction. All instances share the loader
		// made by the most recent constructor.
		cvRl = new ResourceLoader();
		cvRl.setResourceName("com.ibm.cim.workplace.ui.CimProductSet"); //$NON-NLS-1$

	}

	/**
	 * returns a list of all zones
	 * @return ItemDescriptor[]
	 */
	public ItemDescriptor[] getSourceZoneList()
	{
		return m_idSourceZone;
	}

	/**
	 * Sets the array of ItemDescriptors.
	 * @param pInput An array of ItemDescriptors.
	 */
	public void setSourceZoneList(ItemDescriptor[] pInput)
	{
		this.m_idSourceZone = pInput;
	}

	/**
	 * returns the selection.
	 * @return String[] An array of text items selected.
	 */
	public String[] getSourceZoneSelection()
	{
		return m_sSourceZone;
	}

	/**
	 * Sets the selection.
	 * @param pSelection An array of text items selected.
	 */
	public void setSourceZoneSelection(String[] pSelection)
	{
		this.m_sSourceZone = pSelection;
	}

	/**
	 * returns a list of all zones
	 * @return ItemDescriptor[]
	 */
	public ItemDescriptor[] getTargetZoneList()
	{
		return m_idTargetZone;
	}

	/**
	 * Sets the array of ItemDescriptors.
	 * @param pInput An array of ItemDescriptors.
	 */
	public void setTargetZoneList(ItemDescriptor[] pInput)
	{
		this.m_idTargetZone = pInput;
	}

	/**
	 * returns the selection.
	 * @return String[] An array of text items selected.
	 */
	public String[] getTargetZoneSelection()
	{
		return this.m_sTargetZone;
	}

	/**
	 * Sets the selection.
	 * @param pSelection An array of text items selected.
	 */
	public void setTargetZoneSelection(String[] pSelection)
	{
		this.m_sTargetZone = pSelection;
	}

	/**
	 * returns a list of all source volumes
	 * @return ItemDescriptor[]
	 */
	public ItemDescriptor[] getSourceVolumeList()
	{
		return m_idSourceVolume;
	}

	/**
	 * Sets the array of ItemDescriptors.
	 * @param pInput An array of ItemDescriptors.
	 */
	public void setSourceVolumeList(ItemDescriptor[] pInput)
	{
		this.m_idSourceVolume = pInput;
	}

	/**
	 * returns the selection.
	 * @return String[] An array of text items selected.
	 */
	public String[] getSourceVolumeSelection()
	{
		return this.m_sSourceVolume;
	}

	/**
	 * Sets the selection.
	 * @param pSelection An array of text items selected.
	 */
	public void setSourceVolumeSelection(String[] pSelection)
	{
		this.m_sSourceVolume = pSelection;
	}

	/**
	 * returns a list of all target volumes
	 * @return ItemDescriptor[]
	 */
	public ItemDescriptor[] getTargetVolumeList()
	{
		return m_idTargetVolume;
	}

	/**
	 * Sets the array of ItemDescriptors.
	 * @param pInput An array of ItemDescriptors.
	 */
	public void setTargetVolumeList(ItemDescriptor[] pInput)
	{
		this.m_idTargetVolume = pInput;
	}

	/**
	 * returns the selection.
	 * @return String[] An array of text items selected.
	 */
	public String[] getTargetVolumeSelection()
	{
		return this.m_sTargetVolume;
	}

	/**
	 * Sets the selection.
	 * @param pSelection An array of text items selected.
	 */
	public void setTargetVolumeSelection(String[] pSelection)
	{
		m_sTargetVolume = pSelection;
	}

	/**
	 * returns the global name
	 * @return String the global name.
	 */
	public String getGlobalName()
	{
		return this.m_sGlobalName;
	}

	/**
	 * Sets the global name
	 * @param pGlobalName the global name
	 */
	public void setGlobalName(String pGlobalName)
	{
		this.m_sGlobalName = pGlobalName;
	}

	/**
	 * This is the default implementation for DataBeans.
	 * @return 		A descriptor of all the capabilities of this DataBean.
	 * @see DataBean#getCapabilities 
	 */
	public Capabilities getCapabilities()
	{
		return null;
	}

	/**
	 * call to tell the DataBean to check all fields on a page, one page at a time.
	 * @see DataBean#verifyChanges 
	 */
	public void verifyChanges()
	{
		return;
	}

	/**
	 * returns a list of all hlqs
	 * @return ItemDescriptor[]
	 */
	public ItemDescriptor[] getSourceHlqList()
	{
		return m_idSourceHlq;
	}

	/**
	 * Sets the array of ItemDescriptors.
	 * @param pInput An array of ItemDescriptors.
	 */
	public void setSourceHlqList(ItemDescriptor[] pInput)
	{
		this.m_idSourceHlq = pInput;
	}

	/**
	 * returns the selection.
	 * @return String[] An array of text items selected.
	 */
	public String[] getSourceHlqSelection()
	{
		return m_sSourceHlq;
	}

	/**
	 * Sets the selection.
	 * @param pSelection An array of text items selected.
	 */
	public void setSourceHlqSelection(String[] pSelection)
	{
		this.m_sSourceHlq = pSelection;
	}

	/**
	 * returns a list of all target hlqs
	 * @return ItemDescriptor[]
	 */
	public ItemDescriptor[] getTargetHlqList()
	{
		return m_idTargetHlq;
	}

	/**
	 * Sets the array of ItemDescriptors.
	 * @param pInput An array of ItemDescriptors.
	 */
	public void setTargetHlqList(ItemDescriptor[] pInput)
	{
		this.m_idTargetHlq = pInput;
	}

	/**
	 * returns the selection.
	 * @return String[] An array of text items selected.
	 */
	public String[] getTargetHlqSelection()
	{
		return m_sTargetHlq;
	}

	/**
	 * Sets the selection.
	 * @param pSelection An array of text items selected.
	 */
	public void setTargetHlqSelection(String[] pSelection)
	{
		this.m_sTargetHlq = pSelection;
	}

	/**
	 * returns a list of all source mount points
	 * @return ItemDescriptor[]
	 */
	public ItemDescriptor[] getSourceMountPointList()
	{
		return m_idSourceMountPoint;
	}

	/**
	 * Sets the array of ItemDescriptors.
	 * @param pInput An array of ItemDescriptors.
	 */
	public void setSourceMountPointList(ItemDescriptor[] pInput)
	{
		this.m_idSourceMountPoint = pInput;
	}

	/**
	 * returns the selection.
	 * @return String[] An array of text items selected.
	 */
	public String[] getSourceMountPointSelection()
	{
		return this.m_sSourceMountPoint;
	}

	/**
	 * Sets the selection.
	 * @param pSelection An array of text items selected.
	 */
	public void setSourceMountPointSelection(String[] pSelection)
	{
		m_sSourceMountPoint = pSelection;
	}

	/**
	 * returns a list of all target mount points
	 * @return ItemDescriptor[]
	 */
	public ItemDescriptor[] getTargetMountPointList()
	{
		return m_idTargetMountPoint;
	}

	/**
	 * Sets the array of ItemDescriptors.
	 * @param pInput An array of ItemDescriptors.
	 */
	public void setTargetMountPointList(ItemDescriptor[] pInput)
	{
		this.m_idTargetMountPoint = pInput;
	}

	/**
	 * returns the selection.
	 * @return String[] An array of text items selected.
	 */
	public String[] getTargetMountPointSelection()
	{
		return this.m_sTargetMountPoint;
	}

	/**
	 * Sets the selection.
	 * @param pSelection An array of text items selected.
	 */
	public void setTargetMountPointSelection(String[] pSelection)
	{
		this.m_sTargetMountPoint = pSelection;
	}

	/**
	 * Checks whether another product set uses the target zones in the same global CSI.
	 * Conflicts with product sets created on another system only produce a warning.
	 * @return boolean true if a conflict was reported on the zone page
	 */
	public boolean findZoneConflict()
	{
		// The created-on system of the edited set decides below whether a clash only warns or
		// blocks the page.
		String sysSourceCreatedOn = ivSource.getSystemCreatedOn();
		CimResSysplex msysplex = (CimResSysplex) CimContext.get("DUMMY_SYSPLEX"); //$NON-NLS-1$
		Vector packs = msysplex.getContainedOfClass("ibm-msysPackage"); //$NON-NLS-1$
		if ( (packs != null) && (packs.size() > 0) )
		{
			String[] zones = getZones();
			String csi = getGlobalName();

			Enumeration enumeration = packs.elements();
			while (enumeration.hasMoreElements())
			{
				CimResProductSet pack = (CimResProductSet) enumeration.nextElement();
				// The edited set is matched by name and skipped, so its own zones never count as a
				// conflict.
				if (!pack.getName().equals(ivSource.getName()))
				{
					String[] conflicts = pack.hasZoneConflict(zones, csi);
					if (conflicts.length > 0) {
						String sysCreatedOn = pack.getSystemCreatedOn();
						String[] fillIns = new String[3];
						fillIns[0] = pack.toString();
						fillIns[1] = getZonesCommaSeparated(conflicts);
						fillIns[2] = csi;

						// A clash with a set made on a different system, compared ignoring case,
						// only warns, and the search moves on. If either system is null, the clash
						// blocks like a same-system one.
						if ( (sysCreatedOn != null) && (sysSourceCreatedOn != null) && (!sysCreatedOn.equalsIgnoreCase(sysSourceCreatedOn)) )
						{
							CimMessage message = CimContext.getCimMessage("CIMW0645", fillIns); //$NON-NLS-1$
							getUI().displayMessage(message, 1, 4);
							continue;
						}

						// The first blocking clash is attached to TAB_ZONE on page P_EDIT_ZONE,
						// and the method returns at once. Later sets are not checked.
						IllegalUserDataException iude = new IllegalUserDataException(cvRl.format("MSG_ZONE_CONFLICT", fillIns));
						iude.setComponentName("TAB_ZONE"); //$NON-NLS-1$
						((CimUIEditProductSet) ivUI).getWizardManager().getPage("P_EDIT_ZONE").handleDataException(iude); //$NON-NLS-1$
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Get the list of all zones
	 * @return String[]
	 */
	public String[] getZones()
	{
		// The target titles are used, because the conflict check is about the zones the edit will
		// produce. m_idTargetZone must not be null, and load() makes it an empty array.
		Vector zones = new Vector();

		if (m_idTargetZone.length > 0)
		{
			for (int i = 0; i < m_idTargetZone.length; i++)
			{
				String targetZone = m_idTargetZone[i].getTitle();
				zones.addElement(targetZone);
			}
		}

		String[] array = new String[zones.size()];
		zones.copyInto(array);
		return array;
	}

	/**
	 * Get the list of all zones as comma seperated list
	 * @param pZones the zones to join
	 * @return String
	 */
	public String getZonesCommaSeparated(String[] pZones)
	{
		// For {"A", "B", "C"} this returns "A, B, C". For a null or empty array it returns "".
		if ((pZones != null) && (pZones.length > 0))
		{
			String zones = pZones[0];
			if (pZones.length > 1)
			{
				for (int i = 1; i < pZones.length; i++)
				{
					zones = zones + ", " + pZones[i];
				}
				return zones;
			}
			return zones;
		}
		return "";
	}

	/**
	 * Get the list of all zones as comma seperated list
	 * @return String
	 */
	public String getZonesCommaSeparated()
	{
		String [] zones = getZones();
		return getZonesCommaSeparated(zones);
		
	}

	/**
	 * return a mapping from source to target volumes (i.e. oldVolume = newVolume)
	 * @return Hashtable
	 */
	public Hashtable getVolumeMappingTable()
	{
		Hashtable ht = new Hashtable();
		// Source and target entries are paired by index, so both arrays must have the same length.
		// loadMappingTables allocates them in pairs, but the setters do not enforce this.
		for (int i = 0; i < m_idSourceVolume.length; i++)
		{
			String sourceVolume = m_idSourceVolume[i].getTitle();
			String sourceUnit = "";
			String targetVolume = m_idTargetVolume[i].getTitle();
			String targetUnit = "";

			// Hashtable rejects null keys and values. If two sources are equal, the later pair
			// replaces the earlier one.
			ht.put(new CimDASD(sourceVolume, sourceUnit), new CimDASD(targetVolume, targetUnit));
			// The mapping getters only ever set changed to true and never reset it. Calling any of
			// them records whether anything differs.
			if (!sourceVolume.equalsIgnoreCase(targetVolume)) { changed = true; }
			if (!sourceUnit.equalsIgnoreCase(targetUnit)) changed = true;
		}
		return ht;
	}

	/**
	 * return a mapping from source to target hlqs (i.e. oldHlq = newHlq)
	 * @return Hashtable
	 */
	public Hashtable getHlqMappingTable()
	{
		Hashtable ht = new Hashtable();
		for (int i = 0; i < m_idSourceHlq.length; i++)
		{
			String sourceHlq = m_idSourceHlq[i].getTitle();
			String targetHlq = m_idTargetHlq[i].getTitle();
			ht.put(sourceHlq, targetHlq);
			if (!sourceHlq.equalsIgnoreCase(targetHlq)) { changed = true; }
		}
		return ht;
	}

	/**
	 * return a mapping from source to target mount points (i.e. oldMountPoint = newMountPoint)
	 * @return Hashtable
	 */
	public Hashtable getMountPointMappingTable()
	{
		Hashtable ht = new Hashtable();
		for (int i = 0; i < m_idSourceMountPoint.length; i++)
		{
			String sourceMountPoint = m_idSourceMountPoint[i].getTitle();
			String targetMountPoint = m_idTargetMountPoint[i].getTitle();
			ht.put(sourceMountPoint, targetMountPoint);
			// Mount points are compared case-sensitively. Volumes, HLQs and zones ignore case.
			if (!sourceMountPoint.equals(targetMountPoint)) { changed = true; }
		}
		return ht;
	}

	/**
	 * return a mapping from source to target zones (i.e. oldZone = newZone)
	 * @return Hashtable
	 */
	public Hashtable getZoneMappingTable()
	{
		Hashtable ht = new Hashtable();
		for (int i = 0; i < m_idSourceZone.length; i++)
		{
			String sourceZone = m_idSourceZone[i].getTitle();
			String targetZone = m_idTargetZone[i].getTitle();
			ht.put(sourceZone, targetZone);
			if (!sourceZone.equalsIgnoreCase(targetZone)) { changed = true; };
		}
		
		// A new global CSI also marks the set as changed. A null m_sGlobalName always counts as a
		// change.
		if ( !ivOriginalCSI.equalsIgnoreCase(m_sGlobalName) )
		{
			changed = true;
		}

		return ht;
	}

	/**
	 * read the mapping tables for hlqs, volumes, mountpoints and zones and copy them to the
	 * member variables
	 * @throws CimException
	 */
	public void loadMappingTables() throws CimException
	{
		try
		{
		    // add the list of existing volumes
			CimDASD[] volumes = ivSource.getDASDs();
			// Each target starts as a copy of its source, so an untouched row maps a value to
			// itself.
			int rows = volumes.length;
			m_idSourceVolume = new ItemDescriptor[rows];
			m_idTargetVolume = new ItemDescriptor[rows];

			String volume, type;

			for (int i = 0; i < rows; i++)
			{
				volume = volumes[i].getVolume();
				type = volumes[i].getUnit();
				m_idSourceVolume[i] = new ItemDescriptor(volume, volume);
				m_idTargetVolume[i] = new ItemDescriptor(volume, volume);
			}

			String[] hlqs = ivSource.getHLQs();
			m_idSourceHlq = new ItemDescriptor[hlqs.length];
			m_idTargetHlq = new ItemDescriptor[hlqs.length];

			for (int i = 0; i < hlqs.length; i++)
			{
				String hlq = hlqs[i];
				m_idSourceHlq[i] = new ItemDescriptor(hlq, hlq);
				m_idTargetHlq[i] = new ItemDescriptor(hlq, hlq);
			}

			String[] mountPoints = ivSource.getMountPoints();
			m_idSourceMountPoint = new ItemDescriptor[mountPoints.length];
			m_idTargetMountPoint = new ItemDescriptor[mountPoints.length];

			for (int i = 0; i < mountPoints.length; i++)
			{
				String mountPoint = mountPoints[i];
				m_idSourceMountPoint[i] = new ItemDescriptor(mountPoint, mountPoint);
				m_idTargetMountPoint[i] = new ItemDescriptor(mountPoint, mountPoint);
			}

			String[] zones = ivSource.getSMPEZones();
			m_idSourceZone = new ItemDescriptor[zones.length];
			m_idTargetZone = new ItemDescriptor[zones.length];

			for (int i = 0; i < zones.length; i++)
			{
				String zone = zones[i];
				m_idSourceZone[i] = new ItemDescriptor(zone, zone);
				m_idTargetZone[i] = new ItemDescriptor(zone, zone);
			}

			// Earlier targets are restored only when the saved EDIT info belongs to this same
			// product set. The lookup keys are the prefix plus the source value, e.g. "(Hlq)" +
			// "ABC" gives "(Hlq)ABC". They use the same prefixes that getAttributes writes.
			CimDefineProductSetAtts atts = CimDefineProductSetAtts.getProductSetInfo("EDIT"); //$NON-NLS-1$
			String oldSourceName = atts.get("Source");
			if ((oldSourceName != null) && (oldSourceName.equals(ivSource.getName())))
			{
				String value;

				if (mountPoints.length > 0)
				{
					for (int i = 0; i < mountPoints.length; i++)
					{
						value = atts.get("(MountPoint)" + mountPoints[i]);
						// A missing or empty saved value keeps the identity mapping.
						if ((value != null) && (!value.equals("")))
						{
							m_idTargetMountPoint[i] = new ItemDescriptor(value, value);
						}
					}
				}

				if (hlqs.length > 0)
				{
					for (int i = 0; i < hlqs.length; i++)
					{
						value = atts.get("(Hlq)" + hlqs[i]);
						if ((value != null) && (!value.equals("")))
						{
							m_idTargetHlq[i] = new ItemDescriptor(value, value);
						}
					}
				}

				if (zones.length > 0)
				{
					for (int i = 0; i < zones.length; i++)
					{
						value = atts.get("(Zone)" + zones[i]);
						if ((value != null) && (!value.equals("")))
						{
							m_idTargetZone[i] = new ItemDescriptor(value, value);
						}
					}
				}

				if (volumes.length > 0)
				{
					for (int i = 0; i < volumes.length; i++)
					{
						value = atts.get("(Volume)" + volumes[i].getVolume());
						if ((value != null) && (!value.equals("")))
						{
							m_idTargetVolume[i] = new ItemDescriptor(value, value);
						}
					}
				}

				value = atts.get("CSI");
				// Only null is skipped here, so a saved empty CSI replaces the loaded one.
				if (value != null)
				{
					m_sGlobalName = value;
				}
			}

			WizardManager wm = ((CimUIEditProductSet) this.getUI()).getWizardManager();
			// Without a wizard manager the tables are filled but not refreshed.
			if (wm != null)
			{
                wm.refreshComponent("P_EDIT_VOLUME.TAB_VOLUME"); //$NON-NLS-1$
                wm.refreshComponent("P_EDIT_MOUNT.TAB_MOUNT"); //$NON-NLS-1$
                wm.refreshComponent("P_EDIT_HLQ.TAB_HLQ"); //$NON-NLS-1$
                wm.refreshComponent("P_EDIT_ZONE.TAB_ZONE"); //$NON-NLS-1$
			}
		}
		catch (CimException cimEx)
		{
			// new exeption to be thrown
			CimException ce = CimContext.createCimException("CIMW0070", null);
			ce.setOriginalException(cimEx);
			throw ce;
		}
	}
	
	/**
	 * Tells the wizard manager, if tab for volume should be displayed or not
	 * @return boolean true if tab should be displayed
	 */
	public boolean showVolumes()
	{
		// This relies on load() having run; until then the arrays are null.
		if (m_idSourceVolume.length != 0)
		{
			return true;
		} else return false;
	}
	
	/**
	 * Tells the wizard manager, if tab for high level qualifier should be displayed or not
	 * @return boolean true if tab should be displayed
	 */
	public boolean showHLQs()
	{
		if (m_idSourceHlq.length != 0)
		{
			return true;
		} else return false;
	}
	
	/**
	 * Tells the wizard manager, if tab for mount point should be displayed or not
	 * @return boolean true if tab should be displayed
	 */
	public boolean showMountPoints()
	{
		if (m_idSourceMountPoint.length != 0)
		{
			return true;
		} else return false;
	}

	/**
	 * Tells the wizard manager, if tab for zones should be displayed or not
	 * @return boolean true if tab should be displayed
	 */
	public boolean showZones()
	{
		if (m_idSourceZone.length != 0)
		{
			return true;
		} else return false;
	}

	/**
	 * create the product set info file
	 */
	public void save()
	{
		try
		{
			// The info file is written before changed is read. Writing it calls getAttributes,
			// whose mapping getters set the flag, so this order matters. The file is written
			// whether or not anything changed.
			if (ivLoadError != null)
			{
				CimUITools.displayMessage(ivLoadError);
				throw new IllegalUserDataException(null);
			}
			this.createProductSetInfo();

			if (this.changed)
			{
				((CimUIEditProductSet) getUI()).showStartEditJob();
			}
			else
			{
				// When nothing changed, the locks are released and the wizard closes instead of
				// starting the edit job.
				ivTask.unlockResources();
				((CimUIEditProductSet) getUI()).close();
				String msg = cvRl.getString("MSG_NO_CHANGES");
				getUI().displayMessage(msg, 1, 4);
			}
		}
		catch (CimException e)
		{
			CimUITools.displayMessage(e);
		}
	}

	/**
	 * Get the volume, hlq, mountpoint and zone mapping attributes
	 * as attribute list
	 * @param atts
	 * @return CimDefineProductSetAtts
	 */
	public CimDefineProductSetAtts getAttributes(CimDefineProductSetAtts atts)
	{
		Hashtable ht;
		// All four getters run on every call, so changed reflects every mapping plus the CSI.
		ht = this.getHlqMappingTable();
		atts.addWithKey(ht, "(Hlq)");

		ht = this.getVolumeMappingTable();
		atts.addWithKey(ht, "(Volume)");

		ht = this.getMountPointMappingTable();
		atts.addWithKey(ht, "(MountPoint)");

		ht = this.getZoneMappingTable();
		atts.addWithKey(ht, "(Zone)");

		atts.set("Source", ivSource.getName());
		atts.set("CSI", this.m_sGlobalName);

		return atts;
	}

	/**
	 * create a new product set info modfile
	 * @throws CimException
	 */
	public void createProductSetInfo() throws CimException
	{
		CimDefineProductSetAtts atts = CimDefineProductSetAtts.getProductSetInfo("EDIT"); //$NON-NLS-1$
		getAttributes(atts).createProductSetInfo("EDIT");
	}

	/**
	 * load the data
	 */
	public void load()
	{
		// Every array is reset to empty first, so a failing loadMappingTables leaves empty lists
		// rather than null ones. Arrays filled before the failure keep their contents.
		m_sSourceHlq = new String[0];
		m_idSourceHlq = new ItemDescriptor[0];
		m_sTargetHlq = new String[0];
		m_idTargetHlq = new ItemDescriptor[0];
		m_sSourceMountPoint = new String[0];
		m_idSourceMountPoint = new ItemDescriptor[0];
		m_sTargetMountPoint = new String[0];
		m_idTargetMountPoint = new ItemDescriptor[0];
		m_sSourceZone = new String[0];
		m_idSourceZone = new ItemDescriptor[0];
		m_sTargetZone = new String[0];
		m_idTargetZone = new ItemDescriptor[0];
		m_sSourceVolume = new String[0];
		m_idSourceVolume = new ItemDescriptor[0];
		m_sTargetVolume = new String[0];
		m_idTargetVolume = new ItemDescriptor[0];
		ivLoadError = null;
		
		try
		{
			m_sGlobalName = ivSource.getGlobalCSI();
			// ivOriginalCSI keeps the CSI read from the set. A different CSI restored from saved
			// info therefore counts as a change.
			ivOriginalCSI = m_sGlobalName;
			this.loadMappingTables();
		} 
		catch (CimException e)
		{
			// On failure, m_sGlobalName may still hold the value read above, while ivOriginalCSI
			// is cleared.
			ivOriginalCSI = "";
			ivLoadError = e;
			if (CimExtendedTrace.cvTrcLvl)
			{
				cvTrace.traceException(e);
			}
			CimUITools.displayMessage(e);
		}
		
		// This call can already set changed to true when restored targets differ from their
		// sources.
		Hashtable hlqs = this.getHlqMappingTable();
		Enumeration keys = hlqs.keys();
		int bestLen = -1;
		while (keys.hasMoreElements())
		{
			String key = (String) keys.nextElement();
			// The HLQ must match whole qualifiers. If several HLQs match, the longest one wins.
			// If none match, the CSI qualifiers keep their earlier values.
			if ( (key.length() > bestLen) && (ivOriginalCSI.equals(key) || ivOriginalCSI.startsWith(key + ".")) )
			{
				bestLen = key.length();
				ivCsiHLQ = ivOriginalCSI.substring(0, key.length());
				// The single character after the HLQ is skipped, whatever it is. For CSI
				// "ABC.GLOBAL.CSI" and HLQ "ABC", the LLQ is "GLOBAL.CSI". For "ABC" or "ABC." the
				// LLQ is "".
				if ( ivOriginalCSI.length() > (ivCsiHLQ.length() + 1) )
				{
					ivCsiLLQ = ivOriginalCSI.substring(key.length() + 1, ivOriginalCSI.length());
				}
				else 
				{
					ivCsiLLQ = "";
				}
			}
		}
	}

	/**
	 * @return the high level qualifier of the original global CSI
	 */
	public String getCsiHLQ()
	{
		return ivCsiHLQ;
	}

	/**
	 * @return the low level qualifier of the global CSI
	 */
	public String getCsiLLQ()
	{
		return ivCsiLLQ;
	}

	/**
	 * @param string the low level qualifier of the global CSI
	 */
	public void setCsiLLQ(String string)
	{
		ivCsiLLQ = string;
	}

}
