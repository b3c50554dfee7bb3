package com.ibm.cim.bind.schema;

import org.w3c.dom.Node;

/**  
 * Handles SCOPE attribute for CoR Reference entries in an Association
 */
class CimDomConverterAssociationCoR 
	extends CimDomConverterAssociation
{
    final static String cvCopyright =
        "\n" + 
		"Licensed Materials - Property of Acme\n" +
		"5694-A01\n" +
		"(C) Copyright Acme Ltd. 2000, 2003. All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme\n" +
		"Ltd.\n";

/**
 * Reserved to hold the reference while it is built.
 */
CimResourceReference ivRef = new CimResourceReference();

/**
 * Constructor of this class calls super.
 */
CimDomConverterAssociationCoR(	CimDomConverter c,
										Node n)

{
	super(c,n);
}

/**
 * analyzeAttribute(): Handles the SCOPE attribute.
 */
void analyzeAttribute(String name, String value)
{
// SCOPE is matched case-insensitively. Its value is parsed into the one ivRef, which is then set
// on the association element. Every other attribute goes to the superclass.
if (name.equalsIgnoreCase("SCOPE"))
	{
	// parse scope into parts, same as object name
	ivRef.extractNameParts(value);
	((CimResourceAssociationElement)ivElement).setIvReference(ivRef);
	}
else // not scope name
	{
	super.analyzeAttribute(name,value);
	}
}
}
