package com.ibm.cim.host;

import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

/**
 * Wrapper for writing high level data sets and Unix files from Java.<br><br>
 * 
 * @see CimDatasetWriter
 */
public class CimBufferedDatasetWriter extends Writer
                               implements CimHostDebug, CimDatasetDDConstants {
    private static final String ivCopyright =
        "\nLicensed Materials - Property of Acme\n"
        + "5694-A01\n"
        + "(C) Copyright Acme Ltd. 2000, 2003. All Rights Reserved\n"
        + "US Government Users Restricted Rights - Use, duplication, or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with Acme\n"
        + "Ltd.\n";

    private int          errno    = 0;
    private String       strerror = null;

    private String       ivDSName = null;
    private CimDatasetDD ivDD     = null;

    private boolean      opened   = false;
    private StringBuffer ivBuffer = new StringBuffer(36863);

    /**
     * This vector contains all opened writers.<br><br>
     */
    private static Vector  cvListOfOpenedWriters = new Vector();

    /**
     * The object that opened this writer.<br>
     * Used for trace purposes.<br><br>
     */
    private String         ivOpenedBy = null;
    private int            ivCallDepth = 0;

/**
 * Creates a buffered writer for the given DD.</br></br>
 * @param dd CimDatasetDD
 * @throws IOException
 */
public CimBufferedDatasetWriter(CimDatasetDD dd) throws IOException {
    super();
    ivDD = dd;
    // Only this constructor keeps the DD; the writeback goes through the "DD:" name, not the DD
    // object.
    this.init("DD:" + dd.getDDName());
}

/**
 * Creates a buffered writer for the given data set name.</br></br>
 * @param dsName CimDatasetDDName
 * @throws IOException
 */
public CimBufferedDatasetWriter(CimDatasetDDName dsName) throws IOException {
    super();
    this.init(dsName.getMVSName());
}


/**
 * Creates a buffered writer for the given data set name.</br></br>
 * @param dsName java.lang.String
 * @throws IOException
 */
public CimBufferedDatasetWriter(String dsName) throws IOException {
    super();
    this.init(dsName);
}


/**
 *  Adds the current instance to the list of opened writers.<br><br>
 */
private final void addToListOfOpenedWriters() {
    // Writers are tracked only at trace level 2 or higher, so below that closeListOfOpenedWriters
    // finds nothing to close.
    if(CimHostUtilities.getTraceLevel() >= 2)
       cvListOfOpenedWriters.addElement(this);
}



/**
 * Close a file or data set without writing back the changes accumulated in the stream.</br></br>
 * @throws IOException
 */
public void close() throws IOException {
    // Closing this way discards everything buffered; only close(true) writes the data to the data
    // set.
    close(false);
}


/**
 * Close a data set or file. Data containing in the stream is flushed and written back to the data set if writeback is specified.
 * If writeback is not specified, any changes contained in the stream are ignored.<br><br>
 * @param writeback is a boolean that specifies whether the changes contained in the stream should be written back to the data set.<br><br> 
 * @throws IOException
 */
public void close(boolean writeback) throws IOException {
    if(opened == true) {
        // The flag is cleared before the writeback, so a failed writeback still leaves the writer
        // closed and a second close throws.
        opened = false;
        removeFromListOfOpenedWriters();
        CimDatasetWriter    dw = null;
        boolean             closing = false;
        if(writeback == true) {
            CimHostUtilities.traceLine("\tClose BufferedWriter with writeback", 3);
            try {
                // The target is opened only here, so nothing reaches the data set before
                // close(true). An empty buffer still opens and closes the target.
                dw = new CimDatasetWriter(ivDSName);
                int     dataLength = ivBuffer.length();
                if(dataLength > 0) {
                    char[]  data = new char[dataLength];
                    ivBuffer.getChars(0, dataLength, data, 0);
                    dw.write(data, 0, dataLength);
                }
                closing = true;
                dw.close();
            } catch(IOException i) {
                // dw stays null if the CimDatasetWriter constructor failed, and errno and strerror
                // then keep their earlier values.
                if(dw != null) {
                    errno    = dw.getErrno();
                    strerror = dw.getStrError();
                    if(!closing) {
                        try {
                            dw.close();
                        } catch(IOException e) {
                        }
                    }
                }
                throw i;
           } finally {
                ivDD = null;
            }
        } else {
            CimHostUtilities.traceLine("\tClose BufferedWriter without writeback", 3);
            ivDD = null;
        }
    } else {
        throw new IOException("Writer already closed.");
    }
}


/**
 *  Close all still opened writers.<br><br>
 */
static final void closeListOfOpenedWriters() {
    int openedWriters = cvListOfOpenedWriters.size();
    if(openedWriters > 0) {
        CimHostUtilities.traceLine("Opened writers found: " + openedWriters);
        // Iterates over a copy because close removes each writer from the shared vector; walking
        // the original would skip entries.
        Vector  localListOfOpenedWriters = (Vector)cvListOfOpenedWriters.clone();
        for(int i = 0; i < openedWriters; i++) {
            CimBufferedDatasetWriter wrt = (CimBufferedDatasetWriter)localListOfOpenedWriters.elementAt(i);
            if(CimHostUtilities.getTraceLevel() == 1) {
                CimHostUtilities.traceLine("Writer: " + wrt.ivDSName);
            } else if(CimHostUtilities.getTraceLevel() >= 2) {
                CimHostUtilities.traceLine("Writer: " + wrt.ivDSName + "  Opened by: " + wrt.getOpenedBy());
            }
            try {
                // Buffered data is dropped, and failures are ignored so one writer cannot stop the
                // rest from closing.
                wrt.close(false);
            } catch(Exception e) {
            }
        }
    }
}

/**
 * Buffered data is written only by close(true), so flushing has nothing to do.
 */
public void flush() throws IOException{
    //NOP
}

/**
 * Get the name of the file or data set to which the stream applies.</br></br>
 * @return the name of the file or data set
 */
public String getDSName() {
    return ivDSName;
}



/**
 * Get the error code associated with an exception thrown by a data set or file operation.</br></br>
 * @return the error code
 */
public int getErrno() {
    return errno;
}


/**
 *  Get the identification of the method that opened this writer.<br><br>
 *
 * @return the method identification.<br>
 */
final String getOpenedBy() {
    return ivOpenedBy;
}



/**
 * Get the text of the last error that occurred for the stream.</br></br>
 * @return the text of the error
 */
public String getStrError() {
    return strerror;
}



/**
 *  Initialize the writer.<br><br>
 *
 * @param  dsName  is the name of the dataset to which the writer will write.<br><br>
 */
private void init(String dsName) throws IOException {
    if(CimHostUtilities.getTraceLevel() >= 1) {
        ivOpenedBy = CimHostUtilities.getClassAndMethod(getClass().getName(), 1);
    }
    this.addToListOfOpenedWriters();
    ivDSName = dsName;
    opened = true;
    CimHostUtilities.traceLine("\tOpen BufferedWriter (" + dsName + ")", 3);
}


/**
 * Write a line terminator to the stream with buffering.</br></br>
 * @throws IOException
 */
public void newLine() throws IOException {
    if(opened == true) {
        // Uses the platform line separator, so the terminator written depends on the JVM's system
        // property.
        ivBuffer.append(System.getProperty("line.separator"));
        CimHostUtilities.traceLine("\tWrite buffered  Write line.separator", 5);
    } else {
        throw new IOException("Writer already closed.");
    }
}



/**
 *  Removes this instance from the list of opened writers.<br><br>
 */
private final void removeFromListOfOpenedWriters() {
    cvListOfOpenedWriters.removeElement(this);
}



/**
 * Write data to the stream with buffering.</br></br>
 * To write contiguous characters, <code>offset</code> equals 'zero'.<br> 
 * To write the number of specified characters, <code>length</code> equals the number of characters.<br><br>
 * @param cbuf char[] is an array of characters.<br><br> 
 * @param offset is the offset in the character array from which to start writing characters.<br><br>
 * @param length is the number of characters to write beginning with the offset position in the array.<br><br>
 * @throws IOException
 */
public void write(char[] cbuf, int offset, int length) throws IOException {
    if(opened == true) {
        // Buffers without limit; StringBuffer rejects an offset or length outside cbuf with
        // IndexOutOfBoundsException.
        ivBuffer.append(cbuf, offset, length);
        if(CimHostUtilities.getTraceLevel() >= 5) {
            CimHostUtilities.traceLine("\tWrite buffered  chars: " + length +
                                " (buffer=" + cbuf.length + ")", 5);
            if(CimHostUtilities.getTraceLevel() >= 7) {
                String  str = new String(cbuf, offset, length);
                CimHostUtilities.traceLine("\tWrite buffered  '" + str + "'", 7);
            }
        }
    } else {
        throw new IOException("CimBufferedDatasetWriter already closed.");
    }
}
}
