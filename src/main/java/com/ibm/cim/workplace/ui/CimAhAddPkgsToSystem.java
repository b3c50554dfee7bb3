/*
 * Moves package entries between the available and selected lists of an add-packages panel when one
 * of its buttons fires. The constructor finds the two data beans among the panel manager's beans.
 * Each event pushes the panel's input into the beans, copies the four arrays into lists, moves
 * items as the action command says, sorts both lists by title, writes them back and redraws the
 * two list components. The registration bean's buttons are updated afterwards, even if the input
 * was rejected.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * This class moves selected package from one list to another within the DB-
 * bean.
 */
public class CimAhAddPkgsToSystem extends CimEventHandler implements ActionListener
{
    static final String cvCopyRight = "\nLicensed Materials - Property of Acme Vendor\n5694-A01\n(C) Copyright Acme Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Vendor\n";

    private CimDbAddPkgsToSystem ivDbAddPkgsToSystem;
    private CimDbRegSystem ivDbRegSystem;
    /**
     * Field initializers run after super(pm) returns, so this call sees the superclass already
     * constructed.
     */
    private PanelManager ivPm = getPanelManager();

    /*
     * Comparator for AbstractDescriptor, ordering by title
     */
    private class AbstractDescriptorComparator implements Comparator
    {
        /**
         * Plain String.compareTo, so ordering is case-sensitive: "Zeta" sorts before "alpha".
         */
        public int compare(Object o1, Object o2)
        {
            String s1 = ((AbstractDescriptor) o1).getTitle();
            String s2 = ((AbstractDescriptor) o2).getTitle();
            return s1.compareTo(s2);
        }
    }

    /**
     * constructor
     * 
     * @param pm the panel manager whose data beans are used by this handler
     */
    public CimAhAddPkgsToSystem(PanelManager pm)
    {
        super(pm);
        DataBean[] dbs = getDataBeans();
        // If a bean type appears more than once, the last one wins; a missing type leaves its
        // field null.
        for (int i = 0; i < dbs.length; i++)
        {
            if (dbs[i] instanceof CimDbAddPkgsToSystem)
                ivDbAddPkgsToSystem = (CimDbAddPkgsToSystem) dbs[i];
            else if (dbs[i] instanceof CimDbRegSystem)
                ivDbRegSystem = (CimDbRegSystem) dbs[i];
        }
    }

    /**
     * Moves the selected packages between the available packages list and the
     * selected packages list, depending on the action command.
     */
    public void actionPerformed(ActionEvent e)
    {
        System.out.println(e);
        try
        {
            // Transfers the panel's current input and selections into the beans before the getters
            // below read them; bad input throws and skips the list update.
            ivPm.applyChanges();

            String action = e.getActionCommand();

            // Arrays.asList is fixed-size, so the copy into an ArrayList is what allows the
            // removeAll, addAll and clear calls below.
            ArrayList availablePackages = new ArrayList(Arrays.asList(ivDbAddPkgsToSystem.getAvailablePackagesList()));
            ArrayList selAvailablePackages = new ArrayList(Arrays.asList(ivDbAddPkgsToSystem.getAvailablePackagesSelection()));
            ArrayList selectedPackages = new ArrayList(Arrays.asList(ivDbAddPkgsToSystem.getSelectedPackagesList()));
            ArrayList selSelectedPackages = new ArrayList(Arrays.asList(ivDbAddPkgsToSystem.getSelectedPackagesSelection()));

            if (action.equals("B_ADD"))
            {
                // removeAll matches by equals, so each selected descriptor leaves the available
                // list and is appended to the selected list.
                availablePackages.removeAll(selAvailablePackages);
                selectedPackages.addAll(selAvailablePackages);
            }
            else if (action.equals("B_ADD_ALL"))
            {
                // Copies before clearing; in the other order the selected list would receive
                // nothing.
                selectedPackages.addAll(availablePackages);
                availablePackages.clear();
            }
            else if (action.equals("B_REMOVE"))
            {
                // For any other command, both lists are left as read but are still sorted and
                // written back.
                availablePackages.addAll(selSelectedPackages);
                selectedPackages.removeAll(selSelectedPackages);
            }

            // resort lists
            Collections.sort(selectedPackages, new AbstractDescriptorComparator());
            // The comparator calls getTitle on every element, so both lists must hold
            // AbstractDescriptor instances.
            Collections.sort(availablePackages, new AbstractDescriptorComparator());

            // fill db
            ivDbAddPkgsToSystem.setAvailablePackagesList((ItemDescriptor[]) availablePackages.toArray(new ItemDescriptor[0]));
            ivDbAddPkgsToSystem.setSelectedPackagesList((ItemDescriptor[]) selectedPackages.toArray(new ItemDescriptor[0]));
            // refresh view
            ivPm.refreshComponent("LST_AVAILABLE_PACKAGES");
            ivPm.refreshComponent("LST_SELECTED_PACKAGES");
        }
        catch (IllegalUserDataException ex)
        {
            // The panel manager reports the rejected input; the beans keep their previous lists.
            ivPm.handleDataException(ex);
        }

        // Runs after the try/catch, so it runs whether the move succeeded or not; the panel may
        // have no registration bean.
        if (ivDbRegSystem != null)
        ivDbRegSystem.enableButtons();
    }
}
