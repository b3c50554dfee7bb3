package com.ibm.cim.workplace;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.common.CimDirectoryData;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.SearchScope;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * TaskScheduler jobs of the workplace on the z/OS host stand-in: the refresh (prime) task and a
 * backup of the update center's task (CimTaskBind) for the TCP/IP port reservations of a system,
 * each submitted to JES and run by the host program. Runs in its own JVM in a scratch folder.
 */
class CimTaskSchedulerJobsTest
{
    @Test
    void refreshAndBackupRunOnTheHost(@TempDir Path dir) throws Exception
    {
        String cp = System.getProperty("java.class.path") + File.pathSeparator
            + Paths.get(getClass().getProtectionDomain().getCodeSource().getLocation().toURI()) + File.pathSeparator
            + Paths.get(CimLogonSetup.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp", cp,
            getClass().getName(), Paths.get("stubs/zos/root").toAbsolutePath().toString()).directory(dir.toFile())
            .redirectErrorStream(true).redirectOutput(dir.resolve("out").toFile()).start();
        assertTrue(p.waitFor(300, TimeUnit.SECONDS));
        String out = new String(Files.readAllBytes(dir.resolve("out")));
        for (String line : new String[] { "refresh null 2 true", "backup null 18 true" })
            assertTrue(out.contains(line), line + "\n" + out);
    }

    /** In the scratch JVM; args[0] is the stand-in's root template. */
    public static void main(String[] args) throws Exception
    {
        try
        {
            run(args[0]);
        }
        catch (Throwable t)
        {
            t.printStackTrace(System.out);
        }
        System.exit(0);
    }

