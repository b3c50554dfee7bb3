/*
 * Supplies default-locale strings for the log directory panel through ListResourceBundle: the
 * panel title, a long explanatory label, the field label, its hover text, an empty initial text
 * for the field, and editor bounds and options.
 */
package com.ibm.cim.workplace.policy;

import java.util.ListResourceBundle;

public class CimGeneralLogDirectoryName extends ListResourceBundle
{
	public Object[][] getContents ()
	{
		return contents;
	}
	static final Object[][] contents = {
  {"@FileEditorBounds", "0,75,250,400"},
  {"LogDirectoryName", "Panel"},
  {"LogDirectoryName.EditorBounds", "439,112,582,423"},
  {"LogDirectoryName.EditorOptions", "1,1"},
  {"LogDirectoryName.LB_LOG_DIR_EXPL", "Mount a dedicated HFS that has write access for the log file. Provide an HFS space that is as big as possible, at least 1.5 GB. Delete log files that are no longer needed periodically, as these files can be very large and you can run out of disk space."},
  {"LogDirectoryName.LB_LOG_DIRECTORY_NAME", "Log directory name:"},
  {"LogDirectoryName.TF_LOG_DIRECTORY_NAME", ""},
  {"LogDirectoryName.TF_LOG_DIRECTORY_NAME.Flyover", "Enter HFS path for the host log files"}
	};
}
