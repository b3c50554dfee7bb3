package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimHostUtilities;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/** Contains the complete parsed contents of the APF statements in a
	program(XX) parmlib member. The contents are kept in a
	vector in this object.

 */
class IeaProgXXApfContents extends IeaProgXXContents implements IeaProgXXConstants
{

	/** Class name for Debugging */
	static final String THISCLASS = "IeaProgXXApfContents";

	// copyright info
	private static String ivCopyright =
		"\nLicensed Materials - Property of Sample Vendor\n"
		+ "5647-A01\n"
		+ "(C) Copyright Sample Vendor  2003  All Rights Reserved\n"
		+ "US Government Users Restricted Rights - Use, duplication, or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with Sample\n"
		+ "Vendor.\n";

	/**
	 * Null until initAPFLibraries runs, which only happens when the member has APF lines. After it
	 * runs, both fields refer to the same Vector, so changes to the active list also show through
	 * this one.
	 */
	Vector initialAPFLibraries = null;
	/**
	 * Holds entries of the form "dsname volser". removeAPFsNotNeeded updates it as each statement
	 * is accepted, so later statements are checked against the effect of earlier ones.
	 */
	Vector activeAPFLibraries = null;

	/**
		Constructor
	  */
	IeaProgXXApfContents( 
		IeaParmlibController theIpc,
		Vector contents,
		CimExtendedTrace trace,
		CimSupporterObject cso,
		CimMessageHandler msgh ) throws CimException
	{
		// The base constructor fills cvContents before any APF filtering below.
		super( theIpc, contents, trace, cso, msgh );
		String METHOD = "IeaProgXXApfContents(5)";

		// Must run before the isEmpty test so that emptiness is judged on APF statements only; a
		// member with no APF lines never issues the console command.
		makeItAPFOnly();

		// If there are no contents lines for the apf statements 
		// then we don't need to do anything. Otherwise we need to
		// initialize the list of libraries that are already active,
		// and then put our format statement in front.
		if( !cvContents.isEmpty())
		{
			// Must run before addOurStatements so the active list exists before the contents are
			// changed.
			initAPFLibraries();
			addOurStatements();
		}

	} //End of Constructor


	/* initialize the APF statements piece of the object. The
	   output from the D PROG,APF command is parsed and the 
	   constructor with the IeaConsoleCommandOutput class does
	   all the work for it.
	  */
	private void initAPFLibraries() throws CimException
	{
		String METHOD = "initAPFLibraries()";
		if( CimExtendedTrace.cvTrcLvl )
			cvTrace.internalCall( "", 
					true, 
					THISCLASS, 
					METHOD );

		String command = "D PROG,APF";
		Vector cmdResult = null;
		IeaConsoleCommandOutput commandOutput;

		// Each element of the result is one line of the console output for the D PROG,APF command.
		cmdResult = CimHostUtilities.cmdCONSOLE(command);
		commandOutput = new IeaConsoleCommandOutput(0,
				cmdResult,
				cvTrace, 
				cvCSO,
				cvMsgH);

		if ( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.information("command: " + command + " output: ",
					THISCLASS, METHOD);
			printContents( cmdResult );
		}

		// Entries must use the "dsname volser" layout that makeEntry builds, because matching
		// depends on it.
		initialAPFLibraries = commandOutput.getAPFLibsAndVolsers();

		// The active APF libraries start out the same as the
		// initial ones
		activeAPFLibraries = initialAPFLibraries;
		if ( CimExtendedTrace.cvTrcLvl )
			cvTrace.internalCall( activeAPFLibraries.toString(), 
					false, 
					THISCLASS, 
					METHOD );
	}

	/** put an APF FORMAT(DYNAMIC) line at the front of the
		contents vector.
	 */

	private void addOurStatements()
	{
		String METHOD = "addOurStatements()";

		if( CimExtendedTrace.cvTrcLvl )
			cvTrace.internalCall( "", 
					true,
					THISCLASS, 
					METHOD );

		// makeItAPFOnly has already dropped every FORMAT statement, so this inserted line is the
		// only FORMAT statement and always comes first.
		String fDynStatement = " APF FORMAT(DYNAMIC)";

		// The constructor already checked this; an empty vector gets no FORMAT line.
		if( ! cvContents.isEmpty() )
		{
			cvContents.insertElementAt( fDynStatement, 0 );
		}

		if( CimExtendedTrace.cvTrcLvl )
			cvTrace.internalCall( "done", 
					false,
					THISCLASS, 
					METHOD );

	} //End of addOurStatemets


