/*
 * Parse-tree node that keeps its source text as an ordered list of tokens and child nodes, and
 * maps those items onto a choice template from a node factory so the tree can be edited and
 * written back out as text. When a parsed node gets its template, setNodeTemplate chooses one
 * alternative and matches the existing text items to its single or list templates. A node with no
 * text items is treated as generated and gets static tokens and required children from the
 * template instead. addChildNode places a new child in the template slot whose name matches, and
 * removeFromParent clears that slot and repairs the parent. regenerate and regenerateToVector walk
 * the text items depth-first to produce the text, while trace and message handler are static, set
 * up by the first constructor and required by checkSanity before most operations.
 */
package com.ibm.cim.bind.parser;

import com.ibm.cim.bind.CimResourceNode;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Each child is held twice: in the children array for tree navigation and in ivTextItems for text
 * order, and most edits below update both so they stay in step.
 */
public class CimSimpleNode extends CimNode implements Node, CimResourceNode {

	static final String cvCopyright=
		"\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor Inc. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor\nInc.\n";

	static final String cvPartInfo = "$KW=@(#); $FN=com/ibm/cim/bind/parser/CimSimpleNode.java; $Ver=CIM00.01.00u:19; $ChkD=2000/10/16 14:31:17; $EKW;";

	protected Node       parent;
	/**
	 * Replaced by a new array on each insert or delete rather than resized in place; jjtAddChild
	 * can leave null gaps when given an index past the end.
	 */
	protected Node[]     children;
	
	
	/**
	 * Attaches node at the template slot whose name matches it and returns the node that occupies
	 * that slot. That is the passed node when it was inserted, and the earlier occupant when the
	 * slot was already filled, so callers can compare the result with the argument. Fails with
	 * INVALIDNODE when no slot matches and with IMPOSSIBLECODE when no alternative of the choice
	 * template is selected.
	 */
	public CimNode addChildNode(CimNode node, CimNodeFactory factory) throws CimException {
		final String METHOD = "addChildNode";
		
		checkSanity();
		if (cvTrace.cvTrcLvl) {
			cvTrace.internalCall( node.toName()+","+factory, true, CLASS, METHOD);
		}
		if (cvTrace.cvTrcLvl) {
			cvTrace.verboseInfo("Adding node to "+toName() ,CLASS,METHOD);
		}	
		// A node whose template was never set, for example one emptied by rebuild, fetches its
		// choice template from the factory by its own name; since rebuild also empties the text
		// items, setNodeTemplate then treats it as generated.
		if ( ivTemplate == null ) { // the template was not initialized...
			setNodeTemplate((CimChoiceTemplate)factory.choicesForName(ivName),factory);
		}
		if ( ivTemplate.getInstance() == null ) { // no template instance set?
			// Choosing the alternative from the incoming child is done only for generated nodes
			// with more than one choice; any other node still lacking a chosen alternative is
			// rejected here.
			if ( ivTemplate.getChoices().length <= 1 || ivGenerated == false) {
				if (cvTrace.cvTrcLvl) {
					cvTrace.diagnostic("ATTENTION: Template instance is missing for "+toName(),
							CLASS,METHOD);
				}
				throw new CimException(cvMsgHandler.getCimMessage(IMPOSSIBLECODE,new String[]{}));
			}
			// generated node with several choices: pick the choice named like the new child
			for ( int i=0; i < ivTemplate.getChoices().length; i++ ) {
				// Only type 1 choices are compared, by name against the new child, and the first
				// match becomes the chosen alternative.
				CimSingleTemplate t = (CimSingleTemplate) ivTemplate.getChoices()[i];
				if ( t.type()==1 && 
					 node.ivName.equals(t.name())) {
					cvTrace.information("INFORMATION: template for choice was set: name="+t.name(),CLASS,METHOD);
					ivTemplate.setInstance(t);
					break;
				}
			}
			// If no choice matched, execution still continues: the null instance is neither a
			// single nor a list template, so the final else branch throws IMPOSSIBLECODE.
			if ( ivTemplate.getInstance() == null ) { // still no template instance set?
				if (cvTrace.cvTrcLvl) {
					cvTrace.diagnostic("WARNING: Template instance was not set for "+toName(),
							CLASS,METHOD);
				}
			}
		}
		if ( ivTemplate.getInstance() instanceof CimSingleTemplate ) {
			CimSingleTemplate t = (CimSingleTemplate) ivTemplate.getInstance();
			// A single alternative accepts only a type 1 slot with the same name as the node;
			// anything else is reported as an invalid insertion.
			if ( t.type()==1 && 
				 t.name().equals(node.getName())) {
				// An empty slot receives the node; a filled slot is left as it is and its current
				// occupant is returned below.
				if (t.instance()==null) {
					addNodeForTemplate((CimSimpleNode)node,t);
					if (cvTrace.cvTrcLvl) {
						cvTrace.verboseInfo("Inserted single node "+node.toName(),
							CLASS,METHOD);
					}
				} else {
					if (cvTrace.cvTrcLvl) {
						cvTrace.verboseInfo("No insertion - node "+node.toName()+" already there!",
                                CLASS,METHOD);
					}
				}
				if (cvTrace.cvTrcLvl) {
					cvTrace.internalCall( t.instance().toString(), false,  CLASS, METHOD );
				}
				return (CimSimpleNode)t.instance();
			} else {
				if (cvTrace.cvTrcLvl) {
					cvTrace.diagnostic("No insertion possible - invalid insertion; node name="
						+node.toName()+", template name=" + t.name()+", template type="+t.type() 
						,CLASS,METHOD);
				}
				if (cvTrace.cvTrcLvl) {
					cvTrace.internalCall( node.toName(), false,  CLASS, METHOD );
				}
				throw new CimException(cvMsgHandler.getCimMessage(INVALIDNODE,new String[]{
					node.toName(), toName()}));	
			}

		} else if ( ivTemplate.getInstance() instanceof CimListTemplate ) {
			// For a list alternative the slot is searched recursively through nested lists,
			// possibly adding new instance groups; null means no template of that name exists
			// anywhere in the list.
			CimSimpleNode retNode = tryTemplateList((CimListTemplate)ivTemplate.getInstance(),factory,(CimSimpleNode)node);
			if ( retNode == null ) {
				if (cvTrace.cvTrcLvl) {
					cvTrace.diagnostic("No insertion point found for "+node.toName(),
						CLASS,METHOD);
				}
				if (cvTrace.cvTrcLvl) {
					cvTrace.internalCall( null, false,  CLASS, METHOD  );
				}
				throw new CimException(cvMsgHandler.getCimMessage(INVALIDNODE,new String[]{
					node.toName(), toName()}));
			}
			if (cvTrace.cvTrcLvl) {
				cvTrace.internalCall( retNode.toName(), false, CLASS, METHOD );
			}
			return retNode;	
		} else {
			if (cvTrace.cvTrcLvl) {
				cvTrace.diagnostic("ATTENTION: Invalid branch!", CLASS, METHOD);
			}
			if (cvTrace.cvTrcLvl) {
				cvTrace.internalCall( node.toName(), false,  CLASS, METHOD  );
			}
			throw new CimException(cvMsgHandler.getCimMessage(IMPOSSIBLECODE,new String[]{}));
		}
	}

