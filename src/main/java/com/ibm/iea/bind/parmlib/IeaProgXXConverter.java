package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimManagedObjectID;
import com.ibm.cim.bind.CimManagedObjectIDPart;
import com.ibm.cim.bind.CimOrderedHashtable;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimPolicy;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Supports the conversion of the IEAAPFxx and LNKLSTxx parmlib entries
 * to PROG statements of an MSYS owned LNKLST and APF list.
 */

class IeaProgXXConverter {


   static final String cvC = "\n" +
      "Licensed Materials - Property of Examplesoft\n" +
      "5647-A01\n" +
      "(C) Copyright Examplesoft Corp.  2000  All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication, or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" +
      "Corp.\n";

   //======================================================================
   // Variables
   //======================================================================

   private IeaParmlibController          ivResourceController = null;

   // class members
   private static final String APFENTRY   = "Apfentry";
   private static final String APFDSN     = "DSN";
   private static final String APFVOL     = "VOL";
   private static final String LIBSPEC    = "libspec";
   private static final String LIBDSN     = "DSN";
   private static final String LIBVOL     = "VOLUME";
   private static final String APFFORMAT  = "apfformat";
   private static final String APFADD     = "apfadd";
   private static final String PROGDSN    = "dsn";
   private static final String PROGVOL    = "volume";
   private static final String PROGSMS    = "apfsms";
   private static final String PROGNAME   = "name";
   private static final String LNKDEFINE  = "lnkdefine";
   private static final String LNKDEFOPT  = "lnkdefoptions";
   private static final String LNKADD     = "lnkadd";
   private static final String LNKADDOPT  = "lnkaddoptions";
   private static final String LNKACTIVATE= "lnkactivate";

   /**
    * Default name for MSYS owned LNKLST, will be used if
    * there is no LNKLST defined by operator
    */
    private static final String LNKLSTNAME = "MSYSLNK";

    private static final String APFREF = "APF";

    // policy
    private static final String POLICYPROGXX = "PROGxxConversion";
    private static final String POLICYCATEGORY = "Parmlib";
    private static final String FAIL_INIT = "FailParmlibINIT";
    private static final String FAIL = "RB_FAIL";
    private static final String CONVERT = "ConvertProgXX";
    private static final String YES = "RB_YES";

    // tracepoint
    private static CimExtendedTrace cvTrace = null;
    private static String CLASS = "IeaProgXXConverter";

    // schema for MOIDs
    private CimSchema             ivSchema = null;

    /** The supporter object used for the policy lookups. */
    private CimSupporterObject ivSupporterObject;

    // product name for messages
    static final String ourProductName = "msys for Setup";

    // message handler
    private CimMessageHandler ivMessageHandler = null;

    IeaProgXXConverter(CimTreeResourceController parmlibController, CimMessageHandler messageHandler, CimSupporterObject supporterObject)
         throws CimException
    {
       String METHOD = "IeaProgXXConverter";
       // The controller must be an IeaParmlibController; any other type fails here with
       // ClassCastException.
       ivResourceController = (IeaParmlibController) parmlibController;
       ivSchema = ivResourceController.getSchema();
       ivSupporterObject = supporterObject;
       ivMessageHandler = messageHandler;
       // cvTrace is static and replaced by every new instance. The other methods use it without a
       // null check, so they require a constructed instance.
       cvTrace = CimExtendedTrace.getInstance("xx", 9);
       if(cvTrace.cvTrcLvl)
       {
          cvTrace.information( "converter instantiated",CLASS,METHOD);
       }
    }


   /**
    * Check if conversion is needed as well as allowed by policy
    * return true if conversion needed and allowed
    * return false if conversion is not needed or allowed
    *
    */
    boolean isIEAAPFConversionNeeded() throws CimException
    {
       String METHOD = "isIEAAPFConversionNeeded";
       if(cvTrace.cvTrcLvl)
       {
          cvTrace.information( "check if conversion is needed; default=false", CLASS, METHOD );
       }

       // read entries from IEAAPFxx
       Hashtable apfEntries = ivResourceController.getActualValueSet(APFENTRY);
       // An empty IEAAPFxx returns false before the policy is read, so no policy exception can
       // occur here.
       if(apfEntries.size() ==0)
         return false;
       else
       {
          if(cvTrace.cvTrcLvl)
          {
             cvTrace.information( "IEAAPFxx conversion is needed", CLASS, METHOD );
          }
       }

       // checkPolicy throws instead of returning false when the conversion is refused and
       // FailParmlibINIT applies.
       if(checkPolicy("IEAAPFxx"))
         return true;
       else
         return false;

    }

