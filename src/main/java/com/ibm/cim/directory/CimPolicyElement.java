/*
 * Wraps a Policy directory entry and looks up the keyword=value pairs held in its
 * ibm-msysPolicyValues attribute. Each constructor passes its arguments straight to
 * CimRequestElement, which reads or builds the entry. The lookup methods fetch that attribute as
 * parsed keyword/value pairs and scan them in stored order, matching keywords by exact,
 * case-sensitive equality.
 */
package com.ibm.cim.directory;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimKeywordValue;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.directory.SearchResult;

/**
 * This object is the DirectoryAccess extension for a Policy object.
 */
public class CimPolicyElement extends CimRequestElement {
    
    static final String cvCopyright = "\nLicensed Materials - Property of Example Corp.\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";

    public CimPolicyElement(String dName) throws CimException {
       super(dName);
    }

    public CimPolicyElement(String dName,boolean addStandardAttributes) throws CimException {
       super(dName, addStandardAttributes);
    }

    public CimPolicyElement(String dName, CimDirectoryAccess dirAccess) throws CimException {
       super(dName, dirAccess);
    }

    public CimPolicyElement(SearchResult sr) throws CimException {
       super(sr);       
    }

    /**
     * Returns the value of the first pair whose keyword equals name, so pairs A=1 and A=2 give 1
     * for A; null when nothing matches or no pairs exist.
     */
    public String getValue(String name) throws CimException {
        String aName = null;
        CimKeywordValue[] attr = getKeywordValueAttributes("ibm-msysPolicyValues");
    
        if (attr.length > 0) {
            for (int i=0;i<attr.length;i++) {
                aName = attr[i].getKeyword();
                if (aName.equals(name)) {
                    return attr[i].getValue();
                }
            }
            return null;
        }
        else
            return null;
    }

    /**
     * Collects every matching value in stored order; with pairs present but no match the
     * enumeration is empty, while with no pairs at all the result is null, so callers must handle
     * both.
     */
    public Enumeration getSelectedValues(String name) throws CimException {
        String aName = null;
        Vector back = new Vector();
        CimKeywordValue[] attr = getKeywordValueAttributes("ibm-msysPolicyValues");  
 
        if (attr.length > 0) {
            for (int i=0;i<attr.length;i++) {
                aName = attr[i].getKeyword();
                if (aName.equals(name)) {
                    back.addElement((Object)(attr[i].getValue()));
                }
            }
            return back.elements();           
        }
        else
            return null;
    }
    
    /**
     * Gives the same result as getValue, the first match only.
     */
    public String getSelectedValue(String name) throws CimException {
        String val = null;
        val =getValue(name);
        return val;
    }
    
}
