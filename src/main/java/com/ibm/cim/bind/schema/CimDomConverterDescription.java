package com.ibm.cim.bind.schema;

import org.w3c.dom.Node;

/**
 * <code> CimDomConverterDescription</code> converts the description element
 */

class CimDomConverterDescription extends CimDomConverter {
	final static String cvCopyright =
		"\nLicensed Materials - Property of IBM"
			+ "\n5694-A01"
			+ "\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved"
			+ "\nUS Government Users Restricted Rights - Use, duplication, or"
			+ "\ndisclosure restricted by GSA ADP Schedule Contract with IBM"
			+ "\nCorp."
			+ "\n";

	CimResourceElement ivElement = null;

	/**
	 * ivText is the contents text, reformatted in place. ivText1 is the attribute text and later
	 * the final description. ivCount is the indentation width of the first line with text.
	 */
	StringBuffer ivText = null;
	StringBuffer ivText1 = null;
	int ivCount = 0;
	
/**
 * <code>CimDomConverterDescription</code> constructor
 * @param converter - converter instance creating this instance
 * @param n - pointer to input nodelist
 * @param rE - pointer to resource element which holds this description
 */

	CimDomConverterDescription(CimDomConverter converter, Node n, CimResourceElement rE) {
		super(converter, n);

		ivElement = rE;
	}

/**
 * <code>analyzeAttribute</code> stores the attribute value of this description tag
 * as the first part of the description text.
 *
 * @param name - name of this attribute
 * @param value - string value of this attribute
 */

	void analyzeAttribute(String name, String value) {
		// Any attribute name is accepted, and a later attribute replaces the value of an earlier
		// one.
		ivText1 = new StringBuffer(value);
	}

/**
 *<code>analyzeContents</code> analyzes the contents of description
 * exception for description: text contained in contents is stored and is processed by convert
 *@param n - input node tree structure in XML file
 *@return null, no subordinate converter is used
 *@see CimDomContentsAnalysis
 */
	CimDomContentsAnalysis analyzeContents(Node n) {
		CimDomContentsAnalysis r = new CimDomContentsAnalysis();
		// get contents, do  not make new  converter
		ivText = new StringBuffer(n.getNodeValue());
		// The index is -1, so this method always returns null and no subordinate converter is
		// created.
		r.setIndex(-1);
		CimDomConverter c = null;
		if (r.getIndex() == -1) {
			return null;
		}
		r.setConverter(c);
		return r;
	}

/**
 * <code>convert</code> handles attributes and contents.
 * The text from contents is stripped of its first line and of the indentation
 * of the first line with text on all following lines.<br>
 * The final step is to concatenate contents after attribute value.
 *@return null
 */
	
	CimDomConversionResult convert() {
		super.convert();

		// this sets the attribute value
		handleAttributes();
		// this sets the contents text
		handleContents(this.ivNode, 0);

		if (ivText != null) {
			// all space from beginning to actually start of text has to be removed
			// the last blank line hast to be removed
			// if found just after the blanks, additional removal of blanks needs to be done on at the beginnings
			// of the folowing lines in an amount representing the indentation of the first line with text.
			int j, imax;

			imax = ivText.length();
			// Deletes everything up to and including the first line feed (code 10). Without a line
			// feed the whole contents text is deleted. Example: "\n    Line one\n    Line two\n  "
			// gives ivCount 4 and the text "Line one\nLine two\n".
			for (j = 0; j < imax; j++) {
				if (ivText.charAt(j) == 10) {
					deleteCharAt(j);
					// adjust length and pointer
					removeAndCountLeadingBlanks();
					// then strip the counted indentation from the following lines

					formatToEnd(0);
					break;
				}
				deleteCharAt(j);
				// back up pointer for this last delete
				// and adjust length of text
				j -= 1;
				imax -= 1;
			}
			// The attribute text comes first, then a line feed, then the formatted contents.
			if (ivText1 != null) {
				// use concatenation of  value and contents
				ivText1 = ivText1.append("\n").append(ivText.toString());
			} else {
				ivText1 = ivText;
			}
		}

		if (ivText1 != null) {
			// The description is set only when an attribute or contents was present. Otherwise the
			// element keeps its current description.
			ivElement.setDescription(ivText1.toString());
		}

		return null;
	}

	/**
	 * Shifts the following characters left by one and shortens the buffer. On an empty buffer
	 * setLength(-1) throws, which is only reported.
	 */
	private void deleteCharAt(int index) {
		int i, j;
		i = ivText.length();
		for (j = index + 1; j < i; j++) {
			ivText.setCharAt(j - 1, ivText.charAt(j));
		}
		try {
			ivText.setLength(i - 1);
		} catch (StringIndexOutOfBoundsException e) {
			printErrorMsg("CimDomConverterDescription, deleteCharAt: unexpected exception " + e.getMessage());
		}
	}
	/**
	 * Recurses once per remaining line, so stack depth grows with the number of lines.
	 */
	private void formatToEnd(int from) {
		int j, imax;

		imax = ivText.length();
		for (j = from; j < imax; j++) {
			if (ivText.charAt(j) == 10) {
				removeLeadingBlanks(j + 1);
				formatToEnd(j + 1);
				return ;
			}
		}
		return ;
	}

/**
 * <code>handleConversionResult</code> uses the subordinate  conversion result.
 * There's no handling to be done.
 * @param result  
 */

	void handleConversionResult(CimDomConversionResult result) {
		return;
	}

	private void removeAndCountLeadingBlanks() {
		int j, imax;

		imax = ivText.length();
		for (j = 0; j < imax; j++) {
			if (Character.isWhitespace(ivText.charAt(j)) == false) {
				break;
			}
			// A line feed among the leading blanks means an empty line. It is dropped, the count
			// restarts at 0, and counting repeats on the next line.
			if (ivText.charAt(j) == 10) {
				// new line -> end, count 0,  and retry if more lines

				ivCount = 0;
				deleteCharAt(j);
				removeAndCountLeadingBlanks();
				break;
			}
			deleteCharAt(j);
			// back up pointer for this last delete
			// and adjust length of text
			j -= 1;
			imax -= 1;
			// increase count
			ivCount += 1;
		}
		return ;
	}
	private void removeLeadingBlanks(int from) {
		int j, imax;

		imax = ivText.length();
		// Removes at most ivCount blanks. A line with less indentation stops at its first
		// non-blank character and keeps its text.
		if (imax > (from + ivCount)) {
			imax = (from + ivCount);
		}
		for (j = from; j < imax; j++) {
			// An empty line within the range hands over to the next line with a fresh limit.
			if (ivText.charAt(j) == 10) {
				removeLeadingBlanks(j + 1);
				break;
			}
			if (Character.isWhitespace(ivText.charAt(j)) == false) {
				break;
			}
			deleteCharAt(j);
			// back up pointer for this last delete
			// and adjust length of text
			j -= 1;
			imax -= 1;
		}
		return ;
	}
}
