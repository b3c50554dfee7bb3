package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimLockingKey;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimIndexedText;

import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

public class CimStatus
{
	static final String cvCopyRight =
		"\nLicensed Materials - Property of Acme Systems\n5694-A01\n(C) Copyright Acme Systems 2000, 2003. " +
		"All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or" + 
		"\ndisclosure restricted by GSA ADP Schedule Contract with Acme\nSystems.\n";

    private static final String cvCN = "CimStatus";
	private static CimExtendedTrace cvTrace = (CimExtendedTrace)CimContext.get("TRACE");
	
	//
	// room to add a status flag to bind request status (e.g. incomplete)
	//
	private static final int INCOMPLETE_STATUS = 1024;	// 1<<10
	
	static final int UNRESOLVED_DEP_STATUS = 2048;	// 1<<11
	
	static final int ANY_STATUS = -1;
    
    // constants used for management of instantiate status
	private static final int INSTANTIATE_COMMIT = 1;
	private static final int INSTANTIATE_NO_COMMIT = 2;

    static final String NLS_UNRESOLVED_DEP = "xBindStatUnresolvedDep";
    static final String NLS_BIND_REQUESTED = "xBindStatRequested";
    static final String NLS_BIND_FAILED = "xBindStatBindFailed";
    static final String NLS_BIND_WOULD_FAIL = "xBindStatBindWouldFail";
    static final String NLS_BOUND = "xBindStatBound";
    static final String NLS_BOUND_INC = "xBindStatBoundInc";
    static final String NLS_COMMITTED = "xBindStatCommitted";
    static final String NLS_COMMIT_FAILED = "xBindStatCommitFailed";
    static final String NLS_COMMIT_WOULD_FAIL = "xBindStatCommitWouldFail";
    static final String NLS_COMMIT_REQUESTED = "xBindStatCommitReq";
    static final String NLS_EVALUATED = "xBindStatEvaluated";
    static final String NLS_EVALUATE_FAILED = "xBindStatEvaluateFailed";
    static final String NLS_IGNORED = "xStatIgnored";
    static final String NLS_NOT_IMPLEMENTED = "xStatNotImplemented";
    static final String NLS_PRIME_REQUESTED = "xPrimeStatRequested";
    static final String NLS_PRIMED = "xPrimeStatPrimed";
    static final String NLS_PRIME_FAILED = "xPrimeStatFailed";
    static final String NLS_PRIME_NOT_COMPLETED = "xPrimeStatNotCompleted";
    static final String NLS_PRIME_INPUT_REQUIRED = "xPrimeStatInputRequired";
    static final String NLS_PRIME_NOT_REQUIRED = "xPrimeStatNotRequired";
	static final String NLS_RESTORE_CHECKPOINT_OK = "xStatRestoreCheckpointOk";
    static final String NLS_RESTORE_CHECKPOINT_FAILED = "xStatRestoreCheckpointFailed";
    static final String NLS_SET_CHECKPOINT_OK = "xStatSetCheckpointOk";
    static final String NLS_SET_CHECKPOINT_FAILED = "xStatSetCheckpointFailed";
    static final String NLS_SET_CHECKPOINT_REQUESTED = "xStatSetCheckpointRequested";
    static final String NLS_SUPPORT_NOT_ACTIVE = "xStatSupportNotActive";
    static final String NLS_UNBOUND = "xBindStatUnbound";
    static final String NLS_UNBOUND_INC = "xBindStatUnboundInc";
    static final String NLS_UNBIND_FAILED = "xBindStatUnbindFailed";
    static final String NLS_UNBIND_WOULD_FAIL = "xBindStatUnbindWouldFail";
    static final String NLS_UNBIND_REQUESTED = "xBindStatUnbindRequested";
    static final String NLS_VERSION_MISMATCH = "xStatVersionMismatch";
    static final String NLS_PRIME_NOT_PRIMED = "xPrimeStatNotPrimed";
    static final String NLS_NO_STRING = "xNoString";
    static final String NLS_IN_PROGRESS = "xInProgress";
    static final String NLS_JOBSET_GENERATION_INCOMPLETE = "xJobSetGenerationIncomplete";
    static final String NLS_JOBSET_GENERATION_COMPLETE = "xJobSetGenerationComplete";
    static final String NLS_JOBSET_TRANSFERRED = "xJobSetTransferred";
    static final String NLS_JOB_GENERATED = "xJobGenerated";
    public static final String NLS_NOFUNCTION = "xStatNone";
    public static final String NLS_ERROR = "***error***";
    public static final String NLS_NOOP = "***noop***";
    public static final String NLS_UNKNOWN = "xUnknown";

    static final String NLS_PARTIALLY_BOUND = "xBindStatPartiallyBound";
    static final String NLS_PARTIALLY_UNBOUND = "xBindStatPartiallyUnbound";
    static final String NLS_BOUND_NO_COMMIT_REQUESTED = "xStatBoundNoCommitReq";
    static final String NLS_BOUND_COMMIT_REQUESTED = "xStatBoundCommitReq";
    static final String NLS_BOUND_COMMITTED = "xStatBoundCommitted";
    static final String NLS_BOUND_COMMITTED_INC = "xStatBoundCommittedInc";
    static final String NLS_BOUND_COMMIT_FAILED = "xStatBoundCommitFailed";
    static final String NLS_BOUND_COMMIT_WOULD_FAIL = "xStatBoundCommitWouldFail";
    static final String NLS_BOUND_SIM_COMMITTED = "xStatBoundSimCommitted";
    static final String NLS_BOUND_SIM_COMMITTED_INC = "xStatBoundSimCommittedInc";
    static final String NLS_BOUND_SIM_COMMIT_FAILED = "xStatBoundSimCommitFailed";
    static final String NLS_BOUND_PARTIALLY_COMMITTED = "xStatBoundPartiallyCommitted";

    static final String NLS_UNBOUND_NO_COMMIT_REQUESTED = "xStatUnboundNoCommitReq";
    static final String NLS_UNBOUND_COMMIT_REQUESTED = "xStatUnboundCommitReq";
    static final String NLS_UNBOUND_COMMITTED = "xStatUnboundCommitted";
    static final String NLS_UNBOUND_COMMITTED_INC = "xStatUnboundCommittedInc";
    static final String NLS_UNBOUND_COMMIT_FAILED = "xStatUnboundCommitFailed";
    static final String NLS_UNBOUND_COMMIT_WOULD_FAIL = "xStatUnboundCommitWouldFail";
    static final String NLS_UNBOUND_SIM_COMMITTED = "xStatUnboundSimCommitted";
    static final String NLS_UNBOUND_SIM_COMMITTED_INC = "xStatUnboundSimCommittedInc";
    static final String NLS_UNBOUND_SIM_COMMIT_FAILED = "xStatUnboundSimCommitFailed";
    static final String NLS_UNBOUND_PARTIALLY_COMMITTED = "xStatUnboundPartiallyCommitted";

	private static final CimIndexedText[] cvBindReqStatusMap = 
	{
		//
		// bind request status values
		//
		new CimIndexedText( 9, NLS_BIND_FAILED ),
		new CimIndexedText( 12, NLS_BIND_WOULD_FAIL ),
		new CimIndexedText( 4, NLS_BOUND ),
		new CimIndexedText( 3, NLS_BIND_REQUESTED ),
		new CimIndexedText( 8, NLS_EVALUATE_FAILED ),
		
		new CimIndexedText( 22, NLS_IGNORED ),
		
		new CimIndexedText( 15, NLS_NOT_IMPLEMENTED ),
		new CimIndexedText( 1, NLS_BIND_REQUESTED ),
		new CimIndexedText( 5, NLS_UNBOUND ),
		new CimIndexedText( 10, NLS_UNBIND_FAILED ),

		new CimIndexedText( 13, NLS_UNBIND_WOULD_FAIL ),

		new CimIndexedText( 17, NLS_SUPPORT_NOT_ACTIVE ),
		new CimIndexedText( 16, NLS_VERSION_MISMATCH ),
	};

	private static final CimIndexedText[] cvCommitReqStatusMap = 
	{
		//
		// commit request status values
		//
		new CimIndexedText( 22, NLS_IGNORED ),
		
		new CimIndexedText( 15, NLS_NOT_IMPLEMENTED ),
		new CimIndexedText( 1, NLS_COMMIT_REQUESTED ),
		new CimIndexedText( 24, NLS_COMMITTED ),
		new CimIndexedText( 26, NLS_COMMIT_FAILED ),

		new CimIndexedText( 25, NLS_COMMIT_WOULD_FAIL ),

		new CimIndexedText( 17, NLS_SUPPORT_NOT_ACTIVE ),
		new CimIndexedText( 16, NLS_VERSION_MISMATCH ),
	};
	