   /**
    * Check if conversion is needed as well as allowed by policy
    * return true if conversion needed and allowed
    * return false if conversion is not needed or allowed
    *
    */
    boolean isLNKLSTConversionNeeded(boolean policyCheck) throws CimException
    {
       String METHOD = "isLNKLSTConversionNeeded";
       /**
        * If there are some entries in PROGxx LNKLST ACTIVATE then
        * we know that the old LNKLSTxx is applied by operator
        */
       Hashtable activates = ivResourceController.getActualValueSet(LNKACTIVATE);
       // Any ACTIVATE ends the check before LNKLSTxx is read, so this returns false even when
       // LNKLSTxx has entries.
       if(activates.size() > 0)
       {
          if(cvTrace.cvTrcLvl)
          {
             cvTrace.information( "There are LNKLST ACTIVATE statements" +
                                           " => no conversion needed", CLASS, METHOD );
          }
          return false;
       }

       // read entries from LNKLSTxx
       Hashtable lnkEntries = ivResourceController.getActualValueSet(LIBSPEC);

       if(lnkEntries.size() ==0)
       {
          if(cvTrace.cvTrcLvl)
          {
             cvTrace.information( "There are no entries in LNKLSTxx" +
                                           " => no conversion needed", CLASS, METHOD );
          }
          return false;
       }
       else
       {
          if(cvTrace.cvTrcLvl)
          {
             cvTrace.information( "LNKLSTxx conversion is needed", CLASS, METHOD );
          }
       }

       // With policyCheck false the policy is not read and IEACIM0090 cannot be raised. LNKLSTxx
       // entries alone then give true.
       if(policyCheck)
       {
          if(checkPolicy("LNKLSTxx"))
            return true;
          else
            return false;
       }
       return true;

    }


   /**
    * Converts the IEAAPFxx entries to APF FORMAT and APF ADD statements,
    * removes the IEAAPFxx entries and creates an empty IEAAPF member.
    */
   void convertIEAAPF() throws CimException
   {
      String METHOD = "convertIEAAPF";
         if(cvTrace.cvTrcLvl)
         {
            cvTrace.externalCall(null,true, CLASS, METHOD);
         }
         // get actual values
         Hashtable apfEntries = ivResourceController.getActualValueSet(APFENTRY);

         // get prototypes. first: apfformat
         CimManagedObjectID moid = ivSchema.createUnresolvedManagedObjectID(APFFORMAT);
         CimManagedObject mo = new CimManagedObject(moid,APFFORMAT);
         CimValueFolder vf = ivSchema.createDefaultValueFolder(APFFORMAT);
         // APF FORMAT DYNAMIC is written before any APF ADD entry.
         vf.setValue("DYNAMIC");
         // write in memory values
         ivResourceController.setActualValue(mo, vf, 0, false);

         // second: apfadd
         Enumeration e = apfEntries.elements();
         CimValueFolder apfEntry;
         while (e.hasMoreElements())
         {
           // Each value in the set is an Object array whose first element is the value folder.
           apfEntry = (CimValueFolder)((Object[]) e.nextElement())[0];
           String dsn = null;
           String volume = null;
           // apfentries are made of key (=misc) - value (dsn) - second value (volume)
           dsn = apfEntry.getElementByName(APFDSN).getValue();
           volume = apfEntry.getElementByName(APFVOL).getValue();
            if(cvTrace.cvTrcLvl)
            {
                cvTrace.information("Converting dsn=" +dsn+ ", volume " +volume, CLASS,METHOD);
            }

           moid = ivSchema.createUnresolvedManagedObjectID(APFADD);
            CimManagedObjectIDPart part = moid.getFirstResolvablePart();
            while (part != null)
            {
               // Only dsn and volume parts are expected in an APF ADD ID. Any other part name
               // aborts with IEACIM9999, after the earlier entries and the APF FORMAT have already
               // been written.
               if (part.getName().equals(PROGDSN))
                 part.resolve(dsn);
               else if (part.getName().equals(PROGVOL))
                 part.resolve(volume);
               else
                 throw new CimException(ivMessageHandler.getCimMessage("IEACIM9999", new String[] {ourProductName, CLASS, METHOD, "Unexpected part name ", part.getName(),""}));
               part = moid.getNextResolvablePart();
               mo = new CimManagedObject(moid,APFADD);
            }
           CimValueFolder apfAdd = ivSchema.createDefaultValueFolder(APFADD);
           apfAdd.getElementByName(PROGDSN).setValue(dsn);
           // A null or blank volume marks the entry as SMS managed instead of setting a volume.
           if(volume==null || volume.trim().equals(""))
              apfAdd.getElementByName(PROGSMS).setValue("true");
           else
              apfAdd.getElementByName(PROGVOL).setValue(volume);
           ivResourceController.setActualValue(mo, apfAdd, 0, false);

        }

        // third delete the IEAAPF entries in PROGxx
        // delete all Apfentry
        moid = ivSchema.createUnresolvedManagedObjectID(APFENTRY);
        // Every resolvable part gets the same fixed value so the ID is fully resolved. Together
        // with the empty folder from createValueFolder, this write removes the Apfentry values.
        for(CimManagedObjectIDPart part=moid.getFirstResolvablePart();
            part!=null; part=moid.getNextResolvablePart())
          part.resolve("CC");
        mo = new CimManagedObject(moid,APFENTRY);
        apfEntry = ivSchema.createValueFolder(APFENTRY);
        // write in memory values
        ivResourceController.setActualValue(mo, apfEntry, 0, false);

        // write an empty IEAAPF member (dummy member) to the temporary MSYS library
        String apfsuffix = ivResourceController.findMsysSuffixForMember("IEAAPF");
        String membername= "IEAAPF" + apfsuffix;
        IeaParmlibSMALibrary templib = ivResourceController.getTemporaryMsysLibrary();
        // The member name uses the MSYS suffix the controller finds for IEAAPF. The member holds
        // only the comment text.
        templib.createEmptyPDSMember(membername, false,"/* EMPTY MEMBER GENERATED BY MSYS */");

        // log the conversion message
        String[] fillIns = {};
        CimMessage message = ivMessageHandler.getCimMessage("IEACIM0106",fillIns);
        ivResourceController.logParmlibMessage(message);

       if(cvTrace.cvTrcLvl)
       {
         cvTrace.externalCall(null,false, CLASS, METHOD);
       }

    }

