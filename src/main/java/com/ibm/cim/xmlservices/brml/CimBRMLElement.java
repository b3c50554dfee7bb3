package com.ibm.cim.xmlservices.brml;

import com.ibm.cim.common.CimXMLElement;
import com.ibm.cim.common.CimXMLElementTyps;

import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;

/**
 * Element of a BRML document: the BRML root and the base of the IF, BIND-REQUEST,
 * PARAM and VALUE elements. It carries the IF elements it was lifted out of.
 */
public class CimBRMLElement extends CimXMLElement
{
  /**
   * Constructor
   * @param aDoc owner document
   * @param aType element type of CimXMLElementTyps, selects the tag
   */
  public CimBRMLElement(DocumentImpl aDoc, int aType)
  { super(aDoc, CimXMLElementTyps.XML_TAG_NAMES[aType]);
    setType(aType);
  } // constructor

  /**
   * @return IF elements whose conditions apply to this element, null if none
   */
  public Vector getIfElementVector()
  { return ivIfElementVector;
  } // getIfElementVector

  /**
   * Add an IF element whose condition applies to this element
   */
  public void addIfElement(CimIfElement pIfElement)
  { if (ivIfElementVector == null)
      ivIfElementVector = new Vector();
    ivIfElementVector.addElement(pIfElement);
  } // addIfElement

  /**
   * @return the value of SOURCE-SERVICE, null if not set
   */
  public String getSourceService()
  { return getAttribute(CimXMLElementTyps.COMMON_SOURCE_SERVICE_ATTR);
  } // getSourceService

  /**
   * @return the value of SOURCE-DN-REF, null if not set
   */
  public String getSourceDnRef()
  { return getAttribute(CimXMLElementTyps.COMMON_SOURCE_DN_REF_ATTR);
  } // getSourceDnRef

  /**
   * @return the value of LIST-REF, null if not set
   */
  public String getListRef()
  { return getAttribute(CimXMLElementTyps.BIND_REQUEST_LIST_REF_ATTR);
  } // getListRef

  public void setListRef(String pListRef)
  { setAttribute(CimXMLElementTyps.BIND_REQUEST_LIST_REF_ATTR, pListRef);
  } // setListRef

  /**
   * @return row of the LIST-REF table this element was created for
   */
  public int getListRefOffset()
  { return ivListRefOffset;
  } // getListRefOffset

  public void setListRefOffset(int pOffset)
  { ivListRefOffset = pOffset;
  } // setListRefOffset

  private Vector ivIfElementVector = null;
  private int ivListRefOffset = 0;
}
