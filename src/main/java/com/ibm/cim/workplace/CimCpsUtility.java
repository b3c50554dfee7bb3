package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimXMLContext;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

/**
 * CimCpsUtility provides CPS related operations
 */ 
public class CimCpsUtility 
{
	/**
	 * Initializes the cached utility instances
	 */
	public void CimCpsUtility()
	{
		// Cache commonly used utility instances
		init();
	}
	
	/**
	 * Returns the name of the shared data object 
	 * @param sysplexDN The sysplex DN
	 * @param serviceName The name of the service
	 * @return String The DN name of the sharedData object
	 */
	public static String getSharedDataDN(String sysplexDN, String serviceName) 
	{
		// The static trace and message handler start out null and are refetched from the context
		// on every call, so init must run before cvTrace is used.
		init();	

		if(cvTrace.cvTrcLvl){
			cvTrace.externalCall("sysplexDN: " + sysplexDN + " serviceName: " + serviceName, true, "CimCpsUtility", "getSharedDataDN");
		}

		// For service "ABC" and sysplex DN "S" this gives
		// "ibm-msysSharedDataClass=ABC_Class+ibm-msysSharedDataId=ABC_Id,S", a two-valued RDN
		// joined by "+".
		String sharedDataDN = "ibm-msysSharedDataClass" + "=" + serviceName + "_" + "Class" + "+" + 
		                      "ibm-msysSharedDataId" + "=" + serviceName + "_Id" + "," + sysplexDN;

		if(cvTrace.cvTrcLvl){
			cvTrace.externalCall("sharedDataDN: " + sharedDataDN, false, "CimCpsUtility", "getSharedDataDN");
		}
		
		return(sharedDataDN);
	}

	/**
	 * Creates the sharedData object in CPS
	 */
	public static void initSharedData(String sysplexDN, String originalCfgDN, String serviceName, CimDirectoryAccess dirAccess) 
		throws CimException
	{
		init();
		if(cvTrace.cvTrcLvl){
			cvTrace.externalCall("sysplexDN: " + sysplexDN + " originalCfgDN: " + originalCfgDN + " serviceName: " + serviceName, true, "CimCpsUtility", "initSharedData");
		}

		String sharedDataDN = CimCpsUtility.getSharedDataDN(sysplexDN, serviceName);	

		try {
			// The shared data entry is created only when missing, so repeated calls reuse it. The
			// configuration pointer is still written on each call.
			if(!dirAccess.exists(sharedDataDN)){
		
				// Create the new 'shareData' object in the directory
				CimDirectoryElement shDataDE = new CimDirectoryElement(sharedDataDN, true);
				shDataDE.addAttributeValue("objectClass", "ibm-msysSharedData");
				shDataDE.addToDirectory(dirAccess);

				debugln("CimCpsUtility.initSharedData() created sharedData DN=\n" + sharedDataDN);
			}
			else {
				debugln("CimCpsUtility.initSharedData() exists sharedData DN=\n" + sharedDataDN);
			}

			// Now we need to update the original configuration with the pointer to the sharedData object
			CimDirectoryElement originalCfg = new CimDirectoryElement(originalCfgDN, true);
			// The configuration is read first so the update writes the added pointer onto its
			// current attributes.
			originalCfg.updateFromDirectory(dirAccess);
			originalCfg.addAttributeValue("ibm-msysSharedDataPtr", sharedDataDN);
			originalCfg.updateToDirectory(dirAccess);
		}
		
		catch (CimException ce) {
			debugln("CimCpsUtility.initSharedData() ***CimException*** sharedData DN=\n" + sharedDataDN);
			ce.printStackTrace();
			throw(ce);
		}
		catch (Exception ne) {
			debugln("CimCpsUtility.initSharedData() ***NamingException*** sharedData DN=\n" + sharedDataDN);
			ne.printStackTrace();
			throw new RuntimeException(ne);
		}
		// Not reached when a CimException is rethrown.
		if(cvTrace.cvTrcLvl){
			cvTrace.externalCall(null, false,"CimCpsUtility","initSharedData");
		}
	}

	/**
	 * Fetches the message handler and the trace from the context
	 */
	private static void init() {
		cvMessageHandler = (CimMessageHandler)CimXMLContext.get("MSG_HANDLER");
		cvTrace = (CimExtendedTrace)CimXMLContext.get("TRACE");
	}

	private static void throwInputDataCorruptException() throws CimException {
		CimXMLContext.throwCimException("CIMS2031", null);
	}

	protected static void debugln(String msg){
		CimContext.debugln(msg);
	}

	/**
	 * CimMessageHandler
	 */
	private static CimMessageHandler cvMessageHandler = null;

	/**
	 * CimExtendedTrace
	 */
	private static CimExtendedTrace cvTrace = null;
}
