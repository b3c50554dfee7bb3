/*
 * Moves service entries between an "available" list and an "authorized" list on a user-profile
 * panel when the add or remove button fires. Each action pushes the panel's current values into
 * the data bean and copies the bean's lists and selections into mutable lists. It then moves the
 * selected entries, re-sorts both lists by descriptor title, writes them back to the bean and
 * refreshes the two list components.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class CimAhUserProfile extends CimEventHandler implements ActionListener {
    static final String cvCopyRight =
        "\n" +
        "Licensed Materials - Property of IBM\n" +
        "5694-A01\n" +
        "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
        "Corp.\n";

    private CimDbUserProfile ivDbUserProfile;

    private PanelManager ivPm;

    public CimAhUserProfile(PanelManager pm) {
        super(pm);
        ivPm = getPanelManager();
        // The data bean at index 0 is cast to CimDbUserProfile, so any other bean type there
        // throws ClassCastException at construction.
        ivDbUserProfile = (CimDbUserProfile) getDataBean(0);
    }

    public void actionPerformed(ActionEvent e)
    {
        try{
            // Must run before the getters below so the bean's lists and selections match what the
            // user sees; an IllegalUserDataException from here skips the whole update.
            ivPm.applyChanges();
            String action = e.getActionCommand();
            ArrayList availableServices = new ArrayList(Arrays.asList(ivDbUserProfile.getAvailableServicesList()));
            ArrayList selAvailableServices = new ArrayList(Arrays.asList(ivDbUserProfile.getAvailableServicesSelection()));
            ArrayList authorizedServices = new ArrayList(Arrays.asList(ivDbUserProfile.getAuthorizedServicesList()));
            ArrayList selAuthorizedServices = new ArrayList(Arrays.asList(ivDbUserProfile.getAuthorizedServicesSelection()));
            
            // Any other command skips the move but still sorts and rewrites both lists.
            if (action.equals("B_ADD")){
                // modify the lists
                availableServices.removeAll(selAvailableServices);
                // Example: available [A, B, C] with B selected becomes [A, C], and B is appended
                // to authorized; removeAll matches entries by equals.
                authorizedServices.addAll(selAvailableServices);
            }
            else if (action.equals("B_REMOVE")){
                // modify the lists
                availableServices.addAll(selAuthorizedServices);
                authorizedServices.removeAll(selAuthorizedServices);
            }
            
            // sort the lists using the Descriptor Title as the key
            Collections.sort(authorizedServices, new AbstractDescriptorComparator());
            // Sorting both lists after every move keeps them ordered by title regardless of where
            // entries were appended.
            Collections.sort(availableServices, new AbstractDescriptorComparator());
            System.out.println("availableServices: "+availableServices);
            System.out.println("authorizedServices: "+authorizedServices);
            
            // reset the databean and panel
            ivDbUserProfile.setAvailableServicesList((ItemDescriptor[])availableServices.toArray(new ItemDescriptor[0]));
            ivDbUserProfile.setAuthorizedServicesList((ItemDescriptor[])authorizedServices.toArray(new ItemDescriptor[0]));
            ivPm.refreshComponent("LST_AVAILABLE_SERVICES");
            ivPm.refreshComponent("LST_SELECTED_SERVICES");
        }
        catch (IllegalUserDataException ex){
            // Hands the rejected input to the panel manager to report.
            ivPm.handleDataException(ex);
        }
    }
    
    /**
     *  AbstractDescriptor comparator, sorts by title
     */
    private class AbstractDescriptorComparator implements Comparator{
        /**
         * Titles are compared with String.compareTo, which is case-sensitive (uppercase sorts
         * before lowercase); a null title throws NullPointerException.
         */
        public int compare(Object o1, Object o2){
            String s1 = ((AbstractDescriptor) o1).getTitle();
            String s2 = ((AbstractDescriptor) o2).getTitle();
            return s1.compareTo(s2);
        }
    }
}
