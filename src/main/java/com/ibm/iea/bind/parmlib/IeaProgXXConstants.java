/*
 * Holds shared string constants for PROG-style parmlib handling: statement keywords, the namespace
 * keys under which name/value sets are fetched, and the value names read inside each set.
 * IeaProgXXApfContents implements this interface and builds APF statements from the apfformat,
 * apfadd and apfdelete sets using these names.
 */
package com.ibm.iea.bind.parmlib;

//-----------------------------------------------------------------------
/**
	This interface provides program() shared constants.
  */
//-----------------------------------------------------------------------


interface IeaProgXXConstants
{

	// Copyright string.
	String ivCopyright =
		"\nLicensed Materials - Property of Sample Vendor\n"
		+ "5647-A01\n"
		+ "(C) Copyright Sample Vendor  2003  All Rights Reserved\n"
		+ "US Government Users Restricted Rights - Use, duplication, or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with Sample\n"
		+ "Vendor.\n";

	// Major parts of generic name string.
	String APFFORMATDYNAMIC = "APF FORMAT(DYNAMIC)";
	/**
	 * makeAPFLines emits this line when an apfformat value equals "STATIC" in any case; any other
	 * non-null value yields the DYNAMIC line, and null values add nothing.
	 */
	String APFFORMATSTATIC = "APF FORMAT(STATIC)";
	String AMPERSAND = "&";
	/**
	 * Names with a common prefix share one keyword string padded by a space on each side, so
	 * APFFOR, APFADD and APFDEL all hold " APF ".
	 */
	String APFFOR	= " APF ";
	String APFADD	= " APF ";
	String APFDEL	= " APF ";
	String EXITADD	= " EXIT ";
	String EXITMOD	= " EXIT ";
	String EXITDEL	= " EXIT ";
	String EXITUND	= " EXIT ";
	String EXITATT	= " EXIT ";
	String SYSLNK	= " SYSLIB ";
	String SYSMIG	= " SYSLIB ";
	String SYSCSS	= " SYSLIB ";
	String SYSLPA	= " SYSLIB ";
	String LNKDEF	= " LNKLST ";
	String LNKADD	= " LNKLST ";
	String LNKDEL	= " LNKLST ";
	String LNKACT	= " LNKLST ";
	String LNKUND	= " LNKLST ";
	String LNKTST	= " LNKLST ";
	String LNKUPD	= " LNKLST ";
	String LNKALL	= " LNKLST ";
	String LNKUNA	= " LNKLST ";
	String LPAADD	= " LPA ";
	String LPADEL	= " LPA ";
	String LPACSA	= " LPA ";

	// Expanded generic name/value sets namespace strings.
	String GNAPFFORMAT	= "apfformat";
	/**
	 * Passed to getActualValueSet; each entry found there supplies dsn, volume and apfsms values
	 * for one ADD or DELETE statement.
	 */
	String GNAPFADD		= "apfadd";
	String GNAPFDELETE	= "apfdelete";
	String GNEXITADD	= "exitadd";
	String GNEXITMOD	= "exitmodify";
	String GNEXITDEL	= "exitdelete";
	String GNEXITUND	= "exitundefine";
	String GNEXITATT	= "exitattrib";
	String GNSYSLIBLINK	= "linklib";
	String GNSYSLIBMIG	= "miglib";
	String GNSYSLIBCSS	= "csslib";
	String GNSYSLIBLPA	= "lpalib";
	String GNLNKDEF		= "lnkdefine";
	String GNLNKADD		= "lnkadd";
	String GNLNKDEL		= "lnkdelete";
	String GNLNKUND		= "lnkundefine";
	String GNLNKTES		= "lnktest";
	String GNLNKACT		= "lnkactivate";
	String GNLNKUPD		= "lnkupdate";
	String GNLNKALLOC	= "lnkalloc";
	String GNLNKUNALLOC	= "lnkunalloc";
	String GNLPAADD		= "lpaadd";
	String GNLPADEL		= "lpadelete";
	String GNLPACSA		= "lpacsamin";

	// Names for values common in the value sets of several namespaces
	String PROGDSN = "dsn";	
	String PROGVOL = "volume";
	/**
	 * Any non-null value other than "false" in any case turns the statement into DSNAME(...) SMS
	 * instead of DSNAME(...) VOLUME(...).
	 */
	String PROGAPFSMS = "apfsms";
	String PROGNAME = "name";
	String PROGABENDN = "abendnum";
	String PROGCONSEC = "consec";
	
}
