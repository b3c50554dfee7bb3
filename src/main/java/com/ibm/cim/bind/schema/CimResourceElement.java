package com.ibm.cim.bind.schema;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimManagedObjectID;
import com.ibm.cim.bindscheduler.CimSupporterLog;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
This is the abstract class of the resource elements from the CIM resource information.

There are different types of elements. The different types are distinguished in the subclasses by
their element tags.

The resource elements are connected in a tree structure.
Each CimResourceElement can hold one default value folder.
*/

public abstract class CimResourceElement {

static final String cvCopyright = "\nLicensed Materials - Property of Example Corp\n5694-A01\n(C) Copyright Example Corp. 2000, 2003."
  +" All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example"
  +"\nCorp.\n";

/**
 * Element tags 1 to 11 are returned by getElementTag and compared in the child searches. Each
 * subclass uses one of them.
 */
public final static short cvBasicElement = 1;
public final static short cvRecordElement = 2;
public final static short cvListElement = 3;
public final static short cvFunctionElement = 4;
public final static short cvAssociationElement = 5;
public final static short cvChoiceElement = 6;
final static short cvRangeElement = 7;
public final static short cvReferenceElement = 8;
public final static short cvAccessElement = 9;
public final static short cvIncludeElement = 10;
public final static short cvExtensionElement = 11;

protected CimExtendedTrace ivTrace;
protected CimMessageHandler ivMsgHandler;

private CimSupporterLog ivSupporterLog = null;

private CimValueFolder ivDefaultValue;
private CimAbstractResourceTree ivARTree;
private CimResourceElement ivParent;

// attributes of the resource element, e.g. "NAME" or "TYPE"
private Hashtable ivAttributes;

// children other than basic elements, lists or records
private Vector ivOtherChildren;

// variables needed for global elements
private boolean ivHoldsGlobalName = false;
private boolean ivIsGlobalName = false;

private boolean ivError = false;

/** Optional description of the resource element.<br>
 */
private String ivDescription = null;

/**Constructor.
 * To create a complete and valid resource tree
 * a correct XML file should be parsed and a schema object
 * should be created using the object bind.schema.CimSchema.
 */
protected CimResourceElement() {
  ivDefaultValue = null;

  ivARTree = null;
  ivParent = null;
  ivMsgHandler = null;

  ivAttributes = new Hashtable();
  ivOtherChildren = new Vector();

  try {
    ivTrace = CimExtendedTrace.getInstance("",0);
  } catch (CimException e) {
    // tracing stays unavailable
  }
}

/** Add other element as last. Only to be used locally.
 * @param rE The other element that is to be added
 * @throws CimException
 */ 
void addOtherElementAsLast(CimResourceElement rE)
  throws CimException {
  String s = "";
    
  if (rE != null) {
    s = rE.getType();
    // The parent link is set here, but the ARTree is not. Callers attach the tree with setARTree
    // afterwards.
    ivOtherChildren.addElement(rE);
    rE.setParent(this);
    
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Element " + rE.getName() + "successfully added",
                           false,"CimResourceElement",
                           "addOtherElementAsLast");
  }
  else {
    //
    // CIMB1520 - {0} unexpected null value for bind schema {1} {2}
    //
    CimException e = null;
    // ivMsgHandler must already be set, because every error path builds its message through it.
    String[] fillIn = new String[3];
    fillIn[0] = "addOtherElementAsLast()";
    fillIn[1] = "null input";
    fillIn[2] = getName();
    CimMessage m = ivMsgHandler.getCimMessage("CIMB1520",fillIn);
    e = new CimException(m);
    if (ivTrace.cvTrcLvl)
      ivTrace.traceException(e);
    throw e;    
  }
} 

/** Add unique other element as last. Only to be used locally. Test is being made before adding.
 * @param rE The other element that is to be added
 * @throws CimException
 */ 
void addUniqueOtherElementAsLast(CimResourceElement rE) 
  throws CimException {
  Vector rECheck = null;
  String s = "";
    
  if (rE != null) {
    s = rE.getType();
    rECheck = getOtherChildByType(s);
    // Uniqueness is by type string only. Any existing other child with the same type blocks the
    // add, whatever its element tag.
    if (rECheck.size() > 0) {
      //
      // CIMB1526 - {0} unexpected duplicate child {1} for bind schema element {2}
      //
      CimException e = null;
      String[] fillIn = new String[3];
      fillIn[0] = getType();
      fillIn[1] = s;
      fillIn[2] = getName();
      CimMessage m = ivMsgHandler.getCimMessage("CIMB1526",fillIn);
      e = new CimException(m);
      if (ivTrace.cvTrcLvl)
        ivTrace.traceException(e);
      throw e;
    }
    addOtherElementAsLast(rE);
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Element " + rE.getName() + "successfully added",
                           false, "CimResourceElement",
                           "addOtherElementAsLast");
  }
  else {
   //
   // CIMB1520 - {0} unexpected null value for bind schema {1} {2}
   //
   CimException e = null;
   String[] fillIn = new String[3];
   fillIn[0] = "addUniqueOtherElementAsLast()";
   fillIn[1] = "null input";
   fillIn[2] = getName();
   CimMessage m = ivMsgHandler.getCimMessage("CIMB1520",fillIn);
   e = new CimException(m);
   if (ivTrace.cvTrcLvl)
     ivTrace.traceException(e);
   throw e;      
  }
}

/**
 * Get the access type of this element.<br>
 * Returns true if the attribute "ALLOW-BIND" is set to true.
 * 
 * @return boolean
 */
public boolean allowBind() {
  String returnString = getAttributeByName("ALLOW-BIND");

  // The comparison ignores case: "True" and "TRUE" give true, and any other value gives false.
  boolean returnValue = returnString.equalsIgnoreCase("true");
  return returnValue;
}


/**
 * Get the access type of this element.<br>
 * Returns true if the attribute "ALLOW-PRIME" is set to true.
 * 
 * @return boolean
 */
public boolean allowPrime() {
  String returnString = getAttributeByName("ALLOW-PRIME");

  boolean returnValue = returnString.equalsIgnoreCase("true");
  return returnValue;
}


/**
 * Get the permission to use symbols in this element.<br>
 * If the ivAttributes has an entry under the key with the name
 * "ALLOW-SYMBOLS" this value is taken to return the boolean.<br>
 * Otherwise allowSymbols() of the ivARTree is called.
 * Without an ivARTree false is returned.
 * @return boolean
 */
