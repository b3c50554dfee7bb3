/*
 * Handles button commands on an ATM device panel and returns to the P_DEVICES page of the owning
 * property sheet. On COMMIT it applies the panel's edits and requires at least one link. It then
 * runs checkNeighbors, checkLISes (only when an SVC link exists) and checkARPServers, in that
 * order, before saveData writes the device into the temporary device list held by
 * NetworkConnectionsBean. CANCEL asks for confirmation first. A failed check or a declined prompt
 * throws IllegalUserDataException, which leaves actionPerformed before the panel is disposed.
 * Every other outcome, including any other command, disposes the panel and activates P_DEVICES.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.as400.ui.framework.java.WindowManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class PATMWizHandler extends EventHandler implements ActionListener
{

	private static final String cvCopyRight = 
"\nLicensed Materials - Property of Acme Widgets"+
"\n5694-A01  (C) Copyright Acme Widgets 2001, 2004"+
"\nAll Rights Reserved"+
"\nUS Government Users Restricted Rights -"+
"\nUse, duplication or disclosure restricted by"+
"\nGSA ADP Schedule Contract with Acme Widgets.\n";
	private static final boolean DEBUG					= false;
private PanelManager pman;
private NavigationBean nb;
private ConfigDataBean cdb;
private BasicSettingsBean bsb;
private NetworkConnectionsBean ncb;
private ServersBean sb;
       
private static final int NO_LINK_TYPE = -1;
private static final int PVC_LINK_TYPE = 0;
private static final int SVC_LINK_TYPE = 1; 	
		
private CimMessage message = null;

	/**
	 * Picks the shared beans out of the panel manager by type; if two beans share a type the later
	 * one wins, and a missing type stays null, yet actionPerformed dereferences ncb and cdb
	 * unconditionally.
	 */
	public PATMWizHandler(PanelManager man)
	{
		super(man);      
		pman = man;    
			
		DataBean [] dbArray = pman.getDataBeans();
		if (dbArray != null)
		{
			for (int i=0;i<dbArray.length;++i)
			{
				DataBean db = dbArray[i];
				if (db instanceof NavigationBean)
					nb = (NavigationBean) db;
				else if (db instanceof ConfigDataBean)
					cdb = (ConfigDataBean) db;
				else if (db instanceof BasicSettingsBean)
					bsb = (BasicSettingsBean) db;
				else if (db instanceof NetworkConnectionsBean)
					ncb = (NetworkConnectionsBean) db;
				else if (db instanceof ServersBean)
					sb = (ServersBean) db;
			}
		}
        
	}

	public void actionPerformed(ActionEvent evt)
	{
		String sCmd = evt.getActionCommand(); 
		if (CimExtendedTrace.cvTrcLvl)  
		{                      
			CimDefaultPlugin.cvTrace.diagnostic(sCmd,"TCPIP:PATMWizArpHandler","actionPerformed");             
		}       

		// These three flags are cleared for every command, before any check runs, so they stay
		// cleared even when a later check throws.
		ncb.setMain_NetworkConnections_Active(false);
		ncb.setLevel2_NetworkConnections_Active(false);
		ncb.setLevel3_NetworkConnections_Active(false);

		if (sCmd.equals("COMMIT"))
		{
			// Marking the data changed before applyChanges means the flag stays set even if
			// validation then fails.
			cdb.setDataChanged(true);
			try{
				pman.applyChanges();
			}catch (IllegalUserDataException iude){
				// Returning here skips the link checks and the dispose below, so the panel stays
				// open with the user's input.
				pman.handleDataException(iude); //causes message to be shown to user.
				return;
			}


			int check; //check for links
			CimTable table = ncb.getDeviceLinksTable();

			/*Check for links*/
			check = table.getSize();

			// An empty device links table means the device has no links; the message is shown
			// through the panel manager and a bare exception is then thrown only to abort the
			// commit.
			if(check == 0){//no links
				pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("NEEDLINK_2",null)));
				throw new IllegalUserDataException();
			}else{
				/*check neighbor if in OSPF mode*/
				checkNeighbors();

				//Check LIS and ARP Service if SVC links exist
				String svc = linkExists("SVC");
				if(!svc.equals("")){
					//check LIS to ensure they are all completed
					checkLISes();
					//check ARP servers to ensure they are all completed
					checkARPServers();
				}
				// Reached only after every check returned normally, because each failing check
				// throws.
				saveData();
			}
		}else if(sCmd.equals("CANCEL")){
			// A choice of 0 lets the cancel go ahead to dispose; any other value throws and keeps
			// the panel open.
			int choice = CimUITools.displayMessage(pman,CimDefaultPlugin.getString("CONFIRM_CANCELLATION",null),CimDefaultPlugin.getString("CANCEL",null),3,1);
			if(choice != 0){
				throw new IllegalUserDataException();
			}            
		}
		// Assumes the aggregate manager is a WindowManager whose owner is a PropertySheetManager;
		// any other arrangement fails with a ClassCastException here.
		PropertySheetManager psMan = (PropertySheetManager)((WindowManager)pman.getAggregateManager()).getOwnerManager();
		PanelManager pman2 = (PanelManager)psMan.getPage("P_DEVICES");
		pman.dispose();
		pman2.activatePanel();
	}

	/*If in OSPF mode, check if a designated neighbor address is specified.*/
	private void checkNeighbors(){
		Vector validLinks = null;
		Vector neighbors = null;
		String linkInfo = "";
		Link currentLink;
		Neighbor currentNeighbor;
		String [] args;
		int count = 0; 
		
		//links Vector storage
		validLinks =  ncb.getTempLinks(); 

		
		//neighbor table storage
		String [][] neighborTable = new String[validLinks.size()][2];

		if(ncb.getRouting().equals("RB_OSPF")){
			for(int i = 0; i < validLinks.size(); ++i){
				currentLink = (Link)validLinks.elementAt(i);
				neighbors = currentLink.getNeighbors();
				if(neighbors.size() > 0){
				    for(int j = 0; j < neighbors.size(); ++j){
						currentNeighbor = (Neighbor)neighbors.elementAt(j);
						if((currentNeighbor.getDesignatedRouter()).equals("")){
							args = new String[] {currentLink.getLinkName(),currentNeighbor.getNeighborAddr()};
    					    linkInfo = linkInfo + CimDefaultPlugin.getString("LINK_NEIGHBORS",args);
							++count;
						}
					}//end inner for
				}//end if neighbors.size()
			}//end for
		}
		if(count > 0){
		  	message = CimDefaultPlugin.getCimMessage("ACY00004",new String[] {linkInfo});
			CimUITools.displayMessage(pman,CimDefaultPlugin.getString("INCOMPLETE_CONFIG",null),message,0,4);  
			if (CimExtendedTrace.cvTrcLvl)  
			{                      
				CimDefaultPlugin.cvTrace.traceException(new CimException(message));        
			}
			throw new IllegalUserDataException();
		}
	}


	/**
	 * Lists every temp SVC link with no LIS chosen, one name per line; a choice of 0 on the prompt
	 * lets the commit go on despite the gaps.
	 */
	private void checkLISes(){
		int count = 0;
		String lisInfo = "";
		
		Vector validLinks =  ncb.getTempLinks(); 
		
		Link currentLink;

		//collect SVC links that have no LIS chosen
		for(int i = 0; i< validLinks.size(); ++i){
			currentLink = (Link)validLinks.elementAt(i);
			if(((currentLink.getAtmLinkType()).equals("SVC")) && (currentLink.getLisChoice()).equals("")){
				lisInfo = lisInfo + (currentLink.getLinkName()) + "\n";
				++count;                 
			}
		}//end for


		//check for problems with the links
		if(count > 0){                                                                                        
			message = CimDefaultPlugin.getCimMessage("ACY00005",new String[] {lisInfo});
			int choice = CimUITools.displayMessage(pman,CimDefaultPlugin.getString("INCOMPLETE_CONFIG",null),message,3,1);  
			if (CimExtendedTrace.cvTrcLvl)  
			{                      
				CimDefaultPlugin.cvTrace.traceException(new CimException(message));        
			}
			if(choice != 0){
				throw new IllegalUserDataException();
			}            
		}
	}
	

	/**
	 * The loop runs one step past the last device so the links being edited are covered even when
	 * the device is new. With 2 stored devices and deviceIndex -1, steps 0 and 1 read the stored
	 * devices and step 2 reads the temp links. With deviceIndex 1, step 1 reads the temp links in
	 * place of that device's stored links, and step 2 breaks.
	 */
	private void checkARPServers(){
		String portInfo = "";
		Device currentDevice;
		Link currentLink;
		ARPServer current;
		Vector vLinks;
		Vector nameInUse = new Vector();
		Vector vDevices = ncb.getTempDevices();
		int deviceIndex = ncb.getDeviceIndex();
		String pvcName;
		String name;	
		
		for(int i = 0; i <= vDevices.size(); ++i){
			if (i == deviceIndex){
				vLinks = ncb.getTempLinks();
			}else if(i == vDevices.size() && deviceIndex == -1){
				vLinks = ncb.getTempLinks();
			}else if((i == vDevices.size()) && (deviceIndex != -1)){
				break;
			}else{
				currentDevice = (Device)vDevices.elementAt(i);
				// Only ATM devices carry the SVC links and LIS choices examined below.
				if(!currentDevice.getDeviceType().equals("ATM")){
					continue;
				}
				vLinks = currentDevice.getLinks();
			}
			for(int j = 0; j < vLinks.size(); ++j){
				currentLink = (Link)vLinks.elementAt(j);
				String currentLis = currentLink.getLisChoice();
				if((!(currentLink.getAtmLinkType()).equals("SVC")) || (currentLis.equals(""))){ 
					continue;
				}
				LIS currentLIS = ncb.getLIS(currentLis); 
				String name1 = currentLIS.getArpSrvName();
				if(name1.equals("")){
					continue;
				}else{
					current = ncb.getARP(name1); 
					if (current.getArpSrvPathChoice().equals("RB_PVC")){
						pvcName = current.getPVCName();
						// An ARP server reached over a PVC is reported only when no PVC link
						// anywhere uses that PVC name.
						boolean used = pvcLinkExists(pvcName); 
						if (used){
							continue;
						}else if(!nameInUse.contains(name1)){
							name = name1;
							String[] arg4 = new String[] {name,pvcName};
							portInfo = portInfo + CimDefaultPlugin.getString("ARPSRV_PVC",arg4);
							nameInUse.addElement(name1);
						}
					} 
				}//end if get name
			}//end inner for 
		}//end for

		//check if there's anything to warn about
		if(!portInfo.equals("")){
			message = CimDefaultPlugin.getCimMessage("ACY00006",new String[]{portInfo});                                                           
			int choice = CimUITools.displayMessage(pman,CimDefaultPlugin.getString("INCOMPLETE_CONFIG",null),message,3,1);  
			if (CimExtendedTrace.cvTrcLvl)  
			{                      
				CimDefaultPlugin.cvTrace.traceException(new CimException(message));        
			}
			if(choice != 0){
				throw new IllegalUserDataException();
			}
		}
	}
	

	/**
	 * Builds one line per temp link of the given ATM type, showing its PVC name for "PVC" and its
	 * LIS choice otherwise. The result is empty when no link matches, which is all the caller
	 * tests.
	 */
	private String linkExists(String type){
		String msg = "";

		Link link;
		Vector vLinks = ncb.getTempLinks();

		for(int i = 0; i < vLinks.size(); ++i){
			link = (Link)vLinks.elementAt(i);
			if((link.getAtmLinkType()).equals(type)){
            	msg = msg + "LINK = " + link.getLinkName();

				//put in some spaces...
            	msg = msg + "     ";

            	if(type.equals("PVC")){
					msg = msg + "PVC = " + link.getPVCName();	
           		}else{
					msg = msg + "LIS = " + link.getLisChoice();
				}
				msg = msg + "\n";
			}
		}
		return msg;
	}
	

	/**
	 * Checks the stored ATM devices other than the one being edited, where only PVC-type links
	 * count, and then the in-progress temp links, which are matched on PVC name alone.
	 */
	private boolean pvcLinkExists(String pvcName){
		Vector vDevices = ncb.getTempDevices();
		int deviceIndex = ncb.getDeviceIndex();
		
		Vector vLinks;
		Device currentDevice;
	
		for(int i = 0; i < vDevices.size(); ++i){ 
			currentDevice = (Device)vDevices.elementAt(i);
			if(!currentDevice.getDeviceType().equals("ATM")){
				continue; 
			}
			if(i != deviceIndex){
				vLinks = currentDevice.getLinks();
				for(int j = 0; j < vLinks.size(); ++j){ 
					Link linkCheck = (Link)vLinks.elementAt(j);
					if(linkCheck.getAtmLinkType().equals("PVC")){
						if((linkCheck.getPVCName()).equals(pvcName)){
							return true;
						}
					}
				}//end for
			}
		}//end outer for

		vLinks = ncb.getTempLinks();
		for(int i = 0; i <vLinks.size();++i){
			Link link; 
			link = (Link)vLinks.elementAt(i);
			if(link.getPVCName().equals(pvcName)){ 
				return true;
			}
		}

		return false;
	}


	/**
	 * A deviceIndex of -1 means a new device, which is built, filled and then appended. Otherwise
	 * the stored device at that index is updated in place. The temp ARP server and LIS lists are
	 * then handed to the semi-temp setters.
	 */
	private void saveData(){
		Vector vLinks;
		Device device;
		
		Vector vDevices = ncb.getTempDevices();
		
		int deviceIndex = ncb.getDeviceIndex();
	
		if(deviceIndex == -1){
			device = new Device();                     
		}else{
			device = (Device)vDevices.elementAt(deviceIndex);
		}   

		device.setDeviceType("ATM");
		device.setDeviceName(ncb.getDeviceName());
		device.setPName(ncb.getPName()); 
		device.setAtmLinkChoice(ncb.getAtmLinkChoice());

		vLinks = ncb.getTempLinks();

		device.setLinks(vLinks);
	
		if(deviceIndex == -1){
			vDevices.addElement(device);
		}
		ncb.setSemiTempArpSrvs(ncb.getTempArpServers());
		ncb.setSemiTempLises(ncb.getTempLises());
	}
}