    static void run(String template) throws Exception
    {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("c=us", "o=ibm,c=us");
        config.addAdditionalBindCredentials("cn=manager", "secret");
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("127.0.0.1"), 0, null));
        InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
        server.startListening();
        server.add("dn: o=ibm,c=us", "objectClass: organization", "o: ibm");
        System.setProperty("zos.root", "zosroot");
        Path classes = Paths.get(zoshost.Install.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        zoshost.Install.main(new String[] { classes.getParent().toString(), template });
        int ftp = zoshost.FtpServer.start(0).getLocalPort();
        try (FileWriter w = new FileWriter("Workplace.properties"))
        {
            w.write("HostName=127.0.0.1\nPortNumber=" + server.getListenPort()
                + "\nBaseDN=ou=msys,o=ibm,c=us\nUseRACF=false\nUseLocalLDAP=false\nJobNotificationPort=0\n");
        }
        CimContext.create();
        Object ui = Proxy.newProxyInstance(CimUICommon.class.getClassLoader(),
            new Class[] { CimUICommon.class, CimUIExecution.class }, (proxy, m, a) -> {
                if (m.getName().equals("displayDialog"))
                    return a[0].equals("INIT_LDAP") ? "RB_NEW" : a[0].equals("MSYS_ADMIN_NAME") ? "admin" : "pw1";
                if (m.getName().equals("logonToSystem"))
                    return m.getReturnType() == boolean.class ? Boolean.TRUE : a[0];
                if (m.getReturnType() == String.class)
                    return "";
                return m.getReturnType() == int.class ? Integer.valueOf(0) : m.getReturnType() == boolean.class ? Boolean.FALSE : null;
            });
        CimContext.put("COMMON_UI", ui);
        CimLogonSetup logon = new CimLogonSetup((CimUICommon) ui);
        logon.logon("cn=manager", "secret");
        logon.logon("admin", "pw1");
        CimDisciplineSetup setup = (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
        CimTaskDefineSysplex def = (CimTaskDefineSysplex) CimTaskFactory.createTask("tDefineSysplex", setup);
        CimResSysplex plex = def.addSysplex("PLEX1", new CimDefineSystemAtts[] { CimSysplexTasksTest.system("SYS1", ftp) },
                                            new CimDefineImageAtts[] { CimSysplexTasksTest.image("PRF_SYS1", "00") }, null, null);
        def.endExecution();
        CimResSystem sys = (CimResSystem) plex.getContainedWithName("ibm-msysSystem", "SYS1");
        sys.logon("ibmuser", "secret");
        CimResSysplex dummy = (CimResSysplex) CimContext.get("DUMMY_SYSPLEX");
        CimProductSetTasksTest.create(dummy, sys, "PS1");
        CimProductSetTasksTest.awaitEnd(server, 1);
        awaitUnlocked(server, dummy.getDN());
        CimTaskAddToSystem add = (CimTaskAddToSystem) sys.locateOrCreateTask("tAddToSystem");
        add.addPkgsToSystem(new CimResProductSet[] { (CimResProductSet) dummy.getContainedWithName("ibm-msysPackage", "PS1", true) }, true, true, true);
        add.endExecution();

        // what the pre-refresh dialog stores: where the live PORTS and PROFILE are
        String svc = "ibm-msysInstanceId=1+serviceName=TCPIP-REFRESH,ibm-msysProductHome=PS1," + plex.getDN();
        CimDirectoryData refresh = new CimDirectoryData();
        String[][] keys = { {"msysHlq", "SYS1"}, {"msysVolser", "WORK01"}, {"member", "RB_YES"}, {"updatable", "RB_YES"},
            {"portDsn", "TCPIP.TCPPARMS(PORTS)"}, {"portVolser", ""}, {"profileDsn", "TCPIP.TCPPARMS(PROFILE)"}, {"profileVolser", ""} };
        for (String[] k : keys)
            refresh.setString(k[0], k[1]);
        refresh.writeToDirectory((com.ibm.cim.directory.CimDirectoryAccess) CimContext.get("DIRECTORY"),
            "ibm-msysConfigurationId=PRF_SYS1," + svc, "CimPrivateData");

        CimResService service = (CimResService) setup.getContainedWithDNInSubtree(svc);
        CimResImage image = (CimResImage) plex.getContainedWithName("ibm-msysImage", "PRF_SYS1");
        CimResConfiguration pc = service.getConfiguration("PRF_SYS1", 4);
        CimTaskPrime prime = (CimTaskPrime) image.locateOrCreateTask("tPrime");
        Vector pcs = new Vector();
        pcs.add(pc);
        prime.setSelectedPCs(pcs);
        prime.invokeBindScheduler(pcs);
        String refreshInfo = CimProductSetTasksTest.stepInfo(CimProductSetTasksTest.awaitEnd(server, 2));
        awaitUnlocked(server, plex.getDN());
        System.out.println("refresh " + refreshInfo + " "
            + server.getEntry(pc.getDN()).getAttributeValue("ibm-msysPrimingStatus") + " "
            + (server.getEntry("ibm-msysPropertyName=CimPublicData," + pc.getDN()) != null));

        // the backup center's task: function 13 on the image's persistent bind configuration
        CimTaskBind bind = (CimTaskBind) pc.locateOrCreateTask("tBind");
        CimResBindConfiguration bc = ((CimResProductHome) service.getParent()).getPersistentBC("PRF_SYS1");
        bind.setupBindConfigurationAndFunction(bc, 13);
        bind.setBindConfiguration(bc);
        bind.invokeBindScheduler(null, false, true, null);
        String backupInfo = CimProductSetTasksTest.stepInfo(CimProductSetTasksTest.awaitEnd(server, 3));
        // the host program's log, named in the image entry for the result browser
        String log = java.util.Arrays.stream(server.getEntry(image.getDN()).getAttributeValues("ibm-msysLogFile"))
            .filter(l -> l.contains("LOG.SETBACKUP.")).findFirst().get();
        System.out.println("backup " + backupInfo + " " + server.getEntry(pc.getDN()).getAttributeValue("ibm-msysCheckpointStatus")
            + " " + new String(Files.readAllBytes(Paths.get("zosroot/hfs/tmp", log))).contains("CIMB0502 The task scheduler ended with completion code OK"));
    }

    /** The workplace has handled a job's end when it has given back the locks it took for it. */
    static void awaitUnlocked(InMemoryDirectoryServer server, String dn) throws Exception
    {
        for (int i = 0; i < 100 && server.getEntry("ibm-msysPropertyName=LockedResources," + dn) != null
            && server.getEntry("ibm-msysPropertyName=LockedResources," + dn).hasAttribute("cesProperty"); i++)
            Thread.sleep(100);
    }
}
