package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.ChoiceDescriptor;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;

import java.util.Vector;

/**
 * DataBean behind the network connection wizard panels. It keeps working copies of routers,
 * devices, links, neighbors, translations, ARP servers and LISes, loaded from the user input of
 * the holding ConfigDataBean.
 */
public class NetworkConnectionsBean implements DataBean {
   private static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n5694-A01  (C) Copyright IBM Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the IBM Corp.\n";
   private static final boolean DEBUG = false;

   /**
    * Static, so the flag is shared by every instance of this bean. load() resets it to false for
    * all of them, and verifyChanges() checks it.
    */
   private static boolean inSVCLink = false;

   // network configuration request panel
   private String routing;
   /**
    * Created in load(). setRouterTable and the router list accessors need load() to have run
    * first.
    */
   private CimDbTable drt;
   private int routerIndex = -1;
   private String[] routers;
   private String router;
   // network configuration request panel (end)

   // internet address template panel
   private String internetAddrTemplate;
   private String subnetMaskTemplate;
   // internet address template panel

   // network connections (devices and links) panel
   private CimDbTable nct = null;
   /**
    * Position in tempDevices of the device being edited. verifyForSVCLink skips this entry because
    * that device's links are checked through tempLinks.
    */
   private int deviceIndex;
   private boolean m_bThisDeviceAdd = false;

   /**
    * Rebuilt by initialize() from the user input. Each Device holds its own Link vector, and each
    * Link holds its Neighbor and Translation vectors.
    */
   private Vector tempDevices;
   private String[] devices;
   private String[] types;
   private String[] links;
   private ItemDescriptor[] devicesList;
   private String[] deviceList;
   // network connections (devices and links) panel (end)

   // panels common for all link types
   private String deviceName;
   private String deviceNumber;
   private String pName;
   private String luName;
   private String hostName;
   private String wsName;
   private String addDevice;
   private CimDbTable deviceTypes;
   // panels common for all link types (end)

   // ethernet/802.3 link panel
   private CimDbTable dlt = null;
   private int linkIndex;
   private String[] deviceLinks;
   private Vector tempLinks;
   private String linkName;
   private String linkNumber;
   private String linkIPAddr;
   private String linkSubnetMask;
   private String protocol;
   private String linkLisChoice;
   private String readWrite;
   private String pvcName;
   // ethernet/802.3 link panel (end)

   // ethernet/802.3 neighbors panel
   private CimDbTable nat = null;
   private int neighIndex;
   private String[] neighbors;
   private Vector tempNeighbors;
   private String neighborAddr;
   private String designatedRouter;
   // ethernet/802.3 neighbors panel (end)

   // ethernet/802.3 translations panel
   private CimDbTable tat = null;
   private int transIndex;
   private String[] translations;
   private String[] physicalAddresses;
   private Vector tempTranslations;
   private String transIPAddr;
   private String transPhysAddr;
   private String transProtocol;
   // ethernet/802.3 translations panel (end)

   // ATM panel
   private String atmLinkChoice;
   private String arpSrvPathChoice;
   // ATM panel (end)

   // ATM ARP Servers panel
   private String previousPanel;
   private String previousLinkChoice;
   private ChoiceDescriptor[] arpChoices;
   private CimDbTable ast = null;
   private int arpIndex;
   private String[] arpServers;
   private String ARP;
   private Vector tempArpServers;
   /**
    * Filled by initialize() from the user input's ARP server table. tempArpServers is only set
    * through setTempArpServers, and getARP searches that vector.
    */
   private Vector semiTempArpSrvs;
   private String arpSrvName;
   private String oldArpSrvName;
   private String arpIPAddr;
   private String arpPVCName;
   private String arpNSAP;
   // ATM ARP Servers panel (end)

   // ATM LIS Names panel
   private ChoiceDescriptor[] lisChoices;
   private CimDbTable lst = null;
   private int lisIndex;
   private String[] lises;
   private String LIS;
   private Vector tempLises;
   private Vector semiTempLises;
   private String lisName;
   private String oldLisName;
   private String lisSubnetValue;
   private String lisSubnetMask;
   // ATM LIS Names panel (end)

