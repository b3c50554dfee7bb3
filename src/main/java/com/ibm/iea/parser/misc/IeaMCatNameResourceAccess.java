/*
 * Exposes the master catalog in use, as reported by a parmlib controller, as a small tree of named
 * nodes that callers reach through the CimResourceAccess lookup and create methods. The
 * constructor builds the whole tree at once through createNamedNode. Its first call has no parent
 * and so becomes the root held in ivRootNode. Lookups with a null parent start from that root, and
 * deleting the root node clears it. validate accepts an empty tree or a complete target and
 * driving entry, and otherwise throws CimException with message CIMB1607; update does nothing.
 */
package com.ibm.iea.parser.misc;

import com.ibm.cim.bind.CimResourceAccess;
import com.ibm.cim.bind.CimResourceNode;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.iea.bind.parmlib.IeaParmlibController;
import com.ibm.iea.bind.parmlib.IeaParmlibDataset;

public class IeaMCatNameResourceAccess implements CimResourceAccess
{
   static final    String  cvCopyright =
                         "\n" +
                         "Licensed Materials - Property of IBM\n" +
                         "5694-A01\n" +
                         "(C) Copyright IBM Corp. 2000,2001. All Rights Reserved\n" +
                         "US Government Users Restricted Rights - Use, duplication, or\n" +
                         "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
                         "Corp.\n" ;

   /**
    * The class name, used as the resource label in every trace call, as an insert in CIMB1607
    * messages, and as the value getResourceInfo returns.
    */
   private static String ivResourceInfo = "IeaMCatNameResourceAccess";

   /**
    * Root of the node tree. It is set as a side effect whenever createNamedNode gets a null
    * parent, and cleared when deleteNode removes that node.
    */
   private IeaSimpleNode ivRootNode;

   /**
    * Shared by all instances and taken from the first controller passed to a constructor; later
    * controllers do not replace it.
    */
   private static CimExtendedTrace cvExtendedTrace = null;

