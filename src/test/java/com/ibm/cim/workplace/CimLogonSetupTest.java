package com.ibm.cim.workplace;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testsupport.TestFixtures;

/**
 * Workplace logon against a directory holding only the suffix entry and the standard schema: the
 * first logon updates the schema, builds the tree and creates the admin; the admin's logon finds the
 * tree, logoff clears the session; a wrong password gets the code's message. Runs in its own JVM in
 * a scratch folder (the workplace writes its properties and traces into the working folder).
 */
class CimLogonSetupTest
{
    @Test
    void firstLogonBuildsTreeSecondFindsIt(@TempDir Path dir) throws Exception
    {
        String out = TestFixtures.outputOf(TestFixtures.scratchJvm(dir, "-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=1",
            getClass().getName()));
        assertTrue(out.contains("first true [CIMW0543, CIMW0560]"), out);
        assertTrue(out.contains("second true 127.0.0.1"), out);
        assertTrue(out.contains("logoff null"), out);
        assertTrue(out.contains("wrong false [CIMW0109]"), out);
    }

    /** In the scratch JVM. */
    public static void main(String[] args)
    {
        TestFixtures.endAfter(CimLogonSetupTest::run);
    }

    static void run() throws Exception
    {
        InMemoryDirectoryServer server = WorkplaceFixture.startWorkplace();
        List<String> messages = new ArrayList<>();
        CimUICommon ui = (CimUICommon) WorkplaceFixture.ui((proxy, m, a) -> {
                if (m.getName().equals("displayMessage"))
                    messages.add(a[0] instanceof CimException ? ((CimException) a[0]).getCimMessage().getKey()
                                                               : ((CimMessage) a[0]).getKey());
                return null;
            }, CimUICommon.class);
        CimContext.put("COMMON_UI", ui);
        CimLogonSetup logon = new CimLogonSetup(ui);
        System.out.println("first " + logon.logon("cn=manager", "secret") + " " + messages);
        String user = "principalName=admin,ibm-msysDiscipline=setup,ou=msys,o=ibm,c=us";
        System.out.println("second " + logon.logon("admin", "pw1") + " "
            + server.getEntry(user).getAttributeValue("ibm-msysClientHostName"));
        logon.logoff();
        CimLogonSetup.closeNotificationServer();
        System.out.println("logoff " + server.getEntry(user).getAttributeValue("ibm-msysClientHostName"));
        messages.clear();
        System.out.println("wrong " + logon.logon("admin", "bad") + " " + messages);
    }
}
