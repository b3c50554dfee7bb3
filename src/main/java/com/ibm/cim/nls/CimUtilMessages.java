/*
 * Supplies the message catalog as one ListResourceBundle. Each message id, such as CIMU0501, owns
 * a group of rows whose keys join the id, a space and a three-letter suffix: TYP, FRM, TXT, XPL,
 * SYS and USR. TYP holds ERROR or INFORMATION, and FRM names the placeholder positions. TXT, XPL,
 * SYS and USR hold the wording. A caller looks up the id and suffix as one string key, so a
 * missing space or a change in case gives a different key. Any text left unformatted keeps its
 * braces, such as {0}, literally.
 */
package com.ibm.cim.nls;

import java.util.ListResourceBundle;

/**
 * This is a resource bundle whose base name for ResourceBundle.getBundle is
 * com.ibm.cim.nls.CimUtilMessages. A translation must be a sibling class named with a locale
 * suffix, and getBundle falls back to this class for any key the localized class does not define.
 * getBundle creates the bundle by reflection, so the class has to stay public and keep its
 * implicit public no-argument constructor.
 */
public class CimUtilMessages extends ListResourceBundle
{
  /**
   * Each row must be a String key followed by a non-null value, because ListResourceBundle fails
   * on a null key or value when it builds its lookup. Placeholders follow java.text.MessageFormat.
   * For example, CIMU0501 TXT formatted with "t.log" and "disk full" gives "Trace file t.log could
   * not be initialized. Details: disk full.". The doubled quotes in texts such as CIMU0700 XPL
   * become one quote only through MessageFormat, and plain getString returns them doubled. The \n
   * in CIMU0614 USR puts real line breaks into that text.
   */
  static final Object[][] contents =
	{
			{"CIMU0500 TYP", "ERROR"},
			{"CIMU0500 FRM", "0=file"},
			{"CIMU0500 TXT", "Trace could not be initialized."
					+ " The reason can be that file {0} could not be created."
					+ " Information for IBM support: Java exception text is: "
					+ " {1}."},
			{
					"CIMU0500 XPL",
					"Reasons for this message can be that the HFS directory " +
							"is full, write access is denied, or the file " +
							"specification is not valid. "},
			{"CIMU0500 SYS", "The process ends. "},
			{
					"CIMU0500 USR",
					"Ensure that the directory mentioned in the file " +
							"specification has write access rights. The log " +
							"directory must be changed on the msys for Setup " +
							"workplace. If the problem persists, contact IBM " +
							"support."},

			{"CIMU0501 TYP", "ERROR"},
			{"CIMU0501 FRM", "0=file"},
			{"CIMU0501 TXT", "Trace file {0} could not be initialized. " +
					"Details: {1}."},
			{
					"CIMU0501 XPL",
					"Reasons for this message is that the log directory " +
							"specified in the msys general policy or the " +
							"msys workplace directory has not enough " +
							"available disk space. "},
			{"CIMU0501 SYS", "The process ends. "},
			{
					"CIMU0501 USR",
					"Ensure that there is enough disk space for directory " +
							"mentioned in the file specification. "},

			{"CIMU0600 TYP", "ERROR"},
			{"CIMU0600 FRM", "0=name"},
			{"CIMU0600 TXT", "The relative distinguished name {0} is empty"},
			{"CIMU0600 XPL", "Information for IBM support: The relative " +
					"distinguished name (RDN) must be specified correctly."},
			{"CIMU0600 SYS", "A failing behavior is reported and the process" +
					" ends. "},
			{"CIMU0600 USR", "Check for related messages. If you can not " +
					"resolve the problem contact IBM support. "},

			{"CIMU0601 TYP", "ERROR"},
			{"CIMU0601 FRM", "0=name"},
			{"CIMU0601 TXT", "Adding RDN to DN {0} failed "},
			{"CIMU0601 XPL", "Information for IBM support: " +
					"Index of CimRDN.addKeywordValue can be wrong."},
			{"CIMU0601 SYS", "A failing behavior is reported and the process " +
					"ends. "},
			{"CIMU0601 USR", "Check for related messages. If you can not " +
					"resolve the problem contact IBM support. "},

			{"CIMU0602 TYP", "ERROR"},
			{"CIMU0602 FRM", "0=index 1=dn"},
			{"CIMU0602 TXT", "Getting RDN with index {0} from DN {1} failed"},
			{"CIMU0602 XPL", "Information for IBM support: " +
					"Index of CimDN.getRDN may be wrong. "},
			{"CIMU0602 SYS", "A failing behavior is reported and the process " +
					"ends. "},
			{"CIMU0602 USR", "Check for related messages. If you can not " +
					"resolve the problem contact IBM support. "},

			{"CIMU0603 TYP", "ERROR"},
			{"CIMU0603 FRM", "0=keyword"},
			{"CIMU0603 TXT", "Getting a value from DN for keyword {0} failed"},
			{"CIMU0603 XPL", "Information for IBM support: " +
					"Index of CimDN.getRDN with specified keyword failed."},
			{"CIMU0603 SYS", "A failing behavior is reported and the process " +
					"ends. "},
			{"CIMU0603 USR", "Check for related messages. If you can not " +
					"resolve the problem contact IBM support. "},

			{"CIMU0604 TYP", "ERROR"},
			{"CIMU0604 FRM", "0=dn"},
			{"CIMU0604 TXT", "Size of DN or RDN cannot be determined ({0})"},
			{"CIMU0604 XPL", "An attempt to determine the size failed. "},
			{"CIMU0604 SYS", "A failing behavior is reported and the process " +
					"ends. "},
			{"CIMU0604 USR", "Check for related messages. If you can not " +
					"resolve the problem contact IBM support. "},

			{"CIMU0605 TYP", "ERROR"},
			{"CIMU0605 FRM", "0=dn"},
			{"CIMU0605 TXT", "Removing RDN for DN {0} failed"},
			{"CIMU0605 XPL", "An unexpected error occurred."},
			{"CIMU0605 SYS", "A failing behavior is reported and the process " +
					"ends. "},
			{"CIMU0605 USR", "Check for related messages. If you can not " +
					"resolve the problem contact IBM support. "},

			{"CIMU0606 TYP", "ERROR"},
			{"CIMU0606 FRM", "0=dn"},
			{"CIMU0606 TXT", "Replacing an RDN (remove and add) of DN {0} " +
					"failed. "},
			{"CIMU0606 XPL", "An error occured in the msys for Setup " +
					"framework."},
			{"CIMU0606 SYS", "A failing behavior is reported and the process " +
					"ends. "},
			{"CIMU0606 USR", "Check for related messages. If you can not " +
					"resolve the problem contact IBM support. "},

			{"CIMU0607 TYP", "ERROR"},
			{"CIMU0607 FRM", "0=keyword"},
			{"CIMU0607 TXT", "Error removing of keyword {0} from RDN {1}"},
			{"CIMU0607 XPL", "An error occured in the msys for Setup " +
					"framework."},
			{"CIMU0607 SYS", "A failing behavior is reported and process ends."
					+ " "},
			{"CIMU0607 USR", "Check for related messages. If you can not " +
					"resolve the problem contact IBM support. "},

			{"CIMU0608 TYP", "ERROR"},
			{"CIMU0608 FRM", "0=keyword 1=rdn"},
			{"CIMU0608 TXT", "Getting keyword {0} from RDN {1} failed"},
			{"CIMU0608 XPL", "An error occured in the msys for Setup " +
					"framework."},
			{"CIMU0608 SYS", "A failing behavior is reported and the process " +
					"ends. "},
			{"CIMU0608 USR", "Check for related messages. If you can not " +
					"resolve the problem contact IBM support. "},

			{"CIMU0609 TYP", "ERROR"},
			{"CIMU0609 FRM", "0=msg"},
			{"CIMU0609 TXT", "Error in constructor of CimKeywordValue class. " +
					"Information for IBM support: Short message: {0}."},
			{"CIMU0609 XPL", "An error occured in the msys for Setup " +
					"framework."},
			{"CIMU0609 SYS", "A failing behavior is reported and the process " +
					"ends. "},
			{"CIMU0609 USR", "Check for related messages. If you can not " +
					"resolve the problem contact IBM support. "},

			{"CIMU0610 TYP", "ERROR"},
			{"CIMU0610 FRM", "0=string"},
			{"CIMU0610 TXT", "Syntax error in keyword/value string {0} ." +
					" Short message: {1}. "},
			{"CIMU0610 XPL", "Information for IBM support: " +
					"Input given to CimKeywordValue constructor is not " +
					"correct. "},
			{"CIMU0610 SYS", "A failing behavior is reported and the process " +
					"ends. "},
			{"CIMU0610 USR", "Check for related messages. If you can not " +
					"resolve the problem contact IBM support. "},

			{"CIMU0611 TYP", "ERROR"},
			{"CIMU0611 FRM", "0=name"},
			{"CIMU0611 TXT", "An incorrect or empty DN has been detected. " +
					"Information for IBM support: DN or RDN {0} cannot be " +
					"transformed to a compound name. "},
			{"CIMU0611 XPL", "Information for IBM support: " +
					"The input given to the CimDN or CimRDN constructor is not" +
					" valid. If the DN is empty, check the trace file for the" +
					" corresponding stack trace and identify the calling" +
					" method. Analyze the code of the calling method to" +
					" identify which empty DN has caused the problem. When" +
					" the DN has been identified, try to determine why it is" +
					" empty. A possible reason is that there is no" +
					" corresponding entry in the management directory."},
			{"CIMU0611 SYS", "A failing behavior is reported and the process " +
					"ends. "},
			{"CIMU0611 USR", "Check for related messages. If you can not " +
					"resolve the problem contact IBM support. "},

			{"CIMU0614 TYP", "ERROR"},
			{"CIMU0614 FRM", "0=name"},
			{"CIMU0614 TXT", "Requested resource could not be found: " +
				"resource name = {0}"},
			{"CIMU0614 XPL", "The resource must be in a directory that is " +
				"reachable through the Java Classpath"},
			{"CIMU0614 SYS", "Processing stops."},
			{"CIMU0614 USR", "The name of the resource to be found must " +
				"include the directory path \n"
				   + " relative to (that is, starting from) one of the directories"
				   + " or Java Jar Files identified \n"
				   + " by the Java Classpath."},


      {"CIMU0615 TYP", "ERROR"},
      {"CIMU0615 FRM", "0=file name, 1=detail message"},
      {"CIMU0615 TXT", "Cannot load keystore file {0}."},
      {"CIMU0615 XPL", "msys for Setup is unable to load the keystore file. The original message is: {1}"},
      {"CIMU0615 SYS", "Processing stops."},
      {"CIMU0615 USR", "Check if the file exists and if the access rights are sufficient to load the file."},

      {"CIMU0616 TYP", "ERROR"},
      {"CIMU0616 FRM", "0=file name, 1=detail message"},
      {"CIMU0616 TXT", "Cannot load truststore file {0}."},
      {"CIMU0616 XPL", "msys for Setup is unable to load the truststore file. The original message is: {1}"},
      {"CIMU0616 SYS", "Processing stops."},
      {"CIMU0616 USR", "Check if the file exists and if the access rights are sufficent to load the file."},

      {"CIMU0617 TYP", "ERROR"},
      {"CIMU0617 FRM", "0=file name"},
      {"CIMU0617 TXT", "Password is incorrect for key data base file {0}."},
      {"CIMU0617 XPL", "The password for the keystore or truststore is incorrect. msys for Setup cannot access the keys without the correct password."},
      {"CIMU0617 SYS", "Processing stops."},
      {"CIMU0617 USR", "Specify the correct keystore or truststore password."},



			{"CIMU0700 TYP", "INFORMATION"},
			{"CIMU0700 FRM", "0=resource 1=uid 2=task"},
			{"CIMU0700 TXT", "A required resource is currently in use by "
				+  "another task"},
			{"CIMU0700 XPL", "The task cannot continue because the required " +
					"resource \'\'{0}\'\' is in use. The task using the " +
					"resource is \'\'{2}\'\'. The user who started this task " +
					"is \'\'{1}\'\'. "},
			{"CIMU0700 SYS", "The current task ends."},
			{"CIMU0700 USR", "Wait for the first task to finish, then retry " +
					"the second task."},

			{"CIMU0701 TYP", "INFORMATION"},
			{"CIMU0701 FRM", "0=exception-message"},
			{"CIMU0701 TXT", "Naming exception received when trying to access" +
					" LDAP"},
			{"CIMU0701 XPL", "The task cannot continue because data from LDAP " +
					"could not be retrieved. The message of the Naming " +
					"exception was : \'\'{0}\'\' ."},
			{"CIMU0701 SYS", "The current task ends."},
			{"CIMU0701 USR", "Verify the LDAP server is up and running. "},

			{"CIMU0710 TYP", "ERROR"},
			{"CIMU0710 FRM", "0=resource 1=uid 2=task"},
			{"CIMU0710 TXT", "A required resource is currently in use by " +
					"another task"},
			{"CIMU0710 XPL", "The task cannot continue because the required " +
					"resource \'\'{0}\'\' is in use. The task using the " +
					"resource is \'\'{2}\'\'. The user who started this task " +
					"is \'\'{1}\'\'. "},
			{"CIMU0710 SYS", "The current task ends."},
			{"CIMU0710 USR", "Wait for the first task to finish, then retry " +
					"the second task."},

			{"CIMU0711 TYP", "ERROR"},
			{"CIMU0711 FRM", "0=explanation"},
			{"CIMU0711 TXT", "Incorrect input received in CimResourceLocker"},
			{"CIMU0711 XPL", "Explanation: \'\'{0}\'\' ."},
			{"CIMU0711 SYS", "The current task ends."},
			{"CIMU0711 USR", "Contact IBM support. "},

			{"CIMU0712 TYP", "ERROR"},
			{"CIMU0712 FRM", "0=exception-message"},
			{"CIMU0712 TXT", "Unable to access LDAP server"},
			{"CIMU0712 XPL", "The task cannot continue because data from LDAP " +
					"could not be retrieved. The message of the exception was " +
					": \'\'{0}\'\' ."},
			{"CIMU0712 SYS", "The current task ends."},
			{"CIMU0712 USR", "Verify the LDAP server is up and running. "},

			{"CIMU0713 TYP", "ERROR"},
			{"CIMU0713 FRM", "0=method"},
			{"CIMU0713 TXT", "CimResourceLocker was not initialized properly"},
			{"CIMU0713 XPL", "The method that could not continue properly was" +
					":  \'\'{0}\'\' ."},
			{"CIMU0713 SYS", "The current task ends."},
			{"CIMU0713 USR", "Contact IBM support."},

			{"CIMU0714 TYP", "ERROR"},
			{"CIMU0714 FRM", "0=locked-entry 1=entry-to-be-locked"},
			{"CIMU0714 TXT", "Identical keys found in LDAP-object"},
			{"CIMU0714 XPL", "The task cannot continue because the locked " +
					"entry: \'\'{0}\'\' contains the same key as the new " +
					"entry to be made: \'\'{1}\'\'. "},
			{"CIMU0714 SYS", "The current task ends."},
			{"CIMU0714 USR", "Contact IBM support. "},

			{"CIMU0715 TYP", "INFORMATION"},
			{"CIMU0715 FRM", "0=resource 1=uid 2=task"},
			{"CIMU0715 TXT", "{0} is currently in use by another task. "
					+ "The properties of {0} will not be changeable."},
			{"CIMU0715 XPL", "The properties of {0} can only be viewed but "
					+ "not changed, because {0} is in use. The task using the "
					+ "resource is \'\'{2}\'\'. The user who started this task "
					+ "is \'\'{1}\'\'. "},
			{"CIMU0715 SYS", "The properties of {0} will "
					+ "be opened but you cannot change them."},
			{"CIMU0715 USR", "If you want to change the properties of {0}, "
					+ "wait for the first task to finish, then retry to open"
					+ " the properties."},

			{"CIMU0716 TYP", "INFORMATION"},
			{"CIMU0716 FRM", "0=resource 1=uid 2=task"},
			{"CIMU0716 TXT", "{0} is currently in use by another task. "
					+ "The msys for Setup user authorizations will not be "
					+ "changeable"},
			{"CIMU0716 XPL", "The msys for Setup user authorizations can "
					+ "only be viewed but not changed, because at least " +
					"\'\'{0}\'\' is in use. The task using the resource is " +
					"\'\'{2}\'\'. The user who started this task is \'\'{1}\'\'." +
					" "},
			{"CIMU0716 SYS", "The msys for Setup user authorizations "
					+ "dialog will be opened but you will not be able to "
					+ "change the authorizations."},
			{"CIMU0716 USR", "If you want to change msys for Setup user "
					+ "authorizations, wait for the first task to finish, "
					+ "then retry to open the msys for Setup user "
					+ "authorizations dialog."},

			{"CIMU0717 TYP", "ERROR"},
			{"CIMU0717 FRM", "0=dn"},
			{"CIMU0717 TXT", "Received a NameNotFoundException trying to add "
					+ "LockedResources object to LDAP at {0}"},
			{"CIMU0717 XPL", "A resource could not be locked, because the" +
					" LDAP parent object has been removed by another user. " +
					"Most likely another user has deleted the sysplex."},
			{"CIMU0717 SYS", "The current task ends."},
			{"CIMU0717 USR", "Check, if the sysplex still exists."},

// CIMU08xx: SSL errors
      {"CIMU0800 TYP", "INFORMATION"},
      {"CIMU0800 FRM", "0=canonicalhostname 1=port 2=originalhostname"},
      {"CIMU0800 TXT", "Obtained certificate chain was not accepted "
          + "for server {0}:{1} ({2}). "},
      {"CIMU0800 XPL", "The certificate chain sent by the server was not "
          + "accepted by the connecting client or has been rejected by the user. "},
      { "CIMU0800 SYS", "msys for Setup preliminarily cannot connect "
          + "to the server. "},
      {"CIMU0800 USR", "If this message appears repeatedly because of failed "
          + "connect retries, check whether the server operates with invalid "
          + "certificates or for the reason that the user refuses to accept the "
          + "certificate chain. "},

      {"CIMU0801 TYP", "INFORMATION"},
      {"CIMU0801 FRM", "0=canonicalhostname 1=port 2=originalhostname"},
      {"CIMU0801 TXT", "Certificate chain is not available from {0}:{1} ({2})."},
      {"CIMU0801 XPL", "The certificate chain needed for SSL cannot be "
          + "requested from the host for any reason. "},
      { "CIMU0801 SYS", "msys for Setup cannot connect to the LDAP/FTP server."},
      {"CIMU0801 USR", "Check the setup of your LDAP/FTP server. Check if the cipher specs of the "
          + "security environment of the LDAP/FTP server is correct."},

			{"CIMU0802 TYP", "INFORMATION"},
      {"CIMU0802 FRM", "0=hostname 1=certCN"},
      {"CIMU0802 TXT", "The connected hostname {0} did not match the name stored in the certificate: {1}"},
      {"CIMU0802 XPL", "SSL requires that the name of the certificate-submitting host must match "
          + "the CN of the issuer-certificate."},
      { "CIMU0802 SYS", "msys for Setup cannot continue."},
      {"CIMU0802 USR", "Replace the certificate of your LDAP/FTP server or relogon to the LDAP/FTP "
          + "server and accept the certificate manually."},

			{"CIMU0803 TYP", "ERROR"},
      {"CIMU0803 FRM", ""},
      {"CIMU0803 TXT", "msys for Setup cannot find a Java Security Package (JSSE) or "
          + "one of its components."},
      {"CIMU0803 XPL", "The Java installation is corrupted or not complete. "
          + "msys for Setup cannot find a Java Security Package which is part of a normal Java environment."},
      { "CIMU0803 SYS", "Processing stops."},
      {"CIMU0803 USR", "Check your Java installation. Reinstall if necessary."},

      {"CIMU0804 TYP", "ERROR"},
      {"CIMU0804 FRM", ""},
      {"CIMU0804 TXT", "Cannot access msys truststore."},
      {"CIMU0804 XPL", ""},
      {"CIMU0804 SYS", ""},
      {"CIMU0804 USR", ""},

      {"CIMU0805 TYP", "INFORMATION"},
      {"CIMU0805 FRM", "0=canonicalhostname 1=port 2=originalhostname"},
      {"CIMU0805 TXT", "Certificate sent by server {0}:{1} ({2}) is not accepted. "},
      {"CIMU0805 XPL", "The certificate sent by the server is not accepted by msys for Setup. "
          + "It might have expired. "},
      { "CIMU0805 SYS", "msys for Setup does not accept this certificate. "},
      {"CIMU0805 USR", "Check the certificates used by the server and install another certificate"
          + " in your FTP/LDAP server if necessary. "
          + "Restart the server with valid certificates. "}
	};

 
    
  /**
     * Gets the contents. 
     * @return Object[][] The contents.  
     */
  public Object[][] getContents()
	{
	  // This returns the static array itself, not a copy. ListResourceBundle reads it once, when
	  // the bundle is first queried, and keeps its own map. A change made to the array after that
	  // first lookup is never seen through getString, while a change made before it is. Because
	  // the field is package-visible and its rows are mutable, any class in this package can alter
	  // the texts.
	  return contents;
	} // getContents()



} // class CimUtilMessages
