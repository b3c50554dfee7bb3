/*
 * Tests how the update requests of a plug-in's BRML are written into an in-memory LDAP directory.
 * The first test builds a small tree with an older bind request and saves port reservation data
 * with two table rows as customization data. It then has CimBRMLManager load the plug-in's update
 * BRML, resolve it over that data and write it back. It expects exactly one request, with one
 * indexed parameter set per row. The second test needs no directory: a VALUE-REF to a key missing
 * from the data gives an empty REF element.
 */
package com.ibm.cim.xmlservices.brml;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.tcp.TcpipRefreshMain;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.SearchScope;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Node;

import testsupport.TestFixtures;

/**
 * Update requests of a plug-in's BRML written into the directory as the workplace writes them
 * (CimPluginTaskCustomize for WRITE_REQUESTS): the port reservations dialog's BRML over its
 * customization data, one parameter per table row, into ibm-msysBindRequest entries.
 */
class CimBRMLDirectoryTest
{
  /**
   * Service entry whose direct children the first test searches for bind requests.
   */
  static final String SVC = "ibm-msysInstanceId=1+serviceName=TCPIP-REFRESH,ibm-msysProductHome=PH1,ou=msys,o=ibm,c=us";
  /**
   * Configuration under the service; it is both the data's write target and the DN the manager
   * updates.
   */
  static final String CFG = "ibm-msysConfigurationId=IMG1._1.20240101000000Z," + SVC;

  @Test
  void portReservationsBecomeOneRequestWithAParameterPerRow() throws Exception
  { InMemoryDirectoryServer server = TestFixtures.startDirectory(TestFixtures.directoryConfig(false, "o=ibm,c=us"),
        TestFixtures.SUFFIX_ENTRY);
    // The finally block shuts the server down even when an assertion fails.
    try
    { server.add("dn: ou=msys,o=ibm,c=us", "objectClass: organizationalUnit", "ou: msys");
      server.add("dn: ibm-msysProductHome=PH1,ou=msys,o=ibm,c=us", "objectClass: ibm-msysProductHome");
      server.add("dn: " + SVC, "objectClass: ibm-msysService");
      server.add("dn: " + CFG, "objectClass: ibm-msysConfiguration");
      // a request of an earlier customization, replaced by the new ones
      server.add("dn: ibm-msysBindRequest=Old+ibm-msysConfigurationId=IMG1._1.20240101000000Z," + SVC,
          "objectClass: ibm-msysBindRequest", "ibm-msysBindRequest: Old", "ibm-msysConfigurationId: IMG1._1.20240101000000Z");
      // Trace object with no trace file, which the data and BRML code need.
      CimExtendedTrace.getInstance("", 0);
      CimDirectoryAccess dir = new CimDirectoryAccess("127.0.0.1", String.valueOf(server.getListenPort()), "cn=manager",
          "secret", "o=ibm,c=us");
      // the data the dialog saves: two reservations and the refreshed configuration it extends
      CimDirectoryData custom = new CimDirectoryData();
      // The plug-in's defaults supply the PortReservations table and its columns.
      custom.loadFromFile(TcpipRefreshMain.class.getClassLoader().getResourceAsStream("com/ibm/tcp/TCPIP_refresh_defaults.properties"),
          "TCPIP_refresh_defaults.properties", "properties");
      CimTable ports = custom.getTable("PortReservations.P.PortStatements");
      for (String[] r : new String[][] { {"8080", "WEBSRV", "web server"}, {"8443", "WEBSRV", "secure web server"} })
      { Object[] row = new Object[ports.getColumnNumber()];
        Arrays.fill(row, "");
        row[ports.getColumnIndex("PS.PortNumber")] = r[0];
        row[ports.getColumnIndex("PS.PortProtocol")] = "TCP";
        row[ports.getColumnIndex("PS.PortJobname")] = r[1];
        row[ports.getColumnIndex("PS.PortComment.PortDescription")] = r[2];
        ports.addRow(row);
      }
      // ServiceDN is the value that later shows up in the request's ibm-msysConfigVersionPtr.
      custom.setString("ServiceDN", "ibm-msysConfigurationId=IMG1," + SVC);
      custom.writeToDirectory(dir, CFG, "CimCustomizationData");

      // A seven-column lookup row maps the DIRDATA_CUSTOMIZE key to the configuration DN it is
      // read from.
      CimTable lookup = new CimTable(7);
      lookup.addRow(new Object[] {"DIRDATA_CUSTOMIZE", CFG, "", "", "", "", ""});
      CimBRMLManager mgr = new CimBRMLManager();
      mgr.setServiceLookup(dir, lookup);
      // The plug-in's info names the BRML resource, which is then loaded from the plug-in's class
      // loader.
      String brml = new TcpipRefreshMain().getPluginInfo().getString("EX_PI_UPDATE_XML");
      mgr.loadBRML(TcpipRefreshMain.class.getClassLoader().getResourceAsStream(brml), brml);
      // True here, because requests were built from the stored data; the second test, with no
      // directory, gets false.
      assertTrue(mgr.updateBindRequests(dir, CFG));
      mgr.writeToDirectory(dir, CFG);

      // A ONE-level search sees only direct children of the service, which is where bind requests
      // are written.
      List<? extends Entry> requests = server.search(SVC, SearchScope.ONE, "(objectClass=ibm-msysBindRequest)").getSearchEntries();
      assertEquals(1, requests.size());
      Entry r = requests.get(0);
      assertEquals("PortReservations", r.getAttributeValue("ibm-msysRequestedSupportName"));
      assertEquals("TCPIP-REFRESH", r.getAttributeValue("ibm-msysRequestedService"));
      assertEquals("1.4.0", r.getAttributeValue("ibm-msysMinSupportVersion"));
      assertEquals("ibm-msysConfigurationId=IMG1," + SVC, r.getAttributeValue("ibm-msysConfigVersionPtr"));
      assertEquals("1", r.getAttributeValue("ibm-msysRequestStatus"));
      List<String> params = Arrays.asList(r.getAttributeValues("ibm-msysRequestParameters"));
      // Row index becomes the suffix: the first row gives PortNumber.0=8080 and the second
      // PortNumber.1=8443 and PortDescription.1.
      assertTrue(params.containsAll(List.of("PortNumber.0=8080", "PortNumber.1=8443", "PortProtocol.1=TCP",
          "PortDescription.1=secure web server")), params.toString());
      // No port range rows were added, so no range parameters may appear.
      assertFalse(params.stream().anyMatch(p -> p.startsWith("PortRangeFirstPort.")), params.toString());
    }
    finally
    { server.shutDown(true);
    }
  }

