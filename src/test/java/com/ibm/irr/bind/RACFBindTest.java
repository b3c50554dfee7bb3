package com.ibm.irr.bind;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.bindscheduler.SchedulerRun;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The RACF supporter run by the task scheduler (one JVM per job, see main) on the RACF stand-in. */
public class RACFBindTest
{
  static final String D = "ibm-msysDiscipline=setup,ou=msys,o=ibm,c=us";
  static final String PH = "ibm-msysProductHome=PH1,ibm-msysSysplexName=PLEX1," + D;
  static final String IMAGE = "ibm-msysImageName=SYSA,ibm-msysSysplexName=PLEX1," + D;
  static final String SRV = "ibm-msysInstanceId=1+serviceName=RACFSecurity," + PH;

  static InMemoryDirectoryServer cvServer;

  @TempDir
  Path ivDir;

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
  { cvServer.importFromLDIF(true, new File(getClass().getResource("racf.ldif").toURI()));
    Path root = Files.createDirectories(ivDir.resolve("zosroot"));
    Files.writeString(root.resolve("racf.txt"), Files.readString(Path.of("stubs/zos/root/racf.txt"))
        + "IBMUSER: ADDUSER USER1 DFLTGRP(SYS1) SPECIAL\n");
    System.setProperty("zos.root", root.toString());
  }

  /** One scheduler job with the properties file args[0]; the host program's user id comes from it. */
  public static void main(String[] args) throws Throwable
  { Properties p = new Properties();
    try (java.io.FileInputStream in = new java.io.FileInputStream(args[0]))
    { p.load(in);
    }
    java.lang.reflect.Field f = com.ibm.cim.host.CimJava.class.getDeclaredField("cvProperties");
    f.setAccessible(true);
    f.set(null, p);
    SchedulerRun.main(args);
  }

  String run(String function, boolean simulate) throws Exception
  { Properties p = new Properties();
    p.setProperty("MessageLanguage", "en");
    p.setProperty("DrivingDN", IMAGE);
    p.setProperty("TargetDN", IMAGE);
    p.setProperty("ConfigDN", "ibm-msysConfigurationId=SYSA," + PH);
    p.setProperty("ConfigDN0", "ibm-msysConfigurationId=SYSA," + SRV);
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
    p.setProperty("DirPwd", "secret");
    p.setProperty("DirBase", "ou=msys,o=ibm,c=us");
    p.setProperty("Simulate", String.valueOf(simulate));
    p.setProperty("HostTraceLevel", "0");
    p.setProperty("LogFilePath", ivDir.toString());
    File props = ivDir.resolve("job.properties").toFile();
    try (FileOutputStream out = new FileOutputStream(props))
    { p.store(out, null);
    }
    Process pr = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-cp", System.getProperty("java.class.path"), "-Djava.library.path=" + System.getProperty("java.library.path"),
        "-Dzos.root=" + System.getProperty("zos.root"), RACFBindTest.class.getName(), props.getPath())
        .directory(ivDir.toFile()).redirectErrorStream(true).start();
    String out = new String(pr.getInputStream().readAllBytes());
    assertTrue(pr.waitFor(120, TimeUnit.SECONDS));
    try (java.util.stream.Stream<Path> s = Files.walk(ivDir))
    { Path log = s.filter(f -> f.getFileName().toString().startsWith("LOG.") && f.getFileName().toString().contains(function + "."))
          .max(java.util.Comparator.comparing(Path::toString)).get();
      return out + "\n" + Files.readString(log);
    }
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
    assertTrue(racf("LISTDSD DATASET('SYS1.MSYS.**') ").datasetExists("SYS1.MSYS.**"));
  }

  @Test
  void updateAddsConnectsPermitsAndUndoRemovesOnlyWhatItCreated() throws Exception
  { String log = run("UPDATE", false);
    assertTrue(log.contains("completion code OK") && log.contains("ALTGROUP OMVSGRP OMVS(GID(1))"), log);
    assertTrue(racf("LISTUSER JOE").userExists("JOE"));
    assertTrue(racf("LISTUSER JOE").connectionExists("OMVSGRP"));
    assertTrue(racf("RLIST FACILITY BPX.SUPERUSER AUTHUSER").accessExists("JOE"));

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
    cvServer.modify(request(request), new Modification(ModificationType.REPLACE, "ibm-msysRequestedSupportName", support),
        new Modification(ModificationType.REPLACE, "ibm-msysRequestParameters", parms));
    String log = run("UPDATE", false);
    assertTrue(log.contains(message), log);
    assertFalse(racf("LISTUSER JOE").userExists("JOE"));
  }
}
