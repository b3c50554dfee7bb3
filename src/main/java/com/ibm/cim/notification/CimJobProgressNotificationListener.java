package com.ibm.cim.notification;

/**
 * This class defines the interface (contract) between a user
 * interface and the workplace side notification server.
 *
 */
public interface CimJobProgressNotificationListener extends CimNotificationListener
{
	static final String cvCopyRight =
	"\nLicensed Materials - Property of IBM\n5694-A01\n"
		+ "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"
		+ "US Government Users Restricted Rights - Use, duplication, or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

	/**
	 * Called for each progress notification delivered to a registered listener, with its main and
	 * unit descriptions and numbers.
	 */
	public void progressIndicator(CimJobProgressData progressData);

}
