package com.ibm.cim.directory;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;

import org.apache.xerces.dom.AttrImpl;
import org.apache.xerces.dom.ChildNode;
import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.ElementImpl;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <pre>
 * Class Name:
 *	 CimElement
 *
 * Description:
 *	This class serves as a base class for all CIM/LDAP entries
 *	accessible by CIM or LDAP clients.  All CimElement objects are
 *	represented as XML elements, and can be stored in either an LDAP
 *	directory or an XML-format file.
 *	
 *	If an element has child elements, it means that a corresponding
 *	entry can exist below it in the LDAP hierachy (e.g. a 'parent' entry).
 *
 *	The element is created via CimElement constructor
 *
 * </pre>
 */
public class CimElement extends ElementImpl
{
	static final String cvCopyright = "\nLicensed Materials - Property of Acme\n5694-A01\n"
	+ "(C) Copyright Acme Ltd. 2000, 2003. "
	+ "All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\n"
	+ "disclosure restricted by GSA ADP Schedule Contract with Acme\nLtd.\n";

	/**
	 * Prefix applied to a multi-valued attribute's name to differentiate it from
	 * a single-valued attribute.
	 *
	 * <p>
	 * When multiple values exist for an attribute, these values are stored 
	 * as one attribute value, with each value seperated by the multivalued
	 * attribute seperator.  The prefix assists in identifying a multivalued
	 * attribute by prefixing the attribute's name with the multivalued prefix.
	 * </p>
	 *
	 * @see CimElement#multiValuedAttributeSeparator
	 *
	 */
	public static String multiValuedAttributePrefix = "_multiValued_";

	/**
	 * Used to seperate multi-valued attribute values as they are 
	 * contained in one string.
	 *
	 * <p>
	 * When multiple values exist for an attribute, these values are stored 
	 * as one attribute value, with each value seperated by the multivalued
	 * attribute seperator.  The seperator is required when retrieving
	 * individual values from multi-valued attributes.
	 * </p>
	 *
	 * @see CimElement#multiValuedAttributePrefix
	 */
	private static String multiValuedAttributeSeparator = "\n";

	/**
	 * Initializes a new instance of
	 * a <code>CimElement</code> object.
	 *
	 * @param doc a <code>DocumentImpl</code> representing the root of the
	 *            XML document tree that this node belongs to.
	 * @param text a <code>String</code> representing the element name.
	 *
	 */
	public CimElement(DocumentImpl doc, String text)
	{
		super(doc, text);
	}

	/**
	 * Retrieves the RDN (relative distinguished name) string.
	 *
	 *
	 * @return <code>String</code> representing the relative distinguished
	 * name of an instance.
	 *
	 */
	public String getRDN()
	{
		// Derived classes should override this function
		return null;
	}

	/**
	 * Sets a multi-valued attribute's name and value.
	 *
	 * <p>
	 * If a single-valued attribute with the same name already exists, or
	 * no values are given, nothing is set.  Utilize the
	 * {@link #addMultiValuedAttributeValue(String, String)} adding an
	 * additional value to an existing attribute list.
	 * </p>
	 *
	 * <h3>Example</h3>
	 * <pre>
	 * <CODE>
	 *		String blue[] = {"Blue", "Cerulean"};
	 * 		setMultiValuedAttribute("color", blue);
	 * </CODE>
	 * </pre>
	 *
	 * @param attributeName a <code>String</code> value that specifies the name of
	 * the attribute to set.
	 *
	 * @param attributeValues a <code>String[]</code> specifying the values to set 
	 * in the attribute specified by attributeName.  The order used for the values
	 * will match that of the Vector returned by the
	 * {@link #getMultiValuedAttribute(String)} method.
	 *
	 * @see #getMultiValuedAttribute(String)
	 * @see #addMultiValuedAttributeValue(String, String)
	 *
	 */
	public void setMultiValuedAttribute(String attributeName, String attributeValues[])
	{
		// Values are stored under the prefixed name, so "color" is stored as "_multiValued_color".
		// Only the plain name is checked for a single-valued clash.
		String multiValuedAttributeName =
			multiValuedAttributePrefix + attributeName;

		// A plain attribute with a non-empty value blocks the call. An existing multi-valued
		// attribute does not block it and is overwritten below.
		if (getAttribute(attributeName) != null)
		{
			return;
		}

		// An empty array leaves any existing multi-valued attribute unchanged rather than clearing
		// it. attributeValues must not be null.
		if (attributeValues.length <= 0)
		{
			return;
		}

		String compoundValue = attributeValues[0];

		// Joins the values with the separator, so {"Blue", "Cerulean"} becomes "Blue\nCerulean"
		// and {"Blue"} stays "Blue". Values must be non-empty and free of newlines to read back
		// unchanged, because getMultiValuedAttribute splits on newlines.
		for (int x = 1; x < attributeValues.length; x++)
		{
			compoundValue = compoundValue +
				multiValuedAttributeSeparator + attributeValues[x];
		}

		setAttribute(multiValuedAttributeName, compoundValue);
	}