	//
	// Maps Instantiate status values to bind request and commit request status values
	//
	// each entry consists of a triple
	//	<instantiate status value> <bind request status value> <commit request status value>
	//
	//	-1		do not map value
	
	private static final int[][] cvInstantiateReqStatusMap = 
	{
		{ 22, 1, -1 },
		{ 37, 4, 1 },
		{ 38, 9, -1 },
		{ 41, 5, 1 },
		{ 42, 10, -1 },
		{ 24, -1, 24 },
		{ 26, -1, 26 },
	};

	// Maps Instantiate status values which should not be evaluated due to specific combination of bind request status
	//
	// each entry consists of a pair
	//	<instantiate status value> <bind request status value>

	private static final int[][] cvSuppressInstantiate = 
	{
		//
		// instantiate status value, bind request status value
		//
		{ 37, 1 },
		{ 37, 3 },
		{ 41, 4 },
	};


	// Maps home status values with pending msysElementReloaded pointers to bind request and commit request status values
	//
	// each entry consists of a triple
	//	<home status value> <bind request status value> <commit request status value>
	//
	//	-1		do not map value
	
	private static final int[][] cvPendingERLReqStatusMap = 
	{
		{ 4, -1, 26 },		
		{ 5, -1, 26 },		
		{ 9, 9, -1 },		
		{ 10, 10, -1 },		
	};

	
	// Maps delta-unbind status values to bind request status values
	private static final int[][] cvDeltaUnbindStatusMap = 
	{
		//
		// msysDeltaUnbindStatus status value, bind request status value
		//
		{44, 1},
		{51, 4},
		{45, 9},
		{50, 12},
	};


	private static final CimIndexedText[] cvPrimeStatusMap = 
	{
		//
		// prime status values
		//
		new CimIndexedText( 22, NLS_PRIME_REQUESTED ),
		new CimIndexedText( 15, NLS_NOT_IMPLEMENTED ),
		new CimIndexedText( 2, NLS_PRIMED  ),
		new CimIndexedText( 7, NLS_PRIME_FAILED ),
		new CimIndexedText( 23, NLS_PRIME_NOT_COMPLETED ),
		new CimIndexedText( 43, NLS_PRIME_NOT_REQUIRED ),
		new CimIndexedText( 1, NLS_PRIME_REQUESTED ),
		new CimIndexedText( 17, NLS_SUPPORT_NOT_ACTIVE ),
		new CimIndexedText( 16, NLS_VERSION_MISMATCH  ),
	};

	private static final CimIndexedText[] cvBackupStatusMap = 
	{
		new CimIndexedText( 20, NLS_RESTORE_CHECKPOINT_OK ),
		new CimIndexedText( 21, NLS_RESTORE_CHECKPOINT_FAILED ),
		new CimIndexedText( 18, NLS_SET_CHECKPOINT_OK ),
		new CimIndexedText( 19, NLS_SET_CHECKPOINT_FAILED ),
		
		new CimIndexedText( 17, NLS_SUPPORT_NOT_ACTIVE ),
		new CimIndexedText( 16, NLS_VERSION_MISMATCH ),

		new CimIndexedText( 1, NLS_SET_CHECKPOINT_REQUESTED ),
		new CimIndexedText( 22, NLS_SET_CHECKPOINT_REQUESTED ),
	};
		
	//
	// static arrays used for evaluation of status values ordered by rank
	//

    private static final int cvPrimeStatusRank[] = 
    {
    	22,
    	2,
		23,
    	7,
    	1,
    };
    
	//
	// following const. arrays contain relationship of function and request stati
	//
	//	<function> <request status value>
	private static final int cvTbProcessBind[][] =
	{
		{ 2,	1 },
		{ 2,	3 },
		{ 2,	8 },
		{ 2,	12 },
		{ 2,	9 },
		
		{ 10,	4 },
		{ 10,	12 },
		{ 10,	9 },
		{ 10,	13 },
		{ 10,	10 },
	};

	private static final int cvTbProcessCommit[][] =
	{
		{ 16,	1 },
		{ 16,	25 },
		{ 16,	26 },
	};
	
	//
	// arrays of status values defined in order of lowest to highest rank
	//
	private static final int cvCommitReqStati[] = 
	{
		22,		//  0 lowest rank
		24,		//  1
		37,		//  2
		41,		//  3
		1,		//  4
		25,		//  5
		26,		//  6 highest rank
	};

	private static final int cvFailedCommitReqStati[] = 
	{
		25,		//  0 lowest rank
		26,		//  1 highest rank
	};

	private static final int cvBindReqStati[] = 
	{
		22,		//  0 lowest rank
		1,		//  1
		3,		//  2
		4,		//  3
		5,		//  4
		12,		//  5
		13,		//  6
		8,		//  7
		9,		//  8
		10,		//  9 highest rank
	};

	// failed bind request status
	static final int cvFailedBindReqStati[] = 
	{
		12,		//  0 lowest rank
		13,		//  1
		9,		//  2
		10,		//  3 highest rank
	};