   /**
    * If no MSYS owned LNKLST is defined but there are LNKLST ACTIVATE
    * statements, defines the MSYS owned LNKLST and copies the LNKLST ADD
    * entries of the last activated LNKLST to it.
    */
   void convertPROGIfNeeded() throws CimException
   {
      String METHOD = "convertPROGIfNeeded";
      Hashtable lnkDefine;

      if(cvTrace.cvTrcLvl)
      {
         cvTrace.information("Check if PROG conversion is needed",CLASS, METHOD);
      }

      // check if MSYS-owned LNKLST is defined
      String MSYSLNK = this.getLNKLSTName();
      CimManagedObjectID moid = ivSchema.createUnresolvedManagedObjectID(LNKDEFINE);
      CimManagedObjectIDPart part = moid.getFirstResolvablePart();
      part.resolve(MSYSLNK);
      CimManagedObject mo = new CimManagedObject(moid, LNKDEFINE);
      lnkDefine = ivResourceController.getActualValueSet(mo);
      // Only a DEFINE under the MSYS owned name counts. DEFINEs of other names do not stop the
      // conversion.
      if(lnkDefine.size()==0)
      {
         // is there LNKLST ACTIVATE provided by operator ?
         CimOrderedHashtable activates = (CimOrderedHashtable)ivResourceController.getActualValueSet(LNKACTIVATE);
         if(activates.size() > 0)
         {
            // convert last LNKLST ACTIVATED to MSYS owned LNKLST
            // this make sure there is a MSYS owned LNKLST
            setLNKLSTDefine();
            if(cvTrace.cvTrcLvl)
            {
              cvTrace.information( "There are LNKLST ACTIVATE statements => convert " +
                                            "last ACTIVATED LNKLST to msys owned LNKLST", CLASS, METHOD );
             }
            // trace all LNKLST ACTIVATE entries
            for(int i=0; i < activates.size(); i++)
            {
               Object[] obj = (Object[])activates.getElementAt(i);

               for(int j=0; j< obj.length; j++)
               {
                  if(cvTrace.cvTrcLvl)
                  {
                     cvTrace.information("Object[" + i + "][" + j + "]=" + obj[j], CLASS, METHOD );
                  }
               }
            }
            if(cvTrace.cvTrcLvl)
            {
              cvTrace.information("Now, trying to receive object ["+(activates.size()-1)+"][0]", CLASS, METHOD );
            }
            // The element with the highest index is taken as the last ACTIVATE. The set is
            // non-empty here, so the index is at least 0.
            CimValueFolder lastActivate = (CimValueFolder)((Object[])activates.getElementAt(activates.size()-1))[0];
            String lnklstname = lastActivate.getElementByName(PROGNAME).getValue();
            if(cvTrace.cvTrcLvl)
            {
              cvTrace.information("Convert from LNKLST="+lnklstname, CLASS, METHOD );
            }

            // get the LNKADD entries
            moid = ivSchema.createUnresolvedManagedObjectID(LNKADD);
            // Only the part named name is resolved, to the activated list name. Any other parts
            // stay unresolved for this lookup.
            for(part=moid.getFirstResolvablePart(); part!=null; part=moid.getNextResolvablePart())
            {
               if(part.getName().equals(PROGNAME))
               {
                  part.resolve(lnklstname);
               }
            }

           mo = new CimManagedObject(moid,LNKADD);
           CimOrderedHashtable lnkadds =  (CimOrderedHashtable)ivResourceController.getActualValueSet(mo);

           // copy the LNKADD entries to the MSYS owned LNKLST
           for(int i=0; i< lnkadds.size(); i++)
           {
              CimValueFolder lnkAdd = (CimValueFolder)((Object[])lnkadds.getElementAt(i))[0];
              // Null folders are skipped rather than copied.
              if(lnkAdd != null)
              {
                 String dsn = lnkAdd.getElementByName(PROGDSN).getValue();
                 // For LNKLST ADD the volume sits inside the lnkaddoptions folder, not directly
                 // under the entry.
                 String volume = lnkAdd.getElementByName(LNKADDOPT).getElementByName(PROGVOL).getValue();
                 this.writeLNKADD(MSYSLNK, dsn, volume);
              }
           }
         }// if ACTIVATE
         else
         {
            if(cvTrace.cvTrcLvl)
            {
              cvTrace.information("There are no LNKLST ACTIVATE statements => no convertion needed"
                   , CLASS, METHOD );
            }
         }
      }// if define
      else
      {
         if(cvTrace.cvTrcLvl)
         {
           cvTrace.information("MSYS owned LNKLST is already defined", CLASS, METHOD );
         }
      }
   }


