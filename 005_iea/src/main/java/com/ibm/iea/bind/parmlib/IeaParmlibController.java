package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimManagedObjectID;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.schema.CimResourceElement;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.directory.CimPolicy;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimTrace;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Much of this class's state is static, so the cache, the libraries, the LDAP access and the
 * policy values are shared by every instance.
 */
public class IeaParmlibController extends CimTreeResourceController {

	static final String cvC = "\n"
			+ "Licensed Materials - Property of Example Corp\n" + "5647-A01\n"
			+ "(C) Copyright Example Corp.  2000  All Rights Reserved\n"
			+ "US Government Users Restricted Rights - Use, duplication, or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example\n"
			+ "Corp.\n";

	static final String parmDriver = "Scherzo110";

	static final String moduleDate = "03/05/2003";

	static final String moduleTime = "16:09";

	static final String ourProductVersion = "1.4.1";

	static final String ourProductName = "msys for Setup";

	static final String ourOSName = "z/OS";

	static final String MsysSuffixVariable = "SYSCIMXX";

	private static final String THISCLASS = "IeaParmlibController";

	public static boolean XTRA_DEBUG = false;

	private static IeaParmlibLDAPAccess ldap = null;

	private IeaParmlibVolser iodfVolser;

	private String loadMemberSuffix;

	private String loadFilter;

	private String frontendSysplexName = "";

	private String parmlibSysplexName = "";

	private IeaParmlibDataset loadXXLibrary = null;

	private static boolean byndYnitWasCalled = false;

	private static boolean checkBynYnitWasCalled = false;

	private static IeaParmlibSMALibrary ourParmlib = null;

	private static IeaParmlibSMALibrary ourTemplib = null;

	private static IeaParmlibSMALibrary ourBkuplib = null;

	private static CimMessageHandler ivMessageHandler = null;

	/**
	 * Flag to indicate if the user requested a simulated update.
	 */
	private static boolean thisIsSimulateUpdate = false;

	private static IeaParmlibDataset targetMcat = null;

	IeaParmlibDataset resultLibr;

	private String[] filterNames = { "", "", "", "", "", "" };

	private String[] filterValues = { "", "", "", "", "", "" };

	private int knownFilters = 0;

	private Vector parmlibConcatenation = new Vector<IeaParmlibDataset>(20);

	private Vector loadLibs = new Vector<IeaParmlibDataset>(3);

	/**
	 * Head of a singly linked cache list shared by all instances. It is null while the list is
	 * empty, and addElementToCache appends at the tail.
	 */
	private static IeaParmlibCacheElement cvCacheAnchor = null;

	private IeaParmlibSymbolTable ivSymbolTable = null;

	private static int normalTraceLevel = -1;

	private static int debugTrace = 1;

	private static IeaParmlibController myInstance = null;

	private String ourLoadSuffix = null;

	private Vector volserVector = new Vector<String>(5, 5);

	private Hashtable catalogedInMcat = new Hashtable<String, String>(10);

	private int errorDetail;

	static final int NOT_FOUND = 1;

	static final int PARSER_ERROR = 2;

	static final int ERROR_PARMLIB_EXISTS = 942;

	static final int ERROR_PARMLIB_DOES_NOT_EXIST = 943;

	static final int ERROR_PARMLIB_LDAP_BROKEN = 944;

	static String cvPolicyHLQ = null;

	static String cvPolicyVolserString = null;

	static int cvPolicyPrimaryAlloc = 0;

	static int cvPolicyAlternateAlloc = 0;

	static int cvPolicyDirBlocks = 0;

	static boolean cvPolicyCleanupOption = false;

	static CimPolicy parmlibPolicyAllocation = null;

	static CimPolicy parmlibPolicyCleanup = null;

	IeaParmlibDataset drivingMcatDyn = null;

	IeaParmlibDataset drivingMcatStat = null;

	IeaParmlibDataset targetMcatStat = null;

	private static final String LNKLSTNAME = "LNKLSTNAME";

	private static final String PROGXXCONVERTED = "PROGxxConverted";

	private static final String PROGXXCOMMITTED = "PROGxxCommitted";

	private static final String APFXXCOMMITREQUESTED = "APFxxCommitRequested";

	// literals for Lnk* commands
	private static final String LNKADD = "lnkadd";

	private static final String LNKALLOC = "lnkalloc";

	private static final String LNKDEFINE = "lnkdefine";

	private static final String LNKDELETE = "lnkdelete";

	private static final String LNKTEST = "lnktest";

	private static final String LNKUNALLOC = "lnkunalloc";

	private static final String LNKUNDEFINE = "lnkundefine";

