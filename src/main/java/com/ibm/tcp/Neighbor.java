/*
 * Holds a neighbor's router address and designated router address as two strings, both "" by
 * default. clone gives a field-by-field copy. toFormattedString returns an indented
 * "neighbor=addr(dr)" line ending in CRLF. print writes "neighbor addr (dr)" to standard output
 * with the same indentation of two spaces per level.
 */
package com.ibm.tcp;

import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * Class to contain the neighbor router address and designated
 * router address of a neighbor
 *
 */
public class Neighbor implements Cloneable
{

   private static final String cvCopyRight =
   "\nLicensed Materials - Property of Example Corp\n5694-A01  (C) Copyright Example Corp. 2001, 2004\n" +
   "All Rights Reserved\n" +
   "US Government Users Restricted Rights -\n" +
   "Use, duplication or disclosure restricted by\n" +
   "GSA ADP Schedule Contract with the Example Corp.\n";

   private static final boolean DEBUG = false;

   private String neighborAddr = "";
   private String designatedRouter = "";
   /**
    * Static count returned by getFields; it is 2, the number of string members, and nothing here
    * changes it.
    */
   private static int fields = 2;

   public Neighbor()
   {
   }

   public static int getFields()
   {
      return fields;
   }

   public String getNeighborAddr()
   {
      return neighborAddr;
   }

   public void setNeighborAddr(String newValue)
   {
      neighborAddr = newValue;
   }

   public String getDesignatedRouter()
   {
      return designatedRouter;
   }

   public void setDesignatedRouter(String newValue)
   {
      designatedRouter = newValue;
   }

   public Object clone()
   {
      Object w = null;
      try
      {
         // Object.clone copies both String references; since strings are immutable, setters on the
         // copy leave the original untouched. null is returned only if the catch runs.
         w = super.clone();
      }
      catch (CloneNotSupportedException e)
      {
         if (CimExtendedTrace.cvTrcLvl) {
            CimDefaultPlugin.cvTrace.traceException(e);
         }
         e.printStackTrace();
         // Will never happen. We're Cloneable and we know our superclass
         // has a clone method.
      }

      return w;
   }


   public String toFormattedString(int level)
   {
      String retStr = "";
      String tmpStr = "neighbor=" + neighborAddr+"("+designatedRouter+")";
      retStr = retStr.concat(makeLine(level,tmpStr));
      return retStr;
   }  // end toFormattedString


   private String makeLine(int level, String cmdName)
   {
      String retStr= "";
      // Each level adds two spaces; a level of 0 or less adds none.
      for (int i=0; i<level; i++) {
         retStr = retStr + "  ";
      }
      retStr = retStr + cmdName;
      retStr = retStr + "\r\n";
      return retStr ;
   }


   public void print(int level)
   {
      // Unlike toFormattedString, this uses spaces instead of '=' and ends the line with the
      // platform separator through println.
      println(level,"neighbor "+neighborAddr+" ("+designatedRouter+")");
   }

   private void println(int level, String s)
   {
      for (int i=0; i< level; i++) System.out.print("  ");
      System.out.println(s);
   }

}
