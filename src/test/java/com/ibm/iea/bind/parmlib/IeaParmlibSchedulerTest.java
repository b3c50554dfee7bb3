/*
 * Runs the Parmlib and ParallelSysplex plug-ins through REFRESH, UPDATE, COMMIT, UNDOUPDATE,
 * SETBACKUP and RESTOREBACKUP, each job in a JVM of its own. The checks read the members written
 * under the copied root and the messages in the job log. Before each test, load imports both LDIF
 * files and makes a new copy of the root, so member changes do not carry between tests. Every test
 * starts with REFRESH, then adds bind requests with request, then runs UPDATE, which changes
 * TEMPLIB members, and COMMIT, which the assertions show reaching the PARMLIB data set and the
 * LOAD member.
 */
package com.ibm.iea.bind.parmlib;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.bindscheduler.SchedulerJobFixture;
import com.ibm.cim.common.CimPropertyConst;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import testsupport.TestFixtures;

/**
 * The Parmlib and ParallelSysplex plug-ins run by the task scheduler as the host program runs it
 * (CimJavaLauncher, one JVM per job) against an in-process directory and a copy of the z/OS stand-in.
 */
class IeaParmlibSchedulerTest extends SchedulerJobFixture
{
  /**
   * PH and IMAGE share the sysplex name CIMPLEX, and the SYS1.MSYS.CIMPLEX data set names checked
   * below carry the same name.
   */
  static final String PH = "ibm-msysProductHome=PH1,ibm-msysSysplexName=CIMPLEX," + SETUP;
  static final String IMAGE = "ibm-msysImageName=CIM1,ibm-msysSysplexName=CIMPLEX," + SETUP;

  /**
   * Root of this test's copied directory tree; member resolves data sets as directories under its
   * datasets folder, with one file per member.
   */
  Path ivRoot;

  @BeforeEach
  void load() throws Exception
  { cvServer.importFromLDIF(true, new File(getClass().getResource("parmlib.ldif").toURI()));
    cvServer.importFromLDIF(false, new File(getClass().getResource("sysplex.ldif").toURI()));
    ivRoot = TestFixtures.copyStandInRoot(ivDir.resolve("root"));
  }

  /**
   * The service name sits in a multi-valued RDN together with the instance id, under the product
   * home PH; request entries and the prime data entry are built on this DN.
   */
  static String config(String service)
  { return "ibm-msysConfigurationId=CIM1,ibm-msysInstanceId=1+serviceName=" + service + "," + PH;
  }

  /** One job of the service; returns the program output and the job's result log. */
  String run(String service, String function) throws Exception
  { Properties p = job(function, IMAGE, "ibm-msysConfigurationId=CIM1," + PH, ivDir.resolve("log"), config(service));
    p.setProperty("Service", "TaskScheduler");
    // The directory password is put into the job properties in the encoded form that
    // CimPropertyConst.sEncode produces.
    p.setProperty("DirPwd", CimPropertyConst.sEncode("secret"));
    p.setProperty("NoNotify", "true");
    // hfs/tmp under the copied root is the job JVM's working directory and also holds its
    // properties file; the commit test edits the command reply file in this same directory.
    Path work = ivRoot.resolve("hfs/tmp");
    ProcessBuilder pb = TestFixtures.scratchJvm(work, "-Dzos.root=" + ivRoot, "com.ibm.cim.host.CimJavaLauncher");
    // The job finds its properties through the CIMPROPERTIES environment variable, which is set to
    // the value write returns for the properties file.
    pb.environment().put("CIMPROPERTIES", write(p, work.resolve("JOB00001.CimJava.properties")));
    pb.environment().put("CIMOPTIONS", "");
    return runJob(pb, work, function);
  }

  /** A bind request for the service with its parameters. */
  void request(String service, String name, String... parameters) throws Exception
  { StringBuilder b = new StringBuilder("dn: ibm-msysBindRequest=" + name + "+" + config(service)
        + "\nobjectClass: ibm-msysBindRequest\nibm-msysBindRequest: " + name + "\nibm-msysConfigurationId: CIM1"
        + "\nibm-msysRequestedService: " + service + "\nibm-msysRequestedSupportName: ASSURE\nibm-msysRequestStatus: 1"
        + "\nibm-msysReturnCode: 0\nibm-msysReasonCode: 0");
    // Parmlib requests carry version 1.4.1 and ParallelSysplex requests carry 1.4.0, each used
    // both as the request version and as its minimum support version.
    String version = service.equals("Parmlib") ? "1.4.1" : "1.4.0";
    b.append("\nibm-msysVersion: " + version + "\nibm-msysMinSupportVersion: " + version);
    // Each parameter becomes a separate ibm-msysRequestParameters value, so a request given three
    // parameters has three values of that attribute.
    for (String p : parameters)
      b.append("\nibm-msysRequestParameters: " + p);
    // The entry is built as LDIF-style text and split back into one string per line for
    // cvServer.add.
    cvServer.add(b.toString().split("\n"));
  }

