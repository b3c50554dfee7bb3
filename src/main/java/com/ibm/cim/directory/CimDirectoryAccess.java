package com.ibm.cim.directory;

import com.ibm.cim.common.CimCertificateManager;
import com.ibm.cim.common.CimDM;
import com.ibm.cim.common.CimDTDResolver;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimExceptionFactory;
import com.ibm.cim.common.CimParserErrorHandler;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimTrace;
import com.ibm.cim.util.CimUtil;

import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.naming.CannotProceedException;
import javax.naming.CommunicationException;
import javax.naming.ConfigurationException;
import javax.naming.ContextNotEmptyException;
import javax.naming.InsufficientResourcesException;
import javax.naming.InterruptedNamingException;
import javax.naming.InvalidNameException;
import javax.naming.LimitExceededException;
import javax.naming.LinkException;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NamingSecurityException;
import javax.naming.NoInitialContextException;
import javax.naming.NotContextException;
import javax.naming.OperationNotSupportedException;
import javax.naming.PartialResultException;
import javax.naming.ReferralException;
import javax.naming.ServiceUnavailableException;
import javax.naming.SizeLimitExceededException;
import javax.naming.TimeLimitExceededException;
import javax.naming.directory.Attribute;
import javax.naming.directory.AttributeInUseException;
import javax.naming.directory.AttributeModificationException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.InvalidAttributeIdentifierException;
import javax.naming.directory.InvalidAttributeValueException;
import javax.naming.directory.InvalidAttributesException;
import javax.naming.directory.InvalidSearchControlsException;
import javax.naming.directory.InvalidSearchFilterException;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.NoSuchAttributeException;
import javax.naming.directory.SchemaViolationException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.security.cert.X509Certificate;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.ElementImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * This class enables the access to a LDAP directory via JNDI - Java Naming and Directory Interface.
 *
 * @see com.ibm.cim.directory.CimElement
 */
public class CimDirectoryAccess {


  static final String cvCopyright =
    "\nLicensed Materials - Property of Vendorco\n" +
                     "5694-A01\n" +
                     "(C) Copyright Vendorco Corp. 2000, 2003. All Rights Reserved\n" +
                     "US Government Users Restricted Rights - Use, duplication, or\n" +
                     "disclosure restricted by GSA ADP Schedule Contract with Vendorco\n" +
                     "Corp.\n";


    final static String cvMessageCatalogName        = "CimDirectoryAccessMessages";
    final static String cvMessageCatalogPath        = "com.ibm.cim.nls";
    final static String cvMessagelanguageCountry    = null;

    private static CimMessageHandler gvMessageHandler = null;
    private static CimExceptionFactory cvXFac = null;
    public static CimExceptionFactory exceptionFactory = null;




    /** MSI version written to created entries */
    private static String MSIVERSION = "1.4.120";
    static {
      try {
        exceptionFactory = new CimExceptionFactory(
            "CimUtilMessages",
            cvMessageCatalogPath,
            null);

      } catch (CimException e) {}
    }

  /** Indicator whether classes, attribute ids, ..., should be handled case-ignorant */
  private static final boolean ignoreCase = true;

  public static final boolean enableLocalLDAP=true;


  public static final String LDAP_ADMIN_ACL =
    ":normal:rwsc:critical:rwsc:sensitive:rwsc:system:r:object:ad";

  public static final String ANONYMOUS_ACL="group:cn=anybody:normal:rs";


  /** write mode: replace an existing tree, see putDirectorySubTree() */
  public static final int REPLACE = 0;

  /** write mode: add elements, see putDirectorySubTree() */
  public static final int ADD = 1;

  /** write mode: synchronize existing elements, see putDirectorySubTree() */
  public static final int MODIFY = 2;

  /** write mode: the tree must not exist yet, see putDirectorySubTree() */
  public static final int CREATE = 3;

  /** LDAP server type used when the root DSE search fails */
  public static final int V2SERVER = -1;

  /** LDAP server type for OS/390 and z/OS */
  public static final int zOS = 1;

  /** LDAP server type for other servers reporting ibmdirectoryversion */
  public static final int IBM_DIRECTORY_SERVER = 10;

  /** LDAP server type for OpenLDAP */
  public static final int OPENLDAPV3 = 101;

  /** can't detect version. */
  public static final int UNKNOWN = 999;

  /** no root DSE found */
  public static final int NOTFOUND = 1000;

  /** integer for ldap search scope, see search() */
  public static final int OBJECT_SCOPE = 0;

  /** integer for ldap search scope, see search() */
  public static final int ONELEVEL_SCOPE = 1;
  /** integer for ldap search scope, see search() */
  public static final int SUBTREE_SCOPE = 2;
  /** integer for ldap search scope, see search() */
  public static final int BRANCH_SCOPE = 3;

  /** Cached name of the setup discipline */
  private String SETUP                = null;

  /** Indicator whether debugging info (extended trace) should be provided. + Trace Object */
  CimExtendedTrace ivExtendedTrace    = null;

  /** Base DN of this directory access */
  private String ivBase               = "";
  private String ivBaseNormalized     = "";

  /** JNDI environment */
  private Properties ivEnv;

  /** this is the JNDI context for the directory connection */
  private DirContext ivDirContext;

  private boolean ivValid;

    /** Indicates if the connection is secured via SSL  */
  private boolean ivIsSecure;

  private String ivCertFileName       = "";

  /**
   * Syntax of directory
   */
  private static Properties cvSyntax = new Properties();

    /** Connection settings, see setDirProp() */
  private Properties ivDirProp        = new Properties();




    /** Superclass of each LDAP object class */
  private static Properties cvObjectSuperClass    = new Properties();

  private String security_principal   = "";
  private String security_credentials = "";

  private ModificationItem[] changes;

  private static final String cvDirectoryURL             = "DirectoryURL";
  private static final String cvBaseDN                   = "BaseDN";
  private static final String cvContextFactory           = "ContextFactory";
  private static final String cvContextAuthentication    = "ContextAuthentication";
  private static final String cvLdapVersion              = "java.naming.ldap.version";

  private static final String cvDirectoryBinaryAttributeCharacterEncoding = "8859_1";
  private static final String xmlStringType = "xmlStringType";

  static {
    // beware : case-ignorant operations -> lower case !
    cvSyntax.put("jndi.syntax.direction", "right_to_left");
    cvSyntax.put("jndi.syntax.separator", ",");
    cvSyntax.put("jndi.syntax.ignorecase", "true");
    cvSyntax.put("jndi.syntax.trimblanks", "true");
    cvSyntax.put("jndi.syntax.separator.ava", "+");
    cvSyntax.put("jndi.syntax.separator.typeval", "=");
    cvSyntax.put("jndi.syntax.escape", "\\");
  }



  /** Object class -> superclass table used by addCommonAttributes(). */
static {
  cvObjectSuperClass.put("ibm-msysActivationRequest", "ibm-msysRequest");
  cvObjectSuperClass.put("ibm-msysBindRequest", "ibm-msysRequest");
  cvObjectSuperClass.put("ibm-msysPackage", "ibm-msysProductHome");
  cvObjectSuperClass.put("ibm-msysService", "eService");
  cvObjectSuperClass.put("ibm-msysSoftwareElement", "eSoftware");
  cvObjectSuperClass.put("ibm-msysVSAMCluster", "ibm-msysFile");
  cvObjectSuperClass.put("ibm-msysHFSFile", "ibm-msysFile");
  cvObjectSuperClass.put("ibm-msysDataset", "ibm-msysFile");
  cvObjectSuperClass.put("ibm-msysMember", "ibm-msysFile");
  cvObjectSuperClass.put("ibm-msysProperty", "eProperty");
  cvObjectSuperClass.put("ibm-msysProduct", "cimProduct");
  cvObjectSuperClass.put("eService", "cimLogicalElement");
  cvObjectSuperClass.put("eSoftware", "cimLogicalElement");
  cvObjectSuperClass.put("ibm-msysFile", "cimManagedSystemElement");
  cvObjectSuperClass.put("cimLogicalElement", "cimManagedSystemElement");
  cvObjectSuperClass.put("ibm-msysSoftwareFeature", "cimManagedSystemElement");
  cvObjectSuperClass.put("cimManagedSystemElement", "cimManagedElement");
  cvObjectSuperClass.put("cimProduct", "cimManagedElement");
  cvObjectSuperClass.put("ibm-msysUser", "eUser");
  cvObjectSuperClass.put("eUser", "cimManagedElement");
  cvObjectSuperClass.put("ibm-msysAuthorizationSpecification", "cimSetting");
  cvObjectSuperClass.put("ibm-msysSystem", "eComputerSystem");
  cvObjectSuperClass.put("eComputerSystem", "eSystem");
  cvObjectSuperClass.put("eSystem", "cimLogicalElement");
  cvObjectSuperClass.put("cimManagedElement", "ibm-msysTop");
  cvObjectSuperClass.put("cimSetting", "ibm-msysTop");
  cvObjectSuperClass.put("eProperty", "ibm-msysTop");
  cvObjectSuperClass.put("ibm-msysProductHome", "ibm-msysTop");
  cvObjectSuperClass.put("ibm-msysSMPEInfo", "ibm-msysTop");
  cvObjectSuperClass.put("ibm-msysConfiguration", "ibm-msysTop");
  cvObjectSuperClass.put("ibm-msysJobStep", "ibm-msysTop");
  cvObjectSuperClass.put("ibm-msysTop", "top");
}

  /**
   * Encoding of a string. Some strings are handled as binary and have to
   * be binary when written.
   * @param id The attribute ID.
   * @param value The attribute value being a string.
   *
   * @return Object the encoded value. String or byte[]
   */
  public static Object encodeString(String id, String value) {
    Object obj = value;

    try {
      if ("binProperty".equalsIgnoreCase(id))
      {
         obj = ( Object )value.getBytes(cvDirectoryBinaryAttributeCharacterEncoding);
      }

      if (id.equalsIgnoreCase("userPassword"))
      {
         obj = ( Object )value.getBytes(cvDirectoryBinaryAttributeCharacterEncoding);
      }
    } catch (UnsupportedEncodingException ex) {
      System.err.println("Character Encoding not supported: " + ex.getMessage());
    }

    return obj;
  }

  /**
   * Decoding of a string.
   * @param id The attribute ID.
   * @param obj The object containing the encoded string.
   *
   * @return String the decoded string.
   */
  public static String decodeString(String id, Object obj) {
    String value = null;

    if (obj instanceof String)
    {
       value = ( String ) obj;
    } else if (obj instanceof byte[]) {
      if ("binProperty".equalsIgnoreCase(id))
      {
        try {
           byte[] byteArray = ( byte[] ) obj;
           value = new String(byteArray,cvDirectoryBinaryAttributeCharacterEncoding);
        } catch (UnsupportedEncodingException ex) {
          System.err.println("Character Encoding not supported: " + ex.getMessage());
        }
      }

      if (id.equalsIgnoreCase("userPassword"))
      {
        try {
           byte[] byteArray = ( byte[] ) obj;
           value = new String(byteArray,cvDirectoryBinaryAttributeCharacterEncoding);
        } catch (UnsupportedEncodingException ex) {
          System.err.println("Character Encoding not supported: " + ex.getMessage());
        }
      }
    } else {
      System.err.println("Binary Attribute not supported: " + id);
    }

    return value;
  }

  /*****************************************************************************
   * Instance Methods                                                          *
   ****************************************************************************/

  /**
   * Return a connection property.
   * Use only with care.
   */
  public String getDirProp(String key) {
    return ivDirProp.getProperty(key);
  }

    /**
   * Returns not the connection but the internally used directory context
   * @return The JNDI based directory context.
   */
  public DirContext getDirContext() {
    return ivDirContext;
  }

  /**
   * Return the immediately superclass from objectclass
   * from the LDAP dictionary
   */
  public static String getSuperClass(String key) {
    return cvObjectSuperClass.getProperty(key);
  }

  /**
   * Set a connection property and return the previous value.
   * Use only with care.
   */
  public String setDirProp(String key, String value) {
    String oldValue = ivDirProp.getProperty(key);
    ivDirProp.put(key, value);
    return oldValue;
  }

    public static Properties getSyntax() {
    return (cvSyntax);
  }

    /**
   * Returns the message handler.
   */
  public CimMessageHandler getMessageHandler() {
  return gvMessageHandler;
  }

  public String setBaseDN(String baseDN) {
    String oldBase = ivBase;
    ivBase = baseDN;
    ivBaseNormalized = CimUtil.normalizeDN(baseDN);
    return oldBase;
  }

  public String getBaseDN() {
    return ivBase;
  }

  public String getNormalizedBaseDN() {
    return ivBaseNormalized;
  }



  /**
   * Indicates whether the connection to the director is secured via SSL.
   * @return boolean - true if secure, otherwise false.
   */
  public boolean isSecure() {
    return ivIsSecure;
  }



  /*
   * Writes a diagnostic trace entry, creating the extended trace on first use.
   */

   void xt_trace(String methodName, String text) {
    if (ivExtendedTrace == null) {
      try {
           ivExtendedTrace = CimExtendedTrace.getInstance("", 6);
          } catch (CimException cex) {
    }
    }
    if (ivExtendedTrace != null) {
      ivExtendedTrace.diagnostic(text, "CimDirectoryAccess", methodName);
  }
  }

  void debug_trace(String methodName, String text) {
    if (ivExtendedTrace == null) {
      try {
           ivExtendedTrace = CimExtendedTrace.getInstance("", 9);
          } catch (CimException cex) {
    }
    }
    if (ivExtendedTrace != null) {
      ivExtendedTrace.verboseInfo(text, "CimDirectoryAccess", methodName);
  }
  }

  void xt_traceException(Exception e) {
    if (ivExtendedTrace == null) {
      try {
           ivExtendedTrace = CimExtendedTrace.getInstance("", 9);
          } catch (CimException cex) {
    }
    }
    if (ivExtendedTrace != null) {
      ivExtendedTrace.traceException(e);
  }
  }

  /*
   * Initializes the internal state of the object.
   */
  private void init() throws CimException {
    ivLdapServer = 0;

    if ( cvXFac == null )
      cvXFac = new CimExceptionFactory(cvMessageCatalogName, cvMessageCatalogPath, cvMessagelanguageCountry);
    if ( gvMessageHandler==null ) gvMessageHandler = new CimMessageHandler( cvMessageCatalogName, cvMessageCatalogPath, cvMessagelanguageCountry);

    ivEnv = new Properties();
  }

/**
 * CimDirectoryAccess constructor comment.
 */
  public CimDirectoryAccess() {
  }

