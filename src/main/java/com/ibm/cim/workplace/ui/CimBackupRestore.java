/*
 * Supplies the display text and panel settings for the backup, restore, report-viewing and
 * task-navigation panels as a Java resource bundle. Each key is a flat string, usually a panel id
 * followed by dot-separated component and attribute parts, for example P_BR_BACKUP.B_STARTJOB. A
 * caller looks a key up through the ResourceBundle API, and that API calls getContents to fill its
 * table. Every value is a string. Some values hold placeholders such as {0} or {Product} that a
 * caller fills in, and some hold icon resource paths or editor settings instead of display text.
 */
package com.ibm.cim.workplace.ui;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its fully qualified name and creates it through the
 * implicit public no-argument constructor. For that reason the class has to stay public and must
 * not gain a constructor that takes arguments. Versions for other locales are separate classes
 * named with a locale suffix, and any key they lack falls back to this bundle.
 */
public class CimBackupRestore extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this once, on the first lookup, and copies each pair into a hash map.
   * If a key or value is null, that copy throws NullPointerException, and if a key is repeated,
   * the last pair listed wins. Looking up a key that is in neither this bundle nor a parent makes
   * getString throw MissingResourceException.
   */
  public Object[][] getContents()
  {
    // Returns the static array itself, not a copy, so every instance reads the same table.
    return contents;
  }
  
  /**
   * Each inner array must hold exactly two elements, a String key and then its value, because
   * ListResourceBundle casts the first element to String. The order of entries does not affect
   * lookup. A key mapped to an empty string still counts as present, so looking it up returns an
   * empty string and does not throw. A "\n" inside a value, as in P_BR_VIEW_REPORTS.LB_EXPL_TEXT,
   * is a real line break in the returned text. Settings such as EditorBounds, EditorOptions and
   * Icon share the same namespace as the text, under the panel or component id they belong to.
   */
  static final Object contents[][] = 
  {
    {"@FileEditorBounds", "103,168,250,343"},
    {"@GenerateHelp", "1"},
    {"@StringEditorBounds", "205,197,652,644"},

    // LOCALIZE THIS
    {"DP_BR_TASKS", "Deck Pane for update panels"},
    {"DP_BR_TASKS.EditorBounds", "761,20,454,250"},
    // END OF MATERIAL TO LOCALIZE
    
    // LOCALIZE THIS
    {"DP_NAV_BR_TASKS", "Deck Pane Update/UndoUpdate tasks "},
    {"DP_NAV_BR_TASKS.EditorBounds", "563,79,454,250"},

    // END OF MATERIAL TO LOCALIZE
    {"FAILED_TO_LOAD_REPORTS", "Failed to load reports"},
    {"LOADED_REPORTS", "Select the report you want to view"},
    {"LOADING_REPORTS", "Loading reports... be patient."},
    {"NO_REPORTS_TO_LOAD", "No reports available"},
    
    // LOCALIZE THIS
    {"P_BACKUP_RESTORE", "Backup and restore:  {Product}"},
    {"P_BACKUP_RESTORE.EditorBounds", "198,12,862,631"},
    {"P_BACKUP_RESTORE.EditorOptions", "1,0"},
    {"P_BACKUP_RESTORE.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"},
    {"P_BACKUP_RESTORE.SP_BR_TASKS", "Split Pane navigation / backup tasks"},
    {"P_BACKUP_RESTORE.SP_BR_TASKS.EditorBounds", "698,114,454,250"},
    // END OF MATERIAL TO LOCALIZE
    {"P_BACKUP_RESTORE.LB_JOBSTATUS", "Job progress:"},
    {"P_BACKUP_RESTORE.LB_JOBSTATUS.Flyover", "Status of job on the host"},
    {"P_BACKUP_RESTORE.LV_JOB_STATUS", "?"},
    {"P_BACKUP_RESTORE.LV_JOB_STATUS.Flyover", "Status of the job that runs on the host"},

    
    // LOCALIZE THIS
    {"P_BACKUP_TITLE", "Back up configuration data: {0}"},
    {"P_BR_BACKUP", "Back up"},
    {"P_BR_BACKUP.B_CLOSE", "Close"},
    {"P_BR_BACKUP.B_HELP", "Help"},
    {"P_BR_BACKUP.B_STARTJOB", "Back up"},
    {"P_BR_BACKUP.EditorBounds", "281,56,680,548"},
    {"P_BR_BACKUP.EditorOptions", "1,0"},
    {"P_BR_BACKUP.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"},
    {"P_BR_BACKUP.LB_EXPL", "To back up key configuration data click  'Back up'."},
    {"P_BR_BACKUP.LB_EXPL_BACKUP", "Do not perform any customization or commit task until you have backed up all systems belonging to the sysplex. This will ensure that the backup copy of the sysplex-wide configuration data is consistent for all systems across the sysplex."},
    {"P_BR_BACKUP.LB_PROFILE", "System profile:"},
    {"P_BR_BACKUP.LB_SYS_STATUS", "System configuration status:"},
    {"P_BR_BACKUP.LB_SYSPLEX", "Sysplex:"},
    {"P_BR_BACKUP.LB_SYSTEM", "System:"},
    {"P_BR_BACKUP.LV_EXPL_TEXT", "Backup preserves the configuration of the system for which it is executed, including the sysplex-wide configuration information."},
    {"P_BR_BACKUP.LV_PROFILE", "?"},
    {"P_BR_BACKUP.LV_SYS_STATUS", "?"},
    {"P_BR_BACKUP.LV_SYS_STATUS.Flyover", "Status of system configuration"},
    {"P_BR_BACKUP.LV_SYSPLEX", "?"},
    {"P_BR_BACKUP.LV_SYSPLEX.Flyover", "Name of current sysplex"},
    
    {"P_BR_BACKUP.LV_SYSTEM", "?"}, 
    // END OF MATERIAL TO LOCALIZE

    
    // LOCALIZE THIS
    {"P_BR_RESTORE", "Restore backed up"},
    {"P_BR_RESTORE.B_CLOSE", "Close"},
    {"P_BR_RESTORE.B_HELP", "Help"},
    {"P_BR_RESTORE.B_STARTJOB", "Restore"},
    {"P_BR_RESTORE.EditorBounds", "457,56,695,529"},
    {"P_BR_RESTORE.EditorOptions", "1,0"},
    {"P_BR_RESTORE.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"},
    {"P_BR_RESTORE.LB_EXPL", "To restore backed up key configuration data click  'Restore'."},
    {"P_BR_RESTORE.LB_EXPL_RESTORE", "Attention: Do not perform any customization or commit task until you have restored all systems belonging to the sysplex. This will ensure that the sysplex-wide configuration data is consistent across the sysplex. Select  'Help'  for more information."},
    {"P_BR_RESTORE.LB_PROFILE", "System profile:"},
    {"P_BR_RESTORE.LB_SYS_STATUS", "System configuration status:"},
    {"P_BR_RESTORE.LB_SYSPLEX", "Sysplex:"},
    {"P_BR_RESTORE.LB_SYSTEM", "System:"},
    {"P_BR_RESTORE.LV_EXPL_TEXT", "Restore puts back the configuration of the system for which it is executed, including the sysplex-wide configuration information to the state it was in at backup time."},
    {"P_BR_RESTORE.LV_PROFILE", "?"},
    {"P_BR_RESTORE.LV_SYS_STATUS", "?"},
    {"P_BR_RESTORE.LV_SYS_STATUS.Flyover", "Status of system configuration"},
    {"P_BR_RESTORE.LV_SYSPLEX", "?"},
    {"P_BR_RESTORE.LV_SYSPLEX.Flyover", "Name of current sysplex"},
 
    {"P_BR_RESTORE.LV_SYSTEM", "?"}, 
    // END OF MATERIAL TO LOCALIZE
    

    // LOCALIZE THIS
    {"P_BR_VIEW_REPORTS", "View reports"},
    {"P_BR_VIEW_REPORTS.B_CLOSE", "Close"},
    {"P_BR_VIEW_REPORTS.B_HELP", "Help"},
    {"P_BR_VIEW_REPORTS.B_RELOAD", "Reload"},
    {"P_BR_VIEW_REPORTS.B_VIEW_REPORT", "View..."},
    {"P_BR_VIEW_REPORTS.EditorBounds", "375,37,698,576"},
    {"P_BR_VIEW_REPORTS.EditorOptions", "1,0"},
    {"P_BR_VIEW_REPORTS.LB_EXPL_TEXT", "The following reports related to the backup and restore task are available.\nSelect a report and click 'View'."},
    {"P_BR_VIEW_REPORTS.LB_PROFILE", "System profile:"},
    {"P_BR_VIEW_REPORTS.LB_SYSPLEX", "Sysplex:"},
    {"P_BR_VIEW_REPORTS.LB_SYSTEM", "System:"},
    {"P_BR_VIEW_REPORTS.LV_LOAD", ""},
    {"P_BR_VIEW_REPORTS.LV_PROFILE", "?"},
    {"P_BR_VIEW_REPORTS.LV_SYSPLEX", "?"},
    {"P_BR_VIEW_REPORTS.LV_SYSPLEX.Flyover", "Name of current sysplex"},
    {"P_BR_VIEW_REPORTS.LV_SYSTEM", "?"},
    {"P_BR_VIEW_REPORTS.TB_REPORTS.COLUMN1", "Report"},
    {"P_BR_VIEW_REPORTS.TB_REPORTS.COLUMN2", "User ID"},
    {"P_BR_VIEW_REPORTS.TB_REPORTS.COLUMN3", "Date and Time"},
    {"P_BR_VIEW_REPORTS.TB_REPORTS.EditorBounds", "25,100,454,250"},
    // END OF MATERIAL TO LOCALIZE

    //LOCALIZE THIS
    {"P_NAV_BACKUP", "Navigation of backup tasks"},
    {"P_NAV_BACKUP.EditorBounds", "302,100,390,663"},
    {"P_NAV_BACKUP.EditorOptions", "1,0"},
    {"P_NAV_BACKUP.LB_SEL_TASK", "Select a task:"},
    {"P_NAV_BACKUP.LV_RECOMMEND", ""},
    {"P_NAV_BACKUP.RB_P_BR_BACKUP", "Back up"},
    {"P_NAV_BACKUP.RB_P_BR_VIEW_REPORTS", "View reports"},
    // END OF MATERIAL TO LOCALIZE

    
    //LOCALIZE THIS
    {"P_NAV_RESTORE", "Navigation of restore tasks"},
    {"P_NAV_RESTORE.EditorBounds", "514,30,411,642"},
    {"P_NAV_RESTORE.EditorOptions", "1,0"},
    {"P_NAV_RESTORE.LB_SEL_TASK", "Select a task:"},
    {"P_NAV_RESTORE.LV_RECOMMEND", ""},
    {"P_NAV_RESTORE.RB_P_BR_RESTORE", "Restore"},
    {"P_NAV_RESTORE.RB_P_BR_VIEW_REPORTS", "View reports"},
    // END OF MATERIAL TO LOCALIZE
    
    
    // LOCALIZE THIS
    {"P_RESTORE_TITLE", "Restore configuration data: {0}"},
    
    
    // LOCALIZE THIS
    {"PANEL1", "Panel"},
    {"PANEL1.BUTTON1", "OK"},
    {"PANEL1.BUTTON2", "Cancel"},
    {"PANEL1.BUTTON3", "Help"},
    {"PANEL1.EditorBounds", "0,75,582,423"},
    // END OF MATERIAL TO LOCALIZE
   
    // LOCALIZE THIS
    {"REPORTS_NOT_LOADED", "Loading cancelled - no reports loaded"},
    // END OF MATERIAL TO LOCALIZE

    // LOCALIZE THIS
    {"TASKBIND_PREPARE", "Preparing job..."},
    {"TASKBIND_WAIT", "Transferring job to host..."},
    // END OF MATERIAL TO LOCALIZE
    
  };
}
