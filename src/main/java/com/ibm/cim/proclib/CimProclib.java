/*
 * Allocates a new proclib data set for the sysplex, records the result in LDAP, and reads back
 * earlier results from LDAP image properties. allocateProclib builds the data set name from a
 * policy high-level qualifier and the sysplex name, and picks a volume. It checks that the volume
 * is usable and the name is free, then allocates through CimDatasetDD. Finally it confirms that
 * the catalog entry lives in the driving MCAT, deleting the new data set when it does not.
 * Allocation settings come from directory policies that getPolicyValues caches in static fields
 * shared by all instances, and each policy getter triggers that load on demand. Outcomes are
 * reported as numeric return codes plus CIMP messages logged through the parent
 * CimProclibServices.
 */
package com.ibm.cim.proclib;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimPolicy;
import com.ibm.cim.host.CimDatasetDD;
import com.ibm.cim.host.CimDatasetDDDCB;
import com.ibm.cim.host.CimDatasetDDDisposition;
import com.ibm.cim.host.CimDatasetDDLocation;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.host.CimDatasetDDSpace;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimTrace;
import com.ibm.iea.bind.parmlib.IeaParmlibController;
import com.ibm.iea.bind.parmlib.IeaParmlibDataset;
import com.ibm.iea.bind.parmlib.IeaParmlibLDAPAccess;
import com.ibm.iea.bind.parmlib.IeaParmlibVolser;

/**
 * This class extends IeaParmlibDataset.
 * It is used to encapsulate the methods relating to the common information model proclib.
 */
