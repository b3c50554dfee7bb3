package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimManagedObjectID;
import com.ibm.cim.bind.CimManagedObjectIDPart;
import com.ibm.cim.bind.CimResourceController;
import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bind.schema.CimSymbolTable;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Hashtable;

/**
 * The IeaParmlibSymbolTable manages the symbolic values. The values are held in a Hashtable, once
 * they were retrieved. The system symbols SYSCLONE, SYSPLEX, SYSNAME and SYSR1 are obtained
 * through the Parmlib controller.
 */
public class IeaParmlibSymbolTable implements CimSymbolTable
	{
	String cvCopyright = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nVendor.\n";
		
  private static CimExtendedTrace cvTrace;
	private CimResourceController ivParmlibController;
	private CimSchema ivSchema;
	// key is Symbolname, value is symbolvalue
	private Hashtable ivSymbolTable;
	public static final String SYMBOL_NAME = "Symbol";
	public static final String SYMBOL_VALUE = "Subtext";

	static final String GLOBAL_SYMBOL_NAME = "Symbols";
	static final String GN_SYSCLONE = "SystemClone";
	static final String GN_SYSPLEX = "SysplexName";	
	static final String GN_SYSNAME = "SystemName";
	private static final String CLASS = "IeaParmlibSymbolTable";

	/**
		* Creates a new IeaParmlibSymbolTable
	 * @param parmlibController the parmlib controller for which the symbol table is maintained.
	 * @param schema 
	 */
	public IeaParmlibSymbolTable(
		CimResourceController parmlibController, CimSchema schema) throws CimException
		{
		ivSchema = schema;
		ivParmlibController = parmlibController;
		// The cache stays null until the first getSymbol call creates it.
		ivSymbolTable = null;
		// cvTrace is static, so creating any table replaces the trace used by all instances.
		cvTrace = CimExtendedTrace.getInstance("",9);

		}



	/** 
	 * clears a symbol in the symboltable. <br>
	 * @param symbolName 
	 */
	public void invalidateSymbol(String symbolName)
		{
		// After removal, the next getSymbol call for this name fetches the value again. Nothing
		// happens for a null name or before the cache exists.
		if (ivSymbolTable!=null && symbolName!=null)
			{
			ivSymbolTable.remove( symbolName );
			}
		}



	/** 
	 * @param symbolName 
	 * @return null, when no value for the symbol was found, otherwise the value for the symbol
	 */
	String getSymbol(String symbolName) throws CimException
		{
		String METHOD = "getSymbol";

		cvTrace.internalCall("SymbolName="+ symbolName, true, CLASS,METHOD );
		
		// return null when no symbol name was specified
		if (symbolName == null)
			{		
			cvTrace.internalCall(null, false, CLASS, METHOD);

			return null;
			}

		// create the cache on first use
		if (ivSymbolTable == null)
			{
			ivSymbolTable = new Hashtable();
			}
		
		// check if symbol name is in the Hashtable
		String value = (String) ivSymbolTable.get( symbolName );
		// Only non-null values are ever stored, so an undefined symbol misses the cache and is
		// fetched again on every call.
		if (value != null)
			{
			// value was found in the Hashtable
			cvTrace.information("Found in Hashtable: Symbol '"+ symbolName+ "' = '"+ value+ "'",CLASS,METHOD );
			cvTrace.internalCall(null, false, CLASS, METHOD);

			return value;
			}

		// value was not found in the hashtable. Either, there is no such symbol or, it is an internal symbol.
		if (symbolName.equals("SYSCLONE") )
			{
			return getSystemSymbol( symbolName, GN_SYSCLONE);
			}
		else if (symbolName.equals("SYSPLEX"))
			{
			return getSystemSymbol( symbolName, GN_SYSPLEX);			
			}
		else if (symbolName.equals("SYSNAME"))
			{
			return getSystemSymbol( symbolName, GN_SYSNAME);
			}			
		else if (symbolName.equals("SYSR1"))
			{
			// SYSR1 requires the controller to be an IeaParmlibController; any other controller
			// type throws ClassCastException here.
			IeaParmlibVolser volser = ((IeaParmlibController)ivParmlibController).getIPLVolser();
			if (  volser == null )
				{
				return null;
				}
			value = volser.getName();
			if (CimExtendedTrace.cvTrcLvl)
				{
				this.cvTrace.information(
					"System Symbol "+ symbolName+ "="+ value,
					CLASS, METHOD);
				}

			if (value != null)
				{
				ivSymbolTable.put( symbolName, value );
				}
			return value;
			}
		else
			{
			// build a managed object to access the actual value of a symbol
			CimManagedObjectID objectID = ivSchema.createUnresolvedManagedObjectID(GLOBAL_SYMBOL_NAME);

			// The Symbol key part takes the symbol name. Every other key part is filled from the
			// controller's keyword value and stays unresolved when that value is null.
			for (CimManagedObjectIDPart part = objectID.getFirstResolvablePart(); part != null;
				part = objectID.getNextResolvablePart())
				{
				if (part.getName().equals(SYMBOL_NAME))
					{ 
					part.resolve(symbolName);
					}
				else
					{
					// issue a request to the parmlib controller to resolve the key
					if (CimExtendedTrace.cvTrcLvl)
						{
						this.cvTrace.information(
							"ask Resource Controller for Keyword "+ part.getName(),
							CLASS, METHOD);
						}
					value = ivParmlibController.getValueForKeyword(part.getName());
					if (value != null)
						{
						part.resolve(value);
						}
					}
				}

			CimManagedObject managedObject =
				new CimManagedObject(objectID, GLOBAL_SYMBOL_NAME);


			if (CimExtendedTrace.cvTrcLvl)
				{
				cvTrace.information("ObjectID="+objectID + ", type="+ managedObject.getGlobalName(), CLASS, METHOD);
				}


			CimValueFolder [] valueFolders =
				ivParmlibController.getActualValue(managedObject);

			if (valueFolders.length == 0)
				{
				// symbol is not defined
				cvTrace.internalCall("Symbol "+ symbolName+ " not defined => returning null", false, CLASS, METHOD);

				return null;
				}

			// Only the first folder is read, and its Subtext element holds the value.
			CimValueFolder vfValue =
				valueFolders[0].getElementByName(SYMBOL_VALUE);

			value = vfValue.getValue();
			cvTrace.information("Symbol '"+ symbolName+ "' = '"+ value+ "'",CLASS, METHOD);
			if (value != null)
				{
				ivSymbolTable.put( symbolName, value );
				}				

			cvTrace.internalCall(value, false, CLASS,METHOD);

			return value;
			}
		} // method

	/**
	 * returns the value for a system symbol
	 * @param symbolName 
	 * @param globalName 
	 * @return null, when no value for the symbol was found, otherwise the value for the symbol
	 */
	String getSystemSymbol(String symbolName, String globalName) throws CimException
		{
		String METHOD = "getSystemSymbol";
		String value;
		// build a managed object to access the actual value of a symbol
		CimManagedObjectID objectID = ivSchema.createUnresolvedManagedObjectID(globalName);

		// Here every key part comes from a controller keyword; none is set from symbolName.
		for (CimManagedObjectIDPart part = objectID.getFirstResolvablePart(); part != null;
			part = objectID.getNextResolvablePart())
			{
			// issue a request to the parmlib controller to resolve the key
			if (CimExtendedTrace.cvTrcLvl)
				{
				this.cvTrace.information(
					"ask Resource Controller for Keyword "+ part.getName(),
					CLASS, METHOD);
				}
			value = ivParmlibController.getValueForKeyword(part.getName());
			if (value != null)
				{
				part.resolve(value);
				}
			}

		CimManagedObject managedObject =
			new CimManagedObject(objectID, globalName);
		CimValueFolder [] valueFolders =
			ivParmlibController.getValue(managedObject);

		if (valueFolders.length == 0)
			{
			// symbol is not defined
			cvTrace.information("System Symbol '"+ symbolName+ "' not defined => returning null",CLASS,METHOD );			
			return null;
			}

		// the first value folder holds the value
		CimValueFolder vfValue = valueFolders[0];
	
		value = vfValue.getValue();
			
		cvTrace.information("System Symbol '"+ symbolName+ "' = '"+ value+ "'",CLASS,METHOD);


		// ivSymbolTable must already exist; getSymbol creates it before calling this method.
		if (value != null)
			{
			ivSymbolTable.put( symbolName, value );
			}
		return value;
		} // method



	/**
	 * The method parses symbolicExpression and replaces the symbols by their values.
	 * @param symbolicExpression e.g. &SYSCLONE.name
	 * @return the resolved symbolic value. When at least one symbol could not be resolved, 
	 * 		null is returned
	 * 
	 * The special symbols &SYSCLONE, &SYSNAME, &SYSPLEX and &SYSR1 are resolved through the Parmlib controller.
	 */
	public String resolve(String symbolicExpression) throws CimException
		{
		String METHOD = "resolve";

		cvTrace.externalCall("SymbolValue="+ symbolicExpression, true, CLASS,METHOD );		


		if (symbolicExpression.indexOf("&")== -1)
			{
			// trivial Case
			cvTrace.externalCall("No Symbol contained; Result="+ symbolicExpression, true, CLASS, METHOD);
			return symbolicExpression;
			}

		String result="";
		String input = symbolicExpression;
		int state = 0;
		
		// Each pass handles one '&'. It copies the text before it, resolves the name, applies an
		// optional substring and drops one terminating '.'.
		int index= input.indexOf("&");
		while (index >=0)
			{
			if (index >0) 
				{
				// copy the text before the &
				result = result + input.substring(0,index);
				}
			// get the symbolname: cut the & from the input string
			String symbol;
			boolean endOfString;
			input = input.substring(index+1);
			endOfString = false;
			int index2 = getEndIndexOfSymbol( input );
			// A name whose first nine characters are all valid has no end within the limit. The
			// loop stops, and the remaining input, already without its '&', is appended as it
			// stands.
			if (index2 ==-1)
				{
				break;			
				}
			// get symbol
			symbol = input.substring(0,index2);			
			// The name runs to the end of the input, so no substring or '.' can follow.
			if (index2 >= input.length())
				{
				endOfString = true;
				}
			else
				{
				// cut symbol from input
				input = input.substring(index2);			
				}

			// get the value of the symbol
			String symbolValue = this.getSymbol( symbol);
	

			// the symbol value contains another symbol => resolve it recursively
			if (symbolValue != null
				&&
				symbolValue.indexOf("&") != -1)
			 {
				cvTrace.information("Recursing in symbol resolution. Next symbol="+symbolValue,CLASS,METHOD);
				// Nested symbols are resolved before any substring is taken. If a nested symbol is
				// unresolved, symbolValue becomes null.
				symbolValue = resolve(symbolValue);
			}



			// One unresolved symbol makes the whole result null, discarding the text already
			// built.
			if (symbolValue==null)
				{
				cvTrace.diagnostic("Symbol '"+ symbol+ "'could not be resolved => returning null", CLASS,METHOD);
				cvTrace.externalCall("Result=null", false, CLASS, METHOD);
				return null;
				}						

			if (endOfString)
				{
				// Symbol at the end of a string; symbolValue can be substituted immediately
				result = result + symbolValue;			
				input =""; // this will quit the while loop
				break;
				}

			/// Substring = Beginning ///
			
			int number = 0;
			int start = 0;
			boolean substring = false;
			int minus = 0;
			try
				{
				// substring
				if (input.charAt(0)=='(')
					{
					// it does look like substringing, e.g. (start:length), (start) or (-start)
					substring=true;
					// Without an explicit length, one character is taken.
					number=1;
					if (input.charAt(1)=='-')
						{
						minus=1; 
						}
					else
						{
						minus=0;
						}
					// A non-digit gives a value outside 0..9, which the range check below rejects.
					start = input.charAt(1+minus)-'0';
					index2=3+minus;
					if (input.charAt(2+minus) == ':')
						{
						//substring with explicit length like &SYSNAME.(1:4)
						number = input.charAt(3+minus)-'0';
						index2=5+minus;
						if (input.charAt(4+minus) != ')')
							{
							// ')' has to follow
							cvTrace.information("no substring because ) is missing (1)", CLASS, METHOD);
							
							substring=false;
							}
						}else if (input.charAt(2+minus)==')')
							{
							// substring with implicit length like &SYSNAME.(1)
							}else
							{
							// ')' or ':' has to follow
							cvTrace.information("no substring because ) is missing (2)", CLASS, METHOD);
							substring=false;
							}
					if (!(start>=0 && start <= 9 && number>=0 && number <=9))
						{
							cvTrace.information("no substring because start or number is not numeric", CLASS, METHOD);
						substring=false;
						}
					if (!substring)
						{
						index2=0;
						}
					}else
					{
					// no substringing
					substring=false;
					index2=0;
					}
				} catch (StringIndexOutOfBoundsException e)
					{
					// incomplete substring expression
					substring=false;
					// Input too short for the pattern, such as "(1", consumes nothing and stays
					// literal text.
					index2=0;						
					}

	/// Substring = Ending ////			

			if (substring == true)
				{
		
				int symbolLength = symbolValue.length();

				// startpos >= 1
				int startindex;
				// Positions are 1-based, and with '-' the start counts from the end. For value
				// SYS1, (-2) gives startindex 3, which selects S, and (-2:2) gives S1.
				if (minus==1)
					{					
					startindex = symbolLength -start +1;
					}else 
						{
						startindex = start;
						}
				// A start of 0, or a negative offset longer than the value, is clamped to position
				// 1.
				if (startindex < 1)  
					{
					startindex=1; 
					}
				if (number==0)
					{
					number=1;
					}
				// A start beyond the value appends nothing, but the parenthesized text is still
				// consumed below.
				if (startindex >symbolLength)
					{
					// startindex beyond symbol end => no result
					}
				else
					{
					// The length is cut at the end of the value. For SYS1, (3:9) sets number to 2
					// and gives S1.
					if (startindex + number > symbolLength +1)
						{
						// select only from startindex to end (--> avoids raw IndexOutOfBounds Exception)					
						number = symbolLength - startindex +1;
						}
					result = result +
						symbolValue.substring( startindex -1, startindex +number -1);
					}

				input=input.substring(index2);
				}else
				{
				result = result + symbolValue;//	append symbol value
				}
					
			// remove a following '.' and repeat

			try {
				// One '.' ends the symbol name and is dropped, so &SYSCLONE.A yields the clone
				// value followed by A. Empty input ends the loop.
				if (input.charAt(0) =='.')
					{
					input = input.substring(1);
						}
				}
			catch (StringIndexOutOfBoundsException e2)
				{ 
				// end of input reached
				break;
				}

			// search next symbol
			index = input.indexOf("&");
			}

		// append the rest of the input
		result = result + input;

		cvTrace.externalCall("Result="+ result, false, CLASS, METHOD);


		return result;
		} // method

	//returns the index of 'input' at which the symbol ends,
	//or -1 when the first 9 characters are all valid symbol characters
	int getEndIndexOfSymbol( String input )
		{
		String METHOD = "getEndIndexOfSymbol";


		// Maximum Number of valid digits
		int nr=0;
		char n;
		// Names allow A-Z, 0-9, @, # and $; lowercase or any other character ends the name. The
		// result is 0..8 (7 for SYSNAME.X), or -1 when the first nine characters are all valid.
		for (; nr < 9 ; nr++)
			{
			try {
				n = input.charAt(nr);
			} catch (StringIndexOutOfBoundsException e2)
				{
				// End of string is captured as End of symbol
				return nr;
				}
			if ((n>='A' && n<='Z') ||
			    (n>='0' && n<='9') || 
			    (n=='@') ||
			    (n=='#') ||
			    (n=='$')
			    )
				{
				// one of the allowed characters
				}else
				{
				// char is not allowed; it has to be end of symbol
				return nr;
				}
			}
		cvTrace.diagnostic("End of symbol not detected; input="+input, CLASS,METHOD);
		return -1;
		}



	/**
	 * checks if defaultvalue from the attributes can be resolved
	 * @return always false
	 */
	public boolean checkSymbolicValues()
		{
		return false;
		}



	/**
	 * Returns true, when the specified value contains a symbol
	 * @param value the value to check
	 * @return true, when the value contains a symbol, otherwise false
	 */
	public boolean containsSymbol(String value) {
		// value must not be null. Any '&' counts, even one not followed by a valid name.
		if ( value.indexOf("&")  >= 0)
			{
				return true;
		}
			return false;
		}

	}