	private static final CimReqStatusMap[] cvArReqStatusMap = 
	{
			new CimReqStatusMap( new int[]{ 9 }, new int[]{ 8 }, new int[0], new int[]{ 2 }, new String[]{ NLS_BIND_FAILED, NLS_BIND_FAILED } ),
			new CimReqStatusMap( new int[]{ 13, 4 }, new int[]{ 13 }, new int[0], new int[]{ 10 }, new String[]{ NLS_UNBIND_WOULD_FAIL, NLS_UNBIND_WOULD_FAIL } ),
			new CimReqStatusMap( new int[]{ 10, 4 }, new int[]{ 10 }, new int[0], new int[]{ 10 }, new String[]{ NLS_UNBIND_FAILED, NLS_UNBIND_FAILED } ),
			new CimReqStatusMap( new int[]{ 12, 4 }, new int[]{ 12 }, new int[0], new int[]{ 2 }, new String[]{ NLS_BIND_WOULD_FAIL, NLS_BIND_WOULD_FAIL } ),
			new CimReqStatusMap( new int[]{ 9, 4 }, new int[]{ 9 }, new int[0], new int[]{ 2 }, new String[]{ NLS_BIND_FAILED, NLS_BIND_FAILED } ),

			new CimReqStatusMap( new int[]{ 5 }, new int[]{ 5 }, new int[]{ 25 }, new int[]{ 16 }, new String[]{ NLS_UNBOUND_COMMIT_WOULD_FAIL, NLS_UNBOUND_COMMIT_WOULD_FAIL } ),
			new CimReqStatusMap( new int[]{ 5 }, new int[]{ 5 }, new int[]{ 26 }, new int[]{ 16 }, new String[]{ NLS_UNBOUND_COMMIT_FAILED, NLS_UNBOUND_COMMIT_FAILED } ),
			new CimReqStatusMap( new int[]{ 4 }, new int[]{ 4 }, new int[]{ 25 }, new int[]{ 16 }, new String[]{ NLS_BOUND_COMMIT_WOULD_FAIL, NLS_BOUND_COMMIT_WOULD_FAIL } ),
			new CimReqStatusMap( new int[]{ 4 }, new int[]{ 4 }, new int[]{ 26 }, new int[]{ 16 }, new String[]{ NLS_BOUND_COMMIT_FAILED, NLS_BOUND_COMMIT_FAILED } ),

			new CimReqStatusMap( new int[]{ 1 }, new int[]{ 1, 3 }, new int[0], new int[]{ 2 }, new String[]{ NLS_BIND_REQUESTED, NLS_BIND_REQUESTED } ),
			new CimReqStatusMap( new int[]{ 1 }, new int[]{ 1, 4 }, new int[0], new int[]{ 2 }, new String[]{ NLS_PARTIALLY_BOUND, NLS_PARTIALLY_BOUND } ),
			new CimReqStatusMap( new int[]{ 1 }, new int[]{ 3, 4 }, new int[]{ 1 }, new int[]{ 2 }, new String[]{ NLS_PARTIALLY_BOUND, NLS_PARTIALLY_BOUND } ),

			new CimReqStatusMap( new int[]{ 4 }, new int[]{ 4, 5 }, new int[]{ 1, 24 }, new int[]{ 10 }, new String[]{ NLS_PARTIALLY_UNBOUND, NLS_PARTIALLY_UNBOUND } ),
			new CimReqStatusMap( new int[]{ 4 }, new int[]{ 4, 5 }, new int[]{ 1 }, new int[]{ 10 }, new String[]{ NLS_PARTIALLY_UNBOUND, NLS_PARTIALLY_UNBOUND } ),
			new CimReqStatusMap( new int[]{ 4 }, new int[]{ 4, 5 }, new int[0], new int[]{ 10 }, new String[]{ NLS_PARTIALLY_UNBOUND, NLS_PARTIALLY_UNBOUND } ),
			
			// partially committed situations
			
			new CimReqStatusMap( new int[]{ 4 }, new int[]{ 4 }, new int[]{ 1, 24 }, new int[]{ 16 }, new String[]{ NLS_BOUND_PARTIALLY_COMMITTED, NLS_BOUND_PARTIALLY_COMMITTED } ),
			
			new CimReqStatusMap( new int[]{ 5 }, new int[]{ 5 }, new int[]{ 1, 24 }, new int[]{ 16 }, new String[]{ NLS_UNBOUND_PARTIALLY_COMMITTED, NLS_UNBOUND_PARTIALLY_COMMITTED } ),
			
			new CimReqStatusMap( new int[]{ 1 }, new int[]{ 1 }, new int[0], new int[]{ 2 }, new String[]{ NLS_BIND_REQUESTED, NLS_BIND_REQUESTED } ),
			
    		new CimReqStatusMap( new int[]{ 5 }, new int[]{ 5 }, new int[]{ 1 }, new int[]{ 16 }, new String[]{ NLS_UNBOUND_COMMIT_REQUESTED, NLS_UNBOUND_INC } ),		
    		new CimReqStatusMap( new int[]{ 5 }, new int[]{ 5 }, new int[]{ 24 }, new int[]{ -1, 16 }, new String[]{ NLS_UNBOUND_COMMITTED, NLS_UNBOUND_COMMITTED_INC } ),		
    		new CimReqStatusMap( new int[]{ 5 }, new int[]{ 5 }, new int[0], new int[]{ -1, 10 }, new String[]{ NLS_UNBOUND_NO_COMMIT_REQUESTED, NLS_UNBOUND_INC } ),
    		
			new CimReqStatusMap( new int[]{ 4 }, new int[]{ 4 }, new int[]{ 24 }, new int[]{ 10, 16 }, new String[]{ NLS_BOUND_COMMITTED, NLS_BOUND_COMMITTED_INC } ),		
			new CimReqStatusMap( new int[]{ 4 }, new int[]{ 4 }, new int[]{ 1 }, new int[]{ 10 }, new String[]{ NLS_BOUND_COMMIT_REQUESTED, NLS_BOUND_INC } ),		
			new CimReqStatusMap( new int[]{ 4 }, new int[]{ 4 }, new int[0], new int[]{ -1, 2 }, new String[]{ NLS_BOUND_NO_COMMIT_REQUESTED, NLS_BOUND_INC } ),		

			new CimReqStatusMap( new int[]{ 4 }, new int[]{ 1 }, new int[0], new int[]{ 10 }, new String[]{ NLS_UNBOUND_INC, NLS_UNBOUND_INC } ),		
			new CimReqStatusMap( new int[]{ 1 }, new int[]{ 3 }, new int[0], new int[]{ 9 }, new String[]{ NLS_BIND_REQUESTED, NLS_BOUND_INC } ),		
			new CimReqStatusMap( new int[]{ 1 }, new int[]{ 4 }, new int[0], new int[]{ 2 }, new String[]{ NLS_PARTIALLY_BOUND, NLS_PARTIALLY_BOUND } ),		
    		
    		new CimReqStatusMap( new int[]{ 4 }, new int[]{ 5 }, new int[0], new int[]{ 10 }, new String[]{ NLS_PARTIALLY_UNBOUND, NLS_PARTIALLY_UNBOUND } ),
    		new CimReqStatusMap( new int[]{ 9 }, new int[]{ 5 }, new int[0], new int[]{ 10 }, new String[]{ NLS_PARTIALLY_UNBOUND, NLS_PARTIALLY_UNBOUND } ),
    		new CimReqStatusMap( new int[]{ 10 }, new int[]{ 5 }, new int[0], new int[]{ 10 }, new String[]{ NLS_PARTIALLY_UNBOUND, NLS_PARTIALLY_UNBOUND } ),
	};
	
	static final int EQUAL = 0;
	static final int HIGHER = 1;

    //
    // convenience functions for map access
    //
    
	public static String getPrimeStatusAsString( int primeStatus )
	throws NumberFormatException
	{
		return CimIndexedText.textFromIndex(cvPrimeStatusMap, primeStatus);
	}

	public static String getPrimeStatusAsString( int primeStatus, CimIndexedText[] primeStatusMap )
	throws NumberFormatException
	{
		return CimIndexedText.textFromIndex(primeStatusMap, primeStatus);
	}

	static int getHigherPrimeStatus( int status1, int status2 )
	{
		return getHigherStatus( status1, status2, cvPrimeStatusRank );
	}

	static String checkpointStatusToString( int chkptStatus )
	throws NumberFormatException
	{
		return checkpointStatusToString( chkptStatus, false );
	}

	public static String checkpointStatusToString( int chkptStatus, boolean interpretAll )
	throws NumberFormatException
	{
		if (interpretAll == false)
		{
			switch (chkptStatus)
			{
				case 1:
				case 15:
				case 22:
					return NLS_NO_STRING;
			}
		}
	
		return CimIndexedText.textFromIndex(cvBackupStatusMap, chkptStatus);
	}

	public static String getCommitRequestStatusAsString( int reqStatus )
	throws NumberFormatException
	{
		return CimIndexedText.textFromIndex(cvCommitReqStatusMap, reqStatus);
	}
	
	static int getCommitRequestStatus( String rFilter, CimResConfiguration cfg )
	throws CimException
	{
		CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
		
		int highestCommitReqStatus = 22; // lowest rank status
		if (null == cfg)
			return highestCommitReqStatus;
		
		CimResService service = (CimResService)cfg.getParent();
		
		// check for instantiate status (and assemble into commit-requests)
		int instantiateStatus = service.getInstantiateCommitStatus( cfg );
		if (22 != instantiateStatus)
			highestCommitReqStatus = getHigherCommitReqStatus(highestCommitReqStatus, instantiateStatus);
		
		String serviceDN = service.getDN();
		highestCommitReqStatus = checkCommitRequestStatus(dirAccess, serviceDN,  
						rFilter,  HIGHER,  highestCommitReqStatus);

		if (cvTrace.cvTrcLvl)
			cvTrace.information("for instantiate status/commit-requests returns=" +  highestCommitReqStatus, cvCN, "getCommitRequestStatus");

		if (24 == highestCommitReqStatus)
		{
			// check if still msysPendingERLPtr for a later commit request status than committed
			//

			String[] arPendingERLPtrs = cfg.getMultiValueAttribute( "ibm-msysPendingERLPtr" );
			if (null != arPendingERLPtrs && 0 < arPendingERLPtrs.length)
			{
				if (cvTrace.cvTrcLvl)
					cvTrace.information("set COMMIT_FAILED due to " +  arPendingERLPtrs.length +  " pendingERLPtrs", cvCN, "getCommitRequestStatus");

				highestCommitReqStatus = 26;
			}
		}
		
		return highestCommitReqStatus;
	}

	static int getHigherCommitReqStatus( int reqStatus1, int reqStatus2 )
	{
		return getHigherStatus( reqStatus1, reqStatus2, cvCommitReqStati );
	}

	static int checkCommitRequestStatus( 
			CimDirectoryAccess dirAccess, String parentDN, 
			String rFilter, int compareFn, int status )
	throws CimException
	{
		int isStatus = (HIGHER == compareFn)? status: 22;
		
		try
		{
			// subtree search scope
			NamingEnumeration rNE = dirAccess.search(parentDN, rFilter, 2);

			while (true)
			{
				if (null == rNE)
				{
					break;
				}

				if (!rNE.hasMore())
					break;
				
				SearchResult rSR = (SearchResult)rNE.next();
				CimDirectoryElement rDE = new CimDirectoryElement( rSR );
				
				// filter other children not related to commit
				if ( -1 != rDE.getName().indexOf("ibm-msysActivationRequest") )		// reqs
				{
					isStatus = rDE.getIntAttribute( "ibm-msysRequestStatus" );
					switch (compareFn)
					{
						case EQUAL:
							if (status == isStatus)
							{
								rNE.close();
								return isStatus;
							}
							break;
						case HIGHER:
							isStatus = status = getHigherCommitReqStatus(status, isStatus);
							break;
					}
				}
			}
		}
		catch( NamingException ne )
		{
			CimException ce = CimContext.createCimException( ne );
			if (cvTrace.cvTrcLvl)
				cvTrace.traceException( ne );
			throw ce;
		}
		catch (CimException ce)
		{
			if (cvTrace.cvTrcLvl)
				cvTrace.diagnostic("***CimException***", cvCN, "checkCommitRequestStatus");
			throw ce;
		}
		
		return isStatus;
	}

