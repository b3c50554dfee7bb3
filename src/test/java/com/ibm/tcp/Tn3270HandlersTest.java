package com.ibm.tcp;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;

import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Telnet 3270 panels driven through their handlers, as the buttons drive them, and the ATM ARP server panel. */
class Tn3270HandlersTest
{
  static final String CFG = "ibm-msysConfigurationId=TCP1,ou=msys,o=ibm,c=us";

  /** Edit, Copy or Remove with no row selected does nothing and leaves the panel's buttons working. */
  @Test
  void buttonsWithoutSelectionKeepThePanelWorking() throws Exception
  {
    new CimDefaultPlugin().setStringResourceBundle("com.ibm.tcp.StringMessages");
    ConfigDataBean cdb = new ConfigDataBean(null, CFG, CFG, true);
    cdb.load();
    Tn3270Bean tnb = new Tn3270Bean(cdb);
    tnb.load();
    DataBean[] beans = { cdb, tnb };
    TN_Printer_Pools_Handler pools = new TN_Printer_Pools_Handler(new PanelManager("com.ibm.tcp.TN3270", "TN_Printer_Pools", beans));
    for (String b : new String[] { "B_EDIT_GENERIC", "B_REMOVE_GENERIC", "B_EDIT_SPECIFIC", "B_REMOVE_SPECIFIC" })
    { pools.actionPerformed(new ActionEvent(this, 0, b));
      assertFalse(tnb.isTN_Main_PSorWZ_Active(), b);
    }
    TN_Ports_Handler ports = new TN_Ports_Handler(new PanelManager("com.ibm.tcp.TN3270", "TN_Ports", beans));
    for (String b : new String[] { "B_EDIT", "B_COPY", "B_REMOVE" })
    { ports.actionPerformed(new ActionEvent(this, 0, b));
      assertFalse(tnb.isTN_Ports_HandlerActive(), b);
    }
  }

  /** An SVC ARP server is not taken without its IP address; a PVC server needs none. */
  @Test
  void svcArpServerNeedsItsIpAddress() throws Exception
  {
    new CimDefaultPlugin().setStringResourceBundle("com.ibm.tcp.StringMessages");
    ConfigDataBean cdb = new ConfigDataBean(null, CFG, CFG, true);
    cdb.load();
    NetworkConnectionsBean ncb = new NetworkConnectionsBean(cdb);
    ncb.load();
    ncb.setArpSrvName("ARP1");
    ncb.setArpSrvPathChoice("RB_SVC");
    PanelManager arp = new PanelManager("com.ibm.tcp.TCPIP", "P_ATMARPDEF", new DataBean[] { ncb });
    assertThrows(IllegalUserDataException.class, arp::applyChanges);
    SwingUtilities.invokeAndWait(() -> ((JRadioButton) arp.getComponent("RB_PVC")).doClick());
    arp.applyChanges();
    assertEquals("RB_PVC", ncb.getArpSrvPathChoice());
  }
}
