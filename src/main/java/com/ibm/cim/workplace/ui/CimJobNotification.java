/*
 * A ListResourceBundle that supplies English display text, image resource paths and editor layout
 * values for a job notification panel, a job details panel and a job set details panel. Keys for a
 * panel's parts are written as the panel key, a dot and the part name, such as
 * "P_JOB_DETAILS.B_OK", and table column keys add one more level under the table's name. Callers
 * reach these values through the standard ResourceBundle lookups, which fetch the table from
 * getContents and search it by key.
 */
package com.ibm.cim.workplace.ui;

import java.util.ListResourceBundle;

/**
 * Standard ResourceBundle loading finds this class by its fully qualified name used as the base
 * name. Any locale-specific variant would be a separate class with that name plus a locale suffix,
 * falling back to this one for missing keys.
 */
public class CimJobNotification extends ListResourceBundle {
	/**
	 * Each row is one {key, value} pair, and ListResourceBundle puts them into a hash map, so the
	 * alphabetical order here is only for reading. A null key or value makes that build throw
	 * NullPointerException, and a repeated key silently keeps only the later value. Empty-string
	 * values are real entries, so getString returns "" for them rather than throwing
	 * MissingResourceException. The "@" rows and the EditorBounds and EditorOptions rows hold
	 * comma-separated numbers that are not display text.
	 */
	static final Object[][] contents = {
		{"@FileEditorBounds","140,231,250,344"}
		,{"@Serialize","1"}
		,{"@StringEditorBounds","236,165,454,400"}
		,{"JOB_CANCELLED","The following job is canceled"}
		,{"JOB_DETAILS","Job details"}
		,{"JOB_FAILED","The following job has failed"}
		,{"JOB_NOTSTARTED","The following job is not started"}
		,{"JOB_RUNNING","The following job is in progress"}
		,{"JOB_STARTING","The following job is starting"}
		,{"JOB_SUCCESSFUL","The following job has completed successfully"}
		,{"JOB_UNKNOWN","The state of following job is unknown"}
		,{"P_JOB_DETAILS","Job Details"}
		,{"P_JOB_DETAILS.B_ERROR_MSG","View error message"}
		,{"P_JOB_DETAILS.B_HELP","Help"}
		,{"P_JOB_DETAILS.B_OK","OK"}
		,{"P_JOB_DETAILS.EditorBounds","720,54,848,699"}
		,{"P_JOB_DETAILS.EditorOptions","1,1"}
		,{"P_JOB_DETAILS.END_TIME",""}
		,{"P_JOB_DETAILS.END_TIME_LABEL","End date/time:"}
		,{"P_JOB_DETAILS.GROUPBOX1",""}
		,{"P_JOB_DETAILS.HOST_NAME",""}
		,{"P_JOB_DETAILS.HOST_NAME_LABEL","Host name:"}
		,{"P_JOB_DETAILS.Icon","com/ibm/cim/workplace/images/msysIcon.gif"}
		,{"P_JOB_DETAILS.IMG_BAD","com/ibm/cim/workplace/images/answer_bad.gif"}
		,{"P_JOB_DETAILS.IMG_CANCEL","com/ibm/cim/workplace/images/answer_bad.gif"}
		,{"P_JOB_DETAILS.IMG_GOOD","com/ibm/cim/workplace/images/answer_good.gif"}
		,{"P_JOB_DETAILS.IMG_RUNNING","com/ibm/cim/workplace/images/answer_running.gif"}
		,{"P_JOB_DETAILS.JES_JOBID",""}
		,{"P_JOB_DETAILS.JES_JOBID_LABEL","Job Id in JES:"}
		,{"P_JOB_DETAILS.JOB_INFO",""}
		,{"P_JOB_DETAILS.JOB_INFO_LABEL","Job information:"}
		,{"P_JOB_DETAILS.MSYS_JOBID",""}
		,{"P_JOB_DETAILS.MSYS_JOBID_LABEL","msys Job Id:"}
		,{"P_JOB_DETAILS.SERVICE",""}
		,{"P_JOB_DETAILS.SERVICE_LABEL","Host task:"}
		,{"P_JOB_DETAILS.START_TIME",""}
		,{"P_JOB_DETAILS.START_TIME_LABEL","Start date/time:"}
		,{"P_JOB_DETAILS.STATUS_MSG",""}
		,{"P_JOB_DETAILS.SUBMITTED_BY",""}
		,{"P_JOB_DETAILS.SUBMITTED_BY_LABEL","Submitted by:"}
		,{"P_JOB_NOTIFICATION","Job Notification"}
		,{"P_JOB_NOTIFICATION.B_BROWSE_ACTIONS","View user actions"}
		,{"P_JOB_NOTIFICATION.B_BROWSE_RESULTS","View report"}
		,{"P_JOB_NOTIFICATION.B_DETAILS","Show details"}
		,{"P_JOB_NOTIFICATION.B_ERROR_MSG","View error message"}
		,{"P_JOB_NOTIFICATION.B_HELP","Help"}
		,{"P_JOB_NOTIFICATION.B_OK","OK"}
		,{"P_JOB_NOTIFICATION.EditorBounds","415,43,722,569"}
		,{"P_JOB_NOTIFICATION.EditorOptions","1,1"}
		,{"P_JOB_NOTIFICATION.GROUPBOX1",""}
		,{"P_JOB_NOTIFICATION.Icon","com/ibm/cim/workplace/images/msysIcon.gif"}
		,{"P_JOB_NOTIFICATION.IMG_BAD","com/ibm/cim/workplace/images/answer_bad.gif"}
		,{"P_JOB_NOTIFICATION.IMG_GOOD","com/ibm/cim/workplace/images/answer_good.gif"}
		,{"P_JOB_NOTIFICATION.IMG_USER_ACTIONS","com/ibm/cim/workplace/images/CimActionMessage.gif"}
		,{"P_JOB_NOTIFICATION.JES_JOBID",""}
		,{"P_JOB_NOTIFICATION.JES_JOBID_LABEL","Job Id in JES:"}
		,{"P_JOB_NOTIFICATION.JOB_INFO",""}
		,{"P_JOB_NOTIFICATION.JOB_INFO_LABEL","Job information:"}
		,{"P_JOB_NOTIFICATION.LB_USER_ACTIONS","User actions required."}
		,{"P_JOB_NOTIFICATION.SERVICE",""}
		,{"P_JOB_NOTIFICATION.SERVICE_LABEL","Host task:"}
		,{"P_JOB_NOTIFICATION.STATUS_MSG",""}
		,{"P_JOBSET_DETAILS","Job set details"}
		,{"P_JOBSET_DETAILS.B_BROWSE_ACTIONS","View user actions"}
		,{"P_JOBSET_DETAILS.B_BROWSE_RESULTS","View report"}
		,{"P_JOBSET_DETAILS.B_DETAILS","Show details"}
		,{"P_JOBSET_DETAILS.B_ERROR_MSG","View error message"}
		,{"P_JOBSET_DETAILS.B_HELP","Help"}
		,{"P_JOBSET_DETAILS.B_OK","OK"}
		,{"P_JOBSET_DETAILS.EditorBounds","447,31,998,717"}
		,{"P_JOBSET_DETAILS.EditorOptions","1,1"}
		,{"P_JOBSET_DETAILS.GRP_JOBS","Jobs that are members of this job set"}
		,{"P_JOBSET_DETAILS.HOST_TASK",""}
		,{"P_JOBSET_DETAILS.Icon","com/ibm/cim/workplace/images/msysIcon.gif"}
		,{"P_JOBSET_DETAILS.JOBSET_ID",""}
		,{"P_JOBSET_DETAILS.L_HOST_TASK","Host task:"}
		,{"P_JOBSET_DETAILS.L_JOB_SET_ID","Job set Id:"}
		,{"P_JOBSET_DETAILS.L_SERVICES","Participating services:"}
		,{"P_JOBSET_DETAILS.L_STATUS","Status:"}
		,{"P_JOBSET_DETAILS.L_SYSPLEX","Sysplex:"}
		,{"P_JOBSET_DETAILS.L_SYSTEM","System:"}
		,{"P_JOBSET_DETAILS.L_TRANSFERRED","Transferred:"}
		,{"P_JOBSET_DETAILS.STATUS",""}
		,{"P_JOBSET_DETAILS.SYSPLEX",""}
		,{"P_JOBSET_DETAILS.SYSTEM",""}
		,{"P_JOBSET_DETAILS.TBL_JOBS.COLUMN1","Sequence number"}
		,{"P_JOBSET_DETAILS.TBL_JOBS.COLUMN2","JES Job ID"}
		,{"P_JOBSET_DETAILS.TBL_JOBS.COLUMN3","Submitter"}
		,{"P_JOBSET_DETAILS.TBL_JOBS.COLUMN4","Service"}
		,{"P_JOBSET_DETAILS.TBL_JOBS.COLUMN5","Status"}
		,{"P_JOBSET_DETAILS.TBL_JOBS.COLUMN6","Started"}
		,{"P_JOBSET_DETAILS.TBL_JOBS.COLUMN7","Ended"}
		,{"P_JOBSET_DETAILS.TBL_JOBS.EditorBounds","93,423,549,250"}
		,{"P_JOBSET_DETAILS.TRANSFERRED",""}
		,{"UNKNOWN","Unknown"}
	};
	/**
	 * Returns the shared static array itself, not a copy. ListResourceBundle calls this once to
	 * build its lookup map, so any change a caller makes to the array is not seen by that bundle's
	 * cached lookups.
	 */
	public Object[][] getContents() {
		return contents;
	}
}
