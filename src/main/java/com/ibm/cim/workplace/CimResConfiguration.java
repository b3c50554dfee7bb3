package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimIndexedText;

import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Class to represent an im configuration.
 */
public class CimResConfiguration extends CimResourceNotDisplayed
{
	static final String cvCopyRight =
			"\nLicensed Materials - Property of Examplesoft Inc.\n" +
			  "5694-A01\n" +
			  "(C) Copyright Examplesoft Inc. 2000, 2003. All Rights Reserved\n" +
			  "US Government Users Restricted Rights - Use, duplication, or\n" +
			  "disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" +
			  "Inc.\n";

	private static String cvCN = "CimResConfiguration";

	private static String [] cvPossibleTasks = {
		"tBind", "tPrime", "tPrimeDialog" };

	/**
	 * Null, not an empty array, is what getContainedClasses returns for this class.
	 */
	private final static String [] cvContainedClasses =	null;

	// map for customization status
	static final CimIndexedText [] cvCfgStatusMap = {
		new CimIndexedText(1, "xCfgStatNotCustomized"),
		new CimIndexedText(4, "xCfgStatIncomplete"),
		new CimIndexedText(2, "xCfgStatUnresolved"),
		new CimIndexedText(8, "xCfgStatCustomized") } ;

	// status hierarchy for checkpoint status
	static final int [] cvChkptStati = {
		22, 1, 18,
		20, 19,
		21 } ;

	// status hierarchy for prime status
	static final int [] cvPrimeStati = {
		43, 2,
		22, 1, 23,
		7 } ;

	/**
	 * Constructor
	 */
	CimResConfiguration(SearchResult sr, CimResource parent)
	{
		super(sr, parent);
		// The configuration id becomes the name, which getConfigType, getImageName and getNameStem
		// all parse.
		setName(getAttribute("ibm-msysConfigurationId")); 
	}

	/**
	 * Get type of this node 
	 * i.e. local bindconfiguration, local checkpoint configuration etc.
	 */
	public int getConfigType()
	{
		return CimConfigType.getConfigTypeFromName(getName());
	}
	
