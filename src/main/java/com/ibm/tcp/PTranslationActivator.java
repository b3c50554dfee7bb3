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

/**
 *  Sets up the address translation page when it is first initiated.
 */
public class PTranslationActivator extends EventHandler implements ActionListener
{

  private static final String cvCopyRight =
    "\nLicensed Materials - Property of Fabrikam Ltd.\n"
       + "5694-A01  (C) Copyright Fabrikam Ltd. 2001, 2004\n"
       + "All Rights Reserved\n"
       + "US Government Users Restricted Rights -\n"
       + "Use, duplication or disclosure restricted by\n"
       + "GSA ADP Schedule Contract with Fabrikam Ltd.\n";

  //static variables
  private static final boolean DEBUG = false;

  //local variables
  private PanelManager pman;
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;


  /**
   *  Creates a new PTranslationActivator object.
   *
   *  @param  panel    The PanelManager that this listener should work with. This panel is part of the PanelManager.
   */
  public PTranslationActivator( PanelManager panel )
  {
    super( panel );
    // Beans are matched by type. The last bean of a type wins, and an absent type leaves its field
    // null.
    this.pman = panel;

    //Populate local variables
    DataBean [] dataBeans = this.pman.getDataBeans();
 
    //Are there any attached data beans?
    if ( dataBeans != null )
    { 
      // Yes, there are some data beans. Use them.
      for ( int i = 0; i < dataBeans.length; i++ )
      {
        //Get the next data bean.
        DataBean db = dataBeans[ i ]; 
        // Is this the NavigationBean?
        if ( db instanceof NavigationBean )
        {
          // Yes, this is the NavigationBean. Use it as such.
          nb = (NavigationBean) db;
        }
        else if ( db instanceof ConfigDataBean )
        {
          cdb = (ConfigDataBean) db;
        }
        else if ( db instanceof BasicSettingsBean )
        {
          bsb = (BasicSettingsBean) db;
        }
        else if ( db instanceof NetworkConnectionsBean )
        {
          ncb = (NetworkConnectionsBean) db;
        }
        else if ( db instanceof ServersBean )
        {
          sb = (ServersBean) db;
        }
      }; // for (...)
    }; // if ( dataBeans != null )
    return;
  }

  
  /**
   *   This method will be registered as the activation listener for activation of a Translations Page.
   *   
   *   @param  ae  The event that occurred.
   */
  public void actionPerformed( ActionEvent ae )
  {
    // Names the caller for the trace message.
    String [] m = CimExtendedTrace.getClassAndMethod(2);
    String fcn = m[0] + "." + m[1];
    if(CimExtendedTrace.cvTrcLvl)
      CimDefaultPlugin.cvTrace.diagnostic("invoked from " + fcn, "TCPIP:" + "PTranslationActivator", "actionPerformed");

    // The index value for the selected address mapping
    Vector tempTranslations = ncb.getTempTranslations();
    // An index of -1 means a new translation: the address starts from the template, the physical
    // address is empty and the protocol keeps its current value. Any other index copies all three
    // fields from the stored translation.
    int selectedIndex = ncb.getTranslationIndex();

    // Get the selected translation definition and set the value of the fields

    if(selectedIndex == -1)
    {
      ncb.setTransIPAddr(ncb.getInternetAddrTemplate());
      ncb.setTransPhysAddr("");
    }
    else
    {
      Translation tempTranslation = 
      (Translation)tempTranslations.elementAt(selectedIndex);
      ncb.setTransIPAddr(tempTranslation.getIPAddress());
      ncb.setTransPhysAddr(tempTranslation.getPhysAddress());
      ncb.setTransProtocol(tempTranslation.getProtocol());
    }

    // Set up a decent protocol default
    String device = ncb.getAddDevice();
    if(device.equals("P_HYPERCHANNEL"))
      ncb.setTransProtocol("HCH");
    else if(device.equals("P_LCSOSA"))
    {
      String temp = ncb.getLinkProtocol();
      // The three Ethernet variants all map to ETHERNET. Any other link protocol is copied
      // unchanged.
      if( temp.equals("ETHERNET")||
          temp.equals("IEEE802_3")||
          temp.equals("Ethernet_IEEE802_3") )
        ncb.setTransProtocol("ETHERNET");
      else
        ncb.setTransProtocol(ncb.getLinkProtocol());
    } 
    else if(device.equals("W_ATM"))
      ncb.setTransProtocol("NSAP");

    Container contPTCon;
    contPTCon = pman.getContainer();
    Component[] components = contPTCon.getComponents();

    String compName;
    // The components are refreshed last, so they show the values set above. Only direct children
    // of the panel container are visited.
    for (int i = 0; i < components.length; i++)
    {
      compName = components[i].getName();
      pman.refreshComponent(compName);
    }//endfor i

  } // close actionPerformed();

} // End of PTranslationActivator class
