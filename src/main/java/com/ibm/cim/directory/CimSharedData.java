package com.ibm.cim.directory;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

/**
 * Represents a SharedData entry in the directory.
 * The SharedData entry is a shared root for shared data.
 * 
 */ 
public class CimSharedData
{
    /**
     * Scope codes kept in ivScope. Any other value given to a constructor is treated as
     * SYSPLEX_SCOPE.
     */
    public static final int SYSPLEX_SCOPE = 5;
    public static final int IMAGE_SCOPE   = 1;
    
    /**
     * Fixed shared-data ID used by the constructors without class and ID. The service name then
     * serves as the class.
     */
    private static String SHARED_DATA = "Shared_Data";
    
    private int ivScope = 0;
    private CimExtendedTrace ivTrace = null;
    private boolean          ivTraceOn = false;
    private String           ivSharedDataDN = null;
    private CimDirectoryAccess ivDirAccess;

    /**
     * Create an instance of this class. 
     * Use if no shared data class or shared data instance (name) applies.
     * The SharedData entry is created if it does not exist.
     * 
     * @param dirAccess The directory to access the LDAP server
     * @param startDN Base dn for the class. If the class is sysplex scope the sysplexdn is found,if 
     *          image scope the name of the image is found	
     * @param scope SYSPLEX_SCOPE or IMAGE_SCOPE
     * <BR>
     * @exception CimException     
     */   
    public CimSharedData(CimDirectoryAccess dirAccess, String startDN, int scope) throws CimException
    {
    	// Tracing must be set up before initialisation, because both init methods read ivTraceOn
    	// and ivTrace.
    	inittrace();  	
        initCimSharedData(dirAccess, startDN, scope, true);
    }
    
    /**
     * Create an instance of this class. 
     * Use if no shared data class or shared data instance (name) applies
     * 
     * @param dirAccess The directory to access the LDAP server
     * @param startDN DN at which the search starts goes upwards from here, if 
     *        with SYSPLEX_SCOPE, sysplex is found, if with IMAGE_SCOPE the imagename     
     *        is located via ibm-msysImagePtr
     * @param scope SYSPLEX_SCOPE or IMAGE_SCOPE
     * @param create create the SharedData entry if not existent
     * <BR>
     * @exception CimException     
     */   
    public CimSharedData(CimDirectoryAccess dirAccess, String startDN, int scope, boolean create) throws CimException
    {
    	inittrace();
        initCimSharedData(dirAccess, startDN, scope, create);
    }
	
	/**
	 * Creates an instance of this class. 
	 * Use if a shared data class or shared data instance (name) applies
	 *
	 * @param dirAccess		The directory to access the LDAP server
	 * @param startDN		DN at which the search starts goes upwards from here, if 
	 *          with SYSPLEX_SCOPE, sysplex is found, if with IMAGE_SCOPE the imagename 
	 *          is located via ibm-msysImagePtr
	 * @param sDClass		Class of the data. i.e. OSW, IZU, etc 
	 * @param id			ID of the data. e.g service name
	 * @param scope			SYSPLEX_SCOPE or IMAGE_SCOPE
	 * @param create		create the SharedData entry if not existent
	 * @exception CimException 	
	 */  
    public CimSharedData(CimDirectoryAccess dirAccess, String startDN, String sDClass, String id, int scope, boolean create) throws CimException
    {
     	inittrace();
       	initCimSharedData(dirAccess, startDN, sDClass, id, scope, create);

    }

    
    /**
     * Evaluates the service name and the shared data DN and creates
     * the entry, if requested.
     * 
     * @param dirAccess The directory to access the LDAP server	
     * @param startDN DN at which the search starts goes upwards from here, if 
     *        with SYSPLEX_SCOPE, sysplex is found, if with IMAGE_SCOPE the imagename     
     *        is located via ibm-msysImagePtr
     * @param scope     SYSPLEX_SCOPE or IMAGE_SCOPE
     * @param create    create the SharedData entry if not existent 
     *  
     * @exception CimException
     */
    private void initCimSharedData(CimDirectoryAccess dirAccess,String startDN, int scope, boolean create) throws CimException
    {
    	
   	  
    	if (ivTraceOn)
		{
			ivTrace.externalCall("startDN: " + startDN +
								 "Sysplex Scope: "+ scope + 
								 "Create: " + create,
								 true,"CimSharedData", "constructor w/o class/ID");
		 
		}
    	
    	ivDirAccess = dirAccess;
    	// The service entry is found by walking up from startDN. The root DN is then resolved
    	// again from startDN, not from the service entry.
    	String serviceName = getServiceName(startDN);
		initCimSharedData( dirAccess, startDN, serviceName, SHARED_DATA, scope, create);
		if (ivTraceOn)
		{
			ivTrace.externalCall("startDN: " + startDN +
								 "ServiceName: "+ serviceName,false,
								 "CimSharedData", "constructor w/o class/ID");
		 
		}
    }
    
