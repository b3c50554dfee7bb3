package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimManagedObjectID;
import com.ibm.cim.bind.CimResourceController;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.schema.CimResourceAssociationElement;
import com.ibm.cim.bind.schema.CimResourceElement;
import com.ibm.cim.bind.schema.CimResourceFunctionElement;
import com.ibm.cim.bind.schema.CimResourceReferenceElement;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimDatasetDD;
import com.ibm.cim.host.CimDatasetDDDisposition;
import com.ibm.cim.host.CimDatasetDDLocation;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.host.CimDatasetReader;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimTrace;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Most state is static and shared by every instance: the LDAP access, both libraries, the cache
 * anchor, the init flag and the environment.
 */
public class IeaParmlibController extends CimTreeResourceController{
   private static IeaParmlibLDAPAccess ldap = null;
   private static boolean byndYnitWasCalled = false;
   private static IeaParmlibSMALibrary ourParmlib = null;
   private static IeaParmlibSMALibrary ourTemplib = null;

   /**
    * Output of findInParmlib. It holds the library that contains the member, or null.
    */
   IeaParmlibDataset resultLibr;

   private Vector parmlibConcatenation = new Vector(20);
   private Vector loadLibs = new Vector(3);

   private static IeaParmlibCacheElement cvCacheAnchor = null;
   private Vector volserVector = new Vector(5,5);
   /**
    * Set by findTargetMcat on every call, and null when no catalog was resolved.
    */
   IeaParmlibDataset targetMcatStat = null;
   private Hashtable msysSuffixes = new Hashtable(30);
   /**
    * Any value other than 1 makes findInParmlib substitute ourTemplib for ourParmlib.
    */
   static int currentEnvironment = 999;
   private static String usedPolicyName = "ParmlibCleanup";

   /**
    * Searches parmlibConcatenation or loadLibs in order for memberName. As a side effect it leaves
    * the library that holds the member in resultLibr.
    */
   private boolean findInParmlib(String memberName, boolean useParmlibConcat)
   {
      boolean found = false;
      int libix = 0;

      String THISMETHOD = "findInParmlib";

      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Parameters: " +
                          makeString("member:",memberName,
                                     myCaller(1)));

