package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ItemIdentifier;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDisciplineSetup;
import com.ibm.cim.workplace.CimResUser;

/**
 * List manager for the subfolders of the Software folder.
 */
public class CimListMgrFolderRoot	extends CimListMgr
{
   static final String cvCopyRight =
      "\nLicensed Materials - Property of Acme\n"
      + "5694-A01\n"
      + "(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\n"
      + "US Government Users Restricted Rights - Use, duplication, or\n"
      + "disclosure restricted by GSA ADP Schedule Contract with Acme\n"
      + "Corp.\n";

// class attributes
   private static String cvCN = "CimListMgrFolderRoot";

/**
 * Opens (part of) the object that this list manager
 * represents.  No UI required.
 *
 *
 */
@Override
public void open()
{
   final String MN = "open";
   if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("-", true, cvCN + ivCN, MN);

   // All subfolders come from the fixed arrays in getFolderInfoArray, so open fetches nothing and
   // only sets the status.
   setStatus(3);

   if (CimExtendedTrace.cvTrcLvl)
   {
      cvTrace.externalCall("-void-", false, cvCN + ivCN, MN);
   }
}
/**
 * Is sorting enabled?  This list manager is static, so
 * no generic sorting is done.
 *
 * @return  true if sorting enabled
 **/
@Override
public boolean isSortingEnabled()
{
   // The order shown is the order of entries in the arrays below.
   return false;
}
/**
 * Returns the item identifier of the i-th subFolder, that
 * is used for modifying the appearance of the objects.
 * This is an item identifier of an object managed by
 * this list manager.<br>
 * 
 * <!-- Warning to developers of new PC folder list manager(s):   -->
 * <!-- You may have to override this method, if you create a new -->
 * <!-- folder list manager which has to supply more attributes   -->
 * <!-- for the objects (i.e. besides a display name and an image -->
 * <!-- e.g. a tool tip or a description or status).              -->
 *
 * @param  index  index number of the object
 *
 * @return  a modified version of the root item for this list element
 */
@Override
protected ItemIdentifier folderAt( int index )
{
   final String MN = "folderAt";
   if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("index=" + index, true, cvCN + ivCN, MN);

   // Every subfolder item gets its own new context, all built from the same ROOT_RESOURCE entry. A
   // value of another type there fails the cast.
   ItemIdentifier item = super.folderAt(index);

   // Pass the plex resource as the contextual information of the item
   CimDisciplineSetup plex =
         (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
   item.setContextInfo(new CimONContext(plex, null));
   if (CimExtendedTrace.cvTrcLvl)
      cvTrace.verboseInfo("context of item: " + item.getContextInfo(),
            cvCN + ivCN, MN);

   if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("item=" + item, false, cvCN + ivCN, MN);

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
   // DIRECTORY is checked first, so without it the logged-off entry is shown whatever the user's
   // authority. USER is read only when DIRECTORY is set.
   FolderInfo[] list = cvFolderInfo;  // the best guess
   if (null == CimContext.get("DIRECTORY"))
      list = cvFolderLoggedOff;
   else
   {
      // If DIRECTORY is set but USER is not, getAuthorizations is called on null and throws a
      // NullPointerException.
      CimResUser user =
            (CimResUser)CimContext.get("USER");
      if (user.getAuthorizations().isInstallation())
      {
         // Installation authority swaps in the list with the package folder, placed second after
         // the sysplex folder.
         list = cvFolderWithPackages;
      }
   }
   return list;
}
//-------------------
// FolderInfo structures for the visible sub folders
//-------------------
private static final FolderInfo cvSysplexFolder =
   new FolderInfo("SYSPLEX_FOLDER",
                  -2147483632,
                  cvRlAppl.getString("NAV_SYSPLEX_FOLDER"),
                  cvRlAppl.getString("NAV_SYSPLEX_FOLDER_DESCR"),
                  "com/ibm/cim/workplace/images/CimSysplex.gif");
private static final FolderInfo cvPackageFolder =
   new FolderInfo("PACKAGE_FOLDER",
                  536870912,
                  cvRlAppl.getString("NAV_PACKAGE_FOLDER"),
                  cvRlAppl.getString("NAV_PACKAGE_FOLDER_DESCR"),
                  "com/ibm/cim/workplace/images/CimPackage.gif");
private static final FolderInfo cvJobsFolder =
   new FolderInfo("JOBS_FOLDER",
                  536870912,
                  cvRlAppl.getString("NAV_JOBS_FOLDER"),
                  cvRlAppl.getString("NAV_JOBS_FOLDER_DESCR"),
                  "com/ibm/cim/workplace/images/CimJobsFolder.gif");
private static final FolderInfo cvUsersFolder =
   new FolderInfo("USERS_FOLDER",
                  536870912,
                  cvRlAppl.getString("NAV_USERS_FOLDER"),
                  cvRlAppl.getString("NAV_USERS_FOLDER_DESCR"),
                  "com/ibm/cim/workplace/images/CimUsersFolder.gif");
//-------------------
// Arrays of FolderInfo structures -> see getFolderInfoArray()
//-------------------
private static FolderInfo[] cvFolderInfo =
{
   cvSysplexFolder,
   cvJobsFolder,
   cvUsersFolder,
};
/**
 * This is cvFolderInfo with the package folder added. One list replaces the other depending on
 * authority, so keep both in step when adding a folder.
 */
private static FolderInfo[] cvFolderWithPackages =
{
   cvSysplexFolder,
   cvPackageFolder,
   cvJobsFolder,
   cvUsersFolder,
};

/**
 * This is the only entry while no directory is set. Its description reuses the logged-off list
 * heading.
 */
private static FolderInfo[] cvFolderLoggedOff =
{
   new FolderInfo("LOGGED_OFF",
                  536870912,
                  cvRlAppl.getString("NAV_LOGGED_OFF"),
                  cvRlAppl.getString("NAV_LIST_HEADING_LOGGED_OFF"),
                  "com/ibm/cim/workplace/images/CimLoggedOff.gif"),
};


}
