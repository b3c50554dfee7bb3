package com.ibm.cim.bind;

/**
 *   
 *   keywords that are replaced by default values within the Moid obtained
 *   at runtime  conventions
 *  
 * @classification  CIMBINDER
 */
public interface CimDefaultMOID {

    /**
     * Implementations answer only the keywords their interface defines and return null for all
     * others. A null result therefore means the keyword has no default, not that an error
     * occurred.
     */
    static final String cvCopyRight =
		"\nLicensed Materials - Property of Example\n" +
		"5694-A01\n(C) Copyright Example Corp. 2000, 2003. " +
		"All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example\n" +
		"Corp.\n";

    /**
	 *   getValueForKeyword
	 *
	 *   Get the value for the specified keyword of the default Moid,
	 *   depending on the interface the implementing class is specifically
	 *   made for.
	 *   <br> e.g.
	 *   <pre>
	 *   Class CimSvcServProcDefaultMoId implements Default MoId {
	 *   	getValueForKeyword (String keyword) {
	 *   		if (keyword == "SOURCE-SCOPE")
	 *   			return "RequiredCmdScope.ServProc";
	 *   		else
	 *   			return null;
	 *   	}
	 *   }
	 *   Class CimToolsDefaultMoId implements Default MoId {
	 *   	getValueForKeyword (String keyword) {
	 *   		if (keyword == "SOURCE-SCOPE")
	 *   			return "RequiredCmdScope.CimTools";
	 *   		else
	 *   			return null;
	 *   	}
	 *   }
	 *   </pre>
	 * 
	 *   @return	value for keyword as a String (if keyword is inaccessible, return null)
	 *   @param     String keyword to be accessed.
	 */
   public String getValueForKeyword(String keyword);
   
} // CimDefaultMOID Interface
