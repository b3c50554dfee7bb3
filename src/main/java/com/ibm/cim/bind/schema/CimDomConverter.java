package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** 
 * CIM XML Schema Content Support: abstract super-class for specific 
 * converters. Subclasses implement the analysis of attributes and 
 * contents and the handling of nested conversion results.
 * Provides the means to process CIM XML Schema specific sub-trees:
 * nested elements are collected in ordered levels and converted
 * level by level.
*/
abstract class CimDomConverter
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
	 * A severe code is recorded and reported, but conversion goes on.
	 */
	protected final static short cvRC_0 = 0;      	 // conversion ok
	protected final static short cvRC_Severe = 8;    // severe error
/** 
 * ivElements: Holds elements awaiting conversion.
 */
private Vector[] ivElements;

/** 
 * ivAttrs: Holds attributes encountered
 */
private Hashtable ivAttrs;

/** 
 * ivBindSupportConverter: Reference to support for, and associated 
 * instances of converters
 */
protected CimDomConverter ivBindSupportConverter;

/** 
 * ivNode: Holds the Node for this processor
 */
protected Node             ivNode;

/** 
 * ivResult: The conversion result with return code, result type
 * and result.
 */
protected CimDomConversionResult ivResult = null;

/** 
 * An abstract resource tree under construction,
 * taken over from the previous converter.
 */
protected  CimAbstractResourceTree ivArt; 

/**
 * ivTrace: Reference to the trace
 */
protected CimExtendedTrace  ivTrace;

/**
 * ivMsg: Instance variable holding the CimMessageHandler.
 */
protected CimMessageHandler ivMsg;

/** 
 * Constructor: These can be nested, and each successive converter 
 * is aware of the last through this constructor.
 * The converter instantiated is linked to the previous instantiated 
 * converter for navigating to the BindSupport and has the node for 
 * the subtree in question
 */
CimDomConverter(CimDomConverter c, Node n)
{
	// The result is created first so failures later in the constructor can mark it severe.
	ivResult = new CimDomConversionResult();
	ivResult.setReturnCode(cvRC_0);
	ivMsg = null;
	ivBindSupportConverter = c;
	ivNode = n;
	try
		{
		ivTrace = CimExtendedTrace.getInstance("",0);
		}
	catch (CimException ce)
		{
		printErrorMsg("CimDomConverter() no trace instance obtained");
		}

	// The resource tree and message handler are taken from the previous converter. With a null c
	// both stay null.
	if (c != null)
		{
		ivArt = c.ivArt;
		if (ivArt != null)
			{
			ivMsg =  ivArt.getMsgHandler();
			}
		}
	// ivElements stays null until handleContents sizes it, so convert(int, ...) and convertAll
	// need handleContents first.
	ivElements = null;
	// With a null node ivAttrs stays null, so handleAttributes and getAttributeByName need a node.
	if (n != null)
		{
		try
			{
			ivAttrs = fillIvAttrs(n.getAttributes());
			}
		catch (CimException ce)
			{
			ivResult.setReturnCode(cvRC_Severe);
			printErrorMsg("CimDomConverter() exception from fillIvAttrs()");
			}
		}
}

/**
 * Adds at the end of the list.
 * Used for sequence ordering of processing nested elements.
 *
 * @param index-level identification for nesting 
 * @param converter-next instance of a related converter
 */
private void addElementConverter(
				int index,
				CimDomConverter converter)
{
	// The index must lie in 0 to sequencing-1 of the last handleContents call.
	ivElements[index].addElement(converter);
}

/**
 * analyzeAttribute(): Performs the analysis on the converter instance
 *
 * @param       name-String for the name; value-String for value
 */
abstract void analyzeAttribute(String name, String value);

/**
 * analyzeContents(): Performs the analysis of the child node n.
 * Returns the index of the processing level and a converter 
 * instantiated for the node, or null if the node is skipped.
 */
abstract CimDomContentsAnalysis analyzeContents(Node n);

/**
 * convert(): Default conversion, returns null.
 * Subclasses override this method.
 */
CimDomConversionResult convert()
{
	return null;
}

/**
 * convert(): Gets rid of one converter element only
 * @param index-level identification for nesting 
 * @param converter - one converter to convert
 */
void convert(int index, CimDomConverterId converter)
{
	Vector theVector = ivElements[index];
	// indexOf matches by equals, and only the first match is converted. A converter that is not
	// queued is ignored.
	int i = theVector.indexOf(converter);
	if (i > -1)
		{
		convert(theVector,i);
		}
}

/**
 * convert(): Gets rid of one element
 *
 * @param theVector-Vector; index-int
 */
private void convert(Vector theVector, int index)
{
	CimDomConverter converter = null;
	try
		{
		converter = (CimDomConverter)theVector.elementAt(index);
		}
	catch (ArrayIndexOutOfBoundsException aioobe)
		{
		if (CimExtendedTrace.cvTrcLvl)
			{
			ivTrace.traceException(aioobe);
			}
		converter = null;
		}
	if ( converter != null)
		{
		// The converter is removed before it converts, so convertAll's loop moves on to the next
		// one.
		theVector.removeElementAt(index);
		CimDomConversionResult re = converter.convert();
		handleConversionResult(re);
		}
}

/**
 * convertAll(): Gets rid of one complete level of converters
 * @param index-level identification for nesting 
 */
void convertAll(int index)
	{
	Vector theVector = ivElements[index];
	// Converters on one level run in the order they were queued.
	while(theVector.isEmpty() != true)
		{
		convertNext(theVector);
		}
	}

/**
 * Gets rid of one single converter element.
 *
 * @param Vector
 */
private void convertNext(Vector theVector)
	{
	convert(theVector,0);
	}

