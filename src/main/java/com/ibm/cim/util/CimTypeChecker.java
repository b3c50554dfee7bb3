package com.ibm.cim.util;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Static syntax checks for names and fields. Each returns one of the codes below, NO_ERROR when
 * the value passes. The first rule that fails decides the code. Characters are tested by
 * membership in the ASCII sets below, so any other character is rejected.
 */
public class CimTypeChecker {

	static final String cvCopyRight =
	    "\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nVendor.\n";

	public final static int NO_ERROR = 0;
	public final static int NAME_TOO_LONG = 1;
	public final static int QUALIFIER_TOO_LONG = 2;
	public final static int INVALID_CHARACTER_IN_QUALIFIER = 3;
	public final static int INVALID_CHARACTER_IN_MEMBER = 4;
	public final static int INCOMPLETE_MEMBER_SPECIFICATION = 5;
	public final static int MEMBER_NAME_TOO_LONG = 6;
	public final static int INVALID_CHARACTER = 7;
	public final static int EMPTY_QUALIFIER = 8;
	public final static int EMPTY_FIELD = 9;
	public final static int INVALID_CHARACTER_IN_SYMBOL = 10;
	public final static int SYMBOL_TOO_LONG = 11;
	public final static int MEMBER_NOT_ALLOWED = 12;
	
	// alphabet upper case
	private final static String ALPHA_UPPER="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	// lower case alphabet	
	private final static String ALPHA_LOWER = "abcdefghijklmnopqrstuvwxyz";
	// all alphabetic characters
	private final static String ALPHA = ALPHA_UPPER+ALPHA_LOWER;
	// numeric digits
	private final static String NUM="0123456789";
	// alphanumeric characters
	private final static String ALPHA_NUM = ALPHA+NUM;
	// national characters
	private final static String NATIONAL="#@$";
	// alpha characters and national characters
	private final static String SYM_NONUM = ALPHA+NATIONAL;
	// all allowed characters symbols = sym_nonum+numeric digits
	private final static String SYMBOLS = ALPHA+NATIONAL+NUM;
	// list of special characters
	private final static String SPECIAL = ",./'()*&+-= ";
	
	/**
	 * Public so callers can apply the same limit, for example to input field sizes.
	 */
	public static final int MAXLEN_JOBACCOUNTINFO = 143;
	public static final int MAXLEN_JOBPROGRAMMER = 20;
	

