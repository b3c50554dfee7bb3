/*
 * Keeps a navigation-tree node and a resource level side by side and moves through both trees
 * together: getParent climbs both at once, and getChildren or createChildren goes down one
 * navigation child and finds or creates the matching resource levels. A navigation child whose
 * subtree holds a global-name node is on the main path. Every other child is a select branch,
 * whose leaf values act as conditions. isSelected compares those conditions with resource values,
 * and makeSelected writes them into resources. getSelectedLeaves follows the main path down to the
 * global-name pairs. getResolvedManagedObject gathers select-branch leaf values from this pair and
 * each ancestor to fill a managed object's ID parts. A pair's two fields never change after
 * construction, and the only shared state is the static trace and message handler.
 */
package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimNavigationTree;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * This class represents a pair of a CimNavigationTree node and a CimResourceLevel.
 * 
 */
public class CimTRCNavResPair {

	static final String cvCopyright =
		"\nLicensed Materials - Property of Sample Vendor\n" 
			+ "5694-A01\n" +
			"(C) Copyright Sample Vendor 2000, 2003. All Rights Reserved\n" +
			"US Government Users Restricted Rights - Use, duplication, or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with Sample\n" +
			"Vendor.\n";

	/**
	 * Class label passed to every trace call so trace output names this class.
	 */
	static final String cvCLASS = "CimTRCNavResPair";

  /**
   * Set once in the constructor and never reassigned; the constructor rejects null, so both fields
   * are always non-null.
   */
  private CimNavigationTree ivNavigationTree;
  private CimResourceLevel  ivResourceLevel;
	
  /**
   * Constructor
   */
  public CimTRCNavResPair(CimNavigationTree navigationTree, CimResourceLevel resourceLevel) throws CimException {
    // The shared trace is created lazily on first construction; every instance method traces
    // through cvTrace, which works because an instance must exist before any of them can run.
    if (cvTrace == null) {
      cvTrace = CimExtendedTrace.getInstance("",0);
    }

    // A null argument raises message CIMB1006 with the parameter name as its fill-in, so a
    // half-built pair can never exist.
    if (navigationTree == null) {
      String[] fillIns = new String[] { "navigationTree"};
      CimMessage message = cvGenMessage.getCimMessage("CIMB1006", fillIns);
      throw new CimException(message);
    }

		if (resourceLevel == null) {
      String[] fillIns = new String[] { "resourceLevel"};
      CimMessage message = cvGenMessage.getCimMessage("CIMB1006", fillIns);
      throw new CimException(message);
		}

		ivNavigationTree = navigationTree;
		ivResourceLevel  = resourceLevel;
	}

	/**
	 * getNavigationtree
	 */
	public CimNavigationTree getNavigationTree() {
		return ivNavigationTree;
	}


	/**
	 * getResourceLevel
	 */
	public CimResourceLevel getResourceLevel() {
		return ivResourceLevel;
	}	


	/**
	 * getParent
	 */
	public CimTRCNavResPair  getParent() throws CimException {

		CimTRCNavResPair     returnValue = null;
		CimNavigationTree tmpNav = null;
		CimResourceLevel tmpRes = null;
		
		// Both trees are climbed one level together; the parent pair exists only when both have a
		// parent.
		tmpNav = ivNavigationTree.getParentNode();
		tmpRes = ivResourceLevel.getParentLevel();
		
		// Reaching the root of either tree ends the climb with null; resolveMOInternal uses this
		// null to stop its upward recursion.
		if ((tmpNav == null) || (tmpRes == null)) // At least one of the node is null
		{
					returnValue = null;
		}
		else
		{
      returnValue = new CimTRCNavResPair(tmpNav, tmpRes);
		}	

		return returnValue;

	} // getParent


	/**
	 *
	 * create new CimTRCNavResPair for child with given index
	 */
	public CimTRCNavResPair[] getChildren(int index) throws CimException {

		// Looks up the resource levels that match navigation child number index and pairs each one
		// with that same child node. The result may be empty, and no resource is created here.
		String methodName = "getChildren";
		CimTRCNavResPair[]      returnValue = null; 
    Vector tmpReturnValue = new Vector();
		
		CimNavigationTree thisNav = null;
		CimNavigationTree nextNav = null;
		CimResourceLevel thisRes = null;
		CimResourceLevel[] nextRes = null;
		CimResourceLevel tmpRes = null;
		
		short thisFolderType = 0;
		
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.internalCall("Index: " + index, true, cvCLASS, methodName);
    }

		thisNav = getNavigationTree();
		// index is expected to be a valid child position of this navigation node; the child's type
		// and name select the resource levels.
		nextNav = thisNav.getNodeAt(index);
		thisRes = getResourceLevel();

