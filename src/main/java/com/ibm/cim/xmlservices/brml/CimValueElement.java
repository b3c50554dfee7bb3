package com.ibm.cim.xmlservices.brml;

import com.ibm.cim.common.CimXMLElementTyps;

import org.apache.xerces.dom.DocumentImpl;

/**
 * VALUE element of a BRML parameter: a part of the parameter value taken from reference REF.
 */
public class CimValueElement extends CimBRMLElement
{
  public CimValueElement(DocumentImpl aDoc)
  { super(aDoc, CimXMLElementTyps.VALUE_ELEMENT);
  } // constructor

  public String getValueNameRef()
  { return getAttribute(CimXMLElementTyps.VALUE_NAME_REF_ATTR);
  } // getValueNameRef
}
