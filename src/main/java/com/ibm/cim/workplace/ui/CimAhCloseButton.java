package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
  * Close Button pressed.
  */
public class CimAhCloseButton
	extends CimEventHandler
	implements ActionListener
{
	private static String cvCN = "CimAhCloseButton";

/**
  * Constructor
  */
	public CimAhCloseButton(PanelManager pm)
	{
		super(pm);
	}


/**
  * Close button pressed, close the UI
  * @param   e   The action event information
  */
	public void actionPerformed(ActionEvent  e)
	{
		CimUI ui = getUI();

		// If no UI is attached, the button press is ignored.
		if(null != ui) {

			if(CimExtendedTrace.cvTrcLvl)
				cvTrace.diagnostic("closed ui="+ui, cvCN, "actionPerformed");

			ui.close();
		}
	}

}