	/**
	 * Add a value to a multi-valued attribute.
	 * 
	 * <h3>Example</h3>
	 * <pre>
	 * <CODE>
	 * 		addMultiValuedAttributeValue("color", "red");
     *		addMultiValuedAttributeValue("color", "decatized blue");
	 * </CODE>
	 * </pre>
	 * @param attributeName String attributeName
	 * @param attributeValue String value to add
	 * 
	 * @see #setMultiValuedAttribute(String, String[])
	 * @see #getMultiValuedAttribute(String)
	 */
	public void addMultiValuedAttributeValue(
		String attributeName, String attributeValue)
	{
		// Retrieving current values.
		Vector multiValueVector = getMultiValuedAttribute(attributeName);

		// Adding the new value.
		multiValueVector.addElement(attributeValue);

		// Building a String[] to access the new String[]features of setMultiValuedAttribute.
		String aStringArray[] = new String[multiValueVector.size()];
		// The whole list is rewritten with the new value last, and duplicates are kept. A plain
		// attribute of the same name makes setMultiValuedAttribute ignore the call.
		multiValueVector.copyInto(aStringArray);

		// Setting the values.
		setMultiValuedAttribute(attributeName, aStringArray);
	}

	/**
	 * Gets the values for a multi-valued attribute.
	 *
  	 *<p>
	 * Returns a Vector of String values for the specified multi-valued attribute.
	 *</p>
	 *<p>
	 * Note that the assumption is that the attribute has no value if it does not
	 * exist.  If there is one value, then it is stored as though it is one value
	 * for a multi-valued attribute.  The Vector returned will have one element
	 * whose index is at element 0.
	 *</p>
	 * <h3>Example</h3>
	 * <pre>
	 * <CODE>
	 *		String blue[] = {"Blue", "Cerulean"};
	 *		setMultiValuedAttribute("color", blue);
	 *		Vector colors = getMultiValuedAttribute("color");
	 * </CODE>
	 * </pre>
	 *
	 * @param attributeName a <code>String</code> value that specifies the name of
	 * the attribute to retrieve.
	 *
	 * @see #setMultiValuedAttribute(String, String[]) setMultiValuedAttribute
	 *
	 */
	public Vector getMultiValuedAttribute(String attributeName)
	{
		// Retrieving the multi-valued data.

		Vector attributeValueVector = new Vector(3, 3);

		String multiValuedAttributeName =
			multiValuedAttributePrefix + attributeName;

		// The override of getAttribute turns an empty stored value into null. So an absent or
		// empty attribute yields an empty Vector, never null.
		String multiValuedAttribute = getAttribute(multiValuedAttributeName);

		if (multiValuedAttribute != null)
		{
			// StringTokenizer treats consecutive separators as one and returns no empty tokens, so
			// "a\n\nb" gives [a, b].
			StringTokenizer stok = new StringTokenizer(
				multiValuedAttribute, multiValuedAttributeSeparator);

			while (stok.hasMoreTokens())
			{
				String nexToken = stok.nextToken();

				attributeValueVector.addElement(nexToken);
			}

			return attributeValueVector;
		}

		return attributeValueVector;
	}