	/**
	 * Detaches this node from its parent: clears the parent's template slot that held it and
	 * removes it from the parent's text items and children. It then rebuilds the parent, removes
	 * an emptied SkipNode parent as well, or strips the node from the nearest ancestor whose text
	 * items contain it. Afterwards this node has no parent, children, text, template or name.
	 */
	public void removeFromParent(CimNodeFactory factory) throws CimException {
		final String METHOD =  "removeFromParent";
		checkSanity();
		CimSimpleNode parentNode = (CimSimpleNode) parent;
		if (cvTrace.cvTrcLvl) {
			cvTrace.internalCall(toName()+","+(parentNode==null ? null : parentNode.toName()), true, CLASS, METHOD);
		}
		// A root node returns at once and keeps all of its own state.
		if ( parentNode == null ) {
			if (cvTrace.cvTrcLvl) {
				cvTrace.internalCall(null, false, CLASS, METHOD);
			}
			if (cvTrace.cvTrcLvl) {
				cvTrace.information("Node "+toName()+" has no parent - continue." ,CLASS,METHOD);
			}
			return;
		}
		if ( parentNode.ivTemplate == null ) {
			if (cvTrace.cvTrcLvl) {
				cvTrace.verboseInfo("The parent "+parentNode+" of "+toName()+" contains no template." ,CLASS,METHOD);
			}
		} else {
			// The slot holding this node is found directly for a single alternative and by a
			// depth-first search for a list alternative; finding no slot is tolerated and only
			// logged.
			CimSingleTemplate t = null;
			if ( parentNode.ivTemplate.getInstance() instanceof CimSingleTemplate ) {
				t = (CimSingleTemplate)parentNode.ivTemplate.getInstance();
			} else if ( parentNode.ivTemplate.getInstance() instanceof CimListTemplate ) {
				t = locateTemplateForNode((CimListTemplate)parentNode.ivTemplate.getInstance(),this);
			}
			if ( t == null ) { 
				if (cvTrace.cvTrcLvl) {
					cvTrace.information("No template found in parent for "+toName(), CLASS, METHOD);	
				}
			} else if (t.instance()!=this) {
				if (cvTrace.cvTrcLvl) {
					cvTrace.diagnostic("ATTENTION: template instance mismatch for "+toName(), CLASS, METHOD);	
				}
				// A slot that holds a different node means the template mapping and the tree
				// disagree, so nothing is removed.
				throw new CimException(cvMsgHandler.getCimMessage(INVALIDTEMPLATE,new String[]{parentNode.toName(),toName()}));
			} else {
				t.setInstance(null);
			}
		}
		// delete node from parent's text items
		if ( parentNode.ivValueIndex != -1 && parentNode.ivTextItems.elementAt(parentNode.ivValueIndex)==this ) {
			// Cleared first so the parent's value index does not keep pointing at the node being
			// removed.
			parentNode.ivValueIndex=-1;
		}
		// Records whether the parent itself held this node as text, which decides how the parent
		// is repaired below.
		boolean ownText = parentNode.ivTextItems.removeElement(this);
		parentNode.deleteChild(this);
		// rebuild the parent's children to map them to templates and reattach them; a node whose
		// text stands in an ancestor's text items (not the parent's) leaves them there, and the
		// parent keeps writing only the nodes it holds as text
		if ( !ownText ) {
			// The loop condition performs the removal: it climbs until an ancestor's removeElement
			// succeeds or the root is passed, so the body is empty.
			for (CimSimpleNode a = (CimSimpleNode) parentNode.parent; a != null && !a.ivTextItems.removeElement(this); a = (CimSimpleNode) a.parent) {
			}
		} else if ( parentNode.toString().equals("SkipNode") && parentNode.jjtGetNumChildren() == 0 ) {
			// A parent whose toString is SkipNode and that has no children left is removed in
			// turn, which can repeat up the tree.
			parentNode.removeFromParent(factory);
		} else {
			// Any other parent re-inserts its remaining children so its text items and template
			// slots are regenerated without this node.
			parentNode.rebuild(factory);
		}
			
		// Cleared last because the steps above still need the parent link and this node's
		// identity.
		parent = null;
		children = null;
		ivTextItems.removeAllElements();
		ivTemplate=null;
		ivName=null;
		if (cvTrace.cvTrcLvl) {
			cvTrace.internalCall(null, false, CLASS, METHOD);
		}
	}
	
	/**
	 * Drops this node's text, children and template and adds each former child back through
	 * addChildNode, so the template is fetched again and, with no text items left, static content
	 * is recreated from it. With no former children the node ends with empty text, no children and
	 * no template.
	 */
	private void rebuild(CimNodeFactory factory) throws CimException {
		final String METHOD =  "rebuild";
		
		if (cvTrace.cvTrcLvl) {
			cvTrace.internalCall( toName(), true, CLASS, METHOD );
		}
		Node[] saveChildren = children;
			
		// All three are cleared before re-adding: children and text so nothing is duplicated, and
		// the template so addChildNode looks it up again.
		children = null;
		ivTextItems.removeAllElements();
		ivTemplate = null;
		for ( int i=0; i < saveChildren.length; i++ ) {
			addChildNode((CimSimpleNode)saveChildren[i],factory);
		}
		if (cvTrace.cvTrcLvl) {
			cvTrace.internalCall(null, false, CLASS, METHOD );
		}
	}
	
	/**
	 * Searches list template lt for a type 1 slot named like node, descending into nested lists.
	 * Returns node if it was inserted, otherwise the occupant of the last filled matching slot
	 * seen, or null when no slot has that name. The first successful insertion ends the search;
	 * filled slots only record a hit and the search goes on.
	 */
	CimSimpleNode tryTemplateList(CimListTemplate lt, CimNodeFactory factory, CimSimpleNode node) throws CimException{
		final String METHOD = "tryTemplateList";
		checkSanity();
		CimSimpleNode lastHit = null;
		// With no instances yet, the raw templates are scanned instead, and their index is then
		// used to find the slot in the newly created instance group.
		CimNodeTemplate[] templates = lt.getInstances();
		if (templates.length == 0) {
			templates = lt.getTemplates();
		}
		for ( int i=0; i < templates.length; i++ ) {
			if ( templates[i] instanceof CimSingleTemplate ) {
				CimSingleTemplate t = (CimSingleTemplate) templates[i];
				if ( t.type()==1 && t.name().equals(node.getName())) {
					if (cvTrace.cvTrcLvl) {
						cvTrace.verboseInfo("Found possible node insertion point!", CLASS, METHOD);
					}
					// Returns the passed node when an empty slot took it, or the node already
					// sitting in that slot.
					CimSimpleNode nodeInList = insertInTemplateList(lt,i,node,factory); // relocate node to new template position
					if ( nodeInList == node ) {
						return nodeInList;
					} else {
						lastHit = nodeInList;
					}
				}
			} else if ( templates[i] instanceof CimListTemplate ){
				CimSimpleNode tryNode = tryTemplateList((CimListTemplate)templates[i],factory,node);
				if ( tryNode == null ) {
					continue;
				} else if ( tryNode == node ) { // relocate node to new template position
					// The node was inserted inside the nested list; fixupTemplateList moves it
					// into the matching slot of the nested list instance at position i of lt.
					fixupTemplateList(lt,i,tryNode, factory);
					return tryNode;
				} else {
					lastHit = tryNode;
					if (cvTrace.cvTrcLvl) {
						cvTrace.verboseInfo("Found already existing node in list,looking for more...",
							CLASS,METHOD);
					}
				}
			}
		}
		if ( lastHit == null ) {
			if (cvTrace.cvTrcLvl) {
				cvTrace.verboseInfo("No insertion point found for "+node.toName()+" continue search...", CLASS, METHOD);
			}
		}
		return lastHit;
	}
	
