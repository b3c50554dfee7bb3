package com.ibm.cim.productsets;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimProductSetDE;
import com.ibm.cim.util.CimDASD;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * This class is called by CimProductSetManager to create an edited product set in
 * CIM as defined by the software management model. A few objects are modified in an existing product set.
 */
public class CimProductSetManagerEdit {

    // ** Constants **
    private final static String copyRight =
        "\nLicensed Materials - Property of Examplesoft\n"
            + "5694-A01\n"
            + "(C) Copyright Examplesoft Corp. 2000, 2003. All Rights Reserved\n"
            + "US Government Users Restricted Rights - Use, duplication, or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n"
            + "Corp.\n";

    private static final String constClassName = "CimProductSetManagerEdit";

    /**
     * Edits an existing product set.
     * This method is called by the edit() method.
     * Its primary role is to edit the existing product in the CIM software management database.
     *
     * @param targetDN - the DN of the product set to edit.
     * @param volumeMappings - a hashtable mapping an old volume/unit to a new volume/unit.
     * @param hlqMappings - a hashtable mapping with the key and value representing hlq:newHlq.
     * @param pathInfoMappings - a hashtable mapping with the key and value representing pathinfo:newPathinfo.
     * @param smpeMappings - a hashtable mapping with the key and value representing targetZone:newTargetZone.
     * @param identifyingNumber - the identifying number of the product set.
     * @param version -  the version of the product set.
     */

