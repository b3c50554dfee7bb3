package com.ibm.cim.workplace;

import static org.junit.jupiter.api.Assertions.*;

import static com.ibm.cim.workplace.WorkplaceFixture.*;

import com.ibm.cim.common.CimException;
import com.ibm.cim.jobsubmission.CimJob;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.sdk.SearchScope;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testsupport.TestFixtures;

/**
 * A job set of a scheduled commit on the z/OS host stand-in: its job goes to JES in the system's
 * hold class and waits there; the transfer opens the job set's page through UIServices; the job set
 * is cancelled while its job is held, and the host program, once the operator releases the job,
 * ends it without action. Runs in its own JVM in a scratch folder.
 */
class CimJobSetTasksTest
{
    @Test
    void heldJobOfACancelledJobSetEndsWithoutAction(@TempDir Path dir) throws Exception
    {
        // the browser UIServices starts in a headless JVM records the page it is given
        Path browser = Files.createDirectories(dir.resolve("bin")).resolve("xdg-open");
        Files.writeString(browser, "#!/bin/sh\necho \"$1\" > browser.txt\n");
        browser.toFile().setExecutable(true);
        ProcessBuilder jvm = TestFixtures.scratchJvm(dir, "-Djava.awt.headless=true", getClass().getName(),
            Paths.get("stubs/zos/root").toAbsolutePath().toString());
        jvm.environment().put("PATH", browser.getParent() + File.pathSeparator + System.getenv("PATH"));
        String out = TestFixtures.outputOf(jvm);
        for (String line : new String[] { "held true", "transferred 3 true", "again CIMW0662", "cancelled 9 8", "host true 8" })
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
        Object ui = ui((proxy, m, a) -> m.getName().equals("logonToSystem") ? Boolean.TRUE : null, CimUICommon.class);
        CimContext.put("COMMON_UI", ui);
        CimResSysplex plex = definePlex1(new CimLogonSetup((CimUICommon) ui), ftp);
        addProductSet(server, plex);
        CimResSystem sys = (CimResSystem) plex.getContainedWithName("ibm-msysSystem", "SYS1");
        // the class JES holds (stand-in: jes.holdclasses), as the system wizard's hold job class
        sys.setAttribute("holdJobClass", "H");
        CimResImage image = (CimResImage) plex.getContainedWithName("ibm-msysImage", "PRF_SYS1");
        CimResService service = (CimResService) plex.getContainedWithDNInSubtree(
            "ibm-msysInstanceId=1+serviceName=TCPIP-REFRESH,ibm-msysProductHome=PS1," + plex.getDN());
        CimResConfiguration pc = service.getConfiguration("PRF_SYS1", 4);

        // the scheduled commit's generation: a new job set of the image holding the commit job
        CimTaskBind bind = (CimTaskBind) pc.locateOrCreateTask("tBind");
        bind.setupBindConfigurationAndFunction(((CimResProductHome) service.getParent()).getPersistentBC("PRF_SYS1"), 16);
        bind.setScheduled(true);
        CimJobInvocation inv = new CimJobInvocation(sys, bind);
        CimResJobSet set = inv.createJobSet(image, false);
        Vector cfgs = new Vector();
        cfgs.add(pc);
        set.addJob(inv.generateTaskSchedulerJob(sys, bind.createJobContextString(new Properties()), image.getDN(),
            pc.getDN(), cfgs, null, "COMMIT", false), 1, false);
        set.checkAndSetGenerationComplete(false);

        // the Jobs folder's Transfer
        bind.transferJobSet(set, (CimUIInterface) ui);
        String jobDN = ((CimJob) set.getJobs().get(0)).getDirectoryElement().getName();
        File spool = new File("zosroot/spool/" + server.getEntry(jobDN).getAttributeValue("ibm-msysJesId"));
        for (int i = 0; i < 100 && !(new File("browser.txt").exists() && Files.readString(spool.toPath()).contains("HELD")); i++)
            Thread.sleep(100);
        System.out.println("held " + (new File(spool + ".held").exists() && Files.readString(spool.toPath()).contains("HELD")));
        System.out.println("transferred " + set.getState() + " "
            + Files.readString(Paths.get("browser.txt")).contains("plugins/jobset_" + set.getName() + ".html"));
        try
        {
            bind.transferJobSet(set, (CimUIInterface) ui);
        }
        catch (CimException e)
        {
            System.out.println("again " + e.getCimMessage().getKey());
        }

        // the job set's Cancel, then the operator's release ($A) of the held job
        set.cancel();
        String step = server.search(jobDN, SearchScope.ONE, "(objectClass=ibm-msysJobStep)").getSearchEntries().get(0).getDN();
        System.out.println("cancelled " + set.getState() + " " + server.getEntry(step).getAttributeValue("ibm-msysReturnCode"));
        new File(spool + ".held").delete();
        for (int i = 0; i < 600 && !Files.readString(spool.toPath()).contains("$HASP395"); i++)
            Thread.sleep(100);
        System.out.println("host " + Files.readString(spool.toPath()).contains("CIMS0137")
            + " " + server.getEntry(step).getAttributeValue("ibm-msysReturnCode"));
    }
}
