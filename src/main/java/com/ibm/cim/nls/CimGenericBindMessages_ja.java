/*
 * Supplies Japanese message texts for a fixed set of message codes through the standard
 * ListResourceBundle mechanism. Each code is a public String constant. The contents table pairs
 * keys built from a code, one space and a suffix (TYP, FRM, TXT, XPL, SYS or USR) with the text
 * for that key. getContents hands the whole table to the ListResourceBundle base class, which
 * builds its key map from it on first lookup. Many texts hold numbered placeholders such as {0};
 * the ASCII part of the FRM entry for the same code names them, and the caller must pass arguments
 * in that index order.
 */
package com.ibm.cim.nls;

import java.util.ListResourceBundle;

/**
 * Japanese resources for CimGenericBindMessages.
 */
public class CimGenericBindMessages_ja extends ListResourceBundle {
	/**
	 * Codes run from CIMB1000 to CIMB1022, one per constant and in declaration order. These are
	 * compile-time constants, so each value is inlined into any class compiled against it.
	 * Changing a value here has no effect on such callers until they are recompiled. The table
	 * keys, such as INTERNAL+" TXT", fold into literals like "CIMB1000 TXT" in the same way. For
	 * this code, FRM names argument 0 rc, and the XPL text embeds argument 1 before argument 0.
	 */
	public static final String INTERNAL                 = "CIMB1000";
	/**
	 * Its FRM and XPL entries repeat those of INTERNAL character for character, so the same two
	 * arguments (0 = rc, then argument 1) fill the same slots. Only TXT, SYS and USR differ. A
	 * caller that formats both codes can therefore build one argument array and use it for either.
	 */
	public static final String INTERNAL_END             = "CIMB1001";
	/**
	 * Takes one argument, named par in FRM, which both TXT and XPL embed. For example, with
	 * arguments {"HOST"} the key "CIMB1002 TXT" yields a text with HOST in place of {0}. The USR
	 * value joins three pieces with "\n", so it renders as three lines, and none of them uses a
	 * placeholder.
	 */
	public static final String PARAMETER_MISSING        = "CIMB1002";
	/**
	 * Same call shape as PARAMETER_MISSING: one par argument, substituted into TXT and XPL, and a
	 * three-line USR text with no placeholder. Swapping these two constants at a call site would
	 * still format without error, because both expect exactly argument 0. The mistake would show
	 * only in the wording.
	 */
	public static final String INVALID_PARAMETER        = "CIMB1003";
	/**
	 * FRM names argument 0 msg. The XPL value is "{1}" alone, so the entire explanation is
	 * argument 1. If this text goes through java.text.MessageFormat with a single-element argument
	 * array, the missing index is not replaced and the literal "{1}" is printed. Callers therefore
	 * have to pass two arguments even when they have no extra detail.
	 */
	public static final String UNEXPECTED_EXCEPTION     = "CIMB1004";
	/**
	 * TXT uses both arguments: argument 0 in the middle and argument 1 after the ASCII
	 * "toString=". With java.text.MessageFormat, a null argument 0, such as a throwable without a
	 * message, is rendered as the word null rather than failing. XPL, SYS and USR carry no
	 * placeholders.
	 */
	public static final String UNEXPECTED_THROWABLE     = "CIMB1005";
	/**
	 * One argument, named par, which is appended after "=" at the end of TXT. Its XPL, SYS and USR
	 * values are the same strings as those of UNEXPECTED_THROWABLE, so only TXT tells the two
	 * codes apart in output.
	 */
	public static final String NULLPOINTER_INPUT        = "CIMB1006";
	/**
	 * One argument, named classname, which both TXT and XPL embed. The three-line USR text has no
	 * placeholder, so the class name appears only in the first two texts.
	 */
	public static final String CLASSLOAD_FAILURE        = "CIMB1007";
	/**
	 * FRM names argument 0 val. TXT literally names CimName and RequestedSupportName, so renaming
	 * those fields elsewhere leaves this text unchanged. The long USR value is split mid-word
	 * across many string pieces. The compiler joins them into a single constant before any lookup,
	 * so where the splits fall does not matter, and {0} stays intact wherever it lands.
	 */
	public static final String CIMNAME_INVALID          = "CIMB1008";
	/**
	 * Two arguments, classname then foldertype, substituted into TXT in that order. The USR value
	 * joins two pieces without a "\n", so unlike most USR texts here it renders as one line.
	 */
	public static final String FOLDER_NOT_SUPPORTED     = "CIMB1009";
	/**
	 * One argument, foldertype, placed after "=" at the end of TXT. TXT is built from two pieces
	 * joined without a separator, so the argument follows directly.
	 */
	public static final String UNKNOWN_FOLDER           = "CIMB1010";
	/**
	 * Argument order is 0 = value, 1 = parameter, 2 = the original error message. TXT uses 1 then
	 * 0, and XPL adds 2 at its end. The doubled single quotes are how java.text.MessageFormat
	 * writes a literal apostrophe. With arguments {"abc", "PORT", "bad"}, TXT shows 'PORT' and
	 * 'abc' in quotes. A lone quote would instead start a quoted section and leave the
	 * placeholders unreplaced.
	 */
	public static final String INVALID_VALUE            = "CIMB1011";
	/**
	 * This code has no TYP entry, unlike the error codes around it. A lookup of "CIMB1012 TYP"
	 * therefore finds nothing in this table. ResourceBundle.getString then checks the parent chain
	 * and throws MissingResourceException if no bundle has that key. It takes one argument,
	 * embedded in TXT.
	 */
	public static final String LOG_VALUEFOLDER          = "CIMB1012";
	/**
	 * One argument, named par, embedded in both TXT and XPL. XPL is two pieces joined with no
	 * separator, and the placeholder sits in the second piece.
	 */
	public static final String PARAMETER_MANDATORY      = "CIMB1013";
	/**
	 * Three arguments: 0 = the object, 1 = class1 and 2 = class2. TXT uses all three in order, XPL
	 * only 1 and 2, and USR only 0 and 2. For example, with {"x", "java.lang.String",
	 * "java.lang.Integer"}, TXT names all three values, while the USR advice repeats "x" and
	 * java.lang.Integer.
	 */
	public static final String CLASSCAST_FAILURE        = "CIMB1014";
	/**
	 * Arguments are 0 = par, 1 = level1 and 2 = level2. TXT embeds only argument 0. XPL places
	 * argument 2 before argument 1, so the order of the rendered text differs from the order of
	 * the array. With {"P", 2, 1}, XPL shows P, then 1, then 2. If java.text.MessageFormat
	 * receives Number arguments, it formats them with the locale's NumberFormat, so 1000 may
	 * appear as 1,000.
	 */
	public static final String INVALID_INDEX            = "CIMB1015";
	/**
	 * Four arguments: 0 = par, then three more named in FRM (2 = entry1, 3 = entry2). TXT has no
	 * placeholder. XPL quotes only argument 0. USR uses all four and repeats argument 0, and
	 * MessageFormat substitutes the same value at each occurrence. USR also holds two "\n"
	 * separators, so it renders as four lines.
	 */
	public static final String AMBIGUOUS_CHOICE         = "CIMB1016";
	/**
	 * This code has no TYP entry, and none of its texts contains a placeholder, so any arguments
	 * passed are ignored. Its SYS row follows its USR row, unlike the other codes. Order inside
	 * the table has no effect, because the base class loads every row into a map keyed by the full
	 * key string.
	 */
	public static final String NO_CHANGE                = "CIMB1017";
	/**
	 * Three arguments, named in FRM with index 0, 1 and 2. TXT and USR both render them in the
	 * order 0, 2, 1, each wrapped in doubled quotes for literal apostrophes. XPL has no
	 * placeholder. Passing the arguments in a different order swaps the quoted values in both
	 * texts without any error.
	 */
	public static final String VALUE_UPDATE             = "CIMB1018";
	/**
	 * This code has no TYP entry. TXT embeds "\n{0}\n", so argument 0 always stands on a line of
	 * its own between the surrounding text. TXT and XPL both contain further "\n" breaks and
	 * therefore render as several lines.
	 */
	public static final String SIMULATE_BIND            = "CIMB1019";
	/**
	 * FRM names one argument, and TXT, XPL and USR all embed it. USR holds literal ASCII names:
	 * GLOBAL-NAME={0}, the tags ENTRY, ACCESS and INCLUDE, and the methods
	 * CimResourceController.getInstance and CimSupportController.getResourceLocator. Renaming any
	 * of these in code does not update the text. Its "\n- " pieces make each listed item start on
	 * a new line.
	 */
	public static final String NO_LOCATOR               = "CIMB1020";
    /**
     * This code has no TYP entry. TXT takes one argument, and both TXT lines end with "\n", so the
     * formatted text ends in a line break. XPL, SYS and USR use no placeholders.
     */
    public static final String SIMULATE_UNDO_BIND       = "CIMB1021";
    /**
     * Its TYP value is "ACTION", the only TYP in the table other than "ERROR". It takes one
     * argument, servicename. TXT and USR each reference {0} twice, and the formatter puts the same
     * service name in both places. The USR value is a single text joined from many short pieces,
     * with no "\n".
     */
    public static final String REFRESH_COMMIT_FAILED    = "CIMB1022";
	
