/*
 * Supplies the localized strings that every formatter in this package reads through a
 * ResourceLoader. The resource name each formatter sets matches this class's fully qualified name.
 * The table pairs message keys, and two editor bound entries, with their English text. Each
 * formatter passes the text it fetches into IllegalUserDataException when it rejects input.
 */
package com.ibm.cim.workplace.ui;

import java.util.ListResourceBundle;

/**
 * Because this is a ListResourceBundle, other locales can be supplied as classes with locale
 * suffixes on this name, following the standard ResourceBundle lookup.
 */
public class CimFormatters extends ListResourceBundle
{
    /**
     * ListResourceBundle reads this array to build its key lookup. Returning the shared static
     * table means that changes made to contents are seen by every later lookup.
     */
    public java.lang.Object[][] getContents()
    {
        return contents;
    }
    
    /**
     * Each row is a key and its text. Keys are kept in alphabetical order, which makes a duplicate
     * or missing key easy to spot by eye. The keys requested in this package include
     * MSG_TOO_LONG_8, MSG_INVALID_NAME, MSG_LOAD_XX_LENGTH, MSG_DS_PREFIX_TOO_LONG and the paired
     * TOO_LONG and INVALID_NAME keys for each field. Renaming a key here without updating the
     * getString call that uses it leaves that formatter unable to find its text. The character
     * counts in the message wording are plain text, so changing a limit does not update them.
     */
    static final Object[][] contents = {
		{"@FileEditorBounds", "0,75,250,264"},
		{"@StringEditorBounds", "105,144,918,709"},
		{"MSG_DESC_INVALID", "The description is not valid. Use only alphanumeric characters and ':-_ '."},
		{"MSG_DESC_TOO_LONG", "The description exceeds the maximum length of 72 characters."},
		{"MSG_DN_SUFFIX_INVALID", "The LDAP suffix is not a valid distinguished name."},
		{"MSG_DS_INVALID_NAME", "The name of the data set is not valid."},
		{"MSG_DS_MEMBER_INCOMPLETE", "The specification of the member name of the partitioned data set does not end with a closing parenthesis ')'."},
		{"MSG_DS_MEMBER_INVALID_NAME", "The member name of the partitioned data set is not valid."},
		{"MSG_DS_MEMBER_NOT_ALLOWED", "The member name of the partitioned data set is not allowed."},
		{"MSG_DS_MEMBER_TOO_LONG", "The member name of the partitioned data set exceeds the maximum length of 8 characters."},
		{"MSG_DS_PREFIX_TOO_LONG", "The name of the data set prefix exceeds the maximum length of 17 characters."},
		{"MSG_DS_QUALIFIER_EMPTY", "A data set segment is empty."},
		{"MSG_DS_QUALIFIER_INVALID_NAME", "The name of one or more data set segments is not valid."},
		{"MSG_DS_QUALIFIER_TOO_LONG", "The name of one or more data set segments exceeds the maximum length of 8 characters."},
		{"MSG_DS_TOO_LONG", "The name of the data set exceeds the maximum length of 44 characters."},
		{"MSG_HFS_PATH_INVALID_NAME", "The name of the path is not valid."},
		{"MSG_HFS_PATH_TOO_LONG", "The name of the path exceeds the maximum length of 1023 characters."},
		{"MSG_IMG_INVALID_NAME", "The name of the system profile is not valid."},
		{"MSG_IMG_TOO_LONG", "The name of the system profile exceeds the maximum length of 44 characters."},
		{"MSG_INVALID_NAME", "The specified name is not valid."},
		{"MSG_JOB_ACCOUNT_INFO_INVALID_NAME", "The accounting information is not valid."},
		{"MSG_JOB_ACCOUNT_INFO_TOO_LONG", "The accounting information exceeds the maximum length of 143 characters."},
		{"MSG_JOB_CLASS_EMPTY", "The job class is not specified."},
		{"MSG_JOB_CLASS_INVALID_NAME", "The job class is not valid."},
		{"MSG_JOB_CLASS_TOO_LONG", "The name of the job class exceeds the maximum length of 1 character."},
		{"MSG_JOB_NAME_INVALID_NAME", "The job name is not valid."},
		{"MSG_JOB_NAME_TOO_LONG", "The job name exceeds the maximum length of 6 characters."},
		{"MSG_JOB_PROGRAMMER_INVALID_NAME", "The programmer's name is not valid."},
		{"MSG_JOB_PROGRAMMER_TOO_LONG", "The programmer's name exceeds the maximum length of 20 characters."},
		{"MSG_JOB_PROGRAMMER_TOO_LONG_QUOTES", "The programmer's name (including single quotes) exceeds the maximum length of 20 characters."},
		{"MSG_LOAD_XX_INVALID_NAME", "The load member suffix is not valid."},
		{"MSG_LOAD_XX_LENGTH", "Enter exactly two (2) characters for a load member suffix."},
		{"MSG_MAIN_CLASS_INVALID_NAME", "The JES3 main class is not valid."},
		{"MSG_MAIN_CLASS_TOO_LONG", "The name of the JES3 main class exceeds the maximum length of 8 character."},
		{"MSG_PH_INVALID_NAME", "The name of the product home is not valid."},
		{"MSG_PH_TOO_LONG", "The name of the product home exceeds the maximum length of 44 characters."},
		{"MSG_PKG_INVALID_NAME", "The name of the product set is not valid. Use only alphanumeric characters and '-_'."},
		{"MSG_PKG_TOO_LONG", "The name of the product set exceeds the maximum length of 44 characters."},
		{"MSG_QUALIFIER_INVALID_NAME", "The name of the high level qualifier is not valid."},
		{"MSG_SINGLE_DS_QUALIFIER_EMPTY", "The high level qualifier is empty."},
		{"MSG_SINGLE_DS_QUALIFIER_INVALID_NAME", "The name of the high level qualifier is not valid."},
		{"MSG_SINGLE_DS_QUALIFIER_TOO_LONG", "The name of the high level qualifier exceeds the maximum length of 8 characters."},
		{"MSG_SMPE_ZONE_INVALID_NAME", "The name of the SMP/E zone is not valid."},
		{"MSG_SMPE_ZONE_TOO_LONG", "The name of the SMP/E zone exceeds the maximum length of 8 characters."},
		{"MSG_SPX_INVALID_NAME", "The name of the sysplex is not valid."},
		{"MSG_SPX_TOO_LONG", "The name of the sysplex exceeds the maximum length of 8 characters."},
		{"MSG_SUBSYS_INVALID_NAME", "The name of the subsystem is not valid."},
		{"MSG_SUBSYS_TOO_LONG", "The name of the subsystem exceeds the maximum length of 4 characters."},
		{"MSG_SYM_INVALID_CHAR", "The specified system symbol is not valid."},
		{"MSG_SYM_TOO_LONG", "The specified symbol exceeds the maximum length of 8 characters."},
		{"MSG_SYSTEM_INVALID_NAME", "The name of the system is not valid."},
		{"MSG_SYSTEM_TOO_LONG", "The name of the system exceeds the maximum length of 8 characters."},
		{"MSG_TOO_LONG_8", "The specified name exceeds the maximum length of 8 characters."},
		{"MSG_USERID_INVALID_NAME", "The user ID is not valid."},
		{"MSG_USERID_TOO_LONG", "The user ID exceeds the maximum length of 8 characters."},
		{"MSG_VOLSER_INVALID_NAME", "The name of the volume serial set is not valid."},
		{"MSG_VOLSER_TOO_LONG", "The name of the volume serial exceeds the maximum length of 6 characters."}
};
}
