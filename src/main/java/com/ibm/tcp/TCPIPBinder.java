/*
 * Runs the instantiate and undo steps for a TCP/IP configuration, with each step also able to run
 * as a simulation. Instantiate reads the customization data from the directory and turns it into
 * line vectors with the configuration builders. managePDS then writes those vectors as members of
 * one partitioned dataset and records that dataset's name in the private data. Undo reads the
 * recorded names back, deletes each dataset that still holds the TCPDATA and PROFILE members, and
 * clears the list. In simulation, writes and deletes are skipped but the same log messages are
 * produced. createResourceDependentInstances must run first, because every path that logs a
 * message uses the static message handler it creates.
 */
package com.ibm.tcp;

import com.ibm.cim.bind.CimBinder;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.host.CimDatasetDD;
import com.ibm.cim.host.CimDatasetDDDCB;
import com.ibm.cim.host.CimDatasetDDDisposition;
import com.ibm.cim.host.CimDatasetDDLocation;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.host.CimDatasetDDSMSDefs;
import com.ibm.cim.host.CimDatasetDDSpace;
import com.ibm.cim.host.CimDatasetUtilities;
import com.ibm.cim.host.CimHostUtilities;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Vector;


/**
 * The four framework entry points only trace and then delegate, so each real and simulated pair
 * shares one code path and differs only by the simulate flag.
 */
