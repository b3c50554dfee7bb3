package com.ibm.tcp;

import com.ibm.cim.common.CimTable;

import java.util.Date;
import java.util.Vector;

	/**
	 * Turns one SOCKS configuration from the FTP table into the text lines of a SOCKS
	 * configuration file.
	 */
	public class FtpSocksConfig 
	{
    private final static String cvCopyRight =
                    "\nLicensed Materials - Property of Acme Systems\n" +
                    "5694-A01  (C) Copyright Acme Systems 2001, 2004\n" +
                    "All Rights Reserved\n" +
                    "US Government Users Restricted Rights -\n" + 
                    "Use, duplication or disclosure restricted by\n" +
                    "GSA ADP Schedule Contract with Acme Systems.\n";
    private static final boolean DEBUG =false;
		/**
		 * This method will read the information for the SOCKS configuration
		 * from the configurations table and add the contents to a vector
		 * which will be used to write a SOCKS configuration file.
		 *
		 * @param ftpTable The table which contains the info about
		 * SOCKS congurations
		 * @param position Selected configuration in FTP Table		           
		 * @return SocksData A vector which holds the info for the
		 * generation of a SOCKS configuration file.
		 */
    
		public static Vector build(CimTable ftpTable, int position)
		{
			// getCell takes the column first and the row second: column 0 of the selected row is
			// the configuration name, column 1 its table of rules. A cell of another type throws
			// ClassCastException.
			String config = (String)ftpTable.getCell(0, position);
			CimTable socks = (CimTable) ftpTable.getCell(1, position);
			// socksData holds the lines of the generated file
			Vector socksData = new Vector();
			// Date.toString uses the JVM default time zone, so the header time depends on where
			// this runs.
			Date today = new Date();

			// Every header and trailer line begins with ';', unlike the rule lines.
			socksData.addElement("; *********************************************************************");
			socksData.addElement("; " + config);
			socksData.addElement("; =============                                                        ");
			socksData.addElement("; This file is used to specify the parameters for the FTP SOCKS        ");
			socksData.addElement("; configuration file.                                                  ");
			socksData.addElement(";                                                                      ");
		    socksData.addElement("; DATE CREATED = " + today.toString());					
			socksData.addElement(";                                                                      ");
			socksData.addElement("; COPYRIGHT = NONE                                                     ");
			socksData.addElement(";                                                                      ");
			socksData.addElement("; *********************************************************************");
			socksData.addElement(" ");
			
			// One output line per rule; an empty rule table yields just the header and trailer.
			for(int x=0; x<socks.getSize(); x++)
			{     
//				start line with SOCKS option first
			  String tempData = ((String)socks.getCell(3,x)) + " ";
			  // Case-sensitive check, and only a "DIRECT" rule omits the "@=" part; a null option
			  // cell throws NullPointerException. Example: option "X", column 2 "s", column 0 "a",
			  // column 1 "b" gives "X @=s a b"; option "DIRECT" gives "DIRECT a b".
			  if(!((String)socks.getCell(3, x)).equals("DIRECT"))
			  {
			  	tempData = tempData + "@=" + ((String)socks.getCell(2, x)) + " ";
			  }
			
			  tempData = tempData +
			                   ((String)socks.getCell(0, x))+ " " +
			                   ((String)socks.getCell(1, x));
			  socksData.addElement(tempData);
			}
		  socksData.addElement(" ");
			socksData.addElement("; ---------------------------------------------------------------------");
			socksData.addElement("; End of file ");
			socksData.addElement("; ---------------------------------------------------------------------");

			// Shrinks capacity to the line count, since nothing is added to the vector after this.
			socksData.trimToSize();

			return socksData;		
		}

}
