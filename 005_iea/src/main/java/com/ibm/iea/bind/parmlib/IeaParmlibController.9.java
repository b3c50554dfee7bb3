package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimResourceController;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.schema.CimResourceElement;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimBindScheduler;
import com.ibm.cim.bindscheduler.CimSupporterLog;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDAUtil;
import com.ibm.cim.host.CimDatasetDD;
import com.ibm.cim.host.CimDatasetDDDisposition;
import com.ibm.cim.host.CimDatasetDDLocation;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.host.CimDatasetUtilities;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimTrace;
import java.lang.reflect.Array;

/**
 * Tree resource controller for parmlib members. One shared instance is kept in myInstance and
 * handed out by getIPC.
 */
public class IeaParmlibController extends CimTreeResourceController
{

  private static IeaParmlibLDAPAccess ldap = null;

  private IeaParmlibVolser iodfVolser;             // the volser where iodf is located
 
  private String           loadMemberSuffix;
  private String           loadFilter;
  private String           frontendSysplexName = "";
 
  private IeaParmlibDataset loadXXLibrary = null;
 
  private static CimMessageHandler  ivMessageHandler = null;
 
  /**
   * Filled by the loadFilter parsing in getInitialInformation; knownFilters counts the slots in
   * use.
   */
  private String filterNames[] = {"", "", "", "", "", ""};
  private String filterValues[] = {"", "", "", "", "", ""};
  private int knownFilters = 0;
 
  private static IeaParmlibController myInstance = null;

  private int errorDetail;
  private IeaParmlibSystemProfile ivSystemProfile = null;

  //****************************************************************
  // getInitialInformation() gets information about the environment
  // This contains the LOADxx member and its library
  // must run after supporterObject has been created
  // returns null or a message describing the problem
  //****************************************************************
  private CimMessage getInitialInformation(CimSupporterObject supporterObject) throws CimException
   {
   // Parallel to volserList: entry i names the library searched on the volume class at
   // volserList[i]. The trailing empty pair gives no volume, which ends the search with no
   // library, so it must stay last.
   String[] nameList =  {"SYS0.IPLPARM", "SYS1.IPLPARM", "SYS2.IPLPARM", "SYS3.IPLPARM", "SYS4.IPLPARM",
                         "SYS5.IPLPARM", "SYS6.IPLPARM", "SYS7.IPLPARM", "SYS8.IPLPARM", "SYS9.IPLPARM",
                         "SYS1.PARMLIB", "SYS1.PARMLIB", ""};
   String[] volserList= {"IODF"    ,     "IODF"    ,     "IODF"    ,     "IODF"    ,     "IODF"    ,
                         "IODF"    ,     "IODF"    ,     "IODF"    ,     "IODF"    ,     "IODF"    ,
                         "IODF"    ,     "SYSRES"  ,     ""          };
   // Every later step is guarded by rcmsg == null. Once a step sets a message, the remaining LDAP
   // reads and the LOADxx search are skipped, and that message is returned.
   CimMessage rcmsg = null;
   String THISMETHOD = "getInitialInformation";

   if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getInitialInformation", CimTrace.getIndentString() + "Parameters: " +
                                                               makeString(supporterObject));
 
   // ****************************************************************
   // Step1: get the following stuff:
   // ****************************************************************

   // 1.) get function - this is appl. data  - ignore
   supporterObject.getFunction();

   // 2.) locate the volser where the IODF resides using the value from policy
   iodfVolser = findVolser(ldap.getImageAttribute("ibm-msysIodfVolSer"));
  
