package com.ibm.cim.host;

import java.io.Serializable;

// -------------------------------------------------------------------
/**
 * Class for holding sysout class
 * 
 * <br> Holds the name of a SYSOUT class, and an optional name of the job.
 *
 * @see CimDatasetDD
 */
// -------------------------------------------------------------------
public final class CimDatasetDDSysout
  implements Serializable {

   // ----------------------------------------------------------------
   // Class private data constants
   // ----------------------------------------------------------------
   private static final String ivCopyright = "\nLicensed Materials - Property of Northwind\n5694-A01\n(C) Copyright Northwind Ltd. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind\nLtd.\n";

   // ----------------------------------------------------------------
   // Class private data variables
   // ----------------------------------------------------------------
   private String sysout            = null;
   /**
    * A null sysoutname selects the one-value form in toString. sysout is not checked, and a null
    * one prints as "null".
    */
   private String sysoutname        = null;

   // ----------------------------------------------------------------
   // Class public methods
   // ----------------------------------------------------------------
    
   /**
    * Creates a new instance of a CimDatasetDDSysout.
    *
    * @param sysout1  A String representing the SYSOUT class.
    * @param sysoutname1  An optional String representing the name of the JOB.
   */
   public CimDatasetDDSysout(String sysout1, String sysoutname1) {

      // Initialize data.
      this.sysout      = sysout1;
      // Both references are stored exactly as passed, with no validation.
      this.sysoutname  = sysoutname1;

      return;
   }

    // ================================================================
    // Accessors
    // ================================================================


    /**
     * Returns the name of the SYSOUT class.
     * 
     * @return  A String representing the name of the SYSOUT class.
     */
   String getSysout() {
      return(this.sysout);
   }

    /**
     * Returns the name of the JOB.
     * 
     * @return  A String representing the name of the JOB.
     */
   String getSysoutname() {
      return(this.sysoutname);
   }

    // ================================================================
    // Overriden methods
    // ================================================================

    /**
     * Returns a String representing this class. This will be of the form "SYSOUT=sysout" or "SYSOUT=(sysout,sysoutname)"
     * 
     * @return  A String representing this class. This will be of the form "SYSOUT=sysout" or "SYSOUT=(sysout,sysoutname)"
     */
   public String toString() {

       String  sysout = null;

       // If sysoutname is specified, use 2 parm form of SYSOUT.
       if (this.sysoutname != null) {
           // sysout "A" with sysoutname "JOB1" gives "SYSOUT=(A,JOB1)".
           sysout =  new StringBuffer().append("SYSOUT=(").append(this.sysout).
           append(",").append(this.sysoutname).append(")").toString();
       } else {
           // Only null takes this branch. An empty sysoutname still uses the parenthesised form,
           // giving "SYSOUT=(A,)".
           sysout = new StringBuffer().append("SYSOUT=").
           append(this.sysout).toString();
       }

       return(sysout);
   }
}
