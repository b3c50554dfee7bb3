/*
 * Builds a minimal setup tree in an in-memory directory: the discipline, sysplex PLEX1, image
 * IMG1, and product home PH1 holding the RACFSecurity and Parmlib services, each with one IMG1
 * configuration. It then runs both services' policy plug-ins through CimPluginTaskPolicy.init with
 * an install context assembled by install. Each plug-in reports its end status to a Task object.
 * The test then reads the policies back through CimPolicy, starting from the RACF configuration. A
 * second install must keep a value changed in between, raise the entry's max support version, and
 * leave a single policy entry.
 */
package com.ibm.cim.workplace;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimPolicy;
import com.ibm.cim.util.CimExtendedTrace;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import testsupport.TestFixtures;

/**
 * Service policies installed as the workplace installs them when a product set is added to a
 * system (the service's policy plug-in run with POLICY_INSTALL), read back as the RACF and parmlib
 * binders read them: from a configuration up to the discipline.
 */
class CimServicePoliciesTest
{
  static final String SETUP = "ibm-msysDiscipline=setup,ou=msys,o=ibm,c=us";
  /**
   * The product home and the image share the PLEX1 parent, and each configuration points at IMG by
   * its ibm-msysImagePtr value.
   */
  static final String PH = "ibm-msysProductHome=PH1,ibm-msysSysplexName=PLEX1," + SETUP;
  static final String IMG = "ibm-msysImageName=IMG1,ibm-msysSysplexName=PLEX1," + SETUP;

  /** The task the plug-in reports to. */
  public static class Task
  {
    /**
     * One status per plug-in run, in the order the runs end; the test expects exactly two entries
     * after both installs.
     */
    public List<String> ivStatus = new ArrayList<String>();

    /**
     * The plug-in calls this with its end status because the object is handed to it as
     * CALLBACK_CLASS in the install context.
     */
    public void returnStatus(String status)
    {
      ivStatus.add(status);
    }
  }

