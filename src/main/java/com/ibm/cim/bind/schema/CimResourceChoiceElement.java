package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

/**
 *  choice of containers
 */
public
class CimResourceChoiceElement extends CimResourceRecordElement {
    static final String cvCopyright = "\nLicensed Materials - Property of Example\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";

  
/**
 * CimResourceChoiceElement protected constructor.
 * This is subclass of CimResourceRecordElement.
 */
protected CimResourceChoiceElement() {
}
   /**   check usage for global name(cimId)
    *	    is used by default by containers;
    *
    *    @param   lC             list container ?
    *    @param    dC             depth counter
    *    @param    cN             list of composed names
    *    @param    cI             reference to C.I. to search MOID
    */
  void checkGlobalName(int lC, int dC, java.util.Hashtable cN, CimResourceElement cI) throws CimException {
  String[] fillin = null;
    // Below a global name a choice is composite and must not be USE-IN-MOID; this is reported as
    // CIMB1549, and the superclass check still runs.
    if ( dC > 0 ) {
      if ( useInMOId() ) {
        fillin = new String[1];
        fillin[0] = this.getName();
        printErrorMsg("there is a USE-IN-MOId for a composite data type below a GLOBAL-NAME: " + this.getName(), "CIMB1549", fillin);
      }
    }  // endif dC
    super.checkGlobalName(lC,dC,cN,cI);
  }
  /**   check whether the value is found in the default value folder
    *	  of one of the children. If it is, return true
    */
  boolean findValue(String value) throws CimException
  {
    boolean found = false;
    int i,j;
    CimResourceBasicElement bE = null;
    CimValueFolderBasic bV = null;

    j = this.getNumberOfChildren();
    // The loop stops at the first match and returns false when there are no children.
    for (i = 0 ; i < j & !found ; i++)
    {
      // Every child must be a CimResourceBasicElement whose default value folder is a
      // CimValueFolderBasic, or these casts throw.
      bE = (CimResourceBasicElement)this.getChildAt(i);
      bV = (CimValueFolderBasic)bE.getDefaultValueFolder();
      // value must not be null, and the comparison is exact and case-sensitive.
      if (value.equals(bV.getValue()))
      {
        found = true;
      }
    }
    return found;
  }

  
/**
 * Returns the element tag of a choice element.
 * @return short
 */
public short getElementTag() {
  return(6);
}
  /**   creates valueFolder for CimResourceElement
    *
    *   @return     the valueFolder
    */
CimValueFolder makeCorrespondingValueFolder() {
CimValueFolderChoice vFC = null;
   vFC = new CimValueFolderChoice();
   // The folder capacity is taken from ivRecordSize of the record element.
   vFC.setMaximumNumberOfElements(ivRecordSize);
  if ( ivTrace.cvTrcLvl ) {
    ivTrace.verboseInfo("corresponding value folder created", "CimResourceChoiceElement", "makeCorrespondingValueFolder");
  }
  return vFC;
}
}