	/**
	 * To test if the parameter is a data set name, optionally followed by a member
	 * @param dsName the data set name
	 * @return NO_ERROR, EMPTY_QUALIFIER, NAME_TOO_LONG, QUALIFIER_TOO_LONG, INVALID_CHARACTER_IN_QUALIFIER, INCOMPLETE_MEMBER_SPECIFICATION, INVALID_CHARACTER_IN_MEMBER, MEMBER_NAME_TOO_LONG.
	 */
	public static int dataSetName (String dsName) {
		// A non-empty, blank value is an error, while an empty string is accepted as NO_ERROR
		// below. This order is kept in most checks here.
		if (dsName.length() > 0 && dsName.trim().equals(""))
			return EMPTY_QUALIFIER; // A data set name cannot be empty
		
		dsName= dsName.trim();
		
		if (dsName.length() == 0)
			return NO_ERROR;
		
		// StringTokenizer drops empty tokens, so "A..B" would split like "A.B". Empty qualifiers
		// must therefore be caught before splitting.
		if ((dsName.startsWith(".")) || (dsName.endsWith(".")) || (dsName.indexOf("..") != -1))
			return EMPTY_QUALIFIER; // Data set names with empty qualifiers not allowed
		
		
		int memberPos = dsName.indexOf('(');
		int dsLength;
		
		// Only the part before the first '(' counts toward the 44-character limit, so a member
		// never makes the name too long.
		if (memberPos >= 0)
			dsLength = memberPos;
		else
			dsLength = dsName.length();
		
		if (dsLength > 44) // Data set name too long
			return NAME_TOO_LONG;
			
		// Split string into segmentes separated by "."
		StringTokenizer st = new StringTokenizer(dsName, ".");
			
		Vector dsSegments = new Vector();
		while( st.hasMoreTokens() ) {
			String dsSegment = st.nextToken();
			dsSegments.addElement( dsSegment );
		}

		String allowedFirstCharInSegment = ALPHA + NATIONAL;
		// '-' and '{' are accepted only after the first character of a qualifier.
		String allowedCharsInSegment = ALPHA + NATIONAL + NUM+"-"+"{";
		
		// Check for correct qualifier syntax

		int numberOfSegments = dsSegments.size();
		
		// Loop over all segments except the last
		for (int i = 0; i<(numberOfSegments-1); i++) { 
			
			String dsSegment = (String) dsSegments.elementAt(i);
			
			
			if (dsSegment.length() > 8)
				return QUALIFIER_TOO_LONG;
			
			// Check first character
			if (-1 == allowedFirstCharInSegment.indexOf( dsSegment.charAt(0)))
				return INVALID_CHARACTER_IN_QUALIFIER;
			
			// Check following characters
			for (int j=1;j<dsSegment.length();j++)
				if (-1 == allowedCharsInSegment.indexOf( dsSegment.charAt(j)))
					return INVALID_CHARACTER_IN_QUALIFIER;
		}
		
		// Extract low level qualifier
		String lastDsSegment = (String) dsSegments.elementAt(numberOfSegments-1);
		
		String lowLevelQualifier;
		// Only a '(' in the last qualifier starts a member. A '(' in an earlier qualifier fails
		// the character check.
		memberPos = lastDsSegment.indexOf('(');
		
		// A last qualifier that starts with '(' is not treated as a member; it fails the
		// first-character check instead.
		if (memberPos > 0) {
			// Member exists, so sub string the low level qualifier and check member
			int length = lastDsSegment.length();
			if (lastDsSegment.charAt(length-1) != ')')
				return INCOMPLETE_MEMBER_SPECIFICATION;
			
			// For "A.B(MEM)", the member is "MEM", the text between '(' and the final ')'.
			String member = lastDsSegment.substring(memberPos+1, length-1);
			int memberRc = memberName(member);
			if (memberRc != NO_ERROR)
				return memberRc;
			
			lowLevelQualifier = lastDsSegment.substring(0,memberPos);
		} else
			// no member exists, so the last qualifier is the low level qualifier
			lowLevelQualifier = lastDsSegment;
		
		// Check lowLevelQualifier
		
		if (lowLevelQualifier.length() > 8)
			return QUALIFIER_TOO_LONG; // too long
		
		// Check first character
		if (-1 == allowedFirstCharInSegment.indexOf( lowLevelQualifier.charAt(0)))
			return INVALID_CHARACTER_IN_QUALIFIER; // wrong first character
		
		// Check following characters
		for (int j=1;j<lowLevelQualifier.length();j++)
			if (-1 == allowedCharsInSegment.indexOf( lowLevelQualifier.charAt(j)))
				return INVALID_CHARACTER_IN_QUALIFIER;
				
		return NO_ERROR;

	}
	/**
	 * Like dataSetName, but every qualifier is checked the same way. A '(' is rejected as an
	 * invalid character, since no member is recognised.
	 */
	public static int hlq (String dsName) {
		if (dsName.length() > 0 && dsName.trim().equals(""))
			return EMPTY_QUALIFIER; // A data set high level qualifier cannot be empty
		
		dsName= dsName.trim();
		
		if (dsName.length() == 0)
			return NO_ERROR;
		
		if ((dsName.startsWith(".")) || (dsName.endsWith(".")) || (dsName.indexOf("..") != -1))
			return EMPTY_QUALIFIER; // qualifier names with empty qualifiers not allowed
		
		
		
		int dsLength = dsName.length();
		
		if (dsLength > 44) // qualifier name too long
			return NAME_TOO_LONG;
			
		// Split string into segmentes separated by "."
		StringTokenizer st = new StringTokenizer(dsName, ".");
			
		Vector dsSegments = new Vector();
		while( st.hasMoreTokens() ) {
			String dsSegment = st.nextToken();
			dsSegments.addElement( dsSegment );
		}
	
		String allowedFirstCharInSegment = ALPHA + NATIONAL;
		String allowedCharsInSegment = ALPHA + NATIONAL + NUM+"-"+"{";
		
		// Check for correct qualifier syntax
	
		int numberOfSegments = dsSegments.size();
			
		for (int i = 0; i<numberOfSegments; i++) { 
			
			String dsSegment = (String) dsSegments.elementAt(i);
			
			
			if (dsSegment.length() > 8)
				return QUALIFIER_TOO_LONG;
			
			// Check first character
			if (-1 == allowedFirstCharInSegment.indexOf( dsSegment.charAt(0)))
				return INVALID_CHARACTER_IN_QUALIFIER;
			
			// Check following characters
			for (int j=1;j<dsSegment.length();j++)
				if (-1 == allowedCharsInSegment.indexOf( dsSegment.charAt(j)))
					return INVALID_CHARACTER_IN_QUALIFIER;
		}
	
		
		return NO_ERROR;

	}
	/**
	 * Checks a single qualifier; a dot is rejected as an invalid character.
	 */
	public static int qualifier (String dsName) {
		if (dsName.length() > 0 && dsName.trim().equals(""))
			return EMPTY_QUALIFIER; // A data set qualifier cannot be empty
		
		dsName= dsName.trim();
		
		if (dsName.length() == 0)
			return NO_ERROR;
		
		
		// Check for correct qualifier syntax
		String allowedFirstCharInSegment = ALPHA + NATIONAL;
					String allowedCharsInSegment = ALPHA + NATIONAL + NUM+"-"+"{";
		if (dsName.length() > 8)
			return QUALIFIER_TOO_LONG;
			
		// Check first character
		if (-1 == allowedFirstCharInSegment.indexOf( dsName.charAt(0)))
			return INVALID_CHARACTER_IN_QUALIFIER;
					
		// Check following characters
		for (int j=1;j<dsName.length();j++)
			if (-1 == allowedCharsInSegment.indexOf( dsName.charAt(j)))
				return INVALID_CHARACTER_IN_QUALIFIER;
		
		
		return NO_ERROR;

	}
	public static int dataSetNameOrSymbol(String dsName)  {
		// Rejected before delegating, because the delegate would accept a member.
		if ( -1 != dsName.indexOf('(')) {
			return MEMBER_NOT_ALLOWED;
		}
		return dataSetNameOpMemOrSymbol (dsName);
	}
	
