/*
 * Carries a request to cancel a task, identified by a task type and a resource DN, across a data
 * stream. write sends the base-class part followed by the two strings, and read rebuilds the
 * object from those two strings. sendToListener passes the pair only to listeners that implement
 * the cancel-task interface, and equals compares both fields without regard to case.
 */
package com.ibm.cim.notification;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class CimCancelTaskNotificationData extends CimNotificationData
{

    static final String cvCopyRight =
	"\nLicensed Materials - Property of IBM\n" +
	"5694-A01\n" +
	"(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
	"US Government Users Restricted Rights - Use, duplication, or\n"+	
	"disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
	"Corp.\n";

    /**
     * Both fields may be null in memory, but write fails on null because DataOutputStream.writeUTF
     * throws NullPointerException for a null string.
     */
    private	String				ivTaskType = null;
    private	String				ivResourceDN = null;
    	
    public CimCancelTaskNotificationData(String	taskType, String  resourceDN ) {
    	// The value 12 goes to CimNotificationData and sets this kind apart from the other
    	// notifications, which pass 2, 3 or -1.
    	super(12);
       
        ivTaskType = taskType;
        ivResourceDN = resourceDN;
    }
    
    public String getTaskType(){
    	return ivTaskType;
    }
    
    public String getResourceDN(){
    	return	ivResourceDN;
    }
    

    public void write(DataOutputStream out) throws IOException {
	final String MN = "write";
		CimNotification.infoTrace(MN, "sending cancel task Notification to other wp");
		super.write(out);
		// read expects the task type first and the DN second, so this order must stay. writeUTF
		// also fails with UTFDataFormatException when a string encodes to more than 65535 bytes.
		out.writeUTF(ivTaskType);
		out.writeUTF(ivResourceDN);
		out.flush();
    }

    /**
     * Only the two strings are read here, not what super.write produced, so the stream must
     * already be past that part when this is called.
     */
    public static CimNotificationData read(DataInputStream inDataStream) throws IOException  {
	final String MN = "read";

	String	taskType=null, dn=null;

	try {
	    taskType = inDataStream.readUTF();
	    dn = inDataStream.readUTF();
	} catch (EOFException iox) {
	    CimNotification.diagnosticTrace(MN, "/CancelTaskNotification"+iox.getMessage());
	    throw iox; 
	}
	   return new CimCancelTaskNotificationData( taskType, dn);
    }

    public void sendToListener(CimNotificationListener listener) {
    	// A listener of any other type gets nothing, and no error is raised.
    	if (listener instanceof CimCancelTaskNotificationListener )
    	((CimCancelTaskNotificationListener)listener).cancelTaskNotification(ivTaskType, ivResourceDN);
    }
   

    public  String toString() {

	// A null field shows up as the text "null".
	return("Cancel Task Notification: Type: " + ivTaskType + ", DN: " + ivResourceDN);

    }
    
    /**
     * Both fields compare ignoring case. Any argument that is not a
     * CimCancelTaskNotificationData, including null, is not equal.
     */
    public boolean equals( Object o ) {
    	if (!(o instanceof CimCancelTaskNotificationData)) return false;
    	CimCancelTaskNotificationData nd =  (CimCancelTaskNotificationData )o;
    	// Two null fields count as equal, while a null field never equals a non-null one.
    	return ( (ivResourceDN == null ? nd.getResourceDN() == null : ivResourceDN.equalsIgnoreCase(nd.getResourceDN()))
    		&& (ivTaskType == null ? nd.getTaskType() == null : ivTaskType.equalsIgnoreCase(nd.getTaskType())));
    }
}
