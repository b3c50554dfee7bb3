/*
 * Bundles the system, FTP user name and password used for a logon into one plain holder. The
 * three-argument constructor or the setters fill the fields, and the getters return them
 * unchanged, with no checks and no shared state.
 */
package com.ibm.cim.workplace;

public class CimLogonSystemArgs
{
	//--- Constants ---------------------------------------------
	static final String cvCopyRight = "\nLicensed Materials - Property of ExampleCo\n5694-A01\n" +
	"(C) Copyright ExampleCo 2000, 2003. All Rights Reserved\n" +
	"US Government Users Restricted Rights - Use, duplication, or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n"+
	"ExampleCo.\n";


	//--- Members -----------------------------------------------
	private CimResSystem ivSystem;
	private String       ivFtpUser;
	private String       ivPassword;

	//--- Functions ---------------------------------------------
	public CimLogonSystemArgs()
	{
	}
	
	/**
	 * Stores each argument as given, with no null check. The no-argument constructor instead
	 * leaves all three fields null until the setters are called.
	 */
	public CimLogonSystemArgs(CimResSystem system, String ftpUser, String password)
	{
		ivSystem   = system;
		ivFtpUser  = ftpUser;
		ivPassword = password;
	}

	public void setSystem(CimResSystem system)
	{
		ivSystem = system;
	}

	public CimResSystem getSystem()
	{
		return ivSystem;
	}

	public void setFtpUser(String ftpUser)
	{
		ivFtpUser = ftpUser;
	}
	
	public String getFtpUser()
	{
		return ivFtpUser;
	}
	
	public void setPassword (String password)
	{
		ivPassword = password;
	}

	public String getPassword ()
	{
		return ivPassword;
	}
}
