package com.ibm.cim.host;

import java.io.IOException;
import java.io.Writer;

/**
 * CimDatasetWriter works in conjunction with native routines to provide a 
 * Writer interface.  This class is used to write to partitioned data sets, 
 * sequential data sets, ddnames and certain files in the z/OS UNIX file system. 
 * 
 */
public class CimDatasetWriter extends Writer implements CimHostDebug, CimDatasetDDConstants {

	private final static String ivCopyright = "\nLicensed Materials - Property of Example Systems\n"
			+ "5694-A01\n"
			+ "(C) Copyright Example Systems Inc. 2000, 2003. All Rights Reserved\n"
			+ "US Government Users Restricted Rights - Use, duplication, or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example\n" + "Systems Inc.\n";

	// private fields
	private String ivDSName = null; // data set name
	
	/** DCB attribute: he data set has fixed-length records.   */
	private boolean recfmF = false; 
	/** DCB attribute: he data set has variable-length records   */
	private boolean recfmV = false;
	/** DCB attribute: he data set has undefined length records.   */
	private boolean recfmU = false;
	/** DCB attribute: the data set contains spanned records.   */
	private boolean recfmS = false;
	/** DCB attribute: the data set is blocked.   */
	private boolean recfmBlk = false;
	/** DCB attribute: the data set is ASA-formatted.   */
	private boolean recfmASA = false;
	/** DCB attribute: the data set is machine-format.   */
	private boolean recfmM = false;          
	/** DSORG attribute: It's a PDS data set member.  */
	private boolean dsorgPDSmem = false; 
	/** DSORG attribute: It's a sequential data set. */
	private boolean dsorgPS = false; 
	/** DSORG attribute: It's a z/OS UNIX file.  */
	private boolean dsorgHFS = false; 
	/** DSORG attribute: the data set is a PDSE.  */
	private boolean dsorgPDSE = false;                 
	/** Open file system status flags.      */
	private int ivOpenmode = 0;                        
	/** Open file descriptor flags.        */
	private int ivModeflag = 0;                        
	/** Maximum block length for data set.         */
	private int ivBlksize = 0;                         
	/** Maximum record length for data set.   */
	private int ivMaxreclen = 0;                       
	/** CimDatasetDD for this data set.      */
	private CimDatasetDD ivDD = null;                  
	/** File id used to open the data set.  */
	private int ivFile = 0;                            
	/** Character buffer, not used by this class.        */
	private char[] charBuffer = null;                        
	/** Return code from the last native call. */
	private int errno = 0;                              
	/** Error message associated with errno.      */
	private String strerror = null;                            
	/** Secondary return code.       */
	private int errno2 = 0;                             

	/**
	* a data set properties object.
	* @see CimDatasetProperties
	*/
	private CimDatasetProperties ivProperties = null;



	// *****************************************************************
	//
	//   oooooo
	//  o      oooooooooooo   oooo  oooo  ooooooooo
	//  8         888    888   888    88    888    88o
	// 888         888oo88     888  88     888    888
	//  88o      o  888          88888      888    888
	//    888ooo88 o888o          888      o888ooo88
	//                             888
	//
	// constructor
	//
	// *****************************************************************	

	/**
	* Create a new <code>CimDatasetWriter</code> to write a data set name 
	* represented by a <code>CimDatasetDDName</code>.
	*
	* @param dsName A CimDatasetDDName object representing the data set name to open.
	* @exception IOException        If the name is valid but the dataset could not 
	*      be opened for writitng. 
	* @exception NullPointerException if <code>dsName</code> is <code>null</code>.
	*
	* @see CimDatasetDDName
	*/
	public CimDatasetWriter(CimDatasetDDName dsName) throws IOException {
		// getMVSName() supplies the name passed to openN. A null dsName fails here with
		// NullPointerException before any native call.
		open(dsName.getMVSName());
	}

	/**
	* Create a new <code>CimDatasetWriter</code> to write a data set name that 
	* is allocated under a ddname.
	*
	* @param dd A CimDatasetDD object representing the ddname to open.
	* @exception IOException        If the name is valid but the dataset could not 
	*      be opened for writing. 
	* @exception NullPointerException if <code>dd</code> is <code>null</code>.
	*
	* @see CimDatasetDD
	*/
	public CimDatasetWriter(CimDatasetDD dd) throws IOException {
		open(dd);
	}

	/**
	* Create a new <code>CimDatasetWriter</code> to write to the data set 
	* name given.
	*
	* @param dsName A String object representing the data set name to open.
	* @exception IOException        If the name is valid but the dataset could not 
	*      be opened for writing. 
	*/ 
	public CimDatasetWriter(String dsName) throws IOException {
		open(dsName);
	}


