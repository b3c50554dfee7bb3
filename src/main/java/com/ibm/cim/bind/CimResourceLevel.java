/*
 * Wraps a CimResourceNode as one position in a tree of resources reached through a
 * CimResourceAccess, and links back to the level it was reached from. Each get or create method
 * asks the shared access object to find or make a node under the current node. The result is
 * wrapped in a new level whose parent is this one, so a chain of levels records the path taken
 * from the starting level. All levels in a chain share one access object. Tracing uses a static
 * trace instance that the first constructor call creates.
 */
package com.ibm.cim.bind;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Vector;

public class CimResourceLevel{

	static final String        cvCopyright = 
"\nLicensed Materials - Property of Examplesoft\n" + 
"5694-A01\n" + 
"(C) Copyright Examplesoft Ltd. 2000, 2003. All Rights Reserved\n" + 
"US Government Users Restricted Rights - Use, duplication, or\n"+
"disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n"+
"Ltd.\n";

    static final String        cvCLASS = "CimResourceLevel";
    /**
     * Builds a root level with no node and no parent, so its first lookups and creates pass a null
     * parent node to the access object.
     */
    public CimResourceLevel (CimResourceAccess resourceAccess)
    throws CimException
    {
        this(resourceAccess, null, null);
    }
    public CimResourceLevel (CimResourceAccess resourceAccess,
                             CimResourceNode resourceNode,
                             CimResourceLevel parentLevel)
    throws CimException
    {
        // The trace is static, so only the first construction creates it and later levels reuse
        // it; instance methods can rely on it being set.
        if (cvTrace == null) {
            cvTrace = CimExtendedTrace.getInstance("CimResourceLevel.trc", 0);
        }
		//Ensure ivResourceAccess is set
        if (resourceAccess == null) {
        	// Only a null access object is rejected, with message CIMB1006 naming the argument; a
        	// null node or parent is accepted.
        	String[] fillIns = {"resourceAccess"};
        	CimMessage message = cvGenMessage.getCimMessage("CIMB1006", fillIns);
        	throw new CimException(message) ;
        }
        ivResourceAccess = resourceAccess;
        ivResourceNode = resourceNode;
        ivParentLevel = parentLevel;   
    }

    public CimResourceAccess getResourceAccess()
    {
        return ivResourceAccess;
    }

    public CimResourceNode getResourceNode()
    {
        return ivResourceNode;
    }
    public CimResourceLevel getParentLevel()
    {
        return ivParentLevel;
    }
    /**
     * Returns null rather than throwing when the access object finds no node of the type;
     * otherwise the new level shares this access object and has this level as its parent.
     */
    public CimResourceLevel getNextLevel(String type)
    throws CimException
    {
        String         tmpMETHOD             = "getNextLevel";
        CimResourceLevel    returnValue = null;
        CimResourceNode    tmpResourceNode = null;

        if (cvTrace.cvTrcLvl) {
            String message = "Resource Access: " + ivResourceAccess +
							 cvTrace.getIndentString() + "type: " + type;
            cvTrace.internalCall(message, true, cvCLASS, tmpMETHOD);
        }
        // For a root level ivResourceNode is null, so the lookup is made with a null parent node.
        tmpResourceNode = ivResourceAccess.getNode(type, ivResourceNode);
        if (tmpResourceNode != null) {
            returnValue = new CimResourceLevel(ivResourceAccess, tmpResourceNode, this);
        }
        if (cvTrace.cvTrcLvl) {
            String message = "returned node: " + returnValue;
            cvTrace.internalCall(message, false, cvCLASS, tmpMETHOD);
        }
        return returnValue;
    }

    /**
     * Works like getNextLevel but matches on type and name, and returns null when no node matches.
     */
    public CimResourceLevel getNextNamedLevel(String type,
                                         String name)
    throws CimException
    {
        String         tmpMETHOD             = "getNextNamedLevel";
        CimResourceLevel    returnValue = null;
        CimResourceNode    tmpResourceNode = null;

        if (cvTrace.cvTrcLvl) {
            String message = "type: " + type + cvTrace.getIndentString() + "name: " + name;
            cvTrace.internalCall(message, true, cvCLASS, tmpMETHOD);
        }
        tmpResourceNode = ivResourceAccess.getNamedNode(type, name, ivResourceNode);
        if (tmpResourceNode != null) {
            returnValue = new CimResourceLevel(ivResourceAccess, tmpResourceNode, this);
        }
        if (cvTrace.cvTrcLvl) {
            String message = "returned node: " + returnValue;
            cvTrace.internalCall(message, false, cvCLASS, tmpMETHOD);
        }
        return returnValue;
    }

    /**
     * Returns null when getNodes returns null, but an empty array when getNodes returns an empty
     * array, so callers must handle both cases.
     */
    public CimResourceLevel[] getNextLevels(String type)
    throws CimException
    {
        String         tmpMETHOD             = "getNextLevels";
        CimResourceLevel[]    returnValue = null;
        Vector            tmpReturnValue = new Vector();
        CimResourceNode[]    tmpResNodes = null;

        if (cvTrace.cvTrcLvl) {
            String message = "type: " + type;
            cvTrace.internalCall(message, true, cvCLASS, tmpMETHOD);
        }
        tmpResNodes = ivResourceAccess.getNodes(type, ivResourceNode);
        if (tmpResNodes != null) {
            // Keeps the access object's order: three nodes give three levels in the same order,
            // each with this level as parent.
            for (int i = 0; i < tmpResNodes.length; i++) {
                tmpReturnValue.addElement(new CimResourceLevel(ivResourceAccess, tmpResNodes[i], this));
            }
            // The Vector is sized to the number of wrapped nodes, so the typed array holds exactly
            // that many entries.
            returnValue = new CimResourceLevel[tmpReturnValue.size()];
            tmpReturnValue.copyInto(returnValue);
        }



        if (cvTrace.cvTrcLvl) {
            // A null result is traced as zero nodes, the same as an empty array.
            String message = "number of returned nodes: " + (returnValue == null ? 0 : returnValue.length);
            cvTrace.internalCall(message, false, cvCLASS, tmpMETHOD);
        }
        return returnValue;
    }

