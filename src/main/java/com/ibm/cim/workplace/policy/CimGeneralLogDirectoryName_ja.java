/*
 * Japanese counterpart of the log directory bundle, chosen by ResourceBundle for Japanese locales.
 * The title, explanation, field label and hover text are translated, while the bounds, options and
 * empty field text match the default.
 */
package com.ibm.cim.workplace.policy;

import java.util.ListResourceBundle;

public class CimGeneralLogDirectoryName_ja extends ListResourceBundle
{
	public Object[][] getContents ()
	{
		return contents;
	}
	static final Object[][] contents = {
  {"@FileEditorBounds", "0,75,250,400"},
  {"LogDirectoryName", "パネル"},
  {"LogDirectoryName.EditorBounds", "439,112,582,423"},
  {"LogDirectoryName.EditorOptions", "1,1"},
  {"LogDirectoryName.LB_LOG_DIR_EXPL", "ログ・ファイルの書き込みアクセスを持つ専用HFSをマウントしてください。可能な限り大きな、少なくとも1.5GBのHFSスペースを用意してください。ログ・ファイルが非常に大きくなってディスク・スペースを使い尽くすことのないように、不要になったログ・ファイルを定期的に削除してください。"},
  {"LogDirectoryName.LB_LOG_DIRECTORY_NAME", "ログ・ディレクトリー名:"},
  {"LogDirectoryName.TF_LOG_DIRECTORY_NAME", ""},
  {"LogDirectoryName.TF_LOG_DIRECTORY_NAME.Flyover", "ホスト・ログ・ファイルの HFS パスを入力してください"}
	};
}
