/*
 * Checks the certificate manager's SSL support in three ways. First, that a JSSE provider can be
 * set. Second, that a server's chain is fetched from a live LDAPS listener and matches the
 * certificate in the truststore. Third, that a failure while saving the truststore is reported as
 * a CimException with key CIMU0804. The tests that touch the javax.net.ssl store properties or
 * user.home restore them in finally, because these are JVM-wide and later tests in the same JVM
 * would see them.
 */
package com.ibm.cim.common;

import static org.junit.jupiter.api.Assertions.*;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.SelfSignedCertificateGenerator;
import com.unboundid.util.ObjectPair;
import com.unboundid.util.ssl.KeyStoreKeyManager;
import com.unboundid.util.ssl.SSLUtil;
import com.unboundid.util.ssl.TrustAllTrustManager;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import javax.security.cert.X509Certificate;
import org.junit.jupiter.api.Test;

/** The SSL fallback to the directory needs a JSSE provider; current JDKs bring their own. */
class CimCertificateManagerTest
{
    @Test
    void securityProviderIsFound()
    {
        // Passes when setSecurityProvider returns without an exception; nothing else about the
        // result is checked.
        assertDoesNotThrow(CimCertificateManager::setSecurityProvider);
    }

    /** The chain that the user is asked to accept is read from a directory listening for SSL. */
    @Test
    void certificateChainOfAnSslDirectory() throws Exception
    {
        // The generator writes a temporary JKS file and returns it with its password. The same
        // file serves below as the server's key store and as the client's truststore.
        ObjectPair<File, char[]> store = SelfSignedCertificateGenerator.generateTemporarySelfSignedCertificate("test", "JKS");
        // The trust-all manager belongs only to this SSLUtil, which just builds the server's
        // socket factory; the client side is the code under test.
        SSLUtil ssl = new SSLUtil(new KeyStoreKeyManager(store.getFirst(), store.getSecond(), "JKS", null), new TrustAllTrustManager());
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("o=ibm,c=us");
        // Port 0 lets the system pick a free port, which is read back later with getListenPort.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPSConfig("ldaps", InetAddress.getByName("127.0.0.1"), 0,
            ssl.createSSLServerSocketFactory(), null));
        InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
        server.startListening();
        try
        {
            // as after the user accepted it: the server's certificate is in the truststore
            CimCertificateManager.setTruststore(store.getFirst().getPath(), new String(store.getSecond()));
            X509Certificate[] chain = CimCertificateManager.getCertificateChain("127.0.0.1", String.valueOf(server.getListenPort()));
            KeyStore keyStore = KeyStore.getInstance("JKS");
            try (FileInputStream in = new FileInputStream(store.getFirst()))
            {
                keyStore.load(in, store.getSecond());
            }
            // A self-signed certificate gives a chain of one, and its encoding must equal the
            // certificate in the generated store.
            assertEquals(1, chain.length);
            assertArrayEquals(keyStore.getCertificate(keyStore.aliases().nextElement()).getEncoded(), chain[0].getEncoded());
            // The fetched certificate must also pass the manager's own validity check.
            assertTrue(CimCertificateManager.isCertificateValid(chain[0]));
        }
        finally
        {
            server.shutDown(true);
            store.getFirst().delete();
            // Clears the four standard JSSE store properties, so no later test in this JVM starts
            // with a path to the key file just deleted.
            for (String p : new String[] { "javax.net.ssl.keyStore", "javax.net.ssl.keyStorePassword", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword" })
                System.clearProperty(p);
        }
    }

    /** A truststore that cannot be written, as on a full disk, ends in CIMU0804 ("Cannot access msys truststore"). */
    @Test
    void unwritableTruststoreIsReported() throws Exception
    {
        // user.home points at a fresh temp folder for the call, and the old value is saved here to
        // be put back in finally.
        File home = Files.createTempDirectory("home").toFile();
        String userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.getPath());
        try
        {
            // KeyStore's constructor is protected, so an anonymous subclass wraps the failing SPI.
            // load(null, null) is needed because a KeyStore refuses store until it has been
            // loaded.
            KeyStore store = new KeyStore(new FailingStoreSpi(), null, "JKS") {};
            store.load(null, null);
            // The IOException from engineStore must come out as a CimException, whose message key
            // is checked next.
            CimException e = assertThrows(CimException.class, () -> CimCertificateManager.storeTruststore(store));
            assertEquals("CIMU0804", e.getCimMessage().getKey());
        }
        finally
        {
            System.setProperty("user.home", userHome);
            // Deletes the files the call left in the temp home before the folder itself, since
            // File.delete fails on a directory that is not empty.
            for (File f : home.listFiles())
                f.delete();
            home.delete();
            for (String p : new String[] { "javax.net.ssl.keyStore", "javax.net.ssl.keyStorePassword", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword" })
                System.clearProperty(p);
        }
    }

    /** An empty key store whose every write fails. */
    private static class FailingStoreSpi extends KeyStoreSpi
    {
        /**
         * This is the one failing method; the others act as an empty store, so the store can be
         * loaded and queried without error.
         */
        public void engineStore(OutputStream out, char[] password) throws IOException { throw new IOException("No space left on device"); }
        public void engineLoad(InputStream in, char[] password) { }
        public Key engineGetKey(String alias, char[] password) { return null; }
        public Certificate[] engineGetCertificateChain(String alias) { return null; }
        public Certificate engineGetCertificate(String alias) { return null; }
        public Date engineGetCreationDate(String alias) { return null; }
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { }
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
        public void engineSetCertificateEntry(String alias, Certificate cert) { }
        public void engineDeleteEntry(String alias) { }
        public Enumeration<String> engineAliases() { return Collections.emptyEnumeration(); }
        public boolean engineContainsAlias(String alias) { return false; }
        public int engineSize() { return 0; }
        public boolean engineIsKeyEntry(String alias) { return false; }
        public boolean engineIsCertificateEntry(String alias) { return false; }
        public String engineGetCertificateAlias(Certificate cert) { return null; }
    }
}