	public static String getUpdateCommitStatusToString( 
			Vector veUpdateContexts, CimResBindConfiguration bc, boolean isSingleService )
	throws CimException
	{
		String MN = "getUpdateCommitStatusToString";
		if (cvTrace.cvTrcLvl)
			cvTrace.externalCall("veUpdateContexts="+veUpdateContexts+"; bc="+bc+"; isSingleService="+isSingleService, true, cvCN, MN);
			
		String strStatus = null;
		
		int numUCs = 0;
		int homeStatus = bc.getHomeStatus();
		
		if (cvTrace.cvTrcLvl)
			cvTrace.information("homeStatus="+homeStatus, cvCN, MN);
		
		if (null == veUpdateContexts || 0 == (numUCs = veUpdateContexts.size()))
		{
			if (cvTrace.cvTrcLvl)
				cvTrace.information("***warning*** no update contexts ?", cvCN, MN);
			strStatus = NLS_NO_STRING;
		}

		// collected request stati, unused slots are 0
		int[] arBindReqStati = new int[ 20 ];
		int[] arCommitReqStati = new int[ 20 ];
		boolean isIncomplete = false;
		
		CimResConfiguration cfg = null;
		if (strStatus == null)
		{
			cfg = bc.locateCOPIEDConfiguration();
			if (null == cfg)
			{
				strStatus = NLS_NO_STRING;
			}
		}
		
		CimResImage img = bc.getImage();
		CimResJobSet jobSet = CimResJobSet.getActiveJobSet(img);
		
		boolean isJobSetParticipant = jobSet != null && jobSet.hasParticipant(bc);
		boolean anyGenerated = false;
		
		if (cvTrace.cvTrcLvl)
			cvTrace.information ("Active job set of image " + img + ": " + jobSet + " / bind configuration " + bc +
							" participates? " + (isJobSetParticipant ? "yes" : "no"), cvCN, MN);
		
		if (strStatus == null)
		{
			String reqServiceName = cfg.getParent().getName();

			for (int i = 0; strStatus == null && i < numUCs; i++)
			{
				CimUpdateContext updateContext = (CimUpdateContext)veUpdateContexts.elementAt(i);
				
				if (null == updateContext.getConfiguration())
				{
					if (cvTrace.cvTrcLvl)
						cvTrace.information("***error*** unresolved dependencies on service="+updateContext.getServiceName(), cvCN, MN);
					strStatus = NLS_UNRESOLVED_DEP;
					break;
				}
				
				if (isJobSetParticipant && jobSet.isJobGenerated(updateContext))
				{
					anyGenerated = true;
				}
					
				CimResService service = updateContext.getService();

				//
				// check if there's a pending lock on the current service
				//
				
				if (strStatus == null && !isJobSetParticipant)
				{
					CimLockingKey lockingKey = null;
					if (null != service)
					{
						lockingKey = service.getLockingKey();
						if (null != lockingKey)
						{
							String taskType = CimTasks.getBaseTaskType(lockingKey.getTaskType());
	
							if ( taskType.equals("tBind") )
							{
								//
								// check if pending task refers to bind configuration
								//
								String configId = getFullIdValue( lockingKey.getResourceId(), "ibm-msysConfiguration" );
								
								String imageName = updateContext.getConfiguration().getName();
								
								if ( null != configId && imageName.equals(CimResBindConfiguration.getImageName(configId)) )
								{
									//
									// check if pending task refers to selected service
									//
		
									String serviceName = getFullIdValue( lockingKey.getResourceId(), "ibm-msysService" );
									
									if ( serviceName.equals(reqServiceName) )
									{
										strStatus = NLS_IN_PROGRESS;
										if (cvTrace.cvTrcLvl)
											cvTrace.information("service="+service+" is locked by key="+lockingKey, cvCN, MN);
									}
								}
							}
						}
					}
				}
				
				
				if (strStatus == null)
				{
					int bindReqStatus = updateContext.getBindRequestStatus();
					
					
					//
					// check is-incomplete state but set status from is-incomplete afterwards
					//
		
					if (false == isIncomplete)
						isIncomplete = updateContext.isIncompleteBindRequestStatus();
					
		
					// update enumeration of bind-request states
					if (22 != bindReqStatus)
					{
						setInArray(arBindReqStati, bindReqStatus);
					}
					
					
					int commitReqStatus = updateContext.getCommitRequestStatus();
					
					
					if (false == isIncomplete)
					{
						isIncomplete = updateContext.isIncompleteCommitRequestStatus();
					}
		
					if (22 != commitReqStatus)
					{
						setInArray(arCommitReqStati, commitReqStatus);
					}

					if (cvTrace.cvTrcLvl)
						cvTrace.information("set status for service="+service+" bindReqStatus="+bindReqStatus+" commitReqStatus="+commitReqStatus, cvCN, MN);
				}
			}
		}
		
		if (isJobSetParticipant)
		{
			
			if (jobSet.isRunning())
			{
				strStatus = NLS_IN_PROGRESS;
			}
			else if (isSingleService)
			{
				if (anyGenerated)
					strStatus = NLS_JOB_GENERATED;
			}
			else
			{
				switch (jobSet.getState())
				{
				case 0:
					strStatus = NLS_JOBSET_GENERATION_INCOMPLETE;
					break;
					
				case 1:
					strStatus = NLS_JOBSET_GENERATION_COMPLETE;
					break;
					
				default:
					strStatus = NLS_JOBSET_TRANSFERRED;
				}
			}
		}
		
		if (strStatus == null)
		{
			strStatus = mapRequestStatiToString(isSingleService ? -1 : homeStatus, arBindReqStati, arCommitReqStati, isIncomplete);
			if (cvTrace.cvTrcLvl)
				cvTrace.information("set status="+strStatus+ (1==numUCs?"":" from homestatus="+homeStatus)+", from request stati, from is incomplete?="+isIncomplete, cvCN, MN);
		}
		
		if (cvTrace.cvTrcLvl)
			cvTrace.externalCall("strStatus="+strStatus, false, cvCN, MN);

		return strStatus;
	}

	public static String getCfgUpdateCommitStatusToString( CimResConfiguration cfg, Vector veUpdateContexts )
	throws CimException
	{
		CimResBindConfiguration bc = cfg.getBindConfiguration();
		String strStatus = getUpdateCommitStatusToString(veUpdateContexts, bc, false);
		
		if (cvTrace.cvTrcLvl)
			cvTrace.information("update/commit status NLS string="+strStatus, cvCN, "getCfgUpdateCommitStatusToString");
		
		return strStatus;
	}

	public static String getCfgUpdateCommitStatusToString( CimResConfiguration cfg )
	throws CimException
	{
		CimResBindConfiguration bc = cfg.getBindConfiguration();
		Vector veUpdateContexts = bc.getUpdateContexts((CimResService)cfg.getParent());
		String strStatus = getUpdateCommitStatusToString(veUpdateContexts, bc, false);
		
		if (cvTrace.cvTrcLvl)
			cvTrace.information("update/commit status NLS string="+strStatus, cvCN, "getCfgUpdateCommitStatusToString");
		
		return strStatus;
	}

	public static boolean isInProgress( String strStatus )
	{
		return null != strStatus && strStatus.equals(NLS_IN_PROGRESS);
	}

