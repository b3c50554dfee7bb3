/*
 * Builds the text of a z/OS batch job that runs a Java background process, all inside the
 * constructor, and keeps it in a StringBuffer that getJcl later returns. Job card values are first
 * read from the driving system or image resource into fields, and the class and hold choices are
 * settled there. The append methods then write the JOB statement (or a user-supplied card read
 * from files), the JES system card, an optional JOBLIB, comment lines, fixed step texts loaded
 * from classpath resources, and environment lines built from class and library paths. Along the
 * way the job name, classes, message class, system card and host job card are put into the job
 * Properties for jobs the host submits later. The order of the constructor's calls is the order of
 * the statements in the job.
 */
package com.ibm.cim.jobsubmission;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimPropertyConst;
import com.ibm.cim.directory.CimDAUtil;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.workplace.CimClassPath;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimWorkplaceProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Generator for the JCL that is passed to z/OS in order to have the job executed.
 */
class CimJobJcl {
 //----------------------------------------------------------------------
  // Member variables
  //----------------------------------------------------------------------
  private final String CN = getClass().getName();

  /**
   * Owning job; it supplies the FTP user name, jobset membership, the directory element with the
   * submitting user, the properties file name and the recovery path.
   */
  private CimJob ivParent = null;
  private CimJobTrace ivJobTrace = null;
  /**
   * Accumulates the generated job text; it is created in the constructor after the resource fields
   * are set and is only appended to after that.
   */
  private StringBuffer ivJclJob = null;

  private String ivJobName = null;
  private String ivJobNamePrefix = null;
  /**
   * Appended to the prefix to form the job name; the constructor sets it from the sysplex DN
   * before the JOB statement is written.
   */
  private char ivJobNameUniqueChar = '\0';  // see method.

  private String ivAccountingInfo = null;
  private String ivProgrammerName = null;
  private String ivJesName = null;
  /**
   * JES type read from the resource; 2 and 3 select the JES2 and JES3 branches for hold logic and
   * for the system card, and any other value yields no system card.
   */
  private int ivJesType = 0;
  private String ivJobClass = null;
  /**
   * Job class as configured on the resource, kept even when ivJobClass is replaced by the hold
   * class, so host jobs receive the configured class through the JobClass property.
   */
  private String ivJobClassForHostJobs = null;
  private String ivMainClass = null;
  /**
   * Same role as the job class copy, for the JES3 main class; it is only set when the JES type is
   * 3.
   */
  private String ivMainClassForHostJobs = null;
  /**
   * Written as MSGCLASS together with MSGLEVEL=(1,1), and published as MsgClass, only when
   * non-empty.
   */
  private String ivMessageClass = null;

  /**
   * Set when a jobset job's configured class matches its hold class; it adds TYPRUN=HOLD to the
   * job card.
   */
  private boolean ivHoldJob = false;

  /**
   * Used by appendLine and splitAccountingInfo; the resource and header code append CRLF directly,
   * so every line shares the same delimiter.
   */
  static final String newLine = "\r\n";   // The JCL lines must be delimited accordingly
  static final String commaSep = ",";
  /**
   * Two slashes and 13 blanks make 15 columns, the same width as the padded JOB statement prefix,
   * so continued parameters start in the same column.
   */
  static final String continueCard = "//             ";

  private static final String cvCopyRight =
      "\n" +
      "Licensed Materials - Property of Acme\n" +
      "5694-A01\n" +
      "(C) Copyright Acme Ltd. 2000, 2003. All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication, or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme\n" +
      "Ltd.\n";


  //----------------------------------------------------------------------
  // Constants
  //----------------------------------------------------------------------
  private static final int ddLineLength = 72;  // JCL line length

  /**
   * Written as REGION= on the last card of a generated JOB statement.
   */
  private static final String REGION_SIZE = "0M";

  /**
   * Resource names are resolved through the class loader, so the path is relative to the classpath
   * root and carries no leading slash.
   */
  private static final String THIS_PACKAGE = "com/ibm/cim/jobsubmission/" ;

  // job card step
  private static final String cardStep              = THIS_PACKAGE + "CimMsiJobCard.step"     ;

  // JCL Tail (always identical)
  private static final String headerStep            = THIS_PACKAGE + "CimMsiJobHeader.step"   ;       // header
  private static final String makeInpStep           = THIS_PACKAGE + "CimMsiJobMakeinp.step"  ;       // make input
  private static final String copyInpStep           = THIS_PACKAGE + "CimMsiJobCopyinp.step"  ;       // copy input
  private static final String runStep               = THIS_PACKAGE + "CimMsiJobRun.step"      ;       // run
  private static final String runStep2              = THIS_PACKAGE + "CimMsiJobRun2.step"     ;       // run2
  private static final String getErrStep            = THIS_PACKAGE + "CimMsiJobGeterr.step"   ;       // get error
  private static final String getOutStep            = THIS_PACKAGE + "CimMsiJobGetout.step"   ;       // get output
  private static final String delOutStep            = THIS_PACKAGE + "CimMsiJobDelout.step"   ;       // del output


