/*
 * Builds a resource element from a data-element DOM node and reports problems through messages and
 * a return code of 8. convert() resolves the TYPE attribute to a registered element and accepts
 * only tags 1, 2, 3 and 6. It works on a clone, and may wrap a choice whose children are all
 * constant into an enum element. It then reads attributes through analyzeAttribute, and child
 * nodes through analyzeContents, whose sub-converters report back to handleConversionResult.
 * Defaults left on children are then gathered into the element's own default value folder, and a
 * checkConsistency function on that folder may replace it. ivElement must be set by convert()
 * before attributes or contents are processed, because both paths dereference it.
 */
package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import org.w3c.dom.Node;

class CimDomConverterDataElement extends CimDomConverter {
  static final String cvCopyright = "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";
  /**
   * Created on the first FUNCTION or ASSOCIATION child and reused by later ones;
   * handleConversionResult passes every result with tag 4 or 5 to it.
   */
  private CimDomContentsSpecific  ivForResourceSpecifics = null;
  /**
   * Null until convert() looks it up by TYPE; then replaced by a clone, and possibly by an enum
   * wrapper, before any attribute or child is handled.
   */
  CimResourceElement ivElement = null;
  /**
   * These three flags are set by analyzeAttribute and checked in convert(): GLOBAL-NAME together
   * with NAME is an error, as is USE-IN-MOID true with neither of them.
   */
  boolean ivgN  = false;
  boolean ivN   = false;
  boolean ivMoID= false;
  
  CimDomConverterDataElement(CimDomConverter theParentConverter, Node theNode) {
    super(theParentConverter, theNode);
  }

  /**
   * Runs once per attribute from handleAttributes. Every attribute, including the three flagged
   * ones, is also passed to the element; a rejected attribute sets code 8 but later attributes are
   * still processed.
   */
  void analyzeAttribute(String theAttributeName, String theAttributeValue) {
    if (theAttributeName.equalsIgnoreCase("GLOBAL-NAME")) {
      ivElement.setHasGlobalName();
      ivgN = true;
    } else if (theAttributeName.equalsIgnoreCase("NAME")) {
      ivN = true;
    } else if (theAttributeName.equalsIgnoreCase("USE-IN-MOID")) {
      // The comparison is case-sensitive, so only exactly "true" sets the flag; "TRUE" leaves it
      // false.
      ivMoID = theAttributeValue.equals("true");    
    }
    try {
      ivElement.setAttributeByName(theAttributeName, theAttributeValue);
    } catch (CimException ie) {
      if (CimExtendedTrace.cvTrcLvl) {
        ivTrace.traceException(ie);
      }
      ivResult.setReturnCode((short) 8);
      printErrorMsg("CimDomConverterDataElement.analyzeAttribute exception for setAttributeByName() " +
                    theAttributeName + " " + 
                    theAttributeValue);
    }
  }

  /**
   * Chooses a sub-converter by child tag. DEFAULT gets index 1; ACCESS, FUNCTION, ASSOCIATION and
   * DESCRIPTION get index 0. Any other tag, or a refused DEFAULT, returns null.
   */
  CimDomContentsAnalysis analyzeContents(Node theNode) {
    CimDomContentsAnalysis r = new CimDomContentsAnalysis();
    r.setIndex(-1);
    String s = getTagName(theNode);
    CimDomConverter c = null;
    if (s.equals("DEFAULT")) {
      // hasGlobalName is set by analyzeAttribute, which works only because handleAttributes runs
      // before handleContents in convert().
      if (ivElement.holdsGlobalName()&& (!ivElement.hasGlobalName())) {
        String[] fillin = new String[1];
        fillin[0] = ivElement.getType();
        printErrorMsg("CimDomConverterDataElement.analyzeContents(), DEFAULT not allowed for " + fillin[0], "CIMB1546", fillin);
        r.setIndex(-1);
      } else {
        // The DEFAULT converter follows the element's tag: 3 goes to the list variant, 6 to the
        // choice variant, and any other tag to the plain one.
        if (ivElement.getElementTag() == 3) {
          c = new CimDomConverterDefaultList(ivBindSupportConverter, theNode, ivElement);
        } else if (ivElement.getElementTag() == 6) {
          c = new CimDomConverterDefaultChoice(ivBindSupportConverter, theNode, ivElement);
        } else {
          c = new CimDomConverterDefault(ivBindSupportConverter, theNode, ivElement);
        }
        r.setIndex(1);
      }
    } else if (s.equals("ACCESS")) {
      c = new CimDomConverterAccess(ivBindSupportConverter, theNode);
      r.setIndex(0);
    } else if (s.equals("FUNCTION")) {
      c = new CimDomConverterFunction(ivBindSupportConverter, theNode);
      r.setIndex(0);
      if (ivForResourceSpecifics == null) {
        ivForResourceSpecifics = new CimDomContentsSpecific(ivElement);
      }
    } else if (s.equals("ASSOCIATION")) {
      // ASSOCIATION and DESCRIPTION converters get this converter as parent, while the others get
      // ivBindSupportConverter.
      c = new CimDomConverterAssociationCoR(this, theNode);
      r.setIndex(0);
      if (ivForResourceSpecifics == null) {
        ivForResourceSpecifics = new CimDomContentsSpecific(ivElement);
      }
    } else if (s.equals("DESCRIPTION")) {
      c = new CimDomConverterDescription(this, theNode, ivElement);
      r.setIndex(0);
    }
    if (r.getIndex() == -1) {
      return null;
    }
    r.setConverter(c);
    return r;
  }

