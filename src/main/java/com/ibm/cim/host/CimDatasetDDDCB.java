/*
 * Holds a DD's DCB parameter (record format, logical record length, block size and an optional
 * LIKE dataset or REFDD name) and converts between that state and DCB=(...) text. Values come
 * either from the numeric and reference constructors or from parsing a string, and toString writes
 * them back out. The record format is kept as a bit mask: the parser builds it from letters, and
 * toString maps it back to U, F, V, B and A.
 */
package com.ibm.cim.host;

import com.ibm.cim.common.CimException;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 *  Represents the DCB= parameter of a DD.
 */
public final class CimDatasetDDDCB implements CimDatasetDDConstants, CimHostDebug, Serializable
{
   private static final String  ivCopyright = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n"+
                                              "(C) Copyright Example Vendor Ltd. 2000, 2003. All Rights Reserved\n"+
                                              "US Government Users Restricted Rights - Use, duplication, or\n"+
                                              "disclosure restricted by GSA ADP Schedule Contract with Example\n"+
                                              "Vendor Ltd.\n";
   
   private byte           recfm       = 0;
   /**
    * Stays -1 when only a reference constructor is used; the parsing constructor resets it to 0.
    */
   private int            blksize     = -1;
   private int            lrecl       = 0;
   private String         refDSName   = null;
   private String         refDDName   = null;   
   
   /**
    *  Constructor for a CimDatasetDDDCB instance.
    * 
    *  @param recfm - Record format and control parameters.
    *  @param blksize - Block size (for sequential datasets only).
    *  @param lrecl - Logical record length, limited to 32760.
    */
   public CimDatasetDDDCB(byte recfm, int blksize, int lrecl)
   {
      this.recfm  = recfm;
      this.blksize = blksize;
      
      // Values above 32760 are capped, so 40000 is stored as 32760; zero and negative values pass
      // through unchanged.
      if (lrecl <= 32760)
      {
         this.lrecl = lrecl;
      }
      else
         this.lrecl = 32760;
   }
   
   /**
    *  Constructor for a CimDatasetDDDCB instance.
    *  
    * @param recfm - Record format and control parameters.
    * @param blksize - Block size (for sequential datasets only).
    * @param lrecl - Logical record length
    * @param refDD - Reference DD.
    */
   public CimDatasetDDDCB(byte recfm, int blksize, int lrecl, CimDatasetDD refDD)
   {
      // The numeric fields are set first and the reference name is added on top; a null refDD
      // leaves the name unset.
      this(recfm, blksize, lrecl);
      
      if (refDD != null)
      {
         this.refDDName = refDD.getDDName();
      }
   }
   
   /**
    *  Constructor for a CimDatasetDDDCB instance.
    * 
    * @param recfm - Record format and control parameters.
    * @param blksize - Block size (for sequential datasets only).
    * @param lrecl - Logical record length
    * @param refDS - Reference Dataset.
    */
   public CimDatasetDDDCB(byte recfm, int blksize, int lrecl, CimDatasetDDName refDS)
   {
      this(recfm, blksize, lrecl);
      
      if (refDS != null)
      {
         this.refDSName = refDS.getName();
      }    
   }

   /**
    *  Constructor for a CimDatasetDDDCB instance.
    *  
    * @param refDD - Reference DD.
    */
   public CimDatasetDDDCB(CimDatasetDD refDD)
   {
      if (refDD != null)
      {
         this.refDDName = refDD.getDDName();
      }
   }
   
