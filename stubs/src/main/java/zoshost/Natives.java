/*
 * Stand-in for the z/OS native library cimutils (not part of the product). stubs/native/cimutils.c
 * forwards every native method of com.ibm.cim.host to the static method of the same name here
 * (an instance method passes its object first; results go back into its fields, as the native
 * library does). The work is done on the root of ZosRoot:
 * - Names: "DD:X" is the allocated DD X, "//'A.B(M)'" or "//A.B" a data set (ZosRoot.dataset), any
 *   other name a z/OS UNIX path: an absolute path lies under <root>/hfs, a relative one under the
 *   working folder (the JVM's user.dir), the same file java.io.File sees.
 * - Working folder: the host program runs with its working folder at <root>/hfs/tmp, started with
 *   -Dzos.root=<root> (absolute) and -Djava.library.path naming the folder of libcimutils.so (the
 *   build dir, or where the stand-in installs it). So the stand-in's /tmp holds
 *   the job files (properties file, STDOUT), the "./" temporary files and '$' HFS names of simulate
 *   mode and cim.utility.output, the command/utility response file that simulate mode reads.
 * - DD allocation maps a DD name to a file (data set, PDS member or path; a PDS is a folder), a
 *   dummy DD to nothing and a SYSOUT DD to a new file in <root>/spool; concatenation chains the
 *   files; DISP=NEW creates, DISP=(..,DELETE) deletes at free. Records are lines; a PDS read
 *   without a member gives its directory, the member names.
 * - HFS calls are file calls; APF answers authorized; ENQ is in-process; the trace goes to the
 *   trace file, WTO messages to <root>/syslog; symbols (symbol.NAME) and IPL data (ipl.*,
 *   catalog.*) come from <root>/system.properties.
 * - Console, TSO, utilities and USS commands: simulate mode (on whenever os.arch is not 390)
 *   replaces their output and return code by the entry in cim.utility.output. The stand-in has no
 *   z/OS programs, so these natives only open the console, echo each command into the job log
 *   (it sends no messages of its own: 1111, the wait elapsed) and report the programs as run (rc 0).
 */
package zoshost;