   // locate the actual IPL volume
   String iplVolser = CimDAUtil.getIPLVolume(ldap.getAccess(), ldap.getPersistentConfigurationDN());
   if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getInitialInformation", CimTrace.getIndentString()+"Information: "+
                                                               makeString("iplVolser from CimDAUtil:", iplVolser));

   // First fallback is the IPL volser held in the system profile.
   if (strlen(iplVolser) == 0)   // function is missing or return did not work
            {
            iplVolser = ivSystemProfile.getIPLVolser().getName();
            }
   if (strlen(iplVolser) == 0)
      {         // IPL volser still unknown => read image property
         String aKeyUp = ldap.getImageProperty("iplVolser");

      boolean propertyOK = false;
      if (strlen(aKeyUp) > 0)
         {     // propertyOK is set here only if a distinct match is found
            if (aKeyUp.equalsIgnoreCase(iplVolser))
            propertyOK = true;
          else                      // propert value found is different from what is passed
            {
              CimMessage m = makeParmlibMessage("IEACIM0085", iplVolser, aKeyUp, null, null, null);
              logParmlibMessage(m);
            }
         }
      if (!propertyOK)
         ldap.setImageProperty("iplVolser", iplVolser);
      }

   // 3.) create LOADxx library instance if no previous error occurred
   //     Path: LDAP|read (loadMember, loadFilter, iodfVolser)
  
   if (rcmsg == null) // CIMMSG, do all from now on only if above rc == NULL
         {
            findVolser(iplVolser);
            loadFilter = ldap.getImageAttribute("ibm-msysLoadFilter");
            loadMemberSuffix = ldap.getImageAttribute("ibm-msysLoadMember");
           
            // All three image attributes are required; any one null gives a READ alarm.
            if ((iodfVolser == null)
             || (loadFilter == null)
             || (loadMemberSuffix == null))
            {
               rcmsg = ldapAlarm("READ", "IeaParmlibController", "getInitialInformation", false);
            }
         }
                                                                       // issue a message if the suffix does not have two positions
   if (rcmsg == null) // CIMMSG, rcmsg could now (new) have CIMMSG form above
         {
            String forMsg = loadMemberSuffix;
            int suffixL = strlen(loadMemberSuffix);
            // Normalize to exactly two characters, e.g. "" -> "00", "5" -> "05", "123" -> "23".
            // The original value goes into the message for comparison.
            if (suffixL == 0) loadMemberSuffix = "00";      // too short
            if (suffixL == 1) loadMemberSuffix = "0" + loadMemberSuffix;      // fix short suffix
            if (suffixL > 2) loadMemberSuffix = loadMemberSuffix.substring(suffixL-2);      // only the last 2 digits count
            if (suffixL != 2)
               {
                  CimMessage msg = makeParmlibMessage("IEACIM0029", forMsg, loadMemberSuffix, "LOADxx", null, null);
                  logParmlibMessage(msg);
               }
            if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getInitialInformation", CimTrace.getIndentString()+"Information: "+
                                                                        makeString("Used LOAD suffix:", loadMemberSuffix));
          
            frontendSysplexName = ldap.getSysplexAttribute("ibm-msysSysplexName");
            if (frontendSysplexName == null)
            {
               rcmsg = ldapAlarm("READ", "IeaParmlibController", "getInitialInformation", false);
            }
         }

   // Each block reads a property here and the next block compares it. The next block runs only if
   // the read returned non-null, so aKeyUp is never null when compared.
   String aKeyUp = null;      // must be defined in front of all if (rcmsg ...
   if (rcmsg == null) // CIMMSG, rcmsg could now (new) have CIMMSG form above
      {
         if ((aKeyUp = ldap.getSysplexProperty("msysSysplexName")) == null)
            {
               rcmsg = ldapAlarm("READ", "IeaParmlibController", "getInitialInformation", false);
            }
      }
   if (rcmsg == null) // CIMMSG, rcmsg could now (new) have CIMMSG form above
      {
         // Compare-or-initialize: an empty property is stored from the value just read, a
         // different one gives error 804, and an equal one is left alone.
         if (aKeyUp.equals("")) // initialize any non-existing property with what we found
            {
             if (!ldap.setSysplexProperty("msysSysplexName", frontendSysplexName))
               {
                  rcmsg = ldapAlarm("WRITE", "IeaParmlibController", "getInitialInformation", false);
               }
            }
         else if (!aKeyUp.equals(frontendSysplexName))
            {
               rcmsg = internalError804("SYSPLEX", aKeyUp, frontendSysplexName);
            }
           
         aKeyUp = ldap.getImageProperty("LoadFilter");
         if (aKeyUp == null)
         {
             rcmsg = ldapAlarm("READ", "IeaParmlibController", "getInitialInformation", false);
         }
      }
   if (rcmsg == null) // CIMMSG, rcmsg could now (new) have CIMMSG form above
      {
         if (aKeyUp.equals("")) // initialize any non-existing property with what we found
            {             
               boolean c = ldap.setImageProperty("LoadFilter", loadFilter);
               if (!c)
               {
                   rcmsg = ldapAlarm("WRITE", "IeaParmlibController", "getInitialInformation", false);
               }
            }
         else if (!aKeyUp.equals(loadFilter))
            {
                rcmsg = internalError804("LoadFilter", aKeyUp, loadFilter);
            }
      }
   if (rcmsg == null) // CIMMSG, rcmsg could now (new) have CIMMSG form above
      {
         aKeyUp = ldap.getImageProperty("LoadMemberSuff");
         if (aKeyUp == null)
         {
             rcmsg = ldapAlarm("READ", "IeaParmlibController", "getInitialInformation", false);
         }
      }
   if (rcmsg == null) // CIMMSG, rcmsg could now (new) have CIMMSG form above
      {
         if (aKeyUp.equals("")) // initialize any non-existing property with what we found
            {            
               boolean c = ldap.setImageProperty("LoadMemberSuff", loadMemberSuffix);
               if (!c)
               {
                  rcmsg = ldapAlarm("WRITE", "IeaParmlibController", "getInitialInformation", false);
               }
           }
         else if (!aKeyUp.equals(loadMemberSuffix))
            {
                rcmsg = internalError804("LoadMemberSuffix", aKeyUp, loadMemberSuffix);
            }
      }
  
   // Now we need to create the loadfilter array:

   if (!(rcmsg == null))
    {    // bypass parsing loadFilter - problems were in previous steps
    }
   else  // rcmsg == null -> best situation we have
    {
     // Splits loadFilter on commas into name(value) pairs, e.g. "A(1),B" gives names {"A","B"},
     // values {"1",""} and knownFilters 2. An empty filter still yields one entry with an empty
     // name. The arrays have six slots, so the filter may hold at most six parts.
     int whereComma;
     do {
         String part;
         whereComma = loadFilter.indexOf(',');      // look for paramter sepearator
         if (whereComma >= 0)                         // there is one to split
           {
            part     = loadFilter.substring(0, whereComma);
            // loadFilter is consumed as it is parsed, so after this loop it holds only the last
            // part.
            loadFilter  = loadFilter.substring(whereComma+1, strlen(loadFilter));
           }
         else
           {                                    // no splitting required
            part     = loadFilter;
            }             // now split name and value if available
         int whereOpenParen = part.indexOf('(');
         if (whereOpenParen >= 0)             // yes, name(value) format
          {           // OK, there are filtervalues
           filterNames[knownFilters]  = part.substring(0, whereOpenParen);
 
           // now we need to take care for missing or more closing parentheses

           int whereCloseParen = part.indexOf(')');      // to append correct amount at end
           // Without ')' the value runs to the end of the part, e.g. "A(1" gives "1". Text after
           // ')' is dropped.
           if (whereCloseParen == -1) whereCloseParen = strlen(part); // in case of missing closepar:
 
           filterValues[knownFilters] = part.substring(whereOpenParen+1, whereCloseParen);
          }
         else // name only
          {            // ouch, no filtervalues
           filterNames[knownFilters]  = part.substring(0, strlen(part));
          }
         knownFilters++;
        }
     while (whereComma >= 0);
    }

   if (!(rcmsg == null))
    {    // bypass reading LOADxx - problems were in previous steps - go for messages already created before.
    }
   else  // rcmsg == null -> best situation we still have while we find LOADxx DS
    {
     // Locate the correct SYSx.IPLPARM library
     // Step1: Check if the volume of the IPLPARM dataset is online
     // Step2: Check IPLPARM dataset existence by allocating it
     // Step3: Check if the LOADxx member exists

     boolean found = false;
     int iplix = 0;
     String errDetail = null;
     do
      {
       String loadxxLibName = nameList[iplix];
       // Now we need to locate the volume where this iplparm resides
       IeaParmlibVolser loadxxVolser;
       if (volserList[iplix].equalsIgnoreCase("IODF"))
        {
         loadxxVolser = iodfVolser;
         errDetail = "IODF";
        }                                                     else
       if (volserList[iplix].equalsIgnoreCase("SYSRES"))
        {
         loadxxVolser = ivSystemProfile.getIPLVolser();
         errDetail = "IPL";
        }                                                     else
        {
         loadxxVolser = null;      // don't use the libraryName, no volser here
        }

         loadXXLibrary = null;
         if (loadxxVolser != null)        // this line is skipped in case on unknown volser
          loadXXLibrary = new IeaParmlibDataset(loadxxLibName, loadxxVolser);
           
         // found starts true on every pass and only a failed allocation clears it. An unknown
         // volume, an offline volume or a missing LOADxx member all end the loop at once, each
         // leaving loadXXLibrary null.
         found = true;

         if (loadXXLibrary != null)
         {
             // A result of 1 ends the whole search with IEACIM0047 rather than trying the next
             // library on another volume.
             if (loadXXLibrary.getVolser().isVolserOnline() == 1)
             {
                 rcmsg = makeParmlibMessage("IEACIM0047", loadXXLibrary.getVolser().getName(), errDetail, null, null, null);
                 loadXXLibrary = null; // CIMMSG
             }
         }
              
         if (loadXXLibrary != null)
          {            
           if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getInitialInformation", CimTrace.getIndentString()+"Information: "+
                                                                          makeString("Attempt accessing", makeString(loadXXLibrary)));
 
           CimDatasetDDLocation ddLocation = new CimDatasetDDLocation(loadXXLibrary.getVolser().getName());  // load parmlib is on exactly one volume
           CimDatasetDDDisposition ddDispo = new CimDatasetDDDisposition((byte)8);
           CimDatasetDD libdd = null;      // this will hold our DD connection
           try {
                libdd = new CimDatasetDD(new CimDatasetDDName(loadxxLibName), ddLocation, ddDispo, null, null);
                if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getInitialInformation", CimTrace.getIndentString()+"Information: "+
                                                                    makeString("DD for:", makeString(libdd), "returns ok"));
              }
           catch (CimException cDsDDExpt)
              {
                // Only this path moves the search on to the next name in nameList.
                found = false; // next loadxx library
                if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getInitialInformation", CimTrace.getIndentString()+"Information: "+
                                                                    makeString("DD for:", makeString(libdd), "failed, PDS not there"));
              }

            // The member name is always "LOAD" plus the two-character suffix fixed above.
            String loadXX = "LOAD" + loadMemberSuffix;
            if (found)
              {
                boolean cimExists = CimDatasetUtilities.memberExists(libdd, loadXX);

                if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getInitialInformation", CimTrace.getIndentString()+"Information: "+
                                                                    makeString("CimDatasetUtilities.memberExists for:", makeString(libdd), 
                                                                    "member:", loadXX, "returns", makeString(cimExists)));
                  if (!cimExists)
                    {          // LOADxx not there - error
                     rcmsg = makeParmlibMessage("IEACIM0070", loadxxLibName, loadXXLibrary.getVolser().getName(), loadXX, 
                                                iodfVolser.getName(), ivSystemProfile.getIPLVolser().getName());
                     loadXXLibrary = null; // CIMMSG
                    }
              }
            // Released whether or not the member was found, so each attempt leaves no allocation
            // behind.
            if (libdd != null)
               libdd.deallocate();

         // Advanced only when a library was tried. When loadXXLibrary is null here, found is still
         // true and the loop ends without advancing.
         iplix++;      // at end of loop check
          }
        }
     while (!found);
           
     if (loadXXLibrary != null)
      {
        // LoadxxLibName is written only if LoadxxVolser was stored, and either failure gives one
        // WRITE alarm.
        boolean c = ldap.setImageProperty("LoadxxVolser", loadXXLibrary.getVolser().getName());     
        if (c)
            c = ldap.setImageProperty("LoadxxLibName", loadXXLibrary.getName());     
        if (!c)
        {
            rcmsg = ldapAlarm("WRITE", "IeaParmlibController", "getInitialInformation", false);
        }  
      }
     else if (rcmsg == null) // CIMMSG, we still have LOAD00 from above
        {
         rcmsg = makeParmlibMessage("IEACIM0007", iodfVolser.getName(), ivSystemProfile.getIPLVolser().getName(), "LOAD"+loadMemberSuffix, null, null);
        }
    }

   if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getInitialInformation", CimTrace.getIndentString()+"Return information: "+
                                                               makeString(rcmsg));
   return rcmsg;
   }

  //****************************************************************
  // getIntoCacheFromSuffixlist() reads the member with every suffix
  // of the given global name into the cache
  //****************************************************************
  private int getIntoCacheFromSuffixlist(String memberNameI, String concatFromParts[])
   {
    String THISMETHOD = "getIntoCacheFromSuffixlist";
    if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getIntoCacheFromSuffixlist", CimTrace.getIndentString()+"Parameters: "+
                                                                makeString(memberNameI, concatFromParts));

    int          rcgeti = 0;
    int    successCount = 0;

    if (concatFromParts != null)
     {
      // concatFromParts must hold at least two entries; only index 1, the global name, drives the
      // reads.
      String higherMemberName = concatFromParts[0]; 
      String higherGlobalName = concatFromParts[1];
      CimValueFolder valueFolders[] = null;
      String suffixes[] = null;
      int    dim = 0;

      valueFolders = getActualValueFromGlobalName(higherGlobalName);
      boolean thisIsDefault = false;
      if (valueFolders != null)
       {
        // When the global name yields several folders, only the last one supplies the suffixes.
        CimValueFolder   siFolder = valueFolders[Array.getLength(valueFolders)-1];      // get last if several
        suffixes = getSuffixlistOutOfValueFolderAsStringArray(siFolder, higherGlobalName, true);
        thisIsDefault = siFolder.isDefault();
       }
      int numberOfSuffixes = getArrayLength(suffixes);
      if (numberOfSuffixes > 0)
        for (int i=0;i<numberOfSuffixes;i++)
         {            // no message for default values
          String message = "IEACIM0009";
          // Suffixes taken from a default value are read without an IEACIM0009 message.
          if (thisIsDefault) message = null;
          IeaParmlibCacheElement thisOK = readFromParmlibIntoCache(memberNameI, suffixes[i], message);
          if (thisOK == null)            // ups, not (correctly) read
            {         // and this is the situation where an error message with error detail must be produced
             // The return becomes 1 only when a failed read leaves errorDetail at 2. Other
             // failures just do not count toward successCount.
             if (errorDetail == 2)
                rcgeti = 1;
            }
          else
             successCount++;
         }
     }
    if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getIntoCacheFromSuffixlist", CimTrace.getIndentString()+"Return information: "+
                                                                makeString("rc=", rcgeti, "successfully read=", successCount));
    // 0 also when concatFromParts is null or no suffixes were found.
    return rcgeti;
   }


  //****************************************************************
  // the following method shall return an instance of
  // this controller for communication purposes
  //****************************************************************
  protected static IeaParmlibController getIPC(boolean callGetInstance)
   {
       // Creates the instance only when asked to; otherwise myInstance may be null.
       if ((callGetInstance) && (myInstance == null)) getIPC();
       return myInstance;
   }

  /**
   * Creates the shared controller on first use from the parmlib supporter object. Returns null
   * when there is no supporter object or creation fails.
   */
  public static IeaParmlibController getIPC()
    {
    String THISMETHOD = "getIPC";
    CimSupporterObject cso;
    IeaParmlibController returnInstance = myInstance;

    if (myInstance == null)
       {                  // we need an instance
       cso = CimBindScheduler.getParmlibSupporterObject();

       if (cso != null)
          {
          try {
              if (CimExtendedTrace.cvTrcLvl) cso.getExtendedTraceObject().information("No instance of parmlib controller exists => Create new instance", "IeaParmlibController", "getIPC");
                myInstance = (IeaParmlibController) CimResourceController.getInstance("Parmlib", "com/ibm/iea/bind/parmlib/xml/parmlib.xml",
                                                             cso.getDirectoryAccess(), cso);
                returnInstance = myInstance;
                }
              catch (CimException cimEx)
                {
                 try
                  {
                   CimSupporterLog supporterLog = cso.getSupporterLog();
                   CimMessage cm = cimEx.getCimMessage();
                   // A creation failure is logged to the supporter log. If logging itself fails,
                   // the original exception is traced instead.
                   supporterLog.logMessage(cm.getKey(), cm.getText(false), cm.getExplanation(false), cm.getSystemAction(false),
                                         cm.getUserAction(false), 2);
                  }
                  catch (CimException cie)
                  {
                   if (CimExtendedTrace.cvTrcLvl) cso.getExtendedTraceObject().traceException(cimEx);
                  }
                }
          }
       }
    return returnInstance;
    }