  /**
  * Constructs a CimDirectoryAccess.
  *
  * @param hostName The host name where the LDAP server is running.
  * @param port The port through which the LDAP server can be reached.
  * @param adn The bind DN user name.
  * @param pwd The user password.
  * @param baseDN The root DN - defines the base (the subtree) where the LDAP server shall look at.
  * @exception com.ibm.cim.common.CimException Thrown if object creation failed.
  */
  public CimDirectoryAccess(String hostName, String port, String adn, String pwd, String baseDN) throws CimException {
    this(hostName, port, adn, pwd, baseDN,"","");
  }
  public CimDirectoryAccess(String hostName, String port, String adn, String pwd,  String baseDN, String proxy, String proxyPort) throws CimException {
  this(hostName, port, adn, pwd, baseDN, proxy, proxyPort, new String[0], new String[0]);
    }
    /**
     * Constructs a CimDirectoryAccess.
     * A plain connection is tried first; SSL is used if that fails.
     *
     * @param hostName The host name where the LDAP server is running.
     * @param port The port through which the LDAP server can be reached.
     * @param adn The bind DN user name.
     * @param pwd The user password.
     * @param baseDN The root DN - defines the base (the subtree) where the LDAP server shall look at.
     * @param proxy The proxy host name or empty string.
     * @param proxyPort The proxy's port number or empty string.
     * @param fingerPrints Accepted certificate fingerprints.
     * @param aliases Aliases belonging to the fingerprints.
     * @exception com.ibm.cim.common.CimException Thrown if object creation failed.
     */
    public CimDirectoryAccess(String hostName, String port, String adn, String pwd,  String baseDN, String proxy, String proxyPort, String[] fingerPrints, String[] aliases) throws CimException {
    try {
      // Connects to the directory.
      createDirContext(hostName, port, adn, pwd,proxy,proxyPort, fingerPrints, aliases);
          // save Base DN for later use
      if (baseDN != null) setDirProp("DirBase", baseDN);

        if (baseDN != null) setBaseDN(baseDN);

      SearchControls constraints = new SearchControls();
      constraints.setSearchScope(SearchControls.OBJECT_SCOPE);
      String dn     = getBaseDN();
      String filter = "(objectclass=*)";

      // try an actual search
      searchX(dn, filter, constraints);


    } catch (NamingException e) {
      CimException cex = null;

      String cause = e.getMessage();

      if ( cause.startsWith("java.net.UnknownHostException") || cause.startsWith("java.net.NoRouteToHostException") ){
        cex = cvXFac.newCimException("CIMS0507", hostName);
      } else if (cause.startsWith("java.net.ConnectException")) {
        cex = cvXFac.newCimException("CIMS0508", hostName, port);
      } else if (e instanceof NamingSecurityException) {
        cex = cvXFac.newCimException("CIMS0509", adn);
      } else {
        String[] fills = new String[4];
        fills[0] = cause;
        fills[1] = hostName;
        fills[2] = port;
        fills[3] = adn;
        cex = cvXFac.newCimException("CIMS0510", fills);
      }

      xt_trace("ctor", "Error in constructor: "+e.getMessage());
      cex.setOriginalException(e);
      throw cex;
    }
    }


/**
 * CimDirectoryAccess constructor comment.
 */
  public CimDirectoryAccess(String hostName, String port, String adn, String pwd, String proxy, String proxyPort) throws CimException {
    try {
      // Connects to the directory.
      createDirContext(hostName, port, adn, pwd, proxy,proxyPort, new String[0], new String[0]);
    } catch (NamingException e) {

      CimException cex = null;

      String cause = e.getMessage();

           if ( cause.startsWith("java.net.UnknownHostException") || cause.startsWith("java.net.NoRouteToHostException") ){
            cex = cvXFac.newCimException("CIMS0507", hostName);
           } else if (cause.startsWith("java.net.ConnectException")) {
        cex = cvXFac.newCimException("CIMS0508", hostName, port);
           } else if (e instanceof NamingSecurityException) {
        cex = cvXFac.newCimException("CIMS0509", adn);
           } else {
          String[] fills = new String[4];
          fills[0] = cause;
          fills[1] = hostName;
          fills[2] = port;
          fills[3] = adn;
          cex = cvXFac.newCimException("CIMS0510", fills);
      }


      cex.setOriginalException(e);
      throw cex;
    }
  }

  // the check flag is not used by this constructor
  public CimDirectoryAccess(String hostName, String port, String adn, String pwd, String proxy, String proxyPort, boolean check) throws NamingException, CimException {
    createDirContext(hostName, port, adn, pwd, proxy, proxyPort, new String[0], new String[0]);
  }

    public CimDirectoryAccess(String hostName, String port, String adn, String pwd,  String baseDN, String proxy, String proxyPort, boolean check) throws NamingException, CimException {
    //first let the standard constructor work
    createDirContext(hostName, port, adn, pwd, proxy, proxyPort, new String[0], new String[0]);

    if (check) {
      // save Base DN for later use
      if (baseDN != null) setDirProp("DirBase", baseDN);
          if (baseDN != null) setBaseDN(baseDN);

      //let's try an actual search
      SearchControls constraints = new SearchControls();
      constraints.setSearchScope(SearchControls.OBJECT_SCOPE);
        String dn     = getBaseDN();
      String filter = "(objectclass=*)";
      searchX(dn, filter, constraints);

    }

    getDisciplineSetup();

    }

    /**
   * CimDirectoryAccess constructor comment.
   * Connects without a base DN; the check flag is not used.
   */
  public CimDirectoryAccess(String hostName, String port, String adn, String pwd, boolean check) throws NamingException, CimException {
    //first let the standard constructor work
    createDirContext(hostName, port, adn, pwd, "","",new String[0], new String[0]);


  }

  private DirContext createDirContext(String hostName, String port, String adn, String pwd, String proxy, String proxyPort, String[] fingerPrints, String[] aliases)  throws NamingException, CimException {

  final String MN = "CimDirectoryAccess";

    init();

    adn = generalDnEscaping(adn);

    setDirProp("DirServer",     hostName);
    setDirProp("DirPort",       port);
    setDirProp("DirAdn",        adn);
    setDirProp("DirPwd",        pwd);
    setDirProp("DirProxy",      proxy);
    setDirProp("DirProxyPort",  proxyPort);
    setDirProp(CimDirectoryAccess.cvContextFactory, "com.sun.jndi.ldap.LdapCtxFactory");
    setDirProp(CimDirectoryAccess.cvContextAuthentication, "simple");

    String providerURL = "ldap://" + hostName + ":" + port;

    ivEnv.put("java.naming.security.authentication", "simple");
  // provider.url
    ivEnv.put("java.naming.provider.url", providerURL);
  // initial context factory
    ivEnv.put("java.naming.factory.initial", "com.sun.jndi.ldap.LdapCtxFactory");
  // security principal
    ivEnv.put("java.naming.security.principal", adn);
  // security credentials
    ivEnv.put("java.naming.security.credentials", pwd);
    ivEnv.put(CimDirectoryAccess.cvLdapVersion, "3");
    ivEnv.put("java.naming.ldap.attributes.binary",
                "thumbnaillogo " +
        "authorityrevocationlist " +
        "jpegphoto " +
        "cacertificate " +
        "certificaterevocationlist " +
        "personalsignature " +
        "photo " +
        "x500uniqueidentifier " +
        "userpassword " +
        "javaserializedobject " +
        "usercertificate " +
        "crosscertificatepair " +
        "audio " +
        "thumbnailphoto " +
        "binProperty "
        );
    security_principal   = adn;
    security_credentials = pwd;

    if (!(null==proxy || "".equals(proxy))) {
      System.getProperties().put("proxySet", "true");
      System.getProperties().put("proxyHost", proxy);
      System.getProperties().put("proxyPort", proxyPort);
      } else {
        //   reset
      System.getProperties().put("proxySet", "false");
      System.getProperties().put("proxyHost", "");
      System.getProperties().put("proxyPort", "");
    }

    try {

      xt_trace("createDirContext", "Try to connect non-SSL to: " + providerURL);
      ivDirContext = new InitialDirContext(ivEnv);
      ivIsSecure = false;

      xt_trace("createDirContext", "Connected (non-SSL) to: " + providerURL);

    } catch (NamingException e) {

      xt_trace("createDirContext", "cannot connect (non-SSL) to: " + providerURL);

      invalidateDirContext();

      if (!(e instanceof CommunicationException) ||
           (e.getRootCause() != null && e.getRootCause().toString().startsWith("java.net.ConnectException") ) )
        {
        throw e;
      }

      // try an SSL connection
      xt_trace("createDirContext", "Try to connect SSL to: " + providerURL);

      if ( fingerPrints.length > 0 )
        CimCertificateManager.setHostSecurityEnvironment();
      else
        CimCertificateManager.setSecurityEnvironment();


// Specify SSL
      ivEnv.put("java.naming.security.protocol", "ssl");

      X509Certificate[] certChain = null;

      // for reuse later on in exception messages
      String canonicalHostName = CimCertificateManager.getCanonicalHostname(hostName);
      boolean acceptedByWorkplace = false;

      try {
        xt_trace("createDirContext", "Try to find out certificate chain");

        certChain = CimCertificateManager.getCertificateChain(hostName, port);

        if ( certChain == null || certChain.length < 1 ) {
          xt_trace("createDirContext", "Certificate not available");
          String[] fillIns = { canonicalHostName, port };

          throw exceptionFactory.newCimException("CIMU0801", new String[]{ canonicalHostName, port, hostName });
        }

        if ( fingerPrints.length > 0) {
          acceptedByWorkplace = CimCertificateManager.isCertificateAccepted(hostName, certChain, fingerPrints, aliases);

          if ( !acceptedByWorkplace ) {
            // find out the certificate's CN to
            // display it along with the exception
            String cn = "";
              try {
                cn = certChain[0].getSubjectDN().toString();
              } catch (Exception ee) {}

            CimException ce = exceptionFactory.newCimException("CIMU0802", new String[]{ canonicalHostName, cn });
            ce.setEmbeddedObject(certChain);

            throw ce;
          }

          ivEnv.put("java.naming.ldap.factory.socket", "com.ibm.cim.common.CimSSLTrustAllSocketFactory");
        } else {
          ivEnv.put("java.naming.ldap.factory.socket", "com.ibm.cim.common.CimSSLSocketFactory");

          if ( !CimCertificateManager.matchesCertificateHostname(certChain, canonicalHostName) ) {
            xt_trace("createDirContext", "Certificate CN did not match hostname");

            if ( !CimCertificateManager.isWrongHostnameAccepted(canonicalHostName, certChain[0]) ) {
              xt_trace("createDirContext", "Certificate CN is not accepted");

              // find out the certificate's CN to
              // display it along with the exception
              String cn = "";
              try {
                cn = certChain[0].getSubjectDN().toString();
              } catch (Exception ee) {}

              CimException ce = exceptionFactory.newCimException("CIMU0802", new String[]{ canonicalHostName, cn });
              ce.setEmbeddedObject(certChain);

              throw ce;
            } else {
              xt_trace("createDirContext", "Certificate CN has been accepted in a former session");
            }
          }
        }

        ivDirContext = new InitialDirContext(ivEnv);

        xt_trace("createDirContext", "Certificate chain was ok");
        // we are connected now
        ivIsSecure = true;

      } catch (NamingException e2) {

        invalidateDirContext();

        if (!(e2 instanceof CommunicationException) ||
            (e2.getRootCause() != null && e2.getRootCause().toString().startsWith("java.net.ConnectException") ) )
        {
          throw e2;
        }

        xt_trace("createDirContext", "SSL exception (not necessarily harmful): " + e2.getMessage());
        xt_trace("createDirContext", "Certificate chain was incomplete/not accepted");
        CimException ce = exceptionFactory.newCimException("CIMU0800", new String[]{ canonicalHostName, port, hostName });
        ce.setOriginalException(e2);
        ce.setEmbeddedObject(certChain);
      throw ce;
      }
    }

    return ivDirContext;
  }

  private void renewDirContext() throws NamingException {
    DirContext oldContext = ivDirContext;
    ivDirContext = new InitialDirContext(ivEnv);
    try {
      if (oldContext != null) oldContext.close();
    } catch (NamingException e) {
    }
  }

  private void invalidateDirContext() {
    Properties emptyEnv = new Properties();

    try {
      DirContext tmpContext = new InitialDirContext(emptyEnv);
    } catch (Exception nope) {
    }
  }

  /**
   * The directory access throws naming exceptions only, if you are doing reading,
   * searching or renaming an entry. This happens often, if the search base is
   * not correctly specified. This method tests, if write operations can be
   * performed.
   */
  public boolean testDirAccess(String dn, Attributes attrs) throws Exception {
    bindX(dn, null, attrs);
    unbindX(dn);

   return true;
  }

  /**
   * Returns the name of the discipline, if existing.
   * @return String  name of the discipline (setup or setupR4)
   */
  public String getDisciplineSetup() {
    String setup = null;
    String setupR4 = null;
    String name = null;

    if (SETUP == null) {
      try {
        NamingEnumeration ne = search(getBaseDN(), "(objectclass=ibm-msysDiscipline)",
          SearchControls.ONELEVEL_SCOPE);
        SearchResult sr = null;

        while (ne.hasMoreElements()) {
          sr = (SearchResult)ne.nextElement();

          if (sr != null) {
            name = (new CimDN(sr.getName())).getValue("ibm-msysDiscipline");
            if (name.equals("setup")) setup = name;
            else
            if (name.equals("setupR4")) setupR4 = name;
          }
        }
        // setupR4 is preferred over setup
        if (setupR4 != null) {
          setup = setupR4;
        }
      }
      catch (CimException e) {/* Ignore */}

      SETUP = setup;
      return setup;
    } else {
      return SETUP;
      }
  }

  /**
   * Returns the ibm-msysDiscipline dn for the current setup.
   * @return String  dn of the ibm-msysDiscipline for the current setup
   */
  public String getDisciplineSetupDN() {
    String dn = "ibm-msysDiscipline" + "=" + getDisciplineSetup() + "," + getBaseDN();
    return dn;
  }

/**
 * Closes the directory connection.
 * @exception com.ibm.cim.common.CimException Thrown if operation failed.
 */
  public void close() throws CimException {
    try {
      ivDirContext.close();
    } catch(NamingException nex) {
      handleNamingException(nex, "close", "CimDirectoryAccess.close()");
  }
  }

  /**
   * Gets the environment properties.
   * @return Properties The environment properties.
   * @exception NamingException Thrown if operation failed.
   */
  public Properties getEnvironment() throws NamingException {
    return getEnvironmentX();
  }

  /**
   * Some attributes are multi-valued. Reads all values of the attribute and returns it in an enum.
   * @return NamingEnumeration The straight enum of all values or null
   * @exception CimException Thrown when operation fails.
   */
  public NamingEnumeration getMultiValueAttribute(String dn, String attributeId) throws CimException {
    NamingEnumeration multiValues = null;

    String[] attrnames = new String[1];
    attrnames[0] = attributeId.toLowerCase();

    Attributes atts = null;
  try {
      atts = getAttributesX(dn, attrnames);
    } catch(NamingException ne) {
      handleNamingException(ne, dn, "getMultiValueAttribute");
    }
    try {
      Attribute att = atts.get(attributeId.toLowerCase());          // they are all in lower case, see const.
      if (att != null)
      multiValues = att.getAll();
    } catch(NamingException ne) {
      handleNamingException(ne, dn, "getMultiValueAttribute");
  }
    return multiValues;
  }


