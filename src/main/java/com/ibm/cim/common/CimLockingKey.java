package com.ibm.cim.common;

import com.ibm.cim.util.CimExtendedTrace;

/**
 *
 * This class contains the following data needed for locking
 * 
 *		user identifier, resource Id, type  
 *
 */
public class CimLockingKey {
		
	static final String THISCLASS = "CimLockingKey";
	static final String cvCopyright = "\n" +
	"Licensed Materials - Property of IBM\n" +
	"5694-A01\n" +
	"(C) Copyright IBM Corp. 2001,2003. All Rights Reserved\n" +
	"US Government Users Restricted Rights - Use, duplication, or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
	"Corp.\n";

    private CimExtendedTrace  cvTrace = null;
	private String ivUserId;
	private String ivTaskType;
	private String ivResourceId;
	

	/**
 	 * CimLockingKey 
 	 *
 	 * @param userId is the user identifier
 	 * @param taskType  is the type of the task
 	 * @param resourceId is the profile resource identifier
   */ 
	public CimLockingKey(String userId, String taskType, String resourceId) 
	{
		final String THISMETHOD = "CimLockingKey(String, String, String)";
        // A failure to get the trace is only printed, and the key is still built.
        try {
            cvTrace = CimExtendedTrace.getInstance (null, 0);
        } catch(CimException ce) {
        	System.out.println(ce);
        }
			ivUserId =  userId;
			ivTaskType =  taskType;
			ivResourceId =  resourceId;
	}


	/**
 	 * getUserId 
 	 *
 	 * get the userId 
 	 * @return ivUserId is the user identifier
   */ 
	public String getUserId()
	{
		return ivUserId;
	}

	/**
 	 * getTaskType 
 	 *
 	 * get the taskType 
 	 * @return ivTaskType is the type of the task
   */ 
	public String getTaskType()
	{
		return ivTaskType;
	}
	
	/**
 	 * getResourceId 
 	 *
 	 * get the resourceId 
 	 * @return is the profile resource identifier
   */ 
	public String getResourceId()
	{
		
		return ivResourceId;
	}

	/**
 	 * equals 
 	 *
 	 * checks for equality 
 	 *
 	 * @param lockingKey  is the key to be matched
  	 * @return  true if successful
   */ 
	public boolean equals(CimLockingKey lockingKey) {
		// Resource id, task type and user id must all be equal. A null field in this key, or a
		// null argument, throws NullPointerException. This takes a CimLockingKey rather than
		// Object, so it does not override Object.equals, and hashCode is not overridden. Calls
		// typed as Object, including those from collections, use identity.
		if ((! getResourceId().equals(lockingKey.getResourceId())) ||
		    (! getTaskType().equals(lockingKey.getTaskType())) || 
		    (! getUserId().equals(lockingKey.getUserId())) )
			return false;
		return true;
	}

	/*
  	 * toString  
  	 *
  	 * returns a string representation of the key 
  	 * @return is the string representation of the key
   */
	public String toString() {
		// The three fields are placed on separate lines joined by CR LF.
		return new StringBuffer("CimLockingKey:\r\n ").
			append("user id:     ").append(getUserId()).append("\r\n").
			append(" task type:   ").append(getTaskType()).append("\r\n").
			append(" resource id: ").append(getResourceId()).toString();
	} 
}
