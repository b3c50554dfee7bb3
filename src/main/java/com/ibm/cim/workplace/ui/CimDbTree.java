package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.NodeDescriptor;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Children are stored under the parent's name, so two nodes with the same name share one child
 * list.
 */
public class CimDbTree
{

	/**
	 * The tree is internally a Hashtable with the parent name as key and a Vector of children as entry
	 * to make the tree deterministic
	 */
	private NodeDescriptor ivChildNodes[];
	/**
	 * ivChildNodes is replaced on every getTreeChildren call, so each caller gets its own array.
	 */
	private Hashtable ivTree;
	private NodeDescriptor ivRoot;
	private int ivIDCounter;
	private boolean ivOrdered;

	public CimDbTree()
	{
		ivTree = new Hashtable();
		ivRoot = null;
		ivIDCounter = 0;
		ivOrdered = false;
	}
	
	/**
	 * Gets the Children of the given parent node
	 * If parent is null the root node is returned.
	 * If there are no children an empty array is returned (never null)
     * @param parent 
     * @return nodes
     */
	public NodeDescriptor[] getTreeChildren(String parent)
	{
		// A null parent yields only the root, as a one-element array, or an empty array when no
		// root is set.
		Vector nodes;
		if (parent != null)
		{
			nodes = (Vector) ivTree.get(parent);
			if (nodes == null)
			{
				ivChildNodes = new NodeDescriptor[0];
			}
			else
			{
				ivChildNodes = new NodeDescriptor[nodes.size()];
				nodes.copyInto(ivChildNodes);
			}
		}
		else
		{
			if (ivRoot != null)
			{
				ivChildNodes = new NodeDescriptor[1];
				ivChildNodes[0] = ivRoot;
			} 
			else
			{
				ivChildNodes = new NodeDescriptor[0];
			}
		}
		return ivChildNodes;
	}

    /**
     *  Removes the named child node from the children of the given parent
     * 
     * @param  parent name of the parent node
     * @param  child name of the child node
     */
	public void removeChild(String parent, String child)
	{
		NodeDescriptor node;
		Vector nodes;
		if (parent == null)
		{
			return;
		}
		
		// Only the first child with a matching name is removed.
		nodes = (Vector) ivTree.get(parent);
		// a child can only be removed from an existing parent
		if (nodes != null)
		{
			for (int i=0; i < nodes.size(); i++)
			{
				node =(NodeDescriptor) nodes.elementAt(i);
				if (node.getName().equals(child))
				{
					nodes.removeElementAt(i);
					return;
				}
			}
		}
	}

    /**
     *  Sets the root node
     * 
     * @param  root The new root value
     */
	public void setRoot(NodeDescriptor root)
	{
		ivRoot = root;
	}

	/**
     *  getRoot
     * 
     * @return the root node
     */
	public NodeDescriptor getRoot()
	{
		return ivRoot;
	}
	
    /**
     *  Adds a child node to the given parent
     * 
     * @param  parent the parent node
     * @param  child the child node
     */
	public void addChild(NodeDescriptor parent, NodeDescriptor child)
	{
		Vector childNodes = (Vector) ivTree.get(parent.getName());
		if (childNodes == null)
		{
			childNodes = new Vector();
			ivTree.put(parent.getName(), childNodes);
		}
		
		// Ordering applies only at insertion time. Turning it on later does not re-sort existing
		// children.
		if (ivOrdered)
		{
			if (childNodes.size() > 0)
			{
				String newTitle = child.getTitle();
				// The comparison ignores case, and a new title goes before the first title that is
				// equal or greater. For example, adding "C" to "b","d" inserts it at index 1.
				for (int i = 0; i < childNodes.size(); i++)
				{
					String title = ((NodeDescriptor) childNodes.elementAt(i)).getTitle();
					// This one is 'smaller' than the title of the current element
					if (newTitle.toLowerCase().compareTo(title.toLowerCase()) <= 0)
					{
						childNodes.insertElementAt(child, i);
						return;
					}
					else
					{
						// We cannot add elements at the last position with insertElementAt (would increase array size)
						if (i == childNodes.size() -1)
						{
							childNodes.addElement(child);
							return;
						}
					}
				}
			}
			else
			{
				childNodes.addElement(child);
			}
		}
		else
		{
			childNodes.addElement(child);
		}
	}

	/**
	 * Creates a new node with a generated name and adds it to the given parent
	 * 
     * @param  parent the parent node
     * @param  text title of the new node
     * @param  image image of the new node
     * @param  isLeaf true if the new node is a leaf
     * @return the new node
     */
	public NodeDescriptor addChild(NodeDescriptor parent, String text, String image, boolean isLeaf)
	{
		// Generated names are "ID_1", "ID_2", … and count per tree, starting from 1.
		ivIDCounter++;
		NodeDescriptor node =
			new NodeDescriptor("ID_" + ivIDCounter, text, image, isLeaf);
		addChild(parent, node);
		return node;
	}

	public void print(PrintWriter output)
	{

		// A root must be set before printing. Each level adds three spaces of indent, and leaf
		// nodes are not descended into.
		output.println(ivRoot.getTitle());
		printChildren(output, "   ", ivRoot);
	}

	private void printChildren(PrintWriter output, String indent, NodeDescriptor parent)
	{
		NodeDescriptor childNodes[] = getTreeChildren(parent.getName());

		NodeDescriptor node;
		for (int i = 0; i < childNodes.length; i++)
		{

			node = childNodes[i];
			output.println(indent + node.getTitle());

			if (!node.isLeaf())
			{			
				printChildren(
					output,
					indent + "   ",
					node);
			}			
		}
	}
	
	public void setOrdered(boolean ordered)
	{
		ivOrdered = ordered;
	}

	public boolean isOrdered()
	{
		return ivOrdered;
	}	
}
