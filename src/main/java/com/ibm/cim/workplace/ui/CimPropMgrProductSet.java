package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResProductSet;

/**
 * PropertiesManager for Product Set resource.
 */
public class CimPropMgrProductSet extends CimPropMgrStatus {

    static final String cvCopyRight= 
	  "\nLicensed Materials - Property of Example Corp\n"
	+ "5694-A01\n"
	+ "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n"
	+ "US Government Users Restricted Rights - Use, duplication, or\n"
	+ "disclosure restricted by GSA ADP Schedule Contract with Example\n"
	+ "Corp.\n";
  
  
  
	protected CimResProductSet ivPack;
	/**
	 * Replaced on every getPages call. The page getters dereference it, so they work only after
	 * getPages has created and loaded it.
	 */
	private CimDbPropProductSet ivDb;
  
	// Trace Routines
	protected static CimExtendedTrace cvTrace =
			(CimExtendedTrace) CimContext.get("TRACE");
  
	// Resource loader
	protected static ResourceLoader cvRl = null;
	/** ResourceLoader init */
	static {
		// Runs once at class load. All instances share this loader, which names the same
		// CimProperties bundle that the panels below are built from.
		cvRl = new ResourceLoader();
		cvRl.setResourceName("com.ibm.cim.workplace.ui.CimProperties");
	}
  
