/*
 * Writes timestamped, per-thread-indented trace lines to one shared PrintWriter, which is standard
 * error by default. Output is gated by an on/off flag and a numeric level. Entry and exit calls
 * raise and lower an indentation count kept per thread, so nested calls appear stepped, and
 * traceTime prefixes each line with the clock time and that indentation. dataTrace renders byte
 * arrays as hex and printable-character columns. The entry, exit, trace, debug and dataTrace
 * methods are static synchronized, so lines from different threads do not interleave within one
 * call. Nothing is written until turnTracingOn is called, and most calls also need traceLevel set
 * high enough.
 */
package com.ibm.cim.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.TimeZone;

/**
 * This class provides tracing capabilities to classes.
 * It provides methods to trace both simple textual information or chunks of data (binary)
 */
public class CimTrace
{
  static final String cvCopyRight = "\n" +
    "Licensed Materials - Property of Example\n" +
    "5694-A01\n" +
    "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
    "Corp.\n";

    //For out of disk space reason
    public static final String TRACE_FULL_MESSAGE = "Error: Trace could not be written. Possible reason: No space.";

  /**
   * Levels are compared with >= against traceLevel: a call at level n is written only when
   * traceLevel is n or higher, so the STATUS and numbered names that share a value are
   * interchangeable.
   */
  public static final int TRC_LVL_STATUS_1   = 0x01;
  public static final int TRC_LVL_1          = 0x01;
  public static final int TRC_LVL_STATUS_2   = 0x02;
  public static final int TRC_LVL_2          = 0x02;
  public static final int TRC_LVL_STATUS_3   = 0x03;
  public static final int TRC_LVL_3          = 0x03;
  public static final int TRC_LVL_4          = 0x04;
  /**
   * Entry and exit lines need traceLevel 5 or more; debug lines need 9 or more.
   */
  public static final int TRC_LVL_ENTRY_EXIT = 0x05;
  public static final int TRC_LVL_INFO       = 0x06;
  public static final int TRC_LVL_DATA_DUMP  = 0x07;
  public static final int TRC_LVL_TO_STRING  = 0x08;
  public static final int TRC_LVL_DEBUG      = 0x09;
  /**
   * 0x63 is 99, above every other level here, so setting it passes every level check in this
   * class.
   */
  public static final int TRC_LVL_MAX        = 0x63;
   
  /**
   * Caps dataTrace output at 128 bytes, which is at most eight lines of 16 bytes.
   */
  private static final int MAX_DATA_DUMP_LEN = 128;
  
  /**
   * Set by the first constructor call once the banner in trcMsg is built; later constructions
   * leave the banner alone.
   */
  private static boolean initialized=false;
  
  //This dummyFileName is used as a reserved space on disk, used for file creation on disk space error situations
  private static String cvDummyFileName;
  
  /**
   * Flag identifying a debugging related statement.
   * This is to be used as a condition at compile time.
   */
  public static final boolean xDebug = false;
    
  /**
   * Maps each Thread to its Integer indentation depth; entries are only removed when turnTracingOn
   * clears the whole table.
   */
  private static Hashtable cvIndentsTable = new Hashtable();

  /**
   * Master switch checked by every output method; false until turnTracingOn.
   */
  private static boolean trace = false; //-- traces enabled?
  private static boolean methodTrace = false; //-- methodtrace enabled?
  // Runtime.traceMethodCalls is gone from the JDK (Java 17): method-call tracing is a no-op.
  private static void traceMethodCalls(boolean on) {}
  /**
   * Shared target for all trace lines, with autoflush on so each println reaches the stream at
   * once; replaced by setTraceStream and closed by turnMethodTracingOff.
   */
  private static PrintWriter trc = new PrintWriter(System.err,true); //-- trc target
  /**
   * Starts at 1, which is enough for getIndentString and for level-1 trace calls but not for
   * entry, exit or debug lines.
   */
  private static int traceLevel = 1;
  /**
   * Holds the start banner; it stays empty until a CimTrace is first constructed, and
   * setTraceStream prints whatever it holds at that moment.
   */
  private static StringBuffer trcMsg = new StringBuffer(512);
  private static TimeZone timezone = TimeZone.getDefault();


