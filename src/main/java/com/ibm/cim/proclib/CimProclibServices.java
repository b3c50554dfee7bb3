package com.ibm.cim.proclib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimResourceController;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimHostUtilities;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimTrace;
import com.ibm.iea.bind.parmlib.IeaParmlibController;
import com.ibm.iea.bind.parmlib.IeaParmlibDataset;
import com.ibm.iea.bind.parmlib.IeaParmlibLDAPAccess;
import com.ibm.iea.bind.parmlib.IeaParmlibSuffix;
import com.ibm.iea.bind.parmlib.IeaParmlibVolser;

import java.lang.reflect.Array;
import java.util.Vector;

/**
 * <p>CimProclibServices makes sure that the msys proclib is allocated,
 * cataloged, and known to the Master Scheduler. This is done in
 * CimProclibServices.init().
 * 
 * The mechanisms followed here are:
 * 
 * <ul><li>Allocate a dataset, if not existing yet. The dataset name and the
 * volser are kept persistently in the sysplex Property
 * "CimProclibNameVolser", a string concatenated from the dataset name,
 * a comma, and the volser.</li>
 *
 * <li>Knowledge about the characteristics of the allocated dataset is kept in
 * a CimProclib instance. The allocation of the dataset is the job of
 * CimProclib.allocateProclib().</li>
 *
 * <li>In case that the image Property "ProclibCataloged" is empty, the msys
 *     proclib is cataloged into the target master catalog. This is refused
 *     if the driving and target master catalogs are different.</li>
 *
 * <li>An update of the Master Scheduler JCL is done only if (a) the Property 
 *     "ProclibAddedToJCL" indicates that it wasn't done yet and (b) the 
 *     internal development policy does not suppress update of the Master
 *     Scheduler JCL.</li>
 *
 * </ul>
 *
 **/
public class CimProclibServices extends CimResourceController {

   static final String cvC =
"\nLicensed Materials - Property of Example Vendor\n5694-A01\n"+
"(C) Copyright Example Vendor 2002,2003. All Rights Reserved\n"+
"US Government Users Restricted Rights - Use, duplication, or\n"+
"disclosure restricted by GSA ADP Schedule Contract with Example\n"+
"Vendor.\n";

   /** Driver name. */
   static final String procDriver = "Adagio46";
   /** Module date. */
   static final String moduleDate = "04/12/2002";
   /** Module time. */
   static final String moduleTime = "15:00";
   /** Product Version. */
   static final String ourProductVersion = "1.4.0";
   /** Product Name, first fill-in of every message. */
   static final String ourProductName = "msys for Setup";
   /** Operating System Name. */
   static final String ourOSName = "z/OS";


   /** Name of this Java class for trace output. */
   private static final String THISCLASS = "CimProclibServices";
   /** Extra debug switch. */
   public static boolean XTRA_DEBUG = false;
   /** Class Version. */
   final static String classVersion = THISCLASS+" Drv "+procDriver+" - "+
      moduleDate + " - "+moduleTime;

   /** IeaParmlibController used for all Parmlib services. */
   private static IeaParmlibController ipc = null;
   /** Message handler for CimProclib package. */
   private static CimMessageHandler ivMessageHandler = null;
   /** Static representation of a CimProclib instance representing the
    * msys proclib as managed by the persistent name space. Is set
    * in CimProclibServices.init(). */
   private static CimProclib msysProclib = null;
   /** SYSCIMXX values: index 0 = actual, index 1 = committed. */
   static String [] cimxxValue = null;

   /** Access via LDAP to persistent name space. */  
   IeaParmlibLDAPAccess ldapAccess = null;


   /**
    * Ways the IEFPDSI DD is handled in addToMasterJCL; the switch there uses these values as
    * literals.
    */
   static final int LEAVE_AS_IS = 0;
   static final int CHANGE_DD = 1;
   static final int ADD_NEW_DD = 2;
   static final int MAKE_NEW_MEMBER = 3;
   



   /**
    * Prints the class version.
    */
   public CimProclibServices() {
      System.out.println(classVersion);
   }


