package com.ibm.cim.directory;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimExtConfigType;
import com.ibm.cim.util.CimDN;

import javax.naming.directory.SearchResult;

/**
 * class represents a configuration directory object of type ibm-msysConfiguration
 */

public class CimConfigurationDE extends CimDirectoryElement
{
	static final String cvCopyRight = "\n" +
	                                   "Licensed Materials - Property of IBM\n" +
	                                   "5694-A01\n" +
	                                   "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
	                                   "US Government Users Restricted Rights - Use, duplication, or\n" +
		                                 "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
		                                 "Corp.\n";

	  private static String cvCN = "CimConfigurationDE"; 

  /** 
   * Creates a directory element of type configuration.
   * @param sr is the SearchResult, which should represent a directory element of type configuration
   * @throws CimException 
   */
	public CimConfigurationDE(SearchResult sr) throws CimException
	{
		super(sr);
	}

  /** Creates a directory element of type configuration.
    * @param sr 
    * @param baseDN
    * @throws CimException
    */
	public CimConfigurationDE(SearchResult sr, String baseDN) throws CimException
	{
		// nothing to be done other than invoking the constructor of the super class
		super(sr, baseDN);
	}


	/** Creates a new CimConfigurationDE for an existing directory element.
	  * @param name distinquished name of the CimConfigurationDE
	  * @param dirAccess
	  * @throws CimException 
	  */
	public CimConfigurationDE(String name, CimDirectoryAccess dirAccess) throws CimException
	{
		super(name,dirAccess);
	}



	/** 
	 * get the name of the image this configuration belongs to
	 * <br><b>preCondition(s):</b>
	 * <br>.Nothing
	 * <br><b>postCondition(s):</b>
	 * <br>.Returns the image name
	 * <br><b>errorHandling:</b>
	 * <br>.none
	 * @return name of image in the from of "instanceid+imagename"
	 */
	public String getImageName()
	{
		String configId = getAttribute("ibm-msysConfigurationId");
		return CimExtConfigType.getImageName(configId);
	}
	
  /**
   * get the image object corresponding to this configuration
   * <br><b>preCondition(s):</b>
	* <br>.this must have an image pointer attributed
	* <br><b>postCondition(s):</b>
	* <br>.Returns the corresponding image
	* <br><b>errorHandling:</b>
	* <br>.report the error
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
	 * get the dn of the image this configuration belongs to
	 * <br><b>preCondition(s):</b>
	 * <br>.Nothing
	 * <br><b>postCondition(s):</b>
	 * <br>.Returns the image dn
	 * <br><b>errorHandling:</b>
	 * <br>.report the error
	 * @return dn of the image
    * @throws CimException
	 */
	public String getImageDN() throws CimException
	{
		// The DN of a configuration is configRDN,serviceRDN,productHomeRDN,sysplexDN, so three
		// removals leave the sysplex DN. For example,
		// "ibm-msysConfigurationId=C,ibm-msysInstanceId=1+serviceName=S,ibm-msysProductHome=P,ibm-msysSysplexName=X"
		// gives "ibm-msysImageName=<image name>,ibm-msysSysplexName=X".
		String imageName = getImageName();
		CimDN dn = new CimDN(getName(), false);
		dn.removeLeftRDN();   // remove configuration RDN
		dn.removeLeftRDN();   // remove service RDN
		String sysplexDN = dn.removeLeftRDN();    // remove product home RDN and remember sysplex DN
		String imgDN = "ibm-msysImageName=" + imageName + "," + sysplexDN;
		return imgDN;
	}

	/**
	 * get the corresponding bind configuration object
	 * @param dirAccess
	 * @throws CimException
	 * @return .the corresponding bind configuration object
	 */
	public CimBindConfigurationDE getBindConfiguration(CimDirectoryAccess dirAccess)
	  throws CimException
	{
		// derive the bind configuration DN from this service configuration
		CimDN dn = new CimDN(getName(), false);
		// The bind configuration has the same RDN as this configuration but sits directly under
		// the product home. For example,
		// "ibm-msysConfigurationId=C,ibm-msysInstanceId=1+serviceName=S,ibm-msysProductHome=P,..."
		// gives "ibm-msysConfigurationId=C,ibm-msysProductHome=P,...". This is the inverse of the
		// DN built in CimBindConfigurationDE.addPersistentConfigurationFor.
		String cfgRDN = dn.getRDN(0);           // configuration RDN
		dn.removeLeftRDN();                     // skip configuration RDN
		String phDN = dn.removeLeftRDN();       // remove service RDN and remember product home DN
		String bcDN = cfgRDN + "," + phDN;
		return new CimBindConfigurationDE(bcDN, dirAccess);
	}

