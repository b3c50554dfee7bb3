package com.ibm.cim.bind.parser;

import com.ibm.cim.bind.CimResourceNode;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Vector;

/**
 * Base class for nodes in the CIM bind file.<br><br>
 * Basic tree with node on it
 */
public class CimNode implements Node, CimResourceNode
{


	/*****************************************************************************************************************
	 *  Constants and variables
	 *****************************************************************************************************************/

	static final String cvCopyright =
	"\n" +
	"Licensed Materials - Property of Acme\n" +
	"5694-A01\n" +
	"(C) Copyright Acme Ltd. 2000, 2003. All Rights Reserved\n" +
	"US Government Users Restricted Rights - Use, duplication, or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with Acme\n" +
	"Ltd.\n";

	// Intializations
	private static boolean cvInitialized = false;        // True if class has been initialized 
	/**
	 * Trace and message handler are shared by all nodes and created by the first constructor call.
	 * checkSanity refuses to work while either one is missing.
	 */
	private static CimExtendedTrace cvTrace;                    // Trace object
	private static CimMessageHandler cvMsgHandler;       // Handler for messages


	// messages 
	private static final String MSGERRORFULL = "CIMB1610 Could not load message handler.";
	private static final String TRACEERRORFULL = "CIMB1611 Could not initialize trace.";
	private static final String TRACEERROR = "CIMB1611";
	private static final String INVALIDNODE = "CIMB1613";
	private static final String IMPOSSIBLECODE = "CIMB1612";
	private static final String  INVALIDTEMPLATE = "CIMB1614";
	private static final String VALUECHOICEERROR = "CIMB1615";
	private static final String NOCHOICEMATCH = "CIMB1616";
	private static final String MULTIINST = "CIMB1617";
	private static final String SETVALUE = "CIMB1618";

	/** Name of this node; must correspond to passed node name */
	protected String ivName; 
	/** Either value for a terminal node or another node */
	private Object ivValue;
	/** Template for this node */
	private CimExtendedChoiceTemplate ivTemplate;
	/** True if node was regenerated; only used during regeneration. */
	boolean ivWritten = false;
	/** Class name for tracing. */
	private static final String CLASS = "CimNode"; 


	/*****************************************************************************************************************
	 *  Constructor
	 *****************************************************************************************************************/ 

	/**
	 * Constructs a Node instance. Initialize trace and message handler (if not
	 * already initialized ).
    **/
	public CimNode() { 
		String METHOD = "CimNode";

		// The flag is static and set before the attempts. A failed creation is therefore never
		// retried by later nodes, and their operations fail in checkSanity instead.
		if (cvInitialized) return;
		cvInitialized = true;

		try {
			if (cvTrace == null)
			{
				cvTrace = CimExtendedTrace.getInstance("cimparse.trc", 9);
			}	
		}
		catch (CimException exc) {
			System.err.println(TRACEERRORFULL);
			exc.printStackTrace();
		}

		try {
			if (cvMsgHandler == null)
			{
				cvMsgHandler = new CimMessageHandler("CimParserAccessMessages", "com.ibm.cim.nls");
			}
		}
		catch(CimException exc)
		{
			// Without a trace, the failure can only be reported on standard error.
			if (cvTrace == null)
			{
				System.err.println(MSGERRORFULL);
				exc.printStackTrace();
			}
			else 
				if (CimExtendedTrace.cvTrcLvl)
				{
					cvTrace.diagnostic(MSGERRORFULL, CLASS, METHOD);
					cvTrace.traceException(exc);
				}
		}
	}


	/*****************************************************************************************************************
	 *  Public Methods
	 *****************************************************************************************************************/