	// *****************************************************************
	//
	//             oooo
	//  oo ooooo    888   ooooooo  oooo ooo   oooo ooooooooo
	//   888  888   888 888     88  88  888  888  888    88
	//   888      oo888 888     888  888   88888   888    888
	//   888      888     88ooo88     888    888   o888ooo88
	//  o888o    o888o
	//
	// overrides
	//
	// *****************************************************************	

	/**
	* Close this CimDatasetWriter.
	*
	* @exception IOException  If file already closed or I/O errors.
	*
	*/
	public void close() throws IOException {
		// Error state is cleared first so getErrno() and getStrError() describe only this close. A
		// writer is closed exactly once; after that ivFile is 0 and a second call throws.
		errno = 0;
		errno2 = 0;
		strerror = null;
		if (ivFile != 0) {
			closeN(ivFile);
			ivFile = 0;
			ivDD = null;
		} else {
			throw new IOException("File already closed.");
		}
	}

	private native void closeN(int file);

	/**
	* Does nothing; records are written directly by <code>write</code>.
	*
	* @exception IOException if an I/O problem occurred.
	*/
	public void flush() throws IOException {
		// Records are passed straight to writeRecordN, nothing is buffered here.
	}



	/**
	* Return the data set name string.  If an allocated <code>CimDatasetDD</code>
	* was used in the constructor then the data set name is "DD:" followed
	* by the ddname of that object.
	*
	* @return The data set name 
	*
	* @see CimDatasetDD
	*/
	public String getDSName() {
		return ivDSName;
	}

	/**
	* Return the return code from the last native call.  If the return 
	* code is non-zero then an exception is raised and an appropriate
	* Java error message describing the return code is stored in the 
	* variable strerror.
	*
	* @return The return code from the last native call.
	*
	* @see CimDatasetWriter#getStrError
	*/
	public int getErrno() {
		return errno;
	}

	/**
	* Return the data set properties object.  Once opened the properties object
	* describes the data set being written: the data set organization and record
	* format along with additional information (e.g., block size and maximum
	* record length).
	*
	* @return  The data set properties.
	*
	* @see CimDatasetProperties
	*/
	public CimDatasetProperties getProperties() {
		return ivProperties;
	}

	/**
	* Return internal message describing the return code from the last 
	* native call. If the errno returned is non-zero a message string 
	* describing the errno is generated and returned here.
	*
	* @return  Text message describing return code.
	*
	* @see CimDatasetWriter#getErrno
	*/
	public String getStrError() {
		return strerror;
	}

	/**
	* Open the dataset represented by the CimDatasetDD argument for writing.
	*
	* @param dd the <code>CimDatasetDD</code> object to be opened.
	* @exception IOException 
	*	If destination data set could not be opened for writing.
	*
	* @see CimDatasetDD
	*/ 
	private void open(CimDatasetDD dd) throws IOException {
		// Only an allocated dd is opened by its "DD:" name and kept in ivDD. An unallocated one
		// leaves ivDD null and passes an empty name on to openN.
		if (dd.isAllocated()) {
			ivDD = dd;
			ivDSName = new StringBuffer("DD:").append(dd.getDDName()).toString();
		} else {
			ivDSName = ""; // empty name for an unallocated dd
		}
		open(ivDSName);
	}

	/** 
	* Open the dataset represented by the String argument for writing.
	*
	* @param dsname the String referencing a data set
	* @exception IOException 
	* 	If destination data set could not be opened for write
	*/
	private void open(String dsname) throws IOException {
		// Stored before openN so getDSName() reports the name even if the open fails.
		ivDSName = dsname;
		ivFile = openN(ivDSName);
		// Runs before the check, so getProperties() is set after a failed open too. It copies the
		// attribute fields as they stand after openN.
		setupProperties();
		// Only a zero id counts as failure here. Unlike CimDatasetReader, a negative id is kept as
		// open. No character buffer is allocated, since records go straight to writeRecordN.
		if (ivFile == 0) {
			throw new IOException(strerror);
		}
	}

	private native int openN(String dsname);



	// *****************************************************************
	//
	//          o    ooooo  ooooo    ooooooooooo
	//       o88 o88o   888   888   888     888
	//     888   888 888 88   888 888       888
	//   o888   o88  o88 88  888o 888       888
	// ooooo888o  8oo88  8oo888     888ooo888
	//
	// native methods
	//
	// *****************************************************************	

	/**
	* The writeRecordN method is a encapsulation of the low level entry 
	* into z/OS native code to do the actual I/O of writing a data set record.
	* 
	* @return int, -1 on failure
	* @param file the JNI file id
	* @param record the record to write
	*/
	private native int writeRecordN(int file, String record);


