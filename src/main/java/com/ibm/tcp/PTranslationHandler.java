/*
 * Handles the OK and Cancel buttons of the dialog that edits one address translation entry in the
 * shared NetworkConnectionsBean. On OK it applies the panel input and checks the physical address,
 * using a length chosen by device type. It then updates the selected Translation in place, or
 * appends a new one and selects it. Both buttons close the dialog and reactivate the owning page,
 * which for ATM is the second tab of a property sheet.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;

/**
 Dialog Box handler for Translation Table page
 */
public class PTranslationHandler extends EventHandler implements ActionListener
{
	private static final boolean DEBUG = false;

	private PanelManager pman;
	private NavigationBean nb;
	private ConfigDataBean cdb;
	private BasicSettingsBean bsb;
	private NetworkConnectionsBean ncb;
	private ServersBean sb;

	public PTranslationHandler(PanelManager pman)
	{
		super (pman);
		this.pman = pman;

		// Each field keeps the last bean of its class found in the manager's list, or stays null
		// if none is registered; actionPerformed needs nb and ncb.
		DataBean[] db = this.pman.getDataBeans();

		if (db != null)
		{
			for (int i=0; i<db.length; i++)
			{
				DataBean dataBean = db[i];
				if (dataBean instanceof NavigationBean)
				{
					nb = (NavigationBean) dataBean;
				}
				else if (dataBean instanceof ConfigDataBean)
				{
					cdb = (ConfigDataBean) dataBean;
				}
				else if (dataBean instanceof BasicSettingsBean)
				{
					bsb = (BasicSettingsBean) dataBean;
				}
				else if (dataBean instanceof NetworkConnectionsBean)
				{
					ncb = (NetworkConnectionsBean) dataBean;
				}
				else if (dataBean instanceof ServersBean)
				{
					sb = (ServersBean) dataBean;
				}
			}
		}
	}

	public void actionPerformed(ActionEvent e)
	{

		final JButton button = (JButton) e.getSource();
		final String buttonName = button.getName();
		if (CimExtendedTrace.cvTrcLvl) CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+buttonName, "TCPIP:PTranslationHandler", "actionPerformed");

		Vector translations = ncb.getTempTranslations();
		int selected = ncb.getTranslationIndex();
		final String device = ncb.getAddDevice();

		nb.setFromDevicePage(false);

		if (buttonName.equalsIgnoreCase("B_OK"))
		{
			try
			{
				pman.applyChanges();
			}
			catch (IllegalUserDataException e1)
			{
				pman.handleDataException(e1);
				return;
			}
			// Expected physical address length: 40 for W_ATM, 12 for P_HYPERCHANNEL and P_LCSOSA,
			// and 0 for any other device type.
			int length = 0;
			if (device.equals("W_ATM"))
			{
				length = 40;

			}
			else if (device.equals("P_HYPERCHANNEL") || device.equals("P_LCSOSA"))
			{
				length = 12;
			}
			try
			{
				new NSAPFormatter().parse(ncb.getTransPhysAddr(), length);
			}
			catch (IllegalUserDataException e1)
			{
				// On rejection the error is shown and focus moves to the physical address field,
				// so the dialog stays open with nothing stored.
				pman.handleDataException(e1);
				Component c = pman.getComponent("TF_PHYSADDR");
				c.requestFocus();
				return;
			}

			Translation translation = new Translation();
			// An index of -1 means a new entry; otherwise the selected Translation object is
			// changed in place inside the vector.
			if (selected != -1)
			{
				translation = (Translation) translations.elementAt(selected);
			}

			translation.setIPAddress(ncb.getTransIPAddr());
			translation.setPhysAddress(ncb.getTransPhysAddr());
			translation.setProtocol(ncb.getTransProtocol());

			if (selected == -1)
			{
				translations.addElement(translation);
				int size = translations.size();
				// For example, with three existing entries the new one lands at index 3 and the
				// selection becomes {"3"}.
				selected = size -1;
				String[] newSelection = {selected+""};
				ncb.setTranslationsSelection(newSelection);
			}
		}
		else if (buttonName.equalsIgnoreCase("B_CANCEL"))
		{
			//don't change anything
		}

		PanelManager pm = null;
		// For W_ATM the owner manager is cast to a PropertySheetManager; for other devices it is
		// cast to a PanelManager and activated directly.
		if (device.equals("W_ATM"))
		{
			PropertySheetManager psm = (PropertySheetManager) pman.getOwnerManager();
			pm = psm.getPage(1); //2nd tab
		}
		else
		{
			pm = (PanelManager) pman.getOwnerManager();
		}
		pman.dispose();
		pm.activatePanel();
	}
}
