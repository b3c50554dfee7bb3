/*
 * Builds, once at construction, an in-memory table of persistent configuration versions found
 * across a directory tree, then answers filtered queries from that table. The constructor walks
 * the sysplexes under the discipline DN, the sysplex-level images of each sysplex and the images
 * of each system. For every image it follows persistent-bind pointers to configuration versions
 * and turns each version into a 14-column row of location, service, status and an accepts-requests
 * flag. Images, service elements and bound-configuration lists are cached in hashtables while the
 * walk runs. After the walk, rows of the caller's own service that fail a version comparison are
 * marked, and every public getter reads only the finished table.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimExtConfigType;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.common.CimXMLContext;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimServiceDE;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimUtil;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class CimCrossScopeLookup {
	private final String CLASS = "CimCrossScopeLookup";

	/**
	 * Filled once by the constructor and read by every getter afterwards; getCompleteTable hands
	 * out a clone of it.
	 */
	private CimTable ivConfigurationTable = null;
	private Hashtable ivExploiterContext = null;
	private CimDirectoryAccess ivDirectoryAccess = null;
	private CimExtendedTrace ivTrace = null;
	/**
	 * Maps image DN to a Boolean that is true when that image is the active one. getAllImageCfgs
	 * reads it for each row, so an image must be put here before its configurations are collected.
	 */
	private Hashtable ivAllImages = new Hashtable();
	/**
	 * Cache of service directory elements keyed by service DN, so each service entry is read from
	 * the directory only once, however many configuration versions point into it.
	 */
	private Hashtable ivAllServices = new Hashtable();
	/**
	 * Maps image DN to the configuration-version DNs reachable through that image's bind
	 * configurations; filled lazily by serviceInstanceIsBound.
	 */
	private Hashtable ivBoundServices = new Hashtable();

	/**
	 * Column indexes into ivTableHeader and into every row. The order must match both the header
	 * array and the newRow array built in getAllImageCfgs, so adding a column means changing all
	 * three together.
	 */
	static final int COLUMN_SYSPLEX = 0;
	static final int COLUMN_SYSTEM = 1;
	static final int COLUMN_IMAGE = 2;
	static final int COLUMN_IMAGE_IS_ACTIVE = 3;
	static final int COLUMN_SERVICE = 4;
	static final int COLUMN_SERVICE_CAPTION = 5;
	static final int COLUMN_INSTANCE_ID = 6;
	static final int COLUMN_INSTANCE_NAME = 7;
	static final int COLUMN_SERVICE_VERSION = 8;
	static final int COLUMN_PERSISTENT_CONFIGURATION = 9;
	static final int COLUMN_REFRESH_STATUS = 10;
	static final int COLUMN_ORIGINAL_CONFIGURATION = 11;
	static final int COLUMN_CONFIGURATION_STATUS = 12;
	static final int COLUMN_ACCEPTS_REQUESTS = 13;

	/**
	 * String forms that are compared with table cells: BREFRESHED ("2") is the refresh status that
	 * lets a refreshable service accept requests and selects sysplexes for the refresh view, and
	 * BCUSTOMIZED ("8") is the configuration status that selects sysplexes for the configuration
	 * view.
	 */
	static final String BTRUE = new Boolean(true).toString();
	static final String BFALSE = new Boolean(false).toString();
	static final String BREFRESHED = Integer.toString(2);
	static final String BCUSTOMIZED = Integer.toString(8);

	/**
	 * Shared index array {0, 1, ..., 13}, built on first use by allColumns.
	 */
	private static int[] ivAllColumns = null;

	static final String[] ivTableHeader = {
										   "Sysplex",
										   "System",
										   "Image",
										   "ImageIsActive",
										   "Service",
										   "ServiceCaption",
										   "InstanceID",
										   "InstanceName",
										   "ServiceVersion",
										   "PersistentConfiguration",
										   "RefreshStatus",
										   "OriginalConfiguration",
										   "ConfigurationStatus",
										   "AcceptsRequests"
									};

	private static final String ivTableName = "CrossScopeConfigurationTable";

	/**
	 * Labels indexed by the CROSS_SCOPE_SEARCH_* constants below; they appear only in trace
	 * messages.
	 */
	private static final String[] CROSS_SCOPE_SEARCH_NAMES = {"Sysplex",
															  "System",
															  "Active-System-Image",
															  "Image"};

	private static final int CROSS_SCOPE_SEARCH_SYSPLEX = 0;
	private static final int CROSS_SCOPE_SEARCH_SYSTEM = 1;
	private static final int CROSS_SCOPE_SEARCH_ACTIVE_SYSTEM_IMAGE = 2;
	private static final int CROSS_SCOPE_SEARCH_IMAGE = 3;



	private String ivDisciplineDN = null;
	private String ivSysplexName = null;
	private String ivSysplexDN = null;
	private String ivImageName = null;
	private String ivImageDN = null;
	private String ivServiceName = null;
	private String ivServiceDN = null;
	/**
	 * Set while the table is built, from a row of the caller's own service DN that is not added to
	 * the table. If no such row is seen it stays null and filterOutNewerConfigurations does
	 * nothing.
	 */
	private String ivServiceVersion = null;
	private String ivInstanceId = null;
	private String ivOriginalConfigurationDN = null;
	private String ivOriginalConfigurationName = null;


	/**
	 * Rejects a null context, copies the caller's identity (discipline, sysplex, image, service,
	 * instance) out of the initial exploiter data, then builds the table. Every directory read
	 * happens here; a CimException from any search propagates out of the constructor.
	 */
	public CimCrossScopeLookup(Hashtable exploiterContext) throws CimException
	{

		final String METHOD = "<init>";

		if (exploiterContext == null)
		{
			throw new CimException(new CimMessage("CimCrossScopeLookup-constructor with null-parameter"));
		}

		if (ivExploiterContext == null)
		{
			ivExploiterContext = exploiterContext;

			ivTrace = (CimExtendedTrace) CimXMLContext.get("TRACE");

			// The directory access object read here is returned by getDirAccess and used by every
			// search and attribute read below.
			ivDirectoryAccess = (CimDirectoryAccess) ivExploiterContext.get("EX_DIRECTROY_ACCESS");
			CimDirectoryData initData = (CimDirectoryData) ivExploiterContext.get("EX_INITIAL_CONTEXT");

			// Init object relevant data for lookup from exploiter context

			ivDisciplineDN = initData.getString("dgInitialExploiterContext.sDisciplineDN");

			ivSysplexName = initData.getString("dgInitialExploiterContext.sSysplexName");
			ivSysplexDN = initData.getString("dgInitialExploiterContext.sSysplexDN");
			ivImageName = initData.getString("dgInitialExploiterContext.sImageName");
			ivImageDN = initData.getString("dgInitialExploiterContext.sImageDN");
			ivServiceName = initData.getString("dgInitialExploiterContext.sServiceName");
			ivServiceDN = initData.getString("dgInitialExploiterContext.sServiceDN");
			ivInstanceId = initData.getString("dgInitialExploiterContext.sInstanceIdName");
			ivOriginalConfigurationDN = initData.getString("dgInitialExploiterContext.sConfigurationName");
			ivOriginalConfigurationName = initData.getString("dgInitialExploiterContext.sConfigurationDN");

			ivTrace.externalCall("caller " + ivServiceName, true, CLASS, METHOD);

			// The order matters: building the table also sets ivServiceVersion, and
			// filterOutNewerConfigurations needs both the finished table and that version.
			ivConfigurationTable = getAllCrossScopeCfgs();

			filterOutNewerConfigurations();

			ivTrace.externalCall(null, false, CLASS, METHOD);


		}

		return;

	} // method: constructor


	private CimTable createEmptyConfigurationTable() throws CimException
	{
		return new CimTable(ivTableName, ivTableHeader);
	} // method: createEmptyConfigurationTable


	/**
	 * Appends each row of source to target in order. It does not remove any rows from source.
	 */
	private void moveCimTable(CimTable source, CimTable target)
	{
		for (int i = 0; i < source.getSize(); i++)
		{
			target.addRow(source.getRow(i));
		}
		return;
	} // method: moveCimTable


	/**
	 * Walks the discipline -> sysplex -> image and discipline -> sysplex -> system -> image
	 * hierarchy and concatenates the per-image tables into one. Sysplex-level images get a null
	 * system name and are always marked active; system images are marked active only when the
	 * system's image pointer names them.
	 */
	private CimTable getAllCrossScopeCfgs() throws CimException
	{
		CimTable returnValue = createEmptyConfigurationTable();

		final String METHOD = "getAllCrossScopeCfgs";
		ivTrace.internalCall(null, true, CLASS, METHOD);

		String [] sysplexDNs = crossScopeSearchOneLevel(ivDisciplineDN, CROSS_SCOPE_SEARCH_SYSPLEX);

		for (int i = 0; i < sysplexDNs.length; i++)
		{
			String actualSysplexDN = sysplexDNs[i];
			String actualSysplexName = (new CimDN(actualSysplexDN)).getValue("ibm-msysSysplexName");

			// The dummy sysplex is skipped entirely, including all of its systems and images.
			if (!actualSysplexName.equals(CimConst.DUMMY_SYSPLEX_NAME))
			{

				String [] sysplexImageDNs = crossScopeSearchSysplexImagesForSystem(actualSysplexDN);

				for (int j = 0; j < sysplexImageDNs.length; j++)
				{
					String actualImageDN = sysplexImageDNs[j];
					String actualImageName = (new CimDN(actualImageDN)).getValue("ibm-msysImageName");

					// The active flag must be stored before getAllImageCfgs runs for this image,
					// because that method reads it back for every row.
					ivAllImages.put(actualImageDN, new Boolean(true));

					moveCimTable(getAllImageCfgs(actualSysplexName,
												 null,
												 actualImageName,
												 actualImageDN), returnValue);

				}


				String [] systemDNs = crossScopeSearchOneLevel(actualSysplexDN, CROSS_SCOPE_SEARCH_SYSTEM);

				for (int j = 0; j < systemDNs.length; j++)
				{
					String actualSystemDN = systemDNs[j];

					// The system name is the value of the "sys" RDN of the system DN.
					String actualSystemName = (new CimDN(actualSystemDN)).getValue("sys");

					// The system's image pointer names its active image. It is compared below with
					// plain string equality, so a DN spelled differently (for example with other
					// spacing or case) counts as inactive.
					String actualActiveImageDN = getDirAccess().getAttributeValue(systemDNs[j], "ibm-msysImagePtr");

					String [] imageDNs = crossScopeSearchImagesForSystem(actualSystemDN);

					for (int k = 0; k < imageDNs.length; k++)
					{
						String actualImageDN = imageDNs[k];
						String actualImageName = (new CimDN(actualImageDN)).getValue("ibm-msysImageName");

						ivAllImages.put(actualImageDN, new Boolean(actualImageDN.equals(actualActiveImageDN)));

						moveCimTable(getAllImageCfgs(actualSysplexName,
													 actualSystemName,
													 actualImageName,
													 actualImageDN), returnValue);

					} // loop over all images of the actual system

				} // loop over all systems of the actual sysplex

			} // if not dummy-sysplex

		} // loop over all sysplexes of the discipline


		ivTrace.internalCall("returnValue.size: " + returnValue.getSize(), false, CLASS, METHOD);
		return returnValue;

	} // method: getAllCrossScopeCfgs


	/**
	 * Builds the rows for one image, one row per configuration version reachable from the image's
	 * persistent bind configurations. It also records the caller's service version as a side
	 * effect when it meets a row of the caller's own service that it does not add.
	 */
	private CimTable getAllImageCfgs(String actualSysplexName,
									 String actualSystemName,
									 String actualImageName,
									 String actualImageDN) throws CimException
	{

		CimTable returnValue = createEmptyConfigurationTable();

		final String METHOD = "getAllImageCfgs";

		ivTrace.internalCall("actualSysplexName: " + actualSysplexName +
							 "; actualSystemName: " + actualSystemName +
							 "; actualImageName: " + actualImageName +
							 "; actualImageDN: " + actualImageDN , true, CLASS, METHOD);

		String [] persCfgDNs = getAllPersCfgs(actualImageDN);

		for (int i = 0; i < persCfgDNs.length; i++)
		{
			String actualPersCfgDN = persCfgDNs[i];

			String actualRefreshStatus = null;
			String actualOrigCfgDN = null;
			String actualConfigurationStatus = null;

			// A version whose refresh status cannot be read gets no row at all.
			try
			{
				actualRefreshStatus = getRefreshStatus(actualPersCfgDN);
				actualOrigCfgDN = null;
				actualConfigurationStatus = null;
			}
			catch (CimException ce)
			{
				continue; // Skip this configuration version, its refresh status cannot be read.
			}

			// A failure here does not skip the row; the original configuration DN is cleared and,
			// together with a missing status, ends up as "" in the row.
			try
			{
				actualOrigCfgDN = getOriginalConfigurationDN(actualPersCfgDN);
				actualConfigurationStatus = getDirAccess().getAttributeValue(actualOrigCfgDN, "ibm-msysConfigurationStatus");
			}
			catch (CimException ce)
			{
				actualOrigCfgDN = null;
			}


			// The service DN is the persistent configuration DN with its leftmost RDN removed,
			// i.e. the entry directly above the configuration version.
			String actualServiceDN = (new CimDN(actualPersCfgDN)).removeLeftRDN();

			CimServiceDE actualServiceDE = (CimServiceDE) ivAllServices.get(actualServiceDN);

			// On a cache miss the service element is built from the directory once and stored for
			// later versions of the same service.
			if (actualServiceDE == null)
			{
				actualServiceDE = new CimServiceDE(actualServiceDN, getDirAccess());
				ivAllServices.put(actualServiceDN, actualServiceDE);
			}


			String actualServiceName = actualServiceDE.getAttribute("serviceName");
			String actualInstanceId = actualServiceDE.getAttribute("ibm-msysInstanceId");
			String actualServiceCaption = actualServiceDE.getAttribute("caption");
			String actualInstanceName = actualServiceDE.getAttribute("ibm-msysInstanceName");
			String actualServiceVersion = actualServiceDE.getAttribute("version");

			boolean actualAcceptsRequestsb = true;

			// A row accepts requests only if the service supports UPDATE; if it supports
			// INSTANTIATE, the instance must also be bound on this image; if it supports REFRESH,
			// the refresh status must equal BREFRESHED; an empty or missing status does not.
			if ((!actualServiceDE.supportsType("UPDATE") ||
					(actualServiceDE.supportsType("INSTANTIATE") &&
					 !serviceInstanceIsBound(actualImageDN, actualServiceName, actualInstanceId))) ||
				(actualServiceDE.supportsType("REFRESH") && !BREFRESHED.equals(actualRefreshStatus)))
			{
				actualAcceptsRequestsb = false;
			}

			String actualAcceptsRequests = new Boolean(actualAcceptsRequestsb).toString();

			// Relies on getAllCrossScopeCfgs having stored this image's flag in ivAllImages first.
			String actualImageIsActive = ((Boolean) ivAllImages.get(actualImageDN)).toString();

			// Only these four values are normalised to ""; the remaining cells are stored exactly
			// as read.
			if (actualSystemName == null) actualSystemName = "";
			if (actualInstanceName == null) actualInstanceName = "";
			if (actualOrigCfgDN == null) actualOrigCfgDN = "";
			if (actualConfigurationStatus == null) actualConfigurationStatus = "";

			String [] newRow = new String [] {
											 actualSysplexName,
											 actualSystemName,
											 actualImageName,
											 (actualImageIsActive),
											 actualServiceName,
											 actualServiceCaption,
											 actualInstanceId,
											 actualInstanceName,
											 actualServiceVersion,
											 actualPersCfgDN,
											 actualRefreshStatus,
											 actualOrigCfgDN,
											 actualConfigurationStatus,
											 (actualAcceptsRequests)
												 };


			// Rows on the caller's own image are not added, and neither are rows whose instance ID
			// is "0". For example, a row on another image with instance ID "3" is added, while the
			// same service on the caller's image is not.
			if (!ivImageDN.equals(actualImageDN) && !actualInstanceId.equals("0"))
			{
				returnValue.addRow(newRow);
			}
			else
			{
				// A row that is not added still matters: if it belongs to the caller's service DN,
				// its version becomes the reference version for filterOutNewerConfigurations.
				if (ivServiceDN.equals(actualServiceDN))
				{
					ivServiceVersion = actualServiceDE.getAttribute("version");
				}
			}

		}


		ivTrace.internalCall("returnValue.size: " + returnValue.getSize(), false, CLASS, METHOD);
		return returnValue;

	} // method: getAllImageCfgs


	/**
	 * Runs a one-level directory search below rootDN for sysplex, system or image entries and
	 * returns their full DNs. It returns null for an empty root or an unknown object type, and an
	 * empty array when nothing matches.
	 */
	private String [] crossScopeSearchOneLevel(String rootDN, int objectType) throws CimException
	{

		final String METHOD = "crossScopeSearchOneLevel";
		ivTrace.internalCall("rootDN: " + rootDN +
							 "; objectType: " + objectType,
							 true, CLASS, METHOD);

		if (rootDN == null || rootDN.equals(""))
		{
			ivTrace.internalCall("missing rootDN - return null", false, CLASS, METHOD);
			return null;
		}

		String filter;
		switch (objectType)
		{
			case CROSS_SCOPE_SEARCH_SYSPLEX  : filter = "(objectClass=ibm-msysSysplex)";
											   break;
			// The system case falls through on purpose, so the active-system-image search first
			// finds systems with the same filter.
			case CROSS_SCOPE_SEARCH_SYSTEM   : ;
			case CROSS_SCOPE_SEARCH_ACTIVE_SYSTEM_IMAGE   : filter = "(objectClass=ibm-msysSystem)";
															break;
			case CROSS_SCOPE_SEARCH_IMAGE    : filter = "(objectClass=ibm-msysImage)";
											   break;
			default                       	 : ivTrace.internalCall("wrong objectType: " + objectType + " - return null", false, CLASS, METHOD);
											   return null;
		}

		CimDirectoryAccess da = getDirAccess();

		ivTrace.information("LDAP search for all " + CROSS_SCOPE_SEARCH_NAMES[objectType] + "-elements", CLASS, METHOD);

		NamingEnumeration e = getDirAccess().search(rootDN, filter, SearchControls.ONELEVEL_SCOPE);

		Vector results = new Vector();
		String [] returnValue = new String[0];

		while ((e != null) && e.hasMoreElements())
		{
			SearchResult sr = (SearchResult)e.nextElement();

			if (sr != null)
			{
				String resultName;
				// Relative result names are made absolute by appending the search root, e.g.
				// "sys=A" under root "X" becomes "sys=A,X".
				if (sr.isRelative())
				{
					resultName = sr.getName() + "," + rootDN;
				}
				else
				{
					resultName = sr.getName();
				}

				if (resultName != null && !resultName.equals(""))
				{
					results.add(resultName);
					ivTrace.information("found " + CROSS_SCOPE_SEARCH_NAMES[objectType] + " " + resultName, CLASS, METHOD);
				}
			}

		}

		returnValue = (String[]) results.toArray(returnValue);

		// Second step for the active-image search: each system DN is replaced by the value of its
		// image pointer attribute, and systems without a pointer are dropped.
		if (objectType == CROSS_SCOPE_SEARCH_ACTIVE_SYSTEM_IMAGE )
		{
			results = new Vector();

			for (int i = 0; i < returnValue.length; i++)
			{
				String resultName;

				resultName = da.getAttributeValue(returnValue[i], "ibm-msysImagePtr");

				if (resultName != null && !resultName.equals(""))
				{
					results.add(resultName);
					ivTrace.information("found " + CROSS_SCOPE_SEARCH_NAMES[objectType] + "(step 2) " + resultName, CLASS, METHOD);
				}

			}

			returnValue = (String[]) results.toArray(returnValue);
		}

		for (int i = 0; i < returnValue.length; i++)
		{
			ivTrace.information("returnValue[" + i + "]: " + returnValue[i], CLASS, METHOD);
		}

		ivTrace.internalCall("returnValue length: " + returnValue.length, false, CLASS, METHOD);

		return returnValue;

	} // method: crossScopeSearchOneLevel


	private String [] crossScopeSearchSysplexImagesForSystem(String sysplexDN) throws CimException
	{

		return crossScopeSearchImages(sysplexDN, null);

	} // method: crossScopeSearchSysplexImagesForSystem


	private String [] crossScopeSearchImagesForSystem(String systemDN) throws CimException
	{

		return crossScopeSearchImages(null, systemDN);

	} // method: crossScopeSearchImagesForSystem


	/**
	 * Finds image DNs by a one-level search. With a system DN it searches under the system's
	 * parent for images whose system pointer equals that DN. With only a sysplex DN it searches
	 * under the sysplex for the image named SYSPLEX_IMAGE. It returns null when both DNs are
	 * empty.
	 */
	private String [] crossScopeSearchImages(String sysplexDN, String systemDN) throws CimException
	{

		final String METHOD = "crossScopeSearchImagesForSystem";
		ivTrace.internalCall("sysplexDN: " + sysplexDN +
							 "; systemDN: " + systemDN,
							 true, CLASS, METHOD);

		if ( (sysplexDN == null || sysplexDN.equals("")) &&
			 (systemDN == null || systemDN.equals("")) )
		{
			ivTrace.internalCall("missing sysplexDN and systemDN - return null", false, CLASS, METHOD);
			return null;
		}

		String imageFilter;
		String searchRoot = sysplexDN;

		// The system DN takes precedence when both arguments are given; the sysplex DN is then
		// ignored.
		if (systemDN != null && !systemDN.equals(""))
		{
			imageFilter = "(&(objectClass=ibm-msysImage)(ibm-msysSystemPtr=" + systemDN + "))";
			searchRoot = (new CimDN(systemDN)).removeLeftRDN();
		}
		else
		{
			imageFilter = "(&(objectClass=ibm-msysImage)(ibm-msysImageName=SYSPLEX_IMAGE))";
		}

		NamingEnumeration e = getDirAccess().search(searchRoot, imageFilter, SearchControls.ONELEVEL_SCOPE);

		Vector results = new Vector();
		String [] returnValue = new String[0];

		while ((e != null) && e.hasMoreElements())
		{

			SearchResult sr = (SearchResult)e.nextElement();

			if (sr != null)
			{
				String resultName;
				if (sr.isRelative())
				{
					// Relative names are joined with searchRoot, which in the system case is the
					// system's parent rather than the system itself.
					resultName = sr.getName() + "," + searchRoot;
				}
				else
				{
					resultName = sr.getName();
				}

				if (resultName == null || resultName.equals(""))
				{
					continue;
				}

				results.add(resultName);
				ivTrace.information("found image: " + resultName, CLASS, METHOD);
			}

		}

		returnValue = (String[]) results.toArray(returnValue);

		for (int i = 0; i < returnValue.length; i++)
		{
			ivTrace.information("returnValue[" + i + "]: " + returnValue[i], CLASS, METHOD);
		}

		ivTrace.internalCall("returnValue length: " + returnValue.length, false, CLASS, METHOD);

		return returnValue;

	} // method: crossScopeSearchImages



	/**
	 * Follows two levels of multi-valued pointers: from the image to its persistent bind
	 * configurations, then from each of those to its configuration versions. Duplicates are kept,
	 * and an empty image DN yields an empty array.
	 */
	private String [] getAllPersCfgs(String imageDN) throws CimException
	{

		final String METHOD = "getAllPersCfgs";
		ivTrace.internalCall("imageDN: " + imageDN,
							 true, CLASS, METHOD);

		if ( (imageDN == null || imageDN.equals("")) )
		{
			return new String[0];
		}

		String [] persBindCfgs = (new CimDirectoryElement(imageDN,
														 getDirAccess())).getMultiValueAttribute("ibm-msysPersistentBindConfigurationPtr");

		Vector allCfgVersPtrs = new Vector();

		for (int i = 0; i < persBindCfgs.length; i++)
		{
			String [] cfgVersPtrs = (new CimDirectoryElement(persBindCfgs[i],
														 getDirAccess())).getMultiValueAttribute("ibm-msysConfigVersionPtr");

			for (int j = 0; j < cfgVersPtrs.length; j++)
			{
				allCfgVersPtrs.add(cfgVersPtrs[j]);
			}
		}

		String [] returnValue = new String[0];
		returnValue = (String[]) allCfgVersPtrs.toArray(returnValue);

		for (int i = 0; i < returnValue.length; i++)
		{
			ivTrace.information("returnValue[" + i + "]: " + returnValue[i], CLASS, METHOD);
		}

		ivTrace.internalCall("returnValue length: " + returnValue.length, false, CLASS, METHOD);

		return returnValue;

	} // method: getAllPersCfgs


	/**
	 * Derives the original configuration's DN by copying the persistent configuration DN and
	 * replacing only its configuration-id RDN value with the name CimExtConfigType.makeName builds
	 * from that ID and 1. The other RDNs are kept unchanged.
	 */
	private String getOriginalConfigurationDN(String persistentConfigurationDN) throws CimException
	{

		CimDN cfgDNObj = new CimDN(persistentConfigurationDN, false);
		String cfgId = cfgDNObj.getValue("ibm-msysConfigurationId");
		cfgId = CimExtConfigType.makeName(cfgId, 1);
		cfgDNObj.setValue("ibm-msysConfigurationId", cfgId);
		return cfgDNObj.toString();

	} // method: getOriginalConfigurationDN


	/**
	 * Empty or null arguments give false before any directory access. Otherwise the image's
	 * bind-configuration version DNs are loaded once and cached. The instance counts as bound when
	 * any cached DN carries both the given service name and the given instance ID as RDN values.
	 */
	private boolean serviceInstanceIsBound(String imageDN, String serviceName, String instanceId) throws CimException
	{
		// returns true, if the instance is bound
		// if an entry for the serviceinstance can be found with the bind-switch

		final String METHOD = "serviceInstanceIsBound";
		ivTrace.internalCall("imageDN: " + imageDN +
							 "serviceName: " + serviceName +
							 "instanceId: " + instanceId,
							 true, CLASS, METHOD);

		if ( (imageDN == null || imageDN.equals("")) ||
			 (serviceName == null || serviceName.equals("")) ||
			 (instanceId == null || instanceId.equals("")))
		{
			return false;
		}

		// The cache is keyed by image DN only, so later calls for the same image reuse the list
		// whatever service or instance is asked about.
		String [] foundCfgs = (String []) ivBoundServices.get(imageDN);

		if (foundCfgs == null)
		{
			Vector allCfgVersPtrs = new Vector();

			String [] bindCfgs = (new CimDirectoryElement(imageDN,
														 getDirAccess())).getMultiValueAttribute("ibm-msysBindConfigurationPtr");

			for (int i = 0; i < bindCfgs.length; i++)
			{
				String [] cfgVersPtrs = (new CimDirectoryElement(bindCfgs[i],
															 getDirAccess())).getMultiValueAttribute("ibm-msysConfigVersionPtr");

				for (int j = 0; j < cfgVersPtrs.length; j++)
				{
					allCfgVersPtrs.add(cfgVersPtrs[j]);
				}
			}

			foundCfgs = new String[0];
			foundCfgs = (String[]) allCfgVersPtrs.toArray(foundCfgs);
			ivBoundServices.put(imageDN, foundCfgs);
		}


		for (int i = 0; i < foundCfgs.length; i++)
		{
			ivTrace.information("foundCfgs[" + i + "]: " + foundCfgs[i], CLASS, METHOD);
			CimDN copiedCfg = new CimDN(foundCfgs[i]);

			// The match is exact string equality on both RDN values, so instance "01" does not
			// match "1".
			if (copiedCfg.getValue("serviceName").equals(serviceName) &&
				copiedCfg.getValue("ibm-msysInstanceId").equals(instanceId))
			{
				ivTrace.internalCall("true", false, CLASS, METHOD);
				return true;
			}
		}

		ivTrace.internalCall("false", false, CLASS, METHOD);

		return false;

	} // method: serviceInstanceIsBound


	/**
	 * Reads the configuration status attribute of the given original configuration DN.
	 */
	private String getConfigurationStatus(String originalCfgDN) throws CimException
	{

		return getDirAccess().getAttributeValue(originalCfgDN, "ibm-msysConfigurationStatus");

	} // method: getConfigurationStatus


	/**
	 * The refresh status is taken from the priming status attribute of the persistent
	 * configuration entry.
	 */
	private String getRefreshStatus(String persistentCfgDN) throws CimException
	{

		return getDirAccess().getAttributeValue(persistentCfgDN, "ibm-msysPrimingStatus");

	} // method: getRefreshStatus


	private CimDirectoryAccess getDirAccess()
	{
		return ivDirectoryAccess;
	} // method: getDirAccess


	/**
	 * Selects the original-configuration DN and version of every row of the caller's service.
	 * Where CimUtil.versionCompare(rowVersion, callerVersion) returns false, it writes "2" into
	 * the configuration status of the row holding that DN. Rows are not removed, only re-marked.
	 */
	private void filterOutNewerConfigurations() throws CimException
	{
		final String METHOD = "filterOutNewerConfigurations";
		ivTrace.internalCall(null, true, CLASS, METHOD);

		if (ivServiceVersion == null)
		{
			ivTrace.internalCall("no plugin-version available", true, CLASS, METHOD);
			return;
		}				

		CimTable ownConfigurations = getConfigurationTableValues( new String [] {ivTableHeader[COLUMN_SERVICE]},
																  new String [] {ivServiceName},
																  new int [] {COLUMN_ORIGINAL_CONFIGURATION, COLUMN_SERVICE_VERSION} );
		for (int i = 0; i < ownConfigurations.getSize(); i++)
		{
			if (!CimUtil.versionCompare((String)ownConfigurations.getCell(1, i), ivServiceVersion))
			{
				String newerCfgDN = (String)ownConfigurations.getCell(0, i);
				
				// Mark the configuration status of the newer configuration
				
				int newerCfgRow = ivConfigurationTable.findRow(new String [] {ivTableHeader[COLUMN_ORIGINAL_CONFIGURATION]}, 
															   new String [] {newerCfgDN} );

				if (newerCfgRow != -1)
				{
					ivConfigurationTable.setCell(Integer.toString(2), COLUMN_CONFIGURATION_STATUS, newerCfgRow);
					ivTrace.information("filtering out newer service-configuration: " + newerCfgDN, CLASS, METHOD);
				}
			}
		}

		ivTrace.internalCall(null, true, CLASS, METHOD);

		return;
	} // method: filterOutNewerConfigurations


	/**
	 * Lazily builds and caches the index array 0..13 that getConfigurationTableValues uses when
	 * desiredColumns is null.
	 */
	private static int[] allColumns()
	{
		if (ivAllColumns == null)
		{
			ivAllColumns = new int[ivTableHeader.length];

			for (int i = 0; i < ivTableHeader.length; i++)
			{
				ivAllColumns[i] = i;
			}
		}

		return ivAllColumns;
	} // method: allColumns


	/**
	 * Returns the distinct sysplex names (column 0) of rows that belong to the caller's service
	 * and have configuration status BCUSTOMIZED.
	 */
	public CimTable getSysplexesForConfigurationView() throws CimException
	{


		return getConfigurationTableValues( new String [] {ivTableHeader[COLUMN_SERVICE], ivTableHeader[COLUMN_CONFIGURATION_STATUS]},
											new String [] {ivServiceName, BCUSTOMIZED},
											0);

	} // method: getSysplexesForConfigurationView


	/**
	 * A null or empty sysplex falls back to the caller's own sysplex; the view is always built for
	 * the caller's service.
	 */
	public CimCrossScopeLookupConfigurationView getConfigurationView(String sysplex) throws CimException
	{
		if (sysplex == null || sysplex.equals(""))
		{
			sysplex = ivSysplexName;
		}

		return new CimCrossScopeLookupConfigurationView(this,
														sysplex,
														ivServiceName);

	} // method: getConfigurationView


	public CimCrossScopeLookupConfigurationView getConfigurationView() throws CimException
	{
		return getConfigurationView(null);

	} // method: getConfigurationView


	/**
	 * Returns the distinct sysplex names of rows of the given service whose refresh status equals
	 * BREFRESHED.
	 */
	public CimTable getSysplexesForRefreshView(String service) throws CimException
	{


		return getConfigurationTableValues( new String [] {ivTableHeader[COLUMN_SERVICE], ivTableHeader[COLUMN_REFRESH_STATUS]},
											new String [] {service, BREFRESHED},
											0);

	} // method: getSysplexesForRefreshView


	public CimCrossScopeLookupRefreshView getRefreshView(String sysplex, String service) throws CimException
	{
		if (sysplex == null || sysplex.equals(""))
		{
			sysplex = ivSysplexName;
		}

		return new CimCrossScopeLookupRefreshView(this,
														sysplex,
														service);

	} // method: getRefreshView


	public CimCrossScopeLookupRefreshView getRefreshView(String service) throws CimException
	{
		return getRefreshView(null, service);

	} // method: getRefreshView


	/**
	 * Unlike the other views, the sysplex cannot be chosen here; the caller's own sysplex is
	 * always used.
	 */
	public CimCrossScopeLookupRequestView getRequestView(String service) throws CimException
	{
		return new CimCrossScopeLookupRequestView(this,
														ivSysplexName,
														service);

	} // method: getRequestView


	/**
	 * Returns a clone so that callers do not hold the internal table itself; if cloning is
	 * refused, an empty table with the full header is returned.
	 */
	public CimTable getCompleteTable() throws CimException
	{

		try
		{
			return (CimTable)(ivConfigurationTable.clone());
		}
		catch (CloneNotSupportedException cnse)
		{
			return createEmptyConfigurationTable();
		}

	} // method: getCompleteTable


	String [] getTableHeader()
	{
		return ivTableHeader;

	} // method: getTableHeader


	/**
	 * Returns one cell from the first row matching all filter pairs. It returns "" for an
	 * out-of-range column or for filter arrays of unequal length, and null when no row matches.
	 */
	String getConfigurationTableValue(String [] filterColumnNames, String [] filterCellValues, int desiredColumn) throws CimException
	{


		final String METHOD = "getConfigurationTableValue";

		StringBuffer allfilterColumnNames = new StringBuffer();
		StringBuffer allfilterCellValues = new StringBuffer();

		for (int i =0; i < filterColumnNames.length; i++)
		{
			allfilterColumnNames.append(filterColumnNames[i]);
			allfilterColumnNames.append("; ");
		}

		for (int i =0; i < filterCellValues.length; i++)
		{
			allfilterCellValues.append(filterCellValues[i]);
			allfilterCellValues.append("; ");
		}


		ivTrace.internalCall("filteredColumnNames: " + allfilterColumnNames +
							 "\nfilterCellValues: " + allfilterCellValues +
							 "\ndesiredColumn: " + desiredColumn,
							 true, CLASS, METHOD);


		if (desiredColumn >= ivTableHeader.length || desiredColumn < 0)
		{
			ivTrace.internalCall("desiredColumn invalid - returning empty table", false, CLASS, METHOD);
			return "";
		}

		if (filterColumnNames.length != filterCellValues.length)
		{
			ivTrace.internalCall("size of filteredColumnNames and filterCellValues not equal - returning empty table", false, CLASS, METHOD);
			return "";
		}

		int row = ivConfigurationTable.findRow(filterColumnNames, filterCellValues);

		if (row == -1)
		{
			return null;
		}

		String returnValue = (String)ivConfigurationTable.getCell(desiredColumn, row);

		ivTrace.internalCall("returned String: " + returnValue, false, CLASS, METHOD);

		return returnValue;

	} // method: getConfigurationTableValue


	CimTable getConfigurationTableValues(String [] filterColumnNames, String [] filterCellValues, int desiredColumn) throws CimException
	{

		return getConfigurationTableValues(filterColumnNames, filterCellValues, new int [] {desiredColumn});
	}


	/**
	 * Projects every row matching all filter pairs onto the desired columns, keeping each distinct
	 * projection only once in first-found order. A null column list means all columns.
	 */
	CimTable getConfigurationTableValues(String [] filterColumnNames, String [] filterCellValues, int [] desiredColumns) throws CimException
	{


		final String METHOD = "getConfigurationTableValues";

		StringBuffer allfilterColumnNames = new StringBuffer();
		StringBuffer allfilterCellValues = new StringBuffer();
		StringBuffer alldesiredColumnsValues = new StringBuffer();


		for (int i =0; i < filterColumnNames.length; i++)
		{
			allfilterColumnNames.append(filterColumnNames[i]);
			allfilterColumnNames.append("; ");
		}

		for (int i =0; i < filterCellValues.length; i++)
		{
			allfilterCellValues.append(filterCellValues[i]);
			allfilterCellValues.append("; ");
		}

		if (desiredColumns == null)
		{
			desiredColumns = allColumns();
		}

		for (int i =0; i < desiredColumns.length; i++)
		{
			alldesiredColumnsValues.append(desiredColumns[i]);
			alldesiredColumnsValues.append("; ");
		}

		ivTrace.internalCall("filteredColumnNames: " + allfilterColumnNames +
							 "\nfilterCellValues: " + allfilterCellValues +
							 "\nalldesiredColumns: " + alldesiredColumnsValues,
							 true, CLASS, METHOD);


		for (int i = 0; i < desiredColumns.length; i++)
		{
			// An invalid column index yields a one-column table headed "Sysplex" with no rows, not
			// an exception.
			if (desiredColumns[i] >= ivTableHeader.length || desiredColumns[i] < 0)
			{
				ivTrace.internalCall("desiredColumns " + i + "=" + desiredColumns[i] + " invalid - returning empty table", false, CLASS, METHOD);
				return new CimTable(ivTableName, new String [] {ivTableHeader[0]});
			}
		}

		String [] columnNames = new String[desiredColumns.length];
		for (int i = 0; i < desiredColumns.length; i++)
		{
			columnNames[i] = ivTableHeader[desiredColumns[i]];
		}

		CimTable returnValue = new CimTable(ivTableName, columnNames);

		// Unequal filter arrays yield an empty table that already has the requested columns.
		if (filterColumnNames.length != filterCellValues.length)
		{
			ivTrace.internalCall("size of filteredColumnNames and filterCellValues not equal - returning empty table", false, CLASS, METHOD);
			return returnValue;
		}

		int [] rows = ivConfigurationTable.findRows(filterColumnNames, filterCellValues);

		Hashtable checkedRows = new Hashtable();

		// findRows may return null or an empty array; both give the empty projection table.
		if (rows == null || rows.length < 1)
		{
			return returnValue;
		}

		StringBuffer returnValues = new StringBuffer();

		for (int i = 0; i < rows.length; i++)
		{
			String [] returnRow = new String[desiredColumns.length];

			for (int j = 0; j < desiredColumns.length; j++)
			{
				returnRow[j] = (String)ivConfigurationTable.getCell(desiredColumns[j], rows[i]);
			}

			// Deduplication example: matching rows with sysplex values PLEX1, PLEX1 and PLEX2
			// projected on column 0 give two rows, PLEX1 then PLEX2.
			if (returnValue.findRow(columnNames, returnRow) == -1)
			{
				for (int j = 0; j < desiredColumns.length; j++)
				{
					if (j > 0) returnValues.append(", ");
					returnValues.append((String)ivConfigurationTable.getCell(desiredColumns[j], rows[i]));
				}

				returnValue.addRow(returnRow);
			} // if the entry does not exist yet

		} // loop over all found rows

		// returnValues only collects the added values for the trace message; it does not affect
		// the returned table.
		returnValues.append("; ");

		ivTrace.internalCall("returned table-rows: " + returnValues, false, CLASS, METHOD);

		return returnValue;


	} // method: getConfigurationTableValues


} // class: CimCrossScopeLookup
