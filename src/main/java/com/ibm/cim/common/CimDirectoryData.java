package com.ibm.cim.common;

import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDocument;
import com.ibm.cim.directory.CimElement;
import com.ibm.cim.directory.CimLdapTree;
import com.ibm.cim.directory.CimPropertyElement;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimMessageHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class contains methods to manage system properties. System properties 
 * are read/written to the directory from/to this class.
 */
public class CimDirectoryData implements Cloneable
{
/**
 * Class name used as the source tag in every trace call. cvTrace and cvMessageHandler are static,
 * shared by all instances, and fetched again from CimXMLContext by init in every constructor. init
 * must run before any trace call, clearAllData included.
 */
private static final String cvCN = "CimDirectoryData";
static final String cvCopyright =
  "\n" +
  "Licensed Materials - Property of IBM\n" +
  "5694-A01\n" +
  "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
  "US Government Users Restricted Rights - Use, duplication, or\n" +
  "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
  "Corp.\n";

  /**
   * Constant for the data type String.
   */
  public static final String DATA_TYPE_STRING = "STRING"; 

  /**
   * Constant for the data type Boolean.
   */
  public static final String DATA_TYPE_BOOLEAN = "BOOLEAN"; 

  /**
   * Constant for the data type Integer.
   */
  public static final String DATA_TYPE_INTEGER = "INTEGER"; 

  /**
   * Constant for the data type Table.
   */
  public static final String DATA_TYPE_TABLE = "TABLE"; 

  /**
   * Constant for the file type properties.
   */
  public static final String FILE_TYPE_PROPERTIES = "properties"; 

  /**
   * Constant for the file type DDML.
   */
  public static final String FILE_TYPE_DDML = "DDML"; 

