package com.ibm.cim.bind.schema;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimManagedObjectID;
import com.ibm.cim.bind.CimManagedObjectIDPart;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;

/**
 * CimResourceCompoundElement is an element of a resource tree that can contain
 * zero to n child CimResourceElements.
 * 
 * To use this class, follow the same rules as for its 
 * parent class CimResourceElement. 
 * 
 * @see CimResourceElement
 */
public abstract class CimResourceCompoundElement extends 
	com.ibm.cim.bind.schema.CimResourceElement {
		
	//The copyright string constant.	
	static final String cvCopyright = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nVendor.\n";
	
	/**
	 * Children in insertion order; a child's index is its position here. Every element added
	 * through this class gets this element as its parent.
	 */
	private java.util.Vector ivChildren = new java.util.Vector();
	/**
	 * Exists only while checkGlobalName runs and is set back to null at its end. It maps each name
	 * in this element's scope to the first element that carried it.
	 */
	private java.util.Hashtable ivContainedNames;
    
/**
 * Default constructor. Usage of this constructor is only allowed for subclass
 * constructors. No instances of this class can be built, since the class is abstract.
 */
protected CimResourceCompoundElement() {
	// no implementation needed in this default constructor
}

/**
 * Adds an element to the MOF element. 
 *
 * @param  rE   CimResourceElement defining the name, value, type of 
 * property or qualifier to be added
 */
abstract void addElement(CimResourceElement rE) throws CimException;

/**
 * Adds an element as the last child of this element and sets this element as its parent.
 * This method does not make a copy of rE. This means that any change to rE will 
 * also change the instance added. Therefore, be sure to pass only newly created, unparented elements to
 * this method.
 * Throws a CimException if rE is null.
 *
 * @param rE CimResourceElement defining the qualifier/property/method
 *
 * @see CimResourceElement#setParent(CimResourceElement)
 *
 */
void addElementAsLast(CimResourceElement rE) throws CimException {
	// A null child is rejected with CIMB1520. Otherwise the child is appended first and then
	// reparented, so it is in the list before setParent runs.
	if (null != rE) {
		this.ivChildren.addElement(rE);
		rE.setParent (this);
		// trace verbose if tracing v_info is on ...
		if (ivTrace.cvTrcLvl) {
			ivTrace.internalCall("Element "+rE.getName()+"successfully added", false, "CimResourceCompoundElement", "addElementAsLast");
		}
	} else {
		CimException e = null;
		String fillIn[] = {"addElementAsLast()", "null input", getName()};
		CimMessage m = ivMsgHandler.getCimMessage("CIMB1520", fillIn);
		e = new CimException(m);
		// trace a CIMExceptions ...
		if (ivTrace.cvTrcLvl) {
			ivTrace.traceException(e);
		}
		throw e;
	}
}

/**
 * Checks if a properties/qualifiers/reference/method/parameter is described multiple times within a class/property/reference/method/parameter/qualifier.
 *
 * @param listCount int giving the position of the element within the management resource tree (give nth property, nth qualifier)
 * @param depthCount int giving the position of the element within the management resource tree (level)
 * @param parentNames Hashtable containing defined parents with children names
 * @param globalName CimResourceElement from which called
 *
 */
void checkGlobalName(int listCount, int depthCount, java.util.Hashtable parentNames, CimResourceElement globalName) throws CimException {
	
	CimResourceElement child = null;
	// The child count is read once; the list must not change while the check runs.
	int i = this.getNumberOfChildren();
	String s = null;
	// table must be initialized in all cases where checkGlobalName is called, so compare is valid
	ivContainedNames = new java.util.Hashtable();

	for (int j = 0; j < i; j++) {
		try {			
			child = this.getChildAt(j);
		} catch (CimException e) {
			child = null;
		}
		// Children without a name are not registered, but they are still checked recursively
		// below.
		s = child.getName();
		if (s != null) {
			// When a name repeats, the first child keeps the slot and later ones are only
			// reported.
			if (ivContainedNames.containsKey(s)) {
				String[] fillin = {this.getName(),s};
				printErrorMsg("element " + this.getName() + " has child with duplicate name: " + s ,
					"CIMB1550", fillin);
			} else {
				// The recursive call below passes this table as the child's parentNames. The child
				// adds its own children's names to it, so this element's scope ends up holding
				// descendant names too.
				ivContainedNames.put(s, child);
			}
		}	
		// check child (check for uniqueness of grandchild within its parent and register 
		// single names and their children)
		child.checkGlobalName(listCount, depthCount+1, ivContainedNames, globalName);
	}

	// At this point the table holds the names of the children and of the deeper elements merged in
	// by the recursion.
	java.util.Enumeration enumeration = ivContainedNames.keys();
	while (enumeration.hasMoreElements()) {
		try {
			s = (String) enumeration.nextElement();
		} catch (java.util.NoSuchElementException e) {
			// trace a error 
			if (ivTrace.cvTrcLvl) {
				ivTrace.traceException(e);
			}
			s = null;
		}
		// A non-null parentNames means the parent called this method with its own table, so
		// getParent() is expected to be set.
		if (null != parentNames) {
			// check for uniqueness of names within scope of containing element
			if (parentNames.containsKey(s)) {
				String[] fillin = {this.getParent().getName(), s};
				printErrorMsg("element " + this.getParent().getName() + " has child with duplicate name: " + s ,
					"CIMB1550", fillin);
			} else {
				// add name to containing element list
				child = (CimResourceElement) ivContainedNames.get(s);
				// Merges this scope into the parent's, so names must be unique across the whole
				// containing scope, not only among siblings.
				parentNames.put(s,child);
			}
		} else {		// no containing scope: a child must not carry this element's name
			// At the top level there is no parent scope; only a clash with this element's own name
			// is reported.
			if (s.equals(this.getName())) {
				String[] fillin = {this.getName(),s};
				printErrorMsg("element " + this.getName() + " has child with duplicate name: " + s ,
					"CIMB1550", fillin);
			}
		}
	}

	// Dropped after use so the next call starts from a fresh table.
	ivContainedNames = null;
	//Call in parent CimResourceElement
	super.checkGlobalName(listCount, depthCount, parentNames, globalName);
	
}

/**
 * Creates a managed object identifier for unresolved references.
 * Adds a part for this element's name (if any) to the managed object identifier and
 * recursively adds the parts of all children (except the caller) for which
 * CimResourceElement::useInMOId() is true.
 *
 * @param id CimManagedObjectID to which the parts are added.
 *
 * @param myCaller CimResourceElement defining which element the method was called from to prevent circle walking
 *
 * @return the managed object identifier with the added parts
 *
 * @see CimResourceElement#setUseInMOId
 *
 */
CimManagedObjectID createUnresolvedManagedObjectID(CimManagedObjectID id, CimResourceElement myCaller) {
		String s = "no caller";
		if (null != myCaller) s = myCaller.getType();
		// trace verbose if tracing v_info is on ...
		if (ivTrace.cvTrcLvl) {
			ivTrace.internalCall("Input: MOId= " + id.toString() + "caller= " + s, true, "CimResourceCompoundElement", "createUnresolvedManagedObjectID");
		}

		CimManagedObjectIDPart moIDP = null;
		
		// This element's name part is added before any child's, so parts come out depth-first in
		// child order. Example: class C with key property K gives parts C, then K.
		s = this.getName();
		if (null != s) { 
			moIDP = new CimManagedObjectIDPart(s, false);
			id.addPart(moIDP);
		}

		int i = this.getNumberOfChildren();
		CimResourceElement rE = null;
		for (int j = 0; j < i; j++) {
			// have to check use in moid to see if we need to go to that element
			try {
				rE = this.getChildAt(j);
			} catch (CimException e) {
				// trace a CIMExceptions ...
				if (ivTrace.cvTrcLvl) {
					ivTrace.traceException(e);
				}
			}
			// Skips the element that made the call so the walk never goes back up. Children are
			// called with a null caller, because their walk only goes down.
			if (rE != myCaller) {
				if (rE.useInMOId()) {						
					// add this child to the managed object identifier we're building (and its children to this) ...
					id = rE.createUnresolvedManagedObjectID(id,null);
				} 			
			}
		}
		// trace verbose if tracing v_info is on ...
		if (ivTrace.cvTrcLvl) {
			ivTrace.internalCall(" successfully created managed object id "+id.toString(), false, "CimResourceCompoundElement", "createUnresolvedManagedObjectID");
		}
		return id;
}

/**
 * Fills subtree of a navigation tree with external reference elements.
 *
 * @param managedObject CimManagedObject whose identifier parts are walked.
 *
 * @param myTree CimNavigationTree to be filled.
 *
 * @param myCaller CimResourceElement defining which element the method was called from to prevent circle walking
 *
 * @see CimResourceElement#setUseInMOId
 *
 */
void fillSubTree(CimManagedObject managedObject, CimNavigationTree myTree, CimResourceElement myCaller) throws CimException {
		String s = "no caller";
		if (null != myCaller) s = myCaller.getType();
		// trace verbose if tracing v_info is on ...
		if (ivTrace.cvTrcLvl) {
			ivTrace.internalCall("Input: MO= " + managedObject.toString() + "tree= " + myTree.getType() + "caller= " + s, true, "CimResourceCompoundElement", "fillSubTree");
		}
		CimManagedObjectIDPart moIDP = null;
		// myTree must be a CimValueFolder, or this cast throws ClassCastException.
		if (null != ((CimValueFolder)myTree).getName()) { 
			// Only a named folder takes an identifier part: the root folder takes the first part
			// and nested folders take the next one. The child order and the useInMOId filter match
			// createUnresolvedManagedObjectID, so folders line up with the parts built there.
			if (((CimValueFolder)myTree).getParent() == null) {
				moIDP = managedObject.getFirstPart();
			} else {
				moIDP = managedObject.getNextPart();
			}
		}
		int i = this.getNumberOfChildren();
		CimResourceElement rE = null;
		for (int j = 0; j < i; j++) {
			// have to check use in moid to see if we need to go to that element
			CimNavigationTree childNT = null;
			try {
				rE = this.getChildAt(j);
			} catch (CimException e) {
				// trace a CIMExceptions ...
				if (ivTrace.cvTrcLvl) {
					ivTrace.traceException(e);
				}
			}
			if (rE != myCaller) {
				if (rE.useInMOId()) {						
					// add this child to the navigation tree we're building (and its children to this) ...
					childNT = rE.createSubTree(myTree);
					// The new subtree is filled with a null caller, since its walk only goes down.
					rE.fillSubTree(managedObject, childNT, null);
				} 
			}
		}
		// trace verbose if tracing v_info is on ...
		if (ivTrace.cvTrcLvl) {
			ivTrace.internalCall(" successfully created navigation tree "+((CimValueFolder)myTree).getName(), false, "CimResourceCompoundElement", "fillSubTree");
		}
	}
	
/**
 * Gets the child element of the MOF element. 
 * 
 * If the index is greater than
 * (or equal to) the number of elements mof element has, this function throws
 * a CimException.
 *
 * @param  index  int defining the position of the child in the list of children
 *
 * @return  a CimResourceElement representing one of the property/qualifier/method/parameter
 * children of this element.
 */
public CimResourceElement getChildAt(int index) throws CimException {
    
    CimResourceElement rE = null; 

    try {
    	// Vector.elementAt throws ArrayIndexOutOfBoundsException for index < 0 or index >= size.
    	// That case is reported as CIMB1528 with type, index and name.
    	rE = (CimResourceElement) ivChildren.elementAt( index );
    } catch (ArrayIndexOutOfBoundsException ae) {
			CimException e = null;
			String fillIn[] = {this.getType(), new Integer(index).toString(), getName()};
			CimMessage m = ivMsgHandler.getCimMessage("CIMB1528", fillIn);
			e = new CimException(m);
			// trace a CIMExceptions ...
			if (ivTrace.cvTrcLvl) {
				ivTrace.traceException(e);
			}
			throw e;   
		} 

	// An empty string stands in when the stored child is null.
	String s = "";	
	if (null != rE) { s = rE.getName(); } 
	// trace verbose if tracing v_info is on ...
	if (ivTrace.cvTrcLvl) {
		ivTrace.internalCall("Output: "+s, false, "CimResourceCompoundElement", "getChildAt");
	}
    return rE;
}

/**
 * Gets number of child elements of the MOF element. 
 *     
 * @return an int representing the number of child elements of this element.
 */
public int getNumberOfChildren() {

    int returnValue = ivChildren.size();
    
    return returnValue;
}

/**
 * Makes a clone of the CimResourceCompoundElement. Calls super.makeClone(), then
 * clones the children, inserts them into the vector ivChildren of the clone and
 * sets the clone as their parent. Finally adjusts the resource elements of the
 * clone's default value folder, if there is one.
 *
 * @return CimResourceElement clone of the element in focus.
 */
CimResourceElement makeClone() throws CimException  {
	CimResourceElement rE =	null;
    
    try {
    	// Calls super in CimResourceElement
    	rE = super.makeClone();
	} catch (CimException e) {
		// trace a CIMExceptions ...
		if (ivTrace.cvTrcLvl) ivTrace.traceException(e);
		throw e;
	}

	int i1 = this.getNumberOfChildren();
	((CimResourceCompoundElement)rE).ivChildren = new java.util.Vector();
	for (int i = 0; i < i1; i++) {
		CimResourceElement rEChild = null;
		try {				
			// A deep copy: each child is cloned recursively, so the clone shares no children with
			// this element.
			rEChild = this.getChildAt(i).makeClone();
		} catch (CimException e) {
			// trace a CIMExceptions ...
			if (ivTrace.cvTrcLvl) {
				ivTrace.diagnostic("copying index: " + i, "CimResourceCompoundElement", "makeClone");
				ivTrace.traceException(e);
			}
			throw e;
		}
		((CimResourceCompoundElement)rE).ivChildren.addElement(rEChild);
		// Cloned children point to the clone, not to the original.
		rEChild.setParent(rE);
	}	
	// Runs after all children are in place, so the default value folder is adjusted against the
	// cloned children.
	if ( rE!= null) {	
		CimValueFolder defaultVf = rE.getDefaultValueFolder();
		if (defaultVf != null) {
		defaultVf.adjustResourceElements();
		}
	}

	// trace verbose if tracing v_info is on ...
	if (ivTrace.cvTrcLvl)
		ivTrace.verboseInfo("Element cloned.", "CimResourceCompoundElement", "makeClone");

	return rE;
}

    /**
	 * Creates a new navigation tree corresponding to this element.
	 * @return CimNavigationTree
	 */
    CimNavigationTree makeCorrespondingNavigationTree() {
        CimNavigationTreeImpl nT = new CimNavigationTreeImpl();
        return nT;
    }

/**
 * Removes the child element at the specified index. If no element is located at the index,
 * no action is taken.
 *
 * @param index int identifying the selected child element
 *
 */
void removeElementAt(int index) {

	Integer i = new Integer (index);
	// trace verbose if tracing v_info is on ...
	if (ivTrace.cvTrcLvl) {
		ivTrace.internalCall("Input: "+i.toString(), true, "CimResourceCompoundElement", "removeElementAt");
	}
	CimResourceElement rE = null;
	try {				
		// An out-of-range index, negative included, makes getChildAt throw; in that case the
		// method returns quietly and changes nothing.
		rE = this.getChildAt(index);
	} catch (CimException e) {
		if (ivTrace.cvTrcLvl) {
			ivTrace.internalCall("no element at specified index", false, "CimResourceCompoundElement", "removeElementAt");
		}
		return;
	}

	this.ivChildren.removeElementAt(index);
	// Parent and resource tree are cleared so the removed element is unparented again and can be
	// added elsewhere.
	rE.setParent((CimResourceElement)null);
	rE.setARTree((CimAbstractResourceTree)null);
	if (ivTrace.cvTrcLvl) {
		ivTrace.internalCall("element removed", false, "CimResourceCompoundElement", "removeElementAt");
	}
}

    /* (non-Javadoc)
	 * @see com.ibm.cim.bind.schema.CimResourceElement#resolveName(java.lang.String[], int)
	 */
	CimResourceElement resolveName(String[] elementName, int index) throws CimException {

		if (ivTrace.cvTrcLvl) ivTrace.internalCall("Input: "+index, true, "CimResourceCompoundElement", "resolveName");

		// The result of the super call is not used.
		super.resolveName(elementName, index);

		CimResourceElement returnElement = null;
		CimResourceElement rE = null;
		
		// -1 means no direct child has this name. Each child is then searched with the same index,
		// so the path segment is not used up, and the first match wins.
		int j = this.getIndexForName(elementName[index]);
		if (j==-1) {
			boolean found = false;
			int limit = this.getNumberOfChildren();
			for (int loop=0; loop<limit && !found; loop++) {
				try {
					rE = this.getChildAt(loop);
				} catch (CimException e) {
					// trace a CIMExceptions ...
					if (ivTrace.cvTrcLvl) {
						ivTrace.traceException(e);
					}
				}
				// elementName[index] must exist on entry, since it is read above.
				returnElement = rE.resolveName(elementName, index);
				if (returnElement != null) {
					found = true;
				}
			}
		} else {
			try {				
				returnElement = this.getChildAt(j);
			} catch (CimException e) {
				// trace a CIMExceptions ...
				if (ivTrace.cvTrcLvl) {
					ivTrace.traceException(e);
				}
			}
			// A direct match uses up one path segment. Example: path {"A","B"} at index 0 matches
			// child A, then resolves "B" inside A at index 1. A match on the last segment returns
			// the child itself.
			index++;
			if (index < elementName.length) {
				returnElement = returnElement.resolveName(elementName, index);
			}
		}	

		if (ivTrace.cvTrcLvl) {
			ivTrace.internalCall("child found "+(returnElement != null), false, "CimResourceCompoundElement", "resolveName");
		}
		return returnElement;
	}

/**
 * Inserts the element at a specified index. Elements at or after that index are
 * shifted one position up. If the same element is already in the list under a
 * different index, this method adds the element again identically under the new index. Throws a 
 * CimException if index is less than 0 or greater than the number of children.
 *
 * @param index int indicating the position of the element in the list of children
 *
 * @param nextElement CimResourceElement defining the element at the index. nextElement must not be set to NULL.
 *
 */
void setElementAt(int index, CimResourceElement nextElement) throws CimException {
	String s = "";	
	if (null != nextElement) s = nextElement.getType(); 	
	Integer i = new Integer (index);
	// trace verbose if tracing v_info is on ...
	if (ivTrace.cvTrcLvl) {
		ivTrace.internalCall("Input: "+i.toString()+", "+s, true, "CimResourceCompoundElement", "setElementAt");
	}
	if (null != nextElement) {
		try {
			// Vector.insertElementAt accepts 0..size. With 3 children, index 3 appends, while
			// index 4 or -1 throws and is reported as CIMB1521.
			ivChildren.insertElementAt(nextElement, index);
		} catch (ArrayIndexOutOfBoundsException ae) {
			CimException e = null;
			String fillIn[] = {"setElementAt()", "ArrayIndexOutOfBoundsException", this.getType(), this.getName(), "message text= "+ae.getLocalizedMessage()};
			CimMessage m = ivMsgHandler.getCimMessage("CIMB1521", fillIn);
			e = new CimException(m);
			// trace a CIMExceptions ...
			if (ivTrace.cvTrcLvl) {
				ivTrace.traceException(e);
			}
			throw e;
		}
		// The parent is set only after the insert succeeded.
		nextElement.setParent(this);
		if (ivTrace.cvTrcLvl) {
			ivTrace.internalCall("Element" + nextElement.getName() + " set successfully ", false, "CimResourceCompoundElement", "setElementAt");
		}
	} else {
		CimException e = null;
		String fillIn[] = {"setElementAt()", "null input", this.getName()};
		CimMessage m = ivMsgHandler.getCimMessage("CIMB1520", fillIn);
		e = new CimException(m);
		// trace a CIMExceptions ...
		if (ivTrace.cvTrcLvl) {
			ivTrace.traceException(e);
		}
		throw e;
	}
}
	
}