	/**
	 * To test if parameter is a data set prefix
	 * @param dsName the data set prefix or symbol
	 * @return NO_ERROR, MEMBER_NOT_ALLOWED, EMPTY_QUALIFIER, NAME_TOO_LONG, QUALIFIER_TOO_LONG, INVALID_CHARACTER_IN_QUALIFIER, INVALID_CHARACTER_IN_MEMBER, INCOMPLETE_MEMBER_SPECIFICATION, INVALID_CHARACTER_IN_SYMBOL, SYMBOL_TOO_LONG.
	 */
	public static int dataSetPrefix(String dsName)  {
		if ( -1 != dsName.indexOf('(')) {
			return MEMBER_NOT_ALLOWED;
		}
		
		// A prefix is limited to 17 characters instead of 44.
		return dataSetNameOpMemOrSymbol(dsName, 17);
		
	}
	
	/**
	 * To test if parameter is data set mask
	 * @param dsName the data set mask, member, or symbol
	 * @return NO_ERROR, EMPTY_QUALIFIER, NAME_TOO_LONG, QUALIFIER_TOO_LONG, INVALID_CHARACTER_IN_QUALIFIER, INVALID_CHARACTER_IN_MEMBER, INCOMPLETE_MEMBER_SPECIFICATION, INVALID_CHARACTER_IN_SYMBOL, SYMBOL_TOO_LONG.
	 */
	public static int dataSetNameOpMemOrSymbol(String dsName)  {
		return dataSetNameOpMemOrSymbol (dsName, 44);
	}
	/**
	 * To test if parameter is data set mask
	 * @param dsName the data set mask, member, or symbol
	 * @return NO_ERROR, EMPTY_QUALIFIER, NAME_TOO_LONG, QUALIFIER_TOO_LONG, INVALID_CHARACTER_IN_QUALIFIER, INVALID_CHARACTER_IN_MEMBER, INCOMPLETE_MEMBER_SPECIFICATION, INVALID_CHARACTER_IN_SYMBOL, SYMBOL_TOO_LONG.
	 */
	public static int dataSetNameOpMemOrSymbol(String dsName, int maxLength)  {
		if (dsName.length() > 0 && dsName.trim().equals(""))
			return EMPTY_QUALIFIER; // A data set name cannot be empty
		
		dsName= dsName.trim();
		
		if (dsName.length() == 0)
			return NO_ERROR;

		// Checked before the loop because a trailing '&' would leave the loop in state 10 without
		// any error.
		if (dsName.endsWith("&"))
			return EMPTY_QUALIFIER; // A name cannot end with a symbol start


	
		String allowedFirstCharInSegment = ALPHA + NATIONAL;
		String allowedCharsInSegment = ALPHA + NATIONAL + NUM+"-"+"{";
		String allowedFirstCharInSymbol = ALPHA;
		String allowedCharsInSymbol = ALPHA + NATIONAL + NUM;
		String allowedFirstCharInMember = ALPHA + NATIONAL;
		String allowedCharsInMember = ALPHA + NATIONAL + NUM+"{";
		
		// State machine over the characters. A state of 0 or 1 is inside a qualifier, 10 or 11
		// inside a symbol, and 20 or 21 inside a member. oldState tells state 11 where the symbol
		// began: 0 for a qualifier, 2 for a member.
		int state = 0;
		/*
        Grammar is as follows:
        
        dsName = segment {"." segment}
        segment = xcharacters | "&"symbol
        xcharacters = name [member]
        member = "(" name ")"
        name = char1 (-8 char)
        
        char1 = Allowed als first characters in name
        char = Allowed characters in name
        symbol = symchar1 (-8 symchar [member] | "." symchar [member] | member)
        symbol = xcharacters without (){}
        symchar1 = Allowed als first characters in symbol when not surrounded by ()
        symchar = Allowed characters in symbol when not surrounded by ()
        
        State values
         0 - start, 1 - name, 10 - symbol start, 11 - symbol, 20 - member start, 21 - member names
        */
		
		int oldState = 0;
		
		// These counters keep the current length of the data set name
		int qualifierNumber = 0; // number of qualifier
		int qualifierLength = 0; // length of a qualifier
		
		int symbolLength = 0;    // length of a symbol
		
		int memberLength = 0;
			
		
		// dsLength counts finished qualifiers plus one per delimiting dot; the last qualifier is
		// added after the loop. Member characters are never added, so a member does not count
		// toward maxLength.
		int dsLength = 0;
		for (int i=0;i<dsName.length();i++) {
			char c = dsName.charAt(i);
			if (state == 0) {
				if ('&'==c) { // a symbol is starting
					oldState = 0;
					state=10;
					
				} else if ('.'==c)
					return EMPTY_QUALIFIER;
				else if (-1 == allowedFirstCharInSegment.indexOf( c)) // segment starting with a character that is not allowed
					return INVALID_CHARACTER_IN_QUALIFIER;
				else { // normal xcharacter: read the first character
					qualifierLength=1;
					state = 1;
				}
			} else if (state == 1) { // a normal segment, already a character was read
				if ('&'==c) { // a symbol is starting
					oldState=0;
					state=10;
				} else if ('.'==c){
					// A trailing dot reports INVALID_CHARACTER_IN_QUALIFIER here, not
					// EMPTY_QUALIFIER.
					if (dsName.length()-1 == i) // qualifier ends with a .
						return INVALID_CHARACTER_IN_QUALIFIER;
					qualifierNumber++;
					dsLength+=qualifierLength+1;
					if (dsLength>maxLength)
						return NAME_TOO_LONG;
					qualifierLength=0;
					state=0;
					
				} else if ('('==c){ // a member starts	
					state=20;
				} else if (-1 == allowedCharsInSegment.indexOf( c)) // qualifier name contains invalid character
					return INVALID_CHARACTER_IN_QUALIFIER;
				else {
					// normal character followes, just increment qualifierLength
					qualifierLength++;
					if ( qualifierLength > 8) //  qualifier too long
						return QUALIFIER_TOO_LONG;
				}
			} else if (state == 10) { // A symbol is starting
				if ('&'==c) 
					return INVALID_CHARACTER_IN_SYMBOL;
				else if ('.'==c) {
					return INVALID_CHARACTER_IN_SYMBOL; // a symbol must not start with a .
				} else if (-1 == allowedFirstCharInSymbol.indexOf( c)) // illegal character 
					return INVALID_CHARACTER_IN_SYMBOL;
				else {
					symbolLength=1;
					state=11;
				}
			} else if (state == 11) { // A symbol was already accepted
				if ('&'==c) 
					return INVALID_CHARACTER_IN_SYMBOL;  // starting a new symbol before old has ended
				else if ( oldState==0) {
					if ('('==c) { // Starting a member
						// A symbol counts as a single character of its qualifier, added where it
						// ends: at '(', at a following '.', or at the end of the string. For
						// "AB&SYM", qualifierLength is 2 before the symbol and 3 after it.
						qualifierLength++;
						if (qualifierLength>8)
							return QUALIFIER_TOO_LONG;
						state = 20;
						continue;
					} else if ('.'==c) { // point after the symbol acts as delimiter
						qualifierLength++;
						if (qualifierLength>8)
							return QUALIFIER_TOO_LONG;
						// With two dots after a symbol, the first ends the symbol and the second
						// delimits the qualifier, so "&S..B" gives two qualifiers. With one dot,
						// as in "&S.B", the following characters stay in the same qualifier.
						if (dsName.length()-1>=i+1 && dsName.charAt(i+1)=='.') { // exactly 2 points after the symbol
							if (dsName.length()-1 == i+1) // qualifier ends with two .'s
								return INVALID_CHARACTER_IN_SYMBOL;
							// "&SYM..(" is rejected because a member cannot follow a qualifier
							// delimiter.
							if (dsName.length()-1 >= i+2 && dsName.charAt(i+2)=='(') {// &<sym><name>..(<name>)
								return INVALID_CHARACTER_IN_SYMBOL;
							}
							// one point is there to act as a delimiter, set i=i+1
							i++;
							qualifierNumber++;
							dsLength+=qualifierLength+1;
							if (dsLength>maxLength)
								return NAME_TOO_LONG;
							qualifierLength=0;
							state=0;
							continue;
						} else { // there yet another character folowing
							// The dot only ended the symbol; the next character is read as part of
							// the same qualifier.
							state=1;
							continue;
						}
					} else {
						if (i==dsName.length()-1) { // last character in the string
							qualifierLength++;
							
							if (qualifierLength>8)
								return QUALIFIER_TOO_LONG;
						}						
					}
				} else { // symbol inside a member
					// Inside a member, a ')' that ends the string also ends the symbol. The symbol
					// counts as one member character, and the continue keeps ')' away from the
					// symbol character check below.
					if ( (c == ')') && (i==dsName.length()-1)) { // ) is last character in string
						memberLength++;
						if (memberLength>8)
							return QUALIFIER_TOO_LONG;
						continue;
					}else if ('.'==c) { // a point ends the symbol inside a member
						memberLength++;
						if (memberLength>8)
							return QUALIFIER_TOO_LONG;						
						state=21;
						continue;
					}
				}

				// Ordinary symbol characters from both contexts reach this check, including the
				// last character of the string.
				if (-1 == allowedCharsInSymbol.indexOf( c)) { // check major alnum symbol prerequisites
					return INVALID_CHARACTER_IN_SYMBOL;
				}
					
				symbolLength++;
				if (symbolLength>8)
					return SYMBOL_TOO_LONG;
				
			} else if (state == 20) { // member starts

				// Whenever a member opens, the whole string must end with ')'.
				char endChar = dsName.charAt(dsName.length()-1);
				if (endChar != ')')
					return INCOMPLETE_MEMBER_SPECIFICATION;
				if ('&'==c) { // a symbol starts
					oldState=2;
					state=10;
				} else {
					if (-1 == allowedFirstCharInMember.indexOf( c)) // illegal character in member
						return INVALID_CHARACTER_IN_MEMBER;
					else { // normal member char
						memberLength = 1;
						state=21;
					}
				}
			} else if (state == 21) { // member continues
					// ')' is accepted only as the last character; anywhere else it fails the
					// member character check.
					if ( (c == ')') && (i==dsName.length()-1))
						continue; // last character
					else if ('&'==c) { // symbol starts
							oldState=2;
							state=10;
					} else {
						if (-1 == allowedCharsInMember.indexOf( c)) // illegal character in member
							return INVALID_CHARACTER_IN_MEMBER;
						else { // normal member char
							memberLength ++;
							if ( memberLength >8)
								return QUALIFIER_TOO_LONG;
						}
					}
			}
		}
		
		// Adds the last qualifier, which has no trailing dot. For "AB.CDE": the dot gives 2+1=3,
		// and this adds 3, giving 6.
		dsLength=dsLength + qualifierLength;
		if (dsLength>maxLength)
			return NAME_TOO_LONG;
		return NO_ERROR;
	
	}
	public static int systemSymbol(String symbol) {
		if (symbol.length() > 0 && symbol.trim().equals(""))
			return EMPTY_QUALIFIER; // This field cannot be empty
		
		symbol= symbol.trim();
		
		if (symbol.length() == 0)
			return NO_ERROR;
		
		// must start with &
		if (! symbol.startsWith("&"))
			return INVALID_CHARACTER_IN_SYMBOL;
		
		// The leading '&' and one trailing dot are removed before the length check, so
		// "&ABCDEFGH." passes the 8-character limit.
		symbol=symbol.substring(1,symbol.length());
		if (symbol.endsWith("."))
			symbol=symbol.substring(0,symbol.length()-1);
		if (symbol.length() > 8)
			return SYMBOL_TOO_LONG;

		String allowedFirstChars = ALPHA;
		String allowedChars = ALPHA + NATIONAL + NUM;

		if (-1 == allowedFirstChars.indexOf(symbol.charAt(0)))
			return INVALID_CHARACTER_IN_SYMBOL;

		for (int i = 1; i<symbol.length(); ++i) {
			if (-1 == allowedChars.indexOf( symbol.charAt(i) ))
				return INVALID_CHARACTER_IN_SYMBOL;
		}
		return NO_ERROR;
	}
	
