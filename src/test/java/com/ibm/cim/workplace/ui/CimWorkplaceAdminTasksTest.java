/*
 * Runs the workplace's own user, option and migration tasks against an in-process LDAP directory
 * and checks what they leave there. Each test calls run, which starts a separate JVM whose main
 * calls family with one family name. family builds the directory config, adds a search interceptor
 * and starts the workplace on it. It then puts a proxy user interface into CimContext and
 * dispatches to users, options or migration. Those print one line per check to standard output,
 * and the test asserts on the captured text. cvMessages and cvFailJobAuth are the static state
 * that the proxy, the interceptor and the family code share.
 */
package com.ibm.cim.workplace.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.NodeDescriptor;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimUserAuthorizations;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimLDAPSchemaUpdate;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.*;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSearchRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.ResultCode;
import java.lang.reflect.Proxy;
import java.nio.file.*;
import java.util.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testsupport.TestFixtures;

/**
 * Users and authorizations, options and information, and the R4 migration of an older tree (with
 * the delete status texts of images and product homes) through the workplace's own tasks and beans
 * against an in-process directory. Each family runs in its own JVM in a scratch folder: the
 * workplace writes its properties and traces into the working folder.
 */
class CimWorkplaceAdminTasksTest
{
    /**
     * Subtree that holds the users and the groups: member builds both the group DN and the
     * principal DN under it.
     */
    static final String BASE = "ibm-msysDiscipline=setup,ou=msys,o=ibm,c=us";
    /**
     * Bind DN that is given the password admpw only in the migration families; CimLDAPSchemaUpdate
     * binds with it directly.
     */
    static final String RACF = "racfid=ADMIN,profiletype=user,sysplex=PLEX1";

    /**
     * The user checks share one scratch JVM, so each printed line depends on the steps before it
     * in users.
     */
    @Test
    void usersAndAuthorizations(@TempDir Path dir) throws Exception
    {
        String out = run(dir, "users");
        // Both duplicate checks must fail with CIMW0101, including the one that passes lower-case
        // user1 for the existing USER1.
        assertTrue(out.contains("duplicate CIMW0101 CIMW0101"), out);
        // The stored userPassword reads back exactly as the pw2 given to addUser, and the new user
        // is in msysUsers.
        assertTrue(out.contains("created pw2 true"), out);
        // After changeUser grants more rights, the USERMGMT details read TRUE and USER1 is in
        // msysAdmins.
        assertTrue(out.contains("changed TRUE true"), out);
        // After the authorization update withdraws register and user management, the REGISTER
        // details read FALSE and USER1 has left msysAdmins.
        assertTrue(out.contains("authorizations FALSE false"), out);
        // CIMU0712 is the key of the CimException thrown while the interceptor fails the
        // job-authorization search.
        assertTrue(out.contains("failed CIMU0712"), out);
        // Each rejected setter adds its message in order; new3 is the password stored after save,
        // followed by the messages the panel showed.
        assertTrue(out.contains("password Wrong password / The passwords are not identical / new3 [The password has been successfully changed]"), out);
        // After the delete, the user entry is gone and msysUsers no longer lists USER1.
        assertTrue(out.contains("deleted false false"), out);
    }

    @Test
    void optionsAndInformation(@TempDir Path dir) throws Exception
    {
        String out = run(dir, "options");
        // Trace levels 5 and 7 are read back from Workplace.properties, and a freshly loaded bean
        // names level 5.
        assertTrue(out.contains("trace 5 7 Level 5 - trace LDAP access"), out);
        assertTrue(out.contains("ldap localhost 1389"), out);
        assertTrue(out.contains("info Version 1, Release 4"), out);
        // The first titles come from the log's version and service attributes; the return code
        // shown is RETURNCODE 4.
        assertTrue(out.contains("browser [1.4.120, Requested service: File service, Function: REFRESH, Max. RC: 4"), out);
    }

    @Test
    void r4MigrationOfOlderTree(@TempDir Path dir) throws Exception
    {
        String out = run(dir, "migration");
        // Without a pending request, the first logon records only CIMW0607 and migration goes on.
        assertTrue(out.contains("step1 true [CIMW0607]"), out);
        assertTrue(out.contains("steps Verification true true true false"), out);
        // The second logon records CIMW0604 and CIMW0636, MigrationR4 reads Complete, and the old
        // setup subtree is gone.
        assertTrue(out.contains("relogon true [CIMW0604, CIMW0636] Complete false"), out);
        assertTrue(out.contains("status [Deleting the configurations of system profile SYSA in product set PH1..., "
            + "Removing product set PH1 from system profile SYSPLEX_IMAGE...]"), out);
    }

