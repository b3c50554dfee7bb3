package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 Formatter for a name for the ATM PVC's generated
 */
public class PVCNameFormatter extends DataFormatter
{

	private static final boolean DEBUG = false;

	/**
	 * Parses the first argument and prints the result; needs at least one argument.
	 */
	public static void main(String[] args)
	{
		new CimDefaultPlugin().setStringResourceBundle(new StringMessages()); // as the plug-in's init does
		PVCNameFormatter f = new PVCNameFormatter();
		System.out.println (f.parse(args[0]));
	}

	/**
	 Checks the proposed name and returns it trimmed. <br><br>
	 If parameter <i> s </i> contains invalid formatted data, an IllegalUserDataException will be thrown. The PVCName must be a minimum of 1 character, and a maximum of 8 characters. The first character must be a letter, a digit or a national character. The rest of the characters must be letters, digits or printable characters. A PVCName that starts with a digit cannot consist of hexadecimal digits only.
	 @param s A String containing the proposed name
	 @exception IllegalUserDataException data was not of correct format
	 */
	public Object parse(String s) throws IllegalUserDataException
	{
		// Stays true only while every character is a digit or uppercase A-F; lowercase a-f clears
		// it.
		boolean hex = true;
		// Length is checked after trimming, so "  AB  " counts as 2 characters.
		String text = s.trim();
		int length = text.length();
		//check: from 1 to 8 characters
		if (length > 8)
		{
			throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_8", null));
		}
		else if ( length < 1)
		{
			throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_1" , null));
		}
		//check: first char is NLS
		char c = text.charAt(0);
		if (!Character.isLetterOrDigit(c) && !Character.isNational(c))
		{
			throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_2", null));
		}
		//check: not all hex digits, each character is a letter, digit or printable
		for (int i=0; i<text.length(); i++)
		{
			c = text.charAt(i);
			// 65 to 70 is the range 'A' to 'F'.
			if (Character.isDigit(c) || (c < 71 && c > 64))
			{
				//0-9, A-F
			}
			else
			{
				hex = false;
			}
			if (!Character.isLetterOrDigit(c) && !Character.isPrintable(c))
			{
				throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_3", null));
			}
		}
		// "1ABC" is rejected, while "1ABG" and "ABC" pass.
		if (hex && Character.isDigit(text.charAt(0)))
		{
			throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_4", null));
		}
		return text;
	}
}
