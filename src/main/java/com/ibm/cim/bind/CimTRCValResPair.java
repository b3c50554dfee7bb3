/*
 * Pairs one value folder with the resource level it corresponds to, and walks both trees together
 * by switching on the folder's type code. getLeavesR2V goes from existing resource levels to
 * values: it selects choices, rebuilds lists and collects leaf pairs. getLeavesV2R goes from
 * values to resources: it deletes and re-creates levels for nodes that keep history.
 * updateResourceLevel and updateValueFolder then move a pair's single value one way or the other.
 * cleanUp prunes empty or default folders and their levels bottom-up, tallying visits and
 * deletions in one array shared by all recursive calls.
 */
package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimResourceElement;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bind.schema.CimValueFolderChoice;
import com.ibm.cim.bind.schema.CimValueFolderList;
import com.ibm.cim.bind.schema.CimValueFolderRecord;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Vector;

/**
 * Recursion builds a short-lived instance for every child node it visits; each instance holds only
 * the two references set by the constructor.
 */
public class CimTRCValResPair {

	static final String cvCopyright = "\nLicensed Materials - Property of Examplesoft\n5694-A01\n" + "(C) Copyright Examplesoft Inc. 2000, 2003. All Rights Reserved\n"
			+ "US Government Users Restricted Rights - Use, duplication, or\n" + "disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" + "Inc.\n";

	/**
	 * Passed as the class name to every trace call in this class.
	 */
	final static String cvCLASS = "CimTRCValResPair";

	/**
	 * Never null once constructed; the constructor rejects null before assigning.
	 */
	private CimValueFolder ivValueFolder = null;

	private CimResourceLevel ivResourceLevel = null;

	/**
	 * Shared by all instances and created by the first constructor call. Every instance method
	 * relies on it being set already.
	 */
	private static CimExtendedTrace cvTrace = null;

	/**
	 * Fetched once when the class loads and used to build every CimMessage this class throws.
	 */
	private static CimMessageHandler cvGenMessage = CimBinder.getCimMessageHandler();

	/**
	 * Constructor: creates a CimTRCValResPair.
	 * 
	 * @param valueFolder
	 *            value folder
	 * @param resourceLevel
	 *            related resource level
	 */
	public CimTRCValResPair(CimValueFolder valueFolder, CimResourceLevel resourceLevel) throws CimException {
		// Only the first construction creates the trace; later ones reuse the same instance.
		if (cvTrace == null) {
			cvTrace = CimExtendedTrace.getInstance("", 0);
		}
		// Each missing argument raises CIMB1006 with the parameter name as the fill-in, so both
		// fields are guaranteed non-null afterwards.
		if (valueFolder == null) {
			CimMessage m = null;
			String[] fillIns = new String[] { "valueFolder" };
			m = cvGenMessage.getCimMessage("CIMB1006", fillIns);
			throw new CimException(m);
		}
		if (resourceLevel == null) {
			CimMessage m = null;
			String[] fillIns = new String[] { "resourceLevel" };
			m = cvGenMessage.getCimMessage("CIMB1006", fillIns);
			throw new CimException(m);
		}
		ivValueFolder = valueFolder;
		ivResourceLevel = resourceLevel;
	}

	/***************************************************************************
	 * Removes all empty value folders, related resource level and descendants
	 * recursively.
	 */
	public void cleanUp() throws CimException {
		final String methodName = "cleanUp";
		// counter[0] counts removed folders and counter[1] counts visited pairs. An array lets
		// every recursive cleanUpInternal call add to the same tally. Example: a record with two
		// basic children, both with resource levels, where only the second is empty, ends with
		// "delete 1 of 3".
		int[] counter = new int[2];

		if (cvTrace.cvTrcLvl) {
			cvTrace.internalCall(null, true, cvCLASS, methodName);
		}

		cleanUpInternal(counter);

		if (cvTrace.cvTrcLvl) {
			String params = new StringBuffer().append("delete ").append(counter[0]).append(" of ").append(counter[1]).toString();
			cvTrace.information(params, cvCLASS, methodName);
			cvTrace.internalCall(params, false, cvCLASS, methodName);
		}
	}

