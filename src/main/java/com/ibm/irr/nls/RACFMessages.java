package com.ibm.irr.nls;

import java.util.ListResourceBundle;

/**
 * Collection of messages related to RACF security service. 
 * 
 * The following message IDs are reserved for <code>RACFMessages</code>:
 * <ul>
 *   <li>IRRY001 - IRRY002</li>
 *   <li>IRRY010 - IRRY019</li>
 *   <li>IRRY020 - IRRY026</li>
 *   <li>IRRY031 - IRRY038</li>
 *   <li>IRRY071 - IRRY079</li>
 *   <li>IRRY091 - IRRY093</li>
 *   <li>IRRY100 - IRRY101</li>
 *   <li>IRRY121 - IRRY125</li>
 *   <li>IRRY127 - IRRY131</li>
 *   <li>IRRY141</li>
 *   <li>IRRY901 - IRRY910</li>
 * </ul>
 */
public class RACFMessages extends ListResourceBundle {
  
  private static String ivCopyright =
    "\n" +
    "Licensed Materials - Property of IBM\n" +
    "5694-A01\n" +
    "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with IBM\n"+
	"Corp.\n";
	
  /* Message IDs */

  /**
   * IRRY001 - Generic error for loading shared library.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = Name of shared library (DLL) to be loaded.<br>
   * 1 = Directory in which the library is expected.
   */
  public static final String LOAD_DLL = "IRRY001";
  /**
   * IRRY002 - Connection to the LDAP server lost during Refresh task.
   */
  public static final String LDAP_DOWN = "IRRY002";
  /**
   * IRRY010 - A Java exception occurred.
   */
  public static final String RACF_EXCEPTION = "IRRY010";
  /**
   * IRRY011 - Setting the request return information failed.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = Completion code.<br>
   * 1 = Return code.<br>
   * 2 = Reason code.<br>
   * 3 = Short text.
   */
  public static final String NORETURN_INFO = "IRRY011";
  /**
   * IRRY012 - Some RACF messages describing the error.
   */
  public static final String FAIL_MSGS = "IRRY012";
  /**
   * IRRY013 - The RACF command could not be issued.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = The command that could not be issued.
   */
  public static final String COMMAND_ERROR = "IRRY013";
  /**
   * IRRY014 - The command return codes.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = Native method result.<br>
   * 1 = SAF return code.<br>
   * 2 = RACF return code.<br>
   * 3 = RACF command return code.<br>
   */
  public static final String COMMAND_RCS = "IRRY014";
  /**
   * IRRY015 - A JNI interface problem occurred.
   */
  public static final String JNI_PROBLEM = "IRRY015";
  /**
   * IRRY016 - Allocating virtual storage in the native environment failed.
   */
  public static final String STORAGE_PROBLEM = "IRRY016";
  /**
   * IRRY017 - The command output was inconsistent with the command
   * to be expected.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = Expected command.<br>
   * 1 = Encountered command.
   */
  public static final String INCONSISTENT = "IRRY017";
  /**
   * IRRY018 - Lines 1 through 4 of the command output.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = Output line 1.<br>
   * 1 = Output line 2.<br>
   * 2 = Output line 3.<br>
   * 3 = Output line 4.<br>
   */
  public static final String OUTPUT_RECORDS = "IRRY018";
  /**
   * IRRY019 - The buffer for the command output is too small.
   */
  public static final String OUTPUT_TRUNC = "IRRY019";
  /**
   * IRRY020 - RACF is not active on the driving system.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = IEFSSREQ return code.
   */
  public static final String SUBSYS_NOTACTIVE = "IRRY020";
  /**
   * IRRY021 - Insufficient authority of the user ID for the parmlib data
   * set profile refresh.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = Current user ID.
   */
  public static final String NOTAUTH_NOPARMLIB = "IRRY021";
  /**
   * IRRY022 - The parmlib data set profile was refreshed.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RACF command used for refresh of parmlib data set profile.
   */
  public static final String PARMLIB_DSPROF = "IRRY022";
  /**
   * IRRY023 - User does not accept update of RACF database for
   * parmlib data set profile refresh.
   */
  public static final String UPDPOL_NOPARMLIB = "IRRY023";
  /**
   * IRRY024 - No refresh of parmlib data set profile since RACF is not
   * active on the driving system.
   */
  public static final String NORACF_NOREFRESH = "IRRY024";
  /**
   * IRRY025 - Insufficient authority of the user id for Refresh task.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = Current user ID.
   */
  public static final String NOTAUTH_REFRESH = "IRRY025";
  /**
   * IRRY026 - RACF refresh incomplete due to insufficient authority of the
   * user ID.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = Current user ID.
   */
  public static final String REFRESH_INCOMPL = "IRRY026";
  /**
   * IRRY031 - RCA request ignored since RACF not active on
   * driving system.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.<br>
   * 1 = Preparatory RACF command which would be ignored.
   */
  public static final String RACF_NOTACTIVE = "IRRY031";
  /**
   * IRRY032 - RCA request ignored since in execMode IGNORE.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.
   */
  public static final String EXEC_IGNORE = "IRRY032";
  /**
   * IRRY033 - RCA request ignored due to non sharing of RACF database
   * between driving and target system.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.<br>
   * 1 = System name of driving system.<br>
   * 2 = System name of target system.
   */
  public static final String DB_SHARING = "IRRY033";
  /**
   * IRRY034 - RCA request prepared successfully.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.
   */
  public static final String PREPARE_OK = "IRRY034";
  /**
   * IRRY035 - Incorrect value specified for a request parameter.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.<br>
   * 1 = Name of the actual parameter and its incorrect value.<br>
   * 2 = Name of the formal parameter.
   */
  public static final String SYNTAX_PARM = "IRRY035";
  /**
   * IRRY036 - Value of a request parameter not valid for the type of
   * the request.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.<br>
   * 1 = Name of the actual parameter and its incorrect value.<br>
   * 2 = Name of the formal parameter.<br>
   * 3 = Type of the RCA request.
   */
  public static final String SYNTAX_REQPARM = "IRRY036";
  /**
   * IRRY037 - The request has been modified to a new request.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = Id of the original request.<br>
   * 1 = Id of the new request.
   */
  public static final String CHILD_REQUEST = "IRRY037";
  /**
   * IRRY038 - Insufficient authority of the user id for Prepare
   * Update task.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.<br>
   * 1 = Current user ID.
   */
  public static final String NOTAUTH_PREPARE = "IRRY038";
  /**
   * IRRY071 - RCA request would fail since it tries to define a non 'definable'
   * object which was already created by a preceding RCA request.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.
   */
  public static final String OTHERREQ_NODEF = "IRRY071";
  /**
   * IRRY072 - RCA request would fail since the referenced profile does not
   * exist, and this is not accepted.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.<br>
   * 1 = Name of the profile that is not (yet) defined.
   */
  public static final String NOREF_NODEF = "IRRY072";
  /**
   * IRRY073 - RCA request would fail since the object to be
   * defined already exists.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.
   */
  public static final String EXIST_NODEF = "IRRY073";
  /**
   * IRRY074 - RCA request would fail since the object to be
   * altered does not exist.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.
   */
  public static final String NOTEXIST_NOALT = "IRRY074";
  /**
   * IRRY075 - RCA request would fail for an unknown resource class.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.<br>
   * 1 = Name of the class to be modified.
   */
  public static final String CLASS_NOTEXIST = "IRRY075";
  /**
   * IRRY076 - RCA request would fail since the user which does not
   * exist.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.
   * 1 = Name of the user that is not (yet) defined.
   */
  public static final String USER_NOTEXIST = "IRRY076";
  /**
   * IRRY077 - RCA request would fail since its target group is not known.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.
   * 1 = Name of the group that is not (yet) defined.
   */
  public static final String GROUP_NOTEXIST = "IRRY077";
  /**
   * IRRY078 - RCA request would fail since its target entity is not known.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.
   * 1 = Name of the user or group that is not (yet) defined.
   */
  public static final String USRGRP_NOTEXIST = "IRRY078";
  /**
   * IRRY079 - Insufficient authority of the user ID for RCA request
   * processing.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.<br>
   * 1 = Current user ID.
   */
  public static final String NOTAUTH_UPDATE = "IRRY079";
  /**
   * IRRY091 - RCA request ignored since user does not accept update of
   * RACF database.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.
   */
  public static final String UPDPOL_NOUPDATE = "IRRY091";
  /**
   * IRRY092 - Unexpected RACF error during request processing.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RACF command used for the failing request.<br>
   * 1 = RCA request number.
   */
  public static final String CMDERR_NOUPDATE = "IRRY092";
  /**
   * IRRY093 - RCA request ignored since referenced profile is not defined and
   * this is accepted too.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.<br>
   * 1 = Name of the profile that is not (yet) defined.
   */
  public static final String NOREF_IGNORE = "IRRY093";
  /**
   * IRRY100 - RCA request processed successfully.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RACF command used for request processing.<br>
   * 1 = RCA request number.
   */
  public static final String UPDATE_CMDOK = "IRRY100";
  /**
   * IRRY101 - User requested simulation of update.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RACF command used for request processing.<br>
   * 1 = RCA request number.
   */
  public static final String SIMULATE_UPDATE = "IRRY101";
  /**
   * IRRY121 - Undo an update request ignored since user does not accept
   * modification of the RACF database.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.
   */
  public static final String UPDPOL_NOUNDO = "IRRY121";
  /**
   * IRRY122 - Undo an update request ignored since user does not accept
   * that RACF database objects are removed.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.
   */
  public static final String DELPOL_NOUNDO = "IRRY122";
  /**
   * IRRY123 - Undo an update request ignored since the object was not
   * created by the request.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.
   */
  public static final String EXIST_NOUNDO = "IRRY123";
  /**
   * IRRY124 - Undo an update request ignored due to unexpected RACF error.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RACF command used for processing the request.<br>
   * 1 = RCA request number.
   */
  public static final String CMDERR_NOUNDO = "IRRY124";
  /**
   * IRRY125 - Removal of first creator of an object ignored since the object
   * no longer exists.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.
   */
  public static final String GONE_NOUNDO = "IRRY125";
  /**
   * IRRY127 - Undo an update request ignored since no history information is
   * available for the requested object.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = Name of the object for which no history information is available.
   */
  public static final String NO_HISTORY = "IRRY127";
  /**
   * IRRY128 - Undo an update request ignored since no meaningful undo
   * action is defined.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.
   */
  public static final String NO_UNDO_ACTION = "IRRY128";
  /**
   * IRRY129 - Undo ignored since the request deleted an access permission.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.
   */
  public static final String NO_PERMIT_UNDO = "IRRY129";
  /**
   * IRRY130 - Undo of an RCA request processed successfully.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RACF command used for undo processing.<br>
   * 1 = RCA request id.
   */
  public static final String UNDO_CMDOK = "IRRY130";
  /**
   * IRRY131 - User requested simulation of undo.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RACF command used for undo processing.<br>
   * 1 = RCA request id.
   */
  public static final String SIMULATE_UNDO = "IRRY131";
  /**
   * IRRY141 - Insufficient authority of the user ID for an undo request
   * processing.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = RCA request id.<br>
   * 1 = Current user ID.
   */
  public static final String NOTAUTH_UNDO = "IRRY141";
  /**
   * IRRY901 - Empty system profile group encountered.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = System profile group with empty value.
   */
  public static final String EMPTY_GROUP_VERIFY = "IRRY901";
  /**
   * IRRY902 - No system profile is defined for the system profile group
   * to be modified.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = Current system profile group.
   */
  public static final String EMPTY_GROUP_MODIFY = "IRRY902";
  /**
   * IRRY903 - The system profile group already exists.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = Name of the system profile group.
   */
  public static final String GROUP_EXISTS = "IRRY903";
  /**
   * IRRY904 - A system profile was added to a group that already contains it.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = System profile to be added.
   * 1 = Name of the system profile group.
   */
  public static final String PROFILE_EXISTS = "IRRY904";
  /**
   * IRRY905 - An exception occurred when retrieving the list of system
   * profiles.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = Name of the sysplex from which the system profiles should be retrieved.
   * 1 = Text of the exception.
   */
  public static final String NAMING_EXC = "IRRY905";
  /**
   * IRRY906 - No name specified for the new system profile group.
   */
  public static final String NO_GROUP = "IRRY906";
  /**
   * IRRY907 - No RACF system profile can be added since no system profile
   * group is specified.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = System profile to be added.
   */
  public static final String NO_GROUP_SELECTED = "IRRY907";
  /**
   * IRRY908 - Same system profile occurs in more than one system profile
   * group.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = The duplicate system profile.
   */
  public static final String NONUNIQUE_PROFILE = "IRRY908";
  /**
   * IRRY909 - A system profile group contains profiles which are
   * 'superfluous' since they are no longer defined in the sysplex.
   * <br><br><b>Parameters of the message:</b><br>
   * 0 = Superfluous system profile.
   */
  public static final String SUPER_PROFILES = "IRRY909";
  /**
   * IRRY910 - The name of the system profile group is empty or contains
   * invalid characters.
   */
  public static final String INVALID_GROUP = "IRRY910";
   
