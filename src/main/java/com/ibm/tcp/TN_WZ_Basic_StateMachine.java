/*
 * Steers a wizard through its pages and checks data held in the Tn3270Bean before it may leave
 * some of them. The constructor picks the beans out of the DataBean array by type, and
 * setWizardManager hands over the manager. getNextPage then uses that manager to reach the current
 * page's PanelManager, which it needs for error reports and refreshes. Returning the current index
 * keeps the wizard on its page, and any index above 3 maps to 0.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.as400.ui.framework.java.WizardStateMachine;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

public class TN_WZ_Basic_StateMachine implements WizardStateMachine
{
   private static final String cvCopyRight
      = "\nLicensed Materials - Property of Sample Vendor\n"
      + "5694-A01 "
      + " (C) Copyright Sample Vendor 2001, 2004\n"
      + "All Rights Reserved\n"
      + "US Government Users Restricted Rights -\n"
      + "Use, duplication or disclosure restricted by\n"
      + "GSA ADP Schedule Contract with the Sample Vendor.\n";


   private final static String CLASS = "TN_WZ_Basic_StateMachine";
   private final static boolean DEBUG = false;

   /**
    * Beans found by type in the constructor; each stays null when no bean of its type is passed,
    * and getNextPage reads only tnb.
    */
   private NavigationBean nb;
   private ConfigDataBean cdb;
   private BasicSettingsBean bsb;
   private NetworkConnectionsBean ncb;
   private ServersBean sb;
   private Tn3270Bean tnb;

   /**
    * Set by setWizardManager and dereferenced at the start of getNextPage, so it must be set
    * before the first navigation.
    */
   private WizardManager wm;

   /**
    *    Constructor.
    */
   public TN_WZ_Basic_StateMachine(DataBean[] db)
   {
      if (db != null)
      {
         // Each match overwrites its field, so when two beans share a type the later one in the
         // array wins; a null array leaves every field null.
         for (int x=0; x < db.length; x++)
         {
            if (db[x] instanceof NavigationBean)
               this.nb = (NavigationBean)db[x];
            else if (db[x] instanceof ConfigDataBean)
               this.cdb = (ConfigDataBean)db[x];
            else if (db[x] instanceof BasicSettingsBean)
               this.bsb = (BasicSettingsBean)db[x];
            else if (db[x] instanceof NetworkConnectionsBean)
               this.ncb = (NetworkConnectionsBean)db[x];
            else if (db[x] instanceof ServersBean)
               this.sb =(ServersBean)db[x];
            else if (db[x] instanceof Tn3270Bean)
               this.tnb = (Tn3270Bean)db[x];
         }
      }
   }

   /*
   * Gets the index of the next page we want to go to.
   * @param currentIndex
   * @return the next page index.
   */
  public int getNextPage(int currentIndex)
  {
     // Looks two frames up the stack so the trace line names the code that asked for navigation.
     String caller[] = CimExtendedTrace.getClassAndMethod(2);
     String callerClassMethod = caller[0] + "." + caller[1];
     CimDefaultPlugin.cvTrace.diagnostic("invoked from " + callerClassMethod,
                               "TCPIP:" + CLASS, "getNextPage");

     PanelManager pm = wm.getPage(currentIndex);

     // Where the default label sits among the cases does not matter in Java: indexes 0 to 3 reach
     // their own cases and any other value returns 0.
     switch (currentIndex)
     {
        case 0:
           return currentIndex + 1;

        default:
           return 0;

        case 1:
           String delete = "B_ADD";
           // An empty default LU table blocks the page; the error names the B_ADD component and
           // the wizard stays on page 1.
           if (((CimTable)tnb.getDefaultLusTable()).getSize() == 0)
           {
              IllegalUserDataException e = new IllegalUserDataException(
                 CimDefaultPlugin.getString("EMPTY_GROUP", null),
                 CimDefaultPlugin.getString("ERROR", null));
              e.setComponentName(delete);
              pm.handleDataException(e);
              return currentIndex;
           }
           else
           {
              return currentIndex + 1;
           }

        case 2:
           return currentIndex + 1;

        case 3:  // validate the logmodes table selection
           CimTable dttable = tnb.getDeviceTypesTable();
           String logmode = null;

           // Each row holds a device type in column 0 and two logmode entries in columns 1 and 2,
           // and every entry is either validated and normalized in place or overwritten with the
           // NA text.
           for (int i=0; i < (dttable.getSize()); i++)
           {
              // Column 1 is checked for every device type except the one named here, which gets
              // the NA text instead.
              if (!dttable.getCell(0, i).equals("IBM-3287-1"))
              {
                 logmode = (String)dttable.getCell(1, i);

                 try
                 {
                    // Parsing runs on the raw entry, and only after it succeeds is the stored
                    // value trimmed and uppercased, so an entry " abc " that parses is saved as
                    // "ABC".
                    TnLogmodeTableFormatter.parse(logmode);
                 }
                 catch (IllegalUserDataException e)
                 {
                    // On the first bad entry the row is selected by its index as a string and the
                    // table refreshed so it shows; rows before it keep the normalization already
                    // written.
                    pm.handleDataException(e);
                    tnb.setDeviceTypesSelection(new String[]{(new Integer(i)).toString()});
                    pm.refreshComponent("TA_LOGMODES");
                    return currentIndex;
                 }
                 dttable.setCell(logmode.trim().toUpperCase(), 1, i);
              }
              else
              {
                 dttable.setCell(CimDefaultPlugin.getString("NA", null), 1, i);
              }

              // Column 2 is skipped for three types, so a LINEMODE row still has column 1 checked
              // but gets the NA text in column 2.
              if (!(dttable.getCell(0, i).equals("IBM-3277") ||
                    dttable.getCell(0, i).equals("LINEMODE") ||
                    dttable.getCell(0, i).equals("TRANSFORM")))
              {
                 logmode = (String)dttable.getCell(2, i);

                 try
                 {
                    TnLogmodeTableFormatter.parse(logmode);
                 }
                 catch (IllegalUserDataException e)
                 {
                    pm.handleDataException(e);
                    tnb.setDeviceTypesSelection(new String[]{(new Integer(i)).toString()});
                    pm.refreshComponent("TA_LOGMODES");
                    return currentIndex;
                 }
                 dttable.setCell(logmode.trim().toUpperCase(), 2, i);
              }
              else
              {
                 dttable.setCell(CimDefaultPlugin.getString("NA", null), 2, i);
              }
           }

           // Refreshing shows the normalized and NA values before the wizard moves on.
           pm.refreshComponent("TA_LOGMODES");
           return currentIndex + 1;

     }
  }  // end of getnextPage


   /**
    * Sets the states of the buttons.
    * @param currentIndex .
    */
   public void setButtonStates(int currentIndex)
   {
   }

   /**
    * Supplies the manager that getNextPage uses to reach page panels.
    */
   public void setWizardManager(WizardManager wm)
   {
     this.wm = wm;
   }
}
