/*
 * Supplies the Japanese texts for the generic refresh messages as a ListResourceBundle, which the
 * standard ResourceBundle lookup picks for a Japanese locale through the _ja suffix on the class
 * name. Each message code constant, such as CIMR0001, is joined with a space and a part tag to
 * form the keys: FRM lists the numbered arguments, TYP gives the severity, TXT the message, XPL
 * the explanation, SYS the system action and USR the user response. The {n} placeholders in the
 * texts are numbered to match the FRM list, so the CIMR0001 TXT entry takes the global name as {0}
 * and the service name as {1}. ListResourceBundle reads the pairs from getContents, builds its key
 * lookup from them, and answers getString and getObject from that lookup.
 */
package com.ibm.cim.nls;

import java.util.ListResourceBundle;

/**
 * Holds the public code constants, which callers join with a space and a part tag to look texts
 * up, plus the static key-value table. Because the constants are compile-time strings, every key
 * in the table is a fixed string such as "CIMR0003 TXT", and changing a code value renames every
 * key built from it. A TYP row, always ERROR, is present only for CIMR0001, 0003, 0006, 0007 and
 * 0008. A TYP lookup for any other code finds no key here, so it goes to a parent bundle if there
 * is one, and otherwise getString throws MissingResourceException.
 */
public class CimGenericRefreshMessages_ja
    extends ListResourceBundle
{

  private static String ivCopyright = "\n" + //$NON-NLS-1$
      "Licensed Materials - Property of ExampleCo\n" + //$NON-NLS-1$
      "5694-A01\n" + //$NON-NLS-1$
      "(C) Copyright ExampleCo 2000, 2003. All Rights Reserved\n" + //$NON-NLS-1$
      "US Government Users Restricted Rights - Use, duplication, or\n" + //$NON-NLS-1$
      "disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
      "ExampleCo\n"; //$NON-NLS-1$

  /**
   * Overrides the one abstract method of ListResourceBundle. Each row must be a two-element array
   * holding a String key and a non-null value, because the superclass throws NullPointerException
   * on a null key or value while it builds its lookup map. The map is built lazily on the first
   * lookup and reused afterwards, so getContents is not called again for each getString.
   */
  public Object[][] getContents()
  {
    // Returns the static table itself, not a copy. Any change made to its rows through this
    // reference alters the one table shared by all users of this class.
    return contents;
  }

  // Refresh of non-refreshable globalname not possible
  //
  // @0 globalname of refresh request
  // @1 service id of receiving service
  public static final String REFRESH_NOT_REFRESHABLE = "CIMR0001";

  // Unknown value folder node encountered while processing a refresh request
  //
  // @0 folder node
  // @1 service id
  // @2 globalname of refresh request
  public static final String REFRESH_FOLDER_NODE = "CIMR0003";

  // No retrieval failure when processing a refresh request
  //
  // @0 globalname of refresh request
  public static final String REFRESH_PROCESSING_GN_OK = "CIMR0004";

  //  Empty value folder is encountered on refresh
  //
  // @0 globalname of refresh request
  public static final String REFRESH_VF_EMPTY = "CIMR0005";

  //  Table header could not be built for the refresh common area
  //
  // @0 value folder
  // @1 service id
  public static final String REFRESH_HEADER_FAILED = "CIMR0006";

  //  Table rows could not be mapped to the refresh common area
  //
  // @0 value folder
  // @1 service id
  public static final String REFRESH_MAPPING_FAILED = "CIMR0007";

  //  getActualValueSet() method returned no result
  //
  // @0 service id
  public static final String REFRESH_GAVS_CHECK_FAILED = "CIMR0008";

  //  Progress notification for a resource being refreshed
  //
  // @0 resource identifier
  public static final String REFRESH_PROGRESS_RESOURCE = "CIMR0009";

  //  Final progress notification when the service refresh completes
  public static final String REFRESH_PROGRESS_COMPLETE = "CIMR0010";

  // No retrieval failure when processing a refresh request
  //
  // @0 globalname of refresh request
  public static final String FINAL_REFRESH_PROCESSING_GN_OK = "CIMR0011";

  //  Empty value folder is encountered on final refresh
  //
  // @0 globalname of refresh request
  public static final String FINAL_REFRESH_VF_EMPTY = "CIMR0012";

  // List of all message keys, their type and their associated text used to
  // display
  static final Object[][] contents =
  {
      // @0 globalname of refresh request
      // @1 service id of receiving service
      {
        CimGenericRefreshMessages_ja.REFRESH_NOT_REFRESHABLE + " FRM",
            "0=globalname 1=servicename"
      },
      {
        CimGenericRefreshMessages_ja.REFRESH_NOT_REFRESHABLE + " TYP", "ERROR"
      },
      { CimGenericRefreshMessages_ja.REFRESH_NOT_REFRESHABLE + " TXT",
          "サービス {1} のグローバル名 {0} の値を管理ディレクトリーでリフレッシュできません。" },
      { CimGenericRefreshMessages_ja.REFRESH_NOT_REFRESHABLE + " XPL",
          "サービス {1} のグローバル名 {0} の現行値を管理ディレクトリー内のサービスの共通エリアに書き込むことができません。" },
      { CimGenericRefreshMessages_ja.REFRESH_NOT_REFRESHABLE + " SYS",
          "サポート {1} は、グローバル名 {0} のリフレッシュを処理することなく続行します。" },
      { CimGenericRefreshMessages_ja.REFRESH_NOT_REFRESHABLE + " USR",
          "サポートの {1} スキーマ XML でグローバル名 {0} を調べ、リフレッシュ可能 (ALLOW-PRIME='true') のタグが付いていることを確認してください。スキーマ XML で参照される共通エリア DDML にグローバル名 {0} のエントリーがあることも確認してください。" },

      // @0 folder node
      // @1 service id
      // @2 globalname of refresh request
      {
        CimGenericRefreshMessages_ja.REFRESH_FOLDER_NODE + " FRM",
            "0=ノード 1=servicename 2=globalname"
      },
      {
        CimGenericRefreshMessages_ja.REFRESH_FOLDER_NODE + " TYP", "ERROR"
      },
      { CimGenericRefreshMessages_ja.REFRESH_FOLDER_NODE + " TXT",
          "不明な値フォルダー・ノード {0} が、グローバル名 {2} を処理中にサポート・サービス {1} で見つかりました" },
      { CimGenericRefreshMessages_ja.REFRESH_FOLDER_NODE + " XPL",
          "データ・ツリーでエラーが発生したため、サービス {1} はグローバル名 {2} のデータを管理ディレクトリーに書き込むことができませんでした。" },
      { CimGenericRefreshMessages_ja.REFRESH_FOLDER_NODE + " SYS",
          "サービス {1} のリフレッシュ処理は終了します。" },
      { CimGenericRefreshMessages_ja.REFRESH_FOLDER_NODE + " USR",
          "ExampleCo サポートに連絡してください。\nExampleCo サポートのための情報:\nサービス {1} のスキーマ XML にあるグローバル名エントリー {2} でノード {0} を調べて、そのタイプを訂正してください。" },

      // @0 globalname of refresh request
      {
        CimGenericRefreshMessages_ja.REFRESH_PROCESSING_GN_OK + " FRM",
            "0=globalname"
      },
      {
          CimGenericRefreshMessages_ja.REFRESH_PROCESSING_GN_OK + " TXT",
          "グローバル名 {0} の処理が完了しました。"
      },
      {
          CimGenericRefreshMessages_ja.REFRESH_PROCESSING_GN_OK + " XPL",
          "サポート・サービスがグローバル名 {0} の処理を正常に完了しました。"
      },
      { CimGenericRefreshMessages_ja.REFRESH_PROCESSING_GN_OK + " SYS",
          "処理を続行します。" },
      { CimGenericRefreshMessages_ja.REFRESH_PROCESSING_GN_OK + " USR", "なし。" },

      // @0 globalname of refresh request
      {
        CimGenericRefreshMessages_ja.REFRESH_VF_EMPTY + " FRM", "0=globalname"
      },
      {
          CimGenericRefreshMessages_ja.REFRESH_VF_EMPTY + " TXT",
          "サポート・サービスがグローバル名 {0} の値を検索できませんでした。値が見つからなかったか、空の値のみが見つかりました。"
      },
      { CimGenericRefreshMessages_ja.REFRESH_VF_EMPTY + " XPL",
          "サポート・サービスがグローバル名 {0} の処理を終了しましたが、成功しませんでした。" },
      { CimGenericRefreshMessages_ja.REFRESH_VF_EMPTY + " SYS",
          "処理を続行します。" },
      {
          CimGenericRefreshMessages_ja.REFRESH_VF_EMPTY + " USR",
          "可能性のある失敗の理由と因果関係について、このメッセージの前後のメッセージを調べてください。このサポートとグローバル名の組み合わせが見つからないと、このサービスの処理を続行できなくなるかどうか確かめてください。"
      },

      // @0 value folder
      // @1 service id
      {
        CimGenericRefreshMessages_ja.REFRESH_HEADER_FAILED + " FRM",
            "0=valuefolder 1=servicename"
      },
      {
        CimGenericRefreshMessages_ja.REFRESH_HEADER_FAILED + " TYP", "ERROR"
      },
      {
          CimGenericRefreshMessages_ja.REFRESH_HEADER_FAILED + " TXT",
          "リフレッシュ共通エリアで {0} の内部データ・モデルを同等の構造にマッピングしようとして失敗しました。影響を受けるサポート・サービス {1} 内のグローバル名の処理は続行しません。"
      },
      {
          CimGenericRefreshMessages_ja.REFRESH_HEADER_FAILED + " XPL",
          "データをリフレッシュ共通エリアに書き出すために使用された DirectoryData で問題が発生しました。テーブルのヘッダーを生成できませんでした。影響を受けるグローバル名の処理は続行しません。"
      },
      { CimGenericRefreshMessages_ja.REFRESH_HEADER_FAILED + " SYS",
          "処理を続行しません。" },
      {
          CimGenericRefreshMessages_ja.REFRESH_HEADER_FAILED + " USR",
          "ExampleCo サポートに連絡してください。\nExampleCo サポートのための情報:\nサービス {1} のスキーマ XML 内の値フォルダー {0} を調べてください。このメッセージは、値フォルダー構造とディレクトリー・データ・インターフェースの間で一般内部テーブル・ヘッダー・マッピング・エラーが発生したことを示しています。"
      },

      // @0 value folder
      // @1 service id
      {
        CimGenericRefreshMessages_ja.REFRESH_MAPPING_FAILED + " FRM",
            "0=valuefolder 1=servicename"
      },
      {
        CimGenericRefreshMessages_ja.REFRESH_MAPPING_FAILED + " TYP", "ERROR"
      },
      {
          CimGenericRefreshMessages_ja.REFRESH_MAPPING_FAILED + " TXT",
          "リフレッシュ共通エリアで {0} の内部データ・モデルを同等の構造にマッピングしようとして失敗しました。影響を受けるサービス {1} 内のグローバル名の処理は続行しません。"
      },
      {
          CimGenericRefreshMessages_ja.REFRESH_MAPPING_FAILED + " XPL",
          "データをリフレッシュ共通エリアに書き出すために使用された DirectoryData で問題が発生しました。テーブルの行を生成できませんでした。影響を受けるグローバル名の処理は続行しません。"
      },
      { CimGenericRefreshMessages_ja.REFRESH_MAPPING_FAILED + " SYS",
          "処理を続行しません。" },
      {
          CimGenericRefreshMessages_ja.REFRESH_MAPPING_FAILED + " USR",
          "ExampleCo サポートに連絡してください。\nExampleCo サポートのための情報:\nサービス {1} のスキーマ XML 内の値フォルダー {0} を調べてください。このメッセージは、値フォルダー構造とディレクトリー・データ・インターフェースの間で一般内部テーブル・マッピング・エラーが発生したことを示しています。"
      },

      // @0 service id
      {
        CimGenericRefreshMessages_ja.REFRESH_GAVS_CHECK_FAILED + " FRM",
            "0=servicename"
      },
      {
        CimGenericRefreshMessages_ja.REFRESH_GAVS_CHECK_FAILED + " TYP", "ERROR"
      },
      {
          CimGenericRefreshMessages_ja.REFRESH_GAVS_CHECK_FAILED + " TXT",
          "サービス {0} のメソッド getActualValueSet を呼び出しましたが、結果は何も表示されませんでした。"
      },
      {
          CimGenericRefreshMessages_ja.REFRESH_GAVS_CHECK_FAILED + " XPL",
          "汎用リフレッシュ・コードはサービス {0} にメソッド getActualValueSet がインプリメンテーションされていないと判断し、処理を続行しません。"
      },
      { CimGenericRefreshMessages_ja.REFRESH_GAVS_CHECK_FAILED + " SYS",
          "処理を続行しません。" },
      {
          CimGenericRefreshMessages_ja.REFRESH_GAVS_CHECK_FAILED + " USR",
          "ExampleCo サポートに連絡してください。\nExampleCo サポートのための情報:\n過負荷の getActualValueSet メソッド・インプリメンテーションについてリソース・コントローラー {0} インプリメンテーションを調べて、戻りヌル値が返されないことを確認してください。"
      },

      // @0 resourcename
      {
        CimGenericRefreshMessages_ja.REFRESH_PROGRESS_RESOURCE + " FRM",
            "0=resourcename"
      },
      {
          CimGenericRefreshMessages_ja.REFRESH_PROGRESS_RESOURCE + " TXT",
          "リソース {0} のパラメーターは更新されています。"
      },
      { CimGenericRefreshMessages_ja.REFRESH_PROGRESS_RESOURCE + " XPL",
          "ProgressNotification 情報" },
      { CimGenericRefreshMessages_ja.REFRESH_PROGRESS_RESOURCE + " SYS",
          "ProgressNotification 情報" },
      { CimGenericRefreshMessages_ja.REFRESH_PROGRESS_RESOURCE + " USR",
          "ProgressNotification 情報" },
      {
        CimGenericRefreshMessages_ja.REFRESH_PROGRESS_COMPLETE + " FRM", ""
      },
      {
          CimGenericRefreshMessages_ja.REFRESH_PROGRESS_COMPLETE + " TXT",
          "現在のサービスのリフレッシュが完了しました。"
      },
      { CimGenericRefreshMessages_ja.REFRESH_PROGRESS_COMPLETE + " XPL",
          "ProgressNotification 情報" },
      { CimGenericRefreshMessages_ja.REFRESH_PROGRESS_COMPLETE + " SYS",
          "ProgressNotification 情報" },
      { CimGenericRefreshMessages_ja.REFRESH_PROGRESS_COMPLETE + " USR",
          "ProgressNotification 情報" },
      // @0 globalname of refresh request
      {
        CimGenericRefreshMessages_ja.FINAL_REFRESH_PROCESSING_GN_OK + " FRM",
            "0=グローバル名"
      },
      { CimGenericRefreshMessages_ja.FINAL_REFRESH_PROCESSING_GN_OK + " TXT",
          "次のグローバル名の処理が完了しました: {0}" },
      { CimGenericRefreshMessages_ja.FINAL_REFRESH_PROCESSING_GN_OK + " XPL",
          "サポート・サービスは、グローバル名 {0} の処理を正常に完了しました。" },
      {
        CimGenericRefreshMessages_ja.FINAL_REFRESH_PROCESSING_GN_OK + " SYS",
            "処理を続行します。"
      },
      { CimGenericRefreshMessages_ja.FINAL_REFRESH_PROCESSING_GN_OK + " USR",
          "なし。" },

      // @0 globalname of refresh request
      {
        CimGenericRefreshMessages_ja.FINAL_REFRESH_VF_EMPTY + " FRM",
            "0=グローバル名"
      },
      { CimGenericRefreshMessages_ja.FINAL_REFRESH_VF_EMPTY + " TXT",
          "サポート・サービスは、次のグローバル名を検索できませんでした: {0}値が見つからなかったか、空の値のみが見つかりました。" },
      {
          CimGenericRefreshMessages_ja.FINAL_REFRESH_VF_EMPTY + " XPL",
          "サポート・サービスは、グローバル名 {0} の処理を正しく完了しませんでした。"
      },
      { CimGenericRefreshMessages_ja.FINAL_REFRESH_VF_EMPTY + " SYS",
          "処理を続行します。" },
      {
          CimGenericRefreshMessages_ja.FINAL_REFRESH_VF_EMPTY + " USR",
          "見つからないサポートとグローバル名の組み合わせが、このサービスの処理を続行するために重要かどうか確認してください。"
      }
  };
}
