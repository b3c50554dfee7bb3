/*
 * Holds the return codes and captured text of one RACF command and answers questions about that
 * command by scanning the text line by line. setResult stores the SAF and RACF return codes, the
 * reason code, the native result, the command verb and the output. Each query method first checks
 * that the stored verb is the command whose output it can read, and throws RACFInconsistentOutput
 * if it is not. It then combines text searches with reason-code checks. All searching goes through
 * scanOutputBuffer and getOutputLine, which number lines from 1. scanOutputBuffer leaves the
 * matched line number in ivLocatedLine, and callers use it as an anchor before their next scan
 * overwrites it.
 */
package com.ibm.irr.bind;

import com.ibm.cim.util.CimExtendedTrace;

import java.util.StringTokenizer;
import java.util.Vector;

class RACFCommandOutput
{
  private static String ivCopyright =
    "\nLicensed Materials - Property of Nordwind Systems\n5694-A01\n(C) Copyright " +
    "Nordwind Systems 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with Nordwind\n" +
    "Systems.\n";

  /**
   * Class name passed to every trace call so that entries can be attributed to this class.
   */
  private static String CLASS = "RACFCommandOutput";

  /**
   * SAF return code; isRACFActive looks at it alone, while isRACFSubsystemActive looks at it
   * together with ivRACFRC.
   */
  private int ivSAFRC;
  private int ivRACFRC;
  /**
   * Reason code that confirms a matched message, for example ICH30001I counts only with 4 and
   * IKJ56702I only with 8.
   */
  private int ivReasonCode;
  private int ivResultNative;
  /**
   * Command verb such as "LISTUSER" or "RLIST", compared with equals by every query to reject
   * output from another command; it starts empty, so every query throws until setResult supplies a
   * verb.
   */
  private String ivLastCommand;
  /**
   * Full command output with lines separated by '\n'; null until setResult is called, and the
   * scanning helpers read it directly.
   */
  private String ivCommandResult;
  /**
   * Set by scanOutputBuffer to the 1-based number of the matched line, or to 0 when the scan found
   * nothing; callers must read it before their next scan, which resets it.
   */
  private int ivLocatedLine;

  /**
   * Number of leading output lines that getRACFErrorMessages inspects, and also the length of the
   * array it returns.
   */
  private static final int MAX_NUM_MESSAGE = 3;

  /**
   * Trace shared with RACFResourceController; every use is guarded by CimExtendedTrace.cvTrcLvl,
   * so trace strings are only built while tracing is on.
   */
  private static CimExtendedTrace cvTrace =
    RACFResourceController.getExtendedTrace();

