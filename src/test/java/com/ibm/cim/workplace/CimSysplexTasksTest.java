/*
 * Starts this class's main in a separate JVM and checks its printed output for one expected line
 * per outcome. In that JVM, run starts the workplace directory and writes the host version jar. It
 * also starts an FTP server on a free port and logs on twice. Then it drives the define tasks, the
 * name-in-use checks, the system and sysplex logons, the driving-system switch and the deletes.
 * The steps depend on their order: later ones use PLEX1, SYS1, SYS2 and DRV defined earlier, and
 * the version jar is rewritten between the two SYS1 logons.
 */
package com.ibm.cim.workplace;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.common.CimException;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testsupport.TestFixtures;

/**
 * Sysplex, system and image tasks of the workplace against a directory and the z/OS host stand-in:
 * define (with the code's message for a name in use), log on to a system (host version from
 * cimhostinfo.jar) and to a sysplex (driving image), change the driving system, delete. Runs in its
 * own JVM in a scratch folder, like CimLogonSetupTest.
 */
class CimSysplexTasksTest
{
    @Test
    void defineLogonSwitchAndDelete(@TempDir Path dir) throws Exception
    {
        String out = TestFixtures.outputOf(TestFixtures.scratchJvm(dir, getClass().getName()));
        // Each string must appear in the output. For example, "logon true 1.4.120" combines
        // isSystemLoggedOn with the version written by hostVersion before the first logon.
        for (String line : new String[] { "define true true true true", "close after add true", "wait for ended task true",
                                          "sysplex in use CIMW0124", "system in use CIMW0130",
                                          "logon true 1.4.120", "old host CIMW0148 false", "bad port CIMW0126", "sysplex logon true", "driving SYS2",
                                          "delete system true false", "delete sysplex true false" })
            assertTrue(out.contains(line), line + "\n" + out);
    }

    /** In the scratch JVM. */
    public static void main(String[] args)
    {
        TestFixtures.endAfter(CimSysplexTasksTest::run);
    }

