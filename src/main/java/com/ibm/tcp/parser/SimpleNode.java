package com.ibm.tcp.parser;

import com.ibm.cim.bind.parser.CimSimpleNode;

/** Base of the AST classes of the PORTS parser: the framework's node, which keeps the text. */
public class SimpleNode extends CimSimpleNode implements Node {
  public SimpleNode(int id) {}
  public SimpleNode(PortsParser p, int id) {}
}
