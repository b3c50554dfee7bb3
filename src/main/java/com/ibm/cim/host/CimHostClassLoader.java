package com.ibm.cim.host;

import com.ibm.cim.common.CimException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Class loader that loads plugin classes and resources from the plugin
 * class path (directories or jars).  Not for general use.
 */
public class CimHostClassLoader extends ClassLoader
{
   static final String ivCopyright =
      "\nLicensed Materials - Property of Example Vendor\n5694-A01\n"
         + "(C) Copyright Example Vendor 2000, 2003. "
         + "All Rights Reserved\nUS Government Users Restricted Rights - "
         + "Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\n"
         + "Vendor.\n";

   private static final boolean debug = true;

   private static final String THISCLASS = "CimHostClassLoader";

   /**
    * Null until setClassPath or appendToClassPath runs; while null, findClass always throws
    * ClassNotFoundException and getClassPath returns null.
    */
   private CimZipLoader ivZipLoader = null;

   Hashtable ivLoadedClasses = null;

   private static String cvVersion = System.getProperty("java.version");

   /**
    * Class constructor using the plugin class path.
    * 
    * @exception CimException Reported if an unexpected error occurs.
    */
   public CimHostClassLoader() throws CimException
   {
      super();
      // A null path selects the plugin class path from CimJava.
      init(null);
   }

   /**
    * Class constructor
    * 
    * @param classpath
    *            The class path to use; if null, the plugin class path is used.
    */
   public CimHostClassLoader(String classpath) throws CimException
   {
      super();
      init(classpath);
   }

   /**
    * Append the specified class path to the class loader.  Each directory or jar must be separated by
    * the platform path separator.
    * For example: /ab/cd:/xy/z
    *
    * @param path
    *            Java classpath.
    */
   public void appendToClassPath(String path) throws CimException
   {
      // The loader is created even when path is null or empty, so afterwards getClassPath asks it
      // instead of returning null.
      if (ivZipLoader == null)
      {
         ivZipLoader = new CimZipLoader();
      }
      if ((path != null) && (path.length() > 0))
      {
         // StringTokenizer skips empty tokens, so with ':' as separator "/a::/b" or a trailing ':'
         // adds only "/a" and "/b".
         StringTokenizer st = new StringTokenizer(path, File.pathSeparator);
         while (st.hasMoreTokens())
         {
            ivZipLoader.addToSearchPath(st.nextToken());
         }
      }
   }

   /**
    * Clear the class path for this class loader.
    * 
    */
   public void clearClassPath() throws CimException
   {
      if (ivZipLoader != null)
      {
         ivZipLoader.clearSearchPath();
      }
   }

   /**
    * Find a class based on the name using the current class path.
    * 
    * @param name
    *            Name of the class (fully qualified - e.g. <code>com.ibm.cim.CimXyz</code>).
    * 
    * @return
    *         Class - The class in the plugin.
    * 
    * @exception ClassNotFoundException
    *               Thrown if class is not found.
    */
   protected Class findClass(String name) throws ClassNotFoundException
   {
      Class result = null;

      // e.g. com.ibm.cim.CimXyz becomes com/ibm/cim/CimXyz.class, the entry name looked up along
      // the search path.
      String classFile = name.replace('.', '/') + ".class";

      byte[] clsData = loadDataFromZipFile(classFile);

      if (clsData != null)
      {
         try
         {
            // Errors such as ClassFormatError, or a LinkageError for a second definition of the
            // same name, are printed and rethrown unchanged.
            result = defineClass(name, clsData, 0, clsData.length);
         }
         catch (Error e)
         {
            e.printStackTrace();
            throw e;
         }
      }
      else
      {
         throw new ClassNotFoundException(name);
      }

      return result;
   }

   /**
    * Get the class path.
    * 
    * @return
    *         String the class path that is put together with directories and jar files separated by
    *         class separators.
    */
   public String getClassPath()
   {
      String path = null;
      if (ivZipLoader != null)
      {
         path = ivZipLoader.getSearchPath();
      }
      return path;
   }

   public URL getResource(String system_resource_name)
   {
      // Any non-null name throws NoSuchMethodError; only a null name returns null.
      if (system_resource_name != null)
      {
         throw new NoSuchMethodError(
            "Method getResource(String) is not supported for CimHostClassLoader");
      }
      return null;
   }

   public InputStream getResourceAsStream(String name)
   {
      // First try getSystemResourceAsStream(),
      // then attempt to find the resource in the ZIP files.
      InputStream inStream = null;
      // The system class path wins: a resource present there and in the plugin path is always read
      // from the system path.
      inStream = ClassLoader.getSystemResourceAsStream(name);
      if (inStream == null)
      {
         byte[] data = loadDataFromZipFile(name);
         if (data != null)
         {
            // Non-null data implies ivZipLoader is set, so getLastPath below is never called on a
            // null loader.
            inStream = new ByteArrayInputStream(data);
            System.err.println("CimHostClassLoader: Found resource '"
               + name + "' in " + ivZipLoader.getLastPath());
         }
         else
         {
            System.err.println("CimHostClassLoader: Resource '" + name
               + "' not found.");
         }
      }
      else
      {
         System.err.println("CimHostClassLoader: Found resource '" + name
            + "' using getSystemResourceAsStream().");
      }

      return inStream;
   }

   /**
    * Initializes this class loader with the given path or, if null, the plugin class path.
    */
   private void init(String path) throws CimException
   {
      ivLoadedClasses = new Hashtable();

      if (path == null)
      {
         // An explicit path replaces the plugin class path; the two are not combined.
         path = CimJava.getPluginClassPath();
      }

      if (path != null)
      {
         System.err.println("Initialize CimHostClassLoader with PLUGINPATH='"
            + path + "'");
      }

      // During construction ivZipLoader is still null, so this clear does nothing; if path is null
      // the loader stays unset.
      clearClassPath();
      if (path != null)
      {
         appendToClassPath(path);
      }
   }

   /**
    * Load resources from JAR or ZIP file.
    * 
    * @param name
    *            Resource name to be loaded (e.g. <code>com/ibm/cim/MyClass.class</code>).
    * 
    * @return
    *         byte[] the
    *         resource (null if not found) as raw binary data.
    */
   private byte[] loadDataFromZipFile(String name)
   {
      byte[] data = null;

      if (ivZipLoader != null)
      {
         data = ivZipLoader.readZipEntryUseSearchPath(name);
         // CIMS0136 is printed only in verbose mode, filled with the entry name and the path it
         // came from.
         if ((data != null) && (CimJava.getVerbose() == true))
         {
            String[] fillIns =
            { name, ivZipLoader.getLastPath() };
            CimHostUtilities.printCimMessage("CIMS0136", fillIns, false);
         }
      }

      return data;
   }

   /**
    * Sets the Java classpath for this class loader.
    *
    * @param path
    *            Java classpath.
    */
   public void setClassPath(String path) throws CimException
   {
      if (ivZipLoader == null)
      {
         ivZipLoader = new CimZipLoader();
      }
      // Unlike appendToClassPath, this replaces the whole search path with the string as given.
      ivZipLoader.setSearchPath(path);
   }
}
