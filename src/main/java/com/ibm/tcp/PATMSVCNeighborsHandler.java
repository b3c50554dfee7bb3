/*
 * Handles the Add, Edit and Remove buttons and the double-clicks of a neighbor list, working on
 * the neighbor table and the temporary neighbor Vector held by the NetworkConnectionsBean. The
 * constructor picks the panel's data beans out by type. Each event method sets the bean's Level3
 * flag first so that a second event arriving meanwhile returns at once, and clears it with the
 * Main and Level2 flags when done. Add and edit both open the P_NEIGHBOR dialog over the same data
 * beans, modal to the panel's property sheet, and edit first records the chosen row on the bean
 * through doEditNeighbor.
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

public class PATMSVCNeighborsHandler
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
  public PATMSVCNeighborsHandler(PanelManager pman)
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
   * Chooses the action by the name of the JButton that fired the event, so the source must be a
   * JButton; a name other than B_ADD, B_EDIT or B_REMOVE only clears the flags at the end.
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
      CimDefaultPlugin.cvTrace.diagnostic ("buttonpress "+button, "TCPIP:PATMSVCNeighborsHandler", "actionPerformed");
    // SVC is recorded as the previous panel before any branch runs, whichever button was pressed.
    ncb.setPreviousPanel("SVC");

    // This local Vector, not the field of the same name, is the temporary neighbor list that
    // removal keeps in step with the table.
    Vector nb = ncb.getTempNeighbors();
    if (button.equalsIgnoreCase("B_ADD"))
    {	//add

    	dialog = null;
      psm = null;
    	try
    	{
        // The dialog is given this panel's own data beans, so both work on the same bean objects.
        dialog = new PanelManager("com.ibm.tcp.TCPIP", "P_NEIGHBOR", pman.getDataBeans() );
        psm = (PropertySheetManager)pman.getAggregateManager();
    	}
    	catch(DisplayManagerException e)
    	{
    		if (CimExtendedTrace.cvTrcLvl)
          CimDefaultPlugin.cvTrace.traceException (e);
        e.printStackTrace();
    	}
      dialog.setModalRelativeTo(psm);
      dialog.setExitOnClose(false);
      dialog.activatePanel();
      dialog.setVisible(true);
    }
    else if (button.equalsIgnoreCase("B_EDIT"))
    {	//edit
      try
      {
        // Edit commits every pending change on the panel before reading the selection; if
        // validation fails, the error is shown, the flags are cleared and no dialog opens.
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
      String[] ins = ncb.getNeighborsSelection();
      // Exactly one row must be selected; none or several shows the SELECTNEIGH message, and the
      // flags are cleared once more at the end of the method.
      if (ins.length != 1)
      {
        ncb.setMain_NetworkConnections_Active(false);
        ncb.setLevel2_NetworkConnections_Active(false);
        ncb.setLevel3_NetworkConnections_Active(false);
        pman.handleDataException (new IllegalUserDataException(CimDefaultPlugin.getString("SELECTNEIGH", null)) );
      }
      else
      {
        // Selection entries are row numbers held as strings, so "2" edits row 2; a non-numeric
        // entry would throw NumberFormatException.
        int index = Integer.parseInt(ins[0]);
        doEditNeighbor(index);
      }
    }
    else if (button.equalsIgnoreCase("B_REMOVE"))
    {	//remove
      try
      {
        // Unlike edit, removal commits only the LS_NEIGHBORS component before it reads the
        // selection.
        pman.applyChanges("LS_NEIGHBORS");
      }
      catch (IllegalUserDataException e)
      {
        pman.handleDataException(e);
        ncb.setMain_NetworkConnections_Active(false);
        ncb.setLevel2_NetworkConnections_Active(false);
        ncb.setLevel3_NetworkConnections_Active(false);
        return;
      }
      CimDbTable table = ncb.getNeighborsTable();
      String[] ins = ncb.getNeighborsSelection();
      if (ins.length != 1)
      {
        ncb.setMain_NetworkConnections_Active(false);
        ncb.setLevel2_NetworkConnections_Active(false);
        ncb.setLevel3_NetworkConnections_Active(false);
        pman.handleDataException (new IllegalUserDataException(CimDefaultPlugin.getString("SELECTNEIGH", null)) );
      }
      else
      {
        int index = Integer.parseInt(ins[0]);
        String[] row = table.getStringRow(index);
        String msg = "removing neighbor " + index + ", " + row[0];
        if (CimExtendedTrace.cvTrcLvl)
          CimDefaultPlugin.cvTrace.diagnostic (msg, "TCPIP:PATMSVCNeighborHandler", "actionPerformed");
        ((CimTable)table).deleteRow(index);
        nb.removeElementAt(index);
        // Moves the selection after removal: removing the only row empties it; removing row 2 of
        // three leaves size 2, equal to the index, so row 1 becomes selected; removing row 0 of
        // three leaves the selection at 0, now the former row 1.
        if (((CimTable)table).getSize() == 0)
        	ncb.setNeighborsSelection(new String[0]);
        else if (index == ((CimTable)table).getSize())
  	  	ncb.setNeighborsSelection(new String[] {""+(index-1)});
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
   * Edits the double-clicked item under the same Level3 guard; it commits all pending changes
   * first and stops, clearing the flags, if validation fails or the event carries no item.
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
  	// The item's name is its row number as a string, parsed like a selection entry, so a
  	// non-numeric name would throw NumberFormatException.
  	int index = Integer.parseInt(id.getName());
  	String msg = "doubleclick, neighbor " + index;
  	if (CimExtendedTrace.cvTrcLvl)
  	  CimDefaultPlugin.cvTrace.diagnostic (msg, "TCPIP:PATMSVCNeighborsHandler", "itemDoubleClicked");
  	doEditNeighbor(index);
  	ncb.setMain_NetworkConnections_Active(false);
  	ncb.setLevel2_NetworkConnections_Active(false);
  	ncb.setLevel3_NetworkConnections_Active(false);
  }

  /**
   * Stores the row index and SVC as the previous panel on the shared bean before building the
   * dialog over those same beans; the row's first column is read only for the trace message, so
   * the index must be a valid row.
   */
  private void doEditNeighbor(int index)
  {
    ncb.setNeighborIndex(index);
    ncb.setPreviousPanel("SVC");
    CimDbTable table = ncb.getNeighborsTable();
    String[] row = table.getStringRow(index);
    String msg = "editing neighbor " + index + ", " + row[0];
    if (CimExtendedTrace.cvTrcLvl)
      CimDefaultPlugin.cvTrace.diagnostic (msg, "TCPIP:PATMSVCNeighborsHandler", "doEditNeighbor");
    PanelManager dialog = null;
    PropertySheetManager psm = null;
    try
    {
      dialog = new PanelManager("com.ibm.tcp.TCPIP", "P_NEIGHBOR", pman.getDataBeans() );
      psm = (PropertySheetManager)pman.getAggregateManager();
    }
    catch(DisplayManagerException e)
    {
      if (CimExtendedTrace.cvTrcLvl)
        CimDefaultPlugin.cvTrace.traceException (e);
      e.printStackTrace();
    }
    dialog.setModalRelativeTo(psm);
    dialog.setExitOnClose(false);
	dialog.activatePanel();
	dialog.setVisible(true);
  }
}
