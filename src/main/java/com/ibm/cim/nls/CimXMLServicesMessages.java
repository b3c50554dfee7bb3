/*
 * Supplies the English texts for the CIMS messages as a Java resource bundle that maps string keys
 * to strings. getContents hands ListResourceBundle the static key-value table, and
 * ListResourceBundle turns it into its keyed lookup. Each message ID owns a group of keys, one per
 * part of the message, so a caller asks for the part it needs by key. The table has no locale
 * suffix in its name, which under ResourceBundle rules makes it the base bundle that
 * locale-specific bundles fall back to.
 */
package com.ibm.cim.nls;

import java.util.ListResourceBundle;

/**
 * A lookup such as getString("CIMS2010 TXT") finds its value here. A key with no entry makes
 * getString throw MissingResourceException rather than return null. CIMS2031 has no FRM row, so
 * asking for "CIMS2031 FRM" is an example of that.
 */
public class CimXMLServicesMessages extends ListResourceBundle // locale resource file - English
{
	/**
	 * ListResourceBundle calls this to fill its lookup table, and lookups then go through that
	 * table rather than this array. Every key and value must be non-null, because a null in either
	 * place stops the bundle from loading.
	 */
	public java.lang.Object[][] getContents()
	{
		// The same static array comes back on every call. Rows are found by key, so their order
		// does not matter; for example, the CIMS2030 rows after CIMS2053 are still found normally.
		return contents;
	}
	
