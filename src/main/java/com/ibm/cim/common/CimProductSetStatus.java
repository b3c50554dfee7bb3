package com.ibm.cim.common;

/**
 * This interface represents  product set status codes returned from
 * the Product Set Manager.  
 */

public interface CimProductSetStatus{

   public final static String cvCopyRight = "\n" +
      "Licensed Materials - Property of Acme Software\n" +
      "5694-A01\n" +
      "(C) Copyright Acme Software 2000, 2003. All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication, or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme\n" +
      "Software.\n";

   public static final int COMPLETE = 1;
   public static final int INCOMPLETE = 2;

}
