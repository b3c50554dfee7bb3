package com.ibm.cim.directory;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimUtil;

import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

/**
 * Product Home objects represent products installed on IT resources.
 *
 */
public class CimProductHomeDE extends CimDirectoryElement {

	static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";
	/**
	 * Class name used as context when reporting naming errors.
	 */
	private static String cvCN = "CimProductHomeDE";

    // Constructs the Product Home from a SearchResult.
    public CimProductHomeDE(SearchResult sr) throws CimException
    {
        super(sr);
    }

    public CimProductHomeDE(SearchResult sr, String baseDN) throws CimException
    {
        super(sr, baseDN);
    }

    // Reads the Product Home with the given dName from the directory.
    public CimProductHomeDE(String phDN, CimDirectoryAccess dirAccess)
        throws CimException
    {
        super(phDN, dirAccess);
    }

    /**
     * Gets a Vector of CimServiceDE that are found under this Product Home and
     * match the service name provided. Template services are not included.
     * @param serviceName The name of the service for which you want
     *        the service instances brought into memory.
     * @param dirAccess A CimDirectoryAccess that provides the connection to the directory.
     * @return An Vector of CimServiceDE representing the service 
     *         instances that match serviceName
     * @exception Thrown if there is error in retrieving the
     *            CimServiceDE from the directory.
     */
    public Vector getServiceInstances(String serviceName, CimDirectoryAccess dirAccess)
        throws CimException
    {
        // getName() is passed as the Product Home DN, and template services are always left out.
        return getServiceInstances(getName(), serviceName, dirAccess, false);
    }

    /**
     * Gets a Vector of CimServiceDE that are found under the given Product Home and
     * match the service name provided.
     * @param phDN The DN of the Product Home.
     * @param serviceName The name of the service for which you want
     *        the service instances brought into memory.
     * @param dirAccess A CimDirectoryAccess that provides the connection to the directory.
     * <BR>@param includeTemplate If the template enabler service object should be included.
     * @return An Vector of CimServiceDE representing the service 
     *         instances that match serviceName
     * @exception Thrown if there is error in retrieving the
     *            CimServiceDE from the directory.
     */
    public static Vector getServiceInstances(String phDN, String serviceName,
                        CimDirectoryAccess dirAccess, boolean includeTemplate)
                        throws CimException
    {
        String MN = "getServiceInstances";
        Vector services = new Vector();

        try {
            NamingEnumeration srvNamingEnum =
                dirAccess.searchClassInDNLevel(phDN, "ibm-msysService");

            // Keep the returned services with the requested name,
            // templates only if asked for
            while ( srvNamingEnum.hasMore()) {
                // Each search result is wrapped with phDN as its base.
                CimServiceDE srvInst = new CimServiceDE((SearchResult)srvNamingEnum.next(), phDN);
                String srvName = srvInst.getAttribute("serviceName");
                // The name match is exact and case-sensitive. The template check applies only to
                // services whose name matches.
                if (srvName.equals(serviceName)) {
                    if (includeTemplate || !srvInst.isTemplate()) {
                        services.addElement(srvInst);
                    }
                }
            }
            return services;
        }
        catch (NamingException ne) {
            // If handleNamingException returns, the services collected before the failure are
            // returned.
            CimDirectoryAccess.handleNamingException(ne, phDN, cvCN + "." + MN);
        }
        return services;
    }

