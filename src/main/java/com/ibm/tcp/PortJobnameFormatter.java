package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * This class is used to parse user-entered jobname field
 * for port reservations.
 */
public class PortJobnameFormatter extends DataFormatter
{
  private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\nAll Rights Reserved\n";
  private static final boolean DEBUG = false;

  public Object parse(String str)
    throws IllegalUserDataException
  {
    // Make all jobnames uppercase.
    str = str.trim().toUpperCase(); // trim spaces from beginning and end
    // Keywords are checked first, against the trimmed upper-case text, so "shutdown" is rejected
    // as well. Only whole-string matches count, which is why the list spells out each shortened
    // form.
    checkForKeyword(str);

    // "*" is returned as is, without the length and character rules.
    if (str.equals("*"))
    {
      return str;
    }

    if (str.equalsIgnoreCase("RESERVED")) // reserved is not valid as user input
    {
      throw new IllegalUserDataException(
        CimDefaultPlugin.getString("PORT_JOBNAME_RESERVED", null));
      // exception: Cannot code RESERVED
    }

    // After trimming, a job name must be 1 to 8 characters long.
    if (str.length() < 1)
    {
       throw new IllegalUserDataException(
         CimDefaultPlugin.getString("JOBNAME_1", null));
       // exception:  Jobname must have a valid length
    }
    else if (str.length() > 8)
    {
         throw new IllegalUserDataException(
           CimDefaultPlugin.getString("INPUT_MAX_LENGTH_8", null));
         // exception:  Jobname length greater than 8 chars
    }

    char tempc;

    // The first character must be a letter or pass Character.isNational. Later characters may also
    // be digits or '-'. For example, "FTP-1" passes and "1FTP" fails.
    tempc = str.charAt(0);	// first character of job name
    // First character of jobname must be a letter or national character
    if (Character.isLetter(tempc)
      || (Character.isNational(tempc)))
    {
      for (int i=1; i<str.length(); i++)
      {
        tempc=str.charAt(i);
        if ((!(Character.isLetterOrDigit(tempc)))
          && (!(Character.isNational(tempc)))
          && (!(tempc=='-')))
        {
           throw new IllegalUserDataException(
             CimDefaultPlugin.getString("JOBNAME_1", null));
         // exception:  Jobname contains an invalid character
        }
      }
      // Correct, all chars good
      return str;
    }
    else
    {
      throw new IllegalUserDataException(
        CimDefaultPlugin.getString("JOBNAME_1", null));
      // exception:  Jobname starts with an invalid character
    }
  }

  /**
   * This is callable without an instance. The rejected name is passed into the RESERVED_KEYWORD
   * message.
   */
  public static void checkForKeyword(String str)
    throws IllegalUserDataException
  {
    String myKeywordArray[] = {"BEGINV","BEGINVT","BEGINVTA","CONSIST",
      "CONSISTE","DATASET","DATASETP","ETHEROR","ETHEROR8","EXTERNAL",
      "FILE","FROM","FROM1","FROM18","FROM182","FROM1822","INCL","INCLU",
      "INCLUD","INCLUDE","INTERNAL","IO-","IO-H","IO-HA","IO-HAN",
      "IO-HAND","IO-HANDL","IOH","IOHA","IOHAN","IOHAND","IOHANDL",
      "IOHANDLE","IP-D","IP-DO","IP-DOW","IP-DOWN","IP-R","IP-RE",
      "IP-REQ","IP-REQU","IP-REQUE","IP-REQUES","IP-U","IP-UP","IPD",
      "IPDO","IPDOW","IPDOWN","IPR","IPRE","IPREQ","IPREQU","IPREQUE",
      "IPREQUES","IPU","IPUP","NOP","NOPR","NOPRO","NOPROC","NOPROCE",
      "NOPROCES","PARSE-T","PORT","ROUND-TR","ROUNDTR","ROUNDTRI","SHUT",
      "SHUTD","SHUTDO","SHUTDOW","SHUTDOWN","STATUS-I","STATUS-O",
      "STATUSI","STATUSIN","STATUSO","STATUSOU","TCP-D","TCP-DO",
      "TCP-DOW","TCP-DOWN","TCP-RE","TCP-REQ","TCP-REQU","TCP-U",
      "TCP-UP","TCPD","TCPDO","TCPDOW","TCPDOWN","TCPREQ","TCPREQU",
      "TCPREQUE","TCPU","TCPUP","TO-1822","TO1822"};

    // Check against the full keywords
    for (int i = 0; i < myKeywordArray.length; i++)
    {
      if (str.equals(myKeywordArray[i]))
      {
        throw new IllegalUserDataException(
          CimDefaultPlugin.getString("RESERVED_KEYWORD", new String[]{str}));
        //Exception: Jobname cannot be a reserved keyword for TCPIP
      }
    }
  }
}
