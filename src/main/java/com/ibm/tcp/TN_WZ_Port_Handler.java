/*
 * Handles the buttons of a wizard that adds a TN3270 port. On COMMIT it turns the values held in
 * the Tn3270Bean into a new row of the port table; on CANCEL it asks for confirmation and then
 * drops the wizard's current port row. The constructor picks the typed beans out of the panel
 * manager, and actionPerformed reads them on each press. A busy flag on the Tn3270Bean guards each
 * press: it is checked and set before the work and cleared in a finally block, together with the
 * ports-handler flag. The first port written fills the global parameters row, and later ports
 * store INHERIT or an empty string wherever a value equals the global one.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/*
 * Description:		Event Handler for the Tn3270 port wizard, a Panel Controller Event Handler
 * Note:			Toolbox Panel Controller 
 */

public class TN_WZ_Port_Handler extends EventHandler implements ActionListener
{
	private static final String cvCopyRight = "\nLicensed Materials - Property of Northwind Systems\n" +
								"5694-A01  (C) Copyright Northwind Systems Ltd. 2001, 2004\n" +
								"All Rights Reserved\nUS Government Users Restricted Rights -\n" +
								"Use, duplication or disclosure restricted by\n" +
								"GSA ADP Schedule Contract with Northwind Systems Ltd.\n";

	private static final boolean DEBUG = false;

	/**
	 * The panel manager is kept for the cancel message and for reaching the wizard's owner panel.
	 * Each bean field below stays null when the panel manager supplies no bean of that type.
	 */
	private PanelManager pman;
	private NavigationBean nb;
	private ConfigDataBean cdb;
	private BasicSettingsBean bsb;
	private NetworkConnectionsBean ncb;
	private ServersBean sb;
	private Tn3270Bean tnb;

	/**
	 * Keeps one reference per bean type from the panel manager's beans. A later bean of the same
	 * type replaces an earlier one, and beans of other types are ignored. A null bean array
	 * returns early and leaves every bean field null.
	 */
	public TN_WZ_Port_Handler(PanelManager pman) 
	{
		super(pman);
		this.pman=pman;
		
		DataBean[] dataBeans = pman.getDataBeans();
		DataBean dataBean;
		
		if (dataBeans == null) return;				 // handle null parameter
		
		for (int i = 0; i < dataBeans.length ; i++)
		{
			dataBean = dataBeans[i];
			
			if (dataBean instanceof NavigationBean) {
				nb = (NavigationBean) dataBean;
			}
			else
			if (dataBean instanceof ConfigDataBean) {
				cdb = (ConfigDataBean) dataBean;
			}
			else
			if (dataBean instanceof BasicSettingsBean) {
				bsb = (BasicSettingsBean) dataBean;
			}
			else
			if (dataBean instanceof NetworkConnectionsBean) {
				ncb = (NetworkConnectionsBean) dataBean;
			}
			else
			if (dataBean instanceof ServersBean) {
				sb = (ServersBean) dataBean;
			}
			else
			if (dataBean instanceof Tn3270Bean) {
				tnb = (Tn3270Bean) dataBean;
			}
		}
		
	}

