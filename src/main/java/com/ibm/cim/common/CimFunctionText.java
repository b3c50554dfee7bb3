/*
 * Translates between integer function codes and their keyword text through one static table of
 * CimIndexedText pairs. getFunctionText looks up a code and indexFromText looks up a keyword; both
 * hand the search over cvBSFunctionMap to CimIndexedText.
 */
package com.ibm.cim.common;

import com.ibm.cim.util.CimIndexedText;

/**
 *
 * CimFunctionText 
 * This class contains a static function to get a text representation
 * of a function entity
 *
 */
public class CimFunctionText {

	static final String cvCopyRight = 
	"\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";
  
    /**
     * These four keywords are used only in this class and are paired with codes 201 to 204 in the
     * table, above CimFunction.LAST.
     */
    private static final String commitupdate          = "COMMIT_UPDATE";
    private static final String simulatecommitupdate  = "SIMULATE_COMMIT_UPDATE";
    private static final String commitundoupdate         = "COMMIT_UNDOUPDATE";
    private static final String simulatecommitundoupdate = "SIMULATE_COMMIT_UNDOUPDATE";
  

   /**
    * For example, CimFunction.COMMIT_UPDATE (16) gives "COMMIT", because the table pairs it with
    * CimFunction.commit, while 201 gives "COMMIT_UPDATE".
    */
   public static String getFunctionText (int function) {
     return CimIndexedText.textFromIndex(cvBSFunctionMap,function);
   }
   
   /**
    * The table pairs "UPDATE" only with PERFORM_UPDATE (9), which is also the value of
    * CimFunction.BIND, so a bind keyword maps back to the update code.
    */
   public static int indexFromText (String text) {
     return CimIndexedText.indexFromText(cvBSFunctionMap,text);
   }
  
  
   /**
    * Not every CimFunction code has an entry: SET_BACKUP_COMMIT, INIT and the instantiate family
    * (19 to 22, 24, 25) are absent, so lookups for them find nothing in this table.
    */
   private final static CimIndexedText[] cvBSFunctionMap= {  
            new CimIndexedText(CimFunction.REFRESH,CimFunction.refresh),
            new CimIndexedText(CimFunction.PREPARE_UPDATE,CimFunction.prepareupdate),
            new CimIndexedText(CimFunction.CHECK_PERFORM_UPDATE,CimFunction.checkperformupdate),
            new CimIndexedText(CimFunction.CHECK_UNDO_UPDATE,CimFunction.checkundoupdate),
            new CimIndexedText(CimFunction.CHECK_ACTIVATE,CimFunction.checkactivate),
            new CimIndexedText(CimFunction.SIMULATE_PERFORM_UPDATE,CimFunction.simulateperformupdate),
            new CimIndexedText(CimFunction.SIMULATE_ACTIVATE,CimFunction.simulateactivate),
            new CimIndexedText(CimFunction.SIMULATE_UNDO_UPDATE,CimFunction.simulateundoupdate),
            new CimIndexedText(CimFunction.PERFORM_UPDATE, CimFunction.performupdate),
            new CimIndexedText(CimFunction.UNDO_UPDATE, CimFunction.undoupdate),
            new CimIndexedText(CimFunction.ACTIVATE, CimFunction.activate),
            new CimIndexedText(CimFunction.SET_BACKUP, CimFunction.setbackup),
            new CimIndexedText(CimFunction.COMMIT_UPDATE, CimFunction.commit),
            new CimIndexedText(CimFunction.CHECK_COMMIT_UPDATE, CimFunction.checkcommit),
            new CimIndexedText(CimFunction.SIMULATE_COMMIT_UPDATE, CimFunction.simulatecommit),
            new CimIndexedText(CimFunction.RESTORE_BACKUP, CimFunction.restorebackup),
            new CimIndexedText(CimFunction.SIMULATE_PREPARE_UPDATE, CimFunction.simulateprepareupdate),
            new CimIndexedText(201,commitupdate),
            new CimIndexedText(202,commitundoupdate),            
            new CimIndexedText(203,simulatecommitupdate), 
            new CimIndexedText(204,simulatecommitundoupdate)            
   };
}
