package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimManagedObjectID;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimTrace;
import com.ibm.cim.util.CimUtil;

public class IeaParmlibController extends CimTreeResourceController {
  static private IeaParmlibLDAPAccess ldap = null;
  private String loadMemberSuffix;
  private String frontendSysplexName="";
  private IeaParmlibDataset loadXXLibrary = null;
  static private IeaParmlibSMALibrary ourParmlib = null;
  static private IeaParmlibSMALibrary ourTemplib = null;
  static private IeaParmlibSMALibrary ourBkuplib = null;
  static private CimMessageHandler ivMessageHandler = null;
  private IeaParmlibSymbolTable ivSymbolTable = null;
  private static IeaParmlibController myInstance = null;
  IeaParmlibDataset targetMcatStat = null;
  private IeaParmlibSystemProfile ivSystemProfile = null; // class which contains System Profile Members
  
  // When set to 1 (true), the target name is determined from the placeholder.
  // The default value of 0 (false) ensures normal behaviour if not set to 1 (true).
  public int globalTargetRedirection = 0 ;
  boolean weHaveExclusiveControl = false;

  public void init() throws CimException {
    // Must be set first, because getExclusiveControl waits on this instance.
    myInstance = this;
    final String THISMETHOD = "init";
    int rcch = 0;
    CimMessage rc; // function return
    if (CimExtendedTrace.cvTrcLvl) {
      CimTrace.trace(2, "IeaParmlibController." +
          "init", CimTrace.getIndentString() + "Parameters: " + (Object) null);
      traceParmlibControllerIdent("IeaParmlibController", THISMETHOD);
    }
    
    ivMessageHandler = new CimMessageHandler("IeaParmlibMessages", "com.ibm.iea.nls", ivSupporterObject.getNls());  
    
    if (ldap==null) {
        ldap = new IeaParmlibLDAPAccess(ivSupporterObject);
    }

    // get system profile
    try {	
        // The profile is read before the lock because the lock text carries its image name. No
        // lock is held yet, so a failure needs no release.
        ivSystemProfile = new IeaParmlibSystemProfile(false);
      } catch (CimException ce) {
        if (CimExtendedTrace.cvTrcLvl) {
          CimTrace.trace(2, "IeaParmlibController." +
              "init", CimTrace.getIndentString() + "Exception caught: " + ce.getMessage());
        }
        throw new CimException(makeParmlibMessage("IEACIM0036", null, null, null, null, null));
      }

    try {
    	// With returnMsg false this blocks until the lock is taken. The finally block below always
    	// releases it, even when init fails.
    	getExclusiveControl("init() "+ivSystemProfile.getImageName(),false);
    	
        rc = getInitialInformation(ivSupporterObject);
        if (rc!=null) {
            throw new CimException(rc);
        }

        // These are shared by all instances and rebuilt on every init, after getInitialInformation
        // has run.
        ourParmlib = new IeaParmlibSMALibrary(frontendSysplexName,"PARMLIB",ldap,"msysParmlib");
        ourTemplib = new IeaParmlibSMALibrary(frontendSysplexName,"TEMPLIB",ldap,"msysTemplib");
        ourBkuplib = new IeaParmlibSMALibrary(frontendSysplexName,"BKUPLIB",ldap,"msysBkuplib");
        
	// initialize symbol table.
	if (ivSymbolTable==null) {
	    ivSymbolTable = new IeaParmlibSymbolTable(this, ivSchema);
	
	    // Set received symbol table into CimSchema so that all bind requests
	    // can use the symbols.
	    if (CimExtendedTrace.cvTrcLvl) {
	       CimTrace.trace(2, "IeaParmlibController." +
               THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString("Allocated symbol table:",makeString(ivSymbolTable)));
	    }	        
	    if (ivSchema != null && ivSymbolTable != null) {
		ivSchema.setSymbolTable(ivSymbolTable);
	    }
	}        
	
        rcch = checkBynYnit();
        if (rcch==0) {
          rcch = byndYnit();	
        }

        if (rcch==0) {
          // The result is not used; a mismatch only logs IEACIM0078 and does not stop init.
          isDrivingEqualTarget();
        }
        
        if (rcch==0) {
            // The driving and target comparison below runs whatever checkSysprofs returns.
            rcch = checkSysprofs();
            String drivingSystem = ivSystemProfile.getLoadLibrary().getName() + " on " + ivSystemProfile.getLoadLibrary().getVolser().getName();
            String targetSystem = loadXXLibrary.getName() + "(LOAD" + loadMemberSuffix + ") on " + loadXXLibrary.getVolser().getName();
            // When loading from another system, its master catalog must match the driving
            // system's. A match only logs IEACIM0074; a mismatch logs IEACIM0073 and fails init
            // with 98.
            if (!(targetSystem.equals(drivingSystem))) {
              if (targetMcatStat==null) {
                findTargetMcat();
              }
              if (targetMcatStat!=null) {
                if (ivSystemProfile.getMasterCatalog().getName().equals(targetMcatStat.getName())) {
                    logParmlibMessage(makeParmlibMessage("IEACIM0074",ivSystemProfile.getMasterCatalog().getName(),drivingSystem,targetSystem,null,null));
                } else {
                  logParmlibMessage(makeParmlibMessage("IEACIM0073",ivSystemProfile.getMasterCatalog().getName(),drivingSystem,targetMcatStat.getName(),targetSystem,null));
                  rcch = 98;
                }
               }
            }
        }

        // Reading every property is done only when tracing is on.
        if (CimExtendedTrace.cvTrcLvl) {
      	  ldap.getAllSysplexProperties();
          ldap.getAllImageProperties();
        }

        if (rcch==0) {
          // check PROGXX conversion
          IeaProgXXConverter converter = new IeaProgXXConverter(this, ivMessageHandler, ivSupporterObject);
          // The APF conversion also marks a commit request as pending, while the LNKLST conversion
          // only marks the in-storage conversion.
          if (converter.isIEAAPFConversionNeeded()) {
        	  converter.convertIEAAPF();
              // note the fact that an in-storage conversion was done:
              setPROGxxConverted(true);
              // note the fact that a commit request is pending:
              setAPFxxCommitRequested(true);
              // remember state is not yet committed
              setPROGxxCommitted(false);
          }
          if (converter.isLNKLSTConversionNeeded(true)) {
              converter.convertLNKLST();
              // note the fact that an in-storage conversion was done:
              setPROGxxConverted(true);
              // remember state is not yet committed
              setPROGxxCommitted(false);
          }
        }
    } finally {
    	releaseExclusiveControl("init() "+ivSystemProfile.getImageName());
    }

    if (CimExtendedTrace.cvTrcLvl) {
      CimTrace.trace(2, "IeaParmlibController." +
          THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeRcString(rcch));
    }
    // Any nonzero step result becomes IEACIM0036, raised after the lock has been released.
    if (rcch != 0) {
      throw new CimException(makeParmlibMessage("IEACIM0036", null, null, null, null,null));
    }
    return;
  }

