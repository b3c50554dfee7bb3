/*
 * Abstract PropertiesManager base: initialize stores the selected names and the first one's object
 * type, subclasses supply getPages, and commit and cancel listeners default to null. Its trace,
 * used for error reporting, is a static refreshed from CimContext by each constructor.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ObjectNameException;
import com.ibm.as400.opnav.PropertiesManager;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;

import java.awt.event.ActionListener;

public abstract class CimPropMgr implements PropertiesManager {

    static final String cvCopyRight= 
	  "\nLicensed Materials - Property of Example Corp\n"
	+ "5694-A01\n"
	+ "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n"
	+ "US Government Users Restricted Rights - Use, duplication, or\n"
	+ "disclosure restricted by GSA ADP Schedule Contract with Example\n"
	+ "Corp.\n";
  
	/**
	 * Selected object names
	 */
	protected ObjectName[] ivObjectNames = null;
	protected String ivObjectType = null;

	// Trace Routines
	protected static CimExtendedTrace cvTrace = null;

	/**
	 * Implements a default constructor
	 */
	public CimPropMgr() {
		super();
		// Static field, so each construction resets the trace shared by all instances.
		cvTrace = (CimExtendedTrace) CimContext.get("TRACE");
	}


	/**
	 * Implements initialize
	 * @see com.ibm.as400.opnav.PropertiesManager#initialize(ObjectName[])
	 */
	public void initialize(ObjectName[] objectNames) {
		ivObjectNames = objectNames;
		try {
			// Only the first name's type is read, so objectNames needs at least one entry; on
			// ObjectNameException ivObjectType keeps its prior value and the error is traced only
			// when cvTrcLvl is set.
			ivObjectType = objectNames[0].getObjectType();
		} //end try
			 catch (ObjectNameException ex) {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.traceException(ex);
			} //end if
		}
	}



	/**
	 * Implements getPages
	 * @see com.ibm.as400.opnav.PropertiesManager#getPages()
	 */
	public abstract PanelManager[] getPages();

	/**
	 * Implements getCommitListeners
	 * @see com.ibm.as400.opnav.PropertiesManager#getCommitListeners()
	 */
	public ActionListener[] getCommitListeners() {
		return null;
	}

	/**
	 * Implements getCancelListeners
	 * @see com.ibm.as400.opnav.PropertiesManager#getCancelListeners()
	 */
	public ActionListener[] getCancelListeners() {
		return null;
	}

}
