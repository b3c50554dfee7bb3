package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimResourceController;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.schema.CimResourceElement;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimTrace;
import java.lang.reflect.Array;
import java.util.Vector;

public class IeaParmlibController extends CimTreeResourceController {
 
 // static separate catalog with parmlib-ish data sets
 private static IeaParmlibSMALibrary ourParmlib = null;  // permanent msysparm
 private static IeaParmlibSMALibrary ourTemplib = null;  // temporary msystemp
 private static IeaParmlibSMALibrary ourBkuplib = null;  // backup msysparm
 
 // to handle keywords for this controller
 private String[] filterNames = {"", "", "", "", "", ""};
 private String[] filterValues = {"", "", "", "", "", ""};
 /**
  * Number of valid entries in the filter arrays, at most six; lookups search only these.
  */
 private int knownFilters = 0;
 
 // to handle VOLSER
 private IeaParmlibSystemProfile ivSystemProfile = null;
 
 // to handle TSO dialogs
 int tsoLines = 0;
 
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
}
