/*
 * Supplies the texts of the job submission messages through Java's ListResourceBundle, as one
 * static key/value table that getContents hands back. Each id of the form CIMS plus four digits is
 * spread over rows keyed by the id, a space and one of FRM, TYP, TXT, XPL, SYS or USR. The FRM row
 * names what each numbered placeholder holds, and the other rows of that id reuse those numbers,
 * so one argument array serves every row of a message. Named constants exist only for CIMS0054 to
 * CIMS0061; the other ids are reached by their literal key strings, such as "CIMS0099 TXT".
 */
package com.ibm.cim.nls;

import java.util.ListResourceBundle;

/**
 * Contains message bundle keys and message texts for the job submission processing.
 */

public class CimJobSubmissionMessages extends ListResourceBundle {

    // Message keys
    public static final String NEW_CPPXMLG_NOT_SUPPORTED = "CIMS0054";
    /**
     * CIMS0055 takes the job id as {0}, the management-directory job id as {1} and the recorded
     * job state as {2}. Its XPL wraps {2} in doubled apostrophes. Under java.text.MessageFormat
     * rules these print as single quotes around the state, whereas a lone apostrophe would quote
     * the rest of the pattern and leave {2} unfilled.
     */
    public static final String UNEXPECTED_JOB_STATE = "CIMS0055";
    /**
     * CIMS0056 puts the system the job actually runs on at {1} and the system it was generated for
     * at {2}. With job J, actual system A and target system B, the text reads "Job J runs on
     * system A but it was generated for system B", so swapping the two arguments reverses the
     * report.
     */
    public static final String INCORRECT_SYSNAME = "CIMS0056";

    /**
     * CIMS0057 takes two arguments, the job id and the job set id. Its USR text uses only {1}.
     */
    public static final String JOBSET_NOT_TRANSFERRED = "CIMS0057";
    /**
     * CIMS0058, CIMS0059 and CIMS0060 share one FRM layout: this job, then the other job, then the
     * job set. The same three-element argument array therefore fits any of them, and only the
     * chosen id decides the wording.
     */
    public static final String WRONG_SEQUENCE_OF_JOBS = "CIMS0058";
    /**
     * CIMS0059 differs from CIMS0058 in its XPL and USR rows, which state that the other job ended
     * with an error rather than that it has not yet finished.
     */
    public static final String PREDECESSOR_JOB_FAILED = "CIMS0059";
    /**
     * CIMS0060 has the same XPL and USR texts as CIMS0058. Only its TXT row changes, from waiting
     * for the other job to finish to the other job running now.
     */
    public static final String CONCURRENT_JOBS = "CIMS0060";
    /**
     * CIMS0061 takes the same three arguments as CIMS0054, in the same order: system name,
     * installed version and minimum version. Both ids use {1} and {2} only in their XPL rows.
     */
    public static final String ISPF_ADVANCED_NOT_SUPPORTED = "CIMS0061";

