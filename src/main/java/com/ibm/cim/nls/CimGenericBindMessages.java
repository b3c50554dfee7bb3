/*
 * Defines the messages of the generic update support in two parts that share ids: public constants
 * naming each message id from CIMB1000 to CIMB1022, and a ListResourceBundle table whose keys join
 * such an id with a part tag. A caller can take a constant, append a tag such as " TXT", " XPL", "
 * SYS" or " USR", and look the result up in the bundle. The numbered placeholders are then filled
 * in the order that the id's FRM row records.
 */
package com.ibm.cim.nls;

import java.util.ListResourceBundle;

/**
 * Not every id carries every part tag: CIMB1012, CIMB1017, CIMB1019 and CIMB1021 have no TYP row,
 * so a TYP lookup for them throws MissingResourceException unless a parent bundle has one.
 * CIMB1022 is typed ACTION rather than ERROR.
 */
public class CimGenericBindMessages extends ListResourceBundle
{
   /**
    * Id CIMB1000, a recoverable internal error whose texts expect {0} as a reason code and {1} as
    * a location; its SYS text says processing continues.
    */
   public static final String INTERNAL = "CIMB1000";
   /**
    * Id CIMB1001 takes the same two arguments as CIMB1000, but its SYS text says the current task
    * ends instead.
    */
   public static final String INTERNAL_END = "CIMB1001";
   /**
    * Id CIMB1002, reporting a required parameter absent from an update request; {0} is the
    * parameter name.
    */
   public static final String PARAMETER_MISSING = "CIMB1002";
   /**
    * Id CIMB1003, for a parameter unknown to the update request; {0} is the parameter, and the USR
    * text notes that parameter names are case sensitive.
    */
   public static final String INVALID_PARAMETER = "CIMB1003";
   /**
    * Id CIMB1004; {0} is the exception message and {1} fills the whole XPL text, so an empty
    * second argument leaves the explanation blank.
    */
   public static final String UNEXPECTED_EXCEPTION = "CIMB1004";
   /**
    * Id CIMB1005 for a caught Throwable; {0} is its message and {1} its toString result.
    */
   public static final String UNEXPECTED_THROWABLE = "CIMB1005";
   /**
    * Id CIMB1006; {0} names the input parameter that was null.
    */
   public static final String NULLPOINTER_INPUT = "CIMB1006";
   /**
    * Id CIMB1007; {0} is the class, defined in the schema, that failed to load.
    */
   public static final String CLASSLOAD_FAILURE = "CIMB1007";
   /**
    * Id CIMB1008; {0} is the value given by CimName, or by RequestedSupportName when CimName is
    * omitted.
    */
   public static final String CIMNAME_INVALID = "CIMB1008";
   /**
    * Id CIMB1009; {0} is the generic resolver class and {1} the value folder type it does not
    * support.
    */
   public static final String FOLDER_NOT_SUPPORTED = "CIMB1009";
   /**
    * Id CIMB1010; {0} is the unrecognized value folder type.
    */
   public static final String UNKNOWN_FOLDER = "CIMB1010";
   /**
    * Id CIMB1011; {0} is the value, {1} the parameter and {2} the original error message. Its
    * texts wrap {0} and {1} in doubled single quotes, which java.text.MessageFormat, if used to
    * format them, renders as one quote each.
    */
   public static final String INVALID_VALUE = "CIMB1011";
   /**
    * Id CIMB1012, logging the contents of a value folder passed as {0}; it has no TYP row.
    */
   public static final String LOG_VALUEFOLDER = "CIMB1012";
   /**
    * Id CIMB1013; {0} is a parameter missing from the value in the configuration resource, whereas
    * CIMB1002 concerns the update request.
    */
   public static final String PARAMETER_MANDATORY = "CIMB1013";
   /**
    * Id CIMB1014; {0} is the object, {1} its actual class and {2} the expected class.
    */
   public static final String CLASSCAST_FAILURE = "CIMB1014";
   /**
    * Id CIMB1015; {0} is the parameter, {1} the required and {2} the actual number of indices.
    * With the arguments (p, 2, 1), the XPL reads "parameter p is 1 but 2 is required".
    */
   public static final String INVALID_INDEX = "CIMB1015";
   /**
    * Id CIMB1016; {0} is the parameter, {1} the schema choice, and {2} and {3} its two
    * sub-entries.
    */
   public static final String AMBIGUOUS_CHOICE = "CIMB1016";
   /**
    * Id CIMB1017 takes no arguments, since its FRM row is empty, and it has no TYP row; its SYS
    * text says the task continues.
    */
   public static final String NO_CHANGE = "CIMB1017";
   /**
    * Id CIMB1018; the argument order is {0} resource, {1} parameter, {2} value, although its TXT
    * mentions them in the order 1, 2, 0.
    */
   public static final String VALUE_UPDATE = "CIMB1018";
   /**
    * Id CIMB1019 reports a simulated update; {0} is the configuration resource that would be
    * updated.
    */
   public static final String SIMULATE_BIND = "CIMB1019";
   /**
    * Id CIMB1020; {0} is the global name for which no resource controller was found.
    */
   public static final String NO_LOCATOR = "CIMB1020";
   /**
    * Id CIMB1021 reports a simulated undo; {0} is where the changes are summarized.
    */
   public static final String SIMULATE_UNDO_BIND = "CIMB1021";
   /**
    * Id CIMB1022, typed ACTION; {0} is the service whose management directory refresh was
    * incomplete.
    */
   public static final String REFRESH_COMMIT_FAILED = "CIMB1022";

