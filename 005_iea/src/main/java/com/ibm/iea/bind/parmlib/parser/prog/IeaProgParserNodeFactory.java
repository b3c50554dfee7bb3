package com.ibm.iea.bind.parmlib.parser.prog;

import com.ibm.cim.bind.parser.CimNodeFactory;
import com.ibm.cim.bind.parser.CimNodeTemplate;
import com.ibm.iea.bind.parmlib.parser.IeaParserSupport;

import java.util.Vector;

/**
 * Creates the nodes of the IeaProgParser grammar by their type: a new statement is written on a
 * line of its own with its keywords, a new operand as KEY(value) after the statement's text.
 */
public class IeaProgParserNodeFactory extends CimNodeFactory
{
  public IeaProgParserNodeFactory()
  {
    ivNodePrefix = "com.ibm.iea.bind.parmlib.parser.prog.AST";
    ivNodeTypes = IeaProgParserTreeConstants.jjtNodeName;
    Vector members = new Vector();
    String[][] types = IeaProgParser.TYPES;
    for (int i = 0; i < types.length; i++)
    {
      String[] t = types[i];
      String name = t.length > 2 && t[2] != null ? t[2] : t[0].substring(t[0].indexOf('.') + 1);
      if (t[0].indexOf('.') > 0)
      {
        String op = t[0].substring(t[0].indexOf('.') + 1);
        if (ivProductions.get(name) == null)
          ivProductions.put(name, IeaParserSupport.keyword(" " + op + "(", "", ")"));
        continue;
      }
      // a statement: its text, then the operands the grammar knows for it
      Vector items = new Vector();
      items.addElement(IeaParserSupport.text("\n" + t[0]));
      for (int j = 0; j < types.length; j++)
        if (types[j][0].startsWith(t[1] + ".") || types[j][0].startsWith(t[0] + "."))
        {
          String op = types[j][0].substring(types[j][0].indexOf('.') + 1);
          String child = types[j].length > 3 ? types[j][3] + ":" + types[j][3]
            : (types[j].length > 2 && types[j][2] != null ? types[j][2] : op) + ":" + types[j][1];
          if (!items.contains(child))
            items.addElement(child);
        }
      CimNodeTemplate[] production = new CimNodeTemplate[items.size()];
      production[0] = (CimNodeTemplate) items.elementAt(0);
      for (int j = 1; j < production.length; j++)
        production[j] = IeaParserSupport.optional((String) items.elementAt(j));
      ivProductions.put(t[1].startsWith("apfformat") || t[1].endsWith("lib") || t[1].equals("lpacsamin")
        ? t[1] : name, production.length == 1 && !t[1].equals(name) ? IeaParserSupport.keyword("\n" + t[0] + "(", "", ")")
        : IeaParserSupport.production(production));
      if (t.length > 3)
      {
        ivProductions.put(t[3], IeaParserSupport.any(new String[] { t[1] + ":" + t[1] }));
        if (!members.contains(t[3] + ":" + t[3]))
          members.addElement(t[3] + ":" + t[3]);
      }
      else
        members.addElement(name + ":" + t[1]);
    }
    ivProductions.put("Member", IeaParserSupport.any((String[]) members.toArray(new String[0])));
    ivProductions.put("SYMDEF", IeaParserSupport.production(new CimNodeTemplate[] { IeaParserSupport.text(" SYMDEF(&"),
      IeaParserSupport.optional("Symbol:Value"), IeaParserSupport.text(".='"), IeaParserSupport.optional("Subtext:Value"),
      IeaParserSupport.text("')") }));
    ivProductions.put("Symbol", IeaParserSupport.keyword("", "", ""));
    ivProductions.put("Subtext", IeaParserSupport.keyword("", "", ""));
  }
}
