/*
 * Handles button presses on the panel that lists the FTP TLS ciphers. It keeps three pieces of
 * FtpBean state in step: the ordered ciphers table, its selected row, and the combo-box choices of
 * ciphers not yet in the table. Commit checks the custom list, and Cancel restores the saved
 * copies of the table, the choices and the radio settings. Add opens a modal popup whose handler
 * moves a choice from the combo box into the table, and Remove puts a deleted cipher back into the
 * choices in a fixed order. A flag in FtpBean stops a second Add, Remove or Move from starting
 * while one is still being handled.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.ChoiceDescriptor;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 *
 * Handles the CIPHERS category events.
 *
 */
public class FTP_TLS_Ciphers_Handler extends EventHandler implements ActionListener
{

    static private final String     cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n5694-A01  (C) Copyright Example Vendor 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Example Vendor.\n";

    private static final String     CLASS                   = "FTP_TLS_Ciphers_Handler";
    private static final boolean    DEBUG                   = false;

    /**
     * Panel manager of the ciphers panel; its data beans are scanned once in the constructor, and
     * it is the owner of the Add popup.
     */
    private PanelManager            pman;

    private NavigationBean          nb;
    private ConfigDataBean          cdb;
    private BasicSettingsBean       bsb;
    private NetworkConnectionsBean  ncb;
    private ServersBean             sb;
    private Tn3270Bean              tnb;
    /**
     * Shared bean holding the ciphers table, selection, combo choices and handler flags; every
     * branch of actionPerformed dereferences it, so a bean array without an FtpBean fails on the
     * first press.
     */
    private FtpBean                 ftpb;

