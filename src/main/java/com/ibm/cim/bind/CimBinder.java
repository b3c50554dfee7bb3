/*
 * Dispatches numbered directory control functions from a supporter object to a request controller,
 * building that controller lazily on the first call. On that call the subclass supplies the schema
 * through createResourceDependentInstances. Each dynamic extension listed by the schema is
 * resolved to a service's resource controller and merged in as a sub-schema. Only then are the
 * main resource controller and the request controller built over the extended schema. Every later
 * call hands the current supporter object to both controllers before the function code selects a
 * protected wrapper that delegates to the request controller. The trace and message handler are
 * static and shared by all instances, and static helpers read directory data and log exceptions.
 */
package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimResourceAccessElement;
import com.ibm.cim.bind.schema.CimResourceElement;
import com.ibm.cim.bind.schema.CimResourceExtensionElement;
import com.ibm.cim.bind.schema.CimResourceIncludeElement;
import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bindscheduler.CimSupporterInvocation;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

/**
 * Class CimBinder
 * <p>
 * This class is derived from the CimSupporterInvocation and executes a single directory control
 * (supporter) function.
 * <p>
 * On the first call the subclass creates its resource dependent instances (including the schema).
 * Dynamic extensions of the schema are included, then a resource controller and a request controller
 * are created. Every supported function is dispatched to the request controller.
 */
public abstract class CimBinder extends CimSupporterInvocation {

   /**
    * Built once per instance, at the end of a successful first call. While it stays null, every
    * call repeats the initialization and the delegating wrappers return a fixed code without doing
    * any work.
    */
   protected CimRequestController        ivRequestController = null;
   /**
    * Set by the subclass in createResourceDependentInstances. Dynamic extensions are merged into
    * this same object, so the controllers receive the extended schema.
    */
   protected CimSchema                   ivSchema            = null;
   /**
    * Main resource controller, created from the schema's resource controller class. It is separate
    * from the per-service controllers, which are used only to load extension schemas.
    */
   protected CimResourceController       ivResourceController= null;
   /** 
    * Directory access taken from the supporter object on the first call.
    */
   protected CimDirectoryAccess          ivLDAPAccess;

   /**
    * Shared by every instance of every subclass. The constructor, each executeSupporterFunction
    * call and setTrace all overwrite it, so the last writer wins. The static directory helpers
    * call it without a level guard and need one of those to have run first.
    */
   protected static CimExtendedTrace cvTrace;
   private static final String cvCLASS = "CimBinder";
   static final String cvCopyRight  = "\n"
    + "Licensed Materials - Property of Northwind\n"
    + "5694-A01\n"
    + "(C) Copyright Northwind Corp. 2000, 2003. All Rights Reserved\n"
    + "US Government Users Restricted Rights - Use, duplication, or\n"
    + "disclosure restricted by GSA ADP Schedule Contract with Northwind\n"
    + "Corp.\n";
   /**
    * Created lazily on the first executeSupporterFunction call with that call's NLS setting. Later
    * calls keep it even if they carry a different setting; it is null until then.
    */
   private static CimMessageHandler cvCimMessageHandler = null;
   
   public CimBinder() {
	   super();
   	   //default location of trace file and default trace level
   	   try {
           // If getInstance throws, the exception is swallowed and cvTrace keeps whatever value it
           // had before, which may still be null for the first instance.
           cvTrace = CimExtendedTrace.getInstance ("tracefile.trc", 4);
   	   } catch (CimException e) {;}
   }
   
