/*
 * Keeps the user's accepted server certificates in a numbered JKS truststore file in the home
 * directory, and compares the certificates a server presents against that store. getTruststore
 * finds, repairs or creates the file and points the JSSE keystore and truststore system properties
 * at it; loadTruststore, storeTruststore and addCertificate read and write it, and on a load or
 * store failure they delete the file and retry, so a fresh file is chosen. getCertificateChain
 * reads a server's chain over a handshake that does not check trust. The isCertificateAccepted
 * methods compare that chain with the MD5/SHA fingerprint pairs from getFingerPrints and the
 * aliases from getAliases.
 */
package com.ibm.cim.common;

import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.security.cert.X509Certificate;

public class CimCertificateManager {
	
	/**
	 * Built once in the static block; if that fails, the error is only traced and this stays null
	 * for every later newCimException call.
	 */
	public static CimExceptionFactory exceptionFactory = null;
  
	static {
		try {
			exceptionFactory = new CimExceptionFactory("CimUtilMessages",
					"com.ibm.cim.nls", null);
		}
		catch (CimException cex) {
      xt_traceException(cex);
		}
	}
	
	/**
	 * Message keys passed to exceptionFactory, kept public so callers can report the same
	 * conditions.
	 */
	public static final String SSL_UNKNOWN_CERT="CIMU0800";
	public static final String SSL_CERT_UNAVAIL="CIMU0801";
	public static final String SSL_WRONG_HOST="CIMU0802";
	
  /**
   * Password used both to load and to store every truststore file this class creates, and the one
   * handed to the javax.net.ssl password properties.
   */
  public static final String trustStorePw = "Bimbez";
  /**
   * File-name prefix in the home directory; getTruststore adds a numeric suffix to it, as in
   * msyscacerts0.
   */
  public static final String MSYSCACERTS = "msyscacerts";
  /**
   * Prefix of every alias added to the truststore; isWrongHostnameAccepted and
   * isCertificateAccepted find host-specific entries by matching it followed by the host.
   */
  public static final String CERT_PREFIX = "msys:";
  
 	/**
 	 * Created lazily by whichever of xt_trace or xt_traceException runs first, so the level passed
 	 * by that first call stays for the whole run.
 	 */
 	public static CimExtendedTrace ivExtendedTrace = null;
 	
  /**
   * Returns at once when SunJSSE is registered; otherwise it tries each provider class in turn,
   * adds the first that can be loaded and created, and throws CIMU0803 only when every attempt
   * fails.
   */
  public static void setSecurityProvider() throws CimException {
    String MN = "setSecurityProvider";
    // current JDKs register their JSSE provider themselves
    if (Security.getProvider("SunJSSE") != null) {
      xt_trace(MN, "Using security provider SunJSSE");
      return;
    }
  	try
  	{
  		Security.addProvider((Provider) Class.forName("com.ibm.jsse.IBMJSSEProvider").newInstance());
      xt_trace(MN, "Using security provider com.ibm.jsse.IBMJSSEProvider");
  	}
  	catch (Exception ex)
  	{
	  	try
	  	{
    		//Add the implementation provider
    		Security.addProvider((Provider) Class.forName("com.ibm.jsse.JSSEProvider").newInstance());
        xt_trace(MN, "Using security provider com.ibm.jsse.JSSEProvider");
	  	}
	  	catch (Exception ex1)
	  	{
        try
        {
        	//Add the implementation provider
        	Security.addProvider((Provider) Class.forName("com.sun.net.ssl.internal.ssl.Provider").newInstance());
          xt_trace(MN, "Using security provider com.sun.net.ssl.internal.ssl.Provider");
        }
        catch (Exception ex2)
        {
    	  	try
    	  	{
            //Add the implementation provider
            Security.addProvider((Provider) Class.forName("java.security.Provider").newInstance());
            xt_trace(MN, "Using security provider java.security.Provider");
    	  	}
    	  	catch (Exception ex3)
    	  	{
      			throw exceptionFactory.newCimException("CIMU0803");
    	  	}
        }
	  	}
  	}
  }

  /**
   * Points SSL at the per-user truststore file; getTruststore may create that file as a side
   * effect.
   */
  public static void setSecurityEnvironment() throws CimException {
  	setSecurityProvider();
    setTruststore(getTruststore(), trustStorePw);
  }
  
  /**
   * Sets all four javax.net.ssl store properties to empty strings instead of a user file.
   */
  public static void setHostSecurityEnvironment() throws CimException {
    setSecurityProvider();
    setTruststore("", "");
  }
  
