package com.ibm.iea.bind.parmlib;

import static com.ibm.cim.util.CimExtendedTrace.cvTrcLvl;
import static com.ibm.cim.util.CimTrace.trace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimDatasetDD;
import com.ibm.cim.host.CimDatasetDDDCB;
import com.ibm.cim.host.CimDatasetDDDisposition;
import com.ibm.cim.host.CimDatasetDDLocation;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.host.CimDatasetDDSpace;
import com.ibm.cim.host.CimDatasetReader;
import com.ibm.cim.host.CimDatasetWriter;
import com.ibm.cim.host.CimHostUtilities;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimTrace;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/** One parmlib library whose data set name and volser are kept in LDAP.
 * findOrAllocate finds the data set named in LDAP or allocates a new one.
 *
 */
public class IeaParmlibSMALibrary {
	
	static final String cvC = "\nLicensed Materials - Property of Example Corp\n5647-A01\n(C) Copyright Example Corp.  2000  All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n" ;
	
	static final String THISCLASS = "IeaParmlibSMALibrary" ;    // Used in trace calls
	  
	String shortName ;    // Short name of this library, also used as last qualifier of the data set name
	String ldapName;      // Attribute in LDAP to find the name of the data set to be used for this SMALibrary
	String ldapVolser;    // Attribute in LDAP to find the volser of the data set to be used for this SMALibrary
	IeaParmlibDataset actualDS;   // The data set used for this library.
	String sysplexName ;   // Sysplex name
	IeaParmlibLDAPAccess ldap;   // Our instance of the LDAP access class
	boolean volserIsFromPolicy ; // True if the volser for the data set is the volser from the IEA allocation policy
	IeaParmlibVolser usedVolserInAlloc = null; // The volser used for allocation 
	
	/**
	 * Return codes of createEmptyPDSMember: DD failure, write failure, no library data set.
	 */
	static final int DDERROR = 30 ;
	static final int IOERROR = 31 ;
	static final int VOLSERERROR = 32 ;
	
	IeaParmlibSMALibrary(String sysplName, String libName, IeaParmlibLDAPAccess ldapAccess,
			String ldapID) {       // constructor, libName is the short name of the library
		IeaParmlibController ipc = IeaParmlibController.getIPC();
		if(cvTrcLvl){trace(2, THISCLASS+".IeaParmlibSMALibrary",CimTrace.getIndentString()
				+ "Parameters: " + ipc.makeString(
						"sysplex=",sysplName,"lib=",libName));}
		shortName = libName ;
		sysplexName = sysplName;
		actualDS = null;
		ldap = ldapAccess; // instance of LDAPAccess is used to read and write ldap
		// For ldapID "X" the attributes are "XName" and "XVolser".
		ldapName = ldapID + "Name";     // Attribute for name in ldap
		ldapVolser = ldapID + "Volser"; // Attribute for volser in ldap

		if(cvTrcLvl){trace(2, THISCLASS+".IeaParmlibSMALibrary", CimTrace.getIndentString()
				+ "Return information: " + ipc.makeString(libName));}
	}