   /**
    * Returns the selected wrapper's value, 0 for the INIT code 23, or 3 for any code without a
    * case. A CimException from initialization or from a wrapper propagates without being logged
    * here. A RuntimeException or Error is first passed to logException and then rethrown.
    */
   public int executeSupporterFunction(CimSupporterObject supporterObject_) throws CimException {
	   final String THISMETHOD = "executeSupporterFunction";
      if ( cvCimMessageHandler == null ) {
         cvCimMessageHandler = new CimMessageHandler ( "CimGenericBindMessages", "com.ibm.cim.nls", supporterObject_.getNls());
      }
	   try {
		   // Replaces the shared trace with this call's trace object before the first level check,
		   // so the constructor's default trace is used only until a call arrives.
		   cvTrace = supporterObject_.getExtendedTraceObject();
		   if (cvTrace.cvTrcLvl) cvTrace.externalCall("Function="+supporterObject_.getFunction(), true, cvCLASS, "executeSupporterFunction");
		   		   
		   int retVal=0;
		   
		   // Initialization is guarded by the request controller rather than the schema. If the
		   // subclass leaves ivSchema null or initialization throws, the next call runs
		   // createResourceDependentInstances again.
		   if (ivRequestController==null) {

			   try {
				   // Fetched before the subclass hook so that the subclass and the extension
				   // controllers below can use the same directory access.
				   ivLDAPAccess=supporterObject_.getDirectoryAccess();
				   createResourceDependentInstances(supporterObject_);
				   if (ivSchema!=null) {
					   CimResourceElement re = null;
					   CimResourceController resourceController=null;
					   // Each element names a service, an include that locates that service's
					   // resource controller, and an extension naming the sub-schema to load
					   // through it. A null array means there are no dynamic extensions.
					   CimResourceAccessElement[] ra = ivSchema.getExtensionInformation();
					   CimResourceIncludeElement include = null;
					   CimResourceExtensionElement extension = null;
					   CimSchema schemaExtension=null;
					   String serviceName;
					   if (ra!=null) {
						   if (cvTrace.cvTrcLvl) cvTrace.information("Dynamic include found, extend number="+ra.length, "CimBinder", THISMETHOD);
						   for (int i=0;i<ra.length;i++) {
							   if (ra[i]!=null) {
								   serviceName = ra[i].getServiceName();
								   if (cvTrace.cvTrcLvl) cvTrace.information("processing dynamic include #"+i+", service name="+serviceName, "CimBinder", THISMETHOD);
								   include = ra[i].getIncludeInformation();
								   // Reset for each element so that a controller found for an
								   // earlier service is never reused to load a later service's
								   // extension.
								   resourceController = null;
								   if (include!=null) {
									   resourceController=CimResourceController.getInstance(serviceName,include.getXMLname(),ivLDAPAccess,supporterObject_);
								   } else {
									   if (cvTrace.cvTrcLvl) cvTrace.diagnostic("include information missing (1)", "CimBinder", THISMETHOD);
								   }
								   extension = ra[i].getExtendInformation();
								   // Both must be present. An element whose include is null but
								   // whose extension is set yields no controller, so it only
								   // produces the diagnostic below and its extension is skipped.
								   if (extension!=null && resourceController!=null) {
									   schemaExtension = resourceController.createSchemaExtension(extension.getXMLname());
									   if (cvTrace.cvTrcLvl) cvTrace.information("extended service "+serviceName+" with "+extension.getXMLname(), "CimBinder", THISMETHOD);
									   // Merging happens before the main resource controller is
									   // created at the end of this block, so it and the request
									   // controller see every included sub-schema.
									   ivSchema.includeSubSchema(schemaExtension);
									   if (cvTrace.cvTrcLvl) cvTrace.information("incuded extension in own schema", "CimBinder", THISMETHOD);
								   } else {
									   if (cvTrace.cvTrcLvl) cvTrace.diagnostic("extension information missing (2)", "CimBinder", THISMETHOD);
								   }
							   } else {
								   if (cvTrace.cvTrcLvl) cvTrace.diagnostic("resourceAccessElement[i]=null", "CimBinder", THISMETHOD);
							   }
						   }
					   } else {
						   if (cvTrace.cvTrcLvl) cvTrace.diagnostic("no dynamic extension is specified for this schema", "CimBinder", THISMETHOD);
					   }
					  
					   // Must follow the extension loop. The controller class is read from the
					   // already extended schema, and this resource controller is passed into the
					   // request controller on the next line.
					   ivResourceController = CimResourceController.getInstance(ivSchema.getResourceControllerClass(),ivLDAPAccess,ivSchema,supporterObject_);
					   ivRequestController = new CimRequestController(supporterObject_,ivResourceController,ivSchema);
				   } else {
					   if (cvTrace.cvTrcLvl) cvTrace.information("Schema was not instantiated in createResourceDependentInstances()","CimBinder", "executeSupporterFunction");
				   }
			   } catch (CimException e) {
				   
				   if (cvTrace.cvTrcLvl) cvTrace.diagnostic("Instanciation failed","CimBinder", "executeSupporterFunction");
				   // Rethrown after tracing. ivRequestController is still null, so the next call
				   // retries the whole initialization.
				   throw e;
			   }
		   }
		   // The controllers were built with the first call's supporter object. Handing each
		   // call's object to them keeps them working on the current request.
		   if (ivResourceController!=null) {
			   ivResourceController.setSupporterObject(supporterObject_);
		   }
		   if (ivRequestController!=null) {
			   ivRequestController.setSupporterObject(supporterObject_);
		   }
		   // Codes 12 and 15 have no case and fall to the default branch, as does any value
		   // outside 1 to 25.
		   switch (supporterObject_.getFunction()) 
		   {
			   case 1 :
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=REFRESH","CimBinder", "executeSupporterFunction");
				   retVal = refresh(supporterObject_);
				   break;
			   case 2 :
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=PREPARE_UPDATE","CimBinder", "executeSupporterFunction");
				   retVal = prepareUpdate(supporterObject_);
				   break;
			   case 3 :
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=CHECK__PERFORM_UPDATE","CimBinder", "executeSupporterFunction");
				   retVal = checkPerformUpdate(supporterObject_);
				   break;
			   case 4 :
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=CHECK_UNDO_UPDATE","CimBinder", "executeSupporterFunction");
				   retVal = checkUndoUpdate(supporterObject_);
				   break;
			   case 5 :
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=CHECK_ACTIVATE","CimBinder", "executeSupporterFunction");
				   retVal = checkActivate(supporterObject_);
				   break;
			   case 6 :
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=SIMULATE_PERFORM_UPDATE","CimBinder", "executeSupporterFunction");
				   retVal = simulatePerformUpdate(supporterObject_);
				   break;
			   case 7 :
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=SIMULATE_ACTIVATE","CimBinder", "executeSupporterFunction");
				   retVal = simulateActivate(supporterObject_);
				   break;
			   case 8 :
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=SIMULATE_UNDO_UPDATE","CimBinder", "executeSupporterFunction");
				   retVal = simulateUndoUpdate(supporterObject_);
				   break;
			   case 9 :
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=PERFORM_UPDATE","CimBinder", "executeSupporterFunction");
				   retVal = performUpdate(supporterObject_);
				   break;
			   case 10 :
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=UNDO_UPDATE","CimBinder", "executeSupporterFunction");
				   retVal = undoUpdate(supporterObject_);
				   break;
			   case 11 :
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=ACTIVATE","CimBinder", "executeSupporterFunction");
				   retVal = activate(supporterObject_);
				   break;
			   case 13 :
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=SET_BACKUP","CimBinder", "executeSupporterFunction");
				   retVal = setBackup(supporterObject_);
				   break;
			   case 14 :
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=RESTORE_BACKUP","CimBinder", "executeSupporterFunction");
				   retVal = restoreBackup(supporterObject_);
				   break;
			   case 16 :
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=COMMIT_UPDATE","CimBinder", "executeSupporterFunction");
				   retVal = commitUpdate(supporterObject_);
				   break;
			   case 17 :
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=SIMULATE_COMMIT_UPDATE","CimBinder", "executeSupporterFunction");
				   retVal = simulateCommitUpdate(supporterObject_);
				   break;
			   case 18 :
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=CHECK_COMMIT_UPDATE","CimBinder", "executeSupporterFunction");
				   retVal = checkCommitUpdate(supporterObject_);
				   break;
			   case 19 :

				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=INSTANTIATE","CimBinder", "executeSupporterFunction");
				   retVal = instantiate(supporterObject_);
				   break;
			   case 20 :
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=SIMULATE_INSTANTIATE","CimBinder", "executeSupporterFunction");
				   retVal = simulateInstantiate(supporterObject_);
				   break;
			   case 21 :
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=UNDO_INSTANTIATE","CimBinder", "executeSupporterFunction");
				   retVal = undoInstantiate(supporterObject_);
				   break;
			   case 22 :
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=SIMULATE_UNDO_INSTANTIATE","CimBinder", "executeSupporterFunction");
				   retVal = simulateUndoInstantiate(supporterObject_);
				   break;
			   // INIT does not use the request controller, so it reports success and sets the
			   // return info even when no schema was created.
			   case 23 :
				   // INIT
				   retVal=0;
				   supporterObject_.setReturnInfo(retVal, retVal, 0, "INIT SUCCESSFUL");
				   break;
			   case 24 :
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=CHECK_INSTANTIATE","CimBinder", "executeSupporterFunction");
				   retVal = checkInstantiate(supporterObject_);
				   break;
			   case 25 :
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function=CHECK_UNDO_INSTANTIATE","CimBinder", "executeSupporterFunction");
				   retVal = checkUndoInstantiate(supporterObject_);
				   break;
			   default:
				   if (cvTrace.cvTrcLvl) cvTrace.information("Function not implemented yet:"+supporterObject_.getFunction(),"CimBinder", "executeSupporterFunction");
				   // The same value the wrappers return when no request controller exists.
				   retVal = 3;
				   break;
		   }
		   if (cvTrace.cvTrcLvl) cvTrace.externalCall("result"+retVal, false, cvCLASS, "executeSupporterFunction");
		   return retVal;
	   } catch (RuntimeException r) {
		   // Logging and then rethrowing keeps the caller's view of the failure while recording it
		   // in the trace and on the console. If logException itself throws a CimException, that
		   // exception replaces the original throwable.
		   logException (r, supporterObject_);
		   throw r;
	   } catch (Error e) { 
		   logException (e, supporterObject_);
		   throw e;
	   }
   }

/**
 * Each wrapper from here on traces its name and returns 3 when initialization produced no request
 * controller. Otherwise it returns the request controller's result unchanged, so a subclass can
 * override a single wrapper to change one function.
 */
protected int checkUndoUpdate(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("", cvCLASS, "checkUndoUpdate");
	   if (ivRequestController==null) return 3;
	   return ivRequestController.checkUndoUpdate(supporterObject);
   }

