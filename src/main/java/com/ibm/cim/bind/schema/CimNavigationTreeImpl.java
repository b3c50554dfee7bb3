package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

/**
 * Folder implementation of <code>CimNavigationTree</code>: a node that can contain
 * further nodes.
 * 
 */

class CimNavigationTreeImpl extends CimValueFolderCompound implements CimNavigationTree {

  static final String cvCopyright = 
    "\nLicensed Materials - Property of Example Vendor\n" 
      + "5694-A01\n" 
      + "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" 
      + "US Government Users Restricted Rights - Use, duplication, or\n" 
      + "disclosure restricted by GSA ADP Schedule Contract with Example\n" 
      + "Vendor.\n";

  /**
   * Stays 0 until setNodeType is called; copies take it over through makeCopyInto.
   */
  private short ivNodeType = 0;

  CimNavigationTreeImpl() {
    // Navigation nodes switch off the inherited value checking from construction on.
    ivIgnoreChecking = true;
  }

  /**
   * Compares this and another navigation tree and returns true if they are equal, false otherwise.
   * Trace will be applied if tracing is enabled.
   * 
   * @param someOther The other navigation tree instance
   * @return Result of the comparison
   */
  @Override
  public boolean equals(CimNavigationTree someOther) {
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Input: ", true, "CimNavigationTreeImpl", "equals");
    // Equality is the inherited folder equality; the argument must be a CimValueFolder or the cast
    // throws ClassCastException.
    boolean eq = super.equals((CimValueFolder) someOther);
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("output: " + eq, false, "CimNavigationTreeImpl", "equals");
    return eq;
  }

  /**
   * Returns the integer value corresponding to the folder type.
   * 
   * @return The type of the folder
   */
  public final short getFolderType() {
    if (ivTrace.cvTrcLvl)
      ivTrace.externalCall("Input: ", true, "CimNavigationTreeImpl", "getFolderType");
    if (ivTrace.cvTrcLvl)
      ivTrace.externalCall("Output: 0", false, "CimNavigationTreeImpl", "getFolderType");
    // Always 0, independent of ivNodeType; the node kind is carried by getNodeType.
    return 0;
  }

  /**
   * Gives access to the contained node at <code>index</code>.
   * Attention, the first element holds the index 0 !<br> 
   * If the index specified is outside the range or belongs to an empty tree an exception
   * is thrown (see getElementAt()).
   * 
   * @param index Inclusive index in the range [0..e-1] with e the number of the contained elements
   * @return The element at index
   * @exception CimException Thrown if an invalid index has been supplied
   */
  public CimNavigationTree getNodeAt(int index) throws CimException {
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Input: " + index, true, "CimNavigationTreeImpl", "getNodeAt");
    
    // Exceptions from getElementAt for a bad index propagate unchanged. The element must implement
    // CimNavigationTree or the cast fails.
    CimNavigationTree element = (CimNavigationTree) super.getElementAt(index);
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Output: " + element.getType(), false, "CimNavigationTreeImpl", "getNodeAt");
    return element;
  }

  public short getNodeType() {
    return ivNodeType;
  }

  /**
   * Returnes the number of nodes involved in the tree (zero if the tree is either a leaf or empty).
   * 
   * @return The total number of nodes involved.
   */
  public int getNumberOfNodes() {
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Input: ", true, "CimNavigationTreeImpl", "getNumberOfNodes");
    int i = super.getNumberOfElements();
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Output: " + i, false, "CimNavigationTreeImpl", "getNumberOfNodes");
    return i;
  }

  public CimNavigationTree getParentNode() {
    // The parent must be a CimNavigationTree (or null), otherwise the cast throws.
    return (CimNavigationTree) getParent();
  }

  public boolean isGlobalName() {
    return isGlobalNameOfNavigationTree();
  }

  /**
   * Makes a copy of this tree into the given tree, including the node type
   * 
   * @param tree The address where the copy should be constructed
   * @exception CimException Thrown if address is invalid or copy failed 
   */
  public void makeCopyInto(CimNavigationTree tree) throws CimException {
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Input: ", true, "CimNavigationTreeImpl", "makeCopyInto");

    // The node type is set after the inherited copy, so the target always ends up with this node's
    // type. The target must be a CimValueFolder.
    super.makeCopyInto((CimValueFolder) tree);
    ((CimValueFolder) tree).setNodeType(getNodeType());

    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("copied successfully", false, "CimNavigationTreeImpl", "makeCopyInto");
  }

  /**
   * Package-private: only code in this package assigns node types.
   */
  void setNodeType(short newNodeType) {
    ivNodeType = newNodeType;
  }
}
