package com.ibm.cim.jobsubmission;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimExceptionFactory;
import com.ibm.cim.util.CimExtendedTrace;

/**
 *
 *       CimJobTrace
 *       
 *       This class implements a singleton pattern. It is made available only via 
 *       static synchronized CimJobTrace getJobTrace()
 *       
 *       It provides the exception factory for the job submission messages and
 *       writes trace statements to the extended trace, or to System.out if no
 *       trace is available.
 *
*/
class CimJobTrace {

	private static final  String cvCopyRight = 
		"\n"+
		"Licensed Materials - Property of IBM\n" +
		"5694-A01\n" + 
		"(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"+
		"US Government Users Restricted Rights - Use, duplication, or\n"+ 
		"disclosure restricted by GSA ADP Schedule Contract with IBM\n"+  
		"Corp.\n";

	/* trace variables */
	private CimExtendedTrace ivExtendedTrace = null;
	private static final String defaultTraceFileName="CimExtendedTrace";

	/* messages variables */
	private static final String cvMessageCatalogName = "CimJobSubmissionMessages";
	private static final String cvMessageCatalogPath = "com.ibm.cim.nls";
	private static final String cvMessagelanguageCountry = null;

	//variable to hold exception factory information
	private CimExceptionFactory ivExceptionFactory = null;

	//used for keeping object for singleton pattern
	private static CimJobTrace cvJobTrace = null;


	//static methods to enforce singleton pattern
	//Use this method to get a hold of CimJobTrace object and be able to use this information in your client code
	//You have to catch the CimException
	static synchronized CimJobTrace getJobTrace() throws CimException  {
		// If the constructor throws, cvJobTrace stays null and the next call retries. synchronized
		// keeps two threads from creating two instances.
		if(cvJobTrace == null) {
			cvJobTrace = new CimJobTrace();
		}
		return(cvJobTrace);
	}

	//private constructor
	private CimJobTrace() throws CimException {
		// Catalog name, package path and the null language/country are fixed, so every instance
		// reads the same message catalog.
		ivExceptionFactory = new CimExceptionFactory(cvMessageCatalogName, 
				cvMessageCatalogPath, cvMessagelanguageCountry);
	}

	//Returns the exception factory used to create exceptions
	CimExceptionFactory getExceptionFactory() {
		return(ivExceptionFactory);
	}

	//Call to write information trace statements to log using variable classname and mthdName
	void infoTrace(String classname, String methodName, String text) {
		// The trace is fetched on first use and then cached. Only the level passed by whichever
		// trace method succeeds first (3, 2, 9 or 1) is ever requested; later calls reuse that
		// instance.
		if (ivExtendedTrace == null) {
			// A failed lookup leaves the field null. This call then falls back to System.out, and
			// the next call tries again.
			try {
				ivExtendedTrace = CimExtendedTrace.getInstance (defaultTraceFileName, 3);
			}
			catch (CimException ignore) {}
		}
		if (ivExtendedTrace != null) {
			ivExtendedTrace.information(text,classname,methodName);
		} else {
			// The fallback prints only the method name and text; the class name is dropped.
			System.out.println(methodName+" : "+text);
		}
	}

	//Call to write diagnostic trace statements to log using variable classname and mthdName
	void diagnosticTrace(String classname, String methodName, String text) {
		if (ivExtendedTrace == null) {
			try {
				ivExtendedTrace = CimExtendedTrace.getInstance (defaultTraceFileName, 2);
			}
			catch (CimException ignore) {}
		}
		if (ivExtendedTrace != null) {
			ivExtendedTrace.diagnostic(text,classname,methodName);
		} else {
			System.out.println(methodName+" : "+text);
		}
	}

	//Call to write verboseinfo trace statements to log using variable classname and mthdName
	void debugTrace(String classname, String methodName, String text) {
		if (ivExtendedTrace == null) {
			try {
				ivExtendedTrace = CimExtendedTrace.getInstance (defaultTraceFileName, 9);
			}
			catch (CimException ignore) {}
		}
		if (ivExtendedTrace != null) {
			ivExtendedTrace.verboseInfo(text,classname,methodName);
		} else {
			System.out.println(methodName+" : "+text);
		}
	}

	//Call to write the given exception to the log
	void exceptionTrace(Throwable throwable) {
		String MN="exceptionTrace";
		if (ivExtendedTrace == null) {
			try {
				ivExtendedTrace = CimExtendedTrace.getInstance (defaultTraceFileName, 1);
			}
			catch (CimException ignore) {}
		}
		if (ivExtendedTrace != null) {
			ivExtendedTrace.traceException(throwable);
			} else {
			System.out.println("Exception occurred but could be traced: "+throwable.getMessage());
		}
	}

}
