package com.ibm.iea.bind.sysplex;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimResourceController;
import com.ibm.cim.bind.CimSupportController;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.iea.bind.parmlib.IeaParmlibController;
import com.ibm.ixc.setup.CoupleController;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * SysplexController is the support for the Sysplex object
 * <p>
 */
public class SysplexController extends CimSupportController {
	static final String driver = "19" ;
	static final String moduleDate = "12/05/2000" ;
	static final String moduleTime = "10:00" ;
	static final String ourProductName = "msys for Setup" ;
	static final String ourOSName = "z/OS" ;
	static final String ourProductVersion = "1.1.0" ;
	static final String ourAPARLevel = "OW47108" ;
	
	public static boolean XTRA_DEBUG = false ;
	
	private static final String THISCLASS =
		"SysplexController" ;
	
	static final String msysSuffixVariable = "SYSCIMXX" ;
	
	/**
	 * These are static, so each init replaces them for every instance, and they are null until
	 * init has run. getValueForKeyword and adaptRequest depend on init having run first.
	 */
	private static IeaParmlibController ivParmlibController ;
	private static CoupleController ivCoupleController ;
	private static CimMessageHandler cvMessageHandler;
	
	private CimRequest ivCommitRequest;
	private boolean ivCommitCompleted = false;

	/**
	 * checkPerformUpdate determines if the CimManagedObject found in the
	 * CimRequest is valid.
	 */
	public int
	checkPerformUpdate(
			CimRequest request,
			boolean reUpdate,
			CimManagedObject oldManagedObject)
		throws CimException {
		
		String THISMETHOD = "checkPerformUpdate" ;
		
		int rc = 1;
		CimManagedObject mo = (CimManagedObject)request.getManagedObject();
		CimResourceController locator = (CimResourceController)getResourceLocator(mo);
        // Each delegating method hands this controller's history manager to the located resource
        // controller before calling it.
        locator.setHistoryManager(ivHistoryManager);
		rc = locator.checkPerformUpdate(request,reUpdate,oldManagedObject);
		 
		// exit
		if (cvTrace.cvTrcLvl)
			cvTrace.externalCall(
					"result=" + rc,
					false, THISCLASS, THISMETHOD) ;

		return rc ;
	}
	
	/**
	 * checkUndoUpdate delegates the check to the resource controller
	 * of the managed object.
	 */
	public int
	checkUndoUpdate(
			CimRequest request) 
		throws CimException {
				
		String THISMETHOD = "checkUndoUpdate" ;
		
		int rc = 1;
		CimManagedObject mo = (CimManagedObject)request.getManagedObject();
		CimResourceController locator = (CimResourceController)getResourceLocator(mo);
        locator.setHistoryManager(ivHistoryManager);
		rc = locator.checkUndoUpdate(request);
		
		if (cvTrace.cvTrcLvl)
			cvTrace.externalCall(
					"result=" + rc,
					false, THISCLASS, THISMETHOD) ;

		return rc ;
	}


	/**
	 * getActualValueSet provides the current value as it exists in the 
	 * operating system.
	 */
	public Hashtable
	getActualValueSet(CimManagedObject inMo)
		throws CimException {

		String THISMETHOD = "getActualValueSet" ;
		CimResourceController locator = (CimResourceController)getResourceLocator(inMo);
		Hashtable result = locator.getActualValueSet(inMo);
		return (result) ;
	}
	
	/**
	 * getValueForKeyword provides the specific value for the indicated Keyword
	 * 
	 */
	public String getValueForKeyword( String Keyword) {
		
		String THISMETHOD = "getValueForKeyword" ;
		return (ivParmlibController.getValueForKeyword(Keyword));
	}
	
	 /**
	 * init invokes init on the super class and initializes
	 * fields for this class.
	 */
	public void
	init()
		throws CimException {
		String THISMETHOD = "init" ;		
		if (cvTrace.cvTrcLvl)
			cvTrace.externalCall(null,true,THISCLASS,THISMETHOD);
		
		super.init() ;

		cvMessageHandler = new CimMessageHandler("IeaSysplexMessages",
				"com.ibm.iea.nls", ivSupporterObject.getNls());

		
		// initialize Parmlib sub-controller
		ivParmlibController = (IeaParmlibController)CimResourceController.
			getInstance("Parmlib", 
					"com/ibm/iea/bind/parmlib/xml/parmlib.xml",
					ivLDAPAccess, ivSupporterObject);
		
		ivSchema.includeSubSchema(
				ivParmlibController.getSchema());

		
		ivCoupleController  = (CoupleController)(Object)CimResourceController.
			getInstance("CoupleDS", 
					"com/ibm/ixc/setup/xml/CoupleDS.xml",
					ivLDAPAccess, ivSupporterObject);

		ivSchema.includeSubSchema(
				ivCoupleController.getSchema());
		
		// do migration if neccessary
		migrate(ivParmlibController.getPersistentConfiguration(), ivSupporterObject);
		
		if (cvTrace.cvTrcLvl)
			cvTrace.externalCall(
				"finished" ,false,THISCLASS,THISMETHOD);	
	}

