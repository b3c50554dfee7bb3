package com.ibm.cim.directory;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimExceptionFactory;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.util.NoSuchElementException;
import java.util.Vector;

import javax.naming.CannotProceedException;
import javax.naming.CommunicationException;
import javax.naming.ConfigurationException;
import javax.naming.ContextNotEmptyException;
import javax.naming.InsufficientResourcesException;
import javax.naming.InterruptedNamingException;
import javax.naming.InvalidNameException;
import javax.naming.LimitExceededException;
import javax.naming.LinkException;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NamingSecurityException;
import javax.naming.NoInitialContextException;
import javax.naming.NotContextException;
import javax.naming.OperationNotSupportedException;
import javax.naming.PartialResultException;
import javax.naming.ReferralException;
import javax.naming.ServiceUnavailableException;
import javax.naming.directory.Attribute;
import javax.naming.directory.AttributeInUseException;
import javax.naming.directory.AttributeModificationException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InvalidAttributeIdentifierException;
import javax.naming.directory.InvalidAttributeValueException;
import javax.naming.directory.InvalidAttributesException;
import javax.naming.directory.InvalidSearchControlsException;
import javax.naming.directory.InvalidSearchFilterException;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.NoSuchAttributeException;
import javax.naming.directory.SchemaViolationException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Provides a means to access and manipulate CIM Directory Elements. The alias
 * name of the attributes of the CIM Directory elements are abstracted into the
 * get and set operations.
 */
public class CimDirectoryElement extends SearchResult {

	static final String cvCopyright = "\n" + 
			"Licensed Materials - Property of ExampleCo\n" + 
			"5694-A01\n" + 
			"(C) Copyright ExampleCo Corp. 2000, 2003. All Rights Reserved\n" + 
			"US Government Users Restricted Rights - Use, duplication, or\n" + 
			"disclosure restricted by GSA ADP Schedule Contract with ExampleCo\n" + 
			"Corp.\n";

	/**
	 * Attribute sets created here treat ids without regard to case. Lookups still fall back to the
	 * lower-case id, for sets passed in from outside.
	 */
	private static final boolean ignoreCase = true;
	
	private static CimMessageHandler cvMessageHandler = null;
	private static CimExceptionFactory cvXFac = null;

	/** instance of the extended trace */
	protected static CimExtendedTrace cvTrace = null;

	/**
	 * The attributes as read from the ldap directory.
	 * This is the AttributeSet as it was before any changes by calling
	 * the setAttributes() or setAttribute() methods.
	 * It is used to analyse the required changes to write back to the Directory.
	 */
	private Attributes ivOriginalAttributes = null;

	/**
	 * Flag indicates whether changes for updating to Directory are requested by setAttribute() or setAttributes().
	 * 		true:	there is at least one pending update
	 * 		false:	all changes applied to Directory
	 */
	private boolean ivChanged = false;
	/**
	 * Flag indicates whether the attribute set was changed since it was last synchronized with the Directory.
	 */
	private boolean ivAttributesChanged = false;

	static {
		try {
			// If the trace cannot be created, cvTrace stays null, which is why every trace call
			// checks for null.
			cvTrace = CimExtendedTrace.getInstance("CimDirectoryElementDefaultTrace", 9);
		} catch (Exception e) {
			// trace not being used
		}
	}

	/**
	 * Constructor with only the DN and an empty attribute set.
	 *
	 * @param 		theDN      			the directory name for the new element
	 * @exception 	CimException
	 * 
	 */
	public CimDirectoryElement(String theDN)	throws CimException {
		this (theDN, new BasicAttributes(ignoreCase));
	}

	/**
	 * Constructor with only the DN. Creates an empty attribute set and adds all
	 * RDN Attributes.
	 *
	 * @param 		theDN 		the directory name for the new element
	 * @exception 	CimException
	 * 
	 */
	public CimDirectoryElement(String theDN, boolean createRats)	throws CimException {
		this (theDN, new BasicAttributes(ignoreCase));
		final String MN = "CimDirectoryElement";
		//
		CimDN cimdn = new CimDN(theDN);
		// Only the first RDN is used. A multi-valued RDN is split at each '+', for example
		// "cn=a+ou=b" adds cn=a and then ou=b. An RDN part with no '=' raises CIMS0504.
		String workRDN = cimdn.getRDN(0);
		String attributeId = null;
		String attributeValue = null;
		int index1 = -1, index2 = -1;
		//
		// split the RDN into its "id=value" parts, separated by '+'
		do {
			if ( -1 == ( index1 = workRDN.indexOf("=") ) ) {
				CimException cex = null;
				if (cvXFac != null) {
					cex = cvXFac.newCimException("CIMS0504",workRDN);
				}
				if (cvTrace != null) {
					cvTrace.trace(MN,cex.getMessage());
				}
				throw cex;
			}
			attributeId = workRDN.substring(0,index1);
			attributeId = attributeId.trim();
			if ( -1 != (index2 = workRDN.indexOf("+")) ) {
				attributeValue =workRDN.substring(index1+1,index2);
				workRDN = workRDN.substring(index2+1);
			}
			else {
				attributeValue =workRDN.substring(index1+1);
				workRDN = "";
			}
			if (cvTrace != null) {
				cvTrace.trace(MN," adding AttributeValue : "+attributeId+" = "+attributeValue);
			}

			attributeValue = attributeValue.trim();
			addAttributeValue(attributeId,attributeValue);
		} while (0 != workRDN.length() );
	}
	
