/*
 * Supplies the English text, component bounds, icon path and options for a dialog that asks
 * whether to customize a service from another service's customization data or from default
 * settings. Java's ResourceBundle lookup resolves each key against the table that getContents
 * hands back. Keys prefixed "P_COPYFROMCFG." name parts of that dialog, such as buttons, labels,
 * flyover help and the five column headings of the services table.
 */
package com.ibm.cim.workplace.ui;

import java.util.ListResourceBundle;

/**
 * Each row is a key/value pair of Strings. Bounds values hold four comma-separated integers, for
 * example "72,24,917,614". Only the values are meant to be translated; the keys must stay
 * unchanged for lookups to match.
 */
public class CimCopyFromCfgDlg extends ListResourceBundle
{
	/**
	 * The contents of the list
	 */
	static final Object contents[][] =
	{
		
		// LOCALIZE THE VALUES BELOW

		// DISPLAY NAME
		{ "@FileEditorBounds", "56,98,250,400" },
		{ "@GenerateHelp", "1"},
		{ "P_COPYFROMCFG", "Copy customization values"},
		{ "P_COPYFROMCFG.B_CANCEL", "No"},
		{ "P_COPYFROMCFG.B_HELP", "Help"},
		{ "P_COPYFROMCFG.B_OK", "Yes"},
		{ "P_COPYFROMCFG.EditorBounds", "72,24,917,614"},
		{ "P_COPYFROMCFG.EditorOptions", "1,0"},
		{ "P_COPYFROMCFG.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"},
		{ "P_COPYFROMCFG.LABEL1", "Click  'Yes'  to customize with customization data from the selected service.\nClick  'No'  to customize from default settings."},
		{ "P_COPYFROMCFG.LB_COPYFROMCFG_TITLE", "Customize the service based on the customization data of another service. "},
		{ "P_COPYFROMCFG.LB_SELECT", "Select a service.  "},
		{ "P_COPYFROMCFG.LB_SERVICENAME", "Service:"},
		{ "P_COPYFROMCFG.LB_SYSPLEX", "Sysplex:"},
		{ "P_COPYFROMCFG.LB_SYSPROF", "System Profile:"},
		{ "P_COPYFROMCFG.LB_SYSTEM", "System"},
		{ "P_COPYFROMCFG.LB_TABLE_EXPL", "The customization data of the service you select will be used as initial settings for to the service you want to customize."},
		{ "P_COPYFROMCFG.LB_VERSION", "Version:"},
		{ "P_COPYFROMCFG.LV_SERVICENAME", "SERVICE"},
		{ "P_COPYFROMCFG.LV_SERVICENAME.Flyover", "Name of the service to be customized"},
		{ "P_COPYFROMCFG.LV_SYSPLEX", "SPX001"},
		{ "P_COPYFROMCFG.LV_SYSPLEX.Flyover", "Sysplex for the service to be customized"},
		{ "P_COPYFROMCFG.LV_SYSPROF", "SP001"},
		{ "P_COPYFROMCFG.LV_SYSPROF.Flyover", "System profile for which the service must be customized"},
		{ "P_COPYFROMCFG.LV_SYSTEM", "SYS1"},
		{ "P_COPYFROMCFG.LV_SYSTEM.Flyover", "System for which the service must be customized"},
		{ "P_COPYFROMCFG.LV_VERSION", "VERSION"},
		{ "P_COPYFROMCFG.LV_VERSION.Flyover", "Version of the service to be customized"},
		{ "P_COPYFROMCFG.TB_COPYFROMCFG_SERVICES.COLUMN1", "Service name"},
		{ "P_COPYFROMCFG.TB_COPYFROMCFG_SERVICES.COLUMN2", "Version"},
		{ "P_COPYFROMCFG.TB_COPYFROMCFG_SERVICES.COLUMN3", "Sysplex"},
		{ "P_COPYFROMCFG.TB_COPYFROMCFG_SERVICES.COLUMN4", "System"},
		{ "P_COPYFROMCFG.TB_COPYFROMCFG_SERVICES.COLUMN5", "System profile"},
		{ "P_COPYFROMCFG.TB_COPYFROMCFG_SERVICES.EditorBounds", "106,651,755,250"}
	};
	
	/**
	 * Returns the contents of the resource bundle.
	 * 
	 * @return	A two dimensional array of Objects representing
	 * 			the list of key-value mappings contained in the
	 * 			ResourceBundle
	 */
	 public Object[][] getContents()
	 {	
		// Returns the shared static array itself, not a copy. A caller that writes into it changes
		// the table for every instance of this bundle.
		return contents;
	 }
}
