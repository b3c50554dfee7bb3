package com.ibm.cim.bind;

import java.util.Hashtable;

/**
 * This class is an extension to Hashtable to keep the element order.<br>
 * <br>
 * To keep the order, this class has a hidden index table mapping the
 * insertion number to the original keys, allowing an access to elements
 * in the Hashtable by position via getKeyAt() and getElementAt().<br>
 */
public class CimOrderedHashtable extends Hashtable
{
	/**
	 * Here is the internal lookup over the Hashtable order.
	 * The hidden index table maps the insertion number (as String) to the
	 * original keys.<br>
	 */
	private Hashtable	ivOrdertable	= null;

	/**
	 * the number of put() calls, used as the next insertion number.
	 */
	private int 		ivNr			= 0;

	// Define the ENHANCED SOURCE PROPERTIES of this file for VisualAge
	static final String cvCopyRight = 
		"\n"	+
		"Licensed Materials - Property of Acme Systems\n"+
		"5694-A01\n"+
		"(C) Copyright Acme Systems 2003. All Rights Reserved\n"+
		"US Government Users Restricted Rights - Use, duplication, or\n"+
		"disclosure restricted by GSA ADP Schedule Contract with Acme\n"+
		"Systems.\n";

	/**
	 * Create new CimOrderedHashtable.<br>
	 * <br>
	 */
	public CimOrderedHashtable()
	{
		//
		// create the Hashtable "index" table for the beginning.
		//
		ivOrdertable = new Hashtable();

		//
		// initialize the index number
		//
		ivNr = 0;
	}

	/**
	 * Maps the specified key to the specified value in this hashtable.<br>
	 * <br>
	 * Via overriding of this method the ordered hidden index table is also filled.<br>
	 * The key is stored at the next position of the hidden index table.<br>
	 * <p>
	 * @return java.lang.Object previous value of the specified key
	 *         in this hashtable, or null if it did not have one
	 */
	public Object put(Object key, Object value)
	{
		//
		//  Put the data into the original Hashtable
		//
		Object result = super.put(key, value);

		//
		//	Remember the key at the next position.
		//
		ivOrdertable.put(new Integer(ivNr).toString(), key);

		//
		// Increment the ivNr up by one.
		//
		ivNr++;

		//
		// And leave the method with the result set.
		//
		return result;
	}

	/**
	 * Returns the object on the records position within the Hashtable.<br>
	 * <p>
	 * @return the object on the records position within the Hashtable or
	 *		   null if it can not be found.
	 *
	 * @param nr specifies the position of the object within
	 *			 CimOrderedHashtable
	 */
	public Object getElementAt(int nr)
	{
		Object	result	= null;
		Object	key		= null;

		//
		//  Return the key to the then entry.
		//
		key = getKeyAt(nr);
		// A position that was never filled, is negative, or is at or beyond the number of put
		// calls gives no key, and so a null result.
		if (key != null)
		{
			// Only put writes the index. A key later dropped with remove() stays in the index, and
			// get then returns null. Putting an existing key again records it at a new position as
			// well, so the same element can be found at two positions.
			result = get(key);
		}

		return result;
	}

	/**
	 * Returns the key on the records position within the Hashtable.<br>
	 * <p>
	 * @return the key on the records position within the Hashtable or
	 *		   null if it can not be found.
	 *
	 * @param nr the position of the object within CimOrderedHashtable
	 */
	public Object getKeyAt(int nr)
	{
		// Positions are stored as decimal strings, so the third put call is kept under "2".
		return ivOrdertable.get(new Integer(nr).toString());
	}
}