	/**
	 * Class constructor that reads the attributes from the directory.
	 *
	 * @param 		theDN 		the directory name for the new element
	 * @param 		dirAccess 	the directory that contains this element
	 * @exception 	CimException
	 * 
	 */
	public CimDirectoryElement(String theDN, CimDirectoryAccess dirAccess)
		throws CimException {

		this(theDN, new BasicAttributes(ignoreCase));
		// Update from the cimDirectory
		updateFromDirectory(dirAccess);
	}

	/**
	 * Constructor with dn and attributes.
	 *
	 * @param 		theDN       the directory name for the new element
	 * @param 		theAtts     the attributes for the new element
	 * @exception 	CimException
	 * 
	 */
	public CimDirectoryElement(String theDN, Attributes theAtts)
		throws CimException {

		super(theDN, null, theAtts);

		// Snapshot of the starting attributes, used as the baseline by getModificationList.
		this.ivOriginalAttributes = CimDirectoryAccess.cloneAttributes(theAtts);
		init();
	}

	/**
	 * Constructor with dn and attributes.
	 *
	 * @param 		theDN       the directory name for the new element
	 * @param 		theAtts     the attributes for the new element
	 * @param 		isRelative  indicates whether the name is relative to the target context
	 * @exception 	CimException
	 * 
	 */
	CimDirectoryElement(String theDN, Attributes theAtts, boolean isRelative)
		throws CimException {

		super(theDN, null, theAtts, isRelative);

		this.ivOriginalAttributes = CimDirectoryAccess.cloneAttributes(theAtts);
		init();
	}

	/**
	 * Constructor with dn, className and attributes.
	 *
	 * @param 		theDN       the directory name for the new element
	 * @param 		className   the class name of the new element
	 * @param 		theAtts     the attributes for the new element
	 * @exception 	CimException
	 * 
	 */
	CimDirectoryElement(String theDN, String className, Attributes theAtts)
		throws CimException {

		super(theDN, className, null, theAtts);

		this.ivOriginalAttributes = CimDirectoryAccess.cloneAttributes(theAtts);
		init();
	}
	
	/**
	 * Constructor with name, className, attributes and isRelative
	 *
	 * @param 		theDN       the directory name for the new element
	 * @param 		className   the class name of the new element
	 * @param 		theAtts     the attributes for the new element
	 * @param 		isRelative  indicates whether the name is 
							relative to the target context
	 * @exception 	CimException
	 * 
	 */
	CimDirectoryElement(String theDN, String className, Attributes theAtts, boolean isRelative)
		throws CimException {

		super(theDN, className, null, theAtts, isRelative);

		this.ivOriginalAttributes = CimDirectoryAccess.cloneAttributes(theAtts);
		init();
	}
	
	/**
	 * Constructor with SearchResult is basically a cast to CimDirectoryElement
	 * from SearchResult.
	 *
	 * @param sr searchresult
	 * 
	 */
	 public CimDirectoryElement(SearchResult sr)	throws CimException {
	
		// The class name and the relative-name flag of the search result are kept.
		this (sr.getName(),sr.getClassName(),sr.getAttributes(), sr.isRelative());
	 }

	/**
	 * Constructor with SearchResult is basically a cast to CimDirectoryElement
	 * from SearchResult, with the name expanded against the given context name.
	 *
	 * @param sr searchresult
	 * @param targetContextName the name the search result name is relative to
	 * 
	 */
	 public CimDirectoryElement(SearchResult sr, String targetContextName)	throws CimException {
	
		// The result name is expanded against targetContextName, so the element carries the full
		// name.
		this (CimDirectoryAccess.getExpandedName(sr,targetContextName),sr.getClassName(),sr.getAttributes(), false);
	 }

	/**
	 * The message handler and exception factory are static and are created by the first element
	 * constructed. Later constructions reuse them.
	 */
	private void init() throws CimException {
		if (cvMessageHandler == null) {
			cvMessageHandler = new CimMessageHandler("CimDirectoryAccessMessages","com.ibm.cim.nls", CimDirectoryAccess.cvMessagelanguageCountry );
			cvXFac = new CimExceptionFactory(cvMessageHandler);
		}
	}
	
