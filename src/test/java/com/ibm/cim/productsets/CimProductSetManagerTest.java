/*
 * Tests product set handling: the mapping table, parsing product definition XML into directory
 * elements, and the CREATE, EDIT and CLONE functions of CimProductSetManager.execute. A single
 * in-memory directory and a temporary folder are shared by the whole class. The temporary folder
 * holds a copied root that zos.root points at, so tests can add data set members there. run resets
 * the manager's static sets and builds the job properties before each execute. Because the
 * directory is shared, each test uses its own package name and, where needed, its own copied
 * definition member. An interceptor lets a test make every modify request fail.
 */
package com.ibm.cim.productsets;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDAUtil;
import com.ibm.cim.directory.CimElement;
import com.ibm.cim.directory.CimLdapTree;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedModifyRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.SearchScope;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testsupport.TestFixtures;

/** Product sets from the product definitions on the stand-in root into an in-process directory. */
class CimProductSetManagerTest
{
  static final String SPX = "ibm-msysSysplexName=PLEX1,ibm-msysDiscipline=setup,ou=msys,o=ibm,c=us";
  static InMemoryDirectoryServer cvDS;
  /**
   * Written by the test thread and read by the interceptor on the directory's request threads,
   * hence volatile.
   */
  static volatile boolean cvRejectModify = false;
  /**
   * Static so that all tests and the teardown share one folder holding the copied root and the log
   * path.
   */
  @TempDir static Path cvTmp;

