/*
 * Handles the B_AUTH button on a Refresh panel. It takes the service selected in the refresh data
 * bean and opens a view of that service's authorized users, owned by this panel. Other commands
 * are ignored, and nothing happens if no service is selected.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimTaskPrime;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
	Action handler for viewing the authorized users of a Refresh service.
*/
public class CimAhAuthRefresh extends CimEventHandler implements ActionListener
{
    static final String cvCopyRight="\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nVendor.\n";
    /**
     * Class name passed as the source of trace entries.
     */
    private static String cvCN = "CimAhAuthRefresh";

    private CimDbRefresh ivDbRefresh;
    /**
     * Initialized after the superclass constructor returns, so the panel manager is available
     * here.
     */
    private PanelManager ivPm = this.getPanelManager();

    /**
    Constructor.
    */
    public CimAhAuthRefresh(PanelManager panelManager)
    {
       super(panelManager);
       this.ivDbRefresh = (CimDbRefresh)getDataBean(0);
    }

    /**
    Action Performed.
    */
    public void actionPerformed(ActionEvent evt)
    {
        // The trace check comes first, so the message string is only built when tracing is
        // switched on.
        if (CimExtendedTrace.cvTrcLvl)
        {
            cvTrace.information("event="+ evt, cvCN, "actionPerformed");
        }
        String command = evt.getActionCommand();
        CimTaskPrime task = (CimTaskPrime)((CimUITask)this.ivDbRefresh.getUI()).getTask();
        if (command.equals("B_AUTH"))
        {
            CimResService service = this.ivDbRefresh.getSelectedService();
            if (null != service)
            {
                if (CimExtendedTrace.cvTrcLvl)
                {
                    cvTrace.information("Show authorizied users for service="+service +" " +service.getAuthorizedUsers(), cvCN, "actionPerformed");
                }
                // The overview panel is passed as the owner of the authorized-users view.
                CimUIAuthorizedUsers uiAU = new CimUIAuthorizedUsers(service, this.ivPm);
                uiAU.show();
            }
        }
    }
}
