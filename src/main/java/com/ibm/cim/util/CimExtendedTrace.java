package com.ibm.cim.util;

import com.ibm.cim.common.CimException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;

/**
 * 
 * The CimExtendedTrace allows to write an extended trace, which includes
 * a fine grain distinction of trace information based on levels.
 * <p>
 * Java method and class name is traced with the exception.
 * <p>
 * In addition to the trace mechanism is the possibility to set the trace
 * level (range 0-9) statically and dynamically.
 * <p>
 * Represents an extended trace to write traces.
 */
public class CimExtendedTrace extends CimTrace
{
  
  // ----------------------------------------------------------------
  // Global constants.
  // ----------------------------------------------------------------
  /** <CODE>cvCopyRight</CODE> - Copyright statement. */
  static final String cvCopyRight =
    "\nLicensed Materials - Property of Sample Systems\n" +
    "5694-A01\n" +
    "(C) Copyright Sample Systems 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with Sample\n"+
    "Systems.\n";

  /**
   * Global cvGlobalTrace reference to the single CimExtendedTrace object.
   */
  private static CimExtendedTrace cvGlobalTrace = null;  

  /** 
   * Contains the setting if the trace level was set.
   */
  public static boolean cvTrcLvl = false;

  /** 
   * Contains the name of the trace file. 
   */
   private String ivFileName;

  /**
   *
   * Constructs a CimExtendedTrace object.<br> 
   * <p>
   * This is a private constructor, so that it can only be initialized
   * from within the class. getInstance must be used to create instances
   * of this class.
   *
   * @param  fileName name of the trace file
   * @param  level levelOfTrace to start with 
   * @see    com.ibm.cim.util.CimExtendedTrace#getInstance(String, int)
   */
  private CimExtendedTrace(String fileName, int level) throws CimException
   {
     // A CimException from initialize leaves no instance behind, since getInstance assigns the
     // field only after construction succeeds.
     initialize(fileName,level);
   }
   
  /**
   *
   * Returns the single CimExtendedTrace object. The trace file and trace
   * level are only used when the object is created by the first call.
   *
   * @param  fileName Name of the trace file.
   * @param  level levelOfTrace to start with.
   * @return CimExtendedTrace object  
   */
  public synchronized static CimExtendedTrace getInstance(String fileName, int level) throws CimException
  {
    // Synchronized so that concurrent first calls build only one instance. Later calls ignore
    // fileName and level. If initialize throws, the field stays null and the next call tries
    // again.
    if (cvGlobalTrace == null)
      cvGlobalTrace = new CimExtendedTrace(fileName,level);
    
    return cvGlobalTrace;
  }

  /** 
   * Initializes the TraceObject. 
   * <P>
   */   
  public void initialize (String fileName, int level)throws CimException
  {
    CimMessageHandler messageHandler = new CimMessageHandler("CimUtilMessages",
                                                             "com.ibm.cim.nls");

    // Stored even when null or empty, because setDynamicTraceLevel later reinitializes with this
    // same name.
    ivFileName = fileName;

    // reserve a dummy file next to the trace file
    if ( null != fileName && 0 < fileName.length() )
    {
      // The reserved name keeps everything up to and including "TRC.", so "X.TRC.LOG" gives
      // "X.TRC.RESERVED". The match is case-sensitive.
      int s = fileName.indexOf("TRC.");
      String fname = null;
      if ( -1 != s )
      {
        fname = new StringBuffer(fileName.substring(0,s+4)).append("RESERVED").toString();
      }
      else 
      {
        // A lowercase ".trc" suffix without "TRC." gets the fixed relative name "RESERVED.TRC",
        // which resolves against the working directory, not the trace file's folder. Any other
        // name reserves no file.
        if (fileName.endsWith(".trc"))
        {
          fname = "RESERVED.TRC";
        }
      }

      if (null != fname)
      {
        try
        {
          // A failure is reported as CIMU0500 with the file name and cause, before the trace level
          // is touched or the trace file is opened.
          com.ibm.cim.util.CimTrace.createDummyFile( fname );
        } 
        catch( Exception e )
        {
          String [] debug = { fileName, e.getMessage() };
          throw new CimException( messageHandler.getCimMessage( "CIMU0500", debug ) );
        }
      }
    }
    
    //
    // Get specialized trace object.
    //
    CimTrace.setTraceLevel(level);
    // The level has already been applied, even when it is zero or below. Only a positive level
    // opens the file; zero leaves cvTrcLvl as it was.
    if (level > 0)
    {
      new CimTrace();
      try
      {
        // FileOutputStream truncates an existing file. A null name also fails here and is reported
        // as CIMU0500.
        CimTrace.setTraceStream(new FileOutputStream(fileName));
      }
      catch (Exception e)
      {
        String[] debug = { fileName, e.getMessage() };
        throw new CimException(messageHandler.getCimMessage("CIMU0500", debug));
      }
      // Tracing is switched on and cvTrcLvl is set only after the stream has opened.
      turnTracingOn();
      cvTrcLvl = true;
      CimTrace.trace(1, "CimExtendedTrace.initialize", 
        "z/OS Managed System Infrastructure for Setup (msys for Setup) 1.4.120, OA02582, 2003/05/13 " + 
         "initial trace level: " + level);
    }
  }

