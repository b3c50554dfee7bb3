/*
 * Holds a snapshot of a dataset's record-format flags, organization flags, open mode, mode flag,
 * block size and maximum record length. Because the constructor and fields are package-private,
 * classes in this package fill it field by field. Public methods expose a subset of these values,
 * and compare matches two snapshots attribute by attribute only on the 390 architecture.
 */
package com.ibm.cim.host;

public class CimDatasetProperties
{
	static final String ivCopyright = "\nLicensed Materials - Property of Northwind\n5694-A01\n(C) Copyright Northwind Ltd. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind\nLtd.\n";

	boolean recfmF      = false;
	boolean recfmV      = false;
	boolean recfmU	    = false;
	boolean recfmS      = false;
	boolean recfmBlk    = false;
	boolean recfmASA    = false;
	boolean recfmM      = false;

	boolean dsorgPDSmem	= false;
	boolean dsorgPS			= false;
	boolean dsorgHFS    = false;
	boolean dsorgPDSE   = false;

	/**
	 * __TEXT, __BINARY and __RECORD are consecutive values, while __READ, __WRITE, __APPEND and
	 * __UPDATE are distinct single bits that can be combined with OR, e.g. __READ | __UPDATE is
	 * 0x09.
	 */
	static final int __TEXT         = 0x00;
	static final int __BINARY 	   = 0x01;
	static final int __RECORD	   = 0x02;
	static final int __READ 	      = 0x01;
	static final int __WRITE 	   = 0x02;
	static final int __APPEND 	   = 0x04;
	static final int __UPDATE 	   = 0x08;

   int	openmode	  = 0;
   int   modeflag    = 0;
   int   blksize   	= 0;
   int   maxreclen  	= 0;

	CimDatasetProperties() { }


	public int getMaxRecLen()
	{
		return maxreclen;
	}

	public boolean isFixed()
	{
		return recfmF;
	}

	public boolean isVariable()
	{
		return recfmV;
	}

	public boolean isBlocked()
	{
		return recfmBlk;
	}

	public boolean isPDSMember()
	{
		return dsorgPDSmem;
	}

	public boolean isPS()
	{
		return dsorgPS;
	}

	public boolean isHFSFile()
	{
		return dsorgHFS;
	}

	/*
	   this method is used on OS/390 only. Depending on the attributes
	   selected, it returns true or false.
	*/
	boolean compare(CimDatasetProperties properties)
	{
		// see if are on OS/390, if so doing a real os/390 file compare
		// otherwise just return true
		if ("390".equals(System.getProperty("os.arch"))) {
		   // blksize and modeflag take no part in the match, so snapshots differing only in those
		   // still compare equal.
		   if ((properties.recfmF   == recfmF)      &&
		       (properties.recfmV   == recfmV)	    &&
		       (properties.recfmU   == recfmU)      &&
		       (properties.recfmS   == recfmS)	    &&
		       (properties.recfmBlk == recfmBlk)    &&
		       (properties.recfmASA == recfmASA)    &&
		       (properties.recfmM   == recfmM)	    &&
		       (properties.dsorgHFS == dsorgHFS)    &&
		       (properties.dsorgPDSE == dsorgPDSE)  &&
		       (properties.dsorgPDSmem == dsorgPDSmem) &&
		       (properties.dsorgPS == dsorgPS)	       &&
		       (properties.openmode == openmode)       &&
		       (properties.maxreclen == maxreclen))
			 return true;
		   else
			 return false;
		}
		// Any other os.arch value, including an absent property where equals sees null, treats
		// every pair of snapshots as matching.
		return true;
	}

}
