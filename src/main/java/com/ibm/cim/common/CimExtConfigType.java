package com.ibm.cim.common;

import com.ibm.cim.util.CimIndexedText;

import java.util.StringTokenizer;

/**
 *
 * Class for extended configuration type and its names.
 * <ePre>
 * 
 * This class manages naming conventions and construction of BackStore configuration names.
 * A configuration name consists of the image name followed by parts separated by ".":
 *
 * 1) [imageName]                 - persistent
 * 2) [imageName]._1              - original
 * 3) [imageName]._1.[...]        - copied (three or more parts)
 *
 * </ePre>
 */
public class CimExtConfigType {

      /* 
         * 
         * 
         *		Constants for configType
         * 
         * 
         */

	public  final static String  CFG_NDU = "NDU";
	public  final static String  CFG_DUU = "DUU";
	/**
	 * ORIGINAL, COPIED and PERSISTENT are keys into cvMapType2DefaultSuffix below. DELTA_UNBIND
	 * has no entry there.
	 */
	public final static int ORIGINAL         = 1;
	public final static int COPIED           = 2;
	public final static int DELTA_UNBIND     = 3;
	public final static int PERSISTENT       = 4;

      /* 
         * 
         * 
         *		Constants 
         * 
         * 
         */
	public  final static String CFG_SEP          = ".";
	/**
	 * "_1" is the second name part that marks an original configuration, as in "img._1".
	 */
	private final static String CFG_DEFAULT_NAME = "_1";

	/**
         *
         *	This private string is used to append to the name just created
         *
         */    
	 private final static String CFG_DEFAULT_SUFFIX = CFG_SEP + CFG_DEFAULT_NAME;

	/**
         *
         *	This method is used to make a name according to the configType which is passed 
         *      to it.
         *
         *      @param       name is the name of the bindConfiguration 
         *      @param       cfgType is the configuration type
         * 
         * 
         */	
  	public  static String makeName(String name,int cfgType){
		// The suffix comes from cvMapType2DefaultSuffix. For "img", ORIGINAL gives "img._1",
		// COPIED gives "img._1." and PERSISTENT gives "img". The COPIED form ends in a separator,
		// so the caller still has to append the last part.
		String suffix =CimIndexedText.textFromIndex(cvMapType2DefaultSuffix,cfgType);
		return new StringBuffer().append(name).append(suffix).toString();
	}

	/**
         *
         *	This method is used to get image name  
         *
         */		
  	public  static String getImageName(String name){
		// Only the first separator counts, so "img._1.x" yields "img". A name that starts with "."
		// yields an empty image name.
		int index = name.indexOf(CFG_SEP);
		/** no ".", no configuration, it is image */
		if( -1 == index ){
			return name;
		}
		return name.substring(0,index);
	}
	/**
         *
         *	This method is used to get the Type of Configuration depends on the 
         *      contents of the configId passed 
         *
         *      @param       configId is name of the configuration set.
         * 
         * 
         */		
	public  static int getTypeFromConfigId(String configId) {
	int type;
		// StringTokenizer skips empty tokens, so leading, trailing or doubled dots are not
		// counted. Both "img._1." and "img..x" have two tokens and are ORIGINAL. An empty id has
		// zero tokens and falls into the default, COPIED.
		StringTokenizer st = new StringTokenizer(configId,".");
		int numberOfTokens = st.countTokens();
		switch (numberOfTokens) {
		case 1:
			type = PERSISTENT;
			break;
		case 2:
			type = ORIGINAL;
			break;
		default:
			type = COPIED;
			break;
		}
		return type;
	}

	/**
         *
         *	This method is used to create name and append the passed data timestamp to the 
         *      the name passed
         *
         *      @param       name is the name of the bindConfiguration 
         *      @param       timestamp is the string form of the timestamp
         * 
         * 
         */		
	public  static String makeNameTimestamp(String name,String timestamp){
		// For example, "img._1" with "x" gives "img._1.x". That has three parts, which
		// getTypeFromConfigId reads as COPIED.
		return new StringBuffer().append(name).append(CFG_SEP).append(timestamp).toString();
	}
	/**
         *
         *	This is the cvMapType2DefaultSuffix which contains the type of configuration and 
         *      the suffix used by the for the configuration to be signified as that.    
         *
         */		
	private static final CimIndexedText[] cvMapType2DefaultSuffix={
		new CimIndexedText(ORIGINAL, CFG_DEFAULT_SUFFIX),
		new CimIndexedText(COPIED,   CFG_DEFAULT_SUFFIX + CFG_SEP),
		new CimIndexedText(PERSISTENT, "")
	};

	static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";
}