  /**
   * One file serves as both keystore and truststore, under the same password; the JSSE default
   * SSLContext reads these properties when it is initialised.
   */
  public static void setTruststore( String truststore, String pwd) {
    System.setProperty("javax.net.ssl.keyStore", truststore);
    System.setProperty("javax.net.ssl.keyStorePassword", pwd);
    System.setProperty("javax.net.ssl.trustStore", truststore);
    System.setProperty("javax.net.ssl.trustStorePassword", pwd);
  }
  
  /**
   * Writes a throwaway JKS holding only the given certificate, under the caller's password, to a
   * temporary file deleted at JVM exit, and returns its absolute path; unlike getTruststore it
   * leaves the system properties alone.
   */
  public static String createFakeTruststore(X509Certificate cert, String password)
  throws CimException {
    String fileName = "";
    try {
      char[] keypass = password.toCharArray();      
      KeyStore store = KeyStore.getInstance("JKS");
      // Loading from a null stream creates an empty keystore.
      store.load(null, keypass);

      String alias = "msysTempCert: " + getCertificateName(cert);
      xt_trace("createFakeTruststore", "Storing temp cert: " + alias);
      store.setCertificateEntry(alias, convertX509Certificate(cert));

      File file = File.createTempFile("TMP","msyscacerts");
      fileName = file.getAbsolutePath();
      file.deleteOnExit();
      xt_trace("create Fake Truststore", "Temp cacerts: "+fileName);
      FileOutputStream writer = new FileOutputStream(file);

      try {
        store.store(writer, keypass);
      } finally {
        writer.close();
      }
    } catch ( GeneralSecurityException jse ) {
      xt_traceException(jse);
      CimException newEx = exceptionFactory.newCimException("CIMU0804");
      newEx.setOriginalException(jse);
      throw newEx;
    } catch (IOException ioe) {
      xt_traceException(ioe);
      CimException newEx = exceptionFactory.newCimException("CIMU0804");
      newEx.setOriginalException(ioe);
      throw newEx;
    }
    return fileName;
  }
  
  /**
   * On z/OS it returns the empty string without touching any file. Elsewhere it scans the home
   * directory for msyscacerts files. A file is good when it is writable and loads with
   * trustStorePw; any other matching file is deleted, or marked for deletion at exit. The
   * highest-numbered good file is returned. Example: msyscacerts0 that fails to load and a good
   * msyscacerts2 give latestCacertsNumber 2 and latestGoodCacertsNumber 2; the first file is
   * deleted and msyscacerts2 is used. Each path returned is also set into the system properties.
   */
  public static String getTruststore() throws CimException {
    String homeDir = System.getProperty("user.home");
    String os = System.getProperty("os.name");
    if ( os.indexOf("z/OS") != -1) {
      return "";
    }
    xt_trace("getTruststore", "Users home directory:      " + homeDir);

    String userCacerts = homeDir + File.separator + MSYSCACERTS;

    
    char[] keypass = trustStorePw.toCharArray();

    File homeDirFile = new File(homeDir);
    String[] files = homeDirFile.list();
    int latestCacertsNumber = -1;
    int latestGoodCacertsNumber = -1;
    if (files != null && files.length>0) {
      for ( int counter=0; counter<files.length; counter++) {
        if (files[counter].startsWith(MSYSCACERTS)) {
          File tempFile = new File(homeDir + File.separator + files[counter]);
          boolean fileOk = false;
          // A read-only file counts as bad, which is how a file that recreateTruststore could not
          // delete is skipped on the next scan.
          if ( tempFile.canWrite() ) {
            try {
              FileInputStream tempReader = new FileInputStream( tempFile );
              try {
                KeyStore tempStore = KeyStore.getInstance("JKS");
                tempStore.load( tempReader, keypass );
              } finally {
                tempReader.close();
              }
              fileOk = true;
            } catch (GeneralSecurityException jse) {// it's ok if the truststore is invalidated, we'll create a new
            } catch (IOException ioe) {// do not throw any exceptions if we can not load truststore
            }
          }
          // A suffix that is not a number leaves number at -1, so that file can never be chosen as
          // the latest good one.
          String numberString = files[counter].substring(MSYSCACERTS.length());
          int number = -1;
          try {
            number = Integer.parseInt(numberString);
            if ( latestCacertsNumber < number ) {
              latestCacertsNumber = number;
            }
          } catch ( NumberFormatException nfe ) {
          }
          if (fileOk) {
            if (latestGoodCacertsNumber < number) {
              latestGoodCacertsNumber = number;
            }
          }
          else {
            boolean deleted = tempFile.delete();
            if ( ! deleted ) {
              tempFile.deleteOnExit();
            }
          }
        }
      }
    }
    
    File userCacertsFile = null;
    // With no good file, the new number starts one past the highest suffix seen, or at 0 when none
    // parsed.
    if (latestGoodCacertsNumber==-1) { // no valid cacerts were found , create a new one
      int i = latestCacertsNumber+1;
      File tempFile = new File(userCacerts+i);
      while ( tempFile.exists() ) {
        tempFile = new File(userCacerts+i++);
      }
      userCacerts = userCacerts+i;
      xt_trace("getTruststore", "User cacerts: " + userCacerts);
      
      userCacertsFile = new File(userCacerts);
      {
        xt_trace("getTruststore", "Create empty truststore");

        // Truststore initializing
        try {
          if (!userCacertsFile.exists()) {
            userCacertsFile.createNewFile();
          }
          FileOutputStream writer = new FileOutputStream(userCacertsFile);
          try {
            KeyStore store = KeyStore.getInstance("JKS");
            store.load(null, keypass);
            // Storing an empty keystore gives a file that the next scan will load and accept as
            // good.
            store.store(writer, keypass);
          } catch (GeneralSecurityException jse) {
            jse.printStackTrace(); 
            CimException newEx = exceptionFactory.newCimException("CIMU0804");
            newEx.setOriginalException(jse);                      
            throw newEx;
          }
          writer.close();
        } catch (IOException ioe) {
          CimException newEx = exceptionFactory.newCimException("CIMU0804");
          ioe.printStackTrace();          
          newEx.setOriginalException(ioe);
          throw newEx;
        }
        setTruststore(userCacerts, trustStorePw);
        return userCacerts;
      }
    }
    
    userCacerts = userCacerts+latestGoodCacertsNumber;
    xt_trace("getTruststore", "User cacerts: " + userCacerts);
    userCacertsFile = new File(userCacerts);

    xt_trace("getTruststore", "User cacerts file exists.");
    setTruststore(userCacerts, trustStorePw);
    return userCacerts;
  }

