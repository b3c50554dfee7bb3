package com.ibm.tcp;

import com.ibm.cim.common.CimTable;

import java.util.Vector;

/**
 *  PortsConfig.java
 *
 *  Builds the lines of the port reservation configuration.
 */
public class PortsConfig {

   private static final String cvCopyRight = "\n"
    + "Licensed Materials - Property of Acme\n"
    + "5694-A01  (C) Copyright Acme Corp. 2001, 2004\n"
    + "All Rights Reserved\n"
    + "US Government Users Restricted Rights -\n"
    + "Use, duplication or disclosure restricted by\n"
    + "GSA ADP Schedule Contract with the Acme Corp.\n";

   private static final boolean DEBUG = false;

/** Separator line for the comment blocks */
   private static final String header =
      ";===============================================================";

   /**
    * This is 64 spaces. Continuation lines take the first 16 of them, that is the two-space prefix
    * plus 14.
    */
   private static final String blank =
      "                                                                ";

   /**
    * Build the ports file lines and return them in a vector.
    *
    * @param port    The port table.
    * @param range   The range table.
    * @return A vector containing the lines, or null if both tables are empty.
    */

   public static Vector buildPortsFile( CimTable port, CimTable range ) {
      // Lines come out in this order: the fixed header, a PORT block if the port table has rows, a
      // PORTRANGE block if the range table has rows, then the footer.
      int               i, portSize, rangeSize, cut;
      String            line, work;
      String            prefix = "  ";
      String            continuation = blank.substring(0,prefix.length() + 14);
      Vector            myLines = new Vector();

      // Build the PORTS section
      myLines.addElement(header);
      myLines.addElement("; Port reservations");
      myLines.addElement(header);
      myLines.addElement(";");

      portSize = port.getSize();
      if( portSize > 0 ) {
         // Put a header in.
         myLines.addElement("PORT");

         for(i = 0 ; i < portSize ; i++ ) {
            line = portLine(port, i);

            // Entries longer than 80 characters are split in two before the first keyword found
            // ahead of any comment, trying SAF, BIND, SHAREPORT and NODELAYACKS in that order, and
            // are kept whole when none is found. cut-1 drops the space in front of the keyword,
            // and the tail goes on a continuation line.
            if (line.length() > 80) {

               // Find where to break the current line.
               work = (line.indexOf(" ; ") == -1) ? line + " " : line.substring(0, line.indexOf(" ; ") + 1);
               cut = work.indexOf(" SAF ");
               if ( cut == -1 ) {
                  cut = work.indexOf(" BIND ");
                  if ( cut == -1 ) {
                     cut = work.indexOf(" SHAREPORT ");
                     if (cut == -1) {
                        cut = work.indexOf(" NODELAYACKS ");
                     }
                  }
               }
               cut++;

               if (cut == 0) {
                  myLines.addElement (prefix  + line );
               } else {
                  // Add the part of the string up to the cut point.
                  work = line.substring(0,cut-1);
                  myLines.addElement( prefix + work );

                  // Add the rest on the continuation line.
                  work = line.substring(cut);
                  myLines.addElement (continuation + work );
               }

            } else {
               // No line cutting necessary.
               myLines.addElement (prefix  + line );
            }
         }
      }

      // Now do the PORTRANGES.

      rangeSize = range.getSize();
      if( rangeSize > 0 ) {
         // Put a header in.
         myLines.addElement("PORTRANGE");

         for(i = 0 ; i < rangeSize ; i++ ) {
            line = portRangeLine(range, i);

            // Range lines can carry only SAF and NODELAYACKS, so only those are tried as split
            // points.
            if (line.length() > 80) {

               // Find where to break the current line.
               work = (line.indexOf(" ; ") == -1) ? line + " " : line.substring(0, line.indexOf(" ; ") + 1);
               cut = work.indexOf(" SAF ");
               if ( cut == -1 ) {
                  cut = work.indexOf(" NODELAYACKS ");
               }
               cut++;

               if (cut == 0) {
                  myLines.addElement (prefix  + line );
               } else {
                  // Add the part of the string up to the cut point.
                  work = line.substring(0,cut-1);
                  myLines.addElement( prefix + work );

                  // Add the rest on the continuation line.
                  work = line.substring(cut);
                  myLines.addElement (continuation + work );
               }

            } else {

               // No line cutting necessary.
               myLines.addElement (prefix  + line );
            }
         }
      }
      myLines.addElement(header);
      myLines.addElement("; End of file");
      myLines.addElement(header);

      // With no rows in either table, the header and footer already built are discarded and null
      // is returned.
      if ( portSize + rangeSize > 0 ) {
         return( myLines );
      } else {
         return(null);
      }
   }


