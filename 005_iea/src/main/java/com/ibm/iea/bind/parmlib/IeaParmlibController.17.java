package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimManagedObjectID;
import com.ibm.cim.bind.CimResourceController;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimHostUtilities;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimTrace;
import java.util.Vector;

/**
 * Parmlib tree controller. The ldap access, backup library, message handler, environment code and
 * simulate flag are static, so every instance shares one value of each.
 */
public class IeaParmlibController extends CimTreeResourceController {
    private String loadMemberSuffix;            /* used for writes */

    static public boolean XTRA_DEBUG = false;

    private static IeaParmlibLDAPAccess ldap = null;

    private static IeaParmlibSMALibrary ourBkuplib = null;

    /* ivMessageHandler is used in IeaProgXXConverter */
    static private CimMessageHandler ivMessageHandler = null;

    // runs an operator command; on success the leading return code element is removed from the result
    public Vector runOperatorCommand(String command, boolean fLogErrorWhenFailed) {
        final String THISMETHOD = "runOperatorCommand";
        if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + command);

        Vector cmdResult=null;
        try {
            cmdResult = CimHostUtilities.cmdCONSOLE(command);
            if (CimExtendedTrace.cvTrcLvl)
                CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + "result of cmdCONSOLE: " + makeString(cmdResult));