	private void setupProperties() {

		// A fresh snapshot per open. Later changes to the fields are not seen by an object already
		// returned from getProperties().
		ivProperties = new CimDatasetProperties();
		ivProperties.recfmF = this.recfmF;
		ivProperties.recfmV = this.recfmV;
		ivProperties.recfmU = this.recfmU;
		ivProperties.recfmS = this.recfmS;
		ivProperties.recfmBlk = this.recfmBlk;
		ivProperties.recfmASA = this.recfmASA;
		ivProperties.recfmM = this.recfmM;
		ivProperties.dsorgHFS = this.dsorgHFS;
		ivProperties.dsorgPDSE = this.dsorgPDSE;
		ivProperties.dsorgPDSmem = this.dsorgPDSmem;
		ivProperties.dsorgPS = this.dsorgPS;
		ivProperties.blksize = this.ivBlksize;
		ivProperties.openmode = this.ivOpenmode;
		ivProperties.modeflag = this.ivModeflag;
		ivProperties.blksize = this.ivBlksize;
		ivProperties.maxreclen = this.ivMaxreclen;

	}


	// debugging output of the data set attributes
	private void showFields() {

		System.out.println("");
		System.out.println("CimDatasetWriter:  File '" + ivDSName + "' successfully opened:");
		System.out.println("CimDatasetWriter:  boolean recfmF:      " + this.recfmF);
		System.out.println("CimDatasetWriter:  boolean recfmV:      " + this.recfmV);
		System.out.println("CimDatasetWriter:  boolean recfmU:      " + this.recfmU);
		System.out.println("CimDatasetWriter:  boolean recfmS:      " + this.recfmS);
		System.out.println("CimDatasetWriter:  boolean recfmBlk:    " + this.recfmBlk);
		System.out.println("CimDatasetWriter:  boolean recfmASA:    " + this.recfmASA);
		System.out.println("CimDatasetWriter:  boolean recfmM:      " + this.recfmM);
		System.out.println("CimDatasetWriter:  boolean dsorgPDSmem: " + this.dsorgPDSmem);
		System.out.println("CimDatasetWriter:  boolean dsorgPS:     " + this.dsorgPS);
		System.out.println("CimDatasetWriter:  boolean dsorgHFS:    " + this.dsorgHFS);
		System.out.println("CimDatasetWriter:  boolean dsorgPDSE:   " + this.dsorgPDSE);
		System.out.println("CimDatasetWriter:  int     ivOpenmode:  " + this.ivOpenmode);
		System.out.println("CimDatasetWriter:  int     ivModeflag:  " + this.ivModeflag);
		System.out.println("CimDatasetWriter:  int     ivBlksize:   " + this.ivBlksize);
		System.out.println("CimDatasetWriter:  int     ivMaxreclen: " + this.ivMaxreclen);
		System.out.println("");

	}

	/**
	* Write a portion of the specified characters.
	* <p>
	* The implementation of <code>write(char[],offset,length)</code> 
	* in this class writes a single record with the 
	* <code>writeRecordN</code> method in using the JNI file id.
	*
	* @param cbuf The characters to write.
	* @param offset The offset within the buffer of the first character
	*            to write.
	* @param length The number of characters to write.
	* @exception <code>IOException</code> if errors occur during the write.
	* @exception <code>IndexOutOfBoundsException</code> if offset or length
	*		are out of the bounds of <code>cbuf</code>.
	*
	*/ 
	
	public void write(char[] cbuf, int offset, int length) throws IOException {

		// Each call passes exactly one record to writeRecordN, so the split into records follows
		// the caller's write calls. Through java.io.Writer, write(String) lands here with the
		// whole string and write(int) with one character. For example, write('x') produces a
		// one-character record.
		int charsWritten = 0;

		// check we are not out of bounds
		if (offset < 0 || length < 0 || (offset + length) > cbuf.length) {
			throw new IndexOutOfBoundsException();
		}

		// -- nothing to write
		if (length == 0) {
			// Zero length writes no record, so this method cannot produce an empty record.
			return;
		}

		// Cleared so a failure reported below belongs to this write only.
		errno = 0;
		errno2 = 0;
		strerror = null;
		// The record holds exactly length characters starting at offset. Example: offset 2 and
		// length 3 on "abcdef" sends "cde".
		charsWritten = writeRecordN(ivFile, new String(cbuf, offset, length));
		// Only -1 is treated as failure. Any other return value is accepted without comparing it
		// to length.
		if (charsWritten == -1) {
			// Falls back to a fixed message when the native call set no text.
			if (strerror != null) {
				throw new IOException(strerror);
			} else {
				throw new IOException("Error writing output data set.");
            }
        }
	}


} // class CimDatasetWriter
