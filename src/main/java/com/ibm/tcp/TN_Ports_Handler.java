/*
 * Drives the ports list panel: each button press or double-click reads and updates the shared data
 * beans, then opens the next panel. Commit or cancel disposes the panel and returns to the task
 * menu. Add seeds a fresh port row and opens a wizard. Edit or double-click loads an existing row
 * through initializeBean and opens a property sheet. Copy and report open small dialogs, and
 * remove deletes a row and folds the last port's settings back into the global row. The
 * Tn3270Bean's handler-active flag is set when a command starts and cleared before the normal
 * returns, so overlapping events are dropped or rejected.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.DoubleClickListener;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTextArea;

/**
 * Registered both as the panel's action listener and as its double-click listener, so both event
 * paths share the same beans and the same re-entry flag.
 */
public class TN_Ports_Handler extends com.ibm.as400.ui.framework.java.EventHandler
		implements ActionListener, DoubleClickListener
{
    private final static String cvCopyRight =
        "\nLicensed Materials - Property of Acme Software\n" +
        "5694-A01  (C) Copyright Acme Software 2001, 2004\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -\n" +
        "Use, duplication or disclosure restricted by\n" +
        "GSA ADP Schedule Contract with the Acme Software\n";
	
    private static final boolean DEBUG = false;
	
	/**
	 * Manager of the ports panel; it is used to read the TA_PORTS selection, to enable or hide
	 * buttons, and as the modal parent of every dialog this handler opens.
	 */
	private PanelManager pman;
	/**
	 * Holds named panel managers; the task menu manager is looked up here and registered back so
	 * later commits reuse it.
	 */
	private NavigationBean nb;
	/**
	 * Supplies the naming input, where unused telnet ports are removed, and the data-changed flag
	 * set after a removal.
	 */
	private ConfigDataBean cdb;
	private BasicSettingsBean bsb;
	private NetworkConnectionsBean ncb;
	private ServersBean sb;
	/**
	 * Main state holder for the port being edited: form fields, display tables, the ports table,
	 * the shared Tn3270Data and the handler-active flag.
	 */
	private Tn3270Bean tnb;

	/**
	 * Picks the needed beans out of the panel's data beans by runtime type. Fields whose type is
	 * not supplied stay null, and the action methods dereference tnb and nb, so the panel must
	 * provide those beans.
	 */
	public TN_Ports_Handler( PanelManager pm ) {
		super( pm );
		
		pman = pm;
		// A null array leaves every bean field null.
		DataBean[] dbs = pman.getDataBeans();
		if ( dbs != null ) {
			int i = 0;
			for ( ; i < dbs.length; i++ ) {
				DataBean db = dbs[ i ];
				// If several beans share a type, the later one in the array overwrites the earlier
				// one.
				if ( db instanceof NavigationBean ) nb = (NavigationBean)db;
				else if ( db instanceof ConfigDataBean ) cdb = (ConfigDataBean)db;
				else if ( db instanceof BasicSettingsBean ) bsb = (BasicSettingsBean)db;
				else if ( db instanceof NetworkConnectionsBean ) ncb = (NetworkConnectionsBean)db;
				else if ( db instanceof ServersBean ) sb = (ServersBean)db;
				else if ( db instanceof Tn3270Bean ) tnb = (Tn3270Bean)db;
			}
		}
	}

	/**
	 * Dispatches on a command string: for a JButton it is the component name, for other sources
	 * the event's action command. Every branch works on the beans and opens at most one new
	 * manager.
	 */
	public void actionPerformed( ActionEvent actionEvent ) {
		Object source = actionEvent.getSource();
		String actionCommand = "";
		if (source instanceof JButton)
			actionCommand = ((JButton)source).getName();
		else
			actionCommand = actionEvent.getActionCommand();
		CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + actionCommand,"TN3270:TN_Ports_Handler","actionPerformed");
		
		String msg = null;
		PanelManager mainpman = null;
		PanelManager subpman = null;
		
		// Commit and cancel take the same path: neither applies or discards anything here, they
		// only leave the panel for the task menu.
		if (actionCommand.equals("COMMIT") || actionCommand.equals("CANCEL"))
		{
		    // Unlike the other commands, which return quietly while the flag is set, a commit or
		    // cancel arriving during another action is rejected by throwing.
		    if( tnb.isTN_Ports_HandlerActive()) throw new IllegalUserDataException();
		    tnb.setTN_Ports_HandlerActive(true);					        			
	
			// The ports panel is disposed first, so if the menu cannot be built below, neither
			// panel remains open.
			pman.dispose();
	
			// The menu manager is reused from the navigation bean when one was registered earlier;
			// otherwise it is built over the same data beans.
			mainpman = (PanelManager)nb.getManager("P_TASKMENU");
			if(mainpman == null) {
				try {
					// On failure the exception is traced, the flag is cleared and the method
					// returns.
					mainpman = new PanelManager("com.ibm.tcp.TCPIP", "P_TASKMENU", pman.getDataBeans());
				} catch (DisplayManagerException dme) {
					CimDefaultPlugin.cvTrace.traceException(dme);
					dme.printStackTrace();        
					tnb.setTN_Ports_HandlerActive(false);
					return;
				}
				// A freshly built menu closes the application when it is closed.
				mainpman.setExitOnClose(true);
			}
			// Registering the manager under its name lets the next commit or cancel find it
			// instead of building another.
			nb.addManager("P_TASKMENU", mainpman);
	
			mainpman.activatePanel();
			mainpman.setVisible(true);

			tnb.setTN_Ports_HandlerActive(false);
			return;
		}
		// For every other command a press during an active action is ignored without any side
		// effect.
		if( tnb.isTN_Ports_HandlerActive()) return;
		tnb.setTN_Ports_HandlerActive(true);						        
						
       if (actionCommand.equals("B_ADD"))
       {
                //when the add button is pressed, ensure that edit panel initializes correctly...
				Tn3270Data tdat = tnb.getTn3270Data();
				// The blank row becomes the current row, so the wizard fills in a new entry rather
				// than an existing one. The temporary tables are replaced with empty ones; a
				// CimException is only traced and setup continues.
				Object[] row = tdat.newPortInfo_Row();
				tdat.setCurrent_PortInfo_Row(row);
				try{
					tdat.setTemp_PortInfo_LuObjects_Table( new CimTable(7) );
					tdat.setTemp_PortInfo_MappedClientIds_Table( new CimTable(5) );
					tdat.setTemp_PortInfo_ClientIds_Table( new CimTable(3) );	
				} catch (CimException ce) {
					CimDefaultPlugin.cvTrace.traceException(ce);
	                ce.printStackTrace();        	
				}
				
           //clear out selected port ...
           tnb.setPortsTableIndex(-1);
		   
           //clear out port type ...
           tnb.setPortType(false); //don't want ssl/non ssl until user selects it ...
           
           //clear out link association ...
           tnb.setLinkAssociation("");
           
		   // The SSL button is hidden because a new port has no port type until the user picks
		   // one.
		   pman.setVisible( "B_SSL", false );
		   // When ports already exist, the form starts from the global settings in row 0 of the
		   // global parameters and the port number is left blank. With no ports the fixed defaults
		   // below apply, starting with port 23.
		   if (tnb.getPortsTable().getSize() != 0)
		   {
		       //reuse advanced properties of existing server port ...
	           tnb.setPortNumber("");
			   
			   // The position of each global setting in this row is given by the comments next to
			   // each use below.
			   Object[] globalParms = tnb.getTn3270Data().getGlobalParms().getRow(0);
			   
		       //SMF recording type
		  	   if (((String)globalParms[28]).equals("TYPE119"))
	  		   {
					tnb.setSmf("RB_SMF_YES");
	  		   }
			   else
			   {
					tnb.setSmf("RB_SMF_NO");
			   }

			   //persistent session identifier
			   if (((String)globalParms[13]).equals("TKOSPECLU"))
			   {
			   		tnb.setReuse("RB_REUSE_YES");
			   }
			   else
			   {				
					tnb.setReuse("RB_REUSE_NO");
			   }
               
		       //timing mark timeout
		       tnb.setTimingMarkInterval((String)globalParms[3]);
		       
		       //scan interval
		       tnb.setScanInterval((String)globalParms[2]);
		       
		       //terminal connection inactivity timer
		       msg = (String)globalParms[4];
		       // A global inactivity value of "0" means the timer is off. The interval is still
		       // set to 10800 so the field is not empty. Example: "0" gives RB_NO with 10800;
		       // "600" gives RB_YES with 600.
		       if (msg.equals("0"))
		       {
		            tnb.setInactivityTimer("RB_NO");
			        tnb.setInactivityInterval("10800");
		       }
		       else
		       {
		            tnb.setInactivityTimer("RB_YES");
                    tnb.setInactivityInterval(msg);
		       }
							   
		       //device type override preferences
			   
		       CimTable globalDeviceTypes = (CimTable)globalParms[1];
		       // The bean's device type table is emptied and refilled with every global device
		       // type row, in order.
		       CimTable pplDeviceTypes = tnb.getDeviceTypesTable();
		       pplDeviceTypes.clearTable();

	           for (int j=0; j<globalDeviceTypes.getSize(); j++)
	           {
				    pplDeviceTypes.addRow(globalDeviceTypes.getRow(j));
	           }
		   } else {
		       //default values for global configuration properties ...
	           tnb.setPortNumber("23");
		       //SMF recording type
	  		   tnb.setSmf("RB_SMF_YES");
			   //persistent session identifier
			   tnb.setReuse("RB_REUSE_NO");
			   //timing mark timeout
		       tnb.setTimingMarkInterval("10800");
		       //scan interval
		       tnb.setScanInterval("1800");
		       //terminal connection inactivity timer
		       tnb.setInactivityTimer("RB_NO");
   		       // The interval default matches the one used when the global timer is off.
   		       tnb.setInactivityInterval("10800");					
		     //device type override preferences
		       tnb.initializeDeviceTypesTable();
		   }
		   
		   //WLM fields
		   tnb.setWlm("RB_WLM_YES");
		   // Both stored security panel managers are set to null before the wizard opens.
		   tnb.setTN_Security_Advanced_PM_PM(null);


		   tnb.setTN_Ciphers_PM(null);			   

		   //security related properties of existing server port ...
		   tnb.setKeyRingLocation("RB_HFS");
		   tnb.setRacfName("");
		   tnb.setHfsName("");
		   
		   Object[] globalParms = tnb.getTn3270Data().getGlobalParms().getRow(0);

	       if (!(((String)globalParms[30]).equals("NOSECUREPORTS")))
		   {
		       // Index 34 names the key ring kind (SAF or HFS) and index 35 holds its name. Any
		       // other kind keeps RB_HFS with empty names.
		       if (((String)globalParms[34]).equals("SAF"))
		       {
                    tnb.setKeyRingLocation("RB_RACF");
			        tnb.setRacfName((String)globalParms[35]);
		       }
		       else if (((String)globalParms[34]).equals("HFS"))
		       {
                    tnb.setKeyRingLocation("RB_HFS");
			        tnb.setHfsName((String)globalParms[35]);
		       }

	           // The loaded ring name and location are kept as the prev values. Index 32 then sets
	           // two checkboxes: NONE clears both, SSLCERT enables only certificate
	           // authentication, SAFCERT enables both, and any other value leaves them unchanged.
	           tnb.setPrevRingName((String)globalParms[35]);
	           tnb.setPrevKeyRingLocation(tnb.getKeyRingLocation());

		       //"equivalence" of SecureCertAuth and RacfID
			   if (((String)globalParms[32]).equals("NONE"))
			   {
					tnb.setEnableCertAuthImmediate(false);
					tnb.setRacfId(false);
			   }
			   else if (((String)globalParms[32]).equals("SSLCERT"))
			   {
					tnb.setEnableCertAuthImmediate(true);
					tnb.setRacfId(false);
			   }
			   else if (((String)globalParms[32]).equals("SAFCERT"))
			   {
					tnb.setEnableCertAuthImmediate(true);
					tnb.setRacfId(true);
			   }

			   //SSL type
			   if (((String)globalParms[30]).equals("SECURE"))
			   {
					// SECURE maps to RB_SSL, NEGTSECURE to RB_NEGSSL and ANY to RB_CLIENT; any
					// other value leaves the bean's SSL type as it was.
					tnb.setSslProtoType("RB_SSL");
			   }
			   else if (((String)globalParms[30]).equals("NEGTSECURE"))
			   {
					tnb.setSslProtoType("RB_NEGSSL");
			   }
			   else if (((String)globalParms[30]).equals("ANY"))
			   {
					tnb.setSslProtoType("RB_CLIENT");
			   }
			   
			   //SSL type
	  		   if (((String)globalParms[30]).equals("SECURE"))
	  		   {
			   		tnb.setSslProtoType("RB_SSL");
			   }
			   else if (((String)globalParms[30]).equals("NEGTSECURE"))
			   {
			   		tnb.setSslProtoType("RB_NEGSSL");
			   }
			   else if (((String)globalParms[30]).equals("ANY"))
			   {
			   		tnb.setSslProtoType("RB_CLIENT");
			   }			   

			   //Express Logon
			   if (((String)globalParms[33]).equals("EXPRESSLOGON"))
			   {
					tnb.setEnableExpress(true);
			   }
			   else
			   {
					tnb.setEnableExpress(false);
			   }
			   
			   //cipher preferences ...
			   CimTable globalCiphers = (CimTable)globalParms[31];

                // Cipher mode starts as custom with every flag off. Each listed name then turns on
                // its flag, and "DEFAULT" or "SSL_NULL_NULL" switches the mode. Example:
                // {SSL_RC4_SHA, SSL_DES_SHA} gives custom with two flags; {DEFAULT} gives defaults
                // with every flag off.
                tnb.setCipherSelectImmediate("RB_CIPHERCUSTOM");
               
                tnb.setCipherExport("RB_NO");

                tnb.setSsl3DesSha(false);
                tnb.setSslDesSha(false);
                tnb.setSslRc2Md5Ex(false);
                tnb.setSslRc4Sha(false);
                tnb.setSslRc4Md5(false);
                tnb.setSslRc4Md5Ex(false);
                tnb.setSslNullSha(false);
                tnb.setSslNullMd5(false);
				
				for (int k=0; k<globalCiphers.getSize(); k++)
				{

                    // "DEFAULT" is tested outside the else-if chain, so a DEFAULT row also runs
                    // through the chain and matches nothing. If both DEFAULT and SSL_NULL_NULL
                    // appear, the later row decides the mode.
                    if (((String)globalCiphers.getCell(0,k)).equals("DEFAULT"))
					{
                        tnb.setCipherSelectImmediate("RB_CIPHERDEFAULTS");
					}
					
 					if (((String)globalCiphers.getCell(0,k)).equals("SSL_NULL_NULL"))
					{
					    tnb.setCipherSelectImmediate("RB_NOCIPHERS");
					}
					else if (((String)globalCiphers.getCell(0,k)).equals("SSL_NULL_MD5"))
					{
					    tnb.setSslNullMd5(true);
					}
					else if (((String)globalCiphers.getCell(0,k)).equals("SSL_NULL_SHA"))
					{
					    tnb.setSslNullSha(true);
					}
					else if (((String)globalCiphers.getCell(0,k)).equals("SSL_RC2_MD5_EX"))
					{
					    tnb.setSslRc2Md5Ex(true);
					}
					else if (((String)globalCiphers.getCell(0,k)).equals("SSL_RC4_MD5_EX"))
					{
					    tnb.setSslRc4Md5Ex(true);
					}
					else if (((String)globalCiphers.getCell(0,k)).equals("SSL_RC4_MD5"))
					{
					    tnb.setSslRc4Md5(true);
					}
					else if (((String)globalCiphers.getCell(0,k)).equals("SSL_RC4_SHA"))
					{
					    tnb.setSslRc4Sha(true);
					}
					else if (((String)globalCiphers.getCell(0,k)).equals("SSL_DES_SHA"))
					{
					    tnb.setSslDesSha(true);
					}
					else if (((String)globalCiphers.getCell(0,k)).equals("SSL_3DES_SHA"))
					{
					    tnb.setSsl3DesSha(true);
					}
				}
		   }
		   else
		   {
		       // Without secure ports the security form gets fixed defaults: no certificate
		       // checks, RB_SSL, no express logon, default ciphers, no export.
		       tnb.setEnableCertAuthImmediate(false);
			   tnb.setRacfId(false);
		       tnb.setSslProtoType("RB_SSL");
		       tnb.setEnableExpress(false);
                tnb.setCipherSelectImmediate("RB_CIPHERDEFAULTS");
                tnb.setCipherExport("RB_NO");
                tnb.setSsl3DesSha(false);
                tnb.setSslDesSha(false);
                tnb.setSslRc2Md5Ex(false);
                tnb.setSslRc4Sha(false);
                tnb.setSslRc4Md5(false);
                tnb.setSslRc4Md5Ex(false);
                tnb.setSslNullSha(false);
                tnb.setSslNullMd5(false);
		   }	   
		   
		   //default terminal names ...
		   ((CimTable)tnb.getDefaultGenericTerminalsTable()).clearTable();
		   // The four LU display tables and their selections start empty, so the wizard shows no
		   // terminal or printer names.
		   tnb.setDefaultGenericTerminalsSelection(new String[0]);
		   
		   ((CimTable)tnb.getDefaultSpecificTerminalsTable()).clearTable();
		   tnb.setDefaultSpecificTerminalsSelection(new String[0]);


		   //application name ...
		   tnb.setFullscreenApplType("RB_SOLICITOR"); //appl or USS
		   tnb.setFullscreenAppl("");
		   tnb.setFullscreenUssTable("");
		   tnb.setLinemodeAppl("");


		   // With the name tables empty there is nothing to edit or remove, so those buttons start
		   // disabled.
		   pman.setEnabled("B_EDIT_GENERIC", false);
		   pman.setEnabled("B_EDIT_SPECIFIC", false);
		   pman.setEnabled("B_REMOVE_GENERIC", false);
		   pman.setEnabled("B_REMOVE_SPECIFIC", false);
		   
		   //default printer names table ...
		   ((CimTable)tnb.getDefaultGenericPrintersTable()).clearTable();
		   tnb.setDefaultGenericPrintersSelection(new String[0]);
		   
		   ((CimTable)tnb.getDefaultSpecificPrintersTable()).clearTable();
		   tnb.setDefaultSpecificPrintersSelection(new String[0]);

		   tnb.setDefaultPrinterAppl("");

		   pman.setEnabled("B_EDIT_GENERIC", false);
		   pman.setEnabled("B_EDIT_SPECIFIC", false);
		   pman.setEnabled("B_REMOVE_GENERIC", false);
		   pman.setEnabled("B_REMOVE_SPECIFIC", false);

		   //client ids ...
		   tnb.setClientIdsTreeSelection(new String[0]);

		   //mapped client ids ...
           tnb.setMappedClientIdsIndex(-3);



           // The state machine and the wizard each need the other: the machine is built first,
           // handed to the WizardManager constructor, then given the manager afterwards.
           TN_WZ_Port_StateMachine sm = new TN_WZ_Port_StateMachine(pman.getDataBeans());
           WizardManager wman = null;
           try
           {
           		wman = new WizardManager("com.ibm.tcp.TN3270","TN_WZ_Port",pman.getDataBeans(),sm);
           }
           catch(DisplayManagerException ex)
           {
                // If the wizard cannot be built, the flag is cleared and the method returns with
                // the bean already reset for a new port.
                CimDefaultPlugin.cvTrace.traceException(ex);                
                ex.printStackTrace();
                tnb.setTN_Ports_HandlerActive(false);
                return;
           }
                      
           // This must follow the constructor, because the manager only exists once construction
           // succeeds.
           sm.setWizardManager(wman);
         
           // Unlike the task menu, closing the wizard does not exit the application.
           wman.setExitOnClose(false);
	
           
           // One handler bound to the first page receives both commit and cancel of the whole
           // wizard.
           TN_WZ_Port_Handler h = new TN_WZ_Port_Handler(wman.getPage(0));

           wman.addCommitListener(h);
           wman.addCancelListener(h);
           
           wman.setModalRelativeTo(pman);
           wman.setVisible(true);
       }
       else if (actionCommand.equals("B_EDIT"))
       {
		    // Pushes the panel's TA_PORTS values into the bean so the selection read next is
		    // current. Invalid data is reported by the panel manager and processing continues.
		    try {
		        pman.applyChanges("TA_PORTS");
		    }
		    catch(IllegalUserDataException iude) {
		        pman.handleDataException(iude);
		    }
			
		    // The selection holds row indexes as strings, and only the first is used; an empty
		    // selection ends the command. Example: ["2"] edits row 2 of the ports table.
		    if (tnb.getPortNumbersSelection().length==0) { tnb.setTN_Ports_HandlerActive(false); return; }
		    doEditEntry(Integer.parseInt(tnb.getPortNumbersSelection()[0]));
				    
       }
       else if (actionCommand.equals("B_COPY"))
       {
		    // Same apply-then-read step as edit, so the copied row matches what the user selected.
		    try {
		        pman.applyChanges("TA_PORTS");
		    }
		    catch(IllegalUserDataException iude) {
		        pman.handleDataException(iude);
		    }
		
            CimTable globalPorts = tnb.getPortsTable();
		    if (tnb.getPortNumbersSelection().length==0) { tnb.setTN_Ports_HandlerActive(false); return; }
		    int i = Integer.parseInt(tnb.getPortNumbersSelection()[0]);
            // Column 0 of the ports table is the port number and column 2 the link text copied
            // with it.
            String port = (String)globalPorts.getCell(0, i);
            String link = (String)globalPorts.getCell(2, i);
            
            // An empty link is replaced by the localized NONE_ASSIGNED text before it is stored
            // for the copy dialog.
            if (link.equals("")) link = CimDefaultPlugin.getString("NONE_ASSIGNED",null);
            
            msg = "copying entry, index= " + i + ", " + port + link;
            CimDefaultPlugin.cvTrace.diagnostic(msg,"TN3270:TN_Ports_Handler","actionPerformed");

            // clear new values, remember copied ones
            tnb.setNewPortNumber("");
			// The new port and link fields are blanked while the source values and, below, the
			// source row index are kept in the bean.
			tnb.setLVcopiedPort(port);
            tnb.setNewLinkAssocation("");
			tnb.setLVcopiedLink(link);
           
            // save index of the copied port
            tnb.setPortsTableIndex(i);
	
            // The copy dialog runs modally over the ports panel with one handler for commit and
            // cancel. A failure to build it is only traced, and the flag is cleared at the end of
            // the method.
            try {
                subpman = new PanelManager(
                        "com.ibm.tcp.TN3270",
                        "TN_Port_Copy",
                        pman.getDataBeans());
                TN_Port_Copy_Handler ph = new TN_Port_Copy_Handler(subpman);
                subpman.addCommitListener(ph);
                subpman.addCancelListener(ph);
                subpman.setModalRelativeTo(pman);
                subpman.setVisible(true);
            } catch (DisplayManagerException dme) {
				CimDefaultPlugin.cvTrace.traceException(dme);
                dme.printStackTrace();        
            }
       }	   
       else if (actionCommand.equals("B_REMOVE"))
       {
		    // Apply changes first so the selected index reflects the panel.
		    try {
		        pman.applyChanges("TA_PORTS");
		    }
		    catch(IllegalUserDataException iude) {
		        pman.handleDataException(iude);
		    }
		
            CimTable globalPorts = tnb.getPortsTable();
		    if (tnb.getPortNumbersSelection().length==0) { tnb.setTN_Ports_HandlerActive(false); return; }
		    int i = Integer.parseInt(tnb.getPortNumbersSelection()[0]);
            String port = (String)globalPorts.getCell(0, i);
            
            // The user must confirm the removal; any choice other than 0 is treated as cancel,
            // clears the flag and leaves the data untouched.
            int userchoice = CimUITools.displayMessage(
				pman,
				CimDefaultPlugin.getString("CONFIRM_DELETION",null),
				CimDefaultPlugin.getString("REMOVING_TN_PORT",null),
				3,
				1);
                
            if (userchoice != 0) {//cancel button
                tnb.setTN_Ports_HandlerActive(false);
                return;
            }
            
            
            msg = "removing entry, index= " + i + ", " + port;
            CimDefaultPlugin.cvTrace.diagnostic(msg,"TN3270:TN_Ports_Handler","actionPerformed");

	    	// The selected ports table index is used to delete the row in port info, so the two
	    	// tables are expected to share row order.
	    	Tn3270Data tdat = tnb.getTn3270Data();
 			CimTable portInfo = tdat.getPortInfo();
            portInfo.deleteRow(i);
            
            // The port number is dropped from the naming input only when no remaining row uses it.
            // Example: two rows on port 23, remove one, one instance is left and the naming entry
            // stays. A non-numeric port string throws here.
            int portNumber = Integer.parseInt(port);
            if (tdat.instancesOfPort(portNumber) == 0) {
                cdb.getUserInput().getNaming().removeTelnetPort(portNumber);
            }
	
            if (portInfo.getSize() != 0) {
                //check number of secure ports (enablement)
				String temp;
                int numSecurePorts = 0;
                int coolIndex = -1;
                for (int j=0; j<portInfo.getSize(); j++) {
                    temp = (String)portInfo.getCell(0,j);
                    if (temp.equals("SECUREPORT")) {
                    	coolIndex = j;
                    	numSecurePorts++;
                    }
                }
                CimTable globalParms = tdat.getGlobalParms();
                if (numSecurePorts == 0) {
                	globalParms.setCell("NOSECUREPORTS",30,0);
                }
                
                // When exactly one port remains, each of its settings that is not inherited moves
                // into the global row and the port is reset to INHERIT or empty. Example: a
                // remaining scan interval of "900" at index 2 becomes the global value and the
                // port's field becomes "".
                Object[] globalrow = globalParms.getRow(0);
                
//                if last/only port, then move its settings to the global row:
                if (portInfo.getSize() == 1){
					//settings table ...
					CimTable portSettings = (CimTable)portInfo.getRow(0)[3];
					
					Object[] portsettings = portSettings.getRow(0);
					//SMF recording type
					temp = (String)portsettings[28];
					// Indexes 28, 29, 26 and 27 move together, keyed only on index 28 not being
					// INHERIT; only 28 and 29 are then reset on the port.
					if (!temp.equals("INHERIT")) {
					    globalrow[28] = portsettings[28];
					    globalrow[29] = portsettings[29];
					    globalrow[26] = portsettings[26];
					    globalrow[27] = portsettings[27];
					    
						portsettings[28] = "INHERIT";
						portsettings[29] = "INHERIT";
					}
					
					//persistent session identifier field
					temp = (String)portsettings[13];
					if (!temp.equals("INHERIT")) {
					    globalrow[13] = portsettings[13];
					    
						portsettings[13] = "INHERIT";
					}
					
					//timing mark timeout field
					temp = (String)portsettings[3];
					if (!temp.equals("")) {
					    globalrow[3] = portsettings[3];
					    
						portsettings[3] = "";
					}
							
					//scan interval field
					temp = (String)portsettings[2];
					if (!temp.equals("")) {
					    globalrow[2] = portsettings[2];
					    
						portsettings[2] = "";
					}
				    
					//inactivity interval field
					temp = (String)portsettings[4];
					if (!temp.equals("")) {
					    globalrow[4] = portsettings[4];
					    
						portsettings[4] = "";
					}
	                


					// Device type rows are paired by position, so the port table needs at least as
					// many rows as the global one. Non-empty columns 1 and 2 move to the global
					// row and are blanked on the port.
					CimTable globalDevTypesTab = (CimTable)globalrow[1]; 
					CimTable portDevTypesTab = (CimTable)portsettings[1];
                    
					for (int j=0; j<globalDevTypesTab.getSize(); j++) {
						Object[] globalDevTypesRow = globalDevTypesTab.getRow(j);
					    Object[] portDevTypesRow = portDevTypesTab.getRow(j);

					    temp = (String)portDevTypesRow[1];
					    if (!temp.equals("")) {
							globalDevTypesRow[1] = portDevTypesRow[1];
							portDevTypesRow[1] = "";
						}

					    temp = (String)portDevTypesRow[2];
					    if (!temp.equals("")) {
							globalDevTypesRow[2] = portDevTypesRow[2];
							portDevTypesRow[2] = "";
						}
					}
				}
				
//                if last/only SECURE port, then move its security settings to the global row:
				if (numSecurePorts == 1){
					//settings table ...
					CimTable portSettings = (CimTable)portInfo.getRow(coolIndex)[3];             
					// When exactly one secure port remains, its non-inherited security values for
					// indexes 32, 30 and 33 move into the global row. This can run on the same row
					// as the block above when that port is the only port.
					Object[] portsettings = portSettings.getRow(0);
                    
					//security levels ...  (only for secure port)
					temp = (String)portsettings[32];
					if (!temp.equals("INHERIT")) {
					    globalrow[32] = portsettings[32];

						portsettings[32] = "INHERIT";
					}
					
					temp = (String)portsettings[30];
					if (!temp.equals("INHERIT")) {
					    globalrow[30] = portsettings[30];
					    
						portsettings[30] = "INHERIT";
					}
					
					temp = (String)portsettings[33];
					if (!temp.equals("INHERIT")) {
					    globalrow[33] = portsettings[33];
					    
						portsettings[33] = "INHERIT";
					}

					// A port cipher list whose first cell is not INHERIT is copied into the global
					// row with IpTools.copyTable, then the port's list is reset to a single
					// INHERIT row.
					CimTable globalCipherTab = (CimTable)globalrow[31];
					CimTable portCipherTab = (CimTable)portsettings[31];
					
			        temp = (String)portCipherTab.getCell(0, 0);
			        if (!temp.equals("INHERIT")) {
					    globalrow[31] = IpTools.copyTable((CimTable)portsettings[31]);

						portCipherTab.clearTable();
						Object[] row = new String[] {"INHERIT"};
						portCipherTab.addRow(row);
					}
				}
				
            } else { //no more ports in table
                // Removing the last port resets the global parameters through the bean.
                tnb.initializeGlobalParms();
            }
            
            cdb.setDataChanged(true);
            	
            // The selection is adjusted to stay in range. Example: three rows, remove index 2,
            // size becomes 2, so "1" is selected. Removing a middle row keeps the same index,
            // which now names the next row.
            int imax = portInfo.getSize();
            String sid;
            if (imax == 0) tnb.setPortNumbersSelection(new String[0]);
            else if (i == imax) {
            	sid = Integer.toString(i - 1);
            	tnb.setPortNumbersSelection(new String[]{sid});
            }

		    // Refresh the panel so it shows the changed table and selection.
		    pman.activatePanel();

			pman.activatePanel();
	   }
	   else if (actionCommand.equals("B_REPORT"))
	   {
	    	  Tn3270Data tdat = tnb.getTn3270Data();
		      // TN3270Config.build turns the global parameters and port info into text lines; each
		      // line, the last included, is followed by a newline.
		      Vector vec = TN3270Config.build(tdat.getGlobalParms(), tdat.getPortInfo());
              msg = "";
              for (int i = 0; i < vec.size(); i++) {
                  msg += ((String)vec.elementAt(i)) + "\n";
              }

              tnb.setConfiguration(msg);
              try {
                  subpman = new PanelManager(
                          "com.ibm.tcp.TN3270",
                          "TN_Show_Configuration",
                          pman.getDataBeans());
                  subpman.addCommitListener(new TN_Show_Configuration_Handler(subpman));
                  subpman.setModalRelativeTo(pman);
	          // Line wrap is turned off so each generated line shows as one line in the report
	          // text area.
	          JTextArea ta = (JTextArea)subpman.getComponent("TB_CONFIGURATION");
	          ta.setLineWrap(false);
                  subpman.setVisible(true);
              } catch (DisplayManagerException dme) {
				CimDefaultPlugin.cvTrace.traceException(dme);
                dme.printStackTrace();        
              }
	   }
	   
	   // Reached after every command branch, including unknown commands, so the flag never stays
	   // set after a normal return.
	   tnb.setTN_Ports_HandlerActive(false);
    }

    /**
     * Double-clicking a row opens the same editor as the edit button, under the same re-entry
     * flag.
     */
    public void itemDoubleClicked (com.ibm.as400.ui.framework.java.DoubleClickEvent dce) {
        if( tnb.isTN_Ports_HandlerActive()) return;
        tnb.setTN_Ports_HandlerActive(true);
		
        // Apply changes so the bean is current before the row is opened; invalid data is reported
        // and processing continues.
        try {
            pman.applyChanges("TA_PORTS");
        }
        catch(IllegalUserDataException iude) {
            pman.handleDataException(iude);
        }        
        // A double-click with no item clears the flag and does nothing. The item name is the row
        // index as a string.
        ItemDescriptor id = (ItemDescriptor)dce.getItem();
        if(id == null) {
            tnb.setTN_Ports_HandlerActive(false);
            return;
        }
		int i = Integer.parseInt(id.getName());
        
		String msg = "doubleclick, index " + i;
        CimDefaultPlugin.cvTrace.diagnostic(msg,"TN3270:TN_Ports_Handler","itemDoubleClicked");
        		
		//Launch the property sheet
		doEditEntry(i);
		tnb.setTN_Ports_HandlerActive(false);
    }

    /**
     * Opens the property sheet for row i of the ports table. The row index is stored, the row's
     * sub-tables are copied into the temporary tables, the bean fields are loaded, and only then
     * is the sheet built.
     */
    private void doEditEntry(int i) {
		//set index to entry being edited
		tnb.setPortsTableIndex(i);
	
        CimTable globalPorts = tnb.getPortsTable();
            
        // Reads columns 0, 1 and 2 of the ports table for the trace message only.
        String port = (String)globalPorts.getCell(0, i);
        String link = (String)globalPorts.getCell(1, i);
        String asso = (String)globalPorts.getCell(2, i);
            
        String msg = "editing port: index=" + i + ", " + port + " " + link + " " + asso;
        CimDefaultPlugin.cvTrace.diagnostic(msg,"TN3270:TN_Ports_Handler","doEditEntry");


        //edit copies of the port's tables ...
        Tn3270Data tdat = tnb.getTn3270Data();

		// The sheet edits copies of port info columns 9, 7 and 4 built by IpTools.copyTable, not
		// the tables stored in the row.
		Object[] current_portinfo_row = tdat.getPortInfo().getRow(i);

		//lu objects table ...
        tdat.setTemp_PortInfo_LuObjects_Table ( IpTools.copyTable( (CimTable)current_portinfo_row[9] ) );
        //client ids ...
        tdat.setTemp_PortInfo_ClientIds_Table( IpTools.copyTable( (CimTable)current_portinfo_row[7] ) );
		//mapped client ids ...
        tdat.setTemp_PortInfo_MappedClientIds_Table( IpTools.copyTable( (CimTable)current_portinfo_row[4] ) );


	    // The bean must be loaded before the sheet is built so its pages show this port's values.
	    initializeBean(i);
		
        try {
            PropertySheetManager psman = new PropertySheetManager(
                             "com.ibm.tcp.TN3270",
                             "TN_PS_Port",
                             pman.getDataBeans());
			// The first page's handler receives commit and cancel for the whole sheet, and the
			// sheet is stored in the bean.
			PanelManager spman = psman.getPage(0);
			tnb.setPortPropertySheetManager(psman);

            TN_PS_Port_Handler h = new TN_PS_Port_Handler(spman);
            psman.addCommitListener(h);
            psman.addCancelListener(h);
            // Page switches are validated before another page is shown.
            psman.setPageSwitchValidation(true);
            psman.setModalRelativeTo(pman);
				
			PanelManager p6 = psman.getPage("TN_Port_Information");
			// initializeBean set the port type from column 0, so the SSL button is enabled only
			// for secure ports.
			if (tnb.isPortType()) { //ssl port
				//enable ssl button ...
				p6.setEnabled("B_SSL", true);
			} else { //non ssl port
				//disable ssl button ...
				p6.setEnabled("B_SSL", false);           
			} 
			
            psman.setVisible(true);

        } catch (DisplayManagerException dme) {
				CimDefaultPlugin.cvTrace.traceException(dme);
                dme.printStackTrace();        
        }
    }

    /**
     * Loads port info row index into the bean. Global values are read first and then replaced by
     * any port value that is not INHERIT or empty, so the form shows the port's effective
     * settings.
     */
    private void initializeBean (int index) {
        Tn3270Data tdat = tnb.getTn3270Data();
		// The row also becomes the current row in Tn3270Data.
		Object[] current_portinfo_row = tdat.getPortInfo().getRow(index);
		tdat.setCurrent_PortInfo_Row(current_portinfo_row);
		
		// Column 1 is the port number; column 0 equal to "PORT" marks a non-SSL port and any other
		// value an SSL port.
		tnb.setPortNumber((String)current_portinfo_row[1]);
						
		//port type ...
		if (((String)current_portinfo_row[0]).equals("PORT"))
		{
			tnb.setPortType(false); //non ssl port
		}
		else
		{
			tnb.setPortType(true); //ssl port
		}
				
		//link association ...
		tnb.setLinkAssociation((String)current_portinfo_row[2]);
		
		
		// sinchvar is reused for several values in turn: LU object type, range kind, start name,
		// then settings values further down.
		String sinchvar = null;
		String einchvar = null;

		//default lu objects ...
		((CimTable)tnb.getDefaultGenericTerminalsTable()).clearTable();
		((CimTable)tnb.getDefaultSpecificTerminalsTable()).clearTable();
		((CimTable)tnb.getDefaultGenericPrintersTable()).clearTable();
		((CimTable)tnb.getDefaultSpecificPrintersTable()).clearTable();
		// The four display tables and their selections are emptied before being refilled from
		// column 9.
		tnb.setDefaultGenericTerminalsSelection(new String[0]);
		tnb.setDefaultSpecificTerminalsSelection(new String[0]);
		tnb.setDefaultGenericPrintersSelection(new String[0]);
		tnb.setDefaultSpecificPrintersSelection(new String[0]);
		
		// Each LU object row has its kind in column 1 and a range table in column 2. DEFAULTLUS,
		// DEFAULTLUSSPEC, DEFAULTPRT and DEFAULTPRTSPEC fill the generic and specific terminal and
		// printer tables.
		CimTable luobjects = (CimTable)current_portinfo_row[9];
		for (int i=0; i<luobjects.getSize(); i++) {
		    Object[] luobjectsrow = luobjects.getRow(i);
		    
			sinchvar = (String)luobjectsrow[1];
		    
			if (sinchvar.equals("DEFAULTLUS"))
			{
			    CimTable typetable = tnb.getDefaultGenericTerminalsTable();
				CimTable rangetable = (CimTable)luobjectsrow[2];
			    

				for (int j=0; j<rangetable.getSize(); j++) {
				    Object[] rangetablerow = rangetable.getRow(j);
				    
					String displayname = null;

					sinchvar = (String)rangetablerow[0];
						    
					// A SINGLE row shows its name; a RANGE row shows start and end joined by "  :
					// ". Example: RANGE with "A1" and "A9" shows "A1  :  A9". Any other kind adds
					// a row with a null name.
					if (sinchvar.equals("SINGLE"))
					{
					    displayname = (String)rangetablerow[1];
					}
					else if (sinchvar.equals("RANGE"))
					{
					    sinchvar = (String)rangetablerow[1];
						einchvar = (String)rangetablerow[2];
						displayname = sinchvar + "  :  " + einchvar;
					}
					typetable.addRow(new String[] { displayname });
			    }

			}

			else if (sinchvar.equals("DEFAULTLUSSPEC"))
			{
			    // Same conversion as above, for the specific terminal names.
			    CimTable typetable = tnb.getDefaultSpecificTerminalsTable();
				CimTable rangetable = (CimTable)luobjectsrow[2];
			    

				for (int j=0; j<rangetable.getSize(); j++) {
				    Object[] rangetablerow = rangetable.getRow(j);
				    
					String displayname = null;

					sinchvar = (String)rangetablerow[0];
						    
					if (sinchvar.equals("SINGLE"))
					{
					    displayname = (String)rangetablerow[1];
					}
					else if (sinchvar.equals("RANGE"))
					{
					    sinchvar = (String)rangetablerow[1];
						einchvar = (String)rangetablerow[2];
						displayname = sinchvar + "  :  " + einchvar;
					}
					typetable.addRow(new String[] { displayname });
			    }

			}

			else if (sinchvar.equals("DEFAULTPRT"))
			{
				// Same conversion, for the generic printer names.
				CimTable typetable = tnb.getDefaultGenericPrintersTable();
				CimTable rangetable = (CimTable)luobjectsrow[2];
    

				for (int j=0; j<rangetable.getSize(); j++) {
					Object[] rangetablerow = rangetable.getRow(j);
    
					String displayname = null;

					sinchvar = (String)rangetablerow[0];
			    
					if (sinchvar.equals("SINGLE"))
					{
						displayname = (String)rangetablerow[1];
					}
					else if (sinchvar.equals("RANGE"))
					{
						sinchvar = (String)rangetablerow[1];
						einchvar = (String)rangetablerow[2];
						displayname = sinchvar + "  :  " + einchvar;
					}
					typetable.addRow(new String[] { displayname });
				}

			}           
		            
			else if (sinchvar.equals("DEFAULTPRTSPEC"))
			{
				// Same conversion, for the specific printer names.
				CimTable typetable = tnb.getDefaultSpecificPrintersTable();
				CimTable rangetable = (CimTable)luobjectsrow[2];
    

				for (int j=0; j<rangetable.getSize(); j++) {
					Object[] rangetablerow = rangetable.getRow(j);
    
					String displayname = null;

					sinchvar = (String)rangetablerow[0];
			    
					if (sinchvar.equals("SINGLE"))
					{
						displayname = (String)rangetablerow[1];
					}
					else if (sinchvar.equals("RANGE"))
					{
						sinchvar = (String)rangetablerow[1];
						einchvar = (String)rangetablerow[2];
						displayname = sinchvar + "  :  " + einchvar;
					}
					typetable.addRow(new String[] { displayname });
				}

			}
		}

		// The client id tree starts with nothing selected.
		tnb.setClientIdsTreeSelection(new String[0]);

		tnb.setMappedClientIdsIndex(-3);


		//application name ...
		tnb.setFullscreenApplType("RB_SOLICITOR");
		tnb.setFullscreenAppl("");
		tnb.setFullscreenUssTable("");
		tnb.setLinemodeAppl("");
        //default printer application name ...
       	tnb.setDefaultPrinterAppl("");
       	
		// Column 4 rows whose column 0 is "NULL" carry a table of keyword and value pairs in
		// column 2. Application fields were blanked first, so an absent keyword leaves its field
		// empty.
		CimTable appls = (CimTable)current_portinfo_row[4];
		for (int i=0; i<appls.getSize(); i++) {
		    Object[] applsrow = appls.getRow(i);
			sinchvar = (String)applsrow[0];
		    
			if (sinchvar.equals("NULL"))
			{
			    CimTable applstab = (CimTable)applsrow[2];
			    
				for (int j=0; j<applstab.getSize(); j++) {
				    Object[] applstabrow = applstab.getRow(j);
				    
					String var = (String)applstabrow[0];

					// DEFAULTAPPL and USSTCP both set the fullscreen type; if both appear, the
					// later pair decides it.
					if (var.equals("DEFAULTAPPL"))
					{
						tnb.setFullscreenApplType("RB_APPL");
						tnb.setFullscreenAppl((String)applstabrow[1]);
					}
					if (var.equals("USSTCP"))
					{
						tnb.setFullscreenApplType("RB_USS");
						tnb.setFullscreenUssTable((String)applstabrow[1]);
					}
					if (var.equals("LINEMODEAPPL"))
					{
						tnb.setLinemodeAppl((String)applstabrow[1]);
					}
					if (var.equals("PRTDEFAULTAPPL"))
					{
						tnb.setDefaultPrinterAppl((String)applstabrow[1]);
					}
				}
			}
		}



        // SMF and reuse settings come from the global row first and are replaced by the port's
        // settings row when that value is not INHERIT.
        Object[] globalParms = tnb.getTn3270Data().getGlobalParms().getRow(0);

		//SMF recording type
  		if (((String)globalParms[28]).equals("TYPE119"))
  		{
			tnb.setSmf("RB_SMF_YES");
  		}
		else
		{
			tnb.setSmf("RB_SMF_NO");
		}

	   //persistent session identifier
	   if (((String)globalParms[13]).equals("TKOSPECLU"))
	   {
	   		tnb.setReuse("RB_REUSE_YES");
	   }
	   else
	   {				
			tnb.setReuse("RB_REUSE_NO");
	   }
           
	   //settings table ...
	   CimTable settings = (CimTable)current_portinfo_row[3];
	   // The port's settings table keeps its values in row 0, at the same indexes as the global
	   // row.
	   Object[] settingsrow = settings.getRow(0);
            
	   //SMF recording type
	   if (!((String)settingsrow[28]).equals("INHERIT"))
	   {
	   		if (((String)settingsrow[28]).equals("TYPE119"))
	   		{
				tnb.setSmf("RB_SMF_YES");
	   		}
			else
			{
				tnb.setSmf("RB_SMF_NO");
			}
	   }


	   //WLM/CICS/TS fields
	   if (((String)settingsrow[24]).equals("YES"))
	   {
			// WLM is read only from the port's index 24: "YES" gives RB_WLM_YES and any other
			// value RB_WLM_NO.
			tnb.setWlm("RB_WLM_YES");
	   }
	   else
	   {
			tnb.setWlm("RB_WLM_NO");
	   }

	   //persistent session identifier
	   if (!((String)settingsrow[13]).equals("INHERIT"))
	   {
		   if (((String)settingsrow[13]).equals("TKOSPECLU"))
		   {
		   		tnb.setReuse("RB_REUSE_YES");
		   }
		   else
		   {				
				tnb.setReuse("RB_REUSE_NO");
		   }
	   }


        
	   //timing mark timeout
	   tnb.setTimingMarkInterval((String)globalParms[3]);
       
	   //scan interval
	   tnb.setScanInterval((String)globalParms[2]);
       
	   //terminal connection inactivity timer
	   sinchvar = (String)globalParms[4];
	   // Here a global "0" gives RB_NO with an empty interval, unlike the add path, which uses
	   // 10800.
	   if (sinchvar.equals("0"))
	   {
			tnb.setInactivityTimer("RB_NO");
			tnb.setInactivityInterval("");
	   }
	   else
	   {
			tnb.setInactivityTimer("RB_YES");
			tnb.setInactivityInterval(sinchvar);
	   }



	   //timing mark timeout
	   sinchvar = (String)settingsrow[3];
	   // Non-empty port values for timing mark, scan interval and inactivity replace the global
	   // ones loaded above.
	   if (!sinchvar.equals(""))
	   {
	        tnb.setTimingMarkInterval(sinchvar);
                        										
	   }
	   
	   //scan interval
	   sinchvar = (String)settingsrow[2];
	   if (!sinchvar.equals(""))
	   {
	        tnb.setScanInterval(sinchvar);
                        										
	   }						   	   			
       
	   //terminal connection inactivity timer
	   sinchvar = (String)settingsrow[4];
	   if (!sinchvar.equals(""))
	   {						
			String minchvar = sinchvar;
			// A port value of "0" turns the timer off but keeps whatever interval was already
			// loaded. Example: global "600", port "0" gives RB_NO with "600".
			if (minchvar.equals("0"))
			{
				tnb.setInactivityTimer("RB_NO");
			}
			else
			{
				tnb.setInactivityTimer("RB_YES");
				tnb.setInactivityInterval(minchvar);
			}
	   }						   	   			
       
	   // An empty interval with the timer off gets 10800. Example: global "0" and port "" give
	   // RB_NO, "" and then 10800.
	   if (tnb.getInactivityInterval().equals("") && tnb.getInactivityTimer().equals("RB_NO")) {
	       tnb.setInactivityInterval("10800");
	   }

	   //device type preferences ...
	   CimTable globalDeviceTypes = (CimTable)globalParms[1];
	   // The bean table is rebuilt from every global device type row; the port's non-empty columns
	   // 1 and 2 are then written over the row at the same position.
	   CimTable pplDeviceTypes = tnb.getDeviceTypesTable();
	   pplDeviceTypes.clearTable();

	   Object[] globalDeviceTypesRow = null;
	   Object[] portDeviceTypesRow = null;
	   Object[] pplDeviceTypesRow = null;

	   for (int i=0; i<globalDeviceTypes.getSize(); i++) {
	        globalDeviceTypesRow  = globalDeviceTypes.getRow(i);
				pplDeviceTypes.addRow(globalDeviceTypesRow);
	   }

	   //device type override preferences
	   CimTable portDeviceTypes = (CimTable)settingsrow[1];
	   for (int i=0; i<portDeviceTypes.getSize(); i++) {
	        portDeviceTypesRow  = portDeviceTypes.getRow(i);
	        // Rows are paired by position, so the port table must not have more rows than the
	        // global one.
	        pplDeviceTypesRow  = pplDeviceTypes.getRow(i);
					
	        sinchvar = (String)portDeviceTypesRow[1];
	        if (!sinchvar.equals("")) pplDeviceTypesRow[1] = sinchvar;
				
	        sinchvar = (String)portDeviceTypesRow[2];
	        if (!sinchvar.equals("")) pplDeviceTypesRow[2] = sinchvar;
	   }

       //security properties ...
       tnb.setTN_Security_Advanced_PM_PM(null);
       // Clears both stored security panel managers before the security fields are loaded.
       tnb.setTN_Ciphers_PM(null);
       
	   
	   //security related properties of existing server port ...
	   //if there are no secure ports, use default security-related properties ...
	   if (((String)globalParms[30]).equals("NOSECUREPORTS")) //no secure ports
	   {
                    // With no secure ports the security fields get the same fixed defaults as the
                    // add path, and the prev ring values are not set.
                    tnb.setKeyRingLocation("RB_HFS");
			        tnb.setRacfName("");
			        tnb.setHfsName("");
			        tnb.setEnableCertAuthImmediate(false);
			        tnb.setRacfId(false);
			        tnb.setSslProtoType("RB_SSL");
		            tnb.setEnableExpress(false);
                    
                    tnb.setCipherSelectImmediate("RB_CIPHERDEFAULTS");
                    tnb.setCipherExport("RB_NO");
                    tnb.setSsl3DesSha(false);
                    tnb.setSslDesSha(false);
                    tnb.setSslRc2Md5Ex(false);
                    tnb.setSslRc4Sha(false);
                    tnb.setSslRc4Md5(false);
                    tnb.setSslRc4Md5Ex(false);
                    tnb.setSslNullSha(false);
                    tnb.setSslNullMd5(false);
	   }
	   else
	   {
					   
			// The key ring always comes from the global row; the port's settings row is not read
			// for it.
			tnb.setRacfName("");
			tnb.setHfsName("");
					   
            //security properties ...
			   
		    //security default (global)
			if (((String)globalParms[34]).equals("SAF"))
			{
			     tnb.setKeyRingLocation("RB_RACF");
				 tnb.setRacfName( (String)globalParms[35] );
				 tnb.setPrevRingName( (String)globalParms[35] );
				 tnb.setPrevKeyRingLocation("RB_RACF");
			}
			else if (((String)globalParms[34]).equals("HFS"))
			{
			     tnb.setKeyRingLocation("RB_HFS");
				 tnb.setHfsName( (String)globalParms[35] );
				 tnb.setPrevRingName( (String)globalParms[35] );
				 tnb.setPrevKeyRingLocation("RB_HFS");
 			}
			
			//true for secure ports, which may override the global settings
			boolean bool = true;
			// Only secure ports may override global security values. For a "PORT" row each check
			// below falls back to the global row whatever its settings hold.
			if (((String)current_portinfo_row[0]).equals("PORT")) bool = false;

			//settings tab ...
		    if (bool && !((String)settingsrow[32]).equals("INHERIT"))
		    {
		       //security default (specified)
			   	if (((String)settingsrow[32]).equals("NONE"))
			   	{
					// Port value of index 32: NONE, SSLCERT or SAFCERT set the two checkboxes as
					// in the add path; other values leave the defaults loaded for the previous
					// port.
					tnb.setEnableCertAuthImmediate(false);
					tnb.setRacfId(false);
			   	}
			   	else if (((String)settingsrow[32]).equals("SSLCERT"))
			   	{
					tnb.setEnableCertAuthImmediate(true);
					tnb.setRacfId(false);
			   	}
			   	else if (((String)settingsrow[32]).equals("SAFCERT"))
			   	{
					tnb.setEnableCertAuthImmediate(true);
					tnb.setRacfId(true);
			   	}
			}
			else   //must be global parm
			{	   
				// Global fallback, with the same mapping of index 32.
				if (((String)globalParms[32]).equals("NONE"))
				{
					tnb.setEnableCertAuthImmediate(false);
					tnb.setRacfId(false);
				}
				else if (((String)globalParms[32]).equals("SSLCERT"))
				{
					tnb.setEnableCertAuthImmediate(true);
					tnb.setRacfId(false);
				}
				else if (((String)globalParms[32]).equals("SAFCERT"))
				{
					tnb.setEnableCertAuthImmediate(true);
					tnb.setRacfId(true);
				}
			}

			 //ssl protocol type
  			 if (bool && !((String)settingsrow[30]).equals("INHERIT"))
  			 {
     		     // Same SSL type mapping as the add path, using the port's index 30.
     		     if (((String)settingsrow[30]).equals("SECURE"))
      		     {
                     tnb.setSslProtoType("RB_SSL");
             	 }
                 else if (((String)settingsrow[30]).equals("NEGTSECURE"))
                 {
                     tnb.setSslProtoType("RB_NEGSSL");
				 }
                 else if (((String)settingsrow[30]).equals("ANY"))
                 {
                      tnb.setSslProtoType("RB_CLIENT");
			     }
  			 }

			 else //must be global parm ...
	  		 {
	     	     // Global fallback for the SSL type.
	     	     if (((String)globalParms[30]).equals("SECURE"))
	      		 {
			 		tnb.setSslProtoType("RB_SSL");
                 }
                 else if (((String)globalParms[30]).equals("NEGTSECURE"))
                 {
                     tnb.setSslProtoType("RB_NEGSSL");
				 }
                 else if (((String)globalParms[30]).equals("ANY"))
                 {
                      tnb.setSslProtoType("RB_CLIENT");
			     }

			 }
			 
			 
			 // Express logon is on only when the effective index 33 value is "EXPRESSLOGON";
			 // INHERIT on a secure port falls back to the global value.
			 if (bool && !((String)settingsrow[33]).equals("INHERIT"))
	  		 {
	     	     if (((String)settingsrow[33]).equals("EXPRESSLOGON"))
	      		 {
			 		tnb.setEnableExpress(true);
                 }
				 else
				 {
				 	tnb.setEnableExpress(false);
                 }
			 }
			 else // must be global parm
	  		 {
	     	     if (((String)globalParms[33]).equals("EXPRESSLOGON"))
	      		 {
			 		 tnb.setEnableExpress(true);
                 }
				 else
				 {
				 	 tnb.setEnableExpress(false);
                 }
			 }



			 //cipher preferences ...
			 CimTable globalCiphers = (CimTable)globalParms[31];
        
			 // Column 0, row 0 of the port cipher list decides the source: INHERIT, or a
			 // non-secure port, uses the global list. The list needs at least one row.
			 CimTable portCiphers = (CimTable)settingsrow[31];

             // Start in custom mode with every cipher flag off; the loop below then turns on one
             // flag per listed name.
             tnb.setCipherSelectImmediate("RB_CIPHERCUSTOM");
               
             tnb.setSsl3DesSha(false);
             tnb.setSslDesSha(false);
             tnb.setSslRc2Md5Ex(false);
             tnb.setSslRc4Sha(false);
             tnb.setSslRc4Md5(false);
             tnb.setSslRc4Md5Ex(false);
             tnb.setSslNullSha(false);
             tnb.setSslNullMd5(false);
					
			 // Same cipher rules as the add path: DEFAULT or SSL_NULL_NULL switch the mode and
			 // each other known name sets its flag.
			 if (bool && !((String)portCiphers.getCell(0, 0)).equals("INHERIT"))
			 {
                for (int j=0; j<portCiphers.getSize(); j++) {
                    if (((String)portCiphers.getCell(0,j)).equals("DEFAULT"))
					{
                        tnb.setCipherSelectImmediate("RB_CIPHERDEFAULTS");
					}
					
 					if (((String)portCiphers.getCell(0,j)).equals("SSL_NULL_NULL"))
					{
					        tnb.setCipherSelectImmediate("RB_NOCIPHERS");
					}
					else if (((String)portCiphers.getCell(0,j)).equals("SSL_NULL_MD5"))
					{
					        tnb.setSslNullMd5(true);
					}
					else if (((String)portCiphers.getCell(0,j)).equals("SSL_NULL_SHA"))
					{
					        tnb.setSslNullSha(true);
					}
					else if (((String)portCiphers.getCell(0,j)).equals("SSL_RC2_MD5_EX"))
					{
					        tnb.setSslRc2Md5Ex(true);
					}
					else if (((String)portCiphers.getCell(0,j)).equals("SSL_RC4_MD5_EX"))
					{
					        tnb.setSslRc4Md5Ex(true);
					}
					else if (((String)portCiphers.getCell(0,j)).equals("SSL_RC4_MD5"))
					{
					        tnb.setSslRc4Md5(true);
					}
					else if (((String)portCiphers.getCell(0,j)).equals("SSL_RC4_SHA"))
					{
					        tnb.setSslRc4Sha(true);
					}
					else if (((String)portCiphers.getCell(0,j)).equals("SSL_DES_SHA"))
					{
					        tnb.setSslDesSha(true);
					}
					else if (((String)portCiphers.getCell(0,j)).equals("SSL_3DES_SHA"))
					{
					        tnb.setSsl3DesSha(true);
					}
				}
			}

			else //global
			{

			  // Global fallback with the same per-name rules.
			  for (int j=0; j<globalCiphers.getSize(); j++) {
                    if (((String)globalCiphers.getCell(0,j)).equals("DEFAULT"))
					{
                        tnb.setCipherSelectImmediate("RB_CIPHERDEFAULTS");
					}
					
 					if (((String)globalCiphers.getCell(0,j)).equals("SSL_NULL_NULL"))
					{
					        tnb.setCipherSelectImmediate("RB_NOCIPHERS");
					}
					else if (((String)globalCiphers.getCell(0,j)).equals("SSL_NULL_MD5"))
					{
					        tnb.setSslNullMd5(true);
					}
					else if (((String)globalCiphers.getCell(0,j)).equals("SSL_NULL_SHA"))
					{
					        tnb.setSslNullSha(true);
					}
					else if (((String)globalCiphers.getCell(0,j)).equals("SSL_RC2_MD5_EX"))
					{
					        tnb.setSslRc2Md5Ex(true);
					}
					else if (((String)globalCiphers.getCell(0,j)).equals("SSL_RC4_MD5_EX"))
					{
					        tnb.setSslRc4Md5Ex(true);
					}
					else if (((String)globalCiphers.getCell(0,j)).equals("SSL_RC4_MD5"))
					{
					        tnb.setSslRc4Md5(true);
					}
					else if (((String)globalCiphers.getCell(0,j)).equals("SSL_RC4_SHA"))
					{
					        tnb.setSslRc4Sha(true);
					}
					else if (((String)globalCiphers.getCell(0,j)).equals("SSL_DES_SHA"))
					{
					        tnb.setSslDesSha(true);
					}
					else if (((String)globalCiphers.getCell(0,j)).equals("SSL_3DES_SHA"))
					{
					        tnb.setSsl3DesSha(true);
					}
				}
			}

			// Export is on only for a secure port whose index 49 is "ON"; the global row is not
			// consulted, so other ports always get RB_NO.
			if (bool && ((String)settingsrow[49]).equals("ON"))
			{
                tnb.setCipherExport("RB_YES");
			}
			else
			{
                tnb.setCipherExport("RB_NO");
            }		

		}
	}
}