  //----------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------
  /**
   * Constructor method.  Initializes class.
   */
  CimJobJcl(CimJob parent, Properties jobProperties) throws CimException {
    // The parent must be set before identifyJobCardPropertiesFromSystem, which reads the FTP user
    // name and the jobset flag from it.
    ivParent = parent;
    ivJobTrace = CimJobTrace.getJobTrace();

    //------------------------------------------------------------------------------------------------------
    // Get the driving system or image resource.
    //------------------------------------------------------------------------------------------------------

    CimResource res = CimJob.getDrivingSystemOrImage(jobProperties);

    //------------------------------------------------------------------------------------------------------
    // Identify job card values from the relevant resource object.
    //------------------------------------------------------------------------------------------------------
    identifyJobCardPropertiesFromSystem(res, jobProperties);

    //------------------------------------------------------------------------------------------------------
    // Identify parmeters not obtained from the Driving system but from other properties.
    //------------------------------------------------------------------------------------------------------
    String sysplexDN = jobProperties.getProperty("DN-OF-SYSPLEX");
    // A missing sysplex DN aborts construction before any JCL is built, because the job name's
    // unique character is derived from it.
    if (sysplexDN == null) {
      throw ivJobTrace.getExceptionFactory().newCimException("CIMS0030", "DN-OF-SYSPLEX");
    }
    ivJobNameUniqueChar = CimJobAdmin.jobNameUniqueChar(sysplexDN);

    //------------------------------------------------------------------------------------------------------
    // Initialize JCL string buffer
    //------------------------------------------------------------------------------------------------------
    ivJclJob = new StringBuffer();

    // When the workplace names a user job card, that value is used as a file name prefix and the
    // files replace both the generated JOB statement and the system card; on this path JobName,
    // JobClass, MsgClass and SystemCard are not put into the properties.
    String userJobCardFile = CimWorkplaceProperties.getUserJobCard();
    if (userJobCardFile != null) {
      //------------------------------------------------------------------------------------------------------
      // Read the job card values from the file.
      //------------------------------------------------------------------------------------------------------
      appendJobCardFromFile(jobProperties, userJobCardFile);

    } else {
      //------------------------------------------------------------------------------------------------------------
      // Add job card values derived from the resource attributes.
      //------------------------------------------------------------------------------------------------------------
      appendJobCard(jobProperties);

      //-------------------------------------------------------------------------------------------------
      // Generate the system specification line
      //-------------------------------------------------------------------------------------------------
      appendSystemCard(jobProperties);
    }

    //------------------------------------------------------------------------------------------------------------
    // Add JOBLIB line if specified.
    //------------------------------------------------------------------------------------------------------------
    appendJobLib(jobProperties);

    //------------------------------------------------------------------------------------------------------
    // Add job header
    //------------------------------------------------------------------------------------------------------
    appendJobHeaderInfoLine(jobProperties);
    // The fixed header step follows the comment lines written just before it.
    appendResource(headerStep);

    //------------------------------------------------------------------------------------------------------
    // Add job trailer
    //------------------------------------------------------------------------------------------------------
    appendVariables(parent, jobProperties);
    // Order matters: the SET variables precede the run step text, the environment lines sit
    // between the two run step texts, and the error, output and delete steps come last.
    appendResource(runStep);           // CimJava backgr proc
    appendEnvironment(jobProperties, res);
    appendResource(runStep2);          // CimJava backgr proc
    appendResource(getErrStep);        // get error
    appendResource(getOutStep);        // get output
    appendResource(delOutStep);        // del output
  }


  /**
   * Adds one CRLF-terminated line; a caller that needs a partial line, such as the JOB prefix,
   * appends to the buffer directly.
   */
  private void appendLine(String line) {
    ivJclJob.append(line + newLine);
  }