   /**
   * Gets the values of one attribute of a directory element, separated by ','.
   * @param dn The DN.
   * @return String The values or null.
   * @exception CimException Thrown if operation failed.
   */
  public String getAttributeValues(String dn, String attributeId) throws CimException {
    Attributes atts = null;
    String filter = "(objectClass=*)";
  String value = null;
  String[] attrnames = new String[1];
  attrnames[0] = attributeId;

    try {
    NamingEnumeration namingEnum = search(dn, attrnames, 0);
    if (namingEnum.hasMore()) {
                SearchResult searchResult = (SearchResult)namingEnum.next();
                if (namingEnum.hasMore()){
        // more than one result is not expected
                }
          value = getAttributeValue(searchResult, attributeId);

                }
    }
    catch(NamingException ne) {
      handleNamingException(ne, dn, "getAttributeValues");
    }
    return value;
  }

/**
 * Gets the value of a specfic, single valued attribute.
 * @return String A single attribute.
 * @exception CimException Thrown if operation failed.
 */
  public String getAttributeValue(String dn, String attributeId) throws CimException{
    String attrnames[] = new String[1];
    attrnames[0] = attributeId.toLowerCase();
    String back = null;
    Attributes atts = null;

  try {
    atts = getAttributesX(dn,attrnames);
    if ( atts != null ){
      Attribute att = atts.get(attributeId.toLowerCase());
      if ( att != null ) back = decodeString(attributeId, att.get());
    }
    } catch(NamingException ne) {
      handleNamingException(ne, dn, "getAttributeValue");
    }
    return back;
  }

/**
 * Gets all attributes of a specific directory element.
 * @param dn The DN.
 * @return Attributes The straight set of all attributes of the DN as specified in the Ldif schema
 * @exception CimException Thrown if operation failed.
 */
  public Attributes getAllAttributes(String dn) throws CimException {
    Attributes atts = null;
  try {
      atts = getAttributesX(dn);
    } catch(NamingException ne) {
      handleNamingException(ne, dn, "getAllAttributes");
  }
    return atts;
  }

/**
 * Removes one value of an attribute.
 * @return boolean Returns whether was successful or not.
 *
 * @exception CimException Will throw some kind of CimException if the attribute about to be removed doesnt exist
 * or if something has gone wrong with the directory communication
 */
  public boolean removeAttributeValue(String dn, String attributeId, String value) throws CimException {

    // make a changes
    ModificationItem changes[] = new ModificationItem[1];
    Attribute basicAttr = new BasicAttribute(attributeId, encodeString(attributeId, value));
    changes[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, basicAttr);
    modify(dn, changes);
    return true;
  }

  /**
   * Removes an attribute (all its values) from a directory entry.
   * @return Attribute  the Attribute that ha been removed.
   * @exception com.ibm.cim.common.CimException Thrown if operation failed.
   */
  public Attribute removeAttribute(String dn, String attributeId) throws CimException {
    Attributes attrs = null;
    Attribute  attr  = null;

    try {
      attrs = getAllAttributes(dn);
      attr = attrs.get(attributeId.toLowerCase());

      if (attr != null) { // there is an attribute to remove
        ModificationItem[] items2change = new ModificationItem[1];
        items2change[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, attr);
        modify(dn, items2change);
      }
    }
    catch(CimException cimex) {
      throw(cimex);
    }

    return attr;
  }

  /**
   * Removes the aclEntry attribute from the given DN. If there exists no aclEntry in
   * the given DN, nothing happens..
   * If there exist aclEntry-Attribute but no attribute "aclSource", removeAttribute
   * is called.
   * If there exist aclEntry-Attribute and an attribute "aclSource" and aclSource has
   * the same value as the given DN, then the aclEntry-Attributes has to be deleted
   * and the aclPropagate-Attribute.
   * @param dn The DN
   * @exception com.ibm.cim.common.CimException Thrown if operation fails.
   */
  public void removeACL(String dn) throws CimException {

    try{
      String aclSource = getAttributeValue(dn,"aclSource");
      if(aclSource == null){
        removeAttribute(dn,"aclEntry");
      }
      else if (CimUtil.equalsDN(dn,aclSource)){
        BasicAttribute attr =  new BasicAttribute("aclEntry");
          ModificationItem mod = new ModificationItem(DirContext.REMOVE_ATTRIBUTE,attr);
        BasicAttribute attr2 = new BasicAttribute("aclPropagate");
          ModificationItem mod2 = new ModificationItem(DirContext.REMOVE_ATTRIBUTE,attr2);
        ModificationItem[] array = {mod,mod2};
        dn = generalDnEscaping(dn);
        ivDirContext.modifyAttributes(dn,array);
      }
    }catch(NamingException nex){
      handleNamingException(nex,dn,"removeACL()");
    }
  }


  /**
   * Remove one aclEntry from the given DN.
   * If the given aclEntry is not in the actual aclEntries of the given DN, then
   * nothing happens.
   * If there exist no aclEntry in the given DN, then nothing happens.
   * If there is only one aclEntry in the given DN, it will be deleted by calling
   * removeACL(String dn).
   * In all other cases the Attribute "aclEntry" will be modified, and the aclEntry
   * will be deleted.
   * This functionality is only working if there are no two aclEntries with the
   * same RDN.
   * @param dn The DN.
   * @param aclEntry The ACL entry as string.
   *
   */
  public void removeACL(String dn, String aclEntry)throws CimException {

    try{
      String aclSource = getAttributeValue(dn,"aclSource");
      if(aclSource == null){
        // no aclSource => try to delete the aclEntry value directly
        try {
          removeAttributeValue(dn,"aclEntry",aclEntry);
        }
        catch (CimException ce) {
          // openldap may report a missing attribute here; removing is still fine,
          // because even if executed several times, the entry will be removed only once
          Exception oe = ce.getOriginalException();
          if (null != oe && oe instanceof NoSuchAttributeException) {
            xt_trace("removeACL", "Ignored CimException/NoSuchAttributeException on aclEntry with openldap: " + ce.toString());
          } else {
            throw ce;
          }
        }
        return;
      }

      else if (!CimUtil.equalsDN(dn,aclSource))
        return;
      // proceed, only if aclSource has the same value as the DN.

      if ((aclEntry = isInACL(dn,aclEntry)) == null) return;

      // only here if givenACL ist well-formed DN and present

      // if only one value in aclEntry-Attribute => removeACL
      Enumeration e = getMultiValueAttribute(dn, "aclEntry");
      int i = 0;
      while (e.hasMoreElements()) { e.nextElement(); i++; }
      if (i <= 1) {
        removeACL(dn); return;
      }

      // only here if more than one value in attribute aclEntry
      BasicAttribute attr =  new BasicAttribute("aclEntry");
            attr.add(generalDnEscaping(aclEntry));
            ModificationItem mod = new ModificationItem(DirContext.REMOVE_ATTRIBUTE,attr);
            ModificationItem[] array = {mod};
        dn = generalDnEscaping(dn);
        ivDirContext.modifyAttributes(dn,array);

    }
    catch(NamingException nex){
      handleNamingException(nex, dn, "removeACL()");
    }

  }

    /**
   * Adds one aclEntry to the given DN.
   * An existing aclEntry with the same RDN is removed first.
   * @param dn The DN.
   * @param aclEntry The ACL entry as string.
   * @exception com.ibm.cim.common.CimException Thrown if operation fails.
   */
  public void addACL(String dn, String aclEntry) throws CimException {

    // remove a previous entry with the same RDN, then add the new one
    removeACL(dn, aclEntry);

    try{
      BasicAttribute attr =  new BasicAttribute("aclEntry");
      attr.add(generalDnEscaping(aclEntry));
      ModificationItem mod = new ModificationItem(DirContext.ADD_ATTRIBUTE,attr);
      ModificationItem[] array = {mod};
      dn = generalDnEscaping(dn);
      ivDirContext.modifyAttributes(dn,array);

    }catch(NamingException nex){
      handleNamingException(nex, dn, "addACL()");
    }

  }    // addACL


 /**
   * Sets an aclEntry to the given DN.
   * The previous aclEntries are removed, if there is no aclSource
   * attribute or the aclSource equals the DN.
   * Otherwise, only the new entry will be appended.
   *
   * @param dn The DN.
   * @param aclEntry The ACL entry as string.
   * @exception com.ibm.cim.common.CimException Thrown if operation fails.
   */

  public void setACL( String dn, String aclEntry ) throws CimException {
    try {
        boolean removeOldACL = false; // flag, if true, old ACLs will be removed !!!

      String aclSource = getAttributeValue(dn,"aclSource");

        if(aclSource == null) {
            removeOldACL = true;
        }
        else {
            // if the aclSource and this dn are equal, then delete all the oldACLs as well
            if(CimUtil.equalsDN(dn,aclSource)) removeOldACL = true;
        }

        // backup old ACLs, because they will be override
            Enumeration valueEnum = null;
        valueEnum = getMultiValueAttribute(dn,"aclEntry");

        BasicAttribute attr =  new BasicAttribute("aclEntry");
            attr.add(generalDnEscaping(aclEntry));
            ModificationItem mod = new ModificationItem(DirContext.ADD_ATTRIBUTE,attr);
            ModificationItem[] array = {mod};
        dn = generalDnEscaping(dn);
        ivDirContext.modifyAttributes(dn,array);

            if ( removeOldACL && valueEnum != null && valueEnum.hasMoreElements()) {
              // there are old ACLs to be deleted
             attr =  new BasicAttribute("aclEntry");
                while (valueEnum.hasMoreElements()) {
                  String value = (String)valueEnum.nextElement();
                  attr.add(generalDnEscaping(value));
                }
                mod = new ModificationItem(DirContext.REMOVE_ATTRIBUTE,attr);
                array = new ModificationItem[] {mod};
                ivDirContext.modifyAttributes(dn,array);
        }
    }
    catch(NamingException nex){
      handleNamingException(nex, dn, "setACL()");
    }
  }

  /**
   * A specific aclentry is replaced by another in one DirectoryElement.
   * The new entry is added via addACL(); oldAclEntry is not used.
   *
   * @param dn The DN.
   * @param oldAclEntry The aclEntry in the DirectPortion, which shall be replaced.
   * @param newAclEntry The aclEntry, which shall be set on this portion.
   */
  public void replaceACL(String dn, String oldAclEntry, String newAclEntry) throws CimException {
    addACL(dn, newAclEntry);
  }

  /**
   * All aclentries of one DirectoryPortion are copied to another.
   * The following steps are done for the new ACL:
   * All old ACLs are removed (legecy of this) for the target.
   * This leads to
   * remove(aclentry=*), add(aclentry=<content of source aclentry>).
   * @param source Source DirectoryPortion
   * @param target Target DirectoryPortion
   */
  public void copyACL(String source, String target) throws CimException {
    removeACL(target);
    Enumeration valueEnum = null;
    String aclSource = getAttributeValue(source,"aclSource");
    if(aclSource == null || CimUtil.equalsDN(source,aclSource)==true) {
        valueEnum = getMultiValueAttribute(source, "aclEntry");
        BasicAttribute attr =  new BasicAttribute("aclEntry");
        if(valueEnum !=null)
        while (valueEnum.hasMoreElements()) {
            String value = (String)valueEnum.nextElement();
            attr.add(generalDnEscaping(value));
        }
        if (attr.size() <= 0) return;
        try {
        ModificationItem mod = new ModificationItem(DirContext.ADD_ATTRIBUTE,attr);
            ModificationItem[] array = {mod};
        target = generalDnEscaping(target);
        ivDirContext.modifyAttributes(target,array);
    }catch(NamingException nex){
      handleNamingException(nex, target, "addACL()");
    }
    }
}

    /**
   * Adds an ACL to all DirectoryPortions, which have the required objectclass.
   * @param base Search base for the directory portions.
   * @param objectClass The class to find the DirectoryPortions.
   */
  public void addACLToAll(String base, String aclEntry, String objectClass)throws CimException {
    Enumeration enumeration = searchClassInDNSubtree(base, objectClass);
    while (enumeration.hasMoreElements()) {
      SearchResult sr = (SearchResult)enumeration.nextElement();
      sr = expandName(sr, base);
      String target = sr.getName();
      addACL(target, aclEntry);
    }
  }

  /**
   * Removes an ACL entry from all DirectoryPortions below base, which have the required objectclass.
   * Entries that are not found are ignored.
   * @param base Search base for the directory portions.
   * @param aclEntry The aclEntry to be removed.
   * @param objectClass The objectClass where to find
   */
  public void removeACLFromAll(String base, String aclEntry, String objectClass) throws CimException {
    Enumeration enumeration = searchClassInDNSubtree(base, objectClass);
    while (enumeration.hasMoreElements()) {
      SearchResult sr = (SearchResult)enumeration.nextElement();
      sr = expandName(sr, base);
      String target = sr.getName();
      try {
      removeACL(target,aclEntry);
      } catch(CimException cimEx) {
        Exception orgEx = cimEx.getOriginalException();
        if (orgEx instanceof NameNotFoundException) {
            // only trace and continue
            xt_trace("removeACLFromALL", "Ignored CimException: " + cimEx.toString());
        } else {
            throw cimEx;
        }
      }
    }
  }

  /**
   * Replaces an ACL entry in all DirectoryPortions below base, which have the required objectclass.
   * @param oldAclEntry The aclEntry to be searched
   * @param newAclEntry The new aclEntry.
   * @param objectClass The objectClass where to find
   */
  public void replaceACLInAll(String base, String oldAclEntry, String newAclEntry, String objectClass) throws CimException {
    Enumeration enumeration = searchClassInDNSubtree(base, objectClass);
    while (enumeration.hasMoreElements()) {
      SearchResult sr = (SearchResult)enumeration.nextElement();
      sr = expandName(sr, base);
      String target = sr.getName();
      try {
      replaceACL(target,oldAclEntry, newAclEntry);
      } catch(CimException cimEx) {
        Exception orgEx = cimEx.getOriginalException();
        if (orgEx instanceof NameNotFoundException) {
            // only trace and continue
            xt_trace("replaceACLInALL", "Ignored CimException: " + cimEx.toString());
        } else {
            throw cimEx;
        }
      }
    }
  }

  /**
   * Check if <aclEntry> decodes to a DN (e.g. the <dn part> of an acl). Here, the
   * returned value is rather the String (not a CimDN), because it might be usable in an
   * enum later on; while the enum expects a string.
   * @return String The value representing the DN of <aclentry> if found or null
   * if not found.
   */
  private String isInACL(String dn, String aclEntry) throws CimException {

    String aclEntryDN = new CimDN(aclEntry).getRDN(0);
    Enumeration enumeration = null;

    String aclSource = getAttributeValue(dn,"aclSource");
    if(aclSource ==null|| CimUtil.equalsDN(dn, aclSource) == true) {
        // those cases may have an aclEntry
        // here check if we have the dn
        enumeration = getMultiValueAttribute(dn,"aclEntry");
        if (enumeration == null) return null;

        while (enumeration.hasMoreElements()) {
          String value = (String)enumeration.nextElement();
          //return the DN, not the CimDN to be usable in an enum
          String valueDN = new CimDN(value).getRDN(0);
          if (valueDN.equalsIgnoreCase(aclEntryDN)) return value;
        }
        // not found
        return null;
    }
    else
         // no aclEntry for this dn
            return null;
  }

  /**
   * Add a user to a group. Returns false, if the name is already a member of this group.
   * @param name Name of user/machine
   * @param groupName Name of group
   * @return false if already in there, true if the name was added
   */
  public boolean addToGroup(String name, String groupName) throws CimException {
    String groupDN = "cn" + "=" + groupName + "," + getDisciplineSetupDN();
    CimDirectoryElement element = new CimDirectoryElement(groupDN,this);
    if (!element.containsValue("member",name)) {
      element.addAttributeValue("member",name);
      element.updateToDirectory(this);
      return true;
    }
    else
      return false;
  }

  /**
   * Remove a user from a group. Returns false, if the name is not a member of this group.
   * @param name Name of user/machine
   * @param groupName Name of group
   * @return false if not a member, true if the name was removed
   */
  public boolean removeFromGroup(String name, String groupName) throws CimException {
    String groupDN = "cn" + "=" + groupName + "," + getDisciplineSetupDN();
    CimDirectoryElement element = new CimDirectoryElement(groupDN,this);
    if (element.containsValue("member",name)) {
      element.removeAttributeValue("member",name);
      element.updateToDirectory(this);
      return true;
    }
    else
      return false;
  }

