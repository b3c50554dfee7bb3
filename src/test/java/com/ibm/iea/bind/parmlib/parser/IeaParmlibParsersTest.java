/*
 * Loads each parmlib member parser through the class named in RESOURCE-ACCESS-CLASS of the
 * member's schema XML and calls its static getRoot and update methods by reflection. The
 * round-trip test parses each sample member under the stubs data sets and requires update to write
 * back exactly the text it read. Other tests check that bad syntax raises each parser's own
 * ParseException and that the master catalog tree validates.
 */
package com.ibm.iea.bind.parmlib.parser;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.bind.parser.Node;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.iea.bind.parmlib.IeaParmlibController;
import com.ibm.iea.bind.parmlib.IeaParmlibDataset;
import com.ibm.iea.bind.parmlib.IeaParmlibVolser;
import com.ibm.iea.parser.misc.IeaMCatNameResourceAccess;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** The parmlib member parsers, as the parmlib cache loads them (RESOURCE-ACCESS-CLASS of the member's XML). */
class IeaParmlibParsersTest
{
  /**
   * A relative path, resolved against the working directory of the test run.
   */
  static final Path DS = Path.of("stubs/zos/root/datasets");

  /** The parser class the schema names for a member without suffix, e.g. IEASYS. */
  static Class<?> parser(String member) throws Exception
  { String xml = new String(IeaParmlibParsersTest.class.getResourceAsStream(
        "/com/ibm/iea/bind/parmlib/xml/" + member + ".xml").readAllBytes());
    // Takes the first RESOURCE-ACCESS-CLASS attribute value in the XML; the assertion fails with
    // the member name when the XML has none.
    Matcher m = Pattern.compile("RESOURCE-ACCESS-CLASS=\"([^\"]+)\"").matcher(xml);
    assertTrue(m.find(), member);
    Class<?> c = Class.forName(m.group(1));
    // Loading the class with the NodeFactory suffix throws ClassNotFoundException when no such
    // class exists, so a missing factory fails here before any parsing.
    Class.forName(m.group(1) + "NodeFactory");
    return c;
  }

  /**
   * Unwraps InvocationTargetException so that callers see the parser's own exception, such as the
   * ParseException that syntaxErrorIsAParseException expects.
   */
  static Node read(String member, String text) throws Throwable
  { try
    { return (Node) parser(member).getMethod("getRoot", java.io.Reader.class).invoke(null, new StringReader(text));
    }
    catch (InvocationTargetException e)
    { throw e.getCause();
    }
  }

  static String write(String member, Node root) throws Exception
  { StringWriter out = new StringWriter();
    parser(member).getMethod("update", Node.class, java.io.Writer.class).invoke(null, root, out);
    return out.toString();
  }

  @ParameterizedTest
  @ValueSource(strings = { "SYS1.IPLPARM/LOAD00", "SYS1.PARMLIB/IEASYS00", "SYS1.PARMLIB/IEASYM00",
      "SYS1.PARMLIB/PROG00", "SYS1.PARMLIB/IEAAPF00", "SYS1.PARMLIB/LNKLST00", "SYS1.PARMLIB/CONSOL00",
      "SYS1.PARMLIB/COUPLE00", "SYS1.PARMLIB/GRSRNL00", "SYS1.PARMLIB/IEACMD00", "SYS1.PARMLIB/DEVSUP00",
      "SYS1.PARMLIB/ADYSET00", "SYS1.PARMLIB/EXSPAT00", "SYS1.PARMLIB/CNGRP00", "SYS1.PARMLIB/SCHED00",
      "SYS1.PARMLIB/SMFPRM00", "SYS1.PARMLIB/IEFSSN00", "SYS1.PARMLIB/BPXPRM00" })
  void memberIsRegeneratedUnchanged(String file) throws Throwable
  { String text = Files.readString(DS.resolve(file));
    // Drops the data set directory and the two-character suffix: SYS1.PARMLIB/IEASYS00 gives
    // IEASYS, and SYS1.IPLPARM/LOAD00 gives LOAD.
    String member = file.substring(file.indexOf('/') + 1, file.length() - 2);
    Node root = read(member, text);
    assertTrue(root.jjtGetNumChildren() > 0, file);
    // The regenerated text must equal the file exactly, including line ends and spacing.
    assertEquals(text, write(member, root), file);
  }

  @Test
  void syntaxErrorIsAParseException()
  { assertThrows(com.ibm.iea.bind.parmlib.parser.ieasys.ParseException.class, () -> read("IEASYS", "MAXUSER=(255,\nPROG=00\n"));
    // Each parser has its own ParseException class in its own package, so each case names the
    // class it expects.
    assertThrows(com.ibm.iea.bind.parmlib.parser.prog.ParseException.class, () -> read("PROG", "APF ADD DSNAME(A.B\n"));
  }

  /** mastercataloginuse is read from the catalogs the controller finds, not parsed (IeaMCatNameResourceAccess). */
  @Test
  void masterCatalogTreeIsValid() throws Exception
  { CimExtendedTrace.setTraceLevel(0);
    // Anonymous subclasses make both catalog lookups return CATALOG.MASTER on volume ZOSRES,
    // without any catalog search.
    IeaParmlibDataset mcat = new IeaParmlibDataset() { public String getName() { return "CATALOG.MASTER"; } };
    mcat.setVolser(new IeaParmlibVolser("ZOSRES"));
    IeaParmlibController ipc = new IeaParmlibController()
    { public IeaParmlibDataset findTargetMcat() { return mcat; }
      public IeaParmlibDataset findDrivingMcatDynamic() { return mcat; }
    };
    // The test passes when validate returns without throwing.
    new IeaMCatNameResourceAccess(ipc).validate();
  }
}
