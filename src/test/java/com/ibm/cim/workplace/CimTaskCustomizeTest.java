package com.ibm.cim.workplace;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.ibm.cim.directory.CimDirectoryAccess;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import java.awt.GraphicsEnvironment;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.Vector;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testsupport.TestFixtures;

/**
 * The customize task starts the TCP/IP dialog class named by the service through the plug-in
 * starter (FileClassLoader, CimCallBack, CimPluginTaskCustomize) for a validation run against the
 * directory; the plug-in's status comes back to the task and into the configuration. A plug-in
 * that cannot start, with no task behind it (the stand-alone starter), ends with its message only.
 * Each case runs in its own JVM in a scratch folder, like CimLogonSetupTest.
 */
class CimTaskCustomizeTest
{
    static final String SPX = "ibm-msysSysplexName=PLEX1,ibm-msysDiscipline=setup,ou=msys,o=ibm,c=us";

    @Test
    void validateRunReturnsTheStatusOfTheTcpipDialog(@TempDir Path dir) throws Exception
    {
        // the plug-in shows the progress bar it is handed while it loads
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
        String out = run(dir, "validate", false);
        assertTrue(out.contains("validate COMPLETE 8"), out);
    }

    @Test
    void failedStartWithoutTaskEndsQuietly(@TempDir Path dir) throws Exception
    {
        String out = run(dir, "failed", true);
        assertTrue(out.contains("failed start ended"), out);
        assertFalse(out.contains("Exception in thread"), out);
    }

    static String run(Path dir, String what, boolean headless) throws Exception
    {
        return TestFixtures.outputOf(TestFixtures.scratchJvm(dir, "-Djava.awt.headless=" + headless,
            CimTaskCustomizeTest.class.getName(), what));
    }

    /** In the scratch JVM. */
    public static void main(String[] args) throws Exception
    {
        if (args[0].equals("failed"))
        {
            // no dialog class and no jar file holding a plug-in class
            Thread t = new CimPluginThread(new Hashtable(), new Vector(), null, null);
            t.start();
            t.join();
            System.out.println("failed start ended");
            System.exit(0);
        }
        TestFixtures.endAfter(CimTaskCustomizeTest::validate);
    }

    static void validate() throws Exception
    {
        InMemoryDirectoryServer server = WorkplaceFixture.startWorkplace();
        CimUICommon ui = (CimUICommon) WorkplaceFixture.ui((proxy, m, a) -> null, CimUICommon.class);
        CimContext.put("COMMON_UI", ui);
        CimLogonSetup logon = new CimLogonSetup(ui);
        logon.logon("cn=manager", "secret");
        // a system with one image and a product home holding the TCP/IP service, as the define and
        // add-to-system tasks leave them
        String img = "ibm-msysImageName=IMG1," + SPX, sys = "sys=SYS1," + SPX;
        String svc = "ibm-msysInstanceId=1+serviceName=TCPIP,ibm-msysProductHome=PS1," + SPX;
        server.add("dn: " + SPX, "objectClass: ibm-msysSysplex", "ibm-msysSysplexName: PLEX1");
        server.add("dn: " + img, "objectClass: ibm-msysImage", "objectClass: ibm-msysImageR4", "ibm-msysImageName: IMG1",
            "ibm-msysSystemPtr: " + sys);
        server.add("dn: ibm-msysRequestedService=TCPIP," + img, "objectClass: ibm-msysServiceLookup",
            "ibm-msysRequestedService: TCPIP");
        server.add("dn: " + sys, "objectClass: ibm-msysSystem", "sys: SYS1", "ibm-msysImagePtr: " + img);
        server.add("dn: ibm-msysProductHome=PS1," + SPX, "objectClass: ibm-msysProductHome", "ibm-msysProductHome: PS1");
        server.add("dn: " + svc, "objectClass: ibm-msysService", "objectClass: ibm-msysServiceR4", "serviceName: TCPIP",
            "ibm-msysInstanceId: 1", "version: 1.5.0", "ibm-msysScope: SYSTEM", "ibm-msysMinInstances: 1",
            "ibm-msysMaxInstances: 1", "ibm-msysDialogType: CUSTOMIZE", "ibm-msysDialogClass: com.ibm.tcp.TcpipMain");
        logon.logon("admin", "pw1");

        CimResource root = (CimResource) CimContext.get("ROOT_RESOURCE");
        CimResService service = (CimResService) root.getContainedWithDNInSubtree(svc);
        CimTaskCustomize task = (CimTaskCustomize) service.locateOrCreateTask("tCustomize");
        task.setResource2(root.getContainedWithDNInSubtree(img));
        task.startPlugin("VALIDATE_CUSTOMIZATION_DATA");
        // the configuration the task created holds the object classes the directory gave the entry:
        // an update that writes them back (as one racing the console's re-read of it does) is valid
        CimResource cfg = service.getContainedWithDN("ibm-msysConfigurationId=IMG1._1," + svc, "ibm-msysConfiguration");
        ((CimDirectoryAccess) CimContext.get("DIRECTORY")).modify(cfg.getDN(), new ModificationItem[] {
            new ModificationItem(DirContext.REPLACE_ATTRIBUTE, cfg.getCimDirectoryElement().getAttributes().get("objectClass")) });
        System.out.println("validate " + task.getReturnStatus() + " "
            + server.getEntry("ibm-msysConfigurationId=IMG1._1," + svc).getAttributeValue("ibm-msysConfigurationStatus"));
    }
}
