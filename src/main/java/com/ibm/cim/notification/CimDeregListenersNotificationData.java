package com.ibm.cim.notification;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * <code>CimDeregListenersNotificationData</code> is a notification object
 * which is written to and read from data streams.
 * <p>
 * This notification carries no data besides its type and is not
 * delivered to listeners.
 */
public class CimDeregListenersNotificationData extends CimNotificationData
{
    static final String cvCopyRight =
	"\nLicensed Materials - Property of IBM\n" +
	"5694-A01\n" +
	"(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
	"US Government Users Restricted Rights - Use, duplication, or\n"+	
	"disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
	"Corp.\n";

    private final String CN = this.getClass().getName();
    
    public CimDeregListenersNotificationData() {
    	// Passes -1 as this notification's type code to CimNotificationData.
    	super(-1);
    }

    /**
     * This method writes object data to a DataOutputStream.  It is used to 
     * communicate the object data to another Java Virtual Machine in binary
     * formatting.
     * 
     * @param out object used to stream object data information to an output stream
     * @throws IOException if there is a problem writing to the output stream
     * @see DataOutputStream
     */
    public void write(DataOutputStream out) throws IOException {
    	// Writes only the superclass header; no fields follow it.
    	super.write(out);
    }

    /**
     * This method reads object data from a DataInputStream.
     * 
     * @param in object used to stream object data information from a stream
     * @return CimNotificationData returns an object of type CimDeregListenersNotificationData.
     * @throws IOException if there is a problem reading the information from the input stream
     * @see DataInputStream
     */
    public static CimNotificationData read(DataInputStream in) throws IOException {
	// Consumes no bytes, matching write(), so the stream stays positioned at whatever follows.
	return new CimDeregListenersNotificationData();
    }

    /**
     * Does nothing; this notification is not passed on to listeners.
     * 
     * @param listener the listener, which is ignored
     * @see CimNotificationListener
     */
    public void sendToListener(CimNotificationListener listener) {
    }
}