  /**
   * Copies the job card attributes into fields and settles the class and hold settings; it must
   * run before any append method, because they all read these fields.
   */
  private void identifyJobCardPropertiesFromSystem(CimResource res, Properties jobProperties) {
    //--------------------------------------------------------------------------------------------------
    // Obtain job card values (prefixed with "job") from the system resource
    //--------------------------------------------------------------------------------------------------
    ivJobNamePrefix = res.getAttribute("jobName");

    // A missing or empty jobName attribute falls back to the FTP user name, so the prefix is null
    // only when that is null too.
    if ((ivJobNamePrefix == null) || (ivJobNamePrefix.length() == 0)) {
      //---------------------------------------------------------------
      // Set the name prefix to the FTP user name if none is specified.
      //---------------------------------------------------------------
      ivJobNamePrefix = ivParent.getFtpAccess().getUserName();
    }

    // Accounting and programmer values are published as properties only when they are non-empty.
    ivAccountingInfo = res.getAttribute("jobAccount");
    if (ivAccountingInfo != null && ivAccountingInfo.length() > 0)
      jobProperties.put("JobAccounting", ivAccountingInfo);

    ivProgrammerName = res.getAttribute("jobProgrammer");
    if (ivProgrammerName != null && ivProgrammerName.length() > 0) {
      jobProperties.put("JobProgrammer", ivProgrammerName);
    }

    //--------------------------------------------------------------------------------------------------
    // Obtain JES type and class values from the system resource
    //--------------------------------------------------------------------------------------------------

    ivJesType = res.getIntAttribute("jesType");

    // The main class is only read for JES3; for any other type ivMainClass stays null.
    if (ivJesType == 3) {
      //---------------------------------------------------------------
      // Determine main class values if target system represents JES3
      //---------------------------------------------------------------
      ivMainClass = res.getAttribute("mainClass");
      ivMainClassForHostJobs = ivMainClass;
    }
    ivJobClass = res.getAttribute("jobClass");
    // Saved before the jobset branch can replace ivJobClass with the hold class.
    ivJobClassForHostJobs = ivJobClass;

    //--------------------------------------------------------------------------------------------------
    // Jobs that are part of a jobset use the hold classes
    //--------------------------------------------------------------------------------------------------
    if (ivParent.isPartOfJobset()) {
      //-----------------------------------------------------------------------
      // Determine hold values
      //-----------------------------------------------------------------------
      String holdJobClass = res.getAttribute("holdJobClass");

      // The classes count as equal when both are empty, or when both are set and identical; one
      // set and the other empty counts as different. Example: jobClass A with holdJobClass A is
      // equal, and jobClass A with no hold class is not.
      boolean bJobClassSpecified = (ivJobClass != null && ivJobClass.length() > 0);
      boolean bJobClassHoldSpecified = (holdJobClass != null && holdJobClass.length() > 0);
      boolean bJobClassEqual = false;
      if (!bJobClassSpecified && !bJobClassHoldSpecified) {
        //--- Neither specified, assume they're the same !
        bJobClassEqual = true;
      } else {
        if (bJobClassSpecified && bJobClassHoldSpecified) {
          if (ivJobClass.equals(holdJobClass)) {
            bJobClassEqual = true;
          }
        }
      }

      //------------------------------------------------------------------------------
      // JES2: hold the job if job class is equal to the hold jobClass
      //------------------------------------------------------------------------------
      if (ivJesType == 2) {
        // For JES2 only the job classes decide: A and A hold the job, A and H do not, and in both
        // cases ivJobClass then becomes the hold class.
        if (bJobClassEqual) {
          ivHoldJob = true;
        }
      }
      //---------------------------------------------------------------------------------------
      // Otherwise: hold the job if main class is equal to the hold main class
      // (or, if neither is specified, if the job classes are equal)
      //---------------------------------------------------------------------------------------
      else {
        // Every non-JES2 type takes this branch, including types other than 3, for which
        // ivMainClass is null.
        String holdMainClass = res.getAttribute("holdMainClass");

        boolean bMainClassSpecified = (ivMainClass != null && ivMainClass.length() > 0);
        boolean bMainClassHoldSpecified = (holdMainClass != null && holdMainClass.length() > 0);
        boolean bMainClassEqual = false;
        if (!bMainClassSpecified && !bMainClassHoldSpecified) {
          //--- Neither specified, assume they're the same !
          bMainClassEqual = true;
        } else {
          if (bMainClassSpecified && bMainClassHoldSpecified) {
            if (ivMainClass.equals(holdMainClass)) {
              bMainClassEqual = true;
            }
          }
        }

        // If neither main class is given, the job class comparison decides; otherwise only the
        // main classes decide, so matching job classes do not hold a job whose main classes
        // differ.
        if (!bMainClassSpecified && !bMainClassHoldSpecified) {
          if (bJobClassEqual) ivHoldJob = true;
        } else {
          if (bMainClassEqual) ivHoldJob = true;
        }
        // The main class is replaced by the hold main class even when that is empty, and then
        // appendSystemCard adds no CLASS= to the main card; the host job copy keeps the configured
        // value.
        ivMainClass = holdMainClass;
      }
      // Likewise the JOB statement receives the hold class, or no CLASS= parameter when the hold
      // class is empty.
      ivJobClass = holdJobClass;
    }

    //------------------------------------------------------------------------------------------------
    // Obtain message class and JES name from the system resource
    //------------------------------------------------------------------------------------------------
    ivMessageClass = res.getAttribute("jobMsgClass");
    if ((ivMessageClass != null) && (ivMessageClass.length() > 0)) {
    }

    // Used by appendSystemCard as SYSAFF for JES2 or as SYSTEM for JES3.
    ivJesName = res.getAttribute("jesName");

  }


