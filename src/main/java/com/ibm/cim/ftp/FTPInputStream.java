package com.ibm.cim.ftp;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * FTPInputStream provides a BufferedInputStream from which a client can read data from a remote file.
 */

public class FTPInputStream extends BufferedInputStream {

	private FTPClient ftpClient;

	/**
	 * Creates a FTPInputStream interface.
	 * The constructor is called by the FTPClient.  It is not used by normal FTP user applications.
	 * FTPInputStream is used for binary transfers only, and is not recommended for ascii files.
	 *
	 *	@see FTPClient BufferedInputStream
	 */

	FTPInputStream(BufferedInputStream in, FTPClient client) throws IOException {
		super(in);
		this.ftpClient = client;
	}

	/**
	 * Terminates connection to the file on the FTP server.
	 * @throws IOException
	 */

	public void close() throws IOException {
		// The wrapped stream is closed before the client's transfer socket. If super.close()
		// throws, closeTransferSocket() is never reached.
		super.close();
		ftpClient.closeTransferSocket();
	}

}