  /**
   * Constructor, builds the trace banner on first instantiation
   */
  public CimTrace() {
    // The banner is built once per class load, and its timestamp is taken in the EST time zone
    // rather than the zone held in timezone.
    if (!initialized) {
      Calendar c = Calendar.getInstance(timezone.getTimeZone("EST"));
      trcMsg.insert(0, "\r\n\t+-----------------------------------------------------+");
      trcMsg.append("\r\n\t|                                                     |");
      trcMsg.append("\r\n\t| Trace started at " + c.getTime() + "       |");
      trcMsg.append("\r\n\t|                                                     |");
      trcMsg.append("\r\n\t+-----------------------------------------------------+\r\n\n");
      initialized=true;
    }
  }
  
  //-- increment the indents for this thread
  private static final void incrementIndents() {  
    // A thread with no table entry counts as depth 0, so its first entry moves it to 1.
    int indentLevel = getIndentationLevel();
    indentLevel++;
    cvIndentsTable.put(Thread.currentThread(), new Integer(indentLevel));
  }

  //-- decrement the indents for this thread
  private static final void decrementIndents() {
    int indentLevel = getIndentationLevel();
    // Floors the depth at zero, so an exit without a matching entry does not go negative.
    if (indentLevel > 0) {
      indentLevel--;
    }
    cvIndentsTable.put(Thread.currentThread(), new Integer(indentLevel));
  }
  
  /**
   * Returns a line break followed by the indentation of the current thread,
   * or an empty string when tracing is off.
   */
  public final static String getIndentString() {
    StringBuffer strBuf = new StringBuffer(80);
    // With tracing on and level 1 or more, the result is a line break and a fixed run of spaces,
    // then two spaces per depth level; at depth 2 that adds four spaces. Otherwise the string is
    // empty.
    if (trace && traceLevel >= TRC_LVL_1) {
      strBuf.insert(0, "\r\n             ");
      int indents = getIndentationLevel();
      for (int i = 0; i < indents; i++)
        strBuf.append("  ");
    }
    return strBuf.toString();
  }

  //-- get indentation level
  private static final int getIndentationLevel() {
    int retVal = 0;
    Object indents = cvIndentsTable.get(Thread.currentThread());
    if (indents != null) {
      retVal = ((Integer)indents).intValue();
    }
    return retVal;
  }

  //-- traceTime
  private static final void traceTime() {
    // Uses the JVM default time zone, unlike the banner.
    Calendar c = Calendar.getInstance();
    int indents = getIndentationLevel();
    int h = c.get(Calendar.HOUR_OF_DAY);
    int m = c.get(Calendar.MINUTE);
    int s = c.get(Calendar.SECOND);
    int ms = c.get(Calendar.MILLISECOND);

    // Each field is zero padded by hand: 9:05:03 with 7 ms prints as 09:05:03.007 followed by a
    // space.
    if (h < 10)
        trc.print("0"+h+":");
    else
        trc.print(h+":");
    if (m < 10)
        trc.print("0"+m+":");
    else
        trc.print(m+":");
    if (s < 10)
        trc.print("0"+s+".");
    else
        trc.print(s+".");
    if (ms < 10)
        trc.print("00"+ms+" ");
    else if(ms < 100)
        trc.print("0"+ms+" ");
    else
        trc.print(ms+" ");
    // Two spaces per depth level follow the timestamp, so the text lines up with the thread's call
    // nesting.
    for (int i = 0; i < indents; i++)
      trc.print("  ");
  }

  //-- exception used only to capture the current call stack
  public static class CallStackTrace extends Exception {
    /**
     * Holds the CimTrace built by dumpCallStack; the exception carries no message.
     */
    private final CimTrace outer;
    public CallStackTrace(CimTrace outer){
      this.outer = outer;
    }
  }

