package com.ibm.cim.bind.parser;

/**
 * One step on the path from a node to a requested subnode: the node name and JJTree type to
 * create. Values are fixed at construction, and CimNodeFactory.createNode handles the items in
 * array order.
 */
public class CimNodePathItem
{
	static final String cvCopyright =
	"\n" +
	"Licensed Materials - Property of Acme\n" +
	"5694-A01\n" +
	"(C) Copyright Acme Ltd. 2000, 2003. All Rights Reserved\n" +
	"US Government Users Restricted Rights - Use, duplication, or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with Acme\n" +
	"Ltd.\n";

	static final String cvPartInfo = 
	"$KW=@(#); $FN=com/ibm/cim/bind/parser/CimNodePathItem.java; " +
	"$Ver=CIM00.01.00u:2; " +
	"$ChkD=2000/02/09 13:33:11; $EKW;";

	private String ivName;
	private String ivType;

	public CimNodePathItem(String nodename, String nodetype)
	{
		ivName = nodename;
		ivType = nodetype;
	}	

	/**
	 * Gets the nodename of the path item.
 	 * @return String Nodename of the path item to add.
	 */
	public String name()
	{
		return ivName;
	}

	/**
	 * Gets the nodetype of the path item.
 	 * @return String Nodetype of the path item to add.
	 */
	public String type()
	{
		return ivType;
	}

}