	/**
	 * The contents of the Resource bundle.
	 */
	static final Object[][] contents = {
	    {  INTERNAL+" TYP","ERROR" },
	    {  INTERNAL+" FRM","0=rc 1=\u4f4d\u7f6e" },
	    {  INTERNAL+" TXT","\u4e00\u822c\u66f4\u65b0\u30b5\u30dd\u30fc\u30c8\u3067\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
	    {  INTERNAL+" XPL","\u30a8\u30e9\u30fc\u72b6\u614b\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002IBM \u30b5\u30dd\u30fc\u30c8\u306e\u305f\u3081\u306e\u60c5\u5831: {1} \u3067\u7406\u7531 {0}" },
	    {  INTERNAL+" SYS","\u6c4e\u7528\u66f4\u65b0\u30b5\u30dd\u30fc\u30c8\u306f\u30a8\u30e9\u30fc\u306e\u8a02\u6b63\u3092\u8a66\u307f\u307e\u3059\u3002\u51e6\u7406\u3092\u7d9a\u884c\u3057\u307e\u3059\u3002" },
	    {  INTERNAL+" USR","\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u3001IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
	    
	    {  INTERNAL_END+" TYP","ERROR" },
	    {  INTERNAL_END+" FRM","0=rc 1=\u4f4d\u7f6e" },
	    {  INTERNAL_END+" TXT","\u4e00\u822c\u66f4\u65b0\u30b5\u30dd\u30fc\u30c8\u3067\u30ea\u30ab\u30d0\u30ea\u30fc\u4e0d\u80fd\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
	    {  INTERNAL_END+" XPL","\u30a8\u30e9\u30fc\u72b6\u614b\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002IBM \u30b5\u30dd\u30fc\u30c8\u306e\u305f\u3081\u306e\u60c5\u5831: {1} \u3067\u7406\u7531 {0}" },
	    {  INTERNAL_END+" SYS","\u73fe\u5728\u306e\u30bf\u30b9\u30af\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
	    {  INTERNAL_END+" USR","\u30bf\u30b9\u30af\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u3001IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },

	    {  PARAMETER_MISSING+" TYP","ERROR" },
	    {  PARAMETER_MISSING+" FRM","0=par" },
	    {  PARAMETER_MISSING+" TXT","\u5fc5\u9808\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc {0} \u304c\u66f4\u65b0\u8981\u6c42\u306b\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093" },
	    {  PARAMETER_MISSING+" XPL","\u66f4\u65b0\u8981\u6c42\u306f\u4e0d\u5b8c\u5168\u3067\u3059\u3002\u6b63\u5e38\u306a\u66f4\u65b0\u51e6\u7406\u306b\u306f\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc {0} \u304c\u5fc5\u9808\u3067\u3059\u3002" },
	    {  PARAMETER_MISSING+" SYS","\u73fe\u5728\u306e\u30bf\u30b9\u30af\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
	    {  PARAMETER_MISSING+" USR","IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"+
	                                                    "\n"+
	                                                    "IBM \u30b5\u30dd\u30fc\u30c8\u306e\u305f\u3081\u306e\u60c5\u5831:"+
	                                                    "\n"+
	                                                    "\u6b63\u3057\u3044\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u306e\u5024\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u307e\u305f\u3001\u3053\u306e\u66f4\u65b0\u8981\u6c42\u306b\u3064\u3044\u3066\u30b9\u30ad\u30fc\u30de\u5b9a\u7fa9\u3082\u8abf\u3079\u3066\u304f\u3060\u3055\u3044\u3002"},

        {  INVALID_PARAMETER+" TYP","ERROR" },
	    {  INVALID_PARAMETER+" FRM","0=par" },
	    {  INVALID_PARAMETER+" TXT","\u66f4\u65b0\u8981\u6c42\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc {0} \u304c\u7121\u52b9\u3067\u3059" },
	    {  INVALID_PARAMETER+" XPL","\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc {0} \u306f\u3053\u306e\u66f4\u65b0\u8981\u6c42\u306b\u306f\u8a8d\u8b58\u3055\u308c\u307e\u305b\u3093\u3002" },
	    {  INVALID_PARAMETER+" SYS","\u73fe\u5728\u306e\u30bf\u30b9\u30af\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
	    {  INVALID_PARAMETER+" USR","IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"+
	                                                    "\n"+
	                                                    "IBM \u30b5\u30dd\u30fc\u30c8\u306e\u305f\u3081\u306e\u60c5\u5831:"+
	                                                    "\n"+
	                                                    "\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u3092\u8abf\u3079\u3066\u304f\u3060\u3055\u3044\u3002\u307e\u305f\u3001\u6709\u52b9\u306a\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u306b\u3064\u3044\u3066\u30b9\u30ad\u30fc\u30de XML \u3082\u8abf\u3079\u3066\u304f\u3060\u3055\u3044\u3002\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u306e\u6587\u5b57\u3067\u306f\u3001\u5927\u6587\u5b57\u5c0f\u6587\u5b57\u304c\u533a\u5225\u3055\u308c\u307e\u3059\u3002"},

	    {  UNEXPECTED_EXCEPTION+" TYP","ERROR" },
	    {  UNEXPECTED_EXCEPTION+" FRM","0=msg 1=\u60c5\u5831" },
	    {  UNEXPECTED_EXCEPTION+" TXT","\u4f8b\u5916 {0} \u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
	    {  UNEXPECTED_EXCEPTION+" XPL","{1}" },
	    {  UNEXPECTED_EXCEPTION+" SYS","\u73fe\u5728\u306e\u30bf\u30b9\u30af\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
	    {  UNEXPECTED_EXCEPTION+" USR","\u30bf\u30b9\u30af\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u3001IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },

	    {  UNEXPECTED_THROWABLE+" TYP","ERROR" },
	    {  UNEXPECTED_THROWABLE+" FRM","0=msg 1=\u60c5\u5831" },
	    {  UNEXPECTED_THROWABLE+" TXT","throwable \u304c\u898b\u3064\u304b\u308a\u307e\u3057\u305f\u3002throwable \u30e1\u30c3\u30bb\u30fc\u30b8\u306f {0} \u3067\u3059\u3002toString={1}" },
	    {  UNEXPECTED_THROWABLE+" XPL","\u30a8\u30e9\u30fc\u72b6\u614b\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
	    {  UNEXPECTED_THROWABLE+" SYS","\u73fe\u5728\u306e\u30bf\u30b9\u30af\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
	    {  UNEXPECTED_THROWABLE+" USR","\u30bf\u30b9\u30af\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u3001IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },

	    {  NULLPOINTER_INPUT+" TYP","ERROR" },
	    {  NULLPOINTER_INPUT+" FRM","0=par" },
	    {  NULLPOINTER_INPUT+" TXT","\u30a4\u30f3\u30bf\u30fc\u30d5\u30a7\u30fc\u30b9\u30fb\u30a8\u30e9\u30fc: \u5165\u529b\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u304c\u30cc\u30eb\u3067\u3059\u3002\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u540d={0}" },
	    {  NULLPOINTER_INPUT+" XPL","\u30a8\u30e9\u30fc\u72b6\u614b\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
	    {  NULLPOINTER_INPUT+" SYS","\u73fe\u5728\u306e\u30bf\u30b9\u30af\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
	    {  NULLPOINTER_INPUT+" USR","\u30bf\u30b9\u30af\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u3001IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },

	    {  CLASSLOAD_FAILURE+" TYP","ERROR" },
	    {  CLASSLOAD_FAILURE+" FRM","0=classname" },
	    {  CLASSLOAD_FAILURE+" TXT","\u30af\u30e9\u30b9 {0} \u3092\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f" },
	    {  CLASSLOAD_FAILURE+" XPL","\u30b9\u30ad\u30fc\u30de\u306b\u5b9a\u7fa9\u3055\u308c\u3066\u3044\u308b\u30af\u30e9\u30b9 {0} \u3092\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093\u3002" },
	    {  CLASSLOAD_FAILURE+" SYS","\u73fe\u5728\u306e\u30bf\u30b9\u30af\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
	    {  CLASSLOAD_FAILURE+" USR","IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"+
	                                                    "\n"+
	                                                    "IBM \u30b5\u30dd\u30fc\u30c8\u306e\u305f\u3081\u306e\u60c5\u5831:"+
	                                                    "\n"+
	                                                    "\u30af\u30e9\u30b9\u306e\u540d\u524d\u304c\u6b63\u3057\u3044\u3053\u3068\u3068\u3001\u305d\u306e\u30af\u30e9\u30b9\u304c\u30af\u30e9\u30b9\u30fb\u30d1\u30b9\u306b\u3042\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},

	    {  CIMNAME_INVALID+" TYP","ERROR" },
	    {  CIMNAME_INVALID+" FRM","0=val" },
	    {  CIMNAME_INVALID+" TXT","\u66f4\u65b0\u8981\u6c42\u3067 CimName \u307e\u305f\u306f RequestedSupportName \u306b\u3088\u308a\u6307\u5b9a\u3055\u308c\u3066\u3044\u308b\u5024 {0} \u304c\u7121\u52b9\u3067\u3059" },
	    {  CIMNAME_INVALID+" XPL","\u66f4\u65b0\u8981\u6c42\u304c\u672a\u5b9a\u7fa9\u306e\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u3092\u30a2\u30c9\u30ec\u30c3\u30b7\u30f3\u30b0\u3057\u3066\u3044\u307e\u3059\u3002" },
	    {  CIMNAME_INVALID+" SYS","\u73fe\u5728\u306e\u30bf\u30b9\u30af\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
	    {  CIMNAME_INVALID+" USR","IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"+
	                                                  "\n"+
	                                                  "IBM \u30b5\u30dd\u30fc\u30c8\u306e\u305f\u3081\u306e\u60c5\u5831:"+
	                                                  "\n"+
	                                                  "\u5404\u66f4\u65b0\u8981\u6c42\u306f\u30b0\u30ed\u30fc\u30d0\u30eb\u540d\u3092\u53c2\u7167\u3057\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"+
	                                                  "\u30b0\u30ed\u30fc\u30d0\u30eb\u540d\u306f\u3001CimName \u306b\u3088\u3063\u3066\u3001\u307e\u305f\u306f "+
	                                                  "CimName \u304c\u7701\u7565\u3055\u308c\u3066\u3044\u308b\u5834\u5408 RequestedSupportName \u306b\u3088\u3063\u3066\u6307\u5b9a\u3055\u308c\u307e\u3059"+
	                                                  "\u3002CimName \u307e\u305f\u306f RequestedSupportName \u304c\u6709\u52b9\u306a\u30b0\u30ed\u30fc\u30d0\u30eb\u540d\u3092\u6307\u5b9a\u3057\u3066"+
	                                                  "\u3044\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002{0} \u304c\u30b9\u30ad\u30fc\u30de\u3067\u30b0"+
	                                                  "\u30ed\u30fc\u30d0\u30eb\u540d\u3068\u3057\u3066\u5b9a\u7fa9\u3055\u308c\u3066\u3044\u308b\u304b\u3069\u3046\u304b\u8abf\u3079\u3066\u304f\u3060"+
	                                                  "\u3055\u3044\u3002\u30ad\u30fc\u30ef\u30fc\u30c9\u3067\u306f\u5927\u6587\u5b57\u5c0f\u6587\u5b57\u304c\u533a\u5225\u3055\u308c\u308b\u3053\u3068\u306b\u6ce8\u610f\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},

	    {  FOLDER_NOT_SUPPORTED+" TYP","ERROR" },
	    {  FOLDER_NOT_SUPPORTED+" FRM","0=classname 1=foldertype" },
	    {  FOLDER_NOT_SUPPORTED+" TXT","\u6c4e\u7528\u30ea\u30be\u30eb\u30d0\u30fc {0} \u306f\u30bf\u30a4\u30d7 {1} \u306e\u5024\u30d5\u30a9\u30eb\u30c0\u30fc\u3092\u30b5\u30dd\u30fc\u30c8\u3057\u3066\u3044\u307e\u305b\u3093" },
	    {  FOLDER_NOT_SUPPORTED+" XPL","\u30a8\u30e9\u30fc\u72b6\u614b\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
	    {  FOLDER_NOT_SUPPORTED+" SYS","\u73fe\u5728\u306e\u30bf\u30b9\u30af\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
	    {  FOLDER_NOT_SUPPORTED+" USR","\u30bf\u30b9\u30af\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"+
	                                                       "\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u3001IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },

	    {  UNKNOWN_FOLDER+" TYP","ERROR" },
	    {  UNKNOWN_FOLDER+" FRM","0=foldertype" },
	    {  UNKNOWN_FOLDER+" TXT","\u4e0d\u660e\u306a\u5024\u30d5\u30a9\u30eb\u30c0\u30fc\u30fb\u30bf\u30a4\u30d7\u304c\u691c\u51fa\u3055\u308c\u307e\u3057\u305f\u3002"+
	                                                 "\u30bf\u30a4\u30d7={0}"},
	    {  UNKNOWN_FOLDER+" XPL","\u30a8\u30e9\u30fc\u72b6\u614b\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
	    {  UNKNOWN_FOLDER+" SYS","\u73fe\u5728\u306e\u30bf\u30b9\u30af\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
	    {  UNKNOWN_FOLDER+" USR","\u30bf\u30b9\u30af\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"+
	                                                 "\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u3001IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },

	    {  INVALID_VALUE+" TYP","ERROR" },
	    {  INVALID_VALUE+" FRM","0=val 1=par 2=msg" },
	    {  INVALID_VALUE+" TXT","\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc ''{1}'' \u306e\u5024 ''{0}'' \u304c\u7121\u52b9\u3067\u3059" },
	    {  INVALID_VALUE+" XPL","\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc ''{1}'' \u306e\u30c7\u30fc\u30bf\u578b\u306f\u5024 ''{0}'' \u3092\u8a31\u53ef\u3057\u3066\u3044\u307e\u305b\u3093\u3002\u30aa\u30ea\u30b8\u30ca\u30eb\u30fb\u30a8\u30e9\u30fc\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8: {2}" },
	    {  INVALID_VALUE+" SYS","\u73fe\u5728\u306e\u30bf\u30b9\u30af\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
	    {  INVALID_VALUE+" USR","IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"+
	                                             "\n"+
	                                             "IBM \u30b5\u30dd\u30fc\u30c8\u306e\u305f\u3081\u306e\u60c5\u5831:"+
	                                             "\n"+
	                                             "\u5024\u304c\u4ed5\u69d8\u3092\u6e80\u305f\u3057\u3066\u3044\u308b\u304b\u3069\u3046\u304b\u8abf\u3079\u3066\u304f\u3060\u3055\u3044\u3002\u307e\u305f\u3001\u3053\u306e\u5024\u306e\u30bf\u30a4\u30d7\u306b\u5bfe\u3059\u308b\u30b9\u30ad\u30fc\u30de\u5b9a\u7fa9\u304c\u6b63\u3057\u3044\u304b\u3069\u3046\u304b\u3082\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},

	    {  LOG_VALUEFOLDER+" FRM","0=\u30d5\u30a9\u30eb\u30c0\u30fc" },
	    {  LOG_VALUEFOLDER+" TXT","\u5024\u30d5\u30a9\u30eb\u30c0\u30fc\u306b\u306f\u6b21\u306e\u30b3\u30f3\u30c6\u30f3\u30c4\u304c\u3042\u308a\u307e\u3059: {0}" },
	    {  LOG_VALUEFOLDER+" XPL","\u73fe\u5728\u306e\u5024\u30d5\u30a9\u30eb\u30c0\u30fc\u306f\u60c5\u5831\u3068\u3057\u3066\u30ed\u30b0\u306b\u8a18\u9332\u3055\u308c\u307e\u3059\u3002" },
	    {  LOG_VALUEFOLDER+" SYS","\u30b7\u30b9\u30c6\u30e0\u51e6\u7f6e\u306f\u3001\u3053\u306e\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u524d\u5f8c\u306b\u30ed\u30b0\u306b\u8a18\u9332\u3055\u308c\u308b\u30e1\u30c3\u30bb\u30fc\u30b8\u306b\u4f9d\u5b58\u3057\u307e\u3059\u3002" },
	    {  LOG_VALUEFOLDER+" USR","IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"+
	                                               "\n"+
	                                               "IBM \u30b5\u30dd\u30fc\u30c8\u306e\u305f\u3081\u306e\u60c5\u5831:"+
	                                               "\n"+
	                                               "\u5024\u304c\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u3067\u66f4\u65b0\u3057\u305f\u3044\u5024\u3067\u3042\u308b\u304b\u3069\u3046\u304b\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},

	    {  PARAMETER_MANDATORY+" TYP","ERROR" },
	    {  PARAMETER_MANDATORY+" FRM","0=par" },
	    {  PARAMETER_MANDATORY+" TXT","\u5fc5\u9808\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc {0} \u304c\u3042\u308a\u307e\u305b\u3093" },
	    {  PARAMETER_MANDATORY+" XPL","\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u306e\u5024\u304c\u4e0d\u5b8c\u5168\u3067\u3059\u3002"+
	                                                      "\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc {0} \u304c\u5fc5\u9808\u3067\u3059\u3002" },
	    {  PARAMETER_MANDATORY+" SYS","\u73fe\u5728\u306e\u30bf\u30b9\u30af\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
	    {  PARAMETER_MANDATORY+" USR","IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"+
	                                                      "\n"+
	                                                      "IBM \u30b5\u30dd\u30fc\u30c8\u306e\u305f\u3081\u306e\u60c5\u5831:"+
	                                                      "\n"+
	                                                      "\u3053\u306e\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u306b\u3064\u3044\u3066\u30b9\u30ad\u30fc\u30de\u5b9a\u7fa9\u3092\u8abf\u3079\u3066\u304f\u3060\u3055\u3044\u3002"},


	    {  CLASSCAST_FAILURE+" TYP","ERROR" },
	    {  CLASSCAST_FAILURE+" FRM","0=\u30aa\u30d6\u30b8\u30a7\u30af\u30c8 1=class1 2=class2" },
	    {  CLASSCAST_FAILURE+" TXT","\u30aa\u30d6\u30b8\u30a7\u30af\u30c8 {0} \u3092"+
	                                                    "\u30af\u30e9\u30b9 {1} \u304b\u3089\u30af\u30e9\u30b9 {2} \u306b\u30ad\u30e3\u30b9\u30c8\u3059\u308b\u3053"+
	                                                    "\u3068\u304c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f" },
	    {  CLASSCAST_FAILURE+" XPL","\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u30fb\u30af\u30e9\u30b9\u306f {1} \u3067\u3059\u3002"+
	                                                    "\u30af\u30e9\u30b9 {2} \u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u5fc5\u8981\u3067\u3059\u3002" },
	    {  CLASSCAST_FAILURE+" SYS","\u73fe\u5728\u306e\u30bf\u30b9\u30af\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
	    {  CLASSCAST_FAILURE+" USR","IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"+
	                                                    "\n"+
	                                                    "IBM \u30b5\u30dd\u30fc\u30c8\u306e\u305f\u3081\u306e\u60c5\u5831:"+
	                                                    "\n"+
	                                                    "{0} \u304c\u30af\u30e9\u30b9 {2} \u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3067\u3042\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},

	    {  INVALID_INDEX+" TYP","ERROR" },
	    {  INVALID_INDEX+" FRM","0=par 1=level1 2=level2" },
	    {  INVALID_INDEX+" TXT","\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc {0} \u306b\u306f\u3001"+
	                                                "\u5fc5\u8981\u6570\u306e\u7d22\u5f15\u304c\u3042\u308a\u307e\u305b\u3093" },
	    {  INVALID_INDEX+" XPL","\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc {0} \u306e\u7d22\u5f15\u306e\u6570\u306f {2} \u3067\u3059\u304c\u3001"+
	                                                "{1} \u304c\u5fc5\u8981\u3067\u3059\u3002" },
	    {  INVALID_INDEX+" SYS","\u73fe\u5728\u306e\u30bf\u30b9\u30af\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
	    {  INVALID_INDEX+" USR","IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"+
	                                                    "\n"+
	                                                    "IBM \u30b5\u30dd\u30fc\u30c8\u306e\u305f\u3081\u306e\u60c5\u5831:"+
	                                                    "\n"+
	                                                    "\u66f4\u65b0\u8981\u6c42\u3067\u306e\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc {0} \u306e\u7d22\u5f15\u3092\u8abf\u3079\u3066\u304f\u3060\u3055\u3044\u3002"},

	    {  AMBIGUOUS_CHOICE+" TYP","ERROR" },
	    {  AMBIGUOUS_CHOICE+" FRM","0=par 1=\u9078\u629e 2=entry1 3=entry2" },
	    {  AMBIGUOUS_CHOICE+" TXT","\u6392\u4ed6\u7684\u306a\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u304c\u66f4\u65b0\u8981\u6c42\u3067\u6307\u5b9a\u3055\u308c\u307e\u3057\u305f" },
	    {  AMBIGUOUS_CHOICE+" XPL","\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc ''{0}'' \u306b\u5bfe\u3057\u3066\u6392\u4ed6\u7684\u306a\u30d1\u30e9\u30e1"+
	                                                   "\u30fc\u30bf\u30fc\u304c\u5c11\u306a\u304f\u3068\u3082 1 \u3064\u540c\u3058\u66f4\u65b0\u8981\u6c42\u3067\u6307\u5b9a\u3055\u308c\u307e\u3057"+
	                                                   "\u305f\u3002" },
	    {  AMBIGUOUS_CHOICE+" SYS","\u73fe\u5728\u306e\u30bf\u30b9\u30af\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
	    {  AMBIGUOUS_CHOICE+" USR","IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"+
	                                                   "\n"+
	                                                   "IBM \u30b5\u30dd\u30fc\u30c8\u306e\u305f\u3081\u306e\u60c5\u5831:"+
	                                                   "\n"+
	                                                   "\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc ''{0}'' \u3092\u7701\u7565\u3059\u308b\u304b\u3001''{0}'' \u306b\u6392\u4ed6\u7684\u306a\u3059\u3079\u3066\u306e\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u3092"+
	                                                   "\u7701\u7565\u3057\u3066\u304f\u3060\u3055\u3044\u3002"+
	                                                   "\n"+
	                                                   "\u30b9\u30ad\u30fc\u30de XML \u306e\u9078\u629e\u9805\u76ee ''{1}'' \u3068\u30b5\u30d6\u30a8\u30f3\u30c8\u30ea\u30fc ''{2}'' \u304a\u3088\u3073 ''{3}'' \u3082\u8abf\u3079\u3066\u304f\u3060\u3055\u3044\u3002"},

	    {  NO_CHANGE+" FRM","" },
        {  NO_CHANGE+" TXT","\u3053\u306e\u8981\u6c42\u306f\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u306b\u5909\u66f4\u304c\u306a\u3044\u3053\u3068\u3092\u6697\u793a\u3057\u3066\u3044\u307e\u3059" },
        {  NO_CHANGE+" XPL","\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u5185\u306e\u8a2d\u5b9a\u306f\u8981\u6c42\u306b\u3088\u3063\u3066\u3059\u3067\u306b\u5fc5\u9808\u306e\u8a2d\u5b9a\u3067\u3059\u3002"+
                                                   "\u5909\u66f4\u306f\u7981\u6b62\u3055\u308c\u3066\u3044\u307e\u3059\u3002"},
        {  NO_CHANGE+" USR","\u306a\u3057\u3002"},
	    {  NO_CHANGE+" SYS","\u30a2\u30af\u30c6\u30a3\u30d6\u30fb\u30bf\u30b9\u30af\u306f\u51e6\u7406\u3092\u7d99\u7d9a\u3057\u307e\u3059\u3002"},

	    {  VALUE_UPDATE+" TYP","ERROR" },
	    {  VALUE_UPDATE+" FRM","0=\u30ea\u30bd\u30fc\u30b9 1=\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc 2=\u5024" },
	    {  VALUE_UPDATE+" TXT","\u69cb\u6210\u30ea\u30bd\u30fc\u30b9 ''{0}'' \u304b\u3089\u5024 ''{2}'' \u3092\u6301\u3064\u30d1"+
	                                               "\u30e9\u30e1\u30fc\u30bf\u30fc ''{1}'' \u3092\u8aad\u307f\u53d6\u3063\u3066\u3044\u308b\u3068\u304d\u306b"+
	                                               "\u3001\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f" },
	    {  VALUE_UPDATE+" XPL","\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u304b\u3089\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u3092\u6b63\u3057"+
	                                               "\u304f\u8aad\u307f\u53d6\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
	    {  VALUE_UPDATE+" SYS","\u73fe\u5728\u306e\u30bf\u30b9\u30af\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002"},
	    {  VALUE_UPDATE+" USR","\u69cb\u6210\u30ea\u30bd\u30fc\u30b9 ''{0}'' \u5185\u306e ''{2}'' \u304c\u30d1\u30e9\u30e1"+
	                                               "\u30fc\u30bf\u30fc ''{1}'' \u306b\u6709\u52b9\u306a\u5024\u3067\u3042\u308b\u304b\u3069\u3046\u304b\u78ba\u8a8d"+
	                                               "\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},

        {SIMULATE_BIND+" FRM","0=\u30ea\u30bd\u30fc\u30b9"},
        {SIMULATE_BIND+" TXT","\u300c\u66f4\u65b0\u306e\u5b9f\u884c\u300d\u304c\u30b7\u30df\u30e5\u30ec\u30fc\u30c8\u3055\u308c\u307e\u3057\u305f\u3002\n"+
                                                  "\u30b7\u30df\u30e5\u30ec\u30fc\u30b7\u30e7\u30f3\u306f\u3001\u30a2\u30af\u30c6\u30a3\u30d6\u3067\u306a\u3044\u69cb\u6210\u30ea\u30bd\u30fc\u30b9"+
                                                  "\n{0}\n \u304c\u3001(\u4e0a\u306e\u30ed\u30b0\u306b\u898b\u3064\u304b\u3063\u305f)\u300c\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u300d\u30d5\u30a3\u30fc"+
                                                  "\u30eb\u30c9\u306b\u6307\u5b9a\u3055\u308c\u3066\u3044\u308b\u5024\u3067\u66f4\u65b0\u3055\u308c\u308b\u3053\u3068\u3092\u793a\u3057"+
                                                  "\u3066\u3044\u307e\u3059\u3002\n"},
        {SIMULATE_BIND+" XPL","\u3053\u306e\u30e1\u30c3\u30bb\u30fc\u30b8\u306f\u3001\u30b7\u30df\u30e5\u30ec\u30fc\u30b7"+
                                              "\u30e7\u30f3\u30fb\u30e2\u30fc\u30c9\u304c\u30aa\u30d5\u306e\u72b6\u614b\u3067\u300c\u66f4\u65b0\u306e\u5b9f"+
                                              "\u884c\u300d\u304c\u884c\u308f\u308c\u305f\u5834\u5408\u3001\u3069\u306e\u30ea\u30bd\u30fc\u30b9\u304c\u66f4\u65b0"+
                                              "\u3055\u308c\u308b\u304b\u3092\u793a\u3057\u307e\u3059\u3002\u300c\u66f4\u65b0\u306e\u5b9f\u884c\u300d\u306e\u9593"+
                                              "\u306e\u5909\u66f4\u306f\u3001\u30ea\u30bd\u30fc\u30b9\u306e\u975e\u30a2\u30af\u30c6\u30a3\u30d6\u4f5c\u696d\u7528"+
                                              "\u30b3\u30d4\u30fc\u306b\u5bfe\u3057\u3066\u306e\u307f\u5b9f\u884c\u3055\u308c\u307e\u3059\u3002\n"+
                                              "\u975e\u30b7\u30df\u30e5\u30ec\u30fc\u30c8\u30fb\u30e2\u30fc\u30c9\u3067\u300c\u66f4\u65b0\u300d"+
                                              "\u3092\u5b9f\u884c\u3057\u305f\u5f8c\u3001\u4e0a\u3067\u8ff0\u3079\u305f\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u3092"+
                                              "\u53c2\u7167\u3057\u3001\u300c\u30b3\u30df\u30c3\u30c8\u300d\u30b9\u30c6\u30c3\u30d7\u3067\u3069\u306e\u5909\u66f4"+
                                              "\u304c\u30a2\u30af\u30c6\u30a3\u30d6\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u306b\u884c\u308f\u308c\u308b\u304b\u3092\u8abf"+
                                              "\u3079\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u3059\u3002\n\u300c\u30b3\u30df\u30c3\u30c8\u306e\u30b7\u30df"+
                                              "\u30e5\u30ec\u30fc\u30c8\u300d\u306b\u9032\u307f\u3001\u3069\u306e\u30a2\u30af\u30c6\u30a3\u30d6\u30fb\u30ea\u30bd"+
                                              "\u30fc\u30b9\u304c\u30b3\u30df\u30c3\u30c8\u4e2d\u306b\u66f4\u65b0\u3055\u308c\u308b\u304b\u3092\u8abf\u3079"+
                                              "\u3066\u304f\u3060\u3055\u3044\u3002"},
        {SIMULATE_BIND+" SYS","\u51e6\u7406\u3092\u7d9a\u884c\u3057\u307e\u3059\u3002"},
        {SIMULATE_BIND+" USR","\u306a\u3057\u3002"},

	    {  NO_LOCATOR+" TYP","ERROR" },
	    {  NO_LOCATOR+" FRM","0=\u540d\u524d" },
	    {  NO_LOCATOR+" TXT","\u30b0\u30ed\u30fc\u30d0\u30eb\u540d={0} \u306e\u30ea\u30bd\u30fc\u30b9\u30fb\u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30fc\u304c\u898b\u3064\u304b\u308a\u307e\u305b"+
	                                             "\u3093\u3067\u3057\u305f\u3002" },
	    {  NO_LOCATOR+" XPL","\u30b5\u30dd\u30fc\u30c8\u306f\u30b0\u30ed\u30fc\u30d0\u30eb\u540d={0} \u7528\u306e\u30ea\u30bd\u30fc\u30b9\u3092"+
	                                             "\u898b\u3064\u3051\u3088\u3046\u3068\u3057\u307e\u3059\u3002\u3053\u308c\u306f\u4e0d\u53ef\u80fd\u3067\u3059\u3002"},
	    {  NO_LOCATOR+" SYS","\u51e6\u7406\u306f\u505c\u6b62\u3057\u307e\u3059\u3002"},
	    {  NO_LOCATOR+" USR","IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"+
	                                             "\n"+
	                                             "IBM \u30b5\u30dd\u30fc\u30c8\u306e\u305f\u3081\u306e\u60c5\u5831:"+
	                                             "\n"+
	                                             "GLOBAL-NAME={0} \u304c\u3042\u308b ENTRY \u30bf\u30b0\u3092\u30b9\u30ad\u30fc\u30de XML \u3067\u8abf\u3079\u3066\u304f\u3060\u3055\u3044\u3002"+
	                                             "\u8003\u3048\u3089\u308c\u308b\u7406\u7531: \n- ACCESS \u30bf\u30b0\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u306a\u3044"+
	                                             "\n- \u6307\u5b9a\u3055\u308c\u305f ACCESS \u30bf\u30b0\u306b INCLUDE \u30bf\u30b0\u304c\u306a\u3044"+
	                                             "\n- INCLUDE \u30bf\u30b0\u3067\u53c2\u7167\u3055\u308c\u308b\u30b9\u30ad\u30fc\u30de XML \u3092\u30ed\u30fc\u30c9\u3067\u304d\u306a\u304b\u3063\u305f"+
                                                 "\n\u30c8\u30ec\u30fc\u30b9\u30fb\u30ec\u30d9\u30eb\u304c 2 \u3092\u8d85\u3048\u308b\u8a73\u7d30\u30c8\u30ec\u30fc\u30b9\u60c5"+
                                                 "\u5831\u304c\u4f7f\u7528\u3067\u304d\u307e\u3059\u3002\u30c8\u30ec\u30fc\u30b9\u30fb\u30ec\u30d9\u30eb=3 \u304c"+
                                                 "\u63a8\u5968\u3055\u308c\u307e\u3059\u3002\n\u30c8\u30ec\u30fc\u30b9\u30fb\u30d5\u30a1\u30a4\u30eb\u3067\u3001"+
                                                 "CimResourceController.getInstance \u307e\u305f\u306f"+
                                                 " CimSupportController.getResourceLocator \u3092\u691c\u7d22\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},

        {  SIMULATE_UNDO_BIND+" FRM","0=\u30ea\u30bd\u30fc\u30b9"},
        {  SIMULATE_UNDO_BIND+" TXT","\u300c\u66f4\u65b0\u306e\u53d6\u308a\u6d88\u3057\u300d\u304c\u30b7\u30df\u30e5\u30ec\u30fc\u30c8\u3055\u308c\u307e\u3057\u305f\u3002\n"+
                                                    "\u30a2\u30af\u30c6\u30a3\u30d6\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u3078\u306e\u5909\u66f4\u304c {0} \u306b\u8981\u7d04"+
                                                    "\u3055\u308c\u3066\u3044\u307e\u3059\u3002\n"},
        {  SIMULATE_UNDO_BIND+" XPL","\u3053\u306e\u30e1\u30c3\u30bb\u30fc\u30b8\u306f\u3001\u30b7\u30df\u30e5\u30ec"+
                                                    "\u30fc\u30b7\u30e7\u30f3\u30fb\u30e2\u30fc\u30c9\u304c\u30aa\u30d5\u306e\u72b6\u614b\u3067"+
                                                    "\u300c\u66f4\u65b0\u306e\u53d6\u308a\u6d88\u3057\u300d\u304c\u884c\u308f\u308c\u305f\u5834\u5408\u3001"+
                                                    "\u30a2\u30af\u30c6\u30a3\u30d6\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u306b\u5bfe\u3059\u308b\u3069\u306e\u5909\u66f4"+
                                                    "\u304c\u53d6\u308a\u6d88\u3055\u308c\u308b\u304b\u3092\u793a\u3057\u307e\u3059\u3002"},
        {  SIMULATE_UNDO_BIND+" SYS","\u51e6\u7406\u3092\u7d9a\u884c\u3057\u307e\u3059\u3002"},
        {  SIMULATE_UNDO_BIND+" USR","\u306a\u3057\u3002"},
        
        {  REFRESH_COMMIT_FAILED+" TYP","ACTION"},
        {  REFRESH_COMMIT_FAILED+" FRM","0=servicename"},
        {  REFRESH_COMMIT_FAILED+" TXT","\u30b5\u30fc\u30d3\u30b9 {0} \u306e\u7ba1\u7406"+
                                                             "\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u30fc\u306e\u30ea\u30d5\u30ec\u30c3\u30b7"+
                                                             "\u30e5\u306f\u5b8c\u4e86\u3057\u307e\u305b\u3093\u3067\u3057\u305f\u3002"+
                                                             "\u3082\u3046\u4e00\u5ea6\u3001\u30b5\u30fc\u30d3\u30b9 {0} \u306e\u7ba1\u7406\u30c7\u30a3"+
                                                             "\u30ec\u30af\u30c8\u30ea\u30fc\u3092\u30ea\u30d5\u30ec\u30c3\u30b7\u30e5\u3059\u308b"+
                                                             "\u3088\u3046\u304a\u52e7\u3081\u3057\u307e\u3059\u3002"},
        {  REFRESH_COMMIT_FAILED+" XPL","\u7ba1\u7406\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u30fc\u306e\u30ea\u30d5"+
                                                            "\u30ec\u30c3\u30b7\u30e5\u30fb\u30c7\u30fc\u30bf\u304c\u672a\u5b8c\u4e86\u3067\u3042"+
                                                            "\u308b\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u3002"},
        {  REFRESH_COMMIT_FAILED+" SYS","\u51e6\u7406\u3092\u7d9a\u884c\u3057\u307e\u3059\u3002"},
        {  REFRESH_COMMIT_FAILED+" USR","\u524d\u306e\u30e1\u30c3\u30bb\u30fc\u30b8 (\u3042"+
                                                            "\u308b\u5834\u5408) \u3067\u3001\u30ea\u30d5\u30ec"+
                                                            "\u30c3\u30b7\u30e5\u304c\u672a\u5b8c\u4e86\u3067\u3042"+
                                                            "\u308b\u7406\u7531\u3092\u8abf\u3079\u3066\u304f\u3060\u3055\u3044\u3002"+
                                                            "\u6b20\u843d\u3057\u3066\u3044\u308b\u30b0\u30ed\u30fc"+
                                                            "\u30d0\u30eb\u540d\u304c\u3001{0} \u307e\u305f\u306f\u4ed6"+
                                                            "\u306e\u30b5\u30fc\u30d3\u30b9\u306e\u51e6\u7406\u3092\u3055"+
                                                            "\u3089\u306b\u884c\u3046\u4e0a\u3067\u91cd\u8981\u3067"+
                                                            "\u3042\u308b\u304b\u3069\u3046\u304b\u8abf\u3079\u3066"+
                                                            "\u304f\u3060\u3055\u3044\u3002\u307e\u305f\u3001\u305d\u306e"+
                                                            "\u51e6\u7406\u304c\u5b8c\u4e86\u3057\u305f\u304b\u3069\u3046"+
                                                            "\u304b\u660e\u767d\u306b\u5206\u304b\u3089\u306a\u3044\u5834\u5408\u3001"+
                                                            "\u5171\u901a\u30a8\u30ea\u30a2\u3082\u8abf\u3079\u3066\u304f\u3060\u3055\u3044\u3002"+
                                                            "\u30b5\u30fc\u30d3\u30b9 {0} \u306e\u7ba1\u7406\u30c7\u30a3\u30ec\u30af\u30c8\u30ea"+
                                                            "\u30fc\u3092\u30ea\u30d5\u30ec\u30c3\u30b7\u30e5\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
	};

	/**
	 * ListResourceBundle calls this the first time it needs a key and copies each row into its own
	 * lookup map. A later row with a duplicate key would replace an earlier one. A null key or
	 * value makes that load throw NullPointerException. Every row must have at least two elements,
	 * because index 0 is read as the String key and index 1 as the value.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the one static array itself rather than a new one, so every instance of this
		// class reads the same rows. The field is package-private as well, so classes in
		// com.ibm.cim.nls can reach it directly.
		return contents;
	}
}
