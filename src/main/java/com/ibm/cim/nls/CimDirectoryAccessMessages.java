/*
 * Supplies the localizable texts for directory-access messages as a ListResourceBundle. Each row
 * of the static contents table pairs a key, made of a message id and a part tag, with its text.
 * The tags split one message into parts: TYP gives the severity, FRM records what each numbered
 * placeholder holds, TXT is the short text, XPL the explanation, SYS the system action and USR the
 * user response. Placeholders such as {0} follow the indices listed in the same id's FRM row. An
 * empty FRM row, or none at all as for CIMS0500, means the texts take no arguments.
 */
package com.ibm.cim.nls;

import java.util.ListResourceBundle;

/**
 * Message file for messages prefixed with CIMS0500 - CIMS0599
 */
public class CimDirectoryAccessMessages extends ListResourceBundle 
{
         // CIM Directory Access
         static final Object[][] contents = {
                    //Messages ID 0500 are Reserved for CimDirectoryAccess
                    {"CIMS0500 TYP", "ERROR"},
                    {"CIMS0500 TXT", "A null pointer exception occurred in the CimDirectoryAccess constructor"},
                    {"CIMS0500 XPL", "The object could not be initialized, therefore the management directory cannot be accessed."},
                    {"CIMS0500 SYS", "Processing ends."},
                    {"CIMS0500 USR", "Contact IBM support."},

                    {"CIMS0501 FRM", "0=dn 1=exception 2=message"},
                    {"CIMS0501 TYP", "ERROR"},
                    {"CIMS0501 TXT", "Directory operation with {0} caused an {1}"},
                    {"CIMS0501 XPL", "The exception message is:\n {2}"},
                    {"CIMS0501 SYS", "Depends on the error handling of the calling module."},
                    {"CIMS0501 USR", "Check the connection to the directory server. \nVerify that the server is started. \nEnsure that there are sufficient LDAP space resources." },

                    {"CIMS0502 FRM", "0=scope"},
                    {"CIMS0502 TYP", "ERROR"},
                    {"CIMS0502 TXT", "The specified directory search scope {0} is not correct"},
                    {"CIMS0502 XPL", "An incorrect directory search scope was specified: {0}"},
                    {"CIMS0502 SYS", "Depends on the error handling of the calling module."},
                    {"CIMS0502 USR", "Contact IBM support."},

                    {"CIMS0503 FRM", "0=directoryURL 1=userid 2=message"},
                    {"CIMS0503 TYP", "ERROR"},
                    {"CIMS0503 TXT", "The directory sever {0} could not be accessed with uid = {1} and the specified password"},
                    {"CIMS0503 XPL", "The client is unable to communicate with the directory service.\nThe reason for this problem could be, for example, the network partitioning, hardware or interface problems, failures on either the client or server side.\nThe message from JNDI is: {2} "},
                    {"CIMS0503 SYS", "Depends on the error handling of the calling module."},
                    {"CIMS0503 USR", "Check the communication lines and the communication services to the host. Ensure that the specifications for the host name, port, user ID and password are correct." },

                    {"CIMS0504 FRM", "0=rdn"},
                    {"CIMS0504 TYP", "ERROR"},
                    {"CIMS0504 TXT", "Incorrect RDN discovered : {0}"},
                    {"CIMS0504 XPL", "A syntactically wrong RDN was found."},
                    {"CIMS0504 SYS", "Depends on the error handling of the calling module."},
                    {"CIMS0504 USR", "Contact IBM support."},

                    {"CIMS0505 FRM", "0=dsn"},
                    {"CIMS0505 TYP", "ERROR"},
                    {"CIMS0505 TXT", "The name is already bound: {0}"},
                    {"CIMS0505 XPL", "While trying to bind objects to a name it was discovered that the name is already used for another object."},
                    {"CIMS0505 SYS", "Depends on the error handling of the calling module."},
                    {"CIMS0505 USR", "If possible, specify a different name which is not used yet. Otherwise, contact IBM support."},

                    {"CIMS0506 FRM", "0=dn 1=filter"},
                    {"CIMS0506 TYP", "ERROR"},
                    {"CIMS0506 TXT", "Search filter not valid: DN was {0}, filter was {1}"},
                    {"CIMS0506 XPL", "The filter specified for the search operation was not valid."},
                    {"CIMS0506 SYS", "Depends on the error handling of the calling module."},
                    {"CIMS0506 USR", "Contact IBM support."},

                    {"CIMS0507 FRM", "0=host"},
                    {"CIMS0507 TYP", "INFORMATION"},
                    {"CIMS0507 TXT", "Host {0} could not be found"},
                    {"CIMS0507 XPL", "The connection to the LDAP server cannot be established. Possible reasons are that the server is off-line, the name is incorrect, or a network failure."},
                    {"CIMS0507 SYS", "The connection process is abnormally ended."},
                    {"CIMS0507 USR", "Ensure that the host name or IP address is spelled correctly. Verify that the network and the LDAP server are operational and retry \"Log on to Setup\" if applicable."},

                    {"CIMS0508 FRM", "0=host 1=port"},
                    {"CIMS0508 TYP", "ERROR"},
                    {"CIMS0508 TXT", "The connection to the LDAP server on port {1} on host {0} cannot be established"},
                    {"CIMS0508 XPL", "The host {0} can be reached, but no LDAP server is listening on port {1}."},
                    {"CIMS0508 SYS", "The Connection process ends abnormally."},
                    {"CIMS0508 USR", "Check whether the LDAP server is running and configured to port {1} and retry \"Log on to Setup\" if applicable."},

                    {"CIMS0509 FRM", "0=username"},
                    {"CIMS0509 TYP", "INFORMATION"},
                    {"CIMS0509 TXT", "Either the user name {0} or the password is not accepted by the LDAP server"},
                    {"CIMS0509 XPL", "Either the user name {0} or the password or both were incorrect."},
                    {"CIMS0509 SYS", "Access denied."},
                    {"CIMS0509 USR", "Retry \"Log on to Setup\" with a correct user name and password."},

                    {"CIMS0510 FRM", "0=error 1=host 2=port 3=username"},
                    {"CIMS0510 TYP", "INFORMATION"},
                    {"CIMS0510 TXT", "An error occurred during logon to the LDAP server: {0}"},
                    {"CIMS0510 XPL", "An attempt to log on to the LDAP server resulted in an unknown error. The Java error was: {0}. The contacted host was {1} with port address {2}. You tried to log in as user {3}. One possible error is an incorrect password."},
                    {"CIMS0510 SYS", "Access denied."},
                    {"CIMS0510 USR", "Use the information given in the explanation text to correct the error and try again \"Log on to Setup\" or \"Set up LDAP connection\"."},

                    {"CIMS0511 FRM", "0=basename" },
                    {"CIMS0511 TYP", "ERROR"},
                    {"CIMS0511 TXT", "The check for LDAP suffix (BaseDN) consistency failed"},
                    {"CIMS0511 XPL", "The LDAP suffix (BaseDN) of the search result {0} is different from the specified LDAP suffix (BaseDN)"},
                    {"CIMS0511 SYS", "Depends on the error handling of the calling module."},
                    {"CIMS0511 USR", "Assure that the LDAP suffix (BaseDN) of the used directory tree does not contain blanks." },

                    {"CIMS0512 FRM", "" },
                    {"CIMS0512 TYP", "ERROR"},
                    {"CIMS0512 TXT", "You must be LDAP administrator to move an LDAP tree." },
                    {"CIMS0512 XPL", "You do not have the authority to access all msys for Setup data" +
                                    " on the source LDAP server. You must be the LDAP aministrator on both," +
                                    " source and target LDAP server to move an msys for Setup environment."},
                    {"CIMS0512 SYS", "msys for Setup does not move the data."},
                    {"CIMS0512 USR", "Ask the LDAP administrator of the source LDAP server" +
                                    " to move the msys for Setup environment."},

                    {"CIMS0513 FRM", "" },
                    {"CIMS0513 TYP", "ERROR"},
                    {"CIMS0513 TXT", "An error occured while moving the msys for Setup environment." },
                    {"CIMS0513 XPL", "msys for Setup cannot move the data from source to target LDAP server." +
                                    " msys for Setup data on the source LDAP server has not been changed." +
                                    " Check 'Details' for more information. " },
                    {"CIMS0513 SYS", "msys for Setup cannot copy the msys for Setup environment."},
                    {"CIMS0513 USR", "Check 'Details' for more information." +
                                    " Try to logon again."},

                    {"CIMS0519 FRM", "0=error"},
                    {"CIMS0519 TYP", "ERROR"},
                    {"CIMS0519 TXT", "An error occurred during an I/O operation when adding an XML element : {0}"},
                    {"CIMS0519 XPL", "An error occurred during a write operation."},
                    {"CIMS0519 SYS", "Depends on the error handling of the calling module."},
                    {"CIMS0519 USR", "Contact IBM support."},

                    {"CIMS0521 FRM", "0=object 1=method"},
                    {"CIMS0521 TYP", "ERROR"},
                    {"CIMS0521 TXT", "Object {0} method {1} detected a problem"},
                    {"CIMS0521 XPL", "A method detected incorrect input data."},
                    {"CIMS0521 SYS", "Depending on the severity of the detected problem, processing of the task continues or ends. "},
                    {"CIMS0521 USR", "Try to recreate the error situation with the workstation trace set to 'low level information'. Provide the file 'CimWorkplace.trc' and the message text with method and information to IBM support."},

                    {"CIMS0599 FRM", "0=exceptionmessage"},
                    {"CIMS0599 TYP", "ERROR"},
                    {"CIMS0599 TXT", "An unknown exception occurred: {0}"},
                    {"CIMS0599 XPL", "A program has returned an error."},
                    {"CIMS0599 SYS", "Depends on the error handling of the calling module."},
                    {"CIMS0599 USR", "Contact IBM support."},
                   };

   /**
    * ListResourceBundle calls this to build its key lookup, so every row must be a two-element
    * array with a String key and a non-null value. ResourceBundle.getString throws
    * MissingResourceException for a key absent here unless a parent bundle provides it. For
    * example, the short text of CIMS0508 is found under the key "CIMS0508 TXT", where {0} is the
    * host and {1} the port, as its FRM row states. The ids present are CIMS0500 to CIMS0513, then
    * CIMS0519, CIMS0521 and CIMS0599.
    */
   public Object[][] getContents()
   {
      // Returns the shared static array itself rather than a copy, so changing an element through
      // the returned reference alters the table for every user of this class. The contents field
      // is package-private, so other classes in this package can also read it directly.
      return contents;
   }
}
