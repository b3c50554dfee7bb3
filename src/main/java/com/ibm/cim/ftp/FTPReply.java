package com.ibm.cim.ftp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * FTPReply provides access to the messages returned by an FTP server.
 *
 * Example:
 *
 * FTPClient client;
 * FTPReply reply = client.connect("192.168.1.1");
 * reply = client.user("guest");
 * . . .
 */

public class FTPReply
{
	/**
	 * 1st return code digit indicates positive preliminary reply
	 */
	public static final char REPLY_POSITIVE_PRELIMINARY = '1';
	/**
	 * 1st return code digit indicates positive completion
	 */
	public static final char REPLY_POSITIVE_COMPLETION = '2';
	/**
	 * 1st return code digit indicates positive intermediary reply
	 */
	public static final char REPLY_POSITIVE_INTERMEDIARY = '3';
	/**
	 * 1st return code digit indicates transient failure
	 */
	public static final char REPLY_TRANSIENT_NEGATIVE_COMPLETION = '4';
	/**
	 * 1st return code digit indicates permanent failure
	 */
	public static final char REPLY_PERMANENT_NEGATIVE_COMPLETION = '5';
	/**
	 * 2nd return code digit additional reply info
	 */
	public static final char REGARDING_SYNTAX = '0';
	/**
	 * 2nd return code digit additional reply info
	 */
	public static final char REGARDING_INFORMATION = '1';
	/**
	 * 2nd return code digit additional reply info
	 */
	public static final char REGARDING_CONNECTION = '2';
	/**
	 * 2nd return code digit additional reply info
	 */
	public static final char REGARDING_AUTHENTICATION = '3';
	/**
	 * 2nd return code digit additional reply info
	 */
	public static final char REGARDING_UNSPECIFIED = '4';
	/**
	 * 2nd return code digit additional reply info
	 */
	public static final char REGARDING_FILE_SYSTEM = '5';


	/**
	 * Holds every reply line, each followed by '\n', so the text always ends with a newline.
	 */
	private String ivMessage;
	/**
	 * Holds the first three characters of the first reply line. Once construction succeeds it
	 * always has three characters, so the charAt(0) and charAt(1) checks stay in range.
	 */
	private String ivReturnCode;

	/**
	 * Creates an FTPReply interface.
	 * The constructor is called by the FTPClient.  It is not used by normal FTP user applications.
	 *
	 *	@see FTPClient#connect
	 *	@see FTPClient#sendCommand
	 */
	FTPReply(BufferedReader in) throws IOException
	{
		// A timeout of 0 waits with no limit for each reply line.
		setMessage(in, 0);
	}

	/**
	 * Creates an FTPReply interface to an FTP Server Reply.
	 * The constructor is called by the FTPClient.  It is not used by normal FTP user applications.
	 *
	 *	@param	in			The connection to read the server reply from
	 *	@param	timeout		The timeout (in milliseconds) for waiting for the reply, 0 waits forever.
	 *
	 *	@see FTPClient#connect
	 *	@see FTPClient#sendCommand
	 */
	FTPReply(BufferedReader in, int timeout) throws IOException
	{
		setMessage(in, timeout);
	}

	/**
	 * Obtains the Reply text received from the FTP server.
	 *
	 *	@return	String	The entire message received. May be multiple lines with
	 * 						embedded newline characters.
	 */
	public String getMessage()
	{
		return ivMessage;
	}

	/**
	 * Obtains the ReturnCode from the FTP message
	 *
	 * 	@return String	three character return code taken from the first reply line
	 */
	public String getReturnCode()
	{
		return ivReturnCode;
	}

	public String toString()
	{
		return ivMessage;
	}

	/**
	 * Indicates if the command got a positive preliminary or completion reply
	 *
	 * 	@return boolean	true iff the return code is 1xx or 2xx
	 */
	public boolean isPositivePreliminary()
	{
		return ((ivReturnCode.charAt(0) == REPLY_POSITIVE_PRELIMINARY) || (isPositiveCompletion()));
	}

	/**
	 * Indicates if the command completed successfully
	 *
	 * 	@return boolean	true iff the return code is 2xx
	 */
	public boolean isPositiveCompletion()
	{
		return (ivReturnCode.charAt(0) == REPLY_POSITIVE_COMPLETION);
	}

