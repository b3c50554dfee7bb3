/*
 * Supplies the Japanese text for the IEAS messages as a ListResourceBundle. Each message ID
 * constant heads a group of keys in the contents table. A key is the ID, a space and a suffix. FRM
 * lists the placeholder numbers and what they mean, and TYP gives the severity where one is
 * present. TXT is the short message and XPL explains it. SYS says what processing does next, and
 * USR says what the reader should do. ResourceBundle asks getContents for the table once and
 * answers key lookups from it, so the constants and the table keys have to stay in step.
 */
package com.ibm.iea.nls;

import java.util.ListResourceBundle;

/**
 * The _ja suffix on the class name is what lets ResourceBundle.getBundle choose this class for a
 * Japanese locale from the base name without the suffix, so renaming the class breaks that match.
 */
public class IeaSysplexMessages_ja extends ListResourceBundle {
  private static String ivCopyright = "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  /**
   * Holds a message ID, not a full key, so a lookup must add a suffix; IEAS0001 TXT reports that
   * the supporting service in placeholder 0 was not found. As a compile-time constant the string
   * is built into callers, and they keep the old value until they are rebuilt.
   */
  public static final String INT_SERVICE_UNAVAILABLE = "IEAS0001";

  /**
   * IEAS0002 takes the name as argument 0 and the object as argument 1, and reports that the name
   * could not be read from that object.
   */
  public static final String INT_NAME_UNAVAILABLE = "IEAS0002";

  /**
   * IEAS0003 reports that the configuration objects needed to refresh object 0 were not found.
   */
  public static final String INT_BIND_CFGS_UNAVAILABLE = "IEAS0003";

  /**
   * IEAS0004 takes bindConfiguration 0 and service lookup 1, in that order, and says the lookup
   * from that configuration could not complete.
   */
  public static final String INT_SERVICE_LOOKUP_UNAVAILABLE = "IEAS0004";

  /**
   * IEAS0005 FRM declares a lookup as placeholder 1, yet none of its other entries refer to it;
   * TXT and XPL use only placeholder 0, the service name.
   */
  public static final String INT_BASIC_SERVICES_UNAVAILABLE = "IEAS0005";

  /**
   * IEAS0006 takes the global name first and the service second, and says the value could not be
   * written to the management directory because that global name is not refreshable.
   */
  public static final String INT_NOT_PRIMABLE = "IEAS0006";

  /**
   * IEAS0007 reports that no global names were found for service 0.
   */
  public static final String INT_NO_GLOBALNAMES = "IEAS0007";

  /**
   * IEAS0008 reports an unknown error in support 0; its USR advice is to check the logs and raise
   * the trace level.
   */
  public static final String INT_FOLLOW_UP = "IEAS0008";

  /**
   * IEAS0009 reports a directory access error while support 0 was testing its LDAP interface.
   */
  public static final String INT_LDAP_ERR = "IEAS0009";

  /**
   * IEAS0010 needs three arguments: the unknown value folder node as 0, the support as 1 and the
   * global name as 2.
   */
  public static final String INT_FOLDER_NODE = "IEAS0010";

  /**
   * IEAS0011 reports a wrong access element for global name 0 in support 1.
   */
  public static final String INT_WRONG_ACCESS_ELEM = "IEAS0011";

  /**
   * IEAS0012 declares a count as placeholder 2, but only its XPL entry uses it, so its TXT needs
   * just the first two arguments.
   */
  public static final String INT_WRONG_NO_ACCESS_ELEM = "IEAS0012";

  /**
   * IEAS0013 takes four arguments in two pairs, each a global name followed by its support, one
   * pair for each side of the type mismatch.
   */
  public static final String INT_TYPE_MISMATCH = "IEAS0013";

  /**
   * IEAS0014 uses support 0 in its TXT. Support 1, whose table of referenced supports was being
   * filled, appears only in its XPL and SYS entries.
   */
  public static final String INT_SERV_HASH = "IEAS0014";

  /**
   * IEAS0015 has no TYP entry and its TXT uses no placeholders. It tells the reader that the
   * message before it may be ignored on a first refresh or update, or after a failed one, and
   * processing continues.
   */
  public static final String INT_PA_READOUT_ERR = "IEAS0015";

