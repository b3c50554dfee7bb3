package com.ibm.cim.util;

import com.ibm.cim.common.CimException;

import java.util.Properties;

import javax.naming.CompoundName;

/**
 * Represents a CIM relative distinguished name, that is, a list of
 * keyword=value combinations separated by '+'.
 */

public class CimRDN {

    private CompoundName ivRDN;

    /**
     * Creates an empty CimRDN object. The RDN needs to be set explicitly by
     * the caller via setRDN.
     */
    public CimRDN() throws CimException {

        init();
    }

    /**
     * Creates a CimRDN from the specified string. By default, the syntax of the
     * string is checked.
     * 
     * @param rdn The String representing the CIM RDN.
     */
    public CimRDN(String rdn) throws CimException {
        this(rdn, true);
    }

    /**
     * Overloading the above constructor to have an option to skip the check of
     * the RDN's syntax.
     * 
     * @param rdn The String representing the CIM RDN.
     * @param inputCheck true - perform a full syntax check, false - skip the
     *        syntax check.
     */
    public CimRDN(String rdn, boolean inputCheck) throws CimException {
        // init must run before setRDN reads the shared parsing properties.
        this();
        setRDN(rdn, inputCheck);
    }

    /**
     * Resets the CIM RDN to the one specified. Normally only useful to first
     * create a CIM RDN and then set the CIM RDN. However, the method can be
     * used at later points in time as well. Normally the syntax of the string
     * is checked. The user may decide not to check it.
     * 
     * @param rdn The String representing the CIM RDN
     * @param inputCheck true - perform a full syntax check, false - skip the
     *        syntax check.
     */
    public void setRDN(String rdn, boolean inputCheck) throws CimException {
        try {
            // Components are separated by "+" and trimmed, and a backslash escapes the separator.
            // "Name=a+Type=b" gives two components, and "Name=a\+b" gives one.
            ivRDN = new CompoundName(rdn, cvProperties);
        } catch (Exception e) {
            String[] fillIns = { rdn };
            throw new CimException(cvMessageHandler.getCimMessage("CIMU0611",
                    fillIns));
        }
        // Without the check, blank components and values containing + = , < > ; are accepted.
        if (inputCheck) {
            checkSyntax();
        }
    }

    /**
     * Returns a string representation of the CIM RDN. The returned value has
     * the same syntactic format as the input string to the constructor and the
     * setRDN.
     */
    public String toString() {
        return ivRDN.toString();
    }

    /**
     * Adds a Keyword-Value combination to the CIM relative distinguished name.
     */
    public String addKeywordValue(int index, String keyword, String value)
            throws CimException {

        CimKeywordValue tmp = new CimKeywordValue(keyword, value);
        String kwString = tmp.toString();
        try {
            // The index must lie between 0 and the current size. Anything else fails and is
            // reported as CIMU0601.
            ivRDN.add(index, kwString);
        } catch (Exception e) {
            String[] fillIns = { "UNKNOWN" };
            throw new CimException(cvMessageHandler.getCimMessage("CIMU0601",
                    fillIns));
        }
        return ivRDN.toString();
    }

    /**
     * Removes every Keyword-Value combination that contains the specified
     * keyword from the CIM relative distinguished name.
     */
    public String removeKeywordValue(String keyword) throws CimException {

        try {
            int numRemoved = 0;
            int size = ivRDN.size();
            for (int i = 0; i < size; i++) {
                // Each removal shifts later components one place left, so the index is corrected
                // by the removal count. Removing components 0 and 1 reads position 0 twice.
                String compare = ivRDN.get(i - numRemoved);
                // This is a substring match anywhere in the component, value included, so "Name"
                // also removes "HostName=x".
                if (compare.indexOf(keyword) > -1) {
                    ivRDN.remove(i - numRemoved);
                    numRemoved++;
                }
            }
        } catch (Exception e) {
            String[] fillIns = { keyword, ivRDN.toString() };
            throw new CimException(cvMessageHandler.getCimMessage("CIMU0607",
                    fillIns));
        }

        return ivRDN.toString();
    }

    /**
     * Returns the specified Keyword-Value combination.
     */
    public String getKeywordValue(int index) throws CimException {

        String kw = null;
        try {
            kw = ivRDN.get(index);
        } catch (Exception e) {
            String[] fillIns = { new StringBuffer().append("").append(index)
                    .toString(), ivRDN.toString() };
            throw new CimException(cvMessageHandler.getCimMessage("CIMU0608",
                    fillIns));
        }
        return kw;
    }