  /**
   * Starts with every code at zero, an empty verb and no output; setResult must follow before any
   * query, because the queries dereference ivCommandResult and compare ivLastCommand.
   */
  public RACFCommandOutput()
  {
    String methodName = "RACFCommandOutput()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, true, CLASS, methodName);

    ivSAFRC = 0;
    ivRACFRC = 0;
    ivReasonCode = 0;
    ivResultNative = 0;
    ivLastCommand = "";
    ivCommandResult = null;

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, false, CLASS, methodName);
  }

  /**
   * Replaces the whole stored result in one call; the parameters shadow the fields, hence the
   * this. prefixes below. Nothing is validated, and ivLocatedLine keeps its old value until the
   * next scan.
   */
  public void setResult(int ivSAFRC,
                        int ivRACFRC,
                        int ivReasonCode,
                        int ivResultNative,
                        String ivLastCommand,
                        String ivCommandResult)
  {
    String methodName = "setResult()";
    // Only the first 80 characters of the output are traced; Math.min keeps the substring in
    // range, so a 50-character result is traced whole.
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("SAF rc: " + ivSAFRC +
               CimExtendedTrace.getIndentString() +
               "RACF rc: " + ivRACFRC +
               CimExtendedTrace.getIndentString() +
               "RACF reason code: " + ivReasonCode +
               CimExtendedTrace.getIndentString() +
               "Native method result: " + ivResultNative +
               CimExtendedTrace.getIndentString() +
               "Command result: " + (ivCommandResult == null ? null : ivCommandResult.substring(
	         0, Math.min(ivCommandResult.length(), 80))),
	       true, CLASS, methodName);

    this.ivSAFRC = ivSAFRC;
    this.ivRACFRC = ivRACFRC;
    this.ivReasonCode = ivReasonCode;
    this.ivResultNative = ivResultNative;
    this.ivLastCommand = ivLastCommand;
    this.ivCommandResult = ivCommandResult;

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, false, CLASS, methodName);
  }

  public int getSAFRC()
  {
    return ivSAFRC;
  }

  public int getRACFRC()
  {
    return ivRACFRC;
  }

  public int getReasonCode()
  {
    return ivReasonCode;
  }

  public int getResultNative()
  {
    return ivResultNative;
  }

  public String getCommandResult()
  {
    return ivCommandResult;
  }

  /**
   * Returns the first 3 RACF messages, which begin with ICH, IKJ, or IRR.
   */
  public String[] getRACFErrorMessages()
  {
    String methodName = "getRACFErrorMessages()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, true, CLASS, methodName);

    String[] messages = new String[MAX_NUM_MESSAGE];
    // Local variable holding the same reference; lines are cut off the front of this local, so the
    // stored output keeps its full text.
    String ivCommandResult = this.ivCommandResult;
    int i = 0;

    for (int index = 0; index < MAX_NUM_MESSAGE; index++)
    {
      messages[index] = null;
      // When no newline remains, the slot stays null, so text after the last '\n' is never
      // returned.
      int newlineIndex = ivCommandResult.indexOf('\n');
      if (0 <= newlineIndex)
      {
        String message = ivCommandResult.substring(0, newlineIndex);
        // Drops the consumed line together with its newline, so the next iteration starts at the
        // following line.
        ivCommandResult = ivCommandResult.substring(newlineIndex + 1);
        if (message.startsWith("ICH") ||
            message.startsWith("IKJ") ||
            message.startsWith("IRR"))
        {
          messages[index] = message;
        }
      }
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall("First message: " + messages[0], false,
                           CLASS, methodName);
    }
    return messages;
  }

  public boolean userIsAuthorized() throws RACFInconsistentOutput
  {
    String methodName = "userIsAuthorized()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, true, CLASS, methodName);

    // determined records whether the output settled the answer; if it stays false, a positive
    // reason code throws and any other reason code returns false.
    boolean isAuthorized = false;
    boolean determined = false;

    if (false == ivLastCommand.equals("LISTUSER"))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("LISTUSER",
                                       ivLastCommand,
                                       this);
    }
    // Searches the whole output for the attribute line and then searches that same line for
    // SPECIAL; the line number is passed as an argument before the second scan resets
    // ivLocatedLine.
    if (true == scanOutputBuffer(1, 0, "ATTRIBUTES="))
    {
      determined = true;

      if (true == scanOutputBuffer(ivLocatedLine, ivLocatedLine,
                                   "SPECIAL"))
      {
        isAuthorized = true;
      }
    }
    // Message ICH30001I on line 1 with reason code 4 settles the answer as false, even if an
    // ATTRIBUTES= line was seen.
    if (true == scanOutputBuffer(1, 1, "ICH30001I "))
    {
      if (4 == ivReasonCode /* user not defined */)
      {
        isAuthorized = false;
        determined = true;
      }
    }
    // For example, reason code 8 with neither text present throws, while reason code 0 with
    // neither present returns false without an exception.
    if (false == determined && 0 < ivReasonCode)
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("LISTUSER",
                                       ivLastCommand,
                                       this);
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall("Check result: " + isAuthorized,
                           false, CLASS, methodName);
    }
    return isAuthorized;
  }

  /**
   * Only a SAF return code of 4 counts as inactive; every other value, including 0 and 8, is
   * reported as active.
   */
  public boolean isRACFActive()
  {
    String methodName = "isRACFActive()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, true, CLASS, methodName);

    boolean active;

    if (4 == ivSAFRC)
      active = false;
    else
      active = true;

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall("Check result: " + active,
                           false, CLASS, methodName);
    }
    return active;
  }

  public boolean isRACFSubsystemActive()
  {
    String methodName = "isRACFSubsystemActive()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, true, CLASS, methodName);

    boolean active;

    // Both codes must match: SAF 8 with RACF 12 is inactive, while SAF 8 with RACF 8 is still
    // reported as active.
    if (8 == ivSAFRC && 12 == ivRACFRC)
      active = false;
    else
      active = true;

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall("Check result: " + active,
                           false, CLASS, methodName);
    }
    return active;
  }

  /**
   * Reports whether className appears in the SETROPTS list selected by flag, where flag is one of
   * classActive, classGeneric or classRACLIST.
   */
  public boolean isClassFlag(String className,
                             String flag) throws RACFInconsistentOutput
  {
    String methodName = "isClassFlag()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("Class: " + className +
               CimExtendedTrace.getIndentString() +
               "Flag: " + flag,
               true, CLASS, methodName);

    if (false == ivLastCommand.equals("SETROPTS"))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("SETROPTS",
                                       ivLastCommand,
                                       this);
    }

    boolean found = false;
    String header = "";
    // Maps the flag name to the heading text that begins the matching class list in the output.
    if (flag.equals("classActive"))
    {
      header = "ACTIVE CLASSES =";
    }
    else if (flag.equals("classGeneric"))
    {
      header = "GENERIC PROFILE CLASSES =";
    }
    else if (flag.equals("classRACLIST"))
    {
      header = "SETR RACLIST CLASSES =";
    }

    // The heading may be on any line; ivLocatedLine then points at it, and the loop below starts
    // there and advances the field itself.
    if (true == scanOutputBuffer(1, 0, header))
    {
      // Seeded with five spaces so that the loop body runs at least once, on the heading line
      // itself, whose first classes follow the '='.
      String line = "     "; /* five white spaces */
      String outputLine = getOutputLine(ivLocatedLine);
      // Continuation lines are recognised by four leading spaces; the first line without them ends
      // the list.
      while (line.startsWith("    "))
      { /* four white spaces */
          StringTokenizer tokenizer = new StringTokenizer(outputLine);
          while (tokenizer.hasMoreTokens())
          {
            // Whole-token equality, so a class named "USER" is not matched by "USERX" in the list.
            if (tokenizer.nextToken().equals(className))
            {
              found = true;
            }
          }
          // The next line is read into line for the loop test and copied into outputLine for
          // tokenising on the next pass.
          ivLocatedLine++;
          line = getOutputLine(ivLocatedLine);
          outputLine = line;
      }

      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.externalCall("Check result: " + found,
                             false, CLASS, methodName);
      }
      return found;
    }
    else
    {
      // A missing heading is treated the same as output from the wrong command.
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("SETROPTS",
                                       ivLastCommand,
                                       this);
    }
  }

  public boolean userExists(String userId) throws RACFInconsistentOutput
  {
    String methodName = "userExists()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("User: " + userId, true, CLASS, methodName);

    boolean exists = false;
    boolean decided = false;

    if (false == ivLastCommand.equals("LISTUSER"))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("LISTUSER",
                                       ivLastCommand,
                                       this);
    }
    if (true == scanOutputBuffer(1, 1, "USER=" + userId + " "))
    {
      exists = true;
      decided = true;
    }
    // The checks run in order, and each one can override the result of the previous one; a
    // not-found message counts only when its reason code matches.
    if (true == scanOutputBuffer(1, 1, "ICH30001I "))
    {
      if (4 == ivReasonCode /* not found */)
      {
        exists = false;
        decided = true;
      }
    }
    if (true == scanOutputBuffer(1, 1, "IKJ56702I "))
    {
      if (8 == ivReasonCode /* profile not found */)
      {
        exists = false;
        decided = true;
      }
    }
    // Neither the user line nor a confirmed not-found message was seen, so the method throws
    // rather than guess.
    if (false == decided)
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("LISTUSER",
                                       ivLastCommand,
                                       this);
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall("Check result: " + exists,
                           false, CLASS, methodName);
    }
    return exists;
  }

  public boolean groupExists(String groupName) throws RACFInconsistentOutput
  {
    String methodName = "groupExists()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("Group: " + groupName, true, CLASS, methodName);

    boolean exists = false;
    boolean decided = false;

    if (false == ivLastCommand.equals("LISTGRP"))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("LISTGRP",
                                       ivLastCommand,
                                       this);
    }
    if (true == scanOutputBuffer(1, 1, "INFORMATION FOR GROUP " + groupName))
    {
      exists = true;
      decided = true;
    }
    if (true == scanOutputBuffer(1, 1, "ICH51003I "))
    {
      if (4 == ivReasonCode /* not found */)
      {
        exists = false;
        decided = true;
      }
    }
    if (true == scanOutputBuffer(1, 1, "IKJ56702I "))
    {
      if (8 == ivReasonCode /* profile not found */)
      {
        exists = false;
        decided = true;
      }
    }
    if (false == decided)
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("LISTGRP",
                                       ivLastCommand,
                                       this);
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall("Check result: " + exists,
                           false, CLASS, methodName);
    }
    return exists;
  }

  // called for RLIST commands where the resourceClass token (CLASS) is used
  public boolean classExists() throws RACFInconsistentOutput
  {
    String methodName = "classExists()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, true, CLASS, methodName);

    boolean exists = true;

    if (false == ivLastCommand.equals("RLIST"))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("RLIST",
                                       ivLastCommand,
                                       this);
    }
    if (true == scanOutputBuffer(1, 1, "IKJ56702I "))
    {
      if (8 == ivReasonCode /* profile not found */)
      {
        exists = false;
      }
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall("Check result: " + exists,
                           false, CLASS, methodName);
    }
    return exists;
  }

  // called for RLIST commands where the resourceClass token (CLASS) is used
  public boolean resourceExists(String className,
                                String resourceName)
    throws RACFInconsistentOutput
  {
    String methodName = "resourceExists()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("Class: " + className +
               CimExtendedTrace.getIndentString() +
               "Resource: " + resourceName,
               true, CLASS, methodName);

    boolean exists = false;
    boolean decided = false;

    if (false == ivLastCommand.equals("RLIST"))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("RLIST",
                                       ivLastCommand,
                                       this);
    }

    // Pads the class name with spaces to 8 characters to match the column layout; for example,
    // "APPL" gets four spaces, while a name of 8 or more characters is left as it is.
    String paddedName = className;
    for (int i = className.length() + 1; i <= 8; i++)
      paddedName = paddedName + " ";

    if (true == scanOutputBuffer(3, 3, paddedName + "   " + resourceName))
    {
      exists = true;
      decided = true;
    }
    // ICH13007I with reason code 4 counts as existing.
    if (true == scanOutputBuffer(1, 1, "ICH13007I "))
    {
      if (4 == ivReasonCode /* no profiles */)
      {
        exists = true;
        decided = true;
      }
    }
    if (false == exists)
    {
      if (true == scanOutputBuffer(3, 3, "(G)"))
      {
        exists = false;
        decided = true;
      }
    }
    // The remaining not-found messages run last and override an earlier true when their reason
    // code matches.
    if (true == scanOutputBuffer(1, 1, "ICH13003I "))
    {
      if (4 == ivReasonCode /* no profile */)
      {
        exists = false;
        decided = true;
      }
    }
    if (true == scanOutputBuffer(1, 1, "ICH13004I "))
    {
      if (4 == ivReasonCode /* no profiles */)
      {
        exists = false;
        decided = true;
      }
    }
    if (true == scanOutputBuffer(1, 1, "IKJ56702I "))
    {
      if (8 == ivReasonCode /* profile not found */)
      {
        exists = false;
        decided = true;
      }
    }
    if (false == decided)
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("RLIST",
                                       ivLastCommand,
                                       this);
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall("Check result: " + exists,
                           false, CLASS, methodName);
    }
    return exists;
  }

  public String getGenericResource(String className)
  {
    String methodName = "getGenericResource()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("Class: " + className, true, CLASS, methodName);

    String genericResource = null;

    if (true == scanOutputBuffer(1, 1, "CLASS      NAME"))
    {
      StringTokenizer tokenizer = new StringTokenizer(getOutputLine(3));
      // At least three tokens are required, so the three nextToken calls below cannot run out.
      if (tokenizer.countTokens() > 2)
      {
        if (tokenizer.nextToken().equals(className))
        {
          genericResource = tokenizer.nextToken();
          if (false == tokenizer.nextToken().equals("(G)"))
          {
            genericResource = null;
          }
        }
      }
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall("Generic resource: " + genericResource,
                           false, CLASS, methodName);
    }
    return genericResource;
  }

  /**
   * Decides whether a dataset profile exists from LISTDSD output, in the same pattern as
   * userExists.
   */
  public boolean datasetExists(String datasetName)
    throws RACFInconsistentOutput
  {
    String methodName = "datasetExists()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("Dataset: " + datasetName, true, CLASS, methodName);

    boolean exists = false;
    boolean decided = false;

    if (false == ivLastCommand.equals("LISTDSD"))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("LISTDSD",
                                       ivLastCommand,
                                       this);
    }
    if (true == scanOutputBuffer(1, 1, "INFORMATION FOR DATASET " + datasetName))
    {
      exists = true;
      decided = true;
    }
    if (true == scanOutputBuffer(1, 1, "ICH35003I "))
    {
      if (4 == ivReasonCode /* not found */)
      {
        exists = false;
        decided = true;
      }
    }
    if (true == scanOutputBuffer(1, 1, "IKJ56702I "))
    {
      if (8 == ivReasonCode /* profile not found */)
      {
        exists = false;
        decided = true;
      }
    }
    if (false == decided)
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("LISTDSD",
                                       ivLastCommand,
                                       this);
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall("Check result: " + exists,
                           false, CLASS, methodName);
    }
    return exists;
  }

  public String getGenericDataset()
  {
    String methodName = "getGenericDataset()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, true, CLASS, methodName);

    String dataset = null;
    boolean decided = false;

    if (false == scanOutputBuffer(1, 1, "INFORMATION FOR DATASET "))
    {
        dataset = null;
        decided = true;
    }

    if (false == decided)
    {
      // Cuts the 24-character heading off the very start of the whole output and keeps the text up
      // to the next space; for example, "INFORMATION FOR DATASET SYS1.** (G)" gives "SYS1.**". The
      // heading must therefore begin at position 0.
      int length = "INFORMATION FOR DATASET ".length();
      String remainder = ivCommandResult.substring(length);
      dataset = remainder.substring(0, remainder.indexOf(' '));
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall("Generic dataset: " + dataset,
                           false, CLASS, methodName);
    }
    return dataset;
  }

  /**
   * Decides whether the LISTUSER user is connected to groupName.
   */
  public boolean connectionExists(String groupName)
    throws RACFInconsistentOutput
  {
    String methodName = "connectionExists()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("Group: " + groupName, true, CLASS, methodName);

    boolean exists = false;
    boolean decided = false;

    if (false == ivLastCommand.equals("LISTUSER"))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("LISTUSER",
                                       ivLastCommand,
                                       this);
    }
    // The group entries follow the LOGON ALLOWED line; the group search starts two lines below it
    // and runs to the end of the output.
    if (true == scanOutputBuffer(1, 0, "LOGON ALLOWED "))
    {
      decided = true;

      // The trailing space prevents a prefix match, so GROUP=SYS does not match GROUP=SYS1.
      String groupMatch = "GROUP=" + groupName + " ";
      if (true == scanOutputBuffer(ivLocatedLine + 2, 0, groupMatch))
      {
        exists = true;
      }
      else
      {
        exists = false;
      }
    }
    // A user-not-found message with reason code 4 or 8 overrides the result of the group search.
    if (true == scanOutputBuffer(1, 1, "ICH30001I "))
    {
      if (4 == ivReasonCode /* user not found */)
      {
        exists = false;
        decided = true;
      }
    }
    if (true == scanOutputBuffer(1, 1, "IKJ56702I "))
    {
      if (8 == ivReasonCode /* user not found */)
      {
        exists = false;
        decided = true;
      }
    }
    if (false == decided)
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("LISTUSER",
                                       ivLastCommand,
                                       this);
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall("Check result: " + exists,
                           false, CLASS, methodName);
    }
    return exists;
  }

  /**
   * Decides whether userOrGroup appears in the access list of an RLIST or LISTDSD result. Messages
   * are checked first, and the access table is used only when no message settled the answer.
   */
  public boolean accessExists(String userOrGroup)
    throws RACFInconsistentOutput
  {
    String methodName = "accessExists()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("User or group: " + userOrGroup, true, CLASS, methodName);

    boolean exists = false;
    boolean decided = false;

    if (false == ivLastCommand.equals("RLIST") &&
        false == ivLastCommand.equals("LISTDSD"))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("RLIST,LISTDSD",
                                       ivLastCommand,
                                       this);
    }

    // The two commands report a missing profile with different message numbers.
    String scanText;
    if (true == ivLastCommand.equals("RLIST"))
      scanText = "ICH13003I ";
    else
      scanText = "ICH35003I ";

    if (true == scanOutputBuffer(1, 1, scanText))
    {
      if (4 == ivReasonCode /* no profile */)
      {
        exists = false;
        decided = true;
      }
    }
    // Only RLIST output is also checked for IKJ56702I and ICH13007I; ICH13007I with reason code 4
    // counts as access existing.
    if (true == ivLastCommand.equals("RLIST"))
    {
      if (true == scanOutputBuffer(1, 1, "IKJ56702I "))
      {
        if (8 == ivReasonCode /* profile not found */)
        {
          exists = false;
          decided = true;
        }
      }
      if (true == scanOutputBuffer(1, 1, "ICH13007I "))
      {
        if (4 == ivReasonCode /* no profiles */)
        {
          exists = true;
          decided = true;
        }
      }
    }
    // When no message settled the answer, the result comes from the access table, whose header
    // text differs by command.
    if (false == decided)
    {
      String headerText;
      if (true == ivLastCommand.equals("RLIST"))
        headerText = "USER      ACCESS";
      else
        headerText = "   ID     ACCESS";

      boolean hasHeader = scanOutputBuffer(1, 0, headerText);

      // If the header was not found, ivLocatedLine is 0 and startLine becomes 2, but hasHeader
      // then skips the table search.
      int startLine = ivLocatedLine + 2;

      String columnHeader;
      if (true == ivLastCommand.equals("RLIST"))
        columnHeader = "   ID     ACCESS ";
      else
        columnHeader = "   ID    ACCESS ";

      // The ID string to start scanning for starts at 4 columns
      // in "list of users/groups" section.
      if (true == hasHeader &&
          true == scanOutputBuffer(startLine, 0, columnHeader))
      {
        String userPattern = userOrGroup + " ";
        // Searches from two lines below the header up to the line before the column header found
        // by the previous scan; that bound is computed before this scan resets ivLocatedLine. The
        // trailing space keeps ABC from matching ABCD.
        if (true == scanOutputBuffer(startLine, ivLocatedLine - 1, userPattern))
        {
          exists = true;
          decided = true;
        }
        else
        {
          exists = false;
          decided = true;
        }
      }
    }
    // Without both headers, the output is not understood and the method throws.
    if (false == decided)
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("RLIST,LISTDSD",
                                       ivLastCommand,
                                       this);
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall("Check result: " + exists,
                           false, CLASS, methodName);
    }
    return exists;
  }

  /**
   * Returns true when the output of a delete, remove or permit command shows that the target was
   * absent. objectIndicator 1 to 6 selects which messages and reason codes count, and any other
   * value throws. false only means that no such message matched.
   */
  public boolean deletedObjectDoesNotExist(int objectIndicator)
    throws RACFInconsistentOutput
  {
    String methodName = "deletedObjectDoesNotExist()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("Object indicator: " + objectIndicator,
                           true, CLASS, methodName);

    boolean found = false;

    if (false == ivLastCommand.equals("DELUSER") &&
        false == ivLastCommand.equals("DELGROUP") &&
        false == ivLastCommand.equals("RDELETE") &&
        false == ivLastCommand.equals("DELDSD") &&
        false == ivLastCommand.equals("REMOVE") &&
        false == ivLastCommand.equals("PERMIT"))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("DELUSER,DELGROUP,RDELETE,"
                                       + "DELDSD,REMOVE,PERMIT",
                                       ivLastCommand,
                                       this);
    }

    // Indicators 1 and 2 share one check through fall-through.
    switch (objectIndicator)
    {
      // User ID
      case 1:

      // Group name
      case 2:
        if (true == scanOutputBuffer(1, 1, "IKJ56702I "))
        {
          if (8 == ivReasonCode)  // profile not found
          {
            // found = true means group or user does not exist
            found = true;
          }
        }
        break;

      // Resource profile
      case 3:
        if (true == scanOutputBuffer(1, 1, "ICH12102I "))
        {
          if (4 == ivReasonCode) // no profiles
          {
            // found = true means resource does not exist
            found = true;
          }
        }
        if (true == scanOutputBuffer(1, 1, "IKJ56702I "))
        {
          if (8 == ivReasonCode)  // profile not found
          {
            // found = true means resource does not exist
            found = true;
          }
        }
        break;

      // Resource Access
      case 4:

        // no matching entry found
        if (true == scanOutputBuffer(1, 1, "ICH09020I "))
        {
          if (4 == ivReasonCode)  // no profiles or profiles w/ UACC NONE
          {
            // found = true means access does not exist
            found = true;
          }
        }
        break;

      // Data set profile
      case 5:
        if (true == scanOutputBuffer(1, 1, "ICH03002I "))
        {
          if (4 == ivReasonCode) // not found
          {
            // found = true means dataset does not exist
            found = true;
          }
        }
        if (true == scanOutputBuffer(1, 1, "IKJ56702I "))
        {
          if (8 == ivReasonCode)  // profile not found
          {
            // found = true means dataset does not exist
            found = true;
          }
        }
        if (true == scanOutputBuffer(1, 1, "ICH51003I "))
        {
          if (8 == ivReasonCode) // group not found
          {
            // found = true means group does not exist
            found = true;
          }
        }
        break;

      // Dataset access
      case 6:
        if (true == scanOutputBuffer(1, 1, "ICH06002I "))
        {
          if (4 == ivReasonCode) // not found
          {
            // found = true means dataset does not exist
            found = true;
          }
        }
        if (true == scanOutputBuffer(1, 1, "ICH06004I "))
        {
          if (8 == ivReasonCode) // no access to dataset
          {
            // found = true means permission does not exist
            found = true;
          }
        }
        if (true == scanOutputBuffer(1, 1, "IKJ56702I "))
        {
          if (8 == ivReasonCode) // no matching entry found
          {
            // found = true means permission does not exist
            found = true;
          }
        }
        break;

      // An unknown indicator throws, reusing the list of accepted commands as the expected value.
      default:
        if (CimExtendedTrace.cvTrcLvl)
        {
          cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                             CLASS, methodName);
        }
        throw new RACFInconsistentOutput("DELUSER,DELGROUP,RDELETE,"
                                         + "DELDSD,REMOVE,PERMIT",
                                         ivLastCommand,
                                         this);
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall("Check result: " + found,
                           false, CLASS, methodName);
    }
    return found;
  }

  /**
   * Collects one profile name per listing block of RLIST output. Each block is a line containing
   * both CLASS and NAME, a dashed line directly below it, and then a row whose second token is the
   * profile.
   */
  public Vector getProfileList() throws RACFInconsistentOutput
  {
    String methodName = "getProfileList()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, true, CLASS, methodName);

    Vector vector = new Vector();

    boolean more = true;
    int searchFrom = 1;

    if (false == ivLastCommand.equals("RLIST"))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("RLIST",
                                       ivLastCommand,
                                       this);
    }

    while (more)
    {
      // Searches from searchFrom to the end of the output, so each pass finds the next block.
      if (true == scanOutputBuffer(searchFrom, 0, "CLASS"))
      {
        if (true == scanOutputBuffer(ivLocatedLine, ivLocatedLine, "NAME"))
        {
          // After this scan, ivLocatedLine is the dashed line, so the row read next is the one
          // directly below it.
          if (true == scanOutputBuffer(ivLocatedLine + 1,
                                       ivLocatedLine + 1,
                                       "----- "))
          {
            StringTokenizer tokenizer =
              new StringTokenizer(getOutputLine(ivLocatedLine + 1));
            tokenizer.nextToken();
            vector.addElement(tokenizer.nextToken());
            searchFrom = ivLocatedLine + 2;
          }
          else
            more = false;
        }
        else
          more = false;
      }
      else
        more = false;
    }

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, false, CLASS, methodName);

    return vector;
  }

  /**
   * Returns five strings in fixed order (user, group, trusted, privileged, trace), read from lines
   * 2 to 6 below the STDATA INFORMATION heading. Callers depend on this order and count.
   */
  public Vector getProcedureData() throws RACFInconsistentOutput
  {
    String methodName = "getProcedureData()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, true, CLASS, methodName);

    Vector vector = new Vector();

    if (false == ivLastCommand.equals("RLIST"))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("RLIST",
                                       ivLastCommand,
                                       this);
    }

    // The heading is required; without it the method throws.
    if (false == scanOutputBuffer(1, 0, "STDATA INFORMATION"))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("RLIST",
                                       ivLastCommand,
                                       this);
    }

    // The next scan resets ivLocatedLine, so the heading's line is saved here and restored after
    // that scan.
    int saveLocatedLine = ivLocatedLine;

    if (false == scanOutputBuffer(1, 0, "NO STDATA INFORMATION"))
    {
      ivLocatedLine = saveLocatedLine;

      // Each value is the data after the "=".
      StringTokenizer tokenizer = new
             StringTokenizer(getOutputLine(ivLocatedLine + 2), "= ");

      // With '=' and space as delimiters, the first token is the field name and the second is its
      // value; for example, "USER= ABC" gives "USER" and then "ABC".
      tokenizer.nextToken();

      // The first two fields may have no value, in which case an empty string keeps the element
      // count at five.
      if (tokenizer.hasMoreTokens())
        vector.addElement(tokenizer.nextToken());
      else
        vector.addElement("");

      tokenizer = new StringTokenizer(getOutputLine(ivLocatedLine + 3), "= ");

      tokenizer.nextToken();

      if (tokenizer.hasMoreTokens())
        vector.addElement(tokenizer.nextToken());
      else
        vector.addElement("");

      tokenizer = new StringTokenizer(getOutputLine(ivLocatedLine + 4), "= ");

      tokenizer.nextToken();

      // The last three fields are taken without a hasMoreTokens check, so each of those lines must
      // carry a value.
      vector.addElement(tokenizer.nextToken());

      tokenizer = new StringTokenizer(getOutputLine(ivLocatedLine + 5), "= ");

      tokenizer.nextToken();

      vector.addElement(tokenizer.nextToken());

      tokenizer = new StringTokenizer(getOutputLine(ivLocatedLine + 6), "= ");

      tokenizer.nextToken();

      vector.addElement(tokenizer.nextToken());
    }
    else
    {
        // Defaults used when the output shows that no STDATA is defined: an empty user and group,
        // and NO for the three flags.
        vector.addElement(""); // user
        vector.addElement(""); // group
        vector.addElement("NO"); // privileged
        vector.addElement("NO"); // trusted
        vector.addElement("NO"); // trace
    }

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, false, CLASS, methodName);
    return vector;
  }

  /**
   * Reads the line two below APPLICATION DATA in RLIST output, splits it on spaces and '/', and
   * returns up to two names, keeping each only if it has at most 8 characters. For example,
   * "USR1/GRP1" gives [USR1, GRP1]; three or more tokens give an empty vector.
   */
  public Vector getAnchorData() throws RACFInconsistentOutput
  {
    String methodName = "getAnchorData()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, true, CLASS, methodName);

    Vector vector = new Vector();

    if (false == ivLastCommand.equals("RLIST"))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("RLIST",
                                       ivLastCommand,
                                       this);
    }

    if (false == scanOutputBuffer(1, 0, "APPLICATION DATA"))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("RLIST",
                                       ivLastCommand,
                                       this);
    }

    StringTokenizer tokenizer = null;
    tokenizer = new StringTokenizer(getOutputLine(ivLocatedLine + 2), " /");

    if (tokenizer.countTokens() < 3) // either not defined or something like USER/GROUP
    {
      String firstToken = tokenizer.nextToken();
      if (firstToken.length() <= 8 && !firstToken.startsWith("/"))
        vector.addElement(firstToken);
      if (tokenizer.hasMoreTokens())
      {
        String secondToken = tokenizer.nextToken();
        if (secondToken.length() <= 8)
          vector.addElement(secondToken);
      }
    }

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, false, CLASS, methodName);
    return vector;
  }

  /**
   * Parses the APPLICATION DATA value into a [uid, gid] pair, filling a missing side with
   * "NOAUTO". A lone NONE or NOAUTO gives an empty vector.
   */
  public Vector getAutoData() throws RACFInconsistentOutput
  {
    String methodName = "getAutoData()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, true, CLASS, methodName);

    Vector vector = new Vector();
    StringTokenizer tokenizer;

    if (false == ivLastCommand.equals("RLIST"))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("RLIST",
                                       ivLastCommand,
                                       this);
    }

    if (false == scanOutputBuffer(1, 0, "APPLICATION DATA"))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("RLIST",
                                       ivLastCommand,
                                       this);
    }

    // There are four possible formats of the AUTO Appldata data:
    // Format Appldata(None) :
    //          4 NONE
    // Format Appldata(/GID) :
    //          4 /GID
    // Format Appldata(UID/) :
    //          4 UID/
    // Format Appldata(UID/GID) :
    //          4 UID/GID
    tokenizer = new StringTokenizer(getOutputLine(ivLocatedLine + 2));
    if (tokenizer.hasMoreTokens())
    {
      // The first whitespace token shows where the '/' sits, and that position selects the branch.
      String firstToken = tokenizer.nextToken();
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.information("... RACF AUTO appldata token: " + firstToken, CLASS, methodName);
      // Requiring a length above 1 keeps a lone "/" out of the first two branches.
      if (firstToken.startsWith("/") && firstToken.length() > 1)
      {
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.diagnostic("Appldata (/GID) case", CLASS, methodName);
            // Appldata (/Gid)
            vector.addElement("NOAUTO");
            // Splitting again on space and '/' drops the slash; for example, "/GID" gives [NOAUTO,
            // GID].
            tokenizer = new StringTokenizer(getOutputLine(ivLocatedLine + 2), " /");
            if (CimExtendedTrace.cvTrcLvl)
			    cvTrace.information("... RACF AUTO appldata token count: " + tokenizer.countTokens(), CLASS, methodName);
            String gid = tokenizer.nextToken();
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.information("... RACF AUTO appldata GID token: " + gid, CLASS, methodName);
            vector.addElement(gid);
      }
      else if (firstToken.endsWith("/") && firstToken.length() > 1)
      {
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.diagnostic("Appldata (UID/) case", CLASS, methodName);
            // Appldata (Uid/)
            tokenizer = new StringTokenizer(getOutputLine(ivLocatedLine + 2), " /");
            if (CimExtendedTrace.cvTrcLvl)
			    cvTrace.information("... RACF AUTO appldata token count: " + tokenizer.countTokens(), CLASS, methodName);
            // For example, "UID/" gives [UID, NOAUTO].
            String uid = tokenizer.nextToken();
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.information("... RACF AUTO appldata UID token: " + uid, CLASS, methodName);
            vector.addElement(uid);
            vector.addElement("NOAUTO");
      }
      else
      {
        tokenizer = new StringTokenizer(getOutputLine(ivLocatedLine + 2), " /");
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.information("... RACF AUTO appldata token count: " + tokenizer.countTokens(), CLASS, methodName);
        // Exactly two tokens after splitting on '/' means the full pair, returned in order as
        // [uid, gid].
        if (tokenizer.countTokens() == 2)
        {
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.diagnostic("Appldata (XXXX/XXXX) case", CLASS, methodName);
            // Appldata (Uid/Gid)
            String uid = tokenizer.nextToken();
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.information("... RACF AUTO appldata UID token: " + uid, CLASS, methodName);
            vector.addElement(uid);
            String gid = tokenizer.nextToken();
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.information("... RACF AUTO appldata GID token: " + gid, CLASS, methodName);
            vector.addElement(gid);
        }
        else
        {
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.diagnostic("Appldata(XXXX) case", CLASS, methodName);
            // Appldata(None) or a single UID
            StringTokenizer tk = new StringTokenizer(getOutputLine(ivLocatedLine + 2));
            // A single word other than NONE or NOAUTO is a uid alone and is returned as [word,
            // NOAUTO]; NONE or NOAUTO leaves the vector empty.
            String firstWord = tk.nextToken();
            if (true != firstWord.equals("NONE") &&
                true != firstWord.equals("NOAUTO"))
			{
			    if (CimExtendedTrace.cvTrcLvl)
              		cvTrace.information("... RACF AUTO appldata UID token: " + firstWord, CLASS, methodName);
                vector.addElement(firstWord);
                vector.addElement("NOAUTO");
			}
        }
      }
    }
    if (CimExtendedTrace.cvTrcLvl)
  	    cvTrace.information("... returned AUTO tokens to caller: " + vector.size(), CLASS, methodName);
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, false, CLASS, methodName);
    return vector;
  }

  /**
   * For a user, returns nine values in order: UID, HOME, PROGRAM, CPUTIMEMAX, ASSIZEMAX,
   * FILEPROCMAX, PROCUSERMAX, THREADSMAX and MMAPAREAMAX; for a group, only the value on the first
   * line below the heading. When the output contains NO OMVS INFORMATION, the vector is empty.
   */
  public Vector getOMVSData(boolean isUser) throws RACFInconsistentOutput
  {
    String methodName = "getOMVSData()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, true, CLASS, methodName);

    Vector vector = new Vector();

    // isUser selects the expected command: LISTUSER for a user and LISTGRP for a group.
    if ((false == ivLastCommand.equals("LISTUSER") && true == isUser) ||
        (false == ivLastCommand.equals("LISTGRP") && false == isUser))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("LISTUSER/LISTGRP",
                                       ivLastCommand,
                                       this);
    }

    if (false == scanOutputBuffer(1, 0, "OMVS INFORMATION"))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("LISTUSER ... OMVS/LISTGRP ... OMVS",
                                       ivLastCommand,
                                       this);
    }

    String outputLine = null, value = null;
    StringTokenizer tokenizer = null;
    boolean done;
    int i;

    if (false == scanOutputBuffer(1, 0, "NO OMVS INFORMATION"))
    {
        // The NO OMVS INFORMATION scan left ivLocatedLine at 0, so the heading is located again to
        // restore the anchor.
        scanOutputBuffer(1, 0, "OMVS INFORMATION");

        // OMVS UID -- get the data after the "=".
        tokenizer = new StringTokenizer(getOutputLine(ivLocatedLine + 2), "= ");

        tokenizer.nextToken();

        vector.addElement(tokenizer.nextToken());

        if (isUser)
        {

          // i counts lines below the heading; HOME and PROGRAM may span several lines, so the
          // later fields are read at whatever offset i has reached.
          i = 3;

          outputLine = getOutputLine(ivLocatedLine + i);

          // OMVS HOME -- get the data after the "="
          if (outputLine.startsWith("HOME="))
          {
            tokenizer = new StringTokenizer(outputLine, "= ");

            tokenizer.nextToken();

            // Takes the rest of the line from where the value starts, which keeps any embedded
            // spaces; for example, "HOME= /u/abc" gives "/u/abc".
            value = outputLine.substring(outputLine.indexOf(tokenizer.nextToken()));

            i++;

            outputLine = getOutputLine(ivLocatedLine + i);

            // The HOME field can be arbitrarily long, and can take up several lines.
            done = false;
            while (false == done)
            {
              // HOME ends at the PROGRAM line, or at CPUTIMEMAX when no program is set.
              if (outputLine.startsWith("PROGRAM=") ||
                  outputLine.startsWith("CPUTIMEMAX="))
              {
                done = true;
              }
              else
              {
                // Continuation lines are appended with no separator, and trim later strips only
                // the two ends.
                value += outputLine;
                i++;
                outputLine = getOutputLine(ivLocatedLine + i);
              }
            }

            vector.addElement(value.trim());  // get rid of white space
          }
          else
          {
            // No HOME line.
            vector.addElement("");
          }

          // OMVS Program -- get the data after the "="
          if (outputLine.startsWith("PROGRAM="))
          {
            tokenizer = new StringTokenizer(outputLine, "= ");

            tokenizer.nextToken();

            value = outputLine.substring(outputLine.indexOf(tokenizer.nextToken()));

            i++;

            outputLine = getOutputLine(ivLocatedLine + i);

            // The Program field can be arbitrarily long, and can take up several lines.
            done = false;
            while (false == done)
            {
              if (outputLine.startsWith("CPUTIMEMAX="))
              {
                done = true;
              }
              else
              {
                value += outputLine;
                i++;
                outputLine = getOutputLine(ivLocatedLine + i);
              }
            }

            vector.addElement(value.trim());  // get rid of white space
          }
          else
          {
            // Program wasn't specified in RACF.
            vector.addElement("");
          }

          // OMVS CpuTimeMax
          tokenizer = new StringTokenizer(getOutputLine(ivLocatedLine + i), "= ");
          // Each of the six fixed fields takes one line, and i advances after each of them; the
          // last field needs no increment.
          i++;

          tokenizer.nextToken();

          vector.addElement(tokenizer.nextToken());

          // OMVS AssizeMax
          tokenizer = new StringTokenizer(getOutputLine(ivLocatedLine + i), "= ");
          i++;

          tokenizer.nextToken();

          vector.addElement(tokenizer.nextToken());

          // OMVS FileProcMax
          tokenizer = new StringTokenizer(getOutputLine(ivLocatedLine + i), "= ");
          i++;

          tokenizer.nextToken();

          vector.addElement(tokenizer.nextToken());

          // OMVS ProcUserMax
          tokenizer = new StringTokenizer(getOutputLine(ivLocatedLine + i), "= ");
          i++;

          tokenizer.nextToken();

          vector.addElement(tokenizer.nextToken());

          // OMVS ThreadsMax
          tokenizer = new StringTokenizer(getOutputLine(ivLocatedLine + i), "= ");
          i++;

          tokenizer.nextToken();

          vector.addElement(tokenizer.nextToken());

          // OMVS MmapAreaMax
          tokenizer = new StringTokenizer(getOutputLine(ivLocatedLine + i), "= ");

          tokenizer.nextToken();

          vector.addElement(tokenizer.nextToken());
        }
    }

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, false, CLASS, methodName);
    return vector;
  }

  public Vector getAccessList() throws RACFInconsistentOutput
  {
    String methodName = "getAccessList()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, true, CLASS, methodName);
    Vector vector = new Vector();
    boolean more = true;
    boolean ok = true;
    int lineIndex = 1;

    if (false == ivLastCommand.equals("RLIST"))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("RLIST",
                                       ivLastCommand,
                                       this);
    }

    // The parentheses make reason code 4 apply to either message.
    if ((true == scanOutputBuffer(1, 1, "ICH13003I ") ||
         true == scanOutputBuffer(1, 1, "ICH13004I ")) &&
        4 == ivReasonCode)
    {
      // "No Profile found for id" ... no access list.
      ok = false;
    }
    else
    {
      if (true != scanOutputBuffer(lineIndex, 0, "UNIVERSAL ACCESS"))
      {
        if (CimExtendedTrace.cvTrcLvl)
        {
          cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                             CLASS, methodName);
        }
        throw new RACFInconsistentOutput("RLIST",
                                         ivLastCommand,
                                         this);
      }

      // The UACC value is the third token on the line two below the heading.
      StringTokenizer tokenizer = new StringTokenizer(getOutputLine(ivLocatedLine + 2));

      // the universal access is the third token
      tokenizer.nextToken();
      tokenizer.nextToken();

      vector.addElement(tokenizer.nextToken());
    }

    // Looks for the table header: a line containing USER and ACCESS followed by a line of dashes.
    // A USER line that fails either test is skipped, and the search resumes after it.
    while (more && ok)
    {
      if (true == scanOutputBuffer(lineIndex, 0, "USER"))
      {
        lineIndex = ivLocatedLine;

        // ivLocatedLine is the USER line here; after the dashes scan it becomes the dashes line,
        // so lineIndex lands on the first row.
        if (true == scanOutputBuffer(ivLocatedLine, ivLocatedLine, "ACCESS"))
        {
          if (true == scanOutputBuffer(ivLocatedLine + 1,
                                       ivLocatedLine + 1,
                                       "---- "))
          {
            lineIndex = ivLocatedLine + 1;
            more = false;     // end of table header
          }
          else
          {
              // no table separator; keep searching for the header
              lineIndex++;
          }
        }
        else
        {
            lineIndex++;
        }
      }
      else
      {
        more = false;   // no table header
      }
    }

    boolean moreElements = true;
    while (true == moreElements && ok)
    {
      StringTokenizer tokenizer = new StringTokenizer(getOutputLine(lineIndex));

      // we want:
      // tokenizer token 0 = userId;
      // tokenizer token 1 = access permission.
      if (tokenizer.countTokens() > 1 && tokenizer.countTokens() <= 3)
      {
        // Rows with two or three tokens qualify, and only the first two are kept; for example,
        // "ABC READ 000003" becomes "ABC READ". A blank line, or a line with more tokens, ends the
        // list.
        vector.addElement(new StringBuffer().append(tokenizer.nextToken()).append(" ")
                              .append(tokenizer.nextToken()).toString());
        lineIndex++;
      }
      else
      {
          moreElements = false;
      }
    }

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, false, CLASS, methodName);
    return vector;
  }

  public String genericProgramProfile() throws RACFInconsistentOutput
  {
    String methodName = "genericProgramProfile()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, true, CLASS, methodName);

    String profile = null;
    boolean found = false;

    if (false == ivLastCommand.equals("RLIST"))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("RLIST",
                                       ivLastCommand,
                                       this);
    }
    if (true == scanOutputBuffer(1, 1, "ICH13003I "))
    {
      if (4 == ivReasonCode /* no profile */)
      {
        found = true;
      }
    }
    if (true == scanOutputBuffer(1, 1, "ICH13004I "))
    {
      if (4 == ivReasonCode /* no profiles */)
      {
        found = true;
      }
    }
    if (true == scanOutputBuffer(1, 1, "CLASS      NAME"))
    {
      StringTokenizer tokenizer = new StringTokenizer(getOutputLine(3));
      // Exactly two tokens, class and name, so a row carrying a third token such as (G) is not
      // taken here.
      if (tokenizer.countTokens() == 2)
      {
        if (tokenizer.nextToken().equals("PROGRAM"))
        {
          found = true;
          profile = tokenizer.nextToken();
          // Any other program profile name is reported as null, but it still counts as decided.
          if (false == profile.equals("*") &&
              false == profile.equals("**"))
          {
            profile = null;
          }
        }
      }
    }
    if (false == found)
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("RLIST PROGRAM *",
                                       ivLastCommand,
                                       this);
    }

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("Check result: " + profile,
                           false, CLASS, methodName);
    return profile;
  }

  /**
   * Copies, untrimmed, every line after the dashed line under DATA SET NAME until a blank line or
   * the end of the output.
   */
  public Vector getProgramControl() throws RACFInconsistentOutput
  {
    String methodName = "getProgramControl()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, true, CLASS, methodName);
    Vector vector = new Vector();

    if (false == ivLastCommand.equals("RLIST"))
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.diagnostic("Throwing RACFInconsistentOutput exception",
                           CLASS, methodName);
      }
      throw new RACFInconsistentOutput("RLIST",
                                       ivLastCommand,
                                       this);
    }
    if (true == scanOutputBuffer(1, 0, "DATA SET NAME"))
    {
      // The dashes must be on the line directly after the heading.
      if (true == scanOutputBuffer(ivLocatedLine + 1,
                                   ivLocatedLine + 1,
                                   "--------------------------------------------"))
      {
        boolean more = true;
        // After the dashes scan, ivLocatedLine is the dashes line, so collection starts one line
        // below it.
        int lineNo = ivLocatedLine + 1;

        while (true == more)
        {
          String outputLine = getOutputLine(lineNo);
          // getOutputLine returns null past the last line, which ends the loop.
          if (null != outputLine)
          {
            StringTokenizer tokenizer = new StringTokenizer(outputLine);

            if (tokenizer.countTokens() > 0)
            {
              vector.addElement(outputLine);
            }
            else
            {
              more = false;
            }
          }
          else
          {
              more = false;
          }
          lineNo++;
        }
      }
    }

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null, false, CLASS, methodName);
    return vector;
  }

  /**
   * Searches lines fromLine to toLine, numbered from 1 and inclusive, for the first line that
   * contains text anywhere as a case-sensitive substring; toLine 0 means no upper limit. Sets
   * ivLocatedLine to that line, or to 0, and returns whether one was found. For example, output
   * "A\nB X\n" with (1, 0, "X") returns true and sets ivLocatedLine to 2.
   */
  private boolean scanOutputBuffer(int fromLine, int toLine, String text)
  {
    String methodName = "scanOutputBuffer()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("From line: " + fromLine +
               CimExtendedTrace.getIndentString() +
               "To line: " + toLine +
               CimExtendedTrace.getIndentString() +
               "Argument: " + text,
               true, CLASS, methodName);

    boolean found = false;
    int lineCounter;
    int newlineIndex = 0;
    // Local variable holding the same reference; only this local is shortened as lines are
    // consumed.
    String ivCommandResult = this.ivCommandResult;
    String line = "";

    // Reset first, so a failed scan never leaves the anchor of an earlier match.
    ivLocatedLine = 0;

    if (0 == toLine)
    {
      toLine = Integer.MAX_VALUE;
    }

    lineCounter = 1;

    // Continues while unconsumed text remains: after a line of length L is cut, newlineIndex and
    // line.length() are both L, so the test reduces to the remaining length being greater than
    // zero. Empty output never enters the loop.
    while (lineCounter <= toLine &&
           newlineIndex < ivCommandResult.length() + line.length())
    {
      newlineIndex = ivCommandResult.indexOf('\n');
      line = ivCommandResult.substring(0, newlineIndex);
      ivCommandResult = ivCommandResult.substring(newlineIndex + 1);
      // Lines before fromLine are still consumed, so the line numbering stays correct.
      if (lineCounter >= fromLine)
      {
        if (line.indexOf(text) >= 0)
        {
          found = true;
          ivLocatedLine = lineCounter;
          break;
        }
      }
      lineCounter++;
    }

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.verboseInfo("Located line: " + ivLocatedLine, CLASS, methodName);

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("Scan result: " + found,
                           false, CLASS, methodName);

    return found;
  }

  /**
   * Returns line lineNumber, counted from 1 and without its '\n', or null when the output has
   * fewer lines or the number is below 1. For example, "A\nB\n" gives "B" for 2 and null for 3.
   */
  private String getOutputLine(int lineNumber)
  {
    String methodName = "getOutputLine()";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("For line number: " + lineNumber,
                           true, CLASS, methodName);

    String result;
    int lineCounter;
    int newlineIndex = 0;
    String ivCommandResult = this.ivCommandResult;
    String line = "";

    result = null;

    lineCounter = 1;

    // Uses the same walk as scanOutputBuffer: the loop ends once the remaining text is empty or
    // the requested line is reached.
    while (lineCounter <= Integer.MAX_VALUE &&
           newlineIndex < ivCommandResult.length() + line.length())
    {
      newlineIndex = ivCommandResult.indexOf('\n');
      line = ivCommandResult.substring(0, newlineIndex);
      ivCommandResult = ivCommandResult.substring(newlineIndex + 1);
      if (lineCounter == lineNumber)
      {
        result = line;
        break;
      }
      lineCounter++;
    }

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("Line: <" + result + ">",
                           false, CLASS, methodName);
    return result;
  }
}