	/***************************************************************************
	 * Removes all empty value folders, related resource level and descendants
	 * recursively.
	 */
	protected void cleanUpInternal(int[] counter) throws CimException {
		final String methodName = "cleanUpInternal";
		String nextType = null;
		String nextName = null;
		// Counts this pair as visited before any type handling. There is no default branch, so an
		// unknown type is counted and otherwise left alone.
		counter[1]++;

		switch (ivValueFolder.getFolderType()) {
		case 101: {
			// relative leaf node, do nothing, leave it to parent to cleanup
			// itself
			break;
		}

		// A choice folder considers only its current choice. Other alternatives are neither
		// visited nor removed.
		case 100: {
			CimValueFolder nextVF = null;
			CimResourceLevel nextRL = null;

			nextVF = ((CimValueFolderChoice) ivValueFolder).getCurrentChoice();
			if (nextVF != null) {
				nextType = nextVF.getType();
				nextName = nextVF.getName();
				if (nextName == null) {
					// An unnamed child is matched by type alone; a named child is matched by type
					// and name.
					nextRL = ivResourceLevel.getNextLevel(nextType);
				} else {
					nextRL = ivResourceLevel.getNextNamedLevel(nextType, nextName);
				}

				// The recursion runs before the emptiness test below, so a child's descendants are
				// pruned before the child itself is judged.
				if (nextRL != null) {
					CimTRCValResPair nextPair = new CimTRCValResPair(nextVF, nextRL);
					nextPair.cleanUpInternal(counter);
				} else {
					if (cvTrace.cvTrcLvl) {
						String params = new StringBuffer().append("single value folder. type:").append(nextType).append(" name:").append(nextName).toString();
						cvTrace.diagnostic(params, cvCLASS, methodName);
					}
				}

				// An empty or default choice loses both its resource level, when one exists, and
				// its place in the choice, and is counted as one deletion.
				if (nextVF.isEmpty() || nextVF.isDefault()) {
					if (nextRL != null) {
						nextRL.deleteLevel();
					}
					((CimValueFolderChoice) ivValueFolder).removeCurrentChoice();
					counter[0]++;
					if (cvTrace.cvTrcLvl) {
						String params = new StringBuffer().append("delete node. type:").append(nextType).append(" name:").append(nextName).append(" isEmpty:")
								.append(nextVF.isEmpty()).append(" isDefault:").append(nextVF.isDefault()).toString();
						cvTrace.diagnostic(params, cvCLASS, methodName);
					}
				}
			}
			break;
		}

		// A record folder applies the same resolve, recurse and prune steps to each of its
		// elements in turn.
		case 102: {
			CimValueFolder nextVF = null;
			CimResourceLevel nextRL = null;

			for (int i = 0; i < ivValueFolder.getNumberOfElements(); i++) {
				nextVF = ivValueFolder.getElementAt(i);
				nextType = nextVF.getType();
				nextName = nextVF.getName();
				if (nextName == null) {
					nextRL = ivResourceLevel.getNextLevel(nextType);
				} else {
					nextRL = ivResourceLevel.getNextNamedLevel(nextType, nextName);
				}

				if (nextRL != null) {
					CimTRCValResPair nextPair = new CimTRCValResPair(nextVF, nextRL);
					nextPair.cleanUpInternal(counter);
				} else {
					if (cvTrace.cvTrcLvl) {
						String params = new StringBuffer().append("single value folder. type:").append(nextType).append(" name:").append(nextName).toString();
						cvTrace.diagnostic(params, cvCLASS, methodName);
					}
				}

				if (nextVF.isEmpty() || nextVF.isDefault()) {
					if (nextRL != null) {
						nextRL.deleteLevel();
					}
					((CimValueFolderRecord) ivValueFolder).removeElementAt(i);
					counter[0]++;
					if (cvTrace.cvTrcLvl) {
						String params = new StringBuffer().append("delete node. type:").append(nextType).append(" name:").append(nextName).append(" isEmpty:")
								.append(nextVF.isEmpty()).append(" isDefault:").append(nextVF.isDefault()).toString();
						cvTrace.diagnostic(params, cvCLASS, methodName);
					}
				}
			}
			break;
		}

		case 103: {
			CimValueFolder[] nextVFs = null;
			CimResourceLevel[] nextRLs = null;

			// An empty list does nothing at all, which also keeps nextVFs[0] below from being read
			// on an empty array.
			int childN = ivValueFolder.getNumberOfElements();
			if (childN > 0) {
				// The children are copied out first so the array stays fixed while elements are
				// removed from the list.
				nextVFs = new CimValueFolder[childN];
				for (int i = 0; i < childN; i++) {
					nextVFs[i] = ivValueFolder.getElementAt(i);
				}

				nextType = nextVFs[0].getType();
				// Resource levels are looked up by the first element's type only, since list
				// elements are taken to share one type.
				nextRLs = ivResourceLevel.getNextLevels(nextType);

				// Folders and levels are paired by index, and only when their counts agree.
				// Otherwise the list is left unpruned and only traced.
				if (childN != nextRLs.length) {
					if (cvTrace.cvTrcLvl) {
						String params = new StringBuffer().append("different number of vfs and rls. vf:").append(childN).append(" rls:").append(nextRLs.length)
								.toString();
						cvTrace.diagnostic(params, cvCLASS, methodName);
					}
				} else {
					// Walking backwards keeps removeElementAt(i) from shifting the elements still
					// to be visited. Example: with three elements, removing index 2 and then index
					// 0 both hit the intended folders.
					for (int i = childN - 1; i >= 0; i--) {
						if (nextRLs[i] != null) {
							CimTRCValResPair nextPair = new CimTRCValResPair(nextVFs[i], nextRLs[i]);
							nextPair.cleanUpInternal(counter);
						} else {
							if (cvTrace.cvTrcLvl) {
								String params = new StringBuffer().append("delete single value folder. type:").append(nextType).append(" name:").append(nextName)
										.toString();
								cvTrace.diagnostic(params, cvCLASS, methodName);
							}
						}
						if (nextVFs[i].isEmpty() || nextVFs[i].isDefault()) {
							if (nextRLs[i] != null) {
								nextRLs[i].deleteLevel();
							}
							((CimValueFolderList) ivValueFolder).removeElementAt(i);
							counter[0]++;
							if (cvTrace.cvTrcLvl) {
								String params = new StringBuffer().append("delete node. type:").append(nextType).append(" name:").append(nextName).append(" isEmpty:")
										.append(nextVFs[i].isEmpty()).append(" isDefault:").append(nextVFs[i].isDefault()).toString();
								cvTrace.diagnostic(params, cvCLASS, methodName);
							}
						}
					}
				}
			}

			break;
		}
		}
	}

