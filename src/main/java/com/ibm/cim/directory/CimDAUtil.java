/*
 * Reads and writes policy entries in the directory through CimDirectoryAccess, and turns the file
 * pointer entries of services into host file names. Every policy read goes through getPolicy,
 * which does a one-level search under a DN for an entry matching a category, a name and the policy
 * object class; getPolicyValues, getPolicyValue, getOrderedSupportNames and getMandatoryServices
 * build on it, and setPolicy repeats that search before it updates or adds an entry. File names
 * flow from getDlgHostFileNamesForPH, getDialogFileNames or getSupportFileNames into
 * getHostFileNames, which resolves each pointer to an HFS path or a //DD data set name according
 * to the object class of the entry it points to. NamingExceptions go to
 * CimDirectoryAccess.handleNamingException, and most methods trace a CimException and then rethrow
 * it.
 */
package com.ibm.cim.directory;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimUtil;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * A class which holds general purpose utilities used in the directory access
 * component.
 */
public class CimDAUtil {
	static final String cvCopyRight = "\n"
		+ "Licensed Materials - Property of Sample Vendor\n"
		+ "5694-A01\n"
		+ "(C) Copyright Sample Vendor Inc. 2000, 2003. All Rights Reserved\n"
		+ "US Government Users Restricted Rights - Use, duplication, or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor\n"
		+ "Inc.\n";

