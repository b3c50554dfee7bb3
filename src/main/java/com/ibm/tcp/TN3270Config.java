/*
 * Turns two CimTable inputs into the lines of a text configuration profile, returned as a Vector
 * of Strings in output order. build first reads row 0 of gtabData and writes one global section.
 * It then loops over stabData, writing a parameters section and a VTAM section for each port row,
 * and finishes with a trailer block. Many cells hold nested CimTable objects, such as device,
 * encryption, group, mapping and allow lists, which are walked row by row. In the per-port part,
 * an empty string or the word INHERIT in a cell suppresses the matching statement, while several
 * local variables first filled from the globals are overwritten with each port's values.
 */
package com.ibm.tcp;

import com.ibm.cim.common.CimTable;

import java.util.Vector;

/**
 * Has no instance state; all work happens in the single static build call, so each call starts
 * from a fresh Vector.
 */
public class TN3270Config {

	private static final boolean DEBUG = false;
	private static final String cvCopyRight =
		"\n" +
		"Licensed Materials - Property of Examplesoft\n" +
		"5694-A01  (C) Copyright Examplesoft 2001, 2004\n" +
		"All Rights Reserved\n" +
		"US Government Users Restricted Rights -\n" + 
		"Use, duplication or disclosure restricted by\n" +
		"GSA ADP Schedule Contract with Examplesoft.\n";

