package com.ibm.tcp;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;

/** This class makes the CIM objects for the ARP, LIS and
 *  Device data available to each page of the wizard.
 */
public class WizardData
{

  private static final String cvCopyRight =
  "\n" +
  "Licensed Materials - Property of ExampleCo\n" +
  "5694-A01  (C) Copyright ExampleCo Corp. 2001, 2004\n" +
  "All Rights Reserved\n" +
  "US Government Users Restricted Rights -\n" +
  "Use, duplication or disclosure restricted by\n" +
  "GSA ADP Schedule Contract with the ExampleCo Corp.\n"
  ;

  private static final boolean DEBUG = false;

  // Data

  Naming       naming;
  CimDbTable   devices;
  CimDbTable   lis;
  CimDbTable   arpServers;
  Servers      servers;

  /** This is a constructor for the WizardData class.
   *  It generates objects that each page in the wizard
   *  will access.
   */
  public WizardData()
  {
    naming = new Naming();

    // If a table constructor or setName throws, the tables not yet built stay null. servers is
    // still created because it comes after the catch.
    try
    {
      // Each table's column count comes from the getFields() of the matching class.
      devices = new CimDbTable(Device.getFields());
      ((CimTable) devices).setName("Devices");
  
      lis = new CimDbTable(LIS.getFields());
      ((CimTable) lis).setName("Lis");
  
      arpServers = new CimDbTable(ARPServer.getFields());
      ((CimTable) arpServers).setName("ArpSrv");
    }

    catch (CimException e)
    {
      if (CimExtendedTrace.cvTrcLvl) { CimDefaultPlugin.cvTrace.traceException(e); }
      e.printStackTrace();
    }

    servers         = new Servers();
  }

  /** Getter method for naming.
   *  @return Value of naming.
   */
  public Naming getNaming()
  {
    return naming;
  }


  /** Getter method for devices.
   *  @return Value of devices.
   */
  public CimDbTable getDevices()
  {
    return devices;
  }

  /** Setter method for devices.
   *  @param arr new value of devices.
   */
  public void setDevices(CimDbTable arr)
  {
    ((CimTable) devices).clearTable();

    // Rows are copied into the existing table instead of replacing the reference, so holders of
    // getDevices() see the new rows. Passing this same table as arr leaves it empty, because it is
    // cleared first.
    for (int i=0;i<((CimTable) arr).getSize();i++)
    {
      ((CimTable) devices).addRow(((CimTable) arr).getRow(i));
    }
  }

  /** Getter method for LIS.
   *  @return Value of LIS.
   */
  public CimDbTable getLis()
  {
    return lis;
  }

  /** Setter method for LIS.
   *  @param arr new value of LIS.
   */
  public void setLis(CimDbTable arr)
  {
    ((CimTable) lis).clearTable();

    // The same copy-in-place rule as setDevices applies, including the empty result when arr is
    // this same table.
    for (int i=0;i<((CimTable) arr).getSize();i++)
    {
      ((CimTable) lis).addRow(((CimTable) arr).getRow(i));
    }
  }

  /** Getter method for ARP Server.
  *  @return Value of ARP Server.
  */
  public CimDbTable getARPServer()
  {
    return arpServers;
  }

  /** Setter method for ARP Server.
  *  @param arr new value of ARP Server.
  */
  public void setARPServer(CimDbTable arr)
  {
    ((CimTable) arpServers).clearTable();

    // The same copy-in-place rule as setDevices applies, including the empty result when arr is
    // this same table.
    for (int i=0;i<((CimTable) arr).getSize();i++)
    {
      ((CimTable) arpServers).addRow(((CimTable) arr).getRow(i));
    }
  }

  /** Getter method for servers.
  *  @return Value of servers.
  */
  public Servers getServers()
  {
    return servers;
  }

}
