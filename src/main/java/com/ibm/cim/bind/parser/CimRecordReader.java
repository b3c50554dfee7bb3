package com.ibm.cim.bind.parser;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * CimRecordReader is a specialized Reader for the MOF parser. 
 * It has two primary functions, each designed to normalize the
 * input for easy parsing.
 *
 * 1) Eliminate carriage return from the stream. CR and LF supports
 *    multiple platforms such as UNIX (LF) and DOS/Windows (CR/LF).
 * 2) Nromalize records. All records should be of length 72.
 *    Expand each line to 72 or make multiple lines of 72.
 */
public class CimRecordReader extends Reader {

   /**
    * Shared by all instances. Only the one-argument constructor starts it, so a reader built with
    * an explicit line length traces only if another instance already did.
    */
   private static CimExtendedTrace cvTrace;
   private String ivTraceBuffer;
   private char ivBuffer[];
   private int ivBufpoint;
   private int ivBuflen;
   private int ivLinelength;
   private boolean ivEof;
   private BufferedReader ivReader;

   /**
    * CimRecordReader constructor assuming line lenght of 72.
    */
   public CimRecordReader(Reader rd) {
      // set up tracing
      try {
         if (cvTrace == null) {
            cvTrace = CimExtendedTrace.getInstance("cimparse.trc", 
              9);
         }
      } catch (CimException x) {
         cvTrace = null;
      }

      init(rd, 72);

   }

   /**
   * CimRecordreader constructor specifying the line length.
   * @param rd  Reader to wrap.
   * @param linelen Normalized line length.
   */
   public CimRecordReader(Reader rd, int linelen) {
      init(rd, linelen);
   }

   /**
    * Read a block of characters
    * @param cbuf byte array to read the data into. 
    * @param off the offset into the array. 
    * @param len the length of the data to read in. 
    * @return the number of bytes actually read. 
    */
   public int read(char[] cbuf, int off, int len) throws IOException {
      int readlen, transferlen, actread;
      // Trace text is collected from scratch on each call. fillexpand appends the raw characters,
      // carriage returns included.
      ivTraceBuffer = "";
      // Keeps refilling until len characters are copied. Each refill supplies one record of
      // ivLinelength characters plus a newline.
      for(transferlen=0; transferlen < len; transferlen += actread) {
         if (ivBufpoint == ivBuflen) {
            fillexpand();
         }
         // Copy the smaller of what the caller still wants and what is left in the record.
         if (len-transferlen > (ivBuflen - ivBufpoint)) {
            readlen = ivBuflen - ivBufpoint;
         } else {
            readlen = len - transferlen;
         }
         actread = transfer(cbuf, off + transferlen, readlen);
         // no data left: end of input
         if (actread < readlen) {
            if (actread < 0) {
               // Returns -1 only when this call copied nothing. Otherwise it returns the partial
               // count, and the next call returns -1.
               transferlen = transferlen<=0?-1:transferlen;
               break;
            }
         }
      }
      if (cvTrace != null) {
         if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.information("Processing parser read request.\n"
                                 + "**** begin data buffer ****\n"
                                 + ivTraceBuffer + "\n"
                                 + "**** end data buffer ***"
                               ,"CimRecordReader", "read");
         }
      }
      return transferlen;
   }

   /**
    * Close the reader
    */
   public void close() throws IOException {
      // Closing the BufferedReader also closes the wrapped reader.
      ivReader.close();
   }

   // common initializer code called by two different constructors
   private void init(Reader rd, int linelen) {
      ivReader = new BufferedReader(rd);
      ivLinelength = linelen;
      // One slot beyond the line length holds the record's closing newline. For example, 72 gives
      // a 73-char buffer.
      ivBuflen = ivLinelength + 1;
      // Marks the buffer as consumed, so the first read triggers fillexpand.
      ivBufpoint = ivBuflen;
      ivBuffer = new char[ivBuflen];
      ivEof = false;
   }

   /**
    * Tranfer data to the callers buffer. The callers buffer length
    * dictates the number of characters to transfer provided
    * there is enough to fill the space
    * @param cbuf char array to read the data into. 
    * @param off the offset into the array. 
    * @param len the length of the data to read in. 
    * @return the number of bytes actually read. 
    */
   private int transfer(char[] cbuf, int off, int len) {
      // See if any data left in buffer
      if (ivBuflen <= ivBufpoint) {
         // Signals end of input to read. This happens only after fillexpand has set both fields to
         // 0 at end of file.
         return -1;
      }
      // return least of asked for and what is left
      System.arraycopy(ivBuffer, ivBufpoint, cbuf, off, len);
      ivBufpoint += len;
      return len;
   }

   /**
    * Pull data from the Reader. If end of input then empty the buffer
    * otherwise read from Reader. If end of line read until line length then 
    * pad. If line longer than line lenghth then end line there and trash 
    * the rest. fillexpand will be called until reaches end of file whe
    * re ivEof is set to true.
    */
   private void fillexpand() throws IOException {
      int x;
      char c[] = new char[1];
      boolean eol;
      // end of input: leave the buffer empty
      if (ivEof) {
         // Once end of file is seen, the buffer stays empty for every later read.
         ivBuflen = 0;
         ivBufpoint = 0;
         return;
      }

      // read up to end of line
      eol =  false;
      ivBufpoint = 0;
      // At most ivLinelength characters are kept. Carriage returns do not count toward this.
      for (x=0; x < ivLinelength; x++) {
         if (ivReader.read(ivBuffer, x, 1) < 1) {
            ivEof = true;
            break;
         }
         if( ivBuffer[x] == '\n' ) {  // end of line
            if (cvTrace != null) {
               if (CimExtendedTrace.cvTrcLvl) {
                  ivTraceBuffer += ivBuffer[x];
               }
            }
            eol = true;
            break;
         } else if ( ivBuffer[x] == '\r' ) { // eliminate carriage returns
            if (cvTrace != null) {
               if (CimExtendedTrace.cvTrcLvl) {
                  ivTraceBuffer += ivBuffer[x];
               }
            }
            // Steps back so the next character overwrites the carriage return slot.
            x--;
         } else {
            if (cvTrace != null) {
               if (CimExtendedTrace.cvTrcLvl) {
                  ivTraceBuffer += ivBuffer[x];
               }
            }
         }
      }

      // expand the end as required (need last byte for newline)
      for( ; x < ivLinelength; x++) {
         ivBuffer[x] = ' ';
      }
      // x equals ivLinelength here, which is the extra slot reserved in init.
      ivBuffer[x] = '\n';

      // if end of line not yet reached then chew
      c[0] = '?';
      // The line filled the record before its newline. Discard the rest of it up to and including
      // the newline.
      if (!eol) {
         while(c[0] != '\n') {
            if (ivReader.read(c, 0, 1) < 1) {
               ivEof = true;
               break;
            }
            if (cvTrace != null) {
               if (CimExtendedTrace.cvTrcLvl && c[0] != '\n') {
                  ivTraceBuffer += c[0];
               }
            }
         }
         if( c[0] == '\n') {
            if (cvTrace != null) {
               if (CimExtendedTrace.cvTrcLvl) {
                  ivTraceBuffer += c[0];
               }
            }
         }
      }
      return;
   }
}
