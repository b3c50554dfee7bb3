package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimResourceController;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimHostUtilities;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimTrace;
import java.util.Vector;

/**
 * Locates parmlib members, free suffixes, free LNKLST names and the master catalog by running TSO
 * and operator commands and scanning their text output.
 */
public class IeaParmlibController extends CimTreeResourceController {

    private static CimMessageHandler ivMessageHandler = null;

    /**
     * Parmlib dataset in which the last member search found the member.
     */
    IeaParmlibDataset resultLibr;    
    /**
     * Results of the last findDrivingMcatDynamic and findDrivingMcatStatic calls. Each call
     * overwrites its field, with null when that search failed.
     */
    IeaParmlibDataset drivingMcatDyn = null;
    IeaParmlibDataset drivingMcatStat = null;
    private IeaParmlibSystemProfile ivSystemProfile = null;
    
    /**
     * Parmlib environment used by the searches, shared by all instances; 1 selects the committed
     * parmlib.
     */
    static int currentEnvironment = 999;
    
    /**
     * Return code and line count of the latest myTSOCommand. They are fields shared by every call,
     * so they are read right after each command.
     */
    int tsoRc = 9999;
    int tsoLines = 0;

    /**
     * Attempt to find the driving catalog for this system using basic resource
     * information from LISTCAT.
     *
     * @return an IeaParmlibDataset which is the driving catalog 
     * Assuming LISTCAT for instance
     * TOTAL ENTRIES:      36      1 IDX      0 AIX      29 PATH       0 PGS    0 GDG    0 UCAT
     * USER CATALOG: SYS1.USERCAT.TES11OW                                                                     
     * IN-CAT:       SYS1.CATALOG.TES11OW
     * ALIAS U:      ON40             LEV:  1                 
     * ALIAS S:      ON40             LEV:  1                
     * ### ALIAS jj: ON40             LEV:  1                
     */ 	
    public IeaParmlibDataset findDrivingMcatDynamic() {
        String THISMETHOD = "findDrivingMcatDynamic";
        IeaParmlibDataset retval = null;
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController.findDrivingMcatDynamic", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Parameters: ").append(
                                   (Object)null).toString());
        }
        // Reason codes: 1, 2 and 3 are the first LISTCAT failing, no CATALOG: line, and no IN-CAT
        // line. 4, 5 and 6 are the second LISTCAT failing, no volume in the volume listing, and
        // that listing failing. 7 means the volume is not online. Each stage runs only while the
        // code is 0, so the first failure is the one traced.
        int reasonfi1 = 0;
        String inCatalog = null;
        String masterCatalog = null;
        IeaParmlibVolser volser = null;
        
        Vector listc = myTSOCommand("listc");
        if(tsoRc==0){
        //loop over output lines
          for (int i = 1; i <= tsoLines; i++) { 
            String oneLine = (String) listc.elementAt(i);
            if (CimExtendedTrace.cvTrcLvl) {
                CimTrace.trace(2, "IeaParmlibController.findDrivingMcatDynamic", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Information: ").append(
                                   oneLine).toString());
            }
            int ix = oneLine.indexOf("CATALOG:");
            if (ix >= 0) {
               // Keeps the untrimmed text after the 8-character tag. The loop does not stop, so
               // the last matching line wins.
               inCatalog = oneLine.substring(ix + 8);
            }
          }
        if (inCatalog != null) {
            if (CimExtendedTrace.cvTrcLvl) {
                CimTrace.trace(2, "IeaParmlibController.findDrivingMcatDynamic", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Information: ").append(
                                   makeString("[user]Catalog:", inCatalog)).toString());
            }
        } else {
          reasonfi1 = 2;
        }
        } else {
          reasonfi1 = 1;
        }
        // find the master catalog for this user catalog
        if(reasonfi1==0){
          listc = myTSOCommand("listc entries('" + inCatalog + "')");
          if(tsoRc==0){
            //loop over output lines
            for (int i = 1; i <= tsoLines; i++) { 
               String oneLine = (String) listc.elementAt(i);
               if (CimExtendedTrace.cvTrcLvl) {
                 CimTrace.trace(2, "IeaParmlibController.findDrivingMcatDynamic", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Information: ").append(
                                   oneLine).toString());
               }
               int ix = oneLine.indexOf("IN-CAT");
               if (ix >= 0) {
                 // The offset skips the 6-character tag and five more columns. The first match
                 // ends the scan.
                 masterCatalog = oneLine.substring(ix + 11);
                 break;
               }
            }
            if (masterCatalog != null) {
                if (CimExtendedTrace.cvTrcLvl) {
                    CimTrace.trace(2, "IeaParmlibController.findDrivingMcatDynamic", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Information: ").append(
                                   makeString("Master Catalog:", masterCatalog)).toString());
                }
            } else {
              reasonfi1 = 3;
            }
          } else {
             reasonfi1 = 4;
          }
        }
        // Find the volser of this catalog
        if(reasonfi1==0){
          listc = myTSOCommand("listc entries('" + masterCatalog + "') volume");
          if(tsoRc==0){
            String actualVolseri = getVolumeOutOfListcResult(listc);
            if (actualVolseri != null) {
                if (CimExtendedTrace.cvTrcLvl) {
                    CimTrace.trace(2, "IeaParmlibController.findDrivingMcatDynamic", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Information: ").append(
                                   makeString("Volser of Catalog:", actualVolseri)).toString());
                }
                volser = findVolser(actualVolseri);
                // isVolserOnline() returning 0 counts as online, as in the other lookups. Only a
                // return of 1 rejects the volume here with code 7; any other value leaves
                // reasonfi1 at 0 and the dataset is built.
                if(volser.isVolserOnline()==1) reasonfi1 = 7;
            } else {
              reasonfi1 = 5;
            }
          } else {
            reasonfi1 = 6;
          }
        }

        // Make up the result, it is either null or we had success
        if(reasonfi1==0) retval = new IeaParmlibDataset(masterCatalog, volser);
        
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController.findDrivingMcatDynamic", new StringBuffer().append(
                                 CimTrace.getIndentString()).append("Return information: ").append(
                            		 makeString(makeString(reasonfi1),makeString(retval))).toString());
        }
        // Cached even when null, replacing any earlier result.
        drivingMcatDyn = retval;
        return retval;
    }

    
    /**
     * Attempt to find the driving catalog for this system using basic ipl info
     *
     * @return an IeaParmlibDataset which is the driving catalog 
     * 
     * get info out d iplinfo:
     * IEE254I  15.35.23  IPLINFO DISPLAY 236                                         
     * SYSTEM NAME: TES1                                                              
     *  RELEASE z/OS 01.11.00    LICENSE = z/OS                                       
     * USED PARMLIB  SYS0.IPLPARM  ON 0133                                           
     * USED PARMLIB  SYS1.PARMLIB  ON 014B                                           
     * USED PARMLIB  SYS0.IPLPARMB ON 0133                                           
     * USED LOADLIB  SYS0.IPLPRMC  IN SYS1.IMAGELIB  ON 014A                         
     * USED IODF     SYS6.N67DEMOH ON 014A                                           
     * IEASYM LIST = (PT,J,L,R)                                                       
     * IPL DEVICE    0133  VOLUME TESFS3                                              
     * 
     * The result: PARMLIB SYS1.PARMLIB  ON 014B 
     *             LOAD    SYS1.IMAGELIB ON 014A                                           
     *             TESFS3IO  - SYSCAT	

     */ 

    public IeaParmlibDataset findDrivingMcatStatic() {
        String THISMETHOD = "findDrivingMcatStatic";
        IeaParmlibDataset catDS = null;
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController.findDrivingMcatStatic", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Parameters: ").append(
                                   (Object)null).toString());
        }
        // Reason codes: 1 means a USED LOAD line without " IN " and " ON ". 3 means no command
        // output, 4 an IPL DEVICE line without " VOLUME ", and 5 no volser for the load device. 8
        // means the LOADxx read failed and 9 that the catalog volume is not online. If no SYSCAT
        // record exists the code stays 0 and null is returned.
        int reasonfi4 = 0;
        String masterCatalog = null;
        String loadLib = null;
        String loadDevnum = null;
        IeaParmlibVolser loadVolser =  null;
        
        Vector commResu = runOperatorCommand("d iplinfo", true);
        if (commResu != null) {
          //loop over output lines
          int nrLines = commResu.size();
          String oneLine;
   	  oneLine = (String) commResu.elementAt(0);
	  // Line 0 of the display is never examined.
	  for (int i2 = 1; i2 < nrLines; i2++) {
         	oneLine = (String) commResu.elementAt(i2);
      	        int iload = oneLine.indexOf("USED LOAD");
                if(iload>=0){
		// IEE254I IPLINFO DISPLAY 391 SYSTEM NAME: W2K9937                               
		// * IODF     SYS6.SY1  ON 0102                                                       
		// * USED LOAD     SYS0.IPLPRMD IN SYS1.IMAGELIB  ON 0102                         
		// * IPL DEVICE    0102  VOLUME TESFS1                                            
		// d iplinfo
			// loadLib=SYS1.IMAGELIB
			// loadDevnum=0102
                  iload = oneLine.indexOf(" IN ");
                  int ion = oneLine.indexOf(" ON ");
                  if(iload>0 && ion>0){
                    // The offsets of 4 skip " IN " and " ON ". For "USED LOAD SYS0.IPLPRMD IN
                    // SYS1.IMAGELIB ON 0102" this gives loadLib SYS1.IMAGELIB and loadDevnum 0102.
                    loadLib = oneLine.substring(iload+4,ion).trim();
                    loadDevnum = oneLine.substring(ion+4).trim();
                  } else {
                    reasonfi4 = 1;
                  }
                }
                iload = oneLine.indexOf("IODF DEVICE ");
                if(iload>=0){
                  oneLine.substring(iload+12).trim();
                }
                iload = oneLine.indexOf("IPL DEVICE");
                if(iload>=0){
                  iload = oneLine.indexOf(" VOLUME ");
                  if(iload<=0) reasonfi4 = 4;
                }
        }
        } else {
          reasonfi4 = 3;
        }
        
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController.findDrivingMcatStatic", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Information: ").append(
                                  makeString("Driving LOAD is:", ivSystemProfile.getLoadXX(), 
                                         " from ", loadLib, " on ", loadDevnum)).toString());
        }
        // Find hard volser for the load library
		if(reasonfi4==0){
				loadVolser =  findVolserFromDeviceNumber(loadDevnum);
				if(loadVolser==null) reasonfi4 = 5;
		}
        // Scan this load module for a SYSCAT statement in the CATALOG record
		if(reasonfi4==0){
				try{
					// The member is read from the profile's load library and LOADxx name, not from
					// loadLib. loadLib, loadDevnum and loadVolser only gate this step and feed the
					// trace.
					Vector load1 = myPrivateRead(ivSystemProfile.getLoadLibrary(), ivSystemProfile.getLoadXX());
					if(load1!=null){
						int nrLines = load1.size();
						for(int i=0;i<nrLines;i++){
							String oneLine = (String) load1.elementAt(i);
							if(oneLine.startsWith("SYSCAT")){
								// volser in columns 10-15, catalog name from column 20 on
								oneLine = oneLine + "                                               ";
								// Columns 10 to 15 hold the catalog volser.
								String sCatVol = oneLine.substring(9,15).trim();
								String sLoc = oneLine.substring(15,16).trim();
								// Columns 20 to 63 hold 44 characters, the longest data set name.
								String sCatName = oneLine.substring(19,63).trim();
								IeaParmlibVolser catVolser = new IeaParmlibVolser(sCatVol);
								if(catVolser.isVolserOnline()==0){
									catDS = new IeaParmlibDataset(sCatName , catVolser);
								}else{
									reasonfi4 = 9;
								}
								// Only the first SYSCAT record is used.
								break;
							}
						}
					}
				} catch(CimException e){
					// The failure is logged and not rethrown, and the method returns null.
					logException(e);
					reasonfi4 = 8;
				}
		}
        drivingMcatStat = catDS;
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController.findDrivingMcatStatic", new StringBuffer().append(
                                 CimTrace.getIndentString()).append("Return information: ").append(
                            		 makeString(makeString(reasonfi4),makeString(catDS))).toString());
        }
        return catDS;
    }
    
    IeaParmlibVolser findVolserFromDeviceNumber(String loadDevnum){
        String THISMETHOD = "findVolserFromDeviceNumber";
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController.findVolserFromDeviceNumber", new StringBuffer().append(
                                 CimTrace.getIndentString()).append("Parameters: ").append(
                            		makeString(loadDevnum)).toString());
        }
        int reasonfi3 = 0;
        IeaParmlibVolser loadVolse2 =  null;
        // Displays one online DASD unit starting at the given device number.
        Vector commRes2 = runOperatorCommand("d u,dasd,online," + loadDevnum + ",1", false);
        if (commRes2 != null) {
       //d u,dasd,online,0133,1                                                          
       //IEE457I 15.43.29 UNIT STATUS 246
       // UNIT TYPE STATUS      VOLSER SSID         LINK     DATA-SETS TYPE
       //        133 33908 O     TES002 3110               346280263380
       //33908 = 3390D
          //loop over output lines
          int nrLines = commRes2.size();
          String oneLine;
 	      oneLine = (String) commRes2.elementAt(0);
		  for (int i2 = 1; i2 < nrLines; i2++) {
 	     	oneLine = (String) commRes2.elementAt(i2);
 	      	int iunit = oneLine.indexOf("UNIT TYPE");
 	      	if(iunit>=0){
              // The header column of VOLSER gives the column of the volser in the data line that
              // follows. Six characters are taken there, e.g. TES002.
              int volserIndex = oneLine.indexOf("VOLSER");
 	      	  if(volserIndex>=0){
                oneLine = (String) commRes2.elementAt(i2+1);
 	      	    int devIndex = oneLine.indexOf(loadDevnum);
 	      	    if(devIndex>=0){
 	      	      String sLoadVolser = oneLine.substring(volserIndex,volserIndex+6).trim();
 	      	      loadVolse2 = new IeaParmlibVolser(sLoadVolser);
 	      	      // A volume that is not online is still returned. Only the trace carries code 4,
 	      	      // and the caller at 235 checks for null alone.
 	      	      if(loadVolse2.isVolserOnline()!=0) reasonfi3 = 4;
                  break;
 	      	    } else {
 	      	      // Code 5 means the data line does not contain the device number text. Code 6
 	      	      // means the header has no VOLSER column, and code 7 means no output. Without a
 	      	      // UNIT TYPE header the result is null with code 0.
 	      	      reasonfi3 = 5;
 	      	      break;
 	      	    }
 		      } else {
 		        reasonfi3 = 6;
 		        break;
 		      }
 	      	}
 	     }  
       } else {
         reasonfi3 = 7;
      }
      
      if (CimExtendedTrace.cvTrcLvl) {
        CimTrace.trace(2, "IeaParmlibController.findVolserFromDeviceNumber", new StringBuffer().append(
                                CimTrace.getIndentString()).append("Return information: ").append(
                            		makeString("reasoncode=",makeString(reasonfi3),"volser=",makeString(loadVolse2))).toString());
      }
      return loadVolse2;
    }

    /**
     * Find out free suffix for member, start with memberName+start and
     * and so on until a free one is found.
     *
     * @param memberNameNoSuffix member name to look for.
     * @param startSuffix start of the suffix of the member to  be searched.
     * @param useParmlibConcat true or false depending if we need to search thru parmlib (true) or not( false)
     * @return a String which is the found free suffix.
     */
    public String findFreeSuffix(String memberNameNoSuffix, IeaParmlibSuffix startSuffix, boolean useParmlibConcat) {

        String THISMETHOD = "findFreeSuffix";

        String startValue = "99";
        if (startSuffix != null) startValue = startSuffix.toString();

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController.findFreeSuffix", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Parameters: ").append(
                                   makeString("member=", memberNameNoSuffix, "start=", startValue, myCaller(), 
                                   "useParmlibConcat=", makeString(useParmlibConcat))).toString());
        }
        
        // resuSuffix is the caller's startSuffix object, so each increment() also advances the
        // caller's suffix.
        IeaParmlibSuffix resuSuffix = startSuffix;
        boolean freeFound = false;
        do {
            boolean memberFound = findInParmlib(new StringBuffer().append(
                                      memberNameNoSuffix).append(resuSuffix.toString()).toString(), useParmlibConcat);
            if (!memberFound) {
                freeFound = true;
            } else {
                resuSuffix.increment();
                // The suffix has wrapped back to its start value, so every suffix was tried. The
                // start value is returned even though it is in use.
                if (startValue.equalsIgnoreCase(resuSuffix.toString())) {
                    internalError(true, "781",
                        new StringBuffer().append("No free suffix found for ").append(memberNameNoSuffix).toString(),
                        "Either all suffixes are in use or there is an internal error.",
                        new StringBuffer().append(startValue).append(" will be used.").toString());
                    freeFound = true;
                }
            }
        } while (!freeFound);

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController.findFreeSuffix", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Return information: ").append(
                                   makeString("result=", resuSuffix.toString())).toString());
        }
        return resuSuffix.toString();
    }

    public boolean isLnklstNameUsed(String lnklstName) throws CimException {

        final String THISMETHOD = "isLnklstNameUsed(String)";

        boolean used = false;

        if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.externalCall(new StringBuffer().append("lnklstName = ").append(
                                                          lnklstName).toString(), true, "IeaParmlibController",
                    "isLnklstNameUsed(String)");
        }

        // One console display per query. Whether the name is in use is decided by
        // checkDisplayLnklst on that output.
        String command = new StringBuffer().append("D PROG,LNKLST,NAME=").append(lnklstName).toString();

        Vector cmdResult = null;
        cmdResult = CimHostUtilities.cmdCONSOLE(command);
        IeaConsoleCommandOutput commandOutput = new IeaConsoleCommandOutput(0, cmdResult,
                CimResourceController.cvTrace, ivSupporterObject, ivMessageHandler);
        if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.information(
                                                      new StringBuffer().append("command: ").append(command).append(" output: ").append(
                                                                                                                                        cmdResult).toString(), "IeaParmlibController",
                    "isLnklstNameUsed(String)");
        }
        used = commandOutput.checkDisplayLnklst(lnklstName);
        if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.externalCall(new StringBuffer().append("returning: ").append(used).toString(),
                    false, "IeaParmlibController", "isLnklstNameUsed(String)");
        }
        return used;
    }

    public String findFreeLnklstNameCommit() throws CimException {

        final String THISMETHOD = "findFreeLnklstNameCommit()";

        String actPrefix = "MSYSACT";
        String currentSuffix = null;
        String lnklstName = null;
        // The stop name is never queried, so the candidates are MSYSACT0 up to MSYSACT998.
        // Suffixes are not zero padded, e.g. 12 gives MSYSACT12.
        String stopIt = "MSYSACT999";
        int intSuffix = 0;
        boolean used = true;
        boolean freeFound = false;

        if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.externalCall("", true, "IeaParmlibController", "findFreeLnklstNameCommit()");
        }

        // Each candidate name costs one console command, tried in order until one is unused.
        while (!freeFound) {
            String command = "D PROG,LNKLST,NAME=";
            Integer suffixInt = new Integer(intSuffix);
            currentSuffix = suffixInt.toString();
            lnklstName = new StringBuffer().append(actPrefix).append(currentSuffix).toString();
            if (stopIt.equalsIgnoreCase(lnklstName)) {
                if (CimExtendedTrace.cvTrcLvl) {
                    CimResourceController.cvTrace.diagnostic(new StringBuffer().append(
                            "have reached the end of the search for an available LNKLST name - ").append(lnklstName).toString(),
                            "IeaParmlibController", "findFreeLnklstNameCommit()");
                }
                // command still holds only the prefix here, because the name is appended after
                // this check.
                CimMessage msg = makeParmlibMessage("IEACIM0098", command, null, null, null, null);
                CimException ce = new CimException(msg);
                throw ce;
            }
            command = new StringBuffer().append(command).append(lnklstName).toString();
            Vector cmdResult = CimHostUtilities.cmdCONSOLE(command);
            IeaConsoleCommandOutput commandOutput = new IeaConsoleCommandOutput(0, cmdResult,
                    CimResourceController.cvTrace, ivSupporterObject, ivMessageHandler);
            if (CimExtendedTrace.cvTrcLvl) {
                CimResourceController.cvTrace.information(
                                                          new StringBuffer().append("command: ").append(command).append(" output: ").append(
                                                                                                                                            cmdResult).toString(),
                        "IeaParmlibController", "findFreeLnklstNameCommit()");
            }
            used = commandOutput.checkDisplayLnklst(lnklstName);
            if (!used) {
                freeFound = true;
            } else {
                intSuffix++;
            }
        }
        if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.externalCall(
                                                       new StringBuffer().append("returning: ").append(lnklstName).toString(), false,
                    "IeaParmlibController", "findFreeLnklstNameCommit()");
        }
        return lnklstName;
    }


    /**
     * Search for a member in Parmlib.
     * When more than one parmlib member found then return first one.
     *
     * @param memberNameD membername to look for.
     * @return resuDS for resulting parmlib dataset for this member or null when not found.
     */
    public IeaParmlibDataset findInParmlib(String memberNameD) {
        String THISMETHOD = "findInParmlib";
        IeaParmlibDataset resuDS = null;

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController.findInParmlib", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Parameters: ").append(
                                   makeString("member:", memberNameD, "called by:", myCaller(1))).toString());
        }
        // true searches the parmlib concatenation.
        boolean found = findInParmlib(memberNameD, true);
        if (found) {
            // This relies on resultLibr holding the dataset of the search just made, so nothing
            // may run between the two steps.
            resuDS = resultLibr;
        }
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController.findInParmlib", new StringBuffer().append(
                                   CimTrace.getIndentString()).append("Return information: ").append(
                                   makeString(resuDS)).toString());
        }
        return resuDS;
    }

    
    public IeaParmlibDataset findInCommittedParmlib(String memberNameD) {
    	// currentEnvironment is static, so switching it affects every instance. The saved value is
    	// put back so later searches use it again.
    	int saveEnv = currentEnvironment;
    	// environment 1: the committed parmlib
    	setEnvironment(1);
          IeaParmlibDataset resuDS = findInParmlib(memberNameD);
        setEnvironment(saveEnv);
        return resuDS;
     }

}
