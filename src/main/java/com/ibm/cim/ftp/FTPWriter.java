package com.ibm.cim.ftp;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * FTPWriter provides a BufferedWriter that an FTPClient may pass to the FTP server for appending or writing to a
 * remote file.  The Writer is buffered and enables newLine().
 * After using the FTPWriter, close() must be used to terminate the connection to the remote file.
 */

public class FTPWriter extends BufferedWriter {

	private FTPClient ftpClient;

	/**
	 * Creates a FTPWriter interface.
	 * The constructor is called by the FTPClient.  It is not used by normal FTP user applications.
	 *
	 *	@see FTPClient BufferedWriter
	 */

	FTPWriter(Writer out, FTPClient client) throws IOException {
		// With a 1024-char buffer, text reaches the wrapped writer only when the buffer fills, on
		// flush() or on close().
		super(out, 1024);
		this.ftpClient = client;
	}

	/**
	 * Terminates connection to the file on the FTP server.
	 * @throws IOException
	 */

	public void close() throws IOException {
		// super.close() writes out buffered characters before the transfer socket closes. If that
		// throws, the socket is not closed here.
		super.close();
		ftpClient.closeTransferSocket();
	}
}
