package com.ibm.cim.bind.schema;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimManagedObjectID;
import com.ibm.cim.bind.CimManagedObjectIDPart;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;

import java.util.Vector;

/**
 *  Basic element of schema resources: Represents the leaf of the resource tree. 
 *  Basic (leaf) element for references to managed objects and also for the md-values.
 */
public
class CimResourceBasicElement extends CimResourceElement {
    static final String cvCopyright = "\nLicensed Materials - Property of Example\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";

  
/**
 * CimResourceBasicElement protected constructor - does nothing.
 */
protected CimResourceBasicElement() {
}
   /**   check usage for global name(cimId)
    *	    is used by containers;
    *	    no action when resource is no BasicElement
    *
    *    @param   lC             list container ?
    *    @param    dC             depth counter
    *    @param    cN             list of composed names
    *    @param    cI             reference to C.I. to search MOID
    */
  void checkGlobalName(int lC, int dC, java.util.Hashtable cN,   CimResourceElement cI) throws CimException {
  CimResourceFunctionElement moidFunction = null;
  String[] fillin = null;
    // These checks run only below a global name, where dC is above zero; at depth zero only the
    // superclass check runs.
    if ( dC > 0 ) {
      if ( useInMOId() ) {
        // An optional element that is USE-IN-MOID is accepted only when it has a DEFAULT-MOID
        // function; otherwise error CIMB1548 names the element.
        if ( !isRequired()) {
          moidFunction = getFunctionOfType("DEFAULT-MOID");
          if ( moidFunction == null ) {
            fillin = new String[1];
            fillin[0] = this.getName();
            printErrorMsg("The element " + fillin[0] + " is " + "USE-IN-MOID" + ", but not " + "REQUIRED", "CIMB1548", fillin);
          }
        }
      }
    }  // endif dC
    // The superclass check always runs, whether or not an error was printed here.
    super.checkGlobalName(lC,dC,cN,cI);
  }
  /**   holds code to create corresponding managedjObjectId
    *   @param  mOId         Id of managed object to fill
    *   @param  myCaller      name of caller
    *
    *   @return  managed object id
    */
  CimManagedObjectID createUnresolvedManagedObjectID(CimManagedObjectID mOId, CimResourceElement myCaller)
  {
  String caller = "no caller";
  String name = null;
  CimManagedObjectIDPart moIDP = null;
      if ( myCaller != null ) {
        caller = myCaller.getType();
      }
      if ( ivTrace.cvTrcLvl ) {
        ivTrace.internalCall("Input: MOId= " + mOId.toString() + "caller= " + caller, true, "CimResourceBasicElement", "createUnresolvedManagedObjectID");
      }
      name = this.getName();
      // The flag of the part follows useInMOId(), but a part is added either way, so every leaf
      // adds exactly one part.
      if ( this.useInMOId() ) {
        moIDP = new CimManagedObjectIDPart(name,true);
      } else {
        moIDP = new CimManagedObjectIDPart(name,false);
      }
      // Parts are appended to mOId itself, and the same object is returned.
      mOId.addPart(moIDP);
      if ( ivTrace.cvTrcLvl ) {
        ivTrace.internalCall(" successfully created managed object id " + mOId.toString(), false, "CimResourceBasicElement", "createUnresolvedManagedObjectID");
      }
      return mOId;
  }
  /**   fill subtree for MO
   *      holds only simple md-value elements (attributes)
    *
    *   @param   mo    the managed object
    *   @param myTree  the navigation tree
    *   @param myCaller  calling element
    */
void fillSubTree(CimManagedObject mo, CimNavigationTree myTree, CimResourceElement myCaller) throws CimException
{
String caller = "no caller";
String value = "no value";
CimManagedObjectIDPart moIDP = null;
  if ( myCaller != null ) {
    caller = myCaller.getType();
  }
  if ( ivTrace.cvTrcLvl ) {
    ivTrace.internalCall("Input: MO= " + mo.toString() + "tree= " + myTree.getType() + "caller= " + caller, true, "CimResourceBasicElement", "fillSubTree");
  }

  moIDP = mo.getNextPart();
  // An unresolved part leaves the leaf value unset.
  if ( moIDP.isResolved() ) {
    value = moIDP.getValue();
    // myTree must be a CimNavigationTreeLeaf, as built by makeCorrespondingNavigationTree; any
    // other type throws ClassCastException.
    try {
      ((CimNavigationTreeLeaf)myTree).setValue(value);
    } catch(CimException exception) {
      if ( ivTrace.cvTrcLvl ) {
        ivTrace.traceException(exception);
      }
      throw exception;
    }
  }
  if ( ivTrace.cvTrcLvl ) {
    ivTrace.internalCall(" successfully created navigation tree " + ((CimValueFolder)myTree).getName() + "set value to " + value, false, "CimResourceBasicElement", "fillSubTree");
  }
}

  
/**
 * Returns the element tag of a basic element.
 * @return short
 */
public final short getElementTag() {
  return(1);
}
   /**   Get MaximumSize
    *
    *   @return     int
    */
public int getMaxLength() {
  Integer i = null;
  String lengthValue = getAttributeByName("MAXLENGTH");
    // A missing or non-numeric MAXLENGTH means no limit: "80" gives 80, but "abc" gives
    // 2147483647.
    if (lengthValue == null)
      i = new Integer (Integer.MAX_VALUE);
    else
      try {
        // A leading sign is accepted, so "-1" is returned unchanged.
        i = new java.lang.Integer(lengthValue);
      } catch (NumberFormatException nfe) {
        if ( ivTrace.cvTrcLvl ) {
            ivTrace.traceException(nfe);
        }
        i = new Integer (Integer.MAX_VALUE);
      }
    int maxSize = i.intValue();
  return maxSize;
}
   /**   Get MinimumSize
    *
    *   @return     int
    */
public int getMinLength() {
  Integer i = null;
  String lengthValue = getAttributeByName("MINLENGTH");
    // A missing or non-numeric MINLENGTH gives 0; the string is not trimmed, so " 12" also gives
    // 0.
    if (lengthValue == null)
      i = new Integer (0);
    else
      try {
        i = new java.lang.Integer(lengthValue);
      } catch (NumberFormatException nfe) {
        if ( ivTrace.cvTrcLvl ) {
            ivTrace.traceException(nfe);
        }
        i = new Integer (0);
      }
    int minSize = i.intValue();
  return minSize;
}
   /**   get the range element of this basic element
     *
     *   @return    range element
     */
CimResourceRangeElement getRange() 
{
CimResourceRangeElement[] resultList = null;
Vector vE = null;
int j = 0;
  // tag 7: range elements
  vE = getOtherChildByTag((short) 7);
  // With several range children only the first is returned, and null comes back when there is
  // none.
  j = vE.size();
  if ( j > 0 ) {
    resultList = new CimResourceRangeElement[j] ;
    // copyInto throws ArrayStoreException if a tag 7 child is not a CimResourceRangeElement.
    vE.copyInto(resultList);
    if ( ivTrace.cvTrcLvl ) {
      ivTrace.internalCall(" Range Elements found." + this.getName(), false, "CimResourceBasicElement", "getRange");
    }
    return resultList[0];
  } else {
    if ( ivTrace.cvTrcLvl ) {
      ivTrace.internalCall(" NO Range Elements found." + this.getName(), false, "CimResourceBasicElement", "getRange");
    }
    return null;
  }
}
  /**   get theClass
    *
    *   @return   the class name for this basic element
    */
public String getTheClass() {
  String returnString = "";
   // This is null when CLASS is absent, not the empty string set above.
   returnString = getAttributeByName("CLASS");
  return returnString;
}
  /**   creates correspondin by tree
    *
    *  @return  instance of NavigationTreeLeaf
    */
CimNavigationTree makeCorrespondingNavigationTree() {
CimNavigationTreeLeaf nT = null;
   // A basic element always yields a leaf, which matches the cast in fillSubTree.
   nT = new CimNavigationTreeLeaf();
   return nT;
}
  /**   creates valueFolder for CimResourceElement
    *
    *   @return     the valueFolder or Exception
    */
CimValueFolder makeCorrespondingValueFolder()  throws CimException {
Class c = null;
CimException e = null;
CimMessage m = null;
String fillIn[] = null;
String className = null;
CimValueFolder vF = null;
  className = getTheClass();
    try {
      // CLASS names the value folder class to load; every failure becomes a CimException with
      // message CIMB1521 and five fill-ins: method, cause with class, type, name and original
      // text.
      c = Class.forName(className);
    } catch ( ClassNotFoundException ex) {
      fillIn = new String[5];
      fillIn[0] = "makeCorrespondingValueFolder()";
      fillIn[1] = "ClassNotFoundException " + className;
      fillIn[2] = this.getType();
      fillIn[3] = this.getName();
      fillIn[4] = "message text= " + ex.getLocalizedMessage();
      m = ivMsgHandler.getCimMessage("CIMB1521",fillIn);
      e = new CimException(m);
      if ( ivTrace.cvTrcLvl ) {
        ivTrace.traceException(e);
      }
      throw e;
    }
 try {
    // This needs an accessible no-argument constructor; a class that is not a CimValueFolder
    // throws ClassCastException, which is not wrapped.
    vF = ((CimValueFolder)c.newInstance());                 
 } catch ( InstantiationException ex) {
      fillIn = new String[5];
      fillIn[0] = "makeCorrespondingValueFolder()";
      fillIn[1] = "InstantiationException " + className;
      fillIn[2] = this.getType();
      fillIn[3] = this.getName();
      fillIn[4] = "message text= " + ex.getLocalizedMessage();
      m = ivMsgHandler.getCimMessage("CIMB1521",fillIn);
      e = new CimException(m);
      if ( ivTrace.cvTrcLvl ) {
        ivTrace.traceException(e);
      }
      throw e;
   } catch (IllegalAccessException ex) {
      fillIn = new String[5];
      fillIn[0] = "makeCorrespondingValueFolder()";
      fillIn[1] = "IllegalAccessException " + className;
      fillIn[2] = this.getType();
      fillIn[3] = this.getName();
      fillIn[4] = "message text= " + ex.getLocalizedMessage();
      m = ivMsgHandler.getCimMessage("CIMB1521",fillIn);
      e = new CimException(m);
      if ( ivTrace.cvTrcLvl ) {
        ivTrace.traceException(e);
      }
      throw e;
  }
  if ( ivTrace.cvTrcLvl ) {
    ivTrace.verboseInfo("corresponding value folder created", "CimResourceBasicElement", "makeCorrespondingValueFolder");
  }
  return vF;
}
  /**   set theClass
    *
    *   @param   className    the class name for this basic element
    */
void setTheClass(String className) {
  CimException e = null;
  // A null name leaves CLASS unchanged, and a failing set is only traced, not passed to the
  // caller.
  if ( className != null ) {
    try {
      setAttributeByName("CLASS", className);
    } catch(CimException exception) {
      e = exception;
      if ( ivTrace.cvTrcLvl ) {
        ivTrace.traceException(e);
      }
    }
  }
}
}
