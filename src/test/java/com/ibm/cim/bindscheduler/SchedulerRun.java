package com.ibm.cim.bindscheduler;

import com.ibm.cim.common.CimException;

import java.io.FileInputStream;
import java.util.Properties;

/** One task scheduler job per JVM, as the host program runs it: properties file in, "rc" out. */
public class SchedulerRun
{
  public static void main(String[] args) throws Throwable
  { System.loadLibrary("cimutils");
    Properties p = new Properties();
    try (FileInputStream in = new FileInputStream(args[0]))
    { p.load(in);
    }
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
