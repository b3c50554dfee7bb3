package com.ibm.cim.workplace;

import com.ibm.cim.common.CimDirectoryData;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.SearchScope;
import java.io.FileWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import testsupport.TestFixtures;

/** What the workplace tests set up alike in their scratch JVMs, and their waits for the host's jobs. */
public final class WorkplaceFixture
{
    private WorkplaceFixture()
    {
    }

    /**
     * The directory of the config with the entry (if given) and, in the working folder, the
     * Workplace.properties naming it, with the more lines; a new workplace context.
     */
    public static InMemoryDirectoryServer startWorkplace(InMemoryDirectoryServerConfig config, String more, String... entry)
        throws Exception
    {
        InMemoryDirectoryServer server = TestFixtures.startDirectory(config, entry);
        try (FileWriter w = new FileWriter("Workplace.properties"))
        {
            w.write("HostName=127.0.0.1\nPortNumber=" + server.getListenPort()
                + "\nBaseDN=ou=msys,o=ibm,c=us\nUseLocalLDAP=false\nJobNotificationPort=0\n" + more);
        }
        CimContext.create();
        return server;
    }

    /** The workplace without RACF on a directory with the schema for c=us and o=ibm,c=us that holds o=ibm,c=us. */
    public static InMemoryDirectoryServer startWorkplace() throws Exception
    {
        return startWorkplace(TestFixtures.directoryConfig(true, "c=us", "o=ibm,c=us"), "UseRACF=false\n", TestFixtures.SUFFIX_ENTRY);
    }

