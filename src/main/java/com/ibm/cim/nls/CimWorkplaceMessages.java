/*
 * Supplies the English message catalog to ResourceBundle lookups as a ListResourceBundle whose
 * table is the single static array below, handed out unchanged by getContents. Each message id
 * owns a group of keys made of the id, one space and a suffix among FRM, TYP, TXT, XPL, SYS and
 * USR. FRM holds a note naming each argument position, while TXT, XPL, SYS and USR hold the texts
 * whose {n} placeholders take those arguments. TYP, present for only some ids, holds one of
 * INFORMATION, WARNING or ERROR. The public constants give names to a few ids, and callers add the
 * suffix to build a full key.
 */
package com.ibm.cim.nls;

import java.util.ListResourceBundle;

/**
 * Base resource bundle for the workplace message catalog. It has no locale suffix, so
 * ResourceBundle.getBundle returns it when no locale-specific class is found. It also acts as the
 * fallback parent of any class named CimWorkplaceMessages_<locale> in this package. A localized
 * class must use exactly the same key strings. A key it leaves out is looked up here, so a missing
 * translation shows the English text rather than failing. A key missing here and in every parent
 * makes getObject and getString throw MissingResourceException. All values are Strings, so
 * getString works on every key.
 */
public class CimWorkplaceMessages extends ListResourceBundle {

    /**
     * ListResourceBundle calls this lazily, on the first getObject, getKeys or keySet, and builds
     * its own lookup table from the returned pairs. Each row must hold exactly a String key at
     * index 0 and a value at index 1. A null key or value throws NullPointerException while that
     * table is built, and then every lookup in the bundle fails, not just the faulty entry. A
     * duplicate key is not rejected: the later row silently replaces the earlier one. Apart from
     * that, row order has no effect on lookups.
     */
    public Object[][] getContents ()
    {
	// Returns the shared static array itself. ListResourceBundle reads it once into its own table,
	// so edits to the array after the first lookup are not seen by an already loaded bundle
	// instance.
	return contents;
    }

	/**
	 * Symbolic names for message ids that are looked up by name. The constant holds only the id.
	 * The full key is the id, one space and a suffix. For example, NO_PKG_EXISTS_AUTH + " TXT"
	 * gives "CIMW0578 TXT". Changing a value here re-points every user to a different catalog
	 * entry, so the id must match an entry group below. This id has no FRM entry and no
	 * placeholders: it is a Yes/No question offering to add a product set now. Looking up
	 * "CIMW0578 FRM" therefore throws MissingResourceException unless a localized bundle supplies
	 * it.
	 */
	public static final String NO_PKG_EXISTS_AUTH = "CIMW0578";
	/**
	 * Counterpart of the constant above for a user who may not manage product sets. Its text tells
	 * the user to ask another user and poses no question. Like CIMW0578 it has no FRM entry and no
	 * arguments, so only the TXT, XPL, SYS and USR keys exist for it.
	 */
	public static final String NO_PKG_EXISTS_NO_AUTH = "CIMW0579";
	/**
	 * Its text asks whether to add a sysplex now (Yes/No), and its USR text ties Yes to starting
	 * the add-sysplex wizard. There is no FRM entry and no placeholder, so formatting it with any
	 * argument array leaves the text unchanged.
	 */
	public static final String NO_SPX_EXISTS_AUTH = "CIMW0576";
	/**
	 * Variant of CIMW0576 for a user without the authority to manage sysplexes and systems. It
	 * only informs and asks nothing. There is no FRM entry and there are no arguments.
	 */
	public static final String NO_SPX_EXISTS_NO_AUTH = "CIMW0577";
	/**
	 * The entry behind this constant reports that a sysplex has been added and asks the user to
	 * check the policy values before customizing. FRM documents one argument, 0=sysplex. For
	 * example, formatting "CIMW0585 TXT" with {"PLEX1"} starts "Sysplex 'PLEX1' has been added to
	 * the resource tree." The doubled apostrophes around {0} come out as single ones only when the
	 * text goes through MessageFormat.
	 */
	public static final String PROCEED_WITH_REFRESH = "CIMW0585"; 
	/**
	 * One argument, the rejected name (FRM "0=name"). The entry says the sysplex name is reserved
	 * and that the task waits for a new one. For example, {"ABC"} formats to "The sysplex name
	 * 'ABC' is reserved for use by the ..." followed by the rest of the text. The reserved names
	 * themselves are not part of this bundle.
	 */
	public static final String RESERVED_SYSPLEX_NAME = "CIMW0129";
	/**
	 * One argument, the sysplex name. For example, "CIMW0124 TXT" with {"PLEX1"} formats to
	 * "Sysplex PLEX1 already exists". This id has no TYP entry, so severity cannot be read from
	 * this bundle for it.
	 */
	public static final String SPX_ALREADY_EXISTS = "CIMW0124";
	/**
	 * One argument, the system name. This id's text says system names must be unique within a
	 * sysplex. CIMW0130 has the same TXT wording but speaks of registering rather than adding, so
	 * the two ids are not interchangeable for their XPL, SYS and USR parts.
	 */
	public static final String SYSTEM_ALREADY_EXISTS = "CIMW0125";
	/**
	 * Two arguments, in this order: 0 = system-scope service, 1 = sysplex-scope service. Both TXT
	 * and USR use {1}, so swapping the arguments names the wrong service in the instruction. For
	 * example, {"S1", "S2"} gives "Before you customize service 'S1', you first have to customize
	 * service 'S2' in the control panel of the sysplex."
	 */
	public static final String CUSTOMIZE_SYSPLEX_SCOPE_FIRST = "CIMW0588";
	/**
	 * Three arguments: 0 = system, 1 = product set, 2 = sysplex. The TXT is a question, and the
	 * USR text speaks of OK and Cancel buttons. For example, {"SYSA", "PS1", "PLEX1"} yields "If
	 * you add product set 'PS1' to system SYSA, system SYSA becomes the sysplex driving system of
	 * sysplex PLEX1. Do you want to continue?"
	 */
	public static final String SYSPLEX_DRIVING_SYSTEM_REQUIRED = "CIMW0616";
	/**
	 * FRM documents one argument, 0 = service. The TXT contains no placeholder, so the service
	 * name appears only in the XPL explanation. Passing an empty argument array still formats the
	 * TXT fully. The XPL would then keep the literal "{0}", because MessageFormat writes a
	 * placeholder with no matching argument back out as "{n}".
	 */
	public static final String NO_REQBRW_WHILE_CUSTOMIZE = "CIMW0643";
	
