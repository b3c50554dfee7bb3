/*
 * Upgrades a product set's directory entries and writes progress and errors to a log file for each
 * run. upgrade loads the product set entry into the shared static
 * CimProductSetManager.productSetDE, opens the log and then takes one of two paths. When the
 * stored origin pointer starts with ibm-msysPackageName, it builds a modification list from that
 * pointer and from volume, HLQ and mount point mappings. Otherwise it gets product definition XML
 * from a dataset or from CimXMLGenerate and hands it to upgradeProductSet, which builds, checks
 * and applies an LDAP tree. Other state, such as dirAccess, trace, messageHandler, gnr8 and zones,
 * is shared through static fields of CimProductSetManager.
 */
package com.ibm.cim.productsets;

import com.ibm.cim.bindscheduler.CimLogFile;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimLdapTree;
import com.ibm.cim.directory.CimProductSetDE;
import com.ibm.cim.host.CimHostUtilities;
import com.ibm.cim.host.CimXMLGenerate;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

public class CimProductSetManagerUpgrade {

    private static final String copyRight =
    "\nLicensed Materials - Property of IBM\n" +
    "5694-A01\n" +
    "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
    "Corp.\n";

    private static final String constClassName = "CimProductSetManagerUpgrade";

    /**
    *  Upgrade the product set specified by the DN.
    *
    *  @param inputParameters     Properties with parameters
    *  @param productSetRDN       RDN of product set
    *  @param productSetDN        DN of product set
    *  @param bIncludeProdDefs    true if product definitions should be
    *                             included in the RootEl.
    *  @param logFilePath         Complete path of log file
    *
    * @throws CimException
    */