    /**
     * Returns the specified Value for the Keyword.
     */
    public String getValue(String keyword) throws CimException {

        try {
            int numKeywordValues = getSize();
            for (int i = 0; i < numKeywordValues; i++) {
                String kv = getKeywordValue(i);
                CimKeywordValue tmp = new CimKeywordValue(kv);
                String tmpKeyword = tmp.getKeyword();
                tmpKeyword = tmpKeyword.trim();
                // The trimmed keyword is compared exactly and case-sensitively; the first match
                // wins, and no match returns null.
                if (tmpKeyword.equals(keyword)) {
                    return tmp.getValue();
                }
            }
            return null;
        } catch (Exception e) {
            String[] fillIns = { keyword, ivRDN.toString() };
            throw new CimException(cvMessageHandler.getCimMessage("CIMU0608",
                    fillIns));
        }
    }

    /**
     * Sets the specified value for the given keyword.
     * 
     * @param keyword The key
     * @param value The new value.
     */
    public boolean setValue(String keyword, String value) throws CimException {

        try {
            int numKeywordValues = getSize();
            for (int i = 0; i < numKeywordValues; i++) {
                String strKV = getKeywordValue(i);
                CimKeywordValue kv = new CimKeywordValue(strKV);
                String strKw = kv.getKeyword();
                strKw = strKw.trim();
                if (strKw.equals(keyword)) {
                    kv.setValue(value);
                    // The component is replaced at the same position so the order of the others is
                    // kept. Only the first matching keyword is changed.
                    ivRDN.remove(i);
                    ivRDN.add(i, kv.toString());
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            String[] fillIns = { keyword, ivRDN.toString() };
            throw new CimException(cvMessageHandler.getCimMessage("CIMU0608",
                    fillIns));
        }
    }

    /** Gets the number of Keyword-Value combinations. */
    public int getSize() throws CimException {

        int num = 0;
        try {
            num = ivRDN.size();
        } catch (Exception e) {
            String[] fillIns = { ivRDN.toString() };
            throw new CimException(cvMessageHandler.getCimMessage("CIMU0604",
                    fillIns));
        }
        return num;
    }

    /**
     * Check the syntax of the key attribute values in this CimRDN.
     */

    private void checkSyntax() throws CimException {

        int numKeywordValues = getSize();
        for (int i = 0; i < numKeywordValues; i++) {
            String kv = getKeywordValue(i);
            // A component that is empty after trimming is reported as CIMU0600.
            kv = kv.trim();
            if (kv.length() == 0) {
                String[] fillIns = { "" };
                throw new CimException(cvMessageHandler.getCimMessage(
                        "CIMU0600", fillIns));
            }

            // parsing the keyword-value combination validates its syntax
            new CimKeywordValue(kv);

            if (specialCharsAreContained(kv)) {
                String[] fillIns = { kv, "RDN_SYNTAX_ERROR" };
                throw new CimException(cvMessageHandler.getCimMessage(
                        "CIMU0610", fillIns));
            }
        }
    }

    /**
     * Checks whether the value part of a keyword-value combination contains
     * one of the special characters + = , < > ;
     */
    private boolean specialCharsAreContained(String kv) throws CimException {

        // Only the text after the first "=" is checked. Without "=", indexOf gives -1 and the
        // whole string is checked.
        int i = kv.indexOf("=");
        String value = kv.substring(i + 1);

        if (value.indexOf('+') >= 0) {
            return true;
        } else if (value.indexOf('=') >= 0) {
            return true;
        } else if (value.indexOf(',') >= 0) {
            return true;
        } else if (value.indexOf('<') >= 0) {
            return true;
        } else if (value.indexOf('>') >= 0) {
            return true;
        } else if (value.indexOf(';') >= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Initializes the parsing properties for the CompoundName constructor and
     * the message handler, once for all instances.
     */
    private static void init() throws CimException {

        // Both fields are static and filled on the first construction; later instances reuse them.
        if (cvProperties == null) { // do this only once

            cvProperties = new Properties();

            cvProperties.put("jndi.syntax.direction", "left_to_right");

            cvProperties.put("jndi.syntax.separator", "+");

            cvProperties.put("jndi.syntax.escape", "\\");

            cvProperties.put("jndi.syntax.separator_ava", "=");

            /*
             * White space around the key attribute values does not make sense
             * in the CIM model path syntax, so it is trimmed.
             */
            cvProperties.put("jndi.syntax.trimblanks", "true");

            /*
             * The element of a key attribute/value pair are separated by "=".
             */
            cvProperties.put("jndi.syntax.separator.typeval", "=");

        }

        if (cvMessageHandler == null) { // do this only once

            cvMessageHandler = CimDN.setUtilMessageHandler();
        }
    }

    // This is for parsing the properties in the CompoundName constructor
    private static Properties cvProperties = null;

    // Message handler for the util messages
    private static CimMessageHandler cvMessageHandler = null;

}
