/*
 * Validates X.509 peer certificates against a truststore file whose path and password come from
 * the javax.net.ssl.trustStore and javax.net.ssl.trustStorePassword system properties, read once
 * in the constructor. The constructor and every server check call init, which reloads the file
 * into a KeyStore and builds a fresh manager from the platform's default TrustManagerFactory
 * algorithm. Changes to the file therefore take effect on the next server check. Client checks and
 * issuer lookups use whatever manager the last init left behind. Load errors are traced and
 * rethrown; during a server check they surface as a CertificateException.
 */
package com.ibm.cim.common;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * CimTrustManager.java
 * 
 *       This is an extension of the trust manager, which does use a truststore file
 *       given by the system properties
 * 
 * <ul>
 * <li>javax.net.ssl.trustStorePassword</li>
 * <li>javax.net.ssl.trustStore</li>
 * </ul>
 * <p>
 * 
 * It does reload the truststore everytime, when a server certificate is checked.
 */
public class CimTrustManager extends CimTrustAllManager implements X509TrustManager {
    /**
     * Loads the truststore given by the system properties
     * @throws Exception in case of error
     */

    public CimTrustManager() throws Exception {
      
      xtTrace("->", null, "<init>");

      ivTrustmanager = null;
      ivKeystore     = null;

      ivTruststore   = System.getProperty("javax.net.ssl.trustStore");
      // Both properties must be set before construction: an unset password property makes
      // toCharArray fail here, and an unset path fails in init at endsWith.
      ivStorepass    = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();

      init();

      xtTrace("<-", null, "<init>");
    }

    
    public X509Certificate[] getAcceptedIssuers() {

      xtTrace("->", null, "getAcceptedIssuers");

      // Null only if no manager was built; callers then get an empty array rather than null.
      if(ivTrustmanager==null){
        
        xtTrace("<-empty", null, "getAcceptedIssuers");
        return new X509Certificate[0];
      }
      
      xtTrace("<-", null, "getAcceptedIssuers");
      return ivTrustmanager.getAcceptedIssuers();

    }


    private X509Certificate getCACert(X509Certificate [] pCerts){

      xtTrace("->", null, "getCACert");

      X509Certificate cacert = pCerts[pCerts.length-1];

      // if the subject and issuer are same, this is the CA cert
      if (cacert.getSubjectDN().equals(cacert.getIssuerDN())){
        
        xtTrace("<-", null, "getCACert");
        return cacert;
      }
        
      xtTrace("<-null", null, "getCACert");
      return null;
    }

    
    /**
     * Synchronized because checkServerTrusted reloads on every call; this keeps concurrent reloads
     * from interleaving their writes to ivKeystore and ivTrustmanager.
     */
    private synchronized void init() throws Exception {

      xtTrace("->", null, "init");

      InputStream     in = null;
      
      try {
        // The type is chosen from the file suffix: "trust.p12" or "trust.kdb" loads as PKCS12,
        // while anything else, such as "cacerts", loads as JKS.
        if(ivTruststore.endsWith(".p12") || ivTruststore.endsWith(".kdb")) {
          ivKeystore = KeyStore.getInstance("PKCS12");
        } else {
          ivKeystore = KeyStore.getInstance("JKS");
        }
      } catch(KeyStoreException ke){

        xtTrace("Could not load truststore",ke, "init");
        throw ke;
      }
      
      try {
        in = new FileInputStream(ivTruststore);
        ivKeystore.load(in, ivStorepass);
      } catch(Exception kte){

        xtTrace("Could not load truststore", kte, "init");
        throw kte;
      } finally {
        if(in!=null){
          // Close errors are ignored so they cannot hide a load failure or fail an otherwise good
          // load.
          try { in.close(); } catch(Exception e){}
        }
      }
      
      try {
        ivTrustmanager = initTrustManager(ivKeystore);
      } catch(Exception kte){

        xtTrace("Could not create trustmanager", kte, "init");
        throw kte;
      }

      xtTrace("<-", null, "init");
    }


    private X509TrustManager initTrustManager(KeyStore pKS)
      throws NoSuchAlgorithmException, 
             KeyStoreException {
      
      xtTrace("->", null, "initTrustManager");

      TrustManagerFactory trustManagerFactory = null;

      // The factory uses the platform default algorithm but takes only the certificates in pKS as
      // anchors, not the platform's default truststore.
      trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

      trustManagerFactory.init(pKS);

      TrustManager trusts[] = trustManagerFactory.getTrustManagers();

      xtTrace("<-", null, "initTrustManager");
      // Only the first manager the factory returns is used.
      return (X509TrustManager)trusts[0];
    }


    private boolean isAccepted(X509Certificate pCert){

      xtTrace("->", null, "isAccepted");

      X509Certificate [] certs = getAcceptedIssuers();

      if(certs==null){
        
        xtTrace("<-false", null, "isAccepted");
        return false;
      }

      for(int i=0;i<certs.length;i++){
        if(pCert.equals(certs[i])){
          
          xtTrace("<-true", null, "isAccepted");
          return true;
        }
      }

      xtTrace("<-false", null, "isAccepted");
      return false;
    }


    /**
     * check certificate of the client 
     * @param pCerts certificates
     * @param pAuth kind of authentication
     * @throws CertificateException in case of error
     */

    public void checkClientTrusted(X509Certificate[] pCerts, String pAuth)
            throws CertificateException {
  
      xtTrace("->", null, "checkClientTrusted");

      // Client checks do not reload the file; they use the manager from the most recent init.
      if(ivTrustmanager==null) {
        throw new CertificateException();
      }

      xtTrace("<-", null, "checkClientTrusted");
      ivTrustmanager.checkClientTrusted(pCerts, pAuth);

    }


    /**
     * check certificate of the server 
     * @param pCerts certificates
     * @param pAuth kind of authentication
     * @throws CertificateException in case of error
     */

    public void checkServerTrusted(final X509Certificate[] pCerts, 
                                   final String pAuth)
            throws CertificateException {

      xtTrace("->", null, "checkServerTrusted");

      try {
        // Reloading first means a certificate added to or removed from the truststore file affects
        // the very next server check, at the cost of one file read per check.
        init();
      }catch(Exception e){
        throw new CertificateException("Could not reload truststore: "+e.getMessage());
      }

      if(ivTrustmanager!=null) {
        
        try{
          ivTrustmanager.checkServerTrusted(pCerts, pAuth);
          xtTrace("<-", null, "checkServerTrusted");
        } catch(CertificateException ce) {
          throw ce;
        }
        return;
      }

      // Reached only when no manager exists, rejecting the chain with an exception that carries no
      // message.
      throw new CertificateException();
    }


    /**
     * Read once in the constructor; changing the system property later does not switch files.
     */
    protected String         ivTruststore;
    protected char []        ivStorepass;
    /**
     * Replaced on each successful init; if a reload fails after the keystore was loaded, the
     * previous manager stays in place.
     */
    protected X509TrustManager ivTrustmanager;
    protected KeyStore       ivKeystore;
    

    private static final String cvClassName = "CimTrustManager";
    
}
