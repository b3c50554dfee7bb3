/*
 * Decides the page order of a TN3270 port wizard: after each page it returns the index of the next
 * one. The constructor picks the data beans out of the array by their runtime type.
 * setWizardManager must be called before getNextPage, which reads the current panel through the
 * wizard manager. When a check on a page fails, the code shows a message or data exception on that
 * panel and returns the current index, so the wizard stays put. Checks read, and on some pages
 * rewrite, state held in the Tn3270, FTP and configuration beans.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.as400.ui.framework.java.WizardStateMachine;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.util.Vector;

public class TN_WZ_Port_StateMachine implements WizardStateMachine
{

private  static final String cvCopyRight
    = "\nLicensed Materials - Property of Example Vendor\n" +
    "5694-A01  (C) Copyright Example Vendor 2001, 2004\n" +
    "All Rights Reserved\n" +
    "US Government Users Restricted Rights -\n" +
    "Use, duplication or disclosure restricted by\n" +
    "GSA ADP Schedule Contract with Example Vendor.\n";

private static final String CLASS = "TN_WZ_Port_StateMachine";

private static final boolean DEBUG = false;
/**
 * Each bean field stays null unless the constructor's array held a bean of that type; getNextPage
 * needs tn3270Bean, ftpBean and configDataBean to be set.
 */
private NavigationBean             navigationBean;
private ConfigDataBean             configDataBean;
private BasicSettingsBean          basicSettingsBean;
private NetworkConnectionsBean     networkConnectionsBean;
private ServersBean                serversBean;
private Tn3270Bean                 tn3270Bean;
private FtpBean                    ftpBean;

/**
 * Set by setWizardManager; getNextPage uses it to look up the panel for the current index, so it
 * must be set first.
 */
private WizardManager wizardManager;

/**
 * Holds the last message shown on page 1 or page 4; it is overwritten each time and read only
 * right after being set.
 */
private CimMessage message = null;

/**
 * Collects the data beans used by the wizard.
 */
public TN_WZ_Port_StateMachine(DataBean[] myData)
{
 // A null array leaves every bean field null. Beans of other types are ignored, and if two beans
 // share a type, the later one in the array wins.
 if (myData != null)
 {
  for(int ii=0; ii<myData.length; ii++)
  {
   DataBean tmpDB = myData[ii];
   if (tmpDB instanceof NavigationBean)
    navigationBean = (NavigationBean) myData[ii];
   else if (tmpDB instanceof ConfigDataBean)
    configDataBean = (ConfigDataBean) myData[ii];
   else if (tmpDB instanceof BasicSettingsBean)
    basicSettingsBean = (BasicSettingsBean) myData[ii];
   else if (tmpDB instanceof NetworkConnectionsBean)
    networkConnectionsBean = (NetworkConnectionsBean) myData[ii];
   else if (tmpDB instanceof ServersBean)
    serversBean = (ServersBean) myData[ii];
   else if (tmpDB instanceof Tn3270Bean)
    tn3270Bean = (Tn3270Bean) myData[ii];
   else if (tmpDB instanceof FtpBean)
    ftpBean = (FtpBean) myData[ii];
  }
 }
}

/**
 * Returns the next page
 */
