package com.ibm.cim.common;

import com.ibm.cim.util.CimExtendedTrace;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
* This class is the SSL based trust all socket factory for CIMServices support.
* This socket factory established the SSL connection without trusting on
* certificates. 
* <p>
* Notes:
* <ul>
* <li>The getDefault() call returns a new instance of 
*        {@link com.ibm.cim.common.CimSSLTrustAllSocketFactory}.
* 
*/

public class CimSSLTrustAllSocketFactory
	extends SSLSocketFactory 
{
    protected SSLSocketFactory ivSocketFactory=null;
/**
* Constructor 
* <p>
* Builds an SSL context with a trust all manager and keeps its socket factory.
*
*/
    protected CimSSLTrustAllSocketFactory()
        throws Exception
    {
        xtTrace("->",null,"<init>");

	ivSocketFactory = null;
	
        SSLContext lvContext = SSLContext.getInstance("SSL");
	TrustManager[] trustmanagers = getTrustAllManagers();
    	        
    	lvContext.init( null, trustmanagers, null );
		
	ivSocketFactory = lvContext.getSocketFactory();
		    
	xtTrace("<-",null,"<init>");
    }

    private TrustManager [] getTrustAllManagers()
	throws Exception
    {
	xtTrace("<->",null,"getTrustManagers");

	// a single manager that trusts all certificates
	TrustManager[] trustAllCerts = new CimTrustAllManager[] { new CimTrustAllManager() } ;
		
	return trustAllCerts;
    }
 
	/**
	* Creates a socket with a SSL connection the the 
	* host with given port. The connection is based on
	* trust all manager passed to establish SSL connection
	* without trusting on certificates. 
	* 
	* @param	host	The target machine IP address
	* @param	port	The target port number
	* @return the connected socket
	* @exception	java.io.IOException
	* @exception UnknownHostException    If target machine from host cannot be found
	* @see CimTrustAllManager
	*/
    public Socket createSocket(String host, int port)
	throws IOException, UnknownHostException
    {
	xtTrace("<->",null,"createSocket(Si)");

    	return ivSocketFactory.createSocket( host, port );
    }
                                                                                                                    
	/**
	* Creates a socket with a SSL connection the the
	* host with given port.
	*
	* @param        host    The target machine IP address
	* @param        port    The target port number
	* @return the connected socket
	* @exception        java.io.IOException
	* @exception UnknownHostException    If target machine from host cannot be found
	*/
    public Socket createSocket(InetAddress host, int port)
	throws IOException, UnknownHostException
    {
	xtTrace("<->",null,"createSocket(Ii)");

	return ivSocketFactory.createSocket( host, port );
    }
                                                                                                                    
        /**
        * Creates a socket with a SSL connection the the
        * host with given port.
        *
        * @param        host    The target machine IP address
        * @param        port    The target port number
	* @param        iface   the source IP address
	* @param        localPort the source port
	*/
    public Socket createSocket(String host, int port,InetAddress iface,int localPort) 
        throws IOException, UnknownHostException 
    {
	xtTrace("<->",null,"createSocket(SiIi)");

      	return ivSocketFactory.createSocket( host, port,iface,localPort);
    }
                                                                                                                    
        /**
        * Creates a socket with a SSL connection the the
        * host with given port.
        *
        * @param        host    The target machine IP address
        * @param        port    The target port number
        * @param        iface   the source IP address
        * @param        localPort the source port
        */
    public Socket createSocket(InetAddress host, int port,InetAddress iface,int localPort) 
        throws IOException, UnknownHostException 
    {
	xtTrace("<->",null,"createSocket(IiIi)");

      	return ivSocketFactory.createSocket( host, port,iface,localPort);
    }

        /**
        * Creates a socket with a SSL connection the the
        * host with given port.
        *
        * @param        s       The existing socket
        * @param        host    The target machine IP address
        * @param        port    The target port number
        * @param        autoClose automatically closing the s socket
        * @return the layered socket
	*/
    public Socket createSocket(Socket s,String host,int port,boolean autoClose) 
        throws IOException, UnknownHostException 
    {
	xtTrace("<->",null,"createSocket(SkSib)");

      	return ivSocketFactory.createSocket( s,host,port,autoClose);
    }

                                                                                                                    
   /**
    * Get default cipher suites for this socket factory
    *
    * @return   An instance of the <tt>String</tt> array representing the default
    *           cipher suites
    *
    */
    public String[] getDefaultCipherSuites() 
    {
	xtTrace("<->",null,"getDefaultCipherSuites");

    	return ivSocketFactory.getDefaultCipherSuites();
    }
    
   /**
    * Get the supported cipher suites for this socket factory
    *
    * @return   An instance of the <tt>String</tt> array representing the supported
    *           cipher suites
    *
    */
    public String[] getSupportedCipherSuites() 
    {
	xtTrace("<->",null,"getSupportedCipherSuites");

        return ivSocketFactory.getSupportedCipherSuites();
    }
 
	/**
	* Returns a new instance of the factory on every call, or null
	* if the factory cannot be created.
	* 
	* @return	SocketFactory object 
	*/
    public static synchronized javax.net.SocketFactory getDefault()
    {
    	xtTrace("->",null,"getDefault");

	try {
      	xtTrace("<-",null,"getDefault");

		return new CimSSLTrustAllSocketFactory();
	} catch (Exception lvE) {
      	xtTrace("<-null",null,"getDefault");
	}
	return null;
    }

    ///////////////// Tracing ////////////////////


	/**
	* Tracing method with String descriptor,
        * optional exception and method name as parameters.
	*/

    protected static void
    xtTrace(String ext, Exception e, String methodName)
    {
	if (CimExtendedTrace.cvTrcLvl == true) {
	    if (cvTrace == null) {
		try {
		    cvTrace = CimExtendedTrace.getInstance("",6);
		} catch (CimException ce) {
		    return;
		}
	    }
	    String lsText = (e != null) ? ext + ":" + e.getMessage() : ext;                                                                                                                    
	    cvTrace.diagnostic( lsText, cvClassName, methodName);
	    System.err.println( cvClassName + "." + methodName + ":" + lsText);
	}
    }

    protected static CimExtendedTrace cvTrace 
				= null;
    private static final String cvClassName 
				= "CimSSLTrustAllSocketFactory";

}
