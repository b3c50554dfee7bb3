package com.ibm.cim.bind.parser;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

/**
* Creates new CimNodes and links them into the object tree
*/
public abstract class CimExtendedNodeFactory extends CimNodeFactory
{
 static final String cvPartInfo = "$KW=@(#); $FN=com/ibm/cim/bind/parser/CimExtendedNodeFactory.java; $Ver=CIM00.01.00:31; $ChkD=2000/02/09 13:33:08; $EKW;";
 static final String cvModInfo = "";
 static final String CLASS = "CimExtendedNodeFactory";

 /**
 * Keeps all the possible productions in a hashtable
 * mapping the production name to the Templates
 * that make up the production
 */
 protected Hashtable ivProductions = new Hashtable();

 /**
 * Prefix to a classname that defines how to parse this particular 
   production
 */
 protected String ivNodePrefix;

 /**
 * Names of all node types that will need to be created
 */
 protected String[] ivNodeTypes;

 /**
 * Create a new CimNode within the CIM Object hierarchy, and
   link it into chain, using the following rules: 
   <br>1. Find the registered production for the parent
   <br>2. Search the production for the name given (the path
            from the node to the nodetype)
   <br>3. if no path is found, the node itself is used as 
            the only path item
   <br>4. Create a node for each path item and add it to the
            previous one
   <br>5. Return the last node created
*/
 public CimNode createNode(String name, String type, 
                CimNode parent)
  throws CimException {

  // Runs before any use of cvTrace or cvMsgHandler, because these static fields stay null until
  // the first checkSanity call.
  checkSanity();
  if (cvTrace.cvTrcLvl) {
   cvTrace.
     externalCall(name+","+type+","+
    (parent == null ? "null" : parent.toName()),
   true, CLASS, "createNode");
  } 

  CimNode newnode = null;

  // Parent must not be null here, because its name selects the production whose path is searched.
  CimNodePathItem[] nodepath = getNodePath(
   parent, name, type);
  // Each path item becomes one tree level. The node made for item i is added under the node for
  // item i-1, so a three-item path adds three nested nodes and returns the innermost.
  for (int i=0; i<nodepath.length; i++) {
   newnode = createNode(nodepath[i].name(), nodepath[i].type());
   // add to parent
   newnode = parent.addChildNode(newnode, this); 
   // prepare for next level
   parent = newnode;
  }

  // newnode is still null here only if no path item produced a node.
  if (newnode == null) {
    String[] fillin = new String[] {name, type};
    throw new CimException(cvMsgHandler.getCimMessage(NOPATH,fillin));
  }
 
  if (cvTrace.cvTrcLvl) 
   cvTrace.externalCall(newnode.toName(), 
    false, CLASS, "createNode");

  return newnode;
 }

 /**
 * This method returns a copy of the CimExtendedChoiceTemplate
   object that describes how to generate, parse and regenerate
   the subnodes for this node
 */
 public CimTemplate choicesForName(String name)
  throws CimException { 

  CimExtendedChoiceTemplate orgval = 
   (CimExtendedChoiceTemplate)ivProductions.get(name);
  if (orgval != null) { 
   try {
    // Each caller gets its own clone rather than the object kept in ivProductions. A failed clone
    // falls through to the same NOCHOICE exception as an unknown name.
    return (CimExtendedChoiceTemplate)orgval.clone();
   } catch (CloneNotSupportedException exc) {}
  }
  String[] fillin = new String[] {name};
  throw new CimException(cvMsgHandler.getCimMessage(NOCHOICE,fillin));
 }

 private int typeIndexOf(String name) 
  throws CimException {

  // The node constructor takes the type's position in ivNodeTypes. For example, with
  // {"A","B","C"}, type "C" gives 2. An unlisted type throws NOINDEX.
  for (int i=0; i<ivNodeTypes.length; i++)
   if (ivNodeTypes[i].equals(name)) return i;
  String[] fillin = new String[] {name};
  throw new CimException(cvMsgHandler.getCimMessage(NOINDEX,fillin));
 }

 private CimNode createNode(String name, String type) 
   throws CimException {

  checkSanity();
  if (cvTrace.cvTrcLvl) 
   cvTrace.internalCall(name+","+type, 
    true, CLASS, "createNode");

  Class nodeClass = null;
  try {
   // The class name is ivNodePrefix followed directly by the type, so the prefix must include any
   // trailing package dot.
   nodeClass = Class.forName(ivNodePrefix+type);
  } catch (Exception x) {
   throw new CimException(new CimMessage(x.getMessage()));
  }
  // the constructor used to create a node is the one that takes an int - find it
  Constructor[] nodeCtors = nodeClass.getConstructors();
  Constructor nodeCtor = null;
  // If several public constructors take a single int, the last one found is used.
  for (int i=0; i<nodeCtors.length; i++) {
   Class[] ctorParms = nodeCtors[i].getParameterTypes();
   if (ctorParms.length == 1 && ctorParms[0].getName().equals("int")) {
    nodeCtor = nodeCtors[i];
   }
  }
  // and now arguments - just an index to the type
  Object[] nodeCtorArgs = new Object[1];
  nodeCtorArgs[0] = new Integer(typeIndexOf(type));
  // call constructor to create node
  CimNode node = null;
  try {
   node = (CimNode)nodeCtor.newInstance(nodeCtorArgs);
  } catch (Exception x) {
   throw new CimException(new CimMessage(x.getMessage()));
  }
  // set name of node
  node.setName(name);
  // get template from hashtable and copy into node
  node.setNodeTemplate(
    (CimExtendedChoiceTemplate)choicesForName(name), this);
  if (cvTrace.cvTrcLvl) 
   cvTrace.internalCall(node.toName(), 
    false, CLASS, "createNode");
  return node;
 }

 private CimNodePathItem[] getNodePath(CimNode parent, 
         String name, String type)
  throws CimException {

  checkSanity();
  CimNodePathItem[] nodepath = ((CimExtendedChoiceTemplate)
   choicesForName(parent.getName())).pathFor(name);
  // With no registered path, a single item built from the requested name and type is used, so the
  // returned array is never empty.
  if (nodepath == null || nodepath.length == 0) {
   nodepath = new CimNodePathItem[1];
   nodepath[0] = new CimNodePathItem(name, type);
   if (cvTrace.cvTrcLvl)
    cvTrace.verboseInfo("Could not find path items for production "+
    parent.toName()+" to node "+name+" - using node itself.", CLASS,
    "getNodePath");
  }
  return nodepath;
 }

 /**
 * Method checks to see whether the class has already been 
 * run through and properly intialialized. If not, sets
 * up the trace, and the message handlers
 */
 private void checkSanity() throws CimException {

  // The state is static, so this setup runs once for all factory instances. The flag is set last,
  // so a failure in this method is retried.
  if (cvInitialized) return;
  synchronized (CimExtendedNodeFactory.class) {
  if (cvTrace == null) {
   cvTrace = CimExtendedTrace.getInstance(
    "cimparse.trc", 9);
   cvTrace.diagnostic("Initialize trace for "+cvPartInfo, 
                     CLASS,"checkSanity");
  }  
  if (cvMsgHandler == null) {
   cvMsgHandler = new CimMessageHandler("CimParserAccessMessages", 
            "com.ibm.cim.nls");
  }
  cvInitialized = true;
  }
 }

 private static volatile boolean cvInitialized = false;
 private static CimExtendedTrace cvTrace;
 private static CimMessageHandler cvMsgHandler;
 private static final String NOCHOICE = "CIMB1620";
 private static final String NOINDEX = "CIMB1621";
 private static final String NOPATH = "CIMB1622";
}
