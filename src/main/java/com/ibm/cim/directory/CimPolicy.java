package com.ibm.cim.directory;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimRDN;

import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.naming.directory.Attribute;

/**
 * Policies are used to configure the MSU subsystem for an operating environment.
 */
public class CimPolicy {
    private CimPolicyElement ivElement;

    static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";
 
    /**
     * Shared by all instances and reassigned by every constructor. searchPolicy and the keyword
     * methods trace through it, so it must be set before they run.
     */
    static CimExtendedTrace cvTrace;     

    private static final String CLASS = "CimPolicy";

    /**
     * Constructs a Policy object by reading the Policy with the given DN from the directory.
     * @param policyDN The dName of the Policy.
     * @param ldapAccess The CimDirectoryAccess instance to be used by this object.
     * @exception com.ibm.cim.common.CimException Thrown if the Policy can't be read.
     */
    public CimPolicy(String policyDN, CimDirectoryAccess ldapAccess) throws CimException 
    {
        ivElement = new CimPolicyElement(policyDN, ldapAccess);
        cvTrace = CimExtendedTrace.getInstance(null, 0);
    }

    /**
     * Constructs a Policy object.
     * @param ldapAccess The CimDirectoryAccess instance to be used by this object.
     * @param dName The dName of the Configuration, System, Sysplex, or Discipline for which this
     *     Policy applies.
     * @param name The Name of this Policy.
     * @param category The Category of this Policy.
     * @exception com.ibm.cim.common.CimException Thrown if the Policy can't be located.
     */
    public CimPolicy(CimDirectoryAccess ldapAccess, 
                     String dName,
                     String name,
                     String category) throws CimException 
    {
        cvTrace = CimExtendedTrace.getInstance(null, 0);
        // If no policy is found at any level, the CimException propagates and no object is
        // created.
        searchPolicy(ldapAccess, dName, name, category);
    }


    /**
     * Builds the policy in memory under dName without reading the directory. Nothing is stored
     * until addToDirectory.
     */
    public CimPolicy(String dName, String name,String category) throws CimException 
    {
        cvTrace = CimExtendedTrace.getInstance(null, 0);
        ivElement = new CimPolicyElement(dName);
        setName(name);
        setCategory(category);
    }

    /**
     * Recursive. Each level tries the policy directly under dName and, on a CimException, retries
     * with nextDN. A leftmost RDN keyword other than the four handled leaves nextDN null, so only
     * baseDN is tried.
     */
    void searchPolicy(CimDirectoryAccess ldapAccess, 
                     String baseDN,
                     String name,
                     String category) throws CimException 
    {
        // Looks for the Policy below dName; if it is not there, the search continues
        // with the parent object. For a Configuration the search starts at its Image.
        // The search ends after the Discipline level.
        String dName = baseDN;
        CimDN dn = new CimDN(dName);
        String nextDN = null;
        cvTrace.internalCall("Searching for policy"+
                             CimExtendedTrace.getIndentString()+"DN="+dName+
                             CimExtendedTrace.getIndentString()+"name="+name+
                             CimExtendedTrace.getIndentString()+"category="+category, true, CLASS,"searchPolicy");
        // Only the first keyword-value of the leftmost RDN decides the level.
        CimRDN rdn = new CimRDN(dn.getRDN(0));
        String keyword = (new CimKeywordValue (rdn.getKeywordValue(0))).getKeyword();
        if(keyword.equals("ibm-msysConfigurationId")){
           // A Configuration that cannot be read throws here, outside the try, so the search ends
           // without trying any parent. Otherwise the policy is looked for under the Image named
           // by ibm-msysImagePtr, then under that Image's parent.
           CimPolicyElement config = new CimPolicyElement(dName,ldapAccess);
           dName = config.getAttribute("ibm-msysImagePtr");
           dn = new CimDN(dName);
           dn.removeLeftRDN();
           nextDN=dn.toString();
        } else if(keyword.equals("ibm-msysImageName")){
           dn.removeLeftRDN();
           nextDN=dn.toString();
        } else if(keyword.equals("ibm-msysSysplexName")) {
           dn.removeLeftRDN();
           nextDN=dn.toString();
        } else if(keyword.equals("ibm-msysDiscipline")) {
           // The Discipline is the last level tried. nextDN stays null, so a failure here is
           // rethrown.
           dn.removeLeftRDN();
           nextDN=null;
		}
        // The policy RDN is multi-valued, e.g. name N and category C under D give
        // "ibm-msysPolicyCategory=C+ibm-msysPolicyName=N,D".
        String policyDN = "ibm-msysPolicyCategory="+
                                  category+"+"+"ibm-msysPolicyName"+"="+
                                  name+","+
                                  dName;
        try {
            cvTrace.information("Policy DN="+policyDN,CLASS,"searchPolicy");
            ivElement = new CimPolicyElement(policyDN,ldapAccess);
            // A CimException while reading the values is treated like a missing policy and also
            // moves the search up.
            String[] keywords = ivElement.getMultiValueAttribute("ibm-msysPolicyValues");
            cvTrace.information("Name="+getName()+
                                CimExtendedTrace.getIndentString()+"Category="+getCategory()+
                                CimExtendedTrace.getIndentString()+"MsysVersion="+getMsysVersion()+
                                CimExtendedTrace.getIndentString()+"CreationDate="+getCreationDateTime()+
                                CimExtendedTrace.getIndentString()+"creationUser="+getCreationUser()+
                                CimExtendedTrace.getIndentString(), CLASS, "searchPolicy");
            for (int i=0;i<keywords.length;i++) {
                cvTrace.information("keywordvalue "+i +" = "+keywords[i], CLASS, "searchPolicy");
            }
        } catch (CimException e) {
            if(nextDN==null){
                cvTrace.internalCall("Policy not found", false, CLASS,"searchPolicy");
                throw e;
            }
            // After a successful deeper call, ivElement holds the deeper result, and "Policy
            // found" is traced once for each level passed.
            searchPolicy(ldapAccess,nextDN,name,category);
        }
        cvTrace.internalCall("Policy found", false, CLASS, "searchPolicy");
        return;
    }