   private ConfigDataBean cdb; // reference to the holding ConfigDataBean
   private boolean m_bMain_NetworkConnections_Active = false;
   private boolean m_bLevel2_NetworkConnections_Active = false;
   private boolean m_bLevel3_NetworkConnections_Active = false;
   // NetworkConnectionsBean constructor and get/setActive methods
   public NetworkConnectionsBean(ConfigDataBean cdbean) {
      cdb = cdbean; // save the holding ConfigDataBean
   }
   public boolean isMain_NetworkConnections_Active() {
      return m_bMain_NetworkConnections_Active;
   }
   public void setMain_NetworkConnections_Active(boolean main_NetwrokConnections_active) {
      m_bMain_NetworkConnections_Active = main_NetwrokConnections_active;
   }
   public boolean isLevel2_NetworkConnections_Active() {
      return m_bLevel2_NetworkConnections_Active;
   }
   public void setLevel2_NetworkConnections_Active(boolean level2_NetworkConnections_active) {
      m_bLevel2_NetworkConnections_Active = level2_NetworkConnections_active;
   }
   public boolean isLevel3_NetworkConnections_Active() {
      return m_bLevel3_NetworkConnections_Active;
   }
   public void setLevel3_NetworkConnections_Active(boolean level3_NetworkConnections_active) {
      m_bLevel3_NetworkConnections_Active = level3_NetworkConnections_active;
   }
   // NetworkConnectionsBean constructor and get/setActive methods (end)

   // all other methods of the NetworkConnectionsBean
   public boolean getInSVCLink() {return inSVCLink;}
   /**
    * Sets the shared static flag, so the change reaches every instance.
    */
   public void setInSVCLink(boolean percentage) {inSVCLink = percentage;}

   // network configuration request panel getters and setters
   public String getRouting() {return routing;}
   /**
    * Input is stored upper-cased. A null argument throws NullPointerException, and the same holds
    * for every setter here that calls toUpperCase.
    */
   public void setRouting(String s) {routing = s.toUpperCase();}
   public String getRouter() {return router;}
   public void setRouter(String s) {router = s.toUpperCase();}
   public CimDbTable getRouterTable() {return drt;}
   /**
    * Replaces the rows of drt with those of newDrt. drt is cleared before the copy, so passing drt
    * itself leaves it empty.
    */
   public void setRouterTable(CimDbTable newDrt) {
      ((CimTable)(drt)).clearTable();

      for (int i = 0; i <  ((CimTable)(newDrt)).getSize(); i++) {
         ((CimTable)(drt)).addRow(((CimTable)(newDrt)).getRow(i));
      }
   }
   /**
    * drt has a single column, created with width 1 in load().
    */
   public ItemDescriptor[] getRoutersList() {return (drt.getColumnList(0));}
   public void setRoutersList(ItemDescriptor[] itemList) {drt.setColumnList(0, itemList);}
   public String[] getRoutersSelection() {return routers;}
   public void setRoutersSelection(String[] sa) {routers = sa;}
   public int getRouterIndex() {return routerIndex;}
   public void setRouterIndex(int in) {routerIndex = in;}
   // network configuration request panel getters and setters (end)

   // internet address template panel getters and setters
   public String getInternetAddrTemplate() {return internetAddrTemplate;}
   public void setInternetAddrTemplate(String s) {internetAddrTemplate = s;}
   public String getSubnetMaskTemplate() {return subnetMaskTemplate;}
   public void setSubnetMaskTemplate(String s) {subnetMaskTemplate = s;}
   // internet address template panel getters and setters (end)

   // network connections (devices and links) panel getters and setters
   public CimDbTable getTable() {return nct;}
   public int getDeviceIndex() {return deviceIndex;}
   public void setDeviceIndex(int in) {deviceIndex = in;}
   public boolean isThisDeviceAdd() {return m_bThisDeviceAdd;}
   public void setThisDeviceAdd(boolean action) {m_bThisDeviceAdd = action;}

   public Vector getTempDevices() {return tempDevices;}
   public void setTempDevices(Vector v) {tempDevices = v;}

   /**
    * nct has three columns: 0 devices, 1 types, 2 links.
    */
   public ItemDescriptor[] getDevicesList() {return (nct.getColumnList(0));}
   public void setDevicesList(ItemDescriptor[] itemList) {nct.setColumnList(0, itemList);}
   public String[] getDevicesSelection() {return devices;}
   public void setDevicesSelection(String[] sa) {devices = sa;}

   public ItemDescriptor[] getTypesList() {return (nct.getColumnList(1));}
   public void    setTypesList(ItemDescriptor[] itemList) {nct.setColumnList(1, itemList);}
   public String[] getTypesSelection() {return types;}
   public void     setTypesSelection(String[] sa) {types = sa;}