    /**
     * A request with status 2 under the service makes the first logon add CIMW0608, and migration
     * stops there.
     */
    @Test
    void r4MigrationWaitsForAPendingRequest(@TempDir Path dir) throws Exception
    {
        String out = run(dir, "pending");
        assertTrue(out.contains("step1 false [CIMW0607, CIMW0608]"), out);
    }

    /**
     * Passes headless mode, this class as the main class and the family as its only argument, and
     * returns the child's output.
     */
    static String run(Path dir, String family) throws Exception
    {
        return TestFixtures.outputOf(TestFixtures.scratchJvm(dir, "-Djava.awt.headless=true",
            CimWorkplaceAdminTasksTest.class.getName(), family));
    }

    /**
     * Filled by the proxy in call order; migration clears it before each phase it prints.
     */
    static List<String> cvMessages = new ArrayList<>();
    /**
     * Volatile because the interceptor reads it while handling the directory's search requests,
     * apart from the code that sets it.
     */
    static volatile boolean cvFailJobAuth;

    /** The workplace's user interface: records message ids and status texts, answers the logon dialogs. */
    static Object ui()
    {
        // One proxy implements both CimUICommon and CimUIExecution, so the same object serves as
        // the common UI and as a task's execution UI.
        return Proxy.newProxyInstance(CimUICommon.class.getClassLoader(), new Class[] { CimUICommon.class, CimUIExecution.class },
            (proxy, m, a) -> {
                // Key of the first argument: "" when there are no arguments, the message key of a
                // CimException or CimMessage, otherwise its string form (for example a dialog name
                // such as INIT_LDAP).
                String key = a == null ? "" : a[0] instanceof CimException ? ((CimException) a[0]).getCimMessage().getKey()
                    : a[0] instanceof CimMessage ? ((CimMessage) a[0]).getKey() : String.valueOf(a[0]);
                // Answers logon dialogs: INIT_LDAP gets RB_NEW, MSYS_ADMIN_NAME gets ADMIN, and
                // every other dialog gets pw1.
                if (m.getName().equals("displayDialog"))
                    return key.equals("INIT_LDAP") ? "RB_NEW" : key.equals("MSYS_ADMIN_NAME") ? "ADMIN" : "pw1";
                // Only displayMessage and setStatusString are recorded; other calls leave
                // cvMessages unchanged.
                if (m.getName().equals("displayMessage") || m.getName().equals("setStatusString"))
                    cvMessages.add(key);
                // Methods returning int get 1 for CIMW0604 and 0 for anything else; boolean
                // methods get false; everything else gets null.
                return m.getReturnType() == int.class ? Integer.valueOf(key.equals("CIMW0604") ? 1 : 0)
                    : m.getReturnType() == boolean.class ? Boolean.FALSE : null;
            });
    }

    /** In the scratch JVM. */
    public static void main(String[] args)
    {
        // The family name is the single argument that run passes.
        TestFixtures.endAfter(() -> family(args[0]));
    }

