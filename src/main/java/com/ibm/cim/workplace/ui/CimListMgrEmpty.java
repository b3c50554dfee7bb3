package com.ibm.cim.workplace.ui;

import com.ibm.cim.util.CimExtendedTrace;

/**
 * Empty list manager as child class of the
 * Base class CimListMgr.
 *
 * The message shown in the list view is a fixed
 * string, which is retrieved via resources.
 */

public class
    CimListMgrEmpty
  extends CimListMgr {
  
  static final String
    cvCopyRight = 
    "\n"+
    "Licensed Materials - Property of IBM\n"+
    "5694-A01\n"+
    "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"+
    "US Government Users Restricted Rights - Use, duplication, or\n"+
    "disclosure restricted by GSA ADP Schedule Contract with IBM\n"+
    "Corp.\n";

  /**
   * This hides the base cvCN, so this class's traces carry its own prefix.
   */
  private static String cvCN = "CimListMgrEmpty";



  /**
   * "open": Opens the list.
   */
  public void
  open() {

    // Only the status is set. The error message and container are left as they are.
    String MN = "open";
    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.externalCall("-", true, cvCN+ivCN, MN);
    }

    // set status
    setStatus(3);

    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.externalCall("-void-", false, cvCN+ivCN, MN);
    }
  } // end-of-open


  
  /** 
   * Determines whether sorting is allowed for the list
   * 
   * @return False, since sorting is not supported by this list manager
   */
  public boolean 
  isSortingEnabled() {
    return false;
  } // end-of-isSortingEnabled


  
  //-------------------------------F-O-L-D-E-R-S------------------------------------------
  //--------------------------------------------------------------------------------------

  
  /**
   * Defines all <I>folder</I> fields of folder info array structure.
   * <br>
   *
   * @return Info array structure holding the empty list entry
   */
  protected CimListMgr.FolderInfo[]
  getFolderInfoArray() {
    // Always returns the same shared static array with one EMPTY_LIST entry: attributes 0, no
    // image, strings read from cvRlAppl, which the base static block sets before this class
    // initializes.
    FolderInfo[] info = cvFolderEmpty;
    return info;
  } // end-of-getFolderInfoArray



  // Folder info for empty folders:
  private static FolderInfo[] cvFolderEmpty = {
    new FolderInfo(EMPTY_LIST, 0,
                   cvRlAppl.getString("NAV_EMPTY_LIST"),
                   cvRlAppl.getString("NAV_EMPTY_LIST_DESCR"), null)
  };
  



} // of-CimListMgrEmpty