  /** 
   * Change trace level if trace is active. If trace is not active than
   * activate trace.
   */ 
  public void setDynamicTraceLevel(int level)throws CimException 
  {
    // Reinitialized only when there is no file name or the file does not exist yet, because
    // initialize truncates it. An existing trace keeps its content and only the level changes.
    if(level > 0)
    {
      File file = (ivFileName == null) ? null : new File(ivFileName);
      if (file == null || file.exists() == false)
        initialize(ivFileName,level);
    }
    // Written before the new level is applied. Whether it appears depends on the level already in
    // force, or on the new one if initialize just ran.
    CimTrace.trace(1, "CimExtendedTrace.setDynamicTraceLevel", "New level:" + level);
    // Resolves to this class's static setTraceLevel, which keeps cvTrcLvl in step. Setting zero
    // does not close the trace file.
    setTraceLevel(level);
  }


  /** 
   * Log the given exception. A stack trace is traced to log file with
   * the message, message key, explanation, useraction, systemaction if 
   * the levelOfTrace allows it.
   *<p>
   */ 
  public void traceException(Throwable e)
  {
    String text = null;
    String className = null;
       
     if (isLevelOk(1))
     {
       final String IND =  "                      ";
       // Index 1 names the method that called traceException, not traceException itself.
       String[] array = getClassAndMethod( 1 );   
       className = new StringBuffer(array[0]).append(".").append(array[1]).toString();
       // Append the Class that threw the exception and the stack trace.
       text = formatStackTrace(e);
       // A null message is written as "null" by string concatenation.
       text = text + CimTrace.getIndentString()
                              + "Message:          " + e.getMessage();
       if (e instanceof CimException)
       {
         CimMessage emsg = ((CimException)e).getCimMessage();
         text = text + CimTrace.getIndentString()
                                 + "Message key:      " + emsg.getKey();
         // Each detail line is added only when the message supplies that text.
         if (emsg.getExplanation(false) != null )
           text = text + CimTrace.getIndentString()
                                 + "Explanation:      " + emsg.getExplanation(false);
         if (emsg.getUserAction(false) != null )
           text = text +  CimTrace.getIndentString() 
                                 + "User interaction: " + emsg.getUserAction(false);
         if (emsg.getSystemAction(false) != null )
           text = text + CimTrace.getIndentString()
                                 + "System action:    " + emsg.getSystemAction(false);
       }
       CimTrace.trace(1, className, text);
     }
  }


  /**
   * Log the given message texts together with the calling class and method.
   * Message is only written if the trace level is equal or greater than 1.
   */
  public void logFileMessage(String requestDN,String messageID,String messageText,
    String explanationText,
    String systemInteractionText,
    String userInteractionText)
  {
    if (isLevelOk(1))
    {
      String [] tmp = getClassAndMethod( 1 ); // tmp[0] = class, tmp[1] = method
      String className = new StringBuffer(tmp[0]).append(".").append(tmp[1]).toString();
      String str = new String("");
      // The request line is left out when requestDN is null. Other null texts are written as
      // "null".
      if (requestDN != null)
      {
        str = str + CimTrace.getIndentString() + "Distinguished Name of request: " + requestDN;
      }
      str = str  +  CimTrace.getIndentString() + "MessageId: " + messageID
                 +  CimTrace.getIndentString() + "Message: " + messageText
                 +  CimTrace.getIndentString() + "Explanation: " + explanationText
                 +  CimTrace.getIndentString() + "System interaction: " + systemInteractionText
                 +  CimTrace.getIndentString() + "User interaction: " + userInteractionText;
      CimTrace.trace(1, className, str);
    } 
  }

