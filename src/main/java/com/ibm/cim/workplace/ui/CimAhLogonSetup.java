package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimCertificateManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimLocalLDAP;
import com.ibm.cim.workplace.CimLogonSetup;
import com.ibm.cim.workplace.CimWorkplaceProperties;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.naming.NamingSecurityException;
import javax.swing.SwingUtilities;

/**
 * Action handler for the Logon panel.
 * It prepares and invokes the logon processing of CimLogonSetup
 * in package com.ibm.cim.workplace.
 *
 * @see com.ibm.cim.workplace.CimLogonSetup
 *
 */
public class CimAhLogonSetup extends CimEventHandler
       implements ActionListener,
                  Runnable
{
   static final String cvCopyRight =
      "\n" +
      "Licensed Materials - Property of Northwind\n" +
      "5694-A01\n" +
      "(C) Copyright Northwind Ltd. 2000, 2003. All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication, or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Northwind\n" +
      "Ltd.\n";

   private static final String cvCN =
      "CimAhLogonSetup";

   private CimDbLogonSetup    ivLogonDataBean;
   /**
    * Field initializers run after super(pm), so getPanelManager() already returns the manager
    * passed to the constructor.
    */
   private PanelManager       ivPm = getPanelManager();

		/**
		 * The only constructor
		 */
		public CimAhLogonSetup(PanelManager pm)
    {
			super(pm);
			// The panel's first data bean must be a CimDbLogonSetup, or this cast throws
			// ClassCastException.
			ivLogonDataBean = (CimDbLogonSetup)getDataBean(0);
		}

   /**
    *  This method handles the actions of the Logon panel.
    * @param e   the action event which will be "Activated" on the window,
    *            "B_LDAP_OPTIONS" for the "LDAP Options..." button
    *            or "B_OK" for the "OK" button on the Logon panel
    */
		public void actionPerformed(ActionEvent e)
    {
      String MN = "actionPerformed";
			if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("event="+e,true,cvCN,MN);

			String action = e.getActionCommand();
			if (action.equals("Activated"))
      {
         // The prompt appears only while no host name is set and local LDAP is not used. Comparing
         // from the literal also means a null host name gets no prompt.
         if ("".equals(CimWorkplaceProperties.getHostName()))
         {
            if ( !CimLocalLDAP.isUsed() )
            {
               ResourceLoader rl = new ResourceLoader();
               rl.setResourceName("com.ibm.cim.workplace.ui.CimLogon");
               // The LDAP Options dialog opens only when the message box returns 2; any other
               // answer leaves the panel as it is.
               if (2 ==
                   CimUITools.displayMessage(ivPm,
                                             ivPm.getTitle(),
                                             rl.getString("MSG_LDAP_NOT_SET_UP"),
                                             3,
                                             2))
               {
                  invokeLdapOptions();
               }
            }
         }
			}
			else if (action.equals("B_LDAP_OPTIONS"))
        invokeLdapOptions();
			else
      {
		     ResourceLoader rl = new ResourceLoader();
		     rl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");

			     try
        {
				       // copy values from panel fields (UI) to
                                    // data bean fields
				       ivPm.applyChanges();

              // Logon runs on its own thread, which executes run() below, so the event thread
              // stays free while the panel shows the wait state.
              Thread logonThread = new Thread(this);
				       logonThread.start();
				    }
 	    catch (IllegalUserDataException ex)
		      { ivPm.handleDataException(ex); }
			}
			if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("-void-",false,cvCN,MN);
		}


   /**
    * This method is the handler for the Logon process.
    * It issues the logon and shows error messages if the connection
    * is not successful. It also queries the user if he wishes to
    * open the LDAP Options Dialog if the host name for LDAP is
    * incorrect.
    */
		public void run()
    {
			String MN = "run";
			if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("",true,cvCN,MN);
				 
			// Wait state and blocked Cancel stay on until the end of run(). The admin switch path
			// returns early and skips the reset.
			ivPm.setWaitPending(true);
			((CimUILogon)getUI()).setBlockCancel(true);
				 
			CimLogonSetup logonSetup = new CimLogonSetup(getUI());

       Exception logonError = null;
       boolean logonOk = false;
       String userId = "", password = "";

       try
       {
          // A local LDAP that is used but still in state "unused" is initialized instead of
          // logging on. userId then stays "", so any error message gets an empty user id.
          if (CimLocalLDAP.isUsed() && (CimLocalLDAP.getLocalLDAPState()).equals("unused"))
          {
             logonOk = logonSetup.initializeLocalLDAP();
          }
          else
          {
            userId = ivLogonDataBean.getUserId().toString();
          	password = ivLogonDataBean.getPassword();
	          if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("logon with userId="+userId,cvCN,MN);

             // Logon is retried only when certificate handling reports a change to the trust list.
             // The flag is reset before each attempt, so any other outcome ends the loop.
             boolean loop = false;
             do
             {
                 try
                 {
                    loop = false;
             	     logonOk = logonSetup.logon(userId, password);
                 }
                 catch(CimException ce)
                 {
                    if (CimUICertificate.handleSSLException(((CimUILogon)getUI()).getPanelManager(),
                                                            ce,
                                                            CimCertificateManager.getCanonicalHostname(CimWorkplaceProperties.getHostName())))
                    {   // retry because ssl cert handling may have changed the certificate trust list
                    	 loop = true;
                    }
                    else
                    {
                         // A CimException not taken by certificate handling is caught here. It is
                         // not kept as logonError, so no error message follows, only the logoff
                         // for a failed logon.
                         logonOk = false;
                    }
                 }
             }
             while (loop);
          }

	       if (CimExtendedTrace.cvTrcLvl) cvTrace.information("logon returned OK? "+logonOk,cvCN,MN);
      			 
          if (!logonOk)
          {
		          // Logon failed. After failure logon processing has done a partial
	           // logon that left some resources in memory and registered. They have to
	           // be freed by logoff-processing.
             if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic(
                                "logon was NOT OK. Logoff again.",
                                cvCN,MN);
             logoff();
          }

		else if (logonOk && ((CimUILogon)getUI()).isAdminDialog()
			 && CimContext.get("LOGGED_ON") == null)
		{
		 if (CimExtendedTrace.cvTrcLvl) cvTrace.information(
                          "Logon was OK by an admin. Now switch to non-admin logon",
                          cvCN,MN);
				 
		 Frame modalTo =
                    (Frame) CimContext.get("CONSOLE_WINDOW");

				 logoff();   // close datastreams
							 
				 if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("Remove this Logon UI "+getUI(),cvCN,MN);
				 ((CimUILogon)getUI()).remove();
								
				 CimUILogon uiLogon = new CimUILogon(modalTo, false);

				 if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("Start new Logon UI: "+uiLogon,cvCN,MN);
				 uiLogon.show();

				if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("-void-",false,cvCN,MN);
				return;
			}
       }
       catch (CimException cimEx)
       {
          if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic(
                                "Logon processing caused a CimException. "+
                                "Logoff again.",cvCN,MN);
          if (CimExtendedTrace.cvTrcLvl) cvTrace.traceException(cimEx);

          logonError = cimEx;
          logoff();

		 }
     catch (Exception ex)
		{
          if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic(
                                  "Logon processing caused an Exception. "+
                                  "Logoff again.",cvCN,MN);
          if (CimExtendedTrace.cvTrcLvl) cvTrace.traceException(ex);

          // Like the CimException path, this path records the error and logs off; it also prints
          // the error.
          logonError = ex;
          ex.printStackTrace();
          logoff();
 		 }

       // The error message is shown from the logon thread, not the event thread.
       if (null != logonError)
            showErrorMessage(userId, logonError);
		  
      ((CimUILogon)getUI()).setBlockCancel(false);

      // read host name and active user profile from context
      ivLogonDataBean.load();
      ivPm.refreshComponent("LV_STATUS");
      ivPm.refreshComponent("TF_PASSWORD");
		 	ivPm.refreshComponent("CMB_USERID");
			
			// After a failure the host name is read again, because local LDAP setup may have
			// changed it.
			if (!logonOk)
			{
			if (CimExtendedTrace.cvTrcLvl) cvTrace.information(
                    "Logon was NOT OK. "+
                    "Refresh hostname in Dlg if host has been changed in re-use local ldap.",
                                          cvCN, MN);
			 	 if(CimWorkplaceProperties.isLocalLDAPUsed())
			 		ivLogonDataBean.setHostname(CimLocalLDAP.getFullName());
				 else 
				 ivLogonDataBean.setHostname(CimWorkplaceProperties.getHostName());
			  ivPm.refreshComponent("LV_HOSTNAME");
			}
			else 
			{
				// The authorized action table is filled only after a successful logon.
				CimActionTable.fillAuthorizedActionTable();
				
			}
      ivPm.setWaitPending(false);

			if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("-void-",false,cvCN,MN);
		} // run


   /**
    * This method opens the LDAP Options Dialog.
    *
    */
   private void invokeLdapOptions()
   {
      // An LDAP Options UI that is already registered is reused rather than created again.
      CimUI ui = CimUIRegistry.locateUI("tLdapOptions");
      if (null == ui)
          ui = new CimUILdapOptions(ivPm);

      ui.show();


      // retrieve the host name
      if (CimWorkplaceProperties.isLocalLDAPUsed())

          ivLogonDataBean.setHostname(CimLocalLDAP.getFullName());

      else

          ivLogonDataBean.setHostname(CimWorkplaceProperties.getHostName());



      // The refresh is queued on the event queue because this method is also reached from the
      // logon thread through showErrorMessage. OK stays disabled while the host name is empty.
      SwingUtilities.invokeLater(new Runnable()
         {    // run on AWT event queue
           public void run()
           {
              ivPm.refreshComponent("LV_HOSTNAME");
              ivPm.setEnabled("B_OK", !"".equals(ivLogonDataBean.getHostname()));
           }
      });


   }


   /**
    * Closes the notification server and does the logoff processing,
    * which frees the resources left registered by a failed logon.
    */
		private void logoff()
    {
      String MN = "logoff";
   		if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("-",true,cvCN,MN);

      // The notification server is closed before the logoff processing.
      if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("Close Notification Server",cvCN,MN);
        // close notification listener and connection

      CimLogonSetup.closeNotificationServer();

      if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("Do Logoff processing",cvCN,MN);
      // Logoff uses a fresh CimLogonSetup with no UI, independent of the one used for logon.
      CimLogonSetup logoff = new CimLogonSetup(null);
      logoff.logoff();

		if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("-void-",false,cvCN,MN);
		}


   /**
    * Show an error message when the logon was not successful.
    * @param   userId         the userId used for logon
    * @param   logonError     the Exception from incorrect logon processing.
    *                         In most cases an object of CimException.
    */

	 private void showErrorMessage(String userId,
                                   Exception logonError)
   {
      String MN = "showErrorMessage";

      ResourceLoader rl = new ResourceLoader();
   		rl.setResourceName("com.ibm.cim.workplace.ui.CimLogon");

      if (logonError instanceof CimException)
      {
         CimException cimEx = (CimException)logonError;

         CimException newEx;

         // There are three CimException cases. A rejected login gives CIMW0053 with the user id.
         // CIMW0016 is shown unchanged in the small box. Anything else gives CIMW0052, which
         // offers the LDAP Options dialog.
         if (wrongUserIdOrPassword(cimEx))
         {
            if (CimExtendedTrace.cvTrcLvl) cvTrace.controlFlow("wrong userId or password","",cvCN,MN);


            String[] fillins = {userId};
            newEx = CimContext.createCimException("CIMW0053", fillins);
            newEx.setOriginalException(cimEx);

			CimUITools.displayMessage(ivPm,
                                      rl.getString("P_LOGON"),
                                      newEx,
                                      2,
                                      4);
         }

         else if (cimEx.getCimMessage().getKey().equals("CIMW0016"))
         {
            CimUITools.displaySmallMessage(ivPm, null, cvRlAppl.getString("MSGBOX_TITLE_ERROR"),
                                           cimEx, 0, 4);

         }
         else
         {
            if (CimExtendedTrace.cvTrcLvl)
			cvTrace.controlFlow(
                                  "incorrect LDAP connection parameters",
                                  "ask if to switch to LDAP connection dialog",
                                  cvCN,MN);

            newEx = CimContext.createCimException("CIMW0052", null);
            newEx.setOriginalException(cimEx);

   			// The LDAP Options dialog opens only when the message box returns 0.
   			if (0 ==
                         CimUITools.displayMessage(ivPm,
                                                    rl.getString("P_LOGON"),
                                                    newEx,
                                                    2,
                                                    1))
             {
                invokeLdapOptions();
     				if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("-void-",false,cvCN,MN);
   			}
		}   }
      else if (logonError instanceof RuntimeException) 
      {
          // Runtime exceptions are wrapped in a CimException before display; checked exceptions
          // are shown as they are.
          CimException ce = CimContext.createCimException(logonError);
		  getUI().displayMessage(ce);   		  
      }
      else
      {
          getUI().displayMessage(logonError);
      }
   }

	

   /**
    * In case of an exception from logon, check if the problem was the wrong
    * userId or Password.
    */
	 private boolean wrongUserIdOrPassword(CimException cimEx)
   {
      if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("cimEx="+cimEx,true,cvCN,"wrongUserIdOrPassword");

      Exception original = cimEx.getOriginalException();
      if (CimExtendedTrace.cvTrcLvl) cvTrace.information("original exception: "+original,cvCN,"wrongUserIdOrPassword");

      // Only the directly wrapped original exception is checked. A NamingSecurityException nested
      // deeper yields false.
      if ((null != original) && (original instanceof NamingSecurityException))
      {
         if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("true",false,cvCN,"wrongUserIdOrPassword");
         return true;
      }
      if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("false",false,cvCN,"wrongUserIdOrPassword");
       return false;
   }

}
