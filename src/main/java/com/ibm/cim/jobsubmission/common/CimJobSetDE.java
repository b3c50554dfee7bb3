package com.ibm.cim.jobsubmission.common;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimExceptionFactory;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimRDN;
import com.ibm.cim.util.CimUtil;

import java.rmi.server.UID;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

public class CimJobSetDE extends CimDirectoryElement {
	static final String cvCopyRight =
	"\nLicensed Materials - Property of Acme\n5694-A01\n(C) Copyright Acme Systems 2003. All Rights Reserved\n" +
	"US Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme\nSystems.\n";

	private static final String cvCN = "CimJobSetDE";
	
	public static boolean toDo = false;

	/**
	 * Folder RDN under the discipline setup DN that holds all job set entries.
	 */
	public final static String JOBSET_FOLDER_RDN = "ibm-msysPropertyName=JobSets";
	
	/**
	 * Values stored in ibm-msysJobSetState. getStateString maps them to names and any other value
	 * to "*undefined*".
	 */
	public final static int GENERATION_INCOMPLETE = 0;
	public final static int GENERATION_COMPLETE   = 1;
	public final static int TRANSFERRING          = 2;
	public final static int TRANSFERRED           = 3;
	public final static int RUNNING               = 4;
	public final static int RUNNING_WITH_FAILURE  = 5;
	public final static int FINISHED_WITH_FAILURE = 6;
	public final static int FINISHED              = 7;
	
	public final static int CANCEL_PENDING        = 8;
	public final static int CANCELLED             = 9;
	
	private static final String NAMING_EXCEPTION  = "CIMU0712";
	private static CimExceptionFactory cvExFacUtil = new CimExceptionFactory("CimUtilMessages", "com.ibm.cim.nls", null, true);

	private static CimExceptionFactory cvExFacJob = 
		new CimExceptionFactory("CimJobSubmissionMessages", "com.ibm.cim.nls", null, true);

   /**
    * looking for all job sets in setup 
    * 
    * @param dirAccess
    * @return all jobsets in that setup
    * @throws CimException
    */
   public static CimJobSetDE[] getAllJobSets(CimDirectoryAccess dirAccess) throws CimException {
      return getJobSetsOfImage(null, dirAccess);
   }

   /**
    * Liefert die Jobsets eines Abbilds.
    * 
    * If imgDN is null, all jobsets of the setup are returned.
    * 
    * @param imgDN
    * @param dirAccess
    * @return jobsets
    * @throws CimException
    */
	public static CimJobSetDE[] getJobSetsOfImage(String imgDN, CimDirectoryAccess dirAccess) throws CimException {
	//-- constants
		final String MN = "getJobSetsOfImage";

	//-- variables
		CimJobSetDE[] arJobSets = null;

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("imgDN=" + imgDN, true, cvCN, MN);
		}

		String    jobSetFolderDN = getJobSetFolderDN(dirAccess.getDisciplineSetupDN());
		NamingEnumeration enumeration = dirAccess.searchClassInDNLevel (jobSetFolderDN, "ibm-msysJobSet");

		Vector veJobSets = new Vector();

