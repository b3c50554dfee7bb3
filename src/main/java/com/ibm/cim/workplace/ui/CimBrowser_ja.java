/*
 * Provides Japanese-locale strings and layout settings for a set of browser and progress dialogs
 * as a Java ListResourceBundle. The framework reads the table through getContents and answers key
 * lookups from it. Values come in several kinds: display captions, image resource paths,
 * comma-separated number lists, and message patterns whose numbered placeholders such as {0} the
 * caller fills in. The number and position of placeholders must match the arguments callers pass,
 * because changing a pattern here changes the text produced for this locale.
 */
package com.ibm.cim.workplace.ui;

import java.util.ListResourceBundle;

/**
 * The _ja suffix lets ResourceBundle.getBundle select this class for Japanese locales. A key not
 * found here is looked up through the bundle's parent chain, if one is set, so removing an entry
 * falls back instead of failing at once. A key missing from every bundle in the chain makes
 * getString throw MissingResourceException.
 */
public class CimBrowser_ja extends ListResourceBundle
{
   /**
    * ListResourceBundle calls this lazily, on the first lookup or key listing, and copies every
    * pair into its own hash table. A null key or value in any row makes that load throw
    * NullPointerException, and a key that appears twice keeps only its later value.
    */
   public Object[][] getContents()
   {
      // Returns the shared static array itself rather than a copy, so the same rows serve every
      // instance of this bundle.
      return contents;
   }