	/**
	* Add child node to this node, N.
	*
	* <br>Returns the child node passed in if it is possible to add the node to this node.
	* <ul>
	* <li> Node passed in will be appended to the children of this node.
	* <li> Any child nodes that are required by the subtemplate of the node
	*      passed in will be automatically added.
	* <li> If a value was provided with the template of the subtemplate that will be used to create the node,
	*      then this value will be set.
	* </ul>
	*
	* If a child of the same name and type is already attached and only one is allowed,
	* that existing child is returned instead.
	*
	* @param n Node to add as child.
	* @param nodeFactory Factory used to create any child nodes required by the subtemplate chosen
	*                  to add the given node or child nodes.
	* @return Node that may have been added as a child as described above (n in many cases).
	* @exception CimException Thrown if number of children exceeded, if it is not a legal child, or
	*                         if any required children cannot be created.
   **/
	public CimNode addChildNode(CimNode n, CimNodeFactory nodeFactory) throws CimException
	{
		String METHOD = "addChildNode";

		// Throws before any work if the shared trace or message handler could not be created.
		checkSanity();

		if (CimExtendedTrace.cvTrcLvl)
		cvTrace.internalCall(n.toName() + "," + nodeFactory, true, CLASS, METHOD);

		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.verboseInfo("Adding node to " + toName(), CLASS, METHOD);

		print("Adding node " + n.toName() + " to " + toName());

		// if this node does not have a template yet, look up the production for its name
		if (ivTemplate == null)
		{
			// The template is looked up lazily by node name. The factory returns a copy, throws if
			// the name has no production, and setNodeTemplate keeps any template already set.
			setNodeTemplate((CimExtendedChoiceTemplate)nodeFactory.choicesForName(ivName), nodeFactory);
		}


		if (ivTemplate != null)
		{
			// determine maximum allowed nodes
			int maxChildren = ivTemplate.getMax(n);
			// For any limit of 1 or less other than -1, adding is idempotent: an existing child
			// with the same name and type is returned, and n is not attached.
			print("Maximum allowed children are " + maxChildren);

			// check for proper number (i.e. no more than max) or siblings already attached; -1 means unlimited
			if (maxChildren != -1 && maxChildren <= 1)
			{
				// get node if already exist
				CimNode child = getChild(n.getName(), n.toString());
			
				// if node already exists, return node, no need to create additional node
				if (child != null)
				{ 
					// n is dropped here, so callers must go on with the returned node rather than
					// n.
					print("Node is already attached, returning child");
					return child;
				}
			
				// The add proceeds only when there are no children yet or the template contains a
				// list. Otherwise any existing child, whatever its name, blocks it with
				// INVALIDNODE.
				if (children == null || children.length <= 0 || ivTemplate.containsList())   
				{
				}
				// error, another sibling already exists
				else 
				{
					if (CimExtendedTrace.cvTrcLvl)
					cvTrace.information("Warning: Another node " + ((CimNode)children[0]).getName() + ", " + children[0] + " is already attached", CLASS, METHOD);
					String[] fillin = new String[2];
					fillin[0] = n.getName() + "(" + n.toString() + ")";
					fillin[1] = getName() + "(" + toString() + ")";
					throw new CimException(cvMsgHandler.getCimMessage(INVALIDNODE, fillin));
				}
			}

			// determine subtemplate corresponding to node
			CimExtendedSingleTemplate t = ivTemplate.getSingleTemplateForNode(n);
			// A null subtemplate means n's name and type are not a legal child under this node's
			// template.
			if (t == null)
			{
				print("Error: note must not be attached below");
				String[] fillin = new String[4];
				fillin[0] = n.getName() + "(" + n.toString() + ")";
				fillin[1] = getName() + "(" + toString() + ")";
				fillin[2] = "Error: note must not be attached below";
				fillin[3] = METHOD;
				throw new CimException(cvMsgHandler.getCimMessage("CIMB1603", fillin));
			}
      

			// create the sub nodes of the new node unless its value has already been set
			if (!n.isValueSet())
			{
				// Only a node without a value gets its required subnodes built from its own
				// production. The returned value, if any, becomes n's value.
				CimExtendedChoiceTemplate tmpchoice = (CimExtendedChoiceTemplate)nodeFactory.choicesForName(n.getName());
					
				Object valueItem = tmpchoice.createSubNodes(n, (CimExtendedNodeFactory)nodeFactory);
				if (valueItem != null)
				{
					print("contains value");
					// set the value either in current node or a subnode if it exists
					n.setValueItem(valueItem);
				}
				else print("contains no value");
			}
			else print("Value already set");
		}
		addChild(n);      // add node to this node

		return n;
	}

