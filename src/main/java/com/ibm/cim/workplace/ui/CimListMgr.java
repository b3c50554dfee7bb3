package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ColumnDescriptor;
import com.ibm.as400.opnav.ItemIdentifier;
import com.ibm.as400.opnav.ListManager;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ObjectNameException;
import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.opnav.SortingListManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResSystem;

import java.text.Collator;
import java.util.Comparator;

/**
 * Generic Base Class for CimListMgrXxx classes.
 * <br><br>
 * 
 * In this class, a standard implementation to manage folders is provided.
 * It is based on the setting up a folder structure infrastructure.
 * <br><br>
 * Sub-classes specific to a folder type have to overload
 * <code>getFolderInfoArray</code> method.
 */

public abstract class
        CimListMgr
     implements ListManager, 
     			SortingListManager {

  static final String 
    cvCopyRight = 
        "\n" +
        "Licensed Materials - Property of IBM\n" +
        "5694-A01\n" +
        "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
        "Corp.\n";
  
  /**
   * Trace source names are built as cvCN + ivCN, so this fixed prefix is shared and each instance
   * adds its own suffix.
   */
  private static final String cvCN = "CimListMgr";
  protected String ivCN;


  protected static CimExtendedTrace cvTrace = null;
  protected static ResourceLoader cvRlAppl = null;

  static { // B E G I N   S T A T I C   I N I T I A L I Z A T I O N

    // Application Resource Loader
    cvRlAppl = new ResourceLoader();
    // The loader is set up before the context is created, so it is ready even if CimContext.create
    // fails. Subclass static fields read strings from it during their own class initialization,
    // which Java runs after this block.
    cvRlAppl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");

    // get trace object
    try {
      // On failure the trace is fetched again in the catch block and may be null there, so it is
      // checked before tracing. The message is displayed in either case.
      CimContext.create();
      cvTrace = (CimExtendedTrace)CimContext.get("TRACE");
    } catch (CimException cimEx) {
      cvTrace = (CimExtendedTrace)CimContext.get("TRACE");
      if ((null != cvTrace) && CimExtendedTrace.cvTrcLvl) {
        cvTrace.traceException(cimEx);
      }
      CimUITools.displayMessage(cimEx);
    }

  } // E N D   S T A T I C   I N I T I A L I Z A T I O N


  // Possible Folder Identifiers
  static final String ROOT_FOLDER = "ROOT_FOLDER";
  static final String SYSPLEX_FOLDER = "SYSPLEX_FOLDER";
  static final String PACKAGE_FOLDER = "PACKAGE_FOLDER";
  static final String PRODHOME_FOLDER = "PRODHOME_FOLDER";
  static final String PROFILE_FOLDER = "PROFILE_FOLDER";
  static final String JOBS_FOLDER = "JOBS_FOLDER";
  static final String USERS_FOLDER = "USERS_FOLDER";
  static final String CONTROL_PANEL = "CONTROL_PANEL";
  static final String LOGGED_OFF = "LOGGED_OFF";
  /**
   * These identifiers are matched against FolderInfo types by getFolderInfo.
   */
  static final String EMPTY_LIST = "EMPTY_LIST";

  // Folder Info
  protected static class FolderInfo {
    /**
     * One immutable table entry. The type is the lookup key used by getFolderInfo.
     */
    private String ivType;
    private int ivAttributes;
    private String ivName;
    private String ivDescription;
    private String ivImgFile;
    FolderInfo(String type, int attributes, String name, String description,
        String imgFile) {
      ivType = type;
      ivAttributes = attributes;
      ivName = name;
      ivDescription = description;
      ivImgFile = imgFile;
    }
    public String toString() {
      // Attributes are printed as lowercase hex with no prefix, so 26 appears as "1a".
      return "Type: "+ivType+", Attributes: "+Integer.toHexString(ivAttributes)+
          ", Name: "+ivName+", Description: "+ivDescription+
          ", ImgFile: "+ivImgFile;
    }
    protected String getType() { return ivType; }
    protected int getAttributes() { return ivAttributes; }
    protected String getName() { return ivName; }
    protected String getDescription() { return ivDescription; }
    protected String getImgFile() { return ivImgFile; }
  }

  // Column C O L U M N   I D S
  protected static final int COLID_NAME = 1;
  protected static final int COLID_DESCRIPTION = 2;
  /**
   * A sort order of 2 means descending and any other value ascending. A column id of -1 means no
   * column is selected and whole objects are compared.
   */
  protected int ivSortOrder  = 1;
  protected int ivSortedColumnId = -1;

  //--------------------------------------------------------------------------
  // The object being managed is referenced
  //--------------------------------------------------------------------------
  private ObjectName ivContainer = null;

  //--------------------------------------------------------------------------
  // The object-type of the object being managed is also kept
  //--------------------------------------------------------------------------
  private String ivContainerType = null;

  //--------------------------------------------------------------------------
  // Status
  //--------------------------------------------------------------------------
  private int    ivListStatus    = 4;
  /**
   * The status starts at 4, the same value close() restores.
   */
  private String ivErrorMessage = null;


  /**
   * Creates the list manager and its unique trace name.
   */
  public
  CimListMgr() {
    // This per-instance suffix is appended to cvCN in every trace call.
    ivCN = createUniqueTraceName();
  } // end-of-constructor


  /**
   * Returns a trace name suffix which differs for every list manager instance, e.g. "#3".
   */
  private static synchronized String
  createUniqueTraceName() {
    return "#" + (++cvTraceNameCount);
  }

  private static int cvTraceNameCount = 0;



  /**
   * "initialize": Init the object <T>this</T>.
   * 
   * @param container Container pointing to managed object.
   */

  public void
  initialize(ObjectName container) {

    String MN = "initialize";
    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.externalCall(
          "container="+container,
          true, cvCN+ivCN, MN);
    }

    // keep the object being managed
    ivContainer = container;

    // keep also the type of the object being managed
    try {
      // The container must not be null, because only ObjectNameException is caught. If the lookup
      // fails, the type keeps its previous value, which is null on a fresh instance.
      ivContainerType = container.getObjectType();
      if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.verboseInfo(
              "manage container of type " + ivContainerType,
              cvCN+ivCN, MN);
      }
    } catch (ObjectNameException ex) {
      CimUITools.displayMessage(ex);
    }

    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.externalCall("-void-", false, cvCN+ivCN, MN);
    }
  } // end-of-initialize




  /**
   * Tells the status of the list (LIST_OK, LIST_CLOSED, ...)
   * 
   * @return Predefined status value.
   */

  public int 
  getStatus() {

    String MN = "getStatus";

    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.information("list status: "+ivListStatus, cvCN+ivCN, MN);
    }

    return ivListStatus;
  } // end-of-getStatus


  /**
   * Returns the textual message to be displayed in case of an error. 
   * 
   * @return Error message for display
   */
  public String
  getErrorMessage() {
    return ivErrorMessage;
  } // end-of-getErrorMessage


  /**
   * Get number of items to be managed.
   * 
   * @return Number of items to be managed.
   */
  public int 
  getItemCount() {
    // The count comes from the folder table and is 0 when the table is null.
    return getFolderCount();
  } // end-of-getItemCount


  /**
   * "open": Opens the list.
   * The child must initialize status and error message if appropriate.
   */

  public abstract void
  open();




  /**
   * Returns item identifier for specified index.
   * @param index
   * @return ItemIdentifier Object
   */

  public ItemIdentifier
  itemAt(int index) {
    // Returns null when the index is past the end of the folder table.
    return folderAt(index);
  } // end-of-itemAt


  /**
   * Returns the status for the item with respect to
   * its functions and navigations allowed.
   * 
   * @param item Identifier for list item.
   * @return Attributes.
   */

  public int 
  getAttributes(ItemIdentifier item) {
   return getFolderAttributes(item);
  } // end-of-getAttribute



  /**
   * Returns image to display in list.
   * 
   * @param item Identifier for list item.
   * @return Image display in list.
   */

  public String 
  getImageFile(ItemIdentifier item, int iconType) {
    return getFolderImageFile(item, iconType);
  } // end-of-getImageFile



  /**
   * Returns a list of the ColumnDescriptor objects
   * describing the columns for this list
   * 
   * @return Column info for list.
   */

  public ColumnDescriptor[] 
  getColumnInfo() {
    return getFolderColumnInfo();
  } // end-of-getColumnInfo



  /**
   * Returns a column data for a column in a list item.
   * 
   * @param item Identifier for list item.
   * @param columnID  Column identifier into list.
   * @return Column data for display in list.
   */

  public String 
  getColumnData(ItemIdentifier item, int columnID) {
    return getFolderColumnData(item, columnID);
  } // end-of-getColumnData



  /**
   * Returns an object representing an object name passed in.
   * 
   * @param objName Object name to return an object representation for.
   * @return Object representing an object name passed in.
   */

  public Object 
  getListObject(ObjectName objName) {
    // The object name itself serves as the list object.
    return objName;
  } // end-of-getListObject


  /**
   * Closes the list.
   */

  public void
  close() {

    // Only the status is reset here. The container and error message stay until prepareToExit.
    String MN = "close";
    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.externalCall("-", true, cvCN+ivCN, MN);
    }

    // set status
    ivListStatus = 4;

    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.externalCall("-void-", false, cvCN+ivCN, MN);
    }
  } // end-of-close




  /**
   * "prepareToExit":  Free up the list.
   * Resets the references to the managed container and the error message.
   */

  public void
  prepareToExit() {

    String MN = "prepareToExit";
    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.externalCall("-", true, cvCN+ivCN, MN);
    }

    // renew variables
    ivContainer = null;
    // The status is left untouched here; close() resets it.
    ivContainerType = null;
    ivErrorMessage = null;

    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.externalCall("-void-", false, cvCN+ivCN, MN);
    }
  } // end-of-prepareToExit



  /** 
   * Gets the column information of column available for sorting
   * order based on the column information obtained thru
   * getColumnInfo() is assumed. This method basically returns
   * an empty ColumnDescriptor
   *  
   * @return Array of column dscriptors describing the sorting column info 
   */
  public ColumnDescriptor[] 
  getSortingColumnInfo() {
    // Returns an empty array rather than null.
    return new ColumnDescriptor[0];
  } // end-of-getSortingColumnInfo

  /** 
   * Determines whether sorting is allowed for the list
   * @return True if sorting is supported by the list manager
   */
  public boolean 
  isSortingEnabled() {
    return true;
  } // end-of-isSortingEnabled


  /** 
   * Sorts the list in the order of ascending or descending 
   * based on the column specified 
   *  
   * @param columnID Indicates the column to perform the sorting on.
   * Formatted as Column ID value
   * @param  order One of the following values,
   *    <UL>
   *      <LI>ASCENDING = 1,</LI>
   *      <LI>DESCENDING = 2</LI>
   *    </UL>
   * indicating the order to perform the sorting on.      
   *  
   * @return True if success, else false
   */
  public boolean 
  sortOnColumn(int columnID, int order) {

	  // This only records the column and order and returns true for any column id.
	  // ListMgrComparator reads both fields at compare time, so an existing comparator follows the
	  // new settings.
	  ivSortedColumnId = columnID;
	  ivSortOrder = order;

	  return true;
  } // end-of-sortOnColumn 


  /**
   * Sorts the list with multiple columns specified.
   * @param columnDescriptors Array of column descriptors containing columns
   * to be sorted.
   * 
   * @return True if success, else false
   */
  public boolean 
  sortOnColumns(com.ibm.as400.opnav.ColumnDescriptor[] columnDescriptors) {
  	// A multi-column sort is always reported as not done.
  	return false;
  } // end-of-sortOnColumns


  /**
   * Sets the status to display on the list view.
   * 
   * @param status Status.
   */

  void
  setStatus(int status) {

    String MN = "setStatus";
    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.information(
          "set list status to "+status, cvCN+ivCN, MN);
    }

    // This only stores the value; the error message is not changed.
    ivListStatus = status;

  } // end-of-setStatus



  /**
   * Determines the active ibm-msysImage for <B>objName</B>.
   * Control panel and configuration folders are resolved
   * via their parent folder. Otherwise the image is taken from
   * 
   * <IL>
   *   <LI>ibm-msysSystem: its active ibm-msysImage
   * (new >=R4 resource tree)</LI>
   *   <LI>ibm-msysImage directly (old <R4) resource tree</LI>
   *   <LI>ibm-msysSysplex: its Sysplex Image</LI>
   * </IL>
   *
   * @param objName object name to be checked for its image (might be old <R4 resource)
   * @return ibm-msysImage instance, or null
   */

  static CimResImage
  getActiveImage(ObjectName objName) {

    String MN = "getActiveImage";
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall(
        "objName="+objName, true,
        "CimListMgr", MN);
    }

    CimResImage img = null;

    try {
      if (null != objName) {
        String type = objName.getObjectType();

        // Types below are dispatched by exact string match. Any other type, a null objName, or an
        // ObjectNameException yields null.
        if (type.equals("ibm-msysSystem")) {

          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.controlFlow(
              "objName is a system",
              "we are in system scope",
              "CimListMgr", MN);
          }

          // we are in "system" scope...
          CimResSystem system = (CimResSystem)CimONContext.getResource(objName);
          // A system maps to its active image.
          img = system.getActiveImage();
        } else if (type.equals("ibm-msysImage")) {

          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.controlFlow(
              "objName is a system profile",
              "we are in an old (<R4) resource tree",
              "CimListMgr", MN);
          }

          // we are in old resource tree...
          img = (CimResImage)CimONContext.getResource(objName);
        } else if (type.equals("ibm-msysSysplex")) {

          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.controlFlow(
              "objName is a sysplex",
              "we are in sysplex scope",
              "CimListMgr", MN);
          }

          // we are in "sysplex" scope...
          CimResSysplex sysplex = (CimResSysplex)CimONContext.getResource(objName);
          img = sysplex.getSysplexImage();
        } else if (type.equals("CONTROL_PANEL") ||
                   type.equals("ibm-msysBindConfiguration") ||
                   type.equals("ibm-msysServiceTemplate") ||
                   type.equals("ibm-msysConfiguration")) {

          // Each recursive call climbs one parent. It stops at a system, image or sysplex, at an
          // unexpected type, or at a null parent, which returns null. An exception in a deeper
          // call is caught there and returns null.
          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.controlFlow(
              "objName is a Control panel (R<4: product home)",
              "get active image of its parent (call recursively)",
              "CimListMgr", MN);
          }

          // we are in control panel = Product Home (R<4)...
          // we need to go up one level!
          img = getActiveImage(objName.getParentFolder());
        } else {

          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.diagnostic(
              "objName is of unexpected type "+type+
                ". No services will get listed", 
              "CimListMgr", MN);
          }

          img = null;
        }
      }
    } catch(ObjectNameException ex) {
      // A failed type or parent lookup is not reported; null is returned.
      img = null;
    }

    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall("active img="+img, false, "CimListMgr", MN);
    }
    return img;
  } // end-of-getActiveImage


  /**
   * Determines the underlying ibm-msysSystem for <B>objName</B>.
   * Control panel and configuration folders are resolved
   * via their parent folder. Otherwise the system is taken from
   * 
   * <IL>
   *   <LI>ibm-msysSystem directly (new >=R4 resource tree)</LI>
   *   <LI>ibm-msysImage: its system (old <R4 resource tree)</LI>
   *   <LI>ibm-msysSysplex: no system, null is returned</LI>
   * </IL>
   *
   * @param objName object name to be checked for its system (might be old <R4 resource)
   * @return ibm-msysSystem instance, or null
   */

  static CimResSystem
  getSystem(ObjectName objName) {

    String MN = "getSystem";
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall(
        "objName="+objName, true,
        "CimListMgr", MN);
    }

    CimResSystem system = null;

    try {
      if (null != objName) {
        String type = objName.getObjectType();

        // The same dispatch as getActiveImage, but the system is returned instead of the image.
        if (type.equals("ibm-msysSystem")) {

          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.controlFlow(
              "objName is a system",
              "we are in system scope",
              "CimListMgr", MN);
          }

          // we are in "system" scope...
          system = (CimResSystem)CimONContext.getResource(objName);
        } else if (type.equals("ibm-msysImage")) {

          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.controlFlow(
              "objName is a system profile",
              "we are in an old (<R4) resource tree",
              "CimListMgr", MN);
          }

          // we are in old resource tree...
          CimResImage img = (CimResImage)CimONContext.getResource(objName);
          system = img.getSystem();
        } else if (type.equals("ibm-msysSysplex")) {

          // A sysplex deliberately yields null, so callers get null even for a valid sysplex.
          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.controlFlow(
              "objName is a sysplex",
              "we are in sysplex scope",
              "CimListMgr", MN);
          }

          // we are in "sysplex" scope...
          // no single system is returned for a sysplex
          system = null;
        } else if (type.equals("CONTROL_PANEL") ||
                   type.equals("ibm-msysBindConfiguration") ||
                   type.equals("ibm-msysServiceTemplate") ||
                   type.equals("ibm-msysConfiguration")) {

          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.controlFlow(
              "objName is a Control panel (R<4: product home)",
              "get system of its parent (call recursively)",
              "CimListMgr", MN);
          }

          // we are in control panel = Product Home (R<4)...
          // we need to go up one level!
          system = getSystem(objName.getParentFolder());
        } else {

          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.diagnostic(
              "objName is of unexpected type "+type+
                ". No system identified", 
              "CimListMgr", MN);
          }

          system = null;
        }
      }
    } catch(ObjectNameException ex) {
      system = null;
    }

    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall("system="+system, false, "CimListMgr", MN);
    }
    return system;
  } // end-of-getSystem


  //--------------------------------------------------------------------------
  // Management
  //--------------------------------------------------------------------------

  protected void
  setErrorStatus(String errorMessage) {
    // Status 1 and the message are set together. The message stays until prepareToExit or the next
    // call.
    ivListStatus = 1;
    ivErrorMessage = errorMessage;
  } // end-of-setErrorStatus


  //--------------------------------------------------------------------------
  // Methods to ease a container list manager implementation
  //--------------------------------------------------------------------------


  /**
   * Returns the location that this list manager is managed.
   * @return Managed container.
   */

  protected ObjectName
  getContainer() {
    return ivContainer;
  } // end-of-getContainer



  /**
   * Returns the type of the instance that is managed.
   * @return Type of managed instance.
   * 
   */

  protected String 
  getType() {
    // This is null before initialize, after prepareToExit, or when the type lookup failed.
    return ivContainerType;
  } // end-of-getType


  //-------------------------------C-I-M-L-I-S-T-M-G-R------------------------------------
  //--------------------------------------------------------------------------------------

  /**
   * Compares two lists according to a column based
   * on ID and ordering order. If special ordering is
   * needed for a column ID, then this method should be overloaded.
   * 
   */
  protected class 
  ListMgrComparator implements Comparator {
    
    /**
     * The collator uses the default locale, so the order follows the user's language rather than
     * raw character codes.
     */
    protected Collator ivCollator = Collator.getInstance();
    
    ListMgrComparator() {
    } // end-of-constructor
    
    public int 
    compare(Object obj1, Object obj2) {
      
      // With no sorted column (-1), each object's toString() is compared. Otherwise the column
      // text from getColumnDataFromObject is compared.
      int ret = 0;
      String line1 = null, line2 = null;
      
      // no column selected for sorting: compare the whole objects
      if (ivSortedColumnId == -1) {
        line1 = obj1.toString();
        line2 = obj2.toString();
      } else {
        // on a certain column!
        line1 = getColumnDataFromObject(obj1, ivSortedColumnId);
        line2 = getColumnDataFromObject(obj2, ivSortedColumnId);
      }
      
      // Null column data counts as empty, so it sorts first when ascending and last when
      // descending.
      if (line1 == null) line1 = "";
      if (line2 == null) line2 = "";

      // A sort order of 2 negates the result; every other value keeps it ascending.
      ret = ivCollator.compare(line1, line2);
      
      // descending order
      if (ivSortOrder == 2)
        ret = 0 - ret;
  
      return ret;
    }// end-of-compare
  } // end-of-ListMgrComparator
  //-- protected inner class end --------------------------------------------------------
  //-------------------------------------------------------------------------------------
  

  /**
   * This method is usually used by the association list manager, where it controls
   * the item data source, which is usually not a string (objectName).
   * @param rowObj row to form the field of interest
   * @param columnID Indicates the column for which we want the column data.
   * @return concatenated data for the columns to display or to be used for comparison.
   */  
  protected String
  getColumnDataFromObject(Object rowObj, int columnID) {
    // The default ignores columnID, so sorting on any column compares the whole toString() unless
    // a subclass overrides this.
    return rowObj.toString();
  } // end-of-getColumnDataFromObject
  

  //-------------------------------F-O-L-D-E-R-S------------------------------------------
  //--------------------------------------------------------------------------------------

  /**
   * Sets the sort order of a folder.
   * 
   */

  protected void
  setSortOrder(int sortOrder) {
	  ivSortOrder = sortOrder;
  } // end-of-setSortOrder


  /**
   * Sets the sort column id of a folder.
   * 
   */

  protected void
  setSortedColumnId(int columnId) {
	  ivSortedColumnId = columnId;
  } // end-of-setSortedColumnId


  /**
   * Defines all <I>folder</I> fields of folder info array structure.
   * If a different folder content has to be defined, this method can be
   * overloaded.
   * <br>
   *
   * This method is called by several methods of this Folder types package.
   * If no folders are used at all, this method should return null.
   * @return Info array structure of the folders, null here
   */
  protected CimListMgr.FolderInfo[]
  getFolderInfoArray() {
    // The base returns null, which every folder helper treats as "no folders": count 0, folderAt
    // null, and every lookup misses.
    FolderInfo[] info = null;
    return info;
  } // end-of-getFolderInfoArray



  /**
   * Returns the number of items for the list manager.
   *  
   * @return The number of items the list manager is managing.
   */
  protected int
  getFolderCount() {

    String MN = "getFolderCount";
    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.internalCall("-", true, cvCN+ivCN, MN);
    }

    int count = 0;
    FolderInfo[] folderInfo = getFolderInfoArray();
    if (null != folderInfo) {
        count = folderInfo.length;
    }

    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.information("# of folders: "+count, cvCN+ivCN, MN);
    }
    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.internalCall("count="+count, false, cvCN+ivCN, MN);
    }
    return count;
  } // end-of-getFolderCount



  /**
   * Obtains the item identifier at the given index number.
   *  
   * @param index Item to get the identifier for.
   * 
   * @return  Item identifier.
   */

  protected ItemIdentifier
  folderAt(int index) {

    String MN = "folderAt";
    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.internalCall("index="+index, true, cvCN+ivCN, MN);
    }

    ItemIdentifier item = null;
    FolderInfo[] folderInfo = getFolderInfoArray();
    // An index at or beyond the length yields null. A negative index is not checked, so callers
    // must pass index >= 0.
    if ((null != folderInfo) && (index < folderInfo.length)) {
        // The identifier carries the array index as its id.
        item = new ItemIdentifier(index);
        item.setType(folderInfo[index].getType());
        item.setName(folderInfo[index].getName());

        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.information(
            "item name: "+item.getName()+", item type: "+item.getType(),
              cvCN+ivCN, MN);
        }
    }

    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.internalCall("item="+item, false, cvCN+ivCN, MN);
    }
    return item;
  } // end-of-folderAt
  


  protected boolean
  isFolder(ItemIdentifier item) {

    String MN = "isFolder";
    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.internalCall("item="+item, true, cvCN+ivCN, MN);
    }

    boolean folder = false;
    // An item counts as a folder exactly when its type appears in the folder table.
    FolderInfo info = getFolderInfo(item.getType());
    if (null != info) {
    	folder = true;
    }

    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.internalCall("is folder: "+folder, false, cvCN+ivCN, MN);
    }
    return folder;
  } // end-of-isFolder

  

  /**
   * Returns the status for the item with respect to
   * its functions and navigations allowed.
   * 
   * @param item Identifier for list item.
   * @return Attributes.
   */

  protected int 
  getFolderAttributes(ItemIdentifier item) {
   String MN = "getFolderAttributes";
   if (CimExtendedTrace.cvTrcLvl) {
       cvTrace.internalCall("item="+item, true, cvCN+ivCN, MN);
   }
   // An unknown type yields 0.
   int attr = 0;
   FolderInfo info = getFolderInfo(item.getType());
   if (null != info) {
   	attr = info.getAttributes();
   }
   if (CimExtendedTrace.cvTrcLvl) {
       cvTrace.information("attributes for type "+item.getType()+": "+attr,
           cvCN+ivCN, MN);
   }
   if (CimExtendedTrace.cvTrcLvl) {
       cvTrace.internalCall("attr="+attr, false, cvCN+ivCN, MN);
   }
   return attr;
  } // end-of-getFolderAttributes



  /**
   * Returns image to display in list.
   * The image file is taken from the folder info of the item's type.
   * 
   * @param item Identifier for list item.
   * @return Image display in list.
   */

  protected String 
  getFolderImageFile(ItemIdentifier item, int iconType) {
    String MN = "getFolderImageFile";
    // iconType is not used, so every icon type gets the same file. The result is null for unknown
    // types and for entries created without an image.
    String imgFile = null;
    FolderInfo info = getFolderInfo(item.getType());
    if (null != info) {
      imgFile = info.getImgFile();
    }
    return imgFile;
  } // end-of-getFolderImageFile



  /**
   * Define each column with name and description.
   * Overloading this method is allowed.
   * 
   * @return Column info for list.
   */

  protected ColumnDescriptor[] 
  getFolderColumnInfo() {

    String MN = "getFolderColumnInfo";
    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.internalCall("-", true, cvCN+ivCN, MN);
    }

    // A new array is built on each call. The column ids must match the cases in
    // getFolderColumnData.
    ColumnDescriptor[] descriptors = new ColumnDescriptor[2];

    // column name and description
    String col1 = cvRlAppl.getString("COL_NAME");
    String col2 = cvRlAppl.getString("COL_DESCRIPTION");

    // now, create the column descriptors
    descriptors[0] = new ColumnDescriptor(col1, 15, COLID_NAME);
    // Display widths are 15 for the name and 40 for the description.
    descriptors[1] = new ColumnDescriptor(col2, 40, COLID_DESCRIPTION);

    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.internalCall("descriptors="+descriptors, false, cvCN+ivCN, MN);
    }

    return descriptors;
  } // end-of-getFolderColumnInfo



  /**
   * Returns a column data for a column in a list item.
   * 
   * @param item Identifier for list item.
   * @param columnID  Column identifier into list.
   * @return Column data for display in list.
   */

  protected String 
  getFolderColumnData(ItemIdentifier item, int columnID) {

    String MN = "getFolderColumnData";
    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.internalCall("item="+item+", columnID="+columnID, true, cvCN+ivCN, MN);
    }

    // An unknown type or column yields "". A null name or description stored in an entry is
    // returned as null.
    String colData = "";
    FolderInfo info = getFolderInfo(item.getType());
    if (null != info) {
    	switch (columnID) {
    	case COLID_NAME:
    		colData = info.getName();
    		break;
    	case COLID_DESCRIPTION:
    		colData = info.getDescription();
    		break;
      default:
    	}
    }

    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.internalCall("colData="+colData, false, cvCN+ivCN, MN);
    }
    return colData;
  } // end-of-getFolderColumnData



  private FolderInfo
  getFolderInfo(String type) {

    String MN = "getFolderInfo";
    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.internalCall("type="+type, true, cvCN+ivCN, MN);
    }

    // The table is fetched again on every lookup, so subclasses building it per call pay that cost
    // each time.
    FolderInfo[] folderInfo = getFolderInfoArray();
    if (null == folderInfo) {
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.internalCall("null", false, cvCN+ivCN, MN);
        }
        return null;
    }

    int count = folderInfo.length;
    for (int i=0; i<count; i++) {
    	FolderInfo info = folderInfo[i];
    	// The first entry with a matching type wins, so later duplicates are never used. The type
    	// must not be null.
    	if (type.equals(info.getType())) {
    		if (CimExtendedTrace.cvTrcLvl) {
    			cvTrace.internalCall("info="+info, false, cvCN+ivCN, MN);
    		}
    		return info;
    	}
    }

    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.internalCall("null", false, cvCN+ivCN, MN);
    }
    return null;
  } // end-of-getFolderInfo




} // of-CimListMgr