      do
      {
         resultLibr = null;
         int vSize;                    //Size of Vector
         
         if (useParmlibConcat)
         {
            vSize = getVectorSize(parmlibConcatenation);
            if (vSize > libix)
               resultLibr = (IeaParmlibDataset)parmlibConcatenation.elementAt(libix);
         }
         else
         {
            vSize = getVectorSize(loadLibs);
            if (vSize > libix)
               resultLibr = (IeaParmlibDataset)loadLibs.elementAt(libix);
         }
         // An empty first slot means the chosen list was never filled. This is reported, and the
         // call then returns false.
         if (libix == 0 && resultLibr == null)
         {
            internalError(true,"807",
                              "Method " + THISMETHOD + " for " + 
                              memberName + " " +
                              myCaller(1) + 
                              " without input data.",
                              "",
                              "This may be a logic error.");
         }
         // Setting found before the null check is what ends the loop past the last library: an
         // empty slot leaves found true, and the check after the loop turns it back to false.
         found = true;
         if (resultLibr != null)
         {
            // Outside environment 1, a hit on ourParmlib's dataset is redirected to ourTemplib's
            // dataset. Only environment 1 reads the parmlib itself.
            if ( resultLibr.getName().equalsIgnoreCase(ourParmlib.getDS().getName()) &&
                     currentEnvironment != 1)
            {
               resultLibr = ourTemplib.getDS();
            }

            if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                             CimTrace.getIndentString() + "Information: " +
                             makeString("Now trying to find ",
                                        memberName,
                                        "in",makeString(resultLibr)));

            CimDatasetDD libdd = null;

            try //open member in parmlib dsn
            {
               libdd = new CimDatasetDD(new CimDatasetDDName(resultLibr.getName(),memberName),
                              new CimDatasetDDLocation(resultLibr.getVolser().getName()),
                              new CimDatasetDDDisposition((byte) 8),
                              null,null);
               // The member is opened only to prove that it exists, and is closed right away. Any
               // IOException or CimException counts as "not in this library", and the search moves
               // to the next one.
               BufferedReader rdr = new BufferedReader(new CimDatasetReader(libdd));

               if (CimExtendedTrace.cvTrcLvl)
                  CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                                   CimTrace.getIndentString() + "Information: " +
                                   makeString("Open for DD",makeString(libdd),
                                              " successfully completed"));

               rdr.close();
            }
            catch (IOException io)
            {
               found = false;
               if (CimExtendedTrace.cvTrcLvl)
                  CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                                   CimTrace.getIndentString() + "Information: " +
                                   makeString(memberName,"not found in",
                                                           makeString(resultLibr),"(IOERROR)"));
            }
            catch (CimException ce)
            {
               found = false;
               if (CimExtendedTrace.cvTrcLvl)
                  CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                                   CimTrace.getIndentString() + "Information: " +
                                   makeString(memberName,"not found in", 
                                                           makeString(resultLibr),"(CimExcption)"));
            }
            // Deallocation is tried after both success and failure, and its errors are ignored so
            // that one bad library cannot stop the search.
            try
            {
               if (libdd != null)
                  libdd.deallocate();
            }
            catch (CimException ce)
            {
            }
         }
         libix++;
      } while (!found); // until found or end of Vector
      // On a false return resultLibr is always null, because the loop only stops on a successful
      // open or on an empty slot.
      if (resultLibr == null)
         found = false;

      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Return information: " +
                          makeString("found=",found,makeString(resultLibr)));

      return found;
   }
   String findMsysSuffixForMember(String memberName)
   {
      String THISMETHOD = "findMsysSuffixForMember";
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Parameters: " +
                          makeString("member=",memberName));

      String upperKey = memberName.toUpperCase() + "Suffix";
      String suffix = null;

      // A cached suffix wins. Otherwise LDAP is asked under the uppercased member name plus
      // "Suffix", for example "ieasys" becomes "IEASYSSuffix".
      suffix = (String) msysSuffixes.get(upperKey);
      if (suffix == null)
      {
         suffix = ldap.getImageProperty(upperKey);
         if (suffix == null)
            ldapAlarm("READ","IeaParmlibController","findMsysSuffixForMember", true);
         else
         if (strlen(suffix) > 0)
            msysSuffixes.put(upperKey, suffix);
      }
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Return information: " + 
                          makeRcString(suffix));
      return suffix;
   }
   public IeaParmlibDataset findTargetMcat()
   {
      String THISMETHOD = "findTargetMcat";
      IeaParmlibDataset catalog = null;

      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Parameters: " +
                          null);

      int reason = 0;
      String mcat = null;
      String volumeserial = null;
      CimValueFolder[] cvfmcat = getActualValueFromGlobalName("MasterCatalog");

      // A null result counts as zero folders and also gives reason 1.
      if (getArrayLength(cvfmcat) != 1)
         reason = 1; // not exactly one master catalog
      else
      {
         CimValueFolder cvf = cvfmcat[0];
         if (cvf != null)
         {
            short folderType = cvf.getFolderType();
            if (folderType != 102)
               reason = 2;
            else
            {
               try
               {
                  CimValueFolder mc = cvf.getElementByName("Mcat");
                  if (mc != null)
                  {
                     mcat = mc.getValue();
                     mc = cvf.getElementByName("VolumeSerial");
                     if (mc != null)
                     {
                        volumeserial = mc.getValue();
                        if (volumeserial == null)
                           reason = 8;
                     }
                     else
                        reason = 5;
                  }
                  else
                     reason = 4;
               }
               catch (CimException cex)
               {
                  reason = 7;
               }
            }
         }
         else
            reason = 3;
      }
      // The reason codes 1 to 8 only reach the trace. Callers see just a null catalog.
      if (reason == 0)
      {
         IeaParmlibVolser vs = findVolser(volumeserial);
         // Only an isVolserOnline() result of 1 blocks the catalog. It logs IEACIM0057 and gives
         // reason 6.
         if (vs.isVolserOnline() == 1)
         {
            logParmlibMessage( makeParmlibMessage("IEACIM0057",
                              vs.getName(), "processing of SYSCAT in LOADxx", null, null, null));
            reason = 6;
         }
         else
            catalog = new IeaParmlibDataset(mcat,vs);
      }
      // Overwritten on every call, so a failed lookup clears any earlier catalog.
      targetMcatStat = catalog;
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Return information: " +
                          makeString(makeString(reason),
                                     makeString(catalog)));

      return catalog;
   }
   /**
    * Returns null for a null or empty name. Otherwise it returns the one shared entry for the
    * uppercased name, creating and registering it on first use, so repeated calls with "abc" and
    * "ABC" yield the same object.
    */
   public IeaParmlibVolser findVolser(String volser)
   {
      String THISMETHOD = "findVolser";
      IeaParmlibVolser volsv = null;
      if (volser != null)
      {
         String uVolser =  volser.toUpperCase();
         if (!uVolser.equals(""))
         {
            int dim = volserVector.size();
            if (dim > 0)
            {
               for (int i = 0; i < dim; i++)
               {
                  IeaParmlibVolser oneVolser = (IeaParmlibVolser) volserVector.elementAt(i);
                  if (oneVolser.getName().equals(uVolser) )
                  {
                     volsv = oneVolser;
                     break;
                  }
               }
            }
            if (volsv == null)
            {
               volsv = new IeaParmlibVolser(uVolser);
               volserVector.addElement(volsv);
            }
         }
      }
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Information: " +
                          makeString(volsv));
      return volsv;
   }
   /**
    * Turns a null object, a CimException or a NullPointerException into a null result, so callers
    * must handle null.
    */
   private CimValueFolder[] getActualValueCatch0(CimManagedObject cmo)
   {
      String THISMETHOD = "getActualValueCatch0";
      CimValueFolder[] folders = null;
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Parameters: " +
                          makeString("MO=", makeString(cmo)));
      if (cmo != null)
         try
         {
            folders = getActualValue(cmo);
         }
         catch (CimException e)
         {
            if (CimExtendedTrace.cvTrcLvl)
               cvTrace.traceException(e);
            folders = null;
         }
         catch (NullPointerException ne)
         {
            if (CimExtendedTrace.cvTrcLvl)
               cvTrace.traceException(ne);
            folders = null;
         }
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Return information: " +
                          makeString(folders));
      return folders;
   }
   public CimValueFolder[] getActualValueFromGlobalName(String globalName)
   {
      String THISMETHOD = "getActualValueFromGlobalName";
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Parameters: " +
                          makeString("Globalname=", globalName));
      CimManagedObjectID moid1 = this.createParmlibResolvedManagedObjectID(globalName, null);
      CimValueFolder[] folders = (getActualValueCatch0(new CimManagedObject(moid1,globalName)));

      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Return information: " +
                          makeString(folders));

      return folders;
   }
   /*
    * getActualRefreshValueFromGlobalName(globalName)
    *   reads the parmlib to find globalname and then return the values of the globalname
    */
   public CimValueFolder[] getActualRefreshValueFromGlobalName(String globalName)
   {
      String THISMETHOD = "getActualRefreshValueFromGlobalName";
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Parameters: " +
                          makeString("Globalname=", globalName));

      // Environment 1 makes findInParmlib read the parmlib instead of ourTemplib. The cache and
      // the init flag are reset both before and after the read, so values cached under one
      // environment are not served under the other.
      int saveEnv = currentEnvironment;

      setEnvironment(1);
      removeElementsFromCache(null,null,null);
      byndYnitWasCalled = false;

      CimValueFolder[] folders =  getActualValueFromGlobalName(globalName);

      // The saved environment is put back only if the lookup returns normally.
      setEnvironment(saveEnv);
      removeElementsFromCache(null,null,null);
      byndYnitWasCalled = false;

      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Return information: " +
                          makeString(folders));

      return folders;
   }
   /**
    * A null array counts as length 0.
    */
   protected static int getArrayLength(Object[] arrayObject)
   {
      int len = 0;
      if (arrayObject != null)
         len = Array.getLength(arrayObject);
      return len;
   }
   String getCleanupPolicyName()
   {
      return usedPolicyName;
   }
   /**
    * Returns the parts of the 'from' reference of the concatenation_from association. It returns
    * null when there is no such association or the reference cannot be read. memberName must not
    * be null.
    */
   private String[] getConcatFrom(CimResourceElement cre, String memberName)
   {
      String THISMETHOD = "getConcatFrom";

      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Parameters: " +
                          makeString("cre=", makeString(cre),
                                     "memberName=", memberName));

      String[] refNameParts = null;


      // IEASYM and IEASYS do not use the schema association and get fixed reference parts.
      if (memberName.equalsIgnoreCase("IEASYM"))
      {
         refNameParts = new String[3];
         refNameParts[0] ="LOAD";
         refNameParts[1] = "IEASYM";
         refNameParts[2] ="Suffixes";
      }
      else
      if (memberName.equalsIgnoreCase("IEASYS"))
      {
         refNameParts = new String[3];
         refNameParts[0] ="IEASYS";
         refNameParts[1] = "SYSPARM";
         refNameParts[2] ="Suffixes";
      }
      else
      {

         CimResourceAssociationElement[] craeArray = cre.getAssociationsOfType("concatenation_from");

         int nrOfAssociations = getArrayLength(craeArray);
         if (nrOfAssociations > 0)
         {
            if (nrOfAssociations > 1)
               internalError(true,
                                    "792",
                                    "More then one 'concatenation_from'-association reveived from schema.",
                                    "",
                                    "Only the first one is used.");
   
            // Only the first association is used, even when 792 has reported more than one.
            CimResourceAssociationElement crae = craeArray[0];
            CimResourceReferenceElement crreRef = null;
            try
            {
               crreRef = crae.getReferenceByName("from");
               if (CimExtendedTrace.cvTrcLvl)
                  CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                                   CimTrace.getIndentString() + "Information: " +
                                   makeString("CimResourceReferenceElement=",makeString(crreRef)));
   
               String[] refNameArray = crreRef.getRefName();
               if (CimExtendedTrace.cvTrcLvl)
                  CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                                   CimTrace.getIndentString() + "Information: " +
                                   makeString("RefName=",refNameArray));
               refNameParts = separateStringArraySeparatedBySlashes(refNameArray);
            }
            catch (CimException cxe)
            {
               if (CimExtendedTrace.cvTrcLvl)
                  cvTrace.traceException(cxe);
               refNameParts = null;
            }
   
            // Parts 0 and 1 must be non-empty, and part 2 must start with SUFFIX, GLOBAL or
            // COMMAND in any case. A failure is only reported, and the parts are still returned.
            boolean concatError = true;
            if (refNameParts != null)
            {
               concatError = false;
               // Indexes 0 to 2 are read without a length check, so the split name needs at least
               // three entries.
               String test1 = refNameParts[0];
   
               if (test1 == null)
                  concatError = true;
               else
                  if (test1.length() == 0)
                     concatError = true;
   
               test1 = refNameParts[1];
   
               if (test1 == null)
                  concatError = true;
               else
                  if (test1.length() == 0)
                     concatError = true;
   
               //suffix must not be null! Set to default if null.
               if (refNameParts[2] == null)
                  refNameParts[2] = "Suffixes";
   
               test1 = refNameParts[2];
               test1 = test1.toUpperCase();
               if ( (!test1.startsWith("SUFFIX")) &&  (!test1.startsWith("GLOBAL")) && (!test1.startsWith("COMMAND")))
                  concatError = true;
            }
            if (concatError)
               internalError(true,"801", 
                                 "Unexpected value returned from association 'concatenation_from'.",
                                 "Returned value is: " + makeString(refNameParts),
                                 "Processing continues");
         }
      }
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Return information: " +
                          makeString(refNameParts));

      return refNameParts;
   }
   /**
    * Returns null when the schema has no element for the global name.
    */
   private CimResourceElement getCREFromMO(CimManagedObject cmo)
   {
      String globalName = cmo.getGlobalName();
      CimResourceElement cre;
      try
      {
         cre = ivSchema.getResourceElement(globalName);
      }
      catch (CimException cex)
      {
         cre = null;
      }
      return cre;
   }
   /**
    * Follows schema element, first concatenation_from association, its 'from' reference, and that
    * reference's "dominance" function. Any missing step, a NullPointerException or a CimException
    * gives null, and the reason code goes only to the trace.
    */
   protected CimResourceFunctionElement getDominanceRFE(CimManagedObject mo) throws CimException
   {
       String THISMETHOD = "getDominanceRFE";
       CimResourceFunctionElement crfe = null;

       if (CimExtendedTrace.cvTrcLvl)
          CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                           CimTrace.getIndentString() + "Parameters: " +
                           makeString(mo));
      int reason = 0;
      try
      {
         CimValueFolder cvf = ivSchema.createValueFolder(mo.getGlobalName());

         if (cvf != null)
         {
            CimResourceElement cre  = cvf.getResourceElement();
            if (cre != null)
            {
               CimResourceAssociationElement[] creaa = cre.getAssociationsOfType("concatenation_from");
               if (getArrayLength(creaa) > 0)
               {
                  CimResourceAssociationElement crea= creaa[0];
                  if (crea != null)
                  {
                     CimResourceReferenceElement crre= crea.getReferenceByName("from");
                     if (crre != null)
                     {
                        crfe = crre.getFunctionOfType("dominance");
                        if (crfe == null)
                           reason = 6;
                     }
                     else
                        reason = 5;
                  }
                  else
                     reason = 4;
               }
               else
                  reason = 3;
            }
            else
               reason = 2;
         }
         else
            reason = 1;
      }
      catch (NullPointerException npe)
      {
         reason = 7;
      }
      catch (CimException cex)
      {
         reason = 8;
      }
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Return information: " +
                          makeString("result=", reason, 
                                      makeString(crfe)));
       return crfe;
   }
   /**
    * Returns null, not an empty array, when nothing matches.
    */
   private IeaParmlibCacheElement[] getElementsFromCache(String memberName, String optionalSuffix)
   {
      String THISMETHOD = "getElementsFromCache";

      IeaParmlibCacheElement[] cacheElements = null;
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Parameters: " +
                          makeString("Member=", memberName,
                                     "Suffix=",optionalSuffix));

      // The array is sized by countElementsInCache, so the matching below has to agree with that
      // count or the index overflows. For example, a count of 2 with three matching entries fails
      // on the third.
      int count = countElementsInCache(memberName, optionalSuffix);

      String compare =  memberName.toUpperCase();

      if (count > 0)
      {
         cacheElements = new IeaParmlibCacheElement[count];
         count = 0;
         IeaParmlibCacheElement curElement = cvCacheAnchor; // start with 1st element in cache
         while (curElement != null)
         {
            // The member name is compared ignoring case, but the suffix is compared exactly. A
            // null suffix takes every suffix of the member.
            if (compare.equalsIgnoreCase(curElement.getMemberNameNoSuffix()) )
            {
               boolean take = false;
               if (optionalSuffix == null)
                  take = true;
               else
                  take = optionalSuffix.equals(curElement.getSuffix());
               
               if (take)
               {
                  cacheElements[count] = curElement;
                  count++;
               }
            }
            curElement = curElement.getNextElement();
         }
      }
      if (CimExtendedTrace.cvTrcLvl)
         CimTrace.trace(2,"IeaParmlibController."+THISMETHOD, 
                          CimTrace.getIndentString() + "Return information: " +
                          makeString("RetCacheEle=",makeString(cacheElements)));
      return cacheElements;
   }
   public CimExtendedTrace getExtendedTrace()
   {
      return cvTrace;
   }
}
