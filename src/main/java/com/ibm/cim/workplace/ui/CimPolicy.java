package com.ibm.cim.workplace.ui;

import java.util.ListResourceBundle;

/**
 * English base bundle for the policy panels. Keys starting with "@" and the EditorBounds,
 * EditorOptions and Icon entries hold layout and image settings rather than display text, and
 * CimPolicy_ja repeats them unchanged.
 */
public class CimPolicy extends ListResourceBundle {

  /**
   * Returns the contents.
   * @return Object[][]
   */
  public Object[][] getContents() {
    // Hands back the shared static array itself, not a copy, so a caller that edits it changes the
    // table for every instance.
    return contents;
  }

  /**
   * Every key and value must be non-null, or ListResourceBundle throws NullPointerException when
   * it first loads the table. Entries whose value is "" are still needed: this is the base bundle,
   * so a key missing here makes getString throw MissingResourceException.
   */
  static final Object[][] contents = {
	// BEGIN_COMPONENT_TRANSLATION
	// 
	// NLS_ENCODING=UNICODE
	{ "@FileEditorBounds", "13,276,474,400" }, //$NON-NLS-0$
	{ "@GenerateHelp", "1"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "@StringEditorBounds", "388,230,454,400" }, //$NON-NLS-0$
	{ "ALL_SYSPLEXES", "All sysplexes"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "IN_SYSPLEX", "in sysplex"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY", "Policies"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY_SET", "Panel"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY_SET.B_CANCEL", "Cancel"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY_SET.B_CANCEL.Flyover", "Returns to the policy selection dialog without changing this policy"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY_SET.B_DEFAULT", "Default"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY_SET.B_DEFAULT.Flyover", "Restores the dialog with the default values"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY_SET.B_HELP", "Help"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY_SET.B_SET", "Set"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY_SET.B_SET.Flyover", "Saves this policy for the selected resource"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY_SET.DECKPANE1", "Deck Pane"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY_SET.DECKPANE1.EditorBounds", "125,200,454,250" }, //$NON-NLS-0$
	{ "P_POLICY_SET.EditorBounds", "403,445,582,424" }, //$NON-NLS-0$
	{ "P_POLICY_SET.EditorOptions", "1,1" }, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY_SET.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" }, //$NON-NLS-0$
	{ "P_POLICY.B_LOAD", "Load"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY.B_LOAD.Flyover", "Loads the selected policy"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY.B_REMOVE", "Remove"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY.B_REMOVE.Flyover", "Removes the selected policy"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY.EditorBounds", "427,109,660,620" }, //$NON-NLS-0$
	{ "P_POLICY.EditorOptions", "1,1" }, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY.GROUPBOX1", ""}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" }, //$NON-NLS-0$
	{ "P_POLICY.LB_POLICY_CATEGORY", "Category:"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY.LB_POLICY_INTRO", "Select the category and policy you want to define for this resource. Press 'Load' to show the selected policy dialog."}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY.LB_POLICY_NAME", "Policy:"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY.LB_POLICY_OLDRESOURCE", "Defined for:"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY.LV_POLICY_CATEGORY", "not selected"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY.LV_POLICY_CATEGORY.Flyover", "Category name of the policy"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY.LV_POLICY_NAME", "not selected"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY.LV_POLICY_NAME.Flyover", "Name of the policy"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY.LV_POLICY_OLDRESOURCE", "none"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY.LV_POLICY_OLDRESOURCE.Flyover", "Resource for which this policy is currently defined"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY.LV_POLICY_OLDRESOURCE2", ""}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY.TREE.Flyover", "Available categories and policies for the selected resource"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "P_POLICY.TREE.Help", "Policy selection tree"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "POLICY_TITLE", "Policies"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "POLICY_TREE_ROOT", "Policies"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "PSM_POLICY", "Property Sheet"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "PSM_POLICY.EditorBounds", "520,252,454,250" }, //$NON-NLS-0$
	{ "PSM_POLICY.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" }, //$NON-NLS-0$
	{ "SYSPLEX", "Sysplex"}, //$NON-NLS-0$ //$NON-NLS-1$
	{ "SYSTEM_PROFILE", "System profile"}, //$NON-NLS-0$ //$NON-NLS-1$
	// 
	// END_COMPONENT_TRANSLATION
  };
}