  /**
   * Each row pairs a key with its text, and the key is a message ID, one space, and a three-letter
   * part name. For example, LOAD_DLL + " TXT" gives the key "IRRY001 TXT". Lookups must use
   * exactly this spelling, case and single space, or they miss.
   */
  static final Object contents[][] = {

    {LOAD_DLL + " FRM", "0=library 1=path"},
    {LOAD_DLL + " TYP", "ERROR"},
    {LOAD_DLL + " TXT", "Shared library {0} could not be loaded."},
    {LOAD_DLL + " XPL", 
      "Issuing Security Server (RACF) commands is implemented in " +
      "a Java native method  that resides in shared library (DLL) {0}. " + 
      " The attempt to load the shared library failed."},
    {LOAD_DLL + " USR", 
      "Make sure that library {0} exists and is located " +
      "in directory {1}."},
    {LOAD_DLL + " SYS", 
      "The current task ends."},
	  {LDAP_DOWN + " TYP", "ERROR"},
    {LDAP_DOWN + " TXT", 
      "Connection to LDAP server has been lost while performing the 'Refresh' task."},
    {LDAP_DOWN + " XPL", 
      "The connection to the LDAP directory server has been lost.  " +
      "Possible reasons are that the server is off-line or a network failure."}, 
    {LDAP_DOWN + " USR", 
      "Verify that the network and the LDAP server are operational.  " +
      "Then perform the 'Refresh' task again."},
    {LDAP_DOWN + " SYS", 
      "The 'Refresh' task ends."},
    
    {RACF_EXCEPTION + " TYP", "ERROR"},
    {RACF_EXCEPTION + " TXT", 
      "An exception occurred when issuing a Security Server (RACF) command.  " +
      "The exception with error information related to the failing command " +
      "has been logged."},
    {RACF_EXCEPTION + " XPL", 
      "The attempt to issue a RACF command resulted in an exception.  " + 
      "One or more of the preceding log entries contain messages about " +
      "the reason for the failure.  The IDs of those messages can be in " +
      "the range IRRY013 ... IRRY019."}, 
    {RACF_EXCEPTION + " USR", 
      "Try to correct the problem using the information in the logged " +
      "messages.  If the problem persists, contact IBM support."},
    {RACF_EXCEPTION + " SYS", 
      "The current task ends."},

	{NORETURN_INFO + " FRM", "0=cc 1=rc 2=rs 3=message"},
	{NORETURN_INFO + " TYP", "ERROR"},
    {NORETURN_INFO + " TXT",
    	"Setting the following request return information failed: "+
    	"Completion code={0}, return code={1}, reason code={2}, "+
    	"short message={3}"},
    {NORETURN_INFO + " XPL",
    	"The attempt to pass return information for a request for update "+
    	"to the workplace failed.  One or more of the preceding log entries "+
    	"are related to the original failure."},
    {NORETURN_INFO + " USR",
    	"Inspect the return information given to find out if the function "+
    	"completed successfully. If the function did not complete successfully, "+
		"correct the problems described in the messages related to the "+
		"original error."},
	{NORETURN_INFO + " SYS",
		"If the function completed successfully, the current task continues "+
    	"processing, otherwise the current task ends."},
		
    {FAIL_MSGS + " FRM", "0=message1 1=message2 2=message3"},
    {FAIL_MSGS + " TYP", "ERROR"},
    {FAIL_MSGS + " TXT", 
      "Following Security Server (RACF) messages are related to the failing " +
      "command:\n{0}\n{1}\n{2}"}, 
    {FAIL_MSGS + " XPL", 
      "The message shows up to three RACF messages that are related to " +
      "a failing command.  Preceding messages show command return code " +
      "information as well as the failing command itself."}, 
    {FAIL_MSGS + " USR", 
      "Refer to preceding message IRRY092 or IRRY124, and try to correct the problem."},
    {FAIL_MSGS + " SYS",
      "The current task ends."},
    
    {COMMAND_ERROR + " FRM", "0=command"},
    {COMMAND_ERROR + " TYP", "ERROR"},
    {COMMAND_ERROR + " TXT", 
      "The following Security Server (RACF) command could not be run:\n{0}"},
    {COMMAND_ERROR + " XPL", 
      "The attempt to issue the given command resulted in an exception."}, 
    {COMMAND_ERROR + " USR", 
      "Refer to the log entry (message ID IRRY010) after this one."},
    {COMMAND_ERROR + " SYS", 
      "The current task ends."},
      
    {COMMAND_RCS + " FRM", "0=result 1=rc1 2=rc2 3=rc3"},
    {COMMAND_RCS + " TYP", "ERROR"},
    {COMMAND_RCS + " TXT", 
      "Command execution return codes are: Native method result={0}, " +
      "SAF rc={1}, RACF rc={2}, command rc={3}"},
    {COMMAND_RCS + " XPL", 
      "The attempt to issue a Security Server (RACF) command resulted " + 
      "in an exception due to the given return code information.  " +
      "The result of the native Java method (all RACF commands are issued " + 
      "in the native z/OS environment) as well as the return code from the " +
      "Security Access Facility (SAF) interface are given for debugging " + 
      "purposes by IBM support.  " + 
      "The RACF return code can take the following values: " + 
      "A value less than 12 indicates an internal error, " + 
      "12 indicates a problem invoking the RACF subsystem and " + 
      "16 indicates that the issued RACF command itself failed.  " +
      "A command return code greater than 500 indicates an internal " +
      "problem, for example if a RACF environment for the command " +
      "execution could not be established."}, 
    {COMMAND_RCS + " USR", 
      "For RACF return code less than 12: " + 
      "Run the request for update or task that you " +
      "were trying to perform again.  " + 
      "For RACF return code 12, command return code {3} is the return code " + 
      "from the IEFSSREQ macro invocation.  " +
      "See Security Server (RACF) Data Areas, SY27-2640, " + 
      "for information on possible return codes from IEFSSREQ.  " +
      "For RACF return code 16, command return code {3} is the return " +
      "code from the failing RACF command.  " +
      "See z/OS Security Server (RACF) Command Language Reference, SC28-1919, " + 
      "for information on possible command return codes.  " +
      "Refer also to the following or preceding log entries (for example, " +
      "message IDs IRRY010, IRRY012, IRRY092 or IRRY124).  " + 
      "For a command return code greater than 500 run the request " +
      "for update, or the task that you were trying to perform, again.  "+
      "If the problem persists, contact IBM support.  "+
      "In this case refer also to the log entry after this one (message ID IRRY018) " +
      "showing RACF error messages."},
    {COMMAND_RCS + " SYS", 
      "The current task ends."},
       
    {JNI_PROBLEM + " TYP", "ERROR"},
    {JNI_PROBLEM + " TXT", 
      "An error occurred when exchanging data between the Java environment " +
      "and the native z/OS environment."},
    {JNI_PROBLEM + " XPL", 
      "Issuing Security Server (RACF) commands is implemented in a Java native method.  " +
      "One of the services of the Java Native Interface (JNI) that are used " + 
      "to exchange data between the Java environment and the native z/OS environment " +
      "failed with an unexpected return code."}, 
    {JNI_PROBLEM + " USR", 
      "Run the request for update, or the task that you were trying to perform, again.  "+
      "If the problem persists, contact IBM support.  "+
      "Refer also to the log entry after this one (message ID IRRY010)."},
    {JNI_PROBLEM + " SYS", 
      "The current task ends."},
                  
    {STORAGE_PROBLEM + " TYP", "ERROR"},
    {STORAGE_PROBLEM + " TXT", 
      "Allocating virtual storage in the z/OS backend failed."},
    {STORAGE_PROBLEM + " XPL", 
      "This is an internal, environmental error.  " +
      "Issuing Security Server (RACF) commands is implemented in a Java native method.  " +
      "The attempt to allocate virtual storage in the native z/OS environment failed."}, 
    {STORAGE_PROBLEM + " USR", 
      "Run the request for update, or the task that you were trying to perform, again.  " +
      "If the problem persists, contact IBM support.  " +
      "Refer also to the log entry after this one (message ID IRRY010)."},
    {STORAGE_PROBLEM + " SYS", 
      "The current task ends."},
                  
    {INCONSISTENT + " FRM", "0=command1 1=command2"},
    {INCONSISTENT + " TYP", "ERROR"},
    {INCONSISTENT + " TXT", 
      "Inconsistent data was encountered when inspecting Security " +
      "Server (RACF) command output.  " + 
      "Expected command: ''{0}'', encountered command: ''{1}''"},
    {INCONSISTENT + " XPL", 
      "This is an internal, environmental error.  " +
      "The issued command completed successfully, but there is a mismatch " + 
      "between expected and encountered command result data.  " +
      "This message may be issued for one of the following reasons: " + 
      " 1. The issued command ({1})  is not the one for which output information is inspected " +
      "({0}). " + 
      " 2. Expected and encountered command are identical, but the retrieved output data can " + 
      "not be interpreted in a reasonable way, that means none of the expected output data/return code " + 
      "combinations were detected."}, 
    {INCONSISTENT + " USR", 
      "Run the request for update, or the task that you were trying to perform, again.  " +
      "If the problem persists, contact IBM support.  " +
      "Refer also to log entries after this one (message IDs IRRY018 and IRRY010)."},
    {INCONSISTENT + " SYS", 
      "The current task ends."},
       
    {OUTPUT_RECORDS + " FRM", "0=line1 1=line2 2=line3 3=line4"},
    {OUTPUT_RECORDS + " TYP", "INFORMATION"},
    {OUTPUT_RECORDS + " TXT", 
      "The first record(s) of Security Server (RACF) command output are:\n{0}\n{1}\n{2}\n{3}"},
    {OUTPUT_RECORDS + " XPL", 
      "This message is related to the preceding log entry (message ID IRRY017 or IRRY014).  " +
      "It shows the first four lines (if available) of command output."}, 
    {OUTPUT_RECORDS + " USR", 
      "Refer to preceding log entry (message ID IRRY017 or IRRY014)."},
    {OUTPUT_RECORDS + " SYS", 
      "As given in preceding log entry (message ID IRRY017 or IRRY014)."},

    {OUTPUT_TRUNC + " TYP", "ERROR"},
    {OUTPUT_TRUNC + " TXT", 
      "The buffer to hold the Security Server (RACF) command output is too small."},
    {OUTPUT_TRUNC + " XPL", 
      "The size of output data for all potentially issued commands is expected " + 
      "not to exceed a certain maximum size.  " +
      "Cases where this maximum size is exceeded are treated as an internal, " + 
      "environmental error."}, 
    {OUTPUT_TRUNC + " USR", 
      "Run the request for update, or the task that you were trying to perform, again.  " +
      "If the problem persists, contact IBM support.  Refer also to the log entry after " +
      "this one (message ID IRRY010)."},
    {OUTPUT_TRUNC + " SYS", 
      "The current task ends."},
    
    {SUBSYS_NOTACTIVE + " FRM", "0=rc"},
    {SUBSYS_NOTACTIVE + " TYP", "ERROR"},
    {SUBSYS_NOTACTIVE + " TXT", 
      "The Security Server (RACF) subsystem is not active on the driving system.  " +
      "IEFSSREQ macro return code is {0}."},
    {SUBSYS_NOTACTIVE + " XPL", 
      "The command interface that is used to perform requests for update of the Security Server " + 
      "(RACF) service requires RACF to be defined as a subsystem and activated."}, 
    {SUBSYS_NOTACTIVE + " USR", 
      "Make sure that RACF is defined as a subsystem and activated.  "+
      "If the RACF subsystem is already defined and active, "+
      "refer to MVS Using the Subsystem Interface, SC28-1789, for information on " +
      "IEFSSREQ return code values."},
    {SUBSYS_NOTACTIVE + " SYS", 
      "The current task ends."},
                  
    {NOTAUTH_NOPARMLIB + " FRM", "0=username"},
    {NOTAUTH_NOPARMLIB + " TYP", "INFORMATION"},
    {NOTAUTH_NOPARMLIB + " TXT", 
      "Refresh of the Security Server (RACF) service could not ensure correct msys " +
      "for Setup parmlib data set profile setup.  " +
      "Reason: User ID {0} that is used to perform the refresh task has insufficient authorization."},
    {NOTAUTH_NOPARMLIB + " XPL", 
      "During the refresh task the Security Server (RACF) service tried to ensure that the " +
      "data set profile is defined correctly.  " + 
      "This profile is required for the parmlib data sets maintained by msys for Setup.  " + 
      "The name of the data set profile is \"hlq.MSYS.**\", where \"hlq\" is the high level qualifier " + 
      "that is defined in the \"msysParmlib\" policy.  " +        
      "The Security Server (RACF) service tried to make sure that (1) the data set profile " + 
      "\"hlq.MSYS.**\" exists and (2) is defined with universal access READ.  " +
      "The corresponding Security Server (RACF) commands could not be run, because your user ID " +
      "is not defined with the SPECIAL attribute."}, 
    {NOTAUTH_NOPARMLIB + " USR", 
      "If the msys for Setup parmlib data set profile is already defined as described in the explanation, " +
      "you can ignore this message.  Otherwise make sure that your user ID has the SPECIAL attribute " +
      "before performing the refresh task again."},
    {NOTAUTH_NOPARMLIB + " SYS", 
      "The refresh task continues processing."},
                     
    {PARMLIB_DSPROF + " FRM", "0=command"},
    {PARMLIB_DSPROF + " TYP", "INFORMATION"},
    {PARMLIB_DSPROF + " TXT", 
      "Security Server (RACF) command {0} has been issued to ensure " + 
      "correct msys for Setup parmlib data set profile setup."},
    {PARMLIB_DSPROF + " XPL", 
      "During the refresh task the Security Server (RACF) service ensures that the " +
      "data set profile is defined correctly. " +
      "This profile is required for the parmlib data sets maintained by msys for Setup.  " + 
      "The name of the data set profile is \"hlq.MSYS.**\", where \"hlq\" is the high level qualifier " + 
      "that is defined in the \"msysParmlib\" policy.  " +        
      "The Security Server (RACF) service makes sure that (1) the data set profile " + 
      "\"hlq.MSYS.**\" exists and (2) is defined with universal access READ by issuing " +
      "the corresponding command.  " +
      "This will avoid potential failures during IPL when access to the parmlib members that were " + 
      "modified by msys for Setup is required."},
    {PARMLIB_DSPROF + " USR", 
      "None."},
    {PARMLIB_DSPROF + " SYS", 
      "The refresh task continues processing."},
                        
    {UPDPOL_NOPARMLIB + " TYP", "ACTION"},
    {UPDPOL_NOPARMLIB + " TXT", 
      "Refresh of the Security Server (RACF) service could not ensure " +
      "correct msys for Setup parmlib data set profile setup.  " +
      "Reason: No update can be made in the RACF database according the current " + 
      "policy setting of the Security Server (RACF) service."},
    {UPDPOL_NOPARMLIB + " XPL", 
      "During the refresh task the Security Server (RACF) service tried to ensure that the " +
      "data set profile is defined correctly.  " + 
      "This profile is required for the parmlib data sets maintained by msys for Setup.  " + 
      "The name of the data set profile is \"hlq.MSYS.**\", where \"hlq\" is the high level qualifier " + 
      "that is defined in the \"msysParmlib\" policy.  " +        
      "The Security Server (RACF) service tried to make sure that (1) the data set profile " + 
      "\"hlq.MSYS.**\" exists and (2) is defined with universal access READ.  " +
      "The corresponding Security Server (RACF) commands could not be run, because the " +
      "setting of a Security Server (RACF) policy does not allow any modification of the RACF database."},
    {UPDPOL_NOPARMLIB + " USR", 
      "If the msys for Setup parmlib data set profile is already defined as described in the explanation, " +
      "you can ignore this message.  "+
      "Otherwise make sure that the data set profile is defined correctly."},
    {UPDPOL_NOPARMLIB + " SYS", 
      "The refresh task continues processing."},
         
    {NORACF_NOREFRESH + " TYP", "INFORMATION"},
    {NORACF_NOREFRESH + " TXT", 
      "Refresh of the Security Server (RACF) service could not ensure " +
      "correct msys for Setup parmlib data set profile setup.  " +
      "Reason: Security Server (RACF) is not active on the driving system."},
    {NORACF_NOREFRESH + " XPL", 
      "During the refresh task the Security Server (RACF) service tried to ensure that the " +
      "data set profile is defined correctly.  " + 
      "This profile is required for the parmlib data sets maintained by msys for Setup.  " + 
      "The name of the data set profile is \"hlq.MSYS.**\", where \"hlq\" is the high level qualifier " + 
      "that is defined in the \"msysParmlib\" policy.  " +        
      "The Security Server (RACF) service tried to make sure that (1) the data set profile " + 
      "\"hlq.MSYS.**\" exists and (2) is defined with universal access READ.  " +
      "The corresponding Security Server (RACF) commands could not be run, because RACF is not " +
      "active on the driving system."},
    {NORACF_NOREFRESH + " USR", 
      "If the msys for Setup parmlib data set profile is already defined as described in the explanation, " +
      "you can ignore this message.  "+
      "Otherwise make sure that the data set profile is defined correctly."},
    {NORACF_NOREFRESH + " SYS", 
      "The refresh task continues processing."},
         
    {NOTAUTH_REFRESH + " FRM", "0=username"},
    {NOTAUTH_REFRESH + " TYP", "ACTION"},
    {NOTAUTH_REFRESH + " TXT", 
      "Refresh of the Security Server (RACF) service failed.  " +
      "Reason: User ID {0} that is used to perform the refresh has insufficient authorization."},
    {NOTAUTH_REFRESH + " XPL", 
      "Refresh of the Security Server (RACF) service requires your user ID to have the SPECIAL attribute, " +
      "because even some of the read-only commands (for example LISTUSER) that are issued during this " +
      "task require that authorization."},
    {NOTAUTH_REFRESH + " USR", 
      "Make sure that your user ID has the SPECIAL attribute or select the ''no update'' policy " +
      "Note that selecting the ''no update'' policy will also prohibit determining the refresh data " +
      "for the Security Server (RACF) service, but the refresh task will not fail anymore."},
    {NOTAUTH_REFRESH + " SYS", 
      "The current task ends."},
                              
    {REFRESH_INCOMPL + " FRM", "0=username"},
    {REFRESH_INCOMPL + " TYP", "INFORMATION"},
    {REFRESH_INCOMPL + " TXT", 
      "Refresh of the Security Server (RACF) service is incomplete.  " +
      "Reason: User ID {0} that is used to perform the refresh has insufficient authorization," +
      "but the ''no update'' policy has been selected."},
    {REFRESH_INCOMPL + " XPL", 
      "Refresh of the Security Server (RACF) service requires your user ID to have the SPECIAL " +
      "attribute, because even some of the read-only commands (for example LISTUSER) require this " +
      "authorization.  " +
      "Since the ''no update'' policy has been selected, the refresh did not fail, but no refresh " +
      "data has been retrieved."},
    {REFRESH_INCOMPL + " USR", 
      "Please note that refresh data of the Security Server (RACF) service is not available to " +
      "other services that might use that data in their customization dialogs.  " +
      "Those services will assume that all security objects that are part of the refresh data " + 
      "do not exist."},
    {REFRESH_INCOMPL + " SYS", 
      "The current task continues processing."},
                                 
    {RACF_NOTACTIVE + " FRM", "0=request 1=command"},
    {RACF_NOTACTIVE + " TYP", "ACTION"},
    {RACF_NOTACTIVE + " TXT", 
      "Security Server (RACF) request for update {0} will be ignored.  " +
      "Reason: Security Server (RACF) is not active on the driving system.\n" +
      "The corresponding Security Server (RACF) command that will not be executed is:\n" +
      "{1}"},
    {RACF_NOTACTIVE + " XPL", 
      "During the update preparation phase it is detected that any RACF request for update will fail, " +
      "because the Security Server (RACF) is not active on the system where the request would be run."}, 
    {RACF_NOTACTIVE + " USR", 
      "If you have a different security product installed, use the command mentioned in the " +
      "message text to determine the command or commands that are necessary to make the " +
      "corresponding definitions for that security product."},
    {RACF_NOTACTIVE + " SYS", 
      "The request for update is ignored and the current task continues processing."},
        
    {EXEC_IGNORE + " FRM", "0=request"},
    {EXEC_IGNORE + " TYP", "INFORMATION"},
    {EXEC_IGNORE + " TXT", 
      "Security Server (RACF) request for update {0} will be ignored.  " +
      "Reason: Execution mode IGNORE has been specified."},
    {EXEC_IGNORE + " XPL", 
      "During the update preparation phase it is detected that request parameter ''execMode=IGNORE'' " +
      "has been specified for a RACF request for update."}, 
    {EXEC_IGNORE + " USR", 
      "None."},
    {EXEC_IGNORE + " SYS", 
      "The request for update is ignored and the current task continues processing."},

    {DB_SHARING + " FRM", "0=request 1=driving 2=target"},
    {DB_SHARING + " TYP", "ACTION"},
    {DB_SHARING + " TXT", 
      "Security Server (RACF) request for update {0} will be ignored.  " +
      "Reason: The RACF database is not shared between driving system profile ({1}) " + 
      "and target system profile ({2})."},
    {DB_SHARING + " XPL", 
      "During the update preparation phase it is detected that the RACF " + 
      "database is not shared between the driving and target system profile.  " +
      "Performing the request for update would probably lead to undesired " +
      "results, because the corresponding command would be performed " +
      "against the driving system's rather than against the target system's " +
      "database."}, 
    {DB_SHARING + " USR", 
      "If the RACF database really is not shared between driving and target " + 
      "system profile, use the information in this message and all other " +
      "IRRY033 messages to make sure that all corresponding commands " +
      "will be performed on the target system profile.  " +
      "If the RACF database is actually shared between driving and target " + 
      "system profile, select the 'Edit refresh data...' action on the " +
      "Security Server (RACF) service and make the appropriate " +
      "definitions in the resulting dialog.  Then perform the 'Prepare " +
      "update' task again."},
    {DB_SHARING + " SYS", 
      "The request for update is ignored and the current task " +
      "continues processing."},
                            
    {PREPARE_OK + " FRM", "0=request"},
    {PREPARE_OK + " TYP", "INFORMATION"},
    {PREPARE_OK + " TXT", 
      "Security Server (RACF) request for update {0} was successfully prepared."},
    {PREPARE_OK + " XPL", 
      "Preparation of request for update {0} completed successfully.  " +
      "The request will be processed when you update the system configuration."},
    {PREPARE_OK + " USR", 
      "None."},
    {PREPARE_OK + " SYS", 
      "The current task continues processing."},
                         
    {SYNTAX_PARM + " FRM", "0=request 1=value 2=parameter"},
    {SYNTAX_PARM + " TYP", "ERROR"},
    {SYNTAX_PARM + " TXT", 
      "Preparation of Security Server (RACF) request for update {0} failed.  " +
      "Reason: Value {1} is not valid for request parameter {2}."},
    {SYNTAX_PARM + " XPL", 
      "{1} does not belong to the set of values that is allowed for request for update parameter {2}."},
    {SYNTAX_PARM + " USR", 
      "Info for IBM support: Refer to the Security Server (RACF) support documentation for the allowed values."},
    {SYNTAX_PARM + " SYS", 
      "The current task ends."},
                              
    {SYNTAX_REQPARM + " FRM", "0=request 1=value 2=parameter 3=request"},
    {SYNTAX_REQPARM + " TYP", "ERROR"},
    {SYNTAX_REQPARM + " TXT", 
      "Preparation of Security Server (RACF) request for update {0} failed.  " +
      "Reason: Value {1} is not valid for request parameter {2} if it is used for a {3} request for update."},
    {SYNTAX_REQPARM + " XPL", 
      "{1} is a possible value for request for update parameter {2}, but it is not valid if specified " +
      "with a {3} request."},
    {SYNTAX_REQPARM + " USR", 
      "Info for IBM support: Check the Security Server (RACF) support documentation for the allowed values."},
    {SYNTAX_REQPARM + " SYS", 
      "The current task ends."},
   
    {CHILD_REQUEST + " FRM", "0=request1 1=request2"},
    {CHILD_REQUEST + " TYP", "INFORMATION"},
    {CHILD_REQUEST + " TXT", 
      "Security Server (RACF) request for update {0} was successfully prepared.  " +
      "Request {0} has been transformed into new request {1}."},
    {CHILD_REQUEST + " XPL", 
      "Preparation of request for update {0} completed successfully.  " +
      "Generated new request {1} will be processed when you update the system configuration " +
      "instead of the original request."},
    {CHILD_REQUEST + " USR", 
      "None."},
    {CHILD_REQUEST + " SYS", 
      "The current task continues processing."},
  
    {NOTAUTH_PREPARE + " FRM", "0=request 1=username"},
    {NOTAUTH_PREPARE + " TYP", "ACTION"},
    {NOTAUTH_PREPARE + " TXT", 
      "Prepare update for Security Server (RACF) request for update {0} failed.  " +
      "Reason: User ID {1} that is used to perform the request for update has insufficient authorization."},
    {NOTAUTH_PREPARE + " XPL", 
      "To prepare requests for update of the Security Server (RACF) service, your " + 
      "user ID requires the SPECIAL attribute, because even some of the read-only commands " +
      "(for example LISTUSER) that are issued during this task require that authorization."},
    {NOTAUTH_PREPARE + " USR", 
      "Make sure that your user ID has the SPECIAL attribute or select the ''no update'' " +
      "policy of the Security Server (RACF) service before performing the prepare update " +
      "task again."},
    {NOTAUTH_PREPARE + " SYS", 
      "The current task ends."},
  
    {OTHERREQ_NODEF + " FRM", "0=request"},
    {OTHERREQ_NODEF + " TYP", "ACTION"},
    {OTHERREQ_NODEF + " TXT", 
      "Security Server (RACF) request for update {0} will fail.  " +
      "Reason: The requested object cannot be defined, because it will " +
      "be created by one of the preceding requests."},
    {OTHERREQ_NODEF + " XPL", 
      "The same object cannot be created twice. Request {0} is the second attempt to create the same " +
      "object in the sequence of update requests to be processed, and will fail if the first attempt " +
      "was successful."}, 
    {OTHERREQ_NODEF + " USR", 
      "Modify one of the requests for update if possible in the customization dialogs.  " + 
      "For example, change the name of the object to be defined in either request, or change the " +
      "processing mode of the second request from DEFINE to ALTER."},
    {OTHERREQ_NODEF + " SYS", 
      "The request for update is flagged as ''would fail'', but will be processed successfully on " + 
      "a consecutive run if an appropriate user action is taken."},
    
    {NOREF_NODEF + " FRM", "0=request 1=profile"},
    {NOREF_NODEF + " TYP", "ACTION"},
    {NOREF_NODEF + " TXT", 
      "Security Server (RACF) request for update {0} will fail.  " +
      "Reason: It is not accepted that the referenced profile {1} does not exist."},
    {NOREF_NODEF + " XPL", 
      "Checking detected that request for update {0} is to grant\n" + 
      "a user or group access to a resource or data set profile where:\n" + 
      "1. The requested resource or data set profile does not exist and\n" + 
      "2. Request for update parameter ''profileNotExists=FAIL'' has been specified."}, 
    {NOREF_NODEF + " USR", 
      "Check that the correct value for the ''profileNotExists'' parameter was specified in the customization " +
      "dialogs, if possible, or make sure that the requested resource or data set profile exists."},
    {NOREF_NODEF + " SYS", 
      "The request for update is flagged as ''would fail'', but will be processed successfully on " + 
      "a consecutive run if an appropriate user action is taken."},
          
    {EXIST_NODEF + " FRM", "0=request"},
    {EXIST_NODEF + " TYP", "ACTION"},
    {EXIST_NODEF + " TXT", 
      "Security Server (RACF) request for update {0} will fail.  " +
      "Reason: The requested object cannot be defined, because it already exists."},
    {EXIST_NODEF + " XPL", 
      "Checking detected that request for update {0} is to define an already existing object.  " +
      "Note that, for example, an existing user (group) prohibits the definition of a new user " + 
      "(group) with the same name."}, 
    {EXIST_NODEF + " USR", 
      "Either modify the processing mode of the request for update, for example, from DEFINE to " +
      "ALTER if possible in the customization dialogs, or make sure that the requested object does " + 
      "not exist."},
    {EXIST_NODEF + " SYS", 
      "The request for update is flagged as ''would fail'', but will be processed successfully on " + 
      "a consecutive run if an appropriate user action is taken."},
          
    {NOTEXIST_NOALT + " FRM", "0=request"},
    {NOTEXIST_NOALT + " TYP", "ACTION"},
    {NOTEXIST_NOALT + " TXT", 
      "Security Server (RACF) request for update {0} will fail.  " +
      "Reason:  The requested object cannot be altered, because it does not exist."},
    {NOTEXIST_NOALT + " XPL", 
      "Checking detected that request for update {0} is to alter an object " +
      "that does not exist."}, 
    {NOTEXIST_NOALT + " USR", 
      "Either modify the execution mode of the request for update, for example, " +
      "from ALTER to DEFINE if possible in the customization dialogs, or make " +
      "sure that the requested object exists."},
    {NOTEXIST_NOALT + " SYS", 
      "The request for update is flagged as ''would fail'', but will be processed successfully on " + 
      "a consecutive run if an appropriate user action is taken."},
          
    {CLASS_NOTEXIST + " FRM", "0=request 1=classname"},
    {CLASS_NOTEXIST + " TYP", "ACTION"},
    {CLASS_NOTEXIST + " TXT", 
      "Security Server (RACF) request for update {0} will fail.  " +
      "Reason: The specified class {1} does not exist."},
    {CLASS_NOTEXIST + " XPL", 
      "Checking detected that request for update {0} is to alter, define, or access a resource " + 
      "profile in resource class {1} that does not exist."}, 
    {CLASS_NOTEXIST + " USR", 
      "Check that the correct class was specified in the customization dialogs, or " + 
      "ensure that {1} is defined in the Class Descriptor Table (CDT)."},
    {CLASS_NOTEXIST + " SYS", 
      "The request for update is flagged as ''would fail'', but will be processed successfully on " + 
      "a consecutive run if an appropriate user action is taken."},
  
    {USER_NOTEXIST + " FRM", "0=request 1=username"},
    {USER_NOTEXIST + " TYP", "ACTION"},
    {USER_NOTEXIST + " TXT", 
      "Security Server (RACF) request for update {0} will fail.  " +
      "Reason: The specified user {1} does not exist."},
    {USER_NOTEXIST + " XPL", 
      "Checking detected that request for update {0} is to connect user {1} " + 
      "that does not exist to a group."}, 
    {USER_NOTEXIST + " USR", 
      "Check that the correct user was specified in the customization " + 
      "dialogs, or ensure that user {1} is defined in the RACF database."},
    {USER_NOTEXIST + " SYS", 
      "The request for update is flagged as ''would fail'', but will be processed successfully on " + 
      "a consecutive run if an appropriate user action is taken."},
  
    {GROUP_NOTEXIST + " FRM", "0=request 1=groupname"},
    {GROUP_NOTEXIST + " TYP", "ACTION"},
    {GROUP_NOTEXIST + " TXT", 
      "Security Server (RACF) request for update {0} will fail.  " +
      "Reason: The specified group {1} does not exist."},
    {GROUP_NOTEXIST + " XPL", 
      "Checking detected that request for update {0} is to connect a user to group {1} " +
      "that does not exist."},
    {GROUP_NOTEXIST + " USR", 
      "Check that the correct group was specified in the customization " + 
      "dialogs, or ensure that group {1} is defined in the RACF database."},
    {GROUP_NOTEXIST + " SYS", 
      "The request for update is flagged as ''would fail'', but will be processed successfully on " + 
      "a consecutive run if an appropriate user action is taken."},
  
    {USRGRP_NOTEXIST + " FRM", "0=request 1=objectname"},
    {USRGRP_NOTEXIST + " TYP", "ACTION"},
    {USRGRP_NOTEXIST + " TXT", 
      "Security Server (RACF) request for update {0} will fail.  " +
      "Reason: The specified user or group {1} does not exist."},
    {USRGRP_NOTEXIST + " XPL", 
      "Checking detected that request for update {0} is to grant user or group {1} " +
      "that does not exist access to a resource or data set profile."},
    {USRGRP_NOTEXIST + " USR", 
      "Check that the correct user or group was specified in the customization " + 
      "dialogs, or ensure that user or group {1} is defined in the RACF database."},
    {USRGRP_NOTEXIST + " SYS", 
      "The request for update is flagged as ''would fail'', but will be processed successfully on " + 
      "a consecutive run if an appropriate user action is taken."},
  
    {NOTAUTH_UPDATE + " FRM", "0=request 1=username"},
    {NOTAUTH_UPDATE + " TYP", "ACTION"},
    {NOTAUTH_UPDATE + " TXT", 
      "Security Server (RACF) request for update {0} will fail.  " +
      "Reason: User ID {1} that is used to perform the request for update has insufficient authorization."},
    {NOTAUTH_UPDATE + " XPL", 
      "To perform requests for update of the Security Server (RACF) service, your " + 
      "user ID needs the SPECIAL attribute."},
    {NOTAUTH_UPDATE + " USR", 
      "Make sure that your user ID has the SPECIAL attribute or select the ''no update'' " +
      "policy of the Security Server (RACF) service before performing the update " +
      "task again."},
    {NOTAUTH_UPDATE + " SYS", 
      "The current task ends."},
                   
    {UPDPOL_NOUPDATE + " FRM", "0=request"},
    {UPDPOL_NOUPDATE + " TYP", "ACTION"},
    {UPDPOL_NOUPDATE + " TXT", 
      "Security Server (RACF) request for update {0} has not been processed.  " +
      "Reason: No update can be made in the RACF database according the current " +
      "policy setting of the Security Server (RACF) service."},
    {UPDPOL_NOUPDATE + " XPL", 
      "The setting of a Security Server (RACF) policy does not allow " +
      "any modification of the RACF database."},
    {UPDPOL_NOUPDATE + " USR", 
      "Perform the corresponding security updates manually to make sure " +
      "that the requested security setup is complete."},
    {UPDPOL_NOUPDATE + " SYS", 
      "The request for update is ignored and processing continues."},

    {CMDERR_NOUPDATE + " FRM", "0=command 1=request"},
    {CMDERR_NOUPDATE + " TYP", "ERROR"},
    {CMDERR_NOUPDATE + " TXT", 
      "The following Security Server (RACF) command for request for update {1} has not been processed:\n" +
      "{0}\n" +
      " Reason: An unexpected RACF command error occurred."},
    {CMDERR_NOUPDATE + " XPL", 
      "The attempt to issue the RACF command failed with an unexpected return code."},
    {CMDERR_NOUPDATE + " USR", 
      "Inspect the log entries after this one (message IDs IRRY014 and IRRY012) for further information " +
      "about the failure.  Try to correct the problem using that information and try to process the request " +
      "for update again.  If the problem persists, contact IBM support."},
    {CMDERR_NOUPDATE + " SYS", 
      "The current task ends."},
                    
    {NOREF_IGNORE + " FRM", "0=request 1=profile"},
    {NOREF_IGNORE + " TYP", "INFORMATION"},
    {NOREF_IGNORE + " TXT", 
      "Security Server (RACF) request for update {0} has not been processed.  " +
      "Reason: It is accepted that the referenced profile {1} does not exist."},
    {NOREF_IGNORE + " XPL", 
      "When processing a request for update to grant a user or group\n" + 
      "access to a resource or data set profile it is detected that\n" + 
      "1. The requested resource or data set profile does not exist and\n" + 
      "2. Request for update parameter ''profileNotExists=ACCEPT'' has been specified."}, 
    {NOREF_IGNORE + " USR", 
      "None."},
    {NOREF_IGNORE + " SYS", 
      "The request for update is ignored and the current task continues processing."},
                          
    {UPDATE_CMDOK + " FRM", "0=command 1=request"},
    {UPDATE_CMDOK + " TYP", "INFORMATION"},
    {UPDATE_CMDOK + " TXT", 
      "The following Security Server (RACF) command for request for update {1} has been processed successfully:\n" +
      "{0}"},
    {UPDATE_CMDOK + " XPL", 
      "Request for update {1} completed successfully.  The corresponding object " +
      "has been added to, or altered, in the RACF database."},
    {UPDATE_CMDOK + " USR", 
      "None."},
    {UPDATE_CMDOK + " SYS", 
      "The current task continues processing."},
                     
    {SIMULATE_UPDATE + " FRM", "0=command 1=request"},
    {SIMULATE_UPDATE + " TYP", "INFORMATION"},
    {SIMULATE_UPDATE + " TXT", 
      "The following Security Server (RACF) command for request for update {1} has not been processed:\n" +
      "{0}\n" +
      "Reason: The update of the system configuration was simulated."},
    {SIMULATE_UPDATE + " XPL", 
      "You selected to simulate the update of the system configuration.  " +
      "The command to process the request for update is reported in this message rather than really issuing it."},
    {SIMULATE_UPDATE + " USR", 
      "None."},
    {SIMULATE_UPDATE + " SYS", 
      "Processing continues."},

    {UPDPOL_NOUNDO + " FRM", "0=request"},
    {UPDPOL_NOUNDO + " TYP", "ACTION"},
    {UPDPOL_NOUNDO + " TXT", 
      "Reversing the Security Server (RACF) request for update {0} has not been performed.  " +
      "Reason: No update can be made in the RACF database according the current " +
      "policy setting of the Security Server (RACF) service."},
    {UPDPOL_NOUNDO + " XPL", 
      "The setting of a Security Server (RACF) policy does not allow " +
      "any modification of the RACF database."},
    {UPDPOL_NOUNDO + " USR", 
      "Perform the corresponding security definitions manually to make " +
      "sure that all updates will be reversed."},
    {UPDPOL_NOUNDO + " SYS", 
      "The reverse operation for the request is ignored and processing continues."},
                    
    {DELPOL_NOUNDO + " FRM", "0=request"},
    {DELPOL_NOUNDO + " TYP", "ACTION"},
    {DELPOL_NOUNDO + " TXT", 
      "Reversing the Security Server (RACF) request for update {0} has not been performed.  " +
      "Reason: No object can be deleted in the RACF database according the current " +
      "policy setting of the Security Server (RACF) service."},
    {DELPOL_NOUNDO + " XPL", 
      "The setting of a Security Server (RACF) policy does not allow " +
      "removal of any objects from the RACF database."},
    {DELPOL_NOUNDO + " USR", 
      "Perform the corresponding security definitions manually to make " +
      "sure that all updates will be reversed."},
    {DELPOL_NOUNDO + " SYS", 
      "The reverse operation for the request is ignored and processing continues."},
                        
    {EXIST_NOUNDO + " FRM", "0=request"},
    {EXIST_NOUNDO + " TYP", "INFORMATION"},
    {EXIST_NOUNDO + " TXT", 
      "Reversing the Security Server (RACF) request for update {0} has not been performed.  " +
      "Reason: The requested object was not created by the request for update."},
    {EXIST_NOUNDO + " XPL", 
      "The request for update to be reversed did not originally create the security object, " + 
      "but just altered it.  " +
      "Therefore the object is not removed by the reverse operation."}, 
    {EXIST_NOUNDO + " USR",
      "None."},
    {EXIST_NOUNDO + " SYS", 
      "The reverse operation for the request is ignored and processing continues."},
                            
    {CMDERR_NOUNDO + " FRM", "0=command 1=request"},
    {CMDERR_NOUNDO + " TYP", "ERROR"},
    {CMDERR_NOUNDO + " TXT", 
      "The following Security Server (RACF) command to reverse {1} request for update " +
      "has not been performed:\n" +
      "{0}\n" +
      "Reason: An unexpected RACF command error occurred."},
    {CMDERR_NOUNDO + " XPL", 
      "The attempt to issue the RACF command failed with an unexpected return code."},
    {CMDERR_NOUNDO + " USR", 
      "Inspect the log entries after this one (message IDs IRRY014 and IRRY012) for further information " +
      "about the failure.  Try to correct the problem using that information and try to run the reverse " +
      "operation again.  If the problem persists, contact IBM support."},
    {CMDERR_NOUNDO + " SYS", 
      "The current task ends."},
                            
    {GONE_NOUNDO + " FRM", "0=request"},
    {GONE_NOUNDO + " TYP", "INFORMATION"},
    {GONE_NOUNDO + " TXT", 
      "Reversing the Security Server (RACF) request for update {0} has not been performed.  " +
      "Reason:  The requested object no longer exists."},
    {GONE_NOUNDO + " XPL", 
      "Deleting a security object failed, because the object no longer exists.  " +
      "This can happen, for example, if the object has been deleted manually " +
      "(not as part of the customization task)."}, 
    {GONE_NOUNDO + " USR",
      "None."},
    {GONE_NOUNDO + " SYS", 
      "The reverse operation for the request is ignored and processing continues."},
    
    {NO_HISTORY + " FRM", "0=object"},
    {NO_HISTORY + " TYP", "ACTION"},
    {NO_HISTORY + " TXT", 
      "No history is available for object {0}.  " +
      "The object will not be deleted."},
    {NO_HISTORY + " XPL", 
      "The object's update history indicates whether the object existed before " +
      "the first request for update against it was performed.  " +
      "Without history data it is assumed that the object already existed, " +
      "therefore it will not be deleted by the reverse operation."},
    {NO_HISTORY + " USR", 
      "If the reverse as well as the update operations were simulated, you can " +
      "ignore this message.  Otherwise check whether keeping the object is the " +
      "desired result of the reverse operation, if not, delete it using the " +
      "Security Server (RACF) command interface."},
    {NO_HISTORY + " SYS", 
      "The current task continues processing."},
                            
    {NO_UNDO_ACTION + " FRM", "0=request"},
    {NO_UNDO_ACTION + " TYP", "INFORMATION"},
    {NO_UNDO_ACTION + " TXT", 
      "Reversing the Security Server (RACF) request for update {0} has not been performed.  " +
      "Reason:  There is no undo action for this request."},
    {NO_UNDO_ACTION + " XPL", 
      "There is no meaningful undo action that could be performed for the request."},
    {NO_UNDO_ACTION + " USR", 
      "None."},
    {NO_UNDO_ACTION + " SYS", 
      "The current task continues processing."},
                      
    {NO_PERMIT_UNDO + " FRM", "0=request"},
    {NO_PERMIT_UNDO + " TYP", "ACTION"},
    {NO_PERMIT_UNDO + " TXT", 
      "Reversing the Security Server (RACF) request for update {0} has not been performed."},
    {NO_PERMIT_UNDO + " XPL", 
      "When the request was performed, it deleted an access permission.  " +
      "The deletion is not reversed during undo processing."},
    {NO_PERMIT_UNDO + " USR", 
      "Check whether you want the access permission to be re-defined and make " +
      "the corresponding definition using the Security Server (RACF) command " +
      "interface if desired."},
    {NO_PERMIT_UNDO + " SYS", 
      "The current task continues processing."},
      
    {UNDO_CMDOK + " FRM", "0=command 1=request"},
    {UNDO_CMDOK + " TYP", "INFORMATION"},
    {UNDO_CMDOK + " TXT", 
      "The following Security Server (RACF) command to reverse a {1} request for update has been successfully performed:\n" +
      "{0}"},
    {UNDO_CMDOK + " XPL", 
      "Reverse processing for request for update {1} has been performed successfully.  " +
      "The corresponding object has been removed from the RACF database."},
    {UNDO_CMDOK + " USR", 
      "None."},
    {UNDO_CMDOK + " SYS", 
      "The current task continues processing."},
                     
    {SIMULATE_UNDO + " FRM", "0=command 1=request"},
    {SIMULATE_UNDO + " TYP", "INFORMATION"},
    {SIMULATE_UNDO + " TXT", 
      "The following Security Server (RACF) command to reverse a {1} request for update has not been processed:\n" +
      "{0}\n" +
      "Reason: The reverse operation has been simulated."},
    {SIMULATE_UNDO + " XPL", 
      "You selected to simulate the reverse operation.  " +
      "The command to perform the reverse operation is reported in this " +
      "message rather than really issuing it."},
    {SIMULATE_UNDO + " USR", 
      "None."},
    {SIMULATE_UNDO + " SYS", 
      "Processing continues."},
    
    {NOTAUTH_UNDO + " FRM", "0=request 2=username"},
    {NOTAUTH_UNDO + " TYP", "ACTION"},
    {NOTAUTH_UNDO + " TXT", 
      "Reversing the Security Server (RACF) request for update {0} will fail.  " +
      "Reason: User ID {1} that is used to perform the reverse operation has insufficient authorization."},
    {NOTAUTH_UNDO + " XPL", 
      "To perform reverse operations for request for updates of the Security Server (RACF) service, your " + 
      "user ID needs the SPECIAL attribute."},
    {NOTAUTH_UNDO + " USR", 
      "Make sure that your user ID has the SPECIAL attribute or select the ''no update'' " +
      "or ''no delete'' policy of the Security Server (RACF) service before performing the undo " +
      "task again."},
    {NOTAUTH_UNDO + " SYS", 
      "The current task ends."},
  
    {EMPTY_GROUP_VERIFY + " FRM", "0=profilegroup"},
    {EMPTY_GROUP_VERIFY + " TXT", 
      "System profile group {0} is empty."},
    {EMPTY_GROUP_VERIFY + " XPL", 
      "System profile group {0} does not contain any system profile.  " + 
      "You can not define an empty system profile group."}, 
    {EMPTY_GROUP_VERIFY + " USR", 
      "Either add at least one system profile to {0} or remove the system profile group."},
    {EMPTY_GROUP_VERIFY + " SYS", 
      "Any modifications that you performed in the RACFSecurity Database Sharing dialog " +
      "will not be saved unless you take one of the proposed user actions."},
          
    {EMPTY_GROUP_MODIFY + " FRM", "0=profilegroup"},
    {EMPTY_GROUP_MODIFY + " TXT", 
      "No system profile is defined."},
    {EMPTY_GROUP_MODIFY + " XPL", 
      "The list of system profiles used to modify system profile group {0} is empty.  " + 
      "You can not define an empty system profile group."}, 
    {EMPTY_GROUP_MODIFY + " USR", 
      "Either add at least one system profile or remove system profile group {0}."},
    {EMPTY_GROUP_MODIFY + " SYS", 
      "System profile group {0} will not be modified unless you take one of the proposed user actions."},
          
    {GROUP_EXISTS + " FRM", "0=profilegroup"},
    {GROUP_EXISTS + " TXT", 
      "System profile group {0} exists already."},
  
    {PROFILE_EXISTS + " FRM", "0=profile 1=profilegroup"},
    {PROFILE_EXISTS + " TXT", 
      "System profile group {1} contains already system profile {0}."},
                 
    {NAMING_EXC + " FRM", "0=sysplex 1=excmessage"},
    {NAMING_EXC + " TXT", 
      "A naming exception occurred when trying to retrieve the names of all system " +
      "profiles in sysplex {0} from the management directory."},
    {NAMING_EXC + " XPL", 
      "The message issued with the naming exception is\n" +
      "{1}"},
    {NAMING_EXC + " USR", 
      "If you want to add a system profile to a system profile group, you need to select the profile from the " + 
      "list of system profiles currently defined in the sysplex.  " + 
      "In this case perform the refresh task for the Security Server (RACF) service again.  " + 
      "If the problem persists, contact IBM support."},
    {NAMING_EXC + " SYS", 
      "The list showing all system profiles in the sysplex will not be filled in the refresh dialog " + 
      "of the Security Server (RACF) service."},
    
    {NO_GROUP + " TXT", 
      "Please specify the name of the new system profile group to be added."},
    
    {NO_GROUP_SELECTED + " FRM", "0=profile"},
    {NO_GROUP_SELECTED + " TXT", 
      "Please select the system profile group to which you want to add profile {0} and click '''<< Show >>'''."},
    
    {NONUNIQUE_PROFILE + " FRM", "0=profile"},
    {NONUNIQUE_PROFILE + " TXT", 
      "System profile {0} is contained in at least two system profile groups."},
    {NONUNIQUE_PROFILE + " XPL", 
      "Each system profile can be contained only in exactly one system profile group."},
    {NONUNIQUE_PROFILE + " USR", 
      "Remove duplicate duplicate occurrences of {0} from the appropriate system profile group(s)."},
    {NONUNIQUE_PROFILE + " SYS", 
      "Any modifications that you performed in the RACFSecurity Database Sharing dialog " +
      "will not be saved unless you take the proposed user actions."},
        
    {SUPER_PROFILES + " FRM", "0=profile"},
    {SUPER_PROFILES + " TXT", 
      "System profile {0} is contained in at least one system profile group, " +
      "but is not defined in the sysplex."},
    {SUPER_PROFILES + " XPL", 
      "System profiles may have been deleted after they ware added to a " +
      "system profile group.  Now those system profiles are superfluous."},
    {SUPER_PROFILES + " USR", 
      "Remove {0} from the system profile group in which it is contained."},
    {SUPER_PROFILES + " SYS", 
      "None."},
        
    {INVALID_GROUP + " TXT", 
      "The name of the system profile group is not valid."},
    {INVALID_GROUP + " XPL", 
      "The system profile group name may consist of characters a-z or A-Z, numers 0-9, " + 
      "hyphens (-), underscores (_) and blank characters.  The name can be up to 44 characters " + 
      "in length."},
    {INVALID_GROUP + " USR", 
      "Specify a correct system profile group name."},
    {INVALID_GROUP + " SYS", 
      "None."},
      
  };

	/**
	 * Returns the key/value pairs of this resource bundle.
	 * @return Object[][] containing key/value pairs
	 */
	public Object[][] getContents() {
	  // Every instance hands out this same static table, not a copy. The rows are therefore shared
	  // by all users of the class, and writing into the returned array changes what the shared
	  // table holds.
	  return contents;
	}

} // end class RACFMessages
