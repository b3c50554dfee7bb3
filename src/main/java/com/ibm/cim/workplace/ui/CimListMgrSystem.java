package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ColumnDescriptor;
import com.ibm.as400.opnav.ItemIdentifier;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimUICommon;

/**
 * Lists system resources of the "ibm-msysSystem" class and shows a single folder, the control
 * panel, under each system.
 */
public class CimListMgrSystem extends CimListMgrResource
{
	static final String cvCopyRight = "\n" + "Licensed Materials - Property of Acme\n" + "5694-A01\n" + "(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, duplication, or\n" + "disclosure restricted by GSA ADP Schedule Contract with Acme\n" + "Corp.\n";

	private static String cvCN = "CimListMgrSystem";

	@SuppressWarnings("unused")
	public void initialize(ObjectName container)
	{
		final String MN = "initialize";

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.externalCall("container=" + container, true, cvCN + ivCN, "initialize");
		}

		super.initialize(container);
		// Set after super.initialize, so any class name the superclass sets there is replaced by
		// this one.
		setClassName("ibm-msysSystem");

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.verboseInfo("class name: " + getClassName(), cvCN + ivCN, "initialize");
		}

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.externalCall("-void-", false, cvCN + ivCN, "initialize");
		}
	}

	// ------------------------------------------------------------------------
	// Class: CimListMgrSystem
	// Function: resourceAt
	//
	// Description:
	// This method returns the ItemIdentifier of the superclass for the specified
	// indexes, with its name set to the display name of the system resource.
	//
	// ------------------------------------------------------------------------
	protected ItemIdentifier resourceAt(int itemIndex, int resIndex)
	{
		ItemIdentifier item = super.resourceAt(itemIndex, resIndex);
		// Every resource in this list must be a CimResSystem; any other type makes this cast throw
		// ClassCastException.
		CimResSystem system = (CimResSystem) CimONContext.getResource(item);
		CimUICommon uiCommon = (CimUICommon) CimContext.get("COMMON_UI");
		// The label from the superclass is replaced by the display name that the shared
		// "COMMON_UI" object gives for this system.
		item.setName(uiCommon.getDisplayResName(system));
		return item;
	}

	// --------------------------------------------------------------------------
	// Class: CimListMgrSystem
	// Function: folderAt
	//
	// Description: The control panel folder gets the sysplex of this list as
	// its context, so its list and heading find their resource.
	// --------------------------------------------------------------------------
	protected ItemIdentifier folderAt(int index)
	{
		ItemIdentifier item = super.folderAt(index);
		item.setContextInfo(new CimONContext(CimONContext.getResource(getContainer()), null));
		return item;
	}

	// --------------------------------------------------------------------------
	// Class: CimListMgrSystem
	// Function: getAttributes
	//
	// Description: Returns the folder attributes for folders, Integer.MIN_VALUE
	// otherwise.
	// --------------------------------------------------------------------------
	public int getAttributes(ItemIdentifier item)
	{
		// Items that are not folders get Integer.MIN_VALUE unchanged.
		int atts = Integer.MIN_VALUE;

		// If item is folder, use the folder attributes.
		if (isFolder(item))
		{
			atts = getFolderAttributes(item);
		}

		return atts;
	}

	// --------------------------------------------------------------------------
	// Class : CimListMgrSystem
	// Function : getImageFile
	//
	// Description : This method returns the location of the image file assosicated
	// with the specified ItemIdentifier
	// --------------------------------------------------------------------------
	public String getImageFile(ItemIdentifier item, int flags)
	{
		String imageFile = new String("com/ibm/cim/workplace/images/CimSystem.gif");
		CimResource resource = CimONContext.getResource(item);

		// A null resource or one of another type fails this check and keeps the plain system icon.
		if (resource instanceof CimResSystem)
		{
			CimResSystem system = (CimResSystem) resource;
			if (system.isSecure())
			{
				imageFile = new String("com/ibm/cim/workplace/images/CimSystemSecure.gif");
			}
		}

		// Checked last, so a folder's own icon always wins over the system icons chosen above.
		if (isFolder(item))
		{
			imageFile = getFolderImageFile(item, flags);
		}

		return imageFile;
	}

	// --------------------------------------------------------------------------
	// Class : CimListMgrSystem
	// Function : getColumnInfo
	//
	// Description : This method returns the column names and their widths
	// for the information in the details part of the list
	// --------------------------------------------------------------------------
	public com.ibm.as400.opnav.ColumnDescriptor[] getColumnInfo()
	{
		// The details view uses the same columns as the folders.
		return getFolderColumnInfo();
	}

	// --------------------------------------------------------------------------
	// Class : CimListMgrSystem
	// Function : getFolderInfoArray
	// Description : This method returns an array of the folders available to
	// the list manager class where the length of the array is the number of
	// folders, and each field of the folder holds the name, description, etc.
	// for that folder
	// --------------------------------------------------------------------------
	protected FolderInfo[] getFolderInfoArray()
	{
		// One entry, so systems show only the control panel folder.
		FolderInfo[] folders = { cvSysplexControlPanel };
		return folders;
	}

	// --------------------------------------------------------------------------
	// Class : CimListMgrSystem
	// Function : getColumnDataFromObject
	//
	// Description : This method returns the data from the CimResource in the
	// specified column
	//
	// --------------------------------------------------------------------------
	protected String getColumnDataFromObject(Object res, int columnID)
	{
		final String MN = "getColumnDataFromObject";
		CimResSystem system = (CimResSystem) res;
		String data = ""; // Text to be displayed in the details part of list

		// Only columns 1 and 2 are filled; any other column ID gives an empty string.
		switch (columnID)
		{
			case 1: // Name
				data = system.toString();
				break;
			case 2: // Resource Description
				data = system.getAttribute("description");
				break;
			default:
				break;
		}
		return data;
	}

	/**
	 * Built once when the class loads; the names are read from cvRlAppl then and do not change
	 * afterward.
	 */
	static private FolderInfo cvSysplexControlPanel = new FolderInfo(
	// Folder Name, Used to call the folder.
			"CONTROL_PANEL", 
			// Folder flags for navigator
			268435456, 
			// Resource Name, General name for the folder
			cvRlAppl.getString("NAV_CONTROL_PANEL"), 
			// Resource Description, A short description of the folder
			cvRlAppl.getString("NAV_CONTROL_PANEL_SYSPLEX_DESCR"), 
			// Icon file location
			"com/ibm/cim/workplace/images/CimControlPanel.gif");

}