	/**
	 * Makes sure lt has an instance group covering position insertionAt, puts node into the single
	 * template there if that slot is empty, and returns the slot's occupant. For max 1 the offset
	 * is 0 and the group is created only on first use; for max -1 a new group is appended.
	 * Example: templates [A], one instance A1, max -1: instanceIndex is 1, a clone A2 is appended
	 * at 1, and with insertionAt 0 node goes into A2.
	 */
	CimSimpleNode insertInTemplateList(CimListTemplate lt, int insertionAt, CimSimpleNode node, CimNodeFactory factory) throws CimException {
		final String METHOD =  "insertInTemplateList";
		checkSanity();
		int instanceIndex = -1;
		if (lt.max()==1) {
			instanceIndex = 0;
		} else if (lt.max()==-1){
			instanceIndex = lt.getInstances().length;
		}
		// Runs after instanceIndex is taken, since for max -1 the new group starts at the old
		// instance count.
		insertStaticTemplate(lt, true, factory);
		CimSingleTemplate insertionTemplate = (CimSingleTemplate) lt.getInstances()[instanceIndex+insertionAt];
		if (insertionTemplate.instance() == null) {
			addNodeForTemplate(node, insertionTemplate);
			if (cvTrace.cvTrcLvl) {
				cvTrace.verboseInfo("Inserted node in list, instanceIndex="+instanceIndex+", insertionAt="+insertionAt,
					CLASS,METHOD);
			}
		} else {
			if (cvTrace.cvTrcLvl) {
				cvTrace.verboseInfo("No insertion needed - , instanceIndex="+instanceIndex+", insertionAt="+insertionAt+
					" - node already in list!", CLASS, METHOD);
			}
		}
		return (CimSimpleNode) insertionTemplate.instance();
	}
	
	/**
	 * Moves node, already placed in this node's text and children, into the first slot named like
	 * it inside the nested list at position insertionAt of lt. An instance group of lt is created
	 * the same way insertInTemplateList does. Returns without change if no slot with that name
	 * exists.
	 */
	void fixupTemplateList(CimListTemplate lt, int insertionAt, CimSimpleNode node, CimNodeFactory factory) throws CimException {
		final String METHOD =  "fixupTemplateList";
		checkSanity();
		int instanceIndex = -1;
		if (lt.max()==1) {
			instanceIndex = 0;
		} else if (lt.max()==-1){
			instanceIndex = lt.getInstances().length;
		}
		insertStaticTemplate(lt, true,factory);
		// The entry at that position is cast to a list template, matching the nested list in which
		// the recursive search succeeded.
		CimListTemplate ltInner = (CimListTemplate) lt.getInstances()[instanceIndex+insertionAt];
		int searchIndex = 0;
		// For a nested list with max -1 holding more instances than templates, only its last group
		// is searched. Example: 2 templates and 6 instances give searchIndex 4.
		if (ltInner.max()==-1 && ltInner.getInstances().length>ltInner.getTemplates().length ) {
			searchIndex = ltInner.getInstances().length-ltInner.getTemplates().length;
		}
		for (int i=searchIndex; i < ltInner.getInstances().length;i++) {
			CimNodeTemplate template = ltInner.getInstances()[i];
			if (template instanceof CimSingleTemplate) {
				CimSingleTemplate st = (CimSingleTemplate) template;
				if (st.type()==1 && st.name().equals(node.getName())) {
					// The node is taken out of both text items and children before being re-added
					// at its new slot, so it is never held twice; the value index is cleared if it
					// pointed at the old position.
					if (ivValueIndex != -1 && ivTextItems.elementAt(ivValueIndex)==node) {
						ivValueIndex=-1;
					}
					ivTextItems.removeElement(node);// relocate the node from old position ...
					deleteChild(node);
					addNodeForTemplate(node,st);// ... to the new position
					if (cvTrace.cvTrcLvl) {
						cvTrace.verboseInfo("Relocated node in nested list, instanceIndex="+instanceIndex+", insertionAt="+
							insertionAt+", inner index="+i,CLASS,METHOD);
					}
					return;
				}
			}
		}
	}
	
	/**
	 * Binds node to template and inserts it into both text items and children just before the
	 * instance of the next filled slot, so text order and child order follow template order; a
	 * value template also makes the node this node's value item.
	 */
	private void addNodeForTemplate(CimSimpleNode node, CimSingleTemplate template) {
		template.setInstance(node);
		if (template.isValue()) {
			addValueItem(node,textInsertionPointFor(template));
		} else {
			addTextItem(node,textInsertionPointFor(template));
		}
		insertChild(node,nodeInsertionPointFor(template));// mark as a child node
		node.jjtSetParent(this);
	}
	
	/**
	 * Depth-first search of lt's instances for the single template whose instance is this node;
	 * null when none is found. Every non-single instance is treated as a nested list.
	 */
	private CimSingleTemplate locateTemplateForNode(CimListTemplate lt, CimSimpleNode n) {
		CimSingleTemplate t = null;
		for (int i=0; i<lt.getInstances().length;i++) {
			if (lt.getInstances()[i] instanceof CimSingleTemplate) {
				t = (CimSingleTemplate) lt.getInstances()[i];
				if (t.instance() == this) {
					return t;
				}
				t=null;
			} else {
				t = locateTemplateForNode((CimListTemplate)lt.getInstances()[i],n);
				if (t!=null) {
					return t;
				}
			}
		}		
		return t;
	}
	
	/**
	 * Depth-first search for the list, lt or one nested in it, whose instances directly contain t
	 * by identity; null if t is not found.
	 */
	private CimListTemplate locateContainingList(CimListTemplate lt, CimSingleTemplate t) {
		for (int i=0; i<lt.getInstances().length;i++) {
			if (lt.getInstances()[i] instanceof CimSingleTemplate) {
				if (t==(CimSingleTemplate) lt.getInstances()[i]) {
					System.out.println("Found template in list!");
					return lt;
				}
			} else {
				CimListTemplate ilt = locateContainingList((CimListTemplate)lt.getInstances()[i],t);
				if (ilt!=null) {
					return ilt;
				}
			}
		}		
		return null;
	}
	
