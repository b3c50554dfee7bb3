/*
 * Stand-in for RACF, the z/OS security server (not part of the product). stubs/native/irryciml.c
 * forwards RACFResourceAccess.issueCommandNative here: the command runs on a small RACF model (users
 * with OMVS segments, groups, connections, general-resource and data set profiles, generic ones too,
 * access lists, classes and SETROPTS options) that answers with the messages and listings of RACF
 * and sets the four result fields of the calling object: SAF and RACF return code (0/0, or 8/16 when
 * the command ends with a return code), reason code (the command's return code) and native status
 * (0 ok, 1 command problem, 2 the database could not be read or written).
 * The database is <root>/racf.txt (ZosRoot): the commands that changed it, one a line as
 * "<issuer>: <command>", replayed before each command and appended to after a change, so another
 * process sees the changes. Its starting data is stubs/zos/root/racf.txt, copied into a fresh root.
 */
package zoshost;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.*;
import java.util.regex.Pattern;

/**
 * Each call builds a fresh model and replays every logged command through run, then runs the new
 * one. Because run resets the output, return code and change flag for each command, only the new
 * command's listing and code reach the caller. message keeps the highest return code a command
 * raised.
 */
public final class Racf {

  private static final List<String> LEVELS = List.of("NONE", "EXECUTE", "READ", "UPDATE", "CONTROL", "ALTER");
  /** Classes of the class descriptor table; RDEFINE CDT adds more. */
  private static final List<String> CDT = List.of("CDT", "DATASET", "FACILITY", "FIELD", "LOGSTRM", "OPERCMDS",
      "PROGRAM", "STARTED", "SURROGAT", "TSOAUTH", "UNIXPRIV");
  private static final List<String> OMVS_USER = List.of("UID", "HOME", "PROGRAM", "CPUTIMEMAX", "ASSIZEMAX",
      "FILEPROCMAX", "PROCUSERMAX", "THREADSMAX", "MMAPAREAMAX");
  private static final Pattern NAME = Pattern.compile("[A-Z@#$][A-Z0-9@#$]{0,7}");

  private static final class User {
    String owner, dfltgrp;
    final Set<String> attributes = new TreeSet<>();
    Map<String, String> omvs;
    final Map<String, String> connects = new LinkedHashMap<>();
  }

  private static final class Group {
    String owner, supgroup;
    Map<String, String> omvs;
  }

  private static final class Profile {
    String owner, uacc = "NONE", appldata;
    final Map<String, String> acl = new LinkedHashMap<>();
    Map<String, String> stdata;
    final List<String> members = new ArrayList<>();
  }

  private final Map<String, User> ivUsers = new TreeMap<>();
  private final Map<String, Group> ivGroups = new TreeMap<>();
  private final Map<String, TreeMap<String, Profile>> ivProfiles = new TreeMap<>();
  private final Map<String, Set<String>> ivOptions = new HashMap<>();
  private final StringBuilder ivOut = new StringBuilder();
  private int ivRc;
  private boolean ivChanged;
  private String ivIssuer;

  private Racf() {}

  /** RACFResourceAccess.issueCommandNative: runs the command for the user, sets the result fields of access. */
  public static synchronized String issueCommandNative(Object access, String command, String userId) {
    File db = new File(ZosRoot.root(), "racf.txt");
    Racf racf = new Racf();
    String issuer = userId == null ? "UNKNOWN" : userId.toUpperCase();
    try {
      for (String line : db.exists() ? Files.readAllLines(db.toPath()) : List.<String>of()) {
        int p = line.indexOf(": ");
        if (p > 0 && !line.startsWith("#"))
          racf.run(line.substring(0, p), line.substring(p + 2));
      }
      racf.run(issuer, command);
      if (racf.ivChanged)
        Files.writeString(db.toPath(), issuer + ": " + command.trim() + "\n", StandardOpenOption.CREATE,
            StandardOpenOption.APPEND);
    } catch (IOException e) {
      result(access, 0, 0, 0, 2);
      return null;
    }
    int rc = racf.ivRc;
    result(access, rc == 0 ? 0 : 8, rc == 0 ? 0 : 16, rc, rc == 0 ? 0 : 1);
    return racf.ivOut.toString();
  }

