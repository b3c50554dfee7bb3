package com.ibm.cim.workplace;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimRDN;
import com.ibm.cim.util.CimUtil;

import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

/**
* <p>Utility class for obtaining information for Copy From operations.
* The CimCopyFromConfig class searches the directory for configurations
* of the same service. The directory is searched below the setup DN of the
* sysplex of the specified Service.
* Configurations from a different instance of the same service are eligible
* for Copy From, if they match the filtering criteria.
* </p>
*/
public class CimCopyFromConfig 
{
	/**
	* <p>Copy right statement</p>
	*/
	static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n5694-A01" +
		"\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government " +
		"Users Restricted Rights - Use, duplication, or\ndisclosure restricted by " +
		"GSA ADP Schedule Contract with IBM\nCorp.\n";

	private static String cvCN = "CimCopyFromConfig";

	private CimResService ivService;
	private CimResImage ivImage;
	private Vector ivVeCfgDEs = new Vector();

	/**
	* CimExtendedTrace of current context
	*/
	private static CimExtendedTrace cvTrace = (CimExtendedTrace)CimContext.get("TRACE");

	/**
	 * The filter used to select the Configurations
	 */
	private static String cvInclFilter = "(objectClass=ibm-msysConfiguration)";

	/**
	 * Resource bundle used to format the service display name.
	 */
	private static ResourceLoader cvRlAppl = new ResourceLoader();
	static {
		cvRlAppl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");
	}

	/**
	* Answers if this configuration can be copied from and thereby enabling
	* the copy from function in the user interface.
	*
	*/	
	public boolean canCopyFrom(CimResService aService, CimResImage aImage)
	{
		// Results are cached per service and image: a repeat call with equal arguments reuses the
		// vector filled by the last getConfigurationDEs call, even if that search failed part way.
		if ( (null != ivService) && (null != ivImage) && 
			ivService.equals(aService) && ivImage.equals(aImage) )
		{
			return 0 != ivVeCfgDEs.size();
		}

		getConfigurationDEs(aService, aImage);
		return 0 != ivVeCfgDEs.size();
	}
	
