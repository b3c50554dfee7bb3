/*
 * Handles Commit and Cancel on the Add-cipher popup, which shares its data beans with the ciphers
 * panel that opened it. Commit appends the combo box's chosen cipher to the shared ciphers table,
 * selects that new last row on the owner panel, and removes the choice from the combo list. It
 * renumbers the remaining descriptor names so that each name stays equal to its index, and it
 * disables the owner's Add button once no choices are left. Cancel changes nothing.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.ChoiceDescriptor;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 *
 * Handles the FTP_TLS_Ciphers_Popup  panel popup events.
 *
 */
public class FTP_TLS_Ciphers_Popup_Handler extends EventHandler implements ActionListener {

    static private final String     cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n5694-A01  (C) Copyright Example Vendor 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Example Vendor.\n";

    private static final String     CLASS                   = "FTP_TLS_Ciphers_Popup_Handler";
    private static final boolean    DEBUG                   = false;

    /**
     * Manager of the popup itself; its owner manager is the ciphers panel that is refreshed after
     * a commit.
     */
    private PanelManager            pman;

    private NavigationBean          nb;
    private ConfigDataBean          cdb;
    private BasicSettingsBean       bsb;
    private NetworkConnectionsBean  ncb;
    private ServersBean             sb;
    private Tn3270Bean              tnb;
    /**
     * Same FtpBean instance as the one the ciphers panel handler uses, since both managers share
     * one data-bean array.
     */
    private FtpBean                 ftpb;

    /**
     * Create the FTP_TLS_Ciphers_Popup_Handler
     *
     * @param pm PanelManager
     */
    public FTP_TLS_Ciphers_Popup_Handler(PanelManager pm) {

        super(pm);
        pman = pm;

        // get references to known data beans
        DataBean[] lda = pman.getDataBeans();
        // Beans are matched by type, and a later bean of the same type replaces an earlier one.
        if(lda != null) {
          for(int cnt=0; cnt < lda.length; cnt++) {

            DataBean  lldb = lda[cnt];
            if(lldb instanceof NavigationBean) {
              nb = (NavigationBean)lldb;
            } else if(lldb instanceof ConfigDataBean) {
              cdb = (ConfigDataBean)lldb;
            } else if(lldb instanceof BasicSettingsBean) {
              bsb = (BasicSettingsBean)lldb;
            } else if(lldb instanceof NetworkConnectionsBean) {
              ncb = (NetworkConnectionsBean)lldb;
            } else if(lldb instanceof ServersBean) {
              sb = (ServersBean)lldb;
            } else if(lldb instanceof Tn3270Bean) {
              tnb = (Tn3270Bean)lldb;
            } else if(lldb instanceof FtpBean) {
              ftpb = (FtpBean)lldb;
            }
          }
        }
    }

    /**
     * Called by AWT when commit/cancel button pressed
     */
    public void actionPerformed(ActionEvent ae) {

        String  bptxt;

        Object source = ae.getSource();
        // As on the owner panel, button names and action commands share the COMMIT and CANCEL
        // keys.
        if(source instanceof JButton) {
          bptxt = ((JButton)source).getName();
        } else {
          bptxt = ae.getActionCommand();
        }

        CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+bptxt, "FTP:FTP_TLS_Ciphers_Popup_Handler", "actionPerformed");

        if(bptxt.equals("COMMIT")) {

            // get the CB selection and remove it from the CB list
            ChoiceDescriptor cselcb = (ChoiceDescriptor)ftpb.getCiphersCB();
            String selected = cselcb.getTitle();

            // add a new line to the cipher table
            ((CimTable)ftpb.getCiphersTable()).addRow(new String[] { selected});
            
            // get reference to the owner panel
            PanelManager ownerPanel = (PanelManager)pman.getOwnerManager();


            // select the newly added line and tell it to update
            int crecs = ((CimTable)ftpb.getCiphersTable()).getSize();
            // The appended row is always the last one, so it is selected by index size-1 before
            // the owner's list is redrawn.
            ftpb.setCiphersSelection(new String[] {Integer.toString(crecs-1) });
            ownerPanel.refreshComponent("L_CIPHERS");

            // remove the selection from the CB items
            ChoiceDescriptor[] ccb = ftpb.getCiphersCBChoices();
            ChoiceDescriptor[] ncc = new ChoiceDescriptor[ccb.length-1];
            // The chosen descriptor's name is its index in the choices array; this holds only
            // because both handlers renumber names after every change.
            int selprop = Integer.parseInt(cselcb.getName());
            // The choices before and after the chosen index are copied around it. Example: [A(0),
            // B(1), C(2)] with B chosen copies A to slot 0 and C to slot 1.
            if(selprop != 0) System.arraycopy(ccb, 0, ncc, 0, selprop);
            if(selprop != ccb.length-1) System.arraycopy(ccb, selprop+1, ncc, selprop, ccb.length-selprop-1);
            // Names are rewritten on the same descriptor objects, so C above becomes "1" and
            // matches its new index.
            for(int cc=0; cc< ncc.length; cc++) {
              AbstractDescriptor cdesc = (AbstractDescriptor)ncc[cc];
              cdesc.setName(""+cc);
            }
            ftpb.setCiphersCBChoices(ncc);
            // Once the last choice is used up there is nothing left to add, so Add on the owner
            // panel is disabled until Remove returns a cipher.
            if(ncc.length > 0) {
              ftpb.setCiphersCB(ncc[0]);
            } else {
              ftpb.setCiphersCB(null);
              ownerPanel.setEnabled("B_ADD", false);
            }


        } else if(bptxt.equals("CANCEL")) {

          // ignore all changes

        }
    }
}
