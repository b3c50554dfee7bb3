package com.ibm.cim.ftp;

import com.ibm.cim.common.CimCertificateManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimExceptionFactory;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimTrace;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.net.Socket;
import java.util.Properties;

import javax.net.ssl.SSLHandshakeException;
import javax.security.cert.X509Certificate;

/**
 * An FTPClient tailored to z/OS job submission and other characteristics.
 */
public class CimFTPClient extends FTPClient
{
    static final String cvCopyright =
            "\nLicensed Materials - Property of Northwind\n5694-A01\n(C) Copyright Northwind Corp. 2000, 2003. All Rights Reserved\n"
                    + "US Government Users Restricted Rights - Use, duplication, or\n"
                    + "disclosure restricted by GSA ADP Schedule Contract with Northwind\n"
                    + "Corp.\n";

    private final String CN = this.getClass().getName();

    public static final String jobNewLine = "\r\n";

    private static final String strJes = ("filetype=jes jeslrecl=" + 254);

    private static final String strSeq =
            ("filetype=seq" + " " + "sbdataconn=(IBM-037,ISO8859-1)");

    private static final int seqMode = 1;

    private static final int jesMode = 2;

    /**
     * the name of the host located at the (other) side of the FTP connection
     */
    private String ivServerName;

    /**
     * the name of the user validated against MVS on the (other) side of the FTP connection
     */
    private String ivUserName;

    /**
     * the password of the above user
     */
    private String ivUserPassword;

    /**
     * the port number used for the FTP connection
     */
    private int ivPort;

    /**
     * true, if the connection is SSL-secured
     */
    private boolean ivIsSecure = false;

    /**
     * our very own message file parser
     */
    private static CimMessageHandler ivMsgHandler;

    static
    {
        ivMsgHandler = null;

        try
        {
            String locale = null; // use all defaults for locale
            ivMsgHandler = new CimMessageHandler("CimUtilMessages", "com.ibm.cim.nls", locale);
        }
        catch (CimException cex)
        {
        }

    }// ----- end <static> block

    /**
     * @return true if control and data connection have been SSL-secured
     */
    public boolean isSecure()
    {
        return this.ivIsSecure;
    }

    /**
     * Checks if control socket is connected, and tries to reestablish if not.
     */
    public boolean isConnected()
    {
        // return true, if either way to be connected is successful
        boolean isConnected = false;
        try
        {
            Socket ctrSocket = super.getControlSocket();
            if (ctrSocket.isConnected())
            {
                isConnected = true;
            }
            if (!isConnected)
            {
                reset();
                ctrSocket = super.getControlSocket();
                if (ctrSocket.isConnected())
                {
                    isConnected = true;
                }
            }
        }
        catch (IOException iox)
        {
        }
        return isConnected;
    }// ------ end
     // <public boolean isConnected()>

    public String getServerName()
    {
        return this.ivServerName;
    }

    public String getUserName()
    {
        return this.ivUserName;
    }

    public String getPassword()
    {
        return this.ivUserPassword;
    }

    public int getPort()
    {
        return this.ivPort;
    }

    /**
     * Construct an FTPClient.
     * 
     * @param serverName
     *            the (fully-qualified) hostname to connect to.
     * @param userName
     *            the user name to submit to the remote host for authentication.
     * @param userPassword
     *            the user password to submit to the remote host for authentication.
     */
    public CimFTPClient(String serverName, String userName, String userPassword)
        throws CimException, IOException
    {
        this(serverName, 21, userName, userPassword);
    }