	/**
	 * Does some checks on a member name
	 * @param member name of member
	 * @return NO_ERROR, MEMBER_NAME_TOO_LONG, INVALID_CHARACTER_IN_MEMBER.
	 */
	public static int memberName (String member) {
		String allowedFirstChar = ALPHA+NATIONAL;
		String allowedChars = ALPHA+NATIONAL+NUM+"{";
		
		// The member is not trimmed; an empty or blank member is reported as an invalid character.
		if (member.trim().equals(""))
			return INVALID_CHARACTER_IN_MEMBER;
		
		if (member.length() > 8)
			return MEMBER_NAME_TOO_LONG;
		if (-1 == allowedFirstChar.indexOf( member.charAt(0)))
			return INVALID_CHARACTER_IN_MEMBER;
		for(int j=1;j<member.length();j++) {
			if (-1 == allowedChars.indexOf( member.charAt(j)))
				return INVALID_CHARACTER_IN_MEMBER;
		}
		return NO_ERROR;
	}
	
	/**
	 * does some test fo a load module suffix
	 * @param suffix the suffix the be checked
	 * @return NO_ERROR, INVALID_CHARACTER_IN_MEMBER.
	 */
	public static int loadSuffix (String suffix) {
		String allowedChars = ALPHA_NUM;

		// An empty suffix passes, and no length limit applies.
		for(int j=0;j<suffix.length();j++) {
			if (-1 == allowedChars.indexOf( suffix.charAt(j)))
				return INVALID_CHARACTER_IN_MEMBER;
		}
		
		return NO_ERROR;
	}
	