   /**
    *  Converts the LNKLSTxx entries to LNKLST DEFINE, ADD and ACTIVATE
    *  statements of the MSYS owned LNKLST.
    */
   void convertLNKLST() throws CimException
   {
      String METHOD = "convertLNKLST";
      String MSYSLNK = this.getLNKLSTName();
      if(cvTrace.cvTrcLvl)
      {
            cvTrace.externalCall(null,true, CLASS, METHOD);
      }

      // get entries from LNKLSTxx
      CimOrderedHashtable lnkEntries    = (CimOrderedHashtable)ivResourceController.getActualValueSet(LIBSPEC);

      // An empty LNKLSTxx returns before anything is written, so no DEFINE, no ACTIVATE and no
      // IEACIM0107 message are produced.
      if(lnkEntries.size()==0)
      {
         if(cvTrace.cvTrcLvl)
         {
               cvTrace.externalCall("No conversion needed",false, CLASS, METHOD);
         }
         return;
      }

      // define
      this.setLNKLSTDefine();

     // create add statements
     CimManagedObject mo = null;
     // Entries are read by index, so the ADD statements follow the LNKLSTxx order.
     for(int i = 0; i < lnkEntries.size(); i++)
     {
      CimValueFolder libspec = (CimValueFolder)((Object[])lnkEntries.getElementAt(i))[0];
      String dsn = libspec.getElementByName(LIBDSN).getValue();
      String volume = libspec.getElementByName(LIBVOL).getValue();
      this.writeLNKADD(MSYSLNK, dsn, volume);
     }

      // activate
      setLNKLSTActivate();
      String[] fillIns = {};
      CimMessage message = ivMessageHandler.getCimMessage("IEACIM0107",fillIns);
      ivResourceController.logParmlibMessage(message);

      if(cvTrace.cvTrcLvl)
      {
         cvTrace.externalCall(null,false, CLASS, METHOD);
      }
   }

