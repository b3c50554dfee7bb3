/*
 * Japanese counterpart of CimGeneralSimulate, chosen by ResourceBundle for the ja locale. It
 * repeats the same six keys and non-text values, with the panel title, explanation and checkbox
 * caption written as Unicode escapes.
 */
package com.ibm.cim.workplace.policy;

import java.util.ListResourceBundle;

public class CimGeneralSimulate_ja extends ListResourceBundle{

	public Object[][] getContents(){
		return contents;
	}

	/**
	 * The layout strings match the default bundle exactly, and as there the LABEL1 value keeps its
	 * trailing newline, so both bundles stay in step only if edits go to each.
	 */
	static final Object[][] contents=
	{
		{	"@FileEditorBounds","0,75,250,400"	},
		{	"Simulate","\u30D1\u30CD\u30EB"	},
		{	"Simulate.EditorBounds","301,120,582,423"	},
		{	"Simulate.EditorOptions","1,1"	},
		{	"Simulate.LABEL1","\u30B7\u30B9\u30C6\u30E0\u30FB\u30EA\u30BD\u30FC\u30B9\u306B\u5BFE\u3059\u308B\u5B9F\u969B\u306E\u5909\u66F4\u3092\u884C\u3046\u4EE3\u308F\u308A\u306B\u3001\u30ED\u30B0\u30FB\u30D5\u30A1\u30A4\u30EB\u306B\u5BFE\u3059\u308B\u66F4\u65B0\u306E\u66F8\u304D\u8FBC\u307F\u8981\u6C42\u3092\u9078\u629E\u3057\u3066\u304F\u3060\u3055\u3044\u3002\u66F4\u65B0\u306E\u8981\u6C42\u306F\u4F5C\u6210\u3055\u308C\u307E\u3059\u304C\u3001\u30B7\u30B9\u30C6\u30E0\u30FB\u30EA\u30BD\u30FC\u30B9\u306B\u5BFE\u3059\u308B\u8981\u6C42\u306E\u5B9F\u884C\u306B\u4EE3\u308F\u3063\u3066\u3001\u30B7\u30DF\u30E5\u30EC\u30FC\u30B7\u30E7\u30F3\u304C\u30ED\u30B0\u30FB\u30D5\u30A1\u30A4\u30EB\u306B\u5BFE\u3059\u308B\u8981\u6C42\u306E\u7D50\u679C\u3092\u66F8\u304D\u8FBC\u307F\u307E\u3059\u3002\n"	},
		{	"Simulate.Simulate","\u30B7\u30DF\u30E5\u30EC\u30FC\u30C8"	}
	};
}