  boolean isDrivingEqualTarget() {
	  final String THISMETHOD = "isDrivingEqualTarget";
	  boolean frc = true;
	  String targetImageName = null;   // db name
	  String drivingImageName = null;  // db name
    if (CimExtendedTrace.cvTrcLvl) {
      CimTrace.trace(2, "IeaParmlibController." +
          THISMETHOD, CimTrace.getIndentString() + "Parameters: " + (Object) null);
    }
	  
	  targetImageName = ldap.getImageAttribute("ibm-msysImageName");
	  drivingImageName = ldap.getImageAttribute(ldap.getdrivingImageDN(),"ibm-msysImageName");
	  if (!targetImageName.equals(drivingImageName)) {
	    logParmlibMessage(makeParmlibMessage("IEACIM0078",drivingImageName, targetImageName,null,null,null));   
	    frc = false;
	  }
    if (CimExtendedTrace.cvTrcLvl) {
      CimTrace.trace(2, "IeaParmlibController." +
          THISMETHOD, CimTrace.getIndentString() + "Return information: " + frc);
    }
	return frc;
  }

    String timeStamp() {
    	String rcs;
    	// The leading "<" shifts every field by one, which is why the parsers below start at index
    	// 1.
    	rcs = "<"+CimUtil.getLdapDateTime()+">";
    	return rcs;
    }
    /**
     * Reads a fixed-width decimal field. Non-digit text throws NumberFormatException.
     */
    int decimalOutOfString(String inpString, int startIx, int length) {
	  Integer vali = new Integer(inpString.substring(startIx,startIx+length));
	  return vali.intValue();
    }
    /**
     * Truncating division, so the result matches v1 % v2, including its sign.
     */
    long remainder(long v1, long v2) {
        long temp = v1 / v2;
    	return v1 - temp * v2;
    }
    static int moLen [] = {0,31,28,31,30,31,30,31,31,30,31,30,31};
    /**
     * Counts days from the start of 2000, treating every fourth year from 2000 as a leap year.
     * February's length must be set for the parsed year before the month loop adds the months.
     */
    long dayOutOfTS(String timeStamp) {
        long dateResu = 0;
        long yy = decimalOutOfString(timeStamp,1,4)- 2000;
        if (remainder(yy,4) == 0) 
        {moLen[2] = 29;} else {moLen[2] = 28;}
        long mm = decimalOutOfString(timeStamp,5,2);
        long dd = decimalOutOfString(timeStamp,7,2);
        for (long iy = 0; iy<yy; iy++) {
            dateResu+= 365;
            if (remainder(iy,4) == 0) {dateResu+= 1;}
        }
        for (int im = 1; im<mm; im++) {dateResu+= moLen[im];}
        dateResu+= dd;
        return dateResu;
    }
    /**
     * Seconds since midnight from the hhmmss fields; 01, 02, 03 gives 3600 + 120 + 3 = 3723.
     */
    long secOutOfTS(String timeStamp) {
    	return decimalOutOfString(timeStamp,9,2)*60*60+
    	decimalOutOfString(timeStamp,11,2)*60+
    	decimalOutOfString(timeStamp,13,2);
    }

