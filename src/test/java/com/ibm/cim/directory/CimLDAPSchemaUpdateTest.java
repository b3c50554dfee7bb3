/*
 * Runs a schema check, an update and a second check against an in-memory LDAP server that has only
 * the standard schema. The first check gives two semicolon-separated versions, and updateSchema
 * takes both and returns the version it reached. The second check gives a single version.
 */
package com.ibm.cim.directory;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.util.CimExtendedTrace;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import org.junit.jupiter.api.Test;
import testsupport.TestFixtures;

/** Schema check against a server with the standard schema only, the update, and the check again. */
class CimLDAPSchemaUpdateTest
{
    @Test
    void checkFindsMissingSchemaAndUpdateAddsIt() throws Exception
    {
        CimExtendedTrace.getInstance("", 0); // trace object without trace file
        InMemoryDirectoryServer server = TestFixtures.startDirectory(TestFixtures.directoryConfig(true, "o=ibm,c=us"));
        try
        {
            String port = String.valueOf(server.getListenPort());
            CimLDAPSchemaUpdate schema = new CimLDAPSchemaUpdate("127.0.0.1", port, "cn=manager", "secret", "", "0");
            String[] result = schema.checkSchema().split(";");
            assertEquals("1.4.120", result[0]);
            assertEquals("0.0.0", result[1]);
            assertEquals("1.4.120", schema.updateSchema(result[0], result[1]));
            assertNotNull(server.getSchema().getObjectClass("ibm-msysJobStepR5"));
            // A new instance, so the second check reads the server and not state left in the first
            // object.
            assertEquals("1.4.120", new CimLDAPSchemaUpdate("127.0.0.1", port, "cn=manager", "secret", "", "0").checkSchema());
        }
        finally
        {
            server.shutDown(true);
        }
    }
}