	/**
	 * Find bind configuration.
	 * Iterate over all bind configurations of this image and then return the 
	 * one that contains a pointer to this configuration.
	 */
	public CimResBindConfiguration getBindConfiguration() throws CimException
	{
		// The first bind configuration of this image that holds a version pointer to this DN is
		// returned; the order comes from getBindConfigurations.
		CimResProductHome ph = getProductHome();
		Vector veBCs = ph.getBindConfigurations(getImageName());
		String cfgDN = getDN();
		for (int i = 0; i < veBCs.size(); i++)
		{
			CimResBindConfiguration bc = (CimResBindConfiguration)veBCs.elementAt(i);
			if (null != bc.locateConfigVersionPtr(cfgDN))
			{
				return bc;
			}
		}
		// This should not happen.
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.diagnostic("***error*** cfg=" + this + " is not pointed to by a BC",
				cvCN, "getBindConfiguration");
		}
		// Callers get null when no bind configuration points to this configuration.
		return null;
	}
	
	/**
	 * Remove config.
	 * Override superclass in order to also remove any bind requests (BR) 
	 * associated with this configuration.
	 */
	void remove() throws CimException
	{
		// get the filter for the BR's of this configuration
		String brNameFilter = CimResBindConfiguration.getBRFilter(getRDN());
		NamingEnumeration ne = null;
		CimDirectoryAccess dirAccess = 
			(CimDirectoryAccess)CimContext.get("DIRECTORY");
		// Kept outside the loop so the failure trace shows the last entry reached; it is still
		// null if the search itself failed.
		SearchResult sr = null;

		try
		{
			// find/delete bind requests
			String serviceDN = getParent().getDN();
			ne = dirAccess.search(serviceDN, brNameFilter, 
				SearchControls.ONELEVEL_SCOPE);
			while (null != ne && ne.hasMore())
			{
				// sr.getName() is relative to the searched context, so it is joined with serviceDN
				// to form the full DN for deletion.
				sr = (SearchResult)ne.next();
				if (CimExtendedTrace.cvTrcLvl)
				{
					cvTrace.verboseInfo("found sr.getName()=" + sr.getName(), 
						cvCN, "remove");
				}
				// get pointer to config being bound
				dirAccess.getAttributeValue(sr, "ibm-msysBindRequest");
				// remove the bind request from directory
				dirAccess.removeObject(sr.getName() + "," + serviceDN, 
					2);
			} // while doing deletes
		}
		catch (CimException ce)
		{
			if (CimExtendedTrace.cvTrcLvl)
			{
				cvTrace.diagnostic("***CimException*** remove BRs failed sr="
					+ sr, cvCN, "remove");
			}
			// A failure rethrows before super.remove(), so the configuration stays in the
			// directory while bind requests already deleted stay deleted.
			throw ce;
		} //try
		catch (NamingException e)
		{
			if (CimExtendedTrace.cvTrcLvl)
			{
				cvTrace.diagnostic("***NamingException*** remove BRs failed sr="
					+ sr, cvCN, "remove");
			}
			// NamingException is wrapped so callers only see CimException.
			throw CimContext.createCimException(e);
		}
		finally
		{
			closeEnumeration(ne);
		}
		// delete the configuration 
		super.remove();
	}
	
	/**
	 * Does this configuration match the status mask.
	 * Uses a bitwise AND to make the comparison.
	 */
	public boolean matchesConfigStatusMask(int statusMask)
	{
		// Every mask bit must be set and extra status bits are ignored. Mask 4, status 5: 5 & 4 =
		// 4, a match. Mask 6, status 5: 4 != 6, no match. A mask of 0 always matches.
		return statusMask == (statusMask & getConfigStatus());
	}

	/**
	 * Does this configuration match the status mask and not the not-mask. 
	 */
	public boolean matchesConfigStatusMask(int mask, int notMask)
	{
		// A notMask of -1 turns the exclusion test off; otherwise none of its bits may be set.
		// Mask 1, notMask 8, status 9: 9 & 8 != 0, no match.
		int status = getConfigStatus();
		boolean matchesNotMask = 
			(-1 == notMask) ? true 
				: (0 == (notMask & status));
		return (mask == (mask & status)) && 
			matchesNotMask;
	}

	/**
	 * Get displayable customization status.
	 */
	public String getCustomizationStatusAsString()
	throws NumberFormatException
	{
		// Unlike getConfigStatusAsString(), bit 8 gets no special text here.
		return getConfigStatusAsString(getConfigStatus(), cvCfgStatusMap);
	}

	/**
	 * Get displayable config status.
	 */
	public String getConfigStatusAsString()
	throws NumberFormatException
	{
		// Bit 8 is tested before the general lookup, so it overrides whichever mask would be found
		// first.
		int configStatus = getConfigStatus();
		
		// Special case: 'Bind in Progress'.  
		// Is indicated by a value in the the 'Requested' status property.
		if (8 == getConfigStatusBits(configStatus, 
													8))
		{
			return "xBindStatRequested";
		}
		return getConfigStatusAsString(configStatus, cvCfgStatusMap);
	}


	/**
	 * Get config status as a string.
	 * The first set mask found in the status is translated.
	 */
	static String getConfigStatusAsString(int cfgStatus, CimIndexedText [] statusMap)
	throws NumberFormatException
	{
		// get list from basic type...
		int [] setMasks = CimConfigStatus.getSetMasks();
		// Only the first mask found in status is translated. With status 12, bits 4 and 8,
		// whichever comes earlier in getSetMasks decides the text.
		for (int i = 0; i < setMasks.length; i++)
		{
			if (0 != (cfgStatus & setMasks[i]))
			{
				// translate it
				return CimIndexedText.textFromIndex(statusMap, setMasks[i]);
			}
		} // for each flag
		// Reached when status has none of the set masks, e.g. status 0.
		return "xUnknown";
	} // getConfigStatusAsString

	/**
	 * Get config status.
	 *
	 * @exception NumberFormatException
	 */
	public int getConfigStatus()
	throws NumberFormatException
	{
		// A non-numeric attribute raises NumberFormatException to callers of every status helper
		// built on this.
		return getIntAttribute("ibm-msysConfigurationStatus");
	}

	/**
	 * Set config status.
	 */
	public void setConfigStatus(int status) throws CimException
	{
		setAttribute("ibm-msysConfigurationStatus", status);
		// Each setter writes to the directory at once, so several setters in a row mean one update
		// each.
		updateToDirectory();
	}

	/**
	 * Remove bits from Image Cfg status.
	 */
	public void removeConfigStatusBits(int status) throws CimException
	{
		// Current 13, remove 4: 13 & ~4 = 9.
		int newStatus = getConfigStatus() & ~status;
		setConfigStatus(newStatus);
	}
	
	/**
	 * Add bits to image configuration status.
	 */
	public void addConfigStatusBits(int status) throws CimException
	{
		int currentStatus = getConfigStatus();
		// Current 9, add 4: 9 | 4 = 13.
		setConfigStatus(currentStatus | status);
	}

	/**
	 * Update image configuration status. 
	 * Put given status into ImCfg status, keeping the 'original' config bit.
	 * @return the new status (as an int)
	 */
	public int updateConfigStatus(int status) throws CimException
	{
		int currentStatus = getConfigStatus();
		
		// no change requested
		if (0 == status)
		{
			// Status 0 leaves the stored value unwritten.
			return currentStatus;
		}

		// keep any 'original' config status bit of the current status...
		int newStatus = status | getConfigStatusBits(currentStatus, 
											32);
		// Only bit 32 survives from the current status. Current 33, status 4: 4 | 32 = 36. Current
		// 5, status 4: 4.
		setConfigStatus(newStatus);
		return newStatus;
	}
	
	/**
	 * Get modified date-time attribute.
	 */
	public String getModifiedDateTime()
	{
		return getAttribute("ibm-msysModifiedDateTime");
	}

	/**
	 * Set modified date-time attribute.
	 */
	public void setModifiedDateTime(String timeDate) throws CimException
	{
		setAttribute("ibm-msysModifiedDateTime", timeDate);
		updateToDirectory();
	}

	/**
	 * Get displayable prime status.
	 */
	public String getPrimeStatusAsString()
	throws NumberFormatException, CimException
	{
		return getPrimeStatusAsString(getPrimeStatus());
	}

	/**
	 * Get prime status string given a status value.
	 */
	public static String getPrimeStatusAsString(int primeStatus)
	throws NumberFormatException, CimException
	{
		// With no service, the input-required text of the two-argument form never applies.
		return getPrimeStatusAsString(primeStatus, null);
	}

	/**
	 * Get prime status string given a status value.
	 */
	public static String getPrimeStatusAsString(int primeStatus, CimResService service)
	throws NumberFormatException, CimException
	{
		// Value 22 gets the input-required text only when a service is given and it has a
		// pre-refresh dialog; otherwise CimStatus translates it.
		if (22 == primeStatus && 
			null != service && service.hasPreRefreshDialog())
		{
			return "xPrimeStatInputRequired";
		}

		String strStatus = CimStatus.getPrimeStatusAsString(primeStatus);
		if (null == strStatus)
		{
			// Values CimStatus cannot translate are shown as not primed.
			return "xPrimeStatNotPrimed";
		}
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.verboseInfo("refresh status=" + strStatus, 
				cvCN, "getPrimeStatusAsString");
		}
		return strStatus;
	}


	/**
	 * Get prime status attribute.
	 */
	public int getPrimeStatus()
	throws NumberFormatException
	{
		return getIntAttribute("ibm-msysPrimingStatus");
	}

	/**
	 * Set prime status attribute.
	 */
	public void setPrimeStatus(int status) throws CimException
	{
		setAttribute("ibm-msysPrimingStatus", status);
		updateToDirectory();
	}

	/**
	 * Determine the higher of a new prime status vs. status in config.
	 */
	public int getHigherPrimeStatus(int primeStatus) throws CimException
	{
		// The winner between the new and the stored status is decided by CimStatus against the
		// cvPrimeStati hierarchy.
		int higherStatus = CimStatus.getHigherStatus(primeStatus, 
			getPrimeStatus(), cvPrimeStati);
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.verboseInfo("status=" + getPrimeStatus() +
				" higher status=" + higherStatus, 
				cvCN, "getHigherPrimingStatus");
		}
		return higherStatus;
	}

	/**
	 * Get checkpoint status (as an int).
	 *
	 * @exception NumberFormatException
	 */
	public int getCheckpointStatus()
	throws NumberFormatException
	{
		return getIntAttribute("ibm-msysCheckpointStatus");
	}

	/**
	 * Set checkpoint status (as an int).
	 */
	public void setCheckpointStatus(
		int chkptStatus) throws CimException
	{
		setAttribute("ibm-msysCheckpointStatus", chkptStatus);
		updateToDirectory();
	} 

	/**
	 * Get checkpoint status (as a string).
	 */
	public String getCheckpointStatusAsString()
	{
		return CimStatus.checkpointStatusToString(getCheckpointStatus());
	}

	/**
	 * Get instantiation status (as an int)
	 */
	public int getInstantiateStatus()
	{
		// A missing or non-numeric attribute yields 22 instead of an exception, unlike the other
		// status getters.
		int instantiateStatus = 22;
		String strStatus = getAttribute("ibm-msysInstantiateStatus");
		if (null != strStatus)
		{
			try
			{
				instantiateStatus = Integer.parseInt(strStatus);
			}
			catch (NumberFormatException ne)
			{
			}
		}
		return instantiateStatus;
	}

	/**
	 * Set instantiation status (as an int)
	 */
	public void setInstantiateStatus(int instantiateStatus) throws CimException
	{
		setAttribute("ibm-msysInstantiateStatus", instantiateStatus);
		updateToDirectory();
	}
	/**
	 * Calculate the higher checkpoint status
	 * given a new status (passed as a param) and the current one.
	 */
	public int getHigherCheckpointStatus(int chkptStatus)
	{
		// Compared against cvChkptStati, not the prime hierarchy.
		int isChkptStatus = getCheckpointStatus();
		return getHigherCheckpointStatus(chkptStatus, isChkptStatus);
	}

	/**
	 * Given 2 checkpoint statuses determine which is higher.
	 */
	public static int getHigherCheckpointStatus(int chkptStatus1, 
	int chkptStatus2)
	{
		// Static so two statuses can be compared without a configuration.
		return CimStatus.getHigherStatus(chkptStatus1, chkptStatus2,
			cvChkptStati);
	}

	/**
	 * Get parent service name.
	 */
	public String getServiceName()
	{
		return getParent().getName();
	}

	/**
	 * Given image configuration name, get an image name.
	 */
	public String getImageName()
	{
		return CimResBindConfiguration.getImageName(getName());
	}

	/**
	 * Given image configuration get the image.
	 */
	public CimResImage getImage()
	{
		return CimResBindConfiguration.getImage(this, getImageName());
	}

	/**
	 * Get 'name-stem'
	 */
	public String getNameStem()
	{
		return CimResBindConfiguration.getNameStem(getName());
	}

	/**
	 * Is this config empty? True if it has no properties.
	 */
	public boolean isEmpty()
	{
		CimDirectoryAccess directory = 
			(CimDirectoryAccess)CimContext.get("DIRECTORY");
		NamingEnumeration ne = null;
		try
		{
			ne = 
				directory.searchClassInDNLevel(getDN(), "ibm-msysProperty");
			// A single child of class ibm-msysProperty is enough to make the configuration
			// non-empty.
			if (null != ne && ne.hasMore())
			{
				if (CimExtendedTrace.cvTrcLvl)
				{
					cvTrace.verboseInfo("has properties cfg=" + this, 
						cvCN, "isEmpty");
				}
				return false;
			}
			if (CimExtendedTrace.cvTrcLvl)
			{
				cvTrace.verboseInfo("has no properties cfg=" + this, 
					cvCN, "isEmpty");
			}
			return true;
		}
		catch (NamingException e)
		{
			if (CimExtendedTrace.cvTrcLvl)
			{
				cvTrace.diagnostic("***NamingException*** " + e.getMessage(), 
					cvCN, "isEmpty");
			}
			cvTrace.traceException(e);
		}
		catch (CimException e)
		{
			if (CimExtendedTrace.cvTrcLvl)
			{
				cvTrace.diagnostic("***CimException*** " + e.getMessage(), 
					cvCN, "isEmpty");
			}
			cvTrace.traceException(e);
		}
		finally
		{
			closeEnumeration(ne);
		}
		// After a lookup failure, which is only traced, the configuration is reported as empty.
		return true;
	}

	/**
	 * Get a list of tasks as string symbols.
	 */
	public String[] getPossibleTasks()
	{
		// The shared static array is returned, so a change by one caller is seen by all instances.
		return cvPossibleTasks;
	}

	/**
	 * Get contained classes by externalName.
	 */
	public String[] getContainedClasses()
	{
		return cvContainedClasses;
	}

	/**
	 * Get name of this node followed by its parent.
	 */
	public String toString()
	{
		return getName() + " (" + getParent() + ")";
	}

	/**
	 * Is prime required.
	 * Check status for specific values that indicate that the config needs 
	 * to be primed.
	 */
	public boolean isPrimeRequired()
	{
		int status = getPrimeStatus();
		// Only these three values need priming; any other value returns false.
		return (22 == status || 
			7 == status ||
			1 == status);
	}
	
	/**
	 * Close a naming enumeration, ignoring any error on close.
	 */
	private static void closeEnumeration(NamingEnumeration ne)
	{
		if (null != ne)
		{
			try
			{
				ne.close();
			}
			catch (NamingException e)
			{
			}
		}
	}

	/**
	 * Mask out or get only certain bits that are part of the given status integer.
	 */
	private static int getConfigStatusBits(int status, int statusMask)
	{
		// Status 40, mask 8: 40 & 8 = 8.
		return status & statusMask;
	}
}
