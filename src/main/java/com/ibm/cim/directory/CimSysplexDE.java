package com.ibm.cim.directory;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

/** Directory element representing a sysplex
*/

public class CimSysplexDE extends CimDirectoryElement
{
    static final String cvCopyRight =
        "\nLicensed Materials - Property of IBM\n"
      + "5694-A01\n"
      + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"
      + "US Government Users Restricted Rights - Use, duplication, or\n"
      + "disclosure restricted by GSA ADP Schedule Contract with IBM\n"
      + "Corp.\n";

	private static String cvCN                       = "CimSysplexDE";

    /**
        Create a new CimSysplexDE object from a SearchResult.
        This search result is typically obtained from a LDAP search call.
        @param sr Search result, representing a Directory Element
        @exception CimException This is thrown in cases of an internal error or
                   if the passed SearchResult value is not valid.
    */
    public CimSysplexDE(SearchResult sr) throws CimException
    {
        super(sr);
    }
    public CimSysplexDE(SearchResult sr,String baseDN) throws CimException
    {
        super(sr,baseDN);
    }
    public CimSysplexDE(String name,CimDirectoryAccess directory) throws CimException
    {
        super(name,directory);
    }
   
     /** Search the name of the driving system.
     * @param directory the directory to access
     * @return the name of the driving system, null if no policy is defined
     * @exception CimException if the directory could not be accessed
    */
    public String getSysplexDrivingSystemName(CimDirectoryAccess directory) throws CimException
    {
		// This element's own DN is used as the sysplex DN.
		return getSysplexDrivingSystemName(getName(),directory);
		
    }

   /**
    * Returns null when no driving-system policy exists or no system of the sysplex has the driving
    * system's name.
    */
   public static  String getSysplexDrivingImageName(String spxDN, CimDirectoryAccess directory) throws CimException
    {
		String MN="getSysplexDrivingImageName";
		String spxDrivingSysName = getSysplexDrivingSystemName(spxDN,directory);
		String imgName=null;
		if (spxDrivingSysName!=null)
		{
			NamingEnumeration sysNamingEnum = null;
			try
			{
				// Search all systems on this sysplex
				sysNamingEnum = directory.searchClassInDNLevel(spxDN,"ibm-msysSystem");
				while (sysNamingEnum.hasMore())
				{
					// Get next system		
					CimDirectoryElement sys = new CimDirectoryElement((SearchResult)sysNamingEnum.next());
					// Get the name of this system
					String sysName = sys.getAttribute("sys");
					if (sysName.equals(spxDrivingSysName))
					{
						String imgPtr = sys.getAttribute("ibm-msysImagePtr");
						// The image name is taken from the ibm-msysImageName component of the
						// pointer DN, without reading the image entry.
						CimDN imgDN = new CimDN(imgPtr,false);
						// get image name
						imgName = imgDN.getValue("ibm-msysImageName");
						// The first system whose name matches wins.
						break;
					}
				}
			}
			catch (NamingException ne)
			{
				CimDirectoryAccess.handleNamingException(ne,spxDN,cvCN+ "."+ MN);
			}
			finally
			{
				if (sysNamingEnum != null)
				{
					try
					{
						sysNamingEnum.close();
					}
					catch (NamingException closeEx)
					{
					}
				}
			}
		}
		return imgName;
	}

    /** Search the name of the driving system.
     * @param spxDN the DN of the sysplex to get driving system for
     * @param directory the directory to access
     * @return the name of the driving system, null if no policy is defined
     * @exception CimException if the directory could not be accessed
    */
    public static String getSysplexDrivingSystemName(String spxDN,CimDirectoryAccess directory) throws CimException
    {
        String MN = "getSysplexDrivingSystemName";
        String drivingSystem=null;
		// Construct policy DN
		String polDN = getSysplexDrivingSystemPolicyDN(spxDN);
		try
		{
			// A missing policy yields null instead of an error.
			if (directory.exists(polDN))
			{
				// Construct policy object
				CimPolicy pol =  new CimPolicy(polDN,directory);
				drivingSystem = pol.getValueForKeyword("SysplexDrivingSystem");
			}
		}
		catch (NamingException ex)
		{
			CimDirectoryAccess.handleNamingException(ex, polDN, cvCN+ "."+ MN);
		}
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.diagnostic("driving system of sysplex "+spxDN+" is "+drivingSystem,cvCN,MN);
		}
		return drivingSystem;
    }

	/**
	 * Example: sysplex DN D gives
	 * "ibm-msysPolicyCategory=General+ibm-msysPolicyName=SysplexDrivingSystem,D".
	 */
	private static String getSysplexDrivingSystemPolicyDN(String spxDN)
	{
		 StringBuffer dn = new StringBuffer();
        dn.append("ibm-msysPolicyCategory");
        dn.append("="); 
        dn.append("General");
        dn.append("+"); 
        dn.append("ibm-msysPolicyName");
        dn.append("=");
        dn.append("SysplexDrivingSystem");
        dn.append(",");
        dn.append(spxDN);
		return dn.toString();
	}

}
