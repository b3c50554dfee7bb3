/*
 * Supplies the Japanese-locale entries for this package's logon dialogs as a
 * java.util.ListResourceBundle: one static table of key/value pairs, which the base ResourceBundle
 * code reads through getContents and turns into its own lookup map. Keys are grouped under a
 * dialog prefix such as LOGON_SYSTEM, LOGON_SYSTEM_MULTI, LOGON_SYSPLEX, LOGON_SYSPLEX_DRVIMG or
 * P_VERIFY_SYSTEM. Dotted suffixes under each prefix name that dialog's buttons, labels, icon and
 * editor settings, and a few keys that start with @ belong to no dialog. Text values are written
 * as Unicode escapes so the source file stays ASCII. The class holds no state beyond the table and
 * does nothing except return it.
 */
package com.ibm.cim.workplace.ui;

import java.util.ListResourceBundle;

/**
 * The _ja suffix is what lets ResourceBundle.getBundle choose this class when the requested locale
 * is Japanese, so the class must keep the base name of the bundle it localizes. A key that is
 * missing here is then looked up in whatever parent bundle getBundle chains behind it. Callers ask
 * for bundles by a name string, so renaming this class or moving its package breaks the lookup
 * with no compile error.
 */
public class CimLogonSysplex_ja extends ListResourceBundle {

