package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;

import java.util.Hashtable;

/**
 *   
 *   The interface CimCommandResource is the interface to all resources that
 *   are used within commands. It is implemented by CimCommandResourceImpl.
 *  
 * @seealso    CimCommandResourceController
 * @seealso    CimCommandResourceImpl
 * @classification   CIMBEANS
 */
public interface CimCommandResource {

    /**
     * Fields of an interface are implicitly public, static and final, so every implementor sees
     * this constant. Call init before any other method: the implementation keeps only the
     * references passed there. In init, request is the value folder and request_new is the
     * CimRequest; CimCommandResourceImpl stores them as ivValueFolder and ivRequest.
     * CimCommandResourceImpl.init clears the history flag, so setToHistoryObject only has effect
     * when called after init. In that class getActualValue and getActualValueSet return null
     * rather than an empty array or table unless overridden. Callers therefore have to handle null
     * as well as an empty result. Check mode and simulate mode are two separate flags that can
     * both be set. cleanUp is declared without a checked exception, so implementations cannot
     * report failures from it that way.
     */
    static final String cvCopyright =
		"\nLicensed Materials - Property of Example\n" +
		"5694-A01\n(C) Copyright Example Corp. 2000, 2003. " +
		"All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example\n" +
		"Corp.\n";


    /**
	 *   define
	 *
	 *   Define the resource into the service system.
	 *
	 *   @exception CimCommandResourceException
	 */
    public void define() throws CimCommandResourceException;


    /**
	 *   alter
	 *
	 *   Alter the resource in the service system by inserting parameters of the resources
	 *   as contained in the value file.
	 *
	 *   @param    inFile  Reference to the ascii value file storing information previously
	 *                       gathered on the resource for which the copy command has been 
	 *                       requested.
	 *   @exception CimCommandResourceException
	 */
    public void alter(CimValueFolder inFile) throws CimCommandResourceException;
    

    /**
	 *   delete
	 *
	 *   Delete the resource from the service system.
	 *
	 *   @exception CimCommandResourceException
	 */
    public void delete() throws CimCommandResourceException;
           

    /**
	 * exists
	 *
	 * Check if the resource is installed into the service system.
	 *
	 * @return    boolean    true if the resource is installed in the service system
	 *                       false otherwise
	 * @exception CimCommandResourceException
	 */
   public boolean exists() throws CimCommandResourceException;


   /**
	*   getActualValue
	*
	*   This function returns the actual value of cim object managedObject.
	*	For this purpose the underlying resource is queried. Normally this function
	*	needs to be overloaded with the available attributes for the resource.
	*
	*   @returns   CimValueFolder[]     Reference to an array of CimValueFolders each of which contains
	*					                a single attribute value.
	*                                   If the array is empty there are no values for the
	*                                   resource or the resource is not installed into the system.
	*   @param     managedObject        Reference to the MoId of the resource.
	*   @exception CimCommandResourceException
	*/
   public CimValueFolder[] getActualValue(CimManagedObject managedObject) throws CimCommandResourceException, CimException;


   /**
	*   getActualValueSet
	*
	*   This function returns the actual value of cim object managedObject.
	*	For this purpose the underlying resource is queried. The returned
	*	CimValueFolder stores only one Attribute value, which has to be the
	*	most interesting property of the resource.
	*
	*   @returns   Hashtable            Reference to a Hashtable of classname-value pairs where
	*									the classname can be ASCII-Value file of valuesets (BooleanValueFolder,...),
	*                                   CimROPSuccess, CimROPNotSuccess, or Inst
	*                                   If the array is empty there are no values for the
	*                                   resource or the resource is not installed into the system.
	*   @param     managedObject        Reference to the MoId of the resource.
	*   @exception CimCommandResourceException
	*
	*/
   public Hashtable getActualValueSet(CimManagedObject managedObject) throws CimCommandResourceException, CimException;


   /**
	*   init
	*
	*   This method initializes the command resource.
	*
	*   @param     controller
	*              reference to the CommandResourceController of the resource.
	*              Using this reference the class can call controller functions
	*              for example to invoke other command resources.
	*   @param     history
	*              reference to HistoryManager.
	*   @param     internalData
	*              reference to the directory access.
	*   @param     schema
	*              reference to the CIM schema in form of an instance of class
	*              CimSchema
	*   @param     supporterObject
	*              reference to the supporterObject instance which gives the
	*              access to all data and methods of the protocol adaptor
	*   @param     request
	*              reference to the CimValueFolder
	*   @param     request_new
	*              reference to the CIM request
	*
	*   @returns   nothing
	*
	*   @exception CimCommandResourceException
	*              if something went wrong during the initialization.
	*/
  public void init(CimCommandResourceController controller,
							CimHistoryManager history,
							CimDirectoryAccess internalData,
							CimSchema schema,
							CimSupporterObject supporterObject,
							CimValueFolder request,
							CimRequest request_new)
												throws CimCommandResourceException;


   /**
    *   cleanUp
	*
	*	Any class implementing CimCommandResource should provide this method.
	*	It should be used to clean up resources like database connections,
	*	locks, pointers and filehandlers.
	*
	*
*/
   public void cleanUp();


	/**
	 *   setCheckMode
	 *
	 *   Sets the 'CHK' mode for the command. The request is not performed
	 *   but checked only.
	 */
	 public void setCheckMode(boolean mode);

	/**
	 *   getCheckMode
	 *
	 *   the method returns true to indicate that 'CHK' mode is active.
	 */
	 public boolean getCheckMode();

	/**
	 *   setSimulateMode
	 *
	 *   Sets the 'SIM' mode for the command. The request is not performed
	 *   but simulated only.
	 */
	 public void setSimulateMode(boolean mode);

	/**
	 *   getSimulateMode
	 *
	 *   the method returns true to indicate that 'SIM' mode is active.
	 */
	 public boolean getSimulateMode();

	/**
	 *   Define whether object represents the history for other object
	 *   which can be retrieved by getObjectHistoryOfObject or not 
	 *   (getActualValueOfObject).
	 */	
	 public boolean isHistoryObject();
	 
	/**
	 * Set history object flag to TRUE.
	 */
	 public void setToHistoryObject();

}  // CimCommandResource Interface