   protected int checkPerformUpdate(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("", cvCLASS, "checkPerformUpdate");
	   if (ivRequestController==null) return 3;
	   return ivRequestController.checkPerformUpdate(supporterObject);
   }

   protected int prepareUpdate(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("", cvCLASS, "prepareUpdate");
	   if (ivRequestController==null) return 3;
	   return ivRequestController.prepareUpdate(supporterObject);
   }

   protected int performUpdate(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("", cvCLASS, "performUpdate");
	   if (ivRequestController==null) return 3;
	   return ivRequestController.performUpdate(supporterObject);
   }

   protected int undoUpdate(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("", cvCLASS, "undoUpdate");
	   if (ivRequestController==null) return 3;
	   return ivRequestController.undoUpdate(supporterObject);
   }

   protected int refresh(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("",cvCLASS,"refresh");
	   if (ivRequestController==null) return 3;
	   return ivRequestController.refresh(supporterObject);
   }

   protected int restoreBackup(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("", cvCLASS, "restoreBackup");
	   if (ivRequestController==null) return 3;
	   return ivRequestController.restoreBackup(supporterObject);
   }

   protected int setBackup(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("", cvCLASS, "setBackup");
	   if (ivRequestController==null) return 3;
	   return ivRequestController.setBackup(supporterObject);
   }