    synchronized CimMessage getExclusiveControl(String text, boolean returnMsg) {
    	String THISMETHOD = "getExclusiveControl";
    	CimMessage cex = null;
    	boolean endOfLoop = false;
    	boolean doLock = false;
    	long minutes = 0;
    	
      	// A caller that already holds the lock returns null at once, so nested calls do not wait
      	// on their own lock.
      	if (weHaveExclusiveControl) {
      	  return cex;  // avoids recursive locks
      	} 
    	// The lock is the sysplex property ExclusiveControl. An empty value or one starting with
    	// "free" may be taken; anything else counts as held. With returnMsg false this loops until
    	// the lock is taken.
    	do { 
    	  String curLock = ldap.getSysplexProperty("ExclusiveControl");
    	  if (strlen(curLock)==0) {     // not marked
    	    doLock = true;
        } else {
          if (curLock.startsWith("free")) { // marked, free
             doLock = true;
          } else {  // marked locked
            // every minute check who has a lock
            try { 
              if (CimExtendedTrace.cvTrcLvl) {
          	    CimTrace.trace(2, "IeaParmlibController." +
                  THISMETHOD, CimTrace.getIndentString() + "Information: " + "Start wait");
              }
              // Waits on the shared instance in one-minute steps, so the lock property is read
              // again each minute while another holder keeps it.
              myInstance.wait(60000);
              if (CimExtendedTrace.cvTrcLvl) {
            	CimTrace.trace(2, "IeaParmlibController." +
                    THISMETHOD, CimTrace.getIndentString() + "Information: " + "End wait");
              }
            } catch (InterruptedException ie) {	}
            minutes++;
            // Only after five minutes of waiting is the holder's timestamp checked. A lock with no
            // "<" timestamp is taken over at once.
            if (minutes>=5) {           // have waited 5 minutes
              int whereT = curLock.indexOf("<");
              if (whereT >= 0) {  // lock carries a timestamp
                String oldTS = curLock.substring(whereT);
                String newTS = timeStamp();
                long dayDiff = dayOutOfTS(newTS)-dayOutOfTS(oldTS);
                if (CimExtendedTrace.cvTrcLvl) {
                	CimTrace.trace(2, "IeaParmlibController." +
                            THISMETHOD, CimTrace.getIndentString() + "Information: " + "dayDiff=" + makeString(dayDiff));
                }
                // More than one calendar day apart means the lock is taken over without comparing
                // times.
                if (dayDiff>1) {      // flagged over 24 hours ago
                  doLock=true;
                } else {
	                long secDiff = secOutOfTS(newTS)-secOutOfTS(oldTS);
	                // Across midnight, one day of seconds is added. A lock set at 23:00 and
	                // checked at 01:00 gives 3600 - 82800 + 86400 = 7200 seconds, still below the
	                // four-hour limit of 14400.
	                if (dayDiff==1) {
	                  secDiff+=60*60*24;
	                }
	                if (CimExtendedTrace.cvTrcLvl) {
	                	CimTrace.trace(2, "IeaParmlibController." +
	                            THISMETHOD, CimTrace.getIndentString() + "Information: " + "secDiff=" + makeString(secDiff));
	                }
	                if (secDiff>60*60*4) { // flagged over 4 hours ago
	                  doLock = true;
	                }
                }
              } else {                 // flag not set properly before
                doLock = true;  
              }
              // After more than 30 minutes a caller asking for a message gets IEACIM0079 and
              // returns without the lock.
              if (minutes>30&&!doLock&&returnMsg) {   // waited for 30 minutes, exit not locked, with msg
                endOfLoop = true;
                cex = makeParmlibMessage("IEACIM0079",null,null,null,null,null);
              }
            }
          }
    	}
    	if (doLock) {
     	    String tx1 = "locked";
    	    if (text!=null) {
    	      tx1+=" "+text+" ";
        	}
        	// The trailing "<...>" timestamp is what later waiters parse to decide whether the
        	// lock is stale.
        	tx1+=timeStamp();
    	    ldap.setSysplexProperty("ExclusiveControl",tx1);
    	    endOfLoop = true;
    	    weHaveExclusiveControl = true;
    	          if (CimExtendedTrace.cvTrcLvl) {
    	            CimTrace.trace(2, "IeaParmlibController." +
    	                THISMETHOD, CimTrace.getIndentString() + "Information: " + tx1);
    	          }
        }
    	} while (!endOfLoop);
    		
    	return cex;
    }
    /**
     * Writes a "free" value that getExclusiveControl treats as available, and clears this
     * instance's held flag.
     */
    void releaseExclusiveControl(String text) {
      String THISMETHOD = "releaseExclusiveControl";
      String tx1 = "free";
      if (text!=null) {
        tx1+=" "+text+" ";
      }
      tx1+=timeStamp();
      ldap.setSysplexProperty("ExclusiveControl",tx1);
      weHaveExclusiveControl = false;
      if (CimExtendedTrace.cvTrcLvl) {
          CimTrace.trace(2, "IeaParmlibController." +
              THISMETHOD, CimTrace.getIndentString() + "Information: " + tx1);
      }
    }
    private int setSameValueInPlaceholder(CimManagedObject moToModify, CimValueFolder singleFolder) {
        final String THISMETHOD = "setSameValueInPlaceholder";
        if (CimExtendedTrace.cvTrcLvl) {
      	CimTrace.trace(2, "IeaParmlibController." +
                THISMETHOD, CimTrace.getIndentString() + "Parameters: " +
	                makeString("MO=", makeString(moToModify), "value=", makeString(singleFolder)));
        }
        int retval=0;  // plain success
        String strMOToModify = moToModify.getGlobalName();
            if (CimExtendedTrace.cvTrcLvl) {
        	    CimTrace.trace(2, "IeaParmlibController." +
            	    THISMETHOD, CimTrace.getIndentString() + "Information: " + "Request for modifying: " + strMOToModify);
            }
        // COUPLE is skipped and still reports success. This method always returns 0.
        if (strMOToModify.equals("COUPLE")) {
            if (CimExtendedTrace.cvTrcLvl) {
        	    CimTrace.trace(2, "IeaParmlibController." +
            	    THISMETHOD, CimTrace.getIndentString() + "Information: " + "Request IGNORED since COUPLE is an empty placeholder");
            }
            if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." +
	                THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString(retval));
	        }
	        return retval;
        }
      String memberName = getMemberNameFromMO(moToModify).toUpperCase();
      String phName = ldap.getImageProperty(memberName+"PlaceholderName");
	  // The image property wins. Otherwise the sysplex value is used (for IEASYM, keyed by the
	  // LOAD suffix) and copied to the image.
	  if (strlen(phName)==0) {  // no placeholder name present
	        if (memberName.equals("IEASYM")) {
	            phName = ldap.getSysplexProperty("IEASYMPlaceholderNameForLOAD"+loadMemberSuffix);
	        } else {
	            phName = ldap.getSysplexProperty(memberName+"PlaceholderName");
	        }
	        if (strlen(phName)!=0) {
	  	      if (!ldap.setImageProperty(memberName+"PlaceholderName",phName)) {
	    		  ldapAlarm("WRITE","IeaParmlibController","setSameValueInPlaceholder", true);
	    	    }
	  	      if (CimExtendedTrace.cvTrcLvl) {
		            CimTrace.trace(2, "IeaParmlibController." +
		                 THISMETHOD, CimTrace.getIndentString() + "Information: " + 
		                                   "Set Image Property from Sysplex Property: "+
		                                   phName);
		        }
	        }
	  }
      // A new placeholder in TEMPLIB starts as a copy of the current member, searched in PARMLIB
      // before TEMPLIB, or as an empty member if it is in neither. A failed copy is logged and the
      // placeholder is still recorded.
      if (strlen(phName)==0) {  // member is not placeholder yet
        phName = memberName+findFreeSuffix(memberName,new IeaParmlibSuffix("PH"),true);
        // get dataset where this member currently is
        String currSuffix = ldap.getImageProperty(memberName + "Suffix");  
        String memberPlusSuffix = memberName+currSuffix;
        IeaParmlibDataset takeFrom = null;
        if (ourParmlib.checkMember(memberPlusSuffix)==0) {
          takeFrom = ourParmlib.getDS();
        } else {
          if (ourTemplib.checkMember(memberPlusSuffix)==0) {
            takeFrom = ourTemplib.getDS();
          }  else {
            ourTemplib.createEmptyPDSMember(phName,false);
          }
        }
        if (takeFrom!=null) {
        	try {
                copyOnePDSMemberPlusStrings(null,takeFrom,"",memberPlusSuffix,ourTemplib.getDS(),"",phName);
            } catch (CimException e) {
            	logException(e);
            }
        }
        saveMsysPlaceholderForMember(memberName,phName);
        // Removing the Committed property marks the member as changed but not committed.
        ldap.removeImageProperty(memberName+"Committed");
      }
      if (strlen(phName)>0) {  // placeholder name present or newly created
    	// While this is 1, the write goes to the placeholder member. It must be reset to 0
    	// afterward so other writes use normal naming.
    	globalTargetRedirection = 1 ;  // The following will determine the name from the placeholder
        try {
			mySetActualValue(moToModify, singleFolder, 0, false);
		} catch (CimException e) {
			logException(e);
		}
        globalTargetRedirection = 0 ;
        // This assumes the placeholder suffix is the last two characters of its name.
        String phSuffix = phName.substring(strlen(phName)-2); 
        removeElementsFromCache(memberName,phSuffix,null);  // invalidate the element if existing
      }
      if (CimExtendedTrace.cvTrcLvl) {
          CimTrace.trace(2, "IeaParmlibController." +
              THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString(retval));
      }
      return retval;
    }
    /**
     * Returns the first CimName parameter, matched ignoring case, or null if there is none.
     */
    String getGlobalNameFromBindRequest(CimRequest inreq) {  // extract CimName parameter
    	String THISMETHOD = "getGlobalNameFromBindRequest";
        if (CimExtendedTrace.cvTrcLvl) {
      	    CimTrace.trace(2, "IeaParmlibController." +
                  THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString(inreq));
        }
        String retglob = null;
        CimKeywordValue reqparm = inreq.getFirstRequestParameter();
        while (reqparm != null) {
            if (reqparm.getKeyword().equalsIgnoreCase("CimName")) {
                retglob = reqparm.getValue();
                reqparm = null;  // exit loop.
            } else {
                reqparm = inreq.getNextRequestParameter();
            }
        }
        if (CimExtendedTrace.cvTrcLvl) {
      	    CimTrace.trace(2, "IeaParmlibController." +
                  THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString(retglob));
        }
        return retglob;
    }
    String getMemberNameFromGlobalName(String inglona) {  // get member name (internal) from globalName
    	String THISMETHOD = "getMemberNameFromGlobalName";
        if (CimExtendedTrace.cvTrcLvl) {
      	    CimTrace.trace(2, "IeaParmlibController." +
                  THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString(inglona));
        }
        String retmemb = null;
        // A null global name, or one that does not resolve, yields null.
        if (inglona!=null) {
          CimManagedObjectID moidx = this.createParmlibResolvedManagedObjectID(inglona,null);
          if (moidx!=null) {
            CimManagedObject cmox = new CimManagedObject(moidx,inglona);
            if (cmox!=null) {
                retmemb = getMemberNameFromMO(cmox);
            }
          }
        }
        if (CimExtendedTrace.cvTrcLvl) {
      	    CimTrace.trace(2, "IeaParmlibController." +
                  THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString(retmemb));
        }
        return retmemb;
    }
}
