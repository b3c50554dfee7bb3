package com.ibm.iea.parser.misc;

import com.ibm.cim.bind.CimResourceNode;

import java.util.Vector;

/**
 * Named, typed node of an in-storage resource tree (see IeaMCatNameResourceAccess). A new node
 * adds itself as the last child of its parent. A null type or name in a lookup matches any.
 */
public class IeaSimpleNode implements CimResourceNode
{
   private String ivType;
   private String ivName;
   private String ivValue = null;
   private IeaSimpleNode ivParent;
   private Vector ivChildren = new Vector();

public IeaSimpleNode(String type, String name, IeaSimpleNode parent)
{
   ivType = type;
   ivName = name;
   ivParent = parent;
   if (parent != null)
   {
      parent.ivChildren.addElement(this);
   }
}

public String getType() { return ivType; }
public String getName() { return ivName; }
public void setName(String name) { ivName = name; }
public String getStringValue() { return ivValue; }
public void setStringValue(String value) { ivValue = value; }

private static boolean matches(String wanted, String actual)
{
   return wanted == null || wanted.equals(actual);
}

/**
 * Returns the children of the given type, or null when there are none.
 */
public CimResourceNode[] getChildren(String type)
{
   Vector found = new Vector();
   for (int i = 0; i < ivChildren.size(); i++)
   {
      IeaSimpleNode child = (IeaSimpleNode)ivChildren.elementAt(i);
      if (matches(type, child.ivType))
      {
         found.addElement(child);
      }
   }
   if (found.size() == 0)
   {
      return null;
   }
   CimResourceNode[] result = new CimResourceNode[found.size()];
   found.copyInto(result);
   return result;
}

/**
 * Returns the first child with the given type and name, or null.
 */
public IeaSimpleNode getChild(String type, String name)
{
   for (int i = 0; i < ivChildren.size(); i++)
   {
      IeaSimpleNode child = (IeaSimpleNode)ivChildren.elementAt(i);
      if (matches(type, child.ivType) && matches(name, child.ivName))
      {
         return child;
      }
   }
   return null;
}

/**
 * Removes this node, with its subtree, from its parent.
 */
public void deleteNode()
{
   if (ivParent != null)
   {
      ivParent.ivChildren.removeElement(this);
      ivParent = null;
   }
}
}