		String tmpChildType = nextNav.getType();
		String tmpChildName = nextNav.getName();
		
		Vector tmpSelect = new Vector();
				
    if (CimExtendedTrace.cvTrcLvl) 
    { 
 	    cvTrace.verboseInfo("thisNav: " + thisNav.getName() + 
			":" + 
			thisNav.getType() + 
			cvTrace.getIndentString() + 
			"nextNav: " + 
			nextNav.getName() + 
			":" + 
			nextNav.getType() + cvTrace.getIndentString() + "tmpChildType: " + tmpChildType + cvTrace.getIndentString() + "tmpChildName: " + tmpChildName, cvCLASS, methodName);
    }

		// The branch depends on the node type of this (parent) navigation node, not of the child.
		thisFolderType = ivNavigationTree.getNodeType();
		
		switch (thisFolderType) {
			// Node type 3 maps one navigation child onto every next resource level of that type,
			// so the result can hold any number of pairs; for example, three levels of the child
			// type give three pairs, all sharing nextNav.
			case 3 :
				nextRes = thisRes.getNextLevels(tmpChildType);
				break;
			default :
        // Any other node type matches at most one level: by type alone when the navigation child
        // has no name, otherwise by type and name together.
        if (tmpChildName == null) {
	  			tmpRes = thisRes.getNextLevel(tmpChildType);
				}
				else {
					tmpRes = thisRes.getNextNamedLevel(tmpChildType, tmpChildName);  
				}
	      
				// Wrapping the single match in a zero- or one-element array lets the loop below
				// serve both branches.
				if (tmpRes == null) {
					nextRes = new CimResourceLevel[0];
				}
				else {
					nextRes = new CimResourceLevel[1];	
					nextRes[0] = tmpRes;
				}
				break;
				
			}
							
			if (CimExtendedTrace.cvTrcLvl) { 
				cvTrace.verboseInfo("dimension of nextRes: " + nextRes.length, cvCLASS, methodName);
			}
			
			{ //scoping block

				for (int i = 0; i < nextRes.length; i++) {
					CimTRCNavResPair tmpSet = null;
	
					  tmpSet = new CimTRCNavResPair(nextNav, nextRes[i]);
					tmpReturnValue.addElement(tmpSet);
			}
			} //scoping block	 
		
			// The Vector is copied into a typed array so callers get CimTRCNavResPair[] in the
			// same order as the resource levels were returned.
			returnValue = new CimTRCNavResPair[tmpReturnValue.size()];
		  tmpReturnValue.copyInto(returnValue);

			if (CimExtendedTrace.cvTrcLvl) { 
				cvTrace.internalCall(new StringBuffer().append(" Type:").append(tmpChildType).append(" Name:").append(tmpChildName).append(" Dimension of returnValue: ").append(returnValue.length).toString(), false, cvCLASS, methodName);
			}
		