    /**
     * Unlike the get methods, this never returns null: whatever createNode returns, even null, is
     * wrapped, so getResourceNode on the result may be null.
     */
    public CimResourceLevel createNextLevel(String type)
    throws CimException
    {
        String         tmpMETHOD             = "createNextLevels";
        CimResourceLevel    returnValue = null;

        if (cvTrace.cvTrcLvl) {
            String message = "type: " + type;
            cvTrace.internalCall(message, true, cvCLASS, tmpMETHOD);
        }
        returnValue = new CimResourceLevel(ivResourceAccess,
                                                ivResourceAccess.createNode(type,ivResourceNode),
                                                this);

        if (cvTrace.cvTrcLvl) {
            String message = "returned node: " + returnValue;
            cvTrace.internalCall(message, false, cvCLASS, tmpMETHOD);
        }
        return returnValue;
    }
    /**
     * The index goes to createNode unchanged, and no range check is made here.
     */
    public CimResourceLevel createNextLevel(String type, int index)
    throws CimException
    {
        String         tmpMETHOD             = "createNextLevels";
        CimResourceLevel    returnValue = null;

        if (cvTrace.cvTrcLvl) {
            String message = "type: " + type;
            cvTrace.internalCall(message, true, cvCLASS, tmpMETHOD);
        }
        returnValue = new CimResourceLevel(ivResourceAccess, 
        								   ivResourceAccess.createNode(type,
        								                               ivResourceNode,
        								                               index),
        								   this);

        if (cvTrace.cvTrcLvl) {
            String message = "returned node: " + returnValue;
            cvTrace.internalCall(message, false, cvCLASS, tmpMETHOD);
        }
        return returnValue;
    }
    /**
     * Creates a child node of the given type and name under the current node and wraps it even if
     * the access object returns null.
     */
    public CimResourceLevel createNextNamedLevel(String type, 
                                            String name)
    throws CimException
    {
        String         tmpMETHOD             = "createNextNamedLevel";
        CimResourceLevel    returnValue = null;

        if (cvTrace.cvTrcLvl) {
            String message = "type: " + type + cvTrace.getIndentString() + "name: " + name;
            cvTrace.internalCall(message, true, cvCLASS, tmpMETHOD);
        }
        returnValue = new CimResourceLevel(ivResourceAccess,
                                                ivResourceAccess.createNamedNode(type,
                                                                                 name,
                                                                                 ivResourceNode),
                                                this);

        if (cvTrace.cvTrcLvl) {
            String message = "returned node: " + returnValue;
            cvTrace.internalCall(message, false, cvCLASS, tmpMETHOD);
        }
        return returnValue;
    }
    /**
     * Combines the named and indexed create; name and index are both passed to the access object
     * unchecked.
     */
    public CimResourceLevel createNextNamedLevel(String type,
                                            String name,
                                            int index)
    throws CimException
    {
        String         tmpMETHOD             = "createNextNamedLevel";
        CimResourceLevel    returnValue = null;

        if (cvTrace.cvTrcLvl) {
            String message = " type: " + type + cvTrace.getIndentString() + " name: " + name + " index: " + index;
            cvTrace.internalCall(message, true, cvCLASS, tmpMETHOD);
        }
        returnValue = new CimResourceLevel(ivResourceAccess,
                                                ivResourceAccess.createNamedNode(type,
                                                                                 name,
                                                                                 ivResourceNode,
                                                                                 index),
                                                this);

        if (cvTrace.cvTrcLvl) {
            String message = "returned node: " + returnValue;
            cvTrace.internalCall(message, false, cvCLASS, tmpMETHOD);
        }
        return returnValue;
    }
    /**
     * Deletes the node through the access object, then drops this level's reference to it. Later
     * get or create calls on this level then pass a null parent node. Child levels made earlier
     * keep their own node and parent references.
     */
    public void deleteLevel() 
    throws CimException
    {
        String   tmpMETHOD  = "deleteLevel";

        if (cvTrace.cvTrcLvl) {
            cvTrace.internalCall(null, true, cvCLASS, tmpMETHOD);
        }
		// If deleteNode throws, the node reference is kept, because the assignment below is
		// skipped.
		ivResourceAccess.deleteNode(ivResourceNode);
		
        ivResourceNode = null;
        if (cvTrace.cvTrcLvl) {
            cvTrace.internalCall(null, false, cvCLASS, tmpMETHOD);
        }
		
    }


    /**
     * Set once in the constructor, never null, and shared by every level this one creates.
     */
    private CimResourceAccess ivResourceAccess = null;
    /**
     * Null for a root level, after deleteLevel, or when a create call wrapped a null node.
     */
    private CimResourceNode       ivResourceNode   = null; 
    /**
     * Null for a root level; otherwise the level whose get or create method made this one.
     */
    private CimResourceLevel      ivParentLevel    = null;  

    private static CimExtendedTrace  cvTrace              = null;
   	/**
   	 * Fetched once from CimBinder when the class is initialised, and used to build the error for a
   	 * null access object.
   	 */
   	private static CimMessageHandler cvGenMessage         = CimBinder.getCimMessageHandler();
    
}