   public ItemDescriptor[] getLinksList() {return (nct.getColumnList(2));}
   public void    setLinksList(ItemDescriptor[] itemList) {nct.setColumnList(2, itemList);}
   public String[] getLinksSelection() {return links;}
   public void     setLinksSelection(String[] sa) {links = sa;}

   public ItemDescriptor[] getDeviceList() {return (deviceTypes.getColumnList(0));}
   public void setDeviceList(ItemDescriptor[] itemList) {deviceTypes.setColumnList(0, itemList);}
   public String[] getDeviceSelection() {return deviceList;}
   public void setDeviceSelection(String[] sa) {deviceList = sa;}

   public String getDeviceName() {return deviceName;}
   public void setDeviceName(String s) {deviceName = s.toUpperCase();}
   public String getDeviceNumber() {return deviceNumber;}
   public void setDeviceNumber(String s) {deviceNumber = s.toUpperCase();}
   public String getPName() {return pName;}
   public void setPName(String s) {pName = s.toUpperCase();}
   public String getLUName() {return luName;}
   public void setLUName(String s) {luName = s.toUpperCase();}
   public String getHostName() {return hostName;}
   public void setHostName(String s) {hostName = s.toUpperCase();}
   public String getWsName() {return wsName;}
   public void setWsName(String s) {wsName = s.toUpperCase();}
   public String getAddDevice() {return addDevice;}
   public void setAddDevice(String s) {addDevice = s;}
   // network connections (devices and links) panel getters and setters (end)

   // ethernet/802.3 link panel getters and setters
   public CimDbTable getDeviceLinksTable() {return dlt;}
   public int getLinkIndex() {return linkIndex;}
   public void setLinkIndex(int in) {linkIndex = in;}

   public Vector getTempLinks() {return tempLinks;}
   /**
    * Stores clones, so edits to tempLinks do not change the caller's Link objects. Every element
    * must be a Link, or the cast throws ClassCastException.
    */
   public void setTempLinks(Vector v) {
      tempLinks = new Vector();

      for (int i=0; i < v.size(); i++) {
         Link l = (Link) v.elementAt(i);
         tempLinks.addElement(l.clone());
      }
   }

   public ItemDescriptor[] getDeviceLinksList() {return (dlt.getColumnList(0));}
   public void setDeviceLinksList(ItemDescriptor[] itemList) {dlt.setColumnList(0, itemList);}
   public String[] getDeviceLinksSelection() {return deviceLinks;}
   public void setDeviceLinksSelection(String[] sa) {deviceLinks = sa;}

   public String getLinkName() {return linkName;}
   public void setLinkName(String s) {linkName = s.toUpperCase();}
   public String getLinkNumber() {return linkNumber;}
   public void setLinkNumber(String s) {linkNumber = s.toUpperCase();}
   public String getLinkIPAddr() {return linkIPAddr;}
   public void setLinkIPAddr(String s) {linkIPAddr = s.toUpperCase();}
   public String getLinkSubnetMask() {return linkSubnetMask;}
   public void setLinkSubnetMask(String s) {linkSubnetMask = s.toUpperCase();}
   public String getLinkProtocol() {return protocol;}
   public void setLinkProtocol(String s) {protocol = s.toUpperCase();}
   public String getLinkLisChoice() {return linkLisChoice;}
   public void setLinkLisChoice(String s) {linkLisChoice = s.toUpperCase();}
   public String getReadWrite() {return readWrite;}
   public void setReadWrite(String s) {readWrite = s.toUpperCase();}
   public String getPVCName() {return pvcName;}
   public void setPVCName(String s) {pvcName = s.toUpperCase();}
   // ethernet/802.3 link panel getters and setters (end)

   // ethernet/802.3 neighbors panel getters and setters
   public CimDbTable getNeighborsTable() {return nat;}
   public int getNeighborIndex() {return neighIndex;}
   public void setNeighborIndex(int in) {neighIndex = in;}

   public Vector getTempNeighbors() {return tempNeighbors;}
   /**
    * Stores clones of each Neighbor, for the same reason as setTempLinks.
    */
   public void setTempNeighbors(Vector v) {
      tempNeighbors = new Vector();

      for (int i=0; i < v.size(); i++) {
         Neighbor n = (Neighbor) v.elementAt(i);
         tempNeighbors.addElement(n.clone());
      }
   }

   public ItemDescriptor[] getNeighborsList() {return (nat.getColumnList(0));}
   public void setNeighborsList(ItemDescriptor[] itemList) {nat.setColumnList(0, itemList);}
   public String[] getNeighborsSelection() {return neighbors;}
   public void setNeighborsSelection(String[] sa) {neighbors = sa;}

