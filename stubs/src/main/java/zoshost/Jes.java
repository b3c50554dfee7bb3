/*
 * Stand-in for JES on the z/OS host (not part of the product). A job submitted through the FTP
 * server (SITE filetype=jes) gets a JOBnnnnn id and runs in its own thread; its steps do their work
 * on this machine over the root (ZosRoot):
 *   BPXBATCH, BPXBATSL  PARM or STDPARM "PGM path args" runs the z/OS UNIX program at path,
 *                       "SH command" runs the command with /bin/sh; the STDIN/STDOUT/STDERR DDs
 *                       are its streams, the STDENV lines its environment
 *   IKJEFT01/1A/1B      OCOPY INDD(x) OUTDD(y) commands from SYSTSIN
 *   IEBGENER            copies SYSUT1 to SYSUT2 (SYSOUT=(*,INTRDR) submits the copy as a job)
 *   IEFBR14             DISP=(...,DELETE) deletes the data set
 * A job with TYPRUN=HOLD, or of a class that system.properties names in jes.holdclasses (JES2's
 * JOBCLASS HOLD=YES), is held: it waits until the operator releases it ($A) by deleting the marker
 * file <root>/spool/<job id>.held.
 * SET symbols are resolved; a PATH= names a file under <root>/hfs. A z/OS UNIX step works in
 * <root>/hfs/tmp (the stand-in's working folder), and the z/OS paths in its PARM and STDENV values
 * become paths relative to it ("/a/b" is "../a/b"), which java.io and the native library's Java side
 * (Natives) both take as the file under <root>/hfs. The job log (step return codes and SYSOUT) is
 * the spool file <root>/spool/<job id>; text files of the root are UTF-8 lines.
 */
package zoshost;

