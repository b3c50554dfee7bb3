/*
 * Backs a panel for picking the driving system of a sysplex. load lists the system names sorted,
 * preselects the first one and builds an explanation, which names the product set when there is
 * only one. save maps the chosen name back to its index in the unsorted input array, which lines
 * up with the product set captions. getSelectionIndex stays -1 until save runs.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.ItemDescriptor;

import java.util.Collections;
import java.util.Vector;

public class CimDbSysplexDrivingSystemSelection
	implements DataBean
{
	private String m_sExplanation;
	private String [] m_sSystem;
	private ItemDescriptor [] m_idSystem;
	private String m_sProductSet;
	private String ivSysplexName;
	private String[] ivSystemNames;
	private Vector ivSortedSystemNames;
	private boolean ivMultipleProductSets;
	private String[] ivProductSetCaptions;
	private int ivSelectionIndex;

	CimDbSysplexDrivingSystemSelection(String sysplexName, String[] systemNames, String[] productSetCaptions)
	{
		ivSysplexName = sysplexName;
		ivSystemNames = systemNames;
		ivSortedSystemNames = new Vector();
		ivProductSetCaptions = productSetCaptions;
		ivMultipleProductSets = productSetCaptions != null && productSetCaptions.length > 1;
	}

	public String getExplanation() {
		return m_sExplanation;
	}

	public ItemDescriptor [] getSystemList() {
		return m_idSystem;
	}

	public void setSystemList(ItemDescriptor [] items) {
		m_idSystem = items;
	}

	public String [] getSystemSelection() {
		return m_sSystem;
	}

	public void setSystemSelection(String [] select) {
		m_sSystem = select;

		// With several product sets, the caption at the chosen system's original index is shown.
		// For example, systems {B, A} with captions {p0, p1}: choosing A gives index 1 and caption
		// p1.
		if (ivMultipleProductSets) {
			m_sProductSet = ivProductSetCaptions[getOriginalIndex(select[0])];
		}
	}

	public String getProductSet()
	{
		return m_sProductSet;
	}

	public Capabilities getCapabilities() {
		return null;
	}

	public void verifyChanges() { }

	public void save() {
		String selection = m_sSystem[0];
		ivSelectionIndex = getOriginalIndex(selection);
	}

	public void load() {
		ResourceLoader rl = new ResourceLoader();
		rl.setResourceName("com.ibm.cim.workplace.ui.CimSysplex");

		// The single-set branch reads productSetCaptions[0], so captions must be non-null and
		// non-empty here; load also needs at least one system name.
		if (ivMultipleProductSets) {
			String[] fillins = { ivSysplexName };
			m_sExplanation = rl.format("EXPL_SYSPLEX_DRIVING_SYSTEM_SELECTION_MULTIPLE_PRODUCT_SETS", fillins);
		}
		else {
			String[] fillins = { ivSysplexName, ivProductSetCaptions[0] };
			m_sExplanation = rl.format("EXPL_SYSPLEX_DRIVING_SYSTEM_SELECTION", fillins);
		}

		int length = ivSystemNames.length;
		m_idSystem = new ItemDescriptor [length];

		for (int i = 0; i < length; i++)
			ivSortedSystemNames.add(ivSystemNames[i]);

		// Only the copy is sorted, so ivSystemNames keeps its input order for getOriginalIndex.
		Collections.sort(ivSortedSystemNames);

		for (int i = 0; i < length; i++) {
			String sysName = (String)ivSortedSystemNames.elementAt(i);
			m_idSystem[i] = new ItemDescriptor(sysName, sysName, "com/ibm/cim/workplace/images/CimSystem.gif");
		}

		String[] select = new String[1];
		select[0] = (String)ivSortedSystemNames.elementAt(0);
		setSystemSelection(select);
		// The preselection from load is not a confirmed choice, so the index is reset after
		// setSystemSelection runs.
		ivSelectionIndex = -1;
	}

	int getSelectionIndex() {
		return ivSelectionIndex;
	}

	/**
	 * Returns the first matching position, so duplicate names map to their first occurrence; an
	 * unknown name gives -1.
	 */
	private int getOriginalIndex(String system) {
		for (int i = 0; i < ivSystemNames.length; i++) {
			if (system.equals(ivSystemNames[i])) {
				return i;
			}
		}
		return -1;
	}
}
