package com.ibm.cim.util;

import com.ibm.cim.common.CimException;

/**
 * <P> 
 * This class allows to generate CimKeywordValue object or to access  
 * previously generated within different format using methods. <br>
 * 
 * The CimKeywordValue object together with the set methods allows to
 * generate a data object containing a Keyword=Value pair. <br>
 * 
 * From an already generate CimKeywordValue object it contains the methods
 * to return the keyword and Value of the object.<br>
 * 
 * The checkEscapeCharacters allows to check a keyword or value for escape
 * characters.<br>
 * 
 * The toString method allows to return the CimKeywordValue object as a String
 * in the format Keyword=Value.<br>
  
 * </P> 
 * 
 * <P> 
 * It uses the nls "CimUtilMessages" to register all it's messages. <br> 
 * 
 * It is a public java class that can be directly instantiated.<br> 
 * 
 * </P> 
 * 
 */ 
public class CimKeywordValue
{
  //----------------------------------------------------------------
  // Global constants.
  // ----------------------------------------------------------------
  /** <CODE>cvCopyRight</CODE> - Copyright statement. */
  static final String cvCopyRight =
    "\nLicensed Materials - Property of Sample Systems\n" +
    "5694-A01\n" +
    "(C) Copyright Sample Systems 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with Sample\n"+
    "Systems.\n";

  //----------------------------------------------------------------
  // Instance variables.  
  //----------------------------------------------------------------
  /** <CODE>ivKeyword</CODE> - the keyword token */ 
  private String ivKeyword = null;

  /** <CODE>ivValue</CODE> - the value token */ 
  private String ivValue = null;

  /** <CODE>ivMessageHandler</CODE> - internal error message handler.*/
  private CimMessageHandler ivMessageHandler = null;

  //----------------------------------------------------------------
  // Constructors
  //----------------------------------------------------------------
  /**
   * Constructor.
   * <p>
   * @param   inputString contains the string to be parsed in the format  
             of keyword=value.
   *
   * </p>
   */ 
  public CimKeywordValue(String inputString)
    throws  CimException
  {
    // creates an message handler to manage the translated message
    ivMessageHandler = new CimMessageHandler( "CimUtilMessages",
      "com.ibm.cim.nls");

    // parsing of the input String has to be done.
    // if there is no '=' sign throw a CimException signaling a
    // SYNTAX_ERROR.

    // sanity check for the incoming parameter.
    if ( inputString == null )
    {
      // A null input yields an empty pair instead of an exception.
      setKeyword("");
      setValue("");
      return;
    }

    inputString = inputString.trim();



    // Splits at the first '=', so later ones stay in the value: "a=b=c" gives keyword "a" and
    // value "b=c".
    int i = inputString.indexOf("=");
    if ( i == -1 )
    {
      String fillIns[] = { "SYNTAX_ERROR" };
      throw new CimException( ivMessageHandler.getCimMessage( "CIMU0609", fillIns ) );
    }


    // The input was trimmed, so the keyword is empty only when '=' is the first character. "a =b"
    // passes and is trimmed to "a".
    String keyword = inputString.substring( 0, i );
    // if the keyword.length = 0 throw EMPTY_KEYWORD message.
    if ( keyword.length() == 0  )
    {
      String fillIns[] = { "EMPTY_KEYWORD" };
      throw new CimException( ivMessageHandler.getCimMessage( "CIMU0609", fillIns ) );
    }
    // keywords starting with only white space characters has
    // to be detected.
    keyword = keyword.trim();





    // An input such as "a=" is accepted with an empty value.
    String value = inputString.substring(i+1);
    value = value.trim();

    if ( value.length() == 0  )
    value = "";


    setKeyword(keyword);
    setValue(value);
  }

