package com.ibm.cim.bind.parser;

import com.ibm.cim.bind.CimDataAccess;
import com.ibm.cim.bind.CimResourceAccess;
import com.ibm.cim.bind.CimResourceNode;
import com.ibm.cim.bind.schema.CimResourceElement;
import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimSupporterLog;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * This class provides the actual resource access via the Parser class for a generated binding class.
 */
public class CimParserAccess implements CimResourceAccess {
	static final String cvCopyright = "\nLicensed Materials - Property of Example Corp\n5694-A01\n" +
                                      "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n" +
                                      "US Government Users Restricted Rights - Use, duplication, or\n" +
                                      "disclosure restricted by GSA ADP Schedule Contract with Example Corp\n" +
                                      "Corp.\n";
	static final String cvPartInfo = "$KW=@(#); $FN=com/ibm/cim/bind/parser/CimParserAccess.java; $Ver=CIM00.01.00:45; $ChkD=2000/05/05 14:12:57; $EKW;";

	/**
	 * Static trace object for code form this class
	 */
	private static CimExtendedTrace cvTrace;

	/**
	 * Handler for messages formatting with translation and parameter insertion.
	 */
	private static CimMessageHandler cvMsgHandler;

	/**
	 *  Local instance of the supporter object used to direct tracing to a file
	 * or the standard trace facilities.
	 */
	private CimSupporterObject ivSupporterObject;

	/**
	 * This is the root node of a read resource file.
	 */
	private Node ivRoot;

	/**
	 * This is the package name (prefix of parser and ASTxxx class files).
	 */
	private String ivPackageName;

	/**
	 * This is the CimDataAccess object passed in from the constructor.
	 */
	private CimDataAccess ivDataAccess;

	/**
	 * This is a cached copy of the resource info string.
	 */
	private String ivInfo;

	/**
	 * This is the parser class loaded via the CimResourceAccessClass property and used at runtime to read this resource
	 * into Node constructs.
	 */
	private Class ivParserClass;

	/**
	 * This is the node factory used for dynamically adding new nodes
	 */
	private CimNodeFactory ivNodeFactory;

	/**
	 * Class name used in trace entries.
	 */
	private static final String CLASS = "CimParserAccess";


	/******************** Constructors *************************************/

	/**
	 *  CimParserAccess constructor (Basic constructor for cases where the
	 * parser package name and the parser name are already known).
	 *
	 * @prm packagename
	 * The java package name that holds the parser java implementation.
	 * @prm parsername
	 * The java parser name.
	 * @prm resource
	 * The actual resource data access object.
	 * @prm supporter
	 *	Supporter object instance;  This instance refers to the creator of this
	 *  parser instance.  May be null.
	 */
	public CimParserAccess(String pv_PackageName,
			String pv_ParserName,
			CimDataAccess pv_Resource,
		   	CimSupporterObject pv_Supporter)
		   	throws CimException
	{
		// init creates the message handler and the trace if they do not exist yet, so this
		// constructor needs no setup of its own.
		init(pv_PackageName, pv_ParserName, pv_Resource, pv_Supporter);
	}

	/**
	 * CimParserAccess constructor (constructor used where only the CimSchema is
	 * known).
	 *
	 * @prm globalname
	 * The global name used to look up the value folder in the schema.
	 * @prm schema
	 * The schema holding the resource element with the parser information.
	 * @prm resource
	 * The actual resource data access object.
	 * @prm supporter
	 *	Supporter object instance; this instance refers to the creator
	 *             of this parser instance.  May be null.
	 */
	public CimParserAccess(String pv_GlobalName,
			CimSchema pv_Schema,
			CimDataAccess pv_Resource,
			CimSupporterObject pv_Supporter)
		throws CimException
	{
		final String THISMETHOD = "CimParserAccess";


		// If our local instance of the message handler is null, create a new
		// one.

		if (cvMsgHandler == null)
			cvMsgHandler = new
				CimMessageHandler("CimParserAccessMessages",
					"com.ibm.cim.nls");

		// Check for null input values:

		if (pv_Schema == null)
			nullPointerInput("CimSchema");
		// nullPointerInput relies on cvMsgHandler, which is why the handler is created above
		// before these checks run. Each check throws, so the constructor stops at the first null.
		if (pv_GlobalName == null)
			nullPointerInput("globalName");
		if (pv_Resource == null)
			nullPointerInput("CimDataAccess");


		// Local variables:
		String lv_ParserName = null;


		// Assign the supporter object if there is one:
		ivSupporterObject = pv_Supporter;


		// Setup the trace, allowing for a supporter override:
		if (pv_Supporter == null) {
			// cvTrace is static, so this assignment changes the trace used by every instance. The
			// most recently constructed instance decides it.
			cvTrace = CimExtendedTrace.getInstance("cimparse.trc", 3);
		} else {
			cvTrace = pv_Supporter.getExtendedTraceObject();
		}


		// Look up and get a CimValueFolder object.
		CimValueFolder lv_ValueFolder =
			pv_Schema.createValueFolder(pv_GlobalName);

		// Go through the folder object to get the CimResourceElement root:

		CimResourceElement lv_Root =
			lv_ValueFolder.getResourceElement().getRoot();

		// The resource name is used only as a fill-in for the errors below.
		String lv_ResourceName = lv_Root.getName();

		// From the Resource element, get the parser information:

		String lv_Packagename =
			getParserInfo(lv_Root, pv_Schema);

		// Extract the parser name from the package name:

		if (lv_Packagename != null) {
			// Look at the last '.' for the separation:
			int lv_LastDot = lv_Packagename.lastIndexOf(".");
			// A value with no dot, or whose only dot is the first character, is rejected as
			// CIMB1624. For example, "a.b.MyParser" splits into package "a.b" and parser
			// "MyParser".
			if (lv_LastDot > 0) {
				lv_ParserName =
					lv_Packagename.substring(lv_LastDot + 1);
				lv_Packagename =
					lv_Packagename.substring(0, lv_LastDot);

				// Trace the parser name and package we found:
				if (CimExtendedTrace.cvTrcLvl)
					cvTrace.information("Parser:" + lv_Packagename + ","
							+ lv_ParserName, CLASS, THISMETHOD);
			} else {
				// Bad format. Parser package info should be in the form
				// <package name>.<parser name>
				String [] lv_Fillins = new String[2];
				lv_Fillins[0] = lv_ResourceName;
				lv_Fillins[1] = lv_Packagename;
				throw new CimException
					(cvMsgHandler.getCimMessage("CIMB1624", lv_Fillins));
			}
		} else {
			// There is no parser info. Throw an exception:
			String [] lv_Fillins = new String[2];
			// Only the resource name is filled in here, and the second fill-in stays null.
			lv_Fillins[0] = lv_ResourceName;
			throw new CimException
				(cvMsgHandler.getCimMessage("CIMB1623", lv_Fillins));
		}

		// Now we just call the last init method to parse & set things up:
		init (lv_Packagename, lv_ParserName, pv_Resource, pv_Supporter);


	}


