package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

/**
 * Interface that is implemented by objects in the parse tree that can handle
 * symbolic values and their resolution. The parse tree object can be a symbol
 * table itself, or can contain a symbol table.
 */
public interface CimSymbolTable
{
	/**
	 * Interface fields are implicitly public, static and final, so this constant is visible
	 * through every implementing class. A class declaring its own cvCopyright hides it.
	 */
	static final String cvCopyright             =
"\nLicensed Materials - Property of Acme\n5694-A01\n(C) Copyright Acme Ltd. 2000, 2003. All Rights Reserved\nUS Government Users " +
"Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme\nLtd.\n";

	/**
	 * check all values that can be symbolic in a table or subtable for
	 * consistency not all CimSymbolTables are necessarily defined in the XML
	 * (i.e. they may be transient data areas).
	 */
	boolean checkSymbolicValues();

	/**
	 * predicate to test if this value folder or symboltable object has the
	 * symbol supplied.
	 */
	boolean containsSymbol(String str);

	/**
	 * mark symbol as unresolvable.
	 */
	void invalidateSymbol(String str);

	/**
	 * resolve supplied symbol in the object or its symbol table if there is
	 * one. Returns the value of the symbol in String form or null if the symbol
	 * was not found
	 */
	String resolve(String str) throws CimException;
}
