/*
 * Supplies message resources for the ja locale as a java.util.ListResourceBundle, pairing string
 * constants that hold message codes with one static table of key/value rows. Each code owns a
 * block of rows whose keys are the code, a single space and a suffix (TYP, FRM, TXT, XPL, SYS or
 * USR), so a caller joins a constant with a suffix to fetch one part of a message.
 * ListResourceBundle calls getContents to load the table, and a key lookup then returns the stored
 * string or throws MissingResourceException when the key is absent. The {n} placeholders and
 * doubled apostrophes in the texts follow java.text.MessageFormat pattern syntax and are filled in
 * by whoever formats them.
 */
package com.ibm.cim.nls;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle matches the _ja suffix of this class name to a Japanese locale when it
 * resolves a base name ending in CimParserAccessMessages, and it searches any parent bundle it
 * assigned for keys this table lacks. The class keeps no instance state, and every instance reads
 * the same static contents table, so creating several instances changes nothing about lookups.
 */
public class CimParserAccessMessages_ja extends ListResourceBundle {

  /**
   * Prefix of the CIMB1600 rows; for example, PARSE_INVOCATION_ERROR + " TXT" gives the key
   * "CIMB1600 TXT". The separator must be exactly one space, because "CIMB1600TXT" is not in the
   * table and its lookup throws MissingResourceException. The FRM row lists four arguments,
   * indexes 0 to 3, and TXT places them in the order {0}, {2}, {3}, {1}, so the caller's array is
   * ordered by index and not by where each value appears in the text.
   */
  public static final String PARSE_INVOCATION_ERROR = "CIMB1600";
  /**
   * Prefix of the CIMB1601 rows. As in CIMB1600, FRM lists four arguments at indexes 0 to 3 and
   * TXT uses them in the order {0}, {2}, {3}, {1}, with the message argument at index 1 set on its
   * own line near the end. The XPL, SYS and USR rows of this block hold no placeholders, so they
   * read the same whether or not they are formatted.
   */
  public static final String PARSE_CLASSLOAD_ERROR = "CIMB1601";
  /**
   * Prefix of the CIMB1602 rows. FRM lists only three arguments (nodetype, a message and
   * errortype), and TXT uses {0}, {2}, {1}. Under MessageFormat, passing a fourth argument does no
   * harm because unused arguments are ignored, but passing only two leaves the text "{2}" in the
   * output.
   */
  public static final String PARSE_CLASSLOAD_SEVERE_ERROR = "CIMB1602";
  /**
   * Prefix of the CIMB1603 rows, with FRM arguments 0=nodetype, 1=parentnode, 2=message and
   * 3=errortype. Here the message is index 2, not index 1 as in CIMB1600 to CIMB1602, so arrays
   * built for those codes cannot be reused. TXT wraps {1} and {0} in doubled apostrophes, which
   * MessageFormat renders as one apostrophe each: parentnode "root" appears as 'root'.
   */
  public static final String PARSE_CREATENODE_ERROR = "CIMB1603";
  /**
   * Prefix of the CIMB1604 rows, which take one argument, 0=parserclass. In TXT that argument sits
   * between doubled apostrophes, so a formatted class name such as a.B is printed as 'a.B'. If TXT
   * is read without formatting, the two apostrophes and the literal {0} show as stored. The other
   * rows of this block have no placeholders.
   */
  public static final String PARSE_NODEFACTORY_ERROR = "CIMB1604";
  /**
   * Prefix of the CIMB1605 rows. FRM lists four arguments, with 0=classname and 3=resource info,
   * and TXT uses them in the order {0}, {2}, {3}, {1}, which is the same layout as CIMB1600. A
   * caller can therefore build the same kind of argument array for both codes. XPL, SYS and USR in
   * this block carry no placeholders.
   */
  public static final String PARSE_UPDATE_ERROR = "CIMB1605";
  /**
   * Prefix of the CIMB1606 rows, with two arguments: 0 is a class and 1=resource info. TXT uses
   * only {1}, while {0} appears only in XPL, wrapped in doubled apostrophes. Showing the class
   * name therefore means formatting XPL with the same argument array as TXT. Otherwise the literal
   * "''{0}''" text is shown.
   */
  public static final String PARSE_WRITER_ERROR = "CIMB1606";
  /**
   * Prefix of the CIMB1607 rows, whose FRM lists five arguments, indexes 0 to 4, including
   * 3=resourcetext. TXT uses {2}, {4}, {1}, {3} and never {0}, which appears only in XPL inside
   * doubled apostrophes. Unlike the other TXT rows, this one ends with a newline, so any text
   * appended after the formatted result begins on a new line.
   */
  public static final String PARSE_VALIDATE_ERROR = "CIMB1607";
  /**
   * Prefix of the CIMB1610 rows. This block has no FRM row and no placeholder in any of its texts.
   * A lookup of "CIMB1610 FRM" throws MissingResourceException unless a parent bundle defines that
   * key, so code that reads FRM must not assume every code has one.
   */
  public static final String NODE_MSGERROR = "CIMB1610";
  /**
   * Prefix of the CIMB1611 rows, another block with no FRM row and no placeholders, so its TXT can
   * be shown without any arguments. Its SYS text differs from the CIMB1610 SYS text, so the two
   * blocks cannot be assumed to share row values even where their structure matches.
   */
  public static final String NODE_TRACEERROR = "CIMB1611";
  /**
   * Prefix of the CIMB1612 rows, the third block in sequence without an FRM row. Apart from
   * CIMB1610 and CIMB1611 it is the only such block, and every other block in the table has one.
   * Its five rows hold plain text with no {n} placeholders.
   */
  public static final String NODE_IMPOSSIBLECODE = "CIMB1612";
  /**
   * Prefix of the CIMB1613 rows, with FRM arguments 0=childnode and 1=parentnode. TXT has no
   * placeholders, and both arguments are used only in XPL, where {1} comes before {0}. The
   * arguments therefore matter only to whoever formats the XPL row.
   */
  public static final String NODE_INVALIDNODE = "CIMB1613";
  /**
   * Prefix of the CIMB1614 rows, with two arguments: 0=parentnode and a node at index 1. As in
   * CIMB1613, TXT is plain and XPL uses the arguments, here in the order {0} then {1}. If only TXT
   * is formatted, the arguments are silently unused.
   */
  public static final String NODE_INVALIDTEMPLATE = "CIMB1614";
  /**
   * Prefix of the CIMB1615 rows. The block takes one argument, a node, which TXT places once as
   * {0}. Its XPL row holds exactly the same string as the XPL rows of CIMB1616 and CIMB1617, but
   * each is a separate key, so editing one leaves the other two unchanged.
   */
  public static final String NODE_VALUECHOICEERROR = "CIMB1615";
  /**
   * Prefix of the CIMB1616 rows, with one argument, a node, at {0} in TXT. The SYS and USR rows
   * share their text with the neighbouring node blocks. Each row is still looked up only by its
   * own key, such as "CIMB1616 SYS".
   */
  public static final String NODE_NOCHOICEMATCH = "CIMB1616";
  /**
   * Prefix of the CIMB1617 rows, with a single node argument used at {0} in TXT. This is the last
   * of the three consecutive blocks, CIMB1615 to CIMB1617, whose FRM rows each name one node
   * argument and whose XPL rows are identical.
   */
  public static final String NODE_MULTIINST = "CIMB1617";
  /**
   * Prefix of the CIMB1618 rows, with two arguments: a node at index 0 and a value at index 1. TXT
   * uses {0} before {1}. For node "n" and value "v", the formatted TXT holds n first and v second.
   */
  public static final String NODE_SETVALUE = "CIMB1618";
  /**
   * Prefix of the CIMB1620 rows. The codes jump from CIMB1618 to CIMB1620, and no rows exist for
   * CIMB1619. The one argument, a node name, is placed at the end of TXT after ": ", so the name
   * "x" ends the text as ": x". The second literal of XPL begins with a space, and that space is
   * part of the stored value.
   */
  public static final String FACTORY_NOCHOICE = "CIMB1620";
  /**
   * Prefix of the CIMB1621 rows, with one argument, a node type, appended after ": " at the end of
   * TXT. Its XPL is built from two concatenated literals, and unlike CIMB1620 there is no space
   * between them.
   */
  public static final String FACTORY_NOINDEX = "CIMB1621";
  /**
   * Prefix of the CIMB1622 rows, with three arguments: a node name at 0, a node type at 1 and a
   * parent node at 2. TXT places {2} first, then {0} and {1}. With the array {"a", "t", "p"}, p
   * appears before a and t in the formatted text.
   */
  public static final String FACTORY_NOPATH = "CIMB1622";
  /**
   * Prefix of the CIMB1623 rows, with one argument, 0=resourcename, used at {0} in TXT. The XPL
   * row is built from three concatenated literals and has no placeholder, so the resource name is
   * available only through the formatted TXT.
   */
  public static final String SCHEMA_ERROR = "CIMB1623";
  /**
   * Prefix of the CIMB1624 rows, with arguments 0=resourcename and 1=parsername. TXT uses {0} and
   * {1}, and XPL uses {1} again. Formatting both rows with the same two-element array shows the
   * parser name in each.
   */
  public static final String INVALID_PARSER_NAME = "CIMB1624";
  /**
   * Prefix of the CIMB1625 rows, with one argument named par in FRM. TXT ends with "={0}", so the
   * argument value follows an equals sign at the very end. For example, "input" yields text ending
   * in "=input". SYS and USR here differ from those of the earlier blocks.
   */
  public static final String NULLPOINTER_INPUT = "CIMB1625";
  /**
   * Prefix of the CIMB1626 rows, with a single node argument at {0} in TXT. The XPL text contains
   * a literal " / " between two words, which is plain text and needs no escaping under
   * MessageFormat, because only apostrophes and braces are special.
   */
  public static final String REGENERATE_SUBNODE_MISSING = "CIMB1626";
  /**
   * Prefix of the CIMB1627 rows, the last block in the table, with one node argument at {0} in
   * TXT. Its XPL, SYS and USR rows hold the same strings as those of CIMB1626, but each is still
   * stored under its own key.
   */
  public static final String REGENERATE_NODE_MISSING = "CIMB1627";