	/*************** init ********************/

	/**
	 *  This method is the core of both constructors. It loads the parser and
	 * node factory classes and parses the resource into the root node.
	 *
	 * @prm packagename
	 * The java package name that holds the parser java implementation.
	 * @prm parsername
	 * The java parser name.
	 * @prm resource
	 * The actual resource data access object.
	 * @prm supporter
	 *	Supporter object instance; this instance refers to the creator
	 *             of this parser instance.  May be null.
	 */
	void init(String pv_PackageName,
			String pv_ParserName,
			CimDataAccess pv_Resource,
		   	CimSupporterObject pv_Supporter)
		   	throws CimException
	{

		final String METHOD = "init";
		CimException excToRethrow = null;

		try {

			// If our local instance of the message handler is null, create a new
			// one.

			if (cvMsgHandler == null)
				cvMsgHandler = new
					CimMessageHandler("CimParserAccessMessages",
						"com.ibm.cim.nls");

			// Setup tracing:
			if (cvTrace == null) {
				// This keeps any trace object already held in the static field, even when a
				// supporter is given. Only the schema constructor switches to the supporter's
				// trace.
				cvTrace = CimExtendedTrace.getInstance("cimparse.trc", 3);
				cvTrace.diagnostic("Initialize trace for "
						+ cvPartInfo, CLASS, METHOD);

			}

			// cvTrcLvl is referenced through the class elsewhere, so this is a single switch
			// shared by all trace objects.
			if (cvTrace.cvTrcLvl)
				cvTrace.externalCall(pv_PackageName + ","
						+ pv_ParserName + ","
						+ pv_Resource, true, CLASS, METHOD);

			ivSupporterObject = pv_Supporter;


			// Save the incoming access object and the package name:

			ivDataAccess = pv_Resource;

			ivPackageName = pv_PackageName;

			// Create the full parser name from the package and name parts:

			String lv_ParserClassName = ivPackageName + "."
									+ pv_ParserName;

			// Create the node factory full name from the package and node factory info:

			String lv_NodeFactoryClassName = ivPackageName + "."
									+ pv_ParserName + "NodeFactory";

			// Load and instantiate the node factory class:

			try {
				// The factory name is the parser name with "NodeFactory" appended, e.g. package
				// "a.b" and parser "MyParser" give "a.b.MyParserNodeFactory". A load failure is
				// only traced, so ivNodeFactory stays null. The create methods then throw
				// CIMB1604, and deleteNode passes that null on to removeFromParent.
				Class lv_FactClass = Class.forName(lv_NodeFactoryClassName);
				ivNodeFactory =
					(CimNodeFactory)lv_FactClass.newInstance();
				if (cvTrace.cvTrcLvl)
					cvTrace.verboseInfo("Successfully located node factory class",
						CLASS, METHOD);
			} catch (Exception exc) {
				if (cvTrace.cvTrcLvl) {
					cvTrace.traceException(exc);
					cvTrace.diagnostic("Processing continues...follow on problems probable",
						CLASS, METHOD);
				}
			}



			// Load the parser class (represents a single resource or type of resource):

			ivParserClass = Class.forName(lv_ParserClassName);

			// Construct the reader Class object array for the parameter list:

			Class [] lv_ParmArr = new Class[1];
			// getMethod matches declared parameter types exactly and finds only public methods.
			// The parser must therefore declare a public getRoot(java.io.Reader), and it must be
			// static, because it is invoked with a null instance.
			lv_ParmArr[0] =
				Class.forName("java.io.Reader");

			// Get the java.lang.reflect.Method object corresponding to the
			// getRoot method:

			Method lv_GetRoot = ivParserClass.getMethod("getRoot",
				lv_ParmArr);

			if (cvTrace.cvTrcLvl)
				cvTrace.verboseInfo("Successfully located parser class",
					CLASS, METHOD);


			// Invoke the Method object, returning the root.
			Object [] lv_ParmValues = new Reader[1];
			// The array's runtime type is Reader[], so only a Reader can be stored in it. Storing
			// any other object throws ArrayStoreException, and the generic catch below reports
			// that as CIMB1601.
			lv_ParmValues[0] = pv_Resource.getReader();

			//Check for an empty resource. We can't handle a null reader. Replace it
			// with an empty CimDummyReader.
			if (lv_ParmValues[0]==null) {
				cvTrace.information("Input reader=null => using CimDummyReader",
					CLASS, METHOD);
				lv_ParmValues[0]= new CimDummyReader();
			}
			// A parser whose root is not a Node fails this cast, and the generic catch reports it
			// as CIMB1601.
			ivRoot = (Node)lv_GetRoot.invoke
				(null, //This is a static method so we can use null as
				//the instance
				lv_ParmValues);
			if (cvTrace.cvTrcLvl)
				cvTrace.information("resource " + pv_Resource.getResourceInfo()
					+ " parsed successfully", CLASS, METHOD);
			//Success! forget the reader.
			pv_Resource.forgetReader();

		} catch (InvocationTargetException exc) {
			//This occurs when the invoked parser method throws an exception
			//(e.g. a ParseException). We need to extract it to give a more
			//informative error message:

			if (cvTrace.cvTrcLvl)
				cvTrace.traceException(exc.getTargetException());
			// The wrapped exception from the parser supplies the message and class name, so a
			// parse error is reported as itself rather than as a reflection failure.
			String [] lv_Fillins = new String[4];
			lv_Fillins[0] = pv_ParserName;
			lv_Fillins[1] = exc.getTargetException().getMessage();
			lv_Fillins[2] = exc.getTargetException().getClass().getName();
			lv_Fillins[3] = ivDataAccess.getResourceInfo();

			excToRethrow = new CimException
				(cvMsgHandler.getCimMessage("CIMB1600", lv_Fillins));

			throw excToRethrow;


		} catch (Exception exc) {

			//Any other exceptions we just get there message and tag them on
			//to a more generic message.

			if (cvTrace.cvTrcLvl)
				cvTrace.traceException(exc);
			String [] lv_Fillins = new String[4];
			lv_Fillins[0] = pv_ParserName;
			lv_Fillins[1] = exc.getMessage();
			lv_Fillins[2] = exc.getClass().getName();
			lv_Fillins[3] = ivDataAccess.getResourceInfo();


			CimMessage lv_CM = new CimMessage("CIMB1602 The following unexpected error occurred for " +
												lv_Fillins[0] + ":\n" +
											"Error type=" + lv_Fillins[2] + "\n" +
											"Resource info=" + lv_Fillins[3] + "\n" +
											"Begin error message:\n" +
										    lv_Fillins[1] + "\n" +
										    "End error message.");

			// The inline CIMB1602 text is the fallback used only when no message handler exists.
			// Otherwise the translated CIMB1601 replaces it.
			if (cvMsgHandler != null)
				lv_CM =
					cvMsgHandler.getCimMessage("CIMB1601", lv_Fillins);
			excToRethrow = new CimException(lv_CM);
			throw excToRethrow;
		} finally {

			//Log any exception that was thrown to the supporter log.
			if (ivSupporterObject != null) {
				// Only the CimExceptions built in the catch blocks are logged. A failure of the
				// message handler or the trace itself leaves excToRethrow null.
				if (excToRethrow != null) {
					CimSupporterLog lv_L = ivSupporterObject.getSupporterLog();
					if (lv_L != null) {
						lv_L.logMessage(excToRethrow.getCimMessage());
					}
				}
			}

			if (cvTrace.cvTrcLvl)
				cvTrace.externalCall(null, false, CLASS, METHOD);
		}


	}