	/** Internal method to add newly conected node to list of this node.*/
	private void addChild(Node n)
	{
		// Appending at index jjtGetNumChildren() grows the array by exactly one slot. n's parent
		// is then set to this node.
		jjtAddChild(n, jjtGetNumChildren());
		n.jjtSetParent(this);
	}


	/**
 	* Remove this node from its parent.
 	*
 	* <br>Remove this node from its parent. This node will be rendered useless and throw
 	* NullPointerExceptions. Node must not be accessed again after being removed from parent.
	* @exception CimException Thrown if node could not be removed
 	 */
	public void removeFromParent(CimNodeFactory nodeFactory) throws CimException
	{
		String METHOD = "removeFromParent";

		checkSanity();

		// Cast once here, because parent itself is cleared further down.
		CimNode parentNode = (CimNode) parent; // cache local copy

		if (CimExtendedTrace.cvTrcLvl)
		cvTrace.internalCall(toName() + "," + (parentNode == null ? "null" : parentNode.toName()), true, CLASS, METHOD);

		if (parentNode == null)
		{
			if (CimExtendedTrace.cvTrcLvl)
			cvTrace.internalCall(null, false, CLASS, METHOD);

			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.information("Node " + toName() + " has no parent - continue.", CLASS, METHOD);	

			return;	// if we don't have a parent, we can't be removed from one!
		}

		// delete this node from the parent's list
		parentNode.deleteChild(this);

		// if parent is a SkipNode, go up to remove skipnode
		if (parentNode.toString().equals("SkipNode") && parentNode.jjtGetNumChildren() == 0)
		{
			// An emptied SkipNode parent is removed as well. This call repeats upward through any
			// chain of SkipNodes left empty.
			parentNode.removeFromParent(nodeFactory);
		} 

		// render this node unusable.
		parent = null;
		// Afterwards, child lookups see no children and getName returns null. The value and the
		// write flag are left as they were.
		children = null;
		ivTemplate = null;
		ivName=null;

		if (CimExtendedTrace.cvTrcLvl)
		cvTrace.internalCall(null, false, CLASS, METHOD);

		return;
	}


	/**
 	* Sets the template associated with this node.
 	<br><br>The template specifies the subtemplate (choice) from which this node was instantiated or
 	* from which this node was constructed. In particular, it gives information on how to construct lists
 	* for regeneratiion. A template already set is kept.
 	* @param t Template for this node.
	 * @param nodeFactory Node factory (not used).
    **/
	public void setNodeTemplate(CimTemplate t, CimNodeFactory nodeFactory) throws CimException
	{
		checkSanity();

		// The first template wins. Later calls, including the lazy lookups in addChildNode and
		// regeneration, do nothing once one is set.
		if (ivTemplate == null)
		{
			print("setting template");
			ivTemplate = (CimExtendedChoiceTemplate)t;
		}
	}

	/**
 	* Sets a value for this node.
 	* @param value Value to set.
 	*/
	public void setValueItem(Object value)
	{
		// nodes are kept as they are, anything else as its string form
		if (value instanceof CimNode)
		{
			// Node values are stored by reference, so setStringValue and the value getters follow
			// the chain. Other values become strings, and a null value throws
			// NullPointerException.
			ivValue = value;
		}
		else ivValue = value.toString();
	}

