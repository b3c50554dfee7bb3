package com.ibm.cim.bind.parser;

import com.ibm.cim.common.CimException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Defines a choice between different alternatives.
 * <p>
 * <p>
 */
public class CimExtendedChoiceTemplate extends CimExtendedTemplate {
static final String cvCopyright = "\nLicensed Materials - Property of Example Vendor\n" +
	"5694-A01\n" +
	"(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" +
	"US Government Users Restricted Rights - Use, duplication, or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with Example\n" +
	"Vendor.\n";

	static final String cvPartInfo = "$KW=@(#); " +
		"$FN=com/ibm/cim/bind/parser/CimExtendedChoiceTemplate.java; " +
		"$Ver=CIM00.01.00:31; $ChkD=2000/02/09 13:32:58; $EKW;";

	private Hashtable ivPathtable;
	private CimExtendedTemplate[] ivTemplateItems;

public CimExtendedChoiceTemplate(CimExtendedTemplate[] choices) {
	ivTemplateItems = choices;
	ivPathtable = new Hashtable();
}

public CimExtendedTemplate[] getChoices() {
	return ivTemplateItems;
}

public CimNodePathItem[] pathFor(String name) {
	return (CimNodePathItem[] ) ivPathtable.get(name);
}

	public void addPathFor(String name,CimNodePathItem[] pathItems) {
	ivPathtable.put(name,pathItems);
}

public Object clone() throws CloneNotSupportedException {
	CimExtendedChoiceTemplate itemlist = (CimExtendedChoiceTemplate) super.clone();
	itemlist.ivTemplateItems = new CimExtendedTemplate[ivTemplateItems.length];
	for (int i = 0; i < ivTemplateItems.length; i++) {
		itemlist.ivTemplateItems[i] = (CimExtendedTemplate) ivTemplateItems[i].clone();
	}
	return itemlist;
}

/**
 * Regenerates the node tree using the argument CimNode as a starting point
 * using parameters supplied by the template tree
 * and supplemented with the input argument.
 * <p>
 * Each alternative is tried in turn; if none yields output, the
 * alternatives are tried again by their type.
 *
 * @param node the CimNode from which to begin regeneration.
 * @param input the String regenerated so far
 * @param factory the factory or null to select default factory
 * @return the String to use for further regeneration.
 * @exception CimException was thrown if regeneration was not possible.
 * @exception CimNodeNotFoundException was thrown if regeneration was not possible
 * 		      as node was not found.
 */
public String regenerate(CimNode node, String input, CimExtendedNodeFactory factory)
	throws CimException, CimNodeNotFoundException {

	// Every return path below must decrement indent again, or later trace output stays shifted.
	indent++;
	print("Choice "+toString());
	print("input="+input);

	int i;
	String result=input;

	// first loop: try the choice out perfect
	for (i=0;i<ivTemplateItems.length;i++) {
		try {
			result=ivTemplateItems[i].regenerate(node, result,factory);
			// Success is judged only by a change in length against the original input. An
			// alternative whose output has the same length counts as a failure, but its output is
			// still carried into the next try.
			if (result.length()!=input.length()) {
				print("returning "+result);
				indent--;
				return result;
			}
		}
		catch (CimNodeNotFoundException e) { }
	}

	print("Warning: Choice could not be determined now try to find via type");

	// second loop: determine the element by its type
	for (i=0;i<ivTemplateItems.length;i++) {
		try {
			if (ivTemplateItems[i] instanceof CimExtendedSingleTemplate) {
				result=((CimExtendedSingleTemplate) ivTemplateItems[i]).regenerateType(node, result,factory);
				if (result.length()!=input.length()) {
					print("returning "+result);
					indent--;
					return result;
				}				
			} // end of if
		}
		catch (CimNodeNotFoundException e) { }
	}

	print("Warning: Choice could really not be determined");

	print("returning "+result);
	indent--;
	// If neither pass changed the length, the last result is returned and no exception is thrown.
	return result;
}

/**
 * Regenerates the node tree using the argument CimNode as a starting point
 * using parameters supplied by the template tree
 * and supplemented with the input argument Vector.
 * <p>
 * Each alternative is tried in turn; if none adds to the Vector, the
 * alternatives are tried again by their type.
 *
 * @param node the CimNode from which to begin regeneration.
 * @param result the regenereated object, must be called with empty Vector
 * @param factory the factory or null to select default factory
 * @exception CimException was thrown if regeneration was not possible.
 * @exception CimNodeNotFoundException was thrown if regeneration was not possible
 * 		             as node was not found.
 */
public void regenerateToVector(CimNode node, Vector result,CimExtendedNodeFactory factory)
	throws CimException, CimNodeNotFoundException {

	indent++;
	print("Choice "+toString());
	int i;

	// first loop: try the choice out perfect
	int oldsize=result.size();
	for (i=0;i<ivTemplateItems.length;i++) {
		try {
			ivTemplateItems[i].regenerateToVector(node, result,factory);
			if (result.size()!=oldsize) {
				print("returning ");
				indent--;
				return;
			}
		}
		catch (CimNodeNotFoundException e) { }
	}

	print("Warning: Choice could not be determined now try to find via type");

	// second loop: determine the element by its type
	for(i=0;i<ivTemplateItems.length;i++) {
		try {
			if (ivTemplateItems[i] instanceof CimExtendedSingleTemplate) {
				// The type is regenerated from an empty string, and any non-empty result is added
				// as one element.
				String type = ((CimExtendedSingleTemplate) ivTemplateItems[i]).regenerateType(node,"",factory);
				if (type.length()>0) {
					result.addElement(type);
					print("Adding type "+type);
					indent--;
					return;
				}
			} // end of if
		}
		catch (CimNodeNotFoundException e) { }
	}

	print("Warning: Choice could really not be determined");
	print("returning");
	indent--;
}

/**
 * The first alternative that yields a template wins, so the order of alternatives decides ties.
 */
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
 * Returns whether this choice contains a list.
 *
 * @return whether this choice contains a list.
 */
public boolean containsList() {
	for (int i=0;i<ivTemplateItems.length;i++) {
		if (ivTemplateItems[i] instanceof CimExtendedListTemplate) {
			return true;
		}
	}	
	return false;
}

/**
 * Returns the maximum number of nodes in the sublevel of this node
 *
 * @param node the CimNode to be checked
 * @param num the recursive counter
 * @return the maximum number of nodes, or -1 if unlimited
 */
public int getMax(CimNode node, int num) {

	// Each matching single alternative adds one, and -1 (unlimited) stays -1. Other alternatives
	// recurse with the running count. Example: num 2 with two matching single alternatives gives
	// 4.
	int result=num;

	for (int i=0;i<ivTemplateItems.length;i++) {
		if (ivTemplateItems[i] instanceof CimExtendedSingleTemplate) {
			if (ivTemplateItems[i].getSingleTemplateForNode( node)!=null) {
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
 * @return the object returned by the first alternative, or null
 */
public Object createSubNodes(CimNode node,CimExtendedNodeFactory factory) throws CimException {

	Object result=null;
	// Only the first alternative creates sub nodes, and an empty choice returns null.
	if(ivTemplateItems.length>0) {
		Object tmp=ivTemplateItems[0].createSubNodes(node,factory);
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
	// Example: "{3S,L,C,}" for three alternatives. A kind not listed adds only the comma.
	String result= "{"+ivTemplateItems.length;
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