	/**
	 * Does some checks on a main class
	 * @param name the main class to be checked
	 * @return NO_ERROR, NAME_TOO_LONG and INVALID_CHARACTER.
	 */
	public static int mainClass (String name) {
		String allowedFirstChar = ALPHA+NATIONAL;
		String allowedChars = ALPHA+NATIONAL+NUM;
		
		if (name.length() > 0 && name.trim().equals(""))
			return INVALID_CHARACTER;
		
		if (name.length() > 8)
			return NAME_TOO_LONG;
		if (-1 == allowedFirstChar.indexOf( name.charAt(0)))
			return INVALID_CHARACTER;
		for(int j=1;j<name.length();j++) {
			if (-1 == allowedChars.indexOf( name.charAt(j)))
				return INVALID_CHARACTER;
		}

		return NO_ERROR;
	}

	/**
	 * Does some checks on a volume serial number
	 * @param volSer the volume serial number to be checked
	 * @return NO_ERROR, NAME_TOO_LONG and INVALID_CHARACTER.
	 */
	public static int volSer (String volSer) {
		// The length is tested before trimming, so padding counts toward the 6-character limit.
		if (volSer.length() > 6)
			return NAME_TOO_LONG;
		
		if (volSer.length() > 0 && volSer.trim().equals(""))
			return INVALID_CHARACTER;
		
		volSer=volSer.trim();
	
		String allowedChars = SYM_NONUM+NUM+"-";
			
		for(int j=0;j<volSer.length();j++) {
			if (-1 == allowedChars.indexOf( volSer.charAt(j)))
				return INVALID_CHARACTER;
			}

		return NO_ERROR;
	}

