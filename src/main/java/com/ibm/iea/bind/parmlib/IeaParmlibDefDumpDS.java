package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimUpdateAdditive;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimDatasetDD;
import com.ibm.cim.host.CimDatasetDDDCB;
import com.ibm.cim.host.CimDatasetDDDisposition;
import com.ibm.cim.host.CimDatasetDDLocation;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.host.CimDatasetDDSpace;
import com.ibm.cim.host.CimDatasetUtilities;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimMessage;

/**
 * The class which provides the implementation for additively defining
 * a DAE dump data set using CIM
 * 
 * Note: This class should exist in the namespace 
 *       "com.ibm.iea.bind.parmlib."
 *
 * The Short Message Constants possible are as follows :
 *
 * "TASK SUCCESSFULLY COMPLETED"
 *			the update or its simulation succeeded
 * "DUMP_DS_NAME_UNRESOLVED"
 *			if the DUMP DS Name cannot be resolved
 * "DUMP_DS_ALLOCATION_FAILED"
 *			if the allocation of the data set failed.
 * "DUMP_DS_ALLOCATION_WOULD_FAIL"
 *			if simulate allocation would fail.
 * "CIMEXCEPTION_THROWN"
 *			if the volume state does not allow the allocation
 */
public class IeaParmlibDefDumpDS extends CimUpdateAdditive {

    static final String cvC =
		"\n" +
		"Licensed Materials - Property of Examplesoft\n" +
		"5647-A01\n" +
		"(C) Copyright Examplesoft Corp.  2000  All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" +
		"Corp.\n";
    
    private static final String THISCLASS = "IeaParmlibDefDumpDS";
    
    public final static int CheckR4 = 4;
    

/**
 * getReqParm - This method allows you to pass in a keyword and receive
 *               the value for that keyword.
 * @param request:The CimRequest object.
 * @param keyword:The keyword to use to retrieve the value.
 * @return value:The value associated with the keyword.
 */  
    private String getReqParm(CimRequest request, String keyword)
    {
        IeaParmlibController ipc = IeaParmlibController.getIPC();
        final String THISMETHOD = "getReqParm";
        String result = null;
        if (CimExtendedTrace.cvTrcLvl)
        { 
			ipc.getExtendedTrace().externalCall("Searching for keyword=" +
                                                 keyword, true, THISCLASS,
                                                 THISMETHOD);
        }
        boolean bFound = false;
        // Each call restarts at the first request parameter and returns the value of the first
        // matching keyword, or null when the keyword is absent or the request has no parameters.
        CimKeywordValue keywordValue = request.getFirstRequestParameter();
        while(!bFound)
        {
            if(keywordValue == null)
            {
                //Couldn't find keyword don't continue search
                break;
            }
            if(keywordValue.getKeyword().equals(keyword))
            {
                bFound = true;
                result = keywordValue.getValue();
            }
            // The request cursor still advances once past a match, so the request is left
            // positioned after the found keyword.
            keywordValue = request.getNextRequestParameter();
        }
        if (CimExtendedTrace.cvTrcLvl)
        { 
            ipc.getExtendedTrace().externalCall(ipc.makeRcString(result), false,
                                                 THISCLASS, THISMETHOD);
        }
        return result;
    }



/**
 *  performUpdate : perform the update to a DAE dump ds process
 *
 * @param request the CimRequest
 * @return int 0 on success, 1 if the name could not be resolved or the allocation failed
 * @exception CimException   if the volume state does not allow the allocation
 */

