package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;

import java.awt.Frame;

/**
 * User interface implemenation for the product info panel
 */
public class CimUIProductInfo  extends CimUI
{
	private PanelManager ivPm;


	/**
	 *	Ctor.
	 */
	CimUIProductInfo (Frame owner)
	{
		super ("PRODUCT_INFO");
		CimDbProductInfo db = new CimDbProductInfo (this);
		db.load();
		DataBean[] dbs = { db };
		try {
			// The panel is owned by the given frame.
			ivPm = new PanelManager ("com.ibm.cim.workplace.ui.CimWorkplaceApp",
											 "P_PRODUCT_INFO", dbs, owner);	
			registerCleanupListener (ivPm);
		}
		catch (DisplayManagerException ex){
			// On failure ivPm stays null; dispose() checks for that.
			ex.printStackTrace();	
		}
	}


	/**		 
	 *	Shows the GUI.
	 */
	public void show() 
	{
		ivPm.setVisible (true);
	}


	/**
	 * Disposes the UI and the panel manager it uses.
	 */
	protected void dispose ()
	{
		if (null != ivPm)
			ivPm.dispose ();
	}


	/**
	 * Cleans up all references and then calls the base method.
	 */
	protected void cleanup ()
	{
		ivPm = null;
		super.cleanup ();
	}

}
