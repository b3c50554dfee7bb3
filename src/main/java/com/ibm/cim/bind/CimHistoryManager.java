package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The history manager manages one or multiple history objects:
 * one default history object and one history object for each
 * shared data entry referenced by the persistent configuration.
 * The history manager is the interface between the
 * history objects and the access methods.
 * 
 * The history can store multiple sets of requests for
 * one managed object. All requests are pending until
 * they are completed with the 'setCompleted' method.
 */

public class CimHistoryManager
{
	/** class name */
	private static final String cvCLASS = "CimHistoryManager";

	/** Pointer to schema */
	private CimSchema ivSchema;
	
	/** Directory access */
  private CimDirectoryAccess ivLDAPAccess;
  
  /** Resource controller */
  private CimResourceController ivResourceController;
  
  /** Request table
   *  (key = request Id; content = managed object) */
  private Hashtable ivRequestTable;
  
  /** History table */
  private Hashtable ivHistoryTable;
  
  /** Trace object */
  private static CimExtendedTrace cvTrace;
  
  static final String cvCopyRight = "\nLicensed Materials - Property of ExampleCo\n" +
                                    "5694-A01\n" +
                                    "(C) Copyright ExampleCo 2000, 2003. All Rights Reserved\n" +
                                    "US Government Users Restricted Rights - Use, duplication, or\n" +
                                    "disclosure restricted by GSA ADP Schedule Contract with\n" +
                                    "ExampleCo.\n";
  
  /** List with all history objects */
  private Vector    ivHistories;
  
  /** Supporter */
  private CimSupporterObject ivSupporterObject;
  
  //--------------------------------------------------------------------------------
  
  /**
   * Constructor
   * @param ldapAccess  Handle to the directory
   * @param schema  Schema
   * @param resourceController  Resource controller
   * @param supporterObject  Supporter object
   */
  CimHistoryManager(
  	CimDirectoryAccess          ldapAccess,
  	CimSchema                   schema,
  	CimResourceController       resourceController,
  	CimSupporterObject           supporterObject)
  
