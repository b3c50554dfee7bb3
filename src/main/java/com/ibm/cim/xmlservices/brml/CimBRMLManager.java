package com.ibm.cim.xmlservices.brml;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimParserStreamReader;
import com.ibm.cim.common.CimRequestReference;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.common.CimXMLContext;
import com.ibm.cim.common.CimXMLDocument;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimRequestElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimRDN;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.apache.xerces.dom.ChildNode;
import org.apache.xerces.dom.ElementImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Node;

/**
 * class implementing Reading and provding BRML Infos.
 * This class is used to read BRML entries.
 * Refrenced values will be replaced and objects will be prepatred to write the
 * set of bind requests. Ative or inactive service will be checked and prepared.
 * 
 */
public class CimBRMLManager
{ static final String cvCopyright = "\n" + "Licensed Materials - Property of Example Vendor\n" + "5694-A01\n" + "(C) Copyright Example Vendor Corp. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - "
																		+ "Use, duplication, or\n" + "disclosure restricted by GSA ADP Schedule "
																		+ "Contract with Example Vendor\n" + "Corp.\n";
 
  /**
   * Constructor will initialize trace and message handler
   */
  public CimBRMLManager()
  throws CimException
  { init();
    
    // These vectors must exist before createBindRequestInfo runs; it appends to both.
    ivRequestVector = new Vector();
    ivBindRequestVector = new Vector();
    
    // Use the ui ResourceLoader to get the messages in the nls language
    ivRlAppl = new ResourceLoader();
    ivRlAppl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");
  } // constructor