  /**
   * Method dumpCallStack : this method is used to dump the Java call
   * stack to the trace stream. Typically used in exceptional conditions
   */
  public final synchronized static void dumpCallStack() {
    // Method-call tracing is switched off around the body and back on after it, the same bracket
    // used by the entry, exit, trace, debug and dataTrace bodies.
    if (methodTrace) {
      traceMethodCalls(false);
    }
    if (trace) {
      // derive a new throwable and dump the call stack
      CimTrace outerTrace = new CimTrace();
      CallStackTrace callStackTrace = new CallStackTrace(outerTrace);
      try {
        // The stack is recorded when the exception object is created, so the printed frames start
        // at dumpCallStack and continue through its callers; the throw and catch only route the
        // object into the catch block.
        throw callStackTrace;
      } catch (CallStackTrace cst) {
        traceTime();
        trc.println("Thread: " + Thread.currentThread().getName() + " Stack Trace Follows: (stack trace requires java_g or appletviewer_g)");
        callStackTrace.printStackTrace(trc);
      }
    }

    if (methodTrace) {
      traceMethodCalls(true);
    }
  }

  //----------------------------------------------------------------------------
  //-- ENTRY ---------------------------------------------------------------------
  //-- entry
  public final synchronized static void entry(Object obj, String methodName, String str) {
    if (methodTrace) {
      traceMethodCalls(false);
    }

    // Prints the entry line at the current depth and only then increments, so the callee's own
    // lines appear one level deeper.
    if (trace && traceLevel>=TRC_LVL_ENTRY_EXIT) {
      traceTime();
      trc.println(Thread.currentThread().getName() + ", Entry ==> " + obj + "::" + methodName + "() "+str);
      incrementIndents();
    }

    if (methodTrace) {
      traceMethodCalls(true);
    }
  }

  //----------------------------------------------------------------------------
  //-- entry : overloaded, for convenience!
  public final synchronized static void entry(Object obj, String methodName) {
    entry(obj, methodName,"");
  }

  //entry
  public final synchronized static void entry(Object obj, String methodName, boolean b) {
    // The primitive overloads only turn the value into its string form and reuse the String
    // version; for example, true prints as true after the parentheses.
    entry(obj, methodName, new Boolean(b).toString());
  }

  //entry
  public final synchronized static void entry(Object obj, String methodName, byte b) {
    entry(obj, methodName, new Byte(b).toString());
  }

  //entry
  public final synchronized static void entry(Object obj, String methodName, short s) {
    entry(obj, methodName, new Short(s).toString());
  }

  //entry
  public final synchronized static void entry(Object obj, String methodName, int i) {
    entry(obj, methodName, new Integer(i).toString());
  }

  //entry
  public final synchronized static void entry(Object obj, String methodName, long l) {
    entry(obj, methodName, new Long(l).toString());
  }

  //----------------------------------------------------------------------------
  //-- entry
  public final synchronized static void entry(String className, String methodName, String str) {
    if (methodTrace) {
      traceMethodCalls(false);
    }

    // Same as the Object variant, except that the given class name is printed where that one
    // prints the object's string form.
    if (trace && traceLevel >= TRC_LVL_ENTRY_EXIT) {
      traceTime();
      trc.println(Thread.currentThread().getName() + ", Entry ==> " + className + "::" + methodName + "() "+str);
      incrementIndents();
    }

    if (methodTrace) {
      traceMethodCalls(true);
    }
  }

  //Overloaded
  public final synchronized static void entry(String className, String methodName) {
    entry(className, methodName,"");
  }

  //entry
  public final synchronized static void entry(String className, String methodName, boolean b) {
    entry(className, methodName, new Boolean(b).toString());
  }

  //entry
  public final synchronized static void entry(String className, String methodName, byte b) {
    entry(className, methodName, new Byte(b).toString());
  }

