package com.ibm.cim.common;

import static org.junit.jupiter.api.Assertions.*;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The tool's command line: a Properties file to the directory and back, and its usage for what it refuses. */
class CimDirectoryDataToolTest
{
    @TempDir
    Path dir;

    /** Runs the tool in its own JVM (it ends with System.exit) and returns what it printed. */
    private String tool(String... args) throws Exception
    {
        List<String> cmd = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
            "-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=1", "-cp", System.getProperty("java.class.path")
            + File.pathSeparator + Paths.get(CimDirectoryDataTool.class.getProtectionDomain().getCodeSource().getLocation().toURI()),
            CimDirectoryDataTool.class.getName()));
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor(), out);
        return out;
    }

    private static String[] line(String[] ldap, String... args)
    {
        List<String> all = new ArrayList<>(List.of(args));
        all.addAll(List.of(ldap));
        return all.toArray(new String[0]);
    }

    @Test
    void loadWriteThenReadPrintsTheData() throws Exception
    {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("o=ibm,c=us");
        config.addAdditionalBindCredentials("cn=manager", "secret");
        config.setSchema(null);
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("127.0.0.1"), 0, null));
        InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
        server.startListening();
        try
        {
            server.add("dn: o=ibm,c=us", "objectClass: organization", "o: ibm");
            Files.writeString(dir.resolve("in.properties"), "Host=127.0.0.1\nPort=2121\n");
            String[] ldap = { "-fileType", "Properties", "-dn", "o=ibm,c=us", "-ldapHostName", "127.0.0.1",
                              "-ldapPort", String.valueOf(server.getListenPort()), "-ldapUserDN", "cn=manager",
                              "-ldapPassword", "secret" };
            assertTrue(tool(line(ldap, "-mode", "loadWrite", "-fromFile", "in.properties")).contains("finished XML to LDAP writing."));
            String read = tool(line(ldap, "-mode", "read", "-print"));
            assertTrue(read.contains("Host=127.0.0.1") && read.contains("Port=2121"), read);
            // -print takes effect only when another argument follows it
            List<String> last = new ArrayList<>(List.of(line(ldap, "-mode", "read")));
            last.add("-print");
            assertFalse(tool(last.toArray(new String[0])).contains("Host="));
        }
        finally
        {
            server.shutDown(true);
        }
    }

    @Test
    void unknownModeOrMissingOptionShowsUsage() throws Exception
    {
        String[] ldap = { "-fileType", "Properties", "-dn", "o=ibm,c=us", "-ldapHostName", "127.0.0.1",
                          "-ldapPort", "1", "-ldapUserDN", "cn=manager", "-ldapPassword", "secret" };
        assertTrue(tool(line(ldap, "-mode", "list")).contains("usage:"));
        assertTrue(tool(line(ldap, "-mode", "loadWrite")).contains("usage:")); // no -fromFile
        assertTrue(tool("-mode", "read", "-dn", "o=ibm,c=us").contains("usage:"));
    }
}
