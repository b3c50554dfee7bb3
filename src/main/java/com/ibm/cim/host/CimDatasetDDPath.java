package com.ibm.cim.host;

import com.ibm.cim.common.CimException;

import java.io.Serializable;

/**
 *   Identifies a path associated with a DD, together with its options,
 *   mode and dispositions.
 */
public final class CimDatasetDDPath implements CimHostDebug, Serializable
{
   private static final String  ivCopyright = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n"+
                                              "(C) Copyright Example Vendor Ltd. 2000, 2003. All Rights Reserved\n"+
                                              "US Government Users Restricted Rights - Use, duplication, or\n"+
                                              "disclosure restricted by GSA ADP Schedule Contract with Example\n"+
                                              "Vendor Ltd.\n";

   private String  ivPath = null;
   private int     ivPathOpts = 0;
   private int     ivPathMode = 0;
   private byte    ivPathNDisp = -1;
   private byte    ivPathCDisp = -1;

   /**
    * @param path
    */
   public CimDatasetDDPath(String path) throws CimException
   {
   	// Defaults are no options, mode 0 and -1 for both dispositions.
   	this(path, 0, 0, (byte) -1, (byte) -1);   	
   }
   
   /**
    * @param path
    * @param pathopts
    * @param pathmode
    * @param pathndisp
    * @param pathcdisp
    */
   public CimDatasetDDPath(String path, int pathopts, 
   		                        int pathmode, byte pathndisp, byte pathcdisp) throws CimException
   {
   	// Rejects null before any field is set. Otherwise the path is stored as given, without
   	// trimming or upper-casing.
   	if (path == null)
      {
         throw new NullPointerException("Path must not be null");
      }
      
      this.ivPath = path;
      this.ivPathOpts = pathopts;
      this.ivPathMode = pathmode;
      this.ivPathNDisp = pathndisp;
      this.ivPathCDisp = pathcdisp; 	
   }
   
   /**
    * Compare the Path with another DatasetDDPath instance.
    * 
    * @param otherPath The other path.
    * @return true if paths are equal. false otherwise.
    */
   public boolean compareTo(CimDatasetDDPath otherPath)
   {
   	// Compares the path string only, and the comparison is case-sensitive. Options, mode and
   	// dispositions are ignored, and a null argument gives false.
   	boolean rc = false;
   	
   	if ((otherPath != null) && (otherPath.getPath().equals(ivPath)))
   	{
   		rc = true;
   	}
   	
   	return rc;
   }
   
   public String getPath()
   {
   	return ivPath;
   }
   
   public byte getPathCDisp()
   {
   	return ivPathCDisp;
   }
   
   public int getPathMode()
   {
   	return ivPathMode;
   }
   
   public byte getPathNDisp()
   {
   	return ivPathNDisp;
   }   

   public int getPathOpts()
   {
   	return ivPathOpts;
   }
   
   public String toString()
   {
   	return ivPath;
   }
}
