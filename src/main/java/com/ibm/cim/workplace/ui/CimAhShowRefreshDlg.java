package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimResConfiguration;

import java.awt.event.ActionListener;

/**
 * This handler is used to show the standalone refresh dialog
 * for given configuration.
 *
 */
public class CimAhShowRefreshDlg
    extends CimEventHandler
    implements ActionListener
{
    static final String cvCopyRight =
    "\nLicensed Materials - Property of IBM\n" +
    "5694-A01\n" +
    "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
    "Corp.\n";


    private static String cvCN     = "CimAhShowRefreshDlg";

    // The refresh data bean obtained from the panel manager.
    private CimDbRefresh ivDbRefresh;

    // Store backpointer to panel manager so that we can get it's
    // current panel to use for positioning subsequent dialogs.
    private PanelManager ivPm = getPanelManager();

    /**
     * Get the instance of the CIM data bean from the panel manager.
     * @param pm PanelManager - panel manager
     */
    public CimAhShowRefreshDlg( PanelManager pm )
    {
        super( pm );
        // The cast is done once, so data bean 0 must be a CimDbRefresh and this handler keeps that
        // bean for its lifetime.
        ivDbRefresh = (CimDbRefresh)getDataBean( 0 );
    }

    /**
     * Handle actions coming from the push buttons on the
     * configuration list panel.
     * @param cmd Command indicating button type which generated event.
     */
    public void handleAction( String cmd )
    {
        // This cast is outside the try block, so a UI that is not a CimUIRefresh fails with an
        // uncaught ClassCastException.
        CimUIRefresh ui = (CimUIRefresh)getUI();

        // The command is used only for tracing; every command shows the same dialog for the
        // selected configuration.
        try
        {
            // Retrieve the details of the configuraton that is in focus.
            CimResConfiguration selCfg = ivDbRefresh.getSelectedCfg();

            // Trace event to help with problem determination.
            if ( CimExtendedTrace.cvTrcLvl )
            {
                // The trace level is checked first so the message string is built only when
                // extended trace is on.
                CimEventHandler.cvTrace.diagnostic(
                    "cmd=" + cmd + " on selected cfg=" + selCfg,
                    cvCN,
                    "handleAction"
                    );
            }

            // Show the refresh for this configuration
            ui.showRefreshDialog( selCfg, false );
        }
        catch ( CimException cimEx )
        {
            // Only CimException is caught here; it is passed to the UI rather than escaping the
            // event callback.
            ui.handleCimException( cimEx );
        }
    }
}
