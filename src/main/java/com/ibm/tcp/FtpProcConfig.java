package com.ibm.tcp;

import com.ibm.cim.common.CimTable;

import java.util.Date;
import java.util.Vector;

/**
 * Builds the start procedure for the FTP server.
 **/
public class FtpProcConfig
{
	private static final String cvCopyRight =
		"\n"  
		+ "Licensed Materials - Property of Acme\n"
		+ "5694-A01  (C) Copyright Acme Corp. 2001, 2004\n"
		+ "All Rights Reserved\n"
		+ "US Government Users Restricted Rights -\n"
		+ "Use, duplication or disclosure restricted by\n"
		+ "GSA ADP Schedule Contract with the Acme Corp.\n";

	/**
	 * Debug output switch.
	 */

	private static final boolean DEBUG = false;

	//------------------------------------------------------------------------ 
	/**
	 * Construct the FTP Server Proc and add to Vector.
	 * 
	 * @param ftpTable table holding the FTP server values
	 * @param ftpDD data set holding the configuration members
	 * @param ftpRow row of the table to use
	 *
	 * @return Vector
	 */ 
	public static Vector build (CimTable ftpTable, String ftpDD, int ftpRow)
	{
		// Column indexes of the FTP server table. A cell that is null or not a String fails here
		// or in the equalsIgnoreCase call below.
		String fencoding = (String) ftpTable.getCell(24, ftpRow);
		String fsrvrMember = (String) ftpTable.getCell(28, ftpRow);
		String fserverPort = (String) ftpTable.getCell(76, ftpRow);
		String fserverName = (String) ftpTable.getCell(78, ftpRow);
		
		/*  Part One - Get the table of values and map them to the following variables
		 *             by column index:
		 *
		fencoding           [24]
		fsrvrMember         [28]
		fserverPort         [76]
		fserverName         [78]
		*/

		/* Part Two - Process the table values and write the records into a 
		 *            java Vector.
		 */

		Vector vec = new Vector();
		Date now = new Date();

		vec.addElement("//*********************************************************************");
		vec.addElement("//* " + fserverName);
		vec.addElement("//*=============                                                       ");
		vec.addElement("//*This file contains the start procedure for the FTP server.          ");
		vec.addElement("//*                                                                    ");
		vec.addElement("//*DATE CREATED = " + now.toString());
		vec.addElement("//*                                                                    ");
		vec.addElement("//*COPYRIGHT = NONE                                                    ");
		vec.addElement("//*                                                                    ");
		vec.addElement("//*********************************************************************");

		// The server name is used as both the procedure name and the step name, as well as in the
		// header.
		vec.addElement("//" + fserverName + " PROC MODULE='FTPD',PARMS=''");
		vec.addElement("//*********************************************************************");
		vec.addElement("//" + fserverName + " EXEC PGM=&MODULE,REGION=4096K,TIME=NOLIMIT,");
		vec.addElement("// PARM=('POSIX(ON) ALL31(ON)',");

		// The ENVAR line is added only for a non-empty encoding. Every PARM continuation line ends
		// in a comma, so leaving it out does not break the statement; the PORT line closes the
		// parenthesis.
		if(!(fencoding.equalsIgnoreCase("")))
		{
			vec.addElement("// 'ENVAR(\"_FTPXLATE_MSYS="+fencoding+"\")',");
		}

		vec.addElement("// '/&PARMS PORT "+ fserverPort+"')");
		vec.addElement("//*");
		// Builds a member reference. For example, ftpDD "A.B" with member "FTPD" gives
		// DSN=A.B(FTPD).
		vec.addElement("//SYSFTPD DD DSN="+ftpDD+"("+fsrvrMember+"),DISP=SHR");
		// The member name TCPDATA is fixed and does not come from the table.
		vec.addElement("//SYSTCPD DD DSN="+ftpDD+"(TCPDATA),DISP=SHR");
		vec.addElement("//*");
		vec.addElement("//CEEDUMP  DD SYSOUT=*");
		vec.addElement("//*");
		vec.addElement("//* END OF FILE");
		vec.addElement("//*");
		vec.trimToSize();

		return vec;

		} // end of build method
	} // end of FtpProcConfig.java
