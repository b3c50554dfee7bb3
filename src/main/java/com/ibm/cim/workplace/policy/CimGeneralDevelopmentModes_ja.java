/*
 * Japanese counterpart of the development modes bundle, chosen by ResourceBundle for Japanese
 * locales. Only the panel title is translated; every other value matches.
 */
package com.ibm.cim.workplace.policy;

import java.util.ListResourceBundle;

public class CimGeneralDevelopmentModes_ja extends ListResourceBundle
{
	public Object[][] getContents ()
	{
		return contents;
	}
	static final Object[][] contents = {
  {"@FileEditorBounds", "0,75,250,400"},
  {"DevelopmentModes", "パネル"},
  {"DevelopmentModes.CHECKBOX1", "IgnoreError"},
  {"DevelopmentModes.CHECKBOX2", "CheckUpdate"},
  {"DevelopmentModes.EditorBounds", "283,88,582,423"}
	};
}