  /**
   * Tests whether the given DN has administrative rights (a*dn) against the LDAP server.
   * @param dn The dn to be initially checked.
   * @return boolean Positive indication is returned if access is administrative.
   */
  public boolean isLDAPAdmin(String dn) {
    try {
      if(determineLDAPServer() > 100 ) return true; // OpenLDAP is not tested
      String tempName = "ou=DELETEME," + dn;
      boolean tempExists = false;
      try{
        tempExists = exists(tempName);
      }catch(NamingException nex){
      }
      if(tempExists == true ) removeObject(tempName, OBJECT_SCOPE);
      String testACL = "access-id:cn=DELETEME:normal:rwsc:object:ad";
      CimDirectoryElement element = new CimDirectoryElement(tempName);
      element.setAttribute("objectClass", "organizationalUnit");
      element.setAttribute("ou", "DELETEME");
      element.setAttribute("aclEntry", testACL);
      element.addToDirectory(this);
      removeObject(tempName, OBJECT_SCOPE);
      return true;
    }
    catch(CimException nex) {
      System.out.println("Exception: " + nex.getMessage());
      debug_trace("isLDAPAdmin", nex.getMessage());
      return false;
    }
  }

  /**
   * Replaces the value of the particular attribut with a new value. If the value
   * does not exists, or the attribute does not exist, the operation is ignored
   * and false will be returned. If the
   * value exists, the operation is accomplished and it will be returned true.
   * @return boolean Indicates if the operation was done successfully or not.
   */
  public boolean replaceAttributeValue(String dn, String attributeId, String value, String newValue) throws CimException {
    boolean valueReplaced = false;
    Attributes attrs = null;
    Attribute  attr  = null;

    try {
      attrs = getAllAttributes(dn);
      attr = attrs.get(attributeId.toLowerCase());

      if (attr != null) {
        boolean valueRemoved = attr.remove(value);
        if (valueRemoved) {
          valueReplaced = attr.add(newValue);
          if (valueReplaced) {
            ModificationItem[] items2change = new ModificationItem[1];
            items2change[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attr);
            modify(dn, items2change);
          }
        }
      }
    }
    catch(CimException cimex) {
      throw(cimex);
    }
    return valueReplaced;
  }

/**
 * Gets the LDAP directory subtree as XML document.
 * Iterates through the LDAP tree by getting the attributes, children and so on...and stores them
 * in a CimLdapTree. Walk the tree, take the nodes and
 * add theirs attributes ie. name and type to the corresponding element that was
 * initially created based on the RDN of the search result.
 * @param dnOfRoot The DN of the root node starting from which the directory subtree is taken.
 * @return A document representing the directory subtree in XML format.
 * @throws CimException Error, if an exception occur during the process.
 */
  public DocumentImpl getDirectorySubTree(String dnOfRoot) throws CimException {
    CimLdapTree ldapTree = null;
    DocumentImpl txDocument = null;

    try {
      if (dnOfRoot == null) return null;
      else if (dnOfRoot.equals("")) return null;

      String dnSuffix = (new CimDN(dnOfRoot)).removeLeftRDN();
      ldapTree = new CimLdapTree(dnSuffix);

      // Get root CimLdapTree element
      String filter = "(objectClass=ibm-msysProperty)";

      NamingEnumeration namingEnum = search(dnOfRoot, filter, 0);
      CimPropertyElement rootElement = null;

      // Construct root element
      if ( namingEnum.hasMore() ) {
        SearchResult sr = (SearchResult)namingEnum.next();

        String propertyName =
          getAttributeValue(sr, "ibm-msysPropertyName");

        String propertyType =
          getAttributeValue(sr, "propertyType");

        String propertyValue =
          getAttributeValue(sr, "binProperty");

        if ( xmlStringType.equalsIgnoreCase(propertyType) ) {
          rootElement = (CimPropertyElement)parseXMLtoCimElement(propertyValue);
          rootElement.setInternal(true);
        } else {
          rootElement = new CimPropertyElement(
                ldapTree.getDocument(),
                propertyName,
                propertyType,
                propertyValue);
        }
      } else return null;

      // Iteratively generate tree elements using parent encoded in DN
      if (rootElement != null) {
        ldapTree.setRoot(rootElement);
        getNextTreeLevel(ldapTree, rootElement, dnOfRoot);
      }

    } catch(NamingException nex) {
      handleNamingException(nex,dnOfRoot,"getDirectorySubTree()");
    }

    if (ldapTree.getRoot() != null) {
      txDocument = ldapTree.getDocument();
    } else {
      txDocument = null;
    }

    return txDocument;
  }

/**
 * Get's the next tree level and add's children to parent in CimTreeProperty
 */
private void getNextTreeLevel(CimLdapTree ldapTree, CimElement parentldapElement, String dn)
  throws CimException  {

  try {
    String filter = "(objectClass=ibm-msysProperty)";
    String nextDnLevel = null;
        String propertyName = null;
    String propertyType = null;
    String propertyValue = null;
    CimElement ldapElement = null;
        SearchResult sr = null;

    NamingEnumeration namingEnum = search(dn, filter, 1);

    // Construct child elements
      while ( namingEnum.hasMore() ) {
            sr = (SearchResult)namingEnum.next();

      propertyName =
            getAttributeValue(sr, "ibm-msysPropertyName");

      propertyType =
        getAttributeValue(sr, "propertyType");

      propertyValue =
        getAttributeValue(sr, "binProperty");

      if ( xmlStringType.equalsIgnoreCase(propertyType) ) {
        ldapElement = (CimPropertyElement)parseXMLtoCimElement(propertyValue);
        ldapElement.setInternal(true);

        ldapTree.addChild(parentldapElement, ldapElement);
      } else {
        ldapElement = new CimPropertyElement(
                ldapTree.getDocument(),
                propertyName,
                propertyType,
                propertyValue);

        ldapTree.addChild(parentldapElement, ldapElement);

        // child exist -> traverse tree
        nextDnLevel = sr.getName() + "," + dn;
        getNextTreeLevel(ldapTree, ldapElement, nextDnLevel);
      }
         }
  } catch(NamingException nex) {
      handleNamingException(nex,dn,"getNextTreeLevel()");
  }
}

  /**
   * Checks whether an entry with the indicated DN exists or not.
   * @return boolean Indicates whether the entry exists or not.
   */
  public boolean exists(String dn) throws NamingException {
    String filter = "(objectClass=*)";
    boolean found = false;

    try {
      SearchControls constraints = new SearchControls();
      constraints.setSearchScope(SearchControls.OBJECT_SCOPE);

      NamingEnumeration namingEnum = searchX(dn, filter, constraints);

      if ((null != namingEnum) && (namingEnum.hasMore()))
      {
         found = true;
      }
    } catch(NameNotFoundException ex) {
        found = false;
    }

    debug_trace("exists found="+found,dn);
    return found;
  }

/**
 * Puts the LDAP directory subtree from XML document.
 * In order to put the subtree to the LDAP directry first the documentTree is traversed
 * and the appropriate information is take out to generate array of names (DNs) and attributes.
 * Then each entry in the array will be added to the LDAP directory tree with the corresponding attributes.
 * @param rootdn The path (DN) within LDAP directory tree starting from which the subtree will be added.
 * @param documentTree The XML document containing corresponding directory tree.
 * @param writeMode The mode - 0: if exists replace it (delete subtree and add actual) or add it otherwise
 *                             1: add elements - keep existing elements
 *                             2: Synch
 *                             3: subtree must not exist - add subtree
 * @exception com.ibm.cim.common.CimException Thrown if operation failed.
 */
  public void putDirectorySubTree(String rootdn, CimDocument documentTree, int writeMode) throws CimException {

    CimElement rootElement = (CimElement)documentTree.getDocumentElement();
    CimDN cimDNroot = new CimDN(rootdn);

    String dn = cimDNroot.addLeftRDN(rootElement.getRDN());
    try {
      // check whether the tree already exists
      switch ( writeMode ){
         case 0:
         case 3:
           if (exists(dn) == true) {
             //Tree exist
             if(writeMode != 0) {
               //do not delete the tree... throw Exception
               CimException cex = null;
               if (cvXFac !=null ) {
                 cex = cvXFac.newCimException("CIMS0505", dn);
               }
              debug_trace("putDirectorySubTree",cex.getMessage());
              throw (cex);
             }
             else { //remove entire tree
             debug_trace("putDirectorySubTree","Delete Tree");
             removeObject(dn, CimDirectoryAccess.SUBTREE_SCOPE);
             }
           }

           //add the root element and children
           addElements(dn, rootElement, false);
           break;
         case 1:
           //add Element and children, keep existing elements
           addElements(dn, rootElement, false);
           break;
         case 2:
           //synchronize the tree
             addElements(dn, rootElement, true);
             break;
         default:
           break;
      }
}catch(NamingException ne){
  handleNamingException(ne,dn,"putDirectorySubTree");
    }
}

  /**
   * Load a CimDocument from an xmlReader, use CimDTDResolver, to get the entity
   * resolution correct.
   *
   * @param xmlReader The xml reader which is used to load the document.
   * @return the parsed Document
   * @throws CimException Will be thrown is an exception occurs while parsing
   * the document, the CimParserErrorHandler may be used to get a list of all
   * parsing errors.
   */
  private CimDocument loadDocument(Reader xmlReader) throws CimException {
    CimDocument txdoc = null;
    Object obj=null;

    ClassLoader loader = getClass().getClassLoader();
    Thread.currentThread().setContextClassLoader(loader);
    if (ivExtendedTrace != null) {
      ivExtendedTrace.information("This class loader=" + getClass().getClassLoader(), "CimDirectoryAccess", "loadDocument");
      ivExtendedTrace.information("Context class loader=" +  Thread.currentThread().getContextClassLoader(), "CimDirectoryAccess", "loadDocument");
    }

    try {
      Class parserClass = loader.loadClass("org.apache.xerces.parsers.DOMParser");
      obj = parserClass.newInstance();
    } catch(Exception ex){
        if (ivExtendedTrace != null) ivExtendedTrace.traceException(ex);
    } catch(Error ex){
        if (ivExtendedTrace != null) ivExtendedTrace.traceException(ex);
        }
    DOMParser parser = (DOMParser)obj;

    CimParserErrorHandler errors = new CimParserErrorHandler();
    parser.setErrorHandler(errors);

    // entity resolution via CimDTDResolver
    CimDTDResolver dtdResolver = new CimDTDResolver();
    parser.setEntityResolver(dtdResolver);

    try {

    // the parser shall create CimDocument instances
    parser.setProperty("http://apache.org/xml/properties/dom/document-class-name", "com.ibm.cim.directory.CimDocument");

    //no name spaces
    parser.setFeature("http://xml.org/sax/features/namespaces", false);

    // do not resolve external general entities
    parser.setFeature("http://xml.org/sax/features/external-general-entities", false);

      parser.parse(new InputSource(xmlReader));

      if (ivExtendedTrace != null) ivExtendedTrace.information("Document class=" + parser.getDocument().getClass().getName(), "CimDirectoryAccess", "loadDocument");
      if (ivExtendedTrace != null) ivExtendedTrace.information("Document class loader=" + parser.getDocument().getClass().getClassLoader(), "CimDirectoryAccess", "loadDocument");
      if (ivExtendedTrace != null) ivExtendedTrace.information("Parser class loader=" + parser.getClass().getClassLoader(), "CimDirectoryAccess", "loadDocument");
      if (ivExtendedTrace != null) ivExtendedTrace.information("This class loader=" + getClass().getClassLoader(), "CimDirectoryAccess", "loadDocument");
      if (ivExtendedTrace != null) ivExtendedTrace.information("Context class loader=" +  Thread.currentThread().getContextClassLoader(), "CimDirectoryAccess", "loadDocument");

      txdoc = (CimDocument)parser.getDocument();

      // collect the parsing errors
      Vector parsingErrors = errors.getErrors();

      if (!parsingErrors.isEmpty()) {
        Enumeration enumOfErrors = parsingErrors.elements();
        String[] stringOfErrors = new String[1];
        stringOfErrors[0] = new String("\n");

        while (enumOfErrors.hasMoreElements()){
          stringOfErrors[0] = stringOfErrors[0] + (String)enumOfErrors.nextElement();
        }
        if (ivExtendedTrace != null) ivExtendedTrace.information("Error reading xml: " + stringOfErrors[0], "CimDirectoryAccess", "loadDocument");
      }
      else {
        if (ivExtendedTrace != null) ivExtendedTrace.information("No errors detected reading xml. txdoc="+txdoc, "CimDirectoryAccess", "loadDocument");
      }
    } catch (Exception e) {
      if (ivExtendedTrace != null) ivExtendedTrace.traceException(e);

      Vector parsingErrors = errors.getErrors();
      String[] stringOfErrors = new String[1];
      stringOfErrors[0] = new String("\n");

      if (!parsingErrors.isEmpty()) {
        Enumeration enumOfErrors = parsingErrors.elements();
        while (enumOfErrors.hasMoreElements()){
          stringOfErrors[0] = stringOfErrors[0] + (String)enumOfErrors.nextElement();
        }
      }


      CimException cex = null;
      if (cvXFac != null)
        cex = cvXFac.newCimException("CIMS0521", stringOfErrors);

      xt_trace("CimDirectoryAccess loadDocument",cex.getMessage());
      throw(cex);
    }

    return txdoc;
  }

  /**
   * Parses an XML string into a CimElement.
   */
  private CimElement parseXMLtoCimElement(String xmlString) throws CimException {
    CimElement cimElem = null;
    Reader xmlReader = new StringReader(xmlString);
    CimDocument cimDocument = loadDocument(xmlReader);

    cimElem = (CimElement)cimDocument.getDocumentElement();

    return cimElem;
  }

  /**
   * Get XML stream from a DOM document
   */
  public String getDocumentAsString(ElementImpl txElem) throws CimException {
    Writer writer = null;
    String xmlString = null;

  try {
      if (txElem != null) {
        writer = new StringWriter();

        OutputFormat outputFormat = new OutputFormat( "XML", "ISO-8859-1", false );
        outputFormat.setDoctype( null, "http://www.ibm.com/msi/CimProperty.dtd" );
        outputFormat.setIndenting( false );

        XMLSerializer output = new XMLSerializer( writer, outputFormat );

        output.serialize(txElem);

        xmlString = writer.toString();

    }

    } catch(Exception e) {
      xt_traceException(e);
      throw(cvXFac.newCimException("CIMS0519", e.getMessage()));
  }

    return (xmlString);
  }


/**
 * Adds recursively all attributes and children of the element at indicated DN - with respect whether
 * hierarchy elements should be replaced or not.
 * @param dn The DN of the hierarchy where to add the there other elements
 * @param el The element.
 * @param replaceExistingElements flag: true: replace duplicates elements, false: do not.
 * @exception CimException and NamingException
 */
  private void addElements(String dn, CimElement el, boolean replaceExistingElements) throws CimException, NamingException {
    Attributes atts2write = el.getLDAPAttributes();

    if ( el.isInternal() ){
       String xmlString = getDocumentAsString(el);
       // Options shall be: do not treat this string as an XML/DOM
       atts2write.put("propertyType", xmlStringType);
       atts2write.put("binProperty", xmlString);
    }

    // check if the DN already exists!
    if ( exists(dn) ){
      if(replaceExistingElements){
        debug_trace("addElements", "Replace DN: "+dn);
     Attributes oldAttrs = getAllAttributes(dn);
         addCommonAttributes(atts2write);
         addAuxClasses(atts2write);
        modifyAttributesX(dn, DirContext.REPLACE_ATTRIBUTE, atts2write);
       //delete attributes which do not exists in atts2write.
     NamingEnumeration ne = oldAttrs.getIDs();
         while (ne.hasMore()) {
     String oldAttributeId = (String)ne.next();
           if (null == atts2write.get(oldAttributeId))
           removeAttribute(dn, oldAttributeId);
     } //end while iter oldAttrs
      }
    } else {
        debug_trace("addElements", "Add DN: "+dn);
        add(dn, atts2write);
    } // end if duplicate

    // get the child nodes and add them in the same way
    if (!el.isInternal()){
        NodeList nl = el.getChildNodes();

        for (int i=0; i < nl.getLength(); i++) {
             Node node = nl.item(i);
          if (node.getNodeType() == Node.ELEMENT_NODE) {
             CimElement childElement = (CimElement) node;
             String childRDN = childElement.getRDN();

             String childDN = childRDN + "," + dn;

             addElements(childDN, childElement, replaceExistingElements);
          } // end if Node Element
         }
  }

  }



