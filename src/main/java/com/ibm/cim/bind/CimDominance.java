/*
 * Provides binder meta methods that reduce a Vector of values: First keeps its first element, Last
 * its last, Accumulate all of them, and Ignore returns the input untouched. The first three cast
 * the argument to Vector and throw a CimException with message CIMB1014 when the cast fails. An
 * empty Vector comes back as the same object.
 */
package com.ibm.cim.bind;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Vector;

/**
 * Instances of this class implement all standard meta methods
 * which are provided by the CIM Binder.
 * 
*/ 
public class CimDominance {

	static final String cvCopyright =
		"\nLicensed Materials - Property of Example\n" +
		"5694-A01\n(C) Copyright Example Corp. 2000, 2003. " +
		"All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example\n" +
		"Corp.\n";


    /**
     * constructor
     */
    public CimDominance() throws CimException {}

    /**
     * standard Binder methods
     */
    public  Object First(Object in) throws CimException {
		Object returnValue = null;
		Vector tmpOut = new Vector();
		Vector tmpIn = null;

		try {
			tmpIn = (Vector) in;

		} catch(ClassCastException e) {
			// The fill-ins name the parameter, the class actually received and the expected class,
			// in that order, for message CIMB1014.
			String classOfIn = in.getClass().getName();

			String[] fillIns = new String[] {"in",
							classOfIn,
							"java.util.Vector"};
			CimMessage message = cvGenMessage.getCimMessage("CIMB1014",fillIns);

			CimException ce = new CimException(message);
			ce.setOriginalException(e);
			throw ce;
		}

		if (tmpIn.size() > 0) {
			// The result is a new one-element Vector, so the caller's Vector is left unchanged;
			// for example, [a, b, c] gives [a].
			tmpOut.addElement(tmpIn.firstElement());
			returnValue = tmpOut;
		}
		else {
			returnValue = in;
		}

		return returnValue;
	 }

    public  Object Last(Object in) throws CimException {
		Object returnValue = null;
		Vector tmpOut = new Vector();
		Vector tmpIn = null;

		try {
			tmpIn = (Vector) in;

		} catch(ClassCastException e) {
			String classOfIn = in.getClass().getName();

			String[] fillIns = new String[] {"in",
							classOfIn,
							"java.util.Vector"};
			CimMessage message = cvGenMessage.getCimMessage("CIMB1014",fillIns);

			CimException ce = new CimException(message);
			ce.setOriginalException(e);
			throw ce;
		}

		if (tmpIn.size() > 0) {
			// For example, [a, b, c] gives [c] in a new Vector.
			tmpOut.addElement(tmpIn.lastElement());
			returnValue = tmpOut;
		}
		else {
			returnValue = in;
		}

		return returnValue;
    }

    public  Object Accumulate(Object in) throws CimException {

		Object returnValue = null;
		Vector tmpOut = new Vector();
		Vector tmpIn = null;

		try {
			tmpIn = (Vector) in;

		} catch(ClassCastException e) {
			String classOfIn = in.getClass().getName();

			String[] fillIns = new String[] {"in",
							classOfIn,
							"java.util.Vector"};
			CimMessage message = cvGenMessage.getCimMessage("CIMB1014",fillIns);

			CimException ce = new CimException(message);
			ce.setOriginalException(e);
			throw ce;
		}


		// Copies element by element into a new Vector, so the result equals the input but is a
		// distinct object that the caller may change freely.
		if (tmpIn.size() > 0) {
			for(int i = 0; i < tmpIn.size(); i++) {
				tmpOut.addElement(tmpIn.elementAt(i));
			}
			returnValue = tmpOut;
		}
		else {
			returnValue = in;
		}

		return returnValue;

    }

    /**
     * No cast is done here, so any object, Vector or not, is accepted and passed straight through.
     */
    public  Object Ignore(Object in) {
        return in;
    }
	 
	 
	/**
	 * Message handler of the CIM Binder.
	 */
	private static CimMessageHandler cvGenMessage = CimBinder.getCimMessageHandler();

}