	/**
	 * Index in the text items at which an item for t belongs: the position of the next filled
	 * slot's instance, or the end. Example: text items [x, y, z] with successor instance y give 1,
	 * so the new item lands between x and y.
	 */
	int textInsertionPointFor(CimSingleTemplate t) {
		int position = -1;
		CimSingleTemplate successor = successorFor(t);
		if (successor!=null) {
			position = ivTextItems.indexOf(successor.instance());
		}
		if (position < 0) {
			position = ivTextItems.size();
		}
		return position;
	}
	
	/**
	 * Same rule for the children array: the index of the successor's instance, 0 when there are no
	 * children yet, or the end when the successor is absent or not a child. If the instance occurs
	 * more than once, the last index wins.
	 */
	int nodeInsertionPointFor(CimSingleTemplate t) {
		int position = -1;
		CimSingleTemplate successor = successorFor(t);
		if (children == null) {
			position = 0;
		} else if (successor != null) {
			for ( int i=0; i<children.length; i++) {
				if (children[i] == successor.instance()) {
					position = i;
				}
			}
		} 		
		if (position==-1) {
			position = children.length;
		}
		return position;
	}

	/**
	 * Carries state through the recursive successorFor walk: true until t is reached, false
	 * afterwards, when the next filled single slot becomes the answer.
	 */
	private boolean ivSearching;
			
	/**
	 * Finds the first single template after t, in depth-first instance order of this node's list
	 * alternative, that has an instance. Null for a single alternative, when t is not found, or
	 * when no later slot is filled.
	 */
	CimSingleTemplate successorFor(CimSingleTemplate t) {
		if ( this.ivTemplate.getInstance() instanceof CimSingleTemplate ) {
			return (CimSingleTemplate) null;
		} else {
			ivSearching = true;
			return successorFor(t, (CimListTemplate) this.ivTemplate.getInstance());
		}
	}
	
	/**
	 * Example: instances [A, [B, C], D] with t = B and only D filled: A is passed while searching,
	 * B inside the nested list ends the search state, C has no instance so the nested call returns
	 * null, and D is returned. If t is in no list, ivSearching stays true and null results.
	 */
	CimSingleTemplate successorFor(CimSingleTemplate t, CimListTemplate lt) {
		CimSingleTemplate successor = null;
		if (lt == null) return null;
		for (int i=0; i<lt.getInstances().length;i++) {
			if (ivSearching) {
				if (lt.getInstances()[i] instanceof CimSingleTemplate) {
					if ( t == (CimSingleTemplate) lt.getInstances()[i] ) {
						ivSearching = false;
					}
				} else if (lt.getInstances()[i] instanceof CimListTemplate) {
					successor = successorFor(t,(CimListTemplate)lt.getInstances()[i]);
					if (successor!=null) {
						return successor;
					}
				}
			} else {
				if (lt.getInstances()[i] instanceof CimSingleTemplate) {
					if (((CimSingleTemplate) lt.getInstances()[i]).instance()!=null) {
						successor = (CimSingleTemplate) lt.getInstances()[i];
						return successor;
					}
				} else if (lt.getInstances()[i] instanceof CimListTemplate) {
					successor = successorFor(t,(CimListTemplate)lt.getInstances()[i]);
					if (successor!=null) {
						return successor;
					}
				}
				
			}
		}		
		return successor;
	}

	/**
	 * Sets the choice template if none is set, then chooses an alternative. A generated node gets
	 * the first choice and its static content through setNodeInstance. A parsed node picks the
	 * alternative matching its text and maps its existing text items onto it without creating
	 * anything.
	 */
	public void setNodeTemplate(CimTemplate template, CimNodeFactory factory) throws CimException {
		final String METHOD = "setNodeTemplate";
		checkSanity();
		// hack: a node that is generated contains no text items
		if (getNumTextItems()==0) {
			// The flag is never reset here, so a node once found without text stays generated.
			ivGenerated = true;
		}
		if (ivTemplate == null) {
			ivTemplate = (CimChoiceTemplate) template;
		}
		if ( ivGenerated ) {
			// With several choices a generated node proceeds only when they are all value choices
			// or all type 0 choices, and then the first is used. A mix raises VALUECHOICEERROR,
			// and when neither kind occurs no alternative is set. Example: [value, type 1
			// non-value] counts one value choice out of two and throws.
			if (ivTemplate.getChoices().length != 1) {
				int valueChoices = 0;
				int tokenChoices = 0;		
				for ( int i=0; i< ivTemplate.getChoices().length ; i++ ) {
					if (((CimSingleTemplate)ivTemplate.getChoices()[i]).isValue()) {
						valueChoices++;
					}
					if (((CimSingleTemplate)ivTemplate.getChoices()[i]).type()==0) {
						tokenChoices++;
					}
				}
				if ( valueChoices>0 ) { 
					if ( valueChoices == ivTemplate.getChoices().length ) {
						setNodeInstance(ivTemplate.getChoices()[0],factory);
					} else {
						if (cvTrace.cvTrcLvl) {
							cvTrace.diagnostic("ATTENTION: Not all choices are value choices!",CLASS,METHOD );
						}
						throw new CimException(cvMsgHandler.getCimMessage(VALUECHOICEERROR, new String[]{toName()}));
					}
				} else if ( tokenChoices>0) {
					if ( tokenChoices == ivTemplate.getChoices().length ) {
						setNodeInstance(ivTemplate.getChoices()[0],factory);
					} else {
						if (cvTrace.cvTrcLvl) {
							cvTrace.diagnostic("ATTENTION: Not all choices are value choices!",CLASS,METHOD );
						}
						throw new CimException(cvMsgHandler.getCimMessage(VALUECHOICEERROR, new String[]{toName()}));
					}
				}
			} else {
				setNodeInstance(ivTemplate.getChoices()[0],factory);
			}
		} else {
			// A parsed node whose alternative is already set keeps it, and no mapping is done
			// again.
			if (ivTemplate.getInstance() == null) {
				if (ivTemplate.getChoices().length == 1) {
					ivTemplate.setInstance(ivTemplate.getChoices()[0]);
				} else {
					// With several choices the first significant text item decides;
					// determineChoice throws if none matches.
					determineChoice();
				}
				// Mapping starts at text item 0; the returned index is not used here.
				if ( ivTemplate.getInstance() instanceof CimSingleTemplate ) {
					mapItemToTemplate(0,(CimSingleTemplate) ivTemplate.getInstance());
				} else if ( ivTemplate.getInstance() instanceof CimListTemplate ) {
					mapItemsToListTemplate(0,(CimListTemplate) ivTemplate.getInstance());
				}
			}
		}
	}
	