  /**
   * IEAS0016 is marked ERROR, yet its SYS entry says the refresh or update goes on without symbol
   * processing.
   */
  public static final String INT_SYMB_TABLE_XML = "IEAS0016";

  /**
   * IEAS0017 has no TYP entry; it names service 0 and the symbol table class 1 that could not be
   * instantiated.
   */
  public static final String INT_SYMB_TABLE_LOAD = "IEAS0017";

  /**
   * IEAS0018 has no TYP entry. Placeholder 1 lists the services whose messages may appear inside
   * the SERVICE tag of service 0.
   */
  public static final String INT_OTHER_SERV_MSG = "IEAS0018";

  /**
   * IEAS0019 has no TYP entry and reports that processing of global name 0 finished successfully.
   */
  public static final String INT_PROCESSING_GN_OK = "IEAS0019";

  /**
   * IEAS0020 is the ERROR counterpart of IEAS0019 and takes the same single argument; processing
   * still continues after it.
   */
  public static final String INT_PROCESSING_GN_FAILED = "IEAS0020";

  /**
   * IEAS0021 has no TYP entry. It takes global name 0, service 1 and, as 2, the service and global
   * name pairs that produced an empty value folder or none.
   */
  public static final String INT_VF_EMPTY = "IEAS0021";

  /**
   * IEAS0022 has no TYP entry. Its text explains that the task returns OK even when not every
   * global name was refreshed, because NOT_COMPLETED is not a valid completion code for committing
   * the update.
   */
  public static final String INT_COMMIT_NOT_COMPLETED = "IEAS0022";

  /**
   * IEAS0023 and IEAS0024 have the same TXT and differ only in XPL. This one covers a failure to
   * build the table header, and both stop processing of the affected global names.
   */
  public static final String INT_REFRESH_HEADER_FAILED = "IEAS0023";

  /**
   * IEAS0024 covers a failure to build the table rows and takes value folder 0 and service 1.
   */
  public static final String INT_REFRESH_MAPPING_FAILED = "IEAS0024";

  /**
   * IEAS0025 takes service 0, image DN 1 and product home name 2, and reports that the system
   * profile has no reference to that product home.
   */
  public static final String INT_REFRESH_MISSING_PBCP = "IEAS0025";