	/**
	 * performUpdate is called by the listener to do the work of updating
	 * the z/OS resource.
	 */
	public int
	performUpdate(
			CimRequest request,
			boolean reUpdate,
			CimManagedObject oldManagedObject)
		throws CimException {
		
		String THISMETHOD = "performUpdate" ;		
		int rc = 0;
		if (cvTrace.cvTrcLvl)
			cvTrace.externalCall("request=" + request + " reUpdate=" + reUpdate,
					true,THISCLASS,THISMETHOD);	

		// request contains the CimManagedObject to be updated
		CimResourceController locator = (CimResourceController)getResourceLocator(request);
        locator.setHistoryManager(ivHistoryManager);
		rc = locator.performUpdate(request, reUpdate, oldManagedObject);
				
		// Only the first successful update of this instance builds the commit request, as a child
		// of that request. Later successful updates add no further commit request. Type 16 is the
		// same type commitUpdate reports with.
		if (rc == 0 && ivCommitRequest == null) {
			if (cvTrace.cvTrcLvl)
				cvTrace.information("build commit request for request = " 
						+ request, THISCLASS, THISMETHOD);
				
			ivCommitRequest = new CimRequest(16,
					"ParallelSysplex_PerformRefresh", 
					request.getRequestedServiceName(),
					request.getRequestedSupportName(),
					request.getMinSupportVersion(),
					null,
					request);
		
			ivSupporterObject.addChildRequest(request, ivCommitRequest);
		}
		if (cvTrace.cvTrcLvl)
			cvTrace.externalCall("ReturnCode" + rc ,false,THISCLASS,THISMETHOD);	
		return rc;
	}

	/**
	 * Refresh this object. 
	 */
	public int refresh() throws CimException {
		String THISMETHOD = "refresh";

		int rc = 0;
		
		// The couple refresh result is only traced, and the value returned is that of the generic
		// refresh. If the couple refresh throws, the generic refresh does not run.
		rc = ivCoupleController.refresh();
		
		if (cvTrace.cvTrcLvl)
			cvTrace.information("rc of couple refresh=" + rc, THISCLASS, THISMETHOD);
		
		rc = super.refresh();
		
		if (cvTrace.cvTrcLvl)
			cvTrace.information("rc of generic refresh=" + rc, THISCLASS, THISMETHOD);
		return rc;
	}	

	/**
	 * Create backups repository objects.
	 */
	public int setBackup() throws CimException {
		String THISMETHOD = "setBackup";
		int rc = 0;
		
		// Parmlib comes first, and a nonzero return code stops before the couple controller is
		// touched.
		rc = ivParmlibController.setBackup();
		
		if (cvTrace.cvTrcLvl)
			cvTrace.information("rc of parmlib setBackup=" + rc, THISCLASS, THISMETHOD);
		
		if (rc != 0) return (rc);
		
		rc = ivCoupleController.setBackup();
		
		if (cvTrace.cvTrcLvl)
			cvTrace.information("rc of couple setBackup=" + rc, THISCLASS, THISMETHOD);
		
		return rc;
	}

