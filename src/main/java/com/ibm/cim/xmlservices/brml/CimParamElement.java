package com.ibm.cim.xmlservices.brml;

import com.ibm.cim.common.CimXMLElementTyps;

import org.apache.xerces.dom.DocumentImpl;

/**
 * PARAM element of a bind request: name (NAME or NAME-REF) and value (VALUE, VALUE-REF
 * or VALUE and text children).
 */
public class CimParamElement extends CimBRMLElement
{
  public CimParamElement(DocumentImpl aDoc)
  { super(aDoc, CimXMLElementTyps.PARAM_ELEMENT);
  } // constructor

  public String getParamName()
  { return getAttribute(CimXMLElementTyps.PARAM_NAME_ATTR);
  } // getParamName

  public void setParamName(String pName)
  { setAttribute(CimXMLElementTyps.PARAM_NAME_ATTR, pName);
  } // setParamName

  public String getParamNameRef()
  { return getAttribute(CimXMLElementTyps.PARAM_NAME_REF_ATTR);
  } // getParamNameRef

  public void setParamNameRef(String pNameRef)
  { setAttribute(CimXMLElementTyps.PARAM_NAME_REF_ATTR, pNameRef);
  } // setParamNameRef

  public String getParamValue()
  { return getAttribute(CimXMLElementTyps.PARAM_VALUE_ATTR);
  } // getParamValue

  public void setParamValue(String pValue)
  { setAttribute(CimXMLElementTyps.PARAM_VALUE_ATTR, pValue);
  } // setParamValue

  public String getParamValueRef()
  { return getAttribute(CimXMLElementTyps.PARAM_VALUE_REF_ATTR);
  } // getParamValueRef

  public void setParamValueRef(String pValueRef)
  { setAttribute(CimXMLElementTyps.PARAM_VALUE_REF_ATTR, pValueRef);
  } // setParamValueRef
}
