package com.ibm.cim.bindscheduler;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

import testsupport.TestFixtures;

/**
 * Base of the tests of task scheduler jobs, each run in its own JVM as the host program runs it:
 * an in-process directory for the test class (its data loaded by each test), a scratch folder per
 * test, and a job's properties, its run and the result log it writes.
 */
public abstract class SchedulerJobFixture
{
  protected static final String SETUP = "ibm-msysDiscipline=setup,ou=msys,o=ibm,c=us";

  protected static InMemoryDirectoryServer cvServer;

  @TempDir
  protected Path ivDir;

  @BeforeAll
  static void startDirectory() throws Exception
  { cvServer = TestFixtures.startDirectory(TestFixtures.directoryConfig(false, "o=ibm,c=us"));
  }

  @AfterAll
  static void stopDirectory()
  { cvServer.shutDown(true);
  }

  /**
   * A job's properties as the workplace writes them: the function on the configurations of the
   * image's bind configuration, with the directory; logs into the folder.
   */
  protected static Properties job(String function, String image, String bindConfiguration, Path logFolder, String... configurations)
  { Properties p = new Properties();
    String[] settings = { "MessageLanguage", "en", "DrivingDN", image, "TargetDN", image, "ConfigDN", bindConfiguration,
        "Function", function, "UserDN", "principalName=user1," + SETUP, "JobId", "JOB00001", "UserId", "user1",
        "JobDN", "cn=job1," + SETUP, "StepName", "STEP1", "DirServer", "127.0.0.1", "DirServerAddress", "127.0.0.1",
        "DirPort", String.valueOf(cvServer.getListenPort()), "DirAdn", "cn=manager", "DirPwd", "secret",
        "DirBase", "ou=msys,o=ibm,c=us", "Simulate", "false", "HostTraceLevel", "0", "LogFilePath", logFolder.toString() };
    for (int i = 0; i < settings.length; i += 2)
      p.setProperty(settings[i], settings[i + 1]);
    for (int i = 0; i < configurations.length; i++)
      p.setProperty("ConfigDN" + i, configurations[i]);
    return p;
  }

  /** The job's properties written to the file; returns its path. */
  protected static String write(Properties job, Path file) throws Exception
  { try (FileOutputStream out = new FileOutputStream(file.toFile()))
    { job.store(out, null);
    }
    return file.toString();
  }

  /** The job with its properties in the file, for SchedulerRun in a scratch JVM (with the options) in the file's folder. */
  protected static ProcessBuilder jvm(Properties job, Path file, String... options) throws Exception
  { String[] command = Stream.concat(Stream.of(options), Stream.of(SchedulerRun.class.getName(), write(job, file)))
        .toArray(String[]::new);
    return TestFixtures.scratchJvm(file.getParent(), command);
  }

  /** Runs the job's JVM; returns what it printed and the one result log (LOG.*, its name holding the name) it wrote below the folder. */
  protected static String runJob(ProcessBuilder jvm, Path logs, String name) throws Exception
  { Map<Path, Long> before = logs(logs);
    String out = TestFixtures.outputOf(jvm);
    Map<Path, Long> written = logs(logs);
    written.entrySet().removeIf(e -> e.getValue().equals(before.get(e.getKey()))
        || !e.getKey().getFileName().toString().contains(name));
    assertEquals(1, written.size(), logs(logs).keySet() + "\n" + out);
    return out + "\n" + Files.readString(written.keySet().iterator().next());
  }

  /** The result logs below the folder, with the time each was last written. */
  private static Map<Path, Long> logs(Path folder) throws Exception
  { try (Stream<Path> s = Files.walk(folder))
    { return s.filter(f -> f.getFileName().toString().startsWith("LOG."))
          .collect(Collectors.toMap(f -> f, f -> f.toFile().lastModified()));
    }
  }
}