	/**
	 * Class name used as the prefix of the method labels in trace output.
	 */
	private static String cvCN = "CimDAUtil";

/**
 *  Given a String, normalize it by removing all "white space"
 */
public static String normalizeDN(String dn) {
	String back = null;
	if (dn != null) {
		// A StringTokenizer with default delimiters splits on space, tab, newline, carriage return
		// and form feed, so joining the tokens drops every such character, including any inside
		// attribute values; for example "cn = a b, o=x" becomes "cn=ab,o=x".
		StringTokenizer st = new StringTokenizer(dn);
		// Starting from an empty string makes a blank or all-whitespace DN return "" rather than
		// null, while a null DN returns null.
		back = "";
		while (st.hasMoreTokens()) {
			back = back + st.nextToken();
		}
		return back;
	} else {
		return back;
	}
}

/**
 *  Given 2 DN as String, normalize them and perform a equalsIgnoreCase
 */
public static boolean equalsDN(String dn1, String dn2) {
	dn1 = normalizeDN(dn1);
	dn2 = normalizeDN(dn2);
	// If either DN is null the result is false, so two null DNs are not treated as equal.
	if ((dn1 == null) || (dn2 == null)) {
		return false;
	} else if (dn1.equalsIgnoreCase(dn2)) {
		return true;
	} else {
		return false;
	}
}

/**
 * This is a convenient method for getting a List of supporter filetypes.
 */
public static Vector getOrderedSupportNames(CimDirectoryAccess directory) throws CimException {
	// The setup DN is the discipline entry directly under the base DN; getMandatoryServices builds
	// the same DN.
	String setupDN = "ibm-msysDiscipline=" + directory.getDisciplineSetup()
		+ "," + directory.getBaseDN();
	// get the list of supporters from resource policy
	String[] tempSupporters = getPolicyValues(directory, setupDN,
		"General", "DynamicSupporterOrdering");
	Vector supporterNames;
	int numSupporters;
	// The length is assigned inside the condition, so it is set only when values exist; a null or
	// empty result leads to the warning branch and a null return.
	if ((null != tempSupporters) && (0 != (numSupporters = tempSupporters.length))) {
		supporterNames = new Vector(numSupporters);
		String[] supporters = new String[numSupporters];
		CimKeywordValue kv;
		try {
			// the keyword/value pairs are stored in one vector entry each
			for (int i = 0; i < numSupporters; i++) {
				// Each policy value is parsed as a keyword/value pair and stored as the string its
				// toString gives, which is what the ordering helper receives.
				kv = new CimKeywordValue(tempSupporters[i]);
				supporterNames.addElement(kv.toString());
			}

			// get the ordered list of supporter names
			supporterNames = CimUtil.getOrderedListOfSupporters(supporterNames);
		} catch (CimException ce) {
			directory.xt_traceException(ce);
			throw ce;
		}
	} else {
		// shouldn't happen. trace a warning
		if (CimExtendedTrace.cvTrcLvl) directory.xt_trace(cvCN + ".getOrderedSupporterNames", "***warning*** no supporters");
		// Callers must handle null here, unlike getMandatoryServices, which returns an empty
		// vector in the same case.
		supporterNames = null;
	}
	return supporterNames;
}

/**
 * Returns the policy with the given name for a giving DN. Returns null if the policy is not found.
 * 
 * @return com.ibm.cim.directory.CimDirectoryElement
 * @throws CimException
 */
public static CimDirectoryElement getPolicy(CimDirectoryAccess directory,
	String dn, String policyCategory, String policyName) throws CimException {

	CimDirectoryElement policy = null;
	// A null policy name, DN or directory skips the search, and the method returns null.
	if ((null != policyName) && (null != dn) && (null != directory)) {

		// The filter ANDs three conditions: the given category, the given policy name and the
		// policy object class.
		String policyFilter = "(&(ibm-msysPolicyCategory="
			+ policyCategory
			+ ")("
			+ "ibm-msysPolicyName"
			+ "="
			+ policyName
			+ ")("
			+ "objectClass" + "=" + "ibm-msysPolicy" + "))";

		NamingEnumeration pNE;
		try {
			// One-level scope searches only the direct children of dn, not dn itself or deeper
			// entries.
			pNE = directory.search(dn, policyFilter, SearchControls.ONELEVEL_SCOPE);
			if ((null != pNE) && pNE.hasMore()) {
				// Only the first match is used; its name is relative to the search base, so dn is
				// appended to form the full DN.
				SearchResult pSR = (SearchResult) pNE.next();
				policy = new CimDirectoryElement(pSR.getName() + "," + dn, directory);
			}
		} catch (NamingException e) {
			// If the handler returns instead of throwing, policy stays null and null is returned.
			CimDirectoryAccess.handleNamingException(e, dn, "CimDAUtil.getPolicy()");
		} catch (CimException ce) {
			directory.xt_traceException(ce);
			throw ce;
		}
	}
	return policy;
}

/**
 * Returns the policy VALUE for the named policy.
 * 
 * @return java.lang.String
 */
public static String getPolicyValue(CimDirectoryAccess directory, String dn, 
	String policyCategory, String policyName) throws CimException {

	String[] values = getPolicyValues(directory, dn, policyCategory, policyName);
	// Only the first of the policy's values is returned; an empty array gives null just as a
	// missing policy does.
	if ((null != values) && (0 != values.length)) {
		return values[0];
	}

	return null;
}

/**
 * Returns the values of the requested policy.
 * 
 * @return java.lang.String[]
 */
public static String[] getPolicyValues(CimDirectoryAccess directory, String dn, 
	String policyCategory, String policyName) throws CimException {

	String[] values = null;
	CimDirectoryElement policy = getPolicy(directory, dn, policyCategory, policyName);
	if (policy != null) {
		try {
			// The values come from the multi-valued values attribute of the policy entry; with no
			// policy entry the result stays null.
			values = policy.getMultiValueAttribute("ibm-msysPolicyValues");
		} catch (CimException ce) {
			directory.xt_traceException(ce);
			throw ce;
		}
	}

	return values;
}

/**
 * Sets the VALUE for the named policy, creating the policy entry if it does
 * not exist yet.
 */
public static void setPolicy(CimDirectoryAccess directory, String dn, 
	String policyCategory, String policyName, String policyValue)
	throws CimException {

	CimDirectoryElement dePolicy = null;
	// With a null name, DN or directory the method does nothing.
	if ((null != policyName) && (null != dn) && (null != directory)) {

		String policyFilter = "(&(ibm-msysPolicyCategory="
			+ policyCategory
			+ ")("
			+ "ibm-msysPolicyName"
			+ "="
			+ policyName
			+ ")("
			+ "objectClass" + "=" + "ibm-msysPolicy" + "))";

		try {
			boolean found = false;
			String policyDN = null;
			NamingEnumeration pNE = directory.search(dn, policyFilter,
				SearchControls.ONELEVEL_SCOPE);
			// An existing policy entry is reused by its full DN, the relative search name joined
			// with dn.
			if ((null != pNE) && pNE.hasMore()) {
				SearchResult pSR = (SearchResult) pNE.next();

				policyDN = pSR.getName() + "," + dn;
				found = true;
			} else {
				// A new entry gets a multi-valued RDN of category and name joined by "+", such as
				// a category of General and a name of X giving "category=General+name=X,dn" with
				// the real attribute names.
				policyDN = "ibm-msysPolicyCategory"
					+ "="
					+ policyCategory
					+ "+"
					+ "ibm-msysPolicyName"
					+ "="
					+ policyName + "," + dn;
			}

			if (null != policyDN) {
				if (found == false) {
					// A new element is built locally and given the policy object class, which
					// getPolicy's filter requires for the entry to be found again.
					dePolicy = new CimDirectoryElement(policyDN, true);
					dePolicy.setAttribute("objectClass",
						"ibm-msysPolicy");
				} else {
					dePolicy = new CimDirectoryElement(policyDN, directory);
				}

				// The value is stored as "name=value"; for example name Foo and value bar store
				// "Foo=bar".
				dePolicy.setAttribute("ibm-msysPolicyValues",
					policyName + "=" + policyValue);
				// An entry found by the search is updated in place; otherwise the new element is
				// added as a new entry.
				if (found == true) {
					dePolicy.updateToDirectory(directory);
				} else {
					dePolicy.addToDirectory(directory);
				}
			}
		} catch (NamingException e) {
			CimDirectoryAccess.handleNamingException(e, dn, "CimDAUtil.setPolicy()");
		} catch (CimException ce) {
			directory.xt_traceException(ce);
			if (CimExtendedTrace.cvTrcLvl) directory.xt_trace(cvCN + ".setPolicy", "***CimException*** " + ce.getMessage());
			throw ce;
		}
	}
}

/**
 * Method to find all dialog file names in a prodcuthome.
 */
public static Vector getDlgHostFileNamesForPH(
	CimDirectoryAccess directory, String prodHomeDN) throws CimException {

	Vector veDlgHostFileNames = new Vector();
	try {
		// Searches for service entries one level below the product home entry.
		NamingEnumeration ne = directory.searchClassInDNLevel(
			prodHomeDN, "ibm-msysService");
		while ((null != ne) && ne.hasMore()) {
			SearchResult sr = (SearchResult) ne.next();
			// The search result name is relative, so the product home DN is appended to reach the
			// service entry.
			String serviceDN = sr.getName() + "," + prodHomeDN;
			Vector veDlgFileNamesOfService = getDialogFileNames(directory, serviceDN);
			// getDialogFileNames yields null when its naming error was handled, and such a service
			// contributes nothing.
			if (null != veDlgFileNamesOfService) {
				for (int i = 0; i < veDlgFileNamesOfService.size(); i++) {
					veDlgHostFileNames.addElement(veDlgFileNamesOfService.elementAt(i));
				}
			}
		}
		return veDlgHostFileNames;
	} catch (NamingException e) {
		CimDirectoryAccess.handleNamingException(e, prodHomeDN, "CimDAUtil.getDlgHostFileName()");
		// Null here signals a handled naming failure, while an empty vector means no dialog files
		// were found.
		return null;
	} catch (CimException e) {
		directory.xt_traceException(e);
		if (CimExtendedTrace.cvTrcLvl) directory.xt_trace(cvCN + ".getDlgHostFileNames", "***CimException*** " + e.getMessage());
		throw e;
	}
}

/**
 * Method to find all dialog file names for a msiService.
 */
public static Vector getDialogFileNames(CimDirectoryAccess directory, String serviceDN) throws CimException {
	return getHostFileNames(directory, serviceDN, "ibm-msysDialogFilePtr");
}

/**
 * Method to find all support file names for a msiService.
 */
public static Vector getSupportFileNames(CimDirectoryAccess directory, String serviceDN) throws CimException {
	return getHostFileNames(directory, serviceDN, "ibm-msysSupportFilePtr");
}

/**
 * The method gets the object class list of the specified DN and tries to find a match
 * for the specified object class value.
 */
public static boolean isObjectClass(CimDirectoryAccess directory, String dn, String objectClassValue) throws CimException {
	try {
		NamingEnumeration ne = directory.getMultiValueAttribute(dn, "objectClass");
		while ((null != ne) && ne.hasMore()) {
			String objClassVal = (String) ne.next();
			// The comparison is exact and case-sensitive; a missing objectClass attribute falls
			// through to false.
			if (objClassVal.equals(objectClassValue)){
				return true;
			}
		}
	}
	catch (NamingException e) {
		CimDirectoryAccess.handleNamingException(e, dn, "CimDAUtil.isObjectClass()");
	}
	catch (CimException e) {
		if (CimExtendedTrace.cvTrcLvl)
			directory.xt_trace(cvCN + ".isObjectClass()", "***CimException*** "
				+ e.getMessage());
		directory.xt_traceException(e);
		throw e;
	}
	// Also reached when a NamingException was passed to the handler and it returned.
	return false;
}

/**
 * Find and return logged on users of a given discipline.
 */
public static CimDirectoryElement[] getLoggedOnUsers( CimDirectoryAccess directory, String disciplineSetupDN) throws CimException {

	Vector dirElements = new Vector();
	try {
		// Searches for user entries one level below the discipline setup DN; a CimException from
		// here is not caught and goes to the caller.
		NamingEnumeration ne = directory.searchClassInDNLevel(disciplineSetupDN, "ibm-msysUser");
		while ((null != ne) && ne.hasMore()) {

			SearchResult sr = (SearchResult) ne.next();

			String hostName = directory.getAttributeValue(sr, "ibm-msysClientHostName");
			
			// A user counts as logged on only when the client host name attribute is present and
			// not empty.
			if (hostName != null && !hostName.equals("")){
				CimDirectoryElement de = new CimDirectoryElement(sr, disciplineSetupDN);
				dirElements.addElement(de);
			}
		}
	} catch (NamingException e) {
		CimDirectoryAccess.handleNamingException(e, disciplineSetupDN, "CimDAUtil.getLoggedOnUsers()");
	}
	// The result is an empty array, never null, when no user qualifies or the search failed with a
	// handled naming error.
	CimDirectoryElement[] arrayDirElements = new CimDirectoryElement[dirElements.size()];
	dirElements.copyInto(arrayDirElements);
	return arrayDirElements;
}

/**
 * Returns mandatory services of a given discipline configuration.
 */
public static Vector getMandatoryServices(CimDirectoryAccess directory) throws CimException {
	String setupDN = "ibm-msysDiscipline=" + directory.getDisciplineSetup()
		+ "," + directory.getBaseDN();

	String[] arSupporters = getPolicyValues(directory, setupDN, "General",
		"DynamicSupporterOrdering");

	Vector veMandatoryServices;
	int numSupporters;
	// The length is assigned inside the condition; with no policy values an empty vector is
	// returned.
	if ((null != arSupporters) && (0 != (numSupporters = arSupporters.length))) {
		veMandatoryServices = new Vector(numSupporters);
		Vector veMandatoryNameValues = new Vector(numSupporters);
		try {
			CimKeywordValue kv;
			for (int i = 0; i < numSupporters; i++) {
				kv = new CimKeywordValue(arSupporters[i]);
				String key = kv.getKeyword();
				String value = kv.getValue();
				// Only pairs whose keyword is SupporterOrdering are kept; their values are
				// collected through CimUtil.insertIntoVector.
				if (key.equals("SupporterOrdering")) {
					CimUtil.insertIntoVector(veMandatoryNameValues, value);
					if (CimExtendedTrace.cvTrcLvl) {
						directory.xt_trace(cvCN + ".isObjectClass()", "mandatory supporter=" + value);
					}
				}
			}
			// The collected values are transferred into the result vector by
			// CimUtil.addToNewValues.
			CimUtil.addToNewValues(veMandatoryServices, veMandatoryNameValues);
			if (CimExtendedTrace.cvTrcLvl) {
				directory.xt_trace(cvCN + ".isObjectClass()", "mandatory supporters="+ veMandatoryServices);
			}
		} catch (CimException ce) {
			directory.xt_traceException(ce);
			throw ce;
		}
	} else {
		// An empty vector is returned instead of null, so callers can iterate without a null
		// check.
		veMandatoryServices = new Vector();
		if (CimExtendedTrace.cvTrcLvl) directory.xt_trace(cvCN + ".isObjectClass()", "***warning*** no supporters");
	}
	return veMandatoryServices;
}

// This method returns a path or dsn.
private static Vector getHostFileNames( CimDirectoryAccess directory, String serviceDN, String filePtrId) throws CimException {
	String aFileName = null;
	try {
		// Holds one name for each pointer that resolves; pointers that don't resolve are traced
		// and skipped.
		Vector veFileNames = new Vector(10);
		NamingEnumeration neFilePtrs = directory.getMultiValueAttribute(serviceDN,
			filePtrId);
		while ((null != neFilePtrs) && neFilePtrs.hasMore()) {
			String filePtr = (String) neFilePtrs.next();
			aFileName = getAnyHostFileName(directory, filePtr);
			if (null != aFileName) {
				veFileNames.addElement(aFileName);
			} else {
				if (CimExtendedTrace.cvTrcLvl) {
					directory.xt_trace(cvCN + ".getHostFileNames", "no hostFileName for filePtr=" + filePtr);
				}
			}
		}
		if (CimExtendedTrace.cvTrcLvl) directory.xt_trace(cvCN + ".getHostFileNames", "hostFileNames=" + veFileNames);
		
		return veFileNames;
	} catch (NamingException e) {
		CimDirectoryAccess.handleNamingException(e, serviceDN, "CimDAUtil.getHostFileNames()");
		// Null signals a handled naming failure, unlike an empty vector, which means no pointer
		// resolved.
		return null;
	} catch (CimException e) {
		directory.xt_traceException(e);
		throw e;
	}
}

private static String getAnyHostFileName(CimDirectoryAccess directory, String filePtr) throws CimException {
	String hostFileName = null;
	try {
		if (null == filePtr) {
			if (CimExtendedTrace.cvTrcLvl) {
				directory.xt_trace(cvCN + ".getAnyHostFileName", "***warning*** no filePtr");
			}
			return null;
		}

		/*
		 * Based on the target env - HFS or MVS - retrieve the
		 * file...
		 */
		if(isObjectClass(directory, filePtr, "ibm-msysHFSFile")){
			hostFileName = getHFSFileNameFromFilePtr(directory, filePtr);
		} else {
			hostFileName = getDataSetNameFromFilePtr(directory, filePtr);
		}
		
		return hostFileName;
	} catch (CimException e) {
		if (CimExtendedTrace.cvTrcLvl) directory.xt_trace(cvCN + ".getAnyHostFileName", "***CimException*** " + e.getMessage());
		directory.xt_traceException(e);
		throw e;
	}
}

private static String getHFSFileNameFromFilePtr(CimDirectoryAccess directory, String filePtr) throws CimException {
	String hfsFileName = null;
	try {
		if (null == filePtr) {
			if (CimExtendedTrace.cvTrcLvl) {
				directory.xt_trace(cvCN + ".getHFSFileNameFromFilePtr", "no filePtr");
			}
			return null;
		}

		// The pointed-to file entry supplies the file name relative to its directory, and its
		// directory pointer names the entry that holds the path.
		String file = directory.getAttributeValue(filePtr, "ibm-msysFileName");
		if (null == file) {
			if (CimExtendedTrace.cvTrcLvl) {
				directory.xt_trace(cvCN + ".getHFSFileNameFromFilePtr",	"***warning*** no filename in msiFile with filePtr=" + filePtr);
			}
			return null;
		}
		String dirPtr = directory.getAttributeValue(filePtr, "ibm-msysDirectoryPtr");
		if (null == dirPtr) {
			if (CimExtendedTrace.cvTrcLvl) {
				directory.xt_trace(cvCN + ".getHFSFileNameFromFilePtr",	"***warning*** no 'directoryPtr' in msiFile with filePtr=" + filePtr);
			}
			return null;
		}

		// now get path info from directory object...
		String path = directory.getAttributeValue(dirPtr, "ibm-msysFileName");
		int index;
		if (null == path) {
			if (CimExtendedTrace.cvTrcLvl) {
				directory.xt_trace(cvCN + ".getHFSFileNameFromFilePtr",
					"***warning*** no filename in 'directoryPtr'=" + dirPtr);
			}
			return null;
		}

		/*
		 * Remove a trailing separator from the path, since a separator is
		 * added when the path and the file name are combined.
		 */
		index = path.length() - 1;
		if (File.separator.charAt(0) == path.charAt(index)) {
			path = path.substring(0, index);
			if (CimExtendedTrace.cvTrcLvl) {
				directory.xt_trace(cvCN + ".getHFSFileNameFromFilePtr",
					"***warning*** excess '/' found in path=" + path);
			}
		}

		/*
		 * Now properly combine the path and the filename. Each "../" in the
		 * file name removes the rightmost entry of the path.
		 */
		String cvLen = ".." + File.separator;
		// Each "../" removes one path entry; for path "/u/a/b" and file "../../c.txt" the loop
		// gives "/u/a" then "/u" and finally "/u/c.txt". Any text before a "../" is dropped too.
		while (-1 != (index = file.indexOf(cvLen))) {
			/*
			 * Strip off the "../" and remove the rightmost entry on the
			 * path.
			 */
			file = file.substring(index + 3);
			index = path.lastIndexOf(File.separator);
			if (-1 != index) {
				path = path.substring(0, index);
			} else {
				if (CimExtendedTrace.cvTrcLvl) {
					directory.xt_trace(cvCN + ".getHFSFileNameFromFilePtr",
						"***error*** path=" + path + " too short for file=../" + file);
				}
				// Null when the path has no separator left to strip, such as path "u" with file
				// "../x".
				return null;
			}
		}

		// The parts are joined with a literal "/" rather than File.separator.
		hfsFileName = path + "/" + file;

	} catch (CimException e) {
		directory.xt_traceException(e);
		throw e;
	}
	return hfsFileName;
}

/**
 * The method builds a dsn in the format //DD<dataset name>[//<volser>] or
 * //DD<dataset name>(<member name>)[//<volser>].
 */
private static String getDataSetNameFromFilePtr(CimDirectoryAccess directory, String filePtr) throws CimException {
	String hostFileName = null;
	String volSer = null;

	try {
		// This is a member name for member entries and the full data set name for data set
		// entries.
		String dsOrMember = directory.getAttributeValue(filePtr, "ibm-msysFileName");

		// if msiFile is at msiMember level
		if (isObjectClass(directory, filePtr, "ibm-msysMember")) {
			String libraryPtr = directory.getAttributeValue(filePtr, "ibm-msysLibraryPtr");
			if (null == libraryPtr) {
				if (CimExtendedTrace.cvTrcLvl) {
					directory.xt_trace(cvCN + ".getDataSetNameFromFilePtr",	"***warning*** no 'libraryPtr' in msiFile with filePtr=" + filePtr);
				}
				return null;
			}

			String pds = directory.getAttributeValue(libraryPtr, "ibm-msysFileName");
			if (null == pds) {
				if (CimExtendedTrace.cvTrcLvl) {
					directory.xt_trace(cvCN + ".getDataSetNameFromFilePtr",	"***warning*** no filename in 'libraryPtr'="	+ libraryPtr);
				}
				return null;
			}

			// For example library "A.B.LIB" with member "MEM1" and volume serial "VOL001" gives
			// "//DDA.B.LIB(MEM1)//VOL001".
			hostFileName = pds + "(" + dsOrMember + ")";
			// For a member the volume serial comes from its library entry, not from the member
			// entry itself.
			volSer = directory.getAttributeValue(libraryPtr, "ibm-msysVolSer");
		}
		// else if msiFile is at msiDataset level
		else if (isObjectClass(directory, filePtr, "ibm-msysDataset")) {
			// For a data set "A.B.DATA" with no volume serial the result is "//DDA.B.DATA".
			hostFileName = dsOrMember;
			volSer = directory.getAttributeValue(filePtr, "ibm-msysVolSer");
		} else {// must be an error (neither Member nor Dataset)
			if (CimExtendedTrace.cvTrcLvl) {
				directory.xt_trace(cvCN + ".getDataSetNameFromFilePtr",
					"***error*** neither 'msiMember' nor 'msiDataset' with filePtr="+ filePtr);
			}
			return null;
		}
	} catch (CimException e) {
		if (CimExtendedTrace.cvTrcLvl) {
			directory.xt_trace(cvCN + ".getDataSetNameFromFilePtr",	"***CimException*** " + e.getMessage());
		}
		directory.xt_traceException(e);
		throw e;
	}

	return "//DD" + hostFileName + ((null != volSer) ? "//" + volSer : "");
}

/**
 * Get the volume serial which holds the nucleus datset depending on the given DN.
 * 
 * @return java.lang.String (NULL on exception)
 */
public static String getIPLVolume(CimDirectoryAccess dirAccess, String dn){
	String volSer		= null;
	
	try{
		CimDN cimDN = new CimDN(dn);
		// Without a product home value in the DN the method returns null at once.
		String phName = cimDN.getValue("ibm-msysProductHome");
		
		if (phName != null) {
			String disciplineDN = null;
			// strip RDNs until no sysplex name is left in the DN
			while(cimDN.getValue("ibm-msysSysplexName") != null){
				disciplineDN = cimDN.removeLeftRDN();
			}
			
			// The package entry is first looked for under one fixed sysplex name.
			String pkgDN = "ibm-msysPackageName" 	+ "=" + phName + "," +
									"ibm-msysSysplexName" 	+ "=" + "MSYSDUMMYSYSPLEX" + "," +
									disciplineDN;
				boolean exists = false;
				// A naming failure in the existence check counts as the entry not existing.
				try {
					exists = dirAccess.exists(pkgDN);
				} catch (NamingException nex){
					// intentionally not passed to the custom handler
				}
			// If the first package DN is absent, the second fixed sysplex name is used instead.
			if (!exists){
				pkgDN = "ibm-msysPackageName" 	+ "=" + phName + "," +
								"ibm-msysSysplexName" 	+ "=" + "M-S-Y-S" + "," +
								disciplineDN;
			}

			// Matches data set entries whose DD definition attribute is NUCLEUS.
			String filter = "(&(" + "objectClass" + "=" + "ibm-msysDataset" + ")(" + "ibm-msysDddef" + "=NUCLEUS))";

			if (CimExtendedTrace.cvTrcLvl) dirAccess.xt_trace(cvCN + ".getIPLVolume", 
				"LDAP search for NUCLEUS below DN: "+pkgDN);
			
			NamingEnumeration ne = dirAccess.search(pkgDN, filter, SearchControls.ONELEVEL_SCOPE);
			
			// Only the first matching data set supplies the volume serial.
			if (ne != null && ne.hasMoreElements()){
				SearchResult sr = (SearchResult) ne.nextElement();
				volSer = dirAccess.getAttributeValue(sr, "ibm-msysVolSer");
			}
		}
	}
	catch(CimException e){
		// The exception is traced and not rethrown, so callers see null.
		dirAccess.xt_traceException(e);
	}
	return volSer;
}
}
