package com.ibm.cim.workplace;

import static org.junit.jupiter.api.Assertions.*;

import static com.ibm.cim.workplace.WorkplaceFixture.*;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testsupport.TestFixtures;

/**
 * TaskScheduler jobs of the workplace on the z/OS host stand-in: the refresh (prime) task and a
 * backup of the update center's task (CimTaskBind) for the TCP/IP port reservations of a system,
 * each submitted to JES and run by the host program. Runs in its own JVM in a scratch folder.
 */
class CimTaskSchedulerJobsTest
{
    @Test
    void refreshAndBackupRunOnTheHost(@TempDir Path dir) throws Exception
    {
        String out = TestFixtures.outputOf(TestFixtures.scratchJvm(dir, getClass().getName(),
            Paths.get("stubs/zos/root").toAbsolutePath().toString()));
        for (String line : new String[] { "refresh null 2 true", "backup null 18 true" })
            assertTrue(out.contains(line), line + "\n" + out);
    }

    /** In the scratch JVM; args[0] is the stand-in's root template. */
    public static void main(String[] args)
    {
        TestFixtures.endAfter(() -> run(args[0]));
    }

    static void run(String template) throws Exception
    {
        InMemoryDirectoryServer server = startWorkplace();
        int ftp = installHost(template);
        Object ui = ui((proxy, m, a) -> m.getName().equals("logonToSystem") ? (m.getReturnType() == boolean.class ? Boolean.TRUE : a[0])
            : m.getReturnType() == String.class ? "" : null, CimUICommon.class, CimUIExecution.class);
        CimContext.put("COMMON_UI", ui);
        CimResSysplex plex = definePlex1(new CimLogonSetup((CimUICommon) ui), ftp);
        addProductSet(server, plex);
        CimDisciplineSetup setup = (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");

        String svc = preRefreshData(plex);

        CimResService service = (CimResService) setup.getContainedWithDNInSubtree(svc);
        CimResImage image = (CimResImage) plex.getContainedWithName("ibm-msysImage", "PRF_SYS1");
        CimResConfiguration pc = service.getConfiguration("PRF_SYS1", 4);
        CimTaskPrime prime = (CimTaskPrime) image.locateOrCreateTask("tPrime");
        Vector pcs = new Vector();
        pcs.add(pc);
        prime.setSelectedPCs(pcs);
        prime.invokeBindScheduler(pcs);
        String refreshInfo = stepInfo(awaitEnd(server, 2));
        awaitUnlocked(server, plex.getDN());
        System.out.println("refresh " + refreshInfo + " "
            + server.getEntry(pc.getDN()).getAttributeValue("ibm-msysPrimingStatus") + " "
            + (server.getEntry("ibm-msysPropertyName=CimPublicData," + pc.getDN()) != null));

        // the backup center's task: function 13 on the image's persistent bind configuration
        CimTaskBind bind = (CimTaskBind) pc.locateOrCreateTask("tBind");
        CimResBindConfiguration bc = ((CimResProductHome) service.getParent()).getPersistentBC("PRF_SYS1");
        bind.setupBindConfigurationAndFunction(bc, 13);
        bind.setBindConfiguration(bc);
        bind.invokeBindScheduler(null, false, true, null);
        String backupInfo = stepInfo(awaitEnd(server, 3));
        // the host program's log, named in the image entry for the result browser
        String log = java.util.Arrays.stream(server.getEntry(image.getDN()).getAttributeValues("ibm-msysLogFile"))
            .filter(l -> l.contains("LOG.SETBACKUP.")).findFirst().get();
        System.out.println("backup " + backupInfo + " " + server.getEntry(pc.getDN()).getAttributeValue("ibm-msysCheckpointStatus")
            + " " + new String(Files.readAllBytes(Paths.get("zosroot/hfs/tmp", log))).contains("CIMB0502 The task scheduler ended with completion code OK"));
    }
}
