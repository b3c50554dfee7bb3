package com.ibm.cim.util;

/**
   This class produces information about a particular DASD volume.
 */
public class CimDASD implements Comparable {


   /**
     Construct a DASD object.
     
    @param vol String value of the DASD volume serial.
    @param unit String value of the device address. 
    */
  public CimDASD(String vol, String unit)
  {
    // The volume must be non-null for hashCode() and equals(). The unit may be null or empty.
    this.ivVolume = vol;
    this.ivUnit = unit;
  }


   /**
     Return a value based upon the hash code of the volume member variable.
     
    @return int value based upon the hash code
    */
  public int hashCode()
  {
    // Only the volume is used, folded per character the way equalsIgnoreCase() compares it,
    // consistent with equals(), which ignores the unit and the case of the volume.
    int h = 0;
    for (int i = 0; i < ivVolume.length(); i++)
    {
      h = 31 * h + Character.toLowerCase(Character.toUpperCase(ivVolume.charAt(i)));
    }
    return h;
  }

   /**
     Return a boolean telling whether this DASD object is equal to the passed-in Object
     
    @param o Passed in object to compare against
    
    @return boolean indicating if the two DASD objects are equal
    */
  public boolean equals(Object o)
  {
    if (o != null && o instanceof CimDASD)
    {
      // Volumes are compared ignoring case, and the unit plays no part. The same volume on two
      // units counts as equal.
      return ivVolume.equalsIgnoreCase(((CimDASD)o).getVolume());
    }
    else
    {
      return false;
    }
  }

   /**
     Compare this DASD object to the passed in Object.
     
    @param rv Passed Object
    @return int result of comparison
    */
  public int compareTo(Object rv)
  {
    // Orders by the toString() text, so the unit affects ordering but not equality. For example,
    // "VOL1(0A80)" sorts after "VOL1". rv must be non-null.
    return this.toString().compareTo(rv.toString());
  }

   /**
     Return a String representation of this class in the form of:
     
        ivVolume(ivUnit)
   
    @return String value of DASD object
    */
  public String toString()
  {
    // A null or empty unit prints the volume alone, without parentheses.
    if (ivUnit != null && !ivUnit.equals(""))
    {
      return ivVolume + "(" + ivUnit + ")";
    }
    else
    {
      return ivVolume;
    }
  }

   /**
     Return a string value of the volume.
     
    @return String value of volume
    */
  public String getVolume()
  {
    return ivVolume;
  }
  
   /**
     Return a string representation of the device (unit) address

    @return String value of the device address
    */
  public String getUnit()
  {
    return ivUnit;
  }
  
   /**
     Set the volume string.
     
    @param vol String value of the volume
    */
  public void setVolume(String vol)
  {
    ivVolume = vol;
  }
  
   /**
     Set the device (unit) address.
     
    @param unit String value of the device address
    */
  public void setUnit(String unit)
  {
    ivUnit = unit;
  }  
  
  
  
  /** Volume serial string identifier. */      
  private String ivVolume;
  
  /** Device (unit) address string identifier. */  
  private String ivUnit;
  
   static final String cvCopyRight =
      "\n"+
      "Licensed Materials - Property of Example Vendor\n"+
      "5694-A01\n"+
      "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n"+
      "US Government Users Restricted Rights - Use, duplication, or\n"+
      "disclosure restricted by GSA ADP Schedule Contract with Example\n"+
      "Vendor.\n";
   
}
