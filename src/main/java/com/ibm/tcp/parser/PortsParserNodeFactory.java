/*
 * Fills ivProductions with one template per node name: Member holds PortReservations, which holds
 * member comments and the P and PR blocks. put registers a fixed sequence occurring exactly once,
 * list an unbounded repeat of one child, and leaf a token between two texts; opt makes a child
 * zero-or-one. block generates each block's keyword node and statement list. It also builds the
 * choice between a reservation and a comment line, and the reservation's item sequence with an
 * optional comment after each item. Child specs are "name:type" strings split at the colon.
 */
package com.ibm.tcp.parser;

import com.ibm.cim.bind.parser.CimChoiceTemplate;
import com.ibm.cim.bind.parser.CimListTemplate;
import com.ibm.cim.bind.parser.CimNodeFactory;
import com.ibm.cim.bind.parser.CimNodeTemplate;
import com.ibm.cim.bind.parser.CimSingleTemplate;

/**
 * Creates the nodes of the PORTS parser. The productions, keyed by node name, write a new node
 * the way PortsConfig writes a member: one reservation a line, its items in the schema's order.
 */
public class PortsParserNodeFactory extends CimNodeFactory
{
  /** Items of PS and PRS: the item names (node type after ':'); optional comment n follows item n. */
  private static final String[] cvPort = { "PortNumber:Number", "PortProtocol:Protocol", "PortJobname:Jobname",
    "PortNOAUTOLOG:Boolean", "PortDELAYACKS:Delayacks", "PortOPTMSS:Boolean", "PortSHAREPORT:Boolean",
    "PortIPAddr:IPAddr", "PortSafResname:SafResname" };
  /**
   * Range items have no SHAREPORT and no BIND address, giving 8 items against 9 for a port.
   */
  private static final String[] cvRange = { "PortRangeFirstPort:Number", "PortRangeNumberOfPorts:Number",
    "PortRangeProtocol:Protocol", "PortRangeJobname:Jobname", "PortRangeNOAUTOLOG:Boolean",
    "PortRangeDELAYACKS:Delayacks", "PortRangeOPTMSS:Boolean", "PortRangeSafResname:SafResname" };

  public PortsParserNodeFactory()
  {
    ivNodePrefix = "com.ibm.tcp.parser.AST";
    ivNodeTypes = PortsParserTreeConstants.jjtNodeName;
    put("Member", new CimNodeTemplate[] { opt("PortReservations:Reservations") });
    // Comments come before the P block, and the P block before the PR block; all three are
    // optional.
    put("PortReservations", new CimNodeTemplate[] { opt("MemberLineComments:CommentList"), opt("P:PortBlock"),
      opt("PR:RangeBlock") });
    list("MemberLineComments", "MemberLineComment:Comment");
    leaf("MemberLineComment", "\n", ";", "");
    // Port gives node P, keyword PORT, statements PortStatement and entries PS. PortRange gives
    // PR, PORTRANGE, RangeStatement and PRS.
    block("Port", "P", "PORT", "PortStatements:PortStatementList", "PortStatement", "PS:Port", cvPort);
    block("PortRange", "PR", "PORTRANGE", "PortRangeStatements:RangeStatementList", "RangeStatement", "PRS:Range", cvRange);
    // The first item gets no leading text because the entry sequence already starts with a newline
    // and indent.
    leaf("PortNumber", "", "0", "");
    leaf("PortProtocol", " ", "TCP", "");
    leaf("PortJobname", " ", "*", "");
    leaf("PortNOAUTOLOG", " ", "NOAUTOLOG", "");
    leaf("PortDELAYACKS", " ", "NODELAYACKS", "");
    leaf("PortOPTMSS", " ", "OPTMSS", "");
    leaf("PortSHAREPORT", " ", "SHAREPORT", "");
    // The bind address and SAF resource name carry their keyword in the text before the value.
    leaf("PortIPAddr", " BIND ", "0.0.0.0", "");
    leaf("PortSafResname", " SAF ", "SAF", "");
    leaf("PortRangeFirstPort", "", "0", "");
    leaf("PortRangeNumberOfPorts", " ", "1", "");
    leaf("PortRangeProtocol", " ", "TCP", "");
    leaf("PortRangeJobname", " ", "*", "");
    leaf("PortRangeNOAUTOLOG", " ", "NOAUTOLOG", "");
    leaf("PortRangeDELAYACKS", " ", "NODELAYACKS", "");
    leaf("PortRangeOPTMSS", " ", "OPTMSS", "");
    leaf("PortRangeSafResname", " SAF ", "SAF", "");
  }

