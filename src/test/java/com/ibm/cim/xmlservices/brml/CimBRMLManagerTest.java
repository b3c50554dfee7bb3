/*
 * Checks how CimBRMLManager handles BRML text with no directory behind it. The data are given
 * straight from a CimDirectoryData whose base DN is set by reflection. Value references are
 * resolved from that data, and IF conditions decide which requests remain. A second test checks
 * that CimServiceManager returns the data set under a key and null for other keys.
 */
package com.ibm.cim.xmlservices.brml;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Node;

/** BRML text through CimBRMLManager: references resolved from the service data, IF conditions applied. */
class CimBRMLManagerTest
{
  /**
   * R1 uses both VALUE-REF and mixed VALUE content; the EQ and NE conditions on mode exclude each
   * other, so only one of R2 and R3 can remain.
   */
  private static final String BRML =
      "<?xml version=\"1.0\"?>\n<BRML>\n"
    + " <BIND-REQUEST NAME=\"R1\" SERVICE=\"TCPIP\" SUPPORT=\"ASSURE\">\n"
    + "  <PARAM NAME=\"PORT\" VALUE-REF=\"port\"/>\n"
    + "  <PARAM NAME=\"ADDR\"><VALUE REF=\"host\"/>:<VALUE REF=\"port\"/></PARAM>\n"
    + " </BIND-REQUEST>\n"
    + " <IF REF1=\"mode\" CONDITION=\"EQ\" VALUE=\"ON\">\n"
    + "  <BIND-REQUEST NAME=\"R2\" SERVICE=\"TCPIP\" SUPPORT=\"ASSURE\"><PARAM NAME=\"P\" VALUE=\"x\"/></BIND-REQUEST>\n"
    + " </IF>\n"
    + " <IF REF1=\"mode\" CONDITION=\"NE\" VALUE=\"ON\">\n"
    + "  <BIND-REQUEST NAME=\"R3\" SERVICE=\"TCPIP\" SUPPORT=\"ASSURE\"><PARAM NAME=\"P\" VALUE=\"y\"/></BIND-REQUEST>\n"
    + " </IF>\n"
    + "</BRML>\n";

  @Test
  void loadsBrmlAndResolvesReferencesAndConditions() throws Exception
  { CimExtendedTrace.getInstance("", 0); // trace object without trace file
    String cfgDN = "ibm-msysConfigurationName=c1,ou=msys,o=ibm,c=us";
    CimDirectoryData dirData = new CimDirectoryData();
    dirData.setString("port", "1021");
    dirData.setString("host", "h1");
    dirData.setString("mode", "ON");
    // the base DN is set when data are read from the directory
    Method setBase = CimDirectoryData.class.getDeclaredMethod("setBasePropertyDN", String.class, String.class);
    setBase.setAccessible(true);
    // Makes the data behave as if read from cfgDN's customization area.
    setBase.invoke(dirData, cfgDN, CimDirectoryData.DATA_AREA_CUSTOMIZATION);

    CimBRMLManager mgr = new CimBRMLManager();
    mgr.setServiceLookup(null, null);
    mgr.setServiceDirData("DIRDATA_CUSTOMIZE", dirData);
    mgr.loadBRML(new ByteArrayInputStream(BRML.getBytes(StandardCharsets.UTF_8)), "test.brml");
    // Returns true because requests were resolved from the data set here.
    assertTrue(mgr.updateBindRequests(null, cfgDN));

    List<String> names = new ArrayList<>();
    CimBindRequestElement r1 = null;
    // After the update, R2 is a direct child of the root; the instanceof check skips whitespace
    // text nodes.
    for (Node n = mgr.getDocument().getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof CimBindRequestElement)
      { names.add(((CimBindRequestElement) n).getBindRequestName());
        if (r1 == null)
          r1 = (CimBindRequestElement) n;
      }
    // mode is ON, so the EQ branch keeps R2 and the NE branch drops R3.
    assertEquals(List.of("R1", "R2"), names);

    CimKeywordValue[] params = mgr.getRequestParameters(r1);
    assertEquals(2, params.length);
    assertEquals("PORT", params[0].getKeyword());
    assertEquals("1021", params[0].getValue());
    assertEquals("ADDR", params[1].getKeyword());
    // The value parts are joined in order: h1, the literal colon, then 1021.
    assertEquals("h1:1021", params[1].getValue());
  }

  @Test
  void serviceMissingFromLookupDoesNotGetTheCustomizationData() throws Exception
  { CimExtendedTrace.getInstance("", 0); // trace object without trace file
    CimDirectoryData custom = new CimDirectoryData();
    custom.setString("port", "1021");
    CimTable lookup = new CimTable(7);
    lookup.addRow(new Object[] {"DIRDATA_CUSTOMIZE", "ibm-msysConfigurationName=c1,ou=msys,o=ibm,c=us", "", "", "", "", ""});
    // Constructed with no directory and a one-row lookup for DIRDATA_CUSTOMIZE.
    CimServiceManager mgr = new CimServiceManager(null, lookup);
    mgr.setServiceDirData("DIRDATA_CUSTOMIZE", custom);
    // The same object comes back for its key, and a key that was never set gives null.
    assertSame(custom, mgr.getServiceDirData("DIRDATA_CUSTOMIZE"));
    assertNull(mgr.getServiceDirData("OTHER"));
  }
}