    /**
     * Construct an FTPClient.
     * 
     * @param serverName
     *            the (fully-qualified) hostname to connect to.
     * @param port
     *            the port number to connect through.
     * @param userName
     *            the user name to submit to the remote host for authentication.
     * @param userPassword
     *            the user password to submit to the remote host for authentication.
     */
    public CimFTPClient(String serverName, int port, String userName, String userPassword)
        throws CimException, IOException
    {
        String messageCatalogName = "CimJobSubmissionMessages";
        String messageCatalogPath = "com.ibm.cim.nls";
        String messagelanguageCountry = null;
        CimExceptionFactory exceptionFactory =
                new CimExceptionFactory(messageCatalogName, messageCatalogPath,
                                        messagelanguageCountry);

        // used for reconnect with same credentials ...
        this.ivServerName = serverName;
        this.ivUserName = userName;
        this.ivUserPassword = userPassword;
        this.ivPort = port;
        super.connect(serverName, port);
        if (!super.getResponse().isPositiveCompletion())
        {
            throw exceptionFactory.newCimException("CIMS0006", serverName, String.valueOf(port));
        }
        // Request TLS on the control connection; the server may refuse it.
        super.authenticate("TLS");
        if (super.getResponse().isPositiveCompletion())
        {
            CimCertificateManager.setSecurityEnvironment();
            X509Certificate[] x5ca = null; // certificates with outer shell

            try
            {
                String canonicalHostName =
                        CimCertificateManager.getCanonicalHostname(serverName);
                CimTrace.trace("ctor", "Try to find out certificate chain");
                x5ca = CimCertificateManager.getCertificateChain(super.getControlSocket());
                if (x5ca != null && x5ca.length >= 1)
                {
                    if (!CimCertificateManager.matchesCertificateHostname(x5ca, canonicalHostName))
                    {
                        CimTrace.trace("ctor", "Certificate CN did not match hostname");
                        if (!CimCertificateManager.isWrongHostnameAccepted(canonicalHostName,
                                                                           x5ca[0]))
                        {
                            CimTrace.trace("ctor", "Certificate CN is not accepted");
                            String cn = null;
                            try
                            {
                                cn = x5ca[0].getSubjectDN().toString();
                            }
                            catch (Exception ee)
                            {
                                // nop
                            }
                            String[] fillIns =
                                    { serverName, cn };
                            CimException ce =
                                    new CimException(ivMsgHandler.getCimMessage("CIMU0802",
                                                                                fillIns));
                            ce.setEmbeddedObject(x5ca);
                            throw ce;
                        }
                    }
                }
                else
                {
                    CimTrace.trace("ctor", "Certificate not available");
                    String[] fillIns =
                            { CimCertificateManager.getCanonicalHostname(serverName),
                              new Integer(port).toString(), serverName };
                    CimException ce = new CimException(ivMsgHandler.getCimMessage("CIMU0801",
                                                                                  fillIns));
                    throw ce;
                }

                // re-initiate control connection to secure data connection
                super.reset();
                super.connect(serverName, port);
                super.authenticate("TLS");
                super.secureControlSocket();
            }
            catch (IOException ioex)
            {
                CimTrace.trace("ctor", "Error during SSL-FTP connect: " + ioex.getMessage());
                // A handshake failure means the certificate chain was not accepted.

                if (ioex instanceof SSLHandshakeException)
                {
                    CimTrace.trace("connect", "Certificate chain was incomplete/not accepted");
                    X509Certificate[] chain = null;
                    String[] fillIns =
                            { CimCertificateManager.getCanonicalHostname(serverName),
                              new Integer(port).toString(), serverName };
                    // look for locale-specific message file
                    String country = null; // no country definition
                    CimMessageHandler cms =
                            new CimMessageHandler("CimUtilMessages", "com.ibm.cim.nls", country);
                    CimException ce = new CimException(cms.getCimMessage("CIMU0800", fillIns));
                    ce.setOriginalException(ioex);
                    ce.setEmbeddedObject(x5ca);
                    throw ce;
                }
                else
                {
                    throw ioex;
                }
            }

            super.pbsz("0");
            if (super.getResponse().isPositiveCompletion())
            {
                super.protection("P");
                if (super.getResponse().isPositiveCompletion())
                {
                    this.ivIsSecure = true;
                }
            }

            if (!this.ivIsSecure)
            {
                throw exceptionFactory.newCimException("CIMS0006", serverName, String.valueOf(port),
                                                       super.getResponse().getMessage());
            }
        }// ----- end <if/else> FTP/SSL-connect
        super.userName(userName);
        if (!super.getResponse().isPositiveIntermediary())
        {
            throw exceptionFactory.newCimException("CIMS0007", serverName, userName);
        }
        super.password(userPassword);
        if (!super.getResponse().isPositiveCompletion())
        {
            throw exceptionFactory.newCimException("CIMS0008", serverName, userName);
        }
    }// ------ end <public CimFTPClient>