  /**
   * Constant for the public data area. This is the default data area.
   */
  public static final String DATA_AREA_PUBLIC = "CimPublicData";  
  /**
   * Constant for the private data area. This data area is the area where the provider
   * specific values reside.
   */
  public static final String DATA_AREA_PRIVATE = "CimPrivateData";
  /**
   * Constant for the customization data area. This data area is the area where the customization values
   * reside.
   */
  public static final String DATA_AREA_CUSTOMIZATION = "CimCustomizationData";
  
/**
 * CimDirectoryData constructor
 * <P>
 * Creates an instance of <code>CimDirectoryData</code>.
 * 
 *  @throws CimException 
 */
public CimDirectoryData() throws CimException
{
  // Initialize CimDirectoryData
  init();

  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall(null, true, cvCN, "CimDirectoryData");


  // Clear data hashtable just to be save
  clearAllData();

  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall(null, false, cvCN, "CimDirectoryData");
}

/**
 * CimDirectoryData constructor
 * <P>
 * Creates an instance of <code>CimDirectoryData</code>. The specified document 
 * is copied into the created <code>CimDirectoryData</code> object.
 * 
 * @param dirData The directory data object to be copied
 * @throws CimException 
 */
public CimDirectoryData(CimDirectoryData dirData) throws CimException
{
  // Initialize CimDirectoryData
  init();

  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("dirData object", true, cvCN, "CimDirectoryData");


  // Check data  
  if (dirData == null)
  {
    // A null source is rejected. Otherwise the source is cloned and this object takes over the
    // clone's table and base DN. Later changes to either object do not reach the other.
    if (cvTrace.cvTrcLvl)
      cvTrace.diagnostic("Parameter dirData is null.", cvCN, "CimDirectoryData");

    throwInputDataCorruptException();
  }

  // Clear data hashtable just to be save
  clearAllData();

  // Clone the directory data
  dirData = (CimDirectoryData)dirData.clone(null);

  // Set up the base property DN
  ivBasePropertyDN = dirData.getBasePropertyDN();

  // Set up the name value table
  ivNameValueTable = dirData.getHashtable();

  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall(null, false, cvCN, "CimDirectoryData");
}


/**
 * CimDirectoryData constructor
 * <P>
 * Creates an instance of <code>CimDirectoryData</code>. The specified document 
 * is copied into the created <code>CimDirectoryData</code> object.
 * 
 * @param dirData The directory data object to be copied
 * @param includeList To specify the individual data to copy
 * @throws CimException 
 */
public CimDirectoryData(CimDirectoryData dirData, String[] includeList) throws CimException
{
  // Initialize CimDirectoryData
  init();

  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("dirData object", true, cvCN, "CimDirectoryData");


  // Check data  
  if (dirData == null)
  {
    // Same as the copy constructor, but only entries whose keys start with a prefix in includeList
    // are copied. A null list copies all, and an empty array copies none.
    if (cvTrace.cvTrcLvl)
      cvTrace.diagnostic("Parameter dirData is null.", cvCN, "CimDirectoryData");

    throwInputDataCorruptException();
  }

  // Clear data hashtable just to be save
  clearAllData();

  // Clone the directory data
  dirData = (CimDirectoryData)dirData.clone(includeList);

  // Set up the base property DN
  ivBasePropertyDN = dirData.getBasePropertyDN();

  // Set up the name value table
  ivNameValueTable = dirData.getHashtable();

  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall(null, false, cvCN, "CimDirectoryData");
}


/**
 * Loads the content of an input stream into this directory data object 
 * 
 * @param propInputStream The input stream with the content
 * @param fileType  The type of the input file. Supported: properties
 * @throws CimException
 */
public void loadFromFile(InputStream propInputStream, String fileType) throws CimException
{
  // A null file name is shown as a placeholder in trace and diagnostics only.
  loadFromFile(propInputStream, null, fileType);
}

/**
 * Loads the content of an input stream into this directory data object 
 * 
 * @param propInputStream The input stream with the content
 * @param inputFileName The name of the file from which the input stream was opened 
 * @param fileType  The type of the input file. Supported: properties
 * @throws CimException
 */
public void loadFromFile(InputStream propInputStream, String inputFileName, 
                         String fileType) throws CimException
{
  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("File: " + "'" + inputFileName + "' " +  
                         "InputStream: " + propInputStream, true, cvCN, "loadFromFile");


  // Set default values
  if (fileType == null)
  {
    // A null type means properties. The comparison ignores case, so "PROPERTIES" is accepted too.
    fileType = FILE_TYPE_PROPERTIES;
  }                         

  if (inputFileName == null)
  {
    inputFileName = "[no file name]";
  }                         


  // Check the file type
  if (fileType.equalsIgnoreCase(FILE_TYPE_PROPERTIES))
  {
    // Load properties file
    loadPropertiesFile(propInputStream, inputFileName);
  }
  else
  {
    // Every other type, DDML included, is rejected here.
    if (cvTrace.cvTrcLvl)
      cvTrace.diagnostic("Not supported file type: " + fileType, cvCN, "loadFromFile");

    throwInputDataCorruptException();
  }

  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall(null, false, cvCN, "loadFromFile");
}


/**
 * Update this directory data object with the content of the input stream.
 * 
 * @param xmlInputStream The input stream with the content
 * @param inputFileName  The name of the file from which the input stream was opened 
 * @param fileType       The type of the input file. Supported: properties
 * @throws CimException
 */
public void loadXML (InputStream xmlInputStream, String inputFileName, 
                     String fileType) throws CimException
{
  // Load the input file into this object
  loadFromFile (xmlInputStream, inputFileName, fileType);
}


/**
 * Update this directory data object with the data read from the specified configuration DN 
 * in the public data area.
 * <P>
 * Merge is enabled.
 *
 * @param dirAccess The directory access object to talk to the directory
 * @param pCfgDN The configuration DN from where the data has be read
 * @return boolean
 * @throws CimException 
 */
public boolean updateFromDirectory(CimDirectoryAccess dirAccess, String pCfgDN) 
                                                                throws CimException
{
  // Create data area
  String publicArea = CimDirectoryData.DATA_AREA_PUBLIC;

  // Uses the public data area.
  return updateFromDirectory(dirAccess, pCfgDN, publicArea);
} 


/**
 * Update this directory data object with the data read from the specified configuration DN 
 * in of the specified data area.
 * <P>
 * Merge is enabled. An internal data table has to be in place to perform this operation.
 *
 * @param dirAccess The directory access object to talk to the directory
 * @param pCfgDN The configuration DN from where the data shall be read
 * @param areaType The data area from where the data shall be read 
 * @return boolean
 * @throws CimException 
 */
public boolean updateFromDirectory(CimDirectoryAccess dirAccess, String pCfgDN, 
                                   String areaType) 
                                   throws CimException
{
  // Passes update=false, so every directory entry is taken over. Existing entries not in the
  // directory are kept.
  boolean returnCode = false;
  
  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("Configuration DN: " + "'" + pCfgDN + "' " +  
                         "AreaType: " + areaType, true, cvCN, "updateFromDirectory");

  // Update from directory (migration is disabled)   
  returnCode = updateFromDirectory(dirAccess, pCfgDN, areaType, false);
                          
  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("returnCode: " + returnCode, false, cvCN, "updateFromDirectory");

  // Return the return code
  return returnCode;
}


/**
 * Migrates elements from the directory into this document.
 * This method is similar to <CODE>updateFromDirectory</CODE>, but only data 
 * that already exists in this object is taken over from the specified configuration DN.
 * <P>
 * An internal data table has to be in place to perform this operation.
 * 
 * @param dirAccess The directory access object to talk to the directory
 * @param pCfgDN The configuration DN from where the data shall be read
 * @return boolean
 * @throws CimException 
 */
public boolean migrateFromDirectory(CimDirectoryAccess dirAccess, String pCfgDN) 
                                                  throws CimException
{
  // Create data area
  String publicArea = CimDirectoryData.DATA_AREA_PUBLIC;

  // Uses the public data area.
  return migrateFromDirectory(dirAccess, pCfgDN, publicArea);
} 


/**
 * Migrates elements from the directory into this document.
 * This method is similar to <CODE>updateFromDirectory</CODE>, but only data 
 * that already exists in this object is taken over from the specified configuration DN.
 * <P>
 * An internal data table has to be in place to perform this operation.
 * 
 * @param dirAccess The directory access object to talk to the directory
 * @param pCfgDN The configuration DN from where the data shall be read
 * @param areaType The data area from where the data shall be read 
 * @return boolean
 * @throws CimException 
 */
public boolean migrateFromDirectory(CimDirectoryAccess dirAccess, String pCfgDN,
                                    String areaType) throws CimException
{
  // update=true: only entries whose name (table name for table keys) already exists here are
  // overwritten. Directory entries with new names are ignored.
  boolean returnCode = false;
  
  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("Configuration DN: " + "'" + pCfgDN + "' " +  
                         "AreaType: " + areaType, true, cvCN, "migrateFromDirectory");


  // Update form directory (migration is enabled)  
  returnCode = updateFromDirectory(dirAccess, pCfgDN, areaType, true);
     
  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("returnCode: " + returnCode, false, cvCN, "migrateFromDirectory");

  // Return return code
  return returnCode;
} 


/**
 * Read the directory content in an existing data object. The previous content of  
 * the data object is discarded.
 * <P>
 * Merge is disabled. An internal data table has to be in place to perform this operation.
 * 
 * @param dirAccess The directory access object to talk to the directory
 * @param pCfgDN The configuration DN from where the data shall be read
 * @return boolean
 * @throws CimException 
 */
public boolean readFromDirectory(CimDirectoryAccess dirAccess, String pCfgDN) 
                                                       throws CimException
{
  // Create data area
  String publicArea = CimDirectoryData.DATA_AREA_PUBLIC;

  // Uses the public data area.
  return readFromDirectory(dirAccess, pCfgDN, publicArea);
} 


/**
 * Read the directory content in an existing data object. The previous content of  
 * the data object is discarded.
 * <P>
 * Merge is disabled. An internal data table has to be in place to perform this operation.
 * 
 * @param dirAccess The directory access object to talk to the directory
 * @param pCfgDN The configuration DN from where the data shall be read
 * @param areaType The data area from where the data shall be read 
 * @return boolean
 * @throws CimException 
 */
public boolean readFromDirectory(CimDirectoryAccess dirAccess, String pCfgDN,
                                    String areaType) 
                                    throws CimException
{
  // The table is emptied before the read. A false return therefore leaves only what was taken over
  // before the failure, not the previous content.
  boolean returnCode = false;
  
  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("Configuration DN: " + "'" + pCfgDN + "' " +  
                         "AreaType: " + areaType, true, cvCN, "readFromDirectory");


  // Clear all property records
  clearAllData();

  // Update from directory  
  returnCode = updateFromDirectory(dirAccess, pCfgDN, areaType, false);
      
  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("returnCode: " + returnCode, false, cvCN, "readFromDirectory");

  // Return the return code
  return returnCode;
} 


/**
 * Write the content of a data object into the public area of a specified configuration DN. 
 * <P>
 * Merge is disabled and overwrite is enabled. An internal data table has to be in place 
 * to perform this operation.
 * 
 * @param dirAccess The directory access object to talk to the directory
 * @param pCfgDN The configuration DN where the data shall be written
 * @throws CimException 
 */
public void writeToDirectory(CimDirectoryAccess dirAccess, String pCfgDN) 
                                                       throws CimException
{
  // Create data area
  String areaType = CimDirectoryData.DATA_AREA_PUBLIC;

  // Uses the public area, with the fixed overwrite mode chosen in the next overload.
  writeToDirectory(dirAccess, pCfgDN, areaType);
} 


/**
 * Write the content of a data object into a specified configuration DN
 * of a specified area.
 * <P>
 * Merge is disabled and overwrite is enabled. An internal data table has to be in place 
 * to perform this operation.
 * 
 * @param dirAccess The directory access object to talk to the directory
 * @param pCfgDN The configuration DN where the data shall be written
 * @param areaType The data area where the data shall be written 
 * @throws CimException 
 */
public void writeToDirectory(CimDirectoryAccess dirAccess, String pCfgDN,
                                String areaType) 
                                throws CimException
{
  // Write mode codes passed to putDirectorySubTree: 0 overwrite, 1 merge, 2 overwrite and merge, 3
  // add.
  int writeMode = 0x0;
  
  // Both flags are fixed, so this overload always writes with mode 0 (overwrite).
  boolean bOverwrite = true;
  boolean bMerge = false;
  
  // Determine the write mode based on the truth of the input parameters  
  if (bOverwrite)
  {
    if (bMerge)
    {
      // Overwrite and merge
      writeMode = 2;
    }      
    else
    {
      // Overwrite
      writeMode = 0;
    }  
  }
  else
  {
    if (bMerge)
    {
      // Merge
      writeMode = 1;
    }
    else
    {
      // Add
      writeMode = 3;
    }  
  }
   
 
  // Call writeToDirectory to perform the operation
  writeToDirectory(dirAccess, pCfgDN, writeMode, areaType);
} 


/**
 * Write the content of a data object into a specified configuration DN 
 * of a specified area with the specified write mode.
 * <P>
 * An internal data table has to be in place to perform this operation.
 * 
 * @param dirAccess The directory access object to talk to the directory
 * @param pCfgDN The configuration DN where the data shall be written
 * @param writeMode Indicates the way the configuration element is to be written 
 * @param areaType The data area where the data shall be written 
 * @throws CimException 
 */
public void writeToDirectory(CimDirectoryAccess dirAccess, String pCfgDN,
                                int writeMode, String areaType) throws CimException
{
  // Sets the base property DN first, so getDN works after a write. It then builds a tree rooted at
  // an internal element for the area and fills it from the table. The whole tree is handed to
  // putDirectorySubTree at pCfgDN.
  CimLdapTree       ldapTree       = null;
  CimPropertyElement ldapElement    = null;

  String            propertyName   = null;
  String            propertyType   = null;
  String            propertyValue  = null;


  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("Configuration DN: " + "'" + pCfgDN + "' " +  
                         "AreaType: " + areaType + "' " +
                         "WriteMode: " + writeMode, true, cvCN, "writeToDirectory");


  // Check data 
  if (dirAccess == null || pCfgDN == null || areaType == null)
  {
    if (cvTrace.cvTrcLvl)
      cvTrace.diagnostic("One or more Parameter == null", cvCN, "writeToDirectory");

    throwInputDataCorruptException();
  }  
  
  // Set up the base property DN
  setBasePropertyDN(pCfgDN, areaType);
 
  // Create an empty tree
  ldapTree = new CimLdapTree(pCfgDN);

  // Set name area in tree
  propertyName  = areaType;
  // Name, type and value of the root are all the area name. The type must stay equal to areaType,
  // because updateFromDirectory accepts a root only when its property type matches the requested
  // area.
  propertyType  = areaType;
  propertyValue = areaType; 

  ldapElement  = new CimPropertyElement(ldapTree.getDocument(), propertyName,
                                                propertyType,
                                                propertyValue);

  // Set up to be an internal element
  ldapElement.setInternal(true);

  // Set the root element
  ldapTree.setRoot(ldapElement);

  // Copy the content of the table into the new XML document
  processNameValueTable(ldapTree.getDocument(), ldapElement);

  // Use the directory access object to write the docuement  
  dirAccess.putDirectorySubTree(pCfgDN, ldapTree.getDocument(), writeMode);

  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall(null, false, cvCN, "writeToDirectory");
}


/**
 * Copies the data from the specified directory data object into this one. 
 * 
 * @param dirData The directory data object to be copied
 * @throws CimException 
 */
public void updateFromCimDirectoryData (CimDirectoryData dirData) throws CimException
{
  // Entries of dirData replace entries with the same key here. Keys found only in this object are
  // kept. The base DN is not taken over. Each value is cloned here and again in setData.
  Hashtable nameValueTable  = null;
  Enumeration enumeration   = null;

  Object value              = null;

  String key                = null;

  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("CimDirectoryData: " + dirData, true, cvCN, "updateFromCimDirectoryData");


  // Get the name value table from the specified directory data object
  nameValueTable = dirData.getHashtable();

  // Get all Keys
  enumeration=nameValueTable.keys();

  // Loop through all keys
  while (enumeration.hasMoreElements())
  {
    // Get the key
    key = new String((String)enumeration.nextElement());

    // Get the data for this key
    value = dirData.getData(key);

    // Add a copy of the data to this object
    setData(key, getClonedData(value));
  }


  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall(null, false, cvCN, "updateFromCimDirectoryData");
}


/**
 * Returns the DN of the specified data object
 * 
 * @param name The name of the property 
 * @return java.lang.String The DN of the property
 * @throws CimException 
 */
public String getDN(String name) throws CimException
{
  // Requires a base DN (set by a read, update or write) and stored data under the table name part
  // of name. Example: with pCfgDN "cn=cfg" and the public area, name "timeout" gives
  // "<attr>=timeout,<attr>=CimPublicData,cn=cfg", where <attr> is the property-name attribute.
  String dn = null;
  
  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("data name: " + name, true, cvCN, "getDN");

    
  // Check if Base Property DN available
  if (ivBasePropertyDN == null)
  {
    if (cvTrace.cvTrcLvl)
      cvTrace.externalCall("No Base Property DN available for data: " + name, 
                            false, cvCN, "getDN");

    throwInputDataCorruptException();
  }

  // Check if data is available for the specified name
  if (getData(CimTable.getTableNameFromKey(name))==null) 
  {
    if (cvTrace.cvTrcLvl)
      cvTrace.diagnostic("No Data available for name: " + name, cvCN, "getDN");

    throwInputDataCorruptException();
  }
  
  // Set up the DN
  dn = new String("ibm-msysPropertyName" +
                  "=" + 
                  name +
                  "," +
                  ivBasePropertyDN);
      
  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("dn: " + dn, false, cvCN, "getDN");
  
  // Return the DN
  return dn;
}


/**
 * Returns the data type for the specified identifier.
 * <P> 
 * Supported data types are:
 * <UL>
 * <LI>String 
 * <LI>Boolean 
 * <LI>Integer 
 * <LI>CIMTable 
 * </UL>
 * @param id The id for which the data type shall be returned
 * @return String The result data type
 */
public String getType(String id) throws CimException
{
  // An absent id gives null from getData, which matches none of the types and so raises the
  // unsupported-type error as well.
  String        type  = null;

  Object        obj  = null;
    
  obj = getData(id);

  // Check the type of the data object
  if (obj instanceof Boolean)
  {
    type = DATA_TYPE_BOOLEAN;
  }
  else
  {
    if (obj instanceof Integer)
    {
      type = DATA_TYPE_INTEGER;
    }
    else
    {
      if (obj instanceof String)
      {
        type = DATA_TYPE_STRING;
      }
      else
      {
        if (obj instanceof CimTable)
        {
          type = DATA_TYPE_TABLE;
        }
        else
        {
          if (cvTrace.cvTrcLvl)
            cvTrace.diagnostic("Unsupported Data type: " + obj, cvCN, "getType");

          throwInputDataCorruptException();
        }  
      }
    }
  }
      
  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("id: " + id +  
                         " " +
                         "ElementType: " + type, false, cvCN, "getType");

  // Return the type
  return type;
}


/**
 * Associates a DDML table with the specified identifier in the 
 * data object. If the identifier is already used for a different data element, 
 * its previous value is replaced.
 * 
 * @param id The identifier with which the specified table is to be associated
 * @param table The table to be associated with the specified id
 * @throws CimException 
 */
public void setTable(String id, CimTable table) throws CimException
{
  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("id: " + id + " " + "Table: " +
                         "[no trace]",
                         true, cvCN, "setTable");

  // The entry trace prints a placeholder, and the table contents go to verbose trace only. A table
  // without a name takes the id as its name. This changes the caller's object before setData
  // stores a clone.
  if (cvTrace.cvTrcLvl)
    cvTrace.verboseInfo("Table: " + table, cvCN, "setTable");

  // Check if the specified table is null
  if (table == null)
  {
    if (cvTrace.cvTrcLvl)
      cvTrace.diagnostic("table is null", cvCN, "setTable");

    throwInputDataCorruptException();
  }  

  // Take over the id if not available
  if (table.getName()==null) table.setName(id); 
  
  // Add the table with the specified name
  setData(id, table);

  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall(null, false, cvCN, "setTable");
}


/**
 * Returns the DDML table to which the specified identifier is mapped in the 
 * data object.
 * <P>
 * If no mapping for the specified id exists in the data object null is returned.
 * 
 * @param id The identifier for which the result table shall be returned
 * @return CimTable The result table
 */
public CimTable getTable(String id) throws CimException
{
  // Absent id gives null, and a value that is not a table raises the input-data error. For a table
  // key, getData returns a cell, never a table, so such a key ends in the error or null.
  CimTable table  = null;

  Object obj = null;
    
  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("id: " + id, true, cvCN, "getTable");


  obj = getData(id);

  if (obj!=null)
  {
    // Check if a table was found
    if (obj instanceof CimTable)
    {
      // Init. the table
      table = (CimTable)obj;
    }  
    else
    {
      if (cvTrace.cvTrcLvl)
        cvTrace.diagnostic("Unsupported Data type: " + obj, cvCN, "getTable");

      throwInputDataCorruptException();
    }  
  }
      
  // Trace table content
  if (cvTrace.cvTrcLvl)
    cvTrace.verboseInfo("Table: " + table, cvCN, "getTable");

  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("Table: " +
                         "[no trace]",
                         false, cvCN, "getTable");

  // Return the table
  return table;
}


/**
 * Associates the specified boolean value with the specified identifier in the 
 * data object. If the identifier is already used for a different data element, 
 * its previous value is replaced.
 * 
 * @param id The identifier with which the specified Boolean Value is to be 
 * associated
 * @param bool The boolean value to be associated with the specified id
 * @throws CimException 
 */
public void setBoolean(String id, boolean bool) throws CimException
{
  // Add the specified boolean value with the specified name
  setData(id, Boolean.valueOf(bool));

  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("id: " + id + " " + "Value: " + bool, false,
                         cvCN, "setBoolean");
}


/**
 * Returns the boolean object to which the specified identifier is mapped in 
 * this data object. 
 * <P>
 * If no mapping for the specified id exists in the data object false is returned.
 * 
 * @param id The identifier for which the result boolean shall be returned
 * @return boolean The result boolean
 * @throws CimException 
 */
public boolean getBoolean(String id) throws CimException
{
  // Absent id gives false. A stored string is converted by Boolean.valueOf, which gives true only
  // for "true" in any case. Integers and tables raise the input-data error.
  boolean bool  = false;
  Object  obj   = null;
    
  obj = getData(id);
  if (obj!=null)
  {
    // Check if a Boolean was found
    if (obj instanceof Boolean)
    {
      bool = ((Boolean)obj).booleanValue();
    }  
    else
    {
      // Check if a String was found
      if (obj instanceof String)
      {
        // Convert the String into a boolean
        Boolean b = Boolean.valueOf((String)obj);
        if (b!=null)
        {
          bool = b.booleanValue();
        }
        else
        {
          if (cvTrace.cvTrcLvl)
            cvTrace.diagnostic("String is not a boolean: " + obj, cvCN, "getBoolean");

          throwInputDataCorruptException();
        }  
      }  
      else
      {
        if (cvTrace.cvTrcLvl)
          cvTrace.diagnostic("Unsupported Data type: " + obj, cvCN, "getBoolean");

        throwInputDataCorruptException();
      }  
    }  
  }
      
  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("id: " + id + " " + "Boolean: " + bool, false, cvCN, "getBoolean");

  // Return the boolean
  return bool;
}


/**
 * Associates the specified int with the specified identifier in the 
 * data object. If the identifier is already used for a different data element, 
 * its previous value is replaced.
 * 
 * @param id The identifier with which the specified Integer value is to be associated
 * @param i The Integer value to be associated with the specified id
 * @throws CimException 
 */
public void setInt(String id, int i) throws CimException
{
  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("id: " + id + " " + "Value: " + i, true,
                          cvCN, "setInt");

  // Add the specified integer value with the specified name
  setData(id, Integer.valueOf(i));
}


/**
 * Returns the Integer object to which the specified identifier is mapped in 
 * this data object. 
 * <P>If no mapping for the specified id exists in the data object 0 is returned.
 * 
 * @param id The identifier for which the result Integer shall be returned
 * @return int The result integer
 * @throws CimException 
 */
public int getInt(String id) throws CimException
{
  // Absent id gives 0. A stored string is converted by Integer.valueOf. A non-numeric string makes
  // it throw NumberFormatException, which propagates as is.
  int i         = 0;

  Object obj   = null;
    
  obj = getData(id);
  if (obj!=null)
  {
    // Check if an Integer was found
    if (obj instanceof Integer)
    {
      i = ((Integer)obj).intValue();
    }  
    else
    {
      // Check if a String was found
      if (obj instanceof String)
      {
        // Convert the String into an integer
        Integer intObj = Integer.valueOf((String)obj);
        if (intObj!=null)
        {
          i = intObj.intValue();
        }
        else
        {
          if (cvTrace.cvTrcLvl)
            cvTrace.diagnostic("String is not a integer: " + obj, cvCN, "getInt");

          throwInputDataCorruptException();
        }  
      }  
      else
      {
        if (cvTrace.cvTrcLvl)
          cvTrace.diagnostic("Unsupported Data type: " + obj, cvCN, "getInt");

        throwInputDataCorruptException();
      }  
    }  
  }
      
  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("id: " + id + " " + "Integer: " + i, false, cvCN, "getInt");

  // Return the integer
  return i;
}


/**
 * Associates the specified string with the specified identifier in the 
 * data object. If the identifier is already used for a different data element, 
 * its previous value is replaced.
 * 
 * @param id The identifier with which the specified String value is to be associated
 * @param string The String value to be associated with the specified id
 * @throws CimException 
 */
public void setString(String id, String string) throws CimException
{
  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("id: " + id + " " + "Value: " + string, true, cvCN, "setString");

  // Add the specified String value with the specified name
  setData(id, string);
}


/**
 * Returns the string object to which the specified identifier is mapped in 
 * this data object. 
 * <P>
 * If no mapping for the specified id exists in the data object null is returned.
 * 
 * @param id The identifier for which the result string shall be returned
 * @return String The result string
 * @throws CimException 
 */
public String getString(String id) throws CimException
{
  // No conversion is done. Only a stored String is returned; an Integer, Boolean or table raises
  // the input-data error. Absent id gives null.
  String str    = null;

  Object obj   = null;
    
  obj = getData(id);
  if (obj!=null)
  {
    // Check if a String was found
    if (obj instanceof String)
    {
      // Init. the string
      str = (String)obj;
    }  
    else
    {
      if (cvTrace.cvTrcLvl)
        cvTrace.diagnostic("Unsupported Data type: " + obj, cvCN, "getString");

      throwInputDataCorruptException();
    }  
  }
      
  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall("id: " + id + " " + "String: " + str, false, cvCN, "getString");

  // Return the string
  return str;
}


/**
 * Adds the specified data object to this document. If the data for the specified identifier is 
 * already there, it is replaced.
 * <P>
 * Note the referenced value object is cloned before added to the table.
 * @param id The identifier of the data object.
 * @param value The data object
 * @throws CimException 
 */
public void setData(String id, Object value) throws CimException
{
  // Trace the data
  if (cvTrace.cvTrcLvl)
    cvTrace.verboseInfo("id: " + id +  "Value: " + value, cvCN, "setData");

  // Verify property ID
  verifyID (id);

  // Check if a supported object is passed
  if (   value instanceof CimTable   
      || value instanceof String
      || value instanceof Boolean
      || value instanceof Integer)
  {
    // Take over a copy of the value
    ivNameValueTable.put(new String(id), getClonedData(value));
  }
  else
  {
    // Null and any type other than CimTable, String, Boolean and Integer end here. Accepted values
    // are stored as clones under a new key string, so later changes to the caller's table do not
    // reach this object.
    if (cvTrace.cvTrcLvl)
      cvTrace.diagnostic("Unsupported Data type: " + value, cvCN, "setData");

    throwInputDataCorruptException();
  }  
}


/**
 * Returns the data element for the specified id in this object.
 * 
 * @param id The id under which the result object is stored in the data object.
 * @return Object The result data object
 * @throws CimException 
 */
public Object getData(String id) throws CimException
{
  Object obj = null;
  
  // Verify property ID
  verifyID (id);

  // A table key is resolved in two steps. The stored table is looked up by the name part of the
  // key, then the key's cell coordinates are followed from level 0. Such a key never yields a
  // CimTable, only a cell value or null. If the name maps to a value that is not a table, that
  // value is returned unchanged.
  if (CimTable.isTableKey(id))
  {
    obj = ivNameValueTable.get(CimTable.getTableNameFromKey(id));
    obj = getTableCell(obj, id, 0);
  }  
  else
  {
    obj = ivNameValueTable.get(id);
  }  

  // Trace the data
  if (cvTrace.cvTrcLvl)
    cvTrace.verboseInfo("id: " + id + " " + "Value: " + obj, cvCN, "getData");

  // Return the object
  return obj; 
}

/**
 * Returns the content of a table cell from the specified table cell. The cell coordinates 
 * are belonging to the specified nesting level from the specified key.
 * 
 * @param obj The data object from where the cell content shall be returned
 * @param id The key to the cell. It holds the coordinate for the specified level
 * @param level The level to which the coordinates belong that must be used to 
 *              return the cell from the specified data object.
 * @return Object The cell
 */
private Object getTableCell(Object obj, String id, int level)
{
  // Walks one nesting level per call. The key holds a row and column for each level, and a cell
  // holding another table is descended into with the next level. The walk ends at the first cell
  // that is not a table.
  CimTable table  = null;
 
  // Check if the specified obj is a table
  if (obj!=null && obj instanceof CimTable)
  {
    // Cast the object into a table
    table=(CimTable)obj;

    // Get the specified cell from the internal table
    int row = CimTable.getKeyNumber(id, level, true);
    int col = CimTable.getKeyNumber(id, level, false);

    // A coordinate of -1 for this level ends the lookup with null instead of returning the table
    // reached so far.
    if (row==-1 || col==-1)
    {
      // Return a null value
      return null;
    }
     
    // Get the row that is holding the cell
    Object [] rowObj = table.getRow(row);
    // A row that the table does not have also gives null rather than an error.
    if (rowObj==null)
    {
      // Return null if no row is found
      return null;
    }
    
    // Get the cell from the row
    obj = rowObj[col];
    
    // Check if the content is an internal table
    if (obj!=null && obj instanceof CimTable)
    {
      // Call get table cell recursively
      return getTableCell(obj, id, ++level);
    }
  }

  // Return the obj that holds the specified value 
  return obj; 
}


/**
 * Returns the data object as a <code>String</code> with the following format:
 * <P>
 * word=word
 * <BR>
 * word=word
 * <BR>
 * word={"word",...{"word",...}};
 *
 * @return String The string representation of this data object
 */
public String toString() 
{
  // Order follows the Hashtable enumeration. Tables are appended through their own toString, and
  // no separator is added after them.
  String properties = null;

  StringBuffer propBuffer = null;
  
  String propertyName = null;
  String propertyType = null;

  Object obj = null;

  Enumeration enumeration = null;

  // Create the buffer
  propBuffer = new StringBuffer(100000);

  // Get the enumeration 
  enumeration=ivNameValueTable.keys();

  // Loop through the property records
  while (enumeration.hasMoreElements()) 
  {   
    // Get the object
    obj = enumeration.nextElement();

    // Cast in a String type object
    propertyName = (String)obj;

    // Get the Object
    obj = ivNameValueTable.get(propertyName);

    if (obj instanceof String)
    {
      propertyType = DATA_TYPE_STRING;

      propBuffer.append(propertyName);

      propBuffer.append("=");

      propBuffer.append((String)obj);
    }
    else if (obj instanceof Integer)
    {
      propertyType = DATA_TYPE_INTEGER;

      propBuffer.append(propertyName);

      propBuffer.append("=");

      propBuffer.append((Integer)obj);
    }
    else if (obj instanceof Boolean)
    {
      propertyType = DATA_TYPE_BOOLEAN;

      propBuffer.append(propertyName);

      propBuffer.append("=");

      propBuffer.append((Boolean)obj);
    }
    else if (obj instanceof CimTable)
    {
      propertyType = DATA_TYPE_TABLE;

      // Append the content
      propBuffer.append((((CimTable)obj)).toString());

      // Cycle loop to make sure line separator is not dupliacted
      continue;
    }
   
    // Append line separator
    propBuffer.append(System.getProperty("line.separator"));    
  }  // End while

  // Get the result as String
  properties = propBuffer.toString();

  return properties;
}


/**
 * This method deletes all data records of this object table. 
 */
public void clearAllData()
{
  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall(null, true, cvCN, "clearAllData");


  // Create a name value hashtable
  ivNameValueTable = new Hashtable();


  // Trace external call
  if (cvTrace.cvTrcLvl)
    cvTrace.externalCall(null, false, cvCN, "clearAllData");
}


/**
 * Creates and returns a copy of the data object.
 * 
 * @param includeList If not null, only data whose keys start with one of these 
 *                    prefixes is copied
 * @return Object The clone of this data object
 * @throws CimException 
 */
private Object clone(String[] includeList) throws CimException
{
  // A null includeList copies all entries, and an empty array copies none. A key is copied when it
  // starts with any listed prefix. A key matching several prefixes is copied once per match, with
  // the same value. Values are cloned here and again in setData.
  Object obj = null;
  
  CimDirectoryData dirData = null;

  // Create a document data object
  dirData = new CimDirectoryData();

  // Check the base property DN
  if (getBasePropertyDN()!=null)
  {
    // Set up the base property DN
    dirData.ivBasePropertyDN = new String(getBasePropertyDN());
  }

  // Create an enumeration for the name value table
  Enumeration e = getHashtable().keys();

  // Read out all elements and add them to the new data object
  while (e.hasMoreElements())
  {
    String key = (String)e.nextElement();

    if (includeList!=null)
    {
      // Check if key is in specified include data list 
      for (int i=0; i<includeList.length; i++)
      {
        String include = includeList[i];
        // Prefix match, not equality: "abc" also selects "abcdef".
        if (key.startsWith(include))
        {
          // Copy the data element               
          dirData.setData(new String(key), getClonedData(getData(key)));
        }
      }
    }
    else
    {
      // Copy the data element               
      dirData.setData(new String(key), getClonedData(getData(key)));
    }                   
  }

  return dirData;
}
 

/**
 * Creates and returns a copy of the data object.
 * 
 * @return Object The clone of this data object
 * @exception java.lang.CloneNotSupportedException 
 */
public Object clone() throws java.lang.CloneNotSupportedException
{
  // A CimException from the copy is reported as CloneNotSupportedException, keeping only its
  // message.
  try
  {
    return clone(null);
  }
  catch (CimException ex)
  {
    throw new CloneNotSupportedException(ex.getMessage());
  }
}
 

/**
 * Sets the base property DN.
 * 
 * @param pCfgDN The configuration DN
 * @param areaType The data area 
 */
void setBasePropertyDN(String pCfgDN, String areaType)
{
  // Example: pCfgDN "cn=cfg" and area "CimPublicData" give "<attr>=CimPublicData,cn=cfg", with
  // <attr> the property-name attribute used by getDN.
  ivBasePropertyDN = new String("ibm-msysPropertyName" +
                                "=" + 
                                areaType +
                                "," +
                                pCfgDN);
}


/**
 * Gets the base property DN.
 * 
 * @return a String containing the base property DN 
 */
public String getBasePropertyDN()
{
  return ivBasePropertyDN;
}


/**
 * Gets the private hashtable.
 * 
 * @return Hashtable containing a ref. to the internal hashtable 
 */
public Hashtable getHashtable()
{
  // Returns the live table, not a copy. Changes made through it skip verifyID and cloning.
  // clearAllData installs a new table instead of emptying this one, so a reference taken earlier
  // keeps the old entries.
  return ivNameValueTable;
}


/**
 * Returns an enumeration of the keys in this data object.
 *
 * @return Enumeration containing the keys of this object 
 */
public Enumeration elements()
{
  // Despite the name, this enumerates the keys, not the values.
  return ivNameValueTable.keys();
}


/**
 * verifyID
 * <P>
 * Checks if the identifier is valid.
 *
 * @param id The identifier to be checked
 * @exception com.ibm.cim.common.CimException if the identifier does not follow
 *            the rules.
 */
 private void verifyID(String id) throws CimException
 {
   // Trace internal call
   if (cvTrace.cvTrcLvl)
     cvTrace.internalCall("id: " + id, true, cvCN, "verifyID");

  // Check if an id is specified
  if (id==null)
  {
    // Null ids and ids containing '=' are rejected. getDN places the id as the value in
    // "name=id,...", where another '=' would change the DN.
    if (cvTrace.cvTrcLvl)
      cvTrace.diagnostic("No id specified", cvCN, "verifyID");

    throwInputDataCorruptException();

  }

  // Check if a specified equals character is available
  if (id.indexOf('=')!=-1)
  {
    if (cvTrace.cvTrcLvl)
      cvTrace.diagnostic("A equals character is not allowed in the id: " + id, cvCN, "verifyID");

    throwInputDataCorruptException();
  }
 }