			return returnValue;
			
		} // getChildren


				/**
				 *
				 * create new CimTRCNavResPair for child with given index
				 */
		public CimTRCNavResPair[] createChildren(int index) throws CimException {
        
					// Unlike getChildren, this creates the resource level for navigation child
					// number index and always returns exactly one pair, or throws.
					String methodName = "createChildren";
					CimTRCNavResPair[]      returnValue = null;
		
					CimTRCNavResPair nextPair = null;
					CimNavigationTree thisNav = null;
					CimNavigationTree nextNav = null;
					CimResourceLevel thisRes = null;
					CimResourceLevel nextRes = null;
					String nextValue = null;
					String tmpChildType = null;
					String tmpChildName = null;
        
					if (CimExtendedTrace.cvTrcLvl) { 
						cvTrace.internalCall("index: " + index, true, cvCLASS, methodName);
					}
		
					thisNav = getNavigationTree();
					nextNav = thisNav.getNodeAt(index);
		thisRes = getResourceLevel();

					tmpChildType = nextNav.getType();
					tmpChildName = nextNav.getName();

					// A named navigation child creates a named level; an unnamed one creates a
					// level keyed by type only, matching the lookup rules in getChildren's default
					// branch.
					if (tmpChildName ==  null)
					{
						nextRes = thisRes.createNextLevel(tmpChildType);
					}
					else
					{
						nextRes = thisRes.createNextNamedLevel(tmpChildType, tmpChildName);
					}

					// A null from the create call becomes a CIMB1001 CimException, so callers
					// never receive an empty array from this method.
					if (nextRes == null) {
						String[] fillIns = new String[] { "cannot create resource node ", "createChildren, Step 2"};
						CimMessage message = cvGenMessage.getCimMessage("CIMB1001", fillIns);
						throw new CimException(message);
					}
		
					nextPair = new CimTRCNavResPair(nextNav, nextRes);
					  // The new pair is filled at once: makeSelected writes its leaf value or
					  // creates its select-branch children, so the created subtree already meets
					  // its navigation conditions.
					  nextPair.makeSelected();
        
					returnValue = new CimTRCNavResPair[1];
					returnValue[0] = nextPair;
		  
					if (CimExtendedTrace.cvTrcLvl) { 
						cvTrace.internalCall("dimension of returnValue:" + returnValue.length, false, cvCLASS, methodName);
					}
		
          return returnValue;
          
		} // createChildren

	/**
	 *
	 * make the tree selected.
	 */
        
	public void makeSelected() throws CimException {
		// Makes the resource side match this pair's navigation conditions: a leaf's value is
		// written or its level deleted, and missing select-branch levels are created recursively.
		String methodName = "makeSelected";

		boolean 		isLeafNode = false;
		int numberOfChildNodes = 0;

		CimTRCNavResPair[]		tmpChildren = null;
		CimNavigationTree	tmpNav = null;
      
		numberOfChildNodes = ivNavigationTree.getNumberOfNodes();

		// A navigation leaf carries the condition value for its resource level.
		if (numberOfChildNodes == 0) { // this is a leaf
			String value = null;
			value = ivNavigationTree.getValue();
			// A null navigation value leaves the resource untouched; an empty string deletes the
			// resource level; any other string is stored as the resource node's value.
			if (value != null) {
				if (value.equals("")) {
					if (CimExtendedTrace.cvTrcLvl) {
						cvTrace.verboseInfo(new StringBuffer().append(" Type:").append(ivNavigationTree.getType()).append(" Name:").append(ivNavigationTree.getType()).append(" Value:<").append(value).append("> ").append(" delete node").toString(), cvCLASS, methodName);
					}
					ivResourceLevel.deleteLevel();
				} else {
					if (CimExtendedTrace.cvTrcLvl) {
						cvTrace.verboseInfo(new StringBuffer().append(" Type:").append(ivNavigationTree.getType()).append(" Name:").append(ivNavigationTree.getType()).append(" Value:<").append(value).append("> ").append(" set value").toString(), cvCLASS, methodName);
					}
					ivResourceLevel.getResourceNode().setStringValue(value);
				}
			}
		}
              
		// For a leaf, numberOfChildNodes is 0 and this loop does nothing.
		for (int i=0;i<numberOfChildNodes;i++) {
			tmpNav = ivNavigationTree.getNodeAt(i);
			// Main-path children are skipped; only select branches are checked here.
			if (! this.isOnMainPath(tmpNav)) {
				tmpChildren = this.getChildren(i);
				// Only when no matching level exists is one created, and createChildren in turn
				// calls makeSelected on the new pair, so the creation recurses through the whole
				// select subtree.
				if (tmpChildren.length==0) {
					tmpChildren = this.createChildren(i);
				}
			}  
		}                  


	} //make selected 

		
		
	/**
	 *
	 * check, if a resource tree is selected according to an access method.
	 */
	public boolean isSelected(int accessMethod) throws CimException {
		// Public wrapper that adds entry and exit tracing around isSelectedInternal; the result is
		// the same.
		String methodName = "isSelected";
		boolean	returnValue = false;
        
		if (CimExtendedTrace.cvTrcLvl) { 
			cvTrace.internalCall("accessMethod: " + accessMethod, true, cvCLASS, methodName);
		}
       
				
		returnValue = isSelectedInternal(accessMethod);
        
		if (CimExtendedTrace.cvTrcLvl) { 
			cvTrace.internalCall(new StringBuffer().append(" Type:").append(ivNavigationTree.getType()).append(" Name:").append(ivNavigationTree.getType()).append(" isSelected:").append(returnValue).toString(), false, cvCLASS, methodName);
		}
        
		return returnValue;
        
	}  //isSelected
        
		/**
		 *
		 * get all selected resourcetrees for an access method.
		 */
		public CimTRCNavResPair[] getSelectedLeaves(int accessMethod) throws CimException {
			// Returns the pairs at the end of the main path below this pair, and only those whose
			// navigation node is a global name, provided every pair on the way is selected. With
			// accessMethod 1, missing main-path levels may be created on the way down.
			CimTRCNavResPair[] returnValue = null;

			Vector stepResult = new Vector();
			Vector tmpReturnValue = new Vector();
			CimTRCNavResPair[] tmpChildren = null;
			CimNavigationTree nextNavTree = null;
			String thisType = null;
			String thisName = null;
			short thisFolderType = 0;

			int childN = 0;


			thisType = ivNavigationTree.getType();
			thisName = ivNavigationTree.getName();
       
			// A pair that fails its select conditions contributes nothing, and its subtree is not
			// visited.
			if (!(isSelected(accessMethod))) {
				returnValue = new CimTRCNavResPair[0];
				return returnValue;
			}

			// A global-name node is the end of the main path, so the pair returns itself as the
			// only leaf.
			if (ivNavigationTree.isGlobalName()) {
				returnValue = new CimTRCNavResPair[1];
				returnValue[0] = this;
				return returnValue;
			}
       
			thisFolderType = ivNavigationTree.getNodeType();
           
			childN = ivNavigationTree.getNumberOfNodes();
               
  // Only folder types 2, 6 and 3 descend; any other type falls through the switch and yields an
  // empty array.
  switch (thisFolderType) {
    case 2:
    case 6:
					{//scoping block
					int mainIndex = 0;

					// Scans all children and keeps the last index that lies on the main path; if
					// none does, index 0 is used.
					for (int i=0;i<childN;i++) {
						if (isOnMainPath(ivNavigationTree.getNodeAt(i))) {
							mainIndex = i;
						}
					}

					tmpChildren = this.getChildren(mainIndex);


					// With accessMethod 1, a missing main-path level is created; with any other
					// access method, the missing level simply yields no leaves.
					if ((tmpChildren.length == 0) && (accessMethod == 1))
					{
						try {
							tmpChildren = this.createChildren(mainIndex);
						} catch (com.ibm.cim.common.CimException ce) {
							// For folder type 6, a failed creation is ignored, and tmpChildren
							// keeps the empty array from getChildren, so this branch yields no
							// leaves; for type 2, the exception propagates.
							if (thisFolderType == 6) {
							} else {
								throw ce;
							}
						}
					}

					// Each child pair is searched recursively, and its leaves are appended in
					// order.
					for (int i=0;i< tmpChildren.length;i++) {
						CimTRCNavResPair[] tmpResult = null;

						tmpResult = tmpChildren[i].getSelectedLeaves(accessMethod);

						for (int j=0;j < tmpResult.length;j++) {
							stepResult.addElement(tmpResult[j]);
						}
					}

					for (int j=0;j<stepResult.size();j++) {
						tmpReturnValue.addElement(stepResult.elementAt(j));
					}
					}
					break;

    case 3:
					{//scoping block
						// For folder type 3, child 0 is always taken as the main path, without
						// calling isOnMainPath.
						int mainIndex = 0;

						nextNavTree = ivNavigationTree.getNodeAt(mainIndex);

						// Under type 3, getChildren can return several pairs, one per resource
						// level of the child type, and each is searched in turn.
						tmpChildren = this.getChildren(mainIndex);

						for (int i = 0; i < tmpChildren.length; i++) {
							CimTRCNavResPair[] tmpResult = null;

							tmpResult = tmpChildren[i].getSelectedLeaves(accessMethod);

							for (int j = 0; j < tmpResult.length; j++) {
								stepResult.addElement(tmpResult[j]);
							}
						}

						// Creation happens only when none of the existing levels produced a
						// selected leaf and accessMethod is 1; the new level is searched the same
						// way.
						if ((stepResult.size() == 0)
							&& (accessMethod == 1)) {
							tmpChildren = this.createChildren(mainIndex);

							for (int i = 0; i < tmpChildren.length; i++) {
								CimTRCNavResPair[] tmpResult = null;

								tmpResult = tmpChildren[i].getSelectedLeaves(accessMethod);

								for (int j = 0; j < tmpResult.length; j++) {
									stepResult.addElement(tmpResult[j]);
								}
							}
						}

						for (int i = 0; i < stepResult.size(); i++) {
							tmpReturnValue.addElement(stepResult.elementAt(i));
						}
					}
            
					break;
	} //switch
            
  // The collected pairs are returned in the order they were found.
  returnValue = new CimTRCNavResPair[tmpReturnValue.size()];
  tmpReturnValue.copyInto(returnValue);
            
  return returnValue;
		}//getSelectedLeaves
            
		/**
		 *
		 * check, whether given CimNavigationTree node is on main path.
		 */
	protected boolean isOnMainPath(CimNavigationTree navigationTree) throws CimException {
		// True when navigationTree is a global-name node or any node below it is. A non-global
		// leaf has no children, so the loop leaves the result false.
		String methodName = "isOnMainPath";
		boolean returnValue = true;

		boolean tmpReturnValue = false;
		CimNavigationTree tmpChild = null;

		if (CimExtendedTrace.cvTrcLvl) { 
			cvTrace.internalCall(new StringBuffer().append("NavigationPath: ").append(cvTrace.getIndentString()).append("Name: ").append(navigationTree.getType()).append(cvTrace.getIndentString()).append("Type: ").append(navigationTree.getName()).toString(), true, cvCLASS, methodName);
		}

		if (navigationTree.isGlobalName()) {
			returnValue = true;

			if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.internalCall(String.valueOf(returnValue), false, cvCLASS, methodName);
			}

			return returnValue;
		}
      
		tmpReturnValue = false;

		{ //scoping block

			int num = navigationTree.getNumberOfNodes();
			for (int i = 0; i < num; i++) {
				tmpChild = navigationTree.getNodeAt(i);
       
				// Because || short-circuits, once one child is found on the main path, the later
				// children are not visited.
				tmpReturnValue = tmpReturnValue || this.isOnMainPath(tmpChild);
			}
			
		}//scoping block
						  
		returnValue = tmpReturnValue;

		if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.internalCall(String.valueOf(returnValue), false, cvCLASS, methodName);
		}
      
		return returnValue;
	} //isOnMainPath

		/**
		 *
		 * check, if a resource tree is selected according to an access method.
		 */
	private boolean isSelectedInternal(int accessMethod) throws CimException {
		// Decides whether this pair meets its navigation conditions. A leaf compares the
		// navigation value with the resource value. An inner node requires every select branch to
		// be selected, while main-path children are not checked here.
		String methodName = "isSelectedInternal";
		boolean returnValue = false;
		boolean tmpReturnValue = false;
		boolean selectReturnValue = false;

		Vector selectChildNodes = new Vector();
		Vector selectNavNodes = new Vector();

		boolean isMainPathNode = false;
		boolean isLeafNode = false;
		int numberOfChildNodes = 0;
		CimTRCNavResPair[] tmpChildren = null;
		CimTRCNavResPair tmpChild = null;
		CimNavigationTree tmpNav = null;
		String thisNodeName = null;
		String thisNodeType = null;
		boolean tmpFlag = false;

    if (CimExtendedTrace.cvTrcLvl) {
    	cvTrace.internalCall("accessMethod: " + accessMethod, true, cvCLASS, methodName);
    }
    
  	// A leaf is on the main path only when it is itself a global-name node.
  	isMainPathNode = isOnMainPath(ivNavigationTree);
  	thisNodeType = ivNavigationTree.getType();
  	thisNodeName = ivNavigationTree.getName();

  	numberOfChildNodes = ivNavigationTree.getNumberOfNodes();

  	if (numberOfChildNodes == 0)
  	{
  		isLeafNode = true;
  	}

  	if (CimExtendedTrace.cvTrcLvl) {
  			cvTrace.verboseInfo("numberOfChilds=" + numberOfChildNodes + ", Leave=" + isLeafNode, cvCLASS, methodName);
    }

  	if (isLeafNode) {
      
          String NavValue;
          String ResValue;
      
          // The global-name leaf carries no condition, so it is always selected.
          if (isMainPathNode)
          {
          	returnValue = true;
          	
          	if (CimExtendedTrace.cvTrcLvl) {
          		cvTrace.internalCall(new StringBuffer().append(" type:").append(thisNodeType).append(" name:").append(thisNodeName).append(" returning 1: ").append(returnValue).toString(), false, cvCLASS, methodName);
          	}

          	return returnValue;
          }

					NavValue = getNavigationTree().getValue();
				  ResValue = getResourceLevel().getResourceNode().getStringValue();
  	
					if (CimExtendedTrace.cvTrcLvl) { 
						cvTrace.verboseInfo(new StringBuffer().append(" type:").append(thisNodeType).append(" name:").append(thisNodeName).append(" Resvalue=").append(ResValue).append(" NavValue=").append(NavValue).toString(), cvCLASS, methodName);
					}

					// No condition and no resource value counts as a match.
					if ((ResValue == null) && (NavValue == null))
  	  {
    	returnValue = true;
      	
      	if (CimExtendedTrace.cvTrcLvl) {
      		cvTrace.internalCall(new StringBuffer().append(" type:").append(thisNodeType).append(" name:").append(thisNodeName).append(" returning 2: ").append(returnValue).toString(), false, cvCLASS, methodName);
      	}

    		return returnValue;

    	  }
         
    	// A resource without a value fails under accessMethod 1 and passes under any other access
    	// method.
    	if (ResValue == null) {
    		if (accessMethod == 1) {
      			  returnValue = false;
        	} else {
        			returnValue = true;
        	}

        	if (CimExtendedTrace.cvTrcLvl) {
        		cvTrace.internalCall(new StringBuffer().append(" type:").append(thisNodeType).append(" name:").append(thisNodeName).append(" returning 3: ").append(returnValue).toString(), false, cvCLASS, methodName);
        	}

    		return returnValue;

        }

      // A navigation leaf without a value imposes no condition on the existing resource value.
      if (NavValue == null) {
				returnValue = true;

        	if (CimExtendedTrace.cvTrcLvl) {
  	      	cvTrace.internalCall(new StringBuffer().append(" type:").append(thisNodeType).append(" name:").append(thisNodeName).append(" returning 4: ").append(returnValue).toString(), false, cvCLASS, methodName);
    		}

    		return returnValue;
    	} else if (ResValue.equals("")) {
  	      	if (NavValue.equals(" ")) {
  	      		returnValue = true;
  	      	} else {
  	      		returnValue = false;
  	      	}

    		if (CimExtendedTrace.cvTrcLvl) {
    	      	cvTrace.internalCall(new StringBuffer().append(" type:").append(thisNodeType).append(" name:").append(thisNodeName).append(" returning 5 (blank value): ").append(returnValue).toString(), false, cvCLASS, methodName);
    		}
    		return returnValue;
    	}
  	      
  	      // Otherwise, an exact, case-sensitive string comparison decides; for example, "a"
  	      // against "A" gives false.
  	      returnValue = ResValue.equals(NavValue);
  		  if (CimExtendedTrace.cvTrcLvl) {
  		    cvTrace.internalCall(new StringBuffer().append(" type:").append(thisNodeType).append(" name:").append(thisNodeName).append(" returning 5: ").append(returnValue).toString(), false, cvCLASS, methodName);	
  		  }
	      
  	      return returnValue;
	 }
		else {
    		
			for (int i = 0; i < numberOfChildNodes; i++) {
				tmpNav = ivNavigationTree.getNodeAt(i);
        	    // getChildren is called for every child index, but only the arrays of
        	    // select-branch children are kept, together with their navigation nodes, in two
        	    // parallel Vectors.
        	    tmpChildren = this.getChildren(i);

				if (!(isOnMainPath(tmpNav))) {
					selectNavNodes.addElement(tmpNav);
					selectChildNodes.addElement(tmpChildren);
        	      
        			if (CimExtendedTrace.cvTrcLvl) {
    					cvTrace.verboseInfo(new StringBuffer().append(" name:").append(getNavigationTree().getName()).append(" type:").append(getNavigationTree().getType()).append(" index:").append(i).append(". node is on select branch").toString(), cvCLASS, methodName);					
        			}
				}
			}
        	    
			// Starts at true and is ANDed with each branch's flag, so a node with no select
			// branches is selected.
			selectReturnValue = true;
    	    
			 for (int i = 0; i < selectChildNodes.size(); i++) {
				 tmpChildren = (CimTRCNavResPair[]) selectChildNodes.elementAt(i);
				 tmpNav = (CimNavigationTree) selectNavNodes.elementAt(i);
 	
				 // Under accessMethod 1, a select branch with no resource levels fails if its
				 // navigation subtree has a value at every leaf, because required data is missing.
				 // For example, with leaf value "x" and no levels, the flag is false.
				 if (tmpChildren.length == 0 && this.hasValue(tmpNav) && accessMethod == 1)
				 {
					 tmpFlag = false;
					 if (CimExtendedTrace.cvTrcLvl) { 
					 	cvTrace.verboseInfo(new StringBuffer().append(" name:").append(getNavigationTree().getName()).append(" type:").append(getNavigationTree().getType()).append(" set tmpFlag 1").toString(), cvCLASS, methodName);
					 }
				 }
				 else
				 {
					 tmpFlag = true;
					 if (CimExtendedTrace.cvTrcLvl) { 
					 	cvTrace.verboseInfo(new StringBuffer().append(" name:").append(getNavigationTree().getName()).append(" type:").append(getNavigationTree().getType()).append(" set tmpFlag 2").toString(), cvCLASS, methodName);
					 }
				 } 

				 // Every existing resource level of the branch must also be selected; && stops
				 // calling isSelectedInternal once the flag is false.
				 for (int j = 0; j < tmpChildren.length; j++) {
					 tmpChild = tmpChildren[j];
					 tmpFlag = tmpFlag && tmpChild.isSelectedInternal(accessMethod);

					 if (CimExtendedTrace.cvTrcLvl) { 
					 	cvTrace.verboseInfo(new StringBuffer().append(" name:").append(getNavigationTree().getName()).append(" type:").append(getNavigationTree().getType()).append(" set tmpFlag 3").toString(), cvCLASS, methodName);
					 }
				 }

				if (CimExtendedTrace.cvTrcLvl) { 
					cvTrace.verboseInfo(new StringBuffer().append(" type:").append(thisNodeType).append(" name:").append(thisNodeName).append(" index:").append(i).append(" tmpFlag:").append(tmpFlag).append(" selectReturnValue:").append(selectReturnValue).toString(), cvCLASS, methodName);
				}
    		  selectReturnValue = selectReturnValue && tmpFlag;
    		}
    	    
    		tmpReturnValue =  selectReturnValue;
    	
    		returnValue = tmpReturnValue;

    		if (CimExtendedTrace.cvTrcLvl) {
  				cvTrace.internalCall(new StringBuffer().append(" type: ").append(thisNodeType).append(" name: ").append(thisNodeName).append(" returning 6: ").append(returnValue).toString(), false, cvCLASS, methodName); 
    		}
    	
    		return returnValue;
    
		} // else

	} //isSelectedInternal  
        
		/**
		 *
		 * check, if there are values at each leave of a NavTree.
		 */
		private boolean hasValue(CimNavigationTree navigationTree) throws CimException {
			// True when every leaf under navigationTree has a non-null, non-empty value; an inner
			// node ANDs the results of its children.
			String methodName = "hasValue";
			boolean returnValue = false;

			boolean tmpReturnValue = false;


			CimNavigationTree tmpChild = null;
			String tmpValue = null;
			int numberOfChildren = 0;

			numberOfChildren = navigationTree.getNumberOfNodes();


			if (CimExtendedTrace.cvTrcLvl) { 
				cvTrace.internalCall(new StringBuffer().append(" type:").append(navigationTree.getType()).append(" name:").append(navigationTree.getName()).append(" number of children: ").append(numberOfChildren).toString(), true, cvCLASS, methodName);
			}
  


			if (numberOfChildren == 0) {
			    
				tmpValue = navigationTree.getValue();
				if (CimExtendedTrace.cvTrcLvl) { 
					cvTrace.verboseInfo(new StringBuffer().append("value: [").append(tmpValue).append("]").toString(), cvCLASS, methodName);
				}

				// Only null and "" count as no value, so a single space " " counts as a value
				// here.
				if ((tmpValue != null) && (tmpValue.length() != 0)) {
					returnValue = true;
				} else {
					returnValue = false;
				}

				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.internalCall(new StringBuffer().append("return 1:").append(returnValue).toString(), false, cvCLASS, methodName);
				}

				return returnValue;
			}
			  
			tmpReturnValue = true;
        
			for (int i = 0;i < numberOfChildren;i++) {
				tmpChild = navigationTree.getNodeAt(i);

				// && short-circuits, so once one child has failed, the remaining children are not
				// examined.
				tmpReturnValue = tmpReturnValue && this.hasValue(tmpChild);

			}
		
			returnValue = tmpReturnValue;

			if (CimExtendedTrace.cvTrcLvl) {
  				cvTrace.internalCall(new StringBuffer().append("return 2:").append(returnValue).toString(), false, cvCLASS, methodName); 
			}
      
			return returnValue;
		} //hasValue


		/**
		 *
		 * internal routine, to get the leaf nodes' values
		 */
	private void getLeafValues(Hashtable values) throws CimException {

		// Adds leafName -> resourceValue to values for every resource leaf reachable by matching
		// this pair's navigation subtree, visiting children depth first.
		String name = null;
		String value = null;


		if (ivNavigationTree.getNumberOfNodes() != 0) {
			for (int i = 0; i < ivNavigationTree.getNumberOfNodes(); i++) {
				CimTRCNavResPair[] tmpChildren = null;

				// An inner node adds nothing itself; it passes the same table to every matching
				// child pair, so all leaves below end up in one table.
				tmpChildren = this.getChildren(i);

				for (int j = 0; j < tmpChildren.length; j++) {
					tmpChildren[j].getLeafValues(values);
				}

			}

			return;
		}

		name = ivNavigationTree.getName();

		value = ivResourceLevel.getResourceNode().getStringValue();

		// A resource leaf without a value is recorded as "", so every reached leaf appears in the
		// table.
		if (value == null) {
			value = "";
		}

		// Hashtable rejects a null key, so the navigation leaf must have a name. A later leaf with
		// the same name replaces an earlier one.
		values.put(name, value);

	}//getLeafValues


	/*
	 * trace variables
	 */
  	private static CimExtendedTrace  cvTrace = null;
  	/**
  	 * Message handler used to build the CIMB1006 and CIMB1001 exceptions; it is fetched once, when
  	 * the class is initialized.
  	 */
  	private static CimMessageHandler cvGenMessage = CimBinder.getCimMessageHandler();
  	
	/** Resolves a copy of the given managed object with values from the TRC tree.
	 * Parts that stay unresolved are resolved with an empty value.
	 * @param mo CimManagedObject to resolve
	 * @return CimManagedObject resolved CimManagedObject
	 * @see com.ibm.cim.bind.CimManagedObject
	 */
	public CimManagedObject getResolvedManagedObject(CimManagedObject mo) throws CimException {
    String methodName = "getResolvedManagedObject";
     
    CimManagedObject returnValue = null;
    if (CimExtendedTrace.cvTrcLvl) { 
    	cvTrace.internalCall("unresolved MO:" + mo, true, cvCLASS, methodName);
    }
    	
  	// Resolution works on the object returned by clone, and the result of resolveMOInternal is
  	// that same object.
  	returnValue = resolveMOInternal((CimManagedObject) mo.clone());

  	CimManagedObjectIDPart tmpPart;
        
  	// Any resolvable part that no select-branch value reached is resolved with "", so every
  	// resolvable part ends up resolved.
  	for (tmpPart = returnValue.getFirstResolvablePart(); tmpPart != null; tmpPart = returnValue.getNextResolvablePart()) {
  		if (!(tmpPart.isResolved())) {
  			tmpPart.resolve("");
  		}
	}
    		
		if (CimExtendedTrace.cvTrcLvl) {
    			cvTrace.internalCall("resolved MO:" + returnValue, false, cvCLASS, methodName);
		}

		return returnValue;
    
	} //getResolvedManagedObject

	/** Resolves the given managed object with the leaf values of this node's
	 * select branches and then of its parents.
	 * @param mo CimManagedObject to resolve
	 * @return CimManagedObject resolved CimManagedObject
	 * @see com.ibm.cim.bind.CimManagedObject
	 */

	private CimManagedObject resolveMOInternal(CimManagedObject mo) throws CimException {


		// Returns mo itself after resolving its parts in place. Each level applies its own values
		// and then recurses up through getParent until mo is fully resolved or the root is
		// reached.
		String methodName = "resolveMOInternal";
    

		CimManagedObject   returnValue = null;
		CimTRCNavResPair     parentNode = null;

		
	    if (CimExtendedTrace.cvTrcLvl) { 
	    	cvTrace.internalCall("Input:" + mo, true, cvCLASS, methodName);
	    }

	    returnValue = mo;

	    // Once every part is resolved, no further levels are visited.
	    if (mo.isResolved())
	    {
			if (CimExtendedTrace.cvTrcLvl) { 
				  cvTrace.internalCall("managed object:" + mo, false, cvCLASS, methodName);
			}
      
        	return mo;
	    }
      

			{ //scoping block

				// Only select-branch children supply values; main-path children are skipped.
				for (int i = 0; i < ivNavigationTree.getNumberOfNodes(); i++) {
					if (!(this.isOnMainPath(ivNavigationTree.getNodeAt(i)))) {
						CimTRCNavResPair[] tmpNodes = null;

						// A fresh table per select branch keeps each branch's values apart; within
						// one branch, duplicate leaf names keep the last value found.
						Hashtable values = new Hashtable();

						if (CimExtendedTrace.cvTrcLvl) { 
							cvTrace.verboseInfo("child index " + i, cvCLASS, methodName);
						}
          
						tmpNodes = this.getChildren(i);

						for (int j = 0; j < tmpNodes.length; j++) {
							tmpNodes[j].getLeafValues(values);
						}

						// put values in mo

						String name;
						String value;
						// Hashtable key order is unspecified; it matters only if one part name
						// could receive values in different loops.
						Enumeration keys = values.keys();

						while (keys.hasMoreElements()) {
							name = (String) keys.nextElement();
							value = (String) values.get(name);

							// Each value resolves every resolvable part whose name equals the leaf
							// name exactly. Names with no matching part are ignored.
							for (CimManagedObjectIDPart tmpPart = mo.getFirstResolvablePart(); tmpPart != null; tmpPart = mo.getNextResolvablePart()) {
								if (name.equals(tmpPart.getName())) {
									tmpPart.resolve(value);
								}
							}
						}
					}
				}

			}

			// Climbing after this node's branches means this node's values are applied before any
			// ancestor's values.
			parentNode = this.getParent();

			if (parentNode != null) {
				returnValue = parentNode.resolveMOInternal(mo);
			}

		if (CimExtendedTrace.cvTrcLvl) { 
			cvTrace.internalCall("managed object:" + returnValue, false, cvCLASS, methodName);
		}

		return returnValue;

      
	} //resolveMOInternal

} //class CimTRCNavResPair
