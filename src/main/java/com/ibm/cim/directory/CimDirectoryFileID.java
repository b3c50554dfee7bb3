package com.ibm.cim.directory;

import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
* The use of this class to resolve fileIDs is restricted, i.e. the search and resolving
* is relative to some search base. This search base must at least define a product home or process home.
*
* <p>Some definitions:
* <p>Dataset:     A dataset is a VSAM KSDS, VSAM RRDS, sequential or partitioned dataset 
*									and the files should name this dataset. If this dataset is partitioned 
*									the file object may also name a member of this dataset.
* <p>Volser:      a volser for one matching Dataset, not all volsers (for multiple volsers)
* <p>Volser List: list of all volsers for one Dataset
* <p>Member: 	  a Member object names a partitioned dataset and a member name of a dataset
* <p>HFS File:    a file whose fully qualified name is in the directory server. This 
*                 includes unix file system directories, hard links, and symbolic links.
* <p>Name:        a String value that uniquely identifies    
*                 one object i.e. Dataset or Member or HFS file in the scope
*                 of the search. The Name is derived from the 
*                 FullNameOfDataset, DatasetMemberName or full Path to HFS File know to Dir Server 
*               
*               
**/
public  class CimDirectoryFileID {


/***********************************************************************/
/*      In order to search for particular FileID's within a product or */
/* the entire system, it is necessary to start from an appropriate DN  */
/* somewhere in the tree.  This class expects that the DN passed as a  */
/* parameter will be within a particular product's tree.  It will search */
/* with this DN as the base for all FileID's within this product.  For */
/* example:                                                            */
/*   DN Passed in:  ibm-msysProductService=MSYS5647A4P.MSYS00,         */
/*                    ibm-msysSoftwareVersion=07-02.00.00,             */
/*                    ibm-msysSystemId=JESMSYS,                        */
/*                    msys=systems                                     */
/*      If there were 2 files in PDS ABC.XYZ, and some HFS files among */
/*   this and other products, it would give this result:               */
/*     File 1:  DSN, ABC.XYZ                                          */
/*                    MBR,   CLASP                                    */
/*     File 2:  DSN, ABC.XYZ                                          */
/*                    MBR,   BACH                                     */
/*     File 3:  File, /usr/internal/directory                         */
/*     File 4:  File, /usr/local/bin/mvsjava131                       */
/**********************************************************************/

	private static final String DUMMY_SYSPLEX  = "MSYSDUMMYSYSPLEX";
	/**
	 * Fallback sysplex name, used when no home entry exists under DUMMY_SYSPLEX.
	 */
	private static final String DUMMY_SYSPLEX2 = "M-S-Y-S";
	
	private CimDirectoryAccess ivDirectoryAccess;

	//Will turn tracing on if needed
	private boolean ivTraceOn;
	private CimExtendedTrace ivTrace;
	
	/**
	 * Base of every search, and the suffix appended to relative result names in resolveSR.
	 */
	private String ivHomeDN;


/***********************************************************************/
/*   The results from the Processing Home search 
/**********************************************************************/
	private NamingEnumeration   ivSearchResults = null;
	
/***********************************************************************/
/*   A temporary repository for the results of a search() 
/**********************************************************************/
	private Hashtable 		    ivFiles = null;

/***********************************************************************/
/*   All File Identifiers that have been resolved for this instance 
/*   ( keyed by their file id value )
/**********************************************************************/
	private Hashtable			ivFileIdCache = null;
	