  /**
   * Variation of copyTree(String sourceDN, String destDN, boolean deleteTargetTree, Attributes)
   * with the following exception:
   * The attributes of the new DN will be the attributes of the old DN
   * expect predecessor references, which will be modified with the new DN.
   *
   * This method matches every object in the sourceDN tree.
   */
  public void copyTree(String sourceDN, String destDN, boolean deleteTargetTree) throws CimException {
    copyTree("(objectClass=*)", sourceDN, destDN, deleteTargetTree, null);
  }





  /**
   * Copies an entire DirectoryElement tree from a source to a destination DN.
   *
     * The following modifications on subelements (DN) modifying the
     * reference pointer will be done automatically:
   * - Pointer ending with the old sourceDN, will receive the new destDN
   * - children will be replaced to the new DNs
   *
   * The attributes of the destDN may be defined (same as in sourceDN expect predecessor)
   * as a nameNamingEnumeration without DN. This should only be, if the sourceDN has no parent...
     *
     * @param sourceDN Name of source tree
     * @param destDN Name of destination tree. This name may be part of the source
     * @param overwriteTree If true, the target tree will be remove before copying
     * @param rootAttribute Necessary, if the source has no parent
   */
     public void copyTree(String sourceDN, String destDN, boolean overwriteTree, Attributes rootAttribute) throws CimException {
    copyTree("(objectClass=*)", sourceDN, destDN, overwriteTree, rootAttribute);
  }

    /**
     * Copies an entire DirectoryElement tree from a source to a destination DN using a specific filter.
     *
     * The following modifications on subelements (DN) modifying the
     * reference pointer will be done automatically:
     * - Pointer ending with the old sourceDN, will receive the new destDN
     * - children will be replaced to the new DNs
     *
     *
     * @param filter The filter defining which objects to match for the copy.
     * @param destDN Name of destination tree. This name may be part of the source
     * @param deleteTargetTree If true, the target tree will be remove before copying
     */
  public void copyTree(String filter, String sourceDN, String destDN, boolean deleteTargetTree) throws CimException {
    copyTree(filter, sourceDN, destDN, deleteTargetTree, null);
  }

  /**
   * Copies the setup discipline tree of another directory below dnLDAP2 of this directory.
   * @return the directory access to the source directory
   */
  public CimDirectoryAccess copyTree(String ldapServer1, String port1, String ldapAdmin1, String ldapPassword1,
                          String proxy1, String proxyPort1,
                          String dnLDAP1, String dnLDAP2) throws CimException{

    // The source
    ivExtendedTrace.verboseInfo("Source LDAP: host: " + ldapServer1 + ", port: " + port1 +
        ", admin: " + ldapAdmin1 + ", proxy: " + proxy1 + ", proxyPort: " + proxyPort1 +", sourceDN: " + dnLDAP1 +
      ", targetDN: " + dnLDAP2, "CimDirectoryAccess", "copyTree");

    CimDirectoryAccess sourceDirAccess = new CimDirectoryAccess(ldapServer1,port1,ldapAdmin1,ldapPassword1, dnLDAP1,proxy1,proxyPort1);

    boolean isAdminOnSource = sourceDirAccess.isLDAPAdmin(dnLDAP1);
    if(isAdminOnSource == false) {
      throw (cvXFac.newCimException("CIMS0512"));
    }

    dnLDAP1 = sourceDirAccess.getDisciplineSetupDN();
    dnLDAP2 = "ibm-msysDiscipline" + "=" + sourceDirAccess.getDisciplineSetup() + "," + dnLDAP2;

    try {
      NamingEnumeration resultingNE = sourceDirAccess.search(dnLDAP1, "(objectclass=*)", SearchControls.SUBTREE_SCOPE);

      CimCSRVector csrVec = new CimCSRVector(resultingNE);

      csrVec.sort();

      copyTree(csrVec.enumeration(), dnLDAP1, dnLDAP2,true, null, true);

      return sourceDirAccess;

    } catch(CimException nex) {
      removeObject(dnLDAP2, SUBTREE_SCOPE);
      CimException cex = cvXFac.newCimException("CIMS0513");
      cex.setOriginalException(nex);
      throw cex;

    }
  }

    /**
  * Copies an entire tree from one sourceDN to another giving it a new DN. The sourceDN
  * is replaced with the destDN namingEnumeration in all attributes which have "ptr" at the end.
     */
    public void copyTree(String filter, String sourceDN, String destDN, boolean deleteTargetTree, Attributes attr) throws CimException {
      copyTree(filter, sourceDN, destDN, deleteTargetTree, attr, true);
    }

    /**
     * Copies an entire tree from one sourceDN to another giving it a new DN. The sourceDN
     * is replaced with the destDN namingEnumeration in all attributes which have "ptr" at the end,
     * if it should be changed
     */
    public void copyTree(String filter, String sourceDN, String destDN, boolean deleteTargetTree, Attributes attr, boolean change) throws CimException {
     copyTree(filter, sourceDN, destDN, deleteTargetTree, attr, change, false);
    }

    /**
     * Copies an entire tree from one sourceDN to another giving it a new DN. The sourceDN
     * is replaced with the destDN namingEnumeration in all attributes which have "ptr" at the end,
     * if it should be changed.
     *
     * Experimental: set the parameter removeEscapedQuote to 'true' prevents from
     * ADS removing properties due to 'wrong attribute syntax' if it discovers a
     * DN which value includes not only escaped quotes ("...\"...") but also simple
     * quotes which are not escaped (and should be escaped either in the DN itself
     * or within (...\"value\"...).
     * The 'removeEscapedQuotes' is set to 'false' by default and better set to 'true'
     * for an ADS, never for an OpenLdapV2.
     */
    public void copyTree(String filter, String sourceDN, String destDN, boolean deleteTargetTree,
                         Attributes attr, boolean change, boolean removeEscapedQuotes) throws CimException {

      // Set default value of filter
      int len = 0;
      if(filter != null) len = filter.length();
      if(len == 0) filter = "(objectClass=*)";

     debug_trace("copyTree()","filter= "+filter);
      NamingEnumeration ne  = null;
        ne = search(sourceDN,filter, SearchControls.SUBTREE_SCOPE);

    // sort so that parents are copied before their children
      CimCSRVector csrVec = new CimCSRVector(ne);
     debug_trace("copyTree","CSRVector before sort: "+csrVec);
      csrVec.sort();
     debug_trace("copyTree","CSRVector after sort: "+csrVec);
      copyTree(csrVec.enumeration(), sourceDN, destDN, deleteTargetTree, attr, change,removeEscapedQuotes);

    }

  /**
   * Deletes the tree with the specified SourceDN and copies another tree with the arriving Namingsenumeration
   * and which only contains these objects from the SourceTree.
  */
  public void copyTree(Enumeration ne, String sourceDN, String destDN, boolean deleteTargetTree) throws CimException {
    copyTree(ne, sourceDN, destDN, deleteTargetTree, null);
  }

  /**
  * Copies an entire tree from one sourceDN to another giving it a new DN. The sourceDN
  * is replaced with the destDN in all attributes which have "ptr" at the end.
     */
    public void copyTree(Enumeration ne, String sourceDN, String destDN, boolean deleteTargetTree, Attributes attr) throws CimException {
      copyTree(ne, sourceDN, destDN, deleteTargetTree, attr, true);
    }

    /**
     * Copies an entire tree from one sourceDN to another giving it a new DN. The sourceDN
     * is replaced with the destDN namingEnumeration in all attributes which have "ptr" at the end,
     * if it should be changed
     */
    public void copyTree(Enumeration ne, String sourceDN, String destDN, boolean deleteTargetTree, Attributes attr, boolean change) throws CimException {
     copyTree(ne, sourceDN, destDN, deleteTargetTree, attr, change, false);
    }

    /**
     * Copies an entire tree from one sourceDN to another giving it a new DN. The sourceDN
     * is replaced with the destDN in all attributes which have "ptr" at the end,
     * if it should be changed.
     *
     * Experimental: set the parameter removeEscapedQuote to 'true' prevents from
     * ADS removing properties due to 'wrong attribute syntax' if it discovers a
     * DN which value includes not only escaped quotes ("...\"...") but also simple
     * quotes which are not escaped (and should be escaped either in the DN itself
     * or within (...\"value\"...).
     * The 'removeEscapedQuotes' is set to 'false' by default and better set to 'true'
     * for an ADS, never for an OpenLdapV2.
     */
    public void copyTree(Enumeration namingEnum, String sourceDN, String destDN, boolean deleteTargetTree,
                         Attributes attr, boolean change, boolean removeEscapedQuotes) throws CimException {
    Vector listOfParents = new Vector();

    // the parent of the destination root is the first known parent
    listOfParents.addElement((new CimDN(destDN, false)).removeLeftRDN().toLowerCase());

    debug_trace("copyTree(*7*)","Start to copy tree. Parameter: "
    + sourceDN +" "+ destDN +" "+ deleteTargetTree +" "+ change +" "+ removeEscapedQuotes);

    try {
      if (deleteTargetTree){
        if(exists(destDN)){
         debug_trace("copyTree","Delete Tree: "+destDN);
          deleteTree(destDN);
        }
      }
      boolean bFirstSr=true;
      while ( namingEnum.hasMoreElements() ) {
        SearchResult sr = (SearchResult)namingEnum.nextElement();

        String destDN2 = getExpandedName(sr, destDN);

        debug_trace("copyTree(*7*)","Destination DN: "+destDN2);
        if ( removeEscapedQuotes ) {
          debug_trace("copyTree(*7*)","Observing for escaped quotes in: "+destDN2);
          //<rdn>=somethin\"and more\"something+<rdn2>=something \"whatever"
          if  ( destDN2.indexOf('"') != -1 ) {
            StringBuffer cleanedDNBuffer = new StringBuffer();
            try {
              for ( int i = 0; i < destDN2.length(); i++) {
                if ( ( destDN2.charAt(i) == '\\' ) && ( destDN2.charAt(i+1) == '"' ) ){
                  cleanedDNBuffer.append(destDN2.charAt(i+2));
                  i = i+2;
                } else if (destDN2.charAt(i) != '"') {
                  cleanedDNBuffer.append(destDN2.charAt(i));
                }
              }
            } catch (IndexOutOfBoundsException iobe) { }

            destDN2 = cleanedDNBuffer.toString();
            debug_trace("copyTree(*7*)","Found and removed escaped quotes: "+destDN2);
          }
        }

        String destParent = (new CimDN(destDN2, false)).removeLeftRDN().toLowerCase();

        //only copy the destination entries if their parent is a case-ignorant member
        if ( listOfParents.contains(destParent) ){
         debug_trace("copyTree(*7*)","Parent is member of list: "+destParent);
          Attributes attributes;

          if (bFirstSr && attr !=null){
            // If the destination has no parent, it's necessary to have the
            // attributes of the root given by the caller.
            attributes = attr;
          }
          else attributes = sr.getAttributes();

          // parsing attributes
          NamingEnumeration attrs = attributes.getAll();
          while (attrs.hasMore() && (!bFirstSr || attr == null)){
            Attribute attribute = (Attribute)attrs.next();
            if (change && (attribute.getID().toLowerCase().endsWith("ptr") ||
                attribute.getID().toLowerCase().equalsIgnoreCase("ibm-msysPredecessor") ||
                attribute.getID().toLowerCase().equalsIgnoreCase("member"))) {

              // attribute value to change, clone the attribute and each value
              Attribute tmpClonebla = (Attribute)attribute.clone();
              NamingEnumeration attrValues = tmpClonebla.getAll();

              while (attrValues.hasMore()){
                String attributeValue = decodeString(attribute.getID(), attrValues.next());
                if (attributeValue.toLowerCase().endsWith(sourceDN.toLowerCase())) {
                  int index = attributeValue.toLowerCase().lastIndexOf(sourceDN.toLowerCase());

                  String newValue = attributeValue.substring(0, index) + destDN; // values can be replaced on each copy...

                  // simply change the destDN to the new one
                  attribute.remove(encodeString(attribute.getID(), attributeValue));
                  attribute.add(encodeString(attribute.getID(), newValue));
                }
              }
            } else {
              NamingEnumeration attrValues = attribute.getAll();
              if ( !attrValues.hasMore() ) {
                debug_trace("copyTree(*7*)","Removing empty attribute: "+attribute.toString());
                attributes.remove(attribute.getID());
              }
            }
          }
          bFirstSr=false;

          if (destDN2.startsWith("ibm-msysCsiPtr")) {
         // the source DN is part of the RDN value of a CSI pointer
         debug_trace("copyTree(*7*)","This destination is a CSIPointer: "+destDN2.toString());
          String sourceDNWithinDN = makeValidRDNValue(sourceDN, getLDAPServer());
          int pos = destDN2.toLowerCase().indexOf(sourceDNWithinDN.toLowerCase());

          if (pos != -1) {
           destDN2 = destDN2.substring(0, pos)+makeValidRDNValue(destDN, getLDAPServer())+destDN2.substring(pos+sourceDNWithinDN.length());
          }
        }
        listOfParents.addElement(destDN2.toLowerCase());
        add(destDN2, attributes);
       }


      }
    } catch(NamingException nEx) {
      handleNamingException(nEx, sourceDN, "copyTree");
    }
  }

  public static String makeValidRDNValue(String rdnValue, int ldapServer) {
    return makeValidRDNValue(rdnValue);
  }

  public static String makeValidRDNValue(String rdnValue) {
    StringBuffer validRDN = new StringBuffer();

    for(int i = 0; i < rdnValue.length(); i++) {
      char c = rdnValue.charAt(i);
      if (c != '\\') {
        if (c == '=' || c == '+' || c == ',')  {
          validRDN.append("\\");
          validRDN.append(c);
        } else {
          if (c == '#') {
            validRDN.append("\\");
            validRDN.append("\\");
            validRDN.append("\\");
            validRDN.append("\\");
            validRDN.append(c);
          } else {
           validRDN.append(c);
        }
        }
      }
    }

    return validRDN.toString();
  }

  /**
   * Deletes a single entry from LDAP.
   * @param targetDN the targetDN
   */
  private void delete(String targetDN) throws NamingException {
      unbindX(targetDN);
    }

  /**
   * Modifies an Attribute of targetDN
   *
   */
  public void modify(String targetDN, ModificationItem[] items2change) throws CimException {
  try {
      modifyAttributesX(targetDN, items2change);
    } catch (NamingException ne) {
      handleNamingException(ne,targetDN,"modify");
  }
  }

  /**
   * Adds an attributelist to an LDAP object. CreationDateTime and MSI Version
   * are added for objects with an object class starting with <code>ibm-msys</code>.
   *
   * @param targetDN The target DN.
   * @param attrs Add the attributes to the object.
   * @param addRats Indicates whether RDN attributes shall be generated.
   */
  public void add(String targetDN, Attributes attrs, boolean addRats) throws CimException {
    if (addRats) addRDNAttributes(attrs, targetDN);
    add(targetDN, attrs);
  }

