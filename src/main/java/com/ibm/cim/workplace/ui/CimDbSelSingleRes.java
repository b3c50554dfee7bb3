package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ObjectNameException;
import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimUICommon;

/**
 * Data bean for a panel listing candidate resources of mixed types from which one is picked. It
 * keeps no committed flag, and the choice is read through getSelectedResource().
 */
public class CimDbSelSingleRes implements DataBean
{
	//===============================================================
	//						Constants
	//===============================================================

	/**
	 * Copy Right acknowledgement.
	 */
	final static String cvCopyRight =
		"\nLicensed Materials - Property of IBM\n5694-A01\n" +
		"(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

	//===============================================================
	//						Member Data
	//===============================================================

	// The explanation message displayed above the list view.
	private String m_sExplanation;
	
	// The selected item of the list view:
	private AbstractDescriptor[] m_adResource;

	// Provide a list of all resources
	private ItemDescriptor[] m_idResource;
	
	/**
	 * These hold the constructor input; load() derives the panel's explanation and list fields
	 * from them.
	 */
	private String ivExplanation;
	private Object[] ivResources;

	/**
	 * Set only by save(). It is null before the first save() or when nothing was selected.
	 */
	private Object ivSelectedRes;
		
	//===============================================================
	//						Methods
	//===============================================================

	//===============================================================
	// Construction support
	//===============================================================
	/**
	 * Constructor taking a list of candidate resources.
	 * @param resources List of candidate resources, consisting of
	 * CimResource, ObjectName or any other object references, in any order.
	 * @param explanation explanation message, or null for the default one.
	 */
	public CimDbSelSingleRes(Object[] resources, String explanation)
	{
		ivExplanation = explanation;
		ivResources = resources;
		ivSelectedRes = null;
	}
	
	//===============================================================
	// Accessors
	//===============================================================

	/**
	 * For use in the 'Explanation' message in the center of the
	 * resource selection page
	 * @return String message as to what the list displayed must
	 * be put in a relation with.
	 */
	public String getExplanation()
	{
		return m_sExplanation;
	}
				
	/**
	* Provide access to the items displayed as resources
	* in the list view.
	* @return array of item descriptors, representing the names and display
	* names of all candidate resources.
	* @see #getResourceSelection
	*/
	public ItemDescriptor[] getResourceList()
	{
		return m_idResource;
	}
	
	/**
	 * Allow adoption of the items displayed as resources
	 * in the list view.
	 * @param items array of item descriptors, representing the names and display
	 * names of all candidate resources.
	 * @see #setResourceSelection
	 */	
	public void setResourceList(ItemDescriptor[] items)
	{
		m_idResource = items;
	}

	/**
	* Provide access to the items selected
	* in the list view.
	* @return array of item descriptors.
	* @see #getResourceList
	*/
	public AbstractDescriptor[] getResourceSelection()
	{
		return m_adResource;
	}
	
	/**
	* Allow adoption of the selected items in the
	* list view.
	* @param select array of item descriptors.
	* @see #setResourceList(ItemDescriptor[])
	*/
	public void setResourceSelection(AbstractDescriptor[] select)
	{
		m_adResource = select;
	}

	/**
	 * Allow access to this bean's implemented capabilities.
	 * As no values may be edited on this panel, the capabilities
	 * default to null.
	 */
	public Capabilities getCapabilities()
	{
		return null;
	}

	/**
	 * Nothing to verify; we return immediately.
	 */
	public void verifyChanges()
	{
		return;
	}
	
	/**
	 * Only the first selected descriptor counts. Its user object is the original entry from the
	 * constructor's array, because load() attaches it to each descriptor.
	 */
	public void save()
	{	// Adopt the user object of the first selected item, if any.
		Object res = null;
		
		AbstractDescriptor[] ads = getResourceSelection();
		if (null != ads && 0 < ads.length)
		{
			AbstractDescriptor ad = ads[0];
			res = ad.getUserObject();
		}
		
		ivSelectedRes = res;
	}
	
	/**
	 * The resource selected when save() was last called.
	 * @return null or the selected resource object.
	 */
	public Object getSelectedResource()
	{
		return ivSelectedRes;
	}
	
	/**
	 * Fill the explanation message and the list view from the
	 * resources passed at construction.
	 */
	public void load()
	{
		
		// A caller's explanation takes precedence. Null falls back to the "SINGLE_RES_CHOICE" text
		// from the workplace application bundle.
		if(null != ivExplanation)
			m_sExplanation = ivExplanation;
		else {
			ResourceLoader rl = new ResourceLoader();
			rl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");
			m_sExplanation = rl.getString("SINGLE_RES_CHOICE");
		}

		// A null resource array is treated like an empty one, which gives an empty list and no
		// preselection.
		final int length = null != ivResources ? ivResources.length : 0;
		String name;
		String title;
		Object obj;

		// Provide an item descriptor for all resources:
		m_idResource = new ItemDescriptor[length];

		CimResource res;
		CimUICommon uiCommon =
			(CimUICommon) CimContext.get("COMMON_UI");

		for(int i = 0; i < length; i++)
		{
			obj = ivResources[i];

			if(obj instanceof CimResource)
			{
				res = (CimResource) obj;

				// The resource id serves as the item name; no index is appended here.
				name = res.getId();
				title = uiCommon.getDisplayResName(res);
			}
			else if(obj instanceof ObjectName)
			{
				ObjectName objName = (ObjectName) obj;

				try
				{
					title = objName.getDisplayName();
				}
				catch(ObjectNameException ex)
				{
					// When no display name can be obtained, the object name's string form is shown
					// instead.
					title = objName.toString();
				}
				
				// The index makes item names differ even when display texts repeat. For example,
				// two entries both shown as "X" at indexes 0 and 1 get the names "X0" and "X1".
				name = title + i;
			}
			else
			{
				title = obj.toString();
				name = title + i;
			}
			m_idResource[i] =
				new ItemDescriptor(name, title);

			// attach the actual resource object:
			m_idResource[i].setUserObject(obj);
		}
		
		// Allow only a single selection, preselecting the first item in our list:
		m_adResource = new AbstractDescriptor[length > 0 ? 1 : 0];
		// The selection holds one slot or none. With no resources, save() finds nothing selected
		// and stores null.
		if(length > 0)
			m_adResource[0] = m_idResource[0];
	}	
}