		/**
		 * Each row is {key, value}, and the key is the message ID, a space, then a part code. TYP
		 * is the severity, either ERROR or INFORMATION here. FRM names the positional arguments,
		 * TXT is the message line, XPL the explanation, SYS what the system does and USR what the
		 * user should do. Placeholders {n} use the argument numbers listed in FRM and can sit in
		 * any part; CIMS2008 puts {1} in XPL, for example. If the text is formatted with
		 * java.text.MessageFormat, CIMS2001 TXT with "Parser" and "load" gives "A programming
		 * error was found in object Parser, method load". The doubled quote in CIMS2030 then
		 * prints as a single quote.
		 */
		static final Object[][] contents = 
		{
				{"CIMS2001 TYP", "ERROR" }, 
				{"CIMS2001 FRM", "0=object 1=method" }, 
				{"CIMS2001 TXT", "A programming error was found in object {0}, method {1}" }, 
				{"CIMS2001 XPL", "While running the indicated method, the program detected an error that it cannot handle." }, 
				{"CIMS2001 SYS", "The current task continues or ends, depending on the severity of the detected problem." }, 
				{"CIMS2001 USR", "Try to recreate the error situation with the workstation trace set to the highest available trace level. Provide the trace file and the message text to IBM support." }, 
				{"CIMS2008 TYP", "ERROR" }, 
				{"CIMS2008 FRM", "0=message 1=trace" }, 
				{"CIMS2008 TXT", "A programming error occurred: {0}" }, 
				{"CIMS2008 XPL", "Information for IBM support: The program detected an error that it cannot handle.\nThe original stack trace is:\n{1}\n" }, 
				{"CIMS2008 SYS", "The current task continues or ends, depending on the severity of the detected problem." }, 
				{"CIMS2008 USR", "Try to recreate the error situation with the workstation trace set to the highest available trace level. Provide the trace file and the message text to IBM support." }, 
				{"CIMS2010 TYP", "ERROR" }, 
				{"CIMS2010 FRM", "0=filename 1=errormessages" }, 
				{"CIMS2010 TXT", "The following XML parser errors occurred in file {0}:\n {1}" }, 
				{"CIMS2010 XPL", "The XML parser XML4J found the displayed errors while parsing the XML document in the specified file." }, 
				{"CIMS2010 SYS", "Processing ends." }, 
				{"CIMS2010 USR", "Contact the owner of the product that supplied the XML document. If you cannot identify the product owner, contact IBM support." }, 
				{"CIMS2011 TYP", "ERROR" }, 
				{"CIMS2011 FRM", "0=error" }, 
				{"CIMS2011 TXT", "The following XML parser errors occurred:\n {0}" }, 
				{"CIMS2011 XPL", "The XML parser XML4J found the displayed errors while parsing the XML file." }, 
				{"CIMS2011 SYS", "Processing ends." }, 
				{"CIMS2011 USR", "Contact the owner of the product that supplied the XML document. If you cannot identify the product owner, contact IBM support." }, 
				{"CIMS2012 TYP", "ERROR" }, 
				{"CIMS2012 FRM", "0=exception" }, 
				{"CIMS2012 TXT", "An error occurred while parsing an XML document" }, 
				{"CIMS2012 XPL", "The XML parser XML4J or processing the parsed tree resulted in the following exception:\n {0} " }, 
				{"CIMS2012 SYS", "Processing ends." }, 
				{"CIMS2012 USR", "Contact the owner of the product that supplied the XML document. If you cannot identify the product owner, contact IBM support." }, 
				{"CIMS2022 TYP", "ERROR" }, 
				{"CIMS2022 FRM", "0=ref" }, 
				{"CIMS2022 TXT", "Reference {0} cannot be resolved" }, 
				{"CIMS2022 XPL", "An attribute of a management directory object cannot be found." }, 
				{"CIMS2022 SYS", "Processing ends." }, 
				{"CIMS2022 USR", "Contact IBM support." }, 
				{"CIMS2023 TYP", "ERROR" }, 
				{"CIMS2023 FRM", "0=attribute 1=distinguished_name" }, 
				{"CIMS2023 TXT", "The reference for attribute {0} with DN {1} cannot be resolved" }, 
				{"CIMS2023 XPL", "An attribute of a management directory object cannot be found." }, 
				{"CIMS2023 SYS", "Processing ends." }, 
				{"CIMS2023 USR", "Contact IBM support." }, 
				{"CIMS2024 TYP", "ERROR" }, 
				{"CIMS2024 FRM", "0=distinguished_name" }, 
				{"CIMS2024 TXT", "The reference for DN {0} cannot be resolved" }, 
				{"CIMS2024 XPL", "An attribute of a management directory object cannot be found." }, 
				{"CIMS2024 SYS", "Processing ends." }, 
				{"CIMS2024 USR", "Contact IBM support." }, 
				{"CIMS2026 TYP", "ERROR" }, 
				{"CIMS2026 FRM", "0=errors" }, 
				{"CIMS2026 TXT", "The following update request XML errors have occurred:\n {0}" }, 
				{"CIMS2026 XPL", "The program found the displayed errors, while processing the update requests." }, 
				{"CIMS2026 SYS", "Processing ends." }, 
				{"CIMS2026 USR", "Contact the owner of the product that supplied this service. If you cannot identify the product owner, contact IBM support." }, 
				{"CIMS2027 TYP", "ERROR" }, 
				{"CIMS2027 FRM", "IGNORE" }, 
				{"CIMS2027 TXT", "Update request: {0} PARAM(-REF): {1} VALUE(-REF): {2} Information: {3}" }, 
				{"CIMS2027 XPL", "" }, 
				{"CIMS2027 SYS", "" }, 
				{"CIMS2027 USR", "" }, 
				{"CIMS2050 TYP", "ERROR" }, 
				{"CIMS2050 FRM", "0=service" }, 
				{"CIMS2050 TXT", "An error occured while loading the update request XML for service:\n {0}" }, 
				{"CIMS2050 XPL", "The program found the displayed errors, while processing the update requests." }, 
				{"CIMS2050 SYS", "Processing ends." }, 
				{"CIMS2050 USR", "Contact the owner of the product that supplied this service. If you cannot identify the product owner, contact IBM support." }, 
				{"CIMS2051 TYP", "INFORMATION" }, 
				{"CIMS2051 FRM", "0=service" }, 
				{"CIMS2051 TXT", "No update request XML specified for service:\n {0}" }, 
				{"CIMS2051 XPL", "This service does not generate update requests." }, 
				{"CIMS2051 SYS", "Processing continues." }, 
				{"CIMS2051 USR", "No action is required." }, 
				{"CIMS2052 TYP", "INFORMATION" }, 
				{"CIMS2052 FRM", "0=service" }, 
				{"CIMS2052 TXT", "No update requests generated for service:\n {0}" }, 
				{"CIMS2052 XPL", "Currently no update requests have been generated for this service." }, 
				{"CIMS2052 SYS", "Processing continues." }, 
				{"CIMS2052 USR", "No action is required." }, 
				{"CIMS2053 TYP", "ERROR" }, 
				{"CIMS2053 FRM", "0=service" }, 
				{"CIMS2053 TXT", "No plug-in main class could be found for service:\n {0}" }, 
				{"CIMS2053 XPL", "No class that implements the plug-in interface could be found in the plug-in workplace JAR-file for this service." }, 
				{"CIMS2053 SYS", "Processing ends." }, 
				{"CIMS2053 USR", "Contact the owner of the product that supplied this service. If you cannot identify the product owner, contact IBM support." }, 
				{"CIMS2030 TYP", "ERROR" }, 
				{"CIMS2030 FRM", "0=name" }, 
				{"CIMS2030 TXT", "The framework cannot find the XML tag with attribute NAME=''{0}''" }, 
				{"CIMS2030 XPL", "The program detected an error that it cannot handle." }, 
				{"CIMS2030 SYS", "The current task continues or ends, depending on the severity of the detected problem." }, 
				{"CIMS2030 USR", "Try to recreate the error situation with the trace set to the highest available trace level. Provide the trace file and the message text to IBM support." }, 
				{"CIMS2031 TYP", "ERROR" }, 
				{"CIMS2031 TXT", "Some input data is incorrect or damaged" }, 
				{"CIMS2031 XPL", "The program detected an error that it cannot handle." }, 
				{"CIMS2031 SYS", "The current task continues or ends, depending on the severity of the detected problem." }, 
				{"CIMS2031 USR", "Try to recreate the error situation with the trace set to the highest available trace level. Provide the trace file and the message text to IBM support." }, 
		};
}
