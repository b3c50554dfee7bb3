/*
 * Japanese-locale version of CimGeneralTempDataSetPrefix, selected by ResourceBundle for the ja
 * locale. Its layout, flag and title entries repeat the default bundle's values unchanged. Only
 * the label and the explanation differ, and both are written as Unicode escapes.
 */
package com.ibm.cim.workplace.policy;

import java.util.ListResourceBundle;

public class CimGeneralTempDataSetPrefix_ja extends ListResourceBundle{

	public Object[][] getContents(){
		return contents;
	}

	/**
	 * The explanation is three adjacent literals concatenated at compile time into one value. The
	 * &SYSUID. symbol, the 17-character figure and the version identifiers are left unescaped
	 * inside it and have to match the default text. The text field key is present with an empty
	 * value, so its lookup succeeds.
	 */
	static final Object[][] contents=
	{
		{	"@FileEditorBounds","121,207,250,400"},
		{	"@GenerateBeans","1"},
		{	"@GenerateHelp","1"},
		{	"TempDataSetPrefix","TempDataSetPrefix"},
		{	"TempDataSetPrefix.EditorBounds","456,353,856,500"},
		{	"TempDataSetPrefix.EditorOptions","1,1"},
		{	"TempDataSetPrefix.LB_TEMP_DS_PREFIX","\u4E00\u6642\u30C7\u30FC\u30BF\u30FB\u30BB\u30C3\u30C8\u63A5\u982D\u90E8:"},
		{	"TempDataSetPrefix.LB_TEMP_DS_PREFIX_EXPL",
			"\u30DB\u30B9\u30C8\u306B\u4E00\u6642\u30C7\u30FC\u30BF\u30FB\u30BB\u30C3\u30C8\u3092\u5272\u308A\u632F\u308B\u305F\u3081\u306B\u4F7F\u7528\u3055\u308C\u308B\u63A5\u982D\u90E8\u3092\u5165\u529B\u3057\u307E\u3059\u3002\u3053\u308C\u306B\u306F\u3001\u4EFB\u610F\u306E\u30B7\u30B9\u30C6\u30E0\u8A18\u53F7 (\"&SYSUID.\" \u3092\u542B\u3080) " +
			"\u3084\u6B63\u898F\u30B9\u30C8\u30EA\u30F3\u30B0\u3092\u4F7F\u7528\u3067\u304D\u307E\u3059\u3002\u8A18\u53F7\u3092\u89E3\u6C7A\u5F8C\u306B\u4F5C\u6210\u3055\u308C\u305F\u63A5\u982D\u90E8\u306E\u9577\u3055\u306F\u300117 \u6587\u5B57\u4EE5\u5185\u306B\u3059\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002\u30C7\u30D5\u30A9\u30EB\u30C8\u5024\u306F \"&SYSUID.\" \u3067\u3059\u3002" +
			"\u3053\u306E\u30DD\u30EA\u30B7\u30FC\u306F\u3001\u30D0\u30FC\u30B8\u30E7\u30F3 1\u3001\u30EA\u30EA\u30FC\u30B9 4\u3001APAR \u30EC\u30D9\u30EB OW54747 / JMSI743 \u4EE5\u964D\u306E msys for Setup \u30D0\u30FC\u30B8\u30E7\u30F3\u304C\u30A4\u30F3\u30B9\u30C8\u30FC\u30EB\u3055\u308C\u305F\u30DB\u30B9\u30C8\u306B\u306E\u307F\u9069\u7528\u3055\u308C\u307E\u3059\u3002"
		},
		{	"TempDataSetPrefix.TF_TEMP_DS_PREFIX","" }
	};
}
