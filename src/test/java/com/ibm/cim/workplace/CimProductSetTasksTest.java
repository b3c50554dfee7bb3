package com.ibm.cim.workplace;

import static org.junit.jupiter.api.Assertions.*;

import static com.ibm.cim.workplace.WorkplaceFixture.*;

import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.directory.CimDAUtil;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedModifyRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.SearchScope;
import com.ibm.cim.workplace.ui.CimDbCloneProductSet;
import com.ibm.cim.workplace.ui.CimDbPropProductSet;
import com.ibm.cim.workplace.ui.CimDbUpgradeProductSet;
import com.ibm.cim.workplace.ui.CimSmUpgradeProductSet;
import com.ibm.cim.workplace.ui.CimUIProductSet;
import com.ibm.cim.workplace.ui.CimUIUpgradeProductSet;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testsupport.TestFixtures;

/**
 * Product-set tasks of the workplace with their host jobs on the z/OS host stand-in (installed host
 * program, JES, FTP): create from the product definition XML, add to a system, a duplicate refused
 * by the host, the recovery at logon of a job whose end the host could only write to its
 * recovery file, and the properties' save of a set deleted meanwhile. Runs in its own JVM in a
 * scratch folder, like CimLogonSetupTest.
 */
class CimProductSetTasksTest
{
    static volatile boolean cvRejectEnd;

    @Test
    void createAddDuplicateAndRecovery(@TempDir Path dir) throws Exception
    {
        String out = TestFixtures.outputOf(TestFixtures.scratchJvm(dir, getClass().getName(),
            Paths.get("stubs/zos/root").toAbsolutePath().toString()));
        for (String line : new String[] { "create 7", "added true",
            "ordering [RACFSecurity, SMS, Parmlib, CoupleDS, ParallelSysplex, TCPIP-REFRESH, Example]", "duplicate CIMS1414", "next 2", "upgrade ZOSTGT null 7", "recovery file true", "recovered false CIMS1414", "comment refused" })
            assertTrue(out.contains(line), line + "\n" + out);
    }

    /** In the scratch JVM; args[0] is the stand-in's root template. */
    public static void main(String[] args)
    {
        TestFixtures.endAfter(() -> run(args[0]));
    }

    static void run(String template) throws Exception
    {
        InMemoryDirectoryServerConfig config = TestFixtures.directoryConfig(true, "c=us", "o=ibm,c=us");
        // while cvRejectEnd is set, the directory refuses to record the end of a job step
        config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor() {
            public void processModifyRequest(InMemoryInterceptedModifyRequest r) throws LDAPException {
                for (Modification m : r.getRequest().getModifications())
                    if (cvRejectEnd && m.getAttributeName().equalsIgnoreCase("ibm-msysReturnCode") && "3".equals(m.getAttribute().getValue()))
                        throw new LDAPException(ResultCode.UNAVAILABLE);
            }
        });
        InMemoryDirectoryServer server = startWorkplace(config, "UseRACF=false\n", TestFixtures.SUFFIX_ENTRY);
        int ftp = installHost(template);
        Object ui = ui((proxy, m, a) -> {
                if (!m.getName().equals("logonToSystem"))
                    return null;
                ((CimResSystem) a[0]).logon("ibmuser", "secret");
                return m.getReturnType() == boolean.class ? Boolean.TRUE : a[0];
            }, CimUICommon.class, CimUIExecution.class);
        CimContext.put("COMMON_UI", ui);
        CimLogonSetup logon = new CimLogonSetup((CimUICommon) ui);
        CimResSysplex plex = definePlex1(logon, ftp);
        CimResSystem sys = (CimResSystem) plex.getContainedWithName("ibm-msysSystem", "SYS1");
        CimResSysplex dummy = (CimResSysplex) CimContext.get("DUMMY_SYSPLEX");
        addProductSet(server, plex);
        String ps1 = "ibm-msysPackageName=PS1," + dummy.getDN();
        System.out.println("create " + server.search(ps1, SearchScope.ONE, "(objectClass=ibm-msysService)").getEntryCount());
        System.out.println("added " + (server.getEntry("ibm-msysInstanceId=1+serviceName=TCPIP,ibm-msysProductHome=PS1," + plex.getDN()) != null));
        // removing TCPIP from the supporter ordering keeps TCPIP-REFRESH, whose name contains it
        new CimPluginTaskPolicy().changeSupporterOrdering(null, "TCPIP", 3);
        System.out.println("ordering " + CimDAUtil.getOrderedSupportNames((CimDirectoryAccess) CimContext.get("DIRECTORY")));

