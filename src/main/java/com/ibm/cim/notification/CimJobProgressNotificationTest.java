package com.ibm.cim.notification;

/**
 * This class contains an example implementation of the
 * CimJobProgressNotificationListener interface.
 */
public class CimJobProgressNotificationTest
	implements
		CimJobProgressNotificationListener
{
	static final String cvCopyRight =
	"\nLicensed Materials - Property of IBM\n5694-A01\n"
		+ "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"
		+ "US Government Users Restricted Rights - Use, duplication, or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

	private CimNotificationReader notifyReader;
	private CimNotificationServer notifyServer;
	private CimJobProgressNotification progressNotification = null;
	private CimJobProgressNotificationListener listener = this;
	private boolean progressEnded = false;
	/**
	 * main declares its own local port variable and does not set this field.
	 */
	private static int notificationPort;

	/**
	 * Starts a notification server on the given port with this object as listener.
	 * @param port the port of the notification server
	 * @throws Exception if the server cannot be started
	 */
	public void startNotificationServer(int port) throws Exception
	{
		//
		// Create my own notify server
		//

		notifyServer = new CimNotificationServer(port);
		//
		// adds the listener = 'this' to the list of listeners
		//
		notifyServer.addListener(this);
		
		//
		// Start monitoring notification pipe and
		// dispatching notifications
		//
		notifyServer.start();
	}

	/**
	 * Test notify application
	 */
	public void test(int port) throws Exception
	{
		System.out.println("starting CimJobProgressNotificationTest");
		startNotificationServer(port);

		//
		// Wait for end of progress
		//
		System.out.println("waiting for end of progress notification");
		synchronized (this)
		{
			// Blocks until progressIndicator calls notify on this same object after the last unit
			// arrives.
			while (!progressEnded)
			{
				wait();
			}
	 	}
		
		//
		// Stop the server
		//
		System.out.println("ending CimJobProgressNotificationTest and server");
		notifyServer.shutdown();
	}

	/**
	 * Main class to test the notification server
	 */
	public static void main(String[] args)
	{
		int notificationPort = 1999;

		// "port" consumes the following argument as the port number; any other argument is
		// reported and skipped.
		for (int x = 0; x < args.length; x++)
		{
			System.out.println("!! trying to understand parmater : " + args[x]);
			if (args[x].startsWith("port"))
			{
				x++;
				notificationPort = Integer.parseInt(args[x]);
			} else {
				System.out.println("!! ignored paramater : " + args[x]);
			};
		};

		try
		{
			CimJobProgressNotificationTest cimJobTest = new CimJobProgressNotificationTest();
			cimJobTest.test(notificationPort);
		}
		catch (Exception e)
		{
			System.out.println("Excepteion received :" + e.getMessage());
			e.printStackTrace();
		}
	}
	/**
	 * Handler for progress indications
	 */
	public void progressIndicator(String mainDescription, int numberOfUnits, String unitDescription, int unitNumber)
	{
		System.out.println("\n\n>>>>> job progress : begin of Data :");
		System.out.println("mainDescription = " + mainDescription);
		System.out.println("numberOfUnits = " + numberOfUnits);
		System.out.println("unitDescription = " + unitDescription);
		System.out.println("unitNumber = " + unitNumber);
		System.out.println("<<<<< jobProgress : end of Data \n\n");

		//
		// stop test, when last nottification received
		//
		if (unitNumber == numberOfUnits)
		{
			synchronized (this)
			{
				progressEnded = true;
				this.notify();
			}
		};
		
	}
	
	/**
	 * Handler for progress notifications, passes the data on to the handler above.
	 */
	public void progressIndicator(CimJobProgressData progressData)
	{
		// Unpacks the data so both delivery forms share the printing and end-of-test logic.
		progressIndicator (
			progressData.getMainDescription(),
			progressData.getNumberOfUnits(),
			progressData.getUnitDescription(),
			progressData.getUnitNumber()
			);
		
	}
}
