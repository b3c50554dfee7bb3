/*
 * A panel data bean exposing the FTP and TN3270 server selections as booleans. load and initialize
 * read them from the Servers object reached through the ConfigDataBean's user input, which must be
 * set before either is called. save and verifyChanges do nothing, so setter changes stay in this
 * bean and never reach Servers through it.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;

public class ServersBean implements DataBean
{
	private static final String cvCopyRight =
		"\nLicensed Materials - Property of Example Corp\n" +
		"5694-A01  (C) Copyright Example Corp. 2001, 2004\n" +
		"All Rights Reserved\n"+
		"US Government Users Restricted Rights -\n" +
		"Use, duplication or disclosure restricted by\n" +
		"GSA ADP Schedule Contract with the Example Corp.\n";

	// DEBUG - Set this flag to true to turn on more in depth debug
	private static final boolean DEBUG = false;

	private boolean ftp, telnet3270;
	private ConfigDataBean cdb;

	
	public ServersBean(ConfigDataBean cdb) {
		this.cdb = cdb;
	}

	public boolean isFTP() { return ftp; }
	public void setFTP(boolean b) { ftp = b; }
	public boolean isTelnet3270() { return telnet3270; }
	public void setTelnet3270(boolean b) { telnet3270 = b; }

	public void load() {
		initialize();
	}
	public void initialize() {

		Servers servers = cdb.getUserInput().getServers();

		// Only the exact lowercase string "true" becomes true, so "TRUE" or any other value gives
		// false.
		ftp = servers.getFTP().equals("true");
		telnet3270 = servers.getTelnet3270().equals("true");

	  	
	}
	

	public void save() {
	}
	public Capabilities getCapabilities() {
		return null;
	}
	public void verifyChanges() {

	}

}
