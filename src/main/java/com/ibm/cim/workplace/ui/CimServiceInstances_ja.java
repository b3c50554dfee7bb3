/*
 * Supplies the Japanese-language texts and layout strings for the service-instance dialogs as a
 * ListResourceBundle, so a ResourceBundle lookup for the ja locale resolves these keys. Keys that
 * start with a panel name and a dot carry that panel's buttons, labels, icon path and layout
 * settings, while keys without that prefix hold message and prompt texts.
 */
package com.ibm.cim.workplace.ui;

import java.util.ListResourceBundle;

public class CimServiceInstances_ja extends ListResourceBundle
{ public Object[][] getContents()
    { return contents; }

  /**
   * getContents hands back this one shared array on every call; each inner pair is a key followed
   * by its value, and the bounds entries are strings of four comma-separated integers.
   */
  static final Object[][] contents =
    { { "@FileEditorBounds", "0,75,303,238" }
     ,{ "@StringEditorBounds", "534,275,454,400" }
     ,{ "MSG_SUPPLY_INPUT_FOR_REFRESH", "このサービス・インスタンスを使用できるようにするには、追加の入力が必要です。入力を行いますか?" }
     ,{ "MSGBOX_TITLE_SUPPLY_INPUT", "入力を行いますか?" }
     ,{ "NEW_SERVICE_INST_NAME", "サービス「{0}」の新規インスタンスが作成されます。\nインスタンス名を入力してください。" }
     ,{ "P_CREATE_SERVICE_INST", "新規サービス・インスタンスの作成" }
     ,{ "P_CREATE_SERVICE_INST.B_CANCEL", "取り消し" }
     ,{ "P_CREATE_SERVICE_INST.B_HELP", "ヘルプ" }
     ,{ "P_CREATE_SERVICE_INST.B_OK", "了解" }
     ,{ "P_CREATE_SERVICE_INST.EditorBounds", "369,7,577,354" }
     ,{ "P_CREATE_SERVICE_INST.EditorOptions", "1,1" }
     ,{ "P_CREATE_SERVICE_INST.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" }
     ,{ "P_CREATE_SERVICE_INST.LB_ANNOTATION", "名前はサービス・インスタンスの識別に役立ちます。" }
     ,{ "P_CREATE_SERVICE_INST.LV_EXPLANATION", "" }
     ,{ "P_CREATE_SERVICE_INST.LV_EXPLANATION.Help", "インスタンス名の入力" }
     ,{ "P_CREATE_SERVICE_INST.TF_NAME", "" }
     ,{ "P_RENAME_SERVICE_INST", "サービス・インスタンスの名前変更" }
     ,{ "P_RENAME_SERVICE_INST.B_CANCEL", "取り消し" }
     ,{ "P_RENAME_SERVICE_INST.B_HELP", "ヘルプ" }
     ,{ "P_RENAME_SERVICE_INST.B_OK", "了解" }
     ,{ "P_RENAME_SERVICE_INST.EditorBounds", "369,7,577,322" }
     ,{ "P_RENAME_SERVICE_INST.EditorOptions", "1,1" }
     ,{ "P_RENAME_SERVICE_INST.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" }
     ,{ "P_RENAME_SERVICE_INST.LV_EXPLANATION", "" }
     ,{ "P_RENAME_SERVICE_INST.LV_EXPLANATION.Help", "インスタンス名の入力" }
     ,{ "P_RENAME_SERVICE_INST.TF_NAME", "" }
     ,{ "RENAME_SERVICE_INST_NAME", "サービス\n''{0}'' のこのインスタンス名を入力してください。" }
    };
}
