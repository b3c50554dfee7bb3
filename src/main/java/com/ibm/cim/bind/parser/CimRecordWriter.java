package com.ibm.cim.bind.parser;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * CimRecordWriter is a specialized Writer for the MOF parser.
 *  It wraps a writer and normalizes the data so that it
 * has 72 bytes on each record. If the data goes over this amount
 * it is truncated.
 */
public class CimRecordWriter extends Writer {

   /**
    * Shared by all instances. The two-argument constructor never starts it; logTruncation starts
    * it on demand.
    */
   protected static CimExtendedTrace cvTrace;
   protected int ivMaxLength;
   protected BufferedWriter ivWriter;
   private static final String CLASS = "CimRecordWriter";

   /**
    * CimRecordWriter constructor. Wraps buffered writer and
    * fixes line length at 72.
    * @param writer Writer to wrap.
    */
   public CimRecordWriter(Writer writer) {
      // set up tracing
      try {
         if (cvTrace == null) {
            cvTrace = CimExtendedTrace.getInstance("cimparse.trc"
              ,9);
         }
      } catch (CimException x) {
         cvTrace = null;
      }

      // init writer
      ivWriter = new BufferedWriter(writer);
      ivMaxLength = 72;
   }

   /**
    * CimRecordWriter constructor that wraps string buffer and specifies line length.
    * @param writer Writer to wrap.
    * @param linelen Length of lines to write.
    */
   public CimRecordWriter(Writer writer, int linelen) {
      ivWriter = new BufferedWriter(writer);
      ivMaxLength = linelen;
   }

   /**
    * Write a block of characters
    * @param cb character array to read the data from.
    * @param off the offset into the array.
    * @param len the length of the data to write in.
    */
   public void write(char[] cb, int off, int len) throws IOException {
      int idx1 = 0;
      int idx2 = 0;
      
      if (cvTrace != null) {
         if (CimExtendedTrace.cvTrcLvl) 
            cvTrace.verboseInfo("Processing modifier write request.\n"
                                + "**** begin data buffer ****\n"
                                + new String(cb, off, len) + "\n"
                                + "**** end data buffer ****"
                               ,CLASS, "write");
      }
  
      String s = new String(cb, off, len);
      // Each segment up to a newline is written separately. The limit applies per segment within
      // one write call, so a line split across calls is measured in pieces.
      while ((idx1 < s.length()) &&
             ((idx2 = s.indexOf("\n", idx1)) > -1)) {
         transfer(s,idx1, idx2);
         // The newline is replaced by the platform line separator.
         ivWriter.newLine();
         idx1 = idx2 + 1;
      }

      // Send along any remaining portion.
      idx2 = s.length();
      // Writes the text after the last newline without a line end. It writes nothing if that text
      // is empty.
      transfer(s, idx1, idx2);
   }

   /**
    * Flush the stream.
    */
   public void flush() throws IOException {
      ivWriter.flush();
   }

   /**
    * Close the stream. This free up the buffer so will not be accessible later.
    */
   public void close() throws IOException {
       ivWriter.close();
   }

   /**
    * Tranfer data to the writer, truncating it to the maximum line length.
    */
   protected void transfer(String s, int idx1, int idx2) throws IOException {
      // see if line is too long. If only trailing blanks are cut off then
      // leave quietly, otherwise log the truncation.
      if ((idx2 - idx1) > ivMaxLength) {
         // The text beyond the limit is trimmed. Blanks, including a carriage return from CR/LF
         // input, are dropped without logging.
         String remainder = s.substring((idx1 + ivMaxLength),idx2).trim();
         if (!((remainder.equals("")) ||  // if not trailing blanks
              (remainder.equals("\r"))) ) {
            logTruncation(s.substring(idx1,idx2));
         }
         // For example, with a limit of 72, an 80-character segment keeps only its first 72
         // characters.
         idx2 = idx1 + ivMaxLength;
      }
      if (cvTrace != null) {
         if (CimExtendedTrace.cvTrcLvl) 
            cvTrace.verboseInfo("Transfering data to writer, " +
                                 "data=<" + s.substring(idx1,idx2) + ">",
                                 CLASS, "transfer");
      }
      ivWriter.write(s,idx1,(idx2-idx1));
   }

   /**
    * Log a truncation condition.
    * @param s String that was truncated.
    */
   protected void logTruncation(String s) throws IOException {
      try {
         // make sure log is started
         if (cvTrace == null) {
            cvTrace = CimExtendedTrace.getInstance("cimparse.trc"
              ,9);
         }
         if (CimExtendedTrace.cvTrcLvl) 
            cvTrace.diagnostic("Line truncation occurred writing <" + s + ">", CLASS, 
                              "logTruncation");
      } catch (CimException exc) {
         // The trace error is wrapped so that write reports it as an IOException.
         throw new IOException(exc.getMessage());
      }
   }

}
