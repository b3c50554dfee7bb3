/*
 * Runs the TCP/IP binders as scheduler jobs, each in its own JVM, against a fresh LDAP directory
 * and a copy of the z/OS root tree, and checks the members they write. Before each test, load
 * imports tcpip.ldif and copies the root. It then stores the refresh configuration's private data,
 * which names the live PORTS and PROFILE, and a customization with a name server and two port
 * reservations. run executes one function and returns the job's log, which every assertion prints
 * when it fails. member reads a data set member as a file under datasets/. Several tests chain
 * functions, so their order matters.
 */
package com.ibm.tcp;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.bindscheduler.SchedulerJobFixture;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import testsupport.TestFixtures;

/** The TCP/IP binders run by the task scheduler (one JVM per job) on the z/OS stand-in. */
class TcpipBindTest extends SchedulerJobFixture
{
  /**
   * PH hangs under the fixture's SETUP; the TCPIP and REFRESH configurations are both SYSA of
   * instance 1, and CUSTOM (SYSA._1) holds the customization the UPDATE of TCPIP reads.
   */
  static final String PH = "ibm-msysProductHome=PH1,ibm-msysSysplexName=PLEX1," + SETUP;
  static final String IMAGE = "ibm-msysImageName=SYSA,ibm-msysSysplexName=PLEX1," + SETUP;
  static final String TCPIP = "ibm-msysConfigurationId=SYSA,ibm-msysInstanceId=1+serviceName=TCPIP," + PH;
  static final String REFRESH = "ibm-msysConfigurationId=SYSA,ibm-msysInstanceId=1+serviceName=TCPIP-REFRESH," + PH;
  static final String CUSTOM = "ibm-msysConfigurationId=SYSA._1,ibm-msysInstanceId=1+serviceName=TCPIP," + PH;

  /**
   * The copied root of the current test, new for each test because load copies it again.
   */
  Path ivRoot;
  CimDirectoryAccess ivDirAccess;

  /** A fresh directory and stand-in root; the data the TCP/IP dialogs store, stored as they store it. */
  @BeforeEach
  void load() throws Exception
  { cvServer.importFromLDIF(true, new File(getClass().getResource("tcpip.ldif").toURI()));
    // The root is copied into ivDir/zosroot; the jobs see it through the zos.root property that
    // run passes.
    ivRoot = TestFixtures.copyStandInRoot(ivDir.resolve("zosroot"));
    CimExtendedTrace.getInstance("", 0);
    CimDirectoryAccess dir = ivDirAccess = new CimDirectoryAccess("127.0.0.1", String.valueOf(cvServer.getListenPort()), "cn=manager",
        "secret", "o=ibm,c=us");
    // PreRefreshDataBean: where the live PORTS and PROFILE are, and the high-level qualifier of our data sets
    CimDirectoryData refresh = new CimDirectoryData();
    // msysHlq SYS1 becomes the first qualifier of the data sets that REFRESH writes, as in
    // SYS1.MSYS.PLEX1.MSI1.TEMP below.
    String[][] keys = { {"msysHlq", "SYS1"}, {"msysVolser", "WORK01"}, {"member", "RB_YES"}, {"updatable", "RB_YES"},
        {"portDsn", "TCPIP.TCPPARMS(PORTS)"}, {"portVolser", ""}, {"profileDsn", "TCPIP.TCPPARMS(PROFILE)"}, {"profileVolser", ""} };
    for (String[] k : keys)
      refresh.setString(k[0], k[1]);
    // Stored as private data of REFRESH; a refused refresh must leave its public data unwritten.
    refresh.writeToDirectory(dir, REFRESH, "CimPrivateData");
    // ConfigDataBean: a customization with a name server and one port reservation (the dialog's port table)
    CimDirectoryData defaults = new CimDirectoryData();
    defaults.loadFromFile(getClass().getClassLoader().getResourceAsStream("com/ibm/tcp/TCPIP_defaults.properties"),
        "TCPIP_defaults.properties", "properties");
    CimTable ports = defaults.getTable("PortReservations.P.PortStatements");
    // Every one of the 28 cells is blanked, then the number, protocol, job name and comment of
    // port 21 are set.
    Object[] row = new Object[28];
    Arrays.fill(row, "");
    row[0] = "21"; row[3] = "TCP"; row[6] = "FTPD1"; row[26] = "FTP control";
    ports.addRow(row);
    // a line past 80 columns, cut before BIND, with SAF in its comment
    row = row.clone();
    // The options set here show up in the expected line for port 23: NOAUTOLOG, NODELAYACKS,
    // SHAREPORT and BIND 10.1.1.3.
    row[0] = "23"; row[6] = "FTPD3"; row[9] = "true"; row[12] = "NODELAYACKS"; row[18] = "true"; row[21] = "10.1.1.3";
    row[26] = "SAF checks who may use this port";
    ports.addRow(row);
    CimDirectoryData custom = new CimDirectoryData();
    String[][] strings = { {"pdsname", "TCPIP.MSYS"}, {"volser", "WORK01"}, {"jobname", "TCPIP"}, {"hostname", "CIM1"},
        {"domainname", "EXAMPLE.TEST"}, {"dsprefix", "TCPIP"}, {"routing", "RB_DIRECTONLY"}, {"restricttcp", "true"},
        {"restrictudp", "false"} };
    for (String[] s : strings)
      custom.setString("tcpDataModel.basic." + s[0], s[1]);
    CimTable ns = new CimTable(new String[] {"address"});
    ns.addRow(new Object[] {"10.1.1.2"});
    custom.setTable("tcpDataModel.basic.nameservers", ns);
    custom.setTable("tcpDataModel.basic.ports", ports);
    // The port ranges come unchanged from the defaults file.
    custom.setTable("tcpDataModel.basic.portranges", defaults.getTable("PortReservations.PR.PortRangeStatements"));
    // The network devices and both FTP tables are each stored empty, with one name column.
    for (String t : new String[] {"netconnections.devices", "ftp.serverInfo", "ftp.clientInfo"})
      custom.setTable("tcpDataModel." + t, new CimTable(new String[] {"name"}));
    custom.writeToDirectory(dir, CUSTOM, "CimCustomizationData");
  }