   //Message Handling
   private static CimMessageHandler cvMsgHandler         = null;
/* Builds the tree for the master catalog in use:
 * 
 * root
 *   |-> mastercataloginuse
 *             |
 *             |-> MasterCatalogInUse
 *                       |
 *                       |-> TargetName, TargetVolser (if a target mcat is found)
 *                       |
 *                       |-> DrivingName, DrivingVolser (if a dynamic driving mcat is found)
 */
public IeaMCatNameResourceAccess(IeaParmlibController ipc) throws CimException
{
   CimResourceNode fNode1 = null;
   CimResourceNode fNode2 = null;
   CimResourceNode fNode3 = null;

   if ( cvExtendedTrace == null )
   {
      cvExtendedTrace = ipc.getExtendedTrace();
   }
   // Static but rebuilt on every construction, so all instances use the handler made by the most
   // recent constructor call.
   cvMsgHandler = new CimMessageHandler("CimParserAccessMessages", "com.ibm.cim.nls", "com.ibm.cim.nls");

   if ( CimExtendedTrace.cvTrcLvl )
   {  // trc msg: external method call
      cvExtendedTrace.externalCall("ipc " + (ipc != null), true, ivResourceInfo, "<contructor>");
   }
   // A null parent makes createNamedNode store the new node in ivRootNode itself; this assignment
   // stores the same node again.
   ivRootNode = (IeaSimpleNode)createNamedNode(null,null,null);

   fNode1 = null;
   fNode2 = null;
   fNode3 = null;

   fNode1 = createNamedNode("mastercataloginuseType", "mastercataloginuse", ivRootNode);
   fNode2 = createNamedNode("MasterCatalogInUse", "MasterCatalogInUse", fNode1);
   // TargetName and TargetVolser are added only when the controller reports a target catalog, and
   // TargetVolser only when that dataset has a volser.
   if (ipc.findTargetMcat() != null)
   {
     createNamedNode("String", "TargetName", fNode2).setStringValue(ipc.findTargetMcat().getName());
     if (ipc.findTargetMcat().getVolser() != null)
     {
       createNamedNode("String", "TargetVolser", fNode2).setStringValue(ipc.findTargetMcat().getVolser().getName());
     }
   }
   // The driving entry follows the same pattern. With no dynamic driving catalog neither node is
   // added, so MasterCatalogInUse ends up with fewer than the four children validate demands.
   IeaParmlibDataset fMcat = ipc.findDrivingMcatDynamic();
   if (fMcat != null)
   {
     createNamedNode("String", "DrivingName", fNode2).setStringValue(fMcat.getName());
     if (fMcat.getVolser() != null)
     {
       createNamedNode("String", "DrivingVolser", fNode2).setStringValue(fMcat.getVolser().getName());
     }
   }

   if ( CimExtendedTrace.cvTrcLvl )
   {  // trc msg: external method call
      cvExtendedTrace.externalCall("", false, ivResourceInfo, "<contructor>");
   }
}

/**
 * Delegates to getNamedNode with a null node name, so it shares that method's null-parent and
 * trace handling.
 */
public CimResourceNode getNode(String typeName, CimResourceNode parent)
{
   return getNamedNode(typeName, (String)null, parent);
}

/**
 * A null parent means the tree root. The children of the given type come from
 * IeaSimpleNode.getChildren, and a null result is passed back unchanged. A non-null parent must be
 * an IeaSimpleNode, or the cast throws ClassCastException.
 */
public CimResourceNode[] getNodes(String typeName, CimResourceNode parent)
{
   IeaSimpleNode root = (IeaSimpleNode)parent;
   CimResourceNode[] children;

   if ( parent == null )
   {
       root = ivRootNode;
   }
   if ( CimExtendedTrace.cvTrcLvl )
   {  // trc msg: external method call
      cvExtendedTrace.externalCall("typename="+typeName+", parent="+
                                    root.getName()+":"+root.getType()+":"+
                                                         root.getStringValue(), true, ivResourceInfo, "getNodes");
   }

   children = root.getChildren(typeName);

   if ( CimExtendedTrace.cvTrcLvl )
   {  // trc msg: external method call

      if ( children == null )
      {
         cvExtendedTrace.externalCall("null", false, ivResourceInfo, "getNodes");
      }
      else
      {
         cvExtendedTrace.externalCall((children != null)+"", false, ivResourceInfo, "getNodes");
      }
   }

   return children;
}

/**
 * Resolves the parent as getNodes does and asks it for the child with the given type and name. A
 * null result only changes what is traced.
 */
public CimResourceNode getNamedNode(String typeName, String nodeName, CimResourceNode parent)
{
   IeaSimpleNode root = (IeaSimpleNode)parent;
   CimResourceNode child;

   if ( parent == null )
   {
       root = ivRootNode;
   }

   if ( CimExtendedTrace.cvTrcLvl )
   {  // trc msg: external method call
      cvExtendedTrace.externalCall("typename="+typeName+", nodename="+nodeName+
                                   ", parent="+root.getName()+":"+root.getType()+":"+
                                                    root.getStringValue(), true, ivResourceInfo, "getNamedNode");
   }

   child = root.getChild(typeName, nodeName);

   if ( CimExtendedTrace.cvTrcLvl )
   {  // trc msg: external method call

      if ( child == null )
      {
          cvExtendedTrace.externalCall("", false, ivResourceInfo, "getNamedNode");
      }
      else
      {
          cvExtendedTrace.externalCall(child.getName()+":"+((IeaSimpleNode)child).getType()+":"+
                                                            child.getStringValue(), false, ivResourceInfo, "getNamedNode"); 
      }
   }

   return(child);
}

public CimResourceNode createNode(String typeName, CimResourceNode parent) throws CimException
{
   return createNamedNode(typeName, (String)null, parent);
}

/**
 * The index is not passed on; the node is made exactly as by the two-argument createNode.
 */
public CimResourceNode createNode(String typeName, CimResourceNode parent, int index) throws CimException
{
   return createNode(typeName, parent);
}

/**
 * Builds a node of the given type and name linked to the parent. With a null parent the new node
 * replaces ivRootNode, so a second parentless call drops the earlier tree from this object's view.
 */
public CimResourceNode createNamedNode(String typeName,
                                       String nodeName,
                                       CimResourceNode parent) throws CimException
{
   IeaSimpleNode newNode;
   IeaSimpleNode root = (IeaSimpleNode)parent;

   if ( CimExtendedTrace.cvTrcLvl )
   {  // trc msg: external method call
      if (parent == null)
      {
         cvExtendedTrace.externalCall("typename="+typeName+", nodename="+nodeName+
                                                                       ",parent=", true, ivResourceInfo, "createNamedNode");
      }
      else
      {
         cvExtendedTrace.externalCall("typename="+typeName+", nodename="+nodeName+
                                                                     ", parent="+parent.getName()+":"+root.getType()+":"+parent.getStringValue(), true, ivResourceInfo, "createNamedNode");
      }
   }

   newNode = new IeaSimpleNode(typeName, nodeName, root);
   if (parent == null)
   {
      ivRootNode = newNode;
   }

   if ( CimExtendedTrace.cvTrcLvl )
   {  // trc msg: external method call

      if ( newNode == null )
      {
         cvExtendedTrace.externalCall("", false, ivResourceInfo, "createNamedNode");
      }
      else
      {
         cvExtendedTrace.externalCall(newNode.getName()+":"+newNode.getType()+":"+newNode.getStringValue(), false, ivResourceInfo, "createNamedNode");
      }
   }

   return newNode;
}

/**
 * The index is not passed on; the node is made exactly as by the three-argument form.
 */
public CimResourceNode createNamedNode(String typeName, String nodeName, CimResourceNode parent, int index) throws CimException
{
   return createNamedNode(typeName, nodeName, parent);
}

/**
 * The root reference is dropped before the node deletes itself, so afterwards validate sees an
 * empty tree and returns without error. A non-null node must be an IeaSimpleNode.
 */
public void deleteNode(CimResourceNode node) throws CimException
{
   if ( CimExtendedTrace.cvTrcLvl )
   {  // trc msg: external method call

      if ( node == null )
      {
         cvExtendedTrace.externalCall("", true, ivResourceInfo, "deleteNode");
      }
      else
      {
         cvExtendedTrace.externalCall("node="+node.getName()+":"+
                                             ((IeaSimpleNode)node).getType()+":"+
                                                node.getStringValue(), true, ivResourceInfo, "deleteNode");
      }
   }

   if ( node == ivRootNode )
   {
      ivRootNode = null;
   }

   ((IeaSimpleNode)node).deleteNode();

   if ( CimExtendedTrace.cvTrcLvl )
   {  // trc msg: external method call
      cvExtendedTrace.externalCall("", false, ivResourceInfo, "deleteNode");
   }
}

/**
 * Apart from the empty tree, only the constructor's full shape passes: both a target and a driving
 * catalog, each with a volser, and all four values set. For example, a target catalog with no
 * dynamic driving catalog gives two children and fails the count check.
 */
public void validate() throws CimException
{
   if ( CimExtendedTrace.cvTrcLvl )
   {  // trc msg: external method call
      cvExtendedTrace.externalCall("", true, ivResourceInfo, "validate");
   }

   if (ivRootNode == null)
   {
      if ( CimExtendedTrace.cvTrcLvl )
      {  // trc msg: external method call
         cvExtendedTrace.externalCall("", false, ivResourceInfo, "validate");
         cvExtendedTrace.verboseInfo("Return: Empty Tree but ok",
	                              ivResourceInfo, "validate");
      }
      return;
   }
   // The named nodes lie below mastercataloginuse and MasterCatalogInUse, where the constructor
   // puts them.
   CimResourceNode fMcat = getNamedNode("MasterCatalogInUse", "MasterCatalogInUse",
                              getNamedNode("mastercataloginuseType", "mastercataloginuse", ivRootNode));
   // If either level is missing, fMcat is null and getNodes falls back to the root. Its single
   // mastercataloginuse child then fails the count check.
   CimResourceNode[] fNode = getNodes((String)null, fMcat);
   String          errMsg = null;

   // MasterCatalogInUse must have exactly four children of any type. Any other count throws
   // CIMB1607.
   if (fNode == null || fNode.length != 4)
   {
      errMsg = new String("Error in # of subNodes");
      if ( CimExtendedTrace.cvTrcLvl )
      {  // trc msg: external method call
         cvExtendedTrace.verboseInfo("Return: "+errMsg, ivResourceInfo, "validate");
      }
      String[] errMsgInserts = {ivResourceInfo, errMsg, "", "", ivResourceInfo};
      throw new CimException(cvMsgHandler.getCimMessage("CIMB1607", errMsgInserts));
   }
   else if (getNamedNode("String", "TargetName", fMcat) != null
            && getNamedNode("String", "TargetVolser", fMcat) != null
            && getNamedNode("String", "DrivingName", fMcat) != null
            && getNamedNode("String", "DrivingVolser", fMcat) != null)
   {
      // Each of the four named children must also hold a value, or CIMB1607 is thrown.
      if ( (((IeaSimpleNode)getNamedNode("String", "TargetName", fMcat)).getStringValue() == null)
	   || (((IeaSimpleNode)getNamedNode("String", "TargetVolser", fMcat)).getStringValue() == null)
	   || (((IeaSimpleNode)getNamedNode("String", "DrivingName", fMcat)).getStringValue() == null)
	   || (((IeaSimpleNode)getNamedNode("String", "DrivingVolser", fMcat)).getStringValue() == null)
	  )
      {
        if ( CimExtendedTrace.cvTrcLvl )
        {
	   cvExtendedTrace.verboseInfo("Return:Error in subNodes subNodes",
	                              ivResourceInfo, "validate");
        }
	errMsg = new String("Error with existing subNodes of subNodes");
        if ( CimExtendedTrace.cvTrcLvl )
        {  // trc msg: external method call
           cvExtendedTrace.verboseInfo("Return: "+errMsg, ivResourceInfo, "validate");
        }
        String[] errMsgInserts = {ivResourceInfo, errMsg, "", "", ivResourceInfo};
        throw new CimException(cvMsgHandler.getCimMessage("CIMB1607", errMsgInserts));
      }
      //else everythings good
   }//else not all 4 subnodes exist
   else 
   {
     // Reached when there are four children but at least one of the four expected type and name
     // pairs is not found among them.
     errMsg = new String("Error in subNodes names or types");
     if ( CimExtendedTrace.cvTrcLvl )
     {  // trc msg: external method call
        cvExtendedTrace.verboseInfo("Return: "+errMsg, ivResourceInfo, "validate");
     }
     String[] errMsgInserts = {ivResourceInfo, errMsg, "", "", ivResourceInfo};
     throw new CimException(cvMsgHandler.getCimMessage("CIMB1607", errMsgInserts));
   }
}

/**
 * Empty body: the tree is built only in the constructor and nothing is written back here.
 */
public void update() throws CimException
{
}

public String getResourceInfo()
{
   // The same class-name label used in traces and messages.
   return ivResourceInfo;
}
}