    /**
     * Re-establish the control connection with the stored credentials.
     * 
     * @throws java.io.IOException if for any underlying reason, an IOException will be thrown.
     */
    public void reconnect()
        throws IOException
    {
        try
        {
            super.connect(this.ivServerName, this.ivPort);
            if (this.ivIsSecure)
            {
                super.authenticate("TLS");
                super.secureControlSocket();
                super.pbsz("0");
                super.protection("P");
            }
            super.userName(this.ivUserName);
            super.password(this.ivUserPassword);
        }
        catch (IOException iox)
        {
            CimTrace.trace("reconnect", iox.getMessage());
            throw iox; // re-throw exception
        }
    }// ----- end <public void reconnect(void)>

    /**
     * Reset the connection, reconnect and apply the given site parameters.
     * 
     * @throws java.io.IOException if for any underlying reason, an IOException will be thrown.
     */
    public void reset(String siteParams)
        throws IOException
    {
        try
        {
            super.reset();
            reconnect();
            super.siteParameters(siteParams);
        }
        catch (IOException iox)
        {
            CimTrace.trace("reconnect", iox.getMessage());
            throw iox; // re-throw exception
        }
    }// ----- end <public void reset(String siteParams)>

    /**
     * Submit the contents of a JCL file to JES.
     * 
     * @param fn the name of the JCL file to submit.
     */
    public String submitJob(String fn)
        throws IOException
    {
        FileReader fileReader = new FileReader(fn);
        return this.submitJob(fileReader, fn);
    }

    /**
     * Submit Jes data to JES, using the JCL supplied by the passed Reader to provide stream to be
     * send to JES.
     * 
     * @param someReader the JCL to submit.
     * @param fn the remote file name.
     */
    public String submitJob(Reader someReader, String fn)
        throws IOException
    {
        reset(strJes);
        submit(true, someReader, fn);
        return getJesId();
    }

    /**
     * Submit the named local file to a new remote non-VSAM dataset.
     * 
     * @param sourceFileName the file to submit.
     * @param fn the file name to give the new remote file.
     */
    public void submitFile(String sourceFileName, String fn)
        throws IOException
    {
        FileReader fileReader = new FileReader(sourceFileName);
        this.submitFile(fileReader, fn);
    }// ----- end <public void submitFile(...)>

    /**
     * Submit the passed input stream to a new remote sequential dataset.
     * 
     * @param someReader a stream of the dataset to submit.
     * @param fn the file name to give the new remote file.
     */
    public void submitFile(Reader someReader, String fn)
        throws IOException
    {
        reset(strSeq);
        submit(false, someReader, fn);
    }// ----- end <public void submitFile(Reader someReader, String fn)>

    /*
     * Writes the lines supplied by the Reader to the remote file; JCL lines are terminated with
     * CRLF, other lines with the writer's own line separator.
     */
    private void submit(boolean jcl, Reader someReader, String fn)
        throws IOException
    {
        FTPWriter ftpOut = null;
        super.dataPort();
        ftpOut = store(fn);
        if (ftpOut == null)
        {
            throw new IOException("FTP store error with " +
                                  fn +
                                  ": " +
                                  getResponse().getMessage());
        }

        BufferedReader buffReader = new BufferedReader(someReader);
        while (true)
        {
            String sLine = buffReader.readLine();
            if (sLine == null)
            {
                break;
            }
            ftpOut.write(sLine);
            if (jcl)
            {
                ftpOut.write(jobNewLine);
            }
            else
            {
                ftpOut.newLine();
            }
        }
        buffReader.close();
        ftpOut.close();
    }// ----- end <private void submit(boolean jcl, Reader someReader, String fn)>

