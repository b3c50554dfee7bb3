/*
 * Reduces a parmlib member's lines, held in the inherited cvContents vector, to the lines that
 * contain "SYSLIB " as soon as an object is built. The constructor lets the superclass store the
 * lines. makeItSyslibOnly then walks them with scanContentsForLineNumber and swaps in a new vector
 * of the matches, kept in their original order, so every later call on the object sees only those
 * lines. Each step reports entry and exit through the shared trace, tagged with THISCLASS.
 */
package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

import java.util.StringTokenizer;
import java.util.Vector;

class IeaProgXXSyslibContents extends IeaProgXXContents
{
	private static final String ivCopyright =
		"\nLicensed Materials - Property of IBM"+
		"\n5647-A01"+
		"\n(C) Copyright IBM Corp.  2003  All Rights Reserved"+
		"\nUS Government Users Restricted Rights - Use, duplication, or"+
		"\ndisclosure restricted by GSA ADP Schedule Contract with IBM"+
		"\nCorp.\n";
	/**
	 * Class name handed to every trace call made in this class.
	 */
	static final String THISCLASS = "IeaProgXXSyslibContents";
	/**
	 * Constructor for IeaProgXXSyslibContents
	 */
	IeaProgXXSyslibContents(IeaParmlibController theIpc,
				Vector contents, CimExtendedTrace trace ,
				CimSupporterObject cso, CimMessageHandler msgh)
			throws CimException
	{
		super(theIpc, contents, trace, cso, msgh);
		String METHOD = "IeaProgXXSyslibContents()";
		
		// Runs only after super(...) has finished, so the filter works on whatever lines the
		// superclass stored in cvContents.
		makeItSyslibOnly();
	}
	
	private boolean isValidSyslib(String line)
	{
		String METHOD = "isValidSyslib(String)";
		boolean valid = true;
		
		if(CimExtendedTrace.cvTrcLvl)cvTrace.internalCall(
				line, true, THISCLASS, METHOD);
		
		if(CimExtendedTrace.cvTrcLvl)cvTrace.internalCall(
				"returning "+valid, false, THISCLASS, METHOD);
		return valid;
	}
	
	
	/**
	 * Remove all lines that do not contain SYSLIB.
	 * Leave remaining lines in original order.
	 */
	public void makeItSyslibOnly()
	{
		String METHOD = "makeItSyslibOnly()";
		// The trailing space is part of the text passed to the scan.
		final String SYSLIB_SEARCH_STRING = "SYSLIB ";
		String line = null;
		int fromLine = 0;
		int foundLine = 0;
		Vector syslibLines = new Vector();
		
		if(CimExtendedTrace.cvTrcLvl)cvTrace.externalCall("", true, THISCLASS, METHOD);
		
		// The size is read once; cvContents is not replaced until after the loop ends, so this
		// bound stays correct for every pass.
		int vectorsSize = cvContents.size();
		
		/* Build the new array by adding the lines we keep */
		while(fromLine < vectorsSize)
		{
			foundLine = scanContentsForLineNumber(fromLine, 0,SYSLIB_SEARCH_STRING);
			/* When linenumber is negative, nothing was found by scan */
			if(foundLine == -1) break;			
			line = getContentsLine(foundLine);
			if(isValidSyslib(line)) {
				if(CimExtendedTrace.cvTrcLvl) {
					cvTrace.verboseInfo("adding line: "+line, THISCLASS, METHOD);
				}
				syslibLines.addElement( line );
			}
			// Moving one past the match is what lets the loop advance; restarting at foundLine
			// would find the same line forever.
			fromLine = foundLine + 1;
		}
		// Replaces the whole vector; if no line matched, the contents become an empty vector
		// rather than staying as they were.
		cvContents = syslibLines;
		if(CimExtendedTrace.cvTrcLvl)cvTrace.externalCall("done", false, THISCLASS, METHOD);
	}
	
	public void removeSyslibsNotNeeded() throws CimException
	{
		String METHOD = "removeSyslibsNotNeeded()";
		String line = null;
		
		if(CimExtendedTrace.cvTrcLvl)cvTrace.externalCall("", true, THISCLASS, METHOD);
		
		int vectorsSize = cvContents.size();
		
		/* Trace each remaining line */
		for(int index = 0; index < vectorsSize; index++)
		{
			line = (String) cvContents.elementAt(index);
			if(CimExtendedTrace.cvTrcLvl) {
				cvTrace.verboseInfo("line: "+line, THISCLASS, METHOD);
			}			
		}
		
		if(CimExtendedTrace.cvTrcLvl)cvTrace.externalCall("done", false, THISCLASS, METHOD);
	}
	

	private String getLibnameFromLine(String line)
	{
		String METHOD = "getLibnameFromLine(String)";
		if(CimExtendedTrace.cvTrcLvl)cvTrace.internalCall(line, true, THISCLASS, METHOD);
		
		String libname = null;
		
		String PARAM = "LIB(";
		int startIndex = line.indexOf(PARAM);
		if(startIndex != -1)
		{
			/* start at the open paren, the tokenizer skips it */
			startIndex += PARAM.length() - 1;
			/* look for end paren */
			int endIndex = line.indexOf(')', startIndex);
			if( endIndex != -1)
			{
				StringTokenizer st = new StringTokenizer(
					line.substring(startIndex, endIndex), " ()\t\n\r");
				if( st.hasMoreTokens() )
				{	libname = st.nextToken();
					libname = libname.toUpperCase();
				}
			}
		}
		libname = resolveSymbol(libname);
		
		if(CimExtendedTrace.cvTrcLvl)cvTrace.internalCall(
			libname, false, THISCLASS, METHOD);
		return libname;
	}
}
