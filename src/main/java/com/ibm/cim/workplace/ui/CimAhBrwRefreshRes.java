/*
 * Opens the result browser for a Refresh task's log files. It logs on to the system of the image
 * held by the prime task. On success it opens the browser for that image's sysplex and image name.
 * If logon is refused, nothing happens, and the command string does not affect what is shown.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimTaskPrime;

import java.awt.event.ActionListener;

/**
   Action handler for viewing the Refresh logfile information.
*/
public class CimAhBrwRefreshRes extends CimEventHandler implements ActionListener
{
    static final String cvCopyRight="\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nVendor.\n";
    private static String cvCN = "CimAhBrwRefreshRes";

    private CimDbRefresh ivDbRefresh;
    private PanelManager ivPm = this.getPanelManager();

    /**
    Constructor.
    */
    public CimAhBrwRefreshRes(PanelManager panelManager)
    {
        super(panelManager);
        this.ivDbRefresh = (CimDbRefresh)this.getDataBean(0);
    }

    /**
    Handle Action.
    */
    public void handleAction(String cmd)
    {
        if (CimExtendedTrace.cvTrcLvl)
        {
          this.cvTrace.diagnostic("cmd="+cmd, this.cvCN, "handleAction");
        }
        ResourceLoader rl = new ResourceLoader();
        rl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");
        CimTaskPrime task = (CimTaskPrime)((CimUITask)this.ivDbRefresh.getUI()).getTask();
        CimResImage image = task.getImage();
        // The browser opens only after a successful logon to the image's system.
        if (((CimUITask)this.getUI()).logonToSystem(image,this.ivPm))
        {
            CimResSysplex sysplex = image.getSysplex();
            if (CimExtendedTrace.cvTrcLvl)
            {
                this.cvTrace.diagnostic("for sysplex="+sysplex+ " image="+image+" ph=ALL", this.cvCN, "actionPerformed");
            }
            // The browser is given the sysplex and the image's name, not the image object itself.
            new CimUIResultBrowser(1, sysplex, image.getName(), null);
        }
    }
}
