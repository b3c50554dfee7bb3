/*
 * Tests single characters against fixed ASCII sets and passes upper-casing to the JDK. The sets
 * are letters A to Z and a to z, digits 0 to 9, three national symbols and two punctuation lists.
 * Every test is a plain comparison on the char value, with no locale or Unicode lookup, so
 * accented or other non-ASCII letters fail isLetter.
 */
package com.ibm.tcp;

@SuppressWarnings("javadoc")
public class Character
{
	private static final String cvCopyRight = EZACopyright.cvCopyRight_2001;
	private static final boolean DEBUG = false;
	
	public static boolean isLetter(char c)
	{
		boolean result = false;
		
		if((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z'))
		{
			result = true;
		}
		
		return result;
	}
	
	
	public static boolean isDigit(char c)
	{
		boolean result = false;
		
		if(c >= '0' && c <= '9' )
		{
			result = true;
		}
		
			
		return result;
	}
	
	
	public static boolean isLetterOrDigit(char c)
	{
		boolean result = false;
		
		if((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z' ) || (c >= '0' && c <= '9'))
		{
			result =true;
		}
			
		return result;
	}
	
	
	/**
	 * National here means exactly $, @ and #, and these three also appear in both punctuation
	 * lists below.
	 */
	public static boolean isNational(char c)
	{
		boolean result = false;
		
		if(c == '$' || c == '@' || c == '#')
		{
			result = true;
		}
		
		return result;
	}
	
	
	/**
	 * Matches 27 symbols only. Letters, digits and the space all return false, so callers test
	 * those with the methods above.
	 */
	public static boolean isPrintable(char c)
	{
		boolean result = false;
		
		if (( c == '<' ) ||  ( c == '>' ) ||  ( c == '(' ) ||  ( c == ')' ) ||
		    ( c == '[' ) ||  ( c == ']' ) ||  ( c == '{' ) ||  ( c == '}' ) ||
			( c == '\\') ||  ( c == '~' ) ||  ( c == '|' )	||  ( c == '+' ) ||
		    ( c == '&' ) ||  ( c == '!' ) ||  ( c == '$' )	||  ( c == '*' ) ||
		    ( c == '-' ) ||  ( c == '/' ) ||  ( c == '%' )	||  ( c == '_' ) ||
		    ( c == '?' ) ||  ( c == '`' ) ||  ( c == ':' )	||  ( c == '#' ) ||
		    ( c == '@' ) ||  ( c == '\"') ||  ( c == '\'' ))
		{
			result = true;
		}
		
		return result;
	}
	
	
	/**
	 * Accepts every symbol isPrintable accepts plus ; . , and =, 31 in all, while letters and
	 * digits still return false.
	 */
	public static boolean isTranslatable(char c)
	{
		boolean result = false;
		
		if (( c == '<' ) ||  ( c == '>' ) ||  ( c == '(' ) ||  ( c == ')' ) ||
		    ( c == '[' ) ||  ( c == ']' ) ||  ( c == '{' ) ||  ( c == '}' ) ||
			( c == '\\') ||  ( c == '~' ) ||  ( c == '|' )	||  ( c == '+' ) ||
		    ( c == '&' ) ||  ( c == '!' ) ||  ( c == '$' )	||  ( c == '*' ) ||
		    ( c == '-' ) ||  ( c == '/' ) ||  ( c == '%' )	||  ( c == '_' ) ||
		    ( c == '?' ) ||  ( c == '`' ) ||  ( c == ':' )	||  ( c == '#' ) ||
		    ( c == '@' ) ||  ( c == '\"') ||  ( c == '\'') ||
	        ( c == ';' ) ||  ( c == '.' ) ||  ( c == ',' )	||  ( c == '=' )) 
		{
			result = true;
		}
		
		return result;
	}
	
	
	public static char toUpperCase(char c)
	{
		// The full name is needed because inside this package the simple name Character means this
		// class, so an unqualified call would recurse into itself. Unlike isLetter, the JDK method
		// also upper-cases non-ASCII letters.
		return java.lang.Character.toUpperCase(c);
	}
}