public boolean allowSymbols() {
  Boolean s = null;
    
  // A detached element always answers false, even when it has an ALLOW-SYMBOLS attribute.
  if (ivARTree == null)
    return false;
  String as = getAttributeByName("ALLOW-SYMBOLS");
  boolean returnValue;
    
  // The element's own ALLOW-SYMBOLS attribute overrides the tree setting. new Boolean(String) is
  // true only for "true" in any letter case, so "TRUE" gives true and "yes" gives false.
  if (as != null) {
    s = new Boolean(as);
    returnValue = s.booleanValue();
  } else {
    returnValue = ivARTree.allowSymbols();
    s = new Boolean(returnValue);
  }
  return returnValue;
}

/** Check that no GLOBAL-NAME is below another GLOBAL-NAME
 * and that no child element is without a name.
 * @throws CimException
 */
void checkGlobalName()
  throws CimException {
  checkGlobalName(0,0,(Hashtable) null,this);
}

/** Check that no GLOBAL-NAME is below another GLOBAL-NAME
 * and that no child element is without a name.
 * @param listCount The number of lists in depth of the resource element
 * @param depthCount The number of parent levels above the resource element
 * @param containedNames Names that are already in use at higher levels
 * @throws CimException
 */
void checkGlobalName(int listCount,int depthCount,Hashtable containedNames,CimResourceElement globalName)
throws CimException {
  String[] fillin;

  //
  // issue messages if schema is in error
  //
  if (depthCount > 0) {
    if (hasGlobalName()) {
      fillin = new String[1];
      fillin[0] = getName();
      printErrorMsg("there is a GLOBAL-NAME below another GLOBAL-NAME: "+getName(),"CIMB1551",fillin);
    }
    else if (getName() == null) {
      fillin = new String[1];
      fillin[0] = getParent().getName();
      printErrorMsg("element has child with no name: "+getParent().getName(),"CIMB1552",fillin);
    }
  }

  // This also throws for errors recorded earlier by other checks on this element, not only for the
  // ones found just above.
  if (ivError) {
    CimException e = null;
    String[] fillIn = new String[1];
    fillIn[0] = "";
    CimMessage m = ivMsgHandler.getCimMessage("CIMB1511",fillIn);
    e = new CimException(m);
    throw e;
  }
}

/** Create navigation tree from an instance object.
 * The method calls the recursive method of the parent and finally creates the sub tree.
 * @param managedObject The CIM complex datatype or resource specific type.
 * @see com.ibm.cim.bind.CimManagedObject
 * @return CimNavigationTree is the root of the new navigation bind schema.
 * @throws CimException
 */
CimNavigationTree createNavigationTree(CimManagedObject managedObject)
  throws CimException {
  // The recursion builds nodes from the root down to this element and returns this element's node.
  // It is marked as the global-name node before the walk climbs to the absolute root that is
  // handed back.
  CimNavigationTree nT = createNavigationTree(managedObject, null);
    
  // mark local node as global root node
  ((CimValueFolder)nT).setIsGlobalNameOfNavigationTree(true);
  // move upwards to find absolute root in the tree
  CimNavigationTree parentNT = nT.getParentNode();
  while ( parentNT != null ) {
    nT = parentNT;
    parentNT = nT.getParentNode();
  }
    
  return nT;
}

/** Create navigation tree from an instance object.
 * The method calls the recursive method of the parent and finally creates the sub tree.
 * @param managedObject The CIM complex datatype or resource specific type.
 * @see com.ibm.cim.bind.CimManagedObject
 * @param myCaller The element that calls the method, or null.
 * @return CimNavigationTree is just the subtree of the element where the method was called.
 * @throws CimException
 */
CimNavigationTree createNavigationTree(CimManagedObject managedObject,
                                       CimResourceElement myCaller)
  throws CimException {
  String s = "no caller";
    
  if (myCaller != null) {
    s = myCaller.getType();
  }
  if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Input: MO= " + managedObject.toString() +
                             "caller= " + s,
                            true,"CimResourceElement",
                           "createNavigationTree");

  CimNavigationTree nT = null;
  CimNavigationTree myNT = null;

  // Ancestors must exist first, because createSubTree appends this node to the parent's node.
  // myCaller is the child the recursion came from, and it is passed on so an override of
  // fillSubTree can tell which path is being built.
  if (ivParent != null) {
    nT = ivParent.createNavigationTree(managedObject,this); // recursive call upwards
    // now local parent node is created
    myNT = createSubTree(nT);   // create and add this tree
    fillSubTree(managedObject, myNT, myCaller);
  }
  else {
    myNT = createSubTree(null);
    fillSubTree(managedObject, myNT, myCaller);
  }

  // myNT is the newly created navigation subtree for this element
  return myNT;
}

/** Create sub- tree into the navigation tree by adding the current node to the tree.
 * @param tree The parent node of local node into which the local node is added
 * @return CimNavigationTree - Return the local node or null in case of error
 */
CimNavigationTree createSubTree(CimNavigationTree tree) {
  CimNavigationTree myNT = null;
  String s = "no parent";
  if (ivTrace.cvTrcLvl) {
      if (tree != null) {
        s = tree.getType();
      }
      ivTrace.internalCall("Input: Parent= " + s, true
                              , "CimResourceElement","createSubTree");
  }

  // myNT is the newly created navigation (sub)tree for this resource element
  myNT = makeCorrespondingNavigationTree();
  ((CimValueFolder)myNT).setNodeType(getElementTag());
  ((CimValueFolder)myNT).setResourceElement(this);

  /*
   *  append local tree to parent
   */
  if (tree != null) {
    // An add failure is traced and turned into a null result rather than an exception, so callers
    // must check for null.
    try {
      ((CimNavigationTreeImpl)tree).addElementAsLast((CimValueFolder)myNT);
    } catch (CimException e) {
      if (ivTrace.cvTrcLvl)
        ivTrace.traceException(e);
      myNT = null;
    }
  }
  return myNT;
}

/** Fill up a Managed Object ID with the local name of this element.
 * Here with an empty implementation.
 * @param id The local parent (fragment) of an MO ID or an empty MO ID
 * @param myCaller The element that calls the method, or null.
 * @return CimManagedObjectID, here always null.
 */
CimManagedObjectID createUnresolvedManagedObjectID(CimManagedObjectID id,
                                                   CimResourceElement myCaller) {
  return null;
}