  /**
   * Loads the file named by getTruststore. If its content cannot be read, recreateTruststore
   * removes it and the recursive call lets getTruststore pick or create a fresh file. An
   * IOException for a file that does not exist is reported as CIMU0804 instead.
   */
  public static KeyStore loadTruststore() throws CimException {
  
    // Load truststore from the user's cacerts file
    String name = getTruststore();
    xt_trace("loadTruststore", "load Truststore: " + name);
    FileInputStream reader = null;
    try {
      File file = new File( name );
      reader = new FileInputStream( file );
      char[] keypass = new String(trustStorePw).toCharArray();
      try {
        KeyStore store = KeyStore.getInstance("JKS");
        store.load( reader, keypass );
        reader.close();
        return store;
      } catch ( GeneralSecurityException jse ) {
        reader.close();
        // create new truststore, overwriting the existing
        recreateTruststore(name);
        return loadTruststore();
      }
    } catch (IOException ioe) {
      if (!new File( name ).exists()) {
        CimException newEx = exceptionFactory.newCimException("CIMU0804");
        newEx.setOriginalException(ioe);
        throw newEx;
      }
      // create new truststore, overwriting the existing
      recreateTruststore(name);
      return loadTruststore();
    }
    
  }
  
  /**
   * When deletion fails, marking the file read-only makes the next getTruststore scan treat it as
   * bad and move to another number.
   */
  public static void recreateTruststore(String name) {
    File file = new File( name );
    if (file.exists()) {
      boolean ok = file.delete();
      if (ok == false) {
        file.deleteOnExit();
        file.setReadOnly();
      }
    }
  }
  