  /**
   * Writes the JOB statement with its continuation cards and publishes the job name, the host job
   * class and the message class.
   */
  private void appendJobCard(Properties jobProperties) {
    // A prefix still null after the FTP fallback becomes the literal NULL.
    if (ivJobNamePrefix == null) {
      ivJobNamePrefix = "NULL";
    }
    ivJobName = ivJobNamePrefix + ivJobNameUniqueChar;
    jobProperties.put("JobName", ivJobName);

    //-------------------------------------------------------------------------------
    // Card 0 - job statement
    //-------------------------------------------------------------------------------
    String firstCard = ("//" + ivJobName)+ "        ";
    // The name is padded with eight blanks and cut to ten characters, so it occupies columns 3 to
    // 10 and anything past eight characters is dropped. Example: prefix ABC and character X give
    // "//ABCX    " followed by " JOB ", 15 columns in all.
    firstCard = firstCard.substring(0,10) + " JOB " ;

    // No line end here; the accounting card completes this line.
    ivJclJob.append(firstCard);

    //-------------------------------------------------------------------------------
    // Card 1 - accounting information
    //-------------------------------------------------------------------------------
    if (ivAccountingInfo != null && !ivAccountingInfo.equals("")) {
      // The trailing comma separates accounting from the next parameter; without accounting, a
      // lone comma leaves the positional slot empty.
      appendLine(splitAccountingInfo(ivAccountingInfo + commaSep));
    } else {
      appendLine(commaSep);
    }

    //-------------------------------------------------------------------------------
    // Card 2 - programmer name
    //-------------------------------------------------------------------------------
    if (ivProgrammerName != null && !ivProgrammerName.equals("")) {
      // The programmer name is positional, so it must come right after accounting and before any
      // keyword parameter.
      appendLine(continueCard + ivProgrammerName + commaSep);
    }
    //-------------------------------------------------------------------------------
    // Card 2 - Class
    //-------------------------------------------------------------------------------
    if (ivJobClass != null && ivJobClass.length() > 0) {
      // For jobset jobs ivJobClass may hold the hold class at this point.
      appendLine(continueCard + "CLASS=" + ivJobClass + commaSep);
    }
    //------------------------------------------------------------------------------------------
    // Save job class specification for subsequently submitted host jobs.
    //------------------------------------------------------------------------------------------
    if (ivJobClassForHostJobs != null && ivJobClassForHostJobs.length() > 0) {
      // The published class is the configured one, not the hold class.
      jobProperties.put("JobClass",ivJobClassForHostJobs);
    }

    //-------------------------------------------------------------------------------
    // Card 3 - jobLevel --  Specify default job messages class.
    //-------------------------------------------------------------------------------
    if ((ivMessageClass != null) && (ivMessageClass.length() > 0)) {
      appendLine(continueCard + "MSGCLASS=" + ivMessageClass + ',' + "MSGLEVEL=(1,1)" + commaSep);
      jobProperties.put("MsgClass",ivMessageClass);
    }

    //-------------------------------------------------------------------------------
    // Card 4 - jobHold
    //-------------------------------------------------------------------------------
    if (ivHoldJob ) {
      // Only jobset jobs whose classes match their hold classes reach this.
      appendLine(continueCard + "TYPRUN=HOLD" + commaSep);
    }
    //-------------------------------------------------------------------------------
    // Card 5 - jobUser
    //-------------------------------------------------------------------------------
    // check for user name  and password
    String username = ivParent.getDirectoryElement().getAttribute("ibm-msysSubmittedBy");
    // Both attributes must be present; the stored password is decoded by CimPropertyConst.sDecode
    // and, like the user, upper-cased and written as PASSWORD=, which getJcl can mask.
    String password = ivParent.getDirectoryElement().getAttribute("ibm-msysSubmittedByPw");
    if ((username != null) && (password != null)) {
      password = CimPropertyConst.sDecode(password);
      appendLine(continueCard + "USER="+username.toUpperCase() +","+"PASSWORD="+password.toUpperCase()+commaSep);
    }


    //-------------------------------------------------------------------------------
    // Card 6 - region
    //-------------------------------------------------------------------------------
    appendLine(continueCard+"REGION=" + REGION_SIZE);

    // REGION is the only card without a trailing comma, so it ends the JOB statement; each earlier
    // card ends in a comma to continue it.
    return;
  }


