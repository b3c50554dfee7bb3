package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimManagedObjectID;
import com.ibm.cim.bind.CimResourceController;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.schema.CimResourceElement;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimPolicy;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimTrace;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Controller for parmlib resources. The directory access, the three libraries, the simulate flag
 * and the policies are static, so every instance shares them and a reset in one instance is seen
 * by all.
 */
public class IeaParmlibController extends CimTreeResourceController
{

  // ---------------------------------------------------------------------------------
  private static IeaParmlibLDAPAccess ldap=null;
  private String frontendSysplexName = "";
  private static IeaParmlibSMALibrary ourParmlib=null;
  private static IeaParmlibSMALibrary ourTemplib=null;
  private static IeaParmlibSMALibrary ourBkuplib=null;
  private static boolean thisIsSimulateUpdate = false;
  IeaParmlibDataset resultLibr;

  static CimPolicy parmlibPolicyAllocation = null;
  static CimPolicy parmlibPolicyCleanup    = null;


  /**
   * Resource names whose commit request was stored, each mapped to "OK". buildCommitRequest uses
   * it to suppress repeats. Keys are matched case-sensitively.
   */
  private Hashtable successfulCommit = new Hashtable(30);

  /**
   * Set after the first buildCommitRequest call, so the PROG and IEAAPF checks run once per
   * instance, even when they failed.
   */
  private boolean ivPROGCommitRequestChecked = false;


  // ---------------------------------------------------------------------------------
  // allocateNewMemberForMsys - process Shared and Unique Resources
  //
  private String allocateNewMemberForMsys(CimResourceElement cre,
                                          String memberNameA,
                                          int    howLinked,
                                          String[] concatFromParts,
                                          String dominance)
  {
    // Returns the suffix chosen for memberNameA. On a shared resource whose sysplex suffix cannot
    // be read it returns null, and nothing is written. concatFromParts needs index 1 (global
    // name), and index 3 when howLinked is 3.
    boolean soFarSoGood = true;
    final String THISMETHOD="allocateNewMemberForMsys";
    // -------------------------------------------------------------------------------
    if (CimExtendedTrace.cvTrcLvl)
      CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                     CimTrace.getIndentString()+"Parameters: "+
                     makeString("cre="+makeString(cre),
                                "member=",memberNameA,
                                "howLinked="+makeString(howLinked),
                                "concatFrom="+makeString(concatFromParts),
                                "dominance=",dominance));

    String memberNameAUppercase = memberNameA.toUpperCase();

    // For example, member "prog" uses the property "PROGSuffix" on both the sysplex and the image.
    String propertyNameSysplex = memberNameAUppercase + "Suffix";
    String ourSuffix = null;


    // use either shared or unique data in parmlib

    String  higherMemberName = null;
    String  higherGlobalName = null;
    IeaParmlibSuffix startSuffix = null;

    boolean isShared          = invokeFunctionAndLookIf(cre, "S");
    boolean needWriteNewMember = true;

    boolean copyPHPossible = false;

    if (isShared)
    {
      if (CimExtendedTrace.cvTrcLvl)
        CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                       CimTrace.getIndentString()+"Information: "+"Processing shared member");

      // A null result means the read failed. The alarm is raised and every later step is skipped.
      ourSuffix = ldap.getSysplexProperty(propertyNameSysplex);

      if (ourSuffix==null)
      {
        ldapAlarm("READ","IeaParmlibController", THISMETHOD, true);
        soFarSoGood=false;
      }