	//--------------------------------------------------------------------
	/**
	   Returns true if the specified dsname and volser appear as a
	   pair in the activeAPFLibraries vector. A volser of ****** or
	   *MCAT* is first replaced by the sysres or master catalog
	   volser.
	 */
	private boolean apfLibraryAlreadyIn(
			String dsname, String volser )
	{
		String METHOD = "apfLibraryAlreadyIn(String, String)";

		boolean alreadyActive = false;

		String sysresVolser = "******";
		String mcatVolser = "*MCAT*";

		if( CimExtendedTrace.cvTrcLvl )
			cvTrace.internalCall( "dsname:" + dsname + " volser:" + volser, 
					true,
					THISCLASS, 
					METHOD );

		if((dsname != null) && (volser != null))
		{
			if( volser.equalsIgnoreCase( sysresVolser ) )
			{
				volser = getSysresVolser();
			}

			else if( volser.equalsIgnoreCase( mcatVolser ) )
			{
				volser = getMcatVolser();
			}


			// Since the activeAPFLibraries are stored with a format of
			// datasetname volserna we can simply search for the prefix
			// of the datasetname and the suffix of the volser. If they
			// both exist then we know that we have a complete match
			// indicating that the dataset is already active for our
			// volser's.

			Enumeration enumActiveLibs = activeAPFLibraries.elements();
			String activeLib;

			while( enumActiveLibs.hasMoreElements() )
			{
				activeLib = (String) enumActiveLibs.nextElement();
				// The spaces keep a prefix from matching a longer name. "SYS1.LINKLIB VOL001"
				// matches dsname SYS1.LINKLIB with volser VOL001, but not dsname SYS1.LINK. The
				// comparison is case-sensitive, and the parsers upper-case both names.
				if(activeLib.startsWith(dsname + " ") && 
					activeLib.endsWith(" " + volser))
				{
					alreadyActive = true;
					break;
				}
			}
		}

		if( CimExtendedTrace.cvTrcLvl )
			cvTrace.internalCall( "returning: " + alreadyActive, 
					false,
					THISCLASS, 
					METHOD );
		return alreadyActive;
	}


	//--------------------------------------------------------------------
	/**
		Returns false if the line is null or contains a FORMAT(
		keyword. Otherwise returns true.
	  */
	

	private boolean isValidAPF( String line )
	{
		String METHOD = "isValidAPF(String)";

		if( CimExtendedTrace.cvTrcLvl )
			cvTrace.internalCall( line, 
					true,
					THISCLASS, 
					METHOD );

		String apfFormat = " FORMAT(";
		boolean valid = true;

		if( line != null )
		{
			String trimmedLine = line.trim();
			// After trimming, a statement such as "APF FORMAT(STATIC)" contains " FORMAT(", so it
			// is dropped. A line that begins with "FORMAT(" has no leading space and is kept.
			if( trimmedLine.indexOf(apfFormat) != -1 )
			{
				valid = false;
			}
		}
		else
		{
			valid = false;
		}

		if( CimExtendedTrace.cvTrcLvl )
			cvTrace.internalCall( "returning: " + valid, 
					false,
					THISCLASS, 
					METHOD );
		return valid;

	} //	End of isValidAPF


	//--------------------------------------------------------------------
	/**
		Strips/removes all statements other than APF statements
		from the existing contents vector.
	  */


