package com.ibm.cim.util;

import java.io.PrintStream;
import java.lang.reflect.Method;

/**
 * This class takes an ebcdic string naming the workstation java program
 *   to be invoked and executes its main method via reflection, with the
 *   remaining arguments converted from ebcdic.
 *   Standard output and standard error are redirected to ebcdic streams.
 *
 * The following parameter is requested:
 *  -ms8M -mx64M
 *   -Dfile.encoding=ISO8859_1
 */
public class CimHostUssJavaInvoker
{
  /**
   * USS start for Java.
   * @param args USS args
   */
  public static void main(String[] args) {
    if (args.length<2) { help(); return; }
    
    try {
      // convert all ebcdic strings
      String program = null;
      // The first argument names the class, so the remaining ones shift down by one.
      String[] asciiArgs = new String[args.length-1];
      for (int i=0; i<args.length; i++) {
        // getBytes uses the default charset, which is Latin-1 under the documented
        // -Dfile.encoding. Each char thus becomes its original byte, which is then decoded as
        // EBCDIC code page 1047.
        String ascii = new String(args[i].getBytes(),"Cp1047"); // pickup as ascii string
        if (i==0)
          program = new String(ascii.getBytes("ISO8859_1")); // this is the class to run
        else
          asciiArgs[i-1] = new String(ascii.getBytes("ISO8859_1")); // arguments for the class to run
      }
      
      // use ebcdic stdout,stderror.
      CimEbcdicOutputStream ebcdicOut = new CimEbcdicOutputStream(System.out);
      PrintStream printOut = new PrintStream(ebcdicOut, true); // flushes each line: after a failure nothing closes it
      // Redirected before the call, so the invoked program's output is converted to EBCDIC.
      System.setOut(printOut);
      CimEbcdicOutputStream ebcdicErr = new CimEbcdicOutputStream(System.err);
      PrintStream printErr = new PrintStream(ebcdicErr, true);
      System.setErr(printErr);
      
      // do reflection to invoke the base java program (unchanged and unaware)
      Class aclass = Class.forName(program);
      Class[] parameterTypes = new Class[1];
      parameterTypes[0] = args.getClass();
      Method method = aclass.getMethod("main", parameterTypes );
      Object[] newArgs = new Object[1];
      // Wrapped in Object[] so that invoke passes the whole array as main's single argument.
      newArgs[0] = asciiArgs; // everything is supposed to run as ascii
      // ask reflection to launch the method
      method.invoke(null, newArgs);
      
      // Closed only on a normal return. After a failure the redirected streams stay in place and
      // the error text goes through them.
      printOut.close();
      printErr.close();
      return;
    }
    catch (Exception exception) {
      exception.printStackTrace();
      System.out.println("fatal error, please restart.");
    }
    catch (Error ex) {
      ex.printStackTrace();
      System.out.println("fatal error, please restart.");
    }
  }
  
  /** display help */
  static void help() {
    System.out.println("\nz/OS msys for Setup CimHostUssJavaInvoker version 0.2");
    System.out.println("(c) Sample Systems 2001\n");
    System.out.println("usage:\n");
    System.out.println("java -ms8M -mx64M -Dfile.encoding=ISO8859_1 com.ibm.cim.util.CimHostUssJavaInvoker <javaWorkstationProgram> <programArgument> [programArgument]* \n\n");
  }
}