import java.io.File;
import java.io.IOException;
import java.lang.ProcessBuilder.Redirect;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Jes {

  private static final Pattern SYMBOL = Pattern.compile("&([A-Z@#$][A-Z0-9@#$]{0,7})\\.?");
  private static final Pattern PATH = Pattern.compile("(^|[\\s:=])(/[^\\s:]*)");
  private static final Pattern OCOPY = Pattern.compile("OCOPY\\s+INDD\\((\\w+)\\)\\s+OUTDD\\((\\w+)\\).*");
  private static int cvLastJob = -1;

  private Jes() {}

  /** A DD statement: its parameters and its in-stream data (null if none). */
  private record Dd(Map<String, String> p, List<String> data) {}

  /** An EXEC statement with its DDs. */
  private record Step(String name, String pgm, String parm, Map<String, Dd> dds) {}

  /** The spool file of a job. */
  static File spool(String jobId) {
    return new File(new File(ZosRoot.root(), "spool"), jobId);
  }

  /** Gives the job its id, starts it and returns the id. */
  static synchronized String submit(List<String> jcl) throws IOException {
    File dir = spool("JOB").getParentFile();
    dir.mkdirs();
    if (cvLastJob < 0) {
      cvLastJob = 0;
      for (String n : dir.list())
        if (n.matches("JOB\\d{5}"))
          cvLastJob = Math.max(cvLastJob, Integer.parseInt(n.substring(3)));
    }
    String id = String.format("JOB%05d", ++cvLastJob);
    write(spool(id), List.of(), false);
    new Thread(() -> run(id, jcl), id).start();
    return id;
  }

  private static void run(String id, List<String> jcl) {
    String job = "";
    boolean hold = false;
    List<Step> steps = new ArrayList<>();
    Map<String, String> symbols = new HashMap<>();
    for (int i = 0; i < jcl.size(); i++) {
      String line = jcl.get(i);
      if (!line.startsWith("//") || line.startsWith("//*"))
        continue;
      String text = line.substring(2);
      String name = text.startsWith(" ") ? "" : token(text);
      String rest = text.substring(name.length()).trim();
      String op = token(rest);
      String operands = token(rest.substring(op.length()));
      while (operands.endsWith(",") && i + 1 < jcl.size() && jcl.get(i + 1).startsWith("// "))
        operands += token(jcl.get(++i).substring(2));
      Map<String, String> p = params(resolve(operands, symbols));
      List<String> data = null;
      if (op.equals("DD") && (p.containsKey("*") || p.containsKey("DATA"))) {
        data = new ArrayList<>();
        while (i + 1 < jcl.size() && !jcl.get(i + 1).startsWith("//") && !jcl.get(i + 1).startsWith("/*"))
          data.add(p.containsKey("SYMBOLS") ? resolve(jcl.get(++i), symbols) : jcl.get(++i));
      }
      if (op.equals("JOB")) {
        job = name;
        hold = "HOLD".equals(p.get("TYPRUN"))
            || Arrays.asList(ZosRoot.settings().getProperty("jes.holdclasses", "").split(",")).contains(p.get("CLASS"));
      } else if (op.equals("SET"))
        symbols.putAll(p);
      else if (op.equals("EXEC"))
        steps.add(new Step(name, p.get("PGM"), p.get("PARM"), new HashMap<>()));
      else if (op.equals("DD") && !steps.isEmpty())
        steps.get(steps.size() - 1).dds().put(name, new Dd(p, data));
    }
    File held = new File(spool(id).getPath() + ".held");
    try {
      if (hold && held.createNewFile())
        sysout(id, List.of("$HASP101 " + job + " HELD"));
      while (held.exists())
        Thread.sleep(500);
    } catch (IOException | InterruptedException e) {
      sysout(id, List.of(job + ": " + e));
    }
    int maxcc = 0;
    for (Step s : steps) {
      int rc;
      try {
        rc = runStep(id, s);
      } catch (IOException | InterruptedException e) {
        sysout(id, List.of(s.name() + ": " + e));
        rc = 12;
      }
      maxcc = Math.max(maxcc, rc);
      sysout(id, List.of(String.format("IEF142I %s %s - STEP WAS EXECUTED - COND CODE %04d", job, s.name(), rc)));
    }
    sysout(id, List.of(String.format("$HASP395 %s ENDED - RC=%04d", job, maxcc)));
  }

  private static int runStep(String id, Step s) throws IOException, InterruptedException {
    Map<String, Dd> dds = s.dds();
    switch (String.valueOf(s.pgm())) {
      case "IEFBR14":
        for (Dd dd : dds.values())
          if (dd.p().containsKey("DSN") && dd.p().getOrDefault("DISP", "").contains(",DELETE"))
            delete(ZosRoot.dataset(dd.p().get("DSN")));
        return 0;
      case "IEBGENER":
        Dd out = dds.get("SYSUT2");
        if (out != null && out.p().getOrDefault("SYSOUT", "").contains("INTRDR"))
          sysout(id, List.of("$HASP100 " + submit(input(dds.get("SYSUT1"))) + " ON INTRDR"));
        else
          output(id, out, input(dds.get("SYSUT1")));
        return 0;
      case "IKJEFT01":
      case "IKJEFT1A":
      case "IKJEFT1B":
        int rc = 0;
        for (String command : input(dds.get("SYSTSIN"))) {
          Matcher m = OCOPY.matcher(command.trim());
          if (m.matches()) {
            output(id, dds.get(m.group(2)), input(dds.get(m.group(1))));
          } else if (!command.isBlank()) {
            output(id, dds.get("SYSTSPRT"), List.of("IKJ56500I COMMAND " + token(command) + " NOT FOUND"));
            rc = 12;
          }
        }
        return rc;
      case "BPXBATCH":
      case "BPXBATSL":
        return uss(id, s.parm() != null ? s.parm() : String.join(" ", input(dds.get("STDPARM"))).trim(), dds);
      default:
        sysout(id, List.of("CSV003I REQUESTED MODULE " + s.pgm() + " NOT FOUND"));
        return 12;
    }
  }

  // runs "PGM path args" or "SH command" with the step's STDENV environment and standard streams
  private static int uss(String id, String parm, Map<String, Dd> dds) throws IOException, InterruptedException {
    File cwd = ZosRoot.hfs("/tmp");
    cwd.mkdirs();
    String command = mapPaths(parm.substring(parm.indexOf(' ') + 1).trim());
    String[] words = command.split("\\s+");
    words[0] = new File(cwd, words[0]).getPath();
    ProcessBuilder pb = new ProcessBuilder(parm.startsWith("SH ") ? List.of("/bin/sh", "-c", command) : Arrays.asList(words));
    pb.directory(cwd);
    Map<String, String> env = pb.environment();
    for (String line : input(dds.get("STDENV"))) {
      int eq = line.indexOf('=');
      if (eq > 0)
        env.put(line.substring(0, eq).trim(), mapPaths(line.substring(eq + 1).trim()));
    }
    // this machine's Java, and the stand-in's own code and root for the native library it calls
    env.put("JAVA_HOME", System.getProperty("java.home"));
    env.put("ZOS_ROOT", ZosRoot.root().getPath());
    try {
      env.put("ZOSHOST_CLASSPATH", new File(ZosRoot.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath());
    } catch (java.net.URISyntaxException e) {
      throw new IOException(e);
    }
    File in = path(dds.get("STDIN"));
    if (in != null) {
      in.getParentFile().mkdirs();
      in.createNewFile();
    }
    pb.redirectInput(in != null ? in : new File("/dev/null"));
    pb.redirectOutput(stream(id, dds.get("STDOUT")));
    pb.redirectError(stream(id, dds.get("STDERR")));
    return pb.start().waitFor();
  }

  private static Redirect stream(String id, Dd dd) {
    File f = path(dd);
    if (f == null)
      return Redirect.appendTo(spool(id));
    f.getParentFile().mkdirs();
    return dd.p().getOrDefault("PATHOPTS", "").contains("OAPPEND") ? Redirect.appendTo(f) : Redirect.to(f);
  }

  // the z/OS paths in a text (each starting with '/', ended by blank or ':') relative to <root>/hfs/tmp
  private static String mapPaths(String s) {
    return PATH.matcher(s).replaceAll("$1..$2");
  }

  private static File path(Dd dd) {
    return dd == null || !dd.p().containsKey("PATH") ? null : ZosRoot.hfs(dd.p().get("PATH"));
  }

  private static File file(Dd dd) {
    return dd == null ? null : dd.p().containsKey("DSN") ? ZosRoot.dataset(dd.p().get("DSN")) : path(dd);
  }

  private static List<String> input(Dd dd) throws IOException {
    if (dd != null && dd.data() != null)
      return dd.data();
    File f = file(dd);
    return f == null ? List.of() : read(f);
  }

  /** The lines of a text file of the root. */
  static List<String> read(File f) throws IOException {
    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).lines().toList();
  }

  private static void output(String id, Dd dd, List<String> lines) throws IOException {
    File f = file(dd);
    if (dd != null && dd.p().containsKey("SYSOUT"))
      sysout(id, lines);
    else if (f != null)
      write(f, lines, dd.p().getOrDefault("DISP", "").contains("MOD") || dd.p().getOrDefault("PATHOPTS", "").contains("OAPPEND"));
  }

  private static void sysout(String id, List<String> lines) {
    try {
      write(spool(id), lines, true);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /** Writes lines to a text file of the root. */
  static void write(File f, List<String> lines, boolean append) throws IOException {
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), lines, StandardCharsets.UTF_8, StandardOpenOption.CREATE,
        append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING);
  }

  private static void delete(File f) {
    File[] children = f.listFiles();
    if (children != null)
      for (File c : children)
        delete(c);
    f.delete();
  }

  // the text up to the first blank outside apostrophes, leading blanks skipped
  private static String token(String s) {
    s = s.stripLeading();
    boolean quoted = false;
    int i = 0;
    for (; i < s.length() && (quoted || s.charAt(i) != ' '); i++)
      if (s.charAt(i) == '\'')
        quoted = !quoted;
    return s.substring(0, i);
  }

  private static String resolve(String s, Map<String, String> symbols) {
    Matcher m = SYMBOL.matcher(s);
    StringBuilder b = new StringBuilder();
    while (m.find())
      m.appendReplacement(b, Matcher.quoteReplacement(symbols.getOrDefault(m.group(1), m.group())));
    return m.appendTail(b).toString();
  }

  // KEY=value operands split at the commas outside apostrophes and parentheses; quotes dropped
  private static Map<String, String> params(String operands) {
    Map<String, String> p = new LinkedHashMap<>();
    boolean quoted = false;
    int depth = 0;
    int start = 0;
    for (int i = 0; i <= operands.length(); i++) {
      char c = i < operands.length() ? operands.charAt(i) : ',';
      if (c == '\'')
        quoted = !quoted;
      else if (!quoted && (c == '(' || c == ')'))
        depth += c == '(' ? 1 : -1;
      else if (!quoted && depth == 0 && c == ',') {
        String o = operands.substring(start, i);
        int eq = o.indexOf('=');
        String v = eq < 0 ? "" : o.substring(eq + 1);
        if (v.length() > 1 && v.startsWith("'") && v.endsWith("'"))
          v = v.substring(1, v.length() - 1).replace("''", "'");
        if (!o.isEmpty())
          p.put(eq < 0 ? o : o.substring(0, eq), v);
        start = i + 1;
      }
    }
    return p;
  }
}
