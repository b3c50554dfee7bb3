package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimManagedObjectID;
import com.ibm.cim.bind.CimResourceController;
import com.ibm.cim.bind.CimResourceNode;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.schema.CimResourceElement;
import com.ibm.cim.bind.schema.CimResourceReferenceElement;
import com.ibm.cim.bind.schema.CimSymbolTable;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimDatasetDD;
import com.ibm.cim.host.CimDatasetDDLocation;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimTrace;
import java.util.Vector;

/**
 * Parmlib tree resource controller. The LDAP access object, byndYnitWasCalled, resetCoupleToAstAst
 * and currentEnvironment are static and shared by every instance; the symbol table belongs to each
 * instance.
 */
public class IeaParmlibController extends CimTreeResourceController {

	/***************************** Class Variables ********************************************/

	/**
		The LDAP access object, used to read image properties.
	*/
	private static IeaParmlibLDAPAccess ldap = null;

	/**
		This boolean indicates if byndYnit was called.<br>
		It is reset whenever the cache is cleared.
	*/
	private static boolean byndYnitWasCalled = false;

	/**
		The symbol table used to resolve symbols found in a member. 
	*/
	private IeaParmlibSymbolTable ivSymbolTable = null;

	/**
	 Set by specialCasesAfterUndo when the plex configuration is XCFLOCAL.
	*/
	static boolean resetCoupleToAstAst = false;

	/**
	 The environment currently set with setEnvironment.
	*/
	static int currentEnvironment = 999;