   protected int activate(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("", cvCLASS, "activate");
	   if (ivRequestController == null) return 3;
	   return ivRequestController.activate(supporterObject);
   }

   protected int checkActivate(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("", cvCLASS, "checkActivate");
	   if (ivRequestController==null) return 3;
	   return ivRequestController.checkActivate(supporterObject);
   }

   protected int simulateActivate(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("", cvCLASS, "simulateActivate");
	   if (ivRequestController==null) return 3;
	   return ivRequestController.simulateActivate(supporterObject);
   }

   protected int commitUpdate(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("", cvCLASS, "commitUpdate");
	   if (ivRequestController==null) return 3;
	   return ivRequestController.commitUpdate(supporterObject);
   }

   protected int checkCommitUpdate(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("", cvCLASS, "checkCommitUpdate");
	   if (ivRequestController==null) return 3;
	   return ivRequestController.checkCommitUpdate(supporterObject);
   }

   protected int simulateCommitUpdate(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("",cvCLASS,"simulateCommitUpdate");
	   if (ivRequestController==null) return 3;
	   return ivRequestController.simulateCommitUpdate(supporterObject);
   }

   protected int simulatePerformUpdate(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("", cvCLASS, "simulatePerformUpdate");
	   if (ivRequestController==null) return 3;
	   return ivRequestController.simulatePerformUpdate(supporterObject);
   }

