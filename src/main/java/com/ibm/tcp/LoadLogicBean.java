package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class is the load logic for refresh, customize and verify changes
 * of a TCPIP adapter.
 */
public class LoadLogicBean implements DataBean
{
	private static final String cvCopyRight =
	  "\nLicensed Materials - Property of Northwind Systems\n" +
	  "5694-A01  (C) Copyright Northwind Systems 2001, 2004\n" +
	  "All Rights Reserved\n" +
	  "US Government Users Restricted Rights -\n" +
	  "Use, duplication or disclosure restricted by\n" +
	  "GSA ADP Schedule Contract with the Northwind Systems.\n";



	private static final String CLASS = "LoadLogicBean";

	private static final boolean DEBUG = false;


	/**
	 * ivDirData is replaced, not just updated, by load, readCustomizeData and saveToLDAP. A
	 * reference obtained before those calls may be out of date.
	 */
	private CimDefaultPlugin plugin;
	private CimDirectoryAccess ivDirAccess;
	private CimDirectoryData ivDirData;
	private String ivConfigDN;
	private String ivRefreshDN;


   //============================ LoadLogicBean ============================
   //=                                                                    =
   //= Simple constructor.                                                =
   //=                                                                    =
   //= incoming: plugin : CimDefaultPlugin : A reference to the main      =
   //=                                       plugin.                      =
   //=                                                                    =
   //= outgoing: nothing                                                  =
   //=                                                                    =
   //=====================================================================
   public LoadLogicBean(CimDefaultPlugin plugin) {
		this.plugin = plugin;
   }

	// No capabilities are provided.
	public Capabilities getCapabilities() {
		return null;
	}

	// Returns the directory data.
	public CimDirectoryData getCimDirectoryData() {
		CimDefaultPlugin.cvTrace.externalCall(null, true, CLASS, "getDirectoryData");

		// Null until load() has run.
		return ivDirData;
	}