    /**
     * Gets the Name of this Policy.
     * @return The name of this Policy.
     */
    public String getName() {
        return ivElement.getAttribute("ibm-msysPolicyName");
    }

    /**
     * Sets the Name of this Policy.
     * @param value The name to set.
     * @return The Java Naming and Directory Interface (JNDI) Attribute representing this Attribute.
     */
    protected Attribute setName(String value) {
        return ivElement.setAttribute("ibm-msysPolicyName", value);
    }

    /**
     * Sets the Category of this Policy.
     * @param value The category to set.
     * @return The Java Naming and Directory Interface (JNDI) Attribute representing this Attribute.
     */
    protected Attribute setCategory(String value) {
        return ivElement.setAttribute("ibm-msysPolicyCategory", value);
    }

    /**
     * Gets the Category of this Policy.
     * @return The category of this Policy.
     */
    public String getCategory() {
        return ivElement.getAttribute("ibm-msysPolicyCategory");
    }

    /**
     * Returns the version of this Policy.
     * @return The value of the ibm-msysVersion attribute of this Policy.
     */
    public String getMsysVersion() {
        return ivElement.getAttribute("ibm-msysVersion");
    }

    /**
     * Sets a value of the keyword representing this Policy. This method access the values 
     * keyValuePair corresponding to keyword. 
     * @param keyword The keyword associated with the Policy.
     * @param value The value for the keyword.
     * @exception com.ibm.cim.common.CimException Thrown if the values cannot be stored.
     */
    public void setValueForKeyword(String keyword, String value) throws CimException {
        cvTrace.externalCall("keyword="+keyword+", value="+value, 
            true, CLASS,"setValueForKeyword");
        // Stored entries have the form keyword=value.
        String newValue = keyword+"="+value;
        boolean bFound = false;
        String[] keywords;

        try {
            keywords = ivElement.getMultiValueAttribute("ibm-msysPolicyValues");
        } catch (CimException e) {
            cvTrace.diagnostic("keyword could not be set", CLASS,"setValueForKeyword");
            // An unreadable values attribute is treated as empty, so the keyword becomes the only
            // entry.
            keywords = new String[0];
        }

        // getValueForKeyword returns null both for an absent keyword and for an unreadable
        // attribute, and either way the entry is appended. An entry with an empty value counts as
        // present.
        if ( getValueForKeyword(keyword) == null ) {
            cvTrace.information("keyword was not stored yet", CLASS,"setValueForKeyword");
            String[] newKeywords = new String[keywords.length+1];

            for(int i=0;i<keywords.length;i++) {
                newKeywords[i] = keywords[i];
            }
            newKeywords[keywords.length] = newValue;
            ivElement.setMultiValueAttribute("ibm-msysPolicyValues",newKeywords);
        }
        else {      
            cvTrace.information("keyword was already stored", CLASS,"setValueForKeyword");
            // Only the first entry whose text before the first '=' equals keyword is replaced, and
            // later duplicates stay. E.g. "a=1" set to 2 becomes "a=2".
            for (int i=0;i<keywords.length&& !bFound;i++) {
                StringTokenizer keywordValue = new StringTokenizer(keywords[i],"=");
                if ( keyword.equals(keywordValue.nextToken())) {
                    bFound = true;
                    keywords[i] = newValue;
                }
            }
            ivElement.setMultiValueAttribute("ibm-msysPolicyValues",keywords);
        }
        cvTrace.externalCall(null, false, CLASS,"setValueForKeyword");
    }
    
    /**
     * This method adds a Policy object to the Directory.
     * @param dirAccess The CimDirectoryAccess instance to be used by the CimPolicyElement.
     * @exception com.ibm.cim.common.CimException Thrown if the add fails.
     */
    public void addToDirectory(CimDirectoryAccess dirAccess) throws CimException {
        ivElement.addToDirectory(dirAccess);
    }