    /**
     * Upload a string to a binary dataset. In this special case, the source is a (not binary)
     * string.
     * 
     * @param data
     *            the binary data to send
     * @param fn
     *            the name of the file where the data is to be submitted
     * @exception java.io.IOException
     *                if for any reason along the way there is a problem.
     */
    public void submitBinaryString(String data, String fn)
        throws IOException
    {
        FTPOutputStream ftpOut = null;
        try
        {
            reset(strSeq);
            representationType('I');
            super.dataPort();
            ftpOut = storeBinary(fn);
            if (ftpOut == null)
            {
                throw new IOException("FTP store error with " +
                                      fn +
                                      ": " +
                                      getResponse().getMessage());
            }
            DataOutputStream dos = new DataOutputStream(ftpOut);
            dos.writeBytes(data);
            dos.flush();
            ftpOut.close();
        }
        catch (IOException ioExc)
        {
            throw ioExc;
        }
    }// ------ end
     // <public void submitBinaryString(String data, String fn)>

    public void submitBinaryProperties(Properties props, String fn)
        throws IOException
    {
        FTPOutputStream ftpOut = null;
        reset(strSeq);
        representationType('I');
        super.dataPort();
        ftpOut = storeBinary(fn);
        if (ftpOut == null)
        {
            throw new IOException("FTP store error with " +
                                  fn +
                                  ": " +
                                  getResponse().getMessage());
        }
        props.store(ftpOut, null);
        ftpOut.close();
    }// ----- end <public void submitBinaryProperties(Properties props, String fn)>

