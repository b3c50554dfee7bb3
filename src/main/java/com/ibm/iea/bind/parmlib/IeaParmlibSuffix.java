package com.ibm.iea.bind.parmlib;

import com.ibm.cim.util.CimExtendedTrace;

/**
 * manipulates the suffix of the PARMLIB member.
 * 
 * The valid characters are A-Z, 0-9,#,$,_.
 */
public class IeaParmlibSuffix {
	static final String cvCopyright = "\n" +
		"Licensed Materials - Property of Example Vendor\n" +
		"5647-A01\n" +
		"(C) Copyright Example Vendor  2000  All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example\n" +
		"Vendor.\n";
	private String ivValue;
	CimExtendedTrace cvTrace;
	static final String THISCLASS = "IeaParmlibSuffix";

	/**
	 * Create a new Object.
	 * @param initialValue The first suffix. When it is not a valid suffix, S0 is used instead.
	 */
	public IeaParmlibSuffix(String initialValue) {
		String THISMETHOD = "IeaParmlibSuffix";
		IeaParmlibController ipc = IeaParmlibController.getIPC();
		cvTrace = ipc.getExtendedTrace();		
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall(ipc.makeString("initialValue=",initialValue),true,THISCLASS,THISMETHOD);
		}
		// Only a value of exactly two characters, each from A-Z, 0-9, #, $ or _, is kept. Null,
		// lowercase letters and any other length fall back to S0, so ivValue always has two
		// characters.
		boolean brc=false;
		ivValue="";
		// check parameters
		if ((initialValue!=null) && (initialValue.length() == 2) ) {
			brc=true;
		}		
		
		if (brc) {
			brc = checkChar(initialValue.charAt(0));
		}
		if (brc) {
			brc = checkChar(initialValue.charAt(1));
		}

		if (brc) {
			ivValue=initialValue;
		}else {
			IeaParmlibController.getIPC().internalError(true,
				"780",
				"Invalid initial value:"+ipc.makeString(initialValue),
				"This value is not an allowed suffix.",
				"S0 is used instead");				
			ivValue = "S0";
		}
		if (CimExtendedTrace.cvTrcLvl) {
			ipc.getExtendedTrace().internalCall(ipc.makeString("value=",ivValue),false,THISCLASS,THISMETHOD);
		}

	}

	/**
	 * Helper method to check if a character is a valid character in a value
	 * @param oneChar the character to be checked
	 * @return true when it is a valid character, otherwise false
	 */
	private boolean checkChar(char oneChar) {
		if (oneChar >= 'A' && oneChar <= 'Z') {
			return true;
		}
		if (oneChar >= '0' && oneChar <= '9') {
			return true;
		}
		if (oneChar == '#') {
			return true;
		}
		if (oneChar == '$') {
			return true;
		}
		if (oneChar == '_') {
			return true;
		}
		return false;
	}
	
	/**
	 * Helper method to increment one character
	 * @param cc the character to be incremented
	 * @return the next character. '?' is returned when the end of the range is reached
	 */
	private char incChar(char cc) {
		// The order is A-Z, then 0-9, so 'Z' steps to '0' and '9' is the last value. '?' is a
		// sentinel checked by increment; #, $ and _ have no successor.
		if (cc=='Z') {
			// A-Z is followed by 0-9
			return '0';
		}else if (cc=='9') {
			// end of the range
			return '?';
		}else if (cc=='#' || cc=='$' || cc=='_') {
			return '?';
		}else {
			cc++;
			return cc;
		}
	}
	
	/**
	 * increments the suffix
	 * @return always true
	 */
	protected boolean increment() {
		// increment the last character by one.
		boolean brc = true;
		IeaParmlibController ipc = IeaParmlibController.getIPC();
		String THISMETHOD = "increment"; 

		char[] newC=	ivValue.toCharArray();
		// no exception handler is needed, because the value always has 2 characters
		newC[1] = incChar(newC[1]);
		// This works like an odometer: when the second character passes '9' it restarts at 'A' and
		// the first character advances. For example S0 becomes S1, AZ becomes A0 and A9 becomes
		// BA.
		if (newC[1] == '?' ) {
			// digit was at max value => increment 1st digit
			newC[1]='A';
			newC[0] = incChar(newC[0]);
			// When the first character has no successor either, the suffix wraps around, so both
			// 99 and #9 become AA.
			if (newC[0] == '?') {
				// 1st digit was at max value too => reset 1st digit to A 
				newC[0]='A';
			}
		}
		ivValue = new String(newC);
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.information(ipc.makeString("new value=",ivValue),THISCLASS,THISMETHOD);
		}


		return brc;		
	}

	/**
	 * converts the suffix to a string
	 * @return the suffix
	 */
	public String toString() {
		return ivValue;
	}

}