	/**
	* Get all the config DEs of the same service which are eligible for Copy From.
	* <p>
	* Looks at all product homes of the service whose version passes the version
	* compare, picks up the configurations of the matching scope which have
	* status bit 8 set, and leaves out the current configuration of the
	* service on the image.
	* </p>
	* @param aService the service to search for
	* @param aImage the image of the service
	* @return the vector of eligible configuration DEs, empty if the search found nothing
	*/
	public Vector getConfigurationDEs(CimResService aService, CimResImage aImage)
	{
		// The keys are set before searching, so an early return or exception still leaves them
		// matching and canCopyFrom caches the empty or partial result.
		ivService = aService;
		ivImage = aImage;

		String scope = ivImage.isSysplexImage()?"SYSPLEX":"SYSTEM";

		boolean isSystemScope = scope.equals("SYSTEM");

		// The same Vector object is cleared and refilled on every search, so a vector returned by
		// an earlier call changes with it.
		ivVeCfgDEs.removeAllElements();
		
		CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
		try {
			// makeService instance name.
			String version = aService.getVersion();
			String imageName = aImage.getName();
			// get exclusion DN (current config for service on image)
			CimResConfiguration exclCfg = aService.getConfiguration( imageName, 1 );
			String exclCfgDN = null == exclCfg ?"":exclCfg.getDN();  
			String serviceName = aService.getServiceName();
			String serviceInstId = Integer.toString(aService.getInstanceId());
			CimDN dnobj;
			if ( null==serviceName  ||  null==imageName ) {
				if ( cvTrace.cvTrcLvl ) { // trace it
					cvTrace.diagnostic( "***error** failed get names", cvCN, "getConfigurationDNs" );
				}
				return ivVeCfgDEs;
			}

			// search for version matches of product within given sysplex
			Vector veServices = new Vector();
			// find the sysplex name of the service
			String setupDN = aService.getSysplex().getDN();

			// Dropping the leftmost RDN of the setup DN starts the subtree search at its parent.
			dnobj = new CimDN(setupDN, false);
			// remove Setup
			setupDN = dnobj.removeLeftRDN();

			String svFilter = "(objectClass=ibm-msysService)";
			// go down setup to find service (search scope 2)
			long t = System.currentTimeMillis();
			NamingEnumeration svNE = dirAccess.search(setupDN, svFilter, 2);
			String filteredServiceDN;
			CimDirectoryElement deService;
			while ( (null != svNE)  &&  (svNE.hasMore() ) ) {
				SearchResult svSR = (SearchResult)svNE.next();

				// Search result names are relative to the search base, so the base is appended to
				// get the full service DN.
				filteredServiceDN = svSR.getName() + "," + setupDN; 	// the one we want
				dnobj = new CimDN(filteredServiceDN, false);
				String filteredServiceName = dnobj.getValue("serviceName");
				if (!filteredServiceName.equals(serviceName) )
				{	// not a place to look
					continue;
				}
				deService = new CimDirectoryElement( svSR );
				deService.setName( filteredServiceDN );
				// This is a plain substring test on the whole DN, so only service entries lying
				// under a product home are kept.
				if (-1 != filteredServiceDN.indexOf( "ibm-msysProductHome" ) ) {
					String filteredServiceVersion = deService.getAttribute("version");
					// The version of the current service goes first, the candidate's second.
					if ( CimUtil.versionCompare(version, filteredServiceVersion) )
					{ // version
						veServices.addElement(deService);
					} // version
				}
			}
			// now see if anything found
			if ( 0 == veServices.size() ) {
				if ( cvTrace.cvTrcLvl ) { // trace it
					cvTrace.information("no services to copy from for service="+aService, cvCN, "getConfigurationDNs" );
				}
				return ivVeCfgDEs;
			}

			for (int i=0; i<veServices.size(); i++) {
				deService = (CimDirectoryElement)veServices.elementAt(i);
				filteredServiceDN = deService.getName();
				t = System.currentTimeMillis();
				// search scope 1 below the service
				NamingEnumeration cfgNE = dirAccess.search( filteredServiceDN, cvInclFilter, 1);
				while ( (null != cfgNE)  &&  (cfgNE.hasMore() ) ) {
					SearchResult cfgSR = (SearchResult)cfgNE.next();
					String cfgRDN = cfgSR.getName();
					String cfgDN = cfgRDN + "," + filteredServiceDN;
					// This is an exact string comparison against the DN of the service's
					// configuration for instance 1 on this image. An empty value excludes nothing.
					if (cfgDN.equals(exclCfgDN)) {	// not allowed to copy
						continue;
					}
					CimRDN cfgRDNObj = new CimRDN(cfgRDN, false);
					String cfgName = cfgRDNObj.getValue("ibm-msysConfigurationId");
					boolean isSystemScopeCfg = CimResBindConfiguration.isSystemScope( cfgName ); 
					// A sysplex image only takes sysplex-scope configurations, and a system image
					// only system-scope ones.
					if (isSystemScope != isSystemScopeCfg)
					{ // system or sysplex
						continue;
					}
					if ( ! CimConfigType.matchNameFilter( "*.*", cfgName) )
					{ // name filter
						continue;
					}
					CimDirectoryElement deCfg = new CimDirectoryElement( cfgSR );
					// skip configurations without status bit 8 set
					int cfgStatus = deCfg.getIntAttribute("ibm-msysConfigurationStatus");
					// Only configurations with bit value 8 set pass, e.g. status 12 passes and
					// status 4 is skipped.
					if ( 0 == (cfgStatus & 8 ) ) {
						continue;
					}
					// The full DN is stored as the element name because the static getters below
					// strip RDNs from it to reach the service, product home and sysplex.
					deCfg.setName(cfgRDN + "," + filteredServiceDN);
					ivVeCfgDEs.addElement( deCfg );
					if ( cvTrace.cvTrcLvl ) { // trace it
						cvTrace.information("eligible cfg=" + cfgName+","+filteredServiceDN, cvCN, "getConfigurationDNs" );
					}
				}
				if ( cvTrace.cvTrcLvl ) { // trace it
					cvTrace.information(
						"search/filter cfgs took=" + (System.currentTimeMillis() - t),
						cvCN, "getConfigurationDNs" );
				}
			}
		}
		catch (javax.naming.NamingException ne ) {
			if ( cvTrace.cvTrcLvl ) { // trace it
				cvTrace.diagnostic( "***NamingException***", cvCN, "getConfigurationDNs" );
			}
			cvTrace.traceException(ne);
		}

		catch(CimException ce) {
			if ( cvTrace.cvTrcLvl ) { // trace it
				cvTrace.diagnostic( "***CimException***", cvCN, "getConfigurationDNs" );
			}
			cvTrace.traceException(ce);
		}

		return ivVeCfgDEs;
	}

	/**
	 * Builds the display name from the service's caption, falling back to "caption". It returns ""
	 * when neither is set, and with a non-empty instance name it formats both through
	 * RES_DISPLAY_SERVICE.
	 */
	public static String getServiceName(
		CimDirectoryElement aDeCfg,
		boolean aSrcIsSystemScope
	)	throws CimException
	{
		String serviceName = null;
		if ( aSrcIsSystemScope )
		{
			serviceName = getValueFromService( aDeCfg, "ibm-msysSystemCaption" );
		}
		else {
			serviceName = getValueFromService( aDeCfg, "ibm-msysSystemCaption" );				
		}
		if (null == serviceName)
		{
			serviceName = getValueFromService( aDeCfg, "caption" );				
		}
		if (null == serviceName) {
			return "";
		}
		String instanceName = getInstanceName(aDeCfg);
		if (  ( null != instanceName)  &&  (0 != instanceName.length())  )
		{
			String[] fillins = new String[2];
			fillins[0] = serviceName;
			fillins[1] = instanceName;
			return( cvRlAppl.format("RES_DISPLAY_SERVICE", fillins));
		}
		return serviceName;
	}
	public static String getInstanceId(CimDirectoryElement aDeCfg) throws CimException
	{
		return getValueFromService( aDeCfg, "ibm-msysInstanceId" );
	}
	public static String getInstanceName(CimDirectoryElement aDeCfg) throws CimException
	{
		return  getValueFromService( aDeCfg, "ibm-msysInstanceName" );
	}
	public static String getSysplexName(CimDirectoryElement aDeCfg) throws CimException
	{
		return getValueFromSysplex(aDeCfg, "ibm-msysSysplexName");
	}

