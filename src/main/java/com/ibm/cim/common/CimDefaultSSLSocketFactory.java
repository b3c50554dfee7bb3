/*
 * Builds SSL sockets by handing every socket and cipher-suite call to a platform SSLSocketFactory.
 * That delegate comes from an SSLContext set up with key managers from an optional JKS key store
 * and one trust manager array shared by all instances. getDefault picks a factory for the trust
 * store named in javax.net.ssl.trustStore and caches each one it loads by that name. When the
 * property is unset, it returns a single factory built without key managers. Load failures are
 * traced through CimExtendedTrace and returned as null, while init failures are traced and
 * rethrown.
 */
package com.ibm.cim.common;

import com.ibm.cim.util.CimExtendedTrace;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.Hashtable;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class CimDefaultSSLSocketFactory extends SSLSocketFactory 
	{
    /**
     * Standard Constructor.
     *
     */
    protected CimDefaultSSLSocketFactory()
        {
        super();
        // With no key store, the context gets no key managers, so only the shared trust managers
        // take part in the handshake.
        init(null, null);
        }

    /**
     * Standard Constructor. Load the KeyStore from the specified stream
     * using the specified password and initialize the SocketFactory.
     *
     */
    protected CimDefaultSSLSocketFactory(InputStream is, String password) throws
    Exception
        {
        super();
        KeyStore keyStore;
        
        // A stream in another format, or a wrong password, makes load throw; the exception passes
        // to the caller, and load() turns it into a null result.
        keyStore = KeyStore.getInstance("JKS");
        char[] passwordA = password.toCharArray();
        keyStore.load(is, passwordA);
        // The same password unlocks both the store and its private keys in KeyManagerFactory.init.
        init(keyStore, passwordA);
        
        } // end of CimDefaultSSLSocketFactory()
    
    /**
     * Close errors of any kind are swallowed so cleanup cannot replace the result load() returns.
     */
    private static void closeStream(InputStream is)
        {
        try
            {
            is.close();
            }
        catch (Throwable t)
            {
            //Ignore
            }
        }

    /**
     * init throws rather than leave ivSocketFactory null, so these delegating calls always have it.
     */
    public Socket createSocket(String host, int port) throws IOException,
                                                             UnknownHostException
        {
        Socket aSocket = ivSocketFactory.createSocket(host, port);        
        return aSocket;
        }

    public Socket createSocket(InetAddress host, int port)
        throws IOException, UnknownHostException
        {
        return ivSocketFactory.createSocket(host, port);
        }

    public Socket createSocket(String host, int port,  InetAddress localHost,
                               int localPort) throws IOException,
                                                     UnknownHostException
        {
        return ivSocketFactory.createSocket(host, port, localHost, localPort);
        }

    public Socket createSocket(InetAddress host, int port,  InetAddress localHost,
                               int localPort) throws IOException,
                                                     UnknownHostException
        {
        return ivSocketFactory.createSocket(host, port, localHost, localPort);
        }

    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoclose) throws IOException,
                                                         UnknownHostException
        {
        return ivSocketFactory.createSocket(socket, host, port, autoclose);
        }

    public String[] getDefaultCipherSuites()
        {
        return ivSocketFactory.getDefaultCipherSuites();
        }

    /**
     * Return a SocketFactory for the Trust Store named by the system
     * property javax.net.ssl.trustStore. Factories are cached per Trust Store.
     */
    public static synchronized SocketFactory getDefault()
        {
        String trustStoreName;
        
        // The property is read on each call, so changing it at runtime switches to another cached
        // factory.
        trustStoreName = System.getProperty("javax.net.ssl.trustStore");
        
        if (trustStoreName == null)
            {
            // This fallback factory is kept in its own field, not in the table.
            return getDefaultFactory();
            }
        
        // The table is keyed by the exact path string, so two spellings of one file give two
        // entries.
        if (cvFactoryTable == null)
            {
            cvFactoryTable = new Hashtable();
            }
        
        SocketFactory socketFactory;
        
        socketFactory = (SocketFactory) cvFactoryTable.get(trustStoreName);
        
        if (socketFactory == null)
            {
            // A failed load returns null and is not cached, so the caller gets null now and the
            // next call tries again.
            socketFactory =  load(trustStoreName,
               System.getProperty("javax.net.ssl.trustStorePassword"));
        
            if (socketFactory != null)
                {
                cvFactoryTable.put(trustStoreName, socketFactory);
                }
            }
        
        return socketFactory;
        }

    private static SocketFactory getDefaultFactory()
        {
        if (cvDefaultSocketFactory == null)
            {
            // If init throws here, the field stays null and a later call retries the construction.
            cvDefaultSocketFactory = new CimDefaultSSLSocketFactory();
            }
        
        return cvDefaultSocketFactory;
        }

    private CimDefaultTrustManager[] getDefaultTrustManager()
        {
        if (cvTrustManagers == null)
            {
            // Every factory uses this one array, including those loaded for a named trust store.
            // CimDefaultTrustManager reads the trust store properties in its constructor, so the
            // values present at first use are the ones kept.
            cvTrustManagers = new CimDefaultTrustManager[]
                { new CimDefaultTrustManager() };
            }
        
        return cvTrustManagers;
        }

    public String[] getSupportedCipherSuites()
        {
        return ivSocketFactory.getSupportedCipherSuites();
        } // end of getSupportedCipherSuites();

    private void init(KeyStore keyStore, char[] password)
        {
        SSLContext sslContext;
        KeyManagerFactory keyManagerFactory;
        KeyManager[] keyManagers;
        CimDefaultTrustManager[] trustManagers;
        
        sslContext = null;
        keyManagers = null;
        trustManagers = null;
        
        try
            {
            if (keyStore != null)
                {
                // The key manager algorithm is whatever the platform reports as its default.
                keyManagerFactory =
                    KeyManagerFactory.getInstance(KeyManagerFactory.
                                                  getDefaultAlgorithm());
                keyManagerFactory.init(keyStore, password);
                keyManagers = keyManagerFactory.getKeyManagers();
                }
            
            sslContext = SSLContext.getInstance("SSL");
            trustManagers = getDefaultTrustManager();
            // A null SecureRandom lets the provider choose its default randomness source.
            sslContext.init(keyManagers, trustManagers, null);
            
            // The delegate is assigned only after every earlier step has succeeded.
            ivSocketFactory = sslContext.getSocketFactory();
            }
        catch (Exception e)
            {
            // Failure is traced and then rethrown, so no factory is created without a delegate.
            String name = keyStore != null ? keyStore.toString() : "";
            xtTrace(
                "Could not initialize KeyManagerFactory, KeyManager, SSLContext or TrustManagers for KeyStore " +
                name,
                e, "init");
            throw new RuntimeException(
                "Could not initialize SSLContext for KeyStore " + name, e);
            }

        } // end of init()

    /**
     * Load the specified Trust Store
     * using the specified password and initialize the SocketFactory.
     *
     */
    private static SocketFactory load(String trustStoreName, String password)
        {
        InputStream is = null;
        
        try
            {
            is = new FileInputStream(trustStoreName);
            }
        catch (IOException e)
            {
            xtTrace("Could not open TrustStore " + trustStoreName, e, "load");
            // A missing or unreadable file yields null rather than an exception, and getDefault
            // then caches nothing.
            return null;
            }
        
        if (password == null)
            {
            // Without a password property no factory is built, so a trust store with no configured
            // password is never loaded by this path.
            closeStream(is);
            return null;
            }       
        else
            {
            try
                {
                CimDefaultSSLSocketFactory newSocketFactory =
                    new CimDefaultSSLSocketFactory(is, password);
                
                return newSocketFactory;
                }
            catch (Exception e)
                {
                xtTrace("Could not load Truststore " + trustStoreName, e,
                        "load");
                
                return null;
                }
            finally
                {
                // The stream is closed on both success and failure; by then the constructor has
                // already read the key store from it.
                closeStream(is);
                }
            }
        }

	/**
	 * Gets the trace instance lazily; if getInstance throws CimException the message is dropped
	 * and the next call tries again.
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
        
        // For example, text "Could not open TrustStore a.jks" with exception message "denied"
        // becomes "Could not open TrustStore a.jks:denied".
        String msg = (e != null) ? (text + ":" + e.getMessage()) : text;
        
        cvTrace.diagnostic(msg, cvClassName, method);
    	} // xtTrace()
    
    
    protected static CimExtendedTrace cvTrace = null;
    protected static String cvClassName = "CimDefaultSSLSocketFactory";

    /**
     * Set only by init, which throws instead of leaving it null.
     */
    private SSLSocketFactory ivSocketFactory = null;
    private static CimDefaultTrustManager[] cvTrustManagers = null;
    private static CimDefaultSSLSocketFactory cvDefaultSocketFactory = null;
    /**
     * Maps trust store path strings to the factories loaded for them, and is only accessed inside
     * the synchronized getDefault.
     */
    private static Hashtable cvFactoryTable = null;

	} // end of CimDefaultSSLSocketFactory
