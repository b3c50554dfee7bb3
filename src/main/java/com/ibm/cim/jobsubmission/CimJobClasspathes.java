/*
 * Maps classpath names to classpath strings in a Hashtable and prints them as text. Each entry is
 * one line in the form name=path.
 */
package com.ibm.cim.jobsubmission;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class contains named java classpathes
 */
public class CimJobClasspathes {

	static final String cvCopyright =
		"\nLicensed Materials - Property of Sample Vendor\n"
			+ "5694-A01\n"
			+ "(C) Copyright Sample Vendor Ltd. 2000, 2003. All Rights Reserved\n"
			+ "US Government Users Restricted Rights - Use, duplication, or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor\n"
			+ "Ltd.\n";

	public static final String CIMCLASSPATH = "CIMCLASSPATH";
	public static final String CIMPLUGINCLASSPATH = "CIMPLUGINCLASSPATH";
	
	/**
	 * Taken from the runtime class, so a subclass prints its own name in toString.
	 */
	private final String CN= this.getClass().getName();

	private Hashtable ivClassPathes = null;

	public CimJobClasspathes() {
		ivClassPathes = new Hashtable(); //key = name, value = classpath
	}

	public void putClasspath(String name, String classPath) {
		// Hashtable throws NullPointerException on a null name or path. Putting an existing name
		// again replaces its path.
		ivClassPathes.put(name, classPath);
	}
	public String getClasspath(String name) {
		// Returns null for a name that was never put.
		return (String) ivClassPathes.get(name);
	}
	public Enumeration getClasspathNames() {
		// Hashtable gives no fixed key order, so toString lists entries in no set order.
		return ivClassPathes.keys();
	}

	public String toString(){
		// Each line ends with CRLF, whatever the platform.
		String info= CN+": number of pathes="+ivClassPathes.size()+"\r\n";
		Enumeration e= getClasspathNames();
		while (e.hasMoreElements()){
			String key= (String)e.nextElement();
			info= info+key+"="+getClasspath(key)+"\r\n";
		}
		return info;
	}
}