   //================================= load =================================
   //=                                                                     =
   //= Reads data from the LDAP directory server, and sets up initial      =
   //= values in its own data structure.                                   =
   //=                                                                     =
   //= incoming: nothing                                                   =
   //=                                                                     =
   //= outgoing: nothing, but the ivDirData structure is now filled with   =
   //=           data that was read from the directory.                    =
   //=                                                                     =
   //= return:   nothing                                                   =
   //=                                                                     =
   //=======================================================================
   public void load() {

		CimDefaultPlugin.cvTrace.externalCall(null, true, CLASS, "load");

		try {
			// A fresh object on every load, so nothing from an earlier load carries over.
			ivDirData = new CimDirectoryData();
			ivDirAccess = plugin.getDirAccess();

			//get configDN, serviceName, instanceIdName, refreshDN, customizeState
			ivConfigDN = plugin.getInitialData().getString("dgInitialExploiterContext.sConfigurationDN");
			String serviceName = plugin.getInitialData().getString("dgInitialExploiterContext.sServiceName");
			String instanceIdName = plugin.getInitialData().getString("dgInitialExploiterContext.sInstanceIdName");
			//calculate default refresh profile dn
			ivRefreshDN = plugin.getRefreshDN(serviceName, instanceIdName);

			//get refresh status
			String primingStatus = plugin.getInitialData().getString("dgInitialExploiterContext.sPrimingStatus");
			//get customize status
			String configurationStatus = plugin.getInitialData().getString("dgInitialExploiterContext.sConfigurationStatus");

			//get value for committed qualifier
			String committedQualifier = plugin.getInitialData().getString("dgInitialExploiterContext.sCommittedQualifier");
			//get config dn for data to be (re)loaded
			String copyConfigurationDN = plugin.getInitialData().getString("dgInitialExploiterContext.sCopyConfigurationDN");


			// When a copy profile is given, the user is asked first. Answer 0 loads that profile
			// without merging refresh data and returns early, so the exit trace is written here.
			// Any other answer falls through to the status checks below.
			if (copyConfigurationDN != null) {
				//copy (from LDAP): use data from the given profile
				int answer = CimUITools.displayMessage(null,
				                CimDefaultPlugin.getString("DATA_MODEL_CONFLICT_TITLE", null),
				                CimDefaultPlugin.getString("DATA_MODEL_CONFLICT_COPY_CUSTOMIZE", null),
				                1,
				                1
							  );

				if (answer == 0) { // use new data
					readCustomizeData(copyConfigurationDN, false);
					CimDefaultPlugin.cvTrace.externalCall(null, false, CLASS, "load");
					return;
				}
			}

			// The status strings come from the initial data; a null status throws
			// NullPointerException, which the catch below does not handle.
			if (configurationStatus.equals("CUSTOMIZED") ||
				configurationStatus.equals("INCOMPLETE") ||
				configurationStatus.equals("UNRESOLVED")
			) {
				CimDefaultPlugin.cvTrace.controlFlow("customizeStatus == EX_CS_CFS_CUSTOMIZED",
																"", CLASS, "load");

				// With existing customize data, the refresh status decides whether refresh data
				// replaces it, is merged into it, or triggers a question.
				if (primingStatus.equals("COMMITTED")) {
					CimDefaultPlugin.cvTrace.controlFlow("refreshStatus == EX_CS_RFS_COMMITTED",
																	"", CLASS, "load");

					// An update was committed, so the refresh data is taken without asking.
					if (committedQualifier.equals("UPDATE")) {
						CimDefaultPlugin.cvTrace.controlFlow("commitStatus == EX_CS_RFS_UPDATE_COMMITTED",
																		"readRefreshData", CLASS, "load");
						readRefreshData(true);
					} else if (committedQualifier.equals("UNDO_UPDATE")) {
						CimDefaultPlugin.cvTrace.controlFlow("commitStatus == EX_CS_RFS_UNDO_UPDATE_COMMITTED",
																		"ASK QUESTION", CLASS, "load");

						int answer = CimUITools.displayMessage(null,
												CimDefaultPlugin.getString("DATA_MODEL_CONFLICT_TITLE", null),
												CimDefaultPlugin.getString("COMMITTED_PROFILE", null),
												1,
												1
										  );
						// Answer 0 takes refresh data alone; any other answer keeps the customize
						// data merged with refresh data.
						if (answer == 0) { // use new data
							readRefreshData(true);
						} else { //use old data
							readCustomizeData(ivConfigDN, true);
						}
					} else { // unknown committed quailifier
						throwCimException("load", "unexpected status on load logic");
					}
				} else if (primingStatus.equals("PRIMED")) {
					CimDefaultPlugin.cvTrace.controlFlow("refreshStatus == EX_CS_RFS_REFRESHED",
																	"ASK QUESTION", CLASS, "load");

					int answer = CimUITools.displayMessage(null,
											CimDefaultPlugin.getString("DATA_MODEL_CONFLICT_TITLE", null),
											CimDefaultPlugin.getString("REFESHED_PROFILE", null),
											1,
											1
									  );
					if (answer == 0) { // use new data
						readRefreshData(true);
					} else {                              //use old data
						readCustomizeData(ivConfigDN, true);
					}
				} else if (primingStatus.equals("IGNORED")) { //no refresh
					//already have data, do not ask question
					CimDefaultPlugin.cvTrace.controlFlow("Don't ask question",
																	"readCustomizeData", CLASS, "load");
					// Refresh was ignored, so the stored customize data, merged with refresh data,
					// is used without a question.
					readCustomizeData(ivConfigDN, true);
				} else { // unknown refresh status
					throwCimException("load", "unexpected status on load logic");
				}
			} else if (configurationStatus.equals("NOT_DONE")) {
				CimDefaultPlugin.cvTrace.controlFlow("customizeStatus == EX_CS_CFS_NOT_DONE", "", CLASS, "load");

				//MUST refresh
				readRefreshData(true);

			} else { // unknown customizeStatus
				// Thrown only to reach the catch below, which shows the message to the user;
				// ivDirData keeps whatever was already loaded.
				throwCimException("load", "unexpected status on load logic");
			}
		} catch (CimException e) {
			// Only CimException is caught. The exit trace below is still written after an error.
			CimDefaultPlugin.cvTrace.traceException(e);
			CimUITools.displayMessage(e);
		}

		CimDefaultPlugin.cvTrace.externalCall(null, false, CLASS, "load");
   }

