/*
 * Drives page order for the FTP configuration wizard: the framework passes in data beans, then
 * supplies the WizardManager, then asks getNextPage for the page after the current one.
 * getNextPage checks the user's input against the existing client, server and proxy tables held by
 * the FTP bean, and checks for port conflicts through the naming object in the config bean. On a
 * failed check it flags a field on the current panel and returns the same page, so the user stays
 * put. It also shows or hides controls on later panels, so the path through pages 3, 4, 7 and 8
 * depends on the TLS, Kerberos and anonymous choices.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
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

public class FTP_WZ_StateMachine implements WizardStateMachine
{
  private static final String cvCopyRight =
  "\nLicensed Materials - Property of Example Corp\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Example Corp.\n";


private static final String CLASS = "FTP_WZ_StateMachine" ;
private static final boolean DEBUG = false;
/**
 * Filled by the constructor from the bean array; each stays null if no bean of its type was passed
 * in.
 */
private NavigationBean nb;
private ConfigDataBean cdb;
private BasicSettingsBean bsb;
private NetworkConnectionsBean ncb;
private ServersBean sb;
private Tn3270Bean tnb;
private FtpBean ftpb;
/**
 * Set only by setWizardManager; getNextPage reads it at once, so that call must come first.
 */
private WizardManager wm ;

