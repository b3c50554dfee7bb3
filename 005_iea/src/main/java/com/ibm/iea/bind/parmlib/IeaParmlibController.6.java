package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimResourceController;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bind.schema.CimValueFolderList;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimTrace;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Tree resource controller for parmlib members. The LDAP access, the target master catalog and the
 * cache chain are static, so every instance shares them; the catalog lookup map and the error
 * fields are per instance.
 */
public class IeaParmlibController extends CimTreeResourceController

{
    private static IeaParmlibLDAPAccess ldap = null; 
    /**
     * Set by the first successful findTargetMcat call and then reused by all instances. A null
     * result is not remembered, so the lookup is retried on the next call.
     */
    private static IeaParmlibDataset targetMcat = null;  // find only once during life of migration
    private static IeaParmlibCacheElement cvCacheAnchor = null;
    /**
     * Maps a resolved dataset name to its dataset. Only successful lookups are stored, so a name
     * that was not found is looked up again on every call.
     */
    private Hashtable catalogedInMcat = new Hashtable(10);
    private int errorDetail;
    private IeaParmlibSystemProfile ivSystemProfile = null;
    int ipcLastError = 0;

    /**
     * Read right after each myTSOCommand call as that command's return code; only 0 counts as
     * success.
     */
    int tsoRc = 9999;
    int tsoLines = 0;
    
    /*------------------------------------------------------------------------*/
    /*------------------------------------------------------------------------*/
    /* ******** S E T   /   S T A R T    commands ********                    */
    /*------------------------------------------------------------------------*/
    /*------------------------------------------------------------------------*/

    private String makeSuffixNameFromGloNa(String gloName)
    {
        String resuS = null;
        final String THISMETHOD = "makeSuffixNameFromGloNa";
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
                                    CimTrace.getIndentString()+"Parameters: "+gloName);

