package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimManagedObjectIDPart;
import com.ibm.cim.bind.CimResourceController;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.schema.CimResourceElement;
import com.ibm.cim.bind.schema.CimResourceFunctionElement;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimTrace;
import com.ibm.iea.parser.misc.IeaMCatNameResourceAccess;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Resource controller for parmlib members. The LDAP access, the parmlib and templib, and the
 * simulate flag are static and so shared by all instances. myInstance must be set before
 * getResourceAccessObjects is used.
 */
public class IeaParmlibController extends CimTreeResourceController
{

   // ************************************************************************ 
   // *** Private Variables
   // ************************************************************************ 

   // additional event counting
   public static boolean XTRA_DEBUG = false;
   // LDAP access
   private static IeaParmlibLDAPAccess ldap = null;
   // the parmlib and the templib
   private static IeaParmlibSMALibrary ourParmlib = null;
   private static IeaParmlibSMALibrary ourTemplib = null;
   // simulation of updates
   private static boolean thisIsSimulateUpdate = false;

     /**
      * Library that the older SET-named member is read from and copied out of when the LDAP suffix
      * gives no usable member.
      */
     IeaParmlibDataset resultLibr;

   // Symbol table to be used in parsing the parmlib
   private IeaParmlibSymbolTable ivSymbolTable = null;
   // Singleton instance pointer.
   private static IeaParmlibController myInstance = null;
   // Error Detail for parsing of command member
   private int errorDetail ;

   // Global REDIRECT SYSPLEX support:
   // 1 = use the placeholder target member, 2 = LOAD, 3 = IEASYS, 4 = IEASYM
   public int globalTargetRedirection = 0;

   // refreshish stuff
   private Hashtable refreshObjects = new Hashtable(30);
   /**
    * Holds the trace text for each cached result. It is filled only while tracing is on, so a
    * lookup can return null even when refreshObjects has an entry.
    */
   private Hashtable refreshStrings = new Hashtable(30);
   /**
    * Member names whose parmlib-to-templib first-use check has already run in refresh mode. An
    * entry stops that check from running again for the member.
    */
   private Hashtable processedForUserChanges = new Hashtable(30);

   /**
    * Static, so one value is seen by all instances. When non-null after a command member has been
    * processed, it is the new command member suffix to store in LDAP.
    */
   private static String newSuffixForLDAP1 = null;

   /* ************************************************************************* 
    * ***
    * ***    getResourceAccessObjects
    * ***
    * ************************************************************************* 
    */
   public Vector getResourceAccessObjects(CimManagedObject cmo, String mode)
   {
      // Returns the resource access objects for the member behind cmo, or null on any failure. Any
      // mode other than "write", in any case, means read. In refresh mode a result that has been
      // stored once is returned again without parsing.
      final String THISMETHOD = "getResourceAccessObjects";
      String forTrace;	// use feasible for both levels

      // Say if we are in bringup or in Refresh
      boolean refreshMode = sayIfRefreshEnvironment();

      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
            + "Parameters: " + makeString("mode=" + mode,
               "RefreshEnv=", makeString(refreshMode),  "MO=", makeString(cmo)));

      // we need the member name several times
      String member1Name = getMemberNameFromMO(cmo);

