/*
 * Handles the push buttons of the Security panel. On Commit it checks whether another port table
 * row is a SECUREPORT. If one is, and the key ring location or ring name differs from the recorded
 * previous values, it shows message ACY00028 and can refuse the commit by throwing
 * IllegalUserDataException. It then records the current values as the previous ones. Any other
 * button may open the Ciphers or Advanced child dialog, which share this panel's data beans. Two
 * Tn3270Bean flags keep a second child dialog from being opened while one is being set up, and
 * every path that finishes clears them.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Event handler for the Security TN3270 panel
 */
public class TN_Security_Handler extends EventHandler
   implements ActionListener
{

   private final static String cvCopyRight = "\n" +
      "Licensed Materials - Property of Example Vendor\n" +
      "5694-A01  (C) Copyright Example Vendor 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the Example Vendor.\n";

   private static final String CLASS = "TN_Security_Handler";
   private static final boolean DEBUG = false;

   private PanelManager pman;

   private NavigationBean nb;
   private ConfigDataBean cdb;
   private BasicSettingsBean bsb;
   private NetworkConnectionsBean ncb;
   private ServersBean sb;
   private Tn3270Bean tnb;

   /**
    * Class constructor.
    */
   public TN_Security_Handler(PanelManager pman)
   {
      super(pman);

      this.pman = pman;
      DataBean[] beans = this.pman.getDataBeans();
      if (beans == null) return;
      for (int i = 0; i < beans.length; i++)
      {
         DataBean bean = beans[i];
         if        (bean instanceof NavigationBean) {
            nb = (NavigationBean) bean;
         } else if (bean instanceof ConfigDataBean) {
            cdb = (ConfigDataBean) bean;
         } else if (bean instanceof BasicSettingsBean) {
            bsb = (BasicSettingsBean) bean;
         } else if (bean instanceof NetworkConnectionsBean) {
            ncb = (NetworkConnectionsBean) bean;
         } else if (bean instanceof ServersBean) {
            sb = (ServersBean) bean;
         } else if (bean instanceof Tn3270Bean) {
            tnb = (Tn3270Bean) bean;
         }
      }
   }

   public void actionPerformed(ActionEvent ae) {

      String arg = "";
      Object source = ae.getSource();
      if ( source instanceof JButton )
         arg = ((JButton)source).getName();
      else
         arg = ae.getActionCommand();

      CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + arg,
                             "TN3270:TN_Security_Handler",
                             "actionPerformed");

      /*------------------------------------------------*/
      /* COMMIT: warn if the key ring of a defined secure port changed */
      /*------------------------------------------------*/
      if (arg.equals("COMMIT")) {

          // Acts as a flag: 0 means no change was detected and 1 means the warning must be shown.
          int warning = 0;

          // determine if this the security port has been defined
          CimTable portInfo = tnb.getTn3270Data().getPortInfo();
          boolean securePortFound = false;
          // This is the row being edited, so it is skipped and only a SECUREPORT on another row
          // counts. When the index is -1 no row is skipped.
          int portIndex = tnb.getPortsTableIndex();
          for (int count=0; count < portInfo.getSize(); count++) {

             // Column 0 of each row holds the port type, read as a String. The loop stops at the
             // first match.
             if ((count != portIndex) && ((String)portInfo.getCell(0,count)).equals("SECUREPORT")) {

                securePortFound = true;
                break;
             }
          }

          // secure port has been defined - has key ring info changed ??
          String newKeyRingLoc = tnb.getKeyRingLocation();
          if (securePortFound) {

             String prevKeyRingLoc = tnb.getPrevKeyRingLocation();
             String prevRingName = tnb.getPrevRingName();
             // The location is compared first. If it changed, for example from RB_RACF to RB_HFS,
             // the warning is set and the ring names are not compared.
             if (!newKeyRingLoc.equals(prevKeyRingLoc))
                warning = 1;
             else {

                // With the location unchanged, the previous ring name is compared with the RACF
                // name or the HFS name, depending on which location is selected.
                if (newKeyRingLoc.equals("RB_RACF")) {

                   if (!prevRingName.equals(tnb.getRacfName()))
                      warning = 1;
                   else {

                      // store new value
                      tnb.setPrevKeyRingLocation(newKeyRingLoc);
                      tnb.setPrevRingName(tnb.getRacfName());
                   }
                }
                if (newKeyRingLoc.equals("RB_HFS")) {

                   if (!prevRingName.equals(tnb.getHfsName()))
                      warning = 1;
                   else {

                      // store new value
                      tnb.setPrevKeyRingLocation(newKeyRingLoc);
                      tnb.setPrevRingName(tnb.getHfsName());
                   }
                }
             }

             // if definition has changed -> give warning
             if (warning == 1) {

                // display message ACY00028:
                CimMessage cMsg = CimDefaultPlugin.getCimMessage("ACY00028", null);
                // The title comes from the INFORMATION resource string. The returned value decides
                // below whether the commit goes on.
                int src = CimUITools.displayMessage(pman, CimDefaultPlugin.getString("INFORMATION", null),
                                                    cMsg,
                                                    3, 1);
                // The message is written to the trace as an exception only when extended tracing
                // is switched on.
                if ( CimExtendedTrace.cvTrcLvl )
                   CimDefaultPlugin.cvTrace.traceException( new CimException(cMsg) );

                // if user presses "no", remain on panel
                if (src != 0) {

                   // The flags are cleared before the throw because the throw skips the resets at
                   // the end of this branch. IllegalUserDataException is how this commit listener
                   // refuses the commit.
                   tnb.setTN_Main_PSorWZ_Active(false);
                   tnb.setTN_Security_Handler_Active(false);
                   throw new IllegalUserDataException();
                }
             }
          }

          // store value
          tnb.setPrevKeyRingLocation(newKeyRingLoc);
          // The current values become the previous values for the next commit. For a location
          // other than RB_RACF or RB_HFS, the location is stored but the previous ring name is
          // left as it was.
          if (newKeyRingLoc.equals("RB_RACF"))
             tnb.setPrevRingName(tnb.getRacfName());
          else if (newKeyRingLoc.equals("RB_HFS"))
             tnb.setPrevRingName(tnb.getHfsName());

          // reset flags
          tnb.setTN_Main_PSorWZ_Active(false);
          // Both guard flags are cleared so the child-dialog buttons work again after the commit.
          tnb.setTN_Security_Handler_Active(false);
      }
      /*------------------------------------------------*/
      /* Exiting WITHOUT updating global parms */
      /*------------------------------------------------*/
      else if (arg.equals("CANCEL")) {

          // reset flags
          tnb.setTN_Main_PSorWZ_Active(false);
          // Cancel records nothing as previous values and only clears the guard flags.
          tnb.setTN_Security_Handler_Active(false);
      }
      /*------------------------------------------------*/
      /* The Cipher Specifications or Advanced push button was pressed. */
      /* Launch another dialog. */
      /*------------------------------------------------*/
      else {

         // With no port row selected, the panel is guarded by the TN_Main_PSorWZ_Active flag;
         // otherwise by TN_Security_Handler_Active. If the relevant flag is already set, the press
         // is ignored and no second dialog is opened.
         if (tnb.getPortsTableIndex() == -1) {
            // a Port Configuration window is already active
            if (tnb.isTN_Main_PSorWZ_Active()) {
               return;
            }
            else
               tnb.setTN_Main_PSorWZ_Active(true);
         }
         else if (tnb.isTN_Security_Handler_Active())  {
            return;
         }
         else
            tnb.setTN_Security_Handler_Active(true);

         // If the name is neither B_CIPHERS nor B_ADVANCED, no dialog is built and the flags are
         // simply reset at the end.
         PanelManager pm = null;
         if      ( arg.equals("B_CIPHERS") ) {

             try {

                // The child panel receives this panel's data beans, so the dialog edits the same
                // Tn3270Bean that this handler reads.
                pm = new PanelManager ( "com.ibm.tcp.TN3270", "TN_Ciphers", pman.getDataBeans() );
             }
             catch (DisplayManagerException e) {

                // If the panel cannot be built, both flags are cleared so the button can be
                // pressed again.
                CimDefaultPlugin.cvTrace.traceException(e);
                e.printStackTrace();
                tnb.setTN_Main_PSorWZ_Active(false);
                tnb.setTN_Security_Handler_Active(false);
                return;
             }

             // Closing the child dialog must not end the application; it is shown modal over the
             // Security panel.
             pm.setExitOnClose(false);

             pm.setModalRelativeTo(pman);

             // One handler serves both Cancel and Commit of the Ciphers dialog.
             TN_Ciphers_Handler TN_ACLeh = new TN_Ciphers_Handler(pm);

             pm.addCancelListener(TN_ACLeh);
             pm.addCommitListener(TN_ACLeh);

             tnb.setTN_Ciphers_PM(pm);

             // store values for determining if state of window has changed
             tnb.setSavedCipherSelect(tnb.getCipherSelect());
             tnb.setSavedCipherExport(tnb.getCipherExport());

             pm.setVisible( true );
         }
         else if ( arg.equals("B_ADVANCED") ) {
            try {

               pm = new PanelManager ( "com.ibm.tcp.TN3270", "TN_Security_Advanced", pman.getDataBeans() );
            }
            catch (DisplayManagerException e) {

               CimDefaultPlugin.cvTrace.traceException(e);
               e.printStackTrace();
               tnb.setTN_Main_PSorWZ_Active(false);
               tnb.setTN_Security_Handler_Active(false);
               return;
            }

            // refresh the component before setting its enablement
            pm.refreshComponent("CH_RACFID");
            if (tnb.isEnableCertAuth()) {

               pm.setEnabled("CH_RACFID",true);
               if (tnb.isRacfId())
                  pm.setEnabled("CH_EXPRESSLOGON",true);
               else
                  pm.setEnabled("CH_EXPRESSLOGON",false);
            }
            else {

               pm.setEnabled("CH_RACFID",false);
               pm.setEnabled("CH_EXPRESSLOGON",false);
            }

            // The bean keeps this panel manager until TN_Security_Advanced_Handler clears it on
            // Commit or Cancel.
            tnb.setTN_Security_Advanced_PM_PM(pm);

            // store values for determining if state of window has changed
            tnb.setSavedEnableCertAuth(tnb.isEnableCertAuth());
            tnb.setSavedRacfId(tnb.isRacfId());

            pm.setExitOnClose(false);

            pm.setModalRelativeTo(pman);

            TN_Security_Advanced_Handler TN_ACLeh = new TN_Security_Advanced_Handler(pm);

            pm.addCancelListener(TN_ACLeh);
            pm.addCommitListener(TN_ACLeh);

            pm.setVisible( true );
         }
         // set flags
         tnb.setTN_Main_PSorWZ_Active(false);
         tnb.setTN_Security_Handler_Active(false);
      }
   }

}