/** Create managed object ID (MO ID) from current element. This subroutine recursively looks up the tree.
 * The method calls the recursive method of the parent and (on the way back) fills up the managed object ID.
 * @param myCaller The element that calls the method, or null.
 * @return CimManagedObjectID or null if unable to resolve a name, or null if parent has an incomplete MO ID.
 */
CimManagedObjectID createUnresolvedManagedObjectID(CimResourceElement myCaller) {
  String s = "no caller";
    
  if (myCaller != null) {
    s = myCaller.getType();
  }
  
  if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Input: caller= " + s, true
                              , "CimResourceElement","createUnresolvedManagedObjectID");

  CimManagedObjectID moId = null;

  // The ID is built root first. Each level receives its parent's fragment and adds its own part on
  // the way back, and a null from any level is passed down as the id of the next one.
  if (ivParent != null) {
    moId = ivParent.createUnresolvedManagedObjectID(this); // recursive call upwards
    // now managed object ID of local parent node is created
    moId = createUnresolvedManagedObjectID(moId, myCaller);   // create and add local node
  }
  else {
    // Only the root starts a new, empty managed object ID.
    moId = new CimManagedObjectID(); // top of the tree, new ID
    moId = createUnresolvedManagedObjectID(moId,myCaller);
  }

  // moId is the newly created or filled up managed object ID (null on error)
  return moId;
}

/** Make a corresponding value folder for the current element.
 * @see makeCorrespondingValueFolder()
 * @return CimValueFolder
 */
CimValueFolder createValueFolder()
  throws CimException {

  CimValueFolder valueFolder = null;
  try {
    valueFolder = makeCorrespondingValueFolder();
  } catch (CimException e) {
    if (ivTrace.cvTrcLvl)
      ivTrace.traceException(e);
    throw e;
  }
  // The folder is linked back to the element it was made for.
  valueFolder.setResourceElement(this);
  return valueFolder;
}

/** Fill navigation sub tree according to CimResourceElement hierarchy.
 * Here with an empty implementation.
 * @param managedObject The managed object whose values should appear in the sub tree.
 * @param myTree  The sub tree which corresponds to this element.
 * @param myCaller The CimResourceElement which calls. May be null.
 */
void fillSubTree(CimManagedObject managedObject, CimNavigationTree myTree, CimResourceElement myCaller)
  throws CimException {
}

/**
 * Get access description for this element.
 * @return array of access specifications (or null if missing)
 */
public CimResourceAccessElement[] getAccessInformation() {
  CimResourceAccessElement[] resultList = null;
  int i = 0;

  Vector v = getOtherChildByTag(cvAccessElement);
  i = v.size();
  if (i > 0) {
    // null rather than an empty array is returned when there are no access children.
    resultList = new CimResourceAccessElement[i];
    v.copyInto(resultList);
  }
  return resultList;
}

/**Get the ARTree of this element.
 * @return ivARTree
 */
CimAbstractResourceTree getARTree() {
  return ivARTree;
}

/**Get the list of associations of the specified type.
 * If a list is found in the local context
 * no additional level is looked at.
 * If no such list is found, the parent is looked at.
 * I.e. the method does not return lists from different hierarchy levels in one call.
 * @param type The type of the association the Application wants to look at
 * @return CimResourceAssociationElement[]
 */
public CimResourceAssociationElement[] getAssociationsOfType(String type) {
  int i = 0;
  CimResourceElement rE = null;
  CimResourceAssociationElement[] associations = null;

  Vector v = getOtherChildByType(type);
  i = v.size();
  if (i > 0) {
    // Only the first child with a matching type is tested for its tag. If a child of that type
    // exists but is not an association, the result is null and the parent is not asked, so such a
    // child shadows associations higher up.
    if (((CimResourceElement) v.firstElement()).getElementTag() == cvAssociationElement) {
      associations = new CimResourceAssociationElement[i];
      v.copyInto(associations);
      if (ivTrace.cvTrcLvl)
        ivTrace.internalCall(this.getType() + ": associations found of type " + type + "= " + i, false
                             , "CimResourceElement", "getAssociationsOfType");
    }
  } else {
    rE = getParent();
    if (rE != null) {
      // The lookup climbs the tree until some level has children of this type. Results from
      // different levels are never merged.
      associations = rE.getAssociationsOfTypeInternal(type);
    }
  }
  return associations;
}

/** Hidden call to getAssociationsOfType
 * called from getAssociationsOfType. This method is called recursively
 * up the tree until matching associations are found.
 * @param type The type or name of the association the Application wants to look at
 * @return CimResourceAssociationElement[]
 */
CimResourceAssociationElement[] getAssociationsOfTypeInternal(String type) {
  if (ivTrace.cvTrcLvl)
    ivTrace.internalCall("Input: " + type, true
                           , "CimResourceElement", "getAssociationsOfTypeInternal");
  int i = 0;
  CimResourceElement rE = null;
  CimResourceAssociationElement[] associations = null;

  Vector v = getOtherChildByType(type);
  i = v.size();
  if (i > 0) {
      if (((CimResourceElement) v.firstElement()).getElementTag() == cvAssociationElement) {
      associations = new CimResourceAssociationElement[i];
      v.copyInto(associations);
      if (ivTrace.cvTrcLvl)
        ivTrace.internalCall("associations found: " + i, false
                             , "CimResourceElement", "getAssociationsOfTypeInternal");
    }
  } else {
    rE = getParent();
    if (rE != null) {
      associations = rE.getAssociationsOfTypeInternal(type);
    }
  }
  return associations;
}

/**Get the string of the hashtable under key.
 * @param name The key into the HashTable
 * @return String
 */
String getAttributeByName(String name) {
  String returnString = "";

  // A missing key gives null, because the initial empty string is always overwritten.
  returnString = (String) ivAttributes.get(name);
  return returnString;
}

/**
 * Get the child at index.
 * Here with an empty implementation.
 * @param index Index of the child
 * @exception com.ibm.cim.common.CimException
 * @return CimResourceElement
 */
public CimResourceElement getChildAt(int index)
  throws CimException {
  if (ivTrace.cvTrcLvl)
    ivTrace.externalCall(getName() + " has no children.", false
                         , "CimResourceElement", "getChildAt");
  return (CimResourceElement) null;
}

/**
 * Get the child with the name elementName.
 * Here with an empty implementation.
 * @param elementName Name of the child
 * @exception com.ibm.cim.common.CimException
 * @return CimResourceElement
 */