/*
 * Using this method it is possible to lookup the member name
 * given by the user for a specific CIM MO.
 * 
 * @param cmo
 * @return name of the requested member
 */
String getMemberNameFromMO(CimManagedObject cmo)
{
   String THISMETHOD = "getMemberNameFromMO";
   if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getMemberNameFromMO", CimTrace.getIndentString()+"Parameters: "+
                                                   makeString("MO=", makeString(cmo)));

   // Stays null when cmo is null or no element or root is found for it.
   String memberName = null;

   if (cmo != null)
        {
      CimResourceElement cre = getCREFromMO(cmo);
            if (cre != null)
                {
                  CimResourceElement root = cre.getRoot();
                  // The member name is the name of the root resource element.
                  if (root != null) memberName = root.getName();
                }
   }

   if (!(memberName == null)) memberName = memberName.toUpperCase();      // member names are upper case
   if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getMemberNameFromMO", CimTrace.getIndentString()+"Return information: "+
                                                   makeRcString(memberName));

   return memberName;
}

  public CimMessageHandler getMessageHandler()
   {
    return ivMessageHandler;
   }

  
  //****************************************************************
  // getOneElementFromCache() looks for a non-composite cache element
  // that matches the given member name and suffix
  //****************************************************************
   private IeaParmlibCacheElement getOneElementFromCache(String memberNameK, String mandatorySuffix)
   {
   String THISMETHOD = "getOneElementFromCache";

   int count = 0;                                       // init count of matches
   IeaParmlibCacheElement oneCE = null;

   if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getOneElementFromCache", CimTrace.getIndentString()+"Parameters: "+
                                                               makeString("Member=", memberNameK, "Suffix=" , mandatorySuffix)); 

   IeaParmlibCacheElement[] elements = getElementsFromCache(memberNameK, mandatorySuffix);

   if (elements != null)         // first entry must be present
      {
        // Only the first match is returned. More than one match is reported as an internal error
        // under extended trace, and the result is unchanged.
        oneCE = elements[0];         
        if (getArrayLength(elements) > 1 && CimExtendedTrace.cvTrcLvl)
           CimResourceController.cvTrace.diagnostic(makeString("internal error result=", makeString(elements)),
             "IeaParmlibController", "getOneElementFromCache");
      }
   if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController.getOneElementFromCache", CimTrace.getIndentString()+"Return information: "+
                                                               makeString(oneCE));
   return oneCE;
  }  
}