  /**
   * Rewrites the current truststore file from the given in-memory store. After a failure it
   * removes the file and retries on whatever file getTruststore then returns.
   */
  public static void storeTruststore(KeyStore store) throws CimException {

    // Store truststore back to the user's cacerts file
    String name = getTruststore();
    xt_trace("storeTruststore", "store Truststore: " + name);
    try {
      File file = new File( name );
      if (file.exists()) {
        file.delete();
        file.createNewFile();
      }
      FileOutputStream writer = new FileOutputStream( file );
      char[] keypass = new String(trustStorePw).toCharArray();
      try {
        store.store( writer, keypass );
        writer.close();
      }
      catch ( GeneralSecurityException jse ) {
        recreateTruststore(name);
        storeTruststore(store);
      }
    } 
    catch ( IOException ioe ) {
      recreateTruststore(name);
      // a retry on the same file would fail the same way
      if (name.equals(getTruststore())) {
        CimException newEx = exceptionFactory.newCimException("CIMU0804");
        newEx.setOriginalException(ioe);
        throw newEx;
      }
      storeTruststore(store);
    }
  }
  
  
  /**
   * Adds one certificate under a unique msys: alias and writes the store back. If the entry cannot
   * be set, the file is removed and the call repeats against a freshly created, empty truststore.
   */
  public static void addCertificate( X509Certificate cert ) throws CimException {
    try {
      KeyStore store = loadTruststore();
      String alias = makeUpAlias(store, cert);
      store.setCertificateEntry(alias, convertX509Certificate(cert) );
      storeTruststore(store);
    } catch ( GeneralSecurityException jse ) {
      recreateTruststore(getTruststore());
      addCertificate(cert);
    }
  }
  /**
   * Same as the one-argument form, but the alias also carries the host, which is what
   * isWrongHostnameAccepted later searches for.
   */
  public static void addCertificate( X509Certificate cert, String host ) throws CimException {
    try {
      KeyStore store = loadTruststore();
      String alias = makeUpAlias(store, cert, host);
      store.setCertificateEntry(alias, convertX509Certificate(cert) );
      storeTruststore(store);
    } catch ( GeneralSecurityException jse ) {
      recreateTruststore(getTruststore());
      addCertificate(cert, host);
    }
  }
  
  /**
   * Alias is msys: followed by the certificate's CN or OU, made unique by verifyAlias.
   */
  public static String makeUpAlias( KeyStore store, X509Certificate cert ) throws CimException {
    String name = getCertificateName(cert);
    String alias = CERT_PREFIX + name;
    return verifyAlias(store, alias);
  }
  /**
   * Alias is msys:host:name, as in msys:server1:server1.
   */
  public static String makeUpAlias(KeyStore store, X509Certificate cert,
      String host) throws CimException {
    String name = getCertificateName(cert);
    String alias = CERT_PREFIX + host + ":" + name;
    return verifyAlias(store, alias);
  }
  
  /**
   * Appends a counter to the original alias until the store has no such entry: with msys:a and
   * msys:a0 taken, the result is msys:a1. The counter always goes onto orgAlias, never onto the
   * previous try.
   */
  public static String verifyAlias( KeyStore store, String orgAlias ) throws CimException {
    String alias = orgAlias;
    try {
      int counter = 0;
      while (store.containsAlias(alias)) {
        alias = orgAlias + counter++;
      }
    } catch ( GeneralSecurityException gse ) {
      recreateTruststore(getTruststore());
      return verifyAlias(store, orgAlias);
    }
    return alias;
  }

  
  
  
  
  /**
   * The DN is lowercased before parsing, so names come back in lower case. When CimDN rejects the
   * DN, the text between the first '=' and the first ',' is used, so CN=Host,O=Org gives Host; a
   * DN without a comma makes substring throw and yields unknown.
   */
  public static String getCertificateName( String fullDN ) {
    String name = "unknown";
    try {
      CimDN dn = new CimDN(fullDN.toLowerCase());
      name = dn.getValue("cn");
      if (name == null || name.equals(""))
        name = dn.getValue("ou");
    } catch (CimException e) {
      try {
        name = fullDN.substring(fullDN.indexOf("=") + 1, fullDN.indexOf(","));
      } catch (Exception ex) {
        name = "unknown";
      }
    }
    return name;
  }

  
  /**
   * Moves a javax.security.cert certificate into the java.security.cert type that KeyStore needs,
   * by re-parsing its encoded bytes; every failure becomes SSL_CERT_UNAVAIL.
   */
  public static java.security.cert.X509Certificate convertX509Certificate( X509Certificate xCert)
  throws CimException {
    try {
      byte[] encoded  = xCert.getEncoded();
      ByteArrayInputStream bais = new ByteArrayInputStream(encoded);
      CertificateFactory cf = CertificateFactory.getInstance("X.509");
      java.security.cert.X509Certificate cert = (java.security.cert.X509Certificate) cf.generateCertificate(bais);
      return cert;
    } catch (Exception gse) {
      xt_traceException(gse);
      CimException newEx = exceptionFactory.newCimException(SSL_CERT_UNAVAIL);
      newEx.setOriginalException(gse);
      throw newEx;
    }
  }
  
  
  
