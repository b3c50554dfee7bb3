package com.ibm.iea.bind.parmlib.parser.ieaapf;

import com.ibm.cim.bind.parser.CimSimpleNode;

/** Base of the AST classes of the IeaIeaapfParser grammar: a node keeps its text and value items. */
public class SimpleNode extends CimSimpleNode implements Node {
  public SimpleNode(int id) {}
  public SimpleNode(IeaIeaapfParser p, int id) {}
}