	/** 
	 * Clean intermediate flag for nodes which are regenerated only.
	 */
	public void cleanupWriteFlag()
	{
		ivWritten = false;
		// Recurses over the whole subtree. Null slots, which jjtAddChild and insertChild can
		// leave, are skipped.
		if (children != null)
		for (int i = 0; i < children.length; i++)
		{
			if (children[i]!= null) ((CimNode)children[i]).cleanupWriteFlag();
		}
	}

	/**
    * Returns the child having the passed name and type or null if the child doesn't exist.
	 * @param name NodeName of child.
	 * @param type JJTtype of child.
    */
	public CimNode getChild(String name, String type)
	{
		CimNode result = null;
 
		if (children != null)
		{
			for (int i = 0; i < children.length; i++)
			{
				// The first match wins. The type is compared with the child's toString().
				if (children[i] != null && type.equals(children[i].toString()) && name.equals(((CimNode)children[i]).getName()))
				{
					return (CimNode)children[i];
				}
			}
		}
		return result;		
	}


	/**
    * Returns a child having the passed type or null if child doesn't exist.
	 * <br><br>
	 * Checks to see if any child of the passed type exists that has not been written yet. If it does, the
	 * child is returned. If not, this returns null.
	 * @param type JJTtype of child.
	 * @return Child node or null if doesn't exist.
    */
	public CimNode getChildForType(String type)
	{
		CimNode result = null; 
		if (children != null)
		{
			// Only unwritten children match. Once regeneration marks a child written, the next
			// lookup of the same type moves on to the following one.
			for (int i = 0; i < children.length; i++)
			{
				// this node is returned only if not already written. This flag needs to be cleaned up before regeneration
				if (children[i] != null && !((CimNode)children[i]).ivWritten && type.equals(children[i].toString()))
				{
					return (CimNode)children[i];
				}
			}
		}
		return result;		
	}

	/**
    * Returns any child node that matches the passed template.
	 * <br><br>
	 * Checks to see if any child of the passed template exists. If it does, the
    * child is returned. If not, this returns null.
    * <ul>
	 * <br> If a single template is passed in, returns any child with the same name
	 * and child JJTtype as the passed template.
	 * <br> If a list template is passed in, returns any child.
	 * @param tmp Template to match.
    * @return Child node of correct JJTtype or null if does not exist.
    */
	public CimNode getChildForTemplate(CimExtendedTemplate tmp)
	{
		CimNode result = null;

		if (children != null)
		{
			for (int i = 0; i < children.length; i++)
			{
				// skip nodes which have been written.
				if (children[i] != null && !((CimNode)children[i]).ivWritten)
				{
					// A single template matches by name and type, and a list template takes the
					// first unwritten child regardless. Any other kind of template matches
					// nothing.
					if (tmp instanceof CimExtendedSingleTemplate)
					{
						CimExtendedSingleTemplate t = (CimExtendedSingleTemplate) tmp;
						if (t.name().equals(((CimNode)children[i]).getName())
						&&  t.typename().equals(children[i].toString()))
						{
							return (CimNode)children[i];
						}
					}
					else if (tmp instanceof CimExtendedListTemplate)
					{
						return (CimNode)children[i];
					}
				}
			}

			// Reached only when nothing matched; lists the children and their written flags for
			// tracing.
			if (result == null)
			{
				print("Available children are ");
				for (int i = 0; i < children.length; i++)
				{
					if (children[i] != null) print("      " + ((CimNode)children[i]).getName() + ", w=" + ((CimNode)children[i]).ivWritten);
				}
			}
		}
		else print("This node has no children!");

		return result;		
	}


	/**
	* Regenerate the contents of this node.
	*
	* @param nodeFactory For retrieving templates and subtemplates for nodes.
	* @return String Regenerated contents for this node.
	* @exception Thrown if regneration was unsuccessful. 
  */
	public String regenerate(CimExtendedNodeFactory nodeFactory)
		throws CimException
	{
 		// The write flags of the whole subtree must be cleared first. Otherwise children written
 		// by an earlier regeneration would be skipped and left out.
 		cleanupWriteFlag(); 
		return internRegenerate(nodeFactory);
	}