    static void run() throws Exception
    {
        InMemoryDirectoryServer server = WorkplaceFixture.startWorkplace();
        hostVersion("1.4.120");
        // The relative path resolves inside the scratch working folder, which is the same place
        // hostVersion writes the jar.
        System.setProperty("zos.root", "zosroot");
        // Port 0 lets the system pick a free port; that port is given to both systems and to the
        // DRV image.
        int ftp = zoshost.FtpServer.start(0).getLocalPort();
        Object ui = WorkplaceFixture.ui((proxy, m, a) -> null, CimUICommon.class, CimUIExecution.class);
        CimContext.put("COMMON_UI", ui);
        CimLogonSetup logon = new CimLogonSetup((CimUICommon) ui);
        // The manager's logon builds the tree and the admin entry; the admin's logon then sets
        // ROOT_RESOURCE, which is read next.
        logon.logon("cn=manager", "secret");
        logon.logon("admin", "pw1");
        CimDisciplineSetup setup = (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
        String plexDN = "ibm-msysSysplexName=PLEX1," + setup.getDN();

        CimTaskDefineSysplex defSysplex = (CimTaskDefineSysplex) CimTaskFactory.createTask("tDefineSysplex", setup);
        // Defines the sysplex with one system, SYS1, and one image, PRF1, with load member 00.
        CimResSysplex plex = defSysplex.addSysplex("PLEX1", new CimDefineSystemAtts[] { system("SYS1", ftp) },
                                                   new CimDefineImageAtts[] { image("PRF1", "00") }, null, null);
        // Each define task is ended before the next one is created from the same parent.
        defSysplex.endExecution();
        CimTaskDefineSystem defSystem = (CimTaskDefineSystem) CimTaskFactory.createTask("tDefineSystem", plex);
        defSystem.addSystem(system("SYS2", ftp), image("PRF2", "01"));
        // The expected line "close after add true" requires isCloseAllowed to return null once
        // addSystem has finished.
        System.out.println("close after add " + (defSystem.isCloseAllowed() == null));
        defSystem.endExecution();
        // waiting for a task that has already ended returns
        CimTask ended = defSystem, waiter = CimTaskFactory.createTask("tDefineImage", plex, false);
        // The daemon thread and the ten-second join keep a waitForTask that blocks from hanging
        // the JVM. If the thread is still alive after the join, the printed value is false.
        Thread wait = new Thread(() -> waiter.waitForTask(ended));
        wait.setDaemon(true);
        wait.start();
        wait.join(10000);
        System.out.println("wait for ended task " + !wait.isAlive());
        CimTaskDefineImage defImage = (CimTaskDefineImage) CimTaskFactory.createTask("tDefineImage", plex);
        CimDefineImageAtts drv = image("DRV", "02");
        // Only an image that can drive, with a host name and FTP port, can serve as the sysplex
        // logon target further down.
        drv.setCanDrive(true);
        drv.setHostName("127.0.0.1");
        drv.setFtpPort(ftp);
        defImage.addImage(drv);
        defImage.endExecution();
        // Checks four entries: the sysplex, SYS2, SYS1's systemProperties entry and the DRV image.
        System.out.println("define " + (server.getEntry(plexDN) != null) + " " + (server.getEntry("sys=SYS2," + plexDN) != null)
            + " " + (server.getEntry("ibm-msysPropertyName=systemProperties,sys=SYS1," + plexDN) != null)
            + " " + (server.getEntry("ibm-msysImageName=DRV," + plexDN) != null));
        defSysplex = (CimTaskDefineSysplex) CimTaskFactory.createTask("tDefineSysplex", setup);
        try
        {
            // A lower-case name must still be refused with CIMW0124, so the in-use check cannot be
            // case-sensitive.
            defSysplex.addSysplex("plex1", null, null, null, null);
        }
        catch (CimException e)
        {
            System.out.println("sysplex in use " + e.getCimMessage().getKey());
        }
        defSysplex.endExecution();
        defSystem = (CimTaskDefineSystem) CimTaskFactory.createTask("tDefineSystem", plex);
        try
        {
            defSystem.checkNewSystemName("SYS1");
        }
        catch (CimException e)
        {
            System.out.println("system in use " + e.getCimMessage().getKey());
        }
        defSystem.endExecution();

        CimResSystem sys1 = (CimResSystem) plex.getContainedWithName("ibm-msysSystem", "SYS1");
        sys1.logon("ibmuser", "secret");
        System.out.println("logon " + sys1.isSystemLoggedOn() + " " + sys1.getHostVersion());
        sys1.logoff();
        // Rewriting the jar with an older version makes the next SYS1 logon fail with CIMW0148 and
        // leaves the system logged off.
        hostVersion("1.4.50");
        try
        {
            sys1.logon("ibmuser", "secret");
        }
        catch (CimException e)
        {
            System.out.println("old host " + e.getCimMessage().getKey() + " " + sys1.isSystemLoggedOn());
        }
        CimResSystem sys2 = (CimResSystem) plex.getContainedWithName("ibm-msysSystem", "SYS2");
        // With its FTP port set to 1, SYS2's logon is expected to fail with CIMW0126.
        sys2.setAttribute("ftpPort", "1");
        try
        {
            sys2.logon("ibmuser", "secret");
        }
        catch (CimException e)
        {
            System.out.println("bad port " + e.getCimMessage().getKey());
        }
        plex.logon((CimResImage) plex.getContainedWithName("ibm-msysImage", "DRV"), "ibmuser", "secret");
        System.out.println("sysplex logon " + plex.isLoggedOn());
        plex.logoff();
        plex.setSysplexDrivingSystem("SYS2");
        System.out.println("driving " + plex.getSysplexDrivingSystemName());

        // The expected "true false" means delete returned true and the entry no longer exists.
        System.out.println("delete system " + delete(sys1, ui) + " " + (server.getEntry("sys=SYS1," + plexDN) != null));
        System.out.println("delete sysplex " + delete(plex, ui) + " " + (server.getEntry(plexDN) != null));
    }

    /** The host version that cimhostinfo.jar on the stand-in's root holds. */
    static void hostVersion(String version) throws Exception
    {
        File lib = new File("zosroot/hfs/usr/lpp/cim/lib");
        lib.mkdirs();
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(lib, "cimhostinfo.jar"))))
        {
            // A single properties entry holding msysVersion is the only content of the jar.
            jar.putNextEntry(new JarEntry("com/ibm/cim/host/CimHostInfo.properties"));
            jar.write(("msysVersion=" + version + "\n").getBytes());
        }
    }

    static boolean delete(CimResource res, Object ui) throws CimException
    {
        CimTaskDelete task = (CimTaskDelete) CimTaskFactory.createTask("tDelete", res);
        // The task's UI is the proxy from run, which answers null to every call.
        task.setExecUI((CimUIExecution) ui);
        return task.delete(false);
    }

    static CimDefineSystemAtts system(String name, int ftp)
    {
        return new CimDefineSystemAtts(name, "/var/cim/log", "", "PRF_" + name, "127.0.0.1", ftp, 2, "*", "CIMJOB",
            "ACCT", "ADMIN", "A", "", false, "", "", "X", false, true, "", "", "/usr/lpp/java", "", "", "");
    }

    static CimDefineImageAtts image(String name, String load)
    {
        CimDefineImageAtts img = new CimDefineImageAtts();
        img.setImageName(name);
        // The load member differs for each image: 00, 01 and 02 in run.
        img.setLoadMember(load);
        img.setIplVolSer("NA");
        img.setIodfVolSer("ZOSRES");
        img.setLoadFilter("HWname(),LPARname(),VMuserID()");
        return img;
    }
}