	/**
	 * Creates the matching subclass object for a search result, based on its object classes.
	 */
	public static CimDirectoryElement createDirElement(SearchResult sr) throws CimException {

		// get the objectClasses
		String[] objClasses = getMultiValueAttribute(sr,"objectClass");
		// The first objectClass value, in the order the values are returned, that names a known
		// class decides the subclass. An entry with none of them, or with no objectClass at all,
		// becomes a plain CimDirectoryElement.
		for ( int i = 0 ; i < objClasses.length ; i++ ) {
			if ( objClasses[i].equals ("ibm-msysService") ) {
				return new CimServiceDE(sr);
			}
			if ( objClasses[i].equals ("ibm-msysBindConfiguration") ) {
				return new CimBindConfigurationDE(sr);
			}
			if ( objClasses[i].equals ("ibm-msysConfiguration") ) {
				return new CimConfigurationDE(sr);
			}
			if ( objClasses[i].equals ("ibm-msysImage") ) {
				return new CimImageDE(sr);
			}
			if ( objClasses[i].equals ("ibm-msysProductHome") ) {
				return new CimProductHomeDE(sr);
			}
			if ( objClasses[i].equals ("ibm-msysSysplex") ) {
				return new CimSysplexDE(sr);
			}
		}
		return new CimDirectoryElement(sr);
	}

	/**
	 * Sets the attributes of this element.
	 *
	 * @param theAtts the attributes to set.
	 * 
	 */
	public void setAttributes(Attributes theAtts) {
		// Both flags are raised whether or not the new set differs from the old one.
		super.setAttributes(theAtts);
		this.ivChanged = true;
		this.ivAttributesChanged = true;
	}

	/**
	 * Sets the specified attribute in this element to the provided attribute. If
	 * the attribute already exists, the old value is replaced by the new
	 * value, and the old value is returned, otherwise null is returned. The
	 * AttributeSet functionality must be preserved, that means that when
	 * getting the same attribute from an LDAP server two times, the value
	 * must be presented only once.
	 *
	 * <P>
	 *
	 * If the actual value of the attribute differs from the new value, an
	 * update is required and the flag ivChanged is set.
	 *
	 * @param theAtt the attribute with value to set.
	 * @return       the attribute that was replaced, either of the same id or
	 *               null.
	 * 
	 */
	public Attribute setAttribute(Attribute theAtt) {
		// The existing attribute is looked up by the exact id first and then by the lower-case id.
		// When one is found, removeAttribute already raises both change flags before the equality
		// check below.
		Attributes attrs = this.getAttributes();
		Attribute rc = this.getAttributeObject(theAtt.getID());

		if (theAtt != null)	{
			// remove the old attribute value because it makes it easier to understand.  
			// Duplicate values will be handled by the add of new value.
			if(rc != null) {
				this.removeAttribute(rc);
			}
			// add the new value.  It will replace the old one
			attrs.put(theAtt);
			if (!theAtt.equals(rc)) {
				this.ivChanged = true;
				this.ivAttributesChanged = true;
			}
        }

		return rc;
	}
	/**
	 * Sets a String value; the value is encoded before it is stored.
	 */
	public Attribute setAttribute(String id, String val) {

		Attribute rc = null;
		Attribute newval;

		if (id != null) {
			// Values are encoded before storing. getAttribute and getMultiValueAttribute decode
			// them on the way out.
			newval = new BasicAttribute(id,CimDirectoryAccess.encodeString(id,val));
			rc = this.setAttribute(newval);
		}
		return rc;
	}
	/**
	 * Calls the method above for an integer value.
	 */
	public Attribute setAttribute(String id, int val) {
		return this.setAttribute(id,String.valueOf(val));
	}
	/**
	 * Calls the method above for a boolean value.
	 */
	public Attribute setAttribute(String id, boolean val) {
		// Booleans are stored in upper case as "TRUE" or "FALSE".
		return this.setAttribute(id, (new Boolean(val)).toString().toUpperCase());
	}

