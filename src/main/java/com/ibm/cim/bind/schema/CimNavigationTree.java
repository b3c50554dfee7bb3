package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

/**
 * <code>CimNavigationTree</code> is a representation of the resource directional tree
 * in which each node can have an arbitrary number of children (within the limits 
 * of heap space).
 * <code>CimNavigationTree</code> nodes are either leaves (terminal elements) or 
 * folders (elements containing more elements).<br>
 * The concept of leaf and folder is: a leaf IS NOT a container and
 * therefore contains NO element; a leaf has to be empty if constructed. In contrast to a leaf,
 * a folder can contain or be empty -> it can deal with its elements.
 * 
 */

public interface CimNavigationTree {

  static final String cvCopyright = 
    "\nLicensed Materials - Property of Example Vendor\n" 
      + "5694-A01\n" 
      + "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" 
      + "US Government Users Restricted Rights - Use, duplication, or\n" 
      + "disclosure restricted by GSA ADP Schedule Contract with Example\n" 
      + "Vendor.\n";

  /**
   * Node type codes as returned by getNodeType. Implementations start at 0, which is none of these
   * codes, until a type is set.
   */
  static final short cvLeaveNode     = 1;

  static final short cvRecordNode    = 2;

  static final short cvListNode      = 3;

  static final short cvChoiceNode    = 6;

  /**
   * Compares this and another navigation tree and returns true if they are equal, false otherwise.
   * 
   * @param someOther The other navigation tree instance
   * @return Result of the comparison
   */
  public boolean equals(CimNavigationTree someOther);

  /**
   * Returnes the name of the tree.
   * 
   * @return The name of the tree
   */
  public String getName();

  /**
   * Indexes start at 0; an invalid index raises a CimException.
   */
  public CimNavigationTree getNodeAt(int index) throws CimException;

  /**
   * Returns one of the cv*Node codes, or 0 if no type was assigned.
   */
  public short getNodeType();

  /**
   * Returnes the number of nodes involved in the tree (zero if the tree is either a leaf or empty).
   * 
   * @return The total number of nodes involved.
   */
  public int getNumberOfNodes();

  /**
   * Returns the enclosing node of this tree.
   */
  public CimNavigationTree getParentNode();

  /**
   * Returnes the type of the tree, that is, representational data type
   * 
   * @return The type information 
   */
  public String getType();

  /**
   * Returnes the value currently held by the tree
   * 
   * @return The value information 
   */
  public String getValue();

  public boolean isGlobalName();

  /**
   * Makes a copy of a given CimNavigationTree at a given address
   * 
   * @param tree The address where the copy should be constructed
   * @exception CimException Thrown if address is invalid or copy failed 
   */
  public void makeCopyInto(CimNavigationTree tree) throws CimException;
}
