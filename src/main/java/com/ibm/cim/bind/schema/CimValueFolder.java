package com.ibm.cim.bind.schema;

import com.ibm.cim.bindscheduler.CimSupporterLog;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

/**
 * A CimValueFolder represents a node of a CIM class instance tree. 
 * <p>
 * The leaf elements of a tree are CimValueFolderBasic objects, which hold simple values
 * such as booleans or strings. Compound elements are subclasses of CimValueFolderCompound.
 */
public abstract class CimValueFolder 
	{
	static final String cvCopyright =
	    "\nLicensed Materials - Property of Acme\n"
	    + "5694-A01\n"
	    + "(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\n"
	    + "US Government Users Restricted Rights - Use, duplication, or\n"
	    + "disclosure restricted by GSA ADP Schedule Contract with Acme\n"
	    + "Corp.\n";
	/**
	 * For internal CIM use only.
	 */
	protected CimExtendedTrace ivTrace;

	/**
	 * For internal CIM use only.
	 */
	protected CimMessageHandler ivMsg;

	/**
	 * For internal CIM use only.
	 */
	protected CimSupporterLog ivSupporterLog = null;

	/**
	 * Folder type constant for choice folders.
	 */
	public static final short cvValueFolderChoice = 100;

	/**
	 * Folder type constant for CimValueFolderBasic, the simple properties
	 * such as booleans or strings.
	 */
	public static final short cvValueFolderBasic = 101;

	/**
	 * Folder type constant for record folders.
	 */
	public static final short cvValueFolderRecord = 102;

	/**
	 * Folder type constant for list folders.
	 */
	public static final short cvValueFolderList = 103;
	
	private CimResourceElement ivResourceElement;
	private CimValueFolder ivParent;
	private boolean ivDefault;
	private boolean ivEmpty;
	/**
	 * Causes the checking on constants and the default flag reset to be bypassed.
	 *<p>
	 *True disables those checks
	 *
	 *<p>False (default) enables those checks
	 */
	protected boolean ivIgnoreChecking;

	/**
	 * True while a copy is being made into this folder; CimValueFolderBasic then
	 * stores the value without checking it.
	 */
	protected boolean ivMakingACopy = false;

	/**
	 * Shows if this CimValueFolder is the global name of a navigation tree.
	 */
	private boolean ivIsGlobalNameOfNavigationTree;
	
	//The cached schema
	private CimSchema ivSchema = null;
	
	// Hang on to my supporter object.
	private CimSupporterObject ivSupporterObject = null;
	
	//Cached NLS setting from the schema.
	private String ivNLS = null;
	
	// package
	CimValueFolder() 
		{
		// When no trace instance can be obtained, ivTrace is left null; every later trace check in
		// this class reads ivTrace.cvTrcLvl.
		try 
			{
			ivTrace = CimExtendedTrace.getInstance("", 0);
			}
		catch (CimException e) 
			{
			ivTrace = null;
			}

		// A new folder starts empty, not default, with checking on and no resource element or
		// parent. getName, getType and the other resource lookups need setResourceElement to have
		// been called first.
		ivDefault = false;
		ivEmpty = true;
		ivIgnoreChecking = false;
		ivResourceElement = null;
		ivParent = null;
		ivMsg = null;
		ivIsGlobalNameOfNavigationTree = false;
			
		}
		
	/**
	 * Hook for subclasses to adjust their resource elements; does nothing here.
	 */
	void adjustResourceElements ()
		{
		};

	/**
	 * createClone creates a new CimValueFolder instance. 
	 * @throws CimException if the Java Runtime environment does not allow the clone to be 
		created for security or other java implementation reasons.
	 * @return A new CimValueFolder that is a copy of the current
	 *         CimValueFolder instance.
	 */

	public CimValueFolder createClone()
		throws CimException 
		{
		// newInstance needs a no-argument constructor on the concrete subclass that this package
		// can reach. An abstract or inaccessible class ends in CIMB1507.
		Class c = getClass();
		CimValueFolder Vf;
		CimException e;
		try 
			{
			Vf = (CimValueFolder) c.newInstance();
			} 
		catch (InstantiationException ie)
			{
			String[] fillIn = new String[5];
			fillIn[0] = "createClone()";
			fillIn[1] = "InstantiationException for class " + c.getName();
			fillIn[2] = this.getType();
			fillIn[3] = this.getName();
			fillIn[4] = "message text= " + ie.getLocalizedMessage();
			CimMessage m = ivMsg.getCimMessage("CIMB1507", fillIn);
			e = new CimException(m);
			if (ivTrace.cvTrcLvl)
				ivTrace.traceException(e);
			throw e;
			} 
		catch (IllegalAccessException ie)
			{
			String[] fillIn = new String[5];
			fillIn[0] = "createClone()";
			fillIn[1] = "IllegalAccessException for class " + c.getName();
			fillIn[2] = this.getType();
			fillIn[3] = this.getName();
			fillIn[4] = "message text= " + ie.getLocalizedMessage();
			CimMessage m = ivMsg.getCimMessage("CIMB1507", fillIn);
			e = new CimException(m);
			if (ivTrace.cvTrcLvl)
				ivTrace.traceException(e);
			throw e;
			} 
		// The message handler and resource element must be on the clone before makeCopyInto runs.
		// makeCopyInto reads the target's type from its resource element and may need ivMsg to
		// report a mismatch. The clone has no parent, so no parent flags are touched.
		Vf.ivMsg = ivMsg;
		Vf.setResourceElement(this.getResourceElement());
		this.makeCopyInto(Vf);
		if (ivTrace.cvTrcLvl)
			ivTrace.internalCall(
					"ValueFolder cloned ",
					false,
					"CimValueFolder",
					"createClone");
		return Vf;
		}
	
	/**
	 * Returns the resolved form of the given value folder; here the folder itself.
	 */	
	CimValueFolder createResolvedValueFolder (CimValueFolder unresolvedValueFolder)
								 throws com.ibm.cim.common.CimException
		{
		return unresolvedValueFolder;
		}
	
	/** 
	 * Used internally to enforce constants on setting the values.
	 * this just throws an exception if this fails
	 */	
	void enforceConstant ()
		throws CimException
		{
		CimException e=null;
		// Setting a constant element fails unless checking has been turned off with
		// setChecking(false).
		if (!ivIgnoreChecking && isConstant()) 
			{
			String[] fillIn = new String[2];
			fillIn[0] = this.getType();
			fillIn[1] = this.getName();
			CimMessage m = ivMsg.getCimMessage("CIMB1513", fillIn);
			e = new CimException(m);
			if (ivTrace.cvTrcLvl)
				ivTrace.traceException(e);
			throw e;
			}
		}

	/**
	 * equals returns true as long as the two objects are of the same type.
	 * @return	boolean	true if the types are the same, otherwise false.
	 */

	public boolean equals(CimValueFolder someOther) 
		{
		// Only the types are compared; values and flags play no part here. This method takes a
		// CimValueFolder, so it overloads rather than overrides Object.equals(Object).
		if (someOther == null) return false;
		String s = someOther.getType();
		if (!(this.getType()).equals(s)) 
			return false; 
		return true;
		}

	/**
	 * This method returns the association elements of the given type of this element.
	 * @param t Name of the reference element Type  to find.
	 * @return CimResourceAssociationElement array of objects found with the type specified 
	 */
	public final CimResourceAssociationElement[] getAssociationsOfType(String t) 
		{
		// The resource element may return null for no matches. The trace reports that as 0, and
		// the null is passed on to the caller.
		CimResourceAssociationElement[] ae = this.getResourceElement().getAssociationsOfType(t);

		if (ivTrace.cvTrcLvl)
			{
			if (ae == null)
				ivTrace.externalCall(
						getType() + ": Output= 0 for type " + t,
						false,
						"CimValueFolder",
						"getAssociationsOfType");
			else
				ivTrace.externalCall(
						getType() + ": Output= " + ae.length + " for type " + t,
						false,
						"CimValueFolder",
						"getAssociationsOfType");
			}

		return ae;
		}

	/**
	 * getElementAt gets a child element from a given index of child elements. 
	 * @param indexValue int Zero relative reference to the sub element to return.
	 * @return CimValueFolder of the indexd element of the class. 
	 */
	public CimValueFolder getElementAt(int indexValue) 
		throws CimException
		{ 
		// The base folder has no children, so every index gives null.
		return null; 
		}

	/**
	 * getElementByName returns the first child object found with the given name from this object
	 * @param str String Name of the child element to get.
	 * @return CimValueFolder of the child with the given name found, or null if none is found. 
	 */
	public CimValueFolder getElementByName(String str) 
		throws CimException 
		{
		if (ivTrace.cvTrcLvl)
			ivTrace.externalCall(
					"Output: null",
					false,
					"CimValueFolder",
					"getElementByName");
		return null;
		}

	/**
	 * getFolderType determines what type of folder this is.
	 * @return type of the object, as defined in constants above.
	 */
	public abstract short getFolderType(); 

	/**
	 * getFunctionOfType returns the function resource element of the given type,
	 * otherwise returns null.
	 * @param t Name of the reference element Type to be found.
	 * @return CimResourceFunctionElement found with the type specified 
	 */
	public final CimResourceFunctionElement getFunctionOfType(String t) 
		{
		CimResourceFunctionElement fe = this.getResourceElement().getFunctionOfType(t);

		if (ivTrace.cvTrcLvl)
			{
			if (fe == null)
				ivTrace.internalCall(
						"Output: null",
						false,
						"CimValueFolder",
						"getFunctionOfType");
			else
				ivTrace.internalCall(
						"Output: " + fe.getName(),
						false,
						"CimValueFolder",
						"getFunctionOfType");
			}

		return fe;
		}
	
	/**
	 * Used internally by CIM to log the message to the current running log. 
	 * @return The log of the resource element
	 */
	public CimSupporterLog getLog()
		{
		return ivSupporterLog;
		}

	/**
	 * For internal CIM use only.
	 * @return Associated CimMessageHandler object.
		*/
	public CimMessageHandler getMessageHandler()
		{
		return ivMsg;
		}

	/** 
	 * Returns the name of the current CimValueFolder.
	 * @return the local name
	 */
	public final String getName() 
		{
		String s = this.getResourceElement().getName();
		return s;
		}
	
	// Helper method for the nls.
	public String getNLS()
		{
		// The NLS value is cached once it is non-null. While the schema or its NLS is still null,
		// the lookup is repeated on each call. ivSchema is shared with getSupporterObject, so
		// whichever runs first caches it.
		if (ivNLS == null)
			{
			if (ivSchema == null)
				ivSchema = ivResourceElement.getSchema();
			if (ivSchema != null)
				ivNLS = ivSchema.getNLS();
			}
		return ivNLS;
		}

	/**
	 * A method to allow the subclasses of the valuefolders to get the count of the elements. This is overridden
	 * by the classes that have more than one element.
	 * @return returns 0 for this
	 */
	public int getNumberOfElements()
		{
		return 0;
		}

	/**
	 * For internal CIM use only.
	 * @return Parent of the current CimValueFolder.
		*/
	public final CimValueFolder getParent()
		{
		return ivParent;
		}

	/**
	 * Override me! 
	 * Returns the value with any symbols resolved; here simply the value.
	 * @exception CimException if the value cannot be resolved
	 * @return String resolved value. 
	 */
	public String getResolvedValue() 
		throws CimException
		{
		return getValue();
		}

	/**
	 * This returns the CimResourceElement of the CimValueFolder.
	 * @return resource element of the class 
	 */
	public final CimResourceElement getResourceElement() 
		{
		return ivResourceElement;
		}

	/**
	 * Returns the schema of the resource element.
	 * @return CimSchema of the resource element
	 */
	public CimSchema getSchema() {
		// This reads the schema from the resource element each time and does not use the ivSchema
		// cache.
		return this.getResourceElement().getSchema();
	}
	
	/**
	 * Returns the supporter object for the valuefolder's schema.
	 * @return CimSupporterObject - can return null if there is no supporter.
	 */
	public CimSupporterObject getSupporterObject()
	{
		// The same lazy caching as getNLS: a null supporter object is looked up again on the next
		// call.
		if (ivSupporterObject == null)
			{
			if (ivSchema == null)
				ivSchema = ivResourceElement.getSchema();
			if (ivSchema != null)
				ivSupporterObject = ivSchema.getSupporterObject();
			}
		return ivSupporterObject;
	}
	
	/**
	 * Used internally by CIM to get the trace. 
	 * @return The trace that is running.
	 */
	public CimExtendedTrace getTrace() 
		{
		return ivTrace;
		}

	/** 
	 * Returns the type string of the current CimResourceElement.
	 * @return the type
	 */

	public final String getType() 
		{
		String s = this.getResourceElement().getType();
		return s;
		}

	/**
	 * Override me! 
	 * This is <b>the</b> method to pull out the value. 
		* @return	String	The requested values.
		*/
	public String getValue()
		{
		return null;
		}
		
	/**
		* hasGlobalName returns boolean on if this object has a global name.
			* @return boolean is this element has a global name
			*/
	public boolean hasGlobalName()
		{
		boolean b = this.getResourceElement().hasGlobalName();
		return b;
		}

	/**
	 * Used to test if the element is a Constant. 
	 * @return boolean for if the element is a Constant.
	 */
	public final boolean isConstant() 
		{
		boolean b = this.getResourceElement().isConstant();
		return b;
		}

	/**
	 * isDefault returns if the current object holds a default value.
	 * @return boolean whether the value is default or not.
	 */
	public final boolean isDefault() 
		{
		return ivDefault;
		}


	/** 
	 * Returns boolean for if the value is empty.
	 * @return true or false
	 */

	public boolean isEmpty() 
		{
		return ivEmpty;
		}
	
	/**
	 * false (default) usual case
	 * <p>
	 * true for instances that are the global name of a navigation tree
	 **/
	boolean isGlobalNameOfNavigationTree()
		{
		return ivIsGlobalNameOfNavigationTree;
		}

	/**
	 * Used to test if the element is mandatory. 
	 * @return boolean for if the element is mandatory.
	 */
	public final boolean isMandatory() 
		{
		boolean b = this.getResourceElement().isMandatory();
		return b;
		}

	/**
	 * Used to test if the element is required. 
	 * @return boolean for if the element is required.
	 */
	public final boolean isRequired()
		{
		boolean b = this.getResourceElement().isRequired();
		return b;
		}

	/**
	 * Used to test if the element needs to keep its history. 
	 * @return boolean for if the element needs to keep its history. 
	 */
	public boolean keepHistory()
		{
		boolean b = this.getResourceElement().keepHistory();
		return b;
		}

	/** 
	 * makeCopyInto takes the current instance and puts same information in the input target CimValueFolder.
	 * The target must not be null and must be of the same type.
	 * @exception	CimException	if the target is null or of another type.
	 */

	public void makeCopyInto(CimValueFolder Vf) 
		throws CimException 
		{
		// A null target is reported as CIMB1506 with "NullPointer" as the detail.
		if (Vf == null)
			{
			CimException e=null;
			String[] fillIn = new String[4];
			fillIn[0] = "makeCopyInto()";
			fillIn[1] = "NullPointer";
			fillIn[2] = this.getType();
			fillIn[3] = this.getName();
			CimMessage m = ivMsg.getCimMessage("CIMB1506", fillIn);
			e = new CimException(m);
			if (ivTrace.cvTrcLvl)
				ivTrace.traceException(e);
			throw e;
			}
		// Copying into itself changes nothing, so no flags or parent state are touched.
		if (Vf == this) 
			{
			if (ivTrace.cvTrcLvl)
				ivTrace.externalCall(
						"Input was same as this ",
						false,
						"CimValueFolder",
						"makeCopyInto");
			return;
			}

		// The types must match exactly, for example "String" into "String". A copy between
		// different types is refused before any state changes.
		String s = Vf.getType();
		if (!s.equals(this.getType())){
			CimException e=null;
			String[] fillIn = new String[4];
			fillIn[0] = "makeCopyInto()";
			fillIn[1] = s;
			fillIn[2] = this.getType();
			fillIn[3] = this.getName();
			CimMessage m = ivMsg.getCimMessage("CIMB1506", fillIn);
			e = new CimException(m);
			if (ivTrace.cvTrcLvl)
				ivTrace.traceException(e);
			throw e;
		}
			
		// Only the flags are copied here. ivMakingACopy is not copied, and the resource element
		// and parent of the target stay as they are.
		Vf.setDefault(this.isDefault());
		Vf.setEmpty(this.isEmpty());
		Vf.ivIsGlobalNameOfNavigationTree = this.ivIsGlobalNameOfNavigationTree;
		Vf.ivIgnoreChecking = this.ivIgnoreChecking;

		// Any parent is expected to be a CimValueFolderCompound; any other parent type gives a
		// ClassCastException. The target's parent chain is brought in line with the copied flags.
		// A non-default source clears default up the chain. A non-empty source clears empty up the
		// chain, and an empty one makes the parent recompute its emptiness.
		CimValueFolderCompound Vfparent = (CimValueFolderCompound) Vf.getParent();
		if (Vfparent != null) 
			{
			if (!this.isDefault()) 
				Vfparent.resetAllDefault();
			if (!this.isEmpty())
				Vfparent.resetAllEmpty();
			else
				Vfparent.checkEmpty();
			}
		}

	/** For internal CIM use only.
	 * This contains the logic for displaying the VF tree.
	 * @return	String	Name and value of this, indented by n.
	 */
	String printMe(int n)
		{
		// n spaces of indent go before each entry, so n = 2 gives "\n  name= ...".
		char[] c = new char[n];
		for (int i = 0; i < n; i++)
			c[i] = ' ';
		String s = "\n" + new String(c);
		s = s + "name=" + " " + this.getName() + " ";
		s = s + "isEmpty(" + "" + this.isEmpty() + ")";
		s = s + " isDefault( " + "" + this.isDefault() + ")";
		s = s + " value=" + " " + this.getValue();
		return s;
		}

	/**
	 * reset this instance to not have "isDefault" after the parent relationships are set.
	 * Normally this is done thru the setValue. For sub-objects being created, the parent does not have
	 * a chance to be set previously to the children being created, so this this forces the issue.
	 * calls the parent to do resets.
	 * @return	void	nothing
	 */

	final void resetAllDefault() 
		{
		// This climbs only while nodes are still default and stops at the first non-default
		// ancestor. With checking ignored, this node keeps its default flag and nothing above it
		// is changed.
		if (!ivIgnoreChecking && this.isDefault()) 
			{
			this.ivDefault = false;
			if (ivParent != null) 
				ivParent.resetAllDefault();
			}

		if (ivTrace.cvTrcLvl)
			ivTrace.internalCall(
					getType() + " successful termination ",
					false,
					"CimValueFolder",
					"resetAllDefault");
		}

	/**
	 * Like resetAllDefault, reset this instance to not have "isEmpty" after the parent relationships are set.
	 * This is normally done through setValue. for sub-objects being created, the parent does not have
	 * a chance to be set prior to the children being created, so the reset flag forces the execution.
	 * All levels up are also set to be not Empty.
	 * @return	void	nothing
	 */
	final void resetAllEmpty()
		{
		// Unlike resetAllDefault, this ignores ivIgnoreChecking. The climb stops at the first
		// non-empty ancestor, which relies on every ancestor of a non-empty node already being
		// non-empty.
		if (this.isEmpty()) 
			{
			this.ivEmpty = false;
			if (ivParent != null) 
				ivParent.resetAllEmpty();
			}

		if (ivTrace.cvTrcLvl)
			ivTrace.internalCall(
					getType() + " successful termination ",
					false,
					"CimValueFolder",
					"resetAllEmpty");
		}
	
	/**
	 * Sets the ignoreChecking field to opposite of the input flag
	 * @return	void		nothing
	 */
	void setChecking (boolean b) 
		{
		// true turns checking on, because the stored flag is the negation; setChecking(false)
		// makes ivIgnoreChecking true.
		this.ivIgnoreChecking = !b;
		};

	/**
	 * This is the setter for the ivDefault field.
	 * @return	void		nothing
	 */
	final void setDefault(boolean set)
		{
		ivDefault = set;
		}

	/**
	 * Sets the default value. This base class holds no value, so any non-null
	 * value is rejected.
	 * @exception	CimException	if the value is not null.
	 */
	public void setDefaultValue(String value) 
		throws CimException 
		{
		// null is accepted and changes nothing. The message names setValue() because setValue here
		// delegates to this method.
		if (value != null) 
			{
			CimException e = null;
			String[] fillIn = new String[4];
			fillIn[0] = "setValue()";
			fillIn[1] = value;
			fillIn[2] = this.getType();
			fillIn[3] = this.getName();
			CimMessage m = ivMsg.getCimMessage("CIMB1506", fillIn);
			e = new CimException(m);
			if (ivTrace.cvTrcLvl)
				ivTrace.traceException(e);
			throw e;
			}
		}

	/**
	 * Sets the ivEmpty field to the given flag.
	 * @param	newEmpty	flag to set the emptiness of the elements
	 * @return	void	nothing
	 */

	void setEmpty(boolean newEmpty) 
		{
		ivEmpty = newEmpty;
		}

	/**
	 * Sets ivIsGlobalNameOfNavigationTree field (is this instance a global name for navigation?)
	 * @return	void	nothing
	 */
	void setIsGlobalNameOfNavigationTree(boolean newIsGlobalNameOfNavigationTree)
		{
		ivIsGlobalNameOfNavigationTree = newIsGlobalNameOfNavigationTree;
		}

	/**
	 * Hook for subclasses to set the node type; does nothing here.
	 * @return	void	nothing
	 */
	void setNodeType (short newType)
		{
		};

	/**
	 * setParent sets the parent of this valueFolder. This is used for navigating through the tree.
	 * @return	void		nothing
	 */
	final void setParent(CimValueFolder parent)
		{
		if (ivTrace.cvTrcLvl)
			{
			boolean b = parent == null;
			ivTrace.internalCall(
					"Input: is parent null? " + b,
					true,
					"CimValueFolder",
					"setParent");
			}
		ivParent = parent;
		}

	/**
	 * this records the reference to a resource element and takes over its message handler and log.
	 * @return	void		nothing
	 */
	final void setResourceElement(CimResourceElement resourceElement)
		{
		// The resource element must not be null, since its message handler and log are read right
		// away. Setting a new element replaces both, but the cached schema, NLS and supporter
		// object stay as they are.
		if (ivTrace.cvTrcLvl)
			ivTrace.internalCall(
					"Input: " + resourceElement.getName(),
					true,
					"CimValueFolder",
					"setResourceElement");
		ivResourceElement = resourceElement;
		ivMsg = resourceElement.getMsgHandler();
		ivSupporterLog = resourceElement.getLog();
		}

	/**
	 * Override me! 
	 * This is <b>the</b> method to pull in the value. This is what primarily gets called
	 * in setting a property's value. 
	 * @exception	CimException	if the value cannot be set.
		*/
	public void setValue(String value)
		throws CimException
		{
		// The base folder holds no value, so setValue applies the same rule as setDefaultValue:
		// only null passes.
		setDefaultValue(value);
		}

	/**
		* toString prints out the object.
		* @return	String	the CimValueFolder in the string format.
		*/
	public String toString()
		{
		// 13 is the indent used for a top-level print.
		return toString(13);
		}

	/**
	 * toString prints out the object, offset by n.
	 * @param n integer offset amount.
	 * @return	String	Name and value of this object.
	 */
	String toString(int n)
		{
		return printMe(n);
		}

	/**
		* useInMOId returns boolean if this is used to define a part of the Model Object used for identification.
		* @return boolean true if its used in the id
			*/
	public boolean useInMOId()
		{
		boolean b = this.getResourceElement().useInMOId();
		return b;
		}

	}
