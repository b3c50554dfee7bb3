/*
 * Japanese counterpart of the supporter ordering bundle, chosen by ResourceBundle for Japanese
 * locales. It translates the panel title and the three list labels and keeps the bounds and
 * options identical.
 */
package com.ibm.cim.workplace.policy;

import java.util.ListResourceBundle;

public class CimGeneralDynamicSupporterOrdering_ja extends ListResourceBundle
{
	public Object[][] getContents ()
	{
		return contents;
	}
	static final Object[][] contents = {
  {"@FileEditorBounds", "416,183,250,400"},
  {"@GenerateBeans", "1"},
  {"DynamicSupporterOrdering", "パネル"},
  {"DynamicSupporterOrdering.EditorBounds", "432,128,582,423"},
  {"DynamicSupporterOrdering.EditorOptions", "1,1"},
  {"DynamicSupporterOrdering.LABEL1", "標準"},
  {"DynamicSupporterOrdering.LABEL2", "サポーター"},
  {"DynamicSupporterOrdering.LABEL3", "利用者"},
  {"DynamicSupporterOrdering.LIST1.EditorBounds", "0,77,454,250"}
	};
}
