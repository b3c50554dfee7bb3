package com.ibm.cim.bind;

public class CimOverwriteValues {
	// Define the ENHANCED SOURCE PROPERTIES of this file for VisualAge
	static final String cvCopyRight = 
		"\n" +
		"Licensed Materials - Property of Acme Systems\n" +
		"5694-A01\n" +
		"(C) Copyright Acme Systems 2000, 2003. All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme\n" +
		"Systems.\n";
}
