/*
 * Handles the button and double-click events of a device panel for a HYPERchannel device. It edits
 * the device's lists of address translations and neighbors, and on OK it checks the entered device
 * and link and writes them into the shared device list. State is shared through data beans taken
 * from the panel manager at construction. The main one is a network-connections bean that holds
 * the temp vectors, table selections, edit indices and three activity flags. actionPerformed sets
 * the level-2 flag on entry and clears all three flags before it returns normally, so events that
 * arrive while one is being handled are dropped. Editing stores the row index in the bean, or -1
 * for add, and then opens a modal child panel built over the same data beans.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.DoubleClickEvent;
import com.ibm.as400.ui.framework.java.DoubleClickListener;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;

/**
 * Registered with the panel as both the button listener and the list/table double-click listener.
 * Both entry points end by clearing the activity flags in ncb.
 */
public class PHYPERChannelHandler extends EventHandler
implements ActionListener, DoubleClickListener
{
	
	static private final String cvCopyRight = "\nLicensed Materials - Property of Examplesoft\n5694-A01  (C) Copyright Examplesoft 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Examplesoft.\n";
	/**
	 * Appended to "TCPIP:" as the component label of every trace call in this class.
	 */
	static private final String CLASS = "PHYPERChannelHandler";
    static private final boolean DEBUG = false;
    /**
     * Manager of the panel this handler serves. Its data beans are passed on to each child panel,
     * and it is disposed once OK passes validation or on Cancel.
     */
    private PanelManager pman;
    /**
     * Source of named managers ("P_TRANSLATION", "P_NEIGHBOR", "PS_NETCONNECT") and of the
     * from-device-page flag cleared on each button press.
     */
    private NavigationBean nb;
    private ConfigDataBean cdb;
    private BasicSettingsBean bsb;
    /**
     * Shared working state: temp device, translation and neighbor vectors, table models,
     * selections, the edit indices and the three activity flags.
     */
    private NetworkConnectionsBean ncb;
    private ServersBean                       sb;

	
	// The constructor finds the "globals" that are used in this handler
	public PHYPERChannelHandler(PanelManager pman) 
    {
		super(pman);
		this.pman = pman;
		
        // Each bean is matched by type. If the array holds two beans of the same type, the later
        // one overwrites the earlier. If the array is null, every field stays null.
        DataBean [] dba = pman.getDataBeans();

        int i;
		if (dba != null)
		{
			for (i = 0; i < dba.length; i++) 
	        {
				DataBean bean = dba[i];
				
				if (bean instanceof NavigationBean) 
				{
					nb = (NavigationBean) bean;
				}
				else if (bean instanceof ConfigDataBean) 
				{
					cdb = (ConfigDataBean) bean;
				}
				else if (bean instanceof BasicSettingsBean) 
				{
					bsb = (BasicSettingsBean) bean;
				}
				else if (bean instanceof NetworkConnectionsBean) 
				{
					ncb = (NetworkConnectionsBean) bean;
				}
                else if( bean instanceof ServersBean)
                {
                    sb = (ServersBean)bean;
                }
            }
		}
	}
    
    // Handles button push actions
	//	"B_OK", "B_CANCEL"  - final commit of the updates
	//  "B_ADDTRANS", "B_EDITTRANS", "B_REMOVETRANS",
	//  "B_ADDNEIGHBOR", "B_EDITNEIGHBOR", "B_REMOVENEIGHBOR" -- open other panels or edit the lists
	public void actionPerformed(ActionEvent e)
	{
		String localMethod = "actionPerformed";
		
		// Ignore events while a level-2 action is already in progress
		if (ncb.isLevel2_NetworkConnections_Active()) return;
		ncb.setLevel2_NetworkConnections_Active(true);
		
		// The button's component name picks the branch below. Comparisons ignore case, and a name
		// that matches no branch falls straight through to the flag reset at the end.
		String command = ((JButton) e.getSource()).getName();
        if (CimExtendedTrace.cvTrcLvl)
          CimDefaultPlugin.cvTrace.diagnostic( "buttonpress " + command,
                                                 "TCPIP:" + CLASS,
                                                 localMethod );	
		
		// Clear the flag that is set when traversing the tree
		nb.setFromDevicePage(false);
		
		// deviceIndex is -1 when a new device is being added. Otherwise it is the position in
		// devices of the device being edited, and OK uses it both to skip self in the duplicate
		// checks and to choose between update and append.
		Vector devices       = ncb.getTempDevices();
		int    deviceIndex   = ncb.getDeviceIndex();
		Vector translations  = ncb.getTempTranslations();
		Vector neighbors     = ncb.getTempNeighbors();
		
		if (command.equalsIgnoreCase("B_ADDTRANS")) 
		{
			// The translation panel reads this index from the shared bean, so it must be set
			// before the panel is shown.
			ncb.setTranslationIndex(-1);  // for "add"
			
			// Activate the TRANSLATION panel
			PanelManager panman = (PanelManager) nb.getManager("P_TRANSLATION"); 
			// The child panel is built lazily over the same data beans, so it edits the same ncb.
			// The modal and exit-on-close settings are applied only when it is newly created.
			if (panman == null) 
			{
				try
				{
					panman = new PanelManager("com.ibm.tcp.TCPIP", "P_TRANSLATION", pman.getDataBeans());
				}
				catch (DisplayManagerException dme)
				{
            		if( CimExtendedTrace.cvTrcLvl )
            	    	CimDefaultPlugin.cvTrace.traceException( dme );
					dme.printStackTrace();
					// Clears all three flags, since the early return skips the reset at the end of
					// the method.
					ncb.setMain_NetworkConnections_Active(false);
					ncb.setLevel2_NetworkConnections_Active(false);
					ncb.setLevel3_NetworkConnections_Active(false);
					return;
				}
				panman.setModalRelativeTo(this.pman);
				panman.setExitOnClose(false);
			}
			panman.activatePanel();
    		panman.setVisible(true);	
		}
		else if (command.equalsIgnoreCase("B_EDITTRANS")) 
		{
			try
			{
				// Commits the table's on-screen state to the beans so that the selection read next
				// reflects what the user picked.
				pman.applyChanges("TA_TRANSLATIONS");
			}
			catch (IllegalUserDataException iude) 
			{
				pman.handleDataException(iude);
				ncb.setMain_NetworkConnections_Active(false);
				ncb.setLevel2_NetworkConnections_Active(false);
				ncb.setLevel3_NetworkConnections_Active(false);
				return;
			}
			
			String[] selection = ncb.getTranslationsSelection();
			// Exactly one selected row is required. Zero or several rows show the SELECTTRANS
			// message instead. Selection entries are row indices stored as decimal strings.
			if (selection.length == 1) 
			{
				doEditTranslation(Integer.parseInt(selection[0]));
			}
			else
			{
				ncb.setMain_NetworkConnections_Active(false);
				ncb.setLevel2_NetworkConnections_Active(false);
				ncb.setLevel3_NetworkConnections_Active(false);
				pman.handleDataException(new IllegalUserDataException( CimDefaultPlugin.getString("SELECTTRANS", null) ));
			}
		}
		else if (command.equalsIgnoreCase("B_REMOVETRANS")) 
		{
			try
			{
				pman.applyChanges("TA_TRANSLATIONS");
			}
			catch (IllegalUserDataException iude) 
			{
				pman.handleDataException(iude);
				ncb.setMain_NetworkConnections_Active(false);
				ncb.setLevel2_NetworkConnections_Active(false);
				ncb.setLevel3_NetworkConnections_Active(false);
				return;
			}
			CimDbTable trans = ncb.getTranslationsTable();
			String[] selection = ncb.getTranslationsSelection();									
			if (selection.length == 1) 
			{
				int translationIndex = Integer.parseInt(selection[0]);
				String[] details = trans.getStringRow(translationIndex);
                if (CimExtendedTrace.cvTrcLvl)
                  CimDefaultPlugin.cvTrace.diagnostic(  "removing translation "
                                                     +  translationIndex + ", " + details[0],
                                                     "TCPIP:" + CLASS,
                                                        localMethod );	
				// The table row and the vector element are removed at the same index, which keeps
				// the displayed rows and the data vector aligned.
				trans.deleteRow(translationIndex);
				translations.removeElementAt(translationIndex);
	// if deleting the only entry in the list, clear the selection
				if (trans.getSize() == 0)
				{
					ncb.setTranslationsSelection( new String[] {} );
				}
				
	// If index was for the last thing in the list, select the previous entry
				else if (translationIndex == trans.getSize())
				{
					ncb.setTranslationsSelection( new String[] {(translationIndex - 1) + ""} );
				}
            	pman.activatePanel();	// causes the table to redraw
            	pman.activatePanel();
			}
			else
			{
				ncb.setMain_NetworkConnections_Active(false);
				ncb.setLevel2_NetworkConnections_Active(false);
				ncb.setLevel3_NetworkConnections_Active(false);
				pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("SELECTTRANS", null)));
			}
		}
		else if (command.equalsIgnoreCase("B_ADDNEIGHBOR")) 
		{
			// Same add convention as translations: -1 tells the neighbor panel to create a new
			// entry instead of editing one.
			ncb.setNeighborIndex(-1);  // for "add"
			
			// Activate the NEIGHBOR panel
		    PanelManager panman = (PanelManager) nb.getManager("P_NEIGHBOR"); 
		    if (panman == null) 
		    {
		    	try
		    	{
		    		panman = new PanelManager("com.ibm.tcp.TCPIP", "P_NEIGHBOR", pman.getDataBeans());
		    	}
		    	catch (DisplayManagerException dme)
		    	{
            		if( CimExtendedTrace.cvTrcLvl )
            	    	CimDefaultPlugin.cvTrace.traceException( dme );
		    		dme.printStackTrace();
		    		ncb.setMain_NetworkConnections_Active(false);
		    		ncb.setLevel2_NetworkConnections_Active(false);
		    		ncb.setLevel3_NetworkConnections_Active(false);
		    		return;
		    	}
		    	panman.setModalRelativeTo(this.pman);
		    	panman.setExitOnClose(false);
		    }
		    panman.activatePanel();
		    panman.setVisible(true);
		}
		else if (command.equalsIgnoreCase("B_EDITNEIGHBOR")) 
		{
			try
			{
				// Commits the neighbor list's on-screen selection into the bean before
				// getNeighborsSelection reads it.
				pman.applyChanges("LS_NEIGHBORS");
			}
			catch (IllegalUserDataException iude) 
			{
				pman.handleDataException(iude);
				ncb.setMain_NetworkConnections_Active(false);
				ncb.setLevel2_NetworkConnections_Active(false);
				ncb.setLevel3_NetworkConnections_Active(false);
				return;
			}
			
			String[] selection = ncb.getNeighborsSelection();
			// Requires a single selected neighbor. Otherwise the SELECTNEIGH message is shown and
			// the flags are cleared.
			if (selection.length == 1) 
			{
				doEditNeighbor(Integer.parseInt(selection[0]));
			}
			else
			{
				ncb.setMain_NetworkConnections_Active(false);
				ncb.setLevel2_NetworkConnections_Active(false);
				ncb.setLevel3_NetworkConnections_Active(false);
				pman.handleDataException(new IllegalUserDataException( CimDefaultPlugin.getString("SELECTNEIGH", null) ));
			}		
		}
		else if (command.equalsIgnoreCase("B_REMOVENEIGHBOR")) 
		{
			try
			{
				pman.applyChanges("LS_NEIGHBORS");
			}
			catch (IllegalUserDataException iude) 
			{
				pman.handleDataException(iude);
				ncb.setMain_NetworkConnections_Active(false);
				ncb.setLevel2_NetworkConnections_Active(false);
				ncb.setLevel3_NetworkConnections_Active(false);
				return;
			}		
			CimDbTable neigh = ncb.getNeighborsTable();
			String[] selection = ncb.getNeighborsSelection();								
			if (selection.length == 1) 
			{
				int neighborIndex = Integer.parseInt(selection[0]);
				String[] details = neigh.getStringRow(neighborIndex);
                if (CimExtendedTrace.cvTrcLvl)
                  CimDefaultPlugin.cvTrace.diagnostic(  "removing neighbor "
                                                      +  neighborIndex + ", " + details[0],
                                                      "TCPIP:" + CLASS,
                                                      localMethod );	
				neigh.deleteRow(neighborIndex);
				neighbors.removeElementAt(neighborIndex);
	// if deleting the only entry in the list, clear the selection
				if (neigh.getSize() == 0)
				{
					ncb.setNeighborsSelection(new String[] {});
				}
				
	//if deleting the last thing in the list, select the previous entry
				else if (neighborIndex == neigh.getSize())
				{
					ncb.setNeighborsSelection(new String[] {(neighborIndex - 1) + ""});
				}
            	pman.activatePanel();	// causes the table to redraw
            	pman.activatePanel();
			}
			else
			{
				ncb.setMain_NetworkConnections_Active(false);
				ncb.setLevel2_NetworkConnections_Active(false);
				ncb.setLevel3_NetworkConnections_Active(false);
				pman.handleDataException(new IllegalUserDataException( CimDefaultPlugin.getString("SELECTNEIGH", null) ));
			}	
		}
		else if (command.equalsIgnoreCase("B_OK")) 
		{
			//Commit what's on the screen
			try 
			{
				// With no component name this commits every field on the panel, so all the getters
				// used below see the user's entries.
				pman.applyChanges();  // save entry field updates
			}
			catch (IllegalUserDataException iude) 
			{
				pman.handleDataException(iude);
				ncb.setMain_NetworkConnections_Active(false);
				ncb.setLevel2_NetworkConnections_Active(false);
				ncb.setLevel3_NetworkConnections_Active(false);
				return;
			}
			
			ncb.getTranslationsTable();
			ncb.getNeighborsTable();
			
			// Fill in defaults for blank fields
			if (ncb.getLinkSubnetMask().equals("")) 
			{				
				String ipaddr = ncb.getLinkIPAddr();
	    		StringTokenizer st = new StringTokenizer(ipaddr, ".");
	    		int sub1 = Integer.parseInt((String)st.nextElement());
	    		if (sub1 < 128)
	    		{
	    			ncb.setLinkSubnetMask("255.0.0.0");
	    		}
	    		else if (sub1 < 192)
	    		{
	    			ncb.setLinkSubnetMask("255.255.0.0");
	    		}
	    		else
	    		{
	    			ncb.setLinkSubnetMask("255.255.255.0");
	    		}
	        }
			
			// Check device and link names
			String deviceName = ncb.getDeviceName();
			// Device and link names must each be 1 to 16 characters long. On failure the message
			// is shown and focus moves to the offending field.
			if (deviceName.length() < 1 || deviceName.length() > 16)
			{
				pman.handleDataException(new IllegalUserDataException( CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null) ));
				pman.getComponent("TF_DEVNAME").requestFocus();
				ncb.setMain_NetworkConnections_Active(false);
				ncb.setLevel2_NetworkConnections_Active(false);
				ncb.setLevel3_NetworkConnections_Active(false);
				return;
			}
			String linkName = ncb.getLinkName();
			if (linkName.length() < 1 || linkName.length() > 16)
			{
				pman.handleDataException(new IllegalUserDataException( CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null) ));
				pman.getComponent("TF_LINKNAME").requestFocus();
				ncb.setMain_NetworkConnections_Active(false);
				ncb.setLevel2_NetworkConnections_Active(false);
				ncb.setLevel3_NetworkConnections_Active(false);
				return;
			}
			
			String linkaddr   = ncb.getLinkIPAddr();
			
			int i, j;
			// Each other device is checked for a device name equal to this one, ignoring case.
			// Each of that device's links is checked for the same link name, ignoring case, and
			// for an exactly equal IP address string. The first clash found stops the check.
			for (i = 0; i < devices.size(); i++) 
			{
				if (i == deviceIndex) continue;  // don't check against self
						
				Device dev = (Device) devices.elementAt(i);
				Vector links = dev.getLinks();
			
				if (deviceName.equalsIgnoreCase(dev.getDeviceName()))
				{
					pman.handleDataException(new IllegalUserDataException( CimDefaultPlugin.getString( "DEVNAME_1", null ) ));
					pman.getComponent("TF_DEVNAME").requestFocus();
					ncb.setMain_NetworkConnections_Active(false);
					ncb.setLevel2_NetworkConnections_Active(false);
					ncb.setLevel3_NetworkConnections_Active(false);
					return;
				}
				for (j = 0; j < links.size(); j++) 
				{
					Link link = (Link) links.elementAt(j);
					if (linkName.equalsIgnoreCase(link.getLinkName()))
					{
						pman.handleDataException(new IllegalUserDataException( CimDefaultPlugin.getString( "LINKNAME_1", null ) ));
						pman.getComponent("TF_LINKNAME").requestFocus();
						ncb.setMain_NetworkConnections_Active(false);
						ncb.setLevel2_NetworkConnections_Active(false);
						ncb.setLevel3_NetworkConnections_Active(false);
						return;
					}
					if (linkaddr.equals(link.getIPAddress()))
					{
						pman.handleDataException(new IllegalUserDataException( CimDefaultPlugin.getString( "LINKADDR_1", null ) ));
						pman.getComponent("TF_IPADDR").requestFocus();
						ncb.setMain_NetworkConnections_Active(false);
						ncb.setLevel2_NetworkConnections_Active(false);
						ncb.setLevel3_NetworkConnections_Active(false);
						return;
					}				
				}
			}
			 
			//Routing protocols -OSPF needs DR specified
			if (ncb.getRouting().equals("RB_OSPF"))
			{
				boolean pass = true;
				String invalNeigh = "";
				for (int k=0; k<neighbors.size(); k++)
				{
					Neighbor neigh1 = (Neighbor)neighbors.elementAt(k);
					String  dri     = neigh1.getDesignatedRouter();
					if (dri.equals( "" ))
					{
						String[] items = {linkName, neigh1.getNeighborAddr()};
						invalNeigh = invalNeigh + CimDefaultPlugin.getString("LINK_NEIGHBORS", items);
						pass = false;
					}
				}
				if (!pass)
				{
						CimMessage cm = CimDefaultPlugin.getCimMessage("ACY00004", new String[] {invalNeigh });
						CimUITools.displayMessage(pman, CimDefaultPlugin.getString("INCOMPLETE_CONFIG", null), cm, 0, 4);
						if (CimExtendedTrace.cvTrcLvl)
							CimDefaultPlugin.cvTrace.traceException( new CimException( cm ) );
						ncb.setMain_NetworkConnections_Active(false);
						ncb.setLevel2_NetworkConnections_Active(false);
						ncb.setLevel3_NetworkConnections_Active(false);
				return;
				}
			}
			
			// The panel is disposed only after every check has passed. Any failure above returns
			// with the panel still open so the user can correct it.
			pman.dispose();
			
			// These fresh objects are used only when adding. When editing, they are replaced by
			// the existing device and its first link, which are then updated in place.
			Device dev = new Device();
			Link   link = new Link();
			
			if (deviceIndex != -1) 
			{
				// editing an existing device; its values are replaced below
				dev  = (Device) devices.elementAt(deviceIndex);
				link = (Link) dev.getLinks().elementAt(0);
			}
			
			// The same setters run for both add and edit, so an edited device takes its type,
			// name, number and link values from the panel.
			dev.setDeviceType("HYPERchannel");
			dev.setDeviceName(ncb.getDeviceName());
			dev.setDeviceNumber(ncb.getDeviceNumber());
			dev.setBuildable(true);
			
			link.setLinkType("NBMA");
			link.setLinkName(ncb.getLinkName());
			link.setIPAddress(ncb.getLinkIPAddr());
			link.setSubnetMask(ncb.getLinkSubnetMask());
			link.setTranslations(ncb.getTempTranslations());
			link.setNeighbors(ncb.getTempNeighbors());
	    	link.setBuildable(true);
			if (deviceIndex == -1)
			{
				// Only a new device is appended, with its single link. An edited device is already
				// in the vector and was changed in place.
				dev.getLinks().addElement(link);
				devices.addElement(dev);
			}
			((PropertySheetManager)nb.getManager("PS_NETCONNECT")).getPage("P_DEVICES").activatePanel();
		}
		else if (command.equalsIgnoreCase("B_CANCEL")) 
		{
			// Cancel only closes the panel. The new and edited values are not written to the
			// device vector.
			pman.dispose();			
		}
		// Every path through the branches above ends here. Clearing the flags lets the next button
		// press or double-click be handled.
		ncb.setMain_NetworkConnections_Active(false);
		ncb.setLevel2_NetworkConnections_Active(false);
		ncb.setLevel3_NetworkConnections_Active(false);
	}
    
    /**
     * Commits both lists before reading the clicked item. The item's name is taken as the row
     * index, and the source component's name decides whether the translation or the neighbor
     * editor opens. A null item, such as a click on no row, only clears the flags.
     */
    public void itemDoubleClicked( DoubleClickEvent dce )
    {
        String localMethod = "itemDoubleClicked";
        
        // Check that numeric fields are in line:
        try
		{
    		pman.applyChanges("LS_NEIGHBORS");
    		pman.applyChanges("TA_TRANSLATIONS");
		}
		catch (IllegalUserDataException iude) 
		{
			pman.handleDataException(iude);
			ncb.setMain_NetworkConnections_Active(false);
			ncb.setLevel2_NetworkConnections_Active(false);
			ncb.setLevel3_NetworkConnections_Active(false);
			return;
		}
		
        ItemDescriptor item    = (ItemDescriptor)dce.getItem();
        String         compName= ((Component)dce.getSource()).getName();
        
        // Get event info and do actions here.
        if (item == null)
        {
			ncb.setMain_NetworkConnections_Active(false);
			ncb.setLevel2_NetworkConnections_Active(false);
			ncb.setLevel3_NetworkConnections_Active(false);
            return;
        }
        
        String id = item.getName();
        // The item name is expected to be a row index string, such as "2", that is valid for the
        // clicked table or list.
        int row = Integer.parseInt(id);
        String debugString = "doubleclick, ";
        
        if (compName.equals("TA_TRANSLATIONS"))
        {
            debugString += "translation " + row;
            if (CimExtendedTrace.cvTrcLvl)
                CimDefaultPlugin.cvTrace.diagnostic(  debugString,
                                                        "TCPIP:" + CLASS,
                                                        localMethod );	
            
            doEditTranslation(row);
        }
        else if (compName.equals("LS_NEIGHBORS"))
        {
            debugString += "neighbor " + row;
            if (CimExtendedTrace.cvTrcLvl)
                CimDefaultPlugin.cvTrace.diagnostic(  debugString,
                                                        "TCPIP:" + CLASS,
                                                        localMethod );	
            
            doEditNeighbor(row);
        }
        // This reset also covers the case where the source is neither TA_TRANSLATIONS nor
        // LS_NEIGHBORS and no editor opens.
        ncb.setMain_NetworkConnections_Active(false);
        ncb.setLevel2_NetworkConnections_Active(false);
        ncb.setLevel3_NetworkConnections_Active(false);
    }
    
  /*
   ***************************************************************************
   * method doEditTranslation
   ***************************************************************************
   */
  private void doEditTranslation( int row )
  {
    // Records the row as the translation edit index, reads that row only to trace its first
    // column, and then opens the translation panel the same way the add button does. It is used by
    // both the edit button and double-click.
    String localMethod = "doEditTranslation";
    String[] details;
    
    // Setting a real row index, instead of -1, makes the shared translation panel edit this entry.
    ncb.setTranslationIndex(row);
    
    CimDbTable table  = ncb.getTranslationsTable();
    details         = table.getStringRow(row);
    String dbStruct = "editing translation " + row + ", " + details[0];
    
    if( CimExtendedTrace.cvTrcLvl )
        CimDefaultPlugin.cvTrace.diagnostic( dbStruct,
                                             "TCPIP:" + CLASS,
                                             localMethod );
    
    // Activate the TRANSLATION panel
    PanelManager panman = (PanelManager) nb.getManager("P_TRANSLATION");
    if (panman == null) 
    {
        try
        {
            panman = new PanelManager("com.ibm.tcp.TCPIP", "P_TRANSLATION", pman.getDataBeans());
        }
        catch (DisplayManagerException dme)
        {
            if (CimExtendedTrace.cvTrcLvl)
                CimDefaultPlugin.cvTrace.traceException(dme);
            dme.printStackTrace();
            // Returns without touching the flags. Both callers clear them after this method
            // returns.
            return;
        }
        panman.setModalRelativeTo(this.pman);
        panman.setExitOnClose(false);
    }
    panman.activatePanel();
    panman.setVisible(true);	
  }
    
    /*
   ***************************************************************************
   * method doEditNeighbor
   ***************************************************************************
   */
  private void doEditNeighbor( int row )
  {
      // Neighbor counterpart of doEditTranslation. It stores the row as the neighbor edit index,
      // traces the row's first column, and opens the neighbor panel, creating it if nb has none.
      String localMethod = "doEditNeighbor";
      String[] details;
      
      // The neighbor panel reads this index from the shared bean, so it has to be set before the
      // panel is activated.
      ncb.setNeighborIndex(row);
      
      CimDbTable table  = ncb.getNeighborsTable();
      details         = table.getStringRow(row);
      String dbStruct = "editing neighbor " + row + ", " + details[0];
      
      if( CimExtendedTrace.cvTrcLvl )
          CimDefaultPlugin.cvTrace.diagnostic( dbStruct,
                                               "TCPIP:" + CLASS,
                                               localMethod );
      
      // Activate the NEIGHBOR panel
      PanelManager panman = (PanelManager) nb.getManager("P_NEIGHBOR");
      if (panman == null)
      {
          try
          {
              panman = new PanelManager("com.ibm.tcp.TCPIP", "P_NEIGHBOR", pman.getDataBeans());
          }
          catch (DisplayManagerException dme)
          {
              if( CimExtendedTrace.cvTrcLvl )
                  CimDefaultPlugin.cvTrace.traceException( dme );
              dme.printStackTrace();
              // As with translations, the callers clear the activity flags after this early
              // return.
              return;
          }
          panman.setModalRelativeTo(this.pman);
          panman.setExitOnClose(false);
      }
      panman.activatePanel();
      panman.setVisible(true);
    }
}