public CimResourceElement getChildByName(String elementName)
  throws CimException {

  if (ivTrace.cvTrcLvl)
    ivTrace.externalCall(getName() + " has no children.", false
                         , "CimResourceElement", "getChildByName");
  return (CimResourceElement) null;
}

/**Return default value folder for this element.
 * @return CimValueFolder
 */
CimValueFolder getDefaultValueFolder() {
  return ivDefaultValue;
}

/** Get description for this resource element.
 * @return String description of this element.
 * If there is no description, null is returned.
 */
public String getDescription() {
  return ivDescription;
}

/** Returns the element tag of this element.
 * @return short
 */
public abstract short getElementTag();

/**Get a function element which has the given type.
 * If a function is found in the local node
 * no additional level is looked at any more.
 * If no function is found, the parent is looked at.
 * This means, the method does not return functions from different hierarchy levels in one call.
 * @param type The function type or name we look for
 * @return CimResourceFunctionElement
 */
public CimResourceFunctionElement getFunctionOfType(String type) {
  if (ivTrace.cvTrcLvl)
    ivTrace.internalCall("Input: " + type, true
                           , "CimResourceElement", "getFunctionOfType");
  CimResourceElement rE = null;
  Vector function = getOtherChildByType(type);
  int i = function.size();
  if (i > 0) {
    // As with associations, a matching child of another kind yields null and stops the search.
    // When several functions share the type, the first one wins.
    if (((CimResourceElement) function.firstElement()).getElementTag() == cvFunctionElement) {
      rE = (CimResourceFunctionElement) function.firstElement();
      if (ivTrace.cvTrcLvl)
        ivTrace.internalCall("found function. ", false
                             , "CimResourceElement", "getFunctionOfType");
    }
  } else {
    rE = getParent();
    if (rE != null) {
      rE = rE.getFunctionOfTypeInternal(type);
    }
  }
  return (CimResourceFunctionElement) rE;
}

/**Get a function element which has the given type.
 * If a function is found in the local node
 * no additional level is looked at any more.
 * If no function is found, the parent is looked at.
 * This means, the method does not return functions from different hierarchy levels in one call.
 * @param type The function type or name we look for
 * @return CimResourceFunctionElement
 */
CimResourceFunctionElement getFunctionOfTypeInternal(String type) {
  if (ivTrace.cvTrcLvl)
    ivTrace.internalCall("Input: " + type, true
                           , "CimResourceElement", "getFunctionOfTypeInternal");
  CimResourceElement rE = null;
  Vector function = getOtherChildByType(type);
  int i = function.size();
  if (i > 0) {
    if (((CimResourceElement) function.firstElement()).getElementTag() == cvFunctionElement) {
      rE = (CimResourceFunctionElement) function.firstElement();
      if (ivTrace.cvTrcLvl)
        ivTrace.internalCall("found function. ", false
                             , "CimResourceElement", "getFunctionOfTypeInternal");
    }
  } else {
    rE = getParent();
    if (rE != null) {
      rE = rE.getFunctionOfTypeInternal(type);
    }
  }
  return (CimResourceFunctionElement) rE;
}

/** Get the index of the element with name element.
 * Here with an empty implementation.
 * @param name The name of the child
 * @return int
 */
int getIndexForName(String name) {
  int result = 0;

  if (ivTrace.cvTrcLvl)
    ivTrace.internalCall("no children.", false
                         , "CimResourceElement", "getIndexForName");
  return result;
}

/** Get index for other child with the specified name.
 * @param element
 * @return int -1 if not found.
 */
int getIndexForOtherName(String element) {
  
  CimResourceElement rE = null;
  int result = -1;
  // counter starts at -1 so that the first child gets index 0. The index of the first child with
  // an equal name is returned, and children without a name are skipped.
  int counter = -1;
  String s;

  Enumeration enumeration = ivOtherChildren.elements();
  boolean found = false;
  while (enumeration.hasMoreElements() && (! found)) {
    try {
      rE = (CimResourceElement) enumeration.nextElement();
    } catch (NoSuchElementException e) {
      if (ivTrace.cvTrcLvl)
        ivTrace.traceException(e);
      rE = null;
    }
    counter += 1;
    s = rE.getName();
    if (s != null) {
      if (s.equals(element)) {
        found = true;
        result = counter;
      }
    }
  }
  // found is derived again from result, so the trace below reflects the returned index.
  if (result == -1) found = false; else found = true;
    
  if (found) {
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Element found in ivOtherChildren vector ", false, "CimResourceElement",
                           "getIndexForOtherName");
  }
  else {
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Element NOT found in ivOtherChildren vector ", false, "CimResourceElement",
                              "getIndexForOtherName");
    
  }
  return result;
}

/** Return the logger for this (Bind) CimSchema.
 * @return CimSupporterLog
 */
CimSupporterLog getLog() {
  return ivSupporterLog;
}

/**Helper getter.
 * @return An instance of MsgHandler.
 */
final CimMessageHandler getMsgHandler() {
  return ivMsgHandler;
}

/** Return the value, if an attribute with key "NAME" is found in the hashtable.
 * Otherwise the value under the key "GLOBAL-NAME" is returned.
 * @return String
 */
public String getName() {
  String returnString = null;

  // NAME takes precedence. GLOBAL-NAME is only returned when NAME is absent, and null is returned
  // when neither is set.
  returnString = getAttributeByName("NAME");
  if (returnString == null) {
    returnString = getAttributeByName("GLOBAL-NAME");
  }
  return returnString;
}

/**
 * Returns number of children.
 * None for this element.
 * @return int
 */
public int getNumberOfChildren() {
  if (ivTrace.cvTrcLvl)
    ivTrace.internalCall(getName() + " has no children.", false
                         , "CimResourceElement", "getNumberOfChildren");
  int returnValue = 0;
  return returnValue;
}

/**Returns the number of children of ivOtherChildren.
 * @return int
 */
int getNumberOfOtherChildren() {
  int returnValue = ivOtherChildren.size();
  return returnValue;
}

/** Get the child of other children vector at index.
 * @param index The index of the child
 * @return CimResourceElement
 */
