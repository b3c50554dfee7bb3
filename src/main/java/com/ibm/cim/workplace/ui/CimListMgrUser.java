/*
 * Lists user resources in the navigator's details view. initialize runs the superclass setup, then
 * sets the class name "ibm-msysUser". getColumnInfo defines five columns with ids 1 to 5, and
 * getColumnDataFromObject casts each row object to CimResUser and turns the field for that column
 * id into text. Every item gets the same icon and the attribute value 0.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ColumnDescriptor;
import com.ibm.as400.opnav.ItemIdentifier;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.opnav.SortingListManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimResUser;

public class CimListMgrUser extends CimListMgrResource implements SortingListManager
{
	static final String cvCopyRight = "\n" + "Licensed Materials - Property of Acme\n" + "5694-A01\n" + "(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, duplication, or\n" + "disclosure restricted by GSA ADP Schedule Contract with Acme\n" + "Corp.\n";

	private static String cvCN = "CimListMgrUser";

	public void initialize(ObjectName container)
	{
		final String MN = "initialize";
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.externalCall("container=" + container, true, cvCN + ivCN, "initialize");
		}

		super.initialize(container);
		setClassName("ibm-msysUser");

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.verboseInfo("class name: " + getClassName(), cvCN + ivCN, "initialize");
		}

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.externalCall("-void-", false, cvCN + ivCN, "initialize");
		}
	}

	public int getAttributes(ItemIdentifier item)
	{
		final String MN = "getAttributes";
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.externalCall("item=" + item + ", this=" + this, true, cvCN, "getAttributes");
		}

		// Every item gets 0, with no folder check as the system list makes.
		int attr = 0;
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.externalCall("attr=" + attr, false, cvCN, "getAttributes");
		}

		return attr;
	}

	public String getImageFile(ItemIdentifier item, int flags)
	{
		// The icon is the same for each item, whatever the item or flags.
		return "com/ibm/cim/workplace/images/CimUserIcon.gif";
	}

	public com.ibm.as400.opnav.ColumnDescriptor[] getColumnInfo()
	{
		// Each descriptor holds a title, a width and an id, and ids 1 to 5 line up with the switch
		// cases in getColumnDataFromObject.
		ColumnDescriptor[] descriptors = new ColumnDescriptor[5];
		ResourceLoader rl = new ResourceLoader();
		rl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");

		// column titles come from the resource bundle
		String col1 = rl.getString("COL_USER_ID");
		String col2 = rl.getString("COL_FULL_NAME");
		String col3 = rl.getString("COL_MAIL");
		String col4 = rl.getString("COL_LOGGED_ON");
		String col5 = rl.getString("COL_ADD_INFO");

		descriptors[0] = new ColumnDescriptor(col1, 11, 1);
		descriptors[1] = new ColumnDescriptor(col2, 18, 2);
		descriptors[2] = new ColumnDescriptor(col3, 15, 3);
		descriptors[3] = new ColumnDescriptor(col4, 8, 4);
		descriptors[4] = new ColumnDescriptor(col5, 20, 5);

		return descriptors;
	}
	
	protected String getColumnDataFromObject(Object res, int columnID)
	{
		// A new loader is built on each call and is used only for the YES or NO text of column 4.
		ResourceLoader rl = new ResourceLoader();
		rl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");
		String data = "";
		CimResUser user = (CimResUser) res;

		// There is no default case, so an id outside 1 to 5 returns the empty string.
		switch (columnID)
		{
			case 1: // User Ids
				data = user.getUserId();
				break;
			case 2: // Full names
				String fullName = user.getFullName();
				// A null field leaves data as the empty string, so the cell shows blank; the user
				// id case makes no such null check.
				if (fullName != null)
				{
					data = fullName;
				}
				break;
			case 3: // Email address
				String eMail = user.getEMail();
				if (eMail != null)
				{
					data = eMail;
				}
				break;
			case 4: // Logged on?
				// For example, a logged-on user shows the bundle's YES string and any other user
				// shows its NO string.
				data = (user.isLoggedOn()) ? rl.getString("YES") : rl.getString("NO");
				break;
			case 5: // Description
				String desc = user.getDescription();
				if (desc != null)
				{
					data = desc;
				}
				break;
		}

		return data;
	}

}
