/*
 * Handles COMMIT and CANCEL on a popup that adds or edits one entry of the volumes table held in
 * the FTP bean. On commit, the entered value is compared case-insensitively with cell 0 of every
 * other row. A match throws IllegalUserDataException tied to TF_VOLUME, and the table stays
 * untouched. Otherwise the value is appended when the stored index is -1, or it replaces the
 * selected row. The popup's owner panel is then reactivated.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class FTP_Volume_Popup_Handler extends EventHandler implements ActionListener
{
  private static final String  cvCopyRight  = "\nLicensed Materials - Property of Example\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Example Corp.\n";
private static final String CLASS = "FTP_Volume_Popup_Handler";
  private static final boolean DEBUG = false;

  private PanelManager     pman;
  private NavigationBean   nb;
  private ConfigDataBean   cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean      sb;
  private Tn3270Bean       tnb;
  private FtpBean          ftpb;


  

  /**
   * Picks each known bean type out of the manager's data beans; absent types stay null and a
   * repeated type keeps the last one.
   */
  public FTP_Volume_Popup_Handler (PanelManager panelManager)
	{
    super(panelManager);

    pman = panelManager;

		DataBean dataBeans[] = pman.getDataBeans();

    if (dataBeans != null)
		{
      for (int i=0; i<dataBeans.length; i++)
			{
        DataBean db = dataBeans[i];
        if (db instanceof NavigationBean)
				{
          nb = (NavigationBean)db;
        }
				else if (db instanceof ConfigDataBean)
				{
          cdb = (ConfigDataBean)db;
        }
				else if (db instanceof BasicSettingsBean)
				{
					bsb = (BasicSettingsBean)db;
    		}
				else if (db instanceof NetworkConnectionsBean)
				{
					ncb = (NetworkConnectionsBean)db;
    		}
				else if (db instanceof ServersBean)
				{
					sb = (ServersBean)db;
    		}
				else if (db instanceof Tn3270Bean)
				{
					tnb = (Tn3270Bean)db;
    		}
				else if (db instanceof FtpBean)
				{
					ftpb = (FtpBean)db;
    		}
      }
    }
  }

//************************************************************************************************************************

  public void actionPerformed(ActionEvent e)
	{
		String command;
		Object source = e.getSource();
		command = "";

		// Buttons are identified by component name, other sources by action command.
		if (source instanceof JButton)
			command = ((JButton)source).getName();
		else
    	command = e.getActionCommand();

		CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + command, "FTP:FTP_Volume_Popup_Handler", "actionPerformed");

    IllegalUserDataException idata = null;

//----------------------COMMIT - update volumes table & return to table panel

    if (command.equals("COMMIT"))
		{
      // An index of -1 means a new entry; any other value is the row being edited.
      int selected = ftpb.getVolumesIndex();
      CimTable vtable = ftpb.getVolumesTable();
      String value= ftpb.getVolumePopup();

//------ detect duplicates

			for (int i=0; i < vtable.getSize(); i++)
			{
				// The edited row is skipped so that resubmitting its own value is not a duplicate.
				// For example, editing row 2 from "VOL1" to "vol1" passes unless another row
				// already holds any case of "vol1".
				if ( i != selected && value.equalsIgnoreCase ((String) vtable.getCell (0,i)))
				{
					idata = new IllegalUserDataException(
					CimDefaultPlugin.getString("DUPLICATE_VOLUME", null),
					CimDefaultPlugin.getString("ERROR", null));
					idata.setComponentName("TF_VOLUME");
					// Throwing ends the commit before the table is changed.
					throw idata;
	      }
			}

//------

			if (selected==-1)
			{
				// After the append, the new last row is selected by its index as a string. For
				// example, 3 rows become 4 and the selection becomes "3".
				vtable.addRow(new String[]{value});
        int newRowCount = vtable.getSize();
        ftpb.setVolumesSelection(new String[]{newRowCount-1+""});
      }
			else
      {
        // The selected row is overwritten in place, so its position is kept.
        vtable.setRow(new String[]{value},selected);
      }

      // The panel that owns this popup is brought back to the front.
      PanelManager panelManager = (PanelManager)pman.getOwnerManager();
      panelManager.activatePanel();

			return;
    }

//--------------CANCEL - nothing to do

		if (command.equals("CANCEL"))
    {
      // Cancel leaves the table as it was; commands other than COMMIT and CANCEL also do nothing.
      return;
    }

	}
}
