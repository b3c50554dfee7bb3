package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimResourceController;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.schema.CimResourceElement;
import com.ibm.cim.bind.schema.CimResourceFunctionElement;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimTrace;
import java.util.Vector;

/**
 * class IeaParmlibController
 */
public class IeaParmlibController extends CimTreeResourceController {

	// #######################################################################
	private static IeaParmlibLDAPAccess ldap = null;
	private static IeaParmlibSMALibrary ourTemplib = null;
	private static boolean thisIsSimulateUpdate = false;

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
} // IeaParmlibController class
