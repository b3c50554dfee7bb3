package com.ibm.irr.bind;

import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.irr.bind.dialog.RACFRefreshUtilities;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Collects RACF class, profile, USS anchor, started procedure, auto ID and program control data by
 * issuing commands, and stores it in one CimDirectoryData at the persistent configuration DN. All
 * commands share one RACFCommandOutput, so calls on one instance must not overlap.
 */
class RACFPrimeData
{
   private static String ivCopyright =
    "\nLicensed Materials - Property of IBM\n" +
    "5694-A01\n" +
    "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
    "Corp.\n";

   // Trace file value.
   private static String CLASS = "RACFPrimeData";

   // Message handler.
   private CimMessageHandler ivMessageHandler;

   // Persistent configuration DN.
   private String ivPersistentConfiguration;

   // LDAP directory access.
   private CimDirectoryAccess ivLDAPAccess;

   // RACF refresh data.
   private CimDirectoryData ivRefreshData;

   // Flag denoting if profile data is shared
   // outside the sysplex.
   private boolean ivOutsideSysplex;

   // Table with data for all RACF classes.
   private CimTable ivClassTable;

   // Profile class list.
   private static String[] ivClasses =
     {
       "FACILITY",
       "FIELD",
       "UNIXPRIV",
       "PROGRAM",
       "STARTED",
       "LOGSTRM"
     };

   // FACILITY profile list.
   private static String[] ivFacilityProfiles =
     {
       "BPX.DAEMON",
       "BPX.DEBUG",
       "BPX.DEFAULT.USER",
       "BPX.FILEATTR.APF",
       "BPX.FILEATTR.PROGCTL",
       "BPX.FILEATTR.SHARELIB",
       "BPX.FILEATTR.*",
       "BPX.NEXT.USER",
       "BPX.SAFFASTPATH",
       "BPX.SERVER",
       "BPX.SMF",
       "BPX.STOR.SWAP",
       "BPX.SUPERUSER",
       "BPX.WLMSERVER",
       "ERBSDS.*",
       "ERBSDS.SMFDATA",
       "ERBSDS.MON2DATA",
       "ERBSDS.MON3DATA",
       "MVSADMIN.XCF.ARM",
       "MVSADMIN.XCF.CFRM",
       "MVSADMIN.XCF.SFM",
       "MVSADMIN.LOGR",
       "MVSADMIN.WLM"
     };

   // FIELD profile list.
   private static String[] ivFieldProfiles =
     {
       "USER.OMVS.*",
       "USER.OMVS.UID",
       "USER.OMVS.HOME",
       "USER.OMVS.PROGRAM",
       "USER.OMVS.CPUTIME",
       "USER.OMVS.ASSIZE",
       "USER.OMVS.FILEPROC",
       "USER.OMVS.PROCUSER",
       "USER.OMVS.THREADS",
       "USER.OMVS.MMAPAREA"
     };

   // UNIXPRIV profile list.
   private static String[] ivUnixprivProfiles =
     {
       "CHOWN.UNRESTRICTED",
       "RESTRICTED.FILESYS.ACCESS",
       "SHARED.IDS",
       "SUPERUSER.FILESYS",
       "SUPERUSER.FILESYS.ACLOVERRIDE",
       "SUPERUSER.FILESYS.CHANGEPERMS",
       "SUPERUSER.FILESYS.CHOWN",
       "SUPERUSER.FILESYS.MOUNT",
       "SUPERUSER.FILESYS.PFSCTL",
       "SUPERUSER.FILESYS.QUIESCE",
       "SUPERUSER.FILESYS.VREGISTER",
       "SUPERUSER.IPC.RMID",
       "SUPERUSER.IPC.*",
       "SUPERUSER.PROCESS.*",
       "SUPERUSER.PROCESS.GETPSENT",
       "SUPERUSER.PROCESS.KILL",
       "SUPERUSER.PROCESS.PTRACE",
       "SUPERUSER.SETPRIORITY"
     };

   // STARTED profile list.
   private static String[] ivStartedProfiles =
     {
       "BPXOINIT",
       "OMVS",
       "RESOLVER",
       "RMF.*",
       "RMFGAT.*",
       "GPMSERVE.*"
     };

   // PROGRAM profile DS list.
   private static String[] ivProgCtlDSNames =
     {
       ".LINKLIB",
       ".SCEERUN",
       ".SEZALINK"
     };

   // Shared profile table columns.
   private static String[] ivSharingTableColumns =
     {
       "systemProfileGroup",
       "systemProfiles"
     };

   // Profile class table columns.
   private static String[] ivClassTableColumns =
     {
       "className",
       "classActive",
       "classGeneric",
       "classRACLIST",
       "profileList"
     };

   // Profile list table columns.
   private static String[] ivProfileTableColumns =
     {
       "profileName",
       "uacc",
       "accessList"
     };

   // Access list table columns.
   private static String[] ivAccessTableColumns =
     {
       "user",
       "access"
     };

   // USS procedure table columns.
   private static String[] ivUSSProcTableColumns =
     {
       "procName",
       "procGeneric",
       "procUser",
       "procGroup",
       "procTrusted",
       "procPriviliged",
       "procTrace"
     };

   // Program control table columns.
   private static String[] ivProgCtlTableColumns =
     {
       "programControlDSName",
       "programControlVolser",
       "programControlPads"
     };

   // RACF SAF command builder.
   private RACFCommandBuilder ivCommandBuilder;

    // RACF data access interface.
   private RACFResourceAccess ivResourceAccess;

   // RACF command output.
   private RACFCommandOutput ivCommandOutput;

   // Trace facility.
   private static CimExtendedTrace cvTrace = RACFResourceController.getExtendedTrace();

