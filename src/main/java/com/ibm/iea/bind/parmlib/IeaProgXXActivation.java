package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimHostUtilities;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Enumeration;
import java.util.Vector;

public class IeaProgXXActivation {
	private static final String THISCLASS = "IeaProgXXActivation"; //$NON-NLS-1$

	private static final String ivCopyright = "\nLicensed Materials - Property of Example Vendor\n"
			+ "5647-A01\n"
			+ "(C) Copyright Example Vendor  2003  All Rights Reserved\n"
			+ "US Government Users Restricted Rights - Use, duplication, or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example\n"
			+ "Vendor.\n"; //$NON-NLS-1$

	static final String MY_LEVEL = "IeaProgXXActivation * driver 108 *";

	/**
	 * This is the first line of the reserved member, and its only line until writeMyMember writes
	 * the statements.
	 */
	private static String activationMemberComment = "/* THIS MEMBER IS USED FOR ACTIVATION VIA SET PROG ONLY */";

	static final String ourProductName = "msys for Setup";

	/**
	 * This is static, so the guard in executeActivation covers every instance in the same class
	 * loader. After one completed run, later calls on any instance do nothing.
	 */
	static boolean activated = false;

	private IeaParmlibController ipc = null;
	private CimExtendedTrace cvTrace = null;
	private CimSupporterObject cvCso = null;
	private CimMessageHandler cvMsgh = null;

	// contents of permanent and temporary msys libraries
	private IeaParmlibDataset msysParmlib = null;

	private IeaParmlibDataset msysTemplib = null;

	/**
	 * ensureLength splits any line longer than this. Each split chunk carries one extra
	 * continuation blank, so written lines can reach 69 characters.
	 */
	private int maxLineLength = 68;

	// name of the member to be created - first free local member in parmlib
	private String myMemberName = null;

	/**
	 * This is the starting point for the free-suffix search in createMyMember and is replaced by
	 * the suffix found there.
	 */
	private String mySuffix = "M6"; //$NON-NLS-1$

	// name of the member of IPL
	private String iplMemberName = null;

	// part(s) of iplMemb that are of interest
	private Vector apfContents = null;

	private Vector exitContents = null;

	private Vector lnklstContents = null;

	private Vector syslibContents = null;

	private Vector lpaContents = null;

	// all parts of iplMemb taken over into Activiationmember
	private Vector activationContents = new Vector();

	// objects of subclasses
	private IeaProgXXApfContents progXXApfContents = null;

	private IeaProgXXExitContents progXXExitContents = null;

	private IeaProgXXSyslibContents progXXSyslibContents = null;

	private IeaProgXXLpaContents progXXLpaContents = null;

	private IeaProgXXLnklstContents progXXLnklstContents = null;

	// --- METHODS ----------------------------------------------

