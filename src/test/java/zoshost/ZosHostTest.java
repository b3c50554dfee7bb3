/*
 * Runs jobs on the z/OS host program through the workplace's FTP client against a local FTP server
 * whose files live in a temporary root. One test submits two-step JCL and checks the spool and a
 * file the steps wrote. The other packs Probe into a jar and builds JCL from the jobsubmission
 * step templates. That job must start the Java launcher and call Probe; a second job runs the Test
 * service's USS case. jobLog polls the spool until the job has ended, and every assertion prints
 * the log when it fails.
 */
package zoshost;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.ibm.cim.ftp.CimFTPClient;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.ServerSocket;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The z/OS host stand-in through the workplace's FTP client: logon, JES submission, job run. */
public class ZosHostTest
{
    /**
     * The temporary root every job works in; start passes it as the zos.root property.
     */
    @TempDir
    File root;
    private ServerSocket server;
    private CimFTPClient ftp;

    /** The ExternalTest class the host program calls. */
    public static class Probe
    {
        /**
         * Prints the JobId property, which the log must show once the launcher has called it.
         */
        public static void test(Properties p)
        {
            System.out.println("probe called for job " + p.getProperty("JobId"));
        }
    }

    @BeforeEach
    void start() throws Exception
    {
        // Set before the server starts; stop clears it again after closing the server.
        System.setProperty("zos.root", root.getPath());
        // Port 0 lets the system choose a free port, which the client then reads back.
        server = FtpServer.start(0);
        ftp = new CimFTPClient("127.0.0.1", server.getLocalPort(), "ibmuser", "secret");
    }

    @AfterEach
    void stop() throws Exception
    {
        server.close();
        System.clearProperty("zos.root");
    }

    @Test
    void submittedJobRunsItsStepsOnTheRoot() throws Exception
    {
        // S1 echoes GREETING from STDENV into /tmp/t.out through the OUT symbol; S2 copies that
        // file to SYSOUT, so hello reaches the spool.
        String jesId = ftp.submitJob(new StringReader(
            "//TESTJOB  JOB MSGLEVEL=1\n//   SET OUT='/tmp/t.out'\n"
            + "//S1       EXEC PGM=BPXBATCH,PARM='SH echo $GREETING'\n"
            + "//STDOUT   DD PATH='&OUT',PATHOPTS=(OWRONLY,OCREAT)\n//STDENV   DD *\nGREETING=hello\n"
            + "//S2       EXEC PGM=IKJEFT01\n//IN       DD PATH='&OUT'\n//OUT      DD SYSOUT=*\n"
            + "//SYSTSIN  DD *\nOCOPY INDD(IN) OUTDD(OUT) TEXT\n/*\n"), "msijob");
        assertTrue(jesId.matches("JOB\\d{5}"), jesId);
        String log = jobLog(jesId);
        assertTrue(log.contains("hello"), log);
        assertTrue(log.contains("TESTJOB S1 - STEP WAS EXECUTED - COND CODE 0000"), log);
        // The file that S1 wrote is read back over FTP and holds only the echoed line.
        assertEquals("hello\n", ftp.getFileContent("/tmp/t.out", 'A').toString());
    }

    @Test
    void jobFromTheStepTemplatesStartsTheHostProgram() throws Exception
    {
        Install.main(new String[0]);
        File jar = ZosRoot.hfs("/u/test/probe.jar");
        jar.getParentFile().mkdirs();
        // The jar holds the Probe class under its package path, so /u/test/probe.jar in
        // CIMCLASSPATH1 can load it.
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
             InputStream in = Probe.class.getResourceAsStream("ZosHostTest$Probe.class"))
        {
            out.putNextEntry(new JarEntry("zoshost/ZosHostTest$Probe.class"));
            in.transferTo(out);
        }
        Properties job = new Properties();
        job.put("Service", "ExternalTest");
        job.put("ClassName", Probe.class.getName());
        job.put("NoNotify", "true");
        job.put("JobId", "T1");
        // Uploaded as .bin beside the path that TMPFILE names; the job must delete it, as checked
        // after the run.
        ftp.submitBinaryProperties(job, "/tmp/T1.CimJava.properties.bin");

        // The step templates are joined with SET symbols and the STDENV lines for the class path,
        // options, properties and trace path.
        String jcl = "//T1       JOB MSGLEVEL=1\n" + step("Header")
            + "//   SET STDIN='/tmp/T1.null'\n//   SET STDOUT='/tmp/T1.output'\n//   SET STDERR='/tmp/T1.error'\n"
            + "//   SET TMPFILE='/tmp/T1.CimJava.properties'\n//   SET MOUNTP='/'\n" + step("Run")
            + "CIMCLASSPATH1=/u/test/probe.jar:\nCIMOPTIONS=\nCIMPROPERTIES=/tmp/T1.CimJava.properties\n"
            + "CIMTRACEPATH=/var/cim/log\n//* CIMOPTIONS=\n"
            + step("Run2") + step("Geterr") + step("Getout") + step("Delout");
        String log = jobLog(ftp.submitJob(new StringReader(jcl), "msijob"));
        assertTrue(log.contains("CIMS0120"), log); // the launcher reached cim_main
        assertFalse(ZosRoot.hfs("/tmp/T1.CimJava.properties.bin").exists(), log);

        // Probe's own output needs the native library, so without it the rest of the test is
        // skipped instead of failing.
        assumeTrue(ZosRoot.hfs("/usr/lpp/cim/lib/libcimutils.so").exists(), "native library cimutils not built");
        assertTrue(log.contains("probe called for job T1"), log);
        assertTrue(log.contains("T1 CIMJAVA - STEP WAS EXECUTED - COND CODE 0000"), log);

        // the Test service's USS command case, answered with its return code by the simulate data
        job.clear();
        job.put("Service", "Test");
        job.put("TESTCASE", "USS");
        job.put("USSCMD", "ls /tmp");
        job.put("NoNotify", "true");
        ftp.submitBinaryProperties(job, "/tmp/T2.CimJava.properties.bin");
        // A one-step job runs cimjava directly, with only the properties file in its environment.
        log = jobLog(ftp.submitJob(new StringReader("//T2       JOB\n//CIMJAVA  EXEC PGM=BPXBATSL,PARM='PGM /usr/lpp/cim/bin/cimjava'\n"
            + "//STDENV   DD *\nCIMPROPERTIES=/tmp/T2.CimJava.properties\n"), "msijob"));
        assertTrue(log.contains(">>> cim.utility.output") && log.contains("T2 CIMJAVA - STEP WAS EXECUTED - COND CODE 0000"), log);
    }

    private static String step(String name) throws Exception
    {
        // Each template is a resource named CimMsiJob plus the step name plus .step, read as
        // UTF-8.
        try (InputStream in = ZosHostTest.class.getResourceAsStream("/com/ibm/cim/jobsubmission/CimMsiJob" + name + ".step"))
        {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    // the job's spool, once the job has ended
    private String jobLog(String jesId) throws Exception
    {
        // Polls up to 600 times, 100 ms apart, about a minute, until the spool shows the ENDED
        // line.
        for (int i = 0; i < 600; i++)
        {
            String log = ftp.getFileContent(jesId, 'J').toString();
            if (log.contains(" ENDED - RC="))
                return log;
            Thread.sleep(100);
        }
        // fail throws, so nothing is returned; its generic result only lets the method compile.
        return fail("job " + jesId + " did not end");
    }
}