	private String       		ivToken = null;

/** 
* Instantiate a CimDirectoryFileID object whose searches are based on
* the product home that contains the given start DN.
*
**/	
	public CimDirectoryFileID(CimDirectoryAccess dirAccess, String startDN) throws CimException{
		//Initialise trace
		inittrace();
		if (ivTraceOn)
			ivTrace.externalCall("startDN: "+startDN, true,
				"CimDirectoryFileID","constructor");
		ivDirectoryAccess = dirAccess;
		// A key from the latest search maps to its SearchResult until an is* check replaces it
		// with the resolved Dataset, Member or HFSFile.
		ivFiles = new Hashtable();
	
		//This whole section just strips RDNs off so that we have a valid processing home
		CimDN tmpDN = new CimDN(startDN);
		
		// strip off the left most RDN of the startDN
		// until the ibm-msysProductHome is reached
		while (!startDN.startsWith("ibm-msysProductHome") && !startDN.equals(null))
			{startDN = tmpDN.removeLeftRDN().toString();}


		// phName must be read here, before the removals below change tmpDN. ivHomeDN then has the
		// form ibm-msysPackageName=<product home
		// value>,ibm-msysSysplexName=MSYSDUMMYSYSPLEX,<remaining DN>.
		String phName = tmpDN.getValue("ibm-msysProductHome");
		//discard ParentPackageService
		startDN = tmpDN.removeLeftRDN();
		//discard ParentSysplex
		startDN = tmpDN.removeLeftRDN();
		ivHomeDN = "ibm-msysPackageName="+phName+","+"ibm-msysSysplexName"+
						"="+DUMMY_SYSPLEX+","+startDN;
		//The home DN uses a dummy sysplex name; if no entry exists
		//with the first one, the second dummy sysplex name is used.
		boolean exists = false;
		// A NamingException from the existence check counts as "does not exist", so the second
		// dummy sysplex name is used.
		try{
		exists = ivDirectoryAccess.exists(ivHomeDN);
		}catch(NamingException nex){}
		// The fallback DN is used without its own existence check.
		if(!exists){
		ivHomeDN = "ibm-msysPackageName="+phName+","+"ibm-msysSysplexName"+
						"="+DUMMY_SYSPLEX2+","+startDN;
		}

		if (ivTraceOn)
			ivTrace.externalCall("homeDN: "+ivHomeDN, false,
				"CimDirectoryFileID","constructor");
	}
	



/**
* Searches the intialised start DN for this query instance
*
*
* <br> <blockquote><b>Arguments:</b></blockquote> 
* <blockquote><pre><b> 
* </b></pre><blockquote><blockquote><pre>
* String filter	filter string
* 
* </pre><blockquote></blockquote></blockquote>
*
*  Returns: a boolean indicating whether something was found
*
* <br> <blockquote><b>Exceptions:</b></blockquote> 
* <blockquote><blockquote><pre>
*	- CimException     an error is returned from directory server
*
* </pre></blockquote></blockquote>
**/
private boolean search(String filter) throws CimException {
		if (ivTraceOn)
			ivTrace.externalCall("filter: "+filter, true,
				"CimDirectoryFileID","search");
		// The enumeration is kept in ivSearchResults for search(filter, token) to iterate. Each
		// call replaces the previous enumeration.
		ivSearchResults = ivDirectoryAccess.search(ivHomeDN, filter, 
           		SearchControls.SUBTREE_SCOPE);
		try{
		if (ivTraceOn)
			ivTrace.externalCall("found something: "+
				ivSearchResults.hasMore(), false,
				"CimDirectoryFileID","search");
		// hasMore only looks ahead, so the first entry is still there for the caller to read.
		return ivSearchResults.hasMore();
		} catch(NamingException e){
			CimDirectoryAccess.handleNamingException(e, ivHomeDN, 
            	"sarch("+filter+")");
		// Reached only if handleNamingException returns instead of throwing. The search is then
		// treated as finding nothing.
		return false;
		}
        
       	
}




/**
 * A partitioned dataset member: the member name plus the Dataset resolved from the member's
 * library pointer.
 */
private class Member{
	String ivName;
	Dataset ivDataset;
	
	Member(String name, Dataset dataset){
		ivName = name;
		ivDataset = dataset;
	}
	public String toString(){
	return "Membername: "+ivName +" Dataset: ("+ivDataset+")";
	}
}

private class Dataset{
	String ivName;
	String ivVolser;
	
	Dataset(String name, String volser){
		ivName = name;
		ivVolser = volser;
	}
	
	
	public String toString(){
	return "Dataset Name: "+ivName+" VOLSER: "+ivVolser ;
	}
}

/**
 * ivName holds only this entry's own file name. The full path is built by prepending names along
 * the first-directory chain. Each link or directory Vector stays null until its first add.
 */
private class HFSFile{
	String ivName;
	Vector ivSymLinks;
	Vector ivHardLinks;
	Vector ivDirectories;

