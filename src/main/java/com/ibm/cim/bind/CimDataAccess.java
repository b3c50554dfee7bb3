package com.ibm.cim.bind;

import com.ibm.cim.common.CimException;

import java.io.Reader;
import java.io.Writer;

/**
 *   CIMDataAccess
 *   This interface is used to read and write the data of a resource.
 *  
 * @classification EJS-REQUIRED, CIMBEANS 
*/
public interface CimDataAccess {
    /**
     * After forgetReader a later write throws, while a new getReader creates a fresh reader.
     * commit closes the writer, so call it once the writes are finished. getResourceInfo may
     * return nothing for some resources.
     */
    static final String cvCopyright =
		"\nLicensed Materials - Property of Example\n" +
		"5694-A01\n(C) Copyright Example Corp. 2000, 2003. " +
		"All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example\n" +
		"Corp.\n";


    /**
     * Returns a reader of the data access.
     */
    public Reader getReader();
    

    /**
     * Closes the reader and forgets the reader object. If a subsequent
     * write is issued, a exception is thrown. If a new reader is requested,
     * a new reader object is created.
     */
    public void forgetReader() throws CimException;

    /**
     * Returns a writer of the data access.
     */
    public Writer getWriter();

    /**
     * Returns as string some information to identify a resource.
     * E.g.file-based resources would return the filename, DB-based 
     * resources might not return something, registry-based resources
     * could return a key or folder.
     */
    public String getResourceInfo();
    
	/**
	 * Closes the writer and commits the updated data to the resource.
	 */
    public void commit() throws CimException;

}