    /**
     * Create the FTP_TLS_Ciphers_Handler
     *
     * @param pm PanelManager
     */
    public FTP_TLS_Ciphers_Handler(PanelManager pm) {

        super(pm);
        pman = pm;

        // get references to known data beans
        DataBean[] lda = pman.getDataBeans();
        // Each bean is matched by type, and if two beans share a type the later one in the array
        // wins.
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
     * Called by AWT when a button is pressed
     *
     * @throws IllegalUserDataException if an error occurs
     */
    public void actionPerformed(ActionEvent ae) {

      String  bptxt;

      // Buttons are told apart by their component name, and other sources by their action command,
      // so both must carry the same keys (COMMIT, CANCEL, B_ADD and so on).
      Object source = ae.getSource();
      if(source instanceof JButton) {
        bptxt = ((JButton)source).getName();
      } else {
        bptxt = ae.getActionCommand();
      }

      CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+bptxt, "FTP:FTP_TLS_Ciphers_Handler", "actionPerformed");

      if(bptxt.equals("COMMIT")) {

        // The flags are cleared before validation so that a rejected commit does not leave the
        // panel locked against later presses.
        ftpb.setLevel2_FTP_Active(false);
        ftpb.setFTP_PS_Main_HandlerActive(false);
        ftpb.setFTP_Clients_HandlerActive(false);
        ftpb.setFTP_Servers_HandlerActive(false);
        ftpb.setFTP_TLS_Handler_Active(false);
        ftpb.setFTP_TLS_Ciphers_HandlerActive(false);

        // validate the entries
        CimTable ctable = ftpb.getCiphersTable();
        // With the custom radio choice an empty table is refused and focus goes to B_ADD. With any
        // other choice, leftover custom entries are dropped and the combo choices are rebuilt from
        // scratch.
        if(ftpb.getCipherSelect().equals("RB_CIPHERCUSTOM")) {
          if(ctable.getSize() == 0) {
            IllegalUserDataException illudx = new IllegalUserDataException(CimDefaultPlugin.getString("SELECT_CIPHER",null));
            illudx.setComponentName("B_ADD");
            ftpb.setFTP_TLS_Ciphers_HandlerActive(false);
            throw illudx;
          }
        } else {
          if(ctable.getSize() != 0) {

            // remove all entries
            ctable.clearTable();

            // recreate initial table
            ftpb.initializeCiphersCB();               
          }
        }

        // Done on commit and cancel only; the Add, Remove and Move branches leave it unchanged.
        ftpb.setPmFTP_TLS_Ciphers(null);

      } else if(bptxt.equals("CANCEL")) {

        ftpb.setPmFTP_TLS_Ciphers(null);

        // reset the CustomCiphersTable table
        ftpb.setCiphersTable(ftpb.getSaved2CiphersTable());
        ftpb.setCiphersCBChoices(ftpb.getSaved2CiphersCBChoices());
        ftpb.setCipherSelectImmediate(ftpb.getSaved2CipherSelect());
        ftpb.setCipherExportImmediate(ftpb.getSaved2CipherExport());

        ftpb.setLevel2_FTP_Active(false);
        ftpb.setFTP_PS_Main_HandlerActive(false);
        ftpb.setFTP_Clients_HandlerActive(false);
        ftpb.setFTP_Servers_HandlerActive(false);
        ftpb.setFTP_TLS_Handler_Active(false);
        ftpb.setFTP_TLS_Ciphers_HandlerActive(false);

      } else {

        PanelManager ownerPanel = null;

        // Guard: if a previous Add, Remove or Move is still flagged as active, this press is
        // ignored; otherwise the flag stays set until the end of this branch clears it.
        if(!ftpb.isFTP_TLS_Ciphers_HandlerActive()) {
          ftpb.setFTP_TLS_Ciphers_HandlerActive(true);
        } else {
          return;
        }

        if(bptxt.equals("B_ADD")) {

          try {
            // The popup shares this panel's data beans, so its handler edits the same FtpBean
            // table and choices.
            ownerPanel = new PanelManager("com.ibm.tcp.FTPServer", "FTP_TLS_Ciphers_Popup", pman.getDataBeans());
          } catch(DisplayManagerException dmex) {
            CimDefaultPlugin.cvTrace.traceException(dmex);
            dmex.printStackTrace();
            // Creating the popup failed, so every flag is cleared here because the shared clearing
            // at the end of the method is skipped by this return.
            ftpb.setLevel2_FTP_Active(false);
            ftpb.setFTP_PS_Main_HandlerActive(false);
            ftpb.setFTP_Clients_HandlerActive(false);
            ftpb.setFTP_Servers_HandlerActive(false);
            ftpb.setFTP_TLS_Handler_Active(false);
            ftpb.setFTP_TLS_Ciphers_HandlerActive(false);
            return;
          }

          // leave popup open
          ownerPanel.setExitOnClose(false);

          // position new panel relative to this
          ownerPanel.setModalRelativeTo(pman);

          // get the handler
          FTP_TLS_Ciphers_Popup_Handler panelHandler = new FTP_TLS_Ciphers_Popup_Handler(ownerPanel);

          // add the cancel/commit listener
          ownerPanel.addCancelListener(panelHandler);
          // The popup handler serves both buttons and tells them apart by name.
          ownerPanel.addCommitListener(panelHandler);

          ownerPanel.setVisible(true);

        } else if(bptxt.equals("B_REMOVE")) {

          // apply any changes in the table
          try {
            // Pending edits in the list are pushed into the bean before the selection is read; a
            // data error is reported, but the removal still goes ahead.
            pman.applyChanges("L_CIPHERS");
          } catch(IllegalUserDataException iuserdx) {
            pman.handleDataException(iuserdx);
          }

          // remove selected line
          CimTable ctable = ftpb.getCiphersTable();

          // Only the first selected index is used, read as a row number; the cipher name in column
          // 0 is kept so it can be returned to the combo box.
          String[] actsela = ftpb.getCiphersSelection();
          int selrow = Integer.parseInt(actsela[0]);
          String cipher = (String)ctable.getCell(0, selrow);
          String traceMsg = "removing entry "+selrow+", "+cipher;
          CimDefaultPlugin.cvTrace.diagnostic(traceMsg,"FTP:FTP_TLS_Ciphers_Handler","actionPerformed");
          ctable.deleteRow(selrow);

          // Removing a row always frees a combo choice, so Add is re-enabled even if the popup
          // disabled it after the last choice was used.
          pman.setEnabled("B_ADD", true);

          // After the delete, the old index points at the next row, so it is kept unless it now
          // lies past the end. Example: removing row 2 of 3 leaves 2 rows, so the selection moves
          // to row 1; with no rows left the selection is cleared.
          if(ctable.getSize() == 0)
          {
              ftpb.setCiphersSelection(new String[]{});
          } else {
            // select an entry in the table
            if(selrow == ctable.getSize()) {
              ftpb.setCiphersSelection(new String[] {Integer.toString(selrow-1) });
            }
          }

          pman.activatePanel();               //put back up
          pman.activatePanel();

          //Update the Combo Box items
          //Insert removed item into the sorted array
          ChoiceDescriptor[] ccb = ftpb.getCiphersCBChoices();
          // The new choices array is one longer than the old one, holding the old choices plus the
          // removed cipher in the fixed order 3DES_SHA, RC4_SHA, RC4_128_MD5, RC4_40_MD5, RC2_MD5,
          // DES_SHA, NULL_SHA, NULL_MD5.
          int cblen = ccb.length;
          ChoiceDescriptor[] ncc = new ChoiceDescriptor[cblen+1];
          {
            // ncx walks the old choices and ccx the new ones. Each pass either copies the current
            // old choice, advancing ncx, or inserts the removed cipher once when its rank comes
            // before the current old choice.
            boolean processed = false;
            int ncx = 0;
            int ccx = 0;
            while(ncx < cblen) {

              // Each pair of branches below tests one rank: first whether the current old choice
              // has that rank, then whether the not-yet-inserted cipher has it. The first match in
              // rank order decides what goes into slot ccx.
              String citem = ((AbstractDescriptor)ccb[ncx]).getTitle();

              //Insert into list depending on values in the list ordered by the combo box

              if(citem.equals(CimDefaultPlugin.getString("CIPHER_3DES_SHA",null)))
              {
                  // Descriptor names are rebuilt as the slot index ("0", "1", ...), which the
                  // popup handler later parses to find the chosen item.
                  ncc[ccx] = new ChoiceDescriptor(""+ccx, CimDefaultPlugin.getString("CIPHER_3DES_SHA",null));
                  ncx++;
              }
              else if((processed==false)&&(cipher.equals(CimDefaultPlugin.getString("CIPHER_3DES_SHA",null))))
              {
                  ncc[ccx] = new ChoiceDescriptor(""+ccx, cipher);
                  processed = true;
              }
              else if(citem.equals(CimDefaultPlugin.getString("CIPHER_RC4_SHA",null)))
              {
                  ncc[ccx] = new ChoiceDescriptor(""+ccx, CimDefaultPlugin.getString("CIPHER_RC4_SHA",null));
                  ncx++;
              }
              else if((processed==false)&&(cipher.equals(CimDefaultPlugin.getString("CIPHER_RC4_SHA",null))))
              {
                  ncc[ccx] = new ChoiceDescriptor(""+ccx, cipher);
                  processed = true;
              }
              else if(citem.equals(CimDefaultPlugin.getString("CIPHER_RC4_128_MD5",null)))
              {
                  ncc[ccx] = new ChoiceDescriptor(""+ccx, CimDefaultPlugin.getString("CIPHER_RC4_128_MD5",null));
                  ncx++;
              }
              else if((processed==false)&&(cipher.equals(CimDefaultPlugin.getString("CIPHER_RC4_128_MD5",null))))
              {
                  ncc[ccx] = new ChoiceDescriptor(""+ccx, cipher);
                  processed = true;
              }
              else if(citem.equals(CimDefaultPlugin.getString("CIPHER_RC4_40_MD5",null)))
              {
                  ncc[ccx] = new ChoiceDescriptor(""+ccx, CimDefaultPlugin.getString("CIPHER_RC4_40_MD5",null));
                  ncx++;
              }
              else if((processed==false)&&(cipher.equals(CimDefaultPlugin.getString("CIPHER_RC4_40_MD5",null))))
              {
                  ncc[ccx] = new ChoiceDescriptor(""+ccx, cipher);
                  processed = true;
              }
              else if(citem.equals(CimDefaultPlugin.getString("CIPHER_RC2_MD5",null)))
              {
                  ncc[ccx] = new ChoiceDescriptor(""+ccx, CimDefaultPlugin.getString("CIPHER_RC2_MD5",null));
                  ncx++;
              }
              else if((processed==false)&&(cipher.equals(CimDefaultPlugin.getString("CIPHER_RC2_MD5",null))))
              {
                  ncc[ccx] = new ChoiceDescriptor(""+ccx, cipher);
                  processed = true;
              }
              else if(citem.equals(CimDefaultPlugin.getString("CIPHER_DES_SHA",null)))
              {
                  ncc[ccx] = new ChoiceDescriptor(""+ccx, CimDefaultPlugin.getString("CIPHER_DES_SHA",null));
                  ncx++;
              }
              else if((processed==false)&&(cipher.equals(CimDefaultPlugin.getString("CIPHER_DES_SHA",null))))
              {
                  ncc[ccx] = new ChoiceDescriptor(""+ccx, cipher);
                  processed = true;
              }
              else if(citem.equals(CimDefaultPlugin.getString("CIPHER_NULL_SHA",null)))
              {
                  ncc[ccx] = new ChoiceDescriptor(""+ccx, CimDefaultPlugin.getString("CIPHER_NULL_SHA",null));
                  ncx++;
              }
              else if((processed==false)&&(cipher.equals(CimDefaultPlugin.getString("CIPHER_NULL_SHA",null))))
              {
                  ncc[ccx] = new ChoiceDescriptor(""+ccx, cipher);
                  processed = true;
              }
              else if(citem.equals(CimDefaultPlugin.getString("CIPHER_NULL_MD5",null)))
              {
                  ncc[ccx] = new ChoiceDescriptor(""+ccx, CimDefaultPlugin.getString("CIPHER_NULL_MD5",null));
                  ncx++;
              }
              else if((processed==false)&&(cipher.equals(CimDefaultPlugin.getString("CIPHER_NULL_MD5",null))))
              {
                  ncc[ccx] = new ChoiceDescriptor(""+ccx, cipher);
                  processed = true;
              }

              // Every pass fills exactly one new slot, so when the cipher is inserted inside the
              // loop the loop runs cblen+1 times and fills every slot.
              ccx++;
            }
            // If the cipher ranks after all remaining choices, it was never inserted and takes the
            // last slot. Example: old [3DES_SHA] with RC4_SHA removed gives [3DES_SHA, RC4_SHA].
            if(processed==false)
            {
                ncc[cblen] = new ChoiceDescriptor(""+cblen, cipher);
            }
            else
            {
                // Otherwise the last slot was already filled by the last old choice, and this
                // writes a descriptor with the same title and name. Example: old [3DES_SHA,
                // RC4_40_MD5] with RC4_SHA removed gives [3DES_SHA, RC4_SHA, RC4_40_MD5].
                ncc[cblen] = new ChoiceDescriptor(""+cblen, ((AbstractDescriptor)ccb[cblen-1]).getTitle());
            }
          }

          ftpb.setCiphersCBChoices(ncc);
          // The combo box is reset to its first choice, whatever was shown before.
          ftpb.setCiphersCB(ncc[0]);

        } else if(bptxt.equals("B_MOVEUP")) {
 
          // apply any changes in the table
          try {
            // As for Remove, list edits are applied before the selected row is read.
            pman.applyChanges("L_CIPHERS");
          } catch(IllegalUserDataException iuserdx) {
            pman.handleDataException(iuserdx);
          }

          // move line up
          CimTable ctable = ftpb.getCiphersTable();
          String[] actsela = ftpb.getCiphersSelection();
          int selrow = Integer.parseInt(actsela[0]);
          String cipher = (String)ctable.getCell(0, selrow);
          String traceMsg = "moving UP entry "+selrow+", "+cipher;
          CimDefaultPlugin.cvTrace.diagnostic(traceMsg,"FTP:FTP_TLS_Ciphers_Handler","actionPerformed");
          // The top row cannot move up, so nothing changes and the selection stays.
          if(selrow == 0) {
              //cannot be changed
          } else {
            // Both rows are read before either is written, so the swap does not lose a row; the
            // selection then follows the moved cipher.
            Object[] line = ctable.getRow(selrow);
            Object[] nusbel = ctable.getRow(selrow-1);
            ctable.setRow(line, selrow-1);
            ctable.setRow(nusbel, selrow);
            ftpb.setCiphersSelection(new String[] {Integer.toString(selrow-1) });

            pman.refreshComponent("L_CIPHERS");
          }

        } else if(bptxt.equals("B_MOVEDOWN")) {

          // apply any changes in the table
          try {
            pman.applyChanges("L_CIPHERS");
          } catch(IllegalUserDataException iuserdx) {
            pman.handleDataException(iuserdx);
          }

          // move line down
          CimTable ctable = ftpb.getCiphersTable();
          String[] actsela = ftpb.getCiphersSelection();
          int selrow = Integer.parseInt(actsela[0]);
          String cipher = (String)ctable.getCell(0, selrow);
          String traceMsg = "moving DOWN entry "+selrow+", "+cipher;
          CimDefaultPlugin.cvTrace.diagnostic(traceMsg,"FTP:FTP_TLS_Ciphers_Handler","actionPerformed");
          // The last row cannot move down; otherwise it is swapped with the row below in the same
          // way as Move Up.
          if(selrow+1 == ctable.getSize()) {
            //text should not be changed
          } else {
            Object[] nusbel = ctable.getRow(selrow+1);
            Object[] line = ctable.getRow(selrow);
            ctable.setRow(line, selrow+1);
            ctable.setRow(nusbel, selrow);
            ftpb.setCiphersSelection(new String[] {Integer.toString(selrow+1) });

            pman.refreshComponent("L_CIPHERS");
          }
        }

        // Clears the guard set above, and the related FTP handler flags, for every button branch
        // that reaches this point.
        ftpb.setLevel2_FTP_Active(false);
        ftpb.setFTP_PS_Main_HandlerActive(false);
        ftpb.setFTP_Clients_HandlerActive(false);
        ftpb.setFTP_Servers_HandlerActive(false);
        ftpb.setFTP_TLS_Handler_Active(false);
        ftpb.setFTP_TLS_Ciphers_HandlerActive(false);
      }
    }
}
