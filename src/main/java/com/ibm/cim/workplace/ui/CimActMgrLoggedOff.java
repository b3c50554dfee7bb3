package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ActionDescriptor;

import java.awt.Frame;

/*******************************************************************************
 * 
 * Class:                 CimActMgrLoggedOff
 * 
 * Descriptive Name:      Action menu manager for the "Logged off" object in the
 *                        Pending Tasks monitor.
 * 
 * Description:           The class responsible for providing ActionDescriptors 
 *                        for the log on action offered to a client when user is 
 *                        not logged on.
 * 
 *******************************************************************************/
public class CimActMgrLoggedOff extends CimActMgr
{
    static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";

    /**
     * Returns which actions can be used on
     * the selected (serialized) objects. The log on action is offered
     * in the context menu only.
     * 
     * @param flags
     *                Indicates where the actions will appear (folder view or
     *                context menu).
     * @return Array of actions.
     */
    public ActionDescriptor[] queryActions(int flags)
    {
        // Select actions depending of the object type (i.e. 'logged off')
        ActionDescriptor[] actions = super.queryActions(flags);
        // Keeps the base class disabling rules, then restricts log on to the context menu.
        ActionDescriptor d = 
                getActionDescriptor(actions,
                                    1); // log on
        if(null != d) {
            d.setContextMenuOnly(true);
        }
        return actions;
    }

    /**
     * Handles a single action indicated by
     * given <i>id</i>.
     * 
     * @param id
     *                The id of the action determined from user's interaction.
     * @param parent
     *                The Frame that is requesting the action.
     */
    public void actionSelected(int id, Frame parent)
    {
        // The base implementation does nothing.
        super.actionSelected(id, parent);
        
        // Every selected id is printed to standard output, including ids not handled below.
        System.out.println("Action selected: "+id);

        switch(id) {
            case 1: // log on
                logon(parent);
                break;

            default:
                break;
        }
    }

    /**
     * Logs on to the domain (i.e. Opens the logon dialog.)
     * @param parent The instance of the owner's Frame.
     */
    private void logon(Frame parent)
    {
        // Locate Logon Window
        System.out.println("-----------------------------------> Log on (by 'Logged off' object)");
        // Reuses the window registered under "LOGON" when there is one. Otherwise a new logon
        // window is created for this parent.
        CimUI ui = CimUIRegistry.locateUI("LOGON");
        if(ui == null) {
            // create a new one
            ui = new CimUILogon(parent);
        }
        ui.show();
    }
}
