package com.ibm.cim.workplace.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import static com.ibm.cim.workplace.WorkplaceFixture.*;

import com.ibm.cim.workplace.*;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import java.awt.GraphicsEnvironment;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testsupport.TestFixtures;

/**
 * A running job fills the progress bar of its dialog: the refresh dialog of the TCP/IP port
 * reservations starts its job on the z/OS host stand-in, and the job's notifications move the bar
 * until the job has ended. Runs in its own JVM in a scratch folder.
 */
class CimJobProgressBarTest
{
    @Test
    void refreshJobFillsTheBar(@TempDir Path dir) throws Exception
    {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
        String out = TestFixtures.outputOf(TestFixtures.scratchJvm(dir, getClass().getName(),
            Paths.get("stubs/zos/root").toAbsolutePath().toString()));
        assertTrue(out.contains("bar part-filled true, full true, Ended"), out);
    }

    /** In the scratch JVM; args[0] is the stand-in's root template. */
    public static void main(String[] args)
    {
        TestFixtures.endAfter(() -> run(args[0]));
    }

    static void run(String template) throws Exception
    {
        int port;
        try (ServerSocket s = new ServerSocket(0))
        {
            port = s.getLocalPort();
        }
        // the job's notifications come to the port the workplace listens on
        InMemoryDirectoryServer server = startWorkplace(TestFixtures.directoryConfig(true, "c=us", "o=ibm,c=us"),
            "UseRACF=false\nJobNotificationPort=" + port + "\n", TestFixtures.SUFFIX_ENTRY);
        int ftp = installHost(template);
        Object ui = ui((proxy, m, a) -> m.getName().equals("logonToSystem") ? Boolean.TRUE : null, CimUICommon.class);
        CimContext.put("COMMON_UI", ui);
        CimResSysplex plex = definePlex1(new CimLogonSetup((CimUICommon) ui), ftp);
        addProductSet(server, plex);
        CimResService service = (CimResService) plex.getContainedWithDNInSubtree(preRefreshData(plex));
        CimContext.put("COMMON_UI", new CimUICommonImpl());

        // the service's Refresh management directory... and the dialog's Start refresh
        CimUIRefresh refresh = CimActMgrService.getRefreshUI(new CimResService[] { service },
            (CimResImage) plex.getContainedWithName("ibm-msysImage", "PRF_SYS1"));
        JProgressBar bar = (JProgressBar) refresh.getPanelManager().getComponent("PGB_JOB");
        List<Double> seen = new CopyOnWriteArrayList<>();
        bar.addChangeListener(e -> seen.add(bar.getPercentComplete()));
        refresh.startRefresh();
        awaitEnd(server, 2);
        JLabel status = (JLabel) refresh.getPanelManager().getComponent("LV_JOB_STATUS");
        for (int i = 0; i < 100 && !status.getText().equals("Ended"); i++)
            Thread.sleep(100);
        System.out.println("bar part-filled " + seen.stream().anyMatch(p -> p > 0 && p < 1) + ", full "
            + (bar.getPercentComplete() == 1) + ", " + status.getText());
    }
}