  	throws CimException
  {
  	if (ldapAccess == null)
  	{
  		CimBinder.nullPointerInput("CimDirectoryAccess");
  	}
  	if (schema == null)
  	{
  		CimBinder.nullPointerInput("CimSchema");
  	}
  	if (resourceController == null)
  	{
  		CimBinder.nullPointerInput("CimResourceController");
  	}
  	if (supporterObject == null)
  	{
  		CimBinder.nullPointerInput("CimSupporterObject");
  	}
  	
    // cvTrace is static, so every instance uses the trace object of the most recently constructed
    // manager.
    cvTrace = supporterObject.getExtendedTraceObject();

    if (cvTrace.cvTrcLvl)
    {
      cvTrace.externalCall(
      	  "ldapAccess=" + ldapAccess +
      	  cvTrace.getIndentString() + "schema=" + schema +
      	  cvTrace.getIndentString() + "resourceController=" + resourceController +
      	  cvTrace.getIndentString(),
      	  true, cvCLASS, cvCLASS);
    }

    ivSchema = schema;
    ivLDAPAccess = ldapAccess;
    ivResourceController = resourceController;
    ivSupporterObject = supporterObject;

    // Registered before any history is built, so the controller already refers to this manager
    // when it is handed to each CimHistory below.
    resourceController.setHistoryManager(this);

    ivHistories = new Vector();
    ivHistoryTable = new Hashtable();
    ivRequestTable = new Hashtable();

    // add default history object
    CimHistory history1 = new CimHistory(ivLDAPAccess, schema,
    	resourceController, null, supporterObject, this);
    
    // The default history must stay at index 0. getHistory returns elementAt(0) for managed
    // objects without a shared resource ID.
    ivHistories.addElement(history1);
    
    // Each history is given the manager's own request and history tables, so all histories fill
    // the same two tables.
    history1.createRequestTable(ivRequestTable, ivHistoryTable, supporterObject.getFunction());
    
    String dnConfig = supporterObject.getPersistentConfiguration();
    
    
    // look for shared data
    CimDirectoryElement config = new CimDirectoryElement(dnConfig, ivLDAPAccess);
    
    String[] sharedDN = config.getMultiValueAttribute("ibm-msysSharedDataPtr");
    
    for (int ii=0;ii<sharedDN.length; ii++)
    {
    	if (cvTrace.cvTrcLvl)
    	{
    		cvTrace.information("detected shared Data Ptr: " + sharedDN[ii],
    				cvCLASS, cvCLASS);
    	}

      CimDirectoryElement shared;

      boolean pointerExists = true;
    	try
      {
        shared = new CimDirectoryElement(sharedDN[ii], ivLDAPAccess);
      }
      catch (CimException e)
      {
	      if (cvTrace.cvTrcLvl)
	      {
		      cvTrace.diagnostic("Shared data object does not exist => remove shared data pointer",
			        cvCLASS, cvCLASS);
	      }
	      pointerExists = false;
	      // log message
	      CimMessage message = CimRequestController.getMessageHandler().getCimMessage("CIMB1000",
	      	    new String[] {"0005 - " + "Shared data object does not exist",
		      	            cvCLASS + ":" + "Constructor"});
	      CimRequestController.logMessage(message);
      	
	      String [] newSharedDN;
	    	
      	if (sharedDN.length != 1)
  	    {
      		newSharedDN = new String[sharedDN.length - 1];
      		int jj;
      		for (jj=0;jj<ii;jj++)
      		{
      			newSharedDN[jj] = sharedDN[jj];
      		}
      		for (jj=ii;jj<newSharedDN.length;jj++)
      		{
      			newSharedDN[jj] = sharedDN[jj+1];
      		}
      		// remove value from multi value attribute.
      		if (cvTrace.cvTrcLvl)
  		    {
  				  cvTrace.information("remove sharedDataPtr from multivalue attribute",
			                     cvCLASS, cvCLASS);
      		}
      		config.setMultiValueAttribute("ibm-msysSharedDataPtr", newSharedDN);
      		sharedDN = newSharedDN;
      		// The array shrank by one, so the next pointer now sits at index ii. Stepping back
      		// makes the loop examine it. Example: pointers A,B,C with B missing become A,C, and ii
      		// goes from 1 back to 0, so C is read at index 1 next.
      		ii--;
  	    }
  	    else
  	    {
    			// complete attribute must be removed
  	      if (cvTrace.cvTrcLvl)
  		    {
  			 	  cvTrace.information("remove complete sharedDataPtr attribute",
  	   		 	          cvCLASS, cvCLASS);
  		    }
  	      // Only reached when the single pointer is missing. The loop then ends because ii is 0
  	      // and the length stays 1.
  	      config.removeAttribute("ibm-msysSharedDataPtr");
  	    }
        
        // Each removal is written to the directory at once, before the next pointer is examined.
        config.updateToDirectory(ivLDAPAccess);
      }

      // Needed because ii may have been decremented to -1 above. Without this check, sharedDN[ii]
      // would throw.
      if (pointerExists)
      {
	      // pointer exists - shared data also exist
      	try
      	{
  	      CimDN dn = new CimDN(sharedDN[ii]);
  	      // A shared data entry gets a history only if it has a child entry named
  	      // ibm-msysPropertyName=CimHistory. If that child is missing, the exception is swallowed
  	      // and the pointer is kept without a history.
  	      dn.addLeftRDN("ibm-msysPropertyName=CimHistory");
  	      shared = new CimDirectoryElement(dn.toString(), ivLDAPAccess);
    			
  		    CimHistory history2 = new CimHistory(
  		    		ivLDAPAccess, schema, 
  		            resourceController, sharedDN[ii],
  		            supporterObject, this);
  		    
  		    ivHistories.addElement(history2);
  		    history2.createRequestTable(ivRequestTable, ivHistoryTable, supporterObject.getFunction());
        }
      	catch (CimException e)
      	{
          // shared history element does not exist => no history for this pointer
      	}
      }
    }

    if (cvTrace.cvTrcLvl)
    {
      cvTrace.externalCall("none", false, cvCLASS, cvCLASS);
    }
  }
  
  void beginRequestList(int mode)
  	throws CimException
  {
  	CimHistory history;
  	
  	for (int ii=0;ii<ivHistories.size();ii++)
  	{
  		history = (CimHistory) ivHistories.elementAt(ii);
  		// Every history is notified in list order, default first.
  		history.beginRequestList(mode);
  	}
  }
  
