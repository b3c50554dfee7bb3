/*
 * Supplies the Japanese text for a resource bundle whose keys are looked up by the workplace UI.
 * ResourceBundle.getBundle chooses this class for a Japanese locale because of its _ja suffix. The
 * entries are two editor-bounds strings and a set of validation messages about names, data sets,
 * jobs and other fields. ListResourceBundle calls getContents once and builds its key-to-value
 * table from the pairs.
 */
package com.ibm.cim.workplace.ui;

import java.util.ListResourceBundle;

/**
 * A key this class does not define is looked up in the parent bundle that ResourceBundle.getBundle
 * links in, if there is one, and a missing key there ends in MissingResourceException.
 */
public class CimFormatters_ja 	extends ListResourceBundle {

/**
 * Hands back the shared static array itself rather than a copy, so ListResourceBundle sees exactly
 * the pairs declared below.
 */
public Object[][] getContents() {
    return contents;
}
/**
 * Each row is a key followed by its value, and every value here is a String. The two @-prefixed
 * keys hold four comma-separated numbers that callers must parse themselves. In each MSG_ value,
 * any length limit is literal text, such as 44 in MSG_DS_TOO_LONG, so changing a limit also needs
 * a matching edit to the message. Row order does not affect lookup.
 */
static final Object[][] contents = {

	{
		"@FileEditorBounds",
		"0,75,250,264"
	},

	{
		"@StringEditorBounds",
		"105,144,918,709"
	},

	{
		"MSG_DESC_INVALID",
		"記述が無効です。英数字文字および ':-_'のみを使用してください。"
	},

	{
		"MSG_DESC_TOO_LONG",
		"記述が最大長の 72 文字を超えています。"
	},

	{
		"MSG_DN_SUFFIX_INVALID",
		"LDAP 接尾部が有効な識別名ではありません。"
	},

	{
		"MSG_DS_INVALID_NAME",
		"データ・セット名が無効です。"
	},

	{
		"MSG_DS_MEMBER_INCOMPLETE",
		"区分データ・セットのメンバー名の指定が右小括弧 ')' で終わっていません。"
	},

	{
		"MSG_DS_MEMBER_INVALID_NAME",
		"区分データ・セットのメンバー名が無効です。"
	},

	{
		"MSG_DS_MEMBER_NOT_ALLOWED",
		"区分データ・セットのメンバー名が許可されたものではありません。"
	},

	{
		"MSG_DS_MEMBER_TOO_LONG",
		"区分データ・セットのメンバー名が最大長の 8 文字を超えています。"
	},

	{
		"MSG_DS_PREFIX_TOO_LONG",
		"データ・セットの名前の接頭部が最大長の 17 文字を超えています。"
	},

	{
		"MSG_DS_QUALIFIER_EMPTY",
		"データ・セット・セグメントが空です。"
	},

	{
		"MSG_DS_QUALIFIER_INVALID_NAME",
		"1 つ以上のデータ・セット・セグメントの名前が無効です。"
	},

	{
		"MSG_DS_QUALIFIER_TOO_LONG",
		"1 つ以上のデータ・セット・セグメントの名前が最大長の 8 文字を超えています。"
	},

	{
		"MSG_DS_TOO_LONG",
		"データ・セットの名前が最大長の 44 文字を超えています。"
	},

	{
		"MSG_HFS_PATH_INVALID_NAME",
		"パスの名前が無効です。"
	},

	{
		"MSG_HFS_PATH_TOO_LONG",
		"パスの名前が最大長の 1023 文字を超えています。"
	},

	{
		"MSG_IMG_INVALID_NAME",
		"システム・プロファイルの名前が無効です。"
	},

	{
		"MSG_IMG_TOO_LONG",
		"システム・プロファイルの名前が最大長の 44 文字を超えています。"
	},

	{
		"MSG_INVALID_NAME",
		"指定された名前が無効です。"
	},

	{
		"MSG_JOB_ACCOUNT_INFO_INVALID_NAME",
		"アカウンティング情報が無効です。"
	},

	{
		"MSG_JOB_ACCOUNT_INFO_TOO_LONG",
		"アカウンティング情報が最大長の 143 文字を超えています。"
	},

	{
		"MSG_JOB_CLASS_EMPTY",
		"ジョブ・クラスが指定されていません。"
	},

	{
		"MSG_JOB_CLASS_INVALID_NAME",
		"ジョブ・クラスが無効です。"
	},

	{
		"MSG_JOB_CLASS_TOO_LONG",
		"ジョブ・クラスの名前が最大長の 1 文字を超えています。"
	},

	{
		"MSG_JOB_NAME_INVALID_NAME",
		"ジョブ名が無効です。"
	},

	{
		"MSG_JOB_NAME_TOO_LONG",
		"ジョブ名が最大長の 6 文字を超えています。"
	},

	{
		"MSG_JOB_PROGRAMMER_INVALID_NAME",
		"プログラマー名が無効です。"
	},

	{
		"MSG_JOB_PROGRAMMER_TOO_LONG",
		"プログラマー名が最大長の 20 文字を超えています。"
	},

	{
		"MSG_JOB_PROGRAMMER_TOO_LONG_QUOTES",
		"プログラマーの名前 (単一引用符を含む) が最大長の 20 文字を超えています。"
	},

	{
		"MSG_LOAD_XX_INVALID_NAME",
		"ロード・メンバー接尾部が無効です。"
	},

	{
		"MSG_LOAD_XX_LENGTH",
		"正確に 2 文字のロード・メンバー接尾部を入力してください。"
	},

	{
		"MSG_MAIN_CLASS_INVALID_NAME",
		"JES3 メイン・クラスが無効です。"
	},

	{
		"MSG_MAIN_CLASS_TOO_LONG",
		"JES3 メイン・クラスの名前が最大長の 8 文字を超えています。"
	},

	{
		"MSG_PH_INVALID_NAME",
		"製品ホームの名前が無効です。"
	},

	{
		"MSG_PH_TOO_LONG",
		"製品ホームの名前が最大長の 44 文字を超えています。"
	},

	{
		"MSG_PKG_INVALID_NAME",
		"製品セットの名前が無効です。英数字文字および '-_'のみを使用してください。"
	},

	{
		"MSG_PKG_TOO_LONG",
		"製品セットの名前が最大長の 44 文字を超えています。"
	},

	{
		"MSG_QUALIFIER_INVALID_NAME",
		"高位修飾子名が無効です。"
	},

	{
		"MSG_SINGLE_DS_QUALIFIER_EMPTY",
		"高位修飾子が空です。"
	},

	{
		"MSG_SINGLE_DS_QUALIFIER_INVALID_NAME",
		"高位修飾子名が無効です。"
	},

	{
		"MSG_SINGLE_DS_QUALIFIER_TOO_LONG",
		"高位修飾子の名前が最大長の 8 文字を超えています。"
	},

	{
		"MSG_SMPE_ZONE_INVALID_NAME",
		"SMP/E ゾーンの名前は無効です。"
	},

	{
		"MSG_SMPE_ZONE_TOO_LONG",
		"SMP/E ゾーンの名前が最大長の 8 文字を超えています。"
	},

	{
		"MSG_SPX_INVALID_NAME",
		"シスプレックスの名前が無効です。"
	},

	{
		"MSG_SPX_TOO_LONG",
		"シスプレックスの名前が最大長の 8 文字を超えています。"
	},

	{
		"MSG_SUBSYS_INVALID_NAME",
		"サブシステムの名前が無効です。"
	},

	{
		"MSG_SUBSYS_TOO_LONG",
		"サブシステムの名前が最大長の 4 文字を超えています。"
	},

	{
		"MSG_SYM_INVALID_CHAR",
		"指定されたシステム記号が無効です。"
	},

	{
		"MSG_SYM_TOO_LONG",
		"指定された記号が最大長の 8 文字を超えています。"
	},

	{
		"MSG_SYSTEM_INVALID_NAME",
		"システムの名前が無効です。"
	},

	{
		"MSG_SYSTEM_TOO_LONG",
		"システムの名前が最大長の 8 文字を超えています。"
	},

	{
		"MSG_TOO_LONG_8",
		"指定された名前が最大長の 8 文字を超えています。"
	},

	{
		"MSG_USERID_INVALID_NAME",
		"ユーザー ID が無効です。"
	},

	{
		"MSG_USERID_TOO_LONG",
		"ユーザー ID が最大長の 8 文字を超えています。"
	},

	{
		"MSG_VOLSER_INVALID_NAME",
		"ボリューム通し番号セットの名前が無効です。"
	},

	{
		"MSG_VOLSER_TOO_LONG",
		"ボリューム通し番号の名前が最大長の 6 文字を超えています。"
	}

};

}
