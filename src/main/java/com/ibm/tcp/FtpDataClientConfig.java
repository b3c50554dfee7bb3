/*
 * Turns one row of a table of FTP client settings into the lines of a client configuration file,
 * returned as a Vector of strings in output order. The static build method reads each setting from
 * a fixed column index of that row. It then writes a semicolon-prefixed header stamped with the
 * current time, followed by titled sections of keyword-value statements. Some keywords appear only
 * when their value is non-empty or another setting allows them, and some are written bare when
 * empty. Two columns hold nested tables whose rows supply volume names and cipher suites.
 */
package com.ibm.tcp;

import com.ibm.cim.common.CimTable;

import java.util.Date;
import java.util.Vector;

/**
 * Generate data sets for the FTP client configuration file data.
 **/
public class FtpDataClientConfig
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
	 *  Debug output switch.
	 **/
	private static final boolean DEBUG = false;

	
		
	//-----------------------------------------------------------------------
	/**
	 * Construct the FTP Client Data Set and add to Vector.
	 * 
	 * @param dCtc table holding the client configuration values
	 * @param row row of the table to use
	 * @param configDir prefix for a SOCKS configuration member given in parentheses
	 *
	 * @return Vector
	 */
	public static Vector build(CimTable dCtc, int row, String configDir)
	{
		// Nested table from column 10; column 0 of each of its rows holds one cipher suite name,
		// and it is read only when the security mechanism is TLS.
		CimTable dCipherSuites;
		// Nested table from column 75; column 0 of each of its rows holds one volume, and all of
		// them are joined into a single VOLUME statement.
		CimTable dVolumes;
		
		// Set only inside the TLS branch, from the row count of dCipherSuites, so it stays 0 for
		// every other mechanism.
		int numOfCipherSuites = 0;
		
		
				
		// Collects the output lines; the order of the addElement calls below is exactly the order
		// of lines in the generated file.
		Vector vcontent = new Vector();
		
		//FTP Client Keys
		dVolumes = (CimTable) dCtc.getCell(75, row);
		// Cells are cast directly, so a cell holding a different type throws ClassCastException.
		// Most of the string values below are later tested with equals or equalsIgnoreCase called
		// on the value itself, so those cells must not be null.
		dCipherSuites = (CimTable) dCtc.getCell(10, row);
		// Every read uses a fixed column position, so these indexes must match the table's column
		// layout; indexes 33, 58, 63 and 72 are not read here.
		String dasatrans = (String) dCtc.getCell(0, row);
		String dautoMount = (String) dCtc.getCell(1, row);
		String dautorecall = (String) dCtc.getCell(2, row);
		String dautoTapeMount = (String) dCtc.getCell(3, row);
		String dblkSize = (String) dCtc.getCell(4, row);
		String dbufNo = (String) dCtc.getCell(5, row);
		String dcconnTime = (String) dCtc.getCell(6, row);
		String dcctrans = (String) dCtc.getCell(7, row);
		String dchkptPrefix = (String) dCtc.getCell(8, row);
		String dchkptInt = (String) dCtc.getCell(9, row);
		String dclientErrCodes = (String) dCtc.getCell(11, row); 
		String dcondDisp = (String) dCtc.getCell(12, row);
		String dcomments = (String) dCtc.getCell(13, row);
		String dctrlConn = (String) dCtc.getCell(14, row);
		String ddataClass = (String) dCtc.getCell(15, row);
		String ddataCtTime = (String) dCtc.getCell(16, row);
		String ddb2 = (String) dCtc.getCell(17, row);
		String ddb2Plan = (String) dCtc.getCell(18, row);
		String ddcbDsn = (String) dCtc.getCell(19, row);
		String ddconnTime = (String) dCtc.getCell(20, row);
		String ddirectory = (String) dCtc.getCell(21, row);
		String ddirectoryMode = (String) dCtc.getCell(22, row);
		String dencoding = (String) dCtc.getCell(23, row);
		String dEpsv4 = (String) dCtc.getCell(24, row);
		String dExtensionsUtf8 = (String) dCtc.getCell(25, row);
		String dfileType = (String) dCtc.getCell(26, row);
		String dFtpKeepAlive = (String) dCtc.getCell(27, row);
		String dfwFriendly = (String) dCtc.getCell(28, row);
		String dinactTime = (String) dCtc.getCell(29, row);
		String dispfStats = (String) dCtc.getCell(30, row);
		String dkeyring = (String) dCtc.getCell(31, row);
		String dlistsubdir = (String) dCtc.getCell(32, row);
		String dlogClientErr = (String) dCtc.getCell(34, row);
		String dlrecl = (String) dCtc.getCell(35, row);
		String dmbDataConn = (String) dCtc.getCell(36, row);
		String dmgmtClass = (String) dCtc.getCell(37, row);
		String dmigrateVol = (String) dCtc.getCell(38, row);
		String dmyOpenTime = (String) dCtc.getCell(39, row);
		String dnetrcLevel = (String) dCtc.getCell(40, row);
		String dpdsType = (String) dCtc.getCell(41, row);
		String dprimary = (String) dCtc.getCell(42, row);
		String dquotesOverride = (String) dCtc.getCell(43, row);
		String drdw = (String) dCtc.getCell(44, row);
		String drecfm = (String) dCtc.getCell(45, row);
		String drestGet = (String) dCtc.getCell(46, row);
		String dretPd = (String) dCtc.getCell(47, row);
		String dsbDataConn = (String) dCtc.getCell(48, row);
		String dsbSub = (String) dCtc.getCell(49, row);
		String dsbSubChar = (String) dCtc.getCell(50, row);
		String dsecondary = (String) dCtc.getCell(51, row);
		String dsecureCtrlConn = (String) dCtc.getCell(52, row);
		String dsecureDataConn = (String) dCtc.getCell(53, row);
		String dsecureFtp = (String) dCtc.getCell(54, row);
		String dsecureMechanism = (String) dCtc.getCell(55, row);
		String dsecurePbsz = (String) dCtc.getCell(56, row);
		// Either a plain file reference, or a member name in parentheses that is later prefixed
		// with configDir.
		String dsocksConfig = (String) dCtc.getCell(57, row);
		String dspaceType = (String) dCtc.getCell(59, row);
		String dspread = (String) dCtc.getCell(60, row);
		String dsqlCol = (String) dCtc.getCell(61, row);
		String dstorClass = (String) dCtc.getCell(62, row);
		String dtlsTimeout = (String) dCtc.getCell(64, row);
		String dtrailingBlanks = (String) dCtc.getCell(65, row);
		String dtruncate = (String) dCtc.getCell(66, row);
		String duCount = (String) dCtc.getCell(67, row);
		String dUcsHostCs = (String) dCtc.getCell(68, row);
		String dUcsSub = (String) dCtc.getCell(69, row);
		String dUcsTrunc = (String) dCtc.getCell(70, row);
		String dumask = (String) dCtc.getCell(71, row);
		String dunitName = (String) dCtc.getCell(73, row);
		String dvCount = (String) dCtc.getCell(74, row);
		String dwrapRecord = (String) dCtc.getCell(76, row);
		String dwrtFastIo = (String) dCtc.getCell(77, row);
		
		// Captured once, so the DATE CREATED line shows the time build ran, in Date.toString's
		// default format and the JVM's default time zone.
		Date now = new Date();
		//Generate statements and comments
		vcontent.addElement("; *********************************************************************");
		// The title line carries the free-text comments value from column 13; like the rest of the
		// header, it is prefixed with a semicolon.
		vcontent.addElement("; " + dcomments);
		vcontent.addElement("; =============                                                        ");
		vcontent.addElement("; This file is used to specify the default parameters used by an       ");
		vcontent.addElement("; FTP client.                                                          ");		
		vcontent.addElement(";                                                                      ");
		vcontent.addElement("; DATE CREATED = " + now.toString());
		vcontent.addElement(";                                                                      ");
		vcontent.addElement("; COPYRIGHT = NONE                                                     ");
		vcontent.addElement(";                                                                      ");
		vcontent.addElement("; *********************************************************************");
		// A line holding a single space separates each section from the next throughout the
		// output.
		vcontent.addElement(" ");
		//--------------------------------------------------
		vcontent.addElement("; ---------------------------------------------------------------------");
		vcontent.addElement("; Basic client configuration options                         ");
		vcontent.addElement("; ---------------------------------------------------------------------");
		// Written unconditionally, so an empty value produces "FILETYPE " with a trailing space;
		// the same holds for the other always-written keywords below.
		vcontent.addElement("FILETYPE " + dfileType);
		vcontent.addElement(" ");
		//--------------------------------------------------
		vcontent.addElement("; ---------------------------------------------------------------------");
		vcontent.addElement("; DB2 (SQL) interface options                                ");
		vcontent.addElement("; ---------------------------------------------------------------------");
		vcontent.addElement("DB2 " + ddb2);
		vcontent.addElement("DB2PLAN " + ddb2Plan);
		vcontent.addElement("SPREAD " + dspread);
		vcontent.addElement("SQLCOL " + dsqlCol);
		vcontent.addElement(" ");
		//--------------------------------------------------
		vcontent.addElement("; ---------------------------------------------------------------------");
		vcontent.addElement("; Checkpoint / Restart                                       ");
		vcontent.addElement("; ---------------------------------------------------------------------");
		// CHKPTINT and RESTGET are always written because the CHKPTPREFIX decision below depends
		// on them.
		vcontent.addElement("CHKPTINT " + dchkptInt);
		vcontent.addElement("RESTGET " + drestGet);
		//Only generate when checkpointing or restart is enabled
		if(!dchkptInt.equals("0")||drestGet.equalsIgnoreCase("TRUE"))
		{
			// With CHKPTINT "0" and RESTGET "FALSE", no prefix is written. With CHKPTINT "100", or
			// with RESTGET "true" (matched ignoring case), the prefix is written. The "0" test is
			// an exact string match, so a value such as "00" counts as non-zero.
			vcontent.addElement("CHKPTPREFIX " + dchkptPrefix);

		}
		vcontent.addElement(" ");
		//--------------------------------------------------
		vcontent.addElement("; ---------------------------------------------------------------------");
		vcontent.addElement("; HFS file options                                           ");
		vcontent.addElement("; ---------------------------------------------------------------------");
		vcontent.addElement("UMASK " + dumask);
		vcontent.addElement("LISTSUBDIR " + dlistsubdir);
		vcontent.addElement(" ");
		//--------------------------------------------------
		vcontent.addElement("; ---------------------------------------------------------------------");
		vcontent.addElement("; MVS data set creation attributes                                     ");
		vcontent.addElement("; ---------------------------------------------------------------------");
		
		// Comparing to "" with equalsIgnoreCase is simply an emptiness test; the four SMS-style
		// class and model keywords are dropped entirely when empty.
		if(!dmgmtClass.equalsIgnoreCase(""))
		{
			vcontent.addElement("MGMTCLASS " + dmgmtClass);
		}
		if(!ddataClass.equalsIgnoreCase(""))
		{
			vcontent.addElement("DATACLASS " + ddataClass);
		}
		if(!dstorClass.equalsIgnoreCase(""))
		{
			vcontent.addElement("STORCLASS " + dstorClass);
		}
		if(!ddcbDsn.equalsIgnoreCase(""))
		{
			vcontent.addElement("DCBDSN " + ddcbDsn);
		}
		// Unlike the keywords above, LRECL, BLKSIZE, RECFM, DIRECTORY, PRIMARY and SECONDARY are
		// written bare when empty, so the keyword always appears in the file.
		if(dlrecl.equals(""))
		{
			vcontent.addElement("LRECL");
		}else{
			vcontent.addElement("LRECL " + dlrecl);
		}
		if(dblkSize.equalsIgnoreCase(""))
		{
			vcontent.addElement("BLKSIZE");
		}else{
			vcontent.addElement("BLKSIZE " + dblkSize);
		}
		if(drecfm.equalsIgnoreCase(""))
		{
			vcontent.addElement("RECFM");
		}else{
			vcontent.addElement("RECFM " + drecfm);
		}
		if(ddirectory.equalsIgnoreCase(""))
		{
			vcontent.addElement("DIRECTORY");
		}else{
			vcontent.addElement("DIRECTORY " + ddirectory);
		}
		if(dprimary.equalsIgnoreCase(""))
		{
			vcontent.addElement("PRIMARY");
		}else{
			vcontent.addElement("PRIMARY " + dprimary);
		}
		if(dsecondary.equalsIgnoreCase(""))
		{
			vcontent.addElement("SECONDARY");
		}else{
			vcontent.addElement("SECONDARY " + dsecondary);
		}
		// SPACETYPE is written only when both space amounts are present. For example, PRIMARY "10"
		// with SECONDARY "" writes no SPACETYPE line.
		if(!dprimary.equalsIgnoreCase("")&&!dsecondary.equalsIgnoreCase(""))
		{
			vcontent.addElement("SPACETYPE " + dspaceType);
		}
		
		//Volumes are joined into one statement, parenthesized when more than one
		if(dVolumes.getRowNumber()>0)
		{
			// Volume names are joined with commas in row order. Rows "AAA" and "BBB" give "VOLUME
			// (AAA,BBB)", a single row "AAA" gives "VOLUME AAA", and zero rows write no VOLUME
			// line at all.
			String dline="";
			int i;
			for(i=0;i<dVolumes.getRowNumber();++i)
			{
				if(i>0)
				{
					dline+=",";
				}
				dline+= (String) dVolumes.getCell(0, i);
			}
			if(dVolumes.getRowNumber()>1)
			{
				vcontent.addElement("VOLUME (" + dline + ")");
			}
			else
			{
				vcontent.addElement("VOLUME " + dline);	
			}

		}
		
		// VCOUNT is written even when the volume table is empty.
		vcontent.addElement("VCOUNT " + dvCount);
		if(!dunitName.equalsIgnoreCase(""))
		{
			vcontent.addElement("UNITNAME " + dunitName);
		}
		if(!duCount.equalsIgnoreCase(""))
		{
			vcontent.addElement("UCOUNT " + duCount);   
		}
		// Both "NA" and the empty string produce a bare RETPD line; a value such as "30" produces
		// "RETPD 30".
		if(!dretPd.equalsIgnoreCase("NA")&&!dretPd.equalsIgnoreCase(""))
		{
			vcontent.addElement("RETPD " + dretPd);
		}else{
			vcontent.addElement("RETPD");
		}
		if(dpdsType.equalsIgnoreCase(""))
		{
			vcontent.addElement("PDSTYPE");
		}else{
			vcontent.addElement("PDSTYPE " + dpdsType);
		}
		vcontent.addElement(" ");
		//--------------------------------------------------
		vcontent.addElement("; ---------------------------------------------------------------------");
		vcontent.addElement("; MVS data set transfer options                                 ");
		vcontent.addElement("; ---------------------------------------------------------------------");
		vcontent.addElement("ASATRANS " + dasatrans);
		vcontent.addElement("AUTOMOUNT " + dautoMount);
		vcontent.addElement("AUTORECALL " + dautorecall);
		vcontent.addElement("AUTOTAPEMOUNT " + dautoTapeMount);
		vcontent.addElement("CONDDISP " + dcondDisp);
		vcontent.addElement("MIGRATEVOL " + dmigrateVol);
		vcontent.addElement("QUOTESOVERRIDE " + dquotesOverride);
		vcontent.addElement("TRAILINGBLANKS " + dtrailingBlanks);
		vcontent.addElement("TRUNCATE " + dtruncate);
		// WRAPRECORD is written only when TRUNCATE is "false" ignoring case. Any other value,
		// including an empty one, leaves it out.
		if(dtruncate.equalsIgnoreCase("FALSE"))
		{
			vcontent.addElement("WRAPRECORD " + dwrapRecord);
		}
		vcontent.addElement("WRTAPEFASTIO " + dwrtFastIo);
		vcontent.addElement("BUFNO " + dbufNo);
		vcontent.addElement("RDW " + drdw);
		vcontent.addElement("DIRECTORYMODE " + ddirectoryMode);
		vcontent.addElement("ISPFSTATS "+ dispfStats);
		vcontent.addElement(" ");
		//--------------------------------------------------
		vcontent.addElement("; ---------------------------------------------------------------------");
		vcontent.addElement(";  Return Codes                                          ");
		vcontent.addElement("; ---------------------------------------------------------------------");
		vcontent.addElement("CLIENTERRCODES " + dclientErrCodes);
		vcontent.addElement("LOGCLIENTERR " + dlogClientErr);
		// The whole security section depends on the mechanism not being "NONE" (ignoring case). An
		// empty mechanism is not "NONE", so it still produces the section with an empty
		// SECURE_MECHANISM value.
		if(!dsecureMechanism.equalsIgnoreCase("NONE"))   ////////Mechanism is not none
		{
			vcontent.addElement(" ");
			//--------------------------------------------------
			vcontent.addElement("; ---------------------------------------------------------------------");
			vcontent.addElement(";  Security options                                          ");
			vcontent.addElement("; ---------------------------------------------------------------------");
			vcontent.addElement("SECURE_MECHANISM " + dsecureMechanism);
			// SECURE_CTRLCONN is emitted only for GSSAPI. Mechanisms other than GSSAPI and TLS get
			// just the four common SECURE_ lines.
			if(dsecureMechanism.equalsIgnoreCase("GSSAPI"))
			{
				vcontent.addElement("SECURE_CTRLCONN " + dsecureCtrlConn);
			}
			vcontent.addElement("SECURE_DATACONN " + dsecureDataConn);
			vcontent.addElement("SECURE_FTP " + dsecureFtp);
			vcontent.addElement("SECURE_PBSZ " + dsecurePbsz);
			// The TLS branch adds the key ring and timeout, then one CIPHERSUITE line per row of
			// the cipher table in row order; an empty table adds none.
			if (dsecureMechanism.equalsIgnoreCase("TLS")) ////////// mechanism is TLS
			{
				vcontent.addElement("KEYRING " + dkeyring);
				vcontent.addElement("TLSTIMEOUT " + dtlsTimeout);				
				numOfCipherSuites = dCipherSuites.getRowNumber();
				if(numOfCipherSuites > 0)
				{
					int frameCount = 0;
					
					for(frameCount=0;frameCount<numOfCipherSuites;frameCount++)
					{
						
						vcontent.addElement("CIPHERSUITE " + (String)dCipherSuites.getCell(0, frameCount));
					}
				}
			}
		}
		// The SOCKS section, header included, is written only when a configuration value is
		// present.
		if (!dsocksConfig.equals(""))
		{
			vcontent.addElement(" ");
			//--------------------------------------------------
			vcontent.addElement("; ---------------------------------------------------------------------");
			vcontent.addElement("; SOCKS Server                                               ");
			vcontent.addElement("; ---------------------------------------------------------------------");
			
			// The substring call cannot hit an empty string here because empty values skip this
			// block. A value starting with "(" is appended to configDir: "(SOCKS)" with configDir
			// "USER.PARMS" gives "SOCKSCONFIGFILE USER.PARMS(SOCKS)". Any other value is written
			// unchanged.
			if(dsocksConfig.substring(0, 1).equals("(")) {
				vcontent.addElement("SOCKSCONFIGFILE " + configDir + dsocksConfig); 
			}
			else
			{
				vcontent.addElement("SOCKSCONFIGFILE " + dsocksConfig);
			}
			
		}
		vcontent.addElement(" ");
		//--------------------------------------------------
		vcontent.addElement("; ---------------------------------------------------------------------");
		vcontent.addElement("; Timers                                        ");
		vcontent.addElement("; ---------------------------------------------------------------------");
		// All six timer keywords are written unconditionally, in this fixed order.
		vcontent.addElement("CCONNTIME " + dcconnTime);
		vcontent.addElement("DATACTTIME " + ddataCtTime);
		vcontent.addElement("DCONNTIME " + ddconnTime);
		vcontent.addElement("FTPKEEPALIVE " + dFtpKeepAlive); 
		vcontent.addElement("INACTTIME " + dinactTime);
		vcontent.addElement("MYOPENTIME " + dmyOpenTime);
		vcontent.addElement(" ");
		//--------------------------------------------------
		vcontent.addElement("; ---------------------------------------------------------------------");
		vcontent.addElement("; Text codepage conversion options                           ");
		vcontent.addElement("; ---------------------------------------------------------------------");
		vcontent.addElement("ENCODING " + dencoding);
		// CCTRANS and CTRLCONN are omitted when empty, unlike ENCODING, which is always written.
		if(!dcctrans.equalsIgnoreCase(""))
		{
			vcontent.addElement("CCTRANS " + dcctrans);
		}
		if(!dctrlConn.equalsIgnoreCase(""))
		{
			vcontent.addElement("CTRLCONN " + dctrlConn);
		}
		// Only the literal "EXTENSIONS UTF8" is written, and only when the flag is TRUE ignoring
		// case; the flag's own value never appears in the output.
		if(dExtensionsUtf8.equalsIgnoreCase("TRUE"))
		{
			vcontent.addElement("EXTENSIONS UTF8");
		}
		if(!dsbDataConn.equalsIgnoreCase(""))
		{
			vcontent.addElement("SBDATACONN " + dsbDataConn);
		}
		if(!dmbDataConn.equalsIgnoreCase(""))
		{
			vcontent.addElement("MBDATACONN " + dmbDataConn);
		}
		// SBSUB and SBSUBCHAR are written as a pair whenever SBSUB is not "NA", so an empty SBSUB
		// still writes both lines.
		if(!dsbSub.equalsIgnoreCase("NA"))
		{
			vcontent.addElement("SBSUB " + dsbSub);
			vcontent.addElement("SBSUBCHAR " + dsbSubChar);
		}
		// The three UCS keywords are keyed on the host character set alone; if it is set, UCSSUB
		// and UCSTRUNC are written even when they are empty.
		if(!dUcsHostCs.equalsIgnoreCase(""))
		{
			vcontent.addElement("UCSHOSTCS " + dUcsHostCs);
			vcontent.addElement("UCSSUB " + dUcsSub);
			vcontent.addElement("UCSTRUNC " + dUcsTrunc);
		}
		vcontent.addElement(" ");
		//--------------------------------------------------
		vcontent.addElement("; ---------------------------------------------------------------------");
		vcontent.addElement("; Additional Advanced Options                                ");
		vcontent.addElement("; ---------------------------------------------------------------------");
		// The firewall, EPSV4 and NETRCLEVEL options are always written.
		vcontent.addElement("FWFRIENDLY " + dfwFriendly);
		vcontent.addElement("EPSV4 " + dEpsv4);     
		vcontent.addElement("NETRCLEVEL " + dnetrcLevel);
		vcontent.addElement(" ");
		//--------------------------------------------------
		vcontent.addElement("; ---------------------------------------------------------------------");
		vcontent.addElement("; End of file ");
		vcontent.addElement("; ---------------------------------------------------------------------");
		// Shrinks the Vector's capacity to its element count. Each element is one output line with
		// no line terminator.
		vcontent.trimToSize();
        return vcontent;
        
}// end of build method
}// end of FtpDataClientConfig class
