package com.ibm.irr.bind;

import com.ibm.cim.bind.CimBinder;
import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

//**************************************************************
//* RACF binder: loads the RACF schema
//**************************************************************
public class RACFBinder extends CimBinder
{
	
	private static String ivCopyright = "\nLicensed Materials - Property of Example Corp.\n(C) Copyright Example Corp. All Rights Reserved\n";
	private static String CLASS = "RACFBinder";
	
	// Version identifier for the provider:
	public String getVersion()
    {
		// Version string reported for this provider.
		return ("1.5.0");
	}
	/**
	 * Return the APAR identifier for the fix level of the provider.
	 *
	 * @return String set with current APAR identifier.
	 **/
	public String getAPAR()
	{
		return ("HRF7708");
	}

	public void createResourceDependentInstances(CimSupporterObject supporter)
	   throws CimException
	{
   	String methodName = "createResourceDependentInstances()";
      if (CimExtendedTrace.cvTrcLvl) 
      	CimBinder.cvTrace.externalCall(null, true, CLASS, methodName);

		// Replaces the inherited schema with one loaded from the RACF schema resource path; the
		// supporter is passed through to the schema constructor.
		ivSchema = new CimSchema("com/ibm/irr/bind/xml/RACFSchema.xml", supporter);

     	if (CimExtendedTrace.cvTrcLvl) 	
      	CimBinder.cvTrace.externalCall(null, false, CLASS, methodName);
	}
}