   public String getNeighborAddr() {return neighborAddr;}
   public void setNeighborAddr(String s) {neighborAddr = s.toUpperCase();}
   public String getDesignatedRouter() {return designatedRouter;}
   public void setDesignatedRouter(String s) {designatedRouter = s;}
   // ethernet/802.3 neighbors panel getters and setters (end)

   // ethernet/802.3 translations panel getters and setters
   public CimDbTable getTranslationsTable() {return tat;}
   public int getTranslationIndex() {return transIndex;}
   public void setTranslationIndex(int in) {transIndex = in;}

   public Vector getTempTranslations() {return tempTranslations;}
   /**
    * Stores clones of each Translation. tat has two columns: 0 translations, 1 physical addresses.
    */
   public void setTempTranslations(Vector v) {
      tempTranslations = new Vector();

      for (int i=0; i < v.size(); i++) {
         Translation t = (Translation) v.elementAt(i);
         tempTranslations.addElement(t.clone());
      }
   }

   public ItemDescriptor[] getTranslationsList() {return (tat.getColumnList(0));}
   public void setTranslationsList(ItemDescriptor[] itemList) {tat.setColumnList(0, itemList);}
   public String[] getTranslationsSelection() {return translations;}
   public void setTranslationsSelection(String[] sa) {translations = sa;}

   public ItemDescriptor[] getPhysicalAddressesList() {return (tat.getColumnList(1));}
   public void setPhysicalAddressesList(ItemDescriptor[] itemList) {tat.setColumnList(1, itemList);}
   public String[] getPhysicalAddressesSelection() {return physicalAddresses;}
   public void setPhysicalAddressesSelection(String[] sa) {physicalAddresses = sa;}

   public String getTransIPAddr() {return transIPAddr;}
   public void setTransIPAddr(String s) {transIPAddr = s.toUpperCase();}
   public String getTransPhysAddr() {return transPhysAddr;}
   public void setTransPhysAddr(String s) {transPhysAddr = s.toUpperCase();}
   public String getTransProtocol() {return transProtocol;}
   public void setTransProtocol(String s) {transProtocol = s.toUpperCase();}
   // ethernet/802.3 translations panel getters and setters (end)

   // ATM panel getters and setters
   public String getAtmLinkChoice() {return atmLinkChoice;}
   public void setAtmLinkChoice(String s) {atmLinkChoice = s.toUpperCase();}
   public String getArpSrvPathChoice() {return arpSrvPathChoice;}
   public void setArpSrvPathChoice(String s) {arpSrvPathChoice = s.toUpperCase();}
   // ATM panel getters and setters (end)

   // ATM ARP Servers panel getters and setters
   public String getPreviousPanel() {return previousPanel;}
   public void setPreviousPanel(String s) {previousPanel = s.toUpperCase();}
   public String getPreviousLinkChoice() {return previousLinkChoice;}
   public void setPreviousLinkChoice(String s) {previousLinkChoice = s.toUpperCase();}

   public CimDbTable getArpServersTable() {return ast;}
   public int getArpServerIndex() {return arpIndex;}
   public void setArpServerIndex(int in) {arpIndex = in;}

   public Vector getTempArpServers() {return tempArpServers;}
   /**
    * Stores clones of each ARPServer, so the caller's vector is left untouched.
    */
   public void setTempArpServers(Vector v) {
      tempArpServers = new Vector();

      for (int i=0; i < v.size(); i++) {
         ARPServer a = (ARPServer) v.elementAt(i);
         tempArpServers.addElement(a.clone());
      }
   }
   public Vector getSemiTempArpSrvs() {return semiTempArpSrvs;}
   /**
    * Same cloning as setTempArpServers, applied to the semi-temporary list.
    */
   public void setSemiTempArpSrvs(Vector v) {
      semiTempArpSrvs = new Vector();

      for (int i=0; i < v.size(); i++) {
         ARPServer a = (ARPServer) v.elementAt(i);
         semiTempArpSrvs.addElement(a.clone());
      }
   }

   public ItemDescriptor[] getArpServersList() {return (ast.getColumnList(0));}
   public void setArpServersList(ItemDescriptor[] itemList) {ast.setColumnList(0, itemList);}
   public String[] getArpServersSelection() {return arpServers;}
   public void setArpServersSelection(String[] sa) {arpServers = sa;}