  /**
   * Returns the contents of this <code>ListResourceBundle</code>.
   * 
   * @return the contents of this <code>ListResourceBundle</code>.
   */
  public Object[][] getContents() {
    // Returns the static array itself, not a copy, so every instance shares the same rows.
    // ListResourceBundle reads this array the first time it needs a key and copies each row into
    // its own key-to-value map. During that load, a key that is not a String throws
    // ClassCastException, and a null key or value throws NullPointerException. When a key is
    // repeated, the later row wins.
    return contents;
  }

  // the contents
  static final Object[][] contents = {
                                                                             // start of msg CIMB1600
      { "CIMB1600 TYP", "ERROR" },
      {
          "CIMB1600 FRM",
          "0=parserclass 1=\u30e1\u30c3\u30bb\u30fc\u30b8 2=\u30bf\u30a4\u30d7 3=resource info" },
      {
          "CIMB1600 TXT",
          "{0} \u3092\u4f7f\u7528\u3057\u3066\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u3092\u69cb\u6587\u89e3\u6790\u4e2d\u306b\u554f\u984c\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\n"
              +
              "\u30a8\u30e9\u30fc\u30fb\u30bf\u30a4\u30d7={2}\n"
              +
              "\u30ea\u30bd\u30fc\u30b9\u60c5\u5831={3}\n"
              +
              "\u30a8\u30e9\u30fc\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u59cb\u307e\u308a:\n{1}\n\u30a8\u30e9\u30fc\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u7d42\u308f\u308a" },
      {
          "CIMB1600 XPL",
          "\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u3092\u69cb\u6587\u89e3\u6790\u4e2d\u306b\u554f\u984c\u304c\u898b\u3064\u304b\u308a\u307e\u3057\u305f\u3002"
              + "\u539f\u56e0\u3068\u3057\u3066\u3001\u69cb\u6587\u30a8\u30e9\u30fc\u3068\u30ea\u30bd\u30fc\u30b9\u30fb\u30a2\u30af\u30bb\u30b9\u554f\u984c\u0020"
              + "(\u30d5\u30a1\u30a4\u30eb\u304c\u898b\u3064\u304b\u3089\u306a\u3044\u3001\u30a2\u30af\u30bb\u30b9\u6a29\u9650\u304c\u4e0d\u5341\u5206\u3067\u3042\u308b\u306a\u3069)\u0020\u304c\u8003\u3048\u3089\u308c\u307e\u3059\u3002" },
      { "CIMB1600 SYS", "\u3053\u306e\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u306e\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      {
          "CIMB1600 USR",
          "\u30a8\u30e9\u30fc\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8\u306b\u8868\u793a\u3055\u308c\u305f\u554f\u984c\u3092\u5206\u6790\u3057\u3066\u3001\u8a02\u6b63\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
              + "\u5fc5\u8981\u306b\u5fdc\u3058\u3066\u69cb\u6587\u30a8\u30e9\u30fc\u3092\u8a02\u6b63\u3059\u308b\u304b\u3001\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u306b\u30a2\u30af\u30bb\u30b9\u3067\u304d\u308b\u3053\u3068\u3092\u3001\u518d\u8a66\u884c\u3059\u308b\u524d\u306b\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1600
                                                                             // start of msg CIMB1601
      { "CIMB1601 TYP", "ERROR" },
      {
          "CIMB1601 FRM",
          "0=\u30af\u30e9\u30b9 1=\u30e1\u30c3\u30bb\u30fc\u30b8 2=\u30bf\u30a4\u30d7 3=resource info" },
      {
          "CIMB1601 TXT",
          "\u30ea\u30bd\u30fc\u30b9\u30fb\u30a2\u30af\u30bb\u30b9\u30fb\u30af\u30e9\u30b9 {0} \u3092\u4f5c\u6210\u4e2d\u306b\u554f\u984c\u304c\u767a\u751f\u3057\u307e\u3057\u305f\n"
              + "IBM \u30b5\u30dd\u30fc\u30c8\u306e\u305f\u3081\u306e\u60c5\u5831:\n"
              + "\u30a8\u30e9\u30fc\u30fb\u30bf\u30a4\u30d7={2}\n"
              + "\u30ea\u30bd\u30fc\u30b9\u60c5\u5831={3}\n"
              + "\u30a8\u30e9\u30fc\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u59cb\u307e\u308a:\n{1}\n"
              + "\u30a8\u30e9\u30fc\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u7d42\u308f\u308a" },
      {
          "CIMB1601 XPL",
          "\u30ea\u30bd\u30fc\u30b9\u30fb\u30d1\u30fc\u30b5\u30fc\u3092\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"
              + "\u8981\u6c42\u3055\u308c\u305f\u30d1\u30fc\u30b5\u30fc\u30fb\u30af\u30e9\u30b9\u306b\u30af\u30e9\u30b9\u30fb\u30d1\u30b9\u7d4c\u7531\u3067\u30a2\u30af\u30bb\u30b9\u3067\u304d\u307e\u305b\u3093\u3002"
              + "\u30d7\u30ed\u30b0\u30e9\u30e0\u304c\u6b63\u3057\u304f\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u3066\u3044\u306a\u3044\u304b\u3001\u58ca\u308c\u3066\u3044\u307e\u3059\u3002" },
      { "CIMB1601 SYS", "\u3053\u306e\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u306e\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      { "CIMB1601 USR", "IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1601
                                                                             // start of msg CIMB1602
      { "CIMB1602 TYP", "ERROR" },
      { "CIMB1602 FRM", "0=nodetype 1=\u30e1\u30c3\u30bb\u30fc\u30b8 2=errortype" },
      {
          "CIMB1602 TXT",
          "{0} \u3067\u4ee5\u4e0b\u306e\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\n"
              + "IBM \u30b5\u30dd\u30fc\u30c8\u306e\u305f\u3081\u306e\u60c5\u5831:\n" + "\u30a8\u30e9\u30fc\u30fb\u30bf\u30a4\u30d7={2}\n"
              + "\u30a8\u30e9\u30fc\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u59cb\u307e\u308a:\n{1}\n\u30a8\u30e9\u30fc\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u7d42\u308f\u308a" },
      { "CIMB1602 XPL", "\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
      { "CIMB1602 SYS", "\u3053\u306e\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u306e\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      { "CIMB1602 USR", "IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1602
                                                                             // start of msg CIMB1603
      { "CIMB1603 TYP", "ERROR" },
      { "CIMB1603 FRM", "0=nodetype 1=parentnode 2=message 3=errortype" },
      {
          "CIMB1603 TXT",
          "''{1}'' \u306e\u4e0b\u306b\u3042\u308b\u30bf\u30a4\u30d7 ''{0}'' \u306e\u30ea\u30bd\u30fc\u30b9\u30fb\u30ce\u30fc\u30c9\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002\n"
              + "IBM \u30b5\u30dd\u30fc\u30c8\u306e\u305f\u3081\u306e\u60c5\u5831:\n"
              + "\u30a8\u30e9\u30fc\u30fb\u30bf\u30a4\u30d7={3}\n"
              + "\u30a8\u30e9\u30fc\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u59cb\u307e\u308a:\n{2}\n"
              + "\u30a8\u30e9\u30fc\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u7d42\u308f\u308a" },
      {
          "CIMB1603 XPL",
          "\u30ea\u30bd\u30fc\u30b9\u30fb\u30a2\u30af\u30bb\u30b9\u3067\u3001\u8981\u6c42\u3055\u308c\u305f\u30ea\u30bd\u30fc\u30b9\u30fb\u30ce\u30fc\u30c9\u3092\u8ffd\u52a0\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
      { "CIMB1603 SYS", "\u3053\u306e\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u306e\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      { "CIMB1603 USR", "IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1603
                                                                             // start of msg CIMB1604
      { "CIMB1604 TYP", "ERROR" },
      { "CIMB1604 FRM", "0=parserclass" },
      {
          "CIMB1604 TXT",
          "\u30d1\u30fc\u30b5\u30fc ''{0}'' \u7528\u306e\u30ce\u30fc\u30c9\u30fb\u30d5\u30a1\u30af\u30c8\u30ea\u30fc\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f" },
      {
          "CIMB1604 XPL",
          "\u30ea\u30bd\u30fc\u30b9\u30fb\u30ce\u30fc\u30c9\u7528\u306e\u30d5\u30a1\u30af\u30c8\u30ea\u30fc\u30fb\u30af\u30e9\u30b9\u3092\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
      { "CIMB1604 SYS", "\u3053\u306e\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u306e\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      { "CIMB1604 USR", "IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1604
                                                                             // start of msg CIMB1605
      { "CIMB1605 TYP", "ERROR" },
      {
          "CIMB1605 FRM",
          "0=classname 1=\u30e1\u30c3\u30bb\u30fc\u30b8 2=errortype 3=resource info" },
      {
          "CIMB1605 TXT",
          "{0} \u3092\u4f7f\u7528\u3057\u3066\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u3092\u66f4\u65b0\u4e2d\u306b\u554f\u984c\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\n"
              + "\u30a8\u30e9\u30fc\u30fb\u30bf\u30a4\u30d7={2}\n" + "\u30ea\u30bd\u30fc\u30b9\u60c5\u5831={3}\n"
              + "\u30a8\u30e9\u30fc\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u59cb\u307e\u308a:\n{1}\n"
              + "\u30a8\u30e9\u30fc\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u7d42\u308f\u308a" },
      {
          "CIMB1605 XPL",
          "\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u3092\u66f4\u65b0\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"
              + "\u539f\u56e0\u3068\u3057\u3066\u3001\u8aa4\u3063\u305f\u66f4\u65b0\u8981\u6c42"
              + "\u307e\u305f\u306f\u30ea\u30bd\u30fc\u30b9\u30fb\u30a2\u30af\u30bb\u30b9\u554f\u984c\u0020"
              + "(\u30d5\u30a1\u30a4\u30eb\u304c\u898b\u3064\u304b\u3089\u306a\u3044\u3001\u30a2\u30af\u30bb\u30b9\u6a29\u9650\u304c\u4e0d\u5341\u5206\u3067\u3042\u308b\u306a\u3069)\u0020\u304c\u8003\u3048\u3089\u308c\u307e\u3059\u3002" },
      { "CIMB1605 SYS", "\u3053\u306e\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u306e\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      {
          "CIMB1605 USR",
          "\u30a8\u30e9\u30fc\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8\u306b\u8868\u793a\u3055\u308c\u305f\u554f\u984c\u3092\u5206\u6790\u3057\u3066\u3001\u8a02\u6b63\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
              + "\u30b5\u30fc\u30d3\u30b9\u3092\u518d\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u3059\u308b\u304b\u3001\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u306b\u30a2\u30af\u30bb\u30b9\u3067\u304d\u308b\u3053\u3068\u3092\u3001\u518d\u8a66\u884c\u3059\u308b\u524d\u306b\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
              + "\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u3001IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1605
                                                                             // start of msg CIMB1606
      { "CIMB1606 TYP", "ERROR" },
      { "CIMB1606 FRM", "0=\u30af\u30e9\u30b9 1=resource info" },
      {
          "CIMB1606 TXT",
          "\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u3092\u66f4\u65b0\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002\n"
              + "\u30ea\u30bd\u30fc\u30b9\u60c5\u5831={1}" },
      {
          "CIMB1606 XPL",
          "\u30ea\u30bd\u30fc\u30b9\u4fee\u98fe\u5b50\u30af\u30e9\u30b9 ''{0}'' \u306b\u6307\u5b9a\u3055\u308c\u305f\u66f8\u304d\u8fbc\u307f\u6a5f\u80fd"
              + "\u306b\u30a2\u30af\u30bb\u30b9\u4e2d\u306b\u5165\u51fa\u529b\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
      { "CIMB1606 SYS", "\u3053\u306e\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u306e\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      { "CIMB1606 USR", "IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1606
                                                                             // start of msg CIMB1607
      { "CIMB1607 TYP", "ERROR" },
      {
          "CIMB1607 FRM",
          "0=\u30af\u30e9\u30b9 1=\u30e1\u30c3\u30bb\u30fc\u30b8 2=errortype 3=resourcetext 4=resource info" },
      {
          "CIMB1607 TXT",
          "\u30ea\u30bd\u30fc\u30b9\u30fb\u30c4\u30ea\u30fc\u306e\u59a5\u5f53\u6027\u691c\u67fb\u304c\u5931\u6557\u3057\u307e\u3057\u305f\u3002\n"
              + "\u30a8\u30e9\u30fc\u30fb\u30bf\u30a4\u30d7={2}\n" + "\u30ea\u30bd\u30fc\u30b9\u60c5\u5831={4}\n"
              + "\u30a8\u30e9\u30fc\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u59cb\u307e\u308a:\n{1}\n"
              + "\u30a8\u30e9\u30fc\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u7d42\u308f\u308a\n"
              + "\u30ea\u30bd\u30fc\u30b9\u30fb\u30c6\u30ad\u30b9\u30c8\u306e\u59cb\u307e\u308a:\n{3}\n"
              + "\u30ea\u30bd\u30fc\u30b9\u30fb\u30c6\u30ad\u30b9\u30c8\u306e\u7d42\u308f\u308a\n" },
      {
          "CIMB1607 XPL",
          "\u30d1\u30fc\u30b5\u30fc\u3068\u4fee\u98fe\u5b50\u30af\u30e9\u30b9 ''{0}'' \u306b\u3088\u3063\u3066\u51e6\u7406\u3055\u308c\u305f\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u306e"
              + "\u5185\u90e8\u8868\u73fe\u304c\u8aa4\u308a\u3067\u3059\u3002"
              + "\u539f\u56e0\u3068\u3057\u3066\u3001\u8aa4\u3063\u305f\u66f4\u65b0\u8981\u6c42\u3001\u307e\u305f\u306f\u4fee\u98fe\u5b50\u3067\u306e\u30d7\u30ed\u30b0\u30e9\u30e0\u30fb\u30a8\u30e9\u30fc\u304c\u8003\u3048\u3089\u308c\u307e\u3059\u3002" },
      { "CIMB1607 SYS", "\u3053\u306e\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u306e\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      {
          "CIMB1607 USR",
          "\u30a8\u30e9\u30fc\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8\u306b\u8868\u793a\u3055\u308c\u305f\u554f\u984c\u3092\u5206\u6790\u3057\u3066\u3001\u8a02\u6b63\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
              + "\u30b5\u30fc\u30d3\u30b9\u3092\u518d\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u3059\u308b\u304b\u3001\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u306b\u30a2\u30af\u30bb\u30b9\u3067\u304d\u308b\u3053\u3068\u3092\u3001\u518d\u8a66\u884c\u3059\u308b\u524d\u306b\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
              + "\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u3001IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1607
                                                                             // start of msg CIMB1610
      { "CIMB1610 TYP", "ERROR" },
      { "CIMB1610 TXT", "\u30e1\u30c3\u30bb\u30fc\u30b8\u30fb\u30cf\u30f3\u30c9\u30e9\u30fc\u3092\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f" },
      {
          "CIMB1610 XPL",
          "\u521d\u671f\u5316\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\u30d7\u30ed\u30b0\u30e9\u30e0\u304c\u6b63\u3057\u304f\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u3066\u3044\u306a\u3044\u304b\u3001\u58ca\u308c\u3066\u3044\u307e\u3059\u3002" },
      { "CIMB1610 SYS", "\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      { "CIMB1610 USR", "IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1610
                                                                             // start of msg CIMB1611
      { "CIMB1611 TYP", "ERROR" },
      { "CIMB1611 TXT", "\u30c8\u30ec\u30fc\u30b9\u3092\u521d\u671f\u5316\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f" },
      {
          "CIMB1611 XPL",
          "\u30c8\u30ec\u30fc\u30b9\u3092\u521d\u671f\u5316\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\u30d7\u30ed\u30b0\u30e9\u30e0\u304c\u6b63\u3057\u304f\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u3066\u3044\u306a\u3044\u304b\u3001\u58ca\u308c\u3066\u3044\u307e\u3059\u3002" },
      { "CIMB1611 SYS", "\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059" },
      { "CIMB1611 USR", "IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1611
                                                                             // start of msg CIMB1612
      { "CIMB1612 TYP", "ERROR" },
      { "CIMB1612 TXT", "\u4ee3\u5165\u969c\u5bb3\u304c\u767a\u751f\u3057\u307e\u3057\u305f" },
      { "CIMB1612 XPL", "\u51e6\u7406\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
      { "CIMB1612 SYS", "\u3053\u306e\u8981\u6c42\u306e\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      { "CIMB1612 USR", "IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1612
                                                                             // start of msg CIMB1613
      { "CIMB1613 TYP", "ERROR" },
      { "CIMB1613 FRM", "0=childnode 1=parentnode" },
      { "CIMB1613 TXT", "\u30ea\u30bd\u30fc\u30b9\u30fb\u30ce\u30fc\u30c9\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f" },
      { "CIMB1613 XPL", "{1} \u5185\u306e {0} \u3078\u306e\u8ffd\u52a0\u30dd\u30a4\u30f3\u30c8\u304c\u3042\u308a\u307e\u305b\u3093\u3002" },
      { "CIMB1613 SYS", "\u3053\u306e\u8981\u6c42\u306e\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      { "CIMB1613 USR", "IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1613
                                                                             // start of msg CIMB1614
      { "CIMB1614 TYP", "ERROR" },
      { "CIMB1614 FRM", "0=parentnode 1=\u30ce\u30fc\u30c9" },
      {
          "CIMB1614 TXT",
          "\u30ea\u30bd\u30fc\u30b9\u30fb\u30ce\u30fc\u30c9\u3092\u524a\u9664\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f" },
      {
          "CIMB1614 XPL",
          "{0} \u306e\u89aa\u30c6\u30f3\u30d7\u30ec\u30fc\u30c8\u30fb\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u304c {1} \u306b\u4e00\u81f4\u3057\u307e\u305b\u3093\u3002" },
      { "CIMB1614 SYS", "\u3053\u306e\u8981\u6c42\u306e\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      { "CIMB1614 USR", "IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1614
                                                                             // start of msg CIMB1615
      { "CIMB1615 TYP", "ERROR" },
      { "CIMB1615 FRM", "0=\u30ce\u30fc\u30c9" },
      {
          "CIMB1615 TXT",
          "\u5909\u66f4\u30c6\u30f3\u30d7\u30ec\u30fc\u30c8\u304c\u30ce\u30fc\u30c9 {0} \u306b\u5bfe\u3057\u3066\u7121\u52b9\u3067\u3059\u30021 \u3064\u4ee5\u4e0a\u306e\u5b50\u30ce\u30fc\u30c9\u306b\u5024\u306b\u5024\u3092\u542b\u3081\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093" },
      {
          "CIMB1615 XPL",
          "\u30ea\u30bd\u30fc\u30b9\u30fb\u30ce\u30fc\u30c9\u30fb\u30c6\u30f3\u30d7\u30ec\u30fc\u30c8\u3092\u521d\u671f\u5316\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
      { "CIMB1615 SYS", "\u3053\u306e\u8981\u6c42\u306e\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      { "CIMB1615 USR", "IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1615
                                                                             // start of msg CIMB1616
      { "CIMB1616 TYP", "ERROR" },
      { "CIMB1616 FRM", "0=\u30ce\u30fc\u30c9" },
      {
          "CIMB1616 TXT",
          "\u30ce\u30fc\u30c9 {0} \u306b\u95a2\u3057\u3066\u4e00\u81f4\u3059\u308b\u30c6\u30f3\u30d7\u30ec\u30fc\u30c8\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f" },
      {
          "CIMB1616 XPL",
          "\u30ea\u30bd\u30fc\u30b9\u30fb\u30ce\u30fc\u30c9\u30fb\u30c6\u30f3\u30d7\u30ec\u30fc\u30c8\u3092\u521d\u671f\u5316\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
      { "CIMB1616 SYS", "\u3053\u306e\u8981\u6c42\u306e\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      { "CIMB1616 USR", "IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1616
                                                                             // start of msg CIMB1617
      { "CIMB1617 TYP", "ERROR" },
      { "CIMB1617 FRM", "0=\u30ce\u30fc\u30c9" },
      {
          "CIMB1617 TXT",
          "\u30c6\u30f3\u30d7\u30ec\u30fc\u30c8\u306f\u30ce\u30fc\u30c9 {0} \u306b\u5bfe\u3057\u3066\u3059\u3067\u306b\u521d\u671f\u5316\u3055\u308c\u3066\u3044\u307e\u3059\u3002" },
      {
          "CIMB1617 XPL",
          "\u30ea\u30bd\u30fc\u30b9\u30fb\u30ce\u30fc\u30c9\u30fb\u30c6\u30f3\u30d7\u30ec\u30fc\u30c8\u3092\u521d\u671f\u5316\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
      { "CIMB1617 SYS", "\u3053\u306e\u8981\u6c42\u306e\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      { "CIMB1617 USR", "IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1617
                                                                             // start of msg CIMB1618
      { "CIMB1618 TYP", "ERROR" },
      { "CIMB1618 FRM", "0=\u30ce\u30fc\u30c9 1=\u5024" },
      {
          "CIMB1618 TXT",
          "\u30ce\u30fc\u30c9 {0} \u306e\u30b9\u30c8\u30ea\u30f3\u30b0\u5024\u3092 {1} \u306b\u8a2d\u5b9a\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f" },
      {
          "CIMB1618 XPL",
          "\u30ce\u30fc\u30c9\u30fb\u30bf\u30a4\u30d7\u304c\u3053\u306e\u64cd\u4f5c\u3092\u30b5\u30dd\u30fc\u30c8\u3057\u3066\u3044\u306a\u3044\u305f\u3081\u3001\u30ea\u30bd\u30fc\u30b9\u30fb\u30ce\u30fc\u30c9\u306e\u5024\u3092\u5909\u66f4\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"
              + "\u30d7\u30ed\u30b0\u30e9\u30e0\u304c\u6b63\u3057\u304f\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u3066\u3044\u306a\u3044\u304b\u3001\u58ca\u308c\u3066\u3044\u307e\u3059\u3002" },
      { "CIMB1618 SYS", "\u3053\u306e\u8981\u6c42\u306e\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      { "CIMB1618 USR", "IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1618
                                                                             // start of msg CIMB1620
      { "CIMB1620 TYP", "ERROR" },
      { "CIMB1620 FRM", "0=\u30ce\u30fc\u30c9\u540d" },
      { "CIMB1620 TXT", "\u6307\u5b9a\u3055\u308c\u305f\u30ce\u30fc\u30c9\u540d\u304c\u7121\u52b9\u3067\u3059: {0}" },
      {
          "CIMB1620 XPL",
          "\u30ea\u30bd\u30fc\u30b9\u30fb\u30ce\u30fc\u30c9\u4f5c\u6210\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"
              + " \u30d7\u30ed\u30b0\u30e9\u30e0\u304c\u6b63\u3057\u304f\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u3066\u3044\u306a\u3044\u304b\u3001\u58ca\u308c\u3066\u3044\u307e\u3059\u3002" },
      { "CIMB1620 SYS", "\u3053\u306e\u8981\u6c42\u306e\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      { "CIMB1620 USR", "IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1620
                                                                             // start of msg CIMB1621
      { "CIMB1621 TYP", "ERROR" },
      { "CIMB1621 FRM", "0=\u30ce\u30fc\u30c9\u30fb\u30bf\u30a4\u30d7" },
      { "CIMB1621 TXT", "\u6307\u5b9a\u3055\u308c\u305f\u30ce\u30fc\u30c9\u30fb\u30bf\u30a4\u30d7\u304c\u7121\u52b9\u3067\u3059: {0}" },
      {
          "CIMB1621 XPL",
          "\u30ea\u30bd\u30fc\u30b9\u30fb\u30ce\u30fc\u30c9\u4f5c\u6210\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"
              + "\u30d7\u30ed\u30b0\u30e9\u30e0\u304c\u6b63\u3057\u304f\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u3066\u3044\u306a\u3044\u304b\u3001\u58ca\u308c\u3066\u3044\u307e\u3059\u3002" },
      { "CIMB1621 SYS", "\u3053\u306e\u8981\u6c42\u306e\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      { "CIMB1621 USR", "IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1621
                                                                             // start of msg CIMB1622
      { "CIMB1622 TYP", "ERROR" },
      { "CIMB1622 FRM", "0=\u30ce\u30fc\u30c9\u540d 1=\u30ce\u30fc\u30c9\u30fb\u30bf\u30a4\u30d7 2=\u89aa\u30ce\u30fc\u30c9" },
      {
          "CIMB1622 TXT",
          "{2} \u306b\u30ce\u30fc\u30c9\u540d {0}\u3001\u30bf\u30a4\u30d7 {1} \u306e\u4f5c\u6210\u30d1\u30b9\u304c "
              + "\u5b58\u5728\u3057\u307e\u305b\u3093\u3002" },
      {
          "CIMB1622 XPL",
          "\u30ea\u30bd\u30fc\u30b9\u30fb\u30ce\u30fc\u30c9\u4f5c\u6210\u304c\u5931\u6557\u3057\u307e\u3057\u305f\u3002\u30d7\u30ed\u30b0\u30e9\u30e0\u304c\u6b63\u3057\u304f\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u3066\u3044\u306a\u3044\u304b\u3001\u58ca\u308c\u3066\u3044\u307e\u3059\u3002" },
      { "CIMB1622 SYS", "\u3053\u306e\u8981\u6c42\u306e\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      { "CIMB1622 USR", "IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1622
                                                                             // start of msg CIMB1623
      { "CIMB1623 TYP", "ERROR" },
      { "CIMB1623 FRM", "0=resourcename" },
      {
          "CIMB1623 TXT",
          "\u69cb\u6210\u30ea\u30bd\u30fc\u30b9 {0} \u7528\u306e\u30d1\u30fc\u30b5\u30fc\u540d\u304c"
              + "\u30b9\u30ad\u30fc\u30de XML \u306b\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },
      {
          "CIMB1623 XPL",
          "\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u3054\u3068\u306b\u30b9\u30ad\u30fc\u30de XML "
              + "\u3067\u30d1\u30fc\u30b5\u30fc\u540d\u3092\u6307\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"
              + "\u30d1\u30fc\u30b5\u30fc\u3092\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093\u3002" },
      { "CIMB1623 SYS", "\u3053\u306e\u8981\u6c42\u306e\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      { "CIMB1623 USR", "IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1623
                                                                             // start of msg CIMB1624
      { "CIMB1624 TYP", "ERROR" },
      { "CIMB1624 FRM", "0=resourcename 1=parsername" },
      {
          "CIMB1624 TXT",
          "\u30b9\u30ad\u30fc\u30de XML \u306b\u6307\u5b9a\u3055\u308c\u3066\u3044\u308b\u69cb\u6210\u30ea\u30bd\u30fc\u30b9 "
              + "{0} \u306e\u30d1\u30fc\u30b5\u30fc\u540d {1} \u304c\u7121\u52b9\u3067\u3059" },
      {
          "CIMB1624 XPL",
          "\u69cb\u6210\u30ea\u30bd\u30fc\u30b9\u3054\u3068\u306b\u30b9\u30ad\u30fc\u30de XML "
              + "\u3067\u30d1\u30fc\u30b5\u30fc\u540d\u3092\u6307\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"
              + "\u6307\u5b9a\u3059\u308b\u30d1\u30fc\u30b5\u30fc\u540d {1} \u306f\u6709\u52b9\u306a\u30af\u30e9\u30b9\u540d\u3067\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002" },
      { "CIMB1624 SYS", "\u3053\u306e\u8981\u6c42\u306e\u51e6\u7406\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      { "CIMB1624 USR", "IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1624
                                                                             // Start of msg
                                                                             // CIMB1625
      { "CIMB1625 TYP", "ERROR" },
      { "CIMB1625 FRM", "0=par" },
      {
          "CIMB1625 TXT",
          "\u30a4\u30f3\u30bf\u30fc\u30d5\u30a7\u30fc\u30b9\u30fb\u30a8\u30e9\u30fc: \u5165\u529b\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u304c"
              + "\u30cc\u30eb\u3067\u3059\u3002\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u540d={0}" },
      { "CIMB1625 XPL", "\u30a8\u30e9\u30fc\u72b6\u614b\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
      { "CIMB1625 SYS", "\u73fe\u5728\u306e\u30bf\u30b9\u30af\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      {
          "CIMB1625 USR",
          "\u30bf\u30b9\u30af\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
              + "\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u3001IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1625
                                                                             // Start of msg
                                                                             // CIMB1626
      { "CIMB1626 TYP", "ERROR" },
      { "CIMB1626 FRM", "0=\u30ce\u30fc\u30c9" },
      {
          "CIMB1626 TXT",
          "\u518d\u751f\u6210\u30a8\u30e9\u30fc: \u30ce\u30fc\u30c9 {0} \u7528\u306e\u5fc5\u9808\u30b5\u30d6\u30ce\u30fc\u30c9\u304c"
              + "\u5b58\u5728\u3057\u307e\u305b\u3093\u3002" },
      {
          "CIMB1626 XPL",
          "\u30a8\u30e9\u30fc\u72b6\u614b\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"
              + "\u3053\u308c\u306f\u3001\u30d1\u30fc\u30b5\u30fc / \u4fee\u98fe\u5b50\u5b9a\u7fa9\u304c\u8aa4\u308a\u3067\u3042\u308b\u5834\u5408\u306b\u767a\u751f\u3057\u307e\u3059\u3002" },
      { "CIMB1626 SYS", "\u73fe\u5728\u306e\u30bf\u30b9\u30af\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      {
          "CIMB1626 USR",
          "\u30bf\u30b9\u30af\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
              + "\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u3001IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1626
                                                                             // Start of msg
                                                                             // CIMB1627
      { "CIMB1627 TYP", "ERROR" },
      { "CIMB1627 FRM", "0=\u30ce\u30fc\u30c9" },
      { "CIMB1627 TXT", "\u518d\u751f\u6210\u30a8\u30e9\u30fc: \u5fc5\u9808\u30ce\u30fc\u30c9 {0} \u304c\u5b58\u5728\u3057\u307e\u305b\u3093\u3002" },
      {
          "CIMB1627 XPL",
          "\u30a8\u30e9\u30fc\u72b6\u614b\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"
              + "\u3053\u308c\u306f\u3001\u30d1\u30fc\u30b5\u30fc / \u4fee\u98fe\u5b50\u5b9a\u7fa9\u304c\u8aa4\u308a\u3067\u3042\u308b\u5834\u5408\u306b\u767a\u751f\u3057\u307e\u3059\u3002" },
      { "CIMB1627 SYS", "\u73fe\u5728\u306e\u30bf\u30b9\u30af\u306f\u7d42\u4e86\u3057\u307e\u3059\u3002" },
      {
          "CIMB1627 USR",
          "\u30bf\u30b9\u30af\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
              + "\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u3001IBM \u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
                                                                             // end of msg
                                                                             // CIMB1627
  };

}
