/*
 * Pairs a panel id with the PanelManager that displays it and with a start-button enable flag.
 * Static helpers let callers treat an array of these objects as a table, read by position or
 * searched by id.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.PanelManager;

class CimBackupRestoreTaskPanel
{
	private String ivPanelId;
	private PanelManager ivPm;
	private boolean ivEnableSB;
	
	/**
	 * The manager stays null until setPm is called, and the flag starts as false.
	 */
	CimBackupRestoreTaskPanel(String panelId)
	{
		ivPanelId = panelId;
	}
	
	final void setPm(PanelManager pm)
	{
		ivPm = pm;
	}
	
	final String getPanelId()
	{
		return ivPanelId;
	}
	
	final PanelManager getPm()
	{
		return ivPm;
	}
	
	final void setEnableSB(boolean state)
	{
		ivEnableSB=state;
	}
	
	final boolean getEnableSB()
	{
		return ivEnableSB;
	}
	
	/**
	 * Checks the entries in order and returns the manager of the first matching id, or null when
	 * nothing matches.
	 */
	static PanelManager getPmForPanelId(CimBackupRestoreTaskPanel[] panel, String panelId)
	{
		for(int i=0; i<panel.length; i++)
		{
			if (panel[i].getPanelId().equals(panelId))
			{
				return panel[i].getPm();
			}
		}
		return null;		// no panel with this id
	}
	
	/**
	 * These index helpers throw ArrayIndexOutOfBoundsException for an out-of-range index.
	 */
	static PanelManager getPmAt(CimBackupRestoreTaskPanel[] panel, int i)
	{
		return panel[i].getPm();
	}
	
	static String getPanelIdAt(CimBackupRestoreTaskPanel[] panel, int i)
	{
		return panel[i].getPanelId();
	}
	
	static void setStartButtonState(CimBackupRestoreTaskPanel[] panel, int i, boolean state)
	{
		panel[i].setEnableSB(state);
	}
	
	static boolean getStartButtonState(CimBackupRestoreTaskPanel[] panel, int i)
	{
		return panel[i].getEnableSB();
	}
}