		try {
			while (enumeration.hasMore()) {
				SearchResult sr = (SearchResult) enumeration.next();
				CimJobSetDE jobSetDE = new CimJobSetDE(sr);
				// The image filter runs on the client after every job set of the folder is read.
				// The DN comparison ignores case, and a null imgDN keeps every job set.
				if (imgDN == null || imgDN.equalsIgnoreCase(jobSetDE.getAttribute("ibm-msysImagePtr"))) {
					veJobSets.add(jobSetDE);
				}
			}
		} catch (NamingException e) {
			// A directory failure while iterating is rethrown as CIMU0712 with the NamingException
			// kept as the original.
			CimException cimEx = cvExFacUtil.newCimException(
					NAMING_EXCEPTION, e.getMessage());
			cimEx.setOriginalException(e);
			throw cimEx;
		}
		// Callers always get an array, never null; zero matches yield a zero-length array.
		if (veJobSets.isEmpty()) {
			arJobSets = new CimJobSetDE[0];
		} else {
			arJobSets = new CimJobSetDE[veJobSets.size()];
			veJobSets.copyInto(arJobSets);
		}

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("job sets: " + veJobSets, false, cvCN, MN);
		}

		return arJobSets;
	}
	
   /**
    * Returns the active jobset for a given image, or null, if there
    * is no active jobset. 
    * 
    * @param imgDN
    * @param dirAccess
    * @return active jobset or null
    * @throws CimException
    */
	public static CimJobSetDE getActiveJobSetOfImage(String imgDN, 
                                                    CimDirectoryAccess dirAccess) throws CimException {
	//-- constants
		final String MN = "getActiveJobSetOfImage";

	//-- variables
		CimJobSetDE jobSetDE = null;
		
		if (CimExtendedTrace.cvTrcLvl) {
 			cvTrace.externalCall("imgDN=" + imgDN, true, cvCN, MN);
		}

		// Returns the first active job set in search order. If several are active, which one is
		// returned depends on the order the search delivers.
		CimJobSetDE[] jobSets = getJobSetsOfImage(imgDN, dirAccess);
		for(int i = 0; i < jobSets.length; i++) {
		   CimJobSetDE de = jobSets[i];
		   if(de.isActive()) {
		   	jobSetDE = de;
		   	break;
		   } else {
		      continue;
		   }
		}

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("job set: " + jobSetDE, false, cvCN, MN);
		}

		return jobSetDE;
	}

	public static CimJobSetDE getJobSetById(String jobSetId, 
												CimDirectoryAccess dirAccess) 
		throws CimException {
		CimJobSetDE jobSetDE = null;
		
		// getJobSetDN yields null if the setup DN cannot be parsed, and that null is passed on to
		// the constructor.
		String jobSetDN = getJobSetDN(jobSetId, dirAccess.getDisciplineSetupDN());
		jobSetDE = new CimJobSetDE(jobSetDN, dirAccess);		
		
		return jobSetDE;
	}

	public static CimJobSetDE getJobSetByDN(String jobSetDN, 
                                              CimDirectoryAccess dirAccess) 
							                          throws CimException {
   	return new CimJobSetDE (jobSetDN, dirAccess);
	}
 
	private CimJobSetDE (String jobSetDN, CimDirectoryAccess dirAccess) throws CimException {
		super(jobSetDN, dirAccess);
	}
	
	public CimJobSetDE (SearchResult searchResult) throws CimException {
		super(searchResult);
	}
	
	public CimJobSetDE(String imgDN, String userDN) throws CimException {
		super(getNewJobSetDN(imgDN), true);
		final String MN = "init";

      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.internalCall("imgDN=" + imgDN + CimExtendedTrace.getIndentString()
                              + "userDN=" + userDN, true, cvCN, MN);
      }

		// A new job set starts in GENERATION_INCOMPLETE and points at its image and its user.
		setAttribute("objectClass","ibm-msysJobSet");
		setAttribute("ibm-msysJobSetState", GENERATION_INCOMPLETE);
		setAttribute("ibm-msysImagePtr", imgDN);
		updateUser(userDN);
	}

	private static String getNewJobSetDN (String imgDN) throws CimException {
		final String MN = "getNewJobSetDN";

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("imgDN=" + imgDN, true, cvCN, MN);
		}

		boolean found = false;
		CimDN dn = new CimDN(imgDN);
		CimRDN rdn = null;
		CimKeywordValue kv = null;
		//remove image and sets to discipline;
		// append ibm-msysPropertyName=JobSets, 
		//append ibm-msysJobSetId=<hash>
		while(!found) {
			if(dn.getSize() > 0) {
				rdn = new CimRDN(dn.getRDN(0));
				kv = new CimKeywordValue(rdn.getKeywordValue(0));
			}
			if(kv.getKeyword().equals("ibm-msysDiscipline")) {
				found = true;
			} else {
			   dn.removeLeftRDN();
			}
		}

		// The folder RDN goes on first so that the job set id ends up as the leftmost RDN.
		dn.addLeftRDN(JOBSET_FOLDER_RDN);
		String jobSetRDN = "ibm-msysJobSetId=" + generateJobSetId();
        dn.addLeftRDN(jobSetRDN);

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("New job set DN: " + dn,
                           false, cvCN, MN);
   	}
		return dn.toString();
	}
	
	private static String getJobSetDN (String jobSetId, String setupDN)  {
		String jobSetDN = null;
		
		try {
			CimDN dn 	  = new CimDN(setupDN);
			dn.addLeftRDN(JOBSET_FOLDER_RDN);
            String rdn = "ibm-msysJobSetId=" + jobSetId;
            dn.addLeftRDN(rdn);
            jobSetDN = dn.toString();
		} catch (CimException e) {
			// the DN stays null
		}
		return jobSetDN;		
	}

	private static String getJobSetFolderDN (String setupDN) {
		String jobSetFolderDN = null;
		
		try {
			CimDN dn 	  = new CimDN(setupDN);
			dn.addLeftRDN(JOBSET_FOLDER_RDN);
			jobSetFolderDN = dn.toString();
		} catch (CimException e) {
			// should not happen
			jobSetFolderDN = JOBSET_FOLDER_RDN;
		}
			
		return jobSetFolderDN;
	}
	
	private static String generateJobSetId() {
		UID uid = new UID();
		int uidHash = uid.hashCode();
		String suid = Integer.toString(uidHash, 32);
		// Integer.toString in radix 32 keeps a leading minus sign, which substring(1) drops, so
		// the sign survives only as letter case. Example: hash 1023 gives "vv" → "VV", and hash
		// -1023 gives "-vv" → "vv". Ids are at most seven characters, e.g. "1VVVVVV" for
		// Integer.MAX_VALUE.
		if (uidHash < 0) {
			suid = suid.substring(1).toLowerCase();
		} else {
			suid = suid.toUpperCase();
		}
		return suid;
	}
	
	public void setState (int state) throws CimException {
		final String MN = "setState";
		
		setAttribute("ibm-msysJobSetState", state);
		
		String jobSetId = getAttribute("ibm-msysJobSetId");
		
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.information("Set state for job set '"
								+ jobSetId
								+ "' to '"
								+ state
								+ "'", cvCN, MN);
		}
	}
	
	public int getState() {
		final String MN = "getState";
		
		int state;
		
		// A state attribute that fails to parse as a number reads as GENERATION_INCOMPLETE, which
		// isActive treats as active and allowsRelockingOfResources treats as relockable.
		try {
			state = getIntAttribute("ibm-msysJobSetState");
		} catch (NumberFormatException e) {
			state = GENERATION_INCOMPLETE;
			
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.controlFlow(
					"Return job set state " + state,
					"exception: " + e.getMessage() 
						+ CimExtendedTrace.getIndentString() 
						+ "job set:" + this, 
					cvCN, MN);			
			}
		}	
		
		return state;
	}
	
	public boolean isActive() {
		final String MN = "isActive";
		
		boolean active = false;
		int state = getState();
		
		// States 0 to 5 are active. FINISHED_WITH_FAILURE, FINISHED, CANCEL_PENDING, CANCELLED and
		// any unknown value are not, so getActiveJobSetOfImage skips a job set awaiting
		// cancellation.
		switch (state) {
			case GENERATION_COMPLETE:
			case GENERATION_INCOMPLETE:
			case RUNNING_WITH_FAILURE:
			case RUNNING:
			case TRANSFERRED:
			case TRANSFERRING:
				active = true;
				break;
			default:
				active = false;
		}
	
		if (CimExtendedTrace.cvTrcLvl) {
		cvTrace.controlFlow("Is job set active? " + active, 
				"job set is in state " + getState() 
						+ CimExtendedTrace.getIndentString() 
						+ "job set:" + this, 
				cvCN, MN);
		}
		
		return active;
	}

	public String[] getJobDNs() throws CimException {
		String[] jobDNs = getMultiValueAttribute("ibm-msysJobPtr");
		return jobDNs;
	}
	
	public CimDirectoryElement[] getJobDEs(CimDirectoryAccess dirAccess) throws CimException {

		String[] jobDNs = getJobDNs();
		CimDirectoryElement[] jobDEs = new CimDirectoryElement[jobDNs.length];
		
		for(int i = 0; i < jobDNs.length; i++) {
			String jobDN = jobDNs[i];
			jobDEs[i] = new CimDirectoryElement(jobDN, dirAccess);
		}
		return jobDEs;
	}
	
    private String[] getJobIds() throws CimException {
		String[] jobDNs = getJobDNs();
		String[] jobIds = new String[jobDNs.length];
    	
		// Each job id is the ibm-msysJobId value of the leftmost RDN of the job's DN.
		for (int i = 0; i < jobIds.length; i++) {
			CimDN dn = new CimDN (jobDNs[i]);
			CimRDN rdn = new CimRDN (dn.getRDN(0));
			jobIds[i] = rdn.getValue("ibm-msysJobId");
		}
    	
		return jobIds;
    }
    
	public void updateUser (String userDN) {
		final String MN = "updateUser";
		
		setAttribute("ibm-msysUserPtr", userDN);
		
		String jobSetId = getAttribute("ibm-msysJobSetId");
		
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.information("Set userDN for job set '"
								+ jobSetId
								+ "' to '"
								+ userDN
								+ "'", cvCN, MN);
		}
	}
    
	public CimJobStepDE[] getJobSteps(CimDirectoryAccess dirAccess) throws CimException {
	  	Vector allJobSteps 	= new Vector();
	  	
	  	String[] jobDNs = getJobDNs();
	  	
	  	// Steps are collected job by job, in ibm-msysJobPtr order.
	  	for (int i = 0; i < jobDNs.length; i++) {
	    	Vector jobSteps = CimJobStepDE.getJobStepsOfJob(jobDNs[i], dirAccess);
	    	if (! jobSteps.isEmpty()) {
	    		allJobSteps.addAll(jobSteps);
	    	}
	  	}
		
		CimJobStepDE[] arJobSteps = new CimJobStepDE[allJobSteps.size()];
		allJobSteps.copyInto(arJobSteps);
	  	
	  	return arJobSteps;
	}

   /*******************************************************************************/