  /**
   * Trace diagnostics information to the log file if the level of trace
   * allows it, uses level 2. Class and method are traced as N/A.
   *
   */  
  public void diagnostic(String diagnostics)
  {
    // Each tracing method gates and traces at the same level: diagnostics 2, information 3,
    // external calls 4, LDAP 5, internal calls 6, resources 7, control flow 8, verbose 9.
    if (isLevelOk(2))
    {
      // Overloads without class and method record "N/A.N/A" instead of reading the stack.
      String [] tmp = {"N/A", "N/A"};
      StringBuffer className = new StringBuffer(tmp[0]).append(".").append(tmp[1]);
      StringBuffer str = new StringBuffer(getIndentString()).append("Diagnostics: ").append(diagnostics);
      CimTrace.trace(2, className.toString(), str.toString());
    } 
  }
  /**
   * Trace diagnostics information to the log file if the level
   * of trace allows it, uses level 2. The name of class and method
   * are given by the caller.
   *
   */  
  public void diagnostic(String diagnostics, String className, String method)
  {
    if (isLevelOk(2))
    {
      // className must not be null, because the StringBuffer constructor throws on null. A null
      // method is appended as "null".
      StringBuffer Name = new StringBuffer(className).append(".").append(method);
      StringBuffer str = new StringBuffer(getIndentString()).append("Diagnostics: ").append(diagnostics);
      CimTrace.trace(2, Name.toString(), str.toString());
    } 
  }

  /** 
   * Trace information to the log file if the level of trace allows it,
   * uses level 3. Class and method are traced as N/A.
   *
   */ 
  public void information(String information)
  {
    if (isLevelOk(3))
    {
      String [] tmp = {"N/A", "N/A"};
      StringBuffer className = new StringBuffer(tmp[0]).append(".").append(tmp[1]);
      StringBuffer str = new StringBuffer(getIndentString()).append("Information: ").append(information);
      CimTrace.trace(3, className.toString(), str.toString());
    } 
  }

  /** 
   * Trace information to the log file if the level of trace
   * allows it, uses level 3. The name of class and method
   * are given by the caller.
   *
   */ 
  public void information(String information, String className, String method)
  {
    if (isLevelOk(3))
    {
      // A null className throws here, as in diagnostic.
      StringBuffer Name = new StringBuffer(className).append(".").append(method);
      StringBuffer str = new StringBuffer(getIndentString()).append("Information: ").append(information);
      CimTrace.trace(3, Name.toString(), str.toString());
    } 
  }
  
  /** 
   * Trace a call to external method and methods return to the log
   * file if the level of trace allows it, uses level 4. Class and
   * method are traced as N/A.
   * <p>
   *
   */ 
  public void externalCall(String parameterOrReturnInfo, boolean begin)
  {
    if (isLevelOk(4))
    {
      String [] tmp = {"N/A", "N/A"};
      StringBuffer className = new StringBuffer(tmp[0]).append(".").append(tmp[1]);
      calls(4,className.toString(), parameterOrReturnInfo, begin);
    } 
  }

  /** 
   * Trace a call to external method and methods return to the log
   * file if the level of trace allows it, uses level 4. The name of
   * class and method are given by the caller.
   * <p>
   *
   */ 
  public void externalCall(String parameterOrReturnInfo, boolean begin, String className, String method)
  {
    if (isLevelOk(4))
    {
      // A null className throws here, as in diagnostic.
      StringBuffer name = new StringBuffer(className).append(".").append(method);
      calls(4,name.toString(), parameterOrReturnInfo, begin);
    } 
  }
  
  /**
   * Trace LDAP access to the log file if the level of trace allows it,
   * uses level 5. Class and method are traced as N/A.
   *
   */
  public void ldapAccess(String DN,String ldapFunction,String parameters)
  {
    if (isLevelOk(5))
    {
      String [] tmp = {"N/A", "N/A"};
      StringBuffer className = new StringBuffer(tmp[0]).append(".").append(tmp[1]);
      StringBuffer str = new StringBuffer(getIndentString()).append("Distinguished name: ").append(DN);
      str = str.append(" LDAP function: ").append(ldapFunction).append(" Parameters: ").append(parameters);
      CimTrace.trace(5, className.toString(), str.toString());
    } 
  }
    
