package com.ibm.cim.ftp;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * FTPClient talks to an FTP server over a control connection and one passive data connection at a time.
 * Every command reads the server reply, which is kept as the last reply (see getResponse()).
 * The streams returned by store/retrieve read the transfer completion reply when they are closed.
 */

public class FTPClient
{
	private String ivHost;
	private Socket ivControlSocket;
	private BufferedReader ivControlIn;
	private Writer ivControlOut;
	private Socket ivTransferSocket;
	private FTPReply ivLastReply;
	private char ivType = 'A';
	private boolean ivProtectData = false;

	public FTPClient()
	{
	}

	/**
	 * Opens the control connection and reads the server greeting.
	 */
	public FTPReply connect(String host, int port) throws IOException
	{
		ivHost = host;
		ivType = 'A';
		ivProtectData = false;
		setControlSocket(new Socket(host, port));
		ivLastReply = new FTPReply(ivControlIn);
		return ivLastReply;
	}

	/**
	 * @return the last reply read from the server
	 */
	public FTPReply getResponse()
	{
		return ivLastReply;
	}

	public Socket getControlSocket()
	{
		return ivControlSocket;
	}

	public InetAddress getLocalAddress()
	{
		return ivControlSocket.getLocalAddress();
	}

	/**
	 * Sends a command line and reads its reply.
	 */
	public FTPReply sendCommand(String command) throws IOException
	{
		ivControlOut.write(command + "\r\n");
		ivControlOut.flush();
		ivLastReply = new FTPReply(ivControlIn);
		return ivLastReply;
	}

	public FTPReply authenticate(String mechanism) throws IOException
	{
		return sendCommand("AUTH " + mechanism);
	}

	/**
	 * Runs the TLS handshake on the control connection (after a positive AUTH TLS reply).
	 */
	public void secureControlSocket() throws IOException
	{
		SSLSocket sslSocket = (SSLSocket)((SSLSocketFactory)SSLSocketFactory.getDefault()).createSocket(
				ivControlSocket, ivHost, ivControlSocket.getPort(), true);
		sslSocket.setUseClientMode(true);
		sslSocket.startHandshake();
		setControlSocket(sslSocket);
	}

	public FTPReply pbsz(String size) throws IOException
	{
		return sendCommand("PBSZ " + size);
	}

	/**
	 * Sets the data channel protection level; with "P" every data connection is TLS as well.
	 */
	public FTPReply protection(String level) throws IOException
	{
		sendCommand("PROT " + level);
		ivProtectData = "P".equalsIgnoreCase(level) && ivLastReply.isPositiveCompletion();
		return ivLastReply;
	}

	public FTPReply userName(String user) throws IOException
	{
		return sendCommand("USER " + user);
	}

	public FTPReply password(String password) throws IOException
	{
		return sendCommand("PASS " + password);
	}

	public FTPReply siteParameters(String params) throws IOException
	{
		return sendCommand("SITE " + params);
	}

	public FTPReply representationType(char type) throws IOException
	{
		sendCommand("TYPE " + type);
		if (ivLastReply.isPositiveCompletion())
			ivType = type;
		return ivLastReply;
	}

	/**
	 * Asks the server for a passive data port and connects to it; the 227 reply stays as last reply.
	 */
	public FTPReply dataPort() throws IOException
	{
		closeDataSocket();
		sendCommand("PASV");
		if (!ivLastReply.isPositiveCompletion())
			return ivLastReply;
		String msg = ivLastReply.getMessage();
		String[] n = msg.substring(msg.indexOf('(') + 1, msg.indexOf(')')).trim().split(",");
		int port = Integer.parseInt(n[4].trim()) * 256 + Integer.parseInt(n[5].trim());
		Socket socket = new Socket(n[0].trim() + "." + n[1].trim() + "." + n[2].trim() + "." + n[3].trim(), port);
		if (ivProtectData)
		{
			// the handshake runs with the first read or write, after the server got the transfer command
			socket = ((SSLSocketFactory)SSLSocketFactory.getDefault()).createSocket(socket, ivHost, port, true);
			((SSLSocket)socket).setUseClientMode(true);
		}
		ivTransferSocket = socket;
		return ivLastReply;
	}

	public FTPWriter store(String fileName) throws IOException
	{
		if (!startTransfer("STOR " + fileName))
			return null;
		return new FTPWriter(new OutputStreamWriter(ivTransferSocket.getOutputStream(), getCharset()), this);
	}

	public FTPOutputStream storeBinary(String fileName) throws IOException
	{
		if (!startTransfer("STOR " + fileName))
			return null;
		return new FTPOutputStream(ivTransferSocket.getOutputStream(), this);
	}

	public FTPReader retrieve(String fileName) throws IOException
	{
		if (!startTransfer("RETR " + fileName))
			return null;
		return new FTPReader(new InputStreamReader(ivTransferSocket.getInputStream(), getCharset()), this);
	}

	public FTPInputStream retrieveBinary(String fileName) throws IOException
	{
		if (!startTransfer("RETR " + fileName))
			return null;
		return new FTPInputStream(new BufferedInputStream(ivTransferSocket.getInputStream()), this);
	}

	public FTPReply delete(String fileName) throws IOException
	{
		return sendCommand("DELE " + fileName);
	}

	/**
	 * Closes the data connection and reads the transfer completion reply.
	 */
	void closeTransferSocket() throws IOException
	{
		if (ivTransferSocket == null)
			return;
		closeDataSocket();
		ivLastReply = new FTPReply(ivControlIn);
	}

	/**
	 * Closes data and control connection; connect() may be called again afterwards.
	 */
	public void reset() throws IOException
	{
		closeDataSocket();
		if (ivControlSocket != null)
			ivControlSocket.close();
	}

	// Sends a transfer command; true iff the server answered 1xx (data connection opening).
	private boolean startTransfer(String command) throws IOException
	{
		if (ivTransferSocket == null)
			return false;
		sendCommand(command);
		if (ivLastReply.getReturnCode().charAt(0) == FTPReply.REPLY_POSITIVE_PRELIMINARY)
			return true;
		closeDataSocket();
		return false;
	}

	private void closeDataSocket() throws IOException
	{
		Socket socket = ivTransferSocket;
		ivTransferSocket = null;
		if (socket != null)
			socket.close();
	}

	// TYPE E transfers EBCDIC text, TYPE A ASCII text.
	private String getCharset()
	{
		return (ivType == 'E') ? "IBM037" : "ISO-8859-1";
	}

	private void setControlSocket(Socket socket) throws IOException
	{
		ivControlSocket = socket;
		ivControlIn = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
		ivControlOut = new OutputStreamWriter(socket.getOutputStream(), "ISO-8859-1");
	}
}