	/**
	 * Runs once per button press. buttonPress is the component name when the source is a JButton,
	 * and the action command otherwise. It is matched against COMMIT and CANCEL, and any other
	 * value changes nothing but the two flags.
	 */
	public void actionPerformed(ActionEvent event) 
	{
		String buttonPress = null;
		
		// Prevent double commit
		if (tnb.isTN_Main_PSorWZ_Active()) {
            // Thrown before the try block, so the finally does not run and the flag held by the
            // press already in progress stays set.
            throw new IllegalUserDataException();
        }

		// Set before any work, so a second press that arrives during this one hits the check
		// above.
		tnb.setTN_Main_PSorWZ_Active(true);
		
		try {
		Object source = event.getSource();
		
		if (source instanceof JButton)
	           buttonPress = ((JButton)source).getName();
        else
	           buttonPress = event.getActionCommand();


		CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + buttonPress,"TN3270:TN_WZ_Port_Handler", "actionPerformed") ;
		
		Tn3270Data tn = tnb.getTn3270Data();
		
		if (buttonPress.equals("COMMIT")){	
			
			/*********************** Add TN3270 Port to PortsTable ************************************************/
			
			int catchRows = 0; 
			int singleEntry = 0;
			
			// gpr is row 0 of the global parameters table and holds the values every port can
			// inherit. pi is the port row the wizard is building. ptpp is a fresh port-parameters
			// row that is filled here and then added to the nested table in pi[3].
			CimTable gp = tn.getGlobalParms();
	        CimTable pt = tn.getPortInfo();
	        Object[] ptpp = tn.newPortInfo_PortParms_Row();
	        Object[] gpr = gp.getRow(0);
	        Object[] pi = tn.getCurrent_PortInfo_Row();
	        Object[] row; 
	        
	        // Stored as the single entry of the nested table at ptpp[25].
	        String repValue1 = "TN3270E";
	        
	        ((CimTable)ptpp[25]).addRow(new String[] {repValue1});
	        	        
	        /********************************************************	        
	        * Create new ptppAl Table
	        *********************************************************/
	        CimTable ptppAl = (CimTable)ptpp[1];
	        // ptppAl gets one blank three-column row per device type. Row j of ptpp[1], of the
	        // device types table and of the global table gpr[1] can then be paired by index in the
	        // loop further down; for a first port these rows stay blank.
	        CimTable dtptppAl =  tnb.getDeviceTypesTable();
	        
	        for (int j = 0; j < dtptppAl.getSize(); j++)
	        	ptppAl.addRow(new String[] { "", "", "" } );
	        
	        /**************************************
	        * Determine if at least one Port exists
	        ***************************************/ 
	        int g = ((CimTable)tnb.getPortsTable()).getSize();
	        // An empty ports table means this is the first port, so the values go into the global
	        // row instead of per-port overrides.
	        if (g == 0)
	        {
	        	singleEntry = 1;
	        }
	        
	        String sv = tnb.getTimingMarkInterval();
	        
	        // The scan interval is capped at the timing mark interval. For example, a scan of 120
	        // with a timing mark of 60 becomes 60. A value that is not numeric throws
	        // NumberFormatException here.
	        if (Integer.parseInt(tnb.getScanInterval()) > Integer.parseInt(sv))
	        {
	        	tnb.setScanInterval(sv);
	        }
	        
	        /***************************
		    * Security Type 
		    ***************************/
		    if (!tnb.isPortType()){
		        	// isPortType picks the keyword: false gives PORT and true gives SECUREPORT.
		        	// The same test decides below whether setSecurityParms fills ptpp.
		        	pi[0] = "PORT"; 
		    } else {
		        	pi[0] = "SECUREPORT";
		    }
		    
			/***************************
			* Port Number
			***************************/
			pi[1] = tnb.getPortNumber();
			
			/***************************
			* Link Association
			***************************/
			pi[2] = tnb.getLinkAssociation();
								
			/********************************************************
			* if Port is a SecurePort, set the security parameters
			*********************************************************/		
			if (tnb.isPortType())
			{			
	        	tnb.setSecurityParms(ptpp);
	        }
	        
	        /**********************************************************************************************
			* If port is the first to be configured set the values in the globalParms to parameters specified
			* for first port entered for all ports
			***********************************************************************************************/
	        if (singleEntry != 0)
			{
			    /*******************************		    
		    	* SMF
				*******************************/
		    	if (tnb.getSmf().equals("RB_SMF_YES")) {
		        	// For the first port the SMF choice goes straight into global indexes 28 and
		        	// 29. Both 26 and 27 are set to "0" on either branch.
		        	gpr[28] = "TYPE119";
		        	gpr[29] = "TYPE119";
		        	gpr[26] = "0";
		        	gpr[27] = "0";
		    	} else {
		        	gpr[28] = "NOTYPE119";
		        	gpr[29] = "NOTYPE119";
		        	gpr[26] = "0";
		        	gpr[27] = "0";
		    	}

				/*******************************		    
			    * TKO
				*******************************/
			    if (tnb.getReuse().equals("RB_REUSE_YES")) {
			        gpr[13] = "TKOSPECLU";   
			    } else {
			        gpr[13] = "NOTKO";
			    }
	        
	        	/*******************************		    
		    	* Timing Mark Interval
				*******************************/
	        	gpr[3] = sv;
	        
	         	/*******************************		    
		      	* Scan Interval 
		      	*******************************/
		   		gpr[2] = tnb.getScanInterval();

				/*******************************		    
			   	* Inactivity Interval 
			   	*******************************/
		      	if (tnb.getInactivityTimer().equals("RB_YES")) {
		          	// With the timer off the interval is stored as "0", which is the value later
		          	// ports compare against.
		          	gpr[4] = tnb.getInactivityInterval();
		      	} else {
		          	gpr[4] = "0";
		      	}

				/*******************************		    
		    	* Device Types Table 
				*******************************/
	        	CimTable ptAlAl = (CimTable)gpr[1];
	        	// Copies every device type row into the global table gpr[1] in the same order,
	        	// which the index-based comparison for later ports relies on.
	        	CimTable dtt = tnb.getDeviceTypesTable();
	        	for (int j = 0; j < dtt.getSize(); j++)
	        	{
	        			ptAlAl.addRow(dtt.getRow(j));
	        	}
	        
			}	

			else // another tn3270 Port exists
			{
				/*************************************************		    
		        * Set the Port Parms for this particular Port
		        * Check whether the Global Parms exist for Tkout
		        * and Scan, and SMF parms
		        *************************************************/

		        /*******************************		    
			    * SMF
				*******************************/
	        	if (tnb.getSmf().equals("RB_SMF_YES"))
	        	{
	        		// For a later port the choice is compared with the global entry. A match
	        		// stores INHERIT, while a mismatch stores the explicit value and also sets 26
	        		// and 27 to "0". For example, SMF yes against a global NOTYPE119 puts TYPE119
	        		// in ptpp[28] and ptpp[29].
	        		if (gpr[28].equals("TYPE119"))
	        		{
	        			ptpp[28] = "INHERIT";
		        		ptpp[29] = "INHERIT";
	        		} 
	        		else
	        		{
		            	ptpp[28] = "TYPE119";
		            	ptpp[29] = "TYPE119";
		            	ptpp[26] = "0";
		            	ptpp[27] = "0";	                	
	        		}	        		
		        }
		        else
		        {
		        	if (gpr[28].equals("NOTYPE119"))
	        		{
		        	    ptpp[28] = "INHERIT";
		            	ptpp[29] = "INHERIT";
	        		} 
	        		else
	        		{
	        			ptpp[28] = "NOTYPE119";
		            	ptpp[29] = "NOTYPE119";
		            	ptpp[26] = "0";
		            	ptpp[27] = "0";	        			
	        		}
		        }

				/*******************************		    
			    * TKO
				*******************************/
			    if (tnb.getReuse().equals("RB_REUSE_YES"))
			    {
			    	// Same pattern as SMF: a reuse setting equal to gpr[13] becomes INHERIT, and
			    	// any other setting is stored explicitly.
			    	if (gpr[13].equals("TKOSPECLU"))
			    	{
			    		ptpp[13] = "INHERIT";
			    	}
			    	else
			    	{
			    		ptpp[13] = "TKOSPECLU";
			    	}
			    }	
			    else
			    {
			    	if (gpr[13].equals("NOTKO"))
			    	{
			    		ptpp[13] = "INHERIT";
			    	}
			    	else
			    	{
			    		ptpp[13] = "NOTKO";
			    	}
			    }   
			        
		         /*****************************************		    
		         * Timing Mark Interval
		         ******************************************/
		        String tip = tnb.getTimingMarkInterval();
		        
		        // Intervals store an empty string, not INHERIT, when they equal the global value.
		        // A timing mark of 60 against a global 60 stores "", and against a global 120 it
		        // stores "60".
		        if (tip.equals(((String)gpr[3])))
		        {
		        	ptpp[3] = "";
		        }
		        else
		        {
		        	ptpp[3] = tip;
		        }
	            
	            /*******************************		    
	        	* Set the Scan Interval
	        	*******************************/
	            String si = tnb.getScanInterval();
	            
	            // si is read after the cap applied earlier, so it is the capped scan interval.
	            if (si.equals(((String)gpr[2])))
	            {
	              	ptpp[2] = "";
	            }
	            else
	            {
	            	ptpp[2] = si;
	            }
	            
	            /*******************************		    
	        	* Inactivity Interval
	        	*******************************/
	            if (tnb.getInactivityTimer().equals("RB_YES")){
		        	if (gpr[4].equals(tnb.getInactivityInterval()))
		        	{
		        		ptpp[4] = "";
		        	} 
		        	else
		        	{
		        		ptpp[4] = tnb.getInactivityInterval();
		        	}
		        } else {
		            // With the timer off the port needs "0", which is stored only when the global
		            // value is not already "0".
		            if (gpr[4].equals("0"))
		            {
		            	ptpp[4] = "";
		            }
		            else
		            {
		            	ptpp[4] = "0";
		            }
		        }
	            
	            /*******************************		    
		    	* Device Types Table 
				*******************************/
	            CimTable GpptAlAl = (CimTable)gpr[1];	
	        	// Pairs row j of the device types table with row j of the global table and of this
	        	// port's blank table. Column 1 is compared for every type except IBM-3287-1, and
	        	// column 2 for every type except IBM-3277, LINEMODE and TRANSFORM. A match clears
	        	// that column. A difference copies the type name into column 0 and the value into
	        	// its column, so {T, a, b} against a global {T, a, c} leaves {T, "", b}. A row
	        	// where both columns match keeps an empty name.
	        	for (int j = 0; j < dtptppAl.getSize(); j++)
	        	{
	        		row = dtptppAl.getRow(j);
	        		Object[] gprow = GpptAlAl.getRow(j);
	        		Object[] Pprow = ptppAl.getRow(j);
	        		
	        		if (!row[0].equals("IBM-3287-1"))
	        			{
	        			if (row[1].equals(gprow[1]))
	         			{
	         				Pprow[1] = "";
	         			}
	         			else
	         			{
	         				Pprow[0] = row[0];
	         				Pprow[1] = row[1];
	         			}
	        			}
	        		
	        		if (!row[0].equals("IBM-3277") && !row[0].equals("LINEMODE") && !row[0].equals("TRANSFORM"))
	        		{	        		
	        			if (row[2].equals(gprow[2]))
	         			{
	         				Pprow[2] = "";
	         			}
	         			else
	         			{
	         				Pprow[0] = row[0];
	         				Pprow[2] = row[2];
	         			}	        			
	        		}
	        	}

			}

			// Add the Port-specific parameters that are not inherited from the Global Parms 

            // Port parameters
            ((CimTable)pi[3]).addRow(ptpp);

            // Default LU objects
            CimTable ptilot = tn.getTemp_PortInfo_LuObjects_Table();
            // Default LUs
            CimTable dgtt = tnb.getDefaultGenericTerminalsTable();
            // Each of the four default tables that is not empty becomes one LU-objects row, tagged
            // in plo[1] (DEFAULTLUS, DEFAULTLUSSPEC, DEFAULTPRT, DEFAULTPRTSPEC), with its entries
            // in the nested table plo[2]. An empty table adds no row.
            if (dgtt.getSize() > 0) {
                Object[] plo = tn.newPortInfo_LuObjectsRow();
                plo[0] = "";
                plo[1] = "DEFAULTLUS";
                CimTable luna = (CimTable)plo[2];

                for (int i = 0; i < dgtt.getSize(); i++) {
                    String lc = (String) dgtt.getCell(0,i);
                    // An entry read through getCell(0, i) that has no colon becomes a SINGLE row.
                    // An entry with a colon becomes a RANGE whose start is the text before the
                    // first space and whose end begins three characters after the colon, so "LU1 :
                    // LU5" gives LU1 and LU5. An entry with a colon but no space throws
                    // StringIndexOutOfBoundsException.
                    if (lc.indexOf(":") == -1) {
                        luna.addRow(new String[] {"SINGLE",lc,"",""});
                    } else {
                        String lf = lc.substring(0,lc.indexOf(" "));
                        String lt = lc.substring((lc.indexOf(":")+3),lc.length());
                        luna.addRow(new String[] {"RANGE",lf,lt,""});
                    }
                }
                ptilot.addRow(plo);
            }

            CimTable dstt = tnb.getDefaultSpecificTerminalsTable();
            // Specific terminals use the same SINGLE and RANGE parsing as the generic ones above.
            if (dstt.getSize() > 0) {
                Object[] plo = tn.newPortInfo_LuObjectsRow();
                plo[0] = "";
                plo[1] = "DEFAULTLUSSPEC";
                CimTable luna = (CimTable)plo[2];

                for (int i = 0; i < dstt.getSize(); i++) {
                    String lc = (String) dstt.getCell(0,i);
                    if (lc.indexOf(":") == -1) {
                        luna.addRow(new String[] {"SINGLE",lc,"",""});
                    } else {
                        String lf = lc.substring(0,lc.indexOf(" "));
                        String lt = lc.substring((lc.indexOf(":")+3),lc.length());
                        luna.addRow(new String[] {"RANGE",lf,lt,""});
                    }
                }
                ptilot.addRow(plo);
            }

            // Default Printer LUs
            CimTable dgptt = tnb.getDefaultGenericPrintersTable();
            // Printer tables follow the same pattern, with the tags DEFAULTPRT and DEFAULTPRTSPEC.
            if (dgptt.getSize() > 0) {
                Object[] plo = tn.newPortInfo_LuObjectsRow();
                plo[0] = "";
                plo[1] = "DEFAULTPRT";
                CimTable lunas = (CimTable)plo[2];

                for (int i = 0; i < dgptt.getSize(); i++) {
                    String lc = (String) dgptt.getCell(0,i);
                    if (lc.indexOf(":") == -1) {
                        lunas.addRow(new String[] {"SINGLE",lc,"",""});
                    } else {
                        String lf = lc.substring(0,lc.indexOf(" "));
                        String lt = lc.substring((lc.indexOf(":")+3),lc.length());
                        lunas.addRow(new String[] {"RANGE",lf,lt,""});
                    }
                }
                ptilot.addRow(plo);
            }

            CimTable dsptt = tnb.getDefaultSpecificPrintersTable();
            if (dsptt.getSize() > 0) {
                Object[] plo = tn.newPortInfo_LuObjectsRow();
                plo[0] = "";
                plo[1] = "DEFAULTPRTSPEC";
                CimTable lunas = (CimTable)plo[2];

                for (int i = 0; i < dsptt.getSize(); i++) {
                    String lc = (String) dsptt.getCell(0,i);
                    if (lc.indexOf(":") == -1) {
                        lunas.addRow(new String[] {"SINGLE",lc,"",""});
                    } else {
                        String lf = lc.substring(0,lc.indexOf(" "));
                        String lt = lc.substring((lc.indexOf(":")+3),lc.length());
                        lunas.addRow(new String[] {"RANGE",lf,lt,""});
                    }
                }
                ptilot.addRow(plo);
            }
            
            CimTable imcit = tn.getTemp_PortInfo_MappedClientIds_Table();
            // Removes the first row whose getCell(0, j) reads "NULL", the key the
            // default-application row built below also uses. The break ends the scan there, so no
            // later row is checked after deleteRow shifts the indexes.
            for (int j = 0; j < imcit.getSize(); j++) {
	    		String csl = (String) imcit.getCell(0,j);
                if (csl.equals("NULL")) {
                    imcit.deleteRow(j);
                    break;
                }
            }
            // pi[4] then refers to that same temporary table.
            pi[4] = tn.getTemp_PortInfo_MappedClientIds_Table();
     
	   		/******************************************************
		    * Applications Panel 
		    * Default Fullscreen Application
			*******************************************************/
            boolean addIt = false;
            // tempMcit collects the default applications under the NULL key. It is added to pi[4]
            // only if at least one entry was set, so with no defaults the port keeps no NULL row.
            Object[] tempMcit = tn.newPortInfo_MappedClientIds_Row();
            tempMcit[0] = "NULL";
            CimTable terminalApplicationst = (CimTable) tempMcit[2];
            String type = tnb.getFullscreenApplType();
		    
		    // The fullscreen default is either a named application (RB_APPL) or a USS table
		    // (RB_USS). Any other type adds no fullscreen entry.
		    if (type.equals("RB_APPL"))
		    {
		    	addIt = true;
		    	String[] ext = tn.newPortInfo_MappedClientIds_ApplObjects_Row();
            	ext[0] = "DEFAULTAPPL";
            	ext[1] = tnb.getFullscreenAppl();
            	terminalApplicationst.addRow(ext);
		    }
		    else if (type.equals("RB_USS"))
      		{
	    	  	addIt = true;
            	String[] ext = tn.newPortInfo_MappedClientIds_ApplObjects_Row();
            	ext[0] = "USSTCP";
            	ext[1] = tnb.getFullscreenUssTable();
            	terminalApplicationst.addRow(ext);
      		}
            
	    	/************************
		    * Default Linemode Appl
		    ************************/
            String linemode = tnb.getLinemodeAppl();
            // An empty string means there is no linemode default, and the same holds for the
            // printer default below.
            if (!linemode.equals(""))
            {
            	addIt = true;
            	String[] ext = tn.newPortInfo_MappedClientIds_ApplObjects_Row();
            	ext[0] = "LINEMODEAPPL";
            	ext[1] = linemode;
            	terminalApplicationst.addRow(ext);
            }
            
	    	/*******************************
		    * Default Printer Application
			*******************************/
            String dp = tnb.getDefaultPrinterAppl();
            if (!dp.equals(""))
            {
            	addIt = true;
            	String[] ext = tn.newPortInfo_MappedClientIds_ApplObjects_Row();
            	ext[0] = "PRTDEFAULTAPPL";
            	ext[1] = dp;
            	terminalApplicationst.addRow(ext);
            }
            
            if (addIt)
            {
            	((CimTable)pi[4]).addRow(tempMcit);
            }
	    				
			// Client IDs
            pi[7] = tn.getTemp_PortInfo_ClientIds_Table();
            // LU Objects
            pi[9] = tn.getTemp_PortInfo_LuObjects_Table();

            // The row is added only after pi[3], pi[4], pi[7] and pi[9] are filled. pi[9] is the
            // same temporary table that received the default LU rows above.
            pt.addRow(pi);

            /*******************************		    
	    	* Register the telnet port in the naming data when it is first used
			*******************************/
            int pNumber = Integer.parseInt(tnb.getPortNumber());
            // This runs after pt.addRow(pi), and addTelnetPort is called only when instancesOfPort
            // returns exactly 1. A non-numeric port number throws NumberFormatException here,
            // after the row has already been added.
            if (tn.instancesOfPort(pNumber) == 1) {
            	cdb.getUserInput().getNaming().addTelnetPort(pNumber);
            }
            
	        cdb.setDataChanged(true);
	        
			// Selects the newest row by its index given as a string; for example, a table of 3
			// rows selects "2".
			tnb.setPortNumbersSelection(new String[] { "" + (pt.getSize() -1)});

	        // Control then returns to the panel that owns the wizard, reached through the wizard's
	        // owner manager.
	        WizardManager wman=(WizardManager) pman.getAggregateManager();
	        PanelManager omngr = (PanelManager)wman.getOwnerManager();
	        omngr.activatePanel();
		}
		else if (buttonPress.equals("CANCEL")) 
		{
	        // Asks for confirmation. A non-zero result clears both flags and throws
	        // IllegalUserDataException. A result of 0 discards the wizard's port row by setting
	        // the current PortInfo row to null.
	        int selectedToCancel = CimUITools.displayMessage(pman, CimDefaultPlugin.getString("CONFIRM_CANCELLATION", null), CimDefaultPlugin.getString("CANCEL", null), 3, 1);
	        if (selectedToCancel != 0) {
	        	// Cleared here before the throw, and the finally clears them once more.
	        	tnb.setTN_Main_PSorWZ_Active(false);
	        	tnb.setTN_Ports_HandlerActive(false);
	            throw new IllegalUserDataException();
	        }
	        
	        tn.setCurrent_PortInfo_Row(null);
		}
		

		} finally {
		// Both flags are cleared for COMMIT, for CANCEL, for any other button name, and when
		// an exception leaves this method.
		tnb.setTN_Main_PSorWZ_Active(false);
		
		/*******************************	************		    
		* Set ports handler processing inactive
		***********************************************/ 
		tnb.setTN_Ports_HandlerActive(false);
		}
		
		return;
	}
	
}