	public void makeItAPFOnly()
	{
		String METHOD = "makeItAPFOnly()";

		if( CimExtendedTrace.cvTrcLvl )
			cvTrace.internalCall( "", 
					true,
					THISCLASS, 
					METHOD );

		String apfSearchString = "APF ";
		String line = null;
		int lineNumber;
		int fromLine = 0;
		Vector apfLines = new Vector( );
		int vectorsSize;

		vectorsSize = cvContents.size( );

		while(fromLine < vectorsSize)
		{
			// Find the line that has reference to the APF keyword
			//  on it
			lineNumber = scanContentsForLineNumber(fromLine,
					0,
					apfSearchString );

			if( lineNumber == -1 )
			{
				break;
			}

			// Advancing past the match guarantees progress. A result of -1 ends the scan.
			fromLine = lineNumber + 1;
			line = getContentsLine( lineNumber );

			if( isValidAPF( line ) )
			{
				if( CimExtendedTrace.cvTrcLvl )
					cvTrace.verboseInfo( "adding line: " + line,
							THISCLASS, 
							METHOD );
				apfLines.addElement( line );
			}
		}

		// Redo our contents Vector so that it contains only the valid
		// APF statements it had before

		cvContents = apfLines;

		if( CimExtendedTrace.cvTrcLvl )
			cvTrace.internalCall( "done", 
					false,
					THISCLASS, 
					METHOD );

	} //End of makeItAPFOnly


	/* Builds the APF statements from the apfformat, apfadd and
	   apfdelete value sets and replaces the contents with them.
	  */

