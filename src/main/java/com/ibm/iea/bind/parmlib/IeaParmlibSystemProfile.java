/*
 * Collects the values that describe a system image: image name, IODF, IPL and LOAD volume serials,
 * LOAD library dataset, LOADxx suffix and member name, and master catalog. The constructor calls
 * each getter once. Each getter fills its field from CimHostUtilities only while the field is null
 * and the driving-profile flag is set, then returns the cached value. Getters also call one
 * another: getLoadMember uses getLoadXX, and getLoadLibrary uses getLoadVolser and getLoadMember.
 * Any field still null after the constructor's calls makes it throw CimException.
 */
package com.ibm.iea.bind.parmlib;

import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimHostUtilities;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Vector;

/**
 * This class represents the predefined group of information for a system (image).
 *
 */
public class IeaParmlibSystemProfile  {
    
    private String ivLOADxx = null;
    private String ivLOADMember = null;
    private String ivImageName = null;
    private IeaParmlibDataset ivLOADLib = null;
    private IeaParmlibDataset ivMASTERCat = null;
    private IeaParmlibVolser ivIODFVol  = null;
    private IeaParmlibVolser ivLOADVol = null;
    private IeaParmlibVolser ivIPLVol  = null;

    /**
     * Gates every lookup below. The constructor clears it when isTargetSystem is true, so no
     * getter fetches anything and all fields stay null.
     */
    private boolean fDrivingProfile = true; // assume driving profile is used
    private boolean fTargetProfile  = true; // assume target profile is used

    private CimExtendedTrace ivTrace = null;
    private String THISCLASS = "IeaParmlibSystemProfile";

    public IeaParmlibSystemProfile(boolean isTargetSystem)  throws CimException {
	String THISMETHOD = "IeaParmlibSystemProfile";
	if (isTargetSystem) {
	    fDrivingProfile = false;
	}
	// The trace must exist before the getters run, because each getter writes to ivTrace when
	// tracing is on.
	ivTrace = CimExtendedTrace.getInstance("/tmp/IeaParmlibSystemProfile",1);

	// Call order is not essential, since dependent getters fetch what they need and the null
	// checks stop a second fetch. These calls only warm every cached field before the completeness
	// check.
	getImageName();
	getIodfVolser();
	getIPLVolser();
	getLoadVolser();
	getLoadLibrary();
	getLoadXX();
	getLoadMember();
	getMasterCatalog();
	// One null among the eight fields fails the whole object. With the driving flag off none is
	// filled, so this always throws in that case.
	if ((ivLOADxx == null) || (ivLOADMember == null) || (ivImageName == null) || 
	    (ivLOADLib == null) || (ivMASTERCat == null) || (ivIODFVol == null) || 
	    (ivLOADVol == null) || (ivIPLVol == null)) {
            throw new CimException(new CimMessage("One ore more System profile values cannot be filled."));
	}
	else {
	    if (CimExtendedTrace.cvTrcLvl)
		ivTrace.diagnostic("ParmlibSystemProfile object initialized",THISCLASS,THISMETHOD);
	}
    }

    public String getLoadXX() {
	String THISMETHOD = "getLoadXX";
	if (CimExtendedTrace.cvTrcLvl) 
	    ivTrace.externalCall("",true,THISCLASS,THISMETHOD);
	// A null from the host utility leaves the field null, so a later call tries the lookup again.
	if ((ivLOADxx == null) && (fDrivingProfile == true)) {
	    ivLOADxx = CimHostUtilities.getLoadSuffix();
	    if (ivLOADxx == null) {
		if (CimExtendedTrace.cvTrcLvl)
		    ivTrace.diagnostic("Unable to find LoadSuffix - returned NULL",THISCLASS,THISMETHOD);
	    }
	}
	if (CimExtendedTrace.cvTrcLvl)
	    ivTrace.externalCall("LOAD Suffix: "+ivLOADxx,true,THISCLASS,THISMETHOD);
	return(ivLOADxx);
    }