  //entry
  public final synchronized static void entry(String className, String methodName, short s) {
    entry(className, methodName, new Short(s).toString());
  }

  //entry
  public final synchronized static void entry(String className, String methodName, int i) {
    entry(className, methodName, new Integer(i).toString());
  }

  //entry
  public final synchronized static void entry(String className, String methodName, long l) {
    entry(className, methodName, new Long(l).toString());
  }

  //---------------------------------------------------------------------------------------
  //-- EXIT ---------------------------------------------------------------------
  //-- exit method

  //exit
  public final synchronized static void exit(Object obj, String methodName) {
    exit(obj, methodName,"");
}

  //exit
  public final synchronized static void exit(Object obj, String methodName, String str) {
    if (methodTrace) {
      traceMethodCalls(false);
    }

    if (trace && traceLevel>=TRC_LVL_ENTRY_EXIT) {
      // Decrements before printing, so the exit line sits at the same depth as its matching entry
      // line.
      decrementIndents();
      traceTime();
      trc.println(Thread.currentThread().getName() + ", Exit  <== " + obj + "::" + methodName + "() "+str);
    }

    if (methodTrace) {
      traceMethodCalls(true);
    }
  }

  //exit
  public final synchronized static void exit(Object obj, String methodName, int i) {
    exit(obj, methodName, new Integer(i).toString());
  }

  //exit
  public final synchronized static void exit(Object obj, String methodName, long l) {
    exit(obj, methodName, new Long(l).toString());
  }

  //exit
  public final synchronized static void exit(Object obj, String methodName, boolean b) {
    exit(obj, methodName, new Boolean(b).toString());
  }


   //exit
  public final synchronized static void exit(String className, String methodName) {
    exit(className, methodName,"");
  }

  //exit
  public final synchronized static void exit(String className, String methodName, String str) {
    if (methodTrace) {
      traceMethodCalls(false);
    }

    if (trace && traceLevel >= TRC_LVL_ENTRY_EXIT) {
      decrementIndents();
      traceTime();
      trc.println(Thread.currentThread().getName() + ", Exit  <== " + className + "::" + methodName + "() "+str);
    }

    if (methodTrace) {
      traceMethodCalls(true);
    }
  }

  //exit
  public final synchronized static void exit(String className, String methodName, int i) {
    exit(className, methodName, new Integer(i).toString());
  }

  //exit
  public final synchronized static void exit(String className, String methodName, long l) {
    exit(className, methodName, new Long(l).toString());
  }

  //exit
  public final synchronized static void exit(String className, String methodName, boolean b) {
    exit(className, methodName, new Boolean(b).toString());
  }

  

  //---------------------------------------------------------------------------------------
  //-- SIMPLE TRACES ------------------------------------------------------------

  //generic trace
  public final synchronized static void trace(Object obj, String traceText) {
    if(methodTrace)
      traceMethodCalls(false);
    // Written whenever tracing is on, whatever traceLevel holds; the overloads that take a level
    // filter first.
    if (trace) {
      traceTime();
      trc.println(Thread.currentThread().getName()+", "+obj+" "+traceText);
    }

    if (methodTrace) {
      traceMethodCalls(true);
    }
  }

  //generic trace with debug info
  public final synchronized static void debug(String className, String methodName, String traceText) {
    if(methodTrace)
      traceMethodCalls(false);
    // Needs traceLevel 9 or more as well as tracing on.
    if (trace && traceLevel >= TRC_LVL_DEBUG) {
      traceTime();
      trc.println(Thread.currentThread().getName()+", "+className+"::"+methodName+" "+traceText);
    }

    if (methodTrace) {
      traceMethodCalls(true);
    }
  }

  //debug
  public final synchronized static void debug(String className, String traceText) {
    if(methodTrace)
      traceMethodCalls(false);
    if (trace && traceLevel >= TRC_LVL_DEBUG) {
      traceTime();
      trc.println(Thread.currentThread().getName()+", "+className+" "+traceText);
    }

    if (methodTrace) {
      traceMethodCalls(true);
    }
  }

