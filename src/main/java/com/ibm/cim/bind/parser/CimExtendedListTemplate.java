package com.ibm.cim.bind.parser;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Vector;

/**
 * Defines a sequence of templates for an extended grammar definition
 * <p>
 * <p>
 */
public class CimExtendedListTemplate extends CimExtendedTemplate {
  /**
   * A value of -1 means unlimited.
   */
  private int ivMin;
  private int ivMax;
  private CimExtendedTemplate[] ivTemplateItems;

public CimExtendedListTemplate(int min, int max, CimExtendedTemplate[] items)
{
	ivMin = min;
	ivMax = max;
	ivTemplateItems = items;
}

/**
 * Returns the minimum number of times the list must occur.
 *
 * @return the minimum number of times the list must occur.
 */
public int min() {
	return ivMin;
}

/**
 * Returns the maximum number of times the list may occur.
 *
 * @return the maximum number of times the list may occur, or -1 if unlimited
 */
public int max() {
	return ivMax;
}

/**
 * Returns the set of templates that comprise this list.
 *
 * @return the set of templates that comprise this list.
 */
public CimExtendedTemplate[] getTemplates() {
	return ivTemplateItems;
}

/**
 * Each item is cloned so the copy's list can be changed without affecting the original.
 */
public Object clone() throws CloneNotSupportedException {
	CimExtendedListTemplate itemlist = (CimExtendedListTemplate) super.clone();
	itemlist.ivTemplateItems = new CimExtendedTemplate[ivTemplateItems.length];
	for (int i = 0; i < ivTemplateItems.length; i++) {
		itemlist.ivTemplateItems[i] = (CimExtendedTemplate) ivTemplateItems[i].clone();
	}
	return itemlist;
}

// Internal method to count the number of "complex" nodes in the list:
// sub lists and single templates of node type.
private int numNodes() {
	// Only sub lists and single templates whose type() is 1 are counted. Choices are never
	// counted.
	int num = 0;

	for (int i = 0; i < ivTemplateItems.length; i++) {
		if (ivTemplateItems[i] instanceof CimExtendedListTemplate) {
			num++;
		} else if (ivTemplateItems[i] instanceof CimExtendedSingleTemplate) {
			int type = ((CimExtendedSingleTemplate) ivTemplateItems[i]).type();
			if (type == 1) num++;
		}  
	}

	return num;
}

// Locate the item in the list of items.
// @return the index into the array items where the item occurs or -1 for not found.

private int locate(CimExtendedTemplate[] items, CimExtendedTemplate item) {
	// Only single templates can match, by equal type, name and typename. Any other kind of item
	// always gives -1.
	for (int i = 0; i < items.length; i++) {
		if ((item instanceof CimExtendedSingleTemplate) && (items[i] instanceof CimExtendedSingleTemplate)) {
			CimExtendedSingleTemplate t1 = (CimExtendedSingleTemplate) item;
			CimExtendedSingleTemplate t2 = (CimExtendedSingleTemplate) items[i];
			if ((t1.type() == t2.type()) &&
				(t1.name().equals(t2.name())) &&
				(t1.typename().equals(t2.typename())))
			return i;
		}
	}

	return -1;
}

/**
 * Regenerates the node tree using the argument CimNode as a starting point
 * using parameters supplied by the template tree
 * and supplemented with the input argument.
 * <p>
 * The templates of the list are processed in turn, repeatedly if the
 * list may occur more than once.
 *
 * @param node the CimNode from which to begin regeneration.
 * @param input the parse information object to use if needed to supplement
 *              the template parameters.
 * @param factory the factory or null to select default factory
 * @return the String to use for further regeneration.
 * @exception CimException is thrown if regeneration was not possible.
 */
public String regenerate(CimNode node, String input,CimExtendedNodeFactory factory) throws CimException {
	int i;
	boolean end=false;
	boolean found=false;

	indent++;
	print("List "+toString());
	print("input="+input);

	String result=input;

	CimNode child = null;
	// The loop repeats only when max is not 1. It ends when no sub node is found, or when a
	// template reports a missing node.
	do {
	   	// Test if we have to walk this list, if min=1 and max=1, always execute
		// this means that the template is in any case included
		if (min()!=1 || max()!=1) {
	    	// Look for a sub node; if none exists the list is optional
			// and can be skipped
			CimNode tmp = searchSubNode(node);
			if (tmp==null) {
				// A missing required node is traced with message CIMB1626 but not thrown. The
				// caller gets the result unchanged.
				if (min()!=0 && !found) {
                   	// Trace the missing required sub node as an exception
					print("Error: required sub node for node "+node+" does not exist");
					String[] fillin = new String[1];
					fillin[0] = node.getName()+"("+node.toString()+")";
					indent--;
					CimException e=new CimException(CimNode.getMessageHandler().getCimMessage("CIMB1626",fillin));
					// A failure to open this trace propagates as CimException.
					CimExtendedTrace trace = CimExtendedTrace.getInstance("test.trc", 9);
					if (trace!=null)
						trace.traceException(e);
					return result;
				}
				// indent is decremented before the print here, unlike the normal exit at the end.
				indent--;
				print("returning "+result);
				return result;
			}
		}

      	try {
		  	// Templates run in order, each receiving the previous one's output.
		  	for(i=0;i<ivTemplateItems.length && child==null;i++) {
     		 	print("Processing template "+ivTemplateItems[i]);
		      	result=ivTemplateItems[i].regenerate(node, result,factory);
		  	}
			// After one complete pass the list has occurred once. Later missing nodes are then not
			// treated as required-node errors.
			found=true;
		}
		catch (CimNodeNotFoundException e) {
			print("Node not found");
			if (!found && min()!=0) {
				CimExtendedTrace trace = CimExtendedTrace.getInstance("test.trc", 9);
				if (trace!=null) {
					trace.diagnostic(
					"Warning: required node not found ("+e.getMessage()+"); the following exception does not need to be an error:",
					"CimExtendedListTemplate","regenerate");
    				trace.traceException(e);
				}
				print("Error: required node not found ("+e.getMessage()+")");
			}
			end=true;
		}
		// With max 1 the list runs exactly once, whatever happened above.
		if (max()==1) end=true;
	} while (!end);

	print("returning "+result);
	indent--;
	return result;
}

/**
 * Regenerates the node tree using the argument CimNode as a starting point
 * using parameters supplied by the template tree
 * and supplemented with the input argument Vector.
 * <p>
 * The templates of the list are processed in turn, repeatedly if the
 * list may occur more than once.
 *
 * @param node the CimNode from which to begin regeneration.
 * @param result the Vector receiving the regenerated objects
 * @param factory the factory or null to select default factory
 * @exception CimException is thrown if regeneration was not possible.
 */
public void regenerateToVector(CimNode node, Vector result,CimExtendedNodeFactory factory) throws CimException 
{
	int i;
	boolean end=false;
	boolean found=false;

	indent++;
	print("List "+toString());
	CimNode child = null;
	do {
    	// Test if we have to walk this list, if min=1 and max=1, always execute
		// this means that the template is in any case included
		if (min()!=1 || max()!=1) {
	    	// Look for a sub node; if none exists the list is optional
			// and can be skipped
			CimNode tmp = searchSubNode(node);
			if (tmp==null) {
				// Same rule as in regenerate: the CIMB1626 error is only traced, and the vector is
				// left as is.
				if (min()!=0 && !found) {
                	// Trace the missing required sub node as an exception
					print("Error: required sub node for node "+node+" does not exist");
					String[] fillin = new String[1];
					fillin[0] = node.getName()+"("+node.toString()+")";
					indent--;
					CimException e=new CimException(CimNode.getMessageHandler().getCimMessage("CIMB1626",fillin));
					CimExtendedTrace trace = CimExtendedTrace.getInstance("test.trc", 9);
					if (trace!=null)
						trace.traceException(e);
					return;
				}
				indent--;
				print("returning ");
				return;
			}
		}

      	try {
			for(i=0;i<ivTemplateItems.length && child==null;i++) {
	 		 	print("Processing template "+ivTemplateItems[i]);
				// Each template appends to the same vector, so elements added before a failure in
				// this pass remain.
				ivTemplateItems[i].regenerateToVector(node,result,factory);
			}
			found=true;
		}
		catch (CimNodeNotFoundException e) {
			print("Node not found");
	    	if (!found && min()!=0) {
				CimExtendedTrace trace = CimExtendedTrace.getInstance("test.trc", 9);
				if (trace!=null) {
					trace.diagnostic(
					"Warning: required node not found ("+e.getMessage()+"); the following exception does not need to be an error:",
					"CimExtendedListTemplate","regenerate");
    				trace.traceException(e);
				}
				print("Error: required node not found");
			}

			end=true;
		}
		// With max 1 the list runs exactly once.
		if (max()==1) end=true;
	} while (!end);

	print("returning ");
	indent--;
}

public CimExtendedSingleTemplate getSingleTemplateForNode(CimNode node) {
	CimExtendedSingleTemplate result=null;
	for (int i=0;i<ivTemplateItems.length;i++) {
		result=ivTemplateItems[i].getSingleTemplateForNode(node);
		if (result!=null) {
			return result;
		}
	}
	return result;
}

/**
 * Returns the maximum number of nodes in the sublevel of this node
 *
 * @param node the CimNode to be checked
 * @param num the recursive counter
 * @return the maximum number of nodes, or -1 if unlimited
 */
public int getMax(CimNode node, int num) {

	int result=num;

	for (int i=0;i<ivTemplateItems.length;i++) {
		if (ivTemplateItems[i] instanceof CimExtendedSingleTemplate) {
			// A matching single item in a list with unlimited max makes the whole count -1 at
			// once. Otherwise max does not multiply the count. Example: num 0, max 3 and two
			// matching single items give 2.
			if (ivTemplateItems[i].getSingleTemplateForNode( node)!=null) {
				// unlimited cardinality
				if (max()==-1) return -1;
				if (result!=-1) result++;
			}
		} // end of if
		else result=ivTemplateItems[i].getMax(node,result);
	} // end of for

	return result;
}

// Support methods for generator

/**
 * Create the subnodes to the node
 *
 * @param node the <code>CimNode</code> to be used as parent
 * @param factory the Factory
 * @return the last non-null object returned by the sub templates, or null
 */
public Object createSubNodes(CimNode node,CimExtendedNodeFactory factory) throws CimException {

	Object result=null;
	// Every item creates its sub nodes in order, and the last non-null object is returned.
	for(int i=0;i<ivTemplateItems.length;i++) {
   		Object tmp=ivTemplateItems[i].createSubNodes(node,factory);
   		if (tmp!=null) {
	   		result=tmp;
    	}
	}

	return result;
}

/**
 * Searches the subnode to the node
 *
 * @param node the <code>CimNode</code> to be used as parent
 * @return the subnode or null if no subnode found
 */
public CimNode searchSubNode(CimNode node) {

	CimNode result=null;
	for(int i=0;i<ivTemplateItems.length;i++) {
		result=ivTemplateItems[i].searchSubNode(node);
		if (result!=null) {
	   		return result;
    	}
	}

	return result;
}

/*
 * Returns a String for debugging the contents of this object.
 *
 * @return The String being used for debugging.
 */
public String toString() {
	// Example: "{2,(0,-1) S,L,}" for two items, min 0 and unlimited max.
	String result= "{"+ivTemplateItems.length+",("+min()+","+max()+") ";
	for (int i = 0; i < ivTemplateItems.length; i++) {
		if (ivTemplateItems[i] instanceof CimExtendedSingleTemplate) result+="S";
		else if (ivTemplateItems[i] instanceof CimExtendedListTemplate) result+="L";
		else if (ivTemplateItems[i] instanceof CimExtendedChoiceTemplate) result+="C";
		result+=",";
	}
	result+="}";
	return result;
}


}
