// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
// Loads classes and resources from a path list of folders and jar files, asking its parent first.
package com.ibm.as400.ui.framework.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

public class FileClassLoader extends ClassLoader
{
  private String ivClasspath = "";

  public FileClassLoader()
  {
    super(FileClassLoader.class.getClassLoader());
  }

  public void addPath(String p)
  {
    ivClasspath = (ivClasspath.length() == 0) ? p : ivClasspath + File.pathSeparator + p;
  }

  public String getClasspath()
  {
    return ivClasspath;
  }

  public void setClasspath(String cp)
  {
    ivClasspath = (cp == null) ? "" : cp;
  }

  // This loader keeps no cache of its own.
  public void clearCache()
  {
  }

  protected Class<?> findClass(String name) throws ClassNotFoundException
  {
    URL url = findResource(name.replace('.', '/') + ".class");
    if (url == null)
      throw new ClassNotFoundException(name);
    try (InputStream in = url.openStream())
    {
      byte[] b = in.readAllBytes();
      return defineClass(name, b, 0, b.length);
    }
    catch (IOException e)
    {
      throw new ClassNotFoundException(name, e);
    }
  }

  protected URL findResource(String name)
  {
    for (String p : ivClasspath.split(File.pathSeparator))
    {
      if (p.length() == 0)
        continue;
      File f = new File(p);
      try
      {
        if (f.isDirectory())
        {
          File r = new File(f, name);
          if (r.isFile())
            return r.toURI().toURL();
        }
        else if (f.isFile())
        {
          try (JarFile jar = new JarFile(f))
          {
            ZipEntry e = jar.getEntry(name);
            if (e != null)
              return new URL("jar:" + f.toURI().toURL() + "!/" + name);
          }
        }
      }
      catch (IOException e)
      {
        // an unreadable path entry is skipped
      }
    }
    return null;
  }
}
