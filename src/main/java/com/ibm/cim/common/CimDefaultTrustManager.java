package com.ibm.cim.common;

import com.ibm.cim.util.CimExtendedTrace;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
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
 * Wraps the platform's default X509TrustManager for the store named by javax.net.ssl.trustStore.
 * Server checks reload the store each time; client checks do not.
 */
public class CimDefaultTrustManager implements X509TrustManager
    {
    /** Constructor for CimDefaultTrustManager. Initialize members from the
        javax.net.ssl.trustStore system properties.
    */
    public CimDefaultTrustManager()
        {
        ivTrustStoreName = System.getProperty("javax.net.ssl.trustStore");
        // The password stays null when javax.net.ssl.trustStorePassword is unset.
        String password = System.getProperty("javax.net.ssl.trustStorePassword");
        ivTrustStorePassword =
            (password != null) ? password.toCharArray() : null;
 
        init();

        } // end of CimDefaultTrustManager()


    /** return the acceptable issuers <BR>
        
      @return acceptable issuers
    */
    public X509Certificate[] getAcceptedIssuers()
        {
        if (ivTrustManager == null)
            {
            // Returns null, not an empty array, when no trust manager could be built.
            return null;
            }
        
        return ivTrustManager.getAcceptedIssuers();
        
        } // end of getAcceptedIssuers()


    /** Initialize the Trust Manager. Load the Trust Store and create
        the default Trust Manager for it.<BR>
    */
    private void init()
        {
        try
            {
            ivKeyStore = KeyStore.getInstance("JKS");
            }
        catch (KeyStoreException e)
            {
            xtTrace("Could not create JKS Keystore", e, "init");
            return;
            }

        InputStream is = null;
        
        try
            {
            if (ivTrustStoreName != null)
                {
                is = new FileInputStream(ivTrustStoreName);
                }
            }
        catch (FileNotFoundException fnfe)
            {
            // Continues with a null stream. KeyStore.load(null, ...) then gives an empty store
            // instead of failing.
            xtTrace("Did not find " + ivTrustStoreName, fnfe, "init");
            }

        try
            {
            ivKeyStore.load(is, ivTrustStorePassword);
            }
        catch (Exception e)
            {
            xtTrace("Could not load Truststore" + ivTrustStoreName, e, "init");
            // Returns without touching ivTrustManager, so after a failed reload the manager from
            // the last successful load stays in use.
            return;
            }
        finally
            {
            if (is != null)
                {
                try
                    {
                    is.close();
                    }
                catch (Exception e)
                    {
                    xtTrace(
                        "Could not close Truststore" + ivTrustStoreName,
                        e, "init");
                    }
                }
            }

        try
            {
            ivTrustManager = getTrustManager(ivKeyStore);
            }
        catch (Exception e)
            {
            xtTrace(
                "Could not create TrustManager for " + ivTrustStoreName, e,
                "init");
            }

        } // end of init()

   
    /** return the trustManager <BR>
    */
    private X509TrustManager getTrustManager(KeyStore keyStore)
        throws NoSuchAlgorithmException, KeyStoreException
        {
        TrustManagerFactory trustManagerFactory = null;

        trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.
                                            getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);

        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

        // Only the first manager is used. A non-X509 manager raises ClassCastException, which init
        // catches and traces.
        return (X509TrustManager) trustManagers[0];
        
        } // end of getTrustManager()


    /** If clientTrusted is called check whether the certificates
        can be verified with the default Trust Manager. <BR>
    */
    public void checkClientTrusted(X509Certificate[] chain, String authType)
        throws CertificateException
        {
        if (ivTrustManager == null)
            {
            throw new CertificateException(
                "Client not trusted: TrustManager missing");
            }
        
        ivTrustManager.checkClientTrusted(chain, authType);        
        } // end of checkClientTrusted() 


    /** if serverTrusted is called reload the Trust Store and check whether
        the certificates can be verified with the default Trust Manager. <BR>
    */
    public synchronized void checkServerTrusted(X509Certificate[] chain, String authType)
        throws CertificateException
        {
        // Reloads the trust store from disk on every server check, so store changes take effect
        // without a restart, at the cost of one file read per check.
        init();
        
        if (ivTrustManager == null)
            {
            throw new CertificateException(
                "Server not trusted: TrustManager missing");
            }
        
        ivTrustManager.checkServerTrusted(chain, authType);
        } // end of checkServerTrusted()

	/** print out traces using CimExtendedTrace
    	@param text
    	@param e
    	@param method
	*/
	protected static void xtTrace(String text, Exception e, String method) 
    	{
        if (cvTrace == null)
            {
            try 
                {
                cvTrace = CimExtendedTrace.getInstance("", 6);
            	}
            catch (CimException ce) 
            	{
         		return;
            	}
            }
        
        String msg = (e != null) ? (text + ":" + e.getMessage()) : text;
        
        cvTrace.diagnostic(msg, cvClassName, method);
    	} // xtTrace()


    protected static CimExtendedTrace cvTrace = null;
    protected static String cvClassName = "CimDefaultTrustManager";

    // The Trust Store to use
    private String ivTrustStoreName = null;

    // The Trust Store password to use
    private char[] ivTrustStorePassword = null;
    
    // the trust manager
    private X509TrustManager ivTrustManager = null;

    // The KeyStore
    private KeyStore ivKeyStore = null;
    } // end of CimDefaultTrustManager
