package com.ibm.cim.xmlservices.brml;

import com.ibm.cim.common.CimXMLElementTyps;

import org.apache.xerces.dom.DocumentImpl;

/**
 * IF element of a BRML document: its children apply only if REF1 compares
 * (CONDITION EQ or NE) to REF2 or VALUE.
 */
public class CimIfElement extends CimBRMLElement
{
  public CimIfElement(DocumentImpl aDoc)
  { super(aDoc, CimXMLElementTyps.IF_ELEMENT);
  } // constructor

  public String getIfRef1()
  { return getAttribute(CimXMLElementTyps.IF_REF1_ATTR);
  } // getIfRef1

  public String getIfRef2()
  { return getAttribute(CimXMLElementTyps.IF_REF2_ATTR);
  } // getIfRef2

  public String getValue()
  { return getAttribute(CimXMLElementTyps.IF_VALUE_ATTR);
  } // getValue

  public String getIfCondition()
  { return getAttribute(CimXMLElementTyps.IF_CONDITION_ATTR);
  } // getIfCondition
}