  /**
   * Returns the same static array on each call rather than a copy. ListResourceBundle reads it to
   * build its key table at the first lookup and answers later lookups from that table.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is a key and value pair, and the key joins a message ID from the constants above, a
   * space and a suffix. Not every ID has every suffix: IEAS0015, 0017, 0018, 0019, 0021 and 0022
   * have no TYP row. A lookup of a key missing here falls back to a parent bundle if getBundle set
   * one; otherwise ResourceBundle throws MissingResourceException. Numbers in braces are argument
   * positions that match the FRM row of the same ID, so a new message needs its constant and all
   * of its rows added together.
   */
  static final Object[][] contents = {
      { "IEAS0001 FRM", "0=servicename" },
      { "IEAS0001 TYP", "ERROR" },
      { "IEAS0001 TXT", "サポートしているサービス {0} が見つかりません" },
      { "IEAS0001 XPL",
          "必須サブサポート {0} スキーマおよびリソース・コントローラーのインスタンスを割り振ろうとしているときに、中間サブサポート・ハンドラーが、示されているエラーを起こしました。" },
      { "IEAS0001 SYS", "示されているサービスに対する要求を処理せずに中間サポートを終了します。" },
      { "IEAS0001 USR",
          "IBM サポートに連絡してください。\nIBM サポートのための情報:\n中間サポートのスキーマ XML で定義されたサービス {0} の include ステートメントにコーディング・エラーがないかどうか調べ、サービスが使用可能であることを確認してください。" },
      { "IEAS0002 FRM", "0=名前 1=オブジェクト" },
      { "IEAS0002 TYP", "ERROR" },
      { "IEAS0002 TXT", "名前 {0} をオブジェクト {1} から取得できません" },
      { "IEAS0002 XPL",
          "オブジェクト {1} から必須名 {0} を取得しようと試みているときに、中間サブサポート・ハンドラーで示されているエラーが発生しました。" },
      { "IEAS0002 SYS", "示されている名前に関する要求を処理せずに中間サポートを終了します。" },
      {
          "IEAS0002 USR",
          "IBM サポートに連絡してください。\nIBM サポートのための情報:\nコーディング・エラーについてスキーマ XML を調べてください。" },
      { "IEAS0003 FRM", "0=オブジェクト" },
      { "IEAS0003 TYP", "ERROR" },
      { "IEAS0003 TXT", "{0} の更新処理用の構成オブジェクトが見つかりません。" },
      { "IEAS0003 XPL",
          "{0} に関連する永続および非永続構成オブジェクトすべてを検索しようとしているときに、中間サービス・サポート・ハンドラーで、示されているエラーが起こりました。" },
      { "IEAS0003 SYS",
          "システム・プロファイルまたは {0} で説明されているサポートに関連するサービスに対する要求を処理せずに、中間サービス・サポートを終了します。" },
      { "IEAS0003 USR",
          "IBM サポートに連絡してください。\nIBM サポートのための情報:\nLDAP オブジェクトが現在 {0} から参照されていることを確認してください。" },
      { "IEAS0004 FRM", "0=config 1=ルックアップ" },
      { "IEAS0004 TYP", "ERROR" },
      { "IEAS0004 TXT",
          "bindConfiguration {0} のサービス・ルックアップ {1} を完了できません" },
      { "IEAS0004 XPL",
          "中間サブサポート・ハンドラーが、構成オブジェクト {0} から開始するサービス・ルックアップ {1} を通じて、サービス・オブジェクトにアクセスできませんでした。" },
      { "IEAS0004 SYS",
          "構成オブジェクト {0} に関連するサービスについての要求を処理せずに、中間サポートを終了します。" },
      {
          "IEAS0004 USR",
          "IBM サポートに連絡してください。\nIBM サポートのための情報:\nLDAP オブジェクトが正しく参照されていることを確認してください。" },
      { "IEAS0005 FRM", "0=servicename 1=ルックアップ" },
      { "IEAS0005 TYP", "ERROR" },
      { "IEAS0005 TXT",
          "サービス {0} に使用するトレース、メッセージ・ハンドラーおよびLDAP アクセスの少なくともいずれか１つを保持するオブジェクトを作成できません" },
      {
          "IEAS0005 XPL",
          "中間サブサポート {0} の初期化中に、以下のオブジェクトのうちの最低でも 1 つにアクセスできませんでした: トレース・オブジェクト、メッセージ・ハンドラー・オブジェクト、または LDAP アクセス・オブジェクト。" },
      { "IEAS0005 SYS", "要求を処理せずに中間サポートを終了します。" },
      {
          "IEAS0005 USR",
          "エラー・メッセージ、警告、または予期しない出力について調べてください。エラーを訂正できず、問題が解決されない場合、IBM サポートに連絡してください。" },
      { "IEAS0006 FRM", "0=globalname 1=servicename" },
      { "IEAS0006 TYP", "ERROR" },
      { "IEAS0006 TXT",
          "管理ディレクトリーで、サービス {1} のグローバル名 {0} の値を更新できません" },
      {
          "IEAS0006 XPL",
          "サービス {1} のグローバル名 {0} のリフレッシュ要求または更新要求では、グローバル名 {0} の新しい値が管理ディレクトリーの共通エリアに書き込まれる必要があります。このグローバル名ではリフレッシュができないため、現在の値を共通エリアに書き込むことはできません。" },
      { "IEAS0006 SYS",
          "これ以上の要求を処理せずに中間サポート {1} を終了します。" },
      {
          "IEAS0006 USR",
          "IBM サポートに連絡してください。\nIBM サポートのための情報:\n直前の更新要求作成およびリフレッシュ初期化について調べてください。グローバル名 {0} についてサポート {1} のスキーマ XML を調べ、それがリフレッシュ可能 (ALLOW-PRIME='true') な状態でタグ付けされていることを確認してください。" },
      { "IEAS0007 FRM", "0=servicename" },
      { "IEAS0007 TYP", "ERROR" },
      { "IEAS0007 TXT", "サポートしているサービス {0} に対するグローバル名が見つかりませんでした" },
      {
          "IEAS0007 XPL",
          "サポートしているサービスにグローバル名がない場合、そのサービスは msys for Setup のいかなるタスクも実行できません。" },
      { "IEAS0007 SYS", "これ以上、処理をせずに中間サポート {0} を終了します。" },
      {
          "IEAS0007 USR",
          "IBM サポートに連絡してください。\nIBM サポートのための情報:\n中間サポート {0} によって、参照されたサービスのタイプと一致するタイプのグローバル名が指定されていることを確認してください。" },
      { "IEAS0008 FRM", "0=servicename" },
      { "IEAS0008 TYP", "ERROR" },
      { "IEAS0008 TXT", "中間サポート {0} で、不明なエラーが発生しました" },
      { "IEAS0008 XPL",
          "サポート {0} で、そのサポートが呼び出したコンポーネントが原因の例外が発生しました。" },
      { "IEAS0008 SYS", "これ以上、処理をせずに中間サポート {0} を終了します。" },
      {
          "IEAS0008 USR",
          "直前の例外について、ログおよびトレースを調べてください。トレースが利用不能の場合、トレース・レベルをより高い値に設定してください。" },
      { "IEAS0009 FRM", "0=servicename" },
      { "IEAS0009 TYP", "ERROR" },
      {
          "IEAS0009 TXT",
          "サポート {0} で LDAP インターフェースをテストしているときに、ディレクトリー・アクセス・エラーが発生しました" },
      {
          "IEAS0009 XPL",
          "サポート {0} がディレクトリー・アクセス・テストを正常に完了できませんでした。LDAP インターフェースを通して、そのディレクトリーからの読み取りか、そのディレクトリーへの書き込みのどちらかができませんでした。" },
      { "IEAS0009 SYS", "これ以上、処理をせずに中間サポート {0} を終了します。" },
      { "IEAS0009 USR",
          "直前の例外について、ログおよびトレースを調べてください。LDAP ディレクトリーが使用可能であることを確認してください。" },
      { "IEAS0010 FRM", "0=ノード 1=servicename 2=globalname" },
      { "IEAS0010 TYP", "ERROR" },
      {
          "IEAS0010 TXT",
          "グローバル名 {2} を処理しているときに、サポート {1} で不明な値フォルダー・ノード {0} が見つかりました" },
      {
          "IEAS0010 XPL",
          "データ・ツリーのエラーのため、サポート {1} が、グローバル名 {2} のデータを管理ディレクトリーに書き込むことができません。" },
      { "IEAS0010 SYS",
          "グローバル名 {2} をこれ以上処理せずに中間サポート {1} を終了します。" },
      {
          "IEAS0010 USR",
          "IBM サポートに連絡してください。\nIBM サポートのための情報:\nノード {0} についてサポート {1} のスキーマ XML でグローバル名エントリー {2} を調べ、そのタイプを訂正してください。" },
      { "IEAS0011 FRM", "0=globalname 1=servicename" },
      { "IEAS0011 TYP", "ERROR" },
      {
          "IEAS0011 TXT",
          "サポート {1} で、グローバル名 {0} に対する不正なアクセス・エレメントが見つかりました" },
      { "IEAS0011 XPL",
          "グローバル名 {0} のサポーター・スキーマ XML には不正なアクセス・タグがあります。そのため、中間サポートはそれを処理できません。" },
      { "IEAS0011 SYS",
          "グローバル名 {0} をこれ以上処理せずに中間サポート {1} を終了します。" },
      {
          "IEAS0011 USR",
          "IBM サポートに連絡してください。\nIBM サポートのための情報:\nサポート {1} のスキーマ XML でグローバル名エントリー {0} を調べ、そのアクセス・エレメントが正しいかどうか確認してください。最低でも 1 つのアクセス・エレメントが、別のサポートのグローバル名を参照する必要があります。" },
      { "IEAS0012 FRM", "0=globalname 1=servicename 2=数" },
      { "IEAS0012 TYP", "ERROR" },
      {
          "IEAS0012 TXT",
          "サポート {1} で、グローバル名 {0} に対して不正な数のアクセス・エレメントが見つかりました" },
      {
          "IEAS0012 XPL",
          "グローバル名 {0} のスキーマ XML に {2} のアクセス・タグがあります。そのため、中間サポートはそれを処理できません。" },
      { "IEAS0012 SYS",
          "グローバル名 {0} をこれ以上処理せずに中間サポート {1} を終了します。" },
      {
          "IEAS0012 USR",
          "IBM サポートに連絡してください。\nIBM サポートのための情報:\nサポート {1} のスキーマ XML でグローバル名エントリー {0} を調べ、そのエントリーが更新可能である場合、そのエントリーに別のサポートのグローバル名を指しているアクセス・エレメントが 1 つあることを確認してください。" },
      {
          "IEAS0013 FRM",
          "0=globalname1 1=service1 2=globalname2 3=service2" },
      { "IEAS0013 TYP", "ERROR" },
      {
          "IEAS0013 TXT",
          "サポート {1} のグローバル名 {0} に対して指定されたタイプが、サポート {3} のそのアクセス・エレメント {2} で指定されたタイプと一致しません" },
      {
          "IEAS0013 XPL",
          "サポート {1} のグローバル名 {0} のタイプ構造と、サポート {3} のグローバル名 {2} のタイプ構造が一致しません。" },
      { "IEAS0013 SYS",
          "グローバル名 {0} をこれ以上処理せずに中間サポート {1} を終了します。" },
      {
          "IEAS0013 USR",
          "IBM サポートに連絡してください。\nIBM サポートのための情報:\nサポート {1} のスキーマ XML でグローバル名エントリー {0} を調べ、そのエントリーのタイプ構造が、サポート {3} の {2} と同じことを確認してください。これらの名前に付加されている構造全体は一致していなければなりません。また、参照されたタイプすべては対応し、同じ名前を持つ必要があります。" },
      { "IEAS0014 FRM", "0=service1 1=service2" },
      { "IEAS0014 TYP", "ERROR" },
      {
          "IEAS0014 TXT",
          "サポート {0} のハンドルをサポートのテーブルに入力できません" },
      {
          "IEAS0014 XPL",
          "サポート {1} が参照するサポートすべてを保持するハッシュ・テーブルへのサポート {0} の入力を完了できません。" },
      { "IEAS0014 SYS",
          "サポート {0} をこれ以上処理せずに中間サポート {1} を終了します。" },
      {
          "IEAS0014 USR",
          "これは通常、メモリー割り振りの失敗を示します。トレースで、このエラーのすぐ上にある例外を探してください。トレースが設定されなかった場合、トレース・レベルを高くして再実行してください。直前の例外を探し、そのユーザー処置に従ってください。問題が再発する場合、IBM サポートに連絡してください。" },
      { "IEAS0015 FRM", "" },
      {
          "IEAS0015 TXT",
          "このリフレッシュ要求または更新要求が、このメッセージの前のメッセージで指定されたサービス、製品ホーム、およびシスプレックスに対して最初に処理されたものである場合、または直前のリフレッシュ要求または更新要求に対する処理が失敗した場合、このメッセージの前のメッセージを無視しても構いません。" },
      {
          "IEAS0015 XPL",
          "既存のリフレッシュ・データが管理ディレクトリーに見つからなかったという内容のメッセージが発行されました。これは通常、共通エリアが読み取り可能ではないか、または直前のリフレッシュ要求または更新要求によってその内容が破壊されたことを示します。これは必ずしもエラーを示すわけではありません。" },
      { "IEAS0015 SYS", "リフレッシュまたは更新要求の処理を続行します。" },
      {
          "IEAS0015 USR",
          "更新要求を処理していた場合、後でリフレッシュを実行してください。問題が解決しない場合、IBM サポートに連絡してください。" },
      { "IEAS0016 FRM", "0=service1" },
      { "IEAS0016 TYP", "ERROR" },
      {
          "IEAS0016 TXT",
          "サービス {0} のスキーマ XML 内の記号テーブル・クラスの参照がないか、または正しくありません" },
      {
          "IEAS0016 XPL",
          "サービス {0} のリソース・コントローラーは、スキーマ XML 内の記号テーブルへの適切な参照を見つけられませんでした。理由としては、記号テーブル・クラスへの参照がないか、または正しくないことが考えられます。" },
      { "IEAS0016 SYS", "記号処理をせずに、リフレッシュまたは更新処理を続行します。" },
      {
          "IEAS0016 USR",
          "IBM サポートに連絡してください。\nIBM サポートのための情報:\n記号処理が、サービス {0} のリソース・コントローラーに必要ない場合、このメッセージを無視しても構いません。記号処理が必要であれば、スキーマ XML における記号テーブル・クラスへの参照を調べてください。" },
      { "IEAS0017 FRM", "0=service1 1=classname1" },
      {
          "IEAS0017 TXT",
          "サービス {0} の記号テーブル・クラス {1} を正常にインスタンス化できませんでした" },
      {
          "IEAS0017 XPL",
          "サービス {0} のリソース・コントローラーが、記号処理用のクラス {1} をインスタンス化できませんでした。そのクラスが利用不能であるか、または必須コンストラクターが機能しません。" },
      { "IEAS0017 SYS", "記号処理をせずに、リフレッシュまたは更新要求の処理を続行します。" },
      {
          "IEAS0017 USR",
          "記号処理が、サービス {0} のリソース・コントローラーに必要ない場合、このメッセージを無視しても構いません。記号処理が必要であれば、スキーマ XML における記号テーブル・クラスへの参照を調べてください。また、参照されたクラス {1} が使用可能か、およびそのクラスに必須デフォルト・コンストラクターがあるかを確認してください。" },
      { "IEAS0018 FRM", "0=service1 1=servicelist" },
      {
          "IEAS0018 TXT",
          "以下のサービスのメッセージをサービス {0} の SERVICE タグに組み込むことができます: {1}" },
      {
          "IEAS0018 XPL",
          "前にオープンされた {0} SERVICE タグおよびそのクローズ・タグは、{0} から呼び出されたサービスから発生するメッセージまたはタグを含むことができます。" },
      { "IEAS0018 SYS", "処理を続行します。" }, { "IEAS0018 USR", "なし。" },
      { "IEAS0019 FRM", "0=globalname" },
      { "IEAS0019 TXT", "グローバル名 {0} の処理が完了しました" },
      {
          "IEAS0019 XPL",
          "リソース・コントローラーが、グローバル名 {0} の処理を正常に完了しました。" },
      { "IEAS0019 SYS", "処理を続行します。" }, { "IEAS0019 USR", "なし。" },
      { "IEAS0020 FRM", "0=globalname" },
      { "IEAS0020 TYP", "ERROR" },
      { "IEAS0020 TXT", "グローバル名 {0} の処理が失敗しました" },
      { "IEAS0020 XPL",
          "リソース・コントローラーは、グローバル名 {0} を正常に処理できませんでした。" },
      { "IEAS0020 SYS", "処理を続行します。" },
      { "IEAS0020 USR",
          "失敗の理由および結果については、このメッセージの前のメッセージを調べてください。" },
      { "IEAS0021 FRM", "0=globalname 1=servicename 2=serviceglobalnamepairs" },
      {
          "IEAS0021 TXT",
          "サービス {1} が、グローバル名 {0} の値を検索できませんでした。以下のサービスとグローバル名の組み合わせが、空の値フォルダーを作成したか、または値フォルダーをまったく作成しませんでした: {2}。" },
      {
          "IEAS0021 XPL",
          "サービス {1} が、グローバル名 {0} の処理を成功せずに終了しました。{0} は、次のサービスとグローバル名の組み合わせから検索された値を使用しません: {2}。" },
      { "IEAS0021 SYS", "処理を続行します。" },
      {
          "IEAS0021 USR",
          "考えられる失敗の理由および結果については、このメッセージの前後のメッセージを調べてください。欠落しているサポートとグローバル名の組み合わせが、サービス {1} または他のサービスの処理をさらに行う上で重要であるかを調べてください。" },
      {
          "IEAS0022 FRM",
          "0=servicename" },
      {
          "IEAS0022 TXT",
          "サービス {0} が各グローバル名をリフレッシュできませんでした。管理ディレクトリーのリフレッシュ・データが未完了である可能性がありますが、このタスクは、完了コード OK を返します。" },
      { "IEAS0022 XPL",
          "完了コード NOT_COMPLETED は「更新のコミット」に対して無効であるため、OK が返されます。" },
      { "IEAS0022 SYS", "処理を続行します。" },
      { "IEAS0022 USR", "前のメッセージ (ある場合) で、リフレッシュが未完了である理由を調べてください。欠落しているグローバル名が、{0} または他のサービスの処理をさらに行う上で重要であるかを調べてください。また、その処理が完了したかについて確信が持てない場合、共通エリアも調べてください。" },
      { "IEAS0023 FRM", "0=valuefolder 1=servicename" },
      { "IEAS0023 TYP", "ERROR" },
      {
          "IEAS0023 TXT",
          "{0} の内部データ・モデルをリフレッシュ共通エリアにある類似構造にマップできませんでした。影響を受けるサービス {1} 内のグローバル名の処理は続行しません。" },
      {
          "IEAS0023 XPL",
          "データをリフレッシュ共通エリアに書き出すために使用された DirectoryData で問題が発生しました。テーブルのヘッダーを生成できませんでした。影響を受けたグローバル名の処理は続けられません。" },
      { "IEAS0023 SYS", "処理を続行しません。" },
      {
          "IEAS0023 USR",
          "IBM サポートに連絡してください。\nIBM サポートのための情報:\nサービス {1} のスキーマ XML で値フォルダー {0} を調べてください。このメッセージは、値フォルダー構造とディレクトリー・データ・インターフェースの間で一般内部テーブル・ヘッダー・マッピング・エラーが発生したことを示しています。" },
      { "IEAS0024 FRM", "0=valuefolder 1=servicename" },
      { "IEAS0024 TYP", "ERROR" },
      {
          "IEAS0024 TXT",
          "{0} の内部データ・モデルをリフレッシュ共通エリアにある類似構造にマップできませんでした。影響を受けるサービス {1} 内のグローバル名の処理は続行しません。" },
      {
          "IEAS0024 XPL",
          "データをリフレッシュ共通エリアに書き出すために使用された DirectoryData で問題が発生しました。テーブルの行を生成できませんでした。影響を受けたグローバル名の処理は続けられません。" },
      { "IEAS0024 SYS", "処理を続行しません。" },
      {
          "IEAS0024 USR",
          "IBM サポートに連絡してください。\nIBM サポートのための情報:\nサービス {1} のスキーマ XML で値フォルダー {0} を調べてください。このメッセージは、値フォルダー構造とディレクトリー・データ・インターフェースの間で一般内部テーブル・マッピング・エラーが発生したことを示しています。" },
      { "IEAS0025 FRM", "0=servicename 1=imageDN 2=productHomeName" },
      { "IEAS0025 TYP", "ERROR" },
      {
          "IEAS0025 TXT",
          "サポートしているサービス {0} が、システム・プロファイル {1} から製品ホーム {2} への参照を検出できませんでした。" },
      {
          "IEAS0025 XPL",
          "サポートしているサービス {0} が、msys for setup リポジトリーでシステム・プロファイル {1} から製品ホーム {2} への参照を検出できませんでした。" },
      { "IEAS0025 SYS", "処理を続行しません。" },
      {
          "IEAS0025 USR",
          "IBM サポートに連絡してください。\nIBM サポートのための情報:\nそのリポジトリーで imageDN {1} を調べ、製品ホーム {2} の下のイメージ結合構成に対する ibm-msyspersistentbindconfigurationptr が存在するかを確認してください。これらのオブジェクトは、使用中のシスプレックス・ノードの下の msys for setup リポジトリーにあります。" } };
}