	/**
	 * Does some checks on a subsystem
	 * @param subSys the subsystem name to be checked
	 * @return NO_ERROR, NAME_TOO_LONG and INVALID_CHARACTER.
	 */
	public static int subSys (String subSys) {
		if (subSys.length() > 0 && subSys.trim().equals(""))
			return INVALID_CHARACTER;
		
		if (subSys.length() > 4)
			return NAME_TOO_LONG;
		
		// Upper-cased after the length check, so lower-case letters are accepted.
		subSys=subSys.trim().toUpperCase();
	
		String allowedFirstChars = ALPHA+NATIONAL;
		String allowedChars = ALPHA+NATIONAL+NUM;

		if (-1 == allowedFirstChars.indexOf(subSys.charAt(0)))
			return INVALID_CHARACTER;
	
		// Check following characters
		for (int i=1;i<subSys.length();i++)
			if (-1 == allowedChars.indexOf( subSys.charAt(i)))
				return INVALID_CHARACTER;
				
		return NO_ERROR;
	}


	
	/**
	 * Does some checks on a HFS path
	 * @param path the HFS path that must be checked
	 * @return NO_ERROR, NAME_TOO_LONG and INVALID_CHARACTER.
	 */
	public static int hfsPath (String path) {
		path=path.trim();
		
	   	if (path.equals(""))
	   		return INVALID_CHARACTER;
	   	
	   	// Measured after trimming; a path must begin with '/', '.' or '~', and embedded spaces are
	   	// accepted.
	   	if (path.length() > 1023)
			return NAME_TOO_LONG;
		
		String allowedFirstChars = "/."+"~";

		String allowedChars =ALPHA_NUM+allowedFirstChars+"#@+-_:{[]}=^% ";
		
		if (-1 == allowedFirstChars.indexOf(path.charAt(0)))
			return INVALID_CHARACTER;

		// Check following characters
		for (int i=1;i<path.length();i++)
			if (-1 == allowedChars.indexOf( path.charAt(i)))
				return INVALID_CHARACTER;

		return NO_ERROR;
	}

	/**
	 * Does some checks on a symbol
	 * @param sym symbol
	 * @return NO_ERROR, NAME_TOO_LONG and INVALID_CHARACTER.
	 */
	public static int symbol (String sym) {
		// No first-character rule applies, so a symbol may begin with a digit.
		String allowedChars = SYMBOLS;
		
		if (sym.length() > 0 && sym.trim().equals(""))
			return INVALID_CHARACTER;
		
		sym=sym.trim();
		
		if (sym.length() > 8)
			return NAME_TOO_LONG;

		for(int j=0;j<sym.length();j++) {
			if (-1 == allowedChars.indexOf( sym.charAt(j)))
				return INVALID_CHARACTER;
		}
		
		return NO_ERROR;
	}

	/**
	 * Does some checks on a description
	 * @param desc description
	 * @return NO_ERROR, NAME_TOO_LONG and INVALID_CHARACTER.
	 */
	public static int description (String desc) {
		String allowedChars = ALPHA_NUM + ":-_ ";
		desc=desc.trim();
		
		if (desc.length() > 72)
			return NAME_TOO_LONG;
		
		// A blank or empty description is accepted.
		if (desc.length() > 0) {
			for(int j=0;j<desc.length();j++) {
				if (-1 == allowedChars.indexOf( desc.charAt(j)))
					return INVALID_CHARACTER;
			}
			return NO_ERROR;
		} else {
			return NO_ERROR; // an empty description is allowed
		}
	}
	
