/*
 * Checks against an in-memory LDAP directory that the first save of the port reservations dialog
 * stores a customization holding the reservations kept under the refresh configuration, followed
 * by the one the user added. The test stores two refreshed reservations as public data of the
 * refresh configuration. It then gives the plugin the initial context that points the
 * TCPIP-REFRESH service at that data. LoadLogicBean and PortsBean are loaded in the dialog's
 * order, port 8080 is added, and the data is saved back through PortsBean and then LoadLogicBean.
 * Finally the port numbers are read back from the customization entry.
 */
package com.ibm.tcp;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import testsupport.TestFixtures;

/** The port reservations dialog's first save keeps the refreshed reservations next to the user's new one. */
class LoadLogicBeanTest
{
  /**
   * REFRESH and CFG are two configurations under one service instance: REFRESH holds the refreshed
   * data and CFG is where the save writes the customization.
   */
  static final String SVC = "ibm-msysInstanceId=1+serviceName=TCPIP-REFRESH,ou=msys,o=ibm,c=us";
  static final String REFRESH = "ibm-msysConfigurationId=IMG1," + SVC;
  static final String CFG = "ibm-msysConfigurationId=IMG1._1," + SVC;

  @Test
  void firstSaveKeepsTheRefreshedReservations() throws Exception
  { InMemoryDirectoryServer server = TestFixtures.startDirectory(TestFixtures.directoryConfig(false, "o=ibm,c=us"));
    // The finally block shuts the directory down even when an assertion fails, so no listener is
    // left open.
    try
    { for (String dn : new String[] {"o=ibm,c=us", "ou=msys,o=ibm,c=us", SVC, REFRESH, CFG})
        server.add("dn: " + dn, "objectClass: top");
      // Sets up the trace with an empty path and level 0 before any directory or plugin class uses
      // it.
      CimExtendedTrace.getInstance("", 0);
      CimDirectoryAccess dir = new CimDirectoryAccess("127.0.0.1", String.valueOf(server.getListenPort()), "cn=manager",
          "secret", "o=ibm,c=us");
      // the refresh: an unowned reservation and one of another owner
      CimDirectoryData refresh = new CimDirectoryData();
      // The defaults file supplies the port table with all its columns; the two refreshed rows are
      // appended to it.
      refresh.loadFromFile(getClass().getClassLoader().getResourceAsStream("com/ibm/tcp/TCPIP_refresh_defaults.properties"),
          "TCPIP_refresh_defaults.properties", "properties");
      CimTable ports = refresh.getTable("PortReservations.P.PortStatements");
      for (String[] r : new String[][] { {"21", "FTPD1", ""}, {"80", "WEBSRV", "WEBSERVER"} })
      { Object[] row = new Object[ports.getColumnNumber()];
        Arrays.fill(row, "");
        // Column 0 takes the number, which is the column read back at the end; TCP, the job name
        // and the owner fill the other set columns, and port 21 has an empty owner.
        row[0] = r[0]; row[3] = "TCP"; row[6] = r[1]; row[25] = r[2];
        ports.addRow(row);
      }
      // Stored under REFRESH, the DN that the lookup row below names for TCPIP-REFRESH.
      refresh.writeToDirectory(dir, REFRESH, "CimPublicData");

      // what the workplace passes to the refresh service's customize dialog
      CimDirectoryData init = new CimDirectoryData();
      String[][] keys = { {"sConfigurationDN", CFG}, {"sServiceName", "TCPIP-REFRESH"}, {"sInstanceIdName", "1"},
          {"sPrimingStatus", "PRIMED"}, {"sConfigurationStatus", "NOT_DONE"}, {"sCommittedQualifier", ""} };
      for (String[] k : keys)
        init.setString("dgInitialExploiterContext." + k[0], k[1]);
      // The lookup row ties service TCPIP-REFRESH, instance 1, to the REFRESH DN where the
      // reservations were written.
      CimTable lookup = new CimTable(new String[] {"sServiceName", "sConfigurationDN", "sInstanceId"});
      lookup.addRow(new Object[] {"TCPIP-REFRESH", REFRESH, "1"});
      init.setTable("dgInitialExploiterContext.tbServiceLookup", lookup);
      CimDefaultPlugin plugin = new CimDefaultPlugin();
      plugin.setDirAccess(dir);
      plugin.setInitialData(init);
      // the lookup holds no row of the TCP/IP service itself
      assertNull(plugin.getRefreshDN("TCPIP"));

      // Customize: add 8080 for WEBSRV, OK, Save
      LoadLogicBean llb = new LoadLogicBean(plugin);
      // Loading happens before the PortsBean is built, because PortsBean works on the data object
      // this bean returns.
      llb.load();
      PortsBean pb = new PortsBean(llb.getCimDirectoryData());
      pb.load();
      PortReservation res = new PortReservation();
      res.setNum(8080);
      res.setJobname("WEBSRV");
      pb.getReservationTable().addPortReservation(res);
      // The table goes into the shared data first, so the LDAP save that follows carries the 8080
      // row.
      pb.saveToCimDirectoryData();
      llb.saveToLDAP();

      CimDirectoryData saved = new CimDirectoryData();
      // Reads the customization under CFG; the true result shows the entry was found.
      assertTrue(saved.updateFromDirectory(dir, CFG, "CimCustomizationData"));
      CimTable table = saved.getTable("PortReservations.P.PortStatements");
      String numbers = "";
      // getCell takes the column first, so this collects column 0 of each row, each followed by a
      // space; hence the trailing space in the expected "21 80 8080 ".
      for (int i = 0; i < table.getSize(); i++)
        numbers += table.getCell(0, i) + " ";
      assertEquals("21 80 8080 ", numbers);
    }
    finally
    { server.shutDown(true);
    }
  }
}