    /** 
     * Evaluates sysplexDN or image DN and the shared data DN and creates
     * the entry, if requested.
     * 
     * @param dirAccess The directory to access the LDAP server
     * @param startDN DN at which the search starts goes upwards from here, if 
     *        with SYSPLEX_SCOPE, sysplex is found, if with IMAGE_SCOPE the imagename     
     *        is located via ibm-msysImagePtr
     * @param sDClass   Class of the data
	 * @param id        ID of the data
	 * @param scope     SYSPLEX_SCOPE or IMAGE_SCOPE
     * @param create    create the SharedData entry if not existent
     *  
     * @exception CimException
     */
    private void initCimSharedData(CimDirectoryAccess dirAccess, String startDN, String sDClass, String id, int scope, boolean create) throws CimException
    {
    	if (ivTraceOn)
		{
			ivTrace.externalCall("startDN: " + startDN +
								 " Class: " + sDClass +
								 "ID: " + id +
								 "Sysplex Scope" + scope + 
								 "Create: " + create,
								 true,"CimSharedData", "constructor");
		 
		}
    	String rootDN = null;
    	ivDirAccess = dirAccess;
        ivScope     = scope;                 
        // Image scope reads the image DN from ibm-msysImagePtr on startDN itself. Sysplex scope
        // strips leading RDNs until the sysplex entry is reached.
        switch (ivScope)
        {
         case IMAGE_SCOPE:
         	rootDN = getImageDN(startDN);
         	break;
         case SYSPLEX_SCOPE:
         	rootDN = getSysplexDN(startDN);
         	break;
         default:          // if nothing is known take Sysplex Scope
         	rootDN = getSysplexDN(startDN);
         	// Scope is normalised here, so hasSysplexScope() reports true for unknown scope codes.
         	ivScope = SYSPLEX_SCOPE;
         	break;	
        }   
        //Build the shared data DN from class and ID below the root DN
        ivSharedDataDN = "ibm-msysSharedDataClass=" + sDClass + "+" + 
        		         "ibm-msysSharedDataId" + "=" + id + "," +
        		         rootDN;

        // create() checks existence again, so the entry is only added when it is missing.
        if (create && !exists() )
    	{
        	create();
    	}
    	
    	if (ivTraceOn)
		{
			ivTrace.externalCall("SharedDataDN: " + ivSharedDataDN ,false,
								 "CimSharedData", "constructor");
		}
    }

    /**
     * Returns the DN built at construction. It is set even when the entry was not created.
     */
    public String getDN()
    {
        return ivSharedDataDN;
    }

    /**
     * Check whether the DN exists in the directory.
     *
     * @return  true, if the SharedData entry exists in the directory
     * @exception CimException This is thrown if a naming exception occurs.
     */
    public boolean exists() throws CimException
    {
    	if (ivTraceOn)
		{
			ivTrace.externalCall("SharedDataDN: " + ivSharedDataDN,
								 true,"CimSharedData", "exists");
		}
        boolean dnExists;
        try
        {
            dnExists = ivDirAccess.exists(ivSharedDataDN);
        	if (ivTraceOn)
    		{
    			ivTrace.externalCall("SharedDataDN exists: " + dnExists,false,
    								 "CimSharedData", "exists");
    		}
            return dnExists;
        }
        catch (NamingException e)
        {
             CimDirectoryAccess.handleNamingException(e,ivSharedDataDN,
                                "exists");
        }

        return false;
    }

