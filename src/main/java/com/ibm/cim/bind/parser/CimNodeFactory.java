package com.ibm.cim.bind.parser;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

/**
  * Abstract class for production factory that uses reflection to
  * create nodes.
  *
  * <br>
  * Each ProductionFactory must implement method for mapping each production
  * to the template used to contruct the node with that production.
  */
public abstract class CimNodeFactory
{

	/*****************************************************************************************************************
	 *  Variables
	 *****************************************************************************************************************/

	/** Hashtable of production name --> choice template
	 *  mapping to create node. Must be filled in before instance of this
	 *  class is used. A node type table must also be filled in.
    */
	protected Hashtable ivProductions = new Hashtable();


	/**
    * Prefix attached to the node type to form the class name of the node.
	 */
	protected String ivNodePrefix;


	/**
    * Table of grammar productions (as strings) that are the only ones used by
	 * JJTree to specify nodes. Mapping between production id used by JJTree
	 * and values in this table is provided by typeIndexOf method.
    */
	protected String[] ivNodeTypes;


	/** Static trace object. */
	private static volatile boolean cvInitialized = false;          // True if class has been initialized
	/**
	 * Separate from CimNode's trace and handler; both are created by the first checkSanity call.
	 */
	private static CimExtendedTrace cvTrace;                    // Trace object
	private static CimMessageHandler cvMsgHandler;       // Message handler


	// Messages 
	private static final String NOCHOICE = "CIMB1620";
	private static final String NOINDEX = "CIMB1621";
	private static final String NOPATH = "CIMB1622";
	private static final String CLASS = "CimNodeFactory";


	/*****************************************************************************************************************
	 *  Public Methods
	 *****************************************************************************************************************/
	
	/**
    * Creates a node in the tree hiearchy.
	 * <br>
    * Creates a node, adding it to the list of children for the third argument and returning it.
    * @param nodeName Name of node to create, e.g., "Subsystem", etc., or null
	 * @param nodeType JJTree type of node to create.
	 * @param parent Node creating this node.
	 * @return node Newly created node.
	 * @exception CimException Thrown if the object could not be created.
    */
	public CimNode createNode(String nodeName, String nodeType, CimNode parent)
		throws CimException 
	{
		String METHOD = "createNode";

		checkSanity();
		if (CimExtendedTrace.cvTrcLvl)
		cvTrace.externalCall(nodeName + "," + nodeType + "," + (parent == null ? "null" : parent.toName()),
						   true, CLASS, METHOD);

		// get intermediate parent nodes to add.
		CimSimpleNode childNode = null;
		// getNodePath always returns at least one item, falling back to the requested node itself.
		// parent must not be null.
		CimNodePathItem[] pathItems = getNodePath(parent, nodeName, nodeType);

		for (int i = 0; i < pathItems.length; i++)
		{
			// Each path item is created and attached below the previous one. addChildNode may
			// return an existing child, so intermediate nodes already present are reused rather
			// than duplicated. The node for the last item is returned.
			childNode = (CimSimpleNode)createNode(pathItems[i].name(), pathItems[i].type());
			childNode = (CimSimpleNode) (parent.addChildNode(childNode, this));
			parent = childNode;
		}

		if (childNode != null)
		{
			if (CimExtendedTrace.cvTrcLvl)
			cvTrace.externalCall(childNode.toName(), false, CLASS, METHOD);
			return childNode;
		}

		// no node was created along the path
		String[] fillin = { nodeName, nodeType };
		throw new CimException(cvMsgHandler.getCimMessage(NOPATH, fillin));
	}


	/**
    * Returns template of choices corresponding to a production.
	 * <br>
	 * <br>Returns the copy of the choices for the specified production.
    * @param productionName Name of prod. to look up any valid choices for
    * @return CimTemplate Choices cloned from the choices of the given prod.
	 * @exception CimException Thrown if the production was not found or could not be cloned
    */
	public CimTemplate choicesForName(String productionName) throws CimException
	{
		// A null name has no production and gives NOCHOICE.
		CimChoiceTemplate orgval = (productionName == null) ? null : (CimChoiceTemplate)ivProductions.get(productionName);
		if (orgval != null)
		{
			try
			{
				return (CimChoiceTemplate)(orgval.clone());  // return safe copy
			}
			catch (CloneNotSupportedException exc)
			{}
		}
	
		// Reached both for unknown production names and when cloning fails; both give NOCHOICE.
		String[] fillin = { productionName };
		throw new CimException(cvMsgHandler.getCimMessage(NOCHOICE, fillin));
	}


	/**
 	* Returns the index corresponding to the given nodetype.
 	* @param nodeType JJTree nodetype for which index is required.
 	* @return index The index for this type.
	 * @exception CimException Thrown if index not found.
 	*/
	private int typeIndexOf(String nodeType) throws CimException
	{
		// The returned position is the int passed to the node constructor. The first equal entry
		// wins.
		for (int i = 0; i < ivNodeTypes.length; i++)
		{
			if (ivNodeTypes[i].equals(nodeType) == true)
				return i;
		}

		// no index was found
		String[] fillin = new String[1];
      fillin[0] = nodeType;
      throw new CimException(cvMsgHandler.getCimMessage(NOINDEX, fillin));
	}


