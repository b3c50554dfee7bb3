/*
 * Holds the string constants for the schema DTD: element node names, attribute names, and the
 * attribute values the binding code compares against. Interface fields are implicitly public,
 * static and final. CimResourceReferenceElement and CimResourceSpecifics use them as keys for
 * getAttributeByName and setAttributeByName and as the values they match.
 */
package com.ibm.cim.bind.schema;

public interface CimSchemaDTD {
	static final String cvCopyright =
			"\nLicensed Materials - Property of Acme\n"
					+ "5694-A01\n"
					+ "(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\n"
					+ "US Government Users Restricted Rights - Use, duplication, or\n"
					+ "disclosure restricted by GSA ADP Schedule Contract with Acme\n"
					+ "Corp.\n";

	static final String BINDSUPPORT_NODE = "BINDSUPPORT";

	static final String DESCRIPTION_NODE = "DESCRIPTION";
	static final String INCLUDE_NODE = "INCLUDE";
	static final String EXTEND_NODE = "EXTEND-WITH";

	static final String ACCESS_NODE = "ACCESS";
	static final String TYPEDEF_NODE = "TYPEDEF";

	static final String FUNCTIONDEF_NODE = "FUNCTIONDEF";
	static final String FUNCTION_NODE = "FUNCTION";
	static final String ASSOCIATIONDEF_NODE = "ASSOCIATIONDEF";
	static final String ASSOCIATION_NODE = "ASSOCIATION";

	static final String RECORD_NODE = "RECORD";
	static final String LIST_NODE = "LIST";
	static final String ENTRY_NODE = "ENTRY";

	static final String RANGE_NODE = "RANGE";
	static final String MIN_NODE = "MIN";
	static final String MAX_NODE = "MAX";

	static final String CHOICE_NODE = "CHOICE";

	static final String REF_NODE = "REF";

	static final String DEFAULT_NODE = "DEFAULT";

	/**
	 * Attribute names used as keys for element attributes. REFNAME, REFTYPE and REFSCOPE describe
	 * a reference, while CLASS, METHOD and OPTION describe the Java target read by
	 * CimResourceSpecifics.
	 */
	static final String SERVICE_NAME_ATTRIBUTE = "SERVICE-NAME";
	static final String RESOURCE_NAME_ATTRIBUTE = "RESOURCE-NAME";
	static final String RESOURCE_CONTROLLER_CLASS_ATTRIBUTE = "RESOURCE-CONTROLLER-CLASS";
	static final String RESOURCE_ACCESS_CLASS_ATTRIBUTE = "RESOURCE-ACCESS-CLASS";
	static final String ALLOW_SYMBOLS_ATTRIBUTE = "ALLOW-SYMBOLS";
	static final String XML_NAME_ATTRIBUTE = "XML-NAME";
	static final String ID_ATTRIBUTE = "ID";
	static final String CLASS_ATTRIBUTE = "CLASS";
	static final String MAX_LENGTH_ATTRIBUTE = "MAXLENGTH";
	static final String MIN_LENGTH_ATTRIBUTE = "MINLENGTH";
	static final String METHODS_ATTRIBUTE = "METHODS";
	static final String METHOD_ATTRIBUTE = "METHOD";
	static final String OPTION_ATTRIBUTE = "OPTION";
	static final String TYPE_ATTRIBUTE = "TYPE";

	static final String SCOPE_ATTRIBUTE = "SCOPE";
	static final String NAME_ATTRIBUTE = "NAME";
	static final String MINIMUM_SIZE_ATTRIBUTE = "MINIMUM-SIZE";
	static final String MAXIMUM_SIZE_ATTRIBUTE = "MAXIMUM-SIZE";
	static final String GLOBAL_NAME_ATTRIBUTE = "GLOBAL-NAME";
	static final String MANDATORY_ATTRIBUTE = "MANDATORY";
	static final String REQUIRED_ATTRIBUTE = "REQUIRED";
	static final String CONSTANT_ATTRIBUTE = "CONSTANT";
	static final String USE_IN_MOID_ATTRIBUTE = "USE-IN-MOID";
	static final String KEEP_HISTORY_ATTRIBUTE = "KEEP-HISTORY";
	static final String ALLOW_BIND_ATTRIBUTE = "ALLOW-BIND";
	static final String ALLOW_PRIME_ATTRIBUTE = "ALLOW-PRIME";
	static final String REFNAME_ATTRIBUTE = "REFNAME";
	static final String REFTYPE_ATTRIBUTE = "REFTYPE";
	static final String REFSCOPE_ATTRIBUTE = "REFSCOPE";
	static final String VALUE_ATTRIBUTE = "VALUE";

	/**
	 * REFSCOPE values. getRefScope compares them case-sensitively with equals and maps them to 0,
	 * 1 and 2; setRefScope writes them back from those codes.
	 */
	static final String Local_Value = "Local";
	static final String Service_Value = "Service";
	static final String System_Value = "System";
	/**
	 * Unlike the scope values, this one is lower case. REFTYPE must match it exactly for
	 * resolveName to look up a whole resource rather than a resource element.
	 */
	static final String Resource_Value = "resource";

	static final String Reference_Value = "Reference";
	static final String Identifier_Value = "Identifier";
	static final String globalName_Value = "globalName";

}