	//
	// assemble highest request status of the leaf requests of a service, flagged as incomplete if appropriate
	//
	static int assembleServiceRequestStatus( Vector veRequests )
	throws CimException
	{
		int reqStatus = 22;
		
		if (null != veRequests && 0 != veRequests.size())
		{
			veRequests = getLeafRequests(veRequests);
			
			boolean detectedRequested = false;
			boolean detectedEvaluated = false;
			boolean detectedBound = false;
			boolean detectedCommitted = false;
			boolean isCommitReq = false;
			
			for (int i = 0; i < veRequests.size(); i++)
			{
				CimDirectoryElement deR = (CimDirectoryElement)veRequests.elementAt(i);
				int deRStatus = deR.getIntAttribute( "ibm-msysRequestStatus" );
				
				if (0 == i)
					isCommitReq = null != deR.getAttribute("ibm-msysActivationRequest");
				
				if (!isCommitReq)
				{
					deRStatus = mapDeltaUnbindStatus(deRStatus);
					reqStatus = getHigherBindReqStatus(reqStatus, deRStatus);
				}
				else
				{
					reqStatus = getHigherCommitReqStatus(reqStatus, deRStatus);
				}
				
				switch (deRStatus)
				{
					case 1:
					case 3:
						detectedRequested = true;
						break;
					case 4:
						detectedBound = true;
						break;
					case 24:
						detectedCommitted = true;
						break;
				}
			}
			
			boolean isIncomplete = !isFailedReqStatus(reqStatus, isCommitReq) && (!isCommitReq
					&& (detectedEvaluated || detectedRequested && 4 == reqStatus) || detectedBound && 5 == reqStatus)
					|| isCommitReq && detectedCommitted && 1 == reqStatus;
			
			if (cvTrace.cvTrcLvl)
				cvTrace.information("highest request status="+reqStatus+" is incomplete?="+isIncomplete, cvCN, "assembleServiceRequestStatus");
			
			return setIncompleteStatus(reqStatus, isIncomplete);
		}
		
		if (cvTrace.cvTrcLvl)
			cvTrace.information("no requests ? req-status="+reqStatus, cvCN, "assembleServiceRequestStatus");
		
		return reqStatus;
	}

	static boolean isIncompleteStatus( int status )
	{
		return 0 != (status & INCOMPLETE_STATUS);
	}

	static int setIncompleteStatus( int status, boolean incomplete )
	{
		return status | (incomplete ? INCOMPLETE_STATUS : 0);
	}

	static int getRequestStatus( int status )
	{
		return status & ~INCOMPLETE_STATUS;
	}

	private static boolean isFailedReqStatus( int status, boolean isCommitStatus )
	{
		boolean isFailed = false;
		int[] failedReqStati = isCommitStatus ? cvFailedCommitReqStati : cvFailedBindReqStati;
		
		for (int i = 0; i < failedReqStati.length; i++)
		{
			if (status == failedReqStati[i])
			{
				isFailed = true;
				break;
			}
		}
		
		return isFailed;
	}

	static int[] mergeInstantiateStatus( int bindReqStatus, int commitReqStatus, int instantiateStatus, int homeStatus,
			boolean supportsCommit )
	{
		int[] arBRCRStatus = { bindReqStatus, commitReqStatus };
		
		if (suppressInstantiateStatus(instantiateStatus, bindReqStatus))
		{
			arBRCRStatus[0] = setIncompleteStatus(bindReqStatus, true);
			if (cvTrace.cvTrcLvl)
				cvTrace.information("set incomplete in bind-request status="+arBRCRStatus[0], cvCN, "mergeInstantiateStatus");
		}
		else
		{
			int[] arMappedInstantiateStatus = mapInstantiateStatus(instantiateStatus, homeStatus, supportsCommit);
			arBRCRStatus = mergeMappedStatus(bindReqStatus, commitReqStatus, arMappedInstantiateStatus, supportsCommit);
		}
		
		return arBRCRStatus;
	}

	private static int[] mapInstantiateStatus( int instantiateStatus, int homeStatus, boolean supportsCommit )
	{
		int[] arBRCRStatus = { 22, 22 };
		
		for (int i = 0; i < cvInstantiateReqStatusMap.length; i++)
		{
			if (cvInstantiateReqStatusMap[i][0] != instantiateStatus)
				continue;
			
			if (-1 != cvInstantiateReqStatusMap[i][1])
			{
				arBRCRStatus[0] = cvInstantiateReqStatusMap[i][1];
				if (cvTrace.cvTrcLvl)
					cvTrace.information("mapped instantiateStatus="+instantiateStatus+" to bind-request status="+arBRCRStatus[0], cvCN, "mapInstantiateStatus");
			}
			
			if (supportsCommit && -1 != cvInstantiateReqStatusMap[i][2])
			{
				arBRCRStatus[1] = cvInstantiateReqStatusMap[i][2];
				if (-1 == cvInstantiateReqStatusMap[i][1])
				{
					arBRCRStatus[0] = homeStatus;
					if (cvTrace.cvTrcLvl)
						cvTrace.information("used home status="+homeStatus+" for bind-request status="+arBRCRStatus[0], cvCN, "mapInstantiateStatus");
				}
				if (cvTrace.cvTrcLvl)
					cvTrace.information("mapped instantiateStatus="+instantiateStatus+" to commit-request status="+arBRCRStatus[1], cvCN, "mapInstantiateStatus");
			}
			break;
		}
		
		return arBRCRStatus;
	}

	private static boolean suppressInstantiateStatus( int instantiateStatus, int bindReqStatus )
	{
		bindReqStatus = getRequestStatus(bindReqStatus);
		
		for (int i = 0; i < cvSuppressInstantiate.length; i++)
		{
			if (cvSuppressInstantiate[i][0] == instantiateStatus && cvSuppressInstantiate[i][1] == bindReqStatus)
			{
				if (cvTrace.cvTrcLvl)
					cvTrace.information("suppress instantiateStatus="+instantiateStatus+" due to bind-request status="+bindReqStatus, cvCN, "suppressInstantiateStatus");
				return true;
			}
		}
		
		return false;
	}

	static void mergePendingERLStatus( int homeStatus, CimUpdateContext updateContext )
	throws CimException
	{
		int bindReqStatus = updateContext.getBindRequestStatus();
		int commitReqStatus = updateContext.getCommitRequestStatus();
		boolean supportsCommit = updateContext.getService().supportsType("COMMIT");
		
		int[] arMappedERLStatus = mapPendingERLStatus(homeStatus, supportsCommit);
		int[] arBRCRStatus = mergeMappedStatus(bindReqStatus, commitReqStatus, arMappedERLStatus, supportsCommit);
		
		updateContext.setBindRequestStatus(arBRCRStatus[0]);
		updateContext.setCommitRequestStatus(arBRCRStatus[1]);
	}

	private static int[] mapPendingERLStatus( int homeStatus, boolean supportsCommit )
	{
		int[] arBRCRStatus = { 22, 22 };
		
		for (int i = 0; i < cvPendingERLReqStatusMap.length; i++)
		{
			if (cvPendingERLReqStatusMap[i][0] != homeStatus)
				continue;
			
			if (-1 != cvPendingERLReqStatusMap[i][1])
			{
				arBRCRStatus[0] = cvPendingERLReqStatusMap[i][1];
				if (cvTrace.cvTrcLvl)
					cvTrace.information("mapped homeStatus="+homeStatus+" to bind-request status="+arBRCRStatus[0], cvCN, "mapPendingERLStatus");
			}
			
			if (supportsCommit && -1 != cvPendingERLReqStatusMap[i][2])
			{
				arBRCRStatus[1] = cvPendingERLReqStatusMap[i][2];
				if (cvTrace.cvTrcLvl)
					cvTrace.information("mapped homestatus="+homeStatus+" to commit-request status="+arBRCRStatus[1], cvCN, "mapPendingERLStatus");
			}
			break;
		}
		
		return arBRCRStatus;
	}

	private static int[] mergeMappedStatus( int bindReqStatus, int commitReqStatus, int[] arMappedStatus,
			boolean supportsCommit )
	{
		boolean isIncompleteBR = isIncompleteStatus(bindReqStatus);
		boolean isIncompleteCR = isIncompleteStatus(commitReqStatus);
		bindReqStatus = getRequestStatus(bindReqStatus);
		commitReqStatus = getRequestStatus(commitReqStatus);
		
		int higherBRStatus = bindReqStatus;
		int higherCRStatus = commitReqStatus;
		
		if (cvTrace.cvTrcLvl)
			cvTrace.information("before merge bindReqStatus="+bindReqStatus+" commitReqStatus="+commitReqStatus, cvCN, "mergeMappedStatus");
		if (cvTrace.cvTrcLvl)
			cvTrace.information("before merge isIncompleteBR="+isIncompleteBR+" isIncompleteCR="+isIncompleteCR, cvCN, "mergeMappedStatus");
		
		if (bindReqStatus != arMappedStatus[0])
		{
			higherBRStatus = getHigherBindReqStatus(arMappedStatus[0], bindReqStatus);
			if (!isIncompleteBR)
			{
				isIncompleteBR = 4 == bindReqStatus && 1 == arMappedStatus[0] || 3 == arMappedStatus[0]
						|| 5 == bindReqStatus && 4 == arMappedStatus[0];
			}
		}
		higherBRStatus = setIncompleteStatus(higherBRStatus, isIncompleteBR);
		
		if (supportsCommit && commitReqStatus != arMappedStatus[1])
		{
			higherCRStatus = getHigherCommitReqStatus(arMappedStatus[1], commitReqStatus);
			if (!isIncompleteCR)
			{
				isIncompleteCR = 1 == commitReqStatus && 24 == arMappedStatus[1];
			}
		}
		higherCRStatus = setIncompleteStatus(higherCRStatus, isIncompleteCR);
		
		if (cvTrace.cvTrcLvl)
			cvTrace.information("after merge bindReqStatus="+getRequestStatus(higherBRStatus)+" commitReqStatus="+getRequestStatus(higherCRStatus), cvCN, "mergeMappedtatus");
		if (cvTrace.cvTrcLvl)
			cvTrace.information("after merge isIncompleteBR="+isIncompleteStatus(higherBRStatus)+" isIncompleteCR="+isIncompleteStatus(higherCRStatus), cvCN, "mergeMappedStatus");
		
		int[] arBRCRStatus = { higherBRStatus, higherCRStatus };
		return arBRCRStatus;
	}

