package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimManagedObjectID;
import com.ibm.cim.bind.CimResourceController;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimDatasetDD;
import com.ibm.cim.host.CimDatasetDDLocation;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.host.CimDatasetReader;
import com.ibm.cim.host.CimDatasetUtilities;
import com.ibm.cim.host.CimDatasetWriter;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimTrace;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class IeaParmlibController extends CimTreeResourceController
{
	// the static fields
	public static boolean XTRA_DEBUG = false;

	// Class fields
	private static IeaParmlibLDAPAccess ldap = null;
	private IeaParmlibVolser iodfVolser;
	private String loadMemberSuffix;			// member suffix used for LOAD command
	private static boolean checkBynYnitWasCalled = false;
	private static IeaParmlibSMALibrary ourParmlib = null;
	private static IeaParmlibSMALibrary ourTemplib = null;
	private static IeaParmlibSMALibrary ourBkuplib = null;

	private IeaParmlibSystemProfile ivSystemProfile = null;

	IeaParmlibActivationRequest actRequest4 = null;

	// indicator for parmlib compression, set after a successful commitUpdate
	boolean tryCompressParmlib  = false;

    /**
     * Returns the actual value of the suffixed member for memberNameB, or null when status is
     * nonzero. An unknown member (null suffix) gives status 99, and nothing is created.
     */
    private CimValueFolder[] checkAndBuildIeasyX(String memberNameB, String globalName, IeaParmlibCacheElement cacheElement)
    {
        final String THISMETHOD = "checkAndBuildIeasyX";
        int status = 0;

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
         	"IeaParmlibController.checkAndBuildIeasyX",
         	CimTrace.getIndentString()+"Parameters: "+makeString("cacheElement=",makeString(cacheElement),"member=",memberNameB,"GlobalnameInReferencing=",globalName)
         	);

        String ourSuffix = findMsysSuffixForMember(memberNameB);

        if (XTRA_DEBUG) countEvent("IEASYx");

        // With status 99 the && at the empty-suffix check short-circuits, so ourSuffix.equals is
        // never called on null.
        if ( ourSuffix==null ) status=99;

		CimManagedObjectID moid = createParmlibResolvedManagedObjectID(globalName, null);
        CimManagedObject mo = new CimManagedObject(moid, globalName);
        boolean setSymused = false;
        // The key is per LOAD member, e.g. loadMemberSuffix "00" gives "IEASYMUsedForLOAD00".
        String symusedProperty = "IEASYMUsedForLOAD" + loadMemberSuffix;
        String phName = null;

        if ((status==0) && ( ourSuffix.equals("") ))
        {
			// empty suffix: no suffixed member known yet for this member

			// new members we create when we first encounter a new suffix
			boolean makeNew = true;

			// IEASYM is handled separately: its suffix is kept per LOAD member in LDAP
			if (memberNameB.equalsIgnoreCase("IEASYM"))
			{
				// first look in LDAP what is there for THIS load-member
				ourSuffix = ldap.getSysplexProperty(symusedProperty);
				// A null from LDAP means the read failed. It is treated like an absent entry, so a
				// new suffix is chosen and written back later.
				if (ourSuffix == null)
				{
					ldapAlarm("READ","IeaParmlibController","checkAndBuildIeasyX",true);
					ourSuffix = "";		// revert to default
				}
				if (ourSuffix.equals(""))	// nothing there, therefore probably first LOAD
				{
					// find a free suffix and remember it in LDAP for this load member;
					// makeNew remains true, so the member is created
					ourSuffix = findFreeSuffix("IEASYM", new IeaParmlibSuffix("M0"), true);
					setSymused = true;
				}
				else
				{
					// at least we found something, so do not create any NEW entry
					makeNew = false;
				}
			}
			else	// not IEASYM, find free member
			{
				ourSuffix = findFreeSuffix(memberNameB, new IeaParmlibSuffix("M0"), true);
			}

			// Now, consider whether we have to create a NEW member
			if (makeNew)
			{
				// Create the new suffixed member in TempLib and Parmlib,
				// plus a placeholder member in TempLib
				status=ourTemplib.createEmptyPDSMember(memberNameB + ourSuffix, true);

				if (status == 0) status=ourParmlib.createEmptyPDSMember(memberNameB + ourSuffix, true);
                if (status == 0)
                {
				   phName=memberNameB+findFreeSuffix(memberNameB, new IeaParmlibSuffix("PH"), true);
				   status=ourTemplib.createEmptyPDSMember(phName, false);
				}
			}
			else status=0;

			// The suffix is recorded only when every creation succeeded, or when an existing
			// IEASYM suffix was reused.
			if (status == 0)
			{
				// remember suffix and placeholder for this member
				saveMsysSuffixForMember(memberNameB, ourSuffix);
				// no placeholder when an existing suffix is reused
				if (phName !=null) saveMsysPlaceholderForMember(memberNameB, phName);

				status=extendSuffixList(mo,ourSuffix,"Last");
			}
        }

		// finally, we have the suffix for our object
		// now set objects actual value
		CimValueFolder[] cvfa=null;

		if (status==0)
		{
			cvfa=getActualValueCatch0(mo);
			// LDAP is written only when status is 0, so a failed creation leaves no entry and the
			// next call searches for a free suffix again.
			if (setSymused)
			{
				// remember the suffix used for this LOAD member
				ldap.setSysplexProperty(symusedProperty, ourSuffix);
			}
		}

		if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
	      "IeaParmlibController.checkAndBuildIeasyX",
	      CimTrace.getIndentString()+"Return information: "+makeString("result=",makeString(cvfa),"success=",status )
	      );
              
        return(cvfa);
    }

    // ---------------------------------------------------------------------------------------------------------------
    private int checkBynYnit()
    // ---------------------------------------------------------------------------------------------------------------
    {
    	// Runs the allocation only on the first call, because checkBynYnitWasCalled is static.
    	// Returns 0 on success, 2 when allocation still reports 942/943 after recovery, 1 on a
    	// CimException, or the other nonzero code from findOrAllocate.
    	int rc = 0;
        final String THISMETHOD = "checkBynYnit";

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
        	"IeaParmlibController.checkBynYnit",
        	CimTrace.getIndentString()+"Parameters: "+(Object)null
        	);         

        // Obtains access to the iodf specified parmlib data sets (only on the first call).
        // Return codes 942 and 943 from findOrAllocate lead to a parmlib recovery attempt.

        if (!checkBynYnitWasCalled) 
        {
        	// The flag is set before allocating, so a failed first call is not repeated. Every
        	// later call, in any instance, returns 0.
        	checkBynYnitWasCalled = true;

			int attempts = 0;

			try
			{
				// There are at most two passes: the first, and one more after a successful
				// attemptParmlibRecovery. If the second pass also sees 942/943, recovery runs
				// again, but the loop still ends with rc 2.
				while (attempts<=1)
				{
					boolean doRetry = false;
					attempts++;

					rc=ourParmlib.findOrAllocate(iodfVolser);
					// 942/943 are cleared to 0 so the remaining libraries are still allocated in
					// this pass. They only mark the pass for recovery.
					if (rc==942 || rc==943)
					{
						rc = 0;
						doRetry = true;
					}

					if (rc==0)
						rc=ourTemplib.findOrAllocate(iodfVolser);
					if (rc==942 || rc==943)
					{
						rc = 0;
						doRetry = true;
					}

					if (rc==0)
						rc=ourBkuplib.findOrAllocate(iodfVolser);
					if (rc==942 || rc==943)
					{
						rc = 0;
						doRetry = true;
					}

					if (doRetry)
					{
						// This stays the result if recovery fails, or if the retry pass ends the
						// loop.
						rc = 2;
						if (!attemptParmlibRecovery())
						{
							// recovery failed, leave the loop
							attempts = 999;
						}
						continue;
					}
					attempts=999;				// give no chance to iterate the outer attempts loop...
				}
			}
			catch (CimException e)
			{
				// allocation failed
				rc=1;
			}
		}

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
          "IeaParmlibController.checkBynYnit",
          CimTrace.getIndentString()+"Return information: "+makeRcString(rc)
          );

       	return(rc);
    }

    // ---------------------------------------------------------------------------------------------------------------
    public int checkCommitUpdate (CimRequest request)
    throws CimException
    // ---------------------------------------------------------------------------------------------------------------
    {
        final String THISMETHOD = "checkCommitUpdate";
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
         	"IeaParmlibController.checkCommitUpdate",
         	CimTrace.getIndentString()+"Parameters: "+makeString(request)
         	);                      	
                      	
        // Always returns 0. A failure to set the return info is ignored.
        int rc = 0;
        
        try
        {
        	request.setReturnInfo(
				18,
				0,
				rc,
				0,
				"TASK SUCCESSFULLY COMPLETED"
			);
        	
        }
        catch (CimException e) {}
        
    	if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
      		"IeaParmlibController.checkCommitUpdate",
      		CimTrace.getIndentString()+"Return information: "+makeRcString(rc)
      		);
      		
        return(rc);
    }

    // ---------------------------------------------------------------------------------------------------------------
    public int checkPerformUpdate(CimRequest request, boolean reUpdate,CimManagedObject oldManagedObject) throws CimException
    // ---------------------------------------------------------------------------------------------------------------
    {
        final String THISMETHOD = "checkPerformUpdate";

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
         	"IeaParmlibController.checkPerformUpdate",
         	CimTrace.getIndentString()+"Parameters: "+makeString(request)
         	);

        // Environment 3 is set for the whole check and reset to 999 after it, also when a
        // CimException was caught.
        setEnvironment(3);

        int rc = 0;
        try
        {
        	rc = super.checkPerformUpdate(request,reUpdate,oldManagedObject);
        	// obtain file access to the iodf specified parmlib data sets
        	if (checkBynYnit() != 0) rc = 1;

        	// Special processing for linklist update request
		    String cimName = request.getValueForKeyword("CimName");
		    if (cimName!=null && cimName.equals("lnkadd"))
            {
        		// Check if the given data set is cataloged

        		String dsn = request.getValueForKeyword("dsn");
        		String vol = request.getValueForKeyword("volume");

        		// The catalog check runs only for lnkadd without a volume. With a volume given,
        		// the data set is not looked up.
        		if (vol==null || vol.trim().equals(""))	// no volume given
        		{
         			if ( isDatasetCataloged(dsn) )
      				{
      					if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.information(
      						"Dataset "+dsn+" is cataloged",
      						"IeaParmlibController",
      						"checkPerformUpdate");
      				}
        			else
      				{
      					if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.information(
      						"Dataset "+dsn+" is not cataloged",
      						"IeaParmlibController",
      						"checkPerformUpdate");
      					CimMessage message = makeParmlibMessage("IEACIM0091",dsn,null,null,null,null);
        				logParmlibMessage(message);
      					rc = 1;
                        request.setReturnInfo( 3 ,rc,rc,0,"DSN_NOT_CATALOGED");
        			}
        		}
        	}
		}
		catch (CimException e)
        {
        	if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.traceException(e);
            logException(e,request);
            rc = 1;
        }

      	setEnvironment(999);

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
          "IeaParmlibController.checkPerformUpdate",
          CimTrace.getIndentString()+"Return information: "+makeRcString(rc)
          );

        return (rc);
    }

    // ---------------------------------------------------------------------------------------------------------------
    public int checkUndoUpdate(CimRequest request) throws CimException
    // ---------------------------------------------------------------------------------------------------------------
    {
        final String THISMETHOD = "checkUndoUpdate";

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
         	"IeaParmlibController.checkUndoUpdate",
         	CimTrace.getIndentString()+"Parameters: "+makeString(request)
         	);                      	

        setEnvironment(4);

        int rc = 0;
        try
        {
        	rc = super.checkUndoUpdate(request);
		}
		catch (CimException e)
        {
        	if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.traceException(e);
        	rc = 1;
        }
        
      	setEnvironment(999);

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
          "IeaParmlibController.checkUndoUpdate",
          CimTrace.getIndentString()+"Return information: "+makeRcString(rc)
          );

        return(rc);
    }

    // ---------------------------------------------------------------------------------------------------------------
    public int commitUpdate(CimRequest request) throws CimException
    // ---------------------------------------------------------------------------------------------------------------
    {
        final String THISMETHOD = "commitUpdate";
        
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
         	"IeaParmlibController.commitUpdate",
         	CimTrace.getIndentString()+"Parameters: "+makeString(request)
         	);                        

        int rc = 1;

		try
        {
			// Exclusive control is released in finally, so it is freed even when the commit
			// throws.
			getExclusiveControl("commitUpdate() "+ivSystemProfile.getImageName(),false);

			// based on passed request, decide on function.
			int fct = 16;
			// A null request means commit during initialization (function 14). Otherwise function
			// 16 is used.
			if (request==null) fct = 14;	// commit for initialization
        	setEnvironment(fct);

			// prepare activation data for commit phase
			IeaParmlibActivationData actData = new IeaParmlibActivationData(
				fct,
				ldap);

			actRequest4 = new IeaParmlibActivationRequest(request,ivSupporterObject,false);

     		if (actRequest4 != null) 
     		{
     			rc = actRequest4.executeCommit(actData, fct, false);

     			if (rc == 0)
     			{
					// Compression and the PROG/IEAAPF flags are set only for real requests after a
					// successful commit, never for the initialization commit.
					if (request != null)
					{
						tryCompressParmlib = true;

						if (actRequest4.ivActivationRequest.getResourceName().equals("PROG"))
							setPROGxxCommitted(true);
						if (actRequest4.ivActivationRequest.getResourceName().equals("IEAAPF"))
							setAPFxxCommitRequested(false);
					}
				}
			}

        	// Reached only when no exception was thrown.
        	setEnvironment(999);
     	}
     	finally
     	{
     		releaseExclusiveControl("commitUpdate() "+ivSystemProfile.getImageName());
     	}

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
          "IeaParmlibController.commitUpdate",
          CimTrace.getIndentString()+"Return information: "+makeRcString(rc)
          );                 

        return(rc);
    }

    // -------------------------------------------------------------------------
    // Helper Methods for Template data set operations
    // -------------------------------------------------------------------------

	/** Copies one PDS member, optionally preceded by the lines in lineArray.
     */
    // -------------------------------------------------------------------------
    private int copyOnePDSMemberPlusStrings(String[] lineArray,
    	IeaParmlibDataset fromDS, String fromCatalog, String fromMemberName,
    	IeaParmlibDataset toDS, String toCatalog, String toMemberName)
    throws CimException
    {
    	return(copyOnePDSMemberPlusStrings(lineArray, fromDS, fromCatalog, fromMemberName, toDS, toCatalog, toMemberName, null, null));
    }

	/**
	 * @param lineArray		a String array with lines that shall be printed before the lines in the source
	 * @param toBeReplaced	if set, source lines that contain said String are not copied;
	 *						the given replacement String is written in their place.
	 *						Unlike lineArray, the match is not limited to the leftmost part of a row.
	 * @param replacementString	the string that is written instead. DO NOT ADD \n AT THE END
     */
    int copyOnePDSMemberPlusStrings(String[] lineArray,
    	IeaParmlibDataset fromDS, String fromCatalog, String fromMemberName,
    	IeaParmlibDataset toDS, String toCatalog, String toMemberName, 
    	String toBeReplaced, String replacementString) throws CimException
    {
        final String THISMETHOD = "copyOnePDSMemberPlusStrings";
        int rc = 0;

        CimDatasetDDName from = new CimDatasetDDName(fromDS.getName(), fromMemberName);
        CimDatasetDDName toName = new CimDatasetDDName(toDS.getName() , toMemberName);

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
    		"IeaParmlibController.copyOnePDSMemberPlusStrings",
    		CimTrace.getIndentString()+"Parameters: "+makeString( "from:"+makeString(fromDS),"to:  "+makeString(toDS),"lineArray="+makeString(lineArray),"replace:",toBeReplaced,"with:",replacementString)
    		);

        if (XTRA_DEBUG) countEvent("copyOnePDSMemberPlusStrings");

        // verify
        if (fromDS.getVolser().getName().equals(""))
		{
			if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.diagnostic(
				"Source volser is not given", "IeaParmlibController", "copyOnePDSMemberPlusStrings");
			rc = 1;
		}
        if (toDS.getVolser().getName().equals(""))
		{
			if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.diagnostic(
				"Target volser is not given", "IeaParmlibController", "copyOnePDSMemberPlusStrings");
			rc = 2;
		}

		// Copy.
		try
		{
			boolean success = false;

			CimDatasetDDLocation toLoc = new CimDatasetDDLocation(toDS.getVolser().getName());

			// The line-by-line copy is used only when front lines or a replacement are requested.
			// Otherwise the member is copied as a whole.
			if (lineArray==null && toBeReplaced==null)		// plain copy
			{
				success = CimDatasetUtilities.copyPDSMember(
					from, new CimDatasetDDLocation(fromDS.getVolser().getName()),
					toName, toLoc);
			}
			else
			{
				success = copyStringsAndPDSMember(lineArray,
					from, new CimDatasetDDLocation(fromDS.getVolser().getName()),
					toName, toLoc, toBeReplaced, replacementString);
			}
			
			// Only when tracing, the new member is allocated once more to print it, and then
			// released.
			if (CimExtendedTrace.cvTrcLvl)
			{
				// trace printout of new member
				CimDatasetDD ddTrc = new CimDatasetDD(toName, toLoc);   
				if (ddTrc != null)
				{
					tracePDSMember(ddTrc);
					ddTrc.deallocate();
				}					
			
			}

			if (!success)
			{
				rc = 1;
			}
		}
		catch (CimException e) 
		{
			logException(e);
			rc = 1;
		}
        
        
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
			"IeaParmlibController.copyOnePDSMemberPlusStrings",
			CimTrace.getIndentString()+"Return information: "+makeRcString(rc)
			);              

        return(rc);
    }
    
    /**
     * Without replacement: prepends frontStrings and copies the source unchanged.
     */
    private boolean copyStringsAndPDSMember(String[] frontStrings,
    	CimDatasetDDName dsnFrom, CimDatasetDDLocation locFrom,
    	CimDatasetDDName dsnTo, CimDatasetDDLocation locTo)
    throws CimException
    {
    	return(copyStringsAndPDSMember(frontStrings,
    		dsnFrom, locFrom, dsnTo, locTo, null, null));
    }

    /**
	 * @param frontStrings	a String array with lines that shall be printed before the lines in the source
	 * @param toBeReplaced	if set, source lines that contain said String are not copied;
	 *						the given replacement String is written in their place.
	 *						Unlike frontStrings, the match is not limited to the leftmost part of a row.
	 * @param replacementString	the string that is written instead. DO NOT ADD \n AT THE END
     */
    private boolean copyStringsAndPDSMember(String[] frontStrings,
    	CimDatasetDDName dsnFrom, CimDatasetDDLocation locFrom,
    	CimDatasetDDName dsnTo, CimDatasetDDLocation locTo,
    	String toBeReplaced, String replacementString)
    throws CimException
    {
        final String THISMETHOD = "copyStringsAndPDSMember";

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
    		"IeaParmlibController.copyStringsAndPDSMember",
    		CimTrace.getIndentString()+"Parameters: "+makeString(
    		makeString(dsnFrom),makeString(locFrom),
    		makeString(dsnTo),makeString(locTo),
    		"frontStrings="+makeString(frontStrings)
    		, toBeReplaced, replacementString)
    		);        		

        CimDatasetDD ddIn = null;
        CimDatasetDD ddOut = null;
        CimDatasetReader dsr = null;
        CimDatasetWriter dsw = null;
        BufferedReader in = null;
        PrintWriter out = null;

        String line = null;
        boolean rc = false;

        try
        {
			ddIn = new CimDatasetDD(dsnFrom,locFrom);
        	ddOut = new CimDatasetDD(dsnTo,locTo);			
		}
        catch (CimException e)
        {
        	// cleanup
			if (ddIn!=null) ddIn.deallocate();
			if (ddOut!=null) ddOut.deallocate();
			throw(e);
		}
        
        try
        {
            dsr = new CimDatasetReader(ddIn);
       		dsw = new CimDatasetWriter(ddOut);
       		
			in = new BufferedReader(dsr);
			out = new PrintWriter(new BufferedWriter(dsw));

			// iLine continues from the front lines, so traced line numbers count them too.
			int iLine=0;
			
			if (frontStrings!=null)
			{
				int addiLines=getArrayLength(frontStrings);
				
				for (iLine=0;iLine<addiLines;iLine++)
				{					
					if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
			    		"IeaParmlibController.copyStringsAndPDSMember",
			    		CimTrace.getIndentString()+"Information: "+makeString("String",iLine,frontStrings[iLine])
			    		);					
					out.println(frontStrings[iLine]);
				}
			}						
			
			while ( (line = in.readLine()) != null)
			{
				rc = true;	// at least one line recognized
				
				// copy with replacement
				if (toBeReplaced != null)
				{
					// Matches anywhere in the line after trimming, e.g. " SYSNAME " replaces the
					// whole line "SYSNAME(SYS1)".
					int where = line.indexOf(toBeReplaced.trim());	// ignore surrounding blanks
					if (where >= 0)
					{
						// we found something we want to replace
						if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
			    			"IeaParmlibController.copyStringsAndPDSMember",
			    			CimTrace.getIndentString()+"Information: "+makeString("replacing old contents:",line)
			    			);
						// the whole line is replaced
						line = replacementString;
					}
				}

				if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
			    	"IeaParmlibController.copyStringsAndPDSMember",
			    	CimTrace.getIndentString()+"Information: "+makeString("Line  ",iLine,line)
			    	);
				// PrintWriter reports no IOException on writing, so only read errors reach the
				// catch below.
				out.println(line);	// print it out
			
			    iLine++;
			}
		}
		catch (IOException e)
		{
			if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.traceException(e);
			logParmlibMessage(makeParmlibMessage( "IEACIM0064",
				makeString(dsnFrom),makeString(locFrom),makeString(dsnTo),makeString(locTo), e.getMessage()));
			rc=false;
		}
		finally
		{
			try
			{
				// Closing the wrapper also closes the underlying reader or writer, and it flushes
				// buffered output. The raw stream is closed directly only when no wrapper was
				// built. Errors on close are ignored.
				if (in!=null)
				{
					in.close();
				}
				else if (dsr!=null)	// close the dataset reader directly if no wrapper was created
				{
					dsr.close();
				}

				if (out!=null)
				{
					out.close();
				}
				else if (dsw!=null)
				{
					dsw.close();
				}
			}
			catch (Exception e) {}

			// release the DDs
			ddIn.deallocate();
			ddOut.deallocate();
        }

		if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,
    		"IeaParmlibController.copyStringsAndPDSMember",
    		CimTrace.getIndentString()+"Return information: "+makeRcString(rc)
    		);             		

		return(rc);
    }

	static int lastTotal = 0;
	
	// suffix cases
	static final int suffixCaseNone = 0;
	/**
	 * Suffix cases stored as int codes, 0 to 6. They must stay distinct.
	 */
	static final int suffixCaseSingleSuffix = 1;
	static final int suffixCaseSuffixList = 2;
	static final int suffixCaseSuffixListNo = 3;
	static final int suffixCaseSuffixListExclude = 4;
	static final int suffixCaseSuffixNojes3 = 5;
	static final int suffixCaseSuffixAsteriskAsterisk = 6;
    
    // how a member is linked
    private static final int VIA_SUFFIX = 1;
    /**
     * Link kinds 1 to 3 plus NOT_LINKED (4). They must stay distinct.
     */
    private static final int VIA_SET_COMMAND = 2;
    private static final int VIA_GLOBAL_SYMBOL = 3;

    private static final int NOT_LINKED = 4;
    
    // command cases
    private static final int CASE_LOAD = 1;
    private static final int CASE_IEACMD = 2;  
    
}
