package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.as400.ui.framework.java.WizardStateMachine;
import com.ibm.cim.common.CimCertificateManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.workplace.CimLocalLDAP;
import com.ibm.cim.workplace.CimWorkplaceProperties;

import java.net.ConnectException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * This is the wizard state machine to drive the pages in the Settings
 * wizard.
 */
public class CimSmLdapOptions implements WizardStateMachine
{
	//Wizard State Machine data
	private CimUILdapOptions ivUI;
	private CimDbLdapOptions ivDb;

	//Misc
	private ResourceLoader ivRl;
	private int ivCurrentPage = 0;
	private boolean ivSourceLdap = false;
	private Exception ivOriginalException = null;


	/**
	 * Constructor
	 */
	public CimSmLdapOptions(CimUILdapOptions ui, DataBean db)
	{
		this(ui, db, false);
	}


	/**
	 * Constructor.  The extra parameter determines if this SM is
	 * for the source LDAP.
	 */
	public CimSmLdapOptions(CimUILdapOptions ui, DataBean db, boolean sourceLdap)
	{
		ivSourceLdap = sourceLdap;
		ivUI = ui;
		ivDb = (CimDbLdapOptions)db;
		ivRl = new ResourceLoader();
		ivRl.setResourceName("com.ibm.cim.workplace.ui.CimLogon");
	}


	/**
	 * Set the button states of the page before returning to the wizard
	 * manager.
	 */
	public void setButtonStates(int currentPage)
	{
		WizardManager wm = ivUI.getWm();

		//If they're on the first run page.
		if((currentPage == 0 && ivSourceLdap == false)
			|| (currentPage == 1 && ivSourceLdap == true))
		{
			//If they're not using the local LDAP, next is ok.
			if(ivDb.isUseLocalLDAP() == false)
			{
				// The two button masks are always switched in opposite ways, depending on whether
				// the local LDAP is selected.
				wm.enableButtons(2);
				wm.disableButtons(4);
			}
			else
			{
				wm.disableButtons(2);
				wm.enableButtons(4);
			}
		}
	}
	
        /**
         * Refresh the button states for the current page.
         */
        public void refreshButtonStatesForCurrentPage()
        {
            // Always passes page 0, so this only changes buttons when the machine is not for the
            // source LDAP.
            this.setButtonStates(0);
        }


	/**
	 * Return the next page based on the input from the user.
	 */
	public int getNextPage(int currentPage)
	{
		// A failed suffix lookup on page 0 keeps the user on page 0.
		int nextPage = currentPage+1;

		//Control what the next panel is.
		switch(currentPage)
		{
			case 0:
			{
				//Attempt to get the suffixes from the server
				boolean ok = getServerSuffixes();
				if(!ok)
					nextPage = currentPage;
				
				// We should be on the last page, so set the
				// buttons accordingly
				if(ok)
					setButtonStates(0);
				
				break;
			}
		}

		return nextPage;
	}


	/**
	 * Reports the given message through the UI using the details
	 * of the original exception.  This lets us print meaningful
	 * error messages to the user with an option for more details
	 * about where it really failed.
	 */
	private void throwLDAPOptionsException(String msgID, String[] parms)
	{
		ivUI.throwLDAPOptionsException(msgID, ivOriginalException, parms);
	}
	
	private void throwLDAPOptionsException(String msgID)
	{
		ivUI.throwLDAPOptionsException(msgID, ivOriginalException, new String[0]);
	}