	/**
	 * Does some checks on a jobname
	 * @param jobname jobname
	 * @return NO_ERROR, NAME_TOO_LONG and INVALID_CHARACTER.
	 */
	public static int jobName (String jobname) {
		String allowedFirstChar = ALPHA+NATIONAL;
		String allowedChars = ALPHA+NATIONAL+NUM;
		
		if (jobname.length() > 0 && jobname.trim().equals(""))
			return INVALID_CHARACTER;
		
		// Limit is 6 characters, measured without trimming.
		if (jobname.length() > 6)
			return NAME_TOO_LONG;
		if (-1 == allowedFirstChar.indexOf( jobname.charAt(0)))
			return INVALID_CHARACTER;
		for(int j=1;j<jobname.length();j++) {
			if (-1 == allowedChars.indexOf( jobname.charAt(j)))
				return INVALID_CHARACTER;
			}

		return NO_ERROR;
	}
	
	
	/**
	 * Does some checks on job accounting information
	 * @param accountInfo accounting information
	 * @return NO_ERROR, EMPTY_FIELD, NAME_TOO_LONG and INVALID_CHARACTER.
	 */
	public static int jobAccountInfo (String accountInfo) {
		int length = accountInfo.length();
		
		if (length > 0 && accountInfo.trim().equals(""))
			return INVALID_CHARACTER;
		
		if (length > MAXLEN_JOBACCOUNTINFO)
			return NAME_TOO_LONG;
		
		// a quoted value is accepted as is
		if ('\'' == accountInfo.charAt(0) && '\'' == accountInfo.charAt(length-1))
			return NO_ERROR;
		
		// a list of fields in parentheses, separated by commas
		if ('(' == accountInfo.charAt(0) && ')' == accountInfo.charAt(length-1)) {
			// StringTokenizer skips empty fields, so "(,A)" checks only "A", and "()" yields no
			// field at all.
			StringTokenizer st = new StringTokenizer(accountInfo.substring(1, length-1), ",");
			boolean fieldFound = false;
			while (st.hasMoreTokens()) {
				String field = st.nextToken();
				fieldFound = true;
				int fieldResult = accountField(field);
				if (fieldResult != NO_ERROR)
					return fieldResult;
			}
			// Parentheses with no field inside are reported as EMPTY_FIELD.
			if (!fieldFound)
				return EMPTY_FIELD;
			return NO_ERROR;
		}
		
		return accountField(accountInfo);
	}
	
	/**
	 * Does some checks on a single accounting field
	 * @param field accounting field
	 * @return NO_ERROR and INVALID_CHARACTER.
	 */
	private static int accountField (String field) {
		String allowedChars = ALPHA+NATIONAL+NUM+"-";
		int length = field.length();
		
		// a quoted field is accepted as is
		if ('\'' == field.charAt(0) && '\'' == field.charAt(length-1))
			return NO_ERROR;
		
		for(int i=0;i<length;i++) {
			if (-1 == allowedChars.indexOf( field.charAt(i)))
				return INVALID_CHARACTER;
		}
		return NO_ERROR;
	}
	
	/**
	 * Does some checks on a programmer name
	 * @param programmer programmer name
	 * @return NO_ERROR, NAME_TOO_LONG and INVALID_CHARACTER.
	 */
	public static int jobProgrammer (String programmer) {
		String allowedLastChar = ALPHA_UPPER+NATIONAL+NUM+"-";
		String allowedChars = allowedLastChar+".";
		int length = programmer.length();
		
		if (length > 0 && programmer.trim().equals(""))
			return INVALID_CHARACTER;
		
		if (length > MAXLEN_JOBPROGRAMMER)
			return NAME_TOO_LONG;
		
		// a quoted name is accepted as is
		if ('\'' == programmer.charAt(0) && '\'' == programmer.charAt(length-1))
			return NO_ERROR;
		
		// a . is allowed anywhere except at the end
		if (-1 == allowedLastChar.indexOf( programmer.charAt(length-1)))
			return INVALID_CHARACTER;
		// Stops before the last character, which was checked above.
		for(int j=0;j<length-1;j++) {
			if (-1 == allowedChars.indexOf( programmer.charAt(j)))
				return INVALID_CHARACTER;
		}
		return NO_ERROR;
	}
	
	
	/**
	 * Does some checks on jobclass
	 * @param jobclass jobclass
	 * @return NO_ERROR, NAME_TOO_LONG and INVALID_CHARACTER.
	 */
	public static int jobClass (String jobclass) {
		String allowedFirstChar =ALPHA_NUM;
			
			
		if (jobclass.length() > 0 && jobclass.trim().equals(""))
			return INVALID_CHARACTER;
			
		// A job class is exactly one letter or digit.
		if (jobclass.length() > 1)
			return NAME_TOO_LONG;
		if (-1 == allowedFirstChar.indexOf( jobclass.charAt(0)))
			return INVALID_CHARACTER;

		return NO_ERROR;
	}
	