  /**
   * Trace LDAP access to the log file if the level of trace 
   * allows it, uses level 5. The name of class and method
   * are given by the caller.
   *
   */
  public void ldapAccess(String DN,String ldapFunction,String parameters, String className, String method)
  {
    if (isLevelOk(5))
    {
      StringBuffer Name = new StringBuffer(className).append(".").append(method);
      StringBuffer str = new StringBuffer(getIndentString()).append("Distinguished name: ").append(DN);
      str = str.append(" LDAP function: ").append(ldapFunction).append(" Parameters: ").append(parameters);
      CimTrace.trace(5, Name.toString(), str.toString());
    } 
  }

  /**
   *
   * Trace a call to an internal method and method return
   * to the log file if the level of trace allows it, uses level 6. 
   * Class and method are traced as N/A.
   *
   */  
  public void internalCall(String parameterOrReturnInfo, boolean begin)
  {
    if (isLevelOk(6))
    {
      String [] tmp = {"N/A", "N/A"};
      StringBuffer className = new StringBuffer(tmp[0]).append(".").append(tmp[1]);
      calls(6, className.toString(), parameterOrReturnInfo, begin);
    } 
  }

   /**
   *
   * Trace a call to an internal method and method return
   * to the log file if the level of trace allows it, uses level 6. 
   * The name of class and method are given by the caller.
   *
   */  
  public void internalCall(String parameterOrReturnInfo, boolean begin,String className, String method)
  {
    if (isLevelOk(6))
    {
      StringBuffer Name = new StringBuffer(className).append(".").append(method);
      calls(6, Name.toString(), parameterOrReturnInfo, begin);
    } 
  } 
  

  /** 
   * Trace the access to resources to the log file if the level of trace 
   * allows it, uses level 7. Class and method are traced as N/A.
   *
   */ 
  public void resourceAccess(String resourceName, String resourceAccessType,String infoString)
  {
    if (isLevelOk(7))
    {
      String [] tmp = {"N/A", "N/A"};
      StringBuffer className = new StringBuffer(tmp[0]).append(".").append(tmp[1]);
      StringBuffer str = new StringBuffer(getIndentString()).append("Resource name: ").append(resourceName);
      str = str.append(" Resource access type: ").append(resourceAccessType).append(" Info: ").append(infoString);
      CimTrace.trace(7, className.toString(), str.toString());
    } 
  }

   /** 
   * Trace the access to resources to the log file if the level of trace 
   * allows it, uses level 7. The name of class and method are given
   * by the caller.
   *
   */ 
  public void resourceAccess(String resourceName,String resourceAccessType,String infoString,String classname,String method)
  {
    if (isLevelOk(7))
    {
      StringBuffer Name = new StringBuffer(classname).append(".").append(method);
      StringBuffer str = new StringBuffer(getIndentString()).append("Resource name: ").append(resourceName);
      str = str.append(" Resource access type: ").append(resourceAccessType).append(" Info: ").append(infoString);
      CimTrace.trace(7, Name.toString(), str.toString());
    } 
  }


  /** 
   * Trace the control flow of the program to the log file if the level of 
   * trace allows it, uses level 8. Class and method are traced as N/A.
   *
   */ 
  public void controlFlow(String controlString, String infoString)
  {
    if (isLevelOk(8))
    {
      String [] tmp = {"N/A", "N/A"};
      StringBuffer className = new StringBuffer(tmp[0]).append(".").append(tmp[1]);
      StringBuffer str = new StringBuffer(getIndentString()).append("Control string: ").append(controlString);
      str = str.append(" Info: ").append(infoString);
      CimTrace.trace(8, className.toString(), str.toString());
    } 
  }
  
   /** 
   * Trace the control flow to the log file if the level of trace 
   * allows it, uses level 8. The name of class and method are given
   * by the caller.
   *
   */ 
  public void controlFlow(String controlString , String infoString, String className,String method)
  {
    if (isLevelOk(8))
    {
      StringBuffer Name = new StringBuffer(className).append(".").append(method);
      StringBuffer str = new StringBuffer(getIndentString()).append("Control string: ").append(controlString);
      str = str.append(" Info: ").append(infoString);
      CimTrace.trace(8, Name.toString(), str.toString());
    } 
  }