   public ChoiceDescriptor[] getARPServersChoices() {return arpChoices;}
   /**
    * Builds one more choice than there are servers. Key "0" is reserved for the no-ARP-server
    * entry, and server i gets key i+1. With two servers the keys are "0", "1" and "2".
    */
   public void setARPServersChoices(Vector v) {
      arpChoices = new ChoiceDescriptor[v.size()+1];
      arpChoices[0] = new ChoiceDescriptor(Integer.toString(0), CimDefaultPlugin.getString("NO_ARP_SERVER", null));

      for (int i=0; i < v.size(); i++) {
         ARPServer a = (ARPServer) v.elementAt(i);
         arpChoices[i+1] = new ChoiceDescriptor(Integer.toString(i+1), a.getArpSrvName());
      }
   }
   public String getARPServers() {return ARP;}
   public void setARPServers(String i) {ARP = i;}

   public String getArpSrvName() {return arpSrvName;}
   public void setArpSrvName(String s) {arpSrvName = s.toUpperCase();}
   public String getOldArpSrvName() {return oldArpSrvName;}
   public void setOldArpSrvName(String s) {oldArpSrvName = s.toUpperCase();}
   public String getArpIPAddr() {return arpIPAddr;}
   public void setArpIPAddr(String s) {arpIPAddr = s.toUpperCase();}
   public String getArpPVCName() {return arpPVCName;}
   public void setArpPVCName(String s) {arpPVCName = s.toUpperCase();}
   public String getArpNSAP() {return arpNSAP;}
   public void setArpNSAP(String s) {arpNSAP = s.toUpperCase();}
   // ATM ARP Servers panel getters and setters (end)

   // ATM LIS Names panel getters and setters
   public ARPServer getARP(String arpName) {
      // Looks only in tempArpServers, and the name match is case-sensitive. With duplicate names
      // the first match wins.
      for (int i=0; i < tempArpServers.size(); i++) {
         ARPServer a = (ARPServer) tempArpServers.elementAt(i);

         if (a.getArpSrvName().equals(arpName))
            return a;
      }

      // A missing name yields a fresh empty ARPServer, never null, so callers cannot detect a miss
      // by a null check.
      return new ARPServer();
   }

   public CimDbTable getLisesTable() {return lst;}
   public int getLisIndex() {return lisIndex;}
   public void setLisIndex(int in) {lisIndex = in;}

   public Vector getTempLises() {return tempLises;}
   /**
    * Stores clones of each LIS.
    */
   public void setTempLises(Vector v) {
      tempLises = new Vector();

      for (int i=0; i < v.size(); i++) {
         LIS lis = (LIS) v.elementAt(i);
         tempLises.addElement(lis.clone());
      }
   }
   public Vector getSemiTempLises() {return semiTempLises;}
   public void setSemiTempLises(Vector v) {
      semiTempLises = new Vector();

      for (int i=0; i < v.size(); i++) {
         LIS lis = (LIS) v.elementAt(i);
         semiTempLises.addElement(lis.clone());
      }
   }

   public ItemDescriptor[] getLisesList() {return (lst.getColumnList(0));}
   public void setLisesList(ItemDescriptor[] itemList) {lst.setColumnList(0, itemList);}
   public String[] getLisesSelection() {return lises;}
   public void setLisesSelection(String[] sa) {lises = sa;}

   public ChoiceDescriptor[] getLISesChoices() {return lisChoices;}
   /**
    * Unlike the ARP choices, there is no placeholder entry. Keys start at "0", so two LISes give
    * keys "0" and "1".
    */
   public void setLISesChoices(Vector v) {
      lisChoices = new ChoiceDescriptor[v.size()];

      for (int i=0; i < v.size(); i++) {
         LIS l = (LIS) v.elementAt(i);
         lisChoices[i] = new ChoiceDescriptor(Integer.toString(i), l.getLisName());
      }
   }
   public String getLISes() {return LIS;}
   public void setLISes(String s) {LIS = s;}

   public String getLisName() {return lisName;}
   public void setLisName(String s) {lisName = s.toUpperCase();}
   public String getOldLisName() {return oldLisName;}
   public void setOldLisName(String s) {oldLisName = s.toUpperCase();}
   public String getLisSubnetValue() {return lisSubnetValue;}
   public void setLisSubnetValue(String s) {lisSubnetValue = s.toUpperCase();}
   public String getLisSubnetMask() {return lisSubnetMask;}
   public void setLisSubnetMask(String s) {lisSubnetMask = s.toUpperCase();}
   // ATM LIS Names panel getters and setters (end)

