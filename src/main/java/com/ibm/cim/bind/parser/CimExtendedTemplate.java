package com.ibm.cim.bind.parser;

import com.ibm.cim.common.CimException;

import java.util.Vector;

/**
* Template objects 
* Template objects describe how to parse and regenerate objects
*/

public abstract class CimExtendedTemplate 
              extends CimTemplate
              implements Cloneable
{
 
 /**
 * Public clone for templates
 */
 public Object clone() throws CloneNotSupportedException {
  // Object.clone gives a field-by-field copy. A subclass holding arrays or other templates must
  // copy them itself, or the clone will share them.
  return super.clone();
 }


 /**
 * Return the regenerated string of this node that starts at
   this template.
 * @param input The initial string for this template, returned
   unchanged by default
 */
 public String regenerate(CimNode node, String input, 
         CimExtendedNodeFactory factory)
   throws CimException, CimNodeNotFoundException {
  // By default a template adds nothing and returns the input unchanged.
  return input;
 }


 /**
 * Add the regenerated list of strings to the given vector, starting at
   this template.
 * @param vect The vector to add strings to
 * @param factory The node factory being used 
 */
 public void regenerateToVector(CimNode node, Vector vect, 
         CimExtendedNodeFactory factory)
   throws CimException, CimNodeNotFoundException {
 }


 /**
 * Return the single template for this node
 * @param node The node to find the template for
 * @return The found template
 * (If not found, returns null)
 */
 public CimExtendedSingleTemplate getSingleTemplateForNode(
  CimNode node) {

  return null;
 }


 /**
 * Return the maximum number of children of production in the
 * template of this class, starting at this template position,
 * that may be added 
 * @param node The node to add nodes to
 * @return The maximum number of nodes to add
 */
 public int getMax(CimNode node) {

  // Counting starts from zero.
  return getMax(node, 0);
 }


 /**
 * Return the maximum number of children of production in the
 * template of this class, starting at this template position,
 * that may be added
 * @param node The node to add nodes to
 * @param num The starting count
 * @return The maximum number of nodes to add
 */
 public int getMax(CimNode node, int num) {

  // The base template allows no children to be added.
  return 0;
 }


 /**
 * Create a node within the production of this template
 * @param node The node to add node(s) to
 * @param factory The nodefactory with which to create the node
 * @return The node created or value that was created
 */
 public Object createSubNodes(CimNode node, CimExtendedNodeFactory factory)
  throws CimException {

  return null;
 }


 /**
 * return the next node in this template, 
   starting at this template position
 * @param node The node to see if in node
 * @return The node if found, or null if not
 */
 public CimNode searchSubNode(CimNode node) {
  return null;
 }

 /**
  * Output goes to standard output only while TRACE is set, indented by one space per indent level.
  */
 void print(String prefix) {
  if (TRACE) {
   int i;
   for (i=0;i < indent; i++) 
    System.out.print(" ");
   System.out.println(prefix);
  }
 }
 /**
  * Shared by every template. Regenerate methods raise it on entry and lower it on exit, so a
  * missed decrement shifts all later trace lines.
  */
 static int indent = 0;
 public static boolean TRACE = false;

}