   protected int simulateUndoUpdate(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("", cvCLASS, "simulateUndoUpdate");
	   if (ivRequestController==null) return 3;
	   return ivRequestController.simulateUndoUpdate(supporterObject);
   }

   protected int checkInstantiate(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("", cvCLASS, "checkInstantiate");
	   // Unlike every other wrapper, this one returns 0 rather than 3 when no request controller
	   // exists.
	   if (ivRequestController==null) return 0;
	   return ivRequestController.checkInstantiate(supporterObject);
   }

   protected int instantiate(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("", cvCLASS, "instantiate");
	   if (ivRequestController==null) return 3;
	   return ivRequestController.instantiate(supporterObject);
   }

   protected int checkUndoInstantiate(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("", cvCLASS, "checkUndoInstantiate");
	   if (ivRequestController==null) return 3;
	   return ivRequestController.checkUndoInstantiate(supporterObject);
   }

   protected int undoInstantiate(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("", cvCLASS, "undoInstantiate");
	   if (ivRequestController==null) return 3;
	   return ivRequestController.undoInstantiate(supporterObject);
   }

   protected int simulateInstantiate(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("", cvCLASS, "simulateInstantiate");
	   if (ivRequestController==null) return 3;
	   return ivRequestController.simulateInstantiate(supporterObject);
   }

   protected int simulateUndoInstantiate(CimSupporterObject supporterObject) throws CimException {
	   if (cvTrace.cvTrcLvl) cvTrace.information("", cvCLASS, "simulateUndoInstantiate");
	   if (ivRequestController==null) return 3;
	   return ivRequestController.simulateUndoInstantiate(supporterObject);
   }
   /**
    * createResourceDependentInstances - implemented by the subclass.
    * Called on the first function call; the implementation has to set ivSchema, otherwise no
    * resource controller and request controller are created.
	*/
   protected abstract void createResourceDependentInstances(CimSupporterObject supporterObject) throws CimException;

   /**
    * @return String containing the version of the binder
	*/
   public abstract String getVersion();

   /**
    * @return String containing the APAR information of the binder
	*/
   public abstract String getAPAR();

