/*
 * Holds the name, subnet value, subnet mask and ARP server name of one subnet as strings that
 * default to empty, with plain getters and setters. Copies come from a shallow clone. The object
 * renders either as indented multi-line text with CRLF endings or as one comma-separated line
 * printed to standard output.
 */
package com.ibm.tcp;

import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * Data object representing a single Logical IP Subnet (LIS).
 */

public class LIS 
  implements Cloneable
{
  private final static String cvCopyRight =
    "\nLicensed Materials - Property of IBM\n" +
      "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the IBM Corp.\n";

  private static final boolean DEBUG = false;

  // Attributes.

  private boolean buildable = false;

  private String lisName = "";
  private String subnetValue = "";
  private String subnetMask = "";
  private String arpSrvName = "";

  /**
   * Matches the number of string attributes above. It is static, so getFields reads it without an
   * instance.
   */
  private static int fields = 4;

  // Accessor methods.
  // There is no accessor for buildable.

  public static int getFields() { return fields; }

  public String getLisName() { return lisName; }
  public void setLisName(String lisName) { this.lisName = lisName; }
  public String getSubnetValue() { return subnetValue; }
  public void setSubnetValue(String subnetValue) { this.subnetValue = subnetValue; }
  public String getSubnetMask() { return subnetMask; }
  public void setSubnetMask(String subnetMask) { this.subnetMask = subnetMask; }
  public String getArpSrvName() { return arpSrvName; }
  public void setArpSrvName(String arpSrvName) { this.arpSrvName = arpSrvName; }

  /**
   * Returns a clone of this object.
   */

  public Object clone()
  {
    Object object = null;
    
    try 
    {
      // Object.clone copies the field references, so the clone shares the same immutable String
      // values. Since LIS implements Cloneable the catch does not run in practice; if it did, null
      // would be returned.
      object = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      if(CimExtendedTrace.cvTrcLvl)
      {
        CimDefaultPlugin.cvTrace.traceException(e);
      }
      e.printStackTrace ();
    }

    return object;
  }

  /**
   * Returns a string representing this object.
   * tabNumber is the indentation level of the first line.
   */

  public String toFormattedString(int tabNumber)
  {
    String os = "";
    String quote = "";
    int in = tabNumber;

    // Example with tabNumber 1: "  lis=L1", then one level deeper "    subnetValue=V,subnetMask=M"
    // and "    arpServer=S", each ending in CRLF.
    os += (makeLine(in, "lis=" + lisName));

    in++;
    os += (makeLine(in, 
      "subnetValue=" + subnetValue + "," +
      "subnetMask=" + subnetMask));
    os += (makeLine(in, "arpServer=" + arpSrvName));

    return os;
  }

  private String makeLine(int tabNumber, String s)
  {
    int in = tabNumber;
    String os = "";

    // Each indentation level is two spaces.
    for (int i = 0; i < in; i++)
    {
      os += ("  ");
    }

    os += s;
    os += "\r\n";

    return os;
  }

  public void print(int tabNumber)
  {
    String linebreak = ",";

    String outline = "LIS: " + lisName + linebreak +
      subnetValue + linebreak + subnetMask + linebreak + arpSrvName;

    println(tabNumber, outline);
  }

  /**
   * Prints a string, indented by tabNumber levels.
   */

  private void println(int tabNumber, String s)
  {
    for (int i = 0; i < tabNumber; i++)
    {
      System.out.print("  ");
    }
    System.out.println(s);
  }
}