    /**
     * Creating the SharedData directory element
     *
     * @exception CimException  Thrown if the directory element cannot be created
     *                          in the directory.
     */
    public void create() throws CimException
    {     

        CimDirectoryElement shDataDE;
        
        // create() is public and can be called on its own, so it refreshes the trace state itself.
        inittrace();
        
    	if (ivTraceOn)
		{
			ivTrace.externalCall("SharedDataDN: " + ivSharedDataDN,
								 true,"CimSharedData", "create");
		}
    	    
        // Adding is skipped when the entry is already there, so repeated calls leave the directory
        // unchanged.
        if (!exists() )
        {
            shDataDE = new CimDirectoryElement(ivSharedDataDN, true);
            shDataDE.addAttributeValue("objectClass", "ibm-msysSharedData");
            shDataDE.addToDirectory(ivDirAccess);
        }
        
    	if (ivTraceOn)
		{
			ivTrace.externalCall("SharedDataDN: " + ivSharedDataDN,false,
								 "CimSharedData", "create");
		}
    }
    
    /**
     * Deletes the properties with the given dataType below this sharedData entry. <BR>
     *
     * @param dataType the dataType to delete, null means all.
     * @exception CimException  
     */
    public void deleteData(String dataType) throws CimException
    {
    	
    	NamingEnumeration ne;
       	String dn = null;
       	
       	inittrace();
        // Null means every property. "*" in the filter matches any ibm-msysPropertyName.
        if (dataType == null) {
        	dataType = "*";
        }
       	
       	if (ivTraceOn)
     	 {
       		ivTrace.externalCall("SharedDataDN: " + ivSharedDataDN + "DataType: " + dataType,
       				true,"CimSharedData", "deleteData");
     	 }
       	
    	if ( !exists() )
    	{
    		if (ivTraceOn)
    	     {
    			ivTrace.externalCall("SharedDataDN: " + ivSharedDataDN + "does not exist",
    			false, "CimSharedData", "deleteData");
    	     }
    		return;
    	}
    	
    	ne = getProperties(dataType);
    
    	try
    	{
    		// A NamingException ends the loop. Properties removed before it stay removed.
    		while (ne.hasMore())
    		{
    			// Search result names are relative to the search base, so the shared-data DN is
    			// appended to get the full DN.
    			dn = ((SearchResult)ne.next()).getName()+","+ivSharedDataDN;
    			// 0 is the same removal scope delete(false) uses for a single entry.
    			ivDirAccess.removeObject(dn, 0);
    		}
    	}
		catch (NamingException e)
		{
    	     CimDirectoryAccess.handleNamingException(e, dn, "delete");
		}
		
		
		
		if (ivTraceOn)
	     {
			ivTrace.externalCall("DataType: " + dataType + " deleted ",false,"CimSharedData", "hasData");
	     }		
    }
  
    
    /**
     * Checks wether property(s) with the given name exist
     *
     * @param	dataType The name for which to look. Can be "*", null means "*"
     * @return true if 1 or more properties with the given name exist,
     *         false otherwise.
     * @exception CimException  
     */
    public boolean hasData(String dataType) throws CimException
    {
    	NamingEnumeration ne;
       	boolean hasSome = false;
       	
       	inittrace();
        if (dataType == null) {
        	dataType = "*";
        }
       	
       	if (ivTraceOn)
     	 {
       		ivTrace.externalCall("SharedDataDN: " + ivSharedDataDN + "DataType: " + dataType,
       				true,"CimSharedData", "hasData");
     	 }
       	
    	// A missing entry is reported as no data without searching below it.
    	if ( !exists() )
    	{
    		if (ivTraceOn)
    	     {
    			ivTrace.externalCall("SharedDataDN: " + ivSharedDataDN + "does not exist",
    			false, "CimSharedData", "hasData");
    	     }
  			return false; 
    	}
        
    	ne = getProperties(dataType);

		try
		{
			// Only the first search result is checked, so the answer is true as soon as one
			// property matches.
			hasSome = ne.hasMore();
		}
    	catch (NamingException e)
		{
    	     CimDirectoryAccess.handleNamingException(e, ivSharedDataDN, "hasChildren");
		}
    	
		if (ivTraceOn)
	     {
			ivTrace.externalCall("DataType: " + dataType + " found: " + hasSome,false,"CimSharedData", "hasData");
	     }
		
		return hasSome;
    }
    
    
    /**
     *  Gets the properties for this concrete SharedData
     *
     * @param	ivDatatype The property name for which to look.
     * @return  The NamingEnumeration of properties.
     * @exception CimException  
     */
    private NamingEnumeration getProperties (String ivDatatype) throws CimException      
    {
       // The data type is placed into the filter as given. "*" therefore matches every property
       // name.
       return ivDirAccess.search(ivSharedDataDN, "(&(objectClass=ibm-msysProperty) (ibm-msysPropertyName=" + ivDatatype + "))",
                                                2 );
    }
    