 /**
 * Load properties (key-value pairs) from the specified input stream to the
 * data object. Empty lines and lines starting with '#' are ignored.
 *
 * @param propInputStream
 *        The input stream
 * @param propFileName
 *        The name of the properties file
 * @throws CimException
 *         Error reading properties
 */
 private void loadPropertiesFile(InputStream propInputStream, String propFileName) throws CimException
 {
   // Trace internal call
   if (cvTrace.cvTrcLvl)
     cvTrace.internalCall("Properties File: " + "'" + propFileName + "' " +
                          "InputStream: " + propInputStream, true, cvCN, "loadPropertiesFile");

  // Only lines whose first character is '#' are comments; a '#' after leading blanks is parsed as
  // data. Lines of only whitespace are skipped. The reader uses the platform default charset and
  // is not closed, so the caller keeps and closes propInputStream. Later lines with the same key
  // replace earlier ones.
  String            value     = null;
  String            key     = null;
  String            line    = null;

  BufferedReader    reader  = null;

  CimKeywordValue   keyValue = null;

  try
  {
    // Create buffer reader
    reader = new BufferedReader(
                   new InputStreamReader(propInputStream));

    // Read input line by line
    line = reader.readLine();

    // Loop until null is read
    while (line!=null)
    {
      // Ignore empty lines and lines that are comments
      if (   !line.startsWith("#")
          && !line.trim().equals(""))
      {
        keyValue = new CimKeywordValue(line);
        key = keyValue.getKeyword();
        value = keyValue.getValue();

        // Check if key specifies a table
        if (CimTable.isTableKey(key))
        {
          // Create a new DdmlTable object
          CimTable table = new CimTable(key);

          // Load values into the table
          table.loadCSV(value);

          // Determine the name of the table
          String tableName = table.getName();

          // An inner-table line (level above 1) is attached to the table already stored under the
          // same name, so the outer table's line must come earlier in the file. If a level-1 line
          // for that name comes later, the inner table is first stored on its own and then
          // replaced by the outer one.
          Object obj = getData(tableName);
          if (obj!=null && obj instanceof CimTable && CimTable.getTableLevel(key)>1)
          {
            // The name of the table is the same as the name of the main table
            CimTable outerTable = (CimTable)obj;

            outerTable.setInnerTable(key, table);
          }
          else
          {
            setData(tableName, table);
          }  
        }
        else
        {
          // Set the data value for the specified key in the data object
          setData(key, value);
        } 
      }

      // Read next line
      line = reader.readLine();
    }
  }
  catch (IOException ex)
  {
    // A read failure midway leaves the entries loaded so far in this object.
    if (cvTrace.cvTrcLvl)
      cvTrace.diagnostic("IO error while access file: " + propFileName, cvCN, "loadPropertiesFile");

    throwInputDataCorruptException();
  }



   // Trace internal call
   if (cvTrace.cvTrcLvl)
     cvTrace.internalCall(null, false, cvCN, "loadPropertiesFile");
 } 