	/**
    * Returns a newly created node of the passed type and with the passed nodeName.
	 * <br><br>
	 * Returns a newly created node of the passed type and with the passed nodeName.
	 * This method also sets the template for the newly created node.
	 * @param nodeName The nodeName of the newly created node.
	 * @param nodeType The node class (type) of the newly created node, e.g., 'CIMClass'.
	 * @return node The new node of the requested type.
	 * @exception CimException Thrown of the object could not be created.	 
    */
	private CimNode createNode(String nodeName, String nodeType) throws CimException 
	{
		String METHOD = "createNode2";

		checkSanity();
		if (CimExtendedTrace.cvTrcLvl)
		cvTrace.internalCall(nodeName + "," + nodeType, true, CLASS, METHOD);

		// instantiate the node class by reflection
		Class nodeClass = null;
		try
		{
			// The class name is the prefix followed by the type; e.g. prefix "P" and type
			// "CIMClass" give "PCIMClass". Any lookup failure becomes a CimException.
			nodeClass = Class.forName(ivNodePrefix + nodeType);
		}
		catch (Exception x)
		{
			throw new CimException(new CimMessage(x.getMessage()));
		}

		// get the nodeClass's particular int-taking constructor
		Constructor[] nodeCtors = nodeClass.getConstructors();
		Constructor nodeCtor = null;

		// If several public constructors take one int, the last one found wins. If none does,
		// nodeCtor stays null, and the call below fails with an exception that is rethrown as
		// CimException.
		for (int i = 0; i < nodeCtors.length; i++)
		{
			Class[] ctorParms = nodeCtors[i].getParameterTypes();
			if (ctorParms.length == 1 && ctorParms[0].getName().equals("int"))
			{
				nodeCtor = nodeCtors[i];
			}
		}
	
		// now invoke the constructor with our particular nodetype parameter
		Object[] nodeCtorArgs = { new Integer(typeIndexOf(nodeType)) };
		// typeIndexOf above throws NOINDEX when the type is not in ivNodeTypes.
		CimSimpleNode node = null;

		try
		{
			node = (CimSimpleNode)nodeCtor.newInstance(nodeCtorArgs);
		}
		catch (Exception x)
		{
			throw new CimException(new CimMessage(x.getMessage()));
		}

		// fill in nodeName, template, then return
		node.setName(nodeName);
		// The node name must also be a production name, or choicesForName throws NOCHOICE.
		node.setNodeTemplate(choicesForName(nodeName), this);

		if (CimExtendedTrace.cvTrcLvl)
		cvTrace.internalCall(node.toName(), false, CLASS, METHOD);
		return node;
	}


	/*****************************************************************************************************************
	 *  Private Methods
	 *****************************************************************************************************************/

   /**
    * Internally returns for the given production and specified name, a list of parent nodes
	 * that need to be created so that a particular subnode can be added.
	 * <br>
	 * <br>Specifies the parent nodes that need to be created in order to add a subnode
	 * of the given nodeName and type to a node with the given production.
    * @param node Node whose production is used to find the path.
	 * @param nodeName Name of the node to reach.
	 * @param type JJT type of node.
    * @return nodePath The nodes to create on the way to adding a subnode of the given type.
	 * @exception CimException thrown if node path could not be found.
    */
	private CimNodePathItem[] getNodePath(CimNode node, String nodeName, String type)
		throws CimException
	{
		String METHOD = "getNodePath";

		checkSanity();

		// trim node template to find the correct type
    	CimNodePathItem[] pathItems = ((CimChoiceTemplate)choicesForName(node.getName())).pathFor(nodeName);

		// if no path items found for this production, then maybe used generic token name
		if (pathItems == null || pathItems.length == 0)
		{
			// Without a path from the production, the requested node is attached directly as a
			// single-item path.
			pathItems = new CimNodePathItem[1];
        	pathItems[0] = new CimNodePathItem(nodeName, type); // add nodename and xjjNode.type
		
			if (CimExtendedTrace.cvTrcLvl)
			cvTrace.verboseInfo("Could not find path items for production " + node.toName() + " to node " + nodeName + " - using node itself.", CLASS, METHOD);
		}
		return pathItems;
	}


	/**
	* Initializes class; instantites message handler and trace.
	* @exception CimException Thrown if could not initialize message handler.
	 */
	private void checkSanity() throws CimException
   {
      String METHOD = "checkSanity";

		// Runs once per class. The flag is set last, so if trace creation throws, later calls
		// retry.
		if (cvInitialized) return;
		synchronized (CimNodeFactory.class)
		{

		if (cvTrace == null)
		{
	         cvTrace = CimExtendedTrace.getInstance("cimparse.trc", 9);
			// cvPartInfo is only used in this trace line.
			cvTrace.diagnostic("Initialize trace for " + cvPartInfo, CLASS, METHOD);
		}	

		if (cvMsgHandler == null)
		{
			cvMsgHandler = new CimMessageHandler("CimParserAccessMessages", "com.ibm.cim.nls");
   	}
		cvInitialized = true;
		}
   }


	/*****************************************************************************************************************
	 *  Constants
	 *****************************************************************************************************************/


	static final String cvCopyright =
	"\n" +
	"Licensed Materials - Property of Acme\n" +
	"5694-A01\n" +
	"(C) Copyright Acme Ltd. 2000, 2003. All Rights Reserved\n" +
	"US Government Users Restricted Rights - Use, duplication, or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with Acme\n" +
	"Ltd.\n";

	static final String cvPartInfo = 
	"$KW=@(#); $FN=com/ibm/cim/bind/parser/CimNodeFactory.java; " +
	"$Ver=CIM00.01.00:31; " +
	"$ChkD=2000/02/09 13:33:08; $EKW;";

	static final String cvModInfo = "";

}
