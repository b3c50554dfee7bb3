/*
 * Supplies the Japanese texts of the job-submission messages as a ListResourceBundle table. Each
 * key is a message id, a space and a part name: FRM says what each numbered placeholder holds, TYP
 * gives the severity, TXT the short text, XPL the explanation, SYS the system action and USR the
 * user action. The public string constants hold the ids of messages CIMS0054 to CIMS0061, so
 * callers can build keys from them. ResourceBundle loads the table by calling getContents, and
 * nothing in the class changes it afterwards.
 */
package com.ibm.cim.nls;

import java.util.ListResourceBundle;

/**
 * The _ja suffix makes ResourceBundle.getBundle pick this class for Japanese locales under the
 * base name com.ibm.cim.nls.CimJobSubmissionMessages; keys not found here are looked up in a
 * parent bundle, if one is found.
 */
public class CimJobSubmissionMessages_ja extends ListResourceBundle
{

    /**
     * Id of the message saying that the msys for Setup version on a system requires HLQs for the
     * CustomPac dialog data sets; appending " TXT" gives "CIMS0054 TXT", a key in contents, and
     * its FRM entry sets {0} as system name, {1} as its version and {2} as the lowest version
     * needing no HLQ.
     */
    public static final String NEW_CPPXMLG_NOT_SUPPORTED =
      "CIMS0054";       

    /**
     * Id of the message saying that a job was not run because the management directory shows it
     * already started; TXT fills only {0}, the JES job id, while XPL also uses {1}, the msys job
     * id, and {2}, the recorded job state.
     */
    public static final String UNEXPECTED_JOB_STATE =
      "CIMS0055";   
    
    /**
     * Id of the message for a job running on system {1} although it was generated for system {2};
     * {0} is the JES job id.
     */
    public static final String INCORRECT_SYSNAME =
      "CIMS0056";   

    /**
     * Id of the message saying that job {0} cannot start because job set {1} has not been fully
     * generated and transferred to the host.
     */
    public static final String JOBSET_NOT_TRANSFERRED =
      "CIMS0057";   
    
    /**
     * Id of the message saying that job {0} must wait for job {1} to complete; like CIMS0059 and
     * CIMS0060 it takes this job, the other job and the job set id, and only XPL uses {2}.
     */
    public static final String WRONG_SEQUENCE_OF_JOBS =
      "CIMS0058";   
    
    /**
     * Id of the message saying that job {0} cannot start until job {1}, which ended with an error,
     * completes normally.
     */
    public static final String PREDECESSOR_JOB_FAILED =
      "CIMS0059";   

    /**
     * Id of the message saying that job {0} cannot start while job {1} of the same job set is
     * running.
     */
    public static final String CONCURRENT_JOBS =
      "CIMS0060";   
    
    /**
     * Id of the message saying that the system's msys for Setup version allows only one HLQ for
     * the ISPF data sets; its placeholders match CIMS0054: system name, version and minimum
     * version.
     */
    public static final String ISPF_ADVANCED_NOT_SUPPORTED =
      "CIMS0061";   

	/**
	 * ListResourceBundle calls this when it first builds its key lookup and caches the result, not
	 * on every getString; that build fails with a NullPointerException on a null key or value, and
	 * every entry here is a string literal or a concatenation of literals.
	 */
	public Object[][] getContents() 
	{
		// Hands back the shared static array itself, not a copy.
		return contents;
	}