  /**
   * Trace verbose information to the log file if the level
   * of trace allows it, uses level 9. Class and method are
   * traced as N/A.
   *
   */  
  public void verboseInfo(String infoString)
  {
    if (isLevelOk(9))
    {
      String [] tmp = {"N/A", "N/A"};
      StringBuffer className = new StringBuffer(tmp[0]).append(".").append(tmp[1]);
      StringBuffer str = new StringBuffer(getIndentString()).append("Info: ").append(infoString);
      CimTrace.trace(9, className.toString(), str.toString());
    } 
  }
  
  /**
   * Trace verbose information to the log file if the level of
   * trace allows it, uses level 9. The name of class and method
   * are given by the caller.
   *
   */   
  public void verboseInfo(String infoString, String classname,String method)
  {
    if (isLevelOk(9))
    {
      StringBuffer Name = new StringBuffer(classname).append(".").append(method);
      StringBuffer str = new StringBuffer(getIndentString()).append("Info: ").append(infoString);
      CimTrace.trace(9, Name.toString(), str.toString());
    } 
  }  

  /**
   * Any nonzero level, including a negative one, marks the trace level as set.
   */
  public static synchronized void setTraceLevel(int level)
  {
    CimTrace.setTraceLevel(level);
    if (level == 0)
      cvTrcLvl = false;
    else
      cvTrcLvl = true;
  }

  // Produce a formatted string with the stack trace of the
  // parameter e, as printed by printStackTrace().
  private String formatStackTrace( Throwable e )
  {
    StringTokenizer st = null;
    int i = 0;
    String text = "";
    String line = "";
    
    StringWriter sw = new StringWriter();
    PrintWriter p = new PrintWriter(sw);
    e.printStackTrace(p);
    
    String stackTrace = sw.getBuffer().toString();
    
    //
    // Split the stack trace at the line separator to write it
    // formatted to the trace file.
    //
    st = new StringTokenizer( stackTrace, System.getProperty("line.separator") );
    while ( st.hasMoreTokens() )
    {
      line = st.nextToken().trim();    
      // Every row after the second, "Caused by:" rows included, is aligned under the "Stack
      // Trace:" label.
      if (i == 0) // 1st line = Name of exception
      {       
        text = text + 
          CimTrace.getIndentString() + "Exception Class: " + line;        
      }   
      if (i == 1) // 2nd line = Stack Trace
      {  
        text = text + 
          CimTrace.getIndentString() + "Stack Trace:     " + line;
      }
      if (i > 1)
      { 
        text = text + 
          CimTrace.getIndentString() + "                 " + line;
      }
      i++;
    }  
    return text;
  }

  /**
   * Returns the class and method name of a caller, taken from the
   * current stack trace, so that class and method name need not be
   * written every time a trace method is called. The given parameter
   * is the number of levels up in the stack trace counted from the
   * method that calls getClassAndMethod.
   * <p>
   * The method returns an array with the class and method name! 1st entry
   * = class, 2nd entry = method. 
   * 
   * @return String[] the class and method as an array
   */
   public static String[] getClassAndMethod(int index)
   {

     StringTokenizer st = null;
     final String THISMETHOD = "getClassAndMethod";
     StringWriter os = new StringWriter();
     PrintWriter p = new PrintWriter(os);
     Throwable t = new Throwable("test");
     t.printStackTrace(p);
     // Starts high so that no row can match before the row naming this method has set the real
     // offset.
     int offset = 999;

     String stackTrace = os.getBuffer().toString();
     
     String stackLine = null;

     // This loop searches for  the indexed row of the actual call 
     st = new StringTokenizer( stackTrace, 
       System.getProperty("line.separator") );
     int i = 0;
     while ( st.hasMoreTokens() )
     {
       stackLine = st.nextToken();
       // Rows are counted from the row following this method.
       if ( stackLine.indexOf(THISMETHOD) > 0 ) 
         offset = i + 1;
       // Rows are counted from the frame after this method. Index 0 is the method that called
       // getClassAndMethod, and index 1 is its caller. If the stack is too short, the loop ends on
       // the last row.
       if ( i == (index + offset) ) 
          break; // break out of the while loop
       i++;
     }

     // we have found the correct row. It is the only one that is captured
     boolean isConstructor = false;
     int pointsToMethod = 0;
     // A row such as "at pkg.Cls.run(Cls.java:12)" splits on white space into "at" and
     // "pkg.Cls.run(Cls.java:12)". The first token holding '(' after position zero is then cut to
     // "pkg.Cls.run".
     st = new StringTokenizer( stackLine );
     i = 0;
     while ( st.hasMoreTokens() )
     {
       stackLine = st.nextToken();
       pointsToMethod = stackLine.indexOf( '(' );
       if (pointsToMethod <= 0)
       {
         i++;
         continue;
       }
       // Now we should have the pure method including the class
       if (i == 0) 
         // First token of the row is treated as a constructor
         isConstructor = true;
       // Only a row with no leading "at" token has its first token flagged. In that case both
       // returned entries hold the method name.
       stackLine = stackLine.substring(0, pointsToMethod);
       break; // break from inner while loop
     }

     // stackLine is the requested method with class prefix
     // We only want the class and method so we split again
     String className = "";
     String[] retString = new String[2];
     String methodName = "";
     // Only the last two dot-separated parts survive. "pkg.Cls.run" gives class "Cls" and method
     // "run", and the package is dropped. A constructor frame gives method "<init>".
     st = new StringTokenizer( stackLine, "." );
     while (st.hasMoreTokens())
     {
       className = methodName;
       methodName = st.nextToken();
     }
     if (isConstructor == true)
       className = methodName;

     retString[0] = className;
     retString[1] = methodName;

      return retString;
    }
        
