/*
 * Supplies the English display text and layout settings for a family of logon panels as a Java
 * resource bundle. Through ListResourceBundle, the first lookup on an instance calls getContents
 * once and indexes the returned key/value rows into a map. After that, every getString or
 * getObject on this bundle resolves against the single static table below. Most keys have the form
 * PREFIX.ITEM, where the prefix groups the rows for one panel, such as LOGON_SYSTEM or
 * P_VERIFY_SYSTEM, so several panels carry their own copy of the same label text. A
 * locale-specific bundle with the same base name can override any key, and keys it lacks fall back
 * to this bundle through ResourceBundle's parent chain.
 */
package com.ibm.cim.workplace.ui;

import java.util.ListResourceBundle;

/**
 * The class needs to stay public with its implicit public no-argument constructor, because
 * ResourceBundle.getBundle creates the instance reflectively by class name.
 */
public class CimLogonSysplex extends ListResourceBundle {
  /**
   * Each row must be a two-element array whose first element is a String and whose second is
   * non-null. ListResourceBundle throws NullPointerException while loading a null key or value,
   * and if a key appears twice the later row replaces the earlier one in its map.
   */
  public Object [][] getContents() {
    // Every instance returns the same static table, so all instances of this class serve identical
    // content whichever locale lookup created them.
    return contents;
  }

