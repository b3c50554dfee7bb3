/*
 * Drives the PORTS parser through CimParserAccess over an in-memory member: it walks typed and
 * named nodes to read values, sets one value, creates a new statement, and compares the text that
 * update writes with the input edited by hand. Everything the parser does not touch must come out
 * unchanged, down to spacing and comments.
 */
package com.ibm.tcp.parser;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.bind.CimDataAccess;
import com.ibm.cim.bind.CimResourceNode;
import com.ibm.cim.bind.parser.CimParserAccess;
import com.ibm.cim.util.CimExtendedTrace;

import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import org.junit.jupiter.api.Test;

/** The PORTS parser through the framework's parser access: read, set, create, write back. */
class PortsParserTest
{
  /**
   * Port 23 runs over two lines, a full comment line counts as a statement, port 80 has a SAF
   * name, and one PORTRANGE statement follows.
   */
  static final String PORTS = ";==== Port reservations\n;\nPORT\n"
    + "  21 TCP FTPD1 NOAUTOLOG        ; OWNER(FTPSERVER) FTP control\n"
    + "  23 TCP INTCLIEN ; line comment\n"
    + "     NODELAYACKS BIND 10.1.1.1  ; telnet\n"
    + "; a comment line\n"
    + "  80 TCP WEBSRV SHAREPORT SAF WEB1\n"
    + "PORTRANGE\n  10000 100 TCP OMVS   ; ephemeral\n";

  /**
   * Each getReader returns a new reader over PORTS, and all written text collects in ivOut for
   * comparison.
   */
  static class Text implements CimDataAccess
  {
    StringWriter ivOut = new StringWriter();
    public Reader getReader() { return new StringReader(PORTS); }
    public void forgetReader() {}
    public Writer getWriter() { return ivOut; }
    public String getResourceInfo() { return "PORTS"; }
    public void commit() {}
  }

  /**
   * A step "Type:Name" goes through getNamedNode and a bare "Type" through getNode; a null start
   * node begins at the top of the member.
   */
  static CimResourceNode at(CimParserAccess pa, CimResourceNode n, String... path) throws Exception
  {
    for (String p : path)
    { String[] tn = p.split(":");
      n = tn.length == 1 ? pa.getNode(tn[0], n) : pa.getNamedNode(tn[0], tn[1], n);
    }
    return n;
  }

  @Test
  void readsSetsCreatesAndWritesBackTheText() throws Exception
  { CimExtendedTrace.getInstance("", 0); // no trace file (the parser access alone would trace at level 3)
    Text text = new Text();
    CimParserAccess pa = new CimParserAccess("com.ibm.tcp.parser", "PortsParser", text, null);
    CimResourceNode list = at(pa, null, "Member", "Reservations:PortReservations", "PortBlock:P",
        "PortStatementList:PortStatements");
    CimResourceNode[] statements = pa.getNodes("PortStatement", list);
    assertEquals(4, statements.length);
    CimResourceNode ftp = at(pa, statements[0], "Port:PS");
    assertEquals("FTPSERVER", at(pa, ftp, "PortComment:PortComment", "Owner:PortOwner").getStringValue());
    assertEquals("FTP control", at(pa, ftp, "PortComment:PortComment", "Comment:PortDescription").getStringValue());
    CimResourceNode tn = at(pa, statements[1], "Port:PS");
    // The semicolon stays part of the line comment's value.
    assertEquals("; line comment", at(pa, tn, "PortOptComment3:PortOptionalComment3", "Comment:PortLC3").getStringValue());
    assertEquals("10.1.1.1", at(pa, tn, "IPAddr:PortIPAddr").getStringValue());
    assertEquals("; a comment line", at(pa, statements[2], "Comment:PortCommentLine").getStringValue());
    assertEquals("WEB1", at(pa, statements[3], "Port:PS", "SafResname:PortSafResname").getStringValue());
    assertEquals("100", at(pa, null, "Member", "Reservations:PortReservations", "RangeBlock:PR",
        "RangeStatementList:PortRangeStatements", "RangeStatement", "Range:PRS", "Number:PortRangeNumberOfPorts").getStringValue());

    // Only the number changes; the rest of the line for 21 keeps its spacing and comment.
    at(pa, ftp, "Number:PortNumber").setStringValue("2121");
    // The new statement is appended after port 80, so it is written before PORTRANGE.
    CimResourceNode port = pa.createNamedNode("Port", "PS", pa.createNode("PortStatement", list));
    pa.createNamedNode("Number", "PortNumber", port).setStringValue("443");
    pa.createNamedNode("Protocol", "PortProtocol", port).setStringValue("TCP");
    pa.createNamedNode("Jobname", "PortJobname", port).setStringValue("HTTPS");
    // The owner sits inside a PortComment node and is written as "; OWNER(WEB)".
    pa.createNamedNode("Owner", "PortOwner", pa.createNamedNode("PortComment", "PortComment", port)).setStringValue("WEB");
    pa.update();
    assertEquals(PORTS.replace("  21 TCP", "  2121 TCP").replace("SAF WEB1\n", "SAF WEB1\n  443 TCP HTTPS ; OWNER(WEB)\n"),
        text.ivOut.toString());
  }

  @Test
  void anItemCreatedBeforeAnExistingOneKeepsItsSibling() throws Exception
  { CimExtendedTrace.getInstance("", 0);
    Text text = new Text();
    CimParserAccess pa = new CimParserAccess("com.ibm.tcp.parser", "PortsParser", text, null);
    CimResourceNode list = at(pa, null, "Member", "Reservations:PortReservations", "PortBlock:P",
        "PortStatementList:PortStatements");
    // Jobname is created before Protocol here, but the written line still orders them "443 TCP
    // HTTPS".
    CimResourceNode port = pa.createNamedNode("Port", "PS", pa.createNode("PortStatement", list));
    pa.createNamedNode("Number", "PortNumber", port).setStringValue("443");
    pa.createNamedNode("Jobname", "PortJobname", port).setStringValue("HTTPS");
    pa.createNamedNode("Protocol", "PortProtocol", port).setStringValue("TCP");
    // Creating Protocol after Jobname leaves Jobname in place and readable.
    assertEquals("HTTPS", at(pa, port, "Jobname:PortJobname").getStringValue());
    pa.update();
    assertEquals(PORTS.replace("SAF WEB1\n", "SAF WEB1\n  443 TCP HTTPS\n"), text.ivOut.toString());
  }
}
