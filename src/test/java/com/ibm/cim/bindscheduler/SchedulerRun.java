package com.ibm.cim.bindscheduler;

import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimJava;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Properties;

/** One task scheduler job per JVM, as the host program runs it: properties file in, "rc" out. */
public class SchedulerRun
{
  /** The job of the properties file args[0]; they are the host program's properties too (its user id, for one). */
  public static void main(String[] args) throws Throwable
  { System.loadLibrary("cimutils");
    Properties p = new Properties();
    try (FileInputStream in = new FileInputStream(args[0]))
    { p.load(in);
    }
    Field f = CimJava.class.getDeclaredField("cvProperties");
    f.setAccessible(true);
    f.set(null, p);
    try
    { CimBindScheduler.execute(p);
      System.out.println("RESULT OK");
    }
    catch (CimException e)
    { System.out.println("RESULT " + e.getCimMessage().getKey());
    }
    System.exit(0);
  }
}