//==============================================================
//constructor
//==============================================================
  public FTP_WZ_StateMachine(DataBean[] dba)
  {
    // A null array leaves every bean field null. Beans of other types are ignored, and if two
    // beans share a type, the later one in the array wins.
    if (dba != null)
    {
      for (int i=0; i<dba.length; i++)
      {
        DataBean db = dba[i];
        if (db instanceof NavigationBean)
        {
            nb = (NavigationBean)db;
         }
         else if (db instanceof ConfigDataBean)
         {
            cdb = (ConfigDataBean)db;
         }
         else if (db instanceof BasicSettingsBean)
         {
            bsb = (BasicSettingsBean)db;
         }
         else if (db instanceof NetworkConnectionsBean)
         {
            ncb = (NetworkConnectionsBean)db;
         }                          
         else if (db instanceof ServersBean)
         {
            sb = (ServersBean)db;
         }                                      
         else if (db instanceof Tn3270Bean)
         {
            tnb = (Tn3270Bean)db;
         }              
         else if (db instanceof FtpBean)
         {
            ftpb = (FtpBean)db;
         }                       
      }
    }
  }



  // returns the index of the next wizard page
  public int getNextPage(int page)
  {
    // Traces who called this method, as a diagnostic only; page logic does not depend on it.
    String[] identifier = CimExtendedTrace.getClassAndMethod(2);
    String id=identifier[0] + "." + identifier[1];
    CimDefaultPlugin.cvTrace.diagnostic("invoked from "+id,"FTP:" + CLASS, "getNextPage");

    PanelManager panel = null;

    panel = wm.getPage(page);

    // Both tables are read on every call, whatever the page, so the FTP bean must be present even
    // for pages that only advance.
    CimTable cimTable = ftpb.getFtpServerData().getServerInfo();
    CimTable clientTable = ftpb.getFtpClientData().getClientInfo();

    switch (page) {
      case 0:
       //we are on the welcome panel
        return 1;
      case 1:
        //lets do some error checking on the config name and procedure name data entered
        // if success return next page which should be FTP_WZ_Basic_Settings
        // if failure return "page"
        {
        // Runs in a fixed order: the config name is checked against the client, server and proxy
        // tables, then the procedure name against the same three, then the two names against each
        // other. The first clash flags its field and returns page 1.
        String dataEntered = ftpb.getWizardConfigName();
        String dataEnteredProcName = ftpb.getWizardProcName();
        IllegalUserDataException ide;

        //first lets check for duplicate name in ftp config list on client side
        for (int i=0; i<clientTable.getSize(); i++)
         {
            Object[] cimRow = clientTable.getRow(i);
            // Column 13 of the client table is compared with both the config name and, below, the
            // procedure name.
            if ( dataEntered.equals((String)cimRow[13]))
            {
              ide = new IllegalUserDataException(
                    CimDefaultPlugin.getString("DUPLICATE_MEMBER", null),
                    CimDefaultPlugin.getString("ERROR", null));
               ide.setComponentName("TF_CONFIG");
               panel.handleDataException(ide);
               return page;
            }
         }

          //now lets check for duplicate name in ftp config list on server side
         for (int i=0; i<cimTable.getSize(); i++)
         {
             Object[] cimRow = cimTable.getRow(i);
             // A server row clashes if either column 28 or column 78 matches.
             if ((dataEntered.equals((String)cimRow[28])) ||
                   (dataEntered.equals((String)cimRow[78])))
             {
               ide = new IllegalUserDataException(
                     CimDefaultPlugin.getString("DUPLICATE_MEMBER", null),
                           CimDefaultPlugin.getString("ERROR", null));
                   ide.setComponentName("TF_CONFIG");
                   panel.handleDataException(ide);
               return page;
            }
         }

        //now lets check for duplicate name in proxy table
         CimTable proxyTable = ftpb.getSOCKSConfigData().getSOCKSInfo();
         // Declared outside the loop so that the proxy check for the procedure name below can
         // reuse it.
         int index=0;
         for (index=0; index<proxyTable.getSize(); index++) {
               Object[] cimRow = proxyTable.getRow(index);
                  if (dataEntered.equals((String)cimRow[0])) {
                      ide = new IllegalUserDataException(
                            CimDefaultPlugin.getString("DUPLICATE_MEMBER", null),
                              CimDefaultPlugin.getString("ERROR", null));
                      ide.setComponentName("TF_CONFIG");
                      panel.handleDataException(ide);
                      return page;
                  }
            }


        //now lets error check proc name
        for (int i=0; i<clientTable.getSize(); i++)
         {
            Object[] cimRow = clientTable.getRow(i);
            if (dataEnteredProcName.equals((String)cimRow[13]))
            {
              ide = new IllegalUserDataException(
                    CimDefaultPlugin.getString("DUPLICATE_MEMBER", null),
                    CimDefaultPlugin.getString("ERROR", null));
               ide.setComponentName("TF_PROC_Name");
               panel.handleDataException(ide);
               return page;
            }
         }

         //now lets check for FTP procedure name conflicts
         for (int i=0; i<cimTable.getSize(); i++)
         {
             Object[] cimRow = cimTable.getRow(i);
             if ((dataEnteredProcName.equals((String)cimRow[28])) ||
                   (dataEnteredProcName.equals((String)cimRow[78])))
             {
               // Only this clash uses the DUPLICATE_FTPSERVER message; every other clash in this
               // case reports DUPLICATE_MEMBER.
               ide = new IllegalUserDataException(
                     CimDefaultPlugin.getString("DUPLICATE_FTPSERVER", null),
                           CimDefaultPlugin.getString("ERROR", null));
                   ide.setComponentName("TF_PROC_Name");
                   panel.handleDataException(ide);
               return page;
            }
         }

        //now lets check for duplicate name in proxy table
        for (index=0; index<proxyTable.getSize(); index++) {
               Object[] cimRow = proxyTable.getRow(index);
                  if (dataEnteredProcName.equals((String)cimRow[0])) {
                   ide = new IllegalUserDataException(
                       CimDefaultPlugin.getString("DUPLICATE_MEMBER", null),
                       CimDefaultPlugin.getString("ERROR", null));
                    ide.setComponentName("TF_PROC_Name");
                    panel.handleDataException(ide);
                   return page;
               }
            }


         //lets error check configName against procedure name
         if (dataEntered.equals(dataEnteredProcName)) {
            ide = new IllegalUserDataException(
                 CimDefaultPlugin.getString("DUPLICATE_MEMBER", null),
                     CimDefaultPlugin.getString("ERROR", null));
             ide.setComponentName("TF_CONFIG");
             panel.handleDataException(ide);
             return page;
         }



        //there was no failure
        return 2;
        }
      case 2:   //we are on the basic settings panel
      {
        String procName = ftpb.getWizardProcName();
        String portNumber = ftpb.getWizardPortNumber();
        CimTable tn3270Table = tnb.getTn3270Data().getPortInfo();
        Vector errorVector = new Vector();
        String isError = "";
        int choice = 0;
        

        //got port number and procedure name.  Now call the CimClass for port checking
        Naming n = cdb.getUserInput().getNaming();

        String addBindAddr = ftpb.getBindPopup();
        
        // Pads a short procedure name with "1" before the port check, e.g. "FTPD" becomes "FTPD1";
        // names of 8 or more characters pass unchanged.
        if (procName.length() < 8)  procName = procName + "1"; 
        
        // A null result means no conflict, so isError stays empty and the message block is
        // skipped. Otherwise element 0 is a type string and element 1 the CimMessage to show.
        errorVector =  n.getFtpPortConflicts(Integer.parseInt(portNumber),
                                             procName, addBindAddr, cimTable,
                                             tn3270Table, -1);
        if (errorVector == null)
          choice=0;
        else
        {
          choice=1;
          isError=(String)errorVector.elementAt(0);
        }

       if (! ( isError.equals("")) )
        {
         int result = -1;

         // "FTP" and "GENERIC" conflicts show the message with choice 1; any other type uses
         // choice 4.
         if ( isError.equals("FTP") || isError.equals("GENERIC") ) {
                choice=1;
         }
         else
         {
              choice=4;
         }
  

         CimMessage ecimmsg = (CimMessage)errorVector.elementAt(1);
         result = CimUITools.displayMessage(panel,
              CimDefaultPlugin.getString("INFORMATION", null),
              ecimmsg, 0, choice);
          // Only an "FTP" conflict that the user accepts (result 0) opens the bind-address popup.
          // Any other nonzero result skips it and leads straight to the rejection below.
          if ( (result ==0) && isError.equals("FTP") ) {
         
             
            PanelManager anym = null;

            try {
             anym = new PanelManager("com.ibm.tcp.FTPServer","FTP_Bind_Popup",panel.getDataBeans());
            }
            catch(DisplayManagerException e)
            {
               //
               // An unexpected exception occurred obtaining the PanelManager.
               // This will probably happen only if the XML for the
               // wizard is changed.
               //
               CimDefaultPlugin.cvTrace.traceException(e);
               e.printStackTrace();  // not supposed to happen
            }
            // The popup is modal to this panel, so the code below runs only after it closes;
            // closing it does not exit the application.
            anym.setExitOnClose(false); 
            anym.setModalRelativeTo(panel);
            FTP_Bind_Popup_Handler panList = new FTP_Bind_Popup_Handler(anym);
            anym.addCancelListener(panList);
            anym.addCommitListener(panList);
            anym.setVisible(true);

            // An empty bind value after the popup means it was cancelled, so it counts as a
            // refusal and keeps the user on this page.
            if (ftpb.getBindPopup().equals("")) {          // handled cancel
                result = 1; // pretend they pressed "No"            
            }
         }
         
         // Any nonzero result flags the port field and stays on page 2; the TLS and Kerberos
         // set-up below runs only once the port is accepted.
         if ( (result !=0) ) {
             IllegalUserDataException ide = new IllegalUserDataException();
             ide.setComponentName("TF_CCPort");
             panel.handleDataException(ide);
             return page;
         }
       }


        //make current changes active
        panel.applyChanges("CH_TLS");
        panel.applyChanges("CH_KERB");

        //we want to turn off TLS_KerberosPanel's buttons and exit button
        PanelManager panel3 = wm.getPage("FTP_Kerberos_TLS");
        // The Kerberos/TLS panel also has its own OK, Cancel and Help buttons; these are hidden
        // because the wizard supplies navigation. Help is hidden through its parent container.
        panel3.setVisible("B_OK", false);
        panel3.setVisible("B_CANCEL", false);
        panel3.getComponent("B_HELP").getParent().setVisible(false);


        //We need to see if TLS is enabled, if it isnt then we just want to go to next page.
        //if TLS is enabled, only then set the check boxes appropriately
        boolean tlsEnabled = ftpb.isWizardTlsEnabled();
        // With TLS on, the control group is shown only if Kerberos is also on, CH_PW is shown, and
        // the next page is 3.
        if (tlsEnabled)
        {
            boolean kerbEnabled = ftpb.isWizardKerbEnabled();
            if (! kerbEnabled) {
                panel3.setVisible("GB_CONTROL",false);
                panel3.setVisible("RB_CONTROL_CLEAR",false);
                panel3.setVisible("RB_CONTROL_PRIVATE",false);
                panel3.setVisible("RB_KERBCONTROL_SAFE",false);
            }
            else {
                panel3.setVisible("GB_CONTROL",true);
                panel3.setVisible("RB_CONTROL_CLEAR",true);
                panel3.setVisible("RB_CONTROL_PRIVATE",true);
                panel3.setVisible("RB_KERBCONTROL_SAFE",true);
            }

           panel3.setVisible("CH_PW", true);   // make active if TLS
           return 3;
        }

        else {
            // With TLS off and Kerberos on, the control group is shown, CH_PW is hidden, and page
            // 3 is skipped for 4. With both off, panel3 is left as it was and the wizard goes to
            // 5.
            boolean kerbEnabled = ftpb.isWizardKerbEnabled();
            if (kerbEnabled) {
                //enabled GB_Control
                panel3.setVisible("GB_CONTROL",true);
                panel3.setVisible("RB_CONTROL_CLEAR",true);
                panel3.setVisible("RB_CONTROL_PRIVATE",true);
                panel3.setVisible("RB_KERBCONTROL_SAFE",true);
                panel3.setVisible("CH_PW", false);

                return 4;
            }

        }


        return 5;
      }

      case 3:
        //go to the kerberos panel
        return 4;
      case 4:
        //go to the main panel
        return 5;
      case 5:
        //go to anonymous page
        ftpb.setStartDirWarningIssued(false);
        return 6;

      case 6:
       // Commits the radio group so that getWizardAnonSupport returns the current choice.
       panel.applyChanges("BG_Anonymous");
       if (ftpb.getWizardAnonSupport().equals("RB_Anonymous_Yes"))
       {
           // With anonymous support already chosen, the yes/no controls on page 7 would repeat the
           // question, so they are hidden. Choosing "no" skips page 7 and goes to 8.
           PanelManager panel2 = wm.getPage("FTP_Main_Anonymous");
           //take out supportive radio buttons
           panel2.setVisible("LB_ANON",false);
           panel2.setVisible("RB_ANON_YES",false);
           panel2.setVisible("RB_ANON_NO",false);
           return 7;   // Anonymous FTP is enabled
       }
       else {
           return 8;   // Anonymous FTP is not enabled
       }


      case 7:
         //go to summary page ... warn if the restricted anonymous access
         //type does not match the type of the start directory

         if (ftpb.getAnonRestrict().equals("RB_RESTRICT_YES"))
         {
            // Warns only when access is restricted and no warning has been issued. It flags an HFS
            // start directory with MVS-only access, or any other start directory with HFS-only
            // access.
            if ( !( ftpb.isStartDirWarningIssued() ))
               {
                   //now lets do error checking on start directory and anonHFS
                   if (ftpb.getWizardStartDir().equals("RB_WD_HFS")) {
                       if (ftpb.getAnonAccess().equals("RB_MVS_ONLY")) {
                           CimMessage ccmsg = CimDefaultPlugin.getCimMessage("ACY00070",null);
                           int choice = CimUITools.displayMessage(panel,
                                        CimDefaultPlugin.getString("INFORMATION",null),
                                         ccmsg,3,1);
                           if(CimExtendedTrace.cvTrcLvl)
                              CimDefaultPlugin.cvTrace.traceException(new CimException(ccmsg));

                           // A nonzero choice from the warning dialog keeps the user on page 7;
                           // choice 0 falls through to page 8.
                           if (choice != 0) {
                                return page;
                              }
                       }
                   }
                   else {
                       if (ftpb.getAnonAccess().equals("RB_HFS_ONLY")) {
                           CimMessage ccmsg = CimDefaultPlugin.getCimMessage("ACY00070",null);
                           int choice = CimUITools.displayMessage(panel,
                                        CimDefaultPlugin.getString("INFORMATION",null),
                                         ccmsg,3,1);
                           if(CimExtendedTrace.cvTrcLvl)
                              CimDefaultPlugin.cvTrace.traceException(new CimException(ccmsg));


                           if (choice != 0) {
                                return page;
                              }
                       }
                   }
               }
            }
         return 8;
       case 8:
           //go to summary page
           return 9;
          // Any page index outside 0 to 8 sends the wizard back to the first page.
          default: return 0;
      }
  }


  public void setButtonStates(int page)
  {
  }
  public void setWizardManager(WizardManager wizmgr)
  {
    // Must run before the first getNextPage call, which reads wm without a null check.
    this.wm = wizmgr;
  }
}