 /**
 * This method reads the directory access object for the specified property 
 * data area and configuration DN. Based on the content of the directory
 * document this data object is populated
 *
 * @param dirAccess The Cim directory access object to access the directory
 * @param pCfgDN The configuration DN for which properties shall be read
 * @param areaType The type of the property data area
 * @param update - If set to true, only data that already exists in this object 
 *                 is taken over from the directory. 
 *                 If set to false, all directory data is taken over. 
 * @return false if the directory data could not be processed
 */
 private boolean updateFromDirectory(CimDirectoryAccess dirAccess, String pCfgDN, 
                                 String areaType, boolean update) 
                                                          throws CimException
 {
  // DOM document holding the directory data
  Document propertyDocument  = null;
  // The base property DN is set before the fetch and stays set even when the read fails. The
  // subtree is read at that base DN, not at pCfgDN. Its document element must be a
  // CimPropertyElement whose type equals areaType, which is how writeToDirectory builds the root.
  Node    documentNode    = null;

  // Property element used in processing of the document 
  CimPropertyElement propertyElement = null;

  // Root element
  CimPropertyElement root            = null;

  // Return code from the operation
  boolean returnCode = true;

   // Trace internal call
   if (cvTrace.cvTrcLvl)
     cvTrace.internalCall("Configuration DN: " + "'" + pCfgDN + "' " +  
                           "AreaType: " + areaType, true, cvCN, 
                           "updateFromDirectory");


  // Check data
  if (dirAccess == null || pCfgDN == null || areaType == null)
  {
    if (cvTrace.cvTrcLvl)
      cvTrace.diagnostic("One or more Parameter == null", cvCN, 
                              "updateFromDirectory");

    throwInputDataCorruptException();
  }

  // Every CimException raised inside this block, including the ones raised below for a missing
  // subtree or root, is caught and turned into a false return. The null-argument check above is
  // outside the block and propagates. Entries taken over before a failure stay in this object.
  try
  {
    // Set up the base property DN
    setBasePropertyDN(pCfgDN, areaType);


    // If system property nodes are already configured, they are read from
    // the directory and put in a DOM document
    propertyDocument = dirAccess.getDirectorySubTree(getBasePropertyDN());


    // Check if a document was returned
    if (propertyDocument != null)
    {
      // Get the document element
      documentNode = propertyDocument.getDocumentElement();

      // Check if the document element is a property element
      if (documentNode instanceof CimPropertyElement)
      {
        // Cast the element into a property element
        propertyElement = (CimPropertyElement)documentNode;

        // Check if the element type is the same as the one requested
        if (propertyElement.getPropertyType().equals(areaType))
        {
          // Set up the root element
          root = propertyElement;
        }
      }

      // Check if a root element was found
      if (root != null)
      {
        // Process all property elements
        processPropertyElement(root, update);
      }
      else
      {
        if (cvTrace.cvTrcLvl)
          cvTrace.diagnostic("No root Element.", cvCN, "updateFromDirectory");

        throwInputDataCorruptException();
      }
    }
    else
    {
      if (cvTrace.cvTrcLvl)
        cvTrace.diagnostic("No directory sub tree for DN: " + pCfgDN, cvCN, "updateFromDirectory");

      throwInputDataCorruptException();
    }
  }
  catch (CimException ex)
  {
      // Reset return code to failure
      returnCode = false;
  }

   // Trace internal call
   if (cvTrace.cvTrcLvl)
     cvTrace.internalCall(null, false, cvCN, "updateFromDirectory");

  return returnCode;
 }


