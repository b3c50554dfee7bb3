package com.ibm.iea.bind.parmlib;

import com.ibm.cim.util.CimExtendedTrace;

import java.lang.reflect.Array;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Collects what one activation needs: members to copy, the LOAD and IEACMD user member records,
 * the temporary and permanent parmlib names and volumes, and the activation command for each
 * member prefix.
 */
public class IeaParmlibActivationData
{   private static String ivCopyright =
 		"\nLicensed Materials - Property of IBM\n5647-A01\n(C) Copyright IBM Corp.  2000  All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";
   static final String THISCLASS = "IeaParmlibActivationData";

   private Vector		  ivCopyMembers;
   /**
    * Layout of each record: 0 member, 1 library name, 2 volser, 3 suffix from the Suffix=
    * property, 4 member suffix, 5 backup suffix.
    */
   private Vector		  ivCopyUserMembers;  	 // elements are String[6]
   private String	 	  ivTempParmlib;
   private String 		  ivTempParmlibVolume;
   private String		  ivMsysParmlib;
   private String		  ivMsysParmlibVolume;

   IeaParmlibLDAPAccess ivLdap;

   //  the commands to activate different parmlib members
   private Hashtable  ivCommandsForMembers; // key= member prefix, value = command
   /**
    * These three arrays are parallel. Entry i of each belongs together, so they must keep the same
    * length and order.
    */
   private static String[] ivCommandMembers=
   {"ADYSET","GRSRNL","EXSPAT","CNGRP","SCHED","SMFPRM","IEFSSN","BPXPRM"};
   private static String[] ivCommands=
   {"SET DAE","SET GRSRNL","SET EXS","SET CNGRP","SET SCHED","SET SMF","SETSSI ACTIVATE,SUBNAME=","SET OMVS"};

   private Hashtable ivActionsForMembers; // key is same as above. value is a string of action flags
   private static String[] ivActions=
                // S means the command gets "=suffix" appended; n means it does not.
      {"S",		"S",	"S",	"S",	"S",	"S",	"n",		"S"};

