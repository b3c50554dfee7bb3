package com.ibm.cim.bind;

import com.ibm.cim.common.CimException;

/**
 * Interface for access to resources when binding with
 * CIMOM data.<p>
 * 
 * The resource node should provide the methods that CimBinder used to
 * manipulate the resources into which it binds CIM data. These are the minimum
 * methods needed to allow CimBinder to generate and parse CIM data into 
 * some kind of resource representation. These methods could be manipulating
 * a piece of memory or a DOM node or anything else the user chooses to use.
 */
public interface CimResourceNode
{


	/**
	 * This is called by CimBinder to transfer the node name into
	 * the resource node. This method should store the name with the node
	 * in the particular repository used for the actual data. In cases
	 * where the node name is not needed, this method can simply not store
	 * the node name.
	 * 
	 * @param name the name to be stored, or passed on to the underlying repository
	 *             or model for the data.
	 * 
	 */
    public void setName(String name);


	/**
	 * This is called by CimBinder to extract the name from the 
	 * node. In most cases, this can be the name that was originally placed
	 * there through setName().  However in cases where the actual repository
	 * or model already stores the node name, then this method should 
	 * delegate to whatever that repository or model uses to extract the name.
	 * @return returns the node name
	 * 
	 */
    public String  getName();


	/**
	 * This is called by CimBinder to transfer the node value into
	 * the resource node. This method should store the value with the node
	 * in the particular repository used for the actual data. 
	 *  
	 * @param value is the node value as a CIM formatted String.
	 * 
	 */
    public void    setStringValue(String value)
    throws CimException;


	/**
	 * This is called by CimBinder to extract the value  from the 
	 * node. In most cases, this can be the value that was originally placed
	 * there through setStringValue().  However in cases where the actual repository
	 * or model already stores the node value, then this method should 
	 * delegate to whatever that repository or model uses to extract the value.
	 *   

	 * @return returns the node value.
	 * 
	 */
    public String  getStringValue();
}
