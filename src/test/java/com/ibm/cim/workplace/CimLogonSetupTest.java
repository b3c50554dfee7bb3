package com.ibm.cim.workplace;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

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
        String cp = System.getProperty("java.class.path") + File.pathSeparator
            + Paths.get(getClass().getProtectionDomain().getCodeSource().getLocation().toURI()) + File.pathSeparator
            + Paths.get(CimLogonSetup.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
            "-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=1", "-cp", cp, getClass().getName())
            .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("out").toFile()).start();
        assertTrue(p.waitFor(120, TimeUnit.SECONDS));
        String out = new String(Files.readAllBytes(dir.resolve("out")));
        assertTrue(out.contains("first true [CIMW0543, CIMW0560]"), out);
        assertTrue(out.contains("second true 127.0.0.1"), out);
        assertTrue(out.contains("logoff null"), out);
        assertTrue(out.contains("wrong false [CIMW0109]"), out);
    }

    /** In the scratch JVM. */
    public static void main(String[] args) throws Exception
    {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("c=us", "o=ibm,c=us");
        config.addAdditionalBindCredentials("cn=manager", "secret");
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("127.0.0.1"), 0, null));
        InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
        server.startListening();
        server.add("dn: o=ibm,c=us", "objectClass: organization", "o: ibm");
        try (FileWriter w = new FileWriter("Workplace.properties"))
        {
            w.write("HostName=127.0.0.1\nPortNumber=" + server.getListenPort()
                + "\nBaseDN=ou=msys,o=ibm,c=us\nUseRACF=false\nUseLocalLDAP=false\nJobNotificationPort=0\n");
        }
        CimContext.create();
        List<String> messages = new ArrayList<>();
        CimUICommon ui = (CimUICommon) Proxy.newProxyInstance(CimUICommon.class.getClassLoader(),
            new Class[] { CimUICommon.class }, (proxy, m, a) -> {
                if (m.getName().equals("displayDialog"))
                    return a[0].equals("INIT_LDAP") ? "RB_NEW" : a[0].equals("MSYS_ADMIN_NAME") ? "admin" : "pw1";
                if (m.getName().equals("displayMessage"))
                    messages.add(a[0] instanceof CimException ? ((CimException) a[0]).getCimMessage().getKey()
                                                               : ((CimMessage) a[0]).getKey());
                return m.getReturnType() == int.class ? Integer.valueOf(0) : m.getReturnType() == boolean.class ? Boolean.FALSE : null;
            });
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
        System.exit(0);
    }
}