  /** One scheduler job in the stand-in's /tmp (its console replies): the result line and the job's log. */
  String run(String function, String... configurations) throws Exception
  { Properties p = job(function, IMAGE, "ibm-msysConfigurationId=SYSA," + PH, ivDir, configurations);
    // The job's properties go to /tmp/job.properties under the copied root, and the JVM gets that
    // root as zos.root.
    return runJob(jvm(p, ivRoot.resolve("hfs/tmp/job.properties"), "-Dzos.root=" + ivRoot), ivDir, function);
  }

  /**
   * A data set is a folder under datasets/ and a member is a file in it.
   */
  String member(String dsn, String member) throws Exception
  { return Files.readString(ivRoot.resolve("datasets/" + dsn + "/" + member));
  }

  @Test
  void instantiateWritesTheMembersOfTheCustomizationAndUndoDeletesThem() throws Exception
  { String log = run("UPDATE", TCPIP);
    // A passing job prints RESULT OK; its log must also carry the given message id.
    assertTrue(log.contains("RESULT OK") && log.contains("ACY00018"), log);
    assertTrue(member("TCPIP.MSYS", "TCPDATA").contains("NSINTERADDR 10.1.1.2"), log);
    assertTrue(member("TCPIP.MSYS", "PROFILE").contains("INCLUDE TCPIP.MSYS(PORTS)"), log);
    assertTrue(member("TCPIP.MSYS", "PORTS").contains("  21 TCP FTPD1 ; FTP control"), log);
    // The line for 23 passes 80 columns, so BIND and its address move to a continuation line
    // indented by 16 spaces, and the comment after the semicolon follows them.
    assertTrue(member("TCPIP.MSYS", "PORTS").contains("  23 TCP FTPD3 NOAUTOLOG NODELAYACKS SHAREPORT\n"
        + "                BIND 10.1.1.3 ; SAF checks who may use this port\n"), log);
    // UPDATE also creates the private data entry under the TCPIP configuration.
    assertNotNull(cvServer.getEntry("ibm-msysPropertyName=CimPrivateData," + TCPIP), log);

    log = run("UNDOUPDATE", TCPIP);
    assertTrue(log.contains("RESULT OK") && log.contains("ACY00025"), log);
    // UNDOUPDATE removes the whole data set it created, not just its members.
    assertFalse(Files.exists(ivRoot.resolve("datasets/TCPIP.MSYS")), log);
  }

  /** A port that overrides both logmodes of a device type, and a CRL LDAP server on the globals (the dialog's tables). */
  @Test
  void tn3270MemberWritesEachLogmodeAndKeywordApart() throws Exception
  { Tn3270Data tn = new Tn3270Data();
    // Tn3270Data makes rows of the right shape; its constants are the column indexes of the cells
    // set here.
    Object[] globals = tn.newGlobalParms_Row();
    globals[Tn3270Data.connType] = "BASIC";
    globals[Tn3270Data.crlLdapServer] = "LDAP1";
    globals[Tn3270Data.crlLdapPort] = "389";
    Object[] parms = tn.newPortInfo_PortParms_Row();
    ((CimTable)parms[Tn3270Data.deviceTypes]).addRow(new Object[] {"IBM-3278-2", "SNX32702", "SNX32703"});
    Object[] port = tn.newPortInfo_Row();
    port[Tn3270Data.portType] = "PORT";
    port[Tn3270Data.portNumber] = "23";
    ((CimTable)port[Tn3270Data.portParms]).addRow(parms);
    CimTable g = new CimTable(50), p = new CimTable(11);
    g.addRow(globals);
    p.addRow(port);
    CimDirectoryData custom = new CimDirectoryData();
    // The stored customization is read first so that the two TN3270 tables are added to it rather
    // than replacing it.
    assertTrue(custom.readFromDirectory(ivDirAccess, CUSTOM, "CimCustomizationData"));
    custom.setTable("tcpDataModel.tn3270.global_parms", g);
    custom.setTable("tcpDataModel.tn3270.port_info", p);
    custom.writeToDirectory(ivDirAccess, CUSTOM, "CimCustomizationData");

    String log = run("UPDATE", TCPIP);
    assertTrue(log.contains("RESULT OK"), log);
    String member = member("TCPIP.MSYS", "TN3270");
    assertTrue(member.contains("    CRLLDAPSERVER LDAP1 389 ENDCRLLDAPSERVER\n"), member);
    assertTrue(member.contains("    TELNETDEVICE IBM-3278-2 SNX32702, SNX32703\n"), member);
  }

