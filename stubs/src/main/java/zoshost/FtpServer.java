/*
 * Stand-in for the z/OS FTP server (not part of the product). Answers on 127.0.0.1 what the
 * workplace's FTP client sends: USER/PASS (any user and password), SITE (filetype=jes|seq), TYPE
 * A/E/I, PASV, STOR, RETR, DELE, NOOP, QUIT; AUTH is refused, so the session stays plain. Names are
 * z/OS UNIX paths or data set names, over the root (ZosRoot.file). Text travels in
 * ISO-8859-1 (TYPE A) or IBM-037 (TYPE E) with CRLF and is kept as UTF-8 lines; TYPE I is binary.
 * With filetype=jes, STOR submits the JCL to the JES stand-in (Jes) and RETR <job id> sends the
 * job's spool.
 * Start of the stand-in host: java zoshost.FtpServer [port] (default 2121), -Dzos.root=<root>.
 */
package zoshost;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

public final class FtpServer implements Runnable {

  private static final Set<String> WITHOUT_LOGON = Set.of("USER", "PASS", "AUTH", "NOOP", "QUIT");

  private final Socket ivSocket;
  private Writer ivOut;

  private FtpServer(Socket socket) {
    ivSocket = socket;
  }

  public static void main(String[] args) throws IOException {
    ServerSocket server = start(args.length > 0 ? Integer.parseInt(args[0]) : 2121);
    System.out.println("z/OS host stand-in: FTP server and JES on 127.0.0.1:" + server.getLocalPort()
        + ", root " + ZosRoot.root());
  }

  /** Listens on 127.0.0.1:port (0: a free port) and serves every connection in its own thread. */
  public static ServerSocket start(int port) throws IOException {
    ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    new Thread(() -> {
      try {
        while (true) {
          Thread session = new Thread(new FtpServer(server.accept()), "ftp session");
          session.setDaemon(true);
          session.start();
        }
      } catch (IOException e) {
        // server socket closed
      }
    }, "ftp server").start();
    return server;
  }

  public void run() {
    ServerSocket pasv = null;
    try (Socket s = ivSocket) {
      BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
      ivOut = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.ISO_8859_1);
      reply("220 z/OS host stand-in FTP server ready");
      String user = null;
      boolean loggedOn = false;
      boolean jes = false;
      char type = 'A';
      for (String line; (line = in.readLine()) != null; ) {
        int blank = line.indexOf(' ');
        String cmd = (blank < 0 ? line : line.substring(0, blank)).toUpperCase();
        String arg = blank < 0 ? "" : line.substring(blank + 1).trim();
        if (!loggedOn && !WITHOUT_LOGON.contains(cmd)) {
          reply("530 Not logged in");
          continue;
        }
        switch (cmd) {
          case "USER":
            user = arg.toUpperCase();
            reply("331 Send password please.");
            break;
          case "PASS":
            loggedOn = user != null;
            reply(loggedOn ? "230 " + user + " is logged on." : "503 Login with USER first.");
            break;
          case "AUTH":
            reply("534 TLS is not available on this server.");
            break;
          case "SITE":
            if (arg.toLowerCase().contains("filetype="))
              jes = arg.toLowerCase().contains("filetype=jes");
            reply("200 SITE command was accepted");
            break;
          case "TYPE":
            char t = arg.isEmpty() ? ' ' : Character.toUpperCase(arg.charAt(0));
            if ("AEI".indexOf(t) < 0) {
              reply("504 Type " + arg + " not supported.");
            } else {
              type = t;
              reply("200 Representation type is " + (t == 'A' ? "Ascii" : t == 'E' ? "Ebcdic" : "Image"));
            }
            break;
          case "PASV":
            if (pasv != null)
              pasv.close();
            pasv = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
            int port = pasv.getLocalPort();
            reply("227 Entering Passive Mode (127,0,0,1," + port / 256 + "," + port % 256 + ")");
            break;
          case "STOR":
          case "RETR":
            if (pasv == null) {
              reply("425 Use PASV first.");
            } else {
              transfer(pasv, cmd.equals("STOR"), arg, jes, type);
              pasv.close();
              pasv = null;
            }
            break;
          case "DELE":
            File f = ZosRoot.file(arg);
            reply(f.isFile() && f.delete() ? "250 " + arg + " deleted." : "550 " + arg + " not found.");
            break;
          case "NOOP":
            reply("200 OK");
            break;
          case "QUIT":
            reply("221 Quit command received. Goodbye.");
            return;
          default:
            reply("502 Command " + cmd + " not implemented.");
        }
      }
    } catch (IOException e) {
      // the client went away
    } finally {
      try {
        if (pasv != null)
          pasv.close();
      } catch (IOException e) {
        // nothing left to do
      }
    }
  }

  private void transfer(ServerSocket pasv, boolean store, String name, boolean jes, char type) throws IOException {
    String charset = type == 'E' ? "IBM037" : "ISO-8859-1";
    if (store) {
      reply("125 Storing data set " + name);
      byte[] data;
      try (Socket d = pasv.accept()) {
        data = d.getInputStream().readAllBytes();
      }
      List<String> lines = new String(data, charset).lines().toList();
      if (jes) {
        reply("250-It is known to JES as " + Jes.submit(lines) + "\r\n250 Transfer completed successfully.");
        return;
      }
      File f = ZosRoot.file(name);
      if (type == 'I') {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
      } else {
        Jes.write(f, lines, false);
      }
      reply("250 Transfer completed successfully.");
      return;
    }
    File f = jes ? Jes.spool(name.toUpperCase()) : ZosRoot.file(name);
    if (!f.isFile()) {
      reply("550 " + name + " not found.");
      return;
    }
    List<String> lines = type == 'I' ? null : Jes.read(f);
    byte[] data = type == 'I' ? Files.readAllBytes(f.toPath())
        : lines.isEmpty() ? new byte[0] : (String.join("\r\n", lines) + "\r\n").getBytes(charset);
    reply("125 Sending data set " + name);
    boolean sent = false;
    try (Socket d = pasv.accept()) {
      d.getOutputStream().write(data);
      sent = true;
    } catch (IOException e) {
      // the client closed the data connection early
    }
    reply(sent ? "250 Transfer completed successfully." : "426 Connection closed; transfer aborted.");
  }

  private void reply(String text) throws IOException {
    ivOut.write(text + "\r\n");
    ivOut.flush();
  }
}