public int getNextPage(int currentPage)
{
 // Records the calling class and method in the diagnostic trace before any page logic runs.
 String[] classMethodInfo =
                 CimExtendedTrace.getClassAndMethod(2);
 String caller = classMethodInfo[0] + "." + classMethodInfo[1];
 CimDefaultPlugin.cvTrace.diagnostic("invoked from "+ caller,
                            "TCPIP:TN_WZ_Port_StateMachine", "getNextPage");
 // Every error message and data exception raised below is shown on this panel.
 PanelManager panel = wizardManager.getPage(currentPage);
 switch (currentPage)
 {
  // Page 0 rejects a duplicate port, warns about conflicts reported by the naming data, then
  // branches on the port type.
  case 0:
       {
        String portNumber = tn3270Bean.getPortNumber();
        // Verify that we are not adding a port that is a duplicate
        String linkAssoc = tn3270Bean.getLinkAssociation();
        // A row is a duplicate only when column 0 equals the port number and column 2 equals the
        // link association; port 23 already listed for a different link passes this check.
        CimTable portTable = tn3270Bean.getPortsTable();
        int portsMax = portTable.getSize();
        for(int tmp = 0; tmp < portsMax; tmp++)
        {
         if (portNumber.equals((String) portTable.getCell(0, tmp)))
          if (linkAssoc.equals((String) portTable.getCell(2, tmp)))
          {
           IllegalUserDataException e = new IllegalUserDataException(
                                    CimDefaultPlugin.getString("DUPLICATE_PORT", null),
                                    CimDefaultPlugin.getString("ERROR", null));
           // Naming the component lets the panel attach the error to the port number field.
           e.setComponentName("TF_PORT_NUMBER");
           panel.handleDataException(e);
           return currentPage;
          }
        }
        //Verify that this port does not conflic with another port
        CimTable serverInfo = ftpBean.getFtpServerData().getServerInfo();
        // portNumber must be a decimal integer here, or parseInt throws NumberFormatException. A
        // null result means no conflicts, and no message is shown.
        Vector msgArray = configDataBean.getUserInput().getNaming().
                             getTelnetPortConflicts(Integer.parseInt(portNumber));


        if (msgArray != null)
        {
         String[] args = new String[2];
         args[0] = portNumber;
         args[1] = "";
         // Joins every conflict message into the second message argument, each followed by a
         // newline, so conflicts A and B give "A\nB\n".
         for (int itemCt=0; itemCt < msgArray.size(); itemCt++)
         {
          args[1] = args[1] + (String) msgArray.elementAt(itemCt) + "\n";
         }

         // Set when any FTP server row matches the port. A row matches if its port cell equals the
         // port or the port plus one, so a cell of 21 matches ports 21 and 20. It also matches if
         // both range cells are non-empty and the port lies in that range inclusively. This flag
         // only chooses which of two messages is shown; a message appears either way.
         boolean skipPrompt = false;
         // Get port from server Table
         String tmpPort = "";
         String tmpLow = "";
         String tmpHigh = "";
         String tmpPort1 = "";
         for(int serverCt = 0; serverCt < serverInfo.getSize(); serverCt++)
         {
          tmpPort = (String) serverInfo.getCell(76, serverCt);
          tmpLow = (String) serverInfo.getCell(70, serverCt);
          tmpHigh = (String) serverInfo.getCell(71, serverCt);
          // Every row's port cell must parse as an integer, since the loop does not stop at the
          // first match.
          tmpPort1 = Integer.toString(Integer.parseInt(tmpPort) - 1);
          if ( tmpPort.equals(portNumber) || tmpPort1.equals(portNumber))
          {
           skipPrompt = true;
          } else {
           if (!tmpLow.equals("") && !tmpHigh.equals(""))
           {
            int intTmpLow = Integer.parseInt(tmpLow);
            int intTmpHigh = Integer.parseInt(tmpHigh);
            if ((Integer.parseInt(portNumber) >= intTmpLow) &&
                (Integer.parseInt(portNumber) <= intTmpHigh))
             skipPrompt = true;
           }
          }
         }
         int continueAddingPort;
         CimMessage cimMsgTest = null;
         if (skipPrompt)
         {
          cimMsgTest = CimDefaultPlugin.getCimMessage("ACY00082", args);
          continueAddingPort = CimUITools.displayMessage(panel,
                                            CimDefaultPlugin.getString("INFORMATION", null),
                                            cimMsgTest, 3, 4);
         } else {
          cimMsgTest = CimDefaultPlugin.getCimMessage("ACY00030", args);
          continueAddingPort = CimUITools.displayMessage(panel,
                                           CimDefaultPlugin.getString("INFORMATION", null),
                                           cimMsgTest, 3, 1);
         }
         if (CimExtendedTrace.cvTrcLvl)
          CimDefaultPlugin.cvTrace.traceException(new CimException(cimMsgTest));
         // A nonzero reply from the message keeps the wizard on page 0; zero lets the port be
         // added.
         if (continueAddingPort != 0)
         {
          return currentPage;
         }
        }

        // Port-type entries go to page 1; all others skip it and go straight to page 2.
        if (tn3270Bean.isPortType())
         return  1;
        else
        {
         return 2;
        }
       }
  // Page 1 asks for confirmation when the key ring location differs from the one remembered from
  // the last accepted pass. For RB_RACF or RB_HFS locations it also asks when the ring name
  // differs.
  case 1:
        {
         Object[] values = tn3270Bean.getTn3270Data().getGlobalParms().getRow(0);
         //Check to see if the key ring has been changed, do not check
         //when there are no secure ports
         String newKeyringLocation = tn3270Bean.getKeyRingLocation();
         if (!((String) values[30]).equals("NOSECUREPORTS"))
         {
          String prevKeyringLocation = tn3270Bean.getPrevKeyRingLocation();
          String prevRingName = tn3270Bean.getPrevRingName();
          boolean isKeyRingChanged = false;
          // A location change alone counts as a change, so switching from RB_RACF to RB_HFS
          // prompts even if the names match.
          if (!newKeyringLocation.equals(prevKeyringLocation))
          {
           isKeyRingChanged = true;
          } else {
            // Location type is same so check names
            if (newKeyringLocation.equals("RB_RACF"))
            {
             if (!prevRingName.equals(tn3270Bean.getRacfName()))
              isKeyRingChanged = true;
             else
             {
              tn3270Bean.setPrevKeyRingLocation(newKeyringLocation);
              tn3270Bean.setPrevRingName(tn3270Bean.getRacfName());
             }
            } else if (newKeyringLocation.equals("RB_HFS"))
          {
             if (!prevRingName.equals(tn3270Bean.getHfsName()))
              isKeyRingChanged = true;
             else
             {
              tn3270Bean.setPrevKeyRingLocation(newKeyringLocation);
              tn3270Bean.setPrevRingName(tn3270Bean.getHfsName());
             }
          }
         }
         // A nonzero reply keeps the wizard on page 1 without updating the remembered values, so
         // the next attempt prompts again.
         if (isKeyRingChanged)
         {
          message=CimDefaultPlugin.getCimMessage("ACY00028", null);
          int continueAddingPort = CimUITools.displayMessage(panel,
                                              CimDefaultPlugin.getString("INFORMATION", null),
                                              message, 3, 1);
          if (CimExtendedTrace.cvTrcLvl)
           CimDefaultPlugin.cvTrace.traceException(new CimException(message));
          if (continueAddingPort != 0)
           return currentPage;
         }
        }
        // Reached when nothing changed, the user confirmed, or there are no secure ports. Storing
        // the current location and name means a later pass compares against this choice, so
        // confirming once does not prompt again. For any other location the previous ring name is
        // kept.
        tn3270Bean.setPrevKeyRingLocation(newKeyringLocation);

         if (newKeyringLocation.equals("RB_RACF"))
             tn3270Bean.setPrevRingName(tn3270Bean.getRacfName());
         else if (newKeyringLocation.equals("RB_HFS"))
             tn3270Bean.setPrevRingName(tn3270Bean.getHfsName());
        return 2;
       }
  case 2:
        {
         return 3;
        }
  case 3:
       {
        return 4;
       }
  // Page 4 stays put with an error unless the port has some default terminal or printer entry or a
  // mapped client with entries.
  case 4:
       {
        PanelManager connectivityPanel = wizardManager.getPage(currentPage);
        boolean portHasConnectivity = portHasConnectivity();
        if (!portHasConnectivity)
        {
           message = CimDefaultPlugin.getCimMessage("ACY00027", new String[0]);
           CimUITools.displayMessage(connectivityPanel,
                                            CimDefaultPlugin.getString("ERROR", null),
                                            message, 0, 4);
           CimDefaultPlugin.cvTrace.traceException(new CimException(message));
           return currentPage;
        } else
           return 5;
       }
  // Page 5 checks and normalizes the logmode columns of every device type row in place. Column 1
  // gets the NA string for IBM-3287-1, and column 2 gets it for IBM-3277, LINEMODE and TRANSFORM.
  // Any other cell must pass TnLogmodeTableFormatter.parse, then is stored trimmed and
  // upper-cased, so " abc " becomes "ABC".
  case 5:
       {
        CimTable deviceTypesTable = tn3270Bean.getDeviceTypesTable();
        int deviceTypesTableMax = deviceTypesTable.getSize();

        for(int tmp=0; tmp< deviceTypesTableMax; tmp++)
        {
         if (deviceTypesTable.getCell(0, tmp).equals(("IBM-3287-1")))
          deviceTypesTable.setCell(CimDefaultPlugin.getString("NA", null), 1, tmp);
         else
         {
          String tableStringVal = (String) deviceTypesTable.getCell(1, tmp);
          try
          {
           TnLogmodeTableFormatter.parse(tableStringVal);
          }
          catch (IllegalUserDataException e)
          {
           // On a parse failure the error goes to the panel, the failing row index is selected as
           // a string such as "2", and the table is redrawn; rows before it have already been
           // rewritten.
           panel.handleDataException(e);
           tn3270Bean.setDeviceTypesSelection(new String[]{tmp + ""});
           panel.refreshComponent("TA_LOGMODES");
           return currentPage;
          }
          tableStringVal = tableStringVal.trim();
          deviceTypesTable.setCell(tableStringVal.toUpperCase(), 1, tmp);
         }
         if (deviceTypesTable.getCell(0, tmp).equals(("IBM-3277")) ||
             deviceTypesTable.getCell(0, tmp).equals(("LINEMODE")) ||
             deviceTypesTable.getCell(0, tmp).equals(("TRANSFORM")))
          deviceTypesTable.setCell(CimDefaultPlugin.getString("NA", null), 2, tmp);
         else
         {
          String tableStringVal = (String) deviceTypesTable.getCell(2, tmp);
          try
          {
           TnLogmodeTableFormatter.parse(tableStringVal);
          }
          catch (IllegalUserDataException e)
          {
           panel.handleDataException(e);
           tn3270Bean.setDeviceTypesSelection(new String[]{tmp + ""});
           panel.refreshComponent("TA_LOGMODES");
           return currentPage;
          }
          tableStringVal = tableStringVal.trim();
          deviceTypesTable.setCell(tableStringVal.toUpperCase(), 2, tmp);
         }
        }
        // Redraws the table so the normalized values show before moving on.
        panel.refreshComponent("TA_LOGMODES");
        return 6;

       }
  case 6:
       {
       return 7;
       }
  // Any page index outside 0 to 6 restarts the wizard at page 0.
  default:
     return 0;
 }
}

