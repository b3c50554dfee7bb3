/*
 * Handles the buttons of the panel that picks which LU, printer or group a client ID mapping
 * points to. The two new-group buttons reset the group editing state in the shared Tn3270 bean and
 * open a modal group panel with a group handler on it. Only the radio button matching the
 * requested type is enabled on that panel. COMMIT turns the chosen object type and name into a
 * type/name row and rejects it with IllegalUserDataException when no group is chosen or the name
 * is already mapped for that kind. Otherwise it appends the row to the current mapping's LU
 * objects table and reactivates the owner panel. Both panels share state through the same data
 * beans.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.ChoiceDescriptor;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/*
 * TN_ClientID_LU_Type_Handler.java
 *
 * Class used to handle button presses in the chose group type panel. 
 * 
 */

public class  TN_ClientID_LU_Type_Handler extends EventHandler implements
ActionListener {

	private static final String cvCopyRight =
	"\nLicensed Materials - Property of IBM\n" +
	"5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
	"All Rights Reserved\n" +
	"US Government Users Restricted Rights -\n" +
	"Use, duplication or disclosure restricted by\n" +
	"GSA ADP Schedule Contract with the IBM Corp.\n";


	private static final boolean DEBUG = false;

	private PanelManager pman;
	private NavigationBean nb;
	private ConfigDataBean cdb;
	private BasicSettingsBean bsb;
	private NetworkConnectionsBean ncb;
	private ServersBean sb;
	private Tn3270Bean tnb;



	public TN_ClientID_LU_Type_Handler(PanelManager pm)
	{
		super(pm);

		pman = pm;

		// Same bean scan as the activator: the later bean of a type wins, and a null array leaves
		// every field null.
		DataBean db[] = pman.getDataBeans();
		if (db != null)
		{
			for (int ctr =0; ctr< db.length; ctr++)
			{
				DataBean dataBean2 = db[ctr];
				if (dataBean2 instanceof NavigationBean)
					nb=(NavigationBean)dataBean2;
				else if (dataBean2 instanceof ConfigDataBean)
					cdb=(ConfigDataBean)dataBean2;
				else if (dataBean2 instanceof BasicSettingsBean)
					bsb=(BasicSettingsBean)dataBean2;
				else if (dataBean2 instanceof NetworkConnectionsBean)
					ncb=(NetworkConnectionsBean)dataBean2;
				else if (dataBean2 instanceof ServersBean)
					sb=(ServersBean)dataBean2;
				else if (dataBean2 instanceof Tn3270Bean) 
					tnb=(Tn3270Bean)dataBean2;

			}
		}
	}

	public void actionPerformed(ActionEvent e) 
	{
     String ButtonActionCommand;

		// Figure out which button was pressed. The getName method
		// of the JButton source is preferred over getActionCommand()
		// so we are using it first and defaulting to the action command.
		Object source = e.getSource();

		ButtonActionCommand = "";
		if (source instanceof JButton)
		{
			JButton theButton = (JButton) e.getSource();
			ButtonActionCommand = theButton.getName();
		}
		else ButtonActionCommand = e.getActionCommand();

		CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+ButtonActionCommand,"TN3270:TN_ClientID_LU_Type_Handler", "actionPerformed");
    
		Tn3270Data tn3270Data = tnb.getTn3270Data();

        PanelManager newPanel = null;
		if (ButtonActionCommand.equals("B_NEW_LU_GROUP"))
		{
			// The index is set to -1 and a fresh LU objects row is made current before the panel
			// opens, so the group panel starts from a new row rather than a previously selected
			// group.
			tnb.setGroupsTableIndex(-1);

			tn3270Data.setCurrent_PortInfo_LuObjects_Row( tn3270Data.newPortInfo_LuObjectsRow() );

			tnb.setLuGroupType("RB_LU_TERMINAL"); // default group type
	    		tnb.setLuGroupName(""); // default group name
			((CimTable)tnb.getLusTable()).clearTable();

			
			try
			{

				// The new panel gets this panel's data beans, so what it edits lands in the same
				// tnb and tn3270Data that COMMIT reads.
				newPanel = new PanelManager("com.ibm.tcp.TN3270", "TN_ClientID_LU_Group", pman.getDataBeans());
			}
			catch( DisplayManagerException exception )
			{
				CimDefaultPlugin.cvTrace.traceException(exception);
				exception.printStackTrace();              
			} 

			// When construction throws, the exception is traced, newPanel stays null and nothing
			// is shown.
			if (newPanel == null)
				return;
			newPanel.setVisible("B_ADVANCED",false);
			// Printer is disabled, so the group type stays at the terminal default set above.
			newPanel.setEnabled("RB_LU_TERMINAL",true);
			newPanel.setEnabled("RB_LU_PRINTER",false);
			newPanel.setExitOnClose(false);
			// The group panel is modal relative to this panel; the handler listens for both cancel
			// and commit on it.
			newPanel.setModalRelativeTo(pman);
			TN_ClientID_LU_Group_Handler newActListener = new TN_ClientID_LU_Group_Handler(newPanel);
			newPanel.addCancelListener(newActListener);
			newPanel.addCommitListener(newActListener);
			newPanel.setVisible(true);    


		}
		else if (ButtonActionCommand.equals("B_NEW_PRINTER_GROUP"))
		{
			// Mirrors the terminal branch: new row and blank name, but the printer type is preset
			// and the terminal radio button is disabled.
			tnb.setGroupsTableIndex(-1);
			tn3270Data.setCurrent_PortInfo_LuObjects_Row( tn3270Data.newPortInfo_LuObjectsRow() );

			tnb.setLuGroupType("RB_LU_PRINTER"); // default group type
	    	tnb.setLuGroupName(""); // default group name
			((CimTable)tnb.getLusTable()).clearTable();

	
			try
			{
				newPanel = new PanelManager("com.ibm.tcp.TN3270", "TN_ClientID_LU_Group", pman.getDataBeans());
			}
			catch( DisplayManagerException exception )

			{
				CimDefaultPlugin.cvTrace.traceException(exception);
				exception.printStackTrace();              
            		} 
            
			if (newPanel == null)
				return;
			newPanel.setVisible("B_ADVANCED",false);
			newPanel.setEnabled("RB_LU_TERMINAL",false);
	    	newPanel.setEnabled("RB_LU_PRINTER",true);
			newPanel.setExitOnClose(false);
            newPanel.setModalRelativeTo(pman);
			TN_ClientID_LU_Group_Handler newActListener = new TN_ClientID_LU_Group_Handler(newPanel);
			newPanel.addCancelListener(newActListener);
			newPanel.addCommitListener(newActListener);
			newPanel.setVisible(true);    
		}
		else if (ButtonActionCommand.equals("COMMIT")) {


		// Element 3 of the current mapped client ID row holds the table of LU objects for that
		// mapping; a committed row is appended to it.
		CimTable currentTable = (CimTable) tn3270Data.getCurrent_PortInfo_MappedClientIds_Row()[3];
		//convert between contants and "actual" value
		String selectedLUName = null;
		String selectedLUType = null;

		String newRow[] = tn3270Data.newPortInfo_MappedClientIds_LuObjects_Row();

		// The object type is a radio button name; any value other than RB_LU, RB_LU_GROUP or
		// RB_PRINTER takes the printer group branch.
		String selectedObjectType = tnb.getObjectType();
			
		if (selectedObjectType.equals("RB_LU")) //single lu
		{
			selectedLUType="LU";
			selectedLUName = tnb.getLuName();
		}
		else if (selectedObjectType.equals("RB_LU_GROUP"))//Lu Group
		{
			selectedLUType="LUGROUP";
			// A null group choice means no group is selected, so the error is attached to
			// CB_LU_GROUPS and the commit stops before any row is built.
			ChoiceDescriptor  lusgrp = (ChoiceDescriptor)tnb.getcbLuGroupName();
			if (lusgrp == null)  
			{
				//no groups defined
				IllegalUserDataException i = new IllegalUserDataException(
					CimDefaultPlugin.getString("CIDMAPPING_NO_GROUP", null),
					CimDefaultPlugin.getString("ERROR", null));
				i.setComponentName("CB_LU_GROUPS");
				throw i;
			}
			else 
				selectedLUName = lusgrp.getTitle();
		}

			
		else if (selectedObjectType.equals("RB_PRINTER"))//Printer
		{
			selectedLUType="PRINTER";
			selectedLUName = tnb.getPrinterName();
		}
		else //printer group
		{
			selectedLUType="PRTGROUP";
			ChoiceDescriptor  prtgrp = (ChoiceDescriptor)tnb.getPrinterGroupName();
			if (prtgrp == null)  
			{
				//no groups defined
				IllegalUserDataException i = new IllegalUserDataException(
					CimDefaultPlugin.getString("CIDMAPPING_NO_GROUP", null),
					CimDefaultPlugin.getString("ERROR", null));
				i.setComponentName("CB_PRINTER_GROUPS");
				throw i;
			}
			else 
				selectedLUName = prtgrp.getTitle();


		}
		// set and validate the new row
		newRow[0] = selectedLUType;
		newRow[1] = selectedLUName;
		boolean isTerminal;
		// "LU" and "LUGROUP" both start with "LU" and count as terminals; "PRINTER" and "PRTGROUP"
		// fall to the printer side.
		if (selectedLUType.startsWith("LU"))
			isTerminal = true;
		else 
			isTerminal = false;
		boolean match= false;

		// a name may be mapped only once as a terminal and once as a printer
		for (int i = 0; i < currentTable.getSize(); i++)
		{
			// Example: an existing row {"LUGROUP", "Grp1"} matches a new LU named "grp1", because
			// names compare without case and both are terminals; a new PRINTER "grp1" does not
			// match.
			Object tmprow []  = currentTable.getRow(i);
			String tmpLUType = (String) tmprow[0];
			if ((((String) tmprow[1]).equalsIgnoreCase(selectedLUName)) &&
				((isTerminal && tmpLUType.startsWith("LU")) ||
					(!isTerminal && tmpLUType.startsWith("PR"))))
			{
				match = true;
			}

		} //end for loop
		// The message depends on the terminal or printer side; the component is the text field for
		// a single LU or printer and the combo box for a group.
		if (match) {//conflict
			String message,componentId;
			if (isTerminal) {
				message = CimDefaultPlugin.getString("CIDMAPPING_DUP_TERM", null);
				if (selectedLUType.equals("LU"))
					componentId="TF_LU";
				else 
					componentId = "CB_LU_GROUPS";
			}
			else {
				message = CimDefaultPlugin.getString("CIDMAPPING_DUP_PRT", null);
				if (selectedLUType.equals("PRINTER"))
					componentId="TF_PRINTER";
				else 
					componentId = "CB_PRINTER_GROUPS";
				}


					
			IllegalUserDataException i = new IllegalUserDataException(
				message,
				CimDefaultPlugin.getString("ERROR", null));
			//new row conflicts with existing
			i.setComponentName(componentId);
			throw i;
		}
				else  {
					// The row is added only when no conflict was found; the owner manager is cast
					// to PanelManager before it is reactivated.
					currentTable.addRow(newRow);
					PanelManager parentPM =  (PanelManager) pman.getOwnerManager();
					parentPM.activatePanel(); // force refresh function to fire
				}


		} //end commit
	        else if   (ButtonActionCommand.equals("CANCEL")) 
		{
		
		

	}




}
}
