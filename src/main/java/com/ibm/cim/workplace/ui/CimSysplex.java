/*
 * Supplies the texts and layout settings for the add-a-sysplex wizard and the sysplex driving
 * system selection dialogs as a Java resource bundle. Keys follow a panel.component pattern such
 * as P_REGSPX_NAME.LB_NAME. A panel's title sits under the bare panel key, and each of its labels,
 * buttons, icons, images and bounds sits under the panel key plus a dot and the component key.
 * Lookups go through the standard ResourceBundle machinery, which reads the table that getContents
 * returns. The caller fills in the {0} and {1} placeholders in message texts.
 */
package com.ibm.cim.workplace.ui;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the class only supplies the key/value table. The base class
 * answers getObject and getString lookups from it and falls back to a parent bundle for keys
 * missing here. Being public with an implicit no-argument constructor lets
 * ResourceBundle.getBundle instantiate it by class name.
 */
public class CimSysplex extends ListResourceBundle
{
   /**
    * Each row is a key/value pair, and every value here is a String. Keys must be unique;
    * ListResourceBundle builds its lookup map from these rows, and a null key or value makes that
    * fail. Placeholder order differs: EXPL_SYSPLEX_DRIVING_SYSTEM_SELECTION puts the sysplex in
    * {0} and the product set in {1}, while both LV_EXPLANATION entries reverse this. So for
    * sysplex PLEX1 and product set PS1, the arguments go {PLEX1, PS1} for the first and {PS1,
    * PLEX1} for the others. SYSPLEX_DRIVING_SYSTEM_IN_LIST turns SYS1 into SYS1 (*), the mark that
    * LB_EXPLAIN_SYSPLEX_DRIVING_MARK explains.
    */
   static final Object[][] contents = 
   {
      { "@FileEditorBounds", "2,75,409,504" },
      { "@StringEditorBounds", "474,167,454,400" },
      { "EXPL_SYSPLEX_DRIVING_SYSTEM_SELECTION", "Product set {1} contains services that work sysplex-wide. In order to work with these services, you need to specify one system of sysplex {0} as sysplex driving system. All sysplex-wide actions will be performed on this system.\n\nSelect the sysplex driving system." }, 
      { "EXPL_SYSPLEX_DRIVING_SYSTEM_SELECTION_MULTIPLE_PRODUCT_SETS", "Some product sets contain services that work sysplex-wide. In order to work with these services, you need to specify one system of sysplex {0} as sysplex driving system. All sysplex-wide actions will be performed on this system.\n\nSelect the sysplex driving system." }, 
      { "P_REGSPX_FINISH", "Add a Sysplex Wizard" }, 
      { "P_REGSPX_FINISH.EditorBounds", "459,48,887,498" }, 
      { "P_REGSPX_FINISH.EditorOptions", "1,1" }, 
      { "P_REGSPX_FINISH.IMG_WIZ_FINISH", "com/ibm/cim/workplace/images/CimWizSysplex.jpg" }, 
      { "P_REGSPX_FINISH.LB_EXPLAIN", "You have compeleted the wizard.  When you click Finish, the sysplex will be added to the workplace. You will also be guided through the next steps in the \"Add a Sysplex\" task:\n     \n    -- Refresh the Management Directory with sysplex information\n     \n    -- Use the sysplex customization dialogs to configure the sysplex (if it is new), or to review and modify the configuration values of an existing sysplex\n\n    -- Update the sysplex configuration\n\n    -- Customize and update the sysplex-related settings of each system in the sysplex" }, 
      { "P_REGSPX_FINISH.LB_FINISH", "Click Finish to add the sysplex to the workplace." }, 
      { "P_REGSPX_NAME", "Add a Sysplex Wizard" }, 
      { "P_REGSPX_NAME.EditorBounds", "324,106,914,472" }, 
      { "P_REGSPX_NAME.EditorOptions", "1,1" }, 
      { "P_REGSPX_NAME.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" }, 
      { "P_REGSPX_NAME.LB_EXPLAIN", "What is the name of this sysplex?\n\nIf this is a new sysplex, choose a name.  If it is an existing sysplex, enter the sysplex name that is specified in the COUPLExx parmlib member." }, 
      { "P_REGSPX_NAME.LB_NAME", "Sysplex name:" }, 
      { "P_REGSPX_NAME.TF_NAME", "" }, 
      { "P_REGSPX_SYSTEM_DIVIDER", "Add a Sysplex Wizard" }, 
      { "P_REGSPX_SYSTEM_DIVIDER.EditorBounds", "184,67,734,579" }, 
      { "P_REGSPX_SYSTEM_DIVIDER.EditorOptions", "1,1" }, 
      { "P_REGSPX_SYSTEM_DIVIDER.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" }, 
      { "P_REGSPX_SYSTEM_DIVIDER.LB_DIVIDER", "The sysplex configuration must contain at least one system.  The following panels will guide you through the definition of the first system.  You will be prompted for:\n\n    - The system name and optional description\n\n    - Information needed to submit batch jobs (for example, to update the system's configuration)\n\n    - System IPL information\n\n    - A list of product sets installed on the system\n\n\nClick Next to continue.\n" }, 
      { "P_REGSPX_SYSTEMS", "Add a Sysplex Wizard" }, 
      { "P_REGSPX_SYSTEMS.B_ADD_SYSTEM", "Add..." }, 
      { "P_REGSPX_SYSTEMS.B_EDIT_SYSTEM", "Edit..." }, 
      { "P_REGSPX_SYSTEMS.B_REMOVE_SYSTEM", "Remove" }, 
      { "P_REGSPX_SYSTEMS.EditorBounds", "0,13,887,537" }, 
      { "P_REGSPX_SYSTEMS.EditorOptions", "1,1" }, 
      { "P_REGSPX_SYSTEMS.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" }, 
      { "P_REGSPX_SYSTEMS.LB_EXPLAIN", "If there are additional systems in the sysplex, you may describe them now.  Click Add to add a new system description.  " }, 
      { "P_REGSPX_SYSTEMS.LB_EXPLAIN_SYSPLEX_DRIVING_MARK", "(*) This system becomes the sysplex driving system" }, 
      { "P_REGSPX_SYSTEMS.LB_SYSTEMS", "Systems in the sysplex:" }, 
      { "P_REGSPX_SYSTEMS.LI_SYSTEMS.EditorBounds", "25,100,454,250" }, 
      { "P_REGSPX_WELCOME", "Add a Sysplex Wizard" }, 
      { "P_REGSPX_WELCOME.EditorBounds", "470,447,887,532" }, 
      { "P_REGSPX_WELCOME.EditorOptions", "1,1" }, 
      { "P_REGSPX_WELCOME.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" }, 
      { "P_REGSPX_WELCOME.IMG_WIZ_WELCOME", "com/ibm/cim/workplace/images/CimWizSysplex.jpg" }, 
      { "P_REGSPX_WELCOME.LB_NEXT", "Click Next to continue." }, 
      { "P_REGSPX_WELCOME.LB_WELCOME", "Welcome to the Add a Sysplex wizard.  \n\nUse this wizard to define an existing sysplex configuration to msys for Setup, or to create a new sysplex configuration." }, 
      { "P_SYSPLEX_DRIVING_SYSTEM_SELECTION", "Select the sysplex driving system" }, 
      { "P_SYSPLEX_DRIVING_SYSTEM_SELECTION_PS", "Select the sysplex driving system" }, 
      { "P_SYSPLEX_DRIVING_SYSTEM_SELECTION_PS.B_CANCEL", "Cancel" }, 
      { "P_SYSPLEX_DRIVING_SYSTEM_SELECTION_PS.B_HELP", "Help" }, 
      { "P_SYSPLEX_DRIVING_SYSTEM_SELECTION_PS.B_OK", "OK" }, 
      { "P_SYSPLEX_DRIVING_SYSTEM_SELECTION_PS.EditorBounds", "370,203,772,516" }, 
      { "P_SYSPLEX_DRIVING_SYSTEM_SELECTION_PS.EditorOptions", "1,1" }, 
      { "P_SYSPLEX_DRIVING_SYSTEM_SELECTION_PS.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" }, 
      { "P_SYSPLEX_DRIVING_SYSTEM_SELECTION_PS.LB_PRODUCT_SET", "Product set with sysplex scope services:" }, 
      { "P_SYSPLEX_DRIVING_SYSTEM_SELECTION_PS.LV_EXPLANATION", "Product set {0} contains services that work sysplex-wide. In order to work with these services, you need to specify one system of sysplex {1} as sysplex driving system. All sysplex-wide actions will be performed on this system.\n\nSelect the sysplex driving system." }, 
      { "P_SYSPLEX_DRIVING_SYSTEM_SELECTION_PS.LV_PRODUCT_SET", "Product set" }, 
      { "P_SYSPLEX_DRIVING_SYSTEM_SELECTION.B_CANCEL", "Cancel" }, 
      { "P_SYSPLEX_DRIVING_SYSTEM_SELECTION.B_HELP", "Help" }, 
      { "P_SYSPLEX_DRIVING_SYSTEM_SELECTION.B_OK", "OK" }, 
      { "P_SYSPLEX_DRIVING_SYSTEM_SELECTION.EditorBounds", "370,203,629,446" }, 
      { "P_SYSPLEX_DRIVING_SYSTEM_SELECTION.EditorOptions", "1,1" }, 
      { "P_SYSPLEX_DRIVING_SYSTEM_SELECTION.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" }, 
      { "P_SYSPLEX_DRIVING_SYSTEM_SELECTION.LV_EXPLANATION", "Product set {0} contains services that work sysplex-wide. In order to work with these services, you need to specify one system of sysplex {1} as sysplex driving system. All sysplex-wide actions will be performed on this system.\n\nSelect the sysplex driving system." }, 
      { "SYSPLEX_DRIVING_SYSTEM_IN_LIST", "{0} (*)" }, 
      { "WAIT_WRITE_TO_LDAP", "Writing sysplex and system properties to management directory." }, 
      { "WIZ_REGSPX.EditorBounds", "387,132,692,346" }, 
      { "WIZ_REGSPX.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" }, 
   };

   /**
    * Returns the static table itself. ListResourceBundle calls this when it first loads the bundle
    * and caches the resulting map, so the array is read at that point. The bounds and options
    * values come back as comma-separated text that callers parse themselves.
    */
   public Object[][] getContents() { return contents; }
}