    static void family(String family) throws Exception
    {
        // The pending family shares all of the migration setup and only adds a request that is
        // waiting.
        boolean migration = family.equals("migration") || family.equals("pending");
        InMemoryDirectoryServerConfig config = TestFixtures.directoryConfig(true, "c=us", "o=ibm,c=us");
        // Only the migration families accept the RACF-style bind DN with password admpw.
        if (migration)
            config.addAdditionalBindCredentials(RACF, "admpw");
        // while cvFailJobAuth is set, the directory fails the look-up of a user's job authorization
        config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor() {
            public void processSearchRequest(InMemoryInterceptedSearchRequest r) throws LDAPException {
                // Only searches based at a JOB authorization entry fail, and only while the flag
                // is set; all other requests pass through.
                if (cvFailJobAuth && r.getRequest().getBaseDN().startsWith("ibm-msysAuthorizationType=JOB"))
                    throw new LDAPException(ResultCode.UNAVAILABLE);
            }
        });
        // In the properties text, \= escapes the equals sign, so RacfDN reads sysplex=PLEX1.
        InMemoryDirectoryServer server = WorkplaceFixture.startWorkplace(config,
            migration ? "UseRACF=true\nRacfDN=sysplex\\=PLEX1\n" : "UseRACF=false\n");
        Object ui = ui();
        // The proxy is registered as COMMON_UI before CimLogonSetup is built, so logon dialogs and
        // messages reach it.
        CimContext.put("COMMON_UI", ui);
        CimLogonSetup logon = new CimLogonSetup((CimUICommon) ui);
        if (family.equals("users"))
            users(server, logon);
        else if (migration)
            migration(server, logon, ui, family.equals("pending"));
        else
            options();
    }

    /**
     * Returns null when the entry is missing; otherwise it returns the attribute's value, or null
     * if the entry lacks that attribute.
     */
    static String value(InMemoryDirectoryServer server, String dn, String attribute) throws Exception
    {
        return server.getEntry(dn) == null ? null : server.getEntry(dn).getAttributeValue(attribute);
    }

    /**
     * Checks the group entry under BASE for a member value that is the user's principal DN under
     * BASE.
     */
    static boolean member(InMemoryDirectoryServer server, String group, String user) throws Exception
    {
        return server.getEntry("cn=" + group + "," + BASE).hasAttributeValue("member", "principalName=" + user + "," + BASE);
    }

    static void users(InMemoryDirectoryServer server, CimLogonSetup logon) throws Exception
    {
        // The users family adds the organization entry itself; the migration families get their
        // tree from the LDIF import.
        server.add("dn: o=ibm,c=us", "objectClass: organization", "o: ibm");
        // First logon as the directory manager, then as ADMIN with pw1, the name and password the
        // proxy gives in its dialogs.
        logon.logon("cn=manager", "secret");
        logon.logon("ADMIN", "pw1");
        // ROOT_RESOURCE is present in CimContext only after a logon has succeeded.
        CimDisciplineSetup setup = (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
        CimTaskCreateUser task = (CimTaskCreateUser) setup.locateOrCreateTask("tCreateUser");
        CimResUser user = task.addUser("USER1", "User One", "", "u1@example.com", false,
            new CimUserAuthorizations(false, true, false, 10, new String[0], 3), "pw2");
        // dup collects the key of each expected failure, so a check that did not throw leaves its
        // key out of the printed line.
        String dup = "duplicate";
        try { task.checkNewUserName("user1"); } catch (CimException e) { dup += " " + e.getCimMessage().getKey(); }
        try { task.addUser("USER1", "", "", "", false, new CimUserAuthorizations(), "x"); } catch (CimException e) { dup += " " + e.getCimMessage().getKey(); }
        System.out.println(dup);
        String dn = "principalName=USER1," + BASE;
        System.out.println("created " + value(server, dn, "userPassword") + " " + member(server, "msysUsers", "USER1"));
        // The USERMGMT entry and the msysAdmins membership are read only after endExecution.
        task.changeUser(user, "User One", "", "u1@example.com", true, new CimUserAuthorizations(true, true, true, 11, new String[0], 5));
        task.endExecution();
        System.out.println("changed " + value(server, "ibm-msysAuthorizationType=USERMGMT," + dn, "ibm-msysAuthorizationDetails")
            + " " + member(server, "msysAdmins", "USER1"));
        // what the authorization overview writes when USER1 is taken off two workplace management tasks
        user.getAuthorizations().setRegisterAuth(false);
        // The ACL-change flag is set together with the two revoked rights before the update task
        // writes the user.
        user.getAuthorizations().setUserManagement(false);
        user.setACLChangeRequired(true);
        ((CimTaskUpdateAuthorizations) setup.locateOrCreateTask("tUpdateAuthorizations")).updateToDirectory(new Vector<>(List.of(user)));
        System.out.println("authorizations " + value(server, "ibm-msysAuthorizationType=REGISTER," + dn, "ibm-msysAuthorizationDetails")
            + " " + member(server, "msysAdmins", "USER1"));
        // the directory fails midway through the next write of USER1's authorizations: the task reports it
        cvFailJobAuth = true;
        String failed = "failed";
        try { ((CimTaskUpdateAuthorizations) setup.locateOrCreateTask("tUpdateAuthorizations")).updateToDirectory(new Vector<>(List.of(user))); }
        catch (CimException e) { failed += " " + e.getCimMessage().getKey(); }
        cvFailJobAuth = false;
        System.out.println(failed);
        // change of the own password in the password panel's bean
        List<String> shown = new ArrayList<>();
        // A password panel that never opens a window: show and dispose do nothing, and
        // displayMessage records the text and returns 0.
        CimUI panel = new CimUI("PASSWORD") {
            public void show() { }
            protected void dispose() { }
            public int displayMessage(String message, int msgType, int confirmType) { shown.add(message); return 0; }
        };
        // USER is the logged-on ADMIN, whose own password this bean changes.
        CimResUser admin = (CimResUser) CimContext.get("USER");
        CimDbPassword password = new CimDbPassword(panel, admin);
        password.load();
        String pw = "password";
        // A wrong old password throws IllegalUserDataException; the later setOldPw with pw1 is
        // then accepted.
        try { password.setOldPw("bad"); } catch (IllegalUserDataException e) { pw += " " + e.getMessage(); }
        password.setOldPw("pw1");
        password.setNewPw("new3");
        // A confirmation that differs from new3 is rejected before the matching one is set.
        try { password.setNewPw2("x"); } catch (IllegalUserDataException e) { pw += " / " + e.getMessage(); }
        password.setNewPw2("new3");
        password.save();
        System.out.println(pw + " / " + value(server, "principalName=ADMIN," + BASE, "userPassword") + " " + shown);
        // The delete task gets the proxy as its execution UI, so its prompts and status texts go
        // through the same answers.
        CimTaskDelete delete = (CimTaskDelete) user.locateOrCreateTask("tDelete");
        delete.setExecUI((CimUIExecution) CimContext.get("COMMON_UI"));
        delete.delete(false);
        System.out.println("deleted " + (server.getEntry(dn) != null) + " " + member(server, "msysUsers", "USER1"));
    }

    static void options() throws Exception
    {
        // Beans are built with no panel; save writes Workplace.properties in the working folder,
        // which is the scratch folder.
        CimDbWorkplaceOptions trace = new CimDbWorkplaceOptions(null);
        trace.load();
        trace.setWpTraceLevel(5);
        trace.setHostTraceLevel(7);
        trace.save();
        Properties p = new Properties();
        p.load(Files.newInputStream(Paths.get("Workplace.properties")));
        // A new bean reloads from the saved file, so the level name it prints reflects what was
        // stored, not the setter calls.
        trace = new CimDbWorkplaceOptions(null);
        trace.load();
        System.out.println("trace " + p.getProperty("WorkplaceTrace") + " " + p.getProperty("HostTrace") + " " + trace.getCurrentWpLevelName());
        CimDbLdapOptions ldap = new CimDbLdapOptions(null, false);
        ldap.load();
        ldap.setHostname("localhost");
        ldap.setPort(1389);
        ldap.save();
        // The same Properties object is loaded again; keys from the later save replace their
        // earlier values.
        p.load(Files.newInputStream(Paths.get("Workplace.properties")));
        System.out.println("ldap " + p.getProperty("HostName") + " " + p.getProperty("PortNumber"));
        CimDbProductInfo info = new CimDbProductInfo(null);
        info.load();
        System.out.println("info " + info.getVersion());
        // the stand-alone result browser's bean over a log file of the host program
        String plex = "ibm-msysSysplexName=PLEX1," + BASE;
        // The log file's name and its SYSTEMPROFILE, FUNCTION and SERVICE attributes supply the
        // titles the browser bean shows.
        Files.writeString(Paths.get("CIMLOG.REFRESH.SYSA.PH1.ADMIN.20030512120000"), "<?xml version=\"1.0\"?>\n"
            + "<!DOCTYPE CIMLOG SYSTEM \"http://www.ibm.com/msi/CimLogFile.dtd\">\n"
            + "<CIMLOG SYSTEMPROFILE=\"ibm-msysImageName=SYSA," + plex + "\" FUNCTION=\"REFRESH\" MSYSVERSIONDETAILS=\"1.4.120\">"
            + "<SERVICE CAPTION=\"File service\" FUNCTION=\"REFRESH\" SERVICENAME=\"ibm-msysInstanceId=1+serviceName=FILESRV,ibm-msysProductHome=PH1," + plex + "\">"
            + "<RETURNINFO COMPLETIONCODE=\"OK\" RETURNCODE=\"4\" REASONCODE=\"0\"/></SERVICE></CIMLOG>\n");
        CimDbResultBrowser browser = new CimDbResultBrowser(null, "CIMLOG.REFRESH.SYSA.PH1.ADMIN.20030512120000");
        browser.load();
        // A null parent gives the top-level nodes; the first node's name then selects its
        // children, whose titles are printed.
        browser.setLogFileTreeParent(null);
        browser.setLogFileTreeParent(browser.getLogFileChildren()[0].getName());
        List<String> nodes = new ArrayList<>();
        for (NodeDescriptor n : browser.getLogFileChildren())
            nodes.add(n.getTitle());
        System.out.println("browser " + nodes);
    }

    static void migration(InMemoryDirectoryServer server, CimLogonSetup logon, Object ui, boolean pending) throws Exception
    {
        String port = String.valueOf(server.getListenPort());
        // checkSchema returns two versions separated by a semicolon; they are passed in that order
        // to updateSchema.
        CimLDAPSchemaUpdate schema = new CimLDAPSchemaUpdate("127.0.0.1", port, RACF, "admpw", "", "0");
        String[] versions = schema.checkSchema().split(";");
        schema.updateSchema(versions[0], versions[1]);
        // Loads the older tree from a test resource without clearing the entries that are already
        // there.
        server.importFromLDIF(false, Paths.get(CimWorkplaceAdminTasksTest.class.getResource("/com/ibm/cim/workplace/r3tree.ldif").toURI()).toString());
        if (pending)
            server.add("dn: ibm-msysConfigurationId=SYSA.20030514,ibm-msysInstanceId=1+serviceName=FILESRV,ibm-msysProductHome=PH1,"
                + "ibm-msysSysplexName=PLEX1,ibm-msysDiscipline=setup,ou=msys,o=ibm,c=us", "objectClass: ibm-msysRequest",
                "ibm-msysConfigurationId: SYSA.20030514", "ibm-msysRequestStatus: 2");
        // The first ADMIN logon runs migration step 1; cvMessages then holds the keys it recorded.
        System.out.println("step1 " + logon.logon("ADMIN", "admpw") + " " + cvMessages);
        if (pending)
            return;
        // Steps 2 and 3 run directly on the logon's directory access.
        CimDirectoryAccess directory = (CimDirectoryAccess) CimContext.get("DIRECTORY");
        CimR4Migration.setUI(new CimUILogon(null));
        // COMMON_UI is set back to the proxy after the CimUILogon is created, so messages from the
        // later steps still reach cvMessages.
        CimContext.put("COMMON_UI", ui);
        CimR4Migration.migrateLDAPStep2(directory);
        CimR4Migration.migrateLDAPStep3(directory);
        String r4 = "ibm-msysSysplexName=PLEX1,ibm-msysDiscipline=setupR4,ou=msys,o=ibm,c=us";
        // Prints MigrationR4 and whether four entries exist in the setupR4 tree; the assertion
        // expects only the job entry to be absent.
        System.out.println("steps " + CimLogonSetup.getPublicMsysInfo(directory.getBaseDN(), directory, "MigrationR4")
            + " " + (server.getEntry("ibm-msysPackageName=PH1,ibm-msysSysplexName=M-S-Y-S,ibm-msysDiscipline=setupR4,ou=msys,o=ibm,c=us") != null)
            + " " + (server.getEntry("ibm-msysRequestedService=FILESRV,ibm-msysImageName=SYSA," + r4) != null)
            + " " + (server.getEntry("ibm-msysImageName=SYSPLEX_IMAGE," + r4) != null)
            + " " + (server.getEntry("ibm-msysJobId=J0000001+ibm-msysTargetHostName=127.0.0.1,ibm-msysDiscipline=setupR4,ou=msys,o=ibm,c=us") != null));
        // Logoff and closing the notification server come before the second logon; clearing
        // cvMessages keeps only that logon's keys.
        logon.logoff();
        CimLogonSetup.closeNotificationServer();
        cvMessages.clear();
        boolean on = logon.logon("ADMIN", "admpw");
        // DIRECTORY is read again because the second logon sets it in CimContext.
        directory = (CimDirectoryAccess) CimContext.get("DIRECTORY");
        System.out.println("relogon " + on + " " + cvMessages + " " + CimLogonSetup.getPublicMsysInfo(directory.getBaseDN(), directory, "MigrationR4")
            + " " + (server.getEntry(BASE) != null));
        // delete of an image and of a product home: their status texts in the delete dialog
        CimResource sysplex = ((CimResource) CimContext.get("ROOT_RESOURCE")).getContainedWithName("ibm-msysSysplex", "PLEX1");
        cvMessages.clear();
        // The image is deleted first, then the product home; the status texts keep that order.
        for (CimResource res : new CimResource[] { sysplex.getContainedWithName("ibm-msysImage", "SYSA"),
                                                   sysplex.getContainedWithName("ibm-msysProductHome", "PH1") })
        {
            CimTaskDelete delete = (CimTaskDelete) res.locateOrCreateTask("tDelete");
            delete.setExecUI((CimUIExecution) ui);
            delete.delete(false);
        }
        // Only status texts naming a system profile are kept for the assertion.
        cvMessages.removeIf(s -> !s.contains("system profile"));
        System.out.println("status " + cvMessages);
    }
}
