package com.ibm.cim.workplace;

import static org.junit.jupiter.api.Assertions.*;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedModifyRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.SearchScope;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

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
        String cp = System.getProperty("java.class.path") + File.pathSeparator
            + Paths.get(getClass().getProtectionDomain().getCodeSource().getLocation().toURI()) + File.pathSeparator
            + Paths.get(CimLogonSetup.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp", cp,
            getClass().getName(), Paths.get("stubs/zos/root").toAbsolutePath().toString()).directory(dir.toFile())
            .redirectErrorStream(true).redirectOutput(dir.resolve("out").toFile()).start();
        assertTrue(p.waitFor(240, TimeUnit.SECONDS));
        String out = new String(Files.readAllBytes(dir.resolve("out")));
        for (String line : new String[] { "create 6", "added true", "duplicate CIMS1414", "recovery file true", "recovered false CIMS1414" })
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
        // while cvRejectEnd is set, the directory refuses to record the end of a job step
        config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor() {
            public void processModifyRequest(InMemoryInterceptedModifyRequest r) throws LDAPException {
                for (Modification m : r.getRequest().getModifications())
                    if (cvRejectEnd && m.getAttributeName().equalsIgnoreCase("ibm-msysReturnCode") && "3".equals(m.getAttribute().getValue()))
                        throw new LDAPException(ResultCode.UNAVAILABLE);
            }
        });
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
                {
                    ((CimResSystem) a[0]).logon("ibmuser", "secret");
                    return m.getReturnType() == boolean.class ? Boolean.TRUE : a[0];
                }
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

        create(dummy, sys, "PS1");
        String ps1 = "ibm-msysPackageName=PS1," + dummy.getDN();
        awaitEnd(server, 1);
        // the workplace has handled the job's end when it has given back the product set's lock
        for (int i = 0; i < 100 && server.getEntry("ibm-msysPropertyName=LockedResources," + dummy.getDN()).hasAttribute("cesProperty"); i++)
            Thread.sleep(100);
        System.out.println("create " + server.search(ps1, SearchScope.ONE, "(objectClass=ibm-msysService)").getEntryCount());
        CimTaskAddToSystem add = (CimTaskAddToSystem) sys.locateOrCreateTask("tAddToSystem");
        add.addPkgsToSystem(new CimResProductSet[] { (CimResProductSet) dummy.getContainedWithName("ibm-msysPackage", "PS1", true) }, true, true, true);
        add.endExecution();
        System.out.println("added " + (server.getEntry("ibm-msysInstanceId=1+serviceName=TCPIP,ibm-msysProductHome=PS1," + plex.getDN()) != null));

        create(dummy, sys, "PS2");
        System.out.println("duplicate " + stepInfo(awaitEnd(server, 2)));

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

    /** The create task as the wizard's Finish and the job panel's Start run it. */
    static void create(CimResSysplex dummy, CimResSystem sys, String name) throws Exception
    {
        CimTaskCreateProductSet task = (CimTaskCreateProductSet) CimTaskFactory.createTask("tCreatePSet", dummy);
        Properties p = new Properties();
        p.put("function", "CREATE");
        p.put("productSetType", "XML");
        p.put("PRODDEF-XML-DSNAME", "CIM.SCIMXML(SERVICES)");
        p.put("PACKAGE_NAME", name);
        p.put("PACKAGE_CAPTION", name);
        p.put("PARSEMODE", "FULL");
        task.setCreateType("XML");
        task.setXML("CIM.SCIMXML(SERVICES)");
        task.setName(name);
        task.setID(name);
        task.setJobProperties(p);
        task.startJob(dummy, sys);
    }

    /** The step that is the n-th to end (state 3 ended or 4 processed, by end time), waiting for it. */
    static Entry awaitEnd(InMemoryDirectoryServer server, int n) throws Exception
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

    /** The message id of the step's failure, or null. */
    static String stepInfo(Entry step)
    {
        String info = step.getAttributeValue("ibm-msysStepInfo");
        return info == null ? null : info.substring(0, 8);
    }
}
