package testsupport;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;
import org.junit.jupiter.api.function.Executable;

/** What many tests set up alike: an in-process directory, a copy of the z/OS stand-in's root, a scratch JVM. */
public final class TestFixtures
{
    /** The LDIF lines of the entry o=ibm,c=us. */
    public static final String[] SUFFIX_ENTRY = { "dn: o=ibm,c=us", "objectClass: organization", "o: ibm" };

    private TestFixtures()
    {
    }

    /**
     * The configuration of an in-process directory for the base DNs on 127.0.0.1 (a free port) that
     * cn=manager binds to with the password secret; without its schema it takes any entry.
     */
    public static InMemoryDirectoryServerConfig directoryConfig(boolean schema, String... baseDNs) throws Exception
    {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(baseDNs);
        if (!schema)
            config.setSchema(null);
        config.addAdditionalBindCredentials("cn=manager", "secret");
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("127.0.0.1"), 0, null));
        return config;
    }

    /** The directory of the config, listening; the lines of an LDIF entry, if given, are its first entry. */
    public static InMemoryDirectoryServer startDirectory(InMemoryDirectoryServerConfig config, String... entry) throws Exception
    {
        InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
        server.startListening();
        if (entry.length > 0)
            server.add(entry);
        return server;
    }

    /** A copy of the stand-in's root template stubs/zos/root in the folder. */
    public static Path copyStandInRoot(Path root) throws Exception
    {
        Path template = Path.of("stubs/zos/root");
        try (Stream<Path> files = Files.walk(template))
        {
            for (Path f : (Iterable<Path>) files::iterator)
                if (Files.isDirectory(f))
                    Files.createDirectories(root.resolve(template.relativize(f).toString()));
                else
                    Files.copy(f, root.resolve(template.relativize(f).toString()));
        }
        return root;
    }

    /**
     * A JVM with this one's class path and native library path for the command (JVM options, main
     * class, arguments) in the folder; what it prints goes to the folder's file scratch-jvm.out.
     */
    public static ProcessBuilder scratchJvm(Path folder, String... command)
    {
        List<String> line = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), "-Djava.library.path=" + System.getProperty("java.library.path")));
        line.addAll(List.of(command));
        return new ProcessBuilder(line).directory(folder.toFile()).redirectErrorStream(true)
            .redirectOutput(folder.resolve("scratch-jvm.out").toFile());
    }

    /** Starts the JVM and, once it has ended (in five minutes at most), returns what it printed and last "exit value N". */
    public static String outputOf(ProcessBuilder jvm) throws Exception
    {
        Process p = jvm.start();
        boolean ended = p.waitFor(300, TimeUnit.SECONDS);
        p.destroyForcibly();
        String out = new String(Files.readAllBytes(jvm.redirectOutput().file().toPath()));
        assertTrue(ended, out);
        return out + "\nexit value " + p.exitValue();
    }

    /** The main of a scratch JVM: runs the body, prints what it throws, and ends the JVM with the servers it started, once its jobs have ended. */
    public static void endAfter(Executable body)
    {
        try
        {
            body.execute();
            // the stand-in's jobs (threads JOBnnnnn) end first: a host program left running would write
            // into the scratch folder while it is removed
            for (Thread t : Thread.getAllStackTraces().keySet())
                if (t.getName().matches("JOB\\d{5}"))
                    t.join(60000);
        }
        catch (Throwable t)
        {
            t.printStackTrace(System.out);
        }
        System.exit(0);
    }
}