	private static final String LNKUPDATE = "lnkupdate";

	private static final String LNKNAME = "name";

	private static final String LNKDSN = "dsn";

	private static final String LNKVOL = "volume";

	// end lnk* commands

	private IeaParmlibSystemProfile ivSystemProfile = null;

	public int globalTargetRedirection = 0;

	static final int GLOBALPLACEHOLDER = 1;

	static final int GLOBALPERMLOAD = 2;

	public static final int GLOBALPERMIEASYS = 3;

	static final int GLOBALPERMIEASYM = 4;

	private Hashtable successfulCommit = new Hashtable<String, String>(30);

	private boolean ivPROGCommitRequestChecked = false;

	private Hashtable msysSuffixes = new Hashtable<String, String>(30);

	IeaParmlibActivationRequest actRequest4 = null;

	boolean weHaveExclusiveControl = false;

	boolean tryCompressParmlib = false;

	private Hashtable refreshObjects = new Hashtable<String, String>(30);

	private Hashtable refreshStrings = new Hashtable<String, String>(30);

	private Hashtable processedForUserChanges = new Hashtable<String, String>(
			30);

	private Hashtable globalBindable = new Hashtable<String, String>(2);

	int ipcLastError = 0;

	static boolean resetCoupleToAstAst = false;

	int CheckR4A = 4;

	int CheckR4B = 4;

	static final int UNKNOWN_ENVIRONMENT = 999;

	static int currentEnvironment = UNKNOWN_ENVIRONMENT;

	public static final String msysParmlibOld = "msysParmlib";

	public static final String parmlibAllocation = "ParmlibAllocation";

	public static final String parmlibCleanup = "ParmlibCleanup";

	public static final String IeaParmlibWithIea = "IeaParmlib";

	public static final String IeaParmlibWithoutIea = "Parmlib";

	public static final String parmlibHLQ = "parmlibHLQ";

	public static final String parmlibVolser = "parmlibVolser";

	public static final String parmlibPrimaryAlloc = "parmlibPrimaryAlloc";

	public static final String parmlibAlternateAlloc = "parmlibAlternateAlloc";

	public static final String parmlibDirBlocks = "parmlibDirBlocks";

	public static final String cleanupMsysParmlib = "cleanupMsysParmlib";

	private static String usedPolicyName = parmlibCleanup;

	int successfulUpdates = 0;

	/**
	 * Appends a new cache element at the tail of the list and returns it. The walk to the tail
	 * makes each append linear in the list length. pds must not be null.
	 */
	private IeaParmlibCacheElement addElementToCache(String catalogname,
			IeaParmlibDataset pds, String membernameNoSuffix, String suffix) {

		String THISMETHOD = "addElementToCache";
		// The guard keeps the makeString calls from running when tracing is off.
		if (CimExtendedTrace.cvTrcLvl) {
			CimTrace.trace(
					2,
					"IeaParmlibController.addElementToCache",
					CimTrace.getIndentString()
							+ "Parameters: "
							+ makeString(catalogname, makeString(pds),
									membernameNoSuffix, suffix));
		}

		IeaParmlibCacheElement curElement = cvCacheAnchor;
		IeaParmlibCacheElement lastValidElement = null;

		// first: find end of cache list
		while (curElement != null) {
			lastValidElement = curElement;
			curElement = curElement.getNextElement();
		}

		// The element stores only the volser and name taken from pds, not the dataset object
		// itself.
		curElement = new IeaParmlibCacheElement(catalogname, pds.getVolser(),
				pds.getName(), membernameNoSuffix, suffix);
		if (lastValidElement != null) {
			lastValidElement.setNextElement(curElement);
		} else {
			cvCacheAnchor = curElement;
		}
		if (CimExtendedTrace.cvTrcLvl) {
			CimTrace.trace(2, "IeaParmlibController.addElementToCache",
					CimTrace.getIndentString() + "Return information: "
							+ makeString(curElement));
		}
		return curElement;
	}