	/**
	 * Chooses the alternative from the first text item that is a node or a non-special token: a
	 * type 0 choice must equal the token's image, a type 1 choice the node's name, and the first
	 * such choice wins. Type 2 choices are passed over. A list choice met before a match throws
	 * IMPOSSIBLECODE, and no match, including text with only special tokens or none, throws
	 * NOCHOICEMATCH.
	 */
	private void determineChoice() throws CimException {
		final String METHOD = "determineChoice";
		checkSanity();
		Object validItem = null;
		Enumeration e = ivTextItems.elements();
		while(e.hasMoreElements()) {
			Object o = e.nextElement();
			if ( o instanceof CimToken) {
				CimToken tok = (CimToken) o;
				if (tok.isSpecial) {
					continue;
				}
				validItem = o;
				break;
			} else if ( o instanceof CimSimpleNode ) {
				validItem = o;
				break;
			}
		}
		for ( int i=0; i< ivTemplate.getChoices().length ; i++ ) {
			if (ivTemplate.getChoices()[i] instanceof CimSingleTemplate) {
				CimSingleTemplate t = (CimSingleTemplate) ivTemplate.getChoices()[i];
				if (t.type()==0 && validItem instanceof CimToken) {
					CimToken token = (CimToken)validItem;
					if ( t.name().equals(token.image) ) {
						if (cvTrace.cvTrcLvl) {
							cvTrace.verboseInfo("Matched choice node for "+toName()+" with "+token.image,CLASS,METHOD);
						}
						ivTemplate.setInstance(t);
						break;
					}
				} else if ( t.type()==1 && validItem instanceof CimSimpleNode ) {
					CimSimpleNode node = (CimSimpleNode)validItem;
					if ( t.name().equals(node.getName()) ) {
						if (cvTrace.cvTrcLvl) {
							cvTrace.verboseInfo("Matched choice node for "+toName()+" with "+node.toName(),CLASS,METHOD);
						}
						ivTemplate.setInstance(t);
						break;
					}
				} else if (t.type()==2) {
					if (cvTrace.cvTrcLvl) {
						cvTrace.verboseInfo("Skipped creation hint token",CLASS,METHOD );
					}
				}
			} else {
				if (cvTrace.cvTrcLvl) {
					cvTrace.diagnostic("ATTENTION: Invalid choice for "+toName()+" - not single!",CLASS,METHOD);
				}
				throw new CimException(cvMsgHandler.getCimMessage(IMPOSSIBLECODE,new String[]{}));
			}
		}
		if ( ivTemplate.getInstance() == null ) {
			if (cvTrace.cvTrcLvl) {
				cvTrace.diagnostic("ATTENTION: No template mapping found for "+toName(),CLASS,METHOD);
			}
			throw new CimException(cvMsgHandler.getCimMessage(NOCHOICEMATCH,new String[]{toName()}));
		}
	}

	
	
	/**
	 * Matches template t against the first significant text item at or after index, returning the
	 * index after it on success or index unchanged when t stays unmapped. Example: items [special,
	 * X] with X a node named X, index 0 and t named X: item 1 matches, t gets X, and 2 is
	 * returned; with t named Y, 0 is returned.
	 */
	private int mapItemToTemplate(int index, CimSingleTemplate t) throws CimException {
		final String METHOD = "mapItemToTemplate";
		checkSanity();
		if(cvTrace.cvTrcLvl) {
			cvTrace.internalCall( index+","+t.name()+", type="+t.type(), true,  CLASS, METHOD);	
		}
		// A type 2 template only triggers a tree dump to the trace; mapping then goes on as usual.
		if ( t.type() == 2 ) {
			dump();
		}
		int lastIndex = -1;
		for (int i=index; i < getNumTextItems();i++) {
			if (( ivTextItems.elementAt(i) instanceof CimToken && !((CimToken)ivTextItems.elementAt(i)).isSpecial ) ||
				ivTextItems.elementAt(i) instanceof CimSimpleNode ) {
				lastIndex = i;
				break;
			} else {
				if(cvTrace.cvTrcLvl) {
					cvTrace.verboseInfo("Skipped special token in mapping for "+toName(),CLASS,METHOD );
				}
			}
		}
		if ( lastIndex >= 0 ) {
			if ( ivTextItems.elementAt(lastIndex) instanceof CimSimpleNode ) {
				CimSimpleNode node = (CimSimpleNode) ivTextItems.elementAt(lastIndex);
				if (t.name().equals(node.getName())){
					t.setInstance(node);
					if(cvTrace.cvTrcLvl) {
						cvTrace.verboseInfo("Successfully mapped node "+node.toName()+" in "+ toName(),CLASS,METHOD );
					}
					lastIndex++;
				}
			} else if ( ivTextItems.elementAt(lastIndex) instanceof CimToken ) {
				CimToken token = (CimToken) ivTextItems.elementAt(lastIndex);
				if (t.name().equals(token.image)){
					t.setInstance(token);
					if(cvTrace.cvTrcLvl) {
						cvTrace.verboseInfo("Successfully mapped node "+token.image+" in "+ toName(),CLASS,METHOD );
					}
					lastIndex++;
				}				
			}
		}
		// If t already had an instance and the item did not match, the found item's index is
		// returned rather than index.
		if (t.instance()==null) {
			if(cvTrace.cvTrcLvl) {
				cvTrace.verboseInfo("No matching text item found in "+toName()+", continue.",CLASS,METHOD );
			}
			lastIndex = index;
		}
		if(cvTrace.cvTrcLvl) {
			cvTrace.internalCall( ""+lastIndex, false, CLASS, METHOD );	
		}
		return lastIndex;
	}
	
