/*
 * Stand-in for the z/OS host (not part of the product): the folder that stands for the z/OS files.
 * z/OS UNIX paths live under <root>/hfs, data sets under <root>/datasets (a sequential data set is a
 * file, a PDS is a folder, a member is a file in it); volumes, catalog, symbols and IPL data are in
 * <root>/system.properties. The root is -Dzos.root (default ./zosroot); a fresh one is a copy of
 * stubs/zos/root.
 */
package zoshost;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class ZosRoot {

  private ZosRoot() {}

  /** The root folder. */
  public static File root() {
    return new File(System.getProperty("zos.root", "zosroot")).getAbsoluteFile();
  }

  /** Data set name as z/OS writes it: quotes dropped, upper case; "A.B(MEM)" keeps its member. */
  public static String normalize(String dsn) {
    String d = dsn.trim();
    if (d.startsWith("'") && d.endsWith("'") && d.length() > 1)
      d = d.substring(1, d.length() - 1);
    return d.toUpperCase();
  }

  /** The file of a data set or of a PDS member ("A.B(MEM)"). */
  public static File dataset(String dsn) {
    String d = normalize(dsn);
    File base = new File(root(), "datasets");
    int p = d.indexOf('(');
    if (p < 0)
      return new File(base, d);
    return new File(new File(base, d.substring(0, p)), d.substring(p + 1, d.indexOf(')', p)));
  }

  /** The file of a z/OS UNIX path. */
  public static File hfs(String path) {
    return new File(new File(root(), "hfs"), path.startsWith("/") ? path.substring(1) : path);
  }

  /**
   * A data set name or a z/OS UNIX path, as the FTP server and DD allocation see it: a path starts
   * with '/', or holds a '/' and is then relative to /tmp, the working folder of the jobs (where the
   * host program's simulate mode keeps its log folders, e.g. "$var$cim$log/LOG...").
   */
  public static File file(String name) {
    return name.trim().startsWith("/") ? hfs(name.trim()) : name.contains("/") ? hfs("/tmp/" + name.trim()) : dataset(name);
  }

  /** The system settings: sysname, symbols, IPL data, volumes, catalog. */
  public static Properties settings() {
    Properties p = new Properties();
    File f = new File(root(), "system.properties");
    if (f.exists()) {
      try (InputStream in = new FileInputStream(f)) {
        p.load(in);
      } catch (IOException e) {
        throw new IllegalStateException("cannot read " + f + ": " + e.getMessage(), e);
      }
    }
    return p;
  }
}
