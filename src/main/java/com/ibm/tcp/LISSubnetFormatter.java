/*
 * Checks a dotted subnet value against a dotted mask by packing each into a 32-bit value held in a
 * long and testing the address bits the mask covers. It returns the literal "Good." on success
 * rather than the input, and a main method runs it on args[0] and args[1].
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.util.StringTokenizer;

/**
 * Checks a LIS subnet value against its subnet mask.
 */

public class LISSubnetFormatter extends DataFormatter  
{

  private final static String cvCopyRight =
    "\nLicensed Materials - Property of IBM\n" +
      "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the IBM Corp.\n";

  private static final boolean DEBUG = false;

  public static void main(String[] args)
  {
    new CimDefaultPlugin().setStringResourceBundle(new StringMessages()); // as the plug-in's init does
    LISSubnetFormatter formatter = new LISSubnetFormatter();
    String str1 = args[0];
    String str2 = args[1];
    System.out.println(formatter.parse(str1, str2));
  }
  
  public Object parse(String internetAddress, String mask) 
    throws IllegalUserDataException
  {
    // Exactly four tokens are read from each string. Fewer raise NoSuchElementException and
    // non-numeric ones NumberFormatException, and neither of these is an IllegalUserDataException.
    StringTokenizer internetTokenizer = 
      new StringTokenizer(internetAddress, ".");
    StringTokenizer maskTokenizer = 
      new StringTokenizer(mask, ".");

    long addressLongValue = 0;
    long maskLongValue = 0;
    
    for (int i = 0; i < 4; i++)
    {
      int nextAddress = Integer.parseInt(internetTokenizer.nextToken());
      int nextMask = Integer.parseInt(maskTokenizer.nextToken());

      addressLongValue = (addressLongValue << 8) + nextAddress;
      maskLongValue = (maskLongValue << 8) + nextMask;
    }

    // Every bit set in the mask must also be set in the address.

    if (((~addressLongValue) & maskLongValue) != 0)
    {
      throw (new IllegalUserDataException(CimDefaultPlugin.getString("LISSUBNET_1", null)));
    }

    return "Good.";
  }
}
