/*
 * Keeps a table of allocated DDs and a table of temporary datasets, and uses them to run TSO
 * commands and ISPF dialogs in batch under IKJEFT1B. Both tables are static, so every instance
 * reads and changes the same state. Library DDs are allocated or extended from DDDEF entries
 * looked up through CimDirectoryFileID. cmdTSO first makes sure the ISPPROF, ISPLOG and ISPTABL
 * temporary DDs exist, then passes every stored DD to the utility. deallocate and
 * deleteTempDatasets release the DDs and delete the temporary datasets, except those whose DD
 * names are in an exclude list.
 */
package com.ibm.cim.host;

import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryFileID;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class BatchISPF
	implements CimDatasetDDConstants {

	private final String ivCopyRight =
		"\nLicensed Materials - Property of Example\n" +
		"5694-A01\n" + 
		"(C) Copyright Example Corp. 2003. All Rights Reserved\n" + 
		"US Government Users Restricted Rights - Use, duplication, or\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with Example\n" +
		"Corp.\n";

	/**
	 * Class name passed to every trace call as the source class.
	 */
	private final String THISCLASS = "BatchISPF";
	
	/**
	 * Stays null when CimExtendedTrace.getInstance throws in inittrace.
	 */
	private CimExtendedTrace ivTrace = null;
	/**
	 * Trace level captured once at construction; only the constructor reads it, and the other
	 * methods check CimExtendedTrace.cvTrcLvl directly.
	 */
	private boolean ivTraceOn = false;
	
	private static final String NLS_ENU="ENU";
	private static final String ISPPROF="ISPPROF";
	private static final String ISPLOG="ISPLOG";

	private static final String ISPTABL="ISPTABL";
	private static final String SISPTLIB="SISPTLIB";

	private static final String SISPTLIB_DDDEF="SISPTENU";

	/**
	 * The key under which cmdTSO looks up the load library DD and passes it separately from the
	 * other DDs.
	 */
	private static final String STEPLIB="STEPLIT";
	
	/**
	 * Pairs of DD name and DDDEF name for allocateISPFLibraries. A DD name that appears twice,
	 * such as ISPSLIB, is allocated by its first pair and has the dataset from its second pair
	 * concatenated to it.
	 */
	private static final String[][] DD_TO_DDDEF_MAPPING =
	{
		{"ISPPLIB", "SISPPENU"},
		{"ISPMLIB", "SISPMENU"},
		{"ISPSLIB", "SISPSENU"},
		{"ISPSLIB", "SISPSLIB"},
		{"ISPTLIB", "SISPTENU"},
		{"SYSPROC", "SISPCLIB"},
		{"SYSEXEC", "SISPEXEC"},
		{"STEPLIT", "SISPLOAD"},
		{"STEPLIT", "SISPLPA"}
	};
		
	private static final String IEBCOPY = "IEBCOPY";
	/**
	 * IEBCOPY control statements that copy member ISPSPROF from the SISPTLIB DD into the ISPPROF
	 * DD under the name ISPPROF; getISPPROF allocates both DDs before running them.
	 */
	private static final String[] IEBCOPY_INPUT =
	{
	       " COPY INDD=SISPTLIB,OUTDD=ISPPROF",
	       " SELECT MEMBER=(ISPSPROF,ISPPROF)"
	};
	
	
	/**
	 * Maps DD name to its CimDatasetDD. Being static, it is shared by all instances and outlives
	 * each one.
	 */
	private static Hashtable cvDDsAllocated = null;
	/**
	 * Maps temporary dataset name to the DD name it was registered with; deleteTempDatasets
	 * matches the exclude list against these DD names.
	 */
	private static Hashtable cvTempDataSets = null;
	
	private boolean ivISPFDDsAllocated = false;
	
	private String ivTempISPPROF = null;
	private String ivTempISPLOG  = null;
	private String ivTempISPTABL = null;
	
	private CimDirectoryFileID ivFiles = null;

/**
 * Creates the tables only when they are still null, so a new instance keeps the DDs and temp
 * datasets recorded by earlier ones.
 */
public BatchISPF( CimSupporterObject so )
	throws CimException
{
	// Runs before the entry trace, which needs ivTrace and ivTraceOn to be set.
	inittrace();
	final String METHOD = "BatchISPF()";
	if (ivTraceOn) ivTrace.externalCall(null, true, THISCLASS, METHOD); 
	
	ivFiles = new CimDirectoryFileID( so.getDirectoryAccess(), so.getPersistentConfiguration() );

	// The Hashtables are static: if they already exist, keep them.
	if (cvDDsAllocated == null)
	{
		cvDDsAllocated = new Hashtable();
	}
	if (cvTempDataSets == null)
	{
		cvTempDataSets = new Hashtable();
	}
	if (ivTraceOn) ivTrace.externalCall(null, false, THISCLASS, METHOD);
}

/**
 * This method adds a CimDatsetDD to the internal Hashtable. This CimDatasetDD
 * should already be allocated before this call is made.
 * the return code indicates if add was succesful. When return is false, 
 * the CimDatasetDD was not added to the hashTable.
 * 
 * @param pDatasetDD
 * @return
 */
public boolean addAllocatedDD( CimDatasetDD pDatasetDD )
		throws CimException 
{
	final String METHOD = "addAllocatedDD()";
	// A null DD or one that is not allocated is never stored, so the table holds only DDs that
	// were allocated when added.
	if (pDatasetDD == null) return false;
	if (!pDatasetDD.isAllocated()) return false;
	// A DD already stored under the same name is replaced; this method does not deallocate it.
	cvDDsAllocated.put(pDatasetDD.getDDName(), pDatasetDD);
	if (CimExtendedTrace.cvTrcLvl) {
		ivTrace.information("**ddName: " + pDatasetDD.getDDName(), THISCLASS, METHOD);
	}
	return true;
}

/**
 * This method returns the CimDatasetDD that is associated with a given DDName
 * When no CimDatasetDD could be found, the return is null.
 * 
 * @param pDDName
 * @return
 */
public CimDatasetDD getAllocatedDD( String pDDName )
		throws CimException 
{
	CimDatasetDD existingDD = null;
	existingDD = (CimDatasetDD) cvDDsAllocated.get(pDDName);
	return existingDD;
}

/**
 * This method can be used to concatenate DDs to the ones already allocated.
 * The first parameter is the DDName of the CimDatasetDD (which can also
 * be a concatenation) to which the second parameter (a CimDatasetDD) is added.
 * The first parameter is the DDName, the second a CimDatasetDD to be added. 
 * @param pDDName
 * @param pDatasetDD
 * @return
 */
public boolean concatenateAllocatedDD( String pDDName, CimDatasetDD pDatasetDD )
		throws CimException 
{
	final String METHOD = "concatenateAllocatedDD";
	if (pDatasetDD == null) {
	    if (ivTrace != null) {
	    ivTrace.information("CimdatasetDD is null", THISCLASS, METHOD);
	    }
	    return false;
	}
	if (!pDatasetDD.isAllocated()) {
	    if (ivTrace != null) {
	    ivTrace.information("CimdatasetDD "+pDatasetDD.getDDName()+"/"+pDatasetDD.getDataset().getName()+" is not allocated", THISCLASS, METHOD);
	    }
	    return false;
	}
	if (pDDName == null) {
		if (ivTrace != null) {
		    ivTrace.information("ddName is null", THISCLASS, METHOD);
		}
	    return false;
	}
	CimDatasetDD existingDD = null;
	// Only a DD name already in the table can be extended; this method never creates a new entry.
	existingDD = (CimDatasetDD) cvDDsAllocated.get(pDDName);
	if (existingDD == null) {
	    if (ivTrace != null) {
	    ivTrace.information("existingDD is null (ddName not found)", THISCLASS, METHOD);
	    }
		return false;
	}
	existingDD.concatenate(pDatasetDD);
	return true;
}

/**
 * This method can be used to check wheter a DD is allocated for a given DDName
 * 
 * @param pDDName
 * @return
 */
 public boolean isAllocated( String pDDName )
 {
 	// Checks only that the name is in the table, not whether the stored DD is still allocated.
 	boolean isAllocated = true;
 	CimDatasetDD existingDD = null;
 	existingDD = (CimDatasetDD) cvDDsAllocated.get(pDDName);
    if (existingDD == null) {
    	isAllocated = false;
    }
    return isAllocated;
 }

 
public boolean concatenateByDDDEF( String pDDName, String pDDDEF  )
		throws CimException 
{
	// Public form that does its own DDDEF lookup for the single name.
	return concatenateByDDDEF( pDDName, pDDDEF, true );
}

public boolean[] concatenateByDDDEF( String[][] pDDName )
		throws CimException 
{
	final String METHOD = "concatenateByDDDEF ()";
	if (CimExtendedTrace.cvTrcLvl) {
		ivTrace.information( METHOD, THISCLASS, METHOD);
	}
	// Entries start as false, so an early return reports every row as failed.
	boolean[] result = new boolean[pDDName.length];			
	Vector ddnames = new Vector( pDDName.length );
	for (int i=0; i<pDDName.length; i++ )
	{
		// Rows with fewer than two elements are counted by leaving them out of ddnames; if any row
		// is short, the size check below returns the all-false array. For example, with three rows
		// and one short row, ddnames has 2 entries against a length of 3.
		if ((pDDName[i]).length < 2) {
			result[i] = false;
		} else {
			ddnames.addElement(pDDName[i][1]);
		}
	}
	if (ddnames.size() < pDDName.length) return result;
	
	// Looks up all DDDEFs in one call, so each per-row call below passes false and skips its own
	// lookup.
	ivFiles.findDDDEFs(ddnames);
	for (int i=0; i<pDDName.length; i++ )
	{
		// Rows are processed in order, so for a repeated DD name the earlier row allocates the DD
		// and the later one concatenates to it.
		result[i] = concatenateByDDDEF( pDDName[i][0], pDDName[i][1], false );
	}
	
	return result;
}

/**
 * Returns true only if every mapping row succeeded: the results are ANDed, so with nine rows and
 * one false the result is false. A CimException from any row stops the work and propagates.
 */
public boolean allocateISPFLibraries()
		throws CimException 
{
	final String METHOD = "allocateISPFLibraries ()";
	if (CimExtendedTrace.cvTrcLvl) {
		ivTrace.information( METHOD, THISCLASS, METHOD);
	}
	boolean[] resultArray = concatenateByDDDEF( DD_TO_DDDEF_MAPPING );
	boolean result = true;
	for (int i=0; i< resultArray.length; i++)
	{
		result &= resultArray[i];
	}
	return result;
}

private boolean concatenateByDDDEF( String pDDName, String pDDDEF, boolean pDoFindDDDEF  )
		throws CimException 
{
	final String METHOD = "concatenateByDDDEF (" + pDDName + "," + pDDDEF + "," + pDoFindDDDEF + ")";
	if (CimExtendedTrace.cvTrcLvl) {
		ivTrace.information( METHOD, THISCLASS, METHOD);
	}
	if (pDDName == null || pDDDEF == null) {
		return false;
	}
	// A caller passing STEPLIB is stored under STEPLIT, the same key cmdTSO looks up to find the
	// load library.
	if (pDDName.equals("STEPLIB")) {
		pDDName = "STEPLIT";
	}
	if (pDoFindDDDEF) ivFiles.findDDDEFs( pDDDEF );
	// A DDDEF with no dataset name found gives false without touching the table.
	CimDatasetDDName name = ivFiles.getDatasetDDName( pDDDEF );
	if (name == null) {
		return false;
	}
	String volser = ivFiles.getVolser( pDDDEF );
	CimDatasetDDLocation loc = null;
	// A location is built only when the DDDEF has a volser, so the dataset is otherwise allocated
	// without one.
	if (volser != null) loc = new CimDatasetDDLocation( volser );
	
	CimDatasetDD existingDD = null;
	CimDatasetDD newDD = null;
	existingDD = (CimDatasetDD) cvDDsAllocated.get(pDDName);
	if (existingDD == null)
	{
		// DD has not been allocated at all, so allocate a new CimDatasetDD
		if (ivTrace != null) {
		    ivTrace.information("existingDD == null - allocating...", THISCLASS, METHOD);
		}
		// Without a volser the DD is allocated directly, and any CimException from allocate
		// propagates to the caller.
		if (loc == null) {
			newDD = new CimDatasetDD (pDDName, name );
			newDD.allocate();
		} else {
			try {
				// When allocation with the volser throws, the catch below retries once without the
				// location; an exception from the retry propagates.
				newDD = new CimDatasetDD (pDDName, name, loc );
				newDD.allocate();
			}
			catch (CimException ce) {
				if (ivTrace != null) {
				    ivTrace.traceException( ce );
				    ivTrace.information("trying again without location...", THISCLASS, METHOD);
				}
				newDD = new CimDatasetDD (pDDName, name );
				newDD.allocate();
			}
		}
		// Recorded only after allocate returned, so a failed allocation leaves the table
		// unchanged.
		cvDDsAllocated.put(pDDName, newDD);
		if (CimExtendedTrace.cvTrcLvl) {
			ivTrace.information("**ddName: " + pDDName, THISCLASS, METHOD);
		}
	}
	else
	{
		// DD already exists: check if the dataset is already part of it or its concatenation
		if (ivTrace != null) {
		    ivTrace.information("existingDD - checking datasets...", THISCLASS, METHOD);
		}
		boolean done = false;
		// Dataset names are compared exactly with equals, against the primary dataset first and
		// then against each concatenated DD.
		if (existingDD.getDataset().getName().equals( name.getName()) )
		{
			done = true;
			if (ivTrace != null) {
			    ivTrace.information("found dataset " + name.getName(), THISCLASS, METHOD);
			}
		}
		if (!done)
		{
			Enumeration e = existingDD.getConcatenatedDDs();
			CimDatasetDD dd;
			// Returns true in all paths past the name lookup, including when the dataset is
			// already present and nothing changes.
			if (e != null) {
				while (e.hasMoreElements())
				{
					dd = (CimDatasetDD) e.nextElement();
					if (dd.getDataset().getName().equals( name.getName()))
					{
						done = true;
						if (ivTrace != null) {
						    ivTrace.information("found dataset in concatenation" + name.getName(), THISCLASS, METHOD);
						}
						break;
					}
				}
			}
			if (!done)
			{
				if (ivTrace != null) {
				    ivTrace.information("did not find dataset - allocating..." + name.getName(), THISCLASS, METHOD);
				}
				if (loc == null) {
					// The appended DD gets no DD name of its own; it is attached to the existing
					// DD through concatenate.
					newDD = new CimDatasetDD (name );
				} else {
					try {
						// If building the DD with the volser throws, it is built again without the
						// location.
						newDD = new CimDatasetDD (name, loc );
					}
					catch (CimException ce) {
						if (ivTrace != null) {
						    ivTrace.traceException( ce );
						    ivTrace.information("trying again without location...", THISCLASS, METHOD);
						}
						newDD = new CimDatasetDD (name );
					}
				}
				existingDD.concatenate(newDD);
			}
		}
	}
	return true;
}

/**
 * deallocates and removes the internal CimDatasetDD if it is in the internal 
 * HashTable with non-null allocated state
 * @param pDDName
 */
public void deallocateDD( String pDDName ) 
		throws CimException 
{
	final String METHOD = "deallocateDD()";
	if (CimExtendedTrace.cvTrcLvl) {
		ivTrace.information( "ddName = " + pDDName, THISCLASS, "deallocateDD()");
	}
	// An unknown name does nothing and throws nothing.
	CimDatasetDD existingDD = (CimDatasetDD) cvDDsAllocated.get(pDDName);
	if (existingDD != null) 
	{
		// The stored DD is released through a DD built with a null DD name that has the stored DD
		// concatenated to it, then removed from the table.
		CimDatasetDD dummyDD = new CimDatasetDD( (String) null );
		dummyDD.concatenate(existingDD);
		dummyDD.deallocate();
		cvDDsAllocated.remove(pDDName);
		if (CimExtendedTrace.cvTrcLvl) {
			ivTrace.information("removed **ddName: " + pDDName, THISCLASS, "deallocateDD()");
		}
	}
	return;
}

	/**
	 * deallocates and removes the given CimDatasetDD if it 
	 * is initiialised and its DDName is in the internal 
	 * HashTable also with non-null allocated state
	 *  @param dd : the given CimDatasetDD to be deallocated
	 */
public void deallocateDD( CimDatasetDD dd )
	throws CimException 
{
	final String METHOD = "deallocateDD(CimDatasetDD)";
	// Requires a non-null dd, since getDDName is called before any check.
	String ddName = dd.getDDName();
	if (CimExtendedTrace.cvTrcLvl) {
		ivTrace.information("ddName = " + ddName, THISCLASS, "deallocateDD(CimDatasetDD)");
	}
	// The table is looked up by the argument's DD name, but it is the argument itself that gets
	// deallocated, not the stored entry.
	CimDatasetDD existingDD = (CimDatasetDD) cvDDsAllocated.get(ddName);
	if (existingDD != null) 
	{
		dd.deallocate();
		cvDDsAllocated.remove(ddName);
		if (CimExtendedTrace.cvTrcLvl) {
			ivTrace.information("removed **ddName: " + ddName, THISCLASS, "deallocateDD(CimDatasetDD)");
		}
	}
	return;
}

public CimDatasetDD getISPPROF () 
		throws CimException 
{
	// Same as getISPPROF(true): a new profile dataset is seeded from ISPSPROF.
	return getISPPROF( true );
}

	public CimDatasetDD getISPPROF ( boolean initialize ) 
			throws CimException 
	{
		final String METHOD = "getISPPROF()";
		if (CimExtendedTrace.cvTrcLvl) {
			ivTrace.information("getISPPROF()", THISCLASS, "getISPPROF()");
		}
	
		// Only the first call, or a call after the DD was removed, creates a dataset; later calls
		// return the stored DD unchanged.
		CimDatasetDD existingDD = (CimDatasetDD) cvDDsAllocated.get(ISPPROF);
	
		if (existingDD == null) {
	
			// create a temporary dataset
			ivTempISPPROF = CimJob.createTempDSName(ISPPROF);
			// Disposition, space and DCB values are passed as given to the CimDatasetDD classes.
			existingDD = new CimDatasetDD (ISPPROF, new CimDatasetDDName(ivTempISPPROF), null,       
					new CimDatasetDDDisposition((byte) 4, (byte) 2, (byte) 4), new CimDatasetDDSpace((byte) 2,5,5,5),
					new CimDatasetDDDCB((byte) -112, 0, 80));
			// The dataset is first allocated through allocate(true) with the new-dataset
			// disposition; the IEBCOPY step below writes into it while it is allocated this way.
			existingDD.allocate( true );
			// initialize the ISPF profiles from SISPTENU / ISPSPROF
			if (initialize) {
				// allocate SISPTENU as SISPTLIB, which IEBCOPY uses as INDD
				concatenateByDDDEF(SISPTLIB, SISPTLIB_DDDEF, true );
				Vector iebcopyinput = new Vector();
				for (int i=0; i<IEBCOPY_INPUT.length; i++) {
					iebcopyinput.addElement(IEBCOPY_INPUT[i]); 
				}
				// The utility is run with the two IEBCOPY_INPUT statements; it needs both the
				// SISPTLIB DD allocated just above and this ISPPROF DD.
				CimHostUtilities.runAuthorizedUtility(IEBCOPY, iebcopyinput, null);
			}
			// The DD is then released and allocated again with SHR disposition before it is stored
			// for later commands.
			existingDD.deallocate();
			existingDD.setDispositionSHR();
			existingDD.allocate();
	
			cvDDsAllocated.put(ISPPROF, existingDD);
			if (CimExtendedTrace.cvTrcLvl) {
				ivTrace.information("**ddName: ISPPROF", THISCLASS, "getISPPROF()");
			}
			// Registers the dataset so deallocate or deleteTempDatasets can later delete it under
			// the DD name ISPPROF.
			addNewTempDataSet(ivTempISPPROF,ISPPROF);
		}
	
		return existingDD;
	}
	
	public CimDatasetDD getISPLOG () 
			throws CimException 
	{
		final String METHOD = "getISPLOG()";
		if (CimExtendedTrace.cvTrcLvl) {
			ivTrace.information("getISPLOG()", THISCLASS, "getISPLOG()");
		}
	
		CimDatasetDD existingDD = (CimDatasetDD) cvDDsAllocated.get(ISPLOG);
	
		if (existingDD == null) {
			
			// create a temporary dataset
			ivTempISPLOG = CimJob.createTempDSName(ISPLOG);
			// Follows the same create, release, reallocate with SHR steps as getISPPROF, with
			// different space and DCB values and no profile copy.
			existingDD = new CimDatasetDD (ISPLOG, new CimDatasetDDName(ivTempISPLOG), null,
					new CimDatasetDDDisposition((byte) 4, (byte) 2, (byte) 4), new CimDatasetDDSpace((byte) 2,80,10,0),
					new CimDatasetDDDCB((byte) 84, 0, 125));
			existingDD.allocate( true );
			existingDD.deallocate();
			existingDD.setDispositionSHR();
			existingDD.allocate();
			cvDDsAllocated.put(ISPLOG, existingDD);
			if (CimExtendedTrace.cvTrcLvl) {
				ivTrace.information("**ddName: ISPLOG", THISCLASS, "getISPLOG()");
			}
			addNewTempDataSet(ivTempISPLOG,ISPLOG);
		}
	
		return existingDD;
	}

	public CimDatasetDD getISPTABL () 
			throws CimException 
	{
		final String METHOD = "getISPTABL()";
		if (CimExtendedTrace.cvTrcLvl) {
			ivTrace.information("getISPTABL()", THISCLASS, "getISPTABL()");
		}
	
		CimDatasetDD existingDD = (CimDatasetDD) cvDDsAllocated.get(ISPTABL);
	
		if (existingDD == null) {
			
			// create a temporary dataset
			ivTempISPTABL = CimJob.createTempDSName(ISPTABL);
			// Uses the same attributes as ISPPROF and the same create, release, reallocate with
			// SHR steps.
			existingDD = new CimDatasetDD (ISPTABL, new CimDatasetDDName(ivTempISPTABL), null,       
					new CimDatasetDDDisposition((byte) 4, (byte) 2, (byte) 4), new CimDatasetDDSpace((byte) 2,5,5,5),
					new CimDatasetDDDCB((byte) -112, 0, 80));
			existingDD.allocate( true );
			existingDD.deallocate();
			existingDD.setDispositionSHR();
			existingDD.allocate();
			cvDDsAllocated.put(ISPTABL, existingDD);
			if (CimExtendedTrace.cvTrcLvl) {
				ivTrace.information("**ddName: ISPTABL", THISCLASS, "getISPTABL()");
			}
			addNewTempDataSet(ivTempISPTABL,ISPTABL);
		}
	
		return existingDD;
	}

	public Vector cmdTSO(Vector pCommand)
			throws CimException 
	{
		final String METHOD = "cmdTSO";
		if (CimExtendedTrace.cvTrcLvl) {
			ivTrace.information("command = "+pCommand, THISCLASS, "cmdTSO");
		}
		
		// initializing ISPPROF, ISPLOG, ISPTABL first
		getISPPROF();
		getISPLOG();
		getISPTABL();
		
		// May be null when no load library has been allocated; it is passed as is.
		CimDatasetDD steplibDD = (CimDatasetDD) cvDDsAllocated.get(STEPLIB);
		Enumeration keyEnum = cvDDsAllocated.keys();
		Vector ddVector = new Vector();
		while (keyEnum.hasMoreElements()) {
			String ddName = (String) keyEnum.nextElement();
			// The load library DD is left out of the general list because it goes in its own
			// argument.
			if (!ddName.equals(STEPLIB)) {
				ddVector.addElement(cvDDsAllocated.get(ddName));
				if (CimExtendedTrace.cvTrcLvl) {
				  ivTrace.information(" adding to runUtility **ddName: " + ddName, THISCLASS, "cmdTSO");
				}
			}
		}
		// Runs IKJEFT1B with DYNAMNBR=100, writing the commands to SYSTSIN and reading output from
		// SYSTSPRT; the returned Vector comes straight from runUtility.
		Vector result = CimHostUtilities.runUtility( "IKJEFT1B", "DYNAMNBR=100", pCommand, "SYSTSPRT","SYSTSIN", ddVector, steplibDD );
		return result;
	}

	public Vector cmdTSO(String pCommand)
			throws CimException 
	{
		final String METHOD = "cmdTSO";
		if (CimExtendedTrace.cvTrcLvl) {
			ivTrace.information("command = "+pCommand, THISCLASS, "cmdTSO");
		}
		Vector tsocmd = new Vector();
		tsocmd.addElement(pCommand);
		// Wraps the single command as a one-line input.
		return cmdTSO(tsocmd);
	}
	
	public Vector ispstart(String pCommand, String pNewappl)
			throws CimException 
	{
		final String METHOD = "ispstart";
		if (CimExtendedTrace.cvTrcLvl) {
			ivTrace.information("cmd = "+pCommand, THISCLASS, "ispstart");
		}
		Vector tsocmd = new Vector();
		String snewappl = "";
		// NEWAPPL is added only for a non-null application id; an empty string still gives "
		// NEWAPPL()".
		if (pNewappl != null) snewappl = " NEWAPPL("+pNewappl+")";
		// Sets the TSO prefix to the temp high-level qualifier before starting ISPF.
		tsocmd.addElement(" PROFILE PREFIX("+ CimJava.getTempHLQ() +")");
		tsocmd.addElement(" ISPSTART CMD("+ pCommand +")"+snewappl);
		return cmdTSO(tsocmd);
	}

	public Vector ispstart(Vector pCommand, String pNewappl)
			throws CimException 
	{
		final String METHOD = "ispstart";
		if (CimExtendedTrace.cvTrcLvl) {
			ivTrace.information("cmd = "+pCommand, THISCLASS, "ispstart");
		}
		String snewappl = "";
		if (pNewappl != null) snewappl = " NEWAPPL("+pNewappl+")";
		Vector tsocmd = new Vector();
		tsocmd.addElement(" PROFILE PREFIX("+ CimJava.getTempHLQ() +")");
		// Splits the command over lines: the first element follows " ISPSTART CMD(", the rest are
		// copied as they are, and a last line closes it. For ["A","B"] with appl X the lines are "
		// ISPSTART CMD(A", "B", ") NEWAPPL(X)". An empty Vector sends only the PROFILE line.
		Enumeration e = pCommand.elements();
		if (e.hasMoreElements()) {
			String nextline = (String) e.nextElement();
			tsocmd.addElement(" ISPSTART CMD("+ nextline );
			while (e.hasMoreElements()) {
				nextline = (String) e.nextElement();
				tsocmd.addElement(nextline);
			}
			tsocmd.addElement(")"+snewappl);
		}
		return cmdTSO(tsocmd);
	}
	
	/**
	 * A null DD or a null or empty list gives false, so nothing is excluded.
	 */
	boolean inExcludeList( CimDatasetDD pDsdd, String[] pExcList ) {
		final String METHOD = "inExcludeList(CimDatasetDD,String[])";
		if (pDsdd == null) return false;
		if (pExcList == null) return false;
		if (pExcList.length == 0) return false;
		String ddName = pDsdd.getDDName();
		return inExcludeList( ddName, pExcList );
	}
	
	boolean inExcludeList( String pDDName, String[] pExcList ) {
		final String METHOD = "inExcludeList(String,String[])";
		if (pDDName == null) return false;
		if (pExcList == null) return false;
		if (pExcList.length == 0) return false;
		
		boolean found = false;
		// Matching is exact and case sensitive on the DD name.
		for (int x=0; x<pExcList.length; x++)
		{
			if (pDDName.equals(pExcList[x])) {
				found = true;
				break;
			}
		}
		return found;
	}
	
	public void deallocate ( String[] pExcList, boolean pDeleteTempDSs )
			throws CimException 
	{
		final String METHOD = "deallocate(String[],boolean)";
		if (CimExtendedTrace.cvTrcLvl) {
			ivTrace.information("excludeList = "+ pExcList +" / deleteTempDSs = " + pDeleteTempDSs, THISCLASS, "deallocate(String[],boolean)");
		}
		CimDatasetDD dd;
		CimException exc = null;
		try {
			// Only DDs that are allocated and not excluded are released and removed; DDs that are
			// not allocated stay in the table.
			Enumeration ddEnum = cvDDsAllocated.elements();
			while ( ddEnum.hasMoreElements() ) {
				dd = (CimDatasetDD) ddEnum.nextElement();
				if (dd.isAllocated() && !inExcludeList(dd,pExcList)) {
					dd.deallocate();
					cvDDsAllocated.remove(dd.getDDName());
					if (CimExtendedTrace.cvTrcLvl) {
						ivTrace.information("removed **ddName: " + dd.getDDName(), THISCLASS, "deallocate(String[],boolean)");
					}
				}
			}
		}
		catch (CimException cex) {
			exc = cex;
		}

		// delete the temporary datasets not in the exclude list
		if (pDeleteTempDSs) deleteTempDatasets(pExcList);
		
		if (exc != null) throw exc;
	}
	
	public void deallocate ()
			throws CimException 
	{
		final String METHOD = "deallocate()";
		if (CimExtendedTrace.cvTrcLvl) {
			ivTrace.information("deallocate()", THISCLASS, "deallocate()");
		}
		// A null exclude list releases every allocated DD and deletes every registered temporary
		// dataset.
		deallocate ( null, true );
	}
	
	private void allocate ()
			throws CimException 
	{
		final String METHOD = "allocate()";
		if (CimExtendedTrace.cvTrcLvl) {
			ivTrace.information("allocate()", THISCLASS, "allocate()");
		}
		CimDatasetDD dd;
		Enumeration ddEnum = cvDDsAllocated.elements();
		while ( ddEnum.hasMoreElements() ) {
			dd = (CimDatasetDD) ddEnum.nextElement();
			// Allocates only the stored DDs that are not currently allocated.
			if (!dd.isAllocated()) {
				dd.allocate();
			}
		}
	}
	
	private void inittrace()
	{
		 try
		 {
			 // On CimException both trace fields are cleared instead of the exception being passed
			 // on.
			 ivTrace = CimExtendedTrace.getInstance( null, 0 );
			 ivTraceOn = CimExtendedTrace.cvTrcLvl;
		 }
		 catch (CimException e)
		 {
			 ivTrace = null;
			 ivTraceOn = false;
		 }
	}
	
	public boolean addExistingTempDataSet( String pDSName, String pDDName  )
			throws CimException 
	{
		final String METHOD = "addExistingTempDataSet(String,String)";
		if (CimExtendedTrace.cvTrcLvl) {
			ivTrace.information("datasetName = "+ pDSName + "/ ddName = " + pDDName, THISCLASS, "addExistingTempDataSet(String,String)");
		}
		// The dataset is registered only if it exists on the host; an existing entry for the same
		// name is overwritten.
		if (existsTempDataset(pDSName)) {
			cvTempDataSets.put(pDSName, pDDName);
			return true;
		} else {
			return false;
		}
	}

	public boolean addNewTempDataSet( String pDSName, String pDDName  )
	{
		final String METHOD = "addNewTempDataSet(String,String)";
		if (CimExtendedTrace.cvTrcLvl) {
			ivTrace.information("datasetName = "+ pDSName + "/ ddName = " + pDDName, THISCLASS, "addNewTempDataSet(String,String)");
		}
		// if the temp-dataset already exists in the list, return false
		if (TempDatasetInList(pDSName)) return false;
		cvTempDataSets.put(pDSName, pDDName);
		return true;
	}

	public void delTempDataSet( String pDSName )
		throws CimException
	{
		final String METHOD = "delTempDataSet(String)";
		if (CimExtendedTrace.cvTrcLvl) {
			ivTrace.information("datasetName = "+ pDSName, THISCLASS, "delTempDataSet(String)");
		}
		CimDatasetDDName dsname = new CimDatasetDDName( pDSName );
		// Deletes the dataset on the host but leaves its entry in cvTempDataSets;
		// removeTempDataSetFromList does that.
		CimDatasetUtilities.deleteDataset(dsname, null );
	}

	public boolean removeTempDataSetFromList( String pDSName )
	{
		final String METHOD = "removeTempDataSetFromList(String)";
		if (CimExtendedTrace.cvTrcLvl) {
			ivTrace.information("datasetName = "+ pDSName, THISCLASS, "removeTempDataSetFromList(String)");
		}
		// True only when the name was registered.
		return (cvTempDataSets.remove(pDSName) != null);
	}
	
	public boolean existsTempDataset( String pDSName )
			throws CimException
	{
		final String METHOD = "existsTempDataset(String)";
		if (CimExtendedTrace.cvTrcLvl) {
			ivTrace.information("datasetName = "+ pDSName, THISCLASS, "existsTempDataset(String)");
		}
		CimDatasetDDName dsname = new CimDatasetDDName( pDSName );
		return CimDatasetUtilities.datasetExists( dsname );
	}

	public boolean TempDatasetInList( String pDSName  )
	{
		final String METHOD = "TempDatasetInList(String)";
		// Checks only the table, not whether the dataset exists on the host.
		return cvTempDataSets.containsKey(pDSName);
	}
	
	public Enumeration getTempDatasets ()
	{
		final String METHOD = "getTempDatasets";
		if (CimExtendedTrace.cvTrcLvl) {
			ivTrace.information("getTempDatasets", THISCLASS, "getTempDatasets");
		}
		return cvTempDataSets.keys();
	}

	public void deleteTempDatasets( String[] pExcList ) 
			throws CimException
	{
		final String METHOD = "deleteTempDatasets(String[])";
		if (CimExtendedTrace.cvTrcLvl) {
			ivTrace.information("excludeList = "+ pExcList, THISCLASS, "deleteTempDatasets(String[])");
		}
		Enumeration tmpdsEnum = getTempDatasets();
		while (tmpdsEnum.hasMoreElements()) {
			String tmpsds = (String) tmpdsEnum.nextElement();
			String ddName = (String) cvTempDataSets.get(tmpsds);
			// The exclude list is matched against the DD name stored for the dataset, not against
			// the dataset name.
			if (!inExcludeList(ddName,pExcList)) 
			{
				try {
					// The entry is removed from the table only after a successful delete, so a
					// dataset that failed to delete stays registered for a later call.
					delTempDataSet(tmpsds);
					removeTempDataSetFromList(tmpsds);
				}
				catch (CimException ce)
				{
					// Delete failures are only traced and never thrown, so the loop continues with
					// the next dataset.
					if (CimExtendedTrace.cvTrcLvl) {
						ivTrace.information("received CimException when trying to delete temp-dataset "+ tmpsds, THISCLASS, "deleteTempDatasets(String[])");
						ivTrace.information("CimException message " + ce.getMessage(), THISCLASS, "deleteTempDatasets(String[])");
					}
				}
			}
		}
	}
		
}
