/*
 * Treats any expression that contains an ampersand as symbolic. resolve returns expressions
 * without one unchanged and returns null for those with one, and containsSymbol reports the same
 * test as a boolean. Nothing is resolved or kept, so invalidateSymbol has no work to do and
 * checkSymbolicValues answers false. The trace handle is a static field shared by all instances,
 * and each construction replaces it.
 */
package com.ibm.iea.bind.sysplex;

import com.ibm.cim.bind.CimResourceController;
import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bind.schema.CimSymbolTable;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

public class IeaSysplexSymbolTable implements CimSymbolTable
{
  static final String cvCopyright =

        "\n" +
        "Licensed Materials - Property of Northwind\n" +
        "5694-A01\n" +
        "(C) Copyright Northwind Ltd. 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Northwind\n" +
        "Ltd.\n";

  private static CimExtendedTrace cvTrace;
  static final String cvClass = "IeaSysplexSymbolTable";

  public IeaSysplexSymbolTable(CimResourceController sysplexController, CimSchema schema)
    throws CimException
    {
      cvTrace = CimExtendedTrace.getInstance("", 9);
    }

  public void invalidateSymbol(String symbol)
  {
  }

  public String resolve(String symbolicExpression)
      throws CimException
  {
    if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.externalCall("SymbolString = " + symbolicExpression , true, cvClass, "resolve");
      }

	// A null expression throws NullPointerException here. For example, "SYS1" comes back as is,
	// while "&SYSNAME." makes resolve return null.
	if (symbolicExpression.indexOf("&") == -1)
	  {
		if (CimExtendedTrace.cvTrcLvl)
		  {
			cvTrace.externalCall("no symbol in " + symbolicExpression, false, cvClass, "resolve");
		  }
		return  (symbolicExpression);
	  }

	if (CimExtendedTrace.cvTrcLvl)
	  {
		cvTrace.externalCall("symbol in " + symbolicExpression + "; returned null",false, cvClass, "resolve");
	  }
	return null;
  }

  public boolean checkSymbolicValues()
  {
	return false;
  }

  public boolean containsSymbol(String symbolicExpression)
  {
    if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.externalCall("SymbolString = " + symbolicExpression , true, cvClass, "constainsSymbol");
      }

	// This uses the same ampersand test as resolve, so containsSymbol is true exactly when resolve
	// returns null for a non-null expression.
	if (symbolicExpression.indexOf("&") == -1)
	  {
		if (CimExtendedTrace.cvTrcLvl)
		  {
			cvTrace.externalCall("no symbol in " + symbolicExpression, false, cvClass, "containsSymbol");
		  }
		return  false;
	  }

	if (CimExtendedTrace.cvTrcLvl)
	  {
		cvTrace.externalCall("symbol in " + symbolicExpression, false, cvClass, "containsSymbol");
	  }

	return  true;
  }
}
