package com.ibm.cim.workplace;

import com.ibm.cim.common.CimExtConfigType;
import com.ibm.cim.util.CimIndexedText;

/**
 * This class contains the definition of the possible plugin ConfigTypes.
 *
 */
public class CimConfigType extends CimExtConfigType {
	static final String
		cvCopyRight = "\n"+
			"Licensed Materials - Property of IBM\n" +
			"5694-A01\n" + 
			"(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"+
			"US Government Users Restricted Rights - Use, duplication, or\n"+ 
			"disclosure restricted by GSA ADP Schedule Contract with IBM\n"+  
			"Corp.\n";

    /* Wildcard used to build the file name filters of the config types. */

    private static final String
    	ANY_NAME = "*";
    static final String
    	FN_COPIED  = ANY_NAME + "." +ANY_NAME + "." +ANY_NAME,
    	FN_ORIGINAL = ANY_NAME + "." + ANY_NAME,
    	FN_PERSISTENT = ANY_NAME;

	/**
	 * Order matters because the first matching filter wins. Each filter needs an exact segment
	 * count: '*' (persistent) takes no dot, '*.*' (original) one, '*.*.*' (copied) two.
	 */
	private static final CimIndexedText[]
		cvMapType2Filter ={
		//	     index      text
				new CimIndexedText (1, FN_ORIGINAL),
				new CimIndexedText (2, FN_COPIED),
				new CimIndexedText (4, FN_PERSISTENT)
		};
	private static final CimIndexedText[]
		cvMapType2Strg ={
		//	     index      	text
				new CimIndexedText (4,   "PERSISTENT"),
				new CimIndexedText (1,   "ORIGINAL"),
				new CimIndexedText (2,   "COPIED")
		};

	/**
	 * Convert an int configType to an String value. 
	 * @param int the configType value to be converted
	 * @return String the converted value 
	 */
    public static String toString (final int configType) {
    	
    	return CimIndexedText.textFromIndex(cvMapType2Strg, configType);
 	} // end toString

    /**
     * Given a name of a plugin file, determine the configtype that we'd
     * assign from the name.
     */

    static int getConfigTypeFromName (final String name) {
		for (int i = 0; i < cvMapType2Filter.length; ++i) {
			if (matchNameFilter (cvMapType2Filter[i].text(), name)) {
				return cvMapType2Filter[i].index();
			}
		}
		// -1 means no filter matched.
		return (-1);
    }
    
    static String getFilterFromType (final int configType) {
    	return CimIndexedText.textFromIndex(cvMapType2Filter, configType);
    }

    /**
     * Given a name of a plugin file, determine the name stem (name part).
     */

    static String getNameStem(final String name) {
    	// The stem runs up to the second '.': 'a.b.c.d' gives 'a.b'. With fewer than two dots the
    	// whole name is returned.
    	int index = name.indexOf(".");
    	if (-1 == index) {
    		return (name);
    	}
    	index = name.indexOf(".", index+1);
    	if (-1 == index) {
    		return (name);
    	}
    	return (name.substring(0, index));
    }

    /**
     * Given a name of a plugin file, determine the timestamp part
     * (the part after the second separator).
     */

    static String getNameTimestamp(final String name) {
    	// 'a.b.c.d' gives 'c.d'; with fewer than two dots the result is ''.
    	int index = name.indexOf(".");
    	if (-1 == index) {
    		return ("");
    	}
    	index = name.indexOf(".", index+1);
    	if (-1 == index) {
    		return ("");
    	}
    	return (name.substring(index+1));
    }

    /**
     * Given a filter and a name, determine if a match.
     */

    static boolean matchNameFilter(final String filter, final String name) {
  	
    	// A filter segment containing '*' matches any name segment; other segments must be equal,
    	// case included. The name must have as many '.'-separated segments as the filter: '*.*'
    	// matches 'a.b' but not 'a' or 'a.b.c'.
    	String nmPattern = null;
    	String filPattern = null;
    	int filIndexAny = -1, filIndexSep = 0, lastFilIndexSep = 0, 
    	                nmIndexSep = 0, lastNmIndexSep = 0;
    	
    	do {
    		// On the first pass the start is -1, which String.indexOf treats as 0.
    		filIndexAny  = filter.indexOf("*", filIndexAny);
    		filIndexSep = filter.indexOf(".", lastFilIndexSep);
    		nmIndexSep  = name.indexOf(".", lastNmIndexSep);
    		if (-1 != filIndexAny) {
    			if (filIndexAny < filIndexSep) {
    				// wildcard segment: any name part matches
    				nmIndexSep  = name.indexOf(".", lastNmIndexSep);
    				if (-1 == nmIndexSep) {
    					return false;
    				}
    			}
    			else if (-1 == filIndexSep) {
    				if (-1 == nmIndexSep) {
    					return true;
    				}
    				return false;
    			}
    			else {
    				if (-1 == nmIndexSep) {
       					return false;
       				}
    				else {
    					nmPattern = name.substring(lastNmIndexSep, nmIndexSep);
    					filPattern = filter.substring(lastFilIndexSep, filIndexSep);
    					if (!filPattern.equals(nmPattern)) {
    						return false;
    					}
    				}
    			}
    		} else {
    			if (-1 == filIndexSep) {
    				if (-1 == nmIndexSep) {
    					nmPattern = name.substring(lastNmIndexSep);
    					filPattern = filter.substring(lastFilIndexSep);
    					if (!filPattern.equals(nmPattern)) {
    						return false;
    					}
    					return true;
    				}
    				else {
    					return false;
    				}
    			}
    			else {
     				if (-1 == nmIndexSep) {
    					return false;
    				}
    				else {
    					nmPattern = name.substring(lastNmIndexSep, nmIndexSep);
    					filPattern = filter.substring(lastFilIndexSep, filIndexSep);
    					if (!filPattern.equals(nmPattern)) {
    						return false;
    					}	
    				}
    			}	
    		}
    		lastNmIndexSep  = nmIndexSep+1;
    		lastFilIndexSep = filIndexSep+1;
    		filIndexAny = lastFilIndexSep;
    	}
    	while ((lastNmIndexSep < name.length()) && (lastFilIndexSep < filter.length()));
        // Reached when either string runs out first, e.g. 'a.' against '*.*'.
        return false;
    }
	

} // end class CimConfigType
