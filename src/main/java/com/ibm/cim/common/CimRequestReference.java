/*
 * Resolves the <REF .../> reference markup found in client request parameter values, builds such
 * markup, and rewrites DNs inside values. resolveRequestParameterValue sends a value to
 * resolveParameterValue (one <REF .../> tag) or resolveMultipleParameterValue (tags mixed with
 * text inside <REF>...</REF>). Each tag's REF-VERSION, DN and ATTRIBUTE are checked before lookup.
 * A DN whose first RDN starts with ibm-msysPropertyName is read through CimDirectoryData, cached
 * per instance by area DN. Any other DN is read as a CimDirectoryElement attribute. Each public
 * method calls init while cvTrace is null, filling the static fields the private methods then use.
 */
package com.ibm.cim.common;

import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimPropertyElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimRDN;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * The class CimRequestReference is needed to resolve an XML request
 * reference value like: <REF DN="CN=config,CN=default,CN=configuration"
 * ATTRIBUTE="ibm-msysBaseInstanceName" REF-VERSION="1.0.0"/>
 * And  to create an XML request  reference value like: <REF
 * DN=&quot;CN=config,CN=default,CN=configuration&quot;
 * ATTRIBUTE=&quot;ibm-msysBaseInstanceName&quot;
 * REF-VERSION=&quot;1.0.0&quot;/&gt;
 *
 */
public class CimRequestReference
{
  /**
   * Replaces every occurrence of the original DN in a request
   * parameter value with the new DN
   *
   * @param   dirAccess  LDAP connection
   * @param   value      parameter value from client request
   * @param   orgDN      DN to be replaced
   * @param   newDN      replacement DN
   * @return  String     updated value
   * @exception CimException
   *
   */
	public String updateRequestParameterValue(CimDirectoryAccess dirAccess,
	                                           String value,
	                                           String orgDN,
	                                           String newDN)
	throws CimException
	{
	  // Output is built by appending to this empty string, so an empty value yields an empty
	  // result.
	  String resolvedValue = "";
	  int i = 0;
	  int index = 0;

		if (cvTrace == null) init();

		if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("Update Request Parameter Value: " + value +
                           " Original DN: " + orgDN +
                           " new DN: " + newDN,
                           true,
                           "CimRequestReference",
                           "updateRequestParameterValue");
    // Each pass copies the text before the next orgDN match, then newDN, and moves i past the
    // match. The loop ends when no match remains or the input is used up. Example: value "a,X,b",
    // orgDN "X", newDN "Y": the match at 2 appends "a,Y" and sets i to 3, and the next search
    // finds nothing.
    while (i < value.length() && index != -1) {
      index = value.indexOf(orgDN, i);
      if (index != -1) {
        resolvedValue += value.substring(i, index) + newDN;
        i = index + orgDN.length();
      }
    }
    // Copies the tail after the last match, ",b" in the example, giving "a,Y,b". When value ends
    // with a match there is no tail.
    if (i < value.length()) {
      resolvedValue += value.substring(i);
    }
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("Updated Value: " + resolvedValue,
                           false,
                           "CimRequestReference",
                           "updateRequestParameterValue");
    return resolvedValue;
  }

  /**
   * Is needed to create a request reference value
   *
   * @param   dn 	   DN of the config file in LDAP
   * @param   attribute  name of a property value (element)
   *                     in LDAP
   * @return  String 	 request reference xml value
   * @exception CimException
   *
   */
	public String createRequestParameterValue(String dn,
    														String attribute) 
	throws CimException
	{
	  String parameterValue = null;
	  
		if (cvTrace == null) init();
		
		if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("DN: " + dn +
                           " Attribute: " + attribute,
                           true,
                           "CimRequestReference",
                           "createRequestParameterValue");
    //<REF DN="CN=cimserver,CN=cimom,CN=configuration" ATTRIBUTE="ibm-msysFQDN" REF-VERSION="1.0.0"/>
    parameterValue =
        "<REF DN=\"" +
        dn +
        "\" " +
        "ATTRIBUTE" +
        "=\"" +
        attribute +
        "\" " +
        "REF-VERSION" +
        "=\"" +
        "1.0.0" +
        "\" />";
    // parameterValue now reads <REF DN="dn" ATTRIBUTE="attr" REF-VERSION="1.0.0" />, with dn and
    // attribute inserted as given. "1.0.0" is the only version resolveParameterValue accepts.
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("Request Parameter Value: " + parameterValue,
                           false,
                           "CimRequestReference",
                           "createRequestParameterValue");
    return parameterValue;
  }