        // SYSPARMi is the only special mapping. Uppercasing it would give "SYSPARMI", but it must
        // map to "SYSPARM". Any other name is just uppercased, for example "devsup" becomes
        // "DEVSUP".
        if ( gloName.equals("SYSPARMi") )
        {
            resuS = "SYSPARM";
        }
            // no special mapping found: assume the uppercase keyword
        if ( resuS == null )
        {
            resuS = gloName.toUpperCase();
            // Traced only when uppercasing changed the name.
            if (!resuS.equals(gloName))
            {
                if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                            CimTrace.getIndentString()+"Information: "+
                            makeString("Keyword", resuS, "assumed for Global Name", gloName));
            }
        }

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                        CimTrace.getIndentString()+"Return information: "+resuS);
        return resuS;
    }

    /**
     * The cache anchor is static, so this walks and deallocates the elements shared by all
     * instances, not only this instance's.
     */
    public void finalize()
    {
        for ( IeaParmlibCacheElement curElement = cvCacheAnchor;  // class variable !
              curElement != null;
              curElement = curElement.getNextElement()                     )
        {
            curElement.deAllocate();  // ensure file allocation closed.
        }
        // just in case: release
        releaseExclusiveControl("finalize() "+ivSystemProfile.getImageName());
    }

    /**------------------------------------------------------------------------------
     * Find the last suitable SET/START command, replace its suffix, or if not
     * found, append a new command.
     *
     * @param commandMember the name of the activated member, including suffix,
     * such as IEACMD00
     * @param setCommand the command, such as SET_DEVSUP or START_SERVICE
     * @param newValue optional. If it is a two character suffix, a matching
     * SET/START command will be updated to contain the new suffix.
     * If no matching command is found, a new one is added to the list.
     * @return the suffix found in the matching command, or null
     */
    private String findAndReplaceSetCommand(String commandMember, String setCommand, String newValue)
    {
        final String THISMETHOD = "findAndReplaceSetCommand";
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
                                    CimTrace.getIndentString()+"Parameters: "+
                                    makeString("CommandMember=", commandMember,
                                            "Command=",setCommand,
                                            "newValue=",newValue));

        CimValueFolder foundVF = null;
        String foundSuffix = null;
        String foundCommand = null;
        int foundSuffixIndex = 0;
        boolean soFarSoGood = true;
        errorDetail = 0;
        String setCommandParameter = null;
        String useCommand = null;

        //-----------------------------
        if (setCommand.startsWith("SET_"))
        {
            // Strips the "SET_" prefix: SET_DEVSUP gives parameter "DEVSUP" and command "SET ".
            // Likewise START_SERVICE gives "SERVICE" and "START ".
            setCommandParameter = setCommand.substring(4);
            useCommand = "SET ";
        }
        if (setCommand.startsWith("START_"))
        {
            setCommandParameter = setCommand.substring(6);
            useCommand = "START ";
        }
        // When neither prefix matches, the method only traces and does not return early.
        if (useCommand == null) // unexpected
        {
            if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.diagnostic(makeString("Expecting SET_ or START_, but received",setCommand),
                                "IeaParmlibController", "findAndReplaceSetCommand");
        }
        //-----------------------------

        int nameLength = strlen(commandMember);
        // The last two characters are the suffix: IEACMD00 gives "IEACMD" and "00". commandMember
        // must be at least two characters long.
        String nameWOSuffix = commandMember.substring(0,nameLength-2);
        String suffixu = commandMember.substring(nameLength-2);

        CimValueFolderList cvfList = null;
        // For IEACMD00, outside a refresh environment, the suffix comes from the LDAP image
        // property. A null property means a read failure, so errorDetail is set to 944 and nothing
        // further is done. An empty property keeps the suffix taken from the member name.
        if ( commandMember.equals("IEACMD00") )
        {
            if ( ! sayIfRefreshEnvironment() )
            {
                // suffix must be from LDAP
                String ourSuffix = ldap.getImageProperty("IEACMDSuffix");
                if ( ourSuffix == null )
                {
                    errorDetail = 944;
                    ldapAlarm("READ", "IeaParmlibController", "findAndReplaceSetCommand", true);
                    soFarSoGood = false;
                }
                else if (!ourSuffix.equals(""))
                {
                    suffixu = ourSuffix;
                }
            }
        }

        if (soFarSoGood)
        {
            // The cache is tried first; the member is read from parmlib only on a cache miss.
            IeaParmlibCacheElement pce = getOneElementFromCache(nameWOSuffix, suffixu);
            if (pce == null)
            {
                pce = readFromParmlibIntoCache(nameWOSuffix, suffixu, "IEACIM0009");
            }

            if ( pce != null )  // got the element
            {
                // Only the first element of the IEACommand value is used. A longer array is traced
                // but otherwise ignored.
                CimValueFolder[] cvfa = getActualValueFromGlobalName("IEACommand");
                if ( cvfa != null )
                {
                    int dimension = getArrayLength(cvfa);
                    if ( dimension > 0 )
                    {
                        if ( dimension > 1 )
                        {
                            if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.diagnostic(makeString("Warning, dimension ", dimension, "received instead of 1"),
                                                "IeaParmlibController", "findAndReplaceSetCommand");
                        }
                        cvfList = (CimValueFolderList)cvfa[0];

                        int folderType1 = cvfList.getFolderType();
                        if ( folderType1 == 103 ) // list folder
                        {
                            int nrListElements = cvfList.getNumberOfElements();
                            // The loop does not break on a match, so the last matching command in
                            // the list wins.
                            for ( int j=0; j < nrListElements; j++)
                            {
                                CimValueFolder oneVF = null;
                                try
                                {
                                    // An element that cannot be fetched is skipped, not treated as
                                    // an error.
                                    oneVF = cvfList.getElementAt(j);
                                }
                                catch ( CimException e)
                                {
                                    if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.traceException(e);
                                    oneVF = null;
                                }

                                if ( oneVF != null )
                                {
                                    short folderType2 = oneVF.getFolderType();
                                    if ( folderType2 == 101 ) // basic folder
                                    {
                                        String oneCommand = oneVF.getValue();

                                        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                                                        CimTrace.getIndentString()+"Information: "+
                                                        makeString("oneCommand=", oneCommand,
                                                                "scanning for",useCommand) );
                                        // Both tests are substring searches. The command keyword
                                        // may appear anywhere in the line, and the parameter must
                                        // appear at or after it.
                                        int whereSET = oneCommand.indexOf(useCommand);
                                        if (whereSET >= 0)
                                        {
                                            int whereParam = oneCommand.indexOf(setCommandParameter, whereSET);
                                            if ( whereParam >= 0 )
                                            {
                                                // The suffix is the two characters after the last
                                                // '=' in the line, so at least two characters must
                                                // follow it. For "'SET DEVSUP=01'" the '=' is at 11,
                                                // so the suffix index is 12 and the suffix is "01".
                                                int whereSuffix = oneCommand.lastIndexOf("=");
                                                if ( whereSuffix >= 0 )
                                                {
                                                    whereSuffix++;
                                                    foundVF                 = oneVF;
                                                    foundSuffix             = oneCommand.substring(whereSuffix,whereSuffix+2);
                                                    foundSuffixIndex        = whereSuffix;
                                                    foundCommand            = oneCommand;
                                                    if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                                                                    CimTrace.getIndentString()+"Information: "+
                                                                    makeString("requested SET found, suffix=",foundSuffix,
                                                                            "at",foundSuffixIndex));
                                                }
                                            }
                                        }
                                    }
                                    else
                                    {
                                        if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.diagnostic(makeString("Expected CimVF-Basic, but received type=",folderType2),
                                                            "IeaParmlibController", "findAndReplaceSetCommand");
                                    }
                                }
                            }
                        }
                        else
                        {
                            if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.diagnostic(makeString("Expected CimVF-List, but received type=",folderType1),
                                                "IeaParmlibController", "findAndReplaceSetCommand");
                        }
                    }
                }

                // Only an exactly two-character newValue changes the list. Any other value makes
                // this a pure lookup.
                if ( newValue != null  &&  newValue.length() == 2 )
                {
                    if ( foundVF != null )     // replace found command
                    {
                        // Splices the new suffix over the old one. With index 12 and newValue
                        // "02", "'SET DEVSUP=01'" becomes "'SET DEVSUP=" + "02" + "'".
                        String newCommand = foundCommand.substring(0,foundSuffixIndex)
                                                +newValue
                                                +foundCommand.substring(foundSuffixIndex+2);
                        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                                        CimTrace.getIndentString()+"Information: "+
                                        makeString("New SET/START=",newCommand) );

                        try
                        {
                            foundVF.setValue(newCommand);
                        }
                        catch (CimException e)
                        {
                            if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.traceException(e);
                        }
                    }
                    else                 // add command to list
                    {
                        // Built in the same quoted form that the scan above parses, for example
                        // "'SET DEVSUP=02'". It is appended last, so a later scan finds it as the
                        // last match.
                        String newCommand = "'"+useCommand+setCommandParameter+"="+newValue+"'";
                        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                                        CimTrace.getIndentString()+"Information: "+
                                        makeString("New command:",newCommand) );

                        try
                        {
                            CimValueFolder newVF = cvfList.addElementAsLast();  // at end of list
                            newVF.setValue(newCommand);
                        }
                        catch (CimException e)
                        {
                            if (CimExtendedTrace.cvTrcLvl) CimResourceController.cvTrace.traceException(e);
                        }
                    }
                    // The list is written back even if setValue or addElementAsLast failed,
                    // because those exceptions are only traced.
                    setActualValueFromGlobalName("IEACommand",cvfList);
                }
            }
            else
            {
                if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                                        CimTrace.getIndentString()+"Information: "+
                                        "null return from readFromParmlibIntoCache. errorDetail="+makeString(errorDetail) );
            }
        }

        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                        CimTrace.getIndentString()+"Return information: "+makeString(foundSuffix));
        // This is the suffix found before any replacement. It is null when no command matched, the
        // member could not be read, or the LDAP read failed.
        return foundSuffix;
    }

    /**------------------------------------------------------------------------------*/
    /**------------------------------------------------------------------------------*/
    /* find datasets                                                                  */
    /**------------------------------------------------------------------------------*/
    /**------------------------------------------------------------------------------*/

    /**------------------------------------------------------------------------------
     * Find a dataset which is cataloged in target MCAT.
     * If driving and target MCAT are different, the target MCAT must be found by
     * listc on the volume recorded for it.
     * Results are remembered per resolved dataset name.
     * @param dsn1 the name, may contain symbols
     * @return the dataset information, if found, or null.
     */
    public IeaParmlibDataset findDatasetCatalogedInTarget( String dsn1)
    {
        final String THISMETHOD = "findDatasetCatalogedInTarget";
        int reason1cat = 0;
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
                                    CimTrace.getIndentString()+"Parameters: "+makeString(dsn1) );
        String dsn = myResolve(dsn1);
        // Keyed by the resolved name, so inputs that resolve to the same name share one entry.
        IeaParmlibDataset resultDS = (IeaParmlibDataset)catalogedInMcat.get(dsn);
        if ( resultDS == null )  // first try
        {
            // 1) get driving and target MCAT.
            // 2) if they differ, check volser of target MCAT
            // 3) find cataloging info in the MCAT to use
            IeaParmlibDataset drivingMcat = ivSystemProfile.getMasterCatalog();
            if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                            CimTrace.getIndentString()+"&&BJ MCAT: "+(drivingMcat == null ? null : drivingMcat.getName()));

            if ( drivingMcat != null )
            {
                IeaParmlibDataset useCat = null;
                if (targetMcat == null)
                {
                    targetMcat = findTargetMcat();  // class variable which survives.
                }

                if ( targetMcat != null )
                {
                    Vector listc = null;
                    IeaParmlibVolser volser = null;

                    if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                                CimTrace.getIndentString()+"Information: "+makeString(
                                        "driving mcat=",makeString(drivingMcat),
                                        "target mcat=",makeString(targetMcat) ));
    
                    // When both are the same catalog, the dataset is looked up directly with no
                    // volume check.
                    if ( drivingMcat.equals(targetMcat) )
                    {
                        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                                    CimTrace.getIndentString()+"Information: "+makeString(
                                                "driving_mcat==target_mcat" ));
                        useCat = drivingMcat;
                    }
                    else     // target mcat differs from driving mcat.
                    {
                        // The target master catalog is used only if listc places it on the volume
                        // recorded for it. Reason codes 1 to 3 say why not. They appear only in
                        // the trace, and the caller just gets null.
                        listc = myTSOCommand("listc entries('"+targetMcat.getName()+"') volume");
                        if ( tsoRc == 0 )
                        {
                            String foundVolseri = getVolumeOutOfListcResult(listc);
                            if ( foundVolseri != null )
                            {
                                volser = findVolser(foundVolseri);   // find or create.
                                if (!volser.equals(targetMcat.getVolser()))
                                {
                                    reason1cat = 3;  // foundVolseri does not match target MCAT.
                                }
                            }
                            else
                            {
                                reason1cat = 2;  // no volser from listc
                            }
                        }
                        else     // uncatalogued, error
                        {
                            reason1cat = 1;  // listc rc not good
                            // On a failed listc, message IEACIM0072 names the first cached LOAD
                            // member, if one is cached.
                            IeaParmlibCacheElement[] tmpCacheEl = getElementsFromCache("LOAD",null);
                            if (tmpCacheEl != null)
                            {
                                logParmlibMessage(makeParmlibMessage("IEACIM0072",
                                                   tmpCacheEl[0].getMemberNameNoSuffix()+tmpCacheEl[0].getSuffix(),
                                                   tmpCacheEl[0].getDSName(),tmpCacheEl[0].getVolser().toString(),null,null));
                            }
                        }

                        // Any nonzero reason leaves useCat null, so no dataset lookup follows.
                        if ( reason1cat == 0 )
                        {
                            useCat = targetMcat;
                        }
                    }

                    if ( useCat != null ) // found MCAT which contains cataloging info
                    {
                        // The dataset is looked up only in the chosen catalog.
                        listc = myTSOCommand("listc catalog('"+useCat.getName()+"') entries('"+dsn+"') vol");
                        if ( tsoRc == 0 )
                        {
                            String foundVolseri = getVolumeOutOfListcResult(listc);
                            if ( foundVolseri != null )
                            {
                                volser = findVolser(foundVolseri);  // find or create
                                resultDS = new IeaParmlibDataset(dsn, volser);
                                if (resultDS == null)
                                {
                                    reason1cat = 6;  // no dataset in line
                                }
                            }
                            else
                            {
                                reason1cat = 5;  // no volser from listc
                            }
                        }
                        else
                        {
                            reason1cat = 4; // unexpected LISTC RC, no final result
                        }
                    }
                }
            }
            // Only found datasets are cached.
            if ( resultDS != null )
            {
                catalogedInMcat.put(dsn,resultDS);
            }
        }
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                        CimTrace.getIndentString()+"Return information: "+makeString("rc=",reason1cat,"DS=",makeString(resultDS)));
        return resultDS;
    }
    /**--------------------------------------------------------------------------------------
     * Find a dataset cataloged in the driving system's master catalog.
     *----------------------------------------------------------------------------------------*/
    IeaParmlibDataset findDatasetCatalogedInDriving(String dsn1)
    {
        // Restricts the search to the driving system's master catalog.
        return findDatasetCatalogedInDriving(dsn1,true);
    }
    public IeaParmlibDataset findDatasetInCatalog(String dsn1)
    {
        final String THISMETHOD = "findDatasetInCatalog";
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
                                    CimTrace.getIndentString()+"Parameters: "+makeString(dsn1) );
        // Searches without naming a catalog. The reason code is left in ipcLastError for the
        // caller.
        IeaParmlibDataset resuds = findDatasetCatalogedInDriving(dsn1,false);
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                        CimTrace.getIndentString()+"Return information: "+
                            makeString(ipcLastError,makeString(resuds)));
        return resuds;
    }
    /**
     * Reason codes stored in ipcLastError are 0 for found, 1 for a nonzero listc return code and 3
     * for no volume in the output. A null result with ipcLastError 0 means the profile has no
     * master catalog.
     */
    IeaParmlibDataset findDatasetCatalogedInDriving(String dsn1, boolean useCatalogParm)
    {
        final String THISMETHOD = "findDatasetCatalogedInDriving";
        int reasonca1 = 0;
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
                                    CimTrace.getIndentString()+"Parameters: "+makeString(dsn1) );
        String dsn = myResolve(dsn1);
        IeaParmlibDataset resultDS = null;
        IeaParmlibDataset drivingMcat = ivSystemProfile.getMasterCatalog();
        if ( drivingMcat != null )
        {
            Vector listc = null;
            IeaParmlibVolser volser = null;
    
            if (useCatalogParm)
            {
                if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                                CimTrace.getIndentString()+"Information: "+makeString("driving mcat=",makeString(drivingMcat) ));
                listc = myTSOCommand("listc catalog('"+drivingMcat.getName()+"') entries('"+dsn+"') vol");
            }
            else
            {
                // Without a CATALOG operand, listc follows the normal catalog search order.
                listc = myTSOCommand("listc entries('"+dsn+"') vol"); // no catalog - search all
            }
            if ( tsoRc == 0 )
            {
                String foundVolseri = getVolumeOutOfListcResult(listc);
                if ( foundVolseri != null )
                {
                    volser = findVolser(foundVolseri);  // find or create
                    resultDS = new IeaParmlibDataset(dsn, volser);
                    if (resultDS == null)
                    {
                        reasonca1 = 2; // no dataset in line
                    }
                }
                else
                {
                    reasonca1 = 3; // no volser from listc
                }
    
                if (reasonca1 == 0)
                {
                    // The catalog name is filled in only when a dataset was found. It may still be
                    // null if the output has no IN-CAT line.
                    resultDS.catalogName = getCatalogOutOfListcResult(listc);
                }
            }
            else
            {
                reasonca1 = 1; // unexpected LISTC RC, no final result
            }
        }

        ipcLastError = reasonca1;
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                        CimTrace.getIndentString()+"Return information: "+makeString("rc=",makeString(reasonca1),"DS=",makeString(resultDS)));
        return resultDS;
    }
    String getCatalogOutOfListcResult(Vector listc)
    {
        final String THISMETHOD = "getCatalogOutOfListcResult";
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
                                    CimTrace.getIndentString()+"Parameters: "+makeString(listc) );
        String resultCatalog = null;
        if ( listc != null )
        {
            // This local shadows the field of the same name; here it holds the index of the last
            // output line.
            int tsoLines = listc.size()-1;
            for ( int i=1; i<=tsoLines; i++ )  // 0 is command result
            {
                String oneLine = (String)listc.elementAt(i);
                int ix = oneLine.indexOf("IN-CAT --- ");
                if ( ix >= 0)
                {
                    // 11 is the length of "IN-CAT --- ", so the rest of the line is the catalog
                    // name. For example, "IN-CAT --- CAT.A" gives "CAT.A". The first such line
                    // wins.
                    resultCatalog = oneLine.substring(ix+11);
                    break;
                }
            }
        }
        if (CimExtendedTrace.cvTrcLvl) CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
                        CimTrace.getIndentString()+"Return information: "+makeString(resultCatalog));
        return resultCatalog;
    }
}
