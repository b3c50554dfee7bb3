package com.ibm.tcp;

@SuppressWarnings("javadoc")
public class EZACopyright
{
	/**
	 * Copied into each class's cvCopyRight field; no shown code prints or reads it.
	 */
	public static final String cvCopyRight_2001 = "\n" +
	"Licensed Materials - Property of Example\n" +
	"5694-A01  (C) Copyright Example Corp. 2001, 2004\n" + 
	"All Rights Reserved\n" +
	"US Government Users Restricted Rights -\n" +
	"Use, duplication or disclosure restricted by\n" +
	"GSA ADP Schedule Contract with the Example Corp.\n";
}