	HFSFile(String path){
	ivName = path;
	}
	
	void addDirectory(HFSFile directory){
		if(ivDirectories == null )
			ivDirectories =new Vector();
		ivDirectories.addElement(directory);		
	}
	
	void addSymLink(HFSFile symlink){
		if(ivSymLinks == null )
			ivSymLinks =new Vector();
		ivSymLinks.addElement(symlink);		
		
	}
	
	void addHardLink(HFSFile hardlink){
		if(ivHardLinks == null)
			ivHardLinks =new Vector();
		ivHardLinks.addElement(hardlink);		
	
	}
	
	/**
	 * Only the first directory pointer counts as the parent when paths are built. Null when the
	 * entry had no directory, which ends a path walk.
	 */
	HFSFile getDirectory(){
		if(ivDirectories == null)
			return null;	
		return (HFSFile)ivDirectories.elementAt(0);
	}

	Vector getAllDirectories(){
		if(ivDirectories == null)
			return null;	
		return ivDirectories;
	}
	
	
	
	public String toString(){
	String result = "relative Path: "+ivName; 
	if(ivDirectories!= null)
	{
	result += "\n Directories; \n";
	for (int i=0; i< ivDirectories.size();i++ )
	result += "Dir"+i+"\n"+(HFSFile)ivDirectories.elementAt(i) ;
	}
	if(ivSymLinks!= null)
	{
	result += "\n Symbolic Links: \n";
	for (int i=0; i< ivSymLinks.size();i++ )
	result += "SymL"+i+"\n"+(HFSFile)ivSymLinks.elementAt(i) ;
	}	
	if(ivHardLinks!= null)
	{
	result += "\n Hard Links; \n";
	for (int i=0; i< ivHardLinks.size();i++ )
	result += "HardL"+i+"\n"+(HFSFile)ivHardLinks.elementAt(i) ;
	}		
	
	return result;
	}
}


/**
* Searches the intialised start DN for this query instance
*
*
* <br> <blockquote><b>Arguments:</b></blockquote> 
* <blockquote><pre><b> 
* </b></pre><blockquote><blockquote><pre>
* String filter	filter string
* String token   name of the attribute that should be the hash key
* 
* </pre><blockquote></blockquote></blockquote>
*
*  Returns: a Vector containing all the keys.
*
* <br> <blockquote><b>Exceptions:</b></blockquote> 
* <blockquote><blockquote><pre>
*	- CimException     an error is returned from directory server
*
* </pre></blockquote></blockquote>
**/

private Vector search(String filter, String token) throws CimException {
		if (ivTraceOn)
			ivTrace.externalCall("Token:"+token+"filter:"+filter, true,
				"CimDirectoryFileID","search");
		// Clearing drops the keys of earlier searches. After this, is* checks return false for
		// those keys and getName returns null.
		ivFiles.clear();
		ivToken=token;
		String value;

		if (search(filter)){
			
			try{
			while(ivSearchResults.hasMore()){
				SearchResult sr = (SearchResult) ivSearchResults.next();
				// Entries without the token attribute are skipped. Entries sharing a value
				// collapse to whichever was returned last.
				value = ivDirectoryAccess.getAttributeValue(sr,token);
				if (value != null)
					ivFiles.put(value,sr);
			}
			} catch(NamingException e){
				CimDirectoryAccess.handleNamingException(e, ivHomeDN, 
            	"search("+filter+","+token+")");
			}
		}

		// Keys come back in Hashtable order, not in the order the server returned them.
		Vector result = new Vector();
		Enumeration e = ivFiles.keys();
		while (e.hasMoreElements())
			{result.addElement(e.nextElement());}
	
		if (ivTraceOn)
			ivTrace.externalCall("Keys found:"+result, false,
				"CimDirectoryFileID","search");
		return result;

}
	
	

/***********************************************************************/
/*	Searches for entries whose attribute matches one of the values     */
/*                                                                     */
/* @param  attributeName  The attr name of the keys that should be     */
/*                        returned                                     */
/* @param  values  a vector with all the values for this attribute that*/
/*                 are the search-subject ("*" if empty)               */
/*                                                                     */
/* @return a Vector of the found keys.                                 */
/***********************************************************************/
	private Vector searchForToken(String attributeName, Vector values) throws CimException{
		
		// An empty list matches every entry that has the attribute. The "*" is added to the
		// caller's own Vector.
		if(values.size()==0)
			values.addElement("*");
		// For attribute ibm-msysFileId and values A and B, this builds
		// (|(ibm-msysFileId=A)(ibm-msysFileId=B)).
		StringBuffer filter = new StringBuffer("(|");
		for (int i = 0; i < values.size(); i++)
    	{
			filter.append("(");
			filter.append(attributeName);
			filter.append("=");
        	// Values are inserted as given, so a "*" inside a value acts as a wildcard.
        	filter.append(values.elementAt(i));
        	filter.append(")");
    	}
      	filter.append(")");
      	return search(filter.toString(),attributeName);
	}

	
	
/*************************************************************************/
/*	Auxilliary methods to search for files explicitly if you like
***********************************************************************/
	public Vector findDDDEFs(Vector dddefs) throws CimException{
		// The returned keys are the ibm-msysDddef values themselves. They work with the is* and
		// get* methods until the next find call.
		return searchForToken("ibm-msysDddef",dddefs);
	}
	