  /**
   * Adds an attributelist to an LDAP object. CreationDateTime and MSI Version are
   * added for objects with an object class starting with <code>ibm-msys</code>.
   *
   * @param targetDN The target DN.
   * @param attrs Add the attributes to the object.
   */
  public void add(String targetDN, Attributes attrs) throws CimException {
    try {
      // add common attributes and auxiliary classes before binding
      addCommonAttributes(attrs);
      addAuxClasses(attrs);
     bindX(targetDN, null, attrs);
    } catch( NameAlreadyBoundException nabe) {
          debug_trace("add", nabe.getExplanation());
          CimException cex = null;
          if (cvXFac !=null ) {
            cex = cvXFac.newCimException("CIMS0505", targetDN);
           }
       xt_trace("add",cex.getMessage());
      throw(cex);
    } catch (NamingException ne) {
      xt_trace("add",ne.getExplanation());
      handleNamingException(ne,targetDN,"add");
    }
  }

  /**
   * Adds all superclasses of the first object class to the objectClass attribute.
   * For objects with an object class starting with "ibm-msys", the MSI version,
   * creation time and creator attributes are set as well.
   */
  public void addCommonAttributes(Attributes attrs) {
    String objectClassKey = "objectClass".toLowerCase();
    String creationDateTimeKey = "ibm-msysCreationDateTime".toLowerCase();
    String createdByKey = "ibm-msysCreatedBy".toLowerCase();
    String msiVersionKey = "ibm-msysVersion".toLowerCase();
    Attribute objClassAtt = attrs.get(objectClassKey);
    String nextClass = null;
    boolean isMsiObject = false;

    if (objClassAtt != null) {
      Enumeration objClassValues = null;
      try {
      objClassValues = objClassAtt.getAll();
      }catch(NamingException ne){};
      while (objClassValues.hasMoreElements()){
        String objClass = (String)objClassValues.nextElement();
        if (nextClass == null) nextClass = objClass;
        if (objClass.startsWith("ibm-msys")) isMsiObject = true;
      }
    }

    if (nextClass == null)
      if (cvXFac != null) {
        xt_trace("addCommonAttributes", "internal Error : non specified ObjClass");
      }

    // walk up the superclass chain of the first object class
    while (true) {

      if (nextClass == null) { // end of loop
        if (isMsiObject) {
          // existing msiVersion
          Attribute msiVersion = attrs.get(msiVersionKey);
          if (msiVersion != null) {
            attrs.remove(msiVersionKey);
          }
          // add msiVersion
          attrs.put(msiVersionKey, MSIVERSION);

          // existing CreationDateTime
          Attribute creationDateTimeAtt = attrs.get(creationDateTimeKey);
          if (creationDateTimeAtt != null) {
            attrs.remove(creationDateTimeKey);
          }
          // add CreationDateTime
          String creationTime = CimUtil.getLdapDateTime();
          attrs.put(creationDateTimeKey, creationTime);

          // existing CreatedBy
          Attribute createdByAtt = attrs.get(createdByKey);
          if (createdByAtt != null) {
            attrs.remove(createdByKey);
          }
          // add CreatedBy
          attrs.put(createdByKey, security_principal);

          try{
            debug_trace("addCommonAttributes", "msiVersion =  " + attrs.get(msiVersionKey).get());
          debug_trace("addCommonAttributes", "creationDateTime =  " + attrs.get(creationDateTimeKey).get());
          debug_trace("", "createdBy : " + attrs.get(createdByKey).get());
        } catch (NamingException ne) {CimTrace.debug("NamingException in addCommonAttributes", ne.toString());}
        }
        return;
      }

      nextClass = getSuperClass(nextClass);
      if (nextClass != null ) objClassAtt.add(nextClass);
    }
  }

  /**
   * Add on attribute and value to an existing directory entry.
   * @param targetDN The target DN.
   * @param id The attribute id.
   * @param value The attribute value.
   */
  public void addAttributeValue(String targetDN, String id, String value) throws CimException {
  // make a changes
    ModificationItem changes[] = new ModificationItem[1];
    Attribute basicAttr = new BasicAttribute(id, encodeString(id, value));
    changes[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, basicAttr);
    modify(targetDN, changes);
  }

  /**
   * Set on attribute and value to an existing directory entry.
   * @param targetDN The target DN.
   * @param id The attribute id.
   * @param value The attribute value.
   */
  public void setAttributeValue(String targetDN, String id, String value) throws CimException {
  // make a changes
    ModificationItem changes[] = new ModificationItem[1];
    Attribute basicAttr = new BasicAttribute(id, encodeString(id, value));
    changes[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, basicAttr);
    modify(targetDN, changes);
  }

  /**
   * Add on attribute and value to an existing directory entry.
   * The auxiliary classes of objectclass are added as well.
   * @param targetDN The target DN.
   * @param id The attribute id.
   * @param value The attribute value.
   * @param objectclass add aux classes if necessary
   */
  public void addAttributeValue(String targetDN, String id, String value, String objectclass) throws CimException {
  // make a changes
    ModificationItem changes[] = new ModificationItem[1];
    Attribute basicAttr = new BasicAttribute(id, encodeString(id, value));
    changes[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, basicAttr);
    changes = addAuxClasses(changes, objectclass);
    modify(targetDN, changes);
  }

  /**
   * Set on attribute and value to an existing directory entry.
   * The auxiliary classes of objectclass are added as well.
   * @param targetDN The target DN.
   * @param id The attribute id.
   * @param value The attribute value.
   * @param objectclass add aux classes if necessary
   */
  public void setAttributeValue(String targetDN, String id, String value, String objectclass) throws CimException {
  // make a changes
    ModificationItem changes[] = new ModificationItem[1];
    Attribute basicAttr = new BasicAttribute(id, encodeString(id, value));
    changes[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, basicAttr);
    changes = addAuxClasses(changes, objectclass);
    modify(targetDN, changes);
  }

  /**
   * The tree root will be taken allways with the rootDN of this directory access as prefix
   */
  private String getConsolidatedBaseName(String dn){
    if (getBaseDN().equals("")) return dn;
    String baseDN;
    String rootBase = getBaseDN();

    String dnLow = new String(CimUtil.normalizeDN(dn)).toLowerCase();
    String rootBaseLow = new String(CimUtil.normalizeDN(rootBase)).toLowerCase();

     if (dn == null) baseDN = rootBase;
     else if (dn.length() == 0) baseDN = rootBase;
     else if (Syntax.direction.equals("right_to_left"))
      if (dnLow.endsWith(rootBaseLow)) baseDN = dn;
      else baseDN = dn + "," + rootBase;
     else
       if (dnLow.startsWith(rootBaseLow)) baseDN = dn;
      else baseDN = rootBase + "," + dn;
    return baseDN;
  }

  /**
   * Searches below the base DN of this directory access.
   * @param filter The LDAP filter used for searching.
   * @param scope The search scope according to LDAP filter.
   * @return NamingEnumeration The list of matching objects according to filter and scope.
   * @exception com.ibm.cim.common.CimException Thrown if operation fails.
   */
  public NamingEnumeration search(String filter, int scope) throws CimException {
    NamingEnumeration namingEnum = null;
    if (ivDirContext != null) {
      try {
        SearchControls constraints = new SearchControls();
        constraints.setSearchScope(scope);
        namingEnum = searchX(getBaseDN(), filter, constraints);
      } catch(NamingException nex) {
        xt_trace("search ("+filter+" , "+scope+")",nex.getMessage());
        handleNamingException(nex, filter,"search");
    }
  }
    return namingEnum;
  }

  public int determineLDAPServer() {

    if (ivLdapServer != 0) return ivLdapServer; //done, before

    int server = UNKNOWN ;
    try {
      CimDirectoryElement element = rootDSESearch();
      if (element == null) return NOTFOUND;

      String serverName = element.getAttribute("ibmdirectoryversion");

      if (serverName != null) {
        if (serverName.startsWith("OS/390")) server = zOS;
        else
        if (serverName.startsWith("z/OS")) server = zOS;
        else server = IBM_DIRECTORY_SERVER;

      } else {
        // no ibmdirectoryversion attribute -> check for OpenLDAP
        String[] objectclass = element.getMultiValueAttribute("objectclass");

        if( objectclass != null && objectclass.length > 0 ) {
          for( int i = 0; i < objectclass.length; i++ ) {
            if ( objectclass[i].equalsIgnoreCase("OpenLDAProotDSE") ) {
              server = OPENLDAPV3;
            }
          }
        }

      }

    } catch (CimException e) {
      server = V2SERVER;
    }

    ivLdapServer = server;
    return ivLdapServer;
  }

  /**
  * Returns the version of a LDAP server, which is associated with this
  * directory access, If not yet set, it will be detected through determineLDAPServer()
  *
  * @return the ldap server version
  *  @see determineLDAPServer()
  */
  public int getLDAPServer() {
    // check for detect it !
    if (ivDirContext != null) {
      if (ivLdapServer == 0) determineLDAPServer();
    }

    return  ivLdapServer; //returns , if unknown, 0 or uses determineLDAPServer()
  }

  /**
   * Returns the root of this LDAP server, artificially created. This "rootDSE"
   * may be used to detect the server.
   *
   * @return The directory sytem element or null
   */
  public CimDirectoryElement rootDSESearch() throws CimException  {
    SearchControls constraints = new SearchControls();
    constraints.setSearchScope(SearchControls.OBJECT_SCOPE);

    try {
      NamingEnumeration enumeration = searchX("","(objectclass=*)", constraints);
      if (!enumeration.hasMore()) return null; // if not found

      SearchResult dseResult = (SearchResult) enumeration.next();

      CimDirectoryElement rootElement = new CimDirectoryElement(dseResult);
      return rootElement;

      } catch(NamingException nex) {
        xt_trace("rootDSESearch" ,nex.getMessage());
      handleNamingException(nex,"rootDSE","search");
      return null;
    }

  }

  /**
   * Search for all entries with the specified search base and filter according to the specified search scope.
   * @param dn The distinguished name of the subtree were to search.
   * @param filter The LDAP filter used for searching.
   * @param scope The search scope according to LDAP filter.
   * @return NamingEnumeration The list of matching objects according to the indicated sub tree.
   * @exception com.ibm.cim.common.CimException Thrown if operation fails.
   */
  public NamingEnumeration search(String dn, String filter, int scope) throws CimException {

    NamingEnumeration ne = null;

    if (ivDirContext != null) {
      try {
        SearchControls constraints = new SearchControls();
        constraints.setSearchScope(scope);
        String baseDN = getConsolidatedBaseName(dn);
        ne = searchX(baseDN, filter, constraints);
      } catch(InvalidSearchFilterException e) {
        xt_trace("search ("+dn+" , "+filter+" , "+scope+")",e.getMessage());
        CimException cex = null;
        if (cvXFac !=null ){
          cex = cvXFac.newCimException("CIMS0506", dn, filter);
        }
        xt_trace("search",cex.getMessage());
        throw(cex);
      } catch(NamingException nex) {
        xt_trace("search ("+dn+" , "+filter+" , "+scope+")",nex.getMessage());
        handleNamingException(nex, dn,"search");
    }
  }

   return ne;
  }

   public NamingEnumeration search(String dn, String [] attrnames, int scope) throws CimException {

    NamingEnumeration ne = null;
    if (ivDirContext != null) {
      try {
        SearchControls constraints = new SearchControls();
        constraints.setSearchScope(scope);
        String baseDN = getConsolidatedBaseName(dn);

        BasicAttributes newAttrs = new BasicAttributes(true);// Ignore attribute's case
        for (int x=0; x<attrnames.length; x++) {
            BasicAttribute newAttr = new BasicAttribute(attrnames[x]);
            newAttrs.put(newAttr);
        }
        ne = searchX(baseDN, newAttrs);

      }catch(InvalidSearchFilterException e){

        xt_trace("search ("+dn+" , "+attrnames+" , "+scope+")",e.getMessage());
        CimException cex = null;
      if (cvXFac !=null ){
          cex = cvXFac.newCimException("CIMS0506", dn, "no explicit filter specified");
        }
        xt_trace("search ("+dn+" , "+attrnames+" , "+scope+")", cex.getMessage());
        throw(cex);
      }catch(Exception e){

        xt_trace("search (" + dn + " , " + attrnames + " , " + scope + ")", e.getMessage());
        CimException cex = null;
      if (cvXFac !=null )
          cex = cvXFac.newCimException("CIMS0599", e.getMessage());
        xt_trace("search ("+dn+" , "+attrnames+" , "+scope+")", cex.getMessage());
        throw(cex);
      }

    }
   return ne;
  }

  /**
   * see search(base, filter, scope); here we search all !
   */
  public NamingEnumeration search() throws CimException {
    return search("(objectclass=*)", SearchControls.SUBTREE_SCOPE);
  }

  /**
  * Search for all entries with the specified object class.
  * @param objectClass The object class.
  * @return NamingEnumeration The list of matching objects according to the indicated sub tree.
  */
  public NamingEnumeration searchClass(String objectClass) throws CimException {
  return search("(objectclass="+objectClass+")", SearchControls.SUBTREE_SCOPE);
  }

  /**
  * Search for all entries with the specified object class in a dn subtree.
  * @param objectClass The object class.
  * @return NamingEnumeration The list of matching objects according the indicated sub tree.
  * @exception com.ibm.cim.common.CimException Thrown if operation failed.
  */
  public NamingEnumeration searchClassInDNSubtree(String dn, String objectClass) throws CimException {
  return search(dn, "(objectclass="+objectClass+")", SearchControls.SUBTREE_SCOPE);
  }

  /**
  * Search for all entries with the specified object class in a one level dn subtree.
  * @param objectClass The object class.
  * @return NamingEnumeration The list of matching objects according the indicated sub tree.
  * @exception com.ibm.cim.common.CimException Thrown if operation failed.
  */
  public NamingEnumeration searchClassInDNLevel(String dn, String objectClass) throws CimException {
  return search(dn, "(objectclass="+objectClass+")", SearchControls.ONELEVEL_SCOPE);
  }

  /**
   * Get a string(multi valued) according to the ldap attribute id.
   * If there is only one value, that value is returned as a string.
   * Several values are returned joined with ",".
   *
   * @return The string according to the requested attribute.
   *         If the attribute is not set in the sr, the result will be null.
   */
  public String getAttributeValue(SearchResult sr, String id) throws CimException {
    String values = null;
    Attributes attrs = getAttributes(sr); //LDAP search result, attribute list
    if (attrs == null) debug_trace("getAtributeValue", "no attributes for sr");
    else {
      Attribute attr = null;
      try {
         attr = getAttributeForId(attrs, id.toLowerCase());
      }catch(NamingException nex) {
        xt_trace("getAttributeValue ("+sr +" , "+id+")",nex.getMessage());
        handleNamingException(nex, id, "getAttributeValue");
    }
      if (attr == null) debug_trace("getAtributeValue", "no Attribute for id=" + id);
    else {
        if ( attr.size() == 0) debug_trace("getAtributeValue", "no Attribute, size == 0");
      else {
        try {
       values = ""; //use a string for this implementation...
             NamingEnumeration vNE = attr.getAll();
       int i = 0;
       while (vNE.hasMore()){
               if (0 < i) values += ','; // add delimiting sign
               values += decodeString(id, vNE.next());
         i++;
             }
           return values;
        } catch(NamingException nex) {
           xt_trace("getAttributeValue ("+sr +" , "+id+")",nex.getMessage());
          handleNamingException(nex, id,"getAttributeValue");
      }
    }
    }
    }
    return values;
  }