	/**
	 * Method invoked to retrieve a BasicAttributes object containing the
	 * objectClass and all of the attributes and values of this Element.
	 * <p>
	 * Multi-valued attributes are mapped back to their plain names
	 * with all of their values.
	 * </p>
	 *
	 */
	public Attributes getLDAPAttributes()
	{
		// true makes attribute IDs case-insensitive, as LDAP attribute names are. A later put with
		// the same ID replaces the earlier attribute.
		BasicAttributes basicAttrs = new BasicAttributes(true);

		// The element's tag name becomes the objectClass value. An XML attribute named objectClass
		// would replace it when put below.
		BasicAttribute objclassAttr = new BasicAttribute(
			"objectClass", getTagName());

		basicAttrs.put(objclassAttr);

		for (int i = 0; i < getAttributes().getLength(); i++)
		{
			AttrImpl txAttr = (AttrImpl) getAttributes().item(i);

			// Check to see if this is a multi-valued attribute and
			// add each multi-valued to same BasicAttribute to be entered
			// into the server.

			BasicAttribute basicAttr;

			String attrName = txAttr.getName();
			if (attrName.startsWith(multiValuedAttributePrefix))
			{
				// Strips the prefix, then rereads the values through getMultiValuedAttribute,
				// which adds the prefix back. Each stored value becomes a separate LDAP value, so
				// _multiValued_color = "Blue\nCerulean" gives color: Blue, Cerulean.
				attrName = attrName.substring(multiValuedAttributePrefix.length());

				basicAttr = new BasicAttribute(attrName);

				for (Enumeration mv = getMultiValuedAttribute(attrName).elements();
					mv.hasMoreElements(); )
				{
					String attrValue = (String) mv.nextElement();

					basicAttr.add(attrValue);
				}
			}
			else
			{
				basicAttr = new BasicAttribute(attrName, txAttr.getValue());
			}

			// If a name exists in both plain and prefixed form, whichever is put last is kept.
			basicAttrs.put(basicAttr);
		}

		return basicAttrs;
	}

	/**
	 * Retrieve the ID of this CIM object.
	 * The ID is just an attribute of the element and it is up to the
	 * user to define it.  If it is not set, the hash code is used.
	 *
	 * @return <code>String</code> specifying the ID of the CIM object.
	 *
	 * @see #setID(String) setID
	 *
	 */
	public String getID()
	{
		String id = getAttribute("ID");

		if ( id == null )
		{
			// The fallback is not stored as an attribute, so it is only as stable as this object's
			// hashCode().
			id = String.valueOf(hashCode());
		}

		return id;
	}

	/**
	 * Set ID
	 *
	 * @param   id	   ID string
	 */
	public void setID(String id)
	{
		// null removes the attribute so that getID falls back to the hash code. An empty string is
		// also read back as unset by getAttribute.
		if ( id == null )
		{
			removeAttribute("ID");
		}
		else
		{
			setAttribute("ID", id);
		}
	}


	/**
	 * Whether this element is kept as flat XML rather than as an LDAP entry.
	 */
	private boolean ivStoreAsFlatXML	= false;

	/**
	 * Indicates that the CimDocument should be used
	 * internally and be kept as XML (on disk) only.
	 * Default = false
	 *
	 * @return boolean TRUE=store as XML Document
	 *				   FALSE=store as LDAP Entry
	 */
	public boolean isInternal()
	{
		return ivStoreAsFlatXML;
	}

	/**
	 * Indicates that the CimDocument should be used
	 * internally and be kept as XML (on disk) only.
	 * Default = false
	 *
	 * @param intern boolean TRUE=store as XML Document
	 *						 FALSE=store as LDAP Entry
	 */
	public void setInternal(boolean intern)
	{
		ivStoreAsFlatXML = intern;
	}


	/**
	 * Retrieves the value of the named attribute
	 *
	 * @param attrName a <code>String</code> value that specifies the name of
	 * the attribute to retrieve.
	 *
	 * @return a <code>String</code> containing the attribute value
	 *         or null if there is no attribute with the name or its value is empty
	 */
	public String getAttribute(String attrName)
	{
		String val = super.getAttribute(attrName);

		// Every getAttribute call on these elements treats an empty value the same as a missing
		// attribute.
		if ( (val != null) && (val.length() == 0) )
		{
			val = null;
		}

		return val;
	}

	/**
	 * Removes the named Attribute from this Element.
	 *
	 * <p>
	 * Even though this operation removes the Attribute
	 * field from the XML Document locally, this does
	 * not modify the entry on an LDAP Directory.</p>
	 *
	 * @param attrName a <code>String</code> value that specifies the name
	 * of the attribute to be removed.
	 *
	 *
	 */
	public void removeAttribute(String attrName)
	{
		// Don't call removeAttribute if att does not exist
		String val = getAttribute(attrName);
		// Because getAttribute maps empty to null, an attribute holding an empty value is left in
		// place here.
		if (val != null)
			super.removeAttribute(attrName);
	}

	/**
	 * Method is used to retrieve a valid parent element.
	 *
	 * @return instance of CimElement parent
	 *         or null if no parent exists
	 */
	public CimElement getParentElement()
	{
		Node parent = getParentNode();

		// Returns null both at the top of the tree and when the parent is not a CimElement, such
		// as the document node.
		return (parent!=null
			&& parent instanceof CimElement)?(CimElement)parent:null;
	}