	// This method allocates the library data set on the policy volser, or on the given one
	private int allocateMsysLib(IeaParmlibVolser involser) {
		// Return codes: 0 allocated, 1 allocation failed, 2 empty volser, 3 volser offline, 942
		// data set already exists. actualDS gets the new name before any check, so it holds that
		// name even when rca is not 0.
		int rca = 0 ;
		String THISMETHOD = "allocateMsysLib";                      // Used in trace calls
		IeaParmlibController ipc = IeaParmlibController.getIPC();
		if(cvTrcLvl){trace(2, THISCLASS+".allocateMsysLib",CimTrace.getIndentString()
				+ "Parameters: " + ipc.makeString(
						"Name=",shortName,"Volser=",ipc.makeString(involser)));}
		if (!involser.equals("")) {
//		 create dataset name

// name is HLQ.MSYS.sysplex.shortName
			String secondPart = "MSYS" ;		
			String thirdPart = sysplexName ;
			// sysplexName must not be empty, since charAt(0) throws on an empty string.
			char firstChar = thirdPart.charAt(0);
			// A data set name qualifier must start with a letter and hold at most 8 characters. A
			// digit-led sysplex name shorter than 8 gets an M in front, e.g. "1PLEX" becomes
			// "M1PLEX". An 8-character one moves its first digit to the second qualifier, e.g.
			// "12345678" gives MSYS1.M2345678.
			if (firstChar >= '0' && firstChar <= '9') { // name does not start with an alphabetic character
			// need to re-write it to start with M
				if (thirdPart.length() < 8) thirdPart = "M" + thirdPart ;
				else {
					secondPart = secondPart + thirdPart.substring(0, 1) ;
					thirdPart = "M" + thirdPart.substring(1);
				}
			}
			actualDS = new IeaParmlibDataset((ipc.getPolicyHLQ()+ "."
					+ secondPart + "."            // Create the name
					+ thirdPart + "."
					+ shortName).toUpperCase(), involser);
			ipc.logParmlibMessage(ipc.makeParmlibMessage("IEACIM0027",actualDS.getName(),null,
				null,null,null) );
			
			// A volser from the allocation policy overrides the one passed in. volserIsFromPolicy
			// records which one was used, so findOrAllocate can report the policy volser next to
			// the volser the data set was found on.
			String usedVolserInAllocS = ipc.getPolicyVolserString() ; // determine the volser for allocation, i.e. the volser from the policy,
			// if none there, the one asked for:
			volserIsFromPolicy = true ;
			if (usedVolserInAllocS == null) usedVolserInAllocS = "" ;
			if (usedVolserInAllocS.equals("")) {
				usedVolserInAlloc = involser; // we use the volser asked for
				volserIsFromPolicy = false;
			}
			else { // we have a volser from the policy, use it!				
				usedVolserInAlloc = ipc.findVolser(usedVolserInAllocS);
			}
			int commResu = usedVolserInAlloc.isVolserOnline() ;
			// Only result 1 stops the allocation; 0, 4 and any other value leave rca at 0.
			switch (commResu) {
			case 1: { // volser is not online
				IeaParmlibController.getIPC().logParmlibMessage(IeaParmlibController.getIPC().
						makeParmlibMessage("IEACIM0037", ipc.makeString(usedVolserInAlloc), actualDS.getName(), null, null, null));
				rca = 3; // offline
				break;
			}
			case 0: {
				break;
			}
			case 4: {
				break;
			}
			}  
			if (rca == 0) {
				actualDS.setVolser(usedVolserInAlloc);
				int libexi = actualDS.exists();
				// A result of 0 means a data set of this name already exists on the volser. 942
				// stops the allocation and is passed on unchanged by findOrAllocate.
				if (libexi == 0) {
					String whichMsg = "IEACIM0042";
					if (ipc.getPolicyCleanupOption()) whichMsg = "IEACIM0082";
					ipc.logParmlibMessage(ipc.makeParmlibMessage(whichMsg,
							ipc.makeString(usedVolserInAlloc),actualDS.getName(),ipc.getCleanupPolicyName(),ipc.getOS(),null) );
					rca = 942; 
				}
			}
			if (rca == 0) {
			// definition of the HOST-allocations
				CimDatasetDDLocation location = new CimDatasetDDLocation(usedVolserInAlloc.getName());
				//dispo
				CimDatasetDDDisposition dispo = new CimDatasetDDDisposition(
						(byte) 4, (byte) 8,
						(byte) 8 ); 
				//space
				
				CimDatasetDDSpace space =
						            new CimDatasetDDSpace(
							800,
							ipc.getPolicyPrimaryAlloc(),
							ipc.getPolicyAlternateAlloc(),
							ipc.getPolicyDirBlocks());
				CimDatasetDDDCB dcb = new CimDatasetDDDCB(
						(byte) 0x90,
						800,       //size of block
						80);      //length of record
				CimDatasetDD libdd = null;
				if (cvTrcLvl) {trace(2, THISCLASS+".allocateMsysLib",CimTrace.getIndentString()
						+ "Information: " + ipc.makeString(
				"Just before CimDatasetDD for",ipc.makeString(actualDS) ));}
				// Building the DD performs the allocation, and the DD is deallocated right away
				// because it is not kept. A failure to deallocate is only traced and does not
				// change rca.
				try { 
					libdd = new CimDatasetDD(new 	
						CimDatasetDDName(actualDS.getName()),
							location, dispo, space, dcb);

				} catch (CimException e) { // Problem with allocation
					ipc.logException(e);
					IeaParmlibController.getIPC().logParmlibMessage(IeaParmlibController.getIPC().makeParmlibMessage("IEACIM0030",actualDS.getName(),null,null,null,null) );
					libdd = null ;
					rca = 1 ;
				}
				if (libdd != null) {
				//de-allocate it!
					try {libdd.deallocate();
					} catch (CimException e) { // Problem with deallocation
						if (cvTrcLvl) ipc.getExtendedTrace().traceException(e);
					}
				}
			}
		} else {
			rca = 2;	
		}
		// Return info
		if(cvTrcLvl){trace(2, THISCLASS+".allocateMsysLib", CimTrace.getIndentString()
				+ "Return information: " + ipc.makeString(
						"rca=",rca));}
		return rca;
	}    