   /**
    * Returns the msys proclib, running init on first use. If init throws, the exception is logged
    * and null is returned, so a later call tries init again. Each attempt creates a new instance,
    * which prints the class version.
    */
   public static CimProclib getCimProclib() {
      final String THISMETHOD = "getCimProclib";
		String forTrace = "msys proclib not available";
         if (msysProclib == null) {
            CimProclibServices cps = new CimProclibServices();
            try {
               cps.init();
            }
            catch (CimException e) {
               if (ipc != null)
                  ipc.logException(e);
               // This also discards a proclib that init assigned before a later step failed.
               msysProclib = null;
            }
         }
      if (msysProclib != null) {
         if (ipc != null)
            forTrace = ipc.makeString(
                  "msys Proclib name=", msysProclib.getName(),
                  "volser=", msysProclib.getVolser().getName());
         else forTrace = "ipc==null, internal error";
      }
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2, "CimProclibServices."+THISMETHOD,
            CimTrace.getIndentString()+
             "Information: "+
             forTrace);
      return msysProclib;
   }


   /**
    * Actual value, index 0 of the cached pair.
    */
   public static String getSYSCIMXX() {
      return getSYSCIMXX(0, "getSYSCIMXX");
   }


   /**
    * Committed value, index 1 of the cached pair.
    */
   public static String getCommittedSYSCIMXX() {
      return getSYSCIMXX(1, "getCommittedSYSCIMXX");
   }


   /**
    * Search all LNKLST datasets, based upon the display of
    * these concatenated datasets.
    *
    * @param  memberSearched
    *     the load module searched
    * @return the first LNKLST dataset found, containing
    *     memberSearched, otherwise <tt>null</tt>.
    */
   IeaParmlibDataset findInLNKLIBConcat(String memberSearched) {
      final String THISMETHOD = "findInLNKLIBConcat";
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
           CimTrace.getIndentString()+
            "Parameters: "+
            ipc.makeString(memberSearched));
      IeaParmlibDataset fromConcat = null;
      Vector memberContents = null;
      final String d9Command = "D PROG,LNKLST";
      Vector d9x = ipc.runOperatorCommand(d9Command);
      if (d9x != null) {
         int total1=d9x.size();
         int volumeIndex = -1;
         int dsnIndex = -1;
         for (int iLine=0; iLine<total1; iLine++) {
            String thisLine = (String) d9x.elementAt(iLine);
            // The first line containing "VOLUME" is the heading, and its VOLUME and DSNAME columns
            // are used to cut every later line. Every line after the heading is treated as a
            // dataset line.
            if (volumeIndex < 0) {
               volumeIndex = thisLine.indexOf("VOLUME");
               if (volumeIndex >= 0) {
                  dsnIndex = thisLine.indexOf("DSNAME");
               }
            }
            else {
               // The volser is the six columns starting under the VOLUME heading; the dataset name
               // runs from under DSNAME to the end of the line.
               String volserLnk = thisLine.substring(
                  volumeIndex, volumeIndex+6).trim();
               String dsnLnk = thisLine.substring(dsnIndex).trim();
               fromConcat = new IeaParmlibDataset(
                  dsnLnk, ipc.findVolser(volserLnk));
               if (CimExtendedTrace.cvTrcLvl)
                  CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
                     CimTrace.getIndentString()+
                      "Information: "+
                      ipc.makeString(
                         "dataset:",
                         ipc.makeString(fromConcat)));
               // Now search the load module
               if (fromConcat!=null &&
                  fromConcat.exists()==0) {
                  memberContents = fromConcat.readLoadModule(
                     memberSearched);
                  if (memberContents==null ||
                     memberContents.size()==0) {
                     fromConcat = null;
                     memberContents = null;
                  }
                  else
                     break;   //...... break out of loop!
               }
            } // a dataset line
         } // for all LNKLST ds lines
         // When no heading was found, the output counts as missing, so CIMP0026 is logged just as
         // when the command returned nothing.
         if (volumeIndex<0) d9x = null;   // no LNKLST printed
      }
      if (d9x==null)
         logProclibMessage(makeProclibMessage(
            "CIMP0026", d9Command, null, null, null, null));
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
           CimTrace.getIndentString()+
            "Return information: "+
            ipc.makeString(fromConcat));
      return fromConcat;
   } // findInLNKLIBConcat
   

   

   /**
    * Adds a DD card IEFPDSI for the msys proclib to the Master Scheduler
    * JCL member MSTJCLxx. The actions done are
    *   - Find MSTJCL suffix in use
    *   - Find member MSTJCLsuffix in the committed parmlib or in LNKLST
    *   - Find DD IEFPDSI card
    *   - If not found, add new DD card
    *   - Else if found without the msys proclib, add it in front
    *   - Write the member with the suffix kept in ProclibMSTJCLSuffix
    *     to the permanent and temporary msys libraries
    *   - Set MSTRJCL to the new suffix
    *
    * @return 0 = ok, 1 = msys libraries not available, 2 = write to
    *    permanent library failed, 3 = write to temporary library failed,
    *    4 = member not found
    */
   private int addToMasterJCL(IeaParmlibDataset msysNewProclib) {
      final String THISMETHOD = "addToMasterJCL";
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
           CimTrace.getIndentString()+
            "Parameters: "+
            ipc.makeString(msysNewProclib));
      int rcadd = 0;
      // Only the first value folder and its first suffix are used; with suffix "00" the member
      // read is MSTJCL00.
      CimValueFolder [] cvf = ipc.getActualValueFromGlobalName("MSTRJCL");
      String [] stringArr = 
         ipc.getSuffixlistOutOfValueFolderAsStringArray(cvf[0], null, true);
      String mstjclMember="MSTJCL"+stringArr[0];
      boolean foundInParmlib = true;
      // The committed parmlib is searched first for a source member. LNKLST is searched only if
      // the member is not there, and the member is then read as a load module. Return code 4
      // arises only when neither place yields contents.
      IeaParmlibDataset foundWhere = 
         ipc.findInCommittedParmlib(mstjclMember);
      Vector memberContents=null;
      int ddStartsAt = -1;
      Vector wholeDD = new Vector(10);
      String firstLine=null;
      // CHANGE_DD stays in effect when an IEFPDSI card is found; ADD_NEW_DD replaces it when none
      // is found.
      int iCase=CHANGE_DD;
      if (foundWhere != null) 
         memberContents = foundWhere.readMember(mstjclMember);
      else {
         foundInParmlib = false;
         foundWhere = findInLNKLIBConcat(mstjclMember);
         if (foundWhere != null) 
            memberContents = foundWhere.readLoadModule(mstjclMember);
      }
      if (memberContents == null || memberContents.size() == 0) {
         logProclibMessage(makeProclibMessage(
            "CIMP0017", mstjclMember, null, null, null, null));
         rcadd = 4;
      }
      if (rcadd == 0) {
         if (memberContents != null && 
            memberContents.size() > 0) {
            logProclibMessage(makeProclibMessage("CIMP0022",
               mstjclMember, foundWhere.getName(),v2s(memberContents),
               null, null));
            // Collects the IEFPDSI card and the continuation cards after it, i.e. lines starting
            // with "// ". The first other line ends the DD. ddStartsAt stays -1 when there is no
            // IEFPDSI card.
            for (int i1 = 0; i1 < memberContents.size() ; i1++) {
               String thisLine = (String)memberContents.elementAt(i1);
               if (thisLine.indexOf("//IEFPDSI") >= 0) {
                  ddStartsAt = i1; 
                  firstLine = thisLine;
                  wholeDD.addElement(thisLine);
               }
               else if (ddStartsAt > 0) {
                  if (!thisLine.startsWith("// ")) 
                     break;
                  else
                     wholeDD.addElement(thisLine);
               }
            }
            if (ddStartsAt < 0) {
               logProclibMessage(makeProclibMessage("CIMP0011",
                  msysNewProclib.getName(), mstjclMember,v2s(memberContents),
                  null, null));
               iCase = ADD_NEW_DD;
            }
            if (CimExtendedTrace.cvTrcLvl)
               CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
                  CimTrace.getIndentString()+
                   "Information: "+
                   ipc.makeString(
                     "Old DD for IEFPDSI=",
                        ipc.makeString(wholeDD)));
         }
         String ourDD;
         ourDD = "//IEFPDSI  DD DSN="+msysNewProclib.getName()+
            ",DISP=SHR";
         if (wholeDD.size()>0) {
            boolean alreadyWarned=false;
            for (int idd=0; idd < wholeDD.size(); idd++) {
               String oneLine = (String) wholeDD.elementAt(idd);
               // Only lines that contain ".MSYS" somewhere after the first column are looked at.
               // If such a line already names this proclib, the member is left unchanged. If msys
               // lines name other datasets, CIMP0010 is logged once and the new DD is still added
               // in front.
               if (oneLine.indexOf(".MSYS") > 0) {
                  if (CimExtendedTrace.cvTrcLvl)
                     CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
                        CimTrace.getIndentString()+
                         "Information: "+
                         ipc.makeString(
                            "Existing DD for msys:", oneLine));
                  if (oneLine.indexOf(msysNewProclib.getName()) > 0)
                     iCase = LEAVE_AS_IS;
                  else if (!alreadyWarned) {
                     alreadyWarned = true;
                     logProclibMessage(makeProclibMessage("CIMP0010", 
                        msysNewProclib.getName(), v2s(wholeDD), 
                        mstjclMember, null, null));
                  }
               }
            }
         }
         boolean doWrite=true;
         switch (iCase) {
         // The case labels are the literal values of LEAVE_AS_IS, CHANGE_DD, ADD_NEW_DD and
         // MAKE_NEW_MEMBER; keep them in step if those constants change. Only LEAVE_AS_IS skips
         // the write.
         case 0: doWrite = false;   break;
         case 1: 
            // Turns the old first IEFPDSI card into a continuation card. "//IEFPDSI" is 9
            // characters, and "//" plus 7 blanks is also 9, so the rest of the card keeps its
            // columns. For example, "//IEFPDSI  DD DSN=X,DISP=SHR" becomes "//         DD
            // DSN=X,DISP=SHR".
            memberContents.setElementAt("//       "+
               firstLine.substring(9),ddStartsAt);
            // Inserting at the old start index puts the msys proclib first in the IEFPDSI
            // concatenation, ahead of the datasets that were there before.
            memberContents.insertElementAt(ourDD,ddStartsAt);
            break;
         case 2:
            int lastEle = memberContents.size()-1;
            String lastLine = (String) memberContents.elementAt(lastEle);
            if (lastLine.startsWith("/*"))
               memberContents.insertElementAt(ourDD,lastEle);
            else
               memberContents.addElement(ourDD);
            break;
         case 3: memberContents.addElement(ourDD);     break;
         }
         if (doWrite) {
            if (CimExtendedTrace.cvTrcLvl)
               CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
                  CimTrace.getIndentString()+
                   "Information: "+
                   ipc.makeString(
                      "New member=",
                         ipc.makeString(memberContents)));
            String newMSTJCL = 
               ldapAccess.getImageProperty("ProclibMSTJCLSuffix");
            // A stored suffix shorter than two characters, null included, counts as unset. A free
            // MSTJCL suffix is then searched starting from M0 and stored, so later runs write to
            // the same member name.
            if (strlen(newMSTJCL) < 2) {
               newMSTJCL = ipc.findFreeSuffix(
                  "MSTJCL",new IeaParmlibSuffix("M0"),true);
               ldapAccess.setImageProperty("ProclibMSTJCLSuffix",newMSTJCL);
            }
            IeaParmlibDataset writeTo=
               ipc.getPermanentMsysLibrary().getDS();
            IeaParmlibDataset writeToTemp=
               ipc.getTemporaryMsysLibrary().getDS();
            // Both msys libraries must be present; otherwise nothing is written and the result is
            // 1. The temporary write runs even if the permanent one failed, so if both fail the
            // result is 3.
            if (writeTo != null && writeToTemp != null) {
               mstjclMember = "MSTJCL"+newMSTJCL;
               int writeToRc = writeTo.writeMember(
                  mstjclMember, memberContents);
               if (writeToRc == 0) 
                  logProclibMessage(makeProclibMessage(
                     "CIMP0018", mstjclMember, 
                     v2s(memberContents), writeTo.getName(), null, null));
               else {
                  logProclibMessage(makeProclibMessage(
                     "CIMP0024", mstjclMember, 
                     writeTo.getName(), null, null, null));
                  rcadd = 2;
               }
               writeToRc = writeToTemp.writeMember(
                  mstjclMember, memberContents);
               if (writeToRc == 0)
                  logProclibMessage(makeProclibMessage(
                     "CIMP0018", mstjclMember, 
                     v2s(memberContents), writeToTemp.getName(), null, null));
               else {
                  logProclibMessage(makeProclibMessage(
                     "CIMP0024", mstjclMember, 
                     writeToTemp.getName(), null, null, null));
                  rcadd = 3;
               }
            }
            else rcadd = 1;
            // MSTRJCL is switched to the new suffix only when both writes succeeded. Any failure
            // leaves the Master Scheduler on its old member.
            if (rcadd == 0) {   
               CimValueFolder cvftemp = 
                  ipc.makeSimpleValueFolder("MSTRJCL",newMSTJCL);
               ipc.setActualValueFromGlobalName("MSTRJCL",cvftemp);
               // and in the IEASYS placeholder, which the commits of other members copy into the
               // permanent msys library (as the IEASYS suffix lists are)
               if (strlen(ldapAccess.getImageProperty("IEASYSPlaceholderName")) > 0) {
                  ipc.globalTargetRedirection = 1;
                  ipc.setActualValueFromGlobalName("MSTRJCL",cvftemp);
                  ipc.globalTargetRedirection = 0;
               }
               final String ourIEASYS=
                  ldapAccess.getImageProperty("IEASYSSuffix");
               // A return of 0 from checkMember means the IEASYS member is present in the
               // permanent msys library. Only then is MSTRJCL set a second time with target
               // redirection 3. Redirection goes back to 0 right afterwards so later settings are
               // not redirected, and the cached IEASYS elements are dropped.
               if (ipc.getPermanentMsysLibrary().checkMember("IEASYS"+ourIEASYS)==0) {
                  // set the value once more with target redirection 3
                  ipc.globalTargetRedirection = 3;
                  ipc.setActualValueFromGlobalName("MSTRJCL",cvftemp);
                  ipc.globalTargetRedirection = 0;
                  ipc.removeElementsFromCache("IEASYS", null, null);
               }
               else logProclibMessage(makeProclibMessage(
                  "CIMP0023", msysProclib.getName(), null,null,null,null));
            }
         }
      }
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
           CimTrace.getIndentString()+
            "Return information: "+
            ipc.makeString(rcadd));
      return rcadd;
   } //addToMasterJCL


   /**
    * Checks the IDCAMS return to an IDCAMS command and diagnoses
    * it if requested.
    *
    * @return IDCAMS return code for the last executed command
    */
   private int checkIDCAMS(Vector command, Vector result, boolean doDiagnose) {
      final String THISMETHOD = "checkIDCAMS";
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
           CimTrace.getIndentString()+
            "Parameters: "+
            ipc.makeString(doDiagnose));
      int resLines=0;
      int amsRc=-1;
      // The first element is the return code, and it is read only when at least one listing line
      // follows it. Otherwise -1 is returned, which diagnoseIDCAMS treats as "no return code
      // available".
      if (result != null) resLines = result.size()-1;
      if (resLines > 0)
         amsRc = ((Integer) result.elementAt(0)).intValue();
      if (amsRc != 0 && doDiagnose)  
         diagnoseIDCAMS(amsRc, command, result);
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
           CimTrace.getIndentString()+
            "Return information: "+
            ipc.makeString(amsRc));
      return amsRc;
   } // checkIDCAMS


   /**
    * Catalogs the msys proclib with IDCAMS DEFINE NONVSAM, unless it is
    * already cataloged. Cataloging is only done if the driving master
    * catalog equals the target master catalog.
    *
    * @return int return code:
    *    <ul><li>0 = catalogued successfully.</li>
    *        <li>1 = not cataloged, because already there with other
    *    cataloged data</li>
    *        <li>2 = driving catalog not found</li>
    *        <li>3 = driving catalog not target catalog</li>
    *        <li>4 = Cataloging proclib unsuccessful.</li></ul>
    */
   private int catalogProclib(IeaParmlibDataset msysNewProclib) {
      final String THISMETHOD = "catalogProclib";
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
           CimTrace.getIndentString()+
            "Parameters: "+
            ipc.makeString(msysNewProclib));
      int rccat=0;
      boolean drivingEqualsTarget = false;
      IeaParmlibDataset alreadyThere =
         ipc.findDatasetInCatalog(msysNewProclib.getName());
      int reasonCode = ipc.getLastError();
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
           CimTrace.getIndentString()+
            "Information: "+
            ipc.makeString("reasonCode from findDatasetInCatalog",
               ipc.makeString(reasonCode)));
      // If a catalog entry with this name already exists, no DEFINE is issued and its catalog name
      // is taken over. The result is 0 when the entry matches the proclib and 1 when it differs.
      if (alreadyThere != null) {
         msysNewProclib.catalogName = alreadyThere.catalogName;
         if (!alreadyThere.equals(msysNewProclib)) {
            logProclibMessage(makeProclibMessage(
               "CIMP0012", msysNewProclib.getName(), 
                msysNewProclib.getVolser().getName(), 
                alreadyThere.getVolser().getName(), null, null));
            rccat = 1;    
         }
      } 
      else {
         IeaParmlibDataset targetMcat = ipc.findTargetMcat();
         IeaParmlibDataset drivingMcat = ipc.findDrivingMcatDynamic();
         // The dynamic lookup of the driving master catalog is preferred; the static lookup is
         // only a fallback.
         if (drivingMcat == null)
            drivingMcat = ipc.findDrivingMcatStatic();
         if (drivingMcat != null) {
            if (targetMcat != null)
               drivingEqualsTarget = targetMcat.equals(drivingMcat);
            if (!drivingEqualsTarget) {
               logProclibMessage(makeProclibMessage(
                  "CIMP0016", msysNewProclib.getName(), 
                  msysNewProclib.getVolser().getName(), null, null, null));
               rccat = 3;
            }
         }
         else {
            logProclibMessage(makeProclibMessage(
               "CIMP0013", null, null,null,null,null));
            rccat = 2;
         }
         if (rccat == 0) {
            // Define can occur now
            Vector defCommand=new Vector(4);
            // Every line but the last ends with the IDCAMS continuation "-". The DEFINE gives the
            // proclib name, device type and volser.
            defCommand.addElement(" DEFINE NONVSAM -");
            defCommand.addElement("     (NAME("+msysNewProclib.getName()+
               ") -");
            defCommand.addElement("      DEVICETYPES("+
               msysNewProclib.getVolser().getDeviceType()+
               ") -");
            defCommand.addElement("      VOLUMES("+
               msysNewProclib.getVolser().getName()+
               "))");
            Vector idcamsReturn = runIDCAMS(defCommand);
            rccat = checkIDCAMS(defCommand, idcamsReturn, true);
            // Any nonzero IDCAMS return code is reported as 4; the code itself was already logged
            // by diagnoseIDCAMS. On success the target master catalog name is kept so init can
            // store it.
            if (rccat == 0) {
               msysNewProclib.catalogName = targetMcat.getName();
               logProclibMessage(makeProclibMessage("CIMP0009", 
                  msysNewProclib.getName(), targetMcat.getName(), null,null,null));
            } 
            else rccat = 4;
         }
      }
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
           CimTrace.getIndentString()+
            "Return information: "+
            ipc.makeString(rccat));
      return rccat;
   } // catalogProclib

   

   /**
    * Get the length of an array object.
    *
    * @param     arrayObject
    *            input array Object
    * @return    array length as int, 0 for <tt>null</tt>
    */
   protected static int getArrayLength(Object[] arrayObject) {
      int len=0;
      if (arrayObject != null) {
         len=Array.getLength(arrayObject);
      }
      return len;
   }   


   /**
    * Allocates, catalogs and adds the msys proclib to the Master
    * Scheduler JCL if there's not yet a proclib in use (LDAP Property
    * "CimProclibNameVolser"), or it is not cataloged, or it is not
    * added to the Master Scheduler JCL.
    *
    * @throws CimException
    *     if any of these steps fails
    *
    */
   public void init() throws CimException {
   
      final String THISMETHOD = "init";

      // The controller is kept in a static field, so all instances and the static getters share
      // it.
      ipc = IeaParmlibController.getIPC();
      if (ipc == null) {
         if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
               CimTrace.getIndentString()+
                "Information: "+
                "IeaParmlibController not available !");
         throw new CimException(null);
      }

      // cvTrace is set only once; later init calls keep the first trace object.
      if (cvTrace == null)
         cvTrace = ipc.getExtendedTrace();
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
           CimTrace.getIndentString()+
            "Parameters: "+
            ipc.makeString(classVersion, myCallers()));
      int rci=0;

      if (ivSupporterObject == null) {
          ivSupporterObject = ipc.getSupporterObject();
      }
      // The handler is static and is rebuilt on every init with the supporter object's NLS
      // setting.
      ivMessageHandler = new CimMessageHandler("CimProclibMessages","com.ibm.cim.nls",
          ivSupporterObject.getNls());
      if (ivMessageHandler == null) {
         if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
               CimTrace.getIndentString()+
                "Information: "+
                "CimMessageHandler not available !");
         throw new CimException(null);
      }

      ldapAccess = new IeaParmlibLDAPAccess(ivSupporterObject);
      if (ldapAccess == null) {
         ipc.ldapAlarm("READ", THISCLASS, THISMETHOD, true);
         rci =1;
      }

      // The sysplex Property "CimProclibNameVolser" reads as null on LDAP failure (rci 7). It
      // reads as an empty string when no proclib is known yet, in which case a new one is
      // allocated. Otherwise it holds "name,volser".
      String ldap1 = null;
      boolean retry = false;
      if (rci==0) {
         do {
            rci = 0;
            retry = false;
            ldap1 = ldapAccess.getSysplexProperty("CimProclibNameVolser");
            if (ldap1 != null) {
               if (strlen(ldap1)==0) {
                  msysProclib = new CimProclib(null, null, this);
                  if (msysProclib != null) {
                     int rcal = msysProclib.allocateProclib(ldapAccess);
                     if (rcal!=0) rci=3;
                  } 
                  else rci = 4;
               } 
               else {
                  // The comma must have at least one character before it: "A.B,VOL001" gives name
                  // "A.B" and volume "VOL001". An empty part gives rci 5; no comma, or a leading
                  // one, gives rci 6.
                  int whereComma = ldap1.indexOf(',');
                  if (whereComma > 0) {
                     String proclibDSN = ldap1.substring(0, whereComma);
                     String proclibVolume = ldap1.substring(whereComma+1);
                     if (strlen(proclibDSN) > 0 &&
                         strlen(proclibVolume)> 0) {
                        msysProclib = new CimProclib(proclibDSN,
                              new IeaParmlibVolser(proclibVolume), this);
                     }
                     else rci = 5;
                  } 
                  else rci = 6;

                  if (rci==0) {
                     if (retry)
                        retry = false;
                     else if (msysProclib.exists()!=0) {
                        // remembered proclib is gone: forget it and allocate anew
                        logProclibMessage(makeProclibMessage("CIMP0007",
                           msysProclib.getVolser().getName(), 
                           msysProclib.getName(), null, null, null));
                        // After the Property is removed the loop runs again, and rci is reset at
                        // its top. Meanwhile rci 99 keeps the existence check below from reporting
                        // CIMP0006 in this pass.
                        ldapAccess.removeSysplexProperty(
                           "CimProclibNameVolser");
                        rci = 99;	 
                        retry = true;
                     }
                  }
               }
               // After allocation or lookup the proclib must exist; otherwise init fails with rci
               // 14.
               if (rci==0 && msysProclib.exists()!=0) {	
                  logProclibMessage(makeProclibMessage("CIMP0006",
                     msysProclib.getVolser().getName(), 
                     msysProclib.getName(), null, null, null));
                  rci=14;
               }            
            }
            else {
               ipc.ldapAlarm("READ", THISCLASS, THISMETHOD, true);
               rci = 7;
            }
         } while (retry);
      }

      if (rci==0) {
         // A null ProclibCataloged means an LDAP read failure (rci 11). An empty value means
         // cataloging is still to be done. Any other content skips cataloging.
         String ldapResult = ldapAccess.getImageProperty("ProclibCataloged");
         if (ldapResult==null) {
            ipc.ldapAlarm("READ", THISCLASS, THISMETHOD, true);
            rci = 11;
         }
         else if (ldapResult.equals("")) {
            // Not yet cataloged
            int rccat = catalogProclib(msysProclib);
            if (rccat==0) {
               // The Property is read again and written only if it does not already say "TRUE".
               // The value stored is the catalog name, not "TRUE". A missing catalog name is only
               // traced and does not fail init.
               if (!ldapAccess.getImageProperty("ProclibCataloged").equals("TRUE")) {
                  if (msysProclib.catalogName==null) {
                     if (CimExtendedTrace.cvTrcLvl)
                        CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
                           CimTrace.getIndentString()+
                            "Information: "+
                            "Internal error C.P.S.#1158");
                  }
                  else if (!ldapAccess.setImageProperty("ProclibCataloged",
                     msysProclib.catalogName)) {
                     ipc.ldapAlarm("WRITE", THISCLASS, THISMETHOD, true);
                     rci=12;	
                  }
               }
            }
            else
               rci=13;
         }
      }
      
      if (rci==0) {
         // Any value other than "TRUE", empty included, starts the Master Scheduler JCL update;
         // null means an LDAP read failure (rci 8).
         String ldapResult = ldapAccess.getImageProperty("ProclibAddedToJCL");
         if (ldapResult==null) {
            ipc.ldapAlarm("READ", THISCLASS, THISMETHOD, true);
            rci = 8;
         }
         else if (!ldapResult.equals("TRUE")) {
            // Internal development policy may allow JCL update
            if (CimProclib.developmentPolicy == null) 
               msysProclib.getPolicyValues();
            if (CimProclib.updateMJCL) {
               // Need to update Master Scheduler JCL
               int rcadt = addToMasterJCL(msysProclib);
               if (rcadt==0) {
                  // As with ProclibCataloged, the Property is read again and written only if it is
                  // not yet "TRUE".
                  if (!ldapAccess.getImageProperty("ProclibAddedToJCL").equals("TRUE")) {
                     if (!ldapAccess.setImageProperty("ProclibAddedToJCL", "TRUE")) {
                        ipc.ldapAlarm("WRITE", THISCLASS, THISMETHOD, true);
                        rci = 9;	
                     }
                  }
               }
               else
                  rci = 10;
            }
            else {
               if (CimExtendedTrace.cvTrcLvl)
                  CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
                     CimTrace.getIndentString()+
                      "Information: "+
                      "Update of Master Scheduler JCL suppressed due to "+
                      "internal development option.");
            }
         }
      }

      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
           CimTrace.getIndentString()+
            "Return information: "+
            ipc.makeString(rci));

      // Any nonzero rci ends in the same generic CIMP0020 exception. Steps already done, such as
      // allocation or cataloging, are not undone.
      if (rci != 0) throw new CimException(
         makeProclibMessage("CIMP0020", null, null, null, null, null));

   } // init


   /**
    * 9999 means no TSO return code was received.
    */
   int tsoRc = 9999;
   int tsoLines = 0;

   /**
    * Issues a TSO command. The first element of the returned Vector
    * is the return code of the command; it is also kept in
    * <tt>tsoRc</tt>, the number of following lines in <tt>tsoLines</tt>.
    * 
    * @return     the command output, or <tt>null</tt> on failure
    */
   private Vector myTSOCommand(String command) {
      final String THISMETHOD = "myTSOCommand";
   
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
           CimTrace.getIndentString()+
            "Parameters: "+
            ipc.makeString(command));
      int reasonmy = 0;
      // tsoRc stays 9999 and tsoLines stays -1 when the command throws or returns null; the
      // exception is dropped.
      tsoRc = 9999;
      tsoLines = -1;
      Vector commou = null;
      try {
        commou = CimHostUtilities.cmdTSO(command);
      } 
      catch (CimException e) {
         commou = null;
      }
      if (commou != null) tsoLines = commou.size()-1;
      if (tsoLines >= 0)
         tsoRc = ((Integer) commou.elementAt(0)).intValue();
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
           CimTrace.getIndentString()+
            "Return information: "+
            ipc.makeString(commou));
      return commou;
   } // myTSOCommand


   /**
    * Returns the four nearest callers as one String, for trace output.
    */
   String myCallers() {
      return ipc.makeString(
         ipc.myCaller(1), ipc.myCaller(2), ipc.myCaller(3), ipc.myCaller(4));
   }


   /**
    * Builds a proclib message from the message bundle. The product name
    * is always the first fill-in, followed by the given ones.
    * 
    * @param  messageKey
    *    key of the message String in the Message Bundle
    * @return ready built CimMessage
    */
   protected CimMessage makeProclibMessage(
         String  messageKey, 
         String  fillIn1,
         String  fillIn2,
         String  fillIn3,
         String  fillIn4,
         String  fillIn5
      ) {
      String THISMETHOD = "makeParmlibMessage";
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
           CimTrace.getIndentString()+
            "Parameters: "+
            "Message key: "+messageKey+
            CimExtendedTrace.getIndentString()+" Fill-in #1:" +fillIn1+
            CimExtendedTrace.getIndentString()+" Fill-in #2:" +fillIn2+
            CimExtendedTrace.getIndentString()+" Fill-in #3:" +fillIn3+
            CimExtendedTrace.getIndentString()+" Fill-in #4:" +fillIn4+
            CimExtendedTrace.getIndentString()+" Fill-in #5:" +fillIn5);
      CimMessage message;
      // Slot 0 always holds the product name, slots 1 to 5 the caller's fill-ins, and slots 6 to 9
      // stay null.
      String [] fillIns = new String[10];
      for (int i=0; i<fillIns.length; i++) fillIns[i] = null;
      fillIns[0] = ourProductName;
      fillIns[1] = fillIn1;
      fillIns[2] = fillIn2;
      fillIns[3] = fillIn3;
      fillIns[4] = fillIn4;
      fillIns[5] = fillIn5;
      try {
         // If the message cannot be built, the message carried by the exception is returned
         // instead.
         message = ivMessageHandler.getCimMessage(messageKey, fillIns);
      }
      catch (CimException e) {
         // fall back to the message carried by the exception
         message = e.getCimMessage();
      }
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
           CimTrace.getIndentString()+
            "Return information: "+
            null);
      return message;
   } // makeParmlibMessage 


   /**
    * Logs a proclib message to the supporter log of the Supporter Object.
    *
    * @param  message
    *    the message to be logged
    */
   void logProclibMessage(CimMessage message) {
      String THISMETHOD = "logParmlibMessage";
      if (CimExtendedTrace.cvTrcLvl) 
         cvTrace.internalCall(
            null, true, THISCLASS, THISMETHOD);
      // A failure to log is only traced; callers never see it.
      try {
            ivSupporterObject.getSupporterLog().logMessage (message);
            if (CimExtendedTrace.cvTrcLvl) 
               CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
                  CimTrace.getIndentString()+
                   "Information: "+
                   ipc.makeString(
                      "logging message:", message.getText(true)));
      }
      catch (CimException e) {
         if (CimExtendedTrace.cvTrcLvl) { 
            cvTrace.diagnostic (
               "CimException when trying to log: "+message.getText(true),THISCLASS, THISMETHOD);
            cvTrace.traceException(e);
         }
      }
      if (CimExtendedTrace.cvTrcLvl) 
         cvTrace.internalCall(
            null, false, THISCLASS, THISMETHOD);
   } // logProclibMessage


   /**
    * one-line Vector built out of an input String
    *
    * @param     l1
    *            one line as String
    * @return    Vector containing l1
    */
   Vector s2v(String l1) {
      Vector resuV=new Vector(5,5);
      resuV.addElement(l1);
      return resuV;
   }


   /**
    * two-line Vector built out of two input lines
    *
    * @param     l1,2
    *            two lines as Strings
    * @return    2-element Vector containing l1,l2
    */
   Vector s2v(String l1,String l2) {
      Vector resuV=s2v(l1);
      resuV.addElement(l2);
      return resuV;
   }


   /**
    * three-line Vector built out of three input lines
    *
    * @param     l1,2,3
    *            three lines as Strings
    * @return    3-element Vector containing l1,l2,l3
    */
   Vector s2v(String l1,String l2,String l3) {
      Vector resuV=s2v(l1,l2);
      resuV.addElement(l3);
      return resuV;
   }


   /**
    * string built out of an input vector
    *
    * @param     inputVector
    *               a Vector contains lines of a string
    * @return    String containing all lines of the vector
    *            as one (each followed by a '\n' char)
    */
   String v2s(Vector inputVector) {
      String resuString="";
      if (inputVector != null) {
         for (int i=0;i<inputVector.size();i++)
            resuString += (String) inputVector.elementAt(i)+"\n";
      }
      return resuString;
   } // v2s


   /**
    * string built out of an input vector, skipping its first element.
    *
    * @param     inputVector
    *               a Vector contains lines of a string
    * @return    String containing all lines of the vector
    *            but the first as one (each followed by a '\n' char)
    */
   String v2sX1st(Vector inputVector) {
      // Used for IDCAMS results, whose first element is the return code; null or a one-element
      // Vector gives "".
      String resuString="";
      if (inputVector != null && inputVector.size()>1) {
         for (int i=1;i<inputVector.size();i++)
            resuString += (String) inputVector.elementAt(i)+"\n";
      }
      return resuString;
   }


   /**
    * Starts IDCAMS as authorized utility with the given
    * <i>amsCommand</i> lines.
    *
    * @param     amsCommand
    *            lines to be executed by IDCAMS
    * @return    Vector whose first element is the return code
    *            (as Integer object), followed by the listing lines,
    *            or <tt>null</tt> if IDCAMS could not be run
    */
   Vector runIDCAMS(Vector amsCommand){
      final String THISMETHOD = "runIDCAMS";
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
           CimTrace.getIndentString()+
            "Parameters: "+
            "Starting IDCAMS with: "+
            ipc.makeString(amsCommand));
      Vector amsReturn=null;
        try {
            amsReturn = 
               CimHostUtilities.runAuthorizedUtility("IDCAMS",amsCommand,null);
        } catch (CimException ce) {
         if (CimExtendedTrace.cvTrcLvl)
            cvTrace.traceException(ce);
        }
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
           CimTrace.getIndentString()+
            "Return information: "+
            ipc.makeString(amsReturn));
      return amsReturn;
   } // runIDCAMS


   /**
    * Starts IDCAMS with the given <i>amsCommand</i>, the
    * specification being a 1-line string. 
    *
    * @param  amsCommand the IDCAMS command to be executed
    */
   Vector runIDCAMS(String amsCommand){
      return runIDCAMS(s2v(amsCommand));
   }


   /**
    * Starts IDCAMS with a 2-line command.
    *
    * @param  line1
    *    1st line of IDCAMS command
    * @param  line2
    *    2nd line of IDCAMS command
    * @return see runIDCAMS(Vector)
    */
   Vector runIDCAMS(String line1, String line2) {
      return runIDCAMS(s2v(line1, line2));
   }


   /**
    * Starts IDCAMS with a 3-line command.
    *
    * @return    see runIDCAMS(Vector)
    */
   Vector runIDCAMS(String line1, String line2, String line3) {
      return runIDCAMS(s2v(line1, line2, line3));
   }


   /**
    * Diagnosis of an IDCAMS operation
    *
    * @param       amsRc
    *              IDCAMS return code for the last call, -1 if
    *              none is available
    * @param       idcamsCommand
    *              Vector containing lines of the IDCAMS input
    * @param       idcamsReturn
    *              Vector containing lines of the IDCAMS output
    */
   void diagnoseIDCAMS(int amsRc, Vector idcamsCommand, Vector idcamsReturn) {
      // With a return code and output, CIMP0015 shows the code, the command and the listing
      // without its return code; otherwise CIMP0014 shows only the command.
      if (amsRc != -1 && idcamsReturn != null) {
         logProclibMessage(makeProclibMessage("CIMP0015", 
            (new Integer(amsRc)).toString(),
            v2s(idcamsCommand), v2sX1st(idcamsReturn), null, null));
      }
      else {
         logProclibMessage(makeProclibMessage("CIMP0014",
            v2s(idcamsCommand) , null, null, null, null));
      }
   }


   /**
    * The SYSCIMXX pair is fetched once and cached in cimxxValue; whichOne 0 is the actual value, 1
    * the committed one. Returns "" when no IeaParmlibController is available, and then nothing is
    * cached.
    */
   private static String getSYSCIMXX(int whichOne, String THISMETHOD) {
      if (ipc == null)
         ipc = IeaParmlibController.getIPC();
      if (ipc != null) {
         if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
              CimTrace.getIndentString()+
               "Parameters: "+
               ipc.makeString(whichOne));
         if (cimxxValue == null)
            cimxxValue = ipc.getSYSCIMXX();
         if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2, THISCLASS+"."+THISMETHOD,
              CimTrace.getIndentString()+
               "Return information: "+
               cimxxValue[whichOne]);
         return cimxxValue[whichOne];
      }
      return "";
   }

   
   /**
    * strlen of Input String
    *
    * @param     stringOrNull
    *               String, may be <tt>null</tt>
    * @return    length of the String, or 0 if it's a null
    *            reference
    */
   private int strlen(String stringOrNull) {
      // Lets null and "" be treated alike in length checks.
      int len=0;
      if (stringOrNull != null)
         len = stringOrNull.length();
      return len;
   }   

    /**
    * Returns the LDAP access routines.
    *
    * @return the LDAP access routines
    */
   protected IeaParmlibLDAPAccess getLdapAccess() {
      return ldapAccess;
   }

   public int checkPerformUpdate(CimRequest r, boolean a, CimManagedObject mo) {
	   return 3;
   }
    public int simulatePerformUpdate(CimRequest r, boolean a, CimManagedObject mo) {
  	   return 3;
    }
    public int performUpdate(CimRequest r, boolean a, CimManagedObject mo) {
 	   return 3;
    }
       
    public int checkUndoUpdate(CimRequest r) {
   	   return 3;
    }
    
    public int simulateUndoUpdate(CimRequest r) {
    	   return 3;
    }
    public int undoUpdate(CimRequest r) {
  	   return 3;
    }
    public CimValueFolder[] getActualValue(CimManagedObject mo) {
  	   return null;
   }
   

}