   /**
    * ListResourceBundle calls this to build its lookup. It returns the shared static table rather
    * than a copy. It may refer to contents before the field's declaration because static fields
    * are initialized when the class is initialized, before any instance exists.
    */
   public Object[][] getContents()
	{
		return contents;
	}

   /**
    * Rows are grouped by id, but their order does not matter to the bundle's lookup, as CIMB1017
    * listing USR before SYS shows. Each key must be unique. Texts spanning several source lines
    * are joined with + at compile time into one string.
    */
   static final Object[][] contents = { 
   
   // internal error
   		{ "CIMB1000 TYP", "ERROR" },
   		{ "CIMB1000 FRM", "0=rc 1=location" },  		 
		{ "CIMB1000 TXT", "An error occurred in the generic update support." },
		{ "CIMB1000 XPL", "An error situation occurred. Information for IBM support: Reason {0} at {1}" },
		{ "CIMB1000 SYS", "The generic update support tries to correct the error. Processing continues." },
		{ "CIMB1000 USR", "If the problem persists, contact IBM support." },

	// irrecoverable error
		{ "CIMB1001 TYP", "ERROR" },
   		{ "CIMB1001 FRM", "0=rc 1=location" },
		{ "CIMB1001 TXT", "An irrecoverable error occurred in the generic update support." },
		{ "CIMB1001 XPL", "An error situation occurred. Information for IBM support: Reason {0} at {1}" },
		{ "CIMB1001 SYS", "The current task ends." },
		{ "CIMB1001 USR", "Retry the task. If the problem persists, contact IBM support." },

	// PARAMETER_MISSING: 	Mandatory parameter is missing
  		{ "CIMB1002 TYP", "ERROR" },
   		{ "CIMB1002 FRM", "0=par" },
		{ "CIMB1002 TXT", "The required parameter {0} is not specified in the update request" },
		{ "CIMB1002 XPL", "The update request is incomplete. Parameter {0} is required for successful update processing." },
		{ "CIMB1002 SYS", "The current task ends." },
		{ "CIMB1002 USR", "Contact IBM support.\n" 
						  + "Information for IBM support:\n"
						  + "Specify a value for the missing parameter. "
						  + "Also check the schema definition for this update request."},

	// INVALID_PARAMETER: 	Unknown or unmanageable parameter
   		{ "CIMB1003 TYP", "ERROR" },
   		{ "CIMB1003 FRM", "0=par" },
		{ "CIMB1003 TXT", "The update request parameter {0} is not valid" },
		{ "CIMB1003 XPL", "Parameter {0} is unknown for this update request." },
		{ "CIMB1003 SYS", "The current task ends." },
		{ "CIMB1003 USR", "Contact IBM support.\n" 
						  + "Information for IBM support:\n"
						  + "Check the parameter. "
						  + "Also check the schema XML for valid parameters. "
						  + "The letters in the parameter are case sensitive." },

	// UNEXPECTED_EXCEPTION
   		{ "CIMB1004 TYP", "ERROR" },
   		{ "CIMB1004 FRM", "0=msg 1=information" },
		{ "CIMB1004 TXT", "The exception {0} occured." },
		{ "CIMB1004 XPL", "{1}" },
		{ "CIMB1004 SYS", "The current task ends." },
		{ "CIMB1004 USR", "Retry the task. If the problem persists, contact IBM support."},

	// UNEXPECTED_THROWABLE
   		{ "CIMB1005 TYP", "ERROR" },
   		{ "CIMB1005 FRM", "0=msg 1=information" },
		{ "CIMB1005 TXT", "A throwable was caught. The throwable message is {0}, toString={1}" },
		{ "CIMB1005 XPL", "An error situation occurred." },
		{ "CIMB1005 SYS", "The current task ends." },
		{ "CIMB1005 USR", "Retry the task. If the problem persists, contact IBM support." },

	// NULLPOINTER_INPUT
   		{ "CIMB1006 TYP", "ERROR" },
   		{ "CIMB1006 FRM", "0=par" },
		{ "CIMB1006 TXT", "Interface error: An input parameter is null. Parameter name={0}" },
		{ "CIMB1006 XPL", "An error situation occurred." },
		{ "CIMB1006 SYS", "The current task ends." },
		{ "CIMB1006 USR", "Retry the task. If the problem persists, contact IBM support." },

	// CLASSLOAD_FAILURE
   		{ "CIMB1007 TYP", "ERROR" },
		{ "CIMB1007 FRM", "0=classname" },
		{ "CIMB1007 TXT", "Class {0} could not be loaded" },
		{ "CIMB1007 XPL", "Class {0} that is defined in the schema cannot be loaded." },
		{ "CIMB1007 SYS", "The current task ends." },
		{ "CIMB1007 USR", "Contact IBM support.\n" 
						+ "Information for IBM support:\n" 
						+ "Ensure that the name of the class is correct and that " 
						+ "it is in the class path." },

	// CIMNAME_INVALID
		{ "CIMB1008 TYP", "ERROR" },
		{ "CIMB1008 FRM", "0=val" },
		{ "CIMB1008 TXT", "The value {0} that is specified by CimName or RequestedSupportName in the update request is not valid" },
		{ "CIMB1008 XPL", "An update request addresses an undefined parameter." },
		{ "CIMB1008 SYS", "The current task ends." },
		{ "CIMB1008 USR", "Contact IBM support.\n" 
						  + "Information for IBM support:\n" 
						  + "Each update request must refer to a global name. "
						  + "Global names are specified by CimName or, if CimName is omitted, "
						  + "by RequestedSupportName. "
						  + "Ensure that CimName or RequestedSupportName specifies a valid global name. "
						  + "Check if {0} is defined in the schema as a global name. "
						  + "Note that the keywords are case sensitive." },

	// FOLDER_NOT_SUPPORTED
		{ "CIMB1009 TYP", "ERROR" },
		{ "CIMB1009 FRM", "0=classname 1=foldertype" },
		{ "CIMB1009 TXT", "The generic resolver {0} does not support value folders of type {1}" },
		{ "CIMB1009 XPL", "An error situation occurred." },
		{ "CIMB1009 SYS", "The current task ends." },
		{ "CIMB1009 USR", "Retry the task. If the problem persists, contact IBM support." },

	// UNKNOWN_FOLDER	
		{ "CIMB1010 TYP", "ERROR" },
		{ "CIMB1010 FRM", "0=foldertype" },
		{ "CIMB1010 TXT", "An unknown value folder type was detected. Type={0}" },
		{ "CIMB1010 XPL", "An error situation occurred." },
		{ "CIMB1010 SYS", "The current task ends." },
		{ "CIMB1010 USR", "Retry the task. If the problem persists, contact IBM support." },

	// INVALID_VALUE	
		{ "CIMB1011 TYP", "ERROR" },
		{ "CIMB1011 FRM", "0=val 1=par 2=msg" },
		{ "CIMB1011 TXT", "The value ''{0}'' is not valid for parameter ''{1}''" },
		{ "CIMB1011 XPL", "The data type of parameter ''{1}'' does not allow the value ''{0}''. " 
						  + "The original error message was: {2}" },
		{ "CIMB1011 SYS", "The current task ends." },
		{ "CIMB1011 USR", "Contact IBM support.\n" 
						  + "Information for IBM support:\n" 		     
						  + "Check whether the value fulfils the specifications. "
						  + "Also check whether the schema definitions for the type of "
						  + "this value are correct." },

	//LOG_VALUEFOLDER
		{ "CIMB1012 FRM", "0=folder" },
		{ "CIMB1012 TXT", "The value folder has the following contents: {0}" },
		{ "CIMB1012 XPL", "The current value folder is logged as information." },
		{ "CIMB1012 SYS", "The system action depends on the messages logged before or after this message."},
		{ "CIMB1012 USR", "Contact IBM support.\n" 
						  + "Information for IBM support:\n" 
						  + "Check if the value is the value you expected to update in the configuration resource."},

	// PARAMETER_MANDATORY: 	Mandatory parameter is missing
  		{ "CIMB1013 TYP", "ERROR" },
   		{ "CIMB1013 FRM", "0=par" },
		{ "CIMB1013 TXT", "The mandatory parameter {0} is missing" },
		{ "CIMB1013 XPL", "The value in the configuration resource is incomplete. " 
						  + "Parameter {0} is mandatory." },
		{ "CIMB1013 SYS", "The current task ends." },
		{ "CIMB1013 USR", "Contact IBM support.\n" 
						  + "Information for IBM support:\n"
						  + "Check the schema definition for this parameter." },

	// CLASSCAST_FAILURE: Could not cast object to specified class
   		{ "CIMB1014 TYP", "ERROR" },
		{ "CIMB1014 FRM", "0=object 1=class1 2=class2" },
		{ "CIMB1014 TXT", "Could not cast object {0} from class {1} to class {2}" },
		{ "CIMB1014 XPL", "The object class is {1}. An object of class {2} was expected." },
		{ "CIMB1014 SYS", "The current task ends." },
		{ "CIMB1014 USR", "Contact IBM support.\n"
		 				  + "Information for IBM support:\n"
						  + "Make sure, that {0} is object of class {2}." },

	// INVALID_INDEX: 	INDEX (in update request) contains wrong number of indices
		{ "CIMB1015 TYP", "ERROR" },
		{ "CIMB1015 FRM", "0=par 1=level1 2=level2" },
		{ "CIMB1015 TXT", "Parameter {0} does not have the required number of indices" },
		{ "CIMB1015 XPL", "The number of indices of parameter {0} is {2} but {1} is required." },
		{ "CIMB1015 SYS", "The current task ends." },
		{ "CIMB1015 USR", "Contact IBM support.\n"
		                  + "Information for IBM support:\n"
		                  + "Check the index for parameter {0} in the update request." },

	// AMBIGUOUS_CHOICE: 	mutually exclusive parameters found in update request
		{ "CIMB1016 TYP", "ERROR" },
		{ "CIMB1016 FRM", "0=par 1=choice 2=entry1 3=entry2" },
		{ "CIMB1016 TXT", "Mutually exclusive parameters have been specified in an update request" },
		{ "CIMB1016 XPL", "At least one parameter that is mutually exclusive to parameter ''{0}''" 
		                  + " has been specified in the same update request." },
		{ "CIMB1016 SYS", "The current task ends." },
		{ "CIMB1016 USR", "Contact IBM support.\n"
		                  + "Information for IBM support:\n"
		                  + "Either omit parameter ''{0}'' or all parameters that are mutually exclusive to ''{0}''.\n"
		                  + "Also check choice ''{1}'' and sub-entries ''{2}'' and ''{3}'' in the schema XML." },                                                                                     
		{ "CIMB1017 FRM", "" },
		{ "CIMB1017 TXT", "The request implies no change in the configuration resource" },
		{ "CIMB1017 XPL", "The settings in the configuration resource are already as required"
						 +" by the request. No changes must be made."},
		{ "CIMB1017 USR", "None.",},
		{ "CIMB1017 SYS", "The active task continues processing." },

	// VALUE_UPDATE: 	Problems during conversion of values
		{ "CIMB1018 TYP", "ERROR" },
		{ "CIMB1018 FRM", "0=resource 1=parameter 2=value" },
		{ "CIMB1018 TXT", "An error occurred while reading the parameter ''{1}'' with value ''{2}'' in the configuration resource ''{0}''" },
		{ "CIMB1018 XPL", "A parameter could not be read correctly from a configuration resource." },
		{ "CIMB1018 SYS", "The current task ends." },
		{ "CIMB1018 USR", "Check whether ''{2}'' is a valid value for parameter ''{1}'' in configuration resource ''{0}''." },    
		{ "CIMB1019 FRM", "0=resource" },
		{ "CIMB1019 TXT", "'Perform update' was simulated.\n"+
		  	               "The simulation showed that the not active configuration resource\n{0}\n"+
		  	               " would be updated with the value specified in the Parameter field, found in the log above.\n"},
		{ "CIMB1019 XPL", "This message indicates which resource would be updated if 'Perform update' is run"+
		                   " with the simulation mode off."+
		                   " Changes during 'Perform update' will only be done on a not active working copy"+
		                   " of the resource. "+
		                   "\nAfter running 'Update' in non-simulate mode you can browse the above mentioned"+
		                   " configuration resource, to see, which changes will be made to the active configuration"+
		                   " resource during the 'Commit' step.\n"+
		                   "Proceed with 'Simulate commit' to see which active resource will be updated during commit."},
		{ "CIMB1019 SYS", "Processing continues." },
	    { "CIMB1019 USR", "None.",},
		{ "CIMB1020 TYP", "ERROR" },
		{ "CIMB1020 FRM", "0=name" },
		{ "CIMB1020 TXT", "No resource controller for global name={0} could be found." },
		{ "CIMB1020 XPL", "The support tries to find a resource for global name={0}. This is not possible." },
		{ "CIMB1020 SYS", "Processing stops."},
		{ "CIMB1020 USR", "Contact IBM support.\n"
		 				  + "Information for IBM support:\n"
		 				  + "Check the ENTRY tag with GLOBAL-NAME={0} in the schema XML. Possible reasons are: \n"
		 				  + "- no ACCESS tag is specified\n"
		 				  + "- the INCLUDE tag in the specified ACCESS tag is missing\n"
		 				  + "- the schema XML referenced in the INCLUDE tag could not be loaded\n"
		 				  + "Detailed trace information is available with trace level>2 "
		 				  + "Recommendation is trace level=3.\n"
		 				  + "In the trace file, look for CimResourceController.getInstance or "
		 				  + "CimSupportController.getResourceLocator." },
		{ "CIMB1021 FRM", "0=resource" },
		{ "CIMB1021 TXT", "'Undo update' was simulated.\n"+
		  	               " Changes to active configuration resource are summerized in {0}.\n"},
		{ "CIMB1021 XPL", "This message indicates which changes to the active configuration"+
		  	               " resource will be undone,"+
		  	               " if 'undo update' is run"+
		  	               " with the simulation mode off. "},
		{ "CIMB1021 SYS", "Processing continues." },
	    { "CIMB1021 USR", "None." },
	    { "CIMB1022 TYP", "ACTION" },
		{ "CIMB1022 FRM", "0=servicename" },
		{ "CIMB1022 TXT", "The refresh of the management directory of service {0} was not complete."+
		                  " You are advised to refresh the management directory of service {0} again."},
		{ "CIMB1022 XPL", "The refresh data in the management directory might be incomplete. " },
		{ "CIMB1022 SYS", "Processing continues." },
	    { "CIMB1022 USR", "Check possible previous messages for reason of the incomplete refresh."+
	                      " Find out if the missing global names are crucial for further processing with {0}"+
	                      " or other services."+
	                      " Also check the public area if you have doubts on its completeness."+
	                      " Refresh the management directory for service {0}. " },
	        
	                   
	};
}
