package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimManagedObjectID;
import com.ibm.cim.bind.CimManagedObjectIDPart;
import com.ibm.cim.bind.CimResourceController;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.schema.CimResourceElement;
import com.ibm.cim.bind.schema.CimResourceFunctionElement;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimTrace;
import java.util.Vector;
 
/**The class used to control modifications made in the parmlib. */

public class IeaParmlibController extends CimTreeResourceController
{
    private static IeaParmlibLDAPAccess ldap = null;
    /**
     * These libraries, the LDAP access and the cache anchor are static, so all controller
     * instances share them. The flags and counters without static are per instance.
     */
    private static IeaParmlibSMALibrary ourParmlib  = null;         // the parmlib
    private static IeaParmlibSMALibrary ourTemplib  = null;         // the temporary copy of the parmlib
    // true: updates are only simulated, the suffix list is not written
    private static boolean thisIsSimulateUpdate = false;
    
    // anchor of the cache
    private static IeaParmlibCacheElement cvCacheAnchor = null;
    
    // activation request that is informed about the end of an activation request list
    IeaParmlibActivationRequest actRequest4 = null;
    // =true: compress the parmlib at the end of an activation request list
    boolean tryCompressParmlib = false;
    // =true: at the end of a COPY request list reset COUPLE to ** and remove the COUPLESuffix property
    static boolean resetCoupleToAstAst = false;
    /**
     * This counter decides whether the temporary copy is compressed at the end of functions 9 and
     * 10.
     */
    int successfulUpdates = 0;
    
   
    // cache size at the last full trace of the cache; reduces trace output
    static int lastTotal = 0;
        
    // the member name is compared case-insensitively
    private int countElementsInCache( String memberNameC, String optionalSuffix )
    {
        int count = 0;
        String THISMETHOD = "countElementsInCache";
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString( "Member=", memberNameC, "Suffix=", optionalSuffix ));
            
        // memberNameC must not be null.
        String compare = memberNameC.toUpperCase();
        IeaParmlibCacheElement curElement = cvCacheAnchor;
        int totalCache = 0; 
        
        // This is a linear walk of the whole cache, so the cost grows with cache size.
        while ( curElement != null )
        {
            totalCache++;
            // quick access first by name
            if ( compare.equalsIgnoreCase( curElement.getMemberNameNoSuffix() ) )
            {
                boolean take = false;
                // A null suffix counts every cached element of the member whatever its suffix. A
                // given suffix is compared case-sensitively.
                if ( optionalSuffix == null )
                    take = true;
                else
                    take = optionalSuffix.equals( curElement.getSuffix() );
                
                if ( take )
                    count++;
            }
            
            curElement = curElement.getNextElement();
        }
        
