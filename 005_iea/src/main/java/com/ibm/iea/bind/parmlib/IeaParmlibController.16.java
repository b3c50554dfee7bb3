package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimTrace;
import java.util.Vector;

public class IeaParmlibController extends CimTreeResourceController
{
  /**
   * Public and mutable. When true it enables the loopIf call before copying the command member.
   */
  public static boolean XTRA_DEBUG = false;

  private static  IeaParmlibLDAPAccess   ldap                   = null;

  private static boolean byndYnitWasCalled   = false;
  private static IeaParmlibSMALibrary    ourTemplib = null;

  private static boolean  thisIsSimulateUpdate = false;

  /**
   * Overwritten by every findInParmlib call, so callers copy it before the next lookup.
   */
  IeaParmlibDataset resultLibr; // the result of a call to findInParmlib
  private static IeaParmlibCacheElement cvCacheAnchor = null;
  private   int errorDetail;
  private IeaParmlibSystemProfile ivSystemProfile = null;

  int successfulUpdates = 0;

  // new suffix chosen for the command member in processCommandMember
  private static String newSuffixForLDAP1 = null;

  // ###################################################################################
  // ## Common processing for update (function 9) and undo.
  private int commonPerformUndo(int function, String THISMETHOD, CimRequest request,
                                boolean reUpdate, CimManagedObject oldManagedObject) throws CimException
  {
     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Parameters: " + makeString(makeString(request), "reUpdate=", reUpdate));

     int rc = 0;
     try
     {
       // The finally block below releases this control on every exit path, including a thrown
       // exception.
       getExclusiveControl("" + THISMETHOD + "() " + ivSystemProfile.getImageName(),false);
       setEnvironment(function);  // 9=modify
       // Static flag shared by all instances. Updates and undos made here are always real, and the
       // cache and member helpers read this flag.
       thisIsSimulateUpdate = false;

       try
       {
         rc = byndYnit();
         CimManagedObject cmo = (CimManagedObject)(request.getManagedObject());
         String gloNa = null; // Global name modified
         if (rc == 0)
         {
            if (cmo != null)
            {
              gloNa = cmo.getGlobalName();
              if (gloNa!=null)
              {
                // Only function 9 is an update. Any other value is handled as an undo.
                if (function==9)
                {
                   specialCasesBeforeUpdate(gloNa, request);
                };
              };
            };

            if (function==9)
            {
              rc = super.performUpdate(request, reUpdate, oldManagedObject);
            }
            else
            {
              rc = super.undoUpdate(request);
            }
            if (CimExtendedTrace.cvTrcLvl)
              CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                               CimTrace.getIndentString() + "Information: " +makeString("Returncode from super.=",rc));

            if (rc == 0)
            {
              // Counts only operations where the superclass returned 0.
              successfulUpdates = successfulUpdates+1;
            }
         };

         if (rc == 0)
         {
           if (cmo != null)
           {
              if (gloNa!=null)
              {
                if (function==9)
                 {
                   specialCasesAfterUpdate(gloNa, request);
                 }
                else
                  {
                   specialCasesAfterUndo(gloNa);
                  };
              };
           };
         };
         // +TBD+ cross-member checking should be added here if it depends on the current member(set)

         if (rc == 0)
         {
           if (cmo != null)
           {
             // A commit request is built only for a changed object. On success the image property
             // "<member>UpdatedNotCommitted" is set to "true".
             if (cmo.isNoChange()==false)
             {
               rc = buildCommitRequest(request);
               if (rc == 0)
               {
                  String resoName = getMemberNameFromMO(cmo);
                  ldap.setImageProperty(resoName+"UpdatedNotCommitted", "true");
               }
               else
                 request.setReturnInfo(function, rc, rc, 0, "BUILD_COMMIT_REQUEST_FAILED");
             };
           };
         };

       }
       catch (CimException ce)
       {
         if (CimExtendedTrace.cvTrcLvl)
            cvTrace.traceException(ce);
         // Any CimException becomes rc 1. The exception is not rethrown.
         rc = 1;
       };

       // Runs after the inner catch, so the environment is reset for rc 1 as well.
       setEnvironment(999);
     }
     finally
     {
        releaseExclusiveControl("" + THISMETHOD + "() " + ivSystemProfile.getImageName());
     };

     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Return information: " +makeRcString(rc));

