package com.ibm.cim.bind.schema;

/**
 * CimResourceFunctionElement is the resource element carrying the function element tag.
 */
public class CimResourceFunctionElement extends CimResourceSpecifics {
	
//The copyright string constant.	
static final String cvCopyright = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nVendor.\n";


 
 /**
  * Package-private, so only classes in this package can create function elements.
  */
 CimResourceFunctionElement() {
 }

 public final short getElementTag() {
 	// Fixed tag for function elements; final so subclasses cannot change it.
 	return 4;
   }
}