   public LIS getLIS(String lisname) {
      // Searches tempLises with a case-sensitive exact name match. The first match wins.
      for (int i=0; i < tempLises.size(); i++) {
         LIS l = (LIS) tempLises.elementAt(i);

         if (l.getLisName().equals(lisname))
            return l;
      }

      // A missing name returns a fresh empty LIS, never null.
      return new LIS();
   }

   // Load the data for this bean
   public void load() {
      // network connection bean variables initialization
      inSVCLink = false;

      // network configuration request panel
      router = "";

      // network connections (devices and links) panel
      // panels common for all link types
      deviceName = "";
      // Every text field starts as an empty string rather than null, so verifyForSVCLink and the
      // upper-casing setters can run after load().
      deviceNumber = "";
      pName = "";
      luName = "";
      hostName = "";
      wsName = "";

      // ethernet/802.3 link panel
      linkName = "";
      linkNumber = "";
      linkIPAddr = "";
      linkSubnetMask = "";
      protocol = "";
      linkLisChoice = "";
      readWrite = "";
      pvcName = "";

      // ethernet/802.3 neighbors panel
      neighborAddr = "";
      designatedRouter = "";

      // ethernet/802.3 translations panel
      transIPAddr = "";
      transPhysAddr = "";
      transProtocol = "";

      // ATM panel
      atmLinkChoice = "";
      arpSrvPathChoice = "";

      // ATM ARP Servers panel
      previousPanel = "";
      previousLinkChoice = "";
      arpSrvName = "";
      oldArpSrvName = "";
      arpIPAddr = "";
      arpPVCName = "";
      arpNSAP = "";

      // ATM LIS Names panel
      lisName = "";
      oldLisName = "";
      lisSubnetValue = "";
      lisSubnetMask = "";

      // Selected ARP server and LIS keys, stored as given and not upper-cased.
      ARP = "";
      LIS = "";
      // network connections bean variables initialization (end)

      try {
         // Column counts fix the table layouts: drt, dlt, nat, ast, lst and deviceTypes have one
         // column, nct has three, tat has two.
         drt = new CimDbTable(1);
         drt.setName("Routers");

         nct = new CimDbTable(3);
         nct.setName("Devices");

         dlt = new CimDbTable(1);
         dlt.setName("Links");

         nat = new CimDbTable(1);
         nat.setName("Neighbors");

         tat = new CimDbTable(2);
         tat.setName("Translations");

         ast = new CimDbTable(1);
         ast.setName("ArpServers");

         lst = new CimDbTable(1);
         lst.setName("Lises");

         deviceTypes = new CimDbTable(1);
         deviceTypes.setName("DeviceTypes");
      } catch (CimException e) {
         // A CimException is only traced and printed, and load() then carries on.
         if (CimExtendedTrace.cvTrcLvl) CimDefaultPlugin.cvTrace.traceException(e);
         e.printStackTrace();
      }

      // The vectors must exist before initialize(), which clears and refills the device, ARP
      // server and LIS lists.
      tempDevices = new Vector();
      tempLinks = new Vector();
      tempNeighbors = new Vector();
      tempTranslations = new Vector();
      tempArpServers = new Vector();
      semiTempArpSrvs = new Vector();
      tempLises = new Vector();
      semiTempLises = new Vector();

      // Order matters. initialize() needs drt, and initializeDeviceTypes() needs deviceTypes, both
      // created above.
      initialize();
      initializeDeviceTypes();
   }
   // Load data (end)

   // initializeDeviceTypes
   public void initializeDeviceTypes() {
      // a device and link management - device type list
      deviceTypes.clearTable();

      // The table is cleared first, so repeated calls do not duplicate rows. Row order here is the
      // order shown in the device type list.
      deviceTypes.addRow(new String[] {CimDefaultPlugin.getString("ATM", null)});
      deviceTypes.addRow(new String[] {CimDefaultPlugin.getString("CDLC", null)});
      deviceTypes.addRow(new String[] {CimDefaultPlugin.getString("CLAW", null)});
      deviceTypes.addRow(new String[] {CimDefaultPlugin.getString("CTC", null)});
      deviceTypes.addRow(new String[] {CimDefaultPlugin.getString("HYPERchannel", null)});
      deviceTypes.addRow(new String[] {CimDefaultPlugin.getString("LCSOSA", null)});
      deviceTypes.addRow(new String[] {CimDefaultPlugin.getString("MPCIPA", null)});
      deviceTypes.addRow(new String[] {CimDefaultPlugin.getString("MPCOSA", null)});
      deviceTypes.addRow(new String[] {CimDefaultPlugin.getString("MPCPTP", null)});
      deviceTypes.addRow(new String[] {CimDefaultPlugin.getString("SNALU0", null)});
      deviceTypes.addRow(new String[] {CimDefaultPlugin.getString("SNALU62", null)});
      deviceTypes.addRow(new String[] {CimDefaultPlugin.getString("VIPA", null)});
      deviceTypes.addRow(new String[] {CimDefaultPlugin.getString("X25NPSI", null)});
      // a device and link management - device type list (end)
   }
   // initializeDeviceTypes (end)

