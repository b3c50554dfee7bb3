/*
 * z/OS host stand-in (not part of the product): installs the host program on the root, as its
 * install would on z/OS. Copies the root template (stubs/zos/root, with the start program
 * usr/lpp/cim/bin/cimjava) into the root and packs the built classes (the folder this class comes
 * from) into <root>/hfs/usr/lpp/cim/lib, where the JCL and CimClassPath look for the host jars:
 * cimhostinfo.jar (com/ibm/cim/host/CimHostInfo.properties), cimcomm.jar (the common packages),
 * cimcpia.jar (product sets), cimhost.jar (all other classes and resources but the stand-in's own),
 * cimxml4j.jar (a copy of the Xerces jar), and the native libraries (lib*.so) of the build.
 * Run: java -cp <classes>:<xercesImpl jar> -Dzos.root=<root> zoshost.Install [folder of the native
 * libraries (default: the build folder, <classes>/..) [template (default stubs/zos/root)]]
 */
package zoshost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

public final class Install {

  private static final String HOST_INFO = "com/ibm/cim/host/CimHostInfo.properties";
  private static final List<String> COMMON = List.of("com/ibm/cim/common/", "com/ibm/cim/directory/",
      "com/ibm/cim/nls/", "com/ibm/cim/notification/", "com/ibm/cim/util/", "com/ibm/cim/jobsubmission/common/");

  private Install() {}

  public static void main(String[] args) throws Exception {
    Path classes = Path.of(Install.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    Path template = Path.of(args.length > 1 ? args[1] : "stubs/zos/root");
    Path root = ZosRoot.root().toPath();
    try (Stream<Path> files = Files.walk(template)) {
      for (Path f : (Iterable<Path>) files::iterator) {
        Path to = root.resolve(template.relativize(f).toString());
        if (Files.isDirectory(f))
          Files.createDirectories(to);
        else
          Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
      }
    }
    for (String dir : List.of("/tmp", "/var/cim/log"))
      ZosRoot.hfs(dir).mkdirs();
    File lib = ZosRoot.hfs("/usr/lpp/cim/lib");
    lib.mkdirs();
    File pluginDir = ZosRoot.hfs("/usr/lpp/cim/plugin");
    pluginDir.mkdirs();

    Map<String, JarOutputStream> jars = new HashMap<>();
    try (Stream<Path> files = Files.walk(classes)) {
      for (Path f : (Iterable<Path>) files::iterator) {
        String name = classes.relativize(f).toString().replace(File.separatorChar, '/');
        if (Files.isDirectory(f) || name.startsWith("zoshost/"))
          continue;
        String jar = name.equals(HOST_INFO) ? "cimhostinfo.jar"
            : COMMON.stream().anyMatch(name::startsWith) ? "cimcomm.jar"
            : name.startsWith("com/ibm/cim/productsets/") ? "cimcpia.jar" : "cimhost.jar";
        JarOutputStream out = jars.get(jar);
        if (out == null)
          jars.put(jar, out = new JarOutputStream(new FileOutputStream(new File(lib, jar))));
        out.putNextEntry(new JarEntry(name));
        Files.copy(f, out);
        out.closeEntry();
        // the plug-ins' jars, named by the product definition CIM.SCIMXML(SERVICES)
        String plugin = name.startsWith("com/ibm/iea/") || name.startsWith("com/ibm/ixc/") ? "cimiea0.jar"
            : name.startsWith("com/ibm/irr/") ? "cimirr0.jar" : name.startsWith("com/ibm/tcp/") || name.startsWith("PluginInfo-TCPIP") ? "cimtcp0.jar"
            : name.startsWith("com/example/exploiter/") ? "cimexa0.jar" : null;
        if (plugin != null) {
          out = jars.get(plugin);
          if (out == null)
            jars.put(plugin, out = new JarOutputStream(new FileOutputStream(new File(pluginDir, plugin))));
          out.putNextEntry(new JarEntry(name));
          Files.copy(f, out);
          out.closeEntry();
        }
      }
    }
    for (JarOutputStream out : jars.values())
      out.close();

    Path xerces = Path.of(Class.forName("org.apache.xerces.parsers.DOMParser").getProtectionDomain().getCodeSource().getLocation().toURI());
    Files.copy(xerces, new File(lib, "cimxml4j.jar").toPath(), StandardCopyOption.REPLACE_EXISTING);
    File[] natives = (args.length > 0 ? new File(args[0]) : classes.getParent().toFile())
        .listFiles((d, n) -> n.startsWith("lib") && n.endsWith(".so"));
    for (File so : natives == null ? new File[0] : natives)
      Files.copy(so.toPath(), new File(lib, so.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    System.out.println("host program installed in " + lib + (natives == null ? " (no native libraries found)" : ""));
  }
}