    public String getImageName() {
	String THISMETHOD = "getImageName";
	
	if (CimExtendedTrace.cvTrcLvl)
	    ivTrace.externalCall("",true,THISCLASS,THISMETHOD);
	if ((ivImageName == null) && (fDrivingProfile == true)) {
	    // get the system (image) name
	    ivImageName = CimHostUtilities.getSystemName();
	    if (ivImageName == null) {
		if (CimExtendedTrace.cvTrcLvl)
		    ivTrace.diagnostic("Unable to find ImageName - returned NULL",THISCLASS,THISMETHOD);
	    }
	}
	if (CimExtendedTrace.cvTrcLvl)
	    ivTrace.externalCall("Image Name: "+ivImageName,false,THISCLASS,THISMETHOD);
	return(ivImageName);
    }

    public String getLoadMember() {
	String THISMETHOD = "getLoadMember";
	String lLOADLibrary = null;
	String lLoadDevnum = null;
	if (CimExtendedTrace.cvTrcLvl)
	    ivTrace.externalCall("",true,THISCLASS,THISMETHOD);
	if ((ivLOADMember == null) && (fDrivingProfile == true)) {
	    // build the LOADxx member name from prefix and suffix
	    String lSuffix = getLoadXX();
	    // Without a suffix the member stays null, and the constructor's check then rejects the
	    // object.
	    if (lSuffix != null) {
		// For example, a suffix of "00" gives the member name "LOAD00".
		ivLOADMember = new String("LOAD"+lSuffix);
	    }
	}
	if (CimExtendedTrace.cvTrcLvl)
	    ivTrace.externalCall("Load Member Name: "+ivLOADMember,false,THISCLASS,THISMETHOD);
	return(ivLOADMember);
    }

    public IeaParmlibDataset getLoadLibrary() {
	String THISMETHOD = "getLoadLibrary";
	String lLOADLibrary = null;
	String lLoadDevnum = null;
	if (CimExtendedTrace.cvTrcLvl)
	    ivTrace.externalCall("",true,THISCLASS,THISMETHOD);
	// The LOAD volser is needed first because the dataset object carries it. If no volser is found
	// the library stays null.
	if ((ivLOADLib == null) && (fDrivingProfile == true)) {
	    // get the LOAD volser and build the LOAD dataset name
	    IeaParmlibVolser lVol = getLoadVolser();
	    if (lVol != null) {
		// The dataset name is the LOAD dataset name with the member in parentheses. For example,
		// SYS1.IPLPARM and LOAD00 give "SYS1.IPLPARM(LOAD00)".
		ivLOADLib = new IeaParmlibDataset(CimHostUtilities.getLoadDSN()+"("+getLoadMember()+")",lVol);
	    }
	}
	if (CimExtendedTrace.cvTrcLvl)
	    ivTrace.externalCall("Load Library Name: "+(ivLOADLib == null ? null : ivLOADLib.getName()),false,THISCLASS,THISMETHOD);
	return(ivLOADLib);
    }

    public IeaParmlibVolser getIodfVolser() {
	String THISMETHOD = "getIODFVolser";

	if (CimExtendedTrace.cvTrcLvl)
	    ivTrace.externalCall("",true,THISCLASS,THISMETHOD);
	if ((ivIODFVol == null) && (fDrivingProfile == true)) {
	    // get the IODF volser
	    String strVolser = CimHostUtilities.getIodfVolser();
            if (strVolser == null) {
		if (CimExtendedTrace.cvTrcLvl)
		    ivTrace.diagnostic("Unable to find IODF Volser - returned NULL",THISCLASS,THISMETHOD);
	    } else {
		ivIODFVol = new IeaParmlibVolser(strVolser);
	    }
        }
	if (CimExtendedTrace.cvTrcLvl)
	    ivTrace.externalCall("IODF Volume Serial: "+(ivIODFVol == null ? null : ivIODFVol.getName()),false,THISCLASS,THISMETHOD);
	return(ivIODFVol);
    }

    public IeaParmlibVolser getLoadVolser() {
	String THISMETHOD = "getLoadVolser";
	if (CimExtendedTrace.cvTrcLvl)
	    ivTrace.externalCall("",true,THISCLASS,THISMETHOD);
	if ((ivLOADVol == null) && (fDrivingProfile == true)) {
	    // get the LOAD volser
	    String strVolser = CimHostUtilities.getLoadVolser();
	    if (strVolser == null) {
		if (CimExtendedTrace.cvTrcLvl)
		    ivTrace.diagnostic("Unable to find LOAD Volser - returned NULL",THISCLASS,THISMETHOD);
	    } else {
		ivLOADVol = new IeaParmlibVolser(strVolser);
	    }
        }
	if (CimExtendedTrace.cvTrcLvl)
	    ivTrace.externalCall("LOAD Volume Serial: "+(ivLOADVol == null ? null : ivLOADVol.getName()),false,THISCLASS,THISMETHOD);
	return(ivLOADVol);       
    }

