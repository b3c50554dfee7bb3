package com.ibm.cim.xmlservices.brml;

import java.util.Vector;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.TextImpl;

/**
 * Text of a BRML document, e.g. a literal part of a parameter value.
 */
public class CimTextElement extends TextImpl
{
  public CimTextElement(CoreDocumentImpl aDoc, String aData)
  { super(aDoc, aData);
  } // constructor

  /**
   * @return null: a text carries no IF elements, only element children are lifted out of IF elements
   */
  public Vector getIfElementVector()
  { return null;
  } // getIfElementVector
}