	// See whether member reads ok (and returns return code)
	
	
	public int checkMember(String memberName) {
		// Return codes: 0 member opened and closed, 1 I/O error, 2 DD or open failed, 3 no library
		// data set.
		int rc = 0; // ok
		String THISMETHOD = "checkMember";
		IeaParmlibController ipc = IeaParmlibController.getIPC();
		if (actualDS ==null) {
			rc = 3; //  library not defined.
		}
		if (rc == 0) {  
			// allocate this parmlib
			CimDatasetDDLocation ddLocation = new CimDatasetDDLocation(
					actualDS.getVolser().getName());
			CimDatasetDDDisposition ddDispo = new CimDatasetDDDisposition(
							 	 (byte) 8);
			CimDatasetDD libdd = null;
			CimDatasetDDName cdddn = null;
			try { 
				cdddn =	 new CimDatasetDDName(actualDS.getName(), memberName);
				libdd = new CimDatasetDD(cdddn, ddLocation, ddDispo, null, null);
				if (cvTrcLvl){ipc.getExtendedTrace().verboseInfo(ipc.makeString(
						"DD for: ", ipc.makeString(libdd), " returns ok"), THISCLASS, "checkMember"); }
				BufferedReader rdr = new BufferedReader(new CimDatasetReader(libdd));
				if (cvTrcLvl){ipc.getExtendedTrace().verboseInfo("Open returns ok", THISCLASS, "checkMember"); }
				rdr.close();
			} catch (CimException e) { // Problem with opening
				ipc.logException(e);
				rc = 2; 
				if (cvTrcLvl) { ipc.getExtendedTrace().traceException(e);
	 				trace(2, THISCLASS+".checkMember",CimTrace.getIndentString()
	 				+ "Information: " + ipc.makeString(
	 	 		           "CimExcp for member ",ipc.makeString(cdddn)," not found."));}
			} catch (IOException e) { // IO problem with open or close
				rc = 1; 				
	 			if (cvTrcLvl) { 	trace(2, THISCLASS+".checkMember",CimTrace.getIndentString()
	 					+ "Information: " + ipc.makeString(
	 			           "IOExcpt: ",ipc.makeString(cdddn)," not found."));}
			} 
			// Runs after success and after either exception; a deallocation failure is ignored.
			try {if (libdd != null) libdd.deallocate();	// just in case
			 } catch (CimException e) { 	}               // this exception may be ignored here.

		} // end of ok-processing
		 
		if (cvTrcLvl) {
 				trace(2, THISCLASS+".checkMember",CimTrace.getIndentString()
						+ "Information: " + ipc.makeString(
						         "Library:" + actualDS.getName() +
						         " Member:" + memberName +
						         " rc="  ,rc));}
 		return rc;
	}
	// Create a PDS member. Return 0 if ok. If message wanted, 
	// a message just before process and a success message are issued.
	int createEmptyPDSMember(String memberName, boolean msgWanted) {
		// The default initial text is a line of five blanks.
		return createEmptyPDSMember(memberName,msgWanted, "     ");	
	}
	int createEmptyPDSMember(String memberName, boolean msgWanted, String initialText) {
		int rc = 0; // ok
		String THISMETHOD = "createEmptyPDSMember";
		IeaParmlibController ipc = IeaParmlibController.getIPC();
		if(cvTrcLvl){trace(2, THISCLASS+".createEmptyPDSMember",CimTrace.getIndentString()
				+ "Parameters: " + ipc.makeString(
						"member=",memberName, "msgWanted=",msgWanted));}
		if (msgWanted && actualDS != null) ipc.logParmlibMessage(ipc.makeParmlibMessage(
				"IEACIM0019",memberName, getDS().getName(),null,null,null)); 

		// Allocate member: may not exist, ok, then create it.
		// Work: If the member does not exist, create it, and write the initial text
		PrintWriter out = null;
		String line = null;
		if (actualDS != null) { 
			CimDatasetDD ddOut = null;
			try {
				ddOut = new CimDatasetDD(new CimDatasetDDName(actualDS.getName(), 
						memberName), new CimDatasetDDLocation(actualDS.getVolser().getName()));
				CimDatasetWriter dsw = new CimDatasetWriter(ddOut);
				out = new PrintWriter(new BufferedWriter(dsw));
				out.println(initialText);
				
				ipc.loopIf(2006, "IEASYx", "=",1);
				ipc.loopIf(2008, "IEASYx", "=",2);

				out.close();
				if (out.checkError()) rc = IOERROR;
				ddOut.deallocate();
				ddOut = null;
			} catch (CimException e) { // Problem with allocation for output
				ipc.logException(e);
				rc = DDERROR;
			} catch (IOException e) { // I/O problem with output
				if (cvTrcLvl) ipc.getExtendedTrace().traceException(e);
				rc = IOERROR;				
			} finally {
				if (out != null) out.close();
				if (ddOut != null) {
					try { ddOut.deallocate(); } catch (CimException e) { }
				}
			}
		} else {
			rc = VOLSERERROR;
		} 
 		if (rc == 0) {
			if (msgWanted) ipc.logParmlibMessage(ipc.makeParmlibMessage("IEACIM0020",
				memberName, getDS().getName(),null,null,null)); // If msg wanted
		} else {
		    CimMessage msg1 = ipc.makeParmlibMessage(
		    "IEACIM0008",memberName,  actualDS == null ? null : actualDS.getName(), ipc.makeString(rc), 
		    actualDS == null ? null : actualDS.getVolser().getName(),"");            // Identify the exception

			ipc.logParmlibMessage(msg1);
		}		
		if(cvTrcLvl){trace(2, THISCLASS+".createEmptyPDSMember",CimTrace.getIndentString()
				+ "Return information: " + ipc.makeRcString(rc));}
		return rc;
	} 

