/*
 * Bundles the image, FTP user name and password used for a logon into one plain holder. Values go
 * in through the three-argument constructor or the setters and come back unchanged through the
 * getters, with no checks and no shared state.
 */
package com.ibm.cim.workplace;

public class CimLogonSysplexArgs
{
	//--- Constants ---------------------------------------------
	static final String cvCopyRight = "\nLicensed Materials - Property of ExampleCo\n5694-A01\n" +
	"(C) Copyright ExampleCo 2000, 2003. All Rights Reserved\n" +
	"US Government Users Restricted Rights - Use, duplication, or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n"+
	"ExampleCo.\n";


	//--- Members -----------------------------------------------
	private CimResImage ivImage;
	private String      ivFtpUser;
	private String      ivPassword;

	//--- Functions ---------------------------------------------
	public CimLogonSysplexArgs()
	{
	}
	
	/**
	 * Stores each argument as given, and null is accepted. The no-argument form instead leaves all
	 * three fields null until the setters fill them.
	 */
	public CimLogonSysplexArgs(CimResImage img, String ftpUser, String password)
	{
		ivImage    = img;
		ivFtpUser  = ftpUser;
		ivPassword = password;
	}

	public void setImage(CimResImage img)
	{
		ivImage = img;
	}

	public CimResImage getImage()
	{
		return ivImage;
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