	/**
	 * Returns the value of the specified string attribute.
	 * Only for attributes that have at most one value.
	 *
	 * @param  attrId       the attribute whose string value should be retrieved.
	 * @return       the string value of the specified attribute or null, if it
	 *               does not exist.
	 */
	public String getAttribute(String attrId) {
		String value = null;
		Attributes atts = super.getAttributes();
		if ( atts != null ) {
			Attribute att = this.getAttributeObject(attrId) ;
			if ( att != null ) {
				try {
					// Only the first value is returned. An attribute with no values prints a
					// warning and yields null. Naming errors are traced, not thrown, so callers
					// also see null then.
					value = CimDirectoryAccess.decodeString(attrId,att.get());
				} catch (NamingException ne) {
					traceNamingException(ne, "getAttribute");
				} catch (java.util.NoSuchElementException nse) {
					System.err.println("CimDirectoryElement.getAttribute() ***warning*** no value for AttributeId='"+attrId+"'");
				}
			}
		}
		return value;
	}
	/**
	 * Returns the value of the specified integer attribute.
	 *
	 * @param  attrId       the attribute whose int value should be retrieved.
	 * @return       the int value of the specified attribute.
	 */
	 public int getIntAttribute(String attrId) throws NumberFormatException {
		 int value = 0;
		 String stringValue = this.getAttribute(attrId);
		 if (stringValue != null) {
			 stringValue = stringValue.trim();
		 }
		 // A missing attribute reaches parseInt as null and raises NumberFormatException instead
		 // of returning 0. Surrounding blanks are removed first, so " 42 " gives 42.
		 value = Integer.parseInt(stringValue);
		 return value;
	 }
	/**
	 * Returns the value of the specified boolean attribute.
	 */
	 public boolean getBooleanAttribute(String attrId) {
		 boolean value = false;
		 String stringValue = this.getAttribute(attrId);
		 // Boolean.valueOf ignores case, so the "TRUE"/"FALSE" written by setAttribute(String,
		 // boolean) reads back correctly. A missing or other value gives false.
		 value = Boolean.valueOf(stringValue).booleanValue();
		 return value;
	 }
	/**
	 * Returns a multivalue attribute as a String array
	 * @param attrId is the name of the attribute
	 * @return the String array
	 */
	 public String[] getMultiValueAttribute(String attrId) throws CimException {
		 return getMultiValueAttribute(this,attrId);
	 }
	/**
	 * Static so that createDirElement can read a plain SearchResult before any element exists. A
	 * missing attribute gives an empty array rather than null. Every value is decoded before it is
	 * returned.
	 */
	private static String[] getMultiValueAttribute(SearchResult sr, String attrId) throws CimException {
		// declarations
		NamingEnumeration multiValue = null;
		Vector valueVector = new Vector();
		String[] valueArray = new String[0];
		try {
			// get the attributes
			Attributes atts = sr.getAttributes();
			if ( atts != null )	{
				// get the instance
				Attribute att = atts.get(attrId);
				if ( att == null ){
					att = atts.get(attrId.toLowerCase());
				}
				if ( att != null ){
					multiValue = att.getAll();
					if (multiValue != null ) {
						while (multiValue.hasMore()){
							// collect the raw value
							valueVector.addElement(multiValue.next());
						}
					
					}
					// store vector content in array
					valueArray = new String[valueVector.size()];
					// fill array
					if ( valueArray.length > 0 ) {
						for (int i=0; i < valueVector.size(); i++) {
							valueArray[i] = CimDirectoryAccess.decodeString(attrId, valueVector.elementAt(i));
						}
					}
				}
			}

		} catch (NamingException nex) {
			handleNamingException(sr,nex, "getMultiValueAttribute");
		}
		return valueArray;
	}
	/**
	 * helper method to set a multi value attribute
	 *
	 * @param  attributeId  the attribute to set.
	 * @param  values       the values to set, encoded before they are stored.
	 * @return       the attribute that was replaced, or null
	 */
	public Attribute setMultiValueAttribute(String attributeId, String[] values) throws CimException {
		// values must not be null. An empty array stores an attribute without values, which
		// replaces the old one.
		Attribute attribute = new BasicAttribute(attributeId);
			if (values.length > 0 ) {
				for ( int i=0; i < values.length; i++ ) {
					attribute.add(CimDirectoryAccess.encodeString(attributeId,values[i]));
				}
			}
		return this.setAttribute(attribute);
	}
	/**
	 * add an attribute value
	 * @param attributeId the attribute to add the value to
	 * @param val the value to add
	 * @return the attribute that was replaced, or null
	 */
	public Attribute addAttributeValue(String attributeId, String val) {

		// A fresh attribute holding copies of the current values is built, because the one in the
		// set belongs to that set. The default BasicAttribute does not keep duplicates, so adding
		// a value that is already present leaves the values unchanged.
		Attribute attribute = this.copyAttributeValues(attributeId, attributeId);
		if (attribute == null) {
			attribute = new BasicAttribute(attributeId, CimDirectoryAccess.encodeString(attributeId, val));
		} else {
			attribute.add(CimDirectoryAccess.encodeString(attributeId, val));
		}
		Attribute newAttribute = this.setAttribute(attribute);
		return newAttribute;
	}
	/**
	 * get an attribute, looking up the lower case id if the given one is not found
	 * @param attrId the attribute id
	 * @return the attribute or null
	 */
	public Attribute getAttributeObject(String attrId) {
		Attributes attributes = this.getAttributes();
		Attribute attribute = attributes.get(attrId);
		if (attribute == null) {
			attribute = attributes.get(attrId.toLowerCase());
		}
		return attribute;
	}
	private Attribute getOldAttributeObject(String attrId) {
		Attribute attribute = ivOriginalAttributes.get(attrId);
		if (attribute == null) {
			attribute = ivOriginalAttributes.get(attrId.toLowerCase());
		}
		return attribute;
	}
	/**
	 * private method to copy all the values of a multi value attribute
	 * @param orgId id of the attribute to copy from
	 * @param destId id of the attribute to copy to
	 * @return the new attribute, or null if the source attribute does not exist
	 */
	private Attribute copyAttributeValues(String orgId, String destId) {

		final String MN = "copyAttributeValues";
		// get the old attributes and values
		Attribute oldAttribute = getAttributeObject(orgId);
		NamingEnumeration all;
		Attribute newAttribute = null;
		if (oldAttribute != null) {
			try {
				all = oldAttribute.getAll();
				// create new object needs to be copied to new attribute id, because Attribute belongs to Attributes set
				newAttribute = new BasicAttribute(destId);
				while (all.hasMoreElements()) {
					// Each value is decoded and then encoded again under destId, so the copy holds
					// values in the stored, encoded form.
					newAttribute.add(CimDirectoryAccess.encodeString(destId,CimDirectoryAccess.decodeString(destId,all.nextElement())));
				}
			} catch (NamingException e) {
				// do not interest for error, when attribute does not exist
				// continue
				if (cvTrace != null) {
					cvTrace.trace(MN, e.getMessage());
				}
			}
		}
		return newAttribute;
	}
	/**
	 * Check to see if the given attribute contains this value
	 *
	 * @param  attributeId  the name of the attribute to check
	 * @param value         the value to verify
	 * @return the value was contained in the instance id attribute
	 */
	public boolean containsValue(String attributeId, String value) throws CimException {
		// declarations
		boolean found = false;
		String [] array = getMultiValueAttribute(attributeId);
		// if there are any values then search them.
		if (array.length > 0) {
			// The comparison is exact and case-sensitive, on decoded values.
			for (int i=0; i < array.length && !found; i++) {
				if (array[i].equals(value)) {
					found = true;
				}
			}
		}
		return found;
	}
	/**
	 * Removes the attribute with the id of the given attribute.
	 * @param attribute the attribute whose id is removed
	 * @return the old attribute object
	 */
	private Attribute removeAttribute(Attribute attribute) {
		return this.removeAttribute(attribute.getID());
	}
	public Attribute removeAttribute(String attribute) {
		Attributes attributes= this.getAttributes();
		// The exact id is tried before the lower-case id. The change flags are raised only if
		// something was removed.
		Attribute oldAttribute = attributes.remove(attribute);
		if (oldAttribute == null) {
			oldAttribute = attributes.remove(attribute.toLowerCase());
		}
		if (oldAttribute != null) {
			this.ivChanged = true;
			this.ivAttributesChanged = true;
		}
		return oldAttribute;
	}
	/**
	 * Remove a value from a multi value attribute. The attribute is deleted if there are no values left.
	 * @param attributeId the key of the attribute to affect
	 * @param val the value to remove
	 * @return the old attribute object
	 */
	public Attribute removeAttributeValue(String attributeId, String val) {
		final String MN = "removeAttributeValue";
		this.getAttributes();
		Attribute attribute = this.copyAttributeValues(attributeId, attributeId);
		Attribute attret = null;
		if (attribute != null) {
			boolean isRemoved;
			// A value that is not found is only traced. The copied attribute is still written back
			// below.
			isRemoved = attribute.remove(CimDirectoryAccess.encodeString(attributeId, val));
			if (!isRemoved) {
				if (cvTrace != null) {
					cvTrace.trace(MN, "failed to remove" + val);
				}
			}
			// Removing the last value removes the whole attribute, rather than leaving an
			// attribute with no values.
			if (attribute.size() == 0) {
				attret = this.removeAttribute(attribute);
			} else {
				attret = this.setAttribute(attribute);
			}
		}
		return attret;
	}

