/*
 * Supplies default-locale strings for the development modes panel through ListResourceBundle: the
 * panel title, the two checkbox labels and the editor bounds.
 */
package com.ibm.cim.workplace.policy;

import java.util.ListResourceBundle;

public class CimGeneralDevelopmentModes extends ListResourceBundle
{
	public Object[][] getContents ()
	{
		return contents;
	}
	static final Object[][] contents = {
  {"@FileEditorBounds", "0,75,250,400"},
  {"DevelopmentModes", "Panel"},
  {"DevelopmentModes.CHECKBOX1", "IgnoreError"},
  {"DevelopmentModes.CHECKBOX2", "CheckUpdate"},
  {"DevelopmentModes.EditorBounds", "283,88,582,423"}
	};
}
