package com.ibm.cim.common;

import com.ibm.cim.directory.CimDirectoryAccess;

/**
 * HeartbeatListener.
 */
public interface CimHeartBeatListener {

    /**
     * heartBeat is called on the heart beat thread every 30 s, before that round's directory
     * write.
     */
    static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

	/**
	 * called when the heart beat needs to be refreshed
	 * @param dn the dn object which has sent the heartbeat
	 * @param dirAccess the directory access used for the heart beat
	 */
	public void heartBeat(String dn, CimDirectoryAccess dirAccess);
}
