package com.ibm.cim.notification;

import com.ibm.cim.common.CimException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Properties;

/**
 * <code>CimJobInterNotificationData</code> is a notification object
 * which is written to and read from data streams.
 * <p>
 * This notification is used to notify that a step is in an intermediate state. 
 * The class extends CimJobNotificationData which holds the job properties
 * and the CimException of the job data.
 * 
 * @see CimException
 * 
 */
public class CimJobInterNotificationData extends CimJobNotificationData
{
	static final String cvCopyRight =
	"\nLicensed Materials - Property of IBM\n" +
	"5694-A01\n" +
	"(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
	"US Government Users Restricted Rights - Use, duplication, or\n"+	
	"disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
	"Corp.\n";

	/**
	 * Constructor of notification object.
	 * 
	 * @param jobProperties the properties of the step to send
	 * @param cimEx exception to be delivered
	 * @see Properties
	 */
	public CimJobInterNotificationData(Properties jobProperties, CimException cimEx) {
		// Passes 2 as this notification's type code; the end-of-step notification uses 3.
		super(2);
		setJobProperties(jobProperties);
		setCimException(cimEx);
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
		final String MN = "write";
		CimNotification.infoTrace(MN, "sending intermediate Notification to wp");
		super.write(out);
		// After the header, the exception comes first and the properties second; read() relies on
		// this order.
		writeCimException(out, getCimException());
		writeProperties(out, getJobProperties());
		// Flushes so the intermediate state reaches the other side now instead of staying in the
		// buffer.
		out.flush();
	}

    /**
     * This method reads object data from a DataInputStream.
     * 
     * @param inDataStream object used to stream object data information from a stream
     * @return CimNotificationData returns CimJobInterNotificationData
     * @throws IOException if there is a problem reading the information from the input stream
     * @see DataInputStream
     */
	public static CimNotificationData read(DataInputStream inDataStream) throws IOException  {
		final String MN = "read";
		Properties	props = null;
		CimException	cex = null;
		CimNotificationData notificationData=null;
		try {
			// Same order as write(): the exception, then the properties.
			cex = readCimException(inDataStream);
			props = readProperties(inDataStream);
		} catch (EOFException iox) {
			// Only end-of-stream is traced, tagged with this notification's name, before it is
			// rethrown; other IOExceptions propagate without a trace.
			CimNotification.diagnosticTrace(MN, "/stepInterNotification"+iox.getMessage());
			throw iox; 
		}
		return new CimJobInterNotificationData(props, cex );
	}
	
}
