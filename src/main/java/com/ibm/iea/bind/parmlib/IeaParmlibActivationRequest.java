/*
 * Commits, restores, simulates and backs up parmlib members by copying them between a temporary
 * library, the permanent system library, user libraries and a backup library, while keeping each
 * member's commit status (REAL or PLACEHOLDER) in LDAP. executeCommit walks the member lists from
 * IeaParmlibActivationData, sending commit copies through granularCopy and its IEASYM and LOAD
 * variants, and plain copies through copyMember. Outcomes collect in static hashtables shared by
 * all instances until endRequestList turns them into summary messages. A static table of processed
 * resource names makes later requests for the same name skip their copies.
 */
package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimDatasetDD;
import com.ibm.cim.host.CimDatasetDDLocation;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.host.CimDatasetUtilities;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimTrace;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Each instance handles one activation request, but the result tables below are static, so entries
 * written by one instance are visible to every other instance and to endRequestList; nothing in
 * this class clears them, so a report built from them covers every member any instance has
 * recorded.
 */
public class IeaParmlibActivationRequest {     

   // Main function is to process a single commit request at a time.
   // This implies that multiple instances may be around.

   private static String ivCopyright =
      "\nLicensed Materials - Property of IBM\n" +
      "5647-A01\n" +
      "(C) Copyright IBM Corp.  2000  All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication, or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
      "Corp.\n";



   /**
    * Joined with each method's own name to form the trace source, for example
    * "IeaParmlibActivationRequest.copyMember".
    */
   static final String THISCLASS = "IeaParmlibActivationRequest";
   /**
    * Set by the constructor; used to register the child commit request, to log a failed copy's
    * exception text in copyMember, and to receive the return information in executeCommit when
    * there is no activation request.
    */
   private CimSupporterObject ivSupporterObject;

   /**
    * Activation request defined by the constructor parameter or
    * the commit request created from it.
    */
   protected CimRequest ivActivationRequest;



   // Static structures are used to track actions and conditions
   // within a request and to construct a message.
   private static Hashtable processedMember = new Hashtable(30); // resource name->"OK"
   /**
    * Simulation lines for real copies, keyed by member name so a repeated member keeps only its
    * latest line; for user files the key is the user or temporary member name. Read by
    * endRequestList when the function is 17.
    */
   private static Hashtable htCopiesSimuReal = new Hashtable(30); // "member"->"temp(member) -> perm(member)"
   /**
    * Simulation lines for placeholder copies; a later simulated real copy of the same member
    * removes its entry here, while a placeholder result does not remove an entry from the real
    * table.
    */
   private static Hashtable htCopiesSimuPH = new Hashtable(30); // "member"->"temp(member) -> perm(member)"
   /**
    * Members committed for real (granularCopy result 1, or a restore copy); a real commit also
    * removes the member from htSuccessPH.
    */
   private static Hashtable htSuccessReal = new Hashtable(30); // member names only (with suffix)
   private static Hashtable htSuccessPH = new Hashtable(30); // member names only (with suffix)
   /**
    * Members whose copy from the temporary to the permanent library failed; reported as IEACIM0051
    * right after a restore and as IEACIM0002 by endRequestList.
    */
   private static Hashtable htFailing = new Hashtable(30); // member names only (with suffix)
   /**
    * Activation commands of members committed for real, one "member: command" line each; they are
    * only logged together with a non-empty real-success list.
    */
   private static Hashtable htCommands = new Hashtable(30); // member -> "member: command"
   /**
    * Holds the user members for which IEACIM0005 has been logged; being static, the once-only rule
    * spans all instances, not just one request.
    */
   private static Hashtable msg5Hashtable = new Hashtable(10); // for issuing message 5 once only

   /**
    * Source member of the last granularCopy call: the current member, or the placeholder name when
    * a placeholder copy is simulated. executeCommit reads it right after the call to build
    * simulation lines, so no other granularCopy call may come between the two.
    */
   String granuMember; // for identifying granular changes
   /**
    * Set from the activation data at the start of executeCommit; granularCopLOAD copies through
    * tempParmlib and tempParmlibVolume, so these must be set before it runs.
    */
   String tempParmlib = null;
   String msysParmlib = null;
   String tempParmlibVolume = null;
   String msysParmlibVolume = null;


   // Commit status of a member
   static final int UNCOMMITTED = 0;
   /**
    * The same values are granularCopy's positive results (1 real, 2 placeholder) and the indexes
    * into its trace strings "URP" and "?RP".
    */
   static final int COMMITTED_REAL = 1;
   static final int COMMITTED_PH = 2;


   /**
    * Constructor for an activation request
    */
   public IeaParmlibActivationRequest(CimRequest request,
                                      CimSupporterObject supporterObject,
                                      boolean calledFromUpdate) throws CimException {

      String THISMETHOD = "IeaParmlibActivationRequest";
      IeaParmlibController ipc = IeaParmlibController.getIPC();
      // Trace Input Parameters
      if (CimExtendedTrace.cvTrcLvl) {
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Parameters: "+
                ipc.makeString( 
                  ipc.makeString(calledFromUpdate), 
                  "Request:", ipc.makeString(request), 
                 "Supporter Object:", ipc.makeString(supporterObject) 
               ));
      } // Tracing


     ivSupporterObject = supporterObject;

     // From an update, a child commit request is built for the bind request, named "ParmlibCommit"
     // followed by the member name taken from the managed object and carrying the bind request's
     // support name and minimum version; otherwise the given request is used as it is.
     if (calledFromUpdate) {
        // Create a commit request instance from the bind request.
        String reqName = new String("ParmlibCommit" +
           ipc.getMemberNameFromMO((CimManagedObject)request.getManagedObject()));

        ivActivationRequest = new CimRequest(16,
              reqName,
              "Parmlib",
              request.getRequestedSupportName(),
              request.getMinSupportVersion(),
              null,
              request);
        // The child gets the bind request's managed object, so code reading the managed object
        // from the commit request sees the same member.
        ivActivationRequest.setManagedObject(request.getManagedObject());

        // The bind request is also the constructor's last argument; executeCommit reads it back
        // through getParentRequest.
        supporterObject.addChildRequest(request, ivActivationRequest);
     } else {
        // This ivActivationRequest may be already a real commit.
        ivActivationRequest = request;
     }


