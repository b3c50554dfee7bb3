package com.ibm.cim.notification;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Properties;

/**
 * A CimNotificationData subclass supporting indications that a given Job has reached a certain
 * point of progress. Passed to any registered listeners. It defines a model with two units of measure.
 * For example, it could describe the processing of 10 files with descriptive strings "Validation", "Processing".
 * For each file, one such object would be sent, with a numerical count and a character string name (e.g. filename).
 */
public class CimJobProgressData extends CimNotificationData
{
	// Copyright
	static final String cvCopyRight =
			"\nLicensed Materials - Property of IBM\n" +
					"5694-A01\n" +
					"(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
					"US Government Users Restricted Rights - Use, duplication, or\n" +
					"disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
					"Corp.\n";

	// Properties
	private Properties ivJobProperties = null;

	// Description of the operation whose progress is being indicated
	private String ivMainDescription;
	// Description of the units of measure. For example, when transferring files, the
	// ivUnitNumber may describe a position in a sequence, and the ivUnitDescription
	// could be a file name
	private String ivUnitDescription;

	// units already accomplished.
	private int ivUnitNumber;
	// total units of measure.
	private int ivNumberOfUnits;

	public String getMainDescription()
	{
		return ivMainDescription;
	}

	public String getUnitDescription()
	{
		return ivUnitDescription;
	}

	public int getUnitNumber()
	{
		return ivUnitNumber;
	}

	public int getNumberOfUnits()
	{
		return ivNumberOfUnits;

	}
	// Accessor for Job Properties
	public Properties getJobProperties()
	{
		return ivJobProperties;
	}

	// Setter for Job Properties
	protected void setJobProperties(Properties props)
	{
		ivJobProperties = props;
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		// Renders as unit/total | main | unit, for example "3/10 | Filexfer | a.txt". Unset
		// descriptions print as "null".
		sb.append(ivUnitNumber).append('/').append(ivNumberOfUnits);
		sb.append(" | ");
		sb.append(ivMainDescription);
		sb.append(" | ");
		sb.append(ivUnitDescription);
		return sb.toString();
	}

	/**
	 * Creates progress data without job properties.
	 * @param mainDescription textual description of the job progress. e.g. "Filexfer in progress"
	 * @param numberOfUnits Number of steps in the operation (e.g. 10 files to be transferred)
	 * @param unitDescription textual description of the step (e.g. a file name)
	 * @param unitNumber Step number being processed (e.g. 1 for first file).
	 */
	public CimJobProgressData(String mainDescription, int numberOfUnits, String unitDescription, int unitNumber)
	{
		super(11);
	    ivMainDescription = mainDescription;
	    ivNumberOfUnits = numberOfUnits;
	    ivUnitDescription = unitDescription;
	    ivUnitNumber = unitNumber;
	}

	/**
	 * Creates progress data with job properties.
	 * <p>
	 * @param  mainDescription   Major description of this job
	 * @param  numberOfUnits     Represents the total number of units that the job has
	 * @param  unitDescription   Description of this unit
	 * @param  unitNumber        Unit represented by this object
	 * @param  jobProperties     Additional properties which further describe the job
	 */
	public CimJobProgressData(String mainDescription, int numberOfUnits, String unitDescription,
	  int unitNumber, Properties jobProperties)
  {
    super(11);
    ivMainDescription = mainDescription;
    ivNumberOfUnits = numberOfUnits;
    ivUnitDescription = unitDescription;
    ivUnitNumber = unitNumber;
    ivJobProperties = jobProperties;
  }

	/**
	 * This constructor allows the unit number and description to be set separately later.
	 * @param mainDescription textual description of the job progress. e.g. "Filexfer in progress"
	 * @param numberOfUnits Number of steps in the operation (e.g. 10 files to be transferred)
	 */
	public CimJobProgressData(String mainDescription, int numberOfUnits)
	{
		// The unit description stays null and the unit number 0 until the setters are called.
		super(11);

	    ivMainDescription = mainDescription;
	    ivNumberOfUnits = numberOfUnits;
	}

	protected void setUnitDescription(String unitDescription)
	{
		ivUnitDescription = unitDescription;
	}

	protected void setunitNumber(int unitNumber)
	{
		ivUnitNumber = unitNumber;
	}

	/**
	 * Override to write progress fields
	 */
	public void write (DataOutputStream out) throws IOException
	{
		final String MN = "write";

		// The type code goes first and must equal the value the constructors pass to super(11).
		// read() starts after this code, so it does not read it back.
		out.writeInt(11);

		// writeUTF throws NullPointerException for a null string, so both descriptions must be set
		// before writing, including after the two-argument constructor. Each one is limited to
		// 65535 encoded bytes.
		out.writeUTF(ivMainDescription);
		out.writeInt(ivNumberOfUnits);
		out.writeUTF(ivUnitDescription);

		out.writeInt(ivUnitNumber);

		writeProperties(out, getJobProperties());
		// Flushing pushes the whole record through any buffered stream before write returns.
		out.flush();

	}

	/**
	 * Reads the additional data specific to a progress event, as written by the write method
	 * after the notification type.
	 * @param dis DataInputStream from which the data are to be read.
	 * @return a CimJobProgressData object
	 */
	public static CimNotificationData read(DataInputStream dis)  throws IOException
	{
		final String MN = "read";

		// These are all record fields of a CimJobProgressData object
		String mainDescription=null;
		String unitDescription=null;

		int numberOfUnits = 0;
		int unitNumber = 0;

		Properties props=null;

		try
		{
			// Fields are read in exactly the order write emits them: main description, unit count,
			// unit description, unit number, then properties. Changing one side without the other
			// shifts every later field.
			mainDescription = dis.readUTF();
			numberOfUnits = dis.readInt();
			unitDescription = dis.readUTF();
			unitNumber = dis.readInt();

			props = readProperties(dis);

		}
		catch (EOFException iox)
		{
			// Only end-of-stream is traced here, and other IOExceptions pass up untraced. Either
			// way no partial object is returned.
			CimNotification.diagnosticTrace(MN, "/jobProgressNotification" + iox.getMessage());
			throw iox;
		}

		CimJobProgressData progressData = new CimJobProgressData(mainDescription, numberOfUnits, unitDescription, unitNumber, props);
		return (CimNotificationData)progressData;
	}

	/**
	 * Sends this progress data to the listener if it is a CimJobProgressNotificationListener.
	 * @param listener Object implementing the CimJobProgressNotificationListener interface.
	 */
	public void sendToListener(CimNotificationListener listener)
	{
		// Other listener types are ignored. The listener receives this object itself, not a copy.
		if (listener instanceof CimJobProgressNotificationListener)
		{
			((CimJobProgressNotificationListener)listener).progressIndicator(this);
		}

	}


}