	/** 
	 * get the type of the image this configuration belongs to
	 * <br><b>preCondition(s):</b>
	 * <br>.Nothing
	 * <br><b>postCondition(s):</b>
	 * <br>.Returns the image type
	 * <br><b>errorHandling:</b>
	 * <br>.none
	 * @return one of the constants defined in class CimExtConfigType
	 */
	public int getType()
	{
		String configId = getAttribute("ibm-msysConfigurationId");
		return CimExtConfigType.getTypeFromConfigId(configId);
	}
	
	/** 
	 * add a pending erl pointer
	 * <br><b>preCondition(s):</b>
	 * <br>.Nothing
	 * <br><b>postCondition(s):</b>
	 * <br>.Adds a pending erl to the service configuration.
	 * <br><b>errorHandling:</b>
	 * <br>.none
	 * @param serviceDN
	 * @throws CimException 
	 */
	public void addPendingERLPtr(String serviceDN) throws CimException
	{
		String erlPtrs[] = getMultiValueAttribute("ibm-msysPendingERLPtr");
	
		// find out if service DN exist in missing-ERL list
		boolean bFound = false;
		// The match uses equalsIgnoreCase, not DN equality, so only case differences count as the
		// same DN. The loop keeps scanning after a match, but the result is the same.
		for (int i=0; i<erlPtrs.length; i++) {
			if (erlPtrs[i].equalsIgnoreCase(serviceDN)) {
				bFound = true;
			}	
		}

		// if not, add it to service configurations list of pending ERLs
		if (!bFound) {
			// Only the cached attribute is changed. Nothing is written to the directory here.
			String newPtrs[] = new String[erlPtrs.length+1];
			for (int i=0; i<erlPtrs.length; i++)
				newPtrs[i] = erlPtrs[i];
			newPtrs[erlPtrs.length] = serviceDN;
			setMultiValueAttribute("ibm-msysPendingERLPtr", newPtrs);
		}
	}	

	/** 
	 * remove a pending erl pointer from the service configuration
	 * <br><b>preConditions:</b>
	 * <br>.pending erl pointer attribute
	 * <br><b>postConditions:</b>
	 * <br>.Updated pending erl pointer attribute if no exception occured
	 * <br><b>errorHandling:</b>
	 * <br>.report error
	 * @param serviceDN
	 * @throws CimException 
	 */

	public void removePendingERLPtr(String serviceDN)
	  throws CimException
	{
		String erlPtrs[] = getMultiValueAttribute("ibm-msysPendingERLPtr");
		// nothing to remove
		if (erlPtrs.length == 0)
			return;
	
		// copy all ERL pointers except the one to be deleted now
		String newPtrs[] = new String[erlPtrs.length-1];
		// The new array has exactly one slot less, which assumes serviceDN occurs exactly once.
		boolean bFound = false;
		int j=0;	
		for (int i=0; i<erlPtrs.length; i++) {
			if (erlPtrs[i].equalsIgnoreCase(serviceDN)) 
			    bFound = true;
			else {
				// If serviceDN is not present, every element is copied, and the last one overflows
				// newPtrs and triggers the return, leaving the attribute unchanged. For example,
				// removing "C" from ["A","B"] returns at "B", while removing "A" gives ["B"].
				if (j < newPtrs.length) 
				  newPtrs[j++] = erlPtrs[i];
				else return;
			}	
		}

		// if the ptr was found, update them
		removeAttribute("ibm-msysPendingERLPtr");
		// Removing the only pointer removes the attribute entirely instead of setting it to an
		// empty list.
		if (newPtrs.length>0)
		  setMultiValueAttribute("ibm-msysPendingERLPtr", newPtrs);
	}

}