  @Test
  void refreshUpdateCommitUndoAndBackupOfThePortReservations() throws Exception
  { String log = run("REFRESH", REFRESH);
    assertTrue(log.contains("RESULT OK") && log.contains("ACY00057"), log);
    CimDirectoryData refreshed = new CimDirectoryData();
    assertTrue(refreshed.readFromDirectory(ivDirAccess, REFRESH), log);
    CimTable ports = refreshed.getTable("PortReservations.P.PortStatements");
    // the member's reservations, port 80 of WEBSRV once (for its owner), comments of 443 joined
    assertEquals(6, ports.getSize(), log);
    assertEquals("WEBSERVER", ports.getCell(ports.getColumnIndex("PS.PortComment.PortOwner"), 3));
    assertEquals("secure web server, two listeners", ports.getCell(ports.getColumnIndex("PS.PortComment.PortDescription"), 5));

    log = run("UPDATE", REFRESH);
    assertTrue(log.contains("RESULT OK"), log);
    // UPDATE of the refresh configuration writes the new PORTS into the TEMP data set, not into
    // the live one.
    assertTrue(member("SYS1.MSYS.PLEX1.MSI1.TEMP", "PORTS").contains("8080 TCP WEBSRV ; OWNER(WEBSERVER) web server"), log);

    log = run("COMMIT", REFRESH);
    assertTrue(log.contains("RESULT OK"), log);
    // COMMIT points the live PROFILE at the PORTS of the new TCPIP data set and keeps the previous
    // PROFILE in BKUP.
    assertTrue(member("TCPIP.TCPPARMS", "PROFILE").contains("INCLUDE SYS1.MSYS.PLEX1.MSI1.TCPIP(PORTS)"), log);
    assertTrue(member("SYS1.MSYS.PLEX1.MSI1.BKUP", "PROFILE").contains("INCLUDE TCPIP.TCPPARMS(PORTS)"), log);
    assertTrue(member("SYS1.MSYS.PLEX1.MSI1.TCPIP", "PORTS").contains("8080 TCP WEBSRV"), log);

    log = run("SETBACKUP", REFRESH);
    assertTrue(log.contains("RESULT OK"), log);
    // SETBACKUP copies the current PORTS into BKUP, so both members are equal.
    assertEquals(member("SYS1.MSYS.PLEX1.MSI1.TCPIP", "PORTS"), member("SYS1.MSYS.PLEX1.MSI1.BKUP", "PORTS"));
    // Spoiling the member proves that RESTOREBACKUP really copies the backup back.
    Files.writeString(ivRoot.resolve("datasets/SYS1.MSYS.PLEX1.MSI1.TCPIP/PORTS"), "PORT\n");
    log = run("RESTOREBACKUP", REFRESH);
    assertTrue(log.contains("RESULT OK"), log);
    assertTrue(member("SYS1.MSYS.PLEX1.MSI1.TCPIP", "PORTS").contains("8080 TCP WEBSRV"), log);

    log = run("UNDOUPDATE", REFRESH);
    assertTrue(log.contains("RESULT OK"), log);
    // After UNDOUPDATE, COMMIT makes the live PROFILE include the original PORTS again.
    log = run("COMMIT", REFRESH);
    assertTrue(log.contains("RESULT OK"), log);
    assertTrue(member("TCPIP.TCPPARMS", "PROFILE").contains("INCLUDE TCPIP.TCPPARMS(PORTS)"), log);
  }

  @Test
  void conflictingReservationIsRefusedWithItsMessage() throws Exception
  { Files.writeString(ivRoot.resolve("datasets/TCPIP.TCPPARMS/PORTS"),
        member("TCPIP.TCPPARMS", "PORTS").replace("PORTRANGE", "  10005 TCP WEBSRV ; OWNER(WEBSERVER)\nPORTRANGE"));
    String log = run("REFRESH", REFRESH);
    assertTrue(log.contains("ACY00036") && log.contains("10005 TCP WEBSRV"), log);
    // The refused refresh writes no public data for REFRESH.
    assertNull(cvServer.getEntry("ibm-msysPropertyName=CimPublicData," + REFRESH), log);
  }
}