   /**
    * Constructor.
    *
    * @param aLDAPAccess CimDirectoryAccess object.
    *
    * @param aPersistentConfiguration Persistent configuration DN.
    *
    * @param aCommandBuilder RACFCommandBuilder.
    *
    * @param aResourceAccess RACFResourceAccess.
    *
    * @param aCommandOutput RACFCommandOutput.
    *
    * @param aMessageHandler Message handler.
    *
    * @exception CimException
    */
   public RACFPrimeData(CimDirectoryAccess aLDAPAccess,
                        String aPersistentConfiguration,
                        RACFCommandBuilder aCommandBuilder,
                        RACFResourceAccess aResourceAccess,
                        RACFCommandOutput aCommandOutput,
                        CimMessageHandler aMessageHandler) throws CimException
   {
     String METHOD = "RACFPrimeData()";

     if (CimExtendedTrace.cvTrcLvl)
       {
         cvTrace.externalCall("Persistent configuration: "+aPersistentConfiguration,
                               true,
                               CLASS,
                               METHOD);
       }

     // Share the trace facility with the refresh utilities.
     RACFRefreshUtilities.setTrace(cvTrace);

     // Setup class variables.
     ivLDAPAccess = aLDAPAccess;
     ivPersistentConfiguration = aPersistentConfiguration;
     ivCommandBuilder = aCommandBuilder;
     ivResourceAccess = aResourceAccess;
     ivCommandOutput = aCommandOutput;
     ivMessageHandler = aMessageHandler;

     // Create new directory data accessor.
     ivRefreshData = new CimDirectoryData();

     // Initialize refresh data if it does not exist.
     if (false == ivRefreshData.readFromDirectory(ivLDAPAccess,
                                                 ivPersistentConfiguration))
       {
         // Reached only when nothing could be read at the configuration DN. The defaults are
         // written at once so that the sharing table read just below always exists.
         ivRefreshData.setBoolean("activeRACF", false);

         // The table is stored under the key "systemProfileSharing", the same key getSharingData
         // reads from other systems' CimPublicData.
         CimTable profileSharingTable = new CimTable(ivSharingTableColumns);
         profileSharingTable.setName("systemProfileSharing");
         ivRefreshData.setTable("systemProfileSharing", profileSharingTable);

         ivRefreshData.setBoolean("sharedOutsideSysplex", false);

         // Initialize auto user/group enabled status.
         ivRefreshData.setBoolean("autoGIDEnabled", false);
         ivRefreshData.setBoolean("autoUIDEnabled", false);

         ivRefreshData.writeToDirectory(ivLDAPAccess,
                                        ivPersistentConfiguration);
       }

     // Initialize profile sharing table.
     if (ivRefreshData.getTable("systemProfileSharing").getRowNumber() == 0)
       {
         // getSharingData sets ivOutsideSysplex as a side effect, so the flag stored below is
         // meaningful only after this call. When it returns null, the stored table stays empty and
         // nothing is written, so the lookup runs again on every later construction.
         CimTable profileSharingTable = getSharingData();

         // If profile sharing table can be found, update refresh data.
         if (null != profileSharingTable)
           {
             ivRefreshData.setTable("systemProfileSharing",
                                    profileSharingTable);

             // Update outside sysplex flag.
             ivRefreshData.setBoolean("sharedOutsideSysplex",
                                      ivOutsideSysplex);

             ivRefreshData.writeToDirectory(ivLDAPAccess,
                                            ivPersistentConfiguration);
           }
       }

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.externalCall(null, false, CLASS, METHOD);
   }

   /**
    * Return the system profile group the given system profile
    * belongs to.
    *
    * @param aSystemProfile Full system profile name.
    *
    * @return Shared database ID.
    *
    * @exception CimException
    */
   public String getSharedDatabaseID(String aSystemProfile) throws CimException
   {
     String METHOD = "getSharedDatabaseID()";

     if (CimExtendedTrace.cvTrcLvl)
       {
         cvTrace.externalCall("System system profile: "+aSystemProfile,
                               true,
                               CLASS,
                               METHOD);
       }

     // Search for profile in sharing table.
     String sharingProfile = RACFRefreshUtilities.getGroupForProfile(aSystemProfile,
                                                                           ivRefreshData.getTable("systemProfileSharing"));

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.externalCall("System profile group: "+sharingProfile, false, CLASS, METHOD);

     return sharingProfile;
   }

   /**
    * Set the RACF refresh data active status.
    *
    * @param aActiveStatus RACF active status.
    *
    * @exception CimException
    */
   public void setRACFActive(boolean aActiveStatus) throws CimException
   {
     String METHOD = "setRACFActive()";

     if (CimExtendedTrace.cvTrcLvl)
       {
         cvTrace.externalCall("Active RACF :"+aActiveStatus,
                               true,
                               CLASS,
                               METHOD);
       }

     ivRefreshData.setBoolean("activeRACF", aActiveStatus);
     ivRefreshData.writeToDirectory(ivLDAPAccess,
                                    ivPersistentConfiguration);

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.externalCall(null, false, CLASS, METHOD);
   }

   /**
    * Reset RACF refresh data.
    *
    * @exception CimException
    */
   public void resetData() throws CimException
   {
     String METHOD = "resetData()";

     if (CimExtendedTrace.cvTrcLvl)
       {
         cvTrace.externalCall(null,
                               true,
                               CLASS,
                               METHOD);
       }

     // Initialize SAF classes.
     ivClassTable = new CimTable(ivClassTableColumns);
     ivClassTable.setName("classList");
     ivRefreshData.setTable("classList", ivClassTable);

     // Initialize USS data.
     ivRefreshData.setString("anchorUser", "");
     ivRefreshData.setString("anchorUserUID", "");
     ivRefreshData.setString("anchorUserHome", "");
     ivRefreshData.setString("anchorUserProgram", "");
     ivRefreshData.setString("anchorUserCPUTimeMax", "");
     ivRefreshData.setString("anchorUserASSizeMax", "");
     ivRefreshData.setString("anchorUserFileProcMax", "");
     ivRefreshData.setString("anchorUserProcUserMax", "");
     ivRefreshData.setString("anchorUserThreadsMax", "");
     ivRefreshData.setString("anchorUserMMapAreaMax", "");
     ivRefreshData.setString("anchorGroup", "");
     ivRefreshData.setString("anchorGroupGID", "");

     // Initialize USS procedure table.
     CimTable ussProcTable = new CimTable(ivUSSProcTableColumns);
     ussProcTable.setName("procedureList");
     ivRefreshData.setTable("procedureList", ussProcTable);

     // resetData writes twice. The first write stores the class list, anchor fields and procedure
     // table before program control data is reset, and the second stores everything. The active
     // status, auto ID flags, sharing table and dataValid are left as they were.
     ivRefreshData.writeToDirectory(ivLDAPAccess,
                                    ivPersistentConfiguration);

     // Initialize program control data.
     CimTable progCtlTable = new CimTable(ivProgCtlTableColumns);
     progCtlTable.setName("programControlData");
     ivRefreshData.setTable("programControlData", progCtlTable);
     ivRefreshData.setString("programControlGeneric", "");

     ivRefreshData.writeToDirectory(ivLDAPAccess,
                                    ivPersistentConfiguration);

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.externalCall(null, false, CLASS, METHOD);
   }