	/**
	* Regenerate the contents of this node.
	*
	* @param nodeFactory For retrieving templates and subtemplates for nodes.
	* @return Vector containing string representing lines of MOF for this.
	* @exception Thrown if regneration was unsuccessful. 
  */
	
	public Vector regenerateToVector(CimExtendedNodeFactory nodeFactory)
		throws CimException
	{
		Vector result = new Vector();
		cleanupWriteFlag();
		regenerateToVector(nodeFactory, result);
		return result;
	}
	
	/**
	* Regenerate the contents of this node.
	*
	* @param nodeFactory For retrieving templates and subtemplates for nodes.
	* @param result Vector receiving the strings representing lines of MOF for this.
	* @exception Thrown if regneration was unsuccessful. 
  */
	
	public void regenerateToVector(CimExtendedNodeFactory nodeFactory, Vector result)
		throws CimException
	{
		// Marked before regenerating, so the parent's lookups (getChildForType,
		// getChildForTemplate) do not pick this node again.
		ivWritten = true;	
		if (ivTemplate == null)
		{
			setNodeTemplate((CimExtendedChoiceTemplate)nodeFactory.choicesForName(ivName), nodeFactory);
		}

		if (ivTemplate != null)
		{
			print("regenerating node " + ivName);
			try {
				// A CimNodeNotFoundException ends this node's output silently. Lines already added
				// to result stay.
				ivTemplate.regenerateToVector(this, result, nodeFactory);
			}
			catch (CimNodeNotFoundException exc)
			{
			}
 		}
		else print("Error: Template not found");
	}
	
	/**
	* Internally Regenerate the contents of this node.
	*
	* @param nodeFactory For retrieving templates and subtemplates for nodes.
	* @return String Regenerated contents for this node.
	* @exception Thrown if regneration was unsuccessful. 
  */
	public String internRegenerate(CimExtendedNodeFactory nodeFactory)
		throws CimException
	{
		// Same marking rule as in regenerateToVector.
		ivWritten = true;	
		if (ivTemplate == null)
		{
			setNodeTemplate((CimExtendedChoiceTemplate)nodeFactory.choicesForName(ivName), nodeFactory);
		}

		String ret;
		if (ivTemplate != null)
		{
			print("regenerating node " + ivName);
			try {
				ret = ivTemplate.regenerate(this, "", nodeFactory);
			}
			catch (CimNodeNotFoundException exc)
			{
				// Here the exception becomes literal text, returned in place of the node's
				// content.
				ret = "CimNodeNotFoundException";
			}
			return ret;
		}
		print("Template not found");
		// A node without a template regenerates to the empty string.
		return "";
	}
 

	/**
	* Inserts a child node so that it becomes the child at position i.
	* @param n Node to insert.
	* @param i Index at which node will become a child.
	*/
	public void insertChild(Node n, int i)
	{
		// With no array, i null slots are allocated and the call repeats into the branch past
		// the end. The result has length i + 1, with n at i and all other slots null; e.g. i = 1
		// gives [null, n].
		if (children == null)
		{
			children = new Node[i];
			insertChild(n, i);
		}
		else if (i >= children.length)
		{
			// Past the end, the array grows to i + 1, and the slots between the old end and i stay
			// null.
			jjtAddChild(n, i);
			n.jjtSetParent(this);
		}
		else
		{
			// Shifts the children from i onward one slot to the right; e.g. inserting n at 1 into
			// [a, b, c] gives [a, n, b, c].
			Node[] c = new Node[children.length + 1];
			System.arraycopy(children, 0, c, 0, i);
      	c[i] = n;
			System.arraycopy(children, i, c, i+1, children.length - i);
			children = c;
			n.jjtSetParent(this);
		}
	}