  /** A block: keyword, its list of statements, each a reservation or a comment line. */
  private void block(String prefix, String name, String keyword, String list, String statement, String entry,
    String[] items)
  {
    // The statement list is optional, so a keyword with no statements is still a block.
    put(name, new CimNodeTemplate[] { text("\n"), text(keyword), opt(list) });
    // The list takes the part before ':' as its name, and each child uses statement as both name
    // and type.
    list(list.split(":")[0], statement + ":" + statement);
    // The second alternative, prefix + "CommentLine", is the one readList in TcpipPortsChecker
    // skips.
    ivProductions.put(statement, new CimChoiceTemplate(new CimNodeTemplate[] { single(entry),
      single(prefix + "CommentLine:Comment") }));
    leaf(prefix + "CommentLine", "\n", ";", "");
    // One leading text, plus an item slot and a comment slot per item: 2 * 9 + 1 = 19 for a port.
    CimNodeTemplate[] sequence = new CimNodeTemplate[2 * items.length + 1];
    sequence[0] = text("\n  ");
    for (int i = 0; i < items.length; i++)
    {
      sequence[2 * i + 1] = opt(items[i]);
      String comment = prefix + "OptionalComment" + (i + 1);
      // Every item but the last gets an OptionalComment n of type OptComment n. The last slot
      // holds the trailing Comment with the owner, e.g. PortOptionalComment1 to 8, then
      // PortComment in slot 18.
      sequence[2 * i + 2] = i + 1 < items.length ? opt(comment + ":" + prefix + "OptComment" + (i + 1))
        : opt(prefix + "Comment:" + prefix + "Comment");
      if (i + 1 < items.length)
      {
        // Each optional comment holds two optional comment nodes, LC n and FC n, differing only in
        // leading blanks. Both end with a newline and indent, so the next item starts on a fresh
        // line.
        put(comment, new CimNodeTemplate[] { opt(prefix + "LC" + (i + 1) + ":Comment"), opt(prefix + "FC" + (i + 1) + ":Comment") });
        leaf(prefix + "LC" + (i + 1), " ", ";", "\n   ");
        leaf(prefix + "FC" + (i + 1), "   ", ";", "\n   ");
      }
    }
    put(entry.split(":")[0], sequence);
    // The comment starts with " ;" and carries the owner that TcpipPortsChecker reads from prefix
    // + "Owner".
    put(prefix + "Comment", new CimNodeTemplate[] { text(" ;"), opt(prefix + "Owner:Owner"), opt(prefix + "Description:Comment") });
    // Written as " OWNER(", the value, then ")".
    leaf(prefix + "Owner", " OWNER(", "TCPIP-REFRESH", ")");
    leaf(prefix + "Description", " ", "", "");
  }

  /** A node of one value: text before, the value, text after. */
  private void leaf(String name, String before, String value, String after)
  {
    put(name, new CimNodeTemplate[] { text(before), new CimSingleTemplate(CimSingleTemplate.TOKEN, value, true), text(after) });
  }

  /** A list of any number of child nodes "name:type". */
  private void list(String name, String child)
  {
    ivProductions.put(name, new CimChoiceTemplate(new CimNodeTemplate[] {
      new CimListTemplate(0, -1, new CimNodeTemplate[] { single(child) }) }));
  }

  private void put(String name, CimNodeTemplate[] items)
  {
    // Exactly one occurrence: the items form a fixed sequence, each optional only if wrapped by
    // opt.
    ivProductions.put(name, new CimChoiceTemplate(new CimNodeTemplate[] { new CimListTemplate(1, 1, items) }));
  }

  private static CimNodeTemplate text(String text)
  {
    return new CimSingleTemplate(CimSingleTemplate.TOKEN, text);
  }

  /** A child node "name:type". */
  private static CimSingleTemplate single(String child)
  {
    // Every spec in this class has one colon; without one, c[1] would throw
    // ArrayIndexOutOfBoundsException.
    String[] c = child.split(":");
    return new CimSingleTemplate(CimSingleTemplate.NODE, c[0], c[1]);
  }

  /** An optional child node "name:type". */
  private static CimNodeTemplate opt(String child)
  {
    return new CimListTemplate(0, 1, new CimNodeTemplate[] { single(child) });
  }
}