	/**
	 * Returns an array of CimTRCValResPair for each leaf of the provider's
	 * resource hierarchy, with resource translated into value
	 */
	public CimTRCValResPair[] getLeavesR2V() throws CimException {
		final String methodName = "getLeavesR2V";
		CimTRCValResPair[] returnValue = null;

		CimValueFolder thisValNode = null;
		CimResourceLevel thisResNode = null;
		// Collects, in order, the leaf pairs returned by every recursive call; it is copied into
		// the result array at the end.
		Vector returnList = new Vector();

		short folderType = 0;
		int childN = 0;
		int choiceIndex = 0;
		CimValueFolder nextValNode = null;
		CimResourceElement thisNavNode = null;
		CimResourceElement nextNavNode = null;
		CimResourceLevel[] nextResNodes = null;
		CimResourceLevel nextResNode = null;
		String type = null;
		String name = null;

		thisValNode = getValueFolder();
		thisResNode = getResourceLevel();

		if (cvTrace.cvTrcLvl) {
			String params = new StringBuffer().append("thisValNode: ").append(thisValNode).append(cvTrace.getIndentString()).append("thisResNode: ")
					.append(thisResNode).toString();
			cvTrace.internalCall(params, true, cvCLASS, methodName);
		}

		folderType = thisValNode.getFolderType();
		switch (folderType) {
		case 101: {
			if (cvTrace.cvTrcLvl) {
				cvTrace.controlFlow("case cvValueFolderBasic", "Basic handling", cvCLASS, methodName);
			}
			// A basic folder is a leaf, so the result is a single fresh pair over the same two
			// nodes.
			returnList.addElement(new CimTRCValResPair(thisValNode, thisResNode));
			break;
		}

		case 100: {
			if (cvTrace.cvTrcLvl) {
				cvTrace.controlFlow("case cvValueFolderChoice", "Choice handling", cvCLASS, methodName);
			}
			// Each navigation child is tried against the existing resource levels, and the last
			// child that has one wins. Example: children A, B and C with levels only for A and C
			// give choiceIndex 2 and C's level.
			CimResourceLevel candidateResNode = null;

			thisNavNode = thisValNode.getResourceElement();
			childN = thisNavNode.getNumberOfChildren();
			choiceIndex = 0;
			for (int i = 0; i < childN; i++) {
				candidateResNode = null;
				nextNavNode = thisNavNode.getChildAt(i);
				type = nextNavNode.getType();
				name = nextNavNode.getName();
				if (name == null) {
					candidateResNode = thisResNode.getNextLevel(type);
				} else {
					candidateResNode = thisResNode.getNextNamedLevel(type, name);
				}
				if (candidateResNode != null) {
					choiceIndex = i;
					nextResNode = candidateResNode;
				}
			}

			// When no child has a resource level, the choice is left unchanged and contributes no
			// leaves.
			if (nextResNode != null) {
				CimTRCValResPair[] nodePairs = null;
				name = nextResNode.getResourceNode().getName();
				// The value child is looked up by the resource node's name, not by the navigation
				// child's name.
				nextValNode = thisValNode.getElementByName(name);
				((CimValueFolderChoice) thisValNode).setCurrentChoiceTo(choiceIndex);
				nodePairs = (new CimTRCValResPair(nextValNode, nextResNode)).getLeavesR2V();
				for (int j = 0; j < nodePairs.length; j++) {
					returnList.addElement(nodePairs[j]);
				}
			} // else ignore
			break;
		}

		case 103: {
			if (cvTrace.cvTrcLvl) {
				cvTrace.controlFlow("case cvValueFolderList", "List handling", cvCLASS, methodName);
			}

			boolean listDeleted = false;

			// All list elements share the type of the navigation element's first child, and that
			// type selects the resource levels to copy.
			thisNavNode = thisValNode.getResourceElement();
			nextNavNode = thisNavNode.getChildAt(0);
			type = nextNavNode.getType();
			name = nextNavNode.getName();
			nextResNodes = thisResNode.getNextLevels(type);
			for (int i = 0; i < nextResNodes.length; i++) {
				CimTRCValResPair[] nodePairs = null;
				CimValueFolderList list = (CimValueFolderList) thisValNode;
				// The old elements are cleared once, and only when at least one resource level
				// exists; an empty resource list leaves existing values as they are. Example: two
				// old elements and three levels give three new elements, appended in level order.
				if (!listDeleted) {
					for (int j = list.getNumberOfElements() - 1; j >= 0; j--) {
						list.removeElementAt(j);
					}
					listDeleted = true;
				}
				nextValNode = list.addElementAsLast();
				nodePairs = (new CimTRCValResPair(nextValNode, nextResNodes[i])).getLeavesR2V();
				for (int j = 0; j < nodePairs.length; j++) {
					returnList.addElement(nodePairs[j]);
				}
			}
			break;
		}

		// Each navigation child that has a matching resource level is paired with the value
		// element of the same navigation name and descended; children without a level are skipped.
		case 102: {
			if (cvTrace.cvTrcLvl) {
				cvTrace.controlFlow("case cvValueFolderRecord", "Record handling", cvCLASS, methodName);
			}

			thisNavNode = thisValNode.getResourceElement();
			childN = thisNavNode.getNumberOfChildren();
			for (int i = 0; i < childN; i++) {
				CimTRCValResPair[] nodePairs = null;
				nextNavNode = thisNavNode.getChildAt(i);
				type = nextNavNode.getType();
				name = nextNavNode.getName();
				if (name == null) {
					nextResNode = thisResNode.getNextLevel(type);
				} else {
					nextResNode = thisResNode.getNextNamedLevel(type, name);
				}
				if (nextResNode != null) {
					nextValNode = thisValNode.getElementByName(name);
					nodePairs = (new CimTRCValResPair(nextValNode, nextResNode)).getLeavesR2V();
					for (int j = 0; j < nodePairs.length; j++) {
						returnList.addElement(nodePairs[j]);
					}
				} // else ignore
			}
			break;
		}

		// Any type code other than the four handled ones raises CIMB1001 with the method name and
		// the offending type code.
		default: {
			if (cvTrace.cvTrcLvl) {
				cvTrace.controlFlow("case default", "default handling", cvCLASS, methodName);
			}
			CimMessage m = null;
			String[] fillIns = new String[] { "getLeavesR2V",
					new StringBuffer().append("wrong folder type or handling not implemented: ").append(folderType).toString() };
			m = cvGenMessage.getCimMessage("CIMB1001", fillIns);
			throw new CimException(m);
		}
		}

		// Vector.copyInto fills the exact-size array in the order the pairs were collected.
		returnValue = new CimTRCValResPair[returnList.size()];
		returnList.copyInto(returnValue);

		if (cvTrace.cvTrcLvl) {
			String params = new StringBuffer().append("dimension of returnValue: ").append(returnValue.length).toString();
			cvTrace.internalCall(params, false, cvCLASS, methodName);
		}

		return returnValue;
	}