   // initialize
   public void initialize() {
      // get temp data structure from WizardData of ConfigDataBean
      // object that contain configuration data entered in current session
      // included naming and networkConnections
      WizardData cbd = cdb.getUserInput();

      // set naming tables and template fields
      // get current naming object
      Naming naming = cbd.getNaming();

      // set router routing table
      routing = naming.getRouting();
      // Copies the routers into the drt created by load().
      setRouterTable(naming.getRouters());
      // set router routing table (end)

      // internet address and subnet mask template table
      internetAddrTemplate = naming.getIPTemplate();
      subnetMaskTemplate = naming.getSMTemplate();
      // internet address and subnet mask template table (end)
      // set naming tables and template fields (end)

      // set networkConnections objects table
      // set ArpServer list in semiTempArpSrvs
      CimTable ttat = (CimTable) cdb.getUserInput().getARPServer();

      // Cleared before refilling so repeated initialize() calls do not duplicate entries.
      semiTempArpSrvs.clear();

      // ARP server rows: 0 name, 1 path choice, 2 PVC name, 3 IP address, 4 NSAP.
      for (int y=0; y < ttat.getSize(); y++) {
         ARPServer a = new ARPServer();

         // arpServer variables
         a.setArpSrvName((String)ttat.getRow(y)[0]);
         a.setArpSrvPathChoice((String)ttat.getRow(y)[1]);
         a.setPVCName((String)ttat.getRow(y)[2]);
         a.setIPAddr((String)ttat.getRow(y)[3]);
         a.setNSAP((String)ttat.getRow(y)[4]);

         semiTempArpSrvs.addElement(a); // add ArpServer to the vector
      }
      // set ArpServer list in semiTempArpSrvs (end)

      // set LIS list in semiTempLises
      CimTable ttlt = (CimTable) cbd.getLis();

      semiTempLises.clear();

      // LIS rows: 0 name, 1 subnet value, 2 subnet mask, 3 ARP server name.
      for (int x=0; x < ttlt.getSize(); x++) {
         LIS l = new LIS();

         // lis variables
         l.setLisName((String)ttlt.getRow(x)[0]);
         l.setSubnetValue((String)ttlt.getRow(x)[1]);
         l.setSubnetMask((String)ttlt.getRow(x)[2]);
         l.setArpSrvName((String)ttlt.getRow(x)[3]);

         semiTempLises.addElement(l); // add Lis to the vector
      }
      // set LIS list in semiTempLises (end)

      // set devices list in tempDevices
      CimTable ntlt = (CimTable) cdb.getUserInput().getDevices();

      // Cleared before refilling so repeated initialize() calls do not duplicate devices.
      tempDevices.clear();

      // Device rows: 0 type, 1 name, 2 number, 3 P name, 4 LU name, 5 host name, 6 workstation
      // name, 7 ATM link choice, 8 nested link table.
      for (int i=0; i < ntlt.getSize(); i++) {
         Device d = new Device();

         // device variables
         d.setDeviceType((String)ntlt.getRow(i)[0]);
         d.setDeviceName((String)ntlt.getRow(i)[1]);
         d.setDeviceNumber((String)ntlt.getRow(i)[2]);
         d.setPName((String)ntlt.getRow(i)[3]);
         d.setLUName((String)ntlt.getRow(i)[4]);
         d.setHostName((String)ntlt.getRow(i)[5]);
         d.setWsName((String)ntlt.getRow(i)[6]);
         d.setAtmLinkChoice((String)ntlt.getRow(i)[7]);

         // set link list in each Device object, part of devices list,
         // included in networkConnections
         CimTable dlt = (CimTable) ntlt.getRow(i)[8];

         // The local dlt here is the device's nested link table from column 8 and hides the dlt
         // field. Link rows: 0 name, 1 type, 2 number, 3 IP address, 4 subnet mask, 5 protocol, 6
         // read/write, 7 LIS choice, 8 PVC name, 9 ATM link type, 10 neighbor table, 11
         // translation table.
         for (int k=0; k < dlt.getSize(); k++) {
            Link l = new Link();

            // 802.3 link variables
            l.setLinkName((String)dlt.getRow(k)[0]);
            l.setLinkType((String)dlt.getRow(k)[1]);
            l.setLinkNumber((String)dlt.getRow(k)[2]);
            l.setIPAddress((String)dlt.getRow(k)[3]);
            l.setSubnetMask((String)dlt.getRow(k)[4]);
            l.setProtocol((String)dlt.getRow(k)[5]);
            l.setReadWrite((String)dlt.getRow(k)[6]);
            l.setLisChoice((String)dlt.getRow(k)[7]);
            l.setPVCName((String)dlt.getRow(k)[8]);
            l.setAtmLinkType((String)dlt.getRow(k)[9]);

            // set neighbor list in each Link object, part of device
            // links list, included in Device object
            CimTable dat = (CimTable) dlt.getRow(k)[10];

            // Neighbor rows come from column 10 of the link row: 0 address, 1 designated router.
            for (int y=0; y < dat.getSize(); y++) {
               Neighbor n = new Neighbor();

               // neighbor variables
               n.setNeighborAddr((String)dat.getRow(y)[0]);
               n.setDesignatedRouter((String)dat.getRow(y)[1]);

               l.getNeighbors().addElement(n); // add Neighbor to the vector
            }

            // set translation list in each Link object, part of device
            // links list, included in Device object
            CimTable ttatt = (CimTable) dlt.getRow(k)[11];

            // Translation rows come from column 11 of the link row: 0 IP address, 1 protocol, 2
            // physical address.
            for (int z=0; z < ttatt.getSize(); z++) {
               Translation t = new Translation();

               // translation variables
               t.setIPAddress((String)ttatt.getRow(z)[0]);
               t.setProtocol((String)ttatt.getRow(z)[1]);
               t.setPhysAddress((String)ttatt.getRow(z)[2]);

               l.getTranslations().addElement(t); // add Translation to the vector
            }

            d.getLinks().addElement(l); // add Link to the vector
         }

         tempDevices.addElement(d); // add Device to the vector
      }
      // set devices list in tempDevices (end)
   }
   // initialize (end)

