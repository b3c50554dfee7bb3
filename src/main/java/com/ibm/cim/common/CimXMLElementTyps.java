/*
 * Holds the shared constants of the XML DOM layer: context keys, attribute names and values, tag
 * names, and integer element type codes. CimXMLElement.setType takes one of the integer codes,
 * uses it as an index into XML_TAG_NAMES and stores the entry found there as the element's node
 * name. This means each code and its array entry must stay aligned. CimXMLElement also reads and
 * writes its element name through COMMON_NAME_ATTR and fetches its trace object from CimXMLContext
 * under CTX_TRACE.
 */
package com.ibm.cim.common;

/**
 * Constant declarations for XML DOM usage
 */
public interface CimXMLElementTyps
    {
    final static String cvCopyright = "\nLicensed Materials - Property of Sample Vendor\n5694-A01\n(C) Copyright Sample Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Sample\nVendor.\n";

    /**
     * These are keys for CimXMLContext.get. CimXMLElement casts the value stored under CTX_TRACE
     * to CimExtendedTrace and skips tracing when that value is null.
     */
    final static String CTX_MSG_HANDLER              = "MSG_HANDLER";
    final static String CTX_TRACE                    = "TRACE";       // CimExtendedTrace;
    final static String CTX_DIRECTORY                = "DIRECTORY_ACCESS";

    final static String REF_TAG                      = "REF";
    final static String REF_DN_ATTR                  = "DN";
    final static String REF_ATTRIBUTE_ATTR           = "ATTRIBUTE";

    final static String REF_VERSION_ATTR             = "REF-VERSION";
    final static String REF_VERSION_NUMBER           = "1.0.0";

    /**
     * CimXMLElement treats this attribute as the element name. getElementName falls back to the
     * hash code when the attribute is absent or empty, and addElement removes an existing child
     * with the same name before appending. Several constants in this interface share the text
     * "NAME" or "SOURCE-SERVICE", so they compare equal.
     */
    final static String COMMON_NAME_ATTR             = "NAME";
    final static String COMMON_SERVICE_ATTR          = "SERVICE";
    final static String COMMON_TRUE_VALUE            = "TRUE";
    final static String COMMON_FALSE_VALUE           = "FALSE";
    final static String COMMON_SOURCE_SERVICE_ATTR   = "SOURCE-SERVICE";
    final static String COMMON_SOURCE_DN_REF_ATTR    = "SOURCE-DN-REF";

    /**
     * Most of these tags reappear in XML_TAG_NAMES. DDML_VALUE_TAG and VALUE_TAG are both "VALUE",
     * so codes 8 and 13 give the same node name, and only getType tells those elements apart.
     */
    final static String DDML_TAG                     = "DDML";
    final static String BOOLEAN_TAG                  = "BOOLEAN";
    final static String NUMBER_TAG                   = "NUMBER";
    final static String STRING_TAG                   = "STRING";
    final static String LIST_GROUP_TAG               = "LIST-GROUP";
    final static String GROUP_TAG                    = "GROUP";
    final static String DATA_GROUP_TAG               = "DATA-GROUP";
    final static String DDML_VALUE_TAG               = "VALUE";

    final static String DDML_PROPERTY                = "DDML";
    final static String BOOLEAN_PROPERTY             = "BOOLEAN";
    final static String BOOLEAN_SELECTED_PROPERTY    = "BOOLEAN-SELECTED";
    final static String NUMBER_PROPERTY              = "NUMBER";
    final static String NUMBER_SELECTED_PROPERTY     = "NUMBER-SELECTED";
    final static String STRING_PROPERTY              = "STRING";
    final static String STRING_SELECTED_PROPERTY     = "STRING-SELECTED";
    final static String LIST_GROUP_PROPERTY          = "LIST-GROUP";
    final static String GROUP_PROPERTY               = "GROUP";
    final static String DATA_GROUP_PROPERTY          = "DATA-GROUP";

    final static String BRML_TAG                     = "BRML";
    final static String BIND_REQUEST_TAG             = "BIND-REQUEST";
    final static String BIND_REQUEST_NAME_ATTR       = "NAME";
    final static String BIND_REQUEST_SERVICE_ATTR    = "SERVICE";
    final static String BIND_REQUEST_SERVICE_DN_REF_ATTR = "SERVICE-DN-REF";
    final static String BIND_REQUEST_SERVICE_LIST_REF_ATTR = "SERVICE-LIST-REF";

    final static String BIND_REQUEST_SUPPORT_ATTR    = "SUPPORT";
    final static String BIND_REQUEST_DELTA_UNDO_ATTR = "ENABLE-DELTA-UNDO";
    final static String BIND_REQUEST_MIN_VERSION_ATTR = "MIN-VERSION";
    final static String BIND_REQUEST_PRE_REQ_ATTR    = "PRE-REQ-REF";

    final static String BIND_REQUEST_IF_REF_ATTR     = "IF-REF";
    final static String BIND_REQUEST_IF_EQUALS_REF_ATTR = "IF-EQUALS-REF";
    final static String BIND_REQUEST_SOURCE_SERVICE_ATTR = "SOURCE-SERVICE";
    final static String BIND_REQUEST_SOURCE_DN_REF_ATTR  = "SOURCE-DN-REF";
    final static String BIND_REQUEST_LIST_REF_ATTR       = "LIST-REF";

    final static String IF_TAG                       = "IF";
    final static String IF_REF1_ATTR                 = "REF1";

    final static String IF_REF2_ATTR                 = "REF2";
    final static String IF_VALUE_ATTR                = "VALUE";
    final static String IF_CONDITION_ATTR            = "CONDITION";
    final static String IF_SOURCE_SERVICE_ATTR       = "SOURCE-SERVICE";
    final static String IF_SOURCE_DN_REF_ATTR        = "SOURCE-DN-REF";

    final static String IF_EQ_VALUE                  = "EQ";
    final static String IF_NE_VALUE                  = "NE";

    final static String PARAM_TAG                    = "PARAM";
    final static String PARAM_NAME_ATTR              = "NAME";
    final static String PARAM_NAME_REF_ATTR          = "NAME-REF";
    final static String PARAM_VALUE_ATTR             = "VALUE";
    final static String PARAM_VALUE_REF_ATTR         = "VALUE-REF";
    final static String PARAM_SOURCE_SERVICE_ATTR    = "SOURCE-SERVICE";
    final static String PARAM_SOURCE_DN_REF_ATTR     = "SOURCE-DN-REF";
    final static String PARAM_LIST_REF_ATTR          = "LIST-REF";

    final static String VALUE_TAG                    = "VALUE";
    final static String VALUE_NAME_REF_ATTR          = "REF";
    final static String VALUE_SOURCE_SERVICE_ATTR    = "SOURCE-SERVICE";
    final static String VALUE_SOURCE_DN_REF_ATTR     = "SOURCE-DN-REF";
    final static String VALUE_LIST_REF_ATTR          = "LIST-REF";

    /**
     * The position of each entry is the element type code below. Entry 0, "XML-ELEMENT", is the
     * node name every CimXMLElement gets in its constructor. For example, setType(IF_ELEMENT)
     * reads index 10 and gets "IF". A code outside 0 to 13 makes setType throw
     * ArrayIndexOutOfBoundsException. A new type needs an entry here at the same position as its
     * new code.
     */
    final static String[] XML_TAG_NAMES =
        {
            "XML-ELEMENT",
            CimXMLElementTyps.DDML_TAG,
            CimXMLElementTyps.BOOLEAN_TAG,
            CimXMLElementTyps.NUMBER_TAG,
            CimXMLElementTyps.STRING_TAG,
            CimXMLElementTyps.LIST_GROUP_TAG,
            CimXMLElementTyps.GROUP_TAG,
            CimXMLElementTyps.DATA_GROUP_TAG,
            CimXMLElementTyps.DDML_VALUE_TAG,
            CimXMLElementTyps.BRML_TAG,
            CimXMLElementTyps.IF_TAG,
            CimXMLElementTyps.BIND_REQUEST_TAG,
            CimXMLElementTyps.PARAM_TAG,
            CimXMLElementTyps.VALUE_TAG
        };
    /**
     * The codes run consecutively from 0 and must equal the array positions above. getType returns
     * one of them, and isOfType compares them with ==.
     */
    final static int XML_ELEMENT        =  0;
    final static int DDML_ELEMENT       =  1;
    final static int BOOLEAN_ELEMENT    =  2;
    final static int NUMBER_ELEMENT     =  3;
    final static int STRING_ELEMENT     =  4;
    final static int LIST_GROUP_ELEMENT =  5;
    final static int GROUP_ELEMENT      =  6;
    final static int DATA_GROUP_ELEMENT =  7;
    final static int DDML_VALUE_ELEMENT =  8;
    final static int BRML_ELEMENT       =  9;
    final static int IF_ELEMENT         = 10;
    final static int BIND_REQUEST_ELEMENT = 11;
    final static int PARAM_ELEMENT      = 12;
    final static int VALUE_ELEMENT      = 13;
    }
