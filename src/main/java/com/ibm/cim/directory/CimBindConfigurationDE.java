package com.ibm.cim.directory;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimExtConfigType;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimUtil;

import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * class represents a directory element of type ibm-msysBindConfiguration
 */

public class CimBindConfigurationDE extends CimDirectoryElement
{
    static final String cvCopyRight = "\n" +
                                      "Licensed Materials - Property of IBM\n" +
                                      "5694-A01\n" +
                                      "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
                                      "US Government Users Restricted Rights - Use, duplication, or\n" +
                                      "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
                                      "Corp.\n";

	private static String cvCN = "CimBindConfigurationDE"; 
	/**
	 * This value is compared with plain String.equals in addConfigurationPtr, not with equalsDN,
	 * so it must be stored exactly as written here to be recognized and removed again.
	 */
	private static String cvDummyCfgPtr = "ibm-msysConfigurationId=---Dummy---,ibm-msysInstanceId=-1+serviceName=---Dummy---,ibm-msysProductHome=---Dummy---,ibm-msysSysplexName=---Dummy---,ibm-msysDiscipline=---Dummy---";

  /** 
   * Creates a directory element of type bind-configuration.  Note, the baseDN, which is the distiguished name for the
   * directory element excluding the rdn, is unknown and set to null.
   * <br><b>preCondition(s):</b>
   * <br>a valid SearchResult needs to be passed, whose name must not be null
   * <br><b>postCondition(s):</b>
   * <br>.The created CimBindConfiguration object is returned
   * <br>.A CimException may have been issued
   * <br><b>errorHandling:</b>
   * <br>.report the error
   * @param sr is the SearchResult, which should represent a directory element of type bind-configuration
   * @throws CimException 
   */
	public CimBindConfigurationDE(SearchResult sr) throws CimException
	{
		super(sr);
	}

  /** Creates a directory element of type bind-configuration.
    * <br><b>preCondition(s):</b>
    * <br>.a valid SearchResult object and baseDN need to be passed
    * <br><b>postCondition(s):</b>
    * <br>.the CimBindConfiguration object is returned
    * <br>.An exception may have happened
    * <br><b>errorHandling:</b>
    * <br>.report the error
    * @param sr CimBindConfigurationDE
    * @param baseDN
    * @throws CimException
    */
	public CimBindConfigurationDE(SearchResult sr, String baseDN) throws CimException
	{
		// nothing to be done other than invoking the constructor of the super class
		super(sr, baseDN);
	}

