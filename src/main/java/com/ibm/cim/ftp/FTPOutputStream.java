package com.ibm.cim.ftp;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * FTPOutputStream provides a BufferedOutputStream to which an FtpClient may write data for storage in a remote file.
 * FTPOutputStream is used for binary transfers only, and is not recommended for ascii files.
 */

public class FTPOutputStream extends BufferedOutputStream {

	private FTPClient ftpClient;

	/**
	 * Creates a FTPOutputStream interface.
	 * The constructor is called by the FTPClient.  It is not used by normal FTP user applications.
	 *
	 *	@see FTPClient BufferedOutputStream
	 */

	FTPOutputStream(OutputStream out, FTPClient client) throws IOException {
		// With a 4096-byte buffer, bytes reach the wrapped stream only when the buffer fills, on
		// flush() or on close().
		super(out, 4096);
		this.ftpClient = client;
	}

	/**
	 * Terminates connection to the file on the FTP server.
	 * @throws IOException
	 */

	public void close() throws IOException {
		// super.close() flushes buffered bytes before the transfer socket closes. If that flush
		// throws, the socket is not closed here.
		super.close();
		ftpClient.closeTransferSocket();
	}
}
