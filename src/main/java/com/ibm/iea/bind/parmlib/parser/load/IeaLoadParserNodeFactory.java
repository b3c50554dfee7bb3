package com.ibm.iea.bind.parmlib.parser.load;

import com.ibm.cim.bind.parser.CimNodeFactory;

/** Creates the nodes of the IeaLoadParser grammar by their type. */
public class IeaLoadParserNodeFactory extends CimNodeFactory
{
  public IeaLoadParserNodeFactory()
  {
    ivNodePrefix = "com.ibm.iea.bind.parmlib.parser.load.AST";
    ivNodeTypes = IeaLoadParserTreeConstants.jjtNodeName;
  }
}
