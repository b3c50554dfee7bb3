/*
 * Japanese-locale ListResourceBundle with the same keys as CimPolicy, so ResourceBundle lookups of
 * the policy panel texts resolve here first under a Japanese locale. Labels, flyovers and help
 * texts are written as Unicode escapes in place of CimPolicy's English values. Bounds, editor
 * options, the @GenerateHelp flag and icon paths repeat CimPolicy's values exactly. getContents
 * hands the static contents table to the ListResourceBundle machinery, which builds its lookup map
 * from it; a key absent here would be resolved through the parent bundle instead.
 */
package com.ibm.cim.workplace.ui;

import java.util.ListResourceBundle;

/**
 * The _ja suffix is what ResourceBundle.getBundle matches for a Japanese locale when asked for
 * com.ibm.cim.workplace.ui.CimPolicy, and CimPolicy becomes this bundle's parent, so getString on
 * any key missing here falls through to the English entry.
 */
public class CimPolicy_ja extends ListResourceBundle {

	/**
	 * @see java.util.ResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself; ListResourceBundle calls this once, on the first
		// lookup, and copies the pairs into its own map, so changes to the array after that are
		// not seen by a bundle that has already loaded.
		return contents;
	}

	/**
	 * Each row is a key/value pair; ListResourceBundle throws NullPointerException for a null key
	 * or value when it builds its map, and a key listed twice keeps its later value. Rows holding
	 * an empty string still count as present, so getString returns it for keys such as
	 * P_POLICY.GROUPBOX1 instead of consulting CimPolicy. Rows split over two lines are ordinary
	 * pairs.
	 */
	static final Object[][] contents = {
			// BEGIN_COMPONENT_TRANSLATION
			// 
			// NLS_ENCODING=UNICODE
			{"@FileEditorBounds", "13,276,474,400"}, //$NON-NLS-0$
			{"@GenerateHelp", "1"}, //$NON-NLS-1$
			{"@StringEditorBounds", "388,230,454,400"}, //$NON-NLS-0$
			{"ALL_SYSPLEXES", "\u3059\u3079\u3066\u306E\u30B7\u30B9\u30D7\u30EC\u30C3\u30AF\u30B9"}, //$NON-NLS-1$
			{"IN_SYSPLEX", "\u30B7\u30B9\u30D7\u30EC\u30C3\u30AF\u30B9\u5185"}, //$NON-NLS-1$
			{"P_POLICY", "\u30DD\u30EA\u30B7\u30FC"}, //$NON-NLS-1$
			{"P_POLICY_SET", "\u30D1\u30CD\u30EB"}, //$NON-NLS-1$
			{"P_POLICY_SET.B_CANCEL", "\u53D6\u308A\u6D88\u3057"}, //$NON-NLS-1$
			{"P_POLICY_SET.B_CANCEL.Flyover", "\u3053\u306E\u30DD\u30EA\u30B7\u30FC\u3092\u5909\u66F4\u305B\u305A\u306B\u30DD\u30EA\u30B7\u30FC\u9078\u629E\u30C0\u30A4\u30A2\u30ED\u30B0\u306B\u623B\u308A\u307E\u3059"}, //$NON-NLS-1$
			{"P_POLICY_SET.B_DEFAULT", "\u30C7\u30D5\u30A9\u30EB\u30C8"}, //$NON-NLS-1$
			{"P_POLICY_SET.B_DEFAULT.Flyover", "\u30C0\u30A4\u30A2\u30ED\u30B0\u306E\u30C7\u30D5\u30A9\u30EB\u30C8\u5024\u3092\u5FA9\u5143\u3057\u307E\u3059"}, //$NON-NLS-1$
			{"P_POLICY_SET.B_HELP", "\u30D8\u30EB\u30D7"}, //$NON-NLS-1$
			{"P_POLICY_SET.B_SET", "\u30BB\u30C3\u30C8"}, //$NON-NLS-1$
			{"P_POLICY_SET.B_SET.Flyover", "\u9078\u629E\u3057\u305F\u30EA\u30BD\u30FC\u30B9\u306B\u3064\u3044\u3066\u3053\u306E\u30DD\u30EA\u30B7\u30FC\u3092\u4FDD\u7BA1\u3057\u307E\u3059"}, //$NON-NLS-1$
			{"P_POLICY_SET.DECKPANE1", "\u30C7\u30C3\u30AF\u30FB\u30DA\u30A4\u30F3"}, //$NON-NLS-1$
			{"P_POLICY_SET.DECKPANE1.EditorBounds", "125,200,454,250"}, //$NON-NLS-0$
			{"P_POLICY_SET.EditorBounds", "403,445,582,424"}, //$NON-NLS-0$
			{"P_POLICY_SET.EditorOptions", "1,1"}, //$NON-NLS-0$ //$NON-NLS-1$
			{"P_POLICY_SET.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"}, //$NON-NLS-0$
			{"P_POLICY.B_LOAD", "\u30ED\u30FC\u30C9"}, //$NON-NLS-1$
			{"P_POLICY.B_LOAD.Flyover", "\u9078\u629E\u3057\u305F\u30DD\u30EA\u30B7\u30FC\u3092\u30ED\u30FC\u30C9\u3057\u307E\u3059"}, //$NON-NLS-1$
			{"P_POLICY.B_REMOVE", "\u9664\u53BB"}, //$NON-NLS-1$
			{
					"P_POLICY.B_REMOVE.Flyover", "\u9078\u629E\u3057\u305F\u30DD\u30EA\u30B7\u30FC\u3092\u9664\u53BB\u3057\u307E\u3059"}, //$NON-NLS-1$
			{"P_POLICY.EditorBounds", "427,109,660,620"}, //$NON-NLS-0$
			{"P_POLICY.EditorOptions", "1,1"}, //$NON-NLS-0$ //$NON-NLS-1$
			{"P_POLICY.GROUPBOX1", ""}, //$NON-NLS-1$
			{"P_POLICY.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"}, //$NON-NLS-0$
			{"P_POLICY.LB_POLICY_CATEGORY", "\u30AB\u30C6\u30B4\u30EA\u30FC:"}, //$NON-NLS-1$
			{
					"P_POLICY.LB_POLICY_INTRO", "\u3053\u306E\u30EA\u30BD\u30FC\u30B9\u306B\u3064\u3044\u3066\u5B9A\u7FA9\u3057\u305F\u3044\u30AB\u30C6\u30B4\u30EA\u30FC\u3068\u30DD\u30EA\u30B7\u30FC\u3092\u9078\u629E\u3057\u3066\u304F\u3060\u3055\u3044\u3002\u300C\u30ed\u30fc\u30c9\u300d\u3092\u62bc\u3059\u3068\u9078\u629e\u3057\u305f\u30dd\u30ea\u30b7\u30fc\u306e\u30c0\u30a4\u30a2\u30ed\u30b0\u304c\u8868\u793a\u3055\u308c\u307e\u3059\u3002"}, //$NON-NLS-1$
			{"P_POLICY.LB_POLICY_NAME", "\u30DD\u30EA\u30B7\u30FC:"}, //$NON-NLS-1$
			{"P_POLICY.LB_POLICY_OLDRESOURCE", "\u6B21\u306E\u9805\u76EE\u306B\u3064\u3044\u3066\u5B9A\u7FA9:"}, //$NON-NLS-1$
			{"P_POLICY.LV_POLICY_CATEGORY", "\u9078\u629E\u3055\u308C\u3066\u3044\u306A\u3044"}, //$NON-NLS-1$
			{
					"P_POLICY.LV_POLICY_CATEGORY.Flyover", "\u30DD\u30EA\u30B7\u30FC\u306E\u30AB\u30C6\u30B4\u30EA\u30FC\u540D"}, //$NON-NLS-1$
			{"P_POLICY.LV_POLICY_NAME", "\u9078\u629E\u3055\u308C\u3066\u3044\u306A\u3044"}, //$NON-NLS-1$
			{
					"P_POLICY.LV_POLICY_NAME.Flyover", "\u30DD\u30EA\u30B7\u30FC\u306E\u540D\u524D"}, //$NON-NLS-1$
			{"P_POLICY.LV_POLICY_OLDRESOURCE", "\u306A\u3057"}, //$NON-NLS-1$
			{
					"P_POLICY.LV_POLICY_OLDRESOURCE.Flyover", "\u3053\u306E\u30DD\u30EA\u30B7\u30FC\u304C\u73FE\u5728\u5B9A\u7FA9\u3055\u308C\u3066\u3044\u308B\u30EA\u30BD\u30FC\u30B9"}, //$NON-NLS-1$
			{"P_POLICY.LV_POLICY_OLDRESOURCE2", ""}, //$NON-NLS-1$
			{
					"P_POLICY.TREE.Flyover", "\u9078\u629E\u3057\u305F\u30EA\u30BD\u30FC\u30B9\u306B\u4F7F\u7528\u53EF\u80FD\u306A\u30AB\u30C6\u30B4\u30EA\u30FC\u3068\u30DD\u30EA\u30B7\u30FC"}, //$NON-NLS-1$
			{"P_POLICY.TREE.Help", "\u30DD\u30EA\u30B7\u30FC\u9078\u629E\u30C4\u30EA\u30FC"}, //$NON-NLS-1$
			{"POLICY_TITLE", "\u30DD\u30EA\u30B7\u30FC"}, //$NON-NLS-1$
			{"POLICY_TREE_ROOT", "\u30DD\u30EA\u30B7\u30FC"}, //$NON-NLS-1$
			{"PSM_POLICY", "\u30D7\u30ED\u30D1\u30C6\u30A3\u30FC\u30FB\u30B7\u30FC\u30C8"}, //$NON-NLS-1$
			{"PSM_POLICY.EditorBounds", "520,252,454,250"}, //$NON-NLS-0$
			{"PSM_POLICY.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"}, //$NON-NLS-0$
			{"SYSPLEX", "\u30B7\u30B9\u30D7\u30EC\u30C3\u30AF\u30B9"}, //$NON-NLS-1$
			{
					"SYSTEM_PROFILE", "\u30b7\u30b9\u30c6\u30e0\u30fb\u30d7\u30ed\u30d5\u30a1\u30a4\u30eb"}, //$NON-NLS-1$
			// 
			// END_COMPONENT_TRANSLATION
	};

}