    /**
     * This method updates a Policy object in the Directory.
     * @param dirAccess The CimDirectoryAccess instance to be used by the CimPolicyElement.
     * @exception com.ibm.cim.common.CimException Thrown if the update fails.
     */
    public void updateToDirectory(CimDirectoryAccess dirAccess) throws CimException{
        ivElement.updateToDirectory(dirAccess);
    }
    
    /**
     * Get the value of a keyword representing this Policy. Return null if keyword could not 
     * be found. This method looks in the keyValuePairs attribute for keyword and if found 
     * returns the corresponding value. This is a convenience method which internally calls 
     * getMultiValueAttribute on the attribute ibm-msysPolicyValues, looks for the keyword 
     * and returns the corresponding value. 
     * @param keyword The keyword for which you want the value.
     * @return The value representing the keyword, null if the keyword could not be found.
     */
    public String getValueForKeyword(String keyword) {
        cvTrace.externalCall("keyword="+keyword, true, CLASS,"getValueForKeyword");
        String result = null;
        try{
            String[] keywords = ivElement.getMultiValueAttribute("ibm-msysPolicyValues");
            // The first matching entry wins.
            for (int i=0;i<keywords.length&&result==null;i++) {
                // '=' is a delimiter, so the value is only the text up to the next '='. "k=a=b"
                // yields "a", "k=" yields "", and a leading '=' is skipped.
                StringTokenizer keywordValue = new StringTokenizer(keywords[i],"=");
                cvTrace.information("KeywordValue "+i+" = "+keywords[i], 
                    CLASS,"getValueForKeyword");
                if ( keywordValue.hasMoreTokens()) {
                    String key = keywordValue.nextToken();
                    if (keyword.equals(key)) {
                        cvTrace.information("keyword found", CLASS,"getValueForKeyword");
                        if (keywordValue.hasMoreTokens()) {
                            result = keywordValue.nextToken();
                        } else {
                            cvTrace.information("keyword empty", 
                                CLASS,"getValueForKeyword");
                            result = "";
                        }
                    }
                }
            }
            if(result == null){
                cvTrace.diagnostic("keyword not found", CLASS,"getValueForKeyword");
            }
            cvTrace.externalCall("value="+result, false, CLASS,"getValueForKeyword");
            return result;
        }catch(CimException e){
            cvTrace.diagnostic("keyword not found", CLASS,"getValueForKeyword");
            // An unreadable attribute gives null, the same as a missing keyword.
            return null;
        }
    }

    /**
     * Returns all the values representing this Policy.
     * @return The values for the ibm-msysPolicyValues attribute.
     * @exception com.ibm.cim.common.CimException Thrown if there is an error getting the
     *     values from the directory.
     */
    public String[] getValues() throws CimException {
        cvTrace.externalCall(null, true, CLASS,"getValues");
        String[] result = ivElement.getMultiValueAttribute("ibm-msysPolicyValues");
        // A null result is only traced and is still returned to the caller.
        if(result == null){
            cvTrace.diagnostic("No Value defined for Policy", CLASS,"getValues");
        }
        cvTrace.externalCall(null, false, CLASS, "getValues");
        return result;
    }

    /**
     * Returns the creation date and time of this Policy 
     * @return The creation date and time of this Policy(encoded in ldap time format).
     */
    public String getCreationDateTime() {
        return ivElement.getAttribute("ibm-msysCreationDateTime");
    }

    /**
     * Returns the creation user of this Policy 
     * @return The user who created this Policy.
     */
    public String getCreationUser() {
        return ivElement.getAttribute("ibm-msysCreatedBy");
    }

    /**
     * Returns the value stored for keyword name in the Policy values.
     * @param name The keyword whose value you want.
     * @return The value for the keyword, null if it is not found.
     * @exception com.ibm.cim.common.CimException Thrown if the values cannot be read.
     */
    public String getValue(String name) throws CimException {
        // Parsing here is done by CimKeywordValue on the element, not by the tokenizer used in
        // getValueForKeyword.
        return ivElement.getValue(name);
    }

    /**
     * Returns all values stored for keyword name in the Policy values.
     * @param name The keyword whose values you want.
     * @return The values for the keyword.
     * @exception com.ibm.cim.common.CimException Thrown if the values cannot be read.
     */
    public Enumeration getSelectedValues(String name) throws CimException {
        return ivElement.getSelectedValues(name);
    }
    
    /**
     * Returns the value stored for keyword name in the Policy values.
     * @param name The keyword whose value you want.
     * @return The value for the keyword, null if it is not found.
     * @exception com.ibm.cim.common.CimException Thrown if the values cannot be read.
     */
    public String getSelectedValue(String name) throws CimException {
        // Returns only the first matching value. getSelectedValues returns all of them.
        return getValue(name);
    }
    
}
