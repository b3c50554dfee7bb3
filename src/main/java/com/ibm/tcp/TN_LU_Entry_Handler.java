/*
 * Validates one LU entry from a popup and stores it in an LU table of the panel that opened the
 * popup. The constructor picks the data beans out of the panel set by type. On COMMIT,
 * actionPerformed reads the entry from Tn3270Bean as either a range (fixed base plus low and high
 * range) or a single LU name. It checks the entry, then isItDuplicate checks the chosen table. It
 * then appends the entry, or replaces the row at the bean's LU index, and reactivates the owner
 * panel. Any failed check throws IllegalUserDataException naming the text field to correct, and
 * the table is left unchanged.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class TN_LU_Entry_Handler extends EventHandler implements ActionListener
{

    private static final String cvCopyRight =
        "\nLicensed Materials - Property of IBM\n" +
        "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
        "All Rights Reserved\nUS Government Users Restricted Rights -\n" +
        "Use, duplication or disclosure restricted by\n" +
        "GSA ADP Schedule Contract with the IBM Corp.\n";

    // Set this to true to get debug statements out
    private static final boolean DEBUG = false;

    // Need to keep a pointer to our panelManager and dataBeans
    private PanelManager     pman;
    /**
     * Each bean field stays null when the panel set has no bean of that type. actionPerformed uses
     * tnb and nb without a null check, so the panel set must supply a Tn3270Bean and a
     * NavigationBean.
     */
    private NavigationBean   nb;
    private ConfigDataBean   cdb;
    private BasicSettingsBean bsb;
    private NetworkConnectionsBean ncb;
    private ServersBean sb;
    private Tn3270Bean       tnb;

    /**
    * Keeps pointers to the panel manager and to the data beans
    *   of the panel set.
    */
    public TN_LU_Entry_Handler(PanelManager pman)
    {
        super(pman);
        this.pman = pman;

        // Get the DataBeans from the Panel set.
        DataBean[] beans = this.pman.getDataBeans();
        // A null array skips the loop and leaves every bean field null.
        if (beans != null)
        {
            for (int i=0; i<beans.length; i++)
            {
                // If the array holds two beans of the same type, the later one wins, because each
                // match overwrites the field.
                DataBean bean = beans[i];

                // You can tell which is which, by using instanceof.
                if (bean instanceof NavigationBean)
                {
                    nb = (NavigationBean) bean;
                }
                else if (bean instanceof ConfigDataBean)
                {
                    cdb = (ConfigDataBean) bean;
                }
                else if (bean instanceof BasicSettingsBean)
                {
                    bsb = (BasicSettingsBean) bean;
                }
                else if (bean instanceof NetworkConnectionsBean)
                {
                    ncb = (NetworkConnectionsBean) bean;
                }
                else if (bean instanceof ServersBean)
                {
                    sb = (ServersBean) bean;
                }
                else if (bean instanceof Tn3270Bean)
                {
                    tnb = (Tn3270Bean) bean;
                }
            }
        }


    }

    /**
    * ActionPerformed is invoked when the user pushes a button.
    *   On commit the LU entry is validated and added to, or changed in,
    *   the LU table of the owning panel.
    */
    public void actionPerformed(ActionEvent evt)
    {
        // The branch below is chosen by this name: the component name for a JButton, otherwise the
        // action command.
        Object eventSource = evt.getSource();
        String name="";
        if (eventSource instanceof javax.swing.JButton)
        {
            name = ((JButton) eventSource).getName();
        } else {
            name = evt.getActionCommand();
        }

        CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + name,
                                            "TN3270:TN_LU_Entry_Handler", "actionPerformed");


        // to_make_load_happy carries a one-element selection array holding the row index that a
        // newly added entry will get.
        String[] to_make_load_happy = null;

        CimDbTable table = null;

        if (name.equals("COMMIT"))
        {

            // The owner panel's name decides which table receives the entry.
            PanelManager owner = (PanelManager) pman.getOwnerManager();
            String ownerName = owner.getName();

            table = null;

            String newLu = "";

            // Any LU type other than "RB_LU" is the range form; "RB_LU" takes a single LU name
            // instead.
            if (!tnb.getLuType().equals("RB_LU")) //fixed bases entered
            {
                String fb = tnb.getFixedBase().toUpperCase();
                String lr = tnb.getLowRange().toUpperCase();
                String hr = tnb.getHighRange().toUpperCase();

                // The values are uppercased first, so fixed base "tcp", low "01" and high "99"
                // give the table text "TCP01  :  TCP99".
                newLu = fb + lr + "  :  " + fb + hr;

                // Validate fixedBase
                int i = fb.length();
                int j = 0;

                if (i < 1)
                {
                    IllegalUserDataException exc = new IllegalUserDataException
                                                   (CimDefaultPlugin.getString("INPUT_ERROR_5", null));
                    exc.setComponentName("TF_FIXEDBASE");
                    throw exc;
                }

                char chr;
                chr = fb.charAt(0);
                // The first character must be a letter or one of $ @ # &. Digits are allowed only
                // after it. Character.isLetter also accepts non-ASCII letters.
                if (! Character.isLetter(chr) && chr != '$' && chr != '@' && chr != '#' && chr != '&')
                {
                    IllegalUserDataException exc = new IllegalUserDataException
                                                   (CimDefaultPlugin.getString("INPUT_ERROR_5", null));
                    exc.setComponentName("TF_FIXEDBASE");
                    throw exc;
                }

                int fixedBaseLength = 0;
                // fixedBaseLength counts one per loop pass, and an '&' name is skipped as a unit.
                // For example, "&AB.C" counts 2: one for the '&' group and one for 'C'. The
                // characters between '&' and '.' are not checked against the allowed set.
                for (j = 0; j < i; j++)
                {
                    fixedBaseLength++;
                    chr = fb.charAt(j);
                    if (! Character.isLetterOrDigit(chr) &&
                            chr != '$' && chr != '@' && chr != '#' && chr != '&')
                    {
                        IllegalUserDataException exc = new IllegalUserDataException
                                                       (CimDefaultPlugin.getString("DEVLUNAME_1", null));
                        exc.setComponentName("TF_FIXEDBASE");
                        throw exc;
                    }

                    if (chr == '&')
                    {
                        // An '&' must be followed by a name that ends with a '.'
                        if (j + 1 >= i || fb.charAt(j + 1) == '.')
                        {
                            IllegalUserDataException exc = new
                                                           IllegalUserDataException
                                                           (CimDefaultPlugin.getString("DEVLUNAME_2", null));
                            exc.setComponentName("TF_FIXEDBASE");
                            throw exc;
                        }
                        boolean ampUsed = true;
                        j++;
                        // This scans forward to the next '.'. On success j rests on the '.', and
                        // the for loop's j++ resumes after it. Reaching the end without a '.'
                        // leaves ampUsed true and throws.
                        while (!(j >= i))
                        {
                            chr = fb.charAt(j);
                            if (chr == '.')
                            {
                                ampUsed = false;
                                break;
                            }
                            j++;
                        }
                        if (ampUsed)
                        {
                            IllegalUserDataException exc = new
                                                           IllegalUserDataException
                                                           (CimDefaultPlugin.getString("DEVLUNAME_2", null));

                            exc.setComponentName("TF_FIXEDBASE");
                            throw exc;
                        }

                    } //end if &
                    // The check runs inside the loop, so it fails as soon as an eighth counted
                    // character is seen.
                    if (fixedBaseLength > 7)
                    {
                        IllegalUserDataException exc = new
                                                       IllegalUserDataException(CimDefaultPlugin.getString("DEVLURANGE_5", null));
                        exc.setComponentName("TF_FIXEDBASE");
                        throw exc;
                    }
                } //end fixedBase for loop

                // validate LUranges.
                i = lr.length();
                if (i < 1)
                {
                    IllegalUserDataException exc = new
                                                   IllegalUserDataException(CimDefaultPlugin.getString("DEVLURANGE_1", null));
                    exc.setComponentName("TF_LOWRANGE");
                    throw exc;
                }

                i = hr.length();
                if (i < 1)
                {
                    IllegalUserDataException exc = new
                                                   IllegalUserDataException(CimDefaultPlugin.getString("DEVLURANGE_1", null));
                    exc.setComponentName("TF_HIGHRANGE");
                    throw exc;
                }
                // The low and high ranges must have the same length for the character-by-character
                // comparison below to line up.
                if (lr.length() != hr.length())
                { // Check for same lengths
                    IllegalUserDataException exc = new
                                                   IllegalUserDataException(CimDefaultPlugin.getString("DEVLURANGE_2", null));
                    exc.setComponentName("TF_LOWRANGE");
                    throw exc;
                }

                // Check that ranges are all chars or all #'s
                if (Character.isDigit(lr.charAt(0)))
                {
                    // If it starts as a digit....
                    for (int r = 1; r < lr.length(); r++)
                    {
                        if (!Character.isDigit(lr.charAt(r)))
                        {
                            IllegalUserDataException exc = new
                                                           IllegalUserDataException(CimDefaultPlugin.getString("DEVLURANGE_1", null));
                            exc.setComponentName("TF_LOWRANGE");
                            throw exc;
                        }
                    }
                    for (int r = 0; r < hr.length(); r++)
                    {
                        if (!Character.isDigit(hr.charAt(r)))
                        {
                            IllegalUserDataException exc = new
                                                           IllegalUserDataException(CimDefaultPlugin.getString("DEVLURANGE_1", null));
                            exc.setComponentName("TF_HIGHRANGE");
                            throw exc;
                        }
                    }
                } // end if Character.isDigit
                else if (Character.isLetter(lr.charAt(0)))
                {
                    for (int r = 1; r < lr.length(); r++)
                    {
                        if (!Character.isLetter(lr.charAt(r)))
                        {
                            IllegalUserDataException exc = new
                                                           IllegalUserDataException(CimDefaultPlugin.getString("DEVLURANGE_1", null));
                            exc.setComponentName("TF_LOWRANGE");
                            throw exc;
                        }

                    }
                    for (int r = 0; r < hr.length(); r++)
                    {
                        if (!Character.isLetter(hr.charAt(r)))
                        {
                            IllegalUserDataException exc = new
                                                           IllegalUserDataException(CimDefaultPlugin.getString("DEVLURANGE_1", null));

                            exc.setComponentName("TF_HIGHRANGE");
                            throw exc;
                        }

                    }
                } // end if Char.isLetter(0)
                else
                {
                    // Neither a digit nor a letter
                    IllegalUserDataException exc = new
                                                   IllegalUserDataException(CimDefaultPlugin.getString("DEVLURANGE_1", null));
                    exc.setComponentName("TF_LOWRANGE");
                    throw exc;
                }

                // Equal bounds are rejected. The values are already uppercased, so ignoring case
                // adds nothing here.
                if (lr.equalsIgnoreCase(hr))
                {
                    IllegalUserDataException exc = new
                                                   IllegalUserDataException(CimDefaultPlugin.getString("DEVLURANGE_3", null));
                    exc.setComponentName("TF_LOWRANGE");
                    throw exc;
                }

                // Check that highRange > lowRange
                for (int r = 0; r < lr.length(); r++)
                {
                    char l_ch = lr.charAt(r);
                    char h_ch = hr.charAt(r);

                    if (l_ch > h_ch)
                    {
                        IllegalUserDataException exc = new
                                                       IllegalUserDataException(CimDefaultPlugin.getString("DEVLURANGE_3", null));
                        exc.setComponentName("TF_LOWRANGE");
                        throw exc;
                    }
                    if (l_ch < h_ch)
                    {
                        break;
                    }
                }

                // Check the total length of fixedBase plus range
                if (hr.length() + fixedBaseLength > 8)
                {
                    IllegalUserDataException exc = new
                                                   IllegalUserDataException(CimDefaultPlugin.getString("DEVLURANGE_4", null));
                    exc.setComponentName("TF_FIXEDBASE");
                    throw exc;
                }

                // The range is rejected when IpTools.sizeOfLuRange returns more than
                // Integer.MAX_VALUE.
                if (IpTools.sizeOfLuRange(lr, hr) > 2147483647L)
                { // Maxint
                    IllegalUserDataException exc = new
                                                   IllegalUserDataException(CimDefaultPlugin.getString("LU_RANGE_TOO_BIG", null));
                    exc.setComponentName("TF_LOWRANGE");
                    throw exc;
                }

                //set formatted strings - no more validation
                tnb.setFixedBase(fb);
                tnb.setLowRange(lr);
                tnb.setHighRange(hr);
                ;
            }
            else  //singleLU's
            {
                // The single LU name is used as entered: it is not uppercased or validated in this
                // method.
                newLu = tnb.getIndividualLuName();
            } // end if individual LU

            //check dup -and add
            table = null;
            // Owner names are compared ignoring case, and each branch picks its own table and
            // selection setter.
            if (ownerName.equalsIgnoreCase("TN_Default_LUs"))
            {
                table = tnb.getDefaultLusTable();
                // The duplicate check runs before any selection or row change, so a duplicate
                // leaves the table and selection untouched.
                isItDuplicate(newLu, table);

                // On an add, the selection is set to the current size, which is the index the row
                // gets when it is appended below. A table of 3 rows gives "3".
                if (tnb.getLuIndex() == -1)
                { // add
                    to_make_load_happy = new String[1];
                    to_make_load_happy[0] = "" + table.getSize();
                    tnb.setDefaultLusSelection(to_make_load_happy);
                }

            }
            else if (ownerName.equalsIgnoreCase("TN_Terminal_Pools"))
            {
                // isGeneric chooses between the generic and specific terminal tables, and the same
                // flag later chooses the selection setter.
                table = tnb.isGeneric() ? tnb.getDefaultGenericTerminalsTable()
                        : tnb.getDefaultSpecificTerminalsTable();
                isItDuplicate(newLu, table);

                if (tnb.getLuIndex() == -1)
                { // add
                    if (tnb.isGeneric())
                    {
                        to_make_load_happy = new String[1];
                        to_make_load_happy[0] = "" + table.getSize();
                        tnb.setDefaultGenericTerminalsSelection(to_make_load_happy);
                    }
                    else
                    {
                        to_make_load_happy = new String[1];
                        to_make_load_happy[0] = "" + table.getSize();
                        tnb.setDefaultSpecificTerminalsSelection(to_make_load_happy);
                    }
                }

            }
            else if (ownerName.equalsIgnoreCase("TN_Printer_Pools"))
            {
                // isGeneric chooses between the generic and specific printer tables in the same
                // way.
                table = tnb.isGeneric() ? tnb.getDefaultGenericPrintersTable()
                        : tnb.getDefaultSpecificPrintersTable();
                isItDuplicate(newLu, table);

                if (tnb.getLuIndex() == -1)
                { // add
                    if (tnb.isGeneric())
                    {
                        to_make_load_happy = new String[1];
                        to_make_load_happy[0] = "" + table.getSize();
                        tnb.setDefaultGenericPrintersSelection(to_make_load_happy);
                    }
                    else
                    {
                        to_make_load_happy = new String[1];
                        to_make_load_happy[0] = "" + table.getSize();
                        tnb.setDefaultSpecificPrintersSelection(to_make_load_happy);
                    }
                }

            }
            else if (ownerName.equalsIgnoreCase("TN_ClientID_LU_Group"))
            {
                // The client ID group branch uses the LU table and its selection setter.
                table = tnb.getLusTable();
                isItDuplicate(newLu, table);
                if (tnb.getLuIndex() == -1)
                { // add
                    to_make_load_happy = new String[1];
                    to_make_load_happy[0] = "" + table.getSize();
                    tnb.setLusSelection(to_make_load_happy);
                }

            }

            // An LU index of -1 means a new entry is appended. Any other value replaces the row at
            // that index in column 0.
            if (tnb.getLuIndex() == -1) { table.addRow(new String[] { newLu }); }
                else
                { //change
                    table.setRow(new String[] { newLu }, tnb.getLuIndex());
                }

            // refresh parent guys
            nb.setLastPanel("TN_LU_Entry");
            owner.activatePanel();

        }

        else if (name.equals("CANCEL"))
        {
        }

        // CANCEL and any unrecognized name change nothing.
        return;

    }// end actionPerformed

    /**
     * Compares newLu with column 0 of every row, case-sensitively, and throws on the first match.
     * When editing, the entry's own row (index == i) is skipped, so saving row 2 unchanged is not
     * a duplicate. The error points at TF_LU for a single LU and at TF_FIXEDBASE for a range.
     */
    private void isItDuplicate(String newLu, CimDbTable table)
    {

        int index = tnb.getLuIndex();
        for (int i = 0; i < table.getSize(); i++)
        {
            if ((((index == -1) || (index != i)) && newLu.equals(((String)
                                                                  table.getCell(0, i)))))
            {
                IllegalUserDataException exc = new IllegalUserDataException
                                               (CimDefaultPlugin.getString("DUPLICATE_LUENTRY", null));
                if (tnb.getLuType().equals("RB_LU"))
                {
                    exc.setComponentName("TF_LU");
                }
                else
                {
                    exc.setComponentName("TF_FIXEDBASE");
                }
                throw exc;
            }
        }

    }

} // end class TN_LU_Entry_Handler.java