 /**
 * This method processes the child Property Elements of the specified element.
 *
 * @param parentLdapElement The parent property element 
 * @param update Set to true to take over only data that already exists in this object
 *               Set to false to take over all data
 * @exception CimException Error in the internal document structure or table
 */
private void processPropertyElement(CimPropertyElement parentLdapElement, boolean update) 
                                                                throws CimException
 {
  // LDAP element processed
  CimElement        ldapElement = null;

  // Property element used in processing of the document 
  CimPropertyElement propertyElement = null;

  // Attributes read from the property element
  String        propertyName  = null;
  // Children are processed in document order, so an outer table's element must come before its
  // inner-table elements for setInnerTable to be used. In update mode, a table key is taken over
  // only when its outer table already exists here. A non-numeric integer value makes the Integer
  // constructor throw NumberFormatException, which is not a CimException and passes through the
  // catch in updateFromDirectory.
  String        propertyType  = null;
  String        propertyValue = null;

  // Get the list of child elements from the passed parent element
  NodeList nl=parentLdapElement.getChildNodes();

  // Loop through all children
  for (int i=0; i<nl.getLength(); i++)
  {
    // Check if a property element was found
    if (nl.item(i) instanceof CimPropertyElement)
    {

      // Cast the element into a property element
      propertyElement = (CimPropertyElement)(nl.item(i));



      // Read property name, type and value
      propertyName = propertyElement.getPropertyName();
      propertyType = propertyElement.getPropertyType();
      // A null value is replaced per type below: a single empty quoted value for a table, an empty
      // string, 0 or false. new Boolean gives true only for "true" in any case; every other text
      // becomes false.
      propertyValue = propertyElement.getValue();

      // In update mode only data that already exists is taken over
      if (!update 
           ||
           getData(CimTable.getTableNameFromKey(propertyName))!=null)
      {
        // Check if the property type is a table
        if (propertyType.equals(DATA_TYPE_TABLE))
        {
          // Construct a DDML Table object
          CimTable table = new CimTable(propertyName);

          // Replace property value with default, if not available
          if (propertyValue==null) propertyValue="\"\";";

          // Load the table with the attached content
          table.loadCSV(propertyValue);

          // Get table name
          Object obj = getData(table.getName());

          // Check if a table is the same as a table added before
          if (obj!=null && obj instanceof CimTable && CimTable.getTableLevel(propertyName)>1)
          {
            // The name of the table is the same as the name of the main table
            CimTable outerTable = (CimTable)obj;

            // Add the hierarchical key for an inner table in the outer table
            outerTable.setInnerTable(propertyName, table);
          }
          else
          {
            // Add the Table to the internal data HashTable.
            setData(table.getName(), table);
          }   
        }
        else if (propertyType.equals(DATA_TYPE_STRING))
        {
          // Verify string. If no string was found, add empty string
          if (propertyValue==null) propertyValue="";

          // Add the String to the internal data HashTable.
          setData(propertyName, propertyValue);
        }
        else if (propertyType.equals(DATA_TYPE_INTEGER))
        {
          // Verify integer. If no integer was found, add 0
          if (propertyValue==null) propertyValue="0";

          // Add the Integer to the internal data HashTable.
          setData(propertyName, new Integer(propertyValue));
        }
        else if (propertyType.equals(DATA_TYPE_BOOLEAN))
        {

          // Verify boolean. If no boolean was found, add false
          if (propertyValue==null) propertyValue="false";

          // Add the Boolean to the internal data HashTable.
          setData(propertyName, new Boolean(propertyValue));
        }
        else
        {
          if (cvTrace.cvTrcLvl)
            cvTrace.diagnostic("Data type not supported : " + propertyType, cvCN, "processPropertyElement");

          throwInputDataCorruptException();
        } 
      }  
    }
    else
    {
      // Any child that is not a CimPropertyElement, including a text node, aborts the whole read.
      if (cvTrace.cvTrcLvl)
        cvTrace.diagnostic("Not a PropertyElement : " + nl.item(i), cvCN, "processPropertyElement");

      throwInputDataCorruptException();
    }
  } // End 'for' set of childre   
 }