	/**
	 * this method prints the object to standard output
	 * and to the trace
	 */
	public void print() throws CimException {

		final String MN = "print";
		
		String targetDN = super.getName();
		Attributes attrs = super.getAttributes();
		Attribute attr = null;
		String hline = "printing CimDirectoryElement for : " + targetDN;
		System.out.println(hline);
		if (cvTrace != null) { cvTrace.trace(MN,hline); }
		String id = null;
		String value = null;
		String line = null;
		try {
			NamingEnumeration aNE = attrs.getAll();
			if (aNE.hasMore()) {
				while (aNE.hasMore()) {
					attr = (Attribute)aNE.next();
					id = attr.getID();
					NamingEnumeration all = attr.getAll();
					while (all.hasMore()) {
						value = CimDirectoryAccess.decodeString(id,all.next());
						line = id+" = "+value;
						System.out.println(line);
						if (cvTrace != null) { cvTrace.trace(MN,line); }
					}
				}
			} else {
				System.out.println(this.getClass().getName()+" / print:  no Attributes"+attrs);
				if (cvTrace != null) { cvTrace.trace(MN,"no Attributes"+attrs); }
			}
		} catch (NamingException nex) {
			handleNamingException(nex, "printing attributes");
		}
	}

	private void debugAttributes(Attributes attrs) throws CimException {

		final String MN = "debugAttributes";
		System.out.println(this.getClass().getName()+" / debugAttributes : >>>>>>>>>>>>>>>>>>>>>>>>>>");
		if (cvTrace != null) { cvTrace.trace(MN," >>>>>>>>>>>>>>>>>>>>>>>>>>"); }
		Attribute attr = null;
		String id = null;
		try {
			NamingEnumeration aNE = attrs.getAll();
			if (aNE.hasMore()) {
				while (aNE.hasMore()) {
					attr = (Attribute)aNE.next();
					id = attr.getID();
					System.out.println(this.getClass().getName()+" / debugAttributes :  found attribute with id = "+id);
					if (cvTrace != null) { cvTrace.trace(MN,"found attribute with id = "+id); }
				}
			} else {
				System.out.println(this.getClass().getName()+" / debugAttributes :  no Attributes"+attrs);
				if (cvTrace != null) { cvTrace.trace(MN,"no Attributes"+attrs); }
			}
		} catch (NamingException nex) {
			handleNamingException(nex, "debugAttributes");
		}
	}