   /**
    * Set the names of the driving and target system profiles,
    * and check their system profile group. In case the system
    * profiles do not lie in the same group, the data of the refresh
    * configuration object has been set incorrectly.
    *
    * @param aDrivingProfile Driving system profile.
    *
    * @param aTargetProfile Target system profile.
    *
    * @exception CimException
    */
   public void setProfiles(String aDrivingProfile,
                           String aTargetProfile) throws CimException
   {
     String METHOD = "setProfiles()";

     if (CimExtendedTrace.cvTrcLvl)
       {
         cvTrace.externalCall("Driving profile :"+aDrivingProfile,
                               true,
                               CLASS,
                               METHOD);
       }

     // Setup driving and target profiles.
     ivRefreshData.setString("drivingProfile", aDrivingProfile);
     ivRefreshData.setString("targetProfile", aTargetProfile);

     // Obtain profile groups.
     String drivingGroup = getSharedDatabaseID(aDrivingProfile);
     String targetGroup = getSharedDatabaseID(aTargetProfile);

     // Validate profile groups.
     boolean validationResult = false;

     // Profiles in different groups always give dataValid false, and the result is stored and
     // written even when false.
     if (drivingGroup.equals(targetGroup))
       {
         // Two profiles that both resolve to DEFAULT_PROFILEGROUP count as valid only when no
         // sharing groups are defined at all. With a non-empty sharing table the same pair gives
         // dataValid false.
         if (drivingGroup.equals("DEFAULT_PROFILEGROUP"))
           {
             // If default profile group, there should be no other groups.
             if (ivRefreshData.getTable("systemProfileSharing").getRowNumber() == 0)
               {
                 validationResult = true;
               }
           }
         else
           {
             // Both drivind and target profiles belong to the same group.
             validationResult = true;
           }
       }

     if (CimExtendedTrace.cvTrcLvl)
       {
         cvTrace.information("Refresh data validation for target profile(group):"+
                              aTargetProfile+"(" + targetGroup +
                              "), driving profile(group):" + aDrivingProfile +
                              "(" + drivingGroup + "), validation result:" + validationResult,
                              CLASS,
                              METHOD);
       }

     // Set the data valid status.
     ivRefreshData.setBoolean("dataValid", validationResult);

     // Update repository.
     ivRefreshData.writeToDirectory(ivLDAPAccess,
                                    ivPersistentConfiguration);

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.externalCall(null,
                             false,
                             CLASS,
                             METHOD);
   }

   /**
    * Retrieve refresh data.
    *
    * @exception CimException
    * @exception RACFInconsistentOutput
    * @exception RACFInternalError
    */
   public void setData() throws CimException, RACFInconsistentOutput, RACFInternalError
   {
     // Each step writes the refresh data to the directory itself. An exception in a later step
     // therefore leaves the earlier steps' results stored, while the later sections keep their
     // previous values.
     String METHOD = "setData()";

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.externalCall(null,
                             true,
                             CLASS,
                             METHOD);

     // Retrieve RACF class data.
     setRACFClassData();

     // Set Auto user and group IDs.
     setAutoIDData();

     // Retrieve USS anchor user/group data.
     setUSSAnchorData();

     // Retrieve USS procedure data.
     setUSSProcedureData();

     // Retrieve program control data.
     setProgramControlData();

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.externalCall(null,
                             false,
                             CLASS,
                             METHOD);
   }