	/**
	 * Maps text items from index onto repeated groups of lt, appending one cloned group per pass
	 * and mapping each clone in turn, and returns the position after the last mapping. Special
	 * tokens are skipped, a list with min 0 stops at the first item its first template does not
	 * accept, and a list with max 1 takes at most one group.
	 */
	private int mapItemsToListTemplate(int index, CimListTemplate lt) throws CimException {
		final String METHOD = "mapItemsToListTemplate";
		checkSanity();
		cvTrace.verboseInfo("1 -----------------------------------------------------------------------",CLASS,METHOD);
		if(cvTrace.cvTrcLvl) {
			cvTrace.internalCall( ""+index+", "+lt, true, CLASS, METHOD );	
		}
		int lastIndex = index;
		boolean bounded = false;
		// i points at the first unconsumed item; the mapping calls inside a group advance it.
		for (int i=index; i < getNumTextItems() && !bounded;i++) {
			cvTrace.verboseInfo("2 i="+i+", <"+getNumTextItems()+"-----------------------------------------------------------------------",CLASS,METHOD);
			CimToken token;
			if (  ivTextItems.elementAt(i) instanceof CimToken && (token = (CimToken) ivTextItems.elementAt(i)).isSpecial ) {
				if(cvTrace.cvTrcLvl) {
					cvTrace.verboseInfo("Skipped special token("+token.image+")",CLASS,METHOD );
				}
			} else {
				// Only the first template is tested, through isMatching, before a whole group is
				// built.
				if ( lt.min() == 0 && !isMatching(ivTextItems.elementAt(i),lt)) {
					if(cvTrace.cvTrcLvl) {
						String output = "";
						if ( ivTextItems.elementAt(i) instanceof CimSimpleNode ) {
							output = ((CimSimpleNode)ivTextItems.elementAt(i)).getName()+"#";
						}
						output+=ivTextItems.elementAt(i);
						cvTrace.verboseInfo("Could not match optional items '"+output+"' - continue.",CLASS,METHOD );
					}
					cvTrace.verboseInfo("3 -----------------------------------------------------------------------",CLASS,METHOD);
					break;
				}
				if ( lt.max() == 1 ) {
					if(cvTrace.cvTrcLvl) {
						cvTrace.verboseInfo("Processing bounded list.",CLASS,METHOD );
					}
					bounded = true;
				}
				int groupStart = i;
				// Each template gets a fresh clone appended at the end of the instances, so
				// instance positions grow with every group, and each clone is mapped from where
				// the previous one stopped.
				for (int j=0; j < lt.getTemplates().length; j++) {
					cvTrace.verboseInfo("4 j="+j+", i="+i+", < "+lt.getTemplates().length+"-----------------------------------------------------------------------",CLASS,METHOD );
					lastIndex = i;
					int lastInstanceIndex = lt.getInstances().length;
					try {
						lt.setInstance((CimNodeTemplate)lt.getTemplates()[j].clone(),lastInstanceIndex);
					} catch (CloneNotSupportedException x) {
						// do nothing - should not happen
					}
					// Past the end of the text the clone is kept but left empty.
					if (i >= getNumTextItems()) {
						if(cvTrace.cvTrcLvl) {
							cvTrace.verboseInfo("Inserted empty template instance",CLASS,METHOD );
						}
					} else {		
						if ( lt.getTemplates()[j] instanceof CimSingleTemplate ) {
							cvTrace.verboseInfo("5 -----------------------------------------------------------------------",CLASS,METHOD);
							// A type 2 clone stays in the instances but is not mapped and does not
							// move i.
							if ( ((CimSingleTemplate) lt.getInstances()[lastInstanceIndex]).type() == 2) {
								cvTrace.verboseInfo("not processing hint template "+lt.getInstances()[lastInstanceIndex],CLASS,METHOD);
								continue;
							}
							i = mapItemToTemplate(lastIndex,(CimSingleTemplate)lt.getInstances()[lastInstanceIndex]);
							lastIndex = i;
						} else if ( lt.getTemplates()[j] instanceof CimListTemplate ) {
							cvTrace.verboseInfo("6 -----------------------------------------------------------------------",CLASS,METHOD);
							i = mapItemsToListTemplate(lastIndex,(CimListTemplate)lt.getInstances()[lastInstanceIndex]);
							lastIndex = i;
						}
						cvTrace.verboseInfo("7 -----------------------------------------------------------------------",CLASS,METHOD);
					}
				}
				// Undoes the loop's increment when the group consumed items, so the next pass
				// starts at the first unconsumed one; if nothing was consumed the loop moves on by
				// one item. Example: a group starting at 3 consumes items 3 and 4, i comes back as
				// 5, drops to 4 and the loop raises it to 5.
				if (i > groupStart) {
					i--;
				}
				cvTrace.verboseInfo("8 -----------------------------------------------------------------------",CLASS,METHOD);
			}
		}
		if(cvTrace.cvTrcLvl) {
			cvTrace.internalCall( ""+lastIndex, false, CLASS, METHOD);	
		}
		return lastIndex;
	}
	
	/**
	 * Tells whether text item o can start the list: only the first template is consulted,
	 * descending through nested lists to a single template, with tokens compared by image and
	 * nodes by name. Any other item or template kind throws IMPOSSIBLECODE.
	 */
	private boolean isMatching(Object o, CimListTemplate lt) throws CimException {
		final String METHOD = "isMatching";
		checkSanity();
		if ( lt.getTemplates()[0] instanceof CimSingleTemplate ) {
			CimSingleTemplate t = (CimSingleTemplate) lt.getTemplates()[0];
			if ( o instanceof CimToken ) {
				CimToken token = (CimToken) o;
				if ( token.image.equals(t.name()) ) {
					return true;
				} else {
					return false;
				}
			} else if (o instanceof CimSimpleNode ) {
				CimSimpleNode node = (CimSimpleNode)o;
				if (t.name().equals(node.getName())) {
					return true;
				} else {
					return false;
				}
			} else {
				if (cvTrace.cvTrcLvl) {
					cvTrace.diagnostic("ATTENTION: invalid text item "+o,CLASS,METHOD );
				}
				throw new CimException(cvMsgHandler.getCimMessage(IMPOSSIBLECODE,new String[]{}));
			}
		} else if ( lt.getTemplates()[0] instanceof CimListTemplate ) {
			return isMatching(o,(CimListTemplate)lt.getTemplates()[0]);
		} else {
			if (cvTrace.cvTrcLvl) {
				cvTrace.diagnostic("ATTENTION: invalid template type "+o,CLASS,METHOD );
			}
			throw new CimException(cvMsgHandler.getCimMessage(IMPOSSIBLECODE,new String[]{}));
		}		
	}
	
	/**
	 * Sets the chosen alternative and creates its static content; a second call on the same choice
	 * throws MULTIINST.
	 */
	private void setNodeInstance(CimNodeTemplate template,CimNodeFactory factory) throws CimException {
		if (ivTemplate.getInstance() == null) {
			ivTemplate.setInstance(template);
			insertStaticTemplate(template,false,factory);
		} else {
			throw new CimException(cvMsgHandler.getCimMessage(MULTIINST,new String[]{toName()}));
		}
	}
	
	/**
	 * Creates content for a template on a generated node: type 0 and 2 single templates become new
	 * tokens whose image is the template name, placed before the next filled slot. Type 1
	 * templates that are value or mandatory get a node from the factory, which receives this node
	 * as its last argument. A list template may get one group of cloned instances, each handled
	 * recursively.
	 */
	private void insertStaticTemplate(CimNodeTemplate template, boolean insertList, CimNodeFactory factory) throws CimException {
		final String METHOD = "insertStaticTemplate";
		checkSanity();
		if ( template instanceof CimSingleTemplate ) {
			CimSingleTemplate t = (CimSingleTemplate) template;
			if ( t.type()==0 || t.type()==2 )	{	
				CimToken tok = new CimToken();
				tok.image = t.name();
				t.setInstance(tok);
				if (t.isValue()) {
					addValueItem(tok,textInsertionPointFor(t));
				} else {
					addTextItem(tok,textInsertionPointFor(t));
				}
			} else if ( t.type() == 1 && (t.isValue() || t.isMandatory())){
				CimSimpleNode childNode = (CimSimpleNode) factory.createNode(t.name(),t.typename(),this);
				if(cvTrace.cvTrcLvl) {
					if (t.isValue()) {
						cvTrace.verboseInfo("Propagated string value: "+getStringValue(),CLASS,METHOD);
					} else {
						cvTrace.information("isMandatory",CLASS,METHOD);
					}
				}
			}
		} else if ( template instanceof CimListTemplate ) {
			CimListTemplate lt = (CimListTemplate) template;
			int firstInstancePos = lt.getInstances().length;
			// A group is added when the list has min 1, max 1 and no instances, or, with
			// insertList set, when it has max -1 or no instances. Example: with insertList false a
			// list with min 0 stays empty.
			if ( (lt.min()==1 && lt.max()==1 && firstInstancePos == 0) || 
				( insertList && (lt.max()==-1 || firstInstancePos == 0))) {
				for (int i=0; i<lt.getTemplates().length;i++) {
					try {
						lt.setInstance((CimNodeTemplate)lt.getTemplates()[i].clone(),firstInstancePos+i);
					} catch (CloneNotSupportedException x) {
						// do nothing - should not happen
					}	
					// Recursing with insertList false means nested lists get content only when
					// they have min 1 and max 1.
					insertStaticTemplate(lt.getInstances()[firstInstancePos+i],false,factory);
				}
			}
		}		
	}
	
