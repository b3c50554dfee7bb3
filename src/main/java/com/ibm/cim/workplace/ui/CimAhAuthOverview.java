/*
 * Drives a two-step authorization edit on a shared data bean. An authorize button fills the bean's
 * user lists for the chosen authorization and opens a modal picker panel. That panel uses the same
 * bean and is stored on the UI object. B_ADD and B_REMOVE move entries between the available and
 * authorized lists in memory, re-sort both lists and refresh the picker. B_OK commits the
 * authorized list, refreshes the overview tables and disposes the picker. So B_ADD, B_REMOVE and
 * B_OK all depend on an authorize button having opened and stored the picker first.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResUser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
	Action handler for the Authorization Overview Panel Group.
*/
public class CimAhAuthOverview extends CimEventHandler implements ActionListener
{
    private CimDbAuthOverview ivDbAuthOverview;
    /**
     * Field initializers run after the superclass constructor returns, so this reads the handler's
     * panel manager once construction of the base part is done.
     */
    private PanelManager ivPm = this.getPanelManager();

    /*
    * Constructor.
    */
    public CimAhAuthOverview(PanelManager panelManager)
    {
       super(panelManager);
       this.ivDbAuthOverview = (CimDbAuthOverview)getDataBean(0);
    }

    /*
    * Action Performed.
    */
    public void actionPerformed(ActionEvent evt)
    {
        // Applies pending panel input to the data beans first, so every branch below reads current
        // widget values.
        this.ivPm.applyChanges();

        String command = evt.getActionCommand();

        if (command.equals("B_WP_MGMT_AUTHORIZE") ||  command.equals("B_SERVICES_AUTHORIZE"))
        {
            //  Fill the data bean with the list of configured users
            this.ivDbAuthOverview.fillUserLists(command);

            try
            {                
                DataBean beans[] = new DataBean[1];
                beans[0] = this.ivDbAuthOverview;
                // The picker gets the same bean as its only data bean, so its list components read
                // and write the lists filled just above.
                PanelManager panelManager = new PanelManager("com.ibm.cim.workplace.ui.CimUser", "P_OVERVIEW_AUTHORIZE_USERS", beans);
                ((CimUIAuthOverview)this.getUI()).setChangeAuthorizationPanelManager(panelManager);

                CimUI.enableJavaHelp(panelManager);                
                // Modal relative to the overview panel, so the overview cannot be used while users
                // are being picked.
                panelManager.setModalRelativeTo(this.ivPm);
                panelManager.setVisible(true);
            }
            catch (DisplayManagerException dme)
            {
                // A failure to build or show the picker is reported to the user with no parent
                // component, and nothing else changes.
                dme.displayUserMessage(null);
            }
        }
        else if (command.equals("B_ADD") ||  command.equals("B_REMOVE"))
        {
            // Create arrays from the lists of users for easier manipulation

            ItemDescriptor[] availableUsers = this.ivDbAuthOverview.getAvailableUsersList();
            // Copied into an ArrayList because Arrays.asList is fixed-size; the removeAll and
            // addAll calls below would otherwise throw UnsupportedOperationException.
            ArrayList al_availableUsers = new ArrayList(Arrays.asList(availableUsers));

            AbstractDescriptor[] selectedAvailableUsers = this.ivDbAuthOverview.getAvailableUsersSelection();
            ArrayList al_selectedAvailableUsers = new ArrayList(Arrays.asList(selectedAvailableUsers));

            ItemDescriptor[] authorizedUsers = this.ivDbAuthOverview.getAuthorizedUsersList();
            ArrayList al_authorizedUsers = new ArrayList(Arrays.asList(authorizedUsers));

            AbstractDescriptor[] selectedAuthorizedUsers = this.ivDbAuthOverview.getAuthorizedUsersSelection();
            ArrayList al_selectedAuthorizedUsers = new ArrayList(Arrays.asList(selectedAuthorizedUsers));

            if (command.equals("B_ADD"))
            {
                // Remove the selected available users from the list and add them to the authorizedUSers list
                al_availableUsers.removeAll(al_selectedAvailableUsers);
                al_authorizedUsers.addAll(al_selectedAvailableUsers);
            }
            else if (command.equals("B_REMOVE"))
            {
                // To remove a user from the usermgmt authorization list is a special case such that the
                // user can't remove themselves.
                String authorizationType = this.ivDbAuthOverview.getSelectedAuthorizationType();

                // Are we changing the usermgm users ?
                if ((authorizationType != null) && authorizationType.equals("USERMGMT"))
                {
                    //  Is the user trying to remove the current user ?
                    CimResUser currentUser = (CimResUser)CimContext.get("USER");
                    // An explicit iterator is used so it.remove() can drop entries while looping
                    // without a ConcurrentModificationException.
                    Iterator it = al_selectedAuthorizedUsers.iterator();
                    while (it.hasNext())
                    {
                        AbstractDescriptor ad = ((AbstractDescriptor)it.next());
                        // Matches the descriptor's name against the logged-on user's toString
                        // value.
                        if (ad.getName().equals(currentUser.toString()))
                        {
                            // Trying to remove the current user
                            if (al_selectedAuthorizedUsers.size() == 1)
                            {
                                // The size check runs before the entry is removed, so the message
                                // appears only when the current user was the sole selection. For
                                // example, selecting just ME shows the message and moves nothing.
                                // Selecting ME and X silently drops ME and moves only X.
                                ResourceLoader rl = new ResourceLoader();
                                rl.setResourceName("com.ibm.cim.workplace.ui.CimUser");
                                String title = this.ivPm.getTitle();
                                String msg = rl.getString("MSG_CANNOT_REMOVE_USER");
                                CimUITools.displayMessage(this.ivPm,title, msg, 2, 4);
                            }
                            // Removal happens whether or not the message was shown, so the current
                            // user always stays authorized for USERMGMT.
                            it.remove();
                        }
                    }
                }
                // Whatever is left of the selection goes back to the available list and is taken
                // off the authorized list. removeAll matches by equals on the descriptors.
                al_availableUsers.addAll(al_selectedAuthorizedUsers);
                al_authorizedUsers.removeAll(al_selectedAuthorizedUsers);
            }

            // sort both list
            Collections.sort(al_authorizedUsers, new AbstractDescriptorComparator());
            // Both lists are re-sorted by title after every add or remove, so appended entries do
            // not stay at the end.
            Collections.sort(al_availableUsers, new AbstractDescriptorComparator());

            // Update the data bean
            this.ivDbAuthOverview.setAvailableUsersList ((ItemDescriptor[])al_availableUsers.toArray(new ItemDescriptor[0]));
            // toArray with a typed empty array produces ItemDescriptor[] arrays, as the bean
            // setters require.
            this.ivDbAuthOverview.setAuthorizedUsersList((ItemDescriptor[])al_authorizedUsers.toArray(new ItemDescriptor[0]));

            // refresh the panel
            PanelManager panelManager = ((CimUIAuthOverview)this.getUI()).getChangeAuthorizationPanelManager();
            // Refreshes the picker panel stored when it was opened, not the overview panel,
            // because the changed lists are shown there.
            panelManager.refreshComponent("LST_AVAILABLE_USERS");
            panelManager.refreshComponent("LST_AUTHORIZED_USERS");
        }
        else if (command.equals ("B_OK"))
        {
           // Commits the picker's authorized list through the bean. Only then are the overview
           // table columns refreshed to show it.
           ivDbAuthOverview.setAuthorizedUsers();

           // refresh the panel          
           this.ivPm.refreshComponent("P_OVERVIEW_AUTH_1.TB_WP_MGMT_TASKS.COLUMN2");
           this.ivPm.refreshComponent("P_OVERVIEW_AUTH_2.TB_SERVICE_AUTH.COLUMN2");

           PanelManager panelManager = ((CimUIAuthOverview)this.getUI()).getChangeAuthorizationPanelManager();
           // Closes the picker. A later add or remove needs a new authorize action to store a
           // fresh panel manager.
           panelManager.dispose();
        }
    }

    /**
     * Orders descriptors by title using String.compareTo, which is case-sensitive. For example,
     * "Zed" sorts before "adam" because uppercase letters have lower character codes.
     */
    private class AbstractDescriptorComparator implements Comparator
    {
       public int compare(Object obj1, Object obj2)
       {
           String obj1Title = ((AbstractDescriptor)obj1).getTitle();
           String obj2Title = ((AbstractDescriptor)obj2).getTitle();
           return obj1Title.compareTo(obj2Title);
       }
    }    
}