 /**
 * processNameValueTable --
 *
 * This method copies internal property namevalues into the specified XML document.
 *
 * @param doc The XML document to which the specified <code>CimPropertyElement</code> 
            has to be added
 * @param parentLdapElement The parent ldap element where the hashtable content has to be added
 * @exception CimException Error in the internal document structure or table
 */
private void processNameValueTable(CimDocument doc, CimPropertyElement parentLdapElement) 
                                                                throws CimException
 {
  // Data object 
  Object obj = null;

  // LDAP element processed
  CimPropertyElement ldapElement = null;

  // Create enumeration
  Enumeration enumeration = ivNameValueTable.keys();

  // Attributes read from the property element
  String        propertyName  = null;
  // Copies every entry into child elements of the root, in Hashtable enumeration order, which is
  // not insertion order. Scalars become one element each, with their value in toString form.
  String        propertyType  = null;
  String        propertyValue = null;

  // Loop through the hashtable keys
  while (enumeration.hasMoreElements()) 
  {   
    // Get the object
    obj = enumeration.nextElement();

    // Cast the key into a String
    propertyName = (String)obj;

    // Get the Object
    obj = ivNameValueTable.get(propertyName);

    if (obj instanceof String)
    {
      propertyType = DATA_TYPE_STRING;

      // Copy property value
      propertyValue = (String)obj;
    }
    else if (obj instanceof Integer)
    {
      propertyType = DATA_TYPE_INTEGER;

      // Copy property value
      propertyValue = ((Integer)obj).toString();
    }
    else if (obj instanceof Boolean)
    {
      propertyType = DATA_TYPE_BOOLEAN;

      // Copy property value
      propertyValue = ((Boolean)obj).toString();
    }
    else if (obj instanceof CimTable)
    {
      propertyType = DATA_TYPE_TABLE;


      // A table is written as several elements, one per keyword returned by getProperties, all
      // typed TABLE. processPropertyElement joins them back into one table through setInnerTable.
      Vector prop = ((CimTable)obj).getProperties(propertyName);
      Enumeration e = prop.elements();

      while (e.hasMoreElements())
      {
        // Cast keywordValue object 
        CimKeywordValue keyValue = (CimKeywordValue)e.nextElement();

        // Extract name and value
        propertyName  = keyValue.getKeyword();
        propertyValue = keyValue.getValue();

        // Construct element
        ldapElement = new CimPropertyElement(doc, propertyName, 
                                             propertyType,propertyValue);

        // Add element to parent
        parentLdapElement.appendChild(ldapElement);
      }

      // Cycle loop because each table property is represented in a 
      // separate element
      continue;
    }

    // Construct element
    ldapElement = new CimPropertyElement(doc, propertyName, 
                                         propertyType, propertyValue);

    // Add element to parent
    parentLdapElement.appendChild(ldapElement);

  }  // End while
 } 


