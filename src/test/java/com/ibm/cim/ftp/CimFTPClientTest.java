/*
 * Tests CimFTPClient against an FTP peer on a daemon thread. serve accepts control connections on
 * a free loopback port and answers each command from a switch. It keeps stored files in files and
 * every command line in commands, and the tests inspect both. Data goes over a passive socket
 * opened for each PASV and closed after the STOR or RETR that follows. A SITE command containing
 * filetype=jes switches STOR to a multi-line reply that carries a job id, which submitJob must
 * return. The last test parses replies with no server at all.
 */
package com.ibm.cim.ftp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.Test;

/** CimFTPClient against a small FTP peer on 127.0.0.1 (passive data connections, JES mode by SITE). */
class CimFTPClientTest
{
    /**
     * Shared with the peer thread, hence the concurrent map and the synchronized list.
     */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<String> commands = Collections.synchronizedList(new ArrayList<>());

    @Test
    void submitsJobStoresRetrievesAndDeletes() throws Exception
    {
        // Bound to loopback only. Closing this socket at the end of the try makes accept fail,
        // which ends the peer's loop.
        try (ServerSocket control = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1")))
        {
            Thread peer = new Thread(() -> serve(control));
            peer.setDaemon(true);
            peer.start();

            CimFTPClient ftp = new CimFTPClient("127.0.0.1", control.getLocalPort(), "ibmuser", "secret");
            // The job's lines must reach the server with CRLF endings, as the stored bytes show.
            // The id JOB00042 appears only in the peer's site-mode 250 reply.
            assertEquals("JOB00042", ftp.submitJob(new StringReader("//CIMJOB JOB\n//S1 EXEC PGM=IEFBR14\n"), "msijob"));
            assertEquals("//CIMJOB JOB\r\n//S1 EXEC PGM=IEFBR14\r\n", new String(files.get("msijob"), "ISO-8859-1"));
            assertTrue(commands.contains("SITE filetype=jes jeslrecl=254"));

            // The non-ASCII character checks that the byte survives the binary transfer and is
            // decoded back as ISO-8859-1.
            ftp.submitBinaryString("CimJava\u00e4", "/tmp/J1.bin");
            assertEquals("CimJava\u00e4", ftp.getBinaryFileContentAsString("/tmp/J1.bin", "ISO-8859-1"));
            assertTrue(commands.contains("TYPE I"));

            ftp.delete("/tmp/J1.bin");
            assertTrue(ftp.getResponse().isPositiveCompletion());
            assertFalse(files.containsKey("/tmp/J1.bin"));

            // a refused retrieve reports the server's answer to RETR
            IOException e = assertThrows(IOException.class, () -> ftp.getFile("/tmp/J1.bin", "x", 'A'));
            assertTrue(e.getMessage().contains("550 /tmp/J1.bin not found"), e.getMessage());
        }
    }

    @Test
    void submitsAllLinesOfAReaderThatIsNotReadyYet() throws Exception
    {
        try (ServerSocket control = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1")))
        {
            Thread peer = new Thread(() -> serve(control));
            peer.setDaemon(true);
            peer.start();

            // like a pipe whose writer has not caught up: ready() is false though lines remain
            Reader pipe = new FilterReader(new StringReader("//CIMJOB JOB\n//S1 EXEC PGM=IEFBR14\n"))
            {
                // With ready() always false, submitJob passes only if it reads to the end of the
                // stream rather than stopping when the reader says nothing is buffered.
                @Override public boolean ready() { return false; }
            };
            CimFTPClient ftp = new CimFTPClient("127.0.0.1", control.getLocalPort(), "ibmuser", "secret");
            assertEquals("JOB00042", ftp.submitJob(pipe, "msijob"));
            assertEquals("//CIMJOB JOB\r\n//S1 EXEC PGM=IEFBR14\r\n", new String(files.get("msijob"), "ISO-8859-1"));
        }
    }

    @Test
    void readsRepliesWithShortLines() throws Exception
    {
        // an empty line inside a multi-line reply, and a reply of the code alone
        FTPReply reply = new FTPReply(new BufferedReader(new StringReader("220-Welcome\r\n\r\n220 ready\r\n")));
        // The message joins the lines with \n instead of CRLF and keeps the empty line.
        assertEquals("220-Welcome\n\n220 ready\n", reply.getMessage());
        // A line holding only the three-digit code still yields that code.
        assertEquals("200", new FTPReply(new BufferedReader(new StringReader("200\r\n"))).getReturnCode());
    }

    // serves one control connection after the other until the test closes the server socket
    private void serve(ServerSocket control)
    {
        try
        {
            while (true)
            {
                try (Socket s = control.accept())
                {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
                    Writer out = new OutputStreamWriter(s.getOutputStream(), "ISO-8859-1");
                    reply(out, "220 ready");
                    ServerSocket data = null;
                    boolean jes = false;
                    for (String line; (line = in.readLine()) != null; )
                    {
                        commands.add(line);
                        // Takes everything after the first space; a command with no argument gives
                        // an empty string.
                        String arg = line.indexOf(' ') < 0 ? "" : line.substring(line.indexOf(' ') + 1);
                        switch (line.split(" ")[0])
                        {
                            // 534 refuses TLS; the tests pass only if the client then logs on
                            // without it.
                            case "AUTH": reply(out, "534 TLS not available"); break;
                            case "USER": reply(out, "331 send password"); break;
                            case "PASS": reply(out, "230 logged on"); break;
                            // jes keeps its value for the rest of this connection, until the next
                            // SITE command.
                            case "SITE": jes = arg.contains("filetype=jes"); reply(out, "200 SITE ok"); break;
                            case "TYPE": reply(out, "200 representation type " + arg); break;
                            case "PASV":
                                data = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
                                // The port is split into high and low bytes as PASV replies give
                                // it; for example port 50000 gives 195,80, since 195 × 256 + 80 =
                                // 50000.
                                reply(out, "227 Entering Passive Mode (127,0,0,1," + data.getLocalPort() / 256 + "," + data.getLocalPort() % 256 + ")");
                                break;
                            case "STOR":
                                reply(out, "125 storing");
                                // readAllBytes returns once the client closes its side of the data
                                // connection, so the whole upload is stored under the argument
                                // name.
                                try (Socket d = data.accept()) { files.put(arg, d.getInputStream().readAllBytes()); }
                                data.close();
                                // Only in site mode does the 250 reply carry the job id that
                                // submitJob returns.
                                reply(out, jes ? "250-It is known to JES as JOB00042\r\n250 Transfer completed successfully." : "250 stored");
                                break;
                            case "RETR":
                                if (!files.containsKey(arg)) { data.close(); reply(out, "550 " + arg + " not found"); break; }
                                reply(out, "125 sending");
                                try (Socket d = data.accept()) { d.getOutputStream().write(files.get(arg)); }
                                data.close();
                                reply(out, "250 sent");
                                break;
                            // files.remove gives null for an unknown name, which leads to 550.
                            case "DELE": reply(out, files.remove(arg) != null ? "250 deleted" : "550 not found"); break;
                            default: reply(out, "502 not implemented");
                        }
                    }
                }
            }
        }
        catch (IOException e)
        {
            // the test closed the control server socket
        }
    }

    private static void reply(Writer out, String text) throws IOException
    {
        // Flushes after every reply, since the client waits for each one before it sends its next
        // command.
        out.write(text + "\r\n");
        out.flush();
    }
}
