package com.ibm.cim.common;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import org.junit.jupiter.api.Test;
import testsupport.TestFixtures;

/** Property data written to a configuration entry, read back and referred to by bind request values; the DTD of the stored XML comes from the class path. */
class CimDirectoryDataTest
{
    @Test
    void writeAndReadBack() throws Exception
    {
        System.setProperty("http.proxyHost", "127.0.0.1"); // a DTD fetched from the network fails
        System.setProperty("http.proxyPort", "1");
        CimExtendedTrace.getInstance("", 0);
        InMemoryDirectoryServer server = TestFixtures.startDirectory(TestFixtures.directoryConfig(false, "o=ibm,c=us"),
            TestFixtures.SUFFIX_ENTRY);
        try
        {
            CimDirectoryAccess dir = new CimDirectoryAccess("127.0.0.1", String.valueOf(server.getListenPort()),
                                                            "cn=manager", "secret", "o=ibm,c=us");
            CimDirectoryData data = new CimDirectoryData();
            data.setString("host", "h1");
            data.setInt("port", 1021);
            data.writeToDirectory(dir, "o=ibm,c=us");

            CimDirectoryData read = new CimDirectoryData();
            assertTrue(read.readFromDirectory(dir, "o=ibm,c=us"));
            assertEquals("h1", read.getString("host"));
            assertEquals(1021, read.getInt("port"));

            // Bind request values that refer to the stored data: text, and references with text between them.
            String ref = "<REF DN=\"ibm-msysPropertyName=%s,ibm-msysPropertyName=CimPublicData,o=ibm,c=us\" ATTRIBUTE=\"%<s\" REF-VERSION=\"1.0.0\"/>";
            CimRequestReference refs = new CimRequestReference();
            assertEquals("ftp", refs.resolveRequestParameterValue(dir, "<REF>ftp</REF>"));
            assertEquals("ftp://h1:1021", refs.resolveRequestParameterValue(dir,
                "<REF>ftp://" + String.format(ref, "host") + ":" + String.format(ref, "port") + "</REF>"));
        }
        finally
        {
            server.shutDown(true);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