 /**
 * getDocumentElement --
 *
 * This method returns the document element from a specified <code>Document</code>.
 *
 * @param document The document from which the document element shall be found
 * @exception CimException  If an error occurs while a document element 
 *                        is taken from the specified document
 */
 private Node getDocumentElement(CimXMLDocument document) throws CimException
 {

  Node  documentNode = null;

  // Check document
  if (document == null)
  {
    if (cvTrace.cvTrcLvl)
      cvTrace.diagnostic("No document found.", cvCN, "getDocumentElement");

    throwInputDataCorruptException();
  }

  // Get the document element
  documentNode = document.getDocumentElement();

  // Check the document node
  if (documentNode == null)
  {
    if (cvTrace.cvTrcLvl)
      cvTrace.diagnostic("No document found.", cvCN, "getDocumentElement");

    throwInputDataCorruptException();
  }

  // Return the document node
  return documentNode;

 }


 /**
 * getClonedData 
 *
 * This method clones the input data value into a Data object.
 *
 * @param value The value to be cloned
 * @return The cloned Object
 */
private Object getClonedData(Object value)
{
  // Returns a fresh object of the same type. Any other type, or an exception while cloning a
  // table, yields null after tracing.
  Object obj = null;

  try
  {
    if (value instanceof CimTable)
    {
      // Cast Table
      CimTable table = (CimTable)value;

      // Clone the table to avoid reference alias
      obj = (CimTable)table.clone();
    }
    else if (value instanceof String)
    {
      // Create new String obj.
      obj = new String((String)value);
    }
    else if (value instanceof Boolean)
    {
      // Create new Boolean obj.
      obj = new Boolean(((Boolean)value).booleanValue());
    }
    else if (value instanceof Integer)
    {
      // Create new Integer obj.
      obj = new Integer(((Integer)value).intValue());
    }
  }
  catch (Exception ex)
  {
    if (cvTrace.cvTrcLvl)
      cvTrace.diagnostic("No update possible for: " + value, cvCN, "getClonedData");

    if (cvTrace.cvTrcLvl)
      cvTrace.traceException(ex);
  }

  return obj;
}


