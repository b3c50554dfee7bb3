package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import org.w3c.dom.Node;

/** 
 * CIM XML Schema Content Support Access Element class. 
 * Converts an ACCESS element into a CimResourceAccessElement.
 * Contents: REF, INCLUDE and EXTEND-WITH elements.
 */
class CimDomConverterAccess extends CimDomConverter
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
 * Stays null until convert(); analyzeAttribute and handleConversionResult depend on it.
 */
CimResourceElement   ivElement = null;

/**
 * Constructor for instantiating for entry level or nested contents.
 */
CimDomConverterAccess(CimDomConverter c,Node n)
{
	super(c,n);
}

/**
 * analyzeAttribute(): Sets the attribute on the access element.
 * @param name-String
 * @param value-String
 */
void analyzeAttribute(String name, String value)
{
	try
		{
		ivElement.setAttributeByName(name,value);
		}
	catch (CimException ce)
		{
		if (CimExtendedTrace.cvTrcLvl)
			{
			ivTrace.traceException(ce);
			}
		ivResult.setReturnCode(cvRC_Severe);
		printErrorMsg("CimDomConverterAccess.analyzeAttribute exception for setAttributeByName() "+name+" "+value);
		}
}

/**
 * analyzeContents(): Sets up a converter for a REF, INCLUDE or
 * EXTEND-WITH child node, all on level 0.
 * Returns analysis or null for other nodes.
 */
CimDomContentsAnalysis analyzeContents(Node n)
{
	CimDomContentsAnalysis analysis = new CimDomContentsAnalysis(); 
	// -1 means skip. Every accepted child goes on level 0 and is converted in document order.
	analysis.setIndex(-1); // no processing of this node
	String tagName = getTagName(n);
	CimDomConverter converter = null;
                      
	if (tagName.equals("REF"))
		{
		// Nested converters are linked to ivBindSupportConverter rather than to this converter.
		// Their results still come back here, because this converter runs them.
		converter = new CimDomConverterReferenceCoA(ivBindSupportConverter,n);
		analysis.setIndex(0);
		}
	else if (tagName.equals("INCLUDE"))
		{
		converter = new CimDomConverterIncludeCoA(ivBindSupportConverter,n);
		analysis.setIndex(0);
		}
	else if (tagName.equals("EXTEND-WITH"))
		{
		converter = new CimDomConverterExtend(ivBindSupportConverter,n);
		analysis.setIndex(0);
		}

	if (analysis.getIndex() == -1)
		{
		return null; 
		}
	analysis.setConverter(converter);
	return analysis;
}
 
 /**
 * Convert(): creates the access element, then processes the
 * attributes and nested contents.
 */
CimDomConversionResult convert()  
{
	CimDomConversionResult returnResult = null;
	super.convert(); 
	// The element must exist before handleAttributes, which sets each attribute on it.
	ivElement = new CimResourceAccessElement();
	ivElement.setMsgHandler(ivMsg);
	ivResult.setResult(ivElement);
	// The result type is the element's own tag.
	ivResult.setResultType(ivElement.getElementTag());
	handleAttributes();
	handleContents(ivNode,1); // 1 level: EXTEND-WITH, REF or INCLUDE
	returnResult = ivResult;
	return returnResult;
}

/**
 * handleConversionResult(): Processes the conversion result.
 * Sets the reference, include or extension element into the access
 * element; an include also registers the service's XML name.
 */
void handleConversionResult(CimDomConversionResult re)
{
	CimResourceElement rE = null;
	// A null result is ignored without a message.
	if (re != null)
		{
		if (re.getReturnCode() == cvRC_0)
			{
			rE = (CimResourceElement)re.getResult();
			if (rE != null)
				{
				// Tag 8 is set as the reference and tag 10 as the include. Every other tag is
				// handled as an EXTEND-WITH result.
				if (rE.getElementTag() == 8)
					{
					try
						{ 
						((CimResourceAccessElement)ivElement).setReferenceElement((CimResourceReferenceElement)rE);
						}
					catch (CimException ce)
						{
						if (CimExtendedTrace.cvTrcLvl)
							{
							ivTrace.traceException(ce);
							}
						ivResult.setReturnCode(cvRC_Severe);
						printErrorMsg("CimDomConverterAccess.handleConversionResult(), exception during setReferenceElement() "
								+ ivElement.getName());
				
						}	
					}
				else if (rE.getElementTag() == 10)
					{
					// Attributes are handled before contents, so the ACCESS element already has
					// its service name here.
					String service = ((CimResourceAccessElement)ivElement).getServiceName();
					String xml = ((CimResourceIncludeElement)rE).getXMLname();
					try
						{ 
							// A failed registration is reported as CIMB1530, but the include is
							// still set below.
							ivArt.getSchema().registerService(service,xml);
						}
					catch (CimException ce)
						{
						ivResult.setReturnCode(cvRC_Severe);
						String[] fillin = new String[2];
						fillin[0] = service;
						fillin[1] = xml;
						printErrorMsg(
							"INCLUDE element for ACCESS element of Service "
							+fillin[0]
							+" has inconsistent value for "
							+"XML-NAME"
							+": "
							+fillin[1],
							"CIMB1530",
							fillin);
						}
					try 
						{ 
						((CimResourceAccessElement)ivElement).setIncludeElement((CimResourceIncludeElement)rE);
						}
					catch (CimException ce)	
						{
						if (CimExtendedTrace.cvTrcLvl)
							{
							ivTrace.traceException(ce);
							}
						ivResult.setReturnCode(cvRC_Severe);
						printErrorMsg("CimDomConverterAccess.handleConversionResult(), exception during setIncludeElement() "
							+ ivElement.getName());
				
						}	
					}
				// an EXTEND-WITH is only accepted in a master document
				else
					{
					// This cast requires the chain's bind support converter to be a
					// CimDomConverterBindSupport.
					if (((CimDomConverterBindSupport)ivBindSupportConverter).isMasterXML()
						!= true)
						{
						String service = 
							((CimResourceAccessElement)ivElement).getServiceName();
						String xml = ((CimResourceExtensionElement)rE).getXMLname();
						ivResult.setReturnCode(cvRC_Severe);
						String[] fillin = new String[2];
						fillin[0] = service;
						fillin[1] = xml;
						printErrorMsg(
							"EXTEND-WITH element for ACCESS element of Service "
							+fillin[0]
							+" has inconsistent value for "
							+"XML-NAME"
							+": "
							+fillin[1],
							 "CIMB1530",
							 fillin);
						}
					else
						{
						try 
							{ 
							((CimResourceAccessElement)ivElement).setExtensionElement((CimResourceExtensionElement)rE);
							}
						catch (CimException ce)
							{
							if (CimExtendedTrace.cvTrcLvl)
								{
								ivTrace.traceException(ce);
								}
							ivResult.setReturnCode(cvRC_Severe);
							printErrorMsg("CimDomConverterAccess.handleConversionResult(), exception during setExtensionElement() "
									+ ivElement.getName());
				
							}	
						}
					}
				}
			else // no element 
				{
				ivResult.setReturnCode(cvRC_Severe);
				printErrorMsg("CimDomConverterAccess.handleConversionResult()ConversionResult null element");
				}
			}
		else /* end returncode ==0 case */
			{ // non-zero returncode
			// Reported, and this ACCESS result is marked as failed.
			ivResult.setReturnCode(cvRC_Severe);
			printErrorMsg("CimDomConverterAccess.handleConversionResult()ConversionResult != 0");
			}
		}
}
}