	private static int mapDeltaUnbindStatus( int duStatus )
	{
		int mappedStatus = duStatus;
		
		for (int i = 0; i < cvDeltaUnbindStatusMap.length; i++)
		{
			if (cvDeltaUnbindStatusMap[i][0] != duStatus)
				continue;
			
			mappedStatus = cvDeltaUnbindStatusMap[i][1];
			if (cvTrace.cvTrcLvl)
				cvTrace.information("mapped delta-unbind status="+duStatus+" to bind-request status="+mappedStatus, cvCN, "mapDeltaUnbindStatus");
			break;
		}
		
		return mappedStatus;
	}

	public static boolean isUserAuthorizedForFunction( int function, CimResUser user, CimUpdateContext uc )
	throws CimException
	{
		CimResService service = uc.getService();
		boolean userAuthorized = user.hasUpdateAuthorizationFor(service);
		
		if (!userAuthorized && 16 == function && 22 != uc.getCommitRequestStatus() && !service.canBeDisplayed())
		{
			userAuthorized = authorizedForDepending(user, uc);
		}
		
		if (cvTrace.cvTrcLvl)
			cvTrace.information("user="+user+" authorized?="+userAuthorized+" for function="+function+" and service="+uc.getService(), cvCN, "isUserAuthorizedForFunction");
		
		return userAuthorized;
	}

	// true if the user is authorized for all depending services (and there is at least one)
	private static boolean authorizedForDepending( CimResUser user, CimUpdateContext uc )
	throws CimException
	{
		Vector veDepServices = uc.getDependingServices();
		int numServices = veDepServices.size();
		
		if (cvTrace.cvTrcLvl)
			cvTrace.information("user="+user+" service ="+uc.getService()+" # depending services="+veDepServices, cvCN, "authorizedForDepending");
		
		int numAuthorized = 0;
		for (int i = 0; i < numServices; i++)
		{
			CimResService service = (CimResService)veDepServices.elementAt(i);
			if (user.hasUpdateAuthorizationFor(service))
				numAuthorized++;
		}
		
		return 0 != numServices && numAuthorized == numServices;
	}

	// returns the value preceding the given type in a \u0001-separated full id, or "" if not found
	private static String getFullIdValue( String fullId, String type )
	{
		String value = "";
		
		if (null != fullId)
		{
			int index = fullId.indexOf(type);
			if (-1 != index)
			{
				value = fullId.substring(0, index - 1);
				index = value.lastIndexOf("\u0001");
				if (-1 != index)
					value = value.substring(index + 1);
			}
		}
		
		return value;
	}

	public static boolean isUpdateRequired(int function, CimUpdateContext updateContext)
	throws CimException
	{		
		boolean isIncompleteBind = updateContext.isIncompleteBindRequestStatus();
		boolean isIncompleteCommit = updateContext.isIncompleteCommitRequestStatus();
		
		if (false == isIncompleteBind && false == isIncompleteCommit)
		{
			int bindReqStatus = updateContext.getBindRequestStatus();
			int commitReqStatus = updateContext.getCommitRequestStatus();

			if (cvTrace.cvTrcLvl)
				cvTrace.information("function="+function+" bind-req-status="+bindReqStatus+" commit-req-status="+commitReqStatus+" service="+updateContext.getService(), cvCN, "isUpdateRequired");
			
			boolean req = false;
			CimResService service = updateContext.getService();
			
			if (22 != bindReqStatus)
			{
				for (int i = 0; i < cvTbProcessBind.length && false == req; i++)
				{
					int[] tbEntry = cvTbProcessBind[i];
					if (function == tbEntry[0] && bindReqStatus == tbEntry[1])
					{
						req = true;
						break;
					}
				}
				if (cvTrace.cvTrcLvl)
					cvTrace.information("function="+function+" update req?="+req+" service="+updateContext.getService(), cvCN, "isUpdateRequired");
			}
			
			if (!req && 22 != commitReqStatus)
			{
				for (int i = 0; i < cvTbProcessCommit.length && false == req; i++)
				{
					int[] tbEntry = cvTbProcessCommit[i];
					if (function == tbEntry[0] && commitReqStatus == tbEntry[1])
					{
						req = true;
						break;
					}
				}
				if (cvTrace.cvTrcLvl)
					cvTrace.information("function="+function+" commit req?="+req+" service="+updateContext.getService(), cvCN, "isUpdateRequired");
			}
			
			return req;
		}
		else
		{
			if (cvTrace.cvTrcLvl)
				cvTrace.information("function="+function+" true due to is incomplete bind?="+isIncompleteBind+" is incomplete commit?="+isIncompleteCommit+" service="+updateContext.getService(), cvCN, "isUpdateRequired");
				
			return true;
		}
	}

	//
	// local class-wide utility functions
	//

	private static boolean setInArray( int[] array, int status )
	{
		for (int i = 0; i < array.length; i++)
		{
			if (0 == array[i])	// array slot free
			{
				array[i] = status;
				return true;
			}
			else if (status == array[i])	// same status alredy set
			{
				return false;
			}
		}
		
		return false;
	}
	
	private static boolean addToArray( int[] array, int status )
	{
		for (int i = 0; i < array.length; i++)
		{
			if (0 == array[i])	// array slot free
			{
				array[i] = status;
				return true;
			}
		}
		
		return false;
	}

	private static boolean isEmptyArray( int[] array )
	{
		return 0 == array[0];
	}
	
	private static boolean isSubsetOf( int[] array, int[] arIsInArray )
	{
		int sizeMatch = 0;
		int sizeArray = array.length;
		int sizeIsInArray = arIsInArray.length;
		
		if (0 == sizeArray && 0 == sizeIsInArray)
			return true;
			
		for (int i = 0; i < sizeIsInArray; i++)
		{
			for (int j = 0; j < sizeArray && 0 != array[j]; j++)
			{
				if (arIsInArray[i] == array[j])
				{
					sizeMatch++;
					break;
				}
			}			
		}
		
		return sizeMatch == sizeIsInArray;
	}
	
	private static boolean isInArray( int value, int[] arIsInArray )
	{
		int sizeIsInArray = arIsInArray.length;
		boolean isIn = false;
			
		for (int i = 0; i < sizeIsInArray; i++)
		{
			if (arIsInArray[i] == value)
			{
				isIn = true;
				break;
			}
		}
		
		return isIn;
	}

	private static String arrayToString( String title, int[] array )
	{
		String strArray = title + ": [";
		for (int i = 0; i < array.length && 0 != array[i]; i++)
		{
			strArray += " " + array[i];
		}
		
		strArray += " ]";
		
		return strArray;
	}

