package com.ibm.iea.bind.parmlib;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.common.CimPropertyConst;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldif.LDIFReader;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * The Parmlib and ParallelSysplex plug-ins run by the task scheduler as the host program runs it
 * (CimJavaLauncher, one JVM per job) against an in-process directory and a copy of the z/OS stand-in.
 */
class IeaParmlibSchedulerTest
{
  static final String D = "ibm-msysDiscipline=setup,ou=msys,o=ibm,c=us";
  static final String PH = "ibm-msysProductHome=PH1,ibm-msysSysplexName=CIMPLEX," + D;
  static final String IMAGE = "ibm-msysImageName=CIM1,ibm-msysSysplexName=CIMPLEX," + D;

  static InMemoryDirectoryServer cvServer;

  @TempDir
  Path ivDir;
  Path ivRoot;

  @BeforeAll
  static void startDirectory() throws Exception
  { InMemoryDirectoryServerConfig cfg = new InMemoryDirectoryServerConfig("o=ibm,c=us");
    cfg.setSchema(null);
    cfg.addAdditionalBindCredentials("cn=manager", "secret");
    cfg.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("127.0.0.1"), 0, null));
    cvServer = new InMemoryDirectoryServer(cfg);
    cvServer.startListening();
  }

  @AfterAll
  static void stopDirectory()
  { cvServer.shutDown(true);
  }

  @BeforeEach
  void load() throws Exception
  { cvServer.importFromLDIF(true, new File(getClass().getResource("parmlib.ldif").toURI()));
    try (LDIFReader r = new LDIFReader(new File(getClass().getResource("sysplex.ldif").toURI())))
    { for (com.unboundid.ldap.sdk.Entry e; (e = r.readEntry()) != null; )
        cvServer.add(e);
    }
    Path src = Path.of("stubs/zos/root");
    ivRoot = ivDir.resolve("root");
    try (Stream<Path> s = Files.walk(src))
    { for (Path p : (Iterable<Path>) s::iterator)
      { Path t = ivRoot.resolve(src.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(t); else Files.copy(p, t);
      }
    }
  }

  static String config(String service)
  { return "ibm-msysConfigurationId=CIM1,ibm-msysInstanceId=1+serviceName=" + service + "," + PH;
  }

  /** One job of the service; returns the program output and the job's result log. */
  String run(String service, String function) throws Exception
  { Properties p = new Properties();
    p.setProperty("Service", "TaskScheduler");
    p.setProperty("MessageLanguage", "en");
    p.setProperty("DrivingDN", IMAGE);
    p.setProperty("TargetDN", IMAGE);
    p.setProperty("ConfigDN", "ibm-msysConfigurationId=CIM1," + PH);
    p.setProperty("ConfigDN0", config(service));
    p.setProperty("Function", function);
    p.setProperty("UserDN", "principalName=user1," + D);
    p.setProperty("JobId", "JOB00001");
    p.setProperty("UserId", "user1");
    p.setProperty("JobDN", "cn=job1," + D);
    p.setProperty("StepName", "STEP1");
    p.setProperty("DirServer", "127.0.0.1");
    p.setProperty("DirServerAddress", "127.0.0.1");
    p.setProperty("DirPort", String.valueOf(cvServer.getListenPort()));
    p.setProperty("DirAdn", "cn=manager");
    p.setProperty("DirPwd", CimPropertyConst.sEncode("secret"));
    p.setProperty("DirBase", "ou=msys,o=ibm,c=us");
    p.setProperty("NoNotify", "true");
    p.setProperty("Simulate", "false");
    p.setProperty("HostTraceLevel", "0");
    p.setProperty("LogFilePath", ivDir.resolve("log").toString());
    Path work = ivRoot.resolve("hfs/tmp");
    File props = work.resolve("JOB00001.CimJava.properties").toFile();
    try (FileOutputStream out = new FileOutputStream(props))
    { p.store(out, null);
    }
    ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-cp", System.getProperty("java.class.path"), "-Djava.library.path=" + System.getProperty("java.library.path"),
        "-Dzos.root=" + ivRoot, "com.ibm.cim.host.CimJavaLauncher").directory(work.toFile()).redirectErrorStream(true);
    pb.environment().put("CIMPROPERTIES", props.getPath());
    pb.environment().put("CIMOPTIONS", "");
    java.util.List<Path> before = logs();
    Process pr = pb.start();
    String out = new String(pr.getInputStream().readAllBytes());
    assertTrue(pr.waitFor(120, TimeUnit.SECONDS));
    java.util.List<Path> after = logs();
    after.removeAll(before);
    assertEquals(1, after.size(), out);
    return out + "\n" + Files.readString(after.get(0));
  }

  /** The result logs the host program keeps below its working folder. */
  java.util.List<Path> logs() throws Exception
  { try (Stream<Path> s = Files.walk(ivRoot.resolve("hfs/tmp")))
    { return s.filter(f -> f.getFileName().toString().startsWith("LOG.")).collect(java.util.stream.Collectors.toList());
    }
  }

  /** A bind request for the service with its parameters. */
  void request(String service, String name, String... parameters) throws Exception
  { StringBuilder b = new StringBuilder("dn: ibm-msysBindRequest=" + name + "+" + config(service)
        + "\nobjectClass: ibm-msysBindRequest\nibm-msysBindRequest: " + name + "\nibm-msysConfigurationId: CIM1"
        + "\nibm-msysRequestedService: " + service + "\nibm-msysRequestedSupportName: ASSURE\nibm-msysRequestStatus: 1"
        + "\nibm-msysReturnCode: 0\nibm-msysReasonCode: 0");
    String version = service.equals("Parmlib") ? "1.4.1" : "1.4.0";
    b.append("\nibm-msysVersion: " + version + "\nibm-msysMinSupportVersion: " + version);
    for (String p : parameters)
      b.append("\nibm-msysRequestParameters: " + p);
    cvServer.add(b.toString().split("\n"));
  }

  String member(String dsn, String member) throws Exception
  { return Files.readString(ivRoot.resolve("datasets").resolve(dsn).resolve(member));
  }

  static void ok(String log)
  { assertTrue(log.contains("The task scheduler ended with completion code OK"), log);
  }

  @Test
  void refreshUpdateCommitAndUndoOfIeasys() throws Exception
  { String log = run("Parmlib", "REFRESH");
    ok(log);
    assertTrue(member("SYS1.MSYS.CIMPLEX.TEMPLIB", "LOADM0").contains("SYS1.MSYS.CIMPLEX.PARMLIB"), log);
    assertEquals("M0", cvServer.getEntry("ibm-msysPropertyName=ParmlibImageData.IEASYSSuffix," + IMAGE)
        .getAttributeValue("binProperty"));

    request("Parmlib", "R1", "CimName=MaxUser", "MaxUser=300");
    ok(run("Parmlib", "UPDATE"));
    assertTrue(member("SYS1.MSYS.CIMPLEX.TEMPLIB", "IEASYSM0").contains("MAXUSER=300"));
    log = run("Parmlib", "COMMIT");
    ok(log);
    assertTrue(log.contains("IEACIM0081") && log.contains("IEACIM0005"), log);
    assertTrue(member("SYS1.MSYS.CIMPLEX.PARMLIB", "IEASYSM0").contains("MAXUSER=300"));
    String load = member("SYS1.IPLPARM", "LOAD00");
    assertTrue(load.startsWith("PARMLIB  SYS1.MSYS.CIMPLEX.PARMLIB") && load.contains("IEASYM   (00,M0)"), load);
    assertTrue(Files.exists(ivRoot.resolve("datasets/SYS1.IPLPARM/LOADBK")));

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
    String replies = Files.readString(out);
    String plib = "   1      S    ZOSRES  SYS1.PARMLIB\n";
    assertTrue(replies.contains(plib));
    replies = replies.replace(plib, "   1      S    MSILIB  SYS1.MSYS.CIMPLEX.PARMLIB\n   2      S    ZOSRES  SYS1.PARMLIB\n");
    if (!memberFound)
      replies = replies.replace("IEE536I PROG     VALUE M6 NOW IN EFFECT", "IEE538I PROGM6 MEMBER NOT FOUND IN PARMLIB");
    Files.writeString(out, replies);
    Files.createDirectories(ivRoot.resolve("datasets/CIM.NEWLINK"));
    Files.writeString(ivRoot.resolve("datasets/CIM.NEWLINK/NEWMOD"), "");

    request("Parmlib", "R2", "CimName=apfadd", "dsn=CIM.NEWLIB", "volume=WORK01");
    request("Parmlib", "R3", "CimName=lnkadd", "name=MSYSLNK", "dsn=CIM.NEWLINK", "volume=WORK01");
    cvServer.add("dn: ibm-msysPropertyName=ParmlibImageData.LNKLSTNAME," + IMAGE, "objectClass: ibm-msysProperty",
        "ibm-msysPropertyName: ParmlibImageData.LNKLSTNAME", "binProperty: MSYSLNK");
    ok(run("Parmlib", "UPDATE"));
    String prog = member("SYS1.MSYS.CIMPLEX.TEMPLIB", "PROGM0");
    assertTrue(prog.contains("CIM.NEWLIB") && prog.contains("CIM.NEWLINK"), prog);

    String log = run("Parmlib", "COMMIT");
    assertTrue(member("SYS1.MSYS.CIMPLEX.PARMLIB", "PROGM0").contains("LNKLST ACTIVATE NAME(MSYSLNK)"));
    if (memberFound)
    { ok(log);
      assertTrue(log.contains("MESSAGEID=\"IEACIM0096\""), log);
      assertFalse(log.contains("IEACIM0104"), log);
    }
    else
      assertTrue(log.contains("IEACIM0104 Command SET PROG=M6 failed") && log.contains("completion code FAILED"), log);
  }

  @Test
  void sysplexRefreshUpdateBackupAndRestore() throws Exception
  { ok(run("ParallelSysplex", "REFRESH"));
    String prime = cvServer.getEntry("ibm-msysPropertyName=CimPublicData," + config("ParallelSysplex"))
        .getAttributeValue("binProperty");
    assertTrue(prime.contains("SysplexCDS") && prime.contains("MaxUser"), prime);

    request("ParallelSysplex", "R1", "CimName=MaxUser", "MaxUser=300");
    ok(run("ParallelSysplex", "UPDATE"));
    ok(run("ParallelSysplex", "COMMIT"));
    assertTrue(member("SYS1.MSYS.CIMPLEX.PARMLIB", "IEASYSM0").contains("MAXUSER=300"));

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