    public int performUpdate
        (CimRequest request, boolean reperformUpdate, CimManagedObject managedObject) throws CimException {

        IeaParmlibController ipc = IeaParmlibController.getIPC();
        final String THISMETHOD = "performUpdate";
        String shortMessage = "TASK SUCCESSFULLY COMPLETED";
        
        CimMessage logDumpDS; 
        CimDatasetDDLocation location = null;
                
        // rcpu stays 0 or becomes 1; every failure path that does not throw sets it to 1 together
        // with a matching short message.
        int rcpu = 0;
        
        if (CimExtendedTrace.cvTrcLvl)
        {
            ipc.getExtendedTrace().externalCall("in allocDumpDS", true, THISCLASS, THISMETHOD);
        }

        String fullName =null;
        fullName = getReqParm(request, "DSN");
        String forMsg;
        if ((fullName != null) && !fullName.equals("")){
            forMsg = fullName;
            // An unresolvable name sets fullName to null, so the check below skips all allocation
            // work and only the failure code is returned.
            fullName = ipc.myResolve(fullName);
            if (fullName == null){
                ipc.logParmlibMessage(ipc.makeParmlibMessage("IEACIM0069",
                                                             forMsg, null,
                                                             null, null,
                                                             null));
                shortMessage = "DUMP_DS_NAME_UNRESOLVED";
                rcpu = 1;
            }
        }
        // if fullName is a valid resolved dataset name then continue
        if ((fullName==null) || fullName.equals("")) {
            //No operation
        } else {
            String volser;
            volser = getReqParm(request, "DAE_VOLSER");
            if (volser != null && !volser.equals("")) {
                volser = ipc.myResolve(volser);               
                // location is built only when a volser is given; without one, the allocation and
                // the existence check below run with a null location.
                location = new CimDatasetDDLocation(volser);

                /* Try to find the dataset in the target volume, or what is going
                   to be the target volume. If we failed to find it we'll assume
                   that the user is defining the dataset for the first time.
                   If the user is defining the ds we will allow the ds to go any
                   where.
                */
                IeaParmlibDataset exiDAE = ipc.findDatasetCatalogedInTarget(fullName);
                
                /* Did we find the dataset on the target side?
                   If not, look for it on the driving side. */
                if (exiDAE == null) {
                    exiDAE = ipc.findDatasetCatalogedInDriving(fullName);
                }
                /* If an existing targeted dataset is found and the 
                   dataset volser is not the same as the input volser, then 
                   the existing dataset takes precedence over the input. */
                if ((exiDAE != null) &&
                    (!exiDAE.getVolser().getName().equals(volser))) {
                    ipc.logParmlibMessage(ipc.makeParmlibMessage("IEACIM0059", fullName, volser,
                                                             exiDAE.getVolser().getName(), "DAE dump dataset", null));
                    // location is rebuilt from the cataloged volser, so the allocation, the
                    // existence check, the messages and the findVolser lookups below all use it.
                    volser = exiDAE.getVolser().getName();
                    location = new CimDatasetDDLocation(volser);
                } 

                //  Check for out-of-domain
                int volserExi;
                volserExi = ipc.findVolser(volser).isVolserOnline();
                // Here both -1 and 0 let the allocation go on, while the simulation accepts only
                // 0.
                switch (volserExi) {
                        case -1: 
                        case 0: 
                                break;
                        default: 
                                shortMessage = "CIMEXCEPTION_THROWN";
                                // Return info is set before throwing so the caller still sees the
                                // CIMEXCEPTION_THROWN short message.
                                request.setReturnInfo(9, 1, 1, 0,
                                                      shortMessage);
                                throw new CimException (ipc.makeParmlibMessage("IEACIM0038", volser, fullName,
                                                                           "ADYSET", "DAE dump dataset", null));
                }                       
            }       
                       
            // build the DD parms from the parmdefs
            logDumpDS = null;
            // start normal operations here
            CimDatasetDDDisposition dispo = null;
            /* For a DAE dataset we'll allocate a new data set
               if the dataset does not exist. */  
            CimDatasetDDName dsn = new CimDatasetDDName(fullName);
            IeaParmlibDataset ds1 = new IeaParmlibDataset(fullName, ipc.findVolser(volser));
            // A nonzero result takes the new-allocation path; zero is treated as an existing data
            // set.
            if(ds1.exists() != 0) {
                dispo = new CimDatasetDDDisposition((byte) 4,
                                                    (byte) 2,
                                                    (byte) 4);
                CimDatasetDDSpace space = new CimDatasetDDSpace ((byte) 2, 5, 5, 0);
                CimDatasetDDDCB	dcb	= new CimDatasetDDDCB((byte) -112, 18870, 255);
                CimDatasetDD libdd = null; 
                    // allocate the dump data set and deallocate it
                try {
                    // Creating the DD performs the allocation; a CimException leaves libdd null,
                    // so the deallocation below is skipped.
                    libdd = new CimDatasetDD(dsn, location, dispo, space, dcb);
                    logDumpDS = ipc.makeParmlibMessage("IEACIM0039", fullName, volser,
                                                       "DAE dump data set", null, null);
                    
                } catch (CimException e)  {
                    if (CimExtendedTrace.cvTrcLvl)
                    {
					    ipc.getExtendedTrace().information("Caught a fucking exception", THISCLASS, THISMETHOD);
                    }
                    ipc.logException(e);
                    logDumpDS = ipc.makeParmlibMessage("IEACIM0060", fullName, volser,
                                                       "DAE dump data set", null, null);
                    rcpu = 1;
                    shortMessage = "DUMP_DS_ALLOCATION_FAILED";
                }
                /* Checking of existence of the dataset after allocation
                   to ensure there is no discrepancy with volsers.
                */
                if (rcpu != 1) {
                    // The check uses the requested location, so a data set that the allocation
                    // placed on another volume counts as missing here.
                    boolean exists = CimDatasetUtilities.datasetExists(dsn, location);
                    if (!exists){
                        if (CimExtendedTrace.cvTrcLvl)
                        {
					        ipc.getExtendedTrace().information("Data set has been created on wrong volume",THISCLASS, THISMETHOD);
                        }
                        IeaParmlibDataset createdDAE;
                        // The catalog lookup, done before the delete, supplies the volume where
                        // the data set actually landed, for message IEACIM0089.
                        createdDAE = ipc.findDatasetInCatalog(fullName);

                        //  Delete the Data set and return reason
                        if (CimExtendedTrace.cvTrcLvl)
                        {
					        ipc.getExtendedTrace().information("Delete Data set", THISCLASS, THISMETHOD);
                        }
                        // The delete passes a null location, so the data set is located by its
                        // name rather than on the requested volume.
                        CimDatasetUtilities.deleteDataset(dsn,null);
                        ipc.logParmlibMessage(ipc.makeParmlibMessage("IEACIM0089", fullName, volser,
                                                                     createdDAE.getVolser().getName(), 
                                                                     "DAE dump dataset", null));
                        logDumpDS = ipc.makeParmlibMessage("IEACIM0060", fullName, volser,
                                                           "DAE dump dataset", null, null);
                        rcpu = 1;
                        shortMessage = "DUMP_DS_ALLOCATION_FAILED";
                    }
                }
                // Runs on success and after the wrong-volume delete alike, since libdd was
                // allocated in both cases.
                if (libdd != null) {
                    libdd.deallocate();
                }
            } else {
                /* dae dataset exists "unallocate the file" */
                logDumpDS = ipc.makeParmlibMessage("IEACIM0040", fullName, volser,
                                                   "DAE dump dataset", null, null);
                // The existing data set is only allocated and released again; this branch never
                // changes rcpu or shortMessage.
                dispo = new CimDatasetDDDisposition((byte) 8,
                                                    (byte) 2,
                                                    (byte) 8);
                try {
                    // allocate the dump data set and deallocate it
                    CimDatasetDD libdd = null; 
                    libdd = new CimDatasetDD(dsn, location, dispo, null, null);                         
                    if (libdd != null) {
                        libdd.deallocate();
                    }
                }  catch (CimException e) {
                }
            }
            // Exactly one of IEACIM0039, IEACIM0060 or IEACIM0040 is logged per resolved name.
            ipc.logParmlibMessage(logDumpDS);   // log the message
        }
           
        // The first argument 9 is used for the real update, and 6 for the simulation.
        request.setReturnInfo(9,rcpu,rcpu,0,shortMessage);

        if (CimExtendedTrace.cvTrcLvl){		
			ipc.getExtendedTrace().externalCall(ipc.makeRcString(rcpu), false, THISCLASS, THISMETHOD);
        }
        return rcpu;
	}



/**
 *  simulatePerformUpdate :verify that process of "additively" adding
 *  a dump ds can be added 
 *
 * @param request the CimRequest
 * @return int 0 if the allocation would succeed, 2 if it would fail
 * @exception CimException   not expecting to ever get this.
 */

