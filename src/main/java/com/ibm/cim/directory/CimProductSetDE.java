package com.ibm.cim.directory;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Iterator;
import java.util.TreeSet;

import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

/**
 * This is simple directory element to represent a solution directory
 * package (product set). 
 * 
 * Objects derived from this class inherit all the 
 * methods of this parent class as well as specific methods to 
 * represent a solution directory "package" for a product
 * 
 */

public class CimProductSetDE
extends CimDirectoryElement
{
	/**
	 * Kept as a class constant and not used by any method here.
	 */
	static final String constCopyRight = 
"\nLicensed Materials - Property of IBM" + 
"\n5694-A01" +
"\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved" + 
"\nUS Government Users Restricted Rights - Use, duplication, or" +
"\ndisclosure restricted by GSA ADP Schedule Contract with IBM" + 
"\nCorp.\n";
	/**
	 * Used as the class name in trace entries written by getZones and getZonesAsString.
	 */
	private static String constClassName = "CimProductSetDE";
    private String            globalCsiName;
    private String            createdOnSysName;
    private CimDirectoryElement    productSetProperty;
    private CimMessageHandler messageHandler;
    
    // productSet type
    public final static class Type {
        /**
         * The constructor is private, so constSmpe and constNonSmpe are the only Type instances
         * and can be compared with ==.
         */
        private Type(String type) {
            this.type = type;
        }
        private String type;
        
        public static final Type constSmpe = new Type("SMPE");
        public static final Type constNonSmpe = new Type("XML");        
        public String toString() {
            return type;
        }        
    }
    
    /**
     * Stays null until setType is called; no constructor sets it.
     */
    private Type type;
    
    // whether this productSet is a ServerPac
    private boolean serverPac=false;
    
    /**
     * Class constructor.
     * 
     * @param   sr - instance of SearchResult
     * @param   dn - distinguished name of the element
     *
     * @throws  CimException
     * 
     */
    public CimProductSetDE(SearchResult sr, String dn)
    						throws CimException 
    {
        // Construct superclass
        super(sr, dn);
        // This constructor never reads the product set property, so the property, CSI and
        // CreatedOn values stay null until set.
        messageHandler = new CimMessageHandler("CimProductSetMessages","com.ibm.cim.nls");
    }
    
    /**
     * Class constructor; also reads the product set property
     * 
     * @param   sr - instance of SearchResult
     * @param   dn - distinguished name of the element
     * @param   dirAccess - directory access used to read the product set property
     *
     * @throws  CimException - thrown if the product set property 
     * cannot be read
     * 
     */
    public CimProductSetDE(SearchResult sr,
                            String dn,
                            CimDirectoryAccess dirAccess)
            throws CimException 
    {
        // Construct superclass
        super(sr, dn);
        messageHandler = new CimMessageHandler("CimProductSetMessages","com.ibm.cim.nls");
       
        /* get product set property */
        String propertyName = "ibm-msysPropertyName=ProductSetProperty," + getName();
        // A NamingException from the lookup is rethrown as a CimException with message CIMS0115,
        // carrying the original message as its fill-in.
        try
        {
        	// If the entry does not exist, productSetProperty stays null and the cesProperty
        	// parsing below is skipped.
        	if (dirAccess.exists(propertyName))
        		productSetProperty = new CimDirectoryElement(propertyName,dirAccess);
        }
        catch(NamingException cimEx)
        {
            String[] fillins = { cimEx.getMessage() };
            CimException myCimEx = 
            	new CimException(messageHandler.getCimMessage(
            										"CIMS0115",fillins));
            throw myCimEx;
        }
        
        /*
         * break apart cesProperty for ProductSet to get GlobalCsi 
         * and CreatedOnSysName
         */
        if (productSetProperty != null)
        {
        	/*
        	 * get the cesProperty from the ProductSetProperty's 
        	 * ces-Property attribute
        	 */
            String[] cesProperty = 
            		productSetProperty.getMultiValueAttribute(
            										"cesProperty");
            
            /* break apart cesProperty to get GlobalCsi and CreatedOnSysName */
            
            final String keyCreatedOn = "CreatedOn=";
            final String keyGlobalCsi = "CSI=";
            
            // Each value is matched by prefix, for example "CSI=A.B" gives globalCsiName "A.B".
            // Values with neither prefix are ignored, and if a prefix repeats, the last value
            // wins.
            for(int i = 0; i < cesProperty.length; i++)
            {
            	if (cesProperty[i].startsWith(keyCreatedOn))
            		createdOnSysName=cesProperty[i].substring(keyCreatedOn.length());
            	else if (cesProperty[i].startsWith(keyGlobalCsi))
            		globalCsiName=cesProperty[i].substring(keyGlobalCsi.length());
            }            
        }
    }
    
    /**
     * Class constructor
     * 
     * @param   dn - distinguished name of directory element  
     * <p>
     * @param dirAccess directory access used to read the element and its product set property
     * @exception CimException
     */
    public CimProductSetDE(String dn, CimDirectoryAccess dirAccess) throws CimException
    {
    	// Unlike the SearchResult constructor, this one does not split cesProperty, so
    	// globalCsiName and createdOnSysName stay null.
    	super(dn,dirAccess);
    	messageHandler = new CimMessageHandler("CimProductSetMessages","com.ibm.cim.nls");
    	
    	/* get product set property */
        String propertyName = "ibm-msysPropertyName=ProductSetProperty," + dn;
        // A missing entry leaves productSetProperty null; getZones then looks it up again.
        try
        {
        	if (dirAccess.exists(propertyName))
        		productSetProperty = new CimDirectoryElement(propertyName,dirAccess);
        }
        catch(NamingException cimEx)
        {
            String[] fillins = { cimEx.getMessage() };
            CimException myCimEx = 
            	new CimException(messageHandler.getCimMessage(
            										"CIMS0115",fillins));
            throw myCimEx;
        }
    }

    public CimProductSetDE(String dn, String name, String caption,
                            String description)
    throws CimException, IllegalArgumentException
    {
        super(dn);
        messageHandler = new CimMessageHandler("CimProductSetMessages","com.ibm.cim.nls");
        
        // The name must be non-empty, while caption and description may be empty strings as long
        // as they are not null.
        if (name == null || name.equals(""))
            throw new IllegalArgumentException(
    				"constructor argument 'name' must not be the null");
        if (caption == null)
            throw new IllegalArgumentException(
            		"constructor argument 'caption' must not be the null");
        if (description == null)
            throw new IllegalArgumentException(
            		"constructor argument 'description' must not be the null");
        
        setAttribute("ibm-msysPackageName", name);
        setAttribute("caption", caption);
        setAttribute("description", description);
        // Sets the object class so the in-memory element is treated as an ibm-msysPackage entry.
        setAttribute("objectClass", "ibm-msysPackage");
    }    
    
    /**
     * returns the productSetProperty DirectoryElement
     * @return CimDirectoryElement
     */
    public CimDirectoryElement getProductSetProperty() {
		return productSetProperty;
	}
	
	/**
	 * Sets the productSetProperty
	 * @param productSetProperty The productSetProperty to set
	 */
	public void setProductSetProperty(CimDirectoryElement productSetProperty) {
	    this.productSetProperty = productSetProperty;
	}
	   
    /**
     * Constructs a string containing all attributes and their values
     * 
     * @return full string containing all attribs and their values
     */
    public String toString()
    {
        // Unset values appear as "null" inside the quotes.
        return super.toString() + 
            ", globalCsiName:\"" + globalCsiName + "\"" +
            ", createdOnSysName:\"" + createdOnSysName + "\"" ;
    }
    
	/**
	 * Returns the caption of the ProductSet
	 * @return String
	 */
	public String getCaption()
	{
		return getAttribute("caption");
	}

    /**
     * returns the createdOnSysName (the system where this
     * package was created).
     * @return String
     */
    public String getCreatedOnSysName() 
    	{return createdOnSysName;}
    
    /**
     * Sets the createdOnSysName (the system where this
     * package was created).
     * @param createdOnSysName The createdOnSysName to set
     */
    public void setCreatedOnSysName(String createdOnSysName) 
    	{this.createdOnSysName = createdOnSysName;}
    
	/**
	  * Returns the description of the ProductSet
	  * @return String
	  */
	public String getDescription()
    {
    	return getAttribute("description");
    }
    /**
     * returns the globalCsiName of the ProductSet
     * @return String
     */
    public String getGlobalCsiName() 
    	{return globalCsiName;}

    /**
     * Sets globalCsiName of the ProductSet
     * @param globalCsiName The globalCsiName to set
     */
    public void setGlobalCsiName(String globalCsiName) 
    	{this.globalCsiName = globalCsiName;}
    
    /**
     * get list of zones that the product belongs to
     * @return TreeSet set of zones
     * @throws CimException
     */
    public TreeSet getZones(CimDirectoryAccess dirAccess,CimExtendedTrace trace) 
    				throws CimException 
    {
    	final String constMethodName = "getZones";
    	final TreeSet zones = new TreeSet();
    	
    	// This local hides the field, and a property found below is never stored back, so each
    	// call on an element without a stored property repeats the directory lookup.
    	CimDirectoryElement productSetProperty = getProductSetProperty();
    	
    	if (productSetProperty == null)
    	{
    	    /* get product set property */
	    	String propertyName =
						"ibm-msysPropertyName=ProductSetProperty," + getName();

	        trace.verboseInfo(
	        		"propertyName:\"" + propertyName + "\"",
	        		constClassName ,constMethodName);
			// A NamingException here is rethrown as a CimException with message CIMS0115,
			// carrying the original message as its fill-in.
			try
			{
				if (dirAccess.exists(propertyName))
				{
					productSetProperty =
									new CimDirectoryElement(propertyName,dirAccess);
			        trace.verboseInfo(
			        	"productSetProperty:" +
			        				productSetProperty.toString(),
			        		constClassName ,constMethodName);
				}
			}
			catch(NamingException ex)
			{
				String[] fillins = { ex.getMessage() };
				throw new CimException(messageHandler.getCimMessage(
												"CIMS0115",fillins));
			}
    	}
    	
    	// no product set property, so no zones
    	if (productSetProperty == null)
    	    return zones;
    	
    	/*
     	* get the cesProperty from the ProductSetProperty's ces-Property attribute
     	*/
        String[] cesProperty = 
        					productSetProperty.getMultiValueAttribute("cesProperty");
    
        if (CimExtendedTrace.cvTrcLvl)
        	trace.verboseInfo(
				"CimProductSetDE productSetDE with attributes:" +
    					getAttributes().toString() + 
    			", productSetProperty with attributes:" +
    					productSetProperty.getAttributes().toString() + 
    			"\ncesProperty.length:" + cesProperty.length +
    			", cesProperty.toString():" + cesProperty.toString()
    			,constClassName,constMethodName);
    
        /* break apart cesProperty to get the zones */

        final String zoneKeyEq = "Zone=";
        // The TreeSet keeps zones sorted and drops duplicates. For example, "Zone=B", "Zone=A" and
        // "Zone=A" give {A, B}.
        for(int i = 0; i < cesProperty.length; i++)
        {
        	if (cesProperty[i].startsWith(zoneKeyEq))
        	{
        	    String zoneValue = cesProperty[i].substring(zoneKeyEq.length()); 
        		zones.add(zoneValue);
		        if (CimExtendedTrace.cvTrcLvl)
		        	trace.verboseInfo(
		    	    "added \"" + zoneValue + "\" to TreeSet zones"
		    		,constClassName,constMethodName);
        	}
        }
        
        if (CimExtendedTrace.cvTrcLvl)
        	trace.verboseInfo(
			"zones:" + zones.toString(),constClassName,constMethodName);
        
        return zones;
    }

    /*
     * getzones as a comma delimited string
     */
    public String getZonesAsString(CimDirectoryAccess dirAccess,
    			CimExtendedTrace trace )
    throws CimException 
    {
    	final String constMethodName = "getZonesAsString";
		TreeSet zones = null;
		String zonesString = "";
         
		zones = getZones(dirAccess,trace);
		// This early return is needed because the substring below would get end index -1 for an
		// empty string and throw.
		if (zones.equals(null) || zones.isEmpty())
		    return "";
		
		//-- create comma delimited string of zones ---
        Iterator iterator = zones.iterator();
        while(iterator.hasNext())
        {
            String zone = (String)iterator.next();
	        if (CimExtendedTrace.cvTrcLvl)
	        	trace.verboseInfo(
		    	    "zone:\"" + zone + "\""
		    		,constClassName,constMethodName);
            // For the set {A, B}, this builds "A,B," and the trailing comma is cut off on return,
            // giving "A,B".
            zonesString += zone + ',';
        }
        // chop off last comma
        return zonesString.substring(0, zonesString.length() - 1);        
    }
    
    /**
     * get the type of this product set
     * @return
     */
    public Type getType() {
		return type;
	}
	
	/**
	 * set the type of this product set
	 * @param type
	 */
	public void setType(Type type) {
		this.type = type;
	}
	
	/**
	 * is this product set a ServerPac
	 * @return true if ServerPac, false otherwise
	 */
	public boolean isServerPac() {
		// This defaults to false until setServerPac(true) is called.
		return serverPac;
	}
	
	/**
	 * set whether this product set is a ServerPac
	 * @param isServerPac
	 */
	public void setServerPac(boolean isServerPac) {
		this.serverPac = isServerPac;
	}
}
