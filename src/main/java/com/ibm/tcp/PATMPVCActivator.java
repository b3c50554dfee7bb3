/*
 * Prepares the ATM PVC link panel each time it is activated, working on the NetworkConnectionsBean
 * it shares with the panel's button handler. If the navigation bean says the panel was opened from
 * the device page, the link fields are either reset to templates for an add (link index -1) or
 * loaded from the selected link for an edit. Otherwise the values already in the bean are kept, as
 * happens on a return from the neighbor dialog. The neighbors table is then rebuilt from the
 * bean's temporary neighbor vector, the neighbor controls are shown only for RIP or OSPF routing,
 * and the panel is refreshed.
 */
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
 * The PATMPVCActivator class implements ActionListener. This is the
 * event handler for all the events on P_ATM_PVC
 */
public class PATMPVCActivator
  extends EventHandler
  implements ActionListener
{
    private static final String cvCopyRight =
        "\nLicensed Materials - Property of IBM\n" +
        "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -\n" +
        "Use, duplication or disclosure restricted by\n" +
        "GSA ADP Schedule Contract with the IBM Corp.\n";

    private static final boolean DEBUG = false;

    /**
     * Panel whose data beans are scanned in the constructor and whose components are shown, hidden
     * and refreshed on activation.
     */
    private PanelManager pman;
    private NavigationBean nb;
    private ConfigDataBean cdb;
    private BasicSettingsBean bsb;
    /**
     * Holds the link fields, the temporary links and neighbors, and the neighbors table;
     * activation reads and writes only this bean and the navigation bean.
     */
    private NetworkConnectionsBean  ncb;
    private ServersBean sb;


    /**
     * Creates a new PATMPVCActivator for the panal pman.
     * @param pman panal to listen to
    **/
    public PATMPVCActivator (PanelManager pman)
      {
        super (pman);
        this.pman = pman;

        // Data Beans
        DataBean [] db = this.pman.getDataBeans();
        // Each bean is matched by type. A later bean of the same type replaces an earlier one,
        // beans of other types are ignored, and a type that is absent leaves its field null.
        if (db != null)
          {
            for (int i = 0; i < db.length; i++)
              {
                DataBean bean = db [i];
                if (bean instanceof NavigationBean)
                  {
                    nb = (NavigationBean) bean;
                  }
                else if (bean instanceof ConfigDataBean)
                  {
                    cdb = (ConfigDataBean) bean;
                  }
                else if (bean instanceof BasicSettingsBean)
                  {
                    bsb = (BasicSettingsBean) bean;
                  }
                else if (bean instanceof NetworkConnectionsBean)
                  {
                    ncb = (NetworkConnectionsBean) bean;
                  }
                else if (bean instanceof ServersBean)
                  {
                    sb = (ServersBean) bean;
                  }
              }
          }
      }

    /**
     * This method gets invoked when the panel it is listening to is activated.
     * It is responsieble for initializing the data beans used by the panel
    **/
    public void actionPerformed (ActionEvent e)
    {
        String cname, mname;
  	// Index 2 asks the trace utility for the caller's class and method; the result is used only in
  	// the diagnostic message below.
  	String info [] = CimExtendedTrace.getClassAndMethod (2); // get info about the caller
  	cname = info [0];
	mname = info [1];
        String caller = cname + "." + mname;

  	if (CimExtendedTrace.cvTrcLvl)
  	  {
    	    CimDefaultPlugin.cvTrace.diagnostic
      	      (("invoked from " + caller), "TCPIP:PATMPVCActivator", "actionPerformed");
  	  }

        // No neighbor is chosen for editing when the panel opens; the handler's edit path stores a
        // real index before it opens P_NEIGHBOR.
        ncb.setNeighborIndex(-1);

        Vector links = ncb.getTempLinks();
        int linkIndex = ncb.getLinkIndex();
        boolean refresh = false;
        // Fields are reloaded only when coming from the device page. The handler clears that flag
        // on every button press, so coming back from the neighbor dialog keeps the user's unsaved
        // field values.
        if (linkIndex == -1 && nb.isFromDevicePage())
          {   // this is an add
             ncb.setLinkName ("");
             // A new link starts from the bean's address and mask templates and an empty neighbor
             // list.
             ncb.setLinkIPAddr (ncb.getInternetAddrTemplate());
             ncb.setLinkSubnetMask (ncb.getSubnetMaskTemplate());
             ncb.setPVCName ("");
             ncb.setTempNeighbors (new Vector ());
             ncb.setNeighborsSelection (new String [0]);
             refresh = true;
          }
        else if (linkIndex != -1 && nb.isFromDevicePage())
          { // this is an edit
               // For an edit, linkIndex must be a valid position in the temporary links vector;
               // the fields are copied from that Link, and its neighbors become the working list.
               Link link = (Link)links.elementAt(linkIndex);
               ncb.setLinkName (link.getLinkName());
               ncb.setLinkIPAddr (link.getIPAddress());
               ncb.setLinkSubnetMask (link.getSubnetMask());
               ncb.setPVCName(link.getPVCName());
               ncb.setTempNeighbors (link.getNeighbors());
               // The selection is cleared in both cases so that no old neighbor row stays
               // selected.
               ncb.setNeighborsSelection (new String [0]);
               refresh = true;
          }

        CimTable ntab = ncb.getNeighborsTable();
        // The table is rebuilt from scratch on every activation, with one single-column row per
        // neighbor address. Row i therefore matches element i of the temporary neighbor vector,
        // which the handler's remove and edit paths index into.
        ntab.clearTable();
        Vector neighbrs = ncb.getTempNeighbors();

        for (int i = 0; i < neighbrs.size(); i++)
          {
             Neighbor n = (Neighbor)neighbrs.elementAt(i);
             String [] s = {n.getNeighborAddr()};
             ntab.addRow(s);
          }


        String rtg = ncb.getRouting();
        boolean onoff = false;
        // The neighbor group, list and buttons are visible only for RIP or OSPF routing; any other
        // routing value hides them.
        if (rtg.equals ("RB_RIP") || rtg.equals ("RB_OSPF"))
          {
            onoff = true;
          }
        pman.setVisible("GB_NEIGHBORS", onoff);
        pman.setVisible("L_NEIGHBORS", onoff);
        pman.setVisible("LS_NEIGHBORS", onoff);
        pman.setVisible("B_ADD", onoff);
        pman.setVisible("B_EDIT", onoff);
        pman.setVisible("B_REMOVE", onoff);

        // After the fields are reloaded, every named component is refreshed from the beans;
        // otherwise only the rebuilt neighbors list needs redrawing.
        if (refresh)
          {
             Container c = pman.getContainer();
             Component [] cs = c.getComponents();

             // refresh all the components
             for (int i = 0; i < cs.length; i++)
               {
                  pman.refreshComponent(cs[i].getName());
               }
          }
        else
          {
             // refresh only the neighbors list
             pman.refreshComponent("LS_NEIGHBORS");
          }
    }

} //end class PATMPVCActivator
