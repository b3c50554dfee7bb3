/*
 * Supplies Japanese message texts as a java.util.ListResourceBundle backed by one static
 * two-column table, which maps keys of the form "CIMSnnnn SUFFIX" to strings. For each message id
 * the table holds up to six keys. TYP gives a severity word, ERROR or INFORMATION. FRM names each
 * numbered argument. TXT is the message with {n} placeholders, and XPL, SYS and USR hold three
 * further texts. ResourceBundle.getBundle selects this class by its _ja name suffix. On the first
 * lookup, ListResourceBundle calls getContents and copies the pairs into its own map, which serves
 * all later lookups.
 */
package com.ibm.cim.nls;

import java.util.ListResourceBundle;

/**
 * Multi-language message file, Japanese version.
 */

public class CimXMLServicesMessages_ja extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this when it first builds its lookup map; application code normally
	 * reaches the texts through getString or getObject instead. It returns the single static array
	 * shared by every instance, not a copy. The superclass reads index 0 of each row as the key
	 * and index 1 as the value. It throws NullPointerException if either one is null, so every row
	 * must supply both, and a non-String key would fail its cast.
	 */
	public Object[][] getContents() {
		// A key the table lacks, such as "CIMS2031 FRM" (message 2031 has no FRM row), is sought
		// next in the parent bundle if one is set. With no parent, getString throws
		// MissingResourceException rather than returning null.
		return contents;
	}

	/**
	 * Rows are grouped per message id, but their order does not affect lookup, since the
	 * superclass loads them into a hash map where a repeated key would silently replace the
	 * earlier row. Placeholders select arguments by index, not by position: CIMS2023 TXT places
	 * {1} before {0}, matching the 1= and 0= names in its FRM row. CIMS2027 uses {0} to {3} while
	 * its FRM value is IGNORE. Literals joined with + are compile-time constants, so each message
	 * is one string at runtime. The field is package-private, so classes in com.ibm.cim.nls can
	 * read it directly.
	 */
	static final Object[][] contents = {

			// LOCID: CIMS2001
			// Obj, Meth
			{ "CIMS2001 TYP", "ERROR" },
			{ "CIMS2001 FRM", "0=\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8 1=\u30E1\u30BD\u30C3\u30C9" },
			{ "CIMS2001 TXT",
					"\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8 {0}\u3001"
							+ "\u30E1\u30BD\u30C3\u30C9 {1} "
							+ "\u3067\u30D7\u30ED\u30B0\u30E9\u30DF\u30F3\u30B0\u30FB\u30A8\u30E9\u30FC\u304C\u691C\u51FA\u3055\u308C\u307E\u3057\u305F" },
			{ "CIMS2001 XPL",
					"\u793A\u3055\u308C\u305F\u30E1\u30BD\u30C3\u30C9\u306E\u5B9F\u884C\u4E2D\u306B\u3001"
							+ "\u30D7\u30ED\u30B0\u30E9\u30E0\u3067\u51E6\u7406\u4E0D\u80FD"
							+ "\u306E\u30A8\u30E9\u30FC\u304C\u691C\u51FA\u3055\u308C\u307E\u3057\u305F\u3002" },
			{ "CIMS2001 SYS",
					"\u73FE\u5728\u306E\u30BF\u30B9\u30AF\u3092"
							+ "\u7D9A\u884C\u3059\u308B\u304B\u7D42\u4E86\u3059\u308B\u304B\u306F\u3001\u691C\u51FA\u3055\u308C\u305F\u554F\u984C"
							+ "\u306E\u91CD\u5927\u5EA6\u306B\u3088\u3063\u3066\u6C7A\u5B9A\u3055\u308C\u307E\u3059\u3002" },
			{ "CIMS2001 USR",
					"\u30EF\u30FC\u30AF\u30B9\u30C6\u30FC"
							+ "\u30B7\u30E7\u30F3\u30FB\u30C8\u30EC\u30FC\u30B9\u3092"
							+ "\u53EF\u80FD\u306A\u7BC4\u56F2"
							+ "\u3067\u6700\u9AD8\u306E\u30C8\u30EC\u30FC\u30B9\u30FB\u30EC\u30D9"
							+ "\u30EB\u306B\u8A2D\u5B9A\u3057\u3001"
							+ "\u30A8\u30E9\u30FC\u72B6\u614B\u3092\u518D\u73FE\u3057\u3066\u304F"
							+ "\u3060\u3055\u3044\u3002"
							+ "\u30C8\u30EC\u30FC\u30B9\u30FB\u30D5\u30A1\u30A4\u30EB"
							+ "\u304A\u3088\u3073"
							+ "\u30E1\u30C3\u30BB\u30FC\u30B8\u30FB"
							+ "\u30C6\u30AD\u30B9\u30C8\u3092 "
							+ "IBM \u30B5\u30DD\u30FC\u30C8"
							+ "\u306B\u63D0\u4F9B\u3057\u3066\u304F"
							+ "\u3060\u3055\u3044\u3002" },

			// LOCID: CIMS2008
			// MSG, TRACE

			{ "CIMS2008 TYP", "ERROR" },
			{ "CIMS2008 FRM", "0=\u30E1\u30C3\u30BB\u30FC\u30B8 1=\u30C8\u30EC\u30FC\u30B9" },
			{ "CIMS2008 TXT",
					"\u30D7\u30ED\u30B0\u30E9\u30DF\u30F3\u30B0\u30FB"
							+ "\u30A8\u30E9\u30FC"
							+ "\u304C\u767A\u751F"
							+ "\u3057\u307E"
							+ "\u3057\u305F: {0}" },
			{ "CIMS2008 XPL",
					"IBM \u30B5"
							+ "\u30DD\u30FC\u30C8"
							+ "\u306E"
							+ "\u305F\u3081\u306E\u60C5\u5831: "
							+ "\u30D7"
							+ "\u30ED\u30B0"
							+ "\u30E9"
							+ "\u30E0"
							+ "\u3067\u51E6"
							+ "\u7406\u4E0D"
							+ "\u80FD\u306A"
							+ "\u30A8\u30E9"
							+ "\u30FC\u304C\u691C\u51FA\u3055"
							+ "\u308C\u307E"
							+ "\u3057\u305F\u3002\n\u30AA"
							+ "\u30EA\u30B8\u30CA\u30EB\u30FB\u30B9\u30BF"
							+ "\u30C3\u30AF\u30FB"
							+ "\u30C8\u30EC"
							+ "\u30FC\u30B9"
							+ "\u306F"
							+ "\u4EE5\u4E0B"
							+ "\u306E"
							+ "\u901A\u308A\u3067\u3059:\n{1}\n" },
			{ "CIMS2008 SYS",
					"\u73FE\u5728\u306E"
							+ "\u30BF"
							+ "\u30B9\u30AF\u3092"
							+ "\u7D9A\u884C\u3059\u308B\u304B\u7D42\u4E86\u3059\u308B\u304B\u306F"
							+ "\u3001\u691C"
							+ "\u51FA\u3055"
							+ "\u308C\u305F"
							+ "\u554F\u984C\u306E\u91CD\u5927\u5EA6"
							+ "\u306B\u3088\u3063\u3066\u6C7A\u5B9A"
							+ "\u3055\u308C\u307E\u3059\u3002" },
			{ "CIMS2008 USR",
					"\u30EF\u30FC\u30AF\u30B9\u30C6\u30FC\u30B7\u30E7"
							+ "\u30F3\u30FB"
							+ "\u30C8\u30EC\u30FC\u30B9\u3092"
							+ "\u53EF\u80FD"
							+ "\u306A\u7BC4\u56F2"
							+ "\u3067\u6700\u9AD8"
							+ "\u306E"
							+ "\u30C8\u30EC\u30FC\u30B9\u30FB\u30EC\u30D9"
							+ "\u30EB\u306B\u8A2D\u5B9A\u3057"
							+ "\u3001\u30A8\u30E9"
							+ "\u30FC\u72B6\u614B"
							+ "\u3092\u518D\u73FE\u3057\u3066"
							+ "\u304F\u3060"
							+ "\u3055\u3044\u3002"
							+ "\u30C8\u30EC\u30FC\u30B9\u30FB\u30D5\u30A1"
							+ "\u30A4\u30EB\u304A"
							+ "\u3088\u3073"
							+ "\u30E1\u30C3\u30BB\u30FC\u30B8"
							+ "\u30FB\u30C6\u30AD\u30B9\u30C8"
							+ "\u3092 "
							+ "IBM \u30B5"
							+ "\u30DD\u30FC\u30C8"
							+ "\u306B\u63D0\u4F9B\u3057\u3066\u304F"
							+ "\u3060\u3055\u3044\u3002" },

			// LOCID: CIMS2010
			// File, Parser message

			{ "CIMS2010 TYP", "ERROR" },

			{ "CIMS2010 FRM", "0=\u30D5\u30A1\u30A4\u30EB\u540D 1=errormessages" },
			{ "CIMS2010 TXT",
					"\u6B21\u306E"
							+ " XML "
							+ "\u30D1\u30FC"
							+ "\u30B5"
							+ "\u30FC"
							+ "\u30FB"
							+ "\u30A8\u30E9"
							+ "\u30FC\u304C"
							+ "\u30D5\u30A1\u30A4\u30EB"
							+ " {0} "
							+ "\u3067\u767A"
							+ "\u751F"
							+ "\u3057\u307E"
							+ "\u3057\u305F"
							+ ": \n {1}" },

			{ "CIMS2010 XPL",
					"\u793A\u3055\u308C\u3066\u3044\u308B\u30D5\u30A1\u30A4\u30EB"
							+ "\u3067 XML "
							+ "\u6587\u66F8\u3092\u69CB"
							+ "\u6587"
							+ "\u89E3"
							+ "\u6790\u3057\u3066"
							+ "\u3044\u308B\u3068\u304D"
							+ "\u3001XML "
							+ "\u30D1\u30FC"
							+ "\u30B5"
							+ "\u30FC XML4J "
							+ "\u304C"
							+ "\u30A8\u30E9"
							+ "\u30FC\u3092"
							+ "\u691C"
							+ "\u51FA"
							+ "\u3057\u307E\u3057\u305F\u3002" },

			{ "CIMS2010 SYS",
					"\u51E6\u7406\u3092"
							+ "\u7D42\u4E86\u3057\u307E\u3059\u3002" },

			{ "CIMS2010 USR",
					"\u3053\u306E XML "
							+ "\u6587\u66F8"
							+ "\u306E\u63D0\u4F9B\u5143\u3067\u3042"
							+ "\u308B\u88FD"
							+ "\u54C1\u306E"
							+ "\u6240\u6709\u8005"
							+ "\u306B\u9023\u7D61\u3057"
							+ "\u3066\u304F\u3060"
							+ "\u3055\u3044\u3002\u88FD"
							+ "\u54C1\u306E"
							+ "\u6240\u6709\u8005"
							+ "\u304C\u4E0D\u660E"
							+ "\u306A\u5834"
							+ "\u5408\u3001"
							+ "IBM \u30B5"
							+ "\u30DD\u30FC\u30C8"
							+ "\u306B"
							+ "\u9023\u7D61\u3057"
							+ "\u3066\u304F\u3060"
							+ "\u3055\u3044\u3002" },

			// LOCID: CIMS2011
			// Parse error

			{ "CIMS2011 TYP", "ERROR" },

			{ "CIMS2011 FRM", "0=\u30A8\u30E9\u30FC" },
			{ "CIMS2011 TXT",
					"\u4EE5\u4E0B\u306E"
							+ " XML "
							+ "\u30D1\u30FC"
							+ "\u30B5"
							+ "\u30FC"
							+ "\u30FB"
							+ "\u30A8\u30E9"
							+ "\u30FC\u304C"
							+ "\u767A"
							+ "\u751F"
							+ "\u3057\u307E"
							+ "\u3057"
							+ "\u305F\u3002\n {0}" },

			{ "CIMS2011 XPL",
					"XML "
							+ "\u6587\u66F8"
							+ "\u3092\u69CB"
							+ "\u6587"
							+ "\u89E3"
							+ "\u6790\u3057"
							+ "\u3066\u3044\u308B"
							+ "\u3068\u304D"
							+ "\u3001XML "
							+ "\u30D1\u30FC"
							+ "\u30B5"
							+ "\u30FC "
							+ "XML4J "
							+ "\u304C"
							+ "\u30A8\u30E9"
							+ "\u30FC\u3092"
							+ "\u691C"
							+ "\u51FA"
							+ "\u3057\u307E\u3057\u305F\u3002" },

			{ "CIMS2011 SYS",
					"\u51E6\u7406\u3092"
							+ "\u7D42\u4E86\u3057\u307E\u3059\u3002" },

			{ "CIMS2011 USR",
					"\u3053\u306E XML "
							+ "\u6587\u66F8"
							+ "\u306E\u63D0\u4F9B\u5143\u3067\u3042"
							+ "\u308B\u88FD"
							+ "\u54C1\u306E"
							+ "\u6240\u6709\u8005"
							+ "\u306B\u9023\u7D61\u3057"
							+ "\u3066\u304F\u3060"
							+ "\u3055\u3044\u3002\u88FD"
							+ "\u54C1\u306E"
							+ "\u6240\u6709\u8005"
							+ "\u304C\u4E0D\u660E"
							+ "\u306A\u5834"
							+ "\u5408\u3001"
							+ "IBM \u30B5"
							+ "\u30DD\u30FC\u30C8"
							+ "\u306B"
							+ "\u9023\u7D61\u3057"
							+ "\u3066\u304F\u3060"
							+ "\u3055\u3044\u3002" },

			// LOCID: CIMS2012
			// Parse error, Idist Error

			{ "CIMS2012 TYP", "ERROR" },

			{ "CIMS2012 FRM", "0=\u4F8B\u5916" },
			{ "CIMS2012 TXT",
					"XML "
							+ "\u6587\u66F8"
							+ "\u306E"
							+ "\u69CB\u6587"
							+ "\u89E3\u6790"
							+ "\u4E2D\u306B"
							+ "\u30A8\u30E9"
							+ "\u30FC\u304C"
							+ "\u767A\u751F"
							+ "\u3057\u307E"
							+ "\u3057\u305F" },

			{ "CIMS2012 XPL",
					"XML "
							+ "\u30D1\u30FC"
							+ "\u30B5"
							+ "\u30FC "
							+ "XML4J "
							+ "\u307E\u305F"
							+ "\u306F"
							+ "\u69CB\u6587"
							+ "\u89E3\u6790"
							+ "\u3055"
							+ "\u308C\u305F"
							+ "\u30C4"
							+ "\u30EA\u30FC"
							+ "\u306E"
							+ "\u51E6\u7406"
							+ "\u3067"
							+ "\u3001"
							+ "\u4EE5\u4E0B"
							+ "\u306E"
							+ "\u4F8B\u5916"
							+ "\u304C"
							+ "\u767A\u751F"
							+ "\u3057\u307E\u3057\u305F\u3002\n {0} " },

			{ "CIMS2012 SYS",
					"\u51E6\u7406\u3092"
							+ "\u7D42\u4E86\u3057\u307E\u3059\u3002" },

			{ "CIMS2012 USR",
					"\u3053\u306E XML "
							+ "\u6587\u66F8"
							+ "\u306E\u63D0\u4F9B\u5143\u3067\u3042"
							+ "\u308B\u88FD"
							+ "\u54C1\u306E"
							+ "\u6240\u6709\u8005"
							+ "\u306B\u9023\u7D61\u3057"
							+ "\u3066\u304F\u3060"
							+ "\u3055\u3044\u3002\u88FD"
							+ "\u54C1\u306E"
							+ "\u6240\u6709\u8005"
							+ "\u304C\u4E0D\u660E"
							+ "\u306A\u5834"
							+ "\u5408\u3001"
							+ "IBM \u30B5"
							+ "\u30DD\u30FC\u30C8"
							+ "\u306B"
							+ "\u9023\u7D61\u3057"
							+ "\u3066\u304F\u3060"
							+ "\u3055\u3044\u3002" },

			// LOCID: CIMS2022
			// errormessage, missing attribute

			{ "CIMS2022 TYP", "ERROR" },

			{ "CIMS2022 FRM", "0=ref" },
			{ "CIMS2022 TXT",
					"\u53C2\u7167"
							+ " {0} "
							+ "\u3092"
							+ "\u89E3\u6C7A"
							+ "\u3067\u304D\u307E\u305B"
							+ "\u3093" },

			{ "CIMS2022 XPL",
					"\u7BA1\u7406"
							+ "\u30C7\u30A3\u30EC\u30AF\u30C8"
							+ "\u30EA\u30FC"
							+ "\u30FB"
							+ "\u30AA\u30D6"
							+ "\u30B8\u30A7"
							+ "\u30AF\u30C8"
							+ "\u306E"
							+ "\u5C5E"
							+ "\u6027\u304C"
							+ "\u898B"
							+ "\u3064\u304B"
							+ "\u308A\u307E"
							+ "\u305B"
							+ "\u3093" },

			{ "CIMS2022 SYS",
					"\u51E6\u7406"
							+ "\u3092"
							+ "\u7D42\u4E86\u3057"
							+ "\u307E\u3059\u3002" },

			{ "CIMS2022 USR",
					"IBM "
							+ "\u30B5"
							+ "\u30DD\u30FC\u30C8"
							+ "\u306B"
							+ "\u9023\u7D61"
							+ "\u3057\u3066"
							+ "\u304F\u3060"
							+ "\u3055\u3044"
							+ "\u3002" },

			// LOCID: CIMS2023
			// errormessage, missing attribute(dn)

			{ "CIMS2023 TYP", "ERROR" },
			{ "CIMS2023 FRM", "0=\u5C5E\u6027 1=distinguished_name" },
			{ "CIMS2023 TXT",
					"DN"
							+ " {1} "
							+ "\u3092\u6301\u3064\u5C5E\u6027"
							+ " {0} "
							+ "\u306E\u53C2"
							+ "\u7167\u3092"
							+ "\u89E3"
							+ "\u6C7A\u3067\u304D"
							+ "\u307E\u305B"
							+ "\u3093" },

			{ "CIMS2023 XPL",
					"\u7BA1\u7406"
							+ "\u30C7\u30A3\u30EC"
							+ "\u30AF\u30C8\u30EA"
							+ "\u30FC\u30FB"
							+ "\u30AA\u30D6"
							+ "\u30B8\u30A7"
							+ "\u30AF\u30C8\u306E"
							+ "\u5C5E\u6027"
							+ "\u304C\u898B"
							+ "\u3064\u304B"
							+ "\u308A\u307E"
							+ "\u305B\u3093" },

			{ "CIMS2023 SYS",
					"\u51E6\u7406"
							+ "\u3092\u7D42"
							+ "\u4E86\u3057"
							+ "\u307E\u3059\u3002" },

			{ "CIMS2023 USR",
					"IBM "
							+ "\u30B5\u30DD\u30FC"
							+ "\u30C8\u306B\u9023"
							+ "\u7D61\u3057\u3066"
							+ "\u304F\u3060"
							+ "\u3055\u3044\u3002" },

			// LOCID: CIMS2024
			// errormessage, missing attribute(dn)

			{ "CIMS2024 TYP", "ERROR" },
			{ "CIMS2024 FRM", "0=distinguished_name" },

			{ "CIMS2024 TXT",
					"DN"
							+ " {0} "
							+ "\u306E\u53C2"
							+ "\u7167\u3092"
							+ "\u89E3"
							+ "\u6C7A\u3067\u304D"
							+ "\u307E\u305B"
							+ "\u3093" },

			{ "CIMS2024 XPL",
					"\u7BA1\u7406"
							+ "\u30C7\u30A3\u30EC"
							+ "\u30AF\u30C8\u30EA"
							+ "\u30FC\u30FB"
							+ "\u30AA\u30D6"
							+ "\u30B8\u30A7"
							+ "\u30AF\u30C8\u306E"
							+ "\u5C5E\u6027"
							+ "\u304C\u898B"
							+ "\u3064\u304B"
							+ "\u308A\u307E"
							+ "\u305B\u3093" },

			{ "CIMS2024 SYS",
					"\u51E6\u7406"
							+ "\u3092\u7D42"
							+ "\u4E86\u3057"
							+ "\u307E\u3059\u3002" },

			{ "CIMS2024 USR",
					"IBM "
							+ "\u30B5\u30DD\u30FC"
							+ "\u30C8\u306B\u9023"
							+ "\u7D61\u3057\u3066"
							+ "\u304F\u3060"
							+ "\u3055\u3044\u3002" },

			// LOCID: CIMS2026
			// errors during handling of the incoming update request

			{ "CIMS2026 TYP", "ERROR" },
			{ "CIMS2026 FRM", "0=\u30A8\u30E9\u30FC" },
			{ "CIMS2026 TXT",
					"\u4EE5\u4E0B\u306E"
							+ "\u66F4\u65B0\u8981\u6C42 "
							+ "XML "
							+ "\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057"
							+ "\u305F\u3002\n {0}" },

			{ "CIMS2026 XPL",
					"\u30D7\u30ED\u30B0\u30E9\u30E0\u3067\u3001"
							+ "\u793A\u3055\u308C\u3066\u3044\u308B"
							+ "\u30A8\u30E9\u30FC\u304C"
							+ "\u66F4\u65B0\u8981\u6C42\u306E\u51E6\u7406\u4E2D"
							+ "\u306B\u767A\u751F"
							+ "\u3057\u307E\u3057\u305F\u3002" },

			{ "CIMS2026 SYS",
					"\u51E6\u7406"
							+ "\u3092"
							+ "\u7D42\u4E86\u3057"
							+ "\u307E\u3059\u3002" },

			{ "CIMS2026 USR",
					"\u3053\u306E"
							+ "\u30B5\u30FC\u30D3\u30B9"
							+ "\u306E\u63D0\u4F9B\u5143"
							+ "\u3067\u3042\u308B\u88FD"
							+ "\u54C1\u306E\u6240\u6709\u8005"
							+ "\u306B\u9023\u7D61\u3057"
							+ "\u3066\u304F\u3060\u3055"
							+ "\u3044\u3002\u88FD"
							+ "\u54C1\u306E\u6240\u6709\u8005"
							+ "\u304C\u4E0D\u660E\u306A\u5834"
							+ "\u5408\u3001IBM "
							+ "\u30B5\u30DD\u30FC\u30C8"
							+ "\u306B\u9023\u7D61\u3057"
							+ "\u3066\u304F\u3060\u3055\u3044"
							+ "\u3002" },

			// LOCID: CIMS2027
			// Update request, parameter, value, info

			{ "CIMS2027 TYP", "ERROR" },
			{ "CIMS2027 FRM", "IGNORE" },

			{ "CIMS2027 TXT",
					"\u66F4\u65B0\u8981\u6C42"
							+ ": {0} "
							+ "PARAM(-REF): {1} "
							+ "VALUE(-REF): {2} "
							+ "\u60C5\u5831: {3}" },
			{ "CIMS2027 XPL", "" },
			{ "CIMS2027 SYS", "" },
			{ "CIMS2027 USR", "" },

			// LOCID: CIMS2050
			// errors during handling of the incoming update request

			{ "CIMS2050 TYP", "ERROR" },
			{ "CIMS2050 FRM", "0=\u30B5\u30FC\u30D3\u30B9" },
			{ "CIMS2050 TXT",
					"\u30B5"
							+ "\u30FC\u30D3"
							+ "\u30B9\u306E"
							+ "\u66F4\u65B0\u8981"
							+ "\u6C42"
							+ " XML "
							+ "\u306E\u30ED\u30FC\u30C9\u4E2D"
							+ "\u306B\u30A8\u30E9"
							+ "\u30FC\u304C\u767A"
							+ "\u751F"
							+ "\u3057\u307E\u3057\u305F"
							+ "\u3002\n {0}" },

			{ "CIMS2050 XPL",
					"\u30D7\u30ED"
							+ "\u30B0\u30E9\u30E0\u3067"
							+ "\u3001\u793A\u3055"
							+ "\u308C\u3066\u3044\u308B"
							+ "\u30A8\u30E9"
							+ "\u30FC\u304C"
							+ "\u66F4\u65B0\u8981"
							+ "\u6C42\u306E\u51E6\u7406"
							+ "\u4E2D\u306B\u767A"
							+ "\u751F\u3057\u307E\u3057"
							+ "\u305F\u3002" },

			{ "CIMS2050 SYS",
					"\u51E6\u7406"
							+ "\u3092\u7D42"
							+ "\u4E86\u3057\u307E"
							+ "\u3059\u3002" },

			{ "CIMS2050 USR",
					"\u3053\u306E\u30B5\u30FC"
							+ "\u30D3\u30B9\u306E\u63D0"
							+ "\u4F9B\u5143\u3067\u3042"
							+ "\u308B\u88FD\u54C1\u306E"
							+ "\u6240\u6709\u8005\u306B"
							+ "\u9023\u7D61\u3057\u3066"
							+ "\u304F\u3060\u3055\u3044"
							+ "\u3002\u88FD\u54C1\u306E"
							+ "\u6240\u6709\u8005\u304C"
							+ "\u4E0D\u660E\u306A\u5834\u5408"
							+ "\u3001IBM "
							+ "\u30B5\u30DD\u30FC\u30C8"
							+ "\u306B\u9023\u7D61"
							+ "\u3057\u3066\u304F\u3060"
							+ "\u3055\u3044\u3002" },

			// LOCID: CIMS2051

			{ "CIMS2051 TYP", "INFORMATION" },

			{ "CIMS2051 FRM", "0=\u30B5\u30FC\u30D3\u30B9" },
			{ "CIMS2051 TXT",
					"\u30B5"
							+ "\u30FC"
							+ "\u30D3\u30B9\u306B\u66F4"
							+ "\u65B0\u8981\u6C42"
							+ " XML "
							+ "\u304C\u6307\u5B9A\u3055\u308C\u3066\u3044\u307E"
							+ "\u305B\u3093\u3002\n {0}" },

			{ "CIMS2051 XPL",
					"\u30B5\u30FC\u30D3\u30B9"
							+ "\u306F\u66F4\u65B0"
							+ "\u8981\u6C42\u3092\u751F"
							+ "\u6210\u3057\u307E\u305B"
							+ "\u3093\u3002" },

			{ "CIMS2051 SYS",
					"\u51E6\u7406"
							+ "\u3092\u7D9A\u884C\u3057"
							+ "\u307E\u3059\u3002" },

			{ "CIMS2051 USR",
					"\u51E6\u7F6E"
							+ "\u306F\u4E0D\u8981"
							+ "\u3067\u3059\u3002" },

			// LOCID: CIMS2052

			{ "CIMS2052 TYP", "INFORMATION" },
			{ "CIMS2052 FRM", "0=\u30B5\u30FC\u30D3\u30B9" },
			{ "CIMS2052 TXT",
					"\u30B5\u30FC\u30D3\u30B9"
							+ "\u306E\u66F4\u65B0\u8981"
							+ "\u6C42\u304C\u751F\u6210"
							+ "\u3055\u308C\u307E\u305B"
							+ "\u3093\u3067\u3057\u305F"
							+ "\u3002\n {0}" },

			{ "CIMS2052 XPL",
					"\u73FE\u5728\u3001\u3053"
							+ "\u306E\u30B5\u30FC\u30D3"
							+ "\u30B9\u306E\u66F4\u65B0"
							+ "\u8981\u6C42\u306F\u751F"
							+ "\u6210\u3055\u308C\u3066"
							+ "\u3044\u307E\u305B\u3093"
							+ "\u3002" },

			{ "CIMS2052 SYS",
					"\u51E6\u7406"
							+ "\u3092\u7D9A\u884C\u3057"
							+ "\u307E\u3059\u3002" },

			{ "CIMS2052 USR",
					"\u51E6\u7F6E"
							+ "\u306F\u4E0D\u8981"
							+ "\u3067\u3059\u3002" },

			// LOCID: CIMS2053

			{ "CIMS2053 TYP", "ERROR" },
			{ "CIMS2053 FRM", "0=\u30B5\u30FC\u30D3\u30B9" },
			{ "CIMS2053 TXT",
					"\u30B5\u30FC\u30D3\u30B9"
							+ "\u306E\u30D7\u30E9\u30B0"
							+ "\u30A4\u30F3\u30FB\u30E1"
							+ "\u30A4\u30F3\u30FB\u30AF"
							+ "\u30E9\u30B9"
							+ "\u304C\u898B\u3064\u304B"
							+ "\u308A\u307E\u305B\u3093"
							+ "\u3067\u3057\u305F\u3002\n"
							+ " {0}" },

			{ "CIMS2053 XPL",
					"\u30D7\u30E9\u30B0\u30A4"
							+ "\u30F3\u30FB\u30A4\u30F3"
							+ "\u30BF\u30FC\u30D5\u30A7"
							+ "\u30FC\u30B9\u3092\u30A4"
							+ "\u30F3\u30D7\u30EA\u30E1"
							+ "\u30F3\u30C8"
							+ "\u3059\u308B\u30AF\u30E9"
							+ "\u30B9\u304C\u3001\u3053"
							+ "\u306E\u30B5\u30FC\u30D3"
							+ "\u30B9\u306E\u30D7\u30E9"
							+ "\u30B0\u30A4\u30F3\u30FB"
							+ "\u30EF\u30FC\u30AF\u30D7"
							+ "\u30EC\u30FC\u30B9 JAR "
							+ "\u30D5\u30A1\u30A4\u30EB"
							+ "\u3067\u898B\u3064\u304B"
							+ "\u308A\u307E\u305B\u3093"
							+ "\u3067\u3057\u305F\u3002" },
			{ "CIMS2053 SYS",
					"\u51E6\u7406"
							+ "\u3092\u7D42"
							+ "\u4E86\u3057\u307E"
							+ "\u3059\u3002" },
			{ "CIMS2053 USR",
					"\u3053\u306E\u30B5"
							+ "\u30FC\u30D3\u30B9\u306E"
							+ "\u63D0\u4F9B\u5143\u3067"
							+ "\u3042\u308B\u88FD\u54C1\u306E"
							+ "\u6240\u6709\u8005\u306B\u9023"
							+ "\u7D61\u3057\u3066\u304F"
							+ "\u3060\u3055\u3044\u3002"
							+ "\u88FD\u54C1\u306E\u6240"
							+ "\u6709\u8005\u304C\u4E0D\u660E"
							+ "\u306A\u5834\u5408\u3001IBM"
							+ " \u30B5\u30DD\u30FC\u30C8"
							+ "\u306B\u9023\u7D61\u3057\u3066"
							+ "\u304F\u3060\u3055\u3044\u3002" },

			// LOCID: CIMS2030
			// Missing xml tag

			{ "CIMS2030 TYP", "ERROR" },
			{ "CIMS2030 FRM", "0=\u540D\u524D" },

			{ "CIMS2030 TXT",
					"\u30D5\u30EC\u30FC\u30E0"
							+ "\u30EF\u30FC\u30AF\u306F"
							+ "\u5C5E\u6027 "
							+ "NAME=''{0}'' "
							+ "\u3092\u6301\u3064 XML "
							+ "\u30BF\u30B0\u3092"
							+ "\u898B\u3064\u3051\u308B"
							+ "\u3053\u3068\u304C"
							+ "\u3067\u304D\u307E\u305B"
							+ "\u3093" },

			{ "CIMS2030 XPL",
					"\u30D7\u30ED\u30B0\u30E9"
							+ "\u30E0\u3067\u51E6"
							+ "\u7406\u4E0D\u80FD"
							+ "\u306A\u30A8\u30E9"
							+ "\u30FC\u304C\u691C"
							+ "\u51FA\u3055\u308C"
							+ "\u307E\u3057\u305F\u3002" },

			{ "CIMS2030 SYS",
					"\u73FE\u5728"
							+ "\u306E\u30BF\u30B9"
							+ "\u30AF\u3092\u7D9A"
							+ "\u884C\u3059\u308B"
							+ "\u304B\u7D42\u4E86"
							+ "\u3059\u308B\u304B"
							+ "\u306F\u3001\u691C"
							+ "\u51FA\u3055\u308C"
							+ "\u305F\u554F\u984C\u306E"
							+ "\u91CD\u5927\u5EA6\u306B"
							+ "\u3088\u3063\u3066\u6C7A"
							+ "\u5B9A\u3055\u308C\u307E"
							+ "\u3059\u3002" },

			{ "CIMS2030 USR",
					"\u30C8\u30EC\u30FC"
							+ "\u30B9\u3092\u53EF\u80FD"
							+ "\u306A\u7BC4\u56F2\u3067"
							+ "\u6700\u9AD8\u306E\u30C8"
							+ "\u30EC\u30FC\u30B9\u30FB"
							+ "\u30EC\u30D9\u30EB\u306B"
							+ "\u8A2D\u5B9A\u3057\u3001"
							+ "\u30A8\u30E9\u30FC\u72B6"
							+ "\u614B\u3092\u518D\u73FE"
							+ "\u3057\u3066\u304F\u3060"
							+ "\u3055\u3044\u3002"
							+ "\u30C8\u30EC\u30FC\u30B9"
							+ "\u30FB\u30D5\u30A1\u30A4"
							+ "\u30EB\u304A\u3088\u3073"
							+ "\u30E1\u30C3\u30BB\u30FC"
							+ "\u30B8\u30FB\u30C6\u30AD"
							+ "\u30B9\u30C8\u3092 IBM "
							+ "\u30B5\u30DD\u30FC\u30C8"
							+ "\u306B\u63D0\u4F9B\u3057"
							+ "\u3066\u304F\u3060\u3055"
							+ "\u3044\u3002" },

			// LOCID: CIMS2031
			// generic

			{ "CIMS2031 TYP", "ERROR" },

			{ "CIMS2031 TXT",
					"\u5165\u529B\u3055\u308C"
							+ "\u305F\u3044\u304F\u3064"
							+ "\u304B\u306E\u30C7\u30FC"
							+ "\u30BF\u304C\u6B63\u3057"
							+ "\u304F\u306A\u3044\u304B"
							+ "\u58CA\u308C\u3066\u3044\u307E"
							+ "\u3059" },

			{ "CIMS2031 XPL",
					"\u30D7\u30ED\u30B0"
							+ "\u30E9\u30E0\u3067\u51E6"
							+ "\u7406\u4E0D\u80FD\u306A"
							+ "\u30A8\u30E9\u30FC\u304C"
							+ "\u691C\u51FA\u3055\u308C"
							+ "\u307E\u3057\u305F\u3002" },

			{ "CIMS2031 SYS",
					"\u73FE\u5728"
							+ "\u306E\u30BF\u30B9\u30AF"
							+ "\u3092\u7D9A\u884C\u3059"
							+ "\u308B\u304B\u7D42\u4E86"
							+ "\u3059\u308B\u304B\u306F"
							+ "\u3001\u691C\u51FA\u3055"
							+ "\u308C\u305F\u554F\u984C"
							+ "\u306E\u91CD\u5927\u5EA6"
							+ "\u306B\u3088\u3063\u3066"
							+ "\u6C7A\u5B9A\u3055\u308C"
							+ "\u307E\u3059\u3002" },

			{ "CIMS2031 USR",
					"\u30C8\u30EC\u30FC\u30B9"
							+ "\u3092\u53EF\u80FD\u306A"
							+ "\u7BC4\u56F2\u3067\u6700"
							+ "\u9AD8\u306E\u30C8\u30EC"
							+ "\u30FC\u30B9\u30FB\u30EC"
							+ "\u30D9\u30EB\u306B\u8A2D"
							+ "\u5B9A\u3057\u3001"
							+ "\u30A8\u30E9\u30FC\u72B6"
							+ "\u614B\u3092\u518D\u73FE"
							+ "\u3057\u3066\u304F\u3060"
							+ "\u3055\u3044\u3002"
							+ "\u30C8\u30EC\u30FC\u30B9"
							+ "\u30FB\u30D5\u30A1\u30A4"
							+ "\u30EB\u304A\u3088\u3073"
							+ "\u30E1\u30C3\u30BB\u30FC"
							+ "\u30B8\u30FB\u30C6\u30AD"
							+ "\u30B9\u30C8\u3092 IBM "
							+ "\u30B5\u30DD\u30FC\u30C8"
							+ "\u306B\u63D0\u4F9B\u3057"
							+ "\u3066\u304F\u3060\u3055"
							+ "\u3044\u3002" }

	};
}
