/*
 * Runs the RACFSecurity jobs REFRESH, UPDATE and UNDOUPDATE in a separate JVM against a racf.txt
 * file under a root for each test. It checks the results in the directory and through RACF
 * commands issued in this JVM by racf. The load method sets zos.root, and run passes the same path
 * to the job as -Dzos.root, so both the job and racf point at the same racf.txt.
 */
package com.ibm.irr.bind;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.bindscheduler.SchedulerJobFixture;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;

import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The RACF supporter run by the task scheduler (one JVM per job) on the RACF stand-in. */
class RACFBindTest extends SchedulerJobFixture
{
  static final String PH = "ibm-msysProductHome=PH1,ibm-msysSysplexName=PLEX1," + SETUP;
  static final String IMAGE = "ibm-msysImageName=SYSA,ibm-msysSysplexName=PLEX1," + SETUP;
  /**
   * The service DN under the product home; request and configuration DNs are built on it.
   */
  static final String SRV = "ibm-msysInstanceId=1+serviceName=RACFSecurity," + PH;

  @BeforeEach
  void load() throws Exception
  { cvServer.importFromLDIF(true, new File(getClass().getResource("racf.ldif").toURI()));
    Path root = Files.createDirectories(ivDir.resolve("zosroot"));
    // The shipped racf.txt is copied with one ADDUSER line appended for USER1, the user id that
    // racf passes to RACFResourceAccess.
    Files.writeString(root.resolve("racf.txt"), Files.readString(Path.of("stubs/zos/root/racf.txt"))
        + "IBMUSER: ADDUSER USER1 DFLTGRP(SYS1) SPECIAL\n");
    System.setProperty("zos.root", root.toString());
  }

  String run(String function, boolean simulate) throws Exception
  { Properties p = job(function, IMAGE, "ibm-msysConfigurationId=SYSA," + PH, ivDir, "ibm-msysConfigurationId=SYSA," + SRV);
    // Simulate is passed as the text true or false.
    p.setProperty("Simulate", String.valueOf(simulate));
    // ivDir serves as the job's working directory here, which is why check deletes the LOG. files
    // left in it.
    return runJob(jvm(p, ivDir.resolve("job.properties"), "-Dzos.root=" + System.getProperty("zos.root")), ivDir, function);
  }

  /** The output of a RACF command issued as the plug-in issues it. */
  static RACFCommandOutput racf(String command) throws Exception
  { RACFCommandOutput out = new RACFCommandOutput();
    new RACFResourceAccess("USER1").issueCommand(command, out);
    return out;
  }

  static String request(String name)
  { return "ibm-msysBindRequest=" + name + "+ibm-msysConfigurationId=SYSA," + SRV;
  }

  @Test
  void refreshCollectsPrimeDataAndAssuresParmlibProfile() throws Exception
  { String log = run("REFRESH", false);
    assertTrue(log.contains("completion code OK") && log.contains("IRRY022"), log);
    assertNotNull(cvServer.getEntry("ibm-msysPropertyName=CimPublicData,ibm-msysConfigurationId=SYSA," + SRV));
    // the started procedure OMVS.** of the RACF data runs trusted, not privileged
    CimExtendedTrace.getInstance("", 0);
    CimDirectoryData data = new CimDirectoryData();
    // Reads the service configuration back over LDAP from the port cvServer listens on, with the
    // manager DN.
    data.readFromDirectory(new CimDirectoryAccess("127.0.0.1", String.valueOf(cvServer.getListenPort()), "cn=manager", "secret",
        "o=ibm,c=us"), "ibm-msysConfigurationId=SYSA," + SRV);
    CimTable procs = data.getTable("procedureList");
    int omvs = 0;
    // Steps through the rows until procName is OMVS; omvs ends as that row's index.
    while (!"OMVS".equals(procs.getCell(procs.getColumnIndex("procName"), omvs)))
      omvs++;
    // Joining the two cells with a space checks procTrusted true and procPriviliged false in one
    // assertion.
    assertEquals("true false", procs.getCell(procs.getColumnIndex("procTrusted"), omvs) + " "
        + procs.getCell(procs.getColumnIndex("procPriviliged"), omvs));
    assertTrue(racf("LISTDSD DATASET('SYS1.MSYS.**') ").datasetExists("SYS1.MSYS.**"));
  }

  @Test
  void updateAddsConnectsPermitsAndUndoRemovesOnlyWhatItCreated() throws Exception
  { String log = run("UPDATE", false);
    // UPDATE issues ALTGROUP on OMVSGRP, defines JOE, connects him to OMVSGRP and gives him access
    // to BPX.SUPERUSER.
    assertTrue(log.contains("completion code OK") && log.contains("ALTGROUP OMVSGRP OMVS(GID(1))"), log);
    assertTrue(racf("LISTUSER JOE").userExists("JOE"));
    assertTrue(racf("LISTUSER JOE").connectionExists("OMVSGRP"));
    assertTrue(racf("RLIST FACILITY BPX.SUPERUSER AUTHUSER").accessExists("JOE"));

    // UNDOUPDATE logs IRRY123 and removes JOE and his access, but OMVSKERN keeps its access and
    // OMVSGRP, which UPDATE only altered, still exists.
    log = run("UNDOUPDATE", false);
    assertTrue(log.contains("completion code OK") && log.contains("IRRY123"), log);
    assertFalse(racf("LISTUSER JOE").userExists("JOE"));
    assertFalse(racf("RLIST FACILITY BPX.SUPERUSER AUTHUSER").accessExists("JOE"));
    assertTrue(racf("RLIST FACILITY BPX.SUPERUSER AUTHUSER").accessExists("OMVSKERN"));
    assertTrue(racf("LISTGRP OMVSGRP").groupExists("OMVSGRP"));
  }

  @Test
  void simulateOnlyLogsTheCommands() throws Exception
  { String log = run("UPDATE", true);
    // With Simulate true the commands are only logged with IRRY101, so the ADDUSER text appears
    // and JOE stays undefined.
    assertTrue(log.contains("IRRY101") && log.contains("ADDUSER JOE DFLTGRP(SYS1)"), log);
    assertFalse(racf("LISTUSER JOE").userExists("JOE"));
  }

  @Test
  void checkRejectsUnknownClassMissingGroupAndDoubleDefine() throws Exception
  { check("R3", "ASSURE_ACCESS", "IRRY075", "userOrGroup=JOE", "resource=BPX.SUPERUSER", "class=NOCLASS");
    check("R2", "ASSURE_CONNECTION", "IRRY077", "user=JOE", "group=NOGROUP", "execMode=ASSURE");
    check("R4", "ASSURE_USER", "IRRY071", "user=JOE", "execMode=DEFINE");
  }

  /** An update whose request is replaced by the given one fails its check with the message. */
  void check(String request, String support, String message, String... parms) throws Exception
  { load();
    // the log of an earlier check: one of the same second has the same name and would be refused
    try (Stream<Path> s = Files.walk(ivDir))
    { s.filter(f -> f.getFileName().toString().startsWith("LOG.")).forEach(f -> f.toFile().delete());
    }
    // The call to load at the top of check has just rewritten racf.txt and imported the LDIF
    // again; REPLACE then swaps the support name and all parameter values of the one request.
    cvServer.modify(request(request), new Modification(ModificationType.REPLACE, "ibm-msysRequestedSupportName", support),
        new Modification(ModificationType.REPLACE, "ibm-msysRequestParameters", parms));
    String log = run("UPDATE", false);
    assertTrue(log.contains(message), log);
    // JOE stays undefined after every failed check.
    assertFalse(racf("LISTUSER JOE").userExists("JOE"));
  }
}