CimResourceElement getOtherChildAt(int index)
    throws CimException {
  Integer i = new Integer(index);
  if (ivTrace.cvTrcLvl)
    ivTrace.internalCall("Input: " + i.toString(), true
                                   , "CimResourceElement", "getOtherChildAt");
  
  CimResourceElement rE = null;

  try {
    rE = (CimResourceElement) ivOtherChildren.elementAt(index);
  } catch (ArrayIndexOutOfBoundsException ae) {
    //
    // CIMB1521 - {0} bind schema {1} {2} {3}
    //
    CimException e = null;
    String[] fillIn = new String[5];
    fillIn[0] = "getOtherChildAt()";
    fillIn[1] = "ArrayIndexOutOfBoundsException";
    fillIn[2] = getType();
    fillIn[3] = getName();
    fillIn[4] = "message text= " + ae.getLocalizedMessage();
    CimMessage m = ivMsgHandler.getCimMessage("CIMB1521",fillIn);
    e = new CimException(m);
    
    if (ivTrace.cvTrcLvl)
      ivTrace.traceException(e);
    throw e;
  }
  String s = "";
    
  if (rE != null) {
    s = rE.getName();
  }
  if (ivTrace.cvTrcLvl)
    ivTrace.internalCall("Output: " + s, false
                           , "CimResourceElement", "getOtherChildAt");
  
  return rE;
}

/** Get other children with specific tag.
 * @param elementTag
 * @return Vector
 */
Vector getOtherChildByTag(short elementTag) { 
  if (ivTrace.cvTrcLvl)
    ivTrace.internalCall("Input: " + elementTag, true, "CimResourceElement", "getOtherChildByTag");
  
  CimResourceElement rE = null;
  // A new Vector is always returned, empty when nothing matches and never null. It keeps the order
  // of ivOtherChildren.
  Vector v = new Vector();
  int i = 0;
    
  Enumeration enumeration = ivOtherChildren.elements();
  while (enumeration.hasMoreElements()) {
    try {
      rE = (CimResourceElement) enumeration.nextElement();
    } catch (NoSuchElementException e) {
      if (ivTrace.cvTrcLvl)
        ivTrace.traceException(e);
      rE = null;
    }
    short s = rE.getElementTag();
    if (s == elementTag) {
      v.addElement(rE);
    }
  }
  i = v.size();
  if (ivTrace.cvTrcLvl)
    ivTrace.internalCall("Output: " + i, false, "CimResourceElement", "getOtherChildByTag");
  return v;
}

/**Get other children with specific type.
 * @param elementType
 * @return Vector
 */
Vector getOtherChildByType(String elementType) {
  if (ivTrace.cvTrcLvl)
    ivTrace.internalCall("Input: " + elementType, true, "CimResourceElement",
                           "getOtherChildByType");
  CimResourceElement rE = null;
  // Children whose type is null are never included.
  Vector v = new Vector();
  int i = 0;

  Enumeration enumeration = ivOtherChildren.elements();
  while (enumeration.hasMoreElements()) {
    try {
      rE = (CimResourceElement) enumeration.nextElement();
    } catch (NoSuchElementException e) {
      if (ivTrace.cvTrcLvl)
        ivTrace.traceException(e);
      rE = null;
    }
    String s = rE.getType();
    if (s != null) {
      if (s.equals(elementType)) {
        v.addElement(rE);
      }
    }
  }
  i = v.size();
  if (ivTrace.cvTrcLvl)
    ivTrace.internalCall("Output: " + i, false, "CimResourceElement", "getOtherChildByType");
  return v;
}

/**Get method for the ivParent.
 * @return CimResourceElement
 */
public CimResourceElement getParent() {
  return ivParent;
}

/**
 * Get resource access class for this element.
 * @return String The RESOURCE-ACCESS tag.
 */
public String getResourceAccessClass() {
  String returnString = "";

  // This delegates to the resource tree, so the element must be attached through setARTree first.
  returnString = ivARTree.getResourceAccessClass();
  return returnString;
}

/**
 * Get resource controller class for this element.
 * @return String The RESOURCE-CONTROLLER tag
 */
public String getResourceControllerClass() {
  String returnString = "";

  returnString = ivARTree.getResourceControllerClass();
  return returnString;

}

/**
 * Get resource name for this element.
 * @return String The RESOURCE-NAME tag
 */
public String getResourceName() {
  String returnString = "";

  returnString = ivARTree.getResourceName();
  return returnString;
}

/**
 * Get root element of tree.
 * @return CimResourceElement
 */
public CimResourceElement getRoot() {
   CimResourceElement returnElement = ivARTree.getRoot();
   return returnElement;
}

/**
 * Get service name for this element.
 * @return String The SERVICE-NAME tag
 */
public String getServiceName() {
  String returnString = "";

  returnString = ivARTree.getServiceName();
  return returnString;
}

/** Return the value, if an attribute with key "TYPE" is found in the hashtable.
 * If the "TYPE" key does not exist, the "ID" key is searched in the ivAttributes
 * hashtable.
 * @return String
 */
public String getType() {
  String returnString = "";

  // TYPE takes precedence over ID. The result is null when neither is set, and such children never
  // match the type searches.
  returnString = getAttributeByName("TYPE");
  if (returnString == null) {
    returnString = getAttributeByName("ID");
  }
  return returnString;
}

/** Check whether this element is a global element.
 * @return true if element has a global name, otherwise false
 */
public boolean hasGlobalName() {
  return ivIsGlobalName;
}

/** Boolean function to check whether an element holds a global name.
 * @return true if element holds a global name, otherwise false
 */
 boolean holdsGlobalName() {
   return ivHoldsGlobalName;
 }

 /**
  * Return true if the attribute "CONSTANT" is set to true,
  * i.e. the attribute cannot be modified any more.
  * Return false otherwise.
  * @return boolean
  */
 public boolean isConstant() {
   String attributeValue = "";
   attributeValue = getAttributeByName("CONSTANT");
   boolean returnValue = attributeValue.equalsIgnoreCase("true");
   Boolean c = new Boolean(returnValue);
   return returnValue;
 }

 /**
  * Return true if the attribute "MANDATORY" is set to true.
  * Return false otherwise.
  * @return boolean
  */
 public boolean isMandatory() {
   String attributeValue = "";
   attributeValue = getAttributeByName("MANDATORY");
   boolean returnValue = attributeValue.equalsIgnoreCase("true");
   Boolean c = new Boolean(returnValue);
   return returnValue;
 }

