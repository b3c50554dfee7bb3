package com.ibm.tcp;

import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * Translation is a class that implements those attributes 
 * associated with an ARP Server translation entry.
 */

public class Translation implements Cloneable
{
  private static final String cvCopyRight =
  "\n" +
  "Licensed Materials - Property of ExampleCo\n" +
  "5694-A01  (C) Copyright ExampleCo Corp. 2001, 2004\n" +
  "All Rights Reserved\n" +
  "US Government Users Restricted Rights -\n" +
  "Use, duplication or disclosure restricted by\n" +
  "GSA ADP Schedule Contract with the ExampleCo Corp.\n"
  ;

  private static final boolean DEBUG = false;

  // Data
  private boolean buildable;
  private String  ipAddress;
  private String  protocol;
  private String  physAddress;

  // Count of attributes in this object
  private static int fields = 3;

  /** This is the default constructor for the Translation class, it
   *  initializes all data members to empty strings.
   */

  public Translation()
  {

    // Strings start empty rather than null, so the formatting methods print empty text until the
    // setters are used.
    buildable = false;
    ipAddress   = "";
    protocol  = "";
    physAddress = "";
  }

  /** Get a count of the number of fields
  */
  public static int getFields()
  {
    // The count of three matches ipAddress, protocol and physAddress; buildable is not counted.
    return fields;
  }


  /** Get the value of ipAddress.
   *  @return value of ipAddress.
   */
  public String getIPAddress()
  {
    return ipAddress;
  }

  /** Set the value of ipAddress.
   *  @param ipAddress  Value to assign to ipAddress.
   */
  public void setIPAddress(String  ipAddress)
  {
    this.ipAddress =ipAddress;
  }

  /** Get the value of protocol.
   *  @return value of protocol.
   */
  public String getProtocol()
  {
    return protocol;
  }

  /** Set the value of protocol.
   *  @param v  Value to assign to protocol.
   */
  public void setProtocol(String  v)
  {
    this.protocol =v;
  }

  /** Get the value of physAddress.
   *  @return value of physAddress.
   */
  public String getPhysAddress()
  {
    return physAddress;
  }

  /** Set the value of physAddress.
   *  @param v  Value to assign to physAddress.
   */
  public void setPhysAddress(String  v)
  {
    this.physAddress =v;
  }

  /** Makes a clone of this object
   */
  public Object clone()
  {
    Object anObject = null;

    try {
      // Translation implements Cloneable, so this call does not throw here. The copy is shallow
      // and shares the String fields, which are immutable.
      anObject = super.clone();
    }
    catch (CloneNotSupportedException e) {
      if (CimExtendedTrace.cvTrcLvl) { CimDefaultPlugin.cvTrace.traceException(e); }
      e.printStackTrace();
    }

    return anObject;
  }




  /** Converts the attributes of this object into
   *  a string with line feeds.
   */
  public String toFormattedString(int level)
  {
    String displayName = "";

    // Example: ipAddress "A", physAddress "B", protocol "C" and level 1 give "
    // translation=A->B(C)" followed by CR LF.
    String translationName =
      "translation=" + ipAddress +
                   "->" + physAddress +
                   "(" + protocol + ")";
    displayName = makeLine(level, translationName);

    return displayName;
  }

  /** Abstracts line building to simplify indentation.
   */
  private String makeLine(int level, String aLine)
  {
    String indent = "";

    for (int i = 0; i < level; i++)
    {
      indent = indent + "  ";
    }

    // Each line ends with CR LF on every platform. A level of zero or less adds no indent.
    String s = indent + aLine + "\r\n";

    return s;
  }

  /** Converts the attributes of this object into
   *  a string and then print out the string.
   */
  public void print(int level)
  {
    // Differs from toFormattedString: there is no "=", a space comes before the protocol, and
    // println ends the line with the platform separator.
    String s =
      "translation " + ipAddress +
                   "->" + physAddress +
                   " (" + protocol + ")";

    println(level, s);
  }

  /** Print out a line of characters.
   */
  private void println(int level, String aLine)
  {
    for (int i = 0; i < level; i++)
    {
      System.out.print("  ");
    }

    System.out.println(aLine);
  }
}
