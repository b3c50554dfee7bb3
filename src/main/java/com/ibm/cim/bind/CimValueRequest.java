package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimPropertyElement;
import com.ibm.cim.util.CimExtendedTrace;

import org.apache.xerces.dom.DocumentImpl;

// This class handles a value request that is stored as a property element tree

class CimValueRequest {
    private static final String cvCLASS = "CimValueRequest";
    
    public final static int IN_PROGRESS = 0;
    public final static int COMPLETED = 1;
    
    private static final String REQUESTED_VALUE = "RequestedValue";
    private static final String PHASE = "Phase";
    private static final String SUPPORT = "Support";
    private static final String STATUS = "Status";
    private static final String OVERWRITE = "Overwrite";
    private static final String REQUEST = "Request";

    //requested value
    private CimValueFolder ivValue;

    // the root of the requests
    private CimPropertyElement ivRoot;
    
    CimValueRequest(CimPropertyElement root, CimSchema schema, String valueName) throws CimException {
        ivRoot = root;
        ivRoot.setQuotes(true);

        ivValue = schema.createDefaultValueFolder(valueName);
        if (ivValue==null) {
            ivValue = schema.createValueFolder(valueName);
        }
        
        //Read the value from the PropertyElement structure
        CimPropertyElement requestedValue = ivRoot.getChildWithPropertyName(REQUESTED_VALUE);
        
        // Without a stored RequestedValue the folder keeps the schema default content.
        if (requestedValue != null) {
            // read in the value folder content
            CimPropertyAccess.readFolderFromProperty(requestedValue, ivValue);
        }
    }
    
    // create a propertyElement request in the doc (e.g. PropertyStorage) to store
    // the request
    // doc: the root document
    // request: the input request that was given by the user
    // phase: the phase when the request was inserted into the value history
    //        (e.g. initialisation)
    // schema: the schema for the value
    //
    CimValueRequest(DocumentImpl doc, CimRequest request, int phase, CimSchema schema) throws CimException {
        CimManagedObject managedObject = (CimManagedObject)request.getManagedObject();

    
        ivRoot = new CimPropertyElement(doc, request.getRequestId(), REQUEST, "", true);
        ivValue = schema.createDefaultValueFolder(managedObject.getGlobalName());
        // When the schema yields no default folder for this name, a plain value folder is used
        // instead.
        if (ivValue==null) {
            ivValue = schema.createValueFolder(managedObject.getGlobalName());
        }
        CimRequestController.fillupValueFolder(ivValue, request, null);

        if (CimRequestController.getTrace().cvTrcLvl) {
            CimRequestController.getTrace().information(
                "Filled up value=" + CimHistory.traceValueFolder(ivValue, null),
                cvCLASS,"CimValueRequest");
        }
        
        // The folder is filled before it is appended, so the stored RequestedValue holds the
        // user's values rather than the schema defaults.
        CimPropertyAccess.appendFolderToProperty(ivRoot, ivValue, REQUESTED_VALUE);

        // add separat PropertyElement for: phase
        CimPropertyElement pPhase = new CimPropertyElement(doc, PHASE, "",String.valueOf( phase));
        ivRoot.appendChild(pPhase);

        // New user requests always start IN_PROGRESS. Only the overwrite constructor creates a
        // request that is already COMPLETED.
        CimPropertyElement status = new CimPropertyElement(doc, STATUS, "",String.valueOf( IN_PROGRESS));
        ivRoot.appendChild(status);

        CimPropertyElement supportName = new CimPropertyElement(doc, SUPPORT, "",
            request.getRequestedSupportName());
        ivRoot.appendChild(supportName);
        
    }


