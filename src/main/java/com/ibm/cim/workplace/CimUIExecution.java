/*
 * Declares the callbacks a UI tied to a running job receives: start, notify and finish events
 * carrying a Properties set (notify and finish also pass a CimException), host-side cancellation,
 * progress counts, status updates, dialog refresh, message display and removal. It repeats several
 * CimUIInterface members, so an implementor writes each of them once.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;

import java.util.Properties;

public interface CimUIExecution extends CimUIInterface
{
    static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n" + "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, duplication, or\n" + "disclosure restricted by GSA ADP Schedule Contract with Example\n" + "Vendor.\n";
    public void jobFinished(final Properties statusProps, final CimException exception);
    
    public void jobStarted(final Properties startProps);
    
    public void jobNotify(final Properties statusProps, final CimException exception);
    
    public void hostTaskCancelled();
    
    public void progressIndicator(final String tip, final String title, final int totalTaskCount, final int thisTaskCount, final Properties extraTaskProperties);
    
    /**
     * This matches setStatus(int) in CimUIInterface, and the different parameter name does not
     * matter, so one method implements both.
     */
    public void setStatus(final int statusType);
    
    public void setStatusString(final String statusString);
    
    /**
     * This is the only callback here that can throw CimException.
     */
    public void refreshDialog() throws CimException;
    
    public void displayException(final CimException ce);
    
    public int displayException(final String title, final String tip, final CimException ce, final int type, final boolean windowTitle);
    
    public void displayException(final String title, final String tip, final CimException ce);
    
    public void displayException(final String title, final CimException ce);
    
    public int displayCimMessage(final String title, final String tip, final CimMessage msg, final int type);
    
    public int displayCimMessage(final String title, final CimMessage msg, final int type);
    
    public int displayCimMessage(final CimMessage msg, final int type);
    
    public void remove();
}