        // trace the whole cache only when its size has changed
        if ( CimExtendedTrace.cvTrcLvl && lastTotal != totalCache )
        {
            // lastTotal is static and shared by all instances. The full cache dump repeats only
            // after the cache size changes between calls.
            lastTotal = totalCache;
            curElement = cvCacheAnchor;
            totalCache = 0;
            
            while ( curElement != null )
            {
                totalCache++;
                CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "CacheElement", totalCache, makeString( curElement )));
                curElement = curElement.getNextElement();
            }
        }
        
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString( count ));
            
        return count;
        
    } // countElementsInCache
    
    
    /**
     * create an (unresolved if necessary) managed object ID and compute the unresolved
     * name parts
     * The parts are computed as follows:<br>
     *  <br>- take the attribute name and use the value returned by getValueForKeyword<br>
     *  <br>- if there is no value for the keyword and the global is MountFS, NETWORK,
     *       SUBFSType or FSType, the value is searched recursively in the value folder<br>
     *  <br>- parts without a value stay unresolved<br>
     * 
     * @param globalName    the name of a global
     * @param cvf2          the value folder created by the GUI; it is used if the gui provides
     *                      a value which is not contained in the parmlib (e.g. <code>DEFAULT,VATLST</code>)
     * @return the moid; <code>null</code> if it could not be created
     */
    private CimManagedObjectID createParmlibResolvedManagedObjectID( String globalName, CimValueFolder cvf2 )
    {
        String THISMETHOD = "createParmlibResolvedManagedObjectID";
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString( "globalName=", globalName, "value=", makeString( cvf2 )));
            
        CimManagedObjectID tempMoid = null;
        // get the unresolved moid
        try
        {
            // A schema error yields a null return, which the caller must handle.
            tempMoid = ivSchema.createUnresolvedManagedObjectID(globalName);
        
        }
        catch (CimException e)
        {
            if ( CimExtendedTrace.cvTrcLvl ) CimResourceController.cvTrace.traceException(e);
            tempMoid = null;
        }
            
        if (tempMoid != null)
        {
            // resolve all resolvable parts that are not yet resolved
            CimManagedObjectIDPart currentPart = tempMoid.getFirstResolvablePart();
            // Only resolvable parts are visited. Parts that are already resolved keep their value.
            while (currentPart != null)
            {
                if ( currentPart.isResolved() == false )
                {
                    String currentName = currentPart.getName();
                    String currentValue = getValueForKeyword( currentName, false );
                    
                    // there is no known keyword; specified part for specified customizing variables
                    if ( currentValue == null )
                    if ( globalName.equalsIgnoreCase( "MountFS" ) || globalName.equalsIgnoreCase( "NETWORK" ) || 
                         globalName.equalsIgnoreCase( "SUBFSType" ) || globalName.equalsIgnoreCase( "FSType" ) )
                    {
                        currentValue = getElementValue(cvf2, currentPart );
                    }
                    
                    // A part with no value from either source stays unresolved in the returned ID.
                    if ( currentValue != null )
                    currentPart.resolve( currentValue );
                }
                
                currentPart = tempMoid.getNextResolvablePart();
            } // while part != null    
        }
        
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString( tempMoid ));
            
        return tempMoid;
        
    } // method createParmlibResolvedManagedObjectID
    
    /**
     * Help method for method createParmlibResolvedManagedObjectID which recursively searches all
     * values from the value folder for a known name
     * 
     * @param cVaFo     the value folder to search
     * @param cPart     the part to search for in the value folder array
     * @return String   the found value for the part; 
     *                  <code>null</code> if no matching part was found
     */
    
    private String getElementValue(CimValueFolder cVaFo, CimManagedObjectIDPart cPart )
    {
        String THISMETHOD = "getElementValue";
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString( "ValueFolder", makeString( cVaFo ), "SearchedElement=", cPart.getName() ));
            
        String resuS = null;
        
        if ( cVaFo != null )
        {
            // Type 101 is a single value, compared by name case-insensitively. Type 102 holds
            // nested folders. Any other type returns null.
            short folderType = cVaFo.getFolderType();
            
            // single value folder
            if ( folderType == 101 &&
                 cVaFo.getName().equalsIgnoreCase( cPart.getName() ) )
                 {
                     resuS = cVaFo.getValue();
                 }
                 
            // recursive folder
            if ( folderType == 102 )
            { // search all items for matching search item
                
                int nrRecElements = cVaFo.getNumberOfElements();
                for ( int j=0; j<nrRecElements; j++ )
                {
                   CimValueFolder oneVF = null;
                   try 
                   { 
                       oneVF = cVaFo.getElementAt( j );
                       resuS = getElementValue( oneVF, cPart );
                       // The search is depth first and the first match wins. An element that
                       // throws is skipped and the search goes on with the next one.
                       if ( resuS != null ) break;
                   }
                   catch (CimException e)
                   { 
                       if ( CimExtendedTrace.cvTrcLvl ) CimResourceController.cvTrace.traceException(e);
                   } // catch
                   
                    
                } // for every element in recursive
            
            } // recursive
        }
        
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString( resuS ));
            
        return resuS;
        
    } // method getElementValue
    
    /**
     * create an (unresolved if necessary) managed object ID for the global "Symbols" and
     * compute the unresolved name parts
     * The part "Symbol" gets the symbol name; the other parts get the value returned by
     * getValueForKeyword if filters are used, otherwise an empty string
     * 
     * @param symbolName    the name of the symbol
     * @param useFilters    true if filters of the parmlib shall be used to resolve
     *                      names which are not known by us
     * @return the moid; <code>null</code> if it could not be created
     */
    private CimManagedObjectID createParmlibResolvedMOIDForGlobalSymbol( String symbolName, boolean useFilters )
    {
        String THISMETHOD = "createParmlibResolvedMOIDForGlobalSymbol";
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString( "symbol name=", symbolName ));
            
        CimManagedObjectID tempMoid = null;
        // get the unresolved moid
        try
        {
            tempMoid = ivSchema.createUnresolvedManagedObjectID("Symbols");
        
        }
        catch (CimException e)
        {
            if ( CimExtendedTrace.cvTrcLvl ) CimResourceController.cvTrace.traceException(e);
            tempMoid = null;
        }
            
        if (tempMoid != null)
        {
            // resolve all parts that are not yet resolved
            CimManagedObjectIDPart currentPart = tempMoid.getFirstPart();
            
            // Unlike createParmlibResolvedManagedObjectID, this walks all parts, not only the
            // resolvable ones.
            while (currentPart != null)
            {
                if ( !currentPart.isResolved() )
                {
                    String currentName = currentPart.getName();

                    // Parts with an empty name are left unresolved.
                    if ( !"".equals(currentName) )
                    {
                        // Without filters, every part except Symbol is resolved with the initial
                        // value "".
                        String currentValue = "";
                        
                        if ( currentName.equalsIgnoreCase( "Symbol" ) )
                        {                   
                            currentValue = symbolName;
                        }
                        else
                        if ( useFilters )
                        {
                            // A null from getValueForKeyword is passed to resolve unchanged.
                            // createParmlibResolvedManagedObjectID instead leaves such a part
                            // unresolved.
                            currentValue = getValueForKeyword( currentName, false );
                        } // filters
                        
                        if ( CimExtendedTrace.cvTrcLvl ) 
                            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "resolving unresolved part", currentName, "with", currentValue ));
                       
                        currentPart.resolve( currentValue );
                    } // no help part
                }
                
                currentPart = tempMoid.getNextPart();
                                
            } // while part != null
            
        }
        
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString( tempMoid ));
            
        return tempMoid;
        
    } // method createParmlibResolvedMOIDForGlobalSymbol
    
    
    
    /**
     * Check whether the member handles suffixes and, if yes, which suffix case; this is done via the function suffix
     * 
     * @param globalName
     * @return the special case; one of: 0 (none), 1 (suffix), 2 (suffixlist, also if no suffix
     *  function is defined), 3 (suffixlistNo), 4 (suffixlistExclude), 5 (suffixNojes3),
     *  6 (suffixAsteriskAsterisk)
     */
    private int determineSuffixCase( String globalName )
    {
        int rc = 0;
        
        String THISMETHOD = "determineSuffixCase";
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString( "globalName:", globalName, myCaller() ));
            
        CimResourceElement cre = null;
        CimResourceFunctionElement crfe = null;
        String method = null;
        
        if ( globalName != null )
        {
            try
            {
                cre = ivSchema.getResourceElement( globalName );
            }
            catch (CimException e) 
            {
                cre = null;
            }
            if ( cre != null ) 
                crfe = cre.getFunctionOfType("suffix");
            if ( crfe != null ) 
                method = crfe.getMethod();
            if ( CimExtendedTrace.cvTrcLvl ) 
                CimResourceController.cvTrace.diagnostic(makeString("Function type suffix, method=", method),
                                 "IeaParmlibController", THISMETHOD);
            
            // A global without a suffix function, or one the schema cannot supply, is handled as
            // suffixlist (2).
            if ( method == null ) 
                method = "suffixlist";
            
            // Names are compared case-insensitively. An unknown method name leaves rc at 0, the
            // same as a null globalName.
            if ( method.equalsIgnoreCase("suffix") ) 
                rc = 1;
            else
            if ( method.equalsIgnoreCase("suffixlist") )
                rc = 2;
            else
            if ( method.equalsIgnoreCase("suffixlistNo") )
                rc = 3;
            else
            if ( method.equalsIgnoreCase("suffixlistExclude") )
                rc = 4;
            else
            if ( method.equalsIgnoreCase("suffixNojes3") )
                rc = 5;
            else
            if ( method.equalsIgnoreCase("suffixAsteriskAsterisk") )
                rc = 6;
        }
        
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeRcString( rc ));
            
        return rc;
    } // method determineSuffixCase
    
     
     /**
      * At the end of a request list the cache elements are deallocated for the
      * functions 3, 6, 9 and 10. At the end of the functions 9 and 10 the temporary
      * copy of the parmlib and at the end of the functions 16 and 17 the parmlib
      * are compressed if needed.
      */
      
     public void endRequestList( int function, int returnCode ) throws CimException
    {
        String THISMETHOD = "endRequestList";
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString( "Function=", makeFctString( function ), "returnCode=", returnCode ));
            
        boolean deallocAll = false;
        // Functions 3, 6, 9 and 10 release every cache element at the end of the list. Functions
        // 16 and 17 keep the cache.
        if ( function == 3 )
            deallocAll = true;
        if ( function == 9 || function == 10 )
        {
            deallocAll = true;
            
            // COUPLESuffix is removed only after COUPLE has been reset to ** with return code 0.
            // If the reset fails, the property stays in line with the unchanged value.
            if ( function == 10 && resetCoupleToAstAst )
            {
                if ( forceIeasysCOUPLE("**") == 0 )
                    // COUPLE was reset to **; the suffix property is no longer valid
                    ldap.removeImageProperty( "COUPLESuffix" );
            }
            
            // The temporary copy is compressed only when at least one update in this list
            // succeeded.
            if ( successfulUpdates > 0 )
            {
                // compress the temporary copy of the parmlib
                ourTemplib.getDS().compress();
            }
        }
        if ( function == 6 )
            deallocAll = true;
            
        // activation request lists
        if ( function == 16 || function == 17 )
        {
            // For activation lists the stored request is told that the list has ended before the
            // parmlib is compressed.
            if ( actRequest4 != null )
                actRequest4.endRequestList( function );
                
            if ( tryCompressParmlib )
                ourParmlib.getDS().compress();
        }
            
        if ( deallocAll )
            {
           IeaParmlibCacheElement curElement = cvCacheAnchor;
   
            while ( curElement != null )
            {
                // The next element is read after deAllocate, so deAllocate has to keep the chain
                // link or the walk stops early. Elements are released but stay in the cache chain.
                curElement.deAllocate();
                curElement = curElement.getNextElement();
            }
            }
        // read all sysplex and image properties while tracing
        if ( CimExtendedTrace.cvTrcLvl )
        {
            // These reads run only to put all properties into the trace output.
            ldap.getAllSysplexProperties();
            ldap.getAllImageProperties();
        }
        
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: null");
            
        return;
    } // endRequestList
    
   
    /**     
     * Invokes a resource dominance function for the specified managed object.
     * 
     * @param mo  the managed object to operate on
     * @param in the input vector to the function

     * @return the vector returned by the function; if the invocation fails a vector
     *         holding the last element of the input; the input itself if it has
     *         less than two elements
     * @throws CimException
     */
    protected Vector executeResourceDominance(CimManagedObject mo, Vector in) 
        throws CimException
    {
        String THISMETHOD = "executeResourceDominance";
        Vector returnVector = null;
        
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString( makeString( mo ), "Vector=", makeString( in ) ));
          
        // With fewer than two candidates there is nothing to decide, so the input is returned as
        // is, including null.
        if ( in != null && in.size() > 1 )
        {
            int reasonex = 0;
            try
            {
                CimResourceFunctionElement function = getDominanceRFE(mo);
                if (function != null) 
                {   
                    // reasonex only feeds the trace. It is 1 when the function was invoked but
                    // returned null, 2 when there is no dominance function, 3 for a
                    // NullPointerException, and 4 for a CimException.
                    reasonex = 1;
                    // Use the schema interface to execute the dominance function
                    returnVector = (Vector)function.invokeMethod(in);
                    if ( CimExtendedTrace.cvTrcLvl ) 
                        CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "function returned", makeString( returnVector ) ));
                }
                else 
                    reasonex = 2;
            } catch (NullPointerException e) 
            { 
                reasonex = 3;
            } catch (CimException e)
            { 
                reasonex = 4;
            } // catch exception
          
            if ( returnVector == null )
            {
                if ( CimExtendedTrace.cvTrcLvl ) 
                    CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "Invocation of dominance function failed, reason=", reasonex ));
                
                // return the last one in the list
                returnVector = new Vector(1);
                // On any failure the last input element is chosen. For example, input [A,B,C]
                // gives [C].
                returnVector.addElement(in.lastElement());
                                
            } // return null
        } // f called
        else
        {
            returnVector = in;
        }
        
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeString( returnVector ));
          
        return returnVector;
        
    } // execute the dominance controller
   
    
    /**
     * Extend the suffixlist represented by a managed object by a new suffix
     * 
     * @param moToModify the managed object to modify
     * @param newSuffix the new suffix
     * @param dominance a value starting with "F" puts the new suffix in front of the list;
     *                      otherwise it is appended to the list
     * @return 0 if the suffix was added or is already contained; 1 on error
     */
    
    private int extendSuffixList( CimManagedObject moToModify, String newSuffix, String dominance )
    {
        int rcex = 0;
        
        String THISMETHOD = "extendSuffixList";
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Parameters: " + makeString( "Object=", makeString( moToModify ), "newSuffix=", newSuffix ));
         
        // newSuffix must not be null; it is uppercased here for the message.
        logParmlibMessage( makeParmlibMessage( "IEACIM0023", newSuffix.toUpperCase(), 
                                               makeSuffixNameFromGloNa( moToModify.getGlobalName() ),
                                               getMemberNameFromMO( moToModify ), 
                                               null, null ) );
     
        // In simulation nothing is written and rcex stays 0, so the completion message is still
        // logged.
        if ( !thisIsSimulateUpdate ) // regular
        {                   
            // When there is no suffix value folder, nothing is written, yet rcex stays 0 and the
            // completion message is logged.
            CimValueFolder singleFolder = getSuffixValueFolder( moToModify );
            
            if ( singleFolder != null ) 
            {
                if ( CimExtendedTrace.cvTrcLvl ) 
                    CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "Folder old", makeString( singleFolder ) ));
                
                String suffixList = getSuffixlistOutOfValueFolder1S( singleFolder, false );
                
                if ( singleFolder.isDefault() )
                {
                    if ( CimExtendedTrace.cvTrcLvl ) 
                        CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "processing default suffix", suffixList ));
                    // A two-character default suffix counts only if the member with that suffix
                    // exists in the parmlib. For member IEASYS with default "00", a missing
                    // IEASYS00 drops the default, so the list becomes just the new suffix.
                    if ( suffixList != null )
                       if ( suffixList.length() == 2 )
                    { // test whether a suffixed member exists
                        boolean found = findInParmlib( getMemberNameFromMO(moToModify)+suffixList, true );
                        if ( !found )
                        {
                            suffixList = null;
                            if ( CimExtendedTrace.cvTrcLvl ) 
                                CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "Ignoring default not found in parmlib" ));
                            
                        }
                    }
                }
            
                // The keywords NO, EXCLUDE and ** mean there is no real list. They are cleared so
                // that the new suffix replaces them instead of being appended to the keyword.
                if ( suffixList != null )
                switch( determineSuffixCase( moToModify.getGlobalName() ) )
                {
                case 3: // suffixlistNo
                    if ( suffixList.equalsIgnoreCase( "NO" ))
                        suffixList = null;
                    break;
                    
                case 4: // suffixlistExclude
                    if ( suffixList.equalsIgnoreCase( "EXCLUDE" ))
                        suffixList = null;
                    break; 
                    
                case 5: // suffixNojes3
                    {
                        // The suffixNojes3 case reports an internal error but does not stop.
                        // Processing goes on with the list unchanged.
                        internalError( true, "784", "Method extendSuffixList should not be called for CON= in IEASYSxx.",
                                             "This may be a logic error in IeaParmlibControlleran or an XML error.",
                                             "Results may be in error." );
                        break;
                    }
                    
                case 6: // suffixAsteriskAsterisk
                    if ( suffixList.equalsIgnoreCase( "**" ))
                        suffixList = null;
                    break;
                }
               
                try
                {                   
                    // check whether the new suffix is already contained in the list
                    int suLength = strlen(suffixList);
                    // A non-zero rcex from this check skips the update below. The check looks for
                    // newSuffix anywhere in the list text.
                    if ( suLength > 0  // suffixList is not null here
                      && suffixList.indexOf(newSuffix) >= 0 )
                    {                       
                        rcex = 100;
                        
                        if ( CimExtendedTrace.cvTrcLvl ) 
                            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "new suffix", newSuffix, "already contained in suffixlist", suffixList ));
                        
                    }

                    // add the new suffix to the list
                    if ( rcex == 0 )
                    {
                        if ( CimExtendedTrace.cvTrcLvl ) 
                            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "Now adding suffix", newSuffix, "to", suffixList ));
                        
                        if ( suLength > 0 )
                        {
                            // Here dominance must be non-null. A value starting with "F" puts the
                            // new suffix first, so "01,02" plus "03" gives "03,01,02". Any other
                            // value appends it, giving "01,02,03".
                            if ( dominance.startsWith("F") )
                            {
                                // here: new member is before the old list
                                // therefore a new list is generated
                                suffixList = newSuffix + "," + suffixList;
                                
                                if ( CimExtendedTrace.cvTrcLvl ) 
                                    CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "Due to dominance=First new suffixlist is", suffixList ));
                                
                            }
                            else
                            {
                                // a trailing ",L" stays at the end of the list:
                                // insert new suffix before it
                                boolean done = false;
                                // A trailing ",L" must stay last, so the new suffix goes in front
                                // of it. For example, "01,02,L" plus "03" gives "01,02,03,L". The
                                // length guard means a list that is only ",L" falls through to a
                                // plain append.
                                if ( suLength > 2 )
                                    if ( suffixList.endsWith( ",L" ) )
                                    {
                                        suffixList = suffixList.substring( 0, suLength-2 ) +
                                                     "," + newSuffix +
                                                     ",L";
                                        done = true;
                                    }
                                
                                if ( !done )
                                    suffixList = suffixList + "," + newSuffix;
                                    
                            } // dominance
                        }
                        else
                            suffixList = newSuffix;
                        
                        if ( CimExtendedTrace.cvTrcLvl ) 
                            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Information: " + makeString( "Call setValue=", suffixList ));
            
                        singleFolder.setValue( suffixList );
                        // Both the object and its placeholder are set to the same folder. The
                        // return codes are not used to change rcex.
                        int resu = mySetActualValue( moToModify, singleFolder, 0, false );

                        resu  = setSameValueInPlaceholder( moToModify, singleFolder );
                        
                    } // list to update
                    
                }
                catch (com.ibm.cim.common.CimException e)
                { 
                    if ( CimExtendedTrace.cvTrcLvl ) CimResourceController.cvTrace.traceException(e);
                    rcex = 1;
                } // catch
                
            } // folder
        } // not simulation
        
        if ( rcex == 0 )
        { 
            logParmlibMessage( makeParmlibMessage( "IEACIM0024", newSuffix.toUpperCase(), 
                                                   makeSuffixNameFromGloNa( moToModify.getGlobalName() ),
                                                   getMemberNameFromMO( moToModify ), 
                                                   null, null ) );
        }
        else
        {
            // The value 100 only marks a suffix that is already in the list. It is mapped back to
            // 0 here, so callers see success while the IEACIM0024 completion message is not logged
            // for a list that was left unchanged.
            if ( rcex == 100 )
                    rcex = 0;
        }
        
        
        if ( CimExtendedTrace.cvTrcLvl ) 
            CimTrace.trace(2, "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString() + "Return information: " + makeRcString( rcex ));
            
        return rcex;
        
    } // method extendSuffixList   
    
} // class IeaParmlibController
