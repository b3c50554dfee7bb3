/*
 * Starts the refresh plugin and picks one of two user interfaces by the PLUGIN_TYPE entry of the
 * context. PRE_REFRESH and REFRESH open a wizard over a PreRefreshDataBean, driven by
 * PreRefresh_WZ_StateMachine. CUSTOMIZE opens the refresh task menu over a navigation bean and a
 * LoadLogicBean. Any other type, or any exception during setup, is traced and reported as CANCEL.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.CimPlugin;

import java.util.Hashtable;

public class TcpipRefreshMain extends CimDefaultPlugin implements CimPlugin
{
private  static final String cvCopyRight
    = "\nLicensed Materials - Property of Example Vendor\n"
      + "5694-A01  (C) Copyright Example Vendor 2001, 2004\n"
      + "All Rights Reserved\n"
      + "US Government Users Restricted Rights -\n"
      + "Use, duplication or disclosure restricted by\n"
      + "GSA ADP Schedule Contract with Example Vendor.\n";

private static final String CLASS = "TcpipRefreshMain";

private static final boolean DEBUG = false;

/**
 * Version string written to the trace by the constructor.
 */
private static final String VERSION = "1.4.0";

public TcpipRefreshMain()
{
  cvTrace.diagnostic("TcpipRefreshMain, Version=" + VERSION, "TcpipRefreshMain", "TcpipRefreshMain");
}

public CimDirectoryData getPluginInfo()
  throws CimException
{
  // Plugin information is read from the named properties resource rather than built in code.
  return super.getPluginInfo("com/ibm/tcp/TcpipRefreshInfo.properties");
}

public void init(Hashtable pContext)
{
  cvTrace.externalCall("Context: " + pContext, true, CLASS,
    "init");
  try
  {
    // Preserve context
    super.setContext(pContext);

    // Set the resource bundle where all our messages are retrieved
    // from
    super.setStringResourceBundle( "com.ibm.tcp.StringMessages");

    // A missing PLUGIN_TYPE leaves obj null, so toString throws and the catch below returns
    // CANCEL.
    Object obj = pContext.get("PLUGIN_TYPE");
    String pluginType = obj.toString();
    if (pluginType.equals("PRE_REFRESH") || pluginType.equals("REFRESH"))
    {
      // PRE_REFRESH or REFRESH
      setupPreRefresh();
    }
    else
    if (pluginType.equals("CUSTOMIZE"))
    {
      // CUSTOMIZE
      setupCustomize();
    }
    else
    {
      throw new Exception("Unsupported plugin type");
    }
  }
  catch (Exception exception)
  {
      // On this path the exit trace at the end of init is not written.
      cvTrace.traceException(exception);
      returnStatus("CANCEL");
      return;
  }
  cvTrace.externalCall("void", false, CLASS, "init");
}

/**
 * Sets up the refresh task menu for PLUGIN_TYPE CUSTOMIZE.
 */
private void setupCustomize()
 throws Exception
{
  String CLASS_METHOD = "setupCustomize";
  cvTrace.internalCall("void", true, CLASS, CLASS_METHOD);

  super.updateProgressBar(CimDefaultPlugin.getString("LOAD",null));

  // Instantiate beans
  //
  String       naviManName = "com.ibm.tcp.TCPIP";
  String       menuName = "P_TASKMENU_REFRESH";
  // Both beans are loaded before the panel manager is built; the LoadLogicBean is given this
  // plugin.
  NavigationBean naviBean = new NavigationBean(naviManName);
  naviBean.load();
  LoadLogicBean loadLogicBean = new LoadLogicBean(this);
  loadLogicBean.load();

  // Construct array of all DataBeans, referenced by panels
  //
  DataBean datbea[] = {naviBean, loadLogicBean};

  PanelManager pnMng = new PanelManager(naviManName, menuName, datbea);

  // Add commit and cancel listeners
  //
  PTaskMenuRefreshHandler ptmMH = new PTaskMenuRefreshHandler(pnMng);
  pnMng.addCommitListener(ptmMH);
  pnMng.addCancelListener(ptmMH);
  naviBean.addManager(menuName, pnMng);
  // Preselects task r0 in the refresh menu before the panel is shown.
  naviBean.setTaskNamesSelection(new String[]{"r0"});

  pnMng.activatePanel();
  pnMng.setVisible(true);

  cvTrace.internalCall("void", false, CLASS, CLASS_METHOD);
}

/**
 * setupPreRefresh executes on PLUGIN_TYPE PRE_REFRESH or REFRESH
 *
 */
private void setupPreRefresh()
 throws Exception
{
  String CLASS_METHOD = "setupPreRefresh";
  cvTrace.internalCall("void", true, CLASS, CLASS_METHOD);
  // The bean gets the directory access, the initial data and this plugin, and is loaded before the
  // wizard is built.
  PreRefreshDataBean prdb = new PreRefreshDataBean(super.getDirAccess(),
    super.getInitialData(), this);
  prdb.load();
  DataBean[] datbea =
  {
    prdb
  };
  // PreRefresh State Machine
  PreRefresh_WZ_StateMachine pRfSM = new PreRefresh_WZ_StateMachine(datbea);
  String wizName = "com.ibm.tcp.TCPIP";
  WizardManager wz = new WizardManager(wizName ,"W_PRE_REFRESH",datbea, pRfSM);
  // The state machine is created before the wizard manager it is passed to, so the manager is
  // handed back to it here, before the wizard is shown.
  pRfSM.setWizardManager(wz);
  PreRefresh_WZ_Handler prWz = new PreRefresh_WZ_Handler(this,wz);
  wz.addCommitListener(prWz);
  wz.addCancelListener(prWz);
  // Registers the wizard manager with the plugin base class.
  super.setWM(wz);

  wz.setVisible(true);
  // Fields are disabled only after the wizard has been made visible.
  prdb.disableFields();
  cvTrace.internalCall("void", false, CLASS, CLASS_METHOD);
}
}
