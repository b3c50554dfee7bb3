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
 *     Class:        TN_Linkname_Popup_Handler.java
 *
 *     Description:    Handles the buttons of the link name popup:
 *                            shows the links, or validates and stores
 *                            the entered link name.
 *
 **/

public class TN_Linkname_Popup_Handler extends EventHandler implements ActionListener
{

  private static final String cvCopyRight =
      "\nLicensed Materials - Property of IBM\n" +
      "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
      "All Rights Reserved\nUS Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the IBM Corp.\n";

  private static final boolean DEBUG = false;
  private static final String CLASS = "TN_Linkname_Popup_Handler";

  private PanelManager pman;
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  private Tn3270Bean tnb;

  /**
   * Same bean lookup as the other handlers: the last bean of each type wins and a missing type
   * stays null. COMMIT relies on tnb.
   */
  public TN_Linkname_Popup_Handler(PanelManager pman)
  {
    super(pman);
    this.pman = pman;

    DataBean[] beans = this.pman.getDataBeans();
    if (beans != null)
    {
      for (int i = 0; i < beans.length; i++)
      {
        DataBean bean = beans[i];

        // You can tell which is which, by using instanceof.
        if (bean instanceof NavigationBean)
          nb = (NavigationBean) bean;
        else if (bean instanceof ConfigDataBean)
          cdb = (ConfigDataBean) bean;
        else if (bean instanceof BasicSettingsBean)
          bsb = (BasicSettingsBean) bean;
        else if (bean instanceof NetworkConnectionsBean)
          ncb = (NetworkConnectionsBean) bean;
        else if (bean instanceof ServersBean)
          sb = (ServersBean) bean;
        else if (bean instanceof Tn3270Bean)
          tnb = (Tn3270Bean) bean;
      }
    }
  }

  /**
   *    ActionPerformed is invoked when the user pushes a button
   */
  public void actionPerformed(ActionEvent evt)
  {
    Object eventSource = evt.getSource();
    String name = "";
    if (eventSource instanceof javax.swing.JButton)
    {
      name = ((JButton) eventSource).getName();
    }
    else
    {
      name = evt.getActionCommand();
    }

    CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + name,
                                        "TN3270:TN_Linkname_Popup_Handler", "actionPerformed");


    // Opens the TN_Show_Links panel on this popup's own data beans, so whatever it changes is seen
    // here too.
    if (name.equals("B_SHOW"))
    {
         PanelManager targetPanelManager = null; // This is the PanelManager to activate
        try
        {
          targetPanelManager = new PanelManager("com.ibm.tcp.TN3270",
                                                "TN_Show_Links",
                                                pman.getDataBeans());
        }
        catch (DisplayManagerException e)
        {
          CimDefaultPlugin.cvTrace.traceException(e);
          e.printStackTrace();
          return;
        }

        // Set up to chain the Handler, and make it modal
        targetPanelManager.setExitOnClose(false);
        // Modal to this popup; a single handler receives both its commit and its cancel.
        targetPanelManager.setModalRelativeTo(pman);
        TN_Show_Links_Handler tnslh = new TN_Show_Links_Handler(targetPanelManager);
        targetPanelManager.addCancelListener(tnslh);
        targetPanelManager.addCommitListener(tnslh);

        // And away we go
        targetPanelManager.setVisible(true);

    }
    else if (name.equals("COMMIT"))
    {
      //first -- check if it already exists in the table we're updating.
      int clientGroupIndex = tnb.getClientGroupIndex();
      CimTable stableLinks = tnb.getLinksTable();
      String linkname = tnb.getLinknamePopup();
      for (int i=0;i<stableLinks.getSize();i++) {
          if ((i!=clientGroupIndex) &&
              (linkname.equalsIgnoreCase((String) stableLinks.getCell(0,i)))) {
              IllegalUserDataException exc = new IllegalUserDataException
                  (CimDefaultPlugin.getString("CIDGROUP_DUP_LINKNAME", null),
                   CimDefaultPlugin.getString("ERROR", null));
                    exc.setComponentName("TF_LINKNAME");
                    throw exc;
          }
      }

      //Now check to see if this link name has been used by another client ID entry
      CimTable stableServers = tnb.getTn3270Data()
                               .getTemp_PortInfo_ClientIds_Table();


      // Second check: the name must not appear in the nested table of any other LINKGROUP entry,
      // and this comparison ignores case too. Row layout used: [0] type, [1] name shown in the
      // message, [2] nested table.
      int serverIndex = tnb.getClientIdsIndex();
      Object[] pigRow = null;
      CimTable clientIdsTable = null;
      for (int i=0;i<stableServers.getSize();i++) {
         pigRow = stableServers.getRow(i);
         if ((i!=serverIndex) && ((String) pigRow[0]).equals("LINKGROUP")) {
             clientIdsTable = (CimTable) pigRow[2];
              for (int j=0;j<clientIdsTable.getSize();j++) {
                 clientIdsTable.getRow(j);

                 // Now compare strings
                 if (((String) clientIdsTable.getCell(0,j)).equalsIgnoreCase(linkname)) {
                     CimMessage msg = CimDefaultPlugin.getCimMessage("ACY00029",
                         new String[]{CimDefaultPlugin.getString("LINKNAME_GROUP", null),
                         (String) pigRow[1]});
                     CimUITools.displayMessage(pman,
                         CimDefaultPlugin.getString("ERROR", null),
                         msg,
                         0,
                         4);
                     if (CimExtendedTrace.cvTrcLvl)
                       CimDefaultPlugin.cvTrace.traceException (new CimException(msg));

                     // The message has already been shown, so the exception carries no text; it
                     // only stops the commit and marks TF_LINKNAME.
                     IllegalUserDataException exc = new IllegalUserDataException ();
                             exc.setComponentName("TF_LINKNAME");
                             throw exc;
                 }
              }
         }
      }



      // A new name is appended and selected at size - 1, its own index: 2 rows grow to 3 and "2"
      // is selected. An edit replaces the row in place.
      if (clientGroupIndex == -1) {
        stableLinks.addRow(new String[] {linkname});
        tnb.setLinksSelection(new String[] {""+ (stableLinks.getSize()-1)});
      } else {
         stableLinks.setRow(new String[] {linkname}, clientGroupIndex);
      }

      // refresh the parent panel
      PanelManager owner = (PanelManager) pman.getOwnerManager();
      owner.activatePanel();
      return;
    }

    else if (name.equals("CANCEL"))
    {
      return;
    }


    }       // end actionPerformed
} // end class TN_Linkname_Popup_Handler