	/**
	 * Returns an array of CimTRCValResPair for each leaf of the object's
	 * descendants hierarchy, with value translated into resource
	 */
	public CimTRCValResPair[] getLeavesV2R() throws CimException {
		final String methodName = "getLeavesV2R";
		CimTRCValResPair[] returnValue = null;

		CimValueFolder valNode = null;
		CimResourceLevel resNode = null;
		Vector returnList = new Vector();

		short folderType = 0;
		int childN = 0;
		CimResourceLevel[] nextResNodes = null;
		CimResourceLevel nextResNode = null;
		CimResourceElement thisNavNode = null;
		CimResourceElement nextNavNode = null;
		CimValueFolder nextValNode = null;
		String type = null;
		String name = null;

		valNode = getValueFolder();
		resNode = getResourceLevel();

		if (cvTrace.cvTrcLvl) {
			String params = new StringBuffer().append("thisValNode: ").append(valNode).append(cvTrace.getIndentString()).append("thisResNode: ").append(resNode)
					.toString();
			cvTrace.internalCall(params, true, cvCLASS, methodName);
		}

		// The navigation element is fetched up front because the choice, list and record cases
		// each read its children.
		thisNavNode = valNode.getResourceElement();
		folderType = valNode.getFolderType();
		switch (folderType) {
		case 101: {
			if (cvTrace.cvTrcLvl) {
				cvTrace.controlFlow("case cvValueFolderBasic", "Basic handling", cvCLASS, methodName);
			}
			returnList.addElement(new CimTRCValResPair(valNode, resNode));
			break;
		}

		case 100: {
			if (cvTrace.cvTrcLvl) {
				cvTrace.controlFlow("case cvValueFolderChoice", "Choice handling", cvCLASS, methodName);
			}
			// Existing levels for every navigation child that keeps history are deleted first.
			// This way, after a change of choice, the branch for the previous alternative is
			// removed. Children without history keep their levels and are only traced.
			childN = thisNavNode.getNumberOfChildren();
			for (int i = 0; i < childN; i++) {
				nextNavNode = thisNavNode.getChildAt(i);
				type = nextNavNode.getType();
				name = nextNavNode.getName();
				if (nextNavNode.keepHistory()) {
					if (name == null) {
						nextResNode = resNode.getNextLevel(type);
					} else {
						nextResNode = resNode.getNextNamedLevel(type, name);
					}
					if (nextResNode != null) {
						nextResNode.deleteLevel();
					}
				} else {
					if (cvTrace.cvTrcLvl) {
						cvTrace.information(new StringBuffer().append(" type:").append(type).append(" name:").append(name).append(" keepHistory:")
								.append(nextNavNode.keepHistory()).toString(), cvCLASS, methodName);
					}
				}
			}

			// Only the current choice is rebuilt, and only if it keeps history: a new level is
			// created and the descent continues into it.
			nextValNode = ((CimValueFolderChoice) valNode).getCurrentChoice();
			if (nextValNode != null) {
				CimTRCValResPair[] nodePairs = null;
				type = nextValNode.getType();
				name = nextValNode.getName();
				if (nextValNode.keepHistory()) {
					if (name == null) {
						nextResNode = resNode.createNextLevel(type);
					} else {
						nextResNode = resNode.createNextNamedLevel(type, name);
					}
					nodePairs = (new CimTRCValResPair(nextValNode, nextResNode)).getLeavesV2R();
					for (int j = 0; j < nodePairs.length; j++) {
						returnList.addElement(nodePairs[j]);
					}
				} else {
					if (cvTrace.cvTrcLvl) {
						cvTrace.information(new StringBuffer().append(" type:").append(type).append(" name:").append(name).append(" keepHistory:")
								.append(nextValNode.keepHistory()).toString(), cvCLASS, methodName);
					}
				}
			}
			break;
		}

		case 103: {
			if (cvTrace.cvTrcLvl) {
				cvTrace.controlFlow("case cvValueFolderList", "List handling", cvCLASS, methodName);
			}
			// The whole list is governed by the keepHistory flag of the navigation element's first
			// child; when it is false, the resource levels are left untouched.
			if (thisNavNode.getChildAt(0).keepHistory()) {

				type = thisNavNode.getChildAt(0).getType();
				name = thisNavNode.getChildAt(0).getName();
				nextResNodes = resNode.getNextLevels(type);
				childN = valNode.getNumberOfElements();
				for (int i = 0; i < childN; i++) {
					CimTRCValResPair[] nodePairs = null;
					nextValNode = valNode.getElementAt(i);
					// Existing levels are reused by position, and new ones are created at index i
					// beyond them. Example: three values and one level reuse level 0 and create
					// levels 1 and 2.
					if (i < nextResNodes.length) {
						nextResNode = nextResNodes[i];
					} else {
						if (name == null) {
							nextResNode = resNode.createNextLevel(type, i);
						} else {
							nextResNode = resNode.createNextNamedLevel(type, name, i);
						}
					}
					nodePairs = (new CimTRCValResPair(nextValNode, nextResNode)).getLeavesV2R();
					for (int j = 0; j < nodePairs.length; j++) {
						returnList.addElement(nodePairs[j]);
					}
				}
				// Levels beyond the number of values are deleted. Example: two values and four
				// levels delete levels 2 and 3.
				for (int i = childN; i < nextResNodes.length; i++) {
					nextResNodes[i].deleteLevel();
				}
			} else {
				if (cvTrace.cvTrcLvl) {
					cvTrace.information(new StringBuffer().append(" type:").append(thisNavNode.getChildAt(0).getType()).append(" name:")
							.append(thisNavNode.getChildAt(0).getName()).append(" keepHistory:").append(thisNavNode.getChildAt(0).keepHistory()).toString(), cvCLASS,
							methodName);
				}
			}

			break;
		}

		case 102: {
			if (cvTrace.cvTrcLvl) {
				cvTrace.controlFlow("case cvValueFolderRecord", "Record handling", cvCLASS, methodName);
			}

			// As for choices, every history-keeping child's old level is deleted first, so the
			// loop below always creates fresh levels rather than reusing existing subtrees.
			childN = thisNavNode.getNumberOfChildren();
			for (int i = 0; i < childN; i++) {
				nextNavNode = thisNavNode.getChildAt(i);
				type = nextNavNode.getType();
				name = nextNavNode.getName();
				if (nextNavNode.keepHistory()) {
					if (name == null) {
						nextResNode = resNode.getNextLevel(type);
					} else {
						nextResNode = resNode.getNextNamedLevel(type, name);
					}
					if (nextResNode != null) {
						nextResNode.deleteLevel();
					}
				} else {
					if (cvTrace.cvTrcLvl) {
						cvTrace.information(new StringBuffer().append(" type:").append(type).append(" name:").append(name).append(" keepHistory:")
								.append(nextNavNode.keepHistory()).toString(), cvCLASS, methodName);
					}
				}
			}

			// Each value element that keeps history gets a newly created level, found by type
			// alone or by type and name, and is descended into.
			childN = valNode.getNumberOfElements();
			for (int i = 0; i < childN; i++) {
				CimTRCValResPair[] nodePairs = null;
				nextValNode = valNode.getElementAt(i);
				type = nextValNode.getType();
				name = nextValNode.getName();
				if (nextValNode.keepHistory()) {
					if (name == null) {
						nextResNode = resNode.createNextLevel(type);
					} else {
						nextResNode = resNode.createNextNamedLevel(type, name);
					}
					nodePairs = (new CimTRCValResPair(nextValNode, nextResNode)).getLeavesV2R();
					for (int j = 0; j < nodePairs.length; j++) {
						returnList.addElement(nodePairs[j]);
					}
				} else {
					if (cvTrace.cvTrcLvl) {
						cvTrace.information(new StringBuffer().append(" type:").append(type).append(" name:").append(name).append(" keepHistory:")
								.append(nextValNode.keepHistory()).toString(), cvCLASS, methodName);
					}
				}
			}
			break;
		}

		default: {
			if (cvTrace.cvTrcLvl) {
				cvTrace.controlFlow("case default", "default handling", cvCLASS, methodName);
			}
			CimMessage m = null;
			String[] fillIns = new String[] { "getLeavesV2R",
					new StringBuffer().append("wrong folder type or handling not implemented: ").append(folderType).toString() };
			m = cvGenMessage.getCimMessage("CIMB1001", fillIns);
			throw new CimException(m);
		}
		}

		// The result holds the leaf pairs in the order they were reached.
		returnValue = new CimTRCValResPair[returnList.size()];
		returnList.copyInto(returnValue);

		if (cvTrace.cvTrcLvl) {
			String params = new StringBuffer().append("dimension of returnValue: ").append(returnValue.length).toString();
			cvTrace.internalCall(params, false, cvCLASS, methodName);
		}

		return returnValue;
	}