  String member(String dsn, String member) throws Exception
  { return Files.readString(ivRoot.resolve("datasets").resolve(dsn).resolve(member));
  }

  /**
   * Passing the whole log as the failure message shows the job output whenever the completion line
   * is missing.
   */
  static void ok(String log)
  { assertTrue(log.contains("The task scheduler ended with completion code OK"), log);
  }

  @Test
  void refreshUpdateCommitAndUndoOfIeasys() throws Exception
  { String log = run("Parmlib", "REFRESH");
    ok(log);
    // REFRESH writes LOADM0 into TEMPLIB naming the msys PARMLIB and stores the IEASYS suffix M0
    // as image data in the directory.
    assertTrue(member("SYS1.MSYS.CIMPLEX.TEMPLIB", "LOADM0").contains("SYS1.MSYS.CIMPLEX.PARMLIB"), log);
    assertEquals("M0", cvServer.getEntry("ibm-msysPropertyName=ParmlibImageData.IEASYSSuffix," + IMAGE)
        .getAttributeValue("binProperty"));

    request("Parmlib", "R1", "CimName=MaxUser", "MaxUser=300");
    ok(run("Parmlib", "UPDATE"));
    // MaxUser=300 replaces the 255 that the shipped IEASYSM0 holds, as the undo check further down
    // shows.
    assertTrue(member("SYS1.MSYS.CIMPLEX.TEMPLIB", "IEASYSM0").contains("MAXUSER=300"));
    log = run("Parmlib", "COMMIT");
    ok(log);
    assertTrue(log.contains("IEACIM0081") && log.contains("IEACIM0005"), log);
    assertTrue(member("SYS1.MSYS.CIMPLEX.PARMLIB", "IEASYSM0").contains("MAXUSER=300"));
    String load = member("SYS1.IPLPARM", "LOAD00");
    // After COMMIT, LOAD00 starts with the msys parmlib, its IEASYM line names the suffixes 00 and
    // M0, and a LOADBK member exists beside it.
    assertTrue(load.startsWith("PARMLIB  SYS1.MSYS.CIMPLEX.PARMLIB") && load.contains("IEASYM   (00,M0)"), load);
    assertTrue(Files.exists(ivRoot.resolve("datasets/SYS1.IPLPARM/LOADBK")));

    // UNDOUPDATE brings TEMPLIB back to MAXUSER=255, and only a second COMMIT carries that value
    // into PARMLIB.
    ok(run("Parmlib", "UNDOUPDATE"));
    assertTrue(member("SYS1.MSYS.CIMPLEX.TEMPLIB", "IEASYSM0").contains("MAXUSER=255"));
    ok(run("Parmlib", "COMMIT"));
    assertTrue(member("SYS1.MSYS.CIMPLEX.PARMLIB", "IEASYSM0").contains("MAXUSER=255"));
  }