	// Reads LDAP customize data and defaults (and optionally also refresh data).
	// Updates instance variable ivDirData.
	private void readCustomizeData(String configDN, boolean readRefreshAlso) throws CimException {
		String methodName = "readCustomizeData";
		CimDefaultPlugin.cvTrace.internalCall(null, true, CLASS, methodName);

		// Defaults are loaded into the same ivDirData that the directory read then updates. If the
		// directory read fails, the defaults stay in place.
		readDefaultData();    //read defaults (Customize/Refresh)

		boolean customizeDataLoaded = ivDirData.updateFromDirectory(ivDirAccess, configDN, "CimCustomizationData");

		// The exception stops this method, and ivDirData then still holds the defaults; what
		// follows is up to the caller.
		if (!customizeDataLoaded) {	//error in processing
			throwCimException(methodName, "no customize data available, will use defaults instead");
		}

		if (readRefreshAlso) { //merge with refresh data
			// The customize data is kept aside because readRefreshData writes into ivDirData.
			CimDirectoryData customizeDirData = ivDirData;

			// A fresh object keeps refresh data apart from customize data until the merge.
			ivDirData = new CimDirectoryData(); //new, clean
			// false: when refresh data is missing, no defaults are loaded and no message is shown;
			// the customize data is kept instead.
			boolean refreshDataLoaded = readRefreshData(false);

			if (refreshDataLoaded) {
				//read old customize data, merge into new
				PortsBean panel = new PortsBean(customizeDirData);
				ivDirData = panel.mergeCustomizeRefreshData(ivDirData);
			} else {
				ivDirData = customizeDirData;
			}
		}

		CimDefaultPlugin.cvTrace.internalCall(null, false, CLASS, methodName);
	}

	// Reads default values for refresh/customize.
	// Updates instance variable ivDirData.
	private void readDefaultData() throws CimException {
		String methodName = "readDefaultData";
		CimDefaultPlugin.cvTrace.internalCall(null, true, CLASS, methodName);

		String fileNameCustomize = "com/ibm/tcp/TCPIP_refresh_defaults.properties";
		// The path is resolved from the class path root. If the resource is missing, an exception
		// is thrown and nothing is loaded.
		InputStream fileCustomize = getClass().getClassLoader().getResourceAsStream(fileNameCustomize);

		if (fileCustomize != null) {
			try {
				ivDirData.loadFromFile(fileCustomize, fileNameCustomize, "properties");
			} finally {
				try {
					fileCustomize.close();
				} catch (IOException e) {
					CimDefaultPlugin.cvTrace.traceException(e);
				}
			}
		} else {
			throwCimException(methodName, "no default data available");
		}
		CimDefaultPlugin.cvTrace.internalCall("properties file loaded", false, CLASS, methodName);
	}

	// Reads refresh data from LDAP.
	// Updates instance variable ivDirData.
	// Returns TRUE if data was loaded from LDAP, FALSE otherwise.
	private boolean readRefreshData(boolean useDefaults) throws CimException {
		CimDefaultPlugin.cvTrace.internalCall(null, true, CLASS, "readRefreshData");

		// Reads into the current ivDirData; the result only tells whether the directory returned
		// data.
		boolean refreshDataLoaded = ivDirData.updateFromDirectory(ivDirAccess, ivRefreshDN, "CimPublicData");

		if (useDefaults) {
			PortsBean panel = new PortsBean(ivDirData);

			// Falls back to defaults when the read failed or PortsBean finds no usable data, then
			// tells the user. The return value still reflects only the directory read, so false
			// can come back with defaults loaded.
			if (!refreshDataLoaded || !panel.isDataAvailable()) { //error in processing
				readDefaultData();
				CimUITools.displayMessage(null,
										  CimDefaultPlugin.getString("DATA_MODEL_CONFLICT_TITLE", null),
										  CimDefaultPlugin.getString("DATA_MODEL_CONFLICT_NO_REFRESH_DATA", null),
										  1,
										  4
				);
			}
		}

		CimDefaultPlugin.cvTrace.internalCall("refreshDataLoaded: " + refreshDataLoaded, false, CLASS, "readRefreshData");
		return refreshDataLoaded;
	}

