/*
 * Fills the LIS definition panel before it is shown. For an existing LIS (a non-negative LIS index
 * in ncb), it copies the LIS name, subnet value, subnet mask and bound ARP server into ncb's edit
 * fields. For a new LIS it blanks them and starts the mask from ncb's template. It then offers the
 * temporary ARP server list as choices, selects the server bound to the LIS, and refreshes every
 * component so that the panel shows the new values, which PATMLISDefHandler reads back when the
 * panel is confirmed.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class PATMLISDefActivator extends EventHandler implements ActionListener
{
  private final static String      cvCopyRight = "\nLicensed Materials - Property of Acme Systems\n" +
                                                 "5694-A01  (C) Copyright Acme Systems 2001, 2004\n" +
                                                 "All Rights Reserved\n" +
                                                 "US Government Users Restricted Rights -\n" +
                                                 "Use, duplication or disclosure restricted by\n" +
                                                 "GSA ADP Schedule Contract with the Acme Systems.\n";
  private static final boolean     DEBUG       = false;

  private        PanelManager      pman;
  private NavigationBean           nb;
  private ConfigDataBean           cdb;
  private BasicSettingsBean        bsb;
  private NetworkConnectionsBean   ncb;
  private ServersBean              sb;

  /**
   * Constructor with super type PanelManager.
   *@param pman          The PanelManager that controls the object.
   */
  public PATMLISDefActivator (PanelManager pman) 
  {
    // The beans are picked out of the panel's data beans by type; of these, only ncb is used here.
    super(pman);
    this.pman = pman;


    DataBean[] dbs = this.pman.getDataBeans();
    if (dbs != null) {

      for (int i = 0; i < dbs.length; i++) {
        DataBean db = dbs[i];
        if (db instanceof NavigationBean)
          this.nb = (NavigationBean) db;
        else if (db instanceof ConfigDataBean)
          this.cdb = (ConfigDataBean) db;
        else if (db instanceof BasicSettingsBean)
          this.bsb = (BasicSettingsBean) db;
        else if (db instanceof NetworkConnectionsBean)
          this.ncb = (NetworkConnectionsBean) db;
        else if (db instanceof ServersBean)
          this.sb = (ServersBean) db;
      }
    }

  }


  /**
   * Loads the selected LIS (or blank values for a new LIS) and the
   * ARP server choices into the panel fields, then refreshes the panel.
  */

  public void actionPerformed(ActionEvent event)
  {
    // The calling class and method are looked up only to be written to the diagnostic trace.
    String[] mthdAtr = CimExtendedTrace.getClassAndMethod(2);
    String invMth = new StringBuffer(mthdAtr[0] + "." + mthdAtr[1]).toString();
    if ( CimExtendedTrace.cvTrcLvl )
    {
      CimDefaultPlugin.cvTrace.diagnostic(
          new StringBuffer("invoked from ").append(invMth).toString(), 
              "TCPIP:PATMLISDefActivator", "actionPerformed");
    }
    Vector lises = ncb.getTempLises();
    int currentlis = ncb.getLisIndex();
    Vector arpservers =ncb.getTempArpServers();

    // This stays empty for a new LIS, so no server matches unless one has an empty name, and the
    // selection falls through to 0.
    String arpserver="";
    if (currentlis == -1 )
    {
      // We are adding a LIS.  Clear out the LIS properties
      ncb.setLisName("");
      ncb.setLisSubnetValue("");
      ncb.setLisSubnetMask(ncb.getSubnetMaskTemplate());
    }
    else  // Set what the selected LIS has into the design fields
    {
      // currentlis must be a valid index into lises; elementAt throws
      // ArrayIndexOutOfBoundsException otherwise.
      LIS selectedLis = (LIS) lises.elementAt(currentlis);
      ncb.setLisName(selectedLis.getLisName());
      ncb.setLisSubnetValue(selectedLis.getSubnetValue());
      ncb.setLisSubnetMask(selectedLis.getSubnetMask());
      
      arpserver  = selectedLis.getArpSrvName();

    }

    ncb.setARPServersChoices(arpservers);

    int indexselection=-1;
    // Finds the first server whose name matches exactly, case-sensitive; indexselection stays -1
    // if none does.
    for(int x=0;x<arpservers.size();x++)   
    {
      ARPServer thisarp = ((ARPServer)arpservers.elementAt(x));
      if (thisarp.getArpSrvName().equals(arpserver))
      {
        indexselection=x;
        break;
      }
    }
    // Selection 0 means no ARP server
    indexselection++;
    String arpserversel ="";
    arpserversel=arpserversel+""+indexselection;

    ncb.setARPServers(indexselection==-1?null:new String(arpserversel)); 
    // Force a refresh so that the fields all show up
    Component[] comps = pman.getContainer().getComponents();
    Component comp=null;
    for(int a = 0; a < comps.length; a++) {
      comp = comps[a];
      pman.refreshComponent(comp.getName());
    }
  }

}