   /**
    * Initialize anchor data.
    *
    * @exception CimException
    * @exception RACFInconsistentOutput
    * @exception RACFInternalError
    */
   private void setUSSAnchorData() throws CimException, RACFInconsistentOutput, RACFInternalError
   {
     String METHOD = "setUSSAnchorData()";

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.externalCall(null,
                             true,
                             CLASS,
                             METHOD);

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.information("Retrieving refresh data for USS anchor user/group",
                            CLASS,
                            METHOD);

     String smpeCommand = null;
     Vector smpeData = null;

     // Initialize user attributes.
     ivRefreshData.setString("anchorUser", "");
     ivRefreshData.setString("anchorUserUID", "");
     ivRefreshData.setString("anchorUserHome", "");
     ivRefreshData.setString("anchorUserProgram", "");
     ivRefreshData.setString("anchorUserCPUTimeMax", "");
     ivRefreshData.setString("anchorUserASSizeMax", "");
     ivRefreshData.setString("anchorUserFileProcMax", "");
     ivRefreshData.setString("anchorUserProcUserMax", "");
     ivRefreshData.setString("anchorUserThreadsMax", "");
     ivRefreshData.setString("anchorUserMMapAreaMax", "");
     ivRefreshData.setString("anchorGroup", "");
     ivRefreshData.setString("anchorGroupGID", "");

     // Check profile existence.
     smpeCommand = ivCommandBuilder.checkResourceExistence("FACILITY",
                                                           "BPX.DEFAULT.USER");
     // ivCommandOutput holds only the output of the most recent issueCommand, so each query must
     // run before the next command is issued. Here resourceExists and getAnchorData both read the
     // BPX.DEFAULT.USER listing.
     ivResourceAccess.issueCommand(smpeCommand, ivCommandOutput);

     // Without BPX.DEFAULT.USER every anchor field stays empty, and the empty values are still
     // written below.
     if (ivCommandOutput.resourceExists("FACILITY",
                              "BPX.DEFAULT.USER"))
       {
         // Get anchor data from command output.
         smpeData = ivCommandOutput.getAnchorData();

         // Check existence of anchor user/group.
         boolean userExists = false;
         boolean groupExists = false;

         // At least one value.
         if (smpeData.size() >= 1) userExists = true;

         // Two values should be returned.
         if (smpeData.size() == 2) groupExists = true;

         // With one value only the user is checked, and with exactly two the group is checked as
         // well. With three or more the user is checked but the group is not.
         if (userExists)
           {
             // Verify user existence.
             smpeCommand = ivCommandBuilder.checkUserExistence(smpeData.elementAt(0) +
                                                               " OMVS");
             // The user ID is followed by " OMVS" in the argument passed to the command builder.
             ivResourceAccess.issueCommand(smpeCommand, ivCommandOutput);

             // checkUserExistence replaced the listing in ivCommandOutput, so userExists and
             // getOMVSData read the user listing. If the user is missing, all user fields stay
             // empty as reset above.
             if (ivCommandOutput.userExists((String)(smpeData.elementAt(0))))
               {
                 ivRefreshData.setString("anchorUser", (String)(smpeData.elementAt(0)));

                 if (CimExtendedTrace.cvTrcLvl)
                   cvTrace.information("... anchor user: "+(String)(smpeData.elementAt(0)),
                                        CLASS,
                                        METHOD);

                 // Get user information.
                 Vector userData = ivCommandOutput.getOMVSData(true);

                 // A non-empty result must hold at least nine values in this order: UID, home,
                 // program, CPU time, address space size, file processes, processes per user,
                 // threads and memory map area. Fewer values would throw
                 // ArrayIndexOutOfBoundsException.
                 if (userData.size() > 0)
                   {
                     ivRefreshData.setString("anchorUserUID", (String)(userData.elementAt(0)));
                     ivRefreshData.setString("anchorUserHome", (String)(userData.elementAt(1)));
                     ivRefreshData.setString("anchorUserProgram", (String)(userData.elementAt(2)));
                     ivRefreshData.setString("anchorUserCPUTimeMax", (String)(userData.elementAt(3)));
                     ivRefreshData.setString("anchorUserASSizeMax", (String)(userData.elementAt(4)));
                     ivRefreshData.setString("anchorUserFileProcMax", (String)(userData.elementAt(5)));
                     ivRefreshData.setString("anchorUserProcUserMax", (String)(userData.elementAt(6)));
                     ivRefreshData.setString("anchorUserThreadsMax", (String)(userData.elementAt(7)));
                     ivRefreshData.setString("anchorUserMMapAreaMax", (String)(userData.elementAt(8)));

                     if (CimExtendedTrace.cvTrcLvl)
                       cvTrace.information("... anchor user attr: "+
                                       "UID="+(String)(userData.elementAt(0))+" "+
                                       "HOME="+(String)(userData.elementAt(1))+" "+
                                       "POGRAM="+(String)(userData.elementAt(2))+" "+
                                       "CPUTIME="+(String)(userData.elementAt(3))+" "+
                                       "ASSIZE="+(String)(userData.elementAt(4))+" "+
                                       "FILEPROC="+(String)(userData.elementAt(5))+" "+
                                       "PROCUSER="+(String)(userData.elementAt(6))+" "+
                                       "THREADS="+(String)(userData.elementAt(7)),
                                       CLASS,
                                       METHOD);
                   }
               }
           }

         if (groupExists)
           {
             // Verify group existence.
             smpeCommand = ivCommandBuilder.checkGroupExistence(smpeData.elementAt(1) +
                                                                " OMVS");
             ivResourceAccess.issueCommand(smpeCommand, ivCommandOutput);

             // The group command likewise replaced the output, so getOMVSData(false) reads the
             // group listing. Only its first value, the GID, is used.
             if (ivCommandOutput.groupExists((String)(smpeData.elementAt(1))))
               {
                 ivRefreshData.setString("anchorGroup", (String)(smpeData.elementAt(1)));

                 if (CimExtendedTrace.cvTrcLvl)
                   cvTrace.information("... anchor group: "+(String)(smpeData.elementAt(1)),
                                        CLASS,
                                        METHOD);

                 // Get group information.
                 Vector groupData = ivCommandOutput.getOMVSData(false);

                 if (groupData.size() > 0)
                   {
                     ivRefreshData.setString("anchorGroupGID", (String)(groupData.elementAt(0)));

                     if (CimExtendedTrace.cvTrcLvl)
                       cvTrace.information("... anchor group attr: "+
                                           "GID="+(String)(groupData.elementAt(0)),
                                           CLASS,
                                           METHOD);
                   }
               }
           }
       }

     // Update repository.
     ivRefreshData.writeToDirectory(ivLDAPAccess,
                                    ivPersistentConfiguration);

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.externalCall(null,
                             false,
                             CLASS,
                             METHOD);
   }

   /**
    * Retrieve data for defined USS procedures.
    *
    * @exception CimException
    * @exception RACFInconsistentOutput
    * @exception RACFInternalError
    */
   private void setUSSProcedureData() throws CimException, RACFInconsistentOutput, RACFInternalError
   {
     String METHOD = "setUSSProcedureData()";

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.externalCall(null,
                             true,
                             CLASS,
                             METHOD);

     String procCommand = null;
     Vector procData = null;

     // Initialize table.
     Object[] procRow = null;
     CimTable procTable = new CimTable(ivUSSProcTableColumns);
     procTable.setName("procedureList");

    // Started procedures.
    for (int count = 0; count < ivStartedProfiles.length; count ++)
      {
        // Init the row.
        procRow = new Object[7];

        // Set name.
        procRow[0] = ivStartedProfiles[count];

        // Set generic to false.
        procRow[1] = new Boolean(false);

        /*
         * Retrieve procedure profile data.
         */
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.information("Retrieving refresh data for procedure "+ivStartedProfiles[count],
                               CLASS,
                               METHOD);

        // Check profile existence.
        procCommand = ivCommandBuilder.checkResourceExistence("STARTED",
                                                              ivStartedProfiles[count] + " STDATA");
        // getGenericResource, resourceExists and getProcedureData below all read the output of
        // this one command, which asks for the profile name followed by " STDATA".
        ivResourceAccess.issueCommand(procCommand, ivCommandOutput);

        boolean procExists = false;

        // Check for generic profiles.
        String generic = ivCommandOutput.getGenericResource("STARTED");

        if (generic != null)
          {
            // Only a generic match of exactly "**" counts; any other generic name leaves
            // procExists unchanged by this check. Both this check and resourceExists read the same
            // listing, and when both match, the row keeps generic true.
            if (generic.equals("**"))
              {
                // Generic procedure found.
                procRow[1] = new Boolean(true);

                procExists = true;

                if (CimExtendedTrace.cvTrcLvl)
                  cvTrace.information("... generic: YES",
                                       CLASS,
                                       METHOD);
              }
          }

        if (ivCommandOutput.resourceExists("STARTED",
                                           ivStartedProfiles[count]))
          {
            // Profile exists.
            procExists = true;

            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.information("... generic: NO",
                                   CLASS,
                                   METHOD);
          }

        // If procedure doesn't exist, do not store in table.
        if (procExists)
          {
            // Get procedure user.
            procData = ivCommandOutput.getProcedureData();
            // procData must hold at least five values: user, group, then the trusted, privileged
            // and trace flags. Only the exact string "YES" gives true; any other value gives
            // false.
            procRow[2] = (String)(procData.elementAt(0));
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.information("... user: "+((String)(procData.elementAt(0))),
                                   CLASS,
                                   METHOD);

            // Get procedure group.
            procRow[3] = (String)(procData.elementAt(1));
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.information("... group: "+((String)(procData.elementAt(1))),
                                   CLASS,
                                   METHOD);

            // Get procedure trusted attribute.
            if (((String)(procData.elementAt(2))).equals("YES"))
              {
                procRow[4] = new Boolean(true);
              }
            else
              {
                procRow[4] = new Boolean(false);
              }
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.information("... trusted: "+((String)(procData.elementAt(2))),
                                   CLASS,
                                   METHOD);

            // Get procedure privileged attribute.
            if (((String)(procData.elementAt(3))).equals("YES"))
              {
                procRow[5] = new Boolean(true);
              }
            else
              {
                procRow[5] = new Boolean(false);
              }
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.information("... privileged: "+((String)(procData.elementAt(3))),
                                   CLASS,
                                   METHOD);

            // Get procedure trace attribute.
            if (((String)(procData.elementAt(4))).equals("YES"))
              {
                procRow[6] = new Boolean(true);
              }
            else
              {
                procRow[6] = new Boolean(false);
              }
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.information("... trace: "+((String)(procData.elementAt(4))),
                                   CLASS,
                                   METHOD);

            // Only existing procedures are added, so every stored row has all seven columns
            // filled. The new table replaces the whole previous procedure list.
            procTable.addRow(procRow);
          }
      }

    // Update table.
    ivRefreshData.setTable("procedureList", procTable);

    // Update repository.
    ivRefreshData.writeToDirectory(ivLDAPAccess,
                                   ivPersistentConfiguration);

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.externalCall(null,
                             false,
                             CLASS,
                             METHOD);
   }

