package com.ibm.cim.directory;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import org.apache.xerces.dom.ChildNode;
import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Node;

/**
 * This class represents an ibm-msysProperty object class
 */
public class CimPropertyElement extends CimElement
{
	static final String cvCopyright = 
"\nLicensed Materials - Property of IBM" + 
"\n5694-A01" +
"\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved" + 
"\nUS Government Users Restricted Rights - Use, duplication, or" +
"\ndisclosure restricted by GSA ADP Schedule Contract with IBM" + 
"\nCorp.\n";

    private DocumentImpl ivDoc;
    private boolean      ivDelete;
    private CimExtendedTrace cvTrace;

    public CimPropertyElement(DocumentImpl doc, String text)
    {
	    super(doc, text);
        ivDoc = doc;
    }

    /**
     * Constructs an ibm-msysProperty
	 *
     * @param doc passed in CimDocument object
     * @param name rdn for this element
     * @param type value to set for this element's propertyType attribute
     * @param value value to set for this element's binProperty attribute
     */
    public CimPropertyElement(DocumentImpl doc, String name, String type, String value)
    {
    	super(doc, "ibm-msysProperty");
    	
        ivDoc = doc;    
        setAttribute("ibm-msysPropertyName", name);
        // A null or empty value leaves binProperty unset rather than setting an empty attribute.
        // The same applies to the type and propertyType.
        if (value != null && value.length() > 0) {
            setAttribute("binProperty", value);
        }
        if (type != null && type.length() > 0) {
            setAttribute("propertyType", type);
        }
        // Every element built by this constructor gets the same fixed version string.
        setAttribute("ibm-msysVersion", "1.4.120, OA02582");
    }    
    
    /**
     * Constructs an ibm-msysProperty and traces the given values
	 *
     * @param doc passed in CimDocument object
     * @param name rdn for this element
     * @param type value to set for this element's propertyType attribute
     * @param value value to set for this element's binProperty attribute
     * @param RDNinQuotes not used
     */
    public CimPropertyElement(DocumentImpl doc, String name, String type, String value, boolean RDNinQuotes)
    {
    	super(doc, "ibm-msysProperty");
    	
        ivDoc = doc;    
        try {
            // This trace is opened only by this constructor, so getRDN traces only for elements
            // built here. A failure to open it is ignored and leaves cvTrace null.
            cvTrace = CimExtendedTrace.getInstance("dummy.trc",5);
            cvTrace.information("name='" + name + "', type='" + type + "', value='" + value + "'", "CimPropertyElement", "Constructor");
        } catch (CimException e) {};
        setAttribute("ibm-msysPropertyName", name);
        
        if (value != null && value.length() > 0) {
            setAttribute("binProperty", value);
        }
        if (type != null && type.length() > 0) {
            setAttribute("propertyType", type);
        }
        setAttribute("ibm-msysVersion", "1.4.120, OA02582");
    }    
    
    /**
     * Has no effect.
     *
     * @param RDNinQuotes
     */
	public void setQuotes(boolean RDNinQuotes) {
		
	}
    /**
     * Constructs an empty CimPropertyElement
	 *
     * @param doc passed in CimDocument object
     */
    public CimPropertyElement(DocumentImpl doc)
    {
    	super(doc, "ibm-msysProperty");
    	
        ivDoc = doc;    
    }
    
    /**
     * Builds the RDN from the ibm-msysPropertyName attribute.
     */
    public String getRDN() 
    {
        // The RDN is built from the current attribute value. If the name was never set, the value
        // part comes from whatever getAttribute returns for a missing attribute.
        final String result = "ibm-msysPropertyName=" + getAttribute("ibm-msysPropertyName");

        if (cvTrace != null) {
             cvTrace.information("returning RDN=" + result, "CimPropertyElement", "getRDN");
        }
        return result;
	}	
    
