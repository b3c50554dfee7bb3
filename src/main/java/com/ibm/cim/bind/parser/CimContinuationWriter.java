package com.ibm.cim.bind.parser;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import java.io.IOException;
import java.io.Writer;

/**
 * Like a CimRecordWriter, but writes records in chunks designated by a character
 * offset instead of a line terminator.  Output lines are wrapped when they
 * exceed the maximum column width, optionally marked with a continuation
 * string.
 * <p>
 * <p>
 *
 */
public class CimContinuationWriter extends CimRecordWriter {
	// The continuation char
	protected String ivContinuationChar;

/**
 * Construct a CimContinuationWriter from the argument Writer
 * using linelen for the maximum line length of the output.
 *
 * @param writer The underlying <code>Writer</code> to which this
 *               writer forwards most methods.
 * @param linelen The size of the line.
 */
public CimContinuationWriter(Writer writer, int linelen) {
	super(writer, linelen);

	try {
		// The trace is static and opened once for all writers. If opening it fails, tracing stays
		// off and writing still proceeds.
		if (cvTrace == null) {
			// Open the cimparse.trc trace
			cvTrace = CimExtendedTrace.getInstance("cimparse.trc",9);
		}
	} catch (CimException x) {
		cvTrace = null;
	}

	// A null marker means wrapped lines end with only a newline.
	ivContinuationChar = null;
}

/*
 * Constructor for when we want a special character to denote
 * a wrapped line.
 */
public CimContinuationWriter(Writer writer, int linelen, String continuationChar) {
	super(writer, linelen);

	try {
		if (cvTrace == null) {
			// Open the cimparse.trc trace
			cvTrace = CimExtendedTrace.getInstance("cimparse.trc",9);
		}
	} catch (CimException x) {
		cvTrace = null;
	}

	ivContinuationChar = continuationChar;
}

/**
 * Transfer a section of a line to the underlying writer.
 * @param s The string to be transfered.
 * @param idx1 The (inclusive) starting offset into the string.
 * @param idx2 The (exclusive) ending offset into the string.
 */
protected void transfer(String s, int idx1, int idx2)
	throws IOException {
	// If we are within maxLength, just perform an ordinary write.
	// If not, write out the next buffer, then write a newLine and
	// set continuation to true so that the remaining line will
	// subsequently be written.

	String temp = "";
	boolean continuation = false;
	String subStr = s;

	do {
		continuation = false;

		// Example: with ivMaxLength 10 and a 25-character chunk, the first 10 characters are
		// written. The trimmed remaining 15 then go through the loop again.
		if ((idx2 - idx1) > ivMaxLength) {
			temp = subStr.substring(idx1 + ivMaxLength, idx2).trim();

			// A remainder that trims to nothing ends the loop without a newline, so trailing
			// blanks past the width are dropped.
			if ( (!temp.equals("")) && (!temp.equals("\r")))
				continuation = true;

			// The amount we write out is the maxLength
			idx2 = idx1 + ivMaxLength;
		}

		if (cvTrace != null) {
			if (cvTrace.cvTrcLvl) {
				cvTrace.information(
					"Transfering data to writer, data=<" + subStr.substring(idx1, idx2) + ">");
			}
		}
		ivWriter.write(subStr, idx1, idx2 - idx1);

		if (continuation) {
			if (ivContinuationChar != null) {
				ivWriter.write(ivContinuationChar);
			}
			ivWriter.newLine();
			// The trimmed remainder becomes the new source string, and the offsets are reset to
			// cover all of it.
			subStr = temp;
			idx1 = 0;
			idx2 = subStr.length();
		}

	} while (continuation);

}

}
