/*
 * Holds the element names used as XML tags in log output, from the CIMLOG root through message,
 * return-code and version details to bind-configuration entries. As interface fields they are
 * implicitly public, static and final, and any implementing class can use them unqualified.
 */
package com.ibm.cim.common;

/**
 *
 * log constants defining xml tags
 */
public interface CimLogFileConst {
	/**
	 * general specs
	 */
	String CIMLOG =  "CIMLOG";
	String SERVICE =  "SERVICE";
	String SYSTEMACTION =  "SYSTEMACTION";
	String REQUESTINFORMATION =  "REQUESTINFORMATION";
	String USERINTERACTION =  "USERINTERACTION";
	String RETURNINFO =  "RETURNINFO";
	String ADDITIONALINFO =  "ADDITIONALINFO";

	/**
	 * Field names mix lower and upper case, but every value in this interface is upper case.
	 */
	String caption = 	"CAPTION";	
	String EXPLANATION = "EXPLANATION";	
	String shortmessage =  "SHORTMESSAGE";
	String MESSAGETEXT =  "MESSAGETEXT";
	/**
	 *  specific SiTTs tags 
	 */
	
 	String supportname = "SUPPORTNAME";
 	String returncode = "RETURNCODE";
	String completioncode = "COMPLETIONCODE";
	String reasoncode = "REASONCODE";
  	String INPUTPARAMETER = "INPUTPARAMETER";
	String time =  "TIME";
	String date =  "DATE";
  
  	String value =  "VALUE";
  	String MESSAGE =  "MESSAGE";
  	String keyword =  "KEYWORD";
  	String instancename = "INSTANCENAME";
  	String requestname =  "REQUESTNAME";
  
  	String function =  "FUNCTION";
  	String classname =  "CLASSNAME";
  	String TIMESTAMP =  "TIMESTAMP";
  	String messageid =  "MESSAGEID";
  	String exploitercaption = "EXPLOITERCAPTION";
  	String exploiterinstance = "EXPLOITERINSTANCE";
  	String jarfile =  "JARFILE";
  	String msysversiondetails = "MSYSVERSIONDETAILS";
  	String minversion =  "MINVERSION";
  	String version =  "VERSION";
  	String messagetype = "MESSAGETYPE";
  	String information = "INFORMATION";
  	String error = "ERROR";
  	String preliminary = "PRELIMINARY";

	
	/**
	 * tags used for bindConfiguration
	 */

	String servicename = "SERVICENAME";
	String useraction =  "USERACTION";
	/**
	 * Some field names differ from their tag text: action writes "TASK", image writes
	 * "SYSTEMPROFILE" and bindconfiguration writes "UPDATECONFIGURATION".
	 */
	String action =  "TASK";
	String image =  "SYSTEMPROFILE";
	String bindconfiguration =  "UPDATECONFIGURATION";
	}
