package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Event handler that is called when a push button or a menu action is activated.
 * The Action Component must be declared as an Activator type.
 *
 */
public class TN_LU_Entry_Activator extends EventHandler
implements ActionListener
{
    private static final String cvCopyRight = "\nLicensed Materials - Property of Example Systems\n" +"5694-A01  (C) Copyright Example Systems 2001, 2004\n" +"All Rights Reserved\n" +"US Government Users Restricted Rights -\n" +"Use, duplication or disclosure restricted by\n" +"GSA ADP Schedule Contract with Example Systems.\n";

    private static final boolean DEBUG    = false;

    /**
    PanelManager object that is used to operate
    upon component objects.  */
    private PanelManager pman = null;

    /**
    Navigation Bean in which all of the state values for the panel reside.
    */
    private NavigationBean nb = null;

    /**
    Configation Bean in which all of the state values for the panel reside.
    */
    private ConfigDataBean cdb = null;

    /**
    Basic Bean in which all of the state values for the panel reside.
    */
    private BasicSettingsBean bsb = null;

    /**
    Networkconnection Bean in which all of the state values for the panel reside.
    */
    private NetworkConnectionsBean ncb = null;

    /**
    Server Bean in which all of the state values for the panel reside.
    */
    private ServersBean sb = null;

    /**
    TN3270 Bean in which all of the state values for the panel reside.
    */
    private Tn3270Bean tnb = null;

    /**
    Constructor.  Get the dataBeans that used here.
    */
    public TN_LU_Entry_Activator(PanelManager pman)
    {
        super(pman);
        this.pman = pman;
        DataBean[] dbns = this.pman.getDataBeans();
        if (dbns != null)
        {
            for (int i=0; i<dbns.length; ++i)
            {
                DataBean ndb = dbns[i];
                if ( ndb instanceof NavigationBean)
                {
                    nb = (NavigationBean)ndb;
                }
                else if (ndb instanceof ConfigDataBean)
                {
                    cdb = (ConfigDataBean)ndb;
                }
                else if (ndb instanceof BasicSettingsBean)
                {
                    bsb = (BasicSettingsBean)ndb;
                }
                else if (ndb instanceof NetworkConnectionsBean)
                {
                    ncb = (NetworkConnectionsBean)ndb;
                }
                else if (ndb instanceof ServersBean)
                {
                    sb = (ServersBean)ndb;
                }
                else if (ndb instanceof Tn3270Bean)
                {
                    tnb = (Tn3270Bean)ndb;
                }

            }
        }
    }

    /**
     * ActionListener implementation:
     * Fill the panel fields from the selected LU entry.
     */
    public void actionPerformed(ActionEvent e)
    {
        String[] cn = CimExtendedTrace.getClassAndMethod(2);
        String caller = cn[0] + "." + cn[1];
        CimDefaultPlugin.cvTrace.diagnostic("invoked from " + caller, "TN3270:TN_LU_Entry_Activator", "actionPerformed");

              // Get the selected LU position; -1 means a new entry.

              int LUPosition=tnb.getLuIndex();

 // -1 marks a new entry: the fields are cleared and the single-LU option is preselected.
 if (LUPosition==-1)
    {
     tnb.setLuType("RB_LU");
     tnb.setIndividualLuName("");

     tnb.setFixedBase("");
     tnb.setLowRange("");
     tnb.setHighRange("");
     pman.getComponent("TF_LU").requestFocus();
    }

 else
    {

  // Get the panel behind the current one.
  // Based on panel behind determine target Table.

     PanelManager ParentPanel=(((PanelManager) pman.getOwnerManager()));
     // The owner panel's name chooses the table that LUPosition indexes. For the pool panels,
     // isGeneric also selects between the generic and specific table.
     String pmCallerName = ParentPanel.getName();

     CimTable TargetTable=null;
     if (pmCallerName.equals("TN_Default_LUs"))
        {
      TargetTable=tnb.getDefaultLusTable();
     }
     else if (pmCallerName.equals("TN_Terminal_Pools"))
      {
      if (tnb.isGeneric())
           TargetTable=tnb.getDefaultGenericTerminalsTable();
      else
       TargetTable=tnb.getDefaultSpecificTerminalsTable();
      }
     else if (pmCallerName.equals("TN_Printer_Pools"))
      {
      if (tnb.isGeneric())
           TargetTable=tnb.getDefaultGenericPrintersTable();
      else
       TargetTable=tnb.getDefaultSpecificPrintersTable();

      }
     else if (pmCallerName.equals("TN_ClientID_LU_Group"))
       TargetTable=tnb.getLusTable();


   // Get the selected LU entry of the target table.
   // A range entry contains ":"; split it into fixed base, low and high part.

              String Target=(String)TargetTable.getCell(0,LUPosition);
              // A colon marks a range entry. The low part is the text before the first space, and
              // the high part starts three characters after the first colon.
              if (Target.indexOf(":")!=-1)
        {
                  tnb.setLuType("RB_LU_RANGE");
                  tnb.setIndividualLuName("");

                  String LOW = Target.substring(0,Target.indexOf(" "));
                  String HIGH =  Target.substring( Target.indexOf(":") + 3,Target.length());
         // The shared leading characters of the low and high names become the fixed base. For
         // example, ABC10 and ABC25 give base ABC, low 10 and high 25. If both names are equal,
         // low and high become empty.
         int i=0;
         while ((i<LOW.length())&&(LOW.charAt(i)==HIGH.charAt(i)))
          i++;

                   tnb.setFixedBase(LOW.substring(0,i));
                   tnb.setLowRange(LOW.substring(i,LOW.length()));
                   tnb.setHighRange(HIGH.substring(i,HIGH.length()));
                   pman.getComponent("TF_FIXEDBASE").requestFocus();

             }
             else
            {
                    tnb.setIndividualLuName((String)TargetTable.getCell(0,LUPosition));
              tnb.setLuType("RB_LU");

              tnb.setFixedBase("");
        tnb.setLowRange("");
         tnb.setHighRange("");
                     pman.getComponent("TF_LU").requestFocus();
             }

    }

   // Refresh every component of the panel from the data.
   Component[] components = pman.getContainer().getComponents();
   // Every component is refreshed because the bean values changed outside the panel fields, and
   // the fields would otherwise keep their old contents.
   for (int i = 0; i < components.length; i++)
      pman.refreshComponent(components[i].getName());

  }
}
