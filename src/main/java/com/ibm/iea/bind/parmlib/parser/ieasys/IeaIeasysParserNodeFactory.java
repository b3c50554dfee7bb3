package com.ibm.iea.bind.parmlib.parser.ieasys;

import com.ibm.cim.bind.parser.CimNodeFactory;
import com.ibm.iea.bind.parmlib.parser.IeaParserSupport;

import java.util.Vector;

/**
 * Creates the nodes of the IeaIeasysParser grammar by their type: a new keyword is written on a
 * line of its own as KEY=value (a suffix list in parentheses) after a comma that ends the line
 * before, a new command as COM='...'.
 */
public class IeaIeasysParserNodeFactory extends CimNodeFactory
{
  public IeaIeasysParserNodeFactory()
  {
    ivNodePrefix = "com.ibm.iea.bind.parmlib.parser.ieasys.AST";
    ivNodeTypes = IeaIeasysParserTreeConstants.jjtNodeName;
    Vector keywords = new Vector();
    for (int i = 0; i < IeaIeasysParser.TYPES.length; i++)
    {
      String[] t = IeaIeasysParser.TYPES[i];
      String name = t.length > 2 && t[2] != null ? t[2] : t[0];
      if (t.length > 3)
        continue;
      keywords.addElement(name + ":" + t[1]);
      boolean list = t[1].equals("Suffixlist");
      ivProductions.put(name, IeaParserSupport.keyword(",\n" + t[0] + (list ? "=(" : "="), "", list ? ")" : ""));
    }
    keywords.addElement("IEACommand:IEACommandList");
    ivProductions.put("Member", IeaParserSupport.any((String[]) keywords.toArray(new String[0])));
    ivProductions.put("IEACommand", IeaParserSupport.any(new String[] { "COM:Value" }));
    ivProductions.put("COM", IeaParserSupport.keyword("\nCOM=", "", ""));
  }
}