	/**
	 * Attempts to get the suffixes from the newly connected TDBM and pick which
	 * one we'll keep track of.  Returns true if it succeeds.
	 */
	private boolean getServerSuffixes()
	{
		try
		{
			//If the hostname they put in doesn't look like a valid hostname, then throw an exception
			InetAddress.getByName(ivDb.getHostname());
	
			//Figure out if we're using a proxy
			String proxy = "";
			// With no proxy, an empty proxy host and port 0 are passed.
			String proxyPort = "0";
			if(ivDb.isUseProxy())
			{
				proxy = ivDb.getLdapProxy();
				proxyPort = Integer.toString(ivDb.getLdapProxyPort());
			}
	
			//Make sure we're connected to a good ldap for CIM
			CimDirectoryAccess dirAccess = null;
	
			//Catch any SSL exceptions from the connection attempt and let the
			//certificate handler deal with them.  If the user wants to
			//continue, try connecting again.
			boolean loop = false;
			// The connection is retried for as long as the certificate handler returns true. If it
			// returns false, the page stays put.
			do
			{
				try
				{
					loop = false;
		
					dirAccess = new CimDirectoryAccess(	ivDb.getHostname(),
														Integer.toString(ivDb.getPort()),
														"",
														"",
														proxy,
														proxyPort,
														false);
				}
				catch(CimException ce)
				{
					//Handle an SSL error AND exit out if it tells us to
					try
					{
						if(!CimUICertificate.handleSSLException(((CimUILdapOptions)ivDb.getUI()).getWm(), ce, CimCertificateManager.getCanonicalHostname(ivDb.getHostname())))
							return false;

						//If it returns true, try again.
						loop = true;
					}
					catch(CimException e)
					{
						//Report the original exception as normal
						ivOriginalException = ce;
				        throwLDAPOptionsException("CIMW0052");
						return false;
					}
				}
			}while(loop);
			
			//See if the LDAP is some mini-ldap that doesnt do CIM very well (and we'll
			//complain later anyway because we can't find any config or suffixes from
			//it).
			int ldapServer = dirAccess.determineLDAPServer();
			if(ldapServer < 0)
			{
				// Cleared so that no exception from an earlier attempt is shown as the details of
				// this message.
				ivOriginalException = null;
		        throwLDAPOptionsException("CIMW0114");
				return false;
			}
	
			//Handle the other LDAP server types separately.
			if(ldapServer > 100)
			{
				//If it looks like they're trying to connect to the existing
				//local LDAP without having selected it, select it and send
				//them back to the page.
				if(  					(ivDb.getHostname().trim().equalsIgnoreCase(CimLocalLDAP.getLocalHostAddress()) || ivDb.getHostname().trim().equalsIgnoreCase(CimLocalLDAP.getLocalHostName()))
										&& ivDb.getPort() == CimLocalLDAP.getLocalPortNumber()
										&& ivDb.isUseLocalLDAP() == false
										&& CimLocalLDAP.exists() == true)
				{
					//Switch them to the local LDAP
					ivDb.setUseLocalLDAP(true);
	
					//Refresh the Settings page and make them use the Next button
					//first.
					if(ivSourceLdap)
						ivUI.getWm().getPage("P_LDAP_AND_PROXY_SOURCE").refreshComponent("CB_USE_LOCAL_LDAP");
					else
						ivUI.getWm().getPage("P_LDAP_AND_PROXY").refreshComponent("CB_USE_LOCAL_LDAP");
	
					//Don't go any further
					return false;
				}
	
				//Must be a foreign LDAP and we need to check the TDBM
				//so tell the rest of CIM this is the case.
				ivDb.setTDBMSuffix("ou=msys,o=ibm,c=us");
				// Foreign LDAPs always get the fixed suffix and no RACF. Only the non-source
				// machine also overrides the saved property.
				ivDb.setRACFUsed(false);
	
				//Override any possible value loaded from the props file.
				if(!ivSourceLdap)
					CimWorkplaceProperties.setRACFUsage(false);
	
				//Fill the tree.
				ivDb.fillSuffixLists(dirAccess, new String[] {"ou=msys,o=ibm,c=us"}, new String[] {"ou=msys,o=ibm,c=us"});
				return true;
			}
	
			//Get the naming contexts from the root DSE
			CimDirectoryElement root = dirAccess.rootDSESearch();
			String[] suffixes = root.getMultiValueAttribute("namingcontexts");
	
			//Check for the case where no naming contexts are published in
			//the root dse.
			int len = suffixes.length;
			// A root DSE that lists no naming contexts cannot supply suffixes, so it is reported
			// as CIMW0106.
			if(len == 0)
			{
				ivOriginalException = null;
		        throwLDAPOptionsException("CIMW0106");
				return false;
			}
	
			//Get the known suffixes if we can.
			String[] knownSuffixes = getKnownSuffixes(dirAccess, suffixes);
	
			//Fill the lists properly
			ivDb.fillSuffixLists(dirAccess, suffixes, knownSuffixes);
			return true;
		}
		catch(Exception e)
		{
			//Store this for later trouble shooting.
			ivOriginalException = e;
	
			//See if we can provide extra smarts; else the general message is shown.
			String msgID = "CIMW0052";
			if(e instanceof NamingException)
			{
				//Grab the root cause of the exception
				Exception rootException = (Exception)((NamingException)e).getRootCause();
	
				if(rootException != null)
				{
					//Only the direct root cause types are checked here
					if(rootException instanceof ConnectException)
            			msgID = "CIMW0029";
	
					if(rootException instanceof UnknownHostException)
            			msgID = "CIMW0030";
				}
			}
	
			//We didn't discover anything direct.  See if it might be that the host couldn't resolve
			if(e instanceof UnknownHostException)
            	msgID = "CIMW0030";
	
			throwLDAPOptionsException(msgID);
			return false;
		}
	}


	/**
	 * Returns the suffixes we know CIM to know about.  The user will pick
	 * the one to use from this list.
	 */
	private String[] getKnownSuffixes(CimDirectoryAccess dirAccess, String[] baseSuffixes) throws CimException
	{
		//For each base suffix, grab the instances of ibm-msysPropertyName=PublicMsysInfo
		Vector suffixes = new Vector();
		// A base suffix whose search fails is skipped rather than failing the whole list. The
		// result can therefore be empty, and it keeps the base suffix order and any duplicate
		// values.
		for(int i = 0;i < baseSuffixes.length;i++)
		{
			//Discover the internal property.
			NamingEnumeration enumeration = null;
			try
			{
				enumeration = dirAccess.search(baseSuffixes[i], "(ibm-msysPropertyName=PublicMsysInfo)", SearchControls.SUBTREE_SCOPE);
			}
			catch(CimException ce)
			{
				//We're catching things here because we don't mind not finding
				//the property.  When/if we don't find the property, we need to move
				//on to the next one.
				;
			}

			//Move through the results (if there were any).
			if(enumeration != null)
			{
				while(enumeration.hasMoreElements())
				{
					//Pull out the attr
					SearchResult sr = (SearchResult)enumeration.nextElement();
					CimDirectoryElement element = new CimDirectoryElement(sr);
					String propertyValue = element.getAttribute("binProperty");

					//Make sure we are talking about a real LDAP with the
					//assumed structure.
					if(propertyValue != null)
					{
						//Parse it up
						CimKeywordValue kwv = new CimKeywordValue(propertyValue);
						String value = kwv.getValue();
						if(value != null)
							suffixes.addElement(value);
					}
				}
			}
		}

		//Return the info.
		String[] suffixArray = new String[suffixes.size()];
		suffixes.copyInto(suffixArray);
		return suffixArray;
	}
}
