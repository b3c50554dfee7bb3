package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.DoubleClickEvent;
import com.ibm.as400.ui.framework.java.DoubleClickListener;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Event handler for the FTP SOCKS configuration panel.
 */
public class FTP_SOCKS_Handler extends EventHandler
       implements ActionListener, DoubleClickListener
{
  private static final String cvCopyRight =
    "\nLicensed Materials - Property of Sample Vendor\n" +
    "5694-A01  (C) Copyright Sample Vendor 2001, 2004\n" +
    "All Rights Reserved\n" +
    "US Government Users Restricted Rights -\n" +
    "Use, duplication or disclosure restricted by\n" +
    "GSA ADP Schedule Contract with Sample Vendor.\n";

  private static final boolean  DEBUG = false;
  /** The CLASS constant represents the class name. */
  private static final String   CLASS = "FTP_SOCKS_Handler";
  private PanelManager pman;
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  private Tn3270Bean tnb;
  private FtpBean ftpb; 
      /** Creates a new event handler for the panel 'FTP_SOCKS'.
    @param pman  PanelManager instance
    */
  public FTP_SOCKS_Handler(PanelManager pman)
  {
    super(pman);

    this.pman = pman;
    
    // Get the data beans.
    DataBean[] db = pman.getDataBeans();
    // Each data bean is matched by type. A later bean of the same type replaces an earlier one,
    // and a type that is not supplied leaves its field null. Every action path uses ftpb, so an
    // FtpBean must be among the beans.
    if (db != null)
    {
      for (int j = 0; j < db.length; j++)
      {
        DataBean dbean = db[j];
        if (dbean instanceof NavigationBean)
          this.nb = (NavigationBean) dbean;
        else if (dbean instanceof ConfigDataBean)
          this.cdb = (ConfigDataBean) dbean;
        else if (dbean instanceof com.ibm.tcp.BasicSettingsBean)
          this.bsb = (com.ibm.tcp.BasicSettingsBean) dbean;
        else if (dbean instanceof com.ibm.tcp.NetworkConnectionsBean)
          this.ncb = (com.ibm.tcp.NetworkConnectionsBean) dbean;
        else if (dbean instanceof com.ibm.tcp.ServersBean)
          this.sb = (com.ibm.tcp.ServersBean) dbean;
        else if (dbean instanceof com.ibm.tcp.Tn3270Bean)
          this.tnb = (com.ibm.tcp.Tn3270Bean) dbean;
        else if (dbean instanceof com.ibm.tcp.FtpBean)
          this.ftpb = (com.ibm.tcp.FtpBean) dbean;
      }
    }
  }
//*******************************************************************
/**
 * actionPerformed(aeEvent) Event handler for actionPerformed events from the
 *                       following sources:
 * <ul>
 * <li> Commit button
 * <li> Cancel button
 * <li> Add, Edit, Remove, Move Up and Move Down buttons
 * </ul>
 * @param aeEvent the event being processed
 */	
  public void actionPerformed(ActionEvent aeEvent)
  {
    Object oSource = aeEvent.getSource();
    String sCommand = "";
    
    if (oSource instanceof JButton)
    {
      JButton jbButton = (JButton)oSource;
      // Buttons are identified by component name. Other sources use their action command.
      sCommand = jbButton.getName();
    }
    else
    {                                // Action performed.
      sCommand = aeEvent.getActionCommand();
    }
    String sTraceLine = "buttonpress " + sCommand;
    CimDefaultPlugin.cvTrace.diagnostic(sTraceLine,
                                        "FTP:FTP_SOCKS_Handler",
                                        "actionPerformed");

    PanelManager psockspopup_PanelManager = null;
    if (sCommand.equals("COMMIT"))
    {
      // Reset the button status and move back to the SOCKS Main panel.
      ftpb.setLevel2_FTP_Active(false);
      ftpb.setFTP_PS_Main_HandlerActive(false);
      ftpb.setFTP_Clients_HandlerActive(false);
      ftpb.setFTP_Servers_HandlerActive(false);

      CimTable tptSOCKS_Files_Table = ftpb.getSocksConfigFilesTable();
      int iSOCKS_Files_Index = ftpb.getSocksConfigFilesIndex();
      String sSOCKS_File = ftpb.getSocksMember();
      //-----------------------------------------------------------------
      // We have to check for duplicate file names.
      String sCmp = ftpb.getSocksMember();
      // Check the FTP Client data - there's no point going further if there is a collision.
      CimTable tptClients_Table = ftpb.getFtpClientData().getClientInfo();
      // String.equals is case-sensitive, so member names that differ only in case are not caught
      // as duplicates. All checks run before any table is changed, so a throw leaves the file
      // lists as they were.
      for (int i = 0; i < tptClients_Table.getSize(); i++)
      {
        Object oData[] = tptClients_Table.getRow(i);
        // Column 13 of each client row is compared with the member name.
        String sStr = (String) oData[13];
        if (sCmp.equals(sStr))
        {
          IllegalUserDataException e = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_MEMBER", null), CimDefaultPlugin.getString("ERROR", null));
          e.setComponentName("TF_MEMBER");
          throw e;
        }
      }
      // Check the FTP Servers
      CimTable tptServers_Table = ftpb.getFtpServerData().getServerInfo();
      for (int i = 0; i < tptServers_Table.getSize(); i++)
      {
        Object oData[] = tptServers_Table.getRow(i);
        // Columns 28 and 78 of each server row are both compared with the member name.
        String sStr1 = (String) oData[28];
        String sStr2 = (String) oData[78];
        if ((sCmp.equals(sStr1)) || (sCmp.equals(sStr2)))
        {
          IllegalUserDataException e = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_MEMBER", null), CimDefaultPlugin.getString("ERROR", null));
          e.setComponentName("TF_MEMBER");
          throw e;
        }
      }
      // Check the SOCKS Output files themselves.
      SOCKSConfigData oSOCKSConfigData = ftpb.getSOCKSConfigData();
      CimTable tpSOCKS_Files_Table = oSOCKSConfigData.getTemp_SOCKSInfo_Table();
      for (int i = 0; i < tpSOCKS_Files_Table.getSize(); i++)
      {
        // The row being edited is skipped, so saving a file under its own unchanged name is not
        // reported as a duplicate.
        if (iSOCKS_Files_Index != i)
        {
          Object oTemp[] = tpSOCKS_Files_Table.getRow(i);
          String sTemp = (String) oTemp[0];
          if (sCmp.equals(sTemp))
          {
            IllegalUserDataException e = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_MEMBER", null), CimDefaultPlugin.getString("ERROR", null));
            e.setComponentName("TF_MEMBER");
            throw e;
          }
        }
      }
      
      //-----------------------------------------------------------------
      // Now we can make the additions to the known list of files.
      Object[] oSOCKS_Files_Row;
      CimTable tptSOCKS_Contents_Table;
      // For a new file, the new row already carries its contents table in column 1. For an
      // existing file, the temporary statements table is put into column 1, replacing the contents
      // it had.
      if (ftpb.getSocksConfigFilesIndex() == -1)
      {
        oSOCKS_Files_Row = oSOCKSConfigData.getNewSOCKSInfo_Row();
        tptSOCKS_Contents_Table = 
          (CimTable) oSOCKS_Files_Row[1];
      }
      else
      {
        oSOCKS_Files_Row = tpSOCKS_Files_Table.getRow(ftpb.getSocksConfigFilesIndex());
        tptSOCKS_Contents_Table = 
          oSOCKSConfigData.getTemp_configStatements_Table();
        oSOCKS_Files_Row[1] = tptSOCKS_Contents_Table;
      }
      
      // Whatever we do, these things are going to be added to the existing table.
      oSOCKS_Files_Row[0] = sSOCKS_File;
      // This index was captured at the top of COMMIT and is the same value as
      // getSocksConfigFilesIndex.
      if (iSOCKS_Files_Index == -1)
      {
        // this must be a new file since we have not been given an index to modify.
        // add it to the table.
        tpSOCKS_Files_Table.addRow(oSOCKS_Files_Row);
        // activate all the SOCKS Files tables & items.
        tptSOCKS_Files_Table.addRow(new String[]{ sSOCKS_File });
        int iTableSize = tptSOCKS_Files_Table.getSize();
        // The list item is named by its row index as a string. For example, a table that holds 3
        // rows after the add gives item "2". Elsewhere the code reads such names back with
        // Integer.parseInt.
        ItemDescriptor jit = new ItemDescriptor("" + (iTableSize - 1), sSOCKS_File);
        AbstractDescriptor abdList[] = { jit };
        ftpb.setSocksConfigFilesSelection(abdList);
      }
      else
      {
        // changing an existing file. No extra activation required.
        // It is done by putting the item back into the existing slot.
        // change the existing contents of the slot.
        tpSOCKS_Files_Table.setRow(oSOCKS_Files_Row, iSOCKS_Files_Index);
        tptSOCKS_Files_Table.setRow(new String[]{ sSOCKS_File }, iSOCKS_Files_Index);
      }
      
      ((PanelManager) pman.getOwnerManager()).activatePanel();
    }
    else if (sCommand.equals("CANCEL"))
    {
      // Only the pending new-file row is dropped. Changes already made to an existing file's
      // temporary statements table are not undone here.
      ftpb.getSOCKSConfigData().setNewSOCKSInfo_Row(null);
      ftpb.setLevel2_FTP_Active(false);
      ftpb.setFTP_PS_Main_HandlerActive(false);
      ftpb.setFTP_Clients_HandlerActive(false);
      ftpb.setFTP_Servers_HandlerActive(false);
    }
    else if (ftpb.isLevel2_FTP_Active())
    {
      // don't let someone mash the buttons.
    }
    else
    {
      // A button has been pressed.
      // While we process that command, nobody else can touch anything.
      ftpb.setLevel2_FTP_Active(true);
      
      // If the ADD button was hit, then we make the default popup with no text,
      // and the whole thing is "written" to the end point of the config file.
      if (sCommand.equals("B_ADD"))
      {
        // An index of -1 tells the popup to append a new entry rather than overwrite one.
        ftpb.setSocksConfigIndex(-1);
        // Set up the default options.
        ftpb.setFTPServerAddress("RB_SINGLEFTPSERVER");
        ftpb.setSingleFTPServer("");
        ftpb.setSubnetIPAddr("");
        ftpb.setSOCKSSubnet("");
        ftpb.setSOCKSAccessMethod("RB_TOFTP");
        ftpb.setSOCKSAddr("");
        ftpb.setSOCKSProtocol("RB_SOCKV5");
        try
        {
          psockspopup_PanelManager =
            new PanelManager("com.ibm.tcp.FTPServer", "FTP_SOCKS_Popup",
            pman.getDataBeans());        // for runtime-dependON-objects (only)
        }
        catch (DisplayManagerException eexe_DisplayManagerException)
        {
          CimDefaultPlugin.cvTrace.traceException(eexe_DisplayManagerException);
          eexe_DisplayManagerException.printStackTrace();
        }
        psockspopup_PanelManager.setExitOnClose(false);
        psockspopup_PanelManager.setModalRelativeTo(pman);
        FTP_SOCKS_Popup_Handler 
          psockspopup_handler = 
          new FTP_SOCKS_Popup_Handler(
          psockspopup_PanelManager);       // reference toAbstractPanelManager
        psockspopup_PanelManager.addCancelListener(psockspopup_handler);
        psockspopup_PanelManager.addCommitListener(psockspopup_handler);
        // ======================================
        // post popup to start (possibly modal) async.
        psockspopup_PanelManager.setVisible(true);
      }
      
      // If the EDIT button was hit, then we make the active popup with the given data,
      // and the thing is written over an existing entry in the file.
      else if (sCommand.equals("B_EDIT"))
      {
        try
        {
          // This copies the table's current selection into the bean before the selection is read.
          // Invalid data is reported, and processing continues.
          pman.applyChanges("TA_SOCKS");
        }
        catch(IllegalUserDataException e)
        {
          pman.handleDataException(e);
        }
        // Only the first selected row index is used.
        if (ftpb.getSOCKS_FTPServerAddrSelection().length > 0)
        {
          doEditEntry(Integer.parseInt(ftpb.getSOCKS_FTPServerAddrSelection()[0]));
        }
      }
      else if (sCommand.equals("B_REMOVE"))
      {
        // Remove the selected table entry.
        try
        {
          pman.applyChanges("TA_SOCKS");
        }
        catch(IllegalUserDataException e)
        {
          pman.handleDataException(e);
        }

        if (ftpb.getSOCKS_FTPServerAddrSelection().length == 0)
        {
          // Nothing is selected.
          releaseLevel2Lock();
          return;
        }
        CimTable oSOCKS_FTPServerAddrTable = ftpb.getSocksConfigTable();
        int iIndex = Integer.parseInt(ftpb.getSOCKS_FTPServerAddrSelection()[0]);
        String s1, s2;
        s1 = (String) oSOCKS_FTPServerAddrTable.getCell(0, iIndex);
        s2 = (String) oSOCKS_FTPServerAddrTable.getCell(1, iIndex);
        sTraceLine = "removing entry " + iIndex + ", " + s1 + " " + s2;
        CimDefaultPlugin.cvTrace.diagnostic(sTraceLine, "FTP:FTP_SOCKS_Handler", "actionPerformed");
        // The last row of the displayed table is a blank placeholder and is never removed. With 4
        // rows, index 3 is ignored.
        if ((iIndex+1) == oSOCKS_FTPServerAddrTable.getSize())
        {
          // you can't remove the last entry. It's white space.
        }
        else
        {
          // remove the entry from the table.
          oSOCKS_FTPServerAddrTable.deleteRow(iIndex);
          // If the deleted row was the last real row, the selection moves up one row.
          if (oSOCKS_FTPServerAddrTable.getSize() == 0)
          {
            ftpb.setSOCKS_FTPServerAddrSelection(new String[0]);
          }
          else if ((iIndex > 0) && ((iIndex+1) == oSOCKS_FTPServerAddrTable.getSize()))
          {
            ftpb.setSOCKS_FTPServerAddrSelection(new String[]{ "" + (iIndex-1) });
          }
          // Displayed rows and rows of the contents table match one-to-one by index, so the same
          // index is deleted from both. The contents table is the new file's row, column 1, when
          // no file index is set, and otherwise the temporary statements table.
          CimTable tptSOCKS_Contents_Table;
          // remove the entry from the file.
          SOCKSConfigData oSOCKSConfigData = ftpb.getSOCKSConfigData();
          CimTable tpSOCKS_Files_Table = oSOCKSConfigData.getTemp_SOCKSInfo_Table();
          if (ftpb.getSocksConfigFilesIndex() == -1)
          {
            Object[] oSOCKS_Files_Row;
            oSOCKS_Files_Row = oSOCKSConfigData.getNewSOCKSInfo_Row();
            tptSOCKS_Contents_Table = (CimTable)oSOCKS_Files_Row[1];
          }
          else
          {
            tptSOCKS_Contents_Table = oSOCKSConfigData.getTemp_configStatements_Table();
          }
          tptSOCKS_Contents_Table.deleteRow(iIndex);
          // ----------------------------
          // refresh the table with the latest data.
          pman.activatePanel();
          pman.activatePanel();
        }
      }
      else if (sCommand.equals("B_MOVEUP"))
      {
        // Move the selected table entry UP.
        try
        {
          pman.applyChanges("TA_SOCKS");
        }
        catch(IllegalUserDataException e)
        {
          pman.handleDataException(e);
        }

        if (ftpb.getSOCKS_FTPServerAddrSelection().length == 0)
        {
          // Nothing is selected.
          releaseLevel2Lock();
          return;
        }
        CimTable oSOCKS_FTPServerAddrTable = ftpb.getSocksConfigTable();
        int iIndex = Integer.parseInt(ftpb.getSOCKS_FTPServerAddrSelection()[0]);
        String s1, s2;
        s1 = (String) oSOCKS_FTPServerAddrTable.getCell(0, iIndex);
        s2 = (String) oSOCKS_FTPServerAddrTable.getCell(1, iIndex);
        sTraceLine = "moving UP entry " + iIndex + ", " + s1 + " " + s2;
        CimDefaultPlugin.cvTrace.diagnostic(sTraceLine, "FTP:FTP_SOCKS_Handler", "actionPerformed");
        // Row 0 cannot go higher, and the placeholder must stay last.
        if ((iIndex == 0) || ((iIndex+1) == oSOCKS_FTPServerAddrTable.getSize()))
        {
          // you can't move the last white space entry or the first entry.
        }
        else
        {
          Object[] row1, row2;
          row1 = oSOCKS_FTPServerAddrTable.getRow(iIndex);
          row2 = oSOCKS_FTPServerAddrTable.getRow(iIndex-1);
          // The swap is done first on the displayed table, then on the contents table at the same
          // pair of indices, so the two stay aligned.
          oSOCKS_FTPServerAddrTable.setRow(row1, (iIndex-1));
          oSOCKS_FTPServerAddrTable.setRow(row2, iIndex);
          // The selection follows the moved row, so repeated presses keep moving the same entry.
          ftpb.setSOCKS_FTPServerAddrSelection(new String[]{ "" + (iIndex-1) });
          // ----------------------------
          // refresh the table with the latest data.
          pman.refreshComponent("TA_SOCKS");
          // now change the data file.
          Object row1f[], row2f[];
          SOCKSConfigData oSOCKSConfigData = ftpb.getSOCKSConfigData();
          CimTable tpSOCKS_Files_Table = oSOCKSConfigData.getTemp_SOCKSInfo_Table();
          CimTable tptSOCKS_Contents_Table;
          if (ftpb.getSocksConfigFilesIndex() == -1)
          {
            Object[] oSOCKS_Files_Row;
            oSOCKS_Files_Row = oSOCKSConfigData.getNewSOCKSInfo_Row();
            tptSOCKS_Contents_Table = (CimTable)oSOCKS_Files_Row[1];
          }
          else
          {
            tptSOCKS_Contents_Table = oSOCKSConfigData.getTemp_configStatements_Table();
          }
          row1f = tptSOCKS_Contents_Table.getRow(iIndex);
          row2f = tptSOCKS_Contents_Table.getRow(iIndex-1);
          tptSOCKS_Contents_Table.setRow(row1f, (iIndex-1));
          tptSOCKS_Contents_Table.setRow(row2f, iIndex);
        }
      }
      else if (sCommand.equals("B_MOVEDOWN"))
      {
        // Move the selected table entry DOWN.
        try
        {
          pman.applyChanges("TA_SOCKS");
        }
        catch(IllegalUserDataException e)
        {
          pman.handleDataException(e);
        }

        if (ftpb.getSOCKS_FTPServerAddrSelection().length == 0)
        {
          // Nothing is selected.
          releaseLevel2Lock();
          return;
        }
        CimTable oSOCKS_FTPServerAddrTable = ftpb.getSocksConfigTable();
        int iIndex = Integer.parseInt(ftpb.getSOCKS_FTPServerAddrSelection()[0]);
        String s1, s2;
        s1 = (String) oSOCKS_FTPServerAddrTable.getCell(0, iIndex);
        s2 = (String) oSOCKS_FTPServerAddrTable.getCell(1, iIndex);
        sTraceLine = "moving DOWN entry " + iIndex + ", " + s1 + " " + s2;
        CimDefaultPlugin.cvTrace.diagnostic(sTraceLine, "FTP:FTP_SOCKS_Handler", "actionPerformed");
        // The placeholder and the row just above it are excluded, so a real entry never drops
        // below the placeholder. With 5 rows, indices 3 and 4 are ignored.
        if (((iIndex+1) == oSOCKS_FTPServerAddrTable.getSize()) || ((iIndex+2) == oSOCKS_FTPServerAddrTable.getSize()))
        {
          // you can't move the last white space entry or the item before it.
        }
        else
        {
          Object[] row1, row2;
          row2 = oSOCKS_FTPServerAddrTable.getRow(iIndex+1);
          row1 = oSOCKS_FTPServerAddrTable.getRow(iIndex);
          oSOCKS_FTPServerAddrTable.setRow(row1, iIndex+1);
          oSOCKS_FTPServerAddrTable.setRow(row2, iIndex);
          ftpb.setSOCKS_FTPServerAddrSelection(new String[]{ "" + (iIndex+1) });
          // ----------------------------
          // refresh the table with the latest data.
          pman.refreshComponent("TA_SOCKS");
          // now change the data file.
          Object row1f[], row2f[];
          SOCKSConfigData oSOCKSConfigData = ftpb.getSOCKSConfigData();
          CimTable tpSOCKS_Files_Table = oSOCKSConfigData.getTemp_SOCKSInfo_Table();
          CimTable tptSOCKS_Contents_Table;
          if (ftpb.getSocksConfigFilesIndex() == -1)
          {
            Object[] oSOCKS_Files_Row;
            oSOCKS_Files_Row = oSOCKSConfigData.getNewSOCKSInfo_Row();
            tptSOCKS_Contents_Table = (CimTable)oSOCKS_Files_Row[1];
          }
          else
          {
            tptSOCKS_Contents_Table = oSOCKSConfigData.getTemp_configStatements_Table();
          }
          // This is the same swap as on the displayed table, so the file order follows the screen
          // order.
          row2f = tptSOCKS_Contents_Table.getRow(iIndex+1);
          row1f = tptSOCKS_Contents_Table.getRow(iIndex);
          tptSOCKS_Contents_Table.setRow(row1f, iIndex+1);
          tptSOCKS_Contents_Table.setRow(row2f, iIndex);
        }
      }
      
      // Reset the button status.
      ftpb.setLevel2_FTP_Active(false);
      ftpb.setFTP_PS_Main_HandlerActive(false);
      ftpb.setFTP_Clients_HandlerActive(false);
      ftpb.setFTP_Servers_HandlerActive(false);
    }
  }

  //*******************************************************************
/**
 * This method defines the behavior to invoke when an item in the list is
 * double clicked.  The selected item is taken from the event.
 *
 * @param doubleClickEvent The DoubleClickEvent being processed
 */
  public void itemDoubleClicked(DoubleClickEvent doubleClickEvent)
  {
    // While we process that command, nobody else can touch anything.
    if (ftpb.isLevel2_FTP_Active() == true)
    {
      // lock anything but this.
      return;
    }
    ftpb.setLevel2_FTP_Active(true);
    
    try
    {
      pman.applyChanges("TA_SOCKS");
    }
    catch(IllegalUserDataException e)
    {
      pman.handleDataException(e);
    }

    // The item name is the row index as a string.
    AbstractDescriptor it2 = (ItemDescriptor) doubleClickEvent.getItem();
    if (it2 == null)
    {
      // We don't seem to have hit an item. Just return.
      // Release the panel lock
      ftpb.setLevel2_FTP_Active(false);
      ftpb.setFTP_PS_Main_HandlerActive(false);
      ftpb.setFTP_Clients_HandlerActive(false);
      ftpb.setFTP_Servers_HandlerActive(false);
      return;
    }
    int iIndex = Integer.parseInt(it2.getName());
    String s1 = "doubleclick, index " + iIndex + ", " + it2.getTitle();
    CimDefaultPlugin.cvTrace.diagnostic(s1, "FTP:FTP_SOCKS_Handler", "itemDoubleClicked");

    doEditEntry(iIndex);

    // Release the panel lock
    ftpb.setLevel2_FTP_Active(false);
    ftpb.setFTP_PS_Main_HandlerActive(false);
    ftpb.setFTP_Clients_HandlerActive(false);
    ftpb.setFTP_Servers_HandlerActive(false);
  }
  
  //*******************************************************************
/**
 * Called when a selected table entry is to be modified.
 */
  private void doEditEntry(int iIndex)
  {
    CimTable oSOCKS_FTPServerAddrTable = ftpb.getSocksConfigTable();
    String s1, s2;
    s1 = (String) oSOCKS_FTPServerAddrTable.getCell(0, iIndex);
    s2 = (String) oSOCKS_FTPServerAddrTable.getCell(1, iIndex);
    String sTraceLine = "editing entry: index=" + iIndex + ", " + s1 + " " + s2;
    CimDefaultPlugin.cvTrace.diagnostic(sTraceLine, "FTP:FTP_SOCKS_Handler", "doEditEntry");

    // Setting the index makes the popup overwrite this row when committed.
    ftpb.setSocksConfigIndex(iIndex);
    SOCKSConfigData oSOCKSConfigData = ftpb.getSOCKSConfigData();
    CimTable tpSOCKS_Files_Table = oSOCKSConfigData.getTemp_SOCKSInfo_Table();
    CimTable tptSOCKS_Contents_Table;
    if (ftpb.getSocksConfigFilesIndex() == -1)
    {
      Object[] oSOCKS_Files_Row;
      oSOCKS_Files_Row = oSOCKSConfigData.getNewSOCKSInfo_Row();
      tptSOCKS_Contents_Table = (CimTable)oSOCKS_Files_Row[1];
    }
    else
    {
      tptSOCKS_Contents_Table = oSOCKSConfigData.getTemp_configStatements_Table();
    }
    String sIPAddr = (String) tptSOCKS_Contents_Table.getCell(0, iIndex);
    String sSubnet = (String) tptSOCKS_Contents_Table.getCell(1, iIndex);
    boolean bAll = false;
    if ((sIPAddr.equals("0.0.0.0")) && (sSubnet.equals("0.0.0.0")))
    {
      // It's a "for all". Change it into a special popup.
      bAll = true;
    }
    else if (sSubnet.equals("255.255.255.255"))
    {
      ftpb.setFTPServerAddress("RB_SINGLEFTPSERVER");
      ftpb.setSingleFTPServer(sIPAddr);
      ftpb.setSubnetIPAddr("");
      ftpb.setSOCKSSubnet("");
    }
    else
    {
      ftpb.setFTPServerAddress("RB_FTPSUBNET");
      ftpb.setSingleFTPServer("");
      ftpb.setSubnetIPAddr(sIPAddr);
      ftpb.setSOCKSSubnet(sSubnet);
    }
    // Column 3 holds the access method. The exact text DIRECT means a direct connection, and the
    // protocol is still defaulted to version 5. SOCKD maps to version 5 and any other value to
    // version 4. Column 2 holds the SOCKS server address.
    if (((String)tptSOCKS_Contents_Table.getCell(3, iIndex)).equals("DIRECT") == true)
    {
      ftpb.setSOCKSAccessMethod("RB_TOFTP");
      ftpb.setSOCKSAddr("");
      ftpb.setSOCKSProtocol("RB_SOCKV5");
    }
    else
    {
      ftpb.setSOCKSAccessMethod("RB_TOSOCKS");
      ftpb.setSOCKSAddr((String)tptSOCKS_Contents_Table.getCell(2, iIndex));
      if (((String)tptSOCKS_Contents_Table.getCell(3, iIndex)).equals("SOCKD") == true)
      {
        ftpb.setSOCKSProtocol("RB_SOCKV5");
      }
      else
      {
        ftpb.setSOCKSProtocol("RB_SOCKV4");
      }
    }
    
    // Invoke the popup with the appropriate data.
    PanelManager psockspopup_PanelManager = null;
    try
    {
      // The all-addresses entry uses a different popup panel. Both popups get the same data beans
      // and handler class.
      if (bAll == true)
      {
        psockspopup_PanelManager =
          new PanelManager("com.ibm.tcp.FTPServer", "FTP_SOCKS_Popup_ForAll",
          pman.getDataBeans());        // for runtime-dependON-objects (only)
      }
      else
      {
        psockspopup_PanelManager =
          new PanelManager("com.ibm.tcp.FTPServer", "FTP_SOCKS_Popup",
          pman.getDataBeans());        // for runtime-dependON-objects (only)
      }
    }
    catch (DisplayManagerException eexe_DisplayManagerException)
    {
      CimDefaultPlugin.cvTrace.traceException(eexe_DisplayManagerException);
      eexe_DisplayManagerException.printStackTrace();
    }
    psockspopup_PanelManager.setExitOnClose(false);
    // The popup is modal to this panel, and one handler serves both its commit and its cancel.
    psockspopup_PanelManager.setModalRelativeTo(pman);
    FTP_SOCKS_Popup_Handler 
      psockspopup_handler = 
      new FTP_SOCKS_Popup_Handler(
      psockspopup_PanelManager);       // reference toAbstractPanelManager
    psockspopup_PanelManager.addCancelListener(psockspopup_handler);
    psockspopup_PanelManager.addCommitListener(psockspopup_handler);
    // ======================================
    // post popup to start (possibly modal) async.
    psockspopup_PanelManager.setVisible(true);
  }

  /** Releases the panel lock and resets the button status. */
  private void releaseLevel2Lock()
  {
    ftpb.setLevel2_FTP_Active(false);
    ftpb.setFTP_PS_Main_HandlerActive(false);
    ftpb.setFTP_Clients_HandlerActive(false);
    ftpb.setFTP_Servers_HandlerActive(false);
  }
}
