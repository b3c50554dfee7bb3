package com.ibm.cim.host;

/**
 * Start of the host program in a job step. The step's environment (STDENV) holds CIMPROPERTIES,
 * CIMOPTIONS, CIMTRACEPATH[n] and CIMPLUGINCLASSPATHn; they become the CimJava.* system properties,
 * cim_main runs, and its return code is the step's return code.
 */
public final class CimJavaLauncher
{
  public static void main(final String[] args)
  {
    String options = " " + System.getenv("CIMOPTIONS") + " ";
    String propertyFile = System.getenv("CIMPROPERTIES");

    setProperty("CimJava.programfile", CimJavaLauncher.class.getName());
    setProperty("CimJava.propertyfile", propertyFile);
    setProperty("CimJava.plugin.classpath", getNumbered("CIMPLUGINCLASSPATH", 1));
    if (options.indexOf(" -trace ") >= 0 && propertyFile != null)
    {
      // trace file: <trace path>/<job id>.CimJava.trace, the job id being the property file's prefix
      String tracePath = System.getenv("CIMTRACEPATH");
      if (tracePath == null)
      {
        tracePath = getNumbered("CIMTRACEPATH", 0);
      }
      String name = propertyFile.substring(propertyFile.lastIndexOf('/') + 1);
      if (tracePath != null)
      {
        setProperty("CimJava.tracefile", tracePath + "/" + name.substring(0, name.indexOf('.') + 1) + "CimJava.trace");
      }
    }
    if (options.indexOf(" -verbose ") >= 0)
    {
      setProperty("CimJava.verboseclassload", "1");
    }
    if (options.indexOf(" -recordcommands ") >= 0)
    {
      setProperty("CimJava.recordcommands", "1");
    }
    System.exit(CimJava.cim_main(args));
  }

  // a setting given with -D wins; a missing value sets nothing
  private static void setProperty(String name, String value)
  {
    if (value != null && System.getProperty(name) == null)
    {
      System.setProperty(name, value);
    }
  }

  // joins NAME<first>, NAME<first+1>, ... up to the first missing one; null if there is none
  private static String getNumbered(String name, int first)
  {
    String value = null;
    for (int i = first; System.getenv(name + i) != null; i++)
    {
      value = (value == null ? "" : value) + System.getenv(name + i);
    }
    return value;
  }
}