    static void editProductSet(
        String targetDN,
        Hashtable volumeMappings,
        Hashtable hlqMappings,
        Hashtable pathInfoMappings,
        Hashtable smpeMappings,
        String identifyingNumber,
        String version)
        throws CimException {

        String constMethodName = "editProductSet";

        if (CimExtendedTrace.cvTrcLvl) {
            CimProductSetManager.trace.information(
                "Starting 'edit product set' processing with the following specific parameters "
                    + "-- targetDN:\""
                    + targetDN
                    + "\", volumeMappings:"
                    + volumeMappings
                    + ", hlqMappings:"
                    + hlqMappings
                    + ", pathInfoMappings:"
                    + pathInfoMappings
                    + ", smpeMappings:"
                    + smpeMappings
                    + "\", identifyingNumber:\""
                    + identifyingNumber
                    + "\", version:\""
                    + version
                    + "\"",
                constClassName,
                constMethodName);
        }
        // Each mapping group runs only for a non-null, non-empty table, in a fixed order: volumes,
        // HLQs, mount points, zones. Every changed entry is written back immediately, one at a
        // time, so a failure leaves earlier writes in place.
        try {
            if (volumeMappings != null && !volumeMappings.isEmpty()) {
                // --- Now we'll deal with each datasets. The volsers and units should be substituted with the new one
                String filter = "(objectClass=ibm-msysDataset)";
                if (CimExtendedTrace.cvTrcLvl) {
                    CimProductSetManager.trace.information(
                        "LDAP search for all data sets",
                        constClassName,
                        constMethodName);
                }
                NamingEnumeration datasetsNE =
                    CimProductSetManager.dirAccess.search(
                        targetDN,
                        filter,
                        SearchControls.SUBTREE_SCOPE);
                // A null enumeration is treated as no results.
                while (datasetsNE != null && datasetsNE.hasMoreElements()) {
                    CimDirectoryElement directoryElement =
                        new CimDirectoryElement((SearchResult) datasetsNE.nextElement(), targetDN);
                    String volume = directoryElement.getAttribute("ibm-msysVolSer");
                    String unit = directoryElement.getAttribute("ibm-msysUnit");
                    if (volume != null && unit != null) {
                        // The lookup builds a new CimDASD key, so a hit depends on CimDASD
                        // equality over volume and unit. Entries lacking either attribute are
                        // skipped.
                        CimDASD dasd = (CimDASD) volumeMappings.get(new CimDASD(volume, unit));
                        // A mapping to the same volume and unit, ignoring case, causes no
                        // directory write.
                        if (dasd != null
                            && (!dasd.getVolume().equalsIgnoreCase(volume) || !dasd.getUnit().equalsIgnoreCase(unit))) {
                            // --- Update the directory element for a new volume and unit
                            directoryElement.setAttribute("ibm-msysVolSer", dasd.getVolume());
                            directoryElement.setAttribute("ibm-msysUnit", dasd.getUnit());
                            if (CimExtendedTrace.cvTrcLvl) {
                                CimProductSetManager.trace.information(
                                    "Updating element \""
                                        + directoryElement.toString()
                                        + "\" with dasd:\""
                                        + dasd.toString()
                                        + "\"",
                                    constClassName,
                                    constMethodName);
                            }
                            directoryElement.updateToDirectory(CimProductSetManager.dirAccess);
                        }
                    }
                }
            }

            if (hlqMappings != null && !hlqMappings.isEmpty()) {
                // --- Get all datasets and VClusters
                String filter = "(|(objectClass=ibm-msysDataset)(objectClass=ibm-msysVSAMCluster))";
                if (CimExtendedTrace.cvTrcLvl) {
                    CimProductSetManager.trace.information(
                        "LDAP search from DN:\""
                            + targetDN
                            + "\" with filter:\""
                            + filter
                            + "\"",
                        constClassName,
                        constMethodName);
                    CimProductSetManager.trace.diagnostic(
                        "hlqMappings:\"" + hlqMappings.toString() + "\"",
                        constClassName,
                        constMethodName);
                }
                NamingEnumeration datasets =
                    CimProductSetManager.dirAccess.search(targetDN, filter, SearchControls.SUBTREE_SCOPE);
                String hlq = "";
                String newHlq = "";
                // --- Now we'll retrieve the first qualifier of the fileName i.e the HLQ
                while (datasets != null && datasets.hasMoreElements()) {
                    CimDirectoryElement directoryElement =
                        new CimDirectoryElement((SearchResult) datasets.nextElement(), targetDN);
                    String fileName = directoryElement.getAttribute("ibm-msysFileName");
                    // Only the text before the first dot counts as the HLQ. A name without a dot
                    // is never changed.
                    int indexOfFirstDot = fileName.indexOf('.');
                    if (indexOfFirstDot != -1 && indexOfFirstDot < fileName.length()) {
                        hlq = fileName.substring(0, indexOfFirstDot);
                        // Hashtable lookup is case-sensitive, even though the comparison below
                        // ignores case.
                        newHlq = (String) hlqMappings.get(hlq);
                        if (CimExtendedTrace.cvTrcLvl) {
                            CimProductSetManager.trace.diagnostic(
                                "Edit HLQs -- hlq:\"" + hlq + "\", newHlq:\"" + newHlq + "\"",
                                constClassName,
                                constMethodName);
                        }
                        // An empty newHlq differs from any real HLQ, so it reaches the branch that
                        // drops the qualifier.
                        if (newHlq != null && !hlq.equalsIgnoreCase(newHlq)) {
                            // --- If the names are not the same then we have to update the object in the
                            // --- directory.
                            String newFileName;
                            if ((newHlq != null) && (!"".equals(newHlq))) {
                                // The dot is kept from the old name. For example, "OLD.SMPE.CSI"
                                // with OLD mapped to NEW becomes "NEW.SMPE.CSI".
                                newFileName = newHlq + fileName.substring(indexOfFirstDot);
                            }
                            else {
                                // An empty new HLQ removes the first qualifier and its dot. For
                                // example, "OLD.SMPE.CSI" becomes "SMPE.CSI".
                                newFileName = fileName.substring(indexOfFirstDot + 1);
                            }
                            directoryElement.setAttribute("ibm-msysFileName", newFileName);
                            if (CimExtendedTrace.cvTrcLvl) {
                                CimProductSetManager.trace.information(
                                    "Updating element \""
                                        + directoryElement.toString()
                                        + "\" with new fileName:\""
                                        + newFileName
                                        + "\"",
                                    constClassName,
                                    constMethodName);
                            }
                            directoryElement.updateToDirectory(CimProductSetManager.dirAccess);
                        }
                    }
                }
            }

            if (pathInfoMappings != null && !pathInfoMappings.isEmpty()) {
                // --- Get all hfsFiles
                String filter = "(objectClass=ibm-msysHFSFile)";
                if (CimExtendedTrace.cvTrcLvl) {
                    CimProductSetManager.trace.verboseInfo(
                        "pathInfoMappings:\""
                            + pathInfoMappings.toString()
                            + "\", LDAP search from DN:\""
                            + targetDN
                            + "\" with filter:\""
                            + filter
                            + "\"",
                        constClassName,
                        constMethodName);
                }
                NamingEnumeration hfsFiles =
                    CimProductSetManager.dirAccess.search(targetDN, filter, SearchControls.SUBTREE_SCOPE);
                String pathInfo = "";
                String newPathInfo = "";
                // --- Now we'll map each file path to its new path
                while (hfsFiles != null && hfsFiles.hasMoreElements()) {
                    CimDirectoryElement directoryElement =
                        new CimDirectoryElement((SearchResult) hfsFiles.nextElement(), targetDN);
                    pathInfo = directoryElement.getAttribute("ibm-msysFileName");
                    // The match is on the whole file name, as an exact key. For example,
                    // "/usr/lpp/x" mapped to "/u/new/x" changes only the entry named exactly
                    // "/usr/lpp/x".
                    newPathInfo = (String) pathInfoMappings.get(pathInfo);
                    if ((null != newPathInfo) && (!newPathInfo.equalsIgnoreCase(pathInfo))) {
                        // --- If the names are not the same then we have to update the object in the
                        // --- directory.
                        directoryElement.setAttribute("ibm-msysFileName", newPathInfo);
                        // The trailing slash is added after setAttribute, so the stored name keeps
                        // the mapped value as given.
                        if (!newPathInfo.endsWith("/")) {
                            newPathInfo = new StringBuffer(newPathInfo).append('/').toString();
                        }
                        if (CimExtendedTrace.cvTrcLvl) {
                            CimProductSetManager.trace.information(
                                "Updating element \""
                                    + directoryElement.toString()
                                    + "\" with newPathInfo:\""
                                    + newPathInfo
                                    + "\"",
                                constClassName,
                                constMethodName);
                        }
                        directoryElement.updateToDirectory(CimProductSetManager.dirAccess);
                    }
                }
            }

            // Zones run last, after the HLQ step has already written new file names. When
            // getGlobalCSI falls back to searching clusters, it reads those renamed names, so this
            // order decides which CSI name the later filter matches.
            if (smpeMappings != null && !smpeMappings.isEmpty()) {
                // --- Read the zones of the product set
                CimProductSetManager.zones =
                    CimProductSetManager.productSetDE.getZones(CimProductSetManager.dirAccess, CimProductSetManager.trace);
                // --- Get all SMP/E info elements
                String filter = "(objectClass=ibm-msysSMPEInfo)";
                if (CimExtendedTrace.cvTrcLvl) {
                    CimProductSetManager.trace.information(
                        "LDAP search from DN:\""
                            + targetDN
                            + "\" with filter:\""
                            + filter
                            + "\"",
                        constClassName,
                        constMethodName);
                }
                NamingEnumeration smpeInfoNE =
                    CimProductSetManager.dirAccess.search(targetDN, filter, SearchControls.SUBTREE_SCOPE);
                while (smpeInfoNE != null && smpeInfoNE.hasMoreElements()) {
                    CimDirectoryElement directoryElement =
                        new CimDirectoryElement((SearchResult) smpeInfoNE.nextElement(), targetDN);
                    boolean doUpdate = false;
                    String targetZone = directoryElement.getAttribute("ibm-msysTargetZone");
                    if (targetZone != null) {
                        // An entry with no target zone, or with an unmapped zone, is left
                        // untouched.
                        String newTargetZone = (String) smpeMappings.get(targetZone);
                        if ((null != newTargetZone) && (!newTargetZone.equalsIgnoreCase(targetZone))) {
                            directoryElement.setAttribute("ibm-msysTargetZone", newTargetZone);
                            doUpdate = true;
                            // --- Update the zones list too.
                            CimProductSetManager.zones.remove(targetZone);
                            CimProductSetManager.zones.add(newTargetZone);
                        }
                    }

                    // The entry is written only when its zone actually changed.
                    if (doUpdate) {
                        if (CimExtendedTrace.cvTrcLvl) {
                            CimProductSetManager.trace.information(
                                "Updating element with dn:\""
                                    + directoryElement.getName()
                                    + "\" with new SMP/E zone information.",
                                constClassName,
                                constMethodName);
                        }
                        directoryElement.updateToDirectory(CimProductSetManager.dirAccess);
                    }
                }

                // --- Modify the CSI fileName of the Software sets.
                String oldGlobalCsiDsName = getGlobalCSI();
                filter = "(ibm-msysFileName=" + oldGlobalCsiDsName + ")";
                if (CimExtendedTrace.cvTrcLvl) {
                    CimProductSetManager.trace.information(
                        "LDAP search from dn:\""
                            + targetDN
                            + "\" with filter:\""
                            + filter
                            + "\"",
                        constClassName,
                        constMethodName);
                }
                NamingEnumeration fileNames =
                    CimProductSetManager.dirAccess.search(targetDN, filter, SearchControls.SUBTREE_SCOPE);
                while (fileNames != null && fileNames.hasMoreElements()) {
                    CimDirectoryElement directoryElement =
                        new CimDirectoryElement((SearchResult) fileNames.nextElement(), targetDN);
                    // Every matching entry gets the same input name, regardless of its object
                    // class.
                    directoryElement.setAttribute("ibm-msysFileName", CimProductSetManager.globalCsiNameInput);
                    directoryElement.updateToDirectory(CimProductSetManager.dirAccess);
                }
            }

        }
        catch (CimException ex) {
            if (CimExtendedTrace.cvTrcLvl) {
                CimProductSetManager.trace.diagnostic(
                    "Error during editing of product set " + targetDN + ".",
                    constClassName,
                    constMethodName);
            }
            // The edited product set stays in the directory; a clone removes its incomplete copy itself.
            throw ex;
        }
    }

