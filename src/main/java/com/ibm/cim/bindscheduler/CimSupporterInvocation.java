package com.ibm.cim.bindscheduler;

import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimHostClassLoader;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Hashtable;

/**
 * The abstract class CimSupporterInvocation should be inherited
 * by classes which provide functionalities for CimBindScheduler.
 * Methods are provided to get the version and APAR of the Supporter
 * and to execute its function.
 */
public abstract class CimSupporterInvocation {

	static final String cvClassName = "CimSupporterInvocation";
	
	/**
	 *
	 * @return a string containing the version of the class tool
	 * id.  
	 *
	 */
	abstract public String getVersion() throws CimException;

	/**
	 *
	 * @return a string containing the APAR of the class tool
	 * id.  
	 *
	 */
	abstract public String getAPAR() throws CimException;
	
	/**
	 * The executeSupporterFunction method must take all needed actions to
	 * execute the target-dependent implementation logic.
	 *
	 * @param supportObject the supporter object 
	 * @return RetCode
	 *
	 */
	abstract public int executeSupporterFunction( CimSupporterObject supportObject ) throws CimException;

	/**
	 * The getInstance method
	 * 
	 * @param className Name of the class to be loaded
	 * @return an instance of the class 
	 *
	 */
	static CimSupporterInvocation getInstance( String className, CimExtendedTrace traceFile, CimSupporterObject supporterObject) throws CimException, Exception {
		// The trace is static and is replaced on every call.
		ivTraceFile = traceFile;
		// One loader is created on first use and shared by every supporter class loaded here.
		if (loader == null) {
			loader = new CimHostClassLoader();
		}
		supporterObject.setSupporterClassLoader(loader);
		// A null class name returns null, after the loader has already been set on the supporter
		// object.
		if(null == className || supporterObject == null) {
			ivTraceFile.internalCall("INVALID_NULL_STRING", true, "CimSupporterInvocation", "getInstance");
			return null;
		}
		if(CimExtendedTrace.cvTrcLvl) {
			ivTraceFile.internalCall(className, true, "CimSupporterInvocation", "getInstance");
		}
		
		/**
		 * The same class could refer to different Supporters, so instances are
		 * identified by class name plus the supporter instance id.
		 */
		String hashId = className + ":" + supporterObject.getSupporterInstanceId();
		// The key is the class name, a colon, then the instance id, so class Foo with id 3
		// gives "Foo:3". Entries are never removed.
		CimSupporterInvocation supporter = (CimSupporterInvocation)cvInstances.get(hashId);

		// check to see if hashtable contains 	
		if(null == supporter) {		
			// must load the class
			Class cls =null;
			try{
				// A missing class becomes a plain Exception naming the class and the service.
				cls = loader.loadClass(className);
			} catch(ClassNotFoundException cnfe) {
				throw new Exception("CLASS "+className+" for service "+supporterObject.getServiceName()+" could not be loaded");
			}
			// Needs an accessible no-argument constructor. A class that does not extend
			// CimSupporterInvocation fails the cast with ClassCastException.
			supporter = ((CimSupporterInvocation)cls.newInstance());
			// add instance to hashtable with name
			cvInstances.put(hashId, supporter);
			ivTraceFile.internalCall("supporter:"+supporter, false, "CimSupporterInvocation", "getInstance");
			return supporter;
		} else {
			ivTraceFile.internalCall("supporter:"+hashId, false, "CimSupporterInvocation", "getInstance");
			return supporter;
		}		
	}

	
	
	// hashtable to hold class instances cached by class name plus supporter instance id
	static private Hashtable cvInstances = new Hashtable();
	static private CimHostClassLoader loader = null;
	static private CimExtendedTrace ivTraceFile;
}