  /**
   * Constructor.
   * <p>
   * @param   keyword contains the Keyword of the KeywordValue object
   *
   * @param   value contains the Value of the KeywordValue object
    * </p>
   */ 
  public CimKeywordValue(String keyword, String value)
  {
    // sanity checks for the incoming parameters.
    if ( keyword == null ) keyword = "";
    // Nulls are replaced because the setters call trim, which throws on null.
    if ( value == null) value = "";
    setKeyword(keyword);
    setValue(value);
  }


  /**
   * Returns the keyword stored in this instance.
   * @return Returns the ivKeyword.
   */
  public String getKeyword() {
    return ivKeyword;
  }


  /**
   * Returns the value stored in this instance.
   * @return Returns the ivValue.
   */
  public String getValue() {
    return ivValue;
  }


  /**
   * Sets the keyword for this instance.
   * @param keyword The keyword to set.
   */
  public void setKeyword(String keyword) {
    // A null keyword throws here. The stored keyword is always trimmed.
    ivKeyword = keyword;
    ivKeyword = ivKeyword.trim();
  }


  /**
   * Sets the value for this instance.
   * @param value The value to set.
   */
  public void setValue(String value) {
    ivValue = value;
    ivValue = ivValue.trim();
  }


  /**
   * Method toString returns the KeywordValue object a String
   * 
   * <p> This methods returns the  
   * currect keyword=value pair as a String.

  
 * @return String contains the KeywordValue
 * object as String      
 
    * </p>
   */ 
  public String toString()
  {
    // Nothing is escaped, so a value holding '=' is written as is. Reparsing "a=b=c" gives the
    // same pair back.
    return ivKeyword+"="+ivValue;
  }


  /**
   * Method checkEscapeCharacters is used to check in the given
   * input string for escape characters.
    *
   * <p> If it gets an invalid input string this method throws an Exception
   * into caller's context.
   *
   * @param   input contains the String to be checked for Escape Characters
   * 
   * @param   separator contains the CHar used  to separate the keyword and  
     value pair
   * 
   *           
 * @exception CimException the CimException gets   
        thrown when a separator is found at the start of the
       remaining string or is not preceded by an escape character.
   *  
 * @see CimException
    * </p> 
   */ 
  public void checkEscapeCharacters(String input, String separator) 
    throws CimException
  {
    // creates the message handler if this instance was built without one
    if ( ivMessageHandler == null )
      ivMessageHandler = new CimMessageHandler( "CimUtilMessages",
        "com.ibm.cim.nls");
    // each separator must be preceded by a backslash
    String escapeString = new StringBuffer("\\").append(separator).toString(); 
    String currentString = null;
    int j = 0;
    int end = 0;
    // An empty input passes at once; a null input throws.
    currentString = input; 
    while(true)
    {
      // Each pass checks only the first separator in the remaining text, which must directly
      // follow the first backslash-separator pair. With "=", "a\=b\=c" passes in two rounds, while
      // "a=b" fails with MISSING_ESCAPE_CHARACTER.
      j = currentString.indexOf(separator);    
      // if the character is escaped the next  
        // indexOf should return index + 1
      // if this is not the case we have an error 
      if ( j == 0 )
      {
        // A separator at position zero has no backslash before it. By now input may already be the
        // remainder, so "a\==b" is reported with "=b".
        String fillIns[] = { input, "INVALID_SECOND_EQUALSIGN" };
        throw new CimException( ivMessageHandler.getCimMessage( "CIMU0610", fillIns ) );
      }

      else if ( j != -1 )
      {
        end = currentString.indexOf(escapeString); 
        if ( j != end+1)
        {
          String fillIns[] = { input, "MISSING_ESCAPE_CHARACTER" };
          throw new CimException( ivMessageHandler.getCimMessage( "CIMU0610", fillIns ) );
        }
        // Skips the backslash and one character, so the separator is treated as a single
        // character.
        input = input.substring(end+2); 
        currentString = input; 
      }
      else break;  // j == -1 and we can break out of the loop; everything is fine.
    
    }
  }
}
