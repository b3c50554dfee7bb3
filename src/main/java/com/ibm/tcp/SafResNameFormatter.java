package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
  <p>The SafResNameFormatter class can be used to verify the format of a SAFRESNAME name.  Note
  that if the format is valid, the input is converted to upper case.
**/

public class SafResNameFormatter extends DataFormatter {
	private static final String cvCopyRight =
		"\nLicensed Materials - Property of Example Corp\n" +
		"5694-A01  (C) Copyright Example Corp. 2001, 2004\n" +
		"All Rights Reserved\n"+
		"US Government Users Restricted Rights -\n" +
		"Use, duplication or disclosure restricted by\n" +
		"GSA ADP Schedule Contract with the Example Corp.\n";

	// DEBUG - Set this flag to true to turn on more in depth debug
	private static final boolean DEBUG = false;


	/*
	The following keys are used for message text

	* INPUT_MAX_LENGTH_8 -- Input length is not between 1 and 8
	* SAF_RESNAME_1 -- Invalid SafResName value
	* RESERVED_KEYWORD -- Reserved keyword cannot be used for this parameter. Value specified was
      {0}.

	*/


	/**
	  Verify the format of the input to make sure it can be used as an SAFRESNAME name.

	  @param userData The name to parse and verify.

	  @return Object as follows:
	  <table border=1>
	  <tr><b><th>Type</th><th>Description</th></b></tr>

	  <tr><td>String</td>  <td>The input verified, trimmed, uppercase string.</td></tr>
	  </table>

	  @exception IllegalUserDataException If the input is invalid.

	**/
   public Object parse(String userData)
   throws IllegalUserDataException
   {
	   // First, trim the input.
	   String result = userData.trim();
	   // Convert the input to upper case.
	   result = result.toUpperCase();
   
	   // The length is checked after trimming and upper-casing, so surrounding blanks do not count
	   // toward the limit of 8.
	   if (    (result.length() < 1) || (result.length() > 8) )
	   {
		   String message = CimDefaultPlugin.getString("INPUT_MAX_LENGTH_8",null);
		   throw new IllegalUserDataException(message);
	   }
   
	   // check for keyword
	   checkForKeyword(result);
	   // The keyword check comes first, so a reserved word gets RESERVED_KEYWORD rather than this
	   // message.
	   String message = CimDefaultPlugin.getString("SAF_RESNAME_1",null);
   
	   int j = 0;
	   // doesn't  start with a letter or national character
	   j = 0;
	   // The first character must be a letter or one of # @ $. A digit or '-' is rejected here.
	   char chr = result.charAt(j++);
	   // Character.isLetter accepts any Unicode letter, not only A to Z.
	   if ( (!Character.isLetter(chr)) && ( (chr != '#') && (chr != '@') && (chr != '$') ) )
	   {
		   throw new IllegalUserDataException(message);
	   }
   
	   // after first character, can be letter, digit, national character, or dash
	   for (int i=j; i<result.length(); i++)
	   {
		   chr = result.charAt(i);
		   // After the first character, digits and '-' are also allowed.
		   if (    ( !Character.isLetterOrDigit(chr) ) && ( (chr != '#') && (chr != '@') && (chr != '$') )
			   && (chr != '-') )
		   {
			   throw new IllegalUserDataException(message);
		   }
	   }
   
	   return (Object)result;
   
   }
   


   /*
   * Look up input in list of reserved words (keywords). Keywords are not valid as SAFRESNAME names.
   *
   * @param userData The name to verify (already upper case)
   *
   * @exception IllegalUserDataException If the input is a reserved keyword
   *
   * <br>
   *
   * The following substitution values can be used in the resource bundle text messages:
   *
   * <ul><li>Profile name value passed in
   *
   */

   public static void checkForKeyword(String userData)
   throws IllegalUserDataException
   {
   // The key for the message text.
   final String      MESSAGE_KEY = "RESERVED_KEYWORD";

   // Many entries are truncated forms of a longer word, such as "SHUT" through "SHUTDOWN". Only
   // exact matches are rejected, so an unlisted form like "SHU" passes. Entries must be upper case
   // because callers upper-case the input first.
   final String[] RESERVED_KEYWORDS =
     {
     "BEGINV", "BEGINVT", "BEGINVTA", "CONSIST", "CONSISTE", "DATASET", "DATASETP",
     "ETHEROR", "ETHEROR8", "EXTERNAL", "FILE", "FROM", "FROM1", "FROM18", "FROM182",
     "FROM1822", "INCL", "INCLU", "INCLUD", "INCLUDE", "INTERNAL", "IO-", "IO-H", "IO-HA",
     "IO-HAN", "IO-HAND", "IO-HANDL", "IOH", "IOHA", "IOHAN", "IOHAND", "IOHANDL",
     "IOHANDLE", "IP-D", "IP-DO", "IP-DOW", "IP-DOWN", "IP-R", "IP-RE", "IP-REQ", "IP-REQU",
     "IP-REQUE", "IP-REQUES", "IP-U", "IP-UP", "IPD", "IPDO", "IPDOW", "IPDOWN", "IPR",
     "IPRE", "IPREQ", "IPREQU", "IPREQUE", "IPREQUES", "IPU", "IPUP", "NOP", "NOPR",
     "NOPRO", "NOPROC", "NOPROCE", "NOPROCES", "PARSE-T", "PORT", "ROUND-TR", "ROUNDTR",
     "ROUNDTRI", "SHUT", "SHUTD", "SHUTDO", "SHUTDOW", "SHUTDOWN", "STATUS-I", "STATUS-O",
     "STATUSI", "STATUSIN", "STATUSO", "STATUSOU", "TCP-D", "TCP-DO", "TCP-DOW", "TCP-DOWN",
     "TCP-RE", "TCP-REQ", "TCP-REQU", "TCP-U", "TCP-UP", "TCPD", "TCPDO", "TCPDOW", "TCPDOWN",
     "TCPREQ", "TCPREQU", "TCPREQUE", "TCPU", "TCPUP", "TO-1822", "TO1822"
     };


   // Check each reserved value.
   int i = 0;
   // Linear scan that stops at the first match. A null userData throws NullPointerException from
   // equals.
   while(i < RESERVED_KEYWORDS.length)
   {
     if (userData.equals(RESERVED_KEYWORDS[i]))
     {
       // The rejected name is inserted into the message as {0}.
       String[] insertData = {userData};
       String   message = CimDefaultPlugin.getString(MESSAGE_KEY, insertData);
       throw new IllegalUserDataException(message) ;
     }
     ++i;
   }
   }

}