	/**
	 * Restore backups repository objects.
	 */
	public int restoreBackup() throws CimException {
		String THISMETHOD = "restoreBackup";
		int rc = 0;
		
		// Same order as setBackup: a nonzero parmlib result is returned without restoring the
		// couple backup.
		rc = ivParmlibController.restoreBackup();
		
		if (cvTrace.cvTrcLvl)
			cvTrace.information("rc of parmlib restoreBackup=" + rc, THISCLASS, THISMETHOD);
		
		if (rc != 0) return (rc);
		
		rc = ivCoupleController.restoreBackup();
		
		if (cvTrace.cvTrcLvl)
			cvTrace.information("rc of couple restoreBackup=" + rc, THISCLASS, THISMETHOD);
		
		return rc;
	}
	
	
	/**
	 * simulatePerformUpdate delegates the simulation to the resource
	 * controller of the managed object.
	 */
	public int
	simulatePerformUpdate(
			CimRequest request,
			boolean reUpdate,
			CimManagedObject oldManagedObject)
		throws CimException {
		
		String THISMETHOD = "simulatePerformUpdate" ;
		
		int rc = 1;
		CimManagedObject mo = (CimManagedObject)request.getManagedObject();
		CimResourceController locator = (CimResourceController)getResourceLocator(mo);
        locator.setHistoryManager(ivHistoryManager);
		rc = locator.simulatePerformUpdate(request,reUpdate,oldManagedObject);
		 
		if (cvTrace.cvTrcLvl)
			cvTrace.information("result=" + rc,	THISCLASS, THISMETHOD) ;

			return rc ;
	}
	
	/**
	 * simulateUndoUpdate delegates the simulation to the resource
	 * controller of the managed object.
	 */
	public int
	simulateUndoUpdate(
			CimRequest request) 
		throws CimException {
				
		String THISMETHOD = "simulateUndoUpdate" ;

		int rc = 1;
		CimManagedObject mo = (CimManagedObject)request.getManagedObject();
		CimResourceController locator = (CimResourceController)getResourceLocator(mo);
        locator.setHistoryManager(ivHistoryManager);
		rc = locator.simulateUndoUpdate(request);
	
		if (cvTrace.cvTrcLvl)
			cvTrace.information("result=" + rc,
					THISCLASS, THISMETHOD) ;

			return rc ;
	}

	/**
	 * undoUpdate is called by the listener to do the work of restoring
	 * the z/OS resource.
	 */
	public int
	undoUpdate(
			CimRequest request)
		throws CimException {
		
		String THISMETHOD = "undoUpdate" ;		
		int rc = 1;
		
		CimManagedObject mo = (CimManagedObject) request.getManagedObject();

		CimResourceController locator = (CimResourceController)getResourceLocator(mo);
        locator.setHistoryManager(ivHistoryManager);
		rc = locator.undoUpdate(request);
		
		// Same rule as in performUpdate: updates and undos share the single commit request, and
		// whichever succeeds first builds it.
		if (rc == 0 && ivCommitRequest == null) {
			if (cvTrace.cvTrcLvl)
				cvTrace.information("build commit request for request = " 
						+ request, THISCLASS, THISMETHOD);
				
			ivCommitRequest = new CimRequest(16,
					"ParallelSysplex_PerformRefresh", 
					request.getRequestedServiceName(),
					request.getRequestedSupportName(),
					request.getMinSupportVersion(),
					null,
					request);
		
			ivSupporterObject.addChildRequest(request, ivCommitRequest);
	
		}

		if (cvTrace.cvTrcLvl)
			cvTrace.information("result=" + rc,
					THISCLASS, THISMETHOD) ;

		return rc ;
	}

	/**
	 * checkCommitUpdate is just a stub function since there is no
	 * work to do for updates in the async task.
	 */
	public int
	checkCommitUpdate(
			CimRequest request) 
		throws CimException {
		if (cvTrace.cvTrcLvl)
			cvTrace.externalCall(	"request = " + request.toString(),
								true, THISCLASS, "checkCommitUpdate");

		int returnValue = 0;
		// This always succeeds, and nothing is checked for the commit. The code is 18 here, 17 in
		// simulateCommitUpdate and 16 in commitUpdate.
		request.setReturnInfo(18, 
				returnValue, 0, 0,
				"TASK SUCCESSFULLY COMPLETED");
		
		if (cvTrace.cvTrcLvl)
			cvTrace.externalCall("",
								false, THISCLASS, "checkCommitUpdate");
		return (returnValue);
		
	}

	/**
	 * simulateCommitUpdate is just a stub since the action is deferred
	 * until commitUpdate is called.
	 */
	public int
	simulateCommitUpdate(
			CimRequest request) 
		throws CimException {
		if (cvTrace.cvTrcLvl)
			cvTrace.externalCall(	"request = " + request.toString(),
								true, THISCLASS, "simulateCommitUpdate");

		int returnValue = 0;
		request.setReturnInfo(17, 
				returnValue, 0, 0,
				"TASK SUCCESSFULLY COMPLETED");
		
		if (cvTrace.cvTrcLvl)
			cvTrace.externalCall("",
								false, THISCLASS, "simulateCommitUpdate");
		return (returnValue);
		
	}

