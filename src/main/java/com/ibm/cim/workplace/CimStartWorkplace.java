/*
 * Launches the OpNav console after sending standard output and error to the trace file
 * msysWorkplace.trc in the working directory. main installs the redirection, prints the current
 * date as a start marker, then passes its arguments to OpNavConsole.main. Any Exception from setup
 * or launch is printed to the error stream that is in place at that moment. When the system
 * property msys.test.mode is set, each stream also goes to the original console stream.
 */
package com.ibm.cim.workplace;

import com.ibm.as400.opnav.OpNavConsole;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Date;

/**
 * Plugin into the OpNav console.
 */
public class CimStartWorkplace

{

  static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n" +
                                   "5694-A01\n" +
                                   "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
                                   "US Government Users Restricted Rights - Use, duplication, or\n" +
                                   "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
                                   "Corp.\n";

  public static void main(String args[])
  {
    try
    {
      // Must run before anything is printed, so that the date line and all console output land in
      // the trace file.
      setSystemOutAndErr();
      Date d = new Date();
      System.out.println(d);
      OpNavConsole.main(args);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private static void setSystemOutAndErr() throws FileNotFoundException {
    PrintStream psOut;
    PrintStream psErr;

    // Opened without append, so each start replaces the previous trace.
    OutputStream log = new FileOutputStream("msysWorkplace.trc");

    // Only whether the property exists matters; any value, even an empty one, turns on the copy to
    // the console.
    boolean toStd = (System.getProperty("msys.test.mode")!=null);
    if (toStd) {
      OutputStream[] outs = new OutputStream[]{log, System.out};
      OutputStream[] errs = new OutputStream[]{log, System.err};
      psOut = new PrintStream(new MultiOutputStream(outs), true);
      psErr = new PrintStream(new MultiOutputStream(errs), true);
    } else {
      // Output and error share one auto-flushing stream, so their lines interleave in the file in
      // the order written.
      PrintStream ps = new PrintStream(log, true);
      psOut = ps;
      psErr = ps;
    }

    System.setOut(psOut);
    System.setErr(psErr);
  }


  /**
   * Passes every write, flush and close to each wrapped stream in array order; an IOException from
   * one stream stops delivery to the ones after it.
   */
  private static class MultiOutputStream extends OutputStream {
    private OutputStream[] ivOutputStreams;

    MultiOutputStream(OutputStream[] outputStreams) {
      this.ivOutputStreams = outputStreams;
    }

    public void close() throws IOException {
      for (int i=0; i<ivOutputStreams.length; i++) {
        ivOutputStreams[i].close();
      }
    }

    public void flush() throws IOException {
      for (int i=0; i<ivOutputStreams.length; i++) {
        ivOutputStreams[i].flush();
      }
    }

    public void write(byte[] b, int off, int len) throws IOException {
      for (int i=0; i<ivOutputStreams.length; i++) {
        ivOutputStreams[i].write(b,off,len);
      }
    }

    public void write(byte[] b) throws IOException {
      for (int i=0; i<ivOutputStreams.length; i++) {
        ivOutputStreams[i].write(b);
      }
    }

    public void write(int b) throws IOException {
      for (int i=0; i<ivOutputStreams.length; i++) {
        ivOutputStreams[i].write(b);
      }
    }
  }
}
