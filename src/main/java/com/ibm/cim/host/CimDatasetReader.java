package com.ibm.cim.host;

import java.io.IOException;
import java.io.Reader;

/**
 * This class is used to read from partitioned data sets, sequential 
 * data sets, ddnames and certain files in the z/OS UNIX file system.
 * It encapsulates the low level native routines that do the actual I/O.
 * CimDatasetReader works in conjunction with the native routines to 
 * provide a Reader interface.
 * 
 * @see CimDatasetProperties
 */

public class CimDatasetReader extends Reader implements CimHostDebug {

    private final static String ivCopyright = 				    
	"\nLicensed Materials - Property of Example Systems\n" +
	    "5694-A01\n" +
	    "(C) Copyright Example Systems Inc. 2000, 2003. All Rights Reserved\n" +
	    "US Government Users Restricted Rights - Use, duplication, or\n" +
	    "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
	    "Systems Inc.\n";


    // *****************************************************************
    //
    //  #####   #####   ####
    //  #    # #    # #    #
    //  #    # #    # #
    //  #    # #####  #  ###
    //  #    # #   #  #    #
    //  #####  #    #  ####
    //
    // useful variables and constants
    //
    // *****************************************************************



    private String ivDSName = null;            // data set name

    /**
     * Set only when the reader was opened through an allocated CimDatasetDD. close() sets it back
     * to null.
     */
    private CimDatasetDD ivDD = null;          // dd object

    /**
     * Native file id returned by openN. A positive value means the reader is open. close() resets
     * it to 0, and 0 is how close() recognises a reader that is already closed.
     */
    private int ivFile = 0;                    // file id (JNI to DD file)


    /** DCB attribute: he data set has fixed-length records.*/
    private boolean recfmF = false;

    /** DCB attribute: he data set has variable-length records */
    private boolean recfmV = false;                   

    /** DCB attribute: he data set has undefined length records. */
    private boolean recfmU = false;                   

    /** DCB attribute: the data set contains spanned records. */
    private boolean recfmS = false;                  

    /** DCB attribute: the data set is blocked. */
    private boolean recfmBlk = false;                

    /** DCB attribute: the data set is ASA-formatted. */
    private boolean recfmASA = false;                

    /** DCB attribute: the data set is machine-format. */
    private boolean recfmM = false;                  


    /** DSORG attribute: It's a PDS data set member. */
    private boolean dsorgPDSmem = false;           

    /** DSORG attribute: It's a sequential data set. */
    private boolean dsorgPS = false;               

    /** DSORG attribute: It's a z/OS UNIX file. */
    private boolean dsorgHFS = false;               

    /** DSORG attribute: the data set is a PDSE. */
    private boolean dsorgPDSE = false;              

    /** Open file system status flags. */
    private int ivOpenmode = 0;                     

    /** Open file descriptor flags. */
    private int ivModeflag = 0;                     

    /** Maximum block length for data set. */
    private int ivBlksize = 0;                      

    /** Maximum record length for data set. */
    private int ivMaxreclen = 0;                    

    /** Return code from the last native call. */
    private int errno = 0;                           

    /** Error message associated with errno. */
    private String strerror = null;                         

    /** Secondary return code. */
    private int errno2 = 0;                          

    /** Data from last readRecord(...) call. */
    private String ivReadRecord = null;

    /** CimDatasetReader's version of the read buffer. */
    private char[] charBuffer = null;                     

    /**
     * Index in ivReadRecord of the next character not yet handed to a caller. Characters from here
     * up to endPointerInReadRecord are still pending. When both are 0, no record is pending and
     * the next read fetches one.
     */
    private int startPointerInReadRecord = 0;
    /**
     * One past the last pending character, which is ivReadRecord.length() right after a fetch.
     * Example: after an 8-character record is fetched and 5 characters are read, start is 5 and
     * end is 8, so 3 remain for the next call.
     */
    private int endPointerInReadRecord = 0;

    /**
    * a one char buffer used by read() to return a character.
    */
    private char singleChar[] = new char[1];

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
    * Create a new <code>CimDatasetReader</code> to read a data set name 
    * represented by a <code>CimDatasetDDName</code>.
    *
    * @param dsName A CimDatasetDDName object representing the data set name to open.
    * @exception IOException    if the open fails.
    * @exception NullPointerException if <code>dsName</code> is <code>null</code>.
    *
    * @see CimDatasetDDName
    */
    public CimDatasetReader(CimDatasetDDName dsName) throws IOException {
        // getMVSName() supplies the name passed to openN. A null dsName fails here with
        // NullPointerException before any native call.
        open(dsName.getMVSName());
    }