	/**
	 * Rebuilds one member in the temporary library. It reads the current values of every global
	 * name belonging to that member, creates an empty member under the given suffix, and writes
	 * the values back into it. Returns 0 on success and 1 if the member could not be created.
	 * ourTemplib and ldap must be set before the call.
	 */
	private int consolidateOneMember(String memberNameUC, String ourSuffix,
			String fullMemberNameForMsg) {

		String THISMETHOD = "consolidateOneMember";
		if (CimExtendedTrace.cvTrcLvl) {
			CimTrace.trace(2, "IeaParmlibController.consolidateOneMember",
					CimTrace.getIndentString() + "Parameters: "
							+ makeString(memberNameUC, ourSuffix,
									fullMemberNameForMsg));
		}
		int rcc1 = 0;
		CimResourceElement[] allGloNames = ivSchema.getAllGlobalNames();

		if (CimExtendedTrace.cvTrcLvl) {
			CimTrace.trace(2, "IeaParmlibController.consolidateOneMember",
					CimTrace.getIndentString()
					+ "Information: "
					+ makeString("All Global Names:", makeString(allGloNames)));
		}
		// These two vectors are parallel. An entry is added to both together, so index i of one
		// matches index i of the other.
		Vector currValArrays = new Vector<CimValueFolder[]>(10, 10);
		Vector globalNames = new Vector<String>(10, 10);

		for (int ig = 0; ig < allGloNames.length; ig++) {
			// now, weed out the global names by the member they belong to
			String parmlibGloNa = allGloNames[ig].getName();

			CimManagedObjectID cmoid = createParmlibResolvedManagedObjectID(
					parmlibGloNa, null);

			// Global names that resolve to no managed object ID are skipped.
			if (cmoid != null) {
				CimManagedObject cmo = new CimManagedObject(cmoid,
						parmlibGloNa);
				String memberForGloNa = getMemberNameFromMO(cmo);
				if (CimExtendedTrace.cvTrcLvl) {
					CimTrace.trace(2, "IeaParmlibController.consolidateOneMember",
							CimTrace.getIndentString()
									+ "Information: "
									+ makeString("GlobalName=", parmlibGloNa,
											"memberForGloNa=",
											memberForGloNa));
				}
				// Ownership is matched without regard to case, so a mixed-case member name from
				// the object still matches.
				if (memberForGloNa.equalsIgnoreCase(memberNameUC)) {
					CimValueFolder[] curVF = getActualValueCatch0(cmo);
					if (CimExtendedTrace.cvTrcLvl) {
						CimTrace.trace(2, "IeaParmlibController.consolidateOneMember",
								CimTrace.getIndentString()
										+ "Information: "
										+ makeString("GlobalName=",
												parmlibGloNa, "value=",
												makeString(curVF)));
					}
					// Names with no value or an empty value are not collected, so nothing is
					// written for them.
					if ((curVF != null) && (getArrayLength(curVF) > 0)) {
						currValArrays.addElement(curVF); // vector of arrays of
														 // CVFs
						globalNames.addElement(parmlibGloNa);
					}
				}
			}
		}
		// The member name is the name plus the suffix. For memberNameUC "PROG" and ourSuffix "A1",
		// member PROGA1 is created and the property "PROGSuffix" is set to "A1".
		int success6 = ourTemplib.createEmptyPDSMember(memberNameUC + ourSuffix,
				false);
		if (success6 == 0) {
			logParmlibMessage(makeParmlibMessage("IEACIM0020", fullMemberNameForMsg
					.toUpperCase(), ourTemplib.getDS().getName(), null, null,
					null));

			// The suffix is recorded only after the member was created, and only as a preliminary
			// property.
			ldap.setImagePropertyPreliminary(memberNameUC + "Suffix",
					ourSuffix);
		} else {
			// When creation fails, no message is logged, no suffix is recorded and none of the
			// collected values are written.
			rcc1 = 1;
		}

		// Values are written back only once the empty member exists.
		if (rcc1 == 0) {
			// write the collected values back into the new empty member
			int nrVF = getVectorSize(currValArrays);
			if (nrVF > 0) {
				for (int ivfa = 0; ivfa < nrVF; ivfa++) {
					CimValueFolder[] cimVFA1 = (CimValueFolder[]) currValArrays
							.elementAt(ivfa);
					int dimAccumulated = getArrayLength(cimVFA1);
					String parmlibGloNa = (String) globalNames.elementAt(ivfa);
					if (CimExtendedTrace.cvTrcLvl) {
						CimTrace.trace(
								2,
								"IeaParmlibController.consolidateOneMember",
								CimTrace.getIndentString()
										+ "Information: "
										+ makeString("GlobalName=",
												parmlibGloNa, "dimension=",
												makeString(dimAccumulated)));
					}
					// Each folder in a name's array is set on its own, one call per element.
					for (int ivfi = 0; ivfi < dimAccumulated; ivfi++) {
						setActualValueFromGlobalName(parmlibGloNa,
								cimVFA1[ivfi]);
					}
				}
			}
		}
		if (CimExtendedTrace.cvTrcLvl) {
			CimTrace.trace(2, "IeaParmlibController.consolidateOneMember",
					CimTrace.getIndentString() + "Return information: "
							+ makeString(rcc1));
		}
		return rcc1;
	}
}