    /**
     * Delete the sharedData entry, if it exists. <BR>
     * If the entry has property children, it is not deleted.
     *
     * @return 	true if the entry is deleted or does not exist. 
     * @exception CimException 
     */
    public boolean delete() throws CimException
    {
    	return delete(false);
    }
    
    /**
     * Delete the sharedData entry with its subtree, if it exists. <BR>
     * If the entry has property children, it is not deleted.
     *
     * @exception CimException 
     */
    public void deleteAll() throws CimException
    {
    	// The result is dropped, so callers cannot tell whether property children prevented the
    	// delete.
    	delete(true);
    }
    
    /**
     * Delete the sharedData entry, if it exists and has no property children. <BR>
     * The subtree is deleted too, if all == true
     *
     * @param all	delete the whole subtree.
     * @return boolean	true if the entry is deleted or does not exist.
     * @exception CimException  
     */
    private boolean delete(boolean all) throws CimException
    {
    	int scope;
    	NamingEnumeration ne;
    	
       	inittrace();
       	
       	
       	if (ivTraceOn)
     	 {
       		ivTrace.externalCall("SharedDataDN: " + ivSharedDataDN + "all: " + all,
       				true,"CimSharedData", "delete");
     	 }
       	
    	if ( !exists() )
    	{
    		if (ivTraceOn)
    	     {
    			ivTrace.externalCall("SharedDataDN: " + ivSharedDataDN + " does not exist",
    			false, "CimSharedData", "delete");
    	     }
    		return true;
    	}
        
    	// Any ibm-msysProperty below the entry blocks deletion, whatever its name. Property data
    	// is never removed by this method.
    	ne = ivDirAccess.search(ivSharedDataDN, "objectClass=ibm-msysProperty", 2);
		
    	boolean found = false;
		try
		{
			found = ne.hasMore();
		}
    	catch (NamingException e)
		{
    	     CimDirectoryAccess.handleNamingException(e, ivSharedDataDN, "hasChildren");
		}
    	if (found)
    	{
    		if (ivTraceOn)
    	     {
    			ivTrace.externalCall("SharedDataDN: " + ivSharedDataDN + " has children",
    			false, "CimSharedData", "delete");
    	     }
    		return false;
    	}
    	
    	
    	// Property children already stop the delete above. Subtree removal therefore only removes
    	// descendants of other classes.
    	if (all)
    	{
    		scope = 2;
    	}
    	else
    	{
    		scope = 0;
    	}
        ivDirAccess.removeObject(ivSharedDataDN, scope);

		if (ivTraceOn)
	     {
			ivTrace.externalCall("SharedDataDN: " + ivSharedDataDN + " deleted",
			false, "CimSharedData", "delete");
	     }
		return true;
    }
    
    /** 
    * Searches the tree to retrieve the sysplex DN from the current DN
    * @param startDN
    * @return sysplexDN DN of ibm-msysSysplex class
    * @exception CimException  
     */
 