	/** This method retrieves the parser class information from the resource
	 * element object. The value is the resource access class of the
	 * CimResourceElement object.
	 *
	 * @prm resourceelement
	 * The root resource element.
	 */

	String getParserInfo(CimResourceElement pv_ResourceElement, CimSchema pv_Schema)
	{
		String lv_ReturnValue = null;
		final String THISMETHOD = "getParserInfo";

		// cvTrace must already be set when this runs. The schema constructor sets it before
		// calling here.
		if (cvTrace.cvTrcLvl)
			cvTrace.externalCall("MemberName=" + pv_ResourceElement.getName(), true,
				CLASS, "getParserInfo");



		//First get the resource parser value and assign it to the return object:

		lv_ReturnValue =
			pv_ResourceElement.getResourceAccessClass();

		// Trace the parser name and package we found:
		if (cvTrace.cvTrcLvl)
			cvTrace.externalCall("Parsername="+ lv_ReturnValue,false,
				CLASS, "getParserInfo");

		return lv_ReturnValue;
	}

	/******************* Public methods **********************/

	/**
	 * Returns the first child of the specified type, from the specified parent node.
	 *
	 * @prm typename
	 * The node type name (the AST prefix is not required). This value matches a Java dynamic class name
	 * that is an ancestor of the Node object (generally a CimResourceNode).
	 * @prm parent
	 * The parent where the type is located (null means from root).
	 */
	public CimResourceNode getNode(String pv_TypeName,
			CimResourceNode pv_Parent) {

			final String METHOD = "getNode";
			if (cvTrace.cvTrcLvl)
				cvTrace.internalCall(pv_TypeName + "," + nodeToName(pv_Parent),
				true, CLASS, METHOD);

			CimResourceNode lv_RetNode = getNodeInternal(pv_TypeName, pv_Parent);

			if (cvTrace.cvTrcLvl)
				cvTrace.internalCall(nodeToName(lv_RetNode),
				false, CLASS, METHOD);

			return lv_RetNode;

	}

