package com.ibm.cim.host;

import java.io.Serializable;

/**
 *   These properties define the z/OS device allocation and volume control
 *   listing for the DD.
 */
public final class CimDatasetDDLocation implements Serializable
{
   private static final String  ivCopyright = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n"+
                                              "(C) Copyright Example Vendor Ltd. 2000, 2003. All Rights Reserved\n"+
                                              "US Government Users Restricted Rights - Use, duplication, or\n"+
                                              "disclosure restricted by GSA ADP Schedule Contract with Example\n"+
                                              "Vendor Ltd.\n";

   /**
    * Unset numeric fields are -1 and the label is 0. toString relies on exactly these values to
    * choose the short VOL=SER form.
    */
   private String              ivVolser   = null;                                          
   private String              ivUnit   = null;
   private String              ivRefDSName = null;
   private boolean             ivPrivate   = false;
   private boolean             ivRetain    = false;
   private int                 ivVolumeSequenceNumber  = -1;
   private int                 ivVolumeCount         = -1;
   private int                 ivDatasetSequenceNumber = -1;
   private byte                ivLabel     = 0;

   /**
    *  Constructor for a CimDatasetDDLocation instance for an
    *  existing dataset.
    *  
	* @param refDSName - Name of a cataloged dataset.
	*/
   public CimDatasetDDLocation(CimDatasetDDName refDSName)
   {
      // A null refDSName throws NullPointerException. The unit stays null, so toString gives only
      // VOL=REF= followed by the name.
      this.ivRefDSName = refDSName.getName();
   }

   /**
    *  Constructor for a CimDatasetDDLocation instance for a new
    *  dataset.
    *
	* @param volser - Volume serial for new dataset.
	*/
   public CimDatasetDDLocation(String volser)
   {
   	this(volser, null);
   }

   /**
    *  Constructor for a CimDatasetDDLocation instance for a new
    *  dataset.
    *
 	* @param volser - Volume serial for new dataset.
 	* @param unit   - Unit name for new dataset.
 	*/
   public CimDatasetDDLocation(String volser, String unit)
   {
   	// A null or empty volser leaves ivVolser null. Both values are upper-cased, and the unit
   	// defaults to SYSALLDA, so (abc123, null) prints VOL=SER=ABC123,UNIT=SYSALLDA.
   	if ((volser != null) && (volser.length() > 0))
         this.ivVolser = volser.toUpperCase();
         
      if ((unit != null) && (unit.length() > 0))
         this.ivUnit = unit.toUpperCase();
      else
      	// Default to DA storage
         this.ivUnit = "SYSALLDA";
   }   

   /**
    *  Constructor for a CimDatasetDDLocation instance for a new
    *  dataset or an instance for an existing dataset that is currently
    *  allocated.
    *
	 * @param PRIVATE
	 * @param RETAIN
	 * @param volumeSequenceNumber
	 * @param volumeCount
	 * @param volumeSerial
	 * @param datasetSequenceNumber
	 * @param label                   
    */
   public CimDatasetDDLocation(boolean PRIVATE, boolean RETAIN, int volumeSequenceNumber, int volumeCount, 
   		                      String volumeSerial, int datasetSequenceNumber, byte label)
   {
      // Unlike the other constructors, this one stores volumeSerial as given without upper-casing
      // and sets no unit.
      this.ivPrivate           = PRIVATE;
      this.ivRetain            = RETAIN;
      this.ivVolumeSequenceNumber  = volumeSequenceNumber;
      this.ivVolumeCount           = volumeCount;
      this.ivVolser          = volumeSerial;
      this.ivDatasetSequenceNumber = datasetSequenceNumber;
      this.ivLabel               = label;
   }

   //===================================================================
   // Internal Methods 
   //===================================================================

   String getRefDSName()
   {
      return ivRefDSName;
   }

   String getUnit()
   {
      return ivUnit;
   }

   boolean isPrivate()
   {
      return ivPrivate;
   }

   int getDatasetSequenceNumber()
   {
      return ivDatasetSequenceNumber;
   }

   byte getLabel()
   {
      return ivLabel;
   }   
      
   int getVolumeCount()
   {
      return ivVolumeCount;    
   }

   int getVolumeSequenceNumber()
   {
      return ivVolumeSequenceNumber;
   }
   
   String getVolser()
   {
      return ivVolser;
   }


   public String toString()
   {
   	String  retString = "";
   	
   	// A reference dataset takes precedence over any volume serial.
   	if (ivRefDSName != null)
   	{
         retString = "VOL=REF=" + ivRefDSName;
   	}
      else if (ivVolser != null)
      {
      	// Any of these four away from its unset value selects the long form. Private, sequence 2,
      	// count 3 and serial X give VOL=(PRIVATE,,2,3,SER=X).
      	if ((ivVolumeSequenceNumber == -1) && (ivVolumeCount == -1) && 
      		(ivDatasetSequenceNumber == -1) && (ivLabel == 0))
      	{
            retString = "VOL=SER=" + ivVolser;
      	}
         else
         {
            retString = "VOL=(" + (ivPrivate ? "PRIVATE," : ",") + (ivRetain ? "RETAIN" : "") + 
                       (ivVolumeSequenceNumber != -1 ? "," + Integer.toString(ivVolumeSequenceNumber) : ",") + 
                       (ivVolumeCount != -1 ? "," + Integer.toString(ivVolumeCount) : ",") + 
                       (ivVolser != null ? ",SER=" + ivVolser : "") + 
                       ")";
         }   
      }   
     
     // With neither a reference nor a serial only UNIT= is written. With nothing set the result is
     // an empty string.
     if (ivUnit != null)
     {
     	if (retString.length() > 0)
         retString = retString + ",";
         
         retString = retString + "UNIT=" + ivUnit;
     }
   
     return retString;
   }   
}