   // Required method - return Capabilities
   public Capabilities getCapabilities() {
      // Returns no capabilities.
      return null;
   }
   // Required method: Return Capabilities

   // Verify named values
   public void verifyChanges() {
      // Checks run only while the shared inSVCLink flag is set. Otherwise every change is
      // accepted.
      if (inSVCLink)
         verifyForSVCLink();
   }
   // verifyChanges (end)

   private void verifyForSVCLink() {
      // Link names may have at most 16 characters. The first failed check throws
      // IllegalUserDataException and the remaining checks are skipped.
      if (linkName.length() > 16) {
         throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null));
      }

      // links of the other devices
      for (int a=0; a < tempDevices.size(); a++) {
         // The device being edited is skipped here, because its links are checked from tempLinks
         // below.
         if (a != deviceIndex) {
            Vector link = ((Device)tempDevices.elementAt(a)).getLinks();

            for (int b=0; b < link.size(); b++) {
               Link l = (Link) link.elementAt(b);

               // Names clash regardless of case.
               if (linkName.equalsIgnoreCase(l.getLinkName()))
                  throw new IllegalUserDataException(CimDefaultPlugin.getString("LINKNAME_1", null));

               // Addresses are compared as exact strings. linkIPAddr is stored upper-cased, so a
               // stored address that differs only in case does not count as a clash.
               if (linkIPAddr.equals(l.getIPAddress()))
                  throw new IllegalUserDataException(CimDefaultPlugin.getString("LINKADDR_1", null));
            }
         }
      }

      // other links of the current device
      for (int c=0; c < tempLinks.size(); c++) {
         // The link being edited is skipped, so it does not clash with itself.
         if (c != linkIndex) {
            Link link = (Link)tempLinks.elementAt(c);

            // The same name and address rules apply to the other links of the current device.
            if (linkName.equalsIgnoreCase(link.getLinkName()))
               throw new IllegalUserDataException(CimDefaultPlugin.getString("LINKNAME_1", null));

            if (linkIPAddr.equals(link.getIPAddress()))
               throw new IllegalUserDataException(CimDefaultPlugin.getString("LINKADDR_1", null));
         }
      }
   }

   // Save bean
   public void save() {
      // Here we could update changes to a different DataBean, or,
      // if it is known that the DataBean is the master copy, we
      // can simply trigger a Feeder process.
   }
   // Save bean (end)
   // all other methods of the NetworkConnectionsBean (end)
}