    /**
     * Retrieve a dataset from a remote host to a local file
     * 
     * @param ifn
     *            the name of the remote input dataset
     * @param ofn
     *            the name of the local output file
     * @param type
     *            of data transfer expected (one of 'A', ASCII, 'E' EBCDIC, 'I' binary)
     */
    public void getFile(String ifn, String ofn, char type)
        throws IOException
    {
        FTPReader ftpReader = null;
        FTPReply resp = null;
        if (type != 'A' && type != 'I' && type != 'E')
        {
            return;
        }
        reset(strSeq);
        try
        {
            representationType(type);
            super.dataPort();
            resp = super.getResponse();
            if (!resp.isPositiveCompletion())
            {
                throw new IOException("FTP data port setup error");
            }
            switch (type)
            {
                case 'A':
                case 'E':
                    ftpReader = super.retrieve(ifn);
                    if (ftpReader == null)
                    {
                        throw new IOException("FTP retrieve error with " +
                                              ifn +
                                              ": " +
                                              getResponse().getMessage());
                    }
                    FileWriter fileWriter = new FileWriter(ofn);
                    String lineSep = System.getProperty("line.separator");
                    if (lineSep == null)
                    {
                        lineSep = "\n";
                    }
                    String s;
                    while (null != (s = ftpReader.readLine()))
                    {
                        fileWriter.write(s + lineSep);
                    }
                    ftpReader.close();
                    fileWriter.close();
                    break;
                case 'I':
                    FTPInputStream ftpInputStream = super.retrieveBinary(ifn);
                    byte[] buffer = new byte[4096];
                    if (ftpInputStream == null)
                    {
                        throw new IOException("FTP retrieve error with " +
                                              ifn +
                                              ": " +
                                              getResponse().getMessage());
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(ofn);
                    BufferedOutputStream bufferedOutputStream =
                            new BufferedOutputStream(fileOutputStream, 4096);
                    int read;
                    while (-1 != (read = ftpInputStream.read(buffer, 0, 4096)))
                    {
                        bufferedOutputStream.write(buffer, 0, read);
                    }
                    ftpInputStream.close();
                    bufferedOutputStream.close();
                    break;
            }// ----- end <switch/case> set data mode based on file type
        }
        catch (IOException ioExc)
        {
            throw ioExc;
        }
    }// ----- end <public void getFile(String ifn, String ofn, char type)>

    /**
     * @param type
     *            of data transfer expected (one of 'A', ASCII, 'E' EBCDIC, 'J' JES)
     */
    public StringBuffer getFileContent(String ifn, char type)
        throws IOException
    {
        FTPReader ftpReader = null;
        FTPReply resp = null;
        StringBuffer sBuf = new StringBuffer();
        if (type != 'A' && type != 'E' && type != 'J')
        {
            return sBuf;
        }
        if (type == 'J')
        {
            reset(strJes);
            type = 'A'; // JES output is transferred as ASCII
        }
        else
        {
            reset(strSeq);
        }
        try
        {
            representationType(type);
            super.dataPort();
            resp = super.getResponse();
            if (!resp.isPositiveCompletion())
            {
                throw new IOException("FTP data port setup error");
            }
            ftpReader = super.retrieve(ifn);
            if (ftpReader == null)
            {
                throw new IOException("FTP retrieve error with " +
                                      ifn +
                                      ": " +
                                      getResponse().getMessage());
            }
            String lineSep = System.getProperty("line.separator");
            if (lineSep == null)
            {
                lineSep = "\n";
            }
            String s;
            while (null != (s = ftpReader.readLine()))
            {
                sBuf.append(s + lineSep);
            }
            ftpReader.close();
            return sBuf;
        }
        catch (IOException ioExc)
        {
            throw ioExc;
        }
    }// ----- end
     // <public StringBuffer getFileContent(String ifn, char type)>

    /**
     * Retrieve a binary dataset from a remote host and convert it to a binary string. In this
     * special case, the target is a (not binary) String.
     * 
     * @param ifn
     *            the name of the remote input dataset
     */
    public String getBinaryFileContentAsString(String ifn, String enc)
        throws IOException
    {
        FTPInputStream ftpInputStream = null;
        FTPReply resp = null;
        reset(strSeq);
        ByteArrayOutputStream baOutputStream = new ByteArrayOutputStream();
        try
        {
            representationType('I');
            super.dataPort();
            resp = super.getResponse();
            if (!resp.isPositiveCompletion())
            {
                throw new IOException("FTP data port setup error");
            }
            ftpInputStream = super.retrieveBinary(ifn);
            byte[] buffer = new byte[4096];
            if (ftpInputStream == null)
            {
                throw new IOException("FTP retrieve error with " +
                                      ifn +
                                      ": " +
                                      getResponse().getMessage());
            }
            BufferedOutputStream bufferedOutputStream =
                    new BufferedOutputStream(baOutputStream, 4096);
            int read;
            while (-1 != (read = ftpInputStream.read(buffer, 0, 4096)))
            {
                bufferedOutputStream.write(buffer, 0, read);
            }
            ftpInputStream.close();
            bufferedOutputStream.close();
        }
        catch (IOException ioExc)
        {
            throw ioExc;
        }
        return baOutputStream.toString(enc);
    }// ----- end
     // <public String getBinaryFileContentAsString(String ifn, String enc)>

    /**
     * Open a binary input stream on a dataset of the remote host.
     * 
     * @param ifn
     *            the name of the remote input dataset
     */
    public FTPInputStream getBinaryFileContent(String ifn)
        throws IOException
    {
        return getBinaryFileContent(ifn, true);
    }

    public FTPInputStream getBinaryFileContent(String ifn, boolean resetConnection)
        throws IOException
    {
        if (resetConnection)
        {
            reset(strSeq);
        }
        else
        {
            super.siteParameters(strSeq);
        }

        // do data port related settings
        representationType('I');

        super.dataPort();
        FTPReply resp = super.getResponse();
        if (!resp.isPositiveCompletion())
        {
            throw new IOException("FTP data port setup error");
        }
        FTPInputStream ftpInputStream = super.retrieveBinary(ifn);
        if (ftpInputStream == null)
        {
            throw new IOException("FTP retrieve error with " +
                                  ifn +
                                  ": " +
                                  getResponse().getMessage());
        }
        return ftpInputStream;
    }// ---- end
     // <public FTPInputStream getBinaryFileContent(String ifn, boolean resetConnection)>

    /**
     * Gets the jesId, or jobId, that the z/OS system has assigned to a job, upon job submission.
     * 
     * @return The JobId assigned by z/OS, or null if the jobId could not be obtained.
     */
    private String getJesId()
    {
        // 250 IOD00036I 1 JCL STATEMENTS WERE SCANNED\n44563\n250-JOB KNOWN TO
        // JES AS JOB05285\n250 IOD00003I DATASET DOWNLOADED SUCCESSFULLY\n
        String jobIdLeadinText = "KNOWN TO JES AS ";

        // Assumes jobId text is always 8 char
        int jobIdSize = 8;

        System.out.println("*************************************************");
        System.out.println("Try to determine JES id");
        String jesId = null;
        FTPReply lastReply = super.getResponse();
        if (lastReply != null)
        {
            System.out.print("lastReply=" + lastReply);
            String lastMsg = lastReply.getMessage();
            if (lastMsg != null)
            {
                int jobIdLeadinStart = lastMsg.toUpperCase().indexOf(jobIdLeadinText);
                if (jobIdLeadinStart != -1)
                {
                    System.out.println("jobIdLeadinStart=" + jobIdLeadinStart);
                    int jobIdStart = (jobIdLeadinStart + jobIdLeadinText.length());
                    System.out.println("jobIdStart=" + jobIdStart);
                    jesId = lastMsg.substring(jobIdStart, jobIdStart + jobIdSize);
                    System.out.println("jesId=" + jesId);
                }
            }
        }
        System.out.println("*************************************************");
        return jesId;

    }

    public static void main(String[] args)
    {
        int port = 21;

        FileOutputStream trcOutStream = null;
        new CimTrace();
        try
        {
            trcOutStream = new FileOutputStream("CimFTPClientTest.trace");
            if (trcOutStream != null)
            {
                CimTrace.setTraceStream(trcOutStream);
            }
        }
        catch (Exception exc)
        {
        }
        CimTrace.setTraceLevel(5);
        CimTrace.turnTracingOn();

        if (args.length > 3)
        {
            String serverName = args[0];
            String userName = args[1];
            String userPassword = args[2];
            String service = args[3];

            try
            {
                CimFTPClient ftpClient =
                        new CimFTPClient(serverName, port, userName, userPassword);
                if (ftpClient != null)
                {
                    if (service.startsWith("submitJob"))
                    {
                        if (args.length > 4)
                        {
                            String jesId = ftpClient.submitJob(args[4]);
                            System.out.println(" job submitted , jesId returned is : " + jesId);
                        }
                        else
                        {
                            System.out.println(" usage : CimFTPClient <server name> <user name> "
                                               +
                                               "<password> submitJob <jcl-filename>");
                        }
                    }// ----- end <if> SUBMITJOB
                    else if (service.startsWith("putFile"))
                    {
                        if (args.length > 5)
                        {
                            ftpClient.submitFile(args[4], args[5]);
                        }
                        else
                        {
                            System.out.println(" usage : CimFTPClient <server name> <user name> "
                                               +
                                               "<password> putFile <s-filename> <t-filename>");
                        }
                    }// ----- end <if> PUTFILE
                    else if (service.startsWith("getFile"))
                    {
                        if (args.length > 5)
                        {
                            char type = 'I';
                            if (args.length > 6)
                            {
                                type = args[6].charAt(0);
                            }
                            ftpClient.getFile(args[4], args[5], type);
                        }
                        else
                        {
                            System.out.println(" usage : CimFTPClient <server name> <user name> "
                                               +
                                               "<password> getFile <s-filename> <t-filename> "
                                               +
                                               "[<type>]");
                        }
                    }
                    else
                    {
                        System.out.println(" usage : CimFTPClient <server name> <user name> "
                                           +
                                           "<password> [submitJob | putFile | getFile] "
                                           +
                                           "(<param>)+");
                    }
                }
                else
                {
                    System.out.println(" null pointer from CimFTPClient constructor received ");
                }// ----- end <if/else> constructed
            }
            catch (CimException cex)
            {
                System.out.println(" CimException received : " + cex.getMessage());
                System.out.println(" CimException received : " + cex.toString());
                cex.printStackTrace();
            }
            catch (IOException iox)
            {
                System.out.println(" IOException received : " + iox.getMessage());
                System.out.println(" IOException received : " + iox.toString());
                iox.printStackTrace();
            }
        }
        else
        {
            System.out.println(" usage : CimFTPClient <server name> <user name> "
                               +
                               "<password> [submitJob | putFile | getFile] "
                               +
                               "(<param>)+");
        }
    }// ------ end <public static void main(String[] args)>
}// ------------ end <class CimFTPClient>