  //generic trace
  public final synchronized static void trace(String className, String traceText) {
    if(methodTrace)
      traceMethodCalls(false);
    if (trace) {
      traceTime();
      trc.println(Thread.currentThread().getName()+", "+className+" "+traceText);
      // checkError flushes the writer and reports whether any write on it has failed; a true
      // result is handled as a full disk.
      if(trc.checkError()) {
        //This is to handle the disk out of space condition

             try {
          ////Out of space handling
             turnTracingOff();
          // turnMethodTracingOff also flushes and closes trc, so nothing further goes to that
          // writer.
          turnMethodTracingOff();
             } catch(Exception e) {
          }catch(Throwable t) {
            // ignore
          }
            // Deleting the reserved file made by createDummyFile frees disk space; the name is
            // kept, so a later pass only fails to delete a missing file.
            if(cvDummyFileName != null){
               File f = new File(cvDummyFileName);
               f.delete();
            }
             ////Out of space handling end ////
          trace("CimTrace", "TACE FULL MESSAGE THROWN AS RUNTIME EXCEPTION, because of missing space.");
             // Callers see the failure as an unchecked exception carrying TRACE_FULL_MESSAGE,
             // after tracing has been switched off.
             throw new RuntimeException(TRACE_FULL_MESSAGE);
      }

    }

    if (methodTrace) {
      traceMethodCalls(true);
    }
  }

  // +++++++++++++++++++++++++++++++++++++++++
  // Trace requiring minimum trace level
  // +++++++++++++++++++++++++++++++++++++++++

  public final synchronized static void trace(int level, Object obj, String traceText) {
    // The level is checked here, and tracing must still be on inside the delegate; with traceLevel
    // 3, levels 1 to 3 pass.
    if (traceLevel >= level)
      trace( obj, traceText);
  }
  
  public final synchronized static  void trace(int level, String className, String traceText) {
    if (traceLevel >= level)
      trace( className, traceText);
  }
  
  // ------------------------------------------
  // Trace Data Methods
  // ------------------------------------------
  
  //-- dataTrace
  public final synchronized static void dataTrace(int level,Object obj, byte[] traceData) {  
    // Dumps the whole array up to the 128-byte cap.
    dataTrace(level,obj, traceData,Math.min(traceData.length ,MAX_DATA_DUMP_LEN));
  }
  public final synchronized static void dataTrace(int level,Object obj, byte[] traceData, int len) {  
    // dumpLen is the smallest of len, the array length and 128; for a 20-byte array and len 100 it
    // is 20.
    int dumpLen = Math.min(Math.min(len, (traceData.length)), MAX_DATA_DUMP_LEN);

    if (methodTrace) {
          traceMethodCalls(false);
    }

    if (trace && traceLevel>=level) {
      traceTime();
      trc.print(Thread.currentThread().getName() + ", ");

      if(obj != null)
        trc.print(obj);

          trc.println(" Data trace, "+dumpLen+" bytes of data follow: \n");

          int lineStart=0;

          // Each pass prints one line of up to 16 bytes: hex pairs first, then the same bytes as
          // characters.
          while(lineStart < dumpLen) {
        int lineEnd = Math.min((lineStart+16),dumpLen);

        // write the binary stuff (hex format) out
        String asciiLine = "";
        for(int i=lineStart ; i < lineEnd ; i++)
          {
            // Java bytes are signed, so -1 becomes 255 and prints as ff; values below 16 get a
            // leading zero, so 10 prints as 0a.
            int b = traceData[i];
            if(b<0)
              b=256+b;       // make it unsigned int
            String hexStr = Integer.toString(b, 16);
            if(b<16)
              hexStr = "0"+hexStr;
            trc.print(hexStr+" ");
            // Only printable ASCII from 32 to 126 is shown as itself, so 65 shows as A and 10 as a
            // dot.
            if(b>=32 && b<=126)
              asciiLine += new Character((char)b);
            else
              asciiLine += '.';
          }

        // A short last line is padded with three spaces per missing byte; with 20 bytes the second
        // line holds 4, so 12 pads keep its character column aligned with full lines.
        int padding = 16 - (lineEnd-lineStart);
        for(int j=0 ; j<padding ; j++) {
          trc.print("   ");
        }
        trc.println("  "+asciiLine);
        lineStart += 16;
      }
          trc.println();
    }

    if (methodTrace) {
          traceMethodCalls(true);
    }
  }
  
