package com.ibm.cim.directory;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimKeywordValue;

import java.util.Vector;

import javax.naming.directory.SearchResult;

/**
 * This class represents a request directory element.
 */
public class CimRequestElement extends CimDirectoryElement {
	static final String cvCopyright =
		"\nLicensed Materials - Property of IBM"
			+ "\n5694-A01"
			+ "\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved"
			+ "\nUS Government Users Restricted Rights - Use, duplication, or"
			+ "\ndisclosure restricted by GSA ADP Schedule Contract with IBM"
			+ "\nCorp.\n";
	/**
	 * Constructs a CimDirectoryElement in memory.
	 *
	 * @param name name of the request
	 * @exception CimException
	 */
	public CimRequestElement(final String name) throws CimException
	{
		super(name);
	}
	/**
	 * Constructs a CimDirectoryElement in memory. Set std attributes if flag is true.
 	 *
	 * @param name name of the request
	 * @param setStdAttributes whether to set the standard attributes
	 * @exception CimException
	 */
	public CimRequestElement(final String name, final boolean setStdAttributes) throws CimException
	{
		super(name, setStdAttributes);
	}    
	/**
	 * Constructs a DE based on name, gets element from directory.
	 *
	 * @param name of the request
	 * @param dirAccess directory access used to read the element
	 * @exception CimException
	 */
	public CimRequestElement(final String name, CimDirectoryAccess dirAccess) throws CimException
	{
		super(name,dirAccess);
	}
	/**
	 * Class constructor that initializes mandatory information.
	 * 
	 * @param   result - instance of SearchResult
	 *
	 * @throws  CimException
	 */
	public CimRequestElement(final SearchResult result) throws CimException 
	{
		super(result);
	}
    public CimKeywordValue[] getKeywordValueAttributes(final String attrID) throws CimException 
    {
        // The result is never null. Without values it is an empty array; otherwise there is one
        // CimKeywordValue per stored value, in the same order.
        CimKeywordValue[] kwvArray = new CimKeywordValue[0];
        String[] valueArray = getMultiValueAttribute(attrID);
        int size = valueArray.length;
        if (size > 0)
        {
            kwvArray = new CimKeywordValue[size];
            for (int i = 0; i < size; i++) 
            {
                kwvArray[i] = new CimKeywordValue(valueArray[i]);
        }
        return kwvArray;            
        }  
        return kwvArray;
    }

    public void setMultiValueAttribute(
        	final String attrID, 
        	final CimKeywordValue[] values) throws CimException
    {
        final String[] newArray = new String[values.length];
        // An empty array leaves the attribute unchanged rather than clearing it.
        if (values.length > 0)
        {
            for (int i = 0; i < values.length; i++) {
                // Each keyword value is stored in its toString form, the same form
                // getKeywordValueAttributes parses back.
                newArray[i] = values[i].toString();
	        }
            setMultiValueAttribute(attrID, newArray);
        }
    }
    /**
     * The getter returns this live Vector, and the setter replaces the reference without copying.
     */
    private Vector ivInfoVector = new Vector();

    public Vector getInfoVector(){
    	return ivInfoVector;
    }
    public void setInfoVector(Vector infoVector){
    	ivInfoVector=infoVector;
    }
}