    private String getSysplexDN(String startDN) throws CimException
    {

    	if (ivTraceOn)
		{
			ivTrace.externalCall("startDN: " + startDN,
								 true,"CimSharedData", "getSysplexDN");
		}
    	
    	// Each pass drops the leftmost RDN. Example: "a=x,ibm-msysSysplex=P1,o=y" becomes
    	// "ibm-msysSysplex=P1,o=y". The prefix check is case-sensitive.
    	CimDN tmpDN = new CimDN(startDN); 	  	

    	while 	( !startDN.startsWith("ibm-msysSysplex") && !startDN.equals(null) )                												 
    	{
    		startDN =  tmpDN.removeLeftRDN().toString();
    	}
    	
    	if (ivTraceOn)
   		{
   			ivTrace.externalCall("sysplexDN: " + startDN,false,
   								 "CimSharedData", "getSysplexDN");
   		}
    	
    	return startDN;
    }
    
    /** 
     * Reads the image DN from the ibm-msysImagePtr attribute of the current DN
     * @param startDN
     * @return ImageDN DN of ibm-msySImage class
     * @exception CimException  
      */
    
    private String getImageDN(String startDN) throws CimException
    {
    	String imageDN;
    	
    	if (ivTraceOn)
 		{
 			ivTrace.externalCall("startDN: " + startDN,
 								 true,"CimSharedData", "getImageDN");
 		}
    	
    	// No upward walk happens here. startDN itself must carry the ibm-msysImagePtr attribute.
    	imageDN = ivDirAccess.getAttributeValue(startDN, "ibm-msysImagePtr");

     	if (ivTraceOn)
   		{
   			ivTrace.externalCall("imageDN: " + imageDN,false,
   								 "CimSharedData", "getImageDN");
   		}
    	
         return imageDN;
    }
    
    /** 
     * Searches the tree upwards from the current DN for the service entry
     * and reads its serviceName
     * @param startDN
     * @return value of the serviceName attribute
     * @exception CimException 
      */    
    
    private String getServiceName(String startDN) throws CimException
    {
    	String serviceName;
    	
    	if (ivTraceOn)
 		{
 			ivTrace.externalCall("startDN: " + startDN,
 								 true,"CimSharedData", "getServiceName");
 		}
    	
        CimDN tmpDN = new CimDN(startDN); 	  
    
    	// Stops at the first entry whose DN starts with serviceName or ibm-msysInstanceId. The
    	// serviceName attribute is then read from that entry.
    	while 	( !startDN.startsWith("serviceName") && 
    			  !startDN.startsWith("ibm-msysInstanceId") &&
    			  !startDN.equals(null) )
    	{
    		startDN =  tmpDN.removeLeftRDN().toString();
    		System.out.println("current DN:" + startDN);
    	}
    	
    	
    	serviceName = ivDirAccess.getAttributeValue(startDN, "serviceName");

       	if (ivTraceOn)
     		{
     			ivTrace.externalCall("Service Name: " + serviceName,false,
     								 "ibm-msysSharedData", "getServiceName");
     		}
        
        return serviceName;
     }
    
   /**
    * Exactly one of hasSysplexScope() and hasImageScope() is true after construction, because
    * unknown scopes become SYSPLEX_SCOPE.
    */
   public boolean hasSysplexScope()
   {
  	 
   	return (ivScope == SYSPLEX_SCOPE);	 
   } 
    
   public boolean hasImageScope()
   {
   	return (ivScope == IMAGE_SCOPE);  
   }  
   
   /**
    * A failure to get the trace instance only turns tracing off. Construction and directory calls
    * still go ahead.
    */
   private void inittrace()
   {
   	try
	 {
	 	ivTrace = CimExtendedTrace.getInstance(null, 0);
		ivTraceOn  = CimExtendedTrace.cvTrcLvl;     		
	 }	
	 catch (CimException e)	
	 {
	 	// Could not Trace it !!
	 	ivTrace = null;
		ivTraceOn = false;
	 }    		
   }
}