   /**
    * Writes one LNKLST ADD for the given list. Name, dsn and volume go both into the object ID
    * parts and into the value folder. Part names other than name, dsn and volume raise IEACIM9999.
    */
   void writeLNKADD(String MSYSLNK, String dsn, String volume)
     throws CimException
   {
      String METHOD = "writeLNKADD";
      CimManagedObjectID moid = ivSchema.createUnresolvedManagedObjectID(LNKADD);
      for(CimManagedObjectIDPart part=moid.getFirstResolvablePart();
          part!=null; part=moid.getNextResolvablePart())
      {
         if(part.getName().equals(PROGNAME))
         {
            part.resolve(MSYSLNK);
         }
         else if (part.getName().equals(PROGDSN))
         {
               part.resolve(dsn);
         }
         else if (part.getName().equals(PROGVOL))
         {
               part.resolve(volume);
         }
         else
         {
          throw new CimException(ivMessageHandler.getCimMessage("IEACIM9999", new String[] {ourProductName, CLASS, METHOD, "Unexpected part name ", part.getName(),""}));
         }
      }
       CimManagedObject mo = new CimManagedObject(moid,LNKADD);
       CimValueFolder lnkAdd = ivSchema.createDefaultValueFolder(LNKADD) ;
       // The name must match the DEFINE written by setLNKLSTDefine, so callers pass
       // getLNKLSTName().
       lnkAdd.getElementByName(PROGNAME).setValue(MSYSLNK);
       lnkAdd.getElementByName(PROGDSN).setValue(dsn);
       lnkAdd.getElementByName(LNKADDOPT).getElementByName(PROGVOL).setValue(volume);

       if(cvTrace.cvTrcLvl)
       {
             cvTrace.information("Writing LNKLST ADD" + lnkAdd, CLASS, METHOD );
       }

       ivResourceController.setActualValue(mo, lnkAdd, 0, false);


   }

   /**
    * set lnkdefine with one entry
    */
   void setLNKLSTDefine() throws CimException
   {
      // data for the MSYS LNKLST definition
      String MSYSLNK = this.getLNKLSTName();

      // LNKLST DEFINE
      CimManagedObjectID moid = ivSchema.createUnresolvedManagedObjectID(LNKDEFINE);
      CimManagedObjectIDPart part = moid.getFirstResolvablePart();
      // Only the first resolvable part is resolved, with the list name.
      part.resolve(MSYSLNK);
      CimManagedObject mo = new CimManagedObject(moid, LNKDEFINE);
      CimValueFolder vf = ivSchema.createDefaultValueFolder(LNKDEFINE);
      vf.getElementByName(PROGNAME).setValue(MSYSLNK);
      vf.getElementByName(LNKDEFOPT);
      // this makes sure that the folder really exists
      ivResourceController.setActualValue(mo, vf, 0, false);

   }

   /**
    * set lnkactivate with one entry
    */
   void setLNKLSTActivate() throws CimException
   {
      // data for the MSYS LNKLST definition
      String MSYSLNK = this.getLNKLSTName();

      // LNKLST ACTIVATE: make sure it is at the end
      CimManagedObjectID moid = ivSchema.createUnresolvedManagedObjectID(LNKACTIVATE);
      CimManagedObjectIDPart part = moid.getFirstResolvablePart();
      part.resolve(MSYSLNK);
      CimManagedObject mo = new CimManagedObject(moid, LNKACTIVATE);
      // An empty value folder is first written for the same object ID, just as convertIEAAPF
      // writes an empty folder to delete Apfentry. The filled folder written next then becomes the
      // ACTIVATE at the end. Keep both writes in this order.
      CimValueFolder vf = ivSchema.createValueFolder(LNKACTIVATE);
      ivResourceController.setActualValue(mo, vf, 0, false);
      vf = ivSchema.createDefaultValueFolder(LNKACTIVATE);
      vf.getElementByName(PROGNAME).setValue(MSYSLNK);
      ivResourceController.setActualValue(mo, vf, 0, false);

   }

