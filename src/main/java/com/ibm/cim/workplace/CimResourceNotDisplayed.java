package com.ibm.cim.workplace;

import javax.naming.directory.SearchResult;

/**
 * Abstract class for all CimResources that should not be displayed.
 * @see CimResource
 */
public abstract class CimResourceNotDisplayed extends CimResource
{
  static final String cvCopyRight =
  "\nLicensed Materials - Property of IBM\n" +
  "5694-A01\n" +
  "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
  "US Government Users Restricted Rights - Use, duplication, or\n" +
  "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
  "Corp.\n";

  /////////////////////////////////////////////////////////////////
  //  Construction                                               //
  /////////////////////////////////////////////////////////////////

  /**
   * Build the resource for a given result set entry and its parent.
   */
  CimResourceNotDisplayed( SearchResult searchResult, CimResource parent)
  {
    super( searchResult, parent);
  }

  //override inherited
  /**
   * decide if the resource can be displayed or not
   */
  public boolean canBeDisplayed()
  {
    // Always false, so createResource never adds these resources to navigation.
    return false;
  }

  /**
   * decide if the resource can be displayed or not
   */
  public static boolean classCanBeDisplayed()
  {
    // Static form of canBeDisplayed, for callers that hold the class but no instance.
    return false;
  }
}