  void endRequestList(int mode, int rc)
  	throws CimException
  {
  	CimHistory history;
  	
  	for (int ii=0;ii<ivHistories.size();ii++)
  	{
  		history = (CimHistory) ivHistories.elementAt(ii);
  		// Every history is notified in list order, default first. An exception from one history
  		// stops the remaining ones.
  		history.endRequestList(mode, rc);
  	}
  }
  
  /**
   * Returns the history object for a given resource.
   * @return CimHistory History object
   * @param mo Managed object for which the history is stored
   */
  CimHistory getHistory(CimManagedObject mo)
  	 throws CimException
  {
  	if (cvTrace.cvTrcLvl)
  	{
  		cvTrace.internalCall("MOID=" + mo, true, cvCLASS, "getHistory");
  	}
  	
    CimHistory history = null;
    boolean    bFound = false;
    
    // get history if present in history hash table
    history = (CimHistory) ivHistoryTable.get(mo.getString());
    
    // On a miss by managed object key, the history is chosen by the controller's shared resource
    // ID. A new one is created only if no existing history has that ID.
    if (history == null)
    {
    	// history not found -> look for a history having the same sharedResourceId.
    	String resourceID = ivResourceController.getSharedResourceID(mo);
    	
      // The loop stops as soon as a match is found, leaving history set to the matching element.
      for (int ii=0; ii<ivHistories.size() && !bFound;ii++)
      {
      	history = (CimHistory) ivHistories.elementAt(ii);
      	
      	if (resourceID == null) 
      	{
      		if (history.getSharedResourceID() == null)
      		{
      			bFound = true;
      			
      			if (cvTrace.cvTrcLvl)
      	    {
      				cvTrace.information("resourceID is null => using default history for image",
      					cvCLASS, "getHistory");
      	    }
      			// The default history is returned here, and the managed object is not cached in
      			// ivHistoryTable. Later calls for the same object repeat this search.
      			history = (CimHistory) ivHistories.elementAt(0);
        		
            if (cvTrace.cvTrcLvl)
          	{
      		    cvTrace.internalCall(null, false, cvCLASS, "getHistory");
          	}
            
            return history;
      		}
      	}
      	else
      	{
        	if (history.getSharedResourceID() != null)
        	{
        		// Histories with a null shared resource ID never match a non-null resource ID.
        		if (resourceID.equals(history.getSharedResourceID()))
        		{
        			bFound = true;
        			if (cvTrace.cvTrcLvl)
          	    {
          				cvTrace.information("found history for resourceID=" + resourceID,
          					cvCLASS, "getHistory");
          	    }
        		}
        	}
      	}
      }
      
      // history object could not be found => create new one
      
      if (!bFound)
      {
        if (cvTrace.cvTrcLvl)
    	  {
    		  cvTrace.information("History for resourceID=" + resourceID + " not found => create new history",
    		  	cvCLASS, "getHistory");
    	  }
    		
    		// get persistent configuration
    		String dnConfig = ivSupporterObject.getPersistentConfiguration();

        // get DN of shared data
      	CimDN dnSharedData = new CimDN(dnConfig.substring(dnConfig.indexOf("ibm-msysSysplexName=")));
      	// The shared data DN is the configuration DN from ibm-msysSysplexName= onward, with a
      	// two-part RDN added on the left. Example: "cn=c,ibm-msysSysplexName=P,o=x" becomes
      	// "ibm-msysSharedDataClass=<controller
      	// class>+ibm-msysSharedDataId=<id>,ibm-msysSysplexName=P,o=x". If the marker is absent,
      	// indexOf gives -1 and substring throws.
      	dnSharedData.addLeftRDN("ibm-msysSharedDataClass=" + ivResourceController.getClass().getName() + "+" +
      			"ibm-msysSharedDataId" + "=" + resourceID);
      	
      	if (cvTrace.cvTrcLvl)
    	  {
    		  cvTrace.information("Shared Data dn=" + dnSharedData,
    		  	cvCLASS, "getHistory");
    	  }
      	CimDirectoryElement sharedData;

    		// history has to be created.
      	// does the shared resource already exist in the dir?
      	
      	try
        {
          sharedData = new CimDirectoryElement(dnSharedData.toString(), ivLDAPAccess);
        }
        catch (CimException e)
        {
          // Shared data does not exist => create it
        	if (cvTrace.cvTrcLvl)
      	  {
      		  cvTrace.information("Shared resource does not exist => create new one",
      		  	cvCLASS, "getHistory");
      	  }
          // A failed lookup is treated as "entry absent", and a new ibm-msysSharedData entry is
          // added.
          sharedData = new CimDirectoryElement(dnSharedData.toString(), true);
          sharedData.setAttribute("objectClass", "ibm-msysSharedData");
          sharedData.addToDirectory(ivLDAPAccess);
        }
      	
      	history = new CimHistory(ivLDAPAccess, ivSchema, 
      			ivResourceController, dnSharedData.toString(),
      	        ivSupporterObject, this);
      	history.createRequestTable(ivRequestTable, ivHistoryTable, ivSupporterObject.getFunction());
      	
      	// After the history is added, it takes part in begin/endRequestList and updateLDAP for
      	// every later request.
      	ivHistories.addElement(history);
      	
      	CimDirectoryElement config = new CimDirectoryElement(dnConfig, ivLDAPAccess);
      	// The pointer is recorded in the configuration so the constructor finds this shared data
      	// entry on the next start.
      	config.addAttributeValue("ibm-msysSharedDataPtr", dnSharedData.toString());
      	config.updateToDirectory(ivLDAPAccess);
      }
      
      // store history object in hash table by MOID
      ivHistoryTable.put(mo.getString(), history);
   	  if (cvTrace.cvTrcLvl)
		  {
				  cvTrace.information("updating history hashtable: mo=" + mo.getString() + ", resourceID=" + history.getSharedResourceID(),
						  cvCLASS, "getHistory");
		  }
    }
    else
    {
      if (cvTrace.cvTrcLvl)
  	  {
  		  cvTrace.information("history found in hash table. SharedResourceID=" + history.getSharedResourceID(),
  				  cvCLASS, "getHistory");
  	  }
    }
    
    if (cvTrace.cvTrcLvl)
	  {
		  cvTrace.internalCall(null, false, cvCLASS, "getHistory");
	  }
    
    return history;
  }
  
