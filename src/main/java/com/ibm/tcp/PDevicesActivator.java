/*
 * Rebuilds the devices table on the network connections panel from the device list held in
 * NetworkConnectionsBean whenever an action reaches it. The constructor keeps the data beans it
 * needs. actionPerformed clears the table and adds one row per device, giving its name, a
 * localized type label and a link count. It can select the new last row and write a trace dump of
 * devices, ARP servers and LISes, then refreshes the TA_DEVICES component. It shares the bean with
 * PDevicesHandler, which sets the device-add flag before opening the device-type panel; this code
 * reads that flag and clears it.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class PDevicesActivator
  extends EventHandler
  implements ActionListener
{
  private static final String cvCopyRight =
    "\n" +
    "Licensed Materials - Property of Acme\n" +
    "5694-A01  (C) Copyright Acme Ltd. 2001, 2004\n" +
    "All Rights Reserved\n" +
    "US Government Users Restricted Rights -\n" +
    "Use, duplication or disclosure restricted by\n" +
    "GSA ADP Schedule Contract with the Acme Ltd.\n";


  private static final boolean  DEBUG = false;

  private PanelManager  pman = null;
  private NavigationBean        nb = null;
  private ConfigDataBean former = null;
  private BasicSettingsBean bsb  = null;
  private NetworkConnectionsBean ncb = null;
  private ServersBean           sb   = null;

  /**
  * Constructor for the device activator
  */
  public PDevicesActivator(PanelManager pman)
  {
    super(pman);

    this.pman = pman;
  
    // Each bean is kept by its runtime type, and if two beans share a type the later one wins. A
    // type that is missing leaves its field null, and actionPerformed dereferences ncb without a
    // check.
    DataBean[] dbs = pman.getDataBeans();
    if (dbs != null)
    {
      for (int i = 0; i < dbs.length; i++)
      {
        DataBean db = dbs[i];

        if (db instanceof NavigationBean)
        {
          nb = (NavigationBean) db;
        }
        else if (db instanceof ConfigDataBean)
        {
          former = (ConfigDataBean) db;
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
      }

    } /* if (dbs != null) */

  } /* constructor */

  /**
  * Invoked if the user has requested the activator to
  * perform its listened-to actions.
  *
  * @param event - information about the occurrence
  */
  public void actionPerformed(ActionEvent event)
  {
    // The two names are joined as class.method and used only in the trace message below.
    String[] s = CimExtendedTrace.getClassAndMethod(2);
    String clsmth = s[0] + "." + s[1];

    if (CimExtendedTrace.cvTrcLvl)
    {
      CimDefaultPlugin.cvTrace.diagnostic("invoked from " + clsmth, "TCPIP:PDevicesActivator", "actionPerformed");
    }

    Vector tempDevices    = ncb.getTempDevices();

    Vector semiTempArpSrvs = ncb.getSemiTempArpSrvs();
    Vector semiTempLises   = ncb.getSemiTempLises();

    // -1 marks that no device is being edited; editATM in PDevicesHandler skips copying device
    // fields when it reads this value.
    ncb.setDeviceIndex(-1);

    CimTable table = ncb.getTable();

    // The table is emptied and refilled in vector order, so row i always describes tempDevices
    // element i. PDevicesHandler relies on that to edit and remove by row index.
    table.clearTable();

    int n = tempDevices.size();

    for (int i = 0; i < n; i++)
    {
      Device device = (Device) tempDevices.elementAt(i);
      String type = device.getDeviceType();
      // A type that matches none of the branches below keeps this empty label.
      String displayableType = "";
   
      // Each raw type string is mapped to a localized resource string.
      // PDevicesHandler.doEditDevice compares column 1 against the same resource keys to pick the
      // edit panel, so the two mappings must stay in step.
      if (type.equals("LCS or OSA"))
      {
        displayableType = CimDefaultPlugin.getString("LCSOSA", null);
      }
      else if (type.equals("SNA LU 0"))
      {
        displayableType = CimDefaultPlugin.getString("SNALU0", null);
      }
      else if (type.equals("SNA LU 6.2"))
      {
        displayableType = CimDefaultPlugin.getString("SNALU62", null);
      }
      else if (type.equals("X.25 NPSI"))
      {
        displayableType = CimDefaultPlugin.getString("X25NPSI", null);
      }
      else if (type.equals("VIPA"))
      {
        displayableType = CimDefaultPlugin.getString("VIPA", null);
      }
      else if (type.equals("MPCPTP"))
      {
        displayableType = CimDefaultPlugin.getString("MPCPTP", null);
      }
      else if (type.equals("MPCOSA"))
      {
        displayableType = CimDefaultPlugin.getString("MPCOSA", null);
      }
      else if (type.equals("MPCIPA"))
      {
        displayableType = CimDefaultPlugin.getString("MPCIPA", null);
      }
      else if (type.equals("HYPERchannel"))
      {
        displayableType = CimDefaultPlugin.getString("HYPERchannel", null);
      }
      else if (type.equals("CLAW"))
      {
        displayableType = CimDefaultPlugin.getString("CLAW", null);
      }
      else if (type.equals("CDLC"))
      {
        displayableType = CimDefaultPlugin.getString("CDLC", null);
      }
      else if (type.equals("CTC"))
      {
        displayableType = CimDefaultPlugin.getString("CTC", null);
      }
      else if (type.equals("ATM"))
      {
        displayableType = CimDefaultPlugin.getString("ATM", null);
      }
     
      // Column 0 is the name and column 1 the displayed type, and PDevicesHandler reads both.
      // Column 2 is the number of links as a decimal string.
      String[] theDeviceData =
      {
        device.getDeviceName(),
        displayableType,
        Integer.toString(device.getLinks().size())
      };

      table.addRow(theDeviceData);

    } /* for (int i = 0; i < n; i++) */

    // The flag is cleared after use so later rebuilds leave the selection alone. With three rows
    // after an add, the selection becomes {"2"}, the last row.
    if (ncb.isThisDeviceAdd())
    {
      ncb.setThisDeviceAdd(false);
      int size = table.getSize();
      String[] selection =
      {
        ""+(size-1)
      };
      ncb.setDevicesSelection(selection);
    }

    // Level 1 writes no device lines, only the ARP server and LIS sections. Level 2 adds a header,
    // or "No devices", then one "name, type, links" line per device. Levels above 2 write each
    // device's formatted string with no header.
    int traceLevel = CimTrace.getTraceLevel();

    if (traceLevel > 0)
    {
      String value = "\r\n";

      if (traceLevel == 2)
      {
        if (n == 0)
        {
          value += "No devices\r\n";
        }
        else
        {
          value += "--------------------------\r\n"+
                   "Device Name, Type, # Links\r\n"+
                   "--------------------------\r\n";
        }
      }

      for (int i = 0; i < n; i++)
      {
        Device theDevice = (Device) tempDevices.elementAt(i);

        if (traceLevel == 2)
        {
          value += theDevice.getDeviceName() + ", "+
                   theDevice.getDeviceType() + ", "+
                   theDevice.getLinks().size() + "\r\n";
        }
        else if (traceLevel > 2)
        {
          value += theDevice.toFormattedString(0);
        }
      }


      // The ARP server and LIS sections are written at every trace level above 0.
      int m = semiTempArpSrvs.size();

      if (m == 0)
      {
        value += "No ARP servers\r\n";
      }
      else
      {
        value += "-----------\r\n"+
                 "ARP servers\r\n"+
                 "-----------\r\n";
      }

      for (int i = 0; i < m; i++)
      {
        ARPServer arpServer = (ARPServer) semiTempArpSrvs.elementAt(i);

        value += arpServer.toFormattedString(0);
      }

      int o = semiTempLises.size();

      if (o == 0)
      {
        value += "No LISes\r\n";
      }
      else
      {
        value += "-----\r\n"+
                 "LISes\r\n"+
                "-----\r\n";
      }

      for (int i = 0; i < o; i++)
      {
        LIS lis = (LIS) semiTempLises.elementAt(i);

        value += lis.toFormattedString(0);
      }

      CimDefaultPlugin.cvTrace.diagnostic(value, "TCPIP:PDevicesActivator", "actionPerformed");
     
    } /* if (traceLevel > 0) */

    // The component is redrawn so the panel shows the rebuilt rows and selection.
    pman.refreshComponent("TA_DEVICES");

    return;

  } /* actionPerformed */
} /* class PDevicesActivator */
