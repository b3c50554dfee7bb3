package com.ibm.cim.workplace.ui;

/** Receives requests identified by a request code.
 * 
 * @see #dispatchRequest(int,Object[])
 */
 
interface CimRequestDispatcher {

	/** dispatches the request with the given code and
	 * additional arguments.
	 */
	void dispatchRequest(int requestCode, Object[] moreInfo);
	}
