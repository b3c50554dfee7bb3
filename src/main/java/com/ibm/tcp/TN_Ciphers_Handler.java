package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
Handle the buttons of the panel used to configure the Ciphers SSL parameter
**/
public class TN_Ciphers_Handler extends EventHandler implements ActionListener {
	
	private static final String cvCopyRight = 
    "\nLicensed Materials - Property of Example Vendor\n5694-A01  (C) Copyright Example Vendor Corp. 2001, 2004" +
    "\nAll Rights Reserved\nUS Government Users Restricted Rights -" +
    "\nUse, duplication or disclosure restricted by" +
    "\nGSA ADP Schedule Contract with the Example Vendor Corp." +
    "\n";

	private static final boolean DEBUG = false;
	
	private PanelManager pman;
    private NavigationBean nb;
    private ConfigDataBean cdb;
    private BasicSettingsBean bsb;
    private NetworkConnectionsBean ncb;
    private ServersBean sb;
    private Tn3270Bean tnb = null;

	/**
	 * tnb is set here only when a Tn3270Bean is present. actionPerformed uses it without a null
	 * check.
	 */
	public TN_Ciphers_Handler(PanelManager pman)
	{
		super(pman);
		this.pman = pman;
		DataBean[] bean = pman.getDataBeans();
		if (bean != null)
        {
			for (int i = 0; i < bean.length; i++)
            {
				DataBean data = bean[i];
				if (data instanceof NavigationBean) nb = (NavigationBean) data;
				else if (data instanceof ConfigDataBean) cdb = (ConfigDataBean) data;
				else if (data instanceof BasicSettingsBean) bsb = (BasicSettingsBean) data;
				else if (data instanceof NetworkConnectionsBean) ncb = (NetworkConnectionsBean) data;
				else if (data instanceof ServersBean ) sb = (ServersBean) data;
				else if (data instanceof Tn3270Bean ) tnb = (Tn3270Bean) data;				
			}
		}
	}
	
	public void actionPerformed(ActionEvent ev)
	{
		Object source = ev.getSource();
		String command = "";
		// For buttons the command is the component name. Other sources use the action command.
		if (source instanceof JButton) command = ((JButton) source).getName();
		else command = ev.getActionCommand();

		CimDefaultPlugin.cvTrace.diagnostic(
			"buttonpress " + command, "TN3270:TN_Ciphers_Handler", "actionPerformed");

		//if CHANGE button is pushed
		if (command.equals("COMMIT"))
		{
			//there are 2 user selections to care about
			// there are 2 flags in the bean that effect selections
			// custom or one of three predefines as recommended
			// on the top panel
			// and restriction level none, yes false
			
			if(tnb.getCipherSelect().equals("RB_CIPHERCUSTOM"))
			{
				//Yes means exportable ciphers only, in other words weak
				if(tnb.getCipherExport().equals("RB_YES"))
				{
					// With exportable-only set, one of these five ciphers must be chosen. The
					// non-short-circuit | calls every getter.
					if(!(tnb.isSslDesSha() | tnb.isSslRc2Md5Ex() | 
					   tnb.isSslRc4Md5Ex() | tnb.isSslNullSha() |  tnb.isSslNullMd5()))
					{
						IllegalUserDataException selectCipher = new IllegalUserDataException(CimDefaultPlugin.getString("SELECT_CIPHER", null));
						// The component name marks which checkbox the error refers to.
						selectCipher.setComponentName("CH_RC4_MD5_EX");
						throw selectCipher;	
					}
				}
				else
				{	
					// Without the export restriction, any of the eight ciphers satisfies the
					// check.
					if(!(tnb.isSsl3DesSha() | tnb.isSslDesSha() | tnb.isSslRc2Md5Ex() | 
					   tnb.isSslRc4Sha() | tnb.isSslRc4Md5() | tnb.isSslRc4Md5Ex() | tnb.isSslNullSha() |  tnb.isSslNullMd5()))
					{
						IllegalUserDataException selectCipher = new IllegalUserDataException(CimDefaultPlugin.getString("SELECT_CIPHER", null));
						selectCipher.setComponentName("CH_3DES_SHA");
						throw selectCipher;								
					}
				}
			}
		}
		
		/*
		 * else if CANCEL button is pushed
		 * restore the saved data
		 */
		else if (command.equals("CANCEL"))
		{
			// CANCEL copies both saved values back, undoing the selection and export choice made
			// on this panel.
			tnb.setCipherSelectImmediate(tnb.getSavedCipherSelect());
			tnb.setCipherExport(tnb.getSavedCipherExport());	
		}
		
		// This runs after COMMIT, CANCEL or any other command, but not when a validation error is
		// thrown, so the reference stays set while the panel remains in use.
		tnb.setTN_Ciphers_PM(null); //clear the ciphers panel manager reference
	}
}
