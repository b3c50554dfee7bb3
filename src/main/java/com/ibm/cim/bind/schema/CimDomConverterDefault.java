/*
 * Writes a DEFAULT node's value into the default value folder of a resource element. A NAME
 * attribute narrows the target to the named child and records its index, and VALUE supplies the
 * text. convert() finds or creates the target folder, taking the parent folder's entry at that
 * index when the child has none. It then sets the value or, without VALUE, converts nested DEFAULT
 * nodes, and restores checking afterwards. convert() returns null on every path and
 * handleConversionResult ignores sub-results, so the only effects are changes to folders and
 * printed messages.
 */
package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import org.w3c.dom.Node;

class CimDomConverterDefault extends CimDomConverter {
  static final String cvCopyright = "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";
  /**
   * Starts as the element passed in and becomes the named child when NAME resolves.
   */
  CimResourceElement ivRE = null;
  CimResourceElement ivOtherRE = null;
  CimValueFolder ivVF = null;
  String ivValue = null;

  /**
   * Index of the named child within the original element; it stays -1 without NAME or when the
   * name is unknown.
   */
  int ivIndex = -1;
  
  CimDomConverterDefault(CimDomConverter theParentConverter, Node theNode, CimResourceElement theElement) {
    super(theParentConverter, theNode);
    ivRE = theElement;
  }


  /**
   * An unknown NAME is reported and leaves ivRE as the element passed in.
   */
  void analyzeAttribute(String theAttributeName, String theAttributeValue) {
    String name = theAttributeName;
    String value= theAttributeValue;
    if (name.equalsIgnoreCase("VALUE")) {
      ivValue = value;
    } 
    if (name.equalsIgnoreCase("NAME")) {
      try {
        ivIndex = ivRE.getIndexForName(value);
        
        if (ivIndex < 0) {
          String[] fillin = new String[1];
          fillin[0] = value;
          printErrorMsg("DEFAULT element specifies an invalid value for attribute NAME: "+fillin[0], "CIMB1531", fillin);
        } else {
          ivRE = ivRE.getChildAt(ivIndex);
        }
      } catch (CimException ie) {
        if (CimExtendedTrace.cvTrcLvl) {
          ivTrace.traceException(ie);
        }
        printErrorMsg("CimDomConverterDefault.analyzeAttribute, exception for getChildByName() " + value);
      }
    }
  }

  /**
   * Only nested DEFAULT nodes are accepted, and the converter is chosen by ivRE's tag: 3 for list,
   * 6 for choice, anything else plain.
   */
  CimDomContentsAnalysis analyzeContents(Node theNode) {
    CimDomContentsAnalysis r = new CimDomContentsAnalysis();
    r.setIndex(-1);
    String s = getTagName(theNode);
    CimDomConverter c = null;
    if (s.equals("DEFAULT")) {
      if (ivRE.getElementTag() == 3) {
        c = new CimDomConverterDefaultList(ivBindSupportConverter, theNode, ivRE);
      } else if (ivRE.getElementTag() == 6) {
        c = new CimDomConverterDefaultChoice(ivBindSupportConverter, theNode, ivRE);
      } else {
        c = new CimDomConverterDefault(ivBindSupportConverter, theNode, ivRE);
      }
      r.setIndex(0);
    }
    if (r.getIndex() == -1) {
      return null;
    }
    r.setConverter(c);
    return r;
  }

  CimDomConversionResult convert() {
    super.convert();
    handleAttributes();
    
    // Example: if NAME picked child 2 and that child has no folder, the parent's folder is fetched
    // or created, its entry 2 is taken, and that entry is set on the child.
    ivVF = ivRE.getDefaultValueFolder();
    if (ivVF == null) {
      ivOtherRE = ivRE.getParent();
      if (ivOtherRE != null) {
        ivVF = ivOtherRE.getDefaultValueFolder();
        if (ivVF == null) {
          try {
            ivVF = ivOtherRE.createValueFolder();
          } catch (CimException ie) {
            if (CimExtendedTrace.cvTrcLvl) {
              ivTrace.traceException(ie);
            }
            printErrorMsg(
              "CimDomConverterDefault.convert(), exception for createDefaultValueFolder() of parent " +
                ivOtherRE.getName());
            return null;
          }
          ivOtherRE.setDefaultValueFolder(ivVF);
        } 
        ivVF.setChecking(false);
        try {
          ivVF = ivVF.getElementAt(ivIndex);
        } catch (CimException ie) {
          if (CimExtendedTrace.cvTrcLvl) {
            ivTrace.traceException(ie);
          }
          printErrorMsg(
            "CimDomConverterDefault.convert(), exception for accessing DefaultValueFolder() of child " +
              ivOtherRE.getName());
          ivVF.setChecking(true);
          return null;
        }
        ivRE.setDefaultValueFolder(ivVF);
      } else {
        //ivRE.DefaultValueFolder == null && ivOtherRE == null
        try {
          ivVF = ivRE.createValueFolder();
          ivRE.setDefaultValueFolder(ivVF);
        } catch (CimException ie) {
          printErrorMsg("CimDomConverterDefault.convert: "+
            "could not create child's default value folder " +ivRE.getName());
          return null;
        }
      } 
    }
    // Checking stays off while the value or nested defaults are written and is turned back on
    // afterwards, including on the error path.
    ivVF.setChecking(false);
    //now ivVF should be ready for getting the value set in

    if (ivValue != null) {
      try {
        ivVF.setDefaultValue(ivValue);
      } catch (CimException ie) {
        if (CimExtendedTrace.cvTrcLvl) {
          ivTrace.traceException(ie);
        }
        printErrorMsg("CimDomConverterDefault.convert, exception for " +
          ivRE.getName() +
          " SetValue() " +
          ivValue);
        ivVF.setChecking(true);
        if (ivVF.getParent() != null) {
          ivVF.getParent().setChecking(true);
        }
        return null;
      }
    } else {
      // Without VALUE, nested DEFAULT children fill this folder instead.
      handleContents(ivNode, 1);
    }
    ivVF.setChecking(true);
    
    // A folder with a parent came from the parent's folder. That parent's checking is restored,
    // and the child's own reference to the folder is dropped, so the parent's folder alone holds
    // the value.
    CimValueFolder vf2 = ivVF.getParent();
    if (vf2 != null) {
      vf2.setChecking(true);
      if (ivIndex < 0) {
        printErrorMsg("CimDomConverterDefault.convert(), no name specified");
      }
      try {
        ivRE.removeDefaultValueFolder();
      } catch (CimException ie) {
        if (CimExtendedTrace.cvTrcLvl) {
          ivTrace.traceException(ie);
        }
        printErrorMsg(
          "CimDomConverterDefault.convert(), exception for removeDefaultValueFolder() " 
          + ivRE.getName());
        return null;
      }
    }
    return null;
  }

  
  void handleConversionResult(CimDomConversionResult theResult) {
    return;
  
  }

}