    public IeaParmlibVolser getIPLVolser() {
	String THISMETHOD = "getIPLVolser";
	if (CimExtendedTrace.cvTrcLvl)
	    ivTrace.externalCall("",true,THISCLASS,THISMETHOD);
	if ((ivIPLVol == null) && (fDrivingProfile == true)) {
	    // get the IPL volser
	    String strVolser = CimHostUtilities.getIplVolser();
            // When the utility has no IPL volser, the console reply to "d iplinfo" is scanned
            // instead. A CimException from the command is only traced, leaving commResu null.
            if (strVolser == null) {
		if (CimExtendedTrace.cvTrcLvl)
		    ivTrace.diagnostic("Unable to find IPL Volser - Using generic way to get information.",THISCLASS,THISMETHOD);
                Vector commResu = null;
                try {
                    commResu = CimHostUtilities.cmdCONSOLE("d iplinfo");
                } catch (CimException ce) {
                    if (CimExtendedTrace.cvTrcLvl)
                        ivTrace.traceException(ce);
                }

                int iload, nrLines;
                iload = 0;
                if (commResu != null) {
                    nrLines = commResu.size();
                    String oneLine  = null;
                    oneLine = (String) commResu.elementAt(0);
                    // The scan starts at index 1, so the first reply line is never matched. A
                    // later matching line overwrites a volser found on an earlier one.
                    for(int i = 1; i < nrLines; i++) {
                        oneLine = (String) commResu.elementAt(i);
                        iload   = oneLine.indexOf("IPL DEVICE");
                        if (iload >= 0) {
                            // " VOLUME " is eight characters long, so substring(iload+8) starts
                            // just after it. For example, "IPL DEVICE: 1234 VOLUME ABC123" yields
                            // "ABC123".
                            iload = oneLine.indexOf(" VOLUME ");
                            if (iload > 0) {
                                strVolser = oneLine.substring(iload+8).trim();
                            }
                        }
                    }
                }
	    }
	    // This runs even when no volser was found. The volser constructor turns a null or blank
	    // name into "DUMMY", so ivIPLVol is non-null once this branch has run.
	    ivIPLVol = new IeaParmlibVolser(strVolser);
        }
	// ivIPLVol is null here only when the driving flag is off.
	if (ivIPLVol != null) {
	    if (CimExtendedTrace.cvTrcLvl)
		ivTrace.externalCall("IPL Volume Serial: "+ivIPLVol.getName(),false,THISCLASS,THISMETHOD);
	} else {
	    if (CimExtendedTrace.cvTrcLvl)
		ivTrace.externalCall("IPL Volume Serial could not be obtained.",false,THISCLASS,THISMETHOD);
	}
	return(ivIPLVol);
    }

    public IeaParmlibDataset getMasterCatalog() {
	String THISMETHOD = "getMasterCatalog";
	if (CimExtendedTrace.cvTrcLvl)
	    ivTrace.externalCall("",true,THISCLASS,THISMETHOD);
	if ((ivMASTERCat == null) && (fDrivingProfile == true)) {
	    // Get the Master Catalog DSN & Volser using Utilities
            String strDSN = CimHostUtilities.getMCatDSN();
	    String strVolser = CimHostUtilities.getMCatVolser();
	    // Both the catalog dataset name and its volser must be present. If either is missing, the
	    // catalog stays null.
	    if ((strVolser == null) || (strDSN == null)) {
		if (CimExtendedTrace.cvTrcLvl)
		    ivTrace.diagnostic("Unable to find Master Catalog - returned NULL",THISCLASS,THISMETHOD);
	    }
	    else {
		ivMASTERCat = new IeaParmlibDataset(strDSN, new IeaParmlibVolser(strVolser));
	    }
	}
	if (CimExtendedTrace.cvTrcLvl)
	    ivTrace.externalCall("Master Catalog: "+(ivMASTERCat == null ? null : ivMASTERCat.getName()),false,THISCLASS,THISMETHOD);
	return(ivMASTERCat);
    }
}
