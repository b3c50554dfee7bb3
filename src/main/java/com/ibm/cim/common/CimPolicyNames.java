/*
 * Collects the names of the policies that can define options for an operation, as public string
 * constants; the constant values are all the code holds. Each value is a single word with no
 * separators, and no two constants share a value.
 */
package com.ibm.cim.common;

/**
 * This interface represents the policy names that are available  
 * for defining options associated with an applicable operation.
 * 
 */

public interface CimPolicyNames {

   public final static String cvCopyRight = "\n" +
      "Licensed Materials - Property of Acme Software\n" +
      "5694-A01\n" +
      "(C) Copyright Acme Software 2000, 2003. All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication, or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme\n" +
      "Software.\n";

   public static final String proclibAllocation = "ProclibAllocation";
   /**
    * The stored value carries a Dynamic prefix that the field name lacks, so lookups must go
    * through this constant and not a string built from the field name.
    */
   public static final String supporterOrdering = "DynamicSupporterOrdering";
   public static final String developmentModes = "DevelopmentModes";   
   public static final String traceLevel = "TraceLevel";
   public static final String simulate = "Simulate";
   public static final String logDirectoryName = "LogDirectoryName";
   public static final String selectiveTrace = "SelectiveTrace";
   public static final String sysplexFocalPoint = "SysplexFocalPoint";
   public static final String sysplexDrivingSystem = "SysplexDrivingSystem";
   public static final String general = "General";
   public static final String service = "Service";
   public static final String request = "Request";
   public static final String checkUpdate = "CheckUpdate";
   public static final String ignoreError = "IgnoreError";
   public static final String tempDataSetPrefix = "TempDataSetPrefix";

}