   /**
   * Finds an attribute by id, ignoring the case.
   * @return The attribute from a list of attributes. Return null if there is
   *         no attribute of the searched id.
   */
  private static Attribute getAttributeForId(Attributes attrs, String id) throws NamingException {
    Attribute attr = null;
    try {
      NamingEnumeration aNE = attrs.getAll();

      if (!aNE.hasMore()) CimTrace.debug("getAtributeForId", "no attributes " + attrs);
      else {
        while (aNE.hasMore()) {
          attr = (Attribute)aNE.next();
          if ( id.equalsIgnoreCase(attr.getID())) return attr;
        } // while all attrs in sorted list
        attr = null;
    }
    } catch(NamingException e) {
      CimTrace.debug("getAttributeForId ("+attrs +" , "+id+")",e.getMessage());
        throw e;
      }
    return attr;
  }


    /**
   * Clones the given Attributes as deep copy
   * (as simply as possible.)
   *
   * @return A new Attributes object......
   */
  public static Attributes cloneAttributes(Attributes attrs) throws CimException {
    BasicAttributes deepClone = new BasicAttributes(true);
    Attribute attr  = null;
    try {
      NamingEnumeration aNE = attrs.getAll();

      while (aNE.hasMore()) {
        attr = (Attribute)aNE.next();
        deepClone.put((Attribute)attr.clone());
      }
    }catch(NamingException nex){
      handleNamingException(nex,"cloneAttributes","cloneAttributes");
    }
    return deepClone;
  }


  /**
   * Get a List of attributes of a search result.
   *
   * @return Attributes The attribute list of the search result.
   */
  private static Attributes getAttributes(SearchResult sr) {

    return sr.getAttributes();

  }

  /** Returns a SearchResult object to work with it.
   * Returns null if object not found
   *
    */
  public SearchResult getSearchResultForDN(NamingEnumeration ne, String dn) throws CimException{
    try{
      SearchResult sr = null;
      if (!ne.hasMore()) {
        debug_trace("getSearchResultForDN ("+ne +" , "+dn+")","no results");
      }
      else {
        while (ne.hasMore()){
          sr = (SearchResult)ne.next();
          if (dn.equals(sr.getName())) return sr;
        }
    }
    }catch(NamingException nex) {
       xt_trace("getSearchResultForDN ("+ne +" , "+dn+")",nex.getMessage());
      handleNamingException(nex, dn, "getSearchResultForDN");
    }
    return null;
  }

  /**
   * This method does the necessary traversal back to the root (using ibm-msysDirectoryPtr) and
   * collects the ibm-msysFileName attribs of all directories back to the root.
   *
   */
  public String getFileFromFileDN(String fileDN) throws CimException{
    String fileName = null;

  try{
      Attributes attrs = getAllAttributes(fileDN);
      Attribute dirPtrAttribute = getAttributeForId(attrs, "ibm-msysDirectoryPtr".toLowerCase());
      Attribute fileNameAttribute = getAttributeForId(attrs, "ibm-msysFileName".toLowerCase());

      fileName = (String)fileNameAttribute.get();

      if(dirPtrAttribute != null){
        String dirPtrDN = (String)dirPtrAttribute.get();
        String pathName = getFileFromFileDN(dirPtrDN);
        if(pathName.endsWith("/")) fileName = pathName + fileName;
        else fileName = pathName + "/" + fileName;
      }
    }catch(NamingException ne){
      handleNamingException(ne, fileDN ,"getFileFromFileDN");
  }
    return fileName;
  }

  /**
   * removes an element of the directory. The delete Scope should be used as stated in the scope argument.
   * BRANCH_SCOPE deletes the subtrees of all children but keeps the entry itself.
   */
  public void removeObject(String dn, int scope) throws CimException {
    String filter = "(objectClass=*)";

    try {
            switch (scope) {
      case SearchControls.OBJECT_SCOPE:
        delete(dn);
                break;
                case BRANCH_SCOPE:
        NamingEnumeration nen = search(dn, filter, SearchControls.ONELEVEL_SCOPE);
        while(nen.hasMore()){
                       SearchResult sr = (SearchResult)nen.next();
                       String expName = getExpandedName(sr, dn);
          deleteTree(expName);
        }
                break;
      case SearchControls.ONELEVEL_SCOPE:
        NamingEnumeration namingEnum = search(dn, filter, SearchControls.ONELEVEL_SCOPE);
                while (namingEnum.hasMore()){
                       SearchResult sr = (SearchResult)namingEnum.next();
                       String expName = getExpandedName(sr, dn);
                       delete(expName);
                }
                break;
      case SearchControls.SUBTREE_SCOPE:
                deleteTree(dn);
                break;
            default:
                CimException cex = null;
        if (cvXFac !=null ){
                    cex = cvXFac.newCimException("CIMS0502", String.valueOf(scope));
                }
           xt_trace("removeObject",cex.getMessage());
                throw(cex);
            }
        }catch(NamingException ne){
      handleNamingException(ne,dn,"removeObject");
    }
  }

  /**
   * Deletes the subtrees of all entries below dn that have one of the given object classes.
   * Other entries are kept and searched further.
   * @param dn The DN of the subtree root. This element itself is not deleted.
   * @param remove A list of the object classes whose entries shall be deleted.
   */
  public void deleteTree(String dn, String[] remove) throws CimException{
    String filter = "(objectClass=*)";
    try{
      NamingEnumeration namingEnum = null;
      namingEnum = search(dn, filter, SearchControls.ONELEVEL_SCOPE);
      while(namingEnum.hasMore()){
        SearchResult sr = (SearchResult)namingEnum.next();
        String expName = sr.getName()+","+dn;
        CimDirectoryElement element = new CimDirectoryElement(sr);
        String[] ocs = element.getMultiValueAttribute("objectClass");
        boolean found = false;
        for(int i=0; i<remove.length; i++){
          for (int t=0; t<ocs.length; t++){
            if (ocs[t].equals(remove[i])){
              found = true;
              break;
            }
          }
          if (found) break;
        }
        if (found) deleteTree(expName);
        else deleteTree(expName,remove);
      }
    }catch(NamingException ne){
      handleNamingException(ne,dn,"deleteTree");
    }
    return;
  }

  /**
   * Removes all matching tree elements. Important for error handling: when deleting,
     * the children will be deleted at first.
   * @param dn DN
   */
    private void deleteTree(String dn) throws CimException, NamingException {
    String filter = "(objectClass=*)";
      NamingEnumeration namingEnum = null;
       namingEnum = search(dn, filter, SearchControls.ONELEVEL_SCOPE);
      while(namingEnum.hasMore()){
          SearchResult sr = (SearchResult)namingEnum.next();
          String expName = sr.getName()+","+dn;
            deleteTree(expName);
      }
      delete(dn);
      return;
  }

  /**
   * Expands a Relative name with the respective base.
   * If sr is null, the method returns null as well, if not then
   * - not relative objekt --> no change
   * - relative object --> the name will be extended with baseDN
   * @param sr The element to expand.
   * @param baseDN Base address to expand the DN with.
   * @return SerachResult The new expanded search result. null, if sr is null
   */
  public SearchResult expandName(SearchResult sr, String baseDN) {
    if ( (sr != null) && (baseDN != null) && sr.isRelative() && !baseDN.equals("")) {
      String expandedName = sr.getName();
      if (expandedName.equals("")) expandedName = baseDN;
      else
        if (Syntax.direction.equals("right_to_left")) expandedName = expandedName + "," + baseDN;
        else expandedName = baseDN + "," + expandedName;
      sr.setName(expandedName);
    }
    return sr; //return sth useful also if null or not relative
  }

  /**
   * Expands a Relative name with the respective base.
   * - empty name --> baseDN
   * - not relative objekt --> no change
   * - relative object --> expand with baseDN
   */
  public static String getExpandedName(SearchResult sr, String baseDN) {
    String expandedName = null;
    if (sr != null) {
      expandedName = sr.getName();

      if (expandedName.equals("")) expandedName = baseDN;
      else
        if ( (baseDN != null) && sr.isRelative() && !baseDN.equals("") ) {
        if (Syntax.direction.equals("right_to_left")) expandedName = expandedName + "," + baseDN;
        else expandedName = baseDN + "," + expandedName;
        }//get Fully Qualified Name or set itself to base if empty
    }
    return expandedName; //return sth important also if null or not relative
  }

  public static String[] getExpandedNames(NamingEnumeration namingEnum, String baseDN) throws NamingException {
    String expandedName;
    Vector v = new Vector(5,5);
    while (namingEnum.hasMore()) {
      SearchResult sr = (SearchResult)namingEnum.next();
      expandedName = getExpandedName(sr, baseDN);
      v.addElement(expandedName);
    }
    String stringArray[] = new String[v.size()];
    v.copyInto(stringArray);
    return stringArray;
  }

  /**
   * This method handles internally all naming exceptions which at the moment are thrown by JNDI
   * into this Resource Provider Exception.
   *
   * A CimException will be thrown.
   */
  static void handleNamingException(NamingException ne, String dn, String method) throws CimException {

    CimException  cex = null;
    String msgFills[] = new String [3];
    msgFills[0] = dn;
    msgFills[2] = ne.getExplanation();
    String subclass = null;
    if (cvXFac != null){
      if(ne instanceof AttributeInUseException) subclass = "AttributeInUseException";
      else if(ne instanceof AttributeModificationException) subclass = "AttributeModificationException";
      else if(ne instanceof CannotProceedException) subclass = "CannotProceedException";
      else if(ne instanceof CommunicationException) subclass = "CommunicationException";
      else if(ne instanceof ConfigurationException) subclass = "ConfigurationException";
      else if(ne instanceof ContextNotEmptyException) subclass = "ContextNotEmptyException";
      else if(ne instanceof InsufficientResourcesException) subclass = "InsufficientResourcesException";
      else if(ne instanceof InterruptedNamingException) subclass = "InterruptedNamingException";
      else if(ne instanceof InvalidAttributeIdentifierException) subclass = "InvalidAttributeIdentifierException";
      else if(ne instanceof InvalidAttributesException) subclass = "InvalidAttributesException";
      else if(ne instanceof InvalidAttributeValueException) subclass = "InvalidAttributeValueException";
      else if(ne instanceof InvalidNameException) subclass = "InvalidNameException";
      else if(ne instanceof InvalidSearchControlsException) subclass = "InvalidSearchControlsException";
      else if(ne instanceof InvalidSearchFilterException) subclass = "InvalidSearchFilterException";
      else if(ne instanceof LimitExceededException) subclass = "LimitExceededException";
      else if(ne instanceof LinkException) subclass = "LinkException";
      else if(ne instanceof NameAlreadyBoundException) subclass = "NameAlreadyBoundException";
      else if(ne instanceof NameNotFoundException) subclass = "NameNotFoundException";
      else if(ne instanceof NamingSecurityException) subclass = "NamingSecurityException";
      else if(ne instanceof NoInitialContextException) subclass = "NoInitialContextException";
      else if(ne instanceof NoSuchAttributeException) subclass = "NoSuchAttributeException";
      else if(ne instanceof NotContextException) subclass = "NotContextException";
      else if(ne instanceof OperationNotSupportedException) subclass = "OperationNotSupportedException";
      else if(ne instanceof PartialResultException) subclass = "PartialResultException";
      else if(ne instanceof ReferralException) subclass = "ReferralException";
      else if(ne instanceof SchemaViolationException) subclass = "SchemaViolationException";
      else if(ne instanceof ServiceUnavailableException) subclass = "ServiceUnavailableException";
      else subclass = "GeneralDirectoryAccessException";
      msgFills[1] = subclass;
      cex = cvXFac.newCimException("CIMS0501",msgFills);
      cex.setOriginalException(ne);
    }
  CimTrace.debug("NamingException",cex.getMessage());
    throw cex;
  }

  /**
   * Prints all attributes. Used for debug.
   *
   */
  public static void printAttributes(Attributes attributes) throws CimException{
    try {
      System.out.println("Attributes");
      NamingEnumeration attributeenum = attributes.getAll();
      Attribute attribute;
      String id;
      NamingEnumeration valueenum;
      while (attributeenum.hasMore()){
        attribute = (Attribute) attributeenum.next();
        id = attribute.getID();
        System.out.println("\n*__ "+id);
        valueenum = attribute.getAll();
        while (valueenum.hasMore())
          System.out.println(" |_ "+valueenum.next().toString());
      }
    }
    catch(NamingException e) {
      CimTrace.trace("printAttributes", e.getMessage());
    }
  }

  /**
   * Method for adding attributes according to their rdns of the DN
   *
   * @param atts Attributes for storing the RDN attributes.
   * @param dn String containing the DN of the element/object.
   */
  public static void addRDNAttributes(Attributes atts, String dn) throws CimException{
    CimDN cimdn = new CimDN(dn);
    String workRDN=cimdn.getRDN(0);

    //while loop for adding the rdn attributes
    do{
      String attributeId    = null;
      String attributeValue = null;

      int index1;

      if (-1 == (index1 = workRDN.indexOf("="))) {
        CimException cex = null;

        if (cvXFac !=null )
          cex = cvXFac.newCimException("CIMS0504", workRDN);

        CimTrace.debug("CimDirectoryElement",cex.getMessage());
        throw cex;
      }

      attributeId = workRDN.substring(0, (index1));
      attributeId = attributeId.trim();

      int index2;
      if (-1 != (index2 = workRDN.indexOf("+"))) {
        attributeValue = workRDN.substring(index1+1, index2);
        workRDN = workRDN.substring(index2+1);
      }
      else {
        attributeValue = workRDN.substring(index1+1);
        workRDN = "";
      }
      CimTrace.debug("addRDNAttributes","adding AttributeValue : " + attributeId + " = " + attributeValue);

      attributeValue = attributeValue.trim();
      atts.put(attributeId, attributeValue);
    }while (0 != workRDN.length());
  }

  /**
   * Adds auxclasses to attributes, it it is necessary.
   *
   * @param attrs The attributes.
   * @return Attributes The attributes with all necessary object classes included.
   */
  public Attributes addAuxClasses(Attributes attrs) {

    Attribute attr = attrs.get("objectClass");
    if (attr != null) {
      Enumeration values = null;
    try {
      values = attr.getAll();
    } catch(NamingException e) { }
      while (values.hasMoreElements()) {
        String value = (String)values.nextElement();

        Enumeration auxClasses = getAuxClasses(value);
        while (auxClasses.hasMoreElements()) {
          String auxClass = (String)auxClasses.nextElement();
          // a class the entry already holds is not added twice
          boolean present = false;
          for (int i = 0; i < attr.size(); i++) {
            try {
              present |= auxClass.equalsIgnoreCase(String.valueOf(attr.get(i)));
            } catch(NamingException e) { }
          }
          if (!present) attr.add(auxClass);
      }
    }
      return attrs;
    } else return attrs;
  }


  /**
   * Adds auxclasses to the changes from a property list to add to the directory.
   * The following "modify" must be done with this enhanced change list.
   * @param items The list of changes. It is not in place.
   * @param objectclass The objectclass of the entry/element to be changed.
   * @return ModificationItem[] the changes list with the objectclass attribute for the
   *   "objectclass" key.
   */
  protected ModificationItem[] addAuxClasses(ModificationItem items[], String objectclass) {
    Enumeration auxClasses = getAuxClasses(objectclass);
    if (auxClasses.hasMoreElements()) {
      ModificationItem newList[] = new ModificationItem[items.length + 1];
      // copy items
    if (items.length > 0) for (int i = 0; i < items.length; i++) newList[i] = items[i];
      // the objectclass attribute to an array
      BasicAttribute attr = new BasicAttribute("objectClass");
      while (auxClasses.hasMoreElements()) attr.add((String)auxClasses.nextElement());
      // create a modification item
      ModificationItem newItem = new ModificationItem(DirContext.ADD_ATTRIBUTE, attr);
      // add it to the list
      newList[items.length] = newItem;
      return newList;
    }
    else return items; // not in place, unchanged in this case
  }