	/**
	 * Does some checks on zone name
	 * @param zoneName zone name
	 * @return NO_ERROR, NAME_TOO_LONG and INVALID_CHARACTER.
	 */
	public static int smpeZone (String zoneName) {
		String allowedFirstChar = ALPHA+NATIONAL;
		String allowedChars = ALPHA+NATIONAL+NUM;

		if (zoneName.length() > 0 && zoneName.trim().equals(""))
			return INVALID_CHARACTER;
		
		if (zoneName.length() > 8)
			return NAME_TOO_LONG;
		if (-1 == allowedFirstChar.indexOf( zoneName.charAt(0)))
			return INVALID_CHARACTER;

		for(int j=1;j<zoneName.length();j++) {
			if (-1 == allowedChars.indexOf( zoneName.charAt(j) ))
				return  INVALID_CHARACTER;

		}
		return NO_ERROR;
	}
	
	
	/**
	 * Does some checks on resource name
	 * @param name resource name
	 * @return NO_ERROR, NAME_TOO_LONG and INVALID_CHARACTER.
	 */
	public static int resourceName (String name) {
		// No first-character rule and no national characters; '-' and '_' are accepted.
		String allowedChars="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

			
		if (name.length() > 0 && name.trim().equals(""))
			return INVALID_CHARACTER;
		name=name.trim();
		if (name.length() > 44)
			return NAME_TOO_LONG;
		
		for(int i=0; i<name.length();i++) {
			if (-1==allowedChars.indexOf( name.charAt(i)))
				return INVALID_CHARACTER;
			
		}
		return NO_ERROR;
	}
	
	/**
	 * Does some checks on sysplex name
	 * @param name sysplex name
	 * @return NO_ERROR, NAME_TOO_LONG and INVALID_CHARACTER.
	 */
	public static int sysplexName (String name) {
		
		// A sysplex name follows the same rules as symbol.
		return symbol (name);
		
	}
	
	/**
	 * Does some checks on a profile name
	 * @param name profile name
	 * @return NO_ERROR, NAME_TOO_LONG and INVALID_CHARACTER.
	 */
	public static int systemProfileName (String name) {
		// A profile name follows the same rules as resourceName.
		return resourceName (name);
	}
	
	
	/**
	 * checks a system name
	 * @param name system name
	 * @return NO_ERROR, NAME_TOO_LONG and INVALID_CHARACTER.
	 */
	public static int systemName (String name) {
		
		// A system name follows the same rules as symbol.
		return symbol (name);
	}



	/**
	 * Does some checks on a RACF user or group identifier
	 * @param userId RACF user or group identifier
	 * @return NO_ERROR, NAME_TOO_LONG and INVALID_CHARACTER.
	 */
	public static int racfID (String userId) {
		String allowedFirstChar = ALPHA+NATIONAL;
		String allowedChars = ALPHA+NATIONAL+NUM;
		
		if (userId.length() > 0 && userId.trim().equals(""))
			return INVALID_CHARACTER;
		
		if (userId.length() > 8)
			return NAME_TOO_LONG;
		if (-1 == allowedFirstChar.indexOf( userId.charAt(0)))
			return INVALID_CHARACTER;
		for(int j=1;j<userId.length();j++) {
			if (-1 == allowedChars.indexOf( userId.charAt(j)))
				return INVALID_CHARACTER;
			}

		return NO_ERROR;
	}
	
	
	/**
	 * checks a load filter value
	 * @param loadFilterValue the value of the filter
	 * @return NO_ERROR, NAME_TOO_LONG and INVALID_CHARACTER.
	 */
	public static int loadFilterValue (String loadFilterValue) {
		String allowedFirstChars = ALPHA+NATIONAL;
		String allowedChars = ALPHA+NATIONAL+NUM;
		
		if (loadFilterValue.length() > 0 && loadFilterValue.trim().equals(""))
			return INVALID_CHARACTER;
		
		loadFilterValue=loadFilterValue.trim();
		// An empty or blank-free empty value is accepted as no filter.
		if (loadFilterValue.length() == 0)
			return NO_ERROR;
		
		if (loadFilterValue.length() > 8)
			return NAME_TOO_LONG;
		if (-1 == allowedFirstChars.indexOf( loadFilterValue.charAt(0)))
			return INVALID_CHARACTER;
		for(int i=1;i<loadFilterValue.length();i++) {
			if (-1 == allowedChars.indexOf( loadFilterValue.charAt(i)))
				return INVALID_CHARACTER;
			}
		return NO_ERROR;
	}



}