    public int simulatePerformUpdate(CimRequest request, boolean redoUpdate, 
                                     CimManagedObject oldManagedObject) throws CimException {
		
        IeaParmlibController ipc = IeaParmlibController.getIPC();
        final String THISMETHOD = "SimulatePerformUpdate";
        String shortMessage = "TASK SUCCESSFULLY COMPLETED";
        
        // rcspu stays 0 or becomes 2; the simulation never throws on its own and never allocates.
        int rcspu = 0;
        if (CimExtendedTrace.cvTrcLvl)
        {
			ipc.getExtendedTrace().externalCall(ipc.makeString(request), true, THISCLASS, THISMETHOD);
        }

        String fullName =null;
        fullName = getReqParm(request, "DSN");
        if ((fullName != null) && !fullName.equals("")){
            String forMsg = fullName;
            fullName = ipc.myResolve(fullName);
            if (fullName == null){
                ipc.logParmlibMessage(ipc.makeParmlibMessage("IEACIM0069",
                                                             forMsg, null,
                                                             null, null,
                                                             null));
                shortMessage = "DUMP_DS_NAME_UNRESOLVED";
                rcspu = 2;
            }
        }
        if ((fullName != null) && !fullName.equals("")){
            // As in performUpdate, the volser is passed through myResolve before it is checked.
            String volser = getReqParm(request, "DAE_VOLSER");
            if (volser == null || volser.equals("")) {
                /*  no volume given, nothing to verify */
            } else {
                volser = ipc.myResolve(volser);
                //  Verify domain
                int volserExi;
                // Only 0 counts as usable here; -1, which performUpdate accepts, makes the
                // simulation report a failure.
                volserExi = ipc.findVolser(volser).isVolserOnline();
                switch (volserExi) {
                        case 0: 
                                break;
                        default: 
                                ipc.logParmlibMessage(ipc.makeParmlibMessage("IEACIM0053", volser, 
                                                                             fullName,
                                                                             "ADYSET", "DAE dump dataset", null));
                                shortMessage = "DUMP_DS_ALLOCATION_WOULD_FAIL";
                                rcspu = 2;
                                // A failed volume check does not stop the run, so the existence
                                // message below is still logged along with IEACIM0053.
                                break;  
                }
            }
            /* build the DD parms from the parmdefs */
            CimMessage logDumpDS = null;
            // start normal operations here
                       
            /*
              For a DAE dataset we'd allocate a new data set,
              except if the dataset already exists
            */              
            IeaParmlibDataset ds1 = new IeaParmlibDataset(fullName, ipc.findVolser(volser));
            // As in performUpdate, a nonzero result means a new data set would be allocated.
            if(ds1.exists() != 0) {
                logDumpDS = ipc.makeParmlibMessage("IEACIM0054", fullName, volser,
                                                   "DAE dump dataset", null, null);
            }
            else {
                // dae dataset exists
                logDumpDS = ipc.makeParmlibMessage("IEACIM0055", fullName, volser,
                                                   "DAE dump dataset", null, null);
            }
            ipc.logParmlibMessage(logDumpDS);   // log the message
        }
           
        // The short message and rc reflect only the volume check; the existence check only chooses
        // which message is logged.
        request.setReturnInfo(6,rcspu,rcspu,0,shortMessage);

        if (CimExtendedTrace.cvTrcLvl){		
			ipc.getExtendedTrace().externalCall(ipc.makeRcString(rcspu), false, THISCLASS, THISMETHOD);
        }
        return rcspu;
    }
} // end class IeaParmlibDefDumpDS