        create(dummy, sys, "PS2");
        System.out.println("duplicate " + stepInfo(awaitEnd(server, 2)));
        awaitUnlocked(server, dummy.getDN());

        // an SMP/E set: Upgrade...'s Next goes on to the HLQ page (2), and the job of what the
        // wizard gathers (the set's own zone) reports each replaced service
        create(dummy, sys, "PS4", "productSetType", "SMPE", "GLOBALCSI", "CIM.GLOBAL.CSI", "SMPEHLQ", "SYS1",
            "ISPFHLQ", "ISP", "TARGETZONE", "ZOSTGT", "PACKAGE_IDENTIFYING_NUMBER", "0000-000",
            "PACKAGE_VERSION", "00.00.00", "PACKAGE_VENDOR", "ACME");
        awaitEnd(server, 3);
        awaitUnlocked(server, dummy.getDN());
        CimResProductSet ps4 = (CimResProductSet) dummy.getContainedWithName("ibm-msysPackage", "PS4", true);
        CimUIUpgradeProductSet up = new CimUIUpgradeProductSet(ps4);
        CimDbUpgradeProductSet db = new CimDbUpgradeProductSet(up);
        Field wizardBean = CimUIProductSet.class.getDeclaredField("ivDbUpgrade");
        wizardBean.setAccessible(true);
        wizardBean.set(up, db);
        System.out.println("next " + new CimSmUpgradeProductSet(up, ps4, db, new CimDbCloneProductSet(up)).getNextPage(0));
        Properties job = up.gatherJobInfo();
        up.getUpgradeTask().setJobProperties(job);
        up.getUpgradeTask().startJob(dummy, sys);
        String step = stepInfo(awaitEnd(server, 4));
        Path log;
        try (Stream<Path> files = Files.walk(Paths.get("zosroot")))
        {
            log = files.filter(f -> f.getFileName().toString().startsWith("LOG.UPGRADE.ALL.PS4.")).findFirst().get();
        }
        System.out.println("upgrade " + job.get("TARGETZONE") + " " + step + " "
            + Pattern.compile("CIMS1446 Replaced service").matcher(Files.readString(log)).results().count());
        awaitUnlocked(server, dummy.getDN());

        // the workplace is gone and the directory refuses the job's end: the host keeps it in its
        // recovery file, which the next logon reads over FTP and deletes
        cvRejectEnd = true;
        create(dummy, sys, "PS3");
        logon.logoff();
        CimLogonSetup.closeNotificationServer();
        File[] rec = null;
        for (int i = 0; i < 600 && (rec == null || rec.length == 0); i++, Thread.sleep(100))
            rec = new File("zosroot/hfs/var/cim/log").listFiles((d, n) -> n.endsWith(".rec"));
        System.out.println("recovery file " + (rec.length == 1));
        Thread.sleep(3000);
        cvRejectEnd = false;
        logon.logon("admin", "pw1");
        System.out.println("recovered " + rec[0].exists() + " " + stepInfo(awaitEnd(server, 5)));

        // another workplace deleted PS4 while its properties were open: OK with a new comment is refused
        CimDbPropProductSet props = new CimDbPropProductSet(ps4);
        props.setComments("kept");
        server.deleteSubtree(ps4.getDN());
        try { props.save(); System.out.println("comment saved"); } catch (IllegalUserDataException e) { System.out.println("comment refused"); }
    }
}