	// main method of this class: uses the library data set named in LDAP, or,
	// if LDAP has no name, allocates a new one and records it in LDAP.

	int findOrAllocate(IeaParmlibVolser preferredVolser) throws CimException {
		// Return codes: 0 ok, 4 LDAP read or write failed, 2 no volser found after allocation, 3
		// that data set could not be deleted, 942 already exists, 943 recorded library missing or
		// unusable, other allocation codes plus 100.
		int rcf = 0;                                     // Method return code
		String THISMETHOD = "findOrAllocate";                      // Used in trace calls
		IeaParmlibController ipc = IeaParmlibController.getIPC();
		if(cvTrcLvl){trace(2, THISCLASS+".findOrAllocate",CimTrace.getIndentString()
				+ "Parameters: " + shortName);}
		String tempName = ldap.getSysplexProperty(ldapName);      // read the dsname from ldap
		
		String tempVolser = ldap.getSysplexProperty(ldapVolser);

		// null means the LDAP read failed. An empty name means no library is recorded yet, so one
		// is allocated.
		if (tempName == null || tempVolser == null) {
			 ipc.ldapAlarm("READ",THISCLASS, "findOrAllocate", true);
			 rcf = 4;
		}
		if (rcf == 0) {
			if (tempName.equals("")) { // No Name in LDAP:  Allocate and create
				try {
					rcf = allocateMsysLib(preferredVolser); 
					if (rcf == 0) {
						// Find the volser (with help from HOST)

						String command =  "listc entries('"
							+ actualDS.getName() + "') volume" ; // command issued to host

						Vector listc = CimHostUtilities.cmdTSO(command);
						int lines = 0;
						// 9999 marks a null or empty reply, which takes the branch that assumes
						// the allocation volser.
						int tsoRc= 9999;
						if (listc != null) lines = listc.size(); 
						if (lines>0) tsoRc = ((Integer) listc.elementAt(0)).intValue();
						if(cvTrcLvl){trace(2, THISCLASS+".findOrAllocate",CimTrace.getIndentString()
								+ "Information: " + ipc.makeString(
								"TSO-Command:"+command+" rc=",tsoRc,
								"Number of result lines", lines-1));}
						boolean libok = false;
						if (tsoRc == 0) {
							String actualVolseriStr = "" ;
							int i = 1;
							// Element 0 of the result is the Integer return code, so output lines
							// start at index 1. Only the first line holding "VOLSER-" is used.
							while (i<lines ) {
								String oneLine = ((String) listc.elementAt(i));
								if(cvTrcLvl){trace(2, THISCLASS+".findOrAllocate",CimTrace.getIndentString()
										+ "Information: " + oneLine);}
								// extract the volser following VOLSER-
								int ix = oneLine.indexOf("VOLSER-");
								if (ix < 0) {i++; continue;}
								// Cutting at ix+6 keeps the last dash of "VOLSER-", so the text
								// starts with dashes. After cutting at the first blank, the part
								// after the last dash is the volser. For "VOLSER------------SYS001
								// DEVTYPE" this gives "------------SYS001" and then "SYS001".
								oneLine = oneLine.substring(ix+6);
								ix = oneLine.indexOf(" ");
								if (ix == 0) ix = oneLine.length()-1;
								oneLine = oneLine.substring(0,ix);
								ix = oneLine.lastIndexOf("-");
								actualVolseriStr = oneLine.substring(ix+1);
								break;
							}
							if (actualVolseriStr.equals("")) { // No volser found on this command.
								ipc.logParmlibMessage(ipc.makeParmlibMessage(
										"IEACIM0031",actualDS.getName(),null,null,null,null)); 
								// The data set is removed with the same delete disposition used in
								// deleteDataset. rcf becomes 3 if that delete fails.
								rcf = 2; // Drop the dataset again.
							
								try {// dealloc this name
									CimDatasetDD deldd = new CimDatasetDD(new CimDatasetDDName(
											actualDS.getName()),new CimDatasetDDDisposition(
													(byte) 1,
															(byte) 4,
															 (byte) 4) );
									deldd.deallocate();
									   
								} catch (CimException e) { // Problem with deletion of dataset
									ipc.logException(e);
									rcf = 3; 
								} 
								
							} else {
								actualDS.setVolser(ipc.findVolser(actualVolseriStr));
								libok = true; 
								if (volserIsFromPolicy) {
									ipc.logParmlibMessage(ipc.makeParmlibMessage("IEACIM0041",
										           actualDS.getName(),ipc.makeString(usedVolserInAlloc),
										           ipc.makeString(actualDS.getVolser()),ipc.getOS(),null) );
								}
							}
						} else {  // TSO command did not work: assume the volser used for allocation
							// When LISTCAT fails, the volser used for allocation is recorded in
							// LDAP as it is.
							libok = true;     
												
							actualDS.setVolser(usedVolserInAlloc);
							if(cvTrcLvl){trace(2, THISCLASS+".findOrAllocate",CimTrace.getIndentString()
									+ "Information: " + ipc.makeString(
									 "Volser for",actualDS.getName(),"assumed to be",
									 ipc.makeString(actualDS.getVolser())));}									
							
						}
						// The volser is written first and the name only if that write succeeded,
						// so a stored name always follows a successful volser write. An empty name
						// is what makes a later call allocate again.
						if (libok) {   // update LDAP
							boolean rcldap = ldap.setSysplexProperty(ldapVolser, actualDS.getVolser().getName()); 
							if (rcldap) rcldap = ldap.setSysplexProperty(ldapName, actualDS.getName());
			 				if (rcldap) { // update on ldap was ok
								ipc.logParmlibMessage(ipc.makeParmlibMessage(
										"IEACIM0028",actualDS.getName(),actualDS.getVolser().getName(),
										null,null,null) );                              // Normal ok message 
							}
			 				else {rcf = 4; ipc.ldapAlarm("WRITE",THISCLASS, "findOrAllocate", true);}
						}
					} else {// rc from allocate was not 0:
						// 942 is passed on unchanged, other codes are marked as coming from allocate
						if (rcf != 942)	rcf = rcf + 100;
					}
				} catch (CimException e) {
					// rcf 1 is never returned: the message is logged and the exception is rethrown
					// to the caller.
					if (cvTrcLvl) {ipc.getExtendedTrace().traceException(e);}
					CimMessage msg = e.getCimMessage(); 
					ipc.logParmlibMessage(msg)  ;
					
					rcf = 1 ;
					throw e;
				}
			} else {			 
				// Name found in LDAP: Check the existence of it
				// Double check by volser/name if the PDS is here: 
				IeaParmlibVolser tempVolserial = ipc.findVolser(tempVolser);
				actualDS = new IeaParmlibDataset(tempName,  tempVolserial);			
				int libexi = actualDS.exists();				
				// Any nonzero result gives 943. Result 7, traced as the data set being in use by
				// another process, issues no message. The cleanup option only selects which
				// message text is logged.
				if (libexi != 0) {
					    if (libexi != 7) {
					    	String whichMsg = "IEACIM0043";
				        	if (ipc.getPolicyCleanupOption()) whichMsg = "IEACIM0083";
							ipc.logParmlibMessage(ipc.makeParmlibMessage(whichMsg,
								ipc.makeString(actualDS.getVolser()),actualDS.getName(),
								ipc.getCleanupPolicyName(),ipc.getOS(),null) );
					    } else {
					    	if(cvTrcLvl){trace(2, THISCLASS+".findOrAllocate",CimTrace.getIndentString()
									+ "Information: " + "Dataset in use by another process.");}
					    }
					rcf = 943 ;
				}
				// findVolser may give null for the volser from LDAP. This is reported as internal
				// error 779 and also returns 943.
				if (tempVolserial == null) { // This is bad: name of dataset found in LDAP, but no volser
					CimMessage msg = ipc.internalError(true,"779","Name of library in LDAP, but no volser.",
					"Inconsistent LDAP Information","Function is cancelled");
					IeaParmlibController.getIPC().logParmlibMessage(msg) ;
					rcf = 943 ;
				}
			}
		}
		if(cvTrcLvl){trace(2, THISCLASS+".findOrAllocate", CimTrace.getIndentString()
				+ "Return information: " + ipc.makeRcString(rcf));}
		return rcf;
	} // end of findOrAllocate

