/*
 * Holds the settings of one device as strings, plus a Vector of Link objects, and renders them as
 * indented text in two ways. toFormattedString returns every field, one per CRLF-terminated line,
 * followed by each link's own formatted text. print writes to standard output and shows only the
 * fields that the device type selects, then has each link print itself one level deeper. The
 * static isNBMA and isPTP methods classify a type string on its own, without an instance.
 */
package com.ibm.tcp;

import java.util.Vector;

/** Used to store and format a TCP configuration device object. */
public class Device {

	private final static String cvCopyRight = 
		"\nLicensed Materials - Property of IBM" +
		"\n5694-A01  (C) Copyright IBM Corp. 2001, 2004" +
		"\nAll Rights Reserved" +
		"\nUS Government Users Restricted Rights -" +
		"\nUse, duplication or disclosure restricted by" +
		"\nGSA ADP Schedule Contract with the IBM Corp.\n";

	private final static boolean DEBUG = false;

	// Device fields.
	private boolean buildable = false;
	private String deviceType = "";
	private String deviceName = "";
	private String deviceNumber = "";
	private String pName = "";
	private String luName = "";
	private String hostName = "";
	private String wsName = "";
	private String atmLinkChoice = "";
	/**
	 * Each element must be a Link, because toFormattedString and print cast every element to Link;
	 * setLinks swaps in the caller's Vector, and a null one makes both methods throw on
	 * links.size().
	 */
	private Vector links = new Vector();

	private static int fields = 9;

	public Device() {
		;
	}

	public static int getFields() {
		return fields;
	}

	public boolean isBuildable() {
		return buildable;
	}

	public void setBuildable(boolean b) {
		buildable = b;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String s) {
		deviceType = s;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String s) {
		deviceName = s;
	}

	public String getDeviceNumber() {
		return deviceNumber;
	}

	public void setDeviceNumber(String s) {
		deviceNumber = s;
	}

	public String getPName() {
		return pName;
	}

	public void setPName(String s) {
		pName = s;
	}

	public String getLUName() {
		return luName;
	}

	public void setLUName(String s) {
		luName = s;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String s) {
		hostName = s;
	}

	public String getWsName() {
		return wsName;
	}

	public void setWsName(String s) {
		wsName = s;
	}

	public String getAtmLinkChoice() {
		return atmLinkChoice;
	}

	public void setAtmLinkChoice(String s) {
		atmLinkChoice = s;
	}

	public Vector getLinks() {
		return links;
	}

	public void setLinks(Vector v) {
		links = v;
	}

