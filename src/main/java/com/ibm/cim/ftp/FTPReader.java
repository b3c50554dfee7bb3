package com.ibm.cim.ftp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * FTPReader is used to retrieve a remote file from a server.  The Reader is buffered and enables readLine().
 * The client uses the Reader methods to read the file contents.  close() is used to terminate the connection
 * to the file.
 */

public class FTPReader extends BufferedReader {

	private FTPClient ftpClient;

	/**
	 * Creates a FTPReader interface.
	 * The constructor is called by the FTPClient.  It is not used by normal FTP user applications.
	 *
	 *	@see FTPClient Reader
	 */

	FTPReader(Reader in, FTPClient client) throws IOException {
		super(in);
		this.ftpClient = client;
	}

	/**
	 * Terminates connection to the file on the FTP server.
	 * @throws IOException
	 */

	public void close() throws IOException {
		// The reader is closed first, and then the client's transfer socket. An exception from
		// super.close() skips the socket close.
		super.close();
		ftpClient.closeTransferSocket();
	}

}
