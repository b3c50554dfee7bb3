/*
 * Declares the contract for a manager of resource nodes: finding one or several nodes under a
 * parent by identifier or by class and instance name, creating nodes with an optional int
 * insertAfter position, deleting them, and updating, validating and describing the resource.
 */
package com.ibm.cim.bind;

import com.ibm.cim.common.CimException;

/**
 *   DESCRIPTION:
 *   The resource manager implements the access
 *   to all node objects implemented by this manager.
 *
 *   @see CimResourceNode
 *
 */

public interface CimResourceAccess {

	public CimResourceNode 		getNode(String identifier, CimResourceNode pParent);
	public CimResourceNode []	getNodes(String identifier, CimResourceNode pParent);
	public CimResourceNode 		getNamedNode(String className, String instanceName, CimResourceNode pParent);
	/**
	 * Creation, deletion, update and validation declare CimException, while the lookup methods
	 * above declare no checked exception.
	 */
	public CimResourceNode		createNode(String identifier, CimResourceNode pParent) throws CimException;
	public CimResourceNode		createNode(String identifier, CimResourceNode pParent, int insertAfter) throws CimException;
	public CimResourceNode		createNamedNode( String className, String instanceName, CimResourceNode pParent) throws CimException;
	public CimResourceNode		createNamedNode( String className, String instanceName, CimResourceNode pParent, int insertAfter) throws CimException;
	public void update() throws CimException;
	public void validate() throws CimException;
	public void deleteNode(CimResourceNode pNode)  throws CimException;
	public String getResourceInfo();
}