    /**
     * Some ids hold HTML fragments rather than sentences. For CIMW1040, TXT is a header row, XPL
     * is a data row with six cells filled from arguments 0 to 5, and SYS is a section row that
     * names the system in argument 6. One seven-value argument array therefore serves all three,
     * and {"1", "JOB1", "J1", "S", "U", "7", "SYSA"} gives a row whose first cell is 1. In any
     * text that is formatted, a literal apostrophe must be written twice, because MessageFormat
     * treats a single apostrophe as the start of quoted text.
     */
    static final Object[][] contents =
    {
        {	"CIMW0001 FRM",
        		"0=file 1=message" },
        {	"CIMW0001 TXT",
        		"The following XML parser errors have occurred in file {0}: {1}" },
        {	"CIMW0001 XPL",
        		"The XML parser XML4J produced the displayed errors, while parsing a log file." },
        {	"CIMW0001 SYS",
        		"The reports viewer might not be able to display the log file correctly." },
        {	"CIMW0001 USR",
        		"The problem could be that the log file could not be written correctly. Check if the HFS directory " +
                "where the log files are stored is full. If the problem persists, contact IBM support." },
        {	"CIMW0002 FRM",
        		"0=exception" },
        {	"CIMW0002 TXT",
        		"Programming error while parsing an XML log file" },
        {	"CIMW0002 XPL",
        		"The XML parser XML4J or the processing of the parsed tree produced the following exception: {0} " },
        {	"CIMW0002 SYS",
        		"The reports viewer might not be able to display the log file correctly." },
        {	"CIMW0002 USR",
        		"If the problem persists, contact IBM support." },
        {	"CIMW0003 FRM",
        		"0=host 1=port" },
        {	"CIMW0003 TXT",
        		"Could not establish FTP connection to host {0} on port {1}" },
        {	"CIMW0003 XPL",
        		"In order to download the requested log files, the workplace tried to establish an FTP connection to " +
                "the system that was specified in the ''Logon to System'' dialog. The attempt failed." },
        {	"CIMW0003 SYS",
        		"The log files will not be displayed and the report window will be closed." },
        {	"CIMW0003 USR",
        		"Make sure that your network connection works correctly and check the host name and FTP port in the " +
                "property sheet of your system." },
        {	"CIMW0004 FRM",
        		"0=file 1=message" },
        {	"CIMW0004 TXT",
        		"List of last users cannot be written" },
        {	"CIMW0004 XPL",
        		"The system tried to write the file ''{0}'' to the disk, but it was not able to do so." },
        {	"CIMW0004 SYS",
        		"The workplace ends." },
        {	"CIMW0004 USR",
        		"Check whether you have access to the specified file and verify that the directory exists." },
        {	"CIMW0005 FRM",
        		"0=file" },
        {	"CIMW0005 TXT",
        		"Cannot write the workplace properties" },
        {	"CIMW0005 XPL",
        		"The system tried to write the file ''{0}'' to the disc, but it was not able to do so." },
        {	"CIMW0005 SYS",
        		"The workplace ends." },
        {	"CIMW0005 USR",
        		"Check whether you have access to the specified file and verify that the directory exists." },
        {	"CIMW0006 FRM",
        		"0=host 1=filename" },
        {	"CIMW0006 TXT",
        		"One or more log files could not be downloaded from host {0}" },
        {	"CIMW0006 XPL",
        		"The system attempted to download log files and failed. Possible reasons include: The log files have " +
                "been manually deleted on the host, or the user ID with which you logged on does not have read " +
                "access.\nThe following file or files could not be downloaded:\n{1}" },
        {	"CIMW0006 SYS",
        		"The listed log files will not be displayed in the reports viewer." },
        {	"CIMW0006 USR",
        		"Ensure that the files exist on the host system, and check that the user ID has read access." },
        {	"CIMW0008 FRM",
        		"0=message 1=trace" },
        {	"CIMW0008 TXT",
        		"A programming error occurred: {0}" },
        {	"CIMW0008 XPL",
        		"Information for IBM support: A Console framework error occurred.\nThe original stack trace is:\n" +
                "{1}\nContact the msys for Setup change team." },
        {	"CIMW0008 SYS",
        		"The dialog is closed." },
        {	"CIMW0008 USR",
        		"Contact IBM support." },
        {	"CIMW0009 TXT",
        		"You are already logged on to the directory" },
        {	"CIMW0009 XPL",
        		"You cannot log on to the directory because you are already logged on." },
        {	"CIMW0009 SYS",
        		"Logon is not performed." },
        {	"CIMW0009 USR",
        		"To log on as a different user, first log off and then log on again using a different user ID and " +
                "password." },
        {	"CIMW0010 FRM",
        		"0=sysplex" },
        {	"CIMW0010 TXT",
        		"No driving system profile is registered in sysplex {0}" },
        {	"CIMW0010 XPL",
        		"A driving system profile is the system which is able to run msys for Setup jobs. msys for Setup " +
                "cannot submit a job because no driving system profile is registered." },
        {	"CIMW0010 SYS",
        		"No logon is performed." },
        {	"CIMW0010 USR",
        		"Register at least one driving system profile." },
        {	"CIMW0011 FRM",
        		"0=sysplex 1=system profile 2=hostname 3=ftp port" },
        {	"CIMW0011 TXT",
        		"Log on to sysplex {0} was unsuccessful" },
        {	"CIMW0011 XPL",
        		"The connection to {1} could not be established.\nPossible reasons are:\n- TCP/IP routing problems\n" +
                "- Unknown host name {2}\n- No FTP server is listening on the FTP port {3}\n" },
        {	"CIMW0011 SYS",
        		"Logon is not performed." },
        {	"CIMW0011 USR",
        		"Check the following and try again:\n- TCP/IP connection to host {2}\n- {2} is a valid host name for " +
                "the system {1}\n- FTP server on host {2} is up and running and listen on port {3}" },
        {	"CIMW0012 TXT",
        		"The directory does not contain the expected information structure or it is not accessible" },
        {	"CIMW0012 XPL",
        		"Either the specified msys for Setup subtree could not be found in the management directory, or you " +
                "do not have enough authority to access the subtree. msys for Setup cannot work without the correct " +
                "directory access." },
        {	"CIMW0012 SYS",
                "The msys for Setup workplace cannot work. The task is not performed." },
        {	"CIMW0012 USR",
                "Use Set up LDAP connection to check the management directory suffix. Ensure that you have access " +
                "rights to the msys for Setup subtree." },
        {	"CIMW0016 FRM",
        		"0=port" },
        {	"CIMW0016 TXT",
        		"TCP/IP port {0} cannot be opened for job notification.\nPossible reason: Another application already " +
                "uses this port." },
        {	"CIMW0016 XPL",
        		"The msys for Setup workplace attempted to use TCP/IP port {0} to listen for job notifications from " +
                "the host system, but the port is currently in use by another process on your workstation. Possible " +
                "reason can be that another instance of the msys for Setup workplace is running concurrently." },
        {	"CIMW0016 SYS",
        		"Logon to setup is not performed." },
        {	"CIMW0016 USR",
        		"Check that port {0} is not used by another process on your workstation. If another instance of the " +
                "msys for Setup workplace is running, use this instance." },
        {	"CIMW0019 TXT",
        		"There are no policies defined under this discipline" },
        {	"CIMW0019 XPL",
        		"Information for IBM support: All possible policies must be defined under discipline=setup to serve " +
                "as default. This is done automatically when a new service is installed. However, it was not " +
                "possible to find a default policy." },
        {	"CIMW0019 SYS",
        		"The workplace cannot handle policies." },
        {	"CIMW0019 USR",
        		"Contact IBM support." },
        {	"CIMW0021 TXT",
        		"A timeout occurred while trying to start the requested job" },
        {	"CIMW0021 XPL",
        		"The workplace tried to send a job to the system using JES. Normally when the job reaches the system " +
                "and is started, the workplace is notified. This notification was not sent after a considerable " +
                "amount of time, which means that the job could not be submitted to the system or the program on " +
                "the host was unable to begin processing.\n\nPossible reasons are: \nThe system could not be reached " +
                "because of network connection problems, or\nthe batch job settings you have specified for the " +
                "system are not valid, or\nthe Java classes could not be located on the system." },
        {	"CIMW0021 SYS",
        		"The workplace cancels the job processing." },
        {	"CIMW0021 USR",
        		"Make sure that you have a working TCP/IP connection to your system. Then check the batch job settings " +
                "in the property sheet for your system. Also make sure that the Java path is set correctly." },
        {	"CIMW0022 FRM",
        		"0=method 1=information" },
        {	"CIMW0022 TXT",
        		"Programming error in method: ''{0}'' \n Information: ''{1}''." },
        {	"CIMW0022 XPL",
        		"While running the indicated method the program detected an error that the program cannot handle. " },
        {	"CIMW0022 SYS",
        		"The current task continues or ends, depending on the severity of the detected problem." },
        {	"CIMW0022 USR",
        		"Try to recreate the error situation with the workstation trace set to ''low level information''. " +
                "Provide the file ''CimWorkplace.trc'' and the message text with method: {0} \n and information: {1} " +
                "\n to IBM support." },
        {	"CIMW0023 FRM",
        		"0=object 1=method" },
        {	"CIMW0023 TXT",
        		"Programming error in the object ''{0}'', method ''{1}''." },
        {	"CIMW0023 XPL",
        		"While running the indicated method the program detected an error that the program cannot handle. " },
        {	"CIMW0023 SYS",
        		"The current task continues or ends, depending on the severity of the detected problem." },
        {	"CIMW0023 USR",
        		"Try to recreate the error situation with the workstation trace set to ''low level information''. " +
                "Provide the file ''CimWorkplace.trc'' and the message text to IBM support." },
        {	"CIMW0029 FRM",
        		"0=message" },
        {	"CIMW0029 TXT",
        		"The LDAP server cannot be contacted" },
        {	"CIMW0029 XPL",
        		"The host can be reached, but msys for Setup is not able to contact an LDAP server at the " +
                "specified port. " },
        {	"CIMW0029 SYS",
        		"The process ends without any processing." },
        {	"CIMW0029 USR",
        		"Ensure that the LDAP server is operational, and that the specified port is correct." },
        {	"CIMW0030 FRM",
        		"0=message" },
        {	"CIMW0030 TXT",
        		"The host cannot be reached" },
        {	"CIMW0030 XPL",
        		"msys for Setup was not able to reach the specified host. " },
        {	"CIMW0030 SYS",
        		"The process ends without any processing." },
        {	"CIMW0030 USR",
        		"Check that you specified the correct host name, and that the machine or the network are running. " +
                "Specify the IP address instead of the host name to check if the Name Server is down." },
        {	"CIMW0031 FRM",
        		"0=message" },
        {	"CIMW0031 TXT",
        		"The name or password of the LDAP administrator were incorrect" },
        {	"CIMW0031 XPL",
        		"The LDAP initialization routine needs the name and the valid password of the LDAP administrator. " +
                "The original error message was: {0}." },
        {	"CIMW0031 SYS",
        		"The process ends without any processing." },
        {	"CIMW0031 USR",
        		"Check that you specified the correct name and password, and that this user has the LDAP " +
                "administrator authority. Check if the password has expired." },
        {	"CIMW0032 TXT",
        		"Creating the specified msys for Setup root in the LDAP name space failed" },
        {	"CIMW0032 XPL",
        		"An unexpected problem was encountered. The cause cannot be determined." },
        {	"CIMW0032 SYS",
        		"The process ends without any processing." },
        {	"CIMW0032 USR",
        		"Use command line tools to create the LDAP tree manually." },
        {	"CIMW0033 FRM",
        		"0=node 1=message" },
        {	"CIMW0033 TXT",
        		"Setting the specified access rights to the LDAP node {0} failed" },
        {	"CIMW0033 XPL",
        		"There was an error during ACL (Access Control List) generation. Possible reasons are:\n" +
                "- You do not have the authorization to perform this operation. You must be the LDAP administrator " +
                "to do so.\n  - The user or group you specified does not exist. \n If this action included creation " +
                "of the suffix nodes, it is possible that these nodes have been created. The original " +
                "message was: {1}" },
        {	"CIMW0033 SYS",
                "The process ends without any processing." },
        {	"CIMW0033 USR",
        		"Use the name and password of the LDAP administrator to log on, and check the specified user or group." },
        {	"CIMW0036 FRM",
        		"0=task" },
        {	"CIMW0036 TXT",
        		"Unknown task ''{0}''" },
        {	"CIMW0036 XPL",
        		"Information for IBM support: A resource lock or unlock request failed because the requesting task " +
                "is not known by the task factory. " },
        {	"CIMW0036 SYS",
        		"Resources are not locked. The task cannot proceed." },
        {	"CIMW0036 USR",
        		"Try to recreate the error situation with the Workstation trace set to ''low level information''. " +
                "Provide the file ''CimWorkplace.trc'' and the message text to IBM support." },
        {	"CIMW0037 FRM",
        		"0=task 1=resources 2=resources" },
        {	"CIMW0037 TXT",
        		"Task ''{0}'' tried to lock resources multiple times" },
        {	"CIMW0037 XPL",
        		"Information for IBM support: A resource lock request failed because the requesting task previously " +
                "locked some resources. A task must not lock resources multiple times to avoid dead-lock situations." +
                "\nPreviously locked resources: {1}\nRequested resources: {2}" },
        {	"CIMW0037 SYS",
        		"The requested resources are not locked. The task cannot proceed." },
        {	"CIMW0037 USR",
        		"Try to recreate the error situation with the Workstation trace set to ''low level information''. " +
                "Provide the file ''CimWorkplace.trc'' and the message text to IBM support." },
        {	"CIMW0038 FRM",
        		"0=task 1=resource" },
        {	"CIMW0038 TXT",
        		"A required resource is currently in use by another task" },
        {	"CIMW0038 XPL",
        		"The task cannot continue because the required resource ''{1}'' is in use. The task using the " +
                "resource is ''{0}''." },
        {	"CIMW0038 SYS",
        		"The task cannot proceed." },
        {	"CIMW0038 USR",
        		"Wait for the first task to finish, then retry the second task." },
        {	"CIMW0041 TXT",
        		"The local host name is not defined." },
        {	"CIMW0041 XPL",
        		"The host name or IP address has not been defined for the TCP/IP service on the workstation." },
        {	"CIMW0041 SYS",
        		"Logon to a remote host is not performed." },
        {	"CIMW0041 USR",
        		"Define a host name and IP address in the network setup for this workstation." },
        {	"CIMW0042 FRM",
        		"0=profilename" },
        {	"CIMW0042 TXT",
        		"System profile {0} already exists" },
        {	"CIMW0042 XPL",
        		"You wanted to register a new system profile with name {0}. A system profile with this name already " +
                "exists. The system profile cannot be registered with this name. System profile names must be " +
                "unique within a sysplex." },
        {	"CIMW0042 SYS",
        		"The system profile is not registered." },
        {	"CIMW0042 USR",
        		"Specify a unique system profile name. See the list ''Registered system profiles'' for names that " +
                "are already used." },
        {	"CIMW0043 FRM",
        		"0=profile name 1=xx 2=hardware name 3=LPAR name 4=VM name" },
        {	"CIMW0043 TXT",
        		"System profile {0} is registered with the same LOADxx member suffix and loadfilter values" },
        {	"CIMW0043 XPL",
        		"System profiles are identified by the LOADxx member and the loadfilter. A specific combination of " +
                "LOADxx and loadfilter is allowed only for one system profile. The specified combination is already " +
                "specified for system profile {0}.\nLOADxx member suffix xx: {1}\nHardware name: {2}\n" +
                "LPAR name: {3}\nVM name: {4}\n" },
        {	"CIMW0043 SYS",
        		"The system profile is not registered." },
        {	"CIMW0043 USR",
        		"Specify a unique combination of LOADxx member suffix and loadfilter." },
        {	"CIMW0044 FRM",
        		"0=profile name 1=xx 2=hardware name 3=LPAR name 4=VM name" },
        {	"CIMW0044 TXT",
        		"System profile {0} is registered with the same LOADxx member suffix and similar loadfilter values" },
        {	"CIMW0044 XPL",
        		"System profiles are identified by the LOADxx member and the loadfilter. A specific combination of " +
                "LOADxx and loadfilter is allowed only for one system profile. You specified a combination which is " +
                "not unique to the combination of system profile {0}.\nLOADxx member suffix xx: {1}\n" +
                "Hardware name: {2}\nLPAR name: {3}\nVM name: {4}\n" },
        {	"CIMW0044 SYS",
        		"The system profile is not registered." },
        {	"CIMW0044 USR",
        		"Specify a unique combination of LOADxx member suffix and loadfilter." },
        {	"CIMW0045 FRM",
        		"0=xx" },
        {	"CIMW0045 TXT",
        		"Creating the ibm-msysDiscipline=setup node for the suffix: {0} failed" },
        {	"CIMW0045 XPL",
        		"The suffix nodes have been created or they already existed but the ibm-msysDiscipline=setup node has " +
                "not been created. " },
        {	"CIMW0045 SYS",
        		"The process ends without any processing." },
        {	"CIMW0045 USR",
        		"Contact IBM support, and supply the information in the encapsulated exception." },
        {	"CIMW0046 FRM",
        		"0=exception" },
        {	"CIMW0046 TXT",
        		"Could not retrieve information from the management directory necessary to submit a job" },
        {	"CIMW0046 XPL",
        		"Information for IBM support: The following naming exception occurred while trying to retrieve " +
                "the environment information for the currently active management directory connection: {0}" },
        {	"CIMW0046 SYS",
        		"The job will not be submitted." },
        {	"CIMW0046 USR",
        		"Check the connection to the management directory server. If the problem persists, contact IBM " +
                "support." },
        {	"CIMW0048 FRM",
        		"0=plug-in 1=host 2=exception" },
        {	"CIMW0048 TXT",
        		"An error occurred while downloading plug-in file {0} from host {1}" },
        {	"CIMW0048 XPL",
        		"The file that is specified in the management directory as a plug-in file could not be downloaded " +
                "from the host. Possible reasons are that the plug-in does not exist in the specified path, or the " +
                "user ID does not have read access. The original exception is: {2}" },
        {	"CIMW0048 SYS",
        		"The download for this plug-in file is not performed. You will not be able to customize, or specify " +
                "policies." },
        {	"CIMW0048 USR",
        		"Check that the user ID has read access and the file exists on your host system and ensure that " +
                "enough space is available on your workstation system. If the problem persists, contact IBM support." },
        {	"CIMW0050 FRM",
        		"0=admin name" },
        {	"CIMW0050 TXT",
        		"The LDAP Administrator login {0} is not valid" },
        {	"CIMW0050 XPL",
        		"The LDAP Administrator login is not correct. If you enter just the name, msys for Setup will extend " +
                "it to a complete distinguished name. You can also enter the complete DN." },
        {	"CIMW0050 SYS",
        		"The LDAP initialization cannot be performed." },
        {	"CIMW0050 USR",
        		"Enter the name of the administrator or the complete login distinguished name." },
        {	"CIMW0052 FRM",
        		"" },
        {	"CIMW0052 TXT",
        		"Logon to LDAP failed. Maybe the LDAP connection is not set up correctly. Do you want to change the " +
                "setup of the LDAP connection?" },
        {	"CIMW0052 XPL",
        		"The connection to LDAP could not be established due to one of the following reasons:\nThe LDAP host " +
                "name or port is incorrect.\nThe LDAP server is currently not running.\nThe msys for Setup LDAP " +
                "suffix is incorrect.\nThe security suffix is incorrect.\nYou do not have enough LDAP access rights." },
        {	"CIMW0052 SYS",
        		"You are not logged on to Setup." },
        {	"CIMW0052 USR",
        		"Click the ''Reason'' button to get detailed information on what caused the problem. Select Yes to " +
                "set up the LDAP connection. Select No to return to the logon dialog." },
        {	"CIMW0053 FRM",
        		"0=user ID" },
        {	"CIMW0053 TXT",
        		"User ID {0} or the password is not accepted by the LDAP server" },
        {	"CIMW0053 XPL",
        		"Either user ID {0} or the specified password or both were incorrect." },
        {	"CIMW0053 SYS",
        		"Ready for retry." },
        {	"CIMW0053 USR",
        		"Retry with a correct user name and password. Check if the password has expired." },
        {	"CIMW0057 TXT",
        		"The connection to the management directory broke down. An automatic log off will be performed." },
        {	"CIMW0057 XPL",
        		"The management directory server is no longer reachable. Therefore an automatic log off from setup " +
                "is performed. This will close all open tasks." },
        {	"CIMW0057 SYS",
            	"Log off from setup is initiated." },
        {	"CIMW0057 USR",
        		"Re-establish the connection to the management directory then log on to setup again." },
        {	"CIMW0058 TXT",
        		"The connection to the management directory was closed while a task accessed the management directory" },
        {	"CIMW0058 XPL",
                "The user logged off while msys for Setup workplace read resources from the management directory." },
        {	"CIMW0058 SYS",
        		"No resources are read. If a resource tree is displayed, it might not be up to date." },
        {	"CIMW0058 USR",
        		"Log on to Setup again and repeat the task." },
        {	"CIMW0060 FRM",
        		"0=job JES ID" },
        {	"CIMW0060 TXT",
        		"The job with the ID {0} could not be deleted from the management directory. Do you want to continue " +
                "with the next job?" },
        {	"CIMW0060 XPL",
        		"An error occurred while deleting the job with the ID {0} from the management directory. The " +
                "''Reason'' button shows more information about what caused the problem." },
        {	"CIMW0060 SYS",
        		"If you choose Yes, the workplace will try to delete the next selected job. No will cancel the " +
                "delete operation for all jobs." },
        {	"CIMW0060 USR",
        		"Choose Yes to continue with deleting the next job, or No to cancel the delete operation." },
        {	"CIMW0061 FRM",
        		"0=job JES ID" },
        {	"CIMW0061 TXT",
        		"The job with the ID {0} could not be deleted from the management directory" },
        {	"CIMW0061 XPL",
        		"An error occurred while deleting the job with the ID {0} from the management directory. The " +
                "''Reason'' button shows more information about what caused the problem." },
        {	"CIMW0061 SYS",
        		"The job is not deleted from the management directory. " },
        {	"CIMW0061 USR",
        		"Click the ''Reason'' button to get detailed information what caused the problem. Then retry " +
                "the operation." },
        {	"CIMW0062 TXT",
        		"The jobs could not be retrieved from the management directory" },
        {	"CIMW0062 XPL",
        		"An error occurred while filling the Jobs folder with the job objects from the management directory. " +
                "The ''Reason'' button shows more information about what caused the problem." },
        {	"CIMW0062 SYS",
        		"The Jobs folder is empty. " },
        {	"CIMW0062 USR",
        		"Click the ''Reason'' button to get detailed information what caused the problem. Then refresh the " +
                "folder contents to reload the jobs from the management directory." },
        {	"CIMW0063 FRM",
        		"0=resource name" },
        {	"CIMW0063 TXT",
        		"{0} could not be deleted from the management directory. Do you want to continue with the next object?" },
        {	"CIMW0063 XPL",
        		"An error occurred while deleting the resource object with the name {0} from the management directory. " +
                "The ''Reason'' button shows more information about what caused the problem." },
        {	"CIMW0063 SYS",
        		"If you choose Yes, the workplace will try to delete the next object selected for deletion. No will " +
                "cancel the delete operation for all objects." },
        {	"CIMW0063 USR",
        		"Choose Yes to continue with deleting the next object, or No to cancel the delete operation." },
        {	"CIMW0064 FRM",
        		"0=resource name" },
        {	"CIMW0064 TXT",
        		"{0} could not be deleted from the management directory." },
        {	"CIMW0064 XPL",
        		"An error occurred while deleting the resource object with the name {0} from the management directory. " +
                "The ''Reason'' button shows more information about what caused the problem." },
        {	"CIMW0064 SYS",
        		"The object is not deleted from the management directory. " },
        {	"CIMW0064 USR",
        		"Click the ''Reason'' button to get detailed information on what caused the problem. Then retry the " +
                "operation." },
        {	"CIMW0065 FRM",
        		"0=data bean name" },
        {	"CIMW0065 TXT",
        		"Data bean {0} cannot be loaded from a dialog plug-in" },
        {	"CIMW0065 XPL",
        		"The msys for Setup workplace could not load a data bean for a policy. Possible reason: The dialog " +
                "plug-in file is damaged or incomplete. " },
        {	"CIMW0065 SYS",
        		"The task cannot proceed." },
        {	"CIMW0065 USR",
        		"Restart the msys for Setup workplace. If the problem persists, contact IBM support." },
        {	"CIMW0066 FRM",
        		"0=plug-in main class" },
        {	"CIMW0066 TXT",
        		"The main class {0} could not be loaded from dialog plug-in" },
        {	"CIMW0066 XPL",
        		"The msys for Setup workplace could not load the plug-in main class for a policy. Possible reason: The " +
                "dialog plug-in file is damaged or incomplete. " },
        {	"CIMW0066 SYS",
        		"The task cannot proceed." },
        {	"CIMW0066 USR",
        		"Restart the msys for Setup workplace. If the problem persists, contact IBM support." },
        {	"CIMW0067 FRM",
        		"0=policy name" },
        {	"CIMW0067 TXT",
        		"Policy {0} was not found in the dialog plug-in" },
        {	"CIMW0067 XPL",
        		"The msys for Setup workplace could not find a policy in the dialog plug-in. Possible reason: The " +
                "dialog plug-in file is damaged or incomplete. " },
        {	"CIMW0067 SYS",
         		"The task cannot proceed." },
        {	"CIMW0067 USR",
        		"Restart the msys for Setup workplace. If the problem persists, contact IBM support." },
        {	"CIMW0068 FRM",
         		"0=pdml name, 1=pane name" },
        {	"CIMW0068 TXT",
         		"Cannot show policy dialog." },
        {	"CIMW0068 XPL",
        		"The msys for Setup workplace could not show a policy dialog. It was not possible to activate panel " +
                "{1} in PDML {0}. " },
        {	"CIMW0068 SYS",
        		"The task cannot proceed." },
        {	"CIMW0068 USR",
        		"Restart the msys for Setup workplace. If the problem persists, contact IBM support." },
        {	"CIMW0069 TXT",
        		"The dialog is already started" },
        {	"CIMW0069 XPL",
        		"The requested dialog is already started but might be in the background." },
        {	"CIMW0069 SYS",
        		"The active task continues." },
        {	"CIMW0069 USR",
         		"Locate the icon for the started dialog on the task bar.  Click on the icon to bring the dialog to " +
                "the foreground." },
        {	"CIMW0071 FRM",
        		"0=task 1=current resource 2=selected resource" },
        {	"CIMW0071 TXT",
        		"Task ''{0}'' is already started on resource ''{1}'' and cannot be started for the selected resource " +
                "''{2}''" },
        {	"CIMW0071 XPL",
        		"A task is in progress for a resource which is different from the resource that  was now selected for " +
                "the same task." },
        {	"CIMW0071 SYS",
        		"The active task continues for resource ''{1}''." },
        {	"CIMW0071 USR",
        		"Wait until the task for resource ''{1}'' has completed. Then retry the task with resource ''{2}''. " +
                "To see the current task status select task ''{0}'' on resource ''{1}''." },
        {	"CIMW0072 FRM",
        		"0=task 1=resource 2=current system 3=selected system" },
        {	"CIMW0072 TXT",
        		"Task ''{0}'' is already started with resource ''{1}'' on system ''{2}''" },
        {	"CIMW0072 XPL",
        		"A task is in progress for the same resource but a different system  than was now selected for the " +
                "same task." },
        {	"CIMW0072 SYS",
        		"The active task continues for resource ''{1}'' on system ''{2}''." },
        {	"CIMW0072 USR",
        		"Wait until the task for resource ''{1}'' on system ''{2}'' has completed. Then retry the task on " +
                "system ''{3}''.\nTo see the current task status select task ''{0}'' on system ''{2}''." },
        {	"CIMW0077 FRM",
        		"0=task 1=current resource 2=selected resource" },
        {	"CIMW0077 TXT",
        		"Task ''{0}'' is already active on resource ''{1}'' and cannot be activated for the selected resource " +
                "''{2}''" },
        {	"CIMW0077 XPL",
        		"A task is active for a resource which is different from the resource that  was now selected for the " +
                "same task." },
        {	"CIMW0077 SYS",
        		"The dialog with the active task for resource ''{1}'' is shown, if not minimized." },
        {	"CIMW0077 USR",
        		"If the dialog is minimized restore it.\n" +
                "Close dialog of task ''{0}'' for resource ''{1}''. Then retry the task with resource ''{2}''." },
        {	"CIMW0078 FRM",
        		"0=task 1=resource 2=current system 3=selected system" },
        {	"CIMW0078 TXT",
        		"Task ''{0}'' is already active with resource ''{1}'' on system ''{2}''" },
        {	"CIMW0078 XPL",
        		"A task is active for the same resource but a different system  than was now selected for the same task." },
        {	"CIMW0078 SYS",
        		"The dialog with the active task for resource ''{1}'' on system ''{2}'' is shown, if not minimized." },
        {	"CIMW0078 USR",
        		"If the dialog is minimized restore it.\n" +
                "Close the dialog of task ''{0}'' for resource ''{1}'' on system ''{2}''. " +
                "Then retry the task on system ''{3}''." },
        {	"CIMW0079 FRM",
        		"0=service 1=instance name 2=system profile" },
        {	"CIMW0079 TXT",
        		"An instance of service ''{0}'' with name ''{1}'' already exists for system profile ''{2}''" },
        {	"CIMW0079 XPL",
        		"You wanted to set name ''{1}'' for an instance of service ''{0}''. A service instance with the same " +
                "instance name already exists for system profile ''{2}''. The instance name cannot be set for this " +
                "instance. Service instance names must be unique for a service and a specific system profile." },
        {	"CIMW0079 SYS",
        		"The specified instance name is not set for this instance." },
        {	"CIMW0079 USR",
        		"Specify a unique service instance name." },
        {	"CIMW0083 FRM",
        		"0=supporting service 1=system profile 0=exploiting service" },
        {	"CIMW0083 TXT",
        		"''{0}'' must be refreshed in system profile ''{1}'' before updates for ''{2}'' can be processed." },
        {	"CIMW0083 XPL",
        		"Any update requests of service ''{2}'' require service ''{0}''. The service must be refreshed in " +
                "management directory to be able to process update requests." },
        {	"CIMW0083 SYS",
        		"Prepare or update is not performed." },
        {	"CIMW0083 USR",
        		"To perform refresh select ''{0}'' in the Control Panel under the system for system profile ''{1}''. " +
                "Then, perform ''Refresh management directory...'' ''{0}''." },
        {	"CIMW0085 FRM",
        		"0=service 1=product set 2=system" },
        {	"CIMW0085 TXT",
        		"Product set ''{1}'' containing service ''{0}'' required by the update task has not been added to " +
                "system ''{2}'' " },
        {	"CIMW0085 XPL",
        		"Any update requests require service ''{0}''. Product set ''{1}'' which contains service ''{0}'' " +
                "must be added to system ''{2}'' for update to work." },
        {	"CIMW0085 SYS",
        		"The update task is not performed." },
        {	"CIMW0085 USR",
        		"Add product set ''{1}'' to system ''{2}''. You may also have to perform ''Refresh management " +
                "directory''on service ''{0}''." },
        {	"CIMW0087 FRM",
        		"0=service 1=system" },
        {	"CIMW0087 TXT",
        		"Service ''{0}'' was not found in any product set. It is required for the update task of system " +
                "''{1}'' " },
        {	"CIMW0087 XPL",
        		"Any update requests require service ''{0}''. The service was not found in a product set. " +
                "A product set containing service ''{0}'' " +
                " must be created. Then the product set must be added to system ''{1}'' for update to work." },
        {	"CIMW0087 SYS",
        		"The update task is not performed." },
        {	"CIMW0087 USR",
        		"Create the product set which contains service ''{0}''. Add the product set to system ''{1}''." +
                " You may also have to perform ''Refresh management directory'' on service ''{0}''." },
        {	"CIMW0089 FRM",
        		"0=service 1=product set 2=system" },
        {	"CIMW0089 TXT",
        		"Product set ''{1}'' containing service ''{0}'' required by the update task has not been added to " +
                "system ''{2}'' " },
        {	"CIMW0089 XPL",
        		"Any update requests require service ''{0}''. Product set ''{1}'' which contains service ''{0}'' " +
                "must be added to system ''{2}'' for update to work." },
        {	"CIMW0089 SYS",
        		"The update task is not performed." },
        {	"CIMW0089 USR",
        		"Add product set ''{1}'' to system ''{2}''. You will have to create an instance and may have to " +
                "perform ''Refresh management directory'' on service ''{0}''." },
        {	"CIMW0090 FRM",
        		"0=service 1=system" },
        {	"CIMW0090 TXT",
        		"Service ''{0}'' is not customized which is required for update in system ''{1}'' " },
        {	"CIMW0090 XPL",
        		"Any update requests require service ''{0}''. The service must be customized to be able to process " +
                "update requests." },
        {	"CIMW0090 SYS",
        		"Prepare or update is not performed." },
        {	"CIMW0090 USR",
        		"Customize the service ''{0}'' under system ''{1}''. " },
        {	"CIMW0092 FRM",
        		"" },
        {	"CIMW0092 TXT",
        		"You do not have the authority to update the LDAP schema." },
        {	"CIMW0092 XPL",
        		"The schema of the LDAP server must be updated. Only the LDAP administrator has the authority to " +
                "perform the update. " },
        {	"CIMW0092 SYS",
        		"You cannot log on without LDAP schema update." },
        {	"CIMW0092 USR",
        		"Ask your LDAP administrator to perform the schema update using this version of the msys for Setup workplace." },
        {	"CIMW0093 FRM",
        		"0=service 1=instance id 2=product set 3=system" },
        {	"CIMW0093 TXT",
        		"Service ''{0}'' in Product set ''{2}'' does not have an instance with ID ''{1}'' required for " +
        		"update in system ''{3}'' " },
                        {	"CIMW0093 XPL",
        		"Any update requests require service ''{0}''. Instance with ID ''{1}'' was not found." },
        {	"CIMW0093 SYS",
        		"Prepare or update is not performed." },
        {	"CIMW0093 USR",
        		"Browse update requests to find out which service requires service ''{0}'' instance ID ''{1}''. " +
                "Customize the service and specify an existing instance of service ''{0}'' where asked.\r\n" +
                "Then try prepare update again." },
        {	"CIMW0094 FRM",
        		"0=workplace version 1=LDAP data version" },
        {	"CIMW0094 TXT",
        		"The version of the msys for Setup workplace you are using is not suitable for the data in your " +
                "management directory." },
        {	"CIMW0094 XPL",
        		"The version of your msys for Setup workplace is {0}. The data in your management directory has " +
                "been modified with version {1}." },
        {	"CIMW0094 SYS",
        		"The msys for Setup workplace your are using will not work with the data in your management directory." },
        {	"CIMW0094 USR",
        		"You must use the latest version of the msys for Setup workplace. Please use FTP to download version " +
                "{1} of cimsetup.exe in directory /usr/lpp/cim on the CustomPac installed z/OS system volumes." },
        {	"CIMW0095 FRM",
        		"0=latest schema version 1=current schema version" },
        {	"CIMW0095 TXT",
        		"Schema update failed." },
        {	"CIMW0095 XPL",
        		"You tried to update the LDAP schema to version {0} but a problem occurred. " +
                "Your schema does still have version {1}." },
        {	"CIMW0095 SYS",
        		"The msys for Setup workplace cannot work with this LDAP server until the schema has been updated." },
        {	"CIMW0095 USR",
        		"Ask your LDAP administrator to perform the schema update manually. See msys documentation on how " +
        		"to circumvent dynamic schema update."},
        {	"CIMW0096 FRM",
        		"0=system 1=JES id 2=host name" },
        {	"CIMW0096 TXT",
        		"System {0} that has been used for job {1} does not exist anymore" },
        {	"CIMW0096 XPL",
        		"To be able to view the report for job {1}, the corresponding log file has to be downloaded " +
                "from the system that has been used for job {1}. This corresponding system {0} does not exist " +
                "in the management directory anymore." },
        {	"CIMW0096 SYS",
        		"The log file is not downloaded from the system and cannot be displayed in the reports viewer." },
        {	"CIMW0096 USR",
        		"Create a new system object with the name ''{0}'' and the same job settings as the original system " +
                "that has been used for job {1}. The host name of the original system was ''{2}''. After you have " +
                "created the new system object, you can retry to view the report for job {1}." },
        {	"CIMW0097 FRM",
        		"0=service 1=system" },
        {	"CIMW0097 TXT",
        		"''{0}'' must be updated for system ''{1}'' to process requests." },
        {	"CIMW0097 XPL",
        		"Any update requests require ''{0}''. The service has not been updated yet for the system." },
        {	"CIMW0097 SYS",
        		"The Update task is not performed." },
        {	"CIMW0097 USR",
        		"Start the Update center for ''{0}'' and system ''{1}''." },
        {	"CIMW0098 FRM",
        		"0=Exception text 1=Exception stack trace" },
        {	"CIMW0098 TXT",
        		"The following RuntimeException occurred:\n{0}" },
        {	"CIMW0098 XPL",
        		"The processing was interrupted by a RuntimeException and cannot complete correctly. " +
                "The Exception has the following stack trace:\n{1}" },
        {	"CIMW0098 SYS",
        		"The current task ends." },
        {	"CIMW0098 USR",
        		"If you cannot solve the problem, provide the file ''CimWorkplace.trc'' and this message text to IBM support." },
        {	"CIMW0099 FRM",
        		"0=system 1=system-service 2=sysplex-service 3=function" },
        {	"CIMW0099 TXT",
        		"''{1}'' has not been updated with sysplex scope.\r\nUpdate ''{2}'' on sysplex scope first." },
        {	"CIMW0099 XPL",
        		"Update function {3} was tried on ''{1}'' with system {0}. Before this step ''{2}'' must be updated under the sysplex." },
        {	"CIMW0099 SYS",
        		"{3} is not performed." },
        {	"CIMW0099 USR",
        		"Select ''{2}'' in the control panel of the sysplex. Run ''Update system configuration'' for ''{2}''. " +
                "Then perform {3} on ''{1}'' with system {0}." },
        {	"CIMW0100 FRM",
        		"0=service 1=product set 2=system 3=request 4=requesting service 5=requesting product set" },
        {	"CIMW0100 TXT",
        		"Cannot perform undo updates on ''{0}'' with system  ''{2}'' because requests of ''{4}'' have been performed." },
        {	"CIMW0100 XPL",
        		"Requests require service ''{0}'' in product set ''{1}'' to remain updated. With undo updates all " +
                "updates would be removed and the service may not be able function correctly with " +
                "respect to request ''{3}'' from ''{4}'' in product set ''{5}''." },
        {	"CIMW0100 SYS",
        		"Undo updates is not performed." },
        {	"CIMW0100 USR",
        		"If you do not need ''{4}'' to remain updated with system ''{2}'' you may perform undo updates on it " +
                "and then try undo updates on ''{0}'' again." },
        {	"CIMW0101 FRM",
        		"0=user ID" },
        {	"CIMW0101 TXT",
        		"User {0} already exists" },
        {	"CIMW0101 XPL",
        		"You wanted to create a new profile for the user ID {0}. A user profile with this name already " +
                "exists and cannot be created a second time." },
        {	"CIMW0101 SYS",
        		"The user profile is not created in the management directory." },
        {	"CIMW0101 USR",
        		"Specify a unique user ID. If you want to change the profile of an existing user, open the " +
                "properties of the corresponding object in the Users folder." },
        {	"CIMW0102 FRM",
        		"0=user ID" },
        {	"CIMW0102 TXT",
        		"No msys for Setup user profile found for user ID {0}" },
        {	"CIMW0102 XPL",
        		"You cannot log on to the msys for Setup workplace without having an user profile. Every user that " +
                "is allowed to work with the msys for Setup workplace has a user profile which contains the user''s " +
                "msys for Setup specific authorization settings. Only an msys for Setup user administrator is " +
                "allowed to create new user profiles.\n" },
        {	"CIMW0102 SYS",
        		"Logon to the msys for Setup workplace is not performed." },
        {	"CIMW0102 USR",
        		"Ask an msys for Setup user administrator to create a user profile for your user ID. Then try to " +
                "log on again. If you have used a wrong user ID, you can also try to log on again using a " +
                "different user ID and password." },
        {	"CIMW0103 TXT",
        		"The local host name is not defined." },
        {	"CIMW0103 XPL",
        		"The host name or IP address has not been defined for the TCP/IP service on the workstation." },
        {	"CIMW0103 SYS",
        		"Logon to msys for Setup is not performed." },
        {	"CIMW0103 USR",
        		"Define a host name and IP address in the network setup for this workstation." },
        {	"CIMW0104 FRM",
        		"0=system 1=system-service 2=sysplex-service 3=function" },
        {	"CIMW0104 TXT",
        		"''{1}'' has not been committed with sysplex scope.\r\nCommit ''{2}'' on sysplex scope first." },
        {	"CIMW0104 XPL",
        		"Update function {3} was tried on ''{1}'' with system {0}. Before this step ''{2}'' must be committed " +
                "under the sysplex." },
        {	"CIMW0104 SYS",
        		"{3} is not performed." },
        {	"CIMW0104 USR",
        		"Select ''{2}'' in the control panel of the sysplex. Run ''Update system configuration'' for ''{2}''. " +
                "Then perform {3} on ''{1}'' with system {0}." },
        { "CIMW0105 FRM", "" },
        { "CIMW0105 TXT", "Cannot establish SSL connection to LDAP server." },
        { "CIMW0105 XPL", "msys for Setup was not able to establish an SSL connection to the LDAP server. " },
        { "CIMW0105 SYS", "msys for Setup cannot log on to the LDAP server." },
        { "CIMW0105 USR", "Check the detail error message for more information. "
        		        + "Check if keys and certificates in are valid "
        		        + "and if the LDAP server is set up correctly for SSL." },
        { "CIMW0106 FRM", "" },
        { "CIMW0106 TXT", "No LDAP backends active." },
        { "CIMW0106 XPL", "The LDAP server can be contacted but no backends can be found. "
        		        + "You must have at least one active TDBM backend "
        		        + "and optionally an SDBM (RACF) backend. "
        		        + "The LDAP server is not installed correctly." },
        { "CIMW0106 SYS", "msys for Setup cannot log on to the LDAP server." },
        { "CIMW0106 USR", "Check the configuration of the LDAP server. "
        		        + "Check if a backend failed to initialize. "
        		        + "Check the system log and the LDAP server trace file for "
        		        + "more information." },
        { "CIMW0107 FRM", "" },
        { "CIMW0107 TXT", "SSL connections are not supported." },
        { "CIMW0107 XPL", "The contacted LDAP server uses this port for SSL-only connections. "
        		        + "SSL connections are not supported by msys for Setup." },
        { "CIMW0107 SYS", "msys for Setup cannot log on to the LDAP server." },
        { "CIMW0107 USR", "Check if the LDAP server provides a port for non-SSL connections. "
        		        + "Use this port number instead." },
        { "CIMW0108 FRM", "0=user name" },
        { "CIMW0108 TXT", "Your are not authorized to access msys for Setup data." },
        { "CIMW0108 XPL", "The user {0} is not authorized to access the msys for Setup LDAP subtree. "
		                + "Only users which have been granted access by the msys administrator "
		                + "can do so." },
        { "CIMW0108 SYS", "msys for Setup cannot log on to the LDAP server." },
        { "CIMW0108 USR", "Ask the msys administrator to create a user profile for user {0}." },
        { "CIMW0109 FRM", "0=user name" },
        { "CIMW0109 TXT", "User name or password is incorrect." },
        { "CIMW0109 XPL", "msys for Setup could not log on to the LDAP server. "
		                + "The password may be incorrect or the user {0} does not exist on the LDAP server system. "
		                + "The LDAP settings may also be incorrect. The user name must not be specified as distinguished name." },
        { "CIMW0109 SYS", "msys for Setup cannot log on to the LDAP server." },
        { "CIMW0109 USR", "Check if the user name and the password are correct. "
        		        + "If you are using RACF, log on to the LDAP server system using, e.g. Telnet "
        		        + "to check whether the password has expired. "
        		        + "Check your LDAP connection settings. The security suffix must be correct "
        		        + "and the RACF option must be selected if the LDAP server uses RACF. "
        		        + "If msys users are managed by msys for Setup, RACF must not be selected." },
        { "CIMW0110 FRM", "" },
        { "CIMW0110 TXT", "General LDAP server exception." },
        { "CIMW0110 XPL", "The logon process to the LDAP server failed due to an unknown cause." },
        { "CIMW0110 SYS", "msys for Setup cannot log on to the LDAP server." },
        { "CIMW0110 USR", "Start LDAP connection dialog to check LDAP settings. "
		                + "Check the configuration of your LDAP server." },
        { "CIMW0111 FRM", "" },
        { "CIMW0111 TXT", "You are not authorized to create msys for Setup root entries." },
        { "CIMW0111 XPL", "The LDAP root entries you specified do not exist. "
		                + "Only the LDAP administrator "
		                + "or somebody with sufficient access rights can create the msys for Setup root nodes "
		                + "and the msys administrator user object in the LDAP server." },
        { "CIMW0111 SYS", "msys for Setup cannot log on to the LDAP server." },
        { "CIMW0111 USR", "Log on as the LDAP administrator. "
		                + "If you are using RACF as security backend, use the RACF user ID, "
		                + "otherwise use the administrator user ID defined in the LDAP server configuration file. "
		                + "During logon with the LDAP administrator user ID "
		                + "the msys for Setup root nodes and an msys for Setup user object are created automatically. "
		                + "If you do not have LDAP administrator authorization, "
		                + "ask your LDAP administrator to perform the task described above." },
        { "CIMW0112 FRM", "IGNORE" },
        { "CIMW0112 TXT", "The passwords are not identical." },
        { "CIMW0112 XPL", "" },
        { "CIMW0112 SYS", "" },
        { "CIMW0112 USR", "" },
        { "CIMW0113 FRM", "" },
        { "CIMW0113 TXT", "You are not authorized to create msys for Setup user objects." },
        { "CIMW0113 XPL", "The management directory does not contain any msys for Setup user objects. "
		                + "It is necessary to create at least one msys administrator to work with msys. "
		                + "Only an msys administrator can create user profiles and manage access rights." },
        { "CIMW0113 SYS", "msys for Setup cannot log on to the LDAP server." },
        { "CIMW0113 USR", "Ask the LDAP administrator to logon to create an msys for Setup administrator user object." },
        { "CIMW0114 FRM", "" },
        { "CIMW0114 TXT", "The LDAP server you are using is not supported by msys for Setup." },
        { "CIMW0114 XPL", "Only z/OS Security Server LDAP Server is supported by msys for Setup. "
		                + "Some other LDAP V3 server might also work with msys for Setup although this "
		                + "has not been tested. Your LDAP server does not support LDAP V3. It is therefore inappropriate "
		                + "for msys for Setup." },
        { "CIMW0114 SYS", "msys for Setup will not work with this LDAP server." },
        { "CIMW0114 USR", "Use another LDAP server to work with msys for Setup." },
		{
		  "CIMW0115 FRM",
		  "0=function 1=service 2=user 3=users"
		},
		{
		  "CIMW0115 TYP",
		  "INFORMATION"
		},
		{
		  "CIMW0115 TXT",
		  "''{0}'' is required next on {1} but user ''{2}'' is not authorized."
		},
		{
		  "CIMW0115 XPL",
		  "''{0}'' must be started on ''{1}'' before it can be started on other services. You as user ''{2}'' are not authorized. The following users are authorized:{3}"
	          },
		{
		  "CIMW0115 SYS",
		  "''{0}'' is not performed on any services."
		},
		{
		  "CIMW0115 USR",
		  "To see where to reach an authorized user, select ''{1}'' in the table with services and click button ''List authorized users...''"
		},
		{
		  "CIMW0116 FRM",
		  "0=function 1=services 2=user"
		},
		{
		  "CIMW0116 TYP",
		  "INFORMATION"
		},
		{
		  "CIMW0116 TXT",
		  "''{0}'' is required but user ''{2}'' is not authorized."
		},
		{
		  "CIMW0116 XPL",
		  "''{0}'' remains to be performed on the following services:{1}You as user ''{2}'' are not authorized."
		},
		{
		  "CIMW0116 SYS",
		  "''{0}'' is not performed on the services."
		},
		{
		  "CIMW0116 USR",
		  "To see where to reach an authorized user, pick a service listed in the message explanation, select it in the table of services and click button ''List authorized users...''"
		},
		{
		  "CIMW0117 FRM",
		  "0=function"
		},
		{
		  "CIMW0117 TYP",
		  "INFORMATION"
		},
		{
		  "CIMW0117 TXT",
		  "No services are left to perform ''{0}''."
		},
		{
		  "CIMW0117 XPL",
		  "Checking on which services ''{0}'' must be performed, none where found."
		},
		{
		  "CIMW0117 SYS",
		  "''{0}'' is not performed."
		},
		{
		  "CIMW0117 USR",
		  "Close the panel. If msys still requires ''{0}'' to be performed, contact IBM support."
		},
		{
		  "CIMW0118 FRM",
		  "0=service 1=user 2=users"
		},
		{
		  "CIMW0118 TYP",
		  "INFORMATION"
		},
		{
		  "CIMW0118 TXT",
		  "User ''{1}'' is not authorized to generate update requests for service ''{0}''."
		},
		{
		  "CIMW0118 XPL",
		  "You as user ''{1}'' are not authorized to let the service generate update requests. The following users are authorized:{2}"
		},
		{
		  "CIMW0118 SYS",
		  "Requests are not generated for service ''{0}''."
		},
		{
		  "CIMW0118 USR",
		  "To see where to reach an authorized user, select ''{0}'' in the table with services and click button ''List authorized users...''"
		},
		{
		  "CIMW0119 FRM",
		  "0=function 1=service 2=user 3=users"
		},
		{
		  "CIMW0119 TYP",
		  "INFORMATION"
		},
		{
		  "CIMW0119 TXT",
		  "''{0}'' is required on ''{1}'' but user ''{2}'' is not authorized."
		},
		{
		  "CIMW0119 XPL",
		  "''{0}'' remains to be started on ''{1}''. You as user ''{2}'' are not authorized. The following users are authorized:{3}"
		},
		{
		  "CIMW0119 SYS",
		  "''{0}'' is not performed on the service."
		},
		{
		  "CIMW0119 USR",
		  "To see where to reach an authorized user, select ''{1}'' in the table with services and click button ''List authorized users...''"
		},
		{
		  "CIMW0120 FRM",
		  "0=service 1=user 2=users"
		},
		{
		  "CIMW0120 TYP",
		  "INFORMATION"
		},
		{
		  "CIMW0120 TXT",
		  "User ''{1}'' is not authorized to supply input for refresh of service ''{0}''."
		},
		{
		  "CIMW0120 XPL",
		  "You as user ''{1}'' are not authorized to supply input for refresh of the service. The following users are authorized:{2}"
		},
		{
		  "CIMW0120 SYS",
		  "The panel to supply input for refresh of service ''{0}'' is not shown."
		},
		{
		  "CIMW0120 USR",
		  "To see where to reach an authorized user, select ''{0}'' in the table with services and click button ''List authorized users...''"
		},
        {   "CIMW0122 FRM",
        		"0=user id 1=host name" },
        {	"CIMW0122 TXT",
        		"Logon rejected. User ''{0}'' is already logged on" },
        {	"CIMW0122 XPL",
        		"It is not allowed to log on to one msys for Setup tree twice using the same user ID. " +
                "User ''{0}'' is already logged on from the following workstation: {1}. " },
        {	"CIMW0122 SYS",
        		"Logon to msys for Setup is not performed." },
        {	"CIMW0122 USR",
        		"Log on with a different user ID or log off user ''{0}'' using the msys for Setup workplace on workstation {1}." },
        {	"CIMW0123 FRM",
        		"0=JES id" },
        {	"CIMW0123 TXT",
        		"Job {0} has ended abnormally" },
        {	"CIMW0123 XPL",
        		"The job with the JES ID {0} has ended its processing without returning orderly. " +
        		"This might result in an inconsistent management directory. " },
        {	"CIMW0123 SYS",
        		"The job is marked as ''Failed'' and the resources locked by the job are unlocked." },
        {	"CIMW0123 USR",
        		"Check the job output on the host to determine the cause of the abnormal end. Then start the task again." },
        {	"CIMW0124 FRM",
        		"0=sysplex name" },
        {	"CIMW0124 TXT",
        		"Sysplex {0} already exists" },
        {	"CIMW0124 XPL",
        		"You wanted to add a sysplex with name {0}. A sysplex with this name already exists. The sysplex cannot be " +
                "added with this name. Sysplex names must be unique." },
        {	"CIMW0124 SYS",
        		"The sysplex is not added." },
        {	"CIMW0124 USR",
        		"Specify a unique sysplex name. See the resource tree for names that are already used." },
        {	"CIMW0125 FRM",
        		"0=system name" },
        {	"CIMW0125 TXT",
        		"System {0} already exists" },
        {	"CIMW0125 XPL",
        		"You wanted to add a new system with name {0}. A system with this name already exists. " +
                "The system cannot be added with this name. System names must be unique within a sysplex." },
        {	"CIMW0125 SYS",
        		"The system is not added." },
        {	"CIMW0125 USR",
        		"Specify a unique system name." },
        {	"CIMW0126 FRM",
        		"0=system 1=hostname 2=ftp port" },
        {	"CIMW0126 TXT",
        		"Log on to system {0} was unsuccessful" },
        {	"CIMW0126 XPL",
        		"The connection to {0} could not be established.\nPossible reasons are:\n- TCP/IP routing problems\n- " +
                "Unknown host name {1}\n- No FTP server is listening on the FTP port {2}\n" },
        {	"CIMW0126 SYS",
        		"Logon is not performed." },
        {	"CIMW0126 USR",
        		"Check the following and try again:\n- TCP/IP connection to host {1}\n- {1} is the valid host name for " +
                "the system {0}\n- FTP server on host {1} is up and running and listen on port {2}" },
        {
        	"CIMW0128 FRM",
        	""
            },
            {
        	"CIMW0128 TXT",
        	"You must add a z/OS product set to the system"
            },
            {
        	"CIMW0128 XPL",
        	"One of the added product sets must be a z/OS product set"
            },
            {
        	"CIMW0128 SYS",
        	"Add system is not performed."
            },
            {
        	"CIMW0128 USR",
        	"Add a a z/OS product set to the system."
            },
	{
		"CIMW0129 FRM",
		"0=name"
	},
	{
		"CIMW0129 TXT",
		"The sysplex name ''{0}'' is reserved for use by the msys for Setup framework"
	},
	{
		"CIMW0129 XPL",
		"The sysplex name ''{0}'' is used by the msys for Setup framework."
	},
	{
		"CIMW0129 SYS",
		"The current task waits until a new sysplex name is entered."
	},
	{
		"CIMW0129 USR",
		"Enter a different sysplex name."
	},
	{
		"CIMW0130 FRM",
		"0=systemname"
	},
	{
		"CIMW0130 TXT",
		"System {0} already exists"
	},
	{
		"CIMW0130 XPL",
		"You wanted to register a new system with name {0}. A system with this name already exists. " +
        "The system cannot be registered with this name. System names must be unique within a sysplex."
	},
	{
		"CIMW0130 SYS",
		"The system is not registered."
	},
	{
		"CIMW0130 USR",
		"Specify a unique system name. See the systems below the sysplex for names that are already used."
	},
	{
		"CIMW0131 FRM",
		"0=system"
	},
	{
		"CIMW0131 TXT",
		"There are no available product sets that can be added to the system "
	},
	{
		"CIMW0131 XPL",
		"No product sets are received."
	},
	{
		"CIMW0131 SYS",
		"New system is not performed."
	},
	{
		"CIMW0131 USR",
		"If you want to add a product set to system {0}, add a product set that can be added to the system."
	},
	{
		"CIMW0132 FRM",
		"0=userid"
	},
	{
		"CIMW0132 TXT",
		"User {0} stopped listening for notifications because the job did not start on the z/OS system for a " +
                "long time"
	},
	{
		"CIMW0132 XPL",
		"After submitting the job to the host system, no response was received for a considerable amount of " +
                "time and user {0} canceled the workplace processing for this job. An error might have caused " +
                "the job to end abnormally. Possible reasons for an abnormal end are:\n" +
                "1. The job class for the system is incorrect, or \n" +
                "2. The Java path specified for the system does not match the path " +
                "where you have installed Java on the host, or\n" +
                "3. CIMAPFJ job has not been run to authorize Java on the host"
	},
	{
		"CIMW0132 SYS",
		"msys for Setup canceled the workplace task that corresponds to the job and " +
        "enabled the necessary dialog controls again."
	},
	{
		"CIMW0132 USR",
		"Have a look in your JES output to find out what caused the job to end abnormally. Then correct the " +
		"cause for the problem and retry the operation. If you cannot resolve the problem, contact IBM support."
	},
	{
		"CIMW0133 FRM",
		"0=name"
	},
	{
		"CIMW0133 TXT",
		"The system profile name ''{0}'' is reserved for use by the msys for Setup framework"
	},
	{
		"CIMW0133 XPL",
		"The system profile name ''{0}'' is used by the msys for Setup framework."
	},
	{
		"CIMW0133 SYS",
		"The current task waits until a new system profile name is entered."
	},
	{
		"CIMW0133 USR",
		"Enter a different system profile name."
	},
	{
		"CIMW0134 FRM",
		"0=service 1=system"
	},
	{
		"CIMW0134 TYP",
		"INFORMATION"
	},
	{
		"CIMW0134 TXT",
		"''{0}'' must be committed for system ''{1}'' to process update requests"
	},
	{
		"CIMW0134 XPL",
		"Any update requests require ''{0}'' to be committed. The service has not been committed yet for the system."
	},
	{
		"CIMW0134 SYS",
		"The update task is not performed."
	},
	{
		"CIMW0134 USR",
		"Start the Update center for ''{0}'' and 'Commit updates'."
	},
	{
		"CIMW0136 FRM",
		"0=service"
	},
	{
		"CIMW0136 TXT",
		"Conditions for the update task on ''{0}'' changed unexpectedly."
	},
	{
		"CIMW0136 XPL",
		"A new update has been prepared on a different workplace. Therefore, the selected update task cannot be " +
		 "run. "
	},
	{
		"CIMW0136 SYS",
		"None."
	},
	{
		"CIMW0136 USR",
		"Close the Update center. Select ''Update system configuration'' on ''{0}'' and try any possible task."
	},
	{
		"CIMW0137 FRM",
		"0=services"
	},
	{
		"CIMW0137 TXT",
		"The following services which are required by update requests could not be found:\n{0}"
	},
	{
		"CIMW0137 XPL",
		"There are update requests against the listed services but the services could not be found in any " +
                "product set added to the current system."
	},
	{
		"CIMW0137 SYS",
		"The requests against the missing service are not displayed and a later update will not work."
	},
	{
		"CIMW0137 USR",
		"For multiple instance services which are available below the current system, the requested instance " +
                "must be re-created. If a service does not exist at all below the current system, you first have " +
                "to add a product set containing the service to the current system."
	},
    {
        "CIMW0138 FRM", 
        "0=system profile 1=system profile 2=sysplex 3=system name"
    },
    {
        "CIMW0138 TXT",
        "In the sysplex {2}, system profile {0} has other driving system informations than system profile {1} and therefore can not belong to the same system {3}."
    },
    {
        "CIMW0138 XPL",
        "The mentioned system profiles are assigned to the same system. But they have no matching driving system information."
    },
    {
        "CIMW0138 SYS",
        "The system is not able to migrate the LDAP management directory."
    },
    {
        "CIMW0138 USR",
        "Specify different system names for the mentioned system profiles."
    },
	{
		"CIMW0139 FRM",
		"0=system name 1=message"
	},
	{
		"CIMW0139 TXT",
		"The system name {0} is not valid. {1}."
	},
	{
		"CIMW0139 XPL",
		"The syntax of the system name is not correct."
	},
	{
		"CIMW0139 SYS",
		"The system is not able to migrate the LDAP management directory."
	},
	{
		"CIMW0139 USR",
		"Enter a correct system name."
	},
    {
        "CIMW0140 FRM",
        "0=service to be customized 1=required service 2=system"
    },
    {
        "CIMW0140 TYP",
        "ERROR"
    },
    {
        "CIMW0140 TXT",
        "The customization of service ''{0}'' requires an instance of service ''{1}'', but service ''{1}'' does not have an instance yet for system ''{2}''"
    },
    {
        "CIMW0140 XPL",
        "The customization of service ''{0}'' uses refresh data from an instance of service ''{1}''. No instance of service ''{1}'' has been created yet for system ''{2}''. Without this service instance the customization of service ''{0}'' will not be possible."
    },
    {
        "CIMW0140 SYS",
        "The customization plug-in is not started."
    },
    {
        "CIMW0140 USR",
        "Create an instance of service ''{1}'' and perform ''Refresh management directory'' on this service instance. Then start the customization of service ''{0}'' again."
    },
    {
        "CIMW0141 FRM",
        "0=service to be customized 1=required service 2=product set 3=system"
    },
    {
        "CIMW0141 TYP",
        "ERROR"
    },
    {
        "CIMW0141 TXT",
        "The customization of service ''{0}'' requires service ''{1}'', but product set ''{2}'' which contains service ''{1}'' has not been added to system ''{3}'' yet"
    },
    {
        "CIMW0141 XPL",
        "The customization of service ''{0}'' uses refresh data from service ''{1}''. Product set ''{2}'' contains service ''{1}'' but has not been added to system ''{3}'' yet. If product set ''{2}'' is not added to system ''{3}'', service ''{1}'' will not be available and the customization of service ''{0}'' will not be possible."
    },
    {
        "CIMW0141 SYS",
        "The customization plug-in is not started."
    },
    {
        "CIMW0141 USR",
        "Add product set ''{2}'' to system ''{3}''. Then perform ''Refresh management directory'' on service ''{1}''. Then start the customization of service ''{0}'' again."
    },
    {
        "CIMW0142 FRM",
        "0=service to be customized 1=required service 2=product set 3=system"
    },
    {
        "CIMW0142 TYP",
        "ERROR"
    },
    {
        "CIMW0142 TXT",
        "The customization of service ''{0}'' requires an instance of service ''{1}'', but product set ''{2}'' which contains service ''{1}'' has not been added to system ''{3}'' yet"
    },
    {
        "CIMW0142 XPL",
        "The customization of service ''{0}'' uses refresh data from an instance of service ''{1}''. Product set ''{2}'' contains service ''{1}'' but has not been added to system ''{3}'' yet. If product set ''{2}'' is not added to system ''{3}'', service ''{1}'' will not be available and the customization of service ''{0}'' will not be possible."
    },
    {
        "CIMW0142 SYS",
        "The customization plug-in is not started."
    },
    {
        "CIMW0142 USR",
        "Add product set ''{2}'' to system ''{3}'' and create an instance of service ''{1}''. Then perform ''Refresh management directory'' on the new service instance. Then start the customization of service ''{0}'' again."
    },
    {
        "CIMW0143 FRM",
        "0=service to be customized 1=required service 2=system"
    },
    {
        "CIMW0143 TYP",
        "ERROR"
    },
    {
        "CIMW0143 TXT",
        "The customization of service ''{0}'' requires service ''{1}'', but this service does not exist in any product set yet"
    },
    {
        "CIMW0143 XPL",
        "The customization of service ''{0}'' uses refresh data from service ''{1}'', but there is no product set which contains this service so far. Without a product set containing service ''{1}'' the customization of service ''{0}'' will not be possible."
    },
    {
        "CIMW0143 SYS",
        "The customization plug-in is not started."
    },
    {
        "CIMW0143 USR",
        "Add a new product set which contains the required service and add this product set to system ''{2}''. If you are not authorized to manage product sets, ask your product set administrator to do this for you. If service ''{1}'' is a service which can have multiple instances, you can now create the first instance of the service. Then perform ''Refresh management directory'' on service ''{1}''. Then start the customization of service ''{0}'' again."
    },
	{
		"CIMW0144 FRM",
		"0=required-scope 1=service-scopes 2=service"
	},
	{
		"CIMW0144 TYP",
		"ERROR"
	},
	{
		"CIMW0144 TXT",
		"''{2}'' does not support ''{0}''-scope required by the update task."
	},
	{
		"CIMW0144 XPL",
		"The update task can be performed on either SYSTEM-scope, which means the updates are made to a system, " +
		"or on SYSPLEX-scope, then the updates are made to the sysplex." +
		"Services contributing to the updates must support the scope required by the task." +
		"Information for IBM support:\r\nThe update task must be performed on ''{0}''-scope, " +
		"but ''{2}'' supports only ''{1}''-scope."
	},
	{
		"CIMW0144 SYS",
		"The update task is not performed."
	},
	{
		"CIMW0144 USR",
		"Contact IBM support with the explanation of the message."
	},
    {
        "CIMW0145 FRM",
        "0=requesting-service 1=supporting-service"
    },
    {
        "CIMW0145 TYP",
        "ERROR"
    },
    {
        "CIMW0145 TXT",
        "''{0}'' has requests with no instance information for ''{1}''."
    },
    {
        "CIMW0145 XPL",
        "Requests against ''{1}'' must contain information about the instance. Since the instance is not supplied, " +
        "the correct instance of ''{1}'' cannot be chosen. " +
        "Information for IBM support:\r\n" +
        "The configuration pointer in a request of ''{0}'' against ''{1}'' is missing."
    },
    {
        "CIMW0145 SYS",
        "The update task is not performed."
    },
    {
        "CIMW0145 USR",
        "Contact IBM support with the explanation of the message."
    },
	{ "CIMW0146 FRM", "" },
	{ "CIMW0146 TYP", "ERROR" },
	{ "CIMW0146 TXT", "The workplace has been temporarily disconnected from the management directory. " +
	                  "To ensure consistency, you must re-log on to msys for Setup. An automatic log off will be performed." },
	{ "CIMW0146 XPL", "Your local workstation was not connected to the management directory for some time. " +
	                  "If other msys for Setup users were working on the management directory or an msys for Setup job " +
	                  "was running while you were disconnected, your workplace may not be in sync with the actual data " +
	                  "in the management directory. Because of this you must re-log on to msys for Setup to ensure " +
	                  "consistency. A possible reason for this problem can be that your workstation went into standby " +
	                  "mode which caused the system to disconnect from the network." },
	{ "CIMW0146 SYS", "All tasks will be closed and an automatic log off from msys for Setup will be performed." },
	{ "CIMW0146 USR", "Re-log on to msys for Setup. If the problem occurs regularly, check the power saving options of " +
	                  "your workstation to ensure that the system does not go into standby mode after a specified period " +
	                  "of time." },
	{
		"CIMW0147 FRM",
		"0=system 1=min. host version 2=IOException"
	},
	{
		"CIMW0147 TYP",
		"ERROR"
	},
	{
		"CIMW0147 TXT",
		"An error occurred while trying to determine the version of msys for Setup which is installed on system {0}. The installed code may be backlevel. At least version {1} of msys for Setup is required on the z/OS system."
	},
	{
		"CIMW0147 XPL",
		"Before a job is submitted to system {0}, the workplace tries to determine the version of msys for Setup which is installed on this z/OS system. To do this a file must be downloaded from the z/OS system. During the download the following error occurred: {2}\n" +
		"A probable reason for this problem is that the version of msys for Setup on the z/OS system is earlier than the version which is at least required. "
	},
	{
		"CIMW0147 SYS",
		"You are logged off from system {0} and the job is not started."
	},
	{
		"CIMW0147 USR",
		"Ensure that the version of msys for Setup which is installed on system {0} is version {1} or later. "
	},
	{
		"CIMW0148 FRM",
		"0=system 1=host version 2=min. host version"
	},
	{
		"CIMW0148 TYP",
		"ERROR"
	},
	{
		"CIMW0148 TXT",
		"The version of msys for Setup which is installed on system {0} is {1}, but at least version {2} of msys for " +
		"Setup is required on the z/OS system"
	},
	{
		"CIMW0148 XPL",
		"The job is not started on system {0} because the version of msys for Setup, which is installed on this z/OS " +
		"system, must be version {2} or later."
	},
	{
		"CIMW0148 SYS",
		"You are logged off from system {0} and the job is not started."
	},
	{
		"CIMW0148 USR",
		"Ensure that at least version {2} of msys for Setup is installed on system {0}. "
	},
	{
		"CIMW0149 FRM",
		"0=service"
	},
	{
		"CIMW0149 TYP",
		"INFORMATION"
	},
	{
		"CIMW0149 TXT",
		"Prepare update is not possible on ''{0}''."
	},
	{
		"CIMW0149 XPL",
		"''{0}'' has no requests. Therefore, no prepare update can be performed."
	},
	{
		"CIMW0149 SYS",
		"Prepare update ''{0}'' is not performed."
	},
	{
		"CIMW0149 USR",
		"If ''{0}'' must have requests contact IBM support."
	},
	{ "CIMW0150 FRM", "" },
	{ "CIMW0150 TYP", "ERROR" },
	{ "CIMW0150 TXT", "The connection to the management directory broke down while a task accessed the " +
	                  "management directory. To ensure consistency, you must log off and re-log on to msys for Setup." },
	{ "CIMW0150 XPL", "The management directory server is no longer reachable." },
	{ "CIMW0150 SYS", "No resources are read. If a resource tree is displayed, it might not be up to date." },
	{ "CIMW0150 USR", "Re-establish the connection to the management directory then log off and log on to Setup again." },
	{
	  "CIMW0151 FRM",
	  "0=profile name 1=xx 2=hardware name 3=LPAR name 4=VM name"
	},
	{
	  "CIMW0151 TXT",
	  "Deleted system profile {0} was registered with the same LOADxx member suffix and equal or similar loadfilter values"
	},
	{
	  "CIMW0151 XPL",
	  "System profiles are identified by the LOADxx member and the loadfilter. A specific combination of LOADxx and loadfilter is allowed only for one system profile. You specified a combination which is not unique to the combination of deleted system profile {0}.\nLOADxx member suffix xx: {1}\nHardware name: {2}\nLPAR name: {3}\nVM name: {4}\nLoadfilter of deleted system profiles cannot be reused."
	},
	{
	  "CIMW0151 SYS",
	  "The system profile is not registered."
	},
	{
	  "CIMW0151 USR",
	  "Specify a unique combination of LOADxx member suffix and loadfilter."
	},
	{
	  "CIMW0152 FRM",
	  "0=product set 1=list of clones"
	},
	{
	  "CIMW0152 TXT",
	  "There are one or more product sets which are based on product set {0}. You have to delete these product sets first before you can deleted product set {0}."
	},
	{
	  "CIMW0152 XPL",
	  "It is not possible to delete a product set as long as there are other product sets which are based on it. The following product sets have been created on the basis of product set {0}: {1}"
	},
	{
	  "CIMW0152 SYS",
	  "Product set {0} is not deleted."
	},
	{
	  "CIMW0152 USR",
	  "First delete all product sets which have been created on the basis of product set {0}, then you can delete product set {0}."
	},
	{
	  "CIMW0153 FRM",
	  "0=system 1=host version 2=min. host version"
	},
	{
	  "CIMW0153 TYP",
	  "ERROR"
	},
	{
	  "CIMW0153 TXT",
	  "The version of msys for Setup which is installed on system {0} is {1}. At least version {2} of msys for Setup is required on the z/OS system to use secure LDAP communication."
	},
	{
	  "CIMW0153 XPL",
	  "The job is not started on system {0} because the version of msys for Setup, which is installed on this z/OS system, must be version {2} or later to use secure LDAP communication."
	},
	{
	  "CIMW0153 SYS",
	  "You are logged off from system {0} and the job is not started."
	},
	{
	  "CIMW0153 USR",
	  "Ensure that at least version {2} of msys for Setup is installed on system {0}. You can alternatively use a non-secure port for LDAP communcation."
	},
	{
             "CIMW0154 FRM",
             "0=job JES ID"
	},
	{
             "CIMW0154 TXT",
             "The job with the ID {0} could not be canceled. Do you want to continue with the next job?"
	},
	{
             "CIMW0154 XPL",
             "An error occurred while canceling the job with the ID {0}. The ''Reason'' button shows " +
             "more information about what caused the problem."
	},
	{
             "CIMW0154 SYS",
             "If you choose Yes, the workplace will try to cancel the next selected job. " +
             "If you choose No, the remaining jobs will not be processed."
	},
	{
             "CIMW0154 USR",
             "Choose Yes to continue with the next job, or No to cancel the operation."
	},
	{
             "CIMW0155 FRM",
             "0=job JES ID"
	},
	{
             "CIMW0155 TXT",
             "The job with the ID {0} could not be canceled"
	},
	{
             "CIMW0155 XPL",
             "An error occurred while canceling the job with the ID {0}. The ''Reason'' button shows more information " +
             "about what caused the problem."
	},
	{
             "CIMW0155 SYS",
             "The job is not canceled."
	},
	{
             "CIMW0155 USR",
             "Click the ''Reason'' button to get detailed information what caused the problem. Then retry the operation."
	},
	{
             "CIMW0156 FRM",
             "0=job set ID"
	},
	{
             "CIMW0156 TXT",
             "The job set with the ID {0} could not be canceled. Do you want to continue with the next job set?"
	},
	{
             "CIMW0156 XPL",
             "An error occurred while canceling the job set with the ID {0}. The ''Reason'' button shows " +
             "more information about what caused the problem."
	},
	{
             "CIMW0156 SYS",
             "If you choose Yes, the workplace will try to cancel the next selected job set. " +
             "If you choose No, the remaining job sets will not be processed."
	},
	{
             "CIMW0156 USR",
             "Choose Yes to continue with the next job set, or No to cancel the operation."
	},
	{
             "CIMW0157 FRM",
             "0=job set ID"
	},
	{
             "CIMW0157 TXT",
             "The job set with the ID {0} could not be canceled"
	},
	{
             "CIMW0157 XPL",
             "An error occurred while canceling the job set with the ID {0}. The ''Reason'' button shows more information " +
             "about what caused the problem."
	},
	{
             "CIMW0157 SYS",
             "The job set is not canceled."
	},
	{
             "CIMW0157 USR",
             "Click the ''Reason'' button to get detailed information what caused the problem. Then retry the operation."
	},
	{
             "CIMW0158 FRM",
             "0=port number" },
        {    "CIMW0158 TXT",
             "An LDAP server is using port {0} on your workplace system. " },
        {    "CIMW0158 XPL",
             "Another LDAP server is already using port {0}. msys for Setup cannot start the msys for Setup " +
             "local LDAP server." },
        {    "CIMW0158 SYS",
             "msys for Setup cannot start the local LDAP server. Processing continues." },
        {    "CIMW0158 USR",
             "Stop the other LDAP server or change its port number. Check if a process 'slapd.exe' " +
             "exists and cancel it. You can alternatively change the port number of the msys for Setup local " +
             "LDAP server. Edit the file 'Workplace.properties' in your msys for Setup workplace directory. " +
             "Set parameter 'LocalLDAPPort' to a different value." },
        {
             "CIMW0159 FRM",
             "" },
        {    "CIMW0159 TXT",
             "Cannot start local LDAP server." },
        {    "CIMW0159 XPL",
             "msys for Setup cannot start the local LDAP server." },
        {    "CIMW0159 SYS",
             "msys for Setup cannot use the local LDAP support." },
        {    "CIMW0159 USR",
             "Check your local LDAP installation. Reinstall your local LDAP server if you cannot find the cause." },
             {
                      "CIMW0160 FRM",
                      "" },
                  {    "CIMW0160 TXT",
                      "Cannot initialize local LDAP server." },
                  {    "CIMW0160 XPL",
                      "msys for Setup cannot initialize the local LDAP server. It is not possible to set up the " +
                      "local LDAP server for msys." },
                  {    "CIMW0160 SYS",
                      "msys for Setup cannot use the local LDAP support." },
                  {    "CIMW0160 USR",
                      "Press the 'Reason' button to see more information about the problem." },
	{
	   "CIMW0161 FRM",
	   "0=job set 1=system 2=current system profile 3=new system profile"
	},
	{
           "CIMW0161 TXT",
           "Job set {0} is active for system {1}. The job set must have ended before system profile {3} can be activated for the system."
	},
	{
           "CIMW0161 XPL",
           "It is not possible to activate a different system profile while a job set is active for the currently active system profile {2}. In order to complete the job set, run all jobs of the job set that did not yet run, or cancel the job set."
	},
	{
           "CIMW0161 SYS",
           "System profile {3} is not made active."
	},
	{
           "CIMW0161 USR",
           "Run all jobs of the job set that did not yet run, or cancel the job set."
	},
	{ "CIMW0502 TXT", "An error occurred during a post installation action. Do you want to retry?" },
	{ "CIMW0502 XPL", "The installation has completed successfully, but there was an error in one of the steps that are performed "+
	                  "after the installation has completed. The ''Reason'' button shows more information about what caused the problem." },
	{ "CIMW0502 SYS", "If you choose Yes, the workplace will retry the post installation actions. Otherwise the installation will "+
	                  "fail and the new product home will be deleted." },
	{ "CIMW0502 USR", "Click the ''Reason'' button and check if you can correct the problem. If you were able to correct the "+
	                  "problem, choose Yes to retry the operation. Otherwise click No to cancel the installation." },
	{ "CIMW0503 FRM", "0=jobID" },
	{ "CIMW0503 TXT", "The job with the ID {0} has not finished running yet. Are you sure that you want to delete this job?" },
	{ "CIMW0503 XPL", "The job status of the job that you are trying to delete indicates that the job is still running on the "+
		                  "system. If you delete this job, the workplace processing for the corresponding  task will be canceled "+
		                  "and you will not get any further notifications about the job. Only delete active jobs if the job "+ 
		                  "encountered a problem and is not running on the system." },
	{ "CIMW0503 SYS", "If you choose Yes, the workplace will cancel the task that corresponds to the job "+
	                  "and enable the necessary dialog controls if the task''s dialog is visible.\n" +
		                  "If you choose No, the job will not be deleted and processing for the corresponding task continues." },
	{ "CIMW0503 USR", "Choose Yes to delete the job, or No to let the job continue." },
	{ "CIMW0509 FRM", "0=product set" },
	{ "CIMW0509 TXT", "ATTENTION: In the current state it is not safe to remove product set {0} from the "+
		                  "specified system(s), because one or more system configurations have been updated for this product set.\n" +
		                  "Do you really want to remove product set {0} from the specified system(s)?" },
	{ "CIMW0509 XPL", "Removing product set {0} from the system(s) can lead to inconsistencies in the management directory " +
		                  "or between the management directory and the systems in the sysplex. The removal can be forced, " +
		                  "but this is not recommended. Instead you should follow the instructions below for a " +
		                  "safe removal of product sets {0} from the specified system(s)." },
	{ "CIMW0509 SYS", "If you choose Yes, the removal of the product set from the system(s) is forced. " +
	                  "If you choose No, the product set is not removed." },
	{ "CIMW0509 USR", "Click Yes to force removal of the product set from the system(s). Click No to keep the product set. " +
		                  "For a safe removal of the product set you can undo the update to the system configuration and then retry removing " +
			                  "this product set from the specified system(s)." },
	{ "CIMW0510 FRM", "0=system profile" },
	{ "CIMW0510 TXT", "ATTENTION: In the current state it is not safe to delete system profile {0}, because one or more updates to "+
		                  "the corresponding system configuration have been performed.\nDo you really want to force the deletion of system profile {0}?" },
	{ "CIMW0510 XPL", "Deleting system profile {0} can lead to inconsistencies in the management directory or between the "+
		                  "management directory and the systems in the sysplex. The deletion can be forced, but this is not "+
		                  "recommended. Instead you should follow the instructions below for a safe deletion of system profile {0}." },
	{ "CIMW0510 SYS", "None." },
	{ "CIMW0510 USR", "Click Yes to force deletion of the system profile. Click No to keep the system profile. "+
	                  "For a safe deletion of the system profile you can undo all updates to the system configuration "+
	                  "and then retry deleting this system profile." },
	{ "CIMW0511 FRM", "0=sysplex" },
	{ "CIMW0511 TXT", "ATTENTION: In the current state it is not safe to delete sysplex {0}, because updates to one or more "+
		                  "system configurations in this sysplex have been performed.\nDo you really want to force the deletion "+
		                  "of sysplex {0}?" },
	{ "CIMW0511 XPL", "Deleting sysplex {0} can lead to inconsistencies in the management directory or between the management "+
		                  "directory and the systems in the sysplex. The deletion can be forced, "+
		                  "but this is not recommended. Instead you should follow the instructions below for a safe "+
		                  "deletion of sysplex {0}." },
	{ "CIMW0511 SYS", "If you choose Yes, the deletion of the sysplex is forced. If you choose No, the sysplex is not deleted." },
	{ "CIMW0511 USR", "Click Yes to force deletion of the sysplex. Click No to keep the sysplex. "+
		                  "For a safe deletion of the sysplex you can undo all updates to the system configurations "+
		                  "and then retry deleting this sysplex." },
	{ "CIMW0512 FRM", "0=service" },
	{ "CIMW0512 TXT", "This action will undo any change you have made to ''{0}''. Do you wish to proceed ?" },
	{ "CIMW0512 XPL", "The system configuration has been updated for ''{0}''. ''Undo all updates'' reverses all "+
		                  "updates and returns to the configuration before you performed the very first update for ''{0}''." },
	{ "CIMW0512 SYS", "If you choose Yes, the undo action will be started on the host.\n" +
		                  "If you choose No, the undo action will not be performed." },
	{ "CIMW0512 USR", "Click Yes to start the ''undo'' action.\n" +
		                  "Click No to cancel starting the ''undo'' action." },
	{ "CIMW0518 FRM", "0=system" },
	{ "CIMW0518 TXT", "Currently no update task is possible for system ''{0}''" },
	{ "CIMW0518 XPL", "At the current state of the system configuration, no update task is possible for the selected system." },
	{ "CIMW0518 SYS", "The Update system configuration dialog is not started." },
	{ "CIMW0518 USR", "If you wish to continue with update for the selected system, select one of its services "+
		                  "to conduct ''prepare update'' or ''continue with update''." },
	{ "CIMW0519 FRM", "0=service 1=system" },
	{ "CIMW0519 TXT", "Do you want to repeat undo on a request that failed before?.\r\n" },
	{ "CIMW0519 XPL", "Trying to undo all updates in system configuration of system ''{1}'' for ''{0}'' has failed "+
		                  "on a request. Processing of the failing request can either be repeated, or skipped.\r\n" +
		                  "Click ''Cancel'' and then ''View reports'' to determine which request failed." },
	{ "CIMW0519 SYS", "If you choose Yes, the request that failed is repeated before the remaining requests are processed.\n" +
		                  "If you choose No, the failing request is skipped and only the the remaining  requests are processed."+
		                  "If you choose ''Cancel'', processing will not be started." },
	{ "CIMW0519 USR", "Click Yes to repeat processing of the failed request.\n" +
		                  "Click No to skip processing of the failed requiest."+"Click ''Cancel'' to cancel the task." },
	{ "CIMW0520 FRM", "0=service 1=system" },
	{ "CIMW0520 TXT", "Preparing updates for ''{0}'' with system ''{1}'' prevents committing a previously updated system configuration. "+
		                  "Do you want to prepare update?" },
	{ "CIMW0520 XPL", "A previously updated system configuration with system profile ''{1}'' for service ''{0}'' already exists, "+
		                  "and has not been committed yet. You are about to prepare the update again, possibly after a re-customizing the service. "+
		                  "If you start prepare update, it will no longer be possible to commit the updates of the previous system configuration." },
	{ "CIMW0520 SYS", "If you choose Yes, the job will prepare update of the system configuration and the previous system configuration can no longer be committed.\n" +
		                  "If you choose No, the prepare update job will not be performed." },
	{ "CIMW0520 USR", "Click Yes to start the ''Prepare update'' job.\n" +
		                  "Click No to cancel starting the ''Prepare update'' job." },
	{ "CIMW0521 FRM", "0=service 1=system" },
	{ "CIMW0521 TXT", "Preparing updates for ''{0}'' with system ''{1}'' overwrites an existing "+
		                  "system configuration.\nDo you want to prepare update?" },
	{ "CIMW0521 XPL", "An updated system configuration with system ''{1}'' for service ''{0}'' already exists.\n" +
		                  "You are about to prepare the update again, possibly after re-customizing the service. The previous system configuration will be lost." },
	{ "CIMW0521 SYS", "If you choose Yes, the job will prepare the update of the system configuration and the previous "+
		                  "system configuration is lost.\n" +
		                  "If you choose No, the prepare update job will not be performed." },
	{ "CIMW0521 USR", "Click Yes to start the ''Prepare update'' job.\n" +
		                  "Click No to cancel starting the ''Prepare update'' job." },
	{ "CIMW0522 FRM", "0=service 1=system" },
	{ "CIMW0522 TXT", "Preparing updates for ''{0}'' with system ''{1}'' prevents committing undone updates "+
		                  "of an existing system configuration.\nDo you want to prepare update?" },
	{ "CIMW0522 XPL", "Updates of a system configuration with system ''{1}'' for service ''{0}'' have been undone, "+
		                  "but the undo has not been committed yet, in order to make the undo effective.\n" +
		                  "You are about to prepare another update of the system configuration, possibly after re-customizing the service "+
		                  "It will not be possible to commit the undone updates of the previous system configuration." },
	{ "CIMW0522 SYS", "If you choose Yes, the job will prepare update of the system configuration and the previously "+
		                  "undone system configuration cannot be committed anymore.\n" +
		                  "If you choose No, the prepare update job will not be performed." },
	{ "CIMW0522 USR", "Click Yes to start the ''Prepare update'' job.\n" +
		                  "Click No to cancel starting the ''Prepare update'' job." },
	{ "CIMW0523 FRM", "0=service 1=system" },
	{ "CIMW0523 TXT", "Preparing updates for ''{0}'' with system ''{1}'' replaces an updated system configuration that has already been committed. "+
		                  "Do you want to prepare update?" },
	{ "CIMW0523 XPL", "A previously updated system configuration with system ''{1}'' for service ''{0}'' already exists, "+
		                  "and has been committed. You are about to prepare another update, possibly after re-customizing the service. "+
		                  "If you start the prepare update the previous system configuration will be replaced.\n" +
		                  "However, the previous system configuration will remain committed until the one you are about to prepare for "+
		                  "update is committed." },
	{ "CIMW0523 SYS", "If you choose Yes, the job will prepare update of the system configuration and the previous "+
		                  "system configuration will be replaced.\n" +
		                  "If you choose No, the prepare update job will not be performed." },
	{ "CIMW0523 USR", "Click Yes to start the ''Prepare update'' job.\n" +
		                  "Click No to cancel starting the ''Prepare update'' job." },
	{ "CIMW0527 TXT", "It is not possible to log off while a system gets added or changed" },
	{ "CIMW0527 XPL", "Adding or changing the properties of a system must not be stopped before completion. Otherwise, the management "+
		                  "directory would become inconsistent." },
	{ "CIMW0527 SYS", "Logoff is not performed." },
	{ "CIMW0527 USR", "Wait until adding or changing the system is completed then retry to log off." },
	{ "CIMW0528 TXT", "It is not possible to log off while resources are deleted" },
	{ "CIMW0528 XPL", "Deleting resources must not be stopped before completion. Otherwise, the management directory would become inconsistent." },
	{ "CIMW0528 SYS", "Logoff is not performed." },
	{ "CIMW0528 USR", "Wait until the resources are completely deleted then retry to log off." },
	{ "CIMW0529 FRM", "0=task" },
	{ "CIMW0529 TXT", "It is not possible to log off while a job is starting" },
	{ "CIMW0529 XPL", "Task ''{0}'' is currently starting a job. This task cannot be stopped before completion. Otherwise, the management directory may become inconsistent with the JES queue." },
	{ "CIMW0529 SYS", "Logoff is not performed." },
	{ "CIMW0529 USR", "Wait until the job has started then retry to log off.\n"+
		                  "If the job does not start due to an error, go to the jobs folder and cancel the job. The retry to log off." },
	{ "CIMW0530 FRM", "0=service 1=system" },
	{ "CIMW0530 TXT", "It is not possible to log off while service ''{0}'' is customized for system ''{1}''" },
	{ "CIMW0530 XPL", "Logoff is not allowed during customization because changed data would get lost. "+
		                  "Depending on the service you are customizing, you can either complete the customization, "+
		                  "save the (incomplete) customization data, or cancel the customization." },
	{ "CIMW0530 SYS", "Logoff is not performed." },
	{ "CIMW0530 USR", "End the customization and then retry to log off." },
	{ "CIMW0531 FRM", "0=service 1=system" },
	{ "CIMW0531 TXT", "It is not possible to log off while editing refresh data of service ''{0}'' for system ''{1}''" },
	{ "CIMW0531 XPL", "Logoff is not allowed while editing refresh data because changed data would get lost." },
	{ "CIMW0531 SYS", "Logoff is not performed." },
	{ "CIMW0531 USR", "Complete or cancel editing the refresh data then retry to log off." },
	{ "CIMW0532 FRM", "0=product set 1=system" },
	{ "CIMW0532 TXT", "Do you really want to remove product set {0} from system {1}?" },
	{ "CIMW0532 XPL", "If you remove product set {0} from system {1}, all existing refresh data for the contained services and any related customization data that you have specified will be lost." },
	{ "CIMW0532 SYS", "If you click Yes, the product set will be removed. If you click No, the operation will be canceled." },
	{ "CIMW0532 USR", "Click Yes to remove product set {0} from system {1}. Click No to cancel the operation." },
	{ "CIMW0533 FRM", "0=product set" },
	{ "CIMW0533 TXT", "It is not possible to log off while a product set is being removed from a system" },
	{ "CIMW0533 XPL", "Product set {0} is currently being removed from a system. This must not be stopped. "+
		"Otherwise, the management directory would become inconsistent." },
	{ "CIMW0533 SYS", "Log off is not performed." },
	{ "CIMW0533 USR", "Wait until the product set is completely removed from the system and then retry to log off." },
	{ "CIMW0534 FRM", "0=product set" },
	{ "CIMW0534 TXT", "It is not possible to log off while a product set is being added to system " },
	{ "CIMW0534 XPL", "Product set {0} is currently being added to one or more systems. This must not be stopped. "+
		"Otherwise, the management directory would become inconsistent." },
	{ "CIMW0534 SYS", "Log off is not performed." },
	{ "CIMW0534 USR", "Wait until the product set is completely added to the system and then retry to log off." },
	{ "CIMW0535 FRM", "0=service name 1=instance id" },
	{ "CIMW0535 TXT", "The same instance of a service exists in several selected product sets" },
	{ "CIMW0535 XPL", "You have selected more than one product set to be added to the new system. At least "+
		"two of the selected product sets contain a service with the same name and instance ID. "+
		"You must not add two product sets which contain the same service instance to one system.\n"+
		"The first service instance that occurs multiple times is: {0} - Instance {1}" },
	{ "CIMW0535 SYS", "The new system is not created." },
	{ "CIMW0535 USR", "Remove one or more of the selected product sets from the list until you have a set "+
		"of product sets that does not contain duplicate service instances. Then click Finish to add the "+
		"new system with the selected product sets added." },
	{ "CIMW0536 FRM", "0=system" },
	{ "CIMW0536 TXT", "Error occurred while adding a product set to system {0}" },
	{ "CIMW0536 XPL", "An error occurred while adding the selected product sets to system {0}. "+
		"The ''Reason'' button shows more information about what caused the problem." },
	{ "CIMW0536 SYS", "The product set is not added to the system." },
	{ "CIMW0536 USR", "Click the ''Reason'' button to get detailed information on what caused the problem. "+
		"Then retry to add the product set to the system." },
	{ "CIMW0537 FRM", "0=service name 1=product set" },
	{ "CIMW0537 TXT", "It is not possible to log off while a service instance is being created" },
	{ "CIMW0537 XPL", "A new instance of service ''{0}'' is currently being created in product set ''{1}''. "+
		"This must not be stopped. Otherwise, the management directory would become inconsistent." },
	{ "CIMW0537 SYS", "Log off is not performed." },
	{ "CIMW0537 USR", "Wait until the service instance is completely created and then retry to log off." },
	{ "CIMW0538 FRM", "0=system 1=product sets" },
	{ "CIMW0538 TXT", "One or more of the selected product sets could not be added to system {0}" },
	{ "CIMW0538 XPL", "The following product sets could not be added to system {0}: \n"+
		"{1}\n"+
		"Possible reasons are: \n"+
		"- you tried to add two z/OS product sets to the same system \n"+
		"- the product set has already been added to the system \n"+
		"- the product set has been deleted\n"+
		"- you tried to add a service twice to the same system" },
	{ "CIMW0538 SYS", "The product sets have not been added to system {0}." },
	{ "CIMW0538 USR", "Check whether the desired associations between product sets and systems have "+
		"been made and correct them if necessary." },
	{ "CIMW0539 FRM", "0=service name 1=instance id" },
	{ "CIMW0539 TXT", "The same instance of a service exists in several selected product sets" },
	{ "CIMW0539 XPL", "You have selected more than one product set to be added to the current system. At least "+
		"two of the selected product sets contain a service with the same name and instance ID. "+
		"You must not add two product sets which contain the same service instance to one system.\n"+
		"The first service instance that occurs multiple times is: {0} - Instance {1}" },
	{ "CIMW0539 SYS", "The selected product sets are not added to the system." },
	{ "CIMW0539 USR", "Remove one or more of the selected product sets from the list until you have a set "+
		"of product sets that does not contain duplicate service instances. Then click OK to add the "+
		"selected product sets to the system." },
	{ "CIMW0540 FRM", "0=product set" },
	{ "CIMW0540 TXT", "You have successfully added the new product set {0}. Do you want to add it to a system now?" },
	{ "CIMW0540 XPL", "Before you can customize the services of the new product set you have to add it to "+
		"the system for which you want to customize the services. If you do not want to add product set {0} to a system "+
		" now, you can do this later from the context menu of {0}. If {0} is not intended for customization, for example "+
		"because you only want to use it as a source for creating other product sets that are based on "+
		"{0}, you do not have to add it to a system. This can apply if you do not want to customize "+
		"the services for the code represented by product set {0} but for a physical copy of that "+
		"code. Refer to the section on copying product sets in the msys for Setup User''s Guide for further information." },
	{ "CIMW0540 SYS", "The workplace waits for your reply." },
	{ "CIMW0540 USR", "Click Yes to obtain a list of systems to which you can add the new product set now.\n"+
		"Click No if you do not want to add the new product set to a system now." },
	{ "CIMW0541 FRM", "0=system" },
	{ "CIMW0541 TXT", "It is not possible to delete system {0}, because the system is the driving system of the sysplex.\n" },
	{ "CIMW0541 XPL", "Deleting system {0} would lead to inconsistencies in the management directory or between the "+
		"management directory and the systems in the sysplex. " },
	{ "CIMW0541 SYS", "The system is not deleted." },
	{ "CIMW0541 USR", "You can change the driving system of the sysplex in the sysplex properties. "+
		"After you changed the driving system, you can delete this system." },
	{ "CIMW0542 FRM", "0=service instance 1=system and system profile" },
	{ "CIMW0542 TXT", "ATTENTION: In the current state it is not safe to delete service instance ''{0}'', "+
		"because system ''{1}'' has been updated for this service.\n"+
		"Do you really want to force the deletion of this service instance?" },
	{ "CIMW0542 XPL", "Deleting service instance ''{0}'' is not recommended, because the system configuration "+
		"of system ''{1}'' has been updated for service instance ''{0}''. Deleting a service in this state "+
		"preserves the updates that have been made to the system''s configuration resources to "+
		"accomodate the service and can therefore lead to an inconsistent system configuration." },
	{ "CIMW0542 SYS", "If you choose Yes, the deletion of the service instance is forced. If you "+
		"choose No, the service instance is not deleted." },
	{ "CIMW0542 USR", "Click No to keep the service instance. For a safe deletion of service ''{0}'' you "+
		"must undo all updates for system ''{1}'' first. Once the updates have been undone you can "+
		"retry to delete this service instance.\n"+
		"Click Yes to force the deletion of the service instance in its current state. Only do this "+
		"if you are sure that your system configuration is in a consistent state. " },
	{ "CIMW0543 FRM", "0=current schema version 1=latest schema version 2=info text" },
	{ "CIMW0543 TXT", "The version of your msys for Setup workplace requires an LDAP schema update. msys "+
		"for Setup cannot continue without updating the schema. You need LDAP administrator authority "+
		"to perform the update. Do you want to continue?" },
	{ "CIMW0543 XPL", "The current version of the msys for Setup LDAP schema is {0}.\nThe msys for Setup workplace requires schema version {1} or above.\n"+
		"Updating the schema will make following changes: \n"+
		"{2}\n" },
	{ "CIMW0543 SYS", "If you choose Yes, the LDAP schema of the complete LDAP server instance will be updated. "+
		"If you choose No, all attempts to use this LDAP server with a new workplace version will be rejected. " },
	{ "CIMW0543 USR", "Ask your LDAP administrator to use this version of the msys for Setup workplace to perform the schema update." },
	{ "CIMW0545 FRM", "" },
	{ "CIMW0545 TXT", "The LDAP server you are using is not supported by msys for Setup. You cannot use all features "+
	                  "of msys for Setup. Depending on your LDAP server severe unexpected problems might occur." },
	{ "CIMW0545 XPL", "Only z/OS Security Server LDAP Server is supported by msys for Setup. If you use another LDAP "+
	                  "server some functions may be degraded or msys for Setup will not work at all. " },
	{ "CIMW0545 SYS", "Automatic schema update is not possible with your LDAP server. The LDAP schema cannot be "+
	                  "updated although it might be necessary." },
	{ "CIMW0545 USR", "Check if a schema update is necessary and update the LDAP schema manually. Please use the schema "+
		                  "files provided with the msys for Setup code." },
	{ "CIMW0546 FRM", "" },
	{ "CIMW0546 TXT", "Cannot start refresh without services." },
	{ "CIMW0546 XPL", "No services from the list are left to refresh. This may happen if you specified in a "+
		                  "refresh dialog that no refresh is required for the service. The refresh status then changed to ''Refresh not required''." },
	{ "CIMW0546 SYS", "No refresh job will be started." },
	{ "CIMW0546 USR", "Close the refresh dialog. If you wish to continue with refresh select a service from list "+
		                  "view and start ''Refresh management directory...''." },
	{ "CIMW0547 FRM", "0=service" },
	{ "CIMW0547 TXT", "Service ''{0}'' does not allow to edit refresh data." },
	{ "CIMW0547 XPL", "You selected a service which does not have a dialog for changing refresh data. " },
	{ "CIMW0547 SYS", "No refresh dialog will be shown." },
	{ "CIMW0547 USR", "You can try to  edit refresh data on another service." },
	{ "CIMW0548 FRM", "0=service" },
	{ "CIMW0548 TXT", "Service ''{0}'' must be refreshed before editing refresh data." },
	{ "CIMW0548 XPL", "You selected a service which allows to edit refresh data, but only after the service was refreshed." },
	{ "CIMW0548 SYS", "No refresh dialog will be shown." },
	{ "CIMW0548 USR", "Refresh service ''{0}''. Then try editing refresh data the data again." },
	{ "CIMW0549 FRM", "0=product set 1=other product set 2=service name" },
	{ "CIMW0549 TXT", "ATTENTION: In the current state it is not safe to remove product set {0} from a system, "+
		                  "because at least product set {1} has update requests for service {2} for this product set.\n"+
		                  "Do you really want to force the removal of product set {0}?" },
	{ "CIMW0549 XPL", "Removing product set {0} from the system(s) can lead to inconsistencies in the management directory "+
		                  "or between the management directory and the systems in the sysplex. The removal can be forced, "+
		                  "but this is not recommended. Instead you should follow the instructions below." },
	{ "CIMW0549 SYS", "If you choose Yes, the removal of the product set from the system(s) is forced. If you choose No, the product set is not removed." },
	{ "CIMW0549 USR", "Click Yes to force removal of the product set from the system(s). Click No to keep the product set. "+
		                  "For a safe removal of product set {0} from the system you must undo all updates of product set "+
		                  "{1} and then try removing this product set again." },
	{ "CIMW0550 FRM", "0=product set 1=other product set 2=service name 3=system" },
	{ "CIMW0550 TXT", "ATTENTION: In the current state it is not safe to remove product set {0} from system {3}, "+
		                  "because at least product set {1} has update requests for service {2} for this product set.\n"+
		                  "Do you really want to force the removal of product set {0} from system  {3}?" },
	{ "CIMW0550 XPL", "Removing product set {0} from system {3} can lead to inconsistencies in the management directory or between "+
		                  "the management directory and the systems in the sysplex. The removal can be forced, "+
		                  "but this is not recommended. Instead you should follow the instructions below for a "+
		                  "safe removal of product set {0} from system {3}." },
	{ "CIMW0550 SYS", "If you choose Yes, the removal of the product set from the system is forced. If you choose No, "+
	                  "the product set is not removed from the system." },
	{ "CIMW0550 USR", "Click Yes to force the removal of product set {0} from system {3}. Click No to keep the product set below system {3}. "+
		                  "For a safe removal of product set {0} from system {3} you must undo all updates of product set {1} and then try "+
			                  "to remove product set {0} again." },
	{ "CIMW0551 FRM", "0=product set 1=system" },
	{ "CIMW0551 TXT", "ATTENTION: In the current state it is not safe to remove product set {0} from system {1}, "+
		                  "because the corresponding system configuration has been updated for this product set.\n"+
		                  "Do you really want to force the removal of product set {0} from system {1}?" },
	{ "CIMW0551 XPL", "Removing product set {0} from system {1} can lead to inconsistencies in the management "+
		                  "directory or between the management directory and the systems in the sysplex. "+
		                  "The removal can be forced, but this is not recommended. Instead you should follow "+
		                  "the instructions below for a safe removal of product set {0} from system {1}." },
	{ "CIMW0551 SYS", "If you choose Yes, the removal of the product set from the system is forced. If you "+
		                  "choose No, the product set is not removed from the system." },
	{ "CIMW0551 USR", "Click Yes to force the removal of product set {0} from system {1}. "+
		                  "Click No to keep the product set below system {1}. For a safe "+
		                  "removal of product set {0} from system  {1} you must undo all "+
		                  "updates to the system configuration for product set {0} and then "+
		                  "try to remove this product set again." },
	{ "CIMW0552 FRM", "0=service" },
	{ "CIMW0552 TXT", "Generating update requests for service ''{0}'' was unsuccessful." },
	{ "CIMW0552 XPL", "Although the service was successfully customized before and checking of "+
		                  "generating update requests was successful then, the generation failed "+
		                  "now in the prepare update step. The reason could be that a reference "+
		                  "to data of other services became not valid, because the other service or "+
		                  "the data does not exist anymore." },
	{ "CIMW0552 SYS", "No prepare update will be performed." },
	{ "CIMW0552 USR", "Select service ''{0}'' and ''Browse requests from customization'' to determine the cause of the failure." },
	{ "CIMW0553 FRM", "0=service" },
	{ "CIMW0553 TXT", "Refresh cannot start, because input for service ''{0}'' was canceled." },
	{ "CIMW0553 XPL", "You canceled input for service ''{0}'' required for initial refresh of the management directory. Therefore, "+
		                  "the refresh job cannot be started on the host." },
	{ "CIMW0553 SYS", "The refresh job is not started." },
	{ "CIMW0553 USR", "Click ''Start refresh'' and supply input for service ''{0}''." },
	{ "CIMW0554 FRM", "0=service" },
	{ "CIMW0554 TXT", "Refresh cannot start, because input for service ''{0}'' was canceled. Data entered on previous panels was saved for the next time you refresh these services." },
	{ "CIMW0554 XPL", "You canceled input for service ''{0}'' required for initial refresh of the management directory. Therefore, "+
		                  "the refresh job cannot be started on the host. However, the data you entered for other services on previous panels "+
		                  "has been saved, so that the next time you refresh that data will be used." },
	{ "CIMW0554 SYS", "The refresh job is not started." },
	{ "CIMW0554 USR", "Click ''Start refresh'' and supply input for service ''{0}''." },
	{ "CIMW0555 FRM", "IGNORE" },
	{ "CIMW0555 TXT", "Before the initial refresh of the management directory, some services require additional input. Each "+
		                  "service requiring input will show a refresh panel on which you can supply information.\r\n"+
		                  "Click OK to supply information.\r\n"+
		                  "Click Cancel to cancel refresh." },
	{ "CIMW0555 XPL", "" },
	{ "CIMW0555 SYS", "" },
	{ "CIMW0555 USR", "" },
	{ "CIMW0556 FRM", "0=service 1=system 2=system profile" },
	{ "CIMW0556 TXT", "''{0}'' is customized the first time for system ''{1}'' using system profile ''{2}''.\r\n"+
		                  "Do you want to begin customization with data from another instance?" },
	{ "CIMW0556 XPL", "Customization data for ''{0}'' does not exist yet. "+
		                  "For the first customization data from another instance can be copied." },
	{ "CIMW0556 SYS", "If you select Yes you will be asked to copy customization data from another instance.\r\n" +
		                  "Otherwise, the customization will start from defaults." },
	{ "CIMW0556 USR", "Click Yes to select another instance.\r\n" +
		                  "Click No to start customization from defaults." },
	{ "CIMW0557 FRM", "0=service instance 1=depending exploiting services 2=system" },
	{ "CIMW0557 TXT", "ATTENTION: In the current state it is not safe to delete service instance ''{0}'', "+
		                  "because at least one other service has update requests against this service instance.\n"+
		                  "Do you really want to force the deletion of this service instance?" },
	{ "CIMW0557 XPL", "The following services have performed updates on system ''{2}'' and have update requests against service ''{0}'':\n"+
		                  "{1}\n"+
		                  "Deleting service instance ''{0}'' will require a re-customization of these services. " },
	{ "CIMW0557 SYS", "If you choose Yes, the deletion of the service instance is forced. If you choose "+
		                  "No, the service instance is not deleted." },
	{ "CIMW0557 USR", "Click Yes to force the deletion of the service instance. After that you "+
		                  "should re-customize the services which had update requests against it.\n"+
		                  "Click No to keep the service instance. For a safe deletion of the "+
		                  "service instance you must first undo all updates of the services which "+
		                  "have update requests against this service instance. Then you can retry to "+
		                  "delete service ''{0}''." },
	{ "CIMW0559 TXT", "It is not possible to log off while a new msys user is created or an existing user is modified" },
	{ "CIMW0559 XPL", "Creating a new msys user or changing the properties of an existing msys user must not be stopped before completion. Otherwise, the management directory would become inconsistent." },
	{ "CIMW0559 SYS", "Logoff is not performed." },
	{ "CIMW0559 USR", "Wait until creating or changing the user profile is completed then retry to log off." },
	{ "CIMW0560 FRM", "0=msys user administrator" },
	{ "CIMW0560 TXT", "You have successfully created a user profile for the msys for Setup user "+
		"administrator with the user ID ''{0}''. This user administrator can now log on to define additional msys "+
		"for Setup users and manage user authorizations." },
	{ "CIMW0560 XPL", "You have defined the user with the user ID ''{0}'' as the first msys user "+
		"administrator. ''{0}'' is the only user that is currently allowed to work with msys for "+
		"Setup on the specified LDAP tree. " },
	{ "CIMW0560 SYS", "The msys for Setup workplace will return to the logon dialog." },
	{ "CIMW0560 USR", "Tell the msys for Setup user administrator with the user ID ''{0}'' that "+
		"the user ID can now be used to log on to msys for Setup on the specified LDAP tree. "+
		"The user ID ''{0}'' can then be used to create additional msys "+
		"for Setup users and manage their authorizations." },
	{ "CIMW0561 TXT", "You cannot delete users that are currently logged on" },
	{ "CIMW0561 XPL", "You have selected one or more users that are currently logged on to be deleted. You cannot delete users that are currently logged on." },
	{ "CIMW0561 SYS", "The selected users are not deleted." },
	{ "CIMW0561 USR", "Only select users that are currently not logged on, if you want to delete users." },
	{ "CIMW0562 FRM", "0=msys user admin" },
	{ "CIMW0562 TXT", "You have successfully set an initial password for the msys for Setup user "+
		"administrator with the user ID ''{0}''. This user administrator can now log on without "+
		"using RACF for password authentication." },
	{ "CIMW0562 XPL", "You have set an initial password for the user with the user ID ''{0}''." },
	{ "CIMW0562 SYS", "The msys for Setup workplace will return to the logon dialog." },
	{ "CIMW0562 USR", "Tell the msys for Setup user administrator with the user ID ''{0}'' that "+
		"the user ID and the new password can now be used to log on to msys for Setup on the "+
		"specified LDAP tree. The user can then change his password and set passwords for "+
		"other users." },
	{ "CIMW0563 FRM", "" },
	{ "CIMW0563 TXT", "Cannot determine if LDAP schema update is necessary. Update schema manually if necessary." },
	{ "CIMW0563 XPL", "You are using an unsupported LDAP server. The automatic schema update mechanism does "+
					  "not work with this LDAP server. Since you installed a new version of the msys for "+
					  "Setup workplace, it might be necessary to update the schema." },
	{ "CIMW0563 SYS", "msys for Setup will continue but LDAP problems can occur if the LDAP "+
	                  "schema is not updated manually." },
	{ "CIMW0563 USR", "Check if a schema update is necessary and update the LDAP schema manually. "+
	                  "Please use the schema files provided with the msys for Setup code." },
	{ "CIMW0564 TXT", "It is not possible to log off while authorization settings of msys users are updated" },
	{ "CIMW0564 XPL", "Updating the authorization settings of msys users must not be stopped before completion. Otherwise, the management directory would become inconsistent." },
	{ "CIMW0564 SYS", "Logoff is not performed." },
	{ "CIMW0564 USR", "Wait until updating the authorization settings is completed then retry to log off." },
	{ "CIMW0565 FRM", "" },
	{ "CIMW0565 TXT", "Do you want to prime the new LDAP server with the msys for Setup data of the local LDAP server?" },
	{ "CIMW0565 XPL", "Priming will copy all system and configuration data to the new LDAP server to use this "+
		"server as new management directory for msys for Setup. You can continue working with the "+
		"new LDAP server without re-installing the current set of products. After priming the new "+
		"LDAP server you cannot continue working with the data on your local LDAP server." },
	{ "CIMW0565 SYS", "If you select Yes the data in your local LDAP server will be copied to the new "+
		"LDAP server. If you select No to start with a new msys environment. " },
	{ "CIMW0565 USR", "Select Yes to copy the data in your local LDAP server to the new LDAP server. "+
		"Select No to start with a new msys environment. " },
	{ "CIMW0566 FRM", "0=service" },
	{ "CIMW0566 TXT", "Do you want to prepare requests for updates for ''{0}'' from the changed customization now?" },
	{ "CIMW0566 XPL", "The changed customization will become effective if updates to the system configuration are made. "+
		"You can either prepare the updates now or at a later time." },
	{ "CIMW0566 USR", "If you select Yes requests will be generated from the changed customization and the update panel will be shown.\r\n"+
		"If you select No the update panel will not be shown, but updates can be done later." },
	{ "CIMW0566 SYS", "none." },
	{ "CIMW0567 FRM", "0=system" },
	{ "CIMW0567 TXT", "No update for system ''{0}'' is required." },
	{ "CIMW0567 XPL", "No request were found that must be processed for updating the system configuration. "+
		                  "New request have been found identical to requests which had been successfully "+
		                  "processed before. Therefore, the update is not required." },
	{ "CIMW0567 SYS", "Update is not performed." },
	{ "CIMW0567 USR", "Re-customize the services that require an update. Then begin a new update." },
	{ "CIMW0568 FRM", "" },
	{ "CIMW0568 TXT", "The msys for Setup data in your LDAP server has moved to {0} on port {1}. "+
		"msys for Setup will connect you to the new location. " },
	{ "CIMW0568 XPL", "Your msys for Setup data has moved to a new LDAP server. The new location is {2} on LDAP "+
		"server {0} port {1}. msys for Setup will change your LDAP connection settings "+
		"automatically. msys for Setup will connect you to the new LDAP server." },
	{ "CIMW0568 SYS", "If you press 'OK' msys for Setup will connect you to the new location. If you press "+
		"'Cancel' msys for Setup will not log you on." },
	{ "CIMW0568 USR", "Press 'OK' to connect to the new location. Press 'Cancel' to quit the logon procedure. "+
		"If you are the LDAP administrator you will be asked if you want to remove the msys for Setup "+
		"data at the old location to free up LDAP server resources." },
	{ "CIMW0569 FRM", "0=service" },
	{ "CIMW0569 TXT", "Do you want generate requests for preparing updates for ''{0}'' from changed "+
		"customization now, although previous updates have not been committed yet?" },
	{ "CIMW0569 XPL", "The changed customization will become effective if updates to the system configuration "+
		"are made. However, previous updates of the system configuration have not been committed yet.\r\n"+
		"You can either prepare the updates from customization changes now or at a later time." },
	{ "CIMW0569 USR", "If you select Yes requests are generated, the update panel is shown, and you can prepare new updates.\r\n"+
		"If you select No the update panel will not be shown, but updates can be done later." },
	{ "CIMW0569 SYS", "none." },
	{ "CIMW0570 FRM", "0=service" },
	{ "CIMW0570 TXT", "The customization for ''{0}'' has changed and requests need to be generated, "+
		"to update the system configuration. But previous updates have not been committed yet\r\n"+
		"Do you want to generate requests from the changed customization now and not commit the last changes?" },
	{ "CIMW0570 XPL", "''{0}'' has been recustomized. Previous changes of the system configuration have not "+
		"been committed. You will not be able to commit, if requests from the changed customization "+
		"are generated." },
	{ "CIMW0570 USR", "If you select Yes, requests are generated, the Update center is shown, and you can prepare new updates.\r\n"+
		"If you select No, no requests are generated from the changed customization and you will "+
		"be able to commit previous changes." },
	{ "CIMW0570 SYS", "Depends on user action." },
	{ "CIMW0571 FRM", "0=service" },
	{ "CIMW0571 TXT", "The customization for ''{0}'' has changed and requests need to be generated, "+
		"to update the system configuration. Previous updates of the system configuration are pending.\r\n"+
		"Do you want to generate requests from the changed customization now and not continue with previous updates?" },
	{ "CIMW0571 XPL", "''{0}'' has been recustomized. Previous updates of the system configuration are "+
		"pending. You will not be able to continue with previous updates, if requests from the changed "+
		"customization are generated. Instead you can prepare updates from the new requests." },
	{ "CIMW0571 USR", "If you select Yes requests are generated, the update center is shown, and you can prepare new updates.\r\n"+
		"If you select No no requests are generated from the changed customization and you will "+
		"be able to continue with the previous updates." },
	{ "CIMW0571 SYS", "Depends on user action." },
	{ "CIMW0572 FRM", "" },
	{ "CIMW0572 TXT", "Do you wish to repeat refresh on all services listed?" },
	{ "CIMW0572 XPL", "Refresh was successful. You decided to start refresh again, which would result in "+
		"repeating the refresh on all services you are authorized for.\r\n"+
		"If you want to refresh only some of the services listed, close the panel and select services from "+
		"the list in the workplace for ''Refresh management directory''." },
	{ "CIMW0572 USR", "If you select Yes refresh will be repeated on all services you are authorized to refresh.\r\n"+
		"If you select No checks will be made if other services, you are not authorized to refresh require refresh." },
	{ "CIMW0572 SYS", "Depends on user action." },
	{ "CIMW0575 FRM", "0=service 1=included-services" },
	{ "CIMW0575 TXT", "This action will undo any change you have made to ''{0}''. This includes removing updates to: {1}.\r\nDo you wish to proceed ?" },
	{ "CIMW0575 XPL", "The system configuration has been updated for ''{0}''. ''Undo all updates'' reverses all updates and returns to the configuration before you performed the very first update for ''{0}''." },
	{ "CIMW0575 SYS", "If you choose Yes, the undo action will be started on the host.\nIf you choose No, the undo action will not be performed." },
	{ "CIMW0575 USR", "Click Yes to start the ''undo'' action.\nClick No to cancel starting the ''undo'' action." },
	{ "CIMW0576 TXT", "No sysplex has been added to the resource tree yet. Do you want to add a sysplex now?" },
	{ "CIMW0576 XPL", "Before you can work with services you need to add at least one sysplex. "+
	                  "A sysplex is required as a logical container even if there is no "+
	                  "actual sysplex, for example, for a single system." },
	{ "CIMW0576 SYS", "Depends on the user action." },
	{ "CIMW0576 USR", "Click Yes to start the Add a Sysplex Wizard.\nClick No to continue with other tasks." },
	{ "CIMW0577 TXT", "There is no sysplex in the resource tree. "+
		                  "A user with the authorization to manage sysplexes and systems has to add a sysplex before you can work with services." },
	{ "CIMW0577 XPL", "Before you can work with services at least one sysplex has to be added to "+
	                  "the resource tree. A sysplex is required as a logical container even if "+
	                  "there is no actual sysplex, for example, for a single system." },
	{ "CIMW0577 SYS", "None." },
	{ "CIMW0577 USR", "Ask a user with authorization to manage sysplexes and systems to add a sysplex." },
	{ "CIMW0578 TXT", "There is no z/OS product set in the resource tree. Do you want to add a product set now?" },
	{ "CIMW0578 XPL", "Before you can work with sysplexes and systems, at least one z/OS product set must be added." },
	{ "CIMW0578 SYS", "Depends on the user action." },
	{ "CIMW0578 USR", "Click Yes to start the Add a Product Set Wizard.\nClick No to continue with other tasks." },
	{ "CIMW0579 TXT", "There is no z/OS product set in the resource tree. "+
		              "A user with the authorization to manage product sets has to add a z/OS product set before you can work with sysplexes and systems." },
	{ "CIMW0579 XPL", "Before you can work with sysplexes and systems, at least one z/OS product set must be added." },
	{ "CIMW0579 SYS", "None." },
	{ "CIMW0579 USR", "Ask a user with authorization to manage product sets to add a z/OS product set." },
	{ "CIMW0580 FRM", "0=system" },
	{ "CIMW0580 TXT", "ATTENTION: In the current state it is not safe to delete system {0}, because the "+
			                  "system is the driving system of the sysplex.\nDo you really want to force the deletion of system {0}?" },
	{ "CIMW0580 XPL", "Deleting system {0} will lead to inconsistencies in the management directory or between the "+
		                  "management directory and the systems in the sysplex. The deletion can be forced, "+
		                  "but this is not recommended. Instead you should follow the instructions below "+
		                  "for a safe deletion of system {0}." },
	{ "CIMW0580 SYS", "If you choose Yes, the deletion of the system is forced. If you choose No, "+
		                  "the system is not deleted." },
	{ "CIMW0580 USR", "Click Yes to force deletion of the system. Click No to keep the system. "+
		                  "For a safe deletion of the system you can set another system as "+
		                  "driving system of the sysplex and then retry deleting this system." },
	{ "CIMW0581 FRM", "0=user" },
	{ "CIMW0581 TXT", "User {0} does not exist anymore" },
	{ "CIMW0581 XPL", "While trying to change the properties of msys for Setup user {0} it was "+
		              "detected that the user does not exist anymore. A possible reason is that "+
		              "the user profile has been deleted by another user." },
	{ "CIMW0581 SYS", "The dialog cannot be used and will be closed." },
	{ "CIMW0581 USR", "Create a new user." },
	{ "CIMW0582 FRM", "0=hostname 1=jesid" },
	{ "CIMW0582 TXT", "Job {1} has still not started on z/OS system {0}." },
	{ "CIMW0582 XPL", "This message is only a reminder that z/OS system {0} has not responded yet. "+
		                  "Possible reasons are:\n"+
		                  "1. The job may be waiting for processing in the corresponding JES queue, or\n"+
		                  "2. The job has been processed but the msys for Setup workplace did not receive "+
		                  "the corresponding notifications, or\n"+
		                  "3. The job has ended abnormally.\n"+
		                  "Possible reasons for an abnormal end are:\n"+
		                  "1. The job submission parameters for the system are not correct, or\n"+
		                  "2. The Java path specified for the system does not match the path " +
		                  "where you have installed Java on the host, or\n"+
		                  "3. The Java version installed on the system is not supported by msys for Setup, or\n" +
		                  "4. The Java version installed on the system is damaged." },
	{ "CIMW0582 SYS", "Processing is continued." },
	{ "CIMW0582 USR", "Check your JES output to find out if the job is still waiting for processing. "+
		                  "If this is OK, no action is required. Otherwise resolve the cause of the problem "+
		                  "and retry the task." },
	{ "CIMW0583 FRM", "0=task" },
	{ "CIMW0583 TXT", "It is not possible to close the Update center while it is refreshed" },
	{ "CIMW0583 XPL", "Task ''{0}'' is currently refreshing an Update center. The dialog cannot be closed during the refresh." },
	{ "CIMW0583 SYS", "The Update center is not closed." },
	{ "CIMW0583 USR", "Wait until Update center has been refreshed, then you can try to close it again." },
	{ "CIMW0584 FRM", "" },
	{ "CIMW0584 TXT", "Do you want to perform refresh only on the services that require refresh?" },
	{ "CIMW0584 XPL", "Some of the displayed services have been refreshed successfully before and show the status ''Refreshed''. "+
		                  "Other services listed require a refresh because they have not been refreshed before or "+
		                  "a previous refresh failed. You have the choice to only refresh the "+
		                  "services which require a refresh and not refresh the services with status ''Refreshed'' again." },
	{ "CIMW0584 USR", "If you select Yes refresh will be performed only on the services that require refresh.\r\n"+
		                  "If you select No refresh will be repeated on all services for which you are authorized.\r\n"+
		                  "If you select ''Cancel'' the refresh task is not started." },
	{ "CIMW0584 SYS", "None." },
	{ "CIMW0585 FRM", "0=sysplex" },
	{ "CIMW0585 TXT", "Sysplex ''{0}'' has been added to the resource tree. Before you proceed to customize "+
		                  "the sysplex, ensure that the values of the available policies are appropriate and, "+
		                  "where applicable, set them to the correct values for the sysplex." },
	{ "CIMW0585 XPL", "The tasks for setting up the sysplex use the current policy settings. "+
		                  "If you do not set the values, msys for Setup uses default settings that might not be "+
		                  "suitable for your sysplex." },
	{ "CIMW0585 SYS", "None." },
	{ "CIMW0585 USR", "To access the policies at the sysplex scope, first select the sysplex "+
		                  "object in the resource tree, then click ''Set policies...'' on the File menu." },
	{ "CIMW0587 FRM", "0=service 1=user" },
	{ "CIMW0587 TXT", "You cannot generate requests for ''{0}'' now because it is in use by another task by user ''{1}''." },
	{ "CIMW0587 XPL", "''{0}'' is used by another task, therefore request cannot be generated. "+
		                  "Note, that the task could have been initiated from another workplace." },
	{ "CIMW0587 SYS", "Request generation is not started." },
	{ "CIMW0587 USR", "Wait until user ''{1}'' has finished the task. Then try ''Update system configuration'' again." },
	{ "CIMW0588 FRM", "0=system-scope-service 1=sysplex-scope-service"},
	{ "CIMW0588 TXT", "Before you customize service ''{0}'', you first have to customize service ''{1}'' in the control panel of the sysplex." },
	{ "CIMW0588 XPL", "''{0}'' is the system specific part and ''{1}'' is the sysplex wide part of the same service. "+
				      "In order to customize the system specific part, the sysplex specific part must be completely customized." },
	{ "CIMW0588 SYS", "Customization is not started." },
	{ "CIMW0588 USR", "Customize service ''{1}'' in the control panel of the sysplex." },
	{ "CIMW0589 FRM", "0=prodset"},
	{ "CIMW0589 TXT", "It is not possible to log off while adding product sets to a system. " },
	{ "CIMW0589 XPL", "The action of adding product sets to a system must not be stopped before completion. Otherwise, "+
                      "the management directory would become inconsistent." },
	{ "CIMW0589 SYS", "Logoff is not performed." },
	{ "CIMW0589 USR", "Wait until the action is completed then retry to log off." },
	{ "CIMW0590 FRM", "0=prodset 1=systems"},
	{ "CIMW0590 TXT", "Product set {0} could not be added to one or more of the selected systems" },
	{ "CIMW0590 XPL", "It is not possible to add product set {0} to one or more of the selected systems, "+
					  "either because another product set with the same service(s) has already been added to these "+
	                  "systems or because the systems have been deleted.\n"+
					  "The following systems have not been processed:\n"+
	                  "{1}"},
	{ "CIMW0590 SYS", "The product set has not been added to the listed systems." },
	{ "CIMW0590 USR", "Check whether the desired associations between product set and systems have "+
		                  "been made and correct them if necessary." },
	{ "CIMW0591 FRM", "0=service to be refreshed 1=required service 2=system" },
	{ "CIMW0591 TYP", "INFORMATION" },
	{ "CIMW0591 TXT", "The customization of service ''{0}'' optionally uses an instance of service ''{1}'', but service ''{1}'' does not have an instance yet for system ''{2}''. Do you want to continue anyway?" },
	{ "CIMW0591 XPL", "The customization of service ''{0}'' uses refresh data from an instance of service ''{1}'' for some functions if the instance exists. No instance of service ''{1}'' has been created yet for system ''{2}''. The service instance is optional, but if the service instance is not created and refreshed, the functionality of the customization plug-in may be limited." },
	{ "CIMW0591 SYS", "If you choose Yes, the customization will continue.\nIf you choose No, the customization is not started." },
	{ "CIMW0591 USR", "Choose Yes to ignore this message and continue with the customization of service ''{0}''.\nIf you want to enable the customization plug-in to use service ''{1}'', choose No to cancel the customization of service ''{0}''. Then create an instance of service ''{1}'' and perform ''Refresh management directory'' on this service instance. Then start the customization of service ''{0}'' again." },
	{ "CIMW0592 FRM", "0=service to be customized 1=required service 2=product set 3=system" },
	{ "CIMW0592 TYP", "INFORMATION" },
	{ "CIMW0592 TXT", "The customization of service ''{0}'' optionally uses service ''{1}'', but product set ''{2}'' which contains service ''{1}'' has not been added to system ''{3}'' yet. Do you want to continue anyway?" },
	{ "CIMW0592 XPL", "The customization of service ''{0}'' uses refresh data from service ''{1}'' for some functions. Product set ''{2}'' contains service ''{1}'' but has not been added to system ''{3}'' yet. Service ''{1}'' is optional for the customization of service ''{0}'', but if product set ''{2}'' is not added to system ''{3}'', service ''{1}'' will also not be available and the functionality of the customization plug-in may be limited." },
	{ "CIMW0592 SYS", "If you choose Yes, the customization will continue.\nIf you choose No, the customization is not started." },
	{ "CIMW0592 USR", "Choose Yes to ignore this message and continue with the customization of service ''{0}''.\nIf you want to enable the customization plug-in to use service ''{1}'', choose No to cancel the customization of service ''{0}''. Then add product set ''{2}'' to system ''{3}'' and perform ''Refresh management directory'' on service ''{1}''. Then start the customization of service ''{0}'' again." },
	{ "CIMW0593 FRM", "0=service to be customized 1=required service 2=product set 3=system" },
	{ "CIMW0593 TYP", "INFORMATION" },
	{ "CIMW0593 TXT", "The customization of service ''{0}'' optionally uses an instance of service ''{1}'', but product set ''{2}'' which contains service ''{1}'' has not been added to system ''{3}'' yet. Do you want to continue anyway?" },
	{ "CIMW0593 XPL", "The customization of service ''{0}'' uses refresh data from an instance of service ''{1}'' for some functions. Product set ''{2}'' contains service ''{1}'' but has not been added to system ''{3}'' yet. Service ''{1}'' is optional for the customization of service ''{0}'', but if product set ''{2}'' is not added to system ''{3}'', service ''{1}'' will also not be available and the functionality of the customization plug-in may be limited." },
	{ "CIMW0593 SYS", "If you choose Yes, the customization will continue.\nIf you choose No, the customization is not started." },
	{ "CIMW0593 USR", "Choose Yes to ignore this message and continue with the customization of service ''{0}''.\nIf you want to enable the customization plug-in to use an instance of service ''{1}'', choose No to cancel the customization of service ''{0}''. Then add product set ''{2}'' to system ''{3}'' and create an instance of service ''{1}''. Then perform ''Refresh management directory'' on the new service instance. Then start the customization of service ''{0}'' again." },
	{ "CIMW0594 FRM", "0=service to be customized 1=required service 2=system" },
	{ "CIMW0594 TYP", "INFORMATION" },
	{ "CIMW0594 TXT", "The customization of service ''{0}'' optionally uses service ''{1}'', but this service does not exist in any product set yet. Do you want to continue anyway?" },
	{ "CIMW0594 XPL", "The customization of service ''{0}'' uses refresh data from service ''{1}'' for some functions, but there is no product set which contains this service so far. Service ''{1}'' is optional for the customization of service ''{0}'', but without a product set containing this service the functionality of the customization plug-in may be limited." },
	{ "CIMW0594 SYS", "If you choose Yes, the customization will continue.\nIf you choose No, the customization is not started." },
	{ "CIMW0594 USR", "Choose Yes to ignore this message and continue with the customization of service ''{0}''.\nIf you want to enable the customization plug-in to use service ''{1}'', choose No to cancel the customization of service ''{0}''. Then add a new product set which contains the required service and add this product set to system ''{2}''. If you are not authorized to manage product sets, ask your product set administrator to do this for you. If service ''{1}'' is a service which can have multiple instances, you can now create the first instance of the service. Then perform ''Refresh management directory'' on service ''{1}''. Then start the customization of service ''{0}'' again." },
	{ "CIMW0595 FRM", "0=user 1=service 2=other-services" },
	{ "CIMW0595 TXT", "User ''{0}'' is not authorized to commit updates pending from other services:{2}." },
	{ "CIMW0595 XPL", "Updates from {1} have been made in resources, where updates have also been made for other services. "+
					  "Committing updates for {1} causes updates for the other services also to be committed."+
                      "But user {0} is not allowed to commit updates for the other services." },
	{ "CIMW0595 SYS", "Commit is not started." },
	{ "CIMW0595 USR", "Find a user who is allowed to commit updates for {1} and the other services." },
	{ "CIMW0596 FRM", "0=user 1=service 2=other-services" },
	{ "CIMW0596 TXT", "Committing updates for ''{1}'' requires that updates initiated by other services get committed as well, "+
	                  "because the same resources are modified when committing those updates. The other services are:{2}\r\n"+
	                  "Do you want to commit updates including changes from the other services ?" },
	{ "CIMW0596 XPL", "Updates from ''{1}'' have been made in resources, where changes have also been made for "+
                      "other services. These changes may be updates or undone updates. "+
                      "Committing updates for ''{1}'' causes changes for the other services also to be committed. "+
                      "You cannot commit changes from ''{1}'' without the others." },
	{ "CIMW0596 SYS", "If you select Yes changes will be committed to service ''{1}'' and the other services.\r\n"+
	                  "If you select No commit is not started." },
	{ "CIMW0596 USR", "Click Yes to commit changes from all services. Click No to cancel commit." },
	{ "CIMW0597 FRM", "0=user 1=service 2=other-services" },
	{ "CIMW0597 TXT", "Committing updates from ''{1}'' and from other services was canceled." },
	{ "CIMW0597 XPL", "User {0} denied to commit updates from {1} and services:{2}" },
	{ "CIMW0597 SYS", "Commit is not started." },
	{ "CIMW0597 USR", "None." },
	{ "CIMW0598 TYP", "ERROR" },
	{ "CIMW0598 FRM", "0=exception-message" },
	{ "CIMW0598 TXT", "Naming exception received when trying to access LDAP" },
	{ "CIMW0598 XPL", "The task cannot continue because data from LDAP could not be retrieved. "+
	 "The message of the Naming exception was : ''{0}'' ." },
	{ "CIMW0598 SYS", "The current task ends." },
	{ "CIMW0598 USR", "Verify the LDAP server is up and running. " },
	{
		"CIMW0599 FRM",
		"0=services"
	},
	{
		"CIMW0599 TYP",
		"WARNING"
	},
	{
		"CIMW0599 TXT",
		"The ''Prepare updates'' task will result in committing changes for:\r\n"+
		"{0}\r\nDo you want to proceed and commit changes?"
	},
	{
		"CIMW0599 XPL",
		"In the version of msys for Setup that you are using, the listed services commit their "+
		"configuration updates during the ''Prepare updates'' task."
	},
	{
		"CIMW0599 SYS",
		"Depends on user action."
	},
	{
		"CIMW0599 USR",
		"Click Yes to proceed which also commits changes.\r\n"+
		"Click No to cancel ''Prepare updates''. If you want to simulate the step click ''Simulate'' in the Update center."
	},
	{
		"CIMW0600 FRM",
		"0=services"
	},
	{
		"CIMW0600 TYP",
		"WARNING"
	},
	{
		"CIMW0600 TXT",
		"The ''Undo updates'' task will result in committing changes for:\r\n"+
		"{0}\r\nDo you want to proceed and commit changes?"
	},
	{
		"CIMW0600 XPL",
		"In this version the services listed already commit their changes as a result of the ''Undo updates'' task."
	},
	{
		"CIMW0600 SYS",
		"Depends on user action"
	},
	{
		"CIMW0600 USR",
		"Click Yes to proceed which also commits changes.\r\n"+
		"Click No to cancel ''Undo updates''. If you want to simulate the step click ''Simulate'' in the Undo update center."
	},
	{
		"CIMW0601 FRM",
            "0=service"
	},
	{
            "CIMW0601 TXT",
            "The customization for ''{0}'' has changed and requests need to be generated, "+
            "before preparing updates of the system configuration.\r\n"+
            "Do you want to proceed ?"
	},
	{
            "CIMW0601 XPL",
            "''{0}'' has been recustomized. Preparing new updates is the only possible update task."
	},
	{
            "CIMW0601 USR",
            "If you select Yes requests are generated, the Update center is shown, and you can proceed with ''Prepare updates''.\r\n"+
            "If you select No preparing updates is canceled."
	},
	{
            "CIMW0601 SYS",
            "Depends on user action."
	},
	{
		"CIMW0603 FRM",
		"0=service"
	},
	{
		"CIMW0603 TYP",
		"INFORMATION"
	},
	{
		"CIMW0603 TXT",
		"No update task is possible for ''{0}''.\r\n" +
               "Do you want to view reports ?"
	},
	{
		"CIMW0603 XPL",
             	"Update is completed for ''{0}'', but you can view reports in the Update center."
	},
	{
		"CIMW0603 SYS",
		"The ''View reports'' page of the Update center will be shown."
	},
	{
		"CIMW0603 USR",
            	"Select Yes to view reports.\r\n"+
             	"Once reports are downloaded in the Update center, you can view a selected report."
	},
	{
		"CIMW0604 FRM",
		"IGNORE"
	},
	{
		"CIMW0604 TYP",
		"INFORMATION"
	},
	{
		"CIMW0604 TXT",
		"The msys for Setup management directory has been successfully migrated. The old directory data has been kept as a backup and can still be accessed with the previous release of msys for Setup. You are advised to keep this backup until it has been confirmed that the migrated management directory works fine. As soon as this has been confirmed, you should remove the old data to avoid that someone accidentally accesses it using the previous release of msys for Setup. \nDo you want to keep the old copy of the management directory?"
	},
	{
		"CIMW0604 XPL",
		""
	},
	{
		"CIMW0604 SYS",
		""
	},
	{
		"CIMW0604 USR",
		""
	},
	{
		"CIMW0605 FRM",
		"IGNORE"
	},
	{
		"CIMW0605 TYP",
		"INFORMATION"
	},
	{
		"CIMW0605 TXT",
		"The msys for Setup management directory is not completely migrated to the latest level. Contact the LDAP administrator or try again later."
	},
	{
		"CIMW0605 XPL",
		""
	},
	{
		"CIMW0605 SYS",
		""
	},
	{
		"CIMW0605 USR",
		""
	},
	{
		"CIMW0606 FRM",
		"IGNORE"
	},
	{
		"CIMW0606 TYP",
		"INFORMATION"
	},
	{
		"CIMW0606 TXT",
		"User {0} is currently performing the migration of the msys for Setup management directory to the latest level. You cannot log in until the migration has finished."
	},
	{
		"CIMW0606 XPL",
		""
	},
	{
		"CIMW0606 SYS",
		""
	},
	{
		"CIMW0606 USR",
		""
	},
	{
		"CIMW0607 FRM",
		"IGNORE"
	},
	{
		"CIMW0607 TYP",
		"INFORMATION"
	},
	{
		"CIMW0607 TXT",
		"The level of the msys for Setup Workplace you are using requires a migration of the msys for Setup management directory. The migration can be canceled at any time. Do you want to migrate your msys for Setup data now?"
	},
	{
		"CIMW0607 XPL",
		""
	},
	{
		"CIMW0607 SYS",
		""
	},
	{
		"CIMW0607 USR",
		""
	},
	{
		"CIMW0608 FRM",
		"IGNORE"
	},
	{
		"CIMW0608 TYP",
		"INFORMATION"
	},
	{
		"CIMW0608 TXT",
		"The msys for Setup management directory is not ready for migration. Following problem has been found: {0} Please modify your msys for Setup data to meet the migration requirements documented in the msys for Setup User''s Guide."
	},
	{
		"CIMW0608 XPL",
		""
	},
	{
		"CIMW0608 SYS",
		""
	},
	{
		"CIMW0608 USR",
		""
	},
	{
		"CIMW0609 FRM",
		"0=system"
	},
	{
		"CIMW0609 TXT",
		"You currently have another refresh dialog open for services in system {0} or the corresponding refresh job is running in the background. One user can only start one refresh job per system. Therefore the existing refresh dialog will be brought to the foreground."
	},
	{
		"CIMW0609 XPL",
		"One refresh job can comprise a set of services contained in a system. To avoid confusion for the user msys for Setup prevents one user to start more than one refresh job per system at a time. If the refresh dialog is already open or the corresponding refresh job is running in the background, this dialog will be brought to the foreground and no new refresh dialog will be opened. You can still refresh more than one services at a time by selecting all requested services for one refresh job."
	},
	{
		"CIMW0609 USR",
		"If the existing refresh job is currently running, wait for the completion of the job and close the refresh dialog afterwards. If the refresh job has already ended or not yet started, you can close the refresh dialog immediately. When the refresh dialog has been closed and the corresponding refresh job is not running anymore, you can start a new refresh for one or more desired services."
	},
	{
		"CIMW0609 SYS",
		"The existing refresh dialog will be brought to the foreground."
	},
	{
		"CIMW0610 FRM",
		"IGNORE"
	},
	{
		"CIMW0610 TYP",
		"INFORMATION"
	},
	{
		"CIMW0610 TXT",
		"The level of msys for Setup workplace you are using requires a migration of the msys for Setup management directory. Only a user with LDAP administrator authority can do this."
	},
	{
		"CIMW0610 XPL",
		""
	},
	{
		"CIMW0610 SYS",
		""
	},
	{
		"CIMW0610 USR",
		""
	},
	{ "CIMW0611 FRM", "" },
	{ "CIMW0611 TXT", "It is not possible to log off while a sysplex gets added" },
	{ "CIMW0611 XPL", "Adding a sysplex must not be stopped before completion. Otherwise, the management directory would become inconsistent." },
	{ "CIMW0611 SYS", "Logoff is not performed." },
	{ "CIMW0611 USR", "Wait until adding the sysplex is completed then retry to log off." },
	{
		"CIMW0612 FRM",
        "1=service 2=other-service"
	},
	{
		"CIMW0612 TXT",
		"''Prepare updates'' for ''{2}'' must be performed before ''{1}'' can be committed."
	},
	{
            "CIMW0612 XPL",
            "Updates from ''{1}'' have been made in resources, where updates have also been made for other services. "+
        	"Committing updates for ''{1}'' causes updates for ''{2}'' also to be committed."+
            "But ''{2}'' was recustomized and new request have been generated that must be prepared in "+
            "order to commit the latest updates for ''{2}''."
    },
	{
		"CIMW0612 SYS",
             	"Commit is not started."
	},
	{
		"CIMW0612 USR",
		"Run ''Prepare updates'' on ''{2}'' and then try to commit ''{1}''."
	},
	{
		"CIMW0613 FRM",
		"0=product set"
	},
	{
		"CIMW0613 TXT",
		"Product set {0} is added to one or more systems. Remove this product set from the systems first."
	},
	{
		"CIMW0613 XPL",
		"It is not possible to delete a product set which is currently used by one or more systems. Undo all updates for this product set and remove the product set from all systems. Afterwards, you can delete the product set."
	},
	{
		"CIMW0613 SYS",
		"msys for Setup does not delete the product set."
	},
	{
		"CIMW0613 USR",
		"Remove the product set from all systems and delete the product set from msys for Setup. The Product sets folder shows to which systems and system profiles the product set is added. "
	},
	{
		"CIMW0614 FRM",
		""
	},
	{
		"CIMW0614 TXT",
		"You have successfully updated the LDAP schema. An msys for Setup user can now log on."
	},
	{
		"CIMW0614 XPL",
		"You have updated the LDAP schema successfully. Since you do not have a valid msys for Setup user profile you cannot log on to msys for Setup."
	},
	{
		"CIMW0614 SYS",
		"The msys for Setup workplace will return to the logon dialog."
	},
	{
		"CIMW0614 USR",
		"Use a valid msys for Setup user name to log on again."
	},
	{
		"CIMW0615 FRM",
		"0=system"
	},
	{
		"CIMW0615 TXT",
		"Error occurred while adding a product set to a system"
	},
	{
		"CIMW0615 XPL",
		"An error occurred while adding a product sets to a system. The ''Reason'' button shows more information about what caused the problem."
	},
	{
		"CIMW0615 SYS",
		"The product set is not added to the system."
	},
	{
		"CIMW0615 USR",
		"Click the ''Reason'' button to get detailed information on what caused the problem. Then retry to add the product set to the system."
	},
	{
		"CIMW0616 FRM",
		"0=system 1=product set 2=sysplex"
	},
	{
		"CIMW0616 TXT",
		"If you add product set ''{1}'' to system {0}, system {0} becomes the sysplex driving system of sysplex {2}. Do you want to continue?"
	},
	{
		"CIMW0616 XPL",
		"Product set ''{1}'' contains services with sysplex-wide scope. In order to work with these services, you need to specify one system of sysplex {2} as the sysplex driving system. All sysplex-wide actions will be performed on this system. You cannot add product set ''{1}'' to system {0} without making system {0} the sysplex driving system."
	},
	{
		"CIMW0616 SYS",
		"Depends on user action"
	},
	{
		"CIMW0616 USR",
		"Click OK to add the product sets and make system {0} the sysplex driving system. Click ''Cancel'' to cancel the task without adding the product sets to system {0}."
	},
	{
		"CIMW0617 FRM",
		"0=function 1=task"
	},
	{
		"CIMW0617 TYP",
		"INFORMATION"
	},
	{
		"CIMW0617 TXT",
		"''{1}'' cannot be used while ''{0}'' is in progress"
	},
	{
		"CIMW0617 XPL",
		"Currently a task is active with {0}. Therefore, {1} cannot be used."
	},
	{
		"CIMW0617 SYS",
		"{1} is not shown."
	},
	{
		"CIMW0617 USR",
		"Wait for {0} to complete. Then try to use {1}."
	},
	{
		"CIMW0618 FRM",
		"IGNORE"
	},
	{
		"CIMW0618 TXT",
		"You have successfully migrated the management directory. You can now log on using user ID ''{0}''."
	},
	{
		"CIMW0618 XPL",
		""
	},
	{
		"CIMW0618 SYS",
		""
	},
	{
		"CIMW0618 USR",
		""
	},
	{
		"CIMW0619 FRM",
            "1=service 2=other-services"
	},
	{
            "CIMW0619 TXT",
            "Committing undone updates for {1} causes changes from other services to be committed:"+
                "{2}\r\nDo you want to commit undone updates including changes from the other services ?"
        },
	{
            "CIMW0619 XPL",
            "Undone updates from {1} have been made in resources, where changes have also been made for "+
               "other services. These changes may be updates or undone updates. "+
               "Committing undo updates for {1} causes changes for the other services also to be committed. "+
               "You cannot commit changes from {1} without the others."
                },
	{
            "CIMW0619 SYS",
            "If you select Yes changes will be committed to service {1} and the other services.\r\n"+
            "If you select No commit is not started."
    },
	{
		"CIMW0619 USR",
		"Click Yes to commit changes from all services. Click No to cancel commit."
	},
	{
		"CIMW0620 FRM",
		"0=product set"
	},
	{
		"CIMW0620 TXT",
		"Product set {0} has been deleted. You cannot add it to a system. "
	},
	{
		"CIMW0620 XPL",
		"You tried to add a product set to a system but the product set "+
		"has been deleted by another user."
	},
	{
		"CIMW0620 SYS",
		"Add to system is not started."
	},
	{
		"CIMW0620 USR",
		"Run this task again to add another product set."
	},
    {
		"CIMW0621 FRM",
		"0=service"
	},
	{
		"CIMW0621 TXT",
		"Customization of ''{0}'' is currently not possible because an update task is in progress."
	},
            {
		"CIMW0621 XPL",
		"You are trying to customize ''{0}'' while the customization data is in use for preparing update."+
		"This is not possible because inconsistent data could result."
	},
	{
		"CIMW0621 SYS",
		"The customization dialog is not shown."
	},
	{
		"CIMW0621 USR",
		"Wait until the prepare update task has completed. Then try customization again."
	},
	{
		"CIMW0622 FRM",
            "0=user 1=service 2=other-service"
	},
	{
            "CIMW0622 TXT",
            "The update task must be completed on ''{2}'' before ''{1}'' can be committed."
     },
	{
            "CIMW0622 XPL",
            "Updates from ''{1}'' have been made in resources, where updates have also been made for "+
            "other services. Committing updates for ''{1}'' causes updates for ''{2}'' also to be committed."+
            "But the current update task (prepare updates or undo all updates) on ''{2}'' must be "+
            "completed first before changes for both can be committed."
    },
	{
		"CIMW0622 SYS",
             	"Commit is not started."
	},
            {
		"CIMW0622 USR",
		"Complete Prepare updates or Undo all updates on ''{2}'', which ever is applicable, then try to commit ''{1}''."
	},
        {
              "CIMW0623 FRM",
              "0=service"
      },
      {
              "CIMW0623 TYP",
              "INFORMATION"
      },
      {
              "CIMW0623 TXT",
              "You cannot use the ''Update center'' for ''{0}'' while the ''Undo update center'' is open."
      },
      {
              "CIMW0623 XPL",
              "You are trying to use the ''Update center'' for ''{0}'', while the ''Undo update center'' is open."+
              "You must close the ''Undo update center'' before you can open the ''Update center''."
      },
      {
              "CIMW0623 SYS",
              "The ''Update center'' is not opened."
      },
      {
              "CIMW0623 USR",
              "Close the ''Undo update center'' for ''{0}''. Then open the ''Update center''."
      },
      {
              "CIMW0624 FRM",
              "0=service"
      },
      {
              "CIMW0624 TYP",
              "INFORMATION"
      },
      {
              "CIMW0624 TXT",
              "You cannot use the ''Undo update center'' for ''{0}'' while the ''Update center'' is open."
      },
      {
              "CIMW0624 XPL",
              "You are trying to use the ''Undo update center'' for ''{0}'', while the ''Update center'' is open."+
              "You must close the ''Update center'' before you can open the ''Undo update center''."
      },
      {
              "CIMW0624 SYS",
              "The ''Undo update center'' is not opened."
      },
      {
              "CIMW0624 USR",
              "Close the ''Update center'' for ''{0}''. Then open the ''Undo update center''."
      },
      {
              "CIMW0625 FRM",
              "0=service"
      },
      {
              "CIMW0625 TYP",
              "INFORMATION"
      },
      {
              "CIMW0625 TXT",
              "You cannot use the ''Undo update center'' for ''{0}'' while a Back up or Restore panel is open."
      },
      {
              "CIMW0625 XPL",
              "You are trying to use the ''Undo update center'' for ''{0}'', while a Backup or Restore panel is open."+
              "You must close the Backup or Restore panel before you can open the ''Undo update center''."
      },
      {
              "CIMW0625 SYS",
              "The ''Undo update center'' is not opened."
      },
      {
              "CIMW0625 USR",
              "Close the Backup or Restore panel for ''{0}''. Then open the ''Undo update center''."
      },
      {
              "CIMW0626 FRM",
              "0=service"
      },
      {
              "CIMW0626 TYP",
              "INFORMATION"
      },
      {
              "CIMW0626 TXT",
              "You cannot use the ''Update center'' for ''{0}'' while a Back up or Restore panel is open."
      },
      {
              "CIMW0626 XPL",
              "You are trying to use the ''Update center'' for ''{0}'', while a Backup or Restore panel is open."+
              "You must close the Backup or Restore panel before you can open the ''Update center''."
      },
      {
              "CIMW0626 SYS",
              "The ''Update center'' is not opened."
      },
      {
              "CIMW0626 USR",
              "Close the Backup or Restore panel for ''{0}''. Then open the ''Update center''."
      },
      {
              "CIMW0627 FRM",
              "0=service"
      },
      {
              "CIMW0627 TYP",
              "INFORMATION"
      },
      {
              "CIMW0627 TXT",
              "You cannot use the ''Back up'' panel for ''{0}'' while the ''Restore'' panel is open."
      },
      {
              "CIMW0627 XPL",
              "You are trying to use the ''Back up'' panel for ''{0}'', while the ''Restore'' panel is open."+
              "You must close the ''Restore'' panel before you can open the ''Back up'' panel."
      },
      {
              "CIMW0627 SYS",
              "The ''Back up'' panel is not opened."
      },
      {
              "CIMW0627 USR",
              "Close the ''Restore'' panel for ''{0}''. Then open the ''Back up'' panel."
      },
      {
              "CIMW0628 FRM",
              "0=service"
      },
      {
              "CIMW0628 TYP",
              "INFORMATION"
      },
      {
              "CIMW0628 TXT",
              "You cannot use the ''Restore'' panel for ''{0}'' while the ''Back up'' panel is open."
      },
      {
              "CIMW0628 XPL",
              "You are trying to use the ''Restore'' panel for ''{0}'', while the ''Back up'' panel is open."+
              "You must close the ''Back up'' panel before you can open the ''Restore'' panel."
      },
      {
              "CIMW0628 SYS",
              "The ''Restore'' panel is not opened."
      },
      {
              "CIMW0628 USR",
              "Close the ''Back up'' panel for ''{0}''. Then open the ''Restore'' panel."
      },
      {
              "CIMW0629 FRM",
              "0=service"
      },
      {
              "CIMW0629 TYP",
              "INFORMATION"
      },
      {
              "CIMW0629 TXT",
              "You cannot use the ''Restore'' panel for ''{0}'' while an Update center is open."
      },
      {
              "CIMW0629 XPL",
              "You are trying to use the ''Restore'' panel for ''{0}'', while an Update center is open."+
              "You must close the Update center or Undo update center before you can open the ''Restore'' panel."
      },
      {
              "CIMW0629 SYS",
              "The ''Restore'' panel is not opened."
      },
      {
              "CIMW0629 USR",
              "Close the Update center or Undo update center for ''{0}''. Then open the ''Restore'' panel."
      },
      {
              "CIMW0630 FRM",
              "0=service"
      },
      {
              "CIMW0630 TYP",
              "INFORMATION"
      },
      {
              "CIMW0630 TXT",
              "You cannot use the ''Back up'' panel for ''{0}'' while an Update center is open."
      },
      {
              "CIMW0630 XPL",
              "You are trying to use the ''Back up'' panel for ''{0}'', while an Update center is open."+
              "You must close the Update center or Undo update center before you can open the ''Back up'' panel."
      },
      {
              "CIMW0630 SYS",
              "The ''Back up'' panel is not opened."
      },
      {
              "CIMW0630 USR",
              "Close the Update center or Undo update center for ''{0}''. Then open the ''Back up'' panel."
      },
	{
		"CIMW0631 FRM",
            "0=service"
	},
	{
		"CIMW0631 TYP",
            "WARNING"
	},
            {
		"CIMW0631 TXT",
		"Update requests for ''{0}'' will be generated without preceding customization. "+
		"Do you want to proceed ?"
	},
	{
            "CIMW0631 XPL",
            "Customization has not been performed, after all updates of ''{0}'' are undone and committed. "+
            "Update requests will be generated from the old customization data.\r\n"+
            "Note, that after all updates are undone and committed the data may not be sychronized. "+
            "This may result in erroneous update requests. Therefore, you are strongly advised to "+
            "perform a customization before prepare update to save the customization data again."
    },
	{
            "CIMW0631 USR",
            "If you select Yes requests are generated, the Update center is shown, and you can proceed with ''Prepare updates''.\r\n"+
            "If you select No preparing updates is canceled and you can re-customize ''{0}''."
    },
	{
		"CIMW0631 SYS",
		"Depends on user action."
	},
	{
		"CIMW0632 FRM",
		"0=sysplex 1=service"
	},
	{
        "CIMW0632 TXT",
        "You have committed sysplex-wide changes for the configuration. Before you IPL a system of sysplex ''{0}'', "+
        "you must first customize that system through service ''{1}'' and commit the resulting system configuration changes."
	},
	{
        "CIMW0632 XPL",
        "A sysplex configuration includes sysplex-wide settings and settings on the member systems. You have already "+
        "committed sysplex-wide values for the configuration. IPLing a member system without customizing the sysplex "+
        "at system level and committing the resulting system configuration changes might lead to inconsistencies in "+
        "the sysplex configuration."
    },
	{
		"CIMW0632 SYS",
		"None."
	},
	{
		"CIMW0632 USR",
		"For each system of sysplex ''{0}'' be sure to customize service ''{1}'' and commit the resulting system "+
		"configuration changes before you attempt to IPL it. In case you encounter problems during IPL, consider "+
		"using the backup LOAD member that msys for Setup has created in SYS1.PARMLIB or SYSn.IPLPARM."
	},
	{
		"CIMW0633 FRM",
		"IGNORE"
	},
	{
		"CIMW0633 TYP",
		"INFORMATION"
	},
	{
		"CIMW0633 TXT",
		"The msys for Setup management directory has been successfully migrated. The old directory data has been kept as a backup and can still be accessed with the previous release of msys for Setup. To avoid inconsistencies in your host configuration as well as management directory data, you should use only the migrated version. As soon as you have confirmed that you can work with the migrated version, the LDAP administrator should logon to remove the old data."
	},
	{
		"CIMW0633 XPL",
		""
	},
	{
		"CIMW0633 SYS",
		""
	},
	{
		"CIMW0633 USR",
		""
	},
    {
		"CIMW0634 FRM",
            "0=list of service conflicts"
	},
	{
		"CIMW0634 TXT",
		"The 'Remove from system' task would result in the deletion of one or more services. "+
		"At least one of these services is in a state where the deletion could lead to inconsistencies in "+
		"the management directory. Do you want to force the 'Remove from system' task?"
	},
            {
		"CIMW0634 XPL",
		"The following services are in a state where the deletion could lead to inconsistencies:\n{0}"
	},
	{
		"CIMW0634 SYS",
             	"If you click Yes, the 'Remove from system' task is performed and the listed services are deleted by force. "+
			  "If you click No, the task is canceled."
	},
	{
		"CIMW0634 USR",
		"Click No to cancel the 'Remove from system' task. To 'Remove from system' task without risking "+
		"inconsistencies perform 'Undo all updates' for all listed services.Then rerun the 'Remove from system' task. "+
		"After that re-customize all services that had update requests against services in the removed product set or product sets.\n"+
		"Click Yes to perform the 'Remove from system' task regardless of the current state of the contained services. "+
		"Only do this if you are sure that your current system configuration is in a consistent state."
	},
	{
		"CIMW0635 FRM",
            "0=service"
	},
	{
		"CIMW0635 TXT",
		"Generating requests for ''{0}'' is currently not possible because a customization is in progress or requests are "+
		"generated for ''{0}'' with another system."
	},
    {
		"CIMW0635 XPL",
            "You are trying to generate requests for ''{0}'' while a customization dialog is open, or requests are generated "+
            "for the same service on a different system. This is not possible because inconsistent data could result."
	},
	{
		"CIMW0635 SYS",
      	"The ''Prepare updates'' task will not be started."
	},
	{
		"CIMW0635 USR",
		"If a customization dialog ''{0}'' is open finish the customization. If requests are being generated with another "+
		"system, wait until the prepare update task has completed. Then try to run ''Prepare updates'' on ''{0}'' again."
	},
	{
		"CIMW0636 FRM",
		"0=list of product sets"
	},
	{
		"CIMW0636 TXT",
		"There are incomplete product sets. You must upgrade these product sets."
	},
	{
		"CIMW0636 XPL",
		"The following product sets are incomplete: \n{0}\n\nA product set becomes incomplete after an upgrade job for the product set has failed or after an LDAP migration has been performed."+
		"You cannot work with a system to which an incomplete product set has been added."
	},
	{
		"CIMW0636 SYS",
		"msys for Setup does not show any services for a system to which one or more incomplete product sets have been added."
	},
	{
		"CIMW0636 USR",
		"Perform upgrade for each of the listed product sets."
	},
	{
		"CIMW0637 FRM",
		"0=product set 1,1=product set 2"
	},
	{
		"CIMW0637 TXT",
		"Some SMP/E information of product set {0} is identical with that of product set {1}."
	},
	{
		"CIMW0637 XPL",
		"The global CSI data set name and one or more zone names of the new product set {0} are identical to those of product set {1} that has been created from a different system. You might have added the same set of products to the resource tree twice. Working with two copies of the same product set can lead to inconsistencies in the management directory."
	},
	{
		"CIMW0637 SYS",
		"msys for Setup keeps both product sets."
	},
	{
		"CIMW0637 USR",
		"Ensure that you have not added an already existing product to the resource tree. Delete the new product set if necessary. If SMP/E information for product set {0} has changed and you want to make msys for Setup aware of the changes, do not add the product set to the resource tree again, but perform upgrade against the existing product set."
	},
	{
		"CIMW0638 FRM",
		"0=product set"
	},
	{
		"CIMW0638 TXT",
		"The XML data set name of product set {0} is identical with that of product set {1}."
	},
	{
		"CIMW0638 XPL",
		"The XML data set name of the new product set {0} is the same as that of product set {1} that has been created from a different system. You might have added the same product set to the resource tree twice. Working with two copies of the same product set can lead to inconsistencies in the management directory."
	},
	{
		"CIMW0638 SYS",
		"msys for Setup keeps both product sets."
	},
	{
		"CIMW0638 USR",
		"Ensure that you have not added an already existing product to the resource tree. Delete the new product set if necessary. If the product set description for product set {0} has changed and you want to make msys for Setup aware of the changes, do not add the product set to the resource tree again, but perform upgrade against the existing product set."
	},
	{
		"CIMW0639 FRM",
		"0=product sets"
	},
	{
		"CIMW0639 TXT",
		"Product set {0} is incomplete. You must upgrade this product set."
	},
	{
		"CIMW0639 XPL",
		"A product becomes incomplete after an upgrade job has failed or after performing LDAP migration."+
		"You cannot work with a system to which an incomplete product set has been added."
	},
	{
		"CIMW0639 SYS",
		"msys for Setup does not show any services for a system to which product set {0} has been added until upgrade has been performed for the product set."
	},
	{
		"CIMW0639 USR",
		"Perform upgrade for product set {0}. If you are not authorized to manage product sets, ask your product set administrator to do this for you."
	},
	{
		"CIMW0640 FRM",
		"0=product set"
	},
	{
		"CIMW0640 TXT",
		"Upgrade for product set {0} could not be completed. Do you want to retry post upgrade actions?"
	},
	{
		"CIMW0640 XPL",
		"The upgrade job has finished successfully but it was not possible to complete the post upgrade actions."
	},
	{
		"CIMW0640 SYS",
		"If you choose Yes, the workplace will retry the post upgrade actions. No will cancel the upgrade task. The product set will be marked incomplete."
	},
	{
		"CIMW0640 USR",
		"Choose Yes to retry the post upgrade actions, or No to cancel upgrade."
	},
	{
		"CIMW0641 FRM",
		"0=product set"
	},
	{
		"CIMW0641 TXT",
		"Upgrade for product set {0} failed. Do you want to retry post upgrade actions?"
	},
	{
		"CIMW0641 XPL",
		"The upgrade job has finished successfully but it was not possible to complete the post upgrade actions. Press the ''Reason'' button to get more detailed information."
	},
	{
		"CIMW0641 SYS",
		"If you choose Yes, the workplace will retry the post upgrade actions. No will cancel the upgrade task. The product set will be marked incomplete."
	},
	{
		"CIMW0641 USR",
		"Choose Yes to retry the post upgrade actions, or No to cancel upgrade."
	},
	{
		"CIMW0642 FRM",
            "1=service 2=other-service"
	},
	{
            "CIMW0642 TXT",
            "''Undo all updates'' for ''{2}'' must be performed before ''{1}'' can be committed."
    },
	{
            "CIMW0642 XPL",
            "Updates from ''{1}'' have been made in resources, where updates have also been made for "+
            "other services. Committing updates for ''{1}'' causes undone updates for ''{2}'' also to be committed."+
            "But not all requests from ''{2}'' have been undone yet. All requests must be undone in order to commit the changes for ''{2}''."
    },
	{
		"CIMW0642 SYS",
             	"Commit is not started."
	},
	{
		"CIMW0642 USR",
		"Run ''Undo all updates'' on ''{2}'' and then try to commit ''{1}''."
	},
        {
            "CIMW0643 FRM",
            "0=service"
        },
        {
            "CIMW0643 TXT",
            "It is not possible to open the request browser while the service is getting customized."
        },
        {
            "CIMW0643 XPL",
            "The customization dialogs of service ''{0}'' are currently open. While customization is in progress, "+
            "it is not possible to browse requests from customization."
        },
        {
            "CIMW0643 SYS",
            "None."
        },
        {
            "CIMW0643 USR",
            "Finish the customization of the service. Then retry to browse requests from customization."
        },
	{
		"CIMW0644 FRM",
            "0=warnings"
	},
        {
		"CIMW0644 TXT",
		"Warnings have occurred when generating a product definition XML file."
	},
        {
		"CIMW0644 XPL",
		"The job that generated the XML file which has been used as input for the upgrade reported the following warnings:\n{0}"
	},
        {
		"CIMW0644 SYS",
		"The upgrade of the product set has continued successfully."
	},
        {
		"CIMW0644 USR",
		"Check the warnings and ensure that the result of the upgrade is as expected."
	},
	{
		"CIMW0645 FRM",
            "0=product set 1=SMPE zones 2=global CSI"
	},
        {
		"CIMW0645 TXT",
		"Product set {0} also contains the SMP/E zone(s) {1} and uses Global CSI data set name {2}"
	},
        {
		"CIMW0645 XPL",
		"The global CSI data set name and one or more of the zone names that you have specified are also "+
                "contained in product set {0}. Since this product set has been created on a different system, "+
                "this has been accepted. But, if the global CSI data set is shared across both systems, this "+
                "might result in two product sets containing the same products when the product set is upgraded "+
                "later on. Working with two copies of the same product set can lead to inconsistencies in the "+
                "management directory."
	},
        {
		"CIMW0645 SYS",
		"None."
	},
        {
		"CIMW0645 USR",
		"Ensure that the global CSI data set is not shared between the systems on which the two product "+
                "sets have been created."
	},
	{
		"CIMW0646 FRM",
            "0=product set 1=SMPE zones 2=global CSI 3=sysname"
	},
        {
		"CIMW0646 TXT",
		"Product set {0}, which has been created on the selected system {3}, uses the same SMP/E zone(s) {1} and " +
		"Global CSI data set name {2} as the product set which is to be upgraded. The upgrade cannot be performed " +
		"on the same system to ensure that the product sets are not associated to the same SMP/E zones."
	},
        {
		"CIMW0646 XPL",
		"There is a product set ''{0}'' which has been created on the system that you have selected. " +
		"This product set contains one or more SMP/E zones with the same name and uses the same Global CSI data set " +
		"name as the current product set. The same SMP/E zone must not be associated with more than one product set, " +
		"because otherwise the two product sets might contain the same set of products. " +
		"Working with two copies of the same product set could lead to inconsistencies in the management directory."
	},
        {
		"CIMW0646 SYS",
		"The upgrade product set job is not started."
	},
        {
		"CIMW0646 USR",
		"Select the system which can access the SMP/E zones corresponding to the current product set. "+
                "The system on which the product set has been created originally is pre-selected."
	},
	{
		"CIMW0647 FRM",
            "0=product set "
	},
        {
		"CIMW0647 TXT",
		"Upgrade for product set {0} could not be completed because of an error during the post upgrade actions"
	},
        {
		"CIMW0647 XPL",
		"The upgrade job has finished successfully but it was not possible to complete the post upgrade actions."
	},
        {
		"CIMW0647 SYS",
		"The product set has been marked as incomplete and will not be usable until a successful upgrade has been performed."
	},
        {
		"CIMW0647 USR",
		"Repeat the upgrade for product set {0}."
	},
        {
        	"CIMW0648 FRM",
        	""
        },
        {
        	"CIMW0648 TXT",
        	"The selected system configuration contains invalid cross-scope requests."
        },
        {
        	"CIMW0648 XPL",
        	"This system configuration contains cross-scope requests pointing to an invalid target. "+
        	"Invalid targets can be other systems (or system-profiles) than the one for which the "+
        	"configuration has been built.The service-plugin that built the system configuration may be defective."
        },
        {
        	"CIMW0648 SYS",
        	"This system configuration won't be accepted for update-processing. "
        },
        {
        	"CIMW0648 USR",
        	"Contact IBM support."
        },
        {
        	"CIMW0649 FRM",
        	"0=profile name 1=profile name"
        },
        {
        	"CIMW0649 TXT",
        	"You cannot change to the new system profile of the sysplex driving system because the "+
                "product sets that were added to new system profile ''{0}'' and the products sets that "+
                "were added to the current system profile ''{1}'' do not match."
        },
        {
        	"CIMW0649 XPL",
        	"The system whose profile you have attempted to change is the so-called sysplex driving system. "+
                "It is used for jobs that change the configuration of sysplex-wide services. "+
                "If you change the system profile of such a system,  configuration data that is located "+
                "in the current system profile must be moved to the new system profile. This is only "+
                "possible if the product sets that were added to the new system profile contain the "+
                "same set of sysplex-wide services as the product sets that were added to the current system profile. "
        },
        {
        	"CIMW0649 SYS",
        	"The system profile is not changed."
        },
        {
        	"CIMW0649 USR",
        	"Change to a system profile to which product sets were added that  contain the same "+
                "sysplex-wide services as the product sets that were  added to the current system profile. "+
                "You can also add the necessary product sets to the new system profile."
        },
        {
        	"CIMW0650 FRM",
        	"0=sysplex"
        },
        {
        	"CIMW0650 TXT",
        	"Some updates or commits for the sysplex-wide services are still pending. You cannot "+
                "change the driving system of sysplex {0} until the updates have been performed "+
                "and committed."
        },
        {
        	"CIMW0650 XPL",
        	"You have attempted to change is the so-called sysplex driving system. It is used for "+
                "jobs that change the configuration of sysplex-wide services. "+
                "If you change the sysplex driving system,  configuration data that is located in the "+
                "current system profile must be moved to the new system profile. "+
                "To avoid configuration data conflicts, this is only allowed if all sysplex-wide "+
                "services have committed their updates or undone updates."
        },
        {
        	"CIMW0650 SYS",
        	"The driving system is not changed."
        },
        {
        	"CIMW0650 USR",
        	"Commit the necessary  updates for the sysplex-wide services."
        },
        {
        	"CIMW0651 FRM",
        	"0=sysplex, 1=service"
        },
        {
        	"CIMW0651 TXT",
        	"Before you can change the driving system of sysplex {0}, the service {1} must be committed."
        },
        {
        	"CIMW0651 XPL",
        	"You have attempted to change is the so-called sysplex driving system. It is used for "+
                "jobs that change the configuration of sysplex-wide services. "+
                "If you change the sysplex driving system,  configuration data that is located in the "+
                "current system profile must be moved to the new system profile. "+
                "To avoid configuration data conflicts, this is only allowed if all "+
                "sysplex scope services have no commits to be done."
        },
        {
        	"CIMW0651 SYS",
        	"The sysplex driving system is not changed."
        },
        {
        	"CIMW0651 USR",
        	"Perform the Commit updates task for service {1}."
        },
        {
        	"CIMW0652 FRM",
        	"0=sysplex 1=service"
        },
        {
        	"CIMW0652 TXT",
        	"There are pending updates for sysplex-wide service {1}. You cannot "+
                "change the driving system of sysplex {0} until the updates have been performed."
        },
        {
        	"CIMW0652 XPL",
        	"You have attempted to change is the so-called sysplex driving system. It is used for "+
                "jobs that change the configuration of sysplex-wide services. "+
                "If you change the sysplex driving system,  configuration data that is located in the "+
                "current system profile must be moved to the new system profile. "+
                "To avoid configuration data conflicts, this is only allowed if all "+
                "sysplex scope services have no updates to be done."
        },
        {
        	"CIMW0652 SYS",
        	"The driving system is not changed."
        },
        {
        	"CIMW0652 USR",
        	"Perform the necessary updates for the sysplex-wide service {1} and commit them."
        },
        {
        	"CIMW0653 FRM",
        	"0=sysplex 1=service 2=name 3=name 4=version 5=version"
        },
        {
        	"CIMW0653 TXT",
        	"The driving system of the sysplex {0} cannot be changed, because the version number of "+
                "service {1} in the new sysplex driving system is lower than the version number of the "+
                "same service in the current sysplex driving system."
        },
        {
        	"CIMW0653 XPL",
        	"You have attempted to change is the so-called sysplex driving system. It is used for "+
                "jobs that change the configuration of sysplex-wide services. "+
                "If you change the sysplex driving system,  configuration data that is located in the "+
                "current system profile must be moved to the new system profile. "+
                "The version number {5} of the service in product set {3} that was added to the new "+
                "system profile is lower than the version number {4} of the same service in product "+
                "set {2} that was added to the system profile of the current sysplex driving system."
        },
        {
        	"CIMW0653 SYS",
        	"The sysplex driving system was not changed."
        },
        {
        	"CIMW0653 USR",
        	"Consider to upgrade product set {3}. Otherwise, try to change to another system."
        },
        {
        	"CIMW0654 FRM",
        	"0=systemname 1=syplexname 2=minversion 3=systemversion 4=sysplexversion"
        },
        {
        	"CIMW0654 TXT",
        	"The msys for Setup versions on system {0} and on sysplex driving system {1} do not "+
                "comply with the requirements of the current system configuration with cross-scope requests."
        },
        {
        	"CIMW0654 XPL",
        	"The current system configuration of {0} contains cross-scope requests. These requests "+
                "require at least msys for Setup version {2} both on system {0} and on sysplex-driving system {1}."+
                "msys for Setup has detected on system {0} version {3} and on sysplex driving system {1} version {4}."
        },
        {
        	"CIMW0654 SYS",
        	"The Update center is not started."
        },
        {
        	"CIMW0654 USR",
        	"Ensure that msys for Setup version {2} or later is installed on system {0} "+
                "as well as on sysplex driving system {1}."
        },
        {
			"CIMW0655 FRM",
			""
		},
		{
			"CIMW0655 TXT",
			"Do you want to remove the obsolete data from the LDAP server? "
		},
		{
			"CIMW0655 XPL",
			"Your msys data has moved to a new LDAP server. The new location is {2} on LDAP "+
			"server {0} port {1}. The data still exists but is no longer valid. "+
			"You can remove the msys data to free up LDAP server space."
		},
		{
			"CIMW0655 SYS",
			"If you select 'Yes' msys for Setup will remove the obsolete msys data."
		},
		{
			"CIMW0655 USR",
			"Select 'Yes' to remove the obsolete msys data."
		},
		{
			"CIMW0656 FRM",
			""
		},
		{
			"CIMW0656 TXT",
			"You have successfully moved msys for Setup data to a new location. "+
			"An msys for Setup user can now logon."
		},
		{
			"CIMW0656 XPL",
			"You are not an msys for Setup user. Therefore, you cannot work with msys except "+
			"for LDAP related administration tasks."
		},
		{
			"CIMW0656 SYS",
			"The msys for Setup workplace will return to the logon dialog."
		},
		{
			"CIMW0656 USR",
			"An msys for Setup user can now log on."
		},
		{
			"CIMW0657 FRM",
			""
		},
		{
			"CIMW0657 TXT",
			"The job has been canceled by the user"
		},
		{
			"CIMW0657 XPL",
			"The state of the job in the management directory is 'canceled'. "
		},
		{
			"CIMW0657 SYS",
			"None."
		},
		{
			"CIMW0657 USR",
			"None."
		},
		{
			"CIMW0658 FRM",
			"0=job set"
		},
		{
			"CIMW0658 TXT",
			"ATTENTION: In the current state it is not safe to delete job set {0}, because the job set "+
			"is currently active on the host system.\nDo you really want to force the deletion of "+
			"job set {0}?"
		},
		{
			"CIMW0658 XPL",
			"Deleting job set {0} can lead to inconsistencies in the management directory or between the "+
			"management directory and the jobs on the host systems. The deletion can be forced, "+
			"but this is not recommended. Instead you should follow the instructions below for a "+
			"safe deletion of job set {0}."
		},
		{
			"CIMW0658 SYS",
			"None."
		},
		{
			"CIMW0658 USR",
			"Click Yes to force deletion of the job set. Click No to keep the job set. "+
			"For a safe deletion of the job set let all jobs run completely. "+
			"You can cancel the job set in the jobs folder if the job set did not yet start to run."
		},
		{
			"CIMW0659 FRM",
			""
		},
		{
			"CIMW0659 TXT",
			"The new location of your LDAP data is secured by RACF. Make sure that your existing msys users "+
			"have equivilant user entries in the RACF data base."
		},
		{
			"CIMW0659 XPL",
			"Until now, your msys for Setup users have been managed completely by msys for Setup. "+
			"After you have moved your msys for Setup data, the passwords of all users will be managed "+
			"by RACF. Make sure that the RACF subsystem of the destination LDAP server has user "+
			"entries for all msys for Setup users."
		},
		{
			"CIMW0659 SYS",
			"None."
		},
		{
			"CIMW0659 USR",
			"Click 'OK' if the RACF subsystem of the destination LDAP server has entries for all msys for Setup "+
			"users. If not, press 'Cancel'. You can either create RACF users for all msys for Setup users or "+
			"unselect the 'RACF' check box in the LDAP connection settings dialog. In this case, "+
			"RACF will not be used."
		},
		{
			"CIMW0660 FRM",
			""
		},
		{
			"CIMW0660 TXT",
			"The msys for Setup data cannot be moved since not all jobs are finished or cancelled."
		},
		{
			"CIMW0660 XPL",
			"msys for Setup cannot move an LDAP subtree with jobs that have not been run yet. All "+
			"jobs must have finished or they must be cancelled."
		},
		{
			"CIMW0660 SYS",
			"msys for Setup cannot move this subtree."
		},
		{
			"CIMW0660 USR",
			"Run all jobs that have not been started yet or cancel them if appropriate. "+
			"Afterwards, try to move the subtree again."
		},
		{
			"CIMW0661 FRM",
			"0=Job set Id 1=file name 2=exception text"
		},
		{
			"CIMW0661 TXT",
			"Could not create information file for job set {0}"
		},
		{
			"CIMW0661 XPL",
			"An exception occurred while trying to create file {1}:\n{2}"
		},
		{
			"CIMW0661 SYS",
			"The information is not shown."
		},
		{
			"CIMW0661 USR",
			"Try to resolve the problem."
		},
		{
			"CIMW0662 FRM",
			"0=Job set Id"
		},
		{
			"CIMW0662 TXT",
			"Job set {0} cannot be transferred in the current state"
		},
		{
			"CIMW0662 XPL",
			"In order to transfer a job set, all jobs of the job set must be completely generated. "+
			"Currently, either a job is not yet generated, or the job set was already transferred "+
			"to the host system."
		},
		{
			"CIMW0662 SYS",
			"The job set is not transferred."
		},
		{
			"CIMW0662 USR",
			"If the jobs of the job set are not completely generated, generate the missing jobs "+
			"and transfer the job set again.\n"+
			"If the job set is already transferred, no action is required."
		},
		{
			"CIMW0663 FRM",
			"0=Job set Id 1=Job set task 2=Task"
		},
		{
			"CIMW0663 TXT",
			"It is not possible to generate jobs for task ''{2}'' because job set {0} is not completed for task ''{1}''"
		},
		{
			"CIMW0663 XPL",
			"Job set {0} exists with jobs to perform task ''{1}''. It is not possible to have multiple job sets for "+
			"one system. It is not possible to generate jobs of task ''{2}'' for the existing job set."
		},
		{
			"CIMW0663 SYS",
			"Jobs for ''{2}'' are not generated."
		},
		{
			"CIMW0663 USR",
			"Complete processing of job set {0}. Then continue with ''{2}''."
		},
        {
            "CIMW1000 FRM",
            "IGNORE"
        },
        {
            "CIMW1000 TXT",
            "Sysplex: {1}\nPackage: {0}\nData set: {2}\nVOLSER: {3}"
        },
        {
            "CIMW1000 XPL",
            ""
        },
        {
            "CIMW1000 SYS",
            ""
        },
        {
            "CIMW1000 USR",
            ""
        },
        {
            "CIMW1001 FRM",
            "IGNORE"
        },
        {
            "CIMW1001 TXT",
            "Function: {0}\nSysplex: {1}\nSystem: {5}\nSystem profile: {2}\nService: {3}\nConfiguration ID: {4}"
        },
        {
            "CIMW1001 XPL",
            ""
        },
        {
            "CIMW1001 SYS",
            ""
        },
        {
            "CIMW1001 USR",
            ""
        },
        {
            "CIMW1006 FRM",
        	"IGNORE"
        },
        {
            "CIMW1006 TXT",
            "Update of system configuration for system ''{1}'' cannot be initiated because service "+
            "''{0}'' is not completely customized"
        },
        {
            "CIMW1006 XPL",
            "The service requires customization state ''customized'', to update the system configuration."
        },
        {
            "CIMW1006 SYS",
            "Update of the system configuration is not performed."
        },
        {
            "CIMW1006 USR",
            "Select task ''Customize'' and complete the customization of the service."
        },
        {
            "CIMW1008 FRM",
            "IGNORE"
        },
        {
            "CIMW1008 TXT",
            "Deleting {0}..."
        },
        {
            "CIMW1008 XPL",
            ""
        },
        {
            "CIMW1008 SYS",
            ""
        },
        {
            "CIMW1008 USR",
            ""
        },
        {
            "CIMW1009 FRM",
            "IGNORE"
        },
        {
            "CIMW1009 TXT",
            "Removing product set {0} from system profile {1}..."
        },
        {
            "CIMW1009 XPL",
            ""
        },
        {
            "CIMW1009 SYS",
            ""
        },
        {
            "CIMW1009 USR",
            ""
        },
        {
            "CIMW1010 FRM",
            "IGNORE"
        },
        {
            "CIMW1010 TXT",
            "Deleting unused policies for services contained in product set {0}..."
        },
        {
            "CIMW1010 XPL",
            ""
        },
        {
            "CIMW1010 SYS",
            ""
        },
        {
            "CIMW1010 USR",
            ""
        },
        {
            "CIMW1011 FRM",
            "IGNORE"
        },
        {
            "CIMW1011 TXT",
            "Deleting the configurations of system profile {0} in product set {1}..."
        },
        {
            "CIMW1011 XPL",
            ""
        },
        {
            "CIMW1011 SYS",
            ""
        },
        {
            "CIMW1011 USR",
            ""
        },
        {
            "CIMW1012 FRM",
            "IGNORE"
        },
        {
            "CIMW1012 TXT",
            "User Actions Required"
        },
        {
            "CIMW1012 XPL",
            "Perform the following tasks before continuing with the next update step."
        },
        {
            "CIMW1012 SYS",
            ""
        },
        {
            "CIMW1012 USR",
            ""
        },
        {
            "CIMW1013 FRM",
            "IGNORE"
        },
        {
            "CIMW1013 TXT",
            ""
        },
        {
            "CIMW1013 XPL",
            "Explanation:"
        },
        {
            "CIMW1013 SYS",
            "System action:"
        },
        {
            "CIMW1013 USR",
            "User action:"
        },
        {
            "CIMW1014 FRM",
            "IGNORE"
        },
        {
            "CIMW1014 TXT",
            "Checking if {0} is removable..."
        },
        {
            "CIMW1014 XPL",
            ""
        },
        {
            "CIMW1014 SYS",
            ""
        },
        {
            "CIMW1014 USR",
            ""
        },
        {
            "CIMW1015 FRM",
            "IGNORE"
        },
        {
            "CIMW1015 TXT",
            "Product Set name: {0}\nGlobal CSI data set name: {1}\nZones: {2}"
        },
        {
            "CIMW1015 XPL",
            ""
        },
        {
            "CIMW1015 SYS",
            ""
        },
        {
            "CIMW1015 USR",
            ""
        },
        {
        	"CIMW1016 FRM",
        	"IGNORE"
        },
        {
        	"CIMW1016 TXT",
        	"Product Set name: {0}\nProduct Definition XML data set name: {1}\n"
        },
        {
        	"CIMW1016 XPL",
        	""
        },
        {
        	"CIMW1016 SYS",
        	""
        },
        {
        	"CIMW1016 USR",
        	""
        },
        {
            "CIMW1017 FRM",
            "IGNORE"
        },
        {
            "CIMW1017 TXT",
            "Product Definition XML data set name: {0}\n"
        },
        {
            "CIMW1017 XPL",
            ""
        },
        {
            "CIMW1017 SYS",
            ""
        },
        {
            "CIMW1017 USR",
            ""
        },
        {
        	"CIMW1018 FRM",
        	"IGNORE"
        },
        {
        	"CIMW1018 TXT",
        	"Product Set name: {0}\nSource Product Set: {1}\n"
        },
        {
        	"CIMW1018 XPL",
        	""
        },
        {
        	"CIMW1018 SYS",
        	""
        },
        {
        	"CIMW1018 USR",
        	""
        },
        {
        	"CIMW1019 FRM",
        	"IGNORE"
        },
        {
        	"CIMW1019 TXT",
        	"Product Set name: {0}\n"
        },
        {
        	"CIMW1019 XPL",
        	""
        },
        {
        	"CIMW1019 SYS",
        	""
        },
        {
        	"CIMW1019 USR",
        	""
        },
        {
        	"CIMW1020 FRM",
        	"IGNORE"
        },
        {
        	"CIMW1020 TXT",
        	"Sysplex: {0}\nSystem: {1}\nSystem profile: {2}\nServices: {3}\n"
        },
        {
        	"CIMW1020 XPL",
        	""
        },
        {
        	"CIMW1020 SYS",
        	""
        },
        {
        	"CIMW1020 USR",
        	""
        },
        {
            "CIMW1021 FRM",
            "IGNORE"
        },
        {
            "CIMW1021 TXT",
            "Getting started"
        },
        {
            "CIMW1021 XPL",
            ""
        },
        {
            "CIMW1021 SYS",
            ""
        },
        {
            "CIMW1021 USR",
            ""
        },
        {
            "CIMW1022 FRM",
            "IGNORE"
        },
        {
            "CIMW1022 TXT",
            "{0} in Sysplex {1}"
        },
        {
            "CIMW1022 XPL",
            ""
        },
        {
            "CIMW1022 SYS",
            ""
        },
        {
            "CIMW1022 USR",
            ""
        },
        {
            "CIMW1023 FRM",
            "IGNORE"
        },
        {
            "CIMW1023 TXT",
            "Adding sysplex {0} to management directory..."
        },
        {
            "CIMW1023 XPL",
            ""
        },
        {
            "CIMW1023 SYS",
            ""
        },
        {
            "CIMW1023 USR",
            ""
        },
        {
            "CIMW1024 FRM",
            "IGNORE"
        },
        {
            "CIMW1024 TXT",
            "Adding system {1} to sysplex {0}..."
        },
        {
            "CIMW1024 XPL",
            ""
        },
        {
            "CIMW1024 SYS",
            ""
        },
        {
            "CIMW1024 USR",
            ""
        },
        {
            "CIMW1025 FRM",
            "IGNORE"
        },
        {
            "CIMW1025 TXT",
            "Adding product sets to system {0}..."
        },
        {
            "CIMW1025 XPL",
            ""
        },
        {
            "CIMW1025 SYS",
            ""
        },
        {
            "CIMW1025 USR",
            ""
        },
        {
        	"CIMW1026 FRM",
        	"IGNORE"
        },
        {
        	"CIMW1026 TXT",
        	"User Actions Required"
        },
        {
        	"CIMW1026 XPL",
        	"Perform the following tasks before repeating the upgrade."
        },
        {
    	    "CIMW1026 SYS",
    	    ""
    	},
        {
        	"CIMW1026 USR",
        	""
        },
        {
        	"CIMW1027 FRM",
        	"IGNORE"
        },
        {
        	"CIMW1027 TXT",
        	"  Updates have been made for service {0} on system {1}"
        },
        {
    	    "CIMW1027 XPL",
    	    ""
    	},
        {
    	    "CIMW1027 SYS",
    	    ""
    	},
        {
        	"CIMW1027 USR",
        	""
        },
        {
        	"CIMW1028 FRM",
        	"IGNORE"
        },
        {
        	"CIMW1028 TXT",
        	"  There are requests from service {1} against service {0} on system {2}"
        },
        {
    	    "CIMW1028 XPL",
    	    ""
    	},
        {
    	    "CIMW1028 SYS",
    	    ""
    	},
        {
        	"CIMW1028 USR",
        	""
        },
        {
            "CIMW1029 FRM",
            "IGNORE"
        },
        {
            "CIMW1029 TXT",
            "Product set: {0}\nSystem:      {1}\n"
        },
        {
            "CIMW1029 XPL",
            ""
        },
        {
            "CIMW1029 SYS",
            ""
        },
        {
            "CIMW1029 USR",
            ""
        },
        {
            "CIMW1030 FRM",
            "IGNORE"
        },
        {
            "CIMW1030 TXT",
            "Information"
        },
        {
            "CIMW1030 XPL",
            ""
        },
        {
            "CIMW1030 SYS",
            ""
        },
        {
            "CIMW1030 USR",
            ""
        },
        {
            "CIMW1031 FRM",
            "IGNORE"
        },
        {
            "CIMW1031 TXT",
            "Error"
        },
        {
            "CIMW1031 XPL",
            ""
        },
        {
            "CIMW1031 SYS",
            ""
        },
        {
            "CIMW1031 USR",
            ""
        },
        {
            "CIMW1032 FRM",
            "IGNORE"
        },
        {
            "CIMW1032 TXT",
            "Warning"
        },
        {
            "CIMW1032 XPL",
            ""
        },
        {
            "CIMW1032 SYS",
            ""
        },
        {
            "CIMW1032 USR",
            ""
        },
        {
            "CIMW1033 FRM",
            "IGNORE"
        },
        {
            "CIMW1033 TXT",
            "Confirmation"
        },
        {
            "CIMW1033 XPL",
            ""
        },
        {
            "CIMW1033 SYS",
            ""
        },
        {
            "CIMW1033 USR",
            ""
        },
        {
            "CIMW1034 FRM",
            "IGNORE"
        },
        {
            "CIMW1034 TXT",
            "Moving data of service {0}"
        },
        {
            "CIMW1034 XPL",
            ""
        },
        {
            "CIMW1034 SYS",
            ""
        },
        {
            "CIMW1034 USR",
            ""
        },
        {
            "CIMW1035 FRM",
            "IGNORE"
        },
        {
            "CIMW1035 TXT",
            "Moving update requests"
        },
        {
            "CIMW1035 XPL",
            ""
        },
        {
            "CIMW1035 SYS",
            ""
        },
        {
            "CIMW1035 USR",
            ""
        },
        {
            "CIMW1036 FRM",
            "IGNORE"
        },
        {
            "CIMW1036 TXT",
            "Cleaning up"
        },
        {
            "CIMW1036 XPL",
            ""
        },
        {
            "CIMW1036 SYS",
            ""
        },
        {
            "CIMW1036 USR",
            ""
        },
        {
        	"CIMW1037 FRM",
        	"IGNORE"
        },
        {
        	"CIMW1037 TXT",
        	"Job set {0}"
        },
        {
        	"CIMW1037 XPL",
        	"<tr><td>Sysplex:</td><td>{1}</td></tr>\n" +
        	"<tr><td>System:</td><td>{2}</td></tr>\n" +
        	"<tr><td>System profile:</td><td>{3}</td></tr>\n" +
        	"<tr><td>Host task:</td><td>{4}</td></tr>\n" +
        	"<tr><td>Transferred:</td><td>{5} by {6}</td></tr>"
        },
        {
            "CIMW1037 SYS",
            ""
        },
        {
        	"CIMW1037 USR",
        	""
        },
        {
            "CIMW1038 FRM",
            "IGNORE"
        },
        {
            "CIMW1038 TXT",
            "Participating services"
        },
        {
            "CIMW1038 XPL",
            "<p>The task ''{0}'' is performed for the services listed in the following table.</p>\n"
        },
        {
            "CIMW1038 SYS",
            ""
        },
        {
            "CIMW1038 USR",
            ""
        },
        {
        	"CIMW1039 FRM",
        	"IGNORE"
        },
        {
        	"CIMW1039 TXT",
        	"Jobs contained in this job set"
        },
        {
        	"CIMW1039 XPL",
        	"<p>Job set ''{0}'' consists of the jobs listed in the table below.</p>\n" +
        	"<p>The sequence numbers in the first column indicate the order in which the jobs must be processed:</p>\n" +
        	"<ul>\n" +
        	"<li>A job with a lower sequence number must run prior to a job with a higher sequence number.</li>\n" +
        	"<li>Jobs that have identical sequence numbers can run in any order.</li>\n" +
        	"<li>Jobs of a job set must not be processed in parallel, a job can only start when its predecessor has finished.\n" +
        	"This rule also applies to jobs with identical sequence numbers.</li>\n" +
        	"</ul>\n" +
        	"<p>Every job of the job set must be processed, irrespective of its predecessor''s result.</p>\n" +
        	"<p>If the job set contains jobs that are processed on different z/OS systems,\n" +
        	"the table below is subdivided into several system-specific sections.\n" +
        	"The sequential numbers that define the sequence in which the jobs must be processed\n" +
        	"apply to a specific system only.\n" +
        	"Intersystem sequence dependencies do not exist.</p>\n"
        },
        {
    	    "CIMW1039 SYS",
    	    ""
    	},
        {
        	"CIMW1039 USR",
        	""
        },
        {
        	"CIMW1040 FRM",
        	"IGNORE"
        },
        {
        	"CIMW1040 TXT",
        	"<tr>\n" +
        	"<td><b>#</b></td>\n" +
        	"<td><b>Job Name</b></td>\n" +
        	"<td><b>JES ID</b></td>\n" +
        	"<td><b>Service</b></td>\n" +
        	"<td><b>Owner User ID</b></td>\n" +
        	"<td><b>Internal Job ID</b></td>\n" +
        	"</tr>\n"
        },
        {
    	    "CIMW1040 XPL",
    	    "<tr>\n" +
    	    "<td>{0}</td>\n" +
    	    "<td>{1}</td>\n" +
    	    "<td>{2}</td>\n" +
    	    "<td>{3}</td>\n" +
    	    "<td>{4}</td>\n" +
    	    "<td>{5}</td>\n" +
    	    "</tr>\n"
    	},
        {
    	    "CIMW1040 SYS",
    	    "<tr>\n" +
    	    "<td colspan=6><b>The following jobs have been transferred to system ''{6}'':</b></td>\n" +
    	    "</tr>\n"
    	},
        {
        	"CIMW1040 USR",
        	""
        },
    };

}
