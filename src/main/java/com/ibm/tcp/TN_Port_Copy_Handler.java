/*
 * Handles the dialog that copies a TN3270 port. Browse opens a modal link selection panel over the
 * same data beans. Commit rejects a port and link pair already in the ports table, asks the user
 * to confirm when the port conflicts with other protocols, giving a separate message for FTP
 * command or DCSS ports, and registers a changed port number with the naming data. It then appends
 * a copy of the selected port row carrying the new port and link, selects that row and reactivates
 * the owning panel.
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
import java.util.Vector;

import javax.swing.JButton;

/**
TN_Port_Copy_Handler.java
<p>
Java Bean that handles all of the events for copying a TN3270 port.
*/

public class TN_Port_Copy_Handler extends EventHandler implements ActionListener
{

  private static final String  cvCopyRight = "\nLicensed Materials - Property of Sample Vendor\n5694-A01  (C) Copyright Sample Vendor 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Sample Vendor.\n";
  private static final boolean DEBUG  = false;

  /**
   * Owner of this dialog: the link selection panel is modal to it, and its owner manager is the
   * panel activated after a commit.
   */
  private PanelManager         pman = null;
  private NavigationBean       nb   = null;
  private ConfigDataBean       cdb  = null;
  private BasicSettingsBean    bsb  = null;
  private NetworkConnectionsBean ncb  = null;
  private ServersBean          sb   = null;
  private Tn3270Bean           tnb  = null;
  private FtpBean              ftpb = null; 
  
  public TN_Port_Copy_Handler (PanelManager pMgr)
  {
    super(pMgr);
    
    pman = pMgr;
    
    // Each bean is assigned by the first type test it passes; later beans of the same type replace
    // earlier ones and a null array leaves all fields null.
    DataBean[] dbs = pman.getDataBeans();
    
    if (dbs != null)
    {
      for (int x = 0; x < dbs.length; ++x)
      {
        DataBean db = dbs[x];

        if (db instanceof NavigationBean)
        {
          nb = (NavigationBean) db;
        }
        else if (db instanceof ConfigDataBean)
        {
          cdb = (ConfigDataBean) db;
        }
        else if (db instanceof BasicSettingsBean)
        {
          bsb = (BasicSettingsBean) db;
        }
        else if (db instanceof NetworkConnectionsBean)
        {
          ncb = (NetworkConnectionsBean) db;
        }
        else if (db instanceof ServersBean)
        {
          sb = (ServersBean) db;
        }
        else if (db instanceof Tn3270Bean)
        {
          tnb = (Tn3270Bean) db;
        }
        else if (db instanceof FtpBean)
        {
          ftpb = (FtpBean) db;
        }
      }
    }
    return;
  }
  
  /**
    * This method is called when the source generates an action event.
    * Handles the Browse and Commit buttons.
  ***/
  
  public void actionPerformed(ActionEvent e)
  {
    Object   source = e.getSource();
    String actionCommand = "";
    
    if (source instanceof JButton)
      actionCommand = ((JButton)source).getName();
    else
      actionCommand = e.getActionCommand();
    
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + actionCommand,
                                        "TN3270:TN_Port_Copy_Handler",
                                        "actionPerformed");
    
