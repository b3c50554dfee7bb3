/*
 * Holds the FTP and TN3270 server selections as the strings "true" or "false", both starting as
 * "false". ServersBean turns them into booleans by comparing each with "true", so any other value
 * reads as off.
 */
package com.ibm.tcp;

public class Servers {
	private static final String cvCopyRight =
		"\nLicensed Materials - Property of Example Corp\n" +
		"5694-A01  (C) Copyright Example Corp. 2001, 2004\n" +
		"All Rights Reserved\n"+
		"US Government Users Restricted Rights -\n" +
		"Use, duplication or disclosure restricted by\n" +
		"GSA ADP Schedule Contract with the Example Corp.\n";

	// DEBUG - Set this flag to true to turn on more in depth debug
	private static final boolean DEBUG = false;

	private boolean buildable = true;
	private String ftp = "false";
	private String telnet3270 = "false";

	public Servers() {

	}
	
	public String getFTP() {
		return ftp;
	}

	public void setFTP(String s) {
		ftp = s;
	}

	public String getTelnet3270() {
		return telnet3270;
	}
	
	public void setTelnet3270(String s) {
		telnet3270 = s;
	}
	
	
}
