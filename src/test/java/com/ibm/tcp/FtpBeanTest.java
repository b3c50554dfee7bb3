package com.ibm.tcp;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.common.CimTable;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.workplace.CimDefaultPlugin;

import org.junit.jupiter.api.Test;

/** An FTP server row edited through FtpBean is stored by the ConfigDataBean commit and loaded by the next start. */
class FtpBeanTest
{
  static final String CFG = "ibm-msysConfigurationId=TCP1,ou=msys,o=ibm,c=us";

  @Test
  void serverRowSurvivesCommitAndNextStart() throws Exception
  {
    new CimDefaultPlugin().setStringResourceBundle("com.ibm.tcp.StringMessages");
    // no directory: the read fails (traced) and the commit only updates the data in memory
    ConfigDataBean cdb = new ConfigDataBean(null, CFG, CFG, true);
    cdb.load();
    new Tn3270Bean(cdb).load();
    FtpBean ftpb = new FtpBean(cdb, null);
    ftpb.load();
    assertEquals(0, ftpb.getFtpServerData().getServerInfo().getSize());

    // what the server wizard does: a new row, the wizard defaults, TLS with a RACF key ring and one chosen cipher
    FtpServerData data = ftpb.getFtpServerData();
    Object[] row = data.createNewFtpServerRow();
    ftpb.initializeWizardBeans();
    ftpb.setKeyRingLocation("RB_RACF");
    ftpb.setRacfName("FTPRING");
    ftpb.setClientAuthEnabled(true);
    ftpb.setRacfId(true);
    ftpb.setAnonRestrictImmediate("RB_RESTRICT_YES");
    ftpb.setCipherSelectImmediate("RB_CIPHERCUSTOM");
    ftpb.getCiphersTable().addRow(new String[] { CimDefaultPlugin.getString("CIPHER_RC4_SHA", null) });
    row[FtpServerData.procName] = ftpb.getWizardProcName();
    row[FtpServerData.portNumber] = ftpb.getWizardPortNumber();
    ftpb.setSecurityParms(row, true, false);
    ftpb.setAnonymousParms(row, true);
    data.getServerInfo().addRow(row);
    CimDirectoryData saved = cdb.saveToLDAP(false);

    // the next start reads what the commit stored
    ConfigDataBean next = new ConfigDataBean(null, CFG, CFG, true);
    next.load();
    next.getDirData().updateFromCimDirectoryData(saved);
    new Tn3270Bean(next).load();
    FtpBean again = new FtpBean(next, null);
    again.load();
    Object[] back = again.getFtpServerData().getServerInfo().getRow(0);
    assertEquals("FTPD", back[FtpServerData.procName]);
    assertEquals("TRUE", back[FtpServerData.extensionsTls]);
    assertEquals("VERIFY_USER", back[FtpServerData.secure_login]);
    assertEquals("FTPRING", back[FtpServerData.keyring]);
    assertEquals("3", back[FtpServerData.anonymousLevel]);
    assertEquals("SSL_RC4_SHA", ((CimTable)back[FtpServerData.ciphersuite]).getCell(0, 0));
    assertEquals(0, again.getFtpClientData().getClientInfo().getSize());
  }

  /** A new server's ports go into the port table in port order; its data port range replaces another job's enclosing range. */
  @Test
  void serverPortsAreReservedInOrderAndReplaceAnEnclosingRange()
  {
    Naming naming = new Naming();
    naming.addFtpControlPort("21", "FTPD1", "");
    naming.addFtpDataPort("21");
    naming.addFtpControlPort("2121", "FTPD2", "");
    CimTable ports = naming.getPorts();
    String numbers = "";
    for (int i = 0; i < ports.getSize(); i++)
      numbers += ports.getCell(ports.getColumnIndex("PS.PortNumber"), i) + " ";
    assertEquals("20 21 2121 ", numbers);

    naming.insertPortRangeReservation("4000", "1000", "OMVS", "", "");
    naming.insertPortRangeReservation("4100", "100", "AUTHPORT", "", "FTP Server");
    CimTable ranges = naming.getPortRanges();
    assertEquals(1, ranges.getSize());
    assertEquals("AUTHPORT", ranges.getCell(ranges.getColumnIndex("PRS.PortRangeJobname"), 0));
  }
}
