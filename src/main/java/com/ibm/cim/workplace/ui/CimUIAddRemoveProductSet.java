/*
 * Builds the property sheet through which product sets are added to or removed from one system.
 * The constructor first loads the system's package data into a CimDbAddPkgsToSystem bean. Then,
 * only when invoked from a context menu, it builds the PSM_PRODUCTSET sheet from the CimSystem
 * bundle, titles it with the system's display name and enables help. show, getPanelManager and
 * dispose act on that sheet, and cleanup drops the references before CimUI's own cleanup runs.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResource;

public class CimUIAddRemoveProductSet extends CimUI
{
	static final String cvCopyRight =
        "\nLicensed Materials - Property of Example Vendor\n" + 
        "5694-A01\n(C) Copyright Example Vendor Corp. 2000, 2003. All Rights Reserved\n" + 
        "US Government Users Restricted Rights - Use, duplication, or\n" + 
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor\n" + 
        "Corp.\n";
    
	private PropertySheetManager ivPsm;                                       // Property Sheet
    private CimDbAddPkgsToSystem ivDb = null;                                        // Data bean of Add to System panel
    private CimResource 		ivResource;                                      // Resource for this task
    private ResourceLoader 		ivLoader = null;
    
    /**
     * <br>Creates and initializes the add/remove product set UI for a system.
	 * <br><b>Precondition:</b>
	 *   <ul>
	 *      <li>None.
	 *      <ul>
	 * <br><b>Postcondition:</b>
	 *   <ul>
	 *      <li>None.
	 *   </ul>
     */
    //---------------------------------------------------------------------
    CimUIAddRemoveProductSet( CimResSystem resource, boolean calledFromContextMenu ) 
    //---------------------------------------------------------------------
    {
        super( CimUIActions.ADD_REMOVE_PSET, resource );
        ivLoader = new ResourceLoader();
        ivLoader.setResourceName("com.ibm.cim.workplace.ui.CimSystem");
        ivResource = resource;
        
        ivDb = new CimDbAddPkgsToSystem( this, resource );
        
        
        // Loading runs before the sheet is built. If it throws a CimException, displayMessage
        // shows the error, no sheet exists, and show does nothing.
        try
        {
        	//...............................................................................
            // Load ivDb and create Add Remove Product Set panel.  
        	// First catch the potential CIM exception.
            //...............................................................................
            ivDb.loadAddPkgData();
            
            DataBean[] dbs = { ivDb };
        
            try
            {
            	// With calledFromContextMenu false, no sheet is made here and ivPsm stays null, so
            	// show is a no-op and getPanelManager must not be called.
            	if(calledFromContextMenu){
            	
            		ivPsm = new PropertySheetManager("com.ibm.cim.workplace.ui.CimSystem", "PSM_PRODUCTSET", dbs);
            		// The sheet's own title and the system's display name go in as the two format
            		// arguments, in that order. CimContext must hold a CimUICommonImpl under
            		// COMMON_UI, or the cast fails.
            		String title = ivLoader.format("TITLE_ADDPSET", new String[]{ivPsm.getTitle(), ((CimUICommonImpl)CimContext.get("COMMON_UI")).getDisplayResName( resource )});
        		
            		ivPsm.setTitle(title);
            		
            		CimUI.enableJavaHelp(ivPsm);
            		
            		registerCleanupListener(ivPsm);
            		ivPsm.setSaveOnThread(true);
            	}
            }
            catch ( DisplayManagerException dme )
        	{
        		// A sheet that fails to build only leaves a stack trace; ivPsm stays null and
        		// nothing is shown.
        		dme.printStackTrace();
        	}
        }
        catch ( CimException ce )
        {
			displayMessage(ce, 0, 4);
        }              
    }

	//-----------------------------------------------------------------------------
    // Gets the panel manager .
	// @pre none
	// @post none
	//-----------------------------------------------------------------------------
    public PanelManager getPanelManager()
    {
    	// Returns the sheet's first page. It needs ivPsm to have been built, so it throws a
    	// NullPointerException for instances made with calledFromContextMenu false or whose
    	// loading failed.
    	return ivPsm.getPage(0);
    }
	//-----------------------------------------------------------------------------
    /**
     * <br>Displays the page.
	 * <br><b>Precondition:</b>
	 *   <ul>
	 *      <li>None.
	 *      <ul>
	 * <br><b>Postcondition:</b>
	 *   <ul>
	 *      <li>None.
	 *   </ul>
     */
	//-----------------------------------------------------------------------------
    public void show()
    {
    	if (ivPsm != null){
    		setVisible(ivPsm);
    	}
    }

	//---------------------------------------------------------------------
    protected void dispose() 
    //---------------------------------------------------------------------
    {
		if (null != ivPsm){
		    ivPsm.dispose();
		    }
    }
    
 	//-----------------------------------------------------------------------------
	protected void cleanup()
 	//-----------------------------------------------------------------------------
	{
		// The bean and sheet references are cleared before CimUI finishes its own teardown.
		ivDb = null;
		ivPsm = null;
		super.cleanup();
	}
}