   /**
    * Retrieve data for defined protection classes.
    *
    * @exception CimException
    * @exception RACFInconsistentOutput
    * @exception RACFInternalError
    */
   private void setRACFClassData() throws CimException, RACFInconsistentOutput, RACFInternalError
   {
     String METHOD = "setRACFClassData()";

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.externalCall(null,
                             true,
                             CLASS,
                             METHOD);

     // Init the class table.
     ivClassTable = new CimTable(ivClassTableColumns);
     ivClassTable.setName("classList");

     // Retrieve data for all classes.
     for (int count=0; count<ivClasses.length; count++)
       {
         // setClassData appends to ivClassTable, so the table must be recreated above before this
         // loop. The result has one row per entry of ivClasses, in that order, and replaces the
         // previous class list. PROGRAM gets a row with an empty profile table because
         // getProfileList returns no names for it.
         setClassData(ivClasses[count]);
       }

     // Update table.
     ivRefreshData.setTable("classList", ivClassTable);

     // Update repository.
     ivRefreshData.writeToDirectory(ivLDAPAccess,
                                    ivPersistentConfiguration);

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.externalCall(null,
                             false,
                             CLASS,
                             METHOD);
   }

   /**
    * Initialize RACF AUTO user/group attribute flags.
    *
    * @exception CimException
    * @exception RACFInconsistentOutput
    * @exception RACFInternalError
    */
   private void setAutoIDData() throws CimException, RACFInconsistentOutput, RACFInternalError
   {
     String METHOD = "setAutoIDData()";

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.externalCall(null,
                            true,
                            CLASS,
                            METHOD);

     // Trace attempt to retrieve refresh data.
     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.information("Retrieving RACF AUTO user/group IDs",
                           CLASS,
                           METHOD);

     String smpeCommand = null;
     Vector smpeData = null;

     // Both flags start false and are written even when SHARED.IDS or BPX.NEXT.USER is missing, so
     // a missing profile clears any previously stored enabled state.
     boolean gidEnabled = false;
     boolean uidEnabled = false;

     // Auto ids only retrieved if the SHARED.IDS profile exists in the UNIXPRIV class.
     smpeCommand = ivCommandBuilder.checkResourceExistence("UNIXPRIV",
                                                           "SHARED.IDS");
     ivResourceAccess.issueCommand(smpeCommand, ivCommandOutput);

     if (ivCommandOutput.resourceExists("UNIXPRIV",
                              "SHARED.IDS"))
       {

         // Only retrieve AUTOID data if BPX.NEXT.USER profile is defined in the FACILITY class.
         smpeCommand = ivCommandBuilder.checkResourceExistence("FACILITY",
                                                               "BPX.NEXT.USER");
         ivResourceAccess.issueCommand(smpeCommand, ivCommandOutput);

         if (ivCommandOutput.resourceExists("FACILITY",
                                  "BPX.NEXT.USER"))
           {

             // Get AutoID data from command output.
             smpeData = ivCommandOutput.getAutoData();

             // Check presence of AUTO user/group values.
             boolean userExists = false;
             boolean groupExists = false;

             if (CimExtendedTrace.cvTrcLvl)
               cvTrace.information("... RACF AUTO returned ID tokens: "+smpeData.size(),
                                   CLASS,
                                   METHOD);

             // Two values should be returned.
             if (smpeData.size() == 2)
               {
                 // Both flags need exactly two returned values. Any other count leaves UID and GID
                 // disabled.
                 userExists = true;
                 groupExists = true;
               }

             if (userExists)
               {
                 if (CimExtendedTrace.cvTrcLvl)
                   cvTrace.information("... RACF AUTO userid: "+(String)(smpeData.elementAt(0)),
                                       CLASS,
                                       METHOD);

                 // Check user id match.
                 if (((String)(smpeData.elementAt(0))).equals("NOAUTO"))
                   {
                     // Only the literal value NOAUTO disables; any other value enables.
                     uidEnabled = false;

                     if (CimExtendedTrace.cvTrcLvl)
                       cvTrace.information("... RACF AUTO UID Enabled bit: "+uidEnabled,
                                           CLASS,
                                           METHOD);

                   } else {
                     uidEnabled = true;

                     if (CimExtendedTrace.cvTrcLvl)
                       cvTrace.information("... RACF AUTO UID Enabled bit: "+uidEnabled,
                                           CLASS,
                                           METHOD);
                   }

               } else {
                 uidEnabled = false;

                 if (CimExtendedTrace.cvTrcLvl)
                   cvTrace.information("... RACF AUTO UID Enabled bit: "+uidEnabled,
                                       CLASS,
                                       METHOD);
               }

             if (groupExists)
               {
                 if (CimExtendedTrace.cvTrcLvl)
                   cvTrace.information("... RACF AUTO group Name: "+(String)(smpeData.elementAt(1)),
                                       CLASS,
                                       METHOD);

                 // Check group id match.
                 if (((String)(smpeData.elementAt(1))).equals("NOAUTO"))
                   {
                     gidEnabled = false;

                     if (CimExtendedTrace.cvTrcLvl)
                       cvTrace.information("... RACF AUTO GID Enabled bit: "+gidEnabled,
                                           CLASS,
                                           METHOD);

                   } else {
                     gidEnabled = true;

                     if (CimExtendedTrace.cvTrcLvl)
                       cvTrace.information("... RACF AUTO GID Enabled bit: "+gidEnabled,
                                           CLASS,
                                           METHOD);
                   }

               } else {
                 gidEnabled = false;

                 if (CimExtendedTrace.cvTrcLvl)
                   cvTrace.information("... RACF AUTO GID Enabled bit: "+gidEnabled,
                                       CLASS,
                                       METHOD);
               }
           }
       } // end if >> SHARED.IDS profile exists <<

       // Update repository.
       ivRefreshData.setBoolean("autoGIDEnabled", gidEnabled);
       ivRefreshData.setBoolean("autoUIDEnabled", uidEnabled);
       ivRefreshData.writeToDirectory(ivLDAPAccess,
                                      ivPersistentConfiguration);

       if (CimExtendedTrace.cvTrcLvl)
         cvTrace.externalCall(null,
                               false,
                               CLASS,
                               METHOD);
   }


