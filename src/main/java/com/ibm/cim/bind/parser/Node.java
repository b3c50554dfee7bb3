package com.ibm.cim.bind.parser;

/**
 * Tree node interface of the parsed resource (JJTree node contract).
 * CimNode and CimSimpleNode implement it; generated AST nodes extend them.
 */
public interface Node
{
	public void jjtOpen();
	public void jjtClose();
	public void jjtSetParent(Node n);
	public Node jjtGetParent();
	public void jjtAddChild(Node n, int i);
	public Node jjtGetChild(int i);
	public int jjtGetNumChildren();
}