/**
 * Return information whether the attribute is necessary.
 * Return true if the attribute "REQUIRED" is set to true.
 * Return false otherwise.
 * @return boolean
 */
 public boolean isRequired() {
   String attributeValue = "";
   attributeValue = getAttributeByName("REQUIRED");
   boolean returnValue = attributeValue.equalsIgnoreCase("true");
   Boolean c = new Boolean(returnValue);
   return returnValue;
 }

 /**
  * Return information whether a history table in the server is to be built.
  * Return true if the attribute "KEEP-HISTORY" is set to true.
  * Return false otherwise.
  * @return boolean
  */
 public boolean keepHistory() {
   String attributeValue = "";
   attributeValue = getAttributeByName("KEEP-HISTORY");
   boolean returnValue = attributeValue.equalsIgnoreCase("true");
   Boolean c = new Boolean(returnValue);
   return returnValue;
 }

/**Make a clone of this CimResourceElement with ivAttributes, ivOtherChildren and ivDefaultValue.
 * If a subclass has variables of yet another type,
 * it needs to override the makeClone function
 * to copy also those class specific variables.
 * @return CimResourceElement
 */
CimResourceElement makeClone()
  throws CimException {
  Class c = this.getClass();
  CimResourceElement rE = null;
  String value = "";
  String key = "";
  try {
    // Class.newInstance needs an accessible no-argument constructor in the concrete subclass.
    // Otherwise the exception is reported as CIMB1521.
    rE = (CimResourceElement) c.newInstance();
  } catch (InstantiationException ie) {
    //
    // CIMB1521 - {0} bind schema {1} {2} {3}
    //
    CimException e = null;
    String[] fillIn = new String[5];
    fillIn[0] = "makeClone()";
    fillIn[1] = "InstantiationException ";
    fillIn[2] = getType();
    fillIn[3] = getName();
    fillIn[4] = "message text= " + ie.getLocalizedMessage();
    CimMessage m = ivMsgHandler.getCimMessage("CIMB1521",fillIn);
    e = new CimException(m);
    if (ivTrace.cvTrcLvl)
      ivTrace.traceException(e);
    throw e;
  } catch (IllegalAccessException iae) {
    //
    // CIMB1521 - {0} bind schema {1} {2} {3}
    //
    CimException e = null;
    String[] fillIn = new String[5];
    fillIn[0] = "makeClone()";
    fillIn[1] = "IllegalAccessException";
    fillIn[2] = getType();
    fillIn[3] = getName();
    fillIn[4] = "message text= " + iae.getLocalizedMessage();
    CimMessage m = ivMsgHandler.getCimMessage("CIMB1521",fillIn);
    e = new CimException(m);
    if (ivTrace.cvTrcLvl)
      ivTrace.traceException(e);
    throw e;
  }

  // fill in description if present
  if (ivDescription != null)
    rE.ivDescription = ivDescription;

  // cloning message handler
  if (ivMsgHandler != null)
    rE.ivMsgHandler = ivMsgHandler;

  // cloning tracing
  if (ivTrace != null)
    rE.ivTrace = ivTrace;

  // copy attributes of local element
  Enumeration enumeration = ivAttributes.keys();
  // Attributes are copied one key at a time through setAttributeByName, so the clone gets its own
  // Hashtable, while the strings themselves are shared.
  while (enumeration.hasMoreElements()) {
    try {
      key = (String) enumeration.nextElement();
    } catch (NoSuchElementException ne) {
      if (ivTrace.cvTrcLvl)
        ivTrace.traceException(ne);
    }
    value = (String) ivAttributes.get(key);
    rE.setAttributeByName(key, value);
  }
  //clone all children but close link correctly back to cloned parent
  int i1 = getNumberOfOtherChildren();
  // Children are cloned recursively and re-linked to the clone. The clone itself gets no parent
  // and no ARTree and starts with ivError false, so it is detached until it is added somewhere and
  // setARTree is called.
  for (int i = 0; i < i1; i++) {
    CimResourceElement rEChild = null;
    try {
     rEChild = getOtherChildAt(i).makeClone();
    } catch (CimException e) {
      if (ivTrace.cvTrcLvl) {
        ivTrace.diagnostic("copying index: " + i, "CimResourceElement", "makeClone");
        ivTrace.traceException(e);
      }
      throw e;
    }
    rE.ivOtherChildren.addElement(rEChild);
    rEChild.setParent(rE);
  }
  if (ivDefaultValue != null) {
    CimValueFolder defVF;
    try {
      defVF = ivDefaultValue.createClone();
    } catch (CimException e) {
      if (ivTrace.cvTrcLvl)
        ivTrace.traceException(e);
      throw e;
    }
    // setDefaultValueFolder marks the cloned folder as default and binds it to the clone, not to
    // this element.
    rE.setDefaultValueFolder(defVF);
  }

  // Both global-name flags are copied exactly, so a clone of a global element is global as well.
  rE.ivHoldsGlobalName = ivHoldsGlobalName;
  rE.ivIsGlobalName = ivIsGlobalName;
  if (ivTrace.cvTrcLvl)
    ivTrace.verboseInfo("Element cloned.",
                        "CimResourceElement", "makeClone");
  return rE;
}

/** Make a corresponding navigation tree for the current element.
 * @return CimNavigationTree - valid if a corresponding navigation tree exists,
 * otherwise null.
 */
CimNavigationTree makeCorrespondingNavigationTree() {
  if (ivTrace.cvTrcLvl)
    ivTrace.internalCall(" no corresponding navigation tree !", false
                           , "CimResourceElement", "makeCorrespondingNavigationTree");
  return null;
}

/** Make a corresponding value folder for the current element.
 * @return CimValueFolder - valid if a corresponding value folder exists,
 * otherwise null.
 */
CimValueFolder makeCorrespondingValueFolder()
    throws CimException {
  if (ivTrace.cvTrcLvl)
    ivTrace.internalCall(" no corresponding value folder !", false
                           , "CimResourceElement", "makeCorrespondingValueFolder");
  return null;
}

/**Print a schema error and mark this element as in error.
 * @param s The error string that is printed
 */
void printErrorMsg(String s) {
  // This needs an attached ARTree, and it marks the element so that later checks throw CIMB1511.
  ivARTree.printErrorMsg(s);
  ivError = true;
}

/**Print a schema error message.
 * @param messageNumber Number of the error message
 * @param fillIn An array of strings that replace the inserts of the error message
 */
void printErrorMsg(String messageNumber, String[] fillIn) {
  ivARTree.printErrorMsg(messageNumber,fillIn);
}

/**Print a schema error and the error message.
 * @param trace The trace message that is printed additionally to the error message
 * @param messageNumber Number of the error message
 * @param fillIn An array of strings that replace the inserts of the error message
 */
