package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ItemIdentifier;
import com.ibm.cim.util.CimExtendedTrace;

/**
 * List manager for the subfolders of the Control Panel folder.
 */
 
public class CimListMgrFolderControlPanel extends CimListMgr
{
   static final String cvCopyRight =
      "\nLicensed Materials - Property of Acme\n"
      + "5694-A01\n"
      + "(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\n"
      + "US Government Users Restricted Rights - Use, duplication, or\n"
      + "disclosure restricted by GSA ADP Schedule Contract with Acme\n"
      + "Corp.\n";

// class attributes
   private static String cvCN = "CimListMgrFolderControlPanel";

/**
 * Opens (part of) the object that this list manager
 * represents.  No UI required.
 *
 *
 */
@Override
public void open()
{
   String MN = "open";
   if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("-", true, cvCN + ivCN, MN);

   // The subfolder list is the fixed array from getFolderInfoArray, so open fetches nothing and
   // only sets the status.
   setStatus(3);

   if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("-void-", false, cvCN + ivCN, MN);
}
/**
 * Is sorting enabled?
 *
 * @return  true if sorting enabled
 **/
@Override
public boolean isSortingEnabled()
{
   // There is a single fixed entry, so sorting is switched off.
   return false;
}
/**
 * The control panel folder gets the system of this list as its context,
 * so its list and heading find their resource.
 */
@Override
protected ItemIdentifier folderAt( int index )
{
   ItemIdentifier item = super.folderAt(index);
   item.setContextInfo(new CimONContext(CimONContext.getResource(getContainer()), null));
   return item;
}
/**
 * Returns an array of folder information structures for
 * this object.
 *
 * @return  folder info structure array
 **/
@Override
protected FolderInfo[] getFolderInfoArray()
{
   // A new array is built on each call, but the FolderInfo entry in it is the same shared static
   // object every time.
   FolderInfo[] list =
   {
      cvControlPanel,
   };
   return list;
}
//-------------------
// FolderInfo structures for the visible sub folders
//-------------------
private static FolderInfo cvControlPanel =
   new FolderInfo("CONTROL_PANEL",
                  268435456,
                  cvRlAppl.getString("NAV_CONTROL_PANEL"),
                  cvRlAppl.getString("NAV_CONTROL_PANEL_DESCR"),
                  "com/ibm/cim/workplace/images/CimControlPanel.gif");

}
