/*
 * Runs CimDirectoryDataTool's command line in separate JVMs and checks what they print and their
 * exit values. A Properties file is written to an entry on an in-memory LDAP server and read back
 * with -print. A bad -fileType is rejected before any directory access, and an unknown mode or a
 * missing option gives the usage text. Every run's working folder is the test's temp folder, so a
 * relative name such as in.properties resolves there.
 */
package com.ibm.cim.common;

import static org.junit.jupiter.api.Assertions.*;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testsupport.TestFixtures;

/** The tool's command line: a Properties file to the directory and back, and its usage for what it refuses. */
class CimDirectoryDataToolTest
{
    @TempDir
    Path dir;

    /** Runs the tool in its own JVM (it ends with System.exit) and returns what it printed. */
    private String tool(String... args) throws Exception
    {
        // The proxy settings send HTTP to a closed local port, so any network fetch, such as of a
        // DTD, fails at once.
        List<String> cmd = new ArrayList<>(List.of("-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=1", CimDirectoryDataTool.class.getName()));
        cmd.addAll(List.of(args));
        String out = TestFixtures.outputOf(TestFixtures.scratchJvm(dir, cmd.toArray(new String[0])));
        // Every run through this helper must end with exit value 0, the usage cases included.
        assertTrue(out.endsWith("exit value 0"), out);
        return out;
    }

    /**
     * The command's own arguments come first and the shared connection options after them; for
     * example line(ldap, "-mode", "read") gives -mode read -fileType Properties -dn …
     * -ldapPassword secret.
     */
    private static String[] line(String[] ldap, String... args)
    {
        List<String> all = new ArrayList<>(List.of(args));
        all.addAll(List.of(ldap));
        return all.toArray(new String[0]);
    }

    @Test
    void loadWriteThenReadPrintsTheData() throws Exception
    {
        InMemoryDirectoryServer server = TestFixtures.startDirectory(TestFixtures.directoryConfig(false, "o=ibm,c=us"),
            TestFixtures.SUFFIX_ENTRY);
        try
        {
            Files.writeString(dir.resolve("in.properties"), "Host=127.0.0.1\nPort=2121\n");
            String[] ldap = { "-fileType", "Properties", "-dn", "o=ibm,c=us", "-ldapHostName", "127.0.0.1",
                              "-ldapPort", String.valueOf(server.getListenPort()), "-ldapUserDN", "cn=manager",
                              "-ldapPassword", "secret" };
            // The write run must print the tool's completion message. The read then runs in a
            // fresh JVM, so the data it prints comes from the server.
            assertTrue(tool(line(ldap, "-mode", "loadWrite", "-fromFile", "in.properties")).contains("finished XML to LDAP writing."));
            String read = tool(line(ldap, "-mode", "read", "-print"));
            assertTrue(read.contains("Host=127.0.0.1") && read.contains("Port=2121"), read);
            // -print takes effect also as the last argument
            List<String> last = new ArrayList<>(List.of(line(ldap, "-mode", "read")));
            last.add("-print");
            assertTrue(tool(last.toArray(new String[0])).contains("Host="));
        }
        finally
        {
            server.shutDown(true);
        }
    }

    @Test
    void unknownFileTypeFailsBeforeWriting() throws Exception
    {
        Files.writeString(dir.resolve("in.properties"), "Host=127.0.0.1\n");
        // Port 1 is used because no connection should happen: the tool must stop before it starts
        // directory access, and exit with 1.
        String out = TestFixtures.outputOf(TestFixtures.scratchJvm(dir, CimDirectoryDataTool.class.getName(), "-mode", "loadWrite",
            "-fromFile", "in.properties", "-fileType", "XML", "-dn", "o=ibm,c=us", "-ldapHostName", "127.0.0.1", "-ldapPort", "1",
            "-ldapUserDN", "cn=manager", "-ldapPassword", "secret"));
        assertFalse(out.contains("start Directory Access init."), out);
        assertTrue(out.endsWith("exit value 1"), out);
    }

    @Test
    void unknownModeOrMissingOptionShowsUsage() throws Exception
    {
        String[] ldap = { "-fileType", "Properties", "-dn", "o=ibm,c=us", "-ldapHostName", "127.0.0.1",
                          "-ldapPort", "1", "-ldapUserDN", "cn=manager", "-ldapPassword", "secret" };
        assertTrue(tool(line(ldap, "-mode", "list")).contains("usage:"));
        // A valid mode without the file it needs also gives the usage text.
        assertTrue(tool(line(ldap, "-mode", "loadWrite")).contains("usage:")); // no -fromFile
        // With a valid mode and none of the connection options, the tool still shows usage.
        assertTrue(tool("-mode", "read", "-dn", "o=ibm,c=us").contains("usage:"));
    }
}
