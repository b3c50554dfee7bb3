/*
 * Validates and stores one user ID typed into a popup for a client group. On COMMIT, the ID from
 * the shared Tn3270Bean is compared, ignoring case, with two things: the other rows of the bean's
 * user ID table, and the members of each user group in the temporary client-ID table. Either clash
 * throws IllegalUserDataException tied to the TF_SINGLEID field. Only when both checks pass is the
 * ID appended, or written over the row being edited, and the owning panel reactivated.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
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

public class TN_Client_UserID_Popup_Handler extends EventHandler implements ActionListener {
  private static final String cvCopyRight = "\n" + "Licensed Materials - Property of Sample Vendor\n" + "5694-A01  (C) Copyright Sample Vendor 2001, 2004\n" + "All Rights Reserved\n"
      + "US Government Users Restricted Rights -\n" + "Use, duplication or disclosure restricted by\n" + "GSA ADP Schedule Contract with the Sample Vendor.\n";

  private static final String CLASS = "TN_Client_UserID_Popup_Handler";

  private static final boolean DEBUG = false;

  private PanelManager pman;

  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  private Tn3270Bean tnb;

  /**
   * Sorts the panel manager's shared data beans into fields by type; only the Tn3270Bean is read
   * later. A null array leaves every field null, and if a type occurs twice the later bean wins.
   */
  public TN_Client_UserID_Popup_Handler(PanelManager pmanager) {
    super(pmanager);
    pman = pmanager;
    DataBean beans[] = pman.getDataBeans();
    DataBean bean;
    if (beans != null) {
      for (int i=0 ; i<beans.length ; i++) {
        bean = beans[i];
        if (bean instanceof NavigationBean) {
          nb = (NavigationBean)bean;
        } else if (bean instanceof ConfigDataBean) {
          cdb = (ConfigDataBean)bean;
        } else if (bean instanceof BasicSettingsBean) {
          bsb = (BasicSettingsBean)bean;
        } else if (bean instanceof NetworkConnectionsBean) {
          ncb = (NetworkConnectionsBean)bean;
        } else if (bean instanceof ServersBean) {
          sb = (ServersBean)bean;
        } else if (bean instanceof Tn3270Bean) {
          tnb = (Tn3270Bean)bean;
        }
      }
    }
  }

  public void actionPerformed(ActionEvent ae) {
    Object source = ae.getSource();
    // Buttons are told apart by component name and other sources by action command, so both must
    // carry the same COMMIT and CANCEL strings.
    String btnName = "";
    if (source instanceof JButton) {
      btnName = ((JButton)source).getName();
    } else {
      btnName = ae.getActionCommand();
    }
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + btnName, "TN3270:" + CLASS, "actionPerformed");
    if (btnName.equals("COMMIT")) {
      // idx is the row being edited, or -1 for a new ID. The duplicate loop skips that row, so
      // re-saving an unchanged ID passes.
      int idx = tnb.getClientGroupIndex();
      CimTable UserTable = tnb.getUserIdsTable();
      // check for duplicate
      String userid = tnb.getSingleUserId();
      for (int i=0 ; i<UserTable.getSize() ; i++) {
        if (i != idx) {
          // This match ignores case, as does the user group check below.
          if (userid.equalsIgnoreCase((String)UserTable.getCell(0, i))){
            IllegalUserDataException iude = new IllegalUserDataException(CimDefaultPlugin.getString("CIDGROUP_DUP_USERID",null), CimDefaultPlugin.getString("ERROR", null));
            iude.setComponentName("TF_SINGLEID");
            throw iude;
          }
        }
      }

      // check if this ID belongs to a user group
      CimTable list = tnb.getTn3270Data().getTemp_PortInfo_ClientIds_Table();
      int listIdx = tnb.getClientIdsIndex();
      CimTable ug = null;
      Object[] row = null;

      // Rows whose first cell is exactly USERGROUP (case-sensitive) hold the group name in cell 1
      // and a table of member IDs in cell 2. The row at getClientIdsIndex is skipped.
      for (int i=0 ; i<list.getSize() ; i++) {
        row = list.getRow(i);

        if (listIdx != i) {
          if (((String)row[0]).equals("USERGROUP")) {
            ug = (CimTable)row[2];
            for (int j=0 ; j<ug.getSize() ; j++) {
              ug.getRow(j);
              if (((String)ug.getCell(0,j)).equalsIgnoreCase(userid)) {
                // userid already used in user group; the group name is appended to the message
                CimMessage msg = null;
                msg = CimDefaultPlugin.getCimMessage("ACY00029", new String[]{CimDefaultPlugin.getString("USERID_GROUP", null), ((String)row[1])});
                String title = CimDefaultPlugin.getString("ERROR", null);
                // Unlike the first check, this one shows the message itself, so the exception
                // thrown after it carries only the field name and no text.
                CimUITools.displayMessage(pman, title, msg, 0, 4);
                if (CimExtendedTrace.cvTrcLvl) {
                  CimDefaultPlugin.cvTrace.traceException(new CimException(msg));
                }
                IllegalUserDataException iude = new IllegalUserDataException();
                iude.setComponentName("TF_SINGLEID");
                throw iude;
              }
            }
          }
        }
      }


      // Both checks have passed at this point. Example: with three IDs and idx -1, the new row
      // lands at index 3 and the selection becomes "3". With idx 1, row 1 is replaced in place and
      // the selection is left as it was.
      if (idx == -1) {
        UserTable.addRow(new String[] {userid});
        tnb.setUserIdsSelection(new String[] {""+(UserTable.getSize()-1)});
      } else {
        UserTable.setRow(new String[] {userid}, idx);
      }

      PanelManager parent = (PanelManager)pman.getOwnerManager();
      parent.activatePanel();

    } else if (btnName.equals("CANCEL")) {
    }
  }
}
