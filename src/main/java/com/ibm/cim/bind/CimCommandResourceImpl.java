package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Hashtable;

/**
 * 
 * The class CimCommandResourceImpl is primary used to provide access to
 * the command resources defined for a service processor.
 * 
 */ 
public abstract class CimCommandResourceImpl implements CimCommandResource {

    static final String cvCopyright =
		"\nLicensed Materials - Property of Example\n" +
		"5694-A01\n(C) Copyright Example Corp. 2000, 2003. " +
		"All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example\n" +
		"Corp.\n";


    /**
     * Names this class; it is separate from the static trace object below.
     */
    static final String cvCLASS = "CimCommandResourceImpl";

	/*
	 *  Main member data for instance
	 *
	 */
    protected CimCommandResourceController ivCommandRC      = null;
	/**
	 * These references stay null until init stores them; subclasses must not use them before init
	 * has run.
	 */
	protected CimHistoryManager            ivHistoryManager = null;
	protected CimDirectoryAccess           ivDirectoryAccess = null;
	protected CimSchema                    ivSchema         = null;
	protected CimSupporterObject           ivSupporterObject = null;
	protected CimValueFolder               ivValueFolder             = null;
	protected CimRequest                   ivRequest = null;

	/*
	 *  debug stuff
	 *
	 */
    protected static CimExtendedTrace           cvTrace	= null;
	/*
	 * mode for command resource implementation
	 */
	private boolean ivCheckMode = false;
	/**
	 * The two modes are independent and both default to false. Nothing in this class combines them
	 * or checks them against each other.
	 */
	private boolean ivSimulateMode = false;
	
	/** 
	 * indicates whether object represents the history for other object
	 * which can be retrieved by getObjectHistoryOfObject or not (getActualValueOfObject).
	 * Default is that it is not a history object for another object.
	 */
	private boolean ivIsHistoryObject = false;
	

	/**
	 *   getActualValue
	 *
	 *   This method returns the actual value of cim object managedObject.
	 *
	 *   @returns   CimValueFolder[] Reference to an array of CimValueFolders each of which contains
	 *                               a single attribute value. To address a single attribute value
	 *                               you have to write something like:
	 *                               <br>
	 *                               <code>
	 *                               String attributeName = returnValueFolders[index1].get("attributeName",index2);<br>
	 *                               </code>
	 *                               If the array is empty there are no values for the
	 *                               resource or the resource is not installed into the system.
	 *   @param     managedObject    Reference to the MoId of the resource.
	 *   @exception CimCommandResourceException
	 *
	 */
    public CimValueFolder[] getActualValue(CimManagedObject managedObject) throws CimCommandResourceException, CimException {
        // The default returns null rather than an empty array, so callers must handle null as well
        // as an empty result.
        return null;
    }

    /**
     *   getActualValueSet
     *
     *   The default implementation returns no value set.
     *
     *	@param  managedObject reference to the MOId of the resource
     */
    public Hashtable getActualValueSet(CimManagedObject managedObject) throws CimCommandResourceException, CimException {
        // Like getActualValue, the default returns null instead of an empty table.
        return null;
    }

    /**
	 *   init
	 *
	 *   This method intializes the command resource.
	 *
	 *   @param     controller reference to the CommandResourceController of the resource.
	 *                         Using this reference the class can call controller functions
	 *                         for example to invoke other command resources.
	 *   @param     history reference to HistoryManager.
	 *   @param     directoryAccess reference to the directory access.
	 *   @param     schema ref to the CIM schema in form of an instance of class. CimSchema
	 *   @param     supporterObject reference to the supporterObject instance which gives the
	 *                              access to all data and methods of the protocol adaptor
	 *   @param     request reference to the CimValueFolder
	 *   @param     request_new reference to the CimRequest
	 *
	 *   @returns   nothing
	 *
	 *   @exception CimCommandResourceException if something went wrong.
	 */
    public void init(CimCommandResourceController controller,
							CimHistoryManager history,
							CimDirectoryAccess directoryAccess,
							CimSchema schema,
							CimSupporterObject supporterObject,
							CimValueFolder request,
							CimRequest request_new)
												throws CimCommandResourceException {
        // The references are stored as given, without null checks or copies, so later changes to
        // these objects are visible here.
        ivCommandRC      = controller;
        ivHistoryManager = history;
		ivDirectoryAccess = directoryAccess;
        ivSchema         = schema;
        ivSupporterObject   = supporterObject;
        ivValueFolder         = request;
        ivRequest        = request_new;
        
        // Calling init again resets the history flag, so setToHistoryObject has to be called after
        // init.
        ivIsHistoryObject = false;

		  // cvTrace is static and shared by every instance, so each init replaces the trace for
		  // all command resources.
		  if (ivSupporterObject != null){
			  cvTrace = ivSupporterObject.getExtendedTraceObject();
		  }else{
				try{
			  // Used only when no supporter object was passed.
			  cvTrace = CimExtendedTrace.getInstance("CimCommandResource",9);
		}
		catch(CimException ce)
		{
			// If the trace cannot be created it stays null, so every use of cvTrace must check for
			// null first, as cleanUp does.
			cvTrace = null;
		}
		  }
    }

   /**
    *   cleanUp
	*
	*	This method cleans up any resources like database connections,
	*	locks, pointers and filehandlers.
	*
	*
*/
   public void cleanUp()
   {
      // Both checks are needed: the trace may be null after a failed init, and tracing is also
      // gated by the global level flag.
      if (cvTrace != null)
      {
      if (CimExtendedTrace.cvTrcLvl)
      {
      cvTrace.information("Clean up command resource");
      }
      }
   }

	/**
	 *   setCheckMode
	 *
	 *   Sets the 'CHK' mode for the command. The request is not performed
	 *   but checked only.
	 */
	 public void setCheckMode(boolean mode)
	 {
	 	ivCheckMode = mode;
	 }

	/**
	 *   getCheckMode
	 *
	 *   the method returns true to indicate that 'CHK' mode is active.
	 */
	 public boolean getCheckMode()
	 {
	 	return ivCheckMode;
	 }

	/**
	 *   setSimulateMode
	 *
	 *   Sets the 'SIM' mode for the command. The request is not performed
	 *   but simulated only.
	 */
	 public void setSimulateMode(boolean mode)
	 {
	 	ivSimulateMode = mode;
	 }

	/**
	 *   getSimulateMode
	 *
	 *   the method returns true to indicate that 'SIM' mode is active.
	 */
	 public boolean getSimulateMode()
	 {
	 	return ivSimulateMode;
	 }
	 
	/**
	 *   Define whether object represents the history for other object
	 *   which can be retrieved by getObjectHistoryOfObject or not 
	 *   (getActualValueOfObject).
	 */	
	 public boolean isHistoryObject() {
		return ivIsHistoryObject; 
	 }

	/**
	 * Defines that history object flag is TRUE.
	 */
	 public void setToHistoryObject() {
	 	ivIsHistoryObject = true;
	 }
	 
}