  /**
   * Returns the shared static array itself, not a copy. ListResourceBundle calls this on first use
   * and puts every row into its own map, so later changes to the array are not seen by lookups on
   * that bundle instance. Each row must be a two-element array whose first element is a non-null
   * String key, otherwise loading fails with a runtime exception. If the same key appeared in two
   * rows, the later row would overwrite the earlier one while the map is built.
   */
  public Object[][] getContents() {
    return contents;
  }
  /**
   * Each row is {key, value}, and a lookup matches the key string exactly, including case and
   * dots, so a key that differs by one character from what the dialog code asks for is not found
   * here. The order of rows has no effect on lookup. Every value is a String: captions and labels,
   * classpath image paths (every Icon row holds the same path as CimPicture.APP_ICON), and
   * comma-separated integer lists in the EditorBounds and EditorOptions rows. LV_LOGON_TO_SYSPLEX
   * contains {0}, which java.text.MessageFormat replaces with its first argument, for example the
   * name PLEX1.
   */
  static final Object[][] contents = {
      {"@FileEditorBounds"                                   ,"31,89,445,411"}
     ,{"@GenerateHelp"                                       ,"1"}
     ,{"@StringEditorBounds"                                 ,"0,75,454,400"}
     ,{"LOGON_DUMMY_SYSTEM"                                  ,"\u30b7\u30b9\u30c6\u30e0\u306b\u30ed\u30b0\u30aa\u30f3"}
     ,{"LOGON_DUMMY_SYSTEM.B_CANCEL"                         ,"\u53d6\u308a\u6d88\u3057"}
     ,{"LOGON_DUMMY_SYSTEM.B_HELP"                           ,"\u30d8\u30eb\u30d7"}
     ,{"LOGON_DUMMY_SYSTEM.B_OK"                             ,"\u4e86\u89e3"}
     ,{"LOGON_DUMMY_SYSTEM.EditorBounds"                     ,"625,282,746,530"}
     ,{"LOGON_DUMMY_SYSTEM.EditorOptions"                    ,"1,1"}
     ,{"LOGON_DUMMY_SYSTEM.Icon"                             ,"com/ibm/cim/workplace/images/msysIcon.gif"}
     ,{"LOGON_DUMMY_SYSTEM.LOGON_SYSPLEX_PASSWORD"           ,""}
     ,{"LOGON_DUMMY_SYSTEM.LOGON_SYSPLEX_PASSWORD_LABEL"     ,"\u30d1\u30b9\u30ef\u30fc\u30c9:"}
     ,{"LOGON_DUMMY_SYSTEM.LOGON_SYSPLEX_SYSTEM_LABEL"       ,"\u30b7\u30b9\u30c6\u30e0:"}
     ,{"LOGON_DUMMY_SYSTEM.LOGON_SYSPLEX_USER_ID"            ,""}
     ,{"LOGON_DUMMY_SYSTEM.LOGON_SYSPLEX_USER_ID_LABEL"      ,"\u30e6\u30fc\u30b6\u30fc ID:"}
     ,{"LOGON_DUMMY_SYSTEM.LV_DRV_IMG"                       ,""}
     ,{"LOGON_SYSPLEX"                                       ,"\u30b7\u30b9\u30d7\u30ec\u30c3\u30af\u30b9\u306b\u30ed\u30b0\u30aa\u30f3"}
     ,{"LOGON_SYSPLEX_CURRENT_USER"                          ,"\u30b7\u30b9\u30d7\u30ec\u30c3\u30af\u30b9\u306b\u30ed\u30b0\u30aa\u30f3"}
     ,{"LOGON_SYSPLEX_CURRENT_USER.B_CANCEL"                 ,"\u53d6\u308a\u6d88\u3057"}
     ,{"LOGON_SYSPLEX_CURRENT_USER.B_HELP"                   ,"\u30d8\u30eb\u30d7"}
     ,{"LOGON_SYSPLEX_CURRENT_USER.B_OK"                     ,"\u4e86\u89e3"}
     ,{"LOGON_SYSPLEX_CURRENT_USER.EditorBounds"             ,"359,122,582,423"}
     ,{"LOGON_SYSPLEX_CURRENT_USER.EditorOptions"            ,"1,1"}
     ,{"LOGON_SYSPLEX_CURRENT_USER.Icon"                     ,"com/ibm/cim/workplace/images/msysIcon.gif"}
     ,{"LOGON_SYSPLEX_CURRENT_USER.LOGON_SYSPLEX_DRV_IMG_LABEL"
                                                             ,"\u99c6\u52d5\u30b7\u30b9\u30c6\u30e0:"}
     ,{"LOGON_SYSPLEX_CURRENT_USER.LV_LOGON_SYSPLEX"         ,""}
     ,{"LOGON_SYSPLEX_DRVIMG"                                ,"\u30b7\u30b9\u30d7\u30ec\u30c3\u30af\u30b9\u306b\u30ed\u30b0\u30aa\u30f3"}
     ,{"LOGON_SYSPLEX_DRVIMG.B_CANCEL"                       ,"\u53d6\u308a\u6d88\u3057"}
     ,{"LOGON_SYSPLEX_DRVIMG.B_HELP"                         ,"\u30d8\u30eb\u30d7"}
     ,{"LOGON_SYSPLEX_DRVIMG.B_OK"                           ,"\u4e86\u89e3"}
     ,{"LOGON_SYSPLEX_DRVIMG.EditorBounds"                   ,"261,151,746,290"}
     ,{"LOGON_SYSPLEX_DRVIMG.EditorOptions"                  ,"1,1"}
     ,{"LOGON_SYSPLEX_DRVIMG.Icon"                           ,"com/ibm/cim/workplace/images/msysIcon.gif"}
     ,{"LOGON_SYSPLEX_DRVIMG.LOGON_SYSPLEX_DRV_IMG_LABEL"    ,"\u99c6\u52d5\u30b7\u30b9\u30c6\u30e0:"}
     ,{"LOGON_SYSPLEX_DRVIMG.LOGON_SYSPLEX_PASSWORD"         ,""}
     ,{"LOGON_SYSPLEX_DRVIMG.LOGON_SYSPLEX_PASSWORD_LABEL"   ,"\u30d1\u30b9\u30ef\u30fc\u30c9:"}
     ,{"LOGON_SYSPLEX_DRVIMG.LOGON_SYSPLEX_USER_ID"          ,""}
     ,{"LOGON_SYSPLEX_DRVIMG.LOGON_SYSPLEX_USER_ID_LABEL"    ,"\u30e6\u30fc\u30b6\u30fc ID:"}
     ,{"LOGON_SYSPLEX_DRVIMG.LV_DRV_IMG"                     ,""}
     ,{"LOGON_SYSPLEX_DRVIMG.LV_LOGON_SYSPLEX"               ,""}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX"                          ,"\u30b7\u30b9\u30d7\u30ec\u30c3\u30af\u30b9\u306b\u30ed\u30b0\u30aa\u30f3"}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX_CURRENT_USER"             ,"\u30b7\u30b9\u30d7\u30ec\u30c3\u30af\u30b9\u306b\u30ed\u30b0\u30aa\u30f3"}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX_CURRENT_USER.B_CANCEL"    ,"\u53d6\u308a\u6d88\u3057"}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX_CURRENT_USER.B_HELP"      ,"\u30d8\u30eb\u30d7"}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX_CURRENT_USER.B_OK"        ,"\u4e86\u89e3"}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX_CURRENT_USER.EditorBounds"
                                                             ,"689,191,582,292"}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX_CURRENT_USER.EditorOptions"
                                                             ,"1,1"}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX_CURRENT_USER.Icon"        ,"com/ibm/cim/workplace/images/msysIcon.gif"}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX_CURRENT_USER.LB_LOGON_SYSPLEX"
                                                             ,"\u30b7\u30b9\u30d7\u30ec\u30c3\u30af\u30b9:"}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX_CURRENT_USER.LOGON_SYSPLEX_DRV_IMG_LABEL"
                                                             ,"\u99c6\u52d5\u30b7\u30b9\u30c6\u30e0:"}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX.B_CANCEL"                 ,"\u53d6\u308a\u6d88\u3057"}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX.B_HELP"                   ,"\u30d8\u30eb\u30d7"}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX.B_OK"                     ,"\u4e86\u89e3"}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX.EditorBounds"             ,"413,100,582,292"}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX.EditorOptions"            ,"1,1"}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX.Icon"                     ,"com/ibm/cim/workplace/images/msysIcon.gif"}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX.LB_LOGON_SYSPLEX"         ,"\u30b7\u30b9\u30d7\u30ec\u30c3\u30af\u30b9:"}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX.LOGON_SYSPLEX_DRV_IMG_LABEL"
                                                             ,"\u99c6\u52d5\u30b7\u30b9\u30c6\u30e0:"}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX.LOGON_SYSPLEX_PASSWORD"   ,""}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX.LOGON_SYSPLEX_PASSWORD_LABEL"
                                                             ,"\u30d1\u30b9\u30ef\u30fc\u30c9:"}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX.LOGON_SYSPLEX_USER_ID"    ,""}
     ,{"LOGON_SYSPLEX_MULTISYSPLEX.LOGON_SYSPLEX_USER_ID_LABEL"
                                                             ,"\u30e6\u30fc\u30b6\u30fc ID:"}
     ,{"LOGON_SYSPLEX.B_CANCEL"                              ,"\u53d6\u308a\u6d88\u3057"}
     ,{"LOGON_SYSPLEX.B_HELP"                                ,"\u30d8\u30eb\u30d7"}
     ,{"LOGON_SYSPLEX.B_OK"                                  ,"\u4e86\u89e3"}
     ,{"LOGON_SYSPLEX.EditorBounds"                          ,"359,122,582,423"}
     ,{"LOGON_SYSPLEX.EditorOptions"                         ,"1,1"}
     ,{"LOGON_SYSPLEX.Icon"                                  ,"com/ibm/cim/workplace/images/msysIcon.gif"}
     ,{"LOGON_SYSPLEX.LOGON_SYSPLEX_DRV_IMG_LABEL"           ,"\u99c6\u52d5\u30b7\u30b9\u30c6\u30e0:"}
     ,{"LOGON_SYSPLEX.LOGON_SYSPLEX_PASSWORD"                ,""}
     ,{"LOGON_SYSPLEX.LOGON_SYSPLEX_PASSWORD_LABEL"          ,"\u30d1\u30b9\u30ef\u30fc\u30c9:"}
     ,{"LOGON_SYSPLEX.LOGON_SYSPLEX_USER_ID"                 ,""}
     ,{"LOGON_SYSPLEX.LOGON_SYSPLEX_USER_ID_LABEL"           ,"\u30e6\u30fc\u30b6\u30fc ID:"}
     ,{"LOGON_SYSPLEX.LV_LOGON_SYSPLEX"                      ,""}
     ,{"LOGON_SYSTEM"                                        ,"\u30b7\u30b9\u30c6\u30e0\u306b\u30ed\u30b0\u30aa\u30f3"}
     ,{"LOGON_SYSTEM_MULTI"                                  ,"\u30b7\u30b9\u30c6\u30e0\u306b\u30ed\u30b0\u30aa\u30f3"}
     ,{"LOGON_SYSTEM_MULTI.B_CANCEL"                         ,"\u53d6\u308a\u6d88\u3057"}
     ,{"LOGON_SYSTEM_MULTI.B_HELP"                           ,"\u30d8\u30eb\u30d7"}
     ,{"LOGON_SYSTEM_MULTI.B_OK"                             ,"\u4e86\u89e3"}
     ,{"LOGON_SYSTEM_MULTI.EditorBounds"                     ,"470,217,746,400"}
     ,{"LOGON_SYSTEM_MULTI.EditorOptions"                    ,"1,1"}
     ,{"LOGON_SYSTEM_MULTI.Icon"                             ,"com/ibm/cim/workplace/images/msysIcon.gif"}
     ,{"LOGON_SYSTEM_MULTI.LOGON_SYSPLEX_PASSWORD"           ,""}
     ,{"LOGON_SYSTEM_MULTI.LOGON_SYSPLEX_PASSWORD_LABEL"     ,"\u30d1\u30b9\u30ef\u30fc\u30c9:"}
     ,{"LOGON_SYSTEM_MULTI.LOGON_SYSPLEX_SYSPLEX_LABEL"      ,"\u30b7\u30b9\u30d7\u30ec\u30c3\u30af\u30b9:"}
     ,{"LOGON_SYSTEM_MULTI.LOGON_SYSPLEX_SYSPLEX.EditorBounds"
                                                             ,"0,83,454,250"}
     ,{"LOGON_SYSTEM_MULTI.LOGON_SYSPLEX_SYSTEM_LABEL"       ,"\u30b7\u30b9\u30c6\u30e0:"}
     ,{"LOGON_SYSTEM_MULTI.LOGON_SYSPLEX_SYSTEM.EditorBounds"
                                                             ,"370,128,454,250"}
     ,{"LOGON_SYSTEM_MULTI.LOGON_SYSPLEX_USER_ID"            ,""}
     ,{"LOGON_SYSTEM_MULTI.LOGON_SYSPLEX_USER_ID_LABEL"      ,"\u30e6\u30fc\u30b6\u30fc ID:"}
     ,{"LOGON_SYSTEM.B_CANCEL"                               ,"\u53d6\u308a\u6d88\u3057"}
     ,{"LOGON_SYSTEM.B_HELP"                                 ,"\u30d8\u30eb\u30d7"}
     ,{"LOGON_SYSTEM.B_OK"                                   ,"\u4e86\u89e3"}
     ,{"LOGON_SYSTEM.EditorBounds"                           ,"164,121,746,290"}
     ,{"LOGON_SYSTEM.EditorOptions"                          ,"1,1"}
     ,{"LOGON_SYSTEM.Icon"                                   ,"com/ibm/cim/workplace/images/msysIcon.gif"}
     ,{"LOGON_SYSTEM.LOGON_SYSPLEX_PASSWORD"                 ,""}
     ,{"LOGON_SYSTEM.LOGON_SYSPLEX_PASSWORD_LABEL"           ,"\u30d1\u30b9\u30ef\u30fc\u30c9:"}
     ,{"LOGON_SYSTEM.LOGON_SYSPLEX_SYSPLEX_LABEL"            ,"\u30b7\u30b9\u30d7\u30ec\u30c3\u30af\u30b9:"}
     ,{"LOGON_SYSTEM.LOGON_SYSPLEX_SYSTEM_LABEL"             ,"\u30b7\u30b9\u30c6\u30e0:"}
     ,{"LOGON_SYSTEM.LOGON_SYSPLEX_USER_ID"                  ,""}
     ,{"LOGON_SYSTEM.LOGON_SYSPLEX_USER_ID_LABEL"            ,"\u30e6\u30fc\u30b6\u30fc ID:"}
     ,{"LOGON_SYSTEM.LV_DRV_IMG"                             ,""}
     ,{"LOGON_SYSTEM.LV_LOGON_SYSPLEX"                       ,""}
     ,{"LV_LOGON_TO_SYSPLEX"                                 ,"\u30b7\u30b9\u30d7\u30ec\u30c3\u30af\u30b9: {0}"}
     ,{"P_VERIFY_SYSTEM"                                     ,"\u30ed\u30b0\u30aa\u30f3\u3059\u308b\u30b7\u30b9\u30c6\u30e0\u306e\u9078\u629e"}
     ,{"P_VERIFY_SYSTEM.B_CANCEL"                            ,"\u53d6\u308a\u6d88\u3057"}
     ,{"P_VERIFY_SYSTEM.B_HELP"                              ,"\u30d8\u30eb\u30d7"}
     ,{"P_VERIFY_SYSTEM.B_OK"                                ,"\u4e86\u89e3"}
     ,{"P_VERIFY_SYSTEM.EditorBounds"                        ,"593,425,746,400"}
     ,{"P_VERIFY_SYSTEM.EditorOptions"                       ,"1,1"}
     ,{"P_VERIFY_SYSTEM.Icon"                                ,"com/ibm/cim/workplace/images/msysIcon.gif"}
     ,{"P_VERIFY_SYSTEM.LOGON_SYSPLEX_SYSPLEX_LABEL"         ,"\u30b7\u30b9\u30d7\u30ec\u30c3\u30af\u30b9:"}
     ,{"P_VERIFY_SYSTEM.LOGON_SYSPLEX_SYSPLEX.EditorBounds"  ,"0,83,454,250"}
     ,{"P_VERIFY_SYSTEM.LOGON_SYSPLEX_SYSTEM_LABEL"          ,"\u30b7\u30b9\u30c6\u30e0:"}
     ,{"P_VERIFY_SYSTEM.LOGON_SYSPLEX_SYSTEM.EditorBounds"   ,"370,128,454,250"}
  };
}