   /**
    * Retrieve data for a protection class.
    *
    * @param aClassName RACF class name.
    *
    * @exception CimException
    * @exception RACFInconsistentOutput
    * @exception RACFInternalError
    */
   private void setClassData(String aClassName) throws CimException, RACFInconsistentOutput, RACFInternalError
   {
     String METHOD = "setClassData()";

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.externalCall("Class name :"+aClassName,
                             true,
                             CLASS,
                             METHOD);

     // Trace attempt to retrieve refresh data.
     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.information("Retrieving refresh data for class "+aClassName,
                            CLASS,
                            METHOD);

     String refreshCommand = null;

     // Refresh RACF class list.
     refreshCommand = ivCommandBuilder.specialOperation("REFRESH LIST");
     // REFRESH LIST is issued once per class, six times per setData. The class flags below are
     // read from its output before getProfileList or getAccessList issue further commands.
     ivResourceAccess.issueCommand(refreshCommand, ivCommandOutput);

     // Check if the class is active.
     boolean classActive = ivCommandOutput.isClassFlag(aClassName, "classActive");

     // Check if the class is generic.
     boolean classGeneric = ivCommandOutput.isClassFlag(aClassName, "classGeneric");

     // Check if the class is RACLISTED.
     boolean classRACLIST = ivCommandOutput.isClassFlag(aClassName, "classRACLIST");

     if (CimExtendedTrace.cvTrcLvl)
       {
         cvTrace.information("... class active: "+classActive,
                              CLASS,
                              METHOD);

         cvTrace.information("... class generic: "+classGeneric,
                              CLASS,
                              METHOD);

         cvTrace.information("... class RACLIST: "+classRACLIST,
                              CLASS,
                              METHOD);
       }

     // Init the row.
     Object[] classRow = new Object[5];

     // Row unique key: Name of class.
     classRow[0] = aClassName;

     // Row values.
     classRow[1] = new Boolean(classActive);
     classRow[2] = new Boolean(classGeneric);
     classRow[3] = new Boolean(classRACLIST);

     // Create class table.
     CimTable classTable = new CimTable(ivProfileTableColumns);
     classTable.setName("profileList");

     // Variables for profiles and access lists.
     Vector profileList = getProfileList(aClassName);
     Vector accessList = null;

     // Get list of profiles.
     Enumeration profiles = profileList.elements();

     // A profile with an empty access list is treated as undefined and gets no row, so the profile
     // table holds only listed profiles that exist.
     while (profiles.hasMoreElements())
       {
         // Get profile name.
         String profileName = (String)(profiles.nextElement());

         if (CimExtendedTrace.cvTrcLvl)
           cvTrace.information("... profile name: "+profileName,
                                CLASS,
                                METHOD);

         // Init profile table. A new table is created per profile.
         Object[] profileRow = null;

         // List user/access for this profile.
         accessList = getAccessList(aClassName, profileName);

         // Create a row if requested profile exists.
         if (accessList.size() > 0)
           {
             // Init row for this profile.
             profileRow = new Object[3];

             // Set unique profile name.
             profileRow[0] = profileName;

             // If profile exists, an access list is returned: 1st item is the UACC.
             Enumeration accessItems = accessList.elements();

             // First item is UACC.
             String accessItem = (String)(accessItems.nextElement());

             // Trace.
             if (CimExtendedTrace.cvTrcLvl)
               cvTrace.information("...... UACC: "+accessItem,
                                    CLASS,
                                    METHOD);

             // Set UACC value.
             profileRow[1] = accessItem;

             // Create access list table for this profile.
             CimTable accessTable = new CimTable(ivAccessTableColumns);
             accessTable.setName("accessList");

             // Set access list table entries.
             while (accessItems.hasMoreElements())
               {
                 // Create row.
                 Object[] accessRow = new Object[2];

                 // User/access values are separated by a space.
                 StringTokenizer tokenizer =
                   new StringTokenizer((String)(accessItems.nextElement()));

                 // Get values.
                 String user = tokenizer.nextToken();
                 // Each access entry must have two whitespace-separated tokens; for example,
                 // "USER01 READ" gives user USER01 and access READ. An entry with a single token
                 // throws NoSuchElementException, which propagates out of setData.
                 String access = tokenizer.nextToken();

                 // Trace.
                 if (CimExtendedTrace.cvTrcLvl)
                   cvTrace.information("...... access list (user):   "+user,
                                        CLASS,
                                        METHOD);
                 if (CimExtendedTrace.cvTrcLvl)
                   cvTrace.information("...... access list (access): "+access,
                                        CLASS,
                                        METHOD);

                 // Set row values.
                 accessRow[0] = user;
                 accessRow[1] = access;

                 // Add access row to access table.
                 accessTable.addRow(accessRow);
               }

             // Add access list table to current profile's row.
             profileRow[2] = accessTable;

             // Add profile row to table.
             classTable.addRow(profileRow);
           }
       }

     // Add profile table to the class row.
     classRow[4] = classTable;

     // Add class row to class table.
     ivClassTable.addRow(classRow);

     // Trace attempt to retrieve refresh data.
     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.information("Refresh data complete for class "+aClassName,
                            CLASS,
                            METHOD);

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.externalCall(null,
                             false,
                             CLASS,
                             METHOD);
   }