   /**
    *  Constructor for a CimDatasetDDDCB instance.
    *  
    * @param refDS - Reference Dataset.
    */
   public CimDatasetDDDCB(CimDatasetDDName refDS)
   {
      if (refDS != null)
      {
         this.refDSName = refDS.getName();
      }
   }
   
   
   /**
    *  Parses a string of the form DCB=(...).
    */
   public CimDatasetDDDCB(String dcbString) throws CimException
   {
      // A null string fails here with a NullPointerException. The five-character prefix and the
      // closing parenthesis are stripped, so DCB=(RECFM=FB,LRECL=80) leaves RECFM=FB,LRECL=80 for
      // the tokenizer.
      if ((dcbString.startsWith("DCB=(")) && (dcbString.endsWith(")")))
      {
         dcbString = dcbString.substring(5, dcbString.length() - 1);

         StringTokenizer st = new StringTokenizer(dcbString, ",");
         String  token = null;
         String  select = null;
         String  value  = null;

         // All three are reset to 0, so keys missing from the string stay 0. Unlike the numeric
         // constructor, this path does not cap LRECL at 32760.
         recfm  = 0;
         lrecl  = 0;
         blksize = 0;
         
         while (st.hasMoreTokens())
         {
            token = st.nextToken();
            // Each entry must have KEY=VALUE form; a token without a value makes the second
            // nextToken throw NoSuchElementException. Keys are matched case-sensitively, unknown
            // keys are skipped, and non-numeric LRECL or BLKSIZE text throws
            // NumberFormatException.
            StringTokenizer st1 = new StringTokenizer(token, "=");
            select = st1.nextToken();
            value = st1.nextToken();
   
            if (select.equals("RECFM"))
            {
               // F and V assign the base bit and later letters add to it, so FB gives
               // 0x80+0x10=0x90 and VBA gives 0x40+0x10+0x04=0x54. Each letter is checked once
               // with indexOf, so a repeated letter is added only once.
               if (value.indexOf("F") > -1)
                  recfm = (byte) 0x80;
                  
               if (value.indexOf("V") > -1)
                  recfm = (byte) 0x40;
                  
               if (value.indexOf("B") > -1)
                  recfm += (byte) 0x10;
                  
               if (value.indexOf("A") > -1)
                  recfm += (byte) 0x04;
                  
               if (value.indexOf("M") > -1)
                  recfm += (byte) 0x02;         
                  
               if (value.indexOf("S") > -1)
                  recfm += (byte) 0x08;
                  
               if (value.indexOf("D") > -1)
                  recfm += (byte) 0x20;
                  
               // U is tested last and overwrites the whole mask with 0xc0, dropping any B, A, M, S
               // or D bits added before it.
               if (value.indexOf("U") > -1)
                  recfm = (byte) 0xc0;
            }
            else if (select.equals("LRECL"))
               lrecl = Integer.parseInt(value);
            else if (select.equals("BLKSIZE"))
               blksize = Integer.parseInt(value);
            else if (select.equals("LIKE"))
               refDSName = value;
            else if (select.equals("REFDD"))
               refDDName = value;
         }
      }
      else
      {
         // The whole unparsed input is passed as the single fill-in for message CIMS0172.
         String[] fillIns = {dcbString};       
         CimJava.throwCimException(null, "CIMS0172", fillIns);
      }
   }

   //===================================================================
   // Internal Methods 
   //===================================================================
   
   int getBlksize()
   {
      return blksize;
   }
   
   int getLrecl()
   {
      return lrecl;
   }

   byte  getRecfm()
   {
      return recfm;
   }
   
   String getRefDDName()
   {
      return refDDName;
   }
  
   String getRefDSName()
   {
      return refDSName;
   }

   public String toString()
   {
   	StringBuffer returnStr = new StringBuffer(80);
      StringBuffer recfmStr = null;
            
      // The mask is rendered only when it is non-zero. Both top bits set (0xc0) means U; otherwise
      // F wins over V, and neither gives ?. The S, M and D bits are not written back.
      if (recfm != 0)
      {
      	recfmStr = new StringBuffer();
         if ((recfm & (byte)0xc0) == (byte)0xc0)
         {
         	// Undefined
         	recfmStr.append("U");
         }
         else
         {
            if ((recfm & (byte)0x80) != 0)
               recfmStr.append("F");
            else if ((recfm & (byte)0x40) != 0)
               recfmStr.append("V");
            else
               recfmStr.append("?"); // Unrecognized value
            
            if ((recfm & (byte)0x10) != 0)
            	recfmStr.append("B");
            if ((recfm & (byte)0x04) != 0)
            	recfmStr.append("A");
         }
      }
            
      returnStr.append("DCB=(");
      
		if (recfmStr != null)
		{
		   // The three values are always written together, so a mask of 0x90 with LRECL 80 and
		   // BLKSIZE 27920 gives RECFM=FB,LRECL=80,BLKSIZE=27920.
		   returnStr.append("RECFM=" + recfmStr.toString() + ",LRECL=" + lrecl + ",BLKSIZE=" + blksize); 
		}    		   

		// LIKE takes precedence: when both names are set, only the LIKE entry is written. With no
		// mask and no names the result is DCB=().
		if (refDSName != null)
		{
		   // REFDS exists
		   if (recfmStr != null)
		   	returnStr.append(",");
		   	
		   returnStr.append("LIKE=" + refDSName);
		}
		else if (refDDName != null)
		{
			// REFDD exists
	      if (recfmStr != null)
	      	returnStr.append(",");
				
			returnStr.append("REFDD=" + refDDName);
		}
      
		returnStr.append(")");
		
      return returnStr.toString();
   }
}
