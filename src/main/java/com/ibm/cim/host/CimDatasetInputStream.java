/*
 * Reads bytes from a host dataset through native calls. The dataset can be named by a DD
 * descriptor, a dataset-name object or a plain string. Every constructor ends in open(String),
 * which stores the name, gets a handle from openN, snapshots the attribute fields into a
 * CimDatasetProperties object and throws IOException with strerror if the handle is zero. Each
 * read and close first clears errno, errno2 and strerror; after the native call, a nonzero errno
 * becomes an IOException carrying strerror. The handle stays usable until close sets it back to
 * zero, after which a further close throws.
 */
package com.ibm.cim.host;

import java.io.IOException;
import java.io.InputStream;

public class CimDatasetInputStream
  extends InputStream
  implements CimHostDebug {

    /*===========================================================*
    STATIC PRIVATE DATA						  *
    *============================================================*/
    private static final String ivCopyright = "\nLicensed Materials - Property of Northwind\n5694-A01\n(C) Copyright Northwind Ltd. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind\nLtd.\n";

    /*===========================================================*
    PRIVATE DATA						          *
    *============================================================*/
    private String  ivDSName                = null;

    /**
     * These flags, together with the modes and sizes below, are what setupProperties copies into
     * the CimDatasetProperties snapshot, so that object holds their values as they stood when open
     * ran.
     */
    private boolean recfmF                  = false;
    private boolean recfmV                  = false;
    private boolean recfmU                  = false;
    private boolean recfmS                  = false;
    private boolean recfmBlk                = false;
    private boolean recfmASA                = false;
    private boolean recfmM                  = false;

    private boolean dsorgPDSmem             = false;
    private boolean dsorgPS                 = false;
    private boolean dsorgHFS                = false;
    private boolean dsorgPDSE               = false;

    private int     ivOpenmode              = 0;
    private int     ivModeflag              = 0;
    private int     ivBlksize               = 0;
    private int     ivMaxreclen             = 0;

    private CimDatasetDD ivDD               = null;
    /**
     * Native handle for the open dataset; zero means openN failed or close has already run, and
     * close uses that to reject a second call.
     */
    private int     ivFile                  = 0;

    /**
     * Scratch array for reads at a nonzero offset; it is reused across calls and replaced only
     * when a request is longer than it, so it grows to the largest length seen.
     */
    private byte[]  byteBuffer              = null;
    private byte[]  singleByte              = new byte[1];

    /**
     * errno is zeroed before each native read or close and tested afterwards, so a nonzero value
     * reflects only that call; strerror supplies the IOException message.
     */
    private int     errno                   = 0;
    private String  strerror                = null;
    private int     errno2                  = 0;

    private CimDatasetProperties ivProperties = null;

    /*===========================================================*
    NATIVE METHODS							  *
    *============================================================*/
    private native void closeN(int file);

    private native int openN(String file);

    /**
     * Takes no offset and always fills from index 0, which is why the three-argument read stages
     * through byteBuffer when the offset is not zero.
     */
    private native int readBytesN(int file, byte[] buf, int len);

    /*===========================================================*
    PRIVATE METHODS							  *
    *============================================================*/
    private void open(String name)
      throws IOException {

      // Assign passed file name.
      ivDSName = name;

      // Open dataset identified.
      ivFile = openN(ivDSName);

      //save off info about dataset

      setupProperties();

      // Check for bad open results (ivFile == 0).
      if (ivFile == 0) {
         // setupProperties has already run, so the snapshot is built even on this failure path;
         // the exception text is whatever strerror holds after openN.
         throw new IOException(strerror);
      }
    }

    private void open(CimDatasetDD dd)
      throws IOException {

      // Ensure the Dataset Descriptor is correct
      if (dd.isAllocated()) {
         // An allocated descriptor is kept in ivDD until close and addressed as DD: followed by
         // its DD name, e.g. DD:INFILE; otherwise the empty name is handed to openN.
         ivDD = dd;
         ivDSName = "DD:" + dd.getDDName();
      }
      else
         ivDSName = "";

      open(ivDSName);
    }

    /*===========================================================*
    PUBLIC METHODS						  *
    *============================================================*/
    public CimDatasetInputStream(CimDatasetDD dd)
      throws IOException {

      // Open dataset.
      this.open(dd);
    }

    /**
     * The name object is reduced to the string from getMVSName and opened by name, so ivDD stays
     * null for this stream.
     */
    public CimDatasetInputStream(CimDatasetDDName dsName)
      throws IOException {

      // Open dataset.
      this.open(dsName.getMVSName());
    }

    public CimDatasetInputStream(String dsName)
      throws IOException {

      // Open dataset.
      this.open(dsName);
    }

    /**
     * The value is the field captured at open and does not shrink as data is consumed, so it is a
     * size hint rather than a remaining count.
     */
    public int available() throws IOException {

         // Returns the max record length as the number of bytes
         // that can be read.

      return(ivMaxreclen);
    }

    /**
     * Clearing the error fields first leaves getErrno at 0 after a successful close; zeroing
     * ivFile is what makes a repeated close throw, and dropping ivDD releases the descriptor.
     */
    public void close() throws IOException {
      errno=0;
      errno2=0;
      strerror=null;
      if (ivFile != 0) {

         // Verify the file hasn't already been closed.

         this.closeN(ivFile);

         ivFile = 0;
         ivDD = null;
      }
      else
         throw(new IOException("File already closed."));
    }

    public String getDSName() {
      return (ivDSName);
    }

    public int getErrno() {
      return (errno);
    }

    /**
     * Returns the snapshot built during open, which exists once a constructor has returned because
     * setupProperties runs before the zero-handle check.
     */
    public CimDatasetProperties getProperties() {
      return ivProperties;
    }

    public String getStrError() {
      return (strerror);
    }

    /**
     * The 0xFF mask turns a byte such as 0xF0 (-16 as a Java byte) into 240, keeping data values
     * in 0..255 and apart from the -1 end signal.
     */
    public int read() throws IOException {

      // Stuff into a single element byte and do the other read
      // routine.

      if (this.read(singleByte, 0, 1) == 1)
         return(((int)singleByte[0]) & 0x000000FF);
      else
         return(-1);
    }

    public int read(byte[] buf)
      throws IOException {
      errno=0;
      errno2=0;
      strerror=null;
      // As in the three-argument form, a 0-byte result for a non-empty buffer is mapped to -1.
      int iBytesRead = this.readBytesN(ivFile, buf, buf.length);

      // The error test comes before the zero-to-minus-one mapping, so a failed read raises an
      // IOException instead of looking like end of data.
      if (errno != 0)
         throw(new IOException(strerror));

      if ((iBytesRead == 0) && (buf.length > 0))
         iBytesRead = -1;

      return(iBytesRead);

    }

    public int read(byte[] buf, int offset, int length) throws IOException
    {
      errno=0;
      errno2=0;
      strerror=null;
      int  iBytesRead = 0;
      int  iReadLen   = 0;
      int  iDataLen   = 0;

      // Because the native read ignores offsets, a nonzero offset reads into byteBuffer and copies
      // into place; with offset 10, length 4 and 3 bytes returned, buf[10..12] are filled and 3 is
      // returned.
      if(offset > 0)
      {
        iReadLen = length;

        if((byteBuffer == null) || (byteBuffer.length < iReadLen))
        {
          byteBuffer = new byte[iReadLen];
        }

        iDataLen = this.readBytesN(ivFile, byteBuffer, iReadLen);

        if (errno != 0)
        {
          throw(new IOException(strerror));
        }

        // A negative native count skips the loop, leaving iBytesRead at 0, which the check below
        // turns into -1.
        for(int i = 0; i < iDataLen; i++)
        {
          buf[offset + iBytesRead] = byteBuffer[i];
          iBytesRead++;
        }
      }
      else
      {
        iBytesRead = this.readBytesN(ivFile, buf, length);

        if (errno != 0)
        {
          throw(new IOException(strerror));
        }
      }
      // Zero from either path is reported as -1, the end-of-stream value InputStream callers test
      // for.
      if(iBytesRead == 0)
        iBytesRead = -1;

      return(iBytesRead);
    }

    /**
     * Builds a fresh snapshot on each open; the primitive values are copied, so later changes to
     * this stream's fields do not reach the returned object.
     */
    private void setupProperties()
    {
      ivProperties = new CimDatasetProperties();

      ivProperties.recfmF       =   recfmF;
      ivProperties.recfmV       =   recfmV;
      ivProperties.recfmU       =   recfmU;
      ivProperties.recfmS       =   recfmS;
      ivProperties.recfmBlk     =   recfmBlk;
      ivProperties.recfmASA      =   recfmASA;
      ivProperties.recfmM       =   recfmM;

      ivProperties.dsorgHFS   =   dsorgHFS;
      ivProperties.dsorgPDSE  =   dsorgPDSE;
      ivProperties.dsorgPDSmem  =   dsorgPDSmem;
      ivProperties.dsorgPS    =   dsorgPS;

      ivProperties.blksize    =   ivBlksize;
      ivProperties.openmode   =   ivOpenmode;
      ivProperties.modeflag   =   ivModeflag;
      ivProperties.blksize    =   ivBlksize;
      ivProperties.maxreclen  =   ivMaxreclen;
    }

    private void showFields() {

      System.out.println("");
      System.out.println("CimDatasetInputStream:  File '" + ivDSName +
              "' successfully opened:");
      System.out.println("CimDatasetInputStream:  boolean recfmF:      " + recfmF);
      System.out.println("CimDatasetInputStream:  boolean recfmV:      " + recfmV);
      System.out.println("CimDatasetInputStream:  boolean recfmU:      " + recfmU);
      System.out.println("CimDatasetInputStream:  boolean recfmS:      " + recfmS);
      System.out.println("CimDatasetInputStream:  boolean recfmBlk:    " + recfmBlk);
      System.out.println("CimDatasetInputStream:  boolean recfmASA:    " + recfmASA);
      System.out.println("CimDatasetInputStream:  boolean recfmM:      " + recfmM);

      System.out.println("CimDatasetInputStream:  boolean dsorgPDSmem: " + dsorgPDSmem);
      System.out.println("CimDatasetInputStream:  boolean dsorgPS:     " + dsorgPS);
      System.out.println("CimDatasetInputStream:  boolean dsorgHFS:    " + dsorgHFS);
      System.out.println("CimDatasetInputStream:  boolean dsorgPDSE:   " + dsorgPDSE);

      System.out.println("CimDatasetInputStream:  int     ivOpenmode:  " + ivOpenmode);
      System.out.println("CimDatasetInputStream:  int     ivModeflag:  " + ivModeflag);
      System.out.println("CimDatasetInputStream:  int     ivBlksize:   " + ivBlksize);
      System.out.println("CimDatasetInputStream:  int     ivMaxreclen: " + ivMaxreclen);
      System.out.println("");
    }
}
