/*
 * Shows the authorized users of the service selected on an update-center panel. Any command
 * starting with B_AUTH is handled. The panel's name decides whether the cross-scope selection or
 * the normal selection is read from the update-center data bean. The users view is opened with no
 * owner panel. If no service is selected, the only effect is a trace message.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimTaskBind;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
	Action handler for the View Authorized Users UI.
*/
public class CimAhAuthUpdate extends CimEventHandler implements ActionListener
{
    static final String cvCopyRight="\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nVendor.\n";
    private static String cvCN = "CimAhAuthUpdate";

    private CimDbUpdateCenter ivDbUpdateCenter;

    /**
     * Assigned in the constructor after super(...) has run, so getPanelManager is called once the
     * base handler is set up.
     */
    private PanelManager ivPm;

    /**
    Constructor.
    */
    public CimAhAuthUpdate(PanelManager panelManager)
    {
        super(panelManager);
        if (CimExtendedTrace.cvTrcLvl)
        {
            cvTrace.information("pm="+ panelManager, cvCN, "CimAhAuthUpdate");
        }
        this.ivPm = this.getPanelManager();
        this.ivDbUpdateCenter = (CimDbUpdateCenter)getDataBean(0);
    }

    /**
    Action Performed.
    */
    public void actionPerformed(ActionEvent evt)
    {
        if (CimExtendedTrace.cvTrcLvl)
        {
            cvTrace.information("event="+ evt, cvCN, "actionPerformed");
        }

        String command = evt.getActionCommand();

        CimTaskBind task = (CimTaskBind)((CimUITask)this.ivDbUpdateCenter.getUI()).getTask();

        // B_AUTH and B_AUTH_CS are handled; on a sysplex tab the cross-scope selection counts.
        if (command.startsWith("B_AUTH"))
        {
            // The choice is made by panel name. A panel whose name ends in _SYSPLEX reads the
            // cross-scope selection, and any other panel reads the plain selected service.
            CimResService service = this.ivPm.getName().endsWith("_SYSPLEX") ?
                this.ivDbUpdateCenter.getSelectedServiceCrossScope() : this.ivDbUpdateCenter.getSelectedService();
            if (null != service)
            {
                if (CimExtendedTrace.cvTrcLvl)
                {
                    cvTrace.information("Show authorizied users for service="+service, cvCN, "actionPerformed");
                }
                // No owner panel is passed here, unlike the Refresh handler, which passes its own
                // panel.
                CimUIAuthorizedUsers uiAU = new CimUIAuthorizedUsers(service, null);
                uiAU.show();
            }
            else
            {
                // A missing selection is not reported to the user; it is only traced when tracing
                // is on.
                if (CimExtendedTrace.cvTrcLvl)
                {
                    cvTrace.information("***error*** unexpected no service selected", cvCN, "actionPerformed");
                }
            }
        }
    }
}