	private void makeAPFLines( ) throws CimException
	{
		String METHOD = "makeAPFLines()";

		String line = null;

		Vector statements = new Vector( );

		Hashtable apfEntries;

		apfEntries = ipc.getActualValueSet(GNAPFFORMAT);

		CimValueFolder apfEntry;

		Enumeration apfFormatEnum = apfEntries.elements( );

		while( apfFormatEnum.hasMoreElements( ) )
		{
			// Each Hashtable value is an Object[] whose first element is the value folder.
			// Hashtable enumeration order is unspecified, so the order of statements within each
			// group is not fixed.
			apfEntry = (CimValueFolder) ( (Object[])
					apfFormatEnum.nextElement( ) )[0];
			String value = apfEntry.getValue( );
			if (value == null)
					continue;

			// Only STATIC, in any case, gives the static form; every other non-null value gives
			// DYNAMIC.
			if(value.equalsIgnoreCase("STATIC"))
			{
				line = APFFORMATSTATIC;
			}
			else
			{
				line = APFFORMATDYNAMIC;
			}
			statements.addElement( line );

		} // End of looping for each apfFormat

		// now do the apfadd's

		apfEntries = ipc.getActualValueSet(GNAPFADD);

		Enumeration apfAddEnum = apfEntries.elements( );

		while( apfAddEnum.hasMoreElements( ) )
		{
			apfEntry = (CimValueFolder) ( (Object[])
					apfAddEnum.nextElement( ) )[0];
			String dsn = apfEntry.getElementByName(PROGDSN).getValue();
			String volume = apfEntry.getElementByName(PROGVOL).getValue();
			String sms = apfEntry.getElementByName(PROGAPFSMS).getValue();
			
			// entries without a dsn are skipped
			if (dsn == null)
					continue;

			// Any non-null value other than "false", in any case, selects the SMS form, and the
			// volume is ignored.
			if((sms != null) && !(sms.equalsIgnoreCase("false")))
			{
				line = "APF ADD DSNAME(" + dsn + ") SMS";
			}
			else
			{
				line = "APF ADD DSNAME(" + dsn + ") VOLUME(" + volume + ")";
			}
			statements.addElement( line );
			
		} // End of looping for each apfAdd


		// now do the apfdelete's

		apfEntries = ipc.getActualValueSet(GNAPFDELETE);

		Enumeration apfDeleteEnum = apfEntries.elements( );

		while( apfDeleteEnum.hasMoreElements( ) )
		{
			apfEntry = (CimValueFolder) ( (Object[])
					apfDeleteEnum.nextElement( ) )[0];
			String dsn = apfEntry.getElementByName(PROGDSN).getValue();
			String volume = apfEntry.getElementByName(PROGVOL).getValue();
			String sms = apfEntry.getElementByName(PROGAPFSMS).getValue();
			
			// entries without a dsn are skipped
			if (dsn == null)
					continue;

			if((sms != null) && !(sms.equalsIgnoreCase("false")))
			{
				line = "APF DELETE DSNAME(" + dsn + ") SMS";
			}
			else
			{
				line = "APF DELETE DSNAME(" + dsn + ") VOLUME(" + volume + ")";
			}

			statements.addElement( line );
			
		} // End of looping for each apfDelete

		// The resulting order is FORMAT statements, then all ADDs, then all DELETEs.
		cvContents = statements;

	} // End of makeAPFLines


	
	/**
	 * Drops ADD statements for libraries already active, DELETE statements for libraries not
	 * active, and statements missing a dsname or volser, reporting each with IEACIM0097. The
	 * active list is kept in step, so an ADD followed by a DELETE of the same library keeps both,
	 * while a second identical ADD is dropped.
	 */
	public void removeAPFsNotNeeded() throws CimException
	{
		String METHOD = "removeAPFsNotNeeded()";

		int index = 0;
		int vectorsSize = 0;
		String line = null;

		if( CimExtendedTrace.cvTrcLvl )
			cvTrace.externalCall( "", 
					true,
					THISCLASS, 
					METHOD );

		vectorsSize = cvContents.size( );
		for( index = 0; index < vectorsSize; index++)
		{
			line = (String) cvContents.elementAt( index );

			if( CimExtendedTrace.cvTrcLvl )
				cvTrace.verboseInfo( "line: " + line,
						THISCLASS, 
						METHOD );

			if( isAPFAddStatement( line ))			
			{
				String dsname = getDsnameFromAPFLine( line );
				String volser = getVolserFromAPFLine( line );

				if((dsname == null)||(volser == null))
				{
					String error = 
					"no datatset / volser name found- " +
					 "leaving out statement " + line;
					String[] fillin = {
					line,
					"no dataset / volser name found in statement"
					};
					printErrorMsgs( error,
						"IEACIM0097", fillin, 
						false );
				
					// remove the line from the contents vector
					cvContents.removeElementAt(index);
					// Removal shifts the later lines down one place. Refreshing the size and
					// stepping index back makes the loop's index++ revisit the same position.
					vectorsSize = cvContents.size( );
					index--;
					continue;
				}
				else if( containsSymbol( dsname) 
					|| containsSymbol( volser ))
				{
					// Symbolic names cannot be checked against the active list, so the line is
					// kept and the active list is left unchanged.
					traceIt( "found a symbol - just " +
					"leaving statement in " + line );
					continue;
				}
				else if( apfLibraryAlreadyIn( dsname, volser ))
				{
					String error = 
					"datatset already in - leaving out statement " +
					 line;
					String[] fillin = {
					line,
					"dataset already in APF list"
					};
					printErrorMsgs( error,
						"IEACIM0097", fillin, 
						false );
				  
					// remove the line from the contents vector
					cvContents.removeElementAt(index);
					vectorsSize = cvContents.size( );
					index--;
				}
				else
				{
					String entry = makeEntry( dsname, volser );
					// Recorded so that a later duplicate ADD of this library is dropped and a
					// later DELETE is kept.
					activeAPFLibraries.addElement( entry );
				}
			}

			else if( isAPFDelStatement( line ))
			{
				String dsname = getDsnameFromAPFLine( line );
				String volser = getVolserFromAPFLine( line );

				if((dsname == null)||(volser == null))
				{
					String error = "no datatset / volser name found- " +
					 "leaving out statement " + line;
					String[] fillin = {
					line,
					"no dataset / volser name found in statement"
					};
					printErrorMsgs( error,
						"IEACIM0097", fillin, 
						false );
				
					// remove the line from the contents vector
					cvContents.removeElementAt(index);
					vectorsSize = cvContents.size( );
					index--;
					continue;
				}
				else if( containsSymbol( dsname ) || 
						containsSymbol( volser ))
				{
					traceIt( "found a symbol - just " +
					"leaving statement in " + line );
					continue;
				}
				else if( ! apfLibraryAlreadyIn( dsname, volser ))
				{
					String error = 
					"datatset not in APF list - leaving out statement " +
					 line;
					String[] fillin = {
					line,
					"dataset not in APF list"
					};
					printErrorMsgs( error,
						"IEACIM0097", fillin, 
						false );
				  
					// remove the line from the contents vector
					cvContents.removeElementAt(index);
					vectorsSize = cvContents.size( );
					index--;
				}
				else // delete from activeAPFS
				{
					String entry = makeEntry( dsname, volser );
					// Vector.removeElement removes only the first equal entry.
					activeAPFLibraries.removeElement( entry );
				}
			}
			// else - other apf statements are not examined
		}

		if( CimExtendedTrace.cvTrcLvl )
		{
			if(activeAPFLibraries != null)
				cvTrace.information(
					"active APF Libraries: " + activeAPFLibraries.toString(),
					THISCLASS, 
					METHOD );
			cvTrace.externalCall( "done", 
					false,
					THISCLASS, 
					METHOD );
		}

	} // End of removeAPFsNotNeeded