    static void upgrade(Properties inputParameters,
                            String productSetRDN,
                            String productSetDN,
                            boolean bIncludeProdDefs,
                            String logFilePath)
    throws CimException, Exception {
        String constMethodName = "upgrade";

        // Get the cim product set directory entry
        CimProductSetManager.productSetDE = new CimProductSetDE(productSetDN, CimProductSetManager.dirAccess);
        // The entry is kept in the shared static CimProductSetManager.productSetDE, which the log
        // file name, the type checks here and upgradeProductSet all read, so it must be set first.
        CimProductSetManager.trace.verboseInfo("07/05 10:50 -- CimDirectoryElement productSetDE with attributes "+
                                    CimProductSetManager.productSetDE.getAttributes().toString(), 
                                    constClassName, constMethodName);
        
        // Create logfile for this product set and processing type
        String logFileName = getLogFileName(logFilePath,
                                            CimProductSetManager.productSetDE.getAttribute("ibm-msysPackageName"),
                                            CimProductSetManager.productSetFunction.toUpperCase(),
                                            CimProductSetManager.user.toUpperCase());
        // The log file name is built from the package name and the upper-cased function and user.
        // This message handler uses the MessageLanguage property, which defaults to an empty
        // string, and is handed to the log instance.
        CimMessageHandler bsMsgHandler = new CimMessageHandler("CimBindSchedulerMessages",
                "com.ibm.cim.nls",
                inputParameters.getProperty("MessageLanguage", ""));
        // Each path out of the try below, whether normal or by exception, stamps and closes this
        // log file.
        CimLogFile logFile = CimLogFile.getInstance(logFileName,
                                                       CimProductSetManager.productSetFunction, 
                                                       "ALL",
                                                       "ALL",
                                                       CimProductSetManager.trace,
                                                       bsMsgHandler);
        try {
            
            // Only the exact, case-sensitive value true enables forced deletion, so TRUE or a
            // missing property both give false; the flag is passed to each modification list built
            // here.
            boolean bForceDelete = inputParameters.getProperty("FORCEDELETE", "false").equals("true");

            // Distinguish between SMP/E and non-SMP/E product sets

            String originPtr = CimProductSetManager.productSetDE.getAttribute("ibm-msysProductHomeOriginPtr");
            // A null origin pointer takes the else branch, as does any pointer that does not start
            // with ibm-msysPackageName.
            if (originPtr != null && originPtr.startsWith("ibm-msysPackageName")) {
                Hashtable volumeMappings = new Hashtable();
                Hashtable hlqMappings = new Hashtable();
                Hashtable mountPointMappings = new Hashtable();

                    // The three tables are filled from the input properties before the
                    // modification list is built, because its constructor receives them;
                    // initMappings gets a key and a value property name for each table.
                    CimProductSetManager.initVolumeMappings(volumeMappings, inputParameters);
                    CimProductSetManager.initMappings(hlqMappings, inputParameters, "mapKeyHLQ", "mapValueHLQ");
                    CimProductSetManager.initMappings(mountPointMappings, inputParameters, "mapKeyMountpoint", "mapValueMountpoint");
                    
                    CimUpgradeModificationList modList = new CimUpgradeModificationList(
                                                            originPtr,
                                                            CimProductSetManager.productSetDE.getName(),
                                                            volumeMappings,
                                                            hlqMappings,
                                                            mountPointMappings,
                                                            CimProductSetManager.dirAccess,
                                                            logFile,
                                                            bForceDelete);
                    // The directory is changed here before leftover entries are removed and the
                    // mappings are stored, so a CimException here skips both of those steps and
                    // goes to the catch below.
                    modList.applyToDirectory(CimProductSetManager.dirAccess);

                // Remove leftover SMP/E directory entries.
                CimDN targetDN = new CimDN(productSetDN);
                CimProductSetManagerClone.removeSMPEInfo(targetDN);

                // Handle the mappings (store new volumes)
                CimProductSetManager.storeMappings(volumeMappings, "(Volume)");
                // Each table is stored under its own tag, (Volume), (Hlq) or (MountPoint), only
                // after the directory has been updated.
                CimProductSetManager.storeMappings(hlqMappings, "(Hlq)");
                CimProductSetManager.storeMappings(mountPointMappings, "(MountPoint)");

            } else {
                // These stay empty unless the type is non-SMP/E. An empty name reaches
                // upgradeProductSet, where it gives an empty HLQ; an SMP/E set gets no origin
                // pointer.
                String prodDefXMLDSName = "";
                String prodDefXMLVolSer = "";
                // The type is set from the input parameters and then decides where the XML comes
                // from: a named dataset for the non-SMP/E type, and XML generated by
                // CimXMLGenerate otherwise.
                CimProductSetManager.productSetDE.setType(CimProductSetManager.createTypeFromProperty(inputParameters));
                InputStream inputStream;
                if (CimProductSetManager.productSetDE.getType() == CimProductSetDE.Type.constNonSmpe) {
                    prodDefXMLDSName = inputParameters.getProperty("PRODDEF-XML-DSNAME", "");
                    prodDefXMLVolSer = inputParameters.getProperty("PRODDEF-XML-VOLSER", "");
                    // Both properties default to empty strings and are also passed to
                    // upgradeProductSet, which derives the HLQ from the dataset name and writes
                    // both values into the origin pointer.
                    inputStream = CimProductSetManagerCreate.getDatasetAsInputStream(prodDefXMLDSName, prodDefXMLVolSer);
                } else {
                    Properties prop4Gnr8 = CimProductSetManagerCreate.makeCPPXMLGProperties(inputParameters);
                    // Target zones are a comma-separated list that is appended to the shared zones
                    // collection; for example, A,B adds A and then B.
                    if (!CimProductSetManager.gnr8TargetZones.equals("")) {
                        StringTokenizer t = new StringTokenizer(CimProductSetManager.gnr8TargetZones, ",");
                        while (t.hasMoreTokens())
                            CimProductSetManager.zones.add(t.nextToken());
                    }
                
                    if (CimExtendedTrace.cvTrcLvl)
                        CimProductSetManager.trace.diagnostic(
                            "calling CimXMLGenerate.setParameters with Properties prop4Gnr8:"+prop4Gnr8,
                            constClassName, constMethodName);
                    
                    // A new generator replaces any earlier one in the shared gnr8 field, so the
                    // finally block below deletes the temporary datasets of this run's generator.
                    CimProductSetManager.gnr8 = new CimXMLGenerate();
                    CimProductSetManager.gnr8.setParameters(false, prop4Gnr8);
                    int rc = CimProductSetManager.gnr8.generate();
                    if (rc != 0) {
                        String[] fillins = {CimProductSetManager.gnr8.getSysprintMessages().toString()};
                        // Return codes above 4, such as 8, abort with CIMS1408 and the generator's
                        // SYSPRINT messages. Any other nonzero code, such as 4, only logs CIMS1453
                        // with those messages, and processing continues with the generated XML.
                        if (rc > 4) {   // Ended with severe error.
                            throw new CimException(
                                    CimProductSetManager.messageHandler.getCimMessage("CIMS1408", fillins));
                        }
    
                        // Ended with Warning(s).
                        logFile.setMessage(
                            CimProductSetManager.messageHandler.getCimMessage("CIMS1453", fillins));
                        logFile.setTimeStampTag();
                    }
    
                    inputStream = CimProductSetManager.gnr8.getProdDefXMLAsStream();
                }

                if (CimExtendedTrace.cvTrcLvl)
                    CimProductSetManager.trace.information(
                        "Starting 'upgrade product set' processing with the following specific parameters -- "
                            + "prodDefXMLDSName:\"" + prodDefXMLDSName + "\", "
                            + "productSetDE.getType() :" + CimProductSetManager.productSetDE.getType(),
                        constClassName, constMethodName);

                try {
                    upgradeProductSet(inputStream, prodDefXMLDSName, prodDefXMLVolSer,
                            productSetRDN, bIncludeProdDefs, bForceDelete, logFile);
                } finally {
                    // Temporary datasets are deleted whether or not upgradeProductSet returns
                    // normally.
                    if (CimProductSetManager.gnr8 != null)
                        CimProductSetManager.gnr8.deleteTempDatasets();
                }
            }
        } catch (CimException cimEx) {
            // A CimException is logged with its own message, then the log is stamped and closed,
            // and the same exception is rethrown.
            cimEx.printStackTrace();
            logFile.setMessage(cimEx.getCimMessage());
            logFile.setTimeStampTag();
            logFile.closeLogFile();
            throw cimEx;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any other exception is logged as CIMS1451 with its toString text as the fill-in, and
            // the original exception is rethrown unchanged.
            String[] fillins = {ex.toString()};
            CimMessage newCimMsg = CimProductSetManager.messageHandler.getCimMessage("CIMS1451", fillins);
            logFile.setMessage(newCimMsg);
            logFile.setTimeStampTag();
            logFile.closeLogFile();
            throw ex;
        }
        // Reached only when neither branch threw; in the other cases the catch blocks have already
        // closed the log.
        logFile.setTimeStampTag();
        logFile.closeLogFile();
    }

