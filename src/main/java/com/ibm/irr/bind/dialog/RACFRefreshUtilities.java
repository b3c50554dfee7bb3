/*
 * Reads sysplex configuration from a directory through CimDirectoryAccess and maps profile names
 * to groups, with tracing through one shared static trace object. getProfilesInSysplex lists the
 * system images directly below a sysplex entry and returns either each image's full DN or its
 * ibm-msysImageName value. The DN list can be passed to getPersistentConfigs, which follows each
 * profile's persistent bind configuration pointers to their version pointers and keeps those for
 * the RACFSecurity service. getGroupForProfile looks a profile name up in a table of groups and
 * profile lists. Trace output appears only after setTrace has been given a trace object.
 */
package com.ibm.irr.bind.dialog;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class RACFRefreshUtilities {

    /**
     * Shared by every method here; while it is null, no trace call is made whatever the global
     * trace flag says.
     */
    private static CimExtendedTrace cvTrace = null;
    private static String CLASS = "RACFRefreshUtilities";

    public static void setTrace(CimExtendedTrace trace) {
        cvTrace = trace;
    }

    public static Vector getProfilesInSysplex(String sDN, String sWhat, CimDirectoryAccess access)
        throws NamingException, CimException {
        String sMethod = "getProfilesInSysplex()";
        if (CimExtendedTrace.cvTrcLvl && cvTrace != null)
            cvTrace.externalCall("sysplex DN: " + sDN + " what: " + sWhat, true, CLASS, sMethod);
        Vector vReturndata = new Vector();
        NamingEnumeration neEnum;
        SearchResult sampleImage = null;
        // One-level scope returns only direct children of sDN, and their names come back relative
        // to sDN.
        neEnum = access.search(sDN, "(objectclass=ibm-msysImage)", SearchControls.ONELEVEL_SCOPE);
        while (neEnum.hasMoreElements()) {
            sampleImage = (SearchResult) neEnum.next();
            String sMlsDn = sampleImage.getName();
            // The relative name is made absolute by appending sDN, so a name "a=b" under "c=d"
            // becomes "a=b,c=d".
            String sImageDn = sMlsDn + "," + sDN;
            // Takes the image name attribute value out of the relative name.
            String sImageDN = new CimDN(sMlsDn, false).getValue("ibm-msysImageName");
            // The match is case-sensitive, and any sWhat other than "DN" or "NAME" adds nothing,
            // so the result is an empty Vector.
            if (sWhat.equals("DN")) {
                if (CimExtendedTrace.cvTrcLvl && cvTrace != null)
                    cvTrace.information("profile DN: " + sImageDn, CLASS, sMethod);
                vReturndata.addElement(sImageDn);
            }
            else if (sWhat.equals("NAME")) {
                if (CimExtendedTrace.cvTrcLvl && cvTrace != null)
                    cvTrace.information("profile name: " + sImageDN, CLASS, sMethod);
                vReturndata.addElement(sImageDN);
            }
        }
        if (CimExtendedTrace.cvTrcLvl && cvTrace != null)
            cvTrace.externalCall(null, false, CLASS, sMethod);
        return vReturndata;
    }

    public static Vector getPersistentConfigs(Vector vProfileDns, CimDirectoryAccess access)
        throws NamingException, CimException {
        String sMethod = "getPersistentConfigs()";
        if (CimExtendedTrace.cvTrcLvl && cvTrace != null)
            cvTrace.externalCall(null, true, CLASS, sMethod);
        Vector vReturndata = new Vector();
        Vector vPersistentConfigIds = null;
        NamingEnumeration neEnum;
        Enumeration eProfiles;
        String sMyProfile = null;
        eProfiles = vProfileDns.elements();
        while (eProfiles.hasMoreElements()) {
            sMyProfile = (String) eProfiles.nextElement();
            vPersistentConfigIds = new Vector();

            neEnum = access.getMultiValueAttribute(
                sMyProfile,
                "ibm-msysPersistentBindConfigurationPtr");

            // A null enumeration means the profile has no persistent configuration pointers and is
            // skipped.
            while (null != neEnum && neEnum.hasMore()) {
                vPersistentConfigIds.addElement(neEnum.next());
            }

            // Duplicates are not removed, so a version pointer reached through two profiles or
            // configurations is added twice.
            Enumeration eConfigs = vPersistentConfigIds.elements();
            while (eConfigs.hasMoreElements()) {
                NamingEnumeration neConfigPtr = access.getMultiValueAttribute(
                    (String) eConfigs.nextElement(),
                    "ibm-msysConfigVersionPtr");

                while (null != neConfigPtr && neConfigPtr.hasMore()) {
                    String sConfigPtr = (String) neConfigPtr.next();
                    String sServiceName = new CimDN(sConfigPtr, false).getValue("serviceName");
                    // Only version pointers whose serviceName value is exactly "RACFSecurity" are
                    // kept; a missing serviceName is skipped.
                    if (null != sServiceName && sServiceName.equals("RACFSecurity")) {
                        if (CimExtendedTrace.cvTrcLvl && cvTrace != null)
                            cvTrace.information("persistent config DN: " + sConfigPtr, CLASS, sMethod);
                        vReturndata.addElement(sConfigPtr);
                    }
                }
            }
        }
        if (CimExtendedTrace.cvTrcLvl && cvTrace != null)
            cvTrace.externalCall(null, false, CLASS, sMethod);
        return vReturndata;
    }

    public static String getGroupForProfile(String sProfileName, CimTable profilesAndGroups)
        throws CimException {
        String sMethod = "getGroupForProfile()";
        if (CimExtendedTrace.cvTrcLvl && cvTrace != null)
            cvTrace.externalCall("for profile: " + sProfileName, true, CLASS, sMethod);
        // Returned when no row lists the profile.
        String profileGroup = "DEFAULT_PROFILEGROUP";
        for (int nRow = 0; nRow < profilesAndGroups.getRowNumber(); nRow++) {
            Object aaRow[] = profilesAndGroups.getRow(nRow);
            // Column 1 holds whitespace-separated profile names and column 0 the group. Every row
            // is scanned, so the last matching row wins: rows (G1, "A B") and (G2, "B") give G2
            // for "B".
            StringTokenizer st = new StringTokenizer((String) aaRow[1]);
            while (st.hasMoreTokens()) {
                if (sProfileName.equals(st.nextToken()))
                    profileGroup = (String) aaRow[0];
            }
        }
        if (CimExtendedTrace.cvTrcLvl && cvTrace != null)
            cvTrace.externalCall("profile group: " + profileGroup, false, CLASS, sMethod);
        return profileGroup;
    }
}
