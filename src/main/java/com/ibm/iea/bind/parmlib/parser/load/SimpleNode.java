package com.ibm.iea.bind.parmlib.parser.load;

import com.ibm.cim.bind.parser.CimSimpleNode;

/** Base of the AST classes of the IeaLoadParser grammar: a node keeps its text and value items. */
public class SimpleNode extends CimSimpleNode implements Node {
  public SimpleNode(int id) {}
  public SimpleNode(IeaLoadParser p, int id) {}
}
