/*
 * Defines two parallel vocabularies for back-store processing functions: integer codes, which code
 * compares and switches on, and keyword strings that name the same functions as text. A second
 * block adds featurite aliases for bind, checkpoint, evaluate and prime. These aliases reuse the
 * existing codes and keywords rather than adding new values, so a bind request and a
 * perform-update request have the same value. CimFunctionText pairs the codes with keywords so
 * they can be looked up in both directions.
 */
package com.ibm.cim.common;

/**
 *
 *	This Interface contains the keywords for all the bindFunctions
 *      the keywords are given with repect to the BS and featurite 
 *
 */
public interface CimFunction {

	static final String cvCopyRight = 
	"\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

 /*	----------------------------
 *	BS specific ProcessingTargets  
 *	----------------------------
 */

	public final static int REFRESH        = 1;

	public final static int PREPARE_UPDATE = 2;

	/**
	 * The check, simulate and plain variants of each operation get separate codes. CHECK_ACTIVATE
	 * (5) is declared before CHECK_UNDO_UPDATE (4), so declaration order does not follow the
	 * values.
	 */
	public final static int CHECK_PERFORM_UPDATE     		    = 3;
	public final static int CHECK_ACTIVATE 		         = 5;
	public final static int CHECK_UNDO_UPDATE   	   	    = 4;
	public final static int SIMULATE_PERFORM_UPDATE  		= 6;
	public final static int SIMULATE_ACTIVATE 				= 7;
	public final static int SIMULATE_UNDO_UPDATE   		       = 8;
	public final static int PERFORM_UPDATE         	   		= 9;
	public final static int UNDO_UPDATE            	   		= 10;
	public final static int ACTIVATE                  	     = 11;
	/**
	 * SET_BACKUP starts at 13; no constant in this interface has the value 12.
	 */
	public final static int SET_BACKUP            	   	    = 13;
	public final static int RESTORE_BACKUP        	       = 14;
	public final static int SET_BACKUP_COMMIT     	  		= 15;
	public final static int COMMIT_UPDATE          	 	    = 16;
	/**
	 * COMMIT has the same value, 16, as COMMIT_UPDATE, so one switch cannot use both names as case
	 * labels without a compile error; the simulate and check commit aliases below pair up the same
	 * way.
	 */
	public final static int COMMIT             = COMMIT_UPDATE;  
	public final static int SIMULATE_COMMIT_UPDATE 		     = 17;
	public final static int SIMULATE_COMMIT 			 	   = SIMULATE_COMMIT_UPDATE;
	public final static int CHECK_COMMIT_UPDATE      		= 18;
	public final static int CHECK_COMMIT          = CHECK_COMMIT_UPDATE;
	public final static int INSTANTIATE           		    = 19;
	public final static int SIMULATE_INSTANTIATE    	 	= 20;
	public final static int UNDO_INSTANTIATE             	= 21;
	public final static int SIMULATE_UNDO_INSTANTIATE 	    = 22;	
	public final static int INIT                        		= 23;
	public final static int CHECK_INSTANTIATE    	   		 = 24;
	public final static int CHECK_UNDO_INSTANTIATE    		= 25;
	public final static int SIMULATE_PREPARE_UPDATE    	= 26;

	/**
	 * LAST is well above every function code here; CimFunctionText uses 201 to 204, above LAST,
	 * for text-only entries of its own.
	 */
	public final static int LAST                         		= 200;	

	// end BS functions