    /**
     * Rows for ids from CIMS0054 on list TYP before FRM, which changes nothing because lookups go
     * by key. CIMS0053 has no FRM row and no placeholders, so asking for "CIMS0053 FRM" throws
     * MissingResourceException. CIMS0006 to CIMS0008 are typed INFORMATION with SYS "Ready for
     * retry", while the other typed ids are ERROR. Strings joined with + across source lines, as
     * in the CIMS0008 USR text, become one constant at compile time, and each embedded \n starts a
     * new line in the shown text.
     */
    static final Object[][] contents = {
           { "CIMS0001 FRM", "0=module" },
           { "CIMS0001 TYP", "ERROR" },
           { "CIMS0001 TXT", "A referenced object is null" },
           { "CIMS0001 XPL", "Referenced JobAdmin object found uninitialized in {0}." },
           { "CIMS0001 SYS", "Processing ends." },
           { "CIMS0001 USR", "This problem is probably caused by a programming error in the workplace. Contact IBM support." },

           { "CIMS0002 FRM", "0=message" },
           { "CIMS0002 TYP", "ERROR" },
           { "CIMS0002 TXT", "An FTP error occurred, while submitting a Job or transferring a file" },
           { "CIMS0002 XPL", "A job submission or file transfer failed. A possible reason is an FTP connection error.\nError message:\n{0}" },
           { "CIMS0002 SYS", "Depends on the error handling of the calling module." },
           { "CIMS0002 USR", "Check the FTP connection to the host system." },

           { "CIMS0005 FRM", "0=dsn 1=message" },
           { "CIMS0005 TYP", "ERROR" },
           { "CIMS0005 TXT", "The expected job objects could not be found" },
           { "CIMS0005 XPL", "A JNDI NamingExeption occurred during an attempt to retrieve the current job objects from the management directory. The scope was {0}, the exception message was {1}" },
           { "CIMS0005 SYS", "Depends on the error handling of the calling module." },
           { "CIMS0005 USR", "Contact IBM support." },

           { "CIMS0006 FRM", "0=host 1=port 2=message" },
           { "CIMS0006 TYP", "INFORMATION" },
           { "CIMS0006 TXT", "The FTP connect command to host {0} with port {1} was unsuccessful" },
           { "CIMS0006 XPL", "Possible reasons are an incorrect host name or port. FTP returned: {2}" },
           { "CIMS0006 SYS", "Ready for retry." },
           { "CIMS0006 USR", "Retry and ensure that the host name and the port are specified correctly. If the FTP server resources are exhausted, wait and retry later." },

           { "CIMS0007 FRM", "0=host 1=username" },
           { "CIMS0007 TYP", "INFORMATION" },
           { "CIMS0007 TXT", "The FTP user command to host {0} with user name {1} was unsuccessful" },
           { "CIMS0007 XPL", "The specified user name is not accepted by the host." },
           { "CIMS0007 SYS", "Ready for retry." },
           { "CIMS0007 USR", "Retry with a valid user for host {0}." },

           { "CIMS0008 FRM", "0=host 1=userid" },
           { "CIMS0008 TYP", "INFORMATION" },
           { "CIMS0008 TXT", "The FTP logon (user/password) command to host {0} with user ID {1} and the specified password was unsuccessful" },
           { "CIMS0008 XPL", "The specified combination of host name, port, user name and password was not valid." },
           { "CIMS0008 SYS", "Ready for retry." },
           { "CIMS0008 USR", "Retry with a combination of port, user ID, and password that is valid for host {0}. Check if the password has expired.\n" +
                             "If your user ID or password on host {0} differs from the user ID and password that you have used to log on to msys for Setup, open the properties of your user object in the Users folder and make sure that you did not choose to use this user ID and password also for the logon to the driving systems." },

           { "CIMS0010 FRM", "0=linenumber" },
           { "CIMS0010 TYP", "ERROR" },
           { "CIMS0010 TXT", "A variable in line {0} of the JCL template could not be replaced" },
           { "CIMS0010 XPL", "A replacement value for a variable could not be found in the replacement set. This indicates a coding error in the replacement set." },
           { "CIMS0010 SYS", "Processing ends." },
           { "CIMS0010 USR", "Contact IBM support." },

           { "CIMS0011 FRM", "0=linenumber" },
           { "CIMS0011 TYP", "ERROR" },
           { "CIMS0011 TXT", "A variable suffix is missing in line {0} of the JCL template" },
           { "CIMS0011 XPL", "Line {0} of the JCL template contains a starting delimiter but no end delimiter for a variable. This is a coding error." },
           { "CIMS0011 SYS", "Processing ends." },
           { "CIMS0011 USR", "Contact IBM support." },

           { "CIMS0012 FRM", "0=variable 1=filename" },
           { "CIMS0012 TYP", "ERROR" },
           { "CIMS0012 TXT", "No replacement value was found for {0} in {1}" },
           { "CIMS0012 XPL", "The variables defined in the replacement set do not match the variables specified in the JCL template." },
           { "CIMS0012 SYS", "Processing ends." },
           { "CIMS0012 USR", "Contact IBM support." },

           { "CIMS0020 FRM", "0=message" },
           { "CIMS0020 TYP", "ERROR" },
           { "CIMS0020 TXT", "An I/O exception occurred while trying to read the job JCL or a property file." },
           { "CIMS0020 XPL", "A possible reason is that the file is damaged. The exception message is: {0}" },
           { "CIMS0020 SYS", "Processing ends." },
           { "CIMS0020 USR", "If applicable, try to replace the damaged file." },

           { "CIMS0021 FRM", "0=filename" },
           { "CIMS0021 TYP", "ERROR" },
           { "CIMS0021 TXT", "An I/O exception occurred while trying to read the job JCL or a property file. The resource name is: {0}" },
           { "CIMS0021 XPL", "A possible reason is that the file was not found." },
           { "CIMS0021 SYS", "Processing ends." },
           { "CIMS0021 USR", "If applicable, check for the missing file." },

           { "CIMS0030 FRM", "0=prop" },
           { "CIMS0030 TYP", "ERROR" },
           { "CIMS0030 TXT", "A job property has not been defined" },
           { "CIMS0030 XPL", "The required job property {0} was defined incorrectly or not at all." },
           { "CIMS0030 SYS", "Processing ends." },
           { "CIMS0030 USR", "Try to define the property correctly." },

           { "CIMS0031 FRM", "0=message" },
           { "CIMS0031 TYP", "ERROR" },
           { "CIMS0031 TXT", "A host name exception has occurred: {0}" },
           { "CIMS0031 XPL", "The specified local host name is not valid." },
           { "CIMS0031 SYS", "Processing ends." },
           { "CIMS0031 USR", "Ensure that a valid host name is defined for the workstation on which the workplace is run." },

           { "CIMS0050 FRM", "0=message" },
           { "CIMS0050 TYP", "ERROR" },
           { "CIMS0050 TXT", "An I/O exception occurred while sending a notification to the workplace." },
           { "CIMS0050 XPL", "The exception message was {0}\nThe most likely cause of the problem is a network failure." },
           { "CIMS0050 SYS", "Processing continues." },
           { "CIMS0050 USR", "Check the log file for error messages before and after this message." },

           { "CIMS0051 FRM", "0=property" },
           { "CIMS0051 TYP", "ERROR" },
           { "CIMS0051 TXT", "The notification properties do not contain a definition for {0}" },
           { "CIMS0051 XPL", "A possible reason is that CimNotification was not initialized correctly." },
           { "CIMS0051 SYS", "Processing ends." },
           { "CIMS0051 USR", "Contact IBM support." },

           { "CIMS0052 FRM", "0=message" },
           { "CIMS0052 TYP", "ERROR" },
           { "CIMS0052 TXT", "A number format exception occurred" },
           { "CIMS0052 XPL", "An error occurred. The error message is {0}" },
           { "CIMS0052 SYS", "Processing ends." },
           { "CIMS0052 USR", "Contact IBM support." },

           { "CIMS0053 TYP", "ERROR" },
           { "CIMS0053 TXT", "An End Of File Exception occurred while waiting for an msys for Setup job notification" },
           { "CIMS0053 XPL", "The data input stream (related to a DataInputStream object) from the host has been closed. This is probably caused by the service Program ending prematurely " },
           { "CIMS0053 SYS", "Depends on the error handling of the calling module." },
           { "CIMS0053 USR", "If the exception was not caused intentionally by ending the host service, check the state of the job on the host" },

           { "CIMS0054 TYP", "ERROR" },
           { "CIMS0054 FRM", "0=systemname 1=systemversion 2=minversion" },
           { "CIMS0054 TXT", "The msys for Setup version on system {0} requires that the HLQs for the CustomPac dialog data sets are specified." },
           { "CIMS0054 XPL", "The level of msys for Setup on system {0} is {1}.\nThe minimum version where these HLQs are not required is {2}." },
           { "CIMS0054 SYS", "The requested function is not started." },
           { "CIMS0054 USR", "Re-open the Product Set Wizard and specify the required HLQs." },

           { "CIMS0055 TYP", "ERROR" },
           { "CIMS0055 FRM", "0=JES Job Id 1=msys Job Id 2=job state" },
           { "CIMS0055 TXT", "Job {0} was not run. According to the management directory the job was already started earlier." },
           { "CIMS0055 XPL", "msys for Setup keeps track of the job progress in the management directory. The job state of job {0} (msys Job Id {1}) in the management directory is ''{2}''" },
           { "CIMS0055 SYS", "The requested function is not started." },
           { "CIMS0055 USR", "Check the job status in the jobs folder and in JES." },

           { "CIMS0056 TYP", "ERROR" },
           { "CIMS0056 FRM", "0=JES Job Id 1=real system name 2=target system name" },
           { "CIMS0056 TXT", "Job {0} runs on system {1} but it was generated for system {2}" },
           { "CIMS0056 XPL", "The job was generated in the workplace for system {2}. The name of the system where the job runs is {1}. An msys for Setup job must run on the system it was generated for." },
           { "CIMS0056 SYS", "The requested function is not started." },
           { "CIMS0056 USR", "Check the ftp settings on the Job Submission page in the properties of system {2} in the workplace.\r\n" +
                             "Check the spelling of the system name." },
    { "CIMS0057 TYP", "ERROR" },
    { "CIMS0057 FRM", "0=JES Job Id 1=Job set Id" },
    { "CIMS0057 TXT", "Job {0} cannot start because job set {1} is not completely generated and transferred to the host system" },
    { "CIMS0057 XPL", "Job {0} belongs to job set {1}. A job of a job set must not start unless all jobs of the job set are completely generated and transferred to the host system." },
    { "CIMS0057 SYS", "The requested function is not started." },
    { "CIMS0057 USR", "Check the state of job set {1}. If necessary, generate missing jobs and transfer the job set to the host system." },

    { "CIMS0058 TYP", "ERROR" },
    { "CIMS0058 FRM", "0=JES Job Id (this job) 1=JES Job Id (other job) 2=Job set Id" },
    { "CIMS0058 TXT", "Job {0} cannot start before job {1} finished" },
    { "CIMS0058 XPL", "Jobs {0} and {1} belong to job set {2}. A job of a job set must not start while another job of the same job set runs." },
    { "CIMS0058 SYS", "The requested function is not started." },
    { "CIMS0058 USR", "Wait until job {1} completed. Re-transfer the job set and schedule the jobs again." },

    { "CIMS0059 TYP", "ERROR" },
    { "CIMS0059 FRM", "0=JES Job Id (this job) 1=JES Job Id (other job) 2=Job set Id" },
    { "CIMS0059 TXT", "Job {0} cannot start before job {1} finished successfully" },
    { "CIMS0059 XPL", "Jobs {0} and {1} belong to job set {2}. Job {1} ended with an error message. Job {0} requires that job {1} finished successfully." },
    { "CIMS0059 SYS", "The requested function is not started." },
    { "CIMS0059 USR", "Check why job {1} ended abnormally. Re-transfer the job set and schedule the jobs again." },

    { "CIMS0060 TYP", "ERROR" },
    { "CIMS0060 FRM", "0=JES Job Id (this job) 1=JES Job Id (other job) 2=Job set Id" },
    { "CIMS0060 TXT", "Job {0} cannot start while job {1} is running" },
    { "CIMS0060 XPL", "Jobs {0} and {1} belong to job set {2}. A job of a job set must not start while another job of the same job set runs." },
    { "CIMS0060 SYS", "The requested function is not started." },
    { "CIMS0060 USR", "Wait until job {1} completed. Re-transfer the job set and schedule the jobs again." },

           { "CIMS0061 TYP", "ERROR" },
           { "CIMS0061 FRM", "0=systemname 1=systemversion 2=minversion" },
           { "CIMS0061 TXT", "The msys for Setup version on system {0} allows only one HLQ for the ISPF data sets." },
           { "CIMS0061 XPL", "The level of msys for Setup on system {0} is {1}.\nThe minimum version where the advanced ISPF data set naming is supported is {2}." },
           { "CIMS0061 SYS", "The requested function is not started." },
           { "CIMS0061 USR", "Re-open the Product Set Wizard and click the \"Defaults\" button on the \"Advanced\" panel for the ISPF data set names." },


           { "CIMS0099 FRM", "0=exception message" },
           { "CIMS0099 TYP", "ERROR" },
           { "CIMS0099 TXT", "An unexpected exception occurred: {0}" },
           { "CIMS0099 XPL", "An unrecoverable error occurred" },
           { "CIMS0099 SYS", "" },
           { "CIMS0099 USR", "Contact IBM support." } };

    /**
     * Called by ListResourceBundle when it first builds its key index. Each row must hold a String
     * key and a non-null value, or that build fails, and a key listed twice keeps only its later
     * row.
     */
    public Object[][] getContents() {
        // Returns the static array itself, not a copy, so all instances of this bundle read the
        // same rows.
        return contents;
    }
}
