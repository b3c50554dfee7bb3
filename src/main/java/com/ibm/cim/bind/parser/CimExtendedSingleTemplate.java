package com.ibm.cim.bind.parser;

import com.ibm.cim.common.CimException;

import java.util.Vector;

/**
* Single template objects 
* holds one element of a cim object file statement 
* Elements can hold any one of these types:
* <br> TOKEN: describes a element of a production
* that is part of the object language, e.g. the ":-" of a rule
* <br> HINT: describes an element of a production 
* that marks critical relationships inside a production.
* <br>   e.g. <br>&nbsp&nbsp FORMAT <- "#" name </br>
* <br> In this production the hint name is used to differentiate
* between different formats of hint (e.g. there may be other hint
* productions like TYPEHINT, ASSERTION, etc.)
* <br> NODE: describes an element of a production that represents
* a node to be separately bound into the object graph when
* the cim object file is parsed.
*/
public class CimExtendedSingleTemplate extends 
     CimExtendedTemplate
{

 /**
 * Indicates that the template object describes 
 * a java token, which is part of the object language, 
 * e.g. : in "assertion :-"
 */
 public static final int TOKEN = 0;

 /**
 * Indicates that the template object describes a 
 * sub-production of the production that it is a part of, 
 * i.e. it refers to another node down the tree of nodes 
 * formed by parsing the input file. 
 * <br>This type is also combined with hints,
 * as a hint node becomes a mandatory node.
 */
 public static final int NODE = 1;

 /**
 * Indicates that this is a node that is non-critical
 * to the intepretation of the object model (e.g. association
   hints that provide relationship to object names)
 */
 public static final int HINT = 2;


 private boolean ivValue;
 private int ivType;
 private String ivName;
 private String ivTypeName;
 private boolean ivMandatory;

 /**
 * Constructor that takes a type, a name, a typename,
 * a value indicator and a hint indicator. The value flag is typically 
 * set on production within the object language 
 * description file that represent the actual value 
 * being described by the node and parsed between
 * the apstrophe marks
 */
 public CimExtendedSingleTemplate(int type, String name,
         String typename, boolean isValue, boolean hint) {

  init(type, name, typename, isValue, hint);
 }

 /**
 * Constructor that takes a type, a name, a typename,
 * and a value indicator. The value flag is typically 
 * set on production within the object language 
 * description file that represent the actual value 
 * being described by the node and parsed between
 * the apstrophe marks
 */
 public CimExtendedSingleTemplate(int type, String name,
            String typename, boolean isValue) {

  init(type, name, typename, isValue, false);
 }


 /**
 * constructor that takes a type, name and typename
 * of template.  This automatically sets the value
 * indicator and the hint indicator to false.
 */
 public CimExtendedSingleTemplate(int type, String name,
                String typename) {

  init(type, name, typename, false, false);
 }

 /**
 * Constructor that takes a type, name, value indicator
 * and hint indicator. It takes
 * the name to be equivalent to the typename of the
 * node
 */
 public CimExtendedSingleTemplate(int type, String name,
             boolean isValue, boolean hint) {

  init(type, name, name, isValue, hint);
 }

 /**
 * Constructor that takes a type, name and value indicator.
 * It takes the name to be equivalent to the typename of the
 * node
 */
 public CimExtendedSingleTemplate(int type, String name,
             boolean isValue) {

  init(type, name, name, isValue, false);
 }

 /**
 * Constructor that takes a type and name
 * of template.  This automatically sets
 * the value indicator to false. It takes
 * the name to be equivalent to the typename of the
 * node
 */
 public CimExtendedSingleTemplate(int type, String name) {

  init(type, name, name, false, false);
 }

 /**
 * Returns the type of the template (TOKEN, NODE or HINT)
 */
 public int type() {
  return ivType;
 }

 /**
 * A mandatory node is always regenerated - typically
   a value or a critical hint
 */
 public boolean isMandatory() {
  return ivMandatory;
 }

 /**
 * Returns the name of the template. If it's a TOKEN, it has a
 * java tokens string such as "," or ":-".
 * A hint just has a hint name, which matches the production name
 * it represents, e.g. for a production "# FORMAT <- name" it has a 
 * name of FORMAT.
 */
 public String name() {
  return ivName;
 }

 /**
 * Returns the type name of the template.
 */
 public String typename() {
  return ivTypeName;
 }

 /**
 *  Returns whether this is a value piece or not
 */
 public boolean isValue() {
   return ivValue;
 }

 /**
  * Only a hint NODE becomes mandatory. A hint of any other type is stored as HINT whatever type
  * was passed. For example, (TOKEN, ",", hint=true) gives HINT, and (NODE, "FORMAT", hint=true)
  * gives a mandatory NODE.
  */
 private void init(int type, String name, String typename,
     boolean isValue, boolean hint) {
  ivMandatory = false;
  if (hint) {
   // a hint that isn't a NODE becomes a HINT; a hint NODE is mandatory
   if ( type != NODE) { 
    ivType = HINT;
             }
             else {
    ivMandatory = true;
    ivType = type;
   }
  } else {
   ivType = type;
  }
  ivTypeName = typename;
  ivName = name;
  ivValue = isValue;
 }


 /**
 * Regenerate a single node starting at this template - if a node, 
   find the child of the given node with the template's type name,
   otherwise return the input unchanged.
 * @param node The node to look in
 * @param input The input string to append to
 * @param factory The nodefactory with which to regenerate
 * @return The string with any updates appended to it
 */
 public String regenerateType(CimNode node, String input, 
         CimExtendedNodeFactory factory)
  throws CimException, CimNodeNotFoundException {

  // indent is static and shared. Every exit path must undo this increment, including the one that
  // throws.
  indent++;
  print("Single"+toString());
  print("input="+input);
  String result = input;
  // The child is found by type name, not by this template. Token, hint and value templates leave
  // the input unchanged here.
  if (type() == NODE) {
   CimNode subnode = node.getChildForType(typename());
   if (subnode == null) {
     print("Node with type "+typename()+" not found");
     // Indentation is restored before throwing so later trace output is not shifted.
     indent--;
     throw new CimNodeNotFoundException(name()+"("+typename()+")");
   }
   print("found "+subnode.getName());
   result += subnode.internRegenerate(factory);
  } 
  print("returning "+result);
  indent--;
  return result;
 }



 /**
 * Regenerate a single node starting at this template - if a node, 
   find the corresponding node in the given node, otherwise just regenerate the 
   value. Also runs for tokens.
 * @param node The node to look in
 * @param input The input string to append to
 * @param factory The nodefactory with which to regenerate
 * @return The string with any updates appended to it
 */
 public String regenerate(CimNode node, String input, 
         CimExtendedNodeFactory factory)
  throws CimException, CimNodeNotFoundException {

  indent++;
  print("Single"+toString());
  print("input="+input);
  String result = input;
  if (type() == NODE) {
   // Unlike regenerateType, the child is matched by this template.
   CimNode subnode = node.getChildForTemplate(this);
   if (subnode == null) {
     print("Node "+name()+" not found");
     indent--;
     throw new CimNodeNotFoundException(name()+"("+typename()+")");
   }
   print("found "+subnode.getName());
   result += subnode.internRegenerate(factory);
  } else {
         // The value check comes before the type check. A value template writes the given node's
         // own value, never its name, even when it is a TOKEN or HINT.
         if (isValue()) 
    result += node.regenerateValue();
                else if ( type() == HINT || type() == TOKEN ) {
                        print ("regenerating token or hint, name=" + ivName + ", type=" + ivTypeName );
    result+= name();
                }
  }
  print("returning "+result);
  indent--;
  return result;
 } 

 /**
 * Regenerate this node starting at this template to offset values
 * @param node The node to look in
 * @param result The vector to add strings to
 * @param factory The factory with which to regenerate
 */
 public void regenerateToVector(CimNode node, Vector result, 
         CimExtendedNodeFactory factory)
  throws CimException, CimNodeNotFoundException {

  indent++;
  print("Single"+toString());
  // Values, tokens and hints add one element each. A NODE passes the same vector down to its
  // child, which appends its own elements in order.
  if (type() == NODE) {
   CimNode subnode = node.getChildForTemplate(this);
   if (subnode == null) {
    print("Node "+name()+" not found");
    indent--;
    throw new CimNodeNotFoundException(name()+"("+typename()+")");
   }
   print("found "+subnode.getName());
   subnode.regenerateToVector(
    factory, result);
  } else {
   if (isValue()) {
    result.addElement(node.regenerateValue());
   } else if ( type() == HINT || type() == TOKEN) {
    print ("regenerating token or hint, name=" + ivName + ", type=" + ivTypeName );
    result.addElement(name());
   }
  }
  print("returning ");
  indent--;
 } 

 /**
  * See superclass 
  */
 public CimExtendedSingleTemplate 
  getSingleTemplateForNode(CimNode node) {

  // Only NODE templates match, and only by name; a TOKEN or HINT with the same name returns null.
  if (name().equals(node.getName()) &&
      type() == NODE) return this;
  else return null;
 }

 /**
 * Create a subnode 
   either as a node, or a value if this was a formatted value.
 * @param parent The parent node to add subnode to
 * @param factory The nodefactory with which to create
 * @return The new value, if this is a value, or null if not.
 */
 public Object createSubNodes(CimNode parent, CimExtendedNodeFactory factory)
  throws CimException {

  Object result = null;
  // Only value or mandatory templates create anything. Optional nodes and plain tokens return null
  // and leave the tree unchanged.
  if (isValue() || isMandatory()) {
   if (type() == NODE) {
    print("Adding hint or value node");
    CimNode newnode = factory.createNode(name(), typename(), parent);
    // A mandatory hint node is still added to parent but returns null, because only values are
    // returned.
    if (isValue())  result = newnode;   
   } else {
    // A non-NODE value returns this fixed string; no node is created for it.
    if (isValue()) result = "## value not set ##";   // placeholder so the value is not null
   }
  }
  return result;
 }

 public CimNode searchSubNode(CimNode node) {

  // Non-NODE templates return null without searching the children.
  if (type() == NODE) {
   CimNode n = node.getChildForTemplate(this);
   if (n != null)
    print("Found optional node "+n.getName());
   return n;
  } else 
   return null;
 }

 /**
 * return a string showing the main parts of this CimExtendedSingleTemplate
 */
 public String toString() {
  // For example, a hint node named FORMAT prints as "S: 1, FORMAT, false, FORMAT".
  String result = "S: "+type()+", "+name()+", "+isValue()+", "+typename();
  return result;
 }
}
