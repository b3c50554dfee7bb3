package com.ibm.cim.bind;

/**
 *
 * This class represents a keyword-value pair.
 *
 */
public class CimRefreshNode {
	// Define the ENHANCED SOURCE PROPERTIES of this file for VisualAge
	static final String cvCopyRight = 
		"\n" +
		"Licensed Materials - Property of Acme Systems\n" +
		"5694-A01\n" +
		"(C) Copyright Acme Systems 2000, 2003. All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme\n" +
		"Systems.\n";

	private String ivKeyword;
	private Object ivValue;

	// ******* Method Header for CimRefreshNode *********
	// Method Name 				: CimRefreshNode (Constructor)
	// Method Description			: Constructor setting components
	// Input Parameters			: Keyword string and value object
	// Output Parameters			: none
	// ***************** End of Method Header *****************

	/**
	 * Constructor method.<br>
	 * <p>
	 * @param keyword the keyword string.
	 * @param value the value object or String.
	 */
	public CimRefreshNode(String keyword, Object value) {
		// A null keyword becomes an empty string, so nodes built here return a non-null keyword;
		// setKeyword can still store null.
		if (keyword == null) {
			keyword = "";
		}
		setKeyword(keyword);

		// A null value becomes an empty String so toString works for nodes built here.
		if (value == null) {
			value = new String();
		}
		setValue(value);
	}

	// ******* Method Header for getKeyword *********
	// Method Name 				: getKeyword
	// Method Description			: Get the keyword string of this object
	// Input Parameters			:
	// Output Parameters			: keyword String
	// ***************** End of Method Header *****************

	/**
	 * Obtains the keyword string of this object.
	 * <p>
	 * @return String the keyword string
	 */
	public String getKeyword() {
		return ivKeyword;
	}

	// ******* Method Header for getValue *********
	// Method Name 				: getValue
	// Method Description			: Get the value of this object
	// Input Parameters			:
	// Output Parameters			: value Object
	// ***************** End of Method Header *****************

	/**
	 * Obtains the value object of this object.
	 * <p>
	 * @return Object the value object of this object
	 */
	public Object getValue() {
		return ivValue;
	}

	// ******* Method Header for setKeyword *********
	// Method Name 				: setKeyword
	// Method Description			: Set a new keyword string to this object
	// Input Parameters			: Keyword String
	// Output Parameters			:
	// ***************** End of Method Header *****************
	public void setKeyword(String keyword) {
		ivKeyword = keyword;
	}

	// ******* Method Header for setValue *********
	// Method Name 				: setValue
	// Method Description			: Set a new value to this object
	// Input Parameters			: Object value
	// Output Parameters			:
	// ***************** End of Method Header *****************
	public void setValue(Object value) {
		ivValue = value;
	}

	// ******* Method Header for toString *********
	// Method Name 				: toString
	// Method Description			: Prints keyword and value
	// Input Parameters			:
	// Output Parameters			: String
	// ***************** End of Method Header *****************
	public String toString() {
		// ivValue must be non-null here; after setValue(null) this throws NullPointerException.
		return ivKeyword + "=" + ivValue.toString();
	}
}