    // creates a completed overwrite request (phase 9, support FORCE) for the given value
    CimValueRequest(DocumentImpl doc, CimValueFolder valueFolder, CimSchema schema) throws CimException {
        ivRoot = new CimPropertyElement(doc, OVERWRITE, OVERWRITE, "", true);
        ivValue = valueFolder ;
        CimPropertyAccess.appendFolderToProperty(ivRoot, ivValue, REQUESTED_VALUE);

        // add separat PropertyElement for: phase
        CimPropertyElement pPhase = new CimPropertyElement(doc, PHASE, "",String.valueOf( 9));
        ivRoot.appendChild(pPhase);

        CimPropertyElement status = new CimPropertyElement(doc, STATUS, "",String.valueOf( COMPLETED));
        ivRoot.appendChild(status);
        

        CimPropertyElement supportName = new CimPropertyElement(doc, SUPPORT, "", CimValueResolver.FORCE);
        ivRoot.appendChild(supportName);
    }
    CimValueFolder getRequestedValue() {
        return ivValue;
    }
    
    String getRequestedSupportName() {
        CimPropertyElement supportName = ivRoot.getChildWithPropertyName(SUPPORT);
    
        if (supportName==null) {
            // A missing Support child counts as ASSURE, the same mode resolve uses when no support
            // names are given.
            return CimValueResolver.ASSURE;
        } else {
            return supportName.getValue();
        }
    }
    
    // returns the phase in which the request was entered
    int getPhase() {
        CimPropertyElement phase = ivRoot.getChildWithPropertyName(PHASE);
        
        if (phase != null) {
            // Returns -1 when there is no Phase child. A non-numeric stored value makes parseInt
            // throw NumberFormatException.
            return Integer.parseInt(phase.getValue() );
        } else {
            return -1;
        }
    }
    
    // returns the status: IN_PROGRESS or COMPLETED
    int getStatus() {
        CimPropertyElement status = ivRoot.getChildWithPropertyName(STATUS);
        
        if (status != null) {
            return Integer.parseInt(status.getValue() );
        } else {
            return -1;
        }
    }
    
    String getRequestID() {
        String result = ivRoot.getPropertyName();
        ivRoot.setQuotes(true);


        // Every call strips the product home part and renames the root to the result, so after the
        // first read the stored ID no longer contains it.
        String newResult = removeProductHomeFromRequestID(result);
        
        // Reference comparison is enough here: removeProductHomeFromRequestID returns the same
        // string object when nothing was removed, so the root is renamed only on a change.
        if (newResult != result) {
            ivRoot.setName(newResult);
        }
        
        return newResult;
    }
    
    // Removes the product home part from the request ID,
	// the compare of requests must not take it in account
	private static String removeProductHomeFromRequestID(String requestID) {
	    int index = requestID.indexOf("ibm-msysProductHome");
	    
	    if (index < 0) {
	        // ProdctHome attributes is not contained
	        return requestID;
	    }
	    // Example: "a,ibm-msysProductHome=x,b" gives "a," plus "b", that is "a,b". With no comma
	    // after the attribute, as in "a,ibm-msysProductHome=x", everything from the attribute on
	    // is dropped, giving "a,".
	    String result = requestID.substring(0, index);
	    
	    int index2 = requestID.indexOf(",", index);
	    if (index2 >= 0) {
	        result += requestID.substring(index2+1);
	    }

		return result;
	}
	
	// returns the root property element of this request
	CimPropertyElement getRoot() {
	    return ivRoot;
	}
	
	
	void setStatus(int status) {
	    CimPropertyElement pStatus = ivRoot.getChildWithPropertyName(STATUS);
	    // This requires a Status child. Both building constructors add one, but a tree read by the
	    // first constructor has one only if it was stored.
	    pStatus.setValue(String.valueOf(status));
	}
	
	void remove() {
	    ivRoot.setDelete(true);
	}
	
	boolean isOverwriteValue() {
	    // This matches only roots built by the overwrite constructor, which passes OVERWRITE where
	    // user requests pass their request ID.
	    if (getRequestID().equals(OVERWRITE) ) {
	        return true;
	    }
	    
	    return false;
	}


    static final String cvCopyRight = "\n" + "Licensed Materials - Property of Example\n"
    + "5694-A01\n" + "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n"
    + "US Government Users Restricted Rights - Use, duplication, or\n"
    + "disclosure restricted by GSA ADP Schedule Contract with Example\n"
    + "Corp.\n";
}
