package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

/**
 * Basic element for the general CimValueFolder case. 
 * <p>
 * This class holds the value of a simple property such as a string or a Boolean.
 */

public abstract class CimValueFolderBasic extends CimValueFolder 
	{
	static final String cvCopyright =
	    "\nLicensed Materials - Property of Acme\n"
	    + "5694-A01\n"
	    + "(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\n"
	    + "US Government Users Restricted Rights - Use, duplication, or\n"
	    + "disclosure restricted by GSA ADP Schedule Contract with Acme\n"
	    + "Corp.\n";

	/**
	 * This stays null until a value is stored.
	 */
	private String ivValue = null;

	/**
	 * Default constructor.
	 */
	protected CimValueFolderBasic() 
		{
		}

	/**
	 * Whether values may contain symbols that have to be resolved before they are checked.
	 */
	public boolean allowSymbols()
		{
		return false;
		}

	/**
	 * For internal CIM use only.
	 */
	public abstract String checkValue(String s);

	/**
	 * This method compares the CimValueFolderBasic with another to see which one is greater.
	 * <p> Returns negative integer indicating this is less, 
	 *     0 indicating equality, and positive integer indicating this is greater. 
	 * @param  to     A CimValueFolderBasic to test against This 
	 * @throws CimException if the input is null, either value is missing or the types differ
	 */
	public int compare(CimValueFolderBasic to) 
		throws CimException 
		{
		CimException e=null;

		// The checks run in a fixed order: null input, then own value, then the other value, then
		// type. An empty folder counts as having no value, even if a string is stored.
		if (to == null)
			{
			String[] fillIn = new String[4];
			fillIn[0] = "compare()";
			fillIn[1] = "null for input value folder";
			fillIn[2] = this.getType();
			fillIn[3] = this.getName();
			CimMessage m = ivMsg.getCimMessage("CIMB1506", fillIn);
			e = new CimException(m);
			if (ivTrace.cvTrcLvl)
				ivTrace.traceException(e);
			throw e;
			}

		String mine = null;
		// The resolved values are compared, not the stored ones.
		if (!this.isEmpty())
			mine = this.getResolvedValue();
		if (mine == null) 
			{
			String[] fillIn = new String[4];
			fillIn[0] = "compare()";
			fillIn[1] = getValue() + " for own value";
			fillIn[2] = this.getType();
			fillIn[3] = this.getName();
			CimMessage m = ivMsg.getCimMessage("CIMB1506", fillIn);
			e = new CimException(m);
			if (ivTrace.cvTrcLvl)
				ivTrace.traceException(e);
			throw e;
			}

		String other = null;
		if (!to.isEmpty())
			other = to.getResolvedValue();
		if (other == null) 
			{
			String[] fillIn = new String[4];
			fillIn[0] = "compare()";
			fillIn[1] = to.getValue() + " for compare value";
			fillIn[2] = to.getType();
			fillIn[3] = to.getName();
			CimMessage m = ivMsg.getCimMessage("CIMB1506", fillIn);
			e = new CimException(m);
			if (ivTrace.cvTrcLvl)
				ivTrace.traceException(e);
			throw e;
			}

		String s = to.getType();
		if (!s.equals(this.getType())) 
			{
			String[] fillIn = new String[4];
			fillIn[0] = "compare()";
			fillIn[1] = s + " for input type";
			fillIn[2] = this.getType();
			fillIn[3] = this.getName();
			CimMessage m = ivMsg.getCimMessage("CIMB1506", fillIn);
			e = new CimException(m);
			if (ivTrace.cvTrcLvl)
				ivTrace.traceException(e);
			throw e;
			}

		int i = compare(mine, other);
		if (ivTrace.cvTrcLvl)
			{
			ivTrace.externalCall(
					"result of comparing " + mine + "  to " + other + " for " + this.getType() + " is " + i,
					false,
					"CimValueFolderBasic",
					"compare");
			}

		return i;
		}

	/**
	 * This protected method controls the comparison of two values -- it simply
	 * compares the string representation of the two -- subclasses should override this
	 * method, if necessary, to compare the associated object types
	 *
	 * @param	a	String field to compare
	 * @param	b	String field to compare to
	 * @return	int
	 */

	protected int compare(String a, String b) 
		{
		// The comparison is plain lexicographic, so "10" sorts before "9". Subclasses with numeric
		// values override this to compare them as numbers.
		return a.compareTo(b);
		}

	/**
	 * equals returns a boolean as to if the calling object is the same as the CimValueFolder in the input. 
	 * @param		someOther	The class to compare to
	 * @return	boolean	True if same type and matching value, emptiness or default state.
	 */

	public final boolean equals(CimValueFolder someOther) 
		{
		boolean b = false;
		if (super.equals(someOther)) 
			{
			// If both sides are set and not default, the values must be equal. An empty side
			// matches an empty or default side. A default side matches an empty or default side,
			// or an equal value.
			if (!this.isEmpty() && !this.isDefault()) 
				b = this.getValue().equals(someOther.getValue());
			else if (this.isEmpty()) 
				b = someOther.isEmpty() || someOther.isDefault();
			else
				b = someOther.isEmpty() || someOther.isDefault() ||  this.getValue().equals(someOther.getValue());
			}

		if (ivTrace.cvTrcLvl)
			ivTrace.externalCall(
					"output " + this.getName() + ", " + someOther.getName() + " " + b,
					false,
					"CimValueFolderBasic",
					"equals");

		return b;
		}

	/**
	 * getFolderType determines what type folder this is. 
	 * @return type of the object, as defined in constants above.
	 */
	public final short getFolderType()
		{
		return cvValueFolderBasic;
		}

	/**
	 * Returns null if no value is stored.
	 * @return	String	The value assigned for this object
	 */

	public final String getValue() 
		{
		return ivValue;
		}

	/**
	 * For internal CIM use only
	 * @param value is a value to be added to the target object.
	 * @throws CimException
	 */
	void handleValue(String value) 
		throws CimException 
		{
		// The constant check runs first, so even null or "" is refused for a constant.
		enforceConstant();
			
		// null and "" skip the format, length and range checks and are stored as they are.
		if (value != null && !"".equals(value)){
			int i = ((CimResourceBasicElement) this.getResourceElement()).getMaxLength();
			int j = ((CimResourceBasicElement) this.getResourceElement()).getMinLength();
			
			String checkedValue = null;
			String resolvedValue = null;
			// When symbols are allowed and resolution returns null, every check below is skipped
			// and the raw value is still stored.
			if (this.allowSymbols())
				{
				resolvedValue = this.resolveCheckingValue(value);
				if (resolvedValue != null) checkedValue = this.checkValue(resolvedValue);
				}
			else
				{
				checkedValue = checkValue(value);
				resolvedValue = value;
				}
			if(resolvedValue != null){
				// A null result from checkValue means the value is invalid. The length bounds are
				// inclusive and apply to the resolved value: with min 1 and max 8, "abcdefghi" (9
				// characters) fails. The message shows the raw input.
				if (checkedValue == null || resolvedValue.length() < j || resolvedValue.length() > i ) {
						CimException e=null;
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
					
				//Range
				CimResourceRangeElement rERange = ((CimResourceBasicElement) this.getResourceElement()).getRange();
				// The range is inclusive, min <= value <= max, using compare(String, String). With
				// the base string compare, "10" is below a min of "2".
				if (rERange != null)
						{
						if (compare(rERange.getMin(), resolvedValue) > 0 || compare(rERange.getMax(), resolvedValue) < 0)
							{
							CimException e=null;
							String[] fillIn = new String[4];
							fillIn[0] = "setValue()";
							fillIn[1] = value + " outside RANGE";
							fillIn[2] = this.getType();
							fillIn[3] = this.getName();
							CimMessage m = ivMsg.getCimMessage("CIMB1506", fillIn);
							e = new CimException(m);
							if (ivTrace.cvTrcLvl)
								ivTrace.traceException(e);
							throw e;	
							}
						}
			 }
		}

		// The raw value is stored, not the resolved or checked form.
		storeValue(value);
		boolean empty = true;

		// A Boolean counts as empty when false; other types when null or "".
		if (this.getType().equals("Boolean")) 
			empty = !((CimBoolean) this).booleanValue();
		else 
			{
			String x = this.getValue();
			empty = (x == null || "".equals(x)) 	;
	
			}

		// just remove the empty flag call if it is not empty.
		if (!empty)
			this.resetAllEmpty();
		
		else // This will set empty on all need levels above this.
			{
			// An empty value marks this folder empty and makes the parent recompute its emptiness.
			// The parent must be a CimValueFolderCompound.
			CimValueFolderCompound parent = (CimValueFolderCompound) this.getParent();
				setEmpty(true);
			if (parent != null)
				parent.checkEmpty();
			}
		}

	/**
		* makeCopyInto copies the object's values to a new object passed as an input.
		* This does not copy the resourceElement or parent.
		* @param		VfB			target ValueFolder to set the values from this
		* @exception	CimException	if there are processing errors.
		* @return	void					nothing
		*/
	public void makeCopyInto(CimValueFolder VfB) 
		throws CimException 
		{
		// The super call checks the type and copies the flags. The value is then stored with
		// ivMakingACopy set, which skips validation and resetAllDefault. Without it, a copied
		// default value would lose its default flag and a constant target would refuse the copy.
		super.makeCopyInto(VfB);
		VfB.ivMakingACopy = true;
		VfB.setValue(getValue());
		VfB.ivMakingACopy = false;
		}

	/** 
	 * Resolves symbols in a value before it is checked.
	 * @return String  - null here
	 */
	protected String resolveCheckingValue(String value) 
		throws CimException 
		{
		// A subclass that allows symbols but keeps this version stores every non-empty value
		// unchecked.
		return null;
		}
	
	/** 
	 * Resolves symbols in a value.
	 * @return String  - the value unchanged here
	 */
	protected String resolveValue(String value) 
		throws CimException 
		{
		return value;
		}
	
	/**
	 * setDefaultValue checks and stores the value, then marks this folder as default. 
	 * @param	value	value to be assigned.
	 * @exception	CimException	if there are processing errors.
	 * @return	void	nothing
	 */
	public final void setDefaultValue(String value) 
		throws CimException 
		{
		// On a validation failure, handleValue throws before storing, so both the value and the
		// default flag stay unchanged.
		handleValue(value);
		setDefault(true);
		if (ivTrace.cvTrcLvl)
			ivTrace.externalCall(
					"set value: '" + ivValue + "'",
					false,
					"CimValueFolderBasic",
					"setDefaultValue");
		}

	/**
	 * setValue checks and stores the value; while a copy is made it only stores it. 
	 * @param	value	value to be assigned.
	 * @exception	CimException	if there are processing errors to the user.
	 * @return	void	nothing
	 */

	public final void setValue(String value) 
		throws CimException 
		{
		// A normal set validates the value and then clears default on this folder and its
		// ancestors. During a copy, the value is only stored.
		if (!this.ivMakingACopy) 
			{
			handleValue(value);
			resetAllDefault();
			}
		else
			storeValue(value);

		if (ivTrace.cvTrcLvl)
			ivTrace.internalCall(
					"set value: '" + ivValue + "'",
					false,
					"CimValueFolderBasic",
					"setValue");

		}

	/**
	 * sets the value without any other stipulations . This is the "final" stored value.
	 * This method can be over-ridden in the classes that extend this one.
	 */
	 protected void storeValue(String value)
	 	{
		ivValue = value;
		}

	}