    public String getPropertyName(){
        return getAttribute("ibm-msysPropertyName");
    }
    public String getValue() {
        return getAttribute("binProperty");
    }
    public String getPropertyType() {
        return getAttribute("propertyType");
    }
    public void setName(String name)
    {
        setAttribute("ibm-msysPropertyName", name);
    }
    public void setValue(String value)
    { 
        setAttribute("binProperty", value);
    }
    public void setPropertyType(String type)
    {
       setAttribute("propertyType", type);
    }
    /**
	 * In a delta document we sometimes have properties which need to be deleted.
	 * This method will assure that a "Delete" property type will be inserted. Also
	 * removes this element from any parent object. If the property should not be
	 * deleted then setDelete(false) must be done; this will not re-attach the
	 * element to its parent. So appendChild(CimPropertyElement) wont insert this
	 * element if the delete attribute is set to true.
	 * @param delete boolean
	 */
	public void setDelete(boolean delete)
    {
        Node parent = getParentNode();
        // The element is detached before the flag is set, and because appendChild refuses deleted
        // properties, it cannot be re-added while the flag is true.
        if (delete && parent != null) {
            parent.removeChild(this);
        }
    	ivDelete = delete;
    	
    	if (delete) {
    		setPropertyType("Delete");
    	}
    }
    /**
	 * See description of setDelete(boolean)
	 * @return boolean
	 */
	public boolean getDelete()
    {
    	return ivDelete;
    }
    /**
	 * This method uses getChildrenArray(). Find the child CimPropertyElement in 
	 * this object that has the matching property name.
	 * @param name String
	 * @return CimPropertyElement
	 */
	public CimPropertyElement getChildWithPropertyName(String name)
    {
        ChildNode[] childs = getChildrenArray();
        
        // Only CimPropertyElement children are checked. The first exact, case-sensitive name match
        // is returned, and null means no match.
        for(int i = 0; i < childs.length; i++)
        {
        	Object oTmp = childs[i];
        	
        	if (oTmp instanceof CimPropertyElement)
        	{
        		CimPropertyElement property = (CimPropertyElement)oTmp;
	        	if (property.getPropertyName().equals(name))
	        	{
	        		return property;
	        	}
        	}
        }
        return null;
    }
    /**
	 * See comments for setDelete
	 * @param newChild CimPropertyElement
	 * @return org.w3c.dom.Node
	 */
	public Node appendChild(CimPropertyElement newChild)
    {
    	// A deleted property is silently not attached, and the caller gets null instead of the
    	// node.
    	if (newChild.getDelete())
    	{
    		return null;
    	}
    	
    	return super.appendChild(newChild);
    }
    /**
     * do a deep copy of this element
     * @return CimPropertyElement
     */
    public CimPropertyElement makeCopy(CimDocument doc)
    {
        // The copy goes through the four-argument constructor, so an empty type or value on the
        // original stays unset on the copy.
        CimPropertyElement propertyCopy = 
            new CimPropertyElement(doc, getPropertyName(), getPropertyType(), getValue());

    	// The flag is copied directly and not through setDelete, so the copy keeps its type and is
    	// not detached from anything.
    	propertyCopy.ivDelete = ivDelete;
    	
    	/* get children of object and append them; children that are not properties are left out */
    	
	    ChildNode[] childs = getChildrenArray(); 

	    if (childs == null) return propertyCopy;
	    
        for(int i = 0; i < childs.length; i++)
        {
        	Object oTmp = childs[i];
        	/* if child is a property element */
        	if (oTmp instanceof CimPropertyElement)
        	{
	        	CimPropertyElement child = (CimPropertyElement)oTmp;

	        	// recursive call
	        	CimPropertyElement childCopy = child.makeCopy(doc);
	        	
	        	// append the child
	        	propertyCopy.appendChild(childCopy);
        	}
        }
        
         
        return propertyCopy;
    }

    public CimDocument getDocument()
    {
        // The cast fails with ClassCastException if the element was built on a DocumentImpl that
        // is not a CimDocument.
        return (CimDocument)ivDoc;
    }
    
}