	/**
	 * Tells the CimDocument model that only CimElements can
	 * be under CimElements.
	 *
	 * @param o Object being inquired about
	 */
	public boolean canContainType(Object o)
	{
		return o instanceof CimElement;
	}


	// Pre-defined element factory definitions
	private static final CimDocument elementFactory = new CimDocument();

	//
	// Misc. internal helper methods
	//
	/**
	 * Sets the type attribute.
	 *
	 * @param type integer type of this element
	 */
	public void setType(int type)
	{
		// The type is kept in a field, not an XML attribute, so getLDAPAttributes never includes
		// it. It defaults to 0.
		this.type = type;
	}

	/**
	 * Gets the type attribute.
	 *
	 * @return integer type of this element
	 */
	public int getType()
	{
		return type;
	}

	/**
	 * Compares specified type with this type.
	 *
	 * @param type integer type to be compared
	 *
	 * @return boolean true if types match
	 */
	public boolean isOfType(int type)
	{
		return (this.type == type);
	}

	/**
	 * Retrieves the specified Atribute from the element.
	 * A value of TRUE is interpreted as "TRUE" or "YES" ignoring case.
	 *
	 * @param attrName the attribute name
	 * @param defaultValue boolean returned if attribute cannot be found
	 *
	 * @return boolean value of attribute
	 */
	public boolean isAttributeTrue(String attrName, boolean defaultValue)
	{
		boolean value = defaultValue;

		String s = getAttribute(attrName);

		// Any non-empty value other than TRUE or YES (ignoring case) gives false, not
		// defaultValue. For example, "Y" or "1" gives false.
		if (s != null && s.length() > 0)
		{
			value = s.equalsIgnoreCase("TRUE") || s.equalsIgnoreCase("YES");
		}

		return value;
	}

	/**
	 * Sets the specified boolean attribute.  If the attribute value matches
	 * the default value, then the attribute is removed from the element.
	 *
	 * @param attrName the attribute name
	 * @param defaultValue the value that is assumed if attribute is
	 * not set in directory.
	 *
	 * @param value the boolean value for the attribute
	 *
	 */
	public void setBooleanAttribute(String attrName, boolean value, boolean defaultValue)
	{
		// Only values that differ from defaultValue are stored. Readers must pass the same default
		// to isAttributeTrue to get the value back.
		if (value == defaultValue)
		{
			removeAttribute(attrName);
		}
		else if (value)
		{
			setAttribute(attrName, "TRUE");
		}
		else
		{
			setAttribute(attrName, "FALSE");
		}
	}

	/**
	 * Retrieves the value of the named attribute, or the given default
	 * if the attribute is not set.
	 *
	 * @param attrName the attribute name
	 * @param sDefaultValue the value returned if the attribute is not set
	 *
	 * @return the attribute value or the default value
	 *
	 */
	public String getAttribute(String attrName, String sDefaultValue)
	{
		String s = null;

		s = getAttribute(attrName);

		// An empty stored value also returns the default.
		if (s != null)
		{
			return s;
		}

		return sDefaultValue;
	}

	/**
	 * Retrieves all the children of the node as an array of nodes.
	 *
	 *
	 * @return  Array of child ChildNode objects
	 *
	 */
	public ChildNode[] getChildrenArray()
	{
		ChildNode[] childArray = null;
		NodeList nodeList = null;

        nodeList = getChildNodes();

		// Copies the live NodeList into a fixed array, so later changes to the children are not
		// reflected in it. Every child must be a ChildNode for the cast to succeed.
		childArray = new ChildNode[nodeList.getLength()];

		for (int j = 0; j < nodeList.getLength(); j++)
		{
			childArray[j] = (ChildNode)nodeList.item(j);
		}

		return childArray;
	}

	/**
	 * Sets the delete flag.  At this level the call has no effect.
	 *
	 * @param delete <code>boolean</code> value which is <b>TRUE</b> if the delete
	 * flag should be turned on and <b>FALSE</b> if it should be turned off.
	 *
	 * @see #getDelete
	 *
	 */
	public void setDelete(boolean delete)
	{
	}

	/**
	 * Gets the value of the delete flag. At this level
	 * delete always returns false.
	 *
	 * @return boolean value of delete flag
	 *
	 */
	public boolean getDelete()
	{
		return false;
	}

	// Member Variable data
	protected int type;

}