	/**
	 * Gets a Vector of CimBindConfiguration that are under this Product Home
	 * @return An Vector of CimBindConfiguration representing the persistent Bind Configuration
	 * @exception Thrown if there is error in retrieving the CimBindConfiguration from the directory.
	 */
	public static Vector getPersistentBCs(String phDN, CimDirectoryAccess dirAccess) throws CimException
	{
            String MN = "getPersistentBCs";
            Vector bcs = new Vector();

            try {
                NamingEnumeration bcNamingEnum =
                    dirAccess.searchClassInDNLevel(phDN, "ibm-msysBindConfiguration");

                // Keep only the returned Bind Configurations of the persistent type
                while ( bcNamingEnum.hasMore() )
                {
                    CimBindConfigurationDE bc = new CimBindConfigurationDE((SearchResult)bcNamingEnum.next(), phDN);
                    if ( bc.getType() == 4) {
                        bcs.addElement(bc);
                    }
                }
                return bcs;
            }
            catch (NamingException ne) {
                // As in getServiceInstances, if the handler returns, the caller gets the Bind
                // Configurations collected so far.
                CimDirectoryAccess.handleNamingException(ne, phDN, cvCN + "." + MN);
            }
            return bcs;
	}

    /**
     * Creates a CimBindConfigurationDE  for this Product Home  and adds it to the Directory.
     * @param bcName The name of the CimBindConfigurationDE to add.
     * @param dirAccess The CimDirectoryAccess to use for the directory access.
     * @return The CimBindConfigurationDE that was added.
     * @exception com.ibm.cim.common.CimException Thrown if the add fails.
     */
    public CimBindConfigurationDE createBindConfiguration(String bcName,
	                                                      CimDirectoryAccess dirAccess) throws CimException
	{
		// Without a cfgPtr, the placeholder from CimBindConfigurationDE.getDummyCfgPtr is stored
		// as the version pointer.
		return createBindConfiguration(getName(),
		                               bcName,
		                               CimBindConfigurationDE.getDummyCfgPtr(),
		                               dirAccess);
    }


    /**
     * Creates a CimBindConfigurationDE for this Product Home  and adds it to the Directory.
     * @param bcName The name of the CimBindConfigurationDE to add.
     * @param cfgPtr The version  of the CimBindConfiguration 
     * @param dirAccess The CimDirectoryAccess to use for the directory access.
     * @return The CimBindConfigurationDE that was added.
     * @exception com.ibm.cim.common.CimException Thrown if the add fails.
     */
    public CimBindConfigurationDE createBindConfiguration(String bcName,
                                                          String cfgPtr,
                                                          CimDirectoryAccess dirAccess)
        throws CimException
    {
		return createBindConfiguration(getName(),
		                               bcName,
		                               cfgPtr,
		                               dirAccess);
	}

    /**
	 * Creates a BindConfiguration for a product home and adds
     * it to the Directory.
	 * 
     * @param phDN The DN of the Product Home.
     * @param bcName The name of the Bind Configuration to add.
     * @param cfgPtr The version  of the CimBindConfiguration 
     * @param dirAccess CimDirectoryAccess instance to update Directory.
	 * @return The CimBindConfigurationDE that was added.
	 * @exception com.ibm.cim.common.CimException Thrown if the add fails.
	 */
	public static CimBindConfigurationDE createBindConfiguration(String phDN, 
	                                                      String bcName,
	                                                      String cfgPtr, 
	                                                      CimDirectoryAccess dirAccess) throws CimException
	{
		// The entry is built from its RDN alone, e.g. bcName B gives ibm-msysConfigurationId=B.
		// phDN supplies the parent only when the entry is wrapped below.
		String bcRDN = "ibm-msysConfigurationId=" + bcName;
		CimDirectoryElement de = new CimDirectoryElement(bcRDN, true);
		// All attributes are set before wrapping and adding, so the new entry carries them when
		// written.
		de.setAttribute("ibm-msysHomeStatus", 1);
		de.setAttribute("ibm-msysConfigVersionPtr", cfgPtr);
		de.setAttribute("objectClass", "ibm-msysBindConfiguration");
		// Creation also records the modification time in LDAP date-time form.
		de.setAttribute("ibm-msysModifiedDateTime", CimUtil.getLdapDateTime());

		CimBindConfigurationDE bc = new CimBindConfigurationDE(de, phDN);
		bc.addToDirectory(dirAccess);

		// The returned object is the instance that was added, with phDN as its parent.
		return bc;
	}    
    
}
