/*
 * Collects the panel set's data beans at construction. On each action event it only writes a
 * diagnostic trace naming the class and method that invoked it, and reads or changes no bean,
 * table or component.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *     Class:        TN_Logmodes_Activator.java
 *
 **/

public class TN_Logmodes_Activator extends EventHandler implements
    ActionListener
{
    private static final String cvCopyRight =
        "\nLicensed Materials - Property of IBM\n"
            + "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n"
            + "All Rights Reserved\nUS Government Users Restricted Rights -\n"
            + "Use, duplication or disclosure restricted by\n"
            + "GSA ADP Schedule Contract with the IBM Corp.\n";

    private static final boolean DEBUG = false;

    /**
     * A bean field stays null when the panel set has no bean of that type; actionPerformed reads
     * none of them.
     */
    private PanelManager pman;
    private NavigationBean nb;
    private ConfigDataBean cdb;
    private BasicSettingsBean bsb;
    private NetworkConnectionsBean ncb;
    private ServersBean sb;
    private Tn3270Bean tnb;

    /**
     * Keeps pointers to the panel manager and to the data beans of the
     * panel set.
     */
    public TN_Logmodes_Activator(PanelManager pman)
    {
        super(pman);
        this.pman = pman;

        // Get the DataBeans from the Panel set.
        DataBean[] beans = this.pman.getDataBeans();
        // A null bean array skips the loop and leaves every bean field null.
        if (beans != null)
        {
            for (int i = 0; i < beans.length; i++)
            {
                // When more than one bean of a type is present, the last one in the array is kept.
                DataBean bean = beans[i];

                // You can tell which is which, by using instanceof.
                if (bean instanceof NavigationBean)
                    nb = (NavigationBean) bean;
                else if (bean instanceof ConfigDataBean)
                    cdb = (ConfigDataBean) bean;
                else if (bean instanceof BasicSettingsBean)
                    bsb = (BasicSettingsBean) bean;
                else if (bean instanceof NetworkConnectionsBean)
                    ncb = (NetworkConnectionsBean) bean;
                else if (bean instanceof ServersBean)
                    sb = (ServersBean) bean;
                else if (bean instanceof Tn3270Bean)
                    tnb = (Tn3270Bean) bean;
            }
        }

    }

    /**
     * ActionPerformed is invoked when the panel is activated; it only traces
     * the caller.
     */
    public void actionPerformed(ActionEvent evt)
    {

        // The first two elements of the returned array are joined with a dot into a "Class.method"
        // string for the trace.
        String source[] = CimExtendedTrace.getClassAndMethod(2);
        String sourceString = source[0] + "." + source[1];

        // The trace names this handler as "TN3270:TN_Logmodes_Activator" with method
        // "actionPerformed", so activations can be matched to their caller in the diagnostic log.
        CimDefaultPlugin.cvTrace.diagnostic("invoked from " + sourceString,
                                            "TN3270:TN_Logmodes_Activator",
                                            "actionPerformed");

    }
}