	//
	// map home status and array of occurred bind request/commit request stati on strings
	//
	private static String mapRequestStatiToString( 
		int homeStatus, int[] arBindReqStati, int[] arCommitReqStati, boolean isIncomplete )
	{
		String MN = "mapRequestStatiToString";
		String strStatus = NLS_NO_STRING;

		cvTrace.diagnostic("map from homestatus="+homeStatus+" incomplete?="+isIncomplete, cvCN, MN);
		
		for (int i = 0; i < cvArReqStatusMap.length; i++)
		{
			boolean testRequests = (-1 == homeStatus)? true:
				isInArray( homeStatus, cvArReqStatusMap[i].getHomeStati() );
			if (testRequests
				&& isSubsetOf( arBindReqStati, cvArReqStatusMap[i].getBindReqStati() )
				&& isSubsetOf( arCommitReqStati, cvArReqStatusMap[i].getCommitReqStati() ))
			{
				strStatus = isIncomplete? cvArReqStatusMap[i].getIncompleteStatus(): cvArReqStatusMap[i].getStatus();
				cvTrace.diagnostic("matched status in [" + i+"] strStatus="+strStatus, cvCN, MN);
				break;
			}
		}
		
		if (strStatus.equals(NLS_NO_STRING))
		{
			if (-1 != homeStatus)	// not a single service
			{
				// fall back to home status
				strStatus = getHomeStatusAsString( homeStatus );
				if (cvTrace.cvTrcLvl)
					cvTrace.diagnostic("***warning*** status="+strStatus+" only from homestatus="+homeStatus, cvCN, MN);
			}
			else
			{
				strStatus = NLS_UNKNOWN;
				if (cvTrace.cvTrcLvl)
					cvTrace.diagnostic("***warning*** status="+strStatus+" for single service", cvCN, MN);
			}
		}
		
		cvTrace.diagnostic(arrayToString("set of bind-request-stati", arBindReqStati), cvCN, MN);
		cvTrace.diagnostic(arrayToString("set of commit-request-stati", arCommitReqStati), cvCN, MN);
		
		return strStatus;
	}

	private static int getHighestBindReqStatus( int[] arBindReqStati )
	{
		int highestStatus = 22;
		
		for (int i = 0; i < arBindReqStati.length; i++)
		{
			highestStatus = getHigherBindReqStatus(highestStatus, arBindReqStati[i]);
		}

		return highestStatus;
	}

	private static int getHighestCommitStatus( int[] arCommitStati )
	{
		int highestStatus = 22;
		
		for (int i = 0; i < arCommitStati.length; i++)
		{
			highestStatus = getHigherCommitReqStatus(highestStatus, arCommitStati[i]);
		}

		return highestStatus;
	}

	public static String getHomeStatusAsString( int homeStatus )
	throws NumberFormatException
	{
		return CimIndexedText.textFromIndex(cvBindReqStatusMap, homeStatus);
	}
	
	public static String getBindRequestStatusAsString( int reqStatus )
	throws NumberFormatException
	{
		return CimIndexedText.textFromIndex(cvBindReqStatusMap, reqStatus);
	}
	
	static int getHigherBindReqStatus( int reqStatus1, int reqStatus2 )
	{
		return getHigherStatus( reqStatus1, reqStatus2, cvBindReqStati );
	}

	static int getHigherStatus( int status1, int status2, int[] arCompare )
	{
		// retStatus set to lowest rank
		int retStatus = 22;
		
		int index1 = 0, index2 = 0;
		
		for (int i = 0; i < arCompare.length; i++)
		{
			if (status1 == arCompare[i])
				index1 = i;
			if (status2 == arCompare[i])
				index2 = i;
		}
		
		if (index1 > index2)
		{
			retStatus = status1;
		}
		else
		{
			retStatus = status2;
		}
		
		return retStatus;
	}
	
	// returns filter "(&(ibm-msysBindRequest=*)(<bcRDN>)(ibm-msysRequestStatus=<withReqStatus>))"
	static String getBRWithStatusFilter( String bcRDN, int withReqStatus )
	{
		return new StringBuffer().append("(&").append("(")
		.append("ibm-msysBindRequest").append("=").append("*").append(")")
		.append("(").append(bcRDN).append(")")
		.append("(").append("ibm-msysRequestStatus")
		.append("=").append(withReqStatus).append("))").toString();
	}

	public static boolean containsRequestsOfStatus( 
			int[] arStatus, Vector veUpdateContexts, boolean any, boolean isCommitRequests )
	{
		int numStatus = arStatus.length;
		boolean[] arContained = new boolean[numStatus];
		
		for (int i = 0; i < veUpdateContexts.size(); i++)
		{
			CimUpdateContext updateContext = (CimUpdateContext)veUpdateContexts.elementAt(i);
			
			int status = 0;
			if (isCommitRequests)
				status = updateContext.getCommitRequestStatus();
			else
				status = updateContext.getBindRequestStatus();
			
			for (int j = 0; j < numStatus; j++)
			{
				if (arStatus[j] == status)
				{
					arContained[j] = true;
					if (any)
						return true;
					break;
				}
			}
		}
		
		int numFound = 0;
		for (int i = 0; i < numStatus; i++)
		{
			if (true == arContained[i])
				numFound++;
		}
		
		return numFound == numStatus;
	}
	
	public static boolean hasAnyRequests( Vector veUpdateContexts )
	{
		boolean anyRequests = false;

		for (int i = 0; i < veUpdateContexts.size(); i++)
		{
			CimUpdateContext uc = (CimUpdateContext)veUpdateContexts.elementAt(i);
			Vector veBRs = uc.getBindRequests();
			
			if (null != veBRs && 0 != veBRs.size())
			{
				anyRequests = true;
				break;
			}
		}
		
		return anyRequests;
	}
	