void printErrorMsg(String trace,String messageNumber, String[] fillIn) {
  // The one-string overload is the one that sets ivError. The message-number overload only prints,
  // so calling it alone does not make later checks fail.
  printErrorMsg(trace);
  printErrorMsg(messageNumber,fillIn);
}

/** registerResourceElements walks the tree depth first and checks and registers all elements
 * which have a global name.
 * @throws CimException
 */
void registerResourceElements ()
  throws CimException {
  // A global element stops the descent here: its own children are not walked by this method, and
  // it is checked and registered instead. A failure in one child only sets ivError, so the loop
  // goes on and all remaining children are still checked before the single CIMB1511 below is
  // thrown.
  if (! hasGlobalName()) {
    // call children
    CimResourceElement child = null;
    int i = getNumberOfChildren();
    for (int j = 0; j < i; j++) {
      try {
         child = getChildAt(j);
      } catch (CimException e) {
         child = null;
      }
      try {
        child.registerResourceElements();
      }
      catch (CimException e) {
        ivError = true;
      }
    }
  }
  else {
    // element has global name
    checkGlobalName();
    try {
     // A second registration under the same name fails. printErrorMsg with a trace string sets
     // ivError, so the CIMB1511 below is thrown as well.
     ivARTree.getSchema().registerResourceElement(getName(), this);
    }
    catch (CimException e) {
      String[] fillin = new String[1];
      fillin[0] = getName();
      printErrorMsg("duplicate GLOBAL-NAME: "+getName(),"CIMB1566",fillin);
    }
  }
  // ivError is only ever set to true in this class. Once a schema error is recorded, every later
  // call that checks the flag throws again.
  if (ivError) {
    CimException e = null;
    String[] fillIn = new String[1];
    fillIn[0] = "";
    CimMessage m = ivMsgHandler.getCimMessage("CIMB1511",fillIn);
    e = new CimException(m);
    throw e;
  }
}

/**Removes the attribute with the given name from the calling ResourceElement.
 * @param name The name of the attribute that has to be removed
 */
void removeAttributeByName(String name) {
  ivAttributes.remove(name);
}

/**
 * Removes the stored default value folder of the resource element.
 * @exception com.ibm.cim.common.CimException
 */
protected void removeDefaultValueFolder()
  throws CimException {
  // Removing when no default is stored raises CIMB1522 instead of doing nothing.
  if (ivDefaultValue != null) {
    ivDefaultValue = null;
  } else {
    //
    // CIMB1522 - {0} could not remove default value folder
    //
    CimException e = null;
    String[] fillIn = new String[1];
    fillIn[0] = getName();
    CimMessage m = ivMsgHandler.getCimMessage("CIMB1522",fillIn);
    e = new CimException(m);
    if (ivTrace.cvTrcLvl)
      ivTrace.traceException(e);
    throw e;

  }
}

/** Removes all other children with the given type from the calling ResourceElement. 
 * If no such type exists, nothing happens.
 * @param elementType The type of the element that has to be removed
 */
void removeOtherChildByType(String elementType)
  throws CimException {
  if (ivTrace.cvTrcLvl)
    ivTrace.internalCall("Input: " + elementType, true, "CimResourceElement",
                           "removeOtherChildByType");
  // The children are rebuilt into a fresh vector instead of being removed in place, so the
  // enumeration over the old vector is never disturbed. Survivors keep their relative order and
  // are re-added through addOtherElementAsLast, which sets their parent to this element again.
  // Children with a null type never match and are always kept.
  Vector tempVector = ivOtherChildren;
  ivOtherChildren = new Vector();
  CimResourceElement rE = null;
  Enumeration enumeration = tempVector.elements();
  while (enumeration.hasMoreElements()) {
    try {
      rE = (CimResourceElement) enumeration.nextElement();
    } catch (NoSuchElementException e) {
      if (ivTrace.cvTrcLvl)
        ivTrace.traceException(e);
      rE = null;
    }
    String s = rE.getType();
    if (s != null) {
      if (s.equals(elementType)) {
        continue;
      }
    }
    addOtherElementAsLast(rE);
  }
}

/**
 * Remove the other child at index and detach it from this element.
 * @param index Index of the child
 * @exception com.ibm.cim.common.CimException
 */
void removeOtherElementAt(int index)
  throws CimException {
  Integer i = new Integer(index);
  if (ivTrace.cvTrcLvl)
    ivTrace.internalCall("Input: " + i.toString(), true
                         , "CimResourceElement", "removeOtherElementAt");

  CimResourceElement rE = null;

  try {
    // The child is fetched first, so an out-of-range index raises CIMB1521 before the vector is
    // changed.
    rE = (CimResourceElement) ivOtherChildren.elementAt(index);
  } catch (ArrayIndexOutOfBoundsException ae) {
    //
    // CIMB1521 - {0} bind schema {1} {2} {3}
    //
    CimException e = null;
    String[] fillIn = new String[5];
    fillIn[0] = "removeOtherChildAt()";
    fillIn[1] = "ArrayIndexOutOfBoundsException";
    fillIn[2] = getType();
    fillIn[3] = getName();
    fillIn[4] = "message text= " + ae.getLocalizedMessage();
    CimMessage m = ivMsgHandler.getCimMessage("CIMB1521",fillIn);
    e = new CimException(m);
    if (ivTrace.cvTrcLvl)
      ivTrace.traceException(e);
    throw e;
  }
  ivOtherChildren.removeElementAt(index);
  // The removed child and, through setARTree, its whole subtree are detached from both the parent
  // and the resource tree.
  rE.setParent((CimResourceElement) null);
  rE.setARTree((CimAbstractResourceTree) null);
  return;
}

/** Resolve a name to a global resource element.
 * Throws an exception if index is negative.
 * Here with an empty implementation otherwise.
 * @param elementName the parts of the name to be resolved
 * @param index the current position in elementName
 * @return a reference to the global element, here null
 */
CimResourceElement resolveName(String[] elementName,int index)
  throws CimException {
  
  if (index < 0) {
    //
    // CIMB1527 - {0} unresolvable global name {1} for element {2}
    //
    String x = elementName[0];
    // The name parts are joined with "/" for the message, so {"a","b","c"} gives "a/b/c".
    // elementName must hold at least one entry.
    for (int i=1; i<elementName.length; i++) {
      x = x+"/"+elementName[i];
    }
    CimException e = null;
    String[] fillIn = new String[3];
    fillIn[0] = getType();
    fillIn[1] = x;
    fillIn[2] = getName();
    CimMessage m = ivMsgHandler.getCimMessage("CIMB1527",fillIn);
    e = new CimException(m);
    if (ivTrace.cvTrcLvl)
      ivTrace.traceException(e);
    throw e;
  }

  if (ivTrace.cvTrcLvl)
    ivTrace.internalCall("no children.", false
                         , "CimResourceElement", "resolveName");
  return (CimResourceElement) null;
}