/**
   * Verifies if this jobset allows relocking of the resources allocated for its job steps.
   * This is allowed only for jobset states GENERATION_INCOMPLETE and GENERATION_COMPLETE.

   * @return true if relocking is allowed, false it is not allowed.
   */

    public boolean allowsRelockingOfResources() {
		final String MN = "allowsRelockingOfResources";
		boolean allowed = false;
		int jobSetState = getState();
		if(jobSetState == GENERATION_INCOMPLETE ||
		   jobSetState == GENERATION_COMPLETE) {
			allowed = true;
		}
		
		if(CimExtendedTrace.cvTrcLvl) {
			cvTrace.controlFlow("Does job set allow relocking of resources? " + allowed, 
					"job set is in state " + jobSetState
							+ CimExtendedTrace.getIndentString() 
							+ "job set:" + this, 
					cvCN, MN);			
		}
		return allowed;
	}

   /*******************************************************************************/
/**
   * Verifies if the image and all input files are transferred to the host file system.
   * This is not the case for jobset states GENERATION_INCOMPLETE, GENERATION_COMPLETE
   * and TRANSFERRING; all other states count as transferred.

   * @return true if the image and all input files are transferred to the host file system,
   * 		 false if something is still to be transferred.
   */

    public boolean isTransferred() {
		final String MN = "isTransferred";
		boolean transferred = true;
		int jobSetState = getState();
		// Any state not listed, including CANCEL_PENDING, CANCELLED and unknown values, counts as
		// transferred.
		switch(jobSetState) {
			case GENERATION_INCOMPLETE:
			case GENERATION_COMPLETE:
			case TRANSFERRING:
			   transferred = false;
			   break;
			default:
		}
		
		if(CimExtendedTrace.cvTrcLvl) {
			cvTrace.controlFlow("Is job completely transferred to the host system? " + transferred, 
					"job set is in state " + jobSetState
							+ CimExtendedTrace.getIndentString() 
							+ "job set:" + this, 
					cvCN, MN);			
		}
		return transferred;
	}

    /* launches all the necessary checks and throws an exception if the job
       procession on the jobSet is not up to standard */
    void checkJobSetSequence(CimJobStepDE jobStepDE, CimDirectoryAccess dirAccess)
        throws CimException {
        // initializes from properties
        String jobSetId = getAttribute("ibm-msysJobSetId");
        // Sequence numbers come from this job set's ibm-msysJobSequence. A job not listed there
        // gets -1, so every listed job counts as later than it and nothing is checked against
        // earlier steps.
        String jobId = jobStepDE.getJobId();
        String jesId = jobStepDE.getProperties().getProperty("JesId");
        int sequenceNumber = getJobSequenceNumber(jobId);
        // checks if the jobSet is transferred
        if(!isTransferred()) {
            String[] fillins = new String[] {jesId, jobSetId};
            throw cvExFacJob.newCimException("CIMS0057", fillins);
        }
        // gets the status of every job steps of the jobset
        CimJobStepDE[] jobSteps = getJobSteps(dirAccess);
        for(int i = 0; i<jobSteps.length; i++) {
            String otherJobId = jobSteps[i].getJobId();
            // Not checking if it is "itself"
            if(!jobId.equals(otherJobId)) {
                String otherJesId = jobSteps[i].getProperties().getProperty("JesId");
                // Gets the sequence number of current jobStep
                int otherSequenceNumber = getJobSequenceNumber(otherJobId);
                int otherJobState = jobSteps[i].getJobState();

                // Only earlier and equal sequence numbers are checked; steps with a greater number
                // are ignored. The first offending step throws, in getJobSteps order.
                if(otherSequenceNumber < sequenceNumber) {
                    // other job step has smaller sequence number,
                    // so it must have finished normally or failed
                    // or been cancelled, else generates an exception
                    if(!((otherJobState == 3 || otherJobState == 4) || otherJobState == 8)) {
                        String[] fillins = new String[]{jesId, otherJesId, jobSetId};
                        throw cvExFacJob.newCimException("CIMS0058", fillins);
                    } else {
                        CimException failingException = jobSteps[i].getException();
                        // Even a finished earlier step blocks this one if it carries an exception.
                        // A cancelled one blocks too, with a null original exception when it has
                        // none.
                        if(failingException != null || otherJobState == 8){
                            // a preceding job step ran with an error or was cancelled
                            String[] fillins = new String[]{jesId, otherJesId, jobSetId};
                            CimException sequenceException = cvExFacJob.newCimException("CIMS0059", fillins);
                            sequenceException.setOriginalException(failingException);
                            throw sequenceException;
                        }
                    }
                } else if(otherSequenceNumber == sequenceNumber) {
                    // The other job step has the same number in
                    // the job set, so both cannot be running
                    if(otherJobState == 1 || otherJobState == 2) {
                        String[] fillins = new String[]{jesId, otherJesId, jobSetId};
                        throw cvExFacJob.newCimException("CIMS0060", fillins);
                    }
                }
            }
        }
    }

   /*******************************************************************************/