   //============================= save() ==============================
   //=                                                                 =
   //= Method needed for interface.                                    =
   //=									                                 =
   //= incoming: nothing                                               =
   //=                                                                 =
   //= outgoing: nothing                                               =
   //=                                                                 =
   //= return: nothing                                                 =
   //=                                                                 =
   //==================================================================
   public void save() {
   }

   //============================= saveToLDAP() ========================
   //=                                                                 =
   //= Saves data to LDAP.                                             =
   //=                                                                 =
   //= incoming: nothing                                               =
   //=                                                                 =
   //= outgoing: nothing                                               =
   //=                                                                 =
   //= return: nothing                                                 =
   //=                                                                 =
   //==================================================================
   public void saveToLDAP() throws CimException {
		// Unlike load, errors here reach the caller. The one exception is a failed read of the
		// stored data, which starts from the refresh data instead.
		String methodName = "saveToLDAP";
		CimDefaultPlugin.cvTrace.internalCall(null, true, CLASS, methodName);
		// The edited data is kept aside because readCustomizeData replaces ivDirData.
		CimDirectoryData customizeDirData = ivDirData;

		try {
			//read old customize data, merge into new
			ivDirData = new CimDirectoryData(); //new, clean
			// Rereads the stored customize data with defaults, merged with the refresh data, so the
			// merge below keeps the refreshed reservations.
			readCustomizeData(ivConfigDN, true);
		} catch (CimException e) {
			//if any error in reading old customize data, start with the refresh data
			ivDirData = new CimDirectoryData(); //new, clean
			readRefreshData(false);
		}

		PortsBean panel = new PortsBean(customizeDirData);
		// The merged result, plus ServiceDN, is what gets written; the edited data alone is never
		// written.
		ivDirData = panel.mergeCustomizeOldCustomizeData(ivDirData);

		//add refresh DN to customize data
		ivDirData.setString("ServiceDN", ivRefreshDN);
		//write new customize data to LDAP.
		ivDirData.writeToDirectory(ivDirAccess, ivConfigDN, "CimCustomizationData");
		CimDefaultPlugin.cvTrace.internalCall(null, false, CLASS, methodName);
	}

	// Provides a tie into and out of the plugin.
	public void setCimPluginReturnStatus(String status) {
		CimDefaultPlugin.cvTrace.internalCall("Status: " + status, true, CLASS, "setCimPluginReturnStatus");
		// Passes the status to the plugin unchanged.
		plugin.returnStatus(status);
	}

	// Provides for consistent formatting of CimExceptions, and
	// appropriate trace support.
	private void throwCimException(String methodName, String info)
		throws CimException {
		CimDefaultPlugin.cvTrace.internalCall(null, true, CLASS, "throwCimException");
		// Always throws. Callers rely on this to stop, e.g. "Method that failed=load,
		// info=unexpected status on load logic".
		throw new CimException( new CimMessage( "Method that failed=" + methodName + ", info=" + info ) );
	}

   //============================= verifyChanges() =====================
   //=                                                                 =
   //= Method needed for the interface.                                =
   //=                                                                 =
   //= incoming: nothing                                               =
   //=                                                                 =
   //= outgoing: nothing                                               =
   //=                                                                 =
   //= return: nothing                                                 =
   //=                                                                 =
   //==================================================================
   public void verifyChanges() {
   }
}
