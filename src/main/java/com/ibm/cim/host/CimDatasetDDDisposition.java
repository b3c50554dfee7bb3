package com.ibm.cim.host;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 *  Represents the DISP= parameter of a DD
 */
public final class CimDatasetDDDisposition implements CimDatasetDDConstants, CimHostDebug, Serializable
{
   private static final String ivCopyright = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n"+
                                             "(C) Copyright Example Vendor Ltd. 2000, 2003. All Rights Reserved\n"+
                                             "US Government Users Restricted Rights - Use, duplication, or\n"+
                                             "disclosure restricted by GSA ADP Schedule Contract with Example\n"+
                                             "Vendor Ltd.\n";

   /**
    * -1 means not given. toString omits any value it does not recognise.
    */
   private byte status      = (byte) -1;
   private byte normdisp    = (byte) -1;
   private byte conddisp    = (byte) -1;

   /**
    *  Constructor for a disposition with a status only
    *
    *  @param status      - Disposition status
    */
   public CimDatasetDDDisposition(byte status)
   {
   	this(status,(byte) -1, (byte) -1);
   }

   /**
    *  Constructor for a CimDatasetDDDisposition instance.
    *
    *  @param status      - Disposition status
    *  @param normdisp    - Normal closed dataset disposition. May be -1 if not known or supported
    *  @param conddisp    - Conditional disposition. May be -1 if not known or supported
    */
   public CimDatasetDDDisposition(byte status, byte normdisp, byte conddisp)
   {
   	this.status      = status;
      this.normdisp    = normdisp;
      this.conddisp    = conddisp;
   }

   /**
    *  Constructor for a CimDatasetDDDisposition instance.
    * 
    * @param dispString - A string of the form DISP=(...)
    */
   public CimDatasetDDDisposition(String dispString)
   {
      // A null string throws NullPointerException. A string not wrapped in DISP=( ... ) leaves all
      // three fields at -1.
      if ((dispString.startsWith("DISP=(")) && (dispString.endsWith(")")))
      {
      	dispString = dispString.substring(6, dispString.length() - 1);
      	  
      	StringTokenizer st = new StringTokenizer(dispString, ",", true);
      	String  token = null;
   	   byte    tmpByte  = 0;
      	int     i = 0;
   	   
      	// The first token is the status: SHR 8, NEW 4, MOD 2, OLD 1. Any other word leaves status
      	// at -1.
      	if (st.hasMoreTokens())
      	{
      	  token = st.nextToken();

     	     if (token.equals("SHR"))
     		     status = (byte) 8;
        	  else if (token.equals("NEW"))
        		  status = (byte) 4;
        	  else if (token.equals("MOD"))
        		  status = (byte) 2;
        	  else if (token.equals("OLD"))
        		  status = (byte) 1;
        	  else if (token.equals(","))
        		  i++;
      	}  		
            
       normdisp = (byte) -1;
       conddisp = (byte) -1;

       // A token after the first comma becomes normdisp and a token after any further comma
       // becomes conddisp, so with more than three fields the last one wins. The codes are
       // KEEP 8, CATLG 2, UNCATLG 1 and DELETE 4.
       while (st.hasMoreTokens())
       {
      	  token = st.nextToken();
      	  if (token.equals(","))
      	  {
      	     i++;
      	     continue;
      	  }
      	  tmpByte = (byte) -1;
         	     
      	  if (token.equals("KEEP"))
         	  tmpByte = (byte) 8;
             else if (token.equals("CATLG"))
            	tmpByte = (byte) 2;
             else if (token.equals("UNCATLG"))
            	tmpByte = (byte) 1;
             else if (token.equals("DELETE"))
            	tmpByte = (byte) 4;
             
             if (i == 1)
            	normdisp = tmpByte;
             else
            	conddisp = tmpByte;
          }
       }
   }   
   
   byte getConddisp()
   {
      return conddisp;
   }

   byte getNormdisp()
   {
      return normdisp;
   }

   byte getStatus()
   {
      return status;
   }
 
   /**
    * Writes back the same codes the string constructor parses, so 8, 2, 4 gives
    * DISP=(SHR,CATLG,DELETE).
    */
   public String toString()
   {
   	StringBuffer returnStr = new StringBuffer(80);
   	String  strStatus   = null;
   	String  strNormdisp = null;
   	String  strConddisp = null;

   	if (status == (byte) 8)
   		strStatus = "SHR";
   	else if (status == (byte) 4)
   		strStatus = "NEW";
   	else if (status == (byte) 2)
   		strStatus = "MOD";
   	else if (status == (byte) 1)
   		strStatus = "OLD";
   	
   	if (normdisp == (byte) 4)
   		strNormdisp = "DELETE";
   	else if (normdisp == (byte) 8)
   		strNormdisp = "KEEP";
   	else if (normdisp == (byte) 2)
   		strNormdisp = "CATLG";
   	else if (normdisp == (byte) 1)
   		strNormdisp = "UNCATLG";
   	
   	if (conddisp == (byte) 4)
   		strConddisp = "DELETE";
   	else if (conddisp == (byte) 8)
   		strConddisp = "KEEP";
   	else if (conddisp == (byte) 2)
   		strConddisp = "CATLG";
   	else if (conddisp == (byte) 1)
   		strConddisp = "UNCATLG";   	

      returnStr.append("DISP=(");
      
		if (strStatus != null)
         returnStr.append(strStatus); 
		
		if (strNormdisp != null)
		{
		   // The DISP=( prefix keeps this check always true, so a missing status still yields a
		   // leading comma. Status -1 with normdisp 8 gives DISP=(,KEEP).
		   if (returnStr.length() > 0)
		   	returnStr.append(",");
		   returnStr.append(strNormdisp);
		}
		
		if (strConddisp != null)
		{
		   if (strNormdisp == null)
		   	returnStr.append(",");
		   if (returnStr.length() > 0)
		   	returnStr.append(",");
		   returnStr.append(strConddisp);
		}
		
		returnStr.append(")");

      return returnStr.toString();
   }
}
