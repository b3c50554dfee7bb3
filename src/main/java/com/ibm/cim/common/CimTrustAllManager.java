package com.ibm.cim.common;

import com.ibm.cim.util.CimExtendedTrace;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * CimTrustAllManager.java
 * 
 *        This is the default trust manager, which qualifies certificates
 *        with the default trust manager of the platform.
 * <p>
 * 
 * It does trust the certificates accepted by the platform defaults.
 */
public class CimTrustAllManager implements X509TrustManager {
    /**
     * Creates the trust manager
     * @throws Exception in case of error
     */

    public CimTrustAllManager() throws Exception {
      xtTrace("<->", null, "<init>");
      // The platform trust manager is resolved once here, so every later check uses the trust
      // anchors that were loaded at construction time.
      ivDefaultTrustManager = getDefaultTrustManager();
    }

    private static X509TrustManager getDefaultTrustManager() throws Exception {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory fall back to the platform's default trust anchors
      // instead of a store chosen by the caller.
      factory.init((KeyStore) null);
      TrustManager[] managers = factory.getTrustManagers();
      // The factory may return several managers; the first X509TrustManager in array order is used
      // as the delegate.
      for (int i = 0; i < managers.length; i++) {
        if (managers[i] instanceof X509TrustManager) {
          return (X509TrustManager) managers[i];
        }
      }
      // Construction fails here when the platform has no X509 manager, so the delegate field is
      // never left null.
      throw new IllegalStateException("No X509TrustManager available");
    }
    

    /**
     * check certificate of the client 
     * @param pCerts certificates
     * @param pAuthType kind of authentication
     * @throws CertificateException in case of error
     */

    public void checkClientTrusted(X509Certificate[] pCerts, String pAuthType)
            throws CertificateException {
  
      xtTrace("<->", null, "checkClientTrusted");
      ivDefaultTrustManager.checkClientTrusted(pCerts, pAuthType);
    }


    /**
     * check certificate of the server 
     * @param pCerts certificates
     * @param pAuthType kind of authentication
     * @throws CertificateException in case of error
     */

    public void checkServerTrusted(final X509Certificate[] pCerts, final String pAuthType)
            throws CertificateException {

      xtTrace("<->", null, "checkServerTrusted");
      ivDefaultTrustManager.checkServerTrusted(pCerts, pAuthType);
    }


    /**
     * get the accept list
     * @return accepted issuers of the default trust manager
     */

    public X509Certificate[] getAcceptedIssuers() {

      xtTrace("<->", null, "getAcceptedIssuers");
      return ivDefaultTrustManager.getAcceptedIssuers();
    }
    
    //-- Instance Trace --------------------------------------------------------

    /**
     * trace method entry/exit or errors
     * @param pMode - trace text
     * @param pExp - exception
     * @param pVar - method name
     */

    protected static void xtTrace(String pMode, Exception pExp, String pVar) {

      // Nothing happens unless extended tracing is on. The trace is created on first use; if
      // creating it fails, the message is dropped and a later call tries again.
      if(CimExtendedTrace.cvTrcLvl){
        if(cvTrace==null){
          try {
            cvTrace = CimExtendedTrace.getInstance("", 6);
          } catch(CimException te) {
            return;
          }
        }

        String msg;
        if(pExp!=null){
          msg=pMode+":"+pExp.getMessage();
        } else {
          msg=pMode;
        }

        cvTrace.diagnostic(msg,cvClassName,pVar);
        // Each traced message is also echoed to standard error.
        System.err.println(cvClassName+"."+pVar+":"+msg);
        
      }

    }
    
    protected static CimExtendedTrace cvTrace        = null;
    private static final String cvClassName = "CimTrustAllManager";

    private final X509TrustManager ivDefaultTrustManager;
    
}