  /**
   * @return Enumeration gets an enumeration (of strings) of all objectclass entries,
   * which are necessary for this class.
   */
  public static Enumeration getAuxClasses(String objectclass) {
    Vector classes = new Vector();
    String aux[][] = CimDM.auxClasses;

    for (int i = 0; i < aux.length; i++)
      if (aux[i][0].equalsIgnoreCase(objectclass)) classes.addElement(aux[i][1]);
    return classes.elements();
  }

      /**
     * Escapes "/", "#", "<", ">" and ";", and "+" when a "," follows before the next "=".
     *
       * @param value String to be escaped
       * @return Escaped String.
     */
  private String generalDnEscaping (String value){


      StringBuffer validDN = new StringBuffer();
      int lastEqualSign = -99;
      for (int i=0; i< value.length(); i++) {
          char c = value.charAt(i);

          if (c == '=') lastEqualSign = i;

          if (isBadChar(c)) {
              validDN.append("\\");
          }else if (isPossiblyBadChar(c)) {
                 for (int count = i; count < value.length() && value.charAt(count) != '='; count++) {
                if (value.charAt(count) == ',') {
                   validDN.append("\\");
               break;
             }
           }
         }
         validDN.append(c);

      }
      return validDN.toString();

  }

  /**
     * General escaping for Attributes
     * by using generalDnEscaping for DN's.
     *
       * @param attrs An arbitrary Attributes group containing DNs with "ptr" endings  and characters to be escaped.
  * @return Attributes with escaped DN's and characters.
     */
  private Attributes generalAttributeEscaping(Attributes attrs) {

      try{
      attrs = cloneAttributes(attrs);
      }
  catch(CimException e){ attrs =null;}

  NamingEnumeration ids = attrs.getIDs();

  while (ids.hasMoreElements()) {
      String id = (String)ids.nextElement();
          if (id.toLowerCase().endsWith("ptr") || id.toLowerCase().equalsIgnoreCase("ibm-msysPredecessor") || id.toLowerCase().equalsIgnoreCase("member")) {
    try {
         Attribute attr = attrs.get(id);
         int valueSize = attr.size();
         if (valueSize > 0) {
        for (int i = 0; i < valueSize; i++) {
                  String value = (String)attr.get(0);
                  String newValue = generalDnEscaping(value);
                  attr.remove(0);
                  attr.add(newValue);
        }
          }
        }catch (NamingException ne){}
    }
  }
  return attrs;
}

  /**
     * General escaping for ModificationItem LDAP write requests
     * by using generalDnEscaping for DN's.
     *
       * @param oldList An arbitrary ModificationItem[] containing DNs with "ptr" endings  and characters to be escaped.
  * @return ModificationItem[] with escaped DN's and characters.
     */
  private ModificationItem[] generalAttributeEscaping(ModificationItem[] oldList) {

      int arraySize = oldList.length;
      ModificationItem[] list = new ModificationItem[arraySize];

      if (arraySize > 0) {
    for (int n = 0; n < arraySize; n++) {
      list[n] = new ModificationItem(oldList[n].getModificationOp(), (Attribute)oldList[n].getAttribute().clone());
      Attribute attr = list[n].getAttribute();
      String id = attr.getID();
      if (id.toLowerCase().endsWith("ptr") || id.toLowerCase().startsWith("acl") || id.toLowerCase().equalsIgnoreCase("ibm-msysPredecessor") || id.toLowerCase().equalsIgnoreCase("member")) {
          int valueSize = attr.size();
          try{
                if (valueSize > 0) {
            for (int i = 0; i < valueSize; i++) {
                      String value = (String)attr.get(0);
                      String newValue = generalDnEscaping(value);
                      attr.remove(0);
                      attr.add(newValue);
            }
              }
            }catch (NamingException ne){}
      }
    }
      }
      return list;
  }

  /**
     * General unescaping for Attributes
     * by using generalDnUnEscaping for DN's.
     *
       * @param attrs An arbitrary Attributes group containing escaped DN's with "ptr" endings and characters.
  * @return Attributes with unescaped DN's and characters.
     */
  public static Attributes generalAttributeUnescaping(Attributes attrs) {

      NamingEnumeration ids = attrs.getIDs();

      while (ids.hasMoreElements()) {
    String id = (String)ids.nextElement();
    if (id.toLowerCase().endsWith("ptr") || id.toLowerCase().startsWith("acl") || id.toLowerCase().equalsIgnoreCase("ibm-msysPredecessor") || id.toLowerCase().equalsIgnoreCase("member")) {
        try {
                Attribute attr = attrs.get(id);
                int valueSize = attr.size();
                if (valueSize > 0) {
          for (int i = 0; i < valueSize; i++) {
                    String value = (String)attr.get(0);
                    String newValue = generalDnUnescaping(value);
                    attr.remove(0);
                    attr.add(newValue);
          }
            }
        }catch (NamingException ne){}
    }
      }
      return attrs;
  }

  /**
     * General Unescaping.
     *
     * @param value String to be unescaped
     * @return Unescaped String.
     */
  public static String generalDnUnescaping (String value){


    StringBuffer validDN = new StringBuffer();
    boolean startsWithQuote = false;
    for (int i=0; i< value.length(); i++) {
        char c = value.charAt(i);

        switch (c) {
            case '"':
          if (i == 0) {
              startsWithQuote = true;
          }else
          if ((i == value.length() - 1 ) && startsWithQuote){
          }else{
        validDN.append(c);
          }
          break;
              case '\\':
          if (isBadChar(value.charAt(i + 1)) || isPossiblyBadChar(value.charAt(i + 1))){
              // drop the escape character
          }else{
        validDN.append(c);
          }
          break;
            default:
          validDN.append(c);
          break;
    }
}
return validDN.toString();
}

  /**
     * Tells whether the character always has to be escaped in a DN.
     *
     * @param c Character argument.
     * @return boolean based on character argument.
     */
  public static boolean isBadChar(char c) {
    if (c == ('/') || c == ('#') || c == ('<') || c == ('>') || c == (';')) return true;
    else return false;
}

  /**
     * Tells whether the character may have to be escaped in a DN.
     *
     * @param c Character argument.
     * @return boolean based on character argument.
     */
  public static boolean isPossiblyBadChar(char c) {
    if (c == ('+')) return true;
    else return false;
}

    /**
       * Escapes "#" and drops "\" in a search filter.
       *
       * @param in String argument to be escaped.
    * @return The escaped String.
       */
    private String generalFilterEscaping(String in) {
       if (null == in)
          return in;
       StringBuffer newIn = new StringBuffer(in.length());
       for (int i = 0; i < in.length(); i++) {
          switch (in.charAt(i)) {
             case '#':
                newIn.append("\\#");
                break;
             case '\\':
       break;
             default:
                newIn.append(in.charAt(i));
         break;
       }
    }
    in = newIn.toString();
    return in;
       }

    /**
     * @see: javax.naming.directory.DirContext
     *
     *
     */

  private NamingEnumeration searchX(String name, String filter, SearchControls constraints) throws NamingException {
            NamingEnumeration resultingNE = null;

            filter = generalFilterEscaping(filter);
            name = generalDnEscaping(name);

            try {
                long start = getTime();
                resultingNE = ivDirContext.search(name, filter, constraints);
                if (ivExtendedTrace != null) ivExtendedTrace.ldapAccess(name, "search", "filter: "+filter+" - elapsed time: " + getElapsedTime(start), "CimDirectoryAccess", "searchX" );
        resultingNE = new CimNamingEnumeration(resultingNE);
            } catch (NamingException ex) {
                if ( !retryOperation(ex) ) throw ex;

                try {
                    renewDirContext();
                    long start = getTime();
                    resultingNE = ivDirContext.search(name, filter, constraints);
                    if (ivExtendedTrace != null) ivExtendedTrace.ldapAccess(name, "search", "filter: "+filter+" - elapsed time: " + getElapsedTime(start), "CimDirectoryAccess", "searchX" );
                    resultingNE = new CimNamingEnumeration(resultingNE);
            }catch (NamingException ex2) {
                    throw ex;
        }
            }
            return resultingNE;
        }

    /**
     * @see: javax.naming.directory.DirContext
     *
     * performs the task on the first attempt; if it fails with a retryable
     * exception, the connection is reinitialized and the task is retried once.
     */

  private NamingEnumeration searchX(String name, Attributes attrs) throws NamingException {
            NamingEnumeration resultingNE = null;

            name = generalDnEscaping(name);
            attrs = generalAttributeEscaping(attrs);

            try {
                long start = getTime();
                resultingNE = ivDirContext.search(name, attrs);
                if (ivExtendedTrace != null) ivExtendedTrace.ldapAccess(name, "search", "filter: set of attributes - elapsed time: " + getElapsedTime(start), "CimDirectoryAccess", "searchX" );
        resultingNE = new CimNamingEnumeration(resultingNE);
            } catch (NamingException ex) {
                if ( !retryOperation(ex) ) throw ex;

                try {
                    renewDirContext();
                    long start = getTime();
                    resultingNE = ivDirContext.search(name, attrs);
                    if (ivExtendedTrace != null) ivExtendedTrace.ldapAccess(name, "search", "filter: set of attributes - elapsed time: " + getElapsedTime(start), "CimDirectoryAccess", "searchX" );
                    resultingNE = new CimNamingEnumeration(resultingNE);
                } catch (NamingException ex2) {
                    throw ex;
        }
            }
            return resultingNE;
        }

    /**
     * @see: javax.naming.directory.DirContext
     *
     *
     */
    private void unbindX(String name) throws NamingException {

            name = generalDnEscaping(name);

            try {
                ivDirContext.unbind(name);
            } catch (NamingException ex) {
                if ( !retryOperation(ex) ) throw ex;

                try {
                    renewDirContext();
                    ivDirContext.unbind(name);
            }catch (NamingException ex2) {
                    throw ex;
        }
            }
        }

    /**
     * @see: javax.naming.directory.DirContext
     *
     *
     */

    private void bindX(String name, Object obj, Attributes atts) throws NamingException {

            name = generalDnEscaping(name);
            atts = generalAttributeEscaping(atts);

            try {
                ivDirContext.bind(name, obj, atts);
            } catch (NamingException ex) {
                if ( !retryOperation(ex) ) throw ex;

                try {
                    renewDirContext();
                    ivDirContext.bind(name, obj, atts);
            }catch (NamingException ex2) {
                    throw ex;
        }
            }
        }

    /**
     * @see: javax.naming.directory.DirContext
     *
     *
     */

    private Attributes getAttributesX(String name, String [] attrIds) throws NamingException {
       Attributes attrs = null;
            name = generalDnEscaping(name);

            try {
                attrs = ivDirContext.getAttributes(name, attrIds);
            } catch (NamingException ex) {
                if ( !retryOperation(ex) ) throw ex;

                try {
                    renewDirContext();
                    attrs = ivDirContext.getAttributes(name, attrIds);
              } catch (NamingException ex2) {
                    throw ex;
        }
      }

      attrs = generalAttributeUnescaping(attrs);
      return attrs;
    }

    /**
     * @see: javax.naming.directory.DirContext
     *
     *
     */

    private Attributes getAttributesX(String name) throws NamingException {
       Attributes attrs = null;
            name = generalDnEscaping(name);

            try {
                attrs = ivDirContext.getAttributes(name);
            } catch (NamingException ex) {
                if ( !retryOperation(ex) ) throw ex;

                try {
                    renewDirContext();
                    attrs = ivDirContext.getAttributes(name);
              } catch (NamingException ex2) {
                    throw ex;
        }
      }

      attrs = generalAttributeUnescaping(attrs);
      return attrs;
    }

    /**
     * @see: javax.naming.directory.DirContext
     *
     *
     */
    private Properties getEnvironmentX() throws NamingException {
       Properties prop = null;

            try {
                prop = (Properties)ivDirContext.getEnvironment();
            } catch (NamingException ex) {
                if ( !retryOperation(ex) ) throw ex;

                try {
                    renewDirContext();
                    prop = (Properties)ivDirContext.getEnvironment();
              } catch (NamingException ex2) {
                    throw ex;
        }
      }

      return prop;
    }

    /**
     * @see: javax.naming.directory.DirContext
     *
     *
     */
    private void modifyAttributesX(String name, int mod_op, Attributes attrs) throws NamingException {

            name = generalDnEscaping(name);
            attrs = generalAttributeEscaping(attrs);

            try {
                ivDirContext.modifyAttributes(name, mod_op, attrs);
            } catch (NamingException ex) {
                if ( !retryOperation(ex) ) throw ex;

                try {
                    renewDirContext();
                    ivDirContext.modifyAttributes(name, mod_op, attrs);
             } catch (NamingException ex2) {
                    throw ex;
        }
      }
    }

    /**
     * @see: javax.naming.directory.DirContext
     *
     *
     */
    private void modifyAttributesX(String name, ModificationItem[] mods) throws NamingException {

            name = generalDnEscaping(name);
            mods = generalAttributeEscaping(mods);

            try {
                ivDirContext.modifyAttributes(name, mods);
            } catch (NamingException ex) {
                if ( !retryOperation(ex) ) throw ex;

                try {
                    renewDirContext();
                    ivDirContext.modifyAttributes(name, mods);
             } catch (NamingException ex2) {
                    throw ex;
        }
      }
    }


    public void reconnect() throws CimException {

            try {
              renewDirContext();
            }catch(NamingException e){
              handleNamingException(e,getBaseDN(),"reconnect");
            }
  }

  public long getTime() {
            long time = System.currentTimeMillis();
            return time;
        }

        public long getElapsedTime(long start) {
            long elapsed = System.currentTimeMillis() - start;
            return elapsed;
        }

  public boolean retryOperation(Exception e) {
            boolean retry = false;

           if ( e instanceof AttributeInUseException ) retry = true;
      else if ( e instanceof AttributeModificationException ) retry = true;
      else if ( e instanceof CannotProceedException ) retry = true;
      else if ( e instanceof CommunicationException ) retry = true;
      else if ( e instanceof ConfigurationException ) retry = true;
      else if ( e instanceof InsufficientResourcesException ) retry = true;
      else if ( e instanceof InterruptedNamingException ) retry = true;
      else if ( e instanceof LimitExceededException ) retry = true;
      else if ( e instanceof LinkException ) retry = true;
      else if ( e instanceof NotContextException ) retry = true;
      else if ( e instanceof OperationNotSupportedException ) retry = true;
      else if ( e instanceof PartialResultException ) retry = true;
      else if ( e instanceof ServiceUnavailableException ) retry = true;
      else if ( e instanceof SizeLimitExceededException ) retry = true;
      else if ( e instanceof TimeLimitExceededException ) retry = true;

      return retry;
  }

  /** Detected LDAP server type, 0 until determined. */
  public int ivLdapServer = 0;

  /** Syntax of the directory names. */
  public interface Syntax {
    String cvCopyright =
      "\nLicensed Materials - Property of Vendorco\n" +
                     "5694-A01\n" +
                     "(C) Copyright Vendorco Corp. 2000, 2003. All Rights Reserved\n" +
                     "US Government Users Restricted Rights - Use, duplication, or\n" +
                     "disclosure restricted by GSA ADP Schedule Contract with Vendorco\n" +
                     "Corp.\n";
    String direction = "right_to_left";
    String separator = ",";
    String ignorecase = "true";
    String trimblanks = "true";
    String separator_ava = "+";
    String separator_typeval = "=";
    String escape = "\\";
  }

} // END of CimDirectoryAccess