     if (CimExtendedTrace.cvTrcLvl) {
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Return information: " +  
                ipc.makeString( "activation request: ", ipc.makeString(ivActivationRequest)));
     } // Tracing
    
  } // Constructor


   /**
    * Method to copy member in z/OS parmlib from one to another dataset.
    * @param fromDSName Name of parmlib to copy from
    * @param fromMemberName Name of the parmlib member to copy from
    * @param toDSName Name of parmlib to copy to
    * @param toMemberName (new) name of the parmlib member to copy to
    * @param function function name inserted into the IEACIM0057 message.
    * @return true if the copy succeeded.
    */
  private boolean copyMember(String fromVolser, String fromDSName, String fromMemberName,
                             String toVolser, String toDSName, String toMemberName, 
                             String function) throws CimException {

      // Starts true; a refusal for an online volume or a failed copy turns it false, and once it
      // is false the copy step is skipped.
      boolean result = true; // Success is default
      String THISMETHOD = "copyMember";

      // Hold the help class
      IeaParmlibController ipc = IeaParmlibController.getIPC();


      // Trace Input Parameters 
      if (CimExtendedTrace.cvTrcLvl) {
        CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Parameters: "+
           ipc.makeString( "from:", 
              fromVolser,fromDSName,fromMemberName, 
              "to:",
              toVolser,toDSName,toMemberName
            ));
      } // Tracing


      // Refuse the copy if a volume is online.
      IeaParmlibVolser vol1 = ipc.findVolser(fromVolser);
      if (vol1.isVolserOnline() == 1) {
          logMessage("IEACIM0057",fromVolser,function,null,null);
          result = false;
      }
      // The target volume is checked only when its volser differs from the source's ignoring case,
      // so a copy within one volume logs IEACIM0057 at most once; with two online volumes both are
      // logged before false is returned.
      if (!fromVolser.equalsIgnoreCase(toVolser)) {
         vol1 = ipc.findVolser(toVolser);
         if (vol1.isVolserOnline() == 1) {
             logMessage("IEACIM0057",toVolser,function,null,null);
             result = false;
         }
      }

      if (result) {
         try {
            // Source and target are each named by dataset and member and placed by volser; the
            // copy itself is done by CimDatasetUtilities.copyPDSMember.
            CimDatasetDDName nameTo = new CimDatasetDDName(toDSName, toMemberName);
            CimDatasetDDLocation locTo = new CimDatasetDDLocation(toVolser);
                
            CimDatasetDDName nameFrom = new CimDatasetDDName(fromDSName, fromMemberName);
            CimDatasetDDLocation locFrom = new CimDatasetDDLocation(fromVolser);
            CimDatasetUtilities.copyPDSMember(nameFrom, locFrom, nameTo, locTo);
    
            // Trace the copied target member
            if (CimExtendedTrace.cvTrcLvl) {
               // Only with tracing on, the target member is allocated again so its content can be
               // traced, then released.
               CimDatasetDD ddIn1 = new CimDatasetDD(nameTo, locTo);
               if (ddIn1 != null) {
                  ipc.tracePDSMember( ddIn1);
                  ddIn1.deallocate();
               }
            }
         } catch(CimException e) {
            if (CimExtendedTrace.cvTrcLvl) {
               ipc.getExtendedTrace().traceException(e);
            }
            // The exception is not rethrown: its text goes to the supporter log and the caller
            // sees only false. Exceptions from logMessage during the volume checks lie outside
            // this try and do reach the caller.
            ivSupporterObject.getSupporterLog().logAdditionalInfo(e.getMessage());
            result = false;
         }
      }

      // Trace Return Information
        if (CimExtendedTrace.cvTrcLvl) {
               CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Return information: " +  
                          ipc.makeRcString(result));
        } // Tracing
 
      return result; 
  } // copyMember



   /**
    * Method executeCommit
    *  copies or replaces old members and final members using the uncommitted
    *  members in the temporary library. The information for the activation is
    *  extracted from the activationData representing the current parmlib
    *  control members.
    * @param activationData Requested parmlib configuration.
    * @param function commit function code (14 restores a backup).
    * @param simulate flag indicating commit simulation only (exclusive).
    * @return completion code, 0 on success, 1 on failure.
    */
   public int executeCommit(IeaParmlibActivationData activationData,
                            int function,
                            boolean simulate) throws CimException {
   
      // Hold the help class
      IeaParmlibController ipc = IeaParmlibController.getIPC();
 
      // Trace Input Parameters
      String THISMETHOD = "executeCommit";
      if (CimExtendedTrace.cvTrcLvl) {
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Parameters: "+
                ipc.makeString( 
                "simulate: ", simulate        ));
      } // Tracing
   
   
      // Holds the last failure seen: 1 a copy from the temporary to the permanent library, 2 a
      // copy to a user library, 3 a backup of the user member, 9 the PROG activation. A later
      // failure overwrites an earlier code; only 0 leads to completion code 0.
      int resultc = 0;            // Completion code
      int numSuccessfullCopies = 0;
      int numFailingCopies = 0;
      
      // Member holders
      Vector copyMembrs = activationData.getCopyMembers();
      Vector copyUserMembers = activationData.getCopyUserMembers();
      // Kept in fields rather than locals because granularCopLOAD reads tempParmlib and
      // tempParmlibVolume.
      tempParmlib = activationData.getTempParmlib();
      tempParmlibVolume = activationData.getTempParmlibVolume();
      msysParmlib = activationData.getMsysParmlib();
      msysParmlibVolume = activationData.getMsysParmlibVolume();

      // Handle two commit functions.
      String shortMessage = "TASK SUCCESSFULLY COMPLETED";
      // Function 14 only switches the failure message key and the function text given to
      // copyMember; the copy loops test for 16 and treat every other code, 14 included, as a
      // restore.
      String user_error = "IEACIM0006";
      String fctText = "commitUpdate";
      if (function == 14) {
         user_error = "IEACIM0049";
         fctText = "restoreBackup";
      }
    
      // Determine the CIM resource to update.
      // A processed-flag for the resource determines whether the activation
      // is performed or not, because multiple invocations of this method are expected.
      String resoName = null;
      // Stays true for a null resource name and for LOAD, so those are processed on every call.
      boolean processRequest = true; // default
      if (ivActivationRequest != null) {
    
         String resoNaFromBind = null;
    
         CimRequest bindReq = ivActivationRequest.getParentRequest();
         if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Information: "+
              ipc.makeString( "parent req=", ipc.makeString(bindReq)           ));
         } // Tracing
    
         ipc.getGlobalNameFromBindRequest(bindReq);
 
         // Resource name should be provided with the request
         resoName = ivActivationRequest.getResourceName();
         
         if (resoName == null) {
            // old test cases without resoName only
            if (CimExtendedTrace.cvTrcLvl) {
               CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Information: "+
                  ipc.makeString( "Processing old request without resource name."
            ));
            } // Tracing
            
         } else {
            // The LOAD test ignores case, the table lookup does not. Example: a first request for
            // "PROG" runs the loops and stores "PROG"->"OK"; a second request for "PROG" finds the
            // entry, skips both loops, yet still reaches the PROG activation and the return
            // information below.
            if (!resoName.equalsIgnoreCase("LOAD")) {
               String done = (String) processedMember.get(resoName);
               if (done != null) {
                  processRequest = false;
               }
            } // not LOAD
         } // not-null
    
      } // not-null    
    
    
      if (processRequest) {
    
    
         // Process PARMLIB member copies
         for (int i=0; i < copyMembrs.size(); i++) {
            String member = (String) copyMembrs.elementAt(i);
            // Simulation calls granularCopy without real work: result 1 records a real line and
            // drops any placeholder line for the member, 2 records a placeholder line, and 0 or a
            // negative LDAP read result records nothing. Example: member PROGA1 simulated with
            // placeholder PROGP1 gives "temp(PROGP1) ->perm(PROGA1)" with the library names filled
            // in.
            if (simulate) {
               int granularCommitResu = granularCopy(
                     member, resoName, tempParmlib, tempParmlibVolume, msysParmlib, msysParmlibVolume, 
                     activationData, false); // no real commit
    
               if (granularCommitResu > 0) { 
                  if (granularCommitResu == 1) {
                     // "member"->"temp(member) -> perm(member)"
                        htCopiesSimuReal.put(member, tempParmlib+"("+granuMember+") ->"
                                         +msysParmlib+"("+member+")");
                     htCopiesSimuPH.remove(member);
    
                  } else {
                     // "member"->"temp(member) -> perm(member)"
                        htCopiesSimuPH.put(member, tempParmlib+"("+granuMember+") ->"
                                         +msysParmlib+"("+member+")");
                  
                  }
               } // some copy
            } else {
               if (CimExtendedTrace.cvTrcLvl) {
                  CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Information: "+
                     ipc.makeString( "Processing member", member                ));
               } // Tracing
                                
               boolean realCommit = true;
               // Built before the branch but only consulted on the restore path below.
               IeaParmlibDataset ds1 = new IeaParmlibDataset( 
                  tempParmlib+"("+member+")", ipc.findVolser(tempParmlibVolume));
    
               // Only function 16 does a granular commit with real work; its result tells a real
               // copy (1) from a placeholder copy (2).
               if (function == 16) {
            
                  int granularCommitResu = granularCopy(
                        member, resoName, tempParmlib, tempParmlibVolume, msysParmlib, msysParmlibVolume, 
                        activationData, true); 
                   // real commit; the result distinguishes between PH and real case.
                    
                  if (granularCommitResu > 0) {
                     numSuccessfullCopies++;
                     // The commit time is keyed by the full member name, suffix included, unlike
                     // the status keys in granularCopy, which drop the last two characters.
                     setTimestampInLDAP(activationData.ivLdap, member);
                     // Only a real commit collects the member's activation command; a placeholder
                     // commit goes into htSuccessPH alone.
                     if (granularCommitResu == 1) {
                        htSuccessReal.put(member, member);
                        htSuccessPH.remove(member);
                        realCommit = true;
                        String command = activationData.getActivationCommand(member);
                        if (command != null) {
                           htCommands.put(member, member+": "+command);
                        }
                     } else {
                        htSuccessPH.put(member, member);
                     } // which one
                  } // some copy
                  // A result of 0 counts as neither success nor failure: granularCopy returns it
                  // when the member is already REAL but a placeholder is wanted, so nothing is
                  // copied.
                  if (granularCommitResu < 0) {      
                     numFailingCopies++;
                     htFailing.put(member, member);
                     resultc = 1;
                     shortMessage = "ERROR/"+"COPY_TEMP_TO_PERM";
                  }
         
               } else { 
                 
                 // Restore path: a member missing from the temporary library is skipped without
                 // counting as success or failure; a present one is copied under the same name to
                 // the permanent library.
                 if (ds1.exists() == 0) { // member exists in the temporary library
                    if (copyMember(tempParmlibVolume, tempParmlib, member,  
                              msysParmlibVolume, msysParmlib, member, "restoreBackup")) {
                       numSuccessfullCopies++;
                       htSuccessReal.put(member, member);
                       realCommit = true;
    
                       String command = activationData.getActivationCommand(member);
                       if (command != null) {
                          htCommands.put(member, member+": "+command);
                       }
                    } else {    
                       numFailingCopies++;
                       htFailing.put(member, member);
                       resultc = 1;
                       shortMessage = "ERROR/"+"COPY_TEMP_TO_PERM";
                    }
                 }
            
               }  // restore case
            } // real mode
         }  // for all members
    
         // Print out the information on the processed members.
         if (function == 14) {
    
            // A restore reports at once from the same static tables endRequestList reads, so the
            // lists can include members recorded by earlier requests; commands are logged only
            // when some member was restored for real.
            String failing = ht2String(htFailing);
            if (failing.length() > 0) {
                logMessage("IEACIM0051",msysParmlib,failing,null,null);
            }
            
            String successRe = ht2String(htSuccessReal);
            if (successRe.length() > 0) {
                logMessage("IEACIM0050",msysParmlib,successRe,null,null);
                String activationCommands = ht2String(htCommands);
                if (!activationCommands.equals("")) {
                   logMessage("IEACIM0003",activationCommands,null,null,null);
                } // there are commands
            }
         } // restore function
    
         // Process User Files.
         for (int i=0; i < copyUserMembers.size(); i++) {
            // Each record holds a member prefix in [0], user library and volume in [1] and [2],
            // and the suffixes of the delivered, user and backup members in [3], [4] and [5]; an
            // empty [5] means no backup. Example: prefix LOAD with T1, U1 and "" gives temporary
            // member LOADT1, user member LOADU1 and no backup.
            String[] copyRecord = (String[]) copyUserMembers.elementAt(i);
            String tempMember = copyRecord[0]+copyRecord[3]; // delivered partDSN + sourceMember
            String userMember = copyRecord[0]+copyRecord[4]; // user supplied member
            String backupMember4; // computed backup name
            if (copyRecord[5].equals("")) {
               backupMember4 = "";
            } else {
               backupMember4 = copyRecord[0]+copyRecord[5];
            }
            String userParmlib = copyRecord[1];
            String userParmlibVolume = copyRecord[2];
    
            // Simulation only records lines: the backup copy of the user member, when one is
            // requested, and the copy from the temporary library to the user library, both in the
            // real-copy table keyed by member name.
            if (simulate) {
    
               //  "member"->"temp(member) -> perm(member)"
               if (!backupMember4.equals("")) { // backup member requested
                  htCopiesSimuReal.put(userMember, userParmlib+"("+userMember+") ->"
                                  +userParmlibVolume+" "+userParmlib+"("+backupMember4+")");
               } // backup member exists
               htCopiesSimuReal.put(tempMember, tempParmlib+"("+tempMember+") ->"
                                  +userParmlibVolume+" "+userParmlib+"("+userMember+")");
           } else {
              
               // Stays true unless the backup copy fails; only a commit (function 16) with a
               // backup suffix makes that copy, within the user library, before the user member is
               // overwritten.
               boolean soFarSoGood = true;
               if (function == 16) { 
                  if (!backupMember4.equals("")) { // backup member requested
                      if (CimExtendedTrace.cvTrcLvl) { 
                          ipc.getExtendedTrace().resourceAccess( userParmlibVolume+" "+userParmlib,
                            "copy", userMember+"->"+backupMember4,
                             "IeaParmlibActivationRequest", "executeCommit");
                      }// Tracing
                     // store user member into the backup name
                      soFarSoGood = copyMember(userParmlibVolume, userParmlib, userMember, 
                                               userParmlibVolume, userParmlib, backupMember4, fctText);
                  }
              } 
              if (soFarSoGood) {                  
                 ipc.countEvent("CommitCopyLOADetc");
                  IeaParmlibDataset ds1 = new IeaParmlibDataset( 
                      tempParmlib+"("+tempMember+")", ipc.findVolser(tempParmlibVolume));
    
                  if (function == 16) {
                     // LOAD records go through granularCopLOAD, which signals success with 0; any
                     // other prefix is copied straight from the temporary library to the user
                     // library.
                     if (copyRecord[0].equalsIgnoreCase("LOAD")) {
                        int gran1 = granularCopLOAD(tempMember, resoName, userParmlib, userParmlibVolume, userMember, activationData);
                        if (gran1 == 0) {
                            // On success the commit time is written, then IEACIM0033 is logged
                            // when no backup was made, or IEACIM0005 at most once per user member
                            // name when one was.
                            setTimestampInLDAP(activationData.ivLdap, tempMember);
                           if (backupMember4.equals("")) {
                              logMessage("IEACIM0033",userMember,userParmlib,null,null);
                           } else {
                              // Message 5 is only issued once per user member.
                              if (msg5Hashtable.get(userMember) == null) {
                                 logMessage("IEACIM0005",userMember,userParmlib,backupMember4,null);                    
                                 msg5Hashtable.put(userMember, "done");
                              }
                           }                        
                        } else {
                           logMessage(user_error,userMember,userParmlib,"2",backupMember4);
                           resultc = 2;
                           shortMessage = "ERROR/"+"COPY_TEMP_TO_USER";
                        }
                     } else {
                         if (CimExtendedTrace.cvTrcLvl) { 
                             ipc.getExtendedTrace().resourceAccess( tempParmlibVolume+" "+tempParmlib+" ->"+
                                 userParmlibVolume+" "+userParmlib,
                               "copy", tempMember+"->"+userMember,
                               "IeaParmlibActivationRequest", "executeCommit");
                         }// Tracing
                        if (copyMember(tempParmlibVolume, tempParmlib, tempMember,  
                                 userParmlibVolume, userParmlib, userMember, fctText)) {
                              setTimestampInLDAP(activationData.ivLdap, tempMember);
                           if (backupMember4.equals("")) {
                              logMessage("IEACIM0033",userMember,userParmlib,null,null);
                           } else {
                              // Message 5 is only issued once per user member.
                              if (msg5Hashtable.get(userMember) == null) {
                                 logMessage("IEACIM0005",userMember,userParmlib,backupMember4,null);
                                 msg5Hashtable.put(userMember, "done");
                              }
                           }                        
                        } else {
                           logMessage(user_error,userMember,userParmlib,"2",backupMember4);
                           resultc = 2;
                           shortMessage = "ERROR/"+"COPY_TEMP_TO_USER";
                        } // if
                     } // not LOAD
                  } else {
                     // Restore: a member missing from the temporary library is skipped, no backup
                     // copy is made and no commit time is written; IEACIM0048 takes the place of
                     // IEACIM0005 and is logged on every restore.
                     if (ds1.exists() == 0) { // member exists in the temporary library
                         if (CimExtendedTrace.cvTrcLvl) { 
                             ipc.getExtendedTrace().resourceAccess( tempParmlibVolume+" "+tempParmlib+" ->"+
                                 userParmlibVolume+" "+userParmlib,
                               "copy", tempMember+"->"+userMember,
                               "IeaParmlibActivationRequest", "executeCommit");
                         }// Tracing
                        if (copyMember(tempParmlibVolume, tempParmlib, tempMember,  
                                 userParmlibVolume, userParmlib, userMember, "restoreBackup")) {
                           if (backupMember4.equals("")) {
                              logMessage("IEACIM0033",userMember,userParmlib,null,null);
                           } else {
                              logMessage("IEACIM0048",userMember,userParmlib,backupMember4,null);
                           }
                        } else {
                           logMessage(user_error,userMember,userParmlib,"2",backupMember4);
                           resultc = 2;
                           shortMessage = "ERROR/"+"COPY_TEMP_TO_USER";
                        }
                     } // member exists
                  } // compare function
    
               } else {
                  // The backup failed, so no copy to the user library is tried; insert "1" tells
                  // this stage apart from the copy-stage failures, which pass "2".
                  logMessage(user_error,userMember,userParmlib,"1",backupMember4);
                  resultc = 3;
                  shortMessage = "ERROR/COPY_FAILS";
              }
           } // real mode
         } // for all members
    
          
         // Lock the resource to prevent multiple processing.
         if (resoName != null) {
            // Marked after both loops whatever their outcome, so a resource whose copies failed is
            // also skipped by later requests.
            processedMember.put(resoName, "OK");
         }
    
      } else {
         if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Information: "+
               ipc.makeString( "Further commit request suppressed for:", 
                resoName
         ));
         } // Tracing
      } // duplicate request
      
   
   
    // Runs only when the resource name is exactly "PROG" (case-sensitive, unlike the LOAD test),
    // the function is 16 or 17 and no error was recorded, even when the copies were skipped as a
    // repeat. A failure sets resultc 9 and uses the exception text as short message.
    if (ivActivationRequest != null &&
        "PROG".equals(ivActivationRequest.getResourceName()) &&
        (function == 16 || 
         function == 17) &&
        resultc == 0) {
         // Activate the PROGxx changes
         try {
             IeaProgXXActivation activator = new IeaProgXXActivation(ipc.getExtendedTrace());
          
             activator.executeActivation(simulate);
        } catch (CimException cex) {
           resultc = 9;
           shortMessage = cex.getMessage();
           ipc.logParmlibMessage( cex.getCimMessage());
        }
   } // PROG
 
  // show result
  int completionCode = 1; // default
  if (resultc == 0) {
     completionCode = 0;
  }
   
  // Write supporter return information
  try { 
    // Return information goes on the activation request, together with the function code, when
    // there is one, otherwise on the supporter object; a failure to set it is only traced and does
    // not change the returned code.
    if (ivActivationRequest != null) {
       ivActivationRequest.setReturnInfo(function, completionCode, resultc, 0, shortMessage);
    }
    else  {
       ivSupporterObject.setReturnInfo(completionCode, resultc, 0, shortMessage);
    }
  } catch(CimException e) {
     if (CimExtendedTrace.cvTrcLvl) { 
       ipc.getExtendedTrace().traceException(e);
     } 
  }
   
  // Trace Return Information
  if (CimExtendedTrace.cvTrcLvl) {
     CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Return information: " +
       ipc.makeRcString(completionCode));
  } // Tracing
   
   return completionCode; 
} // executeCommit    