	// in order to get this neat tree structure we handle text items...
	//
	private Vector ivTextItems;
	/**
	 * Index in ivTextItems of the item holding this node's value, or -1; shifted by addTextItem
	 * with an index and cleared when that item is removed.
	 */
	private int ivValueIndex = -1;
	/**
	 * Choice template for this node; its instance is the selected alternative, whose slots point
	 * at text items.
	 */
	private CimChoiceTemplate ivTemplate;
	
	// hack to get generated nodes handled correctly
	//
	private boolean ivGenerated=false;

	/**
	 * Nodes are appended as they are; anything else must be a CimToken and is appended after its
	 * special tokens.
	 */
	public void addTextItem(Object item) {
		if (item instanceof CimSimpleNode) { // attach directly
			ivTextItems.addElement(item);
		} else { // special tokens: check and attach
			attachToken((CimToken)item);
		}
	}
	
	/**
	 * Inserting at or before the value item shifts it one place, so the index follows. Example:
	 * value index 2 and insertion at 1 make the index 3.
	 */
	public void addTextItem(Object item, int i) {
		ivTextItems.insertElementAt(item,i);
		if (ivValueIndex>=0 && i<=ivValueIndex) {
			ivValueIndex++;
		}
	}

	/**
	 * attachToken appends the token last, after its special tokens, so the last position holds the
	 * value token itself.
	 */
	public void addValueItem(Object item) {
		addTextItem(item);
		ivValueIndex = getNumTextItems()-1;
	}
	
	public void addValueItem(Object item, int i) {
		addTextItem(item,i);
		ivValueIndex = i;
	}
	
	/**
	 * Does not touch the value index, so replacing the value item makes the new item the value.
	 */
	public void replaceTextItem(Object item, int i) {
		ivTextItems.setElementAt(item,i);
	}
	
	Object getTextItem(int i) {
		return ivTextItems.elementAt(i);
	}
	
	int getNumTextItems() {
		return ivTextItems.size();
	}

	/**
	 * Concatenates each token's toString and each child node's own regenerate result in text-item
	 * order.
	 */
	public String regenerate() {
		String generated="";
		Enumeration e = ivTextItems.elements();
		while (e.hasMoreElements()) {
			Object o = e.nextElement();
			if (o instanceof CimSimpleNode) {
				CimSimpleNode n = (CimSimpleNode)o;
				generated = generated + n.regenerate();
			} else {
				generated = generated+o;
			}
		}
		return generated;		
	}

	/**
	 * Returns the text as one string per token, flattening child nodes through
	 * regenerateToVector(Vector), and echoes each string to standard output. Empty strings are
	 * kept at this level but dropped in child nodes.
	 */
	public Vector regenerateToVector() {
		Vector result = new Vector();
		Enumeration e = ivTextItems.elements();
		while (e.hasMoreElements()) {
			Object o = e.nextElement();
			if (o instanceof CimSimpleNode) {
				CimSimpleNode n = (CimSimpleNode)o;
				n.regenerateToVector(result);
			} else {
				result.addElement(o.toString());
				System.out.print(o.toString());
			}
		}
		return result;		
	}

	void regenerateToVector(Vector result) {
		Enumeration e = ivTextItems.elements();
		while (e.hasMoreElements()) {
			Object o = e.nextElement();
			if (o instanceof CimSimpleNode) {
				CimSimpleNode n = (CimSimpleNode)o;
				n.regenerateToVector(result);
			} else {
				if (o.toString().length()!=0) {
					result.addElement(o.toString());
					System.out.print(o.toString());
				}
			}
		}
	}

	
	/**
	 * Inserts n at position i, shifting later children right; an index at or past the end appends
	 * through jjtAddChild. Example: [a, b] with i 1 gives [a, n, b].
	 */
	public void insertChild(Node n, int i) {
		if ( children == null ) {
			// An array of length i is made and the call repeated, which then takes the append
			// branch; with i 0 this yields [n].
			children = new Node[i];
			insertChild(n,i);
		} else if( i >= children.length ) {
			jjtAddChild(n,i);
			n.jjtSetParent(this);
		} else {
			Node[] c = new Node[children.length+1];
			System.arraycopy(children,0,c,0,i);
			c[i]=n;
			System.arraycopy(children,i,c,i+1,children.length-i);
			children = c;
			n.jjtSetParent(this);
		}
	}
	
	/**
	 * Removes the first child identical to n by copying into a shorter array; an absent n leaves
	 * children unchanged.
	 */
	private void deleteChild(Node n) {
		if ( children == null ) {
			return;
		} else {
			for (int i=0; i<children.length; i++) {
				if ( children[i] == n ) {
					Node[] c = new Node[children.length-1];
					System.arraycopy(children,0,c,0,i);
					System.arraycopy(children,i+1,c,i,children.length-i-1);
					children = c;
					return;
				}
			}
		}
	}
	
	/**
	 * Appends token t to the text items preceded by the special tokens linked before it. A CRLF or
	 * CR image on t is first replaced by a single newline.
	 */
	private void attachToken(CimToken t) {
		if ( t.image.equals("\r\n") || t.image.equals("\r") ) {
			t.image="\n";
		}
		CimToken special = t;
		// Follows specialTokens back to the earliest one, marking each as special so the mapping
		// code skips it.
		while ( special.specialTokens() != null ) {
			special = special.specialTokens();
			// need to mark as special item
			special.isSpecial = true;
		}
		// Then walks forward from that earliest special token through nextToken until it reaches t
		// or runs out, appending each in source order.
		for ( ; special != null && special != t; special = special.nextToken() ) {
			ivTextItems.addElement(special);
		}
		ivTextItems.addElement(t);
	}
	
	/**
	 * Writes s into the value item: a node value passes it on to that node's own value, a token
	 * value has its image replaced. Without a value item it throws SETVALUE.
	 */
	public void setStringValue(String s) throws CimException {
		final String METHOD = "setStringValue";
		checkSanity();
		if ( ivValueIndex != -1) {
			if ( ivTextItems.elementAt(ivValueIndex) instanceof CimSimpleNode ) {
				((CimSimpleNode)ivTextItems.elementAt(ivValueIndex)).setStringValue(s);
			} else {				
				((CimToken) ivTextItems.elementAt(ivValueIndex)).image = s;
			}
		} else {
			if (cvTrace.cvTrcLvl) {
				cvTrace.diagnostic("Could not set string value for node "+toName()+" value="+s, CLASS, METHOD);
			}
			throw new CimException(cvMsgHandler.getCimMessage(SETVALUE,new String[]{toName(),s}));
		}
	}
	
