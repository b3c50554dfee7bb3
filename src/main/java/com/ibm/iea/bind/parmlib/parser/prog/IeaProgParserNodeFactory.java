/*
 * Output templates for parmlib statements are registered in ivProductions under their production
 * names. Member names the statement lists, and each statement starts on a new line with its
 * keywords. Each operand follows with a leading blank as KEY(value). The helpers statement and
 * operand build most entries. The loop at the end of the constructor adds one list production for
 * each statement that may repeat.
 */
package com.ibm.iea.bind.parmlib.parser.prog;

import com.ibm.cim.bind.parser.CimNodeFactory;
import com.ibm.cim.bind.parser.CimNodeTemplate;
import com.ibm.iea.bind.parmlib.parser.IeaParserSupport;

/**
 * Creates the nodes of the IeaProgParser grammar that the parmlib controller adds: statements of
 * IEASYMxx, PROGxx and COUPLExx, each on a line of its own, and their operands as KEY(value).
 */
public class IeaProgParserNodeFactory extends CimNodeFactory
{
  public IeaProgParserNodeFactory()
  {
    ivNodePrefix = "com.ibm.iea.bind.parmlib.parser.prog.AST";
    ivNodeTypes = IeaProgParserTreeConstants.jjtNodeName;
    // Six of these seven names are list productions that the closing loop registers. COUPLE is
    // registered directly and has no list.
    ivProductions.put("Member", IeaParserSupport.any(new String[] { "SYSDEFList:SYSDEFList", "COUPLE:COUPLE",
      "apfformatList:apfformatList", "apfaddList:apfaddList", "lnkdefineList:lnkdefineList", "lnkaddList:lnkaddList",
      "lnkactivateList:lnkactivateList" }));
    // All four SYSDEF operands are optional. SYSPARMi is typed Suffixlist, not Value.
    statement("SYSDEF", "SYSDEF  ", new String[] { "SystemClone:Value", "SystemName:Value", "SYSPARMi:Suffixlist", "SymbolList:SymbolList" });
    operand("SystemClone", "SYSCLONE");
    operand("SystemName", "SYSNAME");
    operand("SYSPARMi", "SYSPARM");
    ivProductions.put("SymbolList", IeaParserSupport.any(new String[] { "Symbols:SYMDEF" }));
    // For example, Symbol X and Subtext Y are written as " SYMDEF(&X.='Y')".
    ivProductions.put("SYMDEF", IeaParserSupport.production(new CimNodeTemplate[] { IeaParserSupport.text(" SYMDEF(&"),
      IeaParserSupport.optional("Symbol:Value"), IeaParserSupport.text(".='"), IeaParserSupport.optional("Subtext:Value"),
      IeaParserSupport.text("')") }));
    // SymbolList's entry names its node Symbols, so that name must point at the same template
    // object as SYMDEF.
    ivProductions.put("Symbols", ivProductions.get("SYMDEF"));
    // Symbol and Subtext get empty strings for all three keyword arguments, because SYMDEF's own
    // text items already supply the &, .=' and ') around them.
    ivProductions.put("Symbol", IeaParserSupport.keyword("", "", ""));
    ivProductions.put("Subtext", IeaParserSupport.keyword("", "", ""));
    ivProductions.put("COUPLE", IeaParserSupport.production(new CimNodeTemplate[] { IeaParserSupport.text("\nCOUPLE  "),
      IeaParserSupport.optional("CoupleSysplexName:Value") }));
    operand("CoupleSysplexName", "SYSPLEX");
    // One line per format statement, with the value between "APF FORMAT(" and ")".
    ivProductions.put("apfformat", IeaParserSupport.keyword("\nAPF FORMAT(", "", ")"));
    statement("apfadd", "APF ADD", new String[] { "dsn:DSN", "volume:Volser", "apfsms:Word" });
    statement("lnkdefine", "LNKLST DEFINE", new String[] { "name:Value", "lnkdefoptions:lnkdefoptions" });
    statement("lnkadd", "LNKLST ADD", new String[] { "name:Value", "dsn:DSN", "lnkaddoptions:lnkaddoptions" });
    statement("lnkactivate", "LNKLST ACTIVATE", new String[] { "name:Value" });
    ivProductions.put("lnkdefoptions", IeaParserSupport.production(new CimNodeTemplate[] { IeaParserSupport.optional("COPYFROM:Value") }));
    ivProductions.put("lnkaddoptions", IeaParserSupport.production(new CimNodeTemplate[] { IeaParserSupport.optional("volume:Volser") }));
    operand("dsn", "DSNAME");
    operand("volume", "VOLUME");
    operand("name", "NAME");
    operand("COPYFROM", "COPYFROM");
    // Unlike the operands, whose middle argument is empty, apfsms passes SMS as its middle
    // argument, with only a blank before it.
    ivProductions.put("apfsms", IeaParserSupport.keyword(" ", "SMS", ""));
    // For example, "apfaddList" gets a single entry, "apfadd:apfadd". Member refers to the list
    // names built here.
    String[] lists = { "SYSDEF", "apfformat", "apfadd", "lnkdefine", "lnkadd", "lnkactivate" };
    for (int i = 0; i < lists.length; i++)
      ivProductions.put(lists[i] + "List", IeaParserSupport.any(new String[] { lists[i] + ":" + lists[i] }));
  }

  /** A statement on a line of its own: its keywords, then the operands it may get ("Name:Type"). */
  private void statement(String name, String keywords, String[] operands)
  {
    // One slot for the keyword text plus one per operand. apfadd's three operands give four items.
    CimNodeTemplate[] items = new CimNodeTemplate[operands.length + 1];
    items[0] = IeaParserSupport.text("\n" + keywords);
    for (int i = 0; i < operands.length; i++)
      items[i + 1] = IeaParserSupport.optional(operands[i]);
    ivProductions.put(name, IeaParserSupport.production(items));
  }

  /** An operand KEY(value). */
  private void operand(String name, String keyword)
  {
    // For example, operand("dsn", "DSNAME") puts " DSNAME(" before the value and ")" after it, so
    // a value SYS1.X is written " DSNAME(SYS1.X)".
    ivProductions.put(name, IeaParserSupport.keyword(" " + keyword + "(", "", ")"));
  }
}
