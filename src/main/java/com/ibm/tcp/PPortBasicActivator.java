package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Activates various components based on user interaction with the Basic Port Reservation panel
 *
 */
public class PPortBasicActivator extends EventHandler implements ActionListener
{
private static final String cvCopyRight = "\nLicensed Materials - Property of ExampleCo\n5694-A01  (C) Copyright ExampleCo 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with ExampleCo.\n";

   /**
    * Constant for the Utility class
    */
   private static final String CLASS = "PPortBasicActivator";  //$NON-NLS-1$

   /**
    * Constant to know if debug messages should be printed
    */
   private static final boolean DEBUG = false;

   /**
    * The Pman of this handler
    */
   private PanelManager pman;

   /**
    * The Port Reservation Bean
    */
   private PortReservationBean prb;


   /**
    * Constructor
    *
    * @param      pm  panel manager for this panel
    *
    */
   public PPortBasicActivator(PanelManager pm)
   {
      super(pm);
      pman = pm;
      // get all of the data beans that are used by the panel
      DataBean[] allBeans = pman.getDataBeans();
      if(allBeans != null)
      {
         for(int i=0; i<allBeans.length; i++)
         {
            DataBean currBean = allBeans[i];
            if(currBean instanceof PortReservationBean)
               prb = (PortReservationBean) currBean;
         }
      }
   }


   /**
    * Will be called on reception of ActionEvents
    *
    * @param      event  the action event
    * @see	      ActionEvent
    */
   public void actionPerformed(ActionEvent event)
   {
      String[] cl = CimExtendedTrace.getClassAndMethod(2);
		String methId = "actionPerformed";//$NON-NLS-1$
		String fullMethId = cl[0] +"."+ cl[1];
			
      // The caller is traced on every call, not only when cvTrcLvl is set.
      CimDefaultPlugin.cvTrace.diagnostic("invoked from " + fullMethId, "TCPIP:"+CLASS, methId);
						
   		// When RB_SINGLE is enabled nothing changes; otherwise the port number, port range and
   		// jobname fields are all disabled.
   		if (pman.isEnabled("RB_SINGLE"))
      	return;
   		
   	   // This method only ever disables fields; it never enables any of them.
   	   pman.setEnabled("L_PORTNUM", false);
   	   pman.setEnabled("TF_PORTNUM", false);
      	
   	   pman.setEnabled("L_PORTMIN", false);
   	   pman.setEnabled("TF_PORTMIN", false);

   	   pman.setEnabled("L_PORTMAX", false);
   	   pman.setEnabled("TF_PORTMAX", false);

   	   pman.setEnabled("TF_JOBNAME", false);
   }

} //end class