  //Returns the name of the certificate 
  // this is the value of the CN field of the DN or OU if CN does not exist
  public static String getCertificateName( X509Certificate cert ) {
    // Takes the subject DN text and resolves it with the String overload.
    String dnFull = cert.getSubjectDN().getName();
    return getCertificateName(dnFull);
  }
	
	/**
	 * Writes a diagnostic line only when a trace instance could be obtained; a failure to get one
	 * is ignored and retried on the next call.
	 */
	public static void xt_trace(String methodName, String text)
	{
		if (ivExtendedTrace==null)
		{
			try
			{
				ivExtendedTrace = CimExtendedTrace.getInstance("", 6);
			}
			catch (CimException cex) {}
		}
		if (ivExtendedTrace!=null)
		{
			ivExtendedTrace.diagnostic(text, "CimCertificateManager", methodName);
		}
	}  
			
	/**
	 * Same lazy setup as xt_trace, but with level 9 when this method creates the instance first.
	 */
	public static void xt_traceException(Exception e)
	{
		if (ivExtendedTrace==null)
		{
			try
			{
				ivExtendedTrace = CimExtendedTrace.getInstance("", 9);
			}
			catch (CimException cex) {}
		}
		if (ivExtendedTrace!=null)
		{
			ivExtendedTrace.traceException(e);		
		}
	}
  
  /**
   * Builds two entries per certificate entry, MD5 first and then SHA, so entry n's fingerprints
   * sit at 2n and 2n+1; isCertificateAccepted depends on that layout. An IOException is printed
   * and gives an empty array.
   */
  public static String[] getFingerPrints() throws CimException {
    Vector fpVector = new Vector();
    String[] fingerPrints = new String[0];
    try {
      FileInputStream reader = new FileInputStream( getTruststore() );
      char[] keypass = new String(trustStorePw).toCharArray();
      try {
        KeyStore store = loadTruststore();
        // The store from loadTruststore is loaded again from the file opened above, so its
        // contents come from that stream.
        store.load(reader , keypass);
        Enumeration aliases = store.aliases();
        while (aliases.hasMoreElements()) {
          String alias = (String) aliases.nextElement();
          java.security.cert.X509Certificate cert = (java.security.cert.X509Certificate) store.getCertificate(alias);
          // Aliases that hold no certificate add nothing, so the pairs stay aligned only when
          // every alias is a certificate entry.
          if (cert!=null) {
            byte [] certBytes = cert.getEncoded();
            String fingerPrintMD5 = getFingerprint(certBytes, "MD5");
            fpVector.addElement(fingerPrintMD5);
            String fingerPrintSHA = getFingerprint(certBytes, "SHA");
            fpVector.addElement(fingerPrintSHA);
          }
        }
        fingerPrints = new String[fpVector.size()];
        fpVector.copyInto(fingerPrints);
      }
      catch ( GeneralSecurityException jse ) {
        reader.close();
        recreateTruststore(getTruststore());
        return getFingerPrints();
      }
      finally {
        reader.close();
      }
    }
    catch (IOException ioe) {
      ioe.printStackTrace();
    }
    return fingerPrints;
  }  
  
  /**
   * Lists aliases in the store's enumeration order; isCertificateAccepted reads aliases[i]
   * alongside the fingerprint pair i taken from getFingerPrints.
   */
  public static String[] getAliases() throws CimException {
	    Vector aliasesVector = new Vector();
	    String[] aliases = new String[0];
	    try
	    {
	      KeyStore store = loadTruststore();
	      Enumeration enumeration = store.aliases();
	      while (enumeration.hasMoreElements()) {
	        String alias = (String) enumeration.nextElement();
	        aliasesVector.addElement(alias);
	      }
	      aliases = new String[aliasesVector.size()];
	      aliasesVector.copyInto(aliases);
	    }
	    catch ( GeneralSecurityException jse ) {
	      recreateTruststore(getTruststore());
	      return getAliases();
	    }
	    return aliases;
	  }  
 
  
  /**
   * Hex digest of the raw certificate bytes, with colons between bytes, such as 0a:ff for the two
   * bytes 0x0A and 0xFF.
   */
  public static String getFingerprint(byte[] certificateBytes, String algorithm) {
    byte[] digest = null;
    try {
      MessageDigest md = MessageDigest.getInstance(algorithm);
      md.update(certificateBytes);
      digest = md.digest();
    } catch (NoSuchAlgorithmException nsae) {
      nsae.printStackTrace();
    }
    return new String(byteArrayToHex(digest));
  }
  