/**
   * Gives the ibm-msysJobSequence value for that job id in this jobset,
   * -1 if none.

   * @return sequence number for that job id in this jobset
   */

    public int getJobSequenceNumber (String jobId) throws CimException {
    	// for every jobId in ibm-msysJobSequence there is a 
    	// keyword value like "<JobId>=<SequenceNumber>"
       	// retrieve the ibm-msysJobSequence of this jobset
    	int sequenceNumber = -1;
        // Entries have the form "<JobId>=<SequenceNumber>", e.g. "J7=2". The first entry whose job
        // id matches exactly (case-sensitive) wins. Unparsable entries are skipped, and a
        // non-numeric number gives -1.
        String[] sequenceArray = getMultiValueAttribute("ibm-msysJobSequence");
        //search for the same job id in this array
        for(int i = 0; i<sequenceArray.length; i++) {
            String entry = sequenceArray[i];
            if(entry != null) {
                try {
                    CimKeywordValue keywordValue = new CimKeywordValue(entry);
                    String otherJobId = keywordValue.getKeyword();
                    if(otherJobId.equals(jobId)){
                        try {
                            sequenceNumber = Integer.parseInt(keywordValue.getValue());
                        } catch(NumberFormatException nfe) {
                            // malformed value for the sequence number of that job
                            // -1 is returned
                            sequenceNumber = -1;
                        }
                        return sequenceNumber;
                    }
                } catch (CimException e) {
                    // malformed keyword value : not concerned by it
                }
            }
        }
        
        return sequenceNumber;
    }

   /*******************************************************************************/

   private boolean allOtherEnded (int notificationType, Properties jobProperties, 
                                  CimDirectoryAccess dirAccess) throws CimException
{
    final String MN = "allOtherEnded";

    String notificationJobId = jobProperties.getProperty("JobId");
    
    boolean allOtherEnded = true;
    CimJobStepDE[] jobSteps = getJobSteps (dirAccess);
    
    for(int i = 0; i < jobSteps.length; i++) {
        CimJobStepDE jobStepDE = jobSteps[i];
        
        String otherJobId = jobStepDE.getProperties().getProperty("JobId");
        int otherJobState = jobStepDE.getJobState();
        jobStepDE.getException();
        
        if (notificationJobId.equals(otherJobId)) { // the issuer of notification
          
        } else {
            // States -1, 1 and 2 count as still in progress; the fall-through into default changes
            // nothing. The notifying job is skipped, so only the other steps decide.
            switch (otherJobState) { // See if there are 'other' job steps still running
                
                case -1:
                case 1:
                case 2:
                    
                    allOtherEnded = false;
                
                default: // all other states are ignored.
            }
        }
    }
    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.controlFlow("All job steps ended?", "allOtherEnded=" + allOtherEnded,
                            cvCN, MN);
    }
    return allOtherEnded;
}