	public CimResourceLevel getResourceLevel() {
		return ivResourceLevel;
	}

	public CimValueFolder getValueFolder() {
		return ivValueFolder;
	}

	public void updateResourceLevel() throws CimException {
		final String methodName = "updateResourceLevel";
		// A null folder value deletes the resource level outright.
		String sourceValue = ivValueFolder.getValue();

		if (cvTrace.cvTrcLvl) {
			String params = new StringBuffer().append("type: ").append(ivValueFolder.getType()).append(cvTrace.getIndentString()).append("name: ")
					.append(ivValueFolder.getName()).append(cvTrace.getIndentString()).append("value: ").append(sourceValue).toString();
			cvTrace.diagnostic(params, cvCLASS, methodName);
		}

		if (sourceValue == null) {
			ivResourceLevel.deleteLevel();
		} else if (ivValueFolder.getType().equals("Boolean")) {
			if (sourceValue.equals("false")) {
				ivResourceLevel.deleteLevel();
			}
		} else { // set value
			// All other types store the folder's value as the string value of the level's resource
			// node.
			ivResourceLevel.getResourceNode().setStringValue(sourceValue);
		}
	}

	public void updateValueFolder() throws CimException {
		final String methodName = "updateValueFolder";
		// The resource node's string value is read before the constant check, so the trace shows
		// it even when no update follows.
		String sourceValue = ivResourceLevel.getResourceNode().getStringValue();

		if (cvTrace.cvTrcLvl) {
			String params = new StringBuffer().append("type: ").append(ivValueFolder.getType()).append(cvTrace.getIndentString()).append("name: ")
					.append(ivValueFolder.getName()).append(cvTrace.getIndentString()).append("value: ").append(sourceValue).toString();
			cvTrace.verboseInfo(params, cvCLASS, methodName);
		}

		// Constant folders keep their value whatever the resource holds.
		if (ivValueFolder.isConstant()) {
			if (cvTrace.cvTrcLvl) {
				cvTrace.information("no action", cvCLASS, methodName);
			}
			return;
		}

		try {
			// A Boolean folder is set to "true" whatever the stored string is, because an existing
			// level means true; this mirrors updateResourceLevel deleting the level for "false".
			if (ivValueFolder.getType().equals("Boolean")) {
				ivValueFolder.setValue("true");
			} else {
				ivValueFolder.setValue(sourceValue);
			}
		} catch (CimException e) {
			CimMessage message = null;
			CimException nce = null;
			String[] fillIns = new String[] { ivResourceLevel.getResourceAccess().getResourceInfo(), ivValueFolder.getName(), sourceValue };
			message = cvGenMessage.getCimMessage("CIMB1018", fillIns);
			nce = new CimException(message);
			nce.setOriginalException(e);
			CimRequestController.logException(e);
			throw nce;
		}

	}
}