	/**
 	* Deletes the given child.
 	* @param n Child to delete.
 	*/
	private void deleteChild(Node n)
	{
		if (children == null) return;

		// Compares by identity and removes only the first occurrence; e.g. deleting b from [a, b,
		// c] gives [a, c]. Removing the last child leaves an empty array, which jjtGetNumChildren
		// also counts as 0.
		for (int i = 0; i < children.length; i++)
		{
			if (children[i] == n)
			{
				Node[] c = new Node[children.length - 1];
				System.arraycopy(children, 0, c, 0, i);
				System.arraycopy(children, i + 1, c, i, children.length - i - 1);
				children = c;
				return;
			}
		}
	}


	/**
	* Sets given value for this node.
	*
	* @param s Value to set for this node.
	* @exception CimException Thrown if value could not be set. 
	 */
	public void setStringValue(String s) throws CimException
	{
		String METHOD = "setStringValue";

		checkSanity();

		// A value must already exist. When it is a node, the string is passed down the chain until
		// a non-node value is replaced. With no value at all, SETVALUE is thrown.
		if (ivValue != null)
		{
			if (ivValue instanceof CimNode)
			{
				print("propagating value " + s + " to node " + ((CimNode) ivValue).getName());
				((CimNode)ivValue).setStringValue(s);
			}
			else
			{
				print("Setting value to " + s);
				ivValue = s;
			}
	    }
		else
		{
			if (CimExtendedTrace.cvTrcLvl)
			cvTrace.diagnostic("Could not set string value for node " + toName() + " value=" + s, CLASS, METHOD); 
			String[] fillin = { toName() , s };
			throw new CimException(cvMsgHandler.getCimMessage(SETVALUE, fillin));
		}
	}


	/**
	* Regenerates the textual representation of the value(s) by this node.
	* 
	* @return String represning the value.
	* If a node was instantiated which contains a list of nodes, then this returns the string of all
	* the values of the contained nodes.
	* If a node was instantiated which contains a single value, then this returns the string representing
	* that value.
	* If no value has yet been assigned, then this returns null.
 	*/
	public String regenerateValue()
	{
		if (ivValue != null)
		{
			// Follows node values down to the first non-node value.
			if (ivValue instanceof CimNode)
			{
				return ((CimNode) ivValue).regenerateValue();
			}
			else return ivValue.toString();
		}
		else return null;
	}


	/**
 	* If value associated with this single node.
 	* @return String String value associated with this node
 	* or null if value not set.
  	*/
	public String getStringValue()
	{
		if (ivValue != null)
		{
			if (ivValue instanceof CimNode)
			{
				return ((CimNode) ivValue).getStringValue();
			}
			else return ivValue.toString();
		}
		else return null;
	}


	/**
 	* Returns whether value for this node exists.
 	* @return boolean True if value(s) exist for this node; false if none.     
    */
   public boolean isValueSet()
   {
      if (ivValue != null)
         return true;
   
      return false;    
   }



	/**
	* Sets node name for this node.
	*
	* @param NodeName
	*/
	public void setName(String NodeName)
	{
		ivName = NodeName;
	}

	/**
 	* Return the NodeName for this node.
 	* @return String NodeName for node.
	*/
	public String getName()
  	{
		return ivName;
  	}

	
	/****************************************************************************************************************
	 * PRIVATE METHODS
 	****************************************************************************************************************/	


	/**
 	* Returns the name followed by brackets and the B node class corresponding to this node
 	* Used for tracing.
 	* @return String Nodename (node type).
 	*/
	public String toName()
	{
		return (getName() + "(" + this.toString() + ")");
	}	


	/**
 	* Checks to see if message handler and trace have be created before using message handler and trace.
 	* @exception CimException Thrown if not able to initialize message handler and provide trace to user.
 	*/
	private void checkSanity() throws CimException
   {
      if (cvMsgHandler == null)
      {
         // The handler itself is missing here, so the text cannot come from the message catalog.
         throw new CimException(new CimMessage(MSGERRORFULL));
      }

      if (cvTrace == null)
      {
         throw new CimException(cvMsgHandler.getCimMessage(TRACEERROR, null));
      }
   }


