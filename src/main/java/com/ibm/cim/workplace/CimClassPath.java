package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDAUtil;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.jobsubmission.CimJobClasspathes;
import com.ibm.cim.util.CimExtendedTrace;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Vector;

/**
 * This is a utility class to determine the classpathes necessary for running plugin jobs.
 * 
 */
public class CimClassPath 
{
	static final String
		cvCopyRight = "\n"+
			"Licensed Materials - Property of IBM\n" +
			"5694-A01\n" + 
			"(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"+
			"US Government Users Restricted Rights - Use, duplication, or\n"+ 
			"disclosure restricted by GSA ADP Schedule Contract with IBM\n"+  
			"Corp.\n";

    private static String cvCN=  "CimClassPath";

	/**
	 * cvMSIPath is the static location for the IM jar files
	 * -- the complete pathname is mountpoint+cvMSIPath+/lib/+cvAryCimFiles[n]
	 */

	private static final String SLASH_LIB = "/lib";
	private static final String SLASH_BIN = "/bin";
	private static final String SLASH_USR = "/usr";
	private static final String SLASH_USRLPP = "/usr/lpp";
	private static final String cvMSIPath = "/usr/lpp/cim";
	private static final String[] cvAryCimFiles = {"cimcomm.jar", "cimhost.jar", "cimxml4j.jar", };
	
	final static String PATH_SEP = ":";
	private static final String cvCommonLibPath = SLASH_LIB+PATH_SEP+SLASH_USR+SLASH_LIB+PATH_SEP;
	private static final String cvMSILibPath = cvMSIPath+SLASH_LIB+PATH_SEP;
	private static final String cvMSIPluginLibPath = cvMSIPath+"/plugin"+PATH_SEP;
	
	/**
	 * Read once, when the class is initialized.
	 */
	private static CimExtendedTrace cvTrace = (CimExtendedTrace) CimContext.get("TRACE");