public class TCPIPBinder
extends CimBinder
{

	private final static String cvCopyRight =
	  "\nLicensed Materials - Property of Example Corp\n"+
	  "5694-A01  (C) Copyright Example Corp. 2001, 2004\n"+
	  "All Rights Reserved\n"+
	  "US Government Users Restricted Rights -\n"+
	  "Use, duplication or disclosure restricted by\n"+
	  "GSA ADP Schedule Contract with the Example Corp.\n" ;

	// DEBUG should always be set to false before shipping.  It is for
	// Development and Test purposes only.
	private final static String CLASS = "TCPIPBinder";
	private final static boolean DEBUG = false;

	/**
	 * Both directory caches are filled on first use in one instantiate or undo and dropped when the
	 * next one starts, since the scheduler keeps one binder per class and instance id for all
	 * images and configurations of its JVM.
	 */
	private CimDirectoryData tcpCustomizationData = null;
	/**
	 * Private directory data under the persistent configuration; its "DatasetNames" table has one
	 * column of dataset names that undo walks.
	 */
	private CimDirectoryData ivPrivateData = null;
	/**
	 * Lines of the TCPDATA member, set in performInstantiate before managePDS writes them.
	 */
	private Vector tcpipData;
	/**
	 * The four member vectors below are filled from one builder result array in
	 * performInstantiate; a null vector makes managePDS skip that member.
	 */
	private Vector tcpipProfile = null;
	private Vector omproute = null;
	private Vector Tn3270data = null;
	private Vector portsData = null;
	/**
	 * Scratch vectors rebuilt for each FTP server, client or SOCKS row in managePDS; they are only
	 * filled when not simulating.
	 */
	private Vector ftpsDataVector = null;
	private Vector ftpsProcVector = null;
	private Vector ftpClientVector = null;
	private Vector socksVector = null;
	/**
	 * Static, so the last instantiate result is held at class level, not per binder instance.
	 */
	private static int returnCode = 0;
	/**
	 * Member names used both in dataset writes and in log and trace text.
	 */
	private static String portsMember="PORTS";
	private static String Tn3270member="TN3270";

	/**
	 * Created once for the whole class; later calls keep the handler and the NLS of the first
	 * supporter object.
	 */
	private static CimMessageHandler cvMessageHandler = null;

	/**
	 * Creates the message handler on first call only, before any instantiate or undo path can log
	 * through it.
	 */
	@Override
	public void createResourceDependentInstances(CimSupporterObject supporterObject)
	  throws CimException
	  {
	    if (cvMessageHandler == null) {
	      cvMessageHandler = new CimMessageHandler("TCPIPMessages", "com.ibm.tcp",
	                                             supporterObject.getNls());
	    }
	  }

	/**
	 * Both values are constants that match the text traced on every entry point.
	 */
	public String getAPAR()
	{
	  return("JIP6159");
	}

	public String getVersion()
	{
	  return("1.5.0");
	}

	/**
	 * Instantiates the defined instance if needed.
	 * <p>
	 * @param supporterObject the supporter object that gives you access
	 *  to all relevant information
	 * @return 0 if successful.
	 * @exception CimException on any error, except for return codes
	 */
	protected int instantiate(CimSupporterObject supporterObject)
	  throws CimException
	{
	  if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: Entry, Version=1.5.0 ,Apar=JIP6159", CLASS, "instantiate");
	  return(performInstantiate(supporterObject, false));
	}

	/**
	 * Simulates the instantiation.
	 * <p>
	 * @param supporterObject the supporter object that gives you access
	 *  to all relevant information
	 * @return 0 if successful.
	 * @exception CimException on any error, except for return codes
	 */
	protected int simulateInstantiate(CimSupporterObject supporterObject)
	  throws CimException
	{
	  if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: Entry, Version=1.5.0 ,Apar=JIP6159", CLASS, "simulateInstantiate");
	  return(performInstantiate(supporterObject, true));
	}

	/**
	 * Undoes the instantiation.
	 * <p>
	 * @param supporterObject the supporter object that gives you access
	 *  to all relevant information
	 * @return 0 if successful.
	 * @exception CimException on any error, except for return codes
	 */
	protected int undoInstantiate(CimSupporterObject supporterObject)
	  throws CimException
	{
	  if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: Entry, Version=1.5.0 ,Apar=JIP6159", CLASS, "undoInstantiate");
	  return(performUndoInstantiate(supporterObject, false));
	}

	/**
	 * Simulates the undo instantiation.
	 * <p>
	 * @param supporterObject the supporter object that gives you access
	 *  to all relevant information
	 * @return 0 if successful.
	 * @exception CimException on any error, except for return codes
	 */
	protected int simulateUndoInstantiate(CimSupporterObject supporterObject)
	  throws CimException
	{
	  if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: Entry, Version=1.5.0 ,Apar=JIP6159", CLASS, "simulateUndoInstantiate");
	  return(performUndoInstantiate(supporterObject, true));
	}

	/**
	 * Resets both caches, rebuilds all member vectors and hands them to managePDS. The return info
	 * text depends on the flag: for example, simulate=true with return code 0 gives
	 * "Simulate_Update OK", and simulate=false with code 1 gives "Update failed".
	 */
	private int performInstantiate(CimSupporterObject supporterObject, boolean simulate)
	  throws CimException
	{
	  Vector[] vectors = null;
	  // Nulling both caches forces getCustomizationData and getPrivateData to reread the
	  // directory, so data left from an earlier run is never reused.
	  tcpCustomizationData = ivPrivateData = null;
	  if (getCustomizationData(supporterObject)) {
	    // build CFGTCP
	    try {
	      // A CimException from either builder is logged and returns 1 here, before any dataset is
	      // touched.
	      tcpipData= TcpDataConfig.build(tcpCustomizationData);
	      // build CFGTCPIP & Members
	      if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: TCPIP.DATA built successfully", CLASS, "performInstantiate");
	      ProfileTcpConfig tFile = new ProfileTcpConfig();
	      tFile.setCimExtendedTrace(cvTrace);
	      vectors = tFile.build(tcpCustomizationData, true); // always new full build
	      if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: PROFILE.TCPIP built successfully", CLASS, "performInstantiate");
	    } catch (CimException ce) {
	      cvTrace.traceException(ce);
	      ce.printStackTrace();
	      supporterObject.getSupporterLog().logMessage(ce.getCimMessage());
	      supporterObject.setReturnInfo(1, 0, 0, (simulate ? "Simulate_" : "") + "Update failed");
	      return(1);
	    }
	    // The builder result is positional: index 0 is the profile, 1 the ports, 2 TN3270 and 3
	    // OMPROUTE; reordering it would write data into the wrong members.
	    tcpipProfile = vectors[0];
	    portsData = vectors[1];
	    Tn3270data = vectors[2];
	    omproute = vectors[3];
	    // write to PDS
	    returnCode = managePDS(supporterObject, simulate);
	    if (returnCode == 0) {
	      if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: managePDS() completed successfully",
	                                        CLASS, "performInstantiate");
	    }
	  } else {
	    if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: Unable to retrieve customization data.", CLASS, "performInstantiate");
	    returnCode = 1;
	  }
	  // Success and each failure path that reaches this point set the return info; the builder
	  // failure above sets its own and returns early.
	  supporterObject.setReturnInfo(returnCode, 0, 0, (simulate ? "Simulate_" : "") +
	                                "Update " + (returnCode == 0? "OK" : "failed"));
	  return(returnCode);
	}

	/**
	 * Returns 1 only when the private data cannot be read. Per-dataset problems are logged but
	 * leave rc at 0, so undo still reports OK when some deletions fail or are skipped.
	 */
	private int performUndoInstantiate(CimSupporterObject supporterObject, boolean simulate)
	  throws CimException
	{
	  CimTable datasetNames;
	  String name = null;
	  String deletedList="";
	  int row;
	  int rc = 0;

	  // Only the private cache is reset; undo never reads the customization data.
	  ivPrivateData = null;
	  if (getPrivateData(supporterObject)) {
	    // Delete the customization dataset plus build this and undo's return message
	    datasetNames = getStoredDatasetNames(supporterObject);
	    if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: Retrieved dataset names from private LDAP area:\n" +
	                                      datasetNames, CLASS, "performUndoInstantiate");
	    // Each recorded name falls into one of four cases: deleted, delete failed (ACY00024),
	    // present but not recognised (ACY00032), or not found (ACY00033).
	    for (row = 0; row < datasetNames.getRowNumber(); row ++) {
	      name = (String)datasetNames.getCell(0, row); // 0 -> DatasetName Column
	      CimDatasetDDName dd = new CimDatasetDDName(name);
	      // Both checks run in simulation too, so a simulated undo reports the same outcome per
	      // dataset without deleting anything.
	      if (CimDatasetUtilities.datasetExists(dd))
	      {
	        // must be msys customization dataset to delete it
	        if (isOurDataset(dd))
	        {
	          try {
	            if (!simulate) {
	              CimDatasetUtilities.deleteDataset(dd, null);
	            }
	            // A name is added only after a delete that did not throw, so a failed deletion
	            // stays out of the summary list.
	            deletedList = deletedList + name + "\r\n";
	            if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: Dataset " + name +
	                                              " deleted.", CLASS, "performUndoInstantiate");
	          }
	          catch (CimException ce) {
	            // A failed delete is logged and the loop goes on with the next name.
	            CimMessage message = cvMessageHandler.getCimMessage("ACY00024",
	                                               new String[] {name});
	            supporterObject.getSupporterLog().logMessage(message);
	            if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: Dataset " + name +
	                             " deletion failed.", CLASS, "performUndoInstantiate");
	          }
	        }
	        else // dataset not validated as ours
	        {
	          CimMessage message2 = cvMessageHandler.getCimMessage("ACY00032",
	                                              new String[] {name});
	          supporterObject.getSupporterLog().logMessage(message2);
	          if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: Dataset " + name +
	                           " not recognized or deleted.", CLASS, "performUndoInstantiate");
	        }

	      }
	      else // dataset not found or not cataloged
	      {
	        CimMessage message = cvMessageHandler.getCimMessage("ACY00033",
	                                            new String[] {name});
	        supporterObject.getSupporterLog().logMessage(message);
	        if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: Dataset " + name +
	                         " not found or not cataloged.", CLASS, "performUndoInstantiate");
	      }
	    }
	    // All deleted names, joined by CRLF, go out in one summary message instead of one message
	    // per dataset.
	    if (!deletedList.equals("")) {
	      CimMessage message = cvMessageHandler.getCimMessage("ACY00025", new String[] {
	                                                         deletedList});
	      supporterObject.getSupporterLog().logMessage(message);
	    }

	    // The whole table is cleared, including names that were skipped or failed, so a later undo
	    // will not see them again.
	    if (!simulate) {
	      // forget the recorded dataset names
	      datasetNames.clearTable();
	      ivPrivateData.setTable("DatasetNames", datasetNames);
	      ivPrivateData.writeToDirectory(supporterObject.getDirectoryAccess(),
	                                     supporterObject.getPersistentConfiguration(),
	                                     "CimPrivateData");
	    }
	  }
	  else {
	    if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: Unable to retrieve private data.", CLASS, "performUndoInstantiate");
	    rc = 1;
	  }
	  supporterObject.setReturnInfo(rc, 0, 0, (simulate ? "Simulate_" : "") +
	                                "Undo " + (rc == 0? "OK" : "failed"));
	  return(rc);
	}

	/**
	 * Precondition: tcpCustomizationData and the member vectors are set by performInstantiate.
	 * Returns 1 without writing when the target volume is offline or an existing dataset is not
	 * recognised; otherwise it writes every member and returns 0.
	 */
	private int managePDS(CimSupporterObject supporterObject, boolean simulate)
	  throws CimException
	{

	  String customizationVolser;
	  String customizationDSN;
	  CimTable datasetNames;
	  boolean found;
	  int row;

	  CimMessage tcpMsg;
	  CimDatasetDD dd;
	  CimDatasetDDName ddn;
	  CimDatasetDDLocation ldd;
	  CimDatasetDDDisposition ddd;
	  CimDatasetDDSpace ddsp;
	  CimDatasetDDDCB ddcb;
	  CimDatasetDDSMSDefs ddsmsDefs;

	  //read the private data here
	  getPrivateData(supporterObject);
	  // These tables drive the per-row FTP server, FTP client and SOCKS member loops further down.
	  CimTable ftpServerTable = tcpCustomizationData.getTable("tcpDataModel.ftp.serverInfo");
	  CimTable ftpClientTable = tcpCustomizationData.getTable("tcpDataModel.ftp.clientInfo");
	  CimTable ftpSocksTable = tcpCustomizationData.getTable("tcpDataModel.ftp.SOCKSInfo");

	  // Always gives a name, falling back to "TCPIP.MSYS". The volser may be null, and then no
	  // volume check is made.
	  customizationDSN = getCustomizationDSN(supporterObject);
	  customizationVolser = getCustomizationVolser(supporterObject);
	  if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: New volser = " + customizationVolser +
	                                    "; " + "New dataset name = " + customizationDSN,
	                                    CLASS, "managePDS");
	  // One set of allocation attributes serves both the new-dataset path and the
	  // delete-and-redefine path.
	  ddn = new CimDatasetDDName(customizationDSN);
	  ldd = new CimDatasetDDLocation(customizationVolser);
	  // The numeric arguments are passed as they stand to the dataset descriptor classes.
	  ddd = new CimDatasetDDDisposition((byte)4,(byte)2,(byte)4);
	  ddsp = new CimDatasetDDSpace((byte)2,5,4,10);
	  ddcb = new CimDatasetDDDCB((byte)0x90, 3200, 80);
	  ddsmsDefs = new CimDatasetDDSMSDefs((byte)0x80);


	  // The online check runs only when a volser is given; a null or empty volser skips it and
	  // goes straight to defining the dataset.
	  if (!CimDatasetUtilities.datasetExists(ddn)) {
	    // 1st make sure customizationVolser is online!...
	    if (customizationVolser != null && !customizationVolser.equals("") &&
	        !CimHostUtilities.isVolumeOnline(customizationVolser)) {
	      if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: New volser " +
	                                        customizationVolser +
	                                        " is not online.", CLASS, "managePDS");
	      tcpMsg = cvMessageHandler.getCimMessage("ACY00059", new String[] {customizationVolser});
	      supporterObject.getSupporterLog().logMessage(tcpMsg);
	      return 1;
	    }
	    if (!simulate) {
	      // The descriptor is built with the shared attributes and released at once; the member
	      // writes below address the dataset by name.
	      dd = new CimDatasetDD(ddn, ldd, ddd, ddsp, ddcb, ddsmsDefs);
	      dd.deallocate();
	    }
	    tcpMsg = cvMessageHandler.getCimMessage("ACY00013", new String[] {customizationDSN});
	    supporterObject.getSupporterLog().logMessage(tcpMsg);
	  } else {
	    // A dataset that exists but lacks TCPDATA or PROFILE is left alone, and the whole update
	    // stops with 1 before anything is written.
	    if (!isOurDataset(ddn)) {
	        // This dataset, although found cataloged, was not validated as one of ours.
	      if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: Dataset " + customizationDSN +
	                                        " already exists but was not created " +
	                                        "by msys TCP/IP. Update cannot continue.", CLASS, "managePDS");
	      tcpMsg = cvMessageHandler.getCimMessage("ACY00023", new String[] {customizationDSN});
	      supporterObject.getSupporterLog().logMessage(tcpMsg);
	      return 1;
	    }
	    // dataset exists but was created by msys TCP/IP
	    if (!simulate) {
	      // try to delete and reallocate the dataset
	      try {
	        // A delete failure is only logged; the dataset is redefined anyway and the member
	        // writes go ahead.
	        CimDatasetUtilities.deleteDataset(ddn, null);
	      } catch (CimException e) {
	        tcpMsg = cvMessageHandler.getCimMessage("ACY00053", new String[] {customizationDSN});
	        supporterObject.getSupporterLog().logMessage(tcpMsg);
	        // proceed with the PDS definition anyway
	      }
	      dd = new CimDatasetDD(ddn, ldd, ddd, ddsp, ddcb, ddsmsDefs);
	      dd.deallocate();
	    }
	    // This trace also appears in simulation, where nothing was deleted or recreated.
	    if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: dataset " + ddn +
	                                      " was deleted and recreated.", CLASS, "managePDS");
	  }

	  if (!simulate) {
	    if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: opened " + customizationDSN + " for" +
	                                      " writing...", CLASS, "managePDS");
	  }
	  // TCPDATA and PROFILE are always written, because isOurDataset later recognises the dataset
	  // by these two members.
	  if (!simulate) {
	    CimDatasetUtilities.write(new CimDatasetDDName(customizationDSN, "TCPDATA"), null, tcpipData);
	  }
	  if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: TCPDATA written.", CLASS, "managePDS");
	  tcpMsg = cvMessageHandler.getCimMessage("ACY00018", new String[] {"TCPDATA", customizationDSN});
	  supporterObject.getSupporterLog().logMessage(tcpMsg);
	  if (!simulate) {
	    CimDatasetUtilities.write(new CimDatasetDDName(customizationDSN, "PROFILE"), null, tcpipProfile);
	  }
	  if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: PROFILE written.", CLASS, "managePDS");
	  tcpMsg = cvMessageHandler.getCimMessage("ACY00018", new String[] {"PROFILE", customizationDSN});
	  supporterObject.getSupporterLog().logMessage(tcpMsg);
	  // write optional members
	  if (omproute != null) {
	    if (!simulate) {
	      CimDatasetUtilities.write(new CimDatasetDDName(customizationDSN, "OMPROUTE"), null, omproute);
	    }
	    if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: OMPROUTE written.", CLASS, "managePDS");
	    tcpMsg = cvMessageHandler.getCimMessage("ACY00018", new String[] {"OMPROUTE", customizationDSN});
	    supporterObject.getSupporterLog().logMessage(tcpMsg);
	  }

	  // Ports, TN3270 and OMPROUTE are written only when their builder produced a vector.
	  if (portsData != null) {
	    if (!simulate) {
	      CimDatasetUtilities.write(new CimDatasetDDName(customizationDSN, portsMember), null, portsData);
	    }
	    if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: " + portsMember + " written.", CLASS, "managePDS");
	    tcpMsg = cvMessageHandler.getCimMessage("ACY00018", new String[] {portsMember, customizationDSN});
	    supporterObject.getSupporterLog().logMessage(tcpMsg);
	  }

	  if (Tn3270data != null) {
	    if (!simulate) {
	      CimDatasetUtilities.write(new CimDatasetDDName(customizationDSN, Tn3270member), null, Tn3270data);
	    }
	    if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: " + Tn3270member + " written.", CLASS, "managePDS");
	    tcpMsg = cvMessageHandler.getCimMessage("ACY00018", new String[] {"TN3270", customizationDSN});
	    supporterObject.getSupporterLog().logMessage(tcpMsg);
	  }

	  // Write out FTPS & FTPSPROC
	  for (int i = 0; i < ftpServerTable.getRowNumber(); ++i) {
	    // FTPSDATA entry is located in the accompanied ftpServerTable column 28 (PDS member)
	    String ftpsDataName = (String) ftpServerTable.getCell(28, i);
	    // FTPS Proc Name is located in the accompanied ftpServerTable column 78
	    String ftpsProcName = (String) ftpServerTable.getCell(78, i);

	    // Build FTPSDATA
	    if (!simulate)
	    {
	      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("TCPIP: There is an ftp"
	                                      + " server configured, calling"
	                                      + " FtpDataConfig.build()",
	                                      CLASS, "managePDS");
	      // Each server row gets its own FTPSDATA and proc member, named from that row's cells; in
	      // simulation the builders are never called.
	      ftpsDataVector = FtpDataConfig.build(ftpServerTable, i);
	      CimDatasetUtilities.write(new CimDatasetDDName(customizationDSN, ftpsDataName), null,
	                                ftpsDataVector);
	    }

	    // Build ftpsproc
	    if (!simulate)
	    {
	      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("TCPIP: There is an ftp"
	                                      + " server configured, calling"
	                                      + " FtpProcConfig.build()",
	                                      CLASS, "managePDS");
	      // The proc builder also receives the dataset name, so the generated proc can refer to
	      // the same dataset.
	      ftpsProcVector = FtpProcConfig.build(ftpServerTable, customizationDSN, i);
	      CimDatasetUtilities.write(new CimDatasetDDName(customizationDSN, ftpsProcName), null,
	                                ftpsProcVector);
	    }
	    if (CimExtendedTrace.cvTrcLvl) {
	      cvTrace.information("TCPIP: " + ftpsDataName + " written.", CLASS, "managePDS");
	      cvTrace.information("TCPIP: " + ftpsProcName + " written.", CLASS, "managePDS");
	    }
	    // One log message per member is issued even in simulation, so simulated and real runs
	    // report the same member list.
	    tcpMsg = cvMessageHandler.getCimMessage("ACY00018", new String[] {ftpsDataName, customizationDSN});
	    supporterObject.getSupporterLog().logMessage(tcpMsg);
	    tcpMsg = cvMessageHandler.getCimMessage("ACY00018", new String[] {ftpsProcName, customizationDSN});
	    supporterObject.getSupporterLog().logMessage(tcpMsg);
	  }

	  // Write out FTPCLIENT
	  for (int i = 0; i < ftpClientTable.getRowNumber(); ++i) {
	    // FTPCLIENT member entry is located in the accompanied ftpClientTable column 13
	    String ftpClientName = (String) ftpClientTable.getCell(13, i);
	    if (!simulate)
	    {
	      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("TCPIP: There is an ftp"
	                                      + " client configured, calling"
	                                      + " FtpDataClientConfig.build()",
	                                      CLASS, "managePDS");
	      // Each client row yields one member named by that row's cell 13, built with the dataset
	      // name as well.
	      ftpClientVector = FtpDataClientConfig.build(ftpClientTable, i, customizationDSN);
	      CimDatasetUtilities.write(new CimDatasetDDName(customizationDSN, ftpClientName), null, ftpClientVector);
	    }
	    if(CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: Ftp Client member:"
	                                     + ftpClientName + " was written.",
	                                     CLASS, "managePDS");
	    tcpMsg = cvMessageHandler.getCimMessage("ACY00018", new String[] {ftpClientName, customizationDSN});
	    supporterObject.getSupporterLog().logMessage(tcpMsg);
	  }



	  // Write out SOCKS if an Ftp Client is configured.
	  if (ftpClientTable.getRowNumber() > 0)
	  {
	    // SOCKS rows are written only when at least one FTP client row exists; with zero client
	    // rows they are ignored.
	    for (int i = 0; i < ftpSocksTable.getRowNumber(); ++i) {
	      // SOCKS member entry is located in the accompanied ftpSocksTable column 0
	      String ftpSocksName = (String) ftpSocksTable.getCell(0, i);
	      if (!simulate)
	      {
	        if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("TCPIP: SOCKS is configured,"
	                                        + " calling FtpSocksConfig.build()",
	                                        CLASS, "managePDS");

	        // Each SOCKS row is built separately, and its member name comes from column 0 of that
	        // row.
	        socksVector = FtpSocksConfig.build(ftpSocksTable, i);

	        CimDatasetUtilities.write(new CimDatasetDDName(customizationDSN, ftpSocksName), null, socksVector);
	      }
	      if(CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: SOCKS member:"
	                                       + ftpSocksName + "was written.",
	                                       CLASS, "managePDS");
	      tcpMsg = cvMessageHandler.getCimMessage("ACY00018", new String[] {ftpSocksName, customizationDSN});
	      supporterObject.getSupporterLog().logMessage(tcpMsg);
	    }
	  }



	  // record the dataset name in the private data for a later undo
	  datasetNames = getStoredDatasetNames(supporterObject);
	  found = false;
	  // The scan runs from the last row upward and stops on the first match. For example, with
	  // rows [A, TCPIP.MSYS] and DSN TCPIP.MSYS, it matches at row 1 and nothing is added.
	  row = datasetNames.getRowNumber() - 1;
	  while ((row >= 0) && !found) {
	    if (customizationDSN.equals((String)datasetNames.getCell(0, row))) {
	      found = true;
	    }
	    row --;
	  }
	  // The name is saved only once, and never in simulation, so undo later finds each dataset
	  // exactly one time.
	  if (!found && !simulate) {
	      datasetNames.addRow(new String[] {customizationDSN});
	      ivPrivateData.setTable("DatasetNames", datasetNames);
	      ivPrivateData.writeToDirectory(supporterObject.getDirectoryAccess(),
	                                     supporterObject.getPersistentConfiguration(),
	                                     "CimPrivateData");
	      if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: Recorded dataset " +
	                                        customizationDSN + " in private LDAP area.\n" +
	                                        "New table:\n" +
	                                        datasetNames, CLASS, "managePDS");
	  }

	  return 0;
	}

	/**
	 * Reads the customization data from the current configuration only when the cache is empty. On
	 * a cache hit it returns true without reading.
	 */
	private boolean getCustomizationData(CimSupporterObject supporterObject)
	  throws CimException
	{
	  String configPath;
	  boolean status = true;

	  // The returned status is whatever readFromDirectory reports; the cache stays set even when
	  // that status is false.
	  if (tcpCustomizationData == null) {
	    configPath = supporterObject.getCurrentConfiguration();
	    if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: Current Configuration DN = " + configPath,
	                                      CLASS, "getCustomizationData");
	    tcpCustomizationData = new CimDirectoryData();
	    status = tcpCustomizationData.readFromDirectory(supporterObject.getDirectoryAccess(),
	                                                    configPath, "CimCustomizationData");
	    if (CimExtendedTrace.cvTrcLvl) cvTrace.ldapAccess(configPath,
	                                     "TCPIP: Finished LDAP reading - Customization",
	                                     "\r\n" + tcpCustomizationData.toString(),
	                                     CLASS, "getCustomizationData");
	  }
	  return status;
	}

	/**
	 * Same lazy pattern as getCustomizationData, but it reads from the persistent configuration,
	 * where the recorded dataset names are kept.
	 */
	private boolean getPrivateData(CimSupporterObject supporterObject)
	  throws CimException
	{
	  String configPath;
	  boolean status = true;

	  if (ivPrivateData == null) {
	    configPath = supporterObject.getPersistentConfiguration();
	    if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: Persistent Configuration DN = " + configPath,
	                                      CLASS, "getPrivateData");
	    ivPrivateData = new CimDirectoryData();
	    status = ivPrivateData.readFromDirectory(supporterObject.getDirectoryAccess(),
	                                                    configPath, "CimPrivateData");
	    if (CimExtendedTrace.cvTrcLvl) cvTrace.information("TCPIP: read private data worked = " + status,
	                                      CLASS, "getPrivateData");

	    if (CimExtendedTrace.cvTrcLvl) cvTrace.ldapAccess(configPath,
	                                     "TCPIP: Finished LDAP reading - Private Data",
	                                     "\r\n" + ivPrivateData.toString(),
	                                     CLASS, "getPrivateData");
	  }
	  return status;
	}

	/**
	 * Requires ivPrivateData to be loaded first. A CimException is logged, not thrown, and a
	 * missing table turns into a new empty one-column table, so callers always get a table back.
	 */
	private CimTable getStoredDatasetNames(CimSupporterObject supporterObject)
	  throws CimException
	{
	  CimException error = null;
	  CimTable datasetNames = null;

	  try {
	    datasetNames = ivPrivateData.getTable("DatasetNames");
	  } catch (CimException e) {
	    error = e;
	  }
	  if (error != null) {
	      supporterObject.getSupporterLog().logMessage(error.getCimMessage());
	  }
	  if (datasetNames == null) { // first undo
	    datasetNames = new CimTable(1);
	  }
	  return datasetNames;
	}

	/**
	 * A lookup exception is logged and treated like a missing value, so the result falls back to
	 * "TCPIP.MSYS" instead of failing the update.
	 */
	private String getCustomizationDSN(CimSupporterObject supporterObject)
	  throws CimException
	{

	  String customizationDSN = null;
	  CimException cme = null;

	  try {
	    customizationDSN = tcpCustomizationData.getString("tcpDataModel.basic.pdsname");
	  }
	  catch (CimException ce) {
	    cme = ce;
	  }
	  if (cme != null) {
	    supporterObject.getSupporterLog().logMessage(cme.getCimMessage());
	  }
	  if (customizationDSN == null) {
	    customizationDSN = "TCPIP.MSYS";
	  }
	  return customizationDSN;

	}

	/**
	 * Unlike the dataset name, there is no default; a missing or failed lookup returns null and
	 * managePDS then skips the online check.
	 */
	private String getCustomizationVolser(CimSupporterObject supporterObject)
	  throws CimException
	{

	  String customizationVolser = null;
	  CimException cme = null;

	  try {
	    customizationVolser = tcpCustomizationData.getString("tcpDataModel.basic.volser");
	  }
	  catch (CimException ce) {
	    cme = ce;
	  }
	  if (cme != null) {
	    supporterObject.getSupporterLog().logMessage(cme.getCimMessage());
	  }
	  return customizationVolser;

	}


	/**
	 * A dataset counts as created by this binder only when both TCPDATA and PROFILE members exist.
	 */
	private boolean isOurDataset(CimDatasetDDName dd)
	{
	  boolean answer = true;
	  try {
	    // The non-short-circuit & runs the second memberExists call even when the first already
	    // returned false.
	    answer = answer & CimDatasetUtilities.memberExists(dd, null, "TCPDATA");
	    answer = answer & CimDatasetUtilities.memberExists(dd, null, "PROFILE");
	  } catch (CimException ce) {
	    // Any lookup failure counts as not ours, so undo will not delete the dataset and
	    // instantiate will not overwrite it.
	    answer = false;
	  }
	  return answer;
	}

}