	/**
	 * This method looks for a node that matches the typename by recursively
	 * following any skip nodes.
	 *
	 * @prm typename
	 * The node type name (the AST prefix is not required). This value matches a Java dynamic class name
	 * that is an ancestor of the Node object (generally a CimResourceNode).
	 * @prm parent
	 * The parent where the type is located (null means from root).
	 * @returns retNode
	 * The returned node
	 *
	 */
	private CimResourceNode getNodeInternal(String pv_TypeName,
			CimResourceNode pv_Parent) {

			// Cast the parent to a regular node so we can traverse the
			//hierarchy with method calls:

			Node lv_Parent = locateNode(pv_Parent);

			// Return variable. If found before end of for loop, then we stop looking, since
			// this method only searches for one value.

			CimResourceNode retNode = null;


			// Loop through the children, retrieving the ids and values:

			int k = lv_Parent.jjtGetNumChildren();
			// The search covers direct children plus anything reachable through chains of skip
			// nodes, depth first in child order. A match inside an earlier skip node therefore
			// wins over a later direct child.
			for ( int i = 0; i < k; i++) {

				// Every child must be a CimResourceNode. Any other child makes this cast throw
				// ClassCastException.
				CimResourceNode lv_Temp =
					(CimResourceNode)lv_Parent.jjtGetChild(i);

				// See if we match the typename (full class name is the
				//packagename + ".AST" + the type name):

				if (lv_Temp.getClass().getName().
					equals(ivPackageName + ".AST" + pv_TypeName)) {

					retNode = lv_Temp;
					break;
				}
				//If we don't match the typename, check for a skip node, since
				//we might find the element there:
				else if (lv_Temp.getClass().getName().
					equals(ivPackageName + ".ASTSkipNode"))
				{
					CimResourceNode lv_SkipNode = getNodeInternal(pv_TypeName, lv_Temp);
					//If we found it recursively in the skip node, return it:
					if (lv_SkipNode != null) {
						retNode = lv_SkipNode;
						break;
					}
				}
			}
			return retNode;

	}
     /********************************getNodes ************************/
	/**
	 * Returns the children of the specified type, from the specified parent node.
	 *
	 * @prm typename
	 * The node type name (the AST prefix is not required). This value matches a Java dynamic class name
	 * that is an ancestor of the Node object (generally a CimResourceNode).
	 * @prm parent
	 * The parent where the type is located (null means from root).
	 */
	public CimResourceNode [] getNodes(String pv_TypeName,
			CimResourceNode pv_Parent) {

			final String METHOD = "getNodes";
			if (cvTrace.cvTrcLvl)
				cvTrace.internalCall(pv_TypeName + "," + nodeToName(pv_Parent),
				true, CLASS, METHOD);

			CimResourceNode [] retNodes=null;

			retNodes = getNodesInternal(pv_TypeName, pv_Parent);


			if (cvTrace.cvTrcLvl) {
				Vector lv_Nodes = new Vector();
				// getNodesInternal never returns null; an empty result is a zero-length array, so
				// this loop is safe.
				for (int j=0; j<retNodes.length; j++)
				{
					lv_Nodes.addElement(retNodes[j]);
				}
				cvTrace.internalCall(lv_Nodes.toString(),
				false, CLASS, METHOD);
			}
			return retNodes;



	}

	private CimResourceNode [] getNodesInternal(String pv_TypeName,
			CimResourceNode pv_Parent) {

			// Cast the parent to a regular node so we can traverse the
			//hierarchy with method calls:

			Node lv_Parent = locateNode(pv_Parent);

			// Return vector. This is used so we can add objects one at a
			//time.

			int k = lv_Parent.jjtGetNumChildren();
			Vector lv_RetVector = new Vector();


			// Loop through the children, retrieving the ids and values:

			for ( int i = 0; i < k; i++) {

				CimResourceNode lv_Temp =
					(CimResourceNode)lv_Parent.jjtGetChild(i);

				//Check for a skip node first, since we might find
				//elements there:
				if (lv_Temp.getClass().getName().
					equals(ivPackageName + ".ASTSkipNode"))
				{
					CimResourceNode [] lv_Arr = getNodesInternal(pv_TypeName, lv_Temp);
					for (int j=0; j<lv_Arr.length; j++) {
						lv_RetVector.addElement(lv_Arr[j]);
					}
				}
				else {
					// See if we match the typename (full class name is the
					//packagename + ".AST" + the type name) or typename
					//corresponds to null (meaning all):

					if (pv_TypeName == null ||
							lv_Temp.getClass().getName().
						equals(ivPackageName + ".AST" + pv_TypeName)) {
						lv_RetVector.addElement(lv_Temp);
					}


				}
			}
			CimResourceNode [] retNodes =
				new CimResourceNode[lv_RetVector.size()];
			// The array keeps the vector's order and is zero-length when nothing matched.
			lv_RetVector.copyInto(retNodes);
			return retNodes;

	}

