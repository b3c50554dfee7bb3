/*
 * Holds the LDAP connection settings edited in a wizard, either for the workplace's own target
 * directory or, when constructed with sourceLDAP true, for a source directory server. load() fills
 * the fields from CimWorkplaceProperties. fillSuffixLists() builds the suffix choice lists from
 * the server's suffixes, and it must run before verifyChanges(), because checkSuffixes() reads
 * ivSuffixes and ivKnownSuffixes. verifyChanges() normalizes and validates the input, asks the
 * user about new trees or re-logon (target), or test-connects (source), and signals problems by
 * throwing IllegalUserDataException bound to a page component. save() then either writes the
 * properties file (target) or only keeps the values in ivSettings (source).
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.ChoiceDescriptor;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimLocalLDAP;
import com.ibm.cim.workplace.CimLogonSetup;
import com.ibm.cim.workplace.CimWorkplaceProperties;

import java.awt.Component;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.AuthenticationException;
import javax.naming.NameNotFoundException;
import javax.naming.NoPermissionException;
import javax.naming.directory.SearchControls;

/**
 * <b>CimDbLdapOptions</b> allows modification of various settings regarding the 
 * connection to a Directory Server
 *
 */
public class CimDbLdapOptions
extends CimDataBean
implements DataBean
{
    static final String cvCopyRight = "\n" + 
                                      "Licensed Materials - Property of Example Corp\n" +
                                      "5694-A01\n" + 
                                      "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n" +
                                      "US Government Users Restricted Rights - Use, duplication, or\n" +
                                      "disclosure restricted by GSA ADP Schedule Contract with Example\n" + 
                                      "Corp.\n";

    /**
     * Loads message texts from the CimLogon bundle; checkSuffixes and checkConnection use it to
     * build the error text they return.
     */
    private ResourceLoader ivRl;

    private String m_sHostname;              /* the name of the host to connect to             */
    /**
     * Proxy host name; load and save keep it as an empty string when no proxy is used, and load
     * derives m_bUseProxy from that.
     */
    private String m_sLdapProxy;
    private String m_sLocalHost;            /* the name of the localhost                      */
    private String m_sLocalPort;            /* the port used on the localhost                 */
    private String m_sSourceLDAPAdminName;   /* the admin name for the source LDAP             */
    private String m_sSourceLDAPAdminPw;     /* the password for the source LDAP               */
    private boolean m_bRACFUsed;             /* whether or not source LDAP uses RACF           */
    private boolean m_bUseLocalLDAP;         /* specifies whether to use local LDAP            */
    private boolean m_bUseProxy;             /* specifies whether to use a proxy server        */
    private int m_iLdapProxyPort;           /* specifies the port of the proxy server         */
    private int m_iPort;                    /* the port number to connect to                  */
    private String m_oTDBMSuffix;            /* the tdbm suffix                                */
    private String m_oSecuritySuffix;        /* the security suffix                            */
    /**
     * Choice lists for the suffix combo boxes; load resets both to empty arrays and only
     * fillSuffixLists fills them.
     */
    private ChoiceDescriptor[] m_cdTDBMSuffix;
    private ChoiceDescriptor[] m_cdSecuritySuffix;

    /**
     * Reset at the start of every verifyChanges call and set by the user's answers there, so
     * callers must read isRelogonRequired after verifyChanges and before the next call.
     */
    private boolean ivRelogon = false;

    /**
    * reflects whether admin logon is necessary 
    */
    private boolean ivAdminLogon = false;

    /**
    * all known suffixes on the directory server.
    */
    private String[] ivSuffixes;
    /**
     * Suffixes already known as trees; fillSuffixLists lowercases them in place. verifyChanges
     * treats a TDBM suffix absent from this array as a new tree.
     */
    private String[] ivKnownSuffixes;

    /**
    * the old address that was used while 'ivSuffixes' were initialized.
    */
    private String oldHost = "";
    /**
     * Address for which the suffix lists were last built; with the initial "" and 0, a first
     * fillSuffixLists call with an empty hostname and port 0 builds nothing.
     */
    private int oldPort = 0;

    /**
    * indicates whether the user wants to connect to a source or to a target 
    */
    private boolean ivSourceLdap = false;

    /**
    * The newly chosen settings
    */
    private String[] ivSettings = null;

    /**
     * Constructor
     */
    CimDbLdapOptions(CimUI ui) {
        // Defaults to the target variant, so pages without the _SOURCE postfix are addressed and
        // save writes the properties file.
        this(ui, false);
    }


    /**
     * Constructor
     */
    CimDbLdapOptions(CimUI ui, boolean sourceLDAP) {
        super(ui);

        // Chooses between the _SOURCE and plain page names throughout, and between storing
        // settings in ivSettings or in CimWorkplaceProperties.
        ivSourceLdap = sourceLDAP;
        ivRl = new ResourceLoader();
        ivRl.setResourceName("com.ibm.cim.workplace.ui.CimLogon");
    }



    public String getHostname() {
        return m_sHostname;
    }


    public void setHostname(String hostname) {
        m_sHostname = hostname;
    }



    public String getSourceLDAPAdminName() {
        return m_sSourceLDAPAdminName;
    }


    public void setSourceLDAPAdminName(String adminName) {
        m_sSourceLDAPAdminName = adminName;
    }



    public String getSourceLDAPAdminPw() {
        return m_sSourceLDAPAdminPw;
    }


    public void setSourceLDAPAdminPw(String adminPw) {
        m_sSourceLDAPAdminPw = adminPw;
    }

  
  
    public int getPort() {
        return m_iPort;
    }


    public void setPort(int port) {
        m_iPort = port;
    }



    public String getLdapProxy() {
        return m_sLdapProxy;
    }

    public void setLdapProxy(String ldapProxy) {
        m_sLdapProxy = ldapProxy;
    }



    public int getLdapProxyPort() {
        return m_iLdapProxyPort;
    }

    public void setLdapProxyPort(int ldapProxyPort) {
        m_iLdapProxyPort = ldapProxyPort;
    }



    public boolean isRACFUsed() {
        return m_bRACFUsed;
    }


    public void setRACFUsed(boolean racfUsed) {
        m_bRACFUsed = racfUsed;
    }


    public boolean isUseLocalLDAP(){
        return m_bUseLocalLDAP;
    }


    public void setUseLocalLDAP(boolean useLocalLDAP) {
        m_bUseLocalLDAP = useLocalLDAP;
        if (useLocalLDAP) {
            // Turning local LDAP on overwrites host and port with the local server's values;
            // turning it off leaves the last values in place.
            setHostname(CimLocalLDAP.getLocalHostName());
            setPort(CimLocalLDAP.getLocalPortNumber());

            // -- get the panel and refresh the content, so the effect is immediately visible

            if(ivSourceLdap)
            {
                    ((CimUILdapOptions)getUI()).getWm().
                        getPage("P_LDAP_AND_PROXY_SOURCE").refreshComponent("TF_HOSTNAME");
                ((CimUILdapOptions)getUI()).getWm().
                    getPage("P_LDAP_AND_PROXY_SOURCE").refreshComponent("TF_PORT");
            }
            else
            {
                ((CimUILdapOptions)getUI()).getWm().
                    getPage("P_LDAP_AND_PROXY").refreshComponent("TF_HOSTNAME");
                ((CimUILdapOptions)getUI()).getWm().
                    getPage("P_LDAP_AND_PROXY").refreshComponent("TF_PORT");
            }
        }

        // Button states are refreshed only in the target variant, and for both on and off.
        if(!ivSourceLdap)
            ((CimUILdapOptions)getUI()).refreshButtonStatesForCurrentPage();

    }


    public boolean isUseProxy() {
        return m_bUseProxy;
    }


    /**
     * Only records the flag; the proxy host and port are cleared later in save when this is false.
     */
    public void setUseProxy(boolean useProxy)
    {
        m_bUseProxy = useProxy;
    }

    
    public String getTDBMSuffix() {
        return m_oTDBMSuffix;
    }

    public void setTDBMSuffix(String tdbmSuffix) {
        m_oTDBMSuffix = tdbmSuffix;
    }

    public ChoiceDescriptor[] getTDBMSuffixChoices() {
        return m_cdTDBMSuffix;
    }

    public String getSecuritySuffix() {
        return m_oSecuritySuffix;
    }

    public void setSecuritySuffix(String securitySuffix) {
        m_oSecuritySuffix = securitySuffix;
    }

    public ChoiceDescriptor[] getSecuritySuffixChoices() {
        return m_cdSecuritySuffix;
    }
  

    /**
     * Retrieves the Capabilities Object for this DataBean.
     * 
     * Capabilities reported here are used to automatically enable/disable 
     * GUI pushbuttons and Menu items
     */
    public Capabilities getCapabilities() 
    {
        Capabilities cap = null;

        cap = new Capabilities();

        // One handler task collects every component that is registered below as not capable under
        // "LdapProxy".
        HandlerTask handlerTask = new HandlerTask(5);                                                                                

        Vector compsVector = new Vector();

        // The proxy label, field and checkbox controls of the current variant's page are always
        // listed.
        if(ivSourceLdap)
        {
            compsVector.addElement("P_LDAP_AND_PROXY_SOURCE.LB_PROXY_HOSTNAME");
            compsVector.addElement("P_LDAP_AND_PROXY_SOURCE.TF_PROXY_HOSTNAME");
            compsVector.addElement("P_LDAP_AND_PROXY_SOURCE.LB_PROXY_PORT");
            compsVector.addElement("P_LDAP_AND_PROXY_SOURCE.TF_PROXY_PORT");
            compsVector.addElement("P_LDAP_AND_PROXY_SOURCE.CBX_PROXY");
        }
        else
        {
            compsVector.addElement("P_LDAP_AND_PROXY.LB_PROXY_HOSTNAME");
            compsVector.addElement("P_LDAP_AND_PROXY.TF_PROXY_HOSTNAME");
            compsVector.addElement("P_LDAP_AND_PROXY.LB_PROXY_PORT");
            compsVector.addElement("P_LDAP_AND_PROXY.TF_PROXY_PORT");
            compsVector.addElement("P_LDAP_AND_PROXY.CBX_PROXY");
        }
        
        // Without a local server, the use-local checkbox on both pages is listed, whichever
        // variant is active.
        if (!CimLocalLDAP.exists())
        {
            compsVector.addElement("P_LDAP_AND_PROXY_SOURCE.CB_USE_LOCAL_LDAP");
            compsVector.addElement("P_LDAP_AND_PROXY.CB_USE_LOCAL_LDAP");
        }
        else
        {		
            // With a local server, only the source variant lists its checkbox, and only when the
            // state is not "active"; a failed state query is handled the same way as an inactive
            // server.
            if(ivSourceLdap)
            {
                try{		
                    if(!(CimLocalLDAP.getLocalLDAPState().equals("active")))
                    {	
                        //-- LocalLDAP exists but is not active
                        compsVector.addElement("P_LDAP_AND_PROXY_SOURCE.CB_USE_LOCAL_LDAP");
                    }
                } catch (CimException e) {
                    //- state of the LocalLDAP could not be determined
                    compsVector.addElement("P_LDAP_AND_PROXY_SOURCE.CB_USE_LOCAL_LDAP");
                }
            }
        }

        //- convert vector
        String[] comps = new String[compsVector.size()];
        // copyInto needs a target array at least as large as the vector, hence the sizing from
        // compsVector.size().
        compsVector.copyInto(comps);

        handlerTask.setComponents(comps);

        HandlerTask[] handlerTasks = { handlerTask };
        cap.setNotCapable("LdapProxy", handlerTasks);

        return cap;
    }


    /**
     * Verifies if the connection could be established (only for source!)
     * 
     * @returns: <code>null</code> if the connection can be established or
     *           an array of strings containing: <p>
     *           <li> the error's description
     *           <li> the component which needs to be stressed
     *           <li> the page on which to display the error
     */
    private String[] checkConnection()
    {

        try{

	    //Initialise variables to connect to the LDAP server with new given logon data

            String hostName = getHostname();
            String portNumber = String.valueOf(getPort());
	
            // The bind DN is derived from the admin name, the RACF and local-LDAP flags and the
            // security suffix, so all of these must already hold the user's input.
            String userDN = CimLogonSetup.makeUserDN(getSourceLDAPAdminName(), 
									 isRACFUsed(),
									 this.isUseLocalLDAP(),
									 getSecuritySuffix());
            String authPwd = getSourceLDAPAdminPw();


            String baseDN = getTDBMSuffix();
            String proxyHost = getLdapProxy();
            String proxyPort = "";		
            // verifyChanges calls this before save clears unused proxy settings, so the proxy
            // fields are passed as the user left them even when the proxy checkbox is off.
            proxyPort = String.valueOf(getLdapProxyPort());

            //Establish connect to directory server
            CimDirectoryAccess directory = new CimDirectoryAccess(hostName,
                                             portNumber,
                                             userDN,
                                             authPwd,
                                             baseDN,
                                             proxyHost,
                                             proxyPort);

            //check if there are disciplines below the chosen suffix
            Enumeration enumeration;
            // A one-level search for discipline entries directly below the TDBM suffix; an empty
            // result is reported as a missing source, bound to the suffix combo on
            // P_SUFFIXES_SOURCE.
            enumeration = directory.search(getTDBMSuffix(),
            			       "(objectClass=ibm-msysDiscipline)", 
            				   SearchControls.ONELEVEL_SCOPE);
		  
            if( !enumeration.hasMoreElements()) {
				return new String[] {ivRl.getString("MSG_SOURCE_NOT_EXIST"), 
							  "CB_LDAP_SUFFIX",
						       "P_SUFFIXES_SOURCE"};
            }

            // check, if the admin has admin rights of the source server	
            boolean isAdmin = directory.isLDAPAdmin(getTDBMSuffix());	
            // Returning null means success; the error arrays always hold message, component name
            // and page name in that order, which verifyChanges indexes as [0], [1] and [2].
            if(isAdmin)
                return null;
            else{
				return new String[] {ivRl.getString("MSG_NOT_ADMIN"), 
							  "TF_MSYS_ADMIN",
						       "P_SOURCE_LDAP_ADMIN"};
				
            }
        }
        catch(CimException cex){
            // Only authentication and permission failures point the user at the admin field; a
            // NameNotFoundException, any other cause and a missing cause all produce the
            // missing-source message at the suffix combo.
            Exception e = cex.getOriginalException();
            if(e != null)
            {
                if(e instanceof AuthenticationException){	
                    // logon info incorrect
                    return new String[] {ivRl.getString("MSG_USER_NOT_CORRECT"), 
							     "TF_MSYS_ADMIN",
							"P_SOURCE_LDAP_ADMIN"};
                }
                else if(e instanceof NoPermissionException){	
                    // user is not administrator
                    return new String[] {ivRl.getString("MSG_NOT_ADMIN"), 
							     "TF_MSYS_ADMIN",
                                    "P_SOURCE_LDAP_ADMIN"};
                }
        
                else if(e instanceof NameNotFoundException){	
                    // suffix doesn't exist or LDAP does not exist
				return new String[] {ivRl.getString("MSG_SOURCE_NOT_EXIST"), 
							  "CB_LDAP_SUFFIX",
						       "P_SUFFIXES_SOURCE"};
                }
                else {	
                    //any other exception
                    return new String[] {ivRl.getString("MSG_SOURCE_NOT_EXIST"), 
							  "CB_LDAP_SUFFIX",
						       "P_SUFFIXES_SOURCE"};
                }
            }

            else{	
                //any other exception
				return new String [] {ivRl.getString("MSG_SOURCE_NOT_EXIST"), 
							   "CB_LDAP_SUFFIX",
						        "P_SUFFIXES_SOURCE"};
            }
        }
    }

    /**
     * Perform any checks to verify that changes are valid.
     */
    public void verifyChanges()
    {
        // Cleared first so the answer from an earlier verification does not carry over.
        ivRelogon = false;

        // With local LDAP, the suffix check and the tree prompts are skipped, the TDBM suffix is
        // forced to "ou=msys,o=ibm,c=us" and RACF is turned off; the security suffix is left as
        // entered.
        if (isUseLocalLDAP())
        {
            setHostname(CimLocalLDAP.getLocalHostName());
            setPort(CimLocalLDAP.getLocalPortNumber());
            setRACFUsed(false);
            setTDBMSuffix("ou=msys,o=ibm,c=us");
        }
        else
        {
            // a remote LDAP server is used
            // -- now check the suffixes

            String[] back = checkSuffixes();
            // checkSuffixes returns only message and component, so the page is chosen here by
            // variant before the exception is bound to that component.
            if (back != null)
            {
                // the Suffixes are not ok -> exception occured

      		  IllegalUserDataException iude = new IllegalUserDataException(back[0]);
      		  CimUILdapOptions ui = (CimUILdapOptions)getUI();

              WizardManager wm = ui.getWm();

              PanelManager pm = null;
              if(ivSourceLdap)
              {
    	              pm = wm.getPage("P_SUFFIXES_SOURCE");
              }
              else
              {
                  pm = wm.getPage("P_SUFFIXES");
              }

  		  Component cp = pm.getComponent(back[1]);
  		  iude.setComponent(cp);

  		  throw iude;
            }

            //-- suffixes ok.
            //-- if new TDBMsuffix, then check, if user wants to create an admin account

            if(!ivSourceLdap)
            {
                // The chosen suffix was lowercased by checkSuffixes and the known ones by
                // fillSuffixLists, so this exact-match test compares normalized forms.
                if ((ivKnownSuffixes.length == 0)
                    || (!arrayContainsValue(ivKnownSuffixes, getTDBMSuffix())))
                {
                    // -- changed TDBM suffix and new tree

                    ResourceLoader rl = new ResourceLoader();
                    rl.setResourceName("com.ibm.cim.workplace.ui.CimLogon");

                    // The answer is compared with the literal 2 below; any other value sends the
                    // user back to the panel.
                    int answer =
                    getUI().displayMessage(rl.getString("P_LDAP_OPTIONS"),
                             rl.getString("MSG_NEW_TREE"),
                             1,
                             2);

                    switch (answer)
                    {
                    // Accepting a new tree requires an admin logon and returns at once, so the
                    // re-logon prompt further down is skipped; re-logon is flagged only if a
                    // DIRECTORY object is already in the context.
                    case 2:
                        //-- relogon only necessary, if Directory object already exists

                        if (null != CimContext.get("DIRECTORY"))
                        {
                            ivRelogon = true;
                        }

                        ivAdminLogon = true;
                        return;
                    default:

                        //-- go back to the Panel: raise exception without component

                        throw new IllegalUserDataException(null);
                    }
                }
                else
                {
                    //check if RACF has been altered for an existing tree
                    boolean racfChanged = checkIfRacfChanged();
                    // Only informs the user; the return value is ignored and verification
                    // continues.
                    if(racfChanged){
                        ResourceLoader rl = new ResourceLoader();
                        rl.setResourceName("com.ibm.cim.workplace.ui.CimLogon");


                        getUI().displayMessage(rl.getString("P_LDAP_OPTIONS"),
                               rl.getString("MSG_RACF_CHANGED"),
                               1,
                               4);
                    }
                }
            }
        }

        if(!ivSourceLdap)
        {
            //-- now check, if reconnect is necessary

            boolean changed = checkIfChanged();
            // checkIfChanged compares the input with the stored properties; the prompt is shown
            // only if a DIRECTORY object already exists, since otherwise there is no connection to
            // redo.
            if (changed)
            {
                    //-- dirAccess does already exist, so reconnect necessary

                if (null != CimContext.get("DIRECTORY"))
                {
                    System.err.println("Re-Logon necessary");
                    ResourceLoader rl = new ResourceLoader();
                    rl.setResourceName("com.ibm.cim.workplace.ui.CimLogon");

                    int answer =
                        getUI().displayMessage(rl.getString("P_LDAP_OPTIONS"),
                                rl.getString("MSG_RELOGON_NEEDED"),
                                3,
                                3);

                    // Answer 0 requests re-logon, 1 accepts the change without re-logon, and
                    // anything else aborts back to the panel with no component.
                    switch (answer)
                    {
                    case 0:
                        ivRelogon = true;
                        break;

                    case 1:
                        ivRelogon = false;
                        break;

                    default:

                        //-- go back to the Panel: raise exception without component

                        throw new IllegalUserDataException(null);
                    }
                }
            }
        }

        // For a source server the connection is tested even when local LDAP was chosen, and the
        // page name comes from the result itself.
        if(ivSourceLdap){

            String[] connectionCheck = null;
            connectionCheck = checkConnection();
            if (connectionCheck != null)
            {
                // the connection couldn't be established

                    IllegalUserDataException iude = new IllegalUserDataException(connectionCheck[0]);
				CimUILdapOptions ui = (CimUILdapOptions)getUI();

                    WizardManager wm = ui.getWm();

                    PanelManager pm = wm.getPage(connectionCheck[2]);

				Component cp = pm.getComponent(connectionCheck[1]);
				iude.setComponent(cp);

				throw iude;
            }
        }
    }
  

    /**
     * Here all fields will be saved when the save button is clicked.
     */ 
    public void save()
    {
        // Runs before both branches, so an unused proxy is stored as "" and port 0 in ivSettings
        // or the properties alike.
        if (!isUseProxy())
        {
            setLdapProxy("");
            setLdapProxyPort(0);
        }

        if(ivSourceLdap)
        {
            // Consumers read this array by position: host, port, admin name, admin password, proxy
            // host, proxy port, TDBM suffix, security suffix, RACF flag, local flag.
            ivSettings = new String[]{
                getHostname(),
                Integer.toString(getPort()),
                getSourceLDAPAdminName(),
                getSourceLDAPAdminPw(),
                getLdapProxy(),
                Integer.toString(getLdapProxyPort()),
                getTDBMSuffix(),
                getSecuritySuffix(),
                (new Boolean(isRACFUsed())).toString(),
                (new Boolean(isUseLocalLDAP())).toString()
                         };

        }
        else
        {

            // The target variant updates the shared properties first and then persists them; a
            // write failure is only printed, so the in-memory properties already hold the new
            // values.
            CimWorkplaceProperties.setHostName(getHostname()); 
            CimWorkplaceProperties.setPortNumber(Integer.toString(getPort()));
            CimWorkplaceProperties.setBaseDN(getTDBMSuffix());
            CimWorkplaceProperties.setSecurityDN(getSecuritySuffix());
            CimWorkplaceProperties.setRACFUsage(isRACFUsed());

            CimWorkplaceProperties.setLdapProxy(getLdapProxy());
            CimWorkplaceProperties.setLdapProxyPort(Integer.toString(getLdapProxyPort()));
            CimWorkplaceProperties.setLocalLDAPUsed(isUseLocalLDAP());
            try
            {
                CimWorkplaceProperties.writePropertiesToFile();
            }
            catch (CimException cimEx)
            {
                cimEx.printStackTrace();
            }
        }
    }


    /**
     * returns the settings, the user has chosen (for a source-server)
     */ 
    public String[] getSettings()
    {
        // Stays null in the target variant and until save has run in the source variant.
        return ivSettings;
    }


    /**
     * returns whether a relogon is required
     */
    boolean isRelogonRequired()
    {
        return ivRelogon;
    }

  
    /**
     * returns whether an admin logon is required (set when a new TDBM tree was chosen)
     */
    boolean isAdminLogonRequired()
    {
        return ivAdminLogon;
    }


    /**
     * checks if both suffixes are correct.
     */
    public String[] checkSuffixes()
    {
        // Both suffixes are normalized and written back into the bean, so later checks and save
        // see this form; for example "OU=  Sales,O=Corp" becomes "ou=sales,o=corp".
        String sdbmSuffix = removeBadSpaces(getSecuritySuffix()).toLowerCase();
        String tdbmSuffix = removeBadSpaces(getTDBMSuffix()).toLowerCase();

        setTDBMSuffix(tdbmSuffix);
        setSecuritySuffix(sdbmSuffix);

        // check, if suffixes are correct

        try
        {
            CimDN dn = new CimDN(tdbmSuffix);
        }
        catch(CimException e)
        {
            // The returned array holds only a message and a component name; verifyChanges picks
            // the page.
            return new String[]{ivRl.getString("MSG_LDAP_SUFFIX_INCORRECT"), "CB_LDAP_SUFFIX"};
        }

        try
        {
            CimDN dn = new CimDN(sdbmSuffix);
        }
        catch(CimException e)
        {
            return new String[]{ivRl.getString("MSG_SDBM_SUFFIX_INCORRECT"), "CB_SECURITY_SUFFIX"};
        }


        //-- check, if LDAP-Suffix is correct
         boolean containsSuffix = false;
        try
        {
            CimDN dn = new CimDN(tdbmSuffix);

            // Takes one RDN per pass until the DN is empty; any keyword other than ou, c, o or l
            // rejects the whole suffix.
            while (dn.getSize() > 0)
            {
                CimKeywordValue kwv = new CimKeywordValue(dn.getRDN(dn.getSize() - 1));

                String key = kwv.getKeyword().trim();

                if ((!key.equalsIgnoreCase("ou"))
                && (!key.equalsIgnoreCase("c"))
                && (!key.equalsIgnoreCase("o"))
                && (!key.equalsIgnoreCase("l")))
                {
                    return new String[]{ivRl.getString("MSG_LDAP_SUFFIX_COMPONENTS"), "CB_LDAP_SUFFIX"};
                }

                dn.removeSuffixOfDN(1);
            }

        }
        catch (CimException e)
        {
            return new String[]{ivRl.getString("MSG_LDAP_SUFFIX_INCORRECT"),"CB_LDAP_SUFFIX"};
        }


        //-- check, if the chosen suffixes are right ending suffixes

    	
        int i = 0;
         
        // The TDBM suffix must end with one of the server's suffixes, e.g. "ou=msys,o=corp" ends
        // with "o=corp"; an empty ivSuffixes array always fails this check.
        while ((i < ivSuffixes.length) && !containsSuffix)
        {
            containsSuffix = tdbmSuffix.endsWith(ivSuffixes[i++]);
        }
        if (!containsSuffix)
        {
            return new String[]{ivRl.getString("MSG_LDAP_SUFFIX_END"), "CB_LDAP_SUFFIX"};
        }
        // The security suffix needs to end with a server suffix only when RACF is used.
        if (isRACFUsed())
        {
            containsSuffix = false;
            i = 0;
            while ((i < ivSuffixes.length) && !containsSuffix)
            {
                containsSuffix = sdbmSuffix.endsWith(ivSuffixes[i++]);
            }
            if (!containsSuffix)
            {
                return new String[]{ivRl.getString("MSG_SDBM_SUFFIX_END"), "CB_SECURITY_SUFFIX"};
            }
        }

        // A source that is the current target, with the same base DN, host and port compared
        // case-insensitively, is rejected.
        if(ivSourceLdap
           && (tdbmSuffix.trim().
           equalsIgnoreCase(CimWorkplaceProperties.getBaseDN()))
            && (getHostname().trim().
                equalsIgnoreCase(CimWorkplaceProperties.getHostName()))
            && ((String.valueOf(getPort()).trim().
                equalsIgnoreCase(CimWorkplaceProperties.getPortNumber()))))
        {
            return new String[]{ivRl.getString("MSG_MOVE_SELFREFERENCING"), "CB_LDAP_SUFFIX"};
        }

        return null;
    }

    /**
    * removes leading spaces from the values of a DN and sets the keywords to lowercase
    */
    private String removeBadSpaces(String suffix)
    {
        // Rebuilds the DN left to right: keyword lowercased and trimmed, "=", and the value with
        // leading blanks removed, joined by commas; value case and trailing blanks are kept, so
        // callers lowercase afterwards.
        String back = "";
        try
        {

            CimDN dn = new CimDN(suffix);

            while (dn.getSize() > 0)
            {
                CimKeywordValue kwv =
                    new CimKeywordValue(dn.getRDN(0));

                dn.removeLeftRDN();

                back += kwv.getKeyword().toLowerCase().trim();
                back += "=";
                String temp = kwv.getValue();

                while (temp.indexOf(" ") == 0)
                {
                    temp = temp.substring(1);
                }
                back += temp;
                if (dn.getSize() > 0)
                    back += ",";
            }
            return back;
        }
        catch (CimException e)
        {
            // An unparsable suffix comes back unchanged, so checkSuffixes still reports it through
            // its own CimDN parse check.
            return suffix;
        }
    }


    /**
     * Checks, if the CimDirectoryLoader dialog has been altered, and therefore
     * the connection has to be reestablished.
     * @return boolean true, if relogon necessary
     */
    private boolean checkIfChanged()
    {
        //-- collect old values, that are relevant for reconnection

        String host = CimWorkplaceProperties.getHostName();
        // The stored values that matter for the connection; the RACF flag is not among them.
        String port = CimWorkplaceProperties.getPortNumber();
        String ldap = CimWorkplaceProperties.getBaseDN();
        String sdbm = CimWorkplaceProperties.getSecurityDN();
        boolean localLDAPUsed = CimWorkplaceProperties.isLocalLDAPUsed();
        String proxy = CimWorkplaceProperties.getLdapProxy();
        String proxyPort = CimWorkplaceProperties.getLdapProxyPort();

        //-- compare old values with input, that has been given from user

        if (!getHostname().equalsIgnoreCase(host))
        {
            return true;
        }
        try
        {
            if (getPort() != Integer.parseInt(port))
            {
                return true;
            }
        }
        catch (NumberFormatException ex)
        {
            // An unparsable stored port, e.g. an empty string, counts as a change and so prompts
            // for re-logon.
            return true;
        }
        if (!getTDBMSuffix().equals(ldap))
        {
            return true;
        }
        if (!getSecuritySuffix().equals(sdbm))
        {
            return true;
        }
        if (isUseLocalLDAP() != localLDAPUsed)
        {
            return true;
        }
        if (!getLdapProxy().equals(proxy))
        {
            return true;
        }
        try
        {
            if (getLdapProxyPort() != Integer.parseInt(proxyPort))
            {
                return true;
            }
        }
        catch (NumberFormatException ex)
        {
            return true;
        }
        return false;
    }


    /**
     * Checks, if there were changes to the RACF usage
     *
     * @return boolean true, if RACF was used before and is not used any more
     */
    private boolean checkIfRacfChanged()
    {
        boolean racfUsed = CimWorkplaceProperties.isRACFUsed();

        // True only for a change from used to unused; switching RACF on returns false.
        if ((isRACFUsed() != racfUsed)
            && (!isRACFUsed()))
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    /**checks, if array contains a certain value*/
    private boolean arrayContainsValue(String[] array, String value)
    {
        // Uses exact, case-sensitive equals; an empty array yields false.
        if (array.length > 0)
        {
            for (int i = 0; i < array.length; i++)
            {
                if (array[i].equals(value))
                {
                    return true;
                }
            }
            return false;
        }
        else
        {
            return false;
        }
    }


    /**checks, if vector contains a certain value*/
    private boolean vectorContainsValue(Vector vector, String value)
    {
        // Each element is cast to String, so the vector must hold only strings.
        for (Enumeration enumeration = vector.elements();
            enumeration.hasMoreElements();
          )
        {
            String element = (String) enumeration.nextElement();
            if(element.equals(value))
            {
                return true;
            }
        }
        return false;
    }


    /**
     * fills the ChoiceDescriptors for suffixes
     */
    public void fillSuffixLists(CimDirectoryAccess dirAccess, String[] suffixes, String[] knownSuffixes)
    {

        // Lists and defaults are rebuilt only for a new host or port; a call with the same address
        // leaves everything untouched, even if different suffix arrays are passed.
        if((!getHostname().equals(oldHost))
            ||(!(getPort() == oldPort)))
        {
            //-- new connection data has been specified => suffix-list has to be initialized new

            oldHost = getHostname();
            oldPort = getPort();

 
          // The references are kept and the following loops change the caller's arrays in place,
          // so ivSuffixes and ivKnownSuffixes end up normalized and lowercased as checkSuffixes
          // expects.
          ivSuffixes = suffixes;
          ivKnownSuffixes = knownSuffixes;

    
            int len = suffixes.length;
          Vector tdbmList = new Vector();
    
            for (int i = 0; i < suffixes.length; i++)
            {
                suffixes[i] = removeBadSpaces(suffixes[i]).toLowerCase();
            }
    
            for (int i = 0; i < knownSuffixes.length; i++)
            {
                knownSuffixes[i] = knownSuffixes[i].toLowerCase();
            }
    
           for (int i = 0; i < suffixes.length; i++)
            {
                // TDBM choices are the server suffixes starting with "ou", the current non-empty
                // TDBM suffix, and known suffixes not yet listed, sorted; e.g. suffixes
                // {"o=corp","ou=msys,o=corp"} and known {"ou=a,o=corp"} give
                // ["ou=a,o=corp","ou=msys,o=corp"].
                if (suffixes[i].startsWith("ou"))
                    tdbmList.addElement(suffixes[i]);
            }
    
            if (!vectorContainsValue(tdbmList, getTDBMSuffix().toLowerCase()))
            {
                if(!getTDBMSuffix().equals(""))
                    tdbmList.addElement(getTDBMSuffix().toLowerCase());
    
            }
            for (int i = 0; i < knownSuffixes.length; i++)
            {
                // --- add only suffixes, that are not yet in the list

                if (! vectorContainsValue(tdbmList, knownSuffixes[i]))
                        tdbmList.addElement(knownSuffixes[i]);
            }
    
            Collections.sort(tdbmList);
            m_cdTDBMSuffix = new ChoiceDescriptor[tdbmList.size()];
    
            int i = 0;
            for (Enumeration enumeration = tdbmList.elements();
                enumeration.hasMoreElements();
              )
            {
                String element = (String) enumeration.nextElement();
                m_cdTDBMSuffix[i++] = new ChoiceDescriptor(element, element);
            }
    
            // Security choices offer every server suffix in server order, including those starting
            // with "ou".
            m_cdSecuritySuffix = new ChoiceDescriptor[len];
            for (i = 0; i < len; i++)
            {
                m_cdSecuritySuffix[i] =
                    new ChoiceDescriptor(suffixes[i], suffixes[i]);
            }
            // Only the target variant gets a default TDBM suffix: the first known suffix,
            // otherwise the first server suffix starting with "ou" (or the first one if none
            // does); with {"o=corp","ou=x,o=corp"} the loop stops at 1 and picks "ou=x,o=corp".
            if (getTDBMSuffix().equals("") && !(ivSourceLdap))
            {
                if (knownSuffixes.length > 0)
                {
                    setTDBMSuffix(knownSuffixes[0]);
                }
                else if (len > 1)
                {
                    for (i = 0; (i < len) && (!suffixes[i].trim().startsWith("ou"));
                        i++);
                    setTDBMSuffix(suffixes[i < len ? i : 0]);
                }
                else
                {
                    setTDBMSuffix(suffixes[0]);
                }
            }
            // The default security suffix is the first server suffix not starting with "ou",
            // falling back to the first; for the same example it is "o=corp".
            if (getSecuritySuffix().equals(""))
            {
                if (len > 1)
                {
                    for (i = 0; (i < len) && (suffixes[i].trim().startsWith("ou"));
                        i++);
                    setSecuritySuffix(suffixes[i < len ? i : 0]);
                }
                else
                {
                    setSecuritySuffix(suffixes[0]);
                }
            }
            // With a single server suffix or a server type of 10, the security choices are
            // emptied, RACF is turned off and its checkbox is disabled on the variant's page.
            if ((len == 1) || (dirAccess.getLDAPServer() == 10))
            {
                m_cdSecuritySuffix = new ChoiceDescriptor[0];
                setSecuritySuffix("");
                setRACFUsed(false);

                if(ivSourceLdap)
                {
                    ((CimUILdapOptions)getUI()).getWm().
                            getPage("P_SUFFIXES_SOURCE").refreshComponent("CBX_RACF");
                    ((CimUILdapOptions)getUI()).getWm().
                            getPage("P_SUFFIXES_SOURCE").setEnabled("CBX_RACF", false);
                }
                else
                {
                    ((CimUILdapOptions)getUI()).getWm().
                            getPage("P_SUFFIXES").refreshComponent("CBX_RACF");
                    ((CimUILdapOptions)getUI()).getWm().
                            getPage("P_SUFFIXES").setEnabled("CBX_RACF", false);
                }
            }
    
            // -- get the panel and refresh the content, so the effect is immediately visible
            if(ivSourceLdap)
            {
                ((CimUILdapOptions)getUI()).getWm().
                        getPage("P_SUFFIXES_SOURCE").refreshComponent("CB_LDAP_SUFFIX");
                ((CimUILdapOptions)getUI()).getWm().
                        getPage("P_SUFFIXES_SOURCE").refreshComponent("CB_SECURITY_SUFFIX");
            }
            else
            {
                ((CimUILdapOptions)getUI()).getWm().
                    getPage("P_SUFFIXES").refreshComponent("CB_LDAP_SUFFIX");
                ((CimUILdapOptions)getUI()).getWm().
                    getPage("P_SUFFIXES").refreshComponent("CB_SECURITY_SUFFIX");
            }
        }
    }


    /**
     * Resets every field from the stored properties; it must run before fillSuffixLists, which
     * reads the hostname, port and suffixes it sets.
     */
    public void load()
    {        
        m_sHostname =
            CimWorkplaceProperties.getHostName();

        try
        {
            m_iPort = Integer.parseInt(CimWorkplaceProperties.getPortNumber());
        }
        catch (NumberFormatException ex)
        {
            // An unparsable stored port falls back to 3389.
            m_iPort = 3389;
        }

        m_sLdapProxy =
            CimWorkplaceProperties.getLdapProxy();
        // No separate proxy flag is stored; using the proxy is inferred from a non-empty proxy
        // host.
        if (m_sLdapProxy.equals(""))
        {
            m_bUseProxy = false;
        }
        else
        {
            m_bUseProxy = true;
        }

        try
        {
            m_iLdapProxyPort =
                Integer.parseInt(CimWorkplaceProperties.getLdapProxyPort());
        }
        catch (NumberFormatException ex)
        {
            // An unparsable proxy port becomes 0, the same value save stores for an unused proxy.
            m_iLdapProxyPort = 0;
        }

        m_sLocalHost = CimLocalLDAP.getFullName();
        m_sLocalPort = CimLocalLDAP.getLocalPort();

        // The stored local-LDAP choice is honoured only if a local server still exists.
        if (CimWorkplaceProperties.isLocalLDAPUsed()
            && CimLocalLDAP.exists())
        {
            m_bUseLocalLDAP = true;
        }
        else
        {
            m_bUseLocalLDAP = false;
        }  

        Vector lastUsers = CimWorkplaceProperties.getRACFDNs();
        if(lastUsers.size() > 0) {
            // Proposes the first stored RACF DN as the admin name; the password is never loaded
            // and always starts blank.
            m_sSourceLDAPAdminName =(String)lastUsers.elementAt(0);
        }
        else {
            m_sSourceLDAPAdminName = "";
        }

        m_sSourceLDAPAdminPw = "";
        
        // if we are accessing a ldap source, we want to use its own suffix
        if (ivSourceLdap)
        {
            // A source starts with an empty TDBM suffix, and fillSuffixLists sets no default for
            // it, so the user must choose one.
            m_oTDBMSuffix = "";
        }
        else
        {
            m_oTDBMSuffix = CimWorkplaceProperties.getBaseDN();
        }
        // The choice lists stay empty until fillSuffixLists runs for an address.
        m_cdTDBMSuffix = new ChoiceDescriptor[0];
        m_oSecuritySuffix = CimWorkplaceProperties.getSecurityDN();
        m_cdSecuritySuffix = new ChoiceDescriptor[0];
        m_bRACFUsed = CimWorkplaceProperties.isRACFUsed();
    }
}
