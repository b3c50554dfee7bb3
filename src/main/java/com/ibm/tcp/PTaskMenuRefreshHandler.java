package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.DoubleClickEvent;
import com.ibm.as400.ui.framework.java.DoubleClickListener;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 *  Listener for actions and double clicks on the refresh task menu panel.
 */
public class PTaskMenuRefreshHandler extends EventHandler implements ActionListener, DoubleClickListener
{

  /**
   * Class name used in all trace calls of this handler.
   */
  private static final String CLASS = "PTaskMenuRefreshHandler";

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

  // local variables
  private PanelManager pman;
  private NavigationBean nb;
  /**
   * Stays null when no LoadLogicBean is attached.
   */
  private LoadLogicBean llb;

  /**
   *  Creates a new PTaskMenuRefreshHandler object.
   *
   *  @param  panel    The PanelManager that this listener should work with. This panel is part of the PanelManager.
   */
  public PTaskMenuRefreshHandler( PanelManager panel )
  {

    super( panel );

    this.pman = panel;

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
        else if ( db instanceof LoadLogicBean )
        {

          // Yes, this is the LoadLogicBean. Use it as such.
          llb = (LoadLogicBean) db;
        }

      }; // for (...)

    }; // if ( dataBeans != null )

    return;
  }


  /**
   *  This method will be registered as the action listener for the buttons
   *  of the refresh task menu panel.
   *  <br>
   *  B_CUSTOMIZE starts the selected task, COMMIT saves the configuration to
   *  LDAP and closes the menu, CANCEL closes the menu after confirmation.
   *
   *  @param  ae  The event that occurred. 
   */
  public void actionPerformed( ActionEvent ae )
  {

    final String method = "actionPerformed";
    CimDefaultPlugin.cvTrace.externalCall("Event: " + ae, true, PTaskMenuRefreshHandler.CLASS, method);

    try
    {
      // Get the source button and handled
      String action;
      Object source = ae.getSource();
      if (source instanceof JButton) // also accepts plain action commands
      {
        action = ((JButton) source).getName();
      }
      else
      {
        action = ae.getActionCommand();
      }

      // B_CUSTOMIZE is matched without regard to case, while COMMIT and CANCEL must match exactly.
      if(action.equalsIgnoreCase("B_CUSTOMIZE"))
      {

        CimDefaultPlugin.cvTrace.controlFlow(action, null, PTaskMenuRefreshHandler.CLASS, method);

        // apply the panel data
        pman.applyChanges();

        String[] selected = nb.getTaskNamesSelection();

        if(selected.length == 1) // only a single task can be selected
        {
          // The first character of the task name is dropped and the rest is parsed as the task
          // number, so a name such as "T0" gives task 0. When no task or several tasks are
          // selected, the SELECTTASK message is shown instead.
          int index = Integer.parseInt(selected[0].substring(1));
          doTask(index);
        } // fi
        else
        {
          IllegalUserDataException iude = new IllegalUserDataException(CimDefaultPlugin.getString("SELECTTASK",null));
          pman.handleDataException(iude);
        }

      }
      else if( action.equals("COMMIT") )
      {

        CimDefaultPlugin.cvTrace.controlFlow(action, null, PTaskMenuRefreshHandler.CLASS, method); 

        // Save all configuration changes to LDAP
        String status = "COMPLETE";
        try
        {
          // A failed save is reported, and the menu still closes, with status CANCEL because
          // nothing was saved.
          llb.saveToLDAP();
        }
        catch (CimException ex)
        {
          CimDefaultPlugin.cvTrace.traceException(ex);
          CimUITools.displayMessage(ex);
          status = "CANCEL";
        }  

        // Exit the menu
        nb.removeManager("P_TASKMENU_REFRESH");
        // The manager is removed from the navigation bean before disposal, so the bean no longer
        // hands out the disposed panel.
        pman.dispose();  
        llb.setCimPluginReturnStatus(status);
      }
      else if( action.equals("CANCEL") ) 
      {   

        CimDefaultPlugin.cvTrace.controlFlow(action, null, PTaskMenuRefreshHandler.CLASS, method); 

        // Ask for confirmation before cancelling
        int result = CimUITools.displayMessage(pman, CimDefaultPlugin.getString("CONFIRM_CANCELLATION",
            null), CimDefaultPlugin.getString("CANCEL",
                null), 3, 1);

        // Any answer other than 0 throws an exception. The catch below reports it, and the menu
        // stays open.
        if (result != 0) // user may cancel and stay on the panel
        {
          throw new IllegalUserDataException();
        } // fi

        nb.removeManager("P_TASKMENU_REFRESH");
        pman.dispose();  
        llb.setCimPluginReturnStatus("CANCEL");

      } 
    } // End of try
    catch (Exception ex)
    {
      // This catch covers every branch, including a rejected applyChanges, an unparsable task name
      // and an unknown task number.
      CimDefaultPlugin.cvTrace.traceException(ex);
      CimUITools.displayMessage(ex); 
    } // end of catch

    // Reached on every path, because all exceptions are caught above.
    CimDefaultPlugin.cvTrace.externalCall(null, false, PTaskMenuRefreshHandler.CLASS, method);
    return;

  }

  /**
   * Disposes the menu and opens the panel for the given task. Only task 0, the ports refresh
   * panel, exists. Any other number throws after the menu is already disposed.
   */
  private void doTask(int index) throws Exception  
  {
    final String method = "doTask";
    CimDefaultPlugin.cvTrace.internalCall("int: " + index, true, PTaskMenuRefreshHandler.CLASS, method);

    pman.dispose();

    switch(index)
    {
      case 0:  // show the ports refresh panel
      {
        CimDirectoryData cimDirectoryData = llb.getCimDirectoryData(); 
        PortsBean portsBean = new PortsBean(cimDirectoryData);
        // Both beans are loaded before the panel is built, so it starts with their data.
        portsBean.load();
  
        PortReservationBean portReservationBean = new PortReservationBean();
        portReservationBean.load();              
  
        // The ports panel shares the navigation and load logic beans with this menu.
        DataBean [] dataBeans =
        {
          nb, llb, portsBean, portReservationBean
        };
        PanelManager managerPorts = null;
  
        try
        {
          managerPorts = new PanelManager("com.ibm.tcp.TCPIP", "P_PORTS_REFRESH", dataBeans);
        }
        catch (DisplayManagerException ex)
        {
          CimDefaultPlugin.cvTrace.traceException(ex);
          ex.printStackTrace();
          throw ex;
        }
  
        // One handler serves both commit and cancel of the ports panel.
        PPortsRefreshHandler portsEventHandler = new PPortsRefreshHandler(managerPorts);
        managerPorts.addCommitListener(portsEventHandler);
        managerPorts.addCancelListener(portsEventHandler);
  
        managerPorts.activatePanel();
        managerPorts.setVisible(true);

        CimDefaultPlugin.cvTrace.internalCall(null, false, PTaskMenuRefreshHandler.CLASS, method);
        // End of ports  panel
        break;
      }
      default:
        throw new Exception("Task " + index + " does not exist.");
    }
    return;
  } // end of doTask()


  /**
   * A double-click starts the clicked task in the same way as B_CUSTOMIZE. A click on no item does
   * nothing. Errors are only traced and printed, not shown to the user.
   */
  public void itemDoubleClicked( DoubleClickEvent dce)
  {
    final String method = "itemDoubleClicked";
    CimDefaultPlugin.cvTrace.externalCall("Event: " + dce, true, PTaskMenuRefreshHandler.CLASS, method);

    try
    {
      try
      {
        pman.applyChanges();
      }
      catch (IllegalUserDataException iude)
      {
        pman.handleDataException(iude);

        return;
      }   // end of catch

     ItemDescriptor id = (ItemDescriptor) dce.getItem();
      if(id == null) 
      {
        return;
      }   // fi

     String name = id.getName();
      // The item name is parsed like a selected task name, so "T0" gives task 0.
      int index = Integer.parseInt(name.substring(1));
      doTask(index);

    } // end of try
    catch (Exception ex)
    {
      CimDefaultPlugin.cvTrace.traceException(ex);
      ex.printStackTrace();
    } // end of catch

    CimDefaultPlugin.cvTrace.externalCall(null, false, PTaskMenuRefreshHandler.CLASS, method);
    return;
  }

} // End of PTaskMenuRefreshHandler class