	 /********************************getNamedNode ************************/
	/**
	 * Returns the named node of the specified type, from the specified parent node.
	 *
	 * @prm typename
	 * The node type name (the AST prefix is not required). This value matches a Java dynamic class name
	 * that is an ancestor of the Node object (generally a CimResourceNode).
	 * @prm parent
	 * The parent where the type is located (null means from root).
	 * @prm nodename
	 * The node name (what name is specifically requested).
	 *
	 */
	public CimResourceNode getNamedNode(String pv_TypeName,
		String pv_NodeName,
		CimResourceNode pv_Parent) {

			final String METHOD = "getNamedNode";
			if (cvTrace.cvTrcLvl)
				cvTrace.internalCall(pv_TypeName + "," + pv_NodeName
					+ "," + nodeToName(pv_Parent),
				true, CLASS, METHOD);


			// Look for all the children of the desired type of this parent. Then
			// if a name match is found, return the result. No new node is
			// created if none was found.



			CimResourceNode [] lv_Nodes =
				getNodesInternal(pv_TypeName,
			                     pv_Parent);

			// Search through the possibliities till we find a match, or fall out
			// of the loop:
			// Retrieve the name and compare:

			CimResourceNode retValue = null;
			for (int i=0; i<lv_Nodes.length; i++)
			{
				String lv_NodeName =
					lv_Nodes[i].getName();
				// A null requested name never matches, so the result is then null. When several
				// nodes share the name, the first one in document order is returned.
				if (lv_NodeName.equals(pv_NodeName)) {
					retValue = lv_Nodes[i];
					break;
				}
			}

			if (cvTrace.cvTrcLvl)
				cvTrace.internalCall(nodeToName(retValue),
				false, CLASS, METHOD);
			return retValue;

	}

	 /********************************createNode ************************/
	/**
	 * Creates a new node of the specified type, within the specified parent node.
	 *
	 * @prm typename
	 * The node type name (the AST prefix is not required). This value matches a Java dynamic class name
	 * that is an ancestor of the Node object (generally a CimResourceNode).
	 * @prm parent
	 * The parent where the type is located (null means from root).
	 */
	public CimResourceNode createNode(String pv_TypeName,
			CimResourceNode pv_Parent) throws CimException {

			final String METHOD = "createNode";
			if (cvTrace.cvTrcLvl)
				cvTrace.internalCall(pv_TypeName + "," + nodeToName(pv_Parent),
				true, CLASS, METHOD);

			CimResourceNode retNode = null;
			try
			{
				// The type name doubles as the node name. Use createNamedNode when the two must
				// differ.
				retNode = createNamedNodeInternal(pv_TypeName, pv_TypeName, pv_Parent);
			}
			finally
			{
				if (cvTrace.cvTrcLvl)
					cvTrace.internalCall
					(nodeToName(retNode),
					false, CLASS, METHOD);
			}
			return retNode;


	}

	 /********************************createNode ************************/
	/**
	 * Creates a new node of the specified type, within the specified parent node.
	 * The position argument is only traced.
	 *
	 * @prm typename
	 * The node type name (the AST prefix is not required). This value matches a Java dynamic class name
	 * that is an ancestor of the Node object (generally a CimResourceNode).
	 * @prm parent
	 * The parent where the type is located (null means from root).
	 * @prm nodeindex
	 * An integer indicating a position in the children for the parent.
	 */
	public CimResourceNode createNode(String pv_TypeName,
			CimResourceNode pv_Parent,
			int nodeindex) throws CimException {

			final String METHOD = "createNode2";
			if (cvTrace.cvTrcLvl)
				cvTrace.internalCall(pv_TypeName + "," + nodeToName(pv_Parent) + "," +
					Integer.toString(nodeindex) + ",",
				true, CLASS, METHOD);

			CimResourceNode retNode = null;
			try
			{
				// The index is only traced. Where the new node lands among the parent's children
				// is decided by the node factory.
				retNode = createNamedNodeInternal(pv_TypeName, pv_TypeName, pv_Parent);
			}
			finally
			{
				if (cvTrace.cvTrcLvl)
					cvTrace.internalCall
					(nodeToName(retNode),
					false, CLASS, METHOD);
			}
			return retNode;


	}

	 /********************************createNamedNode ************************/
	/**
	 * Creates a new node of the specified type and named by nodename, within
	 * the specified parent  node.
	 * This method is nice for ELEMENT type nodes, where you want the name to
	 * be different from the type name.
	 *
	 * @prm typename
	 * The node type name (the AST prefix is not required). This value matches a Java dynamic class name
	 * that is an ancestor of the Node object (generally a CimResourceNode).
	 * @prm parent
	 * The parent where the type is located (null means from root).
	 */
	public CimResourceNode createNamedNode(String pv_TypeName,
		String pv_NodeName,
		CimResourceNode pv_Parent)
		throws CimException {

			final String METHOD = "createNamedNode";
			if (cvTrace.cvTrcLvl)
				cvTrace.internalCall(pv_TypeName + ","
					+ pv_NodeName + "," + nodeToName(pv_Parent),
				true, CLASS, METHOD);

			CimResourceNode retNode = null;
			try
			{
				retNode = createNamedNodeInternal(pv_TypeName, pv_NodeName, pv_Parent);
			}
			finally
			{
				if (cvTrace.cvTrcLvl)
					cvTrace.internalCall
					(nodeToName(retNode),
					false, CLASS, METHOD);
			}
			return retNode;


	}

