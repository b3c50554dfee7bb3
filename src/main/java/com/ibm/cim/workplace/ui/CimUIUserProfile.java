/*
 * Builds the user-profile UI in one of three ways: a wizard for a new user, a wizard seeded from
 * an existing user, or property pages for editing a user. Both wizard constructors pick their
 * panel and data beans by whether RACF is used, and add a loaded password bean only when it is
 * not. The edit constructor only tries to lock the user and loads the profile bean. getPages later
 * builds four property pages that all share that one bean. show displays a wizard only if one was
 * built, and dispose and cleanup release the managers.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDisciplineSetup;
import com.ibm.cim.workplace.CimResUser;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimWorkplaceProperties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* CIM User Profile User Interface
* <p> This class is a sub-class of CimUITask, enabling the user to
*   create/modify a user using Wizard Manager or Property Manager.
*/

 public class CimUIUserProfile extends CimUITask
{
    /** private inner class to handle specific property page issues */

    private static class PropertiesActivationHandler
        extends EventHandler implements ActionListener
    {
        private final CimUIUserProfile outer;

        public PropertiesActivationHandler(CimUIUserProfile outer, PanelManager pm)
        {
            super(pm);
            this.outer = outer;
        }

        /**
         * Runs when the first property page activates. It turns on threaded saving for the
         * enclosing sheet, which the cast assumes is a PropertySheetManager, and any failure only
         * prints a stack trace.
         */
        public void actionPerformed(ActionEvent e)
        {
            try
            {
                PropertySheetManager psm =
                    (PropertySheetManager) panelManager.getAggregateManager();
                psm.setSaveOnThread(true);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Public interface:
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
    * Use wizard to gather input needed for this task.
    */
    CimUIUserProfile()
    {
        // Task and type
        super("tCreateUser", (CimResource) CimContext.get("ROOT_RESOURCE"));

        // Databeans
        ivDbUserPrf = new CimDbUserProfile(this);
        // The profile bean is loaded before the RACF choice, so it is ready in both branches.
        ivDbUserPrf.load();


        // Start with Racf?
        DataBean[] dbs;
        String panelName;

        // With RACF the wizard uses only the profile bean; otherwise it uses the no-RACF panel and
        // a second password bean. In RACF mode getPasswordDataBean therefore returns null.
        if(CimWorkplaceProperties.isRACFUsed()) {
            panelName = "WIZ_NEW_USER";
            dbs = new DataBean[] { ivDbUserPrf };

        } else {

            panelName = "WIZ_NEW_USER_NO_RACF";
            ivDbPassword= new CimDbPassword(this);
            ivDbPassword.load();
            dbs = new DataBean[] { ivDbUserPrf, ivDbPassword };
        }

        try
        {
            // The fourth argument is null here, where the upgrade wizard passes its state machine.
            ivWm = new WizardManager("com.ibm.cim.workplace.ui.CimUser", panelName, dbs, null);
            ivWm.setSaveOnThread(true);
            registerCleanupListener(ivWm);
        }
        catch (DisplayManagerException e)
        {
            // If building fails ivWm stays null, so show displays nothing.
            e.displayUserMessage(null);
            return;
        }
    }

    /**
     * Constructor to create a new user based on the given user.
     */
    CimUIUserProfile(CimResUser usr)
    {
        // The root resource is cast to CimDisciplineSetup here; if it is not one, this throws
        // ClassCastException.
        super("tCreateUser", (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE"));

        // Databeans
        ivDbUserPrf = new CimDbUserProfile(this,usr,true);
        // The bean is seeded from the given user, so the new-user wizard starts from that user's
        // data.
        ivDbUserPrf.load();


        // Start with Racf?
        DataBean[] dbs;
        String panelName;

        if(CimWorkplaceProperties.isRACFUsed()) {
            panelName = "WIZ_NEW_USER";
            dbs = new DataBean[] { ivDbUserPrf };

        } else {

            panelName = "WIZ_NEW_USER_NO_RACF";
            ivDbPassword= new CimDbPassword(this);
            ivDbPassword.load();
            dbs = new DataBean[] { ivDbUserPrf, ivDbPassword };
        }

        try
        {
            ivWm = new WizardManager("com.ibm.cim.workplace.ui.CimUser", panelName, dbs, null);
            ivWm.setSaveOnThread(true);
            registerCleanupListener(ivWm);
        }
        catch (DisplayManagerException e)
        {
            e.displayUserMessage(null);
            return;
        }
    }

    /**
    * Constructor when a user select a user to update.  This method
    * use property manager.
    */
    CimUIUserProfile(CimResUser usr, CimPropMgr mgr)
    {
        // The same task name is used, but the user being edited becomes the task's resource. No
        // wizard is built, so show does nothing and the pages come from getPages.
        super("tCreateUser", usr);   // Task and type, passing the user object to the task

        boolean readOnly = false;

        // A lock is attempted only when the current user is a user admin or is the same object as
        // the edited user; otherwise readOnly stays false.
        CimResUser user = (CimResUser) CimContext.get("USER");
        if (user.isUserAdmin() || usr==user) {
            // lock user resource
            try
            {
                // If the lock fails, the message is shown and the profile bean is opened
                // read-only.
                getTask().lockResource(usr, "CIMU0715");
            } catch (CimException cimEx)
            {
                displayMessage(cimEx,1,4);
                readOnly = true;
            }
        }


        // Databeans
        ivDbUserPrf = new CimDbUserProfile(this,usr,false,readOnly);

        ivDbUserPrf.load();

    }

    /**
    * Shows the wizard.
    */
    public void show()
    {
        // Entry and exit tracing happen only when extended tracing is on.
        if (CimExtendedTrace.cvTrcLvl)
            cvTrace.externalCall("-", true, cvCN, "show");

        if (ivWm != null)
        {
            if (CimExtendedTrace.cvTrcLvl)
                cvTrace.controlFlow(
                    "Wizard manager available",
                    "Show wizard",
                    cvCN,
                    "show");

            setVisible(ivWm);
        }

        if (CimExtendedTrace.cvTrcLvl)
            cvTrace.externalCall("-void-", false, cvCN, "show");
    }

    /////////////////////////////////////////////////////////////
    //   overridden methods                                    //
    /////////////////////////////////////////////////////////////
    public WizardManager getWizardManager()
    { return ivWm; }

    /**
     * Returns null before getPages has run, after it failed, or for an index out of range; for
     * example, page 4 of the four pages gives null.
     */
    public PanelManager getPanelManager(int page) {
        PanelManager pm = null;

        // Guard against errors.
        if ((null != ivPms) &&
            (page < ivPms.length) &&
            (page >= 0)) {
                pm = ivPms[page];
            }
            return pm;
    }

    public CimDbPassword getPasswordDataBean() {
        return ivDbPassword;
    }
    protected void dispose()
    {
        if (null != ivWm) { ivWm.dispose(); }
    }

    /**
     * References are cleared before the superclass cleanup runs.
     */
    protected void cleanup()
    {
        ivWm = null;
        ivPms = null;
        ivDbUserPrf = null;
        super.cleanup();
    }

    ////////////////////////////////////////////////////
    //   overridden subclass-responsibility methods   //
    ////////////////////////////////////////////////////
    protected PanelManager[] getPages()
    {
        if (CimExtendedTrace.cvTrcLvl)
            cvTrace.internalCall("-", true, cvCN, "getPages");

        System.err.println("-> CimUIUserProfile.getPages()");

        // Each call rebuilds all four pages and replaces any managers built earlier.
        ivPms = null;
        ivPms = new PanelManager[4];

        DataBean[] dbs = { ivDbUserPrf };

        // Guard against errors.
        try {
            // Only the first page depends on RACF; the role, service and job-management pages are
            // the same in both modes.
            if (CimWorkplaceProperties.isRACFUsed()) {
                ivPms[0] = new PanelManager("com.ibm.cim.workplace.ui.CimUser", "P_PROP_USER_ID", dbs);
            } else {
                ivPms[0] = new PanelManager("com.ibm.cim.workplace.ui.CimUser", "P_PROP_USER_NO_RACF", dbs);

            }
            // Java help is enabled on each page right after it is created.
            CimUI.enableJavaHelp(ivPms[0]);
            ivPms[1] = new PanelManager("com.ibm.cim.workplace.ui.CimUser","P_PROP_USER_ROLES_1",dbs);
            CimUI.enableJavaHelp(ivPms[1]);
            ivPms[2] = new PanelManager("com.ibm.cim.workplace.ui.CimUser","P_PROP_USER_ROLES_SERVICES",dbs);
            CimUI.enableJavaHelp(ivPms[2]);
            ivPms[3] = new PanelManager("com.ibm.cim.workplace.ui.CimUser","P_PROP_JOB_MGMT",dbs);
            CimUI.enableJavaHelp(ivPms[3]);


            // Just looking for the first property page activation.
            PropertiesActivationHandler ah = new PropertiesActivationHandler(this,
                    ivPms[0]);
            // Only page 0 gets the handler, so threaded saving is switched on when the first page
            // is activated.
            ivPms[0].addActivationHandler(ah);
        }
        catch(DisplayManagerException ex) {
            // Any page failure shows the message and returns null, which also discards the pages
            // already built.
            displayMessage(ex);
            ivPms = null;
        }

        if (CimExtendedTrace.cvTrcLvl)
        {
            cvTrace.internalCall("ivPms=" + ivPms, false, cvCN, "getPages");
          }

        return ivPms;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Private class and instance data:
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    final static String cvCopyRight =
        "\nLicensed Materials - Property of IBM" +
        "\n5694-A01" +
        "\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved" +
        "\nUS Government Users Restricted Rights - Use, duplication, or" +
        "\ndisclosure restricted by GSA ADP Schedule Contract with IBM" +
        "\nCorp.\n";
    private WizardManager ivWm = null;
    private PanelManager[] ivPms = null;
    private CimDbUserProfile ivDbUserPrf = null;
    private CimDbPassword ivDbPassword = null;
    private static final String cvCN = "CimUIUserProfile";
}
