package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResUser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * the action handler for the password change
 */
public class CimAhPassword extends CimEventHandler implements ActionListener {

    /**
     * These initializers run after super(pm), so the parent panel and its first data bean are
     * already available. Data bean 0 must be a CimDbUserProfile.
     */
    private PanelManager ivPm = getPanelManager();  // parent panel

    // The user profile database of the parent panel
    // Get it to find out which user presently is selected.
    private CimDbUserProfile ivUserProfileDb = (CimDbUserProfile)getDataBean(0);

		/**
		 * The only constructor
		 */
		public CimAhPassword(PanelManager pm) {
			super(pm);
		}
		public void actionPerformed(ActionEvent e) {


      ResourceLoader rl = new ResourceLoader();
      rl.setResourceName("com.ibm.cim.workplace.ui.CimUser");


      CimResUser loggedOnUser = (CimResUser)CimContext.get("USER");
      CimResUser selectedUser = ivUserProfileDb.getExistingUser();

      String action = e.getActionCommand();

      if (action.equals("B_CHANGE_PWD"))
      {
        try
        {
           // create actually used user in data base bean of password dialog
           CimDbPassword db = new CimDbPassword(getUI(), selectedUser);
           db.load();
           DataBean[] dbs = { db };

           PanelManager pm;

           // This is an identity comparison. The change dialog opens only when the context holds
           // the same instance as the selection; otherwise the reset dialog opens.
           if (loggedOnUser == selectedUser)   // own password dialog
           {
              pm = new PanelManager("com.ibm.cim.workplace.ui.CimUser",
                                    "P_CHANGE_USER_PW",
                                     dbs);
           }
           else   // other user, ResetPassword-Dialog
           {
              pm = new PanelManager("com.ibm.cim.workplace.ui.CimUser",
                                    "P_RESET_USER_PW",
                                      dbs);
           }

           // The password panel opens modal to the user profile panel.
           pm.setModalRelativeTo(ivPm);
           CimUI.enableJavaHelp(pm);
           pm.setVisible(true);  // bring up Password panel
        }
        catch (DisplayManagerException ex)
        {
           ex.displayUserMessage(null);
        }
      } // B_CHANGE_PWD

 }
}
