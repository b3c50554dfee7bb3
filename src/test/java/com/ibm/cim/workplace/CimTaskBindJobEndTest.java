package com.ibm.cim.workplace;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.jobsubmission.CimJob;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import java.nio.file.Path;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testsupport.TestFixtures;

/**
 * The update center's task gives back the locks of its job when the job's end reaches it, before
 * the dialog and the console are refreshed from them (the host program releases them only after
 * sending that notification). Runs in its own JVM in a scratch folder.
 */
class CimTaskBindJobEndTest
{
    @Test
    void jobEndGivesBackTheLocks(@TempDir Path dir) throws Exception
    {
        String out = TestFixtures.outputOf(TestFixtures.scratchJvm(dir, getClass().getName()));
        assertTrue(out.contains("locked true, after the end false"), out);
    }

    /** In the scratch JVM. */
    public static void main(String[] args)
    {
        TestFixtures.endAfter(CimTaskBindJobEndTest::run);
    }

    static void run() throws Exception
    {
        InMemoryDirectoryServer server = WorkplaceFixture.startWorkplace();
        CimUICommon ui = (CimUICommon) WorkplaceFixture.ui((proxy, m, a) -> null, CimUICommon.class);
        CimContext.put("COMMON_UI", ui);
        CimLogonSetup logon = new CimLogonSetup(ui);
        logon.logon("cn=manager", "secret");
        logon.logon("admin", "pw1");
        CimResSysplex plex = (CimResSysplex) CimContext.get("DUMMY_SYSPLEX");
        CimTaskBind bind = (CimTaskBind) CimTaskFactory.createTask("tBind", plex);
        bind.lockResource(plex);
        String job = "ibm-msysJobId=J1,ibm-msysDiscipline=setup,ou=msys,o=ibm,c=us";
        server.add("dn: " + job, "objectClass: ibm-msysJob", "ibm-msysJobId: J1");
        bind.setHostTask(new CimJob(new CimDirectoryElement(job, (CimDirectoryAccess) CimContext.get("DIRECTORY"))));
        boolean locked = plex.getLockingKey() != null;
        bind.jobNotification(3, new Properties(), null);
        System.out.println("locked " + locked + ", after the end " + (plex.getLockingKey() != null));
    }
}
