/*
 * Handles a finish panel by recording each button press in the diagnostic trace. It changes no
 * data and opens or closes no panel. The constructor sorts the panel manager's data beans into
 * typed fields the same way the edit handlers do. actionPerformed derives a command name from the
 * event and logs it.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class TN_Finish_Handler extends EventHandler
    implements ActionListener {

    private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp\n"
            + "5694-A01  (C) Copyright Example Corp. 2001, 2004\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -\n"
            + "Use, duplication or disclosure restricted by\n"
            + "GSA ADP Schedule Contract with the Example Corp.\n";

    private static final boolean DEBUG = false;

    private PanelManager pman;

    private NavigationBean nb;
    private ConfigDataBean cdb;
    private BasicSettingsBean bsb;
    private NetworkConnectionsBean ncb;
    private ServersBean sb;
    private Tn3270Bean tnb;

    /**
     * Caches each known bean type from the panel manager, with a later bean of the same type
     * replacing an earlier one. A null bean array leaves all fields null.
     */
    public TN_Finish_Handler(PanelManager pm) {
        super(pm);
        pman = pm;
        DataBean beans[] = pman.getDataBeans();
        if (beans != null) {
            for (int i = 0; i < beans.length; ++i) {
                DataBean b = beans[i];
                if (b instanceof NavigationBean) {
                    nb = (NavigationBean) b;
                } else if (b instanceof ConfigDataBean) {
                    cdb = (ConfigDataBean) b;
                } else if (b instanceof BasicSettingsBean) {
                    bsb = (BasicSettingsBean) b;
                } else if (b instanceof NetworkConnectionsBean) {
                    ncb = (NetworkConnectionsBean) b;
                } else if (b instanceof ServersBean) {
                    sb = (ServersBean) b;
                } else if (b instanceof Tn3270Bean) {
                    tnb = (Tn3270Bean) b;
                }
            }
        }
    }

    // Handle all ActionEvents

    /**
     * Listens to action events.
     * @param e the action.
     */
    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();
        String srcName = "";
        // A JButton is identified by its component name and any other source by its action
        // command. A button named COMMIT therefore produces the trace text "buttonpress COMMIT".
        if (src instanceof JButton) {
            srcName = ((JButton) src).getName();
        } else {
            srcName = e.getActionCommand();
        }
        // Writing the trace entry is the method's only effect. No branch acts on the command name.
        CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + srcName,
                "TN3270:TN_Finish_Handler", "actionPerformed");
 
    }
}