      if (soFarSoGood)
      {
        // A stored suffix is reused only if it is exactly two characters. Otherwise a new one is
        // searched from "S0" and stored on the sysplex at the end.
        if ((ourSuffix != null) && (ourSuffix.length()!=2))
          ourSuffix=null;

        if (ourSuffix==null)
        {
          startSuffix = new IeaParmlibSuffix("S0");
          ourSuffix = findFreeSuffix(memberNameA, startSuffix,true);
        }
        else
        {
          // An existing shared suffix means the member already exists. No sysplex write and no new
          // member are needed.
          propertyNameSysplex = null;  // no property to set
          needWriteNewMember = false;
        }
      }
    }
    else
    { // unique resource
      // Unique resources never write the sysplex property. Their suffix search starts at "M0".
      propertyNameSysplex = null;
      startSuffix = new IeaParmlibSuffix("M0");
      // find a free image suffix
      ourSuffix = findFreeSuffix(memberNameA, startSuffix,true);
    }

    // Is this resource linked for copy or reuse depending on items above (either path)?
    // If so, get the linked resources to copy or reuse, issue messages.
    if ( soFarSoGood && ((concatFromParts!=null)))
    {


      higherMemberName   = concatFromParts[0];
      higherGlobalName   = concatFromParts[1];
      CimValueFolder[] folders = null;
      folders = getActualValueFromGlobalName(higherGlobalName);

      if (folders==null)
      {
        if (CimExtendedTrace.cvTrcLvl)
          CimResourceController.cvTrace.diagnostic(makeString("allocateNewMemberForMsys, result is null for",higherGlobalName),
                                                   "IeaParmlibController",THISMETHOD);

        // Without the higher resource's folders no linking is possible. The status turns false, so
        // the directory is not updated.
        internalNullPointerError("786","IeaParmlibController."+THISMETHOD,"CimValueFolder[]");
        soFarSoGood = false;
      }
      if (soFarSoGood)
      {
        boolean mustBeCopied = invokeFunctionAndLookIf(cre, "C"); // C for copy
        boolean mustBeConsolidated = invokeFunctionAndLookIf(cre, "I");
        if (CimExtendedTrace.cvTrcLvl)
          CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                         CimTrace.getIndentString()+"Information: "+
                         makeString("Reuse or new member, mustBeCopied=",
                                    mustBeCopied,
                                    "mustBeConsolidated=",
                                    makeString(mustBeConsolidated)));
        //
        // handle the source (higher) resource
        //
        CimManagedObjectID higherMoid =
          createParmlibResolvedManagedObjectID(higherGlobalName,null);
        CimManagedObject higherMo = new CimManagedObject(higherMoid,higherGlobalName);

        boolean allocateNew = false;

        // Once a linked resource exists, the placeholder is copied from the new member instead of
        // being created empty.
        copyPHPossible = true;

        if (! (mustBeCopied || mustBeConsolidated) )
        {  // neither copied nor consolidated: use the newly found suffix value
          allocateNew = true;
        }
        else
        { // Common processing of "CopyFrom" and "ConsolidatedWith" -
          // copy PDS members and comparison files to new member

          if (needWriteNewMember)
          {
            // For example, template library "LIB", member "prog" and suffix "M1" give
            // "LIB(progM1)", which is upper-cased in messages.
            String newMemberName = ourTemplib.getDS().getName() + "("+
                                   memberNameA + ourSuffix + ")";

            // announce the planned new member
            String planMsg = "IEACIM0017";
            if (mustBeConsolidated)
              planMsg = "IEACIM0065";

            // This plan message is issued in simulation too. The copy or consolidation below is
            // skipped when simulating.
            logParmlibMessage(makeParmlibMessage(planMsg,
                                                 newMemberName.toUpperCase(),
                                                 memberNameAUppercase,
                                               null, null, null));

            // the message above is issued in simulation too,
            // the work below is skipped when simulating

            if (! thisIsSimulateUpdate)
            {
              //
              // Get folder data
              //
              CimValueFolder singleFolder = getSuffixValueFolder(higherMo);

              if (singleFolder != null)
              {  // get the suffixlist
                if (CimExtendedTrace.cvTrcLvl)
                  CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                                 CimTrace.getIndentString()+"Information: "+
                                 makeString("folder old",makeString(singleFolder)));
                String[]      suffixListA=
                  getSuffixlistOutOfValueFolderAsStringArray(singleFolder,higherGlobalName,true);

                if (getArrayLength(suffixListA)>0)
                {  // we got something
                  if (mustBeCopied)
                  {
                    // Only the first suffix of the higher resource's list is used, and it must be
                    // two characters long.
                    String suffixList = suffixListA[0]; // first component only
                    if (strlen(suffixList)==2)
                    {
                      // found in parmlib?
                      boolean found = findInParmlib(memberNameA+suffixList,true);

                      if (found)
                      {
                        // copy member memberNameA to new suffix ourSuffix.
                        try
                        {
                          copyOnePDSMemberPlusStrings(null,
                                                      resultLibr,
                                                      "",
                                                      memberNameA+suffixList,
                                                      ourTemplib.getDS(),
                                                      "",
                                                      memberNameA+ourSuffix);
                          // message "copied from to"
                          logParmlibMessage(makeParmlibMessage("IEACIM0018",
                                                               newMemberName.toUpperCase(),
                                                               resultLibr.getName() + "("+
                                                               memberNameAUppercase + suffixList + ")",
                                                               null, null, null));
                        }
                        catch (CimException e)
                        {
                          if (CimExtendedTrace.cvTrcLvl)
                            CimResourceController.cvTrace.traceException(e);
                          // A failed copy is not fatal. It falls back to creating an empty member
                          // below.
                          allocateNew = true;
                        }
                      }
                      else
                        allocateNew = true;
                    }
                    else
                    {
                      if (CimExtendedTrace.cvTrcLvl)
                        CimResourceController.cvTrace.diagnostic(makeString("++unexpected suffix length",suffixList),
                                                                 "IeaParmlibController",THISMETHOD);
                      allocateNew = true;
                    }
                  }
                  else
                  {
                    //do consolidation
                    int consolidateRc = consolidateOneMember(memberNameAUppercase,ourSuffix,
                                                             newMemberName);
                    //OK-no new member ,not OK-new member

                    if (consolidateRc == 0)
                      logParmlibMessage(makeParmlibMessage("IEACIM0066",
                                             newMemberName.toUpperCase(),
                                             memberNameAUppercase,
                                             null, null, null));
                    else
                      allocateNew = true;
                  }
                }
                else
                  allocateNew = true;
              }
              else
                allocateNew = true;
            }
          }

          // Whenever copying or consolidating, the higher resource's suffix list is replaced by
          // ours. This includes simulation and a reused shared suffix.
          replaceSuffixList(higherMo,ourSuffix);
        }

        // allocateNew is also set when the folder, the suffix list, the copy or the consolidation
        // gave nothing usable.
        if (allocateNew)   // also used for the case where"C" and the PDS member is missing
        {
          if (needWriteNewMember)
          {
            String newMem = ourTemplib.getDS().getName() + "("+
                            memberNameAUppercase + ourSuffix + ")";

            logParmlibMessage(makeParmlibMessage("IEACIM0019",
                                                 newMem.toUpperCase(),
                                                 ourTemplib.getDS().getName(),
                                                 null, null, null));
            if (! thisIsSimulateUpdate)
            {
              // A failed create clears the status. No cache entry, link or directory update
              // follows.
              int createRc = ourTemplib.createEmptyPDSMember(memberNameA+ourSuffix,false);
              if (createRc == 0)
                logParmlibMessage(makeParmlibMessage("IEACIM0020",
                                                     newMem.toUpperCase(),
                                                     ourTemplib.getDS().getName(),
                                                     null, null, null));
              else
                soFarSoGood = false;
            }
          }

          if (soFarSoGood && (! thisIsSimulateUpdate))
          {
            // This runs even when no new member was written (reused shared suffix). The existing
            // member is then cached and parsed.
            IeaParmlibCacheElement newCacheElement
            = addElementToCache("",ourTemplib.getDS(),memberNameA,ourSuffix);

            int parseRc = newCacheElement.parseMember(true,thisIsSimulateUpdate);

            if (parseRc == 0)
            {
              // Link resources "Concatenate" and "Dominate" if not consolidated or copied
              if (! (mustBeCopied || mustBeConsolidated) )
                switch(howLinked)
                {
                  case 1:  //concatenate
                    extendSuffixList(higherMo,ourSuffix,dominance);
                    break;
                  case 3:  //dominate
                    setGlobalSymbol(concatFromParts[3],ourSuffix,false);
                    break;
                  default:
                    break;
                }
            }
            else
              soFarSoGood = false;
          }
        }
      }
    }

    // The directory is updated only after full success and outside simulation. The image property
    // is always set, the sysplex property only for a newly found shared suffix.
    if (soFarSoGood && ( ! thisIsSimulateUpdate))
    {
      if (propertyNameSysplex!=null)
        ldap.setSysplexProperty(propertyNameSysplex,ourSuffix);

      ldap.setImagePropertyPreliminary(memberNameAUppercase + "Suffix",ourSuffix);



      // process PH
      String phMember = ldap.getSysplexProperty(memberNameAUppercase+"PlaceholderName");

      try
      {
        // Unique resources always get a new "PH" placeholder member. Shared ones create one only
        // when the sysplex holds no name, otherwise the stored name is reused.
        if ( (! isShared) || ( isShared && (strlen(phMember)==0)) )
        {
          phMember =
            memberNameAUppercase +
            findFreeSuffix(memberNameAUppercase, new IeaParmlibSuffix("PH"), true);

          if (copyPHPossible)
          {
            copyOnePDSMemberPlusStrings(null,
                                        ourTemplib.getDS(),
                                        "",
                                        memberNameA+ourSuffix,
                                        ourTemplib.getDS(),
                                        "",
                                        phMember);
          }
          else
            ourTemplib.createEmptyPDSMember(phMember,false);


          if (isShared)
            ldap.setSysplexProperty(memberNameAUppercase+"PlaceholderName",phMember);
        }

        ldap.setImagePropertyPreliminary(memberNameAUppercase+"PlaceholderName",phMember);
      }
      catch (CimException e)
      {
        // Placeholder failures are only logged. They change neither the returned suffix nor the
        // status.
        logException(e);
      }
    }
    if (CimExtendedTrace.cvTrcLvl)
      CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                     CimTrace.getIndentString()+"Return information: "+
                     makeString("Suffix:",ourSuffix,
                                "Status:",soFarSoGood));
    return ourSuffix;
  }



  /**
   * Runs only when the cleanup policy asks for it. Returns true whenever cleanup was wanted, even
   * if deletions or the directory update failed.
   */
  private boolean attemptParmlibRecovery()
  {
    boolean brca=false;

    final String THISMETHOD="attemptParmlibRecovery";
    boolean wanted=getPolicyCleanupOption();
    if (CimExtendedTrace.cvTrcLvl)
      CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                     CimTrace.getIndentString()+"Parameters: "+
                     makeString(wanted));
    if (wanted)
    {
      brca = true;

      // Collects the names of the deleted libraries for one message. It stays empty if none was
      // deleted.
      String deletedLibs="";
      if (ourParmlib.deleteDataset()) deletedLibs +=ourParmlib.getDS().getName();
      if (ourTemplib.deleteDataset()) deletedLibs +=" "+ourTemplib.getDS().getName();
      if (ourBkuplib.deleteDataset()) deletedLibs +=" "+ourBkuplib.getDS().getName();

      if(strlen(deletedLibs)>0)
      {
        logParmlibMessage(makeParmlibMessage("IEACIM0044",deletedLibs,null,null,null,null));
      }
      boolean removedShared = ldap.removeSysplexSharedData();
      if (removedShared) logParmlibMessage(makeParmlibMessage("IEACIM0045",
                                                              "Sysplex "+frontendSysplexName,
                                                              null, null, null,null));

      Vector allImageCDEs = ldap.getAllImageCDEs();

      int nrImages = getVectorSize(allImageCDEs);
      if (nrImages >0)
      {
        CimDirectoryElement imageCDE;

        for (int iIm = 0; iIm<nrImages; iIm++)
        {
          imageCDE = (CimDirectoryElement) allImageCDEs.elementAt(iIm);

          if (imageCDE!=null)
          {
            int propRc = ldap.removeAllImageProperties(imageCDE);
            if (propRc >0)
              logParmlibMessage(makeParmlibMessage("IEACIM0045",
                                               "System profile "+imageCDE.getName(),
                                               null, null, null,null));
          }
        }
      }
      try
      {
        // reset the cleanup option
        parmlibPolicyCleanup.setValueForKeyword("cleanupMsysParmlib", "false");

        parmlibPolicyCleanup.updateToDirectory(ldap.getAccess());

        // invalidate calculated policy values
        parmlibPolicyAllocation=null;
        parmlibPolicyCleanup=null;

        logParmlibMessage(makeParmlibMessage("IEACIM0046",null,null,null,null,null));

        // replace the directory access
        ldap = ldap = new IeaParmlibLDAPAccess(this.ivSupporterObject);
      }
      catch (CimException e)
      {
        if (CimExtendedTrace.cvTrcLvl)
          CimResourceController.cvTrace.traceException(e);
      }
    }

    if (CimExtendedTrace.cvTrcLvl)
      CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                     CimTrace.getIndentString()+"Return information: "+
                     makeRcString(brca));
    return brca;
  }


  // ---------------------------------------------------------------------------------
  // Builds the commit request for a resource; repeated requests for the same
  // resource (except LOAD) are suppressed. On the first call, commit requests
  // for PROG and IEAAPF are added when needed.
  //

  public int buildCommitRequest(CimRequest request) throws CimException
  {
    final String THISMETHOD = "buildCommitRequest";
    // ---------------------------------------------------------------------------------
    int rc=0;
    if (CimExtendedTrace.cvTrcLvl)
      CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                     CimTrace.getIndentString()+"Parameters: "+makeString(request));
    // ----------------------------------------------------------------------------
    // Determine resource name from request
    // ----------------------------------------------------------------------------

    String resourceName = null;
    // The member name taken from the global name is the key for suppressing repeated commits.
    String glona = getGlobalNameFromBindRequest(request);
    if (glona != null)
      resourceName = getMemberNameFromGlobalName(glona);

    boolean buildReq = true;
    // LOAD always gets a new commit request. Any other resource is suppressed once its name is
    // recorded.
    if (!resourceName.equalsIgnoreCase("LOAD") )
    {
      String done = (String)successfulCommit.get(resourceName);
      if (done != null)
        buildReq = false;
    }

    if (! ivPROGCommitRequestChecked)
    {
      // A converted PROGxx that is not yet committed needs its own child commit request. Recording
      // "PROG" suppresses a later PROG request.
      if (isPROGxxConverted() && (!isPROGxxCommitted()) )
      {
        try
        {
          CimRequest activationRequest =
            new CimRequest(16,
                           "CommitConvertedPROGxx",
                           "Parmlib",
                           request.getRequestedSupportName(),
                           request.getMinSupportVersion(),
                           null,
                           request);

          activationRequest.setManagedObject(request.getManagedObject());

          if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                           CimTrace.getIndentString()+"Information: "+
                           makeString("Just before setResourceName resourceName=",resourceName));
          activationRequest.setResourceName("PROG");

          ivSupporterObject.addChildRequest(request,activationRequest);
          activationRequest.updateToRepository();
          successfulCommit.put("PROG","OK");
        }
        catch(CimException e)
        {
          if (CimExtendedTrace.cvTrcLvl)
            CimResourceController.cvTrace.traceException(e);
          ivSupporterObject.getSupporterLog().logAdditionalInfo(e.getMessage());
          // A failure sets rc to 1, but the remaining requests are still attempted.
          rc=1;
        }
      }
      // The same child-request pattern adds the IEAAPF commit when one was requested.
      if (isAPFxxCommitRequested())
      {
        try
        {
          CimRequest activationRequest =
            new CimRequest(16,
                           "CommitEmptyIEAAPFxx",
                           "Parmlib",
                           request.getRequestedSupportName(),
                           request.getMinSupportVersion(),
                           null,
                           request);

          activationRequest.setManagedObject(request.getManagedObject());

          if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                           CimTrace.getIndentString()+"Information: "+
                           makeString("Just before setResourceName resourceName=",resourceName));
          activationRequest.setResourceName("IEAAPF");

          ivSupporterObject.addChildRequest(request,activationRequest);
          activationRequest.updateToRepository();
          this.successfulCommit.put("IEAAPF","OK");
        }
        catch(CimException e)
        {
          if (CimExtendedTrace.cvTrcLvl)
            CimResourceController.cvTrace.traceException(e);
          ivSupporterObject.getSupporterLog().logAdditionalInfo(e.getMessage());
          rc=1;
        }
      }
      ivPROGCommitRequestChecked = true;
    }

    if (buildReq)
    {
      try
      {
        IeaParmlibActivationRequest actRequest =
          new IeaParmlibActivationRequest(request, ivSupporterObject, true);

        if (CimExtendedTrace.cvTrcLvl)
          CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                         CimTrace.getIndentString()+"Information: "+
                         makeString("Just before setResourceName resourceName=",resourceName));
        actRequest.ivActivationRequest.setResourceName(resourceName);
        actRequest.ivActivationRequest.updateToRepository();

        // The name is recorded only after the request was stored, so a failed attempt can be
        // retried by a later call.
        successfulCommit.put(resourceName,"OK");
      }
      catch(CimException e)
      {
        if (CimExtendedTrace.cvTrcLvl)
          CimResourceController.cvTrace.traceException(e);
        ivSupporterObject.getSupporterLog().logAdditionalInfo(e.getMessage());
        rc=1;
      }
    }
    else
    {

      if (CimExtendedTrace.cvTrcLvl)
        CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                       CimTrace.getIndentString()+"Information: "+
                       makeString("Further commit request suppressed for:",resourceName));
    }
    if (CimExtendedTrace.cvTrcLvl)
      CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                     CimTrace.getIndentString()+"Return information: "+makeRcString(rc));
    return rc;
  }
  // ---------------------------------------------------------------------------------


  boolean ldapBroken = false;
  /**
   * Shared alarm state. The message is built on the first alarm only, with that caller's access
   * mode and location, and the same message is returned to all later callers.
   */
  CimMessage ldapMsg = null;

  // The LDAP alarm message is built once and logged only on the first alarm
  public CimMessage ldapAlarm(String accessMode,
                        String whereClass,
                        String whereMethod,
                        boolean logMsg)
  {
    if (ldapMsg==null)
    {
      ldapMsg = makeParmlibMessage("IEACIM0067",accessMode,whereClass+"."+whereMethod,
                              null,null,null);
    }


    if (! ldapBroken)
    {
      // The flag is set even when logMsg is false, so in that case the message is never logged by
      // later alarms.
      ldapBroken = true;

      if (logMsg)
        logParmlibMessage(ldapMsg);
    }
    return ldapMsg;
  }


}