/**
 * Brings one member to its wanted commit state and returns 1 for a real copy, 2 for a placeholder,
 * 0 when nothing is needed, -1 for a failed copy, -2 or -3 for a failed LDAP write and -4 or -5
 * for a failed LDAP read. With realWork false nothing is copied or written, yet the same decision
 * is reported.
 */
private int granularCopy(String memberCurr, String resoName, 
                         String fromlib, String fromlibVolume, 
                         String tolib, String tolibVolume,
                         IeaParmlibActivationData activationData,
                         boolean realWork) {
   
    String THISMETHOD = "granularCopy";
    IeaParmlibController ipc = IeaParmlibController.getIPC();
    IeaParmlibLDAPAccess ldap = activationData.ivLdap;
    if (CimExtendedTrace.cvTrcLvl) {
       CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Parameters: "+
             ipc.makeString( 
                "current member=", memberCurr,
                "resource name=", resoName,
                "realWork=", ipc.makeString(realWork)
            ));
    } // Tracing
   int granularRc = 0; // processed return code
   granuMember = memberCurr; // default for tracing.
    
    // Inspect actual status of the member from the LDAP environment.
    // Commit status 0=UNCOMMITTED, 1=COMMITTED_REAL, 2=COMMITTED_PH.
    String ldapName = memberCurr.substring(0, memberCurr.length()-2).toUpperCase();
    int memberStatus = 0;
    String statusInLdap = ldap.getImageProperty(ldapName+"Committed");
    // Null means the read failed (-4), while an empty string means no status is recorded yet; the
    // two take different paths below.
    if (statusInLdap == null) {
       ipc.ldapAlarm("READ", "IeaParmlibActivationRequest", "granularCopy", true);
       granularRc = -4;
    } 
    if (granularRc == 0) {
       if (statusInLdap.length() > 0) {
          // Any non-empty value other than REAL counts as placeholder; values other than
          // PLACEHOLDER are also traced.
          if (statusInLdap.equalsIgnoreCase("REAL")) {
             memberStatus = COMMITTED_REAL;
          } else {
             memberStatus = COMMITTED_PH;
             if (!statusInLdap.equalsIgnoreCase("PLACEHOLDER")) {
                  if (CimExtendedTrace.cvTrcLvl) { 
                    CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Information: "+
                      ipc.makeString( "unexpected value for commitStatus:", 
                        statusInLdap
                   ));
                  } // Tracing
             }  
          }
       } else { // determine actual member status
       
          // If an entry is missing, the member may still exist in the target library.
          IeaParmlibDataset dsExi = new IeaParmlibDataset(tolib+"("+memberCurr+")", ipc.findVolser(tolibVolume));
          // With no recorded status, a member already in the target library counts as REAL, except
          // names starting with IEASY, which stay uncommitted; in real mode REAL is written back,
          // and a failed write gives -2.
          if (dsExi.exists() == 0) { // old parmlib member
             if (memberCurr.startsWith("IEASY")) {
                ; // ignore IEASYxx members. They are not set to committed.
             } else {
                memberStatus = COMMITTED_REAL;
                
                if (realWork) {
                   boolean succldap = ldap.setImageProperty(ldapName+"Committed", "REAL");
                   if (!succldap) {               
                      ipc.ldapAlarm("WRITE", "IeaParmlibActivationRequest", "granularCopy", true);
                      granularRc = -2;
                   } // failed ldap-write.
                } // write to ldap
             } // not IEASYxx
          } // exists
          
       } // statusInLdap
    } 
    String setInLdap = null; // commit status to store in LDAP
    String removeFromLdap  = null;
    String removeFromLdap2 = null;
    boolean erasePH = false; // delete the existing placeholder
    
    // Determine the desired status for the current member
    int desiredAction = 0;
    String phName = null;
    if (granularRc == 0) {
       // A placeholder is wanted unless the resource name is null or empty, or equals the member's
       // LDAP name ignoring case. Example: resource PROG with member PROG01 gives PROG, so REAL;
       // member IEASYS00 gives IEASYS, so placeholder.
       desiredAction = COMMITTED_PH; // default for action
       if (strlen(resoName) == 0) {
          desiredAction = COMMITTED_REAL; // Old test case, copy of all members.
       } else if (ldapName.equalsIgnoreCase(resoName)) {
          desiredAction = COMMITTED_REAL;
       }
       // Determine placeholder for later computations
       phName = ldap.getImageProperty(ldapName+"PlaceholderName");
       if (phName == null) {
          ipc.ldapAlarm("READ", "IeaParmlibActivationRequest", "granularCopy", true);
          granularRc = -5;
       } 
    } // placeholder name
    
    if (granularRc == 0) {
     if (CimExtendedTrace.cvTrcLvl) {
        // Trace letters: U uncommitted, R real, P placeholder; index 0 prints as U for the actual
        // state and ? for the wanted one.
        CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Information: "+
           ipc.makeString( "Granular Case member=", memberCurr,
         "actual=", "URP".substring(memberStatus,memberStatus+1),
         "wanted=", "?RP".substring(desiredAction,desiredAction+1)
      ));
    } // Tracing
    
       if (desiredAction == COMMITTED_REAL) {
          if (realWork) {
             boolean sharedIEASYM = false;
             // A shared IEASYM member with filters in use goes through granularCopIEASYM; every
             // other real commit copies the member from the source to the target library under the
             // same name, whatever its current status.
             if ("IEASYM".equalsIgnoreCase(resoName) && ipc.areFiltersUsed()) {
                // special handling of shared IEASYMxx when filters are used
                sharedIEASYM = true;
             }
             // always copy the member.
             try {
                boolean rcCopy; // processed return code
                if (sharedIEASYM) {
                   rcCopy = granularCopIEASYM(memberCurr, activationData);
                } else {
                    rcCopy = copyMember(fromlibVolume, fromlib, memberCurr, 
                      tolibVolume, tolib, memberCurr, "commitUpdate");
                }
                // After a real copy the status becomes REAL, the placeholder name (image and
                // sysplex) and the image's UpdatedNotCommitted entry are removed, and the
                // placeholder member is deleted from the temporary system library, all in the LDAP
                // step below.
                if (rcCopy) {

                   setInLdap = "REAL";
                   removeFromLdap = ldapName+"PlaceholderName";
                   removeFromLdap2 = ldapName+"UpdatedNotCommitted";
                   
                   erasePH = true;
                   
                   granularRc = 1;
                } else {
                    granularRc = -1;
                }
             } catch (CimException e) {
                 granularRc = -1;
                 if (CimExtendedTrace.cvTrcLvl) { 
                    ipc.getExtendedTrace().traceException(e);
                 }
             }
          } else {
            // A simulated real commit reports 1 without touching libraries or LDAP.
            granularRc = 1;
          } // simulated commit
        } else {
           // Desired state: Placeholder is applied. 
       
           if (memberStatus != COMMITTED_REAL) {
              // A REAL member is not set back to placeholder here: the result stays 0 and nothing
              // is written.
              if (realWork) {
                 try {
                    // If the image and sysplex suffixes are the same, the placeholder is shared
                    // and may already have been copied.
                    String imageMemberSuffix = ldap.getImageProperty(ldapName+"Suffix");
                    String sysplexMemberSuffix = ldap.getSysplexProperty(ldapName+"Suffix");
                    boolean copyPH = true;
                    
                    // Equal image and sysplex suffixes mean the placeholder is shared; if the
                    // target already holds the member, only the status PLACEHOLDER is written. A
                    // null sysplex suffix does not count as shared.
                    if (sysplexMemberSuffix != null && sysplexMemberSuffix.equals( imageMemberSuffix)) {
                       if (CimExtendedTrace.cvTrcLvl) {
                         CimTrace.trace(2, THISCLASS+"."+THISMETHOD, 
                            CimTrace.getIndentString()+"Information: "+"This is a shared placeholder member");
                       } // Tracing
                       IeaParmlibDataset dsPH = new IeaParmlibDataset(tolib+"("+memberCurr+")", ipc.findVolser(tolibVolume));
                       if (dsPH.exists() == 0) { 
                          if (CimExtendedTrace.cvTrcLvl) {
                            CimTrace.trace(2, THISCLASS+"."+THISMETHOD, 
                               CimTrace.getIndentString()+"Information: "+"This shared member has already been copied");
                          } // Tracing
                         copyPH = false;
                         setInLdap = "PLACEHOLDER";
                         granularRc = 2;  // work is done
                       } 
                    } // shared
                   
                    // if placeholder must really be copied, 
                    if (copyPH) {
                       // The result is 2 from the start; only a failed copy lowers it to -1. With
                       // an empty placeholder name the real member is copied in its place.
                       granularRc = 2;
                       
                       if (phName == null || phName.equals("")) {
                          // fall back to the real member
                          CimTrace.trace(2, THISCLASS+"."+THISMETHOD, 
                             CimTrace.getIndentString()+"Information: "+
                            "No placeholder existing, but required."+"Using real member: "+memberCurr);
                          phName = memberCurr; 
                       }
                      
                       IeaParmlibDataset dsExiPH = new IeaParmlibDataset(fromlib+"("+phName+")", ipc.findVolser(fromlibVolume));
                       // When the source lacks the placeholder, the result stays 2 but no status
                       // is written, so LDAP keeps its current value.
                       if (dsExiPH.exists() == 0) { 
                         if (copyMember(fromlibVolume, fromlib, phName, 
                               tolibVolume, tolib, memberCurr, "commitUpdate")) {
                               setInLdap = "PLACEHOLDER";
                         } else {
                             granularRc = -1;
                         }
                        } else {
                           CimTrace.trace(2, THISCLASS+"."+THISMETHOD, 
                              CimTrace.getIndentString()+"Information: "+
                            "No copy required because placeholder no longer existing");
                        } // Verify existence of PH
                     } // was not shared
                 } catch (CimException e) {
                    granularRc = -1;
                    if (CimExtendedTrace.cvTrcLvl) { 
                       ipc.getExtendedTrace().traceException(e);
                    }
                 } // catch
              } else {
                 // Simulated placeholder copy
                 granularRc = 2;
                 // The simulated line built in executeCommit then shows the placeholder as the
                 // source.
                 granuMember = phName;
              }
           }
         } // committed
           
         // LDAP changes happen only in real mode; a failed status write gives -3 and skips the
         // removals and the placeholder deletion, which run only for a non-negative result.
         if (realWork) {
            // Update LDAP
            if (setInLdap != null) {
               boolean succldap = ldap.setImageProperty(ldapName+"Committed", setInLdap);
               if (!succldap) {
                  ipc.ldapAlarm("WRITE", "IeaParmlibActivationRequest", "granularCopy", true);
                  granularRc = -3;
               } // failed ldap-write.
            } // write to ldap
            if (granularRc >= 0) {
               if (removeFromLdap != null) {
                  ldap.removeImageProperty(removeFromLdap);
                  ldap.removeSysplexProperty(removeFromLdap);
                }
                if (removeFromLdap2 != null) {
                   ldap.removeImageProperty(removeFromLdap2);
                }
                if (erasePH) {
                   ipc.getTemporaryMsysLibrary().getDS().deleteMember(phName);
                }
             }
         } // remove temporary ldap entries from LDAP
       } // committed
       
    if (CimExtendedTrace.cvTrcLvl) {
       CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Return information: " +  
          ipc.makeRcString(granularRc));
    } // Tracing
 
    return granularRc;
} // granularCopy