	// ==========================================================
	// METHOD NAME: build
	// ==========================================================
	// DESCRIPTION: Build TN3270 configuration parameters 
	//              into profile statements.
	//              
	// INPUTS:      CimTable - gtabData (TELNETGLOBALS parameters)
	//				CimTable - stabData (one row per port)
	//
	// OUTPUTS:     Vector - the generated profile lines
	//
	// FUNCTION:	1) Pull out parameters from gtabData table 
	//              2) Generate TELNETGLOBALS stanza
	//              3) For each port in stabData generate a
	//                 TELNETPARMS and a BEGINVTAM stanza, each
	//                 preceded by a comment block.
	//
	//==========================================================
	public static Vector build(CimTable gtabData, CimTable stabData) {

		// i and j are shared loop counters, reset by each for loop that uses them, so no value
		// carries between loops.
		int   i=0, j=0;
		// Indent unit of four spaces; statements get one unit and nested list entries get two
		// (b+b), which is eight spaces.
		String b = "    ";
		// Each element is one finished output line without a line terminator, added in the order
		// it must appear in the profile.
		Vector newVector = new Vector();
	
		CimTable ttable;
	
		CimTable deviceTable;
		CimTable encryptionTable;
	
		// tkoMode, connType, dropAssocPrinter and keepLu are overwritten from each port's
		// PARAMETERS table inside the port loop, while dummyHostEnabled, keyRing and ldapSrvName
		// keep their global values throughout.
		String tkoMode, dummyHostEnabled, connType, keyRing, ldapSrvName, dropAssocPrinter, keepLu;
		String mapType;
	
		//==========================================================
		// TELNETGLOBALS PORTION
		//==========================================================
		
		//<Comment> 
		// Build TELNETGLOBALS section
		//</Comment>
		newVector.addElement(";============================================================");
		// Header lines begin with ';', as the existing comments treat these blocks as comment
		// banners in the generated profile.
		newVector.addElement("; TELNETGLOBALS SECTION                                     ");
		newVector.addElement(";                                                            ");
		newVector.addElement(";============================================================");
		newVector.addElement("TELNETGLOBALS");
		 
		
		//<Comment>
		// There is only 1 TELNETGLOBALS section. 'index' is
		// the row of the gtabData table that holds it; the
		// per-port PARAMETERS tables are read from the same row.
		//</Comment>
		int index = 0;
	
	
		//<Comment> Assign the following important table elements to variables.
		//  These variables represent important parameters for the TELNETGLOBALS
		//  section
		//</Comment>
		deviceTable   = (CimTable)gtabData.getCell(1, index); 		  // Device
		// The casts assume each cell holds the given type, or a ClassCastException is thrown; the
		// String cells are later used with equalsIgnoreCase, so a null there would throw a
		// NullPointerException.
		encryptionTable = (CimTable)gtabData.getCell(31, index); 	  // Encryption
		tkoMode  = (String)gtabData.getCell(13,index);  	          // TKO Mode
		dummyHostEnabled = (String)gtabData.getCell(19,index);		  // Dummy Host
		connType = (String)gtabData.getCell(30,index);                // ConnType
		keyRing = (String)gtabData.getCell(34,index);                 // Keyring
		ldapSrvName = (String)gtabData.getCell(36,index);             // LDAP Server name
		dropAssocPrinter = (String)gtabData.getCell(46,index);        // DropAssociatedPrinter
		keepLu  = (String)gtabData.getCell(47,index);                 // KeepLU

		
		//<Comment> Loop through Telnet Device table and
		//  generate device statements
		//</Comment>

		String deviceString;                                              
		
		// Each device row holds the type in column 0, the name in column 1 and a count in column
		// 2; the type "IBM-3278" with name "M1" and count "4" yields "    TELNETDEVICE IBM-3278
		// M1, 4".
		for (j=0;j<deviceTable.getRowNumber(); j++) {
		    String DevType = (String)deviceTable.getCell(0,j);
		    String DevName = (String)deviceTable.getCell(1,j);
		    String DevNum  = (String)deviceTable.getCell(2,j);
		    String Num_Device = ", "+DevNum;
		    // For these three types the count is dropped; LINEMODE with name "X" yields
		    // "TELNETDEVICE LINEMODE X " with a trailing space.
		    if (DevType.equalsIgnoreCase("IBM-3277")|| DevType.equalsIgnoreCase("LINEMODE")||DevType.equalsIgnoreCase("TRANSFORM")) {
		        Num_Device = " ";
            }
		    // For this type the name is blanked but the count is kept, so count "5" yields
		    // "TELNETDEVICE IBM-3287-1 , 5".
		    if (DevType.equalsIgnoreCase("IBM-3287-1")) {
                DevName = "";
            }
		    deviceString = b+"TELNETDEVICE "+DevType+" "+DevName+Num_Device;
			newVector.addElement(deviceString);
		}
		
		//<Comment> Generate telnet_globals statements
		//</Comment>
		
		newVector.addElement(b+"SCANINTERVAL "+(String)gtabData.getCell(2, index)+" "+"TIMEMARK "+(String)gtabData.getCell(3, index));
		newVector.addElement(b+"INACTIVE "+(String)gtabData.getCell(4, index));
		newVector.addElement(b+"PRTINACTIVE "+(String)gtabData.getCell(5, index));
		newVector.addElement(b+"KEEPINACTIVE "+(String)gtabData.getCell(6, index));
		newVector.addElement(b+"SSLTIMEOUT "+(String)gtabData.getCell(7, index));
		newVector.addElement(b+"MAXRECEIVE "+(String)gtabData.getCell(8, index));
		newVector.addElement(b+"MAXREQSESS "+(String)gtabData.getCell(9, index));
		newVector.addElement(b+"MAXVTAMSENDQ "+(String)gtabData.getCell(10, index));
		// Columns 11 and 12 hold complete statement text and are written verbatim after the
		// indent; an empty cell produces a line of only spaces.
		newVector.addElement(b+(String)gtabData.getCell(11, index));
		newVector.addElement(b+(String)gtabData.getCell(12, index));
		// DROPASSOCPRINTER (YES | NO) OTHERWISE, NO STATEMENT
		if (dropAssocPrinter.equalsIgnoreCase("YES")) {
		    newVector.addElement(b+"DROPASSOCPRINTER");
		   }
		else if (dropAssocPrinter.equalsIgnoreCase("NO")) {
		    newVector.addElement(b+"NODROPASSOCPRINTER");
		   }	
		// The KEEPLU value in column 48 is written only when column 47 reads YES, ignoring case.
		if (keepLu.equalsIgnoreCase("YES"))
			newVector.addElement(b+"KEEPLU "+(String)gtabData.getCell(48, index));

    // The mode decides how many operands follow: NOTKO takes none, TKOSPECLU adds column 14, and
    // TKOSPECLURECON adds columns 14 and 15, so values "60" and "5" give "TKOSPECLURECON 60 5";
    // any other mode writes nothing.
    if (tkoMode.equalsIgnoreCase("NOTKO")) {
        newVector.addElement(b+tkoMode);
    }
    else if (tkoMode.equalsIgnoreCase("TKOSPECLU")) {
        newVector.addElement(b+tkoMode+" "+(String)gtabData.getCell(14,index));
    }
    else if (tkoMode.equalsIgnoreCase("TKOSPECLURECON")) {
        newVector.addElement(b+tkoMode+" "+(String)gtabData.getCell(14,index)+" "+(String)gtabData.getCell(15, index));
    }

		// DEBUG takes two operands, columns 16 and 17, on the same line.
		newVector.addElement(b+"DEBUG "+(String)gtabData.getCell(16, index)+" "+(String)gtabData.getCell(17, index));
		// Column 19 is skipped in this run of verbatim statements because it is the dummy host
		// flag, read above into dummyHostEnabled and consulted in each port's VTAM section.
		newVector.addElement(b+(String)gtabData.getCell(18, index));
		newVector.addElement(b+(String)gtabData.getCell(20, index));
		newVector.addElement(b+(String)gtabData.getCell(21, index));
		newVector.addElement(b+(String)gtabData.getCell(22, index));
		newVector.addElement(b+(String)gtabData.getCell(23, index));

		// Two SMFINIT/SMFTERM lines are written, the first from columns 26 and 27 and the second
		// from columns 28 and 29.
		newVector.addElement(b+"SMFINIT "+(String)gtabData.getCell(26, index)+" "+"SMFTERM "+(String)gtabData.getCell(27, index));
		newVector.addElement(b+"SMFINIT "+(String)gtabData.getCell(28, index)+" "+"SMFTERM "+(String)gtabData.getCell(29, index));

		//Is Connection = No Secure ports?
		if(!connType.equalsIgnoreCase("NOSECUREPORTS")) 
		{
			newVector.addElement(b+"CONNTYPE "+connType);
			//ENCRYPTION STATEMENT
			if (encryptionTable.getRowNumber()>0) {		
				// Written only when the list has rows, so an empty encryption table produces
				// neither ENCRYPTION nor ENDENCRYPTION; each entry gets two indents and a trailing
				// space.
				newVector.addElement(b+"ENCRYPTION");
			for (i=0;i<encryptionTable.getRowNumber();i++) {
						newVector.addElement(b+b+(String)encryptionTable.getCell(0, i)+" ");
				}
				newVector.addElement(b+"ENDENCRYPTION");
			}
	            
			//CLIENTAUTH (NONE | OPTIONAL | REQUIRED)
			newVector.addElement(b+"CLIENTAUTH "+(String)gtabData.getCell(32, index));	
			newVector.addElement(b+(String)gtabData.getCell(33, index));	
			// KEYRING is written for any value other than NONE, with column 35 as its second
			// operand.
			if (!keyRing.equalsIgnoreCase("NONE"))
				newVector.addElement(b+"KEYRING "+keyRing+" "+(String)gtabData.getCell(35, index));
			// An empty server name suppresses the line; otherwise the server, column 37 and the
			// closing keyword all go on one line.
			if (!ldapSrvName.equalsIgnoreCase(""))
				newVector.addElement(b+"CRLLDAPSERVER "+ldapSrvName+" "+(String)gtabData.getCell(37, index)+" ENDCRLLDAPSERVER");
		}
			
		// Columns 38 and 39 are written whatever the connection type is.
		newVector.addElement(b+(String)gtabData.getCell(38, index));
		newVector.addElement(b+(String)gtabData.getCell(39, index));
		// Closes the single global section before any per-port output starts.
		newVector.addElement("ENDTELNETGLOBALS");

		//==========================================================
		// TELNETPARMS and BEGINVTAM PORTION
		//==========================================================
		
		//<Comment>
		// Each row of stabData describes one port. For each port a
		// TELNETPARMS and a BEGINVTAM section are generated.
		//</Comment>
		for (int iPort=0;iPort<stabData.getRowNumber(); iPort++) 
		{
			// Each stabData row yields one parameters section and one VTAM section, in that order;
			// with zero rows the result holds only the global section and the trailer.
			newVector.addElement(";============================================================");
			newVector.addElement("; TELNETPARMS SECTION                                        ");
			newVector.addElement(";                                                            ");
			newVector.addElement(";============================================================");
			newVector.addElement("TELNETPARMS");

			CimTable mapTable;	        CimTable allowTable;		CimTable devTable;
			
			String Protocol,PortN, PortS;
			String scanint, timemark, inactive, prtinactive, keepinactive, sltimeout, mxrecv, mxssions, mxsendq;
			String prtpassword, blnk, debug, stimer, dummyHost, tmn3270, TN3270Cont, AzVM, AzDCS, wlmcname;
			String smfinit, smfterm, clientAuth, secOption, line38, line39, codePage, line45;
	
			//<Comment> Assign the following important table elements to variables.
			//  These variables represent important parameters for the
			//  TN3270 Parameters table.  Each variable correlates
			//  to an element in the table.
			//</Comment>
			Protocol    = (String)stabData.getCell(0,iPort);   // PORT or SECUREPORT
     		// An empty subport string means the port statement gets no subname.
     		PortN       = (String)stabData.getCell(1,iPort);   // PORT number
   			PortS       = (String)stabData.getCell(2,iPort);   // Determine subport
			
			// Each port's PARAMETERS table is read at row 0 and uses the same column numbers as
			// gtabData, such as 1 for devices, 13 for TKO mode and 31 for encryption.
			ttable      = (CimTable)stabData.getCell(3, iPort); // PARAMETERS table
			mapTable    = (CimTable)stabData.getCell(4,iPort);  // Mapping statements per client id
			// Every nested table taken from stabData is used with getRowNumber without a null
			// check, so each of these cells must hold a table, even an empty one.
			allowTable  = (CimTable)stabData.getCell(5,iPort);  // ALLOW statements table
	
			//<Comment> Assign the following important table elements to variables.
			//  These variables represent important parameters corresponding to the
			//  table contained in PARAMETERS.
			//</Comment>
	
			scanint     =(String)ttable.getCell(2, index);     // scan interval
			timemark    =(String)ttable.getCell(3, index);     // timemark
			inactive    =(String)ttable.getCell(4, index);     // inactive
			prtinactive =(String)ttable.getCell(5, index);     // printer inactive
			keepinactive=(String)ttable.getCell(6, index);     // keep inactive
			sltimeout   =(String)ttable.getCell(7, index);     // secure port timeout
			mxrecv      =(String)ttable.getCell(8, index);     // max receive
			mxssions    =(String)ttable.getCell(9, index);     // max session
			mxsendq     =(String)ttable.getCell(10, index);    // maxvtamsendq
			// Like the global columns 11 and 12, these hold whole statement text and are written
			// verbatim unless they read INHERIT.
			prtpassword =(String)ttable.getCell(11, index);
			blnk =(String)ttable.getCell(12, index);
	
			tkoMode=    (String)ttable.getCell(13, index);      // TKO Mode
			debug     = (String)ttable.getCell(16, index);      // debug

			stimer=     (String)ttable.getCell(18, index);
			dummyHost = (String)ttable.getCell(19, index);      // Dummy Host
			tmn3270=    (String)ttable.getCell(20, index);
			TN3270Cont= (String)ttable.getCell(21, index);
			AzVM      = (String)ttable.getCell(22, index);
			AzDCS     = (String)ttable.getCell(23, index);
			wlmcname  = (String)ttable.getCell(24, index);      // WLM clustering enabled
			smfinit   = (String)ttable.getCell(28, index);
			smfterm   = (String)ttable.getCell(29, index);
			
			devTable   = (CimTable)ttable.getCell(1, index);    // telnet device
			// encryptionTable is replaced by the port's own list; the global list is no longer
			// needed because the global section is already complete.
			encryptionTable = (CimTable)ttable.getCell(31, index);    // encryption
	
			connType = (String)ttable.getCell(30,index);        // ConnType for SecurePort(s)
			clientAuth = (String)ttable.getCell(32, index);
			secOption  = (String)ttable.getCell(33, index);
			line38     = (String)ttable.getCell(38, index);
			line39     = (String)ttable.getCell(39, index);
			codePage   = (String)ttable.getCell(42, index);
			line45     = (String)ttable.getCell(45, index);
			dropAssocPrinter = (String)ttable.getCell(46, index);
			keepLu     = (String)ttable.getCell(47, index);

			//<Comment>Build the appropriate port statement.  Appended if there is
			//         a port subname</Comment>		
	
			if (PortS.equalsIgnoreCase("")) {   // port only statement
				// Protocol "SECUREPORT", number "23" and subname "S1" give "    SECUREPORT 23,
				// S1".
				newVector.addElement(b+Protocol+" "+PortN);
		   	}
			else {                              // port subname statement
				newVector.addElement(b+Protocol+" "+PortN+", "+PortS);		
			}
			
			//<Comment> Generate telnet device statements
			// Build only if user specified
			//</Comment>
			String devtype_devname;                                              
			
			// Unlike the global device list, a row with both name and count empty is skipped, the
			// count is added with ", " only when present, and no device types get special
			// treatment; "IBM-3278" with name "M1" and no count gives "TELNETDEVICE IBM-3278 M1".
			for (j=0;j<devTable.getRowNumber(); j++) {
			    String devType = (String)devTable.getCell(0,j);
			    String devName = (String)devTable.getCell(1,j);
			    String devNum  = (String)devTable.getCell(2,j);
			    if (!devName.equalsIgnoreCase("") || !devNum.equalsIgnoreCase("")) {
				    devtype_devname = b+"TELNETDEVICE "+devType+" "+devName+(devNum.equalsIgnoreCase("") ? "" : ", "+devNum);
				    newVector.addElement(devtype_devname);
			    }
			}
			
			//<Comment> Generate statements for table contained in PARAMETERS
			//   Build statement only if user specified 
			//</Comment>
			if (!scanint.equalsIgnoreCase("")) 
			{
				// Each of these nine single-value statements is written on its own line, and only
				// when its cell is non-empty.
				newVector.addElement(b+"SCANINTERVAL "+scanint);
			}
			if (!timemark.equalsIgnoreCase("")) 
			{
				newVector.addElement(b+"TIMEMARK "+timemark);
			}
			if (!inactive.equalsIgnoreCase("")) 
			{
				newVector.addElement(b+"INACTIVE "+inactive);
			}
			if (!prtinactive.equalsIgnoreCase("")) 
			{
				newVector.addElement(b+"PRTINACTIVE "+prtinactive);
			}
			if (!keepinactive.equalsIgnoreCase("")) 
			{
				newVector.addElement(b+"KEEPINACTIVE "+keepinactive);
			}
			if (!sltimeout.equalsIgnoreCase("")) 
			{
				newVector.addElement(b+"SSLTIMEOUT "+sltimeout);
			}
			if (!mxrecv.equalsIgnoreCase("")) 
			{
				newVector.addElement(b+"MAXRECEIVE "+mxrecv);
			}
			if (!mxssions.equalsIgnoreCase("")) 
			{
				newVector.addElement(b+"MAXREQSESS "+mxssions);
			}
			if (!mxsendq.equalsIgnoreCase("")) 
			{
				newVector.addElement(b+"MAXVTAMSENDQ "+mxsendq);
			}

			// Only INHERIT suppresses the line; any other value, including an empty string, is
			// written verbatim.
			if (!prtpassword.equalsIgnoreCase("INHERIT")) //INHERITED!!
			{	
				newVector.addElement(b+prtpassword);
			}
			
			if (!blnk.equalsIgnoreCase("INHERIT")) //INHERITED!!
			{
				newVector.addElement(b+blnk);
			}

			// Same YES/NO rule as the global section; any other value writes nothing.
			if (dropAssocPrinter.equalsIgnoreCase("YES")) {
				newVector.addElement(b+"DROPASSOCPRINTER");
			}
			else if (dropAssocPrinter.equalsIgnoreCase("NO")) {
				newVector.addElement(b+"NODROPASSOCPRINTER");
			}
			// KEEPLU and the TKO operands read row 0 directly, which is the same row as index.
			if (keepLu.equalsIgnoreCase("YES"))
				newVector.addElement(b+"KEEPLU "+(String)ttable.getCell(48, 0));

			if (tkoMode.equalsIgnoreCase("NOTKO")) {
				newVector.addElement(b+tkoMode);
			}
			else if (tkoMode.equalsIgnoreCase("TKOSPECLU")) {
				newVector.addElement(b+tkoMode+" "+(String)ttable.getCell(14,0));
			}
			else if (tkoMode.equalsIgnoreCase("TKOSPECLURECON")) {
				newVector.addElement(b+tkoMode+" "+(String)ttable.getCell(14,0)+" "+(String)ttable.getCell(15, 0));
			}

			// When not INHERIT, DEBUG takes column 17 as its second operand, as in the global
			// section.
			if (!debug.equalsIgnoreCase("INHERIT")) //INHERITED!!
			{
				newVector.addElement(b+"DEBUG "+debug+" "+(String)ttable.getCell(17, 0));
			}

			if (!stimer.equalsIgnoreCase("INHERIT"))  //INHERITED!!
			{
				newVector.addElement(b+stimer);
			}

			if (!tmn3270.equalsIgnoreCase("INHERIT"))   //INHERITED!!
			{
				newVector.addElement(b+tmn3270);
			}

			if (!TN3270Cont.equalsIgnoreCase("INHERIT"))   //INHERITED!!
			{
				newVector.addElement(b+TN3270Cont);
			}

			if (!AzVM.equalsIgnoreCase("INHERIT"))   //INHERITED!!
			{
				newVector.addElement(b+AzVM);
			}
			
			if (!AzDCS.equalsIgnoreCase("INHERIT"))   //INHERITED!!
			{
				newVector.addElement(b+AzDCS);
			}
			
			// Only YES writes the block; each entry in column 0 of the nested cluster table goes
			// on its own doubly indented line, and an empty nested table still writes the opening
			// and closing keywords.
			if (wlmcname.equalsIgnoreCase("YES"))
			{
				newVector.addElement(b+"WLMCLUSTERNAME");

				CimTable wlmTable = (CimTable)ttable.getCell(25, index);	//WLM Cluster Table
				for (int m =0; m<wlmTable.getRowNumber(); m++)
				{
					newVector.addElement(b+b+(String)wlmTable.getCell(0, m)+" ");
				}

				newVector.addElement(b+"ENDWLMCLUSTERNAME");
			}

			// A non-INHERIT smfinit writes two SMFINIT lines, column 26 first and then column 28;
			// smfterm below works the same way with columns 27 and 29, and the two checks are
			// independent.
			if (!smfinit.equalsIgnoreCase("INHERIT"))
			{
				newVector.addElement(b+"SMFINIT "+(String)ttable.getCell(26, 0));
				newVector.addElement(b+"SMFINIT "+smfinit);
			}
			
			if (!smfterm.equalsIgnoreCase("INHERIT"))
			{
				newVector.addElement(b+"SMFTERM "+(String)ttable.getCell(27, index));
				newVector.addElement(b+"SMFTERM "+smfterm);
			}

			// Security statements apply only to SECUREPORT rows, compared ignoring case; plain
			// PORT rows skip CONNTYPE, ENCRYPTION, CLIENTAUTH and column 33 altogether.
			if (Protocol.equalsIgnoreCase("SECUREPORT")) 
			{
				if (!connType.equalsIgnoreCase("INHERIT"))
				{	
					newVector.addElement(b+"CONNTYPE "+connType);
				}
	
				if (encryptionTable.getRowNumber()>0) {
					// Only the first entry is checked for INHERIT: if it matches, the whole block
					// is skipped; otherwise every row, including the first, is written.
					if (!((String)encryptionTable.getCell(0, 0)).equalsIgnoreCase("INHERIT")) {
						newVector.addElement(b+"ENCRYPTION "); 
								
						for (i=0;i<encryptionTable.getRowNumber();i++) {
							newVector.addElement(b+b+(String)encryptionTable.getCell(0, i)+" ");
						}
						newVector.addElement(b+"ENDENCRYPTION");
					}
				}
	
				if (!clientAuth.equalsIgnoreCase("INHERIT"))
				{
					newVector.addElement(b+"CLIENTAUTH "+clientAuth);
				}
				
				if (!secOption.equalsIgnoreCase("INHERIT"))
				{
					newVector.addElement(b+secOption);
				}
			}
	
			// Columns 38 and 39 are written for both port kinds unless they read INHERIT.
			if (!line38.equalsIgnoreCase("INHERIT"))
			{
				newVector.addElement(b+line38);
			}
	
			if (!line39.equalsIgnoreCase("INHERIT"))
			{
				newVector.addElement(b+line39);
			}
			
			// Columns 40 and 41 have no INHERIT check and are written for every port.
			newVector.addElement(b+(String)ttable.getCell(40, index));
			
			newVector.addElement(b+(String)ttable.getCell(41, index));
			
			// Column 42 only decides whether CODEPAGE is written; its two operands come from
			// columns 43 and 44.
			if (!codePage.equalsIgnoreCase("INHERIT"))
			{
				newVector.addElement(b+"CODEPAGE "+(String)ttable.getCell(43, index)+" "+(String)ttable.getCell(44, index));
			}
			
			if (!line45.equalsIgnoreCase("INHERIT"))
			{
				newVector.addElement(b+line45);
			}
			
			// Closes this port's parameters section before its VTAM section is written.
			newVector.addElement("ENDTELNETPARMS");
	
			//================================================
			// BEGINVTAM STANZA
			//================================================
			
			newVector.addElement(";============================================================");
			newVector.addElement("; BEGINVTAM SECTION                                          ");
			newVector.addElement(";                                                            ");
			newVector.addElement(";============================================================");
			newVector.addElement("BEGINVTAM");
			
			if (PortS.equalsIgnoreCase("")) {   // port only statement
				// The VTAM section always uses the PORT keyword, even for a SECUREPORT row,
				// followed by the same number and optional subname.
				newVector.addElement(b+"PORT "+PortN);
		   	}
			else {                              // port subname statement
				newVector.addElement(b+"PORT "+PortN+", "+PortS);
			}
			
	
			//<Comment>Get all data contained in the Client Groups table
			//</Comment>
			String  grouptype, groupname, destnet;
	
			String 	Item1, Item2;
			// Declared inside the port loop, so it starts at 78 for every port and changes only
			// when this port has an HNGROUP row.
			int     grpindicator=78;     // set to 89 once a HNGROUP has been written
			int     clienti = 0, clientj = 0;
			CimTable temptable;
			// Each client group row holds the type in column 0, the name in column 1 and a nested
			// member table in column 2.
			CimTable clientTable = (CimTable)stabData.getCell(7, iPort);
			
			// The banner is written only when there is at least one group row.
			if (clientTable.getRowNumber()>0) {
		    newVector.addElement(b+";-----------------------------");
	        newVector.addElement(b+"; CLIENT ID GROUPS            ");
	        newVector.addElement(b+";-----------------------------");
			}	
										
			// A row whose type matches none of the five branches writes nothing at all, not even
			// its name.
			for (clienti=0;clienti<clientTable.getRowNumber(); clienti++) 
			{
				grouptype = (String)clientTable.getCell(0, clienti);
				groupname = (String)clientTable.getCell(1, clienti);
				temptable = (CimTable)clientTable.getCell(2,clienti);
			
				if (grouptype.equalsIgnoreCase("USERGROUP")) 
				{
					newVector.addElement(b+"USERGROUP "+groupname);
					for (clientj=0;clientj<temptable.getRowNumber(); clientj++) {
						newVector.addElement(b+b+ (String)temptable.getCell(0,clientj)+ " ");
					}
					newVector.addElement(b+"ENDUSERGROUP ");
				}
				else if (grouptype.equalsIgnoreCase("HNGROUP")) 
				{
					// Records that this port has a host name group, which suppresses the dummy
					// host group written after the loop.
					grpindicator =89;
					newVector.addElement(b+"HNGROUP "+groupname);
					for (clientj=0;clientj<temptable.getRowNumber(); clientj++) {
						newVector.addElement(b+b+ (String)temptable.getCell(0,clientj)+" ");
					}
					newVector.addElement(b+"ENDHNGROUP ");
				}
				else if (grouptype.equalsIgnoreCase("LINKGROUP")) 
				{
                    newVector.addElement(b+"LINKGROUP "+groupname);
                    for (clientj=0;clientj<temptable.getRowNumber(); clientj++) {
                        newVector.addElement(b+b+ (String)temptable.getCell(0,clientj)+" ");
                    }
                    newVector.addElement(b+"ENDLINKGROUP ");
                }
				else if (grouptype.equalsIgnoreCase("IPGROUP")) 
				{
					// IPGROUP members are written according to column 0: SINGLE writes column 1,
					// and SUBNET writes column 2, a colon, then column 1, so cells "x" and "y"
					// give "y:x"; any other member type is skipped.
					newVector.addElement(b+"IPGROUP "+groupname);
					for (clientj=0;clientj<temptable.getRowNumber(); clientj++) 
					{
						Item1 = (String)temptable.getCell(0,clientj);
						if (Item1.equalsIgnoreCase("SINGLE"))
					        newVector.addElement(b+b+ (String)temptable.getCell(1,clientj)+ " ");
		                else if (Item1.equalsIgnoreCase("SUBNET"))
							newVector.addElement(b+b+ (String)temptable.getCell(2,clientj)+":"+(String)temptable.getCell(1,clientj)+ " ");
					}
					newVector.addElement(b+"ENDIPGROUP ");
				}
				else if (grouptype.equalsIgnoreCase("DESTIPGROUP")) 
				{
					newVector.addElement(b+"DESTIPGROUP "+groupname);
					for (clientj=0;clientj<temptable.getRowNumber(); clientj++) {

						// DESTIPGROUP members use the same column layout and the same
						// SINGLE/SUBNET rule as IPGROUP.
						Item1 = (String)temptable.getCell(0,clientj);
						Item2 = (String)temptable.getCell(1,clientj);
						destnet= (String)temptable.getCell(2,clientj);
						
						if(Item1.equalsIgnoreCase("SINGLE"))
							newVector.addElement(b+b+ Item2+ " ");
						else if(Item1.equalsIgnoreCase("SUBNET"))
							newVector.addElement(b+b+ destnet+":"+Item2+ " ");
					}
					newVector.addElement(b+"ENDDESTIPGROUP ");
				}
					
			}

            // The dummy host group is added only when all three hold: this port wrote no HNGROUP,
            // the port's flag is YES or INHERIT, and the global flag is YES, so a global NO
            // suppresses it even when the port says YES.
            if(grpindicator == 78 && (dummyHost.equalsIgnoreCase("YES") || dummyHost.equalsIgnoreCase("INHERIT")) && dummyHostEnabled.equalsIgnoreCase("YES") ) {
                newVector.addElement(b+"HNGROUP DUMMY.HOSTNAME.FOR.DISPLAYS ENDHNGROUP");
                }

			//<Comment>Build the statements corresponding to the LUGROUP table</Comment>
			CimTable temptable2;
			// Each LU group row holds the name in column 0, the type in 1, nested members in 2, a
			// percentage flag and value in 3 and 4, and an exit flag and value in 5 and 6.
			CimTable luTable = (CimTable)stabData.getCell(9, iPort);

			if (luTable.getRowNumber()>0) {
		    newVector.addElement(b+";-----------------------------");
	        newVector.addElement(b+"; LU GROUPS                   ");
	        newVector.addElement(b+";-----------------------------");
			}	
			for (int n=0; n<luTable.getRowNumber(); n++)
			{		
				temptable2  = (CimTable)luTable.getCell(2,n);				
				String lugrptype   = (String)luTable.getCell(1,n);   // determine lugroup type
				String pct = (String)luTable.getCell(3,n);
				String exc = (String)luTable.getCell(5,n);

				String temp = "";
				String gend = "";

				
				if (lugrptype.equalsIgnoreCase("LUGROUP")) 
				{
					// Name "G1" with the percentage flag YES and value "50", and the exit flag NO,
					// gives "LUGROUP G1 ,50%".
					temp = "LUGROUP "+(String)luTable.getCell(0, n);
				
					if (pct.equalsIgnoreCase("YES"))
						temp += " ,"+(String)luTable.getCell(4, n)+"%";	

					if (exc.equalsIgnoreCase("YES"))
						temp += " ,EXIT "+(String)luTable.getCell(6, n)+" ";
				
					gend = "ENDLUGROUP";
	
				}
				else if (lugrptype.equalsIgnoreCase("PRTGROUP"))   // Printer group
				{
					temp = "PRTGROUP "+(String)luTable.getCell(0, n);
				
					if (pct.equalsIgnoreCase("YES"))
						temp += " ,"+(String)luTable.getCell(4, n)+"%";	

					if (exc.equalsIgnoreCase("YES"))
						temp += " ,EXIT "+(String)luTable.getCell(6, n)+" ";

					gend = "ENDPRTGROUP";
				}
				else if (lugrptype.equalsIgnoreCase("DEFAULTLUS"))   // Default lu group
				{
					// The default group types ignore the name, percentage and exit columns and
					// write only the keyword with a trailing space.
					temp = "DEFAULTLUS ";
					gend = "ENDDEFAULTLUS";
				}
				else if (lugrptype.equalsIgnoreCase("DEFAULTLUSSPEC"))   // Default specific lu group
				{
					temp = "DEFAULTLUSSPEC ";
					gend = "ENDDEFAULTLUSSPEC";
				}
				else if (lugrptype.equalsIgnoreCase("DEFAULTPRT"))   // Default printer group
				{
					temp = "DEFAULTPRT ";
					gend = "ENDDEFAULTPRT";
				}
				else if (lugrptype.equalsIgnoreCase("DEFAULTPRTSPEC"))   // Default specific printer group
				{
					temp = "DEFAULTPRTSPEC ";
					gend = "ENDDEFAULTPRTSPEC";
				}
				
				// For an unrecognised type, temp and gend stay empty, so an indent-only line, the
				// members and another indent-only line are still written.
				newVector.addElement(b+temp);
				for (clientj=0;clientj<temptable2.getRowNumber(); clientj++) 
				{
					// Member rows with SINGLE write column 1, RANGE writes "col1..col2", and
					// RANGE_MASK writes "col1..col2..col3", so "A01" and "A09" as a RANGE give
					// "A01..A09 "; the tests are separate, but each row matches at most one type.
					String rangetype = (String)temptable2.getCell(0,clientj);    // range type

					if(rangetype.equalsIgnoreCase("SINGLE"))
						newVector.addElement(b+b+ (String)temptable2.getCell(1,clientj)+" ");

					if(rangetype.equalsIgnoreCase("RANGE"))
						newVector.addElement(b+b+ (String)temptable2.getCell(1,clientj)+".."+(String)temptable2.getCell(2,clientj)+" ");
					
					if(rangetype.equalsIgnoreCase("RANGE_MASK"))
						newVector.addElement(b+b+ (String)temptable2.getCell(1,clientj)+".."+(String)temptable2.getCell(2,clientj)+".."+(String)temptable2.getCell(3,clientj)+" ");
				}
				newVector.addElement(b+gend);
			}

			// ========================================================
			// Construct application and LU mapping statements for
			// each client identifier
			// ========================================================
			for (int m=0; m<mapTable.getRowNumber(); m++)
			{
				// Each map row gives a client identifier type and value, plus nested
				// application-map and LU-map tables, which are written in that order for that
				// client.
				String idType   = (String)mapTable.getCell(0, m);    // USER_ID, DEST_IP_ADDR or other
				String clientId = (String)mapTable.getCell(1, m);
				CimTable appMapTable = (CimTable)mapTable.getCell(2, m);
				CimTable luMapTable  = (CimTable)mapTable.getCell(3, m);

				// The banner is written only when there are application maps; an empty client id
				// is shown as NULL in the banner, though it stays empty in the statements.
				if (appMapTable.getRowNumber()>0) {
					newVector.addElement(b+";---------------------------------------------");
					newVector.addElement(b+";APPLICATION MAPPING STATEMENTS FOR CLIENT ID:");
					if (clientId.equals(""))
						newVector.addElement(b+";   NULL");
					else
						newVector.addElement(b+";   "+clientId);
					newVector.addElement(b+";---------------------------------------------");
				}

				for (int n=0; n<appMapTable.getRowNumber(); n++)
				{
					mapType          = (String)appMapTable.getCell(0, n);
					String applName  = (String)appMapTable.getCell(1, n);
					String firstOnly = (String)appMapTable.getCell(2, n);
					String mapOption = (String)appMapTable.getCell(3, n);
					String defOnly   = (String)appMapTable.getCell(4, n);
					String intertcp  = (String)appMapTable.getCell(5, n);

					// The identifier key is " USERID, " or " DESTIP, " for the two known types,
					// and otherwise a single space, so the client id follows the application name
					// directly.
					String idKey = " ";
					if (idType.equalsIgnoreCase("USER_ID"))
						idKey = " USERID, ";
					else if (idType.equalsIgnoreCase("DEST_IP_ADDR"))
						idKey = " DESTIP, ";

					// DEFAULTAPPL with application "APP1", type USER_ID and client "U1" gives
					// "DEFAULTAPPL APP1 USERID, U1"; with firstOnly YES and mapOption NO, "
					// FIRSTONLY" is added.
					String mapstmt = mapType+" "+applName+idKey+clientId;

					if (mapType.equalsIgnoreCase("DEFAULTAPPL") || mapType.equalsIgnoreCase("PRTDEFAULTAPPL") || mapType.equalsIgnoreCase("LINEMODEAPPL"))
					{
						if (firstOnly.equalsIgnoreCase("YES"))
							mapstmt += " FIRSTONLY";
						// Any mapOption other than NO is appended verbatim, so an empty value
						// leaves a trailing space.
						if (!mapOption.equalsIgnoreCase("NO"))
							mapstmt += " "+mapOption;
						if (defOnly.equalsIgnoreCase("YES"))
							mapstmt += " DEFONLY";
						newVector.addElement(b+mapstmt);
					}
					else if (mapType.equalsIgnoreCase("USSTCP"))
					{
						// USSTCP rows write the base statement, then an INTERTCP line only when a
						// value is given, keyed the same way; map types matching neither branch
						// write nothing.
						newVector.addElement(b+mapstmt);
						if (!intertcp.equalsIgnoreCase(""))
						{
							if (idType.equalsIgnoreCase("USER_ID"))
								newVector.addElement(b+"INTERTCP "+intertcp+" USERID, "+clientId);
							else if (idType.equalsIgnoreCase("DEST_IP_ADDR"))
								newVector.addElement(b+"INTERTCP "+intertcp+" DESTIP, "+clientId);
							else
								newVector.addElement(b+"INTERTCP "+intertcp+" "+clientId);
						}
					}
				}

				// Mirrors the application banner, written only when LU maps exist.
				if (luMapTable.getRowNumber()>0) {
					newVector.addElement(b+";---------------------------------------------");
					newVector.addElement(b+";LU MAPPING STATEMENTS FOR CLIENT ID:");
					if (clientId.equals(""))
						newVector.addElement(b+";   NULL");
					else
						newVector.addElement(b+";   "+clientId);
					newVector.addElement(b+";---------------------------------------------");
				}

				for (int n=0; n<luMapTable.getRowNumber(); n++)
				{
					String luType    = (String)luMapTable.getCell(0, n);
					String luName    = (String)luMapTable.getCell(1, n);
					String specific  = (String)luMapTable.getCell(2, n);
					String defAppl   = (String)luMapTable.getCell(3, n);
					String firstOnly = (String)luMapTable.getCell(4, n);
					String mapOption = (String)luMapTable.getCell(5, n);
					String defOnly   = (String)luMapTable.getCell(6, n);
					String keepOpen  = (String)luMapTable.getCell(7, n);
					String luOption  = (String)luMapTable.getCell(8, n);
					String pmapName  = (String)luMapTable.getCell(9, n);

					String idKey = " ";
					String mapKey = "";
					// options are built in a fixed order: SPECIFIC, then the DEFAPPL group, then
					// the type-specific items; each one starts with a space.
					String options = "";

					if (idType.equalsIgnoreCase("USER_ID"))
						idKey = " USERID, ";
					else if (idType.equalsIgnoreCase("DEST_IP_ADDR"))
						idKey = " DESTIP, ";

					if (specific.equalsIgnoreCase("YES"))
						options += " SPECIFIC";

					// FIRSTONLY, mapOption and DEFONLY are attached only when a default
					// application is given.
					if (!defAppl.equalsIgnoreCase(""))
					{
						options += " DEFAPPL "+defAppl;
						if (firstOnly.equalsIgnoreCase("YES"))
							options += " FIRSTONLY";
						if (!mapOption.equalsIgnoreCase("NO"))
							options += " "+mapOption;
						if (defOnly.equalsIgnoreCase("YES"))
							options += " DEFONLY";
					}

					// LU and LUGROUP rows become LUMAP with optional PMAP, KEEPOPEN and luOption;
					// printer rows become PRTMAP and take PMAP only when DEFAPPL is also set.
					if (luType.equalsIgnoreCase("LU") || luType.equalsIgnoreCase("LUGROUP"))
					{
						mapKey = "LUMAP ";
						if (!pmapName.equalsIgnoreCase(""))
							options += " PMAP "+pmapName;
						if (keepOpen.equalsIgnoreCase("YES"))
							options += " KEEPOPEN";
						if (!luOption.equalsIgnoreCase(""))
							options += " "+luOption;
					}
					else if (luType.equalsIgnoreCase("PRINTER") || luType.equalsIgnoreCase("PRTGROUP"))
					{
						mapKey = "PRTMAP ";
						if (!defAppl.equalsIgnoreCase("") && !pmapName.equalsIgnoreCase(""))
							options += " PMAP "+pmapName;
					}

					// An unknown luType leaves mapKey empty, so the line starts with the LU name;
					// type LU, name "L1", USER_ID "U1" and SPECIFIC YES give "    LUMAP L1 USERID,
					// U1  SPECIFIC", with two spaces because options starts with one.
					newVector.addElement(b+mapKey+luName+idKey+clientId+" "+options);
				}
			}

			// ========================================================
			// Construct statements corresponding to the Allow
			// Table.
			// ========================================================
			//<Comment>Get all data contained in this table</Comment>
			String  Names, disco, qsession, lutype, lugroup;
			
			// The banner is written only when the allow table has rows.
			if (allowTable.getRowNumber()>0)
			{
				newVector.addElement(b+";-----------------------------");
				newVector.addElement(b+";ALLOW APPLICATION STATEMENTS ");
				newVector.addElement(b+";-----------------------------");
			}
			for (i=0;i<allowTable.getRowNumber(); i++) {
				Names		= (String)allowTable.getCell(0,i);   // get the appl name
				disco		= (String)allowTable.getCell(1,i);   // determine if disconnectable
				qsession	= (String)allowTable.getCell(2,i);   // determine if qsession
				lutype		= (String)allowTable.getCell(3,i);   // LUGROUP or LUS
				lugroup		= (String)allowTable.getCell(4,i);
			
				// Name "APP1" with disconnectable YES, qsession NO and LUGROUP "G1" gives "
				// ALLOWAPPL APP1 DISCONNECTABLE LUG G1".
				String test = b+"ALLOWAPPL "+ Names;
					
				if (disco.equalsIgnoreCase("YES")) 
				{
					test += " DISCONNECTABLE";
				}
		
				if (qsession.equalsIgnoreCase("YES")) 
				{
					test += " QSESSION";
				}
		
				if (lutype.equalsIgnoreCase("LUGROUP")) 
				{
					test += " LUG"+" "+lugroup;
				}

				newVector.addElement(test);
	
				// For LUS, the ALLOWAPPL line is followed by one doubly indented "LU name" line
				// for each row of the nested table in column 5; that cell must hold a table.
				if (lutype.equalsIgnoreCase("LUS"))
				{
				    CimTable luTable2 = (CimTable)allowTable.getCell(5, i);
					for (int z3=0;z3<luTable2.getRowNumber(); z3++)
					{
						newVector.addElement(b+b+"LU "+ (String)luTable2.getCell(0,z3));
					}
				}
			} // end of allow table loop
			
			// Closes this port's VTAM section; the next port, if any, starts a new parameters
			// banner.
			newVector.addElement("ENDVTAM");

		} // end of for loop for TELNETPARMS and VTAM
		
		// The trailer is written once, after all ports.
		newVector.addElement(";============================================================");
		newVector.addElement("; End of file ");
		newVector.addElement(";============================================================");
		// Trim the Vector's capacity to its size.
		newVector.trimToSize();
		
		// Returns the trimmed Vector; the lines carry no terminators, so the caller supplies them
		// when writing the profile.
		return newVector;
		
	}
}