   /**
    * Each row is a two-element {key, value} pair. Keys are dot-separated: the first segment groups
    * entries by prefix, such as P_RESULT_BROWSER, the next names an element within that group, and
    * an optional last segment such as Icon, EditorBounds, Flyover or COLUMN3 names an attribute of
    * that element. Message patterns number their arguments from zero: REQUESTED_SERVICE takes
    * four, so arguments (S, 2, F, 8) yield サービス S, インスタンス 2, 機能 F, 最大 RC 8, while
    * REQUESTED_SERVICE_NO_INST drops the instance and moves the function to {1}. In
    * PRINT_REQUEST_HEADER the doubled apostrophes follow MessageFormat quoting, where '' prints
    * one apostrophe.
    */
   static final Object[][] contents =
   {
      {"@Serialize", "1"},
      {"@FileEditorBounds", "129,93,309,341"},
      {"@StringEditorBounds", "76,76,971,587"},

      {"P_REQUEST_BROWSER", "更新からの要求の表示"},
      {"P_REQUEST_BROWSER.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"},
      {"P_REQUEST_BROWSER.EditorOptions", "1,1"},
      {"P_REQUEST_BROWSER.EditorBounds", "-4,-4,1160,872"},
      {"P_REQUEST_BROWSER.LB_SUPPORTING_SERVICE", "要求対象の表示"},
      {"P_REQUEST_BROWSER.LB_PARAMS", "選択された要求のパラメーター:"},
      {"P_REQUEST_BROWSER.LB_PREDECESSOR", "選択された要求の前提条件となる要求"},
      {"P_REQUEST_BROWSER.LB_SYSPLEX", "シスプレックス:"},
      {"P_REQUEST_BROWSER.LB_SYSTEM", "システム:"},
      {"P_REQUEST_BROWSER.LV_NUMBER_OF_REQUESTS", ""},
      {"P_REQUEST_BROWSER.LV_PREDECESSOR", ""},
      {"P_REQUEST_BROWSER.TB_REQUESTS.EditorBounds", "310,215,785,250"},
      {"P_REQUEST_BROWSER.TB_REQUESTS.COLUMN1","要求名"},
      {"P_REQUEST_BROWSER.TB_REQUESTS.COLUMN2","サポート名"},
      {"P_REQUEST_BROWSER.TB_REQUESTS.COLUMN3","要求元"},
      {"P_REQUEST_BROWSER.TB_REQUESTS.COLUMN4","要求先"},
      {"P_REQUEST_BROWSER.TB_REQUESTS.COLUMN5","状況"},
      {"P_REQUEST_BROWSER.TB_REQUESTS.Help", "要求テーブル"},
      {"P_REQUEST_BROWSER.TB_PARAMS.EditorBounds", "25,100,454,250"},
      {"P_REQUEST_BROWSER.TB_PARAMS.COLUMN1","パラメーター名"},
      {"P_REQUEST_BROWSER.TB_PARAMS.COLUMN2","パラメーター値"},
      {"P_REQUEST_BROWSER.LV_ERROR", ""},
      {"P_REQUEST_BROWSER.LV_IMAGE", ""},
      {"P_REQUEST_BROWSER.LB_IMAGE", "システム・プロファイル: "},
      {"P_REQUEST_BROWSER.B_SAVE", "保管..."},
      {"P_REQUEST_BROWSER.B_HELP", "ヘルプ"},
      {"P_REQUEST_BROWSER.B_CLOSE", "了解"},
      {"P_REQUEST_BROWSER.LV_SYSPLEX.Flyover", "現行シスプレックスの名前"},
      {"P_REQUEST_BROWSER.LV_SYSPLEX", ""},
      {"P_REQUEST_BROWSER.LV_SYSTEM", ""},


      {"P_RESULT_BROWSER", "レポート"},
      {"P_RESULT_BROWSER.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"},
      {"P_RESULT_BROWSER.EditorBounds", "269,25,1064,810"},
      {"P_RESULT_BROWSER.EditorOptions", "1,1"},
      {"P_RESULT_BROWSER.LB_SYSPLEX", "シスプレックス:"},
      {"P_RESULT_BROWSER.LB_FUNCTION", "機能:"},
      {"P_RESULT_BROWSER.LB_SYSTEM", "システム:"},
      {"P_RESULT_BROWSER.LB_IMAGE", "システム・プロファイル:"},
      {"P_RESULT_BROWSER.LV_FUNCTION.Flyover", "現行ログ・ファイルを生成した機能の名前"},
      {"P_RESULT_BROWSER.LV_FUNCTION", ""},
      {"P_RESULT_BROWSER.LV_IMAGE", ""},
      {"P_RESULT_BROWSER.LV_SYSPLEX.Flyover", "現行シスプレックスの名前"},
      {"P_RESULT_BROWSER.LV_SYSPLEX", ""},
      {"P_RESULT_BROWSER.LV_SYSTEM", ""},
      {"P_RESULT_BROWSER.TREE_LOG_FILE.Flyover", "現在表示されているログ・ファイルの内容"},
      {"P_RESULT_BROWSER.LV_CURRENT_LOGFILE", "ログ・ファイルの表示 (1/1)"},
      {"P_RESULT_BROWSER.B_SAVE", "保管..."},
      {"P_RESULT_BROWSER.B_BROWSE_ACTIONS", "ユーザー処置の表示"},
      {"P_RESULT_BROWSER.B_PREV", "< 前へ"},
      {"P_RESULT_BROWSER.B_NEXT", "次へ >"},
      {"P_RESULT_BROWSER.B_HELP", "ヘルプ"},
      {"P_RESULT_BROWSER.B_CLOSE", "クローズ"},

      {"P_LOAD_REQUESTS", "情報"},
      {"P_LOAD_REQUESTS.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"},
      {"P_LOAD_REQUESTS.IMG_PROGRESS", "com/ibm/cim/workplace/images/gear2.gif"},
      {"P_LOAD_REQUESTS.EditorOptions", "1,1" },
      {"P_LOAD_REQUESTS.EditorBounds", "148,346,582,423"},
      {"P_LOAD_REQUESTS.LV_LOAD_PROGRESS", ""},
      {"P_LOAD_REQUESTS.B_CANCEL_LOAD", "取り消し"},

      {"P_DOWNLOAD", "情報"},
      {"P_DOWNLOAD.LV_DOWNLOAD_PROGRESS", "駆動システム IMG001 からログ・ファイルをダウンロードしています..."},
      {"P_DOWNLOAD.B_CANCEL_DOWNLOAD", "取り消し"},
      {"P_DOWNLOAD.EditorBounds", "319,154,582,423" },
      {"P_DOWNLOAD.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"},
      {"P_DOWNLOAD.IMG_PROGRESS", "com/ibm/cim/workplace/images/gear2.gif"},
      {"P_DOWNLOAD.EditorOptions", "1,1" },

      {"P_SEL_TRACE_BROWSER", "選択トレース"},
      {"P_SEL_TRACE_BROWSER.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"},
      {"P_SEL_TRACE_BROWSER.EditorOptions", "1,1" },
      {"P_SEL_TRACE_BROWSER.EditorBounds", "196,6,872,688"},
      {"P_SEL_TRACE_BROWSER.B_OK", "了解"},
      {"P_SEL_TRACE_BROWSER.B_HELP", "ヘルプ"},
      {"P_SEL_TRACE_BROWSER.B_CANCEL", "取り消し"},
      {"P_SEL_TRACE_BROWSER.LB_SYSPLEX", "シスプレックス:"},
      {"P_SEL_TRACE_BROWSER.LB_SYSTEM", "システム:"},
      {"P_SEL_TRACE_BROWSER.LB_IMAGE", "システム・プロファイル:"},
      {"P_SEL_TRACE_BROWSER.LB_DESC_SELECTIVE_TRACE", "ホスト・トレース・レベルが 0 を超えるレベルに設定されている場合に限り、選択トレースを行うことができます。その場合、選択されたサービスと要求のみがトレースされます。何も選択されていなければ、選択トレースはオフとなり、すべてトレースされます。選択トレースの設定値は 1 回だけ使用され、そのあとデフォルト値に戻されます。"},
      {"P_SEL_TRACE_BROWSER.LV_IMAGE", ""},
      {"P_SEL_TRACE_BROWSER.LV_SYSPLEX.Flyover", "現行シスプレックスの名前"},
      {"P_SEL_TRACE_BROWSER.LV_SYSPLEX", ""},
      {"P_SEL_TRACE_BROWSER.LV_SYSTEM", ""},
      {"P_SEL_TRACE_BROWSER.LV_NUMBER_OF_REQUESTS", ""},
      {"P_SEL_TRACE_BROWSER.TREE_REQUESTS.Flyover", "管理ディレクトリー内の要求ツリー"},
      {"P_SEL_TRACE_BROWSER.TREE_REQUESTS.EditorBounds", "0,75,400,250"},

      {"PRINT_HEADER", "シスプレックス {0}、システム・プロファイル {1}:"},
      {"PRINT_PARAMETERS_HEADER", "パラメーター:"},
      {"PRINT_REQUEST_HEADER", "''{0}'' に対する要求:"},

      {"PARAMETERS", "パラメーター"},
      {"REQUESTING_SERVICE_REQ_BRW", "要求側の名前: {0}、インスタンス: {1}"},
      {"REQUESTING_SERVICE_NO_INST", "要求しているサービス: {0}"},
      {"REQUESTING_SERVICE", "要求しているサービス: {0}、インスタンス: {1}"},
      {"REQUESTED_SERVICE_NO_INST", "要求されたサービス: {0}、機能: {1}、最大 RC: {2}"},
      {"REQUESTED_SERVICE", "要求されたサービス: {0}、インスタンス: {1}、機能: {2}、最大 RC: {3}"},
      {"REQUESTED_SUPPORT", "要求されたサポート: "},
      {"REQUEST_NAME", "要求名: "},
      {"REQUEST_TYPE", "要求先: "},
      {"PREDECESSOR", "前のもの: "},

      {"FILE_ALREADY_EXISTS", "ファイルはすでに存在します。置き換えますか?"},
      {"EXPLOITER", "要求元: "},
      {"SUPPORT_NAME", "サポート名: "},
      {"VERSION", "バージョン: "},
      {"CLASS_NAME", "クラス名: "},
      {"NUMBER_OF_REQUESTS", "要求数: "},
      {"MSG_ACTION", "アクション: "},
      {"MSG_ERROR", "エラー: "},
      {"MSG_EXPLANATION", "説明: "},
      {"MSG_SYSTEM_ACTION", "システム処置: "},
      {"MSG_USER_ACTION", "ユーザー処置: "},
      {"PARAM_REFERENCE_ERROR", "!!! 参照エラー !!!"},
      {"PARAM_EMPTY_VALUE", "!!! 空の値 !!!"},
      {"PARAM_UNRESOLVED_VALUE", "!!! 未解決の値 !!!"},
      {"REQUEST_ERROR", " >>> エラー: {0} 参照: {1} <<<"},
      {"MIN_VERSION", "最低バージョン: "},
      {"RETURN_INFORMATION", "戻り情報"},
      {"RETURN_CODES", "戻りコード: {0}、理由コード: {1}"},
      {"STATUS", "状況: "},
      {"TYPE_COMMIT_REQUEST", "コミット"},
      {"TYPE_UPDATE_REQUEST", "更新"},
      {"UPDATE_REQUEST", "更新要求: {0}、構成 ID: {1}、状況: {2}"},
      {"UPDATE_REQUEST_CAPTION", "更新要求: "},
      {"UPDATE_REQUEST_NO_STATUS", "更新要求: {0}、構成 ID: {1}"},
      {"COMMIT_REQUEST", "コミット要求: {0}、状況: {1}"},
      {"COMMIT_REQUEST_CAPTION", "コミット要求: "},
      {"ADDITIONAL_INFORMATION", "追加情報"},
      {"DOWNLOAD_PROGRESS", "システム {0} からログ・ファイルをダウンロードしています..."},
      {"LOAD_PROGRESS", "管理ディレクトリーからデータをロードしています..."},
      {"CANCELLING_DOWNLOAD", "ダウンロードを取り消しています..."},
      {"CANCELLING_LOAD", "データ検索を取り消しています..."},
      {"NO_LOG_FILES_I", "ターゲット・システム {0} についてのログ・ファイルはありません。"},
      {"NO_LOG_FILES_I_P", "ターゲット・システム {0}、製品ホーム {1} についてのログ・ファイルはありません。"},
      {"NO_LOG_FILES_F_I", "機能 {0}、ターゲット・システム {1} についてのログ・ファイルはありません。"},
      {"NO_LOG_FILES_F_I_P", "機能 {0}、ターゲット・システム {1}、製品ホーム {2} についてのログ・ファイルはありません。"},
      {"FILE_SAVE_ERROR", "ファイル {0} は作成できませんでした。次のエラーが発生しました。エラー: {1}"},
      {"CURRENT_LOG_FILE", "ログ・ファイル {0}/{1} の表示"},
      {"JAR_FILE", "Jar ファイル: "},
   };
}
