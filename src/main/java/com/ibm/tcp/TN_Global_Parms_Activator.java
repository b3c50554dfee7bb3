/*
 * Activator whose action handler only writes a diagnostic trace entry naming the class and method
 * that invoked it. Its constructor caches the panel manager's data beans by type, as the edit
 * handlers do. The event passed to actionPerformed is never read.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TN_Global_Parms_Activator extends EventHandler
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
     * Assigns each data bean to the field of its type, with the last bean of a type winning. A
     * null array leaves every field null.
     */
    public TN_Global_Parms_Activator(PanelManager pm) {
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

    public void actionPerformed(ActionEvent e) {

        // Trace the caller of this activator
        String[] SCmd = CimExtendedTrace.getClassAndMethod(2);
        // Joins the first two entries with a dot into class.method form, so entries Foo and bar
        // yield Foo.bar. The returned array needs at least two elements.
        String s = SCmd[0] + "." + SCmd[1];

        CimDefaultPlugin.cvTrace.diagnostic("invoked from " + s,
                "TN3270:TN_Global_Parms_Activator", "actionPerformed");

    }
}
