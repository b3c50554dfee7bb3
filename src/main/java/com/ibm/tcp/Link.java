package com.ibm.tcp;

import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.util.Vector;

/**
 * This class holds the values of a link.
 * 
 */
public class Link implements Cloneable
{
   /**
    * Instances are mutable value holders; clone() gives an independent copy, including copies of
    * the nested Neighbor and Translation objects.
    */
   private static final String cvCopyRight = 
      "\nLicensed Materials - Property of Northwind Systems\n" +
      "5694-A01  (C) Copyright Northwind Systems 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the Northwind Systems.\n";
	
	private static final boolean DEBUG = false;

   // Set if link is buildable
   private boolean buildable = false;
   
    // Link values.
   private String linkName = "";
   private String linkType = "";
   private String linkNumber = "";
   private String ipAddress = "";
   private String subnetMask = "";
   private String protocol = "";
   private String readWrite = "";
   private String lisChoice = "";
   private String pvcName = "";
   private String atmLinkType = "";
   /**
    * neighbors must hold only Neighbor objects and translations only Translation objects, because
    * clone, toFormattedString and print cast every element.
    */
   private Vector neighbors = new Vector();
   private Vector translations = new Vector();

   // Number of fields
   private static int fields = 12;

   // Return the number of fields
   public static int getFields() {
      // This is a fixed value; adding or removing a field in this class does not change it.
      return fields;
   }

   // Indicates if the link is buildable
   public boolean isBuildable() {
      return this.buildable;
   }
   public void setBuildable(boolean status) {
      buildable = status;
   }

	public String getLinkName() {
		return this.linkName;
	}
	public void setLinkName(String value) {
		this.linkName = value;
	}

	public String getLinkType() {
		return this.linkType;
	}
	public void setLinkType(String value) {
		this.linkType = value;
	}
	
	public String getLinkNumber() {
		return this.linkNumber;
	}
	public void setLinkNumber(String value) {
		this.linkNumber = value;
	}

	public String getIPAddress() {
		return this.ipAddress;
	}
	public void setIPAddress(String value) {
		this.ipAddress = value;
	}

	public String getSubnetMask() {
		return this.subnetMask;
	}
	public void setSubnetMask(String value) {
		this.subnetMask = value;
	}

	public String getProtocol() {
		return this.protocol;
	}
	public void setProtocol(String value) {
		this.protocol = value;
	}

	public String getReadWrite() {
		return this.readWrite;
	}
	public void setReadWrite(String value) {
		this.readWrite = value;
	}

	public String getLisChoice() {
		return this.lisChoice;
	}
	public void setLisChoice(String value) {
		this.lisChoice = value;
	}

	public String getPVCName() {
		return this.pvcName;
	}
	public void setPVCName(String value) {
		this.pvcName = value;
	}

	public String getAtmLinkType() {
		return this.atmLinkType;
	}
	public void setAtmLinkType(String value) {
		this.atmLinkType = value;
	}

	/**
	 * Returns the live Vector, so changes made through it change this Link.
	 */
	public Vector getNeighbors() {
		return this.neighbors;
	}
	/**
	 * The given Vector is stored as is, not copied. It must not be null, because clone,
	 * toFormattedString and print call size() on it.
	 */
	public void setNeighbors(Vector value) {
		this.neighbors = value;
	}

	public Vector getTranslations() {
		return this.translations;
	}
	public void setTranslations(Vector value) {
		this.translations = value;
	}

   // Overrides java.lang.Object
   // Returns a "deep" clone of this Link object.
   public Object clone() {
		Link copy = null;
		try {
			// super.clone() shares every field with this Link. The Strings cannot change, so
			// sharing them is harmless, but the two Vectors would be shared too and are replaced
			// below.
			copy = (Link)super.clone();
		} catch (CloneNotSupportedException e) {
			if ( CimExtendedTrace.cvTrcLvl )
			    CimDefaultPlugin.cvTrace.traceException(e);

         e.printStackTrace();
		}

      // Clone all of the nested Neighbor objects in this Link object.
      copy.neighbors = new Vector();
      // Without a new Vector the copy would add to, and later change, the original's list. Each
      // element is cloned so that editing a copied Neighbor leaves the original as it was.
      Neighbor currentNeighbor;
      Object clone;
      for (int i=0; i < neighbors.size(); ++i) {
         currentNeighbor = (Neighbor) neighbors.elementAt(i);
         clone = currentNeighbor.clone();
         copy.neighbors.addElement(clone);
      }

      // Clone all of the nested Translation objects in this Link object.
      copy.translations = new Vector();
      // Same reasoning as for neighbors: a new Vector, with each Translation cloned.
      Translation currentTranslation;
      Object cloneTranslation;
      for (int i=0; i < translations.size(); ++i) {
         currentTranslation = (Translation) translations.elementAt(i);
         cloneTranslation   = currentTranslation.clone();
         copy.translations.addElement(cloneTranslation);
      }

		return copy;
	}