    /**
     * The workplace's user interface with the interfaces: it answers the logon dialogs (a new tree,
     * admin, pw1), then what the answers give, else 0, false or null.
     */
    public static Object ui(InvocationHandler answers, Class<?>... interfaces)
    {
        return Proxy.newProxyInstance(CimUICommon.class.getClassLoader(), interfaces, (proxy, m, a) -> {
            if (m.getName().equals("displayDialog"))
                return a[0].equals("INIT_LDAP") ? "RB_NEW" : a[0].equals("MSYS_ADMIN_NAME") ? "admin" : "pw1";
            Object answer = answers.invoke(proxy, m, a);
            if (answer != null)
                return answer;
            return m.getReturnType() == int.class ? Integer.valueOf(0) : m.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
    }

    /** The host stand-in installed on ./zosroot from the root template, with its FTP server; returns the server's port. */
    public static int installHost(String template) throws Exception
    {
        System.setProperty("zos.root", "zosroot");
        Path classes = Paths.get(zoshost.Install.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        zoshost.Install.main(new String[] { classes.getParent().toString(), template });
        return zoshost.FtpServer.start(0).getLocalPort();
    }

    /** Sysplex PLEX1 with system SYS1 (its FTP server at the port) and image PRF_SYS1, defined by the admin; SYS1 logged on. */
    public static CimResSysplex definePlex1(CimLogonSetup logon, int ftp) throws Exception
    {
        logon.logon("cn=manager", "secret");
        logon.logon("admin", "pw1");
        CimDisciplineSetup setup = (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
        CimTaskDefineSysplex def = (CimTaskDefineSysplex) CimTaskFactory.createTask("tDefineSysplex", setup);
        CimResSysplex plex = def.addSysplex("PLEX1", new CimDefineSystemAtts[] { CimSysplexTasksTest.system("SYS1", ftp) },
                                            new CimDefineImageAtts[] { CimSysplexTasksTest.image("PRF_SYS1", "00") }, null, null);
        def.endExecution();
        ((CimResSystem) plex.getContainedWithName("ibm-msysSystem", "SYS1")).logon("ibmuser", "secret");
        return plex;
    }

    /** Product set PS1 created from the product definition XML by the host (its job's end awaited) and added to SYS1. */
    public static void addProductSet(InMemoryDirectoryServer server, CimResSysplex plex) throws Exception
    {
        CimResSystem sys = (CimResSystem) plex.getContainedWithName("ibm-msysSystem", "SYS1");
        CimResSysplex dummy = (CimResSysplex) CimContext.get("DUMMY_SYSPLEX");
        create(dummy, sys, "PS1");
        awaitEnd(server, 1);
        awaitUnlocked(server, dummy.getDN());
        CimTaskAddToSystem add = (CimTaskAddToSystem) sys.locateOrCreateTask("tAddToSystem");
        add.addPkgsToSystem(new CimResProductSet[] { (CimResProductSet) dummy.getContainedWithName("ibm-msysPackage", "PS1", true) }, true, true, true);
        add.endExecution();
    }

    /** What the pre-refresh dialog of TCPIP-REFRESH (PS1) stores for PRF_SYS1: where the live PORTS and PROFILE are. */
    public static String preRefreshData(CimResSysplex plex) throws Exception
    {
        String svc = "ibm-msysInstanceId=1+serviceName=TCPIP-REFRESH,ibm-msysProductHome=PS1," + plex.getDN();
        CimDirectoryData refresh = new CimDirectoryData();
        String[][] keys = { {"msysHlq", "SYS1"}, {"msysVolser", "WORK01"}, {"member", "RB_YES"}, {"updatable", "RB_YES"},
            {"portDsn", "TCPIP.TCPPARMS(PORTS)"}, {"portVolser", ""}, {"profileDsn", "TCPIP.TCPPARMS(PROFILE)"}, {"profileVolser", ""} };
        for (String[] k : keys)
            refresh.setString(k[0], k[1]);
        refresh.writeToDirectory((com.ibm.cim.directory.CimDirectoryAccess) CimContext.get("DIRECTORY"),
            "ibm-msysConfigurationId=PRF_SYS1," + svc, "CimPrivateData");
        return svc;
    }

    /** The create task as the wizard's Finish and the job panel's Start run it; more job properties (name, value) replace the XML ones. */
    static void create(CimResSysplex dummy, CimResSystem sys, String name, String... more) throws Exception
    {
        CimTaskCreateProductSet task = (CimTaskCreateProductSet) CimTaskFactory.createTask("tCreatePSet", dummy);
        Properties p = new Properties();
        p.put("function", "CREATE");
        p.put("productSetType", "XML");
        p.put("PRODDEF-XML-DSNAME", "CIM.SCIMXML(SERVICES)");
        p.put("PACKAGE_NAME", name);
        p.put("PACKAGE_CAPTION", name);
        p.put("PARSEMODE", "FULL");
        for (int i = 0; i < more.length; i += 2)
            p.put(more[i], more[i + 1]);
        task.setCreateType(p.getProperty("productSetType"));
        task.setXML("CIM.SCIMXML(SERVICES)");
        task.setName(name);
        task.setID(name);
        task.setJobProperties(p);
        task.startJob(dummy, sys);
    }

    /** The step that is the n-th to end (state 3 ended or 4 processed, by end time), waiting for it. */
    public static Entry awaitEnd(InMemoryDirectoryServer server, int n) throws Exception
    {
        for (int i = 0; i < 1200; i++, Thread.sleep(100))
        {
            java.util.List<? extends Entry> steps = server.search("ibm-msysDiscipline=setup,ou=msys,o=ibm,c=us", SearchScope.SUB,
                "(&(objectClass=ibm-msysJobStep)(|(ibm-msysReturnCode=3)(ibm-msysReturnCode=4)))").getSearchEntries();
            if (steps.size() >= n)
                return steps.stream().sorted((x, y) -> x.getAttributeValue("ibm-msysEndDateTime")
                    .compareTo(y.getAttributeValue("ibm-msysEndDateTime"))).toList().get(n - 1);
        }
        throw new AssertionError("no end of step " + n);
    }

    /** The workplace has handled a job's end when it has given back the locks it took for it. */
    public static void awaitUnlocked(InMemoryDirectoryServer server, String dn) throws Exception
    {
        for (int i = 0; i < 100 && server.getEntry("ibm-msysPropertyName=LockedResources," + dn) != null
            && server.getEntry("ibm-msysPropertyName=LockedResources," + dn).hasAttribute("cesProperty"); i++)
            Thread.sleep(100);
    }

    /** The message id of the step's failure, or null. */
    public static String stepInfo(Entry step)
    {
        String info = step.getAttributeValue("ibm-msysStepInfo");
        return info == null ? null : info.substring(0, 8);
    }
}