/**
 * Commits a shared IEASYM member: the placeholder is copied into the permanent system library when
 * the member check there fails, then the global names bound to IEASYM, plus SYSPARMi, are set
 * again. Returns false only when that placeholder copy fails; the global settings do not change
 * the result.
 */
boolean granularCopIEASYM(String memberCurr,
                          IeaParmlibActivationData activationData) throws CimException  {
   
   String THISMETHOD = "granularCopIEASYM";
   IeaParmlibController ipc = IeaParmlibController.getIPC();
   IeaParmlibLDAPAccess ldap = activationData.ivLdap;
   if (CimExtendedTrace.cvTrcLvl) {
      CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Parameters: "+
            ipc.makeString( 
                        "current member=", memberCurr
                        ));
   } // Tracing
   boolean grRc = true;


   // Compute name of target libraries
   IeaParmlibSMALibrary permLib = ipc.getPermanentMsysLibrary();
   String permLibName = permLib.getDS().getName();
   String permLibVolser = permLib.getDS().getVolser().getName();
   IeaParmlibSMALibrary tempLib = ipc.getTemporaryMsysLibrary();
   String tempLibName = tempLib.getDS().getName();
   String tempLibVolser = tempLib.getDS().getVolser().getName();
   
   // Copy the placeholder depending on the member check in the permanent library.
   if (permLib.checkMember(memberCurr) != 0) {
      // A non-zero checkMember result leads here; the placeholder name comes from the fixed image
      // key IEASYMPlaceholderName and the source is the temporary system library.
      String phName = ldap.getImageProperty("IEASYMPlaceholderName");
      if (!copyMember(tempLibVolser, tempLibName, phName,
                      permLibVolser, permLibName, memberCurr, "CommitUpdate")) {
         grRc = false;
     }
  }
   
   
   // Reset the global names bound to IEASYM.
   Vector allGloNa = ipc.getBindableGlobalNamesForMember("IEASYM");
       // SYSPARMi is appended to the vector returned for IEASYM so it is handled in the same loop.
       allGloNa.addElement("SYSPARMi");
   
   for (int ivec=0; ivec < allGloNa.size(); ivec++) {
         String global1Name = (String) allGloNa.elementAt(ivec);
         CimValueFolder[] cvf2 = ipc.getActualValueFromGlobalName(global1Name);
         // A name without values is skipped, but the redirection reset and cache removal below
         // still run for it.
         int iDim = IeaParmlibController.getArrayLength(cvf2);
         

         if (iDim > 0) {
                 
            // The redirection field is 4 only while this name's values are set and goes back to 0
            // on every pass.
            ipc.globalTargetRedirection = 4;
               
            // Names starting with SHARE are left alone. Symbols are set one by one, skipping
            // entries without a Symbol element; any other name is set from its first value, and
            // only when that value is not a default.
            if (!global1Name.startsWith("SHARE")) {
               if (global1Name.equalsIgnoreCase("Symbols")) {
                  // set each symbol individually
                  for (int iSymbol=0; iSymbol < iDim; iSymbol++) {
                     CimValueFolder oneVF =  cvf2[iSymbol];
                     CimValueFolder namVF = oneVF.getElementByName("Symbol");
                     if (namVF != null) { // valid symbol
                        CimValueFolder valVF = oneVF.getElementByName("Subtext");
                        String symNam = namVF.getValue();
                        String symVal = valVF.getValue();
                        ipc.setGlobalSymbol(symNam, symVal, true);
                     }
                  }
               } else {            
                  if (!cvf2[0].isDefault()) { // avoid redundant setting
                     ipc.setActualValueFromGlobalName(global1Name, cvf2[0]);
                  } 
               }
            } // not-shared
         } // has values
         // The IEASYM cache entries are dropped after every name, whether or not it had values.
         ipc.globalTargetRedirection = 0;
         // refresh all information about IEASYM
         ipc.removeElementsFromCache("IEASYM", null, null);
         
   } // allGloNa

   if (CimExtendedTrace.cvTrcLvl) {
      CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Return information: " +  
         ipc.makeRcString(grRc));
   } // Tracing

   return grRc;
} // granularCopIEASYM


   /**
    * Commits a LOAD member to the permanent system library, then copies it from there into the
    * user library. Returns 0 on success, -1 for a failed copy, -2 for a failed LDAP write and -3
    * for a failed LDAP read.
    */
   int granularCopLOAD(String memberCurr, 
                       String resoName,
                       String tolib1, String tolibVolume1,
                       String tolibMember1,
                       IeaParmlibActivationData activationData) throws CimException {
      
      String THISMETHOD = "granularCopLOAD";
      IeaParmlibController ipc = IeaParmlibController.getIPC();
      IeaParmlibLDAPAccess ldap = activationData.ivLdap;
      int granuRc2 = 0; // processed return code
   
      boolean setLdapToReal = false;
      if (CimExtendedTrace.cvTrcLvl) {    
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Parameters: "+
                ipc.makeString( 
                                "member name=",  memberCurr,
                                "resource name=", resoName
                            ));
      } // Tracing
      boolean filtersUsed = ipc.areFiltersUsed();         
      
      // Compute name of target libraries
      IeaParmlibSMALibrary permLib = ipc.getPermanentMsysLibrary();
      String permLibName = permLib.getDS().getName();
      String permLibVolser = permLib.getDS().getVolser().getName();
      String memberWoSuffix = memberCurr.substring(0, memberCurr.length()-2).toUpperCase();
      // A resource other than LOAD (case-sensitive here; null counts as LOAD) goes through
      // granularCopy from the temporary to the permanent library, and any non-negative result, 0
      // or a placeholder copy included, counts as success. IEASYM's first value is then set again
      // with redirection 2, so IEASYM needs at least one value.
      if (resoName != null && !resoName.equals("LOAD")) {   
         int granuRcx = granularCopy(
             memberCurr, resoName, tempParmlib, tempParmlibVolume, 
             permLibName, permLibVolser, 
             activationData, true); // real work
         if (granuRcx >= 0) {
             granuRc2 = 0; // committed load
         } else {
             granuRc2 = -1;
         }
         CimValueFolder[] cvf3 = ipc.getActualValueFromGlobalName("IEASYM"); 
         ipc.globalTargetRedirection = 2;
         ipc.setActualValueFromGlobalName("IEASYM", cvf3[0]);
         ipc.globalTargetRedirection = 0;
         
         
      } else {   
         // LOAD path: a null placeholder name is a failed read (-3).
         String phName = ldap.getImageProperty(memberWoSuffix+"PlaceholderName");
         if (phName == null) {
            ipc.ldapAlarm("READ", "IeaParmlibActivationRequest", "granularCopLOAD", true);
            granuRc2 = -3;
         } 
         
         if (granuRc2 == 0) {
             // With filters, late binding is used and the copy starts from the placeholder;
             // without a placeholder name the copy from it is off, and late binding then also
             // needs LOADCommitted to be REAL.
             boolean useLateBinding = filtersUsed;
             boolean copyFromPH = filtersUsed; // only used with late binding.
            // Example: filters on, empty placeholder name, LOADCommitted REAL: only the bound
            // globals are set again and REAL is written. Same case with LOADCommitted PLACEHOLDER:
            // late binding is off and the real member is copied from the temporary library.
            if (strlen(phName) == 0) { // no placeholder name
   
                 String loadCommitted = ldap.getImageProperty("LOADCommitted");
                 if (loadCommitted == null) {
                    ipc.ldapAlarm("READ", "IeaParmlibActivationRequest", "granularCopLOAD", true);
                    granuRc2 = -3;
                 } else if (loadCommitted.equals("REAL")) {
                    if (CimExtendedTrace.cvTrcLvl) {    
                      CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Information: "+
                        ipc.makeString( 
                           "Special case: multiple global names in LOADxx"
                         )); 
                    } // Tracing
                }  else {
                    if (CimExtendedTrace.cvTrcLvl) {    
                      CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Information: "+
                        ipc.makeString( 
                           "Special case: compatibiliy situation"
                         )); 
                    } // Tracing
                    useLateBinding =  false;
                }
                copyFromPH = false; // use real member for copy to user
    
             }
    
               if (useLateBinding) {
                  if (CimExtendedTrace.cvTrcLvl) {    
                    CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Information: "+
                       ipc.makeString( 
                          "Late binding for LOADxx with filters."
                        )); 
                  } // Tracing
                  if (copyFromPH) {   
                     IeaParmlibSMALibrary templib = ipc.getTemporaryMsysLibrary();
                     // If the placeholder fails the check in the temporary system library, the
                     // user's member is first copied back into the temporary library under the
                     // placeholder name; the placeholder is then copied to the permanent library
                     // as the LOAD member.
                     if (templib.checkMember(phName) != 0) {
                            // copy the user member back into the temporary library
                            if (!copyMember(tolibVolume1, tolib1, tolibMember1, 
                                   tempParmlibVolume, tempParmlib, phName, "CommitUpdate")) {
                                granuRc2 = -1;
                            }
                     }
                     if (granuRc2 == 0) {
                        // copy to the permanent library.
                        if (!copyMember(tempParmlibVolume, tempParmlib, phName, 
                                   permLibVolser, permLibName, memberCurr, "CommitUpdate")) {
                           granuRc2 = -1;
                        }
                     }
                  }
                  if (granuRc2 == 0) {
                     Vector allGloNa = ipc.getBindableGlobalNamesForMember("LOAD");
                     for (int ivec=0; ivec < allGloNa.size(); ivec++) {
                          String global1Name = (String) allGloNa.elementAt(ivec);
                          CimValueFolder[] cvf2 = ipc.getActualValueFromGlobalName(global1Name);
                          // Each LOAD-bound name whose first value is not a default is set again
                          // with redirection 2, and the LOAD cache is dropped after each such
                          // setting; the status then becomes REAL even when no member was copied.
                          if (!cvf2[0].isDefault()) { // avoid redundant setting
                           ipc.globalTargetRedirection = 2;
                           ipc.setActualValueFromGlobalName(global1Name, cvf2[0]);
                           ipc.globalTargetRedirection = 0;
    
                           ipc.removeElementsFromCache("LOAD", null, null);
                              
                           } // not redundant
                      } // for
                      setLdapToReal = true;
                  } // restore done successfully.
    
               } else if (granuRc2 == 0) {
                  // Compatibility mode: copy the real member from the temporary library.
                  if (copyMember(tempParmlibVolume, tempParmlib, memberCurr,  
                            permLibVolser, permLibName, memberCurr, "CommitUpdate")) {
                      // Compatibility mode reaches REAL only through a successful copy of the real
                      // member to the permanent library.
                      setLdapToReal = true;
                   } else {
                     granuRc2 = -1;
                  } // if
               } // LOADxx-section
    
               // After REAL is written, the placeholder name is removed from image and sysplex and
               // a non-empty placeholder member is deleted from the temporary system library; a
               // failed write gives -2 and skips all three.
               if (setLdapToReal) {
                  // Update LDAP
                  boolean succldap = ldap.setImageProperty("LOADCommitted", "REAL");
                  if (!succldap) {
                     ipc.ldapAlarm("WRITE", "IeaParmlibActivationRequest", "granularCopLOAD", true);
                     granuRc2 = -2;
                   } else {
                     ldap.removeImageProperty("LOADPlaceholderName");
                     ldap.removeSysplexProperty("LOADPlaceholderName");
                     if (strlen(phName) > 0) {
                        ipc.getTemporaryMsysLibrary().getDS().deleteMember(phName);
                        if (CimExtendedTrace.cvTrcLvl) {    
                          CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Information: "+
                             ipc.makeString( 
                                "Placeholder deleted:",   phName
                              )); 
                        } // Tracing
                     } // non-empty name
                   } // reset content
               } 
         } // ldap read
     } // granularity
 
     // Final step: copy the permanent member to the user library.
     if (granuRc2 == 0) {
                    // Every path still at 0 ends here, the granularCopy path included: the
                    // permanent member is copied into the user library under the user member name.
                    if (
                         !copyMember( 
                            permLibVolser, permLibName, memberCurr, 
                            tolibVolume1, tolib1, tolibMember1, 
                            "CommitUpdate")) {
                        granuRc2 = -1;
                     }// if
                 }
     // trace result
     if (CimExtendedTrace.cvTrcLvl) {
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Return information: " +  
           ipc.makeRcString(granuRc2));
     } // Tracing
 
     return granuRc2;
   } // granularCopLOAD

  /**
   * Writes the controller's current time stamp to the image property named after the full member
   * plus CommitTime; the write's result is not checked, so the caller learns nothing of a failure.
   */
  void setTimestampInLDAP(IeaParmlibLDAPAccess ldap, String memberCurr) {

      String THISMETHOD = "setTimestampInLDAP";
      //Hold the help class
      IeaParmlibController ipc = IeaParmlibController.getIPC();
      // take current time
      String cts = ipc.timeStamp();
      ldap.setImageProperty(memberCurr+"CommitTime", cts);
      if (CimExtendedTrace.cvTrcLvl) {
        CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Information: "+ 
              ipc.makeString(
                  "Member", memberCurr,
                  "committed at", cts));
      } // Tracing
  } // setTimestampInLDAP

  /**
   * Reports the results of the commit request after all of its rulesets were performed.
   */
