/*
 * Fills in the ARP server fields of the network connections panel when an action fires. The
 * constructor scans the panel manager's data beans once and keeps one of each known type.
 * actionPerformed either clears the ARP fields in ncb or copies them from the selected ARPServer
 * in the temporary list. It hides the PVC radio button, label and text field when the link is an
 * SVC and the path is not PVC. Finally it refreshes each component of the panel container so the
 * new bean values appear.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class PATMArpDefActivator extends EventHandler implements ActionListener
{
  private final static String cvCopyRight =
  "\nLicensed Materials - Property of Example Corp\n5694-A01  (C) Copyright Example Corp. 2001, 2004\n" +
  "All Rights Reserved\n" +
  "US Government Users Restricted Rights -\n" +
  "Use, duplication or disclosure restricted by\n" +
  "GSA ADP Schedule Contract with the Example Corp.\n";

  private static final boolean DEBUG = false;

  private PanelManager pman;
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;

  public PATMArpDefActivator(PanelManager m)
  {
    super(m);

    pman = m;
    // Beans are matched by type; if two beans of the same type are present, the later one is kept.
    // A null array leaves every bean field null.
    DataBean[] db = pman.getDataBeans();
    if (db != null)
    {
      for (int loop = 0; loop < db.length; loop++)
      {
        if (db[loop] instanceof NavigationBean)
        {
          nb = (NavigationBean)db[loop];
        }
        else if (db[loop] instanceof ConfigDataBean)
        {
          cdb = (ConfigDataBean)db[loop];
        }
        else if (db[loop] instanceof BasicSettingsBean)
        {
          bsb = (BasicSettingsBean)db[loop];
        }
        else if (db[loop] instanceof NetworkConnectionsBean)
        {
          ncb = (NetworkConnectionsBean)db[loop];
        }
        else if (db[loop] instanceof ServersBean)
        {
          sb = (ServersBean)db[loop];
        }
      }
    }
  }

  public void actionPerformed(ActionEvent ev)
  {
     boolean experimental;

     // The caller string is built on every call but written only when cvTrcLvl is set.
     String[] sClassMethod = CimExtendedTrace.getClassAndMethod(2);
     String caller = sClassMethod[0] + "." + sClassMethod[1];
     if (CimExtendedTrace.cvTrcLvl) {
        CimDefaultPlugin.cvTrace.diagnostic("invoked from " + caller,
                                             "TCPIP:PATMArpDefActivator", "actionPerformed");
     }

    Vector tempV = ncb.getTempArpServers();
    int index = ncb.getArpServerIndex();


    // With index -1 no stored server is copied: name, PVC name and NSAP are cleared, the path
    // defaults to RB_SVC and the IP address gets the template.
    if (index == -1)
    {
      ncb.setArpSrvName("");
      ncb.setArpSrvPathChoice("RB_SVC");
      ncb.setArpPVCName("");
      ncb.setArpIPAddr(ncb.getInternetAddrTemplate());
      ncb.setArpNSAP("");
      // experimental == false is false here, so the three PVC controls are hidden; this handler
      // only ever hides them, never shows them again.
      if (ncb.getAtmLinkChoice().equals("RB_SVC"))
      {
        experimental=true;
        pman.setVisible("RB_PVC", experimental == false);
        pman.setVisible("L_PVCNAME", experimental == false);
        pman.setVisible("TF_PVCNAME", experimental == false);
      }
    }
    else
    {
      // index must lie within tempV, or elementAt throws ArrayIndexOutOfBoundsException, and the
      // element must be an ARPServer for the cast.
      ARPServer a = (ARPServer)tempV.elementAt(index);
      String axsp = a.getArpSrvPathChoice();

      ncb.setArpSrvName(a.getArpSrvName());
      ncb.setArpSrvPathChoice(axsp);
      ncb.setArpPVCName(a.getPVCName());
      ncb.setArpIPAddr(a.getIPAddr());
      ncb.setArpNSAP(a.getNSAP());
     ////////////////////////////////////////////////
     // If the ATM LINK is an SVC then it is ok to use a SVC PATH.
     // If the ATM LINK is a PVC then it is ok to use SVC or PVC PATH.
     ////////////////////////////////////////////////
      if (ncb.getAtmLinkChoice().equals("RB_SVC") &&
         (!axsp.equals("RB_PVC")))
      {
        // Reached for link RB_SVC with any path but RB_PVC; with link RB_SVC and path RB_PVC, or
        // any link other than RB_SVC, the controls keep their current visibility.
        experimental=true;
        pman.setVisible("RB_PVC", experimental == false);
        pman.setVisible("L_PVCNAME", experimental == false);
        pman.setVisible("TF_PVCNAME", experimental == false);
      }
    }


    //------------------------------------------
    // We must refresh the components explicitly
    //------------------------------------------
    Container container = pman.getContainer();
    // The refresh runs after all bean values are set, and it reaches each direct child of the
    // container by its name.
    Component[] components = container.getComponents();
    for (int i=0 ; i <components.length; ++i)
    {
       pman.refreshComponent(components[i].getName());
    }

  }
}