  public static String byteArrayToHex(byte[] byteData) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < byteData.length; i++) {
      if (i!=0)
        sb.append(":");
      // Masking turns a negative byte into 0..255, so -1 gives ff instead of ffffffff; single hex
      // digits get a leading zero.
      int b = (byteData[i] & 0xFF);
      String hex = Integer.toHexString(b);
      if (hex.length() == 1)
        sb.append("0");
      sb.append(hex);
    }
    return sb.toString();
  }
  
  
	/**
	 * Connects with a factory that accepts any server certificate, so the handshake completes even
	 * for an untrusted server and its chain can be read; the socket is closed in every case.
	 */
	public static X509Certificate[] getCertificateChain(String host, String port) 
		throws CimException
	{
    try
    {
      SSLSocketFactory socketFactory = getTrustAllSocketFactory();
      SSLSocket sslSocket = (SSLSocket) socketFactory.createSocket(host, Integer.parseInt(port));
      try {
        // Asking for the session drives the handshake, so the peer certificates are available once
        // it returns.
        SSLSession sslSession = sslSocket.getSession();
        return toX509Chain(sslSession.getPeerCertificates());
      } finally {
        sslSocket.close();
      }
    }
    catch (Exception e)
    {
      xt_traceException(e);
    	// CIMU0805 receives the canonical host name, which may be null if the lookup fails, then
    	// the port and the host as given.
    	String[] values = new String[] { getCanonicalHostname(host), port, host };
    	CimException ce = exceptionFactory.newCimException("CIMU0805", values);
    	ce.setOriginalException(e);
    	throw ce;
    }
	}

	/**
	 * Layers SSL over an already connected socket; with autoClose true, closing the SSL socket
	 * also closes the one passed in.
	 */
	public static X509Certificate[] getCertificateChain(Socket socket) 
		throws CimException
	{
    try
    {
      SSLSocketFactory socketFactory = getTrustAllSocketFactory();
      SSLSocket sslSocket = (SSLSocket) socketFactory.createSocket(
          socket, socket.getInetAddress().toString(), socket.getPort(),
          true);
      try {
        SSLSession sslSession = sslSocket.getSession();
        return toX509Chain(sslSession.getPeerCertificates());
      } finally {
        sslSocket.close();
      }
    }
    catch (Exception e)
    {
      xt_traceException(e);
      String[] values = new String[] {
          getCanonicalHostname(socket.getInetAddress().toString()),
          new String() + socket.getPort(),
          socket.getInetAddress().toString() };
      CimException ce = exceptionFactory.newCimException("CIMU0805", values);
      ce.setOriginalException(e);
      throw ce;
    }
	}
  
  // Current JDKs implement neither SSLSession.getPeerCertificateChain nor
  // X509Certificate.getInstance of javax.security.cert, so the peer's certificates are wrapped
  private static X509Certificate[] toX509Chain(Certificate[] peerCerts) {
    X509Certificate[] peerChain = new X509Certificate[peerCerts.length];
    for (int i = 0; i < peerCerts.length; i++) {
      peerChain[i] = new PeerCertificate((java.security.cert.X509Certificate) peerCerts[i]);
    }
    return peerChain;
  }

  /**
   * Presents a java.security.cert certificate through the javax.security.cert API; checked
   * exceptions are rebuilt in the javax types, keeping only the message.
   */
  private static class PeerCertificate extends X509Certificate {
    /**
     * Every accessor and check below delegates to this certificate.
     */
    private final java.security.cert.X509Certificate ivCert;

    PeerCertificate(java.security.cert.X509Certificate cert) {
      ivCert = cert;
    }
    public byte[] getEncoded() throws javax.security.cert.CertificateEncodingException {
      try {
        return ivCert.getEncoded();
      } catch (java.security.cert.CertificateEncodingException e) {
        throw new javax.security.cert.CertificateEncodingException(e.getMessage());
      }
    }
    public void verify(PublicKey key) throws javax.security.cert.CertificateException,
        NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
      try {
        ivCert.verify(key);
      } catch (java.security.cert.CertificateException e) {
        throw new javax.security.cert.CertificateException(e.getMessage());
      }
    }
    public void verify(PublicKey key, String sigProvider) throws javax.security.cert.CertificateException,
        NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
      try {
        ivCert.verify(key, sigProvider);
      } catch (java.security.cert.CertificateException e) {
        throw new javax.security.cert.CertificateException(e.getMessage());
      }
    }
    public void checkValidity() throws javax.security.cert.CertificateExpiredException,
        javax.security.cert.CertificateNotYetValidException {
      checkValidity(new Date());
    }
    public void checkValidity(Date date) throws javax.security.cert.CertificateExpiredException,
        javax.security.cert.CertificateNotYetValidException {
      try {
        ivCert.checkValidity(date);
      } catch (java.security.cert.CertificateExpiredException e) {
        throw new javax.security.cert.CertificateExpiredException(e.getMessage());
      } catch (java.security.cert.CertificateNotYetValidException e) {
        throw new javax.security.cert.CertificateNotYetValidException(e.getMessage());
      }
    }
    // counted from 0 here, from 1 in java.security.cert
    public int getVersion() { return ivCert.getVersion() - 1; }
    public BigInteger getSerialNumber() { return ivCert.getSerialNumber(); }
    public Principal getIssuerDN() { return ivCert.getIssuerDN(); }
    public Principal getSubjectDN() { return ivCert.getSubjectDN(); }
    public Date getNotBefore() { return ivCert.getNotBefore(); }
    public Date getNotAfter() { return ivCert.getNotAfter(); }
    public String getSigAlgName() { return ivCert.getSigAlgName(); }
    public String getSigAlgOID() { return ivCert.getSigAlgOID(); }
    public byte[] getSigAlgParams() { return ivCert.getSigAlgParams(); }
    public PublicKey getPublicKey() { return ivCert.getPublicKey(); }
    public String toString() { return ivCert.toString(); }
  }

  /**
   * KeyManagers stay null, so no client certificate is offered. If CimTrustAllManager cannot be
   * constructed, the trust managers stay null and init falls back to the default ones.
   */
  private static SSLSocketFactory getTrustAllSocketFactory() throws GeneralSecurityException {
    // create a trust manager that doesn't verify the server certificate so
    // that we can ask for its chain of authentication later
    X509TrustManager trustManager = null;
    KeyManager[] keyManagers = null;
    TrustManager[] trustManagers = null;
    try {
      trustManager = new CimTrustAllManager();
      trustManagers = new TrustManager[] { trustManager };
    } catch (Exception e) {
      // no error
    }
   
    SSLContext sslContext = SSLContext.getInstance("SSL");
    sslContext.init(keyManagers, trustManagers, new SecureRandom());
    
    SSLSocketFactory socketFactory = sslContext.getSocketFactory();
    return socketFactory;
  }	
  
  
  /**
   * Resolves the name to an address and then looks that address back up, giving the name DNS
   * reports for it; any failure returns null.
   */
  public static String getCanonicalHostname( String hostname )
  {
    try
    {
      return InetAddress.getByName(
        (InetAddress.getByName(hostname).getHostAddress())).getHostName();
    }
    catch (Exception e) { return null; }
  }

  
  //Returns true if the certificate host name matches the passed hostname
  public static boolean matchesCertificateHostname(X509Certificate[] chain, String hostname)
  {
    // Only the first certificate, the server's own, is compared; an empty or null argument means
    // no match.
    if (chain == null || chain.length <= 0 || chain[0] == null || hostname == null || hostname.length() <= 0)
    {
    	return false;
    }
    
    X509Certificate cert = chain[0];
    return matchesCertificateHostname( hostname, cert );
  } 
   

  //Returns true if the certificate host name matches the passed hostname
  public static boolean matchesCertificateHostname(String hostname, X509Certificate cert)
  {
    try
    {
      String subCN = null;
      String subDN = cert.getSubjectDN().toString();
      CimDN subDNDN = new CimDN(subDN);
      subCN = subDNDN.getValue("cn");
      if (subCN == null)
        subCN = subDNDN.getValue("cn".toUpperCase());
      if (subCN == null || !subCN.equalsIgnoreCase(hostname))
        return false;
    }
    catch (Exception e)
    {
    	return false;
    }
    return true;
  }

    
  //Returns true if the certificate's validity period contains the current time
  public static boolean isCertificateValid(X509Certificate cert)
  throws CimException {
    // Both bounds are inclusive: since after and before are strict, a time equal to notAfter or
    // notBefore still counts as valid.
    Date end = cert.getNotAfter();
    Date start = cert.getNotBefore();
    Date current = new Date();
    if (current.after(end) || current.before(start))
      return false;
    return true;
  }

  //Returns true if the user has already accepted given certificate for 
  //given host but they had wronghost name then, too.
  
  public static boolean isWrongHostnameAccepted(String host, X509Certificate cert)
  throws CimException {
    try {
      byte[] certBytes = cert.getEncoded();
      String fingerPrintMD5 = getFingerprint(certBytes, "MD5");
      String fingerPrintSHA = getFingerprint(certBytes, "SHA");
      xt_trace("isWrongHostnameAccepted", "wrong host name for certificate: " + host);
      xt_trace("isWrongHostnameAccepted", "MD5 fingerprint of 'wrong host' cert: " + fingerPrintMD5);
      xt_trace("isWrongHostnameAccepted", "SHA fingerprint of 'wrong host' cert: " + fingerPrintSHA);
      KeyStore store = loadTruststore();
      Enumeration aliases = store.aliases();
      String checkAlias = new String(CERT_PREFIX +  host).toLowerCase();
      while (aliases.hasMoreElements()) {
        String alias = (String) aliases.nextElement();
        if (alias.toLowerCase().startsWith(checkAlias)) {
          Certificate refCert = store.getCertificate(alias);
          byte [] refCertBytes = refCert.getEncoded();
          String refFingerPrintMD5 = getFingerprint(refCertBytes, "MD5");
          String refFingerPrintSHA = getFingerprint(refCertBytes, "SHA");
          if (refFingerPrintMD5.equals(fingerPrintMD5) &&
              refFingerPrintSHA.equals(fingerPrintSHA) ) {
            xt_trace("isWrongHostnameAccepted", "certificate: "+ CERT_PREFIX + host+" has already been accepted.");
            return true;
          }
        }
      }
    }
    catch ( Exception gse ) {
      xt_traceException(gse);
    }
    return false;
  }  

  
  
  //Returns true if the user has already accepted given certificate for 
  //any host including wrong host names
  public static boolean isCertificateAccepted(String host, X509Certificate cert, 
      String[] fingerPrints, String[] aliases)
  throws CimException {
    try {
      byte[] certBytes = cert.getEncoded();
      String fingerPrintMD5 = getFingerprint(certBytes, "MD5");
      String fingerPrintSHA = getFingerprint(certBytes, "SHA");
      // If the canonical lookup fails, host becomes null, and then a fingerprint match alone is
      // enough.
      if (host!=null)
    	  host = getCanonicalHostname(host);
      String checkAlias = new String(CERT_PREFIX +  host).toLowerCase();

      xt_trace("isCertificateAccepted", "checking if we have accepted fingerPrints for host: " + host);
      xt_trace("isCertificateAccepted", "MD5 fingerprint of cert: " + fingerPrintMD5);
      xt_trace("isCertificateAccepted", "SHA fingerprint of cert: " + fingerPrintSHA);
      
      for (int i = 0; i < fingerPrints.length/2; i++) {
        if (fingerPrintMD5.equals(fingerPrints[i*2]) && 
            fingerPrintSHA.equals(fingerPrints[i*2+1])) {
        	if ((host==null) || matchesCertificateHostname(host, cert)) {
        		return true;
        	}
        	else
        	{
        		xt_trace("isCertificateAccepted", "host name does not match: "+host);
          	if (aliases[i].toLowerCase().startsWith(checkAlias)) {
          		xt_trace("isCertificateAccepted", "even though the host name is wrong, the cert has been accepted");
          		return true;
          	}
        	}
        }
      }
    }
    catch ( Exception gse ) {
      xt_traceException(gse);
      return false;
    }
    return false;
  }  
  
  /**
   * Accepts a chain when the server certificate itself was accepted. Failing that, the chain must
   * name the host in its first CN and hold more than one certificate. Each link must be signed by
   * the next, and the last certificate must be accepted by fingerprint alone, since it is checked
   * with a null host.
   */
  public static boolean isCertificateAccepted(String host, X509Certificate[] certs,   
	      String[] fingerPrints, String[] aliases) throws CimException {
	X509Certificate serverCert = certs[0];
	boolean serverCertificateAccepted = isCertificateAccepted(host, serverCert, fingerPrints, aliases);
	if(serverCertificateAccepted) {
		return true;
	}

	host = getCanonicalHostname(host);
	if(matchesCertificateHostname(host, serverCert) && certs.length > 1
			&& isChainSigned(certs)) {
		X509Certificate rootCACert = certs[certs.length-1];
		boolean rootCACertificateAccepted = isCertificateAccepted(null, rootCACert, fingerPrints, aliases);
		
		if(rootCACertificateAccepted) {
			return true;
		}
	}

	return false;
  }

  //Returns true if every certificate of the chain is signed by the next one
  private static boolean isChainSigned(X509Certificate[] certs) {
    try {
      for (int i = 0; i < certs.length - 1; i++) {
        certs[i].verify(certs[i + 1].getPublicKey());
      }
      return true;
    }
    catch (Exception e) {
      xt_traceException(e);
      return false;
    }
  }
  
}