  /**
   * Copies a per-system or default main job card into the JCL and stores the host job card text
   * under JobCard.
   */
  private void appendJobCardFromFile(Properties jobProperties, String filename) {

    // Identify SystemName in order to locate the 'correct' job card

    String sysname = jobProperties.getProperty("DrvSystemName");

    //----------------------------------------
    // Identify and load the correct files.
    // 1. The one for the relevant system
    // 2. The standard one
    //----------------------------------------

    String messageText = "\n" + "The job has been partially created but not submitted." + "\n"
    + "Please cancel and delete the job from the jobs folder.";

    // Names are the prefix plus a fixed suffix: prefix /u/cards/ and system SYS1 give
    // /u/cards/MAIN_SYS1.txt, falling back to /u/cards/MAIN.txt; if both are missing the method
    // throws before anything is appended.
    String filename1 = filename + "MAIN_" + sysname + ".txt";
    String filename2 = filename + "MAIN.txt";
    File jobcardMainFile = new File(filename1);
    if (!jobcardMainFile.exists()) {
      jobcardMainFile = new File(filename2);
      if (!jobcardMainFile.exists()) {
        throw new RuntimeException("Neither file '" + filename1 + "'" + " nor the alternate file '" + filename2 + "'" + " that should contain the job card for the main msys job exists." + messageText);
      }
    }

    // Both files are checked before either is read, so a missing host card leaves the JCL
    // unchanged.
    filename1 = filename + "HOST_" + sysname + ".txt";
    filename2 = filename + "HOST.txt";
    File jobcardHostFile = new File(filename1);
    if (!jobcardHostFile.exists()) {
      jobcardHostFile = new File(filename2);
      if (!jobcardHostFile.exists()) {
        throw new RuntimeException("Neither file '" + filename1 + "'" + " nor the alternate file '" + filename2 + "'" + " that should contain the job card for jobs submitted by the host exists." + messageText);
      }
    }

    //----------------------------------------------------
    // Read contents of files and append to JCL data
    //----------------------------------------------------

    BufferedReader rdr = null;
    String line = null;
    try {
      // An IOException while reading the main card is only printed; lines read so far stay in the
      // JCL and construction continues.
      rdr = new BufferedReader(new FileReader(jobcardMainFile));
      while((line = rdr.readLine()) != null) {
        appendLine(line);
      }
      rdr.close();
    } catch (IOException ex) {
      ex.printStackTrace();
    } finally {
      if (rdr != null) {
        try { rdr.close(); } catch (IOException e) { }
      }
    }

    try {
      StringBuffer sb = new StringBuffer(1024);
      rdr = new BufferedReader(new FileReader(jobcardHostFile));
      while((line = rdr.readLine()) != null) {
        // Host card lines are joined with $$$ as a line marker because a property value holds a
        // single string; two lines A and B give A$$$B$$$.
        sb.append(line+"$$$");                    // just collect the lines here.

      }
      rdr.close();
      jobProperties.put("JobCard", sb.toString());   // Save job card for host jobs in jobProperties
    } catch (IOException ex) {
      ex.printStackTrace();
      // Unlike the main card, a read failure here aborts construction of the job.
      throw new RuntimeException("The file '" + jobcardHostFile + "'" + " that should contain the job card for jobs submitted by the host could not be read." + messageText, ex);
    } finally {
      if (rdr != null) {
        try { rdr.close(); } catch (IOException e) { }
      }
    }


  }