/**
 * Returns true when any of the four default terminal and printer tables has a row, or when any
 * mapped client row holds a non-empty nested table; the loop stops at the first such row. All five
 * tables come from tn3270Bean and must be non-null.
 */
private boolean portHasConnectivity()
{
 CimTable defaultGenericTerminalsTable =
                       tn3270Bean.getDefaultGenericTerminalsTable();
 CimTable defaultSpecificTerminalsTable =
                       tn3270Bean.getDefaultSpecificTerminalsTable();

  CimTable defaultGenericPrintersTable =
                    tn3270Bean.getDefaultGenericPrintersTable();
  CimTable defaultSpecificPrintersTable =
                    tn3270Bean.getDefaultSpecificPrintersTable();
  boolean keyConditionMet = false;
  CimTable mappedClientsTable = tn3270Bean.getTn3270Data().getTemp_PortInfo_MappedClientIds_Table();
  for(int i=0; i< mappedClientsTable.getSize() ;i++)
  {
   // Column 3 holds the nested client table
   CimTable keyTble = (CimTable)mappedClientsTable.getCell(3, i);
   if (keyTble.getSize()>0)
   {
    keyConditionMet = true;
    break;
   }
  }

  return(defaultGenericTerminalsTable.getSize()>0 ||
         defaultSpecificTerminalsTable.getSize()>0 ||
         defaultGenericPrintersTable.getSize()>0 ||
         defaultSpecificPrintersTable.getSize()>0 ||
         keyConditionMet);
}


/**
 * Does nothing, so no button state is changed on any page.
 */
public void setButtonStates(int currentPage)
{
}

/**
 * Must be called before the first getNextPage call, since that method reads panels through this
 * manager.
 */
public void setWizardManager(WizardManager wm)
{
 wizardManager = wm;
}

}                       // end of class
