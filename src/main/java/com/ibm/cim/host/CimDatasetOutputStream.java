/*
 * Writes bytes to a host dataset through native calls. It is opened by DD descriptor, dataset-name
 * object or plain string, in the same way as the input stream. Every constructor ends in
 * open(String), which stores the name, gets a handle from openN, snapshots the attribute fields
 * into a CimDatasetProperties object and throws IOException with strerror if the handle is zero.
 * All writes funnel into write(byte[], int, int), which clears the error fields, calls writeBytesN
 * and raises an IOException on a nonzero errno or a -1 return. close zeroes the handle, so a
 * second close throws.
 */
package com.ibm.cim.host;

import java.io.IOException;
import java.io.OutputStream;

public class CimDatasetOutputStream
  extends OutputStream
  implements CimHostDebug, CimDatasetDDConstants {

    /*===========================================================*
    STATIC PRIVATE DATA						  *
    *============================================================*/
    private static final String ivCopyright = "\nLicensed Materials - Property of Northwind\n5694-A01\n(C) Copyright Northwind Ltd. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind\nLtd.\n";

    /*===========================================================*
    PRIVATE DATA						          *
    *============================================================*/
    private String  ivDSName                = null;

    /**
     * These flags and the sizes below are copied by setupProperties into the properties snapshot
     * at open; getProperties hands out that copy, not these fields.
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
     * Native handle; zero means the open failed or close has run, which close relies on to reject
     * a repeated call.
     */
    private int     ivFile                  = 0;

    /**
     * Staging array for writes at a nonzero offset, reused between calls and enlarged only when a
     * longer length arrives.
     */
    private byte[]  byteBuffer              = null;
    private byte[]  singleByte              = new byte[1];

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
     * Takes no offset, so the data passed must start at index 0 of the array.
     */
    private native int writeBytesN(int file, byte[] buf, int len);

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
         // The snapshot has already been built by setupProperties, so it exists even on this
         // failure path; the message is strerror as left after openN.
         throw new IOException(strerror);
      }
    }

    private void open(CimDatasetDD dd)
      throws IOException {

      // Ensure the Dataset Descriptor is correct
      if (dd.isAllocated()) {
         // An allocated descriptor is kept until close and addressed as DD: plus its DD name;
         // otherwise the empty name goes to openN.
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
    public CimDatasetOutputStream(CimDatasetDD dd)
      throws IOException {

      // Open dataset.
      this.open(dd);
    }

    /**
     * The name object is reduced to its getMVSName string, so ivDD stays null; only the descriptor
     * path records a descriptor.
     */
    public CimDatasetOutputStream(CimDatasetDDName dsName)
      throws IOException {

      // Open dataset.
      this.open(dsName.getMVSName());
    }

    public CimDatasetOutputStream(String dsName)
      throws IOException {

      // Open dataset.
      this.open(dsName);
    }

    /**
     * Errors are cleared first so getErrno reads 0 after a successful close; zeroing ivFile is
     * what makes a repeated close throw.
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
     * The snapshot exists once a constructor has returned, since it is built before the
     * zero-handle check in open.
     */
    public CimDatasetProperties getProperties() {
      return ivProperties;
    }

    public String getStrError() {
      return (strerror);
    }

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
      System.out.println("CimDatasetOutputStream:  File '" + ivDSName +
              "' successfully opened:");
      System.out.println("CimDatasetOutputStream:  boolean recfmF:      " + recfmF);
      System.out.println("CimDatasetOutputStream:  boolean recfmV:      " + recfmV);
      System.out.println("CimDatasetOutputStream:  boolean recfmU:      " + recfmU);
      System.out.println("CimDatasetOutputStream:  boolean recfmS:      " + recfmS);
      System.out.println("CimDatasetOutputStream:  boolean recfmBlk:    " + recfmBlk);
      System.out.println("CimDatasetOutputStream:  boolean recfmASA:    " + recfmASA);
      System.out.println("CimDatasetOutputStream:  boolean recfmM:      " + recfmM);

      System.out.println("CimDatasetOutputStream:  boolean dsorgPDSmem: " + dsorgPDSmem);
      System.out.println("CimDatasetOutputStream:  boolean dsorgPS:     " + dsorgPS);
      System.out.println("CimDatasetOutputStream:  boolean dsorgHFS:    " + dsorgHFS);
      System.out.println("CimDatasetOutputStream:  boolean dsorgPDSE:   " + dsorgPDSE);

      System.out.println("CimDatasetOutputStream:  int     ivOpenmode:  " + ivOpenmode);
      System.out.println("CimDatasetOutputStream:  int     ivModeflag:  " + ivModeflag);
      System.out.println("CimDatasetOutputStream:  int     ivBlksize:   " + ivBlksize);
      System.out.println("CimDatasetOutputStream:  int     ivMaxreclen: " + ivMaxreclen);
      System.out.println("");
    }

    public void write(byte[] buf)
      throws IOException {
      // Passes offset 0, so a whole-array write takes the direct path with no copy.
      write(buf, 0, buf.length);
    }

    public void write(byte[] buf, int offset, int length)
      throws IOException {
      errno=0;
      errno2=0;
      strerror=null;
      int  iBytesWritten = 0;

      // With offset 5 and length 3, buf[5], buf[6] and buf[7] are copied to byteBuffer[0..2] and
      // those 3 bytes are written; offset 0 writes straight from buf.
      if(offset > 0)
      {
         if((byteBuffer == null) || (byteBuffer.length < length))
            byteBuffer = new byte[length];

         for(int i = 0; i < length; i++)
            byteBuffer[i] = buf[offset + i];

         iBytesWritten = this.writeBytesN(ivFile, byteBuffer, length);
      }
      else
      {
         iBytesWritten = this.writeBytesN(ivFile, buf, length);
      }

      // errno is tested first so a native error carries its strerror text; a -1 count with errno
      // still 0 gets a generic message naming the dataset.
      if (errno != 0)
         throw(new IOException(strerror));

      if(iBytesWritten == -1)
      {
         throw(new IOException("Error writing to " + ivDSName));
      }

    }

    /**
     * The cast keeps only the low 8 bits of b, so 0x1FF writes 0xFF, matching the OutputStream
     * rule that the high 24 bits are ignored.
     */
    public void write(int b) throws IOException {

      // Stuff into a single element byte and do the other write
      // routine.

      singleByte[0] = (byte)b;

      // The singleByte array is reused on every call, and offset 0 sends it straight to
      // writeBytesN without staging.
      this.write(singleByte, 0, 1);
    }
}