      // Check the refresh table
      Vector returnVector = null;
      if (refreshMode)
      {
         // The refresh table is keyed by member name only. The mode is not part of the key, so a
         // read and a write for the same member share one stored vector. The caller gets the very
         // Vector object that is stored.
         returnVector = (Vector) refreshObjects.get(member1Name);
         if (returnVector != null)
         {
            // May be null when the result was stored while tracing was off. It is only used for
            // trace output.
            forTrace = (String) refreshStrings.get(member1Name);
            if (CimExtendedTrace.cvTrcLvl)
            {
               // finish also if very high level
               if (cvTrace.isLevelOk(2))
                  CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                     + "Return information: " + makeString("RAOs again returned:", forTrace));
               else
                  CimTrace.trace(1, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                     + "Info:" + makeString(" Member", member1Name, "Mode", mode)
                     + makeString(" RAOs returned:", forTrace));
            }

            return returnVector;
         }
      } // refreshMode

      Vector tempVector3= null;
      // mode must not be null. Values such as "Write" or "WRITE" also count as write mode.
      boolean readMode= !mode.toLowerCase().equals("write");
      boolean soFarSoGood= true;
      boolean allDone= false;
      // In write mode a null global name skips the special handling of step 1.1. In read mode it
      // is dereferenced directly, so it must not be null there.
      String global1Name = cmo.getGlobalName();

      if (XTRA_DEBUG)
         if (readMode)
            countEvent("getRAO-read");
         else
            countEvent("getRAO-write");

      // Without init() every later block is skipped and null is returned. The only exception is a
      // result found in the refresh table above.
      if (myInstance == null)
      {
         internalError(true, "778", "IeaParmlibController.init() has not been executed.",
            "This should be done by CimResourceController.getInstance.", "Function returns error result.");
         soFarSoGood = false;
      }

      // check status of non-functional-correct code
      if (soFarSoGood)
         soFarSoGood = (checkBynYnit() == 0);

      // (ab)use initialization time for other fast tests
      if (soFarSoGood)
         if (byndYnit() != 0)
            soFarSoGood= false;


      /*** 1. special handling, depending on mode and global Name ***/
      if (soFarSoGood)
      {
         // 1.1 read or write ?
         if (!readMode)
         {
            if (global1Name!=null)
            {
               // MTP symbols change ?
               boolean done= false;

               if (global1Name.equalsIgnoreCase("Symbols"))
               {
                  CimManagedObjectIDPart moidPart = cmo.getFirstResolvablePart();
                  // Walks the resolvable ID parts until one named "Symbol" is found, or until the
                  // parts run out. In both cases done ends true. This means a "Symbols" global
                  // name never reaches the GRSRNL or JoinSysplex checks below.
                  do
                  {
                     done= true;
                     if (moidPart != null)
                     {
                        // see if it is the concerned symbol
                        if (moidPart.getName().equalsIgnoreCase("Symbol"))
                        {
                           String symbolName= moidPart.getValue();
                           ivSymbolTable.invalidateSymbol(symbolName);
                        }
                        else
                        {
                           moidPart = cmo.getNextResolvablePart();
                           done= false;
                        }
                     }
                  } while (!done);
               }

               // GRS resource change ?
               if (!done && global1Name.equalsIgnoreCase("GRSRNL"))
               {
                  // Requested to invalidate GRSRNL cache entry.
                  if (CimExtendedTrace.cvTrcLvl)
                     CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                        CimTrace.getIndentString() + "Information: "
                        + "Invalidate any existing GRSRNL cache entry");
                  // Passes null for both narrowing arguments, so the flush is not limited to one
                  // suffix.
                  removeElementsFromCache("GRSRNL", null, null);
                  done= true;
               }

               // Join still set ?
               if (!done)
               {
                  CimResourceElement cre= null;
                  CimResourceFunctionElement crfe= null;
                  try
                  {
                     cre = ivSchema.getResourceElement(global1Name);
                  }
                  catch (CimException e)
                  {
                     // A schema lookup failure is treated like an element without functions, so
                     // the JoinSysplex check is skipped instead of failing the call.
                     cre = null;
                  }
                  if (cre != null)
                     crfe= cre.getFunctionOfType("JoinSysplex");

                  if (CimExtendedTrace.cvTrcLvl)
                     CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                        CimTrace.getIndentString() + "Information: "
                        + makeString("Check for JoinSysplex cre=", makeString(cre),
                        "crfe=",  makeString(crfe)));

                  if (crfe != null)
                  {
                     // Join-Sysplex is still switched on, obtain LDAP suffix
                     String sharedSuffix = ldap.getSysplexProperty(
                        member1Name.toUpperCase() + "Suffix" ) ;

                     if (CimExtendedTrace.cvTrcLvl)
                        CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                           CimTrace.getIndentString() + "Information: "
                           + makeString("Shared suffix for member=", member1Name,
                           "suffix=", sharedSuffix));
                  }
               }
            } // global1 != null
         }
         else // Read mode
         {
            // MasterCatalog?
            if (global1Name.equals("MasterCatalogInUse"))
            {
               if (CimExtendedTrace.cvTrcLvl)
                  CimTrace.trace(2, "IeaParmlibController." + THISMETHOD,
                     CimTrace.getIndentString() + "Information: "
                     + "Special case: Global Name MasterCatalogInUse");
               // special handling
               returnVector = new Vector(1);
               try
               {
                  // MasterCatalogInUse is answered with one fixed access object and no parmlib
                  // parse. tempVector3 is set only so that the trace at the end has something to
                  // show.
                  IeaMCatNameResourceAccess MCatRA = new IeaMCatNameResourceAccess(this);
                  returnVector.addElement(MCatRA);
                  tempVector3 = returnVector;	// to avoid null
               }
               catch (CimException ce)
               {
                  // On failure allDone is still set, so null is returned. The refresh table is not
                  // updated, because returnVector is null.
                  returnVector = null;
               }
               allDone= true;
            }
         }
      } // leave soFarSoGood == true

      /*** 1.2 Global redirection handling or similar is in next block ***/

      // Global Redirection Handling
      if (soFarSoGood && (!readMode))
      {
         // 1 = Placeholder Logic
         if (globalTargetRedirection==1)
         {
            IeaParmlibCacheElement eleWrite = null;
            // The last two characters of the placeholder name are its suffix. For example,
            // "ABCDEF12" gives "12". The name must be non-null and at least two characters long,
            // or substring throws.
            String phName = ldap.getImageProperty( member1Name + "PlaceholderName" ) ;
            // get the suffix
            String phSuffix = phName.substring(strlen(phName)-2);
            // locate the corresponding MTP Suffix Element
            eleWrite = getOneElementFromCache(member1Name, phSuffix);
            if (eleWrite == null)
            {
               // try to create one
               eleWrite = addElementToCache("", ourTemplib.getDS(), member1Name, phSuffix);
               // A placeholder target that is not cached is created from the templib. This differs
               // from the special targets below, which come from the parmlib.
               if (eleWrite == null)
                  soFarSoGood = false;
            }
            // target is in MTP, parse it
            if (soFarSoGood)
            {
               int rcp4= eleWrite.parseMember(false, false);
               if (rcp4 == 0)
               {
                  // success: save the raw object pointers
                  tempVector3 = new Vector(1);
                  tempVector3.addElement(eleWrite);
                  returnVector = new Vector(1);
                  returnVector.addElement(eleWrite.getRAO());
                  // Setting allDone skips the RAO conversion loop and the simulated-element
                  // cleanup below. The vector holds getRAO() as returned, with no getSimRAO()
                  // fallback.
                  allDone= true;
               }
               else
                  soFarSoGood= false;
            }
         }

         // map the redirection value to a member name
         // Value means: what Member is then about to be updated
         String specialTarget = null;
         // A redirection value of 2, 3 or 4 replaces the member of cmo with a fixed target member.
         // 0 and 1 leave specialTarget null. Redirection is applied only in write mode.
         if (globalTargetRedirection==2)
            specialTarget= "LOAD";
         if (globalTargetRedirection==3)
            specialTarget= "IEASYS";
         if (globalTargetRedirection==4)
            specialTarget= "IEASYM";
         // for each special target: redo once every logic
         if (specialTarget != null)
         {
            IeaParmlibCacheElement eleWrite = null;
            // The target is flushed and rebuilt from the parmlib on every write, even when the
            // LDAP suffix has not changed. Because of this, a cached copy never outlives an
            // update.
            String memberSuffi = ldap.getImageProperty(specialTarget+"Suffix");
            // even when it is the very same, clean up for every update
            removeElementsFromCache(specialTarget, null, null);
            // try to create one
            eleWrite = addElementToCache("", ourParmlib.getDS(), specialTarget, memberSuffi);
            if (eleWrite == null)
               soFarSoGood = false;
            // parse and return on success
            if (soFarSoGood)
            {
               int rcp5= eleWrite.parseMember(false, false);
               if (rcp5 == 0)
               {
                  // success: save the raw object pointers
                  tempVector3 = new Vector(1);
                  tempVector3.addElement(eleWrite);
                  returnVector = new Vector(1);
                  returnVector.addElement(eleWrite.getRAO());
                  allDone= true;
               }
               else
                  soFarSoGood= false;
            }
         }

      } // Global Redirect logic
      
      // all concerned code blocks have left !
      if (!allDone)
      {
        if (soFarSoGood)
        {
           // 3. Get the concatFrom property: must be technically ok here !
           String[] concatFromParts;
           String commandMemberWiSu;
           String commandMemberNoSu;
           String setCommand= null;
           String ourSuffix= null;
           String adylikeMemberSuffix= null;
           CimResourceElement cre;
           String memberNameP= member1Name;	// called module wants a String-Handle
           // select of code to execute further:
           int linkCase= 1;	// default: go for the Msys standards now
           cre= getCREFromMO(cmo);

           // obtain the array from special concatFrom access
           concatFromParts = getConcatFrom(cre, memberNameP);
           // Link case rules. "Command" in slot 2, in any case, gives 2. A slot 2 starting with
           // "GLOBAL" gives 3. Any other value gives 1, and a null array gives 4. A non-null array
           // must have at least three elements and a non-null slot 2.
           if (concatFromParts != null) // successful query
           {
              // see if command; the only other subcases require LDAP access
              if (concatFromParts[2].equalsIgnoreCase("Command"))
                 linkCase= 2;
              else	// here we know for sure that LDAP is needed: go there ?
                 if ((concatFromParts[2].toUpperCase() ).startsWith("GLOBAL"))
                    linkCase= 3;
           }
           else // query failed completely: this may still be correct !
              linkCase= 4;

           // now really start the various code cases
           int howOften = 0;
           switch (linkCase)
           {

              // Suffixed Access Cases - Single and Multiple

              case 1: 
              {
                 // Strategy: look what is used today by this member today
                 // and find these if we can.
                 //
                 if (CimExtendedTrace.cvTrcLvl)
                    CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                       + "Information: " + makeString("Processing suffix-linked member, associ=", concatFromParts ));

                 tempVector3= getRAOsSuffixLinked(cmo, readMode, concatFromParts, cre);
                 break; // suffix-linked case
              } // end case 1

              // Command logic handling - Start
              case 2:
              {
                 // create a temp vector 
                 tempVector3= new Vector(1);

                 if (CimExtendedTrace.cvTrcLvl)
                    CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                       + "Information: " + makeString("Processing SET-linked member, associ=", concatFromParts ));
                 commandMemberWiSu = concatFromParts[0];
                 commandMemberNoSu = commandMemberWiSu;
                 if (commandMemberWiSu == null)
                 {
                    internalNullPointerError("802", "IeaParmlibController.getResourceAccessObjects", "String");
                    soFarSoGood = false;
                 }
                 if (soFarSoGood)
                 {
                    if (!commandMemberWiSu.equalsIgnoreCase("IEACMD00"))
                    {
                       if (CimExtendedTrace.cvTrcLvl)
                          cvTrace.diagnostic("instead of expected IEACMD00 we received " + commandMemberWiSu, "IeaParmlibController", THISMETHOD);
                    }
                    // Keeps the first six characters. For example, "IEACMD00" gives "IEACMD". A
                    // different name is only reported in the trace and is still cut the same way,
                    // so it must be at least six characters long.
                    commandMemberNoSu = commandMemberNoSu.substring(0,6);
                    setCommand = concatFromParts[1];
                    if (setCommand == null)
                    {
                       internalNullPointerError("803", "IeaParmlibController.getResourceAccessObjects", "String");
                       soFarSoGood = false;
                    }
                 }

                 // prepearing the short setCommand: no writing yet, as we have no allocated member yet
                 String oldValue2 = null;
                 if (soFarSoGood)
                 {
                    // A null third argument only looks up the current SET value and writes
                    // nothing. A null result aborts only when errorDetail is 2. Any other null
                    // means the SET command was not found, and processing goes on with oldValue2
                    // null.
                    oldValue2 = findAndReplaceSetCommand(commandMemberWiSu, setCommand, null);
                    if (oldValue2 == null)
                    {
                       if (errorDetail==2)
                          soFarSoGood = false;
                    }
                 } // fall through if the very set command not found

                 if (soFarSoGood)
                 {
                    // try to obtain the first member associated by this set command
                    adylikeMemberSuffix = ldap.getImageProperty( memberNameP.toUpperCase() + "Suffix" ) ;
                    // Property name is the upper-cased member plus "Suffix", for example
                    // "XYZSuffix" for member "xyz". Null means the LDAP read failed. An empty
                    // string means no member exists yet.
                    if (adylikeMemberSuffix==null)
                    {
                       ldapAlarm("READ", "IeaParmlibController", THISMETHOD, true);
                       soFarSoGood= false;
                    }
                 }

                 if (soFarSoGood)
                 {
                    boolean adylikeMemberExists = false;

                    // Any non-empty suffix counts as an existing member. Whether it really exists
                    // is checked only in the refresh branch below.
                    if (adylikeMemberSuffix.length() > 0)
                       adylikeMemberExists = true;

                    if (CimExtendedTrace.cvTrcLvl)
                       CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                          + "Information: " + makeString("MemberSuffix=", adylikeMemberSuffix, "readMode=", readMode));

                    if (readMode)
                    {
                       // read case: just provide the members we have
                       if (adylikeMemberExists == true)
                       {
                          // this case requires one read to the PDS
                          IeaParmlibCacheElement pce = null;
                          pce = getOneElementFromCache(memberNameP, adylikeMemberSuffix);
                          int rcp6 = 0;
                          if (pce == null)
                          {
                             // from PDS
                             IeaParmlibDataset ipd = null;
                             // In refresh mode the member is read from the parmlib and must exist
                             // there. Otherwise the templib is used without that check. A missing
                             // parmlib member sets rcp6 to 1 so nothing is added, and the
                             // SET-value fallback below is used.
                             if (sayIfRefreshEnvironment())
                             {
                                ipd = ourParmlib.getDS();
                                // check existence from local view also
                                if (ourParmlib.checkMember(memberNameP+adylikeMemberSuffix) != 0)
                                {
                                   adylikeMemberExists = false;
                                   rcp6= 1;
                                }
                             }
                             else
                                ipd = ourTemplib.getDS();

                             // main work
                             if (adylikeMemberExists)
                             {
                                pce = addElementToCache("", ipd, memberNameP, adylikeMemberSuffix);
                                rcp6 = pce.parseMember(true, thisIsSimulateUpdate);
                                if (rcp6!=0)
                                   soFarSoGood = false;
                             }
                          }
                          if (rcp6==0)
                             tempVector3.addElement(pce);
                       }
                       // LDAP may contain invalid references to old versions
                       // of the odd CMDxx members: then fall back to the member
                       // named by the old SET value.

                       if ((!adylikeMemberExists) && (oldValue2 != null))
                       {
                          // older member still there ?
                          boolean rcfound = findInParmlib(memberNameP + oldValue2, true);
                          // Fallback when LDAP names no usable member. The member named by the old
                          // SET value is used only if it can be found in the parmlib. Otherwise
                          // message IEACIM0009 is logged and nothing is returned for it.
                          if (rcfound)
                          {
                             // this member is a definite existing member
                             IeaParmlibCacheElement pce = null;
                             pce = getOneElementFromCache(memberNameP, oldValue2);
                             int rcp7 = 0;
                             if (pce == null)
                             {
                                pce = addElementToCache("", resultLibr, memberNameP, oldValue2);
                                rcp7 = pce.parseMember(true, thisIsSimulateUpdate);
                                if (rcp7!=0)
                                   soFarSoGood = false;
                             }

                             if (rcp7==0)
                                tempVector3.addElement(pce);
                          }
                          else
                          {
                             // message
                             logParmlibMessage(makeParmlibMessage("IEACIM0009", (memberNameP + oldValue2).toUpperCase(), null, null, null, null));
                             oldValue2 = null;
                          }
                       }
                    }
                    else
                    {
                       // write case

                       // first flush all existing cache elements
                       removeElementsFromCache(memberNameP, null, adylikeMemberSuffix);

                       if (adylikeMemberExists == true)
                       {
                          // find the existing member in the templib
                          IeaParmlibCacheElement pce = null;
                          pce = getOneElementFromCache(memberNameP, adylikeMemberSuffix );
                          if (pce == null)
                             pce = addElementToCache("", ourTemplib.getDS(), memberNameP, adylikeMemberSuffix);

                          if (pce != null)
                          {
                             int rcp8 = pce.parseMember(false, thisIsSimulateUpdate);
                             if (rcp8 == 0)
                                tempVector3.addElement(pce);
                             else
                                soFarSoGood = false;
                          }
                          else
                          {
                             if (CimExtendedTrace.cvTrcLvl)
                                CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                                   + "Information: " + makeString("Member not found:", memberNameP, adylikeMemberSuffix));
                          }
                       }
                       else // target needs to be created by MTP as none there
                       {
                          // locals
                          boolean isShared;
                          String property;	// for recovery of other property names
                          String newAdylikeSuffix = null;
                          String newAdylikeName= null;

                          // try to obtain the 1 member as shared
                          isShared= invokeFunctionAndLookIf(cre, "S");
                          if (isShared)
                          {
                             // we check only existing symbolic names for MTP paths
                             // now let us see if it is the first write in this sysplex
                             property = memberNameP.toUpperCase() + "Suffix";
                             // Only a two-character sysplex suffix is reused. A suffix of any
                             // other length, including an empty one, is discarded, so a new member
                             // is allocated below.
                             newAdylikeSuffix = ldap.getSysplexProperty(property);
                             if (newAdylikeSuffix == null)
                             {
                                ldapAlarm("READ", "IeaParmlibController", THISMETHOD, true);
                                soFarSoGood = false;
                             }
                             else
                                if (newAdylikeSuffix.length() != 2)
                                   newAdylikeSuffix = null;
                          }

                          if (soFarSoGood)
                          {
                             // SHARED: simple allocation for the one required member: Code 2 for mcmd00 case
                             // UNSHARED: allocation and optional COPY
                             if (newAdylikeSuffix == null)
                             {
                                // Allocation code 2 is used for the command member case. A null
                                // result stops the whole write.
                                newAdylikeSuffix= allocateNewMemberForMsys(cre, memberNameP, 2, null, null);
                                if (newAdylikeSuffix == null) soFarSoGood= false;

                                if (soFarSoGood)
                                {
                                   boolean copyDone= false;
                                   newAdylikeName = memberNameP+newAdylikeSuffix;
                                   String insert1= ourTemplib.getDS().getName()+"("+newAdylikeName + ")";
                                   if (oldValue2 != null)
                                   {
                                      // older member still there ?
                                      boolean rcfound = findInParmlib(memberNameP + oldValue2, true);
                                      if (rcfound)
                                      {
                                         // found !
                                         logParmlibMessage(makeParmlibMessage("IEACIM0017", insert1.toUpperCase(),
                                            memberNameP.toUpperCase(), null, null, null));
                                         // try to copy
                                         if (!thisIsSimulateUpdate)
                                         {
                                            // The old SET-named member is copied into the new
                                            // templib member. IEACIM0017 is logged before the
                                            // attempt and IEACIM0018 only after success. In
                                            // simulate mode no copy is made, but it counts as
                                            // done, so no empty member is created.
                                            try
                                            {
                                               copyOnePDSMemberPlusStrings( null, resultLibr, "", memberNameP + oldValue2,
                                                  ourTemplib.getDS(), "", newAdylikeName );
                                               copyDone= true;	// leave other copy code parts away
                                               logParmlibMessage(makeParmlibMessage("IEACIM0018", insert1.toUpperCase(),
                                                  memberNameP.toUpperCase(), null, null, null));
                                               // copy a potential placeholder member directly to the templib
                                               String phName = ldap.getImageProperty( memberNameP.toUpperCase() +"PlaceholderName" ) ;
                                               // The placeholder gets the same source content. If
                                               // only this second copy fails, copyDone is already
                                               // true and no empty member is created.
                                               if (strlen(phName) > 0)
                                                  copyOnePDSMemberPlusStrings(null, resultLibr, "", memberNameP + oldValue2, ourTemplib.getDS(), "", phName);
                                            }
                                            catch (CimException e)
                                            {
                                               // A failed first copy leaves copyDone false, so an
                                               // empty member is allocated instead.
                                               if (CimExtendedTrace.cvTrcLvl)
                                                  cvTrace.traceException(e);
                                            }
                                         }
                                         else
                                            copyDone= true;
                                      }
                                   }

                                   // 3b. Remainder for target handling: just allocate
                                   if (!copyDone)
                                      ourTemplib.createEmptyPDSMember(newAdylikeName, true);

                                } // soFarSoGood again in 2nd layer
                             } // time to allocate
                             // Use the right CTS-Suffixed member
                             IeaParmlibCacheElement newAdylike = addElementToCache("", ourTemplib.getDS(), memberNameP, newAdylikeSuffix);

                             // Everybody now has the required prequisites. Parsing the member,
                             // succeeding, updates the TemplibElement with the new info if the
                             // the parser is well structured as a state machine logic.
                             if (newAdylike != null)
                             {
                                int rcp9= 0;
                                rcp9= newAdylike.parseMember(false, thisIsSimulateUpdate);
                                if (rcp9 == 0)
                                   tempVector3.addElement(newAdylike);
                                else
                                   soFarSoGood= false;
                             }

                             // ok now process my own SET for the now allocated member
                             processCommandMember(commandMemberNoSu, "00", false);
                             // processCommandMember runs first because newSuffixForLDAP1 is read
                             // right after it. When that field is non-null, its suffix is written
                             // to LDAP as preliminary and then used. Otherwise the current command
                             // member suffix is read from LDAP.
                             if (!thisIsSimulateUpdate)
                             {
                                // LDAP our new property 
                                String commandMemberSuffix = newSuffixForLDAP1;
                                property = commandMemberNoSu.toUpperCase() + "Suffix";

                                // LDAP WRITE
                                if (newSuffixForLDAP1==null)
                                {
                                   // normal case: MSys command member
                                   commandMemberSuffix = ldap.getImageProperty( property ) ;
                                   if (commandMemberSuffix==null)
                                   {
                                      ldapAlarm("READ", "IeaParmlibController", THISMETHOD, true);
                                      soFarSoGood = false;
                                   }
                                }
                                else
                                {
                                   // special case: new CMDxx created by command member: preliminary write
                                   if (!ldap.setImagePropertyPreliminary( property, newSuffixForLDAP1))
                                   {
                                      // The preliminary property becomes permanent only through
                                      // the commit below. If processing fails before the commit,
                                      // it is never committed.
                                      ldapAlarm("WRITE", "IeaParmlibController", THISMETHOD, true);
                                      soFarSoGood = false;
                                   }
                                }

                                // The commit follows the SET append, so the LDAP suffix is made
                                // permanent only after the command member refers to the new
                                // member.
                                if (soFarSoGood)
                                {
                                   // For example, "IEACMD" plus suffix "01" gives "IEACMD01". The
                                   // SET value added is the new member suffix.
                                   String commandMemberName = commandMemberNoSu + commandMemberSuffix;
                                   // and add another SET to the end of this command member
                                   findAndReplaceSetCommand(commandMemberName, setCommand, newAdylikeSuffix);
                                   // in the special CMDxx case with successfull previous processing newSuffixForLDAP
                                   // and commandMemberSuffix currently both point to the same new thing.
                                   // They are equal, but the string is not the same.
                                   ldap.commitPreliminaryImageProperties();
                                }
                             } // not simulate
                          }
                       } // targetExists
                    } // write case
                 } // rc=0 of first LDAP access
                 break;
              } // caseCmd

              case 3:
              {
                 // Global Symbol logic handling
                 if (CimExtendedTrace.cvTrcLvl)
                    CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                       + "Information: " + makeString("Processing global-symbol-linked member, associ=", concatFromParts ));

                 tempVector3= getRAOsSymbolLinked(cmo, readMode, concatFromParts, cre);
                 break;
              }

              // Unlinked (by member or symbol global name)
              case 4:
              {
                 tempVector3 = new Vector(1);
                 if (CimExtendedTrace.cvTrcLvl)
                    CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                       + "Information: " + makeString("Processing unlinked member", memberNameP));

                 IeaParmlibCacheElement ele1[]= null;
                 int numberOfEle= 0;
                 // search for the existing member in the cache
                 ele1 = getElementsFromCache(memberNameP, null);
                 numberOfEle = getArrayLength(ele1);
                 // Unlinked members still need their own Msys suffix. Without one the request
                 // fails.
                 ourSuffix= findMsysSuffixForMember(memberNameP);
                
                 if (ourSuffix == null)
                    soFarSoGood= false;
                 if (soFarSoGood)
                 {
                    // two special cases to check. Obtain that member if
                    // it does not exist in the cache
                    int unlinkedCase= 0;
                    if (memberNameP.equalsIgnoreCase("LOAD"))
                       unlinkedCase= 1;
                    if (memberNameP.equalsIgnoreCase("IEACMD"))
                       unlinkedCase= 2;
                    // now switch into the handling for LOAD or IEACMD
                    switch (unlinkedCase)
                    {
                       // 1
                       case 1:
                       {
                          // LOAD is created and parsed when it is not cached, even in simulate
                          // mode. Its parse result is not checked, and the cache is read again
                          // instead. Exactly one cached LOAD element is required. Zero or several
                          // lead to error 806.
                          if (numberOfEle == 0) // create on directly in the cache
                          {
                             IeaParmlibCacheElement newLoad;
                             newLoad = addElementToCache("", ourTemplib.getDS(), "LOAD", ourSuffix);
                             if (newLoad!=null)
                             {
                                // parse it immediately, even if simulation !
                                newLoad.parseMember(readMode, thisIsSimulateUpdate);
                                ele1 = getElementsFromCache("LOAD", null);
                                numberOfEle = getArrayLength(ele1);
                             }
                          }
                          // LOAD is always the first on the list
                          if (numberOfEle == 1)
                          {
                             if (readMode)
                                tempVector3.addElement(ele1[0]);
                             else
                             {
                                // For a write, the single LOAD element must carry the current Msys
                                // suffix. Otherwise the call fails.
                                IeaParmlibCacheElement eleWrite = null;
                                // 1 element means: consider special StorageMSys again
                                soFarSoGood = false;
                                // after all the element needs to be a valid one
                                if (ourSuffix != null && ourSuffix.length() > 0 && ourSuffix.equals(ele1[0].getSuffix()))
                                {
                                   soFarSoGood = true;
                                   eleWrite = ele1[0];
                                }
                                // parse it
                                if (soFarSoGood)
                                {
                                   int rcpA= eleWrite.parseMember(false, thisIsSimulateUpdate);
                                   if (rcpA==0)
                                      tempVector3.addElement(eleWrite);
                                   else
                                      soFarSoGood= false;
                                }
                             }
                          }
                          else
                          {
                             internalError(true, "806", "Unexpected problem when handling LOADxx",
                                "LOAD not found as expected.", "Function is cancelled");
                             soFarSoGood = false;
                          }
                          break;
                       }

                       // 2
                       case 2:
                       {
                          IeaParmlibCacheElement ce = null;
                          ce = processCommandMember(memberNameP, "00", readMode);


                          // here we have the special case of updating the cmd suffix property
                          if (newSuffixForLDAP1 != null)
                          {
                             // Here the new command member suffix is written to LDAP directly,
                             // with no preliminary write or commit, unlike the SET-linked case.
                             if (! ldap.setImageProperty( memberNameP.toUpperCase() + "Suffix", newSuffixForLDAP1))
                             {
                                ldapAlarm("WRITE", "IeaParmlibController", THISMETHOD, true);
                                soFarSoGood = false;
                             }
                          }

                          if (soFarSoGood)
                          {
                             if (ce != null)
                             {
                                if (!readMode)
                                {
                                   int rcpB = ce.parseMember(false, thisIsSimulateUpdate);
                                   if (rcpB==0)
                                      tempVector3.addElement(ce);
                                   else
                                      soFarSoGood= false;
                                }
                                else
                                {
                                   tempVector3.addElement(ce);
                                }
                             }
                          }
                          break;
                       } // case


                       default:
                       {
                          // Only LOAD and IEACMD are handled as unlinked members. Any other name
                          // here is rejected.
                          internalError(true, "805", "Found processing request for unexpected unlinked member"
                             + memberNameP, "Maybe the XML contents is incorrect.", "Function is cancelled");
                          soFarSoGood = false;
                       }
                    } // switch done

                 } // managed to obtain infos
                 break;
              } // caseXX

           } // switch (linkCase)

        } // soFarSoGood again, 2nd layer

        // Any failure drops all partial results, so the caller gets null and never a partial list.
        if (!soFarSoGood)
           tempVector3= null;

        if (tempVector3 != null)
        {
        // finally prepares an array-of-RAOs for the external calling layer.
        if (sayIfRefreshEnvironment() && processedForUserChanges.get(member1Name)== null)
        {
           // on first use copy a member present in the parmlib to the templib,
           // unless updates of it are pending
           String suffixU = ldap.getImageProperty(member1Name + "Suffix");
           // The first-use copy runs only when LDAP holds a two-character suffix. With any other
           // suffix, the member is not marked and is checked again on the next call.
           if (strlen(suffixU) == 2)
           {
              String upda = ldap.getImageProperty(member1Name + "UpdatedNotCommitted");
              // Pending uncommitted updates are not overwritten. Only IEACIM0087 is logged, but
              // the member is still marked as processed.
              if (strlen(upda) > 0)
              {
                 logParmlibMessage(makeParmlibMessage("IEACIM0087", member1Name, ourParmlib.getDS().getName(), ourTemplib.getDS().getName(),
                    null, null));
              }
              else
              {
                 // the standard case 
                 if (ourParmlib.checkMember(member1Name) == 0)
                 {
                    // copy from the parmlib to the templib
                    try
                    {
                       copyOnePDSMemberPlusStrings( null, ourParmlib.getDS(), "", member1Name,
                          ourTemplib.getDS(), "", member1Name );
                    }
                    catch (CimException e)
                    {
                       logException(e);
                    }
                 } // exists in parmlib
              } // normal update logic
              // The member is marked even after a failed copy, so the copy is attempted only once.
              processedForUserChanges.put(member1Name, "true");
           } // normal suffix handling
        } // bring for first use

        int howManyReturned= tempVector3.size();
        returnVector = new Vector(howManyReturned);
        if (CimExtendedTrace.cvTrcLvl)
           cvTrace.verboseInfo(makeString("tempVector:", makeString(tempVector3), "howManyReturned=", howManyReturned),
              "IeaParmlibController", THISMETHOD);
        for (int i = 0; i < howManyReturned; ++i)
        {
          IeaParmlibCacheElement ce = (IeaParmlibCacheElement) tempVector3.elementAt(i);
          Object o = null;
          if (ce != null)
             o = ce.getRAO();
          // Simulated elements have no real RAO, so their simulated one is used. A null from both
          // adds a null entry after logging error 800, so the result stays the same length as
          // tempVector3.
          if (o == null)	    // or we are for simulateUpdate
          {
             o = ce.getSimRAO();
             if (o==null)
                internalError(true, "800", "Unexpected null-Pointer in temporary vector.",
                   "Error occurs at index " + makeString(i), "Processing continues, but may fail soon");
          }
          // save obtained RAO
          returnVector.addElement(o);
        } // for
        } // end soFar2

        // Simulated elements are removed only after their RAOs have been taken out, so the
        // returned vector does not depend on them staying in the cache.
        if (thisIsSimulateUpdate)
        {
           // drop the simulated elements from the cache
           removeSimulatedElementsFromCache();
        }
      } // allDone

      // finalize
      forTrace = null;
      if (CimExtendedTrace.cvTrcLvl)
      {
         traceParmlibControllerIdent("IeaParmlibController", THISMETHOD);
         // forTrace is filled only while tracing is on. This is why refreshStrings receives
         // entries only then.
         forTrace = makeString(tempVector3);	// a helper
         // finish also if very high level
         if (cvTrace.isLevelOk(2))
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
               + "Return information: " + makeString("RAOs returned:", forTrace));
         else
            CimTrace.trace(1, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
               + "Info:" + makeString(" Member", member1Name, "Mode", mode)
               + makeString(" RAOs returned:", forTrace));
      }

      // update possibly refresh table
      if (refreshMode && soFarSoGood && returnVector != null)
      {
        // Only successful non-null results are stored. Later refresh-mode calls for this member
        // return this same vector without parsing again.
        refreshObjects.put(member1Name, returnVector);
        if (CimExtendedTrace.cvTrcLvl)
            refreshStrings.put(member1Name, forTrace);
      }
      // Null means failure, a missing init(), or an empty result for MasterCatalogInUse.
      return returnVector;
   }

}
