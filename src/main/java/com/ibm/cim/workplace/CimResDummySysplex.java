package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.directory.SearchResult;

/**
 * Serves as a substitute for a real sysplex in a non-sysplex environment. 
 * 
 * This class is derived from CimResSysplex and has its containment inherited 
 * from there.
 */
public class CimResDummySysplex extends CimResSysplex
{
	static final String cvCopyRight =
		"\nLicensed Materials - Property of Examplesoft Inc.\n" +
		  "5694-A01\n" +
		  "(C) Copyright Examplesoft Inc. 2002,2003. All Rights Reserved\n" +
		  "US Government Users Restricted Rights - Use, duplication, or\n" +
		  "disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" +
		  "Inc.\n";

	private static String cvCN = "CimResDummySysplex";

	
	/**
	 * Constructor
	 */
	CimResDummySysplex(SearchResult sr, CimResource parent)
	{
		super(sr, parent);
	}

	/**
	 * This replaces the superclass task list, so only this task is offered here.
	 */
	private static String [] cvPossibleTasks = {   
		"tCreatePSet" }; 

	/**
	 * Get a list of tasks that are possible.
	 */
	public String[] getPossibleTasks()
	{   
		return cvPossibleTasks; 
	}   

	/**
	 * Does the dummy sysplex contain any package with ZOS products in it?
	 */
	public boolean hasZOSPackages()
	{
		final String MN = "hasZOSPackages";
                
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.externalCall("-", true, 
				cvCN, MN);
                
		boolean hasZOSPkgs = false;
                
		// retrieve the contained package objects
		Vector allPackages = getContainedOfClass("ibm-msysPackage");
                
		// A null result is treated as having no packages.
		if ( allPackages != null )
		{
			Enumeration e = allPackages.elements();
			while ( e.hasMoreElements())
			{
				// Every contained ibm-msysPackage must be a CimResProductSet, or the cast fails.
				CimResProductSet pkg = (CimResProductSet) e.nextElement();
				if (CimExtendedTrace.cvTrcLvl)
					cvTrace.controlFlow("found package", pkg.getId(),  
						cvCN, MN);
                        
				// does package belong to z/OS ?
				try 
				{
					// A package whose check throws CimException counts as not z/OS and the scan
					// goes on; the loop stops at the first z/OS package.
					if ( pkg.isZOSProductSet()) 
					{
						if (CimExtendedTrace.cvTrcLvl)
							cvTrace.information("package " + pkg + " is a z/OS package", 
								cvCN, MN);
						hasZOSPkgs = true;
						break;
					}
				}
				catch (CimException cimEx)
				{
				}
			} // while packages
		} // has packages
                
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.externalCall("hasZOSPkgs=" + hasZOSPkgs, false, 
				cvCN, MN);
		return hasZOSPkgs;
	}       
}