  /**
   * Is needed to resolve a request reference value
   *
   * @param   dirAccess 		LDAP connection
   * @param   value 	 		  parameter value from client request
   * @return  String 	 			resolved value
   * @exception CimException
   *
   */
	public String resolveRequestParameterValue(CimDirectoryAccess dirAccess, 
	                                            String value)	
	throws CimException
	{
	  String resolvedValue = null;
	  String singleValue = null;
	  boolean singleReference = false;
	  StringTokenizer parameterTokenizer = null;
	   
		if (cvTrace == null) init();
		
		if (CimExtendedTrace.cvTrcLvl)
			     cvTrace.externalCall("Resolve Request Parameter Value: " + value,
			                          true,
			                          "CimRequestReference",
			                          "resolveRequestParameterValue");
		
		// The trailing space sets a self-contained tag apart from the "<REF>" wrapper form checked
		// next. A null value throws NullPointerException here.
		if (value.startsWith("<REF ")) {
		  singleReference = true;
		  resolvedValue = resolveParameterValue(dirAccess, value);
		  if (CimExtendedTrace.cvTrcLvl)
            cvTrace.externalCall("Resolved Value (Simple reference): " + resolvedValue,
                                 false,
                                 "CimRequestReference",
                                 "resolveRequestParameterValue");
		}
		else if (value.startsWith("<REF>")) {
		  // Five leading characters ("<REF>") and six trailing ones (the length of "</REF>") are
		  // cut without checking what they are. A value shorter than eleven characters, such as
		  // "<REF>" alone, makes substring throw StringIndexOutOfBoundsException.
		  singleReference = true;
		  // strip the enclosing <REF> and </REF> tags
		  resolvedValue = resolveMultipleParameterValue(dirAccess, value.substring(5, value.length()- 6));
		  if (CimExtendedTrace.cvTrcLvl)
            cvTrace.externalCall("Resolved Value (Multiple reference): " + resolvedValue,
                                 false,
                                 "CimRequestReference",
                                 "resolveRequestParameterValue");
		}
		// singleReference is true for both reference forms. Any other value is passed back as
		// given, with no directory access.
		if (!singleReference) {
		  resolvedValue = value;
		  if (CimExtendedTrace.cvTrcLvl)
            cvTrace.externalCall("Resolved Value (No reference): " + resolvedValue,
                                 false,
                                 "CimRequestReference",
                                 "resolveRequestParameterValue");
		}  
    // Reached only when a resolver returned null. The original value becomes the single fill-in of
    // the CIMS2022 message.
    if (resolvedValue == null) {
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.externalCall("Can't resolve value: " + value,
                               false,
                               "CimRequestReference",
                               "resolveRequestParameterValue");
        }  
      String [] fillins = new String[1]; 
      fillins[0] = value;
      CimXMLContext.throwCimException("CIMS2022", fillins);
    }  
	   return resolvedValue;
	}
	
	/**
	* ** Internal Methods ******************************************
	**************************************************************/
	
  private String resolveMultipleParameterValue(CimDirectoryAccess dirAccess,
                                               String value)
  throws CimException
  {
    // NO_TAG, START_TAG and END_TAG are local state codes. startTagIndex and endTagIndex hold the
    // positions of the latest '<' and '>'. endTagIndex -1 means no tag has closed yet, so leading
    // text is taken from index 0.
    String resolvedValue = "";
    String singleValue = null;
    int NO_TAG = -1;
    int tagState = NO_TAG;
    int START_TAG = 0;
    int startTagIndex = 0;
    int END_TAG = 1;
    int endTagIndex = -1;
    
    if (CimExtendedTrace.cvTrcLvl) 
          cvTrace.internalCall("Resolve Multiple Parameter Value: " + value,
                               true,
                               "CimRequestReference",
                               "resolveMultipleParameterValue");  
    // Scan all references in value
    for(int i=0; i<value.length(); i++ ) {
      if (value.charAt(i) == '<') {
        tagState = START_TAG;
        startTagIndex = i;
      }
      else if (value.charAt(i) == '>') {
        tagState = END_TAG;
        endTagIndex = i;
      }  
      // A '>' closes the tag begun at the last '<'. The whole tag, brackets included, is resolved
      // as one reference and appended. An unresolvable tag is reported with CIMS2022 naming that
      // substring.
      if (tagState == END_TAG) {
        tagState = NO_TAG;
        singleValue = resolveParameterValue(dirAccess, value.substring(startTagIndex, endTagIndex+1));
        if (singleValue != null) {
          resolvedValue += singleValue;
        }
        else {
          if (CimExtendedTrace.cvTrcLvl) 
                cvTrace.internalCall("Can't resolve multiple value substring: " + value.substring(startTagIndex, endTagIndex+1),
                                     false,
                                     "CimRequestReference",
                                     "resolveMultipleParameterValue");  
          String [] fillins = new String[1]; 
          fillins[0] = value.substring(startTagIndex, endTagIndex+1);
          CimXMLContext.throwCimException("CIMS2022", fillins);
        }
      }
      else if (tagState == START_TAG) {
        // On a '<', text between the previous '>' (or the start) and this '<' is literal and
        // copied as is. Trace for x<R1>y<R2>z: at 1 "x" is copied, at 4 "<R1>" is resolved, at 6
        // "y" is copied, at 9 "<R2>" is resolved.
        if (endTagIndex < startTagIndex) {
          tagState = NO_TAG;
          resolvedValue += value.substring(endTagIndex + 1, startTagIndex);
        }
      }
    }
    // Copies text after the last '>', "z" in the trace. With no '<' or '>' in the value,
    // endTagIndex stays -1 and the whole value is copied.
    if ((endTagIndex +1) < value.length()) {
      resolvedValue += value.substring(endTagIndex +1);
    }  
    if (CimExtendedTrace.cvTrcLvl) 
          cvTrace.internalCall("Resolved Multiple Parameter Value: " + resolvedValue,
                               false,
                               "CimRequestReference",
                               "resolveMultipleParameterValue");  
    return resolvedValue;
  }

	private String resolveParameterValue(CimDirectoryAccess dirAccess, 
	                                      String value)	
	throws CimException
	{
	  String resolvedValue = null;
	  String parameterDN = null;
	  String parameterAttribute = null;
	  String parameterRefVersion = null;
	  boolean goon = false;
	 CimDirectoryElement element = null;
	   
		if (CimExtendedTrace.cvTrcLvl)
  	    cvTrace.internalCall("Resolve Parameter Value: " + value,
  	                         true,
  	                         "CimRequestReference",
  	                         "resolveParameterValue");
	  // Scan DN, ATTRIBUTE and REF-VERSION
    parameterRefVersion = getXMLAttibuteValue(value, "REF-VERSION");
    // Only the exact string "1.0.0" passes. Any other version, or a version check that leaves goon
    // false, is reported as CIMS2031 with no fill-ins.
    if (parameterRefVersion != null && parameterRefVersion.equals("1.0.0")) goon = true;
    
    // goon carries success from one check to the next, so DN is read only after the version passes
    // and ATTRIBUTE only after DN is found.
    if (goon) {
      goon = false; 
      parameterDN = getXMLAttibuteValue(value, "DN");      
      if (parameterDN != null) goon = true;
    }
    else {
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("Wrong REF-VERSION: " + parameterRefVersion,
                             false,
                             "CimRequestReference",
                             "resolveParameterValue");
      CimXMLContext.throwCimException("CIMS2031", null);
    }  
    if (goon) {
      goon = false; 
      parameterAttribute = getXMLAttibuteValue(value, "ATTRIBUTE");      
      if (parameterAttribute != null) goon = true;
    }
    else {
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("Wrong DN in value: " + value,
                             false,
                             "CimRequestReference",
                             "resolveParameterValue");
      CimXMLContext.throwCimException("CIMS2031", null);
    }    
    // Only the first RDN is inspected. For example, DN="CN=config,CN=default" goes to
    // resolveWithDirectoryElement, with ATTRIBUTE used as the entry attribute.
    if (goon) {
    	CimDN cimDN = new CimDN(parameterDN, false);
    	String cimRDN_0 = cimDN.getRDN(0);
    	if (cimRDN_0.startsWith("ibm-msysPropertyName")) {
    		resolvedValue = resolveWithPropertyElement(parameterAttribute, parameterDN, dirAccess);
    	}else{
    		resolvedValue = resolveWithDirectoryElement(parameterAttribute, parameterDN, dirAccess);
    	}
    }
    else {
      if (CimExtendedTrace.cvTrcLvl)
          cvTrace.internalCall("Wrong ATTRIBUTE in value: " + value,
                               false,
                               "CimRequestReference",
                               "resolveParameterValue");
      CimXMLContext.throwCimException("CIMS2031", null);
    }
    if (CimExtendedTrace.cvTrcLvl)
          cvTrace.internalCall("Resolved Value: " + resolvedValue,
                               false,
                               "CimRequestReference",
                               "resolveParameterValue");
	   return resolvedValue;
	}
	
	private String resolveWithPropertyElement(String attribute,
                                            String DN, 
                                            CimDirectoryAccess dirAccess)
    throws CimException
	{
	  String resolvedValue = null;
	  CimDirectoryData directoryData = null;
	  CimPropertyElement propertyElement = null;
	  CimDN cimDN = null;
	  String cimDNString = null;
	  String cimRDNString = null;
	  String valueName = null;
	  
	  if (CimExtendedTrace.cvTrcLvl)
    	  cvTrace.internalCall("Resolve Attribute: " + attribute + " DN: " + DN,
    	                       true,
    	                       "CimRequestReference",
    	                       "resolveWithPropertyElement");

	  cimDN = new CimDN(DN, false);
	  /* Split DN into the property name (first RDN) and the
	   * configuration area (last leading property name RDN)
	   */
  	cimRDNString = cimDN.getRDN(0);
	  CimRDN cimRDN = new CimRDN(cimRDNString, false);
	  valueName = cimRDN.getValue("ibm-msysPropertyName");
	  cimRDNString = cimDN.getRDN(1);
	  // Each pass drops the leftmost RDN while the second RDN still starts with
	  // ibm-msysPropertyName, so the loop ends with one such RDN leading. Example:
	  // ibm-msysPropertyName=port,ibm-msysPropertyName=server,CN=config keeps
	  // ibm-msysPropertyName=server,CN=config. valueName was already taken from the dropped first
	  // RDN.
	  while (cimRDNString.startsWith("ibm-msysPropertyName")) {
      cimDN.removeLeftRDN();
      cimRDNString = cimDN.getRDN(1);
	  }
	  // cimDNString, the area DN still holding its property-name RDN, is the cache key. cimDNNew
	  // drops that RDN and is the DN passed to the directory read, CN=config in the example.
	  // areaType is read from the kept leading RDN.
	  cimDNString = cimDN.toString();
	  CimDN cimDNNew = new CimDN(cimDNString, false);
	  cimDNNew.removeLeftRDN();
    cimRDNString = cimDN.getRDN(0);
    cimRDN = new CimRDN(cimRDNString, false);
    String areaType = cimRDN.getValue("ibm-msysPropertyName");
	  
	  // The cache belongs to this instance, so later references to the same area through this
	  // object reuse the data already read.
	  initCache();
    if (ivCimDirectoryDataCache.containsKey(cimDNString)) {
      if (CimExtendedTrace.cvTrcLvl)
              cvTrace.verboseInfo("Get Value from Cache with DN: " + DN,
                                  "CimRequestReference",
                                  "resolveWithPropertyElement");

      directoryData = (CimDirectoryData)ivCimDirectoryDataCache.get(cimDNString);
    }  
    else {
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.verboseInfo("Get Value from LDAP with DN: " + DN,
                            "CimRequestReference",
                            "resolveWithPropertyElement");
      directoryData = getCimDirectoryData(dirAccess, cimDNNew.toString(), areaType);
      
      // Only successful reads are cached, so a failed read is tried again on the next reference to
      // that area.
      if (directoryData != null) {
        ivCimDirectoryDataCache.put(cimDNString, directoryData);      
      }
    }
    // valueName, not the attribute argument, selects the entry; attribute appears only in trace
    // and error text. Only String, Boolean and Integer values are converted. A null or any other
    // type leads to CIMS2023 with attribute and DN as fill-ins.
    if (directoryData != null) {
      Object valueElement = directoryData.getData(valueName);
      if (valueElement instanceof String || valueElement instanceof Boolean || valueElement instanceof Integer) {
        resolvedValue = valueElement.toString();
      }
    }  
    if (resolvedValue == null) {
        if (CimExtendedTrace.cvTrcLvl)
              cvTrace.internalCall("Can't resolve Value for attribute: " + attribute + " with DN: " + DN,
                                   false,
                                   "CimRequestReference",
                                   "resolveWithPropertyElement");
      String [] fillins = new String[2]; 
      fillins[0] = attribute;
      fillins[1] = DN;
      CimXMLContext.throwCimException("CIMS2023", fillins);
    }
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("Resolved Value: " + resolvedValue,
                             false,
                             "CimRequestReference",
                             "resolveWithPropertyElement");

    return resolvedValue;
	}
	
  private CimDirectoryData getCimDirectoryData(CimDirectoryAccess dirAccess,
                                               String cfgDN,
                                               String areaType)
  throws CimException
  {
    if (CimExtendedTrace.cvTrcLvl) 
      cvTrace.internalCall("cfgDn: " + cfgDN + " areaType: " + areaType,
                           true,
                           "CimRequestReference",
                           "getCimDirectoryData");
    CimDirectoryData directoryData = new CimDirectoryData();
    // readFromDirectory fills the new object and reports success. A false result becomes null, so
    // the caller neither caches nor uses a partly filled object.
    boolean ok = directoryData.readFromDirectory(dirAccess, cfgDN, areaType);
    if (CimExtendedTrace.cvTrcLvl) 
      cvTrace.internalCall("ok: " + ok,
                           false,
                           "CimRequestReference",
                           "getCimDirectoryData");
    if (ok) return directoryData;
    else return null;        
  }	
  
  private void initCache()
  {
    if (CimExtendedTrace.cvTrcLvl) 
      cvTrace.internalCall(null,
                           true,
                           "CimRequestReference",
                           "initCache");
    
    // Created lazily on the first property lookup. It maps area DN strings to CimDirectoryData
    // objects.
    if (ivCimDirectoryDataCache == null) {
      if (CimExtendedTrace.cvTrcLvl) 
            cvTrace.verboseInfo("Initialize Cache !!!");  
      ivCimDirectoryDataCache = new Hashtable();    
    }
    
    if (CimExtendedTrace.cvTrcLvl) 
      cvTrace.internalCall(null,
                           false,
                           "CimRequestReference",
                           "initCache");    
  }
  
	private String resolveWithDirectoryElement(String attribute, 
	                                            String DN, 
	                                            CimDirectoryAccess dirAccess)	
	throws CimException
	{
	 String [] fillins = null;
	 String resolvedValue = null;
   CimDirectoryElement element = null;
   
		
		if (CimExtendedTrace.cvTrcLvl)
  	    cvTrace.internalCall("Resolve Attribute: " + attribute + " DN: " + DN,
  	                         true,
  	                         "CimRequestReference",
  	                         "resolveWithDirectoryElement");
    // Any CimException while building the entry becomes CIMS2024 naming the DN.
    try {
		  element = new CimDirectoryElement(DN, dirAccess);
    } catch (CimException ex) {
      if (CimExtendedTrace.cvTrcLvl)
              cvTrace.internalCall("LDAP object not found with DN: " + DN,
                                   false,
                                   "CimRequestReference",
                                   "resolveWithDirectoryElement");
      fillins = new String[1]; 
      fillins[0] = DN;
      CimXMLContext.throwCimException("CIMS2024", fillins);
      }
      if (element != null) {
          try {
            resolvedValue = element.getAttribute(attribute);
            // An entry with no value for the attribute resolves to the empty string rather than an
            // error. Only an exception from getAttribute gives CIMS2023.
            if (resolvedValue == null) resolvedValue = "";
          } catch (Exception ex) {
            if (CimExtendedTrace.cvTrcLvl)
                        cvTrace.internalCall("LDAP object with DN: '" + DN + "' has no such attribute: " + attribute,
                                             false,
                                             "CimRequestReference",
                                             "resolveWithDirectoryElement");
                fillins = new String[2]; 
              fillins[0] = attribute;
            fillins[1] = DN;  
            CimXMLContext.throwCimException("CIMS2023", fillins);
          }
      }
    if (resolvedValue == null) {
        if (CimExtendedTrace.cvTrcLvl)
               cvTrace.internalCall("Can't resolve LDAP object with DN: '" + DN +
                                    "' and atttribute: " + attribute,
                                    false,
                                    "CimRequestReference",
                                    "resolveWithDirectoryElement");
      fillins = new String[2]; 
      fillins[0] = attribute;
      fillins[1] = DN;
      CimXMLContext.throwCimException("CIMS2023", fillins);
    }
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("Resolved Value: " + resolvedValue,
                             false,
                             "CimRequestReference",
                             "resolveWithDirectoryElement");
	   return resolvedValue;
	}
	
	private String getXMLAttibuteValue(String data, 
	                                    String attribute)
	throws CimException
	{
	  String value = null;
	  String token = null;
     
     // Splits on whitespace, so a value containing spaces is cut at the first space. A token
     // matches only if it starts with the name followed by =". The value runs up to the closing
     // quote, or without one up to the token's last character. Example: ATTRIBUTE="ibm-msysFQDN"
     // yields ibm-msysFQDN, starting at index 9 + 2 = 11. If the name appears more than once, the
     // last one wins; if it is absent, CIMS2031 is raised.
     StringTokenizer tokenizer = new StringTokenizer(data);
     
     if (CimExtendedTrace.cvTrcLvl)
          cvTrace.internalCall("XML Value: " + data +
                               " Compare: " + attribute,
                               true,
                               "CimRequestReference",
                               "getXMLAttibuteValue");
     // Scan XML line
     while (tokenizer.hasMoreTokens()) {
         token = tokenizer.nextToken();
         if (token.startsWith(attribute + "=\"")) {
             // The closing-quote search starts just after the opening quote. For
             // REF-VERSION="1.0.0" it starts at 11 + 2 = 13 and finds the quote at 18, giving
             // 1.0.0, so any "/>" glued to the token is dropped.
             int valueEnd = token.indexOf('"', attribute.length() + 2);
             value = token.substring(attribute.length() + 2, valueEnd != -1 ? valueEnd : token.length() - 1);
         }
     }
     if (value == null) {
       if (CimExtendedTrace.cvTrcLvl)
               cvTrace.internalCall("Attribute: " + attribute +
                                    " not found in value: " + data,
                                    false,
                                    "CimRequestReference",
                                    "getXMLAttibuteValue");
       CimXMLContext.throwCimException("CIMS2031", null);
     }
     if (CimExtendedTrace.cvTrcLvl)
          cvTrace.internalCall("XML Attribute Value: " + value,
                               false,
                               "CimRequestReference",
                               "getXMLAttibuteValue");
	   return value;
	}

	/**
	 * Static initialization
	 *
	 * @exception CimException
	 *
	 */
	private void init() 
  throws CimException
	{
		cvMessageHandler = (CimMessageHandler)CimXMLContext.get(
																"MSG_HANDLER");
		cvTrace = (CimExtendedTrace)CimXMLContext.get("TRACE");
	}	  
  
  /**
   * Per-instance cache, null until initCache runs.
   */
  private Hashtable ivCimDirectoryDataCache = null;
	/**
	 * Static, so once init has set them they are shared by every instance.
	 */
	private static CimMessageHandler cvMessageHandler = null;
	private static CimExtendedTrace cvTrace = null;
	
	static final String cvCopyRight =
		"\nLicensed Materials - Property of Example\n"
+ "5694-A01\n"
+ "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n"
+ "US Government Users Restricted Rights - Use, duplication, or\n"
+ "disclosure restricted by GSA ADP Schedule Contract with Example\n"
+ "Corp.\n";
}