   /**
    * ldap must not be null, because it is used without a check. purposeOfData chooses which
    * temporary library is read.
    */
   public IeaParmlibActivationData(int purposeOfData, IeaParmlibLDAPAccess ldap)
   {
   	IeaParmlibController ipc = IeaParmlibController.getIPC();
   	if (CimExtendedTrace.cvTrcLvl) {
           ipc.getExtendedTrace().externalCall(
                 ipc.makeString(purposeOfData), true,
                 this.THISCLASS, "IeaParmlibActivationData");
        }

      ivCopyMembers        = new Vector();
      ivCopyUserMembers    = new Vector();
      ivCommandsForMembers = new Hashtable();
      ivActionsForMembers  = new Hashtable();
      ivLdap = ldap; // save it for use in case related methods are called later

      String tempLoadSuffix = null;
      String tempIeacmdSuffix = null;

      // fill the member-to-command and member-to-action tables.
      for (int i=0; i< ivCommands.length; i++)
      {
         ivCommandsForMembers.put(ivCommandMembers[i], ivCommands[i]);
         // The loop runs to ivCommands.length, so ivCommandMembers and ivActions must be at least
         // that long.
         ivActionsForMembers.put(ivCommandMembers[i], ivActions[i]);
      }

      String[] prop = ldap.getAllImageProperties();
      if (prop != null)
      {
   int x, dim = Array.getLength(prop);
		
         for (x=0; x<dim; x++)
         {	String oneProp = prop[x];

            if (oneProp == null) continue;
            // properties are of form <member>Suffix=<suffix>,
            //  so the member name starts at position 0 and ends at index of "Suffix=".
            int ix = oneProp.indexOf("Suffix=");
            // Skips properties without "Suffix=" and those where it starts at position 0, which
            // would give an empty member name.
            if (ix <= 0) continue;
            // For example, "GRSRNLSuffix=01" gives member GRSRNL and suffix 01, and GRSRNL01 is
            // added to the copy list.
            String member = oneProp.substring(0, ix);

            // member names longer than 6 characters are skipped.
            if (member.length() > 6) { 
				if (CimExtendedTrace.cvTrcLvl)
				{
					ipc.getExtendedTrace().information("NOT adding member to copy-list:"
					+member, this.THISCLASS, "IeaParmlibActivationData");
				}
            	continue;
            }
            
            // substring(ix+7) skips over "Suffix=".
            String suffix = oneProp.substring(ix+7);

            if (member.equals("LOAD")){
  	      		// The LOAD and IEACMD suffixes feed the user member records built after the loop.
  	      		tempLoadSuffix = suffix;  // keep it out of list.
            }
            else if (member.equals("IEACMD")) {
  	      		tempIeacmdSuffix = suffix;  // keep it out of list.
            }
            else {
            	// not load or ieacmd, it's something from the parmlib directly
            	member = member + suffix;
				if (CimExtendedTrace.cvTrcLvl)
				{
					ipc.getExtendedTrace().information("Adding member to copy-list:"
					+member, this.THISCLASS, "IeaParmlibActivationData");
				}
            	// Entries are prefix plus suffix, the form getActivationCommand later splits by
            	// taking off the last two characters.
            	ivCopyMembers.addElement(member);         // put it in the list.
            }
         }
      }
      // For each purpose, get the proper temp parmlib name and volume.
      switch (purposeOfData)
      {
         // Purposes 13 and 16 read the temp library and 14 reads the backup library. Any other
         // purpose leaves the temporary name and volume null.
         case 13:
         case 16:
         {
            ivTempParmlib      = ldap.getSysplexProperty("msysTemplibName");
            ivTempParmlibVolume= ldap.getSysplexProperty("msysTemplibVolser");
            break;
         }
         case 14:
         {
            ivTempParmlib      = ldap.getSysplexProperty("msysBkuplibName");
            ivTempParmlibVolume= ldap.getSysplexProperty("msysBkuplibVolser");
            break;
         }
      }
      // The permanent parmlib is read for every purpose.
      ivMsysParmlib      = ldap.getSysplexProperty("msysParmlibName");
      ivMsysParmlibVolume= ldap.getSysplexProperty("msysParmlibVolser");

      // deal with load. Load has suffix and backup suffix.
      String[] userMemberRecordL = new String[6];
      userMemberRecordL[0] = "LOAD";
      userMemberRecordL[1] = ldap.getImageProperty("LoadxxLibName");
      userMemberRecordL[2] = ldap.getImageProperty("LoadxxVolser");
      userMemberRecordL[3] = tempLoadSuffix; // from the LOADSuffix= property read earlier
      userMemberRecordL[4] = ldap.getImageProperty("LoadMemberSuff");
      userMemberRecordL[5] = ldap.getImageProperty("LOADBackupSuff");
      // The LOAD record is added whenever its library name is not null, even with no LOADSuffix=
      // property, in which case index 3 stays null.
      if (userMemberRecordL[1] != null)
      {
         ivCopyUserMembers.addElement(userMemberRecordL);
      }
      // now for IEACMD. Suffix is null if no IEACMDSuffix= property was found.
      if (tempIeacmdSuffix != null)
      {   String[] userMemberRecordI = new String[6];
          userMemberRecordI[0] = "IEACMD";
          userMemberRecordI[1] = ldap.getImageProperty("IEACMD00LibName");
          userMemberRecordI[2] = ldap.getImageProperty("IEACMD00Volser");
          userMemberRecordI[3] = tempIeacmdSuffix; // from the IEACMDSuffix= property read earlier
          userMemberRecordI[4] = "00";
          userMemberRecordI[5] = ldap.getImageProperty("IEACMD00BackupSuff");
   		// An empty library name is replaced by the target's cataloged SYS1.PARMLIB, or else by the
   		// LOAD library and volser. A null name is kept, and the record is then dropped.
   		if (userMemberRecordI[1] != null && userMemberRecordI[1].equals("")){  // library name is empty
   			IeaParmlibDataset cataParmlib = ipc.findDatasetCatalogedInTarget("SYS1.PARMLIB");
   			if (cataParmlib != null)
   			{
   				userMemberRecordI[1] = cataParmlib.getName();
   				userMemberRecordI[2] = cataParmlib.getVolser().getName();
   			}
   			else
   			{	// not cataloged in target, use the LOAD library
   				userMemberRecordI[1] = userMemberRecordL[1] ; // name
   				userMemberRecordI[2] = userMemberRecordL[2] ; // volser
   			}
   			userMemberRecordI[5] = "";  // ieacmd fixed 00 suffix
   		}
          if (userMemberRecordI[1] != null)
          {
              ivCopyUserMembers.addElement(userMemberRecordI);
          }
      }
      if(CimExtendedTrace.cvTrcLvl)
      {
         String members = "";
         int x;
         for (x=0; x<ivCopyMembers.size(); x++)
         {
            members += (String)ivCopyMembers.elementAt(x) + " ";
         }
         String commands = ""; int y;
         for (y=0; y< ivCommands.length; y++)
         {
             commands += ivCommandMembers[y]+"/"+ivCommands[y]+"   ";
         }

         String is= CimExtendedTrace.getIndentString();
         ipc.getExtendedTrace().externalCall(
            is+"Member/activation command="+commands+
            is+"Updated members          ="+members+
            is+"Temporary Parmlib        ="+ivTempParmlib+
            is+"Permanent Parmlib        ="+ivMsysParmlib+
            is+"Temporary Parmlib volume ="+ivTempParmlibVolume+
            is+"Permanent Parmlib volume ="+ivMsysParmlibVolume,
             false, this.THISCLASS, "IeaParmlibActivationData");
      }
   }