	/**
	 * Indicates if the command was accepted and awaits further information
	 *
	 * 	@return boolean	true iff the return code is 3xx
	 */
	public boolean isPositiveIntermediary()
	{
		return (ivReturnCode.charAt(0) == REPLY_POSITIVE_INTERMEDIARY);
	}

	/**
	 * Indicates if the command failed, but should be retried
	 *
	 * 	@return boolean	true iff the return code is 4xx
	 */
	public boolean isTransientNegativeCompletion()
	{
		return (ivReturnCode.charAt(0) == REPLY_TRANSIENT_NEGATIVE_COMPLETION);
	}

	/**
	 * Indicates if the command failed, but it should not be retried
	 *
	 * 	@return boolean	true iff the return code is 5xx
	 */
	public boolean isPermanentNegativeCompletion()
	{
		return (ivReturnCode.charAt(0) == REPLY_PERMANENT_NEGATIVE_COMPLETION);
	}

	/**
	 * Indicates if the command failed due to invalid syntax
	 *
	 * 	@return boolean	true iff the return code is _0x
	 */
	public boolean isRegardingSyntax()
	{
		return (ivReturnCode.charAt(1) == REGARDING_SYNTAX);
	}

	/**
	 * Indicates if the completion code regards informational messages
	 *
	 * 	@return boolean	true iff the return code is _1x
	 */
	public boolean isRegardingInformation()
	{
		return (ivReturnCode.charAt(1) == REGARDING_INFORMATION);
	}

	/**
	 * Indicates if the completion code regards networking connection problems
	 *
	 * 	@return boolean	true iff the return code is _2x
	 */
	public boolean isRegardingConnection()
	{
		return (ivReturnCode.charAt(1) == REGARDING_CONNECTION);
	}

	/**
	 * Indicates if the completion code regards security issues
	 *
	 * 	@return boolean	true iff the return code is _3x
	 */
	public boolean isRegardingAuthentication()
	{
		return (ivReturnCode.charAt(1) == REGARDING_AUTHENTICATION);
	}

	/**
	 * Indicates if the completion code regards File System status or
	 * file system syntax
	 *
	 * 	@return boolean	true iff the return code is _5x
	 */
	public boolean isRegardingFileSystem()
	{
		return (ivReturnCode.charAt(1) == REGARDING_FILE_SYSTEM);
	}

	// Reads reply lines until the final line "xxx " carrying the first line's return code.
	private void setMessage(BufferedReader in, int timeout) throws IOException
	{
		String line;
		StringBuffer buffer = new StringBuffer();
		do {
			// x counts milliseconds spent sleeping. It restarts for every line, so a multi-line
			// reply can take longer than timeout overall. With timeout 250 the loop sleeps at x=0,
			// 100 and 200, then gives up at x=300, about 300 ms. With timeout 0, x never grows, so
			// only ready data ends the loop.
			int pollingInterval = 100;
			int x = 0;
			boolean isReady = false;
			// A negative timeout never enters the loop, so isReady stays false and the timeout
			// exception is thrown at once.
			while ( (x < timeout) || timeout == 0 ) {
				if (! in.ready())
				{
					if (timeout > 0)
						x += pollingInterval;
					try {
						Thread.sleep(100);
					} catch(InterruptedException exc) {
						Thread.currentThread().interrupt();
						throw new InterruptedIOException("interrupted while waiting for FTP server reply");
					};
				} else {
					isReady = true;
					break;
				}
			}
			if (isReady == false)
			{
				System.out.println("FTP error, command reply timeout of "+timeout+" milliseconds reached");
				throw new IOException("FTP error, command reply timeout of "+timeout+" milliseconds reached");
			}
			// ready() only promises one character, so readLine() can still block until the rest of
			// the line arrives.
			line = in.readLine();
			if (line == null)
			{
				IOException iox = new IOException("unexpected EndOfFile detected while waiting for FTP server reply - check FTP server and connection");
				throw iox;
			}
			// Only the first line sets the return code; later lines are compared against it.
			if (ivReturnCode == null)
			{
				if (line.length() < 3)
					throw new IOException("invalid FTP server reply line: " + line);
				ivReturnCode = line.substring(0,3);
			}
			buffer.append(line);
			buffer.append('\n');
		} while ((line.length() < 4) ? !line.equals(ivReturnCode) : ((line.charAt(3) != ' ') || (!ivReturnCode.equals(line.substring(0,3)))));
		ivMessage = buffer.toString();
	}

}
