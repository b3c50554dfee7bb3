package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Handles events of ActionEvent type from the Advanced Port Reservation Panel
 *
 */
public class PPortAdvancedHandler extends EventHandler implements ActionListener 
{
private static final String cvCopyRight = "\nLicensed Materials - Property of ExampleCo\n5694-A01  (C) Copyright ExampleCo 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with ExampleCo.\n";

   /**
    * Constant for the Utility class
    */
   private static final String CLASS = "PPortAdvancedHandler";  //$NON-NLS-1$

   /**
    * Constant to know if debug messages should be printed
    */
   private static final boolean DEBUG = false;

   /**
    * The Pman of this handler
    */
   private PanelManager pman;

   /**
    * The Port Reservation Bean Object
    */
   private PortReservationBean prb;



   /**
    * Constructor
    *
    * @param      pm  panel manager for this panel
    *
    */
   public PPortAdvancedHandler(PanelManager pm)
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
    * Handles events of ActionEvent type
    *
    * @param      actionEvent  the button event
    * @see	      ActionEvent
    */
   public void actionPerformed(ActionEvent actionEvent)
   {
      final String methId = "actionPerformed";               //$NON-NLS-1$

      String command = "";
      Object obj = actionEvent.getSource();

      // A button is identified by its component name, and any other source by its action command.
      if(obj instanceof JButton)
         command = ((JButton)obj).getName();
      else
         command = actionEvent.getActionCommand();

      // This diagnostic is written on every event, not only when cvTrcLvl is set.
      CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + command, "TCPIP:"+CLASS, methId);
       
      // The method only traces; neither COMMIT nor CANCEL changes any state here, and other
      // commands are ignored the same way.
      if (command.equals("COMMIT") || command.equals("CANCEL"))
      {
         // No action needed for commit or cancel here
      }
   }
}
