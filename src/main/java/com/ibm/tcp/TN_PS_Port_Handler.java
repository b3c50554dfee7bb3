/*
 * Handles the OK and Cancel buttons of the TN3270 port property sheet. On commit, it checks the
 * edited port's device-type names and rejects a port/link pair that another row already uses. It
 * warns when the new port number clashes with other servers, then writes the edits back into the
 * current port row and the base settings of the TN3270 data. The constructor picks the beans it
 * needs from the panel manager, and actionPerformed reads the edits from the Tn3270 bean. A flag
 * on that bean blocks a second action while one runs, and every explicit rejection after the flag
 * is set clears it first.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;

public class TN_PS_Port_Handler extends EventHandler
                               implements ActionListener
{
    private static final String cvCopyRight =
        "\nLicensed Materials - Property of Sample Vendor\n5694-A01  (C) Copyright " +
        "Sample Vendor Ltd. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\n" +
        "Use, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Sample Vendor Ltd.\n";

    private static final String CLASS = "TN_PS_Port_Handler";
    private static final boolean DEBUG = false;

    /**
     * Panel manager whose data beans are scanned in the constructor and which is later used to
     * report errors, reach the property sheet pages and show messages.
     */
    private PanelManager pman;
    private NavigationBean nb;
    private ConfigDataBean cdb;
    private BasicSettingsBean bsb;
    private NetworkConnectionsBean ncb;
    private ServersBean sb;
    private Tn3270Bean tnb;
    private FtpBean ftpb;
    /**
     * Holds the last connectivity error message; it is only assigned when a commit finds no
     * connectivity.
     */
    private CimMessage message = null;

    /*---------------------------------------------------------------------
    |
    |   Method:     TN_PS_Port_Handler
    |   Abstract:   Constructor
    |
	+---------------------------------------------------------------------*/
    public TN_PS_Port_Handler(PanelManager pPman)
    {
        super(pPman);
        pman = pPman;

	    // Each bean is matched by type, and a later bean of the same type replaces an earlier one;
	    // if no bean of a type is present its field stays null, and actionPerformed dereferences
	    // tnb, cdb and ftpb without checks.
	    DataBean[] beans = pman.getDataBeans();

	    if (beans != null)
	    {
            for (int i=0; i<beans.length; ++i)
            {
		        DataBean bean = beans[i];
		        if (bean instanceof NavigationBean)
                {
        		    nb = (NavigationBean)bean;
                }
                else if (bean instanceof ConfigDataBean)
        		{
		            cdb = (ConfigDataBean)bean;
		        }
                else if (bean instanceof BasicSettingsBean)
        		{
		            bsb = (BasicSettingsBean)bean;
		        }
                else if (bean instanceof NetworkConnectionsBean)
        		{
		            ncb = (NetworkConnectionsBean)bean;
		        }
                else if (bean instanceof ServersBean)
        		{
		            sb = (ServersBean)bean;
		        }
                else if (bean instanceof Tn3270Bean)
		        {
        		    tnb = (Tn3270Bean)bean;
		        }
                else if (bean instanceof FtpBean)
		        {
        		    ftpb = (FtpBean)bean;
		        }
		    }
        }
    }
    /*---------------------------------------------------------------------
    |
    |   Method:     actionPerformed
    |   Abstract:   Will handle all the actions performed for all push buttons
    |
    |   Return:     void
    |
    |
	+---------------------------------------------------------------------*/
    public void actionPerformed(ActionEvent e)
    {
        // refuse re-entry while the main property sheet or wizard is active
        if (tnb.isTN_Main_PSorWZ_Active())
        {
            // A rejected re-entry throws before the flag is touched, so the action already running
            // keeps ownership of the flag.
            throw new IllegalUserDataException();
        }
        // From here on, each explicit throw clears this flag and the ports-handler flag before
        // throwing, so a rejected commit leaves the sheet open for another attempt.
        tnb.setTN_Main_PSorWZ_Active(true);

        // Buttons are told apart by component name, other sources by action command; a JButton
        // named "COMMIT" takes the commit path whatever its visible label is.
        Object source = e.getSource();
        String command = "";
        if (source instanceof JButton)
        {
            command = ((JButton)source).getName();
        }
        else
        {
            command = e.getActionCommand();
        }
        CimDefaultPlugin.cvTrace.diagnostic(
                "buttonpress "+command, "TN3270:TN_PS_Port_Handler", "actionPerformed");

        // Reused by several of the checks below; it is only ever built and thrown, never kept
        // after a check passes.
        IllegalUserDataException validationException = null;
        if (command.equals("COMMIT"))
        {
            // Port and link as edited; together they form the key that must be unique among the
            // other rows of the ports table.
            String portNumber = tnb.getPortNumber();
            String linkAssociation = tnb.getLinkAssociation();

            CimTable portsTable = tnb.getPortsTable();
            // Row being edited: it is skipped in the duplicate check, supplies the old port number
            // and receives the write-back at the end.
            int index = tnb.getPortsTableIndex();

            Tn3270Data tnData = tnb.getTn3270Data();

            CimTable basicTable = tnData.getGlobalParms();
            CimTable portsTable2 = tnData.getPortInfo();
            // The current port row is changed in place in the steps below and then stored into
            // portsTable2 at the edited index; column 0 is the statement type, 1 the port, 2 the
            // link, 3 the port parameters.
            Object[] currentRow = tnData.getCurrent_PortInfo_Row();

            // Column 3 holds a nested table whose row 0 carries the port-level overrides that are
            // compared against the base row.
            CimTable currentPortParmsTable = (CimTable)currentRow[3];
            Object[] currentPortParmsRow = currentPortParmsTable.getRow(0);

            // Row 0 of the global parameters is the base row whose numbered columns (1 to 35) are
            // read and overwritten below.
            Object[] basicRow = basicTable.getRow(0);

            // validate the device types logmode names
            CimTable deviceTypesTable = tnb.getDeviceTypesTable();
            // Each device-type row has the type in column 0, the logmode in column 1 and the
            // script in column 2; getCell and setCell take the column first and the row second
            // here.
            for (int k=0; k<deviceTypesTable.getSize(); k++)
            {
                // Every type except IBM-3287-1 has its logmode checked; IBM-3287-1 gets the NA
                // text instead, but its script is still checked below.
                if (!deviceTypesTable.getCell(0,k).equals("IBM-3287-1"))
                {
                    String logmodeName = (String)deviceTypesTable.getCell(1, k);
                    try
                    {
                        // The parse result is ignored; the call only serves to throw on an invalid
                        // name.
                        TnLogmodeTableFormatter.parse(logmodeName);
                    }
                    catch (IllegalUserDataException ide)
                    {
                        // On a bad name the error is reported, the offending row is selected by
                        // its index as a string, and the logmodes page is refreshed and shown; the
                        // commit then ends with a message-less exception because the message has
                        // already been shown.
                        pman.handleDataException(ide);
                        tnb.setDeviceTypesSelection(new String[] {""+k});
                        PropertySheetManager psman = (PropertySheetManager)
                            pman.getAggregateManager();
                        psman.getPage("TN_Logmodes").
                            refreshComponent("TA_LOGMODES");
                        psman.showPage("TN_Logmodes");

                        tnb.setTN_Main_PSorWZ_Active(false);
                        tnb.setTN_Ports_HandlerActive(false);

                        throw new IllegalUserDataException();
                    }
                    // Stored normalised, so " m2 " is written back as "M2".
                    logmodeName = logmodeName.trim().toUpperCase();
                    deviceTypesTable.setCell(logmodeName, 1, k);
                }
                else  // otherwise this device type doesn't support logmode
                {
                    deviceTypesTable.setCell(
                    CimDefaultPlugin.getString("NA", null), 1, k);
                }
                // These three types get the NA text in the script column; every other type has its
                // script checked and normalised like a logmode.
                if (deviceTypesTable.getCell(0,k).equals("IBM-3277") ||
                    deviceTypesTable.getCell(0,k).equals("LINEMODE") ||
                    deviceTypesTable.getCell(0,k).equals("TRANSFORM") )
                {
                    // linemode,3277 and transform don't support script
                    deviceTypesTable.setCell(
                    CimDefaultPlugin.getString("NA", null), 2, k);
                }
                else  // otherwise validate all script names
                {
                    String scriptName = (String)deviceTypesTable.getCell(2, k);
                    try
                    {
                        TnLogmodeTableFormatter.parse(scriptName);
                    }
                    catch (IllegalUserDataException ide)
                    {
                        pman.handleDataException(ide);
                        tnb.setDeviceTypesSelection(new String[] {""+k});
                        PropertySheetManager psman = (PropertySheetManager)
                            pman.getAggregateManager();
                        psman.getPage("TN_Logmodes").
                            refreshComponent("TA_LOGMODES");
                        psman.showPage("TN_Logmodes");

                        tnb.setTN_Main_PSorWZ_Active(false);
                        tnb.setTN_Ports_HandlerActive(false);

                        throw new IllegalUserDataException();
                    }
                    scriptName = scriptName.trim().toUpperCase();
                    deviceTypesTable.setCell(scriptName, 2, k);
                }
            } // for k loop
            // Refreshes the logmode table so the normalised names and NA values written above
            // become visible.
            pman.refreshComponent("TA_LOGMODES");

            // detect duplicate entries (port/link)
            for (int i=0; i<portsTable.getSize(); i++)
            {
                // A duplicate is another row with both the same port and the same link: editing
                // row 2 as 23/L1 fails if row 0 is 23/L1, but 23/L2 passes.
                if (((index!=i)&&portNumber.equals((String)portsTable.getCell(0, i))) &&
                    linkAssociation.equals((String)portsTable.getCell(2, i)))
                {
                    validationException = new IllegalUserDataException(
                        CimDefaultPlugin.getString("DUPLICATE_PORT", null),
                        CimDefaultPlugin.getString("ERROR", null));
                    PropertySheetManager psman = (PropertySheetManager)pman.getAggregateManager();
                    // Returns to the first page and points the error at the port field.
                    psman.showPage(0);
                    validationException.setComponentName("TF_PORT_NUMBER");

                    tnb.setTN_Main_PSorWZ_Active(false);
                    tnb.setTN_Ports_HandlerActive(false);

                    throw validationException;
                }
            }


            // Both values must be numeric; parseInt throws NumberFormatException on anything else,
            // including an empty port field.
            int oldPortNumber = Integer.parseInt((String)portsTable.getCell(0, index));
            int newPortNumber = Integer.parseInt(portNumber);

            // FTP server rows: column 76 is a single port and columns 70 and 71 a port range, all
            // held as strings.
            CimTable ftpClientParmTable =
                ftpb.getFtpServerData().getServerInfo();

            // get a pointer to the current user input from CDB
            WizardData userInput = cdb.getUserInput();
            // get the naming object that has reference to the servers already configured
            Naming naming = userInput.getNaming();

            // check for a conflict
            String[] tokens = null;
            Vector adapters = null;
            // The conflict dialog is only reached when the port number was changed; keeping the
            // old number skips it.
            if (oldPortNumber != newPortNumber)
            {
                // A null result means no conflict; otherwise the vector lists the conflicting
                // entries.
                adapters = naming.getTelnetPortConflicts(newPortNumber);
                if (adapters != null)
                {
                    // tokens[0] is the port and tokens[1] the conflicting entries, each followed
                    // by a newline, e.g. "A\nB\n" for two entries.
                    tokens = new String[] {portNumber, ""};
                    for (int m=0; m<adapters.size(); m++)
                    {
                        tokens[1] = tokens[1] +
                            (String)adapters.elementAt(m)+"\n";
                    }
                    int selection = 0;
                    CimMessage cf5Msg = null;
                    validationException = null;
                    boolean gotRange = false;

                    // An FTP row counts as matching when the new port equals its single port or
                    // that port minus one, or lies in its non-empty range, ends included; with
                    // single "21", ports 21 and 20 match, and with range 1000 to 1010, port 1005
                    // matches.
                    for (int z=0; z<ftpClientParmTable.getSize(); z++)
                    {
                        String single = (String)ftpClientParmTable.getCell(76, z);
                        String min = (String)ftpClientParmTable.getCell(70, z);
                        String max = (String)ftpClientParmTable.getCell(71, z);
                        // The single port is parsed for every row, so an empty or non-numeric
                        // value in column 76 throws NumberFormatException here.
                        String minus1 = Integer.toString(Integer.parseInt(single)-1);

                        if (single.equals(portNumber) ||
                            minus1.equals(portNumber))
                        {
                            gotRange = true;
                        }
                        // if a range is found, check to see if <portNumber> falls between the range
                        else if (!min.equals("") && !max.equals(""))
                        {
                            int minRange = Integer.parseInt(min);
                            int maxRange = Integer.parseInt(max);
                            if (newPortNumber >= minRange && newPortNumber <= maxRange)
                            {
                                gotRange = true;
                            }
                        }
                    }

                    // The message differs depending on whether the port also touches an FTP server
                    // port; either way, the user's choice decides below whether the commit goes
                    // on.
                    if (gotRange)
                    {
                        cf5Msg = CimDefaultPlugin.getCimMessage(
                            "ACY00082", tokens);
                        selection = CimUITools.displayMessage(
                            pman, CimDefaultPlugin.getString(
                            "INFORMATION", null), cf5Msg, 3, 4 );
                    }
                    else
                    {
                        cf5Msg = CimDefaultPlugin.getCimMessage(
                            "ACY00030", tokens);
                        selection = CimUITools.displayMessage(
                            pman, CimDefaultPlugin.getString(
                            "INFORMATION", null), cf5Msg, 3, 1 );
                    }
		            // The message is traced only when the extended trace level flag is set.
		            if (CimExtendedTrace.cvTrcLvl)
		            {
                        CimDefaultPlugin.cvTrace.traceException(
                            new CimException(cf5Msg));
                    }

                    // Only selection 0 continues the commit; any other answer sends the user back
                    // to the port field.
                    if (selection != 0)
                    {
                        // cancel was selected
                        validationException = new IllegalUserDataException();
                        PropertySheetManager psman = (PropertySheetManager)pman.getAggregateManager();
                        psman.showPage(0);
                        validationException.setComponentName("TF_PORT_NUMBER");

                        tnb.setTN_Main_PSorWZ_Active(false);
                        tnb.setTN_Ports_HandlerActive(false);

                        throw validationException;
                    }
                } // if (adapters != null)
            } // if (oldPortNumber != newPortNumber)


            // A port with no default LUs, printers or client sessions is refused before any data
            // is changed.
            if (!portHasConnectivity())
            {
                message = CimDefaultPlugin.getCimMessage("ACY00027", new String[0]);
                CimUITools.displayMessage(pman, CimDefaultPlugin.getString("ERROR", null),
                    message, 0, 4 );
                CimDefaultPlugin.cvTrace.traceException(new CimException(message));

                tnb.setTN_Main_PSorWZ_Active(false);
                tnb.setTN_Ports_HandlerActive(false);

                throw new IllegalUserDataException();
            }

            // For a secure port whose keyring is set to HFS with an empty name, the base row
            // decides: with no secure ports in the base, the commit fails; otherwise the keyring
            // location and name are copied from base columns 34 and 35.
            if (tnb.isPortType())
            {
                if (tnb.getKeyRingLocation().equals("RB_HFS") &&
                    tnb.getHfsName().equals(""))
                {
		    if (((String)basicRow[30]).equals("NOSECUREPORTS"))
		    {
                        IllegalUserDataException ude = new IllegalUserDataException(
                            CimDefaultPlugin.getString("NO_KEYRING", null),
                            CimDefaultPlugin.getString("ERROR", null));
                        PropertySheetManager psman = (PropertySheetManager)pman.getAggregateManager();
                        psman.showPage(0);
                        ude.setComponentName("TF_PORT_NUMBER");

                        tnb.setTN_Main_PSorWZ_Active(false);
                        tnb.setTN_Ports_HandlerActive(false);

                        throw ude;
                    }
		    else if (((String)basicRow[34]).equals("SAF"))
		    {
                        // A base value other than SAF or HFS leaves the bean's keyring settings
                        // unchanged.
                        tnb.setKeyRingLocation("RB_RACF");
                        tnb.setRacfName((String)basicRow[35]);
                    }
                    else if (((String)basicRow[34]).equals("HFS"))
                    {
                        tnb.setKeyRingLocation("RB_HFS");
                        tnb.setHfsName((String)basicRow[35]);
                    }
                }
            }

            // deal with the telnet servers now
            if (oldPortNumber != newPortNumber)
            {
                // instancesOfPort is read before column 1 of the current row is updated below. The
                // old port is released only when this row is its sole user, and the new port is
                // registered only when no row uses it yet. With two rows on 23 and one changed to
                // 992, port 23 stays and 992 is added.
                if (tnData.instancesOfPort(oldPortNumber)==1)
                {
                    naming.removeTelnetPort(oldPortNumber);
                }

                // now try to add the new port
                if (tnData.instancesOfPort(newPortNumber)==0)
                {
                    naming.addTelnetPort(newPortNumber);
                }
            }

            // The scan interval is capped at the timing-mark interval; scan 120 with timing mark
            // 60 becomes "60". Both must parse as integers.
            String timingMarkInterval = tnb.getTimingMarkInterval();
            int scanInterval =
                Integer.parseInt(tnb.getScanInterval());
            int timingMarkInt = Integer.parseInt(timingMarkInterval);
            if (scanInterval > timingMarkInt)
            {
                tnb.setScanInterval(timingMarkInterval);
            }

            // The statement type follows the port-type choice: PORT when it is false, SECUREPORT
            // when it is true.
            if(!tnb.isPortType())
            {
                currentRow[0] = "PORT";
            }
            else
            {
                currentRow[0] = "SECUREPORT";
            }
            currentRow[1] = tnb.getPortNumber();
            currentRow[2] = tnb.getLinkAssociation();

            // check and see if last secureport was deleted
            // or first secureport was added
            boolean othersSecure = false;
            int oldIndex = tnb.getPortsTableIndex();
            for (int j=0; j<portsTable2.getSize(); j++)
            {
                if (j != oldIndex)
                {
                    if (((String)portsTable2.getCell(0, j)).equals("SECUREPORT"))
                    {
                        othersSecure = true;
                        break;
                    }
                }
            }
            if (!othersSecure)
            {
                basicRow[30] = "NOSECUREPORTS";
            }

            // check for securitygroup base settings
            if (((CimTable)tnb.getPortsTable()).getSize()==1)
            {
                // first we need to set the Base security params
                // changes on this panel will always change base
                if(tnb.getSmf().equals("RB_SMF_YES"))
                {
                    // Columns 28 and 29 take the SMF choice, and columns 26 and 27 are zeroed in
                    // both branches.
                    basicRow[28] = "TYPE119";
                    basicRow[29] = "TYPE119";
                    basicRow[26] = "0";
                    basicRow[27] = "0";
                }
                else
                {
                    basicRow[28] = "NOTYPE119";
                    basicRow[29] = "NOTYPE119";
                    basicRow[26] = "0";
                    basicRow[27] = "0";
                }
                if(tnb.getReuse().equals("RB_REUSE_YES"))
                {
                    basicRow[13] = "TKOSPECLU";
                }
                else
                {
                    basicRow[13] = "NOTKO";
                }
                // Base columns 3, 2 and 4 hold the timing-mark, scan and inactivity intervals; "0"
                // in column 4 stands for the timer being off.
                basicRow[3] = timingMarkInterval;
                basicRow[2] = tnb.getScanInterval();
                if(tnb.getInactivityTimer().equals("RB_YES"))
                {
                    basicRow[4] = tnb.getInactivityInterval();
                }
                else
                {
                    basicRow[4] = "0";
                }

                // now set the devicetype and logmodes
                CimTable basicDevTable = (CimTable)basicRow[1];
                // The base device table is emptied and refilled with the rows of the edited device
                // table, so the base gets exactly the edited types in the same order.
                basicDevTable.clearTable();
                CimTable deviceTable = tnb.getDeviceTypesTable();
                for (int i=0; i<deviceTable.getSize(); i++)
                {
                    basicDevTable.addRow(deviceTable.getRow(i));
                }

                // now we wipe out all info in portinfo_portparms
                Object[] portParmsRow = tnData.newPortInfo_PortParms_Row();
                // now set logmodes to empty
                CimTable portDevParmsTable = (CimTable)portParmsRow[1];
                CimTable deviceTable2 = tnb.getDeviceTypesTable();
                for (int i=0; i<deviceTable2.getSize(); i++)
                {
                    portDevParmsTable.addRow(
                        new String[] {"", "", ""});
                }
                if (tnb.isPortType())
                {
                    tnb.setSecurityParms(portParmsRow);
                }
                // Replacing the port parameters with the fresh row makes this port take all its
                // settings from the base.
                currentPortParmsTable.clearTable();
                currentPortParmsTable.addRow(portParmsRow);
            }
            else
            {
                // compare to base properties
                if (tnb.isPortType())
                {
                    // With several ports, the security parameters go into the existing port-level
                    // row instead.
                    tnb.setSecurityParms(currentPortParmsRow);
                }
                if(tnb.getSmf().equals("RB_SMF_YES"))
                {
                    // INHERIT is stored when the SMF choice matches the base; otherwise the
                    // explicit value is stored and columns 26 and 27 are zeroed.
                    if (basicRow[28].equals("TYPE119"))
                    {
                        currentPortParmsRow[28] = "INHERIT";
                        currentPortParmsRow[29] = "INHERIT";
                    }
                    else
                    {
                        currentPortParmsRow[28] = "TYPE119";
                        currentPortParmsRow[29] = "TYPE119";
                        currentPortParmsRow[26] = "0";
                        currentPortParmsRow[27] = "0";
                    }
                }
                else
                {
                    if (basicRow[28].equals("NOTYPE119"))
                    {
                        currentPortParmsRow[28] = "INHERIT";
                        currentPortParmsRow[29] = "INHERIT";
                    }
                    else
                    {
                        currentPortParmsRow[28] = "NOTYPE119";
                        currentPortParmsRow[29] = "NOTYPE119";
                        currentPortParmsRow[26] = "0";
                        currentPortParmsRow[27] = "0";
                    }
                }
                if(tnb.getReuse().equals("RB_REUSE_YES"))
                {
                    // Same rule for the reuse setting in column 13: INHERIT when it equals the
                    // base, the explicit value otherwise.
                    if (basicRow[13].equals("TKOSPECLU"))
                    {
                        currentPortParmsRow[13] = "INHERIT";
                    }
                    else
                    {
                        currentPortParmsRow[13] = "TKOSPECLU";
                    }
                }
                else
                {
                    if (basicRow[13].equals("NOTKO"))
                    {
                        currentPortParmsRow[13] = "INHERIT";
                    }
                    else
                    {
                        currentPortParmsRow[13] = "NOTKO";
                    }
                }
                // set port level timers
                String scanVal = tnb.getScanInterval();
                timingMarkInterval = tnb.getTimingMarkInterval();
                // An empty timer value means the base value applies: with a base of "60", an
                // edited "60" gives "" and an edited "90" gives "90".
                if (timingMarkInterval.equals((String)basicRow[3]))
                {
                    currentPortParmsRow[3] = "";
                }
                else
                {
                    currentPortParmsRow[3] = timingMarkInterval;
                }
                // set port level timers
                scanVal = tnb.getScanInterval();
                if (scanVal.equals((String)basicRow[2]))
                {
                    currentPortParmsRow[2] = "";
                }
                else
                {
                    currentPortParmsRow[2] = scanVal;
                }
                // a UI wrinkle here, if null in here, then inherit
                String inactiveInt =
                    tnb.getInactivityInterval();
                // check for no change
                if (tnb.getInactivityTimer().equals("RB_YES"))
                {
                    if (basicRow[4].equals(inactiveInt))
                    {
                        currentPortParmsRow[4] = "";
                    }
                    else  // we have changes, set it here
                    {
                        currentPortParmsRow[4] = inactiveInt;
                    }
                }
                else
                {
                    if (basicRow[4].equals("0"))
                    {
                        // if we are removing no limit, then remove it
                        currentPortParmsRow[4] = "";
                    }
                    else
                    {
                        // else we are putting a 0 here
                        currentPortParmsRow[4] = "0";
                    }
                }

                // now check each devicetype with base settings
                CimTable basicDevTable = (CimTable)basicRow[1];
                CimTable portDevParmsTable = (CimTable)currentPortParmsRow[1];
                CimTable changedDeviceTable = tnb.getDeviceTypesTable();
                // Rows are matched by index, so the base and port device tables must have at least
                // as many rows as the edited table and be in the same order. A value equal to the
                // base is blanked; a different value is stored together with a copy of the device
                // type.
                for (int i=0; i<changedDeviceTable.getSize(); i++)
                {
                    Object[] changedRow = changedDeviceTable.getRow(i);
                    Object[] basicRow2 = basicDevTable.getRow(i);
                    Object[] deviceRow = portDevParmsTable.getRow(i);
                    // IBM-3287-1 rows skip the logmode comparison, and the three script-less types
                    // skip the script comparison.
                    if (!changedRow[0].equals("IBM-3287-1"))
                    {
                        if (changedRow[1].equals(basicRow2[1]))
                        {
                            deviceRow[1] = "";
                        }
                        else
                        {
                            deviceRow[0] = changedRow[0]; // get a copy of type
                            deviceRow[1] = changedRow[1];
                        }
                    }
                    if (changedRow[0].equals("IBM-3277") ||
                        changedRow[0].equals("LINEMODE") ||
                        changedRow[0].equals("TRANSFORM") )
                    {
                        // linemode,3277 and transform don't support script
                        // so do nothing here
                    }
                    else  // otherwise compare all script names
                    {
                        if (changedRow[2].equals(basicRow2[2]))
                        {
                            deviceRow[2] = "";
                        }
                        else
                        {
                            deviceRow[0] = changedRow[0]; // get a copy of type
                            deviceRow[2] = changedRow[2];
                        }
                    }
                }
            }
            // next thing we need to do is check the four sub tables
            // in portinfo_luobjects, if they are not empty, we need
            // to add these sub tables to luobjects
            // first remove any existing defaults
            CimTable LuObjTable =
                tnData.getTemp_PortInfo_LuObjects_Table();
            // j advances only when no row is deleted, because deleteRow moves the following rows
            // down one place.
            int j = 0;
            while (j<LuObjTable.getSize())
            {
                Object[] luRow = LuObjTable.getRow(j);
                if (luRow[1].equals("DEFAULTLUS") ||
                    luRow[1].equals("DEFAULTLUSSPEC") ||
		            luRow[1].equals("DEFAULTPRT") ||
                    luRow[1].equals("DEFAULTPRTSPEC"))
                {
                    LuObjTable.deleteRow(j);
                }
                else
                {
                    j++;
                }
            }

            // now start adding
            CimTable defaultGenericTerminalsTable =
                tnb.getDefaultGenericTerminalsTable();
            // A new DEFAULTLUS entry is added only when the list has entries, so clearing the list
            // leaves no such entry after the removal above.
            if(defaultGenericTerminalsTable.getSize()>0)
            {
                Object[] defGenTermRow =
                    tnData.newPortInfo_LuObjectsRow();
                defGenTermRow[0] = "";
                defGenTermRow[1] = "DEFAULTLUS";
                CimTable defGenTermTable =
                    (CimTable)defGenTermRow[2];
                for (j=0; j<defaultGenericTerminalsTable.getSize(); j++)
                {
                    String cellText =
                        (String)defaultGenericTerminalsTable.getCell(0, j);
                    // Text without a colon becomes a SINGLE entry. Text with a colon becomes a
                    // RANGE: min is everything before the first space and max starts three
                    // characters after the colon, so "A1 :: B9" gives "A1" and "B9". A colon with
                    // no space before it makes substring throw.
                    if (cellText.indexOf(":") == -1)
                    {
                        defGenTermTable.addRow(
                            new String[] {"SINGLE", cellText, "", ""});
                    }
                    else
                    {
                        String min =
                            cellText.substring(0,
                                cellText.indexOf(" "));
                        String max =
                            cellText.substring(cellText.indexOf(":")+3,
                                cellText.length());
                        defGenTermTable.addRow(
                            new String[] {"RANGE", min, max, ""});
                    }
                }
                LuObjTable.addRow(defGenTermRow);
            }

            CimTable defaultSpecificTerminalsTable =
                tnb.getDefaultSpecificTerminalsTable();
            // Specific terminals use the same SINGLE/RANGE parsing under the DEFAULTLUSSPEC tag.
            if(defaultSpecificTerminalsTable.getSize()>0)
            {
                Object[] defSpecTermRow =
                    tnData.newPortInfo_LuObjectsRow();
                defSpecTermRow[0] = "";
                defSpecTermRow[1] = "DEFAULTLUSSPEC";
                CimTable defSpecTermTable =
                    (CimTable)defSpecTermRow[2];
                for (j=0; j<defaultSpecificTerminalsTable.getSize(); j++)
                {
                    String cellText =
                        (String)defaultSpecificTerminalsTable.getCell(0, j);
                    if (cellText.indexOf(":") == -1)
                    {
                        defSpecTermTable.addRow(
                            new String[] {"SINGLE", cellText, "", ""});
                    }
                    else
                    {
                        String min =
                            cellText.substring(0,
                                cellText.indexOf(" "));
                        String max =
                            cellText.substring(cellText.indexOf(":")+3,
                                cellText.length());
                        defSpecTermTable.addRow(
                            new String[] {"RANGE", min, max, ""});
                    }
                }
                LuObjTable.addRow(defSpecTermRow);
            }

            CimTable defaultGenericPrintersTable =
                tnb.getDefaultGenericPrintersTable();
            // Generic printers use the same parsing under DEFAULTPRT; the reused variable names
            // refer to printer rows here.
            if(defaultGenericPrintersTable.getSize()>0)
            {
                Object[] defGenTermRow =
                    tnData.newPortInfo_LuObjectsRow();
                defGenTermRow[0] = "";
                defGenTermRow[1] = "DEFAULTPRT";
                CimTable defGenTermTable =
                    (CimTable)defGenTermRow[2];
                for (j=0; j<defaultGenericPrintersTable.getSize(); j++)
                {
                    String cellText =
                        (String)defaultGenericPrintersTable.getCell(0, j);
                    if (cellText.indexOf(":") == -1)
                    {
                        defGenTermTable.addRow(
                            new String[] {"SINGLE", cellText, "", ""});
                    }
                    else
                    {
                        String min =
                            cellText.substring(0,
                                cellText.indexOf(" "));
                        String max =
                            cellText.substring(cellText.indexOf(":")+3,
                                cellText.length());
                        defGenTermTable.addRow(
                            new String[] {"RANGE", min, max, ""});
                    }
                }
                LuObjTable.addRow(defGenTermRow);
            }

            CimTable defaultSpecificPrintersTable =
                tnb.getDefaultSpecificPrintersTable();
            // Specific printers use the same parsing under DEFAULTPRTSPEC.
            if(defaultSpecificPrintersTable.getSize()>0)
            {
                Object[] defSpecTermRow =
                    tnData.newPortInfo_LuObjectsRow();
                defSpecTermRow[0] = "";
                defSpecTermRow[1] = "DEFAULTPRTSPEC";
                CimTable defSpecTermTable =
                    (CimTable)defSpecTermRow[2];
                for (j=0; j<defaultSpecificPrintersTable.getSize(); j++)
                {
                    String cellText =
                        (String)defaultSpecificPrintersTable.getCell(0, j);
                    if (cellText.indexOf(":") == -1)
                    {
                        defSpecTermTable.addRow(
                            new String[] {"SINGLE", cellText, "", ""});
                    }
                    else
                    {
                        String min =
                            cellText.substring(0,
                                cellText.indexOf(" "));
                        String max =
                            cellText.substring(cellText.indexOf(":")+3,
                                cellText.length());
                        defSpecTermTable.addRow(
                            new String[] {"RANGE", min, max, ""});
                    }
                }
                LuObjTable.addRow(defSpecTermRow);
            }

            // next remove the existing client id entry named NULL
            CimTable mappedClientIdTable =
                tnData.getTemp_PortInfo_MappedClientIds_Table();
            // Only the first row with id NULL is removed; the loop stops there because the delete
            // moves the later rows down.
            for (j=0; j<mappedClientIdTable.getSize(); j++)
            {
                String clientId =
                    (String)mappedClientIdTable.getCell(0, j);
                if(clientId.equals("NULL"))
                {
                    mappedClientIdTable.deleteRow(j);
                    break;
                }
            }

            // set mappedclientids
            currentRow[4] = tnData.getTemp_PortInfo_MappedClientIds_Table();
            // set default for mappedclientids
            boolean addNullRow = false;
            Object[] newNullRow =
                tnData.newPortInfo_MappedClientIds_Row();
            newNullRow[0] = "NULL";
            CimTable appls =
                (CimTable)newNullRow[2];
            String fullApplType = tnb.getFullscreenApplType();
            // RB_APPL and RB_USS exclude each other, and any other value adds no fullscreen entry.
            if(fullApplType.equals("RB_APPL"))
            {
                addNullRow = true;
                String[] appl =
                    tnData.newPortInfo_MappedClientIds_ApplObjects_Row();
                appl[0] = "DEFAULTAPPL";
                appl[1] = tnb.getFullscreenAppl();
                appls.addRow(appl);
            }
            else if(fullApplType.equals("RB_USS"))
            {
                addNullRow = true;
                String[] appl =
                    tnData.newPortInfo_MappedClientIds_ApplObjects_Row();
                appl[0] = "USSTCP";
                appl[1] = tnb.getFullscreenUssTable();
                appls.addRow(appl);
            }
            String linemodeAppl = tnb.getLinemodeAppl();
            // An empty linemode or printer application adds no entry for that kind.
            if(!linemodeAppl.equals(""))
            {
                addNullRow = true;
                String[] appl =
                    tnData.newPortInfo_MappedClientIds_ApplObjects_Row();
                appl[0] = "LINEMODEAPPL";
                appl[1] = linemodeAppl;
                appls.addRow(appl);
            }
            String defaultPrinterAppl = tnb.getDefaultPrinterAppl();
            if(!defaultPrinterAppl.equals(""))
            {
                addNullRow = true;
                String[] appl =
                    tnData.newPortInfo_MappedClientIds_ApplObjects_Row();
                appl[0] = "PRTDEFAULTAPPL";
                appl[1] = defaultPrinterAppl;
                appls.addRow(appl);
            }
            if(addNullRow)
            {
                ((CimTable)currentRow[4]).addRow(newNullRow);
            }
            // Columns 7 and 9 take the client id and LU object tables that were edited above.
            currentRow[7] = tnData.getTemp_PortInfo_ClientIds_Table();
            currentRow[9] = tnData.getTemp_PortInfo_LuObjects_Table();

            // The row goes back at the index read before, which is the same row used as the old
            // port number and excluded from the checks.
            portsTable2.setRow(currentRow, tnb.getPortsTableIndex());

            // After the configuration is marked as changed, the port sheet manager is dropped and
            // the panel that owns the sheet is activated again.
            cdb.setDataChanged(true);
            tnb.setPortPropertySheetManager(null);
            PropertySheetManager psman =
                (PropertySheetManager)pman.getAggregateManager();
            PanelManager pan = (PanelManager)psman.getOwnerManager();
            pan.activatePanel();
        }
        else if (command.equals("CANCEL"))
        {
            // Cancel only drops the sheet manager; the edits are not written to the TN3270 data.
            tnb.setPortPropertySheetManager(null);
        }

        // Any other command falls through to here and only clears the two flags.
        tnb.setTN_Main_PSorWZ_Active(false);
        tnb.setTN_Ports_HandlerActive(false);

        return;

    } // end actionPerformed (ActionEvent)

    /**
     * Returns true when any of the four default LU or printer tables has entries, or when any
     * mapped client id other than NULL has a non-empty session table in column 3. A port with only
     * a NULL row and empty defaults returns false.
     */
    private boolean portHasConnectivity()
    {
        boolean result = false;

        CimTable defGenTerms = tnb.getDefaultGenericTerminalsTable();
        CimTable defSpecTerms = tnb.getDefaultSpecificTerminalsTable();
        CimTable defGenPrinters = tnb.getDefaultGenericPrintersTable();
        CimTable defSpecPrinters = tnb.getDefaultSpecificPrintersTable();

        Tn3270Data tnData = tnb.getTn3270Data();
        CimTable clientTable = tnData.getTemp_PortInfo_MappedClientIds_Table();

        boolean sessions_defined = false;
        // The NULL row is skipped because it holds default applications, not sessions; the loop
        // stops at the first client id that has sessions.
        for (int t=0; t<clientTable.getSize(); t++)
        {
            String idCell = (String)clientTable.getCell(0, t);
            if (!idCell.equals("NULL"))
            {
                CimTable sessTable = (CimTable)
                    clientTable.getCell(3, t);
                if (sessTable.getSize() > 0)
                {
                    sessions_defined = true;
                    break;
                }
            }
        }

        if( defGenTerms.getSize() > 0     || defSpecTerms.getSize() > 0 ||
            defGenPrinters.getSize() > 0  || defSpecPrinters.getSize() > 0 ||
            sessions_defined)
        {
            result = true;
        }
        return result;
    }
 }