   /**
    * Reads the customization data of the current configuration from the directory.
    * @param supporterObject_ supporter object of the current function
    * @return customization data read from the directory
    */
   public static CimDirectoryData getCustomizationDirectoryData (CimSupporterObject supporterObject_) throws CimException {
      // The DN of the current configuration selects the directory entry, which is read under the
      // name CimCustomizationData.
      String currentConfigDN = supporterObject_.getCurrentConfiguration();
      // This trace call has no cvTrcLvl guard, unlike the instance code, and needs cvTrace to be
      // set before the call.
      cvTrace.information( "Current Configuration DN="+currentConfigDN, cvCLASS, "getCustomizationDirectoryData");
      CimDirectoryData ivpDirectoryData = new CimDirectoryData();
      // The success flag is only written to the trace; the same data object is returned whether
      // the read reported true or false.
      boolean success = ivpDirectoryData.readFromDirectory ( supporterObject_.getDirectoryAccess(), currentConfigDN, "CimCustomizationData" );
      cvTrace.information( "read customization data successfully completed=" + success , cvCLASS, "getCustomizationDirectoryData");
      return ivpDirectoryData;
   }
   
   /**
    * Reads the private data of the persistent configuration from the directory.
    * @param supporterObject_ supporter object of the current function
    * @return private data read from the directory
    */
   public static CimDirectoryData getPrivateDirectoryData (CimSupporterObject supporterObject_ )  throws CimException{
      // Uses the persistent configuration DN rather than the current one read by
      // getCustomizationDirectoryData, and reads under the name CimPrivateData.
      String persistentConfigDN = supporterObject_.getPersistentConfiguration();
      cvTrace.information(  "Persistent Configuration DN="+persistentConfigDN, cvCLASS, "getPrivateDirectoryData");
      CimDirectoryData ivpPrivateData = new CimDirectoryData();
      // As above, a false result is only traced; the object is returned either way.
      boolean success = ivpPrivateData.readFromDirectory ( supporterObject_.getDirectoryAccess(), persistentConfigDN, "CimPrivateData" );
      cvTrace.information(  "read private data successfully completed=" + success , cvCLASS, "getPrivateDirectoryData");
      return ivpPrivateData;      
   }

   static CimMessageHandler
   getCimMessageHandler () {
	   // Null until the first executeSupporterFunction call has created the handler.
	   return cvCimMessageHandler;
   }

   static void
   nullPointerInput (String parameter) throws CimException {
      // Always throws. Message CIMB1006 receives the parameter name as its single insert. The
      // message handler must already exist, so this relies on an earlier executeSupporterFunction
      // call.
      throw new CimException (cvCimMessageHandler.getCimMessage ("CIMB1006", new String[] {parameter} ));
   }

   public static final void  
   logException(Throwable e, CimSupporterObject supporterObject ) throws CimException {
	   // Uses the supporter object's own trace rather than the shared cvTrace, so the entry lands
	   // in the trace of the failing call.
	   CimExtendedTrace trace = supporterObject.getExtendedTraceObject();

	   trace.traceException(e);
	   // A CimException also has its CIM message written to the supporter log. Any other throwable
	   // is traced and printed, with its stack trace going to standard error.
	   if (e instanceof CimException) {
		   System.out.println ("Exception ------------------------------------------------");
		   System.out.println (((CimException)e).getMessage());
		   System.out.println ("----------------------------------------------------------");
		   supporterObject.getSupporterLog().logMessage(((CimException)e).getCimMessage());
	   } else {
		   System.out.println ("Exception ------------------------------------------------");
		   System.out.println (e.getMessage()+", "+e.toString());
		   e.printStackTrace();
		   System.out.println ("----------------------------------------------------------");
	   }
   }

   public static void setTrace(CimExtendedTrace traceObject) {
	   // Lasts only until the next executeSupporterFunction call, which installs the supporter
	   // object's trace again.
	   cvTrace=traceObject;
   }
}
