/*
 * Binds a schema element to a Java class and method named by its CLASS and METHOD attributes and
 * calls that method by reflection. createInstance loads the class and builds an object with its
 * no-argument constructor. invokeMethod builds a fresh object that way on each call, finds a
 * public one-argument method taking Object, and passes the caller's input to it. Reflection
 * failures are turned into CimException messages CIMB1521, CIMB1529, CIMB1570 or CIMB1571. The
 * element also keeps a scope reference and a CimResourceChoiceElement of defined methods, which
 * makeClone passes on to the copy.
 */
package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class CimResourceSpecifics extends CimResourceElement {
	static final String cvCopyright =
			"\nLicensed Materials - Property of Acme\n"
					+ "5694-A01\n"
					+ "(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\n"
					+ "US Government Users Restricted Rights - Use, duplication, or\n"
					+ "disclosure restricted by GSA ADP Schedule Contract with Acme\n"
					+ "Corp.\n";

	/**
	An ivReference to a resource.
	*/
	private CimResourceReference ivReference = null;
	/**
	An ivDefinedMethods child specific list.
	*/
	private CimResourceChoiceElement ivDefinedMethods = null;
	CimResourceSpecifics() {
		super();
	}
	/**
	Get the instance of the Java Class specified by the CLASS attribute.

	@exception	com.ibm.cim.common.CimException	<UL>
				<LI>CIMB1521 Class could not be instantiated</LI>
				</UL>
				com.ibm.cim.common.CimException
	*/
	public Object createInstance()
		throws CimException	{
		// The CLASS attribute must hold a fully qualified class name that Class.forName can load
		// with this class's loader.
		String className = getTheClass();
		Object theInstance = null;

		try  {

			//instantiate instance
			Class c = Class.forName(className);
			// newInstance needs an accessible no-argument constructor. A missing one or an
			// abstract class ends in InstantiationException or IllegalAccessException, each
			// wrapped below.
			theInstance = c.newInstance();
		}	
			catch (java.lang.InstantiationException ie)	{
				CimException e = null;
				String[] fillIn = new String[5];
				fillIn[0] = "createInstance()";
				fillIn[1] = "InstantiationException ";
				fillIn[2] = getType();
				fillIn[3] = getName();
				fillIn[4] = "message text= " + ie.getLocalizedMessage();
				CimMessage m = ivMsgHandler.getCimMessage("CIMB1521", fillIn);
				e = new CimException(m);
				if (CimExtendedTrace.cvTrcLvl) {
					ivTrace.traceException(ie);
					ivTrace.traceException(e);
				}
				throw e;
			}
			catch (java.lang.IllegalAccessException ie)	{
				CimException e = null;
				String[] fillIn = new String[5];
				fillIn[0] = "createInstance()";
				fillIn[1] = "IllegalAccessException ";
				fillIn[2] = getType();
				fillIn[3] = getName();
				fillIn[4] = "message text= " + ie.getLocalizedMessage();
				CimMessage m = ivMsgHandler.getCimMessage("CIMB1521", fillIn);
				e = new CimException(m);
				if (CimExtendedTrace.cvTrcLvl) {
					ivTrace.traceException(ie);
					ivTrace.traceException(e);
				}
				throw e;
			}
			catch (java.lang.ClassNotFoundException ie)	{
				CimException e = null;
				String[] fillIn = new String[5];
				fillIn[0] = "createInstance()";
				fillIn[1] = "ClassNotFoundException ";
				fillIn[2] = getType();
				fillIn[3] = getName();
				fillIn[4] = "message text= " + ie.getLocalizedMessage();
				CimMessage m = ivMsgHandler.getCimMessage("CIMB1521", fillIn);
				e = new CimException(m);
				if (CimExtendedTrace.cvTrcLvl) {
					ivTrace.traceException(ie);
		 			ivTrace.traceException(e);
				}
				throw e;
			}
			if (CimExtendedTrace.cvTrcLvl) {
				ivTrace.verboseInfo("Instance created.","CimResourceSpecifics","createInstance");
			}
    		return theInstance;
	} 

	/**
	Get the methods specified by the ivDefinedMethods child.

	@return	returns ivDefinedMethods
             com.ibm.cim.bind.schema.CimResourceChoiceElement
	*/
	CimResourceChoiceElement getDefinedMethods() {
 		return ivDefinedMethods;
	} 
	
	/**
	 * @return java.lang.String theMethod
	 */
	 
	public String getMethod() {
		
		String returnString = "";
		
		returnString = getAttributeByName(CimSchemaDTD.METHOD_ATTRIBUTE);
		return returnString;
	}

	public String getOption() {
		String returnString = "";
		returnString = getAttributeByName(CimSchemaDTD.OPTION_ATTRIBUTE);
			
		return returnString;
	}

	
	/**
	 * Returns the name parts of the scope reference, or null when no reference has been set.
	 */
	String[] getScopeName() {
		if (ivReference == null) {
			return null;
		}
		return ivReference.getName();
	} 
	
	/**
	 * @return java.lang.String theClass
	 */
	public String getTheClass() {
		String returnString = "";

		returnString = getAttributeByName(CimSchemaDTD.CLASS_ATTRIBUTE);
			
		return returnString;
	} 

	/**
	Method to call a method specified in this element.

	@return Object
	@param	java.lang.Object	<UL>
					<LI>input argument to the Java method obtained from the CIM DOM</LI>
					</UL>
	@exception	com.ibm.cim.common.CimException	<UL>
					<LI>CIMB1521		Class or method could not be accessed</LI>
					<LI>CIMB1529		The specified method was not found</LI>
					<LI>CIMB1570		Illegal argument to the specified method</LI>
					<LI>CIMB1571		The specified method threw an exception</LI>
					</UL>
	com.ibm.cim.common.CimException
	*/
	public Object invokeMethod(Object input) throws CimException	{
		// A new instance is created on every call, so no object state carries over from one
		// invocation to the next.
		Object theInstance = createInstance();
		Object theResult = null;
		Class theClass = theInstance.getClass();
		Class methodParm[] = new Class[1];
		Object methodArg[] = new Object[1];
		methodArg[0] = input;
		Method theMethod = null;
		try {
			// The lookup asks for a public method, inherited ones included, named by METHOD with
			// exactly one parameter declared as Object. An overload taking, say, String is not
			// matched, and METHOD "apply" selects apply(Object).
			methodParm[0] = Class.forName("java.lang.Object");
			theMethod = theClass.getMethod(getMethod(),methodParm);
		}
			catch (java.lang.NoSuchMethodException ie){
				CimException e = null;
				String[] fillIn = new String[3];
				fillIn[0] = getType();
				fillIn[1] = getMethod();
				fillIn[2] = getTheClass();
				CimMessage m =
					ivMsgHandler.getCimMessage("CIMB1529", fillIn);
				e = new CimException(m);
				if (CimExtendedTrace.cvTrcLvl) {
					ivTrace.traceException(ie);
		 			ivTrace.traceException(e);
				}
				throw e;
			}
			catch (java.lang.SecurityException ie)	{
				CimException e = null;
				String[] fillIn = new String[5];
				fillIn[0] = "invokeMethod()";
				fillIn[1] = "SecurityException ";
				fillIn[2] = getType();
				fillIn[3] = getName();
				fillIn[4] = "message text= " + ie.getLocalizedMessage();
				CimMessage m = ivMsgHandler.getCimMessage("CIMB1521", fillIn);
				e = new CimException(m);
				if (CimExtendedTrace.cvTrcLvl) {
					ivTrace.traceException(ie);
		 			ivTrace.traceException(e);
				}
				throw e;
			}
			catch (java.lang.ClassNotFoundException ie)	{
				CimException e = null;
				String[] fillIn = new String[5];
				fillIn[0] = "invokeMethod()";
				fillIn[1] = "ClassNotFoundException ";
				fillIn[2] = getType();
				fillIn[3] = getName();
				fillIn[4] = "message text= " + ie.getLocalizedMessage();
				CimMessage m = ivMsgHandler.getCimMessage("CIMB1521", fillIn);
				e = new CimException(m);
				if (CimExtendedTrace.cvTrcLvl) {
					ivTrace.traceException(ie);
					ivTrace.traceException(e);
				}
				throw e;
			}
						
		try	{
			// invoke returns null for a void method and boxes a primitive result, so callers get
			// an Object either way.
			theResult = theMethod.invoke(theInstance,methodArg);
		}
			catch (java.lang.IllegalAccessException ie)	{
				CimException e = null;
				String[] fillIn = new String[5];
				fillIn[0] = "invokeMethod()";
				fillIn[1] = "IllegalAccessException ";
				fillIn[2] = getType();
				fillIn[3] = getName();
				fillIn[4] = "message text= " + ie.getLocalizedMessage();
				CimMessage m = ivMsgHandler.getCimMessage("CIMB1521", fillIn);
				e = new CimException(m);
				if (CimExtendedTrace.cvTrcLvl) {
					ivTrace.traceException(ie);
					ivTrace.traceException(e);
				}
				throw e;
			}
			catch (java.lang.IllegalArgumentException ie)	{
				CimException e = null;
				String[] fillIn = new String[3];
				fillIn[0] = getMethod();
				fillIn[1] = getTheClass();
				fillIn[2] = getType();
				CimMessage m =
					ivMsgHandler.getCimMessage("CIMB1570", fillIn);
				e = new CimException(m);
				if (CimExtendedTrace.cvTrcLvl) {
					ivTrace.traceException(ie);
					ivTrace.traceException(e);
				}
				throw e;
			}
			catch (java.lang.reflect.InvocationTargetException ie)	{
				CimException e = null;
				String[] fillIn = new String[4];
				fillIn[0] = getMethod();
				fillIn[1] = getTheClass();
				fillIn[2] = getType();
				fillIn[3] = ie.getTargetException().getLocalizedMessage();
				CimMessage m =
					ivMsgHandler.getCimMessage("CIMB1571", fillIn);
				e = new CimException(m);
				if (CimExtendedTrace.cvTrcLvl) {
					ivTrace.traceException(ie);
					ivTrace.traceException(e);
				}
				throw e;
			}
			return theResult;
	}

	/**
	 * Both fields are set on the copy by plain assignment, so original and clone share the same
	 * reference and defined-methods objects.
	 */
	CimResourceElement makeClone()
		throws CimException {
		CimResourceSpecifics rE = null;

		try {
			rE = (CimResourceSpecifics) super.makeClone();
		} catch (CimException e) {
			if (CimExtendedTrace.cvTrcLvl)
				ivTrace.traceException(e);
			throw e;
		}
		rE.setIvReference(ivReference);
		rE.setDefinedMethods(ivDefinedMethods);
		return rE;
	}
	void setDefinedMethods(CimResourceChoiceElement newIvDefinedMethods) {
		ivDefinedMethods = newIvDefinedMethods;
	}
	void setIvReference(CimResourceReference newIvReference) {
		ivReference = newIvReference;
	}
	
	/**
	 * A null name is ignored. A CimException from setting the attribute is only traced, never
	 * passed on, so the caller cannot tell that the set failed.
	 */
	void setMethod(String	methodName) {
	if (methodName != null)
		try {
			setAttributeByName(CimSchemaDTD.METHOD_ATTRIBUTE,methodName);
		} catch (CimException e)	{
				if (CimExtendedTrace.cvTrcLvl) {
					ivTrace.traceException(e);
				}	
		}
	}
	
	

	/**
	 * Follows the same rules as setMethod: null is ignored and a failed set is only traced.
	 */
	void setTheClass(String className){
		if (className != null){
			try {
				setAttributeByName(CimSchemaDTD.CLASS_ATTRIBUTE,className);
			} catch (CimException e)
				{
				if (CimExtendedTrace.cvTrcLvl) {
					ivTrace.traceException(e);
				}	
			}
		}
	}

}