	/**
	 * @return the data set used for this library
	 *
	 */
	public IeaParmlibDataset getDS() {
		return actualDS;
	}
	String getParmlibStmt() {
		// PARMLIB statement: data set name from column 10, volser from column 55,
		// padded to 80 columns

		String ourParmlibLine = new StringBuffer("PARMLIB  ").
							append(actualDS.getName()).append(
		"                                                  ").toString();

		// Cutting at 54 places the volser at column 55, and the 30 blanks make the line reach 80
		// before the final cut. A 6-character volser gives 54+6+30 = 90 characters, cut to 80.
		ourParmlibLine = new StringBuffer(ourParmlibLine.substring(0,54)).
		append(actualDS.getVolser().getName()).
		append("                              ").toString();
		ourParmlibLine = ourParmlibLine.substring(0,80);
		return ourParmlibLine; // complete PARMLIB-statement created
	}
	
	boolean deleteDataset() {
		boolean rcdel = false;
		String THISMETHOD = "deleteDataset";
		// volserString stays null when there is no data set or no volser, and the location is then
		// built with null.
		String volserString = null;
		if (actualDS != null) {
			 IeaParmlibVolser tempv = actualDS.getVolser();
			 if (tempv != null) {
			 volserString = tempv.getName();
			 }
		} 
		IeaParmlibController ipc = IeaParmlibController.getIPC();			
			if(cvTrcLvl){trace(2, THISCLASS+".deleteDataset",CimTrace.getIndentString()
					+ "Parameters: " + ipc.makeString(actualDS));}
			try {
				CimDatasetDD deldd = new CimDatasetDD(new CimDatasetDDName(
						actualDS.getName()),new CimDatasetDDLocation(volserString),
						new CimDatasetDDDisposition((byte) 1,
						 (byte) 4, 
						 (byte) 4), null, null );
				// true is set once deallocate, which performs the delete, returns. An exception
				// from deallocate is caught and leaves it false.
				deldd.deallocate();
				rcdel = true;   // allocation with delete disposition ok
			} catch (CimException e) { // Problem with deletion of dataset
			} 
			
		if(cvTrcLvl){trace(2, THISCLASS+".deleteDataset",CimTrace.getIndentString()
				+ "Return information: " + ipc.makeRcString(rcdel));}
		return rcdel;   
	} 
}   // End of IeaParmlibSMALibrary