	/**
	 * Each inner array is a key and a value; the trailing comma in entries such as "CIMS0054 XPL"
	 * still leaves two elements, because Java allows it in array initializers. Placeholders are
	 * chosen by index, not by their place in the text: "CIMS0006 TXT" shows {1} (port) before {0}
	 * (host) to suit Japanese word order, yet the arguments stay host, port, message as FRM lists
	 * them. CIMS0053 has no FRM entry and no placeholders, and "\n" and "\r\n" put line breaks
	 * into the texts.
	 */
	static final Object[][] contents = { // LOCALIZE THIS
	{ "CIMS0001 FRM", "0=module" },
	{ "CIMS0001 TYP", "ERROR" },
	{ "CIMS0001 TXT", "参照されるオブジェクトがヌルです"},
	{ "CIMS0001 XPL",
			"参照される JobAdmin オブジェクトが"
			+ " {0} で初期化されていないことが判明しました。" },
			{ "CIMS0001 SYS", 
			"処理は終了します。" },
			{ "CIMS0001 USR", 
			"この問題の原因として考えられるのは、"
			+ "ワークプレースでのプログラミング・エラーです。IBM サポートに連絡してください。" },
	{ "CIMS0002 FRM", "0=message" },
	{ "CIMS0002 TYP", "ERROR" },
	{ "CIMS0002 TXT", 
			"ジョブをサブミット中またはファイルを転送中に FTP エラーが発生しました。"},
	{ "CIMS0002 XPL", 
			"ジョブのサブミットまたはファイル転送が失敗しました。理由として"
			+ " FTP 接続エラーが考えられます。\n"
			+ "エラー・メッセージ:\n{0}"},
	{ "CIMS0002 SYS", 
			"呼び出し側モジュールのエラー処理により異なります。" },
	{ "CIMS0002 USR", 
			"ホスト・システムへの FTP 接続を調べてください。" },

	{ "CIMS0005 FRM", "0=dsn 1=message" },
	{ "CIMS0005 TYP", "ERROR" },
	{ "CIMS0005 TXT", 
			"必要なジョブ・オブジェクトが見つかりませんでした"},
	{ "CIMS0005 XPL", 
			"現行ジョブ・オブジェクトを管理ディレクトリーから検索しようとした際に、"
			+ "JNDI NamingExeption が発生しました。有効範囲は {0} で、"
			+ "例外メッセージは {1} でした。" },
	{ "CIMS0005 SYS", 
			"呼び出し側モジュールのエラー処理により異なります。" },
	{ "CIMS0005 USR", 
			"IBM サポートに連絡してください。" },

	{ "CIMS0006 FRM", 
			"0=host 1=port 2=message"},
	{ "CIMS0006 TYP", 
			"INFORMATION" },
	{ "CIMS0006 TXT", 
			"ポート {1} を持つホスト {0} への FTP 接続コマンドが成功しませんでした" },
	{ "CIMS0006 XPL", 
			"原因として、ホスト名かポートが誤りであることが考えられます。"
			+ "FTP 戻り値: {2}" },
	{ "CIMS0006 SYS", 
			"再試行できます。" },
	{ "CIMS0006 USR", 
			"再試行して、ホスト名とポートが正しく指定されていることを"
			+ "確認してください。FTP サーバー・リソースが使い尽くされている"
			+ "場合は、しばらく待ってから再試行してください。" },

	{ "CIMS0007 FRM", 
			"0=host 1=username" },
	{ "CIMS0007 TYP", 
			"INFORMATION" },
	{ "CIMS0007 TXT", 
			"ユーザー名 {1} でホスト {0} へ FTP ユーザー・コマンドを実行しましたが、"
			+ "失敗しました" },
	{ "CIMS0007 XPL", 
			"ホストは指定されたユーザー名を受け入れません。" },
	{ "CIMS0007 SYS", 
			"再試行できます。" },
	{ "CIMS0007 USR", 
			"ホスト {0} に有効なユーザーで再試行してください。" },

	{ "CIMS0008 FRM", "0=host 1=userid" },
	{ "CIMS0008 TYP", 
			"INFORMATION" },
	{ "CIMS0008 TXT",
			"ユーザー ID {1} と指定されたパスワードでのホスト {0} への FTP"
			+ " ログオン (ユーザー/パスワード) コマンドは成功しませんでした。" },
			{ "CIMS0008 XPL", 
			"指定されたホスト名、ポート、ユーザー名、およびパスワードの"
			+ "組み合わせは無効です。" },
			{ "CIMS0008 SYS", 
			"再試行できます。" },
	{ "CIMS0008 USR", 
			"ホスト {0} に有効なポート、ユーザー ID、"
			+ "およびパスワードの組み合わせで再試行してください。"
			+ "パスワードの有効期限が切れていないかどうか確認してください。\n"
			+ "ホスト {0} のユーザー ID またはパスワードが、msys for Setup への"
			+ "ログオンに使用したユーザー ID とパスワードと異なる場合、ユーザー・フォルダー内の"
			+ "自分のユーザー・オブジェクトのプロパティーを開き、"
			+ "駆動システムへのログオンにこのユーザー ID とパスワードを使用しなかったことを"
			+ "確認してください。" },

	{ "CIMS0010 FRM", "0=linenumber" },
	{ "CIMS0010 TYP", 
			"ERROR" },
	{ "CIMS0010 TXT", 
			"JCL テンプレートの行 {0} 内の変数を置き換えることができませんでした"},
	{ "CIMS0010 XPL", 
			"変数の置換値が置換セットに見つかりません。"
			+ "これは置換セットでのコーディング・エラーを示しています。" },
	{ "CIMS0010 SYS", "処理は終了します。" },
	{ "CIMS0010 USR", 
			"IBM サポートに連絡してください。" },

	{ "CIMS0011 FRM", "0=linenumber" },
	{ "CIMS0011 TYP", 
			"ERROR" },
	{ "CIMS0011 TXT", 
			"変数接尾部が JCL テンプレートの行 {0} にありません" },
	{ "CIMS0011 XPL", 
			"JCL テンプレートの行 {0} に変数の開始区切り文字が含まれていますが、"
			+ "終了区切り文字が含まれていません。これはコーディング・エラーです。" },
	{ "CIMS0011 SYS", "処理は終了します。" },
	{ "CIMS0011 USR", 
			"IBM サポートに連絡してください。" },

	{ "CIMS0012 FRM", 
			"0=variable 1=filename" },
	{ "CIMS0012 TYP", 
			"ERROR" },
	{ "CIMS0012 TXT", 
			"{1} 内の {0} 用の置換値が見つかりませんでした。" },
	{ "CIMS0012 XPL", 
			"置換セットに定義されている変数が、JCL"
			+ " テンプレートに指定されている変数に一致しません。" },
			{ "CIMS0012 SYS",
			"処理は終了します。" },
			{ "CIMS0012 USR", 
			"IBM サポートに連絡してください。" },

	{ "CIMS0020 FRM", "0=message" },
	{ "CIMS0020 TYP", "ERROR" },
	{ "CIMS0020 TXT", 
			"ジョブ JCL またはプロパティー・ファイルを読み取ろうとした際に、"
			+ "入出力例外が発生しました。" },
	{ "CIMS0020 XPL", 
			"理由として、ファイルが損傷していることが考えられます。"
			+ "例外メッセージ:{0}"},
	{ "CIMS0020 SYS", 
			"処理は終了します。" },
	{ "CIMS0020 USR", 
			"該当する場合、損傷ファイルを置き換えてみてください。" },

	{ "CIMS0021 FRM", "0=filename" },
	{ "CIMS0021 TYP", 
			"ERROR" },
	{ "CIMS0021 TXT", 
			"ジョブ JCL またはプロパティー・ファイルを読み取ろうとした際に、"
			+ "入出力例外が発生しました。リソース名: {0}" },
	{ "CIMS0021 XPL", 
			"理由として、ファイルが見つからなかったことが考えられます。" },
	{ "CIMS0021 SYS", 
			"処理は終了します。" },
			{ "CIMS0021 USR", 
			"該当する場合、見つからないファイルを調べてください。" },

	{ "CIMS0030 FRM", "0=prop" },
	{ "CIMS0030 TYP", "ERROR" },
	{ "CIMS0030 TXT", 
			"ジョブ・プロパティーが定義されていません" },
			{ "CIMS0030 XPL", 
			"必須ジョブ・プロパティー {0} が誤って定義されたか、まったく定義されませんでした。" },
			{ "CIMS0030 SYS", 
			"処理は終了します。" },
			{ "CIMS0030 USR", 
			"プロパティーを正しく定義してみてください。" },

	{ "CIMS0031 FRM", "0=message" },
	{ "CIMS0031 TYP", "ERROR" },
	{ "CIMS0031 TXT", 
			"ホスト名例外が発生しました: {0}" },
			{ "CIMS0031 XPL", 
			"指定されたローカル・ホスト名が無効です。" },
			{ "CIMS0031 SYS", 
			"処理は終了します。" },
			{ "CIMS0031 USR", 
			"ワークプレースが実行されているワークステーションに、"
			+ "有効なホスト名が定義されていることを確認してください。" },
	{"CIMS0050 FRM", "0=message" },
	{"CIMS0050 TYP", "ERROR" },
	{"CIMS0050 TXT", 
	"通知をワークプレースに送信中に入出力例外が発生しました。" },
	{"CIMS0050 XPL", 
	"例外メッセージは {0} です。\n"
	+ "問題の原因としてネットワーク障害が最も考えられます。" },
	{"CIMS0050 SYS", 
	"処理を続行します。" },
	{"CIMS0050 USR", 
	"ログ・ファイルでこのメッセージの前後のエラー・メッセージを調べてください。" },

	{ "CIMS0051 FRM", "0=property" },
	{ "CIMS0051 TYP", "ERROR" },
	{ "CIMS0051 TXT", 
			"通知プロパティーには {0} の定義が含まれていません" },
	{ "CIMS0051 XPL", 
			"原因としては、CimNotification が正しく初期化されなかったことが考えられます。" },
	{ "CIMS0051 SYS", 
			"処理は終了します。" },
	{ "CIMS0051 USR", 
			"IBM サポートに連絡してください。"},

	{ "CIMS0052 FRM", "0=message" },
	{ "CIMS0052 TYP", "ERROR" },
	{ "CIMS0052 TXT", 
			"番号形式例外が発生しました" },
	{ "CIMS0052 XPL", 
			"エラーが発生しました。エラー・メッセージは {0} です。" },
	{ "CIMS0052 SYS", 
			"処理は終了します。" },
	{ "CIMS0052 USR", 
			"IBM サポートに連絡してください。" },

	{ "CIMS0053 TYP", "ERROR" },
	{ "CIMS0053 TXT", 
			"msys for Setup ジョブ通知を待機中に、ファイル終わり例外が発生しました。" },
	{ "CIMS0053 XPL", 
			"ホストからのデータ入力ストリーム (DataInputStream オブジェクトに関連) がクローズされました。"
			+ "この原因として、サービス・プログラムの終了が早すぎたことが考えられます。" },
	{ "CIMS0053 SYS", 
			"呼び出し側モジュールのエラー処理により異なります。" },
	{ "CIMS0053 USR", 
			"ホスト・サービスを終了することによって例外が故意に発生されたのではない場合は、"
			+ "ホスト上のジョブの状態を調べてください。" },
			
    { "CIMS0054 TYP",
      "ERROR" },
    { "CIMS0054 FRM",
      "0=systemname 1=systemversion 2=minversion" },
      
    { "CIMS0054 TXT", 
    "システム {0} の msys for Setup バージョンでは、"
     + "CustomPac ダイアログ・データ・セットについて HLQ を指定する必要があります。" },
    
    { "CIMS0054 XPL",
      "システム {0} の msys for Setup レベルは {1} です。\n"
      +	"これらの HLQ を必要としない最低バージョンは {2} です。",
     },
    
    { "CIMS0054 SYS",
      "要求された機能は開始されていません。" },
      
    { "CIMS0054 USR",
      "製品設定ウィザードを再オープンして、必要な HLQ を指定してください。" },
      
    { "CIMS0055 TYP",
      "ERROR" },
            
    { "CIMS0055 FRM",
         "0=JES Job Id 1=msys Job Id 2=job state" },
      
    { "CIMS0055 TXT", 
         "ジョブ {0} は実行されませんでした。管理ディレクトリーによると、ジョブは以前に開始しています。" },
            
    { "CIMS0055 XPL",
         "msys for Setup は、管理ディレクトリーでジョブの進行をトラックしています。"
         +	"管理ディレクトリーで、ジョブ {0} (msys ジョブ ID {1}) のジョブ状態は {2} です。",
    },
            
    { "CIMS0055 SYS",
         "要求された機能は開始されていません。" },
              
    { "CIMS0055 USR",
         "ジョブ・フォルダーおよび JES でジョブ状況を調べてください。" },
         
    { "CIMS0056 TYP",
      "ERROR" },
            
    { "CIMS0056 FRM",
	 "0=JES Job Id 1=real system name 2=target system name" },
      
    { "CIMS0056 TXT", 
         "ジョブ {0} はシステム {1} 上で実行されますが、そのジョブはシステム {2}"
         + " 用に生成されたものです。" },
            
    { "CIMS0056 XPL",
         "ジョブは、システム {2} のワークプレースで生成されました。ジョブが実行されるシステムの"
        + "名前は {1} です。msys for Setup ジョブは、ジョブが生成されたシステム上で実行しなければなりません。",
    },
            
    { "CIMS0056 SYS",
         "要求された機能は開始されていません。" },
              
    { "CIMS0056 USR",
         	"Check the ftp settings on the Job Submission page in the properties " +
         	"of system {2} in the workplace.\r\n" +
         	"Check the spelling of the system name." },

    { "CIMS0057 TYP",
                  "ERROR" },
            
    { "CIMS0057 FRM",
                  "0=JES Job Id 1=Job set Id" },
      
    { "CIMS0057 TXT", 
                  "ジョブ・セット {1} の生成が不完全で、ホスト・システムへの転送が終了していないため、ジョブ {0} は開始できません。" },
            
    { "CIMS0057 XPL",
                  "ジョブ {0} はジョブ・セット {1} に所属します。"
                  + "ジョブ・セットのジョブがすべて生成され、それらがホスト・システムに転送されるまで、"
                  + "ジョブ・セットのジョブは開始されません。",
    },
            
    { "CIMS0057 SYS",
                  "要求された機能は開始されていません。" },
              
    { "CIMS0057 USR",
                  "ジョブ・セット {1} の状態を調べてください。必要であれば、"
                  + "欠けているジョブを生成して、ジョブ・セットをホスト・システムに転送します。" },
 	  
    { "CIMS0058 TYP",
      "ERROR" },
            
    { "CIMS0058 FRM",
    	"0=JES Job Id (this job) 1=JES Job Id (other job) 2=Job set Id" },
      
    { "CIMS0058 TXT", 
               "ジョブ {0} は、ジョブ {1} が完了するまで開始できません。" },
            
    { "CIMS0058 XPL",
               "ジョブ {0} と {1} は、ジョブ・セット {2} に所属します。"
               + "ジョブ・セットの別のジョブが実行されている間は、ジョブ・セットのジョブは開始されません。",
    },
            
    { "CIMS0058 SYS",
               "要求された機能は開始されていません。" },
              
    { "CIMS0058 USR",
               "ジョブ {1} が完了するまで待ってください。ジョブ・セットを再転送して、再度、ジョブをスケジュールしてください。" },
           
	    { "CIMS0059 TYP",
		      "ERROR" },
		            
		    { "CIMS0059 FRM",
		    	"0=JES Job Id (this job) 1=JES Job Id (other job) 2=Job set Id" },
		      
		    { "CIMS0059 TXT", 
		               "ジョブ {0} は、ジョブ {1} が正常に完了するまで開始できません。" },
		            
		    { "CIMS0059 XPL",
		               "ジョブ {0} と {1} は、ジョブ・セット {2} に所属します。"
		               + "ジョブ {1} はエラー・メッセージを出して終了しました。"
		               + "ジョブ {0} には、ジョブ {1} が正常に完了することが必要です。",
		    },
		            
		    { "CIMS0059 SYS",
		               "要求された機能は開始されていません。" },
		              
		    { "CIMS0059 USR",
		               "ジョブ {1} が異常終了した理由を調べてください。"
		               + "ジョブ・セットを再転送して、再度、ジョブをスケジュールしてください。" },
	         
	    { "CIMS0060 TYP",
		      "ERROR" },
		            
		    { "CIMS0060 FRM",
		    	"0=JES Job Id (this job) 1=JES Job Id (other job) 2=Job set Id" },
		      
		    { "CIMS0060 TXT", 
		               "ジョブ {0} は、ジョブ {1} が実行されている間は開始できません。" },
		            
		    { "CIMS0060 XPL",
		               "ジョブ {0} と {1} は、ジョブ・セット {2} に所属します。"
		               + "ジョブ・セットの別のジョブが実行されている間は、ジョブ・セットのジョブは開始されません。",
		    },
		            
		    { "CIMS0060 SYS",
		               "要求された機能は開始されていません。" },
		              
		    { "CIMS0060 USR",
		               "ジョブ {1} が完了するまで待ってください。ジョブ・セットを再転送して、再度、ジョブをスケジュールしてください。" },
		               
	{ "CIMS0061 TYP",
	"ERROR" },

	{ "CIMS0061 FRM",
	"0=systemname 1=systemversion 2=minversion" },

	{ "CIMS0061 TXT",
			"The msys for Setup version on system {0} allows only one HLQ for the ISPF data sets."},

			{ "CIMS0061 XPL", 
					"The level of msys for Setup on system {0} is {1}.\n"
					+	"The minimum version where the advanced ISPF data set naming is supported is {2}."},

					{ "CIMS0061 SYS",
					"The requested function is not started." },

					{ "CIMS0061 USR",
	"Re-open the Product Set Wizard and click the \"Defaults\" button on the \"Advanced\" panel for the ISPF data set names." },
	         
	    // Recovery 
	    { "CIMS0099 FRM", "0=exception message" },
	    { "CIMS0099 TYP", "ERROR" },
	    { "CIMS0099 TXT", 
	               "予期しない例外が発生しました: {0}" },
	    { "CIMS0099 XPL", 
	    	"回復不能エラーが発生しました。" },
	    { "CIMS0099 SYS", 
	    	"" },
	    { "CIMS0099 USR", 
	                  "IBM サポートに連絡してください。" },
	};

	/**
	 * ResourceBundle.getBundle creates bundle classes by reflection, which needs this public
	 * no-argument constructor.
	 */
	public CimJobSubmissionMessages_ja()
	{
		// ListResourceBundle's constructor sets up no table; the lookup is built later, on first
		// access, from getContents.
		super();
	}
}