public class CimProclib
    extends IeaParmlibDataset
{

    /** Copyright notice string. */
    static final String cvC="\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor Corp. 2002,2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor\nCorp.\n";

    /** THISCLASS, used for tracing */
    private static final String THISCLASS = "CimProclib";

    /**
     * The IeaParmlibController object of this jat.
     */
    private IeaParmlibController ipc = null;

    /**
     * The IEA trace Java wrapper in use by the controller.
     */
    private CimExtendedTrace cvTrace = null;

    /** The parent service creating this proclib */
    private CimProclibServices ivParent = null;

    /**
     * Policy-derived allocation settings, filled by getPolicyValues. After a load, the two strings
     * are never null: a missing value becomes an empty string. A missing or non-numeric allocation
     * value becomes 0.
     */
    static String cvPolicyHLQ = null;
    static String cvPolicyVolserString = null;
    static int cvPolicyPrimaryAlloc = 0;
    static int cvPolicyAlternateAlloc = 0;
    static int cvPolicyDirBlocks = 0;

    /**
     * Cached directory policies; a null proclibPolicy is what makes each policy getter call
     * getPolicyValues. If the policy lookup fails, it stays null and every later getter call
     * repeats the lookup.
     */
    static CimPolicy proclibPolicy = null;
    static CimPolicy developmentPolicy = null;

    /**
     * Only ever switched from true to false, when the DevelopmentModes policy has
     * ProclibUpdateMJCL equal to FALSE in any letter case. Being static, it then stays false for
     * all instances.
     */
    static boolean updateMJCL = true;

    /**
     * Constructor.
     * Just normal processing for the super.
     *
     * @param volser The volume on which to allocate the data set.
     * @param name   The data set name to allocate.
     * @param parent The parent making the call.
     */
    public CimProclib (String name, IeaParmlibVolser volser, CimProclibServices parent) {
        // The name and volume given here are provisional, because allocateProclib recomputes
        // ivName and sets the volume itself.
        super (name, volser);

        // The controller is fetched from IeaParmlibController.getIPC(), so every instance works
        // with the same shared controller.
        ipc=IeaParmlibController.getIPC();
        cvTrace=ipc.getExtendedTrace();
        ivParent=parent;

        // Tracing is gated on the static flag CimExtendedTrace.cvTrcLvl throughout the class; with
        // it off, no trace calls are made.
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "CimProclib.CimProclib",
                CimTrace.getIndentString()+"Parameters: "+(Object)null);
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "CimProclib.CimProclib",
                CimTrace.getIndentString()+"Return information: "+(Object)null);
        }
    }

    /**
     * @return The name of the volser of this proclib.
     */
    public String getVolserString () {
        // Reflects whatever volume is current, which allocateProclib may replace with the one
        // found in the catalog.
        return getVolser().getName();
    }

    /**
     * Allocate the proclib under the driving MCAT and update LDAP with the result.
     *
     * @param ldap The LDAP access for this image.
     * @return The return code.
     */
    int allocateProclib (IeaParmlibLDAPAccess ldap) {
        // Return code, left at 0 on success. 1 means no sysplex name; 13 or 3 come from the volume
        // online check; 4 or 5 mean the name is taken; 2 means allocation failed; 6 or 9 mean a
        // catalog mismatch; 10 means the cleanup delete failed; 7 or 8 mean an LDAP write failed.
        int rca=0;
        if (CimExtendedTrace.cvTrcLvl) {
            ipc.getExtendedTrace().externalCall(null, true, "CimProclib", "allocateProclib");
        }

        String secondPart="MSYS";
        String sysplexName=ldap.getSysplexAttribute("ibm-msysSysplexName");
        // Without the sysplex name no data set name can be built, so the method returns 1 at once
        // and touches nothing else.
        if (sysplexName==null) {
            rca=1;
            if (CimExtendedTrace.cvTrcLvl) {
                ipc.getExtendedTrace().externalCall(ipc.makeString("rca=", rca), false, "CimProclib", "allocateProclib");
            }
            return rca;
        }
        String thirdPart=sysplexName;
        char firstChar=thirdPart.charAt(0);
        // A sysplex name starting with a digit gets an M prefix so its qualifier starts with a
        // letter. Example: 1ABC becomes M1ABC. An eight-character name such as 12345678 moves its
        // first digit onto the second qualifier, giving MSYS1 and M2345678, so the prefixed
        // qualifier is still eight characters.
        if (firstChar>='0'  &&  firstChar<='9') {
            if (thirdPart.length()<8) {
                // Use the whole thing
                thirdPart="M"+thirdPart;
            } else {
                secondPart=secondPart+thirdPart.substring(0,1);
                thirdPart="M"+thirdPart.substring(1);
            }
        }

        String useHLQ = getPolicyHLQ();
        // An empty policy HLQ falls back to SYS1. So with no policy, sysplex PLEX1 yields
        // SYS1.MSYS.PLEX1.PROCLIB, and sysplex 1ABC yields SYS1.MSYS.M1ABC.PROCLIB before
        // myResolve is applied.
        if (useHLQ.equals("")) useHLQ="SYS1";

        ivName = ipc.myResolve((useHLQ + "." + secondPart + "." + thirdPart + ".PROCLIB").toUpperCase());
        ivParent.logProclibMessage(ivParent.makeProclibMessage("CIMP0001", ivName, (String)null,
            (String)null, (String)null, (String)null));

        String usedVolserInAllocS = getPolicyVolserString();
        IeaParmlibVolser usedVolserInAlloc = null;
        boolean volserIsFromPolicy = true;
        // No volume in policy means the volume of the permanent MSYS library's data set is used.
        // volserIsFromPolicy records this, because a volume mismatch is reported later only when
        // the volume came from policy.
        if (usedVolserInAllocS==null) usedVolserInAllocS="";
        if (usedVolserInAllocS.equals("")) {
            usedVolserInAlloc = ipc.getPermanentMsysLibrary().getDS().getVolser();
            volserIsFromPolicy = false;
        } else {
            usedVolserInAlloc = ipc.findVolser(usedVolserInAllocS);
        }

        // A result of -1 gives return code 13 and a result of 1 gives 3; any other value lets
        // allocation proceed.
        int commResu = usedVolserInAlloc.isVolserOnline();
        switch (commResu) {
            case -1:
                ivParent.logProclibMessage(ivParent.makeProclibMessage("CIMP0026", "D U,VOLSER=", (String)null,
                    (String)null, (String)null, (String)null));
                rca=13;
                break;
            case 1:
                ivParent.logProclibMessage(ivParent.makeProclibMessage("CIMP0003", ipc.makeString(usedVolserInAlloc), ivName,
                    (String)null, (String)null, (String)null));
                rca=3;
                break;
            default:
                break;
        }

        //    ***    Now allocate the new proclib    ***
        if (rca==0) {
            // The target volume is set on this object before the existence check below runs.
            setVolser(usedVolserInAlloc);

            //  Verify the proclib does not already exist on desired volser.
            int libexi = exists();
            // A result of 0 from exists() is treated as the library already being present, so
            // allocation stops with 4. Otherwise the name is also looked up in the target catalog,
            // and a hit there gives 5.
            if (libexi==0) {
                ivParent.logProclibMessage(ivParent.makeProclibMessage("CIMP0004", ipc.makeString(usedVolserInAlloc.getName()), ivName,
                    (String)null, (String)null, (String)null));
                rca=4;
            } else {

                //  Verify this proclib is not cataloged on some other volser.
                IeaParmlibDataset proclib=ipc.findDatasetCatalogedInTarget(ivName);
                if (proclib!=null) {
                    ivParent.logProclibMessage(ivParent.makeProclibMessage("CIMP0004", ipc.makeString(proclib.getVolser().getName()), ivName,
                        (String)null, (String)null, (String)null));
                    rca=5;
                }         // fi proclib!=null
            }
        }

        if (rca==0) {
            CimDatasetDDSpace space=null;
            int primaryAlloc = getPolicyPrimaryAlloc();
            int alternateAlloc = getPolicyAlternateAlloc();
            int dirBlocks = getPolicyDirBlocks();
            // A primary allocation of 0, which is also what a missing or non-numeric policy value
            // produces, means the space is copied from the cataloged SYS1.PROCLIB. If that is not
            // found or has no space info, CIMP0021 is logged and fixed default sizes are used.
            if (primaryAlloc == 0) {
                IeaParmlibDataset proclib=ipc.findDatasetCatalogedInTarget("SYS1.PROCLIB");
                if (proclib!=null) {
                    space=proclib.getSpaceInfo();
                }
                if (space==null) {
                    ivParent.logProclibMessage(ivParent.makeProclibMessage("CIMP0021", ivName, (String)null,
                        (String)null, (String)null, (String)null));
                    space=new CimDatasetDDSpace(800, 1000, 1000, 100);
                }
            } else {
                // With a nonzero primary value, the policy secondary and directory values are used
                // as given, even if they are 0.
                space = new CimDatasetDDSpace(800, primaryAlloc, alternateAlloc, dirBlocks);
            }

            CimDatasetDDLocation location;
            location = new CimDatasetDDLocation(usedVolserInAlloc.getName());
            CimDatasetDDDisposition dispo = new CimDatasetDDDisposition((byte) 4, (byte) 2, (byte) 2);
            CimDatasetDDDCB dcb = new CimDatasetDDDCB ((byte) -112, 800, 80);
            CimDatasetDD libdd = null;
            try {
                if (CimExtendedTrace.cvTrcLvl) {
                    ipc.getExtendedTrace().   information(ipc.makeString("Just before CimDatasetDD for PROCLIB on", usedVolserInAlloc.getName()), "CimProclib", "allocateProclib");
                }
                // The first attempt names the chosen volume. A CimException here is only traced,
                // leaving libdd null so a second attempt follows.
                libdd=new CimDatasetDD(new CimDatasetDDName(ivName), location, dispo, space, dcb);
            } catch (CimException cex) {
                // Just ignore it.  Perhaps we can get another shot.
                if (CimExtendedTrace.cvTrcLvl) {
                    ipc.getExtendedTrace().    information(ipc.makeString("First attempt to allocate failed"), "CimProclib", "allocateProclib");
                }
                libdd=null;
            }

            if (libdd==null) {
                try {
                    if (CimExtendedTrace.cvTrcLvl) {
                        ipc.getExtendedTrace().    information(ipc.makeString("Just before 2nd CimDatasetDD for PROCLIB, no location given"), "CimProclib", "allocateProclib");
                    }
                    // The second attempt gives no location, so the volume is left to the
                    // allocation itself. That is why the catalog lookup below reads the real
                    // volume back instead of assuming the chosen one.
                    libdd=new CimDatasetDD(new CimDatasetDDName(ivName), dispo, space, dcb);
                } catch (CimException cex) {
                    ipc.logException(cex);
                    ivParent.logProclibMessage(ivParent.makeProclibMessage("CIMP0005", ivName, (String)null,
                        (String)null, (String)null, (String)null));
                    libdd=null;
                    // Both attempts failed; return code 2 skips the catalog verification.
                    rca=2;
                }
            }
            if (libdd!=null) {
                try {
                    // The DD is released once the allocation succeeded. A failure here is only
                    // traced and does not change the return code, since the library itself was
                    // created.
                    libdd.deallocate();
                } catch (CimException cex) {
                    if (CimExtendedTrace.cvTrcLvl) {
                        ipc.getExtendedTrace().traceException(cex);
                    }
                }
            }
        }        // fi rca==0


        //    **     Verify the catalog entry matches what we expect      **
        if (rca==0) {
            boolean destroyProclib=false;
            String successfulCatalog=null;
            // Looks the new library up by name to learn which catalog and volume it really ended
            // up in. getLastError must be read right after this call to get the reason for a null
            // result.
            IeaParmlibDataset newProclib=ipc.findDatasetInCatalog(getName());
            int reasonCode=ipc.getLastError();
            if (CimExtendedTrace.cvTrcLvl) {
                CimTrace.trace(2, "CimProclib.allocateProclib",
                    CimTrace.getIndentString()+"Information: "+ipc.makeString("reasonCode from findDatasetInCatalog", ipc.makeString(reasonCode)));
            }

            if (newProclib!=null) {
                // The inherited volume and catalog fields are overwritten with what the catalog
                // reports.
                ivVolser=newProclib.getVolser();
                catalogName=newProclib.catalogName;
                // Cataloging in the driving MCAT counts as success. A different volume than the
                // policy asked for is only reported with CIMP0008; it is not an error.
                if (catalogName.equalsIgnoreCase(ipc.getDrivingMcat().getName())) {
                    if (volserIsFromPolicy && (! usedVolserInAlloc.equals(this.ivVolser))) {
                        ivParent.logProclibMessage(ivParent.makeProclibMessage("CIMP0008", getName(),
                            ipc.makeString(usedVolserInAlloc.getName()) , ipc.makeString(getVolser()), (String)null,
                            (String)null));
                    }
                    successfulCatalog=catalogName;
                } else {
                    ivParent.logProclibMessage(ivParent.makeProclibMessage("CIMP0025", getName(), catalogName,
                        ipc.getDrivingMcat().getName(), (String)null, (String)null));
                    // Cataloged somewhere other than the driving MCAT: code 6, and the new library
                    // is deleted below.
                    destroyProclib=true;
                    rca=6;
                }
            } else if (reasonCode==1) {    // as expected...
                     setVolser(usedVolserInAlloc);           // Make the volser match the allocation target
                if (CimExtendedTrace.cvTrcLvl) {
                    ipc.getExtendedTrace().    information(ipc.makeString("Volser for", getName(), "assumed to be", ipc.makeString(getVolser())), "CimProclib", "allocateProclib");
                }
            } else {      //  Something is wrong, and probably serious.
                // Any other lookup outcome gives code 9 and also triggers the delete below.
                ivParent.logProclibMessage(ivParent.makeProclibMessage("CIMP0019", getName(),
                    (String)null, (String)null, (String)null, (String)null));
                rca=9;
                destroyProclib=true;
            }

            //   **   Now delete the newly allocated proclib again   **
            if (destroyProclib) {
                try {
                    // Deletion builds a DD for the library name with its own disposition and then
                    // deallocates it. The trace line claiming success is written before deallocate
                    // runs. A failure sets code 10, replacing the earlier 6 or 9.
                    CimDatasetDD deldd=new CimDatasetDD(new CimDatasetDDName(getName()), new CimDatasetDDDisposition((byte) 1, (byte) 4, (byte) 4));
                    if (CimExtendedTrace.cvTrcLvl) {
                        ipc.getExtendedTrace().   information(ipc.makeString("Proclib", getName(), "successfully deleted again"), "CimProclib", "allocateProclib");
                    }
                    deldd.deallocate();
                } catch (CimException cex) {
                    ipc.logException(cex);
                    rca=10;
                }
            }      //  fi ending destroyProclib

            if (rca==0) {
                ivParent.logProclibMessage(ivParent.makeProclibMessage("CIMP0002", ivName,
                    ipc.makeString(getVolser()), (String)null, (String)null, (String)null));

                // The sysplex-level property stores the name and volume joined by a comma, for
                // example SYS1.MSYS.PLEX1.PROCLIB,VOL001. A failed write raises an LDAP alarm and
                // gives code 7.
                if (! ldap.setSysplexProperty("CimProclibNameVolser", getName()+','+getVolser().getName())) {
                    ipc.ldapAlarm("WRITE", "CimProclib", "allocateProclib", true);
                    rca=7;
                }
            }       //   fi rca==0 (about to set success catalog diagnosis)


            if (rca==0) {
                // Image properties from any earlier allocation are cleared first, so isCataloged
                // and isMasterJCLUpdated reflect this new library. ProclibCataloged is then set
                // only when the catalog was confirmed above.
                ldap.removeImageProperty("ProclibCataloged");
                ldap.removeImageProperty("ProclibAddedToJCL");

                if (successfulCatalog!=null) {
                    ivParent.logProclibMessage(ivParent.makeProclibMessage("CIMP0009", getName(), successfulCatalog, (String)null, (String)null, (String)null));
                    if (! ldap.setImageProperty("ProclibCataloged", successfulCatalog)) {
                        ipc.ldapAlarm("WRITE", "CimProclib", "allocateProclib", true);
                        rca=8;
                   }
                }

            }      //   fi rca==0 (after setting success catalog diagnosis)
        }        // fi Verify the catalog entry      on success of allocate

        if (CimExtendedTrace.cvTrcLvl) {
            ipc.getExtendedTrace().externalCall(ipc.makeString("rca=", rca), false, "CimProclib", "allocateProclib");
        }
        return rca;
    }    //  End allocateProclib

    /**
     * Examine a property known to contain "TRUE" or "FALSE" and return a boolean value
     * The given property keyword is presumed to have a value of "TRUE" or "FALSE",
     * and this method examines it and returns the corresponding boolean value.
     *
     * @param THISMETHOD The method creating this property, used to generate tracing messages.
     * @param keyword The keyword value we want to examine.
     * @return The boolean value corresponding to the property given.
     */
    private boolean isTRUE (String THISMETHOD, String keyword) {
        // Checks an LDAP image property that holds TRUE or FALSE for the caller, whose name is
        // used only in alarm and trace output.
        String ldapResult;
        boolean isTr = false;
        IeaParmlibLDAPAccess ldapAccess = ivParent.getLdapAccess();
        // With no LDAP access, the result is false and no alarm is raised. A null property value
        // raises a READ alarm and also yields false.
        if (ldapAccess != null) {
            ldapResult = ldapAccess.getImageProperty (keyword);
            if (ldapResult == null) {
                ipc.ldapAlarm("READ", THISCLASS, THISMETHOD, true);
            } else {
                // The match is exact and case sensitive, so true, an empty string or any other
                // text all count as false.
                if (ldapResult.equals("TRUE")) isTr = true;
            }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            ipc.getExtendedTrace().    information(ipc.makeString(isTr), THISCLASS, THISMETHOD);
        }//  if tracing
        return isTr;
    }


    /**
     * Obtain the policy values for this section.
     * The static variables accessed by getPolicyHLQ and getPolicyVolserString are filled
     * in by a call to the directory.
     */
    void getPolicyValues () {
        // The two policies are loaded independently; each is fetched only while its static field
        // is still null, so a found policy is read just once for all instances.
        final String THISMETHOD = "getPolicyValues";

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "CimProclib.getPolicyValues",
                CimTrace.getIndentString()+"Parameters: "+ipc.makeString(cvPolicyHLQ));
        }

        IeaParmlibLDAPAccess ldap = ivParent.getLdapAccess();
        if (proclibPolicy == null) {
            try {
                proclibPolicy = new CimPolicy(ldap.getAccess(), ldap.getPersistentConfigurationDN(), "ProclibAllocation", "General");
            } catch (CimException cex) {
                if (CimExtendedTrace.cvTrcLvl) {
                    CimTrace.trace(2, "CimProclib.getPolicyValues",
                        CimTrace.getIndentString()+"Information: "+ "Policy ProclibAllocation not found.");
                }
                proclibPolicy = null;
            }

            if (proclibPolicy != null) {
                cvPolicyHLQ = proclibPolicy.getValueForKeyword("proclibHLQ");
                cvPolicyVolserString = proclibPolicy.getValueForKeyword("proclibVolser");
                // A missing keyword or non-numeric text makes the Integer constructor throw
                // NumberFormatException, which maps to 0. Because 0 primary allocation means
                // copying the size from SYS1.PROCLIB, a bad value quietly picks that path.
                try {cvPolicyPrimaryAlloc = new Integer(proclibPolicy.getValueForKeyword("proclibPrimaryAlloc")).intValue(); }
                catch (NumberFormatException nfx) { cvPolicyPrimaryAlloc = 0; }
                try {cvPolicyAlternateAlloc = new Integer(proclibPolicy.getValueForKeyword("proclibAlternateAlloc")).intValue(); }
                catch (NumberFormatException nfx) { cvPolicyAlternateAlloc = 0; }
                try {cvPolicyDirBlocks = new Integer(proclibPolicy.getValueForKeyword("proclibDirBlocks")).intValue(); }
                catch (NumberFormatException nfx) { cvPolicyDirBlocks = 0; }
             }

             if (cvPolicyHLQ == null)        cvPolicyHLQ        = "";
             if (cvPolicyVolserString == null)        cvPolicyVolserString       = "";
        }

        if (developmentPolicy==null) {
            try {
                developmentPolicy = new CimPolicy(ldap.getAccess(), ldap.getPersistentConfigurationDN(), "DevelopmentModes", "General");
            } catch (CimException cex) {
                if (CimExtendedTrace.cvTrcLvl) {
                    CimTrace.trace(2, "CimProclib.getPolicyValues",
                        CimTrace.getIndentString()+"Information: "+ "Policy DevelopmentModes not found.");
                }
                developmentPolicy = null;
            }

            if (developmentPolicy!=null) {
                // A missing keyword or any value other than FALSE leaves updateMJCL unchanged.
                String temp = developmentPolicy.getValueForKeyword("ProclibUpdateMJCL");
                if (temp!=null) {
                    if (CimExtendedTrace.cvTrcLvl) {
                        CimTrace.trace(2, "CimProclib.getPolicyValues",
                            CimTrace.getIndentString()+"Information: "+"Policy DevelopmentModes contains value ProclibUpdateMJCL="+temp);
                    }
                    if (temp.equalsIgnoreCase("FALSE")) updateMJCL=false;
                }
            }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "CimProclib.getPolicyValues",
                CimTrace.getIndentString()+"Return information: "+
                    ipc.makeString(cvPolicyHLQ, cvPolicyVolserString, ipc.makeString(cvPolicyPrimaryAlloc), ipc.makeString(cvPolicyAlternateAlloc), ipc.makeString(cvPolicyDirBlocks)));
        }
        return ;
    }           //  end getPolicyValues

    /**
     * Each policy getter loads the policy values lazily through getPolicyValues the first time it
     * is needed, and returns the cached static value.
     */
    String getPolicyHLQ () {
        if (proclibPolicy == null) getPolicyValues();
        return cvPolicyHLQ;
    }

    String getPolicyVolserString () {
        if (proclibPolicy == null) getPolicyValues();
        return cvPolicyVolserString;
    }

    int getPolicyPrimaryAlloc () {
        if (proclibPolicy == null) getPolicyValues();
        return cvPolicyPrimaryAlloc;
    }

    int getPolicyAlternateAlloc () {
        if (proclibPolicy == null) getPolicyValues();
        return cvPolicyAlternateAlloc;
    }

    int getPolicyDirBlocks () {
        if (proclibPolicy == null) getPolicyValues();
        return cvPolicyDirBlocks;
    }

    public boolean isMasterJCLUpdated () {
        // True only when ProclibAddedToJCL is exactly TRUE; allocateProclib removes this property,
        // so a new library starts unmarked.
        return isTRUE("isMasterJCLUpdated", "ProclibAddedToJCL");
    }

    /**
     * Unlike isTRUE, this treats any non-empty ProclibCataloged value as true, since
     * allocateProclib stores the catalog name there rather than TRUE. A missing value raises a
     * READ alarm and yields false.
     */
    public boolean isCataloged () {
        final String THISMETHOD = "isCataloged";
        String ldapResult;
        boolean isTr = false;
        IeaParmlibLDAPAccess ldapAccess = ivParent.getLdapAccess();
        if (ldapAccess != null) {
            ldapResult = ldapAccess.getImageProperty("ProclibCataloged");
            if (ldapResult == null) {
                ipc.ldapAlarm("READ", THISCLASS, "isCataloged", true);
            } else {
                if (! ldapResult.equals("")) isTr = true;
            }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            ipc.getExtendedTrace().    information(ipc.makeString(isTr), THISCLASS, "isCataloged");
        }//  if tracing
        return isTr;
    }
}            //  end class CimProclib
