/*
 * Supplies the Japanese texts, image resource paths and editor layout values for the job
 * notification, job details and job set details windows. The standard ResourceBundle lookup calls
 * getContents once to build its key table, then answers each getString or getObject call from that
 * table.
 */
package com.ibm.cim.workplace.ui;

import java.util.ListResourceBundle;

/**
 * Works as a Japanese variant only through the _ja suffix of its name. ResourceBundle.getBundle
 * picks it for a Japanese locale and falls back to the base bundle for keys missing here.
 */
public class CimJobNotification_ja extends ListResourceBundle {

	/**
	 * Returns the shared static table itself, not a copy. ListResourceBundle reads it when the
	 * first key is looked up and keeps its own map after that, so changes made to the array later
	 * are not seen.
	 */
	public Object[][] getContents()
	{
		// Returning the static field means every instance of this bundle serves the same pairs.
		return contents;
	}

	/**
	 * Each row is a key and a value, and neither may be null, because ListResourceBundle throws a
	 * NullPointerException while loading such a row. If a key appears twice, the later row
	 * replaces the earlier one. Keys are grouped by a window prefix such as P_JOB_DETAILS, and the
	 * part after the dot names an item in that window. Rows with an empty string still resolve, so
	 * a lookup of P_JOB_DETAILS.HOST_NAME returns "" and does not throw MissingResourceException.
	 * Values that name an image, such as IMG_GOOD, are classpath paths and are not translated.
	 */
	static final Object[][] contents =
	{
		/*----------------------------------------------------------*/
		// text parts
		/*----------------------------------------------------------*/
		{"@FileEditorBounds", "140,231,250,344"},
		{"@Serialize", "1"},
		{"@StringEditorBounds", "236,165,454,400"},
	  	{"JOB_CANCELLED", "次のジョブが取り消されます"},
	  	{"JOB_DETAILS", "ジョブ詳細"},
	  	{"JOB_FAILED", "次のジョブが失敗に終わりました"},
	  	{"JOB_NOTSTARTED", "次のジョブが開始していません"},
	  	{"JOB_RUNNING", "次のジョブが進行中です"},
	  	{"JOB_STARTING", "次のジョブが開始されます"},
	  	{"JOB_SUCCESSFUL", "次のジョブが正常に完了しました"},
	  	{"JOB_UNKNOWN", "次のジョブの状態は不明です"},
	  	{"P_JOB_DETAILS", "ジョブ詳細"},
	  	{"P_JOB_DETAILS.B_ERROR_MSG", "エラー・メッセージの表示"},
	  	{"P_JOB_DETAILS.B_HELP", "ヘルプ"},
	  	{"P_JOB_DETAILS.B_OK", "了解"},
	  	{"P_JOB_DETAILS.EditorBounds", "720,54,848,699"},
	  	{"P_JOB_DETAILS.EditorOptions", "1,1"},
	  	{"P_JOB_DETAILS.END_TIME", ""},
	  	{"P_JOB_DETAILS.END_TIME_LABEL", "終了日時:"},
	  	{"P_JOB_DETAILS.GROUPBOX1", ""},
	  	{"P_JOB_DETAILS.HOST_NAME", ""},
	  	{"P_JOB_DETAILS.HOST_NAME_LABEL", "ホスト名:"},
	  	{"P_JOB_DETAILS.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"},
	  	{"P_JOB_DETAILS.IMG_BAD", "com/ibm/cim/workplace/images/answer_bad.gif"},
	  	{"P_JOB_DETAILS.IMG_CANCEL", "com/ibm/cim/workplace/images/answer_bad.gif"},
	  	{"P_JOB_DETAILS.IMG_GOOD", "com/ibm/cim/workplace/images/answer_good.gif"},
	  	{"P_JOB_DETAILS.IMG_RUNNING", "com/ibm/cim/workplace/images/answer_running.gif"},
	  	{"P_JOB_DETAILS.JES_JOBID", ""},
	  	{"P_JOB_DETAILS.JES_JOBID_LABEL", "JES でのジョブ ID:"},
	  	{"P_JOB_DETAILS.JOB_INFO", ""},
	  	{"P_JOB_DETAILS.JOB_INFO_LABEL", "ジョブ情報:"},
	  	{"P_JOB_DETAILS.MSYS_JOBID", ""},
	  	{"P_JOB_DETAILS.MSYS_JOBID_LABEL", "msys ジョブ ID:"},
	  	{"P_JOB_DETAILS.SERVICE", ""},
	  	{"P_JOB_DETAILS.SERVICE_LABEL", "ホスト・タスク:"},
	  	{"P_JOB_DETAILS.START_TIME", ""},
	  	{"P_JOB_DETAILS.START_TIME_LABEL", "開始日時:"},
	  	{"P_JOB_DETAILS.STATUS_MSG", ""},
	  	{"P_JOB_DETAILS.SUBMITTED_BY", ""},
	  	{"P_JOB_DETAILS.SUBMITTED_BY_LABEL", "サブミット元"},
	  	{"P_JOB_NOTIFICATION", "ジョブ通知"},
	  	{"P_JOB_NOTIFICATION.B_BROWSE_ACTIONS", "ユーザー処置の表示"},
	  	{"P_JOB_NOTIFICATION.B_BROWSE_RESULTS", "レポートの表示"},
	  	{"P_JOB_NOTIFICATION.B_DETAILS", "詳細表示"},
	  	{"P_JOB_NOTIFICATION.B_ERROR_MSG", "エラー・メッセージの表示"},
	  	{"P_JOB_NOTIFICATION.B_HELP", "ヘルプ"},
	  	{"P_JOB_NOTIFICATION.B_OK", "了解"},
	  	{"P_JOB_NOTIFICATION.EditorBounds", "415,43,722,569"},
	  	{"P_JOB_NOTIFICATION.EditorOptions", "1,1"},
	  	{"P_JOB_NOTIFICATION.GROUPBOX1", ""},
	  	{"P_JOB_NOTIFICATION.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"},
	  	{"P_JOB_NOTIFICATION.IMG_BAD", "com/ibm/cim/workplace/images/answer_bad.gif"},
	  	{"P_JOB_NOTIFICATION.IMG_GOOD", "com/ibm/cim/workplace/images/answer_good.gif"},
	  	{"P_JOB_NOTIFICATION.IMG_USER_ACTIONS", "com/ibm/cim/workplace/images/CimActionMessage.gif"},
	  	{"P_JOB_NOTIFICATION.JES_JOBID", ""},
	  	{"P_JOB_NOTIFICATION.JES_JOBID_LABEL", "JES でのジョブ ID:"},
	  	{"P_JOB_NOTIFICATION.JOB_INFO", ""},
	  	{"P_JOB_NOTIFICATION.JOB_INFO_LABEL", "ジョブ情報:"},
	  	{"P_JOB_NOTIFICATION.LB_USER_ACTIONS", "ユーザー処置が必要です。"},
	  	{"P_JOB_NOTIFICATION.SERVICE", ""},
	  	{"P_JOB_NOTIFICATION.SERVICE_LABEL", "ホスト・タスク:"},
	  	{"P_JOB_NOTIFICATION.STATUS_MSG", ""},
	  	{"P_JOBSET_DETAILS", "ジョブ・セット詳細"},
	  	{"P_JOBSET_DETAILS.B_BROWSE_ACTIONS", "ユーザー処置の表示"},
	  	{"P_JOBSET_DETAILS.B_BROWSE_RESULTS", "レポートの表示"},
	  	{"P_JOBSET_DETAILS.B_DETAILS", "詳細表示"},
	  	{"P_JOBSET_DETAILS.B_ERROR_MSG", "エラー・メッセージの表示"},
	  	{"P_JOBSET_DETAILS.B_HELP", "ヘルプ"},
	  	{"P_JOBSET_DETAILS.B_OK", "了解"},
	  	{"P_JOBSET_DETAILS.EditorBounds", "447,31,998,717"},
	  	{"P_JOBSET_DETAILS.EditorOptions", "1,1"},
	  	{"P_JOBSET_DETAILS.GRP_JOBS", "このジョブ・セットのメンバーであるジョブ"},
	  	{"P_JOBSET_DETAILS.HOST_TASK", ""},
	  	{"P_JOBSET_DETAILS.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"},
	  	{"P_JOBSET_DETAILS.JOBSET_ID", ""},
	  	{"P_JOBSET_DETAILS.L_HOST_TASK", "ホスト・タスク:"},
	  	{"P_JOBSET_DETAILS.L_JOB_SET_ID", "ジョブ・セット ID:"},
	  	{"P_JOBSET_DETAILS.L_SERVICES", "関係するサービス:"},
	  	{"P_JOBSET_DETAILS.L_STATUS", "状況:"},
	  	{"P_JOBSET_DETAILS.L_SYSPLEX", "シスプレックス:"},
	  	{"P_JOBSET_DETAILS.L_SYSTEM", "システム:"},
	  	{"P_JOBSET_DETAILS.L_TRANSFERRED", "転送済み:"},
	  	{"P_JOBSET_DETAILS.STATUS", ""},
	  	{"P_JOBSET_DETAILS.SYSPLEX", ""},
	  	{"P_JOBSET_DETAILS.SYSTEM", ""},
	  	{"P_JOBSET_DETAILS.TBL_JOBS.COLUMN1", "シーケンス番号"},
	  	{"P_JOBSET_DETAILS.TBL_JOBS.COLUMN2", "JES ジョブ ID"},
	  	{"P_JOBSET_DETAILS.TBL_JOBS.COLUMN3", "サブミット側"},
	  	{"P_JOBSET_DETAILS.TBL_JOBS.COLUMN4", "サービス"},
	  	{"P_JOBSET_DETAILS.TBL_JOBS.COLUMN5", "状況"},
	  	{"P_JOBSET_DETAILS.TBL_JOBS.COLUMN6", "開始済み"},
	  	{"P_JOBSET_DETAILS.TBL_JOBS.COLUMN7", "終了済み"},
	  	{"P_JOBSET_DETAILS.TBL_JOBS.EditorBounds", "93,423,549,250"},
	  	{"P_JOBSET_DETAILS.TRANSFERRED", ""},
	  	{"UNKNOWN", "不明"}
	};
}
