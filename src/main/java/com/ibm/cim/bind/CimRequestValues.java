package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimValueFolder;

/**
 *
 *   DESCRIPTION:
 *   This is a basic container for the passed values of a CIM Request.
 *   It contains a pair of value folders and supportNames for each select
 *   of a request.
 *
 */

class CimRequestValues {

	private	CimValueFolder		values[];
	private	String				supportNames[];
	
	/**
	 * Both arrays get the same length, so index i pairs values[i] with supportNames[i]. Entries
	 * that are not set stay null.
	 */
	CimRequestValues(int selects) {
		values			= new CimValueFolder[selects];
		supportNames	= new String[selects];
	}
	
	void setValue(int index, CimValueFolder value, String supportName) {
		values[index]			= value;
		supportNames[index]		= supportName;
	}
	
	/**
	 * The internal array itself is returned, so changes made by the caller show up here.
	 */
	CimValueFolder []	getValues() {
		return values;
	}
	
	String []			getSupportNames() {
		return supportNames;
	}

}