void endRequestList(int function) {
   
   String THISMETHOD = "endRequestList";
   IeaParmlibController ipc = IeaParmlibController.getIPC();
   IeaParmlibSMALibrary permLib = ipc.getPermanentMsysLibrary();
   if (CimExtendedTrace.cvTrcLvl) {
      CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Parameters: "+
            ipc.makeString( 
             function ));
   } // Tracing

   // A failure to log a message is only traced; the tables are read here but not cleared.
   try {
     // Function 17 reports the simulation tables: IEACIM0004 lists real copies and IEACIM0088 adds
     // the placeholder list, while placeholder copies alone log nothing. Other functions report
     // failures, then successes (IEACIM0001, or IEACIM0081 with placeholders) and, only after real
     // successes, the activation commands.
     if (function == 17) {
   
         String copies4Re    = ht2String(htCopiesSimuReal);
         String copies4PH    = ht2String(htCopiesSimuPH);
         if (copies4Re.length() > 0) {
            if (copies4PH.length() == 0) {
               logMessage("IEACIM0004",permLib.getDS().getName(),copies4Re, null, null);
            } else {
               logMessage("IEACIM0088",permLib.getDS().getName(),copies4Re,copies4PH,null); 
            }
         }
    
   
      } else {
   
         String failing = ht2String(htFailing);
         if (failing.length() > 0) {
             logMessage("IEACIM0002",permLib.getDS().getName(),failing,null,null);
         }
         
         String successRe = ht2String(htSuccessReal);
         String successPH = ht2String(htSuccessPH);
         if (successRe.length() > 0) {
            if (successPH.length() == 0) {
                logMessage("IEACIM0001",permLib.getDS().getName(),successRe,null,null);
            } else {
                logMessage("IEACIM0081",permLib.getDS().getName(),successRe,successPH,null);
            }
            String activationCommands = ht2String(htCommands);
            if (!activationCommands.equals("")) {
               logMessage("IEACIM0003",activationCommands,null,null,null);
            } // there are commands
         }
      }
   } catch (CimException e) {
      if (CimExtendedTrace.cvTrcLvl) { 
        ipc.getExtendedTrace().traceException(e);
      } 
   }
   
   // Trace Return Information
   if (CimExtendedTrace.cvTrcLvl) {
      CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Return information: " + (Object)null);
   } // Tracing
   return; 
} // endRequestList


