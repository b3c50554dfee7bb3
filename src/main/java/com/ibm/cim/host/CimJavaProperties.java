package com.ibm.cim.host;

import com.ibm.cim.common.CimException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringBufferInputStream;
import java.util.Properties;

/**
 * Reads property files and stores properties in memory
 */
class CimJavaProperties implements CimHostDebug {
	
	private static final String
		ivCopyright =
			"\nLicensed Materials - Property of IBM\n5694-A01\n" +
			"(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" + 
	 		"US Government Users Restricted Rights - Use, duplication, or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
			"Corp.\n";

	private Properties ivProperties;
	private int numOfProperties;
	
	/* Constructor */
	CimJavaProperties(String fileName) throws CimException {
		// Only names ending in ".properties" are accepted; any other name raises CIMS0102 with the
		// name as fill-in.
		if(fileName.endsWith(".properties")) {
			load(fileName);
		}
		else {
			String [] fillIns = {fileName};
			CimJava.throwCimException(null, "CIMS0102", fillIns);		
		}
	}


	/* Get Properties Object */
	Properties getProperties() {
		return ivProperties;
	}
	
	/* Get individual property value */
	private String getProperty(String p) {
		return ivProperties.getProperty(p);
	}
	
	/* Load properties file into a property object. The properties are
	 * read from a binary file (file name plus ".bin") if it exists,
	 * otherwise from the text file given. It has to end with .properties
	 */
	private void load(String fileName) throws CimException {
		
		BufferedInputStream in = null;
		BufferedReader readIn = null;
		IOException exception = null;
		String s;
		byte [] data;
		
		// An existing Properties object is reused, so keys from earlier loads stay unless
		// overwritten.
		if(ivProperties == null )
			ivProperties = new Properties();
		// The binary variant is looked up as the full name plus ".bin", e.g. "x.properties"
		// becomes "x.properties.bin", and it takes precedence over the text file.
		File file = new File(fileName+".bin");
		// If serialized properties for this file exist, 
		// load them else load text in properties file
		if(file.exists()) {
			try {
				in = new BufferedInputStream(new FileInputStream(file));
				data = new byte[(int)file.length()];
				in.read(data);
				in.close();
				ivProperties.load(new ByteArrayInputStream(data));
			} catch(IOException e) {
				exception = e;
			} finally {
				if (in != null) try { in.close(); } catch(IOException e) {}
			}
		}
		else {
			try {
				readIn = new BufferedReader(new FileReader(fileName));
				String buffer = new String();
				// Each line is trimmed before parsing, so leading and trailing blanks never reach
				// keys or values.
				while ((s = readIn.readLine()) != null)
					buffer += s.trim() + "\n";
				readIn.close();
				ivProperties.load(new StringBufferInputStream(buffer));
			} catch(IOException e) {
				exception = e;
			} finally {
				if (readIn != null) try { readIn.close(); } catch(IOException e) {}
			}
		}
		// Failures from either source are reported the same way, as CIMS0101 carrying the
		// IOException message.
		if (exception != null) {
			String [] fillIns = {exception.getMessage()};
			CimJava.throwCimException(null, "CIMS0101", fillIns);
		}
	}
	
	
	/* Put individual property values in the format key=value
	 */
	private void putProperty(int index, String value) {
		// Keys are decimal indices, so "0", "1" and so on.
		ivProperties.put(Integer.toString(index), value);
	}
	
	
	/* Store a property object into a respective properties file
	 */	 
	void store(String fileName) throws CimException {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(fileName);
			ivProperties.save(out, "CimJava: input properties");
		} catch(IOException e) {
			String [] fillIns = {e.getMessage()};
			CimJava.throwCimException(null, "CIMS0101", fillIns);
		} finally {
			if (out != null) try { out.close(); } catch(IOException e) {}
		}
	}
	
	
	/* Trace properties in the format key=value
	 */
	void trace() {
		// Keys are assumed to run from "0" to size-1, as putProperty writes them.
		for(int i = 0; i < ivProperties.size(); i++)
			System.out.println(Integer.toString(i) + "=\"" +
					ivProperties.get(Integer.toString(i)) + "\"");
	}
}
