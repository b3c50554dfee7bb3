/*
 * Declares what a shared workplace UI offers on top of the basic logon and message calls it
 * inherits. These include keeping the resource navigation in step with resources and refreshing
 * single items, whole trees, everything, or the product-set and jobs folders. It also covers
 * sending refresh notifications, showing exceptions and messages, building display names and
 * setting up logoff. The overloads of each operation differ only by optional arguments such as a
 * controllers flag or a CimResImage. The heartbeat listener looks an implementation up in
 * CimContext under COMMON_UI, then calls displayMessage and logoffSetup(true) on it.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimMessage;

import java.util.Properties;

public interface CimUICommon extends CimUIInterface
{
    /**
     * Interface fields are implicitly public, static and final, and this one hides the same-named
     * constant of CimUIInterface, so a reference through CimUICommon resolves to this copy.
     */
    static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n" + "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, duplication, or\n" + "disclosure restricted by GSA ADP Schedule Contract with Example\n" + "Vendor.\n";
    public boolean addToNavigation(final CimResource res);
    
    /**
     * The strict flag is the only difference from the one-argument form.
     */
    public boolean addToNavigation(final CimResource res, final boolean strict);
    
    public boolean removeFromNavigation(final CimResource res);
    
    public boolean addToNavWhenReadingDirectory();
    
    public void refreshResItem(final CimResource res);
    
    public void refreshResItem(final CimResource res, final boolean controllers);
    
    public void refreshResItem(final CimResource res, final CimResImage cr);
    
    public void refreshResItem(final CimResource res, final CimResImage cr, final boolean controllers);
    
    public void refreshResTree(final CimResource res);
    
    public void refreshResTree(final CimResource res, final boolean controllers);
    
    public void refreshResTree(final CimResource res, final CimResImage cr);
    
    public void refreshResTree(final CimResource res, final CimResImage cr, final boolean controllers);
    
    public void refreshAll();
    
    public void refreshAll(final boolean controllers);
    
    public void refreshProductSetFolder(final boolean addNew);
    
    public void refreshJobsFolder();
    
    public void refreshJobsFolder(final boolean addNew);
    
    public void sendRefreshNotification(final int profileTaskIndex, final String dialogName, final String imageName);
    
    public void sendRefreshNotificationAndWait(final int profileTaskIndex, final String dialogName, final String imageName);
    
    public void refreshUIAuthorizations();
    
    public void displayJobEndNotification(final Properties statusProps, final CimException cimEx);
    
    /**
     * This has the same signature as in CimUIInterface and CimUIExecution, so one method in an
     * implementing class satisfies every interface it implements.
     */
    public void displayException(final CimException ce);
    
    /**
     * Unlike the shorter overloads, this one returns an int and adds a message type and a
     * window-title flag.
     */
    public int displayException(final String title, final String tip, final CimException ce, final int type, final boolean windowTitle);
    
    public void displayException(final String title, final String tip, final CimException ce);
    
    public void displayException(final String title, final CimException ce);
    
    public int displayCimMessage(final String title, final String tip, final CimMessage msg, final int type);
    
    public int displayCimMessage(final String title, final CimMessage msg, final int type);
    
    public int displayCimMessage(final CimMessage msg, final int type);
    
    public void initializePolicies(final CimResService srv) throws CimException;
    
    public String getTaskCaption(final String name);
    
    public String getDisplayResName(final CimResource res);
    
    public String getDisplayServiceName(final CimResService service, final String serviceName);
    
    public String getDisplayResName(final CimDirectoryElement dElem);
    
    public String getSingleInstanceName();
    
    public String getTemplateInstanceName();
    
    public String getFullResName(final String type, final String name, final String level, final String onSys, final boolean xSys);
    
    public void logoffSetup(final boolean active);
    
    public void addProductSetToSystem(final CimResProductSet cps);
    
    public void authorizeProductSet(final CimResProductSet cps);
    
    public void addSysplex();
    
    /**
     * The result is typed as the base CimUIInterface, so a caller that needs the common or
     * execution operations must cast it.
     */
    public CimUIInterface locateUI(final String className, final CimResource cr);
}