	/**
	 * Reads the value through the same chain of nested value nodes; null when no value item is
	 * set.
	 */
	public String getStringValue() {
		if ( ivValueIndex != -1) {
			if ( ivTextItems.elementAt(ivValueIndex) instanceof CimSimpleNode ) {
				return ((CimSimpleNode)ivTextItems.elementAt(ivValueIndex)).getStringValue();
			} else {
				return ((CimToken) ivTextItems.elementAt(ivValueIndex)).image;
			}
		} else {
			return null;
		}
	}
		
	public void setName(String name) { ivName = name; }
	public String getName() { return ivName; }

	/**
	 * Throws and catches an exception only to record a stack trace of the caller, followed by the
	 * tree text; both are written only when tracing is on.
	 */
	void dump() {
		String result = dump(0,"");
		try {
			throw new Exception("Dump of parsed tree enforced");
		} catch ( Exception e ) {
			if (cvTrace.cvTrcLvl){
				cvTrace.traceException(e);
			}
			if (cvTrace.cvTrcLvl){
				cvTrace.diagnostic("Parsed Tree = \r\n" + result,CLASS,"dump");
			}
		}
	}
	
	/**
	 * Appends to text a description of this node, its text items and its chosen alternative, then
	 * each child indented two more spaces, and returns the grown string. Items that are neither
	 * tokens nor nodes are marked with U:.
	 */
	String dump(int index, String text) {
		String result = text;
		result = indent(index,result);
		result = result + ivName+"#"+toString()+"\r\n";
		result = indent(index, result);
		result = result + "Textitems:";
		Enumeration e = ivTextItems.elements();
		while (e.hasMoreElements()) {
			Object o = e.nextElement();
			if ( !(o instanceof CimToken)) {
				if (o instanceof CimSimpleNode) {
					CimSimpleNode n = (CimSimpleNode)o;
					result = result +""+n.getName()+"#";					
				} else {
					result = result +"U: ";					
				}
			}
			result = result + ""+o+",";						
		}
		result=result+"\r\n";
		result = indent(index,result);
		result = result + "Template: ";
		if (ivTemplate!=null) {
			result = result +""+ivTemplate.getInstance();
		} else {
			result = result +"na";			
		}
		result=result+"\r\n";
		for (int i=0; i<jjtGetNumChildren(); i++) {
			CimSimpleNode child = (CimSimpleNode)jjtGetChild(i);
			result = child.dump(index+2,result);
		}
		return result;
	}
	
	private String indent(int index, String text) {
		String result = text;
		for (int i=0; i<index; i++) {
			result = result + " ";
		}
		return result;
	}
	
	// trace and message handling
	
	public String toName() {
		return getName()+"("+toString()+")";
	}
	/**
	 * A missing message handler is reported with a message built from MSGERRORFULL directly, since
	 * the handler cannot be used for it.
	 */
	private void checkSanity() throws CimException {
		if (cvMsgHandler == null ) {
			throw new CimException(new CimMessage(MSGERRORFULL));
		} else if (cvTrace == null ){
			throw new CimException(cvMsgHandler.getCimMessage(TRACEERROR,null));
		}
	}

	
	private static final String CLASS = "CimSimpleNode";
	
	/**
	 * Set on the first construction before setup is attempted, so a failed trace or message setup
	 * is not retried by later constructors.
	 */
	private static boolean cvInitialized = false;

	
	/**
	 * Each node starts with an empty text list and no value index; the shared trace and message
	 * handler are created only by the first node constructed.
	 */
	public CimSimpleNode() {
		final String METHOD = CLASS;
		ivValueIndex=-1;
		ivTextItems = new Vector(5,5);
		ivGenerated=false;
		if (cvInitialized) return;
		cvInitialized = true;
		try {
			if (cvTrace==null) {
				// Setup errors are printed to standard error and leave cvTrace null, which
				// checkSanity then reports on later calls.
				cvTrace = CimExtendedTrace.getInstance("cimparse.trc", 9);
				cvTrace.diagnostic("Initialize trace for " + cvPartInfo, CLASS, METHOD);
			}			
		} catch (CimException exc) {
			System.err.println(TRACEERRORFULL);
			exc.printStackTrace();
		}
		try {
			if (cvMsgHandler==null) {
				cvMsgHandler = new CimMessageHandler("CimParserAccessMessages","com.ibm.cim.nls");
			}
		} catch (CimException exc) {
			if (cvTrace==null) {
				System.err.println(MSGERRORFULL);
				exc.printStackTrace();			
			} else {
				if (cvTrace.cvTrcLvl) {
					cvTrace.diagnostic(MSGERRORFULL,CLASS, METHOD);
					cvTrace.traceException(exc);
				}
			}
		}		
	}
	
	/**
	 * Message keys resolved by cvMsgHandler; the FULL strings carry complete text for use when the
	 * handler or trace is unavailable.
	 */
	private static final String MSGERRORFULL = "CIMB1610 Could not load message handler.";
	private static final String TRACEERROR = "CIMB1611";
	private static final String TRACEERRORFULL = "CIMB1611 Could not initialize trace.";
	private static final String INVALIDNODE = "CIMB1613";
	private static final String IMPOSSIBLECODE = "CIMB1612";
	private static final String INVALIDTEMPLATE= "CIMB1614";
	private static final String VALUECHOICEERROR= "CIMB1615";
	private static final String NOCHOICEMATCH= "CIMB1616";
	private static final String MULTIINST= "CIMB1617";
	private static final String SETVALUE= "CIMB1618";
	
	/**
	 * Shared by all nodes and set by the first constructor.
	 */
	private static CimExtendedTrace cvTrace;
	private static CimMessageHandler cvMsgHandler;

	/**
	 * Moves each child into originalList through its addChildNode, then empties this node's
	 * parent, children, text, template and name.
	 */
	public void giveAwayChildren(CimNode originalList, CimNodeFactory nodeFactory) throws CimException {
		for (int i=0; i < jjtGetNumChildren() ; i++ ) {
			CimSimpleNode child = (CimSimpleNode)jjtGetChild(i);
			originalList.addChildNode(child, nodeFactory);
		}
		parent = null;
		children = null;
		ivTextItems.removeAllElements();
		ivTemplate=null;
		ivName=null;
	}
	
	/**
	 * Hooks required by the Node interface; both do nothing here.
	 */
	public void jjtOpen()	{
	}
	
	public void jjtClose() {
	}
	
	public void jjtSetParent(Node n) { parent = n; }
	public Node jjtGetParent() { return parent; }
	
	/**
	 * Stores n at index i, growing the array to i+1 when needed and copying the old entries;
	 * skipped positions stay null. Example: three children and i 5 give length 6 with indices 3
	 * and 4 null.
	 */
	public void jjtAddChild(Node n, int i)	{
		if ( children == null ) {
			children = new Node[i+1];
		} else if( i >= children.length ) {
			Node[] c = new Node[i+1];
			System.arraycopy(children, 0, c, 0, children.length);
			children = c;
		}
		children[i] = n;
	}
	public Node jjtGetChild(int i) { return children[i]; }
	/**
	 * A node never given children reports 0 rather than failing on the null array.
	 */
	public int jjtGetNumChildren() { return (children == null) ? 0 : children.length; }
	
}