	/**
	 * commitUpdate does the actual work by refreshing this object
	 * (couple controller and generic refresh), once per commit.
	 */
	public int
	commitUpdate(
			CimRequest request) 
		throws CimException {
		
		int returnValue = 0; 
		
		int returnCode = returnValue;
		boolean failed = false;

		if (cvTrace.cvTrcLvl)
			cvTrace.externalCall(	"request = " + request.toString(),
								true, THISCLASS, "commitUpdate");
		// The refresh runs once per controller instance. Once ivCommitCompleted is set, later
		// calls skip the refresh and report success with return code 0. The flag is set even when
		// refresh throws.
		if (! ivCommitCompleted) {
			try {
				returnCode = refresh();
			} catch (CimException ce) {
				logException(ce, request);
				failed = true;
			}
			ivCommitCompleted = true;
		}
		else {
			failed = false;
			returnCode = 0;
		}

		// Return code 5 from refresh counts as success but adds message IEAS0022 to the supporter
		// log. Any other nonzero code, or an exception, is reported as PREVIOUS_EXCEPTION with
		// return value 1.
		if ((failed) || (returnCode != 0 && returnCode != 5) ) {
			returnValue = 1;
			request.setReturnInfo(16,
					returnValue, 1, 1,
					"PREVIOUS_EXCEPTION");
		} else {
			if (returnCode == 5) {
				String[] fillin = {ivSchema.getServiceName()};
				CimMessage newMsg = cvMessageHandler.getCimMessage("IEAS0022", fillin);
				printAdditionalMsg(newMsg.getText(false));
			}
			returnValue = 0;
			request.setReturnInfo(16,
					returnValue, 0, 0,
					"REFRESHED PUBLIC DATA");
		}
	
		if (cvTrace.cvTrcLvl)
			cvTrace.externalCall("",
								false, THISCLASS, "commitUpdate");
		return (returnValue);
	}


	/**
	 * utility routine for printing messages in supportedObject header
	 * @param message the text to be printed in the supportedObject header
	 */
	private void printAdditionalMsg(String message) throws CimException {

		if (cvTrace.cvTrcLvl)
			cvTrace.diagnostic(message,
					THISCLASS, "printAdditionalMsg");

		// A failure to log is recorded through logException and not passed to the caller.
		try {
			ivSupporterObject.getSupporterLog().
			logAdditionalInfo(message);
		} catch (CimException ce) {
			logException(ce, null);
		}	
	}


	/**
	 * This method migrates the old Sysplex objects in the local directory to the new sysplex objects.
	 * 
	 * @param m_dn is the dn of the parmlib configuration object
	 * @param supporterObject is the supporter object used to perform the migration
	 */

