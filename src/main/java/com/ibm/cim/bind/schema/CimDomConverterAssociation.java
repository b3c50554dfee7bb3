package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Vector;

import org.w3c.dom.Node;

/** 
 * CIM XML Schema Content Support Class interface Specific for 
 * Associations: converts ENTRY and FUNCTION contents of an association.
 */
@SuppressWarnings("unchecked")
class CimDomConverterAssociation extends CimDomConverterFunction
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
 * Reserve a variable to handle specific instances.
 */
private CimDomContentsSpecific ivForResourceSpecifics = null;

/**
 * Constructor calls super.
 */
CimDomConverterAssociation(	CimDomConverter c,
								Node n)
{
	super(c,n);
}

/**
 * analyzeContents(): For this class.
 * Sets up contents converter and index:
 * ENTRY on level 0, FUNCTION on level 1.
 * Other nodes are skipped (null).
 * Sets up the specifics handling when a FUNCTION is hit.
 */
CimDomContentsAnalysis
	analyzeContents(	Node n)
{
	CimDomContentsAnalysis analysis = new CimDomContentsAnalysis(); 
	analysis.setIndex(-1); // defaults to no processing
	String tagName = getTagName(n);
	CimDomConverter converter = null;
                      
	if (tagName.equals("ENTRY"))
		{
		converter = new CimDomConverterAssociationElement(ivBindSupportConverter,n);
		analysis.setIndex(0);
		}
	else if (tagName.equals("FUNCTION"))
		{
		converter = new CimDomConverterFunction(ivBindSupportConverter,n);
		analysis.setIndex(1);
		// Created on the first FUNCTION, around the element built in convert(); later FUNCTIONs
		// reuse it.
		if (ivForResourceSpecifics == null)
			{
			ivForResourceSpecifics = 
				new CimDomContentsSpecific(ivElement);
			}
		}

	if (analysis.getIndex() == -1) // default
		{
		return null; /* skip if null */
		}
	analysis.setConverter(converter);
	return analysis;
}

/**
 * convert(): Converts the contents, then reports mandatory
 * references without REFNAME.
 */
CimDomConversionResult convert()
	{
	CimDomConversionResult returnResult = null;
	super.convert(); 
	// Contents are processed only when super.convert() left an element in ivElement.
	if (ivElement != null)
		{
		// Every ENTRY converts before any FUNCTION.
		handleContents(ivNode,2); // two levels: entry, function
		Vector references = 
				ivElement.getOtherChildByType("Reference");
		// now verify no remaining unreferenced associations
		int j = references.size();
		CimResourceReferenceElement rE = null;
		for (int i = 0; i < j; i++)
			{
			rE = (CimResourceReferenceElement)references.elementAt(i);
			// Only a mandatory reference without REFNAME is an error. Each one is reported as
			// CIMB1555, and the loop checks the rest.
			if (rE.getRefName() == null 
				&& rE.isMandatory())
				{
			    ivResult.setReturnCode(cvRC_Severe);
				String[] fillin = new String[2];
				fillin[0] = rE.getName();
				fillin[1] = ivElement.getType();
			
				printErrorMsg("CimDomConverterAssociation.convert(), reference has no REFNAME: "
				 	+fillin[0]
				 	+", "
				 	+fillin[1],
					"CIMB1555",
					fillin);  
				}
			}
		}
	returnResult = ivResult;		
	return returnResult;
}

/**
 * handleConversionResult(): Processes the conversion result.
 * Elements with tag 4 replace earlier results of the same type;
 * other elements replace an existing element of the same name.
 */
void handleConversionResult(CimDomConversionResult re)
{
	CimResourceElement rECheck = null;
	CimResourceElement rE = null;
	if (re.getReturnCode() == cvRC_0)
		{
		rE = (CimResourceElement)re.getResult();
		// Tag 4 results go through ivForResourceSpecifics, which drops earlier children of the
		// same type once per type.
		if (rE.getElementTag() == 4)
			{
			try
				{
				ivForResourceSpecifics.replaceConversionResult(rE);
				}
			catch (CimException ce)
				{
				if (CimExtendedTrace.cvTrcLvl)
					{
					ivTrace.traceException(ce);
					}
				ivResult.setReturnCode(cvRC_Severe);
				printErrorMsg("CimDomConverterAssociation.handleConversionResult()"
						+"exception from replaceConversionResult() "
						+ rE.getName());
				}
			}
		else // get index, collisions?
			{
			try
				{
				// On a name collision the old element is removed and the new one is appended, so
				// the newest wins and moves to the end.
				int i = ivElement.getIndexForOtherName(rE.getName());
				if (i == -1)
					{
					ivElement.addOtherElementAsLast(rE);
					}
				else
					{
					ivElement.removeOtherElementAt(i);
					ivElement.addOtherElementAsLast(rE);
					}
				}
			catch (CimException ce)
				{
				if (CimExtendedTrace.cvTrcLvl)
					{
					ivTrace.traceException(ce);
					}
				ivResult.setReturnCode(cvRC_Severe);
				printErrorMsg("CimDomConverterAssociation.handleConversionResult()"
						+"add reference element: "
						+ rE.getName());
				}
			}	
		}
	else // returncode not 0
		{
		// A failed nested conversion also makes this association's result severe.
		ivResult.setReturnCode(cvRC_Severe);
		printErrorMsg("CimDomConverterAssociation.handleConversionResult()ConversionResult != 0");
		}
}
}
