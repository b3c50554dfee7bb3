/*
 * Routes the product-set panel's add and remove buttons to the data bean's zone methods, and
 * accepts double-clicks without acting on them.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DoubleClickEvent;
import com.ibm.as400.ui.framework.java.DoubleClickListener;
import com.ibm.as400.ui.framework.java.PanelManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 The CimAhCreateProductSet class is the action handler class for the panel.
*/
public class CimAhCreateProductSet extends CimEventHandler
	implements ActionListener, DoubleClickListener
{
	/**
	 * The panel's first data bean, fetched once in the constructor and used by every action.
	 */
	CimDbCreateProductSet ivDb = null;

	public CimAhCreateProductSet( PanelManager pm )
	{
		super(pm);
		ivDb = (CimDbCreateProductSet) getDataBean(0);
	}

	public void actionPerformed( ActionEvent e )
	{
		String action = e.getActionCommand();

		// Commands are compared exactly, so any command other than these two is ignored.
		if (action.equals("B_ADD"))
			ivDb.addZone();

		if (action.equals("B_REMOVE"))
			ivDb.removeZone();
	}

	public void itemDoubleClicked( DoubleClickEvent event )
	{}
}