   /**
    * return the lnkdefine name. either set provided by operator or generated
    */
   String getLNKLSTName() throws CimException
   {
      // get name if it as already determined
      String name = ivResourceController.getLNKLSTName();
      // A null or blank cached name counts as not yet determined.
      if(name == null || name.trim().equals(""))
      {
         // else find out
         Hashtable defines = ivResourceController.getActualValueSet(LNKDEFINE);

         Hashtable lnklstnames = new   Hashtable();
         if(defines.size() >0)
         {
             Enumeration e = defines.elements();
             while (e.hasMoreElements())
             {
                 CimValueFolder def = (CimValueFolder)(((Object[])e.nextElement())[0]);
                 String defname = def.getElementByName(PROGNAME).getValue();
                 // Defines without a name are not collected, so they never block a candidate name.
                 if(defname != null)
                  lnklstnames.put(defname,defname);
             }
         }
         name = IeaProgXXConverter.LNKLSTNAME;
         int nbr=0;
         boolean namedetermined = false;
         while(!namedetermined)
         {
           // check if hashtable already contains this name
            if(lnklstnames.get(name) != null )
            {
               // Suffixes start at 0. If MSYSLNK and MSYSLNK0 are already defined, the loop tries
               // MSYSLNK, then MSYSLNK0, and settles on MSYSLNK1.
               name = IeaProgXXConverter.LNKLSTNAME + nbr;
               nbr++;
            }
            else
            {
               namedetermined = true;
            }
         }
         // The chosen name is cached in the controller. Later calls return it without rescanning,
         // even after setLNKLSTDefine has written a DEFINE under that name.
         ivResourceController.setLNKLSTName(name);
      }//end if
      return name;
   }

   /**
    * Check conversion policy value and FailParmlibINIT for rc.
    * @param member IEAAPFxx or LNKLSTxx, shown in message IEACIM0090
    * @return true if the conversion is allowed by policy
    * @exception CimException if the conversion is not allowed and
    *                         FailParmlibINIT is set
    */
   private boolean checkPolicy(String member) throws CimException
   {
     // An allowed conversion returns true whatever FailParmlibINIT says.
     if(isConversionAllowed())
     {
       // consider parmlib, to be converted
       return true;// will convert
     }
     else
     {
        // NO convert ->  policy=no AND failParmlibINIT=yes
        if(failParmlibINIT())
        {
               // message  shows member reference
               String fillins[] = {member};
               // The member name is the only fill-in of IEACIM0090.
               CimMessage message = ivMessageHandler.getCimMessage("IEACIM0090",fillins);
               throw new CimException(message);
        }
        else
        {
          return false; //won't convert
        }
     }
   }

    /**
     * Conversion policy=true/false
     * @return true if policy is true
     */
    private boolean isConversionAllowed() throws CimException
    {
        String METHOD="isConversionAllowed";
      boolean result = false;

      CimPolicy policy = new CimPolicy(ivSupporterObject.getDirectoryAccess(),
                                     ivSupporterObject.getPersistentConfiguration(),
                                     POLICYPROGXX,
                                     POLICYCATEGORY);
      String convert = policy.getValueForKeyword(CONVERT);
      if(convert != null)
      {
         // Only the exact, case-sensitive value RB_YES allows conversion. An unset or any other
         // value gives false.
         if(convert.equals(YES))
           result = true;
      }
      if(cvTrace.cvTrcLvl)
      {
            cvTrace.information("Policy ConvertProgXX="+result, CLASS,METHOD);
      }
      return result;
    }

   /**
    * FailParmlibINIT=true/false
    * @return true if FailParmlibINIT is true or not set
    * Prerequisite: conversion is not allowed
    */
   private boolean failParmlibINIT() throws CimException
   {
           String METHOD="failParmlibINIT";
      boolean result = false;

      CimPolicy policy = new CimPolicy(ivSupporterObject.getDirectoryAccess(),
                                     ivSupporterObject.getPersistentConfiguration(),
                                     POLICYPROGXX,
                                     POLICYCATEGORY);

      String fail = policy.getValueForKeyword(FAIL_INIT);
      // Unset means fail (true). A set value other than RB_FAIL means false.
      if(fail != null)
      {
         if(fail.equals(FAIL))
            result = true;
      }
      else
      {
         // not set: default is true
         result = true;

         if(cvTrace.cvTrcLvl)
         {
               cvTrace.information("Policy FailParmlibINIT is not set => default is true"+result, CLASS,METHOD);
         }
      }
      if(cvTrace.cvTrcLvl)
      {
           cvTrace.information("Policy FailParmlibINIT="+result, CLASS,METHOD);
      }
      return result;

   }
}
