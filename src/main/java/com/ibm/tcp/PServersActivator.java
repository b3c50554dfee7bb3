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

/**
 *  Initialises the data bean used for the P_SERVERS panel.
 *
 */
public class PServersActivator extends EventHandler implements ActionListener
{

  private static final String cvCopyRight =
    "\nLicensed Materials - Property of Fabrikam Ltd.\n"
        + "5694-A01  (C) Copyright Fabrikam Ltd. 2001, 2004\n"
        + "All Rights Reserved\n"
        + "US Government Users Restricted Rights -\n"
        + "Use, duplication or disclosure restricted by\n"
        + "GSA ADP Schedule Contract with Fabrikam Ltd.\n";

  /**
   *  static variables
   */

  private static final boolean DEBUG = false;

  /**
   *  local variables
   */

  private PanelManager pman;
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;

  /**
   *  Creates a new PServersActivator object.
   *
   *  @param  pman    The PanelManager that this listener should work with. This panel is part of the PanelManager.
   */
  public PServersActivator( PanelManager pman )
  {

    super( pman );

    // Beans are matched by type. When a type is attached more than once the last one is kept, and
    // a type that is absent leaves its field null.
    this.pman = pman;

    // Populate local variables
    DataBean [] dataBeans = this.pman.getDataBeans();

    // Are there any attached data beans?
    if ( dataBeans != null )
    {

      // Yes, there are some data beans. Use them.
      for ( int i = 0; i < dataBeans.length; i++ )
      {

        // Get the next data bean.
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
   *   This method will be registered as the activation listener of the P_SERVERS panel.
   *   It initialises the servers bean and refreshes all components of the panel.
   *
   *   @param  ae  The event that occurred.
   */
  public void actionPerformed( ActionEvent ae )
  {
    // Names the caller for the trace message. This lookup runs even when tracing is off.
    String [] tmp = CimExtendedTrace.getClassAndMethod(2);
    String fcn;
    fcn = tmp[0] + "." + tmp[1];
    if(CimExtendedTrace.cvTrcLvl)
      CimDefaultPlugin.cvTrace.diagnostic("invoked from " + fcn, "TCPIP:" + "PServersActivator", "actionPerformed");

    // The servers bean is initialised before the refresh, so the components show its new values.
    sb.initialize();

    Container contPSCon;
    contPSCon = pman.getContainer();
    Component[] components = contPSCon.getComponents();

    String compName;
    // Every direct child of the panel container is refreshed by its component name.
    for (int i = 0; i < components.length; i++)
    {
      compName = components[i].getName();
      pman.refreshComponent(compName);
    }//endfor i
    return;
  }

} // End of PServersActivator class