  /** The commit activates the new PROGxx with SET PROG=M6 and F LLA,REFRESH and checks their replies. */
  @ParameterizedTest
  @ValueSource(booleans = { true, false })
  void commitOfProgChangesActivatesProgxx(boolean memberFound) throws Exception
  { ok(run("Parmlib", "REFRESH"));
    // IPL with the msys parmlib first in the parmlib concatenation; the new link library exists
    Path out = ivRoot.resolve("hfs/tmp/cim.utility.output");
    // The reply file that REFRESH leaves is edited before the next jobs run, so that one parmlib
    // entry becomes two with the msys parmlib first.
    String replies = Files.readString(out);
    String plib = "   1      S    ZOSRES  SYS1.PARMLIB\n";
    // If the replaced text were absent, replace would change nothing without any error, so the
    // assertion guards the edit.
    assertTrue(replies.contains(plib));
    replies = replies.replace(plib, "   1      S    MSILIB  SYS1.MSYS.CIMPLEX.PARMLIB\n   2      S    ZOSRES  SYS1.PARMLIB\n");
    // With memberFound false, the SET PROG reply says that PROGM6 is missing, and COMMIT must then
    // log IEACIM0104 and end with completion code FAILED.
    if (!memberFound)
      replies = replies.replace("IEE536I PROG     VALUE M6 NOW IN EFFECT", "IEE538I PROGM6 MEMBER NOT FOUND IN PARMLIB");
    Files.writeString(out, replies);
    // Creates the CIM.NEWLINK data set with one empty member for the lnkadd request to use.
    Files.createDirectories(ivRoot.resolve("datasets/CIM.NEWLINK"));
    Files.writeString(ivRoot.resolve("datasets/CIM.NEWLINK/NEWMOD"), "");

    request("Parmlib", "R2", "CimName=apfadd", "dsn=CIM.NEWLIB", "volume=WORK01");
    request("Parmlib", "R3", "CimName=lnkadd", "name=MSYSLNK", "dsn=CIM.NEWLINK", "volume=WORK01");
    // The image's LNKLSTNAME property names MSYSLNK, the same name the lnkadd request uses, and
    // COMMIT then writes LNKLST ACTIVATE NAME(MSYSLNK) into PROGM0.
    cvServer.add("dn: ibm-msysPropertyName=ParmlibImageData.LNKLSTNAME," + IMAGE, "objectClass: ibm-msysProperty",
        "ibm-msysPropertyName: ParmlibImageData.LNKLSTNAME", "binProperty: MSYSLNK");
    ok(run("Parmlib", "UPDATE"));
    String prog = member("SYS1.MSYS.CIMPLEX.TEMPLIB", "PROGM0");
    assertTrue(prog.contains("CIM.NEWLIB") && prog.contains("CIM.NEWLINK"), prog);

    String log = run("Parmlib", "COMMIT");
    // This check runs for both parameter values, so the PARMLIB member is written even when SET
    // PROG=M6 fails.
    assertTrue(member("SYS1.MSYS.CIMPLEX.PARMLIB", "PROGM0").contains("LNKLST ACTIVATE NAME(MSYSLNK)"));
    if (memberFound)
    { ok(log);
      // IEACIM0096 appears as a MESSAGEID attribute in the log, and IEACIM0104 must not appear at
      // all.
      assertTrue(log.contains("MESSAGEID=\"IEACIM0096\""), log);
      assertFalse(log.contains("IEACIM0104"), log);
    }
    else
      assertTrue(log.contains("IEACIM0104 Command SET PROG=M6 failed") && log.contains("completion code FAILED"), log);
  }

  @Test
  void sysplexRefreshUpdateBackupAndRestore() throws Exception
  { ok(run("ParallelSysplex", "REFRESH"));
    // REFRESH stores the prime data as the binProperty of the CimPublicData entry under the
    // service configuration.
    String prime = cvServer.getEntry("ibm-msysPropertyName=CimPublicData," + config("ParallelSysplex"))
        .getAttributeValue("binProperty");
    assertTrue(prime.contains("SysplexCDS") && prime.contains("MaxUser"), prime);

    request("ParallelSysplex", "R1", "CimName=MaxUser", "MaxUser=300");
    ok(run("ParallelSysplex", "UPDATE"));
    ok(run("ParallelSysplex", "COMMIT"));
    assertTrue(member("SYS1.MSYS.CIMPLEX.PARMLIB", "IEASYSM0").contains("MAXUSER=300"));

    // SETBACKUP logs IEACIM0015 and creates LOADEM in SYS1.IPLPARM; RESTOREBACKUP then logs
    // IEACIM0048 and IEACIM0050.
    String log = run("ParallelSysplex", "SETBACKUP");
    ok(log);
    assertTrue(log.contains("IEACIM0015") && Files.exists(ivRoot.resolve("datasets/SYS1.IPLPARM/LOADEM")), log);
    log = run("ParallelSysplex", "RESTOREBACKUP");
    ok(log);
    assertTrue(log.contains("IEACIM0048") && log.contains("IEACIM0050"), log);
  }

  @Test
  void syntaxErrorInMemberIsReported() throws Exception
  { Files.writeString(ivRoot.resolve("datasets/SYS1.PARMLIB/IEASYS00"), "MAXUSER=(255,\nPROG=00\n");
    String log = run("Parmlib", "REFRESH");
    assertTrue(log.contains("IEACIM0032") && log.contains("IEASYS00"), log);
  }
}