  /**
   * Lookups match keys exactly and case-sensitively, so renaming a key breaks any caller that asks
   * for the old string, and a missing key ends in MissingResourceException once the parent chain
   * is exhausted. Rows whose value is the empty string still resolve successfully and return ""
   * rather than failing. The LV_LOGON_TO_SYSPLEX pattern holds one placeholder; passed to
   * java.text.MessageFormat.format with the argument "PLEX1", it yields "Sysplex: PLEX1". Bounds
   * and options values are comma-separated text that a consumer has to split and parse itself; for
   * example, "31,89,445,411" splits into the four integers 31, 89, 445 and 411. Keys beginning
   * with @ belong to no panel prefix. Some keys have three parts, such as
   * LOGON_SYSTEM_MULTI.LOGON_SYSPLEX_SYSPLEX.EditorBounds, and these attach settings to an item
   * inside a panel. Every Icon row points to the same classpath image path, so changing that path
   * means editing each panel's row.
   */
  static final Object[][] contents = {
    { "LOGON_SYSTEM.LOGON_SYSPLEX_PASSWORD_LABEL", "Password:" },
    { "LOGON_SYSTEM.LOGON_SYSPLEX_USER_ID_LABEL", "User ID:" },
    { "LOGON_SYSTEM.LOGON_SYSPLEX_SYSPLEX_LABEL", "Sysplex:" },
    { "LOGON_SYSTEM.LOGON_SYSPLEX_SYSTEM_LABEL", "System:" },
    { "LOGON_SYSTEM_MULTI.LOGON_SYSPLEX_PASSWORD_LABEL", "Password:" },    
    { "LOGON_SYSTEM_MULTI.LOGON_SYSPLEX_USER_ID_LABEL", "User ID:" },
    { "LOGON_SYSTEM_MULTI.LOGON_SYSPLEX_SYSPLEX_LABEL", "Sysplex:" },
    { "LOGON_SYSTEM_MULTI.LOGON_SYSPLEX_SYSTEM_LABEL", "System:" },
    { "LOGON_DUMMY_SYSTEM.LOGON_SYSPLEX_PASSWORD_LABEL", "Password:" },    
    { "LOGON_DUMMY_SYSTEM.LOGON_SYSPLEX_USER_ID_LABEL", "User ID:" },
    { "LOGON_DUMMY_SYSTEM.LOGON_SYSPLEX_SYSTEM_LABEL", "System:" },
    { "LOGON_SYSPLEX_DRVIMG.LOGON_SYSPLEX_PASSWORD_LABEL", "Password:" },    
    { "LOGON_SYSPLEX_DRVIMG.LOGON_SYSPLEX_USER_ID_LABEL", "User ID:" },
    { "LOGON_SYSPLEX_DRVIMG.LOGON_SYSPLEX_DRV_IMG_LABEL", "Driving system:" },    
    { "LOGON_SYSPLEX.LOGON_SYSPLEX_PASSWORD_LABEL", "Password:" },    
    { "LOGON_SYSPLEX.LOGON_SYSPLEX_USER_ID_LABEL", "User ID:" },
    { "LOGON_SYSPLEX.LOGON_SYSPLEX_DRV_IMG_LABEL", "Driving system:" },
    { "LOGON_SYSPLEX_CURRENT_USER.LOGON_SYSPLEX_DRV_IMG_LABEL", "Driving system:" },
    { "LOGON_SYSPLEX_MULTISYSPLEX.LOGON_SYSPLEX_PASSWORD_LABEL", "Password:" },    
    { "LOGON_SYSPLEX_MULTISYSPLEX.LOGON_SYSPLEX_USER_ID_LABEL", "User ID:" },
    { "LOGON_SYSPLEX_MULTISYSPLEX.LOGON_SYSPLEX_DRV_IMG_LABEL", "Driving system:" },
    { "LOGON_SYSPLEX_MULTISYSPLEX_CURRENT_USER.LOGON_SYSPLEX_DRV_IMG_LABEL", "Driving system:" },
    { "LOGON_SYSPLEX_MULTISYSPLEX.LB_LOGON_SYSPLEX", "Sysplex:" },
    { "LOGON_SYSPLEX_MULTISYSPLEX_CURRENT_USER.LB_LOGON_SYSPLEX", "Sysplex:" },
    { "P_VERIFY_SYSTEM.LOGON_SYSPLEX_SYSPLEX_LABEL", "Sysplex:" },    
    { "P_VERIFY_SYSTEM.LOGON_SYSPLEX_SYSTEM_LABEL", "System:" },

    { "LV_LOGON_TO_SYSPLEX", "Sysplex: {0}" },

    { "@FileEditorBounds", "31,89,445,411" },
    { "@GenerateHelp", "1" },
    { "@StringEditorBounds", "0,75,454,400" },
    { "LOGON_DUMMY_SYSTEM", "Log on to system" },
    { "LOGON_DUMMY_SYSTEM.B_CANCEL", "Cancel" },
    { "LOGON_DUMMY_SYSTEM.B_HELP", "Help" },
    { "LOGON_DUMMY_SYSTEM.B_OK", "OK" },
    { "LOGON_DUMMY_SYSTEM.EditorBounds", "625,282,746,530" },
    { "LOGON_DUMMY_SYSTEM.EditorOptions", "1,1" },
    { "LOGON_DUMMY_SYSTEM.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" },
    { "LOGON_DUMMY_SYSTEM.LOGON_SYSPLEX_PASSWORD", "" },
    { "LOGON_DUMMY_SYSTEM.LOGON_SYSPLEX_USER_ID", "" },
    { "LOGON_DUMMY_SYSTEM.LV_DRV_IMG", "" },
    { "LOGON_SYSPLEX", "Log on to sysplex" },
    { "LOGON_SYSPLEX.B_CANCEL", "Cancel" },
    { "LOGON_SYSPLEX.B_HELP", "Help" },
    { "LOGON_SYSPLEX.B_OK", "OK" },
    { "LOGON_SYSPLEX.EditorBounds", "359,122,582,423" },
    { "LOGON_SYSPLEX.EditorOptions", "1,1" },
    { "LOGON_SYSPLEX.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" },
    { "LOGON_SYSPLEX.LOGON_SYSPLEX_PASSWORD", "" },
    { "LOGON_SYSPLEX.LOGON_SYSPLEX_USER_ID", "" },
    { "LOGON_SYSPLEX.LV_LOGON_SYSPLEX", "" },
    { "LOGON_SYSPLEX_DRVIMG", "Log on to sysplex" },
    { "LOGON_SYSPLEX_DRVIMG.B_CANCEL", "Cancel" },
    { "LOGON_SYSPLEX_DRVIMG.B_HELP", "Help" },
    { "LOGON_SYSPLEX_DRVIMG.B_OK", "OK" },    
    { "LOGON_SYSPLEX_DRVIMG.EditorBounds", "261,151,746,290" },
    { "LOGON_SYSPLEX_DRVIMG.EditorOptions", "1,1" },
    { "LOGON_SYSPLEX_DRVIMG.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" },
    { "LOGON_SYSPLEX_DRVIMG.LOGON_SYSPLEX_PASSWORD", "" },
    { "LOGON_SYSPLEX_DRVIMG.LOGON_SYSPLEX_USER_ID", "" },
    { "LOGON_SYSPLEX_DRVIMG.LV_DRV_IMG", "" },
    { "LOGON_SYSPLEX_DRVIMG.LV_LOGON_SYSPLEX", "" },
    { "LOGON_SYSPLEX_MULTISYSPLEX", "Log on to sysplex" },
    { "LOGON_SYSPLEX_MULTISYSPLEX.B_CANCEL", "Cancel" },
    { "LOGON_SYSPLEX_MULTISYSPLEX.B_HELP", "Help" },
    { "LOGON_SYSPLEX_MULTISYSPLEX.B_OK", "OK" },
    { "LOGON_SYSPLEX_MULTISYSPLEX.EditorBounds", "413,100,582,292" },
    { "LOGON_SYSPLEX_MULTISYSPLEX.EditorOptions", "1,1" },
    { "LOGON_SYSPLEX_MULTISYSPLEX.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" },
    { "LOGON_SYSPLEX_MULTISYSPLEX.LOGON_SYSPLEX_PASSWORD", "" },
    { "LOGON_SYSPLEX_MULTISYSPLEX.LOGON_SYSPLEX_USER_ID", "" },
    { "LOGON_SYSPLEX_MULTISYSPLEX_CURRENT_USER", "Log on to sysplex" },
    { "LOGON_SYSPLEX_MULTISYSPLEX_CURRENT_USER.B_CANCEL", "Cancel" },
    { "LOGON_SYSPLEX_MULTISYSPLEX_CURRENT_USER.B_HELP", "Help" },
    { "LOGON_SYSPLEX_MULTISYSPLEX_CURRENT_USER.B_OK", "OK" },
    { "LOGON_SYSPLEX_MULTISYSPLEX_CURRENT_USER.EditorBounds", "689,191,582,292" },
    { "LOGON_SYSPLEX_MULTISYSPLEX_CURRENT_USER.EditorOptions", "1,1" },
    { "LOGON_SYSPLEX_MULTISYSPLEX_CURRENT_USER.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" },
    { "LOGON_SYSPLEX_CURRENT_USER", "Log on to sysplex" },
    { "LOGON_SYSPLEX_CURRENT_USER.B_CANCEL", "Cancel" },
    { "LOGON_SYSPLEX_CURRENT_USER.B_HELP", "Help" },
    { "LOGON_SYSPLEX_CURRENT_USER.B_OK", "OK" },
    { "LOGON_SYSPLEX_CURRENT_USER.EditorBounds", "359,122,582,423" },
    { "LOGON_SYSPLEX_CURRENT_USER.EditorOptions", "1,1" },
    { "LOGON_SYSPLEX_CURRENT_USER.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" },
    { "LOGON_SYSPLEX_CURRENT_USER.LV_LOGON_SYSPLEX", "" },
    { "LOGON_SYSTEM", "Log on to system" },
    { "LOGON_SYSTEM.B_CANCEL", "Cancel" },
    { "LOGON_SYSTEM.B_HELP", "Help" },
    { "LOGON_SYSTEM.B_OK", "OK" },
    { "LOGON_SYSTEM.EditorBounds", "164,121,746,290" },
    { "LOGON_SYSTEM.EditorOptions", "1,1" },
    { "LOGON_SYSTEM.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" },
    { "LOGON_SYSTEM.LOGON_SYSPLEX_PASSWORD", "" },
    { "LOGON_SYSTEM.LOGON_SYSPLEX_USER_ID", "" },
    { "LOGON_SYSTEM.LV_DRV_IMG", "" }, 
    { "LOGON_SYSTEM.LV_LOGON_SYSPLEX", "" },
    { "LOGON_SYSTEM_MULTI", "Log on to system" },
    { "LOGON_SYSTEM_MULTI.B_CANCEL", "Cancel" },
    { "LOGON_SYSTEM_MULTI.B_HELP", "Help" },
    { "LOGON_SYSTEM_MULTI.B_OK", "OK" },
    { "LOGON_SYSTEM_MULTI.EditorBounds", "470,217,746,400" },
    { "LOGON_SYSTEM_MULTI.EditorOptions", "1,1" },
    { "LOGON_SYSTEM_MULTI.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" },
    { "LOGON_SYSTEM_MULTI.LOGON_SYSPLEX_PASSWORD", "" },
    { "LOGON_SYSTEM_MULTI.LOGON_SYSPLEX_SYSPLEX.EditorBounds", "0,83,454,250" },
    { "LOGON_SYSTEM_MULTI.LOGON_SYSPLEX_SYSTEM.EditorBounds", "370,128,454,250" },
    { "LOGON_SYSTEM_MULTI.LOGON_SYSPLEX_USER_ID", "" },
    { "P_VERIFY_SYSTEM", "Select system to log on" },
    { "P_VERIFY_SYSTEM.B_CANCEL", "Cancel" },
    { "P_VERIFY_SYSTEM.B_HELP", "Help" },
    { "P_VERIFY_SYSTEM.B_OK", "OK" },
    { "P_VERIFY_SYSTEM.EditorBounds", "593,425,746,400" },
    { "P_VERIFY_SYSTEM.EditorOptions", "1,1" },
    { "P_VERIFY_SYSTEM.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" },
    { "P_VERIFY_SYSTEM.LOGON_SYSPLEX_SYSPLEX.EditorBounds", "0,83,454,250" },
    { "P_VERIFY_SYSTEM.LOGON_SYSPLEX_SYSTEM.EditorBounds", "370,128,454,250" }
  };
}
