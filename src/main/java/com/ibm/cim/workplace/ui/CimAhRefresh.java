package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimResConfiguration;

import java.awt.event.ActionListener;

/**
 * The CimAhRefresh class is the event handler for the dialog
 * to refresh the contents of the product cab(s).
**/

public class CimAhRefresh extends CimEventHandler implements ActionListener {

  ////////////////////////////////////////////////////////
  // Data Areas
  ////////////////////////////////////////////////////////

  static final String  cvCopyRight  =
  "\nLicensed Materials - Property of Example Corp\n" +
  "5694-A01\n" +
  "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n" +
  "US Government Users Restricted Rights - Use, duplication, or\n" +
  "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
  "Corp.\n" ;

  private static String cvCN = "CimAhRefresh";

  private CimDbRefresh     ivDbRefresh;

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
  public CimAhRefresh(PanelManager pm)
  {
    super(pm);

    // get data bean
    ivDbRefresh = (CimDbRefresh) getDataBean(0);
  }


  ////////////////////////////////////////////////////////
  // Interface Methods
  ////////////////////////////////////////////////////////

  /**
   *  implementation of the handleAction method to handle the events
  **/
  public void handleAction(String cmd)
  {
    if (CimExtendedTrace.cvTrcLvl)
    {
    cvTrace.diagnostic("cmd=" + cmd, cvCN, "handleAction");
    }

    // Each action either opens the refresh dialog for the next configuration that needs
    // pre-refresh input, or starts the refresh once none is left, so repeated actions work through
    // the configurations one at a time.
    CimUIRefresh ui = (CimUIRefresh) getUI();

    try
    {
      // get preconfig instance
      CimResConfiguration pc = ivDbRefresh.getNextPreRefreshCfg();

      if (null != pc)
      {
        ui.showRefreshDialog(pc, true);
      }
      else
      {
        // no further configuration - start refresh
        ui.startRefresh();
      }
    }
    catch (CimException cimEx)
    {
      // A CimException is passed to the UI's handler and does not leave this method.
      ui.handleCimException(cimEx);
    }
  }

} // CimAhRefresh
