package com.ibm.iea.bind.parmlib.parser.ieasys;

import com.ibm.cim.bind.parser.CimSimpleNode;

/** Base of the AST classes of the IeaIeasysParser grammar: a node keeps its text and value items. */
public class SimpleNode extends CimSimpleNode implements Node {
  public SimpleNode(int id) {}
  public SimpleNode(IeaIeasysParser p, int id) {}
}