	public Vector findDDDEFs(String dddef) throws CimException{
		Vector dddefs = new Vector();
		dddefs.addElement(dddef);
		return searchForToken("ibm-msysDddef",dddefs);
	}
	
	public Vector findFileIDs(Vector fileids) throws CimException{
		return searchForToken("ibm-msysFileId",fileids);
	}
		
	public Vector findFileIDs(String fileid) throws CimException{
		Vector fileids = new Vector();
		fileids.addElement(fileid);
		return searchForToken("ibm-msysFileId",fileids);
	}
	
/**
* Resolves the entry pointed to by the token value into a special
*   file object as well as returning that object.
* This routine does NOT make the result object available to the hashmap
*
* <br> <blockquote><b>Arguments:</b></blockquote> 
* <blockquote><pre><b> 
* </b></pre><blockquote><blockquote><pre>
* String key	a token value mapped to one of the search result entries
* 
* </pre><blockquote></blockquote></blockquote>
*
*  Returns: one of the File Object types (Dataset, Member, HFSFile)
*
**/
private Object resolveSR(String key) throws CimException{
// Callers only pass keys still mapped to a SearchResult. A key that is not present gives null.
if(ivFiles.get(key) == null)
	return null;
return resolveSR((SearchResult) ivFiles.get(key));
}



private Object resolveSR(SearchResult sr) throws CimException{
	// The result name is taken as relative to the search base, so appending ivHomeDN gives the
	// full DN.
	return resolveFileID(sr.getName()+","+ivHomeDN);
}

/**
* Resolves the dn to one of the File Object types and returns the result
* This routine caches the result object by its file id.
*
* <br> <blockquote><b>Arguments:</b></blockquote> 
* <blockquote><pre><b> 
* </b></pre><blockquote><blockquote><pre>
* String dn	distinguished name
* 
* </pre><blockquote></blockquote></blockquote>
*
*  Returns: one of the File Object types (Dataset, Member, HFSFile)
*
**/