	/**
	 * Calculate the differences by comparing the original attributes with the
	 * actual ones and returns them in a ModificationItem array.
	 *
	 * @param     actualAttributes the actual attributes to compare.
	 * @return       the ModificationItems.
	 * @exception CimException when getting an exception from
	 *               the attributes.
	 */
	public ModificationItem[] getModificationList(Attributes actualAttributes) 
														   throws CimException
	{
		// Builds the change set that turns the snapshot taken at the last read or write into the
		// current attributes. An attribute that differs becomes REPLACE, one only in the current
		// set becomes ADD, and one only in the snapshot becomes REMOVE. Example: snapshot {cn,
		// ou}, current {cn with a new value, mail} gives REPLACE cn, ADD mail, REMOVE ou.
		// Identical sets give an empty array, never null.
		Vector modificationItems = new Vector(5, 5);
		try {
			// First get all actual attributes.
			NamingEnumeration all = actualAttributes.getAll();
			Attribute actualAttribute;
			Attribute orgAttribute;
			ModificationItem chItem;
			while (all.hasMore()) {
				// get the next actual attribute.
				actualAttribute = (Attribute) all.next();
				// get the assigned original attribute
				orgAttribute = getOldAttributeObject(actualAttribute.getID());
				if (orgAttribute != null) {
				// The attribute exists in the old attributes, so compare them,
				// otherwise add the actual attribute.
					if (!actualAttribute.equals(orgAttribute)) {
						chItem = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, actualAttribute);
						modificationItems.addElement(chItem);
					}
				} else {
					chItem = new ModificationItem(DirContext.ADD_ATTRIBUTE, actualAttribute);
					modificationItems.addElement(chItem);
				}
			}
			// Now find attributes that are not in the actual attribute list, so they were removed,
			// and remove them.
			all = ivOriginalAttributes.getAll();
			boolean found = false;
			while (all.hasMore()) {
				orgAttribute = (Attribute) all.next();
				String orgAttributeName = orgAttribute.getID();
				NamingEnumeration attrIds = actualAttributes.getIDs();
				found = false;
				while ( attrIds.hasMore() && !found ) {
					// Ids are compared ignoring case here, so a snapshot id "objectClass" still
					// matches a current id "objectclass" and is not removed.
					if (((String) attrIds.next()).equalsIgnoreCase(orgAttributeName))
					{
						found = true;
					}
				}
				if (!found)	{
					chItem = new ModificationItem( DirContext.REMOVE_ATTRIBUTE, orgAttribute);
					modificationItems.addElement(chItem);
				}
			}
		} catch (NamingException nex) {
			handleNamingException(nex,"getModificationList");
		}