	/** Message handler */
	protected static CimMessageHandler cvMessageHandler =
			(CimMessageHandler) CimContext.get("MSG_HANDLER");
/**
 * CimPropMgrProductSet constructor.
 */
public CimPropMgrProductSet() {
	super();
}
public void initialize(com.ibm.as400.opnav.ObjectName[] objectNames) {
	super.initialize(objectNames);
	// The cast runs after super.initialize, so it sees whatever that call leaves in ivResource. A
	// resource of any other type throws ClassCastException here.
	ivPack = (CimResProductSet)ivResource;
}


/**
 * Returns the property pages to be displayed for the object.
 * @return array of page implementations
 */
public com.ibm.as400.ui.framework.java.PanelManager[] getPages() {

try {
  
	// A fresh bean is built on each call, and load() finishes before any page getter reads it.
	ivDb = new CimDbPropProductSet(ivPack);
	ivDb.load();
    
	// Panels for each prop page
	PanelManager[] pms = new PanelManager[9];
  
	// create pages
	if (CimExtendedTrace.cvTrcLvl) {
	  cvTrace.verboseInfo("Start loading information for Product Set Property",
		"CimPropMgrProductSet", "getPages");}
	if (CimExtendedTrace.cvTrcLvl) {
	  cvTrace.verboseInfo("...loading General information",
		"CimPropMgrProductSet", "getPages");}
	PanelManager general = getGeneralPage();
	if (CimExtendedTrace.cvTrcLvl) {
	  cvTrace.verboseInfo("...loading HLQ information",
		"CimPropMgrProductSet", "getPages");}
	PanelManager hlq = getHLQPage();
	if (CimExtendedTrace.cvTrcLvl) {
	  cvTrace.verboseInfo("...loading Volume information",
		"CimPropMgrProductSet", "getPages");}
	PanelManager volume = getVolumePage();
	if (CimExtendedTrace.cvTrcLvl) {
	  cvTrace.verboseInfo("...loading Zone information",
		"CimPropMgrProductSet", "getPages");}
	PanelManager zone = getZonePage();
	if (CimExtendedTrace.cvTrcLvl) {
	  cvTrace.verboseInfo("...loading Mount point information",
		"CimPropMgrProductSet", "getPages");}
	PanelManager mount = getMountPage();
	if (CimExtendedTrace.cvTrcLvl) {
	  cvTrace.verboseInfo("...loading System information",
		"CimPropMgrProductSet", "getPages");}
	PanelManager system = getSystemPage();
	if (CimExtendedTrace.cvTrcLvl) {
	  cvTrace.verboseInfo("...loading Product information",
		"CimPropMgrProductSet", "getPages");}
	PanelManager products = getProductsPage();
	if (CimExtendedTrace.cvTrcLvl) {
		cvTrace.verboseInfo("...loading SoftwareElement information",
    	 "CimPropMgrProductSet", "getPages");}
	PanelManager swElements = getSwElementsPage();  
	if (CimExtendedTrace.cvTrcLvl) {
    	cvTrace.verboseInfo("...loading Servie information",
    	"CimPropMgrProductSet", "getPages");}
    PanelManager services = getServicesPage();

	if (CimExtendedTrace.cvTrcLvl) {
	  cvTrace.verboseInfo("...Finished loading information for Product Set Property",
		"CimPropMgrProductSet", "getPages");}
  
	// add pages
	int i=0;
	// Pages are added in display order, which differs from the load order above. A page that
	// failed to build is skipped, so later pages move forward; the sheet gets only the built pages.
	if (general != null) pms[i++] = general;
	if (system  != null) pms[i++] = system;
	if (products != null) pms[i++] = products;
	if (services  != null) pms[i++] = services;
	if (swElements != null) pms[i++] = swElements;
	if (hlq     != null) pms[i++] = hlq;
	if (volume  != null) pms[i++] = volume;
	if (zone    != null) pms[i++] = zone;
	if (mount   != null) pms[i++] = mount;
    
	return java.util.Arrays.copyOf(pms, i);
  }  
  catch (CimException ex) {
	// Any CimException raised while loading aborts the whole sheet. Only the error dialog is shown
	// and no pages are returned.
	ex.printStackTrace();
	cvTrace.traceException(ex);
  
	// Create a new message with the root cause.
	CimMessage message = null;
	String[] fillIns = new String[1];
	fillIns[0] = ex.getMessage();
	// If the CIMW0598 text cannot be built, message stays null and the exception below is created
	// from that null.
	try {
	  // Creates CimMessage for reason.
	  message = cvMessageHandler.getCimMessage("CIMW0598", fillIns);
	}
	catch (CimException e) {
	  cvTrace.traceException(e);
	}
	CimException newEx = new CimException(message);
  
	CimUITools.displayMessage(null, newEx, 0, 4);
  } //end catch
  // Reached only after the error dialog. Callers get null here, not a partial page array.
  return null;
}

/** Creates general information page */
PanelManager getGeneralPage() {

	// A DisplayManagerException yields a null page, which getPages leaves out of the sheet.
	PanelManager page = null;
	try {
	  ivDb.loadGeneralInfo();
	  DataBean[] dbs = {ivDb};
	  page = new PanelManager("com.ibm.cim.workplace.ui.CimProperties",
	  "P_GENERAL_PRODSET", dbs);                  
	  CimUI.enableJavaHelp(page);
	} //end try
	catch (DisplayManagerException ex) {
	  ex.printStackTrace();
	  cvTrace.traceException(ex);
	}
	return page;
}
/** Loads HLQ information and returns the panel manager */
private PanelManager getHLQPage() throws CimException {

	PanelManager page = null;
	try {
	  ivDb.loadHLQInfo();
	  DataBean[] dbs = {ivDb};
	  page = new PanelManager("com.ibm.cim.workplace.ui.CimProperties",
	    "P_HLQ_PRODSET", dbs);
		CimUI.enableJavaHelp(page);
	} //end try
	catch (DisplayManagerException ex) {
	  ex.printStackTrace();
	  cvTrace.traceException(ex);
	}//end catch
	return page;
}
/** Loads volume information and returns the panel manager */
private PanelManager getVolumePage() throws CimException {

	PanelManager page = null;
	try {
	  ivDb.loadVolumeInfo();
	  DataBean[] dbs = {ivDb};  
	  page = new PanelManager("com.ibm.cim.workplace.ui.CimProperties",
	    "P_VOLUME_PRODSET", dbs);
		CimUI.enableJavaHelp(page);
	} //end try
	catch (DisplayManagerException ex) {
	  ex.printStackTrace();
	  cvTrace.traceException(ex);
	}//end catch
	return page;
}
/** Loads zone information and returns the panel manager */
private PanelManager getZonePage() throws CimException {

	PanelManager page = null;
	try {
	  ivDb.loadZoneInfo();
	  DataBean[] dbs = {ivDb};  
	  page = new PanelManager("com.ibm.cim.workplace.ui.CimProperties",
	  "P_ZONES_PRODSET", dbs);
	  CimUI.enableJavaHelp(page);
	} //end try
	catch (DisplayManagerException ex) {
	  ex.printStackTrace();     
	  cvTrace.traceException(ex);
	}//end catch
	return page;
}
/** Loads mount point information and returns the panel manager */
private PanelManager getMountPage() throws CimException {

	PanelManager page = null;
	try {
	  ivDb.loadMountInfo();
	  DataBean[] dbs = {ivDb};  
	  page = new PanelManager("com.ibm.cim.workplace.ui.CimProperties",
	  "P_MOUNT_PRODSET", dbs);
		CimUI.enableJavaHelp(page);
	} //end try
  catch (DisplayManagerException ex) {
	  ex.printStackTrace();
	  cvTrace.traceException(ex);
	}//end catch
	return page;
}

/** Creates the system page and loads its information into it */
private PanelManager getSystemPage() throws CimException {

	PanelManager page = null;
	try {
	  DataBean[] dbs = {ivDb};  
	  page = new PanelManager("com.ibm.cim.workplace.ui.CimProperties",
	  "P_SYSTEMS_PRODSET", dbs);
	  // The panel is created first because loadSystemInfo takes it as an argument. The other
	  // getters load their data before building the panel.
	  ivDb.loadSystemInfo(page);
	  CimUI.enableJavaHelp(page);      
	} //end try
	catch (DisplayManagerException ex) {
	  ex.printStackTrace();
	  cvTrace.traceException(ex);
	}//end catch
	return page;
}
/** Loads product information and returns the panel manager */
private PanelManager getProductsPage() throws CimException {

	PanelManager page = null;
	try {
	 // dbs holds the same ivDb reference, so building it before loadProductInfo does not change
	 // what the panel receives.
	 DataBean[] dbs = {ivDb};
	 ivDb.loadProductInfo();
	  page = new PanelManager("com.ibm.cim.workplace.ui.CimProperties",
	  "P_PRODUCT_PRODSET", dbs);
	  CimUI.enableJavaHelp(page);
	} //end try
	catch (DisplayManagerException ex) {
	  ex.printStackTrace();
	  cvTrace.traceException(ex);
	}//end catch
	return page;
}
}