	void migrate(
			String m_dn,
			CimSupporterObject supporterObject) {
		final String METHOD="migrate";

		//////////////////////////////////
		// migrate sysplex object
		//////////////////////////////////		

		String newDN = null;
		// Any CimException ends the migration and is traced as nothing to migrate. Steps already
		// done before the exception stay in place.
		try {
			SysplexMigration sm = new SysplexMigration(m_dn, ivSchema,
					supporterObject);

			sm.migrate();
			
			String dn = supporterObject.getPersistentConfiguration();
			sm.updateLDAP(dn);
			sm.delete();
			
			// migrate the shared couple data of the sysplex
			int index = dn.indexOf("ibm-msysSysplexName");
			// Index 0 is excluded, so the sysplex name must not be the first RDN. For example,
			// "cn=a,ibm-msysSysplexName=P1,o=x" becomes
			// "ibm-msysSharedDataClass=com.ibm.ixc.setup.CoupleController+ibm-msysSharedDataId=CoupleController,ibm-msysSysplexName=P1,o=x".
			if (index > 0) {
				dn = "ibm-msysSharedDataClass=com.ibm.ixc.setup.CoupleController"
					 + "+ibm-msysSharedDataId=CoupleController," + dn.substring(index);
				newDN = migrateSharedHistory(dn, supporterObject);
			}
			
			// Read again because dn now holds the couple shared-data DN.
			dn = supporterObject.getPersistentConfiguration();

			CimDirectoryElement configSysplex = new CimDirectoryElement(dn, ivLDAPAccess);
			String [] sharedDNSysplex = configSysplex.getMultiValueAttribute("ibm-msysSharedDataPtr");
			// Used as a set, so a pointer found in both objects is stored once. The key
			// enumeration order, and so the order written back, is not defined.
			Hashtable sharedDNs = new Hashtable(); 			
			if (sharedDNSysplex != null && sharedDNSysplex.length > 0) {
				for (int i=0; i<sharedDNSysplex.length; i++)	
					sharedDNs.put(sharedDNSysplex[i], "");
			}
			
			if (newDN != null)
				sharedDNs.put(newDN, "");
								
			CimDirectoryElement config = new CimDirectoryElement(m_dn, ivLDAPAccess);
			String [] sharedDN = config.getMultiValueAttribute("ibm-msysSharedDataPtr");
			// The pointer list is written back when the parmlib configuration has pointers or a
			// new couple pointer was created.
			if (sharedDN != null && sharedDN.length > 0) {
				for(int i=0; i<sharedDN.length; i++) {
					if (sharedDN[i].startsWith("ibm-msysSharedDataClass=com.ibm.iea.bind.parmlib.IeaParmlibController"))
						sharedDNs.put(migrateSharedHistory(sharedDN[i], supporterObject), "");		
				}
			}
			if (newDN != null || (sharedDN != null && sharedDN.length > 0)) {
				//set the new sharedDNs

				String [] newSharedDN = new String [sharedDNs.size()];
				Enumeration DNs = sharedDNs.keys();
				for (int i = 0; DNs.hasMoreElements(); i++) {
					newSharedDN[i] = (String) DNs.nextElement();
				}
				configSysplex.setMultiValueAttribute("ibm-msysSharedDataPtr", newSharedDN);
				
				//store changes back to directory
				configSysplex.updateToDirectory(ivLDAPAccess);
			}
		} catch (CimException e) {
			cvTrace.information("No migration is neccessary");
		}
	}

String migrateSharedHistory(String sharedDN, CimSupporterObject supporterObject)  {
		final String METHOD="migrateSharedHistory";

		if  (cvTrace.cvTrcLvl) {
			cvTrace.information("migrating Data Ptr: " + sharedDN, THISCLASS, METHOD);
		}
		// prepare new SharedHistory DN
		
		int index = sharedDN.indexOf("ibm-msysSharedDataId");
		String dn = "ibm-msysSharedDataClass=com.ibm.iea.bind.sysplex.SysplexController"
				 + "+" + sharedDN.substring(index);
		
		// Only the first occurrence is changed. 15 is the length of "=parmlib.GRSRNL", so the rest
		// of the DN follows unchanged.
		index = dn.indexOf("=parmlib.GRSRNL");
		if (index > 0)
			dn = dn.substring(0, index) + "=parmlib.GRSRNl" + dn.substring(index+15); 
		
		// The new DN is returned even when the old object is missing or its migration fails.
		String result = dn;
		
		boolean pointerExists = true;
		
		// check, if the pointed object exists; if not, do not try to migrate it
		try {
			// A throwing constructor is taken to mean the object does not exist.
			new CimDirectoryElement(sharedDN, ivLDAPAccess);
		} catch (CimException e) {
			if (cvTrace.cvTrcLvl) {
				cvTrace.diagnostic("Shared data object does not exist");
			}
			pointerExists = false;
		}
		
		if (pointerExists) {
			//create a new SharedHistory and migrate it as sysplex object
			try {
				SysplexMigration sm = new SysplexMigration(sharedDN, ivSchema,
						supporterObject);
				sm.migrate();

				//get the new history object, if exist:
				CimDirectoryElement sharedData;
				try { 
					sharedData = new CimDirectoryElement(dn, ivLDAPAccess);	
				} catch (CimException e) {
					if (cvTrace.cvTrcLvl)
						cvTrace.information("Shared resource does not exist => create new one", THISCLASS, METHOD);
					// Created with objectClass ibm-msysSharedData so that updateLDAP has an entry
					// to write to.
					sharedData = new CimDirectoryElement(dn, true);
					sharedData.setAttribute("objectClass", "ibm-msysSharedData");
					sharedData.addToDirectory(ivLDAPAccess); 
				}

				sm.updateLDAP(dn);
				// The old entry is removed only after its data has been written under the new DN.
				ivLDAPAccess.removeObject(sharedDN, 2);	
			} catch (CimException e) {
				cvTrace.traceException(e);
			}
		}
		return result;
	}
	
	/**
	 * adaptRequest delegates to the parmlib controller.
	 */		
	public void adaptRequest(CimRequest request)
		throws CimException {
		
		ivParmlibController.adaptRequest(request);	
	}


}
