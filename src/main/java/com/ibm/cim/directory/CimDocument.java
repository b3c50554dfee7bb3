package com.ibm.cim.directory;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;

/**
* Class that extends DocumentImpl from Apache for CIMquery use.
*
* @see org.apache.xerces.dom.DocumentImpl
* @see com.ibm.cim.directory.CimElement 
* @see com.ibm.cim.directory.CimPackageElement 
* @see com.ibm.cim.directory.CimSoftwareFeatureElement 
* @see com.ibm.cim.directory.CimServiceElement 
* @see com.ibm.cim.directory.CimSoftwareElementElement 
* @see com.ibm.cim.directory.CimHFSFileElement 
* @see com.ibm.cim.directory.CimDatasetElement 
* @see com.ibm.cim.directory.CimVSAMClusterElement 
* @see com.ibm.cim.directory.CimPropertyElement
* @see com.ibm.cim.directory.CimMemberElement
* @see com.ibm.cim.directory.CimSMPEInfoElement 
*/

public class CimDocument extends DocumentImpl
	{
		static final String cvCopyright = 
        	"\nLicensed Materials - Property of IBM" +
        	"\n5694-A01" +
        	"\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved"
        	+"\nUS Government Users Restricted Rights - Use, duplication, or" 
        	+"\ndisclosure restricted by GSA ADP Schedule Contract with IBM"  
        	+"\nCorp.\n";
		
	/**
	* Constructor for CimDocument.
	**/	
 	public CimDocument()
	{
		super();
	}
	
	/**
	* Creates an Element for specified type. For certain types a subclass of CimElement
	* is instantiated. 
	*/	
 	public Element createElement(String name)
	{
		CimElement el = null;
			// Names are matched exactly, with case, against directory object class names. Each
			// known name gets its own CimElement subclass.
			if (name.equals("ibm-msysPackage"))
				el = new CimPackageElement(this);
			else if (name.equals("ibm-msysProduct"))
				el = new CimProductElement(this);
			else if (name.equals("ibm-msysSoftwareFeature"))
				el = new CimSoftwareFeatureElement(this);
			else if (name.equals("ibm-msysService"))
				el = new CimServiceElement(this);
			else if (name.equals("ibm-msysSoftwareElement"))
				{el = new CimSoftwareElementElement(this);
				}
			else if (name.equals("ibm-msysHFSFile"))
				el = new CimHFSFileElement(this);
			else if (name.equals("ibm-msysDataset"))
				el = new CimDatasetElement(this);
			else if (name.equals("ibm-msysVSAMCluster"))
				el = new CimVSAMClusterElement(this);
			else if (name.equals("ibm-msysSMPEInfo"))
				el = new CimSMPEInfoElement(this);
			else if (name.equals("ibm-msysProperty"))
				el = new CimPropertyElement(this);
			else if (name.equals("ibm-msysMember"))
				el = new CimMemberElement(this);
			else
				el = new CimElement(this,name);
		
		// Every element created here is a CimElement, so callers may cast the result to
		// CimElement. An unknown name gets a plain CimElement that carries that name.
		return el;
		}	
	
}