    if (actionCommand.equals("B_BROWSE"))
    {
        PanelManager linkSelect = null;

        try
        {
          // The link panel is built over this dialog's data beans; if building it fails the error
          // is traced and the button press ends here.
          linkSelect = new PanelManager("com.ibm.tcp.TN3270", "TN_Show_Links", pman.getDataBeans());
        }
        catch (DisplayManagerException exc)
        {
          CimDefaultPlugin.cvTrace.traceException(exc);
          exc.printStackTrace();
          return;
        }

        // Closing the link panel must not exit the application, and one handler serves both its
        // cancel and commit events.
        linkSelect.setExitOnClose(false);
        linkSelect.setModalRelativeTo(pman);

        TN_Show_Links_Handler linkSelectHandler = new TN_Show_Links_Handler(linkSelect);

        linkSelect.addCancelListener(linkSelectHandler);
        linkSelect.addCommitListener(linkSelectHandler);

        linkSelect.setVisible(true);
    }
    else if (actionCommand.equalsIgnoreCase("COMMIT"))
    {
        CimTable ports = tnb.getPortsTable();
        
        tnb.getPortsTableIndex();
        
        // Check if the new port, link combination, already exist.
        
        String newPort = tnb.getNewPortNumber();
        String newLink = tnb.getNewLinkAssocation();
        
        // Compares exact strings in cells 0 and 2 of each ports row, so 23 and 023 count as
        // different ports.
        for (int i = 0; i < ports.getSize(); ++i)
        {
            if (newPort.equals((String) ports.getCell(0, i)) && 
                newLink.equals((String) ports.getCell(2, i)) )
            {
                IllegalUserDataException iud = new IllegalUserDataException
                        (CimDefaultPlugin.getString("DUPLICATE_PORT", null), 
                         CimDefaultPlugin.getString("ERROR", null));
                            
                iud.setComponentName("TF_TARGET_PORT");
                
                throw iud;
            }
        }
        
        // Verify that the new port number does not conflict with other 
        // protocols.
        
        Naming naming = cdb.getUserInput().getNaming();
        
        int portVal = Integer.parseInt(newPort);        // NOTE:  could have thrown NumberFormatException
        
        //Check if port conflicts with FTP DCSS ports.
        
        CimTable serverTable = ftpb.getFtpServerData().getServerInfo();
        
        // A null vector means no conflict and skips the whole warning; otherwise the conflicting
        // names are joined, one per line, into the second message argument.
        Vector confs = naming.getTelnetPortConflicts(portVal);
    
        if (confs != null)
        {
          String[] args = {newPort, ""};
          
          for (int i = 0; i  < confs.size(); i++)
          {
            args[1] += (String)confs.elementAt(i) + "\n";
          }
          
          int sel;
          CimMessage msg = null;
          
          //Check whether the port is an FTP command port (or the port below it)
          //or lies within an FTP DCSS port range.
          
          boolean keepWarning = false; 
          
          // Any FTP server row can turn the warning into the FTP variant, when the port equals its
          // command port or the one below it (command port 21 flags both 21 and 20), or when it
          // lies inside a DCSS range with both ends filled, inclusively (5000 to 5010 flags 5005).
          // A row with either range end empty is checked only against its command port.
          for (int r=0; r < serverTable.getSize(); r++)
          {
            String cmdPort         = (String)serverTable.getCell(76, r);
            String firstDcssPort   = (String)serverTable.getCell(70, r);
            String lastDcssPort    = (String)serverTable.getCell(71, r);
            String cmdPortMinus1   = Integer.toString(Integer.parseInt(cmdPort) - 1);
            
            if (cmdPort.equals(newPort) || cmdPortMinus1.equals(newPort))
            {
              keepWarning = true;
            }
            else if (!firstDcssPort.equals("") && !lastDcssPort.equals(""))
            {
              int intStartDcss    = Integer.parseInt(firstDcssPort);
              int intEndDcss      = Integer.parseInt(lastDcssPort);
              
              if (portVal >= intStartDcss && portVal <= intEndDcss) 
              {
                keepWarning = true;
              }
            }
          }
          
          // Display message ACY00082 for an FTP port conflict, ACY00030 otherwise.
          if (keepWarning)    
          {
            msg = CimDefaultPlugin.getCimMessage("ACY00082", args);
            
            sel = CimUITools.displayMessage(pman, CimDefaultPlugin.getString("INFORMATION", null), 
                    msg, 3, 4);
          }
          
          else
          {
            msg = CimDefaultPlugin.getCimMessage("ACY00030", args);
            sel = CimUITools.displayMessage(pman, CimDefaultPlugin.getString("INFORMATION", null), 
                    msg, 3, 1);
          }
          
          if (CimExtendedTrace.cvTrcLvl)
          {
            CimDefaultPlugin.cvTrace.traceException(new CimException(msg));
          }
          
          // Any answer other than 0 rejects the commit with an empty message and returns focus to
          // the target port field.
          if (sel != 0)
          {
            IllegalUserDataException iud = new IllegalUserDataException();
            
            iud.setComponentName("TF_TARGET_PORT");
            
            throw iud;
          }
        }
        
        Tn3270Data data = tnb.getTn3270Data();
        
        // The naming data is only updated when the number differs from the copied port and no port
        // entry already uses it, so an existing port is not registered twice.
        int origPortVal = Integer.parseInt(tnb.getLVcopiedPort());
        
        if (origPortVal != portVal)  // don't care if the user just changed other info ...
        {
          if (data.instancesOfPort(Integer.parseInt(newPort)) == 0)
            naming.addTelnetPort(Integer.parseInt(newPort));
        }
        
        cdb.setDataChanged(true);
        
        CimTable portInfo = data.getPortInfo();
        
        // The copy comes from the selected row and is appended at the end, so with four ports it
        // becomes row 4, and that index is then set as the selection.
        Object[] portData = portInfo.getRow(tnb.getPortsTableIndex());
        
        portData = IpTools.copyRow(portData);
        
        portData [1] = newPort;
        portData [2] = newLink;
        
        portInfo.addRow(portData);
        String selectedIndex [] = new String[]{portInfo.getSize() - 1 + ""};
        
        tnb.setPortNumbersSelection(selectedIndex);
        
        PanelManager parent = (PanelManager) pman.getOwnerManager();
        parent.activatePanel();
    }
    else if (actionCommand.equalsIgnoreCase("CANCEL"))
    {
      ;
    }
  }
  
  
}