	// -----------------------------------------------------------------------
	// constructor with 5 arguments
	// -----------------------------------------------------------------------
	IeaProgXXActivation(CimExtendedTrace trace, IeaParmlibController theIPC,
			IeaParmlibDataset parmlib, String iplMember,
			String activationMemberName) {
		String METHOD = "IeaProgXXActivation(5)"; //$NON-NLS-1$

		cvTrace = trace;
		msysParmlib = parmlib;
		// Both libraries start as the same dataset. getIPLMemberContents replaces them from the
		// controller when ipc is set.
		msysTemplib = parmlib;
		iplMemberName = iplMember;
		myMemberName = activationMemberName;
		ipc = theIPC;

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.diagnostic(MY_LEVEL, THISCLASS, METHOD);
		}
	} // end constructor_5args

	// ---------------------------------------------------------------------
	// -----------------------------------------------------------------------
	// constructor with 1 argument
	// -----------------------------------------------------------------------
	IeaProgXXActivation(CimExtendedTrace trace) throws CimException {
		String METHOD = "IeaProgXXActivation(1)"; //$NON-NLS-1$

		// set field with argument
		cvTrace = trace;

		ipc = IeaParmlibController.getIPC();
		cvCso = ipc.getSupporterObject();
		cvMsgh = ipc.getMessageHandler();

		// The controller is fetched before the trace is checked, so even a null trace needs
		// IeaParmlibController.getIPC() to succeed.
		if (trace == null) {
			CimMessage msg = makeMessage("IEACIM0092", THISCLASS, METHOD, //$NON-NLS-1$
					null, null);
			CimException ce = new CimException(msg);
			throw ce;
		}

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.diagnostic(MY_LEVEL, THISCLASS, METHOD);
		}
	} // end constructor_1arg

	// ---------------------------------------------------------------------

	// execute activation of delivered PROGXX member
	void executeActivation(boolean simulate) throws CimException {
		// Flow: read the IPL PROG member, reserve a free PROGxx member, fill it with the remaining
		// APF, EXIT, LNKLST and LPA statements, issue SET PROG for it, refresh LLA when LNKLST
		// statements remain, then log and delete the member. Nothing is created unless D PARMLIB
		// shows the permanent msys parmlib with its volser.
		String METHOD = "executeActivation(boolean)"; //$NON-NLS-1$

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("simulate mode is: " + simulate, //$NON-NLS-1$
					true, THISCLASS, METHOD);
		}

		// activation only has to be done once
		if (activated) {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.diagnostic("Activation has already been executed.", //$NON-NLS-1$
						THISCLASS, METHOD);
			}
		} else {
			// get contents of parmlib member from IPL
			getIPLMemberContents(simulate);

			// check if we have valid contents
			if (progXXApfContents != null) {

				// check if permanent msys parmlib is in parmlib chain
				if (isInParmlibChain(msysParmlib.getName(), msysParmlib
						.getVolser().getName())) {

					// create member to be used for activation
					createMyMember();

					// handle type of member
					apfContents = handleAPF();
					exitContents = handleExit();
					lnklstContents = handleLnklst();
					lpaContents = handleLPA();

					// addAllContents appends to activationContents without clearing it, so it is
					// cleared first. It must run only after all four handle methods have set their
					// vectors.
					activationContents.removeAllElements();
					addAllContents();
					// ensureLength returns a new vector, so activationContents keeps the unsplit
					// statements.
					Vector writeContents = ensureLength(activationContents);
					writeMyMember(writeContents);

					// In simulate mode the member is still created, written and deleted in the
					// permanent parmlib. Only SET PROG and the LLA refresh are skipped, and the
					// contents are logged instead. If activate or refreshLLA throws,
					// deleteMyMember is not reached and the member stays in the parmlib.
					if (!simulate) {
						// now activate this member
						activate();
					} else {
						logMessage("IEACIM0100", writeContents.toString(), //$NON-NLS-1$
								null, null, null);
					} // end if/else simulate

					// LLA is refreshed only for a real run that still has at least one LNKLST
					// statement.
					if (!lnklstContents.isEmpty()) {
						// refresh the concatenation in LLA
						if (!simulate) {
							refreshLLA();
						}
					}

					// delete the member
					deleteMyMember();

				} else {
					if (CimExtendedTrace.cvTrcLvl) {
						cvTrace
								.diagnostic(
										"msys permanent parmlib not in parmlib chain yet - please IPL...", //$NON-NLS-1$
										THISCLASS, METHOD);
					}
					logMessage("IEACIM0099", msysParmlib //$NON-NLS-1$
							.getName(), msysParmlib.getVolser().getName(),
							ourProductName, null);
				} // endif/else parmlib is in chain
			} // endif/else valid contents
			// This is set even when the parmlib is not in the chain, so a later call does not
			// retry. If any step above throws, this line is skipped and a later call starts again
			// by reading the IPL member.
			activated = true;
		} // endif/else already activated

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("done", false, THISCLASS, METHOD); //$NON-NLS-1$
		}

	} // end method executeActivation

	// ---------------------------------------------------------------------

	// get the contents of the resulting PROGxx member
	private void getIPLMemberContents(boolean simulate) throws CimException {
		// The member name is built from the msys suffix. The member is read from the permanent
		// library, or from the temporary library in simulate mode. A null read throws IEACIM0093,
		// so on normal return the APF, EXIT, LPA and LNKLST objects are all set.
		String METHOD = "getIPLMemberContents()"; //$NON-NLS-1$

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("simulate mode is: " + simulate, true, //$NON-NLS-1$
					THISCLASS, METHOD);
		}

		Vector contents = null;

		// get the "return values" out of the parmlib controller
		if (ipc != null) {
			// retrieve suffix for use in building iplMemberName
			String iplSuffix = ipc.findMsysSuffixForMember("PROG"); //$NON-NLS-1$
			// For example, a suffix of A1 gives PROGA1.
			iplMemberName = new StringBuffer().append("PROG").append( //$NON-NLS-1$
					iplSuffix).toString();

			// This replaces the libraries and the member name passed to the five-argument
			// constructor. Without an ipc, those constructor values are used as given.
			IeaParmlibSMALibrary msysLibrary = ipc.getPermanentMsysLibrary();
			msysParmlib = msysLibrary.getDS();
			msysLibrary = ipc.getTemporaryMsysLibrary();
			msysTemplib = msysLibrary.getDS();
		} // end if ipc

		if (!simulate) {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.information("reading contents of member " //$NON-NLS-1$
						+ iplMemberName + " in " + msysParmlib.getName(), //$NON-NLS-1$
						THISCLASS, METHOD);
			}
			contents = msysParmlib.readMember(iplMemberName);
		} else {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.information("reading contents of member " //$NON-NLS-1$
						+ iplMemberName + " in " + msysTemplib.getName(), //$NON-NLS-1$
						THISCLASS, METHOD);
			}
			contents = msysTemplib.readMember(iplMemberName);
		} // end if/else simulate

		// if we do not have read the contents successfully return a message
		if (contents != null) {

			// make statements from lines that have been read
			IeaProgXXContents progXXContents = new IeaProgXXContents(ipc,
					contents, cvTrace, cvCso, cvMsgh);

			// Statements are assembled first, and all four type objects receive the same assembled
			// vector.
			progXXContents.makeLinesOfStatements();
			contents = progXXContents.getContents();

			// instantiate derived classes with this line
			progXXApfContents = new IeaProgXXApfContents(ipc, contents,
					cvTrace, cvCso, cvMsgh);
			progXXExitContents = new IeaProgXXExitContents(ipc, contents,
					cvTrace, cvCso, cvMsgh);
			progXXLpaContents = new IeaProgXXLpaContents(ipc, contents, cvTrace,
					cvCso, cvMsgh);
			progXXLnklstContents = new IeaProgXXLnklstContents(ipc, contents,
					cvTrace, cvCso, cvMsgh);

		} else {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.diagnostic("could not read member contents of: " //$NON-NLS-1$
						+ iplMemberName, THISCLASS, METHOD);
			}

			// could not read member from parmlib -> return message to caller
			CimMessage msg = null;
			if (!simulate) {
				msg = makeMessage("IEACIM0093", iplMemberName, msysParmlib //$NON-NLS-1$
						.getName(), msysParmlib.getVolser().getName(), null);
			} else {
				msg = makeMessage("IEACIM0093", iplMemberName, msysTemplib //$NON-NLS-1$
						.getName(), msysTemplib.getVolser().getName(), null);
			} // end if/else simulate
			CimException ce = new CimException(msg);
			throw ce;
		} // endif/else read successfull

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("done", false, THISCLASS, METHOD); //$NON-NLS-1$
		}

	} // end method getIPLMemberContents

	// ---------------------------------------------------------------------

	// create member in msysParmlib for activation and write it
	private void createMyMember() throws CimException {
		// This reserves the activation member by writing it with only the marker comment.
		// writeMyMember later writes the same name again with the statements. A nonzero return
		// code from writeMember becomes IEACIM0094.
		String METHOD = "createMyMember()"; //$NON-NLS-1$

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("", true, THISCLASS, METHOD); //$NON-NLS-1$
		}

		Vector initialContents = new Vector();
		initialContents.addElement(activationMemberComment);

		// get free member to be used from ipc
		if (ipc != null) {
			IeaParmlibSuffix actSuffix = new IeaParmlibSuffix(mySuffix);
			mySuffix = ipc.findFreeSuffix("PROG", actSuffix, true); //$NON-NLS-1$
			// activate issues SET PROG with mySuffix, so mySuffix and myMemberName must always
			// name the same member.
			myMemberName = new StringBuffer().append("PROG").append(mySuffix)
					.toString();

		} // endif ipc != null

		// write this member
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.information("writing member " + myMemberName + " in " //$NON-NLS-1$ //$NON-NLS-2$
					+ msysParmlib.getName(), THISCLASS, METHOD);
		}
		int rc = msysParmlib.writeMember(myMemberName, initialContents);

		// was it successful?
		if (rc != 0) {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.diagnostic("rc from writeMember is: " + rc, //$NON-NLS-1$
						THISCLASS, METHOD);
			}
			CimMessage msg = makeMessage("IEACIM0094", myMemberName, msysParmlib //$NON-NLS-1$
					.getName(), msysParmlib.getVolser().getName(), null);
			CimException ce = new CimException(msg);
			throw ce;
		} // end if rc != 0

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("done", false, THISCLASS, METHOD); //$NON-NLS-1$
		}

	} // end method createMyMember

	// ---------------------------------------------------------------------

	// handle contents of PROGxx that are of interest here - that are the
	// APF lines which are still needed
	private Vector handleAPF() throws CimException {
		String METHOD = "handleAPF()"; //$NON-NLS-1$

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("", true, THISCLASS, METHOD); //$NON-NLS-1$
		}

		Vector contents = new Vector();

		// remove the statements that are not needed resp. have been
		// processed yet
		progXXApfContents.removeAPFsNotNeeded();

		contents = progXXApfContents.getContents();

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace
					.internalCall(contents.toString(), false, THISCLASS, METHOD);
		}

		return contents;

	} // end method handleAPF

	// ---------------------------------------------------------------------

	// handle contents of PROGxx that are of interest here - that are the
	// EXIT lines which are still needed
	private Vector handleExit() throws CimException {
		String METHOD = "handleExit()"; //$NON-NLS-1$

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("", true, THISCLASS, METHOD); //$NON-NLS-1$
		}

		Vector contents = new Vector();

		// remove the statements that are not needed resp. have been
		// processed yet
		progXXExitContents.removeExitsNotNeeded();

		contents = progXXExitContents.getContents();

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace
					.internalCall(contents.toString(), false, THISCLASS, METHOD);
		}

		return contents;

	} // end method handleExit

	// ---------------------------------------------------------------------

	// handle contents of PROGxx that are of interest here - that are the
	// LNKLST lines which are still needed
	private Vector handleLnklst() throws CimException {
		String METHOD = "handleLnklst()"; //$NON-NLS-1$

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("", true, THISCLASS, METHOD); //$NON-NLS-1$
		}

		Vector contents = new Vector();

		// remove the statements that are not needed resp. have been
		// processed yet
		progXXLnklstContents.removeDatasetNotNeeded();

		contents = progXXLnklstContents.getContents();

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall(contents.toString(), false, THISCLASS, METHOD);
		}

		return contents;

	} // end method handleLnklst

	// ---------------------------------------------------------------------

	// handle contents of PROGxx that are of interest here - that are the
	// SYSLIB(s) which are still needed
	private Vector handleSyslib() throws CimException {
		String METHOD = "handleSyslib()"; //$NON-NLS-1$

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("", true, THISCLASS, METHOD); //$NON-NLS-1$
		}

		Vector contents = new Vector();

		contents = progXXSyslibContents.getContents();

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall(contents.toString(), false, THISCLASS, METHOD);
		}

		return contents;

	} // end method handleSyslib

	// ---------------------------------------------------------------------

	// handle contents of PROGxx that are of interest here - that are the
	// LPA lines which are still needed
	private Vector handleLPA() throws CimException {
		String METHOD = "handleLPA()"; //$NON-NLS-1$

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("", true, THISCLASS, METHOD); //$NON-NLS-1$
		}

		Vector contents = new Vector();

		// Unlike APF, EXIT and LNKLST, LPA statements are taken over without a removal step.
		contents = progXXLpaContents.getContents();

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall(contents.toString(), false, THISCLASS, METHOD);
		}

		return contents;

	} // end method handleLPA

	// ---------------------------------------------------------------------

	// add all contents that are of interest here to the vector to be
	// written to the new parmlib member
	private void addAllContents() {
		String METHOD = "addAllContents()"; //$NON-NLS-1$

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("", true, THISCLASS, METHOD); //$NON-NLS-1$
		}

		// The member receives the statements in this order: APF, EXIT, LNKLST, LPA.
		addToVector(activationContents, apfContents);
		addToVector(activationContents, exitContents);
		addToVector(activationContents, lnklstContents);
		addToVector(activationContents, lpaContents);

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall(activationContents.toString(), false,
					THISCLASS, METHOD);
		}

	} // end method addAllContents

	// ---------------------------------------------------------------------

	// check if all lines in inputContents have maximum length and if not
	// break them into continuation lines
	private Vector ensureLength(Vector inputContents) {
		String METHOD = "ensureLength(Vector)"; //$NON-NLS-1$

		// returns a new Vector with maximum length - just initialize it
		Vector returnContents = new Vector();
		// This is appended to every split chunk except the last piece of a line.
		String continuation = " "; //$NON-NLS-1$

		if (inputContents != null) {

			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.internalCall(inputContents.toString(), true, THISCLASS,
						METHOD);
			}

			// initialize helper variables
			boolean addRest = false;

			Enumeration enumContents = inputContents.elements();
			String line = null;
			String restLine = null;

			// go through elements of inputContent and break into chunks of
			// maximum length if neccessary
			while (enumContents.hasMoreElements()) {

				line = (String) enumContents.nextElement();

				// initialize restLine with current line to begin with - that is
				// the line in which will be modified if we have a line that is
				// too long to be processed completely at once
				int startIndex = 0;
				restLine = line;
				String help = null;

				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.verboseInfo("restLine is now: " + restLine, //$NON-NLS-1$
							THISCLASS, METHOD);
				}

				// are we done yet with the current line?
				while (restLine.length() > maxLineLength) {

					// no - we need action going on here

					// find index in current restLine where we have to break
					// first
					int endIndex = findIndexToBreak(restLine);
					// startIndex is never changed, so every chunk starts at the front of the
					// remaining text. endIndex comes from findIndexToBreak and is at most
					// maxLineLength.
					help = restLine.substring(startIndex, endIndex);

					// The chunk keeps the text before the blank and gets one appended blank as the
					// continuation marker. The blank it was split at stays at the front of
					// restLine. Example: an 80-character line whose rightmost blank at or before
					// index 68 is at index 60 gives a 61-character chunk (60 characters plus the
					// marker) and a 20-character rest that begins with that blank.
					help = help + continuation;

					// add current line with substring up to the index we
					// found out
					// directly to value to be returned
					returnContents.addElement(help);

					// RestLine now is the substring starting at the index
					// found out in the last step
					restLine = restLine.substring(endIndex);

					// set helper variable so we know in the next iteration
					// to add restLine as well when we have completly
					// processed it
					addRest = true;

					if (CimExtendedTrace.cvTrcLvl) {
						cvTrace.verboseInfo(
								"contents is now: " + returnContents.toString(), //$NON-NLS-1$
								THISCLASS, METHOD);
						cvTrace.information("restLine is now: " + restLine, //$NON-NLS-1$
								THISCLASS, METHOD);
					}

				} // end while restLine.length() > maxLineLength

				// add rest of line or complete line even
				if (addRest) {
					returnContents.addElement(restLine);
					// reset add helper variable for subsequent lines
					addRest = false;

					if (CimExtendedTrace.cvTrcLvl) {
						cvTrace.information("added rest: " + restLine, //$NON-NLS-1$
								THISCLASS, METHOD);
					} // end if CimExtendedTrace.cvTrcLvl
				} else {
					// Lines within maxLineLength pass through unchanged.
					returnContents.addElement(line);

					if (CimExtendedTrace.cvTrcLvl) {
						cvTrace.verboseInfo("added line: " + line, THISCLASS, //$NON-NLS-1$
								METHOD);
					}
				} // end else if addRest

			} // end while hasMoreElements
		} // end if inputContents != null

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall(returnContents.toString(), false, THISCLASS,
					METHOD);
		}

		return returnContents;

	} // end method ensureLength

	// ---------------------------------------------------------------------

	// add toBeAdded Vector to resultingVector Vector
	private void addToVector(Vector resultingVector, Vector toBeAdded) {
		String METHOD = "addToVector(Vector, Vector)"; //$NON-NLS-1$

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("", true, THISCLASS, METHOD); //$NON-NLS-1$
		}

		// toBeAdded must not be null. Elements are appended in order, so statement order within
		// each type is kept.
		Enumeration enumeration = toBeAdded.elements();

		while (enumeration.hasMoreElements()) {
			resultingVector.addElement(enumeration.nextElement());
		}

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("done", false, THISCLASS, METHOD); //$NON-NLS-1$
		}

	} // end method addToVector

	// ---------------------------------------------------------------------

	// write contents in myContents into newly created member myMemberName
	// in msysParmlib
	private void writeMyMember(Vector myContents) throws CimException {
		// A null vector writes nothing and returns normally.
		String METHOD = "writeMyMember(Vector)"; //$NON-NLS-1$

		if (myContents != null) {

			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.internalCall("", true, THISCLASS, METHOD); //$NON-NLS-1$
				printOutput(myContents);
			}

			// A missing parmlib becomes IEACIM0095.
			if (msysParmlib == null) {
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.diagnostic("not initialized properly", THISCLASS, //$NON-NLS-1$
							METHOD);
				}
				// exception message
				CimMessage msg = makeMessage("IEACIM0095", THISCLASS, METHOD, //$NON-NLS-1$
						null, null);
				CimException ce = new CimException(msg);
				throw ce;
			} // end if msysParmlib == null

			// write member myMemberName in parmlib msysParmlib
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.information("writing member " + myMemberName + " in " //$NON-NLS-1$ //$NON-NLS-2$
						+ msysParmlib.getName(), THISCLASS, METHOD);
			}
			int rc = msysParmlib.writeMember(myMemberName, myContents);

			// check return code
			if (rc != 0) {
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.diagnostic("rc from writeMember is " + rc, //$NON-NLS-1$
							THISCLASS, METHOD);
				}
				CimMessage msg = makeMessage("IEACIM0094", myMemberName, //$NON-NLS-1$
						msysParmlib.getName(), msysParmlib.getVolser().getName(),
						null);
				CimException ce = new CimException(msg);
				throw ce;
			} // end if rc != 0

		} // end if myContents != null

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("done", false, THISCLASS, METHOD); //$NON-NLS-1$
		}

	} // end method writeMyMember

	// ---------------------------------------------------------------------

	// the actual activation of the PROGxx member takes place here (by
	// issuing the SET PROG= command
	private void activate() throws CimException {
		String METHOD = "activate()"; //$NON-NLS-1$

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("", true, THISCLASS, METHOD); //$NON-NLS-1$
		}

		// The suffix must be the one chosen in createMyMember, otherwise SET PROG would process a
		// different member.
		String command = "SET PROG=" + mySuffix; //$NON-NLS-1$

		Vector cmdResult = null;
		Vector endconditions = new Vector();
		String condition1 = "IEE536I"; //$NON-NLS-1$
		String condition2 = "IEE538I"; //$NON-NLS-1$
		String condition3 = "IEE345I"; //$NON-NLS-1$
		endconditions.addElement(condition1);
		endconditions.addElement(condition2);
		endconditions.addElement(condition3);
		int timeout = 299;

		// execute command
		cmdResult = CimHostUtilities.cmdCONSOLE(command, timeout, endconditions);

		// scan (first part of first line of) result
		IeaConsoleCommandOutput commandOutput = new IeaConsoleCommandOutput(0,
				cmdResult, cvTrace, cvCso, cvMsgh);

		// and print command output if CimExtendedTrace.cvTrcLvl
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.information("command: " + command + //$NON-NLS-1$
					" output: ", THISCLASS, METHOD); //$NON-NLS-1$
			printOutput(cmdResult);
		}

		// check command result and return message evtl.
		commandOutput.checkSetprog(mySuffix);

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("done", false, THISCLASS, METHOD); //$NON-NLS-1$
		}

	} // end method activate

	// ---------------------------------------------------------------------

	// refresh LLA by issuing the F LLA,REFRESH command
	void refreshLLA() throws CimException {
		String METHOD = "refreshLLA()"; //$NON-NLS-1$

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("", true, THISCLASS, METHOD); //$NON-NLS-1$
		}

		String command = "F LLA,REFRESH"; //$NON-NLS-1$

		Vector cmdResult = null;
		Vector endconditions = new Vector();
		String condition1 = "CSV210I"; //$NON-NLS-1$
		String condition2 = "IEE345I"; //$NON-NLS-1$
		endconditions.addElement(condition1);
		endconditions.addElement(condition2);
		int timeout = 199;

		// execute
		cmdResult = CimHostUtilities.cmdCONSOLE(command, timeout, endconditions);

		// scan result
		IeaConsoleCommandOutput commandOutput = new IeaConsoleCommandOutput(0,
				cmdResult, cvTrace, cvCso, cvMsgh);

		// and print command output if CimExtendedTrace.cvTrcLvl
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.information("command: " + command + //$NON-NLS-1$
					" output: ", THISCLASS, METHOD); //$NON-NLS-1$
			printOutput(cmdResult);
		}

		// check for return code and return message
		commandOutput.checkLLARefresh();

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("done", false, THISCLASS, METHOD); //$NON-NLS-1$
		}

	} // end method refreshLLA

	// --------------------------------------------------------------------

	// delete the member which has been only internally used for
	// activation and write the vector with its contents to systemlog
	private void deleteMyMember() throws CimException {
		// The member is read back and its contents are logged as IEACIM0096 before deletion. This
		// way the activated statements remain in the log after the member is gone.
		String METHOD = "deleteMyMember()"; //$NON-NLS-1$

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("", true, THISCLASS, METHOD); //$NON-NLS-1$
		}

		if (msysParmlib == null) {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.diagnostic("not initialized properly", THISCLASS, //$NON-NLS-1$
						METHOD);
			}
			// exception message
			CimMessage msg = makeMessage("IEACIM0095", THISCLASS, METHOD, //$NON-NLS-1$
					null, null);
			CimException ce = new CimException(msg);
			throw ce;
		} // end if msysParmlib == null

		Vector contents = msysParmlib.readMember(myMemberName);

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.diagnostic("contents of member " + myMemberName + //$NON-NLS-1$
					" is: ", THISCLASS, METHOD); //$NON-NLS-1$
		}
		// printOutput traces only when tracing is on, so this call needs no guard.
		printOutput(contents);

		// write vector to systemlog
		logMessage("IEACIM0096", myMemberName, msysParmlib.getName(), //$NON-NLS-1$
				msysParmlib.getVolser().getName(), contents.toString());

		int rc = msysParmlib.deleteMember(myMemberName);

		// was it successful?
		if (rc != 0) {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.diagnostic("rc from deleteMember is: " + rc, //$NON-NLS-1$
						THISCLASS, METHOD);
			}
			// A nonzero return code from deleteMember becomes IEACIM0105 and leaves the member in
			// place.
			CimMessage msg = makeMessage("IEACIM0105", myMemberName, msysParmlib //$NON-NLS-1$
					.getName(), msysParmlib.getVolser().getName(), null);
			CimException ce = new CimException(msg);
			throw ce;
		} // end if rc != 0

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("done", false, THISCLASS, METHOD); //$NON-NLS-1$
		}

	} // end method deleteMyMember

	// --------------------------------------------------------------------

	void printOutput(Vector output) {

		String METHOD = "printOutput(Vector)"; //$NON-NLS-1$

		// A null vector traces nothing.
		if (output != null) {
			Enumeration enumeration = output.elements();
			String line = ""; //$NON-NLS-1$

			while (enumeration.hasMoreElements()) {
				line = (String) enumeration.nextElement();
				// only send to trace if tracing is enabled
				if (cvTrace.cvTrcLvl) {
					cvTrace.diagnostic(line, THISCLASS, METHOD);
				}
			}
		} // end if output != null
	} // end method printOutput

	// --------------------------------------------------------------------

	// find index to break line in
	private int findIndexToBreak(String line) {
		String METHOD = "findIndexToBreak(String)"; //$NON-NLS-1$

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall(line, true, THISCLASS, METHOD);
		}

		// If no blank is found, the line is cut hard at maxLineLength. That chunk is then 68
		// characters plus the continuation blank, 69 in all.
		int index = maxLineLength;

		if (line != null) {
			// loop down indexes from maxLineLength to one to find an "index"
			// where line could be broken at maximum length
			char blank = ' ';
			int currentIndex = maxLineLength;
			// Start at maxLineLength, or at the last character when the line is shorter.
			// ensureLength calls this only for lines longer than maxLineLength, so from there the
			// search always starts at index 68.
			if ((line.length() - 1) < currentIndex) {
				currentIndex = line.length() - 1;
			}
			char currentChar = 'a';
			// Searching downward finds the rightmost blank at or before the start index, which
			// gives the longest chunk that still ends before a blank.
			while (currentIndex > 0) {
				// take char at current index
				currentChar = line.charAt(currentIndex);
				// check if it is a blank
				if (currentChar == blank) {
					index = currentIndex;
					// leave loop
					break;

				} // end if currentChar == blank
				currentIndex = currentIndex - 1;
			} // end while
		} else {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.diagnostic("line is null ! - returning 0", //$NON-NLS-1$
						THISCLASS, METHOD);
			}
			// A null line yields index 0.
			index = 0;
		} // endif/else line != null

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall(Integer.toString(index), false, THISCLASS,
					METHOD);
		}

		return index;
	} // end method findIndexToBreak

	// --------------------------------------------------------------------

	// run D PARMLIB to identify parmlibs in chain

	boolean isInParmlibChain(String parmlibName, String volser)
			throws CimException {
		String METHOD = "isInParmlibChain(String, String)"; //$NON-NLS-1$

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall(parmlibName + " - " + volser, true, THISCLASS, //$NON-NLS-1$
					METHOD);
		}

		// returned for Boolean isInParmlibChain
		boolean answer = false;

		// This is issued without end conditions or a timeout, unlike SET PROG and F LLA,REFRESH.
		// Membership is decided by IeaConsoleCommandOutput from both the name and the volser.
		String command = "D PARMLIB"; //$NON-NLS-1$
		Vector cmdResult = null;

		// execute D
		cmdResult = CimHostUtilities.cmdCONSOLE(command);

		// scan output
		IeaConsoleCommandOutput commandOutput = new IeaConsoleCommandOutput(0,
				cmdResult, cvTrace, cvCso, cvMsgh);

		// and print command output if CimExtendedTrace.cvTrcLvl
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.information("command: " + command + //$NON-NLS-1$
					" output: ", THISCLASS, METHOD); //$NON-NLS-1$
			printOutput(cmdResult);
		}

		// check output
		answer = commandOutput.isInParmlibChain(parmlibName, volser);

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("returning: " + answer, false, THISCLASS, //$NON-NLS-1$
					METHOD);
		}

		return answer;

	} // end method isInParmlibChain

	// --------------------------------------------------------------------

	// log message with key messageKey and the variable parts fillIn1
	// to fillIn4
	private void logMessage(String messageKey, String fillIn1, String fillIn2,
			String fillIn3, String fillIn4) throws CimException {
		String METHOD = "logMessage(String...)"; //$NON-NLS-1$

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall(messageKey, true, THISCLASS, METHOD);
		}

		// Without an ipc nothing is logged.
		if (ipc != null) {
			ipc.logParmlibMessage(ipc.makeParmlibMessage(messageKey, fillIn1,
					fillIn2, fillIn3, fillIn4, null));
		}

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("done", false, THISCLASS, METHOD); //$NON-NLS-1$
		}

	} // end method logMessage

	// ----------------------------------------------------------------------

	// make a new Message using the message with key messageKey and the
	// variable parts fillIn1 to fillIn4

	private CimMessage makeMessage(String messageKey, String fillIn1,
			String fillIn2, String fillIn3, String fillIn4) throws CimException {
		String METHOD = "makeMessage(String...)"; //$NON-NLS-1$

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall(messageKey, true, THISCLASS, METHOD);
		}

		// new message variable
		CimMessage msg = null;

		// Without an ipc the message is null, and callers then build their CimException from that
		// null.
		if (ipc != null) {
			msg = ipc.makeParmlibMessage(messageKey, fillIn1, fillIn2, fillIn3,
					fillIn4, null);
		}

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("done", false, THISCLASS, METHOD); //$NON-NLS-1$
		}

		return msg;

	} // end method makeMessage

} // end class IeaProgXXActivation