	/**
	* Adds all children below this node to the passed node and clears the tree structure of this node.
	*
	* @param originalList Children of this node are added to the originalList.
	* @param nodeFactory For retrieving templates and subtemplates for nodes.
	* @exception CimException Thrown if method was unable to add all children to the originalList. 
	*/
	public void giveAwayChildren(CimNode originalList, CimNodeFactory nodeFactory) throws CimException
	{
		// hand every child over to the original list
		for (int i = 0; i < jjtGetNumChildren(); i++)
		{
			// Each child goes through addChildNode, so limits and legality apply, and an existing
			// matching child may be kept instead. An exception part way leaves the remaining
			// children here.
			CimNode child = (CimNode)jjtGetChild(i);
			originalList.addChildNode(child, nodeFactory);
		}

	
		// Delete all information about old instance
		parent = null;
		// This node is left detached and empty and must not be used again, as after
		// removeFromParent.
		children = null;
		ivTemplate = null;             
		ivName = null;
	}



	/*****************************************************************************************************************
	 *  IMPLEMENTATION OF Node INTERFACE
	 *****************************************************************************************************************/

   /**
    * The parent of this node.
    */
	protected Node parent;


	/**
    * This node's children. 
	 * May be null if no children have been added.
    */
	protected Node[] children;

   
   
	/**
    * Called upon node opening.
    */
	public void jjtOpen()
	{
	}

	/**
    * Called upon node closure.
	 * Subnodes are garuanteed to exist at this point.
    */
	public void jjtClose()
	{
	}

	/**
    * Sets this node's parent.
	 * @param n Parent of this node.
	 */
	public void jjtSetParent(Node n)
	{
		parent = n;
	}

	/**
    * Gets this node's parent.
	 * @return Parent of this node or null if this is the root.
    */
	public Node jjtGetParent()
	{
		return parent;
	}

	
	/**
    * Adds child node at specified index.
	 * If index is greater than the number of children, children list should be
	 * expanded appropriately, e.g., using children = new Node[i + 1].
	 * @param n Node to add.
	 * @param i Index for new node ( = # nodes prior or next index after last node.)
    */
	public void jjtAddChild(Node n, int i)
	{
		if (children == null)
		{
			// Arrays grow to exactly i + 1; e.g. length 3 and i = 5 give length 6, with slots 3
			// and 4 null. An index inside the array overwrites the child there.
			children = new Node[i + 1];
		} 
		else if (i >= children.length)
		{
			Node c[] = new Node[i + 1];
			System.arraycopy(children, 0, c, 0, children.length);
			children = c;
		}
		children[i] = n;
	}

	/**
    * Gets child at specified index.
	 * @param i Index of child to return.
	 * @return Child at specified index. 
    */
	public Node jjtGetChild(int i)
	{
		// i must lie between 0 and jjtGetNumChildren() - 1. With no array, this throws
		// NullPointerException.
		return children[i];
	}

	/**
    * Return number of children for this node.
	 * @return Number of child nodes of this node.
    */
	public int jjtGetNumChildren()
	{
		// Counts array slots, including any null gaps.
		return (children == null) ? 0 : children.length;
	}

	
	// Prints current information to stdout or the trace
	void print(String s)
	{
		// With the template debug flag set, output goes to standard output instead of the trace.
		if(CimExtendedTemplate.TRACE){
			System.out.println(s);
		}else{
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.verboseInfo(s, CLASS, "print");
		}
	}


	/**
	* Returns the static Message Handler.
	* @return CimMessageHandler Msg Handler
	*/	
	static CimMessageHandler getMessageHandler()
	{
		// Null if the handler could not be created.
		return cvMsgHandler;
	}


    
}
