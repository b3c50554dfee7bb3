/*
 * Declares what a system UI offers callers: persisting its data through save, and reaching the
 * wizard manager or the panel manager of a page chosen by number.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;

public interface CimSystemUI 
{
    static final String cvCopyRight =
        "\nLicensed Materials - Property of Example Vendor\n" + 
        "5694-A01\n(C) Copyright Example Vendor Corp. 2000, 2003. All Rights Reserved\n" + 
        "US Government Users Restricted Rights - Use, duplication, or\n" + 
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor\n" + 
        "Corp.\n";

    void save();
    WizardManager getWizardManager();
    PanelManager getPanelManager(int pageNo);    // returns the panel of the given page
}