   /**
    * Builds "port protocol jobname [options] [; description]" from one row of the port table.
    * Options follow the same rules as PortReservation.toString but use the full keywords. Example:
    * "21", "TCP", "JOB1" with NOAUTOLOG "true" gives "21 TCP JOB1 NOAUTOLOG".
    */
   public static String portLine(CimTable table, int row) {
      String       work = "";
      int[]        fields = new int[11];
      Object[]     rowObj;

      fields[0]  =  table.getColumnIndex("PS.PortNumber");
      fields[1]  =  table.getColumnIndex("PS.PortProtocol");
      fields[2]  =  table.getColumnIndex("PS.PortJobname");
      fields[3]  =  table.getColumnIndex("PS.PortNOAUTOLOG");
      fields[4]  =  table.getColumnIndex("PS.PortDELAYACKS");
      fields[5]  =  table.getColumnIndex("PS.PortOPTMSS");
      fields[6]  =  table.getColumnIndex("PS.PortSHAREPORT");
      fields[7]  =  table.getColumnIndex("PS.PortIPAddr");
      fields[8]  =  table.getColumnIndex("PS.PortSafResname");
      fields[9]  =  table.getColumnIndex("PS.PortComment.PortOwner");
      fields[10] =  table.getColumnIndex("PS.PortComment.PortDescription");
      // Every column read below must hold a non-null String, or the casts and equals calls throw.
      rowObj = table.getRow (row);

      // Start to build the string.
      work += (String)rowObj[fields[0]];
      work += " " + ((String)rowObj[fields[1]]);

      boolean         isTCP    = ((String)rowObj[fields[1]]).equalsIgnoreCase("TCP");
      work += " " + ((String)rowObj[fields[2]]);
      boolean         isIntclien = ((String)rowObj[fields[2]]).equalsIgnoreCase("INTCLIEN");
      boolean         isReserved = ((String)rowObj[fields[2]]).equalsIgnoreCase("RESERVED");

      if( !isIntclien && !isReserved &&
          ((String)rowObj[fields[3]]).equals("true")) {
         work += " NOAUTOLOG";
      }

      // The delay-acks column holds the keyword itself, matched ignoring case, while the other
      // flag columns must equal "true" exactly.
      if( isTCP && !isReserved &&
          (((String)rowObj[fields[4]]).equalsIgnoreCase("NODELAYACKS"))) {
         work += " NODELAYACKS";
      }

      if( isTCP && !isIntclien && !isReserved &&
          ((String)rowObj[fields[5]]).equals("true")) {
         work += " OPTMSS";
      }

      if(isTCP && !isIntclien && !isReserved &&
          ((String)rowObj[fields[6]]).equals("true")) {
         work += " SHAREPORT";
      }

      // BIND is written for INTCLIEN too, but never for RESERVED.
      if( !isReserved &&
            !((String)rowObj[fields[7]]).equals("")) {
         work += " BIND " + ((String)rowObj[fields[7]]);
      }

      if( !isIntclien && !isReserved &&
            !((String)rowObj[fields[8]]).equals("")) {
         work += " SAF " + ((String)rowObj[fields[8]]);
      }

      if( !((String)rowObj[fields[10]]).equals("")) {
         work += " ; " + ((String) rowObj[ fields[10] ]);
      }

      return(work);
   }

   /**
    * Range rows start with the first port and the number of ports, not a min-max pair, for example
    * "4000 10 TCP JOB1". No BIND or SHAREPORT is ever written for ranges.
    */
   public static String portRangeLine(CimTable table, int row) {
      String       work = "";
      int[]        fields = new int[10];
      Object[]     rowObj;

      fields[0]  =  table.getColumnIndex("PRS.PortRangeFirstPort");
      fields[1]  =  table.getColumnIndex("PRS.PortRangeNumberOfPorts");
      fields[2]  =  table.getColumnIndex("PRS.PortRangeProtocol");
      fields[3]  =  table.getColumnIndex("PRS.PortRangeJobname");
      fields[4]  =  table.getColumnIndex("PRS.PortRangeNOAUTOLOG");
      fields[5]  =  table.getColumnIndex("PRS.PortRangeDELAYACKS");
      fields[6]  =  table.getColumnIndex("PRS.PortRangeOPTMSS");
      fields[7]  =  table.getColumnIndex("PRS.PortRangeSafResname");
      fields[8]  =  table.getColumnIndex("PRS.PortRangeComment.PortRangeOwner");
      fields[9]  =  table.getColumnIndex("PRS.PortRangeComment.PortRangeDescription");
      rowObj = table.getRow (row);

      // Start to build the string.
      work += (String)rowObj[fields[0]];
      work += " " + ((String)rowObj[fields[1]]);
      work += " " + ((String)rowObj[fields[2]]);

      boolean         isTCP    = ((String)rowObj[fields[2]]).equalsIgnoreCase("TCP");
      work += " " + ((String)rowObj[fields[3]]);
      boolean         isIntclien = ((String)rowObj[fields[3]]).equalsIgnoreCase("INTCLIEN");
      boolean         isReserved  = ((String)rowObj[fields[3]]).equalsIgnoreCase("RESERVED");

      if( !isIntclien && !isReserved &&
          ((String)rowObj[fields[4]]).equals("true")) {
         work += " NOAUTOLOG";
      }

      if( isTCP && !isReserved &&
          (((String)rowObj[fields[5]]).equalsIgnoreCase("NODELAYACKS"))) {
         work += " NODELAYACKS";
      }

      if( isTCP && !isIntclien && !isReserved &&
          ((String)rowObj[fields[6]]).equals("true")) {
         work += " OPTMSS";
      }

      if( !isIntclien && !isReserved &&
            !((String)rowObj[fields[7]]).equals("")) {
         work += " SAF " + ((String)rowObj[fields[7]]);
      }

      if( !((String)rowObj[fields[9]]).equals("")) {
         work += " ; " + ((String) rowObj[ fields[9] ]);
      }

      return(work);
   }

}
