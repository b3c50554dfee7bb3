package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

/**
 * CIM Binding API
 *
 *
 */
public abstract class CimValueFolderSymbolic extends CimValueFolderBasic
{
  static final String cvCopyright =
  "\nLicensed Materials - Property of Acme\n5694-A01\n(C) Copyright Acme Corp. " +
  "2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - " +
	"Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract " +
	"with Acme\nCorp.\n";
	/**
	 * Cache of the value after symbol resolution. Null means not resolved yet, and storeValue
	 * clears it.
	 */
	String ivResolvedValue = null;
	private CimSymbolTable ivSymTab = null;

	protected CimValueFolderSymbolic()
	{
	}

	/**
	 * Check if symbols are acceptable for this Ava or not.
	 */
	public boolean allowSymbols()
	{
		boolean flag;

    // checking is switched off
	  if (ivIgnoreChecking) {
	  	flag = false;
	  }
	  
	  else {
	    flag = getResourceElement().allowSymbols();
	  }
    
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Output: "+flag, false,
          "CimValueFolderSymbolic", "allowSymbols");

	  return flag;
	}	
	/**
	 * Get the value represented by this Ava with respect to the CIM symbol resolution.
	 */
	public String getResolvedValue() throws CimException
	{
		String value = getValue();
		// When symbols are not allowed, or checking is switched off, the raw value is returned and
		// the cache is left alone.
		if(!allowSymbols())
		{
			return value;
		}
    
		// An empty value is returned unresolved. If resolution yields null, the cache stays null
		// and the next call resolves again.
		if(!isEmpty()) {
			if (ivResolvedValue == null) {
				// value has not been resolved yet
			    resolveValue(value);
		    }	
		    value = ivResolvedValue;
		} 
		
		if (ivTrace.cvTrcLvl)
		  ivTrace.externalCall("Output: "+value, false, 
		      "CimValueFolderSymbolic", "getResolvedValue");
		return value;
	}

  /**
   * Get the CIM symbol table for this Ava. The table is taken from the schema
   * of the resource element's tree on the first call and cached afterwards.
   */
  private CimSymbolTable getSymbolTable()
  {
    // A missing symbol table is not cached, so the schema is asked again on every call.
    if (ivSymTab == null) 
      ivSymTab = getResourceElement().getARTree().getSchema().getSymbolTable();
        
    return ivSymTab;
  }

  public boolean isSymbolicValue()
  {
    CimSymbolTable ivST = getSymbolTable();

    // Without a symbol table no value counts as symbolic.
    if (ivST == null) 
      return false;
    
    return ivST.containsSymbol(getValue());
  }

	/**
	 * The copy shares this object's symbol table and starts with the same cached resolution.
	 */
	public void makeCopyInto(CimValueFolder VfS) throws CimException {
    super.makeCopyInto(VfS);
    ((CimValueFolderSymbolic)VfS).ivResolvedValue = ivResolvedValue;
    ((CimValueFolderSymbolic)VfS).ivSymTab = ivSymTab;
  }

	/**
	 * Returns the value to check against. When the table checks symbolic values, this is the
	 * resolved value, or null with an error message if it cannot be resolved. Otherwise it is the
	 * value itself, or null when the value contains a symbol.
	 */
	protected String resolveCheckingValue(String value) throws CimException
	{
	  if (ivTrace.cvTrcLvl)
	    ivTrace.internalCall("Input: "+value, true, "CimValueFolderSymbolic",
	      "resolveCheckingValue");

	  String checkingValue = null;
    CimSymbolTable ivST = getSymbolTable();

		if(ivST != null && ivST.checkSymbolicValues())
		{
			// This also overwrites the resolution cache.
			checkingValue = resolveValue(value);
		
		  if(checkingValue == null)
		  {
			  String fillin[] = new String[1];
			  fillin[0] = value;
			  getResourceElement().printErrorMsg("Symbol cannot be resolved: "+fillin[0], "CIMB1572",
			  fillin);
		  }
		} 
		else {
			// check and see if a symbolic value has been specified although
			// symbols are not accepted here 
		  if (ivST == null || !ivST.containsSymbol(value)) {
  			// value has no symbol in it
  			checkingValue = value;
			}
		}
  
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("resolved value: "+checkingValue, false, 
      "CimValueFolderSymbolic", "resolveCheckingValue");

		return checkingValue;
	}

	/**
	 * Resolve the value represented by this Ava with respect to the CIM symbol
	 * resolution.
	 */
	protected final String resolveValue(String value) throws CimException
	{
	  if (ivTrace.cvTrcLvl)
	    ivTrace.internalCall("Input: "+value, true, "CimValueFolderSymbolic",
	      "resolveValue");

	  String resolvedValue = null;
    CimSymbolTable ivST = getSymbolTable();

  	// Without a symbol table the value passes through unchanged.
  	if(ivST != null)
    {
      resolvedValue = ivST.resolve(value);	
    } 
    else
    {
      resolvedValue = value;
    }

		// Stored even when null, so a failed resolution leaves the cache empty.
		ivResolvedValue = resolvedValue;
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("resolved value: "+resolvedValue, false, 
      "CimValueFolderSymbolic", "resolveValue");

    return resolvedValue;
	}

	protected void storeValue(String value)
	{
		super.storeValue(value);
		// The stored value changed, so the old resolution must not be returned.
		ivResolvedValue = null;
	}
}