/**
 * Joins the table's values, each followed by a newline, in Hashtable enumeration order, which need
 * not match insertion order. An empty table gives ""; the size test keeps nextElement from being
 * called on an empty enumeration. Example: values A and B give "A\nB\n" or "B\nA\n".
 */
String ht2String(Hashtable htMsg) {
   String resuInsert = "";
   int numMem = htMsg.size();
   if (numMem > 0) {
     Enumeration e1 =  htMsg.keys();
     do {
         String k1 = (String) e1.nextElement();
         String v1 = (String) htMsg.get(k1);
         resuInsert = resuInsert + v1 + "\n";
      } while (e1.hasMoreElements());
   }
   return resuInsert;
}


/**
 * Copies user members and permanent library members into the backup library named in LDAP, then
 * builds an emergency LOAD member in the user's LOAD library. Returns false when the backup
 * library or the emergency suffix cannot be read or any member copy fails; the emergency copy's
 * result only affects the messages.
 */
public boolean executeSetBkup(IeaParmlibActivationData activationData,
                              IeaParmlibLDAPAccess ldap) throws CimException {
   
   // Hold the help class
   IeaParmlibController ipc = IeaParmlibController.getIPC();

   // Trace Input Parameters
   String THISMETHOD = "executeSetBkup";
   if (CimExtendedTrace.cvTrcLvl) {
      CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Parameters: "+
            ipc.makeString( 
            activationData ));
   } // Tracing


   boolean resultex = true;
   String successfullMembersBK = "";
   String failingMembers = "";
   int numSuccessfullCopies = 0;
   int numFailingCopies = 0;

 
   IeaParmlibSMALibrary permLib = ipc.getPermanentMsysLibrary();

   Vector copyMembrs = activationData.getCopyMembers();
   Vector copyUserMembers = activationData.getCopyUserMembers();

   // LDAP call returns null if an error is encountered.
   String bkupParmlib = ldap.getSysplexProperty("msysBkuplibName");
   String bkupParmlibVolume = ldap.getSysplexProperty("msysBkuplibVolser");
   // Both values must be readable; otherwise no member is copied, though the summary at the end
   // still runs.
   if (bkupParmlib == null || bkupParmlibVolume == null) {
      resultex = false;
      ipc.ldapAlarm("READ", "IeaParmlibActivationRequest", "executeSetBkup", true);
   }

   String msysParmlib = permLib.getDS().getName();
   IeaParmlibVolser msysParmlibVolume = permLib.getDS().getVolser();

   // Process User Files.
   String userLoadlib = null;
   String userLoadlibVolume = null;
   String userLoadMember = null;
   String copies = "";
   if (resultex) {
       for (int i=0; i < copyUserMembers.size(); i++) {
          String[] copyRecord = (String[]) copyUserMembers.elementAt(i);
          // The backup copy is named with the delivered suffix while its source is the user
          // member. The last LOAD record seen supplies the library and member for the emergency
          // copy.
          String bkupMember = copyRecord[0]+copyRecord[3]; // delivered partDSN + sourceMember
          String userMember = copyRecord[0]+copyRecord[4]; // user supplied member
          String userParmlib1 = copyRecord[1];
          String userParmlib1Volume = copyRecord[2];
          if (copyRecord[0].equalsIgnoreCase("LOAD")) {// Processing LOADxx
             userLoadlib = userParmlib1;
             userLoadlibVolume = userParmlib1Volume;
             userLoadMember = userMember;
          }
   
          if (CimExtendedTrace.cvTrcLvl) { 
            ipc.getExtendedTrace().resourceAccess( userParmlib1Volume+" "+userParmlib1+" ->"+
                    bkupParmlibVolume+" "+bkupParmlib,
                "copy", userMember+"->"+bkupMember,
                "IeaParmlibActivationRequest", "executeSetBkup");
          } // Tracing
   
          String fromInMsg = userParmlib1+"("+userMember+")";
          String toInMsg   = bkupParmlib +"("+bkupMember+")"; 
           
          // A failed user copy makes the result false but the loop goes on with the remaining
          // records; the parmlib loop below is then skipped.
          if (copyMember( userParmlib1Volume, userParmlib1, userMember, 
                          bkupParmlibVolume, bkupParmlib, bkupMember, "setBackup")) {
             logMessage("IEACIM0013",fromInMsg,toInMsg,null,null);
          } else {
            logMessage("IEACIM0014",fromInMsg,toInMsg,null,null);
            resultex = false;
          }
       }
   }

   // Process PARMLIB member copies from the active library
   String loadEmergencySuffix = null;
   if (resultex) {
       for (int i=0; i < copyMembrs.size(); i++) {
          String member = (String) copyMembrs.elementAt(i);

          if (CimExtendedTrace.cvTrcLvl) {
            ipc.getExtendedTrace().resourceAccess( msysParmlibVolume+" "+msysParmlib+" ->"+
                bkupParmlibVolume+" "+bkupParmlib,
                "copy", member,
                "IeaParmlibActivationRequest", "executeSetBkup");
          } // Tracing
          if (permLib.checkMember(member) != 0) {
              // Only members that pass the check in the permanent library are backed up.
              continue;
          } 
          
          // Members keep their names in the backup library; successes and failures are gathered as
          // newline-separated lists for the summary messages.
          if (copyMember(msysParmlibVolume.getName(),msysParmlib, member, 
                          bkupParmlibVolume,   bkupParmlib, member, "setBackup")) {
            numSuccessfullCopies++;
            successfullMembersBK = successfullMembersBK + member + "\n";

         } else {
            numFailingCopies++;
            failingMembers = failingMembers+member + "\n";
         }
      

       }
       // Read only after the parmlib loop; null is a failed read, an empty value falls back to EM
       // below. Example: suffix EM gives emergency member LOADEM.
       loadEmergencySuffix = ldap.getImageProperty("LOADEmergencySuff");
       if (loadEmergencySuffix == null) {
         ipc.ldapAlarm("READ", "IeaParmlibActivationRequest", "executeSetBkup", true);
         resultex = false;
       }
  }
   if (resultex) {
      // Final copy LOADxx to backup
      if (loadEmergencySuffix == null || loadEmergencySuffix.equals("")) {
         // Fall back to the default emergency suffix
         ipc.internalError(true, "799", "LOADxx emergency suffix not contained in LDAP.", 
                        "The suffix should have been determined earlier, but cannot be found",
                        "EM is used.");
         loadEmergencySuffix = "EM"; 
      }
      String emergencyMember = "LOAD"+loadEmergencySuffix;
      String msysPermParmlibStmt = ipc.getPermanentMsysLibrary().getParmlibStmt();
      String msysBkupParmlibStmt = ipc.getBackupMsysLibrary().getParmlibStmt();
      int copyrc = 99; // just a non-zero indicator
      // The user's LOAD member is copied to the emergency member in the same user library, passing
      // the permanent and backup library parmlib statements; without a LOAD record copyrc stays 99
      // and IEACIM0034 reports that value.
      if (userLoadlib != null) {
         IeaParmlibDataset userLoadlibDS = new IeaParmlibDataset(userLoadlib, ipc.findVolser(userLoadlibVolume));  
         copyrc = ipc.copyOnePDSMemberPlusStrings( null,
            userLoadlibDS, "",userLoadMember,
            userLoadlibDS, "", emergencyMember,
            msysPermParmlibStmt, msysBkupParmlibStmt
         );
      }
      if (copyrc == 0) {
         logMessage("IEACIM0010",emergencyMember,userLoadlib,null,null);
      } else {
         logMessage("IEACIM0034",emergencyMember,userLoadlib,ipc.makeString(copyrc),null);
      }
   }
   String msysBkupLib = ipc.getBackupMsysLibrary().getDS().getName();
   // After a failure before the parmlib loop both counts are 0 and nothing is logged here; any
   // failed parmlib copy makes the result false.
   if (numSuccessfullCopies > 0) {
      logMessage("IEACIM0015",msysBkupLib,successfullMembersBK,null,null);
   }
   if (numFailingCopies > 0) {
      logMessage("IEACIM0016",msysBkupLib,failingMembers,null,null);
      resultex = false;
   }


   // Trace Return Information
   if (CimExtendedTrace.cvTrcLvl) {
      CimTrace.trace(2, THISCLASS+"."+THISMETHOD, CimTrace.getIndentString()+"Return information: " +
              ipc.makeRcString(resultex));
   } // Tracing
   
   return resultex;
} // executeSetBkup  


/**
 * Builds the message for the key with up to four inserts, the fifth always null, and logs it; a
 * CimException from either step reaches the caller.
 */
private void logMessage(String messageKey,
      String fillIn1, String fillIn2, String fillIn3, String fillIn4) throws CimException {
    IeaParmlibController ipc = IeaParmlibController.getIPC();
    
    ipc.logParmlibMessage(
         ipc.makeParmlibMessage(messageKey,
            fillIn1, fillIn2, fillIn3, fillIn4, null));     
} // logMessage

/**
 * Null-safe length: 0 for null, so callers treat null and empty names alike.
 */
private int strlen(String stringOrNull) {
   int len = 0;
   if (stringOrNull!=null) len = stringOrNull.length(); 
   return len;
} // strlen


} // class