            if (cmdResult != null)
              if (getVectorSize(cmdResult) > 0) {

                Object firstObj=cmdResult.elementAt(0);
                if (firstObj != null) {
                    // is the return code set ?
                    final String className = firstObj.getClass().getName();
                    // The return code is recognised by the class name of the first element, not by
                    // its value. Only a zero code is stripped, so callers get just the output
                    // lines.
                    if (className.endsWith("Integer")) {
                        // yes - first element is the return code
                        final int rcop=((Integer) firstObj).intValue();
                        if (CimExtendedTrace.cvTrcLvl) {
                            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString("cmdCONSOLE rc=", rcop));
                        }
                        if (rcop == 0) {
                          cmdResult.removeElementAt(0);
                        }
                        else {
                          cmdResult = null;
                        }
                    }
                    else {
                        // no return code - test if we detect an authority failure entry

                        if (fLogErrorWhenFailed) {
                           // Every element is cast to String here, so a result without a leading
                           // return code must hold only strings.
                           for (int i = 0; i < cmdResult.size(); i++) {
                               final String cmdLine = (String) cmdResult.elementAt(i);
                               if (cmdLine.indexOf("INSUFFICIENT ACCESS AUTHORITY") != -1 || cmdLine.indexOf("AUTHORITY INVALID") != -1) {
                                   logParmlibMessage(makeParmlibMessage("IEACIM0080", command, null, null, null, null));
                                   cmdResult = null;
                                   break;
                               }
                           }
                        }
                    }
                }
                else
                    cmdResult = null;
              }
              else
                  cmdResult = null;
          }
          catch (CimException e) {
              if (CimExtendedTrace.cvTrcLvl) {
                  CimResourceController.cvTrace.traceException(e);
              }
              cmdResult = null;
          }

        if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString(cmdResult));

        return(cmdResult);

    } // runOperatorCommand


    /**
     * Stores the suffix as an image property named after the upper-cased member, e.g. "ieasys" and
     * "01" store "IEASYSSuffix" = "01". Returns false, after raising a write alarm, when the
     * property cannot be set.
     */
    private boolean saveMsysSuffixForMember(String memberNameU, String suffix) {
        final String THISMETHOD = "saveMsysSuffixForMember";
        if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.internalCall(makeString("member/suffix=", memberNameU, suffix), true, "IeaParmlibController", THISMETHOD);
        }

        boolean rc;
        final String memuc = memberNameU.toUpperCase()+"Suffix";
        if (XTRA_DEBUG) {
	        loopIf(2007, "IEASYx", "=", 1);
	        loopIf(2009, "IEASYx", "=", 2);
        }

        rc = ldap.setImageProperty(memuc, suffix);
        if (!rc) {
            ldapAlarm("WRITE", "IeaParmlibController", THISMETHOD, true);
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.internalCall(makeRcString(rc), false, "IeaParmlibController", THISMETHOD);
        }
        return rc;
    }

    /**
     * Stores the placeholder as image property <MEMBER>PlaceholderName. For IEASYM it also stores
     * sysplex property "IEASYMPlaceholderNameForLOAD" plus loadMemberSuffix, so that field must be
     * set first. With suffix "01" that key is "IEASYMPlaceholderNameForLOAD01".
     */
    private boolean saveMsysPlaceholderForMember(String memberNameU, String plaho) {
        final String THISMETHOD = "saveMsysPlaceholderForMember";
        if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.internalCall(makeString("member/placeholder=", memberNameU, plaho), true, "IeaParmlibController", THISMETHOD);
        }

        boolean rc;
        final String memuc= memberNameU.toUpperCase()+"PlaceholderName";

        rc = ldap.setImageProperty(memuc, plaho);
        // The sysplex copy is written only after the image write succeeded; a failure of either
        // raises a single write alarm.
        if (rc) {
          if (memberNameU.equalsIgnoreCase("IEASYM")) {
            final String propNa=("IEASYMPlaceholderNameForLOAD"+loadMemberSuffix);
            rc = ldap.setSysplexProperty(propNa, plaho);
          }
        }

        if (!rc) {
            ldapAlarm("WRITE", "IeaParmlibController", THISMETHOD, true);
        }
        if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.internalCall(makeRcString(rc), false, "IeaParmlibController", THISMETHOD);
        }
        return rc;
    }

    // tells if the refresh environment (function code 1) is active
    static int currentEnvironment = 999;
    private boolean sayIfRefreshEnvironment() {
    	boolean isRefreshEnv = false;
    	if (currentEnvironment == 1) {
    		isRefreshEnv = true;
    	}
    	return isRefreshEnv;
    }

    // this function returns the strings separated by slashes in '/', but max. six entries.

    String[] separateStringArraySeparatedBySlashes(String[] inputStringArray) {
        String oneString = "";
        final String[] resultString = new String[6];

        final int dimension = getArrayLength(inputStringArray);
        if (dimension>0) {
          // we write it without trim into a string separated by slashes.
          for (int i = 0; i<dimension; i++) {
            oneString = oneString + inputStringArray[i];
            if (i<dimension-1)
              oneString+='/';
          }
           
        }

        // now break the string up
        int resultIndex=0;
        int slashIndex;
        do {
          slashIndex = oneString.indexOf('/');
          if (slashIndex>=0) {
            // we found more than one part
            resultString[resultIndex++] = oneString.substring(0, slashIndex);
            oneString = oneString.substring(slashIndex+1);
          }
          else {
            // no slash left or no slash at all
            resultString[resultIndex++] = oneString;
          }
        } while (slashIndex>=0);        // we stop when the slash index was -1

        return resultString;

    }  // separateStringArraySeparatedBySlashes

    // sets the actual value of a global name and returns the result of mySetActualValue

    public int setActualValueFromGlobalName(String globalName, CimValueFolder cvf) {
        final String THISMETHOD = "setActualValueFromGlobalName";
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString("Globalname=", globalName, "value=", makeString(cvf)));
        }

        final CimManagedObjectID moid1= createParmlibResolvedManagedObjectID(globalName, cvf);
        int resu=0;

        try {
          resu=mySetActualValue(new CimManagedObject(moid1, globalName), cvf, 0, false);
        }
        catch (CimException e) {
          if (CimExtendedTrace.cvTrcLvl) {
            CimResourceController.cvTrace.traceException(e);
          }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString(resu));
        }
        return resu;
    } // setActualValueFromGlobalName

    /**
     * Returns 0 on success and 1 on any failure. The result is also reported through setReturnInfo
     * on every path.
     */
    public int setBackup () throws CimException  {

        final String THISMETHOD = "setBackup";
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + (Object) null);
        }

        int rcsb = 0;
        String shortMessage="SETBACKUP_FAILED";

        byndYnit();
        String loadEmergencySuffix = ldap.getImageProperty("LOADEmergencySuff");
        if (loadEmergencySuffix == null) {
          ldapAlarm("READ", "IeaParmlibController", THISMETHOD, true);
          shortMessage="LDAP_FAILED";
          rcsb = 1;
        }

        // build the emergency suffix if it is not set yet
        if ((rcsb==0) && (loadEmergencySuffix.equals(""))) {
            loadEmergencySuffix = findFreeSuffix("LOAD", new IeaParmlibSuffix("EM"), false);
            if (!ldap.setImageProperty("LOADEmergencySuff", loadEmergencySuffix)) {
              ldapAlarm("WRITE", "IeaParmlibController", THISMETHOD, true);
              shortMessage="LDAP_FAILED";
              rcsb = 1;
            }
        }

        if (rcsb==0) {
          // Pessimistic default: only a successful executeSetBkup clears it, and only then is the
          // backup data set compressed.
          rcsb = 1;
          IeaParmlibActivationData     bkupData = new IeaParmlibActivationData(13, ldap);
          final IeaParmlibActivationRequest actRequest = new IeaParmlibActivationRequest(null, ivSupporterObject, false);
          if (actRequest != null) {
            if (actRequest.executeSetBkup(bkupData, ldap)) {
                rcsb = 0;
                shortMessage="TASK SUCCESSFULLY COMPLETED";
                ourBkuplib.getDS().compress();
            }
          }
        } // rcsb

        try {
          ivSupporterObject.setReturnInfo(rcsb, rcsb, 0, shortMessage);

        } catch (CimException e) {
            if (CimExtendedTrace.cvTrcLvl) {
                CimResourceController.cvTrace.traceException(e);
            }
        }

        if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2, "IeaParmlibController."+THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeRcString(rcsb));

        return rcsb;
    }  // setBackup


    private boolean setEnvironment(int newFunction) {
    	final String THISMETHOD = "setEnvironment";
    	if (CimExtendedTrace.cvTrcLvl) {
    		CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString("current env=", makeFctString(currentEnvironment), "new env=", makeFctString(newFunction)));
    	}

    	// Returns true only when the change crosses into or out of the refresh environment (1).
    	// Switching between two non-refresh codes, such as 6 and 999, returns false.
    	boolean oldEnvi = sayIfRefreshEnvironment();
    	currentEnvironment = newFunction;
    	boolean newEnvi = sayIfRefreshEnvironment();
    	boolean changedEnvi = false;
    	if (oldEnvi != newEnvi)
            changedEnvi = true;

    	if (CimExtendedTrace.cvTrcLvl) {
    		CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString("environment changed=", changedEnvi));
    	}
    	return changedEnvi;
    } // setEnvironment


    int getEnvironment() {
    	if (CimExtendedTrace.cvTrcLvl) {
    		CimTrace.trace(2, "IeaParmlibController.getEnvironment", CimTrace.getIndentString() + "Information: " + makeString("environment=", currentEnvironment));
    	}
    	return currentEnvironment;
    } // getEnvironment

    
    // this function is called from anywhere in the program to set a global symbol, this means, on Provider level
    // and it sets the actual value in the image.

    protected int setGlobalSymbol(String symbolNameIn, String newValue, boolean useFilter) {
        final String THISMETHOD = "setGlobalSymbol";

        int rc = 0;
        CimValueFolder symVF = null;
        CimManagedObject symMO = null;
        String symbolNameUse = symbolNameIn;

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString("symbol:", symbolNameIn, "value:", newValue));
        }

        if (symbolNameUse!= null) {
          // A leading '&' is dropped, so "&SYSRNL#" and "SYSRNL#" address the same symbol.
          if (symbolNameUse.charAt(0)=='&')
            symbolNameUse = symbolNameIn.substring(1);

          final CimManagedObjectID symMOID = createParmlibResolvedMOIDForGlobalSymbol(symbolNameUse, useFilter);

          symMO = new CimManagedObject(symMOID, "Symbols");

          if (symMO == null) {
            rc = 6;
          }
        }
        else {
          rc = 5;
        }

        // create a default value folder for it
        if (rc==0) {
          try {
            symVF = ivSchema.createDefaultValueFolder("Symbols");
            if (symVF == null)
              rc = 4;
          }
          catch (CimException e) {
            symVF=null;
            rc=1;
          }
        }

        if (rc==0) {
          try {
            // set the symbol name and its value
            CimValueFolder eleVF = symVF.getElementByName("Symbol");
            // If the folder has no "Symbol" or "Subtext" element, that value is left unset and
            // processing still continues to mySetActualValue.
            if (eleVF != null) {
              eleVF.setValue(symbolNameUse);
              eleVF=symVF.getElementByName("Subtext");
              if (eleVF != null) {
                eleVF.setValue(newValue);
              }
            }
          } catch (CimException e) {
            if (CimExtendedTrace.cvTrcLvl) {
              CimResourceController.cvTrace.traceException(e);
            }
            rc=3;
          }
        }

        if (rc==0) {
          try {
            mySetActualValue(symMO, symVF, 0, false);
          } catch (CimException e) {
            if (CimExtendedTrace.cvTrcLvl) {
              CimResourceController.cvTrace.traceException(e);
            }
            rc=2;
          }
        }

        if (CimExtendedTrace.cvTrcLvl) {
          CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeRcString(rc));
        }
        return rc;

    } // setGlobalSymbol


    public int simulateCommitUpdate(CimRequest request) throws CimException {
        final String THISMETHOD = "simulateCommitUpdate";
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString(request));
        }
        int rc = 1;
        // Code 17 stays in effect while the commit runs and is reset to 999 afterwards.
        setEnvironment(17);
        final IeaParmlibActivationData actData = new IeaParmlibActivationData(16, ldap);
        actRequest4 = new IeaParmlibActivationRequest(request, ivSupporterObject, false);
        if (actRequest4 != null) {
            rc = actRequest4.executeCommit(actData, 17, true);
        }
        setEnvironment(999);
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeRcString(rc));
        }
        return rc;
    } // simulateCommitUpdate


    private static boolean thisIsSimulateUpdate = false;

    IeaParmlibActivationRequest actRequest4 = null;

    public int simulatePerformUpdate(CimRequest request, boolean reUpdate, CimManagedObject oldManagedObject) throws CimException {
        final String THISMETHOD = "simulatePerformUpdate";
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString(request));
        }
        int rc = 0;

        setEnvironment(6);

        // mark the simulated update while the superclass performs it
        thisIsSimulateUpdate = true;
        rc = super.simulatePerformUpdate(request, reUpdate, oldManagedObject);
        thisIsSimulateUpdate = false;

        setEnvironment(999);
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeRcString(rc));
        }
        return rc;
    } // simulatePerformUpdate


    public int simulateUndoUpdate(CimRequest request) throws CimException {
        final String THISMETHOD = "simulateUndoUpdate";
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString(request));
        }
        int rc = 0;
        setEnvironment(8);

        rc = super.simulateUndoUpdate(request);

        setEnvironment(999);
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeRcString(rc));
        }
        return rc;
    } // simulateUndoUpdate


    /**
     * Returns 2 for any LNKADD and 0 otherwise. Only an LNKADD whose name equals the LNKLST name
     * converts PROGxx where needed and defines the LNKLST before the update, so request must be
     * non-null for LNKADD.
     */
    private int specialCasesBeforeUpdate(String globalName, CimRequest request) throws CimException {
        final String THISMETHOD = "specialCasesBeforeUpdate";
        int actionPerformed = 0;

        if (globalName != null) {
          // first LNKADD
          if (globalName.equalsIgnoreCase("lnkadd")) {
              actionPerformed = 2;
              String name = request.getValueForKeyword("name");
              final String msysLNK = getLNKLSTName();
              if ((name != null) && (msysLNK != null)) {
                if (name.equals(msysLNK)) {
                   final IeaProgXXConverter converter = new IeaProgXXConverter(this, ivMessageHandler, ivSupporterObject);
                   converter.convertPROGIfNeeded();
                   converter.setLNKLSTDefine();
                }
              }
          }
        }

        return actionPerformed;
    } // specialCasesBeforeUpdate

    // handles global names whose update needs further actions (LNKADD, GRSRNL, SYS-no-PLEX)

    private int specialCasesAfterUpdate(String globalName, CimRequest request) throws CimException {
        final String THISMETHOD = "specialCasesAfterUpdate";
        int actionPerformed = 0;
        if (CimExtendedTrace.cvTrcLvl) {
          CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString(globalName));
        }

        // first LNKADD
        if (globalName != null && globalName.equalsIgnoreCase("lnkadd")) {
            actionPerformed = 2;
            final String name = request.getValueForKeyword("name");
            final String msysLNK = getLNKLSTName();
            if ((name != null) && (msysLNK != null)) {
                  if (name.equals(msysLNK)) {
                    final IeaProgXXConverter converter = new IeaProgXXConverter(this, ivMessageHandler, ivSupporterObject);
                    // Activation is skipped with message IEACIM0108 while the PROGxx conversion is
                    // still needed.
                    if (converter.isLNKLSTConversionNeeded(false)) {
                        logParmlibMessage(makeParmlibMessage("IEACIM0108", null, null, null, null, null));  // requires the PROGxx conversion first
                    } else {
                        converter.setLNKLSTActivate();
                    }
                }
            }
        }

        if (globalName != null) {
          // GRSRNL - the SYSRNL# symbol gets the GRSRNL suffix
          if (globalName.equalsIgnoreCase("GRSRNL")) {
              final String ourSuffix = ldap.getSysplexProperty("GRSRNLSuffix");
              // Together with the inner test, the symbol is set only for a suffix of exactly two
              // characters. A missing or other-length suffix leaves SYSRNL# unchanged.
              if ((ourSuffix == null) || (ourSuffix.length()==2))
                if (ourSuffix != null) {
                  setGlobalSymbol("SYSRNL#", ourSuffix, false);
                }
          }


            // system no PLEX
            if (globalName.equals("SYS-no-PLEX")) {
              // check the current CoupleSysplexName; if it is not &SYSPLEX yet, set it to &SYSPLEX
              final CimValueFolder[] valueFolderSysplex = getActualValueFromGlobalName("CoupleSysplexName");
              boolean foundValue=false;
              int numberOfFolders= getArrayLength(valueFolderSysplex);
              if (numberOfFolders>0) {
                // Only the last returned folder is checked, and only when it is of type 101. The
                // comparison with "&SYSPLEX" is exact and case-sensitive.
                CimValueFolder cvf = valueFolderSysplex[numberOfFolders-1];
                if (cvf.getFolderType() == 101) {
                  final String contents = cvf.getValue();
                  if (contents != null) {
                    if (contents.equals("&SYSPLEX")) {
                      foundValue=true;
                      actionPerformed = 1;
                    }
                  }
                }
              }
              if (!foundValue) {
                CimValueFolder newvf = null;
                try {
                  newvf = ivSchema.createValueFolder("CoupleSysplexName");
                } catch (CimException e) {
                  if (CimExtendedTrace.cvTrcLvl) {
                    CimResourceController.cvTrace.traceException(e);
                  }
                }

                if (newvf != null)
                  try {
                    newvf.setValue("&SYSPLEX");
                    final int rcset=setActualValueFromGlobalName("CoupleSysplexName", newvf);
                    if (rcset==0)
                        actionPerformed = 2;
                    else
                        actionPerformed = 99;
                  }
                  catch (CimException e) {
                    if (CimExtendedTrace.cvTrcLvl) {
                      CimResourceController.cvTrace.traceException(e);
                    }
                    actionPerformed = 98;
                  }
                else
                    actionPerformed = 97;
              }
            }
        } // globalName != null

        if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeRcString(actionPerformed));

        return actionPerformed;
    }  // specialCasesAfterUpdate

}