	/** Returns the dataset name on an APF / SETPROG statement line 
	 */

	private String getDsnameFromAPFLine(String line)
	{
		String METHOD = "getDsnameFromAPFLine(String)";
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.internalCall( line, 
					true,
					THISCLASS, 
					METHOD );
		}

		String dsname = null;
		String param = " DSNAME(";

		int startIndex = line.indexOf(param);
		if(startIndex != -1)
		{
			// " DSNAME(" is 8 characters long, so adding 7 lands on the "(" character, which the
			// tokenizer then skips as a delimiter. In "APF ADD DSNAME(SYS1.X) VOLUME(V1)" the
			// match is at 7, start becomes 14, and the substring "(SYS1.X" yields SYS1.X.
			startIndex = startIndex + 7;
			int endIndex = line.indexOf(')',startIndex);
			if(endIndex != -1)
			{
				StringTokenizer st =
					new StringTokenizer(
						line.substring(startIndex,endIndex),
						" ()\t\n\r" );
				if(st.hasMoreTokens())
				{
					dsname = st.nextToken();
					dsname = dsname.toUpperCase();
				}
			}
		}
		dsname = resolveSymbol(dsname);

		if( CimExtendedTrace.cvTrcLvl )
			cvTrace.internalCall( dsname, 
					false,
					THISCLASS, 
					METHOD );

		return dsname;

	} //end of getDsnameFromAPFLine





	/** Returns the volser name on an APF / SETPROG statement line 
	 */


	private String getVolserFromAPFLine(String line)
	{
		String METHOD = "getVolserFromAPFLine(String)";
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.internalCall( line, 
					true,
					THISCLASS, 
					METHOD );
		}
		
		String sysresVolser = "******";
		String mcatVolser = "*MCAT*";
		String volser = null;
		String param = " VOLUME(";

		int startIndex = line.indexOf(param);
		if(startIndex != -1)
		{
			// As with DSNAME, " VOLUME(" is 8 characters, so adding 7 lands on "(".
			startIndex = startIndex + 7;
			int endIndex = line.indexOf(')',startIndex);
			if(endIndex != -1)
			{
				StringTokenizer st =
					new StringTokenizer(
						line.substring(startIndex,endIndex),
						" ()\t\n\r" );
				if(st.hasMoreTokens())
				{
					volser = st.nextToken();
					volser = volser.toUpperCase();
				}
			}
		}
		else if( line.indexOf(" SMS") != -1 )
		{
			volser = "SMS";
		}

		if(volser != null)
		{
			// The sysres and master catalog placeholders are replaced by real volsers; any other
			// value goes through symbol resolution.
			if( volser.equalsIgnoreCase( sysresVolser ) )
			{
				volser = getSysresVolser();
			}

			else if(volser.equalsIgnoreCase(mcatVolser))
			{
				volser = getMcatVolser();
			}
			else
			{
				volser = resolveSymbol( volser );
			}
		}

		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.internalCall( volser, 
					false, 
					THISCLASS, 
					METHOD );
		}

		return volser;
		
	} //end of getVolserFromAPFLine

	private boolean isAPFAddStatement(String line)
	{
		// The surrounding spaces mean a trimmed "APF ADD DSNAME(...)" matches, while a line ending
		// in ADD does not. A line containing both keywords is treated as an ADD, because
		// removeAPFsNotNeeded tests this first.
		String apfAddStart = " ADD ";
		if(line != null)
		{
			String trimmedLine = line.trim();
			if(trimmedLine.indexOf(apfAddStart) != -1)
			{
				return true;
			}
		}
		return false;
	}

	private boolean isAPFDelStatement(String line)
	{
		String apfAddStart = " DELETE ";
		if(line != null)
		{
			String trimmedLine = line.trim();
			if(trimmedLine.indexOf(apfAddStart) != -1)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The layout must match the D PROG,APF entries, because apfLibraryAlreadyIn and
	 * Vector.removeElement compare against it.
	 */
	private String makeEntry(String dsname,
							String volser)
	{
		return dsname + " " + volser;
	}

} //End of IeaProgXXApfContents