  //----------------------------------------------------------------------
  // Access methods in History Manager
  /**
   * Returns the current value of the managed object.
   * @return CimValueFolder Current values of the managed object
   * @param mo Managed object for the value return
   */
  public CimValueFolder getValue(CimManagedObject mo)
  	 throws CimException
  {
    	
    if (mo == null )
    {
  	  CimBinder.nullPointerInput("CimManagedObject");
    }
 	
  	return (getHistory(mo).getValue(mo));
  }

  //----------------------------------------------------------------------
  /**
   * Returns the current value of the managed object.
   * @return CimValueFolder Current values of the managed object
   * @param mo Managed object for the value return
   * @param checkMandatory Passed on to the history object
   */
  CimValueFolder getValue(CimManagedObject mo, boolean checkMandatory)
  	throws CimException
  {

    if (mo == null )
    {
  	  CimBinder.nullPointerInput("CimManagedObject");
    }
 	
  	return (getHistory(mo).getValue(mo, checkMandatory));
  }
   
  
  //----------------------------------------------------------------------
  // History manager specific methods
  //----------------------------------------------------------------------
  /**
   * Retrieve the corresponding value request for a request Id. 
   * @return CimValueRequest The value request belonging to the given request Id.
   * @param requestID The update request Id
   */
  private CimValueRequest getValueRequestForRequestID(
    String requestID) throws CimException
  {
    if (cvTrace.cvTrcLvl)
    {
      cvTrace.internalCall("requestID=" + requestID, true, cvCLASS, "getValueRequestForRequestID");
    }

    // Returns null when the request ID is not in the request table.
    CimValueRequestSet valueRequestSet = getValueRequestSetForRequestID(requestID);
    if (valueRequestSet == null)
    {
      if (cvTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Request Set not found requestID=" + requestID,
          cvCLASS, "getValueRequestForRequestID");
      }
      
      if (cvTrace.cvTrcLvl)
      {
        cvTrace.internalCall(null, false, cvCLASS, "getValueRequestForRequestID");
      }
      
      return null;
    }
    else
    {
      if (cvTrace.cvTrcLvl)
      {
        cvTrace.internalCall(null, false, cvCLASS, "getValueRequestForRequestID");
      }

      return valueRequestSet.getValueRequest(requestID);
    }
  }

  //----------------------------------------------------------------------
  /**
   * Retrieve the corresponding value request set for a given managed object.
   * @return CimValueRequestSet The value request set belonging to the given managed object.
   * @param managedObject The managed Object
   */
  private CimValueRequestSet getValueRequestSet(CimManagedObject managedObject)
    throws CimException
  {
    if (cvTrace.cvTrcLvl)
    {
      cvTrace.information("MOID=" + managedObject, cvCLASS, "getValueRequestSet");
    }

    return (getHistory(managedObject).getValueRequestSet(managedObject));
  }

  //----------------------------------------------------------------------
  /**
   * Retrieve the corresponding value request set for a request Id. 
   * @return CimValueRequestSet The value request set belonging to the given request Id.
   * @param requestID The update request Id
   */
  CimValueRequestSet getValueRequestSetForRequestID(
    String requestID) throws CimException
  {
    if (cvTrace.cvTrcLvl)
    {
      cvTrace.internalCall("requestID=" + requestID, true, cvCLASS, "getValueRequestSetForRequestID");
    }

    // A request ID maps to its managed object, and the history is then found through getHistory.
    CimManagedObject managedObject = (CimManagedObject)
    	ivRequestTable.get(requestID);
    
    if (managedObject == null)
    {
      if (cvTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("no MO found for requestID " + requestID,
          cvCLASS, "getValueRequestForRequestID");
      }
      if (cvTrace.cvTrcLvl)
      {
        cvTrace.internalCall(null, false, cvCLASS, "getValueRequestSetForRequestID");
      }
      return null;
    }
    else
    {
      if (cvTrace.cvTrcLvl)
      {
        cvTrace.internalCall(null, false, cvCLASS, "getValueRequestSetForRequestID");
      }
      return getValueRequestSet(managedObject);      
    }
  } // getValueRequestSetForRequestID

  //----------------------------------------------------------------------
  /**
   * Retrieve the number of value request in a given value request set. 
   * @return int The number of elements in value request set.
   * @param mo The managed object
   */
  public int getValueRequestSetSize(
    CimManagedObject mo) throws CimException
  {
    if (mo == null)
    {
      CimBinder.nullPointerInput("CimManagedObject");
    }

    if (cvTrace.cvTrcLvl)
    {
      cvTrace.externalCall("MOID=" + mo, true, cvCLASS, "getValueRequestSetSize");
    }

    // Looking up the set goes through getHistory and may create a new history and shared data
    // entry for an unknown resource ID.
    CimValueRequestSet valueRequestSet = getValueRequestSet(mo);
 
    if (valueRequestSet != null)
    {
      int ii = valueRequestSet.getSize();
      
      if (cvTrace.cvTrcLvl)
      {
        cvTrace.externalCall("Size=" + ii, false, cvCLASS, "getValueRequestSetSize");
      }

      return ii;
    }
    else
    {
      if (cvTrace.cvTrcLvl)
      {
        cvTrace.externalCall("request not found", false, cvCLASS, "getValueRequestSetSize");
      }
    
      // A missing request set counts as zero requests.
      return 0;
    }
  }
  //----------------------------------------------------------------------
  /**
   * Remove an update request.
   *
   * @param requestID request ID to be removed
   */
  void removeUpdateRequest(String requestID)
    throws CimException
  {
    if (requestID == null)
    {
      CimBinder.nullPointerInput("String");
    }

    CimManagedObject mo = (CimManagedObject) ivRequestTable.get(requestID);
    
    // An unknown request ID is only traced, and no exception is thrown.
    if (mo == null)
    {
   	  if (cvTrace.cvTrcLvl)
   	  {
   		  cvTrace.diagnostic("request to be removed not found; requestID=" + requestID,
   				  cvCLASS, "removeUpdateRequest");
   	  }
    }
    else
    {
    	// The history is expected to report the removal back through requestIDRemoved.
    	getHistory(mo).removeUpdateRequest(mo, requestID);
    }
  }
  //--------------------------------------------------------------------------------
  
  
  
  /**
   * Does nothing; the directory is updated for all histories by updateLDAP().
   * @param mo Managed object
   */
  void updateLDAP(CimManagedObject mo)
  	throws CimException
  {
  }
  
  
  /**
   * Updates the directory entries of all history objects.
   * If an error occurs during this processing a CimException is thrown.
   */
  void updateLDAP()
  	throws CimException
  {
  	CimHistory history;
  	
  	// No exception is caught, so an error in one history leaves the later histories not updated.
  	for (int ii=0;ii<ivHistories.size(); ii++)
  	{
  		history = (CimHistory)ivHistories.elementAt(ii);
  		history.updateLDAP();
  	}
  }
  
  /**
   * Removes the request id 
   * @param requestId request Id to be removed from the request table
   *
   */
  void requestIDRemoved(String requestId)
  {
  	// These calls are made without checking cvTrcLvl. Each call builds a string of every key in
  	// the request table, so the work grows with the table size.
  	cvTrace.information("removing request ID=" + requestId,
	  	cvCLASS, "requestIDRemoved");
	  ivRequestTable.remove(requestId);
	  Enumeration en = ivRequestTable.keys();
	  String contents = "";
	  while (en.hasMoreElements())
	  {
	  	contents += cvTrace.getIndentString() + (String) en.nextElement();
	  }
	  cvTrace.information("RequestTable=" + contents,
			  cvCLASS, "requestIDRemoved");
  }
  
  /**
   * Adds the request id 
   * @param requestId request Id to be added to the request table
   * @param mo Managed object
   */
  void requestIDAdded(String requestId, CimManagedObject mo)
  {
  	cvTrace.information("adding request ID=" + requestId,
  			cvCLASS, "requestIDAdded");
  	
  	// An existing entry for the same request ID is replaced.
  	ivRequestTable.put(requestId, mo);
  	
  	Enumeration en = ivRequestTable.keys();
	  String contents = "";
	  while (en.hasMoreElements())
	  {
	  	contents += cvTrace.getIndentString() + (String) en.nextElement();
	  }
	  cvTrace.information("RequestTable=" + contents,
			  cvCLASS, "requestIDAdded");
  }
  
  //	----------------------------------------------------------------------
  /**
   * Removes a value request set from the history.
   * @param mo Managed object for that the value request set will be removed
   */
  public void removeValueRequestSet(
    CimManagedObject mo) throws CimException
  {
    if (mo == null)
    {
      CimBinder.nullPointerInput("CimManagedObject");
    }

    getHistory(mo).removeValueRequestSet(mo);
  }

  //--------------------------------------------------------------------------------
  
  /**
   * set Completion for request.
   * @param request Update request that is completed
   * @throws CimException Error during update
   */
  void setCompleted(CimRequest request)
  	throws CimException
  {
  	if (request == null)
  	{
  		CimBinder.nullPointerInput("CimRequest");
  	}
  	// The history is chosen by the request's managed object, the same way it was chosen when the
  	// request was stored.
  	CimManagedObject mo = (CimManagedObject) request.getManagedObject();
  	
  	getHistory(mo).setCompleted(request);
  }
  
  //--------------------------------------------------------------------------------
  
  /**
   * Store history information for request
   * @param request Request to be stored
   * @param mode  Processing phase of the request
   * @throws CimException
   * @return boolean true: Request requires change in the persistent directory
   */
  boolean storeUpdateRequest(CimRequest request, int mode)
  	throws CimException
  {
  	final String METHOD = "storeUpdateRequest";
  	if (request == null)
  	{
  		CimBinder.nullPointerInput("CimRequest");
  	}
  	
  	if (cvTrace.cvTrcLvl)
  	{
  		cvTrace.externalCall("RequestID=" + request.getRequestId(),
  			true, cvCLASS, METHOD);
  	}
  	boolean bResult = false;
   
  	CimManagedObject mo = (CimManagedObject) request.getManagedObject();
  	
  	bResult = getHistory(mo).storeUpdateRequest(request, mode);
  	// The ID-to-object mapping is recorded only after the history stored the request. If
  	// storeUpdateRequest throws, the request table is unchanged.
  	ivRequestTable.put(request.getRequestId(), mo);
  	
  	if (cvTrace.cvTrcLvl)
  	{
  		cvTrace.externalCall("update request stored; change=" + bResult,
  			false, cvCLASS, METHOD);
  	}
  	return bResult;
  }
}