import java.io.*;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Natives {

  private Natives() {}

  /** An allocated DD: its file (null for DUMMY), the data set, its free disposition. */
  private static final class Dd {
    File file;
    File dataset;
    boolean delete;
    boolean append;
    List<Dd> concat = new ArrayList<>();
  }

  private static final Map<String, Dd> cvDDs = new HashMap<>();
  private static final Map<Integer, Object> cvOpen = new HashMap<>();
  private static final Set<String> cvEnqueued = new HashSet<>();
  private static int cvNext = 1;
  private static PrintWriter cvTrace = null;
  private static int cvTraceLevel = 0;

  // ---- field access on the calling object

  private static Field field(Object o, String name) throws NoSuchFieldException {
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f;
  }

  private static Object get(Object o, String name) {
    try {
      return field(o, name).get(o);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private static int num(Object o, String name) {
    return ((Number) get(o, name)).intValue();
  }

  private static void set(Object o, String name, Object value) {
    try {
      field(o, name).set(o, value);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Sets errno and strerror of the caller and returns -1. */
  private static int fail(Object o, Exception e) {
    set(o, "errno", 1);
    set(o, "strerror", e.toString());
    return -1;
  }

  private static synchronized int open(Object stream) {
    cvOpen.put(cvNext, stream);
    return cvNext++;
  }

  // ---- names

  private static boolean isDataset(String name) {
    return name.startsWith("//");
  }

  /** The file of a data set, a z/OS UNIX path or an allocated DD. */
  private static File file(String name) throws IOException {
    if (name.regionMatches(true, 0, "DD:", 0, 3)) {
      Dd dd = cvDDs.get(name.substring(3).toUpperCase());
      if (dd == null)
        throw new FileNotFoundException(name + " is not allocated");
      return dd.file;
    }
    if (isDataset(name))
      return ZosRoot.dataset(name.substring(2));
    return name.startsWith("/") ? ZosRoot.hfs(name) : new File(name).getAbsoluteFile();
  }

  private static void deleteTree(File f) {
    File[] members = f.listFiles();
    if (members != null)
      for (File m : members)
        deleteTree(m);
    f.delete();
  }

  // ---- CimJava

  public static int checkLibraryVersionN() {
    return 40203;
  }

  /** The uid of this process, -1 if unknown. */
  public static int getUserIdN() {
    try {
      return (Integer) Files.getAttribute(new File("/proc/self").toPath(), "unix:uid");
    } catch (IOException e) {
      return -1;
    }
  }

  // ---- CimHostUtilities

  public static synchronized int initTraceN(String fileName, int level) {
    try {
      cvTrace = new PrintWriter(new FileWriter(file(fileName), true), true);
      cvTraceLevel = level;
      return 0;
    } catch (IOException e) {
      return -1;
    }
  }

  public static synchronized int stopTraceN() {
    if (cvTrace != null)
      cvTrace.close();
    cvTrace = null;
    return 0;
  }

  public static synchronized int traceLevelN(int level) {
    cvTraceLevel = level;
    return 0;
  }

  public static synchronized int traceLineN(String text, int level) {
    if (cvTrace != null && level <= cvTraceLevel)
      cvTrace.println(text);
    return 0;
  }

  public static int testAPFN() {
    return 0;
  }

  public static synchronized int enqN(String qname) {
    return cvEnqueued.add(qname) ? 0 : 8;
  }

  public static synchronized int deqN(String qname) {
    return cvEnqueued.remove(qname) ? 0 : 8;
  }

  /** Replaces each &NAME. (or &NAME) whose symbol.NAME is set. */
  public static String getSystemSymbolN(String text) {
    Properties p = ZosRoot.settings();
    Matcher m = Pattern.compile("&([A-Za-z0-9@#$_]+)\\.?").matcher(text);
    StringBuffer sb = new StringBuffer();
    while (m.find()) {
      String value = p.getProperty("symbol." + m.group(1).toUpperCase());
      m.appendReplacement(sb, Matcher.quoteReplacement(value != null ? value : m.group()));
    }
    return m.appendTail(sb).toString();
  }

  /** The IPL record in the columns CimHostUtilities.getIPLInfo reads, or null without IPL data. */
  public static String getIPLInfoN() {
    Properties p = ZosRoot.settings();
    if (p.getProperty("ipl.hwname") == null)
      return null;
    String[][] columns = { {"ipl.hwname", "8"}, {"ipl.lpar", "8"}, {"ipl.vmuser", "8"},
        {"ipl.loadsuffix", "2"}, {"ipl.loadvolser", "6"}, {"ipl.loaddsn", "44"},
        {"ipl.iodfvolser", "6"}, {"ipl.iodfsuffix", "2"}, {"ipl.iodfhlq", "8"},
        {"ipl.osconfig", "8"}, {"ipl.device", "4"}, {"ipl.volser", "6"}, {"catalog.volser", "6"},
        {"catalog.type", "1"}, {"catalog.master", "44"}, {"ipl.symsuffix", "63"},
        {"symbol.SYSPLEX", "8"} };
    StringBuilder sb = new StringBuilder();
    for (String[] c : columns)
      sb.append(String.format("%-" + c[1] + "." + c[1] + "s", p.getProperty(c[0], "")));
    return sb.toString();
  }

  public static synchronized int wtoN(boolean enabled, String message) {
    if (enabled) {
      try (FileWriter w = new FileWriter(new File(ZosRoot.root(), "syslog"), true)) {
        w.write(message + "\n");
      } catch (IOException e) {
        return 8;
      }
    }
    return 0;
  }

  // ---- CimConsoleCommand

  public static synchronized int consoleCreateN(Object self, String name) {
    return open(name);
  }

  public static synchronized int consoleCommandIssueN(Object self, int env, String command) {
    if (!cvOpen.containsKey(env))
      return 8;
    // the command as the console echoes it, in the job log (the step's output)
    System.out.println(cvOpen.get(env) + " " + command);
    return 0;
  }

  public static int consoleCommandGetOutputN(Object self, int env, int seconds, Vector output) {
    return 1111;
  }

  public static int consoleCommandN(Object self, int env, String command, Vector output) {
    int rc = consoleCommandIssueN(self, env, command);
    return rc != 0 ? rc : consoleCommandGetOutputN(self, env, 0, output);
  }

  public static synchronized int consoleDeleteN(Object self, int env) {
    return cvOpen.remove(env) != null ? 0 : 8;
  }

  // ---- CimDatasetDD

  public static synchronized int dyninitN(Object dd) {
    set(dd, "ivDyntHandle", cvNext++);
    return 0;
  }

  /** Fails the allocation with a DYNALLOC error code. */
  private static int allocFail(Object dd, int errcode) {
    set(dd, "ivRc", 4);
    set(dd, "ivErrcode", errcode);
    return 4;
  }

  public static synchronized int dynallocN(Object dd) {
    try {
      return allocate(dd);
    } catch (IOException e) {
      return allocFail(dd, 0x4714); // no space: could not create
    }
  }

  private static int allocate(Object dd) throws IOException {
    String name = (String) get(dd, "ivDDName");
    if (name == null || name.equals("????????")) {
      name = "SYS" + String.format("%05d", cvNext++);
      set(dd, "ivDDName", name);
    } else if (cvDDs.containsKey(name.toUpperCase()))
      return allocFail(dd, 0x0410); // DD name in use
    Dd d = new Dd();
    String dsn = (String) get(dd, "ivDSName");
    String path = (String) get(dd, "ivPathString");
    String volser = (String) get(dd, "ivVolser");
    int status = num(dd, "ivStatus");
    if (get(dd, "ivSysoutClass") != null) {
      File spool = new File(ZosRoot.root(), "spool");
      spool.mkdirs();
      String writer = (String) get(dd, "ivSysoutName");
      d.file = File.createTempFile((writer != null ? writer : "SYSOUT") + ".", "", spool);
      d.append = true;
    } else if (path != null) {
      d.file = file(path);
      if (!d.file.exists() && (num(dd, "ivPathopts") & 0x80) == 0)
        return allocFail(dd, 0x1708); // not found
      d.file.createNewFile();
      d.delete = num(dd, "ivPathNDisp") == 4;
    } else if (dsn != null) {
      if (volser != null && ZosRoot.settings().getProperty("volume." + volser.toUpperCase()) == null)
        return allocFail(dd, 0x6708); // not on that volume
      File ds = ZosRoot.dataset(dsn);
      String member = (String) get(dd, "ivMember");
      if (status == 4 && ds.exists())
        return allocFail(dd, 0x4704); // duplicate name
      if (!ds.exists() && status != 4 && status != 2)
        return allocFail(dd, 0x1708); // not catalogued
      if (!ds.exists()) {
        int type = num(dd, "ivDSNType");
        if (member != null || num(dd, "ivDirblk") > 0 || type == 0x40 || type == -128)
          ds.mkdirs();
        else {
          ds.getParentFile().mkdirs();
          ds.createNewFile();
        }
      }
      d.dataset = ds;
      d.file = member == null ? ds : new File(ds, member.toUpperCase());
      d.delete = num(dd, "ivNormdisp") == 4;
      d.append = status == 2;
    }
    cvDDs.put(name.toUpperCase(), d);
    return 0;
  }

  public static synchronized int dynfreeN(Object dd) {
    Dd d = cvDDs.remove(((String) get(dd, "ivDDName")).toUpperCase());
    if (d == null)
      return allocFail(dd, 0x0438); // DD name not found
    free(d);
    return 0;
  }

  private static void free(Dd d) {
    for (Dd c : d.concat)
      free(c);
    if (d.delete)
      deleteTree(d.dataset != null ? d.dataset : d.file);
  }

  public static synchronized int concatenateN(Object dd, String name, String other) {
    Dd first = cvDDs.get(name.toUpperCase());
    Dd next = cvDDs.get(other.toUpperCase());
    if (first == null || next == null)
      return 4;
    cvDDs.remove(other.toUpperCase());
    first.concat.add(next);
    return 0;
  }

  public static String toHexStringN(Object dd) {
    StringBuilder sb = new StringBuilder();
    for (byte b : ((String) get(dd, "ivDDName")).getBytes())
      sb.append(String.format("%02X", b));
    return sb.toString();
  }

  public static String getConcatIdentN(Object dd) {
    return "2B";
  }

  // ---- CimDatasetReader/Writer, CimDatasetInputStream/OutputStream

  private static void files(Dd d, List<File> list) {
    list.add(d.file);
    for (Dd c : d.concat)
      files(c, list);
  }

  /** The directory of a PDS: its member names, one a record. */
  private static InputStream directory(File pds) {
    StringBuilder sb = new StringBuilder();
    String[] members = pds.list();
    Arrays.sort(members);
    for (String m : members)
      sb.append(m).append('\n');
    return new ByteArrayInputStream(sb.toString().getBytes());
  }

  /** Opens for the caller's direction; returns the handle, 0 on failure. */
  public static synchronized int openN(Object self, String name) {
    boolean output = self instanceof Writer || self instanceof OutputStream;
    try {
      List<File> list = new ArrayList<>();
      Dd dd = name.regionMatches(true, 0, "DD:", 0, 3) ? cvDDs.get(name.substring(3).toUpperCase()) : null;
      if (dd != null)
        files(dd, list);
      else
        list.add(file(name));
      if (output) {
        File f = list.get(0);
        OutputStream out = f == null ? OutputStream.nullOutputStream()
            : new FileOutputStream(f, dd != null && dd.append);
        return open(self instanceof Writer ? new OutputStreamWriter(out) : out);
      }
      Vector<InputStream> in = new Vector<>();
      for (File f : list)
        in.add(f == null ? InputStream.nullInputStream() : f.isDirectory() ? directory(f) : new FileInputStream(f));
      InputStream all = new SequenceInputStream(in.elements());
      return open(self instanceof Reader ? new BufferedReader(new InputStreamReader(all)) : all);
    } catch (IOException e) {
      fail(self, e);
      return 0;
    }
  }

  public static synchronized void closeN(Object self, int handle) {
    try {
      ((Closeable) cvOpen.remove(handle)).close();
    } catch (IOException e) {
      fail(self, e);
    }
  }

  /** The next record with its line end, null at the end. */
  public static synchronized String readRecordN(Object self, int handle) {
    try {
      String line = ((BufferedReader) cvOpen.get(handle)).readLine();
      return line == null ? null : line + "\n";
    } catch (IOException e) {
      fail(self, e);
      return null;
    }
  }

  public static int readRecordN_old(Object self, int handle, char[] buf) {
    String record = readRecordN(self, handle);
    if (record == null)
      return -1;
    int n = Math.min(record.length(), buf.length);
    record.getChars(0, n, buf, 0);
    return n;
  }

  public static synchronized int writeRecordN(Object self, int handle, String record) {
    try {
      ((Writer) cvOpen.get(handle)).write(record);
      return record.length();
    } catch (IOException e) {
      return fail(self, e);
    }
  }

  public static synchronized int readBytesN(Object self, int handle, byte[] buf, int len) {
    try {
      return ((InputStream) cvOpen.get(handle)).readNBytes(buf, 0, len);
    } catch (IOException e) {
      return fail(self, e);
    }
  }

  public static synchronized int writeBytesN(Object self, int handle, byte[] buf, int len) {
    try {
      ((OutputStream) cvOpen.get(handle)).write(buf, 0, len);
      return len;
    } catch (IOException e) {
      return fail(self, e);
    }
  }

  // ---- CimDatasetUtilities

  /** 1 if the PDS of the DD has the member, 0 if not, -1 if the DD is no PDS. */
  public static synchronized int memberExistsN(String ddname, String member) {
    Dd dd = cvDDs.get(ddname.toUpperCase());
    if (dd == null || dd.file == null || !dd.file.isDirectory())
      return -1;
    return new File(dd.file, member).isFile() ? 1 : 0;
  }

  // ---- CimHFSFile

  public static synchronized int statN(Object self, String name) {
    try {
      Map<String, Object> a = Files.readAttributes(file(name).toPath(), "unix:*");
      set(self, "ivPermissions", (Integer) a.get("mode") & 07777);
      set(self, "ivSize", (int) (long) (Long) a.get("size"));
      set(self, "ivUid", a.get("uid"));
      set(self, "ivGid", a.get("gid"));
      set(self, "ivNlinks", a.get("nlink"));
      set(self, "ivInode", (int) (long) (Long) a.get("ino"));
      set(self, "ivDevid", (int) (long) (Long) a.get("dev"));
      set(self, "ivAtime", (int) ((FileTime) a.get("lastAccessTime")).to(TimeUnit.SECONDS));
      set(self, "ivMtime", (int) ((FileTime) a.get("lastModifiedTime")).to(TimeUnit.SECONDS));
      set(self, "ivCtime", (int) ((FileTime) a.get("ctime")).to(TimeUnit.SECONDS));
      return 0;
    } catch (IOException e) {
      return fail(self, e);
    }
  }

  public static synchronized int chmodN(Object self, String name, int mode) {
    try {
      Files.setAttribute(file(name).toPath(), "unix:mode", mode);
      return 0;
    } catch (IOException e) {
      return fail(self, e);
    }
  }

  public static synchronized int chownN(Object self, String name, int owner, int group) {
    try {
      Files.setAttribute(file(name).toPath(), "unix:uid", owner);
      Files.setAttribute(file(name).toPath(), "unix:gid", group);
      return 0;
    } catch (IOException e) {
      return fail(self, e);
    }
  }

  /** mkdir with the mode less the umask, as mkdir() does. */
  public static synchronized int mkdirN(Object self, String name, int mode) {
    Set<PosixFilePermission> perms = EnumSet.noneOf(PosixFilePermission.class);
    PosixFilePermission[] all = PosixFilePermission.values(); // OWNER_READ ... OTHERS_EXECUTE
    for (int i = 0; i < 9; i++)
      if ((mode & (0400 >> i)) != 0)
        perms.add(all[i]);
    try {
      Files.createDirectory(file(name).toPath(), PosixFilePermissions.asFileAttribute(perms));
      return 0;
    } catch (IOException e) {
      return fail(self, e);
    }
  }

  /** Removes a file, an empty directory, a member or (by data set name) a whole data set. */
  public static synchronized int removeN(Object self, String name) {
    try {
      File f = file(name);
      if (isDataset(name) && f.isDirectory())
        deleteTree(f);
      else
        Files.delete(f.toPath());
      return 0;
    } catch (IOException e) {
      return fail(self, e);
    }
  }

  public static synchronized int renameN(Object self, String from, String to) {
    try {
      Files.move(file(from).toPath(), file(to).toPath());
      return 0;
    } catch (IOException e) {
      return fail(self, e);
    }
  }

  // ---- CimSystemCall

  public static int attachUtilityN(Object self, String utility, String options, String tasklib) {
    return 0;
  }

  public static int attachUtilitySpawnN(Object self, String program, String utility, String options,
      String tasklib, String ddString) {
    return 0;
  }

  public static int systemcallN(Object self, String program, String command) {
    set(self, "stdout", "");
    set(self, "stderr", "");
    return 0;
  }
}