    /**
     * Retrieves the DSName of the global CSI element. This method is called by the editProductSet() method.
     * Its primary role is to
     * get the globalCsiName from the ProductSetProperty; if the property does not exist,
     * search the VSAM clusters for one whose fileId ends with one of the csiIds.
     * Returns the value of the global CSI, or an empty string if none is found.
     */
    private static String getGlobalCSI() throws CimException {

        String constMethodName = "getGlobalCSI";

        Vector cachedCSI = new Vector();
        CimDirectoryElement element = null;
        // --- Check if ProductSetProperty exist
        String name = "ibm-msysPropertyName=ProductSetProperty," + CimProductSetManager.productSetDE.getName();
        try {
            if (CimProductSetManager.dirAccess.exists(name))
                element = new CimDirectoryElement(name, CimProductSetManager.dirAccess);
        }
        catch (NamingException ex) {
            // A directory error while checking is treated the same as the property being absent,
            // and falls through to the cluster search.
            element = null;
        }
        // --- retrieve values of cesProperty
        String[] values = (element != null) ? element.getMultiValueAttribute("cesProperty") : new String[] {
        };
        if (values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                CimKeywordValue value = new CimKeywordValue(values[i]);
                String keyword = value.getKeyword();
                // --- Retrieve the global CSI
                // --- as this value is only one we can avoid the retrieval of the cluster
                if (keyword.equals("CSI"))
                    cachedCSI.addElement(value.getValue());
            }
        }
        // --- If we don't know where the global CSI is then search
        if (cachedCSI.size() == 0) {
            // --- search for the global CSI
            String filter = "(objectClass=ibm-msysVSAMCluster)";
            if (CimExtendedTrace.cvTrcLvl)
                CimProductSetManager.trace.verboseInfo(
                    "LDAP search for global CSI",
                    constClassName,
                    constMethodName);
            // The fallback searches all clusters under baseDN, not just the edited product set.
            NamingEnumeration files =
                CimProductSetManager.dirAccess.search(
                    CimProductSetManager.baseDN,
                    filter,
                    SearchControls.SUBTREE_SCOPE);
            while (files != null && files.hasMoreElements()) {
                SearchResult sr = (SearchResult) files.nextElement();
                String fileId = CimProductSetManager.dirAccess.getAttributeValue(sr, "ibm-msysFileId");
                if (fileId != null) {
                    // --- get the LLQ from the fileId
                    int offsetLLQ = fileId.lastIndexOf(".");
                    if (offsetLLQ != -1) {
                        String id = fileId.substring(offsetLLQ + 1, fileId.length());
                        // The first cluster in search order whose last qualifier is in csiIds
                        // wins.
                        if (CimProductSetManager.csiIds.contains(id)) {
                            // --- Found the global CSI cluster.
                            return CimProductSetManager.dirAccess.getAttributeValue(sr, "ibm-msysFileName");
                        }
                    }
                }
            }
            // --- DSName for global CSI not found.

            return "";
        }
        else {
            // Taken from the property and preferred over any search, so the clusters are not read
            // at all.
            return (String) cachedCSI.elementAt(0);
        }
    }

    /**
     * Edits an existing product set using the given input parameters.
     *
     * @param inputParameters - contains the identifying number, version and mappings for the product set being edited
     * @param productSetRDN - the RDN for the product set in the CIM directory.
     * @param productSetDN - the DN for the product set in the CIM directory.
     */

    static void edit(
        Properties inputParameters,
        String productSetRDN,
        String productSetDN)
        throws CimException, Exception {
        String constMethodName = "edit";
        // productSetDE is shared static state. It must be set before editProductSet runs, because
        // getZones and getGlobalCSI both read it.
        CimProductSetManager.productSetDE = new CimProductSetDE(productSetDN, CimProductSetManager.dirAccess);
        CimProductSetManager.trace.verboseInfo(
            "CimDirectoryElement productSetDE with attributes "
                + CimProductSetManager.productSetDE.getAttributes().toString(),
            constClassName,
            constMethodName);
        // The DN that is edited is built from the RDN and baseDN, not from the productSetDN
        // argument.
        CimDN targetDN = new CimDN(productSetRDN + "," + CimProductSetManager.baseDN);
        // --- Keep these local
        String identifyingNumber = inputParameters.getProperty("IdentifyingNumber");
        String version = inputParameters.getProperty("Version");
        Hashtable volumeMappings = new Hashtable();
        Hashtable smpeMappings = new Hashtable();
        Hashtable hlqMappings = new Hashtable();
        Hashtable pathInfoMappings = new Hashtable();
        // A group whose keys are absent from the input leaves its table empty, and editProductSet
        // then skips that group entirely.
        try {
            CimProductSetManager.initVolumeMappings(volumeMappings, inputParameters);
            CimProductSetManager.initMappings(smpeMappings, inputParameters, "mapKeyZone", "mapValueZone");
            CimProductSetManager.initMappings(hlqMappings, inputParameters, "mapKeyHLQ", "mapValueHLQ");
            CimProductSetManager.initMappings(
                pathInfoMappings,
                inputParameters,
                "mapKeyMountpoint",
                "mapValueMountpoint");
            editProductSet(
                targetDN.toString(),
                volumeMappings,
                hlqMappings,
                pathInfoMappings,
                smpeMappings,
                identifyingNumber,
                version);
        }
        catch (CimException ex) {
            CimProductSetManager.trace.traceException(ex);
            throw ex;
        }
    }
}