	public static boolean hasAnyRequestsOfStatus( int[] arStatus, Vector veRequests )
	{
		for (int i = 0; i < veRequests.size(); i++)
		{
			CimDirectoryElement deR = (CimDirectoryElement)veRequests.elementAt(i);
			
			int status = deR.getIntAttribute( "ibm-msysRequestStatus" );
			for (int j = 0; j < arStatus.length; j++)
			{
				if (arStatus[j] == status)
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	//
	// reset bind request status after unbind
	//
	// bind-failed and bind-requested requests which also exist as bound requests of the bound
	//	bind configuration are set back to bound; unbind-failed requests are kept on retry and
	//	set to ignored otherwise.
	//
	// simulated processing skipped
	//
	static void setUNBINDRequestStatus( CimResBindConfiguration bc, 
							CimResService requestingService,
							Vector veAuthUpdateContexts, boolean simulated, boolean retry )
	throws CimException
	{
		if (simulated)
		{
			if (cvTrace.cvTrcLvl)
				cvTrace.information("not set due to simualted==true, called with requesting-service=" + requestingService + " bc=" +  bc +  " retry?=" +  retry, cvCN, "setUNBINDRequestStatus");

			return;
		}
	
		CimResBindConfiguration boundBC = bc.getLikeBCWithStatus(4);
		
		if (null != boundBC && !boundBC.isPointedToByImage())
			boundBC = null;
		
		Vector veBoundUpdateContexts = new Vector();
		if (null != boundBC && boundBC != bc)
			veBoundUpdateContexts = boundBC.getUpdateContexts(requestingService);

		if (cvTrace.cvTrcLvl)
			cvTrace.information("called with requesting-service=" + requestingService + " bc=" +  bc + " bound bc=" +  boundBC + " retry?=" +  retry, cvCN, "setUNBINDRequestStatus");
		
		for (int i = 0; i < veAuthUpdateContexts.size(); i++)
		{
			CimUpdateContext authUpdateContext = (CimUpdateContext)veAuthUpdateContexts.elementAt(i);
			
			CimUpdateContext boundUpdateContext = null;
			if (null != boundBC)
			{
				boundUpdateContext = getUpdateContextLike(authUpdateContext, veBoundUpdateContexts);
			}

			switch(authUpdateContext.getBindRequestStatus())
			{
			case 9:
				
				// look for bound requests and bind failed requests
				Vector failedReqs = getRequestsOfStatus(authUpdateContext, 9);
				
				Vector activeReqs = getRequestsOfStatus(authUpdateContext, 4);
				
				Vector requestedReqs = getRequestsOfStatus(authUpdateContext, 1);

				Vector prevBoundReqs = new Vector();
				if (null != boundUpdateContext)
					prevBoundReqs = getRequestsOfStatus(boundUpdateContext, 4);

				if (0 != prevBoundReqs.size())
				{
					Vector boundFailedReqs = filterBindRequestsExist(prevBoundReqs, failedReqs, true);
					setRequestStatus(boundFailedReqs, new int[]{9}, new int[]{4});

					Vector boundRequestedReqs = filterBindRequestsExist(prevBoundReqs, requestedReqs, true);
					setRequestStatus(boundRequestedReqs, new int[]{1}, new int[]{4});
				}
				
				break;
				
			case 10:
				
				setRequestStatus(authUpdateContext.getBindRequests(), 
						new int[]{10}, new int[]{retry? 10: 22});
				
				break;
			}
		}
	}
	
	static boolean setRequestStatus( Vector veRequests, int[] fromStatus, int[] toStatus )
	throws CimException
	{
		CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
		
		int numChanged = 0;
		
		if (cvTrace.cvTrcLvl)
			cvTrace.information("number of requests to check and change status=" +  veRequests.size(), cvCN, "setRequestStatus");

		for (int i = 0; i < veRequests.size(); i++)
		{
			CimDirectoryElement deR = (CimDirectoryElement)veRequests.elementAt(i);
			
			int isStatus = deR.getIntAttribute("ibm-msysRequestStatus");
			for (int j = 0; j < fromStatus.length; j++)
			{
				if (fromStatus[j] == isStatus)
				{
					deR.setAttribute("ibm-msysRequestStatus", toStatus[j]);
					deR.updateToDirectory(dirAccess);
					numChanged++;
					
					if (cvTrace.cvTrcLvl)
						cvTrace.information(">>>updated br=" +  deR.getName() + "\r\nstatus from " +  fromStatus[j] + " to " +  toStatus[j], cvCN, "setRequestStatus");
					
				}
			}
		}

		if (cvTrace.cvTrcLvl)
			cvTrace.information("number of requests with changed status=" +  numChanged, cvCN, "setRequestStatus");

		return 0 != numChanged;
	}
	
	private static Vector getRequestsOfStatus( CimUpdateContext updateContext, int status )
	{
		Vector veReqsOfStatus = new Vector();
		
		if (status == updateContext.getBindRequestStatus())
		{
			Vector veReqs = updateContext.getBindRequests();
		
			for (int j = 0; j < veReqs.size(); j++)
			{
				CimDirectoryElement deReq = (CimDirectoryElement)veReqs.elementAt(j);
				
				if (status == deReq.getIntAttribute("ibm-msysRequestStatus"))
				{
					veReqsOfStatus.addElement(deReq);
				}
			}
		}
		
		return veReqsOfStatus;
	}
	
	//
	// filter requests of veReqsWithId based on their ibm-msysBindRequest id.
	//
	// if testExists == true return all requests for which a request with the same id
	//	exists in the veReqsTestExist vector
	//
	// if testExists == false return all requests for which NO request with the same id
	//	exists in the veReqsTestExist vector
	//
	// an empty veReqsTestExist vector returns no requests
	//
	private static Vector filterBindRequestsExist( Vector veReqsTestExist, Vector veReqsWithId, boolean testExists )
	{
		Vector veFilteredReqs = new Vector(veReqsWithId.size());
		
		if (0 != veReqsTestExist.size())
		{
			for (int i = 0; i < veReqsWithId.size(); i++)
			{
				CimDirectoryElement deReq = (CimDirectoryElement)veReqsWithId.elementAt(i);
		
				String reqId = deReq.getAttribute( "ibm-msysBindRequest" );
				
				boolean exists = existsBindRequestWithId(veReqsTestExist, reqId);
				
				if (testExists == exists)
					veFilteredReqs.addElement(deReq);
			}
		}
		
		return veFilteredReqs;
	}
	
	private static boolean existsBindRequestWithId( Vector veRequests, String reqId )
	{
		boolean exists = false;
		
		for (int i = 0; i < veRequests.size(); i++)
		{
			CimDirectoryElement deReq = (CimDirectoryElement)veRequests.elementAt(i);
			
			String isId = deReq.getAttribute( "ibm-msysBindRequest" );

			if (isId.equals(reqId))
			{
				exists = true;
				break;
			}
		}
		
		return exists;
	}
	
	private static CimUpdateContext getUpdateContextLike( CimUpdateContext likeUpdateContext, Vector veUpdateContexts )
	{
		CimResService service = likeUpdateContext.getService();
		CimUpdateContext foundUpdateContext = null;
		
		if (null != service)
		{
			for (int i = 0; i < veUpdateContexts.size(); i++)
			{
				CimUpdateContext updateContext = (CimUpdateContext)veUpdateContexts.elementAt(i);
				
				if (service == updateContext.getService())
				{
					foundUpdateContext = updateContext;
					break;
				}
			}
		}
		
		return foundUpdateContext;
	}
	
	//
	// return requests of the given level; if checkForChildRequests is set, only those which
	//	have (mustHaveChildRequests == true) or have no child requests
	//
	static Vector getRequestsOfLevel( 
		Vector veAllRequests, int level, boolean checkForChildRequests, boolean mustHaveChildRequests )
	throws CimException
	{
		Vector veRequestsOfLevel = new Vector(veAllRequests.size());
		
		CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");

		for (int i = 0; i < veAllRequests.size(); i++)
		{
			CimDirectoryElement deR = (CimDirectoryElement)veAllRequests.elementAt(i);
			
			String dnR = deR.getName();
			CimDN deRObj = new CimDN(dnR, false);
			
			// check requests for their parent request hierarchy by checking ibm-msysBindRequest
			//	DN attribute: Derive parent object DN by only using leftmost RDN.

			int numParents = 0;
			String reqName = deRObj.getValue("ibm-msysBindRequest");
			String testReqName = reqName;
			
			while (null != testReqName)
			{
				dnR = deRObj.removeLeftRDN();
				
				testReqName = deRObj.getValue("ibm-msysBindRequest");
				if (null != testReqName)
					numParents++;
			}
			
			if (numParents == level)
			{
				if (checkForChildRequests)
				{
					// check for any other requests having this request as parent
					boolean hasAnyChildRequests = false;
					
					for (int j = 0; j < veAllRequests.size(); j++)
					{
						CimDirectoryElement deRCh = (CimDirectoryElement)veAllRequests.elementAt(j);
						
						if (deRCh == deR)
							continue;
						
						String dnRCh = deRCh.getName();
						CimDN deRChObj = new CimDN(dnRCh, false);
						
						dnRCh = deRChObj.removeLeftRDN();
						String reqChildName = deRChObj.getValue("ibm-msysBindRequest");
						
						if (reqName.equals(reqChildName))
						{
							hasAnyChildRequests = true;
							break;
						}
					}
					
					if (mustHaveChildRequests == hasAnyChildRequests)
						veRequestsOfLevel.addElement(deR);
				}
				else
				{
					veRequestsOfLevel.addElement(deR);
				}
			}
		}

		if (cvTrace.cvTrcLvl)
			cvTrace.information(" " +  veRequestsOfLevel.size() +  " requests of level=" + level, cvCN, "getRequestsOfLevel");

		return veRequestsOfLevel;
	}

	public static Vector getLeafRequests( Vector veAllRequests ) 
	throws CimException
	{
		long t = System.currentTimeMillis();
		int numReqs = veAllRequests.size();
		if (0 == numReqs)
			return veAllRequests;
		
		Vector veLeafReqNames = new Vector(numReqs);
		Vector veLeafRequests = new Vector(numReqs);
		Vector veCheckRequests = new Vector(numReqs);
		
		CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");

		String requestType = "ibm-msysBindRequest";
		CimDirectoryElement deR = (CimDirectoryElement)veAllRequests.elementAt(0);
		if ( null != deR.getAttribute("ibm-msysActivationRequest") )
		{
			requestType = "ibm-msysActivationRequest";
		}
		
		CimDN deRObj = new CimDN();
		for (int i = 0; i < numReqs; i++)
		{
			deR = (CimDirectoryElement)veAllRequests.elementAt(i);
			
			String dnR = deR.getName();
			deRObj.setDN(dnR, false);
			
			// get leaf and parent by removing left RDN and check for whether a ibm-msysXXX-Request value
			//	exists only for the leaf request
			String parentDN = deRObj.removeLeftRDN();
			
			String leafReqName = deRObj.getValue(requestType);
			if (null != leafReqName)
			{
				veLeafReqNames.addElement(leafReqName);
				veLeafRequests.addElement(deR);
			}
			else	// is either parent request or nothing related to same resource configuration/req chain
			{
				veCheckRequests.addElement(deR);	// filter from this vector in next steps
			}
		}
		
		int numLeafReqNames = veLeafReqNames.size();
		for (int i = 0; i < numLeafReqNames; i++)
		{
			String leafReqName = (String)veLeafReqNames.elementAt(i);
			
			for (int j = 0; j < veCheckRequests.size(); j++)
			{
				deR = (CimDirectoryElement)veCheckRequests.elementAt(j);

				String dnR = deR.getName();
				deRObj.setDN(dnR, false);
				
				String reqName = deRObj.getValue( requestType );
				
				if (reqName.equals(leafReqName))
				{
					veCheckRequests.removeElementAt(j);
					break;
				}
			}
		}
		
		// add remaining requests with no potential relation to the leaf requests
		veLeafRequests.addAll(veCheckRequests);
		

		if (cvTrace.cvTrcLvl)
			cvTrace.information("from "+veAllRequests.size()+" requests filtered "+veLeafRequests.size()+" leafrequests in " + (System.currentTimeMillis() - t)+ "ms", cvCN, "getLeafRequests");
		
		return veLeafRequests;
	}
}