/**
 * fillIvAttrs(): Retrieves the attributes from the NamedNodeMap
 * and stores them in an instance variable Hashtable.
 */
private Hashtable fillIvAttrs(NamedNodeMap attrs)
	throws CimException
{
	String name = null;
	String value = null;
	Hashtable returnTable = new Hashtable();	
	Attr ta[] = null;
	int size = 0;

	if (attrs != null)
		{
		size = attrs.getLength();
		}
	// A null attribute map gives an empty table.
	ta = new Attr[size];
	for (int i=0; i<size; i++)
		{
		ta[i] = (Attr)attrs.item(i);
		name = ta[i].getNodeName();
		value = ta[i].getNodeValue();
		try
		{
		// Hashtable rejects a null name or value with NullPointerException. That case is turned
		// into message CIMB1567 and a CimException.
		returnTable.put(name, value);
		}
		catch (NullPointerException npex)
			{
		   CimException pex  = null;
		   String text = new StringBuffer("null NAME: ")
					.append(name)
					.append(" or VALUE: ")
					.append(value)
					.toString();
		   String[] fillIn = new String[2];
		   fillIn[0] = name;
		   fillIn[1] = value;
		   printErrorMsg(text, "CIMB1567", fillIn);
		   CimMessage m = ivMsg.getCimMessage("CIMB1567",fillIn);
		   pex = new CimException(m);
		   throw pex;
			}
		}
	return returnTable;
}

/**
 * getAttributeByName(not null): Retrieves the Attribute
 * from the instance variable Hashtable.
 */
String getAttributeByName(String name)
{
	String returnString = null;
	// Returns null when the attribute is absent.
	returnString = (String)ivAttrs.get(name);
	return returnString;
}

/** 
 * getResourceElementByType(String)
 * @param type - String
 * @return CimResourceElement
 * This gets called by subclasses
 */
CimResourceElement getResourceElementByType(String type)
{
	CimResourceElement rE = null;
	// The call walks up the converter chain until a subclass answers it.
	rE = ivBindSupportConverter.getResourceElementByType(type);	
	return rE;
}

/**
 * Get the tag name from the node.
 *
 * @param n-Node
 * @return String
 */
String getTagName(Node n)
{
	String returnValue = null;
	returnValue = n.getNodeName();
	return returnValue;
}

/**
 * handleAttributes(): Passes each stored attribute name/value pair
 * to analyzeAttribute().
 */
void handleAttributes()
{
	String name = null;
	String value = null;
	Attr attr = null;
	// Hashtable key order is unspecified, so analyzeAttribute sees attributes in no set order.
	Enumeration enumeration = ivAttrs.keys();
	while (enumeration.hasMoreElements() ) 
		{
		try
			{
			name = (String)enumeration.nextElement();
			}
		catch (NoSuchElementException ne)
			{
			ivResult.setReturnCode(cvRC_Severe);
			if (CimExtendedTrace.cvTrcLvl)
				{
				ivTrace.traceException(ne);
				}
			printErrorMsg("CimDomConverter.handleAttributes() NoSuchElementException from enum.nextElement()");
			}
		value = (String)ivAttrs.get(name);
		analyzeAttribute(name,value); // analyzeAttribute
		}
}

/**
 * handleContents(): Processes and Converts the elements, from Node Contents, 
 * creating those elements to be handled in this converter, setting to an 
 * index in a list, and nesting to a level where needed, to implement 
 * delayed conversion. The levels are converted in ascending order.
 * @param Node n
 * @param int sequencing
 */
void handleContents(Node n,int sequencing)
{
	CimDomContentsAnalysis analysis = null;
	Node child = null;
	// Each call starts with empty levels, one Vector per level.
	ivElements = new Vector[sequencing];
	for (int i = 0; i < sequencing; i++)
		{
		ivElements[i] = new Vector();
		}
	NodeList children = n.getChildNodes();
	if (children != null)
		{
		int size = children.getLength();
		for (int i=0; i<size; i++)
			{
			child = children.item(i);
			analysis = analyzeContents(child); // analyzeContents
			if (analysis == null)
				{
				continue; /* skip if null */
				}
			// The index must be below sequencing; subclasses return null rather than an index of
			// -1.
			addElementConverter(analysis.getIndex(),
				analysis.getConverter()); // getConverter to addElementConverter
			}
		}
	// All children are queued before any is converted, so level 0 finishes before level 1 starts,
	// whatever the document order. Example: FUNCTION before ENTRY still converts the ENTRY first.
	for (int i = 0; i < sequencing; i++) // convertAll
		{
		convertAll(i); // convertAll
		}
	return;
}

/**
 * handleConversionResult(): Processes the conversion result of a 
 * nested converter.
 */
abstract void handleConversionResult(CimDomConversionResult re);

/**
 * printErrorMsg(): uses message handling for a CimMessage.
 */
void printErrorMsg(CimMessage m)
{
	ivArt.printErrorMsg(m);
	return;
}

/**
 * printErrorMsg(): uses msg handling: buffer is String,
 * and also sets the ConversionError flag.
 */
void printErrorMsg(String s)
{
        ivArt.printErrorMsg(s);
		// Unlike the CimMessage variant, this one also flags the whole tree as having a conversion
		// error.
		ivArt.setConversionError(true);
		return;
}

/**
 * printErrorMsg(): uses msg handling: buffer is String, and message number
 * with fill-in values, printed after the String.
 */
void printErrorMsg(String s, String msgNum, String[] fillIn)
{
        // The text is printed first, then the numbered message with its fill-ins.
        printErrorMsg(s);
        ivArt.printErrorMsg(msgNum,fillIn);
}
} // end class