    /**
    *  Upgrades the product set specified in the input stream.
    *
    *  @param xmlInputStream   ProductDefinition XML dataset (file name) or stream
    *  @param datasetName      Name of MVS dataset to be set in new prod home
    *  @param volSer           Volume serial specified for the above dataset
    *  @param rdnOfRoot        Non-default DN for the product home
    *  @param bIncludeProdDefs true if product definitions are to be included
    *
    * @throws CimException
    * @throws IOException
    */

    private static void upgradeProductSet(
            InputStream xmlInputStream,
            String datasetName, String volSer,
            String rdnOfRoot,
            boolean bIncludeProdDefs, boolean bForceDelete,
            CimLogFile logFile)
    throws CimException, IOException {
        String constMethodName = "upgradeProductSet";
        if (CimExtendedTrace.cvTrcLvl)
            CimProductSetManager.trace.internalCall(
                    "datasetName:\"" + datasetName + "\", "
                    + "rdnOfRoot:\"" + rdnOfRoot + "\", "
                    + "baseDN:\"" + CimProductSetManager.baseDN + "\", "
                    + "bIncludeProdDefs:\"" + bIncludeProdDefs + "\", "
                    + "bForceDelete:\"" + bForceDelete, 
                    true, constClassName, constMethodName);        

        // The steps after parsing edit this tree in a fixed order: RACF scope, then the HLQ
        // symbol, then the global CSI name for the SMP/E type, and only then do the checks run.
        CimLdapTree ldapTree =
            CimProductSetManagerCreate.getLdapTreeFromXML(
                xmlInputStream,
                datasetName,
                rdnOfRoot,
                bIncludeProdDefs);
                
        CimProductSetManager.resetScopeForRACF(ldapTree);

        int n = datasetName.indexOf('.');
        // The HLQ is the text before the first dot, so USER.PROD.XML gives USER; a name with no
        // dot, or one starting with a dot, is used whole.
        String hlq = (n > 0) ? new String(datasetName).substring(0, n) : datasetName;
        CimProductSetManagerCreate.replaceHlqSymbol(ldapTree, hlq);
        
        if (CimProductSetManager.productSetDE.getType().equals(CimProductSetDE.Type.constSmpe))
            CimProductSetManagerCreate.setGlobalCsiName(ldapTree);
                
        // Duplicate file IDs abort with CIMS1417 before anything is written to the directory; the
        // message gives the dataset name and lists each duplicate on its own line.
        List duplicates = CimProductSetManagerCheck.checkDuplicateFileIds(ldapTree);
        if (duplicates.size() > 0) {
            StringBuffer listOfDuplicates = new StringBuffer();
            for (Iterator iter = duplicates.iterator(); iter.hasNext(); ) {
                listOfDuplicates.append((String)iter.next()).append("\n");
            }
            String[] fillins = {datasetName, listOfDuplicates.toString()};
            throw new CimException(
                    CimProductSetManager.messageHandler.getCimMessage("CIMS1417", fillins));
        }

        // These two checks run after the duplicate check and before the directory update, so any
        // exception they throw leaves the directory unchanged by this method.
        CimProductSetManagerCheck.checkMultiInstanceServices(ldapTree, datasetName);

        CimProductSetManagerCheck.checkVolsersOfDuplicateFileIds(ldapTree);

        // Without directory access the tree is only printed to standard output and nothing is
        // applied.
        if (CimProductSetManager.dirAccess != null) {

            CimUpgradeModificationList modList = new CimUpgradeModificationList(
                                                ldapTree,
                                                CimProductSetManager.productSetDE.getName(),
                                                CimProductSetManager.dirAccess,
                                                logFile, 
                                                bForceDelete);
            modList.applyToDirectory(CimProductSetManager.dirAccess);

        } else {
            CimProductSetManager.trace.information("Printing ldapTree to System.out...", 
                                                    constClassName, constMethodName);
            ldapTree.printLDAPTree();
        }

        // Only the non-SMP/E type records on the root entry where its XML came from: for dataset
        // A.B on volume V1 the value is ibm-msysFileName=A.B,ibm-msysVolSer=V1, and with a null or
        // empty volser the second part is left out.
        if (CimProductSetManager.productSetDE.getType().equals(CimProductSetDE.Type.constNonSmpe)) {
            try {
                String dnOfRoot = ldapTree.getDN(ldapTree.getRoot());
                StringBuffer originPtr = new StringBuffer("ibm-msysFileName").append("=").append(datasetName);
                if (volSer != null && !volSer.equals("")) {
                    originPtr.append(",").append("ibm-msysVolSer").append("=").append(volSer);
                }
                CimProductSetManager.dirAccess.setAttributeValue(dnOfRoot,
                        "ibm-msysProductHomeOriginPtr",
                        originPtr.toString());
            } catch (CimException cimEx) {
                // A failure to set the origin pointer is at most traced and does not stop the
                // upgrade.
                if (CimExtendedTrace.cvTrcLvl)
                    CimProductSetManager.trace.diagnostic(
                        "Ignored CimException "+cimEx,
                        constClassName, constMethodName);
            }
        }

        if (CimExtendedTrace.cvTrcLvl)
            CimProductSetManager.trace.internalCall("void", false, constClassName, constMethodName);
    }

