package com.ibm.cim.workplace;

import static org.junit.jupiter.api.Assertions.*;

import static com.ibm.cim.workplace.WorkplaceFixture.*;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedModifyRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.SearchScope;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testsupport.TestFixtures;

/**
 * Product-set tasks of the workplace with their host jobs on the z/OS host stand-in (installed host
 * program, JES, FTP): create from the product definition XML, add to a system, a duplicate refused
 * by the host, and the recovery at logon of a job whose end the host could only write to its
 * recovery file. Runs in its own JVM in a scratch folder, like CimLogonSetupTest.
 */
class CimProductSetTasksTest
{
    static volatile boolean cvRejectEnd;

    @Test
    void createAddDuplicateAndRecovery(@TempDir Path dir) throws Exception
    {
        String out = TestFixtures.outputOf(TestFixtures.scratchJvm(dir, getClass().getName(),
            Paths.get("stubs/zos/root").toAbsolutePath().toString()));
        for (String line : new String[] { "create 7", "added true", "duplicate CIMS1414", "recovery file true", "recovered false CIMS1414" })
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

        create(dummy, sys, "PS2");
        System.out.println("duplicate " + stepInfo(awaitEnd(server, 2)));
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
        System.out.println("recovered " + rec[0].exists() + " " + stepInfo(awaitEnd(server, 3)));
    }
}