   /**
    * Return list of RACF profiles in a given class.
    *
    * @param aClassName RACF class name.
    *
    * @return List of profile names.
    *
    * @exception RACFInconsistentOutput
    * @exception RACFInternalError
    */
   private Vector getProfileList(String aClassName) throws RACFInconsistentOutput, RACFInternalError
   {
     String METHOD = "getProfileList()";

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.internalCall("Class :"+aClassName,
                             true,
                             CLASS,
                             METHOD);

     Vector profileList = new Vector();

     // For these classes the profiles are explicitly defined.
     // Note: Program control profiles are dealt with separately.
     if (aClassName.equals("FACILITY"))
       {
         for (int count = 0; count < ivFacilityProfiles.length; count++)
           profileList.addElement(ivFacilityProfiles[count]);
       }
     else if (aClassName.equals("FIELD"))
       {
         for (int count = 0; count < ivFieldProfiles.length; count++)
           profileList.addElement(ivFieldProfiles[count]);
       }
     else if (aClassName.equals("UNIXPRIV"))
       {
         for (int count = 0; count < ivUnixprivProfiles.length; count++)
           profileList.addElement(ivUnixprivProfiles[count]);
       }
     else if (aClassName.equals("PROGRAM"))
       {
         // Nothing to return.
       }
     else if (aClassName.equals("STARTED"))
       {
         for (int count = 0; count < ivStartedProfiles.length; count++)
           profileList.addElement(ivStartedProfiles[count]);
       }
     else
       {
         // Only classes without a fixed list reach this branch, which among ivClasses is LOGSTRM.
         // All its profiles are listed with the "*" mask, and the list from the command output
         // replaces the empty Vector.
         String profileCommand = null;

         // Find all generic and discrete profile names.
         profileCommand = ivCommandBuilder.checkResourceExistence(aClassName, "*");
         ivResourceAccess.issueCommand(profileCommand, ivCommandOutput);

         // Set profile list.
         profileList = ivCommandOutput.getProfileList();
       }

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.internalCall(null,
                             false,
                             CLASS,
                             METHOD);

     return profileList;
   }

   /**
    * Return the access list of a given RACF profile.
    *
    * @param aClassName RACF class name.
    *
    * @param aProfileName Profile name.
    *
    * @return UACC followed by the user/access entries.
    *
    * @exception RACFInconsistentOutput
    * @exception RACFInternalError
    */
   private Vector getAccessList(String aClassName,
                                String aProfileName) throws RACFInconsistentOutput, RACFInternalError
   {
     String METHOD = "getAccessList()";

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.internalCall("Class: "+aClassName+CimExtendedTrace.getIndentString()+"Profile: "+aProfileName,
                             true,
                             CLASS,
                             METHOD);

     String accessCommand = null;
     // An empty Vector is returned when the profile does not exist. setClassData treats size 0 as
     // absence and adds no row.
     Vector accessList = new Vector();

     // Check resource existence.
     accessCommand = ivCommandBuilder.checkResourceExistence(aClassName, aProfileName);
     ivResourceAccess.issueCommand(accessCommand, ivCommandOutput);

     // List access for this profile.
     if (ivCommandOutput.resourceExists(aClassName, aProfileName))
       {
         // This second command overwrites the existence listing in ivCommandOutput. getAccessList
         // therefore reads the access output, whose first element is the UACC followed by "user
         // access" entries.
         accessCommand = ivCommandBuilder.checkAccessExistence(aClassName, aProfileName);
         ivResourceAccess.issueCommand(accessCommand, ivCommandOutput);

         // Set access list.
         accessList = ivCommandOutput.getAccessList();
       }

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.internalCall(null,
                             false,
                             CLASS,
                             METHOD);

     return accessList;
   }

