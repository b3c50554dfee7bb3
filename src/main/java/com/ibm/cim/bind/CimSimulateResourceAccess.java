/*
 * A CimResourceAccess that keeps only the resource info string given at construction. All lookup
 * and create methods return null, and delete, validate and update do nothing. Through
 * CimResourceLevel, its get methods give null levels and its create methods give levels with no
 * node.
 */
package com.ibm.cim.bind;

import com.ibm.cim.common.CimException;

public class CimSimulateResourceAccess implements CimResourceAccess{
	public  CimSimulateResourceAccess(String resourceInfo ) {
		super();
		ivResourceInfo = resourceInfo;
	}
	
	public CimResourceNode getNode(String typename, CimResourceNode parent){
		return null;
	}
	public CimResourceNode[] getNodes(String typename,
									  CimResourceNode parent) 
	{
		return null;
	}
	public CimResourceNode getNamedNode(String typename,
							 String nodename, 
							 CimResourceNode parent)
	{
		return null;
	}

	public CimResourceNode createNode(String typename, CimResourceNode parent) 
	throws CimException
	{
		return null;
	}

	public CimResourceNode createNode(String typename,
							 CimResourceNode parent,
							 int arrayIndex)
	throws CimException
	{
		return null;
	}

	public CimResourceNode createNamedNode(String typename,
								String nodename, 
								CimResourceNode parent)
	throws CimException
	{
		return null;
	}

	public CimResourceNode createNamedNode(String typename,
								 String nodename,
								 CimResourceNode parent,
								 int arrayIndex)
	throws CimException
	{
		return null;
	}
	/**
	 * Accepts any node, including null, and never throws.
	 */
	public void deleteNode(CimResourceNode node)   throws CimException {}
	public void validate() throws CimException {}
	public void update()throws CimException {}
    /**
     * Returns the string passed to the constructor, which may be null.
     */
    public java.lang.String getResourceInfo() {
        return ivResourceInfo;
    }

    private String ivResourceInfo;
}