    /**
     * Joins the prefix LOG.<function>., the name ALL.<productSet>.<userName> and a timestamp in
     * the pattern yyyyMMddHHmmsszz, and lets CimHostUtilities.getFileName combine them with the
     * path; for function UPGRADE, package P1 and user U1, the parts are LOG.UPGRADE. and
     * ALL.P1.U1.
     */
    private static String getLogFileName(String path, String productSet, String function, String userName)
    throws CimException {
        String constMethodName = "getLogFileName";
        String s = path+","+productSet+","+userName+","+function;
        if (CimExtendedTrace.cvTrcLvl) CimProductSetManager.trace.internalCall(s, 
                    true, constClassName, constMethodName);

        String timeStamp = CimUtil.getDateTime("yyyyMMddHHmmsszz");
        String fileName = "ALL." + productSet + "." + userName;
        String prefix = "LOG." + function + ".";
        // Any exception from building the name becomes a CimException with CIMS1450 naming the
        // path, and the original exception is kept on it.
        try {
            s = CimHostUtilities.getFileName(path, prefix, fileName, timeStamp);
        } catch (Exception ex) {
            String[] fillins = {path};
            CimException newCimEx = new CimException(
                                        CimProductSetManager.messageHandler.getCimMessage("CIMS1450", fillins));
            newCimEx.setOriginalException(ex);
            throw newCimEx;
        }

        if (CimExtendedTrace.cvTrcLvl) CimProductSetManager.trace.internalCall(s, 
                    false, constClassName, constMethodName);
        return s;
    }

}
