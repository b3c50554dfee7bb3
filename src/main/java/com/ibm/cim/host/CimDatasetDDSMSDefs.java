/*
 * Holds a DD's SMS class names, a dataset name type code and a LIKE or REFDD reference, and
 * renders them as comma-separated KEY=VALUE text. References come in as objects from the
 * constructors or as plain names from the parsing constructor. The getters resolve them so that an
 * object wins over a parsed name, and toString reads through those getters. The parsing
 * constructor accepts the same keys that toString writes.
 */
package com.ibm.cim.host;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * SMS definitions of a DD: storage, management and data class, DSNTYPE,
 * and a LIKE dataset or REFDD reference.
 */
public final class CimDatasetDDSMSDefs implements Serializable
{
   private static final String  ivCopyright = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n"+
                                              "(C) Copyright Example Vendor Ltd. 2000, 2003. All Rights Reserved\n"+
                                              "US Government Users Restricted Rights - Use, duplication, or\n"+
                                              "disclosure restricted by GSA ADP Schedule Contract with Example\n"+
                                              "Vendor Ltd.\n";

	private String              storclass  = null;
	private String              mgntclass  = null;
	private String              dataclass  = null;
	/**
	 * 0 means no DSNTYPE; the recognised codes are 0x80 LIBRARY, 0x40 PDS, 0x20 PIPE and 0x10 HFS.
	 */
	private byte                dsntype    = (byte) 0;
	private CimDatasetDDName    likeDS     = null;
	private CimDatasetDD        refDD      = null;
	/**
	 * Plain names filled only by the parsing constructor.
	 */
	private String              likeDSName = null;
	private String              refDDName  = null;
	
	/**
	 * 
	 * @param storclass
	 * @param mgntclass
	 * @param dataclass
	 * @param dsntype
	 * @param likeDS
	 */
   public CimDatasetDDSMSDefs(String storclass, String mgntclass, String dataclass,
   		                     byte dsntype, CimDatasetDDName likeDS)
   {
      // Class names are upper-cased here and null arguments leave a field null, whereas the
      // parsing constructor stores values exactly as given.
      if (storclass != null)
      {
         this.storclass = storclass.toUpperCase();
      }

      if (mgntclass != null)
      {
         this.mgntclass = mgntclass.toUpperCase();
      }
      
      if (dataclass != null)
      {
         this.dataclass = dataclass.toUpperCase();
      }
      
      this.dsntype = dsntype;   
      this.likeDS = likeDS;
   }
   
   /**
    * 
    * @param dsntype
    */
   public CimDatasetDDSMSDefs(byte dsntype)
   {
      this.dsntype = dsntype;
   }
   
   /**
    * 
    * @param refDD
    */
   public CimDatasetDDSMSDefs(CimDatasetDD refDD)
   {
      this.refDD = refDD;
   }   

   /**
    * 
    * @param smsdefs Comma separated KEY=VALUE pairs
    */
   public CimDatasetDDSMSDefs(String smsdefs)
   {
   	// A null string leaves every field at its default, so toString then returns an empty string.
   	if (smsdefs != null)
   	{
         StringTokenizer st = new StringTokenizer(smsdefs, ",");
         String token; 
         String select; 
         String value;
   	   
         while (st.hasMoreTokens())
         {
            token = st.nextToken();
            // Only the text between the first and second = is kept as the value, and a token
            // without = throws NoSuchElementException at the second nextToken. Keys are matched
            // case-sensitively and unknown keys are ignored.
            StringTokenizer st1 = new StringTokenizer(token, "=");
            select = st1.nextToken();
            value = st1.nextToken();
   
            if (select.equals("DSNTYPE"))
            {
            	// DSNTYPE values are compared ignoring case; an unrecognised value leaves dsntype
            	// as it was, which is 0 unless an earlier DSNTYPE entry set it.
            	if (value.equalsIgnoreCase("LIBRARY"))
            		dsntype = (byte)0x80;
      	     	else if (value.equalsIgnoreCase("PDS"))
      	     		dsntype = (byte)0x40;
      	     	else if (value.equalsIgnoreCase("PIPE"))
      	     		dsntype = (byte)0x20;
               else if (value.equalsIgnoreCase("HFS"))
               		dsntype = (byte)0x10;
            }
            else if (select.equals("STORCLASS"))
               storclass = value;
            else if (select.equals("MGNTCLASS"))
            	mgntclass = value;
         	else if (select.equals("DATACLASS"))
         		dataclass = value;
         	else if (select.equals("LIKE"))
         		likeDSName = value;
         	else if (select.equals("REFDD"))
         		refDDName = value;
         }
   	}	
   }
    