     return rc;
  }; // commonPerformUndo


  public int prepareUpdate(CimRequest request)
  {
     String THISMETHOD = "prepareUpdate";
     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Parameters: " + makeString(request));

     int rc = 0;
     setEnvironment(2);
     String shortMessage = "TASK SUCCESSFULLY COMPLETED";
     try
     {
       rc = super.prepareUpdate(request);
       // Any other non-zero code is passed back unchanged.
       if (rc == 3) rc = 0; // return code 3 is treated as success
     }
     catch (CimException e)
     {
       if (CimExtendedTrace.cvTrcLvl)
         cvTrace.traceException(e);
       rc = 1;
       shortMessage = "CIMEXCEPTION_THROWN";
     };

     try
     {
        // The short message changes only when an exception was thrown. A failure to set the return
        // info is traced but does not change rc.
        request.setReturnInfo(2, rc, rc, 0, shortMessage);
     }
     catch (CimException e)
     {
       if (CimExtendedTrace.cvTrcLvl)
         cvTrace.traceException(e);
     };
     setEnvironment(999);

     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Return information: " +makeRcString(rc));

     return rc;
  }; // prepareUpdate


  // ###################################################################################
  //  process a command member; returns its cache element, or null.
  //   - read-only: read the member found in parmlib (concatenation of name and originalSuffix)
  //   - read-write: copy the member found in parmlib to a free M0 suffix in Msys,
  //     otherwise create it there empty.
  private IeaParmlibCacheElement processCommandMember(String memberNameWithoutSuffix,
                                                      String originalSuffix /*only used to find cmds in parmlib*/,
                                                      boolean readonly)
  {
     String THISMETHOD = "processCommandMember";
     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Parameters: " + makeString(memberNameWithoutSuffix, originalSuffix, "R/O=", readonly));

     IeaParmlibCacheElement commandInCache = null;
     // Static, so it is shared by all instances. It is reset on every call and only the read-write
     // path that picks a new suffix sets it again.
     newSuffixForLDAP1 = null;

     // Determine if member is already on Msys. Only if not, there is something to do.
     boolean soFarSoGood = true;
     // null means the LDAP read failed, and the method then returns null. An empty string means no
     // command member exists on Msys yet. Any other value is the suffix of the existing Msys
     // member.
     String commandMemberSuffix = ldap.getImageProperty( memberNameWithoutSuffix.toUpperCase() +"Suffix");
     if (commandMemberSuffix==null)
     {
       ldapAlarm("READ","IeaParmlibController",THISMETHOD,true);
       soFarSoGood = false;
     };

     boolean msysCommandMemberExists = false;
     if (soFarSoGood)
     {
       if (commandMemberSuffix.length()>0) msysCommandMemberExists=true;

       if (sayIfRefreshEnvironment())
       {
         // a refresh request forces the member to be taken from parmlib again.
         msysCommandMemberExists = false;
       };

       if (msysCommandMemberExists==false)
       {
         // find the cmd concat member on parmlib.
         boolean rcfound  = findInParmlib( memberNameWithoutSuffix+originalSuffix, true);
         // Copied at once because every findInParmlib call overwrites resultLibr.
         IeaParmlibDataset resuLib = resultLibr;

         // Read-only never touches Msys. A member missing from parmlib gives null, and a member
         // that is already on Msys (without refresh) is read from there below.
         if (readonly)
         {
           if (rcfound)
           {
             // read the found member
             commandInCache = getOneElementFromCache( memberNameWithoutSuffix, originalSuffix );
             if (commandInCache == null)
             {
               commandInCache = addElementToCache("",resuLib, memberNameWithoutSuffix, originalSuffix);
               int rcpC = commandInCache.parseMember(readonly, thisIsSimulateUpdate);
               if (rcpC != 0)
               {
                 commandInCache = null;
               }
             };
           };
         }
         else
         {
           // read-write: choose a free suffix for the member on Msys.
           IeaParmlibSuffix suff1 = new IeaParmlibSuffix("M0");
           commandMemberSuffix = findFreeSuffix(memberNameWithoutSuffix, suff1, true);
           newSuffixForLDAP1 = commandMemberSuffix;

           boolean copied = false;
           String insert1 = ourTemplib.getDS().getName()+"("+memberNameWithoutSuffix+commandMemberSuffix+")";

           // if found, copy this member to Msys, if not, create it
           if (rcfound)
           {
             // copy the found command to Msys.
             logParmlibMessage( makeParmlibMessage("IEACIM0017",insert1.toUpperCase(), "IEACMD00",null,null,null));
             if (thisIsSimulateUpdate==false)
             {
               try
               {
                 if (XTRA_DEBUG) loopIf(2018);
                 copyOnePDSMemberPlusStrings(null,resuLib,"",memberNameWithoutSuffix+originalSuffix,
                                             ourTemplib.getDS(),"",memberNameWithoutSuffix+commandMemberSuffix);
                 // copied is set right after the copy, so a failure in the later LDAP or backup
                 // steps does not fall through to creating an empty member over the copied one. If
                 // the copy itself throws, copied stays false and an empty member is created
                 // below.
                 copied=true; // OK, the copy worked!
                 msysCommandMemberExists = true;
                 logParmlibMessage( makeParmlibMessage("IEACIM0018",insert1.toUpperCase(), "IEACMD00",null,null,null));
                 // record volser, library name and backup suffix in the LDAP
                 boolean rcl4 = ldap.setImageProperty("IEACMD00Volser",resuLib.getVolser().getName());
                 // Each LDAP write runs only if the previous one succeeded, so one failure skips
                 // the rest and raises a single WRITE alarm. The backup member is created whatever
                 // these writes return.
                 if (rcl4==true)
                   rcl4 = ldap.setImageProperty("IEACMD00LibName",resuLib.getName());

                 String backupSuffix = findFreeSuffix(memberNameWithoutSuffix, new IeaParmlibSuffix("BK"), true);
                 ourTemplib.createEmptyPDSMember(memberNameWithoutSuffix+backupSuffix, false);

                 if (rcl4==true)
                   rcl4 = ldap.setImageProperty("IEACMD00BackupSuff",backupSuffix);

                 if (rcl4==false)
                 {
                   ldapAlarm("WRITE","IeaParmlibController",THISMETHOD,true);
                 };
               }
               catch (CimException ce)
               {
                 if (CimExtendedTrace.cvTrcLvl)
                     cvTrace.traceException(ce);
               };
             }
             else
             {
                // In simulation nothing is written and no empty member is created.
                // msysCommandMemberExists stays false, so the Msys read below is skipped and the
                // method returns null.
                copied = true;  // indicate that we can continue with simulated update
             };
           };

           // if NOT existing, create with empty contents.
           if (copied==false)
           {
             ourTemplib.createEmptyPDSMember(memberNameWithoutSuffix+commandMemberSuffix, true);
             msysCommandMemberExists = true;
           }
         };
       };

       // read the command member from Msys and add it to the cache.
       if (msysCommandMemberExists==true)
       {
         commandInCache = getOneElementFromCache( memberNameWithoutSuffix, commandMemberSuffix);
         if (commandInCache == null)
         {
           commandInCache = addElementToCache("",ourTemplib.getDS(), memberNameWithoutSuffix, commandMemberSuffix);
           // Parsed read-only even on the read-write path.
           int rcpD = commandInCache.parseMember(true, thisIsSimulateUpdate);
           if (rcpD != 0)
           {
             commandInCache = null;
           }
         };
       };
     };

     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Return information: " +makeString(commandInCache));

     return commandInCache;
  };

  // helper: find the member in the parmlib concatenation and read it into a new cache element.
  // If not found, logs actionmsg (if given) and returns null.
  private IeaParmlibCacheElement readFromParmlibIntoCache(String memberNameNoSuffix, String suffix, String actionmsg)
  {
     String THISMETHOD = "readFromParmlibIntoCache";
     // errorDetail: 0 = found and parsed, 1 = not found and actionmsg logged, 2 = parse failed. If
     // the member is not found and actionmsg is null, the result is null with errorDetail 0.
     errorDetail = 0;
     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Parameters: " + makeString("read ",memberNameNoSuffix,suffix));

     String memberNameT   = memberNameNoSuffix+suffix;
     IeaParmlibCacheElement newCacheElement = null;
     boolean found1 = findInParmlib(memberNameT, true);
     if (found1 == false)
     {
        if (actionmsg != null)
        {
          logParmlibMessage( makeParmlibMessage(actionmsg,memberNameT.toUpperCase(),null,null,null,null));
          errorDetail = 1;
        };
     }
     else
     {
       newCacheElement = addElementToCache("", resultLibr, memberNameNoSuffix, suffix);
       int rc = newCacheElement.parseMember(true, thisIsSimulateUpdate); //true R/O here
       if (rc != 0)
       {
         // A failed parse removes every cached element for this name and suffix, so no half-parsed
         // element stays in the shared cache.
         removeElementsFromCache(memberNameNoSuffix, suffix, null);
         newCacheElement = null;
         errorDetail = 2;
       };
     };

     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Return information: " +makeString(newCacheElement));

     return newCacheElement;
  }; // readFromParmlibIntoCache

  /**
   * Flushes the cache and re-initializes from the LDAP.
   */
  public int refresh() throws CimException
  {
     String THISMETHOD = "refresh";
     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Parameters: " + (Object) null);

     int rc = 0;
     setEnvironment(1);

     removeElementsFromCache(null,null,null); // flush the cache
     // Cleared before checkBynYnit so the LDAP initialization is forced. Any non-zero result is
     // reported as 1.
     byndYnitWasCalled=false; // reset the LDAP flag. force it.
     rc = checkBynYnit();
     if (rc!=0) rc = 1;

     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Return information: " +makeRcString(rc));

     return rc;
  }

  // helper to remove the cache elements selected by parameters - or all
  public int removeElementsFromCache(String membernameNoSuffix, String suffixRemove, String suffixKeep)
  {
     String THISMETHOD = "removeElementsFromCache";
     int removed = 0;
     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Parameters: " + makeString(membernameNoSuffix, suffixRemove, suffixKeep));

     // cvCacheAnchor is the head of a singly linked list shared by all instances. A null name
     // selects every element. Otherwise the name must match ignoring case, and a null suffixRemove
     // selects all of its suffixes. suffixKeep then exempts one suffix. Example: ("IEASYS", null,
     // "00") removes IEASYS01 and IEASYS02 but keeps IEASYS00.
     IeaParmlibCacheElement curElement = cvCacheAnchor;
     IeaParmlibCacheElement previousElement = null;
     while (curElement != null)
     {
       boolean deleteThis = false;
       if (membernameNoSuffix == null)
       {
         deleteThis = true;
       }
       else
         if (curElement.getMemberNameNoSuffix().equalsIgnoreCase(membernameNoSuffix))
       {
         if (suffixRemove==null)
           deleteThis = true;
         else
         {
           if (curElement.getSuffix().equalsIgnoreCase(suffixRemove))
               deleteThis = true;
         };
       };

       if (deleteThis == true)
       {
         if (suffixKeep != null)
         {
           if (curElement.getSuffix().equalsIgnoreCase(suffixKeep))
           {
             deleteThis = false;
           };

         };
       };

       if (deleteThis==true)
       {
         if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                           CimTrace.getIndentString() + "Information: " +makeString("removed:",makeString(curElement)));

         curElement.deAllocate();
         // next is read before the link is cleared. previousElement is not advanced after a
         // removal, so consecutive matches unlink correctly.
         IeaParmlibCacheElement next = curElement.getNextElement();
         curElement.setNextElement(null);
         if (previousElement != null)
           previousElement.setNextElement(next);
         else
           cvCacheAnchor = next;
         curElement = next;

         removed++;
       }
       else
       {
         previousElement = curElement;
         curElement = curElement.getNextElement();
       };
     };

     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Return information: " +makeString(removed));
     return removed;
  }; //removeElementsFromCache


  // helper to remove the "simulated" cache elements, which have no RAO
  private int removeSimulatedElementsFromCache()
  {
     String THISMETHOD = "removeSimulatedElementsFromCache";
     int removed = 0;
     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Parameters: " + (Object)null);

     IeaParmlibCacheElement curElement = cvCacheAnchor;
     IeaParmlibCacheElement previousElement = null;
     while (curElement != null)
     {
       boolean deleteThis = false;
       // Elements without an RAO are the simulated ones. They are unlinked from the list, but
       // deAllocate is not called on them.
       if (curElement.getRAO() == null)
       {
         deleteThis = true;
       };

       if (deleteThis==true)
       {
         if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                           CimTrace.getIndentString() + "Information: " +makeString("removed:",makeString(curElement)));

         IeaParmlibCacheElement next = curElement.getNextElement();
         curElement.setNextElement(null);
         if (previousElement != null)
           previousElement.setNextElement(next);
         else
           cvCacheAnchor = next;
         curElement = next;

         removed++;
       }
       else
       {
         previousElement = curElement;
         curElement = curElement.getNextElement();
       };
     };

     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Return information: " +makeString(removed));
     return removed;
  }; //removeSimulatedElementsFromCache

  // helper to set the suffix list of the managed object to the new suffix.
  private int replaceSuffixList(CimManagedObject moToModify, String newSuffix)
  {
     int rc = 0;
     String THISMETHOD = "replaceSuffixList";
     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Parameters: " + makeString("Object=",makeString(moToModify),"newSuffix=",newSuffix));

     // This message is logged even in simulation. The completion message below is logged only for
     // a real update with rc 0.
     logParmlibMessage( makeParmlibMessage("IEACIM0025", newSuffix, makeSuffixNameFromGloNa(moToModify.getGlobalName()),getMemberNameFromMO(moToModify).toUpperCase(),null,null));
     if (thisIsSimulateUpdate==false)
     {
       // 1. set Msys
       // determine the value.
       CimValueFolder singleFolder = getSuffixValueFolder(moToModify);
       // With no suffix folder nothing is set, yet rc stays 0 and the completion message is still
       // logged.
       if (singleFolder != null)
       {
         String suffixList = getSuffixlistOutOfValueFolder1S(singleFolder, false);
         String takeSuffixList = newSuffix;
         if (suffixList != null)
         {
           // suffix case 5: if the current list contains an L or NOJES3, they are re-added.
           switch (determineSuffixCase(moToModify.getGlobalName()))
           {
             // Case 5 has no break and falls through into the empty default, which does nothing.
             // Any other suffix case keeps takeSuffixList as the bare new suffix.
             case 5:
             {
               boolean isLThere = false;
               // L is only found as ",L," or ",L)", so an L at the very start of the list is not
               // found. Example: old list "(01,L)" with new suffix "02" gives "02,L". NOJES3 is
               // matched anywhere in the string, and if present it is appended after L.
               if (suffixList.indexOf(",L,")>=0) isLThere=true;
               if (suffixList.indexOf(",L)")>=0) isLThere=true;
               boolean isNOJES3There = false;
               if (suffixList.indexOf("NOJES3")>=0) isNOJES3There=true;

               if (isLThere==true || isNOJES3There==true )
               {
                 takeSuffixList = newSuffix;
                 if (isLThere==true) takeSuffixList = takeSuffixList + ",L";
                 if (isNOJES3There==true) takeSuffixList = takeSuffixList + ",NOJES3";
               };
             }
             default:
               ;
           };
         };

         // set the new suffix list.
         try
         {
           if (CimExtendedTrace.cvTrcLvl)
              CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                       CimTrace.getIndentString() + "Information: " +
                       makeString("Call setValue=",suffixList, "on folder",makeString(singleFolder)));

           singleFolder.setValue(takeSuffixList);

           // The value set on the folder is written to Msys first and then copied into the
           // Placeholder.
           int resu = mySetActualValue(moToModify, singleFolder, 0, false);

           // 2. set the same value in the Placeholder
           resu = setSameValueInPlaceholder(moToModify, singleFolder);
         }
         catch (CimException ce)
         {
           if (CimExtendedTrace.cvTrcLvl)
               cvTrace.traceException(ce);
           rc = 1;
         };
       };

       if (rc==0)
       {
         logParmlibMessage( makeParmlibMessage("IEACIM0026", newSuffix, makeSuffixNameFromGloNa(moToModify.getGlobalName()),getMemberNameFromMO(moToModify).toUpperCase(),null,null));
       };
     };

     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Return information: " +makeRcString(rc));

     return rc;
  }; // replaceSuffixList

  // restores the backup by committing
  public int restoreBackup() throws CimException
  {
     String THISMETHOD = "restoreBackup";
     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Parameters: " + (Object) null);

     int rc = commitUpdate(null);

     if (CimExtendedTrace.cvTrcLvl)
       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                      CimTrace.getIndentString() + "Return information: " +makeRcString(rc));
     return rc;
  }; // restoreBackup

  public Vector runOperatorCommand(String command)
  {
    return runOperatorCommand(command, true);
  }
}
