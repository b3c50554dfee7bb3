package com.ibm.cim.host;

import com.ibm.cim.common.CimException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * This class is a utility used to manage a search list of 
 * zip files upon which to perform class-loading and resource retrieval.
 */
public class CimZipLoader implements CimHostDebug
	{
	private static final String ivCopyright = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor\nCorp.\n";
	
	// The search path.  This is a LinkedHashMap in the order the items were added, whose keys are
	// Strings, which are either zipfile names, directory names or DD names.
	// The elements are either File objects or CimDatasetDD objects.
	private LinkedHashMap ivZipPath = null;
			
	// This is the path or DD that was last opened during a search path lookup.
	private String ivPathOrFileWhereLastEntryHasBeenFound = null;
	
	 /**
     * Constructor
     *
     */
	CimZipLoader()
		{
		ivZipPath = new LinkedHashMap();
		}

	
	 /**
     * Add the filename or DD to the search path.
     * There are no prerequisites other than the filename or DD name is nonnull.
     * A filename is only added if it names an existing file or directory.
     * <p>
     * Notice: no error is signalled if the file does not exist, or if the DD has not been
     *  allocated yet (this checking can be better performed by invokers of this method).
     * <p>
     * There are no postrequisites.
     * 
     * @param		path		The filename or DD to add to the search path.
     * @throws		CimException
     */
	void addToSearchPath(String path) throws CimException
		{
		// Only one trailing path separator is removed.
		if (path.endsWith(File.pathSeparator) == true)
			path = path.substring(0, path.length()-1);
							
		// Is this a filename or DDname?
		if (path.startsWith("DD") == true)
			{
			CimDatasetDD dd = CimDatasetDD.createDDfromString(path);
			// A repeated name replaces the earlier value under the same key.
			ivZipPath.put(path, dd);
			}
		else
			{
			// Normalize the directory name.
			if (File.separatorChar == '/')
				path = path.replace('\\', File.separatorChar);
			else
				path = path.replace('/', File.separatorChar);
					
			// Stripping the trailing separator gives "lib/" and "lib" the same key.
			if (path.endsWith(File.separator) == true)
				path = path.substring(0, path.length()-1);
				
			// Figure out whether the filename is a file or directory.
			File file = new File(path);
			// Names that are neither an existing file nor a directory are dropped without notice.
			if ( (file.isFile() == true) || (file.isDirectory() == true) )
				{
				// Add the file/directory to the search list.
				ivZipPath.put(path, file);
				}
			}
		}

	
	/**
     * Clear the search path, destroying its contents.
     * There are no prerequisites.
     * There are no postrequisites.
     * 
     * @throws		CimException
     */
	void clearSearchPath() throws CimException
		{
		if (ivZipPath.isEmpty() == false)
			{		
			// DDs must be released before clear(), because the map holds the only references to
			// them here.
			deallocateDDs();
					
			// Clear the search list.
			ivZipPath.clear();
			}
		}

	
	/**
     * If any of the elements in the search path are CimDatasetDD, deallocate them.
     * <p>
     * There are no prerequisites.
     * <p>
     * There are no postrequisites.
     * 
     * @throws		CimException
     */
  	private void deallocateDDs() throws CimException
		{
		Enumeration e = Collections.enumeration(ivZipPath.values());
		while (e.hasMoreElements() == true)
			{
			Object obj = e.nextElement();
			if (obj instanceof CimDatasetDD)
				{
				// Deallocate the DD.
				((CimDatasetDD)obj).deallocate();
				}
			}
		}
	

	/**
	 * Search the zip file input stream for the specified entry.
	 * <p>
	 * There are no prerequisites.
	 * <p>
	 * There are no postrequisites.
	 * 
	 * @param	zipIn			The zip file input stream to search.
	 * @param	entry			The entry to search for.
	 * @return	The located ZipEntry, or null if the entry could not be found.
	 */
	private static ZipEntry findEntryInZipFile(ZipInputStream zipIn, String entry)
		{
		ZipEntry zipEntry = null;
		boolean found = false;
				
		if (zipIn != null)
			{
			// A read error during the scan is treated the same as the entry not being present.
			try
				{			
				// The loop stops at the first entry whose name equals the requested name exactly,
				// with case counting. The stream is then positioned at that entry's data, which is
				// what lets the caller read the content straight from zipIn.
				while ( (found == false) && ( (zipEntry = zipIn.getNextEntry()) != null) )
					{					
					String zipEntryName = zipEntry.getName();
					if (zipEntryName.equals(entry) == true)
						{
						found = true;
						}
					}
				}
			catch (IOException ioex)
				{
				}
			}
			
		// If the entry could not be found ...
		if (found == false)
			{
			// An IOException part way through the scan leaves zipEntry holding the last header
			// read, so it must be reset here. Otherwise that unrelated entry would be returned as
			// a match.
			zipEntry = null;
			}

		return zipEntry;
		}

	
	/**
	 * Read from the stream until the buffer is full or the stream ends.
	 * 
	 * @param	in				The stream to read from.
	 * @param	buffer			The buffer to fill.
	 * @throws	IOException
	 */
	private static void readFully(InputStream in, byte[] buffer) throws IOException
		{
		int offset = 0;
		while (offset < buffer.length)
			{
			// read may return fewer bytes than requested, so the loop keeps going until the buffer
			// is full. If the stream ends first, the rest of the buffer stays zero and no error is
			// raised.
			int count = in.read(buffer, offset, buffer.length - offset);
			if (count < 0)
				break;
			offset += count;
			}
		}

	
	/**
	 * Read the data of the current entry from the zip input stream.
	 * 
	 * @param	zipIn			The zip input stream positioned at the entry data.
	 * @param	zipEntry		The entry being read.
	 * @return	The bytes of the entry.
	 * @throws	IOException
	 */
	private static byte[] readEntryData(ZipInputStream zipIn, ZipEntry zipEntry) throws IOException
		{
		if (zipEntry.getSize() >= 0)
			{
			byte[] data = new byte[(int)zipEntry.getSize()];
			readFully(zipIn, data);
			return data;
			}
		// The size is not known, so read until the end of the entry.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = zipIn.read(buffer, 0, buffer.length)) != -1)
			out.write(buffer, 0, count);
		return out.toByteArray();
		}

    
    /**
     * Return the filename or DD of the search path item that was last opened
     * during a lookup using the search path.
     * <p>
     * There are no prerequisites.
     * <p>
     * There are no postrequisites.
     * 
     * @return		The dataset, file or directory that was last opened during a search path lookup.
     */
    String getLastPath()
    	{
    	return ivPathOrFileWhereLastEntryHasBeenFound;
    	}
    
    
    /**
     * Return the search path as a string, with a pathSeparator character separating
     * the files and DDs in the path.
     * <p>
     * There are no prerequisites.
     * <p>
     * There are no postrequisites.
     * 
     * @return		The search path.
     */
    String getSearchPath()
    	{
    	StringBuffer searchpath = new StringBuffer();
    	if (ivZipPath.isEmpty() == false)
    		{    		    			
    		Enumeration e = Collections.enumeration(ivZipPath.keySet());
    		while (e.hasMoreElements() == true)
    			{
    			searchpath.append(e.nextElement());
    			// A separator follows every key, including the last one. An empty path gives "".
    			searchpath.append(File.pathSeparator);
    			}
    		}
    	return searchpath.toString();
    	}
    
    
	 /**
     * Read the data for the specified resource entry from the specified zip file.
     * <p>
     * There are no prerequisites
     * <p>
     * There are no postrequisites
     * 
     * @param		zipfile		The filename or DD of the zipfile to search.
     * @param		entry		The resource name to extract
     * @return		The bytes of the resource, or null if the resource could not be read.
     */
	public static byte[] readZipEntry(String zipfile, String entry) throws CimException
		{
		byte[] data = null;
		
		InputStream in = null;
		CimDatasetDD dd = null;
		try
			{				
			// Open the zip file for read access ...			
			// Is this a filename or DDName
			if (zipfile.startsWith("DD") == true)
				{
				// This DD is created only for this call and is released in the finally block. DDs
				// held in ivZipPath stay owned by the search path.
				dd = CimDatasetDD.createDDfromString(zipfile);
				in = new BufferedInputStream(new CimDatasetInputStream(dd));
				}
			else
				{
				in = new BufferedInputStream(new FileInputStream(zipfile));
				}
	
			// If the zip file is present ...
			ZipInputStream	zipIn = null;
			if (in != null)
				zipIn = new ZipInputStream(in);					
		
			// Read the matching zip entry.
			if (zipIn != null)
				{
				ZipEntry zipEntry = findEntryInZipFile(zipIn, entry);
				if (zipEntry != null)
					{
					data = readEntryData(zipIn, zipEntry);
					}
		
				// Close the zip file.
				zipIn.close();				
				}
			}
		catch (IOException e)
			{
			try
				{
				if (in != null)
					in.close();
				}
			catch (IOException ioex)
				{
				// This exception is intentionally ignored
				}
			String[] fillIns = {zipfile, e.getMessage()};
			// Any I/O failure is reported as CIMS0707, with the zip name and the exception message
			// as fill-ins.
			CimJava.throwCimException(null, "CIMS0707", fillIns);
			}
		finally
			{
			// Deallocate the DD, if it was allocated.
			if ( (dd != null) && (dd.isAllocated() == true) )
				dd.deallocate();
			}
		
		// This is null when the entry is not in the archive.
		return data;
		}
	
	
	 /**
     * Read the data for the specified resource entry.  Search
     * the search path for files where the resource can reside.
     * <p>
     * There are no prerequisites
     * <p>
     * There are no postrequisites
     * 
     * @param		entry		The resource name to extract
     * @return		The bytes of the resource, or null if the resource could not be read.
     */
	byte[] readZipEntryUseSearchPath(String entry)
		{
		byte[] data = null;
		
		InputStream in = null;
		ZipInputStream zipIn = null;
		CimDatasetDD dd = null;
		File file = null;
		boolean isZipFile = true;
		
		// The search order is the order in which paths were added. The first item that yields data
		// wins.
		Enumeration e = Collections.enumeration(ivZipPath.keySet());
		while (e.hasMoreElements() == true)
			{			
			// Get the next path item to search
			Object keyobj = e.nextElement();			
			Object obj = ivZipPath.get(keyobj);
			
			// Reset the data
			data = null;
			in = null;
			// These are reset for each item so that the catch block closes only the stream opened
			// for this item.
			zipIn = null;
			dd = null;
			file = null;
			isZipFile = true;
			
			try
				{
				// Open either a DD file or file for read access ...			
				if (obj instanceof CimDatasetDD)
					{
					dd = (CimDatasetDD)obj;
					in = new BufferedInputStream(new CimDatasetInputStream(dd));
					}
				else if (obj instanceof File)
					{
					file = (File)obj;
					if (file.isDirectory() == true)
						{
						// This is a directory not zip file
						String filename = entry.replace('/', File.separatorChar);
						// For a directory, the entry name is mapped to a file path, e.g.
						// "com/x/A.class" under "lib" becomes "lib\com\x\A.class" when the
						// separator is '\'.
						file = new File(file, filename);
						isZipFile = false;						
						}
					in = new BufferedInputStream(new FileInputStream(file));
					}
				
				// Save the path (dataset, zip file, etc..) currently being searched
				ivPathOrFileWhereLastEntryHasBeenFound = (String)keyobj;
					
				// The last-path field was set before reading, so after a miss it names the last
				// item tried, not an item where the entry was found.
				if (isZipFile == true)
					{
					// The input stream contains a ZIP file - unwrap it
					zipIn = null;
					if (in != null)
						zipIn = new ZipInputStream(in);					
					if (zipIn != null)
						{
						ZipEntry zipEntry = findEntryInZipFile(zipIn, entry);
						if (zipEntry != null)
							{
							data = readEntryData(zipIn, zipEntry);
							}
				
						// Close the zip file.
						zipIn.close();				
						}	
					}
				else
					{
					// The input stream contains a standard file - read it
					data = new byte[(int)file.length()];
					in.read(data);
					in.close();
					}		
				}
			catch (IOException ioe)
				{
				// Couldn't read from this path...try next one
				// This exception is intentionally ignored
				data = null;
				try
					{
					// Cleanup
					if (zipIn != null)
						zipIn.close();
					else
						if (in != null)
							in.close();
					}
				catch (IOException ioex)
					{
					// This exception is intentionally ignored
					}
				}
			
			// If we've found the data return
			if (data != null)
				break;			
			}

		// This is null when no item yields the entry. An entry of length zero yields an empty
		// array rather than null, which also ends the search.
		return data;
		}
	
	
	 /**
    * Set the search path.
    * This method resets the search path prior to updating it.  If this is not
    * desired behavior, then addToSearchPath() can be used to add to the existing search path.
    * <p>
    * Notice: no error is signalled if the filename or DD does not exist, or if the DD has not been
    *  allocated yet (this checking can be better performed by invokers of this method).
    * <p>
    * There are no prerequisites.
    * <p>
    * There are no postrequisites.
    * 
    * @param		searchpath			The search path.
    * @throws	CimException
    */
	void setSearchPath(String searchpath) throws CimException
		{
		// Clear the existing search path.
		clearSearchPath();
					
		// Check for null or empty search path parameter.
		if ( (searchpath != null) && (searchpath.length() > 0) )
			{
			// Update the search path.
			StringTokenizer st = new StringTokenizer(searchpath, File.pathSeparator);
			// StringTokenizer skips empty tokens, so "a::b" adds only a and b.
			while (st.hasMoreTokens() == true)
				{
				String path = st.nextToken();					
				addToSearchPath(path);
				}
			}
		}
}