	/**
	 * Matches without regard to case, so "atm" and "ATM" both return true; any other string
	 * returns false, and a null argument throws NullPointerException because the method is called
	 * on it.
	 */
	public static boolean isNBMA(String s) {
		if (s.equalsIgnoreCase("ATM")  ||
			s.equalsIgnoreCase("HYPERCHANNEL")  ||
			s.equalsIgnoreCase("MPCOSA")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Matches without regard to case against the six listed type names; any other string gives
	 * false, and null throws NullPointerException.
	 */
	public static boolean isPTP(String s) {
		if (s.equalsIgnoreCase("CDLC")      ||
			s.equalsIgnoreCase("CLAW")      ||
			s.equalsIgnoreCase("CTC")       ||
			s.equalsIgnoreCase("SNA LU 0")  ||
			s.equalsIgnoreCase("SNA LU 6.2")  ||
			s.equalsIgnoreCase("X.25 NPSI")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * i is the indent depth: the summary line is written at depth i, and every field line and link
	 * after it at i + 1. For example, with i = 0, name ETH1, type ATM and two links, the result
	 * begins "device=ETH1,type=ATM,links=2\r\n" followed by "  number=...\r\n".
	 */
	public String toFormattedString(int i) {

		String s = "";

		String str = "device"   + "=" + deviceName + "," +
		             "type"     + "=" + deviceType   + "," +
		             "links"    + "=" + links.size();
		s += makeLine(i, str);
		// Writes the summary line to standard output as a side effect, so every call also prints.
		System.out.println("s = " + s);

		i++;
		str = "number"    + "=" + deviceNumber;
		s += makeLine(i, str);

		str = "pName"  + "=" + pName;
		s += makeLine(i, str);

		str = "luName"    + "=" + luName;
		s += makeLine(i, str);

		str = "hostName"           + "=" + hostName;
		s += makeLine(i, str);

		str = "wsName"     + "=" + wsName;
		s += makeLine(i, str);

		str = "atmLinkChoice" + "=" + atmLinkChoice;
		s += makeLine(i, str);

		// i has already been incremented, so each link formats itself one level below the device
		// line.
		for (int j = 0; j < links.size(); j++)
			s += ((Link)links.elementAt(j)).toFormattedString(i);

		return s;

	}

	// Helper methods for toFormattedString().
	private String makeLine(int i, String str) {
		// Indents by two spaces per level and ends the line with CRLF; for example, i = 2 gives "
		// " + str + "\r\n", and any i of zero or less gives no indent.
		String s = "";
		for (int j = 0; j < i; j++) s += "  ";
		s += str;
		s += "\r\n";
		return s;
	}

 	/**
 	 * Unlike toFormattedString, this writes straight to standard output and skips fields the type
 	 * does not use; a type that matches none of the branches prints only its header line and its
 	 * links.
 	 */
 	public void print(int i) {

		println(i, "device "	+ deviceName + " (" + deviceType + ")");

		i++;

		// The following fields are required if Device type = CDLC.
		if (deviceType.equalsIgnoreCase("CDLC")) {
			println(i, "deviceNumber"       + "=" + deviceNumber);
		// The following fields are required if Device type = HyperChannel.
		} else if (deviceType.equalsIgnoreCase("HYPERCHANNEL")) {
			println(i, "deviceNumber"       + "=" + deviceNumber);
		// The following fields are required if Device type = CLAW.
		} else if (deviceType.equalsIgnoreCase("CLAW")) {
			println(i, "deviceNumber"       + "=" + deviceNumber);
			println(i, "hostName"           + "=" + hostName);
			println(i, "wsName"             + "=" + wsName);
		// The following fields are required if Device type = CTC.
		} else if (deviceType.equalsIgnoreCase("CTC")) {
			println(i, "deviceNumber"       + "=" + deviceNumber);
		}

   		// The following fields are required if Device type = x.25, SNA LU 0 or LU 6.2, or ATM.
		if (deviceType.equalsIgnoreCase("ATM")) {
			// ATM prints both pName here and atmLinkChoice further down, because the type checks
			// are separate if-chains rather than one chain.
			println(i, "pName"         + "=" + pName);
		} else if (deviceType.equalsIgnoreCase("X.25 NPSI")) {
			println(i, "pName"         + "=" + pName);
		} else if (deviceType.equalsIgnoreCase("SNA LU 0")) {
			println(i, "pName"         + "=" + pName);
		} else if (deviceType.equalsIgnoreCase("SNA LU 6.2")) {
			println(i, "pName"         + "=" + pName);
		}

		// The following fields are required if Device type = SNA LU0.
		if (deviceType.equalsIgnoreCase("SNA LU 0")) {
			println(i, "luName"            + "=" + luName);
		}

		// The following fields are required if Device type = ATM.
		if (deviceType.equalsIgnoreCase("ATM")) {
			println(i, "atmLinkChoice" + "=" + atmLinkChoice);
		}

		for (int j = 0; j < links.size(); j++)
			((Link)links.elementAt(j)).print(i);

	}

	/**
	 * Uses the same two-spaces-per-level indent as makeLine, but prints the line instead of
	 * returning it.
	 */
	private void println(int i, String str) {
		for (int j = 0; j < i; j++) System.out.print("  ");
		System.out.println(str);
	}

}