	public static String getDummyCfgPtr()
	{
		return cvDummyCfgPtr;
	}
	/** Creates a new CimBindConfigurationDE for an existing directory element.
	  * <br><b>preCondition(s):</b>
	  * <br>.The DN of the element needs to be passed
	  * <br><b>postCondition(s):</b>
	  * <br>.The CimBindConfigurationDE object is returned
	  * <br>.An exception may have happened
	  * <br><b>errorHandling:</b>
	  * <br>.report the error
	  * @param name distinquished name of the CimBindConfigurationDE
	  * @param dirAccess
	  * @throws CimException 
	  */
	public CimBindConfigurationDE(String name, CimDirectoryAccess dirAccess) throws CimException
	{
		super(name,dirAccess);
	}


	
	/** 
	 * get all bind requests for this bind configuration
	 * <br><b>preCondition(s):</b>
    * <br>.this need to be fully qualified
    * <br>.All configurations need to be filled with attributes
    * <br><b>postCondition(s):</b>
    * <br>.a Vector of bind requests is returned
    * <br>.An exception may have occured
    * <br><b>errorHandling:</b>
    * <br>.report the error
	 * @param dirAccess directory access object
	 * @return vector of CimDirectoryElement objects of type bind request
	 * @throws CimException
	 */
	public Vector getBindRequests(CimDirectoryAccess dirAccess) throws CimException
	{
		// The default is subtree scope, so bind requests of children are included.
		return getBindRequests(dirAccess,true);
	}
	
	
	/** get all bind requests for this bind configuration
	 * <br><b>preCondition(s):</b>
    * <br>.this need to be fully qualified
    * <br>.All configurations need to be filled with attributes
    * <br><b>postCondition(s):</b>
    * <br>.a Vector of bind requests is returned
    * <br>.An exception may have occured
    * <br><b>errorHandling:</b>
    * <br>.report the error
	 * @param dirAccess directory access object
	 * @param includeChildRequests  if true, also bind requests of children are returned
    * @throws CimException
	 * @return vector of CimDirectoryElement objects of type bind request
	 */
	public Vector getBindRequests(CimDirectoryAccess dirAccess, boolean includeChildRequests)
	  throws CimException
	{
		final String MN = "getBindRequests"; 
		if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("bc="+getName(), true, cvCN, MN);

        // Results from every service are collected in pointer order. The Vector is empty when
        // there are no pointers or no matches.
        Vector bindRequests = new Vector();
        String cfgPtrs[] = getMultiValueAttribute("ibm-msysConfigVersionPtr"); // service configuration of this BC
        for (int i=0; i<cfgPtrs.length; i++) {
            String cfgPtr = cfgPtrs[i];
            // serviceDN is the pointer with its leftmost RDN, the configuration RDN, removed. For
            // example,
            // "ibm-msysConfigurationId=C,ibm-msysInstanceId=1+serviceName=S,ibm-msysProductHome=P,..."
            // gives "ibm-msysInstanceId=1+serviceName=S,ibm-msysProductHome=P,...".
            String serviceDN = new CimDN(cfgPtr, false).removeLeftRDN(); // serviceDN in which we want to search
            // first search if there are bind-requests defined of this bind configuration in the given instance domain
            String brFilter = "(&(ibm-msysBindRequest=*)("+ new CimDN(getName(), false).getRDN(0) + "))";   
            if (CimExtendedTrace.cvTrcLvl) cvTrace.information("search below "+serviceDN+" for "+brFilter, cvCN, MN);

            try {
                // The filter matches bind-request entries that also carry this bind
                // configuration's own leftmost RDN as an attribute value. Subtree scope also finds
                // entries nested deeper below the service, while one-level scope finds only its
                // direct children.
                int searchScope = includeChildRequests ? SearchControls.SUBTREE_SCOPE : SearchControls.ONELEVEL_SCOPE;
                NamingEnumeration brNE = dirAccess.search(serviceDN, brFilter, searchScope);
                // The null check allows for search returning no enumeration.
                while (null!=brNE && brNE.hasMore()) {
                    // bind request found - create the corresponding directory element wrapper object
                    CimDirectoryElement br = new CimDirectoryElement((SearchResult)brNE.next(), serviceDN);
                    // add it to the Vector of bind requests
                    bindRequests.addElement(br);
                }  
            }
            catch (NamingException ne) {
                CimDirectoryAccess.handleNamingException(ne, serviceDN, cvCN+"."+MN);
            }
        }
		if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("bindRequests="+bindRequests, false, cvCN, MN);
		return bindRequests;
	}
	
	
	/** 
	 * get the name of the image this bind configuration belongs to
	 * @return name in the form of "instanceId+name of instance"
	 */
	public String getImageName()
	{
		String configId = getAttribute("ibm-msysConfigurationId");
		return CimExtConfigType.getImageName(configId);
	}

  /**
   * get the image object corresponding to this bind configuration
   * <br><b>preCondition(s):</b>
	* <br>.This must have an image pointer attributed
	* <br><b>postCondition(s):</b>
	* <br>.Returns the image object
	* <br><b>errorHandling:</b>
	* <br>.report the Error
   * @param dirAccess directory access object
   * @throws CimException
   * @return CimImageDE object
   */
	public CimImageDE getImage(CimDirectoryAccess dirAccess) throws CimException
	{
		String imgDN = getImageDN();
		return new CimImageDE(imgDN, dirAccess);
	}

	/** 
	 * get the dn of the image this bind configuration belongs to
	 * @return dn of the image
    * @throws CimException
	 */
	public String getImageDN() throws CimException
	{
		// The DN of this entry is bindConfigRDN,productHomeRDN,sysplexDN. Removing two RDNs leaves
		// the sysplex DN. For example,
		// "ibm-msysConfigurationId=C,ibm-msysProductHome=P,ibm-msysSysplexName=S" gives
		// "ibm-msysImageName=<image name>,ibm-msysSysplexName=S".
		String imageName = getImageName();
		CimDN dn = new CimDN(getName(), false);
		dn.removeLeftRDN();                       // remove bind configuration RDN
		String sysplexDN = dn.removeLeftRDN();    // remove and remember sysplex DN
		String imgDN = "ibm-msysImageName=" + imageName + "," + sysplexDN;
		return imgDN;
	}

	/** 
	 * get the type of the image this bind configuration belongs to
	 * @return  one of the constants defined in class CimExtConfigType
	 */
	public int getType()
	{
		String configId = getAttribute("ibm-msysConfigurationId");
		return CimExtConfigType.getTypeFromConfigId(configId);
	}
	
