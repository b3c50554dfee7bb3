/*
 * Japanese-locale table for a supporter ordering panel: three label texts in Unicode escapes plus
 * layout and flag entries, returned whole by getContents for ListResourceBundle to index by key.
 */
package com.ibm.cim.workplace.policy;

import java.util.ListResourceBundle;

public class CimGeneralSupporterOrdering_ja extends ListResourceBundle{

	public Object[][] getContents(){
		return contents;
	}

	/**
	 * LIST1 has only a bounds entry here and no text of its own.
	 */
	static final Object[][] contents=
	{
		{	"@FileEditorBounds","416,183,250,400"	},
		{	"@GenerateBeans","1"				},
		{	"SupporterOrdering","\u30D1\u30CD\u30EB"			},
		{	"SupporterOrdering.EditorBounds","432,128,582,423"	},
		{	"SupporterOrdering.EditorOptions","1,1"		},
		{	"SupporterOrdering.LABEL1","\u6A19\u6E96"				},
		{	"SupporterOrdering.LABEL2","\u30B5\u30DD\u30FC\u30BF\u30FC"			},
		{	"SupporterOrdering.LABEL3","\u5229\u7528\u8005"				},
		{	"SupporterOrdering.LIST1.EditorBounds","0,77,454,250"	}
	};
}