	 /********************************createNamedNodeInternal ************************/
	/**
	 * Privately called method to create a new node of the specified type and named by nodename, within
	 * the specified parent  node.
	 * This method is nice for ELEMENT type nodes, where you want the name to
	 * be different from the type name.
	 *
	 * @prm typename
	 * The node type name (the AST prefix is not required). This value matches a Java dynamic class name
	 * that is an ancestor of the Node object (generally a CimResourceNode).
	 * @prm nodename
	 * The actual nodename.
	 * @prm parent
	 * The parent where the type is located (null means from root).
	 */
	private CimResourceNode createNamedNodeInternal(String pv_TypeName,
													String pv_NodeName,
													CimResourceNode pv_Parent) throws CimException
	{
			final String METHOD = "createNamedNodeInternal";
			CimResourceNode retNode = null;

			//Use the node factory to create the node:
			if (ivNodeFactory!=null)
			{
				try
				{
					retNode = ivNodeFactory.createNode(pv_NodeName,
												pv_TypeName, locateNode(pv_Parent));
				}
				catch (Exception exc)
				{
					// The factory's exception is traced only above level 4. It is always rethrown
					// as CIMB1603 with the type, the parent, and the original message and class.
					if (cvTrace!=null &&
						cvTrace.cvTrcLvl &&
						cvTrace.getTraceLevel() > 4)
						{
							cvTrace.information("The following exception may be ignored ", CLASS, METHOD);
							cvTrace.traceException(exc);
						}
					String [] lv_Fillins = new String[4];
					lv_Fillins[0] = pv_TypeName;
					lv_Fillins[1] = nodeToName(pv_Parent);
					lv_Fillins[2] = exc.getMessage();
					lv_Fillins[3] = exc.getClass().getName();
					CimException excToRethrow = new CimException(cvMsgHandler.getCimMessage("CIMB1603", lv_Fillins));
					throw excToRethrow;
				}
			}
			else
			{
				// Without a node factory no node can be created. The message names the parser
				// class whose factory failed to load.
				String [] lv_Fillins = new String[1];
				lv_Fillins[0] = ivParserClass.getName();
				CimMessage lv_Msg = cvMsgHandler.getCimMessage("CIMB1604", lv_Fillins);
				if (cvTrace.cvTrcLvl)
					cvTrace.diagnostic(lv_Msg.getText(true), CLASS, METHOD);
				throw new CimException(lv_Msg);

			}
			return retNode;
	}

	 /********************************createNamedNode ************************/
	/**
	 * Creates a new node of the specified type and named by nodename, within
	 * the specified parent node.
	 * This method is nice for ELEMENT type nodes, where you want the name to
	 * be different from the type name.
	 * The position argument is only traced.
	 *
	 * @prm typename
	 * The node type name (the AST prefix is not required). This value matches a Java dynamic class name
	 * that is an ancestor of the Node object (generally a CimResourceNode).
	 * @prm parent
	 * The parent where the type is located (null means from root).
	 * @prm nodeindex
	 * An integer indicating a position in the children for the parent.
	 */
	public CimResourceNode createNamedNode
		(String pv_TypeName,
		String pv_NodeName,
		CimResourceNode pv_Parent,
		int nodeindex)
		throws CimException {

			final String METHOD = "createNamedNode2";
			if (cvTrace.cvTrcLvl)
				cvTrace.internalCall(pv_TypeName + "," + pv_NodeName + "," +
					Integer.toString(nodeindex) + "," + nodeToName(pv_Parent),
				true, CLASS, METHOD);

			CimResourceNode retNode = null;


			//Use the node factory to create the node:
			if (ivNodeFactory!=null)
			{
				try
				{
					// This repeats createNamedNodeInternal inline so that the exit trace is
					// written on each path, including both throws.
					retNode = ivNodeFactory.createNode
						(pv_NodeName, pv_TypeName, locateNode(pv_Parent));
					if (cvTrace.cvTrcLvl)
						cvTrace.internalCall(nodeToName(retNode),
							false, CLASS, METHOD);
					return retNode;
				}
				catch (Exception exc)
				{
					if (cvTrace.cvTrcLvl) {
						cvTrace.traceException(exc);
						cvTrace.internalCall(null, false, CLASS, METHOD);
					}
					String [] lv_Fillins = new String[4];
					lv_Fillins[0] = pv_TypeName;
					lv_Fillins[1] = nodeToName(pv_Parent);
					lv_Fillins[2] = exc.getMessage();
					lv_Fillins[3] = exc.getClass().getName();
					CimException excToRethrow = new CimException(cvMsgHandler.getCimMessage("CIMB1603", lv_Fillins));
					throw excToRethrow;
				}
			}
			else
			{
				String [] lv_Fillins = new String[1];
				lv_Fillins[0] = ivParserClass.getName();
				CimMessage lv_Msg = cvMsgHandler.getCimMessage("CIMB1604", lv_Fillins);
				if (cvTrace.cvTrcLvl) {
					cvTrace.diagnostic(lv_Msg.getText(true), CLASS, METHOD);
					cvTrace.internalCall(null, false, CLASS, METHOD);
				}

				throw new CimException(lv_Msg);

			}

	}

	/******************************* deleteNode ************************/

	/**
	 * This method causes only the specified node to be removed from its parent.
	 *
	 * @prm node
	 * node to be deleted.
	 * @throws CimException
	 *
	 */
	public void deleteNode(CimResourceNode pv_Node) throws CimException {

		final String METHOD = "deleteNode";
		if (cvTrace.cvTrcLvl)
			cvTrace.internalCall(nodeToName(pv_Node),
			true, CLASS, METHOD);

		// A null node resolves to the root, so the root itself is then asked to leave its parent.
		CimNode lv_Simplenode = locateNode(pv_Node);
		lv_Simplenode.removeFromParent(ivNodeFactory);

		if (cvTrace.cvTrcLvl)
			cvTrace.internalCall(nodeToName(pv_Node),
			false, CLASS, METHOD);
	}