    /**
     * Get the classpaths for a given resource and image.
     * The returned jobClasspathes object will contain the following:
     * (0) CIMCLASSPATH: the entries of the fixes file, prefixed with the mountpoint,
     *     followed by mountpoint+cvMSIPath+/lib/ cimcomm.jar, cimhost.jar, cimxml4j.jar
     *     and the piaPath (if given)
     * (1) CIMPLUGINCLASSPATH: the support jar files of the supporter services
     *     (only if no piaPath is given)
     * 
     * @param dirAccess the directory access used to get the supporter names
     * @param resource the system or image for which the classpath is required
     * @param supporterNames the ordered supporter names, or null
     * @param piaPath the supporter's jar file, or null
     * @param fixesFileName the file listing the fixes, or null
     * @return CimJobClasspathes the classpathes
     * @throws CimException if something bad happens
     */
    public static CimJobClasspathes getClassPath(CimDirectoryAccess dirAccess, CimResource resource, Vector supporterNames, String piaPath, String fixesFileName)
	    	throws CimException {
    	String msiPath = cvMSIPath;
    	String mountPoint = resource.getAttribute("mountPoint");
	    		
       	msiPath = normalizePath (msiPath);
    	// Stripping one trailing '/' lets mountPoint + '/usr/...' join with a single slash. A null
    	// attribute becomes '', so paths start at the root.
    	mountPoint = normalizePath (mountPoint);
    	String msiPaths, supporterPaths;
	    msiPaths = "";
    	// Every entry ends with ':'. With mount '/mnt', the first is
    	// '/mnt/usr/lpp/cim/lib/cimcomm.jar:'.
    	for (int i = 0; i < cvAryCimFiles.length; i++) {
    		msiPaths = msiPaths + mountPoint + msiPath+SLASH_LIB+"/"+cvAryCimFiles[i]+PATH_SEP;
    	}
    	supporterPaths = "";
    	// When piaPath is given, no supporter jars are collected and CIMPLUGINCLASSPATH stays
    	// empty.
    	if (null != piaPath) {
    		//we already know the supporter's piaPath
    		piaPath = mountPoint+normalizeJarFileName(msiPath+SLASH_LIB+"/", piaPath)+PATH_SEP;
    	}
    	else {
    		//otherwise, assemble it from supporterNames and productHomes
    		piaPath = "";
    		if (null == supporterNames) {
    			// The directory is consulted only for null; an empty vector from the caller just
    			// logs a warning.
    			supporterNames = CimDAUtil.getOrderedSupportNames(dirAccess);
    		}
    		if (null == supporterNames || 0 == supporterNames.size()) {
    			if (CimExtendedTrace.cvTrcLvl) {
    				cvTrace.diagnostic("***warning*** no supporterNames", cvCN, "getClassPath");
    			}
    		}
    		else {
	    		CimResImage image = null;
	    		if (resource instanceof CimResSystem) {
	    			image = ((CimResSystem)resource).getActiveImage();
	    		}
	    		else if (resource instanceof CimResImage) {
	    			image = (CimResImage)resource;
	    		}
	    		Vector veProdHomes = image.getAddedProductHomes();
	    		for (int p=0; p<veProdHomes.size(); p++) {
	    			CimResProductHome ph = (CimResProductHome)veProdHomes.elementAt(p);
	    			Vector veServices = ph.getContainedOfClass("ibm-msysService");
	    			if (null != veServices && 0 != veServices.size()) {
	    				// Product homes form the outer loop and supporter names the inner, so jars
	    				// follow supporterNames order within each product home. Within one home,
	    				// the first service with the matching name is used.
	    				for (int i = 0; i < supporterNames.size(); i++) {
	    					String supporterName = (String)supporterNames.elementAt(i);
	    					CimResService service = null;
	    					for (int j=0; j<veServices.size(); j++) {
	    						CimResService aService = (CimResService)veServices.elementAt(j);
	    						if (aService.getServiceName().equals(supporterName)) {
	    							service = aService;
	    							break;
	    						}
	    					}
	    					if (null != service) {
	    						Vector veJarFileNames = service.getSupportJarFileNames();
	    						if (null != veJarFileNames) {
	    							for (int j=0; j<veJarFileNames.size(); j++) {
	    								String jarFileName = (String)veJarFileNames.elementAt(j);
	    								String supporterJarFileName = normalizeJarFileName("", jarFileName);
	    								if (null != supporterJarFileName) {
	    									// The check compares whole entries, mount point
	    									// included, between separators. A jar listed
	    									// by several services or product homes is therefore
	    									// added once.
	    									if (-1 == (PATH_SEP + supporterPaths).indexOf(PATH_SEP + mountPoint + supporterJarFileName + PATH_SEP)) {
	    										supporterPaths = supporterPaths + mountPoint + supporterJarFileName + PATH_SEP;
	    									}
	    								}
	    							}
	    						}
	    					}
	    				}
	    			}
	    			else {
	    				if (CimExtendedTrace.cvTrcLvl) {
	    					cvTrace.diagnostic("***warning*** no services in ProductHome="+ph, cvCN, "getClassPath");
	    				}
	    			}
	    		}
    		}
    	}
    	// Fix entries come first in CIMCLASSPATH, so they precede the IM jars on the search path.
    	String fixesPath = getFixesPath (fixesFileName, mountPoint);
    	CimJobClasspathes cps = new CimJobClasspathes();
    	cps.putClasspath("CIMCLASSPATH", fixesPath + msiPaths + piaPath);
    	cps.putClasspath("CIMPLUGINCLASSPATH", supporterPaths);
    	if (CimExtendedTrace.cvTrcLvl) {
    	        cvTrace.information(cps.toString(), cvCN, "getClassPath");
    	}
    	return cps;
    }

    
    /**
     * Get the native libpath for a given resource and image.
     * The returned string will contain the following:
     *      /lib, /usr/lib
     *        --- plus
     *      the entries of the fixes file, prefixed with the mountpoint
     *        --- plus
     *      mountpoint/usr/lpp/cim/lib
     *        --- plus
     *      mountpoint/usr/lpp/cim/plugin
     * 
     * @param resource the system or image for which the libpath is required
     * @param fixesFileName the file listing the fixes, or null
     * @return String the libpath
     */
	public static String getLibPath (CimResource resource, String fixesFileName) {
		
    	String msiPath = cvMSIPath;
    	String mountPoint = resource.getAttribute("mountPoint");
    	msiPath = normalizePath (msiPath);
    	mountPoint = normalizePath (mountPoint);
    	String fixesPath = getFixesPath (fixesFileName, mountPoint);
		// With mount '/mnt' and no fixes this gives
		// '/lib:/usr/lib:/mnt/usr/lpp/cim/lib:/mnt/usr/lpp/cim/plugin:'.
		String libPath = cvCommonLibPath+fixesPath+
				mountPoint+cvMSILibPath+mountPoint+cvMSIPluginLibPath;
		
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.information ("LibPath=" + libPath, cvCN, "getLibPath");
        }

