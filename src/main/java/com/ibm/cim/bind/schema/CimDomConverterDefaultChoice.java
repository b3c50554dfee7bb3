package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

import org.w3c.dom.Node;

/**
 * <code>CimDomConverterDefaultChoice</code> translates Default tag under Choice element
 * ------------------------------------------------
 *  <u>Source:</u><br>
 *   &lt;Default [Description="..."] [Value="..." &lt;Choice index=n/&gt;] &gt; <br>
 *
 *   &lt;Choice index=n/&gt;
 *   ---------------------------------------------
 *  <u>Target:</u><br>
 *  <u>.</u><br>
 *
 *    - absent
 *  <u>----------</u><br>
 */

class CimDomConverterDefaultChoice extends CimDomConverterDefault {
	final static String cvCopyright =
		"\nLicensed Materials - Property of IBM"
			+ "\n5694-A01"
			+ "\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved"
			+ "\nUS Government Users Restricted Rights - Use, duplication, or"
			+ "\ndisclosure restricted by GSA ADP Schedule Contract with IBM"
			+ "\nCorp."
			+ "\n";

	/**
	 * Set by a VALUE attribute or by any subordinate conversion result. While false, convert makes
	 * the choice index alone select the parent's default.
	 */
	boolean ivHasContents = false;

/**
 * <code>CimDomConverterDefaultChoice</code> constructor
 * @param converter - converter instance creating this instance
 * @param n - node of DOM instance containing the default tag
 * @param theElement - resource element the default belongs to
 */

	CimDomConverterDefaultChoice(CimDomConverter converter, Node n, CimResourceElement theElement) {
		
		super(converter, n, theElement);
	}
/**
 *<code> analyzeAttribute</code> checks the value attribute of the default tag. The detection
 * of the value marks this default as having contents; the attribute is then passed to the super class.
 * @param name - name of this attribute
 * @param value string value of this attribute
 */

	void analyzeAttribute(String name, String value) {
		
		// The match ignores case, and any VALUE attribute counts as contents whatever its value.
		// The attribute is still passed on to the super class.
		if (name.equalsIgnoreCase("VALUE")) {
			ivHasContents = true;
		}
		super.analyzeAttribute(name, value);
	}
/**
 *<code>analyzeContents</code> calls super class
 *  @param n - input node tree structure in XML file
 *  
 * @return the analysis of the super class
 * @see CimDomContentsAnalysis
 */

	CimDomContentsAnalysis analyzeContents(Node n) {
		return super.analyzeContents(n);
	}

/**
 * <code>convert</code> gets or creates the default ValueFolder of the parent choice.
 * If the child still holds a default value folder, it is inserted into the parent's
 * folder at the choice index and then removed from the child.
 * Finally the current choice of the parent folder is set to the index.
 * @return null 
 * 
 */

	CimDomConversionResult convert() {
		// needs to create the defaultValueFolder for the parent Choice
		// and insert the default Value Folder of the child into it
		CimValueFolderChoice vF = null;
		// The check below reads ivHasContents, so the attribute and contents analysis that sets it
		// must be done by this point.
		super.convert();

		if (!ivHasContents) {
			// no value attribute and no sub element contents: the choice index selects the default

			ivOtherRE = ivRE.getParent();
			// The cast assumes the parent is a choice whose value folders are
			// CimValueFolderChoice.
			vF = (CimValueFolderChoice) ivOtherRE.getDefaultValueFolder();
			// check if value folder is available

			if (vF == null) {
				try {
					// The new folder becomes the parent's default only if creation succeeds. On
					// failure the parent is left unchanged.
					vF = (CimValueFolderChoice) ivOtherRE.createValueFolder();
				} catch (CimException e) {
					if (ivTrace.cvTrcLvl)
						ivTrace.traceException(e);
					printErrorMsg("CimDomConverterDefaultChooice.convert(), exception for createDefaultValueFolder() of parent " + ivOtherRE.getName());
					return null;
				}
				ivOtherRE.setDefaultValueFolder(vF);
			}
			//see if current Default folder still exists
			
			ivVF = ivRE.getDefaultValueFolder();
			if (ivVF != null) {
				// default value folder is still there -- > move it to new position in view of index
				vF.setChecking(false);
				// Checking is off during the insert because a default folder under construction
				// may not yet be valid.
				try {
					vF.insertValueFolderAt(ivIndex, ivVF);
				} catch (CimException e) {
					if (ivTrace.cvTrcLvl)
						ivTrace.traceException(e);
					printErrorMsg("CimDomConverterDefaultChoice.convert(), exception for inserting DefaultValueFolder() of child " + ivRE.getName());
					vF.setChecking(true);
					return null;
				}
				vF.setChecking(true);
				//remove reference to choice from dependent ValueFolder previously set
				try {
					// After the move the child drops its own reference, so the folder is reachable
					// only through the parent's choice folder.
					ivRE.removeDefaultValueFolder();
				} catch (CimException e) {
					if (ivTrace.cvTrcLvl)
						ivTrace.traceException(e);
					printErrorMsg("CimDomConverterDefaultChoice.convert(), exception for removeDefaultValueFolder() " + ivRE.getName());
					return null;
				}
			}
			try {
				// This runs whether or not a child folder was moved. An index with no child
				// default still selects that choice.
				vF.setCurrentChoiceTo(ivIndex);
			} catch (CimException e) {
				printErrorMsg("CimDomConverterDefaultChoice.convert(), exception for setCurrentChoiceTo() " + ivIndex);
				return null;
			}
		}
		return null;
	}

/**
 * <code>handleConversionResult</code> sets the hasContents indication to true
 * for any subordinate conversion result.
 *
 * @param result  
 */

	void handleConversionResult(CimDomConversionResult result) {
		// Any subordinate result, whatever it holds, counts as contents and suppresses the
		// index-only handling in convert.
		ivHasContents = true;
		return;
	}

}
