package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimValueFolder;

import java.util.StringTokenizer;

/**
 * This class extracts the keys from a CimValueFolder's value attribute
 * The list [/list/content/folders/value/@value] contains a list of keys
 * separated by the given delimiter characters.
 */
public class CimKeyTokenizer
{
	//---------------------------------------------
	// C L A S S H I E R A R C H Y
	//---------------------------------------------
	public CimKeyTokenizer()
	{
		super();
	}

	public String[] getKeys(CimValueFolder valueFolder, String delimiter)
	{
		if (valueFolder == null)
		{
			// A null folder or a null value gives an empty array, never null.
			return new String[0];
		}

    if (valueFolder.getValue() == null)
    {
      return new String[0];
    }

		// The delimiter is a set of characters, and empty tokens are skipped: "a,,b" with ", "
		// gives {"a", "b"}.
		StringTokenizer keys = new StringTokenizer(valueFolder.getValue(), delimiter);

		String[] result = new String[keys.countTokens()];
		int i = 0;
		while (keys.hasMoreTokens())
		{
			result[i] = keys.nextToken();
			i++;
		}
		return result;
	}
}
