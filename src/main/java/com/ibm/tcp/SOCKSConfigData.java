package com.ibm.tcp;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 *  SOCKSConfigData.java
 *
 *
 *  Temporary data container for the SOCKS Config data
 *
 */

/*
   * A SOCKS Info row has 2 columns (configName, configStatements).
   * Config Name is empty initially.

   * configStatements is a nested table with 4 columns (ftpAddress,ftpSubnetMask,socksAddress,socksD).
*/

public class SOCKSConfigData {

   private static final String cvCopyRight = "\n"
    + "Licensed Materials - Property of Acme\n"
    + "5694-A01  (C) Copyright Acme Corp. 2001, 2004\n"
    + "All Rights Reserved\n"
    + "US Government Users Restricted Rights -\n"
    + "Use, duplication or disclosure restricted by\n"
    + "GSA ADP Schedule Contract with the Acme Corp.\n";

   private static final boolean DEBUG = false;

   // template row in SOCKS Info format
    private Object[] newSOCKSInfo_Row;

    // temp container
    private CimTable tempSOCKSInfo;

    public CimTable tempConfigStatements;

    // getter methods
    public CimTable getSOCKSInfo(){ return SOCKSInfo;}
    public Object[] getNewSOCKSInfo_Row(){ return newSOCKSInfo_Row;}
    public CimTable getTemp_SOCKSInfo_Table(){ return tempSOCKSInfo;}
    public CimTable getTemp_configStatements_Table(){ return tempConfigStatements;}

    // setter methods
    public void setSOCKSInfo(CimTable dc){SOCKSInfo = dc;}
    public void setNewSOCKSInfo_Row(Object[] dc){newSOCKSInfo_Row = dc;}
    public void setTemp_SOCKSInfo_Table(CimTable dc){tempSOCKSInfo = dc;}
    public void setTemp_configStatements_Table(CimTable dc){tempConfigStatements = dc;}

   // Data Members
    CimTable SOCKSInfo = null;
    CimTable ConfigStatements = null; // nested table

   // field index
    public static final int configName = 0;
    public static final int configStatements = 1;
    public static final int SOCKSInfoNumOfCols = 2;

    /**
     * Column indexes into a row of the nested config statements table. The NumOfCols values size
     * the arrays the create methods return.
     */
    public static final int ftpAddress = 0;
    public static final int ftpSubnetMask = 1;
    public static final int socksAddress = 2;
    public static final int socksD = 3;
    public static final int configStatementsNumOfCols = 4;

   // Creates a SOCKS Info row holding a new, empty config statements table.
    public Object[] createNewSOCKSInfoRow (){
   // Each call replaces the ConfigStatements field, so it always refers to the table of the most
   // recently created row. If the CimTable cannot be created, the exception is traced and the row
   // still gets the previous table, or null on the first call.
   try {
     ConfigStatements = new CimTable(SOCKSConfigData.configStatementsNumOfCols);
     ConfigStatements.setName("SOCKSConfigStatements");
   }
   catch(CimException e){
      CimDefaultPlugin.cvTrace.traceException(e);
      e.printStackTrace();
   }

   Object[] row = new Object[SOCKSConfigData.SOCKSInfoNumOfCols];
   row[SOCKSConfigData.configName] = "";
   row[SOCKSConfigData.configStatements] = ConfigStatements;

   return row;
    }

    /**
     * Returns a statements row with all four columns set to "".
     */
    public Object[] createNewConfigStatementsRow (){
   Object[] row = new Object[SOCKSConfigData.configStatementsNumOfCols];
   row[SOCKSConfigData.ftpAddress] = "";
   row[SOCKSConfigData.ftpSubnetMask] = "";
   row[SOCKSConfigData.socksAddress] = "";
   row[SOCKSConfigData.socksD] = "";
   return row;
    }

}