   //============================= toFormattedString =============================
   //=                                                                           =
   //= Returns a formatted string representation of this Link object.  The       =
   //= formatted string begins at the specified indentation level.               =
   //=                                                                           =
   //= incoming: level : int : the formatted string begins at this indentation   =
   //=                         level                                             =
   //=                                                                           =
   //= outgoing: nothing                                                         =
   //=                                                                           =
   //= return: String : the formatted representation of this object              =
   //=                                                                           =
   //=============================================================================
   public String toFormattedString(int level) {
      String formattedString = "";
      String temp = "";

      // Get the values
      String values;

      level += 0;
      values = "link=" + linkName + ","
        + "type=" + linkType + ","
        + "number=" + linkNumber;
      formattedString += makeLine(level,values);
      // Every line after the first, and all nested objects, are indented one level deeper. With
      // level 0 the "link=..." line has no indent and the others start with two blanks.
      level += 1;

      values = "ipAddress=" + ipAddress + ","
        + "subnetMask=" + subnetMask;
      formattedString += makeLine(level,values);

      values = "protocol=" + protocol + ","
        + "readWrite=" + readWrite;
      formattedString += makeLine(level,values);

      values = "lisChoice=" + lisChoice + ","
        + "pvcName=" + pvcName + ","
        + "atmLinkType=" + atmLinkType;
      formattedString += makeLine(level,values);


      // Now print out the nested objects.
      for (int i=0; i < neighbors.size(); ++i) {
         // Nested objects get the deeper level. All neighbors are written before any translation.
         formattedString += ((Neighbor) neighbors.elementAt(i)).toFormattedString(level);
      }
      for (int i=0; i < translations.size(); ++i) {
         formattedString += ((Translation) translations.elementAt(i)).toFormattedString(level);
      }

      return formattedString;
   }  // end of toFormattedString(...) method


   /**
	 * Method to add indent to a line, and to put a line feed at the end of the "line" string.
    * parameters are:
    *     indentLevel : level of indentation for the line to be inserted
    *     line        : the line that is going to have indent inserted and an return at the end.
    * The method returns the "line" string, which contains the new indent level and a return at the end.
    */
   private String makeLine(int indentLevel, String line) {
      String indent = "";
      // Each level adds two blanks, so level 3 gives six. Zero or a negative level gives no
      // indent.
      for (int i = 0; i < indentLevel; i++) {
         indent += "  ";
      }
      line = indent + line;
      // Lines always end in CR LF, whatever the platform, unlike print(), which uses println's
      // line separator.
      line += "\r\n";
      return line;
   }

   // Debug print method.
	// The level variable is used for indenting output lines.
	public void print(int level)
	{
		// Unlike toFormattedString, this writes to System.out. The header reads "link name
		// (type,number)", and ipAddress, subnetMask, protocol and readWrite each get their own
		// line.
		println(level,"link " + linkName + " (" + linkType + "," + linkNumber + ")");
		level++;
		println(level,"ipAddress=" + ipAddress);
		println(level,"subnetMask=" + subnetMask);
		println(level,"protocol=" + protocol);
		println(level,"readWrite=" + readWrite);
		println(level,"lisChoice=" + lisChoice + "," +
			                "pvcName=" + pvcName + "," +
			                "atmLinkType=" + atmLinkType);

      // Now print out the nested objects.
      for (int i=0; i < neighbors.size(); ++i) {
         ((Neighbor) neighbors.elementAt(i)).print(level);
      }
      for (int i=0; i < translations.size(); ++i) {
         ((Translation) translations.elementAt(i)).print(level);
      }
	}  // end of print(...) method


	private void println(int level, String text)
	{
		// Uses the same two-blank indent per level as makeLine.
		for (int i = 0; i < level; ++i)
		{
			System.out.print("  ");  // print two blanks
		}
		System.out.println(text);
	}

}