  /**
   * Writes the JES control statement for the target system and stores a copy for host jobs under
   * SystemCard.
   */
  private void appendSystemCard(Properties jobProperties) throws CimException {

    final String MN = "appendSystemCard";
    String systemCardString = null;

    // Same card is also saved for host jobs
    String systemCardStringForHostJobs = null;
    if (ivJesType == 2) {
      if (ivJesName == null || ivJesName.length() == 0) {
        ivJesName = "*"; // default system affinity
      }
      systemCardString = "/*JOBPARM SYSAFF=" + ivJesName;
      systemCardStringForHostJobs = systemCardString;
    } else if (ivJesType == 3) {

      // JES3 needs an explicit system name; an empty name or * raises CIMS0030.
      if (ivJesName == null || ivJesName.length() == 0 || ivJesName.equals("*")) {
        ivJobTrace.diagnosticTrace(CN, MN, "Invalid JES3 system name (jesName): "+ivJesName);
        throw ivJobTrace.getExceptionFactory().newCimException("CIMS0030", "jesName");
      }

      systemCardString = "//*MAIN SYSTEM=" + ivJesName;
      systemCardStringForHostJobs = systemCardString;

      //-------------------------------------------------------------------------------
      // main class
      //-------------------------------------------------------------------------------
      if (ivMainClass != null && ivMainClass.length() > 0) {
        // This job's main card may carry the hold main class, while the host copy carries the
        // configured one.
        systemCardString = systemCardString+(",CLASS=" + ivMainClass);
      }

      //-----------------------------------------------------------------------------------------------------------------------
      // Save same thing for subsequently submitted host jobs.
      //-----------------------------------------------------------------------------------------------------------------------
      if (ivMainClassForHostJobs != null && ivMainClassForHostJobs.length() > 0) {
        systemCardStringForHostJobs = systemCardStringForHostJobs+(",CLASS=" + ivMainClassForHostJobs);
      }
    } // jes type 3

    // For JES types other than 2 and 3, neither a line nor the SystemCard property is written.
    if (systemCardString != null) {
      appendLine(systemCardString);
      jobProperties.put("SystemCard",systemCardStringForHostJobs);
    }
    return;

  }


  /**
   * Adds a JOBLIB DD only when a data set name is given; with a volume serial, a second line adds
   * UNIT and VOL, so the first line ends in a comma to continue.
   */
  private void appendJobLib(Properties jobProperties) {

    String joblibName = jobProperties.getProperty("JOBLIB-DSNAME");
    if (joblibName != null) {
      String joblibVolser = jobProperties.getProperty("JOBLIB-VOLSER");
      if (joblibVolser != null) {
        appendLine("//JOBLIB  DD  DSNAME="+joblibName+",DISP=SHR,");
        appendLine("//          UNIT=SYSALLDA,VOL=SER="+joblibVolser);
      }
      else {
        appendLine("//JOBLIB  DD  DSNAME="+joblibName+",DISP=SHR");
      }
    }

  }



  /**
   * Writes comment lines naming the service. For TaskScheduler they also give the function, target
   * image and sysplex names, each taken from the first RDN of its DN; for ProductSetManager they
   * give the package name.
   */
  private void appendJobHeaderInfoLine(Properties jobProperties) {

    // The empty defaults keep the comment text intact when a DN property is missing.
    String sysplexName  = "";
    String targetImageName = "";

    String serviceName = jobProperties.getProperty("Service");
    String sysplexDN = jobProperties.getProperty("DN-OF-SYSPLEX");

    if (sysplexDN != null) {
      sysplexName = getFirstRDNfromDN(sysplexDN);
    }

    // add to the job a line describing what its doing
    String infoLine =
      "//* -------------------------------------------------------------------\r\n" +
      "//* Call msys with service " + serviceName + "\r\n";

    // Any other service gets only the two generic lines.
    if (serviceName.equals("TaskScheduler")) {
      String functionName = jobProperties.getProperty("Function");
      String targetImageDN = jobProperties.getProperty("TargetDN");

      if (targetImageDN != null) {
        targetImageName = getFirstRDNfromDN(targetImageDN);
      }
      infoLine += "//* and function " + functionName + "\r\n" +
                  "//* for system " + targetImageName + "\r\n" +
                  "//* on sysplex " + sysplexName + "\r\n";
    } else if (serviceName.equals("ProductSetManager")) {
      String packageName = jobProperties.getProperty("PACKAGE-NAME");
      infoLine += "//* to create package " + packageName + "\r\n";
    }
    ivJclJob.append(infoLine);

  }


  /**
   * Writes JCL SET statements placed ahead of the run step text: standard stream files under /tmp
   * named after the job ID, the properties temp file and an optional mount point. Example: JobId
   * 42 gives STDOUT='/tmp/42.output'.
   */
  private void appendVariables(CimJob parent, Properties jobProperties) {
    String jobId = jobProperties.getProperty("JobId");
    appendLine("//* set the input/output redirection for CimJava");
    appendLine("//   SET STDIN='/tmp/" + jobId + ".null'");
    appendLine("//   SET STDOUT='/tmp/" + jobId + ".output'");
    appendLine("//   SET STDERR='/tmp/" + jobId + ".error'");

    appendLine("//* set the temporary file containing the CimJava input properties");
    appendLine("//   SET TMPFILE='"+parent.getPropertiesFileName()+"'");

    if (jobProperties.getProperty("MountPoint") != null) {
      appendLine("//* set the actual mountpoint");
      appendLine("//   SET MOUNTP='"+jobProperties.getProperty("MountPoint")+"'");
    }
  }