  /**
   * Method setTraceStream updates the stream that CimTrace uses
   * and writes the trace banner to it. A null stream is ignored.
   *
   * @param stream the new trace target
   *
   */
  public final synchronized static void setTraceStream(OutputStream stream) {
      // The new writer gets autoflush and the banner is written to it at once; the previous writer
      // is neither flushed nor closed here.
      if (stream != null) {
          trc = new PrintWriter(stream, true);
          trc.println(trcMsg.toString());
      }
  }
  
  //This method creates the dummy file reserving space for disk space error situations
  protected final synchronized static void createDummyFile(String fileName) throws Exception{
     // The name is recorded even when the file already exists, so the out-of-space path in trace
     // can delete it later.
     cvDummyFileName=fileName;

     File f = new File(fileName);
      // An existing file is left as it is and not rewritten.
      if(!f.exists()) {
        FileWriter fw = new FileWriter(fileName);
        //allocate approx 1 MB (which should be more than enough to handle trace messages after disk is full)
        StringBuffer str = new StringBuffer("Do not delete this file. It is reserved for space handling in disk space error situations........................................");
        // The text is one header line plus 9000 repeated lines, built in memory and written in a
        // single call.
        for(int i=0;i<9000;i++) {
            str.append("\nDo not delete this file. It is reserved for space handling in disk space error situations.................................................");
        }
            try {
           fw.write(str.toString());
        } catch(IOException e) {
           // A write failure closes the writer, ignoring close errors, and is reported as the same
           // unchecked TRACE_FULL_MESSAGE used by the trace path; a failure to open the file
           // propagates as the IOException from FileWriter.
           try {
              fw.close();
           } catch(IOException ce) {
              // ignore
           }
           throw new RuntimeException(TRACE_FULL_MESSAGE);
        }
        fw.close();
    }
  }


   /**
    * Returns the live shared writer, so text written to it directly gets no timestamp or
    * indentation.
    */
   public final synchronized static PrintWriter getTraceStream(){
      return trc;
   }

  /**
   * Set the trace level
   */
  public synchronized static void setTraceLevel(int level) {
      // No range check: a value of 0 fails every check against the named levels, since the lowest
      // of them is 1.
      traceLevel = level;
  }

  /**
   * Get the trace level
   */
  public final synchronized static int getTraceLevel() {
      return traceLevel;
  }

  public final synchronized static boolean isLevelOk(int level) {
    // Checks only the level, not whether tracing is on.
    return ( traceLevel >= level );
  }

  // ------------------------------------------
  // On/Off switches
  // ------------------------------------------

  public final synchronized static void turnTracingOn() {
    trace = true;
    // Clearing the table resets every thread to depth 0, dropping any depth left over from an
    // earlier run.
    cvIndentsTable.clear(); //-- Start with a clean slate...
  }

  public final synchronized static void turnTracingOff() {
    trace = false;
  }

  public final synchronized static void turnMethodTracingOn() {
    traceMethodCalls(true);
    methodTrace = true;
  }

  public final synchronized static void turnMethodTracingOff() {
    // Besides clearing the flag, this closes the shared writer, so setTraceStream must install a
    // new one before trace output can be written again.
    traceMethodCalls(false);
    methodTrace = false;
    // flush to ensure that all changes are written to trace stream
    System.out.println("closing trace stream ");
    trc.flush();
    trc.close();
  }
}
