package com.ibm.iea.bind.parmlib.parser.ieasys;

import com.ibm.cim.bind.parser.CimNodeFactory;

/** Creates the nodes of the IeaIeasysParser grammar by their type. */
public class IeaIeasysParserNodeFactory extends CimNodeFactory
{
  public IeaIeasysParserNodeFactory()
  {
    ivNodePrefix = "com.ibm.iea.bind.parmlib.parser.ieasys.AST";
    ivNodeTypes = IeaIeasysParserTreeConstants.jjtNodeName;
  }
}
