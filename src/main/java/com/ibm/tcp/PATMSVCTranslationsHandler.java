/*
 * Handles the Add, Edit and Remove buttons and the double-clicks of the ATM translations table,
 * acting on the table and the temporary Translation Vector held by the NetworkConnectionsBean. A
 * Level3 flag on that bean blocks a second event while one is being handled, and it is cleared
 * with the Main and Level2 flags on the way out. Add and edit open the P_ATMTRANSLATION dialog
 * over the same data beans, modal to the panel's property sheet, and edit first stores the row
 * index on the bean. Removal deletes the same position from table and Vector, matching the rows
 * PATMSVCTranslationsActivator builds in list order.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.DoubleClickEvent;
import com.ibm.as400.ui.framework.java.DoubleClickListener;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;

public class PATMSVCTranslationsHandler
extends EventHandler
implements ActionListener, DoubleClickListener
{
  private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp\n5694-A01  (C) Copyright Example Corp. 2001, 2004" +
  "\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by" +
  "\nGSA ADP Schedule Contract with the Example Corp.\n";
  private static final boolean DEBUG = false;
//constructor vars
  private PanelManager pman;
//data beans
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;

  /**
   * Scans the panel's data beans once and keeps the last bean found of each type; a type that is
   * absent leaves its field null, and a null array leaves every field null.
   */
  public PATMSVCTranslationsHandler(PanelManager pman)
  {
    super(pman);
    this.pman = pman;
    DataBean[] beans = this.pman.getDataBeans();
    if (beans != null)
      for (int i = 0; i < beans.length; i++)
        if (beans[i] instanceof NavigationBean)
          nb = (NavigationBean)beans[i];

        else if (beans[i] instanceof ConfigDataBean)
          cdb = (ConfigDataBean)beans[i];

        else if (beans[i] instanceof BasicSettingsBean)
          bsb = (BasicSettingsBean)beans[i];

        else if (beans[i] instanceof NetworkConnectionsBean)
          ncb = (NetworkConnectionsBean)beans[i];

        else if (beans[i] instanceof ServersBean)
          sb = (ServersBean)beans[i];

  }

  /**
   * Chooses the action by the name of the JButton that fired the event; setting Level3 first makes
   * a repeated press return at once, and a name other than B_ADD, B_EDIT or B_REMOVE only clears
   * the flags at the end.
   */
  public void actionPerformed(ActionEvent event)
  {
    if (ncb.isLevel3_NetworkConnections_Active())
      return;
    ncb.setLevel3_NetworkConnections_Active(true);

    PanelManager dialog;
    PropertySheetManager psm;
    String button = ((JButton)event.getSource()).getName();
    if (CimExtendedTrace.cvTrcLvl)
      CimDefaultPlugin.cvTrace.diagnostic ("buttonpress "+button, "TCPIP:PATMSVCTranslationsHandler", "actionPerformed");

    // The temporary translation list whose element order matches the table rows, so removal can
    // drop the same index from both.
    Vector trans = ncb.getTempTranslations();
    if (button.equalsIgnoreCase("B_ADD"))
    {	//add

    	dialog = null;
      psm = null;
    	try
    	{
        dialog = new PanelManager("com.ibm.tcp.TCPIP", "P_ATMTRANSLATION", pman.getDataBeans() );
        psm = (PropertySheetManager)pman.getAggregateManager();
    	}
    	catch(DisplayManagerException e)
    	{
    		if (CimExtendedTrace.cvTrcLvl)
          CimDefaultPlugin.cvTrace.traceException (e);
        e.printStackTrace();
    	}
      // If the dialog could not be built, the add does nothing more and the flags are still
      // cleared at the end.
      if (dialog != null)
      {
        dialog.setModalRelativeTo(psm);
        dialog.setExitOnClose(false);
        dialog.activatePanel();
        dialog.setVisible(true);
      }
    }
    else if (button.equalsIgnoreCase("B_EDIT"))
    {	//edit
      try
      {
        // Edit and remove commit only the TA_TRANSLATIONS component; if validation fails, the
        // error is shown, the flags are cleared and nothing else happens.
        pman.applyChanges("TA_TRANSLATIONS");
      }
      catch (IllegalUserDataException e)
      {
        pman.handleDataException(e);
        ncb.setMain_NetworkConnections_Active(false);
        ncb.setLevel2_NetworkConnections_Active(false);
        ncb.setLevel3_NetworkConnections_Active(false);
        return;
      }
      String[] ins = ncb.getTranslationsSelection();
      // Exactly one row must be selected; none or several shows the SELECTTRANS message, and the
      // flags are cleared once more at the end of the method.
      if (ins.length != 1)
      {
        ncb.setMain_NetworkConnections_Active(false);
        ncb.setLevel2_NetworkConnections_Active(false);
        ncb.setLevel3_NetworkConnections_Active(false);
        pman.handleDataException (new IllegalUserDataException(CimDefaultPlugin.getString("SELECTTRANS", null)) );
      }
      else
      {
        // Selection entries are row numbers held as strings, so "1" edits row 1; a non-numeric
        // entry would throw NumberFormatException.
        int index = Integer.parseInt(ins[0]);
        doEditTranslation(index);
      }
    }
    else if (button.equalsIgnoreCase("B_REMOVE"))
    {	//remove
      try
      {
        pman.applyChanges("TA_TRANSLATIONS");
      }
      catch (IllegalUserDataException e)
      {
        pman.handleDataException(e);
        ncb.setMain_NetworkConnections_Active(false);
        ncb.setLevel2_NetworkConnections_Active(false);
        ncb.setLevel3_NetworkConnections_Active(false);
        return;
      }
      CimDbTable table = ncb.getTranslationsTable();
      String[] ins = ncb.getTranslationsSelection();
      if (ins.length != 1)
      {
        ncb.setMain_NetworkConnections_Active(false);
        ncb.setLevel2_NetworkConnections_Active(false);
        ncb.setLevel3_NetworkConnections_Active(false);
        pman.handleDataException (new IllegalUserDataException(CimDefaultPlugin.getString("SELECTTRANS", null)) );
      }
      else
      {
        int index = Integer.parseInt(ins[0]);
        String[] row = table.getStringRow(index);
        String msg = "removing translation " + index + ", " + row[0];
        if (CimExtendedTrace.cvTrcLvl)
          CimDefaultPlugin.cvTrace.diagnostic (msg, "TCPIP:PATMSVCTranslationsHandler", "actionPerformed");
        ((CimTable)table).deleteRow(index);
        // Removing the same position from the Vector keeps it aligned with the table, since the
        // activator adds the rows in list order.
        trans.removeElementAt(index);
        // Moves the selection after removal: removing the only row empties it; removing row 2 of
        // three leaves size 2, equal to the index, so row 1 becomes selected; removing row 0 of
        // three leaves the selection at 0, now the former row 1.
        if (((CimTable)table).getSize() == 0)
        	ncb.setTranslationsSelection(new String[0]);
        else if (index == ((CimTable)table).getSize())
  	  	ncb.setTranslationsSelection(new String[] {""+(index-1)});
        pman.activatePanel();
        pman.activatePanel();
      }
    }
  	// Every path that reaches here clears all three flags, including the one that showed the
  	// selection message, so the next event is handled.
  	ncb.setMain_NetworkConnections_Active(false);
  	ncb.setLevel2_NetworkConnections_Active(false);
  	ncb.setLevel3_NetworkConnections_Active(false);
  }

  /**
   * Edits the double-clicked item under the same Level3 guard; unlike the Edit button it commits
   * every pending change on the panel, and it stops, clearing the flags, if validation fails or
   * the event carries no item.
   */
  public void itemDoubleClicked(DoubleClickEvent event)
  {
    if (ncb.isLevel3_NetworkConnections_Active())
      return;
    ncb.setLevel3_NetworkConnections_Active(true);
    try
    {
      pman.applyChanges();
    }
    catch (IllegalUserDataException e)
    {
      pman.handleDataException(e);
      ncb.setMain_NetworkConnections_Active(false);
      ncb.setLevel2_NetworkConnections_Active(false);
      ncb.setLevel3_NetworkConnections_Active(false);
      return;
    }
  	ItemDescriptor id = (ItemDescriptor)event.getItem();
  	if (id == null)
  	{
  	  ncb.setMain_NetworkConnections_Active(false);
  	  ncb.setLevel2_NetworkConnections_Active(false);
  	  ncb.setLevel3_NetworkConnections_Active(false);
  	  return;
  	}
  	// The item's name is its row number as a string, parsed like a selection entry.
  	int index = Integer.parseInt(id.getName());
  	String msg = "doubleclick, translation " + index;
  	if (CimExtendedTrace.cvTrcLvl)
  	  CimDefaultPlugin.cvTrace.diagnostic (msg, "TCPIP:PATMSVCTranslationsHandler", "itemDoubleClicked");
  	doEditTranslation(index);
  	ncb.setMain_NetworkConnections_Active(false);
  	ncb.setLevel2_NetworkConnections_Active(false);
  	ncb.setLevel3_NetworkConnections_Active(false);
  }

  /**
   * Stores the row index on the shared bean before the dialog is built over the same beans; the
   * row's first column is read only for the trace message, so the index must be a valid row, and
   * if the dialog cannot be built the method returns without showing anything.
   */
  private void doEditTranslation(int index)
  {
    ncb.setTranslationIndex(index);
    CimDbTable table = ncb.getTranslationsTable();
    String[] row = table.getStringRow(index);
    String msg = "editing translation " + index + ", " + row[0];
    if (CimExtendedTrace.cvTrcLvl)
      CimDefaultPlugin.cvTrace.diagnostic (msg, "TCPIP:PATMSVCTranslationsHandler", "doEditTranslation");
    PanelManager dialog = null;
    PropertySheetManager psm = null;
    try
    {
      dialog = new PanelManager("com.ibm.tcp.TCPIP", "P_ATMTRANSLATION", pman.getDataBeans() );
      psm = (PropertySheetManager)pman.getAggregateManager();
    }
    catch(DisplayManagerException e)
    {
      if (CimExtendedTrace.cvTrcLvl)
        CimDefaultPlugin.cvTrace.traceException (e);
      e.printStackTrace();
      return;
    }
    dialog.setModalRelativeTo(psm);
    dialog.setExitOnClose(false);
	dialog.activatePanel();
	dialog.setVisible(true);
  }
}