    /**
    * Create a new <code>CimDatasetReader</code> to read a data set name that is
    * allocated under a ddname.
    *
    * @param dd A CimDatasetDD object representing the ddname to open.
    * @exception IOException        if the open fails.
    * @exception NullPointerException if <code>dd</code> is <code>null</code>.
    *
    * @see CimDatasetDD
    */
    public CimDatasetReader(CimDatasetDD dd) throws IOException {
        open(dd);
    }



    /**
    * Create a new <code>CimDatasetReader</code> to read the data set name given.
    *
    * @param dsName A String object representing the data set name to open.
    * @exception IOException        if the open fails.
    */
    public CimDatasetReader(String dsName) throws IOException {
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
    * Close this CimDatasetReader.  
    *
    * @exception IOException  If file already closed or I/O errors.
    */
    public void close() throws IOException {
        // Error state is cleared first so getErrno() and getStrError() describe only this close.
        errno = 0;
        errno2 = 0;
        strerror = null;
        if (charBuffer != null) {
            charBuffer = null;
        }
        // A reader is closed exactly once. After the first close ivFile is 0, and any further call
        // throws.
        if (ivFile != 0) {
            closeN(ivFile);
            ivFile = 0;
            ivDD   = null;
        } else {
            throw new IOException("File already closed.");
        }
    }

    private native void closeN(int file);



    /**
    * Return the data set name string. If an allocated <code>CimDatasetDD</code>
    * was used in the constructor then the data set name is "DD:" followed
    * by the ddname of that object.
    *
    * @return The data set name.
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
    * @see CimDatasetReader#getStrError
    */
    public int getErrno() {
        return errno;
    }

    /**
    * Return the data set properties object.  Once opened the properties object
    * describes the data set being read: the data set organization and record
    * format along with additional information (e.g., block size and maximum
    * record length).
    *
    * @return The data set properties.
    *
    * @see CimDatasetProperties
    */
    public CimDatasetProperties getProperties() {
        return ivProperties;
    }

    /**
    * Return internal message describing the return code from the last native call.
    * If the errno returned is non-zero a message string describing
    * the errno is generated and returned here.
    *
    * @return Text message describing return code.
    *
    * @see CimDatasetReader#getErrno
    */
    public String getStrError() {
        return strerror;
    }


    /**
    * Open the data set represented by the CimDatasetDD argument for reading.
    *
    * @param dd the <code>CimDatasetDD</code> object to be opened.
    * @exception <code>IOException</code> if the open fails.
    *
    * @see CimDatasetDD
    */
    private void open(CimDatasetDD dd) throws IOException {
        // Only an allocated dd is opened by its "DD:" name and kept in ivDD. An unallocated one
        // leaves ivDD null and hands an empty name to openN, which then decides the outcome.
        if (dd.isAllocated()) {
            ivDD     = dd;
            // Example: a ddname of SYSIN gives the name "DD:SYSIN".
            ivDSName = new StringBuffer("DD:").append(dd.getDDName()).toString();
        } else {
            
            ivDSName = ""; // empty name for an unallocated dd
        }
        open(ivDSName);
    }

    /**
    * Open the data set represented by the String argument for reading.
    *
    * @param dsname the data set name to be opened.
    * @exception <code>IOException</code> if the open fails.
    */
    private void open(String dsname) throws IOException {
        // The name is stored before openN so getDSName() reports it even if the open fails.
        ivDSName = dsname;
        ivFile = openN(ivDSName);
        // Runs before the success check, so getProperties() returns an object even after a failed
        // open. It copies the attribute fields as they stand after openN; no Java code in this
        // class assigns them.
        setupProperties();
        // Only a positive file id counts as success. A zero or negative id throws with whatever
        // message strerror holds after openN.
        if (ivFile > 0) {
            // One slot beyond the maximum record length, e.g. 81 characters for a maximum record
            // length of 80.
            charBuffer = new char[ivMaxreclen+1];
        } else {
            throw new IOException(strerror);
        }
    }

    private native int openN(String dsname);


    /**
    * Read a single character from the data set.
    *
    * @return the next record character, or -1 if the end of the data
    *              set is reached.
    * @exception <code>IOException</code> if any I/O error occurs.
    */
    public int read() throws IOException {
        // Goes through the bulk read, so ASA translation and error handling are the same as for
        // it. A returned char is 0 to 65535, so -1 can only mean end of data.
        if (read(singleChar, 0, 1) == 1) {
            return singleChar[0];
        } else {
            return -1;
        }
    }

    /**
    * Read characters from the data set.  
    * <p>
    * This method will read characters into the specified <code>cbuf</code>
    * buffer.  Reading is performed by calling the <code>read</code>
    * method with the parameters (cbuf,0,cbuf.length).
    *
    * @param cbuf An array of characters.
    * @return An int which is a count of characters read, -1 is returned
    *         if the read is after EOF reached.
    * @exception <code>IOException</code>     If I/O errors occur.
    * @exception <code>NullPointerException</code>    If <code>cbuf</code> is <code>null</code>.
    */
    public int read(char[] cbuf) throws IOException {
        // cbuf.length throws NullPointerException for a null buffer before anything is read.
        return read(cbuf, 0, cbuf.length);
    }


    /**
    * Read characters from the data set.  This method will read characters into a
    * specified <code>cbuf</code> buffer, starting at a given <code>offset</code> 
    * in the buffer, for a specified <code>length</code> characters of 
    * data.  
    *
    * @param cbuf A sufficiently large buffer to hold the data read.
    * @param offset The offset within the buffer where the first character
    *            read will be saved.
    * @param length The number of characters to be read.
    * @return An int that is a count of characters read, -1 is returned
    *         if the read is after EOF reached.
    * @exception <code>IOException</code>     If I/O errors occur.
    * @exception <code>NullPointerException</code>        If <code>cbuf</code> is <code>null</code>
    * @exception <code>IndexOutOfBoundsException</code>   If length reaches beyond length of <code>cbuf</code>
    */
    public int read(char[] cbuf, int offset, int length) throws IOException {
      
        // Fills cbuf from the pending part of the current record first. It then fetches further
        // records until length characters are copied or readRecordN returns null. Records are
        // joined as they are, with no separator added between them, so any line break must be in
        // the record text. Fewer than length characters come back only when readRecordN returned
        // null.
        int charsRead = 0;
        int currentOffsetInCbuf;
        int lengthToRead;

        // check we are not out of bounds, length greater than cbuf size etc..
        if (offset < 0 || length < 0 || (offset + length) > cbuf.length) {
            // Covers a negative offset or length and a range running past the end of cbuf. Nothing
            // is read and cbuf is unchanged.
            throw new IndexOutOfBoundsException();
        }

        // -- read zero bytes, nothing to do
        if (length == 0) {
            // Returned before any native call, so a zero-length read gives 0 even at end of data,
            // never -1. It also leaves the error state of the previous call untouched.
            return 0; 
        }

	// Cleared so that a nonzero errno after the loop can only come from a readRecordN call made by
	// this read.
	errno = 0;
	errno2 = 0; 
	strerror = null;
	
	currentOffsetInCbuf = offset;
	lengthToRead = length;
	while (lengthToRead > 0) {

	    // -- read record has some left - read only length to read
	    int charsAvailableInReadRecord = endPointerInReadRecord - startPointerInReadRecord;
	    // The request fits in what is pending. Copy it and leave the rest of the record for the
	    // next call.
	    if (lengthToRead <= charsAvailableInReadRecord) {
		ivReadRecord.getChars(startPointerInReadRecord, 
				      startPointerInReadRecord + lengthToRead, 
				      cbuf, currentOffsetInCbuf);
		charsRead += lengthToRead;
		startPointerInReadRecord += lengthToRead;
		lengthToRead = 0;
	    } else {
		// -- copy out whatever is left of the current record
		if (charsAvailableInReadRecord > 0) {
		    ivReadRecord.getChars(startPointerInReadRecord,
					  endPointerInReadRecord,
					  cbuf, currentOffsetInCbuf);
		    charsRead += charsAvailableInReadRecord;
		    lengthToRead -= charsAvailableInReadRecord;
		    currentOffsetInCbuf += charsAvailableInReadRecord;
		}
		// set lengths to zero, if we need to read it will be set again
		startPointerInReadRecord = 0;
		endPointerInReadRecord = 0;
	    }

	    // -- read record if still needing to read data
	    if (lengthToRead > 0) {
		startPointerInReadRecord = 0;
                // A null result ends the read. errno set during this call is what tells an error
                // from a normal end of data.
                ivReadRecord = readRecordN(ivFile);
                if (ivReadRecord != null) {
                    // A record of length 0 sets end to 0, so the loop simply fetches again. Empty
                    // records add no characters and do not end the read.
                    endPointerInReadRecord = ivReadRecord.length();
                } else {
                    // clear length to read so we break out of the loop, clear
                    // the rest of the lengths
                    lengthToRead = 0;
                    startPointerInReadRecord = 0; 
                    endPointerInReadRecord = 0;
		}
	    }
	} // -- while
        
        // -- clean up the read result
        if (errno != 0) {
            // Thrown even when characters were already copied into cbuf. Those characters are not
            // reported to the caller.
            throw new IOException(strerror);
        }
        
        // Reached only when the first fetch returned null, or only empty records came before it.
        // This means end of data.
        if (charsRead == 0) {
            charsRead = -1; // EOF
        }
        
        // -- deal with ASA format files
        if (recfmASA && charsRead > 0) {
            // Only the characters stored by this call, offset to offset + charsRead, are
            // translated. Pending characters are translated when a later call copies them out.
            replaceASAPrintChars(cbuf, offset, charsRead);
        }

        return charsRead;
    }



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
    * The readRecordN method encapsulates the reading of the next record
    * from a data set.
    *
    * @return String the record read, or null when no record is available
    *
    */
    private native String readRecordN(int file);
    private native int readRecordN_old(int file, char[] buf);



    // *****************************************************************
    //
    //             o   oooooooo8  oooooooooo
    //            888 888    88    888    888
    //           8  88 888oooo88   888oooo88
    //          8oooo88 888        888
    //         o88o  88 o888o     o888o
    //
    // private methods
    //
    // *****************************************************************


    /**
     * The replaceASAPrintChars method is a helper method for processing
     * ASA data.  When reading ASA data, we need to replace the print control 
     * characters within the actual text with something reasonable and Java
     * happy.
     *
     * @param buf the buffer that contains the ASA data, changed in place
     * @param offset the offset of the first character to check
     * @param len the number of characters to check
     */
    private void replaceASAPrintChars(char[] buf, int offset, int len) {
	// we can replace these control characters with pretty sane
	// flavours:
	// 07 bel
	// 08 backspace
	// 09 horizontal tab
	// 0c newpage
	// 0d carriage return
	// 0b vertical tab
	for (int i = offset; i < (offset+len); i++) {
	    // Each control character is replaced by exactly one character, so the count and positions
	    // stay the same. The results (0x20 and 0x0a) are not in the set, so no character is
	    // changed twice. Example: "A", tab, "B", carriage return becomes "A B" followed by a
	    // newline.
	    if (buf[i] == 0x07) {
		buf[i] = 0x20; // whitespace
	    } else if (buf[i] == 0x08) {
		buf[i] = 0x20;
	    } else if (buf[i] == 0x0c) {
		buf[i] = 0x0a; // newline
	    } else if (buf[i] == 0x0d) {
		buf[i] = 0x0a; // newline
	    } else if (buf[i] == 0x09) {
		buf[i] = 0x20; // whitespace
	    } else if (buf[i] == 0x0b) {
		buf[i] = 0x0a; // newline
            }
        }
    } // replaceASAPrintChars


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
        System.out.println("CimDatasetReader:  File '" + ivDSName + "' successfully opened:");
        System.out.println("CimDatasetReader:  boolean recfmF:      " + this.recfmF);
        System.out.println("CimDatasetReader:  boolean recfmV:      " + this.recfmV);
        System.out.println("CimDatasetReader:  boolean recfmU:      " + this.recfmU);
        System.out.println("CimDatasetReader:  boolean recfmS:      " + this.recfmS);
        System.out.println("CimDatasetReader:  boolean recfmBlk:    " + this.recfmBlk);
        System.out.println("CimDatasetReader:  boolean recfmASA:    " + this.recfmASA);
        System.out.println("CimDatasetReader:  boolean recfmM:      " + this.recfmM);
        System.out.println("CimDatasetReader:  boolean dsorgPDSmem: " + this.dsorgPDSmem);
        System.out.println("CimDatasetReader:  boolean dsorgPS:     " + this.dsorgPS);
        System.out.println("CimDatasetReader:  boolean dsorgHFS:    " + this.dsorgHFS);
        System.out.println("CimDatasetReader:  boolean dsorgPDSE:   " + this.dsorgPDSE);
        System.out.println("CimDatasetReader:  int     ivOpenmode:  " + this.ivOpenmode);
        System.out.println("CimDatasetReader:  int     ivModeflag:  " + this.ivModeflag);
        System.out.println("CimDatasetReader:  int     ivBlksize:   " + this.ivBlksize);
        System.out.println("CimDatasetReader:  int     ivMaxreclen: " + this.ivMaxreclen);
        System.out.println("");

    }


} // class CimDatasetReader
