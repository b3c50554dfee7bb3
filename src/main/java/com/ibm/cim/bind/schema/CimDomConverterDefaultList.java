package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

import org.w3c.dom.Node;

/**
 * <code> CimDomConverterDefaultList</code> translates DefaultdValueFolder into element below LIST element
 
 ------------------------------------------------
 *  <u>Source:</u><br>
 *   &lt;Default [Description="..."][Value="..."/&gt; <br>
 * ------------------------------------------------
 *   <u>Target:</u><br>
 *   <u>.</u><br>
 * 
 *
 *   DefaultValueFolder
 *   
 * ------------------------------------------------
 */


class CimDomConverterDefaultList extends CimDomConverterDefault {
	final static String cvCopyright = 
	"\nLicensed Materials - Property of IBM"
		+ "\n5694-A01"
		+ "\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved"
		+ "\nUS Government Users Restricted Rights - Use, duplication, or"
		+ "\ndisclosure restricted by GSA ADP Schedule Contract with IBM"
		+ "\nCorp."
		+ "\n";

	/**
	 * ivSavedRE keeps the list element while ivRE is pointed at its first child. ivSavedVF keeps
	 * the child's own default folder, which is put back at the end.
	 */
	CimResourceElement ivSavedRE = null;
	CimValueFolder ivSavedVF = null;

/**
 * <code>CimDomConverterDefaultList</code> constructor
 * @param converter - converter instance  creating this instance
 * @param n - node of DOM instance containing the default tag
 * @param theElement - parent List resource element
 */

	CimDomConverterDefaultList(CimDomConverter converter, Node n, CimResourceElement theElement) {
		super(converter, n, theElement);
	}

/**
 *<code>analyzeAttribute</code> calls super class (checks for description)
 *@param name - name of this attribute
 *@param value - string value of this attribute
 */

	void analyzeAttribute(String name, String value) {
		super.analyzeAttribute(name, value);
	}

/**
 *<code>analyzeContents</code> calls super class
 *@param n - input node tree structure in XML file
 *@return the analysis of the super class
 *@see CimDomContentsAnalysis
 */

	CimDomContentsAnalysis analyzeContents(Node n) {
		return super.analyzeContents(n);
	}

/**
 * <code>convert</code> creates (or clones) a default ValueFolder for the List's element and sets it
 * as that element's default value folder, which is then filled with the default values.
 * The filled folder is added to the parent list's default value folder, the element's
 * reference to it is removed and a previously present default value folder is restored.
 * @return null 
 * 
 */

	CimDomConversionResult convert() {
		CimValueFolderList	vf;

		ivSavedRE =  this.ivRE;
		try {
			// Child 0 is taken as the list's element. If the lookup fails, ivRE still refers to
			// the list.
			ivRE = ivRE.getChildAt(0);
		} catch (CimException e) {
			if (ivTrace.cvTrcLvl)
				ivTrace.traceException(e);
			printErrorMsg("CimDomConverterDefaultList.convert(), exception for getChildAt(0) of parent " + ivRE.getName());
			return null;
		}

		// If the child already has a default folder, a clone of it is filled instead, so the
		// original can be restored unchanged.
		ivSavedVF = ivRE.getDefaultValueFolder();
		if (ivSavedVF == null) {
			try {
				ivVF = ivRE.createValueFolder();
			} catch (CimException e) {
				if (ivTrace.cvTrcLvl)
					ivTrace.traceException(e);
				printErrorMsg("CimDomConverterDefaultList.convert(), exception for createDefaultValueFolder() of child " + ivRE.getName());
				return null;

			}
		} else {
			try {
				ivVF = ivSavedVF.createClone();
			} catch (CimException e) {
				if (ivTrace.cvTrcLvl)
					ivTrace.traceException(e);
				printErrorMsg("CimDomConverterDefaultList.convert(), exception for cloning of DefaultValueFolder() of child " + ivRE.getName());
				return null;
			}
		}

		// This must precede super.convert, which adds the default value in the context of ivRE and
		// so fills this folder.
		ivRE.setDefaultValueFolder(ivVF);
		// this will handle attributes description

		super.convert(); // this will add the default Value in the context of this element
		// The cast assumes the list element's value folders are CimValueFolderList.
		vf = (CimValueFolderList) ivSavedRE.getDefaultValueFolder();
		if (vf == null) {
			try {
				vf = (CimValueFolderList)ivSavedRE.createValueFolder();
			} catch (CimException e) {
				if (ivTrace.cvTrcLvl)
					ivTrace.traceException(e);
				printErrorMsg("CimDomConverterDefaultList.convert(), exception for createDefaultValueFolder() of parent " + ivSavedRE.getName());
				return null;
			}
			ivSavedRE.setDefaultValueFolder(vf);
		}
		// set checking off for List Default value folder
		// otherwise exception as defauult folders are usually not valid  when created

		vf.setChecking(false);
		try {
			// Each Default tag appends one entry, so repeated tags give entries in document order.
			vf.addElementAsLast(ivVF);
		} catch (CimException e) {
			if (ivTrace.cvTrcLvl)
				ivTrace.traceException(e);
			printErrorMsg("CimDomConverterDefaultList.convert(), exception for adding DefaultValueFolder() to parent "+ ivSavedRE.getName());
			vf.setChecking(true);
			return null;
		}
		vf.setChecking(true);

		// The child's reference is dropped only after the folder is held by the list's default
		// folder.
		try {
			//	remove reference to list from child which is dependent to parent 

			ivRE.removeDefaultValueFolder();
		} catch (CimException e) {
			if (ivTrace.cvTrcLvl)
				ivTrace.traceException(e);
			printErrorMsg("CimDomConverterDefaultList.convert(), exception for removeDefaultValueFolder() of child "+ ivRE.getName());
			return null;
		}
		// Puts back the child's earlier default folder. If it had none, the child is left without
		// one.
		if (ivSavedVF != null) {
			ivRE.setDefaultValueFolder(ivSavedVF);
		}
		return null;
	}


	/**
	 * <code>handleConversionResult</code> - nothing to be done
	 * @param result - result from subordinate conversion
	 */

	void handleConversionResult(CimDomConversionResult result) {
		return;
	}

}
