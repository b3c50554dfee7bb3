package com.ibm.iea.bind.parmlib.parser.ieaapf;

import com.ibm.cim.bind.parser.CimNodeFactory;

/** Creates the nodes of the IeaIeaapfParser grammar by their type. */
public class IeaIeaapfParserNodeFactory extends CimNodeFactory
{
  public IeaIeaapfParserNodeFactory()
  {
    ivNodePrefix = "com.ibm.iea.bind.parmlib.parser.ieaapf.AST";
    ivNodeTypes = IeaIeaapfParserTreeConstants.jjtNodeName;
  }
}
