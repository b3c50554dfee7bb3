/*
 * Starts the TCP/IP configuration plugin. init reads the configuration names from the initial
 * data, then builds and loads the data beans around one ConfigDataBean. It then either reports
 * COMPLETE for a validation run or opens the task menu panel with its commit and cancel handler.
 * An entry under ourpretendtcphashkey in the context marks a pre-update call. Such a call skips
 * the plugin context setup, passes null names and false to ConfigDataBean, returns no status, and
 * turns on exit-on-close for the panel.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.CimPlugin;

import java.util.Hashtable;

public class TcpipMain extends CimDefaultPlugin implements CimPlugin
{

private static final String CLASS = "TcpipMain";

private  static final String cvCopyRight
    = "\nLicensed Materials - Property of Example Vendor\n"
      + "5694-A01  (C) Copyright Example Vendor 2001, 2004\n"
      + "All Rights Reserved\n"
      + "US Government Users Restricted Rights -\n"
      + "Use, duplication or disclosure restricted by\n"
      + "GSA ADP Schedule Contract with Example Vendor.\n";

private static final boolean DEBUG = false;

/**
 * Builds a directory data object holding only the plugin version entry.
 */
public CimDirectoryData getPluginInfo()
  throws CimException
{
 CimDirectoryData returnData = new CimDirectoryData();
 returnData.setString("EX_PI_PLUGIN_VERSION", "1.5.0");

 return returnData;
}

public void init(Hashtable pContext)
{
 String copyConfigurationDN = null;
 String configurationDN     = null;
 // True when the context holds any value under ourpretendtcphashkey; the value itself is not read.
 boolean preUpdateCall = false;
 if(pContext.get("ourpretendtcphashkey") != null)
 {
  preUpdateCall = true;
 }
 // Any exception while setting the context and bundles or reading the initial data ends init
 // before any bean is built, returning CANCEL unless this is a pre-update call.
 try{
   if(!preUpdateCall)
   {
    super.setContext(pContext);
    super.setCimMessageResourceBundle( "com.ibm.tcp.TCPIPMessages");
    super.setStringResourceBundle( "com.ibm.tcp.StringMessages");
    if (DEBUG || CimExtendedTrace.cvTrcLvl)
     CimDefaultPlugin.cvTrace.diagnostic(
                 "TCPIP plugin launched, Version=1.5.0 Apar=JIP6159",
                 "TCPIP:TcpipMain", "init");
    // Both names stay null on a pre-update call and are passed to ConfigDataBean that way.
    copyConfigurationDN = super.getInitialData().getString("dgInitialExploiterContext.sCopyConfigurationDN");
    configurationDN     = super.getInitialData().getString("dgInitialExploiterContext.sConfigurationDN");
    // These two values are read and discarded.
    super.getInitialData().getString("dgInitialExploiterContext.sServiceName");
    super.getInitialData().getString("dgInitialExploiterContext.sInstanceIdName");
   }
  }
  catch (Exception e)
  {
    if (DEBUG || CimExtendedTrace.cvTrcLvl)
     CimDefaultPlugin.cvTrace.traceException(e);
    e.printStackTrace();
    if (!preUpdateCall)
      super.returnStatus("CANCEL");
    return;
  }


 // Instantiate Beans
 //
 NavigationBean           naviBean           = new NavigationBean("com.ibm.tcp.TCPIP");
 // The last argument is true for a normal call and false for a pre-update call.
 ConfigDataBean           configBean         = new ConfigDataBean(super.getDirAccess(),
                                                                  copyConfigurationDN,
                                                                  configurationDN, !preUpdateCall);
 BasicSettingsBean        basicBean          = new BasicSettingsBean(configBean);
 PortReservationBean      portReservationBean = new PortReservationBean();
 NetworkConnectionsBean   networkConnBean    = new NetworkConnectionsBean(configBean);
 ServersBean              serversBean        = new ServersBean(configBean);
 Tn3270Bean               tn3270Bean         = new Tn3270Bean(configBean);
 FtpBean                  ftpBean            = new FtpBean(configBean, basicBean);

 super.updateProgressBar(CimDefaultPlugin.getString("LOAD",null));

 // Load model and data
 //
 naviBean.load();
 // configBean is loaded before the beans constructed with it, then each remaining bean is loaded
 // in turn.
 configBean.load();
 basicBean.load();
 portReservationBean.load();
 networkConnBean.load();
 serversBean.load();
 tn3270Bean.load();
 ftpBean.load();

 // Set the Plugin object on the ConfigDataBean.
 //
 configBean.setCimPlugin(this);

 // A validation run only reports a status once the data has loaded; it opens no panel.
 if (!preUpdateCall && "VALIDATE_CUSTOMIZATION_DATA".equals(super.getPluginType()))
 {
  // A pre-update call never takes this path, even when the plugin type is a validation run.
  super.returnStatus("COMPLETE");
  return;
 }

 // Construct array of all DataBeans, referenced by panels
 //
 DataBean datbea[] = {networkConnBean,
                      configBean,
                      basicBean,
                      portReservationBean,
                      naviBean,
                      serversBean,
                      tn3270Bean,
                      ftpBean};

 PanelManager pnMng = null;
 try
 {
  // The manager opens P_TASKMENU with all eight beans available to its panels; the handler built
  // below receives its commit and cancel events.
  pnMng = new PanelManager("com.ibm.tcp.TCPIP",
                           "P_TASKMENU",
                           datbea
                          );
  // Exit-on-close is turned on only for a pre-update call.
  pnMng.setExitOnClose(preUpdateCall);
 }
 catch (DisplayManagerException displayManagerException)
 {
  if (DEBUG || CimExtendedTrace.cvTrcLvl)
   CimDefaultPlugin.cvTrace.traceException(displayManagerException);
  displayManagerException.printStackTrace();
  if (!preUpdateCall)
   super.returnStatus("CANCEL");
  if (pnMng != null)
   pnMng.dispose();
  return;
 }

 // Add commit and cancel listeners
 // PTaskMenuHandler is the handler for the PTaskMenu panel
 //
 PTaskMenuHandler ptaskMH;
 ptaskMH = new PTaskMenuHandler(pnMng);
 pnMng.addCommitListener(ptaskMH);
 pnMng.addCancelListener(ptaskMH);
 // Registers the manager under its panel name and preselects task t0 before the panel is shown.
 naviBean.addManager("P_TASKMENU", pnMng);
 naviBean.setTaskNamesSelection(new String[]{"t0"});

 pnMng.activatePanel();
 pnMng.setVisible(true);
}

};