 /*	------------------------------
 *	processing targets in keywords
 *	------------------------------
 */
	public final static String refresh                  	= "REFRESH";
	public final static String setbackup               	       = "SETBACKUP";
	public final static String restorebackup            	      = "RESTOREBACKUP";
	/**
	 * Underscore use is not uniform: setbackupcommit keeps underscores ("SET_BACKUP_COMMIT"),
	 * while setbackup and restorebackup have none.
	 */
	public final static String setbackupcommit   = "SET_BACKUP_COMMIT";
	public final static String backup                   	   = "BACKUP";
	public final static String prepareupdate            	  = "PREPAREUPDATE";
	/**
	 * The update keywords drop the word PERFORM: performupdate is "UPDATE" and checkperformupdate
	 * is "CHECK_UPDATE".
	 */
	public final static String performupdate 	           = "UPDATE";
	public final static String undoupdate                 	 = "UNDOUPDATE";
	public final static String checkperformupdate 	      = "CHECK_UPDATE";
	public final static String checkundoupdate   		     = "CHECK_UNDOUPDATE";
	public final static String simulateperformupdate 	      = "SIMULATE_UPDATE";	
	public final static String simulateundoupdate   	      = "SIMULATE_UNDOUPDATE";
	public final static String commit             	 	       = "COMMIT";
	public final static String simulatecommit  	  	       = "SIMULATE_COMMIT";
	/**
	 * checkcommit and checkcommitupdate hold the same text, "CHECK_COMMIT", so the keyword alone
	 * does not show which name produced it; both stand for code 18.
	 */
	public final static String checkcommit             	  = "CHECK_COMMIT";
	public final static String checkcommitupdate   	     = "CHECK_COMMIT";
	public final static String instantiate      	        = "INSTANTIATE";
	public final static String undoinstantiate        	  = "UNDOINSTANTIATE"; 
	public final static String simulateinstantiate     	= "SIMULATE_INSTANTIATE";
	public final static String simulateundoinstantiate  	    = "SIMULATE_UNDOINSTANTIATE";	
	public final static String init               	        	= "INIT";
	public final static String simulateprepareupdate        = "SIMULATE_PREPAREUPDATE";
	/**
	 * CimFunctionText pairs code COMMIT_UPDATE (16) with commit ("COMMIT"), not with this
	 * "COMMIT_UPDATE" text; it keeps a private copy of that text under code 201.
	 */
	public final static String commitupdate                 = "COMMIT_UPDATE";
	public final static String simulatecommitupdate         = "SIMULATE_COMMIT_UPDATE";	
	public final static String activate           		    = "ACTIVATE";
	public final static String checkactivate    	  		= "CHECK_ACTIVATE";
	public final static String simulateactivate 	  		= "SIMULATE_ACTIVATE";




/*
* ------------------------------
* featurite background specifics
* ------------------------------
*/

/**
* bind functions.  
*/
public final static int SIMULATE_UNBIND = SIMULATE_UNDO_UPDATE;
/**
 * Each bind alias takes the value of the matching update code: BIND equals PERFORM_UPDATE (9) and
 * UNBIND equals UNDO_UPDATE (10). CimFunctionText therefore has entries for these codes only under
 * the update keywords.
 */
public final static int CHECK_UNBIND    = CHECK_UNDO_UPDATE;
public final static int SIMULATE_BIND   = SIMULATE_PERFORM_UPDATE;
public final static int CHECK_BIND      = CHECK_PERFORM_UPDATE;
public final static int BIND            = PERFORM_UPDATE;
public final static int UNBIND          = UNDO_UPDATE;

/**
* general functions
*/
public final static int PRIME                 = REFRESH;

/**
* checkpoint functions
*/
public final static int SET_CHECKPOINT          = SET_BACKUP;
/**
 * The checkpoint codes reuse the backup codes 13, 14 and 15.
 */
public final static int RESTORE_CHECKPOINT      = RESTORE_BACKUP;
public final static int SET_CHECKPOINT_COMMIT   = SET_BACKUP_COMMIT;

/**
 * evaluate functions
 */
public final static int EVALUATE = PREPARE_UPDATE;
/**
 * EVALUATE and SIMULATE_EVALUATE reuse PREPARE_UPDATE (2) and SIMULATE_PREPARE_UPDATE (26).
 */
public final static int SIMULATE_EVALUATE = SIMULATE_PREPARE_UPDATE;

/**
 * function names
 */
// general functions
 public final static String prime                 = refresh;

// checkpoint functions
 public final static String setcheckpoint = setbackup;
 public final static String restorecheckpoint =  restorebackup;
 /**
  * setcheckpointcommit is its own literal, "SETBACKUPCOMMIT", not a reference to setbackupcommit,
  * whose text is "SET_BACKUP_COMMIT"; the two strings are not equal.
  */
 public final static String setcheckpointcommit =  "SETBACKUPCOMMIT";
 public final static String checkpoint = backup;

// evaluate function  
 public final static String evaluate =  prepareupdate;

// bind functions
 public final static String bind =  performupdate;
 /**
  * The bind keywords resolve to the update keywords; for example, unbind is "UNDOUPDATE" and
  * checkbind is "CHECK_UPDATE".
  */
 public final static String unbind = undoupdate;
 public final static String checkbind =  checkperformupdate;
 public final static String checkunbind = checkundoupdate;
 public final static String simulatebind =  simulateperformupdate;
 public final static String simulateunbind = simulateundoupdate;

 //simulate evaluate 
 public final static String simulateevaluate =   simulateprepareupdate;
}
