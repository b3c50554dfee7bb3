/*
 * On each directory heartbeat, reads the client host name attribute of the given entry. When that
 * value is missing or empty, it warns the user through the shared workplace UI and starts logoff.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimHeartBeatListener;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimMessage;

public class CimUserHeartBeatListener implements CimHeartBeatListener
{
    static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n" + "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, duplication, or\n" + "disclosure restricted by GSA ADP Schedule Contract with Example\n" + "Vendor.\n";
    private static final String cvCN = "CimUserHeartBeatListener";

    public void heartBeat(final String dn, final CimDirectoryAccess dirAccess)
    {
        try
        {
            final String hostName = dirAccess.getAttributeValue(dn, "ibm-msysClientHostName");

            // no client host name recorded any more: notify the user and log off
            if (hostName == null || hostName.length() == 0)
            {
                // When no UI is registered, the heartbeat does nothing, and an object of another
                // type throws ClassCastException, which the catch does not handle.
                final CimUICommon ui = (CimUICommon)CimContext.get("COMMON_UI");
                if (ui != null)
                {
                    final CimMessage msg = CimContext.getCimMessage("CIMW0146", null);
                    ui.displayMessage(msg, 0, 4);

                    ui.logoffSetup(true);
                }
            }
        }
        catch (CimException cimEx)
        {
            // The exception is only printed, not rethrown, so a failed directory read never
            // reaches the heartbeat caller.
            cimEx.printStackTrace();
        }
    }
}
