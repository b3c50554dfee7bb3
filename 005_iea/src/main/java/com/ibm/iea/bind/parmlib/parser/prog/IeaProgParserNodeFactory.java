package com.ibm.iea.bind.parmlib.parser.prog;

import com.ibm.cim.bind.parser.CimNodeFactory;

/** Creates the nodes of the IeaProgParser grammar by their type. */
public class IeaProgParserNodeFactory extends CimNodeFactory
{
  public IeaProgParserNodeFactory()
  {
    ivNodePrefix = "com.ibm.iea.bind.parmlib.parser.prog.AST";
    ivNodeTypes = IeaProgParserTreeConstants.jjtNodeName;
  }
}