  @BeforeAll
  static void start() throws Exception
  {
    InMemoryDirectoryServerConfig cfg = TestFixtures.directoryConfig(false, "o=ibm,c=us");
    // These credentials are the DirAdn and DirPwd that run passes to every execute.
    cfg.addAdditionalBindCredentials("racfid=ADMIN,o=ibm,c=us", "secret");
    // While the flag is set, every modify request fails with UNWILLING_TO_PERFORM; other
    // operations pass through.
    cfg.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor() {
      public void processModifyRequest(InMemoryInterceptedModifyRequest r) throws LDAPException {
        if (cvRejectModify) throw new LDAPException(ResultCode.UNWILLING_TO_PERFORM);
      }
    });
    cvDS = TestFixtures.startDirectory(cfg, TestFixtures.SUFFIX_ENTRY);
    cvDS.add("dn: ou=msys,o=ibm,c=us", "objectClass: organizationalUnit", "ou: msys");
    cvDS.add("dn: ibm-msysDiscipline=setup,ou=msys,o=ibm,c=us", "objectClass: ibm-msysDiscipline");
    cvDS.add("dn: " + SPX, "objectClass: ibm-msysSysplex");
    // The product code finds data sets under zos.root. Tests write extra members into this copy,
    // not into the template.
    System.setProperty("zos.root", TestFixtures.copyStandInRoot(cvTmp.resolve("root")).toString());
  }

  @AfterAll
  static void stop() throws Exception
  {
    cvDS.shutDown(true);
    System.clearProperty("zos.root");
    // simulate mode keeps the log path as one folder in the working folder: "/a/b" is "$a$b"
    File log = new File(cvTmp.toString().replace('/', '$'));
    // listFiles returns null when the folder does not exist, giving an empty loop. Only direct
    // entries are deleted, and File.delete returns false rather than throwing.
    for (File f : log.listFiles() != null ? log.listFiles() : new File[0])
      f.delete();
    log.delete();
  }

  /** execute with the job properties the workplace sends; the static sets hold one run each. */
  static void run(String function, String pkg, String... more) throws Exception
  {
    // Called first, so a missing native library skips the test before any static state is touched.
    natives();
    // These static sets and globalCsiName keep one run's results. Without clearing them, a second
    // execute in the same JVM would start with the products, zones and volumes of the previous
    // one.
    for (java.util.Set s : Arrays.asList(CimProductSetManager.products, CimProductSetManager.paths,
        CimProductSetManager.zones, CimProductSetManager.volumes, CimProductSetManager.hlqs,
        CimProductSetManager.miscProperties))
      s.clear();
    CimProductSetManager.globalCsiName = "";
    Properties p = new Properties();
    p.setProperty("function", function);
    p.setProperty("PACKAGE_NAME", pkg);
    p.setProperty("DN-OF-SYSPLEX", SPX);
    p.setProperty("DirServerAddress", "127.0.0.1");
    p.setProperty("DirPort", String.valueOf(cvDS.getListenPort()));
    p.setProperty("DirAdn", "racfid=ADMIN,o=ibm,c=us");
    p.setProperty("DirPwd", "secret");
    p.setProperty("HostTraceLevel", "0");
    p.setProperty("LogFilePath", cvTmp.toString());
    // Extra pairs are set after the defaults and so override them; for example, passing DirAdn
    // cn=manager replaces the ADMIN bind DN.
    for (int i = 0; i < more.length; i += 2)
      p.setProperty(more[i], more[i + 1]);
    // A failing function throws CimException, whose message key the tests check.
    CimProductSetManager.execute(p);
  }

  /** Data set reads, &SYSNAME. and the trace path go through the stand-in's libcimutils. */
  static void natives()
  {
    try {
      System.loadLibrary("cimutils");
    } catch (UnsatisfiedLinkError e) {
      // An assumption that fails aborts the test as skipped, not failed, when the library cannot
      // be loaded.
      assumeTrue(false, "stand-in native library not built: " + e.getMessage());
    }
  }

  static String[] ces(String pkg) throws Exception
  {
    // Reads the cesProperty values of the package's ProductSetProperty entry; getEntry returns
    // null if that entry is missing.
    return cvDS.getEntry("ibm-msysPropertyName=ProductSetProperty,ibm-msysPackageName=" + pkg + "," + SPX)
        .getAttributeValues("cesProperty");
  }

  @Test
  void mappingTableReadsTagsAttributesAndReferences() throws Exception
  {
    CimMappingTable t = new CimMappingTable("com/ibm/cim/productsets/CimMappingTable.properties");
    assertEquals("ibm-msysService", t.getLdapClass("SERVICE"));
    assertEquals("HFSSPECIFICATION", t.getTagName("ibm-msysHFSFile"));
    boolean subTag = false;
    // OR-accumulating means any one mapping with this LDAP attribute, sub-tag and XML attribute
    // satisfies the check, regardless of order.
    for (Enumeration e = t.getAttributeMappings("ibm-msysDataset"); e.hasMoreElements();) {
      CimAttributeMapping m = (CimAttributeMapping) e.nextElement();
      subTag |= m.getLdapAttribute().equals("ibm-msysVolSer") && "DEVICEINFO".equals(m.getXmlSubTag())
          && m.getXmlAttribute().equals("VOLUME");
    }
    assertTrue(subTag);
    // Joins each reference's toString with ';' so one contains check can find the mapping, written
    // as attribute=TAG->TARGET.
    String refs = "";
    for (Enumeration e = t.getReferenceMappings("ibm-msysService"); e.hasMoreElements();)
      refs += e.nextElement() + ";";
    assertTrue(refs.contains("ibm-msysDialogFilePtr=DIALOGFILE->HFSSPECIFICATION"), refs);
    // Only the first reference mapping of ibm-msysHFSFile is checked.
    Object dirRef = t.getReferenceMappings("ibm-msysHFSFile").nextElement();
    assertEquals("ibm-msysDirectoryPtr=DIRECTORYREF:FILEID->HFSSPECIFICATION", dirRef.toString());
  }

  @Test
  void mappingTableReadsQuotedConstantWithColon() throws Exception
  {
    // The constant is quoted, so the colon inside it stays part of the value.
    CimMappingTable t = new CimMappingTable("com/ibm/cim/productsets/QuotedColon.properties");
    CimConstantMapping c = (CimConstantMapping) t.getConstantMappings("ibm-msysService").nextElement();
    assertEquals("Setup: base services", c.getConstValue());
  }

  /** The create's own parse and mapping step: the DTD resolves locally, references become DNs. */
  @Test
  void productDefinitionMapsToServiceEntries() throws Exception
  {
    // The parse step is called directly here rather than through execute, so the trace, message
    // handler and baseDN it reads are set by hand.
    CimProductSetManager.trace = CimExtendedTrace.getInstance("", 0);
    CimProductSetManager.messageHandler = new CimMessageHandler("CimProductSetMessages", "com.ibm.cim.nls", "");
    CimProductSetManager.baseDN = SPX;
    File xml = new File(cvTmp.toFile(), "root/datasets/CIM.SCIMXML/SERVICES");
    CimLdapTree tree = CimProductSetManagerCreate.getLdapTreeFromXML(new FileInputStream(xml),
        "CIM.SCIMXML(SERVICES)", "ibm-msysPackageName=PS0", false);
    String ps = ",ibm-msysPackageName=PS0," + SPX;
    // Element DNs are the element's RDN, then ",ibm-msysPackageName=PS0,", then the sysplex DN.
    CimElement tcpip = tree.getElement("ibm-msysInstanceId=1+serviceName=TCPIP" + ps);
    assertEquals("com.ibm.tcp.TCPIPBinder", tcpip.getAttribute("javaClassNameLong"));
    assertEquals("com.ibm.tcp.TcpipMain", tcpip.getAttribute("ibm-msysDialogClass"));
    assertEquals(List.of("ibm-msysFileId=CIMTCP0" + ps), tcpip.getMultiValuedAttribute("ibm-msysDialogFilePtr"));
    assertEquals(List.of("ibm-msysFileId=CIMPLUGIN" + ps),
        tree.getElement("ibm-msysFileId=CIMTCP0" + ps).getMultiValuedAttribute("ibm-msysDirectoryPtr"));
    // The feature points at both of its services.
    assertEquals(2, tree.getElement("ibm-msysFeatureName=TCPIP,ibm-msysProductName=zOS" + ps)
        .getMultiValuedAttribute("ibm-msysServicePtr").size());
  }

  @Test
  void createFromXmlBuildsTheServicesAndRefusesADuplicate() throws Exception
  {
    // After the package name, run takes name/value pairs.
    run("CREATE", "PS1", "productSetType", "XML", "PRODDEF-XML-DSNAME", "CIM.SCIMXML(SERVICES)", "PARSEMODE", "FULL");
    String ps = "ibm-msysPackageName=PS1," + SPX;
    // Scope ONE counts only the direct children of the package, the seven service entries.
    assertEquals(7, cvDS.search(ps, SearchScope.ONE, "(objectClass=ibm-msysService)").getEntryCount());
    String refresh = "ibm-msysInstanceId=1+serviceName=TCPIP-REFRESH," + ps;
    Entry e = cvDS.getEntry(refresh);
    assertEquals("com.ibm.tcp.TCPIPRefreshBinder", e.getAttributeValue("javaClassNameLong"));
    assertEquals("CUSTOMIZE,PRE_REFRESH,REFRESH", e.getAttributeValue("ibm-msysDialogType"));
    assertEquals(List.of("/usr/lpp/cim/plugin/cimtcp0.jar"),
        CimDAUtil.getDialogFileNames(CimProductSetManager.dirAccess, refresh));
    assertTrue(Arrays.asList(ces("PS1")).contains("Product=zOS"));

    // PS1 already exists in the shared directory, so the second create is refused with CIMS1413.
    CimException ex = assertThrows(CimException.class, () -> run("CREATE", "PS1", "productSetType", "XML",
        "PRODDEF-XML-DSNAME", "CIM.SCIMXML(SERVICES)", "PARSEMODE", "FULL"));
    assertEquals("CIMS1413", ex.getCimMessage().getKey());
  }

  @Test
  void editMapsVolumeAndHlqAndKeepsTheZones() throws Exception
  {
    // the SMP/E-style definition names a zone and includes SERVICES by its PRODDEF
    run("CREATE", "PS2", "productSetType", "XML", "PRODDEF-XML-DSNAME", "CIM.SCIMXML(SMPEXML)", "PARSEMODE", "FULL");
    assertTrue(Arrays.asList(ces("PS2")).contains("Zone=ZOSTGT"));
    // Mapping keys and values are numbered from 0. The volume key carries volume and device type,
    // and the value gives only the new volume. The CES entry below still shows 3390, as in
    // Volume=NEWRES(3390).
    run("EDIT", "PS2", "mapKeyVolume0", "ZOSRES,3390", "mapValueVolume0", "NEWRES,",
        "mapKeyHLQ0", "TCPIP", "mapValueHLQ0", "NEWTCP");
    Entry ds = cvDS.getEntry("ibm-msysFileId=SEZALOAD,ibm-msysPackageName=PS2," + SPX);
    assertEquals("NEWRES", ds.getAttributeValue("ibm-msysVolSer"));
    // The HLQ mapping changes the leading qualifier, so the data set name now starts with NEWTCP.
    assertEquals("NEWTCP.SEZALOAD", ds.getAttributeValue("ibm-msysFileName"));
    List<String> ces = Arrays.asList(ces("PS2"));
    assertTrue(ces.containsAll(List.of("Volume=NEWRES(3390)", "HLQ=NEWTCP", "Zone=ZOSTGT")), ces.toString());
  }

  @Test
  void createReportsAnUnexpectedErrorOfTheChecks() throws Exception
  {
    // Skips before the member is written if the library is missing; run would call natives again
    // anyway.
    natives();
    // a data set without DSNAME fails the duplicate check
    Files.writeString(cvTmp.resolve("root/datasets/CIM.SCIMXML/BROKEN"), "<PACKAGE><PRODUCT NAME=\"P\"/>"
        + "<DATASETSPECIFICATION FILEID=\"D\"/></PACKAGE>");
    CimException ex = assertThrows(CimException.class, () -> run("CREATE", "PS4", "productSetType", "XML",
        "PRODDEF-XML-DSNAME", "CIM.SCIMXML(BROKEN)"));
    assertEquals("CIMS1451", ex.getCimMessage().getKey());
    // The failed create leaves no package entry behind.
    assertNull(cvDS.getEntry("ibm-msysPackageName=PS4," + SPX));
  }

  @Test
  void failedEditLeavesTheProductSet() throws Exception
  {
    // one data set is imported once per system, so this set comes from a copy
    Path lib = cvTmp.resolve("root/datasets/CIM.SCIMXML");
    // A copy gives PS3 its own definition member.
    Files.copy(lib.resolve("SERVICES"), lib.resolve("SERVICE3"));
    run("CREATE", "PS3", "productSetType", "XML", "PRODDEF-XML-DSNAME", "CIM.SCIMXML(SERVICE3)", "PARSEMODE", "FULL");
    // The finally resets the flag, because the directory is shared with the other tests.
    cvRejectModify = true;
    try {
      assertThrows(CimException.class, () -> run("EDIT", "PS3", "mapKeyHLQ0", "TCPIP", "mapValueHLQ0", "NEWTCP"));
    } finally {
      cvRejectModify = false;
    }
    // After the rejected edit, the product set's entries are still there.
    assertNotNull(cvDS.getEntry("ibm-msysInstanceId=1+serviceName=Parmlib,ibm-msysPackageName=PS3," + SPX));
  }

  @Test
  void createBoundAsManagerRemovesTheLastInfoOfTheWorkplaceUser() throws Exception
  {
    // the bind DN cn=manager names no user; the job's UserDN names the one whose entry it is
    Path lib = cvTmp.resolve("root/datasets/CIM.SCIMXML");
    Files.copy(lib.resolve("SERVICES"), lib.resolve("SERVICE7"));
    // The entry's name carries ADMIN, the principalName from the UserDN passed below, not anything
    // from the cn=manager bind DN.
    String last = "ibm-msysPropertyName=LastProductSetInfoCREATE(ADMIN)," + SPX;
    cvDS.add("dn: " + last, "objectClass: ibm-msysProperty", "ibm-msysPropertyName: LastProductSetInfoCREATE(ADMIN)");
    run("CREATE", "PS7", "productSetType", "XML", "PRODDEF-XML-DSNAME", "CIM.SCIMXML(SERVICE7)", "PARSEMODE", "FULL",
        "DirAdn", "cn=manager", "UserDN", "principalName=ADMIN,ibm-msysDiscipline=setup,ou=msys,o=ibm,c=us");
    assertNotNull(cvDS.getEntry("ibm-msysPackageName=PS7," + SPX));
    assertNull(cvDS.getEntry(last));
  }

  @Test
  void cloneOfASetWithoutVendor() throws Exception
  {
    // the PACKAGE's VENDOR is optional
    Path lib = cvTmp.resolve("root/datasets/CIM.SCIMXML");
    // Removes the VENDOR attribute from the copied definition.
    Files.writeString(lib.resolve("NOVENDOR"), Files.readString(lib.resolve("SERVICES")).replace(" VENDOR=\"ACME\"", ""));
    run("CREATE", "PS5", "productSetType", "XML", "PRODDEF-XML-DSNAME", "CIM.SCIMXML(NOVENDOR)", "PARSEMODE", "FULL");
    run("CLONE", "PS6", "CloneName", "PS5");
    // The clone has the source's version and the same seven services as PS5.
    assertEquals("01.05.00", cvDS.getEntry("ibm-msysPackageName=PS6," + SPX).getAttributeValue("version"));
    assertEquals(7, cvDS.search("ibm-msysPackageName=PS6," + SPX, SearchScope.ONE, "(objectClass=ibm-msysService)").getEntryCount());
  }
}
