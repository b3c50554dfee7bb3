package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.PanelManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The CimAhSelTraceBrowser class is the event handler for 
 * the selective trace browser panel.
 * 
 * This event handler class provides definitions of the different actions
 */

public class CimAhSelTraceBrowser
  extends CimEventHandler
  implements ActionListener
{

  ////////////////////////////////////////////////////////
  // Data Areas
  ////////////////////////////////////////////////////////

  private CimDbSelectiveTraceBrowser     ivDbBrowser;

  /**
   * Field initializers run after super(pm), so this returns the panel manager already stored by
   * the superclass.
   */
  private PanelManager     ivPm = getPanelManager();

  ////////////////////////////////////////////////////////
  // Public Methods
  ////////////////////////////////////////////////////////

  /**
   * Constructor
   * @param pm      The PanelManager instance.
   **/
  public CimAhSelTraceBrowser(
    PanelManager pm)
  {
    super(pm);

    // get data bean
    ivDbBrowser = (CimDbSelectiveTraceBrowser) getDataBean(0);
  }

  ////////////////////////////////////////////////////////
  // Interface Methods
  ////////////////////////////////////////////////////////


  /**
   * The method handles the actions for this panel.
   **/
  public void actionPerformed(
    ActionEvent e)
  {
    // get action
    String action = e.getActionCommand();

    // get resource loader
    ResourceLoader rl = new ResourceLoader();
    rl.setResourceName("com.ibm.cim.workplace.ui.CimBrowser");
    
    // check action
    if (action.equals("B_CANCEL_LOAD"))
    { 
      // The panel is put into wait-pending and shows the cancelling text before the data bean is
      // asked to interrupt loading.
      ivPm.setWaitPending(true);
      ivDbBrowser.setLoadProgress(rl.getString( "CANCELLING_LOAD"));
      ivPm.refreshComponent("LV_LOAD_PROGRESS");
      ivDbBrowser.interruptLoading();
    }
  }
} // CimAhSelTraceBrowser
