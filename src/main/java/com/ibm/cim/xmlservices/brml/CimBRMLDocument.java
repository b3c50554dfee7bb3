package com.ibm.cim.xmlservices.brml;

import com.ibm.cim.common.CimXMLDocument;
import com.ibm.cim.common.CimXMLElement;
import com.ibm.cim.common.CimXMLElementTyps;

import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Document implementation which creates the BRML element types for the BRML tags
 * (the parser instantiates it by class name, see CimParserStreamReader).
 */
public class CimBRMLDocument extends CimXMLDocument
{
  /**
   * create element
   * @param tagName - element name
   * @return element, a CimXMLElement for tags which are no BRML tags
   */
  public Element createElement(String tagName)
  { CimXMLElement element = null;

    if (tagName.equals(CimXMLElementTyps.BRML_TAG))
      element = new CimBRMLElement(this, CimXMLElementTyps.BRML_ELEMENT);
    else if (tagName.equals(CimXMLElementTyps.IF_TAG))
      element = new CimIfElement(this);
    else if (tagName.equals(CimXMLElementTyps.BIND_REQUEST_TAG))
      element = new CimBindRequestElement(this);
    else if (tagName.equals(CimXMLElementTyps.PARAM_TAG))
      element = new CimParamElement(this);
    else if (tagName.equals(CimXMLElementTyps.VALUE_TAG))
      element = new CimValueElement(this);
    else
      return super.createElement(tagName);

    currentNode = element;
    return element;
  } // createElement

  /**
   * create text node
   * @param data - text
   * @return CimTextElement
   */
  public Text createTextNode(String data)
  { return new CimTextElement(this, data);
  } // createTextNode
}