	/******************************* validate ************************/

	/**
	 * This method performs an in-memory validation of the resource by writing the node tree
	 * to a vector writer and sending the written text to the Parser getRoot() method to check.
	 *
	 * @throws CimException
	 *
	 */
	public void validate() throws CimException {

		final String METHOD = "validate";
		if (cvTrace.cvTrcLvl)
			cvTrace.externalCall(null,
			true, CLASS, METHOD);


		// This starts as an empty vector so that getTextFromVector in the catch block still works
		// when a failure occurs before the written text is fetched.
		Vector v = new Vector();

		try
		{


			// Create a writer instance to pass to the update method:
			CimVectorWriter tempwriter = new CimVectorWriter();

			// Construct a parameter array, setting each parameter:

			Class [] lv_ParmArr = new Class[2];
			// These types must equal the declared parameters of the parser's public static
			// update(Node, java.io.Writer) exactly, or getMethod throws NoSuchMethodException.
			lv_ParmArr[0] =
				Class.forName("com.ibm.cim.bind.parser.Node");
			lv_ParmArr[1] =
				Class.forName("java.io.Writer");

			// Get the java.lang.reflect.Method object corresponding to the
			// update method:

			Method lv_Update =
				ivParserClass.getMethod("update", lv_ParmArr);

			if (cvTrace.cvTrcLvl)
				cvTrace.verboseInfo("Successfully located parser update method",
					CLASS, METHOD);

			// Construct values for our parameter array:

			Object [] lv_ParmValues = new Object[2];
			lv_ParmValues[0] = ivRoot;
			lv_ParmValues[1] = tempwriter;

			// Invoke the Method object, checking for an invocation exception
			//(test the getTargetException):

			lv_Update.invoke
				(null, //This is a static method so we can use null as
				// the instance

				lv_ParmValues);

			// The in-memory writer is closed before its vector is read back for the re-parse.
			tempwriter.close();

			// Now read the resource back and see if it gets an exception:

			// First construct a reader array:
			Class [] readerParm =
				new Class [1];
			readerParm[0] =
				Class.forName("java.io.Reader");

			Method getroot =
				ivParserClass.getMethod("getRoot", readerParm);
			if (cvTrace.cvTrcLvl)
				cvTrace.verboseInfo("Successfully located parser class",
					CLASS, METHOD);

			// Re-parse the written text through the Method object:
			Object [] rootargs = new Reader[1];
			v = tempwriter.getVector();
			rootargs[0] = new CimVectorReader(v);
			// The returned root is not used:
			getroot.invoke
				(null, //This is a static method so we can use null as
				// the instance
				rootargs);
			if (cvTrace.cvTrcLvl)
				cvTrace.verboseInfo("Successfully completed resource tree validation",
					CLASS, METHOD);


		} catch (InvocationTargetException exc) {
			//This occurs when the invoked parser method throws an exception
			//(e.g. a ParseException). We need to extract it to give a more
			//informative error message:

			if (cvTrace.cvTrcLvl)
				cvTrace.traceException(exc.getTargetException());
			String [] lv_Fillins = new String[5];
			lv_Fillins[0] = ivParserClass.getName();
			lv_Fillins[1] = exc.getTargetException().getMessage();
			lv_Fillins[2] = exc.getTargetException().getClass().getName();
			// The written text goes into the message so the failing output can be inspected. It is
			// empty if the write step itself failed.
			lv_Fillins[3] = getTextFromVector(v);
			lv_Fillins[4] = ivDataAccess.getResourceInfo();


			CimException excToRethrow = new CimException(cvMsgHandler.getCimMessage("CIMB1607", lv_Fillins));
			throw excToRethrow;


		} catch (Exception exc) {

			//Any other exceptions we just get there message and tag them on
			//to a more generic message.
			if (cvTrace.cvTrcLvl)
				cvTrace.traceException(exc);
			String [] lv_Fillins = new String[3];
			lv_Fillins[0] = ivParserClass.getName();
			lv_Fillins[1] = exc.getMessage();
			lv_Fillins[2] = exc.getClass().getName();

			// This message takes three fill-ins, while the update and init failures also add the
			// resource info.
			CimException excToRethrow = new CimException(cvMsgHandler.getCimMessage("CIMB1602", lv_Fillins));
			throw excToRethrow;

		} finally {
			if (cvTrace.cvTrcLvl)
				cvTrace.externalCall(null, false, CLASS, METHOD);
		}



	}

	/******************************** getTextFromVector ***********************************/
	String getTextFromVector(Vector pv_Vector)
	{
		StringBuffer lv_Ret = new StringBuffer();
		for (int i=0; i<pv_Vector.size(); i++)
		{
			// Each element contributes its toString text in order, and an empty vector gives an
			// empty string.
			lv_Ret.append(pv_Vector.elementAt(i).toString());
		}
		return lv_Ret.toString();
	}

	/******************************* update ************************/