  private static void result(Object access, int saf, int racf, int reason, int nat) {
    int[] values = {saf, racf, reason, nat};
    String[] names = {"ivResultSAFRC", "ivResultRACFRC", "ivResultReasonCode", "ivResultNative"};
    try {
      for (int i = 0; i < names.length; i++) {
        Field f = access.getClass().getDeclaredField(names[i]);
        f.setAccessible(true);
        f.setInt(access, values[i]);
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  // ---- command text

  /** The operands: {word, text in its parentheses or null}; a quoted word loses its quotes. */
  private static List<String[]> operands(String text) {
    List<String[]> ops = new ArrayList<>();
    int i = 0, n = text.length();
    while (i < n) {
      char c = text.charAt(i);
      if (c == ' ' || c == ',') {
        i++;
        continue;
      }
      int s = i;
      if (c == '\'') {
        i = text.indexOf('\'', i + 1) < 0 ? n : text.indexOf('\'', i + 1) + 1;
        ops.add(new String[] {unquote(text.substring(s, i)).toUpperCase(), null});
        continue;
      }
      while (i < n && " (,".indexOf(text.charAt(i)) < 0)
        i++;
      String[] op = {text.substring(s, i).toUpperCase(), null};
      if (i < n && text.charAt(i) == '(') {
        int depth = 0, v = i + 1;
        boolean quoted = false;
        for (; i < n; i++) {
          char d = text.charAt(i);
          if (d == '\'')
            quoted = !quoted;
          else if (!quoted && d == '(')
            depth++;
          else if (!quoted && d == ')' && --depth == 0)
            break;
        }
        op[1] = text.substring(v, Math.min(i++, n));
      }
      ops.add(op);
    }
    return ops;
  }

  private static String unquote(String s) {
    String t = s.trim();
    return t.length() > 1 && t.startsWith("'") && t.endsWith("'") ? t.substring(1, t.length() - 1) : t;
  }

  private static String value(List<String[]> ops, String keyword) {
    for (String[] op : ops)
      if (op[0].equals(keyword) && op[1] != null)
        return unquote(op[1]);
    return null;
  }

  private static boolean has(List<String[]> ops, String keyword) {
    return ops.stream().anyMatch(op -> op[0].equals(keyword));
  }

  private static List<String> words(String value) {
    List<String> w = new ArrayList<>();
    for (String s : (value == null ? "" : value).split("[ ,]+"))
      if (!s.isEmpty())
        w.add(s.replace("'", "").toUpperCase());
    return w;
  }

  private static String name(List<String[]> ops, int index) {
    List<String> names = new ArrayList<>();
    for (String[] op : ops)
      if (op[1] == null)
        names.add(op[0]);
    return index < names.size() ? names.get(index) : "";
  }

  // ---- output

  private void line(String format, Object... args) {
    ivOut.append(String.format(format, args)).append('\n');
  }

  private void message(int rc, String text) {
    line("%s", text);
    ivRc = Math.max(ivRc, rc);
  }

  // ---- commands

  private void run(String issuer, String command) {
    ivIssuer = issuer;
    ivOut.setLength(0);
    ivRc = 0;
    ivChanged = false;
    List<String[]> ops = operands(command);
    String verb = ops.isEmpty() ? "" : ops.remove(0)[0];
    // Unlike RACF, no verb checks the issuer's authority (SPECIAL, ownership or group authority)
    // before it changes users, groups, profiles or options. The issuer is used only as the default
    // owner, and its default group as the default DFLTGRP, SUPGROUP or connect group.
    switch (verb) {
      case "LISTUSER" -> listUser(ops);
      case "LISTGRP" -> listGroup(ops);
      case "RLIST" -> rlist(ops);
      case "LISTDSD" -> listDataset(ops);
      case "ADDUSER", "ALTUSER" -> user(ops, verb.startsWith("ADD"));
      case "DELUSER" -> delete(ivUsers.remove(name(ops, 0)), 8, "IKJ56702I INVALID USERID, " + name(ops, 0));
      case "ADDGROUP", "ALTGROUP" -> group(ops, verb.startsWith("ADD"));
      case "DELGROUP" -> deleteGroup(name(ops, 0));
      case "CONNECT", "REMOVE" -> connect(ops, verb.equals("CONNECT"));
      case "RDEFINE", "RALTER" -> profile(name(ops, 0), name(ops, 1), ops, verb.equals("RDEFINE"));
      case "ADDSD", "ALTDSD" -> profile("DATASET", name(ops, 0), ops, verb.equals("ADDSD"));
      case "RDELETE" -> deleteProfile(name(ops, 0), name(ops, 1), "ICH12102I ");
      case "DELDSD" -> deleteProfile("DATASET", name(ops, 0), "ICH09020I ");
      case "PERMIT" -> permit(ops);
      case "SETROPTS" -> setropts(ops);
      default -> message(12, "IKJ56500I COMMAND " + verb + " NOT FOUND");
    }
  }

  private String defaultGroup() {
    User u = ivUsers.get(ivIssuer);
    return u == null ? null : u.dfltgrp;
  }

  private String owner(List<String[]> ops) {
    String o = value(ops, "OWNER");
    return o == null ? ivIssuer : o.toUpperCase();
  }

  /** The segment with the operands of text set (NOxxx drops xxx); null for NOOMVS. */
  private static Map<String, String> segment(Map<String, String> seg, List<String[]> ops, String name) {
    String text = value(ops, name);
    if (has(ops, "NO" + name))
      return null;
    if (text == null)
      return seg;
    Map<String, String> s = seg == null ? new HashMap<>() : seg;
    for (String[] op : operands(text))
      if (op[1] != null)
        s.put(op[0], unquote(op[1]));
      else if (op[0].startsWith("NO"))
        s.remove(op[0].substring(2));
    return s;
  }

  private void delete(Object removed, int rc, String notFound) {
    if (removed == null)
      message(rc, notFound);
    else
      ivChanged = true;
  }

  /**
   * The user keeps only its owner, default group, connections, the SPECIAL, OPERATIONS and AUDITOR
   * attributes and the OMVS segment. Other ADDUSER and ALTUSER operands, such as NAME or PASSWORD,
   * are ignored here, while RACF stores them.
   */
  private void user(List<String[]> ops, boolean add) {
    String id = name(ops, 0);
    User u = ivUsers.get(id);
    String group = value(ops, "DFLTGRP");
    group = group == null ? (add ? defaultGroup() : null) : group.toUpperCase();
    if (!NAME.matcher(id).matches() || !add && u == null) {
      message(8, "IKJ56702I INVALID USERID, " + id);
      return;
    }
    if (add && (u != null || ivGroups.containsKey(id))) {
      message(8, "ICH01024I USER " + id + " IS ALREADY DEFINED TO RACF");
      return;
    }
    if ((add || group != null) && (group == null || !ivGroups.containsKey(group))) {
      message(8, "ICH00005I INVALID GROUP, " + group);
      return;
    }
    if (add) {
      ivUsers.put(id, u = new User());
      u.owner = owner(ops);
    } else if (has(ops, "OWNER"))
      u.owner = owner(ops);
    if (group != null) {
      u.dfltgrp = group;
      u.connects.putIfAbsent(group, "USE");
    }
    for (String a : List.of("SPECIAL", "OPERATIONS", "AUDITOR"))
      if (has(ops, a))
        u.attributes.add(a);
      else if (has(ops, "NO" + a))
        u.attributes.remove(a);
    u.omvs = segment(u.omvs, ops, "OMVS");
    ivChanged = true;
  }

  private void group(List<String[]> ops, boolean add) {
    String id = name(ops, 0);
    Group g = ivGroups.get(id);
    String sup = value(ops, "SUPGROUP");
    sup = sup == null ? (add ? defaultGroup() : null) : sup.toUpperCase();
    if (!NAME.matcher(id).matches() || !add && g == null) {
      message(8, "IKJ56702I INVALID GROUP, " + id);
      return;
    }
    if (add && (g != null || ivUsers.containsKey(id))) {
      message(8, "ICH02004I GROUP " + id + " IS ALREADY DEFINED TO RACF");
      return;
    }
    if (sup != null && !ivGroups.containsKey(sup)) {
      message(8, "ICH00005I INVALID GROUP, " + sup);
      return;
    }
    if (add) {
      ivGroups.put(id, g = new Group());
      g.owner = owner(ops);
    } else if (has(ops, "OWNER"))
      g.owner = owner(ops);
    if (sup != null)
      g.supgroup = sup;
    g.omvs = segment(g.omvs, ops, "OMVS");
    ivChanged = true;
  }

  private void deleteGroup(String id) {
    boolean used = ivUsers.values().stream().anyMatch(u -> u.connects.containsKey(id))
        || ivGroups.values().stream().anyMatch(g -> id.equals(g.supgroup));
    if (used)
      message(8, "ICH02005I GROUP " + id + " HAS USERS OR SUBGROUPS AND IS NOT DELETED");
    else
      delete(ivGroups.remove(id), 8, "IKJ56702I INVALID GROUP, " + id);
  }

  private void connect(List<String[]> ops, boolean add) {
    User u = ivUsers.get(name(ops, 0));
    String g = value(ops, "GROUP");
    g = g == null ? defaultGroup() : g.toUpperCase();
    if (u == null)
      message(8, "IKJ56702I INVALID USERID, " + name(ops, 0));
    else if (g == null || !ivGroups.containsKey(g))
      message(8, "ICH51003I NAME NOT FOUND IN RACF DATA SET");
    else if (add) {
      String auth = value(ops, "AUTHORITY");
      u.connects.put(g, auth != null ? auth.toUpperCase() : u.connects.getOrDefault(g, "USE"));
      ivChanged = true;
    } else
      delete(u.connects.remove(g), 4, "ICH03002I USER " + name(ops, 0) + " IS NOT CONNECTED TO GROUP " + g);
  }

  /** The profiles of a class, null for a class that is not defined. */
  private TreeMap<String, Profile> profiles(String cls) {
    if (!CDT.contains(cls) && !ivProfiles.getOrDefault("CDT", new TreeMap<>()).containsKey(cls))
      return null;
    return ivProfiles.computeIfAbsent(cls, c -> new TreeMap<>());
  }

  private Set<String> option(String name) {
    return ivOptions.computeIfAbsent(name, n -> new TreeSet<>());
  }

  private static boolean isGeneric(String name) {
    return name.indexOf('*') >= 0 || name.indexOf('%') >= 0;
  }

  /** Whether the generic profile covers the name: * any characters of a qualifier, % one, .** any qualifiers. */
  private static boolean covers(String profile, String name) {
    StringBuilder re = new StringBuilder();
    for (int i = 0; i < profile.length(); i++) {
      char c = profile.charAt(i);
      if (profile.startsWith(".**", i)) {
        re.append("(\\.[^.]+)*");
        i += 2;
      } else if (profile.startsWith("**", i)) {
        re.append(".*");
        i++;
      } else
        re.append(c == '*' ? "[^.]*" : c == '%' ? "[^.]" : Pattern.quote(String.valueOf(c)));
    }
    return name.matches(re.toString());
  }

  /** The profile RLIST lists for a name: the profile of that name, else (or with GENERIC) the best generic one. */
  private static String find(TreeMap<String, Profile> m, String name, boolean generic) {
    if (isGeneric(name) || !generic && m.containsKey(name))
      return m.containsKey(name) ? name : null;
    String best = null;
    for (String p : m.keySet())
      if (isGeneric(p) && covers(p, name) && (best == null || rank(p) > rank(best)))
        best = p;
    return best;
  }

  private static int rank(String profile) {
    return (profile.replace('%', '*').indexOf('*')) * 1000 + profile.length();
  }

  private String level(String access) {
    String a = access.toUpperCase();
    if (!LEVELS.contains(a))
      message(8, "IKJ56712I INVALID KEYWORD, " + a);
    return LEVELS.contains(a) ? a : null;
  }

  private void profile(String cls, String name, List<String[]> ops, boolean add) {
    TreeMap<String, Profile> m = profiles(cls);
    Profile p = m == null ? null : m.get(name);
    String uacc = value(ops, "UACC");
    if (m == null)
      message(8, "IKJ56702I INVALID CLASS NAME, " + cls);
    else if (add && p != null)
      message(8, "ICH10102I " + name + " ALREADY DEFINED TO CLASS " + cls);
    else if (add && isGeneric(name) && !cls.equals("PROGRAM") && !option("GENERIC").contains(cls))
      message(8, "ICH10103I GENERIC PROFILE " + name + " NOT DEFINED, GENERIC NOT ACTIVE FOR CLASS " + cls);
    else if (!add && p == null)
      message(8, "ICH11009I " + name + " NOT DEFINED TO CLASS " + cls);
    else if (uacc == null || level(uacc) != null) {
      if (add) {
        m.put(name, p = new Profile());
        p.owner = owner(ops);
      } else if (has(ops, "OWNER"))
        p.owner = owner(ops);
      if (uacc != null)
        p.uacc = uacc.toUpperCase();
      if (has(ops, "APPLDATA"))
        p.appldata = value(ops, "APPLDATA");
      p.stdata = segment(p.stdata, ops, "STDATA");
      p.members.addAll(words(value(ops, "ADDMEM")));
      p.members.removeAll(words(value(ops, "DELMEM")));
      ivChanged = true;
    }
  }

  private void deleteProfile(String cls, String name, String notFound) {
    TreeMap<String, Profile> m = profiles(cls);
    if (m == null)
      message(8, "IKJ56702I INVALID CLASS NAME, " + cls);
    else
      delete(m.remove(name), 4, notFound + name + " NOT FOUND");
  }

  private void permit(List<String[]> ops) {
    String cls = value(ops, "CLASS");
    cls = cls == null ? "DATASET" : cls.toUpperCase();
    TreeMap<String, Profile> m = profiles(cls);
    Profile p = m == null ? null : m.get(name(ops, 0));
    String access = value(ops, "ACCESS");
    if (m == null)
      message(8, "IKJ56702I INVALID CLASS NAME, " + cls);
    else if (p == null)
      message(8, "ICH06004I " + name(ops, 0) + " NOT DEFINED TO RACF");
    else if (access == null || (access = level(access)) != null) {
      if (has(ops, "RESET") && !p.acl.isEmpty()) {
        p.acl.clear();
        ivChanged = true;
      }
      for (String id : words(value(ops, "ID")))
        if (has(ops, "DELETE"))
          delete(p.acl.remove(id), 4, "ICH06002I " + id + " IS NOT IN THE ACCESS LIST");
        else if (!ivUsers.containsKey(id) && !ivGroups.containsKey(id) && !id.equals("*"))
          message(8, "ICH06007I " + id + " NOT DEFINED TO RACF");
        else {
          p.acl.put(id, access == null ? "READ" : access);
          ivChanged = true;
        }
    }
  }

  private void setropts(List<String[]> ops) {
    for (String[] op : ops) {
      String k = op[0], base = k.startsWith("NO") ? k.substring(2) : k;
      if (List.of("CLASSACT", "GENERIC", "RACLIST", "GENCMD").contains(base)) {
        // Here REFRESH drops any class list and changes nothing, because the model holds no
        // in-storage profiles to rebuild. RACF refreshes the in-storage copies of the named
        // classes.
        for (String c : has(ops, "REFRESH") ? List.<String>of() : words(op[1]))
          if (profiles(c) == null)
            message(8, "ICH14063I CLASS " + c + " NOT FOUND");
          else
            ivChanged |= k.equals(base) ? option(base).add(c) : option(base).remove(c);
      } else if (!k.equals("LIST") && !k.equals("REFRESH")) {
        Set<String> a = option("ATTRIBUTES");
        ivChanged |= a.removeIf(s -> s.startsWith(base + "(") || s.equals(base));
        if (k.equals(base) || op[1] != null)
          ivChanged |= a.add(op[1] == null ? k : k + "(" + op[1] + ")");
      }
    }
    if (!has(ops, "LIST"))
      return;
    Set<String> a = option("ATTRIBUTES");
    line("ATTRIBUTES = %s", a.isEmpty() ? "NONE" : String.join(" ", a));
    // These lines of SETROPTS LIST are fixed text, while RACF prints the system's settings for
    // them. Such options are kept here only as words in ATTRIBUTES.
    line("STATISTICS = NONE");
    line("AUDIT CLASSES = NONE");
    Set<String> active = new LinkedHashSet<>(List.of("DATASET", "USER", "GROUP"));
    active.addAll(option("CLASSACT"));
    classes("ACTIVE CLASSES = ", active);
    classes("GENERIC PROFILE CLASSES = ", option("GENERIC"));
    classes("GENERIC COMMAND CLASSES = ", option("GENCMD"));
    line("GENLIST CLASSES = NONE");
    line("GLOBAL CHECKING CLASSES = NONE");
    classes("SETR RACLIST CLASSES = ", option("RACLIST"));
    line("GLOBAL=YES RACLIST ONLY = NONE");
    line("AUTOMATIC DATASET PROTECTION IS NOT IN EFFECT");
  }

  private void classes(String heading, Collection<String> classes) {
    List<String> l = new ArrayList<>(classes);
    if (l.isEmpty())
      line("%sNONE", heading);
    for (int i = 0; i < l.size(); i += 8)
      line("%s%s", i == 0 ? heading : " ".repeat(heading.length()), String.join(" ", l.subList(i, Math.min(i + 8, l.size()))));
  }

  // ---- listings

  private void omvs(Map<String, String> seg, List<String> fields) {
    line("");
    if (seg == null) {
      line("NO OMVS INFORMATION");
      return;
    }
    line("OMVS INFORMATION");
    line("----------------");
    for (String f : fields) {
      String v = seg.get(f);
      if (v != null && v.matches("\\d+") && f.endsWith("ID"))
        v = String.format("%010d", Long.parseLong(v));
      if (v != null || !f.equals("HOME") && !f.equals("PROGRAM"))
        line("%s= %s", f, v == null ? "NONE" : v);
    }
  }

  private void listUser(List<String[]> ops) {
    String id = name(ops, 0);
    User u = ivUsers.get(id);
    if (!NAME.matcher(id).matches()) {
      message(8, "IKJ56702I INVALID USERID, " + id);
      return;
    }
    if (u == null) {
      message(4, "ICH30001I UNABLE TO LOCATE USER    ENTRY " + id);
      return;
    }
    // NAME is always UNKNOWN because the model stores no user name. RACF shows the NAME given on
    // ADDUSER or ALTUSER.
    line("USER=%-8s NAME=UNKNOWN  OWNER=%-8s", id, u.owner);
    line(" DEFAULT-GROUP=%-8s PASSDATE=N/A     PASS-INTERVAL=N/A", u.dfltgrp);
    line(" ATTRIBUTES=%s", u.attributes.isEmpty() ? "NONE" : String.join(" ", u.attributes));
    line(" REVOKE DATE=NONE   RESUME DATE=NONE");
    line(" CLASS AUTHORIZATIONS=NONE");
    line(" NO-INSTALLATION-DATA");
    line(" NO-MODEL-NAME");
    line(" LOGON ALLOWED   (DAYS)          (TIME)");
    line(" ---------------------------------------------");
    line(" ANYDAY                          ANYTIME");
    for (Map.Entry<String, String> c : u.connects.entrySet()) {
      line("  GROUP=%-8s  AUTH=%-8s CONNECT-OWNER=%-8s", c.getKey(), c.getValue(), u.owner);
      line("    CONNECT ATTRIBUTES=NONE");
      line("    REVOKE DATE=NONE   RESUME DATE=NONE");
    }
    line(" SECURITY-LEVEL=NONE SPECIFIED");
    line(" CATEGORY-AUTHORIZATION");
    line("  NONE SPECIFIED");
    line(" SECURITY-LABEL=NONE SPECIFIED");
    if (has(ops, "OMVS"))
      omvs(u.omvs, OMVS_USER);
  }

  private void listGroup(List<String[]> ops) {
    String id = name(ops, 0);
    Group g = ivGroups.get(id);
    if (!NAME.matcher(id).matches()) {
      message(8, "IKJ56702I INVALID GROUP, " + id);
      return;
    }
    if (g == null) {
      message(4, "ICH51003I NAME NOT FOUND IN RACF DATA SET");
      return;
    }
    line("INFORMATION FOR GROUP %s", id);
    line("    SUPERIOR GROUP=%-8s OWNER=%-8s", g.supgroup == null ? "NONE" : g.supgroup, g.owner);
    line("    NO INSTALLATION DATA");
    line("    NO MODEL DATA SET");
    line("    TERMUACC");
    List<String> subgroups = new ArrayList<>();
    ivGroups.forEach((n, s) -> {
      if (id.equals(s.supgroup))
        subgroups.add(n);
    });
    line(subgroups.isEmpty() ? "    NO SUBGROUPS" : "    SUBGROUP(S)= " + String.join(" ", subgroups));
    boolean users = false;
    for (Map.Entry<String, User> u : ivUsers.entrySet())
      if (u.getValue().connects.containsKey(id)) {
        if (!users)
          line("    USER(S)=      ACCESS=      ACCESS COUNT=      UNIVERSAL ACCESS=");
        users = true;
        line("      %-8s      %-8s      000000              NONE", u.getKey(), u.getValue().connects.get(id));
        line("         CONNECT ATTRIBUTES=NONE");
      }
    if (!users)
      line("    NO USERS");
    if (has(ops, "OMVS"))
      omvs(g.omvs, List.of("GID"));
  }

  private void rlist(List<String[]> ops) {
    String cls = name(ops, 0), name = name(ops, 1).isEmpty() ? "*" : name(ops, 1);
    TreeMap<String, Profile> m = profiles(cls);
    if (m == null) {
      message(8, "IKJ56702I INVALID CLASS NAME, " + cls);
      return;
    }
    List<String> listed = new ArrayList<>(m.keySet());
    if (!name.equals("*"))
      listed.retainAll(Collections.singleton(find(m, name, has(ops, "GENERIC"))));
    if (listed.isEmpty())
      message(4, name.equals("*") ? "ICH13004I NOTHING TO LIST" : "ICH13003I " + name + " NOT FOUND");
    boolean all = has(ops, "ALL");
    for (String p : listed) {
      Profile r = m.get(p);
      line("CLASS      NAME");
      line("-----      ----");
      line("%-8s   %s%s", cls, p, isGeneric(p) && !cls.equals("PROGRAM") ? " (G)" : "");
      line("");
      line("LEVEL  OWNER      UNIVERSAL ACCESS  WARNING");
      line("-----  --------   ----------------  -------");
      line(" 00    %-8s         %-8s        NO", r.owner, r.uacc);
      line("");
      line("INSTALLATION DATA");
      line("-----------------");
      line("NONE");
      line("");
      line("APPLICATION DATA");
      line("----------------");
      line("%s", r.appldata == null ? "NONE" : r.appldata);
      if (cls.equals("PROGRAM")) {
        line("");
        line("PROGRAM INFORMATION");
        line("-------------------");
        line("DATA SET NAME                                 VOLSER  PADS CHECKING");
        line("--------------------------------------------  ------  -------------");
        for (String mem : r.members) {
          String[] f = (mem + "//").split("/", -1);
          line("%-44s  %-6s  %s", f[0], f[1], f[2].equals("PADCHK") ? "YES" : "NO");
        }
        if (r.members.isEmpty())
          line("NONE");
      }
      line("");
      line("AUDITING");
      line("--------");
      line("FAILURES(READ)");
      line("");
      line("NOTIFY");
      line("------");
      line("NO USER TO BE NOTIFIED");
      if (all || has(ops, "STDATA")) {
        line("");
        if (r.stdata == null)
          line("NO STDATA INFORMATION");
        else {
          line("STDATA INFORMATION");
          line("------------------");
          for (String f : List.of("USER", "GROUP", "TRUSTED", "PRIVILEGED", "TRACE"))
            line("%s= %s", f, r.stdata.getOrDefault(f, f.startsWith("T") || f.startsWith("P") ? "NO" : ""));
        }
      }
      if (all || has(ops, "AUTHUSER"))
        accessList(r, "USER      ACCESS   ACCESS COUNT", "----      ------   ------ -----",
            "   ID     ACCESS   ACCESS COUNT   CLASS              ENTITY NAME");
      line("");
    }
  }

  private void accessList(Profile r, String heading, String dashes, String conditional) {
    line("");
    line("%s", heading);
    line("%s", dashes);
    r.acl.forEach((id, a) -> line("%-8s   %-8s  000000", id, a));
    if (r.acl.isEmpty())
      line("NO ENTRIES IN STANDARD ACCESS LIST");
    line("");
    line("%s", conditional);
    line("-------   ------   ------ -----   --------   ---------------------------");
    line("NO ENTRIES IN CONDITIONAL ACCESS LIST");
  }

  private void listDataset(List<String[]> ops) {
    String dsn = value(ops, "DATASET");
    dsn = dsn == null ? "" : dsn.toUpperCase();
    TreeMap<String, Profile> m = profiles("DATASET");
    String p = has(ops, "GENERIC") ? find(m, dsn, true) : m.containsKey(dsn) ? dsn : null;
    if (p == null) {
      message(4, "ICH35003I NO RACF DESCRIPTION FOUND FOR " + dsn);
      return;
    }
    Profile r = m.get(p);
    line("INFORMATION FOR DATASET %s%s", p, isGeneric(p) ? " (G)" : "");
    line("");
    line("LEVEL  OWNER      UNIVERSAL ACCESS   WARNING   ERASE");
    line("-----  --------   ----------------   -------   -----");
    line(" 00    %-8s         %-8s         NO        NO", r.owner, r.uacc);
    line("");
    line("AUDITING");
    line("--------");
    line("FAILURES(READ)");
    line("");
    line("NOTIFY");
    line("--------");
    line("NO USER TO BE NOTIFIED");
    line("");
    line("NO INSTALLATION DATA");
    if (has(ops, "AUTHUSER"))
      accessList(r, "   ID     ACCESS   ACCESS COUNT", "-------   -------  ------ -----",
          "   ID    ACCESS   ACCESS COUNT    CLASS      ENTITY NAME");
  }
}
