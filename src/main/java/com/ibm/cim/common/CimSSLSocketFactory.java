package com.ibm.cim.common;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * SSL socket factory whose sockets use the custom trust manager
 * CimTrustManager.
 */

public class CimSSLSocketFactory
	extends CimSSLTrustAllSocketFactory
{
    private static final String cvClassName = "CimSSLSocketFactory";

    protected CimSSLSocketFactory() throws Exception {
        xtTrace("->", null, "<init>");
        ivSocketFactory = null;
        // Requests an SSL protocol context by name.
        SSLContext sc = SSLContext.getInstance("SSL");
    
        TrustManager[] tms = getTrustManagers();
        
        // Null key managers mean no client certificate is offered. A null SecureRandom lets the
        // platform pick its default source.
        sc.init(null, tms, null);
        
        ivSocketFactory = sc.getSocketFactory();

        xtTrace("<-", null, "<init>");
    }

    private TrustManager[] getTrustManagers()
    	throws Exception {
    	xtTrace("<->", null, "getTrustManagers");
    	// the custom trust manager is created here
    	return new TrustManager[]{new CimTrustManager()};
    }

	/*
	 * Returns a factory using the custom trust manager when a trust
	 * store is configured, otherwise null.
	 */
  public synchronized static SocketFactory getDefault()
  {
        xtTrace("->", null, "getDefault");

    // A factory is returned only when the javax.net.ssl.trustStore system property is set. If
    // building it throws, the exception is dropped and null is returned, just as with no trust
    // store.
    if (System.getProperty("javax.net.ssl.trustStore") != null) {
        
        try {
            xtTrace("<-", null, "getDefault");
            return new CimSSLSocketFactory();            
        } catch (Exception ee) {
            // no content 
        }
    }
    
    xtTrace("<-null", null, "getDefault");    
    return null;
  }
}