	/**
	Perform last actions after undo was called.<br>
	If the global name is PlexConfiguration and its value is XCFLOCAL,
	resetCoupleToAstAst is set.

	@param globalName Global name processed.
	@return actionPerformed always 0.
	*/
	private int specialCasesAfterUndo(String globalName)
	{
		String THISMETHOD = "specialCasesAfterUndo";                     

		int actionPerformed = 0;

		// First trace entry and parameters.
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
			  				CimTrace.getIndentString()
							+"Parameters: "+makeString(globalName));
		}


		// The name comparison is case-insensitive, and so is the XCFLOCAL comparison below.
		if ((globalName      != null)                         &&
			(globalName.equalsIgnoreCase("PlexConfiguration"))  )
		{
			CimValueFolder[] cvfa6 =  getActualValueFromGlobalName("PlexConfiguration");
			String           cv6   = oneStringOutOfCimValueFolderArray(cvfa6);
			// strlen guards against a null result from the folder array before equalsIgnoreCase is
			// called.
			if ((strlen(cv6) >  0             ) &&
			    (cv6.equalsIgnoreCase("XCFLOCAL"))  )
			{
				// This only ever sets the flag to true; it is never cleared here.
				resetCoupleToAstAst   = true;
			}
		}

		if (CimExtendedTrace.cvTrcLvl)
		{
			CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
			  				CimTrace.getIndentString()
							+"Return information: "+makeRcString(actionPerformed));
		}

		// Always 0; the caller cannot tell from this whether the flag was set.
		return actionPerformed;
	}

	/**
	 strlen - used to determine size of a string<br>
	 @return int length of the string; 0 if the string is null
	 */
	private int strlen(String stringOrNull)
	{
		int len = 0;
		if (stringOrNull != null)
		{
			len = stringOrNull.length();
		}
		return len;
	}

	/*------------------------------Manual UPDATE-------------------------------------*/

	/**
		Undoes an update through the common undo code.
*/
	public int undoUpdate(CimRequest request) throws CimException
	{
		// Delegate the request processing to the common 'Support' code.
		// Note 'false' is given for the reUpdate flag.

		return commonPerformUndo(10, "undoUpdate", 
								 	request, false, null);
	}

	/**
		Resolves the symbols (&name) in the given string with the symbol table, if there is one.
		If resolving fails, the string is returned unchanged.
	*/
	public String myResolve(String withSym)
	{
		String THISMETHOD = "myResolve";
		String resoString = withSym;
		// Strings that are null or contain no '&' are returned as they are, without touching the
		// symbol table. A null table also leaves the string unchanged.
		if (!((resoString == null) || (resoString.indexOf('&') < 0)))
		{
			if (ivSymbolTable != null)
			{
				try
				{
					resoString = ivSymbolTable.resolve(withSym);
				}
					catch(CimException resolveExc)
				{
					if (CimExtendedTrace.cvTrcLvl)
					{
						CimResourceController.cvTrace.traceException(resolveExc);	
					}
					// A failed resolution falls back to the unresolved input, so callers never get
					// null for a non-null argument.
					resoString = withSym;
				}	
				if (CimExtendedTrace.cvTrcLvl)
				{
					CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
								CimTrace.getIndentString()
								+"Information: "+makeString("original:",withSym,"resolved:",resoString));
				}
			}
    	}
		return resoString;
	}

	/**
	 Sets the global COUPLE to the given value.<br>
	 @return the return code of setActualValueFromGlobalName;
	         98 if the value folder could not be created, 97 if setting the value failed
	 */
	private int forceIeasysCOUPLE(String newval)
	{
		String THISMETHOD = "forceIeasysCOUPLE";

		if (CimExtendedTrace.cvTrcLvl)
		{
			CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
								CimTrace.getIndentString()
							+"Parameters: "+makeString(newval));
		}


		// 99 remains only if createValueFolder returns null without throwing; otherwise the code
		// becomes 98, 97 or the result of setActualValueFromGlobalName.
		int rcforce = 99;
		CimValueFolder newvf = null;
		try
		{
			newvf = ivSchema.createValueFolder("COUPLE");
		}
		catch(CimException emptyexc)
		{
			if (CimExtendedTrace.cvTrcLvl)
			{
				CimResourceController.cvTrace.traceException(emptyexc);
			}
			rcforce = 98;
		}
	 	if (newvf != null)
	 	{
	 	 	try
			{
	 	 		// If setValue throws, setActualValueFromGlobalName is never called and COUPLE
	 	 		// keeps its previous value (rc 97).
	 	 		newvf.setValue(newval);
				rcforce = setActualValueFromGlobalName("COUPLE",newvf);
	 	 	}
	 		catch(CimException hisSetVal)
	 		{
	 			if (CimExtendedTrace.cvTrcLvl)
				{
					CimResourceController.cvTrace.traceException(hisSetVal);
	 		 	}
	 			rcforce = 97;
			}
	 	}
	 	if (CimExtendedTrace.cvTrcLvl)
	 	{
			CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
								CimTrace.getIndentString()
							+"Return information: "+makeRcString(rcforce));
		}
	 	return rcforce;
	}

	/**
	 Reads the IEASYS suffix and the value of the symbol SYSCIMXX in environment 1.
	 The previous environment is restored and the cache is cleared before and after.<br>
	 @return String[] [0] always contains the suffix
	                  [1] has SYSCIMXX value if available, "" otherwise
	 */
	public String[] getSYSCIMXX()
	{
		String THISMETHOD = "getSYSCIMXX";
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
			  				CimTrace.getIndentString()
							+"Parameters: "+(Object) null);
		}


		// (1)
		// Switch the environment and clear the cache.

		int saveEnv = currentEnvironment;
		// The environment is switched and the cache emptied so that elements cached under the
		// previous environment are not served while reading environment 1; byndYnitWasCalled is
		// reset together with the cache, as its field comment requires.
		setEnvironment(1);
		removeElementsFromCache(null,null,null);
		byndYnitWasCalled = false;

		// [0] holds the IEASYS suffix and [1] the SYSCIMXX value.
		String [] cimxxResu = new String[2];
		cimxxResu[0] = ldap.getImageProperty("IEASYSSuffix");
		cimxxResu[1] = "";
		// (2)
		CimManagedObjectID symMOID = createParmlibResolvedMOIDForGlobalSymbol("SYSCIMXX",true);
		try
		{
			CimValueFolder cvfa1[] =  getActualValue( new CimManagedObject(symMOID, "Symbols") ); 
			// If the symbol cannot be read, [1] keeps the "" set above; [0] is always taken from
			// the image property.
			cimxxResu[1] = oneStringOutOfCimValueFolderArray(cvfa1);
		}
		catch (CimException readS)
		{
			if (CimExtendedTrace.cvTrcLvl)
			{
				CimResourceController.cvTrace.traceException(readS);
			}
		}
		// This runs on both the success and the CimException path, so the caller always gets the
		// saved environment back and a cache with nothing read from environment 1.
		setEnvironment(saveEnv);
		removeElementsFromCache(null,null,null);
		byndYnitWasCalled = false;

		if (CimExtendedTrace.cvTrcLvl)
		{
			CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
								CimTrace.getIndentString()
							+"Return information: "+makeString(cimxxResu));
		}
		return cimxxResu;
	}

	/**
	This method generates a VF for a global name out of a single String.<br>
	Returns null if the value folder could not be created; 
	a folder whose value could not be set is still returned.
*/
	public CimValueFolder makeSimpleValueFolder(String globalName, String value)
	{
		String THISMETHOD = "makeSimpleValueFolder";
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimTrace.trace(2,"IeaParmlibController."+THISMETHOD,
			  				CimTrace.getIndentString()
							+"Parameters: "+makeString(globalName,value));
		}
		CimValueFolder newvf = null;
		try
		{
	  		newvf = ivSchema.createValueFolder(globalName);
	  		// If setValue throws, the folder from the line above is still returned with its value
	  		// unset; only a failing createValueFolder yields null.
	  		newvf.setValue(value);
		}
		catch(CimException emptyexc)
		{
			if (CimExtendedTrace.cvTrcLvl)
			{
				CimResourceController.cvTrace.traceException(emptyexc);
			}
		}
		if (CimExtendedTrace.cvTrcLvl)
	 	{
			CimTrace.trace(2, "IeaParmlibController."+THISMETHOD,
							CimTrace.getIndentString()
							+"Return information: "+makeString(newvf));
		}
	
		return newvf;
	}

	// Trace formatting helpers for different types.

	public  String makeString(String text)
	{
		return nullOrString(text);
	}

	/**
	 * Trace formatting: joins two parts through the single-string overload, separated by a blank
	 * or a line break.
	 */
	public  String makeString(String first, String second)
	{
		String temp1 = makeString(first);
		String temp2 = makeString(second);

		// Long first parts are followed by a line break, others by a blank.
		if (temp1.length() > 0)
		{
			// A first part over 70 characters gets a line break, unless the second part has 2
			// characters or fewer. Example: ("abc", "x") gives "abc x"; ("", "x") gives "x" with
			// no separator.
			if ((temp1.length() > 70) && (temp2.length() > 2))
			{
				temp1 = temp1 + "\n";
			}
			else
			{
				temp1 = temp1 + " ";
			}

		}

		return temp1 + temp2;
	}

	public  String makeString(String first, String second, String third)
	{
		// Longer overloads fold left, so each added part is joined by the two-string rule.
		// Example: ("a","b","c") gives "a b c".
		return makeString(makeString(first,second), third);
	}
	
	public  String makeString(String first, String second,
						  		String third, String fourth)
	{
		return makeString(makeString(first, second, third),
							fourth);
	}

	public  String makeString(String first, String second,
	  						  String third, String fourth,
	  						  String fifth)
	{
		return makeString(makeString(first,second,third,fourth),
					  			fifth);
	}

	public  String makeString( String first, String second,
								String third, String fourth,
								String fifth, String sixth)
	{
		return makeString(	makeString(first,second,third,fourth,fifth),
				  							sixth);
	}

	String makeString( String first, String second,
								String third, String fourth,
								String fifth, String sixth, String seventh)
	{
		return makeString(	makeString(first,second,third,fourth,fifth,sixth),
				  							seventh);
	}

	String makeString( String first, String second,
								String third, String fourth,
								String fifth, String sixth, String seventh, String eighth)
	{
		return makeString(	makeString(first,second,third,fourth,fifth,sixth,seventh),
				  							eighth);
	}

	String makeString(String[] strings)
	{
		String temp = "[null]";
		if (strings != null)
		{
			int dim = getArrayLength(strings);
			temp = "<StringArray["+makeString(dim)+"]>{";
			int i=0;
			for (i=0;i<dim;i++)
			{
				String temp0 = "";
				if (i> 0) temp0 = " |";
				// The separator is appended to temp, so the blank added by
				// makeString(String,String) sits between it and the element. Example: {"a","b"}
				// gives "<StringArray[2]>{ a | b }". Once temp passes 70 characters, elements
				// longer than 2 characters start on a new line.
				temp = makeString( temp+temp0, strings[i]);
			}
			temp  =temp + " }";
		}
		return temp;
	}

	String makeString(String first, String[] strings)
	{
		return makeString(		first,
								makeString(strings)	);
	}

	String makeString(String first, String[] strings, String third)
	{
		return makeString(		first,
								makeString(strings),
								third);
	}

	public  String makeString(int value)
	{
	  	return (new Integer(value)).toString();
	}


	/**
	 Converts to a decimal string
	 */
	public  String makeString(long value)
	{
		return (new Long(value)).toString();
	}

	/**
	 Converts a long to a hex string<br>
	 Adds a "0x"
	 */
	public  String makeHexString(long value)
	{
		String temp = Long.toHexString(value);
		String filler = "";
		int lh = strlen(temp);
		// Odd lengths up to 7 digits get a leading '0'
		if ((lh==1) || (lh==3) || (lh==5) || (lh==7))
		{
			filler = "0";
		}

		return "0x"+filler+temp;
	}

	public  String makeString(Integer boxed)
	{
		String temp = "[null]";
		if (boxed !=null)
		{
			temp = "<Integer>{"+boxed.toString()+"}";
		}
		return temp;
	}

	public  String makeString(String first, int value)
	{
		return makeString(first, makeString(value) );
	}

	public  String makeString(int value, String second)
	{
		return makeString(makeString(value), second);
	}

	public  String makeString(String first, int value, String second)
	{
		return makeString(first, makeString(value), second);
	}

	public  String makeString(String first, String second, String third, int value)
	{
		return makeString(first, second, third, makeString(value) );
	}

	public  String makeString(String first, String second, String third,
							  int value, String fourth, int otherValue)
	{
		return makeString(first, second, third, makeString(value),
						  				fourth, makeString(otherValue) );
	}
	
	public  String makeString(String first, int value, String second, String third)
	{
		return makeString(first, makeString(value), second, third );
	}

	String makeString(String first, int value, int otherValue, String second)
	{
		return makeString(first, makeString(value), makeString(otherValue), second );
	}

	String makeString(String first, int value, String second,
																 String third, String fourth)
	{
		return makeString(first, makeString(value), second, third, fourth);
	}

	String makeString(String first, int value,
											String second, String third, String fourth,
											String fifth, String sixth )
	{
		return makeString(first, makeString(value), second, third, fourth, fifth, sixth);
	}

	String makeString(String first, String second,
										String third, String fourth,
										int value, String fifth)
	{
		return makeString(first, second, third, fourth, makeString(value), fifth);
	}

	String makeString(String first, int value, String second, int otherValue)
	{
		// Each label is joined to its number first, then the pairs are joined: ("x",1,"y",2) gives
		// "x 1 y 2".
		String temp = makeString(first, value);
		String temp1 = makeString(second, otherValue);
		return makeString(temp,temp1);
	}

	String makeString(String first, int value, String second, int otherValue,
										String third, int thirdValue)
	{
		String temp = makeString(first, value);
		String temp1 = makeString(second, otherValue);
		String temp2 = makeString(third, thirdValue);
		return makeString(temp,temp1, temp2);
	}

	String makeString(String first, String second, String third, int value,
												int otherValue, int thirdValue)
	{
		return makeString(first, second, third, makeString(value),
						  	makeString(otherValue), makeString(thirdValue) );
	}


	public  String makeString(boolean flag)
	{
		// Booleans are shown bracketed, as "[true]" or "[false]".
		String temp = "[true]";
		if (!flag) temp = "[false]";
		return temp;
	}

	String makeString(String first, boolean flag)
	{
		return makeString(first, makeString(flag) );
	}

	String makeString(String first, String second, boolean flag)
	{
		return makeString(first, second, makeString(flag) );
	}

	String makeString(String first, String second, String third,boolean flag)
	{
		return makeString(first, second, third, makeString(flag) );
	}

	String makeString(String first, String second, String third,String fourth,
									  String fifth, boolean flag)
	{
		return makeString(first, second, third, fourth, fifth, makeString(flag) );
	}

	String makeString(String first, boolean flag, String second)
	{
		return makeString(first, makeString(flag), second );
	}


	String makeString(String first, boolean flag, String second, String third)
	{
		return makeString(first, makeString(flag), second, third );
	}



	String makeString(CimResourceNode crn)
	{
		String temp = "[null]";
		if (crn != null )
		{
			temp = crn.toString();
		}
		return temp;
	}

	String makeString(CimResourceReferenceElement crre)
	{
		String temp = "[null]";
		if (crre != null )
		{
			String[] tempa = crre.getRefName();
			temp = makeString(tempa);
		}
		return temp;
	}

	String makeString(CimResourceElement cre)
	{
		String temp = "[null]";
		if (cre != null )
		{
			temp = "<CimResourceElement>{";
			// No blank follows "GLOBAL", so a global element prints as
			// "<CimResourceElement>{GLOBALName=...".
			if (cre.hasGlobalName()) temp= temp +"GLOBAL";

			temp = temp+	
				  "Name="		+	makeString(cre.getName())			+
			  		   " ResourceName="	+	makeString(cre.getResourceName())	+
					   " Type="			+	makeString(cre.getType())			+
					   " #Children="	+	makeString(cre.getNumberOfChildren())+ "}";
		}
		return temp;
	}

	String makeString(CimResourceElement[] crea)
	{
		String temp = "[null]";
		// Unlike the string array, elements are joined with a bare "|" and no line breaks.
		if (crea != null)
		{
			String temp0;
			int	resudim = getArrayLength(crea);
			temp = "<CimREArray["+makeString(resudim)+"]>{";
			for(int i=0 ; i<resudim; i++)
			{
				temp0 ="";
				if (i>0)
				{
					temp0 = "|";
				}
				CimResourceElement cre = crea[i];
				temp = temp +temp0 +makeString(cre);
		  }  // end for(..
		  temp = temp+"}";
		}
		return temp;
	}

	String makeString(CimManagedObjectID moi)
	{
		String resuString = "[null]";
		if (moi != null)
		{
			// The ID's toString can throw ArrayIndexOutOfBoundsException. It is turned into a
			// marker so that tracing never aborts the caller.
			try
			{ 
				resuString = moi.toString();
			}
			catch(ArrayIndexOutOfBoundsException aboex)
			{
				resuString = "??ArrayIndexOutOfBoundsException??";
			}
		}
		return resuString;
	}

	public String makeString(CimManagedObject cmo)
	{
		if (cmo != null)
		{
			return cmo.toString();
		}
		else
		{
			return "[null]";
		}
	} 
	   

	String makeString(CimValueFolder cvf)
	{
		String temp = "[null]";
		if (cvf != null)
		{
			String defau = "";
			// "Default" is inserted into the type tag when the folder is a default folder, e.g.
			// "<CimVFBasicDefault>{...}".
			if (cvf.isDefault()) defau = "Default";
			short folderType = cvf.getFolderType();
			temp = "";

			// record folder
			if (folderType == 102)
			{
				int nrRecElements = cvf.getNumberOfElements();
				temp="<CimVFRecord"+defau+"[elem:"+makeString(nrRecElements)+"]>";
				for (int j=0; j<nrRecElements; j++)
				{
					CimValueFolder oneVF = null;
					try
					{
						oneVF = cvf.getElementAt(j);
						String name = "???";
						if (oneVF != null)
						{
							name = oneVF.getName();
						}
						temp = makeString(temp,"<"+makeString(name)+">{"+makeString(oneVF)+"}");
					}
					catch(CimException myce)
					{
						// A failing element is marked in the text and the loop carries on with the
						// next index.
						temp = temp+"[CimException]";
					}
				} // end for(
			}
			// choice folder
			if (folderType == 100)
			{
				int nrRecElements = cvf.getNumberOfElements();
				temp="<CimVFChoice"+defau+"[dim:"+makeString(nrRecElements)+"]>";
				for (int j=0; j<nrRecElements; j++)
				{
					CimValueFolder oneVF = null;
					try
					{
						oneVF = cvf.getElementAt(j);
						String name = "???";
						if (oneVF != null)
						{
							name = oneVF.getName();
						}
						temp = makeString(temp,"<"+makeString(name)+">{"+makeString(oneVF)+"}");
					}
				catch(CimException myce)
					{
						temp = temp+"[CimException]";
					}
				} // end for(
			}
			// list folder
			if (folderType == 103)
			{
				int nrListElements = cvf.getNumberOfElements();
				temp="<CimVFList"+defau+"[dim:"+makeString(nrListElements)+"]>";
				for (int j=0; j<nrListElements; j++)
				{
				 	CimValueFolder oneVF = null;
					try
					{
						oneVF = cvf.getElementAt(j);
						temp = makeString(temp,"{"+makeString(oneVF)+"}");
					}
					catch(CimException myce)
					{
						temp = temp+"[CimException]";
					}
				} // end for(
			}
			// basic folder
			if (folderType == 101)
			{
				temp = "<CimVFBasic"+defau+">{"+makeString(cvf.getValue())+"}";
			}

			// Identity comparison: temp still refers to the "" literal assigned above only if no
			// folder-type branch replaced it, so any type other than 100 to 103 falls through to
			// this generic form.
			if (temp == "")
			{
				temp = "<++"+makeString(folderType)+"++"+defau+">{"+makeString(cvf.toString())+"}";
			}

		}
		return temp;                                              
	}             

	String makeString(CimValueFolder[] cvfa)
	{
		String temp = "[null]";
		if (cvfa != null)
		{
			String temp0;
			int	resudim = getArrayLength(cvfa);
			temp = "<CimVFArray["+makeString(resudim)+"]>{";
			for(int i=0 ; i<resudim; i++)
			{
				temp0 = "";
				if (i>0)
				{
					temp0 = "|";
				}
				Object cobj = cvfa[i];
				// cobj is declared as Object, so overload resolution picks the Object overload
				// here, not makeString(CimValueFolder), and the folder-type formatting is not
				// applied.
				temp = temp +temp0 +makeString(cobj);
			}  // end for(..
			temp = temp+"}";
		}
		return temp;
	}

	String makeString(IeaParmlibCacheElement ce)
	{
		String temp = "[null]";
		if (ce != null)
		{
			temp = ce.toString();
		}
		return temp;
	}

	String makeString(IeaParmlibCacheElement[] cea)
	{
		String temp = "[null]";
		if (cea != null)
		{
			int dim = getArrayLength(cea);
			temp = "<CacheElementArray["+makeString(dim)+"]>{";
			int i=0;
			for (i=0;i<dim;i++)
			{
				String temp0 = "";
				// Cache elements use the line-breaking join, with "|" as the separator.
				if (i> 0) temp0 = "|";
				temp = makeString( temp+temp0, makeString(cea[i]));
			}
			temp  =temp + "}";
		}
		return temp;
	}

	public String makeString(CimDatasetDD cddd)
	{
		String temp = "[null]";
		if (cddd != null)
		{
			String temp2 =  cddd.getDDName();
			// Shown as the DD name followed by the DD's own text in parentheses.
			temp = temp2 + "(" + cddd.toString() + ")";
		}
		return temp;
	}

	public String makeString(CimDatasetDDName cdddn)
	{
		String temp = "[null]";
		if (cdddn != null)
		{
			temp = cdddn.toString();
		}
		return temp;
	}

	public String makeString(CimDatasetDDLocation cdddl)
	{
		String temp = "[null]";
		if (cdddl != null)
		{
			temp = cdddl.toString();
		}
		return temp;
	}

	public String makeString(CimDN cdn)
	{
		String temp = "[null]";
		if (cdn != null)
		{
			temp = cdn.toString();
		}
		return temp;
	}

	public String makeString(Vector v)
	{
		String temp = "[null]";
		if (v != null)
		{
			int dimension = v.size();
			temp ="<Vector["+makeString(dimension)+"]>{";
			if (dimension > 0)
			{
				for(int i=0; i<dimension; i++)
				{
					// As with arrays of folders, obj is an Object, so the Object overload is
					// chosen whatever the element's runtime type.
					Object obj = v.elementAt(i);
					temp = makeString(	temp,
						 			 "{"+makeString(obj)+"}" );
				}
			}
			temp = temp +"}";
		}
		return temp;
	}

	String makeString(CimSymbolTable st)
	{
		String temp = "[null]";
		if (st != null)
		{
			temp = st.toString();
		}
		return temp;
	}

	String makeString(CimRequest req)
	{
		String temp = "[null]";
		if (req != null)
		{
			temp = req.toString();
		}
		return temp;
	}

	String makeString(CimSupporterObject cso)
	{
		String temp = "[null]";
		if (cso != null)
		{
			temp = cso.toString();
		}
		return temp;
	}
	
}
