package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * This is the Action Activator class for the PHYPERChannel page of the Network Interface
 * Configuration Wizard.
 * It loads the device and link values into the page and refreshes its tables.
 */
public class PHYPERChannelActivator extends EventHandler
                              implements ActionListener {

  private PanelManager pman;
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;

  private final static boolean DEBUG = false;

  /**
   * constructor takes in an instance of a PanelManager.
   * @param pman the panel manager
   */
  public PHYPERChannelActivator(PanelManager pman) {
    super(pman);
    this.pman = pman;
    // Beans are matched by type. If several share a type, the last one wins, and a type not found
    // leaves its field null.
    DataBean[] dbs = this.pman.getDataBeans();
    if (dbs == null) {

      // With no beans, every bean field stays null.
      return;
    }

    for (int i=0; i<dbs.length; i++) {

      DataBean db = dbs[i];

      if (db instanceof NavigationBean) {
          nb = (NavigationBean) db;
      } else if (db instanceof ConfigDataBean) {
          cdb = (ConfigDataBean) db;
      } else if (db instanceof BasicSettingsBean) {
          bsb = (BasicSettingsBean) db;
      } else if (db instanceof NetworkConnectionsBean) {
          ncb = (NetworkConnectionsBean) db;
      } else if (db instanceof ServersBean) {
          sb = (ServersBean) db;
      }
    }
  }

  /**
   * implements the actionPerformed method found in ActionListener.
   * This method prepares the PHYPERChannel page for display.
   * @param event the event causing this method to execute
   */
  public void actionPerformed(ActionEvent event) {

    String message;

    String callingMethod[] = CimExtendedTrace.getClassAndMethod(2);
    String whoCalledMe = callingMethod[0] + "." + callingMethod[1];
    message = "invoked from " + whoCalledMe + ", " + "routing=" + ncb.getRouting();

    if(CimExtendedTrace.cvTrcLvl) {
      CimDefaultPlugin.cvTrace.diagnostic(message, "TCPIP:PHYPERChannelActivator", "actionPerformed");
    }

    boolean setStaticDefaults = false;

    //These are the internal Vectors that handle the enter of info
    Vector tempDevices = ncb.getTempDevices();
    int deviceIndex = ncb.getDeviceIndex();//What device has been selected, if any

    // When the page is not reached from the device page, neither branch runs: the bean keeps its
    // current values and lists, and only the two list components are refreshed below.
    if (deviceIndex == -1 && nb.isFromDevicePage()) {
      //In this case there is no device selected so we don't want to pull up
      //any info that might be in the link and device objects - to prevent from changing those
      //associated with a device.
      ncb.setDeviceName("");
      ncb.setDeviceNumber("");
      ncb.setLinkName("");
      // The address and mask get their templates rather than empty strings.
      ncb.setLinkIPAddr(ncb.getInternetAddrTemplate());
      ncb.setLinkSubnetMask(ncb.getSubnetMaskTemplate());
      // New empty vectors keep later edits on this page away from any existing device's
      // translation and neighbor lists.
      ncb.setTempTranslations(new Vector());
      ncb.setTempNeighbors(new Vector());
      ncb.setNeighborsSelection(new String[0]);
      ncb.setTranslationsSelection(new String[0]);
      setStaticDefaults = true;
    }
    else if (deviceIndex != -1 && nb.isFromDevicePage()) {
      //In this case there is a device selected, so we do want to pull the link
      //and device data for that device.
      Device dev = (Device) tempDevices.elementAt(deviceIndex);
      ncb.setDeviceName(dev.getDeviceName());

      ncb.setDeviceNumber(dev.getDeviceNumber());
      // Only the first link of the selected device is loaded onto the page, so the device must
      // have at least one link or elementAt(0) throws.
      Link tempLink = (Link) dev.getLinks().elementAt(0);

      ncb.setLinkName(tempLink.getLinkName());
      ncb.setLinkIPAddr(tempLink.getIPAddress());
      ncb.setLinkSubnetMask(tempLink.getSubnetMask());

      ncb.setTempTranslations(tempLink.getTranslations());
      ncb.setTempNeighbors(tempLink.getNeighbors());
      ncb.setNeighborsSelection(new String[0]);
      ncb.setTranslationsSelection(new String[0]);
      setStaticDefaults = true;
    }

    //Fill the TA_TRANSLATIONS table with the values in tempTranslations
    CimTable translationsTable = ncb.getTranslationsTable();
    // The table is cleared before refilling so repeated activations do not duplicate rows.
    translationsTable.clearTable();
    Vector tempTranslations = ncb.getTempTranslations();

    int size = tempTranslations.size();
    for(int i=0; i<size; i++) {
      Translation tempTranslation = (Translation) tempTranslations.elementAt(i);
      translationsTable.addRow(new String[] {
                                          tempTranslation.getIPAddress(),
                                          tempTranslation.getPhysAddress()});
    }

    //Fill the neighbors table with the values in tempNeighbors
    CimTable neighborsTable = ncb.getNeighborsTable();
    neighborsTable.clearTable();
    Vector tempNeighbors = ncb.getTempNeighbors();

    size = tempNeighbors.size();
    for(int i=0; i<size; i++) {
      Neighbor tempNeighbor = (Neighbor) tempNeighbors.elementAt(i);
      neighborsTable.addRow(new String[] {
                                          tempNeighbor.getNeighborAddr()});
    }

    //The neighbors group box and its items are shown only if routing is RIP or OSPF.
    String routing = ncb.getRouting();
    // Routing is compared with the radio button names, so any other value, including an empty one,
    // hides the neighbor controls.
    boolean visible = (routing.equals("RB_RIP") || routing.equals("RB_OSPF"));

    //These items of the neighbors group box will be hidden if routing is not RIP or OSPF.
    pman.setVisible("GB_NEIGHBORS", visible);
    pman.setVisible("L_NEIGHBORS", visible);
    pman.setVisible("LS_NEIGHBORS", visible);
    pman.setVisible("B_ADDNEIGHBOR", visible);
    pman.setVisible("B_EDITNEIGHBOR", visible);
    pman.setVisible("B_REMOVENEIGHBOR", visible);

    if(setStaticDefaults) {
      // This refreshes only the container's direct children, by component name, so every field set
      // above shows its new value.
      Container con = pman.getContainer();
      Component[] comps = con.getComponents();
      int count = comps.length;
      for(int i=0; i<count; i++) {
        pman.refreshComponent(comps[i].getName());
      }
    }
    else {
      //If the defaults were not set they need to be refreshed here.
      pman.refreshComponent("LS_NEIGHBORS");
      pman.refreshComponent("TA_TRANSLATIONS");
    }
  } //end actionPerformed(ActionEvent)
}
