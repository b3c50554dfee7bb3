package com.ibm.cim.directory;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

/**
 * Directory element of objectClass ibm-msysSMPEInfo that holds the target and distribution library
 * zones.
 */
public class CimSmpeInfoDE extends CimDirectoryElement 
{
	static final String constCopyRight =
        "\nLicensed Materials - Property of IBM\n"
      + "5694-A01\n"
      + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"
      + "US Government Users Restricted Rights - Use, duplication, or\n"
      + "disclosure restricted by GSA ADP Schedule Contract with IBM\n"
      + "Corp.\n";
     
    private static String constClassName =  "CimProductSetDE";
    private String csiName;
    private String targetZone;
    private String dlibZone;
    
    
    private CimExtendedTrace trace;
    private CimMessageHandler messageHandler;
    
    /**
        Create a new SMP/E info directory element with the given DN,
        CSI name, target zone and distribution library zone.
        @param dn the DN of the element
        @param csiName the CSI name
        @param targetZone the target zone
        @param dlibZone the distribution library zone
        @exception CimException This is thrown in cases of an internal error.
    */
    public CimSmpeInfoDE(String dn, String csiName, String targetZone, String dlibZone) throws CimException,IllegalArgumentException
    {
       super(dn);
       // The CSI name is kept only in the field and is not written as an attribute. Later
       // attribute changes to the zones show through the getters but not through toString().
       this.csiName = csiName;
       this.targetZone = targetZone;
       this.dlibZone = dlibZone;
       setAttribute("objectClass", "ibm-msysSMPEInfo");
       setAttribute("ibm-msysTargetZone", targetZone) ;
       setAttribute("ibm-msysDlibZone", dlibZone) ;
    }

    public String toString()
    {
        // Uses the values captured by the constructor, not the current attributes.
        return super.toString() + "[" + csiName + "," + targetZone + "," + dlibZone + "]";
    }
    
	public String getCsiName()
	{
		return csiName;
	}
	
	public String getDlibZone()
	{
		return getAttribute("ibm-msysDlibZone");
	}

	public String getTargetZone()
	{
		return getAttribute("ibm-msysTargetZone");
	}
        
}
