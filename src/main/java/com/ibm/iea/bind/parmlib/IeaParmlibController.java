package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimManagedObjectID;
import com.ibm.cim.bind.CimManagedObjectIDPart;
import com.ibm.cim.bind.CimResourceAccess;
import com.ibm.cim.bind.CimResourceController;
import com.ibm.cim.bind.CimResourceNode;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.schema.CimAlphaNumeric;
import com.ibm.cim.bind.schema.CimInteger;
import com.ibm.cim.bind.schema.CimResourceAssociationElement;
import com.ibm.cim.bind.schema.CimResourceElement;
import com.ibm.cim.bind.schema.CimResourceFunctionElement;
import com.ibm.cim.bind.schema.CimResourceReferenceElement;
import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bind.schema.CimSymbolTable;
import com.ibm.cim.bind.schema.CimToken;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bind.schema.CimValueFolderList;
import com.ibm.cim.bindscheduler.CimBindScheduler;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.bindscheduler.CimSupporterLog;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDAUtil;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimPolicy;
import com.ibm.cim.host.CimDatasetDD;
import com.ibm.cim.host.CimDatasetDDDisposition;
import com.ibm.cim.host.CimDatasetDDLocation;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.host.CimDatasetReader;
import com.ibm.cim.host.CimDatasetUtilities;
import com.ibm.cim.host.CimDatasetWriter;
import com.ibm.cim.host.CimHostUtilities;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimTrace;
import com.ibm.cim.util.CimUtil;
import com.ibm.iea.parser.misc.IeaMCatNameResourceAccess;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Array;
import java.util.Enumeration;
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

	// additional event counting
	/**
	 * Public and mutable. When true it enables the loopIf call before copying the command member.
	 * do extended trace
	 */
	public static boolean XTRA_DEBUG = false;

	// LDAP access
	/**
	 * The LDAP access object, used to read image properties.
	 * instantiate ldap access
	 */
	private static IeaParmlibLDAPAccess ldap = null;

	// the volser where iodf is located
	private IeaParmlibVolser iodfVolser;

	// member suffix used for LOAD command
	/* used for writes */
	private String loadMemberSuffix;

	private String loadFilter;

	private String frontendSysplexName = "";

	private String parmlibSysplexName = "";

	// The LOAD{suffix} parmlib
	private IeaParmlibDataset loadXXLibrary = null;

	/**
	 * This is static, so the initialization runs once for the class and not once per controller
	 * instance.
	 * This boolean indicates if byndYnit was called.<br>
	 * It is reset whenever the cache is cleared.
	 */
	private static boolean byndYnitWasCalled = false;

	private static boolean checkBynYnitWasCalled = false;

	// the parmlib
	// the parmlib and the templib
	// static separate catalog with parmlib-ish data sets
	// permanent msysparm
	/**
	 * These libraries, the LDAP access and the cache anchor are static, so all controller
	 * instances share them. The flags and counters without static are per instance.
	 */
	private static IeaParmlibSMALibrary ourParmlib = null;

	// the temporary copy of the parmlib
	// temporary msystemp
	private static IeaParmlibSMALibrary ourTemplib = null;

	// backup msysparm
	private static IeaParmlibSMALibrary ourBkuplib = null;

	/* ivMessageHandler is used in IeaProgXXConverter */
	/**
	 * local instance of a message handler
	 */
	private static CimMessageHandler ivMessageHandler = null;

	// true: updates are only simulated, the suffix list is not written
	// simulation of updates
	/**
	 * Flag to indicate if the user requested a simulated update.
	 */
	private static boolean thisIsSimulateUpdate = false;

	// find only once during life of migration
	// &mcat
	/**
	 * Set by the first successful findTargetMcat call and then reused by all instances. A null
	 * result is not remembered, so the lookup is retried on the next call.
	 */
	private static IeaParmlibDataset targetMcat = null;

	// the result of a call to findInParmlib
	/**
	 * Parmlib dataset in which the last member search found the member.
	 * Output of findInParmlib. It holds the library that contains the member, or null.
	 * Library that the older SET-named member is read from and copied out of when the LDAP suffix
	 * gives no usable member.
	 * Overwritten by every findInParmlib call, so callers copy it before the next lookup.
	 */
	IeaParmlibDataset resultLibr;

	// to handle keywords for this controller
	/**
	 * Filled by the loadFilter parsing in getInitialInformation; knownFilters counts the slots in
	 * use.
	 */
	private String[] filterNames = { "", "", "", "", "", "" };

	private String[] filterValues = { "", "", "", "", "", "" };

	/**
	 * Number of valid entries in the filter arrays, at most six; lookups search only these.
	 */
	private int knownFilters = 0;

	// IeaParmlibDataset instances
	private Vector parmlibConcatenation = new Vector<IeaParmlibDataset>(20);

	private Vector loadLibs = new Vector<IeaParmlibDataset>(3);

	// anchor of the cache
	/**
	 * Head of a singly linked cache list shared by all instances. It is null while the list is
	 * empty, and addElementToCache appends at the tail.
	 */
	private static IeaParmlibCacheElement cvCacheAnchor = null;

	// Symbol table to be used in parsing the parmlib
	/**
	 * The symbol table used to resolve symbols found in a member.
	 * local instance of the symbol table
	 */
	private IeaParmlibSymbolTable ivSymbolTable = null;

	private static int normalTraceLevel = -1;

	private static int debugTrace = 1;

	// Singleton instance pointer.
	private static IeaParmlibController myInstance = null;

	// The xx suffix of LOADxx we used
	private String ourLoadSuffix = null;

	private Vector volserVector = new Vector<String>(5, 5);

	/**
	 * Maps a resolved dataset name to its dataset. Only successful lookups are stored, so a name
	 * that was not found is looked up again on every call.
	 */
	private Hashtable catalogedInMcat = new Hashtable<String, String>(10);

	// Error Detail for parsing of command member
	private int errorDetail;

	static final int NOT_FOUND = 1;

	static final int PARSER_ERROR = 2;

	static final int ERROR_PARMLIB_EXISTS = 942;

	static final int ERROR_PARMLIB_DOES_NOT_EXIST = 943;

	static final int ERROR_PARMLIB_LDAP_BROKEN = 944;

	// High level qualifier to be used for msys for Setup datasets
	static String cvPolicyHLQ = null;

	static String cvPolicyVolserString = null;

	// Primary allocation
	static int cvPolicyPrimaryAlloc = 0;

	// Alternate allocation
	static int cvPolicyAlternateAlloc = 0;

	// Number of directory blocks
	static int cvPolicyDirBlocks = 0;

	// true = old msys parmlibs may be cleaned up
	static boolean cvPolicyCleanupOption = false;

	static CimPolicy parmlibPolicyAllocation = null;

	static CimPolicy parmlibPolicyCleanup = null;

	/**
	 * Results of the last findDrivingMcatDynamic and findDrivingMcatStatic calls. Each call
	 * overwrites its field, with null when that search failed.
	 */
	IeaParmlibDataset drivingMcatDyn = null;

	IeaParmlibDataset drivingMcatStat = null;

	/**
	 * Set by findTargetMcat on every call, and null when no catalog was resolved.
	 */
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

	// to handle VOLSER
	// class which contains System Profile Members
	private IeaParmlibSystemProfile ivSystemProfile = null;

	// Global REDIRECT SYSPLEX support:
	// 1 = use the placeholder target member, 2 = LOAD, 3 = IEASYS, 4 = IEASYM
	// When set to 1 (true), the target name is determined from the placeholder.
	// The default value of 0 (false) ensures normal behaviour if not set to 1 (true).
	/**
	 * The value is 1 only while SYSCIMXX is set in the redirected target, and 0 otherwise.
	 */
	public int globalTargetRedirection = 0;

	static final int GLOBALPLACEHOLDER = 1;

	static final int GLOBALPERMLOAD = 2;

	public static final int GLOBALPERMIEASYS = 3;

	static final int GLOBALPERMIEASYM = 4;

	/**
	 * Resource names whose commit request was stored, each mapped to "OK". buildCommitRequest uses
	 * it to suppress repeats. Keys are matched case-sensitively.
	 */
	private Hashtable successfulCommit = new Hashtable<String, String>(30);

	/**
	 * Set after the first buildCommitRequest call, so the PROG and IEAAPF checks run once per
	 * instance, even when they failed.
	 */
	private boolean ivPROGCommitRequestChecked = false;

	private Hashtable msysSuffixes = new Hashtable<String, String>(30);

	// activation request that is informed about the end of an activation request list
	IeaParmlibActivationRequest actRequest4 = null;

	boolean weHaveExclusiveControl = false;

	// indicator for parmlib compression, set after a successful commitUpdate
	// =true: compress the parmlib at the end of an activation request list
	boolean tryCompressParmlib = false;

	// refreshish stuff
	private Hashtable refreshObjects = new Hashtable<String, String>(30);

	/**
	 * Holds the trace text for each cached result. It is filled only while tracing is on, so a
	 * lookup can return null even when refreshObjects has an entry.
	 */
	private Hashtable refreshStrings = new Hashtable<String, String>(30);

	/**
	 * Member names whose parmlib-to-templib first-use check has already run in refresh mode. An
	 * entry stops that check from running again for the member.
	 */
	private Hashtable processedForUserChanges = new Hashtable<String, String>(
			30);

	private Hashtable globalBindable = new Hashtable<String, String>(2);

	int ipcLastError = 0;

	// =true: at the end of a COPY request list reset COUPLE to ** and remove the COUPLESuffix property
	/**
	 * Set by specialCasesAfterUndo when the plex configuration is XCFLOCAL.
	 */
	static boolean resetCoupleToAstAst = false;

	int CheckR4A = 4;

	int CheckR4B = 4;

	static final int UNKNOWN_ENVIRONMENT = 999;

	// tells if the refresh environment (function code 1) is active
	/**
	 * Parmlib environment used by the searches, shared by all instances; 1 selects the committed
	 * parmlib.
	 * Any value other than 1 makes findInParmlib substitute ourTemplib for ourParmlib.
	 * The environment currently set with setEnvironment.
	 */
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

	/**
	 * This counter decides whether the temporary copy is compressed at the end of functions 9 and
	 * 10.
	 */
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

/*
 * Controller for parmlib resources. The directory access, the three libraries, the simulate flag
 * and the policies are static, so every instance shares them and a reset in one instance is seen
 * by all.
 */
  // ---------------------------------------------------------------------------------
  // allocateNewMemberForMsys - process Shared and Unique Resources
  //
  private String allocateNewMemberForMsys(CimResourceElement cre,
                                          String memberNameA,
                                          int    howLinked,
                                          String[] concatFromParts,
                                          String dominance)
  {
    // Returns the suffix chosen for memberNameA. On a shared resource whose sysplex suffix cannot
    // be read it returns null, and nothing is written. concatFromParts needs index 1 (global
    // name), and index 3 when howLinked is 3.
    boolean soFarSoGood = true;
    final String THISMETHOD="allocateNewMemberForMsys";
    // -------------------------------------------------------------------------------
    if (CimExtendedTrace.cvTrcLvl)
      CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                     CimTrace.getIndentString()+"Parameters: "+
                     makeString("cre="+makeString(cre),
                                "member=",memberNameA,
                                "howLinked="+makeString(howLinked),
                                "concatFrom="+makeString(concatFromParts),
                                "dominance=",dominance));

    String memberNameAUppercase = memberNameA.toUpperCase();

    // For example, member "prog" uses the property "PROGSuffix" on both the sysplex and the image.
    String propertyNameSysplex = memberNameAUppercase + "Suffix";
    String ourSuffix = null;


    // use either shared or unique data in parmlib

    String  higherMemberName = null;
    String  higherGlobalName = null;
    IeaParmlibSuffix startSuffix = null;

    boolean isShared          = invokeFunctionAndLookIf(cre, "S");
    boolean needWriteNewMember = true;

    boolean copyPHPossible = false;

    if (isShared)
    {
      if (CimExtendedTrace.cvTrcLvl)
        CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                       CimTrace.getIndentString()+"Information: "+"Processing shared member");

      // A null result means the read failed. The alarm is raised and every later step is skipped.
      ourSuffix = ldap.getSysplexProperty(propertyNameSysplex);

      if (ourSuffix==null)
      {
        ldapAlarm("READ","IeaParmlibController", THISMETHOD, true);
        soFarSoGood=false;
      }

      if (soFarSoGood)
      {
        // A stored suffix is reused only if it is exactly two characters. Otherwise a new one is
        // searched from "S0" and stored on the sysplex at the end.
        if ((ourSuffix != null) && (ourSuffix.length()!=2))
          ourSuffix=null;

        if (ourSuffix==null)
        {
          startSuffix = new IeaParmlibSuffix("S0");
          ourSuffix = findFreeSuffix(memberNameA, startSuffix,true);
        }
        else
        {
          // An existing shared suffix means the member already exists. No sysplex write and no new
          // member are needed.
          propertyNameSysplex = null;  // no property to set
          needWriteNewMember = false;
        }
      }
    }
    else
    { // unique resource
      // Unique resources never write the sysplex property. Their suffix search starts at "M0".
      propertyNameSysplex = null;
      startSuffix = new IeaParmlibSuffix("M0");
      // find a free image suffix
      ourSuffix = findFreeSuffix(memberNameA, startSuffix,true);
    }

    // Is this resource linked for copy or reuse depending on items above (either path)?
    // If so, get the linked resources to copy or reuse, issue messages.
    if ( soFarSoGood && ((concatFromParts!=null)))
    {


      higherMemberName   = concatFromParts[0];
      higherGlobalName   = concatFromParts[1];
      CimValueFolder[] folders = null;
      folders = getActualValueFromGlobalName(higherGlobalName);

      if (folders==null)
      {
        if (CimExtendedTrace.cvTrcLvl)
          CimResourceController.cvTrace.diagnostic(makeString("allocateNewMemberForMsys, result is null for",higherGlobalName),
                                                   "IeaParmlibController",THISMETHOD);

        // Without the higher resource's folders no linking is possible. The status turns false, so
        // the directory is not updated.
        internalNullPointerError("786","IeaParmlibController."+THISMETHOD,"CimValueFolder[]");
        soFarSoGood = false;
      }
      if (soFarSoGood)
      {
        boolean mustBeCopied = invokeFunctionAndLookIf(cre, "C"); // C for copy
        boolean mustBeConsolidated = invokeFunctionAndLookIf(cre, "I");
        if (CimExtendedTrace.cvTrcLvl)
          CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                         CimTrace.getIndentString()+"Information: "+
                         makeString("Reuse or new member, mustBeCopied=",
                                    mustBeCopied,
                                    "mustBeConsolidated=",
                                    makeString(mustBeConsolidated)));
        //
        // handle the source (higher) resource
        //
        CimManagedObjectID higherMoid =
          createParmlibResolvedManagedObjectID(higherGlobalName,null);
        CimManagedObject higherMo = new CimManagedObject(higherMoid,higherGlobalName);

        boolean allocateNew = false;

        // Once a linked resource exists, the placeholder is copied from the new member instead of
        // being created empty.
        copyPHPossible = true;

        if (! (mustBeCopied || mustBeConsolidated) )
        {  // neither copied nor consolidated: use the newly found suffix value
          allocateNew = true;
        }
        else
        { // Common processing of "CopyFrom" and "ConsolidatedWith" -
          // copy PDS members and comparison files to new member

          if (needWriteNewMember)
          {
            // For example, template library "LIB", member "prog" and suffix "M1" give
            // "LIB(progM1)", which is upper-cased in messages.
            String newMemberName = ourTemplib.getDS().getName() + "("+
                                   memberNameA + ourSuffix + ")";

            // announce the planned new member
            String planMsg = "IEACIM0017";
            if (mustBeConsolidated)
              planMsg = "IEACIM0065";

            // This plan message is issued in simulation too. The copy or consolidation below is
            // skipped when simulating.
            logParmlibMessage(makeParmlibMessage(planMsg,
                                                 newMemberName.toUpperCase(),
                                                 memberNameAUppercase,
                                               null, null, null));

            // the message above is issued in simulation too,
            // the work below is skipped when simulating

            if (! thisIsSimulateUpdate)
            {
              //
              // Get folder data
              //
              CimValueFolder singleFolder = getSuffixValueFolder(higherMo);

              if (singleFolder != null)
              {  // get the suffixlist
                if (CimExtendedTrace.cvTrcLvl)
                  CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                                 CimTrace.getIndentString()+"Information: "+
                                 makeString("folder old",makeString(singleFolder)));
                String[]      suffixListA=
                  getSuffixlistOutOfValueFolderAsStringArray(singleFolder,higherGlobalName,true);

                if (getArrayLength(suffixListA)>0)
                {  // we got something
                  if (mustBeCopied)
                  {
                    // Only the first suffix of the higher resource's list is used, and it must be
                    // two characters long.
                    String suffixList = suffixListA[0]; // first component only
                    if (strlen(suffixList)==2)
                    {
                      // found in parmlib?
                      boolean found = findInParmlib(memberNameA+suffixList,true);

                      if (found)
                      {
                        // copy member memberNameA to new suffix ourSuffix.
                        try
                        {
                          copyOnePDSMemberPlusStrings(null,
                                                      resultLibr,
                                                      "",
                                                      memberNameA+suffixList,
                                                      ourTemplib.getDS(),
                                                      "",
                                                      memberNameA+ourSuffix);
                          // message "copied from to"
                          logParmlibMessage(makeParmlibMessage("IEACIM0018",
                                                               newMemberName.toUpperCase(),
                                                               resultLibr.getName() + "("+
                                                               memberNameAUppercase + suffixList + ")",
                                                               null, null, null));
                        }
                        catch (CimException e)
                        {
                          if (CimExtendedTrace.cvTrcLvl)
                            CimResourceController.cvTrace.traceException(e);
                          // A failed copy is not fatal. It falls back to creating an empty member
                          // below.
                          allocateNew = true;
                        }
                      }
                      else
                        allocateNew = true;
                    }
                    else
                    {
                      if (CimExtendedTrace.cvTrcLvl)
                        CimResourceController.cvTrace.diagnostic(makeString("++unexpected suffix length",suffixList),
                                                                 "IeaParmlibController",THISMETHOD);
                      allocateNew = true;
                    }
                  }
                  else
                  {
                    //do consolidation
                    int consolidateRc = consolidateOneMember(memberNameAUppercase,ourSuffix,
                                                             newMemberName);
                    //OK-no new member ,not OK-new member

                    if (consolidateRc == 0)
                      logParmlibMessage(makeParmlibMessage("IEACIM0066",
                                             newMemberName.toUpperCase(),
                                             memberNameAUppercase,
                                             null, null, null));
                    else
                      allocateNew = true;
                  }
                }
                else
                  allocateNew = true;
              }
              else
                allocateNew = true;
            }
          }

          // Whenever copying or consolidating, the higher resource's suffix list is replaced by
          // ours. This includes simulation and a reused shared suffix.
          replaceSuffixList(higherMo,ourSuffix);
        }

        // allocateNew is also set when the folder, the suffix list, the copy or the consolidation
        // gave nothing usable.
        if (allocateNew)   // also used for the case where"C" and the PDS member is missing
        {
          if (needWriteNewMember)
          {
            String newMem = ourTemplib.getDS().getName() + "("+
                            memberNameAUppercase + ourSuffix + ")";

            logParmlibMessage(makeParmlibMessage("IEACIM0019",
                                                 newMem.toUpperCase(),
                                                 ourTemplib.getDS().getName(),
                                                 null, null, null));
            if (! thisIsSimulateUpdate)
            {
              // A failed create clears the status. No cache entry, link or directory update
              // follows.
              int createRc = ourTemplib.createEmptyPDSMember(memberNameA+ourSuffix,false);
              if (createRc == 0)
                logParmlibMessage(makeParmlibMessage("IEACIM0020",
                                                     newMem.toUpperCase(),
                                                     ourTemplib.getDS().getName(),
                                                     null, null, null));
              else
                soFarSoGood = false;
            }
          }

          if (soFarSoGood && (! thisIsSimulateUpdate))
          {
            // This runs even when no new member was written (reused shared suffix). The existing
            // member is then cached and parsed.
            IeaParmlibCacheElement newCacheElement
            = addElementToCache("",ourTemplib.getDS(),memberNameA,ourSuffix);

            int parseRc = newCacheElement.parseMember(true,thisIsSimulateUpdate);

            if (parseRc == 0)
            {
              // Link resources "Concatenate" and "Dominate" if not consolidated or copied
              if (! (mustBeCopied || mustBeConsolidated) )
                switch(howLinked)
                {
                  case 1:  //concatenate
                    extendSuffixList(higherMo,ourSuffix,dominance);
                    break;
                  case 3:  //dominate
                    setGlobalSymbol(concatFromParts[3],ourSuffix,false);
                    break;
                  default:
                    break;
                }
            }
            else
              soFarSoGood = false;
          }
        }
      }
    }

    // The directory is updated only after full success and outside simulation. The image property
    // is always set, the sysplex property only for a newly found shared suffix.
    if (soFarSoGood && ( ! thisIsSimulateUpdate))
    {
      if (propertyNameSysplex!=null)
        ldap.setSysplexProperty(propertyNameSysplex,ourSuffix);

      ldap.setImagePropertyPreliminary(memberNameAUppercase + "Suffix",ourSuffix);



      // process PH
      String phMember = ldap.getSysplexProperty(memberNameAUppercase+"PlaceholderName");

      try
      {
        // Unique resources always get a new "PH" placeholder member. Shared ones create one only
        // when the sysplex holds no name, otherwise the stored name is reused.
        if ( (! isShared) || ( isShared && (strlen(phMember)==0)) )
        {
          phMember =
            memberNameAUppercase +
            findFreeSuffix(memberNameAUppercase, new IeaParmlibSuffix("PH"), true);

          if (copyPHPossible)
          {
            copyOnePDSMemberPlusStrings(null,
                                        ourTemplib.getDS(),
                                        "",
                                        memberNameA+ourSuffix,
                                        ourTemplib.getDS(),
                                        "",
                                        phMember);
          }
          else
            ourTemplib.createEmptyPDSMember(phMember,false);


          if (isShared)
            ldap.setSysplexProperty(memberNameAUppercase+"PlaceholderName",phMember);
        }

        ldap.setImagePropertyPreliminary(memberNameAUppercase+"PlaceholderName",phMember);
      }
      catch (CimException e)
      {
        // Placeholder failures are only logged. They change neither the returned suffix nor the
        // status.
        logException(e);
      }
    }
    if (CimExtendedTrace.cvTrcLvl)
      CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                     CimTrace.getIndentString()+"Return information: "+
                     makeString("Suffix:",ourSuffix,
                                "Status:",soFarSoGood));
    return ourSuffix;
  }



  /**
   * Runs only when the cleanup policy asks for it. Returns true whenever cleanup was wanted, even
   * if deletions or the directory update failed.
   */
  private boolean attemptParmlibRecovery()
  {
    boolean brca=false;

    final String THISMETHOD="attemptParmlibRecovery";
    boolean wanted=getPolicyCleanupOption();
    if (CimExtendedTrace.cvTrcLvl)
      CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                     CimTrace.getIndentString()+"Parameters: "+
                     makeString(wanted));
    if (wanted)
    {
      brca = true;

      // Collects the names of the deleted libraries for one message. It stays empty if none was
      // deleted.
      String deletedLibs="";
      if (ourParmlib.deleteDataset()) deletedLibs +=ourParmlib.getDS().getName();
      if (ourTemplib.deleteDataset()) deletedLibs +=" "+ourTemplib.getDS().getName();
      if (ourBkuplib.deleteDataset()) deletedLibs +=" "+ourBkuplib.getDS().getName();

      if(strlen(deletedLibs)>0)
      {
        logParmlibMessage(makeParmlibMessage("IEACIM0044",deletedLibs,null,null,null,null));
      }
      boolean removedShared = ldap.removeSysplexSharedData();
      if (removedShared) logParmlibMessage(makeParmlibMessage("IEACIM0045",
                                                              "Sysplex "+frontendSysplexName,
                                                              null, null, null,null));

      Vector allImageCDEs = ldap.getAllImageCDEs();

      int nrImages = getVectorSize(allImageCDEs);
      if (nrImages >0)
      {
        CimDirectoryElement imageCDE;

        for (int iIm = 0; iIm<nrImages; iIm++)
        {
          imageCDE = (CimDirectoryElement) allImageCDEs.elementAt(iIm);

          if (imageCDE!=null)
          {
            int propRc = ldap.removeAllImageProperties(imageCDE);
            if (propRc >0)
              logParmlibMessage(makeParmlibMessage("IEACIM0045",
                                               "System profile "+imageCDE.getName(),
                                               null, null, null,null));
          }
        }
      }
      try
      {
        // reset the cleanup option
        parmlibPolicyCleanup.setValueForKeyword("cleanupMsysParmlib", "false");

        parmlibPolicyCleanup.updateToDirectory(ldap.getAccess());

        // invalidate calculated policy values
        parmlibPolicyAllocation=null;
        parmlibPolicyCleanup=null;

        logParmlibMessage(makeParmlibMessage("IEACIM0046",null,null,null,null,null));

        // replace the directory access
        ldap = ldap = new IeaParmlibLDAPAccess(this.ivSupporterObject);
      }
      catch (CimException e)
      {
        if (CimExtendedTrace.cvTrcLvl)
          CimResourceController.cvTrace.traceException(e);
      }
    }

    if (CimExtendedTrace.cvTrcLvl)
      CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                     CimTrace.getIndentString()+"Return information: "+
                     makeRcString(brca));
    return brca;
  }


  // ---------------------------------------------------------------------------------
  // Builds the commit request for a resource; repeated requests for the same
  // resource (except LOAD) are suppressed. On the first call, commit requests
  // for PROG and IEAAPF are added when needed.
  //

  public int buildCommitRequest(CimRequest request) throws CimException
  {
    final String THISMETHOD = "buildCommitRequest";
    // ---------------------------------------------------------------------------------
    int rc=0;
    if (CimExtendedTrace.cvTrcLvl)
      CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                     CimTrace.getIndentString()+"Parameters: "+makeString(request));
    // ----------------------------------------------------------------------------
    // Determine resource name from request
    // ----------------------------------------------------------------------------

    String resourceName = null;
    // The member name taken from the global name is the key for suppressing repeated commits.
    String glona = getGlobalNameFromBindRequest(request);
    if (glona != null)
      resourceName = getMemberNameFromGlobalName(glona);

    boolean buildReq = true;
    // LOAD always gets a new commit request. Any other resource is suppressed once its name is
    // recorded.
    if (!resourceName.equalsIgnoreCase("LOAD") )
    {
      String done = (String)successfulCommit.get(resourceName);
      if (done != null)
        buildReq = false;
    }

    if (! ivPROGCommitRequestChecked)
    {
      // A converted PROGxx that is not yet committed needs its own child commit request. Recording
      // "PROG" suppresses a later PROG request.
      if (isPROGxxConverted() && (!isPROGxxCommitted()) )
      {
        try
        {
          CimRequest activationRequest =
            new CimRequest(16,
                           "CommitConvertedPROGxx",
                           "Parmlib",
                           request.getRequestedSupportName(),
                           request.getMinSupportVersion(),
                           null,
                           request);

          activationRequest.setManagedObject(request.getManagedObject());

          if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                           CimTrace.getIndentString()+"Information: "+
                           makeString("Just before setResourceName resourceName=",resourceName));
          activationRequest.setResourceName("PROG");

          ivSupporterObject.addChildRequest(request,activationRequest);
          activationRequest.updateToRepository();
          successfulCommit.put("PROG","OK");
        }
        catch(CimException e)
        {
          if (CimExtendedTrace.cvTrcLvl)
            CimResourceController.cvTrace.traceException(e);
          ivSupporterObject.getSupporterLog().logAdditionalInfo(e.getMessage());
          // A failure sets rc to 1, but the remaining requests are still attempted.
          rc=1;
        }
      }
      // The same child-request pattern adds the IEAAPF commit when one was requested.
      if (isAPFxxCommitRequested())
      {
        try
        {
          CimRequest activationRequest =
            new CimRequest(16,
                           "CommitEmptyIEAAPFxx",
                           "Parmlib",
                           request.getRequestedSupportName(),
                           request.getMinSupportVersion(),
                           null,
                           request);

          activationRequest.setManagedObject(request.getManagedObject());

          if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                           CimTrace.getIndentString()+"Information: "+
                           makeString("Just before setResourceName resourceName=",resourceName));
          activationRequest.setResourceName("IEAAPF");

          ivSupporterObject.addChildRequest(request,activationRequest);
          activationRequest.updateToRepository();
          this.successfulCommit.put("IEAAPF","OK");
        }
        catch(CimException e)
        {
          if (CimExtendedTrace.cvTrcLvl)
            CimResourceController.cvTrace.traceException(e);
          ivSupporterObject.getSupporterLog().logAdditionalInfo(e.getMessage());
          rc=1;
        }
      }
      ivPROGCommitRequestChecked = true;
    }

    if (buildReq)
    {
      try
      {
        IeaParmlibActivationRequest actRequest =
          new IeaParmlibActivationRequest(request, ivSupporterObject, true);

        if (CimExtendedTrace.cvTrcLvl)
          CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                         CimTrace.getIndentString()+"Information: "+
                         makeString("Just before setResourceName resourceName=",resourceName));
        actRequest.ivActivationRequest.setResourceName(resourceName);
        actRequest.ivActivationRequest.updateToRepository();

        // The name is recorded only after the request was stored, so a failed attempt can be
        // retried by a later call.
        successfulCommit.put(resourceName,"OK");
      }
      catch(CimException e)
      {
        if (CimExtendedTrace.cvTrcLvl)
          CimResourceController.cvTrace.traceException(e);
        ivSupporterObject.getSupporterLog().logAdditionalInfo(e.getMessage());
        rc=1;
      }
    }
    else
    {

      if (CimExtendedTrace.cvTrcLvl)
        CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                       CimTrace.getIndentString()+"Information: "+
                       makeString("Further commit request suppressed for:",resourceName));
    }
    if (CimExtendedTrace.cvTrcLvl)
      CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                     CimTrace.getIndentString()+"Return information: "+makeRcString(rc));
    return rc;
  }
  // ---------------------------------------------------------------------------------


  boolean ldapBroken = false;
  /**
   * Shared alarm state. The message is built on the first alarm only, with that caller's access
   * mode and location, and the same message is returned to all later callers.
   */
  CimMessage ldapMsg = null;

  // The LDAP alarm message is built once and logged only on the first alarm
  public CimMessage ldapAlarm(String accessMode,
                        String whereClass,
                        String whereMethod,
                        boolean logMsg)
  {
    if (ldapMsg==null)
    {
      ldapMsg = makeParmlibMessage("IEACIM0067",accessMode,whereClass+"."+whereMethod,
                              null,null,null);
    }


    if (! ldapBroken)
    {
      // The flag is set even when logMsg is false, so in that case the message is never logged by
      // later alarms.
      ldapBroken = true;

      if (logMsg)
        logParmlibMessage(ldapMsg);
    }
    return ldapMsg;
  }

	private int byndYnit()
	{
		String THISMETHOD = "byndYnit"; 
		int rcby = 0; // return code of this method
		CimManagedObject managedObject = null; 
		String loadBackupSuffix = null; 
		String loadPhMember = null; 
		
		if ( !byndYnitWasCalled ) {
			if ( CimExtendedTrace.cvTrcLvl ) {
				CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, 
				               CimTrace.getIndentString() + "Parameters: " + managedObject); 
			}
			// The flag is set before any check, so a failed first run is never retried, and every
			// later call returns 0 without doing anything.
			byndYnitWasCalled = true; // only once per address space

			// An empty data set name means the library has not been built. Both the permanent and
			// the temporary library are required.
			if (   ourParmlib.getDS().getName().equals("") // library not yet built? 
			    || ourTemplib.getDS().getName().equals("") ) { // library not yet built? 
				rcby = 3; // failure
				internalError(true, // log message and signal the error
				              "777",  
				              "msys for Setup permanent or temporary library not found.",  
				              "Library should have been allocated before, but obviously has not been.",  
				              "Function is cancelled"); 
			}
		
			boolean justBuiltLOAD = false; // the msys for Setup LOAD parmlib member created now?
			// -- build list of LOADXX libraries and read the LOAD suffix of this image: 

			if (rcby == 0) { // parmlib found?
				// first library is the LOADXX library
				loadLibs.addElement(loadXXLibrary); 
				// The order matters: the LOADXX library comes first, then the temporary library.
				loadLibs.addElement(ourTemplib.getDS()); 
		
				// -- is the image property "LOADSuffix" set up?
				ourLoadSuffix = ldap.getImageProperty("LOADSuffix"); 
				// The LDAP getters return null when access fails and an empty string when the
				// property is not set. Both cases are checked separately throughout this method.
				if ( ourLoadSuffix == null ) { // ldap access for image not possible?
					ldapAlarm("READ", "IeaParmlibController", THISMETHOD, true); 
					rcby = 13; // failure
				}
			}
		
			// ourLoadSuffix is non-null here, because a null at the image read already set rcby to
			// 13.
			if (   rcby == 0 
				&& ourLoadSuffix.equals("") ) { // not set, that means: this msys for Setup is not set up!
				// look for a LOAD suffix saved for the sysplex
				String fromMem1 = loadXXLibrary.getName() + "(LOAD"
  		                            + loadMemberSuffix + ")"; 
				ourLoadSuffix = ldap.getSysplexProperty("LOADUsedForLOAD"+loadMemberSuffix); 
				if ( ourLoadSuffix != null && !ourLoadSuffix.equals("")) { // exists?
					// take also the original placeholder member, whose name should not be changed
					String loadPhSuffix = ldap.getSysplexProperty("LOADPlaceholderUsedForLOAD"+loadMemberSuffix); 
					// An existing placeholder member keeps its name. Otherwise the LOAD member is
					// copied into a newly found free placeholder member.
					if ( !loadPhSuffix.equals("")) { // exists?
						loadPhMember = "LOAD" + loadPhSuffix; 
					} else { // fallback: copy the LOAD member into a free placeholder member
						loadPhMember = "LOAD" + findFreeSuffix("LOAD", new IeaParmlibSuffix("PH"), false); 
						try {
							rcby = copyOnePDSMemberPlusStrings(null, ourTemplib.getDS(), 
							                                   "", "LOAD" + ourLoadSuffix, 
							                                   ourTemplib.getDS(), "", 
							                                   loadPhMember); 
							if (rcby != 0) {
								rcby = 20;
							}
						} catch (CimException e) {
							if ( CimExtendedTrace.cvTrcLvl ) {
								CimResourceController.cvTrace.traceException(e); 
							}
							rcby = 19; // failure
						}
					}
				}
					
				// This is reached with null only when the sysplex read failed, since an empty
				// result falls through to creating the member.
				if ( ourLoadSuffix == null ) { // ldap access for sysplex not possible?
					ldapAlarm("READ", "IeaParmlibController", THISMETHOD, true); 
					rcby = 14; // failure
				}
				// A new LOAD member is created only when neither the image nor the sysplex
				// property names a suffix.
				if (   rcby == 0 
					&& ourLoadSuffix.equals("")) { // not set even in LDAP: create it now! 
					ourLoadSuffix = findFreeSuffix("LOAD", new IeaParmlibSuffix("M0"), false); 
					String[] lineArray = new String[1]; 
					// The single line added to the copied LOAD member is the statement naming our
					// parmlib.
					lineArray[0] = ourParmlib.getParmlibStmt(); 
					String toMem = ourTemplib.getDS().getName() + "(LOAD"
					                   + ourLoadSuffix + ")"; 
					logParmlibMessage(makeParmlibMessage("IEACIM0021", // create the new LOAD member
					                                     fromMem1.toUpperCase(), 
					                                     makeString(loadXXLibrary.getVolser()), 
					                                     toMem, "LOAD", 
					                                     null)); 
					try {
						rcby = copyOnePDSMemberPlusStrings(lineArray, loadXXLibrary, 
						                               "", "LOAD" + loadMemberSuffix, 
						                               ourTemplib.getDS(), "", 
						                               "LOAD" + ourLoadSuffix); 
						if (rcby != 0) {
							rcby = 5; // failure
						}
						if (rcby == 0) { // create placeholder member:
							loadPhMember = "LOAD" + findFreeSuffix("LOAD", new IeaParmlibSuffix("PH"), false); 
							rcby = copyOnePDSMemberPlusStrings(lineArray, loadXXLibrary, 
							                                   "", "LOAD" + loadMemberSuffix, 
							                                   ourTemplib.getDS(), "", 
							                                   loadPhMember); 
							if (rcby != 0) {
								rcby = 21;
							}
						}
					} catch (CimException e) {
						if ( CimExtendedTrace.cvTrcLvl ) {
							CimResourceController.cvTrace.traceException(e); 
						}
						rcby = 1; // failure
					}
					// Only a member created in this run is rolled back later. A suffix taken over
					// from the sysplex or image property never triggers the deletion.
					if (rcby == 0) { justBuiltLOAD = true; // keep for cleanup / error determination
						logParmlibMessage(makeParmlibMessage("IEACIM0022", // new LOAD member created
						                                     fromMem1.toUpperCase(), 
						                                     makeString(loadXXLibrary.getVolser()), 
						                                     toMem, "LOAD", 
						                                     null)); 
					}
				}
				if (rcby == 0) {
					// A backup member is created on every run that gets here. It is filled from
					// the original LOAD only while the sysplex BackupForOriginalLOAD property is
					// still empty.
					loadBackupSuffix = findFreeSuffix("LOAD", new IeaParmlibSuffix("BK"), false); 
					rcby = ourTemplib.createEmptyPDSMember( "LOAD" + loadBackupSuffix, false); 
					if (rcby != 0) {
						rcby = 10; // failure
					}
				}

				if (rcby == 0) { // check for LDAP properties for backup: initialize if necessary
					String keyword = "BackupForOriginalLOAD" + loadMemberSuffix; 
					String saveOriginal = ldap.getSysplexProperty(keyword); 
					if ( saveOriginal == null ) { // failure to debug
						ldapAlarm("READ", "IeaParmlibController", THISMETHOD, true); 
						rcby = 15; // failure
					} else if ( saveOriginal.equals("") ) { // not yet set?
						try {
							rcby = copyOnePDSMemberPlusStrings(null, loadXXLibrary, 
							                               "", "LOAD" + loadMemberSuffix, 
							                               ourTemplib.getDS(), "", 
							                               "LOAD" + loadBackupSuffix); 
							if (rcby != 0) {
								rcby = 11; // failure
							}
						} catch (CimException e) {
							if ( CimExtendedTrace.cvTrcLvl ) {
								CimResourceController.cvTrace.traceException(e); 
							}
							rcby = 12; // failure
						}
						if (rcby == 0) { // save name and set LDAP property:
							String saveMember = ourTemplib.getDS().getName() + "(LOAD"
									+ loadBackupSuffix + ")"; 
							// The stored value has the form "dsname(LOADsuffix) on volume volser".
							// A non-empty value prevents the backup from being refilled.
							ldap.setSysplexProperty(keyword, saveMember + " on volume " 
							                                + ourTemplib.getDS().getVolser().getName()); 
							logParmlibMessage(
							    makeParmlibMessage("IEACIM0062", // created backup original LOAD member
							                       fromMem1.toUpperCase(), 
							                       makeString(loadXXLibrary.getVolser()), 
							                       saveMember, 
							                       ourTemplib.getDS().getVolser().getName(), 
							                       null));
						}
					}
				}
				// The LDAP writes are chained and stop at the first failure, which leaves the
				// later properties unwritten. substring(4) drops the "LOAD" prefix, so "LOADxx" is
				// stored as "xx".
				if (rcby == 0) { // set current property
					boolean succldap = ldap.setImageProperty("LOADSuffix", ourLoadSuffix); 
					if ( succldap ) {
						succldap = saveMsysPlaceholderForMember("LOAD", loadPhMember); 
					}
					if ( succldap ) {
						succldap = ldap.setSysplexProperty("LOADPlaceholderUsedForLOAD"+loadMemberSuffix, 
						                                   loadPhMember.substring(4)); 
					}
					if ( succldap ) {
						succldap = ldap.setSysplexProperty("LOADUsedForLOAD"+loadMemberSuffix, 
						                                   ourLoadSuffix); 
					}
					if ( succldap ) {
						succldap = ldap.setImageProperty("LOADBackupSuff", loadBackupSuffix); 
					}
					if ( !succldap ) { // failure to debug
						ldapAlarm("WRITE", "IeaParmlibController", THISMETHOD, true); 
						rcby = 16; // failure
					}
				}
			} // ourLoadSuffix not yet set?

			IeaParmlibCacheElement loadInCache = null; // for later use
			IeaParmlibCacheElement ieasymInCache = null; // for later use
			CimValueFolder[] cvfa = null; 
			String[] suffixesSym = null; 
			String ourIEASYM = null; 
			if (rcby == 0) { // parmlib found?
				// -- add the LOAD member to the cache and parse it: 
				if ( !sayIfRefreshEnvironment() ) { 
					loadInCache = addElementToCache("", ourTemplib.getDS(), "LOAD", ourLoadSuffix); 
				} else {
					loadInCache = addElementToCache("", loadXXLibrary, "LOAD", loadMemberSuffix); 
				}
				rcby = loadInCache.parseMember(
				                               true, 
				                               thisIsSimulateUpdate); 
				if (rcby != 0) { rcby = 6;
				}
			} 
			
			// get the concatenation of all parmlibs: 
			if (rcby == 0) { int rcParm = getParmlibConcatenation(); 
				if (rcParm != 0) {
					rcby = 7;
				}
			}

			// Rollback only undoes what this run created: the image LOADSuffix and LOADBackupSuff
			// properties, the sysplex LOADUsedForLOAD property, the cached LOAD data and our LOAD
			// member. A failed delete is only traced and does not change rcby.
			if (   rcby != 0 
				&& justBuiltLOAD ) {
				// -- remove the LDAP properties just set:
				ldap.removeImageProperty("LOADSuffix"); 
				// loadBackupSuffix is non-null only if the backup step was reached, so the
				// property is removed only then.
				if ( loadBackupSuffix != null ) {
					ldap.removeImageProperty("LOADBackupSuff"); 
				}
				ldap.removeSysplexProperty("LOADUsedForLOAD"+loadMemberSuffix); 
				// delete the created LOADxx and remove cached data
				removeElementsFromCache("LOAD", null, null); 
				try {
					CimDatasetUtilities.deletePDSMember( 
					                             new CimDatasetDDName( 
					                                 ourTemplib.getDS().getName(), 
					                                 "LOAD" + ourLoadSuffix), 
					                             new CimDatasetDDLocation( 
					                                 ourTemplib.getDS().getVolser().getName())); 
					if ( CimExtendedTrace.cvTrcLvl ) {
						CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
						               + "Information: " + makeString("LOAD" + ourLoadSuffix, "deleted after problem")
						               ); 
					}
					logParmlibMessage(makeParmlibMessage("IEACIM0058", // deleted msys newly built member
					                                     "LOAD" + ourLoadSuffix, 
					                                     "LOAD" + loadMemberSuffix, 
					                                     null, null, null)); 
				} catch (CimException e) {
					if ( CimExtendedTrace.cvTrcLvl ) {
						CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
						               + "Information: " + makeString("LOAD" + ourLoadSuffix, "delete failed")
						               ); 
					}
				}
			}
			
			int numberOfSuffixes = 0; 
			if (rcby == 0) { // check the IEASYM members named in LOAD
				// we have the LOAD in the cache here: 
				String ieasymSuffi = findMsysSuffixForMember("IEASYM"); // try to find the msys for Setup ieasymxx entry
				// An empty suffix means no msys for Setup IEASYM entry was found. In that case
				// every IEASYM member named in LOAD must exist before one is built.
				if ( ieasymSuffi == null ) { rcby = 22;
				} else if ( strlen(ieasymSuffi) == 0 ) { // no suffix found for us? 
					// check that all IEASYM members named in LOAD exist
					CimValueFolder[] cvfaIEASYM = getActualValueFromGlobalName("IEASYM"); 
					String[] suffixesFromLoad = null; 
					if ( cvfaIEASYM != null ) { 
						suffixesFromLoad = getSuffixlistOutOfValueFolderAsStringArray(cvfaIEASYM[0], null, false); 
					}
					int numberOfSuffixesFromLoad = getArrayLength(suffixesFromLoad); 
					if (   numberOfSuffixesFromLoad > 0 ) {
						for (int isym = 0; isym < numberOfSuffixesFromLoad; isym++) {
							String symMember = "IEASYM" + suffixesFromLoad[isym]; 
							// "IEASYM" alone has 6 characters, so entries without a suffix are
							// skipped. Every missing member is logged before failing with 23.
							if ( strlen(symMember) > 6 ) { 
								boolean found = findInParmlib(symMember, true); 
								if (!found) {logParmlibMessage(makeParmlibMessage("IEACIM0086", // member does not exist
								                                                    symMember, 
							                                                        "LOAD" + loadMemberSuffix, 
							                                                        null, null, null)); 
									rcby = 23; // failure
								}
							}
						}
					}
				}
			}
			if (rcby == 0) { 
				// checkAndBuildIeasyX may create our member, so the suffix is looked up again
				// afterwards rather than taken from the earlier check.
				cvfa = checkAndBuildIeasyX("IEASYM", "IEASYM", loadInCache); 
				if ( cvfa != null ) { 
					suffixesSym = getSuffixlistOutOfValueFolderAsStringArray(cvfa[0], null, true); 
					numberOfSuffixes = getArrayLength(suffixesSym); 
				}
				ourIEASYM = findMsysSuffixForMember("IEASYM"); // try to find the msys for Setup ieasymxx entry
				if ( ourIEASYM == null ) { rcby = 17;
				}
			}
			if (rcby == 0) {
				if ( CimExtendedTrace.cvTrcLvl ) {
					CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
					               + "Information: " + makeString("IEASYM-Suffixes=", suffixesSym, "ourSuffix=" + ourIEASYM)
					               ); 
				}
				boolean oursWasHere1 = false; 
				if (numberOfSuffixes > 0) {
					for (int i=0; i < numberOfSuffixes; i++) {
						// ieasymInCache keeps only the last member read, and that member is the
						// source for SYSPARM below. A null result is a failure only when
						// errorDetail is 2, and the loop does not stop on it.
						ieasymInCache = readFromParmlibIntoCache("IEASYM", suffixesSym[i], 
						                                         "IEACIM0009"); 
						if (  ieasymInCache == null 
							&& errorDetail == 2) { // read failed?
							rcby = 8; // failure
						}
						if ( ourIEASYM.equalsIgnoreCase(suffixesSym[i]) ) {
							oursWasHere1 = true; 
						}
					}
				}
				// In a refresh environment our suffix need not appear in the LOAD list.
				if (   !oursWasHere1 
					&& !( sayIfRefreshEnvironment() ) ) { // not checked in a refresh environment
					internalError(true, "782",  
					              "msys for Setup IEASYM suffix not found in IEASYM parameter in LOAD.",  
					              "The member IEASYM" + ourIEASYM + " was built, but is not in the IEASYM parameter in LOAD" + ourLoadSuffix + ".", 
					              "Function is cancelled"); 
					rcby = 4; // failure
				}
			}

			String ourIEASYS = null; 
			if (rcby == 0) {
				// The SYSPARM values are taken from the last IEASYM member read above.
				cvfa = checkAndBuildIeasyX("IEASYS", "SYSPARMi", ieasymInCache); 
				ourIEASYS = findMsysSuffixForMember("IEASYS"); 
				if ( ourIEASYS == null ) { rcby = 18; 
				}
			}

			if (rcby == 0) { // now we have an IEASYS suffix from the IEASYM entry in our parmlib concatenation
				CimValueFolder[] cvfabb = getActualValueFromGlobalName("SYSPARM"); 	
				String[] suffixesSysFromLoad = null; 
				int numberOfSuffixesFromLoad = 0; 
				if ( cvfabb != null ) { 
					suffixesSysFromLoad = getSuffixlistOutOfValueFolderAsStringArray(
						                            cvfabb[0], null, true); 
				}
				if ( CimExtendedTrace.cvTrcLvl ) {
					CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
					               + "Information: " + makeString("IEASYS suffixes from LOAD=", suffixesSysFromLoad)
					               ); 
				}
				numberOfSuffixesFromLoad = getArrayLength(suffixesSysFromLoad); 
				String[] suffixesSysFromSym = null; 
				int numberOfSuffixesFromSym = 0; 
				if ( cvfa != null ) { 
					suffixesSysFromSym = getSuffixlistOutOfValueFolderAsStringArray(
						                            cvfa[0], null, true); 
				}
				if ( CimExtendedTrace.cvTrcLvl ) {
					CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
					               + "Information: " + makeString("IEASYS suffixes from IEASYM=", suffixesSysFromSym)
					               ); 
				}

				boolean oursWasHere2 = false; // was our IEASYS suffix found in IEASYM?

				// list of all IEASYS suffixes: the default 00, those from LOAD and those from IEASYM
				numberOfSuffixesFromSym = getArrayLength(suffixesSysFromSym); 
				// The slots are one for the default "00" plus both lists. Slots blanked below keep
				// their place, so iused is not reduced.
				String[] IeasysSuffixes = new String[1 + numberOfSuffixesFromLoad + numberOfSuffixesFromSym]; 
				IeasysSuffixes[0] = "00"; // default first one
				int iused = 1; 
				if ( numberOfSuffixesFromLoad > 0 ) {
					for (int i=0; i < numberOfSuffixesFromLoad; i++) { 
						IeasysSuffixes[iused] = suffixesSysFromLoad[i]; iused++; 
					}
				}
				if ( numberOfSuffixesFromSym > 0 ) {
					for (int i=0; i < numberOfSuffixesFromSym; i++) { 
						IeasysSuffixes[iused] = suffixesSysFromSym[i]; 
						// Only the suffixes from IEASYM count for oursWasHere2, not those from
						// LOAD.
						if ( ourIEASYS.equalsIgnoreCase(suffixesSysFromSym[i]) ) {
							oursWasHere2 = true; 
						}
						iused++; 
					}
				}
				if ( CimExtendedTrace.cvTrcLvl ) {
					CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
					               + "Information: " + makeString("all IEASYS suffixes before cleanup, number=",
										 iused, makeString(IeasysSuffixes))
					               ); 
				}
				// clean up duplicate (or more) members, keeping the last occurrence: 
				for (int i=0; i < iused-1; i++) { String cmp = IeasysSuffixes[i]; 
					for (int j=i+1; j < iused; j++) {
						if ( cmp.equalsIgnoreCase(IeasysSuffixes[j]) ) {
							if ( CimExtendedTrace.cvTrcLvl ) {
								CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
								               + "Information: " + makeString("removing", cmp, "at position", i)
								               ); 
							}
							IeasysSuffixes[i] = ""; // remove
						}
					}
				}
				if ( CimExtendedTrace.cvTrcLvl ) {
					CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
					               + "Information: " + makeString("all IEASYS suffixes after cleanup", IeasysSuffixes)
					               ); 
				}

				// we have the list of all IEASYS members: now read them into the cache: 
				for (int i=0; i < iused; i++) {
					String suffi = IeasysSuffixes[i]; 
					if ( !suffi.equals("")) { // not removed?
						IeaParmlibCacheElement ieasysInCache = readFromParmlibIntoCache("IEASYS", suffi, 
						                                                                "IEACIM0009"); 
						if (  ieasysInCache == null 
							&& errorDetail == 2) { // read failed?
							rcby = 9; // failure
							// Unlike the IEASYM loop, reading stops at the first failed member.
							break; 
						}
					}
				}

				if (rcby == 0) { 
					if (   !oursWasHere2 
					    && !( sayIfRefreshEnvironment() ) )
					{ // not checked in a refresh environment
						// if our IEASYS was not actually in the list: 
						internalError(true, "783",  
						              "msys for Setup IEASYS suffix not found in SYSPARM parameter in IEASYM.",  
						              "The member IEASYS" + ourIEASYS + " was built, but is not in the SYSPARM parameter in IEASYM" + ourIEASYM + ".", 
						              "Function is cancelled"); 
						rcby = 2; // failure
					}
				}
			} // IEASYS suffix found?

			// if the global symbol SYSCIMXX is not set here, set it to the IEASYS suffix of this running system: 
			if ( rcby == 0  // no previous error? 
				&& !( sayIfRefreshEnvironment() )) { // not in a refresh environment
				CimManagedObjectID symMOID = createParmlibResolvedMOIDForGlobalSymbol("SYSCIMXX", true); 
				try {
					CimValueFolder[] cvf = getActualValue(new CimManagedObject(symMOID, "Symbols")); 
					String soFar = oneStringOutOfCimValueFolderArray(cvf); 
					if (CimExtendedTrace.cvTrcLvl ) { CimResourceController.cvTrace.verboseInfo(
					                   makeString("old contents of", "SYSCIMXX", ":", soFar), "IeaParmlibController", THISMETHOD); 
					}
					// The symbol is set only if its current value is shorter than 2 characters (""
					// or "X") and our IEASYS suffix has exactly 2. An existing value is kept.
					if ( strlen(soFar) < 2 && strlen(ourIEASYS)  == 2 ) {
						setGlobalSymbol("SYSCIMXX", ourIEASYS, true); 
						if ( ldap.getImageProperty("IEASYMPlaceholderName").length() > 0 ) { 
							// with an IEASYMPlaceholderName image property, set the symbol 
							//    also in the redirected target: 
							globalTargetRedirection = 1; 
							setGlobalSymbol("SYSCIMXX", ourIEASYS, true); 
							globalTargetRedirection = 0; // reset 
						}
					}
				} catch (CimException e) {
					if ( CimExtendedTrace.cvTrcLvl ) {
						CimResourceController.cvTrace.traceException(e); 
					}
					// symbol might be not yet defined, so not an error 
				}
			}

			if (rcby == 0) { 
				CimValueFolder[] cvfaPlex     = getActualValueFromGlobalName("SysplexName"); 
				        parmlibSysplexName    = oneStringOutOfCimValueFolderArray(cvfaPlex); 
				if ( CimExtendedTrace.cvTrcLvl ) {
					CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
					               + "Information: " + makeString("SYSPLEX in PARMLIB=", parmlibSysplexName)
					               ); 
				}
			}
			
			if ( CimExtendedTrace.cvTrcLvl ) {
				CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
				               + "Return information: " + makeRcString(rcby)
				               ); 
			}
		}
		// The codes are distinct per failing step (1 to 23) so the cause can be told from the code
		// alone; 0 means success or an earlier call.
		return rcby; 
	}

    /**
     * Returns the actual value of the suffixed member for memberNameB, or null when status is
     * nonzero. An unknown member (null suffix) gives status 99, and nothing is created.
     */
    private CimValueFolder[] checkAndBuildIeasyX(String memberNameB, String globalName, IeaParmlibCacheElement cacheElement)
    {
        final String THISMETHOD = "checkAndBuildIeasyX";
        int status = 0;

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
         	"IeaParmlibController.checkAndBuildIeasyX",
         	CimTrace.getIndentString()+"Parameters: "+makeString("cacheElement=",makeString(cacheElement),"member=",memberNameB,"GlobalnameInReferencing=",globalName)
         	);

        String ourSuffix = findMsysSuffixForMember(memberNameB);

        if (XTRA_DEBUG) countEvent("IEASYx");

        // With status 99 the && at the empty-suffix check short-circuits, so ourSuffix.equals is
        // never called on null.
        if ( ourSuffix==null ) status=99;

		CimManagedObjectID moid = createParmlibResolvedManagedObjectID(globalName, null);
        CimManagedObject mo = new CimManagedObject(moid, globalName);
        boolean setSymused = false;
        // The key is per LOAD member, e.g. loadMemberSuffix "00" gives "IEASYMUsedForLOAD00".
        String symusedProperty = "IEASYMUsedForLOAD" + loadMemberSuffix;
        String phName = null;

        if ((status==0) && ( ourSuffix.equals("") ))
        {
			// empty suffix: no suffixed member known yet for this member

			// new members we create when we first encounter a new suffix
			boolean makeNew = true;

			// IEASYM is handled separately: its suffix is kept per LOAD member in LDAP
			if (memberNameB.equalsIgnoreCase("IEASYM"))
			{
				// first look in LDAP what is there for THIS load-member
				ourSuffix = ldap.getSysplexProperty(symusedProperty);
				// A null from LDAP means the read failed. It is treated like an absent entry, so a
				// new suffix is chosen and written back later.
				if (ourSuffix == null)
				{
					ldapAlarm("READ","IeaParmlibController","checkAndBuildIeasyX",true);
					ourSuffix = "";		// revert to default
				}
				if (ourSuffix.equals(""))	// nothing there, therefore probably first LOAD
				{
					// find a free suffix and remember it in LDAP for this load member;
					// makeNew remains true, so the member is created
					ourSuffix = findFreeSuffix("IEASYM", new IeaParmlibSuffix("M0"), true);
					setSymused = true;
				}
				else
				{
					// at least we found something, so do not create any NEW entry
					makeNew = false;
				}
			}
			else	// not IEASYM, find free member
			{
				ourSuffix = findFreeSuffix(memberNameB, new IeaParmlibSuffix("M0"), true);
			}

			// Now, consider whether we have to create a NEW member
			if (makeNew)
			{
				// Create the new suffixed member in TempLib and Parmlib,
				// plus a placeholder member in TempLib
				status=ourTemplib.createEmptyPDSMember(memberNameB + ourSuffix, true);

				if (status == 0) status=ourParmlib.createEmptyPDSMember(memberNameB + ourSuffix, true);
                if (status == 0)
                {
				   phName=memberNameB+findFreeSuffix(memberNameB, new IeaParmlibSuffix("PH"), true);
				   status=ourTemplib.createEmptyPDSMember(phName, false);
				}
			}
			else status=0;

			// The suffix is recorded only when every creation succeeded, or when an existing
			// IEASYM suffix was reused.
			if (status == 0)
			{
				// remember suffix and placeholder for this member
				saveMsysSuffixForMember(memberNameB, ourSuffix);
				// no placeholder when an existing suffix is reused
				if (phName !=null) saveMsysPlaceholderForMember(memberNameB, phName);

				status=extendSuffixList(mo,ourSuffix,"Last");
			}
        }

		// finally, we have the suffix for our object
		// now set objects actual value
		CimValueFolder[] cvfa=null;

		if (status==0)
		{
			cvfa=getActualValueCatch0(mo);
			// LDAP is written only when status is 0, so a failed creation leaves no entry and the
			// next call searches for a free suffix again.
			if (setSymused)
			{
				// remember the suffix used for this LOAD member
				ldap.setSysplexProperty(symusedProperty, ourSuffix);
			}
		}

		if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
	      "IeaParmlibController.checkAndBuildIeasyX",
	      CimTrace.getIndentString()+"Return information: "+makeString("result=",makeString(cvfa),"success=",status )
	      );
              
        return(cvfa);
    }

    // ---------------------------------------------------------------------------------------------------------------
    private int checkBynYnit()
    // ---------------------------------------------------------------------------------------------------------------
    {
    	// Runs the allocation only on the first call, because checkBynYnitWasCalled is static.
    	// Returns 0 on success, 2 when allocation still reports 942/943 after recovery, 1 on a
    	// CimException, or the other nonzero code from findOrAllocate.
    	int rc = 0;
        final String THISMETHOD = "checkBynYnit";

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
        	"IeaParmlibController.checkBynYnit",
        	CimTrace.getIndentString()+"Parameters: "+(Object)null
        	);         

        // Obtains access to the iodf specified parmlib data sets (only on the first call).
        // Return codes 942 and 943 from findOrAllocate lead to a parmlib recovery attempt.

        if (!checkBynYnitWasCalled) 
        {
        	// The flag is set before allocating, so a failed first call is not repeated. Every
        	// later call, in any instance, returns 0.
        	checkBynYnitWasCalled = true;

			int attempts = 0;

			try
			{
				// There are at most two passes: the first, and one more after a successful
				// attemptParmlibRecovery. If the second pass also sees 942/943, recovery runs
				// again, but the loop still ends with rc 2.
				while (attempts<=1)
				{
					boolean doRetry = false;
					attempts++;

					rc=ourParmlib.findOrAllocate(iodfVolser);
					// 942/943 are cleared to 0 so the remaining libraries are still allocated in
					// this pass. They only mark the pass for recovery.
					if (rc==942 || rc==943)
					{
						rc = 0;
						doRetry = true;
					}

					if (rc==0)
						rc=ourTemplib.findOrAllocate(iodfVolser);
					if (rc==942 || rc==943)
					{
						rc = 0;
						doRetry = true;
					}

					if (rc==0)
						rc=ourBkuplib.findOrAllocate(iodfVolser);
					if (rc==942 || rc==943)
					{
						rc = 0;
						doRetry = true;
					}

					if (doRetry)
					{
						// This stays the result if recovery fails, or if the retry pass ends the
						// loop.
						rc = 2;
						if (!attemptParmlibRecovery())
						{
							// recovery failed, leave the loop
							attempts = 999;
						}
						continue;
					}
					attempts=999;				// give no chance to iterate the outer attempts loop...
				}
			}
			catch (CimException e)
			{
				// allocation failed
				rc=1;
			}
		}

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
          "IeaParmlibController.checkBynYnit",
          CimTrace.getIndentString()+"Return information: "+makeRcString(rc)
          );

       	return(rc);
    }

    // ---------------------------------------------------------------------------------------------------------------
    public int checkCommitUpdate (CimRequest request)
    throws CimException
    // ---------------------------------------------------------------------------------------------------------------
    {
        final String THISMETHOD = "checkCommitUpdate";
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
         	"IeaParmlibController.checkCommitUpdate",
         	CimTrace.getIndentString()+"Parameters: "+makeString(request)
         	);                      	
                      	
        // Always returns 0. A failure to set the return info is ignored.
        int rc = 0;
        
        try
        {
        	request.setReturnInfo(
				18,
				0,
				rc,
				0,
				"TASK SUCCESSFULLY COMPLETED"
			);
        	
        }
        catch (CimException e) {}
        
    	if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
      		"IeaParmlibController.checkCommitUpdate",
      		CimTrace.getIndentString()+"Return information: "+makeRcString(rc)
      		);
      		
        return(rc);
    }

    // ---------------------------------------------------------------------------------------------------------------
    public int checkPerformUpdate(CimRequest request, boolean reUpdate,CimManagedObject oldManagedObject) throws CimException
    // ---------------------------------------------------------------------------------------------------------------
    {
        final String THISMETHOD = "checkPerformUpdate";

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
         	"IeaParmlibController.checkPerformUpdate",
         	CimTrace.getIndentString()+"Parameters: "+makeString(request)
         	);

        // Environment 3 is set for the whole check and reset to 999 after it, also when a
        // CimException was caught.
        setEnvironment(3);

        int rc = 0;
        try
        {
        	rc = super.checkPerformUpdate(request,reUpdate,oldManagedObject);
        	// obtain file access to the iodf specified parmlib data sets
        	if (checkBynYnit() != 0) rc = 1;

        	// Special processing for linklist update request
		    String cimName = request.getValueForKeyword("CimName");
		    if (cimName!=null && cimName.equals("lnkadd"))
            {
        		// Check if the given data set is cataloged

        		String dsn = request.getValueForKeyword("dsn");
        		String vol = request.getValueForKeyword("volume");

        		// The catalog check runs only for lnkadd without a volume. With a volume given,
        		// the data set is not looked up.
        		if (vol==null || vol.trim().equals(""))	// no volume given
        		{
         			if ( isDatasetCataloged(dsn) )
      				{
      					if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.information(
      						"Dataset "+dsn+" is cataloged",
      						"IeaParmlibController",
      						"checkPerformUpdate");
      				}
        			else
      				{
      					if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.information(
      						"Dataset "+dsn+" is not cataloged",
      						"IeaParmlibController",
      						"checkPerformUpdate");
      					CimMessage message = makeParmlibMessage("IEACIM0091",dsn,null,null,null,null);
        				logParmlibMessage(message);
      					rc = 1;
                        request.setReturnInfo( 3 ,rc,rc,0,"DSN_NOT_CATALOGED");
        			}
        		}
        	}
		}
		catch (CimException e)
        {
        	if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.traceException(e);
            logException(e,request);
            rc = 1;
        }

      	setEnvironment(999);

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
          "IeaParmlibController.checkPerformUpdate",
          CimTrace.getIndentString()+"Return information: "+makeRcString(rc)
          );

        return (rc);
    }

    // ---------------------------------------------------------------------------------------------------------------
    public int checkUndoUpdate(CimRequest request) throws CimException
    // ---------------------------------------------------------------------------------------------------------------
    {
        final String THISMETHOD = "checkUndoUpdate";

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
         	"IeaParmlibController.checkUndoUpdate",
         	CimTrace.getIndentString()+"Parameters: "+makeString(request)
         	);                      	

        setEnvironment(4);

        int rc = 0;
        try
        {
        	rc = super.checkUndoUpdate(request);
		}
		catch (CimException e)
        {
        	if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.traceException(e);
        	rc = 1;
        }
        
      	setEnvironment(999);

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
          "IeaParmlibController.checkUndoUpdate",
          CimTrace.getIndentString()+"Return information: "+makeRcString(rc)
          );

        return(rc);
    }

    // ---------------------------------------------------------------------------------------------------------------
    public int commitUpdate(CimRequest request) throws CimException
    // ---------------------------------------------------------------------------------------------------------------
    {
        final String THISMETHOD = "commitUpdate";
        
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
         	"IeaParmlibController.commitUpdate",
         	CimTrace.getIndentString()+"Parameters: "+makeString(request)
         	);                        

        int rc = 1;

		try
        {
			// Exclusive control is released in finally, so it is freed even when the commit
			// throws.
			getExclusiveControl("commitUpdate() "+ivSystemProfile.getImageName(),false);

			// based on passed request, decide on function.
			int fct = 16;
			// A null request means commit during initialization (function 14). Otherwise function
			// 16 is used.
			if (request==null) fct = 14;	// commit for initialization
        	setEnvironment(fct);

			// prepare activation data for commit phase
			IeaParmlibActivationData actData = new IeaParmlibActivationData(
				fct,
				ldap);

			actRequest4 = new IeaParmlibActivationRequest(request,ivSupporterObject,false);

     		if (actRequest4 != null) 
     		{
     			rc = actRequest4.executeCommit(actData, fct, false);

     			if (rc == 0)
     			{
					// Compression and the PROG/IEAAPF flags are set only for real requests after a
					// successful commit, never for the initialization commit.
					if (request != null)
					{
						tryCompressParmlib = true;

						if (actRequest4.ivActivationRequest.getResourceName().equals("PROG"))
							setPROGxxCommitted(true);
						if (actRequest4.ivActivationRequest.getResourceName().equals("IEAAPF"))
							setAPFxxCommitRequested(false);
					}
				}
			}

        	// Reached only when no exception was thrown.
        	setEnvironment(999);
     	}
     	finally
     	{
     		releaseExclusiveControl("commitUpdate() "+ivSystemProfile.getImageName());
     	}

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
          "IeaParmlibController.commitUpdate",
          CimTrace.getIndentString()+"Return information: "+makeRcString(rc)
          );                 

        return(rc);
    }

    // -------------------------------------------------------------------------
    // Helper Methods for Template data set operations
    // -------------------------------------------------------------------------

	/** Copies one PDS member, optionally preceded by the lines in lineArray.
     */
    // -------------------------------------------------------------------------
    private int copyOnePDSMemberPlusStrings(String[] lineArray,
    	IeaParmlibDataset fromDS, String fromCatalog, String fromMemberName,
    	IeaParmlibDataset toDS, String toCatalog, String toMemberName)
    throws CimException
    {
    	return(copyOnePDSMemberPlusStrings(lineArray, fromDS, fromCatalog, fromMemberName, toDS, toCatalog, toMemberName, null, null));
    }

	/**
	 * @param lineArray		a String array with lines that shall be printed before the lines in the source
	 * @param toBeReplaced	if set, source lines that contain said String are not copied;
	 *						the given replacement String is written in their place.
	 *						Unlike lineArray, the match is not limited to the leftmost part of a row.
	 * @param replacementString	the string that is written instead. DO NOT ADD \n AT THE END
     */
    int copyOnePDSMemberPlusStrings(String[] lineArray,
    	IeaParmlibDataset fromDS, String fromCatalog, String fromMemberName,
    	IeaParmlibDataset toDS, String toCatalog, String toMemberName, 
    	String toBeReplaced, String replacementString) throws CimException
    {
        final String THISMETHOD = "copyOnePDSMemberPlusStrings";
        int rc = 0;

        CimDatasetDDName from = new CimDatasetDDName(fromDS.getName(), fromMemberName);
        CimDatasetDDName toName = new CimDatasetDDName(toDS.getName() , toMemberName);

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
    		"IeaParmlibController.copyOnePDSMemberPlusStrings",
    		CimTrace.getIndentString()+"Parameters: "+makeString( "from:"+makeString(fromDS),"to:  "+makeString(toDS),"lineArray="+makeString(lineArray),"replace:",toBeReplaced,"with:",replacementString)
    		);

        if (XTRA_DEBUG) countEvent("copyOnePDSMemberPlusStrings");

        // verify
        if (fromDS.getVolser().getName().equals(""))
		{
			if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.diagnostic(
				"Source volser is not given", "IeaParmlibController", "copyOnePDSMemberPlusStrings");
			rc = 1;
		}
        if (toDS.getVolser().getName().equals(""))
		{
			if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.diagnostic(
				"Target volser is not given", "IeaParmlibController", "copyOnePDSMemberPlusStrings");
			rc = 2;
		}

		// Copy.
		try
		{
			boolean success = false;

			CimDatasetDDLocation toLoc = new CimDatasetDDLocation(toDS.getVolser().getName());

			// The line-by-line copy is used only when front lines or a replacement are requested.
			// Otherwise the member is copied as a whole.
			if (lineArray==null && toBeReplaced==null)		// plain copy
			{
				success = CimDatasetUtilities.copyPDSMember(
					from, new CimDatasetDDLocation(fromDS.getVolser().getName()),
					toName, toLoc);
			}
			else
			{
				success = copyStringsAndPDSMember(lineArray,
					from, new CimDatasetDDLocation(fromDS.getVolser().getName()),
					toName, toLoc, toBeReplaced, replacementString);
			}
			
			// Only when tracing, the new member is allocated once more to print it, and then
			// released.
			if (CimExtendedTrace.cvTrcLvl)
			{
				// trace printout of new member
				CimDatasetDD ddTrc = new CimDatasetDD(toName, toLoc);   
				if (ddTrc != null)
				{
					tracePDSMember(ddTrc);
					ddTrc.deallocate();
				}					
			
			}

			if (!success)
			{
				rc = 1;
			}
		}
		catch (CimException e) 
		{
			logException(e);
			rc = 1;
		}
        
        
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
			"IeaParmlibController.copyOnePDSMemberPlusStrings",
			CimTrace.getIndentString()+"Return information: "+makeRcString(rc)
			);              

        return(rc);
    }
    
    /**
     * Without replacement: prepends frontStrings and copies the source unchanged.
     */
    private boolean copyStringsAndPDSMember(String[] frontStrings,
    	CimDatasetDDName dsnFrom, CimDatasetDDLocation locFrom,
    	CimDatasetDDName dsnTo, CimDatasetDDLocation locTo)
    throws CimException
    {
    	return(copyStringsAndPDSMember(frontStrings,
    		dsnFrom, locFrom, dsnTo, locTo, null, null));
    }

    /**
	 * @param frontStrings	a String array with lines that shall be printed before the lines in the source
	 * @param toBeReplaced	if set, source lines that contain said String are not copied;
	 *						the given replacement String is written in their place.
	 *						Unlike frontStrings, the match is not limited to the leftmost part of a row.
	 * @param replacementString	the string that is written instead. DO NOT ADD \n AT THE END
     */
    private boolean copyStringsAndPDSMember(String[] frontStrings,
    	CimDatasetDDName dsnFrom, CimDatasetDDLocation locFrom,
    	CimDatasetDDName dsnTo, CimDatasetDDLocation locTo,
    	String toBeReplaced, String replacementString)
    throws CimException
    {
        final String THISMETHOD = "copyStringsAndPDSMember";

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
    		"IeaParmlibController.copyStringsAndPDSMember",
    		CimTrace.getIndentString()+"Parameters: "+makeString(
    		makeString(dsnFrom),makeString(locFrom),
    		makeString(dsnTo),makeString(locTo),
    		"frontStrings="+makeString(frontStrings)
    		, toBeReplaced, replacementString)
    		);        		

        CimDatasetDD ddIn = null;
        CimDatasetDD ddOut = null;
        CimDatasetReader dsr = null;
        CimDatasetWriter dsw = null;
        BufferedReader in = null;
        PrintWriter out = null;

        String line = null;
        boolean rc = false;

        try
        {
			ddIn = new CimDatasetDD(dsnFrom,locFrom);
        	ddOut = new CimDatasetDD(dsnTo,locTo);			
		}
        catch (CimException e)
        {
        	// cleanup
			if (ddIn!=null) ddIn.deallocate();
			if (ddOut!=null) ddOut.deallocate();
			throw(e);
		}
        
        try
        {
            dsr = new CimDatasetReader(ddIn);
       		dsw = new CimDatasetWriter(ddOut);
       		
			in = new BufferedReader(dsr);
			out = new PrintWriter(new BufferedWriter(dsw));

			// iLine continues from the front lines, so traced line numbers count them too.
			int iLine=0;
			
			if (frontStrings!=null)
			{
				int addiLines=getArrayLength(frontStrings);
				
				for (iLine=0;iLine<addiLines;iLine++)
				{					
					if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
			    		"IeaParmlibController.copyStringsAndPDSMember",
			    		CimTrace.getIndentString()+"Information: "+makeString("String",iLine,frontStrings[iLine])
			    		);					
					out.println(frontStrings[iLine]);
				}
			}						
			
			while ( (line = in.readLine()) != null)
			{
				rc = true;	// at least one line recognized
				
				// copy with replacement
				if (toBeReplaced != null)
				{
					// Matches anywhere in the line after trimming, e.g. " SYSNAME " replaces the
					// whole line "SYSNAME(SYS1)".
					int where = line.indexOf(toBeReplaced.trim());	// ignore surrounding blanks
					if (where >= 0)
					{
						// we found something we want to replace
						if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
			    			"IeaParmlibController.copyStringsAndPDSMember",
			    			CimTrace.getIndentString()+"Information: "+makeString("replacing old contents:",line)
			    			);
						// the whole line is replaced
						line = replacementString;
					}
				}

				if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
			    	"IeaParmlibController.copyStringsAndPDSMember",
			    	CimTrace.getIndentString()+"Information: "+makeString("Line  ",iLine,line)
			    	);
				// PrintWriter reports no IOException on writing, so only read errors reach the
				// catch below.
				out.println(line);	// print it out
			
			    iLine++;
			}
		}
		catch (IOException e)
		{
			if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.traceException(e);
			logParmlibMessage(makeParmlibMessage( "IEACIM0064",
				makeString(dsnFrom),makeString(locFrom),makeString(dsnTo),makeString(locTo), e.getMessage()));
			rc=false;
		}
		finally
		{
			try
			{
				// Closing the wrapper also closes the underlying reader or writer, and it flushes
				// buffered output. The raw stream is closed directly only when no wrapper was
				// built. Errors on close are ignored.
				if (in!=null)
				{
					in.close();
				}
				else if (dsr!=null)	// close the dataset reader directly if no wrapper was created
				{
					dsr.close();
				}

				if (out!=null)
				{
					out.close();
				}
				else if (dsw!=null)
				{
					dsw.close();
				}
			}
			catch (Exception e) {}

			// release the DDs
			ddIn.deallocate();
			ddOut.deallocate();
        }

		if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
    		"IeaParmlibController.copyStringsAndPDSMember",
    		CimTrace.getIndentString()+"Return information: "+makeRcString(rc)
    		);             		

		return(rc);
    }

	// cache size at the last full trace of the cache; reduces trace output
	static int lastTotal = 0;
	
	// suffix cases
	static final int suffixCaseNone = 0;
	/**
	 * Suffix cases stored as int codes, 0 to 6. They must stay distinct.
	 */
	static final int suffixCaseSingleSuffix = 1;
	static final int suffixCaseSuffixList = 2;
	static final int suffixCaseSuffixListNo = 3;
	static final int suffixCaseSuffixListExclude = 4;
	static final int suffixCaseSuffixNojes3 = 5;
	static final int suffixCaseSuffixAsteriskAsterisk = 6;
    
    // how a member is linked
    private static final int VIA_SUFFIX = 1;
    /**
     * Link kinds 1 to 3 plus NOT_LINKED (4). They must stay distinct.
     */
    private static final int VIA_SET_COMMAND = 2;
    private static final int VIA_GLOBAL_SYMBOL = 3;

    private static final int NOT_LINKED = 4;
    
    // command cases
    private static final int CASE_LOAD = 1;
    private static final int CASE_IEACMD = 2;

/*The class used to control modifications made in the parmlib. */
    // the member name is compared case-insensitively
    private int countElementsInCache( String memberNameC, String optionalSuffix )
    {
        int count = 0;
        String THISMETHOD = "countElementsInCache";
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString( "Member=", memberNameC, "Suffix=", optionalSuffix ));
            
        // memberNameC must not be null.
        String compare = memberNameC.toUpperCase();
        IeaParmlibCacheElement curElement = cvCacheAnchor;
        int totalCache = 0; 
        
        // This is a linear walk of the whole cache, so the cost grows with cache size.
        while ( curElement != null )
        {
            totalCache++;
            // quick access first by name
            if ( compare.equalsIgnoreCase( curElement.getMemberNameNoSuffix() ) )
            {
                boolean take = false;
                // A null suffix counts every cached element of the member whatever its suffix. A
                // given suffix is compared case-sensitively.
                if ( optionalSuffix == null )
                    take = true;
                else
                    take = optionalSuffix.equals( curElement.getSuffix() );
                
                if ( take )
                    count++;
            }
            
            curElement = curElement.getNextElement();
        }
        
        // trace the whole cache only when its size has changed
        if ( CimExtendedTrace.cvTrcLvl && lastTotal != totalCache )
        {
            // lastTotal is static and shared by all instances. The full cache dump repeats only
            // after the cache size changes between calls.
            lastTotal = totalCache;
            curElement = cvCacheAnchor;
            totalCache = 0;
            
            while ( curElement != null )
            {
                totalCache++;
                CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "CacheElement", totalCache, makeString( curElement )));
                curElement = curElement.getNextElement();
            }
        }
        
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString( count ));
            
        return count;
        
    } // countElementsInCache
    
    
    /**
     * create an (unresolved if necessary) managed object ID and compute the unresolved
     * name parts
     * The parts are computed as follows:<br>
     *  <br>- take the attribute name and use the value returned by getValueForKeyword<br>
     *  <br>- if there is no value for the keyword and the global is MountFS, NETWORK,
     *       SUBFSType or FSType, the value is searched recursively in the value folder<br>
     *  <br>- parts without a value stay unresolved<br>
     * 
     * @param globalName    the name of a global
     * @param cvf2          the value folder created by the GUI; it is used if the gui provides
     *                      a value which is not contained in the parmlib (e.g. <code>DEFAULT,VATLST</code>)
     * @return the moid; <code>null</code> if it could not be created
     */
    private CimManagedObjectID createParmlibResolvedManagedObjectID( String globalName, CimValueFolder cvf2 )
    {
        String THISMETHOD = "createParmlibResolvedManagedObjectID";
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString( "globalName=", globalName, "value=", makeString( cvf2 )));
            
        CimManagedObjectID tempMoid = null;
        // get the unresolved moid
        try
        {
            // A schema error yields a null return, which the caller must handle.
            tempMoid = ivSchema.createUnresolvedManagedObjectID(globalName);
        
        }
        catch (CimException e)
        {
            if ( CimExtendedTrace.cvTrcLvl ) CimResourceController.cvTrace.traceException(e);
            tempMoid = null;
        }
            
        if (tempMoid != null)
        {
            // resolve all resolvable parts that are not yet resolved
            CimManagedObjectIDPart currentPart = tempMoid.getFirstResolvablePart();
            // Only resolvable parts are visited. Parts that are already resolved keep their value.
            while (currentPart != null)
            {
                if ( currentPart.isResolved() == false )
                {
                    String currentName = currentPart.getName();
                    String currentValue = getValueForKeyword( currentName, false );
                    
                    // there is no known keyword; specified part for specified customizing variables
                    if ( currentValue == null )
                    if ( globalName.equalsIgnoreCase( "MountFS" ) || globalName.equalsIgnoreCase( "NETWORK" ) || 
                         globalName.equalsIgnoreCase( "SUBFSType" ) || globalName.equalsIgnoreCase( "FSType" ) )
                    {
                        currentValue = getElementValue(cvf2, currentPart );
                    }
                    
                    // A part with no value from either source stays unresolved in the returned ID.
                    if ( currentValue != null )
                    currentPart.resolve( currentValue );
                }
                
                currentPart = tempMoid.getNextResolvablePart();
            } // while part != null    
        }
        
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString( tempMoid ));
            
        return tempMoid;
        
    } // method createParmlibResolvedManagedObjectID
    
    /**
     * Help method for method createParmlibResolvedManagedObjectID which recursively searches all
     * values from the value folder for a known name
     * 
     * @param cVaFo     the value folder to search
     * @param cPart     the part to search for in the value folder array
     * @return String   the found value for the part; 
     *                  <code>null</code> if no matching part was found
     */
    
    private String getElementValue(CimValueFolder cVaFo, CimManagedObjectIDPart cPart )
    {
        String THISMETHOD = "getElementValue";
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString( "ValueFolder", makeString( cVaFo ), "SearchedElement=", cPart.getName() ));
            
        String resuS = null;
        
        if ( cVaFo != null )
        {
            // Type 101 is a single value, compared by name case-insensitively. Type 102 holds
            // nested folders. Any other type returns null.
            short folderType = cVaFo.getFolderType();
            
            // single value folder
            if ( folderType == 101 &&
                 cVaFo.getName().equalsIgnoreCase( cPart.getName() ) )
                 {
                     resuS = cVaFo.getValue();
                 }
                 
            // recursive folder
            if ( folderType == 102 )
            { // search all items for matching search item
                
                int nrRecElements = cVaFo.getNumberOfElements();
                for ( int j=0; j<nrRecElements; j++ )
                {
                   CimValueFolder oneVF = null;
                   try 
                   { 
                       oneVF = cVaFo.getElementAt( j );
                       resuS = getElementValue( oneVF, cPart );
                       // The search is depth first and the first match wins. An element that
                       // throws is skipped and the search goes on with the next one.
                       if ( resuS != null ) break;
                   }
                   catch (CimException e)
                   { 
                       if ( CimExtendedTrace.cvTrcLvl ) CimResourceController.cvTrace.traceException(e);
                   } // catch
                   
                    
                } // for every element in recursive
            
            } // recursive
        }
        
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString( resuS ));
            
        return resuS;
        
    } // method getElementValue
    
    /**
     * create an (unresolved if necessary) managed object ID for the global "Symbols" and
     * compute the unresolved name parts
     * The part "Symbol" gets the symbol name; the other parts get the value returned by
     * getValueForKeyword if filters are used, otherwise an empty string
     * 
     * @param symbolName    the name of the symbol
     * @param useFilters    true if filters of the parmlib shall be used to resolve
     *                      names which are not known by us
     * @return the moid; <code>null</code> if it could not be created
     */
    private CimManagedObjectID createParmlibResolvedMOIDForGlobalSymbol( String symbolName, boolean useFilters )
    {
        String THISMETHOD = "createParmlibResolvedMOIDForGlobalSymbol";
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString( "symbol name=", symbolName ));
            
        CimManagedObjectID tempMoid = null;
        // get the unresolved moid
        try
        {
            tempMoid = ivSchema.createUnresolvedManagedObjectID("Symbols");
        
        }
        catch (CimException e)
        {
            if ( CimExtendedTrace.cvTrcLvl ) CimResourceController.cvTrace.traceException(e);
            tempMoid = null;
        }
            
        if (tempMoid != null)
        {
            // resolve all parts that are not yet resolved
            CimManagedObjectIDPart currentPart = tempMoid.getFirstPart();
            
            // Unlike createParmlibResolvedManagedObjectID, this walks all parts, not only the
            // resolvable ones.
            while (currentPart != null)
            {
                if ( !currentPart.isResolved() )
                {
                    String currentName = currentPart.getName();

                    // Parts with an empty name are left unresolved.
                    if ( !"".equals(currentName) )
                    {
                        // Without filters, every part except Symbol is resolved with the initial
                        // value "".
                        String currentValue = "";
                        
                        if ( currentName.equalsIgnoreCase( "Symbol" ) )
                        {                   
                            currentValue = symbolName;
                        }
                        else
                        if ( useFilters )
                        {
                            // A null from getValueForKeyword is passed to resolve unchanged.
                            // createParmlibResolvedManagedObjectID instead leaves such a part
                            // unresolved.
                            currentValue = getValueForKeyword( currentName, false );
                        } // filters
                        
                        if ( CimExtendedTrace.cvTrcLvl ) 
                            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "resolving unresolved part", currentName, "with", currentValue ));
                       
                        currentPart.resolve( currentValue );
                    } // no help part
                }
                
                currentPart = tempMoid.getNextPart();
                                
            } // while part != null
            
        }
        
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString( tempMoid ));
            
        return tempMoid;
        
    } // method createParmlibResolvedMOIDForGlobalSymbol
    
    
    
    /**
     * Check whether the member handles suffixes and, if yes, which suffix case; this is done via the function suffix
     * 
     * @param globalName
     * @return the special case; one of: 0 (none), 1 (suffix), 2 (suffixlist, also if no suffix
     *  function is defined), 3 (suffixlistNo), 4 (suffixlistExclude), 5 (suffixNojes3),
     *  6 (suffixAsteriskAsterisk)
     */
    private int determineSuffixCase( String globalName )
    {
        int rc = 0;
        
        String THISMETHOD = "determineSuffixCase";
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString( "globalName:", globalName, myCaller() ));
            
        CimResourceElement cre = null;
        CimResourceFunctionElement crfe = null;
        String method = null;
        
        if ( globalName != null )
        {
            try
            {
                cre = ivSchema.getResourceElement( globalName );
            }
            catch (CimException e) 
            {
                cre = null;
            }
            if ( cre != null ) 
                crfe = cre.getFunctionOfType("suffix");
            if ( crfe != null ) 
                method = crfe.getMethod();
            if ( CimExtendedTrace.cvTrcLvl ) 
                CimResourceController.cvTrace.diagnostic(makeString("Function type suffix, method=", method),
                                 "IeaParmlibController", THISMETHOD);
            
            // A global without a suffix function, or one the schema cannot supply, is handled as
            // suffixlist (2).
            if ( method == null ) 
                method = "suffixlist";
            
            // Names are compared case-insensitively. An unknown method name leaves rc at 0, the
            // same as a null globalName.
            if ( method.equalsIgnoreCase("suffix") ) 
                rc = 1;
            else
            if ( method.equalsIgnoreCase("suffixlist") )
                rc = 2;
            else
            if ( method.equalsIgnoreCase("suffixlistNo") )
                rc = 3;
            else
            if ( method.equalsIgnoreCase("suffixlistExclude") )
                rc = 4;
            else
            if ( method.equalsIgnoreCase("suffixNojes3") )
                rc = 5;
            else
            if ( method.equalsIgnoreCase("suffixAsteriskAsterisk") )
                rc = 6;
        }
        
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeRcString( rc ));
            
        return rc;
    } // method determineSuffixCase
    
     
     /**
      * At the end of a request list the cache elements are deallocated for the
      * functions 3, 6, 9 and 10. At the end of the functions 9 and 10 the temporary
      * copy of the parmlib and at the end of the functions 16 and 17 the parmlib
      * are compressed if needed.
      */
      
     public void endRequestList( int function, int returnCode ) throws CimException
    {
        String THISMETHOD = "endRequestList";
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString( "Function=", makeFctString( function ), "returnCode=", returnCode ));
            
        boolean deallocAll = false;
        // Functions 3, 6, 9 and 10 release every cache element at the end of the list. Functions
        // 16 and 17 keep the cache.
        if ( function == 3 )
            deallocAll = true;
        if ( function == 9 || function == 10 )
        {
            deallocAll = true;
            
            // COUPLESuffix is removed only after COUPLE has been reset to ** with return code 0.
            // If the reset fails, the property stays in line with the unchanged value.
            if ( function == 10 && resetCoupleToAstAst )
            {
                if ( forceIeasysCOUPLE("**") == 0 )
                    // COUPLE was reset to **; the suffix property is no longer valid
                    ldap.removeImageProperty( "COUPLESuffix" );
            }
            
            // The temporary copy is compressed only when at least one update in this list
            // succeeded.
            if ( successfulUpdates > 0 )
            {
                // compress the temporary copy of the parmlib
                ourTemplib.getDS().compress();
            }
        }
        if ( function == 6 )
            deallocAll = true;
            
        // activation request lists
        if ( function == 16 || function == 17 )
        {
            // For activation lists the stored request is told that the list has ended before the
            // parmlib is compressed.
            if ( actRequest4 != null )
                actRequest4.endRequestList( function );
                
            if ( tryCompressParmlib )
                ourParmlib.getDS().compress();
        }
            
        if ( deallocAll )
            {
           IeaParmlibCacheElement curElement = cvCacheAnchor;
   
            while ( curElement != null )
            {
                // The next element is read after deAllocate, so deAllocate has to keep the chain
                // link or the walk stops early. Elements are released but stay in the cache chain.
                curElement.deAllocate();
                curElement = curElement.getNextElement();
            }
            }
        // read all sysplex and image properties while tracing
        if ( CimExtendedTrace.cvTrcLvl )
        {
            // These reads run only to put all properties into the trace output.
            ldap.getAllSysplexProperties();
            ldap.getAllImageProperties();
        }
        
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: null");
            
        return;
    } // endRequestList
    
   
    /**     
     * Invokes a resource dominance function for the specified managed object.
     * 
     * @param mo  the managed object to operate on
     * @param in the input vector to the function

     * @return the vector returned by the function; if the invocation fails a vector
     *         holding the last element of the input; the input itself if it has
     *         less than two elements
     * @throws CimException
     */
    protected Vector executeResourceDominance(CimManagedObject mo, Vector in) 
        throws CimException
    {
        String THISMETHOD = "executeResourceDominance";
        Vector returnVector = null;
        
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString( makeString( mo ), "Vector=", makeString( in ) ));
          
        // With fewer than two candidates there is nothing to decide, so the input is returned as
        // is, including null.
        if ( in != null && in.size() > 1 )
        {
            int reasonex = 0;
            try
            {
                CimResourceFunctionElement function = getDominanceRFE(mo);
                if (function != null) 
                {   
                    // reasonex only feeds the trace. It is 1 when the function was invoked but
                    // returned null, 2 when there is no dominance function, 3 for a
                    // NullPointerException, and 4 for a CimException.
                    reasonex = 1;
                    // Use the schema interface to execute the dominance function
                    returnVector = (Vector)function.invokeMethod(in);
                    if ( CimExtendedTrace.cvTrcLvl ) 
                        CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "function returned", makeString( returnVector ) ));
                }
                else 
                    reasonex = 2;
            } catch (NullPointerException e) 
            { 
                reasonex = 3;
            } catch (CimException e)
            { 
                reasonex = 4;
            } // catch exception
          
            if ( returnVector == null )
            {
                if ( CimExtendedTrace.cvTrcLvl ) 
                    CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "Invocation of dominance function failed, reason=", reasonex ));
                
                // return the last one in the list
                returnVector = new Vector(1);
                // On any failure the last input element is chosen. For example, input [A,B,C]
                // gives [C].
                returnVector.addElement(in.lastElement());
                                
            } // return null
        } // f called
        else
        {
            returnVector = in;
        }
        
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString( returnVector ));
          
        return returnVector;
        
    } // execute the dominance controller
   
    
    /**
     * Extend the suffixlist represented by a managed object by a new suffix
     * 
     * @param moToModify the managed object to modify
     * @param newSuffix the new suffix
     * @param dominance a value starting with "F" puts the new suffix in front of the list;
     *                      otherwise it is appended to the list
     * @return 0 if the suffix was added or is already contained; 1 on error
     */
    
    private int extendSuffixList( CimManagedObject moToModify, String newSuffix, String dominance )
    {
        int rcex = 0;
        
        String THISMETHOD = "extendSuffixList";
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString( "Object=", makeString( moToModify ), "newSuffix=", newSuffix ));
         
        // newSuffix must not be null; it is uppercased here for the message.
        logParmlibMessage( makeParmlibMessage( "IEACIM0023", newSuffix.toUpperCase(), 
                                               makeSuffixNameFromGloNa( moToModify.getGlobalName() ),
                                               getMemberNameFromMO( moToModify ), 
                                               null, null ) );
     
        // In simulation nothing is written and rcex stays 0, so the completion message is still
        // logged.
        if ( !thisIsSimulateUpdate ) // regular
        {                   
            // When there is no suffix value folder, nothing is written, yet rcex stays 0 and the
            // completion message is logged.
            CimValueFolder singleFolder = getSuffixValueFolder( moToModify );
            
            if ( singleFolder != null ) 
            {
                if ( CimExtendedTrace.cvTrcLvl ) 
                    CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "Folder old", makeString( singleFolder ) ));
                
                String suffixList = getSuffixlistOutOfValueFolder1S( singleFolder, false );
                
                if ( singleFolder.isDefault() )
                {
                    if ( CimExtendedTrace.cvTrcLvl ) 
                        CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "processing default suffix", suffixList ));
                    // A two-character default suffix counts only if the member with that suffix
                    // exists in the parmlib. For member IEASYS with default "00", a missing
                    // IEASYS00 drops the default, so the list becomes just the new suffix.
                    if ( suffixList != null )
                       if ( suffixList.length() == 2 )
                    { // test whether a suffixed member exists
                        boolean found = findInParmlib( getMemberNameFromMO(moToModify)+suffixList, true );
                        if ( !found )
                        {
                            suffixList = null;
                            if ( CimExtendedTrace.cvTrcLvl ) 
                                CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "Ignoring default not found in parmlib" ));
                            
                        }
                    }
                }
            
                // The keywords NO, EXCLUDE and ** mean there is no real list. They are cleared so
                // that the new suffix replaces them instead of being appended to the keyword.
                if ( suffixList != null )
                switch( determineSuffixCase( moToModify.getGlobalName() ) )
                {
                case 3: // suffixlistNo
                    if ( suffixList.equalsIgnoreCase( "NO" ))
                        suffixList = null;
                    break;
                    
                case 4: // suffixlistExclude
                    if ( suffixList.equalsIgnoreCase( "EXCLUDE" ))
                        suffixList = null;
                    break; 
                    
                case 5: // suffixNojes3
                    {
                        // The suffixNojes3 case reports an internal error but does not stop.
                        // Processing goes on with the list unchanged.
                        internalError( true, "784", "Method extendSuffixList should not be called for CON= in IEASYSxx.",
                                             "This may be a logic error in IeaParmlibControlleran or an XML error.",
                                             "Results may be in error." );
                        break;
                    }
                    
                case 6: // suffixAsteriskAsterisk
                    if ( suffixList.equalsIgnoreCase( "**" ))
                        suffixList = null;
                    break;
                }
               
                try
                {                   
                    // check whether the new suffix is already contained in the list
                    int suLength = strlen(suffixList);
                    // A non-zero rcex from this check skips the update below. The check looks for
                    // newSuffix anywhere in the list text.
                    if ( suLength > 0  // suffixList is not null here
                      && suffixList.indexOf(newSuffix) >= 0 )
                    {                       
                        rcex = 100;
                        
                        if ( CimExtendedTrace.cvTrcLvl ) 
                            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "new suffix", newSuffix, "already contained in suffixlist", suffixList ));
                        
                    }

                    // add the new suffix to the list
                    if ( rcex == 0 )
                    {
                        if ( CimExtendedTrace.cvTrcLvl ) 
                            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "Now adding suffix", newSuffix, "to", suffixList ));
                        
                        if ( suLength > 0 )
                        {
                            // Here dominance must be non-null. A value starting with "F" puts the
                            // new suffix first, so "01,02" plus "03" gives "03,01,02". Any other
                            // value appends it, giving "01,02,03".
                            if ( dominance.startsWith("F") )
                            {
                                // here: new member is before the old list
                                // therefore a new list is generated
                                suffixList = newSuffix + "," + suffixList;
                                
                                if ( CimExtendedTrace.cvTrcLvl ) 
                                    CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "Due to dominance=First new suffixlist is", suffixList ));
                                
                            }
                            else
                            {
                                // a trailing ",L" stays at the end of the list:
                                // insert new suffix before it
                                boolean done = false;
                                // A trailing ",L" must stay last, so the new suffix goes in front
                                // of it. For example, "01,02,L" plus "03" gives "01,02,03,L". The
                                // length guard means a list that is only ",L" falls through to a
                                // plain append.
                                if ( suLength > 2 )
                                    if ( suffixList.endsWith( ",L" ) )
                                    {
                                        suffixList = suffixList.substring( 0, suLength-2 ) +
                                                     "," + newSuffix +
                                                     ",L";
                                        done = true;
                                    }
                                
                                if ( !done )
                                    suffixList = suffixList + "," + newSuffix;
                                    
                            } // dominance
                        }
                        else
                            suffixList = newSuffix;
                        
                        if ( CimExtendedTrace.cvTrcLvl ) 
                            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "Call setValue=", suffixList ));
            
                        singleFolder.setValue( suffixList );
                        // Both the object and its placeholder are set to the same folder. The
                        // return codes are not used to change rcex.
                        int resu = mySetActualValue( moToModify, singleFolder, 0, false );

                        resu  = setSameValueInPlaceholder( moToModify, singleFolder );
                        
                    } // list to update
                    
                }
                catch (com.ibm.cim.common.CimException e)
                { 
                    if ( CimExtendedTrace.cvTrcLvl ) CimResourceController.cvTrace.traceException(e);
                    rcex = 1;
                } // catch
                
            } // folder
        } // not simulation
        
        if ( rcex == 0 )
        { 
            logParmlibMessage( makeParmlibMessage( "IEACIM0024", newSuffix.toUpperCase(), 
                                                   makeSuffixNameFromGloNa( moToModify.getGlobalName() ),
                                                   getMemberNameFromMO( moToModify ), 
                                                   null, null ) );
        }
        else
        {
            // The value 100 only marks a suffix that is already in the list. It is mapped back to
            // 0 here, so callers see success while the IEACIM0024 completion message is not logged
            // for a list that was left unchanged.
            if ( rcex == 100 )
                    rcex = 0;
        }
        
        
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeRcString( rcex ));
            
        return rcex;
        
    } // method extendSuffixList

/*
 * Tree resource controller for parmlib members. The LDAP access, the target master catalog and the
 * cache chain are static, so every instance shares them; the catalog lookup map and the error
 * fields are per instance.
 */
    /**
     * Read right after each myTSOCommand call as that command's return code; only 0 counts as
     * success.
     * Return code and line count of the latest myTSOCommand. They are fields shared by every call,
     * so they are read right after each command.
     * These hold the outcome of the most recent myTSOCommand call and are overwritten by the next
     * one.
     */
    int tsoRc = 9999;
    // to handle TSO dialogs
    int tsoLines = 0;
    
    /*------------------------------------------------------------------------*/
    /*------------------------------------------------------------------------*/
    /* ******** S E T   /   S T A R T    commands ********                    */
    /*------------------------------------------------------------------------*/
    /*------------------------------------------------------------------------*/

    private String makeSuffixNameFromGloNa(String gloName)
    {
        String resuS = null;
        final String THISMETHOD = "makeSuffixNameFromGloNa";
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
                                    CimTrace.getIndentString()+"Parameters: "+gloName);

        // SYSPARMi is the only special mapping. Uppercasing it would give "SYSPARMI", but it must
        // map to "SYSPARM". Any other name is just uppercased, for example "devsup" becomes
        // "DEVSUP".
        if ( gloName.equals("SYSPARMi") )
        {
            resuS = "SYSPARM";
        }
            // no special mapping found: assume the uppercase keyword
        if ( resuS == null )
        {
            resuS = gloName.toUpperCase();
            // Traced only when uppercasing changed the name.
            if (!resuS.equals(gloName))
            {
                if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                            CimTrace.getIndentString()+"Information: "+
                            makeString("Keyword", resuS, "assumed for Global Name", gloName));
            }
        }

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                        CimTrace.getIndentString()+"Return information: "+resuS);
        return resuS;
    }

    /**
     * The cache anchor is static, so this walks and deallocates the elements shared by all
     * instances, not only this instance's.
     */
    public void finalize()
    {
        for ( IeaParmlibCacheElement curElement = cvCacheAnchor;  // class variable !
              curElement != null;
              curElement = curElement.getNextElement()                     )
        {
            curElement.deAllocate();  // ensure file allocation closed.
        }
        // just in case: release
        releaseExclusiveControl("finalize() "+ivSystemProfile.getImageName());
    }

    /**------------------------------------------------------------------------------
     * Find the last suitable SET/START command, replace its suffix, or if not
     * found, append a new command.
     *
     * @param commandMember the name of the activated member, including suffix,
     * such as IEACMD00
     * @param setCommand the command, such as SET_DEVSUP or START_SERVICE
     * @param newValue optional. If it is a two character suffix, a matching
     * SET/START command will be updated to contain the new suffix.
     * If no matching command is found, a new one is added to the list.
     * @return the suffix found in the matching command, or null
     */
    private String findAndReplaceSetCommand(String commandMember, String setCommand, String newValue)
    {
        final String THISMETHOD = "findAndReplaceSetCommand";
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
                                    CimTrace.getIndentString()+"Parameters: "+
                                    makeString("CommandMember=", commandMember,
                                            "Command=",setCommand,
                                            "newValue=",newValue));

        CimValueFolder foundVF = null;
        String foundSuffix = null;
        String foundCommand = null;
        int foundSuffixIndex = 0;
        boolean soFarSoGood = true;
        errorDetail = 0;
        String setCommandParameter = null;
        String useCommand = null;

        //-----------------------------
        if (setCommand.startsWith("SET_"))
        {
            // Strips the "SET_" prefix: SET_DEVSUP gives parameter "DEVSUP" and command "SET ".
            // Likewise START_SERVICE gives "SERVICE" and "START ".
            setCommandParameter = setCommand.substring(4);
            useCommand = "SET ";
        }
        if (setCommand.startsWith("START_"))
        {
            setCommandParameter = setCommand.substring(6);
            useCommand = "START ";
        }
        // When neither prefix matches, the method only traces and does not return early.
        if (useCommand == null) // unexpected
        {
            if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.diagnostic(makeString("Expecting SET_ or START_, but received",setCommand),
                                "IeaParmlibController", "findAndReplaceSetCommand");
        }
        //-----------------------------

        int nameLength = strlen(commandMember);
        // The last two characters are the suffix: IEACMD00 gives "IEACMD" and "00". commandMember
        // must be at least two characters long.
        String nameWOSuffix = commandMember.substring(0,nameLength-2);
        String suffixu = commandMember.substring(nameLength-2);

        CimValueFolderList cvfList = null;
        // For IEACMD00, outside a refresh environment, the suffix comes from the LDAP image
        // property. A null property means a read failure, so errorDetail is set to 944 and nothing
        // further is done. An empty property keeps the suffix taken from the member name.
        if ( commandMember.equals("IEACMD00") )
        {
            if ( ! sayIfRefreshEnvironment() )
            {
                // suffix must be from LDAP
                String ourSuffix = ldap.getImageProperty("IEACMDSuffix");
                if ( ourSuffix == null )
                {
                    errorDetail = 944;
                    ldapAlarm("READ", "IeaParmlibController", "findAndReplaceSetCommand", true);
                    soFarSoGood = false;
                }
                else if (!ourSuffix.equals(""))
                {
                    suffixu = ourSuffix;
                }
            }
        }

        if (soFarSoGood)
        {
            // The cache is tried first; the member is read from parmlib only on a cache miss.
            IeaParmlibCacheElement pce = getOneElementFromCache(nameWOSuffix, suffixu);
            if (pce == null)
            {
                pce = readFromParmlibIntoCache(nameWOSuffix, suffixu, "IEACIM0009");
            }

            if ( pce != null )  // got the element
            {
                // Only the first element of the IEACommand value is used. A longer array is traced
                // but otherwise ignored.
                CimValueFolder[] cvfa = getActualValueFromGlobalName("IEACommand");
                if ( cvfa != null )
                {
                    int dimension = getArrayLength(cvfa);
                    if ( dimension > 0 )
                    {
                        if ( dimension > 1 )
                        {
                            if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.diagnostic(makeString("Warning, dimension ", dimension, "received instead of 1"),
                                                "IeaParmlibController", "findAndReplaceSetCommand");
                        }
                        cvfList = (CimValueFolderList)cvfa[0];

                        int folderType1 = cvfList.getFolderType();
                        if ( folderType1 == 103 ) // list folder
                        {
                            int nrListElements = cvfList.getNumberOfElements();
                            // The loop does not break on a match, so the last matching command in
                            // the list wins.
                            for ( int j=0; j < nrListElements; j++)
                            {
                                CimValueFolder oneVF = null;
                                try
                                {
                                    // An element that cannot be fetched is skipped, not treated as
                                    // an error.
                                    oneVF = cvfList.getElementAt(j);
                                }
                                catch ( CimException e)
                                {
                                    if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.traceException(e);
                                    oneVF = null;
                                }

                                if ( oneVF != null )
                                {
                                    short folderType2 = oneVF.getFolderType();
                                    if ( folderType2 == 101 ) // basic folder
                                    {
                                        String oneCommand = oneVF.getValue();

                                        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                                                        CimTrace.getIndentString()+"Information: "+
                                                        makeString("oneCommand=", oneCommand,
                                                                "scanning for",useCommand) );
                                        // Both tests are substring searches. The command keyword
                                        // may appear anywhere in the line, and the parameter must
                                        // appear at or after it.
                                        int whereSET = oneCommand.indexOf(useCommand);
                                        if (whereSET >= 0)
                                        {
                                            int whereParam = oneCommand.indexOf(setCommandParameter, whereSET);
                                            if ( whereParam >= 0 )
                                            {
                                                // The suffix is the two characters after the last
                                                // '=' in the line, so at least two characters must
                                                // follow it. For "'SET DEVSUP=01'" the '=' is at 11,
                                                // so the suffix index is 12 and the suffix is "01".
                                                int whereSuffix = oneCommand.lastIndexOf("=");
                                                if ( whereSuffix >= 0 )
                                                {
                                                    whereSuffix++;
                                                    foundVF                 = oneVF;
                                                    foundSuffix             = oneCommand.substring(whereSuffix,whereSuffix+2);
                                                    foundSuffixIndex        = whereSuffix;
                                                    foundCommand            = oneCommand;
                                                    if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                                                                    CimTrace.getIndentString()+"Information: "+
                                                                    makeString("requested SET found, suffix=",foundSuffix,
                                                                            "at",foundSuffixIndex));
                                                }
                                            }
                                        }
                                    }
                                    else
                                    {
                                        if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.diagnostic(makeString("Expected CimVF-Basic, but received type=",folderType2),
                                                            "IeaParmlibController", "findAndReplaceSetCommand");
                                    }
                                }
                            }
                        }
                        else
                        {
                            if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.diagnostic(makeString("Expected CimVF-List, but received type=",folderType1),
                                                "IeaParmlibController", "findAndReplaceSetCommand");
                        }
                    }
                }

                // Only an exactly two-character newValue changes the list. Any other value makes
                // this a pure lookup.
                if ( newValue != null  &&  newValue.length() == 2 )
                {
                    if ( foundVF != null )     // replace found command
                    {
                        // Splices the new suffix over the old one. With index 12 and newValue
                        // "02", "'SET DEVSUP=01'" becomes "'SET DEVSUP=" + "02" + "'".
                        String newCommand = foundCommand.substring(0,foundSuffixIndex)
                                                +newValue
                                                +foundCommand.substring(foundSuffixIndex+2);
                        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                                        CimTrace.getIndentString()+"Information: "+
                                        makeString("New SET/START=",newCommand) );

                        try
                        {
                            foundVF.setValue(newCommand);
                        }
                        catch (CimException e)
                        {
                            if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.traceException(e);
                        }
                    }
                    else                 // add command to list
                    {
                        // Built in the same quoted form that the scan above parses, for example
                        // "'SET DEVSUP=02'". It is appended last, so a later scan finds it as the
                        // last match.
                        String newCommand = "'"+useCommand+setCommandParameter+"="+newValue+"'";
                        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                                        CimTrace.getIndentString()+"Information: "+
                                        makeString("New command:",newCommand) );

                        try
                        {
                            CimValueFolder newVF = cvfList.addElementAsLast();  // at end of list
                            newVF.setValue(newCommand);
                        }
                        catch (CimException e)
                        {
                            if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.traceException(e);
                        }
                    }
                    // The list is written back even if setValue or addElementAsLast failed,
                    // because those exceptions are only traced.
                    setActualValueFromGlobalName("IEACommand",cvfList);
                }
            }
            else
            {
                if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                                        CimTrace.getIndentString()+"Information: "+
                                        "null return from readFromParmlibIntoCache. errorDetail="+makeString(errorDetail) );
            }
        }

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                        CimTrace.getIndentString()+"Return information: "+makeString(foundSuffix));
        // This is the suffix found before any replacement. It is null when no command matched, the
        // member could not be read, or the LDAP read failed.
        return foundSuffix;
    }

    /**------------------------------------------------------------------------------*/
    /**------------------------------------------------------------------------------*/
    /* find datasets                                                                  */
    /**------------------------------------------------------------------------------*/
    /**------------------------------------------------------------------------------*/

    /**------------------------------------------------------------------------------
     * Find a dataset which is cataloged in target MCAT.
     * If driving and target MCAT are different, the target MCAT must be found by
     * listc on the volume recorded for it.
     * Results are remembered per resolved dataset name.
     * @param dsn1 the name, may contain symbols
     * @return the dataset information, if found, or null.
     */
    public IeaParmlibDataset findDatasetCatalogedInTarget( String dsn1)
    {
        final String THISMETHOD = "findDatasetCatalogedInTarget";
        int reason1cat = 0;
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
                                    CimTrace.getIndentString()+"Parameters: "+makeString(dsn1) );
        String dsn = myResolve(dsn1);
        // Keyed by the resolved name, so inputs that resolve to the same name share one entry.
        IeaParmlibDataset resultDS = (IeaParmlibDataset)catalogedInMcat.get(dsn);
        if ( resultDS == null )  // first try
        {
            // 1) get driving and target MCAT.
            // 2) if they differ, check volser of target MCAT
            // 3) find cataloging info in the MCAT to use
            IeaParmlibDataset drivingMcat = ivSystemProfile.getMasterCatalog();
            if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                            CimTrace.getIndentString()+"&&BJ MCAT: "+(drivingMcat == null ? null : drivingMcat.getName()));

            if ( drivingMcat != null )
            {
                IeaParmlibDataset useCat = null;
                if (targetMcat == null)
                {
                    targetMcat = findTargetMcat();  // class variable which survives.
                }

                if ( targetMcat != null )
                {
                    Vector listc = null;
                    IeaParmlibVolser volser = null;

                    if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                                CimTrace.getIndentString()+"Information: "+makeString(
                                        "driving mcat=",makeString(drivingMcat),
                                        "target mcat=",makeString(targetMcat) ));
    
                    // When both are the same catalog, the dataset is looked up directly with no
                    // volume check.
                    if ( drivingMcat.equals(targetMcat) )
                    {
                        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                                    CimTrace.getIndentString()+"Information: "+makeString(
                                                "driving_mcat==target_mcat" ));
                        useCat = drivingMcat;
                    }
                    else     // target mcat differs from driving mcat.
                    {
                        // The target master catalog is used only if listc places it on the volume
                        // recorded for it. Reason codes 1 to 3 say why not. They appear only in
                        // the trace, and the caller just gets null.
                        listc = myTSOCommand("listc entries('"+targetMcat.getName()+"') volume");
                        if ( tsoRc == 0 )
                        {
                            String foundVolseri = getVolumeOutOfListcResult(listc);
                            if ( foundVolseri != null )
                            {
                                volser = findVolser(foundVolseri);   // find or create.
                                if (!volser.equals(targetMcat.getVolser()))
                                {
                                    reason1cat = 3;  // foundVolseri does not match target MCAT.
                                }
                            }
                            else
                            {
                                reason1cat = 2;  // no volser from listc
                            }
                        }
                        else     // uncatalogued, error
                        {
                            reason1cat = 1;  // listc rc not good
                            // On a failed listc, message IEACIM0072 names the first cached LOAD
                            // member, if one is cached.
                            IeaParmlibCacheElement[] tmpCacheEl = getElementsFromCache("LOAD",null);
                            if (tmpCacheEl != null)
                            {
                                logParmlibMessage(makeParmlibMessage("IEACIM0072",
                                                   tmpCacheEl[0].getMemberNameNoSuffix()+tmpCacheEl[0].getSuffix(),
                                                   tmpCacheEl[0].getDSName(),tmpCacheEl[0].getVolser().toString(),null,null));
                            }
                        }

                        // Any nonzero reason leaves useCat null, so no dataset lookup follows.
                        if ( reason1cat == 0 )
                        {
                            useCat = targetMcat;
                        }
                    }

                    if ( useCat != null ) // found MCAT which contains cataloging info
                    {
                        // The dataset is looked up only in the chosen catalog.
                        listc = myTSOCommand("listc catalog('"+useCat.getName()+"') entries('"+dsn+"') vol");
                        if ( tsoRc == 0 )
                        {
                            String foundVolseri = getVolumeOutOfListcResult(listc);
                            if ( foundVolseri != null )
                            {
                                volser = findVolser(foundVolseri);  // find or create
                                resultDS = new IeaParmlibDataset(dsn, volser);
                                if (resultDS == null)
                                {
                                    reason1cat = 6;  // no dataset in line
                                }
                            }
                            else
                            {
                                reason1cat = 5;  // no volser from listc
                            }
                        }
                        else
                        {
                            reason1cat = 4; // unexpected LISTC RC, no final result
                        }
                    }
                }
            }
            // Only found datasets are cached.
            if ( resultDS != null )
            {
                catalogedInMcat.put(dsn,resultDS);
            }
        }
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                        CimTrace.getIndentString()+"Return information: "+makeString("rc=",reason1cat,"DS=",makeString(resultDS)));
        return resultDS;
    }
    /**--------------------------------------------------------------------------------------
     * Find a dataset cataloged in the driving system's master catalog.
     *----------------------------------------------------------------------------------------*/
    IeaParmlibDataset findDatasetCatalogedInDriving(String dsn1)
    {
        // Restricts the search to the driving system's master catalog.
        return findDatasetCatalogedInDriving(dsn1,true);
    }
    public IeaParmlibDataset findDatasetInCatalog(String dsn1)
    {
        final String THISMETHOD = "findDatasetInCatalog";
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
                                    CimTrace.getIndentString()+"Parameters: "+makeString(dsn1) );
        // Searches without naming a catalog. The reason code is left in ipcLastError for the
        // caller.
        IeaParmlibDataset resuds = findDatasetCatalogedInDriving(dsn1,false);
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                        CimTrace.getIndentString()+"Return information: "+
                            makeString(ipcLastError,makeString(resuds)));
        return resuds;
    }
    /**
     * Reason codes stored in ipcLastError are 0 for found, 1 for a nonzero listc return code and 3
     * for no volume in the output. A null result with ipcLastError 0 means the profile has no
     * master catalog.
     */
    IeaParmlibDataset findDatasetCatalogedInDriving(String dsn1, boolean useCatalogParm)
    {
        final String THISMETHOD = "findDatasetCatalogedInDriving";
        int reasonca1 = 0;
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
                                    CimTrace.getIndentString()+"Parameters: "+makeString(dsn1) );
        String dsn = myResolve(dsn1);
        IeaParmlibDataset resultDS = null;
        IeaParmlibDataset drivingMcat = ivSystemProfile.getMasterCatalog();
        if ( drivingMcat != null )
        {
            Vector listc = null;
            IeaParmlibVolser volser = null;
    
            if (useCatalogParm)
            {
                if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                                CimTrace.getIndentString()+"Information: "+makeString("driving mcat=",makeString(drivingMcat) ));
                listc = myTSOCommand("listc catalog('"+drivingMcat.getName()+"') entries('"+dsn+"') vol");
            }
            else
            {
                // Without a CATALOG operand, listc follows the normal catalog search order.
                listc = myTSOCommand("listc entries('"+dsn+"') vol"); // no catalog - search all
            }
            if ( tsoRc == 0 )
            {
                String foundVolseri = getVolumeOutOfListcResult(listc);
                if ( foundVolseri != null )
                {
                    volser = findVolser(foundVolseri);  // find or create
                    resultDS = new IeaParmlibDataset(dsn, volser);
                    if (resultDS == null)
                    {
                        reasonca1 = 2; // no dataset in line
                    }
                }
                else
                {
                    reasonca1 = 3; // no volser from listc
                }
    
                if (reasonca1 == 0)
                {
                    // The catalog name is filled in only when a dataset was found. It may still be
                    // null if the output has no IN-CAT line.
                    resultDS.catalogName = getCatalogOutOfListcResult(listc);
                }
            }
            else
            {
                reasonca1 = 1; // unexpected LISTC RC, no final result
            }
        }

        ipcLastError = reasonca1;
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                        CimTrace.getIndentString()+"Return information: "+makeString("rc=",makeString(reasonca1),"DS=",makeString(resultDS)));
        return resultDS;
    }
    String getCatalogOutOfListcResult(Vector listc)
    {
        final String THISMETHOD = "getCatalogOutOfListcResult";
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
                                    CimTrace.getIndentString()+"Parameters: "+makeString(listc) );
        String resultCatalog = null;
        if ( listc != null )
        {
            // This local shadows the field of the same name; here it holds the index of the last
            // output line.
            int tsoLines = listc.size()-1;
            for ( int i=1; i<=tsoLines; i++ )  // 0 is command result
            {
                String oneLine = (String)listc.elementAt(i);
                int ix = oneLine.indexOf("IN-CAT --- ");
                if ( ix >= 0)
                {
                    // 11 is the length of "IN-CAT --- ", so the rest of the line is the catalog
                    // name. For example, "IN-CAT --- CAT.A" gives "CAT.A". The first such line
                    // wins.
                    resultCatalog = oneLine.substring(ix+11);
                    break;
                }
            }
        }
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                        CimTrace.getIndentString()+"Return information: "+makeString(resultCatalog));
        return resultCatalog;
    }

/*
 * Locates parmlib members, free suffixes, free LNKLST names and the master catalog by running TSO
 * and operator commands and scanning their text output.
 */
    /**
     * Attempt to find the driving catalog for this system using basic resource
     * information from LISTCAT.
     *
     * @return an IeaParmlibDataset which is the driving catalog 
     * Assuming LISTCAT for instance
     * TOTAL ENTRIES:      36      1 IDX      0 AIX      29 PATH       0 PGS    0 GDG    0 UCAT
     * USER CATALOG: SYS1.USERCAT.TES11OW                                                                     
     * IN-CAT:       SYS1.CATALOG.TES11OW
     * ALIAS U:      ON40             LEV:  1                 
     * ALIAS S:      ON40             LEV:  1                
     * ### ALIAS jj: ON40             LEV:  1                
     */ 	
    public IeaParmlibDataset findDrivingMcatDynamic() {
        String THISMETHOD = "findDrivingMcatDynamic";
        IeaParmlibDataset retval = null;
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController.findDrivingMcatDynamic", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Parameters: ").append(
                                   (Object)null).toString());
        }
        // Reason codes: 1, 2 and 3 are the first LISTCAT failing, no CATALOG: line, and no IN-CAT
        // line. 4, 5 and 6 are the second LISTCAT failing, no volume in the volume listing, and
        // that listing failing. 7 means the volume is not online. Each stage runs only while the
        // code is 0, so the first failure is the one traced.
        int reasonfi1 = 0;
        String inCatalog = null;
        String masterCatalog = null;
        IeaParmlibVolser volser = null;
        
        Vector listc = myTSOCommand("listc");
        if(tsoRc==0){
        //loop over output lines
          for (int i = 1; i <= tsoLines; i++) { 
            String oneLine = (String) listc.elementAt(i);
            if (CimExtendedTrace.cvTrcLvl) {
                CimTrace.trace(2, "IeaParmlibController.findDrivingMcatDynamic", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Information: ").append(
                                   oneLine).toString());
            }
            int ix = oneLine.indexOf("CATALOG:");
            if (ix >= 0) {
               // Keeps the untrimmed text after the 8-character tag. The loop does not stop, so
               // the last matching line wins.
               inCatalog = oneLine.substring(ix + 8);
            }
          }
        if (inCatalog != null) {
            if (CimExtendedTrace.cvTrcLvl) {
                CimTrace.trace(2, "IeaParmlibController.findDrivingMcatDynamic", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Information: ").append(
                                   makeString("[user]Catalog:", inCatalog)).toString());
            }
        } else {
          reasonfi1 = 2;
        }
        } else {
          reasonfi1 = 1;
        }
        // find the master catalog for this user catalog
        if(reasonfi1==0){
          listc = myTSOCommand("listc entries('" + inCatalog + "')");
          if(tsoRc==0){
            //loop over output lines
            for (int i = 1; i <= tsoLines; i++) { 
               String oneLine = (String) listc.elementAt(i);
               if (CimExtendedTrace.cvTrcLvl) {
                 CimTrace.trace(2, "IeaParmlibController.findDrivingMcatDynamic", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Information: ").append(
                                   oneLine).toString());
               }
               int ix = oneLine.indexOf("IN-CAT");
               if (ix >= 0) {
                 // The offset skips the 6-character tag and five more columns. The first match
                 // ends the scan.
                 masterCatalog = oneLine.substring(ix + 11);
                 break;
               }
            }
            if (masterCatalog != null) {
                if (CimExtendedTrace.cvTrcLvl) {
                    CimTrace.trace(2, "IeaParmlibController.findDrivingMcatDynamic", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Information: ").append(
                                   makeString("Master Catalog:", masterCatalog)).toString());
                }
            } else {
              reasonfi1 = 3;
            }
          } else {
             reasonfi1 = 4;
          }
        }
        // Find the volser of this catalog
        if(reasonfi1==0){
          listc = myTSOCommand("listc entries('" + masterCatalog + "') volume");
          if(tsoRc==0){
            String actualVolseri = getVolumeOutOfListcResult(listc);
            if (actualVolseri != null) {
                if (CimExtendedTrace.cvTrcLvl) {
                    CimTrace.trace(2, "IeaParmlibController.findDrivingMcatDynamic", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Information: ").append(
                                   makeString("Volser of Catalog:", actualVolseri)).toString());
                }
                volser = findVolser(actualVolseri);
                // isVolserOnline() returning 0 counts as online, as in the other lookups. Only a
                // return of 1 rejects the volume here with code 7; any other value leaves
                // reasonfi1 at 0 and the dataset is built.
                if(volser.isVolserOnline()==1) reasonfi1 = 7;
            } else {
              reasonfi1 = 5;
            }
          } else {
            reasonfi1 = 6;
          }
        }

        // Make up the result, it is either null or we had success
        if(reasonfi1==0) retval = new IeaParmlibDataset(masterCatalog, volser);
        
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController.findDrivingMcatDynamic", new StringBuffer().append(
                                 CimTrace.getIndentString()).append("Return information: ").append(
                            		 makeString(makeString(reasonfi1),makeString(retval))).toString());
        }
        // Cached even when null, replacing any earlier result.
        drivingMcatDyn = retval;
        return retval;
    }

    
    /**
     * Attempt to find the driving catalog for this system using basic ipl info
     *
     * @return an IeaParmlibDataset which is the driving catalog 
     * 
     * get info out d iplinfo:
     * IEE254I  15.35.23  IPLINFO DISPLAY 236                                         
     * SYSTEM NAME: TES1                                                              
     *  RELEASE z/OS 01.11.00    LICENSE = z/OS                                       
     * USED PARMLIB  SYS0.IPLPARM  ON 0133                                           
     * USED PARMLIB  SYS1.PARMLIB  ON 014B                                           
     * USED PARMLIB  SYS0.IPLPARMB ON 0133                                           
     * USED LOADLIB  SYS0.IPLPRMC  IN SYS1.IMAGELIB  ON 014A                         
     * USED IODF     SYS6.N67DEMOH ON 014A                                           
     * IEASYM LIST = (PT,J,L,R)                                                       
     * IPL DEVICE    0133  VOLUME TESFS3                                              
     * 
     * The result: PARMLIB SYS1.PARMLIB  ON 014B 
     *             LOAD    SYS1.IMAGELIB ON 014A                                           
     *             TESFS3IO  - SYSCAT	

     */ 

    public IeaParmlibDataset findDrivingMcatStatic() {
        String THISMETHOD = "findDrivingMcatStatic";
        IeaParmlibDataset catDS = null;
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController.findDrivingMcatStatic", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Parameters: ").append(
                                   (Object)null).toString());
        }
        // Reason codes: 1 means a USED LOAD line without " IN " and " ON ". 3 means no command
        // output, 4 an IPL DEVICE line without " VOLUME ", and 5 no volser for the load device. 8
        // means the LOADxx read failed and 9 that the catalog volume is not online. If no SYSCAT
        // record exists the code stays 0 and null is returned.
        int reasonfi4 = 0;
        String masterCatalog = null;
        String loadLib = null;
        String loadDevnum = null;
        IeaParmlibVolser loadVolser =  null;
        
        Vector commResu = runOperatorCommand("d iplinfo", true);
        if (commResu != null) {
          //loop over output lines
          int nrLines = commResu.size();
          String oneLine;
   	  oneLine = (String) commResu.elementAt(0);
	  // Line 0 of the display is never examined.
	  for (int i2 = 1; i2 < nrLines; i2++) {
         	oneLine = (String) commResu.elementAt(i2);
      	        int iload = oneLine.indexOf("USED LOAD");
                if(iload>=0){
		// IEE254I IPLINFO DISPLAY 391 SYSTEM NAME: W2K9937                               
		// * IODF     SYS6.SY1  ON 0102                                                       
		// * USED LOAD     SYS0.IPLPRMD IN SYS1.IMAGELIB  ON 0102                         
		// * IPL DEVICE    0102  VOLUME TESFS1                                            
		// d iplinfo
			// loadLib=SYS1.IMAGELIB
			// loadDevnum=0102
                  iload = oneLine.indexOf(" IN ");
                  int ion = oneLine.indexOf(" ON ");
                  if(iload>0 && ion>0){
                    // The offsets of 4 skip " IN " and " ON ". For "USED LOAD SYS0.IPLPRMD IN
                    // SYS1.IMAGELIB ON 0102" this gives loadLib SYS1.IMAGELIB and loadDevnum 0102.
                    loadLib = oneLine.substring(iload+4,ion).trim();
                    loadDevnum = oneLine.substring(ion+4).trim();
                  } else {
                    reasonfi4 = 1;
                  }
                }
                iload = oneLine.indexOf("IODF DEVICE ");
                if(iload>=0){
                  oneLine.substring(iload+12).trim();
                }
                iload = oneLine.indexOf("IPL DEVICE");
                if(iload>=0){
                  iload = oneLine.indexOf(" VOLUME ");
                  if(iload<=0) reasonfi4 = 4;
                }
        }
        } else {
          reasonfi4 = 3;
        }
        
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController.findDrivingMcatStatic", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Information: ").append(
                                  makeString("Driving LOAD is:", ivSystemProfile.getLoadXX(), 
                                         " from ", loadLib, " on ", loadDevnum)).toString());
        }
        // Find hard volser for the load library
		if(reasonfi4==0){
				loadVolser =  findVolserFromDeviceNumber(loadDevnum);
				if(loadVolser==null) reasonfi4 = 5;
		}
        // Scan this load module for a SYSCAT statement in the CATALOG record
		if(reasonfi4==0){
				try{
					// The member is read from the profile's load library and LOADxx name, not from
					// loadLib. loadLib, loadDevnum and loadVolser only gate this step and feed the
					// trace.
					Vector load1 = myPrivateRead(ivSystemProfile.getLoadLibrary(), ivSystemProfile.getLoadXX());
					if(load1!=null){
						int nrLines = load1.size();
						for(int i=0;i<nrLines;i++){
							String oneLine = (String) load1.elementAt(i);
							if(oneLine.startsWith("SYSCAT")){
								// volser in columns 10-15, catalog name from column 20 on
								oneLine = oneLine + "                                               ";
								// Columns 10 to 15 hold the catalog volser.
								String sCatVol = oneLine.substring(9,15).trim();
								String sLoc = oneLine.substring(15,16).trim();
								// Columns 20 to 63 hold 44 characters, the longest data set name.
								String sCatName = oneLine.substring(19,63).trim();
								IeaParmlibVolser catVolser = new IeaParmlibVolser(sCatVol);
								if(catVolser.isVolserOnline()==0){
									catDS = new IeaParmlibDataset(sCatName , catVolser);
								}else{
									reasonfi4 = 9;
								}
								// Only the first SYSCAT record is used.
								break;
							}
						}
					}
				} catch(CimException e){
					// The failure is logged and not rethrown, and the method returns null.
					logException(e);
					reasonfi4 = 8;
				}
		}
        drivingMcatStat = catDS;
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController.findDrivingMcatStatic", new StringBuffer().append(
                                 CimTrace.getIndentString()).append("Return information: ").append(
                            		 makeString(makeString(reasonfi4),makeString(catDS))).toString());
        }
        return catDS;
    }
    
    IeaParmlibVolser findVolserFromDeviceNumber(String loadDevnum){
        String THISMETHOD = "findVolserFromDeviceNumber";
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController.findVolserFromDeviceNumber", new StringBuffer().append(
                                 CimTrace.getIndentString()).append("Parameters: ").append(
                            		makeString(loadDevnum)).toString());
        }
        int reasonfi3 = 0;
        IeaParmlibVolser loadVolse2 =  null;
        // Displays one online DASD unit starting at the given device number.
        Vector commRes2 = runOperatorCommand("d u,dasd,online," + loadDevnum + ",1", false);
        if (commRes2 != null) {
       //d u,dasd,online,0133,1                                                          
       //IEE457I 15.43.29 UNIT STATUS 246
       // UNIT TYPE STATUS      VOLSER SSID         LINK     DATA-SETS TYPE
       //        133 33908 O     TES002 3110               346280263380
       //33908 = 3390D
          //loop over output lines
          int nrLines = commRes2.size();
          String oneLine;
 	      oneLine = (String) commRes2.elementAt(0);
		  for (int i2 = 1; i2 < nrLines; i2++) {
 	     	oneLine = (String) commRes2.elementAt(i2);
 	      	int iunit = oneLine.indexOf("UNIT TYPE");
 	      	if(iunit>=0){
              // The header column of VOLSER gives the column of the volser in the data line that
              // follows. Six characters are taken there, e.g. TES002.
              int volserIndex = oneLine.indexOf("VOLSER");
 	      	  if(volserIndex>=0){
                oneLine = (String) commRes2.elementAt(i2+1);
 	      	    int devIndex = oneLine.indexOf(loadDevnum);
 	      	    if(devIndex>=0){
 	      	      String sLoadVolser = oneLine.substring(volserIndex,volserIndex+6).trim();
 	      	      loadVolse2 = new IeaParmlibVolser(sLoadVolser);
 	      	      // A volume that is not online is still returned. Only the trace carries code 4,
 	      	      // and the caller at 235 checks for null alone.
 	      	      if(loadVolse2.isVolserOnline()!=0) reasonfi3 = 4;
                  break;
 	      	    } else {
 	      	      // Code 5 means the data line does not contain the device number text. Code 6
 	      	      // means the header has no VOLSER column, and code 7 means no output. Without a
 	      	      // UNIT TYPE header the result is null with code 0.
 	      	      reasonfi3 = 5;
 	      	      break;
 	      	    }
 		      } else {
 		        reasonfi3 = 6;
 		        break;
 		      }
 	      	}
 	     }  
       } else {
         reasonfi3 = 7;
      }
      
      if (CimExtendedTrace.cvTrcLvl) {
        CimTrace.trace(2, "IeaParmlibController.findVolserFromDeviceNumber", new StringBuffer().append(
                                CimTrace.getIndentString()).append("Return information: ").append(
                            		makeString("reasoncode=",makeString(reasonfi3),"volser=",makeString(loadVolse2))).toString());
      }
      return loadVolse2;
    }

    /**
     * Find out free suffix for member, start with memberName+start and
     * and so on until a free one is found.
     *
     * @param memberNameNoSuffix member name to look for.
     * @param startSuffix start of the suffix of the member to  be searched.
     * @param useParmlibConcat true or false depending if we need to search thru parmlib (true) or not( false)
     * @return a String which is the found free suffix.
     */
    public String findFreeSuffix(String memberNameNoSuffix, IeaParmlibSuffix startSuffix, boolean useParmlibConcat) {

        String THISMETHOD = "findFreeSuffix";

        String startValue = "99";
        if (startSuffix != null) startValue = startSuffix.toString();

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController.findFreeSuffix", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Parameters: ").append(
                                   makeString("member=", memberNameNoSuffix, "start=", startValue, myCaller(), 
                                   "useParmlibConcat=", makeString(useParmlibConcat))).toString());
        }
        
        // resuSuffix is the caller's startSuffix object, so each increment() also advances the
        // caller's suffix.
        IeaParmlibSuffix resuSuffix = startSuffix;
        boolean freeFound = false;
        do {
            boolean memberFound = findInParmlib(new StringBuffer().append(
                                      memberNameNoSuffix).append(resuSuffix.toString()).toString(), useParmlibConcat);
            if (!memberFound) {
                freeFound = true;
            } else {
                resuSuffix.increment();
                // The suffix has wrapped back to its start value, so every suffix was tried. The
                // start value is returned even though it is in use.
                if (startValue.equalsIgnoreCase(resuSuffix.toString())) {
                    internalError(true, "781",
                        new StringBuffer().append("No free suffix found for ").append(memberNameNoSuffix).toString(),
                        "Either all suffixes are in use or there is an internal error.",
                        new StringBuffer().append(startValue).append(" will be used.").toString());
                    freeFound = true;
                }
            }
        } while (!freeFound);

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController.findFreeSuffix", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Return information: ").append(
                                   makeString("result=", resuSuffix.toString())).toString());
        }
        return resuSuffix.toString();
    }

    public boolean isLnklstNameUsed(String lnklstName) throws CimException {

        final String THISMETHOD = "isLnklstNameUsed(String)";

        boolean used = false;

        if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.externalCall(new StringBuffer().append("lnklstName = ").append(
                                                          lnklstName).toString(), true, "IeaParmlibController",
                    "isLnklstNameUsed(String)");
        }

        // One console display per query. Whether the name is in use is decided by
        // checkDisplayLnklst on that output.
        String command = new StringBuffer().append("D PROG,LNKLST,NAME=").append(lnklstName).toString();

        Vector cmdResult = null;
        cmdResult = CimHostUtilities.cmdCONSOLE(command);
        IeaConsoleCommandOutput commandOutput = new IeaConsoleCommandOutput(0, cmdResult,
                CimResourceController.cvTrace, ivSupporterObject, ivMessageHandler);
        if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.information(
                                                      new StringBuffer().append("command: ").append(command).append(" output: ").append(
                                                                                                                                        cmdResult).toString(), "IeaParmlibController",
                    "isLnklstNameUsed(String)");
        }
        used = commandOutput.checkDisplayLnklst(lnklstName);
        if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.externalCall(new StringBuffer().append("returning: ").append(used).toString(),
                    false, "IeaParmlibController", "isLnklstNameUsed(String)");
        }
        return used;
    }

    public String findFreeLnklstNameCommit() throws CimException {

        final String THISMETHOD = "findFreeLnklstNameCommit()";

        String actPrefix = "MSYSACT";
        String currentSuffix = null;
        String lnklstName = null;
        // The stop name is never queried, so the candidates are MSYSACT0 up to MSYSACT998.
        // Suffixes are not zero padded, e.g. 12 gives MSYSACT12.
        String stopIt = "MSYSACT999";
        int intSuffix = 0;
        boolean used = true;
        boolean freeFound = false;

        if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.externalCall("", true, "IeaParmlibController", "findFreeLnklstNameCommit()");
        }

        // Each candidate name costs one console command, tried in order until one is unused.
        while (!freeFound) {
            String command = "D PROG,LNKLST,NAME=";
            Integer suffixInt = new Integer(intSuffix);
            currentSuffix = suffixInt.toString();
            lnklstName = new StringBuffer().append(actPrefix).append(currentSuffix).toString();
            if (stopIt.equalsIgnoreCase(lnklstName)) {
                if (CimExtendedTrace.cvTrcLvl) {
                    CimResourceController.cvTrace.diagnostic(new StringBuffer().append(
                            "have reached the end of the search for an available LNKLST name - ").append(lnklstName).toString(),
                            "IeaParmlibController", "findFreeLnklstNameCommit()");
                }
                // command still holds only the prefix here, because the name is appended after
                // this check.
                CimMessage msg = makeParmlibMessage("IEACIM0098", command, null, null, null, null);
                CimException ce = new CimException(msg);
                throw ce;
            }
            command = new StringBuffer().append(command).append(lnklstName).toString();
            Vector cmdResult = CimHostUtilities.cmdCONSOLE(command);
            IeaConsoleCommandOutput commandOutput = new IeaConsoleCommandOutput(0, cmdResult,
                    CimResourceController.cvTrace, ivSupporterObject, ivMessageHandler);
            if (CimExtendedTrace.cvTrcLvl) {
                CimResourceController.cvTrace.information(
                                                          new StringBuffer().append("command: ").append(command).append(" output: ").append(
                                                                                                                                            cmdResult).toString(),
                        "IeaParmlibController", "findFreeLnklstNameCommit()");
            }
            used = commandOutput.checkDisplayLnklst(lnklstName);
            if (!used) {
                freeFound = true;
            } else {
                intSuffix++;
            }
        }
        if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.externalCall(
                                                       new StringBuffer().append("returning: ").append(lnklstName).toString(), false,
                    "IeaParmlibController", "findFreeLnklstNameCommit()");
        }
        return lnklstName;
    }


    /**
     * Search for a member in Parmlib.
     * When more than one parmlib member found then return first one.
     *
     * @param memberNameD membername to look for.
     * @return resuDS for resulting parmlib dataset for this member or null when not found.
     */
    public IeaParmlibDataset findInParmlib(String memberNameD) {
        String THISMETHOD = "findInParmlib";
        IeaParmlibDataset resuDS = null;

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController.findInParmlib", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Parameters: ").append(
                                   makeString("member:", memberNameD, "called by:", myCaller(1))).toString());
        }
        // true searches the parmlib concatenation.
        boolean found = findInParmlib(memberNameD, true);
        if (found) {
            // This relies on resultLibr holding the dataset of the search just made, so nothing
            // may run between the two steps.
            resuDS = resultLibr;
        }
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController.findInParmlib", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Return information: ").append(
                                   makeString(resuDS)).toString());
        }
        return resuDS;
    }

    
    public IeaParmlibDataset findInCommittedParmlib(String memberNameD) {
    	// currentEnvironment is static, so switching it affects every instance. The saved value is
    	// put back so later searches use it again.
    	int saveEnv = currentEnvironment;
    	// environment 1: the committed parmlib
    	setEnvironment(1);
          IeaParmlibDataset resuDS = findInParmlib(memberNameD);
        setEnvironment(saveEnv);
        return resuDS;
     }

/*
 * Most state is static and shared by every instance: the LDAP access, both libraries, the cache
 * anchor, the init flag and the environment.
 */
   /**
    * Searches parmlibConcatenation or loadLibs in order for memberName. As a side effect it leaves
    * the library that holds the member in resultLibr.
    */
   private boolean findInParmlib(String memberName, boolean useParmlibConcat)
   {
      boolean found = false;
      int libix = 0;

      String THISMETHOD = "findInParmlib";

      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Parameters: " +
                          makeString("member:",memberName,
                                     myCaller(1)));

      do
      {
         resultLibr = null;
         int vSize;                    //Size of Vector
         
         if (useParmlibConcat)
         {
            vSize = getVectorSize(parmlibConcatenation);
            if (vSize > libix)
               resultLibr = (IeaParmlibDataset)parmlibConcatenation.elementAt(libix);
         }
         else
         {
            vSize = getVectorSize(loadLibs);
            if (vSize > libix)
               resultLibr = (IeaParmlibDataset)loadLibs.elementAt(libix);
         }
         // An empty first slot means the chosen list was never filled. This is reported, and the
         // call then returns false.
         if (libix == 0 && resultLibr == null)
         {
            internalError(true,"807",
                              "Method " + THISMETHOD + " for " + 
                              memberName + " " +
                              myCaller(1) + 
                              " without input data.",
                              "",
                              "This may be a logic error.");
         }
         // Setting found before the null check is what ends the loop past the last library: an
         // empty slot leaves found true, and the check after the loop turns it back to false.
         found = true;
         if (resultLibr != null)
         {
            // Outside environment 1, a hit on ourParmlib's dataset is redirected to ourTemplib's
            // dataset. Only environment 1 reads the parmlib itself.
            if ( resultLibr.getName().equalsIgnoreCase(ourParmlib.getDS().getName()) &&
                     currentEnvironment != 1)
            {
               resultLibr = ourTemplib.getDS();
            }

            if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                             CimTrace.getIndentString() + "Information: " +
                             makeString("Now trying to find ",
                                        memberName,
                                        "in",makeString(resultLibr)));

            CimDatasetDD libdd = null;

            try //open member in parmlib dsn
            {
               libdd = new CimDatasetDD(new CimDatasetDDName(resultLibr.getName(),memberName),
                              new CimDatasetDDLocation(resultLibr.getVolser().getName()),
                              new CimDatasetDDDisposition((byte) 8),
                              null,null);
               // The member is opened only to prove that it exists, and is closed right away. Any
               // IOException or CimException counts as "not in this library", and the search moves
               // to the next one.
               BufferedReader rdr = new BufferedReader(new CimDatasetReader(libdd));

               if (CimExtendedTrace.cvTrcLvl)
                  CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                                   CimTrace.getIndentString() + "Information: " +
                                   makeString("Open for DD",makeString(libdd),
                                              " successfully completed"));

               rdr.close();
            }
            catch (IOException io)
            {
               found = false;
               if (CimExtendedTrace.cvTrcLvl)
                  CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                                   CimTrace.getIndentString() + "Information: " +
                                   makeString(memberName,"not found in",
                                                           makeString(resultLibr),"(IOERROR)"));
            }
            catch (CimException ce)
            {
               found = false;
               if (CimExtendedTrace.cvTrcLvl)
                  CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                                   CimTrace.getIndentString() + "Information: " +
                                   makeString(memberName,"not found in", 
                                                           makeString(resultLibr),"(CimExcption)"));
            }
            // Deallocation is tried after both success and failure, and its errors are ignored so
            // that one bad library cannot stop the search.
            try
            {
               if (libdd != null)
                  libdd.deallocate();
            }
            catch (CimException ce)
            {
            }
         }
         libix++;
      } while (!found); // until found or end of Vector
      // On a false return resultLibr is always null, because the loop only stops on a successful
      // open or on an empty slot.
      if (resultLibr == null)
         found = false;

      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Return information: " +
                          makeString("found=",found,makeString(resultLibr)));

      return found;
   }
   String findMsysSuffixForMember(String memberName)
   {
      String THISMETHOD = "findMsysSuffixForMember";
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Parameters: " +
                          makeString("member=",memberName));

      String upperKey = memberName.toUpperCase() + "Suffix";
      String suffix = null;

      // A cached suffix wins. Otherwise LDAP is asked under the uppercased member name plus
      // "Suffix", for example "ieasys" becomes "IEASYSSuffix".
      suffix = (String) msysSuffixes.get(upperKey);
      if (suffix == null)
      {
         suffix = ldap.getImageProperty(upperKey);
         if (suffix == null)
            ldapAlarm("READ","IeaParmlibController","findMsysSuffixForMember", true);
         else
         if (strlen(suffix) > 0)
            msysSuffixes.put(upperKey, suffix);
      }
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Return information: " + 
                          makeRcString(suffix));
      return suffix;
   }
   public IeaParmlibDataset findTargetMcat()
   {
      String THISMETHOD = "findTargetMcat";
      IeaParmlibDataset catalog = null;

      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Parameters: " +
                          null);

      int reason = 0;
      String mcat = null;
      String volumeserial = null;
      CimValueFolder[] cvfmcat = getActualValueFromGlobalName("MasterCatalog");

      // A null result counts as zero folders and also gives reason 1.
      if (getArrayLength(cvfmcat) != 1)
         reason = 1; // not exactly one master catalog
      else
      {
         CimValueFolder cvf = cvfmcat[0];
         if (cvf != null)
         {
            short folderType = cvf.getFolderType();
            if (folderType != 102)
               reason = 2;
            else
            {
               try
               {
                  CimValueFolder mc = cvf.getElementByName("Mcat");
                  if (mc != null)
                  {
                     mcat = mc.getValue();
                     mc = cvf.getElementByName("VolumeSerial");
                     if (mc != null)
                     {
                        volumeserial = mc.getValue();
                        if (volumeserial == null)
                           reason = 8;
                     }
                     else
                        reason = 5;
                  }
                  else
                     reason = 4;
               }
               catch (CimException cex)
               {
                  reason = 7;
               }
            }
         }
         else
            reason = 3;
      }
      // The reason codes 1 to 8 only reach the trace. Callers see just a null catalog.
      if (reason == 0)
      {
         IeaParmlibVolser vs = findVolser(volumeserial);
         // Only an isVolserOnline() result of 1 blocks the catalog. It logs IEACIM0057 and gives
         // reason 6.
         if (vs.isVolserOnline() == 1)
         {
            logParmlibMessage( makeParmlibMessage("IEACIM0057",
                              vs.getName(), "processing of SYSCAT in LOADxx", null, null, null));
            reason = 6;
         }
         else
            catalog = new IeaParmlibDataset(mcat,vs);
      }
      // Overwritten on every call, so a failed lookup clears any earlier catalog.
      targetMcatStat = catalog;
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Return information: " +
                          makeString(makeString(reason),
                                     makeString(catalog)));

      return catalog;
   }
   /**
    * Returns null for a null or empty name. Otherwise it returns the one shared entry for the
    * uppercased name, creating and registering it on first use, so repeated calls with "abc" and
    * "ABC" yield the same object.
    */
   public IeaParmlibVolser findVolser(String volser)
   {
      String THISMETHOD = "findVolser";
      IeaParmlibVolser volsv = null;
      if (volser != null)
      {
         String uVolser =  volser.toUpperCase();
         if (!uVolser.equals(""))
         {
            int dim = volserVector.size();
            if (dim > 0)
            {
               for (int i = 0; i < dim; i++)
               {
                  IeaParmlibVolser oneVolser = (IeaParmlibVolser) volserVector.elementAt(i);
                  if (oneVolser.getName().equals(uVolser) )
                  {
                     volsv = oneVolser;
                     break;
                  }
               }
            }
            if (volsv == null)
            {
               volsv = new IeaParmlibVolser(uVolser);
               volserVector.addElement(volsv);
            }
         }
      }
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Information: " +
                          makeString(volsv));
      return volsv;
   }
   /**
    * Turns a null object, a CimException or a NullPointerException into a null result, so callers
    * must handle null.
    */
   private CimValueFolder[] getActualValueCatch0(CimManagedObject cmo)
   {
      String THISMETHOD = "getActualValueCatch0";
      CimValueFolder[] folders = null;
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Parameters: " +
                          makeString("MO=", makeString(cmo)));
      if (cmo != null)
         try
         {
            folders = getActualValue(cmo);
         }
         catch (CimException e)
         {
            if (CimExtendedTrace.cvTrcLvl)
               cvTrace.traceException(e);
            folders = null;
         }
         catch (NullPointerException ne)
         {
            if (CimExtendedTrace.cvTrcLvl)
               cvTrace.traceException(ne);
            folders = null;
         }
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Return information: " +
                          makeString(folders));
      return folders;
   }
   public CimValueFolder[] getActualValueFromGlobalName(String globalName)
   {
      String THISMETHOD = "getActualValueFromGlobalName";
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Parameters: " +
                          makeString("Globalname=", globalName));
      CimManagedObjectID moid1 = this.createParmlibResolvedManagedObjectID(globalName, null);
      CimValueFolder[] folders = (getActualValueCatch0(new CimManagedObject(moid1,globalName)));

      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Return information: " +
                          makeString(folders));

      return folders;
   }
   /*
    * getActualRefreshValueFromGlobalName(globalName)
    *   reads the parmlib to find globalname and then return the values of the globalname
    */
   public CimValueFolder[] getActualRefreshValueFromGlobalName(String globalName)
   {
      String THISMETHOD = "getActualRefreshValueFromGlobalName";
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Parameters: " +
                          makeString("Globalname=", globalName));

      // Environment 1 makes findInParmlib read the parmlib instead of ourTemplib. The cache and
      // the init flag are reset both before and after the read, so values cached under one
      // environment are not served under the other.
      int saveEnv = currentEnvironment;

      setEnvironment(1);
      removeElementsFromCache(null,null,null);
      byndYnitWasCalled = false;

      CimValueFolder[] folders =  getActualValueFromGlobalName(globalName);

      // The saved environment is put back only if the lookup returns normally.
      setEnvironment(saveEnv);
      removeElementsFromCache(null,null,null);
      byndYnitWasCalled = false;

      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Return information: " +
                          makeString(folders));

      return folders;
   }
   /**
    * A null array counts as length 0.
    */
   protected static int getArrayLength(Object[] arrayObject)
   {
      int len = 0;
      if (arrayObject != null)
         len = Array.getLength(arrayObject);
      return len;
   }
   String getCleanupPolicyName()
   {
      return usedPolicyName;
   }
   /**
    * Returns the parts of the 'from' reference of the concatenation_from association. It returns
    * null when there is no such association or the reference cannot be read. memberName must not
    * be null.
    */
   private String[] getConcatFrom(CimResourceElement cre, String memberName)
   {
      String THISMETHOD = "getConcatFrom";

      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Parameters: " +
                          makeString("cre=", makeString(cre),
                                     "memberName=", memberName));

      String[] refNameParts = null;


      // IEASYM and IEASYS do not use the schema association and get fixed reference parts.
      if (memberName.equalsIgnoreCase("IEASYM"))
      {
         refNameParts = new String[3];
         refNameParts[0] ="LOAD";
         refNameParts[1] = "IEASYM";
         refNameParts[2] ="Suffixes";
      }
      else
      if (memberName.equalsIgnoreCase("IEASYS"))
      {
         refNameParts = new String[3];
         refNameParts[0] ="IEASYS";
         refNameParts[1] = "SYSPARM";
         refNameParts[2] ="Suffixes";
      }
      else
      {

         CimResourceAssociationElement[] craeArray = cre.getAssociationsOfType("concatenation_from");

         int nrOfAssociations = getArrayLength(craeArray);
         if (nrOfAssociations > 0)
         {
            if (nrOfAssociations > 1)
               internalError(true,
                                    "792",
                                    "More then one 'concatenation_from'-association reveived from schema.",
                                    "",
                                    "Only the first one is used.");
   
            // Only the first association is used, even when 792 has reported more than one.
            CimResourceAssociationElement crae = craeArray[0];
            CimResourceReferenceElement crreRef = null;
            try
            {
               crreRef = crae.getReferenceByName("from");
               if (CimExtendedTrace.cvTrcLvl)
                  CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                                   CimTrace.getIndentString() + "Information: " +
                                   makeString("CimResourceReferenceElement=",makeString(crreRef)));
   
               String[] refNameArray = crreRef.getRefName();
               if (CimExtendedTrace.cvTrcLvl)
                  CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                                   CimTrace.getIndentString() + "Information: " +
                                   makeString("RefName=",refNameArray));
               refNameParts = separateStringArraySeparatedBySlashes(refNameArray);
            }
            catch (CimException cxe)
            {
               if (CimExtendedTrace.cvTrcLvl)
                  cvTrace.traceException(cxe);
               refNameParts = null;
            }
   
            // Parts 0 and 1 must be non-empty, and part 2 must start with SUFFIX, GLOBAL or
            // COMMAND in any case. A failure is only reported, and the parts are still returned.
            boolean concatError = true;
            if (refNameParts != null)
            {
               concatError = false;
               // Indexes 0 to 2 are read without a length check, so the split name needs at least
               // three entries.
               String test1 = refNameParts[0];
   
               if (test1 == null)
                  concatError = true;
               else
                  if (test1.length() == 0)
                     concatError = true;
   
               test1 = refNameParts[1];
   
               if (test1 == null)
                  concatError = true;
               else
                  if (test1.length() == 0)
                     concatError = true;
   
               //suffix must not be null! Set to default if null.
               if (refNameParts[2] == null)
                  refNameParts[2] = "Suffixes";
   
               test1 = refNameParts[2];
               test1 = test1.toUpperCase();
               if ( (!test1.startsWith("SUFFIX")) &&  (!test1.startsWith("GLOBAL")) && (!test1.startsWith("COMMAND")))
                  concatError = true;
            }
            if (concatError)
               internalError(true,"801", 
                                 "Unexpected value returned from association 'concatenation_from'.",
                                 "Returned value is: " + makeString(refNameParts),
                                 "Processing continues");
         }
      }
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Return information: " +
                          makeString(refNameParts));

      return refNameParts;
   }
   /**
    * Returns null when the schema has no element for the global name.
    */
   private CimResourceElement getCREFromMO(CimManagedObject cmo)
   {
      String globalName = cmo.getGlobalName();
      CimResourceElement cre;
      try
      {
         cre = ivSchema.getResourceElement(globalName);
      }
      catch (CimException cex)
      {
         cre = null;
      }
      return cre;
   }
   /**
    * Follows schema element, first concatenation_from association, its 'from' reference, and that
    * reference's "dominance" function. Any missing step, a NullPointerException or a CimException
    * gives null, and the reason code goes only to the trace.
    */
   protected CimResourceFunctionElement getDominanceRFE(CimManagedObject mo) throws CimException
   {
       String THISMETHOD = "getDominanceRFE";
       CimResourceFunctionElement crfe = null;

       if (CimExtendedTrace.cvTrcLvl)
          CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                           CimTrace.getIndentString() + "Parameters: " +
                           makeString(mo));
      int reason = 0;
      try
      {
         CimValueFolder cvf = ivSchema.createValueFolder(mo.getGlobalName());

         if (cvf != null)
         {
            CimResourceElement cre  = cvf.getResourceElement();
            if (cre != null)
            {
               CimResourceAssociationElement[] creaa = cre.getAssociationsOfType("concatenation_from");
               if (getArrayLength(creaa) > 0)
               {
                  CimResourceAssociationElement crea= creaa[0];
                  if (crea != null)
                  {
                     CimResourceReferenceElement crre= crea.getReferenceByName("from");
                     if (crre != null)
                     {
                        crfe = crre.getFunctionOfType("dominance");
                        if (crfe == null)
                           reason = 6;
                     }
                     else
                        reason = 5;
                  }
                  else
                     reason = 4;
               }
               else
                  reason = 3;
            }
            else
               reason = 2;
         }
         else
            reason = 1;
      }
      catch (NullPointerException npe)
      {
         reason = 7;
      }
      catch (CimException cex)
      {
         reason = 8;
      }
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Return information: " +
                          makeString("result=", reason, 
                                      makeString(crfe)));
       return crfe;
   }
   /**
    * Returns null, not an empty array, when nothing matches.
    */
   private IeaParmlibCacheElement[] getElementsFromCache(String memberName, String optionalSuffix)
   {
      String THISMETHOD = "getElementsFromCache";

      IeaParmlibCacheElement[] cacheElements = null;
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Parameters: " +
                          makeString("Member=", memberName,
                                     "Suffix=",optionalSuffix));

      // The array is sized by countElementsInCache, so the matching below has to agree with that
      // count or the index overflows. For example, a count of 2 with three matching entries fails
      // on the third.
      int count = countElementsInCache(memberName, optionalSuffix);

      String compare =  memberName.toUpperCase();

      if (count > 0)
      {
         cacheElements = new IeaParmlibCacheElement[count];
         count = 0;
         IeaParmlibCacheElement curElement = cvCacheAnchor; // start with 1st element in cache
         while (curElement != null)
         {
            // The member name is compared ignoring case, but the suffix is compared exactly. A
            // null suffix takes every suffix of the member.
            if (compare.equalsIgnoreCase(curElement.getMemberNameNoSuffix()) )
            {
               boolean take = false;
               if (optionalSuffix == null)
                  take = true;
               else
                  take = optionalSuffix.equals(curElement.getSuffix());
               
               if (take)
               {
                  cacheElements[count] = curElement;
                  count++;
               }
            }
            curElement = curElement.getNextElement();
         }
      }
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Return information: " +
                          makeString("RetCacheEle=",makeString(cacheElements)));
      return cacheElements;
   }
   public CimExtendedTrace getExtendedTrace()
   {
      return cvTrace;
   }

/*
 * Tree resource controller for parmlib members. One shared instance is kept in myInstance and
 * handed out by getIPC.
 */
  //****************************************************************
  // getInitialInformation() gets information about the environment
  // This contains the LOADxx member and its library
  // must run after supporterObject has been created
  // returns null or a message describing the problem
  //****************************************************************
  private CimMessage getInitialInformation(CimSupporterObject supporterObject) throws CimException
   {
   // Parallel to volserList: entry i names the library searched on the volume class at
   // volserList[i]. The trailing empty pair gives no volume, which ends the search with no
   // library, so it must stay last.
   String[] nameList =  {"SYS0.IPLPARM", "SYS1.IPLPARM", "SYS2.IPLPARM", "SYS3.IPLPARM", "SYS4.IPLPARM",
                         "SYS5.IPLPARM", "SYS6.IPLPARM", "SYS7.IPLPARM", "SYS8.IPLPARM", "SYS9.IPLPARM",
                         "SYS1.PARMLIB", "SYS1.PARMLIB", ""};
   String[] volserList= {"IODF"    ,     "IODF"    ,     "IODF"    ,     "IODF"    ,     "IODF"    ,
                         "IODF"    ,     "IODF"    ,     "IODF"    ,     "IODF"    ,     "IODF"    ,
                         "IODF"    ,     "SYSRES"  ,     ""          };
   // Every later step is guarded by rcmsg == null. Once a step sets a message, the remaining LDAP
   // reads and the LOADxx search are skipped, and that message is returned.
   CimMessage rcmsg = null;
   String THISMETHOD = "getInitialInformation";

   if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getInitialInformation", CimTrace.getIndentString() + "Parameters: " +
                                                               makeString(supporterObject));
 
   // ****************************************************************
   // Step1: get the following stuff:
   // ****************************************************************

   // 1.) get function - this is appl. data  - ignore
   supporterObject.getFunction();

   // 2.) locate the volser where the IODF resides using the value from policy
   iodfVolser = findVolser(ldap.getImageAttribute("ibm-msysIodfVolSer"));
  
   // locate the actual IPL volume
   String iplVolser = CimDAUtil.getIPLVolume(ldap.getAccess(), ldap.getPersistentConfigurationDN());
   if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getInitialInformation", CimTrace.getIndentString()+"Information: "+
                                                               makeString("iplVolser from CimDAUtil:", iplVolser));

   // First fallback is the IPL volser held in the system profile.
   if (strlen(iplVolser) == 0)   // function is missing or return did not work
            {
            iplVolser = ivSystemProfile.getIPLVolser().getName();
            }
   if (strlen(iplVolser) == 0)
      {         // IPL volser still unknown => read image property
         String aKeyUp = ldap.getImageProperty("iplVolser");

      boolean propertyOK = false;
      if (strlen(aKeyUp) > 0)
         {     // propertyOK is set here only if a distinct match is found
            if (aKeyUp.equalsIgnoreCase(iplVolser))
            propertyOK = true;
          else                      // propert value found is different from what is passed
            {
              CimMessage m = makeParmlibMessage("IEACIM0085", iplVolser, aKeyUp, null, null, null);
              logParmlibMessage(m);
            }
         }
      if (!propertyOK)
         ldap.setImageProperty("iplVolser", iplVolser);
      }

   // 3.) create LOADxx library instance if no previous error occurred
   //     Path: LDAP|read (loadMember, loadFilter, iodfVolser)
  
   if (rcmsg == null) // CIMMSG, do all from now on only if above rc == NULL
         {
            findVolser(iplVolser);
            loadFilter = ldap.getImageAttribute("ibm-msysLoadFilter");
            loadMemberSuffix = ldap.getImageAttribute("ibm-msysLoadMember");
           
            // All three image attributes are required; any one null gives a READ alarm.
            if ((iodfVolser == null)
             || (loadFilter == null)
             || (loadMemberSuffix == null))
            {
               rcmsg = ldapAlarm("READ", "IeaParmlibController", "getInitialInformation", false);
            }
         }
                                                                       // issue a message if the suffix does not have two positions
   if (rcmsg == null) // CIMMSG, rcmsg could now (new) have CIMMSG form above
         {
            String forMsg = loadMemberSuffix;
            int suffixL = strlen(loadMemberSuffix);
            // Normalize to exactly two characters, e.g. "" -> "00", "5" -> "05", "123" -> "23".
            // The original value goes into the message for comparison.
            if (suffixL == 0) loadMemberSuffix = "00";      // too short
            if (suffixL == 1) loadMemberSuffix = "0" + loadMemberSuffix;      // fix short suffix
            if (suffixL > 2) loadMemberSuffix = loadMemberSuffix.substring(suffixL-2);      // only the last 2 digits count
            if (suffixL != 2)
               {
                  CimMessage msg = makeParmlibMessage("IEACIM0029", forMsg, loadMemberSuffix, "LOADxx", null, null);
                  logParmlibMessage(msg);
               }
            if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getInitialInformation", CimTrace.getIndentString()+"Information: "+
                                                                        makeString("Used LOAD suffix:", loadMemberSuffix));
          
            frontendSysplexName = ldap.getSysplexAttribute("ibm-msysSysplexName");
            if (frontendSysplexName == null)
            {
               rcmsg = ldapAlarm("READ", "IeaParmlibController", "getInitialInformation", false);
            }
         }

   // Each block reads a property here and the next block compares it. The next block runs only if
   // the read returned non-null, so aKeyUp is never null when compared.
   String aKeyUp = null;      // must be defined in front of all if (rcmsg ...
   if (rcmsg == null) // CIMMSG, rcmsg could now (new) have CIMMSG form above
      {
         if ((aKeyUp = ldap.getSysplexProperty("msysSysplexName")) == null)
            {
               rcmsg = ldapAlarm("READ", "IeaParmlibController", "getInitialInformation", false);
            }
      }
   if (rcmsg == null) // CIMMSG, rcmsg could now (new) have CIMMSG form above
      {
         // Compare-or-initialize: an empty property is stored from the value just read, a
         // different one gives error 804, and an equal one is left alone.
         if (aKeyUp.equals("")) // initialize any non-existing property with what we found
            {
             if (!ldap.setSysplexProperty("msysSysplexName", frontendSysplexName))
               {
                  rcmsg = ldapAlarm("WRITE", "IeaParmlibController", "getInitialInformation", false);
               }
            }
         else if (!aKeyUp.equals(frontendSysplexName))
            {
               rcmsg = internalError804("SYSPLEX", aKeyUp, frontendSysplexName);
            }
           
         aKeyUp = ldap.getImageProperty("LoadFilter");
         if (aKeyUp == null)
         {
             rcmsg = ldapAlarm("READ", "IeaParmlibController", "getInitialInformation", false);
         }
      }
   if (rcmsg == null) // CIMMSG, rcmsg could now (new) have CIMMSG form above
      {
         if (aKeyUp.equals("")) // initialize any non-existing property with what we found
            {             
               boolean c = ldap.setImageProperty("LoadFilter", loadFilter);
               if (!c)
               {
                   rcmsg = ldapAlarm("WRITE", "IeaParmlibController", "getInitialInformation", false);
               }
            }
         else if (!aKeyUp.equals(loadFilter))
            {
                rcmsg = internalError804("LoadFilter", aKeyUp, loadFilter);
            }
      }
   if (rcmsg == null) // CIMMSG, rcmsg could now (new) have CIMMSG form above
      {
         aKeyUp = ldap.getImageProperty("LoadMemberSuff");
         if (aKeyUp == null)
         {
             rcmsg = ldapAlarm("READ", "IeaParmlibController", "getInitialInformation", false);
         }
      }
   if (rcmsg == null) // CIMMSG, rcmsg could now (new) have CIMMSG form above
      {
         if (aKeyUp.equals("")) // initialize any non-existing property with what we found
            {            
               boolean c = ldap.setImageProperty("LoadMemberSuff", loadMemberSuffix);
               if (!c)
               {
                  rcmsg = ldapAlarm("WRITE", "IeaParmlibController", "getInitialInformation", false);
               }
           }
         else if (!aKeyUp.equals(loadMemberSuffix))
            {
                rcmsg = internalError804("LoadMemberSuffix", aKeyUp, loadMemberSuffix);
            }
      }
  
   // Now we need to create the loadfilter array:

   if (!(rcmsg == null))
    {    // bypass parsing loadFilter - problems were in previous steps
    }
   else  // rcmsg == null -> best situation we have
    {
     // Splits loadFilter on commas into name(value) pairs, e.g. "A(1),B" gives names {"A","B"},
     // values {"1",""} and knownFilters 2. An empty filter still yields one entry with an empty
     // name. The arrays have six slots, so the filter may hold at most six parts.
     int whereComma;
     do {
         String part;
         whereComma = loadFilter.indexOf(',');      // look for paramter sepearator
         if (whereComma >= 0)                         // there is one to split
           {
            part     = loadFilter.substring(0, whereComma);
            // loadFilter is consumed as it is parsed, so after this loop it holds only the last
            // part.
            loadFilter  = loadFilter.substring(whereComma+1, strlen(loadFilter));
           }
         else
           {                                    // no splitting required
            part     = loadFilter;
            }             // now split name and value if available
         int whereOpenParen = part.indexOf('(');
         if (whereOpenParen >= 0)             // yes, name(value) format
          {           // OK, there are filtervalues
           filterNames[knownFilters]  = part.substring(0, whereOpenParen);
 
           // now we need to take care for missing or more closing parentheses

           int whereCloseParen = part.indexOf(')');      // to append correct amount at end
           // Without ')' the value runs to the end of the part, e.g. "A(1" gives "1". Text after
           // ')' is dropped.
           if (whereCloseParen == -1) whereCloseParen = strlen(part); // in case of missing closepar:
 
           filterValues[knownFilters] = part.substring(whereOpenParen+1, whereCloseParen);
          }
         else // name only
          {            // ouch, no filtervalues
           filterNames[knownFilters]  = part.substring(0, strlen(part));
          }
         knownFilters++;
        }
     while (whereComma >= 0);
    }

   if (!(rcmsg == null))
    {    // bypass reading LOADxx - problems were in previous steps - go for messages already created before.
    }
   else  // rcmsg == null -> best situation we still have while we find LOADxx DS
    {
     // Locate the correct SYSx.IPLPARM library
     // Step1: Check if the volume of the IPLPARM dataset is online
     // Step2: Check IPLPARM dataset existence by allocating it
     // Step3: Check if the LOADxx member exists

     boolean found = false;
     int iplix = 0;
     String errDetail = null;
     do
      {
       String loadxxLibName = nameList[iplix];
       // Now we need to locate the volume where this iplparm resides
       IeaParmlibVolser loadxxVolser;
       if (volserList[iplix].equalsIgnoreCase("IODF"))
        {
         loadxxVolser = iodfVolser;
         errDetail = "IODF";
        }                                                     else
       if (volserList[iplix].equalsIgnoreCase("SYSRES"))
        {
         loadxxVolser = ivSystemProfile.getIPLVolser();
         errDetail = "IPL";
        }                                                     else
        {
         loadxxVolser = null;      // don't use the libraryName, no volser here
        }

         loadXXLibrary = null;
         if (loadxxVolser != null)        // this line is skipped in case on unknown volser
          loadXXLibrary = new IeaParmlibDataset(loadxxLibName, loadxxVolser);
           
         // found starts true on every pass and only a failed allocation clears it. An unknown
         // volume, an offline volume or a missing LOADxx member all end the loop at once, each
         // leaving loadXXLibrary null.
         found = true;

         if (loadXXLibrary != null)
         {
             // A result of 1 ends the whole search with IEACIM0047 rather than trying the next
             // library on another volume.
             if (loadXXLibrary.getVolser().isVolserOnline() == 1)
             {
                 rcmsg = makeParmlibMessage("IEACIM0047", loadXXLibrary.getVolser().getName(), errDetail, null, null, null);
                 loadXXLibrary = null; // CIMMSG
             }
         }
              
         if (loadXXLibrary != null)
          {            
           if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getInitialInformation", CimTrace.getIndentString()+"Information: "+
                                                                          makeString("Attempt accessing", makeString(loadXXLibrary)));
 
           CimDatasetDDLocation ddLocation = new CimDatasetDDLocation(loadXXLibrary.getVolser().getName());  // load parmlib is on exactly one volume
           CimDatasetDDDisposition ddDispo = new CimDatasetDDDisposition((byte)8);
           CimDatasetDD libdd = null;      // this will hold our DD connection
           try {
                libdd = new CimDatasetDD(new CimDatasetDDName(loadxxLibName), ddLocation, ddDispo, null, null);
                if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getInitialInformation", CimTrace.getIndentString()+"Information: "+
                                                                    makeString("DD for:", makeString(libdd), "returns ok"));
              }
           catch (CimException cDsDDExpt)
              {
                // Only this path moves the search on to the next name in nameList.
                found = false; // next loadxx library
                if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getInitialInformation", CimTrace.getIndentString()+"Information: "+
                                                                    makeString("DD for:", makeString(libdd), "failed, PDS not there"));
              }

            // The member name is always "LOAD" plus the two-character suffix fixed above.
            String loadXX = "LOAD" + loadMemberSuffix;
            if (found)
              {
                boolean cimExists = CimDatasetUtilities.memberExists(libdd, loadXX);

                if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getInitialInformation", CimTrace.getIndentString()+"Information: "+
                                                                    makeString("CimDatasetUtilities.memberExists for:", makeString(libdd), 
                                                                    "member:", loadXX, "returns", makeString(cimExists)));
                  if (!cimExists)
                    {          // LOADxx not there - error
                     rcmsg = makeParmlibMessage("IEACIM0070", loadxxLibName, loadXXLibrary.getVolser().getName(), loadXX, 
                                                iodfVolser.getName(), ivSystemProfile.getIPLVolser().getName());
                     loadXXLibrary = null; // CIMMSG
                    }
              }
            // Released whether or not the member was found, so each attempt leaves no allocation
            // behind.
            if (libdd != null)
               libdd.deallocate();

         // Advanced only when a library was tried. When loadXXLibrary is null here, found is still
         // true and the loop ends without advancing.
         iplix++;      // at end of loop check
          }
        }
     while (!found);
           
     if (loadXXLibrary != null)
      {
        // LoadxxLibName is written only if LoadxxVolser was stored, and either failure gives one
        // WRITE alarm.
        boolean c = ldap.setImageProperty("LoadxxVolser", loadXXLibrary.getVolser().getName());     
        if (c)
            c = ldap.setImageProperty("LoadxxLibName", loadXXLibrary.getName());     
        if (!c)
        {
            rcmsg = ldapAlarm("WRITE", "IeaParmlibController", "getInitialInformation", false);
        }  
      }
     else if (rcmsg == null) // CIMMSG, we still have LOAD00 from above
        {
         rcmsg = makeParmlibMessage("IEACIM0007", iodfVolser.getName(), ivSystemProfile.getIPLVolser().getName(), "LOAD"+loadMemberSuffix, null, null);
        }
    }

   if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getInitialInformation", CimTrace.getIndentString()+"Return information: "+
                                                               makeString(rcmsg));
   return rcmsg;
   }

  //****************************************************************
  // getIntoCacheFromSuffixlist() reads the member with every suffix
  // of the given global name into the cache
  //****************************************************************
  private int getIntoCacheFromSuffixlist(String memberNameI, String concatFromParts[])
   {
    String THISMETHOD = "getIntoCacheFromSuffixlist";
    if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getIntoCacheFromSuffixlist", CimTrace.getIndentString()+"Parameters: "+
                                                                makeString(memberNameI, concatFromParts));

    int          rcgeti = 0;
    int    successCount = 0;

    if (concatFromParts != null)
     {
      // concatFromParts must hold at least two entries; only index 1, the global name, drives the
      // reads.
      String higherMemberName = concatFromParts[0]; 
      String higherGlobalName = concatFromParts[1];
      CimValueFolder valueFolders[] = null;
      String suffixes[] = null;
      int    dim = 0;

      valueFolders = getActualValueFromGlobalName(higherGlobalName);
      boolean thisIsDefault = false;
      if (valueFolders != null)
       {
        // When the global name yields several folders, only the last one supplies the suffixes.
        CimValueFolder   siFolder = valueFolders[Array.getLength(valueFolders)-1];      // get last if several
        suffixes = getSuffixlistOutOfValueFolderAsStringArray(siFolder, higherGlobalName, true);
        thisIsDefault = siFolder.isDefault();
       }
      int numberOfSuffixes = getArrayLength(suffixes);
      if (numberOfSuffixes > 0)
        for (int i=0;i<numberOfSuffixes;i++)
         {            // no message for default values
          String message = "IEACIM0009";
          // Suffixes taken from a default value are read without an IEACIM0009 message.
          if (thisIsDefault) message = null;
          IeaParmlibCacheElement thisOK = readFromParmlibIntoCache(memberNameI, suffixes[i], message);
          if (thisOK == null)            // ups, not (correctly) read
            {         // and this is the situation where an error message with error detail must be produced
             // The return becomes 1 only when a failed read leaves errorDetail at 2. Other
             // failures just do not count toward successCount.
             if (errorDetail == 2)
                rcgeti = 1;
            }
          else
             successCount++;
         }
     }
    if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getIntoCacheFromSuffixlist", CimTrace.getIndentString()+"Return information: "+
                                                                makeString("rc=", rcgeti, "successfully read=", successCount));
    // 0 also when concatFromParts is null or no suffixes were found.
    return rcgeti;
   }


  //****************************************************************
  // the following method shall return an instance of
  // this controller for communication purposes
  //****************************************************************
  protected static IeaParmlibController getIPC(boolean callGetInstance)
   {
       // Creates the instance only when asked to; otherwise myInstance may be null.
       if ((callGetInstance) && (myInstance == null)) getIPC();
       return myInstance;
   }

  /**
   * Creates the shared controller on first use from the parmlib supporter object. Returns null
   * when there is no supporter object or creation fails.
   */
  public static IeaParmlibController getIPC()
    {
    String THISMETHOD = "getIPC";
    CimSupporterObject cso;
    IeaParmlibController returnInstance = myInstance;

    if (myInstance == null)
       {                  // we need an instance
       cso = CimBindScheduler.getParmlibSupporterObject();

       if (cso != null)
          {
          try {
              if (CimExtendedTrace.cvTrcLvl) cso.getExtendedTraceObject().information("No instance of parmlib controller exists => Create new instance", "IeaParmlibController", "getIPC");
                myInstance = (IeaParmlibController) CimResourceController.getInstance("Parmlib", "com/ibm/iea/bind/parmlib/xml/parmlib.xml",
                                                             cso.getDirectoryAccess(), cso);
                returnInstance = myInstance;
                }
              catch (CimException cimEx)
                {
                 try
                  {
                   CimSupporterLog supporterLog = cso.getSupporterLog();
                   CimMessage cm = cimEx.getCimMessage();
                   // A creation failure is logged to the supporter log. If logging itself fails,
                   // the original exception is traced instead.
                   supporterLog.logMessage(cm.getKey(), cm.getText(false), cm.getExplanation(false), cm.getSystemAction(false),
                                         cm.getUserAction(false), 2);
                  }
                  catch (CimException cie)
                  {
                   if (CimExtendedTrace.cvTrcLvl) cso.getExtendedTraceObject().traceException(cimEx);
                  }
                }
          }
       }
    return returnInstance;
    }

/*
 * Using this method it is possible to lookup the member name
 * given by the user for a specific CIM MO.
 * 
 * @param cmo
 * @return name of the requested member
 */
String getMemberNameFromMO(CimManagedObject cmo)
{
   String THISMETHOD = "getMemberNameFromMO";
   if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getMemberNameFromMO", CimTrace.getIndentString()+"Parameters: "+
                                                   makeString("MO=", makeString(cmo)));

   // Stays null when cmo is null or no element or root is found for it.
   String memberName = null;

   if (cmo != null)
        {
      CimResourceElement cre = getCREFromMO(cmo);
            if (cre != null)
                {
                  CimResourceElement root = cre.getRoot();
                  // The member name is the name of the root resource element.
                  if (root != null) memberName = root.getName();
                }
   }

   if (!(memberName == null)) memberName = memberName.toUpperCase();      // member names are upper case
   if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getMemberNameFromMO", CimTrace.getIndentString()+"Return information: "+
                                                   makeRcString(memberName));

   return memberName;
}

  public CimMessageHandler getMessageHandler()
   {
    return ivMessageHandler;
   }

  
  //****************************************************************
  // getOneElementFromCache() looks for a non-composite cache element
  // that matches the given member name and suffix
  //****************************************************************
   private IeaParmlibCacheElement getOneElementFromCache(String memberNameK, String mandatorySuffix)
   {
   String THISMETHOD = "getOneElementFromCache";

   int count = 0;                                       // init count of matches
   IeaParmlibCacheElement oneCE = null;

   if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getOneElementFromCache", CimTrace.getIndentString()+"Parameters: "+
                                                               makeString("Member=", memberNameK, "Suffix=" , mandatorySuffix)); 

   IeaParmlibCacheElement[] elements = getElementsFromCache(memberNameK, mandatorySuffix);

   if (elements != null)         // first entry must be present
      {
        // Only the first match is returned. More than one match is reported as an internal error
        // under extended trace, and the result is unchanged.
        oneCE = elements[0];         
        if (getArrayLength(elements) > 1 && CimExtendedTrace.cvTrcLvl)
           CimResourceController.cvTrace.diagnostic(makeString("internal error result=", makeString(elements)),
             "IeaParmlibController", "getOneElementFromCache");
      }
   if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getOneElementFromCache", CimTrace.getIndentString()+"Return information: "+
                                                               makeString(oneCE));
   return oneCE;
  }

/*
 * Builds the PARMLIB concatenation from the LOADxx statements and serves the parmlib policy
 * values. The policy values and the resolved target master catalog are static and shared by all
 * instances.
 */
    // Builds the PARMLIB concatenation:
    //  First, all PARMLIB statements in LOADxx are used (as found), in sequence.
    //   - If a volser was specified, it is used.
    //   - If volser was omitted, the volser of the instance cataloged in the target system is used.
    //   - "******" and "&SYSR1" are replaced by the IPL volser, "*MCAT*" by the volser of the
    //     target master catalog.
    //  Then the SYS1.PARMLIB cataloged in the target system is added, if it is not in the
    //  concatenation yet.
    // Returns 0 if all went well, otherwise the return code of a reported problem.
    private int getParmlibConcatenation() {
        // Return codes are overwritten rather than kept at the worst: 1 means a second MSYS
        // library, 2 means no volser, 3 means isVolserOnline() returned 1, and 4 means no
        // cataloged SYS1.PARMLIB. The last one set wins, and 4 overrides all earlier codes.
        String THISMETHOD = "getParmlibConcatenation";
        int getpRc = 0;

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(
                2,
                "IeaParmlibController." + THISMETHOD,
                CimTrace.getIndentString()
                    + "Parameters: "
                    + makeString("Old contents:", makeString(this.parmlibConcatenation)));
        }

        // The concatenation is rebuilt from scratch on every call, so entries from an earlier
        // LOADxx never survive.
        this.parmlibConcatenation.removeAllElements();

        //
        // Add all PARMLIB statements specified in LOADxx in the *same sequence* as found (!!!)
        //
        CimValueFolder[] valueFolder2 = getActualValueFromGlobalName("PARMLIB");
        int nrFolders = getArrayLength(valueFolder2);
        String firstMsysLib = null;
        IeaParmlibDataset sys1ParmInChain = null;
        String firstMsysVolser = null;

        for (int i = 0; i < nrFolders; i++) {
            int nrListElements = valueFolder2[i].getNumberOfElements();
            for (int j = 0; j < nrListElements; j++) {
                CimValueFolder oneParmlib = null;
                try {
                    oneParmlib = valueFolder2[i].getElementAt(j); // 'a single Parmlib'
                }
                catch (CimException e) {
                    if (CimExtendedTrace.cvTrcLvl) {
                        cvTrace.traceException(e);
                    }
                    oneParmlib = null;
                }

                // 99 marks an element that could not be read. It falls into the default branch, is
                // reported as an internal error, and processing continues with the next element.
                short folderType = 99;
                if (oneParmlib != null) {
                    folderType = oneParmlib.getFolderType();
                }

                CimValueFolder folder = oneParmlib;
                switch (folderType) {
                case 102:

                    CimValueFolder oneDSN = null;
                    CimValueFolder oneVolser = null;

                    try {
                        oneDSN = oneParmlib.getElementByName("DataSetName");
                        oneVolser = oneParmlib.getElementByName("VolumeName");
                    }
                    catch (CimException e) {
                        if (CimExtendedTrace.cvTrcLvl) {
                            cvTrace.traceException(e);
                        }
                        oneDSN = null;
                        oneVolser = null;
                    }

                    // A missing DataSetName is reported with IEACIM0012, but the return code is
                    // left unchanged and nothing is added to the concatenation.
                    if (oneDSN != null) {
                        // Stays true when the name is null or no volser can be found, whether
                        // given or from the catalog. Either case leads to IEACIM0077 and rc=2.
                        boolean volserError = true; // Be pessimistic
                        String givenName = oneDSN.getValue();

                        if (givenName != null) {
                            // Name present...
                            String givenVolser = null;
                            if (oneVolser != null) {
                                givenVolser = oneVolser.getValue();
                            }

                            if (CimExtendedTrace.cvTrcLvl) {
                                CimTrace.trace(
                                    2,
                                    "IeaParmlibController." + THISMETHOD,
                                    CimTrace.getIndentString()
                                        + "Information: "
                                        + "Volser in PARMLIB stmt: "
                                        + makeString(givenVolser));
                            }

                            // The catalog is consulted only when the statement has no volser. A
                            // coded volser is used as is, even if a cataloged copy lives
                            // elsewhere.
                            if (givenVolser == null) {
                                // Volser was omitted. Based on the Parmlib name, we try to get it
                                // from the cataloged instance if it exists.
                                IeaParmlibDataset catalogedLib = findDatasetCatalogedInTarget(givenName);
                                if (catalogedLib != null) {
                                    givenVolser = catalogedLib.getVolser().getName();
                                    if (CimExtendedTrace.cvTrcLvl) {
                                        CimTrace.trace(
                                            2,
                                            "IeaParmlibController." + THISMETHOD,
                                            CimTrace.getIndentString()
                                                + "Information: "
                                                + "Found cataloged Parmlib "
                                                + makeString(catalogedLib));
                                    }
                                }
                            }

                            if (givenVolser != null) {
                                // We do have a volser now (omitted or found cataloged).
                                // Now normalize, if needed.
                                if (givenVolser.equals("******")
                                    || givenVolser.equalsIgnoreCase("&SYSR1")) {
                                    // Replace the placeholder by the IPL volser.
                                    // Note: Though &SYSR1 looks like a symbol, we must handle it as if it were
                                    //  just coded.

                                    if (CimExtendedTrace.cvTrcLvl) {
                                        CimTrace.trace(
                                            2,
                                            "IeaParmlibController." + THISMETHOD,
                                            CimTrace.getIndentString()
                                                + "Information: "
                                                + makeString(
                                                    "For parmlib",
                                                    givenName,
                                                    givenVolser,
                                                    "was replaced by",
                                                    this.ivSystemProfile.getIPLVolser().getName()));
                                    }
                                    givenVolser = this.ivSystemProfile.getIPLVolser().getName();
                                }

                                if (givenVolser.equalsIgnoreCase("*MCAT*")) {
                                    // Time to resolve &mcat. We do not allow for changing the MCAT for the
                                    // time of operation, so we can resolve &mcat just once.

                                    if (targetMcat == null) {
                                        targetMcat = this.findTargetMcat();
                                    }
                                    if (targetMcat != null) {
                                        if (CimExtendedTrace.cvTrcLvl) {
                                            CimTrace.trace(
                                                2,
                                                "IeaParmlibController." + THISMETHOD,
                                                CimTrace.getIndentString()
                                                    + "Information: "
                                                    + makeString(
                                                        "For parmlib",
                                                        givenName,
                                                        givenVolser,
                                                        "was replaced by",
                                                        targetMcat.getVolser().getName()));
                                        }
                                        givenVolser = targetMcat.getVolser().getName();
                                    }
                                }

                                // The dataset is appended even when the online check below reports
                                // a problem, so the position of every LOADxx entry is kept.
                                IeaParmlibVolser given1 = this.findVolser(givenVolser);
                                IeaParmlibDataset newParm = new IeaParmlibDataset(givenName, given1);
                                this.parmlibConcatenation.addElement(newParm);
                                // If SYS1.PARMLIB appears more than once, only the last entry is
                                // remembered for the comparison with the cataloged instance.
                                if (givenName.equalsIgnoreCase("SYS1.PARMLIB")) {
                                    sys1ParmInChain = newParm;
                                    if (CimExtendedTrace.cvTrcLvl) {
                                        CimTrace.trace(
                                            2,
                                            "IeaParmlibController." + THISMETHOD,
                                            CimTrace.getIndentString()
                                                + "Information: "
                                                + "sys1ParmInChain: "
                                                + makeString(sys1ParmInChain));
                                    }

                                }
                                // Logs IEACIM0052 and sets rc=3 without removing the entry.
                                // Because rc is then nonzero, later MSYS checks are skipped.
                                if ((given1 != null) && (given1.isVolserOnline() == 1)) {
                                    this.logParmlibMessage(
                                        makeParmlibMessage(
                                            "IEACIM0052",
                                            givenVolser,
                                            givenName,
                                            "LOAD" + this.ourLoadSuffix,
                                            null,
                                            null));
                                    getpRc = 3;
                                }

                                // A name counts as MSYS when ".MSYS." appears anywhere after the
                                // first character, e.g. "SYS1.MSYS.PARMLIB". Once any earlier
                                // entry set a nonzero rc, no further duplicate MSYS warning is
                                // issued.
                                if ((getpRc == 0) && (givenName.indexOf(".MSYS.") > 0)) {

                                    // Only checked while the return code is still zero.
                                    if (firstMsysLib == null) {
                                        firstMsysLib = givenName;
                                        firstMsysVolser = givenVolser;
                                    }
                                    else {
                                        // 2nd or more Msys Lib -> Warning
                                        this.logParmlibMessage(
                                            makeParmlibMessage(
                                                "IEACIM0035",
                                                "LOAD" + this.ourLoadSuffix,
                                                firstMsysLib + "(on " + firstMsysVolser + ")",
                                                givenName + "(on " + givenVolser + ")",
                                                null,
                                                null));
                                        // A later volser problem in the same loop can replace this
                                        // 1 with 2 or 3.
                                        getpRc = 1;
                                    }
                                }

                                // Don't set the error flag
                                volserError = false;
                            }
                        }

                        // The message insert is the raw DataSetName value, which is null when the
                        // name itself was missing.
                        if (volserError) {
                            // Volser not found. Tell in msg IEACIM0077 and set rc=2
                            this.logParmlibMessage(
                                makeParmlibMessage(
                                    "IEACIM0077",
                                    oneDSN.getValue(),
                                    null,
                                    null,
                                    null,
                                    null));
                            getpRc = 2;
                        }
                    }
                    else {
                        // DatasetName not present: Report it.
                        this.logParmlibMessage(
                            makeParmlibMessage(
                                "IEACIM0012",
                                "LOAD" + this.ourLoadSuffix,
                                null,
                                null,
                                null,
                                null));
                    }

                    break;

                default:
                    // Only folder type 102 is expected.
                    internalError(
                        true,
                        "794",
                        "Unexpected value folder type received.",
                        makeString("ValueFolder Folder Type", folderType),
                        "Execution continues.");
                    break;
                }
            } // for int j
        } // for int i

        //
        // Parmlib concatenation is built now. Add SYS1.PARMLIB if needed...
        //
        boolean sys1ParmlibContained = false;
        // The cataloged SYS1.PARMLIB is appended after all LOADxx entries, so it always comes last
        // in the search order.
        IeaParmlibDataset catalogedSys1Parmlib =
            this.findDatasetCatalogedInTarget("SYS1.PARMLIB");

        if (catalogedSys1Parmlib != null) {
            boolean addLib = false;
            if (sys1ParmInChain != null) {
                // The concatenation contains SYS1.PARMLIB by name: Is it the cataloged one?
                if (!sys1ParmInChain.equals(catalogedSys1Parmlib)) {
                    // Name is for another parmlib: Add it as it's not in the
                    // concatenation yet.
                    addLib = true;
                }
            }
            else {
                // Name SYS1.PARMLIB is not in the concatenation: Add the cataloged.
                addLib = true;
            }
            if (addLib) {
                this.parmlibConcatenation.addElement(catalogedSys1Parmlib);
            }
            // Set whenever a cataloged SYS1.PARMLIB exists, even if it was not added because the
            // chain already holds it.
            sys1ParmlibContained = true;
        }
        // With no cataloged instance and no SYS1.PARMLIB by name, a SYS1.PARMLIB on the LOADxx
        // library's volume is tried. It is added only when exists() returns 0.
        if ((!sys1ParmlibContained) && (sys1ParmInChain == null)) {
            IeaParmlibDataset tryDS =
                new IeaParmlibDataset("SYS1.PARMLIB", this.loadXXLibrary.getVolser());
            if (tryDS.exists() == 0) {
                this.parmlibConcatenation.addElement(tryDS);
            }
        }
        if (!sys1ParmlibContained) {
            // No cataloged SYS1.PARMLIB. Report it.
            String insert = "";
            if (targetMcat != null) {
                insert = makeString(targetMcat);
            }

            this.logParmlibMessage(
                makeParmlibMessage(
                    "IEACIM0056",
                    insert,
                    null,
                    null,
                    null,
                    null));
            // Set even when the fallback above added a SYS1.PARMLIB, because only a cataloged
            // instance clears this condition.
            getpRc = 4;
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(
                2,
                "IeaParmlibController." + THISMETHOD,
                CimTrace.getIndentString()
                    + "Return information: "
                    + makeString("rc=", getpRc, makeString(this.parmlibConcatenation)));
        }

        return getpRc;
    }

    public IeaParmlibSymbolTable getParmlibSymbolTable() {
        return this.ivSymbolTable;
    }

    /**
     * Returns the resource access class for the member, or null when the resource is unknown or
     * the lookup throws. A null schema falls back to the controller's own schema.
     */
    String getParserInfo(String memberNameL, CimSchema schema) {
        String THISMETHOD = "getParserInfo";
        String resu = null;
        CimSchema cs1 = schema;
        if (cs1 == null) {
            cs1 = this.ivSchema;
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(
                2,
                "IeaParmlibController." + THISMETHOD,
                CimTrace.getIndentString() + "Parameters: " + makeString(memberNameL));
        }

        try {
            CimResourceElement cre = cs1.getResource(memberNameL);
            if (cre != null) {
                resu = cre.getResourceAccessClass();
            }
        }
        catch (CimException ce) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.traceException(ce);
            }
            resu = null;
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(
                2,
                "IeaParmlibController." + THISMETHOD,
                CimTrace.getIndentString() + "Return information: " + makeRcString(resu));
        }
        return resu;
    }

    //
    // Get the CIM Policy values from LDAP, once.
    //
    private void getPolicyValues() {
        String THISMETHOD = "getPolicyValues";

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(
                2,
                "IeaParmlibController." + THISMETHOD,
                CimTrace.getIndentString() + "Parameters: " + makeString(cvPolicyHLQ));
        }

        // All policy fields are static, so this loads once for all instances. If every lookup
        // fails, the allocation policy stays null and each getter call retries LDAP and reapplies
        // the defaults below.
        if (parmlibPolicyAllocation == null) {
            try {
                parmlibPolicyAllocation =
                    new CimPolicy(
                        ldap.getAccess(),
                        ldap.getPersistentConfigurationDN(),
                        "ParmlibAllocation",
                        "Parmlib");
            }
            catch (CimException e) {
                if (CimExtendedTrace.cvTrcLvl) {
                    CimTrace.trace(
                        2,
                        "IeaParmlibController." + THISMETHOD,
                        CimTrace.getIndentString()
                            + "Information: "
                            + "Policy "
                            + "ParmlibAllocation"
                            + " not found.");
                }
                parmlibPolicyAllocation = null;
            }
            // The cleanup policy is read even when the allocation policy is missing.
            try {
                parmlibPolicyCleanup =
                    new CimPolicy(
                        ldap.getAccess(),
                        ldap.getPersistentConfigurationDN(),
                        "ParmlibCleanup",
                        "Parmlib");
            }
            catch (CimException e) {
                if (CimExtendedTrace.cvTrcLvl) {
                    CimTrace.trace(
                        2,
                        "IeaParmlibController." + THISMETHOD,
                        CimTrace.getIndentString()
                            + "Information: "
                            + "Policy "
                            + "ParmlibCleanup"
                            + " not found.");
                }
                parmlibPolicyCleanup = null;
            }

            // The combined policy replaces both policies, including a ParmlibCleanup that was
            // found above.
            if (parmlibPolicyAllocation == null) {
                try {
                    // Fall back to the single combined policy.
                    parmlibPolicyAllocation =
                        new CimPolicy(
                            ldap.getAccess(),
                            ldap.getPersistentConfigurationDN(),
                            "msysParmlib",
                            "IeaParmlib");
                    parmlibPolicyCleanup = parmlibPolicyAllocation;
                    usedPolicyName = "msysParmlib";
                }
                catch (CimException ce) {
                    if (CimExtendedTrace.cvTrcLvl) {
                        CimResourceController.cvTrace.traceException(ce);
                    }
                    // If the combined policy is also missing, the cleanup policy from the separate
                    // lookup is kept as it was.
                    parmlibPolicyAllocation = null;
                }
            }

            if (parmlibPolicyAllocation != null) {
                cvPolicyHLQ = parmlibPolicyAllocation.getValueForKeyword("parmlibHLQ");
                cvPolicyVolserString = parmlibPolicyAllocation.getValueForKeyword("parmlibVolser");
                try {
                    // A missing or non-numeric keyword makes the Integer constructor throw
                    // NumberFormatException. The value becomes 0 and then receives the default
                    // below.
                    cvPolicyPrimaryAlloc =
                        new Integer(
                            parmlibPolicyAllocation.getValueForKeyword("parmlibPrimaryAlloc")).intValue();
                }
                catch (NumberFormatException e) {
                    cvPolicyPrimaryAlloc = 0;
                }
                try {
                    cvPolicyAlternateAlloc =
                        new Integer(
                            parmlibPolicyAllocation.getValueForKeyword("parmlibAlternateAlloc")).intValue();
                }
                catch (NumberFormatException e) {
                    cvPolicyAlternateAlloc = 0;
                }
                try {
                    cvPolicyDirBlocks =
                        new Integer(parmlibPolicyAllocation.getValueForKeyword("parmlibDirBlocks")).intValue();
                }
                catch (NumberFormatException e) {
                    cvPolicyDirBlocks = 0;
                }
            }

            if (parmlibPolicyCleanup != null) {
                // A missing value gives false, and only "true" in any case gives true.
                cvPolicyCleanupOption = new Boolean(parmlibPolicyCleanup.getValueForKeyword("cleanupMsysParmlib")).booleanValue();
            }

            // Both a null and an empty HLQ end up as "SYS1".
            if (cvPolicyHLQ == null) {
                cvPolicyHLQ = "";
            }
            if (cvPolicyHLQ.equals("")) {
                cvPolicyHLQ = "SYS1";
            }

            if (cvPolicyVolserString == null) {
                cvPolicyVolserString = "";
            }

            // Zero covers an unset value, an unparsable one, and an explicit 0, which all get the
            // defaults 20000, 10000 and 1000. Negative values are kept.
            if (cvPolicyPrimaryAlloc == 0) {
                cvPolicyPrimaryAlloc = 20000;
            }
            if (cvPolicyAlternateAlloc == 0) {
                cvPolicyAlternateAlloc = 10000;
            }
            if (cvPolicyDirBlocks == 0) {
                cvPolicyDirBlocks = 1000;
            }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(
                2,
                "IeaParmlibController." + THISMETHOD,
                CimTrace.getIndentString()
                    + "Return information: "
                    + makeString(
                        cvPolicyHLQ,
                        cvPolicyVolserString,
                        makeString(cvPolicyPrimaryAlloc),
                        makeString(cvPolicyAlternateAlloc),
                        makeString(cvPolicyDirBlocks),
                        makeString(cvPolicyCleanupOption)));
        }
    }

    /**
     * Each policy getter loads the values lazily on first use.
     */
    public String getPolicyHLQ() {
        if (parmlibPolicyAllocation == null) {
            getPolicyValues();
        }
        return cvPolicyHLQ;
    }

    public String getPolicyVolserString() {
        if (parmlibPolicyAllocation == null) {
            getPolicyValues();
        }
        return cvPolicyVolserString;
    }
    public int getPolicyPrimaryAlloc() {
        if (parmlibPolicyAllocation == null) {
            getPolicyValues();
        }
        return cvPolicyPrimaryAlloc;
    }

    public int getPolicyAlternateAlloc() {
        if (parmlibPolicyAllocation == null) {
            getPolicyValues();
        }

        return cvPolicyAlternateAlloc;
    }
    public int getPolicyDirBlocks() {
        if (parmlibPolicyAllocation == null) {
            getPolicyValues();
        }

        return cvPolicyDirBlocks;
    }
    /**
     * This checks the cleanup policy, but getPolicyValues does nothing beyond tracing once the
     * allocation policy is loaded. A missing cleanup policy is therefore not retried here, and the
     * option stays false.
     */
    public boolean getPolicyCleanupOption() {
        if (parmlibPolicyCleanup == null) {
            getPolicyValues();
        }
        return cvPolicyCleanupOption;
    }

    public int getLastError() {
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(
                2,
                "IeaParmlibController.getLastError",
                CimTrace.getIndentString() + "Information: " + makeString(this.ipcLastError));
        }

        return this.ipcLastError;
    }

    String getProductName() {
        return "msys for Setup";
    }

    String getOS() {
        return "z/OS";
    }
    static String getVersion() {
        return "1.4.1";
    }

    /**
     * Takes the text after the last "=". The literal has none, so lastIndexOf gives -1 and the
     * whole trimmed literal is returned.
     */
    static String getAPAR() {
        String apar = null;
        try {
            apar = "OA02582".substring("OA02582".lastIndexOf("=") + 1).trim();
        }
        catch (Exception e) {
        }
        return apar;
    }

/*
 * class IeaParmlibController
 */
	// new suffix chosen for the command member in processCommandMember
	/**
	 * Static, so one value is seen by all instances. When non-null after a command member has been
	 * processed, it is the new command member suffix to store in LDAP.
	 */
	private static String newSuffixForLDAP1 = null;

	/* 
	 * Finds out what RAOs are for a linked member file. If the cache holds
	 * no elements for the member, they are uploaded from the suffix list.
	 * For read-only access the cached elements are returned (for LOAD, IEASYM
	 * and IEASYS all of them, otherwise those of the suffix list to use).
	 * For read-write access the MSYS suffix of the member is used; if there is
	 * none, a new member is allocated. Then it is checked if the element is
	 * found in the cache, otherwise it is added from the temporary library.
	 * retval: Vector with the objects found or added. Or null if error.
	 */
	private Vector getRAOsSuffixLinked(CimManagedObject cmo, boolean readonly,
			String[] concatFromParts, CimResourceElement cre) {
		final String THISMETHOD = "getRAOsSuffixLinked";
		if (CimExtendedTrace.cvTrcLvl) {
			CimTrace.trace(
					2, "IeaParmlibController."
							+ THISMETHOD,
					CimTrace.getIndentString()
							+ "Parameters: "
							+ makeString("read-only=",
									readonly, makeString(cmo),
									"concat_from="
											+ makeString(concatFromParts)));
		} // end if trace-level
		Vector tempVector = null;
		String memberNameM = getMemberNameFromMO(cmo); // E.g. PROG for IEASYSPROG
		boolean soFarSoGood = true;
		int rcgets;
		int numberOfEle = countElementsInCache(memberNameM, null); // test for 0 -- no cache contents
		if (numberOfEle == 0) { // no cache contents: upload and use that
			rcgets = getIntoCacheFromSuffixlist(memberNameM, concatFromParts);
			// Only return code 1 counts as failure. Any other value is taken as success, and the
			// cache is counted again.
			if (rcgets == 1) { // 1: upload failed
				soFarSoGood = false;
			} else { // recount after the upload
				numberOfEle = countElementsInCache(memberNameM, null);
			} // end if failed on getIntoCache
		} // end if no elements yet cached
		if (soFarSoGood) {
			tempVector = new Vector(1,5);
			if (readonly) {
				if (numberOfEle > 0) {
					int i;
					if (memberNameM.equalsIgnoreCase("LOAD") ||
						memberNameM.equalsIgnoreCase("IEASYM") ||
						memberNameM.equalsIgnoreCase("IEASYS")) { 
						IeaParmlibCacheElement[] eleIea = getElementsFromCache(memberNameM, null);
						// The count comes from countElementsInCache, so the array from
						// getElementsFromCache must hold at least that many entries.
						for (i =0; i < numberOfEle; i++) { // use all found without asking
							tempVector.addElement(eleIea[i]);
						} // end for: move all elements from array to vector
					} else {
						String[] suffiLi = getSuffixListToUse(memberNameM, concatFromParts);
						int numSuffiLi = getArrayLength(suffiLi);
						// A count that differs from the suffix list is only traced. Processing
						// continues with the suffix list.
						if (numberOfEle != numSuffiLi && CimExtendedTrace.cvTrcLvl) {
							CimTrace.trace(
									2,
									"IeaParmlibController."	+ THISMETHOD,
									CimTrace.getIndentString()	+ "Information: "
											+ makeString(
													"unexpected value difference",
													numberOfEle, numSuffiLi,
													makeString(suffiLi)));
						}
						if (numSuffiLi > 0) {
							// The count is reset so that it reflects only the suffix-list entries
							// actually found in the cache. Suffixes with no cached element are
							// skipped without error.
							numberOfEle = 0;
							for (i = 0; i < numSuffiLi; i++) {
								// This will either find or not find the element in an uploaded cache.
								IeaParmlibCacheElement oneEle = getOneElementFromCache(
										memberNameM, suffiLi[i]);
								if (oneEle != null) {
									tempVector.addElement(oneEle);
									numberOfEle++;
								}
							} // end for each suffix found in array
						} // end if array not empty
					} // end if LOAD else
				} // end if some elements in cache for this member
			} else { // else read-write
				String ourSuffix = null;
				IeaParmlibCacheElement eleWrite = null;
				ourSuffix = findMsysSuffixForMember(memberNameM);
				if (ourSuffix == null) {
					soFarSoGood = false;
				} 
				// The short-circuit on soFarSoGood keeps equals() from being called on a null
				// suffix. An empty suffix means the member has no MSYS suffix yet, so one is
				// allocated.
				if (soFarSoGood && ourSuffix.equals("")) { // found none, therefore allocate one
					String dominanceNew = null;
					try { // getting the preferred dominance
						CimResourceFunctionElement crfe = getDominanceRFE(cmo);
						if (crfe != null) dominanceNew = crfe.getMethod();
					} catch (CimException e) {
						if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.traceException(e);
					}
					// Falls back to "Last" when no dominance function is defined or reading it
					// threw a CimException.
					if (dominanceNew == null) dominanceNew = "Last";
					ourSuffix = allocateNewMemberForMsys(cre, memberNameM, 1,
								concatFromParts, dominanceNew);
					if (ourSuffix != null) {
						if (ourSuffix.equals("")) { // allocation failed with no error
							soFarSoGood = false;
						} else { // ok, allocation was made
							// Preliminary image properties are committed only after an allocation
							// that returned a non-empty suffix.
							ldap.commitPreliminaryImageProperties();
						}
					} else { // allocation yielded null, error occurred
						soFarSoGood = false;
					} // end if allocation yielded null
				} // end if ourSuffix == ""
				if (soFarSoGood) {
					// The element for the suffix is reused if it is cached. Otherwise it is built
					// from the temporary library's data set.
					eleWrite = getOneElementFromCache(memberNameM, ourSuffix);
					if (eleWrite == null) {
						eleWrite = addElementToCache("", ourTemplib.getDS(), memberNameM, ourSuffix);
						if (eleWrite == null) soFarSoGood = false;
					} // end if eleWrite == null not found in cache
				} // end if soFarSoGood (before here)
				if (soFarSoGood) {
					// Only an element whose parse returns 0 is handed back. Any other return code
					// leaves the vector empty.
					int rcp2 = eleWrite.parseMember(false, thisIsSimulateUpdate);
					if (rcp2 == 0) {
						tempVector.addElement(eleWrite);
					} else {
						soFarSoGood = false;
					}
				} // end if (still) soFarSoGood - after cache element added
			} // end if read-only
		} // end if resource-load was fine
		if (CimExtendedTrace.cvTrcLvl) {
			CimTrace.trace(
					2, "IeaParmlibController."
							+ THISMETHOD, CimTrace.getIndentString()
							+ "Return information: "
							+ makeString(tempVector));
		} // end if trace-level
		// This is null only when the cache upload failed. A later failure in the read-write branch
		// returns the vector empty, so callers must treat both null and empty as no objects.
		return tempVector; // potentially null here
	} // end getRAOsSuffixLinked
	  // ####################################################################

	/* 
	 * Finds out what RAOs are for a linked member file with VARIABLE "symbolic" aspect.
	 * <pre>
	 * For read-only access the returned vector contains all the <b>cached</b>
	 * resource access objects of the member.
	 * For read-write access only the element of the MSYS suffix is kept in the
	 * cache (allocated if there is none) and returned.
	 * </pre>
	 * @param cmo    The Mgd.Obj. to deal with
	 * @param readonly true if only read
	 * @param concatFromParts the concatenation array
	 * @param cre   the caller
	 * @return vp   Vector with the objects found or added. Or null if error.
	 */
	private Vector getRAOsSymbolLinked(CimManagedObject cmo, boolean readonly,
			String[] concatFromParts, CimResourceElement cre) {
		final String THISMETHOD = "getRAOsSymbolLinked";
		if (CimExtendedTrace.cvTrcLvl) {
			CimTrace.trace(
					2, "IeaParmlibController."
							+ THISMETHOD,
					CimTrace.getIndentString()
							+ "Parameters: "
							+ makeString("read-only=",
									readonly, makeString(cmo),
									"concat_from="
											+ makeString(concatFromParts)));
		} // end if trace-level

		Vector tempVector = new Vector(1,5); // only for collecting cache element objects
		String memberNameN = this.getMemberNameFromMO(cmo);
		boolean soFarSoGood = true;
		// concatFromParts must hold at least four entries, because index 3 is read before any
		// other check.
		String variable = concatFromParts[3]; // symbolic member name
		if (CimExtendedTrace.cvTrcLvl) {
			CimTrace.trace(
					2, "IeaParmlibController."
							+ THISMETHOD,
					CimTrace.getIndentString()
							+ "Information: "
							+ makeString(
									"variable name:", variable));
		} // end if trace-level
		IeaParmlibCacheElement[] ele1 = getElementsFromCache(memberNameN, null); // get all elements found for the membername (all suffixes)
		int numberOfEle = getArrayLength(ele1);
		int rcgets;
		if (numberOfEle == 0) { // no cache contents: upload and use that
			rcgets = getIntoCacheFromSuffixlist(memberNameN, concatFromParts);
			if (rcgets == 1) { // 1: upload failed
				soFarSoGood = false;
				// Upload failure yields null rather than an empty vector.
				tempVector = null;
			} else {
				ele1 = getElementsFromCache(memberNameN, null);
				numberOfEle = getArrayLength(ele1);
			} // end if refill failed
		} // end if cache was empty for the member
		if (soFarSoGood) {
			if (readonly) {
				if (numberOfEle > 0) {
					// Read-only access returns every cached element of the member regardless of
					// suffix list.
					for (int i = 0; i < numberOfEle; i++) { // use all found without asking
						tempVector.addElement(ele1[i]);
					} // end for: move all elements from array to vector
				} // end if more than 0 elements 
			} else { // else read-write
				String ourSuffix = null;
				IeaParmlibCacheElement eleWrite = null;
				ourSuffix = findMsysSuffixForMember(memberNameN);
				if (ourSuffix == null) {
					soFarSoGood = false;
				} 
				if (soFarSoGood) {
					// Everything else is dropped before any allocation, so the cache holds only
					// the element that will be written.
					removeElementsFromCache(memberNameN, null, ourSuffix); // drop all other but what will be used from MSYS
					if (ourSuffix.equals("")) { // there was none, therefore allocate one
						ourSuffix = allocateNewMemberForMsys(cre, memberNameN, 3,
								concatFromParts, "??");
						if (ourSuffix != null) {
							if (ourSuffix.equals("")) { // allocation failed with no error
								soFarSoGood = false;
							} else {
								ldap.commitPreliminaryImageProperties();
							}
						}
					} // end if ourSuffix == ""
				} // end if soFarSoGood after msys-resolution
				if (soFarSoGood) {
					eleWrite = getOneElementFromCache(memberNameN, ourSuffix);
					if (eleWrite == null) {
						eleWrite = addElementToCache("", ourTemplib.getDS(), memberNameN, ourSuffix);
						if (eleWrite == null) soFarSoGood = false;
					} // end if eleWrite == null not found in cache
				} // end if (still) soFarSoGood after cache add
				if (soFarSoGood) {
					// As in the suffix-linked case, a non-zero parse result leaves the returned
					// vector empty, not null.
					int rcp3 = eleWrite.parseMember(false, thisIsSimulateUpdate);
					if (rcp3 == 0) {
						tempVector.addElement(eleWrite);
					} else {
						soFarSoGood = false;
					}
				} // end if (still) soFarSoGood after parsing of member
				} // end if read-only
		} // end if resource-load was fine
		if (CimExtendedTrace.cvTrcLvl) {
			CimTrace.trace(
					2, "IeaParmlibController."
							+ THISMETHOD, CimTrace.getIndentString()
							+ "Return information: "
							+ makeString(tempVector));
		} // end if trace-level
		return tempVector; // potentially null here
	} // end getRAOsSymbolLinked
	  // ####################################################################

/*
 * Resource controller for parmlib members. The LDAP access, the parmlib and templib, and the
 * simulate flag are static and so shared by all instances. myInstance must be set before
 * getResourceAccessObjects is used.
 */
   /* ************************************************************************* 
    * ***
    * ***    getResourceAccessObjects
    * ***
    * ************************************************************************* 
    */
   public Vector getResourceAccessObjects(CimManagedObject cmo, String mode)
   {
      // Returns the resource access objects for the member behind cmo, or null on any failure. Any
      // mode other than "write", in any case, means read. In refresh mode a result that has been
      // stored once is returned again without parsing.
      final String THISMETHOD = "getResourceAccessObjects";
      String forTrace;	// use feasible for both levels

      // Say if we are in bringup or in Refresh
      boolean refreshMode = sayIfRefreshEnvironment();

      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
            + "Parameters: " + makeString("mode=" + mode,
               "RefreshEnv=", makeString(refreshMode),  "MO=", makeString(cmo)));

      // we need the member name several times
      String member1Name = getMemberNameFromMO(cmo);

      // Check the refresh table
      Vector returnVector = null;
      if (refreshMode)
      {
         // The refresh table is keyed by member name only. The mode is not part of the key, so a
         // read and a write for the same member share one stored vector. The caller gets the very
         // Vector object that is stored.
         returnVector = (Vector) refreshObjects.get(member1Name);
         if (returnVector != null)
         {
            // May be null when the result was stored while tracing was off. It is only used for
            // trace output.
            forTrace = (String) refreshStrings.get(member1Name);
            if (CimExtendedTrace.cvTrcLvl)
            {
               // finish also if very high level
               if (cvTrace.isLevelOk(2))
                  CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                     + "Return information: " + makeString("RAOs again returned:", forTrace));
               else
                  CimTrace.trace(1, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                     + "Info:" + makeString(" Member", member1Name, "Mode", mode)
                     + makeString(" RAOs returned:", forTrace));
            }

            return returnVector;
         }
      } // refreshMode

      Vector tempVector3= null;
      // mode must not be null. Values such as "Write" or "WRITE" also count as write mode.
      boolean readMode= !mode.toLowerCase().equals("write");
      boolean soFarSoGood= true;
      boolean allDone= false;
      // In write mode a null global name skips the special handling of step 1.1. In read mode it
      // is dereferenced directly, so it must not be null there.
      String global1Name = cmo.getGlobalName();

      if (XTRA_DEBUG)
         if (readMode)
            countEvent("getRAO-read");
         else
            countEvent("getRAO-write");

      // Without init() every later block is skipped and null is returned. The only exception is a
      // result found in the refresh table above.
      if (myInstance == null)
      {
         internalError(true, "778", "IeaParmlibController.init() has not been executed.",
            "This should be done by CimResourceController.getInstance.", "Function returns error result.");
         soFarSoGood = false;
      }

      // check status of non-functional-correct code
      if (soFarSoGood)
         soFarSoGood = (checkBynYnit() == 0);

      // (ab)use initialization time for other fast tests
      if (soFarSoGood)
         if (byndYnit() != 0)
            soFarSoGood= false;


      /*** 1. special handling, depending on mode and global Name ***/
      if (soFarSoGood)
      {
         // 1.1 read or write ?
         if (!readMode)
         {
            if (global1Name!=null)
            {
               // MTP symbols change ?
               boolean done= false;

               if (global1Name.equalsIgnoreCase("Symbols"))
               {
                  CimManagedObjectIDPart moidPart = cmo.getFirstResolvablePart();
                  // Walks the resolvable ID parts until one named "Symbol" is found, or until the
                  // parts run out. In both cases done ends true. This means a "Symbols" global
                  // name never reaches the GRSRNL or JoinSysplex checks below.
                  do
                  {
                     done= true;
                     if (moidPart != null)
                     {
                        // see if it is the concerned symbol
                        if (moidPart.getName().equalsIgnoreCase("Symbol"))
                        {
                           String symbolName= moidPart.getValue();
                           ivSymbolTable.invalidateSymbol(symbolName);
                        }
                        else
                        {
                           moidPart = cmo.getNextResolvablePart();
                           done= false;
                        }
                     }
                  } while (!done);
               }

               // GRS resource change ?
               if (!done && global1Name.equalsIgnoreCase("GRSRNL"))
               {
                  // Requested to invalidate GRSRNL cache entry.
                  if (CimExtendedTrace.cvTrcLvl)
                     CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                        CimTrace.getIndentString() + "Information: "
                        + "Invalidate any existing GRSRNL cache entry");
                  // Passes null for both narrowing arguments, so the flush is not limited to one
                  // suffix.
                  removeElementsFromCache("GRSRNL", null, null);
                  done= true;
               }

               // Join still set ?
               if (!done)
               {
                  CimResourceElement cre= null;
                  CimResourceFunctionElement crfe= null;
                  try
                  {
                     cre = ivSchema.getResourceElement(global1Name);
                  }
                  catch (CimException e)
                  {
                     // A schema lookup failure is treated like an element without functions, so
                     // the JoinSysplex check is skipped instead of failing the call.
                     cre = null;
                  }
                  if (cre != null)
                     crfe= cre.getFunctionOfType("JoinSysplex");

                  if (CimExtendedTrace.cvTrcLvl)
                     CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                        CimTrace.getIndentString() + "Information: "
                        + makeString("Check for JoinSysplex cre=", makeString(cre),
                        "crfe=",  makeString(crfe)));

                  if (crfe != null)
                  {
                     // Join-Sysplex is still switched on, obtain LDAP suffix
                     String sharedSuffix = ldap.getSysplexProperty(
                        member1Name.toUpperCase() + "Suffix" ) ;

                     if (CimExtendedTrace.cvTrcLvl)
                        CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                           CimTrace.getIndentString() + "Information: "
                           + makeString("Shared suffix for member=", member1Name,
                           "suffix=", sharedSuffix));
                  }
               }
            } // global1 != null
         }
         else // Read mode
         {
            // MasterCatalog?
            if (global1Name.equals("MasterCatalogInUse"))
            {
               if (CimExtendedTrace.cvTrcLvl)
                  CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                     CimTrace.getIndentString() + "Information: "
                     + "Special case: Global Name MasterCatalogInUse");
               // special handling
               returnVector = new Vector(1);
               try
               {
                  // MasterCatalogInUse is answered with one fixed access object and no parmlib
                  // parse. tempVector3 is set only so that the trace at the end has something to
                  // show.
                  IeaMCatNameResourceAccess MCatRA = new IeaMCatNameResourceAccess(this);
                  returnVector.addElement(MCatRA);
                  tempVector3 = returnVector;	// to avoid null
               }
               catch (CimException ce)
               {
                  // On failure allDone is still set, so null is returned. The refresh table is not
                  // updated, because returnVector is null.
                  returnVector = null;
               }
               allDone= true;
            }
         }
      } // leave soFarSoGood == true

      /*** 1.2 Global redirection handling or similar is in next block ***/

      // Global Redirection Handling
      if (soFarSoGood && (!readMode))
      {
         // 1 = Placeholder Logic
         if (globalTargetRedirection==1)
         {
            IeaParmlibCacheElement eleWrite = null;
            // The last two characters of the placeholder name are its suffix. For example,
            // "ABCDEF12" gives "12". The name must be non-null and at least two characters long,
            // or substring throws.
            String phName = ldap.getImageProperty( member1Name + "PlaceholderName" ) ;
            // get the suffix
            String phSuffix = phName.substring(strlen(phName)-2);
            // locate the corresponding MTP Suffix Element
            eleWrite = getOneElementFromCache(member1Name, phSuffix);
            if (eleWrite == null)
            {
               // try to create one
               eleWrite = addElementToCache("", ourTemplib.getDS(), member1Name, phSuffix);
               // A placeholder target that is not cached is created from the templib. This differs
               // from the special targets below, which come from the parmlib.
               if (eleWrite == null)
                  soFarSoGood = false;
            }
            // target is in MTP, parse it
            if (soFarSoGood)
            {
               int rcp4= eleWrite.parseMember(false, false);
               if (rcp4 == 0)
               {
                  // success: save the raw object pointers
                  tempVector3 = new Vector(1);
                  tempVector3.addElement(eleWrite);
                  returnVector = new Vector(1);
                  returnVector.addElement(eleWrite.getRAO());
                  // Setting allDone skips the RAO conversion loop and the simulated-element
                  // cleanup below. The vector holds getRAO() as returned, with no getSimRAO()
                  // fallback.
                  allDone= true;
               }
               else
                  soFarSoGood= false;
            }
         }

         // map the redirection value to a member name
         // Value means: what Member is then about to be updated
         String specialTarget = null;
         // A redirection value of 2, 3 or 4 replaces the member of cmo with a fixed target member.
         // 0 and 1 leave specialTarget null. Redirection is applied only in write mode.
         if (globalTargetRedirection==2)
            specialTarget= "LOAD";
         if (globalTargetRedirection==3)
            specialTarget= "IEASYS";
         if (globalTargetRedirection==4)
            specialTarget= "IEASYM";
         // for each special target: redo once every logic
         if (specialTarget != null)
         {
            IeaParmlibCacheElement eleWrite = null;
            // The target is flushed and rebuilt from the parmlib on every write, even when the
            // LDAP suffix has not changed. Because of this, a cached copy never outlives an
            // update.
            String memberSuffi = ldap.getImageProperty(specialTarget+"Suffix");
            // even when it is the very same, clean up for every update
            removeElementsFromCache(specialTarget, null, null);
            // try to create one
            eleWrite = addElementToCache("", ourParmlib.getDS(), specialTarget, memberSuffi);
            if (eleWrite == null)
               soFarSoGood = false;
            // parse and return on success
            if (soFarSoGood)
            {
               int rcp5= eleWrite.parseMember(false, false);
               if (rcp5 == 0)
               {
                  // success: save the raw object pointers
                  tempVector3 = new Vector(1);
                  tempVector3.addElement(eleWrite);
                  returnVector = new Vector(1);
                  returnVector.addElement(eleWrite.getRAO());
                  allDone= true;
               }
               else
                  soFarSoGood= false;
            }
         }

      } // Global Redirect logic
      
      // all concerned code blocks have left !
      if (!allDone)
      {
        if (soFarSoGood)
        {
           // 3. Get the concatFrom property: must be technically ok here !
           String[] concatFromParts;
           String commandMemberWiSu;
           String commandMemberNoSu;
           String setCommand= null;
           String ourSuffix= null;
           String adylikeMemberSuffix= null;
           CimResourceElement cre;
           String memberNameP= member1Name;	// called module wants a String-Handle
           // select of code to execute further:
           int linkCase= 1;	// default: go for the Msys standards now
           cre= getCREFromMO(cmo);

           // obtain the array from special concatFrom access
           concatFromParts = getConcatFrom(cre, memberNameP);
           // Link case rules. "Command" in slot 2, in any case, gives 2. A slot 2 starting with
           // "GLOBAL" gives 3. Any other value gives 1, and a null array gives 4. A non-null array
           // must have at least three elements and a non-null slot 2.
           if (concatFromParts != null) // successful query
           {
              // see if command; the only other subcases require LDAP access
              if (concatFromParts[2].equalsIgnoreCase("Command"))
                 linkCase= 2;
              else	// here we know for sure that LDAP is needed: go there ?
                 if ((concatFromParts[2].toUpperCase() ).startsWith("GLOBAL"))
                    linkCase= 3;
           }
           else // query failed completely: this may still be correct !
              linkCase= 4;

           // now really start the various code cases
           int howOften = 0;
           switch (linkCase)
           {

              // Suffixed Access Cases - Single and Multiple

              case 1: 
              {
                 // Strategy: look what is used today by this member today
                 // and find these if we can.
                 //
                 if (CimExtendedTrace.cvTrcLvl)
                    CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                       + "Information: " + makeString("Processing suffix-linked member, associ=", concatFromParts ));

                 tempVector3= getRAOsSuffixLinked(cmo, readMode, concatFromParts, cre);
                 break; // suffix-linked case
              } // end case 1

              // Command logic handling - Start
              case 2:
              {
                 // create a temp vector 
                 tempVector3= new Vector(1);

                 if (CimExtendedTrace.cvTrcLvl)
                    CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                       + "Information: " + makeString("Processing SET-linked member, associ=", concatFromParts ));
                 commandMemberWiSu = concatFromParts[0];
                 commandMemberNoSu = commandMemberWiSu;
                 if (commandMemberWiSu == null)
                 {
                    internalNullPointerError("802", "IeaParmlibController.getResourceAccessObjects", "String");
                    soFarSoGood = false;
                 }
                 if (soFarSoGood)
                 {
                    if (!commandMemberWiSu.equalsIgnoreCase("IEACMD00"))
                    {
                       if (CimExtendedTrace.cvTrcLvl)
                          cvTrace.diagnostic("instead of expected IEACMD00 we received " + commandMemberWiSu, "IeaParmlibController", THISMETHOD);
                    }
                    // Keeps the first six characters. For example, "IEACMD00" gives "IEACMD". A
                    // different name is only reported in the trace and is still cut the same way,
                    // so it must be at least six characters long.
                    commandMemberNoSu = commandMemberNoSu.substring(0,6);
                    setCommand = concatFromParts[1];
                    if (setCommand == null)
                    {
                       internalNullPointerError("803", "IeaParmlibController.getResourceAccessObjects", "String");
                       soFarSoGood = false;
                    }
                 }

                 // prepearing the short setCommand: no writing yet, as we have no allocated member yet
                 String oldValue2 = null;
                 if (soFarSoGood)
                 {
                    // A null third argument only looks up the current SET value and writes
                    // nothing. A null result aborts only when errorDetail is 2. Any other null
                    // means the SET command was not found, and processing goes on with oldValue2
                    // null.
                    oldValue2 = findAndReplaceSetCommand(commandMemberWiSu, setCommand, null);
                    if (oldValue2 == null)
                    {
                       if (errorDetail==2)
                          soFarSoGood = false;
                    }
                 } // fall through if the very set command not found

                 if (soFarSoGood)
                 {
                    // try to obtain the first member associated by this set command
                    adylikeMemberSuffix = ldap.getImageProperty( memberNameP.toUpperCase() + "Suffix" ) ;
                    // Property name is the upper-cased member plus "Suffix", for example
                    // "XYZSuffix" for member "xyz". Null means the LDAP read failed. An empty
                    // string means no member exists yet.
                    if (adylikeMemberSuffix==null)
                    {
                       ldapAlarm("READ", "IeaParmlibController", THISMETHOD, true);
                       soFarSoGood= false;
                    }
                 }

                 if (soFarSoGood)
                 {
                    boolean adylikeMemberExists = false;

                    // Any non-empty suffix counts as an existing member. Whether it really exists
                    // is checked only in the refresh branch below.
                    if (adylikeMemberSuffix.length() > 0)
                       adylikeMemberExists = true;

                    if (CimExtendedTrace.cvTrcLvl)
                       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                          + "Information: " + makeString("MemberSuffix=", adylikeMemberSuffix, "readMode=", readMode));

                    if (readMode)
                    {
                       // read case: just provide the members we have
                       if (adylikeMemberExists == true)
                       {
                          // this case requires one read to the PDS
                          IeaParmlibCacheElement pce = null;
                          pce = getOneElementFromCache(memberNameP, adylikeMemberSuffix);
                          int rcp6 = 0;
                          if (pce == null)
                          {
                             // from PDS
                             IeaParmlibDataset ipd = null;
                             // In refresh mode the member is read from the parmlib and must exist
                             // there. Otherwise the templib is used without that check. A missing
                             // parmlib member sets rcp6 to 1 so nothing is added, and the
                             // SET-value fallback below is used.
                             if (sayIfRefreshEnvironment())
                             {
                                ipd = ourParmlib.getDS();
                                // check existence from local view also
                                if (ourParmlib.checkMember(memberNameP+adylikeMemberSuffix) != 0)
                                {
                                   adylikeMemberExists = false;
                                   rcp6= 1;
                                }
                             }
                             else
                                ipd = ourTemplib.getDS();

                             // main work
                             if (adylikeMemberExists)
                             {
                                pce = addElementToCache("", ipd, memberNameP, adylikeMemberSuffix);
                                rcp6 = pce.parseMember(true, thisIsSimulateUpdate);
                                if (rcp6!=0)
                                   soFarSoGood = false;
                             }
                          }
                          if (rcp6==0)
                             tempVector3.addElement(pce);
                       }
                       // LDAP may contain invalid references to old versions
                       // of the odd CMDxx members: then fall back to the member
                       // named by the old SET value.

                       if ((!adylikeMemberExists) && (oldValue2 != null))
                       {
                          // older member still there ?
                          boolean rcfound = findInParmlib(memberNameP + oldValue2, true);
                          // Fallback when LDAP names no usable member. The member named by the old
                          // SET value is used only if it can be found in the parmlib. Otherwise
                          // message IEACIM0009 is logged and nothing is returned for it.
                          if (rcfound)
                          {
                             // this member is a definite existing member
                             IeaParmlibCacheElement pce = null;
                             pce = getOneElementFromCache(memberNameP, oldValue2);
                             int rcp7 = 0;
                             if (pce == null)
                             {
                                pce = addElementToCache("", resultLibr, memberNameP, oldValue2);
                                rcp7 = pce.parseMember(true, thisIsSimulateUpdate);
                                if (rcp7!=0)
                                   soFarSoGood = false;
                             }

                             if (rcp7==0)
                                tempVector3.addElement(pce);
                          }
                          else
                          {
                             // message
                             logParmlibMessage(makeParmlibMessage("IEACIM0009", (memberNameP + oldValue2).toUpperCase(), null, null, null, null));
                             oldValue2 = null;
                          }
                       }
                    }
                    else
                    {
                       // write case

                       // first flush all existing cache elements
                       removeElementsFromCache(memberNameP, null, adylikeMemberSuffix);

                       if (adylikeMemberExists == true)
                       {
                          // find the existing member in the templib
                          IeaParmlibCacheElement pce = null;
                          pce = getOneElementFromCache(memberNameP, adylikeMemberSuffix );
                          if (pce == null)
                             pce = addElementToCache("", ourTemplib.getDS(), memberNameP, adylikeMemberSuffix);

                          if (pce != null)
                          {
                             int rcp8 = pce.parseMember(false, thisIsSimulateUpdate);
                             if (rcp8 == 0)
                                tempVector3.addElement(pce);
                             else
                                soFarSoGood = false;
                          }
                          else
                          {
                             if (CimExtendedTrace.cvTrcLvl)
                                CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                                   + "Information: " + makeString("Member not found:", memberNameP, adylikeMemberSuffix));
                          }
                       }
                       else // target needs to be created by MTP as none there
                       {
                          // locals
                          boolean isShared;
                          String property;	// for recovery of other property names
                          String newAdylikeSuffix = null;
                          String newAdylikeName= null;

                          // try to obtain the 1 member as shared
                          isShared= invokeFunctionAndLookIf(cre, "S");
                          if (isShared)
                          {
                             // we check only existing symbolic names for MTP paths
                             // now let us see if it is the first write in this sysplex
                             property = memberNameP.toUpperCase() + "Suffix";
                             // Only a two-character sysplex suffix is reused. A suffix of any
                             // other length, including an empty one, is discarded, so a new member
                             // is allocated below.
                             newAdylikeSuffix = ldap.getSysplexProperty(property);
                             if (newAdylikeSuffix == null)
                             {
                                ldapAlarm("READ", "IeaParmlibController", THISMETHOD, true);
                                soFarSoGood = false;
                             }
                             else
                                if (newAdylikeSuffix.length() != 2)
                                   newAdylikeSuffix = null;
                          }

                          if (soFarSoGood)
                          {
                             // SHARED: simple allocation for the one required member: Code 2 for mcmd00 case
                             // UNSHARED: allocation and optional COPY
                             if (newAdylikeSuffix == null)
                             {
                                // Allocation code 2 is used for the command member case. A null
                                // result stops the whole write.
                                newAdylikeSuffix= allocateNewMemberForMsys(cre, memberNameP, 2, null, null);
                                if (newAdylikeSuffix == null) soFarSoGood= false;

                                if (soFarSoGood)
                                {
                                   boolean copyDone= false;
                                   newAdylikeName = memberNameP+newAdylikeSuffix;
                                   String insert1= ourTemplib.getDS().getName()+"("+newAdylikeName + ")";
                                   if (oldValue2 != null)
                                   {
                                      // older member still there ?
                                      boolean rcfound = findInParmlib(memberNameP + oldValue2, true);
                                      if (rcfound)
                                      {
                                         // found !
                                         logParmlibMessage(makeParmlibMessage("IEACIM0017", insert1.toUpperCase(),
                                            memberNameP.toUpperCase(), null, null, null));
                                         // try to copy
                                         if (!thisIsSimulateUpdate)
                                         {
                                            // The old SET-named member is copied into the new
                                            // templib member. IEACIM0017 is logged before the
                                            // attempt and IEACIM0018 only after success. In
                                            // simulate mode no copy is made, but it counts as
                                            // done, so no empty member is created.
                                            try
                                            {
                                               copyOnePDSMemberPlusStrings( null, resultLibr, "", memberNameP + oldValue2,
                                                  ourTemplib.getDS(), "", newAdylikeName );
                                               copyDone= true;	// leave other copy code parts away
                                               logParmlibMessage(makeParmlibMessage("IEACIM0018", insert1.toUpperCase(),
                                                  memberNameP.toUpperCase(), null, null, null));
                                               // copy a potential placeholder member directly to the templib
                                               String phName = ldap.getImageProperty( memberNameP.toUpperCase() +"PlaceholderName" ) ;
                                               // The placeholder gets the same source content. If
                                               // only this second copy fails, copyDone is already
                                               // true and no empty member is created.
                                               if (strlen(phName) > 0)
                                                  copyOnePDSMemberPlusStrings(null, resultLibr, "", memberNameP + oldValue2, ourTemplib.getDS(), "", phName);
                                            }
                                            catch (CimException e)
                                            {
                                               // A failed first copy leaves copyDone false, so an
                                               // empty member is allocated instead.
                                               if (CimExtendedTrace.cvTrcLvl)
                                                  cvTrace.traceException(e);
                                            }
                                         }
                                         else
                                            copyDone= true;
                                      }
                                   }

                                   // 3b. Remainder for target handling: just allocate
                                   if (!copyDone)
                                      ourTemplib.createEmptyPDSMember(newAdylikeName, true);

                                } // soFarSoGood again in 2nd layer
                             } // time to allocate
                             // Use the right CTS-Suffixed member
                             IeaParmlibCacheElement newAdylike = addElementToCache("", ourTemplib.getDS(), memberNameP, newAdylikeSuffix);

                             // Everybody now has the required prequisites. Parsing the member,
                             // succeeding, updates the TemplibElement with the new info if the
                             // the parser is well structured as a state machine logic.
                             if (newAdylike != null)
                             {
                                int rcp9= 0;
                                rcp9= newAdylike.parseMember(false, thisIsSimulateUpdate);
                                if (rcp9 == 0)
                                   tempVector3.addElement(newAdylike);
                                else
                                   soFarSoGood= false;
                             }

                             // ok now process my own SET for the now allocated member
                             processCommandMember(commandMemberNoSu, "00", false);
                             // processCommandMember runs first because newSuffixForLDAP1 is read
                             // right after it. When that field is non-null, its suffix is written
                             // to LDAP as preliminary and then used. Otherwise the current command
                             // member suffix is read from LDAP.
                             if (!thisIsSimulateUpdate)
                             {
                                // LDAP our new property 
                                String commandMemberSuffix = newSuffixForLDAP1;
                                property = commandMemberNoSu.toUpperCase() + "Suffix";

                                // LDAP WRITE
                                if (newSuffixForLDAP1==null)
                                {
                                   // normal case: MSys command member
                                   commandMemberSuffix = ldap.getImageProperty( property ) ;
                                   if (commandMemberSuffix==null)
                                   {
                                      ldapAlarm("READ", "IeaParmlibController", THISMETHOD, true);
                                      soFarSoGood = false;
                                   }
                                }
                                else
                                {
                                   // special case: new CMDxx created by command member: preliminary write
                                   if (!ldap.setImagePropertyPreliminary( property, newSuffixForLDAP1))
                                   {
                                      // The preliminary property becomes permanent only through
                                      // the commit below. If processing fails before the commit,
                                      // it is never committed.
                                      ldapAlarm("WRITE", "IeaParmlibController", THISMETHOD, true);
                                      soFarSoGood = false;
                                   }
                                }

                                // The commit follows the SET append, so the LDAP suffix is made
                                // permanent only after the command member refers to the new
                                // member.
                                if (soFarSoGood)
                                {
                                   // For example, "IEACMD" plus suffix "01" gives "IEACMD01". The
                                   // SET value added is the new member suffix.
                                   String commandMemberName = commandMemberNoSu + commandMemberSuffix;
                                   // and add another SET to the end of this command member
                                   findAndReplaceSetCommand(commandMemberName, setCommand, newAdylikeSuffix);
                                   // in the special CMDxx case with successfull previous processing newSuffixForLDAP
                                   // and commandMemberSuffix currently both point to the same new thing.
                                   // They are equal, but the string is not the same.
                                   ldap.commitPreliminaryImageProperties();
                                }
                             } // not simulate
                          }
                       } // targetExists
                    } // write case
                 } // rc=0 of first LDAP access
                 break;
              } // caseCmd

              case 3:
              {
                 // Global Symbol logic handling
                 if (CimExtendedTrace.cvTrcLvl)
                    CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                       + "Information: " + makeString("Processing global-symbol-linked member, associ=", concatFromParts ));

                 tempVector3= getRAOsSymbolLinked(cmo, readMode, concatFromParts, cre);
                 break;
              }

              // Unlinked (by member or symbol global name)
              case 4:
              {
                 tempVector3 = new Vector(1);
                 if (CimExtendedTrace.cvTrcLvl)
                    CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                       + "Information: " + makeString("Processing unlinked member", memberNameP));

                 IeaParmlibCacheElement ele1[]= null;
                 int numberOfEle= 0;
                 // search for the existing member in the cache
                 ele1 = getElementsFromCache(memberNameP, null);
                 numberOfEle = getArrayLength(ele1);
                 // Unlinked members still need their own Msys suffix. Without one the request
                 // fails.
                 ourSuffix= findMsysSuffixForMember(memberNameP);
                
                 if (ourSuffix == null)
                    soFarSoGood= false;
                 if (soFarSoGood)
                 {
                    // two special cases to check. Obtain that member if
                    // it does not exist in the cache
                    int unlinkedCase= 0;
                    if (memberNameP.equalsIgnoreCase("LOAD"))
                       unlinkedCase= 1;
                    if (memberNameP.equalsIgnoreCase("IEACMD"))
                       unlinkedCase= 2;
                    // now switch into the handling for LOAD or IEACMD
                    switch (unlinkedCase)
                    {
                       // 1
                       case 1:
                       {
                          // LOAD is created and parsed when it is not cached, even in simulate
                          // mode. Its parse result is not checked, and the cache is read again
                          // instead. Exactly one cached LOAD element is required. Zero or several
                          // lead to error 806.
                          if (numberOfEle == 0) // create on directly in the cache
                          {
                             IeaParmlibCacheElement newLoad;
                             newLoad = addElementToCache("", ourTemplib.getDS(), "LOAD", ourSuffix);
                             if (newLoad!=null)
                             {
                                // parse it immediately, even if simulation !
                                newLoad.parseMember(readMode, thisIsSimulateUpdate);
                                ele1 = getElementsFromCache("LOAD", null);
                                numberOfEle = getArrayLength(ele1);
                             }
                          }
                          // LOAD is always the first on the list
                          if (numberOfEle == 1)
                          {
                             if (readMode)
                                tempVector3.addElement(ele1[0]);
                             else
                             {
                                // For a write, the single LOAD element must carry the current Msys
                                // suffix. Otherwise the call fails.
                                IeaParmlibCacheElement eleWrite = null;
                                // 1 element means: consider special StorageMSys again
                                soFarSoGood = false;
                                // after all the element needs to be a valid one
                                if (ourSuffix != null && ourSuffix.length() > 0 && ourSuffix.equals(ele1[0].getSuffix()))
                                {
                                   soFarSoGood = true;
                                   eleWrite = ele1[0];
                                }
                                // parse it
                                if (soFarSoGood)
                                {
                                   int rcpA= eleWrite.parseMember(false, thisIsSimulateUpdate);
                                   if (rcpA==0)
                                      tempVector3.addElement(eleWrite);
                                   else
                                      soFarSoGood= false;
                                }
                             }
                          }
                          else
                          {
                             internalError(true, "806", "Unexpected problem when handling LOADxx",
                                "LOAD not found as expected.", "Function is cancelled");
                             soFarSoGood = false;
                          }
                          break;
                       }

                       // 2
                       case 2:
                       {
                          IeaParmlibCacheElement ce = null;
                          ce = processCommandMember(memberNameP, "00", readMode);


                          // here we have the special case of updating the cmd suffix property
                          if (newSuffixForLDAP1 != null)
                          {
                             // Here the new command member suffix is written to LDAP directly,
                             // with no preliminary write or commit, unlike the SET-linked case.
                             if (! ldap.setImageProperty( memberNameP.toUpperCase() + "Suffix", newSuffixForLDAP1))
                             {
                                ldapAlarm("WRITE", "IeaParmlibController", THISMETHOD, true);
                                soFarSoGood = false;
                             }
                          }

                          if (soFarSoGood)
                          {
                             if (ce != null)
                             {
                                if (!readMode)
                                {
                                   int rcpB = ce.parseMember(false, thisIsSimulateUpdate);
                                   if (rcpB==0)
                                      tempVector3.addElement(ce);
                                   else
                                      soFarSoGood= false;
                                }
                                else
                                {
                                   tempVector3.addElement(ce);
                                }
                             }
                          }
                          break;
                       } // case


                       default:
                       {
                          // Only LOAD and IEACMD are handled as unlinked members. Any other name
                          // here is rejected.
                          internalError(true, "805", "Found processing request for unexpected unlinked member"
                             + memberNameP, "Maybe the XML contents is incorrect.", "Function is cancelled");
                          soFarSoGood = false;
                       }
                    } // switch done

                 } // managed to obtain infos
                 break;
              } // caseXX

           } // switch (linkCase)

        } // soFarSoGood again, 2nd layer

        // Any failure drops all partial results, so the caller gets null and never a partial list.
        if (!soFarSoGood)
           tempVector3= null;

        if (tempVector3 != null)
        {
        // finally prepares an array-of-RAOs for the external calling layer.
        if (sayIfRefreshEnvironment() && processedForUserChanges.get(member1Name)== null)
        {
           // on first use copy a member present in the parmlib to the templib,
           // unless updates of it are pending
           String suffixU = ldap.getImageProperty(member1Name + "Suffix");
           // The first-use copy runs only when LDAP holds a two-character suffix. With any other
           // suffix, the member is not marked and is checked again on the next call.
           if (strlen(suffixU) == 2)
           {
              String upda = ldap.getImageProperty(member1Name + "UpdatedNotCommitted");
              // Pending uncommitted updates are not overwritten. Only IEACIM0087 is logged, but
              // the member is still marked as processed.
              if (strlen(upda) > 0)
              {
                 logParmlibMessage(makeParmlibMessage("IEACIM0087", member1Name, ourParmlib.getDS().getName(), ourTemplib.getDS().getName(),
                    null, null));
              }
              else
              {
                 // the standard case 
                 if (ourParmlib.checkMember(member1Name) == 0)
                 {
                    // copy from the parmlib to the templib
                    try
                    {
                       copyOnePDSMemberPlusStrings( null, ourParmlib.getDS(), "", member1Name,
                          ourTemplib.getDS(), "", member1Name );
                    }
                    catch (CimException e)
                    {
                       logException(e);
                    }
                 } // exists in parmlib
              } // normal update logic
              // The member is marked even after a failed copy, so the copy is attempted only once.
              processedForUserChanges.put(member1Name, "true");
           } // normal suffix handling
        } // bring for first use

        int howManyReturned= tempVector3.size();
        returnVector = new Vector(howManyReturned);
        if (CimExtendedTrace.cvTrcLvl)
           cvTrace.verboseInfo(makeString("tempVector:", makeString(tempVector3), "howManyReturned=", howManyReturned),
              "IeaParmlibController", THISMETHOD);
        for (int i = 0; i < howManyReturned; ++i)
        {
          IeaParmlibCacheElement ce = (IeaParmlibCacheElement) tempVector3.elementAt(i);
          Object o = null;
          if (ce != null)
             o = ce.getRAO();
          // Simulated elements have no real RAO, so their simulated one is used. A null from both
          // adds a null entry after logging error 800, so the result stays the same length as
          // tempVector3.
          if (o == null)	    // or we are for simulateUpdate
          {
             o = ce.getSimRAO();
             if (o==null)
                internalError(true, "800", "Unexpected null-Pointer in temporary vector.",
                   "Error occurs at index " + makeString(i), "Processing continues, but may fail soon");
          }
          // save obtained RAO
          returnVector.addElement(o);
        } // for
        } // end soFar2

        // Simulated elements are removed only after their RAOs have been taken out, so the
        // returned vector does not depend on them staying in the cache.
        if (thisIsSimulateUpdate)
        {
           // drop the simulated elements from the cache
           removeSimulatedElementsFromCache();
        }
      } // allDone

      // finalize
      forTrace = null;
      if (CimExtendedTrace.cvTrcLvl)
      {
         traceParmlibControllerIdent("IeaParmlibController", THISMETHOD);
         // forTrace is filled only while tracing is on. This is why refreshStrings receives
         // entries only then.
         forTrace = makeString(tempVector3);	// a helper
         // finish also if very high level
         if (cvTrace.isLevelOk(2))
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
               + "Return information: " + makeString("RAOs returned:", forTrace));
         else
            CimTrace.trace(1, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
               + "Info:" + makeString(" Member", member1Name, "Mode", mode)
               + makeString(" RAOs returned:", forTrace));
      }

      // update possibly refresh table
      if (refreshMode && soFarSoGood && returnVector != null)
      {
        // Only successful non-null results are stored. Later refresh-mode calls for this member
        // return this same vector without parsing again.
        refreshObjects.put(member1Name, returnVector);
        if (CimExtendedTrace.cvTrcLvl)
            refreshStrings.put(member1Name, forTrace);
      }
      // Null means failure, a missing init(), or an empty result for MasterCatalogInUse.
      return returnVector;
   }

 /**
  * Method to get the resource ID of a member. Used with shared resources.
  * Returns null if this resource isn't a shared resource.
  * @param managedObject a CimManagedObject
  * @return a string if it is a shared resource, null otherwise.
  * @throws com.ibm.cim.common.CimException if it fails
  */ 
 public String getSharedResourceID(CimManagedObject managedObject) throws CimException {
   String THISMETHOD = "getSharedResourceID";
   if (CimExtendedTrace.cvTrcLvl){
   	CimTrace.trace(2, "IeaParmlibController.getSharedResourceID", CimTrace.getIndentString()+"Parameters: "+makeString("MO=", makeString(managedObject)));	
   }
      
   String memberNameQ = getMemberNameFromMO(managedObject);
   boolean thisIsShared = false;
   CimResourceElement cre = getCREFromMO(managedObject);
   // Without a resource element the member counts as not shared and null is returned.
   if (cre != null) {
   	thisIsShared = invokeFunctionAndLookIf(cre, "S");
    }
   String retva4 = null;
   if (thisIsShared) {
   	// For member IEASYS00 this gives "parmlib.IEASYS00".
   	retva4 = "parmlib."+memberNameQ;
   }
   
   if (CimExtendedTrace.cvTrcLvl){	
   	CimTrace.trace(2, "IeaParmlibController.getSharedResourceID", CimTrace.getIndentString()+"Return information: "+makeRcString(retva4)); 
   }	
   
   return retva4;
 }

 /**
  **********************************************************************************************************
  ** Code to handle the suffix list 
  **********************************************************************************************************
  */
 /**
  * Gets the suffix list out of a value folder of type Suffixlist.
  * @param cvf
  * @param doResolve true if variable substitution is to be done
  * @return the suffix list, null if the folder holds no suffix list
  */
 String getSuffixlistOutOfValueFolder1S(CimValueFolder cvf, boolean doResolve) {
 	String THISMETHOD = "getSuffixlistOutOfValueFolder1S";
 	if (CimExtendedTrace.cvTrcLvl){
 		CimTrace.trace(2, "IeaParmlibController.getSuffixlistOutOfValueFolder1S", CimTrace.getIndentString()+"Parameters: "+makeString(makeString(cvf), "doResolve=", makeString(doResolve)));	
 	}
   
 	String suffixList = null;
 	short folderType = cvf.getFolderType();
 	// Only folders of type 101 are examined; any other type returns null.
 	if (folderType == 101) {
 		int err1 = 0;

 		String type = cvf.getType();
 		if (type == null) {
 			err1 = 1;
 		}
 		else {
 			// "Suffixlist" is ten characters, so any type that starts with it, in any case, is
 			// accepted; "SuffixlistX" matches as well.
 			if (type.length() > 10) {
 				type = type.substring(0, 10);
 			}
 			if (type.equalsIgnoreCase("Suffixlist")) {
 				suffixList = cvf.getValue();
 				if (suffixList == null) {
 					// A matching folder with no value gives an empty list rather than null.
 					suffixList = "";
 				}

 				// resolve the symbols in the suffix list
 				if (doResolve && suffixList.indexOf('&') >= 0) {
 					if (CimExtendedTrace.cvTrcLvl){
 						CimTrace.trace(2, "IeaParmlibController.getSuffixlistOutOfValueFolder1S", CimTrace.getIndentString()+"Information: "+makeString("Symbol resolution. Old value:", suffixList));
 					}
 					
 					// A CimException leaves the unresolved list in place; only a null result
 					// starts the per-suffix recovery below.
 					try {
 						suffixList = cvf.getResolvedValue();
 					}
 					catch (CimException e) {
 					}
 					if (CimExtendedTrace.cvTrcLvl){
 						CimTrace.trace(2, "IeaParmlibController.getSuffixlistOutOfValueFolder1S", CimTrace.getIndentString()+"Information: "+makeString("Symbol resolution. New value:", suffixList));
 					}

 					if (suffixList == null) {
 						// symbol resolution of the whole list failed: resolve the suffixes one by one
 						int isuff = 0;

 						// The list is split without resolution and without a global name, so no
 						// keyword is filtered here apart from "L".
 						String[] unReso = getSuffixlistOutOfValueFolderAsStringArray(cvf, null, false);

 						isuff = getArrayLength(unReso);		// also accepts null
 						if (isuff > 0) {
 							boolean atLeastOne = false;
 							for (int isu1 = 0; isu1 < isuff; isu1++) {
 								String oneS = unReso[isu1];

 								unReso[isu1] = myResolve(oneS);
 								if (unReso[isu1] == null) {
 									// Suffixes containing SYSRNL# are dropped without logging
 									// IEACIM0068.
 									if (oneS.indexOf("SYSRNL#") < 0) {
 										logParmlibMessage(makeParmlibMessage("IEACIM0068", oneS, null, null, null,
 												null));
 									}
 								}
 								else {
 									atLeastOne = true;
 								}
 							}

 							// if at least one suffix could be resolved, continue with the resolved ones
 							if (atLeastOne) {
 								String comma = "";
 								suffixList = "";
 								// For example, {"A1", null, "B2"} is rebuilt as "A1,B2".
 								for (int isu1 = 0; isu1 < isuff; isu1++) {
 									if (unReso[isu1] != null) {
 										suffixList += comma + unReso[isu1];
 										comma = ",";
 									}
 								}
 							}
 						}

 						if (CimExtendedTrace.cvTrcLvl){
 							CimTrace.trace(2, "IeaParmlibController.getSuffixlistOutOfValueFolder1S", CimTrace.getIndentString()+"Information: "+makeString("Symbol resolution recovery:", suffixList));
 						}

 					}

 					// Parentheses are only removed here, when resolution was requested and the
 					// list held '&'; other lists keep them.
 					if (suffixList != null) {
 						boolean replaced = false;

 						// remove all parentheses
 						do {
 							replaced = false;
 							int ipara = 0;

 							ipara = suffixList.indexOf("(");
 							if (ipara < 0) {
 								ipara = suffixList.indexOf(")");
 							}
 							if (ipara >= 0) {
 								suffixList = suffixList.substring(0, ipara) + suffixList.substring(ipara + 1);
 								replaced = true;
 							}
 						} while (replaced);
 					}

 				}
 			}
 			else {
 				err1 = 2;
 			}
 		}

 		if (err1 != 0) {
 			// bad value folder
 			if (CimExtendedTrace.cvTrcLvl){
 				CimTrace.trace(2, "IeaParmlibController.getSuffixlistOutOfValueFolder1S", CimTrace.getIndentString()+"Information: "+makeString("Unexpected value folder returned:", makeString(cvf), "errorcode:", makeString(err1)));
 			}
 		}
 		
 	}
 	else {
 		if (CimExtendedTrace.cvTrcLvl){
 			CimTrace.trace(2, "IeaParmlibController.getSuffixlistOutOfValueFolder1S", CimTrace.getIndentString()+"Information: "+makeString("Unexpected value folder type returned:", makeString(cvf), "folderType:", makeString(folderType)));
 		}
 		
 	}
 	
 	if (CimExtendedTrace.cvTrcLvl){	
 		CimTrace.trace(2, "IeaParmlibController.getSuffixlistOutOfValueFolder1S", CimTrace.getIndentString()+"Return information: "+makeRcString(suffixList)); 
 	}	
 	
 	return suffixList;
 } // getSuffixlistOutOfValueFolder1S
 
 /**
  * Splits the suffix list of a value folder into its suffixes.
  * @param cvf
  * @param globalName if not null, determines which suffixes are left out
  * @param doResolve true if variable substitution is to be done
  * @return the suffixes, never null
  */
 public String[] getSuffixlistOutOfValueFolderAsStringArray(CimValueFolder cvf, String globalName, boolean doResolve) {
 	String[] resuStr = null;
 	String THISMETHOD = "getSuffixlistOutOfValueFolderAsStringArray";
  	if (CimExtendedTrace.cvTrcLvl){
  		CimTrace.trace(2, "IeaParmlibController.getSuffixlistOutOfValueFolderAsStringArray", CimTrace.getIndentString()+"Parameters: "+makeString(cvf)+makeString(" globalName:", globalName, "doResolve=", makeString(doResolve), myCaller()));
  	}
	
  	String suffixList = getSuffixlistOutOfValueFolder1S(cvf, doResolve);
  	int suffixCase = 0;
  	if (globalName != null) {
  		suffixCase = determineSuffixCase(globalName);
  	}
	
  	// There is room for 100 taken suffixes; the list must not yield more.
  	String[] temp = new String[100];
  	int numberOfSuffixes = 0;
  	// we never use the empty string
  	if (suffixList != null) {
  		int whereComma = 0;
  		int remaining = strlen(suffixList);
  		String part = null;
  		// Splits on commas and skips empty parts, so "01,,02," gives {"01", "02"}.
  		while (remaining > 0) {
  			part = null;
  			whereComma = suffixList.indexOf(",");
  			if (whereComma >= 0) {
  				part = suffixList.substring(0, whereComma);
  				suffixList = suffixList.substring(whereComma + 1);
  			}
  			else {
  				part = suffixList;
  				suffixList = ""; // leave the loop
  			}
  			remaining = strlen(suffixList);
  			if (strlen(part) > 0) {
  				boolean take = true;
  				// Case 0, used when globalName is null, and any value outside 3 to 6 drop no
  				// keyword.
  				switch (suffixCase) {
 				case 3:
 					if (part.equalsIgnoreCase("NO")) {
 						take = false;
 					}
 					break;
 				case 4:
 					if (part.equalsIgnoreCase("EXCLUDE")) {
 						take = false;
 					}
 					break;
 				case 5:
 					if (part.equalsIgnoreCase("NOJES3")) {
 						take = false;
 					}
 					break;
 				case 6:
 					if (part.equalsIgnoreCase("**")) {
 						take = false;
 					}
 					break;
 				}
	
 				// Checked after the switch, so "L" is dropped whatever the suffix case.
 				if (part.equalsIgnoreCase("L")) {
 					// L is never taken
 					take = false;
 				}
	
 				if (take) {
 					temp[numberOfSuffixes] = part;
 					numberOfSuffixes = numberOfSuffixes + 1;
 				}
  			}
  		}
  	}
  	 	
  	// A null or empty list gives a zero-length array, never null.
  	resuStr = new String[numberOfSuffixes];
  	if (numberOfSuffixes > 0) {	
  		for (int i = 0; i < numberOfSuffixes; i++) {
  			resuStr[i] = temp[i];
  		}
  	}
	
  	if (CimExtendedTrace.cvTrcLvl){	
  		CimTrace.trace(2, "IeaParmlibController.getSuffixlistOutOfValueFolderAsStringArray", CimTrace.getIndentString()+"Return information: "+makeString("result=", resuStr)); 
  	}	
  	
  	return resuStr;
 } // getSuffixlistOutOfValueFolderAsStringArray

 /**
  * Gets the suffixes of the member that the given member is concatenated from.
  * @param memberNameR
  * @param concatFromParts member name and global name of the higher member, or null
  * @return the suffixes, null if there is no higher member or no value for it
  */
 private String[] getSuffixListToUse(String memberNameR, String[] concatFromParts) {
 	boolean soFarSoGood = true;
 	String THISMETHOD = "getSuffixListToUse";
 	if (CimExtendedTrace.cvTrcLvl){
 		CimTrace.trace(2, "IeaParmlibController.getSuffixListToUse", CimTrace.getIndentString()+"Parameters: "+makeString(memberNameR, concatFromParts));	
 	}
	
 	String[] suffixes2 = null;
 	// concatFromParts[0] is the higher member name and [1] its global name; a null array returns
 	// null.
 	if (concatFromParts != null) {
 		String higherMemberName = concatFromParts[0];
 		String higherGlobalName = concatFromParts[1];
 		CimValueFolder[] cvf1 = null;
 		int dim = 0;
 		cvf1 = getActualValueFromGlobalName(higherGlobalName);
 		boolean thisIsDefault = false;
 		if (cvf1 != null) {
 			// the last value folder is the one in use
 			CimValueFolder siFo = cvf1[Array.getLength(cvf1) - 1];
 			suffixes2 = getSuffixlistOutOfValueFolderAsStringArray(siFo, higherGlobalName, true);
 			thisIsDefault = siFo.isDefault();
 		}
 	}
	
 	if (CimExtendedTrace.cvTrcLvl){	
 		CimTrace.trace(2, "IeaParmlibController.getSuffixListToUse", CimTrace.getIndentString()+"Return information: "+makeString(suffixes2)); 
 	}	
 	
 	return suffixes2;
 }

 private CimValueFolder getSuffixValueFolder(CimManagedObject moToModify) {
 	String THISMETHOD = "getSuffixValueFolder";
 	if (CimExtendedTrace.cvTrcLvl){
 		CimTrace.trace(2, "IeaParmlibController.getSuffixValueFolder", CimTrace.getIndentString()+"Parameters: "+makeString("Object=", makeString(moToModify)));	
 	}
	
 	int rc = 0;
 	CimValueFolder singleFolder = null;
	
 	CimValueFolder[] cvfa = getActualValueCatch0(moToModify);
	
 	// With no actual value, a single empty slot is made so that a new value folder is created for
 	// it below.
 	if (cvfa == null) {
 		cvfa = new CimValueFolder[1];
 		cvfa[0] = null;
 	}
	
 	int dim = 0;
 	if (cvfa != null) {
 		dim = getArrayLength(cvfa);
 		if (dim > 0) {
 			if (cvfa[0] == null) {
 				// create a new value folder
 				CimValueFolder cvf2 = null;
 				try {
 					cvf2 = ivSchema.createValueFolder(moToModify.getGlobalName());
 				}
 				catch (CimException e) {
 					if (CimExtendedTrace.cvTrcLvl){
 						CimResourceController.cvTrace.traceException(e);
 					}
 					cvf2 = null;
 				}
	
 				// rc 2 means the method returns null instead of a folder.
 				if (cvf2 == null) {
 					internalNullPointerError("788", "IeaParmlibController.getSuffixValueFolder", "CimValueFolder");
 					rc = 2;
 				}
 				else {
 					cvfa[0] = cvf2;
	
 					if (CimExtendedTrace.cvTrcLvl){
 						CimResourceController.cvTrace.verboseInfo(makeString("New CimValueFolderArray", makeString(cvfa)), "IeaParmlibController", THISMETHOD);
 					}
 				}
 			}
 		}
 		else {
 			internalError(true, "789", "Unexpected result when building new suffix value folder.", "", "");
 		}
 	}
 	else {
 		internalNullPointerError("790", "IeaParmlibController.getSuffixValueFolder", "CimValueFolder[]");
 	}
	
 	if (rc == 0) {
 		if (CimExtendedTrace.cvTrcLvl){
 			CimResourceController.cvTrace.verboseInfo(makeString("Working with value folder array", makeString(cvfa)), "IeaParmlibController", THISMETHOD);
 		}

 		// the last value folder is the one in use
 		singleFolder = cvfa[dim - 1];
 	}
	
 	if (CimExtendedTrace.cvTrcLvl){
 		CimTrace.trace(2, "IeaParmlibController.getSuffixValueFolder", CimTrace.getIndentString()+"Return information: "+makeString(singleFolder));	
 	}		
 	
 	return singleFolder;
 }

 /**
  **********************************************************************************************************
  ** Code to handle supporter object, libraries, filters, traces
  **********************************************************************************************************
  */
	
 //------------------------------------------------------------------------
 // GETTERS for important data
  
 public CimSupporterObject getSupporterObject() {
 	return ivSupporterObject;
 }
	
 public IeaParmlibVolser getIPLVolser() {
 	return ivSystemProfile.getIPLVolser();
 }
 	
 public IeaParmlibSMALibrary getTemporaryMsysLibrary() {
 	return  ourTemplib;
 }
 
 public IeaParmlibSMALibrary getPermanentMsysLibrary() {
 	return ourParmlib;
 }

 IeaParmlibSMALibrary getBackupMsysLibrary() {
	 return ourBkuplib;
 }
	
 /**
  * *NOT* case sensitive
  * @param keyword
  * @return value or null
  */

 private String getValueForKeyword(String keyword, boolean external) {
 	String THISMETHOD = "getValueForKeyword";
	
 	String result = null;
 	// The first matching name wins, so a repeated keyword yields its earliest value.
 	for (int ix = 0; ix < knownFilters; ix++) {
 		if (keyword.equalsIgnoreCase(filterNames[ix])) {
 			result = filterValues[ix];
 			break;
 		}
 	}
	
 	if (CimExtendedTrace.cvTrcLvl){
 		CimTrace.trace(2, "IeaParmlibController.getValueForKeyword", CimTrace.getIndentString()+"Information: "+makeString("keyword=", keyword, "result=", result, myCaller(1))); 
 	}	
 	
 	return result;
 }
	
 /**
  * Public form of the case-insensitive lookup; returns null when no known filter has this name.
  */
 public String getValueForKeyword(String keyword) {
 	String rs;
 	rs = getValueForKeyword(keyword, true);
 	return rs;
 }

 //------------------------------------------------------------------------
 //	Vector helper functions
	
 protected static int getVectorSize(Vector vectorObject)
 {
 	int len = 0;
 	if (vectorObject != null)			// graceful degradation
 		len = vectorObject.size();
 	return len;	
 }

 /**
  **********************************************************************************************************
  ** TSO-dialog helper functions
  **********************************************************************************************************
  */
	
 //	extracts the volser out of the result of listcat
 public String getVolumeOutOfListcResult(Vector listc) {
		
 	String THISMETHOD = "getVolumeOutOfListcResult";
 	if (CimExtendedTrace.cvTrcLvl){
 		CimTrace.trace(2, "IeaParmlibController.getVolumeOutOfListcResult", CimTrace.getIndentString()+"Parameters: "+makeString(listc));	
 	}
	
 	String resultVolseri = null;
 	if (listc != null) {
 		int ix = 0;
	
 		// This local count shadows the field tsoLines, which is left unchanged.
 		int tsoLines = listc.size() - 1;
 		// Index 0 is skipped, so the first line of the listcat output is never searched; only the
 		// first line holding "VOLSER-" is used, because of the break below.
 		for (int i = 1; i <= tsoLines; i++) {
 			String oneLine = (String)listc.elementAt(i);
 			ix = oneLine.indexOf("VOLSER-");
 			if (ix >= 0) {
 				// The offset 6 stops one short of the end of "VOLSER-", so the kept text still
 				// starts with the dash; the loop below strips it.
 				oneLine = oneLine.substring(ix+6);
 				ix = oneLine.indexOf(" ");
 				if (ix == 0) {
 					ix = strlen(oneLine) - 1;
 				}
 				oneLine = oneLine.substring(0, ix);
				
 				resultVolseri = oneLine;
				
 				// remove the leading -
 				while (resultVolseri.startsWith("-")) {
 					resultVolseri = resultVolseri.substring(1);
 				}
 				if (resultVolseri.equals("******")
 						|| resultVolseri.equalsIgnoreCase("&SYSR1")) {
 					// placeholder volser: use the IPL volser
 					resultVolseri = ivSystemProfile.getIPLVolser().getName();
 					if (CimExtendedTrace.cvTrcLvl){
 						CimTrace.trace(2, "IeaParmlibController.getVolumeOutOfListcResult", CimTrace.getIndentString()+"Information: "+makeString("volser ******/&SYSR1 in listcat-output replaced by", resultVolseri));
 					}	
 				}
				
 				// symbol resolution on the volser			
 				resultVolseri = myResolve(resultVolseri);
				
 				break;
 			} // if
 		} // for
 	} // listc null
 	
 	if (CimExtendedTrace.cvTrcLvl){	
 		CimTrace.trace(2, "IeaParmlibController.getVolumeOutOfListcResult", CimTrace.getIndentString()+"Return information: "+makeString(resultVolseri)); 
 	}	
 	
 	return resultVolseri;
 }
 
 boolean identInserted = false;
 
 /**
  * Writes the driver identification and the callers to the trace, once only.
  * 
  * @param parmlibClass
  * @param parmlibMethod
  */
 private void traceParmlibControllerIdent(String parmlibClass, String parmlibMethod) {
 	// The flag is an instance field, so the identification is written once per controller object,
 	// not once per process.
 	if (!identInserted) {
 		
 		CimTrace.trace(1, parmlibClass+"."+parmlibMethod, 
 				 CimTrace.getIndentString()+"Info:"+parmlibClass+" Drv: "
 				 +makeString("Scherzo110/"+getAPAR()
 				 , "03/05/2003 16:09", myCaller(1), myCaller(2), myCaller(3), myCaller(4)));
 		
 		identInserted = true;
 	}
 }

  public void init() throws CimException {
    // Must be set first, because getExclusiveControl waits on this instance.
    myInstance = this;
    final String THISMETHOD = "init";
    int rcch = 0;
    CimMessage rc; // function return
    if (CimExtendedTrace.cvTrcLvl) {
      CimTrace.trace(2, "IeaParmlibController." +
          "init", CimTrace.getIndentString() + "Parameters: " + (Object) null);
      traceParmlibControllerIdent("IeaParmlibController", THISMETHOD);
    }
    
    ivMessageHandler = new CimMessageHandler("IeaParmlibMessages", "com.ibm.iea.nls", ivSupporterObject.getNls());  
    
    if (ldap==null) {
        ldap = new IeaParmlibLDAPAccess(ivSupporterObject);
    }

    // get system profile
    try {	
        // The profile is read before the lock because the lock text carries its image name. No
        // lock is held yet, so a failure needs no release.
        ivSystemProfile = new IeaParmlibSystemProfile(false);
      } catch (CimException ce) {
        if (CimExtendedTrace.cvTrcLvl) {
          CimTrace.trace(2, "IeaParmlibController." +
              "init", CimTrace.getIndentString() + "Exception caught: " + ce.getMessage());
        }
        throw new CimException(makeParmlibMessage("IEACIM0036", null, null, null, null, null));
      }

    try {
    	// With returnMsg false this blocks until the lock is taken. The finally block below always
    	// releases it, even when init fails.
    	getExclusiveControl("init() "+ivSystemProfile.getImageName(),false);
    	
        rc = getInitialInformation(ivSupporterObject);
        if (rc!=null) {
            throw new CimException(rc);
        }

        // These are shared by all instances and rebuilt on every init, after getInitialInformation
        // has run.
        ourParmlib = new IeaParmlibSMALibrary(frontendSysplexName,"PARMLIB",ldap,"msysParmlib");
        ourTemplib = new IeaParmlibSMALibrary(frontendSysplexName,"TEMPLIB",ldap,"msysTemplib");
        ourBkuplib = new IeaParmlibSMALibrary(frontendSysplexName,"BKUPLIB",ldap,"msysBkuplib");
        
	// initialize symbol table.
	if (ivSymbolTable==null) {
	    ivSymbolTable = new IeaParmlibSymbolTable(this, ivSchema);
	
	    // Set received symbol table into CimSchema so that all bind requests
	    // can use the symbols.
	    if (CimExtendedTrace.cvTrcLvl) {
	       CimTrace.trace(2, "IeaParmlibController." +
               THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString("Allocated symbol table:",makeString(ivSymbolTable)));
	    }	        
	    if (ivSchema != null && ivSymbolTable != null) {
		ivSchema.setSymbolTable(ivSymbolTable);
	    }
	}        
	
        rcch = checkBynYnit();
        if (rcch==0) {
          rcch = byndYnit();	
        }

        if (rcch==0) {
          // The result is not used; a mismatch only logs IEACIM0078 and does not stop init.
          isDrivingEqualTarget();
        }
        
        if (rcch==0) {
            // The driving and target comparison below runs whatever checkSysprofs returns.
            rcch = checkSysprofs();
            String drivingSystem = ivSystemProfile.getLoadLibrary().getName() + " on " + ivSystemProfile.getLoadLibrary().getVolser().getName();
            String targetSystem = loadXXLibrary.getName() + "(LOAD" + loadMemberSuffix + ") on " + loadXXLibrary.getVolser().getName();
            // When loading from another system, its master catalog must match the driving
            // system's. A match only logs IEACIM0074; a mismatch logs IEACIM0073 and fails init
            // with 98.
            if (!(targetSystem.equals(drivingSystem))) {
              if (targetMcatStat==null) {
                findTargetMcat();
              }
              if (targetMcatStat!=null) {
                if (ivSystemProfile.getMasterCatalog().getName().equals(targetMcatStat.getName())) {
                    logParmlibMessage(makeParmlibMessage("IEACIM0074",ivSystemProfile.getMasterCatalog().getName(),drivingSystem,targetSystem,null,null));
                } else {
                  logParmlibMessage(makeParmlibMessage("IEACIM0073",ivSystemProfile.getMasterCatalog().getName(),drivingSystem,targetMcatStat.getName(),targetSystem,null));
                  rcch = 98;
                }
               }
            }
        }

        // Reading every property is done only when tracing is on.
        if (CimExtendedTrace.cvTrcLvl) {
      	  ldap.getAllSysplexProperties();
          ldap.getAllImageProperties();
        }

        if (rcch==0) {
          // check PROGXX conversion
          IeaProgXXConverter converter = new IeaProgXXConverter(this, ivMessageHandler, ivSupporterObject);
          // The APF conversion also marks a commit request as pending, while the LNKLST conversion
          // only marks the in-storage conversion.
          if (converter.isIEAAPFConversionNeeded()) {
        	  converter.convertIEAAPF();
              // note the fact that an in-storage conversion was done:
              setPROGxxConverted(true);
              // note the fact that a commit request is pending:
              setAPFxxCommitRequested(true);
              // remember state is not yet committed
              setPROGxxCommitted(false);
          }
          if (converter.isLNKLSTConversionNeeded(true)) {
              converter.convertLNKLST();
              // note the fact that an in-storage conversion was done:
              setPROGxxConverted(true);
              // remember state is not yet committed
              setPROGxxCommitted(false);
          }
        }
    } finally {
    	releaseExclusiveControl("init() "+ivSystemProfile.getImageName());
    }

    if (CimExtendedTrace.cvTrcLvl) {
      CimTrace.trace(2, "IeaParmlibController." +
          THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeRcString(rcch));
    }
    // Any nonzero step result becomes IEACIM0036, raised after the lock has been released.
    if (rcch != 0) {
      throw new CimException(makeParmlibMessage("IEACIM0036", null, null, null, null,null));
    }
    return;
  }

  boolean isDrivingEqualTarget() {
	  final String THISMETHOD = "isDrivingEqualTarget";
	  boolean frc = true;
	  String targetImageName = null;   // db name
	  String drivingImageName = null;  // db name
    if (CimExtendedTrace.cvTrcLvl) {
      CimTrace.trace(2, "IeaParmlibController." +
          THISMETHOD, CimTrace.getIndentString() + "Parameters: " + (Object) null);
    }
	  
	  targetImageName = ldap.getImageAttribute("ibm-msysImageName");
	  drivingImageName = ldap.getImageAttribute(ldap.getdrivingImageDN(),"ibm-msysImageName");
	  if (!targetImageName.equals(drivingImageName)) {
	    logParmlibMessage(makeParmlibMessage("IEACIM0078",drivingImageName, targetImageName,null,null,null));   
	    frc = false;
	  }
    if (CimExtendedTrace.cvTrcLvl) {
      CimTrace.trace(2, "IeaParmlibController." +
          THISMETHOD, CimTrace.getIndentString() + "Return information: " + frc);
    }
	return frc;
  }

    String timeStamp() {
    	String rcs;
    	// The leading "<" shifts every field by one, which is why the parsers below start at index
    	// 1.
    	rcs = "<"+CimUtil.getLdapDateTime()+">";
    	return rcs;
    }
    /**
     * Reads a fixed-width decimal field. Non-digit text throws NumberFormatException.
     */
    int decimalOutOfString(String inpString, int startIx, int length) {
	  Integer vali = new Integer(inpString.substring(startIx,startIx+length));
	  return vali.intValue();
    }
    /**
     * Truncating division, so the result matches v1 % v2, including its sign.
     */
    long remainder(long v1, long v2) {
        long temp = v1 / v2;
    	return v1 - temp * v2;
    }
    static int moLen [] = {0,31,28,31,30,31,30,31,31,30,31,30,31};
    /**
     * Counts days from the start of 2000, treating every fourth year from 2000 as a leap year.
     * February's length must be set for the parsed year before the month loop adds the months.
     */
    long dayOutOfTS(String timeStamp) {
        long dateResu = 0;
        long yy = decimalOutOfString(timeStamp,1,4)- 2000;
        if (remainder(yy,4) == 0) 
        {moLen[2] = 29;} else {moLen[2] = 28;}
        long mm = decimalOutOfString(timeStamp,5,2);
        long dd = decimalOutOfString(timeStamp,7,2);
        for (long iy = 0; iy<yy; iy++) {
            dateResu+= 365;
            if (remainder(iy,4) == 0) {dateResu+= 1;}
        }
        for (int im = 1; im<mm; im++) {dateResu+= moLen[im];}
        dateResu+= dd;
        return dateResu;
    }
    /**
     * Seconds since midnight from the hhmmss fields; 01, 02, 03 gives 3600 + 120 + 3 = 3723.
     */
    long secOutOfTS(String timeStamp) {
    	return decimalOutOfString(timeStamp,9,2)*60*60+
    	decimalOutOfString(timeStamp,11,2)*60+
    	decimalOutOfString(timeStamp,13,2);
    }

    synchronized CimMessage getExclusiveControl(String text, boolean returnMsg) {
    	String THISMETHOD = "getExclusiveControl";
    	CimMessage cex = null;
    	boolean endOfLoop = false;
    	boolean doLock = false;
    	long minutes = 0;
    	
      	// A caller that already holds the lock returns null at once, so nested calls do not wait
      	// on their own lock.
      	if (weHaveExclusiveControl) {
      	  return cex;  // avoids recursive locks
      	} 
    	// The lock is the sysplex property ExclusiveControl. An empty value or one starting with
    	// "free" may be taken; anything else counts as held. With returnMsg false this loops until
    	// the lock is taken.
    	do { 
    	  String curLock = ldap.getSysplexProperty("ExclusiveControl");
    	  if (strlen(curLock)==0) {     // not marked
    	    doLock = true;
        } else {
          if (curLock.startsWith("free")) { // marked, free
             doLock = true;
          } else {  // marked locked
            // every minute check who has a lock
            try { 
              if (CimExtendedTrace.cvTrcLvl) {
          	    CimTrace.trace(2, "IeaParmlibController." +
                  THISMETHOD, CimTrace.getIndentString() + "Information: " + "Start wait");
              }
              // Waits on the shared instance in one-minute steps, so the lock property is read
              // again each minute while another holder keeps it.
              myInstance.wait(60000);
              if (CimExtendedTrace.cvTrcLvl) {
            	CimTrace.trace(2, "IeaParmlibController." +
                    THISMETHOD, CimTrace.getIndentString() + "Information: " + "End wait");
              }
            } catch (InterruptedException ie) {	}
            minutes++;
            // Only after five minutes of waiting is the holder's timestamp checked. A lock with no
            // "<" timestamp is taken over at once.
            if (minutes>=5) {           // have waited 5 minutes
              int whereT = curLock.indexOf("<");
              if (whereT >= 0) {  // lock carries a timestamp
                String oldTS = curLock.substring(whereT);
                String newTS = timeStamp();
                long dayDiff = dayOutOfTS(newTS)-dayOutOfTS(oldTS);
                if (CimExtendedTrace.cvTrcLvl) {
                	CimTrace.trace(2, "IeaParmlibController." +
                            THISMETHOD, CimTrace.getIndentString() + "Information: " + "dayDiff=" + makeString(dayDiff));
                }
                // More than one calendar day apart means the lock is taken over without comparing
                // times.
                if (dayDiff>1) {      // flagged over 24 hours ago
                  doLock=true;
                } else {
	                long secDiff = secOutOfTS(newTS)-secOutOfTS(oldTS);
	                // Across midnight, one day of seconds is added. A lock set at 23:00 and
	                // checked at 01:00 gives 3600 - 82800 + 86400 = 7200 seconds, still below the
	                // four-hour limit of 14400.
	                if (dayDiff==1) {
	                  secDiff+=60*60*24;
	                }
	                if (CimExtendedTrace.cvTrcLvl) {
	                	CimTrace.trace(2, "IeaParmlibController." +
	                            THISMETHOD, CimTrace.getIndentString() + "Information: " + "secDiff=" + makeString(secDiff));
	                }
	                if (secDiff>60*60*4) { // flagged over 4 hours ago
	                  doLock = true;
	                }
                }
              } else {                 // flag not set properly before
                doLock = true;  
              }
              // After more than 30 minutes a caller asking for a message gets IEACIM0079 and
              // returns without the lock.
              if (minutes>30&&!doLock&&returnMsg) {   // waited for 30 minutes, exit not locked, with msg
                endOfLoop = true;
                cex = makeParmlibMessage("IEACIM0079",null,null,null,null,null);
              }
            }
          }
    	}
    	if (doLock) {
     	    String tx1 = "locked";
    	    if (text!=null) {
    	      tx1+=" "+text+" ";
        	}
        	// The trailing "<...>" timestamp is what later waiters parse to decide whether the
        	// lock is stale.
        	tx1+=timeStamp();
    	    ldap.setSysplexProperty("ExclusiveControl",tx1);
    	    endOfLoop = true;
    	    weHaveExclusiveControl = true;
    	          if (CimExtendedTrace.cvTrcLvl) {
    	            CimTrace.trace(2, "IeaParmlibController." +
    	                THISMETHOD, CimTrace.getIndentString() + "Information: " + tx1);
    	          }
        }
    	} while (!endOfLoop);
    		
    	return cex;
    }
    /**
     * Writes a "free" value that getExclusiveControl treats as available, and clears this
     * instance's held flag.
     */
    void releaseExclusiveControl(String text) {
      String THISMETHOD = "releaseExclusiveControl";
      String tx1 = "free";
      if (text!=null) {
        tx1+=" "+text+" ";
      }
      tx1+=timeStamp();
      ldap.setSysplexProperty("ExclusiveControl",tx1);
      weHaveExclusiveControl = false;
      if (CimExtendedTrace.cvTrcLvl) {
          CimTrace.trace(2, "IeaParmlibController." +
              THISMETHOD, CimTrace.getIndentString() + "Information: " + tx1);
      }
    }
    private int setSameValueInPlaceholder(CimManagedObject moToModify, CimValueFolder singleFolder) {
        final String THISMETHOD = "setSameValueInPlaceholder";
        if (CimExtendedTrace.cvTrcLvl) {
      	CimTrace.trace(2, "IeaParmlibController." +
                THISMETHOD, CimTrace.getIndentString() + "Parameters: " +
	                makeString("MO=", makeString(moToModify), "value=", makeString(singleFolder)));
        }
        int retval=0;  // plain success
        String strMOToModify = moToModify.getGlobalName();
            if (CimExtendedTrace.cvTrcLvl) {
        	    CimTrace.trace(2, "IeaParmlibController." +
            	    THISMETHOD, CimTrace.getIndentString() + "Information: " + "Request for modifying: " + strMOToModify);
            }
        // COUPLE is skipped and still reports success. This method always returns 0.
        if (strMOToModify.equals("COUPLE")) {
            if (CimExtendedTrace.cvTrcLvl) {
        	    CimTrace.trace(2, "IeaParmlibController." +
            	    THISMETHOD, CimTrace.getIndentString() + "Information: " + "Request IGNORED since COUPLE is an empty placeholder");
            }
            if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." +
	                THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString(retval));
	        }
	        return retval;
        }
      String memberName = getMemberNameFromMO(moToModify).toUpperCase();
      String phName = ldap.getImageProperty(memberName+"PlaceholderName");
	  // The image property wins. Otherwise the sysplex value is used (for IEASYM, keyed by the
	  // LOAD suffix) and copied to the image.
	  if (strlen(phName)==0) {  // no placeholder name present
	        if (memberName.equals("IEASYM")) {
	            phName = ldap.getSysplexProperty("IEASYMPlaceholderNameForLOAD"+loadMemberSuffix);
	        } else {
	            phName = ldap.getSysplexProperty(memberName+"PlaceholderName");
	        }
	        if (strlen(phName)!=0) {
	  	      if (!ldap.setImageProperty(memberName+"PlaceholderName",phName)) {
	    		  ldapAlarm("WRITE","IeaParmlibController","setSameValueInPlaceholder", true);
	    	    }
	  	      if (CimExtendedTrace.cvTrcLvl) {
		            CimTrace.trace(2, "IeaParmlibController." +
		                 THISMETHOD, CimTrace.getIndentString() + "Information: " + 
		                                   "Set Image Property from Sysplex Property: "+
		                                   phName);
		        }
	        }
	  }
      // A new placeholder in TEMPLIB starts as a copy of the current member, searched in PARMLIB
      // before TEMPLIB, or as an empty member if it is in neither. A failed copy is logged and the
      // placeholder is still recorded.
      if (strlen(phName)==0) {  // member is not placeholder yet
        phName = memberName+findFreeSuffix(memberName,new IeaParmlibSuffix("PH"),true);
        // get dataset where this member currently is
        String currSuffix = ldap.getImageProperty(memberName + "Suffix");  
        String memberPlusSuffix = memberName+currSuffix;
        IeaParmlibDataset takeFrom = null;
        if (ourParmlib.checkMember(memberPlusSuffix)==0) {
          takeFrom = ourParmlib.getDS();
        } else {
          if (ourTemplib.checkMember(memberPlusSuffix)==0) {
            takeFrom = ourTemplib.getDS();
          }  else {
            ourTemplib.createEmptyPDSMember(phName,false);
          }
        }
        if (takeFrom!=null) {
        	try {
                copyOnePDSMemberPlusStrings(null,takeFrom,"",memberPlusSuffix,ourTemplib.getDS(),"",phName);
            } catch (CimException e) {
            	logException(e);
            }
        }
        saveMsysPlaceholderForMember(memberName,phName);
        // Removing the Committed property marks the member as changed but not committed.
        ldap.removeImageProperty(memberName+"Committed");
      }
      if (strlen(phName)>0) {  // placeholder name present or newly created
    	// While this is 1, the write goes to the placeholder member. It must be reset to 0
    	// afterward so other writes use normal naming.
    	globalTargetRedirection = 1 ;  // The following will determine the name from the placeholder
        try {
			mySetActualValue(moToModify, singleFolder, 0, false);
		} catch (CimException e) {
			logException(e);
		}
        globalTargetRedirection = 0 ;
        // This assumes the placeholder suffix is the last two characters of its name.
        String phSuffix = phName.substring(strlen(phName)-2); 
        removeElementsFromCache(memberName,phSuffix,null);  // invalidate the element if existing
      }
      if (CimExtendedTrace.cvTrcLvl) {
          CimTrace.trace(2, "IeaParmlibController." +
              THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString(retval));
      }
      return retval;
    }
    /**
     * Returns the first CimName parameter, matched ignoring case, or null if there is none.
     */
    String getGlobalNameFromBindRequest(CimRequest inreq) {  // extract CimName parameter
    	String THISMETHOD = "getGlobalNameFromBindRequest";
        if (CimExtendedTrace.cvTrcLvl) {
      	    CimTrace.trace(2, "IeaParmlibController." +
                  THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString(inreq));
        }
        String retglob = null;
        CimKeywordValue reqparm = inreq.getFirstRequestParameter();
        while (reqparm != null) {
            if (reqparm.getKeyword().equalsIgnoreCase("CimName")) {
                retglob = reqparm.getValue();
                reqparm = null;  // exit loop.
            } else {
                reqparm = inreq.getNextRequestParameter();
            }
        }
        if (CimExtendedTrace.cvTrcLvl) {
      	    CimTrace.trace(2, "IeaParmlibController." +
                  THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString(retglob));
        }
        return retglob;
    }
    String getMemberNameFromGlobalName(String inglona) {  // get member name (internal) from globalName
    	String THISMETHOD = "getMemberNameFromGlobalName";
        if (CimExtendedTrace.cvTrcLvl) {
      	    CimTrace.trace(2, "IeaParmlibController." +
                  THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString(inglona));
        }
        String retmemb = null;
        // A null global name, or one that does not resolve, yields null.
        if (inglona!=null) {
          CimManagedObjectID moidx = this.createParmlibResolvedManagedObjectID(inglona,null);
          if (moidx!=null) {
            CimManagedObject cmox = new CimManagedObject(moidx,inglona);
            if (cmox!=null) {
                retmemb = getMemberNameFromMO(cmox);
            }
          }
        }
        if (CimExtendedTrace.cvTrcLvl) {
      	    CimTrace.trace(2, "IeaParmlibController." +
                  THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString(retmemb));
        }
        return retmemb;
    }

    /**
     * Builds the bindable global names of one member once and caches them. The cache key is the
     * name exactly as passed, while the match against the member name ignores case. So "ieasys00"
     * and "IEASYS00" get separate entries with equal content. The cached Vector itself is
     * returned, so a caller that changes it changes the cache.
     */
    Vector getBindableGlobalNamesForMember(String oneMem1) {
        String THISMETHOD = "getBindableGlobalNamesForMember";

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2,
                "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                    + "Parameters: " + makeString(oneMem1));
        }

        Vector globalLOAD = (Vector) globalBindable.get(oneMem1);

        if (globalLOAD == null) {
            int ig = 0;
            CimResourceElement allGloNames[] = ivSchema.getAllGlobalNames();
            if (CimExtendedTrace.cvTrcLvl) {
                CimTrace.trace(2,
                    "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                        + "Information: "
                        + makeString("All Global Names:",
                            makeString(allGloNames)));
            }

            globalLOAD = new Vector(10, 10);

            for (ig = 0; ig < allGloNames.length; ig++) {
                if (allGloNames[ig].allowBind()) {
                    String parmlibGloNa = allGloNames[ig].getName();
                    if (getMemberNameFromGlobalName(parmlibGloNa).equalsIgnoreCase(oneMem1)) {
                        globalLOAD.addElement(parmlibGloNa);
                    }
                } // allowBind
            } // for

            // An empty list is cached as well, so the schema is scanned only once per key even
            // when nothing is bindable.
            globalBindable.put(oneMem1, globalLOAD);
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2,
                "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                    + "Return information: " + makeString(globalLOAD));
        }

        return globalLOAD;
    }

    /**
     * True when any of HWname, LPARname or VMuserID has a nonempty value.
     */
    boolean areFiltersUsed() {
        String THISMETHOD = "areFiltersUsed";

        boolean filtersUsed = false;
        if (getValueForKeyword("HWname").length() > 0
            || getValueForKeyword("LPARname").length() > 0
            || getValueForKeyword("VMuserID").length() > 0) {
            filtersUsed = true;
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2,
                "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                    + "Information: " + makeString(makeString(filtersUsed)));
        }

        return filtersUsed;
    }

    /**
     * This controller always answers false.
     */
    public boolean wasPPGHere() {
        return false;
    } /* end wasPPGHere */

    /**
     * Returns 0 when no two images conflict, 1 when two images have the same load member suffix
     * and the same load filter, and 2 when they share a suffix and either one uses the filter
     * "HWname(),LPARname(),VMuserID()". It stops at the first conflict. With zero or one image
     * nothing is compared and 0 is returned. The loadFilter and loadMemberSuffix fields are not
     * touched here; the locals of the same name are used.
     */
    int checkSysprofs() {
        String THISMETHOD = "checkSysprofs";

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2,
                "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                    + "Parameters: " + (Object) null);
        }

        int rccsp = 0;

        Vector imgSuffix = new Vector(10, 10);
        Vector imgFilter = new Vector(10, 10);

        Vector allImageCDEs = ldap.getAllImageCDEs();
        int nrImages = getVectorSize(allImageCDEs);
        int iIm = 0;
        String loadFilter = null;
        String loadMemberSuffix = null;

        if (nrImages > 1) {
            for (iIm = 0; iIm < nrImages; iIm++) {
                CimDirectoryElement imageCDE = (CimDirectoryElement) allImageCDEs.elementAt(iIm);
                if (imageCDE != null) {
                    loadFilter = ldap.getImageAttribute(imageCDE,
                        "ibm-msysLoadFilter");

                    loadMemberSuffix = ldap.getImageAttribute(imageCDE,
                        "ibm-msysLoadMember");

                    if (getVectorSize(imgSuffix) > 0) {
                        String otherSuff = null;
                        String otherFilter = null;
                        int icmp = 0;

                        for (icmp = 0; icmp < getVectorSize(imgSuffix); icmp++) {
                            otherSuff = (String) imgSuffix.elementAt(icmp);
                            if (otherSuff.equals(loadMemberSuffix)) {
                                otherFilter = (String) imgFilter.elementAt(icmp);

                                // The identical-filter test comes first, so two images that share
                                // a suffix and both use "HWname(),LPARname(),VMuserID()" give rc
                                // 1, not 2.
                                if (otherFilter.equals(loadFilter)) {
                                    CimMessage msg = makeParmlibMessage(
                                        "IEACIM0075", loadMemberSuffix,
                                        loadFilter, null, null, null);
                                    logParmlibMessage(msg);
                                    rccsp = 1;
                                    break;
                                }

                                // For example, image A with suffix "00" and filter
                                // "HWname(),LPARname(),VMuserID()" and image B with suffix "00"
                                // and any other filter give rc 2 and message IEACIM0076.
                                if (loadFilter.equals(new String(
                                    "HWname(),LPARname(),VMuserID()"))
                                    || otherFilter.equals(new String(
                                        "HWname(),LPARname(),VMuserID()"))) {
                                    CimMessage msg = makeParmlibMessage(
                                        "IEACIM0076", loadMemberSuffix,
                                        loadFilter, otherFilter, null, null);
                                    logParmlibMessage(msg);
                                    rccsp = 2;
                                    break;
                                }
                            }
                        }
                    }

                    // The break above leaves only the compare loop. This one also leaves the image
                    // loop, so the conflicting image is never added to the lists.
                    if (rccsp != 0) {
                        break;
                    }

                    // imgSuffix and imgFilter are parallel lists: index i in both belongs to the
                    // same image.
                    imgSuffix.addElement(loadMemberSuffix);
                    imgFilter.addElement(loadFilter);
                }
            }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2,
                "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                    + "Return information: "
                    + makeString(makeString(rccsp),
                        makeString(imgSuffix),
                        makeString(imgFilter)));
        }
        return rccsp;
    }

    /**
     * Returns the driving master catalog, looked up on first use; null when it cannot be found.
     */
    public IeaParmlibDataset getDrivingMcat() {
        String THISMETHOD = "getDrivingMcat";
        if (drivingMcatDyn == null) {
            findDrivingMcatDynamic();
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2,
                "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                    + "Information: " + makeString(drivingMcatDyn));
        }

        return drivingMcatDyn;
    }

    /**
     * Builds message IEACIM9999 with the fill-ins number, "++" plus the caller, infoShort,
     * infoLong and eaction. Without tracing, myCaller returns "" and the second fill-in is just
     * "++".
     */
    CimMessage internalError(boolean doLog, String number, String infoShort,
        String infoLong, String eaction) {

        CimMessage rc = makeParmlibMessage("IEACIM9999", number, "++"
            + myCaller(0, false), infoShort, infoLong, eaction);
        if (doLog) {
            logParmlibMessage(rc);
        }
        return rc;
    }

    /**
     * This message is not logged here (doLog is false); the caller decides whether to log or throw
     * it.
     */
    CimMessage internalError804(String kw, String oldValuei, String newValue) {
        return internalError(false, "804",
            "msys for Setup-internal naming conflict in IeaParmlibController.getInitialInformation.",
            kw
                + " earlier used value was '" + oldValuei
                + "', new value to be processed is '" + newValue + "'.",
            "Function is cancelled");
    }

    /**
     * Unlike internalError804, this one is logged at once.
     */
    CimMessage internalNullPointerError(String number, String classMethod,
        String expected) {
        return internalError(true, number,
            "Unexpected null pointer instead of object received in "
                + makeString(classMethod), "Instead of a valid object of the class "
                + makeString(expected) + " a null pointer was received.", "");
    }

    /**
     * Invokes the ParmlibFlags function of the element with the given method
     * name and tells whether its result is "true".
     */
    private boolean invokeFunctionAndLookIf(CimResourceElement cre,
        String whatToLookFor) {
        String THISMETHOD = "invokeFunctionAndLookIf";
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString() + "Parameters: "
                + makeString("cre=", makeString(cre), "whatToLookFor=",
                    whatToLookFor));
        }

        boolean rc = false;
        Object res = null;
        // Gives false when the element has no ParmlibFlags function, when the invocation throws,
        // or when it returns null. Only a result whose text is "true", ignoring case, gives true.
        CimResourceFunctionElement crfe = cre.getFunctionOfType("ParmlibFlags");

        if (crfe != null) {
            try {
                res = crfe.invokeMethod(whatToLookFor);
            } catch (CimException e) {
                if (CimExtendedTrace.cvTrcLvl) {
                    cvTrace.traceException(e);
                }
                // Any non-"true" text makes the result false, so a failed invocation reads as
                // false and does not raise an error.
                res = "exception";
            }

            if (res == null) {
                res = "false";
            }
            rc = res.toString().equalsIgnoreCase("true");
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString()
                + "Return information: " + makeRcString(rc));
        }

        return rc;
    }

    /**
     * Logs the exception through the superclass; a failure there is only traced.
     * @param e   The exception to log
     */
    public void logException(CimException e) {

        try {
            super.logException(e, null);
        } catch (CimException e2) {
            if (CimExtendedTrace.cvTrcLvl) {
                CimTrace.trace(2,
                    "IeaParmlibController.logException", CimTrace.getIndentString()
                        + "Information: " + "logException throws exception");
                CimTrace.trace(2,
                    "IeaParmlibController.logException", CimTrace.getIndentString()
                        + "Information: " + e.getMessage());
            }
        }
    }

    /**
     * creates a CimMessage object from the machine message identified
     * by message key.
     */
    protected CimMessage makeParmlibMessage(String messageKey, String fillIn1,
        String fillIn2, String fillIn3, String fillIn4, String fillIn5) {
        String THISMETHOD = "makeParmlibMessage";
        if (CimExtendedTrace.cvTrcLvl) {
            String is = CimExtendedTrace.getIndentString();
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString() + "Parameters: "
                + "Message key: " + messageKey + is + " Fill-in #1:" + fillIn1
                + is + " Fill-in #2:" + fillIn2 + is + " Fill-in #3:" + fillIn3
                + is + " Fill-in #4:" + fillIn4 + is + " Fill-in #5:" + fillIn5);
        }

        CimMessage message = null;

        // Slot 0 always carries "msys for Setup", and the caller's five fill-ins go into slots 1
        // to 5. Slots 6 to 9 stay null.
        final String fillIns[] = new String[10];
        int i = 0;

        for (i = 0; i < 10; i++) {
            fillIns[i] = null;
        }
        fillIns[0] = "msys for Setup";
        fillIns[1] = fillIn1;
        fillIns[2] = fillIn2;
        fillIns[3] = fillIn3;
        fillIns[4] = fillIn4;
        fillIns[5] = fillIn5;

        try {
            message = ivMessageHandler.getCimMessage(messageKey, fillIns);
        } catch (CimException e) {
            final CimException ee = e;
            message = ee.getCimMessage();
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString()
                + "Return information: " + (Object) null);

        }
        return message;
    }

    /**
     * Logs a message.
     * @param message  The message to log.
     */
    void logParmlibMessage(CimMessage message) {
        String THISMETHOD = "logParmlibMessage";
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.internalCall(null, true, "IeaParmlibController", "logParmlibMessage");
        }

        // A logging failure is only traced and never thrown, so callers go on as if the message
        // had been logged.
        try {
            /* log message */
            ivSupporterObject.getSupporterLog().logMessage(message);

            if (CimExtendedTrace.cvTrcLvl) {
                CimTrace.trace(2, "IeaParmlibController."
                    + THISMETHOD, CimTrace.getIndentString() + "Information: "
                    + makeString("logging message:", message.getText(true)));
            }
        } catch (CimException e) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.diagnostic(
                    "CimException when trying to log: " + message.getText(true),
                    "IeaParmlibController", "logParmlibMessage");
                cvTrace.traceException(e);
            }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.internalCall(null, false, "IeaParmlibController", "logParmlibMessage");
        }

    }

    /**
     * This is intended for tracing purposes only. It returns the class and
     * method name of a caller; without tracing only the prefix is returned.
     * 
     * @param delta   A number used to add to the default stack level
     * @param verbose boolean for verbosity.
     * @return   A String containing the class and method names
     */
    String myCaller(int delta, boolean verbose) {

        // Without tracing, only the prefix is returned: "" when not verbose, "called from " when
        // verbose.
        String temp = "";
        if (verbose) {
            temp = "called from ";
        }

        if (CimExtendedTrace.cvTrcLvl) {
            String s2[] = CimExtendedTrace.getClassAndMethod(2 + delta);
            temp = temp + makeString(s2[0])
            + "." + makeString((s2[1]));
        }

        return temp;
    }

    String myCaller() {
        return myCaller(0, true);
    }

    /**
     * This is intended for tracing purposes only. It is useful for
     * debug evaluation of 'who called who' in error situations.
     * 
     * @return   A String containing the class and method names
     */
    public String myCaller(int delta) {
        return myCaller(delta, true);

    }

    /**
     * Reads the member, or the whole dataset when memberNameS is empty, into a Vector with one
     * String per line. An allocation failure is thrown to the caller. An IOException while reading
     * is only traced, and the lines read so far are returned.
     */
    private Vector myPrivateRead(IeaParmlibDataset dataset, String memberNameS)
        throws CimException {
        String THISMETHOD = "myPrivateRead";
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString() + "Parameters: "
                + makeString(makeString(dataset), memberNameS));
        }

        CimDatasetDD ddIn2 = null;
        CimDatasetReader dsr = null;
        CimDatasetWriter dsw = null;

        BufferedReader inp1 = null;

        CimDatasetDDName dsnFrom = null;

        if (strlen(memberNameS) != 0) {
            dsnFrom = new CimDatasetDDName(dataset.getName(), memberNameS);
        } else {
            dsnFrom = new CimDatasetDDName(dataset.getName());
        }

        CimDatasetDDLocation locFrom = new CimDatasetDDLocation(dataset.getVolser().getName());

        Vector resuVec = null;
        String line = null;

        try {
            ddIn2 = new CimDatasetDD(dsnFrom, locFrom);
        } catch (CimException e) {
            if (ddIn2 != null) {
                ddIn2.deallocate();
            }
            throw e;
        }

        try {
            dsr = new CimDatasetReader(ddIn2);
            inp1 = new BufferedReader(dsr);
            int iLine = 0;
            resuVec = new Vector(50, 50);
            while ((line = inp1.readLine()) != null) {
                if (CimExtendedTrace.cvTrcLvl) {
                    CimTrace.trace(2,
                        "IeaParmlibController." + THISMETHOD,
                        CimTrace.getIndentString() + "Information: "
                            + makeString("Line  ", iLine, line));
                }
                resuVec.addElement(line);
                iLine++;
            }
        } catch (IOException e) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.traceException(e);
            }
        } finally {
            try {
                // Closing the BufferedReader also closes the underlying reader, so dsr is closed
                // directly only when the BufferedReader was never built.
                if (inp1 != null) {
                    inp1.close();
                } else if (dsr != null) {
                    dsr.close();
                }
            } catch (Exception e) {
                /* explicit close ignore any errors */;
            }
            // The DD is deallocated after the reader is closed, on every path out of the read.
            ddIn2.deallocate();
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString()
                + "Return information: " + makeString(resuVec));
        }

        return resuVec;
    }

    /**
     * A nonzero rc from setActualValue is logged as internal error 785 and thrown, so when this
     * method returns it always returns 0.
     */
    private int mySetActualValue(CimManagedObject managedObject,
        CimValueFolder valueFolder, int mode, boolean undoUpdate)
        throws CimException {
        String THISMETHOD = "mySetActualValue";

        int rcs = 0;

        String soShallItBe = null;

        // Without tracing, soShallItBe stays null; it is read only inside the traced branch below.
        if (CimExtendedTrace.cvTrcLvl) {
            soShallItBe = makeString(valueFolder);
            final CimValueFolder[] cvfa = new CimValueFolder[1];
            cvfa[0] = valueFolder;
            soShallItBe = makeString(cvfa);

            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString() + "Parameters: "
                + makeString("Object=", makeString(managedObject), "newValue=",
                    soShallItBe));
        }

        rcs = setActualValue(managedObject, valueFolder, mode, undoUpdate);

        if (rcs != 0) {
            CimMessage msg = internalError(true, "785",
                makeString("setActualValue fails with rc=", rcs),
                "Unexpected CimSupportCompletionCode indicates failure when updating "
                    + managedObject.getGlobalName() + " in "
                    + getMemberNameFromMO(managedObject),
                "Function will be cancelled.");
            throw new CimException(msg);
        }

        /* when tracing, read the value back and compare it with the request */
        if (globalTargetRedirection == 0) {

            if (CimExtendedTrace.cvTrcLvl) {
                CimValueFolder[] compa = getActualValue(managedObject);
                String soIsIt = makeString(compa);

                CimTrace.trace(2, "IeaParmlibController."
                    + THISMETHOD, CimTrace.getIndentString() + "Information: "
                    + makeString("compare after setActualValue:", soIsIt));

                if (!soShallItBe.equals(soIsIt)) {
                    cvTrace.diagnostic(
                        makeString("Correctness check for",
                            makeString(managedObject),
                            "Request was to set it to: " + soShallItBe
                                + ", getActualValue returns " + soIsIt),
                        "IeaParmlibController", "mySetActualValue");
                }
            }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString()
                + "Return information: " + makeRcString(rcs));

        }

        return rcs;
    }

    /**
     * Returns null when the command throws; the exception is not passed on.
     */
    protected Vector myTSOCommand(String command) {
        String THISMETHOD = "myTSOCommand";
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString() + "Parameters: "
                + makeString(command));

        }

        int reasonmy = 0;
        // Reset before every call. If cmdTSO throws or returns an empty Vector, tsoRc stays 9999
        // and tsoLines stays -1. For example, the result [Integer 0, "a", "b"] gives tsoRc 0 and
        // tsoLines 2.
        tsoRc = 9999;
        tsoLines = -1;

        Vector commou = null;
        try {
            commou = CimHostUtilities.cmdTSO(command);
        } catch (CimException e) {
            commou = null;
        }

        if (commou != null) {
            tsoLines = commou.size() - 1;
        }
        // the first element holds the return code, the others the output lines
        if (tsoLines >= 0) {
            tsoRc = ((Integer) commou.elementAt(0)).intValue();
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString()
                + "Return information: "
                + makeString("TSO-Command:" + command + " rc=",
                    makeString(tsoRc),
                    "Number of result lines",
                    makeString(tsoLines),
                    "result=",
                    makeString(commou)));

        }

        return commou;
    }

    /**
     * Only the first folder is looked at. A folder of type 101 gives its own value, and one of
     * type 102 gives the value of its "Subtext" element. Any other type, a missing Subtext, a
     * lookup failure or an array of length 0 gives "".
     */
    private String oneStringOutOfCimValueFolderArray(
        CimValueFolder[] valueFolderArray) {
        String THISMETHOD = "oneStringOutOfCimValueFolderArray";
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString() + "Parameters: "
                + makeString(valueFolderArray));

        }

        String cResult = "";
        int dimension = getArrayLength(valueFolderArray);
        int i = 0;

        if (dimension > 0) {
            final CimValueFolder civafo = valueFolderArray[i];
            if (civafo.getFolderType() == 101) {
                cResult = civafo.getValue();
            }
            if (civafo.getFolderType() == 102) {
                try {
                    final CimValueFolder eleVF = civafo.getElementByName(
                        "Subtext");
                    if (eleVF != null) {
                        cResult = eleVF.getValue();
                    }
                } catch (CimException e) {
                    if (CimExtendedTrace.cvTrcLvl) {
                        cvTrace.traceException(e);
                    }
                }
            }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString()
                + "Return information: " + makeString(cResult));
        }

        return cResult;
    }

    public int performUpdate(CimRequest request, boolean reUpdate,
        CimManagedObject oldManagedObject) throws CimException {
        return commonPerformUndo(9,
            "performUpdate", request, reUpdate, oldManagedObject);
    }

  // ###################################################################################
  // ## Common processing for update (function 9) and undo.
  private int commonPerformUndo(int function, String THISMETHOD, CimRequest request,
                                boolean reUpdate, CimManagedObject oldManagedObject) throws CimException
  {
     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Parameters: " + makeString(makeString(request), "reUpdate=", reUpdate));

     int rc = 0;
     try
     {
       // The finally block below releases this control on every exit path, including a thrown
       // exception.
       getExclusiveControl("" + THISMETHOD + "() " + ivSystemProfile.getImageName(),false);
       setEnvironment(function);  // 9=modify
       // Static flag shared by all instances. Updates and undos made here are always real, and the
       // cache and member helpers read this flag.
       thisIsSimulateUpdate = false;

       try
       {
         rc = byndYnit();
         CimManagedObject cmo = (CimManagedObject)(request.getManagedObject());
         String gloNa = null; // Global name modified
         if (rc == 0)
         {
            if (cmo != null)
            {
              gloNa = cmo.getGlobalName();
              if (gloNa!=null)
              {
                // Only function 9 is an update. Any other value is handled as an undo.
                if (function==9)
                {
                   specialCasesBeforeUpdate(gloNa, request);
                };
              };
            };

            if (function==9)
            {
              rc = super.performUpdate(request, reUpdate, oldManagedObject);
            }
            else
            {
              rc = super.undoUpdate(request);
            }
            if (CimExtendedTrace.cvTrcLvl)
              CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                               CimTrace.getIndentString() + "Information: " +makeString("Returncode from super.=",rc));

            if (rc == 0)
            {
              // Counts only operations where the superclass returned 0.
              successfulUpdates = successfulUpdates+1;
            }
         };

         if (rc == 0)
         {
           if (cmo != null)
           {
              if (gloNa!=null)
              {
                if (function==9)
                 {
                   specialCasesAfterUpdate(gloNa, request);
                 }
                else
                  {
                   specialCasesAfterUndo(gloNa);
                  };
              };
           };
         };
         // +TBD+ cross-member checking should be added here if it depends on the current member(set)

         if (rc == 0)
         {
           if (cmo != null)
           {
             // A commit request is built only for a changed object. On success the image property
             // "<member>UpdatedNotCommitted" is set to "true".
             if (cmo.isNoChange()==false)
             {
               rc = buildCommitRequest(request);
               if (rc == 0)
               {
                  String resoName = getMemberNameFromMO(cmo);
                  ldap.setImageProperty(resoName+"UpdatedNotCommitted", "true");
               }
               else
                 request.setReturnInfo(function, rc, rc, 0, "BUILD_COMMIT_REQUEST_FAILED");
             };
           };
         };

       }
       catch (CimException ce)
       {
         if (CimExtendedTrace.cvTrcLvl)
            cvTrace.traceException(ce);
         // Any CimException becomes rc 1. The exception is not rethrown.
         rc = 1;
       };

       // Runs after the inner catch, so the environment is reset for rc 1 as well.
       setEnvironment(999);
     }
     finally
     {
        releaseExclusiveControl("" + THISMETHOD + "() " + ivSystemProfile.getImageName());
     };

     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Return information: " +makeRcString(rc));

     return rc;
  }; // commonPerformUndo


  public int prepareUpdate(CimRequest request)
  {
     String THISMETHOD = "prepareUpdate";
     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Parameters: " + makeString(request));

     int rc = 0;
     setEnvironment(2);
     String shortMessage = "TASK SUCCESSFULLY COMPLETED";
     try
     {
       rc = super.prepareUpdate(request);
       // Any other non-zero code is passed back unchanged.
       if (rc == 3) rc = 0; // return code 3 is treated as success
     }
     catch (CimException e)
     {
       if (CimExtendedTrace.cvTrcLvl)
         cvTrace.traceException(e);
       rc = 1;
       shortMessage = "CIMEXCEPTION_THROWN";
     };

     try
     {
        // The short message changes only when an exception was thrown. A failure to set the return
        // info is traced but does not change rc.
        request.setReturnInfo(2, rc, rc, 0, shortMessage);
     }
     catch (CimException e)
     {
       if (CimExtendedTrace.cvTrcLvl)
         cvTrace.traceException(e);
     };
     setEnvironment(999);

     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Return information: " +makeRcString(rc));

     return rc;
  }; // prepareUpdate


  // ###################################################################################
  //  process a command member; returns its cache element, or null.
  //   - read-only: read the member found in parmlib (concatenation of name and originalSuffix)
  //   - read-write: copy the member found in parmlib to a free M0 suffix in Msys,
  //     otherwise create it there empty.
  private IeaParmlibCacheElement processCommandMember(String memberNameWithoutSuffix,
                                                      String originalSuffix /*only used to find cmds in parmlib*/,
                                                      boolean readonly)
  {
     String THISMETHOD = "processCommandMember";
     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Parameters: " + makeString(memberNameWithoutSuffix, originalSuffix, "R/O=", readonly));

     IeaParmlibCacheElement commandInCache = null;
     // Static, so it is shared by all instances. It is reset on every call and only the read-write
     // path that picks a new suffix sets it again.
     newSuffixForLDAP1 = null;

     // Determine if member is already on Msys. Only if not, there is something to do.
     boolean soFarSoGood = true;
     // null means the LDAP read failed, and the method then returns null. An empty string means no
     // command member exists on Msys yet. Any other value is the suffix of the existing Msys
     // member.
     String commandMemberSuffix = ldap.getImageProperty( memberNameWithoutSuffix.toUpperCase() +"Suffix");
     if (commandMemberSuffix==null)
     {
       ldapAlarm("READ","IeaParmlibController",THISMETHOD,true);
       soFarSoGood = false;
     };

     boolean msysCommandMemberExists = false;
     if (soFarSoGood)
     {
       if (commandMemberSuffix.length()>0) msysCommandMemberExists=true;

       if (sayIfRefreshEnvironment())
       {
         // a refresh request forces the member to be taken from parmlib again.
         msysCommandMemberExists = false;
       };

       if (msysCommandMemberExists==false)
       {
         // find the cmd concat member on parmlib.
         boolean rcfound  = findInParmlib( memberNameWithoutSuffix+originalSuffix, true);
         // Copied at once because every findInParmlib call overwrites resultLibr.
         IeaParmlibDataset resuLib = resultLibr;

         // Read-only never touches Msys. A member missing from parmlib gives null, and a member
         // that is already on Msys (without refresh) is read from there below.
         if (readonly)
         {
           if (rcfound)
           {
             // read the found member
             commandInCache = getOneElementFromCache( memberNameWithoutSuffix, originalSuffix );
             if (commandInCache == null)
             {
               commandInCache = addElementToCache("",resuLib, memberNameWithoutSuffix, originalSuffix);
               int rcpC = commandInCache.parseMember(readonly, thisIsSimulateUpdate);
               if (rcpC != 0)
               {
                 commandInCache = null;
               }
             };
           };
         }
         else
         {
           // read-write: choose a free suffix for the member on Msys.
           IeaParmlibSuffix suff1 = new IeaParmlibSuffix("M0");
           commandMemberSuffix = findFreeSuffix(memberNameWithoutSuffix, suff1, true);
           newSuffixForLDAP1 = commandMemberSuffix;

           boolean copied = false;
           String insert1 = ourTemplib.getDS().getName()+"("+memberNameWithoutSuffix+commandMemberSuffix+")";

           // if found, copy this member to Msys, if not, create it
           if (rcfound)
           {
             // copy the found command to Msys.
             logParmlibMessage( makeParmlibMessage("IEACIM0017",insert1.toUpperCase(), "IEACMD00",null,null,null));
             if (thisIsSimulateUpdate==false)
             {
               try
               {
                 if (XTRA_DEBUG) loopIf(2018);
                 copyOnePDSMemberPlusStrings(null,resuLib,"",memberNameWithoutSuffix+originalSuffix,
                                             ourTemplib.getDS(),"",memberNameWithoutSuffix+commandMemberSuffix);
                 // copied is set right after the copy, so a failure in the later LDAP or backup
                 // steps does not fall through to creating an empty member over the copied one. If
                 // the copy itself throws, copied stays false and an empty member is created
                 // below.
                 copied=true; // OK, the copy worked!
                 msysCommandMemberExists = true;
                 logParmlibMessage( makeParmlibMessage("IEACIM0018",insert1.toUpperCase(), "IEACMD00",null,null,null));
                 // record volser, library name and backup suffix in the LDAP
                 boolean rcl4 = ldap.setImageProperty("IEACMD00Volser",resuLib.getVolser().getName());
                 // Each LDAP write runs only if the previous one succeeded, so one failure skips
                 // the rest and raises a single WRITE alarm. The backup member is created whatever
                 // these writes return.
                 if (rcl4==true)
                   rcl4 = ldap.setImageProperty("IEACMD00LibName",resuLib.getName());

                 String backupSuffix = findFreeSuffix(memberNameWithoutSuffix, new IeaParmlibSuffix("BK"), true);
                 ourTemplib.createEmptyPDSMember(memberNameWithoutSuffix+backupSuffix, false);

                 if (rcl4==true)
                   rcl4 = ldap.setImageProperty("IEACMD00BackupSuff",backupSuffix);

                 if (rcl4==false)
                 {
                   ldapAlarm("WRITE","IeaParmlibController",THISMETHOD,true);
                 };
               }
               catch (CimException ce)
               {
                 if (CimExtendedTrace.cvTrcLvl)
                     cvTrace.traceException(ce);
               };
             }
             else
             {
                // In simulation nothing is written and no empty member is created.
                // msysCommandMemberExists stays false, so the Msys read below is skipped and the
                // method returns null.
                copied = true;  // indicate that we can continue with simulated update
             };
           };

           // if NOT existing, create with empty contents.
           if (copied==false)
           {
             ourTemplib.createEmptyPDSMember(memberNameWithoutSuffix+commandMemberSuffix, true);
             msysCommandMemberExists = true;
           }
         };
       };

       // read the command member from Msys and add it to the cache.
       if (msysCommandMemberExists==true)
       {
         commandInCache = getOneElementFromCache( memberNameWithoutSuffix, commandMemberSuffix);
         if (commandInCache == null)
         {
           commandInCache = addElementToCache("",ourTemplib.getDS(), memberNameWithoutSuffix, commandMemberSuffix);
           // Parsed read-only even on the read-write path.
           int rcpD = commandInCache.parseMember(true, thisIsSimulateUpdate);
           if (rcpD != 0)
           {
             commandInCache = null;
           }
         };
       };
     };

     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Return information: " +makeString(commandInCache));

     return commandInCache;
  };

  // helper: find the member in the parmlib concatenation and read it into a new cache element.
  // If not found, logs actionmsg (if given) and returns null.
  private IeaParmlibCacheElement readFromParmlibIntoCache(String memberNameNoSuffix, String suffix, String actionmsg)
  {
     String THISMETHOD = "readFromParmlibIntoCache";
     // errorDetail: 0 = found and parsed, 1 = not found and actionmsg logged, 2 = parse failed. If
     // the member is not found and actionmsg is null, the result is null with errorDetail 0.
     errorDetail = 0;
     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Parameters: " + makeString("read ",memberNameNoSuffix,suffix));

     String memberNameT   = memberNameNoSuffix+suffix;
     IeaParmlibCacheElement newCacheElement = null;
     boolean found1 = findInParmlib(memberNameT, true);
     if (found1 == false)
     {
        if (actionmsg != null)
        {
          logParmlibMessage( makeParmlibMessage(actionmsg,memberNameT.toUpperCase(),null,null,null,null));
          errorDetail = 1;
        };
     }
     else
     {
       newCacheElement = addElementToCache("", resultLibr, memberNameNoSuffix, suffix);
       int rc = newCacheElement.parseMember(true, thisIsSimulateUpdate); //true R/O here
       if (rc != 0)
       {
         // A failed parse removes every cached element for this name and suffix, so no half-parsed
         // element stays in the shared cache.
         removeElementsFromCache(memberNameNoSuffix, suffix, null);
         newCacheElement = null;
         errorDetail = 2;
       };
     };

     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Return information: " +makeString(newCacheElement));

     return newCacheElement;
  }; // readFromParmlibIntoCache

  /**
   * Flushes the cache and re-initializes from the LDAP.
   */
  public int refresh() throws CimException
  {
     String THISMETHOD = "refresh";
     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Parameters: " + (Object) null);

     int rc = 0;
     setEnvironment(1);

     removeElementsFromCache(null,null,null); // flush the cache
     // Cleared before checkBynYnit so the LDAP initialization is forced. Any non-zero result is
     // reported as 1.
     byndYnitWasCalled=false; // reset the LDAP flag. force it.
     rc = checkBynYnit();
     if (rc!=0) rc = 1;

     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Return information: " +makeRcString(rc));

     return rc;
  }

  // helper to remove the cache elements selected by parameters - or all
  public int removeElementsFromCache(String membernameNoSuffix, String suffixRemove, String suffixKeep)
  {
     String THISMETHOD = "removeElementsFromCache";
     int removed = 0;
     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Parameters: " + makeString(membernameNoSuffix, suffixRemove, suffixKeep));

     // cvCacheAnchor is the head of a singly linked list shared by all instances. A null name
     // selects every element. Otherwise the name must match ignoring case, and a null suffixRemove
     // selects all of its suffixes. suffixKeep then exempts one suffix. Example: ("IEASYS", null,
     // "00") removes IEASYS01 and IEASYS02 but keeps IEASYS00.
     IeaParmlibCacheElement curElement = cvCacheAnchor;
     IeaParmlibCacheElement previousElement = null;
     while (curElement != null)
     {
       boolean deleteThis = false;
       if (membernameNoSuffix == null)
       {
         deleteThis = true;
       }
       else
         if (curElement.getMemberNameNoSuffix().equalsIgnoreCase(membernameNoSuffix))
       {
         if (suffixRemove==null)
           deleteThis = true;
         else
         {
           if (curElement.getSuffix().equalsIgnoreCase(suffixRemove))
               deleteThis = true;
         };
       };

       if (deleteThis == true)
       {
         if (suffixKeep != null)
         {
           if (curElement.getSuffix().equalsIgnoreCase(suffixKeep))
           {
             deleteThis = false;
           };

         };
       };

       if (deleteThis==true)
       {
         if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                           CimTrace.getIndentString() + "Information: " +makeString("removed:",makeString(curElement)));

         curElement.deAllocate();
         // next is read before the link is cleared. previousElement is not advanced after a
         // removal, so consecutive matches unlink correctly.
         IeaParmlibCacheElement next = curElement.getNextElement();
         curElement.setNextElement(null);
         if (previousElement != null)
           previousElement.setNextElement(next);
         else
           cvCacheAnchor = next;
         curElement = next;

         removed++;
       }
       else
       {
         previousElement = curElement;
         curElement = curElement.getNextElement();
       };
     };

     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Return information: " +makeString(removed));
     return removed;
  }; //removeElementsFromCache


  // helper to remove the "simulated" cache elements, which have no RAO
  private int removeSimulatedElementsFromCache()
  {
     String THISMETHOD = "removeSimulatedElementsFromCache";
     int removed = 0;
     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Parameters: " + (Object)null);

     IeaParmlibCacheElement curElement = cvCacheAnchor;
     IeaParmlibCacheElement previousElement = null;
     while (curElement != null)
     {
       boolean deleteThis = false;
       // Elements without an RAO are the simulated ones. They are unlinked from the list, but
       // deAllocate is not called on them.
       if (curElement.getRAO() == null)
       {
         deleteThis = true;
       };

       if (deleteThis==true)
       {
         if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                           CimTrace.getIndentString() + "Information: " +makeString("removed:",makeString(curElement)));

         IeaParmlibCacheElement next = curElement.getNextElement();
         curElement.setNextElement(null);
         if (previousElement != null)
           previousElement.setNextElement(next);
         else
           cvCacheAnchor = next;
         curElement = next;

         removed++;
       }
       else
       {
         previousElement = curElement;
         curElement = curElement.getNextElement();
       };
     };

     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Return information: " +makeString(removed));
     return removed;
  }; //removeSimulatedElementsFromCache

  // helper to set the suffix list of the managed object to the new suffix.
  private int replaceSuffixList(CimManagedObject moToModify, String newSuffix)
  {
     int rc = 0;
     String THISMETHOD = "replaceSuffixList";
     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Parameters: " + makeString("Object=",makeString(moToModify),"newSuffix=",newSuffix));

     // This message is logged even in simulation. The completion message below is logged only for
     // a real update with rc 0.
     logParmlibMessage( makeParmlibMessage("IEACIM0025", newSuffix, makeSuffixNameFromGloNa(moToModify.getGlobalName()),getMemberNameFromMO(moToModify).toUpperCase(),null,null));
     if (thisIsSimulateUpdate==false)
     {
       // 1. set Msys
       // determine the value.
       CimValueFolder singleFolder = getSuffixValueFolder(moToModify);
       // With no suffix folder nothing is set, yet rc stays 0 and the completion message is still
       // logged.
       if (singleFolder != null)
       {
         String suffixList = getSuffixlistOutOfValueFolder1S(singleFolder, false);
         String takeSuffixList = newSuffix;
         if (suffixList != null)
         {
           // suffix case 5: if the current list contains an L or NOJES3, they are re-added.
           switch (determineSuffixCase(moToModify.getGlobalName()))
           {
             // Case 5 has no break and falls through into the empty default, which does nothing.
             // Any other suffix case keeps takeSuffixList as the bare new suffix.
             case 5:
             {
               boolean isLThere = false;
               // L is only found as ",L," or ",L)", so an L at the very start of the list is not
               // found. Example: old list "(01,L)" with new suffix "02" gives "02,L". NOJES3 is
               // matched anywhere in the string, and if present it is appended after L.
               if (suffixList.indexOf(",L,")>=0) isLThere=true;
               if (suffixList.indexOf(",L)")>=0) isLThere=true;
               boolean isNOJES3There = false;
               if (suffixList.indexOf("NOJES3")>=0) isNOJES3There=true;

               if (isLThere==true || isNOJES3There==true )
               {
                 takeSuffixList = newSuffix;
                 if (isLThere==true) takeSuffixList = takeSuffixList + ",L";
                 if (isNOJES3There==true) takeSuffixList = takeSuffixList + ",NOJES3";
               };
             }
             default:
               ;
           };
         };

         // set the new suffix list.
         try
         {
           if (CimExtendedTrace.cvTrcLvl)
              CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                       CimTrace.getIndentString() + "Information: " +
                       makeString("Call setValue=",suffixList, "on folder",makeString(singleFolder)));

           singleFolder.setValue(takeSuffixList);

           // The value set on the folder is written to Msys first and then copied into the
           // Placeholder.
           int resu = mySetActualValue(moToModify, singleFolder, 0, false);

           // 2. set the same value in the Placeholder
           resu = setSameValueInPlaceholder(moToModify, singleFolder);
         }
         catch (CimException ce)
         {
           if (CimExtendedTrace.cvTrcLvl)
               cvTrace.traceException(ce);
           rc = 1;
         };
       };

       if (rc==0)
       {
         logParmlibMessage( makeParmlibMessage("IEACIM0026", newSuffix, makeSuffixNameFromGloNa(moToModify.getGlobalName()),getMemberNameFromMO(moToModify).toUpperCase(),null,null));
       };
     };

     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Return information: " +makeRcString(rc));

     return rc;
  }; // replaceSuffixList

  // restores the backup by committing
  public int restoreBackup() throws CimException
  {
     String THISMETHOD = "restoreBackup";
     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Parameters: " + (Object) null);

     int rc = commitUpdate(null);

     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Return information: " +makeRcString(rc));
     return rc;
  }; // restoreBackup

  public Vector runOperatorCommand(String command)
  {
    return runOperatorCommand(command, true);
  }

/*
 * Parmlib tree controller. The ldap access, backup library, message handler, environment code and
 * simulate flag are static, so every instance shares one value of each.
 */
    // runs an operator command; on success the leading return code element is removed from the result
    public Vector runOperatorCommand(String command, boolean fLogErrorWhenFailed) {
        final String THISMETHOD = "runOperatorCommand";
        if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + command);

        Vector cmdResult=null;
        try {
            cmdResult = CimHostUtilities.cmdCONSOLE(command);
            if (CimExtendedTrace.cvTrcLvl)
                CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + "result of cmdCONSOLE: " + makeString(cmdResult));

            if (cmdResult != null)
              if (getVectorSize(cmdResult) > 0) {

                Object firstObj=cmdResult.elementAt(0);
                if (firstObj != null) {
                    // is the return code set ?
                    final String className = firstObj.getClass().getName();
                    // The return code is recognised by the class name of the first element, not by
                    // its value. Only a zero code is stripped, so callers get just the output
                    // lines.
                    if (className.endsWith("Integer")) {
                        // yes - first element is the return code
                        final int rcop=((Integer) firstObj).intValue();
                        if (CimExtendedTrace.cvTrcLvl) {
                            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString("cmdCONSOLE rc=", rcop));
                        }
                        if (rcop == 0) {
                          cmdResult.removeElementAt(0);
                        }
                        else {
                          cmdResult = null;
                        }
                    }
                    else {
                        // no return code - test if we detect an authority failure entry

                        if (fLogErrorWhenFailed) {
                           // Every element is cast to String here, so a result without a leading
                           // return code must hold only strings.
                           for (int i = 0; i < cmdResult.size(); i++) {
                               final String cmdLine = (String) cmdResult.elementAt(i);
                               if (cmdLine.indexOf("INSUFFICIENT ACCESS AUTHORITY") != -1 || cmdLine.indexOf("AUTHORITY INVALID") != -1) {
                                   logParmlibMessage(makeParmlibMessage("IEACIM0080", command, null, null, null, null));
                                   cmdResult = null;
                                   break;
                               }
                           }
                        }
                    }
                }
                else
                    cmdResult = null;
              }
              else
                  cmdResult = null;
          }
          catch (CimException e) {
              if (CimExtendedTrace.cvTrcLvl) {
                  CimResourceController.cvTrace.traceException(e);
              }
              cmdResult = null;
          }

        if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString(cmdResult));

        return(cmdResult);

    } // runOperatorCommand


    /**
     * Stores the suffix as an image property named after the upper-cased member, e.g. "ieasys" and
     * "01" store "IEASYSSuffix" = "01". Returns false, after raising a write alarm, when the
     * property cannot be set.
     */
    private boolean saveMsysSuffixForMember(String memberNameU, String suffix) {
        final String THISMETHOD = "saveMsysSuffixForMember";
        if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.internalCall(makeString("member/suffix=", memberNameU, suffix), true, "IeaParmlibController", THISMETHOD);
        }

        boolean rc;
        final String memuc = memberNameU.toUpperCase()+"Suffix";
        if (XTRA_DEBUG) {
	        loopIf(2007, "IEASYx", "=", 1);
	        loopIf(2009, "IEASYx", "=", 2);
        }

        rc = ldap.setImageProperty(memuc, suffix);
        if (!rc) {
            ldapAlarm("WRITE", "IeaParmlibController", THISMETHOD, true);
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.internalCall(makeRcString(rc), false, "IeaParmlibController", THISMETHOD);
        }
        return rc;
    }

    /**
     * Stores the placeholder as image property <MEMBER>PlaceholderName. For IEASYM it also stores
     * sysplex property "IEASYMPlaceholderNameForLOAD" plus loadMemberSuffix, so that field must be
     * set first. With suffix "01" that key is "IEASYMPlaceholderNameForLOAD01".
     */
    private boolean saveMsysPlaceholderForMember(String memberNameU, String plaho) {
        final String THISMETHOD = "saveMsysPlaceholderForMember";
        if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.internalCall(makeString("member/placeholder=", memberNameU, plaho), true, "IeaParmlibController", THISMETHOD);
        }

        boolean rc;
        final String memuc= memberNameU.toUpperCase()+"PlaceholderName";

        rc = ldap.setImageProperty(memuc, plaho);
        // The sysplex copy is written only after the image write succeeded; a failure of either
        // raises a single write alarm.
        if (rc) {
          if (memberNameU.equalsIgnoreCase("IEASYM")) {
            final String propNa=("IEASYMPlaceholderNameForLOAD"+loadMemberSuffix);
            rc = ldap.setSysplexProperty(propNa, plaho);
          }
        }

        if (!rc) {
            ldapAlarm("WRITE", "IeaParmlibController", THISMETHOD, true);
        }
        if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.internalCall(makeRcString(rc), false, "IeaParmlibController", THISMETHOD);
        }
        return rc;
    }
    private boolean sayIfRefreshEnvironment() {
    	boolean isRefreshEnv = false;
    	if (currentEnvironment == 1) {
    		isRefreshEnv = true;
    	}
    	return isRefreshEnv;
    }

    // this function returns the strings separated by slashes in '/', but max. six entries.

    String[] separateStringArraySeparatedBySlashes(String[] inputStringArray) {
        String oneString = "";
        final String[] resultString = new String[6];

        final int dimension = getArrayLength(inputStringArray);
        if (dimension>0) {
          // we write it without trim into a string separated by slashes.
          for (int i = 0; i<dimension; i++) {
            oneString = oneString + inputStringArray[i];
            if (i<dimension-1)
              oneString+='/';
          }
           
        }

        // now break the string up
        int resultIndex=0;
        int slashIndex;
        do {
          slashIndex = oneString.indexOf('/');
          if (slashIndex>=0) {
            // we found more than one part
            resultString[resultIndex++] = oneString.substring(0, slashIndex);
            oneString = oneString.substring(slashIndex+1);
          }
          else {
            // no slash left or no slash at all
            resultString[resultIndex++] = oneString;
          }
        } while (slashIndex>=0);        // we stop when the slash index was -1

        return resultString;

    }  // separateStringArraySeparatedBySlashes

    // sets the actual value of a global name and returns the result of mySetActualValue

    public int setActualValueFromGlobalName(String globalName, CimValueFolder cvf) {
        final String THISMETHOD = "setActualValueFromGlobalName";
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString("Globalname=", globalName, "value=", makeString(cvf)));
        }

        final CimManagedObjectID moid1= createParmlibResolvedManagedObjectID(globalName, cvf);
        int resu=0;

        try {
          resu=mySetActualValue(new CimManagedObject(moid1, globalName), cvf, 0, false);
        }
        catch (CimException e) {
          if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.traceException(e);
          }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString(resu));
        }
        return resu;
    } // setActualValueFromGlobalName

    /**
     * Returns 0 on success and 1 on any failure. The result is also reported through setReturnInfo
     * on every path.
     */
    public int setBackup () throws CimException  {

        final String THISMETHOD = "setBackup";
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + (Object) null);
        }

        int rcsb = 0;
        String shortMessage="SETBACKUP_FAILED";

        byndYnit();
        String loadEmergencySuffix = ldap.getImageProperty("LOADEmergencySuff");
        if (loadEmergencySuffix == null) {
          ldapAlarm("READ", "IeaParmlibController", THISMETHOD, true);
          shortMessage="LDAP_FAILED";
          rcsb = 1;
        }

        // build the emergency suffix if it is not set yet
        if ((rcsb==0) && (loadEmergencySuffix.equals(""))) {
            loadEmergencySuffix = findFreeSuffix("LOAD", new IeaParmlibSuffix("EM"), false);
            if (!ldap.setImageProperty("LOADEmergencySuff", loadEmergencySuffix)) {
              ldapAlarm("WRITE", "IeaParmlibController", THISMETHOD, true);
              shortMessage="LDAP_FAILED";
              rcsb = 1;
            }
        }

        if (rcsb==0) {
          // Pessimistic default: only a successful executeSetBkup clears it, and only then is the
          // backup data set compressed.
          rcsb = 1;
          IeaParmlibActivationData     bkupData = new IeaParmlibActivationData(13, ldap);
          final IeaParmlibActivationRequest actRequest = new IeaParmlibActivationRequest(null, ivSupporterObject, false);
          if (actRequest != null) {
            if (actRequest.executeSetBkup(bkupData, ldap)) {
                rcsb = 0;
                shortMessage="TASK SUCCESSFULLY COMPLETED";
                ourBkuplib.getDS().compress();
            }
          }
        } // rcsb

        try {
          ivSupporterObject.setReturnInfo(rcsb, rcsb, 0, shortMessage);

        } catch (CimException e) {
            if (CimExtendedTrace.cvTrcLvl) {
                CimResourceController.cvTrace.traceException(e);
            }
        }

        if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2, "IeaParmlibController."+THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeRcString(rcsb));

        return rcsb;
    }  // setBackup


    private boolean setEnvironment(int newFunction) {
    	final String THISMETHOD = "setEnvironment";
    	if (CimExtendedTrace.cvTrcLvl) {
    		CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString("current env=", makeFctString(currentEnvironment), "new env=", makeFctString(newFunction)));
    	}

    	// Returns true only when the change crosses into or out of the refresh environment (1).
    	// Switching between two non-refresh codes, such as 6 and 999, returns false.
    	boolean oldEnvi = sayIfRefreshEnvironment();
    	currentEnvironment = newFunction;
    	boolean newEnvi = sayIfRefreshEnvironment();
    	boolean changedEnvi = false;
    	if (oldEnvi != newEnvi)
            changedEnvi = true;

    	if (CimExtendedTrace.cvTrcLvl) {
    		CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString("environment changed=", changedEnvi));
    	}
    	return changedEnvi;
    } // setEnvironment


    int getEnvironment() {
    	if (CimExtendedTrace.cvTrcLvl) {
    		CimTrace.trace(2, "IeaParmlibController.getEnvironment", CimTrace.getIndentString() + "Information: " + makeString("environment=", currentEnvironment));
    	}
    	return currentEnvironment;
    } // getEnvironment

    
    // this function is called from anywhere in the program to set a global symbol, this means, on Provider level
    // and it sets the actual value in the image.

    protected int setGlobalSymbol(String symbolNameIn, String newValue, boolean useFilter) {
        final String THISMETHOD = "setGlobalSymbol";

        int rc = 0;
        CimValueFolder symVF = null;
        CimManagedObject symMO = null;
        String symbolNameUse = symbolNameIn;

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString("symbol:", symbolNameIn, "value:", newValue));
        }

        if (symbolNameUse!= null) {
          // A leading '&' is dropped, so "&SYSRNL#" and "SYSRNL#" address the same symbol.
          if (symbolNameUse.charAt(0)=='&')
            symbolNameUse = symbolNameIn.substring(1);

          final CimManagedObjectID symMOID = createParmlibResolvedMOIDForGlobalSymbol(symbolNameUse, useFilter);

          symMO = new CimManagedObject(symMOID, "Symbols");

          if (symMO == null) {
            rc = 6;
          }
        }
        else {
          rc = 5;
        }

        // create a default value folder for it
        if (rc==0) {
          try {
            symVF = ivSchema.createDefaultValueFolder("Symbols");
            if (symVF == null)
              rc = 4;
          }
          catch (CimException e) {
            symVF=null;
            rc=1;
          }
        }

        if (rc==0) {
          try {
            // set the symbol name and its value
            CimValueFolder eleVF = symVF.getElementByName("Symbol");
            // If the folder has no "Symbol" or "Subtext" element, that value is left unset and
            // processing still continues to mySetActualValue.
            if (eleVF != null) {
              eleVF.setValue(symbolNameUse);
              eleVF=symVF.getElementByName("Subtext");
              if (eleVF != null) {
                eleVF.setValue(newValue);
              }
            }
          } catch (CimException e) {
            if (CimExtendedTrace.cvTrcLvl) {
              CimResourceController.cvTrace.traceException(e);
            }
            rc=3;
          }
        }

        if (rc==0) {
          try {
            mySetActualValue(symMO, symVF, 0, false);
          } catch (CimException e) {
            if (CimExtendedTrace.cvTrcLvl) {
              CimResourceController.cvTrace.traceException(e);
            }
            rc=2;
          }
        }

        if (CimExtendedTrace.cvTrcLvl) {
          CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeRcString(rc));
        }
        return rc;

    } // setGlobalSymbol


    public int simulateCommitUpdate(CimRequest request) throws CimException {
        final String THISMETHOD = "simulateCommitUpdate";
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString(request));
        }
        int rc = 1;
        // Code 17 stays in effect while the commit runs and is reset to 999 afterwards.
        setEnvironment(17);
        final IeaParmlibActivationData actData = new IeaParmlibActivationData(16, ldap);
        actRequest4 = new IeaParmlibActivationRequest(request, ivSupporterObject, false);
        if (actRequest4 != null) {
            rc = actRequest4.executeCommit(actData, 17, true);
        }
        setEnvironment(999);
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeRcString(rc));
        }
        return rc;
    } // simulateCommitUpdate

    public int simulatePerformUpdate(CimRequest request, boolean reUpdate, CimManagedObject oldManagedObject) throws CimException {
        final String THISMETHOD = "simulatePerformUpdate";
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString(request));
        }
        int rc = 0;

        setEnvironment(6);

        // mark the simulated update while the superclass performs it
        thisIsSimulateUpdate = true;
        rc = super.simulatePerformUpdate(request, reUpdate, oldManagedObject);
        thisIsSimulateUpdate = false;

        setEnvironment(999);
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeRcString(rc));
        }
        return rc;
    } // simulatePerformUpdate


    public int simulateUndoUpdate(CimRequest request) throws CimException {
        final String THISMETHOD = "simulateUndoUpdate";
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString(request));
        }
        int rc = 0;
        setEnvironment(8);

        rc = super.simulateUndoUpdate(request);

        setEnvironment(999);
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeRcString(rc));
        }
        return rc;
    } // simulateUndoUpdate


    /**
     * Returns 2 for any LNKADD and 0 otherwise. Only an LNKADD whose name equals the LNKLST name
     * converts PROGxx where needed and defines the LNKLST before the update, so request must be
     * non-null for LNKADD.
     */
    private int specialCasesBeforeUpdate(String globalName, CimRequest request) throws CimException {
        final String THISMETHOD = "specialCasesBeforeUpdate";
        int actionPerformed = 0;

        if (globalName != null) {
          // first LNKADD
          if (globalName.equalsIgnoreCase("lnkadd")) {
              actionPerformed = 2;
              String name = request.getValueForKeyword("name");
              final String msysLNK = getLNKLSTName();
              if ((name != null) && (msysLNK != null)) {
                if (name.equals(msysLNK)) {
                   final IeaProgXXConverter converter = new IeaProgXXConverter(this, ivMessageHandler, ivSupporterObject);
                   converter.convertPROGIfNeeded();
                   converter.setLNKLSTDefine();
                }
              }
          }
        }

        return actionPerformed;
    } // specialCasesBeforeUpdate

    // handles global names whose update needs further actions (LNKADD, GRSRNL, SYS-no-PLEX)

    private int specialCasesAfterUpdate(String globalName, CimRequest request) throws CimException {
        final String THISMETHOD = "specialCasesAfterUpdate";
        int actionPerformed = 0;
        if (CimExtendedTrace.cvTrcLvl) {
          CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString(globalName));
        }

        // first LNKADD
        if (globalName != null && globalName.equalsIgnoreCase("lnkadd")) {
            actionPerformed = 2;
            final String name = request.getValueForKeyword("name");
            final String msysLNK = getLNKLSTName();
            if ((name != null) && (msysLNK != null)) {
                  if (name.equals(msysLNK)) {
                    final IeaProgXXConverter converter = new IeaProgXXConverter(this, ivMessageHandler, ivSupporterObject);
                    // Activation is skipped with message IEACIM0108 while the PROGxx conversion is
                    // still needed.
                    if (converter.isLNKLSTConversionNeeded(false)) {
                        logParmlibMessage(makeParmlibMessage("IEACIM0108", null, null, null, null, null));  // requires the PROGxx conversion first
                    } else {
                        converter.setLNKLSTActivate();
                    }
                }
            }
        }

        if (globalName != null) {
          // GRSRNL - the SYSRNL# symbol gets the GRSRNL suffix
          if (globalName.equalsIgnoreCase("GRSRNL")) {
              final String ourSuffix = ldap.getSysplexProperty("GRSRNLSuffix");
              // Together with the inner test, the symbol is set only for a suffix of exactly two
              // characters. A missing or other-length suffix leaves SYSRNL# unchanged.
              if ((ourSuffix == null) || (ourSuffix.length()==2))
                if (ourSuffix != null) {
                  setGlobalSymbol("SYSRNL#", ourSuffix, false);
                }
          }


            // system no PLEX
            if (globalName.equals("SYS-no-PLEX")) {
              // check the current CoupleSysplexName; if it is not &SYSPLEX yet, set it to &SYSPLEX
              final CimValueFolder[] valueFolderSysplex = getActualValueFromGlobalName("CoupleSysplexName");
              boolean foundValue=false;
              int numberOfFolders= getArrayLength(valueFolderSysplex);
              if (numberOfFolders>0) {
                // Only the last returned folder is checked, and only when it is of type 101. The
                // comparison with "&SYSPLEX" is exact and case-sensitive.
                CimValueFolder cvf = valueFolderSysplex[numberOfFolders-1];
                if (cvf.getFolderType() == 101) {
                  final String contents = cvf.getValue();
                  if (contents != null) {
                    if (contents.equals("&SYSPLEX")) {
                      foundValue=true;
                      actionPerformed = 1;
                    }
                  }
                }
              }
              if (!foundValue) {
                CimValueFolder newvf = null;
                try {
                  newvf = ivSchema.createValueFolder("CoupleSysplexName");
                } catch (CimException e) {
                  if (CimExtendedTrace.cvTrcLvl) {
                    CimResourceController.cvTrace.traceException(e);
                  }
                }

                if (newvf != null)
                  try {
                    newvf.setValue("&SYSPLEX");
                    final int rcset=setActualValueFromGlobalName("CoupleSysplexName", newvf);
                    if (rcset==0)
                        actionPerformed = 2;
                    else
                        actionPerformed = 99;
                  }
                  catch (CimException e) {
                    if (CimExtendedTrace.cvTrcLvl) {
                      CimResourceController.cvTrace.traceException(e);
                    }
                    actionPerformed = 98;
                  }
                else
                    actionPerformed = 97;
              }
            }
        } // globalName != null

        if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeRcString(actionPerformed));

        return actionPerformed;
    }  // specialCasesAfterUpdate

/*
 * Parmlib tree resource controller. The LDAP access object, byndYnitWasCalled, resetCoupleToAstAst
 * and currentEnvironment are static and shared by every instance; the symbol table belongs to each
 * instance.
 */
	/**
	Perform last actions after undo was called.<br>
	If the global name is PlexConfiguration and its value is XCFLOCAL,
	resetCoupleToAstAst is set.

	@param globalName Global name processed.
	@return actionPerformed always 0.
	*/
	private int specialCasesAfterUndo(String globalName)
	{
		String THISMETHOD = "specialCasesAfterUndo";                     

		int actionPerformed = 0;

		// First trace entry and parameters.
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
			  				CimTrace.getIndentString()
							+"Parameters: "+makeString(globalName));
		}


		// The name comparison is case-insensitive, and so is the XCFLOCAL comparison below.
		if ((globalName      != null)                         &&
			(globalName.equalsIgnoreCase("PlexConfiguration"))  )
		{
			CimValueFolder[] cvfa6 =  getActualValueFromGlobalName("PlexConfiguration");
			String           cv6   = oneStringOutOfCimValueFolderArray(cvfa6);
			// strlen guards against a null result from the folder array before equalsIgnoreCase is
			// called.
			if ((strlen(cv6) >  0             ) &&
			    (cv6.equalsIgnoreCase("XCFLOCAL"))  )
			{
				// This only ever sets the flag to true; it is never cleared here.
				resetCoupleToAstAst   = true;
			}
		}

		if (CimExtendedTrace.cvTrcLvl)
		{
			CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
			  				CimTrace.getIndentString()
							+"Return information: "+makeRcString(actionPerformed));
		}

		// Always 0; the caller cannot tell from this whether the flag was set.
		return actionPerformed;
	}

	/**
	 strlen - used to determine size of a string<br>
	 @return int length of the string; 0 if the string is null
	 */
	private int strlen(String stringOrNull)
	{
		int len = 0;
		if (stringOrNull != null)
		{
			len = stringOrNull.length();
		}
		return len;
	}

	/*------------------------------Manual UPDATE-------------------------------------*/

	/**
		Undoes an update through the common undo code.
*/
	public int undoUpdate(CimRequest request) throws CimException
	{
		// Delegate the request processing to the common 'Support' code.
		// Note 'false' is given for the reUpdate flag.

		return commonPerformUndo(10, "undoUpdate", 
								 	request, false, null);
	}

	/**
		Resolves the symbols (&name) in the given string with the symbol table, if there is one.
		If resolving fails, the string is returned unchanged.
	*/
	public String myResolve(String withSym)
	{
		String THISMETHOD = "myResolve";
		String resoString = withSym;
		// Strings that are null or contain no '&' are returned as they are, without touching the
		// symbol table. A null table also leaves the string unchanged.
		if (!((resoString == null) || (resoString.indexOf('&') < 0)))
		{
			if (ivSymbolTable != null)
			{
				try
				{
					resoString = ivSymbolTable.resolve(withSym);
				}
					catch(CimException resolveExc)
				{
					if (CimExtendedTrace.cvTrcLvl)
					{
						CimResourceController.cvTrace.traceException(resolveExc);	
					}
					// A failed resolution falls back to the unresolved input, so callers never get
					// null for a non-null argument.
					resoString = withSym;
				}	
				if (CimExtendedTrace.cvTrcLvl)
				{
					CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
								CimTrace.getIndentString()
								+"Information: "+makeString("original:",withSym,"resolved:",resoString));
				}
			}
    	}
		return resoString;
	}

	/**
	 Sets the global COUPLE to the given value.<br>
	 @return the return code of setActualValueFromGlobalName;
	         98 if the value folder could not be created, 97 if setting the value failed
	 */
	private int forceIeasysCOUPLE(String newval)
	{
		String THISMETHOD = "forceIeasysCOUPLE";

		if (CimExtendedTrace.cvTrcLvl)
		{
			CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
								CimTrace.getIndentString()
							+"Parameters: "+makeString(newval));
		}


		// 99 remains only if createValueFolder returns null without throwing; otherwise the code
		// becomes 98, 97 or the result of setActualValueFromGlobalName.
		int rcforce = 99;
		CimValueFolder newvf = null;
		try
		{
			newvf = ivSchema.createValueFolder("COUPLE");
		}
		catch(CimException emptyexc)
		{
			if (CimExtendedTrace.cvTrcLvl)
			{
				CimResourceController.cvTrace.traceException(emptyexc);
			}
			rcforce = 98;
		}
	 	if (newvf != null)
	 	{
	 	 	try
			{
	 	 		// If setValue throws, setActualValueFromGlobalName is never called and COUPLE
	 	 		// keeps its previous value (rc 97).
	 	 		newvf.setValue(newval);
				rcforce = setActualValueFromGlobalName("COUPLE",newvf);
	 	 	}
	 		catch(CimException hisSetVal)
	 		{
	 			if (CimExtendedTrace.cvTrcLvl)
				{
					CimResourceController.cvTrace.traceException(hisSetVal);
	 		 	}
	 			rcforce = 97;
			}
	 	}
	 	if (CimExtendedTrace.cvTrcLvl)
	 	{
			CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
								CimTrace.getIndentString()
							+"Return information: "+makeRcString(rcforce));
		}
	 	return rcforce;
	}

	/**
	 Reads the IEASYS suffix and the value of the symbol SYSCIMXX in environment 1.
	 The previous environment is restored and the cache is cleared before and after.<br>
	 @return String[] [0] always contains the suffix
	                  [1] has SYSCIMXX value if available, "" otherwise
	 */
	public String[] getSYSCIMXX()
	{
		String THISMETHOD = "getSYSCIMXX";
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
			  				CimTrace.getIndentString()
							+"Parameters: "+(Object) null);
		}


		// (1)
		// Switch the environment and clear the cache.

		int saveEnv = currentEnvironment;
		// The environment is switched and the cache emptied so that elements cached under the
		// previous environment are not served while reading environment 1; byndYnitWasCalled is
		// reset together with the cache, as its field comment requires.
		setEnvironment(1);
		removeElementsFromCache(null,null,null);
		byndYnitWasCalled = false;

		// [0] holds the IEASYS suffix and [1] the SYSCIMXX value.
		String [] cimxxResu = new String[2];
		cimxxResu[0] = ldap.getImageProperty("IEASYSSuffix");
		cimxxResu[1] = "";
		// (2)
		CimManagedObjectID symMOID = createParmlibResolvedMOIDForGlobalSymbol("SYSCIMXX",true);
		try
		{
			CimValueFolder cvfa1[] =  getActualValue( new CimManagedObject(symMOID, "Symbols") ); 
			// If the symbol cannot be read, [1] keeps the "" set above; [0] is always taken from
			// the image property.
			cimxxResu[1] = oneStringOutOfCimValueFolderArray(cvfa1);
		}
		catch (CimException readS)
		{
			if (CimExtendedTrace.cvTrcLvl)
			{
				CimResourceController.cvTrace.traceException(readS);
			}
		}
		// This runs on both the success and the CimException path, so the caller always gets the
		// saved environment back and a cache with nothing read from environment 1.
		setEnvironment(saveEnv);
		removeElementsFromCache(null,null,null);
		byndYnitWasCalled = false;

		if (CimExtendedTrace.cvTrcLvl)
		{
			CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
								CimTrace.getIndentString()
							+"Return information: "+makeString(cimxxResu));
		}
		return cimxxResu;
	}

	/**
	This method generates a VF for a global name out of a single String.<br>
	Returns null if the value folder could not be created; 
	a folder whose value could not be set is still returned.
*/
	public CimValueFolder makeSimpleValueFolder(String globalName, String value)
	{
		String THISMETHOD = "makeSimpleValueFolder";
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
			  				CimTrace.getIndentString()
							+"Parameters: "+makeString(globalName,value));
		}
		CimValueFolder newvf = null;
		try
		{
	  		newvf = ivSchema.createValueFolder(globalName);
	  		// If setValue throws, the folder from the line above is still returned with its value
	  		// unset; only a failing createValueFolder yields null.
	  		newvf.setValue(value);
		}
		catch(CimException emptyexc)
		{
			if (CimExtendedTrace.cvTrcLvl)
			{
				CimResourceController.cvTrace.traceException(emptyexc);
			}
		}
		if (CimExtendedTrace.cvTrcLvl)
	 	{
			CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
							CimTrace.getIndentString()
							+"Return information: "+makeString(newvf));
		}
	
		return newvf;
	}

	// Trace formatting helpers for different types.

	public  String makeString(String text)
	{
		return nullOrString(text);
	}

	/**
	 * Trace formatting: joins two parts through the single-string overload, separated by a blank
	 * or a line break.
	 */
	public  String makeString(String first, String second)
	{
		String temp1 = makeString(first);
		String temp2 = makeString(second);

		// Long first parts are followed by a line break, others by a blank.
		if (temp1.length() > 0)
		{
			// A first part over 70 characters gets a line break, unless the second part has 2
			// characters or fewer. Example: ("abc", "x") gives "abc x"; ("", "x") gives "x" with
			// no separator.
			if ((temp1.length() > 70) && (temp2.length() > 2))
			{
				temp1 = temp1 + "\n";
			}
			else
			{
				temp1 = temp1 + " ";
			}

		}

		return temp1 + temp2;
	}

	public  String makeString(String first, String second, String third)
	{
		// Longer overloads fold left, so each added part is joined by the two-string rule.
		// Example: ("a","b","c") gives "a b c".
		return makeString(makeString(first,second), third);
	}
	
	public  String makeString(String first, String second,
						  		String third, String fourth)
	{
		return makeString(makeString(first, second, third),
							fourth);
	}

	public  String makeString(String first, String second,
	  						  String third, String fourth,
	  						  String fifth)
	{
		return makeString(makeString(first,second,third,fourth),
					  			fifth);
	}

	public  String makeString( String first, String second,
								String third, String fourth,
								String fifth, String sixth)
	{
		return makeString(	makeString(first,second,third,fourth,fifth),
				  							sixth);
	}

	String makeString( String first, String second,
								String third, String fourth,
								String fifth, String sixth, String seventh)
	{
		return makeString(	makeString(first,second,third,fourth,fifth,sixth),
				  							seventh);
	}

	String makeString( String first, String second,
								String third, String fourth,
								String fifth, String sixth, String seventh, String eighth)
	{
		return makeString(	makeString(first,second,third,fourth,fifth,sixth,seventh),
				  							eighth);
	}

	String makeString(String[] strings)
	{
		String temp = "[null]";
		if (strings != null)
		{
			int dim = getArrayLength(strings);
			temp = "<StringArray["+makeString(dim)+"]>{";
			int i=0;
			for (i=0;i<dim;i++)
			{
				String temp0 = "";
				if (i> 0) temp0 = " |";
				// The separator is appended to temp, so the blank added by
				// makeString(String,String) sits between it and the element. Example: {"a","b"}
				// gives "<StringArray[2]>{ a | b }". Once temp passes 70 characters, elements
				// longer than 2 characters start on a new line.
				temp = makeString( temp+temp0, strings[i]);
			}
			temp  =temp + " }";
		}
		return temp;
	}

	String makeString(String first, String[] strings)
	{
		return makeString(		first,
								makeString(strings)	);
	}

	String makeString(String first, String[] strings, String third)
	{
		return makeString(		first,
								makeString(strings),
								third);
	}

	public  String makeString(int value)
	{
	  	return (new Integer(value)).toString();
	}


	/**
	 Converts to a decimal string
	 */
	public  String makeString(long value)
	{
		return (new Long(value)).toString();
	}

	/**
	 Converts a long to a hex string<br>
	 Adds a "0x"
	 */
	public  String makeHexString(long value)
	{
		String temp = Long.toHexString(value);
		String filler = "";
		int lh = strlen(temp);
		// Odd lengths up to 7 digits get a leading '0'
		if ((lh==1) || (lh==3) || (lh==5) || (lh==7))
		{
			filler = "0";
		}

		return "0x"+filler+temp;
	}

	public  String makeString(Integer boxed)
	{
		String temp = "[null]";
		if (boxed !=null)
		{
			temp = "<Integer>{"+boxed.toString()+"}";
		}
		return temp;
	}

	public  String makeString(String first, int value)
	{
		return makeString(first, makeString(value) );
	}

	public  String makeString(int value, String second)
	{
		return makeString(makeString(value), second);
	}

	public  String makeString(String first, int value, String second)
	{
		return makeString(first, makeString(value), second);
	}

	public  String makeString(String first, String second, String third, int value)
	{
		return makeString(first, second, third, makeString(value) );
	}

	public  String makeString(String first, String second, String third,
							  int value, String fourth, int otherValue)
	{
		return makeString(first, second, third, makeString(value),
						  				fourth, makeString(otherValue) );
	}
	
	public  String makeString(String first, int value, String second, String third)
	{
		return makeString(first, makeString(value), second, third );
	}

	String makeString(String first, int value, int otherValue, String second)
	{
		return makeString(first, makeString(value), makeString(otherValue), second );
	}

	String makeString(String first, int value, String second,
																 String third, String fourth)
	{
		return makeString(first, makeString(value), second, third, fourth);
	}

	String makeString(String first, int value,
											String second, String third, String fourth,
											String fifth, String sixth )
	{
		return makeString(first, makeString(value), second, third, fourth, fifth, sixth);
	}

	String makeString(String first, String second,
										String third, String fourth,
										int value, String fifth)
	{
		return makeString(first, second, third, fourth, makeString(value), fifth);
	}

	String makeString(String first, int value, String second, int otherValue)
	{
		// Each label is joined to its number first, then the pairs are joined: ("x",1,"y",2) gives
		// "x 1 y 2".
		String temp = makeString(first, value);
		String temp1 = makeString(second, otherValue);
		return makeString(temp,temp1);
	}

	String makeString(String first, int value, String second, int otherValue,
										String third, int thirdValue)
	{
		String temp = makeString(first, value);
		String temp1 = makeString(second, otherValue);
		String temp2 = makeString(third, thirdValue);
		return makeString(temp,temp1, temp2);
	}

	String makeString(String first, String second, String third, int value,
												int otherValue, int thirdValue)
	{
		return makeString(first, second, third, makeString(value),
						  	makeString(otherValue), makeString(thirdValue) );
	}


	public  String makeString(boolean flag)
	{
		// Booleans are shown bracketed, as "[true]" or "[false]".
		String temp = "[true]";
		if (!flag) temp = "[false]";
		return temp;
	}

	String makeString(String first, boolean flag)
	{
		return makeString(first, makeString(flag) );
	}

	String makeString(String first, String second, boolean flag)
	{
		return makeString(first, second, makeString(flag) );
	}

	String makeString(String first, String second, String third,boolean flag)
	{
		return makeString(first, second, third, makeString(flag) );
	}

	String makeString(String first, String second, String third,String fourth,
									  String fifth, boolean flag)
	{
		return makeString(first, second, third, fourth, fifth, makeString(flag) );
	}

	String makeString(String first, boolean flag, String second)
	{
		return makeString(first, makeString(flag), second );
	}


	String makeString(String first, boolean flag, String second, String third)
	{
		return makeString(first, makeString(flag), second, third );
	}



	String makeString(CimResourceNode crn)
	{
		String temp = "[null]";
		if (crn != null )
		{
			temp = crn.toString();
		}
		return temp;
	}

	String makeString(CimResourceReferenceElement crre)
	{
		String temp = "[null]";
		if (crre != null )
		{
			String[] tempa = crre.getRefName();
			temp = makeString(tempa);
		}
		return temp;
	}

	String makeString(CimResourceElement cre)
	{
		String temp = "[null]";
		if (cre != null )
		{
			temp = "<CimResourceElement>{";
			// No blank follows "GLOBAL", so a global element prints as
			// "<CimResourceElement>{GLOBALName=...".
			if (cre.hasGlobalName()) temp= temp +"GLOBAL";

			temp = temp+	
				  "Name="		+	makeString(cre.getName())			+
			  		   " ResourceName="	+	makeString(cre.getResourceName())	+
					   " Type="			+	makeString(cre.getType())			+
					   " #Children="	+	makeString(cre.getNumberOfChildren())+ "}";
		}
		return temp;
	}

	String makeString(CimResourceElement[] crea)
	{
		String temp = "[null]";
		// Unlike the string array, elements are joined with a bare "|" and no line breaks.
		if (crea != null)
		{
			String temp0;
			int	resudim = getArrayLength(crea);
			temp = "<CimREArray["+makeString(resudim)+"]>{";
			for(int i=0 ; i<resudim; i++)
			{
				temp0 ="";
				if (i>0)
				{
					temp0 = "|";
				}
				CimResourceElement cre = crea[i];
				temp = temp +temp0 +makeString(cre);
		  }  // end for(..
		  temp = temp+"}";
		}
		return temp;
	}

	String makeString(CimManagedObjectID moi)
	{
		String resuString = "[null]";
		if (moi != null)
		{
			// The ID's toString can throw ArrayIndexOutOfBoundsException. It is turned into a
			// marker so that tracing never aborts the caller.
			try
			{ 
				resuString = moi.toString();
			}
			catch(ArrayIndexOutOfBoundsException aboex)
			{
				resuString = "??ArrayIndexOutOfBoundsException??";
			}
		}
		return resuString;
	}

	public String makeString(CimManagedObject cmo)
	{
		if (cmo != null)
		{
			return cmo.toString();
		}
		else
		{
			return "[null]";
		}
	} 
	   

	String makeString(CimValueFolder cvf)
	{
		String temp = "[null]";
		if (cvf != null)
		{
			String defau = "";
			// "Default" is inserted into the type tag when the folder is a default folder, e.g.
			// "<CimVFBasicDefault>{...}".
			if (cvf.isDefault()) defau = "Default";
			short folderType = cvf.getFolderType();
			temp = "";

			// record folder
			if (folderType == 102)
			{
				int nrRecElements = cvf.getNumberOfElements();
				temp="<CimVFRecord"+defau+"[elem:"+makeString(nrRecElements)+"]>";
				for (int j=0; j<nrRecElements; j++)
				{
					CimValueFolder oneVF = null;
					try
					{
						oneVF = cvf.getElementAt(j);
						String name = "???";
						if (oneVF != null)
						{
							name = oneVF.getName();
						}
						temp = makeString(temp,"<"+makeString(name)+">{"+makeString(oneVF)+"}");
					}
					catch(CimException myce)
					{
						// A failing element is marked in the text and the loop carries on with the
						// next index.
						temp = temp+"[CimException]";
					}
				} // end for(
			}
			// choice folder
			if (folderType == 100)
			{
				int nrRecElements = cvf.getNumberOfElements();
				temp="<CimVFChoice"+defau+"[dim:"+makeString(nrRecElements)+"]>";
				for (int j=0; j<nrRecElements; j++)
				{
					CimValueFolder oneVF = null;
					try
					{
						oneVF = cvf.getElementAt(j);
						String name = "???";
						if (oneVF != null)
						{
							name = oneVF.getName();
						}
						temp = makeString(temp,"<"+makeString(name)+">{"+makeString(oneVF)+"}");
					}
				catch(CimException myce)
					{
						temp = temp+"[CimException]";
					}
				} // end for(
			}
			// list folder
			if (folderType == 103)
			{
				int nrListElements = cvf.getNumberOfElements();
				temp="<CimVFList"+defau+"[dim:"+makeString(nrListElements)+"]>";
				for (int j=0; j<nrListElements; j++)
				{
				 	CimValueFolder oneVF = null;
					try
					{
						oneVF = cvf.getElementAt(j);
						temp = makeString(temp,"{"+makeString(oneVF)+"}");
					}
					catch(CimException myce)
					{
						temp = temp+"[CimException]";
					}
				} // end for(
			}
			// basic folder
			if (folderType == 101)
			{
				temp = "<CimVFBasic"+defau+">{"+makeString(cvf.getValue())+"}";
			}

			// Identity comparison: temp still refers to the "" literal assigned above only if no
			// folder-type branch replaced it, so any type other than 100 to 103 falls through to
			// this generic form.
			if (temp == "")
			{
				temp = "<++"+makeString(folderType)+"++"+defau+">{"+makeString(cvf.toString())+"}";
			}

		}
		return temp;                                              
	}             

	String makeString(CimValueFolder[] cvfa)
	{
		String temp = "[null]";
		if (cvfa != null)
		{
			String temp0;
			int	resudim = getArrayLength(cvfa);
			temp = "<CimVFArray["+makeString(resudim)+"]>{";
			for(int i=0 ; i<resudim; i++)
			{
				temp0 = "";
				if (i>0)
				{
					temp0 = "|";
				}
				Object cobj = cvfa[i];
				// cobj is declared as Object, so overload resolution picks the Object overload
				// here, not makeString(CimValueFolder), and the folder-type formatting is not
				// applied.
				temp = temp +temp0 +makeString(cobj);
			}  // end for(..
			temp = temp+"}";
		}
		return temp;
	}

	String makeString(IeaParmlibCacheElement ce)
	{
		String temp = "[null]";
		if (ce != null)
		{
			temp = ce.toString();
		}
		return temp;
	}

	String makeString(IeaParmlibCacheElement[] cea)
	{
		String temp = "[null]";
		if (cea != null)
		{
			int dim = getArrayLength(cea);
			temp = "<CacheElementArray["+makeString(dim)+"]>{";
			int i=0;
			for (i=0;i<dim;i++)
			{
				String temp0 = "";
				// Cache elements use the line-breaking join, with "|" as the separator.
				if (i> 0) temp0 = "|";
				temp = makeString( temp+temp0, makeString(cea[i]));
			}
			temp  =temp + "}";
		}
		return temp;
	}

	public String makeString(CimDatasetDD cddd)
	{
		String temp = "[null]";
		if (cddd != null)
		{
			String temp2 =  cddd.getDDName();
			// Shown as the DD name followed by the DD's own text in parentheses.
			temp = temp2 + "(" + cddd.toString() + ")";
		}
		return temp;
	}

	public String makeString(CimDatasetDDName cdddn)
	{
		String temp = "[null]";
		if (cdddn != null)
		{
			temp = cdddn.toString();
		}
		return temp;
	}

	public String makeString(CimDatasetDDLocation cdddl)
	{
		String temp = "[null]";
		if (cdddl != null)
		{
			temp = cdddl.toString();
		}
		return temp;
	}

	public String makeString(CimDN cdn)
	{
		String temp = "[null]";
		if (cdn != null)
		{
			temp = cdn.toString();
		}
		return temp;
	}

	public String makeString(Vector v)
	{
		String temp = "[null]";
		if (v != null)
		{
			int dimension = v.size();
			temp ="<Vector["+makeString(dimension)+"]>{";
			if (dimension > 0)
			{
				for(int i=0; i<dimension; i++)
				{
					// As with arrays of folders, obj is an Object, so the Object overload is
					// chosen whatever the element's runtime type.
					Object obj = v.elementAt(i);
					temp = makeString(	temp,
						 			 "{"+makeString(obj)+"}" );
				}
			}
			temp = temp +"}";
		}
		return temp;
	}

	String makeString(CimSymbolTable st)
	{
		String temp = "[null]";
		if (st != null)
		{
			temp = st.toString();
		}
		return temp;
	}

	String makeString(CimRequest req)
	{
		String temp = "[null]";
		if (req != null)
		{
			temp = req.toString();
		}
		return temp;
	}

	String makeString(CimSupporterObject cso)
	{
		String temp = "[null]";
		if (cso != null)
		{
			temp = cso.toString();
		}
		return temp;
	}

    /**
     *  answer a string representation of activation data
     */
    String makeString(IeaParmlibActivationData ipad)
    {
    	String temp = "[null]";
    	if (ipad!=null){
    		temp = ipad.toString();
    	}
    	return temp;    	
    }
    
    /**
     *  answer the name of a volser
     */
	public String makeString(IeaParmlibVolser ipv)
	{
		String temp = "[null]";
		if (ipv!=null){
			temp = ipv.getName();
		}
		return temp;
	}
	
    /**
     *  answer a string representation of a dataset
     */
	public String makeString(IeaParmlibDataset ipd)
	{
		String temp = "[null]";
		if (ipd!=null){
			temp = ipd.toString();
		}
		return temp;
	}
	
    /**
     *  answer a string representation of a directory element
     */
	String makeString(CimDirectoryElement cde)
	{
		String temp = "[null]";
		if (cde!=null){
			temp = cde.toString();
		}
		return temp;
	}
	
   /**
	 * make string method for a Hashtable
	 * @param - ht, a Hastable
	 * @return - string built from Hashtable
	 */    
	String makeString(Hashtable ht)
	{
		String temp = "[null]";
		if (ht!=null){
			// Each entry is rendered as {key-->value} in key enumeration order, not insertion
			// order. An empty table gives "<Hashtable>{}".
			temp = "<Hashtable>{";
			if  (!ht.isEmpty()){
				Enumeration keys = ht.keys();
				// A do-while is used here because the isEmpty check already guarantees at least
				// one key.
				do {
					Object kw = keys.nextElement();
					Object va = ht.get(kw);
					temp = temp + "{"+makeString(kw)+"-->"+makeString(va)+"}";
				} while (keys.hasMoreElements());
			}
			temp = temp + "}"; 
		}
		return temp;    	
    }
	
    /**
     *  answer a string representation of a CimResourceAccess
     */
    public String makeString(CimResourceAccess cra){
    	String temp = "[null]";
    	if (cra!=null){
    		temp = cra.getResourceInfo();
    	}
    	return temp;
	}
    
    /**
	 * generalized method for a Vector/Array/String
	 * @param obj
	 * @return some string
	 */
    public String makeString(Object obj)
	{
	  /**
	   * check for null address
	   */
	  if (obj==null){
	  	// A null argument prints as "[null]", the same marker the other overloads use.
	  	return "[null]";
	  }
	  /**
	   * answer string for array
	   */
	  int dim = 0;
	  try
	  {
	    dim = Array.getLength(obj);
	  }
	  catch (IllegalArgumentException e)
	  {
	    dim = -1;
	  }
	  // A zero-length array and a non-array (dim -1, since Array.getLength throws
	  // IllegalArgumentException for them) both skip this block and fall through to the class-name
	  // dispatch.
	  if (dim>0){
	  	// The element count is shown in the header, for example "<ObjectArray[2]>{...}" for two
	  	// elements.
	  	String temp = "<ObjectArray["+makeString(dim)+"]>{";
	  	for (int i=0;i<dim;i++){
      		String temp0 = "";
			// Elements after the first are preceded by " |", so n elements produce n-1 separators.
			if (i>0){
				temp0 = " |";
			}
	  		// Only Object arrays reach this cast. The check above lets every non-empty array
	  		// through, so a primitive array would fail here with a ClassCastException.
	  		Object singleObj = ((Object [])obj)[i];
	  		if (singleObj==null){
	  			// Null elements are replaced by the "[null]" text, so they print like a null
	  			// argument.
	  			singleObj = "[null]";
	  		}
  			temp = temp + temp0 + makeString(singleObj);
		}
	  	temp = temp + "}";
	  	return temp;
	  }
	  /**
	   * answer string for complex type objects
	   */
	  Class cls = obj.getClass();
	  // Dispatch goes by the suffix of the runtime class name. A subclass with a different name
	  // falls through to the generic "<class>{toString}" form. Each branch casts so the call binds
	  // to the type-specific overload instead of recursing into this method.
	  String className = cls.getName();
	  if (className!=null){
		  if (className.endsWith(".String")){
		  	String text = (String) obj;
		  	return makeString(text);
		  }
		  if (className.endsWith("IeaParmlibCacheElement")){
			IeaParmlibCacheElement ce = (IeaParmlibCacheElement) obj;
			return makeString(ce);
		  }
		  if (className.endsWith( "CimValueFolder")){
		  	CimValueFolder cvf = (CimValueFolder) obj;
		  	return makeString(cvf);
		  }
		  // CimValueFolderList and CimValueFolderRecord are cast to CimValueFolder, so both must
		  // stay assignable to it or the cast throws.
		  if (className.endsWith("CimValueFolderList")){
		  	CimValueFolder cvf = (CimValueFolder) obj;
		  	return makeString(cvf);
		  }
		  if (className.endsWith( "CimValueFolderRecord")){
			CimValueFolder cvf = (CimValueFolder) obj;
			return makeString(cvf);
		  }
		  if (className.endsWith( "CimManagedObjectID")){
			CimManagedObjectID id = (CimManagedObjectID) obj;
			return makeString(id);
		  }
		  if (className.endsWith("CimManagedObject")){
		  	CimManagedObject managed = (CimManagedObject) obj;
		  	return makeString(managed);
		  }
		  if (className.endsWith("CimResourceNode")){
		  	CimResourceNode node = (CimResourceNode) obj;
		  	return makeString(node);
		  }
		  if (className.endsWith("CimResourceElement")){
		  	CimResourceElement element = (CimResourceElement) obj;
		  	return makeString(element);
		  }
		  if (className.endsWith("CimResourceListElement")){
		  	CimResourceElement element = (CimResourceElement) obj;
		  	return makeString(element);
		  }
		  if (className.endsWith("CimResourceBasicElement")){
		  	CimResourceElement element = (CimResourceElement) obj;
		  	return makeString(element);
		  }
		  if (className.endsWith("CimResourceReferenceElement")){
		  	CimResourceReferenceElement element = (CimResourceReferenceElement) obj;
		  	return makeString(element);
		  }
		  if (className.endsWith("Vector")){
		  	Vector vector = (Vector) obj;
		  	return makeString(vector);
		  }
		  if (className.endsWith( "IeaSuffixList")){
		  	String text = "<IeaSuffixList>{"+ ((IeaSuffixList) obj ).getValue()+"}"; 
		  	return makeString(text);
		  }
		  if (className.endsWith( "CimAlphaNumeric")){
		  	String text = "<CimAlphaNumeric>{"+ ((CimAlphaNumeric) obj ).getValue()+"}"; 
		  	return makeString(text);
		  }
		  if (className.endsWith( "CimToken")){
		  	String text = "<CimToken>{"+ ( (CimToken) obj ).getValue()+"}"; 
		  	return makeString(text);
		  }
		  if (className.endsWith( "IeaParmlibActivationData")){
		  	IeaParmlibActivationData ipad = (IeaParmlibActivationData) obj;
		  	return makeString(ipad);
		  }
		  if (className.endsWith("CimDirectoryElement")){
		  	CimDirectoryElement cde = (CimDirectoryElement) obj;
		  	return makeString(cde);
		  }
		  if (className.endsWith( "IeaParmlibDataset")){
		  	IeaParmlibDataset ipd = (IeaParmlibDataset) obj;
		  	return makeString(ipd);
		  }
		  if (className.endsWith("CimInteger")){
		  	String text = "<CimInteger>{"+ ( (CimInteger) obj ).getValue()+"}"; 
		  	return makeString(text);
		  }
		  if (className.endsWith(".Integer")){
		  	Integer integer = (Integer) obj;
		  	return makeString(integer);
		  }
	  }
	  // Fallback for any type not matched above, in the form "<fully.qualified.Name>{toString()}".
	  return makeString("<"+className+">{"+obj.toString()+"}");
	}

    /**
     * answers an rc string for an int rc
     * @param i1
     */
    public String makeRcString(int i1)
    {
     return makeString("rc=",i1);
    }
    
    /**
     * answers an rc string for a boolean rc
     * @param b1
     */
    public String makeRcString(boolean b1)
    {
     return makeString("rc=",b1);
    }
    
    /**
     * answers an rc string for a string rc
     * @param s1
     */
    public String makeRcString(String s1)
    {
     return makeString("rc=",s1);
    }

    /**
     * make function group string
     * @param fct
     */
    public String makeFctString(int fct)
    {
      // Codes without a case, including 12 and anything outside 1 to 23, map to "?????".
      String temp = "?????";
      switch (fct){
         case 1:                       temp = "REFRESH";                 break;
         case 2:                       temp = "PREPAREUPDATE";           break;
         case 3:                       temp = "CHECK_UPDATE";            break;
         case 4:                       temp = "CHECK_UNDOUPDATE";        break;
         case 5:                       temp = "CHECK_ACTIVATE";          break;
         case 6:                       temp = "SIMULATE_UPDATE";         break;
         case 7:                       temp = "SIMULATE_ACTIVATE";       break;
         case 8:                       temp = "SIMULATE_UNDOUPDATE";     break;
         case 9:                       temp = "UPDATE";                  break;
         case 10:                      temp = "UNDOUPDATE";              break;
         case 11:                      temp = "ACTIVATE";                break;
         case 13:                      temp = "SETBACKUP";               break;
         case 14:                      temp = "RESTOREBACKUP";           break;
         case 15:                      temp = "SET_BACKUP_COMMIT";       break;
         case 16:                      temp = "COMMIT_UPDATE";           break;
         case 17:                      temp = "SIMULATE_COMMIT_UPDATE";  break;
         case 18:                      temp = "CHECK_COMMIT";            break;
         case 19:                      temp = "INSTANTIATE";             break;
         case 20:                      temp = "SIMULATE_INSTANTIATE";    break;
         case 21:                      temp = "UNDOINSTANTIATE";         break;
         case 22:                      temp = "SIMULATE_UNDO_INSTANTIATE";break;
         case 23:                      temp = "INIT";                    break;
         default:
           break;
      }
      return temp;
    }
    
	/**
	 * answer string for an inp string, where null values are converted into the text [null]
	 * @param inp
	 */
	private String nullOrString(String inp)
    {
        if (inp == null)
        {
            return "[null]";
        }
        return inp;
    }

	/**
	 * event counters by event name
	 */
	Hashtable events = new Hashtable(10);
	
	/**
	 * count event by name. increases the count of the event by 1 and returns the new count
	 */
    public int countEvent(String event){
    	String THISMETHOD = "countEvent";

    	/**
    	 * get previous known values from table
    	 */
    	Integer counter = null;
    	// The first occurrence of an event starts at 1. Example: three calls for the same name
    	// return 1, 2 and 3.
    	Object alreadyThere = events.get(event);
    	if (alreadyThere!= null){
    		counter = (Integer) alreadyThere;
    		counter = new Integer(1 + counter.intValue());
    	}
    	else {
    		counter = new Integer(1);
    	}
    	
    	/**
    	 * adapt the item in the table
    	 */
    	events.put(event,counter);
    	
    	/**
    	 * dump event
    	 */
		if (CimExtendedTrace.cvTrcLvl){
			CimTrace.trace(2, "IeaParmlibController.countEvent", 
						CimTrace.getIndentString()
			+ "Information: "
			+ makeString("Event=",event,"counter="+ counter
			)); 
		}
    	
    	return counter;
    }

    /**
     * finds a condition by a given event and a condition in the tradional comparative form
     */
    public boolean findIf(String event, String compares, int value)
    {
    	String THISMETHOD = "findIf";

    	/**
    	 * get previous known values from table
    	 */
    	int counter = 0;
    	Object alreadyThere = events.get(event);
    	if (alreadyThere!= null){
    		// The stored value is always an Integer, because countEvent is the only writer shown.
    		counter = (Integer) alreadyThere;
    	}

    	boolean ok = false;
    	
    	// Outside XTRA_DEBUG the condition is never evaluated and the method always returns false.
    	// The guarded loopIf and exceptionIf overloads then never fire.
    	if (XTRA_DEBUG){
    	/**
    	 * find condition
    	 */
    	if (compares !=null){
    		// Each operator character is tested on its own, so ">=" is true when either ">" or "="
    		// holds. A string with none of "=", ">" or "<" always gives false. Example: counter 3,
    		// compares ">=", value 3 gives true.
    		if (compares.indexOf("=")>=0&&counter==value){
    			ok = true;
    		}
    		if (compares.indexOf( ">")>=0&&counter>value){
        		ok = true;
        	}
    		if (compares.indexOf( "<")>=0&&counter<value){
        		ok = true;
        	}
    	}
    	
    	/**
    	 * dump event
    	 */
		if (CimExtendedTrace.cvTrcLvl){
			CimTrace.trace(2, "IeaParmlibController.findIf", 
						CimTrace.getIndentString()
			+ "Information: "
			+ makeString("Event=",event,compares, makeString(value),"result=",makeString(ok)
			)); 
		}
    	}//if (XTRA_DEBUG)
    	
    	return ok;
    }
    
	/**
	 * conditional loop 
	 * @param pointID
	 */
	public void loopIf(	int pointID 
						) 
	{
		String THISMETHOD = "loopIf";
	
		/**
		 * get condition code from config
		 */
		int valFromPolicy = getPolicyAlternateAlloc();

		
		if (XTRA_DEBUG){
			/**
			 * dump parms
			 */
			if (CimExtendedTrace.cvTrcLvl){
				CimTrace.trace(2, "IeaParmlibController.loopIf", 
							CimTrace.getIndentString()
				+ "Information: "
				+ makeString("loop check at:",pointID,"condition=",valFromPolicy
				)); 
			}
		
			/**
			 * check condition: loop when the policy value matches the point id
			 */
			if (valFromPolicy == pointID){
				long l1=0;
				long l2=0;
				long l3=0;
				for (l1=0;l1<100000000;l1++){
					System.out.println(" ---IeaParmlibController test "
							+pointID
							 +". *****cancel ! *****"
					                  );
					if (CimExtendedTrace.cvTrcLvl){
						CimTrace.trace(2, "IeaParmlibController.loopIf", 
									CimTrace.getIndentString()
						+ "Information: "
						+ makeString("loop at:",pointID
						)); 
					}		
					for (l2=0;l2<1000000;l2++){
						l3++;
					}
				}
			}//condition
		}//XTRAdebug
	}//loopIf
	
	/**
	 * conditional loop 
	 * @param pointID
	 * @param event
	 * @param compares
	 * @param value
	 */
	public void loopIf(	int pointID , String event, String compares, int value) 
	{
		// Both the event condition and the policy match must hold. With XTRA_DEBUG off, findIf is
		// false, so nothing happens.
		if (findIf(event,  compares,  value)){
			loopIf(pointID);
		}//find
	}//loop

	/**
	 * conditional exception, thrown when the policy value matches the point id
	 * 
	 * @param pointID
	 */
	public void exceptionIf(int pointID ) throws CimException 
	{
		String THISMETHOD = "exceptionIf";
	
		/**
		 * get condition code from config
		 */
		int valFromPolicy = getPolicyAlternateAlloc();

		
		if (XTRA_DEBUG){
			/**
			 * dump parms
			 */
			if (CimExtendedTrace.cvTrcLvl){
				CimTrace.trace(2, "IeaParmlibController.exceptionIf", 
							CimTrace.getIndentString()
				+ "Information: "
				+ makeString("exception check at:",pointID,"condition=",valFromPolicy
				)); 
			}
		
			/**
			 * check condition
			 */
			if (valFromPolicy == pointID){
				throw new CimException (internalError(false,"999","Test","Test","Test"));
			}//condition
		}//XTRA debug
	}//exceptionIf

	/**
	 * conditional exception 
	 * @param pointID
	 * @param event
	 * @param compares
	 * @param value
	 */
	public void exceptionIf(	int pointID , String event, String compares, int value) throws CimException
	{
		if (findIf(event,  compares,  value)){
			exceptionIf(pointID);
		}//find
		return;
	}//exceptionIf


	/**
	 * trace PDS member
	 */
	public boolean tracePDSMember(CimDatasetDD dd)
	{
		IeaParmlibController ipc = getIPC();
		String THISMETHOD = "tracePDSMember";
		if (CimExtendedTrace.cvTrcLvl){
			CimTrace.trace(2, "IeaParmlibController.tracePDSMember", 
						CimTrace.getIndentString()
			+ "Parameters: "
			+ makeString(dd
			)); 
		}
		boolean rc = false;
		if (dd!=null){
			CimDatasetReader dsr = null;
			BufferedReader inr = null;
			String line = null; 
			try{
				dsr = new CimDatasetReader(dd);
				inr = new BufferedReader(dsr);    
				// Line numbers in the trace are 1-based.
				int iLine = 1;
				// rc turns true only once a line is read. A null dd or an empty member returns
				// false. An IOException after some lines keeps rc true.
				while ((line = inr.readLine()) != null )
				{
					rc = true;
					if (CimExtendedTrace.cvTrcLvl){
						CimTrace.trace(2, "IeaParmlibController.tracePDSMember", 
									CimTrace.getIndentString()
						+ "Information: "
						+ ipc.makeString(
								"Line",iLine,line
						)); 
					}
					iLine++;
				}
		    }//try
			catch (IOException e){
				if (CimExtendedTrace.cvTrcLvl){
					cvTrace.diagnostic("IOException during trace", "IeaParmlibController", THISMETHOD);
					cvTrace.traceException(e);
				}//trace
			}
			finally{//ensure file is closed for allocated datasets
				try{
					// Closing the BufferedReader also closes the wrapped dataset reader. dsr is
					// closed directly only when the BufferedReader was never built. Failures on
					// close are swallowed so they cannot hide the result.
					if (inr!=null){
						inr.close();
					}
					else if (dsr!=null){
						dsr.close();
					}
				} catch (Exception e){}
			}
		}
		
		/**
		 * return
		 */
		if (CimExtendedTrace.cvTrcLvl){
			CimTrace.trace(2, "IeaParmlibController.tracePDSMember", 
						CimTrace.getIndentString()
			+ "Return information: "
			+ makeRcString(rc
			)); 
		}
		return rc;
	}
	
	
	/**
	 * get LNKLST name
	 */
	String getLNKLSTName() throws CimException
	{
		return ldap.getImageProperty("LNKLSTNAME");
	}

	/**
	 * set LNKLST name
	 * @param name
	 */
	void setLNKLSTName(String name) throws CimException 
	{
		ldap.setImageProperty("LNKLSTNAME", name);
	}

	/**
	 * is PROGxx converted ?
	 */
	boolean isPROGxxConverted() throws CimException
	{
		String THISMETHOD = "isPROGxxConverted";

		boolean value = false;
		// Only the exact text "TRUE" counts as converted. Any other value, including lowercase
		// "true", reads as false.
		if (ldap.getImageProperty("PROGxxConverted").equals("TRUE")){
			value = true;
		}//converted
		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.information("Converted="+value, "IeaParmlibController", THISMETHOD);
		}
		return value;
	}//valconverted

	/**
	 * set PROGxx converted
	 * @param value
	 */
	void setPROGxxConverted(boolean value) throws CimException 
	{
		String THISMETHOD = "setPROGxxConverted";

		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.information("Converted="+value, "IeaParmlibController", THISMETHOD);
		}
		
		/**
		 * set if necessary
		 */
		if (value){
			// Flags are stored as the text "TRUE" or "FALSE", matching what the getters compare
			// against.
			ldap.setImageProperty("PROGxxConverted", "TRUE");
		}
		else {
			ldap.setImageProperty("PROGxxConverted", "FALSE");
		}	
	}//set PROGxx converted


	/**
	 * is PROGxx committed ?
	 * 
	 * @throws CimException
	 */
	boolean isPROGxxCommitted() throws CimException
	{
		String THISMETHOD = "isPROGxxCommitted";

		boolean value = false;
		// Same rule as the converted flag: only "TRUE" means committed.
		if (ldap.getImageProperty("PROGxxCommitted").equals("TRUE")){
			value = true;
		}//committed
		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.information("Committed="+value, "IeaParmlibController", THISMETHOD);
		}
		return value;
	}//valcommitted

	/**
	 * set PROGxx  committed
	 * @param value
	 */
	void setPROGxxCommitted(boolean value) throws CimException 
	{
		String THISMETHOD = "setPROGxxCommitted";

		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.information("Committed="+value, "IeaParmlibController", THISMETHOD);
		}
		
		/**
		 * set if necessary
		 */
		if (value){
			ldap.setImageProperty("PROGxxCommitted", "TRUE");
		}
		else {
			ldap.setImageProperty("PROGxxCommitted", "FALSE");
		}	
	}//set PROGxx committed
	
	/**
	 * is APFxx commit requested ?
	 */
	boolean isAPFxxCommitRequested() throws CimException 
	{
		String THISMETHOD = "isAPFxxCommitRequested";

		boolean value = false;
		// Only "TRUE" means a commit was requested.
		if (ldap.getImageProperty("APFxxCommitRequested").equals("TRUE")){
			value = true;
		}//commitreq
		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.information("APF Commit requested="+value, "IeaParmlibController", THISMETHOD);
		}
		return value;
	}

	/**
	 * set APFxx commit requested
	 * @param value
	 */
	void setAPFxxCommitRequested(boolean value) throws CimException 
	{
		String THISMETHOD = "setAPFxxCommitRequested";

		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.information("APF Commit requested="+value, "IeaParmlibController", THISMETHOD);
		}
		
		/**
		 * set if necessary
		 */
		if (value){
			ldap.setImageProperty("APFxxCommitRequested", "TRUE");
		}
		else {
			ldap.setImageProperty("APFxxCommitRequested", "FALSE");
		}	
	}//set APFxx commit requested

	/**
	 * handling of ME request
	 * @param request
	 * @throws CimException
	 */
	public void adaptRequest(CimRequest request) throws CimException 
	{
		String THISMETHOD = "adaptRequest";
		cvTrace.information("request="+request, "IeaParmlibController", THISMETHOD);
		
    	// if an lnk request names "*", replace it by the LNKLST name owned by the managed system
		String cimName = request.getValueForKeyword("CimName");
		if (cimName!=null){ 	
			// Only these lowercase lnk command names are adapted. Any other CimName passes through
			// untouched.
			if (cimName.equals("lnkadd")     ||
				cimName.equals("lnkalloc")   || 
				cimName.equals("lnkdefine")  ||
				cimName.equals("lnkdelete")  ||
				cimName.equals("lnktest")    ||
				cimName.equals("lnkunalloc") || 
				cimName.equals("lnkundefine")||
				cimName.equals("lnkupdate")
			){			
			  String name = request.getValueForKeyword("name");
			  // Only the exact text "*" is replaced. The request is changed in place, so later
			  // handling sees the system-owned LNKLST name.
			  if (name!=null &&name.equals("*")){
				// A new converter is built per matching request to read the LNKLST name of the
				// managed system.
				IeaProgXXConverter converter = new IeaProgXXConverter(this, ivMessageHandler, ivSupporterObject);
				String msysLnkName = converter.getLNKLSTName();  
				request.setValueForKeyword("name", msysLnkName);
				if (CimExtendedTrace.cvTrcLvl){
					cvTrace.information("msys owned LNKLST name is "+msysLnkName+", request="+request, "IeaParmlibController", THISMETHOD);
				}
			 }//name=*
			}//command
		}//CimName !=null
	}
	
	/**
	 * answers whether the dataset, with symbols resolved, is cataloged;
	 * a name that still contains a symbol is taken as cataloged
	 * @param datasetName
	 * @throws CimException
	 */
	boolean isDatasetCataloged(String datasetName) throws CimException 
	{
		final String METHOD = "isDatasetCataloged";
		boolean exists = true;
		String dsn = datasetName;
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.internalCall(datasetName, true, "IeaParmlibController", METHOD);
		}
		// exists starts true. It stays true when resolve yields null and when the resolved name
		// still holds a symbol, because no catalog lookup is made then.
		if (ivSymbolTable.containsSymbol(datasetName))
		{
			dsn=ivSymbolTable.resolve(datasetName);
		}
		
		if (dsn!=null){
			if (!ivSymbolTable.containsSymbol(dsn))
			{
				CimDatasetDDName ddName = new CimDatasetDDName(dsn);
				// The catalog is queried only for a fully resolved name.
				exists = (CimDatasetUtilities.datasetExists(ddName));
				if (CimExtendedTrace.cvTrcLvl)
				{
				    cvTrace.internalCall("returning "+exists, false, "IeaParmlibController", METHOD);
				}
			}
		}
		return exists;
	}

	/**
	 * for doc purpose
	 */
	public void docu(){
	}
}