  @Test
  void policiesOfTheRacfAndParmlibPluginsAreInstalledOnceAndKeepTheirValues() throws Exception
  {
    // The directory starts with only the suffix entry, so every entry below is added parent first,
    // because an entry's parent must exist before it can be added.
    InMemoryDirectoryServer server = TestFixtures.startDirectory(TestFixtures.directoryConfig(false, "o=ibm,c=us"),
        TestFixtures.SUFFIX_ENTRY);
    try
    {
      server.add("dn: ou=msys,o=ibm,c=us", "objectClass: organizationalUnit", "ou: msys");
      server.add("dn: " + SETUP, "objectClass: ibm-msysDiscipline");
      server.add("dn: ibm-msysSysplexName=PLEX1," + SETUP, "objectClass: ibm-msysSysplex");
      server.add("dn: " + IMG, "objectClass: ibm-msysImage");
      server.add("dn: " + PH, "objectClass: ibm-msysProductHome");
      // Each service gets one configuration whose ibm-msysConfigurationId is IMG1 and whose image
      // pointer names the image entry.
      for (String s : new String[] { "RACFSecurity", "Parmlib" })
      {
        server.add("dn: ibm-msysInstanceId=1+serviceName=" + s + "," + PH, "objectClass: ibm-msysService");
        server.add("dn: ibm-msysConfigurationId=IMG1,ibm-msysInstanceId=1+serviceName=" + s + "," + PH,
            "objectClass: ibm-msysConfiguration", "ibm-msysImagePtr: " + IMG);
      }
      CimExtendedTrace.getInstance("", 0);
      // Binds over LDAP to the in-memory server on the port it chose, with o=ibm,c=us as the base.
      CimDirectoryAccess dir = new CimDirectoryAccess("127.0.0.1", String.valueOf(server.getListenPort()), "cn=manager",
          "secret", "o=ibm,c=us");
      Task task = new Task();
      install(dir, task, "RACFSecurity", "com.ibm.irr.bind.dialog.RACFPolicyMain");
      install(dir, task, "Parmlib", "com.ibm.iea.bind.parmlib.dialog.IeaParmlibPolicyMain");
      // Both statuses are checked right after the calls, so the test relies on init returning only
      // after the plug-in has reported.
      assertEquals(List.of("COMPLETE", "COMPLETE"), task.ivStatus);

      // The Parmlib policies are also read from the RACF configuration. This works because the
      // lookup climbs to the discipline, where the installed policy entries sit (see authDN).
      String racf = "ibm-msysConfigurationId=IMG1,ibm-msysInstanceId=1+serviceName=RACFSecurity," + PH;
      CimPolicy auth = new CimPolicy(dir, racf, "authorization", "RACFSecurity");
      assertEquals("false", auth.getValueForKeyword("noUpdate"));
      assertEquals("false", auth.getValueForKeyword("noDelete"));
      CimPolicy alloc = new CimPolicy(dir, racf, "ParmlibAllocation", "Parmlib");
      assertEquals("SYS1", alloc.getValueForKeyword("parmlibHLQ"));
      assertEquals("1000", alloc.getValueForKeyword("parmlibDirBlocks"));
      assertEquals("false", new CimPolicy(dir, racf, "ParmlibCleanup", "Parmlib").getValueForKeyword("cleanupMsysParmlib"));

      // a value set in the policy panel stays when the policies are installed again
      String authDN = "ibm-msysPolicyCategory=RACFSecurity+ibm-msysPolicyName=authorization," + SETUP;
      // Replacing the values list in the policy entry changes noDelete from false to true. This
      // mimics a change made in the policy panel before the reinstall.
      server.modify(authDN, new Modification(ModificationType.REPLACE, "ibm-msysPolicyValues", "noUpdate=false", "noDelete=true"));
      // Lowering the version to 1.4.0 lets the reinstall show that it raises the entry back to
      // 1.5.0 while keeping noDelete=true.
      server.modify(authDN, new Modification(ModificationType.REPLACE, "ibm-msysMaxSupportVersion", "1.4.0"));
      install(dir, task, "RACFSecurity", "com.ibm.irr.bind.dialog.RACFPolicyMain");
      assertEquals("true", new CimPolicy(dir, racf, "authorization", "RACFSecurity").getValueForKeyword("noDelete"));
      assertEquals("1.5.0", server.getEntry(authDN).getAttributeValue("ibm-msysMaxSupportVersion"));
      // A count of one shows that the reinstall updated the existing authorization policy in place
      // and did not add a second one.
      assertEquals(1, server.search(SETUP, com.unboundid.ldap.sdk.SearchScope.SUB, "(ibm-msysPolicyName=authorization)").getEntryCount());
    }
    finally
    {
      // Passing true also closes the connection that CimDirectoryAccess still holds open.
      server.shutDown(true);
    }
  }

  /**
   * Runs one service's policy plug-in in install mode against the directory, with task as the
   * callback.
   */
  static void install(CimDirectoryAccess dir, Task task, String service, String plugin) throws Exception
  {
    Hashtable context = new Hashtable();
    context.put("LOCALE", Locale.getDefault());
    context.put("CALLBACK_CLASS", task);
    context.put("PLUGIN_TYPE", "POLICY_INSTALL");
    context.put("EX_CT_PLUGIN_CLASS_NAME", plugin);
    context.put("EX_DIRECTROY_ACCESS", dir);
    context.put("DISCIPLINE", SETUP);
    context.put("POLICY_EXECUTION_MODE", "INSTALL");
    // Names the service entry under PH whose policies are installed; the configurations above sit
    // below this entry.
    context.put("POLICY_SERVICE_PTR", "ibm-msysInstanceId=1+serviceName=" + service + "," + PH);
    new CimPluginTaskPolicy().init(context);
  }
}