	private Object resolveFileID(String dn)  throws CimException{
	String pointer;
	NamingEnumeration pointerEnum, ocPointer ;
	if(ivTraceOn)
		ivTrace.externalCall("DN:" + dn, true,
				"CimDirectoryFileID","resolveFileID");
	if(ivFileIdCache == null)
		ivFileIdCache = new Hashtable();
	// The cache is keyed by file id, so entries with the same ibm-msysFileId resolve to one shared
	// object.
	String fileID = ivDirectoryAccess.getAttributeValue(dn,"ibm-msysFileId");


	// A file id already cached skips all further directory reads. This includes pointer targets
	// that are reached again from other entries.
	if(!ivFileIdCache.containsKey(fileID)){
		ocPointer = ivDirectoryAccess.getMultiValueAttribute(dn, "objectClass");
		try{
		 while(ocPointer.hasMore()){
		 	String objectclass = (String)ocPointer.next();
		 	if (objectclass.equalsIgnoreCase("ibm-msysDataset")){
		 		ivFileIdCache.put(fileID,new Dataset(
	 				ivDirectoryAccess.getAttributeValue(dn, "ibm-msysFileName"),
	 				ivDirectoryAccess.getAttributeValue(dn, "ibm-msysVolSer")
		 	 	));
	 	 	}else if(objectclass.equalsIgnoreCase("ibm-msysMember")){
				// The library pointer must name a Dataset entry. That Dataset is cached as well
				// and shared by every member of the same library.
				pointer =ivDirectoryAccess.getAttributeValue(dn,"ibm-msysLibraryPtr");
			 	
			 	//Resolve the parent of this current file, and make the current entry
			 	//a member with this parent...
			 	Dataset parent2 = (Dataset) resolveFileID(pointer);
			 	ivFileIdCache.put(fileID,new Member(
		 			ivDirectoryAccess.getAttributeValue(dn, "ibm-msysFileName"),
		 			parent2));
		 	}else if(objectclass.equalsIgnoreCase("ibm-msysHFSFile")){
		 		//first make new hfs file
		 		HFSFile hfsFile = new HFSFile(ivDirectoryAccess.getAttributeValue(dn, "ibm-msysFileName"));
		 		
		 		//for each directory attribute make sure the hfs file is resolved, then add it
		   		pointerEnum = ivDirectoryAccess.getMultiValueAttribute(dn,"ibm-msysDirectoryPtr");
		   		// Pointer chains must not lead back to this entry, because it is cached only after
		   		// all of its pointers have resolved.
		   		while(pointerEnum.hasMore()){
		 			HFSFile hfsDirectory = (HFSFile)resolveFileID((String)pointerEnum.next());
			 		hfsFile.addDirectory(hfsDirectory);
			 	}
		 		//for each hard link attribute make sure the hfs file is resolved, then add it
		 		pointerEnum = ivDirectoryAccess.getMultiValueAttribute(dn,"ibm-msysLinkPtr");
		 		while(pointerEnum.hasMore()){
		 			HFSFile hfsLink = (HFSFile)resolveFileID((String)pointerEnum.next());
			 		hfsFile.addHardLink(hfsLink);
		 		}

		 		//for each symlink link attribute make sure the hfs file is resolved, then add it
		 		pointerEnum = ivDirectoryAccess.getMultiValueAttribute(dn,"ibm-msysSymlinkPtr");
		 		while(pointerEnum.hasMore()){
		 			HFSFile hfsLink = (HFSFile)resolveFileID((String)pointerEnum.next());
			 		hfsFile.addSymLink(hfsLink);
		 		}
		 		// If the entry lists several of the three object classes, the last one matched
		 		// decides its type.
		 		ivFileIdCache.put(fileID,hfsFile);
		 	}
		 }
		 }catch(NamingException e){
			CimDirectoryAccess.handleNamingException(e, 
					dn,"ResolveFileID");
			}
	}
	if(ivTraceOn)
		ivTrace.externalCall("Resolved:"+ivFileIdCache.get(fileID), false,
				"CimDirectoryFileID","resolveFileID");
	
	// An entry with none of the three object classes is never cached, so null is returned for it.
	return ivFileIdCache.get(fileID);
}
/**********************************************************************/
/*  Methods that check a particular file type for a given token   *
/**********************************************************************/

/**
* Check the type of the special file found
*
* <br> <blockquote><b>Arguments:</b></blockquote> 
* <blockquote><pre><b> 
* </b></pre><blockquote><blockquote><pre>
* String key	a token value mapped to one of the search result entries
* 
* </pre><blockquote></blockquote></blockquote>
*
*  Returns: true or false
*
**/		
	public boolean isDataset(String key) throws CimException{
//First resolve the searchresult
	if(ivFiles.get(key) instanceof SearchResult){
		// Each key is resolved once. The resolved object replaces the SearchResult, so later
		// checks are plain instanceof tests. If resolving yields null, the SearchResult stays and
		// every type check returns false.
		Object o = resolveSR(key);
		if(o!=null)
			ivFiles.put(key,o);
	}
return ivFiles.get(key) instanceof Dataset;
	
	}

	public boolean isMember(String key) throws CimException{
	//First resolve the searchresult
	if(ivFiles.get(key) instanceof SearchResult){
		Object o = resolveSR(key);
		if(o!=null)
			ivFiles.put(key,o);
	}
	return ivFiles.get(key) instanceof Member;
	}
	