		return libPath;
	}

    /**
     * Get the full IM jar filename.
     * 
     * @param system the host for which the jar filename is required
     * @param jarFileName
     * @return full jarFileName
     */
	public static String getFullJarFileName(CimResSystem system, String jarFileName) {
    	String msiPath = cvMSIPath;
		String mountPoint = system.getAttribute("mountPoint");
	    		
       	msiPath = normalizePath (msiPath);
    	mountPoint = normalizePath (mountPoint);
    	// Unlike piaPath, jarFileName gets no '.jar' added and is used as given.
    	String pathName = mountPoint+msiPath+SLASH_LIB+"/"+jarFileName;
		return pathName;
	}

	//
	// ------------------------------------------------------------   helpers.
    private static String normalizePath (String path) {

    	return removeTrailing (path,"/");
    }
	
    private static String normalizeJarFileName(String prefix, String fileName) {
    	if ((null == prefix) || (null == fileName)) {
    		return "";
    	}
    	int index = fileName.lastIndexOf("/");
    	if(-1==index) {
    		fileName = prefix+fileName;
    	}
    	fileName = addTrailing(fileName,".jar");
    	return fileName;
    }
    
    /**
     * Removes one occurrence, and only when it is at the very end: '/mnt//' becomes '/mnt/'. Null
     * input gives ''.
     */
    private static String removeTrailing (String inStrg, String pattern) {
    	if (null == inStrg || null == pattern) {
    		return "";
    	}
    	int index = inStrg.lastIndexOf(pattern);
    	if (-1 != index) {
    		int removePoint = inStrg.length() - pattern.length();
    		if(index==removePoint) {
    			inStrg = inStrg.substring(0, removePoint);
    		}
    	}
    	return inStrg;
    }
    
    /**
     * 'a.jar' stays as is, while 'a.jar.bak' becomes 'a.jar.bak.jar'. Null input gives ''.
     */
    private static String addTrailing (String inStrg, String pattern) {
    	if (null == inStrg || null == pattern) {
    		return "";
    	}
    	int index = inStrg.lastIndexOf(pattern);
    	if (-1 != index) {
    		int atEnd = inStrg.length() - pattern.length();
    		if(index==atEnd) {
    			return inStrg;
    		}
    	}
    	return inStrg+pattern;
    }
  
    /**
     * Each line is trimmed and appended to the mount point with no separator added, so lines must
     * start with '/'. With mount '/mnt', line '/fix/a.jar' gives '/mnt/fix/a.jar:' and a blank
     * line gives '/mnt:'.
     */
    static String getFixesPath (String fixesFileName, String mountPoint) {
		String fixesPath = "";
		LineNumberReader fixesFile = null;
		if (null != fixesFileName) {
            try {
				fixesFile = new LineNumberReader(new FileReader(fixesFileName));
				String s = "";
				while((null != (s = fixesFile.readLine()))) {
					fixesPath = fixesPath+mountPoint+s.trim()+PATH_SEP;
				}
			}
			catch (FileNotFoundException fe) {
				//OK, no fixes;
				if (CimExtendedTrace.cvTrcLvl) {
			         // A missing file is normal and yields ''.
			         cvTrace.information("CimClassPath.getFixesPath() no '"+fixesFileName+"' file, ok...", cvCN, "getFixesPath");
				}
			}
			catch (IOException e) {
				e.printStackTrace();
				// Any other read error discards what was read so far and returns ''.
				fixesPath = "";
			}
			finally {
				if (null != fixesFile) {
					try {
						fixesFile.close();
					}
					catch (IOException ignore) {}
				}
			}
		}
		return fixesPath;
    }
    
} // end of class CimClassPath
