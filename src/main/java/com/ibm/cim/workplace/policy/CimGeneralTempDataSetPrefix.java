/*
 * Provides the default-locale texts for a temporary data set prefix panel: a field label, a long
 * explanation and an empty entry for the text field, looked up by key through ListResourceBundle.
 */
package com.ibm.cim.workplace.policy;

import java.util.ListResourceBundle;

public class CimGeneralTempDataSetPrefix extends ListResourceBundle{

	public Object[][] getContents(){
		return contents;
	}

	/**
	 * The two literals in the explanation entry are joined at compile time into one constant
	 * string, so that key still maps to a single value.
	 */
	static final Object[][] contents=
	{
		{	"@FileEditorBounds","121,207,250,400"},
		{	"@GenerateBeans","1"},
		{	"@GenerateHelp","1"},
		{	"TempDataSetPrefix","TempDataSetPrefix"},
		{	"TempDataSetPrefix.EditorBounds","456,353,856,500"},
		{	"TempDataSetPrefix.EditorOptions","1,1"},
		{	"TempDataSetPrefix.LB_TEMP_DS_PREFIX","Temporary data set prefix:"},
		{	"TempDataSetPrefix.LB_TEMP_DS_PREFIX_EXPL",
			"Enter the prefix that will be used to allocate temporary data sets on the host. It may contain any system symbol (including \"&SYSUID.\") or regular strings. The resulting length of the prefix after resolving the symbols must not exceed 17 characters. Default value is \"&SYSUID.\". " +
			"Be aware that this policy will only be considered on hosts with msys for Setup versions later than Version 1, Release 4, APAR Level OW54747 / JMSI743."
		},
		{	"TempDataSetPrefix.TF_TEMP_DS_PREFIX",""}
	};
}