	public boolean isDatasetOrMember(String key) throws CimException{
		// isDataset resolves the key first, so isMember only has to test the type.
		return isDataset(key)||isMember(key);
	}
	
	public boolean isHfs(String key) throws CimException{
//First resolve the searchresult
	if(ivFiles.get(key) instanceof SearchResult){
		Object o = resolveSR(key);
		if(o!=null)
			ivFiles.put(key,o);
	}
	return ivFiles.get(key) instanceof HFSFile;
	
	}
	
	public String getMemberName(String key) throws CimException { 
		if(ivTraceOn)
			ivTrace.externalCall("key: "+key, true,
			   		"CimDirectoryFileID","getMemberName");
		
		if(isMember(key)){
			String thisMember = ((Member)ivFiles.get(key)).ivName;
			if(ivTraceOn)
				ivTrace.externalCall("Name: "+thisMember, false,
			    	"CimDirectoryFileID","getMemberName");
			return thisMember;
		}
		if(ivTraceOn)
				ivTrace.externalCall("not found", false,
			    	"CimDirectoryFileID","getMemberName");
				
		return null;
	}

	public String getDatasetName(String key) throws CimException { 
		if(ivTraceOn)
			ivTrace.externalCall("key: "+key, true,
			   		"CimDirectoryFileID","getDatasetName");
		String dsn;
		if(!isDatasetOrMember(key)){
			if(ivTraceOn)
				ivTrace.externalCall("not found", false,
			    	"CimDirectoryFileID","getDatasetName");
			return null;
		}
		if(isMember(key)){
			 // A member reports the name of its parent library dataset.
			 dsn = ((Member)ivFiles.get(key)).ivDataset.ivName;
			if(ivTraceOn)
				ivTrace.externalCall(key+" is Member of "+dsn, false,
			    	"CimDirectoryFileID","getDatasetName");
			return dsn;	
		}else{
			dsn =((Dataset)ivFiles.get(key)).ivName;
			if(ivTraceOn)
				ivTrace.externalCall(key+"is Dataset"+dsn, false,
			    	"CimDirectoryFileID","getDatasetName");
			return dsn;	
		}
	}


/**
* Gets volser from a dataset file
* 
**/
	public String getVolser(String key) throws CimException { 
		String volser;
		if(ivTraceOn)
			ivTrace.externalCall("Key: "+key, true,
			   		"CimDirectoryFileID","getVolser");
		if(!isDatasetOrMember(key)){
			if(ivTraceOn)
				ivTrace.externalCall("Not found "+key, false,
			    	"CimDirectoryFileID","getVolser");
			return null;
		}
		if(isMember(key)){
			 // A member has no volser of its own, so the library dataset's volser is returned.
			 volser = ((Member)ivFiles.get(key)).ivDataset.ivVolser;
			if(ivTraceOn)
				ivTrace.externalCall(key+" is Member of Dataset on volser "+volser, false,
			    	"CimDirectoryFileID","getVolser");
			
			return volser;
		}
		else{
			volser = ((Dataset)ivFiles.get(key)).ivVolser;
			if(ivTraceOn)
				ivTrace.externalCall(key+" is Dataset on volser "+volser, false,
			    	"CimDirectoryFileID","getVolser");
			return volser;
		}
	}
	
	
/**
* Get the Name of a File Object pointed to by the token.
* The token file Object could be a Dataset, Member or HFSFile.
**/									
	public String getName(String key) throws CimException { 

		if(ivFiles.get(key)==null)
			return null;
		// isDataset resolves the key first. Anything that is neither a Dataset, a Member nor an
		// HFSFile gives null. A member is shown as DSN(MEMBER), e.g. ABC.XYZ(CLASP).
		if(isDataset(key))
			return getDatasetName(key);
		else if(isMember(key))
			return getDatasetName(key)+"("+getMemberName(key)+")";
		else if(!isHfs(key))
			return null;
		else{
			HFSFile file = (HFSFile)ivFiles.get(key);
			StringBuffer fullName = new StringBuffer(file.ivName);

			// Names are joined with no separator. Directory names "/usr/" and "local/" with file
			// name "java" give "/usr/local/java".
			for(HFSFile dirPointer =file.getDirectory();dirPointer!=null; dirPointer=dirPointer.getDirectory())
				fullName.insert(0,dirPointer.ivName);
			
			
			return fullName.toString();	
		}
		
	}


/**
* Get the Dataset information, i.e. name of dataset and maybe the membername.
* Do NOT use this method for an hfs file.
**/		
	public CimDatasetDDName getDatasetDDName(String key) throws CimException { 
		CimDatasetDDName name;
		if(ivTraceOn)
			ivTrace.externalCall("Key: "+key, true,
			   		"CimDirectoryFileID","getDatasetDDName");
		
		if(ivFiles.get(key)==null){
			if(ivTraceOn)
				ivTrace.externalCall("Not found", false,
			    	"CimDirectoryFileID","getDatasetDDName");
			return null;
		}

		// An HFS file gets null here rather than a name.
		if(isDataset(key)) {
			name = new CimDatasetDDName(getDatasetName(key));
			if(ivTraceOn)
				ivTrace.externalCall(name.toString(), false,
			    	"CimDirectoryFileID","getDatasetDDName");
			return name;	
		}else if (isMember(key)) {
			name =new CimDatasetDDName(getDatasetName(key), getMemberName(key));
			if(ivTraceOn)
				ivTrace.externalCall(name.toString(), false,
			    	"CimDirectoryFileID","getDatasetDDName");
			return name;
		}else {
			if(ivTraceOn)
				ivTrace.externalCall(key+" is HFS", false,
			    	"CimDirectoryFileID","getDatasetDDName");
				return null;
		}					
	}
	
/***********************************************************************/
/*	Get the information for an HFS file      			               */
/***********************************************************************/
/**
* Get information about the file, i.e. name relative to its processing home
* Do NOT use this method for an dataset or member file.
**/		
	public String getRelativeName(String key) throws CimException { 

		if(ivTraceOn)
			ivTrace.externalCall("Key: "+key, true,
			   		"CimDirectoryFileID","getRelativeName");
		if(isHfs(key)) {
			String name = ((HFSFile)ivFiles.get(key)).ivName;
			if(ivTraceOn)
				ivTrace.externalCall("relative Path: "+name   , false,
			    	"CimDirectoryFileID","getRelativeName");
			return name;	
		}
		else{
			if(ivTraceOn)
				ivTrace.externalCall("not found ", false,
			    	"CimDirectoryFileID","getRelativeName");
				return null;	
		}
	}

/**
* Get information about the directory, i.e. the fullname of the directory that this file is in
* Do NOT use this method for an dataset or member file.
**/		
	public String getDirectory(String key) throws CimException { 

	if(ivTraceOn)
		ivTrace.externalCall("Key: "+key, true,
		   "CimDirectoryFileID","getDirectory");
	
		if(isHfs(key)) {
			// The walk starts at the first directory and goes upward. Unlike getName, the file's
			// own name is not included.
			HFSFile directory = ((HFSFile)ivFiles.get(key)).getDirectory();
			if(directory == null)
				return null;
			StringBuffer fullName = new StringBuffer(directory.ivName);

			for(HFSFile dirPointer =directory.getDirectory();
						dirPointer!=null; dirPointer=dirPointer.getDirectory())
				fullName.insert(0,dirPointer.ivName);
				if(ivTraceOn)
					ivTrace.externalCall(fullName.toString(), false,
				    	"CimDirectoryFileID","getDirectory");
			return fullName.toString();
		}
		else{
			if(ivTraceOn)
				ivTrace.externalCall("not found", false,
				    	"CimDirectoryFileID","getDirectory");				
				return null;	
	}

	}


/***********************************************************************/
/*	  Initializes the trace variable.										*/
/***********************************************************************/	
private void inittrace(){
	try {
		// The trace flag is read once, so a later change to the trace level does not affect this
		// instance.
		ivTrace = CimExtendedTrace.getInstance(null, 0);
		ivTraceOn = CimExtendedTrace.cvTrcLvl;
	} catch (CimException e) {
		ivTrace = null;
		ivTraceOn = false;
	}	
}
}