      /**
      * Return activation command for parmlib member.
      * @param member - member name; its last 2 characters are the suffix.
      * @return activation command, like "SET GRSRNL=ZZ", or null if there is none
      */
   public String getActivationCommand(String member)
   {   final String THISMETHOD = "getActivationCommand";
      IeaParmlibController ipc = IeaParmlibController.getIPC();
      if (CimExtendedTrace.cvTrcLvl) {
            ipc.getExtendedTrace().externalCall("Member: "+member, true,
               this.THISCLASS, THISMETHOD);
       }
       String command = null;
       String actions = null;

       // member must not be null. Names of 2 characters or fewer give null.
       int memLen = member.length();
       if (memLen>2){
       	   // For example, GRSRNL01 splits into prefix GRSRNL and suffix 01, giving "SET
       	   // GRSRNL=01".
       	   String suffix = member.substring(memLen-2);
       	   member = member.substring(0, memLen-2);
           // check against actual list of commands
           if (ivCommandsForMembers.containsKey(member))
           {
              // it's found
              command = (String)ivCommandsForMembers.get(member);
              actions = (String)ivActionsForMembers.get(member); // should never be null
              // Only action S appends "=suffix". IEFSSN, marked n, returns its command unchanged.
              if (actions.indexOf("S") >= 0) {
                 command += "=" + suffix;
              }
           }
       }

       if (CimExtendedTrace.cvTrcLvl) {
            ipc.getExtendedTrace().externalCall("Command: "+command, false,
                this.THISCLASS, THISMETHOD);
       }
      return command;
   }

   /**
    * Returns the field itself, so changes made by the caller alter this object's list.
    */
   public Vector getCopyMembers()
   {
      return ivCopyMembers;
   }

   public Vector getCopyUserMembers()
   {
      return ivCopyUserMembers;
   }

   public String getTempParmlib()
   {
      return ivTempParmlib;
   }

   public String getMsysParmlib()
   {
      return ivMsysParmlib;
   }

   public String getTempParmlibVolume()
   {
   	  return ivTempParmlibVolume;
   }

   public String getMsysParmlibVolume()
   {
   	  return ivMsysParmlibVolume;
   }

   public String toString()
   {
   	   IeaParmlibController ipc = IeaParmlibController.getIPC();
   	   return ipc.makeString("CopyMembers:", ipc.makeString(ivCopyMembers),
   	   "CopyUserMembers:", ipc.makeString(ivCopyUserMembers));
   }


}
