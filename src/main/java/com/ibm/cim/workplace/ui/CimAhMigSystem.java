/*
 * Receives action events for a panel through its PanelManager-based base handler, but
 * actionPerformed does nothing with them, so every command on that panel is ignored.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.PanelManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CimAhMigSystem extends CimEventHandler implements ActionListener
{
		static final String cvCopyRight =
      "\n" +
      "Licensed Materials - Property of Northwind\n" +
      "5694-A01\n" +
      "(C) Copyright Northwind Ltd. 2000, 2003. All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication, or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Northwind\n" +
      "Ltd.\n";
	private CimDbMigSystem ivDbMigSystem;
	private PanelManager ivPm;
	/**
	 * The only constructor
	 */
	public CimAhMigSystem(PanelManager pm) {
		// Hands the panel manager to CimEventHandler; nothing else is set up here.
		super(pm);
	}
	/**
	 * Method to handle the actions; no action is handled.
	 */
	public void actionPerformed(ActionEvent e) {

	}

}
