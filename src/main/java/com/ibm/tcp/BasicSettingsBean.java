package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;

/**
* Basic Settings Bean
*/

public class BasicSettingsBean
  implements DataBean
{
  private final static String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\nAll Rights Reserved\n";

  private final static boolean DEBUG = false;

  //-----Properties-------------------------------------------------------

  /**
  * Whether the main and level 2 basic settings wizards are active.
  */
  private boolean m_bMain_Basic_Settings_Active = false;
  /**
   * Starts false, as every boolean field does when left unset.
   */
  private boolean m_bLevel2_Basic_Settings_Active;

  private String pdsName;
  private String volSer;
  private String jobName;
  private String hostName;
  private String domainName;
  private String dsPrefix;
  private CimDbTable nst;
  private int dnsIndex = -1;
  private String[] nameServers;
  private String nameServer;
  private PortReservationTable prt;
  private int reservationIndex;
  private String[] ports;
  private boolean restrictTcp;
  private boolean restrictUdp;

  private ConfigDataBean cdb;

  /**
  * BasicSettingsBean Constructor
  */
  public BasicSettingsBean(ConfigDataBean cdb)
  {
    // cdb must be non-null before initialize, which reads the user input naming from it.
    this.cdb = cdb;
  }

  /** Returns whether or not we should display the main wizard.
  * @return Whether or not to display the main wizard 
  */
  public boolean isMain_Basic_Settings_Active() 
  {
    return m_bMain_Basic_Settings_Active; 
  }
  /** Sets whether or not to display the main wizard
  * @param flag Whether or not to turn on or off displaying the wizard.
  */
  public void setMain_Basic_Settings_Active(boolean flag) 
  {
    m_bMain_Basic_Settings_Active = flag; 
  }

  /** Returns whether or not we should display the level 2 wizard.
  * @return Whether or not to display the level 2 wizard 
  */
  public boolean isLevel2_Basic_Settings_Active()
  {
    return m_bLevel2_Basic_Settings_Active; 
  }
  /** Sets whether or not to display the level 2 wizard
  * @param flag Whether or not to turn on or off displaying the wizard.
  */
  public void setLevel2_Basic_Settings_Active(boolean flag)
  { 
    m_bLevel2_Basic_Settings_Active = flag; 
  }

  /**
  * get the pds name
  * @return pdsName
  */
  public String getPDSName()
  {
    return pdsName;
  }

  /**
  * set the pds name
  * @param value pdsName value.
  */
  public void setPDSName(String value)
  {
    // A null value throws NullPointerException here; the same holds for every setter that
    // uppercases.
    this.pdsName = value.toUpperCase();
  }

  /**
  * get the vol. serial
  * @return volSer
  */
  public String getVolSer()
  {
    return volSer;
  }

  /**
  * set the vol. serial
  * @param value volser value.
  */
  public void setVolSer(String value)
  {
    this.volSer = value.toUpperCase();
  }

  /**
  * get the job name
  * @return jobName
  */
  public String getJobName()
  {
    return jobName;
  }

  /**
  * set the job name
  * @param value
  */
  public void setJobName(String value)
  {
    this.jobName = value.toUpperCase();
  }

  /**
  * get the host name
  * @return hostName
  */
  public String getHostName()
  {
    return hostName;
  }

  /**
  * set the host name
  * @param hostName name of host
  */
  public void setHostName(String hostName)
  {
    // Unlike the dataset, volume, job and name server setters, host and domain names keep their
    // case.
    this.hostName = hostName;
  }

  /**
  * get the domain
  * @return domainName
  */
  public String getDomainName()
  {
    return domainName;
  }

  /**
  * set the domain
  * @param domainName the domain
  */
  public void setDomainName(String domainName)
  {
    this.domainName = domainName;
  }

  /**
  * get the ds prefix
  * @return dsPrefix
  */
  public String getDSPrefix()
  {
    return dsPrefix;
  }

  /**
  * set the ds prefix
  * @param value dsprefix value.
  */
  public void setDSPrefix(String value)
  {
    this.dsPrefix = value.toUpperCase();
  }

  /**
  *  get the name server
  *  @return the name server
  */
  public String getNameServer()
  {
    return nameServer;
  }

  /**
  *  set the name server
  *  @param value the name server
  */
  public void setNameServer(String value)
  {
    this.nameServer = value.toUpperCase();
  }

  public CimDbTable getTable()
  {
    return nst;
  }

  public void setTable(CimDbTable table)
  {
    // nst is created in load, so load must run before this. The rows are copied into the existing
    // table rather than replacing it, so anyone holding getTable() sees the new rows. The argument
    // must be a CimTable, or the cast fails.
    nst.clearTable();
    CimTable driversTable  = (CimTable)table;
    for(int i=0; i<driversTable.getSize(); i++){
      nst.addRow(driversTable.getRow(i));
    }
  }

  public ItemDescriptor[] getNameServersList()
  {
    // nst is built with a single column, so 0 is its only column.
    return nst.getColumnList(0);
  }

  public void setNameServersList(ItemDescriptor[] l)
  {
    nst.setColumnList(0,l);
  }

  public String[] getNameServersSelection()
  {
    return nameServers;
  }

  public void setNameServersSelection(String[] array)
  {
    nameServers = array;
  }

  public int getDNSIndex()
  {
    return dnsIndex;
  }

  public void setDNSIndex(int index)
  {
    // initialize resets this to -1 along with the empty selection.
    dnsIndex = index;
  }

  public PortReservationTable getReservationTable()
  {
    return prt;
  }

  protected void setReservationTable(PortReservationTable table)
  {
    this.prt = table;
  }

  public int getReservationIndex()
  {
    return reservationIndex;
  }

  public void setReservationIndex(int index)
  {
    reservationIndex = index;
  }


  public ItemDescriptor[] getPortsList()
  {
    // Reservation columns: 0 ports, 1 protocols, 2 job names, 3 parameters, 4 owners. prt is null
    // until initialize has built it.
    return prt.getColumnList(0);
  }

  public void setPortsList(ItemDescriptor[] l)
  {
    prt.setColumnList(0, l);
  }

  public String[] getPortsSelection()
  {
    return ports;
  }

  public void setPortsSelection(String[] array)
  {
    ports = array;
  }

  public ItemDescriptor[] getProtocolsList()
  {
    return prt.getColumnList(1);
  }

  public void setProtocolsList(ItemDescriptor[] l)
  {
    prt.setColumnList(1, l);
  }

  public ItemDescriptor[] getJobnamesList()
  {
    return prt.getColumnList(2);
  }

  public void setJobnamesList(ItemDescriptor[] l)
  {
    prt.setColumnList(2, l);
  }

  public ItemDescriptor[] getParametersList()
  {
    return prt.getColumnList(3);
  }

  public void setParametersList(ItemDescriptor[] l)
  {
    prt.setColumnList(3, l);
  }

  public ItemDescriptor[] getOwnersList()
  {
    return prt.getColumnList(4);
  }

  public void setOwnersList(ItemDescriptor[] l)
  {
    prt.setColumnList(4, l);
  }

  public boolean isRestrictTcp()
  {
    return restrictTcp;
  }

  public void setRestrictTcp(boolean b)
  {
    restrictTcp = b;
  }

  public boolean isRestrictUdp()
  {
    return restrictUdp;
  }

  public void setRestrictUdp(boolean b)
  {
    restrictUdp = b;
  }
  /**
  * load basic
  */
  public void load()
  {
    // The table must exist before initialize, whose setTable call fills it.
    try
    {
      // On failure the exception is only traced and printed; nst keeps its earlier value, which is
      // null on the first call.
      nst = new CimDbTable(1);
      nst.setName("NameServers");
    }
    catch (CimException ex) {
      if (CimExtendedTrace.cvTrcLvl) {
        CimDefaultPlugin.cvTrace.traceException(ex);
      }
      ex.printStackTrace();
    }

    //
    // 'Load' the data into the bean from the user input naming.
    //

    initialize();
  }


  /**
  * initialize basic
  */
  public void initialize()
  {
    // Reloads every field from the user input naming, so any values set on this bean since the
    // last load are discarded.
    Naming nm = cdb.getUserInput().getNaming();
     pdsName = nm.getPDSName();
     volSer = nm.getVolSer();
     jobName = nm.getJobName();
     hostName = nm.getHostName();
     domainName = nm.getDomainName();
     dsPrefix = nm.getDSPrefix();

     setTable(nm.getNameServers());
     // Clears the name server selection and entry field so nothing from an earlier load stays
     // selected.
     setNameServersSelection(new String[0]);
     dnsIndex = -1;
     nameServer = "";

     try {
       CimTable ports = nm.getPorts();
       CimTable portRanges = nm.getPortRanges();
       // If the table cannot be built, prt keeps its previous value. The restrict flags below are
       // still loaded.
       prt = new PortReservationTable(ports, portRanges);
    }
    catch (CimException ex) {
      if (CimExtendedTrace.cvTrcLvl) {
        CimDefaultPlugin.cvTrace.traceException(ex);
      }
      ex.printStackTrace();
    }

    restrictTcp = nm.getRestrictTcp();
    restrictUdp = nm.getRestrictUdp();
  }

  /**
  * return null
  * @return null
  */
  public Capabilities getCapabilities()
  {
    // No capabilities are offered.
    return null;
  }

  /**
  * do nothing
  */
  public void verifyChanges() throws IllegalUserDataException
  {

  }

  /**
  * do nothing
  */
  public void save()
  {

  }

} // End of BasicSettingsBean class
