package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 *  Handles the commit and cancel actions of the P_SERVERS panel.
 *
 */
public class PServersHandler extends EventHandler implements ActionListener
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
   *  Creates a new PServersHandler object.
   *
   *  @param  pman    The PanelManager that this listener should work with. This panel is part of the PanelManager.
   */
  public PServersHandler( PanelManager pman )
  {

    super( pman );

    // Beans are matched by type. The last bean of a type wins, and an absent type leaves its field
    // null.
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
   *  This method will be registered as the action listener for the commit
   *  and cancel actions of the P_SERVERS panel.
   *  <br>
   *  On COMMIT the FTP setting is stored in the configuration data; in
   *  both cases the task menu panel is shown afterwards.
   *  @param  ae  The event that occurred.
   */
  public void actionPerformed( ActionEvent ae )
  {
    // originating from a push button or an action command of the P_SERVERS panel
    String button;
    // The event may come from a push button, which is identified by its name, or from any other
    // source, which is identified by its action command.
    Object source = ae.getSource();
    if (source instanceof JButton)
    {
      button = ((JButton) source).getName();
    }
    else
    {
      button = ae.getActionCommand();
    }

    // This trace is written for every event, without the trace-level check used elsewhere.
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + button, "TCPIP:" + "PServersHandler", "actionPerformed");

    if( button.equals("COMMIT") )
    {
      // The data is marked as changed, and the FTP setting is stored as the string "true" or
      // "false", not as a boolean.
      cdb.setDataChanged(true);
      cdb.getUserInput().getServers().setFTP(sb.isFTP() ? "true" : "false");
    } // fi
    else if( button.equals("CANCEL") )
    {
      // Return to the task menu without changing the data
    } // fi
    PanelManager pb = null;
    // The task menu panel is reused when the navigation bean already holds it. Otherwise it is
    // created once and registered, so later returns find it.
    pb = (PanelManager) nb.getManager("P_TASKMENU");
    if (pb == null)
    {
      // Create the task menu panel
      try
      {
        // The new menu gets the same data beans as this panel and so works on the same
        // configuration data.
        pb = new PanelManager("com.ibm.tcp.TCPIP", "P_TASKMENU", pman.getDataBeans());
      }
      catch (DisplayManagerException de)
      {
        CimDefaultPlugin.cvTrace.traceException(de);
        de.printStackTrace();
        return;
      }
      // Cause this to be the main frame which exits the application if closed.
      pb.setExitOnClose(true);
      nb.addManager("P_TASKMENU", pb);
    } // fi
    // Any other action also ends here and shows the task menu. This panel is not disposed by this
    // method.
    pb.activatePanel();
    pb.setVisible(true);

    return;
  }

} // End of PServersHandler class