  /**
   * Returns the value of the first RDN, taken from after the first '=' up to the first ',' or '+',
   * whichever comes first, or to the end. Example: cn=PLEX1,o=x gives PLEX1, cn=A+sn=B,o=c gives
   * A, and a DN with no '=' gives an empty string.
   */
  private static String getFirstRDNfromDN(String dn) {
    String value1 = "";
    int index1 = dn.indexOf(',');
    if (index1 == -1) {
      index1 = dn.length();
    }

    int index2 = dn.indexOf('+');
    if (index2 != -1) {
      if (index2 < index1) {
        index1 = index2;
      }
    }

    int index3 = dn.indexOf('=');
    if (index3 != -1) {
      value1 = dn.substring(index3+1, index1);
    }

    return value1;
  }


  private void appendEnvironment(Properties jobProperties, CimResource res) throws CimException {

    CimDirectoryAccess dirAccess = CimJobAdmin.getDirectoryAccess();

    CimJobClasspathes classPath = null;
    String libPath = null;

    String serviceName = jobProperties.getProperty("Service");

    // Only TaskScheduler and ProductSetManager get a classpath; for other services classPath stays
    // null and appendClasspath writes nothing.
    if (serviceName.equals("TaskScheduler")) {
      classPath = CimClassPath.getClassPath(dirAccess, res, CimDAUtil.getOrderedSupportNames(dirAccess), null, "fixes.txt");

    } else if (serviceName.equals("ProductSetManager")) {
      classPath = CimClassPath.getClassPath(dirAccess, res, null, "cimcpia.jar", "fixes.txt");
    }

    // The library path is read for every service.
    libPath = CimClassPath.getLibPath(res, "libfixes.txt");

    appendClasspath(classPath, true);
    appendLibpath(libPath, true);
    appendLine("CIMOPTIONS=" + jobProperties.getProperty("CimJavaOptions"));
    appendLine("CIMPROPERTIES="+ivParent.getPropertiesFileName());

    //----------------------------------------------------------
    // Create the CIMTRACEPATH strings, split into pieces of
    // at most lineLenLimit characters
    //----------------------------------------------------------
    String recoveryFilePath = ivParent.getRecoveryFilePath();
    final int lineLenLimit = 240;
    int pathLen = recoveryFilePath.length();
    int sniplow  = 0 ;
    int sniphigh = 0 ;
    int i = 0;
    // A path under 240 characters also gets a single CIMTRACEPATH line, and the loop below runs
    // for any non-empty path regardless. Example: 500 characters give CIMTRACEPATH0, 1 and 2 of
    // 240, 240 and 20 characters, 100 characters give CIMTRACEPATH plus CIMTRACEPATH0 with the
    // same text, and an empty path gives only CIMTRACEPATH=.
    if (pathLen < lineLenLimit ) {
      // all fits
      appendLine("CIMTRACEPATH=" + recoveryFilePath );
    }
    while ( sniplow < pathLen ) {
      sniphigh = sniplow + lineLenLimit;
      if ( sniphigh > pathLen ) { sniphigh = pathLen ;}
      String snip = recoveryFilePath.substring(sniplow,sniphigh);
      sniplow = sniphigh;
      appendLine("CIMTRACEPATH" + i++ + "=" + snip );
    }

    //------------------------------------------------
    // Set the JAVA_HOME if defined by the user
    //------------------------------------------------
    if(null != jobProperties.getProperty("JavaHome"))
      appendLine("JAVA_HOME=" + jobProperties.getProperty("JavaHome"));

    //----------------------------------------------
    // Same values again as JCL comments
    //----------------------------------------------
    appendClasspath(classPath, false);
    appendLibpath(libPath, false);
    appendLine("//* CIMOPTIONS=" + jobProperties.getProperty("CimJavaOptions") );
    appendLine("//* CIMPROPERTIES=/tmp/"+ivParent.getPropertiesFileName());
    // In the comment copy the trace path is written whole, without splitting.
    appendLine("//* CIMTRACEPATH="+recoveryFilePath);  // fyi only

    if(null != jobProperties.getProperty("JavaHome"))
      appendLine("//* JAVA_HOME=" + jobProperties.getProperty("JavaHome"));

  }