   /**
    * Retrieve data for the permitted PROGRAM controlled data sets.
    *
    * @exception CimException
    * @exception RACFInconsistentOutput
    * @exception RACFInternalError
    */
   private void setProgramControlData() throws CimException, RACFInconsistentOutput, RACFInternalError
   {
     String METHOD = "setProgramControlData()";

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.internalCall(null,
                            true,
                            CLASS,
                            METHOD);

     // Trace attempt to retrieve refresh data.
     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.information("Retrieving program control refresh data",
                           CLASS,
                           METHOD);

     // Initialize PROGRAM table.
     Object[] progctlRow = null;
     CimTable progCtlTable = new CimTable(ivProgCtlTableColumns);
     progCtlTable.setName("programControlData");

     String smpeCommand = null;
     String genericProfile = null;

     // Check for generic profile in PROGRAM class.
     smpeCommand = ivCommandBuilder.checkResourceExistence("PROGRAM",
                                                           "*");
     ivResourceAccess.issueCommand(smpeCommand, ivCommandOutput);

     // Get generic PROGRAM profile name.
     genericProfile = ivCommandOutput.genericProgramProfile();

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.information("... generic PROGRAM profile: "+genericProfile,
                           CLASS,
                           METHOD);

     String dsName = null;
     String volSer = null;
     boolean signed = false;

     // When no generic PROGRAM profile exists, the table stays empty and programControlGeneric is
     // stored as "". The stored value is therefore never null.
     if (genericProfile != null)
       {
         // Update the table.
         if (CimExtendedTrace.cvTrcLvl)
           cvTrace.information("... building progcntl dataset list",
                               CLASS,
                               METHOD);

         // getProgramControl reads the same "*" listing used for genericProfile, since no command
         // is issued between them.
         Vector progCtlData = ivCommandOutput.getProgramControl();
         Enumeration dataIterator = progCtlData.elements();

         while(dataIterator.hasMoreElements())
           {
             // The entry is split on whitespace only.
             StringTokenizer tokenizer = new StringTokenizer((String)(dataIterator.nextElement()));

             // Get dataset name.
             dsName = tokenizer.nextToken();

             if (CimExtendedTrace.cvTrcLvl)
               cvTrace.information("...... dataset name: "+dsName,
                                   CLASS,
                                   METHOD);

             // No data sets: clear the generic setting.
             if (dsName.equals("NONE"))
               {
                 // A NONE entry only clears the generic name and moves on to the next entry. Later
                 // entries in the same list are still parsed and may still add rows, while the
                 // generic name stays empty.
                 genericProfile = "";
                 continue;
               }

             // Volser not present unless a third token follows.
             volSer = "      ";
             // Each entry must hold a data set name and at least one more token, otherwise
             // nextToken throws NoSuchElementException. With three tokens the middle one is the
             // volser. "SYS1.LINKLIB VOL001 YES" gives volser VOL001 and PADS checking true, while
             // "SYS1.LINKLIB NO" keeps the six-blank volser and gives false. Tokens after the
             // third are ignored.
             String token = tokenizer.nextToken();
             String padsFlag;

             if (tokenizer.hasMoreTokens())
               {
                 // Volser present.
                 volSer = token;
                 padsFlag = tokenizer.nextToken();
               }
             else
               {
                 padsFlag = token;
               }

             if (CimExtendedTrace.cvTrcLvl)
               cvTrace.information("...... volser: "+volSer,
                                   CLASS,
                                   METHOD);

             signed = false;

             // Check for PADs checking.
             if (padsFlag.equals("YES"))
               {
                 signed = true;
               }

             if (CimExtendedTrace.cvTrcLvl)
               cvTrace.information("...... pads checking: "+signed,
                                   CLASS,
                                   METHOD);

             // Discard libraries not required to redirect.
             for (int count = 0; count < ivProgCtlDSNames.length; count++)
               {
                 // The suffix must start after the first character. "SYS1.LINKLIB" gives indexOf 4
                 // and is kept, while a name that begins with the suffix gives 0 and is dropped. A
                 // name containing two of the suffixes adds one row per match, so the same data
                 // set can appear twice.
                 if (dsName.indexOf(ivProgCtlDSNames[count]) > 0)
                   {
                     progctlRow = new Object[3];

                     // Save dataset name.
                     progctlRow[0] = dsName;

                     // Save volser.
                     progctlRow[1] = volSer;

                     // Save PADs checked flag.
                     progctlRow[2] = new Boolean(signed);

                     // Add row to table.
                     progCtlTable.addRow(progctlRow);
                   }
               }
           }
       }
     else
       {
         genericProfile = "";
       }

     // Set generic PROGRAM control data.
     ivRefreshData.setString("programControlGeneric", genericProfile);

     // Update table.
     ivRefreshData.setTable("programControlData", progCtlTable);

    // Update repository.
     ivRefreshData.writeToDirectory(ivLDAPAccess,
                                    ivPersistentConfiguration);

     // Trace completion of refresh data.
     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.information("Refresh data complete for program control data",
                            CLASS,
                            METHOD);

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.internalCall(null,
                           false,
                           CLASS,
                           METHOD);

   }

   /**
    * Return the profile sharing table of the first system profile
    * in the sysplex that has sharing data.
    *
    * @return Shared profile table, or null if none is found.
    *
    * @exception CimException
    */
   private CimTable getSharingData() throws CimException
   {
     String METHOD = "getSharingData()";

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.internalCall(null,
                            true,
                            CLASS,
                            METHOD);

     CimTable profileShareTable = null;

     Vector aSystemProfiles = null;

     // Initialize directory data accessor to be used to read
     // systems profile data from the directory.
     CimDirectoryData systemProfileData = new CimDirectoryData();

     // Get the system name for the current system in the sysplex.
     CimDN myPersistentConfig = new CimDN(ivPersistentConfiguration,
                                          false);

     // Remove OS part.
     myPersistentConfig.removeLeftRDN();

     // Remove subsystem part.
     myPersistentConfig.removeLeftRDN();

     // Get system profile name part.
     String systemName = myPersistentConfig.removeLeftRDN();

     // Retrieve system profiles for sysplex in which this system is running.
     try
       {
         // The system name is the third RDN from the left of the persistent configuration DN,
         // after the OS and subsystem RDNs are removed, so this lookup depends on that DN shape.
         // Each configuration DN returned for the sysplex is then read as CimPublicData below.
         aSystemProfiles =
           RACFRefreshUtilities.getPersistentConfigs(RACFRefreshUtilities.getProfilesInSysplex(systemName,
                                                                                              "DN",
                                                                                              ivLDAPAccess),
                                                                                              ivLDAPAccess);
       }
     catch(NamingException ne)
       {
         // Issue error message.
         String[] messageInserts = new String[3];
         messageInserts[0] = systemName;
         messageInserts[1] = ne.getMessage();
         messageInserts[2] = "Security Server (RACF)";

         // The NamingException becomes CimException IRRY905, with the system name, the naming
         // error text and the product name as inserts. The constructor then fails.
         throw new CimException(ivMessageHandler.getCimMessage("IRRY905",
                                                               messageInserts));
       }

     // Go through all the system profiles.
     Enumeration profileIterator = aSystemProfiles.elements();

     while(profileIterator.hasMoreElements())
       {
         // Get current system profile.
         String currentProfile = (String)(profileIterator.nextElement());

         // Retrieve CimPublicData object.
         if (systemProfileData.updateFromDirectory(ivLDAPAccess, currentProfile, "CimPublicData"))
           {
             // Skip empty shared table.
             CimTable sharingTable = systemProfileData.getTable("systemProfileSharing");

             // The first profile in iteration order with a non-empty table wins. Later profiles
             // are still read from the directory but ignored. ivOutsideSysplex is set only here,
             // so it keeps its previous value when no table is found.
             if ((sharingTable.getRowNumber() > 0) &&
                 (null == profileShareTable))
               {
                 // Set sharing profile table.
                 profileShareTable = sharingTable;

                 // Update outside sysplex flag.
                 ivOutsideSysplex = systemProfileData.getBoolean("sharedOutsideSysplex");

                 // Trace file.
                 if (CimExtendedTrace.cvTrcLvl)
                   cvTrace.information("Profile sharing table empty, using data from configuration DN:"+
                                       CimExtendedTrace.getIndentString()+currentProfile,
                                       CLASS,
                                       METHOD);
               }
           }
       }

     if (CimExtendedTrace.cvTrcLvl)
       cvTrace.internalCall(null,
                           false,
                           CLASS,
                           METHOD);

     return profileShareTable;
   }
}