  /**
   * Returns ivResult with code 0 on success or 8 on a reported error. A TYPE with an unsupported
   * tag, or a checkConsistency that throws, returns null instead.
   */
  CimDomConversionResult convert() {
    super.convert();
    String type = getAttributeByName("TYPE");
    if (type == null) {
      ivResult.setReturnCode((short) 8);
      String name = getAttributeByName("NAME");
      String[] fillin = new String[1];
      fillin[0] = name;
      printErrorMsg("CimDomConverterDataElement.converttype value missing", "CIMB1556", fillin);
      return ivResult;
    } else {
      ivElement = ivBindSupportConverter.getResourceElementByType(type);
      if (ivElement == null) {
        ivResult.setReturnCode((short) 8);
        printErrorMsg("CimDomConverterDataElement.convert()exception from getResourceElementByType()" + type);
        return ivResult;
      } else {
        short tag = ivElement.getElementTag();
        switch (tag) {
        case 1 :
        case 2 :
        case 3 : 
        case 6 : 
          try {
            // Later changes go to the object returned by makeClone, not to the looked-up element.
            ivElement = ivElement.makeClone();
          } catch (CimException ie) {
            if (CimExtendedTrace.cvTrcLvl) {
              ivTrace.traceException(ie);
            }
            ivResult.setReturnCode((short) 8);
            printErrorMsg("CimDomConverterDataElement.convert()" +
                          "exception from makeClone() " +
                          ivElement.getName());
            return ivResult;
          }
          // A tag-6 element is wrapped in an enum only if every child is constant and has tag 1.
          // For example, three such children produce a wrapper, while one non-constant child ends
          // the loop early and keeps the choice. With zero children the loop never runs, so the
          // element is wrapped as well.
          if (ivElement.getElementTag() == 6) {
            int j = ivElement.getNumberOfChildren();
            boolean allAreConstant = true;
            for (int i = 0; i < j && allAreConstant; i++) {
              CimResourceElement child = null;
              try {
                child = ivElement.getChildAt(i);
              } catch (CimException ie) {
                ivResult.setReturnCode((short) 8);
                printErrorMsg("CimDomConverterDataElement.convert - exception during " + ivElement.getName() + ".getChildAt(i)");
                return ivResult;
              }
              if (!(child.isConstant() && 1 == child.getElementTag())) {
                allAreConstant = false;
              }
            } // end for(int i = 0 ...)
            if (allAreConstant) {
              CimResourceEnumElement eE = new CimResourceEnumElement();
              eE.setChoice((CimResourceChoiceElement) ivElement);
              ivElement = eE;
              ivElement.setMsgHandler(ivMsg);
            }
          }
          // The result and code 0 are set before attributes and contents are handled; later errors
          // overwrite the code with 8, and content added to this object shows up in the result.
          ivResult.setResult(ivElement);
          ivResult.setResultType(ivElement.getElementTag());
          ivResult.setReturnCode((short) 0);
          // Must come before handleContents, because the DEFAULT check in analyzeContents relies
          // on the GLOBAL-NAME flag set here.
          handleAttributes();   //get NAME and USE-IN-MOID
          if (ivgN && ivN) {
            ivResult.setReturnCode((short) 8);
            String[] fillin = new String[1];
            fillin[0] = ivElement.getName();
            printErrorMsg("CimDomConverterDataElement.convert(), NAME and GLOBAL_NAME specified for " + fillin[0], "CIMB1558", fillin);
          } else if (ivMoID && (!ivgN) && (!ivN)) {
            ivResult.setReturnCode((short) 8);
            String[] fillin = new String[1];
            fillin[0] = ivElement.getType();
            printErrorMsg("CimDomConverterDataElement.convert(), neither NAME nor GLOBAL_NAME specified for " + fillin[0], "CIMB1559", fillin);
          } 
          handleContents(ivNode, 2);
          // This only prints a message; the return code is left unchanged.
          CimResourceFunctionElement fE = ivElement.getFunctionOfType("checkConsistency");
          if ((fE != null) && (!ivElement.holdsGlobalName())) {
            String[] fillin = new String[2];
            fillin[0] = ivElement.getName();
            fillin[1] = "checkConsistency";
            printErrorMsg("CimDomConverterDataElement.convert(), there is a Function of type 'checkConsistency' which is not associated with a GLOBAL-NAME: " + fillin[0], "CIMB1560", fillin);
          }
          // This may already hold a folder that a DEFAULT child created; it is created on demand
          // if a child has a default to merge.
          CimValueFolder vF2 = ivElement.getDefaultValueFolder();
          short s = ivElement.getElementTag();
          // Tags 1 and 3 hand each child default to CimValueFolderList.setDefaultElement. Tags 2
          // and 6 insert it into a CimValueFolderRecord at the child's own index, so a default on
          // child 1 lands at position 1.
          if (s != 2 && s != 6) {
            // An element of a global-name kind that has no GLOBAL-NAME keeps its children's
            // defaults where they are.
            if (ivElement.holdsGlobalName() && !ivElement.hasGlobalName()) {
              //nothing to do
            } else {
              CimResourceElement rE = null;
              CimValueFolder vF = null;
              int limit = ivElement.getNumberOfChildren();
              for (int i = 0; i < limit; i++) {
                try {
                  rE = ivElement.getChildAt(i);
                } catch (CimException ie) {
                  if (CimExtendedTrace.cvTrcLvl) {
                    ivTrace.traceException(ie);
                  }
                  ivResult.setReturnCode((short) 8);
                  printErrorMsg(
                    "CimDomConverterDataElement.convert()" +
                    "exception from getChildAt() " +
                    ivElement.getName());
                }
                vF = rE.getDefaultValueFolder();
                if (vF != null) {
                  if (vF2 == null) {
                    try {
                      vF2 = ivElement.createValueFolder();
                    } catch (CimException ie) {
                      if (CimExtendedTrace.cvTrcLvl) {
                        ivTrace.traceException(ie);
                      }
                      ivResult.setReturnCode((short) 8);
                      printErrorMsg(
                        "CimDomConverterDataElement.convert()" +
                        "exception from createValueFolder() " +
                        ivElement.getName());
                      return ivResult;
                    }
                    ivElement.setDefaultValueFolder(vF2);
                  }
                  ((CimValueFolderList) vF2).setDefaultElement(vF);
                  try {
                    rE.removeDefaultValueFolder();
                  } catch (CimException ie) {
                    if (CimExtendedTrace.cvTrcLvl) {
                      ivTrace.traceException(ie);
                    }
                    ivResult.setReturnCode((short) 8);
                    printErrorMsg(
                      "CimDomConverterDataElement.convert()" +
                      "exception from removeDefaultValueFolder() " +
                      ivElement.getName());
                  }
                }
              }
            }
          } else {
            if (ivElement.holdsGlobalName() && !ivElement.hasGlobalName()) {
              //nothing to do
            } else {
              CimResourceElement rE = null;
              CimValueFolder vF = null;
              int limit = ivElement.getNumberOfChildren();
              for (int i = 0; i < limit; i++) {
                try {
                  rE = ivElement.getChildAt(i);
                } catch (CimException ie) {
                  if (CimExtendedTrace.cvTrcLvl) {
                    ivTrace.traceException(ie);
                  }
                  ivResult.setReturnCode((short) 8);
                  printErrorMsg(
                    "CimDomConverterDataElement.convert()" +
                    "exception from getChildAt() " +
                    ivElement.getName());
                }
                vF = rE.getDefaultValueFolder();
                if (vF != null) {
                  if (vF2 == null) {
                    try {
                      vF2 = ivElement.createValueFolder();
                    } catch (CimException ie) {
                      if (CimExtendedTrace.cvTrcLvl) {
                        ivTrace.traceException(ie);
                      }
                      ivResult.setReturnCode((short) 8);
                      printErrorMsg(
                        "CimDomConverterDataElement.convert()" +
                        "exception from createValueFolder() " +
                        ivElement.getName());
                      return ivResult;
                    }
                    ivElement.setDefaultValueFolder(vF2);
                  }
                  // Checking is switched off while the child folder is inserted and removed, and
                  // switched back on once both steps are done.
                  vF2.setChecking(false);
                  try {
                    ((CimValueFolderRecord) vF2).insertValueFolderAt(
                      i,
                      vF);
                  } catch (CimException ie) {
                    if (CimExtendedTrace.cvTrcLvl) {
                      ivTrace.traceException(ie);
                    }
                    ivResult.setReturnCode((short) 8);
                    printErrorMsg(
                      "CimDomConverterDataElement.convert()" +
                      "exception from insertValueFolderAt() " +
                      ivElement.getName());
                  }
                  try {
                    rE.removeDefaultValueFolder();
                  } catch (CimException ie) {
                    if (CimExtendedTrace.cvTrcLvl) {
                      ivTrace.traceException(ie);
                    }
                    ivResult.setReturnCode((short) 8);
                    printErrorMsg(
                      "CimDomConverterDataElement.convert()" +
                      "exception from removeDefaultValueFolder() " +
                      ivElement.getName());
                  }
                  vF2.setChecking(true);
                }
              }
            }
          } 
          /////////////////////////////////////////////
          // here run CheckConsistency if there is one:
          ////////////////////////////////////////////
          CimValueFolder vF = ivElement.getDefaultValueFolder();
          if (vF != null) {
            if (ivElement.hasGlobalName()) {
              fE = vF.getFunctionOfType("checkConsistency");
              if (fE != null) {
                CimValueFolder newVF = null;
                try {
                  // The function's instance must implement CimCheckConsistency; if it throws
                  // CimException, convert() returns null.
                  CimCheckConsistency checker = (CimCheckConsistency) fE.createInstance();
                  newVF = checker.checkConsistency(vF);              
                } catch (CimException ie) {
                  printErrorMsg("CimDomConverterDataElement.convert(), checkConsistency throws exception for ValueFolder " +
                                vF.getType());
                  return null;
                }
                // This is a reference comparison: a checker that returns the same folder leaves
                // the element unchanged, and a different folder replaces its default.
                if (newVF != vF) { //the Function created a new Instance
                  try {
                    ivElement.removeDefaultValueFolder();
                  } catch (CimException ie) {
                    ivElement = null;
                    //no good action possible
                  }
                  ivElement.setDefaultValueFolder(newVF);
                }
              }
            } 
          } else {
            // A missing default is an error only for constant elements.
            if (ivElement.isConstant()) {
              ivResult.setReturnCode((short) 8);
              String[] fillin = new String[1];
              fillin[0] = ivElement.getName();
              printErrorMsg(
                "CimDomConverterDataElement.convert() element is constant but has no default: " +
                 ivElement.getType() + " with name " + ivElement.getName(), "CIMB1561", fillin);
            }
          }
          break;
        // Any tag outside 1, 2, 3 and 6 is reported and returns null instead of ivResult.
        default :
          ivResult.setReturnCode((short) 8);
          String[] fillin = new String[1];
          fillin[0] = type;
          printErrorMsg("CimDomConverterDataElement.convert(), TYPE refers to incompatible ID:" + type, "CIMB1557", fillin);
          return null;
        } // end switch(tag)
      } // endif(ivElement != null)
    }
    return ivResult;
  }

  
  /**
   * A null result is ignored. A non-zero code only prints a message and does not change this
   * converter's code. Results with tag 4 or 5 go to the specifics holder, and every other element
   * is appended to ivElement.
   */
  void handleConversionResult(CimDomConversionResult theResult) {
    CimResourceElement rE = null;
    if (theResult != null) {
      if (theResult.getReturnCode() == 0) {
        rE = (CimResourceElement) theResult.getResult();
        if (rE != null) {
          if (rE.getElementTag() == 4 ||
              rE.getElementTag() == 5) {
            try {
              ivForResourceSpecifics.replaceConversionResult(rE);
            } catch (CimException ie) {
              if (CimExtendedTrace.cvTrcLvl) {
                ivTrace.traceException(ie);
              }
              ivResult.setReturnCode((short) 8);

              printErrorMsg(
                "CimDomConverterDataElement.handleConversionResult()"+
                "exception from replaceConversionResult() "+
                rE.getName());
            }
          } else {
            try {
              ivElement.addOtherElementAsLast(rE);
            } catch (CimException ie) {
              if (CimExtendedTrace.cvTrcLvl) {
                ivTrace.traceException(ie);
              }
              ivResult.setReturnCode((short) 8);
              printErrorMsg(
                "CimDomConverterDataElement.handleConversionResult(), exception during addOtherElementAsLast() "+
                rE.getName());
            }
          }
        } else {
          ivResult.setReturnCode((short) 8);
          printErrorMsg(
             "CimDomConverterDataElement.handleConversionResult()"
             +"ConversionResult null element");
        }
      } else {
        printErrorMsg(
          "CimDomConverterDataElement.handleConversionResult()"
          +"ConversionResult != 0");
      }
    }
    return;
  }

}
