package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Activates various components based on user interaction with the Advanced Port Reservation panel
 *
 */
public class PPortAdvancedActivator extends EventHandler implements ActionListener
{
private static final String cvCopyRight = "\nLicensed Materials - Property of ExampleCo\n5694-A01  (C) Copyright ExampleCo 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with ExampleCo.\n";

   /**
    * Constant for the Utility class
    */
   private static final String CLASS = "PPortAdvancedActivator";  //$NON-NLS-1$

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
    * The FTP Bean - from FTP Advanced panel
    */
   private FtpBean ftpb;


   /**
    * Constructor
    *
    * @param      pm  panel manager for this panel
    *
    */
   public PPortAdvancedActivator(PanelManager pm)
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
            if(currBean instanceof FtpBean)
               ftpb = (FtpBean) currBean;
         }
      }
   }

   /**
    * Will be called on reception of ActionEvents
    *
    * @param      event  description of the parameter
    * @see	 ActionEvent
    */
   public void actionPerformed(ActionEvent event)
   {
      String[] cl = CimExtendedTrace.getClassAndMethod(2);
		String methId = "actionPerformed";//$NON-NLS-1$
		String fullMethId = cl[0] +"."+ cl[1];
		
		// The caller is traced on every call, not only when cvTrcLvl is set.
		CimDefaultPlugin.cvTrace.diagnostic("invoked from " + fullMethId , "TCPIP:"+CLASS, methId);
			
      String resJob = prb.getResJobname();
      String portNum = prb.getPortNum();
      boolean rs = true;

      // ftpb stays null when the panel has no FtpBean, and then the FTP match is skipped and rs
      // stays true.
      if(ftpb != null)			// FTP Server Data
      {
         CimTable serverTable = ftpb.getFtpServerData().getServerInfo();

       	// Update port or increment *port if jobname is set to '*'
         if (resJob.equals("*"))
         {
            // With jobname "*", the comparison uses the next port: "21" becomes "22". A port that
            // is not a number makes parseInt throw NumberFormatException.
            portNum = Integer.toString(Integer.parseInt(portNum) + 1);
         }
         
       	// Determine if FTP Server
         for (int i = 0; i < serverTable.getSize(); i ++)
         {
            String port = (String) serverTable.getCell(76, i);
            String app = (String) serverTable.getCell(78, i);
            // Only the local copy of the server's job name is changed: a name under 8 characters
            // such as "ABC" is compared as "ABC1".
            if (app.length() < 8 && resJob.equals("*") == false)
            {
               // Add one number, so port, jobname look identical
               app += "1"; //$NON-NLS-1$
            }
   
            // One matching row is enough; once rs is false, later rows never set it back.
            if (port.equals(portNum) && (app.equals(resJob) || resJob.equals("*")))
            {
               rs = false;
            }
         }
      }

      // AUTHPORT with a port range takes precedence over an FTP server match.
      if (resJob.equalsIgnoreCase("AUTHPORT") && prb.getResType().equals("RB_RANGE"))
      {
       	// Case 1, grey everything out
      	pman.setEnabled("CH_NOAUTOLOG", false);
      	pman.setEnabled("CH_BIND", false);
      	pman.setEnabled("L_IPADDR", false);
      	pman.setEnabled("TF_IPADDR", false);
      	pman.setEnabled("CH_SAF", false);
      	pman.setEnabled("L_RESNAME", false);
      	pman.setEnabled("TF_RESNAME", false);
      	pman.setEnabled("CH_SHAREPORT", false);
      	pman.setEnabled("CH_NODELAYACKS", false);
   		pman.setComponentText("L_OPTIONS", CimDefaultPlugin.getString("NO_OPTS_AUTHPORT", null));
      }
      else if (rs == false)
      {
         // Case 2, port and jobname match an FTP server entry
         pman.setEnabled("CH_NOAUTOLOG", true);
         pman.setEnabled("CH_BIND", true);
       	pman.setEnabled("CH_SAF", true);
      	// Case 2 sets only these five controls; the IP address and resource name fields keep
      	// whatever state they had.
      	pman.setEnabled("CH_SHAREPORT", false);
      	pman.setEnabled("CH_NODELAYACKS", true);
      }
      else
      {
         // Case 3, all other ports
       	boolean bSpecific = false;
       	boolean bIP = false;
      	boolean bResNames = false;
      	boolean bTCP = false;
       	// The INTCLIEN jobname disables the no-autolog and SAF choices and the resource name
       	// fields.
       	boolean bNoPort = resJob.equalsIgnoreCase("INTCLIEN") ? true : false;
         pman.setEnabled("CH_NOAUTOLOG", bNoPort ? false : true);
         bSpecific = prb.getResType().equals("RB_SINGLE") ? true : false;
         pman.setEnabled("CH_BIND", bSpecific); // Reserve Specific Port
         bIP = prb.isBind() ? true : false;
      	// The IP address fields need both a single-port reservation and the bind box checked.
      	pman.setEnabled("L_IPADDR", bSpecific ? bIP : false);
	   	pman.setEnabled("TF_IPADDR", bSpecific ? bIP : false);
      	pman.setEnabled("CH_SAF", bNoPort ? false : true);
      	bResNames = prb.isSaf() ? true : false;			
      	pman.setEnabled("L_RESNAME", bNoPort ? false : bResNames);
   		pman.setEnabled("TF_RESNAME", bNoPort ? false : bResNames);
      	bTCP = prb.getResProtocol().equals("RB_TCP") ? true : false;
      	// Shareport needs a single port, the TCP protocol and a jobname other than INTCLIEN.
      	pman.setEnabled("CH_SHAREPORT", bSpecific && bTCP && !bNoPort); // Shareport
      	pman.setEnabled("CH_NODELAYACKS", bTCP); // NoDelayed Acks
      }
   }

} //end class
