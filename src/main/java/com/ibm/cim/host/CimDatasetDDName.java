package com.ibm.cim.host;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimTypeChecker;

import java.io.Serializable;

/**
 *   Identifies a dataset name and an optional member name for a DD.
 */
public final class CimDatasetDDName implements CimHostDebug, Serializable
{
   private static final String  ivCopyright = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n"+
                                              "(C) Copyright Example Vendor Ltd. 2000, 2003. All Rights Reserved\n"+
                                              "US Government Users Restricted Rights - Use, duplication, or\n"+
                                              "disclosure restricted by GSA ADP Schedule Contract with Example\n"+
                                              "Vendor Ltd.\n";
   
   private String  ivName = null;
   private String  ivMember = null;
   private String  ivFullname = null;

   /**
    * Constructor for a CimDatasetDDName.
    * 
    * @param  name A dataset name, optionally followed by a member name
    *              in parentheses, e.g. DATASET.LIB(MEMBER).
    */
   public CimDatasetDDName(String name) throws CimException
   {
      // A null name throws NullPointerException. A member is split off only when a '(' after the
      // first character is followed by a later ')'. SYS1.MACLIB(ABC) gives name SYS1.MACLIB and
      // member ABC, and any text after ')' is dropped. Otherwise the whole string, parentheses
      // included, goes to validation as the name.
      int index1 = name.indexOf('(');
      int index2 = name.indexOf(')');
      
   	if ((index1 > 0) && (index2 > index1))
      {
   		init(name.substring(0, index1), name.substring(index1 + 1, index2));
      }
      else
      {
      	init(name, null);
      }

   }
   
   /**
    * Constructor for a CimDatasetDDName.
    * 
    * @param name A valid dataset name.
    * @param member  null or a valid member name.
    */
   public CimDatasetDDName(String name, String member) throws CimException
   {
   	init(name, member);  
   }
   
   /**
    * Compare the DatasetDDNames of two datasets.
    * 
    * @param dataset The other dataset.
    * @return true if dataset and member are equal. false otherwise.
    */
   public boolean compareTo(CimDatasetDDName dataset)
   {
   	// This is an equality test, not an ordering. It returns true only when the names match and
   	// both members are null or equal. A null argument gives false.
   	boolean rc = false;
   	
   	if (dataset != null)
   	{
   		String name = dataset.getName();
   		String member = dataset.getMember();
   		
   		if (name.equals(ivName))
   		{
   			if ((member == null) && (ivMember == null))
   				rc = true;
   			else
   				if ((member != null) && (ivMember != null) && (member.equals(ivMember)))
               rc = true;
   		}
   	}
   	 
   	return rc;
   }
   
   /**
    * Retrieves the member name. Returns null if no member name was
    * specified for the dataset.
    * 
    * @return  The member name or null.
    */
   public String getMember()
   {
   	return ivMember;   	
   }
    
   /**
    * Sets the member name.
    * 
    * @param member The member name.
    */
   public void setMember(String member)
   {
      // Stored as given, without trimming, upper-casing or validation. ivFullname keeps the member
      // from construction, so toString and getMVSName do not change.
      ivMember = member;
   }  
   
   /**
    * Retrieves the full MVS dataset name, including the member name if
    * this instance specified a member.
    * 
    * @return dataset name in MVS form using single quotes.
    */
   public String getMVSName()
   {
   	// SYS1.MACLIB(ABC) becomes //'SYS1.MACLIB(ABC)'.
   	return "//'" + ivFullname + "'";
   }
    
   /**
    * Retrieves the dataset name for this instance.
    * 
    * @return  The dataset name for this instance.
    */
   public String getName()
   {
   	return ivName;
   }

   /**
    * Initializes an instance of this class.
    * 
    * @param  name   A dataset name in any form.
    * @param  member null or a valid member name.
    */
   private void init(String name, String member) throws CimException
   {
   	ivName = name.trim().toUpperCase();
   	
   	// Both parts are trimmed and upper-cased. An empty member counts as none, so the full name is
   	// then just the dataset name.
   	if ((member != null) && (member.length() > 0))
      {
   		ivMember = member.trim().toUpperCase();
      	ivFullname = ivName + "(" + ivMember + ")";
      }
   	else
   	{
         ivFullname = ivName;
   	}
   	
      // Validation runs on the full name after the fields are set. A nonzero result reports
      // CIMS0165 with that name.
      if (CimTypeChecker.dataSetName(ivFullname) != 0)
      {
      	String[] fillIns = {ivFullname};

      	CimJava.throwCimException(null, "CIMS0165",fillIns);
      }
   }
   
   /**
    * Return the full dataset name.
    * 
    * @return String The dataset name, including the member name in
    *        parentheses if one was specified.
    */
   public String toString()
   {
   	return ivFullname;
   }
}