  private void appendClasspath(CimJobClasspathes classPathes, boolean normal ) {
    if (classPathes != null ) {
      Enumeration e = classPathes.getClasspathNames();
      while (e.hasMoreElements()) {
        String classPathName = (String)e.nextElement();
        String classPath = classPathes.getClasspath(classPathName);

        if (classPath != null ) {
          StringTokenizer tokenizer = new StringTokenizer(classPath, ":");
          int i= 0 ;
          while ( tokenizer.hasMoreTokens() ) {
            i++ ;
            String path = tokenizer.nextToken();
            if (normal) {
              appendLine(classPathName+i+"="+path+":");
            } else {
              appendLine("//* "+classPathName+i+"="+path+":");
            }
          }
        }
      }
    }
  }


  /**
   * Same splitting as appendClasspath, under the fixed name CIMLIBPATH; a null path writes
   * nothing.
   */
  private void appendLibpath(String libPath , boolean normal ) {
    if (libPath != null ) {
      StringTokenizer tokenizer = new StringTokenizer(libPath,":");
      int i= 0 ;
      while ( tokenizer.hasMoreTokens() ) {
        i++ ;
        String path = tokenizer.nextToken();
        if (normal) {
          appendLine("CIMLIBPATH"+i+"="+path+":");
        } else {
          appendLine("//* CIMLIBPATH"+i+"="+path+":");
        }
      }
    }
  }



  /**
   * Loads a classpath resource line by line, ending each line with CRLF, and appends the whole
   * text only after it has all been read, so a read failure adds nothing to the JCL.
   */
  private void appendResource (String resourceName) throws CimException {
    // read data into buffer
    final String MN = "readResource";
    // init
   StringBuffer sBuffer = new StringBuffer("");

  InputStream inStream = getClass().getClassLoader().getResourceAsStream(resourceName);

  if (inStream == null) {
    ivJobTrace.diagnosticTrace(CN, MN, "could not be found : "+resourceName);
    // A missing resource fails with CIMS0021 after a diagnostic trace, and the exception
    // propagates out of the constructor.
    throw ivJobTrace.getExceptionFactory().newCimException("CIMS0021", resourceName);
  }

  InputStreamReader inStreamReader = new InputStreamReader(inStream);
  if (inStreamReader == null) {
    throw ivJobTrace.getExceptionFactory().newCimException("CIMS0021", resourceName);
  }

  BufferedReader bufferedReader = new BufferedReader(inStreamReader);
  if (bufferedReader == null) {
    throw ivJobTrace.getExceptionFactory().newCimException("CIMS0021", resourceName);
  }

  try {
    String jLine = bufferedReader.readLine();
    while ( jLine != null) {
        sBuffer.append(jLine + "\r\n");
        jLine = bufferedReader.readLine();
    }
  } catch (java.io.IOException iox) {
    // An IOException is mapped to CIMS0020 carrying its message.
    String explanation = iox.getMessage();

    // since we're trying to initialize the entire object,
    // we must indicate a catastrophic error occurred
    throw ivJobTrace.getExceptionFactory().newCimException("CIMS0020", explanation);
  } finally {
    try { bufferedReader.close(); } catch (java.io.IOException e) { }
  }

  // append the resource contents to the JCL
  ivJclJob.append(sBuffer.toString());
  return;
  }

  /**
   * Gives JCL, optionally with the password masked.
   */
  String getJcl(boolean hidePassword) {
    // Masks only the first PASSWORD= value, replacing the text up to the next comma with eight
    // asterisks; the buffer itself is left unchanged. Example: PASSWORD=ABC, becomes
    // PASSWORD=********,.
    String jclString = ivJclJob.toString();
    if (hidePassword) {
      int beginIndex = jclString.indexOf("PASSWORD=");
      if (beginIndex > -1) {
        beginIndex += 9;
        int endIndex = jclString.indexOf(",", beginIndex);
        String newJclString = jclString.substring(0, beginIndex) + "********" + jclString.substring(endIndex);
        jclString = newJclString;
      }
    }
    return jclString;
  }

  //--- private ---//

  /*
   * Split the accounting info into 56 character chunks on continuation cards
   */
  private static String splitAccountingInfo(String accountingInfo) {
    // Cuts the text into 56-character pieces, ending each piece except the last with X and CRLF
    // and starting the next with the 15-column continuation prefix. The JOB statement prefix is
    // also 15 columns, so each piece fills columns 16 to 71 and the X lands in column 72. Example:
    // 130 characters give pieces of 56, 56 and 18.
    String splittedInfo = "";
  while(accountingInfo.length() > 56) {
      splittedInfo += accountingInfo.substring(0, 56);
      splittedInfo += "X" + newLine;
      splittedInfo += continueCard;
      accountingInfo = accountingInfo.substring(56);
    }
    splittedInfo += accountingInfo;
    return splittedInfo;
  }


}