 /**
 * Initialize CimDirectoryData and its dependents.
 */
 private void init() throws CimException 
 {  
  // Fetch gobel message handler instance
  cvMessageHandler = (CimMessageHandler)CimXMLContext.get("MSG_HANDLER");

  // Fetch global trace instance
  cvTrace = (CimExtendedTrace)CimXMLContext.get("TRACE");
 }
  

 /**
 * This method calls the throwCimException method in CimXMLContext class with input 
 * message id CIMS2030. 
 */
 private void throwElementNotFoundException(String name) throws CimException
 {
  // Construct element not found message fillins
  String[] fillins = new String[1];

  // Set up names
  fillins[0]=name;

  CimXMLContext.throwCimException("CIMS2030", fillins);
  }


 /**
 * This method calls the throwCimException method in CimXMLContext class with input 
 * message id CIMS2031. 
 */
 private void throwInputDataCorruptException() throws CimException
 {
  // Every input error in this class goes through this one message id, so the trace diagnostic
  // before each call is what tells the cases apart.
  CimXMLContext.throwCimException("CIMS2031", null);
 }

  
 /**
 *  Holds the base DN of the configuration.
 */
 private String ivBasePropertyDN = null;

 /**
 * Name value table holds the data elements of this object. 
 */
 private Hashtable ivNameValueTable = null;
  
 /*
 *  Static global messagHandler object.
 */
 private static CimMessageHandler cvMessageHandler  = null;

 /*
 *  Static global tracer object.
 */
 private static CimExtendedTrace cvTrace            = null;

  
} // End class
