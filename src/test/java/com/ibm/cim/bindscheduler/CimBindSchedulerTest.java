/*
 * Each test reloads the directory from scheduler.ldif and writes FILESRV.properties with
 * HostName=h1. It then runs one scheduler function in its own JVM through run and checks the job
 * output, the properties file and directory attributes. run builds the job properties from the DN
 * constants, the Simulate flag and host trace level 1, and prefixes a simulated run's name with
 * SIMULATE_. log picks the function's LOG file with the greatest path name under the working
 * folder.
 */
package com.ibm.cim.bindscheduler;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Task scheduler jobs (one JVM each) for service FILESRV against an in-process directory. */
class CimBindSchedulerTest extends SchedulerJobFixture
{
  /**
   * DNs under SETUP: PH is the product home and IMAGE the system image. BINDCFG is configuration
   * SYSA, REQUEST is bind request R1 for instance 1 of FILESRV, and PERSCFG is that instance's
   * configuration.
   */
  static final String PH = "ibm-msysProductHome=PH1,ibm-msysSysplexName=PLEX1," + SETUP;
  static final String IMAGE = "ibm-msysImageName=SYSA,ibm-msysSysplexName=PLEX1," + SETUP;
  static final String BINDCFG = "ibm-msysConfigurationId=SYSA," + PH;
  static final String REQUEST = "ibm-msysBindRequest=R1+ibm-msysConfigurationId=SYSA,ibm-msysInstanceId=1+serviceName=FILESRV," + PH;
  static final String PERSCFG = "ibm-msysConfigurationId=SYSA,ibm-msysInstanceId=1+serviceName=FILESRV," + PH;

  /**
   * Reloaded before each test, so statuses or a replaced class name left by one test do not carry
   * into the next.
   */
  @BeforeEach
  void loadDirectory() throws Exception
  { cvServer.importFromLDIF(true, new File(CimBindSchedulerTest.class.getResource("scheduler.ldif").toURI()));
  }

  String run(String function) throws Exception
  { return run(function, "false");
  }

  String run(String function, String simulate) throws Exception
  { Properties p = job(function, IMAGE, BINDCFG, ivDir, PERSCFG);
    p.setProperty("Simulate", simulate);
    p.setProperty("HostTraceLevel", "1");
    // The job name passed on is the function, with SIMULATE_ in front when simulate is "true".
    return runJob(jvm(p, ivDir.resolve("job.properties")), ivDir, ("true".equals(simulate) ? "SIMULATE_" : "") + function);
  }

  /** The result log of the last run of the function (the host keeps it below the working folder). */
  Path log(String function) throws Exception
  { try (java.util.stream.Stream<Path> s = Files.walk(ivDir))
    { return s.filter(f -> f.getFileName().toString().startsWith("LOG." + function))
          .max(java.util.Comparator.comparing(Path::toString)).get();
    }
  }

  /**
   * Returns null when the entry lacks the attribute, which simulatedUpdateLeavesResource relies
   * on.
   */
  String attr(String dn, String name) throws Exception
  { return cvServer.getEntry(dn).getAttributeValue(name);
  }

  @Test
  void refreshStoresActualValuesAndWritesReadableLog() throws Exception
  { Files.writeString(ivDir.resolve("FILESRV.properties"), "HostName=h1\n");
    String out = run("REFRESH");
    assertTrue(out.contains("RESULT OK"), out);
    // A refresh leaves a priming status on the configuration and a CimPublicData property entry
    // below it.
    assertNotNull(attr(PERSCFG, "ibm-msysPrimingStatus"), out);
    assertNotNull(cvServer.getEntry("ibm-msysPropertyName=CimPublicData," + PERSCFG), out);
    // the workplace's result browser reads the log through its DTD
    com.ibm.cim.workplace.CimLogFile log = new com.ibm.cim.workplace.CimLogFile(log("REFRESH").toString());
    log.loadFromDisk();
    org.w3c.dom.Document doc = log.getParsedDocument();
    assertNull(log.getParserException());
    // Takes the RETURNINFO of the first SERVICE element.
    org.w3c.dom.Element ri = (org.w3c.dom.Element) ((org.w3c.dom.Element) doc.getElementsByTagName("SERVICE").item(0))
        .getElementsByTagName("RETURNINFO").item(0);
    assertEquals("OK", ri.getAttribute("COMPLETIONCODE"));
  }

  @Test
  void updateWritesRequestedValueAndUndoRestoresIt() throws Exception
  { Files.writeString(ivDir.resolve("FILESRV.properties"), "HostName=h1\n");
    String out = run("UPDATE");
    assertTrue(out.contains("RESULT OK"), out);
    assertTrue(Files.readString(ivDir.resolve("FILESRV.properties")).contains("HostName=h2"), out);
    // After the update, request and home status both read "4"; after the undo, both read "5".
    assertEquals("4", attr(REQUEST, "ibm-msysRequestStatus"), out);
    assertEquals("4", attr(BINDCFG, "ibm-msysHomeStatus"), out);
    out = run("UNDOUPDATE");
    assertTrue(out.contains("RESULT OK"), out);
    assertTrue(Files.readString(ivDir.resolve("FILESRV.properties")).contains("HostName=h1"), out);
    assertEquals("5", attr(REQUEST, "ibm-msysRequestStatus"), out);
    assertEquals("5", attr(BINDCFG, "ibm-msysHomeStatus"), out);
  }

  @Test
  void undoFailsWhenItsRecoveryFileCannotBeWritten() throws Exception
  { Files.writeString(ivDir.resolve("FILESRV.properties"), "HostName=h1\n");
    String out = run("UPDATE");
    assertTrue(out.contains("RESULT OK"), out);
    // folders stand where the two recovery files of the configuration go, beside the log
    Path logs = log("UPDATE").getParent();
    // Directories take the names of the two recovery files, so the undo cannot write them and must
    // report CIMB1004 instead of RESULT OK.
    Files.createDirectory(logs.resolve("SYSA1FILESRVPH1PLEX10.xml"));
    Files.createDirectory(logs.resolve("SYSA1FILESRVPH1PLEX11.xml"));
    out = run("UNDOUPDATE");
    assertTrue(out.contains("CIMB1004"), out);
    assertFalse(out.contains("RESULT OK"), out);
  }

  @Test
  void simulatedUpdateLeavesResource() throws Exception
  { Files.writeString(ivDir.resolve("FILESRV.properties"), "HostName=h1\n");
    String out = run("UPDATE", "true");
    assertTrue(out.contains("RESULT OK"), out);
    assertTrue(Files.readString(ivDir.resolve("FILESRV.properties")).contains("HostName=h1"), out);
    // A simulation leaves the file at h1 and the request status at "1", and sets no home status.
    assertEquals("1", attr(REQUEST, "ibm-msysRequestStatus"), out);
    assertNull(attr(BINDCFG, "ibm-msysHomeStatus"), out);
  }

  @Test
  void missingBinderEndsWithSchedulerMessage() throws Exception
  { cvServer.modify("ibm-msysInstanceId=1+serviceName=FILESRV," + PH,
        new com.unboundid.ldap.sdk.Modification(com.unboundid.ldap.sdk.ModificationType.REPLACE,
            "javaClassNameLong", "com.ibm.cim.bindscheduler.NoSuchBinder"));
    String out = run("REFRESH");
    assertTrue(out.contains("RESULT CIMB0558"), out);
    assertTrue(out.contains("MESSAGEID=\"CIMB0508\""), out);
  }
}