	public static String getProductHomeName(CimDirectoryElement aDeCfg) throws CimException
	{
		return getValueFromProductHome( aDeCfg, "ibm-msysProductHome" );
	}
	/**
	 * Derived from the configuration id alone, without a directory read.
	 */
	public static String getImageName( CimDirectoryElement aDeCfg )
	{
		String cfgName = aDeCfg.getAttribute( "ibm-msysConfigurationId" );
		if ( 0 != cfgName.length() )
		{
			return CimResBindConfiguration.getImageName( cfgName );
		}
		return "";
	}
	public static String getVersion(CimDirectoryElement aDeCfg) throws CimException
	{
		return getValueFromService( aDeCfg, "version" );
	}
	/**
	 * The service is the direct parent of the configuration DN, which must be the full DN as set
	 * in getConfigurationDEs.
	 */
	private static String getValueFromService( CimDirectoryElement aDeCfg, String aValueName )
	throws CimException
	{
		try {
			CimDN dnobj = new CimDN( aDeCfg.getName(), false );
			// remove configuration	
			String serviceDN = dnobj.removeLeftRDN();
			CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
			// get attribute of Service
			return dirAccess.getAttributeValue( serviceDN, aValueName );
		}
		catch(CimException ce) {
			cvTrace.traceException(ce);
			throw ce;
		}
	}
	/**
	 * The product home is two RDNs above the configuration DN.
	 */
	private static String getValueFromProductHome( CimDirectoryElement aDeCfg, String aValueName )
	throws CimException
	{
		try {
			CimDN dnobj = new CimDN( aDeCfg.getName(), false );
			// remove configuration	
			dnobj.removeLeftRDN();
			// remove service now at Product Home
			String phDN = dnobj.removeLeftRDN();
			CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
			// get attribute of Product Home
			return dirAccess.getAttributeValue( phDN, aValueName );
		}
		catch(CimException ce) {
			cvTrace.traceException(ce);
			throw ce;
		}
	}
	private static String getValueFromSysplex( CimDirectoryElement aDeCfg, String aValueName )
	throws CimException
	{

		try {
			String sysplexDN = getSysplexDN( aDeCfg );

			CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
			return dirAccess.getAttributeValue( sysplexDN, aValueName );
		}
		catch(CimException ce) {
			cvTrace.traceException(ce);
			throw ce;
		}
	}
	/**
	 * Assumes the layout configuration, service, product home, sysplex: three RDNs up from the
	 * configuration DN.
	 */
	private static String getSysplexDN( CimDirectoryElement aDeCfg )
	throws CimException
	{
		try {
			CimDN dnobj = new CimDN( aDeCfg.getName(), false );
			// remove configuration	
			dnobj.removeLeftRDN();
			// remove service now at Product Home
			dnobj.removeLeftRDN();
			// remove product Home now at sysplex
			return  dnobj.removeLeftRDN();
		}
		catch(CimException ce) {
			cvTrace.traceException(ce);
			throw ce;
		}

	}

	/**
	 * Finds the image entry below the sysplex by image name, uses only the first hit, and returns
	 * the "sys" value of its system pointer DN. It returns "" when nothing is found or on a
	 * NamingException. A CimException is rethrown.
	 */
	public static String getSystemName(CimDirectoryElement aDeCfg) throws CimException
	{
		NamingEnumeration imageNE = null;
		try {
			String imageName = getImageName(aDeCfg);
			String sysplexDN = getSysplexDN(aDeCfg);

			// create filter
			String filter = "(ibm-msysImageName=" + imageName + ")";

			CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
			// search for the image below the sysplex (search scope 1)
			imageNE = dirAccess.search(sysplexDN, filter, 1);
			if ( (null != imageNE)  &&  (  imageNE.hasMore() ) ) {
				// got one
				SearchResult imageSR = (SearchResult)imageNE.next();
				CimDirectoryElement imageDE = new CimDirectoryElement(imageSR);
				String systemDN = imageDE.getAttribute("ibm-msysSystemPtr");
				if (null == systemDN) {
					return "";
				}
				CimDN dnobj = new CimDN(systemDN, false);
				String systemName = dnobj.getValue("sys");
				return systemName;
			}
			return "";
		}
		catch(NamingException ne) {
			if ( cvTrace.cvTrcLvl ) { // trace it
				cvTrace.diagnostic( "***NamingException***", cvCN, "getSystemName" );
			}
			cvTrace.traceException(ne);
			return "";
		}
		catch(CimException ce) {
			cvTrace.traceException(ce);
			throw ce;
		}
		finally {
			if (null != imageNE) {
				try {
					imageNE.close();
				}
				catch(NamingException ne) {
					cvTrace.traceException(ne);
				}
			}
		}
	}
}
