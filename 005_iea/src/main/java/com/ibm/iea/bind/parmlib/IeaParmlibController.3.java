package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimManagedObjectID;
import com.ibm.cim.bind.CimResourceController;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimDatasetDDLocation;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.host.CimDatasetUtilities;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimTrace;
import java.util.Vector;

public class IeaParmlibController extends CimTreeResourceController {

	private static IeaParmlibLDAPAccess ldap = null; 
	private String loadMemberSuffix; 
	private String parmlibSysplexName = ""; 
	private IeaParmlibDataset loadXXLibrary = null; 
	/**
	 * This is static, so the initialization runs once for the class and not once per controller
	 * instance.
	 */
	private static boolean byndYnitWasCalled = false; 
	private static IeaParmlibSMALibrary ourParmlib = null; 
	private static IeaParmlibSMALibrary ourTemplib = null; 
	private static boolean thisIsSimulateUpdate = false; 
	private Vector loadLibs = new Vector<>(3); 
	private String ourLoadSuffix = null; 
	private int errorDetail; 
	/**
	 * The value is 1 only while SYSCIMXX is set in the redirected target, and 0 otherwise.
	 */
	public int globalTargetRedirection = 0; 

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
}
