/*
 * Holds the texts of the task scheduler's numbered CIMB messages as a Java resource bundle, looked
 * up by string key. Each key is a message number and a space followed by a part code: TYP gives
 * the severity (ERROR, INFORMATION or ACTION), FRM names the index of each placeholder argument,
 * TXT is the message text, XPL the explanation, SYS the system action and USR the user response.
 * CIMB0502 uses EXP in place of XPL. Entries whose FRM is IGNORE carry only TYP, FRM and TXT. The
 * texts use {n} placeholders and doubled '' quotes, so passing "CIMB0502 TXT" with argument FAILED
 * through java.text.MessageFormat gives "The task scheduler ended with completion code FAILED.",
 * and '' prints as a single quote.
 */
package com.ibm.cim.nls;

import java.util.ListResourceBundle;

/**
 * This class contains the messages issued by
 * BindScheduler
 *
 */
public class CimBindSchedulerMessages extends ListResourceBundle 
{
  //Should the keys which are the first entry of each Object array
  //be splitted in preparation for a later binary search ?
  static final Object[][] contents = {
	  {"CIMB0500 TYP", "ERROR"},
	  {"CIMB0500 FRM", "0=parameter 1=value"},
	  {"CIMB0500 TXT", "The parameter ''{0}'' that is passed to the main program of the task scheduler does not have a valid value. The current value is ''{1}''."},
	  {"CIMB0500 XPL", "The value of the parameter mentioned in the message is not valid. "},
	  {"CIMB0500 SYS", "The task scheduler ended without calling host plug-ins. "},
	  {"CIMB0500 USR", "Contact IBM support. "},

	  {"CIMB0501 TYP", "ERROR"},
	  {"CIMB0501 FRM", "0=message"},
	  {"CIMB0501 TXT", "Error in task scheduler processing. "},
	  {"CIMB0501 XPL", "Information for IBM support: Some initialization in the CimRequest constructor code was not successful. For example, the management directory access handle is null. Detailed message: {0}"},
	  {"CIMB0501 SYS", "The task scheduler ended."},
	  {"CIMB0501 USR", "Send message log and trace file to IBM support. "},
	  
	  {"CIMB0502 TYP", "ERROR"},
	  {"CIMB0502 FRM", "0=code"},
	  {"CIMB0502 TXT", "The task scheduler ended with completion code {0}."},
	  {"CIMB0502 EXP", "Explanation: After completing a task, the task scheduler returns a completion code.\n"
	    +"The code can be:\n"
		+"  OK\n    Processing was completed successfully.\n"
		+"  NOT_COMPLETE\n    The management directory was refreshed successfully, but not all refresh data was found.\n"
		+"  WOULD_FAIL\n    Processing was stopped because a prerequisite for successful completion was not fulfilled.\n"
		+"  FAILED\n    An error occurred during processing.\n"
		+"  NOT_IMPLEMENTED\n    A severe error occurred in a plug-in."}, 
	  {"CIMB0502 SYS", "None."},
	  {"CIMB0502 USR", " If the completion code indicates an error, check for preceding messages or return information."},
	  
	  {"CIMB0503 TYP", "ERROR"},
	  {"CIMB0503 FRM", "0=details"},
	  {"CIMB0503 TXT", "Initialization of task scheduler failed: The following details were given to the task scheduler: {0} "},
	  {"CIMB0503 XPL", "A function has thrown a low level exception. Possible reasons are that the LDAP server cannot be accessed or that the policy values cannot be found. "},
	  {"CIMB0503 SYS", "The task scheduler ended. "},
	  {"CIMB0503 USR", "Check if the LDAP server is up and running. If this is the case, contact IBM support. "},

	  {"CIMB0504 TYP", "ERROR"},
	  {"CIMB0504 FRM", "0=details 1=request 2=product 3=version"},
	  {"CIMB0504 TXT", "The requested  host plug-in version ''{0}'' of request ''{1}'' is not satisfied by host plug-in {2}. Host plug-in version is {3}. "},
	  {"CIMB0504 XPL", "The requester asks for a newer version of the host plug-in than the one available. "},
	  {"CIMB0504 SYS", "The task scheduler ended. "},
	  {"CIMB0504 USR", "Ensure together with your system administrator that the requested  version of the host plug-in mentioned in the message text is up and running. "},

	  {"CIMB0505 TYP", "ERROR"},
	  {"CIMB0505 FRM", "0=code"},
	  {"CIMB0505 TXT", "The host plug-in code ''{0}'' could not be loaded from the JAR-file. "},
	  {"CIMB0505 XPL", "The task scheduler tried to load a class using the classpath environment. Information for IBM support: Check if the CLASSPATH in the JCL output contains the correct JAR-file definition of the host plug-in mentioned in the message text. The correct JAR-file name can be found in the plug-in's product definition XML. For example, JAR-file /usr/lpp/cim/plugin/cimiea0.jar contains the parmlib binder and /usr/lpp/cim/plugin/ixccimxcf.jar contains the couple binder."},
	  {"CIMB0505 SYS", "The task scheduler ended. "},
	  {"CIMB0505 USR", "Contact IBM support for further assistance. Ensure that the Java class can be loaded by checking that the class exists in the JAR-file of the host plug-in. See CLASSPATH definition in JCL output. "},
	  
 	  {"CIMB0506 TYP", "ERROR"},
	  {"CIMB0506 FRM", "0=class 1=object 2=details"},
	  {"CIMB0506 TXT", "Unexpected error occurred. Information for IBM support: host plug-in method executeSupporterFunction has thrown an unexpected exception. SupportClass is ''{0}''. The input for the host plug-in was CimSupporterObject: ''{1}''. "},
	  {"CIMB0506 XPL", "Invoked host plug-in code failed with detailed message: ''{2}''. "},
	  {"CIMB0506 SYS", "The task scheduler ended. "},
	  {"CIMB0506 USR", "Check for related messages. If you can not resolve the problem contact IBM support. "},

	  {"CIMB0507 TYP", "ERROR"},
	  {"CIMB0507 FRM", "0=path 1=path"},
	  {"CIMB0507 TXT", "File error during creation of path ''{0}''. "},
	  {"CIMB0507 XPL", "''{1}'' path could not be created or permission could not be changed. "},
	  {"CIMB0507 SYS", "The task scheduler ended. "},
	  {"CIMB0507 USR", "Ask your system administrator to create the specified path with write permission in the file system and try again. "},

	  {"CIMB0508 TYP", "ERROR"},
	  {"CIMB0508 FRM", "0=program"},
	  {"CIMB0508 TXT", "An unexpected error occurred. Information for IBM support: java class ''{0}'' of host plug-in program could not be loaded. The binder name is wrong (e.g. the javaClassNameLong attribute of the service in the management directory may be damaged) or the class can not be found. "},
	  {"CIMB0508 XPL", "The host plug-in code could not be initialized in memory. "},
	  {"CIMB0508 SYS", "The task scheduler ended. "},
	  {"CIMB0508 USR", "Contact IBM support. "},

	  {"CIMB0510 TYP", "ERROR"},
	  {"CIMB0510 FRM", "0=details"},
	  {"CIMB0510 TXT", "An unexpected error occurred: The following details were given to task scheduler: {0} "},
	  {"CIMB0510 XPL", "A function has thrown a low level exception. If message details contain CIMU0500 the cause of the problem might be that no or an incorrect log directory name in the general policies has been defined !"},
	  {"CIMB0510 SYS", "The task scheduler ended. "},
	  {"CIMB0510 USR", "Check the message text for the details. If it remains unclear how to proceed, contact IBM support. "},

	  {"CIMB0511 TYP", "ERROR"},
	  {"CIMB0511 FRM", ""},
	  {"CIMB0511 TXT", "Cannot write into trace file."},
	  {"CIMB0511 XPL", "Space in file system for trace file is exhausted."},
	  {"CIMB0511 SYS", "The task scheduler ended."},
	  {"CIMB0511 USR", "Check file system for the msys for Setup trace file. Free up space if possible."},

	  {"CIMB0551 TYP", "ERROR"},
	  {"CIMB0551 FRM", "0=method"},
	  {"CIMB0551 TXT", "The management directory handle is not valid: method ''{0}''. "},
	  {"CIMB0551 XPL", "An erroneous operation might have damaged the access handle. "},
	  {"CIMB0551 SYS", "The task scheduler ended. "},
	  {"CIMB0551 USR", "Check for related messages. If you can not resolve the problem contact IBM support. "},

	  {"CIMB0552 TYP", "ERROR"},
	  {"CIMB0552 FRM", "0=parameter 1=value"},
	  {"CIMB0552 TXT", "Information for host plug-in development: Input parameter ''{0}'' with actual value ''{1}'' of method ''{2}'' is not valid. "},
	  {"CIMB0552 XPL", "Supporting program code is not valid. "},
	  {"CIMB0552 SYS", "Exception thrown. Further behavior depends on host plug-in code. "},
	  {"CIMB0552 USR", "Check for related messages. If you can not resolve the problem contact IBM support. "},

	  {"CIMB0553 TYP", "ERROR"},
	  {"CIMB0553 FRM", "0=code 1=task 2=dn"},
	  {"CIMB0553 TXT", "Information for host plug-in development: SupportCompletionCode ''{0}'' can not be mapped to CimRequestStatus. Information for IBM support: Internal task: ''{1}'' ! RequesDN: ''{2}''. "},
	  {"CIMB0553 XPL", "Host plug-in code is not valid. "},
	  {"CIMB0553 SYS", "Exception thrown. Further behavior depends on host plug-in code. "},
	  {"CIMB0553 USR", "Check for related messages. If you can not resolve the problem contact IBM support. "},

	  {"CIMB0554 TYP", "INFORMATION"},
	  {"CIMB0554 FRM", "0=task 1=service"},
	  {"CIMB0554 TXT", "Service {1} did not implement a task. Information for IBM support: Task ''{0}'' is not defined in {1} supportType attribute. "},
	  {"CIMB0554 XPL", "This is an informational message. The started task cannot be run against the host plug-in, because the service did not specify that it implemented this task. "},
	  {"CIMB0554 SYS", "The task scheduler does not invoke the host plug-in of the service and continues. "},
	  {"CIMB0554 USR", "None."},

	  {"CIMB0555 TYP", "ERROR"},
	  {"CIMB0555 FRM", "0=class 1=method"},
	  {"CIMB0555 TXT", "An unexpected error occurred. Information for IBM support: Error in class ''{0}'' and method ''{1}''. "},
	  {"CIMB0555 XPL", "The method mentioned could not be completed successfully. "},
	  {"CIMB0555 SYS", "Depends on the behavior of the calling class. "},
	  {"CIMB0555 USR", "If the task scheduler ended, send trace and log files to IBM support. "
	   + "Look in the properties of the current system to find out in which directory on the host system "
       + "the log files are stored. The log file can also be created by viewing the report of this task scheduler run and using the ''Save as...'' button to save the log file to a directory on your local workstation."},

	  {"CIMB0556 TYP", "ERROR"},
	  {"CIMB0556 FRM", "0=message"},
	  {"CIMB0556 TXT", "Exception occurred with message text ''{0}''. "},
	  {"CIMB0556 XPL", "An unexpected error occurred. Information for IBM support: Check message text and host trace file for details. "},
	  {"CIMB0556 SYS", "The task scheduler ended. "},
	  {"CIMB0556 USR", "Contact IBM support. "},

	  {"CIMB0557 TYP", "INFORMATION"},
	  {"CIMB0557 FRM", "0=mode 1=level 2=directory 3=ordering"},
	  {"CIMB0557 TXT", "The task scheduler received the following general policies from the management directory: Simulate mode is {0}. Trace level is {1}. Log directory is {2} . Supporting program processing sequence: {3}"},
	  {"CIMB0557 XPL", "This is an informational message showing the policy settings that influence the task scheduler behavior."
	  + " The Supporting program processing sequence indicates the services for which the user is authorized. It is possible that only a subset of these services is processed."},
	  {"CIMB0557 SYS", "The task scheduler continues. "},
	  {"CIMB0557 USR", "None. "},
	   
	  {"CIMB0558 TYP", "ERROR"},
	  {"CIMB0558 FRM", "0=task 1=file"},
	  {"CIMB0558 TXT", "The task scheduler received a failing completion code from an internal call or a host plug-in. Click ''View report'' for detailed information. The corresponding name of the file system log file is: {1}. Information for IBM support: Internal task is ''{0}''."},
	  {"CIMB0558 XPL", "The task scheduler or a host plug-in failed during processing. "},
	  {"CIMB0558 SYS", "The task scheduler ended. "},
	  {"CIMB0558 USR", "Check for related messages. If you can not resolve the problem contact IBM support. "},
	  
	  {"CIMB0559 TYP", "INFORMATION"},
	  {"CIMB0559 FRM", "0=task"},
	  {"CIMB0559 TXT", "The task scheduler searched and did not find any host plug-ins that must be invoked. Information for IBM Support: Internal task is ''{0}''."},
	  {"CIMB0559 XPL", "This is an informational message. The reasons for this message can be: No host-plug-in implemented the task mentioned in the message text, or the status of the persistent configuration of the service is  not REQUESTED (corresponding management directory attribute must contain a value of 1). "},
  	  {"CIMB0559 SYS", "The task scheduler continues or will eventually return successfully without processing host plug-ins ."},
	  {"CIMB0559 USR", "None. "},
	  
	  {"CIMB0560 TYP", "INFORMATION"},
	  {"CIMB0560 FRM", "0=request 1=program"},
  	  {"CIMB0560 TXT", "No {0} requests found for host plug-in {1}. "},
 	  {"CIMB0560 XPL", "No requests to be processed were found in the management directory. The task scheduler looked for requests with a status of requested or failed."},
	  {"CIMB0560 SYS", "The task scheduler continues without invoking host plug-in {1}. "},
	  {"CIMB0560 USR", "None. "},
	  
	  {"CIMB0561 TYP", "INFORMATION"},
	  {"CIMB0561 FRM", "0=details"},
	  {"CIMB0561 TXT", "The task scheduler failed to lock itself against multiple instances running simultaneously in the same sysplex "},
	  {"CIMB0561 XPL", "It is possible that another instance of task scheduler is already running. Details from enqueue API: {0}."},
	  {"CIMB0561 SYS",  "The running task scheduler continues running and the new task scheduler ends without invoking host plug-ins. "},
	  {"CIMB0561 USR", "If another task scheduler is running in the sysplex, wait until the running task scheduler ends and restart the task. "},
	  
	  {"CIMB0562 TYP", "ERROR"},
	  {"CIMB0562 FRM", "0=task 1=program"},
	  {"CIMB0562 TXT", "The task scheduler found at least one request for task ''{0}'' that must be processed by host plug-in {1}. The host plug-in was not able to process this task. "},
 	  {"CIMB0562 XPL", "The plug-in service returned with a completion code NOT_IMPLEMENTED. Information for IBM support: May be the plug-in service did not implement the checkUpdate or checkCommit method(s)."},
	  {"CIMB0562 SYS", "The task scheduler ends with completion code FAILED. "},
	  {"CIMB0562 USR", "Ensure that you have installed the correct version of the service. If this is the case Contact IBM support. "},
	  
	  {"CIMB0563 TYP", "INFORMATION"},
	  {"CIMB0563 FRM", "0=task 1=system profile"},
	  {"CIMB0563 TXT", "The task scheduler did not find any update configuration for performing ''{0}'' "},
	  {"CIMB0563 XPL", "The task scheduler has been called for ''{0}'' processing although there is no update configuration defined for the target system profile {1}. "},
      {"CIMB0563 SYS", "The task scheduler ends with completion code NO OPERATION (no host plug-ins have been called). "},
 	  {"CIMB0563 USR", "None."},
 	  
 	  {"CIMB0564 TYP", "ERROR"},
 	  {"CIMB0564 FRM", "0=exception text"},
 	  {"CIMB0564 TXT", "The task scheduler could not initialize parmlib support. Exception text: {0}"},
 	  {"CIMB0564 XPL", "The parmlib supporter essential for msys for Setup processing could not be initialized. "},
 	  {"CIMB0564 SYS", "The task scheduler ends without invoking other host plug-ins."},
 	  {"CIMB0564 USR", "Check for related messages. If you can not resolve the problem contact IBM support. "},

      {"CIMB0565 TYP", "ERROR"},
      {"CIMB0565 FRM", "0=supporter service 1=ldapVersion 2=currentVersion 3=apar"},
      {"CIMB0565 TXT", "The task scheduler detected a back level host plug-in version. Service {0} returned its version to task scheduler: {2}. This is lower than the services version attribute in LDAP, which is {1}."},
      {"CIMB0565 XPL", "The version must be equal to the version specified in LDAP. Information for IBM support: The services binder getVersion() method returned a version {2} which is lower than the LDAP version. This indicates that a PTF with a back level version of the host-plug-in code was installed or a newer PTF was deinstalled. The host plug-in returned the following details: {3} ."},
      {"CIMB0565 SYS", "The task scheduler ends without further invocation of the host plug-in code and returns a failing completion code."},
      {"CIMB0565 USR", "If a back level version of service {0} is installed, "
                     + "Either upgrade the host plug-in to the version {1} indicated in LDAP or otherwise remove the product set "
                     + "containing service {0} from the current system, install a newer version of the product set "
                     + "containing version {1} of service {0} and then add the renewed product set to the current system. Afterwards run the current task once more. "
                     + "Information for IBM support: if this message is issued during development, the corresponding binder of the host plug-in returns a value in the getVersion method that is lower than the LDAP version and therefore must be corrected. "},

      {"CIMB0566 TYP", "ERROR"},
      {"CIMB0566 FRM", "0=supporter"},
      {"CIMB0566 TXT", "The task scheduler could not process requests against service {0}, because service configuration {1} is not instantiated "},
      {"CIMB0566 XPL", "The service is not included for update or update has not been performed for its product home. Therefore, it has not been instantiated and is not ready to process requests. Information for IBM support: instantiateStatus={2}"},
      {"CIMB0566 SYS", "The task scheduler ends with an error. "},
      {"CIMB0566 USR", "Ensure that service {0} is included for update in the product home. Rerun update for the product home. "},

      {"CIMB0567 TYP", "ERROR"},
      {"CIMB0567 FRM", "0=supporter 1=apar"},
      {"CIMB0567 TXT", "The version string {1} that supporter {0} returned to the task scheduler does not have the required format"},
      {"CIMB0567 XPL", "The getVersion() method of the supporting service's binder class is not coded correctly."},
      {"CIMB0567 SYS", "The task scheduler ends with an error."},
      {"CIMB0567 USR", "Contact IBM support. "},

      {"CIMB0568 TYP", "ERROR"},
      {"CIMB0568 FRM", "0=supporter"},
      {"CIMB0568 TXT", "The task scheduler could not find supporting service {0} in the management directory"},
      {"CIMB0568 XPL", "Possible reasons are that the product home that contains the supporting service's code has not been installed yet or that the management directory is damaged. "},
      {"CIMB0568 SYS", "The task scheduler ends with an error."},
      {"CIMB0568 USR", "As appropriate, Receive, Install, or Add the product home with the required supporting service to the system profile. "
    		         + "If this is already done, contact IBM support. "},

      {"CIMB0569 TYP", "ERROR"},
      {"CIMB0569 FRM", "0=supporter"},
      {"CIMB0569 TXT", "The task scheduler could not find the copied service configuration for supporting service {0} in the management directory"},
      {"CIMB0569 XPL", "Possibly, the management directory is damaged. "},
      {"CIMB0569 SYS", "The task scheduler ends with an error."},
      {"CIMB0569 USR", "Contact IBM support. "},

      {"CIMB0570 TYP", "ERROR"},
      {"CIMB0570 FRM", "0=variable 1=method 2=value 3=information"},
      {"CIMB0570 TXT", "Value {2} for input variable {0} of method {1} is not valid. Details for IBM support: {3} "},
      {"CIMB0570 XPL", "This error is probably caused by a programming error in the calling method {1}."},
      {"CIMB0570 SYS", "Depends on the calling method. "},
      {"CIMB0570 USR", "Contact IBM support. "},
      
      {"CIMB0571 TYP", "ERROR"},
      {"CIMB0571 FRM", "0=service 1=task 2=serviceconfiguration 3=configuration"},
      {"CIMB0571 TXT", "The supporting service {0} did not define in its product definition XML that it supports task {1}. "
            + "This contradicts that requests against {2} where found in LDAP. Information for IBM support: The request(s) where found in management directory "
                + "for an exploiting service of update configuration {3}. "},
      {"CIMB0571 XPL", "The versions of supporting and exploiting service are probably not compatible."},
      {"CIMB0571 SYS", "The task scheduler ends with an error. "},
      {"CIMB0571 USR", "Check if the correct versions of the services are installed. If this is the case, contact IBM support. "},

      {"CIMB0572 TYP", "INFORMATION"},
      {"CIMB0572 FRM", "0=msysjobid 1=JESjobid 2=userid"},
      {"CIMB0572 TXT", " Log file for msys for Setup - job ID: {0}; JES job ID: {1}; msys for Setup user: {2}. "},
      {"CIMB0572 XPL", "This is an informational message."},
      {"CIMB0572 SYS", "None."},
      {"CIMB0572 USR", "None."},

      {"CIMB0573 TYP", "INFORMATION"},
      {"CIMB0573 FRM", "0=user 1=task 2=servicecaptions"},
      {"CIMB0573 TXT", " Service(s) invoked for user {0} processing task ''{1}'': {2}"},
      {"CIMB0573 XPL", "This is an informational message."},
      {"CIMB0573 SYS", "None."},
      {"CIMB0573 USR", "None."},

      {"CIMB0574 TYP", "INFORMATION"},
      {"CIMB0574 FRM", "0=user 1=task 2=exploitercaptions"},
      {"CIMB0574 TXT", " Exploiting service(s) having invoked task ''{1}'' for msys for Setup user {0}: {2}"},
      {"CIMB0574 XPL", "This is an informational message."},
      {"CIMB0574 SYS", "None."},
      {"CIMB0574 USR", "None."},

      {"CIMB0575 TYP", "INFORMATION"},
      {"CIMB0575 FRM", "IGNORE"},
      {"CIMB0575 TXT", "None."},
      
      {"CIMB0576 TYP", "INFORMATION"},
      {"CIMB0576 FRM", "0=user 1=task 2=supportercaptions"},
      {"CIMB0576 TXT", " Supporter service(s) being invoked processing task ''{1}'' for msys for Setup user {0}: {2}"},
      {"CIMB0576 XPL", "This is an informational message."},
      {"CIMB0576 SYS", "None."},
      {"CIMB0576 USR", "None."},
      
      {"CIMB0577 TYP", "INFORMATION"},
      {"CIMB0577 FRM", "IGNORE"},
      {"CIMB0577 TXT", " by means of submitting user {0}"},
      
      {"CIMB0578 TYP", "ACTION"},
      {"CIMB0578 FRM", ""},
      {"CIMB0578 TXT", "Caution: Before executing any of the following user actions, make sure that the applicable systems are committed."},
      {"CIMB0578 XPL", "Sysplex wide resource(s) will be changed. Before they are activated through user actions, ensure that the affected systems are committed. "
                     + "As an example, it is not advisable to IPL a system before its system specific configuration requests are committed."},
      {"CIMB0578 SYS", "None."},
      {"CIMB0578 USR", "Make sure that the applicable systems are committed."},
      
      {"CIMB0579 TYP", "ACTION"},
      {"CIMB0579 FRM", "0=bindConfiguration 1=service"},
      {"CIMB0579 TXT", "The deletion of no longer needed NDU-requests for bindConfiguration {0} and against supporting service {1} failed."},
      {"CIMB0579 XPL",  "While trying to delete remaining NDU-requests belonging to bindConfiguration {0} and addressed against supporting service {1} "
                      + "an error occurred. The requests could not be deleted."},
      {"CIMB0579 SYS", "None."},
      {"CIMB0579 USR", "For space-saving reasons and if you have sufficient access-rights you may remove the remaining NDU-requests for bindConfiguration {0} "
                     + "manually from the repository after the last service has been committed. This action is optional, the deletion isn't essential for further processing."},
      {"CIMB0580 TYP", "ACTION"},
      {"CIMB0580 FRM", "0=supporter service 1=ldapVersion 2=currentVersion 3=apar"},
      {"CIMB0580 TXT", "The task scheduler detected a new host plug-in version. Service {0} returned its version to task scheduler: {2}. This is newer than the service version recorded in LDAP, which is {1}."},
      {"CIMB0580 XPL", "The actual service version should match the recorded version specified in LDAP. Information for IBM support: The services binder getVersion() method returned a version {2} which is newer than the LDAP version. "
                    + "This indicates that a PTF with a newer version of the host plug-in code was installed. The host plug-in returned the following details: {3} ."},
      {"CIMB0580 SYS", "The task scheduler continues its processing. "},
      {"CIMB0580 USR", "Consider to upgrade the product set containing service {0} version {1} indicated in LDAP. " + 
                       "Check whether the product set attached to the system is the right one and  reflects the actual installation of products to the system"},
      {"CIMB0581 TYP", "ERROR"},
      {"CIMB0581 FRM", "0=supporterName 1=instanceName 2=crossScopeImageName 3=thisImageName 4=functionName"},
      {"CIMB0581 TXT", "The service {0} instance {1} belonging to image {2} is not instantiated yet. Cross-scope requests against this instance cannot be processed."},
      {"CIMB0581 XPL", "Existing cross-scope requests against service {0} instance {1} belonging to image {2} cannot be processed as long as it isn''t instantiated. "
                      +"The instance can only be instanciated within a configuration belonging to image {2}"},
      {"CIMB0581 SYS", "None."},
      {"CIMB0581 USR", "Start a prepare-update for image {2} against service {0} "
                      +"where instance {1} is involved. After successfully completing that, return to image {3} and retry this {4} step."},

      {"CIMB0588 TYP", "INFORMATION"},
      {"CIMB0588 FRM", "IGNORE"},
      {"CIMB0588 TXT", "Service {0} has been restored. "},

      {"CIMB0589 TYP", "INFORMATION"},
      {"CIMB0589 FRM", "IGNORE"},
      {"CIMB0589 TXT", "Service {0} has finished backup. "},

      {"CIMB0590 TYP", "INFORMATION"},
      {"CIMB0590 FRM", "IGNORE"},
      {"CIMB0590 TXT", "Service {0} has been checked. "},

      {"CIMB0591 TYP", "INFORMATION"},
      {"CIMB0591 FRM", "IGNORE"},
      {"CIMB0591 TXT", "Service {0} has been performed. "},

      {"CIMB0592 TYP", "INFORMATION"},
      {"CIMB0592 FRM", "IGNORE"},
      {"CIMB0592 TXT", "Service {0} has been undone. "},

      {"CIMB0593 TYP", "INFORMATION"},
      {"CIMB0593 FRM", "IGNORE"},
      {"CIMB0593 TXT", "Task scheduler and service preparation completed. "},

      {"CIMB0594 TYP", "INFORMATION"},
      {"CIMB0594 FRM", "IGNORE"},
      {"CIMB0594 TXT", "Service {0} has been committed. "},

      {"CIMB0595 TYP", "INFORMATION"},
      {"CIMB0595 FRM", "IGNORE"},
      {"CIMB0595 TXT", "Job has been started invoking task scheduler. "},

      {"CIMB0596 TYP", "INFORMATION"},
      {"CIMB0596 FRM", "IGNORE"},
      {"CIMB0596 TXT", "Service {0} finished checking {1} of {2} requests. "},
      {"CIMB0597 TYP", "INFORMATION"},
      {"CIMB0597 FRM", "IGNORE"},
      {"CIMB0597 TXT", "Service {0} finished processing {1} of {2} requests. "},
      {"CIMB0598 TYP", "INFORMATION"},
      {"CIMB0598 FRM", "IGNORE"},
      {"CIMB0598 TXT", "Service {0} has been refreshed. "},
      {"CIMB0599 TYP", "INFORMATION"},
      {"CIMB0599 FRM", "IGNORE"},
      {"CIMB0599 TXT", "Calculating job progress. "},
      {"CIMB0600 TYP", "INFORMATION"},
      {"CIMB0600 FRM", "IGNORE"},
      {"CIMB0600 TXT", "Service {0} has been instantiated and checked. "},
      {"CIMB0601 TYP", "ERROR"},
	  {"CIMB0601 FRM", "0=file"},
      {"CIMB0601 TXT", "The task scheduler cannot write to log file {0}. "},
      {"CIMB0601 XPL", "The task scheduler tried to write to the log file, but writing was not possible. "
                     + "One possible reason is that the file system is full."},
      {"CIMB0601 SYS", "The task scheduler ended."},
      {"CIMB0601 USR", "Ensure that there is enough space in the file system log directory."},

      {"CIMB0602 TYP", "ERROR"},
	  {"CIMB0602 FRM", "0=file"},
      {"CIMB0602 TXT", "The log file DTD with the name {0} could not be loaded. "},
      {"CIMB0602 XPL", "Loading of the DTD can fail when: The file does not exist, the file contains errors, "
                     + "the encoding scheme is not correct, or a connection to the internet cannot be established. "
                     + "If the file is not in your classpath, the system tries to load it through the internet at www.ibm.com. "
                     + "Information for IBM support: Because the DTD is part of the msys for Setup product, the com.ibm.cim.common.CimLogFile.DTD is not valid or missing in file cimcomm.jar."},
      {"CIMB0602 SYS", "The task scheduler ended. "},
      {"CIMB0602 USR", "Contact IBM support. "},

   	  {"CIMB0603 TYP", "ERROR"},
   	  {"CIMB0603 FRM", "0=file"},
   	  {"CIMB0603 TXT", "Cannot create log file {0}. "},
   	  {"CIMB0603 XPL", "The task scheduler tried to create the log file but there were errors. "
   	  			     + "Possible reasons for the errors are: 1) The task scheduler does not have the rights "
   	  			     + "to create that file, or 2) the file already exists under the specified name. "},
   	  {"CIMB0603 SYS", "The task scheduler ended. "},
   	  {"CIMB0603 USR", "Check with your system administrator whether the access rights "
   	  			     + "are sufficient. "},

   	  {"CIMB0610 TYP", "ERROR"},
   	  {"CIMB0610 FRM", "0=name"},
   	  {"CIMB0610 TXT", "The system profile name passed to the task scheduler contains incorrect syntax. "},
   	  {"CIMB0610 XPL", "The processing of the base DN of the system profile encountered syntax errors. Information for IBM support: The system profile name {0} was passed from the workplace via CimJava to the task scheduler. "},
   	  {"CIMB0610 SYS", "The task scheduler ended. "},
   	  {"CIMB0610 USR", "Contact IBM support. "},
   	  {"CIMB0611 TYP", "ERROR"},
   	  {"CIMB0611 FRM", "0=dn"},
   	  {"CIMB0611 TXT", "A mandatory attribute could not be found. This attribute is essential for further processing. "},
   	  {"CIMB0611 XPL", "The management directory might be damaged. Information for IBM support: The object with the DN {0} does not contain the mandatory attribute {1}. "},
   	  {"CIMB0611 SYS", "The task scheduler ended. "},
   	  {"CIMB0611 USR", "Contact IBM support. "},
   	  {"CIMB0612 TYP", "ERROR"},
   	  {"CIMB0612 FRM", "0=dn"},
   	  {"CIMB0612 TXT", "The task scheduler detected an inconsistent set of requests. A chain of requests forms a loop. "},
   	  {"CIMB0612 XPL", "The original set of requests of the exploiter product is not valid or generated  requests during the PREPARE task caused the inconsistency. Information for IBM support: The sorting mechanism for requests could not handle the request with the DN {0} because it is part of a loop of requests. A chain of request needs a defined starting point, that is, a request without a predecessor. "},
   	  {"CIMB0612 SYS", "The task scheduler ended. "},
   	  {"CIMB0612 USR", "Contact IBM support."},
   	  {"CIMB0613 TYP", "ERROR"},
   	  {"CIMB0613 FRM", "0=request1 1=request2"},
   	  {"CIMB0613 TXT", "The task scheduler found a preceding request that does not belong to the same service. "},
   	  {"CIMB0613 XPL", "Information for IBM support: The predecessor of request {0} was defined as {1}. This predecessor does not belong to the same service. Only requests from the same service can form a request chain. This only occurs for incorrect requests produced by exploiter or requests generated by host plug-ins. "},
   	  {"CIMB0613 SYS", "The task scheduler ended. "},
   	  {"CIMB0613 USR", "Contact IBM support. "},
   	  {"CIMB0614 TYP", "ERROR"},
   	  {"CIMB0614 FRM", "0=request2 1=request1"},
   	  {"CIMB0614 TXT", "A request that must be run before another request could not be found."},
   	  {"CIMB0614 XPL", "The exploiter product has delivered an inconsistent set of requests or a request generated by a host plug-in is incorrect. Information for IBM support: The predecessor {1} for request {0} could not be found in the request chain. The predecessor does not exist or it does not have the right attributes to appear in the same request chain. This only occurs for incorrect requests produced by exploiter. "},
   	  {"CIMB0614 SYS", "The task scheduler ended. "},
   	  {"CIMB0614 USR", "Contact IBM support. "},
   	  {"CIMB0630 TYP", "ERROR"},
   	  {"CIMB0630 FRM", "0=node"},
   	  {"CIMB0630 TXT", "No policy with host plug-in ordering information was found. "},
   	  {"CIMB0630 XPL", "The management directory might be damaged. Information for IBM support: The task scheduler was not able to find the 'SupporterOrdering' policy. The parent node of this policy must be {0}. "},
   	  {"CIMB0630 SYS", "The task scheduler ended. "},
   	  {"CIMB0630 USR", "Contact IBM support."},
   	  {"CIMB0631 TYP", "ERROR"},
   	  {"CIMB0631 FRM", "0=user"},
   	  {"CIMB0631 TXT", "The actual user is not authorized to process any supporting service for a task of authorization-type UPDATE. "},
   	  {"CIMB0631 XPL", "A Check of the authorization database reported that user {0} has not been granted rights for any supporting service that implements the actual task. "},
   	  {"CIMB0631 SYS", "The task scheduler ended. "},
   	  {"CIMB0631 USR", "Contact IBM support."},
   	  {"CIMB0632 TYP", "ERROR"},
   	  {"CIMB0632 FRM", "0=user 1=service"},
   	  {"CIMB0632 TXT", "User {0} is not authorized to process the actual task for service {1}."},
   	  {"CIMB0632 XPL", "A Check of the authorization database reported that user {0} has not been granted rights for supporting service {1} that implements the actual task. "},
   	  {"CIMB0632 SYS", "The task scheduler ended. "},
   	  {"CIMB0632 USR", "Contact IBM support."}
  };

  /**
   * ListResourceBundle calls this once to build its key lookup, so every row must be a two-element
   * pair of a String key and a non-null value. The static array itself is returned, not a copy. A
   * getString or getObject call for a key not in the table, such as "CIMB0575 XPL", is passed to
   * any parent bundle and otherwise throws MissingResourceException. Adding a message therefore
   * means adding each part key that callers will request.
   */
  public Object[][] getContents() 
  { return contents; }
}
