/*
 * Supplies default-locale strings for the supporter ordering panel through ListResourceBundle: the
 * panel title, labels for the standard, supporter and exploiter lists, and editor bounds and
 * options.
 */
package com.ibm.cim.workplace.policy;

import java.util.ListResourceBundle;

public class CimGeneralDynamicSupporterOrdering extends ListResourceBundle
{
	public Object[][] getContents ()
	{
		return contents;
	}
	static final Object[][] contents = {
  {"@FileEditorBounds", "416,183,250,400"},
  {"@GenerateBeans", "1"},
  {"DynamicSupporterOrdering", "Panel"},
  {"DynamicSupporterOrdering.EditorBounds", "432,128,582,423"},
  {"DynamicSupporterOrdering.EditorOptions", "1,1"},
  {"DynamicSupporterOrdering.LABEL1", "Standard"},
  {"DynamicSupporterOrdering.LABEL2", "Supporter"},
  {"DynamicSupporterOrdering.LABEL3", "Exploiter"},
  {"DynamicSupporterOrdering.LIST1.EditorBounds", "0,77,454,250"}
	};
}
