package com.ibm.cim.common;

import com.ibm.cim.util.CimExtendedTrace;

import java.io.IOException;
import java.io.StringWriter;

import org.apache.xerces.dom.AttrImpl;
import org.apache.xerces.dom.ChildNode;
import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.ElementImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This is basic element class of the XML DOM tree
 */
public class CimXMLElement
extends ElementImpl
{
    final static  String cvCopyright = "\nLicensed Materials - Property of Sample Vendor\n5694-A01\n(C) Copyright Sample Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Sample\nVendor.\n";


    /**
     * ivType indexes CimXMLElementTyps.XML_TAG_NAMES. setType writes it together with the DOM tag
     * name, so the two always agree.
     */
    protected     int ivType;


// ===========================================================================
/**
 * Constructor
 */
// ---------------------------------------------------------------------------
public CimXMLElement(DocumentImpl aDoc, String aTagName)
    {
    super(aDoc, aTagName);
    // setType overwrites the tag name just passed to super with the tag for XML_ELEMENT, so
    // aTagName is not kept as the element's tag.
    setType(CimXMLElementTyps.XML_ELEMENT);
    return;
    }


// ===========================================================================
/**
 * Append a subelement to the current object. If an element with the same
 * element name is already contained in the element the new element will
 * replace the old one.
 *
 * @param aSubElement         The element which should be added to the
 *                            current element.
 */
// ---------------------------------------------------------------------------
public void addElement(CimXMLElement aSubElement)
    {
    // Tracing happens only when a trace is registered in the context and the verbose flag is set.
    CimExtendedTrace cvTrace = (CimExtendedTrace) CimXMLContext.get(CimXMLElementTyps.CTX_TRACE);
    if (cvTrace != null && CimExtendedTrace.cvTrcLvl)
        cvTrace.verboseInfo("add CimXMLElement: " + aSubElement.getElementName() +
                             " Type: " + aSubElement.getClass() + " to Element: " +                                  getElementName() + " Type: " + getClass() );

    // Replacement is by element name, and only the first child with that name is removed. An
    // unnamed element is named by its hash code string, so it replaces only a child reporting the
    // same string. Adding an element that is already a child removes it and re-appends it, moving
    // it to the end.
    String lvElementName = aSubElement.getElementName();
    CimXMLElement lvOldElement = getElement(lvElementName);
    if (lvOldElement != null)
        {
        removeChild(lvOldElement);
        }
    appendChild(aSubElement);
    if (cvTrace != null && CimExtendedTrace.cvTrcLvl)
        {
        // In verbose tracing the whole element, with all its children, is serialized after every
        // add, so the cost grows with the tree.
        java.io.StringWriter lvWriter = new java.io.StringWriter();
        try
            {
            XMLSerializer lvSer = new XMLSerializer(lvWriter,
                    new OutputFormat( "xml", "UTF-8", false));
            lvSer.serialize(this);
            }
        catch (java.io.IOException e)
            {
                // A failed serialization is only logged; whatever was written so far is still
                // emitted below.
                cvTrace.externalCall("Print Exception: "+e, false);
            }
        cvTrace.externalCall(lvWriter.toString(), false);
        }
    }


// ===========================================================================
/**
 * Return the subelement with the given element name. If no element with the
 * given name is contained in the element <code>null</code> will be returned.
 *
 * @param aSubElementName     Element name of the wanted subelement
 *
 * @return CimXMLElement      The subelement related to the name. In case of
 *                            not existence of such an subelement the
 *                            <code>null</code> value will be returned.
 */
// ---------------------------------------------------------------------------
public CimXMLElement getElement(String aSubElementName)
    {
    CimXMLElement lvElement      = null;
    NodeList      lvChildren     = getChildNodes();
    int           lvChildsLength = lvChildren.getLength();

    // Only CimXMLElement children are compared, so text and other nodes are skipped. The first
    // match wins. A null name never matches, so null is returned.
    for (int lvCount = 0; lvCount < lvChildsLength; lvCount++)
        {
        if (lvChildren.item(lvCount) instanceof CimXMLElement)
            {
            CimXMLElement lvTempElement = (CimXMLElement) lvChildren.item(lvCount);
            String        lvElementName = lvTempElement.getElementName();
            if (lvElementName == null)
                {
                continue;
                }
            else if (lvElementName.equals(aSubElementName))
                {
                lvElement = (CimXMLElement) lvChildren.item(lvCount);
                break;
                }
            }
        }
    return lvElement;
    }


// ===========================================================================
/**
 * Return the current value of the given attribute. If no attribute exists
 * for the given name or if the attribute has no value (= empty string) the
 * <code>null</code> value will be returned.
 *
 * @param aAttributeName      Name of the attribute.
 *
 * @return String             The current value of the given attribute. If
 *                            no attribute exists for the given name or if
 *                            the attribute has no value (= empty string) the
 *                            <code>null</code> value will be returned.
 */
// ---------------------------------------------------------------------------
public String getAttribute(String aAttributeName)
    {
    String lvValue = null;

    lvValue = super.getAttribute(aAttributeName);

    // A missing attribute and an empty value both give null, so callers cannot tell the two apart.
    if (lvValue == null)
        {
        return null;
        }
    if (!lvValue.equals(""))
        {
        return lvValue;
        }
    else
        {
        return null;
        }
    }


// ===========================================================================


/**
 * Return the current value of the name attribute. If the attribute is not
 * set for the current object its hash code will be returned.
 *
 * @return String             The current value of the name attribute.
 */
// ---------------------------------------------------------------------------
public String getElementName()
    {
    String lvelementName = null;
    lvelementName = getAttribute(CimXMLElementTyps.COMMON_NAME_ATTR);
    // Never returns null. An unset or empty NAME falls back to the hash code, e.g. "1234567" for
    // an element whose hashCode() is 1234567.
    if (lvelementName == null)
        {
        lvelementName = String.valueOf(hashCode());
        }
    else if (lvelementName.equals(""))
        {
        lvelementName = String.valueOf(hashCode());
        }
    return lvelementName;
    }


// ===========================================================================


/**
 * Delete the name attribute of the current element.
 */
// ---------------------------------------------------------------------------
protected void deleteNameAttribute()
    {
    try
        {
        // Any exception from the removal is swallowed; callers learn nothing of whether NAME
        // existed.
        removeAttribute(CimXMLElementTyps.COMMON_NAME_ATTR);
        }
    catch (Exception aException)
        {
        }
    return;
    }


// ===========================================================================


/**
 * Override the current value of the name attribute. If the given name is
 * <code>null</code> the name attribute will be deleted for the current
 * element.
 *
 * @param aNewName            The new value for the name attribute.
 */
// ---------------------------------------------------------------------------
public void setElementName(String aNewName)
    {
    if (aNewName == null)
        {
        deleteNameAttribute();
        }
    else
        {
        // An empty name is stored but reads back as unset, so getElementName then yields the hash
        // code.
        setAttribute(CimXMLElementTyps.COMMON_NAME_ATTR, aNewName);
        }
    return;
    }


// ===========================================================================


/**
 * Return a reference to the parent element of the current element.
 *
 * @return CimXMLElement      A reference to the parent element of the
 *                            current element. If no parent element exists
 *                            for the current element the <code>null</code>
 *                            value will be returned.
 */
// ---------------------------------------------------------------------------
public CimXMLElement getParentElement()
    {
    CimXMLElement lvParent = null;

    Node lvParentNode = getParentNode();
    if (lvParentNode == null)
        {
        lvParent = null;
        }
    else if (lvParentNode instanceof CimXMLElement)
        {
        lvParent = (CimXMLElement) lvParentNode;
        }
    return lvParent;
    }


// ===========================================================================
/**
 * Pass the given factory object down to all subelements. The owner
 * document of the elements is not changed.
 */
// ---------------------------------------------------------------------------
public void setFactory(DocumentImpl aNewFactory)
    {
    setFactoryDeep(aNewFactory);
    return;
    }


// ===========================================================================
/**
 * Pass the given factory object down to all subelements. The owner
 * document of the elements is not changed.
 */
// ---------------------------------------------------------------------------
protected void setFactoryDeep(DocumentImpl aNewFactory)
    {
    for (int i=0; i < getAttributes().getLength(); i++)
        {
        AttrImpl lvAt = (AttrImpl) getAttributes().item(i);
        }

    // Recursion goes through setFactory, so an override of it runs for each CimXMLElement child.
    // Other child nodes and anything beneath them are not visited.
    NodeList lvChildren = getChildNodes();
    for (int i=0; i < lvChildren.getLength(); i++)
        {
        if ( lvChildren.item(i) instanceof CimXMLElement )
            {
            CimXMLElement lvCh = (CimXMLElement) lvChildren.item(i);
            lvCh.setFactory(aNewFactory);
            }
        }
    return;
    }





// ===========================================================================


// ---------------------------------------------------------------------------
protected void setType (int aType)
    {
    // aType must lie in 0..13, the range of XML_TAG_NAMES, or an ArrayIndexOutOfBoundsException is
    // thrown.
    ivType = aType;
    // Writing name changes the tag the element serializes with, e.g. type 10 gives "IF".
    this.name = CimXMLElementTyps.XML_TAG_NAMES[aType];
    }


// ===========================================================================


// ---------------------------------------------------------------------------
public int getType ()
    {
    return ivType;
    }


// ===========================================================================


// ---------------------------------------------------------------------------
public boolean isOfType (int aType)
    {
    return (ivType == aType);
    }


// ===========================================================================
/**
 * Create a deep copy of this element which keeps the element type.
 */
// ---------------------------------------------------------------------------
public Object cloneNode( )
    {

    Node lvClera = null;

    // Always deep; this no-argument form offers no shallow copy.
    try
        {
        lvClera = super.cloneNode(true);
        }
    catch(Exception aEx)
        {
        // A cloning failure is only traced, and the method then returns null instead of throwing.
        CimExtendedTrace cvTrace = (CimExtendedTrace) CimXMLContext.get(CimXMLElementTyps.CTX_TRACE);
        if (cvTrace != null && CimExtendedTrace.cvTrcLvl)
            cvTrace.verboseInfo("Can't clone CimXMLElement: " +                      getElementName() + " Type: " +                      getClass());
        }
    if (lvClera == null)
        {
        return null;
        }
    if (lvClera instanceof CimXMLElement)
        {
        // setType is applied again so the copy's type and tag name match this element.
        CimXMLElement lvCliClone = (CimXMLElement) lvClera;
        lvCliClone.setType (getType());
        return lvCliClone;
        }

    // A copy of another class is traced but still returned as it is.
    CimExtendedTrace cvTrace = (CimExtendedTrace) CimXMLContext.get(CimXMLElementTyps.CTX_TRACE);
    if (cvTrace != null && CimExtendedTrace.cvTrcLvl)
        cvTrace.verboseInfo("Can't clone CimXMLElement: " +                      getElementName() + " Type: " +                      getClass());
    return lvClera;
    }



// ===========================================================================
/**
 * This method will return the children of the current element as an array.
 * @return ChildNode[]          An array with all children of the current element.
 */
// ---------------------------------------------------------------------------
public ChildNode[] getChildrenArray()
    {
    ChildNode[] lvChildrenArray     = null;
    NodeList   lvChildrenList  = null;
    lvChildrenList = getChildNodes();
    // This is a snapshot: later inserts or removals do not change the array. An element without
    // children gives an empty array.
    lvChildrenArray = new ChildNode[lvChildrenList.getLength()];
    for (int i = 0; i < lvChildrenList.getLength(); i++)
        {
        lvChildrenArray[i] = (ChildNode) lvChildrenList.item(i);
        }
    return lvChildrenArray;
    }


// ===========================================================================
/**
 * This method will insert the given new node candidate after the given node
 * in the array of children. The method appendChild(node) will only able to
 * insert new node candidate as the last node in the list.
 * @param newChild                      The node to insert.
 * @param refChild                      The node after which the new node is
 *                                      inserted; if <code>null</code> or the
 *                                      last child, the new node is appended.
 * @return Node                         The inserted new node.
 */
// ---------------------------------------------------------------------------
public Node insertAfter(Node newChild, Node refChild)
    {
    ChildNode[] lvNodeArray = null;
    Node  lvTempFindNode = null;
    if (refChild == null)
        {
        appendChild(newChild);
        }
    else
        {
        lvNodeArray = getChildrenArray();
        lvTempFindNode = null;
        // The loop stops before the last child. A last refChild therefore finds no successor and
        // falls through to the append, which puts the node in the same place.
        for (int i = 0; i < (lvNodeArray.length - 1); i++)
            {
            Node lvNodeCandidate = (Node) lvNodeArray[i];
            if (lvNodeCandidate == refChild)
                {
                lvTempFindNode = (Node) lvNodeArray[i + 1];
                break;
                }
            }
        // Children are matched by identity. A refChild that is not a child of this element leads
        // to an append rather than an error.
        if (lvTempFindNode != null)
            {
            insertBefore(newChild, lvTempFindNode);
            }
        else
            {
            appendChild(newChild);
            }
        }
    // newChild is returned whether it was inserted or appended.
    return newChild;
    }


} // end of CimXMLElement