public void updateStateByNotification (int notificationType, 
                                       Properties jobProperties,
                                       CimException cex,
                                       CimDirectoryAccess dirAccess) throws CimException
{
    final String MN = "updateStateByNotification";


    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.externalCall("notificationType=" + notificationType
                             + CimExtendedTrace.getIndentString() + "jobProperties=" + jobProperties
                             + CimExtendedTrace.getIndentString() + "cex=" + cex,
                             true, cvCN, MN);
    }


    int currentState = getState();
    int newState = currentState;
    
    // Only notification types 1 and 3 change the state; others leave it untouched.
    switch (notificationType) {

        case 1: // Jobs have been transferred. Modify status to RUNNING
            if(currentState == TRANSFERRED) { // TRANSFERRED      3 
                newState = RUNNING;           // RUNNING          4
            } else if (currentState == CANCELLED) {
                // A job set cancelled before the transfer finished becomes CANCEL_PENDING, which
                // case 3 turns into CANCELLED once all other steps have ended.
                newState = CANCEL_PENDING;
            }
                
            break;

        case 3:   // Determine the job set state

        	// Case 3 example: a RUNNING job set with two steps goes to RUNNING_WITH_FAILURE when
        	// the first step ends with cex set. When the last step then ends, it becomes
        	// FINISHED_WITH_FAILURE even without cex. CANCELLED never changes here.
        	if (currentState == CANCELLED) {
        		/* a cancelled job set keeps its state */
        	} else 	if (allOtherEnded (notificationType, jobProperties, dirAccess)) {
				if (currentState == CANCEL_PENDING) {
					newState = CANCELLED;
				} else if (currentState == RUNNING_WITH_FAILURE || cex != null) {
                        newState = FINISHED_WITH_FAILURE;   // FINISHED_WITH_FAILURE 6
                } else {
                        newState = FINISHED;       // FINISHED              7
                }
            } else {
                   if (cex != null) {                 // RUNNING_WITH_FAILURE                            5
                        newState = RUNNING_WITH_FAILURE;
                   }
            }
            break; 

        default:
    }

    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.externalCall("newState=" + newState + "; currentState=" + currentState,
                             false, cvCN, MN);
    }

    // The directory is written only when the state actually changes, so a repeated notification
    // causes no update.
    if (newState != currentState) {
       setState (newState);
       updateToDirectory(dirAccess); // throws exception if anomaly
    }
}

   /*******************************************************************************/