	/** remove a configuration from this bind configuration
	 * <br><b>preCondition(s):</b>
	 * <br>.This must be fully qualified
	 * <br>.All configurations must be filled with attributes
	 * <br><b>postCondition(s):</b>
	 * <br>.The selected configuration will be removed
	 * <br><b>errorHandling:</b>
	 * <br>.report the error
	 * @param cfgDN DN of the configuration which should be removed from this bind-configuration
    * @param dirAccess
    * @throws CimException 
	 */
	public void removeConfigurationPtr(String cfgDN, CimDirectoryAccess dirAccess)
    throws CimException
	{
		// This is a snapshot taken before any change. If no pointer is DN-equal to cfgDN, nothing
		// is changed or written.
		String cfgPtrs[] = getMultiValueAttribute("ibm-msysConfigVersionPtr");
		for(int i=0; i<cfgPtrs.length; i++) {
			String cfgPtr = cfgPtrs[i];
			// remove config-ptr of this configuration from self in LDAP as well as from its cached representation
			if (CimDAUtil.equalsDN(cfgPtr, cfgDN)) {
				// The type decides the outcome only when the matched pointer is the only one.
				// Types other than 1, 2 and 4 fall through with deleteWholeBC false, so the last
				// pointer is simply removed.
				boolean deleteWholeBC = false;
				if (1 == cfgPtrs.length) {
					if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("last cfg ptr in bc is to be deleted", cvCN, "removeConfigurationPtr");	
					switch (getType()) {
					  // if this was the last configuration, then care about the consistence of the BC
						case 1:
							// if this was the original configuration, remove the whole original bind configuration
							if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("remove whole original bc", cvCN, "removeConfigurationPtr");	
							deleteWholeBC = true;
							break;
						
						case 2:
							// if this was the last service configuration in any instance, then the copied bc-Ptr 
							// from its corresponding image must be deleted as well
							if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("delete bc-Ptr in image and remove whole copied bc", cvCN, "removeConfigurationPtr");	
							// The image DN is derived from this entry's own DN and configuration
							// id, so it works even without an image pointer attribute. Only the
							// first back-pointer that is DN-equal to this bind configuration is
							// removed, because of the break.
							CimDirectoryElement img = getImage(dirAccess);	// get the image this bc was copied to
							String copiedBCPtrs[] = img.getMultiValueAttribute("ibm-msysBindConfigurationPtr");
							for (int j=0; j<copiedBCPtrs.length; j++) {
								String bcPtr = copiedBCPtrs[j];
								if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("\r\nbcPtr1="+bcPtr+"\r\nbcPtr2="+getName(), cvCN, "removeConfigurationPtr");	
								if (CimDAUtil.equalsDN(bcPtr, getName())) {
									if (CimExtendedTrace.cvTrcLvl) cvTrace.information("remove bc-Ptr from "+img.getName(), cvCN, "removeConfigurationPtr");	
									dirAccess.removeAttributeValue(img.getName(), "ibm-msysBindConfigurationPtr", bcPtr);
									break;
								}	
							}
							deleteWholeBC = true;
							break;
							
						case 4:
							// special handling for checkpoint bind-configurations:
							// a dummy ptr is added to cfgPtrs before removing the current config-Ptr,
							// so that this bind-configuration is kept
							if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("add dummy cfg ptr - cannot remove last cfgPtr="+cfgDN, cvCN, "removeConfigurationPtr");	
							// The dummy pointer is added before the real pointer is removed, so a
							// checkpoint bind configuration never loses its last
							// ibm-msysConfigVersionPtr value and is kept in the directory. Both
							// changes are made to the cached copy and are written together by
							// updateToDirectory below.
							addAttributeValue("ibm-msysConfigVersionPtr", cvDummyCfgPtr);
							break;	
					}
				}
				
				// now delete this bind-configuration if this is allowed,
				// else just remove this configPtr from this bind-configuration
				if (deleteWholeBC) {
					// The whole entry is removed here, so the cached pointer list is neither
					// changed nor written back.
					dirAccess.removeObject(getName(), 2);
				}
				else {
					removeAttributeValue("ibm-msysConfigVersionPtr", cfgDN); 
					updateToDirectory(dirAccess);
				}	
			}	
		}

	}
	
	
  /**
    * add the pointer to this bind configuration to the service configuration specified by the parameter srv
	**/
	public void addPersistentConfigurationFor(CimServiceDE srv,  CimDirectoryAccess dirAccess)
	  throws CimException
	{	
		final String MN = "addPersistentConfigurationFor";
		
		String configId = getAttribute("ibm-msysConfigurationId");
		// The configuration DN places the configuration RDN under a multi-valued service RDN below
		// the product home. For example, configId C, instance 1, service S and bind configuration
		// "ibm-msysConfigurationId=C,ibm-msysProductHome=P,..." give
		// "ibm-msysConfigurationId=C,ibm-msysInstanceId=1+serviceName=S,ibm-msysProductHome=P,...".
		String cfgRDN = "ibm-msysConfigurationId" + "=" + configId;
		String srvRDN = "ibm-msysInstanceId=" + srv.getAttribute("ibm-msysInstanceId") + "+"     // qualify service name with instance
		              + "serviceName" + "=" + srv.getAttribute("serviceName");
		String phDN = new CimDN(getName(), false).removeLeftRDN();
		String cfgDN = cfgRDN + "," + srvRDN + "," + phDN;
		
		try {
			// The entry is created only if it is absent, and an existing entry is left unchanged.
			// In both cases the pointer and the image lookup table are still brought in line, and
			// the entry exists before the pointer to it is added.
			if (!dirAccess.exists(cfgDN)) {
				CimDirectoryElement de = new CimDirectoryElement(cfgDN, true);      // create unqualified de
				de.setAttribute("objectClass", "ibm-msysConfiguration");
				de.setAttribute("ibm-msysConfigurationStatus", 1);
				de.setAttribute("ibm-msysCheckpointStatus", 22);    
				de.setAttribute("ibm-msysInstantiateStatus", 22);		
				de.setAttribute("ibm-msysPrimingStatus", 22);		
				de.setAttribute("ibm-msysImagePtr", getImageDN());                            // use the image DN
				de.setAttribute("ibm-msysModifiedDateTime", CimUtil.getLdapDateTime());
				if (CimExtendedTrace.cvTrcLvl) cvTrace.information("add new configuration to directory. cfg="+de, cvCN, MN);	
				de.addToDirectory(dirAccess);
			}
			
			// finally, tell the configuration what bind configuration this is
			addConfigurationPtr(cfgDN, dirAccess);	
			// synchronize the service lookup table of the image that this configuration belongs to
			CimImageDE img = getImage(dirAccess);
			// The result of addConfigurationPtr is ignored, so the lookup table is synchronized
			// even when the pointer was already present.
			img.addToServiceLookupTable(cfgDN, dirAccess);

		}
		catch (NamingException ne) {
			CimDirectoryAccess.handleNamingException(ne, cfgDN, cvCN+"."+MN);
		}
	}