   /**
    * begin selects the label: true traces the parameters before a call, false the return
    * information after it.
    */
   private void calls(int level, String className,String parameterOrReturnInfo, boolean begin)
   {
     StringBuffer stri = new StringBuffer(getIndentString());
     if (begin)
     {
       stri.append("Parameters: ").append(parameterOrReturnInfo);
     }
     else
     {
       stri.append("Return information: ").append(parameterOrReturnInfo);
     }
     CimTrace.trace(level, className, stri.toString());

   }

   // Checks for free disk space by writing a scratch file whose size
   // depends on the trace level, then deleting it again.
   private void checkForDiskSpace(String fileName, int level, CimMessageHandler messageHandler) throws CimException
   {
     long t2 = 1L;
     long t1 = System.currentTimeMillis();
     System.out.println("In checkForDiskSpace started. Starting Time in milli seconds:" + t1);
     FileOutputStream stream;
     try
     {
       stream = new FileOutputStream(fileName + "ABC");
       System.out.println("File stream created!");
     }
     catch (Exception e)
     {
       return;
     }
     if (stream != null)
     {
       PrintWriter strOut = new PrintWriter(stream, true);
       System.out.println("File created !");
       int weight = 40000000;
       switch (level)
       {
         case 0:
           weight = 40000000;
           break;
         case 1:
           weight = 40000000;
           break;
         case 2:
           weight = 50000000;
           break;
         case 3:
           weight = 50000000;
           break;
         case 4:
           weight = 80000000;
           break;
         case 5:
           weight = 90000000;
           break;
         case 6:
           weight = 100000000;
           break;
         case 7:
           weight = 110000000;
           break;
         case 8:
           weight = 120000000;
           break;
         case 9:
           weight = 300000000;
           break;
         default:
           break;
       }
       try
       {
         String dummy = new String("0123456789012345678901234567890123456789012345678901234567890012345678900123456789001234567890");
         String tmp = "";
         for (int i = 0; i < 1000; i++)
         {
           tmp = tmp + dummy;
           System.out.println("i:" + i);
         }
         int j = weight / 100 / 1000;
         t2 = 0L;
         for (int i = 0; i <= j; i++)
         {
           strOut.println(tmp);
           System.out.println("build string with j:" + j);
         }
         File f = new File(fileName + "ABC");
         f.delete();
         t2 = System.currentTimeMillis();
       }
       catch (Exception e)
       {
         System.out.println("Not enough disk space ! Duration of check:" + (t2 - t1));
         File f = new File(fileName + "ABC");
         f.delete();
         String[] fillIns = { fileName, e.getMessage() };
         throw new CimException(messageHandler.getCimMessage("CIMU0501", fillIns));
       }
       finally
       {
         System.out.println("Duration of check:" + (t2 - t1));
         System.out.println("In checkForDiskSpace ended.");
       }
       System.out.println("In checkForDiskSpace ended outside finally.");
       return;
     }
   }

}