  @Test
  void unresolvableValueReferenceGivesAnEmptyReferenceValue() throws Exception
  { CimExtendedTrace.getInstance("", 0);
    CimDirectoryData data = new CimDirectoryData();
    data.setString("port", "21");
    // the base DN is set when data are read from the directory
    java.lang.reflect.Method base = CimDirectoryData.class.getDeclaredMethod("setBasePropertyDN", String.class, String.class);
    base.setAccessible(true);
    base.invoke(data, CFG, CimDirectoryData.DATA_AREA_CUSTOMIZATION);
    CimBRMLManager mgr = new CimBRMLManager();
    mgr.setServiceLookup(null, null);
    mgr.setServiceDirData("DIRDATA_CUSTOMIZE", data);
    mgr.loadBRML(new ByteArrayInputStream(("<BRML><BIND-REQUEST NAME=\"R1\" SERVICE=\"S\" SUPPORT=\"P\">"
        + "<PARAM NAME=\"A\" VALUE-REF=\"port\"/><PARAM NAME=\"B\" VALUE-REF=\"missing\"/></BIND-REQUEST></BRML>").getBytes()), "t");
    assertFalse(mgr.updateBindRequests(null, CFG));
    // The BRML text has no whitespace, so the bind request is the root's first child.
    Node req = mgr.getDocument().getDocumentElement().getFirstChild();
    CimKeywordValue[] params = mgr.getRequestParameters((CimBindRequestElement) req);
    assertEquals("21", params[0].getValue());
    // port resolves to 21, while missing yields a REF with empty DN and attribute instead of an
    // error.
    assertEquals("<REF DN=\"\" ATTRIBUTE=\"\" REF-VERSION=\"1.0.0\" />", params[1].getValue());
  }
}
