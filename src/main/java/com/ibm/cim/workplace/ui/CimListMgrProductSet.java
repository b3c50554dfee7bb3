package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ColumnDescriptor;
import com.ibm.as400.opnav.ItemIdentifier;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.opnav.SortingListManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResource;

import java.util.Vector;

/**
 * List manager for sets of products.
 * Products are namespace elements of the class ibm-msysPackage.
 */

public class CimListMgrProductSet	extends CimListMgrResource
									implements SortingListManager
{
   static final String cvCopyRight =
      "\nLicensed Materials - Property of Acme\n"
      + "5694-A01\n"
      + "(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\n"
      + "US Government Users Restricted Rights - Use, duplication, or\n"
      + "disclosure restricted by GSA ADP Schedule Contract with Acme\n"
      + "Corp.\n";

// class attributes
   private static String cvCN = "CimListMgrProductSet";
   
/**
 * Initializes the list manager (Implementation of OwnedElement)
 *
 * @param  container - the root-folder containing the objects that
 *         this list-manager represents
 */
@Override
public void initialize(ObjectName container)
{
   String MN = "initialize";
   if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("container=" + container, true,
           cvCN + ivCN, MN);

   super.initialize(container);
   // Products are elements of ibm-msysPackage. This is set after super.initialize has run.
   setClassName("ibm-msysPackage");

   if (CimExtendedTrace.cvTrcLvl)
      cvTrace.verboseInfo("class name: " + getClassName(), cvCN + ivCN, MN);
   
   if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("-void-", false, cvCN + ivCN, MN);
}
/**
 * Opens (part of) the object that this list manager
 * represents.
 *
 *
 */
@Override
public void open()
{
   // Remember this folder in the common UI
   CimUICommonImpl uiCommon =
      (CimUICommonImpl)CimContext.get("COMMON_UI");
   // The container is registered before super.open, so the common UI already holds this folder
   // while the base open runs.
   uiCommon.setProductSetFolder(getContainer());

   super.open();
}
/**
 * Identifies the parent of this list.
 *
 * @return resource representing the parent
 **/
@Override
protected CimResource identifyParentResource()
{
   // This is always the DUMMY_SYSPLEX context entry, whatever the container is.
   CimResource parent =
      (CimResource)CimContext.get("DUMMY_SYSPLEX");
   return parent;
}
/**
 * Gets attributes of a given item.
 * The following values can be OR'ed:
 * <ul>
 *   <li>CAN_RENAME
 *   <li>CAN_DELETE
 * </ul>
 *
 * @param  item  item identifier of object
 *
 * @return  composite of all the above flags
 */
@Override
public int getAttributes(ItemIdentifier item)
{
   String MN = "getAttributes";
   if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("item=" + item + ", this=" + this,
            true, cvCN, MN);

   // Neither CAN_RENAME nor CAN_DELETE is set, so every item reports 0.
   int attr = 0;
// Nothing supported now
   
   if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("attr=" + attr, false, cvCN, MN);
   return attr;
}

/**
 * Returns the path to an image for an object.  This image is used
 * in all view types.
 *
 * @param  item  item identifier of desired object
 * @param  viewType  view type of list manager (see ViewController)
 *
 * @return  image path
 */
@Override
public String getImageFile( ItemIdentifier item, int viewType )
{
    // The same image is returned for every item and every view type.
    return "com/ibm/cim/workplace/images/CimPackage.gif";
}
/*
 *  Returns the header information for a view type for this
 *  list manager.
 *
 *  @return  array of column descriptors
 */
@Override
public ColumnDescriptor[] getColumnInfo( )
{
   // The IDs 1, 2 and 3 given here are the values getColumnDataFromObject switches on. Changing
   // one means changing both.
   ColumnDescriptor[] columns = new ColumnDescriptor[3];
   ResourceLoader rl = new ResourceLoader();
   rl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");
   String col1 = rl.getString("COL_NAME");
   String col2 = rl.getString("COL_DESCRIPTION");
   String col3 = rl.getString("COL_ADDED_TO_SYSTEMS");
   columns[0] = new ColumnDescriptor(col1, 15, 1);
   columns[1] = new ColumnDescriptor(col2, 40, 2);
   columns[2] = new ColumnDescriptor(col3, 40, 3);
   return columns;
}
/*
 *  Retrieve column data for an object in this list manager.
 *
 *  @param res        The object (a product set).
 *  @param columnID   Column ID.
 *
 *  @return  the data of the object for the column indicated
 */
@Override
protected String getColumnDataFromObject(Object res, int columnID)
{
    ResourceLoader rl = new ResourceLoader();
    rl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");

    // This is never null: an unknown column ID or a missing attribute gives an empty string.
    String data = "";
    CimResProductSet pack = (CimResProductSet)res;
    switch (columnID)
    {
       case 1:
          String caption = pack.getAttribute("caption");
          if (null != caption)
             data = caption;
          break;
       case 2:
          String description = pack.getAttribute("description");
          if (null != description)
             data = description;
          break;
       case 3:
          data = getAddedSystems(pack);
          break;
    }
    return data;
}
/**
 * Returns a list of systems and sysplexes the package
 * is added to.
 * The package's non-sysplex images are grouped by the sysplex
 * and then by the system they got added to.
 * 
 * @param pack the product set
 * @return list of systems and sysplexes the package is added to
 */
private String getAddedSystems(CimResProductSet pack)
{
    StringBuffer sb = new StringBuffer();
    Vector images = null;
    final String NULL = null;
    String systemName = NULL;
    String sysplexName = NULL;

    // If reading or sorting the images fails, the column shows an empty string instead of the
    // error.
    try
    {
       images = pack.getImages();
       // The loop only compares each image with the one before it. It relies on this sort putting
       // images of the same sysplex and system next to each other; otherwise a name would appear
       // in several groups.
       CimResImage.sortImages(images);
    }
    catch (CimException cimEx)
    {
       images = new Vector();
    }
    int length = images.size();
    for (int i = 0; i < length; i++)
    {
       CimResImage img = (CimResImage)images.elementAt(i);
       // Sysplex images are left out. If every image is one, the result is empty.
       if (!img.isSysplexImage())  // Look at non-sysplex images only
       {
           CimResSystem system = img.getSystem();
           CimResSysplex sysplex = system.getSysplex();
           // sysplexName and systemName are first set on the same image. So systemName is non-null
           // whenever newSysplexName is false, and the short-circuit keeps equals off null.
           boolean newSysplexName = (sysplexName == NULL) ||
                                    (!sysplexName.equals(sysplex.toString()));
           boolean newSystemName = newSysplexName ||
                                   (!systemName.equals(system.toString()));
           // For example, images A and B on system S1 and C on S2, all in sysplex P, plus D on S3
           // in sysplex Q, give "P: S1 (A, B), S2 (C); Q: S3 (D)".
           if (newSysplexName)
           {
              // New sysplex name.  System name is obsolete.
              if (sysplexName != NULL)
                 sb.append("); ");
              sysplexName = sysplex.toString();
              sb.append(sysplexName).append(": ");
           }
           if (newSystemName)
           {
              // New system name
              if (!newSysplexName)
                 sb.append("), ");
              systemName = system.toString();
              sb.append(systemName).append(" (");
           }
           else  // More than one image added to that system
              sb.append(", ");
           sb.append(img.toString());
       }
    }
    // Close the last group only if one was opened
    if (sysplexName != NULL)
       sb.append(")");
    return sb.toString();
}

}