  /**
   * Set CimServiceManager using directory access and lookuptable
   * @param pDirAccess Directory access
   * @param pServiceLookupTable Lookuptable for Services
   *
   * Parameter must not be null
   */
  public void setServiceLookup(CimDirectoryAccess pDirAccess, CimTable pServiceLookupTable)
  throws CimException
  { if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("dirAccess: " + pDirAccess + " serviceLookupTable: " + pServiceLookupTable, true, "CimBRMLManager", "setServiceLookup");     
    
    ivServiceManager = new CimServiceManager(pDirAccess, pServiceLookupTable);

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, false, "CimBRMLManager", "setServiceLookup");     
  } // setServiceLookup

  /**
   * Set Service Dir Data
   * @param pServiceName Service name
   * @param pDirData Service Dir Data
   *
   * Parameters must not be null
   */
  public void setServiceDirData(String pServiceName, CimDirectoryData pDirData)
  throws CimException
  { if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("serviceName: " + pServiceName + " dirData: [no trace]", true, "CimBRMLManager", "setServiceDirData");
    
    // setServiceLookup must be called first; without a service manager the call fails as corrupt
    // input.
    if (ivServiceManager!= null)                  
      ivServiceManager.setServiceDirData(pServiceName, pDirData);
    else
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("No Service Lookup available", false, "CimBRMLManager", "setServiceDirData");
        
      throwInputDataCorruptException();  
    } // if
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, false, "CimBRMLManager", "setServiceDirData");
  } // setServiceDirData

  /** 
   * read BRML from InputStream
   * @param pXMLInputStream InputStream
   *
   * InputStream must not be null.
   */
  public void loadBRML(InputStream pXMLInputStream)
  throws CimException
  { loadBRML(pXMLInputStream, "");
  } // loadBRML

  /** 
   * read BRML from InputStream
   * @param pXMLInputStream InputStream
   * @param pXMLFileName Name of XML-File
   *
   * InputStream and file name must not be null.
   */
  public void loadBRML(InputStream pXMLInputStream, String pXMLFileName)
  throws CimException
  { if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("XML File: '" + pXMLFileName + "' InputStream: " + pXMLInputStream, true, "CimBRMLManager", "loadBRML"); 
    
    // A CimBRMLDocument is passed as the target document; the rest of the class expects its
    // elements to be the Cim element types it tests with instanceof.
    CimXMLDocument xmldoc = new CimBRMLDocument();

    // Parse XML input stream
    ivDocument = CimParserStreamReader.loadXMLDocument(pXMLInputStream, xmldoc, pXMLFileName);
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, false, "CimBRMLManager", "loadBRML"); 
  } // loadBRML

  /**
   * Write all loaded bind requests to given directory
   *
   * Parameter must not be null
   */
  public void writeToDirectory(CimDirectoryAccess pDirectoryAccess, String pConfigurationDN)
  throws CimException
  { Node xmldoc = null;
    Node xmlnode = null;
    CimBindRequestElement xmlnodeElement = null;

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("CimDirectoryAccess: " + pDirectoryAccess + " configurationDN: " + pConfigurationDN, true, "CimBRMLManager", "writeToDirectory"); 
    
    // Get XML DOM Document
    xmldoc = ivDocument.getDocumentElement();
    if (xmldoc == null)
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("No Bind Request XML available.", false, "CimBRMLManager", "writeToDirectory");
        
      return;
    } // if
    
    // All old bind requests will be removed
    removeAllBindRequests(pDirectoryAccess, pConfigurationDN);
    
    // Write all bind requests to LDAP 
    xmlnode = xmldoc.getFirstChild();
    // Requests are written in document order.
    while (xmlnode != null)
    { if ((xmlnode instanceof CimBindRequestElement))
      { xmlnodeElement = (CimBindRequestElement) xmlnode;
        writeBindRequest(xmlnodeElement, pDirectoryAccess, pConfigurationDN);
        
      } // if
      
      xmlnode = xmlnode.getNextSibling();
    } // while
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, false, "CimBRMLManager", "writeToDirectory"); 
  } // writeToDirectory

  /**
   * Get all parameter values for the bind request including selected
   * list parameters.
   * @param pCimBindRequestElement Bind Request Element
   * 
   * @return Array with parameter values as CimKeywordValue objects
   *
   * Parameters must not be null.
   */
  public CimKeywordValue[] getRequestParameters(CimBindRequestElement pCimBindRequestElement)
  throws CimException
  { Node xmlnode = null;
    Node xmldoc = null;
    CimParamElement xmlnodeParamElement = null;
    CimKeywordValue[] cimkeywordvalue = null;
    String keyword = null;
    String value = null;
    int j = 0;
    int paramNumber = 0;
    String[] fillins = null;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("CimBindRequestElement: " + pCimBindRequestElement, true, "CimBRMLManager", "getRequestParameters");     
    
    if (pCimBindRequestElement != null)
    { xmldoc = pCimBindRequestElement;
    }
    else
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("No BindRequestElement for Param.", false, "CimBRMLManager", "getRequestParameters");
        
      CimXMLContext.throwCimException("CIMS2031", fillins); // XML file corrupted - parsing error.
    } // if
    
    // find out number of param tags
    paramNumber = getRequestParamNumber(xmldoc);
    
    // create keyword value array => return value
    cimkeywordvalue = new CimKeywordValue[paramNumber];
    
    // Get all param tags in bindrequests and write them to the given buffer
    xmlnode = xmldoc.getFirstChild(); // <PARAM>
    while (xmlnode != null)
    { if (xmlnode instanceof CimParamElement)
      { xmlnodeParamElement = (CimParamElement) xmlnode;

        keyword = xmlnodeParamElement.getParamName();
        if (keyword == null)
          keyword = xmlnodeParamElement.getParamNameRef(); 

        if (keyword == null)
        { if (CimExtendedTrace.cvTrcLvl)
            cvTrace.externalCall("No Keyword for ParamElement.", false, "CimBRMLManager", "getRequestParameters");
          CimXMLContext.throwCimException("CIMS2031", fillins); // XML file corrupted - parsing error.
        } // if
        
        value = xmlnodeParamElement.getParamValue();
        // A missing value is written as "".
        if (value == null)
          value = "";
        
        // save parameter into result array
        cimkeywordvalue[j] = new CimKeywordValue(keyword, value);
        
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.verboseInfo("New CimKeywordValue: " + cimkeywordvalue[j] + " Keyword: " + keyword + " Value: " + value, "CimBRMLManager", "getRequestParameters");
        
        j++;
      } // if

      xmlnode = xmlnode.getNextSibling(); // next param tag
    } // while
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("CimKeywordValue Array: " + cimkeywordvalue, false, "CimBRMLManager", "getRequestParameters");     

    return cimkeywordvalue;
  } // getRequestParameters

  /**
   * Update all parameter values for all bind requests including selected
   * list parameters.
   * @param pCimDirectoryAccess CimDirectoryAccess
   * @param pConfigurationDN Configuration DN
   * 
   * @return True => bind requests ok
   *
   * Parameters must not be null.
   */
  public boolean updateBindRequests(CimDirectoryAccess pCimDirectoryAccess, String pConfigurationDN)
  throws CimException
  { Node xmlnode = null;
    Node xmldoc = null;
    CimBindRequestElement xmlnodeBindRequestElement = null;
    String listRef = null;
    CimBRMLElement xmlBRMLdoc = null;
    ChildNode[] childUpdarray = null;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("dirAccess: " + pCimDirectoryAccess, true, "CimBRMLManager", "updateBindRequests");     

    // initializations
    ivCfgDN = pConfigurationDN;
    ivBindRequestErrors =  new String();
    ivCimDirectoryAccess = pCimDirectoryAccess;
    
    // Get XML DOM Document
    xmldoc = ivDocument.getDocumentElement();
    xmlBRMLdoc = (CimBRMLElement) xmldoc;
    if (xmldoc == null)
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("No Bind Request XML available.", false, "CimBRMLManager", "updateBindRequests");
        
      return ivBRok;
    } // if
    
    // Remove all ifElements ==> move children one level higher
    removeIfConditions(xmlBRMLdoc);
    
    // Rename assure requests which have a reject request with same name and service
    preProcessRejectRequests(xmlBRMLdoc);
    
    // Collect and check all bind request names
    collectPreRefs(xmlBRMLdoc);

    // create new bind requests for referenced lists
    // copy values from referenced CimTable to new BindRequests
    childUpdarray = xmlBRMLdoc.getChildrenArray();
    for (int ii = 0; ii < childUpdarray.length; ii++)
    { xmlnode = (Node) childUpdarray[ii];
      if ((xmlnode instanceof CimBindRequestElement))
      { xmlnodeBindRequestElement = (CimBindRequestElement) xmlnode;
        listRef = xmlnodeBindRequestElement.getListRef();
        
        if (listRef == null)
        { String serviceListRef = xmlnodeBindRequestElement.getServiceListRef();
          if (serviceListRef != null)
          { listRef = serviceListRef;
            xmlnodeBindRequestElement.setListRef(listRef);
            // A request that iterates a service list does not get the multi-instance expansion, so
            // it needs no CimMOID names.
            xmlnodeBindRequestElement.setMOIDactive(false);
          } // if
        } // if
        
        // Failing conditions remove the request here, before any expansion work is done.
        if ((listRef != null) &&
            (checkIfCondition(xmlnodeBindRequestElement)))
          createNewRequestsForList(xmlnodeBindRequestElement, listRef);
      } // if
    } // for

    // resolve references and conditions for all bind requests and parameters
    childUpdarray = xmlBRMLdoc.getChildrenArray();
    for (int ii = 0; ii < childUpdarray.length; ii++)
    { xmlnode = (Node) childUpdarray[ii];
      if ((xmlnode instanceof CimBindRequestElement))
      { xmlnodeBindRequestElement = (CimBindRequestElement) xmlnode;
        if (checkIfCondition(xmlnodeBindRequestElement))
          updateBindRequest(xmlnodeBindRequestElement);
      } // if
    } // for
    
    // second step through document
    // to check of request names in prereq-tags
    checkPreRefs(xmlBRMLdoc);

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, false, "CimBRMLManager", "updateBindRequests");     
    
    return ivBRok;
  } // updateBindRequests

  //--------------------------------------------------------------------------
  
  /**
   * encodeValue
   *
   * Replace every char that is no letter or digit by "0x" and its hex code
   *	
   * @param pValue
   * @return String  
   */ 
  private static String encodeValue(String pValue)
  { StringBuffer buff    = null;
    boolean      change  = false;
    String       valuechar = "0x";
    int          old     = 0;
            
    // Null and empty input both give "".
    if ((pValue == null) || (pValue.length() == 0))
      return "";
      
    for (int i = 0; i < pValue.length(); i++)
    { if (!Character.isLetterOrDigit(pValue.charAt(i)))
      { if (buff == null)
          buff = new StringBuffer(STRINGBUFFER_SIZE);
          
        buff.append(pValue.substring(old, i));
        buff.append(valuechar);
        buff.append(Integer.toHexString((new Character(pValue.charAt(i))).hashCode()));
        change = true;
        old = i+1;
      } // if
    } // for
    if ((buff != null) && (old < pValue.length()))
      buff.append(pValue.substring(old));
    
    // When nothing was encoded, the same string instance is returned.
    if (change)
      return buff.toString();
    else
      return pValue;
  } // encodeValue

  /**
   * getRequestParamNumber
   *
   * Get number of parameters for the given bind request.
   *	
   * @param pBrNode
   * @return int
   */ 
  private int getRequestParamNumber(Node pBrNode)
  throws CimException
  { Node xmlnode = null;
    Node brNode = null;
    int paramNumber = 0;

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("brNode: " + pBrNode, true, "CimBRMLManager", "getRequestParamNumber");     

    brNode = pBrNode;
    
    paramNumber = 0;
    xmlnode = brNode.getFirstChild(); // <PARAM>
    while (xmlnode != null)
    { if (xmlnode instanceof CimParamElement)
      { paramNumber++;
      } // if
      xmlnode = xmlnode.getNextSibling(); // next param tag
    } // while
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("paramNumber: " + paramNumber, false, "CimBRMLManager", "getRequestParamNumber");     

    return paramNumber;
  } // getRequestParamNumber

  /**
   * preProcessRejectRequests
   *
   * Rename assure requests which have a reject request with same name and service
   * and let the reject request refer to the renamed assure request
   *	
   * @param pBrmlElement
   */ 
  private void preProcessRejectRequests(CimBRMLElement pBrmlElement)
  { CimBindRequestElement currentReq = null;
    CimBindRequestElement existingReq = null;
    Node xmlnode = null;
    Enumeration enumeration;
    Hashtable rejectTable = new Hashtable();
    Hashtable assureTable = new Hashtable();
    CimBRMLElement brmlE = null;

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("BRML Element: " + pBrmlElement, true, "CimBRMLManager", "preProcessRejectRequests");			

    brmlE = pBrmlElement;
    
    ChildNode[] childUpdarray = brmlE.getChildrenArray();
    for (int ii = 0; ii < childUpdarray.length; ii++)
    { xmlnode = (Node) childUpdarray[ii];
      if ((xmlnode instanceof CimBindRequestElement))
      { currentReq = (CimBindRequestElement) xmlnode;
        
        // Only the first request per name is kept for each support kind. Later duplicates are
        // reported by collectPreRefs.
        if (currentReq.getSupport().equals("REJECT"))
        { if (!rejectTable.containsKey(currentReq.getBindRequestName()))
            rejectTable.put(currentReq.getBindRequestName(), currentReq);
        } // if
        else if (currentReq.getSupport().equals("ASSURE"))
        { if (!assureTable.containsKey(currentReq.getBindRequestName()))
            assureTable.put(currentReq.getBindRequestName(), currentReq);
        } // else if
      } // if
    } // for

    enumeration = rejectTable.elements();
    while (enumeration.hasMoreElements())
    {
      currentReq = (CimBindRequestElement) enumeration.nextElement();
      if (assureTable.containsKey(currentReq.getBindRequestName()))
      { existingReq = (CimBindRequestElement) assureTable.get(currentReq.getBindRequestName());
        // A reject only pairs with an assure of the same service. Same name with another service
        // is left unchanged.
        if (!currentReq.getService().equals(existingReq.getService()))
          continue;
 
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.verboseInfo("reject/assure Bind Request found: " + currentReq.getBindRequestName(), "CimBRMLManager", "preProcessRejectRequests");

        // rename assure request name
        existingReq.setBindRequestName(cvRejectPrefix + existingReq.getBindRequestName());
        // change preref of reject request
        currentReq.setReqRef(existingReq.getBindRequestName());
      } // if
    } // while

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall(null, false, "CimBRMLManager", "preProcessRejectRequests");			
  } // preProcessRejectRequests

  /**
   * collectPreRefs
   *
   * Collect and check all bind request names and generate error messages.
   *	
   * @param pBrmlElement
   */ 
  private void collectPreRefs(CimBRMLElement pBrmlElement)
  throws CimException
  { Hashtable hashtable = new Hashtable();
    CimBindRequestElement currentReq = null;
    Enumeration enumeration;
    ChildNode[] childArray;
    Node xmlnode = null;
    String ref = null;
    CimBRMLElement brmlE = null;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("BRML Element: " + pBrmlElement, true, "CimBRMLManager", "collectPreRefs");			

    brmlE = pBrmlElement;

    // check that all request names are unique
    childArray = brmlE.getChildrenArray();
    for (int ii = 0; ii < childArray.length; ii++)
    { xmlnode = (Node) childArray[ii];
      if ((xmlnode instanceof CimBindRequestElement))
      { currentReq = (CimBindRequestElement) xmlnode;
      
        if (!hashtable.containsKey(currentReq.getBindRequestName()))
          hashtable.put(currentReq.getBindRequestName(), currentReq);
        else
          createBindRequestInfo(currentReq, null, "-", ivRlAppl.getString("xBRMLRequestNameExists"));
      } // if
    } // for
  
    // create error info for request name
    // if preref doesn't exist
    enumeration = hashtable.elements();
    while (enumeration.hasMoreElements())
    { currentReq = (CimBindRequestElement) enumeration.nextElement();
      ref = currentReq.getReqRef();
      if ((ref != null) && 
          (!hashtable.containsKey(ref)))
        createBindRequestInfo(currentReq, null, "-", ivRlAppl.getString("xBRMLRequestNameForPreNotExists"));
    } // while
    
    ivExistingBindRequestNameTable = hashtable;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall(null, false, "CimBRMLManager", "collectPreRefs");			
  } // collectPreRefs

  /**
   * checkPreRefs
   *
   * Remove bind requests without parameters, check all bind request names
   * and replace prerefs to requests which don't exist any more.
   *	
   * @param pBrmlElement
   */ 
  private void checkPreRefs(CimBRMLElement pBrmlElement)
  throws CimException
  { Hashtable hashtable = new Hashtable();
    CimBindRequestElement currentReq = null;
    Enumeration enumeration;
    Node xmlnode = null;
    String ref = null;
    String preRef = null;
    CimBRMLElement brmlE = null;
    int paramNumber = 0;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("BRML Element: " + pBrmlElement, true, "CimBRMLManager", "checkPreRefs");			

    brmlE = pBrmlElement;

    // remove requests without parameters
    // check that all request names are unique
    ChildNode[] childUpdarray = brmlE.getChildrenArray();
    for (int ii = 0; ii < childUpdarray.length; ii++)
    { xmlnode = (Node) childUpdarray[ii];
      if ((xmlnode instanceof CimBindRequestElement))
      { currentReq = (CimBindRequestElement) xmlnode;

        paramNumber = getRequestParamNumber(currentReq);
        if (paramNumber == 0)
        { brmlE.removeChild(currentReq);

          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.verboseInfo("Bind Request removed (it has no parameters): " + currentReq.getBindRequestName(), "CimBRMLManager", "checkPreRefs");
        } // if
        else
        { if (!hashtable.containsKey(currentReq.getBindRequestName()))
            hashtable.put(currentReq.getBindRequestName(), currentReq);
          else
            createBindRequestInfo(currentReq, null, "-", ivRlAppl.getString("xBRMLRequestNameExists"));
        } // else
      } // if
    } // for
  
    // replace preref by the nearest previous request
    // if preref doesn't exist
    enumeration = hashtable.elements();
    while (enumeration.hasMoreElements())
    { currentReq = (CimBindRequestElement) enumeration.nextElement();
      ref = currentReq.getReqRef();
      if ((ref != null) && 
          (!hashtable.containsKey(ref)))
      { preRef = getPreviousRef(ref);
        while ((preRef != null) &&
               (!hashtable.containsKey(preRef)))
        { preRef = getPreviousRef(preRef);
        } // while
      
        // If the chain runs out, the preref becomes empty. getRequestElement treats an empty
        // preref as having no predecessor.
        if (preRef == null)
          preRef = "";
        
        currentReq.setReqRef(preRef);
      } // if
    } // while
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall(null, false, "CimBRMLManager", "checkPreRefs");			
  } // checkPreRefs

  /**
   * getPreviousRef
   *
   * Get previous request name (dependent on multi instance request)
   *	
   * @param pRef
   * @return String pref
   */ 
  private String getPreviousRef(String pRef)
  { String newPreRef = null;
    CimBindRequestElement xmlnodeBRdoc = null;
    String preRef = null;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("preRef: " + pRef, true, "CimBRMLManager", "getPreviousRef");			

    preRef = pRef;

    // An expanded request maps to its last generated name. This is checked before the original
    // request table, which only knows names from before the expansion.
    if ((ivLookupBindRequestNameTable != null) &&
        (ivLookupBindRequestNameTable.containsKey(preRef)))
      newPreRef = (String) ivLookupBindRequestNameTable.get(preRef);
    
    if (newPreRef == null)
    { xmlnodeBRdoc = (CimBindRequestElement) ivExistingBindRequestNameTable.get(preRef);
      if (xmlnodeBRdoc != null)
        newPreRef = xmlnodeBRdoc.getReqRef();
    } // if
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("newPreRef: " + newPreRef, false, "CimBRMLManager", "getPreviousRef");			

    return newPreRef;    
  } // getPreviousRef

  /**
   * updateBindRequest
   *
   *	Update Request for Condition and CimTableReferences
   *
   * @param pCimBindRequestElement
   */  
  private void updateBindRequest(CimBindRequestElement pCimBindRequestElement)
  throws CimException
  { Node xmlnode = null;
    String serviceName = null;
    String grandRef = null;
    String ifRef = null;
    String ifEqualsRef = null;
    String ifRefValue = null;
    String ifEqualsRefValue = null;
    String listRef = null;
    CimDirectoryData dirData = null;
    ChildNode[] childUpdarray = null;
    CimParamElement xmlnodeParamElement = null;
    String paramName = null;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("Bind Request: " + pCimBindRequestElement.getBindRequestName(), true, "CimBRMLManager", "updateBindRequest");
    
    ivCurrentBindRequest = pCimBindRequestElement;
    try 
    { // resolve configurationPtr
      grandRef = pCimBindRequestElement.getServiceDnRef();
      if ((grandRef != null) &&
          (!grandRef.equals("")))
      { serviceName = pCimBindRequestElement.getSourceService();
        if (serviceName == null)
          serviceName = pCimBindRequestElement.getSourceDnRef();
        if (serviceName == null)
          serviceName = "DIRDATA_CUSTOMIZE";
        dirData = ivServiceManager.getServiceDirData(serviceName);
        if (dirData == null)
          throwInputDataCorruptException();
        
        // return value
        grandRef = getValueOrDNForReference(grandRef, dirData, true); 
        if (grandRef == null)
          throwInputDataCorruptException();

        pCimBindRequestElement.setServiceDnRef(grandRef);
      } // if
      
      // remove MOID-Parameter
      childUpdarray = pCimBindRequestElement.getChildrenArray();
      // Only the first CimMOID parameter is removed. It serves name generation and must not be
      // written as a request parameter.
      for (int ii = 0; ii < childUpdarray.length; ii++)
      { xmlnode = (Node) childUpdarray[ii];
        if ((xmlnode instanceof CimParamElement))
        { xmlnodeParamElement = (CimParamElement) xmlnode;
          paramName = xmlnodeParamElement.getParamName();
          if ((paramName != null) && 
              (paramName.equals(cvCimMOID)))
          { pCimBindRequestElement.removeChild(xmlnodeParamElement);
            break;
          } // if
        } // if
      } // for
    
      // create new param elements for every parameter entry 
      // for referenced tables and update CimParamElements
      childUpdarray = pCimBindRequestElement.getChildrenArray();
      // List parameters are expanded before values are updated, so each generated param is updated
      // with its own row offset.
      for (int ii = 0; ii < childUpdarray.length; ii++)
      { xmlnode = (Node) childUpdarray[ii];
        if ((xmlnode instanceof CimParamElement))
        { xmlnodeParamElement = (CimParamElement) xmlnode;   
          listRef = null;
          listRef = xmlnodeParamElement.getListRef();
          if ((listRef != null) &&
              (checkIfCondition(xmlnodeParamElement)))
            createNewParamsForList(pCimBindRequestElement, xmlnodeParamElement, listRef);
        } // if
      } // for
      
      // update param tags
      childUpdarray = pCimBindRequestElement.getChildrenArray();
      for (int ii = 0; ii < childUpdarray.length; ii++)
      { xmlnode = (Node) childUpdarray[ii];
        if ((xmlnode instanceof CimParamElement))
        { xmlnodeParamElement = (CimParamElement) xmlnode;   
        
          if (checkIfCondition(xmlnodeParamElement))
            updateParam(pCimBindRequestElement, xmlnodeParamElement);
        } // if
      } // for
    }
    catch (CimException ce)
    { ivCurrentBindRequest = null;
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.traceException(ce);
      throw ce;
    } // Catch
    ivCurrentBindRequest = null;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall(null, false, "CimBRMLManager", "updateBindRequest");			
  } // updateBindRequest

  /**
   * updateParam
   *
   *	Update Parameter for Reference and CimTableReferences
   *
   * @param pCimBindRequestElement
   * @param pCimParamElement
   */ 
  private void updateParam(CimBindRequestElement pCimBindRequestElement, CimParamElement pCimParamElement)
  throws CimException
  { String serviceName = null;
    String keyword = null;
    String value = null;
    String valueRef = null;
    int paramNumber = 0;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("CimBindRequestElement: " + pCimBindRequestElement + " CimParamElement: " + pCimParamElement, true, "CimBRMLManager", "updateParam");					

    ivCurrentParam = pCimParamElement;
    try 
    { // resolve paramRef in param tags within brElement
      keyword = pCimParamElement.getParamName();
      if (keyword == null)
      { try
        {
          serviceName = pCimParamElement.getSourceService();
          if (serviceName == null)
            serviceName = pCimParamElement.getSourceDnRef();
          keyword = resolveRef(pCimParamElement.getParamNameRef(), serviceName);
          pCimParamElement.setParamName(keyword);
          pCimParamElement.setParamNameRef("");
        } 
        catch (CimException ce)
        { createBindRequestInfo(pCimBindRequestElement, pCimParamElement, "-", ivRlAppl.getString("xBRMLNoParamRef"));
        } // Catch
      } // if
      else
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.verboseInfo("CimParamElement: " + keyword, "CimBRMLManager", "updateParam");
    
      // resolve ValueRef in param tags within brElement
      value = pCimParamElement.getParamValue();
      // A value is resolved in this order: literal value, value reference, child value and text
      // elements, then the param's list with an empty reference (column 0 of its row). If none
      // applies, an error entry is recorded.
      if (value == null)
      { valueRef = pCimParamElement.getParamValueRef();
        if (valueRef != null)
        { try
          {
            serviceName = pCimParamElement.getSourceService();
            if (serviceName == null)
              serviceName = pCimParamElement.getSourceDnRef();
            value = resolveRef(valueRef, serviceName);
            pCimParamElement.setParamValue(value);
            pCimParamElement.setParamValueRef("");
          } 
          catch (CimException ce)
          { createBindRequestInfo(pCimBindRequestElement, pCimParamElement, valueRef, ivRlAppl.getString("xBRMLNoValueRef"));
            if (ivRequestReference == null)
              ivRequestReference = new CimRequestReference();
          
            // create empty value
            value = ivRequestReference.createRequestParameterValue("", "");
            pCimParamElement.setParamValue(value);
          } // Catch
        } // if
        else if (pCimParamElement.hasChildNodes())
        { try
          {
            resolveMultipleValueRef(pCimParamElement);
          } 
          catch (CimException ce)
          { createBindRequestInfo(pCimBindRequestElement, pCimParamElement, "-", ivRlAppl.getString("xBRMLNoValueRef"));
          } // Catch
        } // else if
        else if (pCimParamElement.getListRef() != null)
        { try
          {
            serviceName = pCimParamElement.getSourceService();
            if (serviceName == null)
              serviceName = pCimParamElement.getSourceDnRef();
            pCimParamElement.setParamValue(resolveRef("", serviceName));
            pCimParamElement.setParamValueRef("");
          } 
          catch (CimException ce)
          { createBindRequestInfo(pCimBindRequestElement, pCimParamElement, valueRef, ivRlAppl.getString("xBRMLNoValueListRef"));
          } // Catch
        } // else if
        else
        { createBindRequestInfo(pCimBindRequestElement, pCimParamElement, "-", ivRlAppl.getString("xBRMLNoValue"));
        } // else
      } // if
    }
    catch (CimException ce)
    { ivCurrentParam = null;
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.traceException(ce);
      throw ce;
    } // Catch
    ivCurrentParam = null;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall(null, false, "CimBRMLManager", "updateParam");					
  } // updateParam

  /**
   * resolveMultipleValueRef
   *
   *	Resolve all value and text objects within parameter
   * to generate single parameter value for multiple value loop.
   * All valueRefs will be evaluated and appended with corresponding texts.
   *
   * @param pCimParamElement
   */ 
  private void resolveMultipleValueRef(CimParamElement pCimParamElement)
  throws CimException
  { String value = null;
    String valueString = null;
    String valueRef = null;
    Node xmlnode = null;
    ChildNode[] childUpdarray = null;
    CimValueElement xmlnodeValueElement = null;
    CimTextElement xmlnodeTextElement = null;
    String serviceName = null;
    CimParamElement pParamElement = null;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("CimParamElement: " + pCimParamElement, true, "CimBRMLManager", "resolveMultipleValueRef");					

    pParamElement = pCimParamElement;
    
    // generate new single value-tag
    // add all valueReferences to the new merged value-tag content
    valueString = "";
    childUpdarray = pParamElement.getChildrenArray();
    // Parts are joined in document order. Value and text elements whose conditions fail are
    // removed and skipped. An unresolvable reference throws, and updateParam reports it.
    for (int ii = 0; ii < childUpdarray.length; ii++)
    { xmlnode = (Node) childUpdarray[ii];
      if ((xmlnode instanceof CimValueElement))
      { xmlnodeValueElement = (CimValueElement) xmlnode;
      
        if (checkIfCondition(xmlnodeValueElement))
        { valueRef = xmlnodeValueElement.getValueNameRef();
          if (valueRef != null)
          { serviceName = xmlnodeValueElement.getSourceService();
            if (serviceName == null)
              serviceName = xmlnodeValueElement.getSourceDnRef();
            value = resolveRef(valueRef, serviceName);
            if (value != null)
              valueString = valueString + value;
          } // if
        } // if
      } // if
      else if ((xmlnode instanceof CimTextElement))
      { xmlnodeTextElement = (CimTextElement) xmlnode;
        if (checkIfCondition(xmlnodeTextElement))
          valueString = valueString + stripBreakLine(xmlnodeTextElement.getTextContent());
      } // else if
    } // for
    
    pParamElement.setParamValue(valueString);
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall(null, false, "CimBRMLManager", "resolveMultipleValueRef");					
  } // resolveMultipleValueRef

  /**
   * resolveRef
   *
   *	Resolve reference for service name and generate parameter value.
   *
   * @param pParamRef
   * @param pServiceName
   * @return String value
   */ 
  private String resolveRef(String pParamRef, String pServiceName)
  throws CimException
  { String value = null;
    CimDirectoryData dirData = null;
    String serviceName = null;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("paramRef: " + pParamRef + " Service: " + pServiceName, true, "CimBRMLManager", "resolveRef");					
    
    serviceName = pServiceName;
    
    if (serviceName == null)
      serviceName = "DIRDATA_CUSTOMIZE";
    dirData = ivServiceManager.getServiceDirData(serviceName);
    if (dirData == null)
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("Service Data not available.", false, "CimBRMLManager", "resolveRef");					
        
      throwInputDataCorruptException();
    } // if
    
    // get value for RefName
    value = getValueOrDNForReference(pParamRef, dirData, true);
    
    if (value == null)
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("value not resolveable for ref: " + pParamRef, false, "CimBRMLManager", "resolveRef");					
        
      throwInputDataCorruptException();
    } // if
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("value: " + value, false, "CimBRMLManager", "resolveRef");					
    
    return value;
  } // resolveRef

  /**
   * createNewRequestsForList
   *
   * Create bind requests for references to lists and copy values from
   * the given CimTable in parameter pListRef
   *
   * @param pCimBindRequestElement
   * @param pListRef
   */ 
  private void createNewRequestsForList(CimBindRequestElement pCimBindRequestElement, String pListRef)
  throws CimException
  { CimBindRequestElement brElement = null;
    CimDirectoryData dirData = null;
    String serviceName = null;
    CimTable table = null;
    CimBRMLElement parentBRMLElement = null;
    CimBindRequestElement newReq = null;
    CimBindRequestElement lastReq = null;
    CimBindRequestElement origReq = null;
    String listRef = null;
    String brName = null;
    Vector moids = null;
    Node parentElement = null;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("CimBindRequestElement: " + pCimBindRequestElement + " List-Ref: " + pListRef, true, "CimBRMLManager", "createNewRequestsForList");
   
    listRef  = pListRef;
    brElement = pCimBindRequestElement;
    
    try
    { parentElement = brElement.getParentNode();
      if (parentElement == null)
      { if (CimExtendedTrace.cvTrcLvl)
          cvTrace.internalCall("No Parent Element: " + brElement, false, "CimBRMLManager", "createNewRequestsForList");
          
        CimXMLContext.throwCimException("CIMS2031", null); // XML file corrupted - parsing error.
      } // if
      else if (parentElement instanceof CimBRMLElement)
        parentBRMLElement = (CimBRMLElement) parentElement;
      else
      { if (CimExtendedTrace.cvTrcLvl)
          cvTrace.internalCall("No Parent Element: " + brElement, false, "CimBRMLManager", "createNewRequestsForList");
          
        CimXMLContext.throwCimException("CIMS2031", null); // XML file corrupted - parsing error.
      } // else
      
      // get directory data
      serviceName = brElement.getSourceService();
      if (serviceName == null)
        serviceName = brElement.getSourceDnRef();
  				
      // getCimTable for List-Reference
      table = getCimTableForReference(listRef, serviceName, null);
      
      // determine multi instance table
      if (serviceName == null)
        serviceName = "DIRDATA_CUSTOMIZE";
      dirData = ivServiceManager.getServiceDirData(serviceName);
      if (dirData == null)
      { if (CimExtendedTrace.cvTrcLvl)
          cvTrace.internalCall("No Service Data available for Service: " + serviceName, false, "CimBRMLManager", "getCimTableForReference");
        CimXMLContext.throwCimException("CIMS2031", null); // XML file corrupted - parsing error.
      } // if

      if (brElement.getMOIDactive())
      { table = createMultiInstanceTable(brElement, table, serviceName);
        // The expanded table replaces the original under the same list reference. Every later
        // lookup of listRef for this service, including the row offsets set below, therefore reads
        // the expanded rows.
        dirData.setTable(listRef, table); // save new table for later use
      } // if
      
      // An empty table yields no requests, so the template request is removed instead of being
      // written without list values.
      if (table.getSize() == 0)
      { // remove Bind Requests if no lines in tables exists
        parentBRMLElement.removeChild(brElement);
        
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.verboseInfo("Bind Request removed (no table rows for dynamic requests): " + brElement.getBindRequestName(), "CimBRMLManager", "createNewRequestsForList");
          
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.internalCall(null, false, "CimBRMLManager", "createNewRequestsForList");
          
        return;
      } // if
      
      // get MOIDs for Request
      moids = getMOIDsForRequest(brElement); 
      // A MOID-active request needs at least one MOID name to make its generated names unique.
      if ((brElement.getMOIDactive()) &&
          (moids.size() == 0))
      { createBindRequestInfo(brElement, null, "-", ivRlAppl.getString("xBRMLNoDynamicRequests") + 
                                                    ivRlAppl.getString("xBRMLParamCimMOIDmissing"));
        if (parentBRMLElement != null)       
          parentBRMLElement.removeChild(brElement);
                    
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.internalCall("Can't create dynamic Bind Request. Parameter \"CimMOID\" is missing.", false, "CimBRMLManager", "createNewRequestsForList");
          
        return;
      } // if
      
      // copy original request for every row in specified CimTable
      origReq = (CimBindRequestElement) brElement.cloneNode(); // copy for original request
      boolean first = true;
      for (int i = 0; i < table.getSize(); i++)
      { if (first)
          newReq = brElement;
        else
        { newReq = (CimBindRequestElement) origReq.cloneNode();
          
          // store last Bind Request to manage pre-reqs in loop
          newReq.setReqRef(lastReq.getBindRequestName());
        } // else

        // set offset into listref CimTable
        ivCurrentBindRequest = newReq;
        newReq.setListRefOffset(i);
        
        brName = createBindRequestName(origReq, dirData, moids);
        newReq.setBindRequestName(brName);
				
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.verboseInfo("New BindRequest Element Name: " + newReq.getBindRequestName(), "CimBRMLManager", "createNewRequestsForList");
      
        if (!first)
          parentBRMLElement.insertAfter(newReq, lastReq);
          
        lastReq = newReq; // store last Bind Request to manage pre-reqs in loop          
        first = false;
      } // for
			
      // initialize and maintain lookup table for prerefs
      // to replace given prerefs to last generated bind request
      if (ivLookupBindRequestNameTable == null)
        ivLookupBindRequestNameTable = new Hashtable();
      // Prerefs that named the unexpanded request are later redirected to the last generated one,
      // so dependants wait for the whole chain. For example, R maps to R.c.
      ivLookupBindRequestNameTable.put(origReq.getBindRequestName(), lastReq.getBindRequestName());
    }
    catch (CimException ce)
    { ivCurrentBindRequest = null;
      createBindRequestInfo(brElement, null, listRef, ivRlAppl.getString("xBRMLNoDynamicRequests"));
      
      if (parentBRMLElement != null)       
        parentBRMLElement.removeChild(brElement);
              
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("Can't create dynamic Bind Request.", false, "CimBRMLManager", "createNewRequestsForList");
				
      return;
    } // Catch
    ivCurrentBindRequest = null;

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall(null, false, "CimBRMLManager", "createNewRequestsForList");
  } // createNewRequestsForList

  /**
   * createMultiInstanceTable
   *
   * Create multi instance table for a bind request.
   * A bind request can have more than one instance (or configuration).
   * If the service list ref and the service DN ref of the request 
   * are filled, that informations are needed to create multi instances for
   * the given list.
   *
   * @param pOrgBrElement
   * @param pListRefTable
   * @param pServiceName
   * @return CimTable
   */ 
  private CimTable createMultiInstanceTable(CimBindRequestElement pOrgBrElement, CimTable pListRefTable, String pServiceName)
  throws CimException
  { CimTable resultTable = null;
    CimTable serviceListRefTable = null;
    CimBindRequestElement orgBrElement = null;
    CimTable listRefTable = null;
    String serviceName = null;
    String serviceDnRef = null;
    String serviceListRef = null;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("orgBrElement: " + pOrgBrElement + " listRefTable: " + pListRefTable + " serviceName: " + pServiceName, true, "CimBRMLManager", "createMultiInstanceTable");
    
    orgBrElement = pOrgBrElement;
    listRefTable = pListRefTable;
    serviceName = pServiceName;
    
    serviceDnRef = orgBrElement.getServiceDnRef();
    serviceListRef = orgBrElement.getServiceListRef();
    
    if ((serviceListRef == null) || 
        (serviceListRef.equals("")) ||
        (serviceDnRef == null) || 
        (serviceDnRef.equals("")))
    { resultTable = listRefTable; // don't change existing table
    } // if
    else
    { // get DirData and return existing serviceListRefTable
      serviceListRefTable = getCimTableForReference(serviceListRef, serviceName, null);

      if (serviceListRefTable != null)
      { int i = 0;
        int j = 0;
        
        String[] tableHeader = new String[listRefTable.getColumnNumber() + 1];
        
        // create header for new table
        int columnNo = 0;
        for (i = 0; i < listRefTable.getColumnNumber();i++)
        { tableHeader[columnNo] = listRefTable.getColumnNames()[i];
          columnNo++;
        } // for
        
        // insert config id into table header
        tableHeader[tableHeader.length - 1] = serviceDnRef;
        
        // create empty table with header
        resultTable = new CimTable(tableHeader);
        
        // for every configuration of bind request => to get Config-DNs
        for (i = 0; i < serviceListRefTable.getSize(); i++)
        { // get config Ptr
          Object[] serviceListRefRow = serviceListRefTable.getRow(i);
          String configDN = (String) serviceListRefRow[serviceListRefTable.getColumnIndex(serviceDnRef)];
          
          // for every parameter sett => create new row with configDN and param sett
          for (j = 0; j < listRefTable.getSize(); j++)
          { // get row from original table
            Object[] nextRow = listRefTable.getRow(j);
            
            // create new row
            Object[] newRow = new Object[tableHeader.length];
            
            // copy old values to new row
            for (int ii = 0; ii < listRefTable.getColumnNumber() ;ii++)
              newRow[ii] = nextRow[ii];
            
            // insert given ConfigDN at next free column
            newRow[tableHeader.length-1] = configDN;
            
            // add new row to new table
            resultTable.addRow(newRow);
          } // for
        } // for
      } // if
    } // else

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("result: " + resultTable, false, "CimBRMLManager", "createMultiInstanceTable");

    return resultTable;
  } // createMultiInstanceTable

  /**
   * createBindRequestName
   *
   *	Create a unique Bind Request name for Multi-Instance Requests.
   * To the original bind request name MOID and ConfigPtr are added
   *
   * @param pOrgBrElement
   * @param pDirData
   * @param pMOIDs
   * @return String result
   */ 
  private String createBindRequestName(CimBindRequestElement pOrgBrElement, CimDirectoryData pDirData, Vector pMOIDs)
  throws CimException
  { CimBindRequestElement orgBrElement = null;
    CimDirectoryData dirData = null;
    String newBrName = null;
    Vector moids = null;
    Enumeration enumeration;
    Node xmlnodeParamElementp = null;
    CimParamElement xmlnodeParamElement = null;
    ChildNode[] childUpdarray = null;
    String moidValue = null;
    String moidValueRef = null;
    int colIndex = 0;
    Object cell = null;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("orgBrElement: " + pOrgBrElement + " moids: " + pMOIDs, true, "CimBRMLManager", "createBindRequestName");			

    orgBrElement = pOrgBrElement;
    dirData = pDirData;
    moids = pMOIDs;
    
    newBrName = orgBrElement.getBindRequestName();
    
    // append the encoded value of every MOID parameter to the request name
    
    enumeration = moids.elements();
    // For each MOID parameter name, the encoded value of that parameter is appended. For example,
    // request "R" with MOID "host" resolving to "a.b" becomes "R.a0x2eb".
    while (enumeration.hasMoreElements())
    { 
      String charString = (String) enumeration.nextElement();

      childUpdarray = orgBrElement.getChildrenArray();
      moidValue = null;
      for (int ii = 0; ii < childUpdarray.length; ii++)
      { xmlnodeParamElementp = (Node) childUpdarray[ii];
        if ((xmlnodeParamElementp instanceof CimParamElement))
        { xmlnodeParamElement = (CimParamElement) xmlnodeParamElementp;
          if ((xmlnodeParamElement.getParamName() != null) &&
              (xmlnodeParamElement.getParamName().equals(charString)))
          { // param was found 
            moidValueRef = xmlnodeParamElement.getParamValueRef();
            // The value comes from the parameter's value reference in the current row context. A
            // parameter with only a literal value contributes nothing.
            if (moidValueRef != null)
              moidValue = encodeValue(getValueOrDNForReference(moidValueRef, dirData, true));
            
            if (moidValue != null)
              break;
          } // if
        } // if
      } // for
      
      if ((moidValue != null) &&
          (!moidValue.equals("")))
        newBrName = newBrName + "." + moidValue;
    } // while
    
    String configVersionPtr = orgBrElement.getServiceDnRef();
    if ((configVersionPtr != null) && (!configVersionPtr.equals("")))
    {
      configVersionPtr = getValueOrDNForReference(configVersionPtr, dirData, true);

      if (configVersionPtr != null)
      {
        int id = configVersionPtr.toLowerCase().indexOf("ibm-msysInstanceId".toLowerCase());
        if (id != -1)
        {
          // The instance id is taken between the first '=' and the first '+' after the attribute
          // name. With no '+' following, nothing is appended.
          int idStart = configVersionPtr.indexOf("=", id);
          int idEnd = configVersionPtr.indexOf("+", id);
          if (idStart != -1 && idEnd != -1)
          {
            String instanceID = configVersionPtr.substring(idStart + 1, idEnd);
            if (instanceID != null)
              newBrName = newBrName + "." + instanceID.trim();
          } // if
        } // if

        CimDN configVersionPtrDN = new CimDN(configVersionPtr);
        String imageName = configVersionPtrDN.getValue("ibm-msysConfigurationId");
        if (imageName != null)
          newBrName = newBrName + "." + imageName.trim();
      } // if
    } // if
        
    // An unchanged name would collide with the other rows. The exception is caught in
    // createNewRequestsForList, which then drops the request.
    if (newBrName.equals(orgBrElement.getBindRequestName()))
      throwInputDataCorruptException();
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("newBrName: " + newBrName, false, "CimBRMLManager", "createBindRequestName");			

    return newBrName;
  } // createBindRequestName

  /**
   * getMOIDsForRequest
   *
   *	get MOIDs for Request
   *
   * @param pBrElement
   * @return Vector moids
   */ 
  private Vector getMOIDsForRequest(CimBindRequestElement pBrElement)
  { Node xmlnode = null;
    CimParamElement xmlnodeParamElement = null;
    ChildNode[] childUpdarray = null;
    Vector moids = null;
    StringTokenizer tok = null;
    String moidValue = null;
    String moid = null;
    CimBindRequestElement brElement = null;

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("brElement: " + pBrElement, true, "CimBRMLManager", "getMOIDsForRequest");

    brElement = pBrElement;
      
    // get list of given MOIDs
    moids = new Vector();
    
    childUpdarray = brElement.getChildrenArray();
    for (int ii = 0; ii < childUpdarray.length; ii++)
    { xmlnode = (Node) childUpdarray[ii];
      if ((xmlnode instanceof CimParamElement))
      { xmlnodeParamElement = (CimParamElement) xmlnode;
        if (cvCimMOID.equals(xmlnodeParamElement.getParamName()))
        { moidValue = xmlnodeParamElement.getParamValue();
          
          if (moidValue != null)
          { tok = new StringTokenizer(moidValue, " ,\t\n\r\f");
            while (tok.hasMoreTokens())
            { moid = tok.nextToken();
              moids.add(moid);
            } // while  
          } // if
        } // if
      } // if
    } // for

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("moids: " + moids, false, "CimBRMLManager", "getMOIDsForRequest");

    return moids;   
  } // getMOIDsForRequest
 
  /**
   * createNewParamsForList
   *
   * Create parameter for references to lists and copy values from
   * the given CimTable in parameter listRef
   *
   * @param pCimBindRequestElement
   * @param pCimParamElement
   * @param pListRef
   */
  private void createNewParamsForList(CimBindRequestElement pCimBindRequestElement, CimParamElement pCimParamElement, String pListRef)
  throws CimException
  { CimParamElement paramElement = null;
    CimBindRequestElement brElement = null;
    CimDirectoryData dirData = null;
    String propertyDN = null;
    String serviceName = null;
    CimTable table = null;
    CimParamElement newParam = null;
    CimParamElement lastParam = null;
    CimParamElement origParam = null;
    String valueRef = null;
    String listRef = null;
    String paramName = null;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("CimBindRequestElement: " + pCimBindRequestElement + " CimParamElement: " + pCimParamElement + " List-Ref: " + pListRef, true, "CimBRMLManager", "createNewParamsForList");
    
    listRef  = pListRef;
    brElement = pCimBindRequestElement;
    paramElement = pCimParamElement;
    
    try
    { // get directory data
      serviceName = paramElement.getSourceService();
      if (serviceName == null)
        serviceName = paramElement.getSourceDnRef();
      
      // The request element is passed so that, when the request itself iterates a list, the
      // param's table is taken from the cell of the request's current row.
      table = getCimTableForReference(listRef, serviceName, brElement);

      if (table.getSize() == 0)
      { // remove Param if no lines in tables exists
        brElement.removeChild(paramElement);
        
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.internalCall(null, false, "CimBRMLManager", "createNewParamsForList");
          
        return;
      } // if

      // copy original param for every row in specified CimTable
      origParam = (CimParamElement) paramElement.cloneNode(); // copy for original param
          
      // set prefix for column number
      paramName = paramElement.getParamName();
      if (paramName == null)
      { if (CimExtendedTrace.cvTrcLvl)
          cvTrace.internalCall("No Param Ref in list allowed.", false, "CimBRMLManager", "createNewParamsForList");
          
        CimXMLContext.throwCimException("CIMS2031", null); // XML file corrupted - parsing error.
      } // if
  				  
      boolean first = true;
      for (int i = 0; i < table.getSize(); i++)
      { if (first)
          newParam = paramElement;
        else
          newParam = (CimParamElement) origParam.cloneNode();
        
        // For example, param "p" over a 3-row table becomes p.0, p.1 and p.2, inserted one after
        // another so the order is kept.
        newParam.setParamName(paramName + "." + i);
        newParam.setListRefOffset(i);
  					
        if (CimExtendedTrace.cvTrcLvl)          
          cvTrace.verboseInfo("New Param Element Name: " + newParam.getParamName() + " ValueRef: " + newParam.getParamValueRef(), "CimBRMLManager", "createNewParamsForList");
          
        if (!first)
          brElement.insertAfter(newParam, lastParam);
        lastParam = newParam; // store last param to insert the next one after it

        first = false;
      } // for
    }
    catch (CimException ce)
    { createBindRequestInfo(brElement, paramElement, listRef, ivRlAppl.getString("xBRMLNoDynamicParams"));
    } // Catch

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall(null, false, "CimBRMLManager", "createNewParamsForList");
  } // createNewParamsForList

  /**
   * getValueOrDNForReference
   *
   *	Get value and dn for for reference (name)
   *
   * @param pRefName
   * @param pDirData
   * @param pGetValue
   * @return String value or DN
   */ 
  private String getValueOrDNForReference(String pRefName, CimDirectoryData pDirData, boolean pGetValue)
  throws CimException
  { String value = null;
    String dn = null;
    String listRef = null;
    String subListRef = null;
    int offset = 0;
    int offset1 = 0;
    int col = -1;
    int col1 = -1;
    Object data = null;
    CimTable table = null;
    CimTable table1 = null;
    Object[] row = null;
    String refName = null;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("Reference: " + pRefName + " dirData: [no trace] getValue: " + pGetValue, true, "CimBRMLManager", "getValueOrDNForReference");

    // get listrefs which are currently in the parameter context
    if (ivCurrentBindRequest != null)
      listRef = ivCurrentBindRequest.getListRef();

    // try to find value if List-Ref is used with several other list-refs  
    // try to find value of list ref and sub list ref combination    
    if (listRef != null)
    { if (ivCurrentParam != null)
        subListRef = ivCurrentParam.getListRef();

      // if there are anested list-ref and sub-list-ref 
      if (subListRef != null)
      { // get data for top list-ref
        data = pDirData.getData(listRef);
        if (data instanceof CimTable) // value for list-ref should be a CimTable in any case
        { // get table and offset for list-ref
          table = (CimTable) data;
          offset = ivCurrentBindRequest.getListRefOffset();
  					
          // try find sub-list-ref in table
          col = table.getColumnIndex(subListRef);
  					
          // get cell for sub-list-ref in list-ref table
          data = table.getCell(col, offset);

          // check that cell is a CimTable
          if (data instanceof CimTable) // value for sub-list-ref should be a CimTable in any case
          { table1 = (CimTable) data;

            // get value in row for current offset
            offset1 = ivCurrentParam.getListRefOffset();
            row = table1.getRow(offset1);
        
            // An empty reference selects column 0 of the row, which is how a bare list reference
            // yields a value.
            if (pRefName.equals(""))
              col1 = 0;
            else
              col1 = table1.getColumnIndex(pRefName);
            
            if ((row != null) && (col1 != -1))
            { if (row[col1] != null)
              { refName = listRef + "[" + offset + "][" + col + "][" + offset1 + "][" + col1 + "]";
                data = row[col1];
              } // if
            } // if
          } // if
        } // if
      } // if
      else     
      { // try to find value of list-ref
        // get data for top list-ref
        data = pDirData.getData(listRef);
        if (data instanceof CimTable) // value for list-ref should be a CimTable in any case
        { // get table and offset for list-ref
          table = (CimTable) data;
          offset = ivCurrentBindRequest.getListRefOffset();
  					
          // get value for current offset in list-ref
          // table offset and col index will be used for old-DN-Tag
          row = table.getRow(offset);

          if (pRefName.equals(""))
            col = 0;
          else
            col = table.getColumnIndex(pRefName);
            
          if ((row != null) && (col != -1))
          { if (row[col] != null)
            { refName = listRef + "[" + offset + "][" + col + "]";
              data = row[col];
            } // if
          } // if
        } // if
      } // else
    } // if
    
    // refs for value not yet found
    // try to find value if sub List-Ref is used with several other list-refs  
    if ((listRef == null) ||
        ((listRef != null) && 
         (subListRef != null) &&
         (refName == null)))
    {
      // getData for List-Ref
      if (ivCurrentParam != null)
        listRef = ivCurrentParam.getListRef();
      if (listRef != null)
      { data = pDirData.getData(listRef);
        if (data instanceof CimTable)
        { table = (CimTable) data;

          offset = ivCurrentParam.getListRefOffset();
          row = table.getRow(offset);
        
          if (pRefName.equals(""))
            col = 0;
          else
            col = table.getColumnIndex(pRefName);
            
          if ((row != null) && (col != -1))
          { if (row[col] != null)
            { refName = listRef + "[" + offset + "][" + col + "]";
              data = row[col];
            } // if
          } // if
        } // if
      } // if
    } // if
 
    // get value or dn for refName 
    if (refName == null)
    { // get DN for single value ref
      dn = pDirData.getDN(pRefName);
      data = pDirData.getData(pRefName);
    } // if
    else
    { // for List-Refs return DN with property DN including Name
      // A list hit yields a property DN under the service's base property DN, whose name part
      // encodes the table position built above.
      dn = "ibm-msysPropertyName" + "=" + refName + "," + pDirData.getBasePropertyDN();
    } // else
    
    // get the value if it's a single value tag
    if (data != null)
    { if (data instanceof CimTable)
      { table = (CimTable) data;
      
        if ((table != null) &&
            (table.getSize() == 0))
          value = ""; // don't show empty row with empty string
        else
        value = "[no yet implemented]";
      } // if
      else
        value = data.toString();
    } // if
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("dn: " + dn + " value: " + value, false, "CimBRMLManager", "getValueOrDNForReference");

    // pGetValue selects the value; otherwise the DN is returned. The value can be null when the
    // service data has nothing for the reference.
    if (pGetValue)
      return value;
    else
      return dn;
  } // getValueOrDNForReference

  /**
   * getCimTableForReference
   *
   *	Get table of name from list-refernce for given service
   *
   * @param pRef
   * @param pServiceName
   * @param pBrElement
   * @return CimTable
   */ 
  private CimTable getCimTableForReference(String pRef, String pServiceName, CimBindRequestElement pBrElement)
  throws CimException
  { CimDirectoryData dirData = null;
    CimTable table = null;
    String listRef = null;
    String brListRef = null;
    int brListRefOffset = 0;
    CimBindRequestElement brElement = null;
    String ref = null;
    String serviceName = null;
    Object data = null;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("CimBindRequestElement: " + pBrElement + " Service: " + pServiceName + " Ref: " + pRef, true, "CimBRMLManager", "getCimTableForReference");
    
    ref = pRef;
    serviceName = pServiceName;
    brElement = pBrElement;
      
    if (serviceName == null)
      serviceName = "DIRDATA_CUSTOMIZE";
    dirData = ivServiceManager.getServiceDirData(serviceName);
    if (dirData == null)
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("No Service Data available for Service: " + serviceName, false, "CimBRMLManager", "getCimTableForReference");
        
      CimXMLContext.throwCimException("CIMS2031", null); // XML file corrupted - parsing error.
    } // if

    if (brElement != null)
    { brListRef = brElement.getListRef();
      if (brListRef != null)
      { // if list/row are defined in brML
        // value will be substracted from given table reference
        // cell/col in other table
        brListRefOffset = brElement.getListRefOffset();
      
        data = dirData.getData(brListRef);
        if (data instanceof CimTable)
        { table = (CimTable) data;
          // This is the cell at column ref in the request's current row. If that cell holds no
          // value, the plain service lookup below is used.
          data = table.getCell(table.getColumnIndex(ref), brListRefOffset);
          table = null;
        } // if
      } // if
    } // if
    
    if (data == null)
      data = dirData.getData(ref);
      
    if (data instanceof CimTable)
      table = (CimTable) data;
      
    if (table == null)
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("No CimTable found for name: " + ref, false, "CimBRMLManager", "getCimTableForReference");

      CimXMLContext.throwCimException("CIMS2031", null); // XML file corrupted - parsing error.
    } // if
        
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("table: " + table, false, "CimBRMLManager", "getCimTableForReference");

    return table;    
  } // getCimTableForReference

  /**
   * stripBreakLine
   *
   * Delete Break Line in valueRef texts
   *	
   * @param pLine
   * @return String
   */ 
  private String stripBreakLine(String pLine)
  { String line = null;
    String sep = null;
    String newLine = "";
    
    line = pLine;
    
    sep = System.getProperty("line.separator");
    // on windows, line.separator is \r\n so we loose the \n in String.replace(). Check for the char directly
    if (sep.length() == 1) 
      newLine = line.replace(sep.charAt(0), ' ');
    else
      newLine = line.replace('\n', ' ');
    
    return newLine;
  } // stripBreakLine
 
  /**
   * getRequestElement
   *
   * Create request element and return it
   *
   * @param pBrElement
   * @param pCfgDN
   * @return CimRequestElement
   */ 
  public CimRequestElement getRequestElement(CimBindRequestElement pBrElement, String pCfgDN)
  throws CimException
  { CimRequestElement requestElement = null;
    CimKeywordValue[] requestParameters = null;
    String bindRequestName = null;
    String configurationId = null;
    String requestedService = null;
    String requestedSupportName = null;
    String minSupportVersion = null;
    String deltaUndo = null;
    String predecessorDN = null;
    String configVersionPtr = null;
    CimBindRequestElement brElement = null;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("CimBindRequestElement: " + pBrElement + " pCfgDN: " + pCfgDN, true, "CimBRMLManager", "getRequestElement");
    
    brElement = pBrElement;
    
    String msiVersion = "1.4.120";

    // get source element information
    bindRequestName = brElement.getBindRequestName();
    // Reject-renamed requests are written under their name without the prefix.
    if (bindRequestName.startsWith(cvRejectPrefix))
      bindRequestName = bindRequestName.substring(cvRejectPrefix.length());
    requestedService = brElement.getService();
    requestedSupportName = brElement.getSupport();
    minSupportVersion = brElement.getMinVersion();
    deltaUndo = brElement.getDeltaUndo();
    predecessorDN = brElement.getReqRef();
    configVersionPtr = brElement.getServiceDnRef();

    if ((predecessorDN != null) &&
        (predecessorDN.startsWith(cvRejectPrefix)))
      predecessorDN = predecessorDN.substring(cvRejectPrefix.length());

    // get bind request parameters
    requestParameters = getRequestParameters(brElement);

    // DN check
    CimDN newDN = new CimDN(pCfgDN, false);
  
    // create requestDN
    CimRDN requestRDN = new CimRDN("", false);
    String requestDN = null;
        
    // get configurationID 
    configurationId = newDN.getValue("ibm-msysConfigurationId");
    if (configurationId == null)
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("No msiConfiguration DN: " + newDN.toString(), false, "CimBRMLManager", "getRequestElement");
        
      CimXMLContext.throwCimException("CIMS2031", null); // XML file corrupted - parsing error.
    } // if
    newDN.removeLeftRDN();
    
    // An empty preref, as left by checkPreRefs when no predecessor remains, means no predecessor.
    if ((predecessorDN != null) &&
        (predecessorDN.equals("")))
      predecessorDN = null;

    if (predecessorDN != null)
    { CimDN newPreDN = null;
 
      newPreDN = (CimDN) newDN.clone();
      if (newPreDN == null)
      { if (CimExtendedTrace.cvTrcLvl)
          cvTrace.internalCall("clone not supported", false, "CimBRMLManager", "getRequestElement");
        CimXMLContext.throwCimException("CIMS2031", null); // XML file corrupted - parsing error.
      } // if
  
      CimRDN preRDN = new CimRDN("", false);
      // The predecessor DN is built the same way as the request DN below: the same parent, with a
      // two-part RDN of request name and configuration id.
      preRDN.addKeywordValue(0, "ibm-msysBindRequest", predecessorDN);
      preRDN.addKeywordValue(1, "ibm-msysConfigurationId", configurationId);
    
      predecessorDN = newPreDN.addLeftRDN(preRDN.toString()); 
    } // if

    // create bind request DN
    requestRDN.addKeywordValue(0, "ibm-msysBindRequest", bindRequestName);
    requestRDN.addKeywordValue(1, "ibm-msysConfigurationId", configurationId);
    requestDN = newDN.addLeftRDN(requestRDN.toString()); 

    // begin new request element
    requestElement = new CimRequestElement(requestDN, true);
      
    // prepare attributes
    requestElement.setAttribute("objectClass", "ibm-msysBindRequest");
    requestElement.setAttribute("ibm-msysBindRequest", bindRequestName);
    requestElement.setAttribute("ibm-msysConfigurationId", configurationId);
    requestElement.setAttribute("ibm-msysVersion", msiVersion);
    requestElement.setAttribute("ibm-msysRequestedService", requestedService);
    requestElement.setAttribute("ibm-msysRequestedSupportName", requestedSupportName);
    // New requests start with status 1 and return and reason codes 0.
    requestElement.setAttribute("ibm-msysRequestStatus", 1);
    requestElement.setAttribute("ibm-msysReturnCode", 0);
    requestElement.setAttribute("ibm-msysReasonCode", 0);
    if (deltaUndo != null)
      requestElement.setAttribute("ibm-msysDeltaUndoActive", deltaUndo);
    if (configVersionPtr != null)
      requestElement.setAttribute("ibm-msysConfigVersionPtr", configVersionPtr);
    if (predecessorDN != null)
      requestElement.setAttribute("ibm-msysPredecessor", predecessorDN);
    if (minSupportVersion != null)
      requestElement.setAttribute("ibm-msysMinSupportVersion", minSupportVersion);

    // write requestParameters
    // => one request must have min. one parameter
    if ((requestParameters != null) &&
        (requestParameters.length > 0))
      requestElement.setMultiValueAttribute("ibm-msysRequestParameters", requestParameters);
    else
      requestElement = null;

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("requestElement: " + requestElement, false, "CimBRMLManager", "getRequestElement");
            
    return requestElement;
  } // getRequestElement

  /**
   * writeBindRequest
   *
   * Write name and parameter of one bindRequest to directory.
   *
   * @param pBrElement
   * @param pCimDirectoryAccess
   * @param pMsiConfigurationDN
   */ 
  private void writeBindRequest(CimBindRequestElement pBrElement, CimDirectoryAccess pCimDirectoryAccess, String pMsiConfigurationDN)
  throws CimException
  { CimRequestElement requestElement = null;
    CimBindRequestElement brElement = null;

    try
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("CimBindRequestElement: " + pBrElement + " CimDirectoryAccess: " + pCimDirectoryAccess + " msiConfigurationDN: " + pMsiConfigurationDN, true, "CimBRMLManager", "writeBindRequest");
    
      brElement = pBrElement;
      
      requestElement = getRequestElement(brElement, pMsiConfigurationDN);

      if (requestElement != null)
      { // try to get createdBy from loggedOn user
        Properties dirEnv = pCimDirectoryAccess.getEnvironment();
        // The creator recorded is the security principal of the directory connection's
        // environment.
        String createdBy = (String) dirEnv.get(Context.SECURITY_PRINCIPAL);
        requestElement.setAttribute("ibm-msysCreatedBy", createdBy);
            
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.information("Write new Bind Request with DN: " + requestElement.toString(), "CimBRMLManager", "writeBindRequest");
        requestElement.addToDirectory(pCimDirectoryAccess);
      } // if
      else
      { if (CimExtendedTrace.cvTrcLvl)
          cvTrace.internalCall("Bind Request has no parameters): " + brElement.getBindRequestName (), false, "CimBRMLManager", "writeBindRequest");
    
        CimXMLContext.throwCimException("CIMS2031", null); // XML file corrupted - parsing error.
      } // else
      
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall(null, false, "CimBRMLManager", "writeBindRequest");
    }
    catch (NamingException ne)
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.traceException(ne);
      CimXMLContext.throwCimException("CIMS2031", null); // XML file corrupted - parsing error.
    } // catch
  } // writeBindRequest

  /**
   * removeAllBindRequests
   *
   * Delete all existing bind requests which belongs to pMsiConfigurationDN
   *
   * @param pCimDirectoryAccess
   * @param pMsiConfigurationDN
   */ 
  private void removeAllBindRequests(CimDirectoryAccess pCimDirectoryAccess, String pMsiConfigurationDN)
  throws CimException
  { String configurationId = null;
    String filter = null;
    String service = null;
    CimDN newDN = null;

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("CimDirectoryAccess: " + pCimDirectoryAccess + " msiConfigurationDN: " + pMsiConfigurationDN, true, "CimBRMLManager", "removeAllBindRequests");	 
    
    // DN check
    newDN = new CimDN(pMsiConfigurationDN, false);
    
    // search criterias
    configurationId = newDN.getValue("ibm-msysConfigurationId");
    if (configurationId == null)
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("No msiConfiguration DN: " + newDN.toString(), false, "CimBRMLManager", "removeAllBindRequests");
        
      CimXMLContext.throwCimException("CIMS2031", null); // XML file corrupted - parsing error.
    } // if

    // prepare DN for bind request access
    service = newDN.removeLeftRDN();

    // prepare search filter
    filter = "(&(" + "ibm-msysConfigurationId" + "=" + escapeFilterValue(configurationId) + ")" +
             "(" + "objectClass" + "=" + "ibm-msysBindRequest" + "))";  

    NamingEnumeration enumeration = null;
    try
    { // Do search
      // The search covers only direct children of the search base.
      enumeration = pCimDirectoryAccess.search(service, filter, SearchControls.ONELEVEL_SCOPE); 

      while (enumeration.hasMore())
      { // get bind request object
        SearchResult sr = (SearchResult) enumeration.next();

        String nextBrDN = CimDirectoryAccess.getExpandedName(sr, service);
  
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.verboseInfo("Remove BindRequest with DN: " + nextBrDN, "CimBRMLManager", "removeAllBindRequests");	

        pCimDirectoryAccess.removeObject(nextBrDN,  SearchControls.OBJECT_SCOPE);    
      } // while

      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall(null, false, "CimBRMLManager", "removeAllBindRequests");	
    }
    catch (CimException ce)
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.traceException(ce);
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.verboseInfo("No BindRequest found under DN: " + pMsiConfigurationDN, "CimBRMLManager", "removeAllBindRequests");	
    } // Catch
    catch (NamingException namingexception)
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.traceException(namingexception);
      CimXMLContext.throwCimException("CIMS2031", null); // XML file corrupted - parsing error.
    } // Catch
    finally
    { if (enumeration != null)
      { try
        { enumeration.close();
        }
        catch (NamingException ne)
        { if (CimExtendedTrace.cvTrcLvl)
            cvTrace.traceException(ne);
        } // catch
      } // if
    } // finally
  } // removeAllBindRequests

  /**
   * Escape the characters with special meaning in an LDAP search filter value
   */
  private static String escapeFilterValue(String pValue)
  { if (pValue == null)
      return pValue;

    StringBuffer buff = new StringBuffer(pValue.length());
    for (int i = 0; i < pValue.length(); i++)
    { char c = pValue.charAt(i);
      // Each special char becomes a backslash and its two-digit hex code. For example, "a*b" gives
      // "a\2ab". Null input returns null.
      switch (c)
      { case '\\': buff.append("\\5c"); break;
        case '*':  buff.append("\\2a"); break;
        case '(':  buff.append("\\28"); break;
        case ')':  buff.append("\\29"); break;
        case '\0': buff.append("\\00"); break;
        default:   buff.append(c);
      } // switch
    } // for
    return buff.toString();
  } // escapeFilterValue

  /**
   * removeIfConditions
   *
   *	Remove all ifElements and add children of ifElemnts to parent
   * by calling putAllChildrenOneLevelHigher().
   *
   * @param pBrmlElement
   */ 
  private void removeIfConditions(CimBRMLElement pBrmlElement)
  { Node childNode = null;
    ChildNode[] childArray = null;
    CimIfElement currentIfNode = null;
    CimBRMLElement brmlE = null;
    boolean ifRemoved = false;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("BRML Element: " + pBrmlElement, true, "CimBRMLManager", "removeIfConditions");			

    brmlE = pBrmlElement;    

    childArray = brmlE.getChildrenArray();
    for (int ii = 0; ii < childArray.length; ii++)
    { childNode = (Node) childArray[ii];          
      if ((childNode instanceof CimIfElement))
      { currentIfNode = (CimIfElement) childNode;
        // Nested if elements are dissolved first, so their children already carry the inner
        // condition when they are lifted past this one. The conditions therefore accumulate and
        // are all checked together.
        removeIfConditions(currentIfNode);
        putAllChildrenOneLevelHigher(brmlE, currentIfNode);
        brmlE.removeChild(childNode);
        ifRemoved = true;
      } // if
      else if ((childNode instanceof CimBRMLElement))
        // remove ifconditions in childrens of parentNode
        removeIfConditions((CimBRMLElement) childNode);
    } // for
        
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall(null, false, "CimBRMLManager", "removeIfConditions");			
  } // removeIfConditions

  /**
   * putAllChildrenOneLevelHigher
   *
   *	Add all children of ifElemnts to parent
   *
   * @param pCurrentNode
   * @param pCurrentIfNode
   */ 
  private void putAllChildrenOneLevelHigher(CimBRMLElement pCurrentNode, CimIfElement pCurrentIfNode)
  { ChildNode[] childArray = null;
    Node childNode = null;
    CimBRMLElement pBrmlElement = null;
    CimIfElement pCimIfElement = null;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("CimBRMLElement: " + pCurrentNode + " CimIfElement: " + pCurrentIfNode, true, "CimBRMLManager", "putAllChildrenOneLevelHigher");			

    pBrmlElement = pCurrentNode; 
    pCimIfElement = pCurrentIfNode;

    // put children to parent node
    // put ifRef and ifCondition into child element
    childArray = pCimIfElement.getChildrenArray();
    for (int ii = 0; ii < childArray.length; ii++)
    { childNode = (Node) childArray[ii];
      // Only Cim element children are lifted. Anything else disappears together with the if
      // element.
      if ((childNode instanceof CimBRMLElement))
      { pBrmlElement = (CimBRMLElement) childNode; 
        pBrmlElement.addIfElement(pCimIfElement);
        // Moving each child in front of the if element keeps document order. The child also
        // records the if element so checkIfCondition can evaluate it later.
        pCurrentNode.insertBefore(pBrmlElement, pCimIfElement);
      } // if
    } // for

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall(null, false, "CimBRMLManager", "putAllChildrenOneLevelHigher");			
  } // putAllChildrenOneLevelHigher

  /**
   * checkIfCondition
   *
   *	Check that all ifElements for given node are ok
   *
   * @param pBrmlElement
   * @return ok==true -> no or satisfied IfConditions available
   */ 
  private boolean checkIfCondition(Node pBrmlElement)
  { boolean ok = false;
    Node currentNode = null;
    int i = 0;
    Vector ifVector = null;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("brmlElement: " + pBrmlElement, true, "CimBRMLManager", "checkIfCondition");			

    if (pBrmlElement instanceof CimTextElement)
      ifVector = ((CimTextElement) pBrmlElement).getIfElementVector();
    else
      ifVector = ((CimBRMLElement) pBrmlElement).getIfElementVector();
    
    if (ifVector == null)
    { // no If Elements
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("No If Element: ok==true", false, "CimBRMLManager", "checkIfCondition");			
      
      return true;
    } // if
    
    // All attached conditions must hold; the first failing one stops the check.
    for (i=0; i<ifVector.size(); i++)
    { ok = checkIfElement((CimIfElement) ifVector.elementAt(i));
      
      if (!ok)
        break;
    } // for
      
    // As a side effect, a node whose conditions fail is detached from its parent. Callers iterate
    // over arrays fetched earlier and skip the node when false is returned.
    if (!ok)
    { // remove element for not satisfied conditon
      currentNode = pBrmlElement.getParentNode();
      if (currentNode != null)
      { if (currentNode instanceof CimTextElement)
          ((CimTextElement) currentNode).removeChild(pBrmlElement);
        if (currentNode instanceof CimBRMLElement)
          ((CimBRMLElement) currentNode).removeChild(pBrmlElement);
      } // if
    } // if
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("If ok==" + ok, false, "CimBRMLManager", "checkIfCondition");			
    
    return ok;
  } // checkIfCondition

  /**
   * checkIfElement
   *
   *	Check that the ifElements is ok
   *
   * @param pIfElement
   * @return ok==true -> satisfied IfCondition
   */ 
  private boolean checkIfElement(CimIfElement pIfElement)
  { boolean ok = false;
    String ifRef1 = null;
    String ifRef2 = null;
    String ifRefValue1 = null;
    String ifValue = null;
    String ifCondition = null;
    String serviceName = null;
    CimDirectoryData dirData = null;
    CimIfElement ifElement = null;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("ifElement: " + pIfElement, true, "CimBRMLManager", "checkIfElement");			
    
    ifElement = pIfElement;    

    ifRef1 = ifElement.getIfRef1();
    if (ifRef1 == null)
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("ifRef1 Data not available.", false, "CimBRMLManager", "checkIfElement");					
        
      return false;
    } // if
    
    ifCondition = ifElement.getIfCondition();
    if (ifCondition == null)
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("ifCondition Data not available.", false, "CimBRMLManager", "checkIfElement");					
        
      return false;
    } // if

    ifRef2 = ifElement.getIfRef2();
    // Without a second reference, the literal value is compared, with a missing value treated as
    // "".
    if (ifRef2 == null)
    { ifValue = ifElement.getValue();
      if (ifValue == null)
        ifValue = "";
        
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.verboseInfo("If REF1: '" + ifRef1 + "' Condition: '" + ifCondition + "' VALUE: '" + ifValue + "'", 
                         "CimBRMLManager", "checkIfElement");
    } // if
    else
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.verboseInfo("If REF1: '" + ifRef1 + "' Condition: '" + ifCondition + "' REF2: '" + ifRef2 + "'", 
                         "CimBRMLManager", "checkIfElement");
    } // else
    
    try  
    { serviceName = ifElement.getSourceService();
      if (serviceName == null)
        serviceName = ifElement.getSourceDnRef();
        
      if (serviceName == null)
        serviceName = "DIRDATA_CUSTOMIZE";
      dirData = ivServiceManager.getServiceDirData(serviceName);
      if (dirData == null)
      { if (CimExtendedTrace.cvTrcLvl)
          cvTrace.internalCall("Service Data not available.", false, "CimBRMLManager", "checkIfElement");					
        
        return false;
      } // if

      // get value for RefName 
      ifRefValue1 = getValueOrDNForReference(ifRef1, dirData, true);
      if (ifRef2 != null)
        ifValue = getValueOrDNForReference(ifRef2, dirData, true);
    } // try
    catch (CimException ce)
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("ifRef1 or ifRef2 Data not available.", false, "CimBRMLManager", "checkIfElement");					
          
      return false;
    } // catch
    
    if ((ifRefValue1 != null) &&
        (ifValue != null))
    { if (ifCondition.equals("EQ"))
      { if (ifRefValue1.equals(ifValue))
          ok = true;
      } // if
      else if (ifCondition.equals("NE"))
      { if (!ifRefValue1.equals(ifValue))
          ok = true;
      } // else if
      
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.verboseInfo("If '" + ifRefValue1 + "' Condition: '" + ifCondition + "' '" + ifValue + "'", 
                         "CimBRMLManager", "checkIfElement");
    } // if
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("If ok==" + ok, false, "CimBRMLManager", "checkIfElement");			
    
    return ok;
  } // checkIfElement

  /**
   * getRequestParameterNumber
   *
   * Counts the parameters of a request in front of the given parameter
   *
   * @param pCimBindRequestElement
   * @param pParamElement
   * @return int, -1 if no parameter is given
   */ 
  public int getRequestParameterNumber(CimBindRequestElement pCimBindRequestElement, CimParamElement pParamElement)
  throws CimException
  { Node brNode = null;
    CimParamElement paramElement = null;
    int paramNumber = -1;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("CimBindRequestElement: " + pCimBindRequestElement, true, "CimBRMLManager", "getRequestParameterNumber");     
    
    // The result is the zero-based position among param children. If the param is not a child, the
    // result is the total count.
    if (pParamElement != null)
    { paramNumber = 0;
      Node nextNode = pCimBindRequestElement.getFirstChild(); // <BR>
      while (nextNode != null)
      { if (nextNode instanceof CimParamElement)
        { paramElement = (CimParamElement) nextNode;
          if (paramElement == pParamElement)
            break;
          
          paramNumber++;  
        } // if
        
        nextNode = nextNode.getNextSibling(); // next param tag
      } // while
    } // if
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("paramNumber: " + paramNumber, false, "CimBRMLManager", "getRequestParameterNumber");     

    return paramNumber;
  } // getRequestParameterNumber


  /**
   * init
   *
   * Initialize trace and message handler
   */ 
  private void init()
  throws CimException
  { // Use CIMXMLContext
    // Trace and message handler are static, so every new instance replaces them for all instances.
    cvMessageHandler = (CimMessageHandler) CimXMLContext.get("MSG_HANDLER");
    cvTrace = (CimExtendedTrace) CimXMLContext.get("TRACE");
  } //init
  
  /**
   * Print BRML to standard output
   */
  public void printBRML()
  throws CimException
  { try
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall(null, true, "CimBRMLManager", "printBRML");     
      
      OutputFormat format = new OutputFormat(ivDocument);
      format.setIndenting(false);
      // The writer uses the platform default encoding of standard output.
      XMLSerializer output = new XMLSerializer(new OutputStreamWriter(System.out), format);
      output.serialize(ivDocument);
      
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall(null, false, "CimBRMLManager", "printBRML");     
    } // try 
    catch (IOException ioe)
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.traceException(ioe);
      
      CimXMLContext.throwCimException("CIMS2031", null); // XML file corrupted - parsing error.
    } // catch
  } // printBRML
  
  /**
   * get BRML 
   * return CimXMLDocument containing BRML
   */
  public CimXMLDocument getDocument()
  { return ivDocument;
  } // getDocument

  /**
   * Fill request vector with info and error message (if one is available)
   */
  private void createBindRequestInfo(CimBindRequestElement pBrElement, CimParamElement pParamElement, 
                                     String pValueName, String pErrorText)
  throws CimException
  { CimBindRequestElement brElement = null;
    CimParamElement paramElement = null;
    CimRequestElement requestElement = null;
    String paramName = null;
    String valueName = null;

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("brElement: " + pBrElement + " paramElement: " + pParamElement + 
                           " valueName: " + pValueName + " errorText: " + pErrorText, true, "CimBRMLManager", "createBindRequestInfo");
    
    brElement = pBrElement;
    paramElement = pParamElement;
    valueName = pValueName;

    // vector for info and error values
    Vector infos = null;
    
    // create bind request element to get Bind Request info from
    try 
    { String bindRequestName = brElement.getBindRequestName();
      // With an error, a reject-renamed request gets " >" appended, and the element keeps the
      // changed name.
      if ((bindRequestName.startsWith(cvRejectPrefix)) &&
          (pErrorText != null))
      { bindRequestName = bindRequestName + " >";
        brElement.setBindRequestName(bindRequestName);
      } // if
    
      // ivBindRequestVector and ivRequestVector grow together, so the index of a name in the first
      // is the index of its request element in the second. Each name gets one entry, and repeated
      // errors go into its info vector.
      if (!ivBindRequestVector.contains(bindRequestName))
      { requestElement = getRequestElement(brElement, ivCfgDN);
        if (requestElement == null)
          throwInputDataCorruptException();

        infos = new Vector();
        requestElement.setInfoVector(infos);

        // save bind request info-object into request vector
        ivRequestVector.addElement(requestElement);
        ivBindRequestVector.addElement(bindRequestName);
      } // if
      else
      { requestElement = (CimRequestElement) ivRequestVector.elementAt(ivBindRequestVector.indexOf(bindRequestName));
        infos = requestElement.getInfoVector();
      } // else
    } // try 
    catch (CimException ce)
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.traceException(ce);
      
      // If no request element can be built, the errors still reach ivBindRequestErrors, but this
      // info vector is not attached to any request.
      infos = new Vector();
    } // catch
    
    if (pErrorText != null)
    { // 0 name of bind request 
      // 1 params name 
      // 2 value name
      // 3 error message text
      // 4 number of params
      
      if (pParamElement == null)
        paramName = "-";
      else if (pParamElement.getParamName() != null)
        paramName = pParamElement.getParamName();
      else
        paramName = pParamElement.getParamNameRef();
    
      // Fill-ins are: request name, param name, value name, error text, and the param's position
      // (-1 without a param).
      String[] fillins = new String[5]; // PARAM[0] to PARAM[4]...
      fillins[0] = brElement.getBindRequestName();
      fillins[1] = paramName;
      fillins[2] = valueName;
      fillins[3] = pErrorText;
      // Number of params of this bind request
      int paramNumber = getRequestParameterNumber(brElement, paramElement);
      fillins[4] = "" + paramNumber; 
            
      infos.addElement(fillins);
      
      CimMessage cm = null;
      try
      { CimXMLContext.throwCimException("CIMS2027", fillins);
      }
      catch (CimException ce)
      { // BR error return.
        ivBRok = false;
                
        // combine all error messages
        cm = ce.getCimMessage();
        ivBindRequestErrors = ivBindRequestErrors + cm.getText(false) + "\n";
      } // Catch
    } // if
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall(null, false, "CimBRMLManager", "createBindRequestInfo");
  } // createBindRequestInfo

  /**
   * Run through all bind requests and create request info without error messages
   */
  public void createBindRequestVector()
  throws CimException
  { CimBindRequestElement brElement = null;
    Node xmldoc = null;
    Node xmlnode = null;
    CimBRMLElement xmlBRMLdoc = null;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall(null, true, "CimBRMLManager", "createBindRequestVector");			

    // Get XML DOM Document
    xmldoc = ivDocument.getDocumentElement();
    xmlBRMLdoc = (CimBRMLElement) xmldoc;
    if (xmlBRMLdoc == null)
    { if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("No Bind Request XML available.", false, "CimBRMLManager", "createBindRequestVector");
        
      throwInputDataCorruptException();
    } // if
    
    // Go through all bind requests and create request info without errors
    ChildNode[] childUpdarray = xmlBRMLdoc.getChildrenArray();
    for (int ii = 0; ii < childUpdarray.length; ii++)
    { xmlnode = (Node) childUpdarray[ii];
      if ((xmlnode instanceof CimBindRequestElement))
      { brElement = (CimBindRequestElement) xmlnode;
        
        // A null error text only registers the request entry, without adding an error.
        createBindRequestInfo(brElement, null, "-", null);
      } // if
    } // for
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall(null, false, "CimBRMLManager", "createBindRequestVector");			
  } // createBindRequestVector
  
  /**
   * return vector with requests
   */
  public Vector getRequestVector()
  { if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, true, "CimBRMLManager", "getRequestVector");			

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("ivRequestVector: " + ivRequestVector, false, "CimBRMLManager", "getRequestVector");			

    return ivRequestVector;
  } // getRequestVector

  /**
   * returns collected bind request errors as CimException
   */
  public CimException getBindRequestException()
  { CimException cimException = null;
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, true, "CimBRMLManager", "getBindRequestException");			

    // Null means no bind request error was recorded.
    if (!ivBRok)
    { String[] fillins = new String[1];
      fillins[0] = ivBindRequestErrors;
      cimException = CimXMLContext.createCimException("CIMS2026", fillins);
    } // if
    else
      cimException = null;

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("cimException: " + cimException, false, "CimBRMLManager", "getBindRequestException");			
      
    return cimException;
  } // getBindRequestException
  
  /**
   * get XML document as string
   */  
  public static String getDocumentAsString(ElementImpl txElem) throws CimException
  {
		Writer writer = null;
		String xmlString = null;
		try
		{
			if (txElem != null)
			{
				writer = new StringWriter();
				// The element is serialized as ISO-8859-1 without indenting, keeping the owner
				// document's doctype system id.
				OutputFormat outputFormat = new OutputFormat("XML", "ISO-8859-1", false);
				outputFormat.setDoctype(null, txElem.getOwnerDocument().getDoctype().getSystemId());
				XMLSerializer output = new XMLSerializer(writer, outputFormat);
				output.serialize(txElem);
				xmlString = writer.toString();
			}
		} catch (Exception e)
		{
		}

		// The result is null when no element is given or serialization fails.
		return xmlString;
	}
  
  /**
   * Throw a CimException for corrupted XML-File.
   */ 
  private void throwInputDataCorruptException()
  throws CimException
  { CimXMLContext.throwCimException("CIMS2031", null); // XML file corrupted - parsing error.
  } // throwInputDataCorruptException
  
  //--------------------------------------------------------------------------

  private boolean ivBRok                     = true;
  private CimServiceManager ivServiceManager = null;
  private CimXMLDocument ivDocument          = null;
  private CimDirectoryAccess ivCimDirectoryAccess = null;
  private String ivCfgDN                     = null;
  /**
   * These two fields are the row context for getValueOrDNForReference. They are set while a
   * request or param is processed and cleared again, also on exceptions.
   */
  private CimBindRequestElement ivCurrentBindRequest = null;
  private CimParamElement ivCurrentParam     = null;
  private String ivBindRequestErrors         = null;
  Vector ivRequestVector                     = null;
  Vector ivBindRequestVector                 = null;
  private CimRequestReference ivRequestReference = null;
  /**
   * Name-to-request table as collected before expansion; getPreviousRef walks its prerefs.
   */
  private Hashtable ivExistingBindRequestNameTable = null;
  /**
   * Created lazily. Maps an unexpanded request name to the last request generated for it.
   */
  private Hashtable ivLookupBindRequestNameTable = null;
  ResourceLoader ivRlAppl                    = null;

  // Constants
  private static final String cvCimMOID      = "CimMOID";
  /**
   * This is only the initial capacity of the encoding buffer.
   */
  private static final int STRINGBUFFER_SIZE = 100;
  /**
   * Marks assure requests renamed because of a reject with the same name and service. It is
   * stripped again when directory entries are built.
   */
  private static final String cvRejectPrefix = "<<<MSYS.REJECT>>>";
  
  private static CimMessageHandler cvMessageHandler = null;
  private static CimExtendedTrace cvTrace           = null;
} // CimBRMLManager
