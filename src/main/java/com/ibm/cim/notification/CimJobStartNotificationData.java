package com.ibm.cim.notification;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Properties;

/**
 * This data represents the data in a job start notification,
 * carrying the job properties.
 * 
 * @see CimNotificationData
 */
public class CimJobStartNotificationData
	extends
        CimJobNotificationData
{
	static final String cvCopyRight =
	"\nLicensed Materials - Property of IBM\n5694-A01\n"
		+ "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"
		+ "US Government Users Restricted Rights - Use, duplication, or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

	/**
	 * Construct job start notification data from the job properties
	 * 
	 * @param jobProperties
	 */
	public CimJobStartNotificationData(Properties jobProperties)
	{
		super(1);
		setJobProperties(jobProperties);
	}

	
	/**
	 * Writes the notification and the job properties to the stream.
	 * @throws IOException
	 */
	public void write(DataOutputStream out) throws IOException
	{
		final String MN = "write";
		CimNotification.infoTrace (MN, "sending start Notification to wp");
		// Base fields are written before the property block; read parses only the property block,
		// so the stream must be past the base fields when read is called.
		super.write(out);
		//
		// JobProperties may contain information from
		// task stub to be shared with other task stubs
		//
		writeProperties(out, getJobProperties());
		// Flushed so the notification leaves the buffer immediately.
		out.flush();
	}
	
	/**
	 * Reads the job properties from the stream.
	 * @throws IOException
	 */
	public static CimNotificationData read(DataInputStream inDataStream)
		throws IOException
	{
		final String MN = "read";
		java.util.Properties props = null;
		try
		{
			props = readProperties(inDataStream);
		}
		catch (EOFException iox)
		{
			// Only end of stream is traced; it is rethrown, and other IOExceptions pass through
			// untraced.
			CimNotification.diagnosticTrace(
				MN,
				"/stepStartNotification" + iox.getMessage());
			throw iox;
		}
		return new CimJobStartNotificationData(props);
	}

}