  /** 
   * add a configuration pointer (real or dummy pointer) to this bind-configuration. Any existing dummy pointer will be deleted!
   * <b>preCondition(s):
   * <br>.This must be added internally to the CimDirectoryAccess object 
   * <br><b>postCondition(s):</b>
   * <br>.The configurationPtr will be added
   * <br>.Any dummy pointer will be deleted
   * <br><b>errorHandling:</b>
	* <br>.report the error
   * @param cfgDN dn of the config ptr to be added
   * @param dirAccess
   * @throws CimException 
   * @return true if the pointer was added, false if nothing was changed
   */
	public boolean addConfigurationPtr(String cfgDN, CimDirectoryAccess dirAccess)
	  throws CimException
	{
		boolean dummyPtrExists = false;
		
		String cfgPtrs[] = getMultiValueAttribute("ibm-msysConfigVersionPtr");
		for(int i=0; i<cfgPtrs.length; i++) {
			String cfgPtr = cfgPtrs[i];
			// A DN-equal pointer means nothing is changed and nothing is written. Returning early
			// skips the dummy scan, which is harmless because no change follows.
			if (CimDAUtil.equalsDN(cfgPtr, cfgDN)) {
				// config-Ptr is already contained in this bc
				if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***warning*** exists="+cfgDN, cvCN, "addConfigurationPtr");	
				// add nothing
				return false;
			}
			
			// check for a dummy config ptr
			if (cfgPtr.equals(cvDummyCfgPtr)) {
				dummyPtrExists = true;
			}
		}
		
		// now add this pointer to this bind-configuration
		if (null != addAttributeValue("ibm-msysConfigVersionPtr", cfgDN)) {
			// fine, config-Ptr was added, but check if there is any dummy ptr that should be removed then also
			if (dummyPtrExists) {
				// The dummy is removed only after the real pointer has been accepted, so the
				// attribute never becomes empty.
				removeAttributeValue("ibm-msysConfigVersionPtr", cvDummyCfgPtr);
			}
			// A single directory write covers both the added pointer and the removed dummy.
			updateToDirectory(dirAccess);
			return true;
		}
		else {
			// the config-Ptr was not added, so ignore it
			return false;
		}
	}


}