/**Set ARTree for this element and all its children.
 * A null value detaches the elements from the tree.
 * @param tree
 */
void setARTree(CimAbstractResourceTree tree) {   
  // The tree reference is pushed down to every child and other child. A null tree detaches the
  // whole subtree.
  ivARTree = tree;

  // set supporter log
  if (tree != null)
    ivSupporterLog = tree.getSchema().getLog();

  int i = getNumberOfChildren();
  for (int j = 0; j < i; j++) {
    try {
      getChildAt(j).setARTree(tree);
    } catch (CimException e) {
    }
  }
  i = getNumberOfOtherChildren();
  for (int j = 0; j < i; j++) {
    try {
      getOtherChildAt(j).setARTree(tree);
    } catch (CimException e) {
    }
  }
  if (ivTrace.cvTrcLvl)
    ivTrace.verboseInfo("ARTree set",
                        "CimResourceElement", "setARTree");
}

/** setAttributeByName sets a name attribute into the attributes Hashtable.
 * @param attributeName
 * @param attributeValue
 * @throws CimException
 */
void setAttributeByName(String attributeName, String attributeValue)
  throws CimException {
  if ((attributeName == null) || attributeValue == null) {
    //
    // CIMB1520 - {0} unexpected null value for bind schema {1} {2}
    //
    CimException e = null;
    String[] fillIn = new String[3];
    fillIn[0] = "setAttributeByName()";
    fillIn[1] = "null input";
    fillIn[2] = getName();
    CimMessage m = ivMsgHandler.getCimMessage("CIMB1520",fillIn);
    e = new CimException(m);
    if (ivTrace.cvTrcLvl)
      ivTrace.traceException(e);
    throw e;
  }
  if (ivTrace.cvTrcLvl)
    ivTrace.verboseInfo("Input: attributename " + attributeName + " attributeValue " + attributeValue,
                        "CimResourceElement", "setAttributeByName");
  ivAttributes.put(attributeName, attributeValue);
}

/**Method to set the default value folder of the resource element.
 * @param defaultVF The default value folder that should be set.
 */
void setDefaultValueFolder(CimValueFolder defaultVF) {
  ivDefaultValue = defaultVF;
  // The folder is marked as the default and is bound back to this element.
  defaultVF.setDefault(true);
  defaultVF.setResourceElement(this);
}

/** Set optional description for this element.
 * @param newDescription
 */
void setDescription(String newDescription) {
  ivDescription = newDescription;
}

/** Mark this element as a global element.
 * The element then also holds a global name.
 */
void setHasGlobalName() {
  // A global element always also holds a global name. The reverse is set separately by
  // setHoldsGlobalName.
  ivIsGlobalName = true;
  ivHoldsGlobalName = true;
}

/** Mark this element as holding a global name.
 */
void setHoldsGlobalName() {
  ivHoldsGlobalName = true;
}

/**Helper setter.
 * @param msgHandler
 */
void setMsgHandler(CimMessageHandler msgHandler) {   
  ivMsgHandler = msgHandler;
}

/** Insert other element at a specific index position of the other children.
 * @param index The index at which the element should be added.
 * @param nextElement The element that is to be added
 * @throws CimException
 */
void setOtherElementAt(int index, CimResourceElement nextElement)
  throws CimException {
  String s = "";
    
  if (nextElement != null) {
    s = nextElement.getName();
  }
  Integer i = new Integer(index);
  
  if (ivTrace.cvTrcLvl)
    ivTrace.verboseInfo("Input: " + i.toString() + ", " + s,
                        "CimResourceElement", "setOtherElementAt");

  if (nextElement != null) {
    try {
      // Valid indexes run from 0 to the current size inclusive. An index equal to the size appends
      // the element, and later children shift up by one.
      ivOtherChildren.insertElementAt(nextElement, index);
    } catch (ArrayIndexOutOfBoundsException ae) {
      //
      // CIMB1521 - {0} bind schema {1} {2} {3}
      //
      CimException e = null;
      String[] fillIn = new String[5];
      fillIn[0] = "setOtherElementAt()";
      fillIn[1] = "ArrayIndexOutOfBoundsException";
      fillIn[2] = getType();
      fillIn[3] = getName();
      fillIn[4] = "message text= " + ae.getLocalizedMessage();
      CimMessage m = ivMsgHandler.getCimMessage("CIMB1521",fillIn);
      e = new CimException(m);
      if (ivTrace.cvTrcLvl)
        ivTrace.traceException(e);
      throw e;
    }
    // Only the parent link is set here. The ARTree is not propagated to the inserted element.
    nextElement.setParent(this);
  }
  else {
    //
    // CIMB1520 - {0} unexpected null value for bind schema {1} {2}
    //
    CimException e = null;
    String[] fillIn = new String[3];
    fillIn[0] = "setOtherElementAt()";
    fillIn[1] = "null input";
    fillIn[2] = getName();
    CimMessage m = ivMsgHandler.getCimMessage("CIMB1520",fillIn);
    e = new CimException(m);
    if (ivTrace.cvTrcLvl)
      ivTrace.traceException(e);
    throw e;    
  }
}

/** Set parent of resource element.
 * Reset parent if parent is null.
 * @param parent
 */
void setParent(CimResourceElement parent) {
  ivParent = parent;
}

/**
 * Get the use-in-moid attribute of this element.<br>
 * Returns true if the attribute "USE-IN-MOID" is set to true,
 * i.e. this element is part of the managed object id.
 * 
 * @return boolean
 */
public boolean useInMOId() {
  String attributeValue = "";
  attributeValue = getAttributeByName("USE-IN-MOID");
  boolean returnValue = attributeValue.equalsIgnoreCase("true");
  Boolean c = new Boolean(returnValue);
  return returnValue;
}
//  end of useInMOId()


/** Getter for the schema of the ARTree.
 * @return the schema, or null if there is no ARTree
 */
CimSchema getSchema() {
  // null means the element is not attached to any resource tree.
  if (ivARTree == null)
    return null;   
  return ivARTree.getSchema();
}
} // end of CimResourceElement