	/**
	 * To update the resource, the actual assignments have been made to the
	 * nodes. In memory, a tree of nodes is present. The nodes are actually
	 * typed as specially generated AST (node) classes containing accessor
	 * methods as well as algorithm logic specific to the node being
	 * represented. This tree is validated and then written through the data
	 * access writer and committed.
	 *
	 * @throws CimException
	 *
	 */
	public void update() throws CimException {

		final String METHOD = "update";
		if (cvTrace.cvTrcLvl)
			cvTrace.externalCall(null,
			true, CLASS, METHOD);


		try {

			// validate runs first, so nothing reaches the resource writer unless the tree can be
			// written and parsed back. A CimException from validate is caught by the generic catch
			// below and wrapped again as CIMB1605.
			validate();

			// Construct a parameter array, setting each parameter:

			Class [] lv_ParmArr = new Class[2];
			lv_ParmArr[0] =
				Class.forName("com.ibm.cim.bind.parser.Node");
			lv_ParmArr[1] =
				Class.forName("java.io.Writer");

			// Get the java.lang.reflect.Method object corresponding to the
			// update method:

			Method lv_Update =
				ivParserClass.getMethod("update", lv_ParmArr);

			if (cvTrace.cvTrcLvl)
				cvTrace.verboseInfo("Successfully located parser update method",
					CLASS, METHOD);


			// Construct values for our parameter array:

			Object [] lv_ParmValues = new Object[2];
			lv_ParmValues[0] = ivRoot;
			// The update method writes straight to the resource writer. The flush below runs
			// before the update is invoked.
			lv_ParmValues[1] = ivDataAccess.getWriter();

			// Invoke the Method object, checking for an invocation exception
			//(test the getTargetException):
			ivDataAccess.getWriter().flush();

			lv_Update.invoke
				(null, //This is a static method so we can use null as
				// the instance

				lv_ParmValues);
			// The commit happens only after update returns normally. Any exception above skips it.
			ivDataAccess.commit();
			if (cvTrace.cvTrcLvl)
				cvTrace.verboseInfo("Successfully updated and committed resource",
					CLASS, METHOD);


		} catch (InvocationTargetException exc) {
			//This occurs when the invoked parser method throws an exception
			//(e.g. a ParseException). We need to extract it to give a more
			//informative error message:

			if (cvTrace.cvTrcLvl)
				cvTrace.traceException(exc.getTargetException());
			String [] lv_Fillins = new String[4];
			lv_Fillins[0] = ivParserClass.getName();
			lv_Fillins[1] = exc.getTargetException().getMessage();
			lv_Fillins[2] = exc.getTargetException().getClass().getName();
			lv_Fillins[3] = ivDataAccess.getResourceInfo();

			CimException excToRethrow = new CimException(cvMsgHandler.getCimMessage("CIMB1605", lv_Fillins));
			throw excToRethrow;


		} catch (IOException exc) {

			//An IOException means that it couldn't write the update
			//resource. Handle with an appropriate message:

			if (cvTrace.cvTrcLvl)
				cvTrace.traceException(exc);
			String [] lv_Fillins = new String[2];
			lv_Fillins[0] = ivParserClass.getName();
			lv_Fillins[1] = ivDataAccess.getResourceInfo();

			throw new CimException(cvMsgHandler.getCimMessage("CIMB1606", lv_Fillins));

		} catch (Exception exc) {

			//Any other exceptions we just get there message and tag them on
			//to a more generic message.
			if (cvTrace.cvTrcLvl)
				cvTrace.traceException(exc);
			String [] lv_Fillins = new String[4];
			lv_Fillins[0] = ivParserClass.getName();
			lv_Fillins[1] = exc.getMessage();
			lv_Fillins[2] = exc.getClass().getName();
			lv_Fillins[3] = ivDataAccess.getResourceInfo();


			CimException excToRethrow = new CimException(cvMsgHandler.getCimMessage("CIMB1605", lv_Fillins));
			throw excToRethrow;

		} finally {
			if (cvTrace.cvTrcLvl)
				cvTrace.externalCall(null, false, CLASS, METHOD);
		}


	}

	/************************** Private methods *************************/
	/**
	 * This method converts a CimResourceNode into the enclosed CimNode object. If the node
	 * is null, then we assume the node requested is the root node.
	 *
	 */
	private CimNode locateNode(CimResourceNode pv_Node) {

		// CimResourceNode may be null as a shortcut to root, as follows:
		if (pv_Node == null)
			return(CimNode)ivRoot;
		// Any node handed back to this class must also be a CimNode, or this cast throws
		// ClassCastException. The same holds for ivRoot above.
		return (CimNode)pv_Node;

	}

	/**
	 * This method provides a convenient name and type combination for trace routines that
	 * take a CimResourceNode object.
	 */
	private String nodeToName(CimResourceNode pv_Node)
	{
		if (pv_Node==null)
			return "null";
		else
			return(pv_Node.getName() + "(" + pv_Node.toString() + ")");
	}

	/**
	 * This method is invoked to get the actual resource access string, as reported by the
	 * data access object. It is cached after the first call.
	 *
	 */
	public String getResourceInfo()
	   {
		   //Check the local cached value.
		   if (ivInfo==null)
			   ivInfo = ivDataAccess.getResourceInfo();
		   // A null answer is not cached, so the data access object is asked again on the next
		   // call.
		   return ivInfo;
	   }

	/**
	 * @parameter   String pv_Parameter : Name of the parameter that was null,
	 *    inserted into the message text.
	 * @return  void
	 * @exception   CimException
	 * @description This method contains the error logic for any null
	 *    pointer data being passed to the methods in this class.
	 */
	static void nullPointerInput(String pv_Parameter) throws
		CimException
	{
		String [] lv_Fillins = new String[1];
		lv_Fillins[0] = pv_Parameter;
		// This always throws; it never returns normally.
		throw new CimException
			(cvMsgHandler.getCimMessage("CIMB1625", lv_Fillins));
	}
}