/**
   * Verifies if this jobset has finished executing (succeeded or failed or cancelled)
   * @return true if this jobset has finished executing (succeeded or failed or cancelled),
   * 		 false if not.
   */

    public boolean isCompleted (CimDirectoryAccess dirAccess) throws CimException {

        final String MN = "isCompleted";
    	
    	CimJobStepDE[] jobSteps = getJobSteps(dirAccess);

		boolean complete = CimJobStepDE.isJobCompleted(new Vector(Arrays.asList(jobSteps)));
    	
        if(CimExtendedTrace.cvTrcLvl) {
            cvTrace.controlFlow("Is job set complete? " + complete,
                                "job set is in state " + getState()
                                + "; job set:" + this,
                                cvCN, MN);            
        }
        
		return complete;
	}
	
	/* returns the greatest end time of all job steps, or null if not all of them have ended */
	public String getEndTime(CimDirectoryAccess dirAccess) throws CimException {
        
		final String MN = "getEndTime";
		
		CimJobStepDE[] jobSteps = getJobSteps(dirAccess);
		
		String endTime    = null;
		Date   endDate    = null;
        boolean notReady  = false;
		
	    // Stops at the first step that is not in state 3 or 4, has no ibm-msysEndDateTime, or
	    // whose value does not parse; any of these makes the result null. With no job steps the
	    // result is also null.
	    for (int i = 0; i < jobSteps.length && ! notReady; i++) {
            CimJobStepDE jobStepDE = jobSteps[i];
            
            int jobState = jobStepDE.getJobState();
			
            if (jobState == 3 || jobState == 4)
            {
                String currentEndTime = jobStepDE.getAttribute("ibm-msysEndDateTime");
                if (currentEndTime != null) {
					Date currentDate = CimUtil.parseLdapDateTime(currentEndTime);
                    if (currentDate != null) {
                        // The latest parsed date wins, but the value returned is the attribute
                        // string as stored.
                        if (endDate == null || endDate.compareTo(currentDate) < 0 ) {
                            endDate = currentDate;
                            endTime = currentEndTime;
                        }
                    } else {
                        notReady = true;
                    }
                } else {
                    notReady = true;
                }
            } else {
                notReady = true;
            }
        }
	    
		if (notReady)
		{
			endTime = null;
		}

		return endTime;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer("job set:");
		
		sb.append(" id: ").append(getAttribute("ibm-msysJobSetId"));
		String status = null;
		try {
			status = getStateString(getIntAttribute("ibm-msysJobSetState"));
		} catch (NumberFormatException e) {
			status = "*undefined*";
		}
		sb.append(", status: ").append(status);
		sb.append(", jobs: ");
		try {
			String[] jobIds = getJobIds();
			for (int i = 0; i < jobIds.length; i++) {
				if(i != 0) {
					sb.append(", ");
				}
				sb.append(jobIds[i]);
			}
		} catch(CimException e) {
			sb.append(e);
		}
		return sb.toString();
	}

	public static String getStateString(int state) {
		String stateString;
		switch (state) {
		case GENERATION_INCOMPLETE:
			stateString = "GENERATION_INCOMPLETE";
			break;
		case GENERATION_COMPLETE:
			stateString = "GENERATION_COMPLETE";
			break;
		case TRANSFERRING:
			stateString = "TRANSFERRING";
			break;
		case TRANSFERRED:
			stateString = "TRANSFERRED";
			break;
		case RUNNING:
			stateString = "RUNNING";
			break;
		case RUNNING_WITH_FAILURE:
			stateString = "RUNNING_WITH_FAILURE";
			break;
		case FINISHED_WITH_FAILURE:
			stateString = "FINISHED_WITH_FAILURE";
			break;
		case FINISHED:
			stateString = "FINISHED";
			break;
		case CANCEL_PENDING:
			stateString = "CANCEL_PENDING";
			break;
		case CANCELLED:
			stateString = "CANCELLED";
			break;
		default:
			stateString = "*undefined*";
		}
		return stateString;
	}
	
	/* sorts the job steps by their ibm-msysJobSequence value */
	public void sortSequenceNumbers (CimJobStepDE[] jobSteps) throws CimException {
		boolean somethingSorted = false;
		
		do {
			// bubble sort: a job step with a greater sequence number
			// goes behind its neighbour
			somethingSorted = false; // temporarily
			
			// Equal numbers keep their relative order, since only a strictly greater number swaps.
			// Steps without a sequence entry (-1) move to the front. Each comparison rereads
			// ibm-msysJobSequence.
			for(int i = 0; i < jobSteps.length - 1; i++) {
				String jobId1 = jobSteps[i].getJobId();
				String jobId2 = jobSteps[i+1].getJobId();
				int jobSequenceNumber1 = getJobSequenceNumber(jobId1);
				int jobSequenceNumber2 = getJobSequenceNumber(jobId2);
				
				if (jobSequenceNumber1 > jobSequenceNumber2) {
					// this job step has to be sorted after job step [i+1]
					somethingSorted = true;
					// exchange both
					CimJobStepDE tempJobStep =  jobSteps[i];
					jobSteps[i] = jobSteps[i+1];
					jobSteps[i+1] = tempJobStep;
				}
			}
		} while (somethingSorted);
	}
	
	/* numbers the sorted job steps consecutively, equal sequence numbers share a serial number */
	public int[] getSerialSequenceNumbers (CimJobStepDE[] jobSteps) throws CimException {
		// Expects jobSteps already sorted by sortSequenceNumbers. Example: sequence numbers 2, 2,
		// 5, 9 give 1, 1, 2, 3. Steps with -1 get 0, because -1 is not greater than the starting
		// value.
		int[] serialNumbers = new int [jobSteps.length];
		int currentSerial = 0;
		int previousSequenceNumber = -1;
		
		for (int i = 0; i < jobSteps.length; i++) {
			int jobSequenceNumber = getJobSequenceNumber(jobSteps[i].getJobId());
			
			if (jobSequenceNumber > previousSequenceNumber) {
				currentSerial++;
				previousSequenceNumber = jobSequenceNumber;
			}
			
			serialNumbers[i] = currentSerial;
		}
		
		return serialNumbers;
	}
}