   String getDataclass()
   {
      return dataclass;
   }
   
   byte getDSNType()
   {
      return dsntype;
   }

   String getLikeDSName()
   {
   	// The likeDS object wins over a parsed name; only its dataset name is returned, so a member
   	// name on it is not included.
   	if (likeDS != null)
   	{
   		return likeDS.getName();
   	}
   	else
   	{
         return likeDSName;	
   	}
   }
   
   String getMgntclass()
   {
      return mgntclass;
   }
   
   String getRefDDName()
   {
   	// A refDD object wins over a parsed name, and its DD name is returned.
   	if (refDD != null)
  		{
  		   return refDD.getDDName();
  		}
   	else
   	{
         return refDDName;
   	}   		
   }
    
   String getStorclass()
   {
      return storclass;
   }  

   public String toString()
   {
   	StringBuffer smsdefsStr = new StringBuffer(255);
   	
   	// Entries follow a fixed order (DSNTYPE, STORCLASS, MGNTCLASS, DATACLASS, LIKE, REFDD), and a
   	// comma is added only when something precedes. DSNTYPE 0x40 with STORCLASS SC1 gives
   	// DSNTYPE=PDS,STORCLASS=SC1, which the parsing constructor reads back into the same fields.
   	if (dsntype == (byte)0x80)
   		smsdefsStr.append("DSNTYPE=LIBRARY");
   	else if (dsntype == (byte)0x10)
   		smsdefsStr.append("DSNTYPE=HFS");
   	else if (dsntype == (byte)0x40)
   		smsdefsStr.append("DSNTYPE=PDS");
   	else if (dsntype == (byte)0x20)
   		smsdefsStr.append("DSNTYPE=PIPE");
   				   	
      if (storclass != null)
      {
			if (smsdefsStr.length() > 0)
				smsdefsStr.append(",");
   		smsdefsStr.append("STORCLASS=");
   		smsdefsStr.append(storclass);
      }
      
      if (mgntclass != null)
      {
			if (smsdefsStr.length() > 0)
				smsdefsStr.append(",");
				
   		smsdefsStr.append("MGNTCLASS=");
   		smsdefsStr.append(mgntclass);
      }
      
      if (dataclass != null)
      {
			if (smsdefsStr.length() > 0)
				smsdefsStr.append(",");
				
   		smsdefsStr.append("DATACLASS=");
   		smsdefsStr.append(dataclass);
      }
      
      // The getters are used instead of the fields so that object references take precedence;
      // these locals shadow the fields of the same name. Unlike the DCB form, LIKE and REFDD can
      // both appear.
      String likeDSName = getLikeDSName();
      
      if (likeDSName != null)
      {
			if (smsdefsStr.length() > 0)
				smsdefsStr.append(",");
				
         smsdefsStr.append("LIKE=" + likeDSName);
   	}
      
      String refDDName = getRefDDName();
      
      if (refDDName != null)   
      {
			if (smsdefsStr.length() > 0)
				smsdefsStr.append(",");   	   
         
      	smsdefsStr.append("REFDD=" + refDDName);
   	}   	   
      
   	return smsdefsStr.toString();
   }   
}