		// Allocate a new array of modification items and transfer all
		// modifications.
		int numberOfChanges = modificationItems.size();
		ModificationItem[] chChanges = new ModificationItem[numberOfChanges];
		modificationItems.copyInto(chChanges);
		return chChanges;
	}

	/**
	 * Resets the original attributes to the actual ones. Since there is
	 * no difference between both, the ivChanged flag is set to false.
	 */
	private void resetToActual()
		throws CimException
	{
		// After a successful write the current attributes become the baseline, so there are no
		// pending changes.
		this.ivOriginalAttributes = CimDirectoryAccess.cloneAttributes(super.getAttributes());
		this.ivChanged = false;
		this.ivAttributesChanged = false;
	}

	/**
	 * Sets an element from the directory.
	 *
	 * @param     dirAccess the dirAccess to get the element from.
	 * @exception CimException when reading the attributes fails.
	 */    

	public void updateFromDirectory(CimDirectoryAccess dirAccess)
		throws CimException
	{
		// Get all attributes from the cimDirectory and update
		// all if needed.
		if (dirAccess != null) {
			String targetDN = getName();
			// setAttributes raises both change flags, so the snapshot and the flags must be reset
			// after it, as done below. Otherwise a freshly read element would be written back
			// unchanged.
			Attributes attrs = dirAccess.getAllAttributes(targetDN);
			setAttributes(attrs);
			this.ivOriginalAttributes = CimDirectoryAccess.cloneAttributes(attrs);
		}
		// With a null dirAccess only the flags are cleared. The attributes and the snapshot stay
		// as they were.
		this.ivChanged = false;
		this.ivAttributesChanged = false;
	}

	/**
	 * Updates the element to the directory if needed.
	 *
	 * @param     dirAccess the dirAccess to store the element to.
	 * @exception CimException when writing the attributes fails.
	 */      
	public void updateToDirectory(CimDirectoryAccess dirAccess)
		throws CimException
	{
		// Add the new values if changes occured.
		if ( (this.ivChanged) && (this.ivAttributesChanged) )
		{
			// First add the auxiliary classes
			String targetDN = super.getName();
			Attributes attrs = super.getAttributes();

			// The auxiliary classes are added to the attribute set before the diff is computed, so
			// any objectClass values added here are part of the modification list.
			dirAccess.addAuxClasses(attrs);

			// Get the modifications changed and update the directory.
			ModificationItem[] chChanges = this.getModificationList(attrs);
			if (chChanges.length > 0)
			{
				dirAccess.modify(targetDN, chChanges);
			}
			// The snapshot is reset even when there was nothing to modify, so the next call
			// compares against the current state.
			this.resetToActual();
		}
	}

	/**
	 * Adds itself to the directory.
	 */
	public void addToDirectory(CimDirectoryAccess dirAccess)
		throws CimException
	{
		String targetDN = super.getName();
		Attributes attrs = super.getAttributes();
		dirAccess.add(targetDN, attrs);
		// After the add the current attributes become the new snapshot, so a later
		// updateToDirectory sends only later changes.
		this.resetToActual();
	}

	private void handleNamingException(NamingException ne,String method)
		throws CimException
	{
		handleNamingException(this,ne,method);
	}

	/**
	 * Maps the exception to the name of the first listed type it is an instance of, so a subclass
	 * such as AuthenticationException is reported as NamingSecurityException. Any other type is
	 * reported as GeneralDirectoryAccessException. The fills for CIMS0501 are the element name,
	 * the type name and the explanation, in that order.
	 */
	private static void handleNamingException(SearchResult sr, NamingException ne, String method)
		throws CimException
	{
		String msgFills[] = new String[3];
		msgFills[0] = sr.getName();
		msgFills[2] = ne.getExplanation();
		String subclass = null;

		CimException cex = null;
		if (cvMessageHandler == null) {
			cvMessageHandler = new CimMessageHandler("CimDirectoryAccessMessages","com.ibm.cim.nls", CimDirectoryAccess.cvMessagelanguageCountry );
			cvXFac = new CimExceptionFactory(cvMessageHandler);
		}
		if (cvXFac != null) {
			if (      ne instanceof AttributeInUseException ) {
				subclass = "AttributeInUseException";
			}
			else if ( ne instanceof AttributeModificationException ) {
				subclass = "AttributeModificationException";
			}
			else if ( ne instanceof CannotProceedException ) {
				subclass = "CannotProceedException";
			}
			else if ( ne instanceof CommunicationException ) {         
				subclass = "CommunicationException";
			}
			else if ( ne instanceof ConfigurationException ) {         
				subclass = "ConfigurationException";
			}
			else if ( ne instanceof ContextNotEmptyException ) {        
				subclass = "ContextNotEmptyException";
			}
			else if ( ne instanceof InsufficientResourcesException ) {       
				subclass = "InsufficientResourcesException";
			}
			else if ( ne instanceof InterruptedNamingException ) {       
				subclass = "InterruptedNamingException";
			}
			else if ( ne instanceof InvalidAttributeIdentifierException ) {
				subclass = "InvalidAttributeIdentifierException";
			}
			else if ( ne instanceof InvalidAttributesException ) {
				subclass = "InvalidAttributesException";
			}
			else if ( ne instanceof InvalidAttributeValueException ) {  
				subclass = "InvalidAttributeValueException";
			}
			else if ( ne instanceof InvalidNameException ) { 
				subclass = "InvalidNameException";
			}
			else if ( ne instanceof InvalidSearchControlsException ) {
				subclass = "InvalidSearchControlsException";
			}
			else if ( ne instanceof InvalidSearchFilterException ) {          
				subclass = "InvalidSearchFilterException";
			}
			else if ( ne instanceof LimitExceededException ) {
				subclass = "LimitExceededException";
			}
			else if ( ne instanceof LinkException ) {
				subclass = "LinkException";
			}
			else if ( ne instanceof NameAlreadyBoundException ) {  
				subclass = "NameAlreadyBoundException";
			}
			else if ( ne instanceof NameNotFoundException ) {      
				subclass = "NameNotFoundException";
			}
			else if ( ne instanceof NamingSecurityException ) {
				subclass = "NamingSecurityException";
			}
			else if ( ne instanceof NoInitialContextException ) {
				subclass = "NoInitialContextException";
			}
			else if ( ne instanceof NoSuchAttributeException ) {  
				subclass = "NoSuchAttributeException";
			}
			else if ( ne instanceof NotContextException ) {
				subclass = "NotContextException";
			}
			else if ( ne instanceof OperationNotSupportedException ) {          
				subclass = "OperationNotSupportedException";
			}
			else if ( ne instanceof PartialResultException ) {         
				subclass = "PartialResultException";
			}
			else if ( ne instanceof ReferralException ) {      
				subclass = "ReferralException";
			}
			else if ( ne instanceof SchemaViolationException ) {        
				subclass = "SchemaViolationException";
			}
			else if ( ne instanceof ServiceUnavailableException ) {       
				subclass = "ServiceUnavailableException";
			}
			// general catch all
			else {
				subclass = "GeneralDirectoryAccessException";
			}

			msgFills[1] = subclass;
			cex = cvXFac.newCimException("CIMS0501",msgFills);
			cex.setOriginalException(ne);
		}
		if (cvTrace != null) { cvTrace.trace(method,cex.getMessage()); }
		throw cex;
	}

	/**
	 * Only traces and never throws, unlike handleNamingException. Here the fill holds the full
	 * class name of the exception.
	 */
	private void traceNamingException(NamingException ne,String method)
	{
		String msgFills[] = new String[3];
		msgFills[0] = super.getName();
		msgFills[1] = (ne.getClass()).getName();
		msgFills[2] = ne.getExplanation();
		CimMessage cimMsg =null;
		String msgText ="";
		if (cvMessageHandler != null) {
			try {
				cimMsg = cvMessageHandler.getCimMessage("CIMS0501",msgFills);
				msgText = cimMsg.getText(false);
			} catch (CimException cimex) {
				msgText = " >>>>> error getting Text from MessageHandler <<<<<";
			}
		}
		if (cvTrace != null) { cvTrace.trace(method,"NamingException "+msgFills[2]+" in "+msgFills[0]+" / "+msgFills[1]+" "+msgText); }
	}
	/*
	 * Searches the elements of the given object class, starting at dn
	 * with the given search scope.
	 */
	public Vector searchClassInDN(CimDirectoryAccess dirAccess, String dn, String objectClass, int scope)
		throws CimException
	{
		Vector dirElementVector = null;
		if (dirAccess != null) {
			dirElementVector =  new Vector(5, 5);

			// Obtains the elements of the requested object class and create a directory element out of each
			try {
				// Each result becomes a plain CimDirectoryElement, not the subclass that
				// createDirElement would choose. A null dirAccess returns null rather than an
				// empty vector.
				NamingEnumeration enumeration = dirAccess.search(dn, "(objectclass="+objectClass+")",scope);
				while (enumeration.hasMoreElements()) {

					SearchResult sr = (SearchResult)enumeration.next();
					CimDirectoryElement dirElem = new CimDirectoryElement(sr);
					dirElementVector.addElement(dirElem);
				}
			} catch (NamingException ne) {
					handleNamingException(ne,"searchClassInDNSubtree");
			}
		}
		return dirElementVector;
	}
	public Vector searchClassInDNLevel(CimDirectoryAccess dirAccess, String dn, String objectClass)
		throws CimException
	{
		return searchClassInDN(dirAccess,dn,objectClass,SearchControls.ONELEVEL_SCOPE);
	}
	public Vector searchClassInDN(CimDirectoryAccess dirAccess, String dn, String objectClass)
		throws CimException
	{
		// OBJECT_SCOPE matches only the entry at dn itself, if it has the object class.
		return searchClassInDN(dirAccess,dn,objectClass,SearchControls.OBJECT_SCOPE);
	}
	public Vector searchClassInDNSubtree(CimDirectoryAccess dirAccess, String dn, String objectClass)
		throws CimException
	{
		return searchClassInDN(dirAccess,dn,objectClass,SearchControls.SUBTREE_SCOPE);
	}
}
