/*
 * Opens the change-driving-system panel for the sysplex property sheet when B_SET_DRIVING_SYSTEM
 * is pressed. The panel shares the general sysplex data bean and is modal to the property sheet.
 * The bean's ivInSystemSelection flag is set to true before the panel is built and reset to false
 * only if the panel cannot be created.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;

public class CimAhPropSysplex implements TaskActionListener {

    public void actionPerformed(TaskActionEvent e)
    {
        System.out.println(e);
        PanelManager pm = (PanelManager)e.getSource();
        CimDbPropGeneralSysplex db = (CimDbPropGeneralSysplex)pm.getDataBeans()[0];

        String element = e.getElementName();

        if(element.equals("B_SET_DRIVING_SYSTEM"))
        {

            synchronized(db.ivInSystemSelection)
            {
                try
                {
                    db.ivInSystemSelection = Boolean.TRUE;
                    DataBean[] dbs = { db };
                    PanelManager sysSel = new PanelManager
                                      ("com.ibm.cim.workplace.ui.CimProperties",
                                       "P_GENERAL_SYSPLEX_CHG_DRV_SYS",
                                        dbs);
                    // Modality is tied to the aggregate property sheet, so the source panel
                    // manager must belong to a PropertySheetManager.
                    sysSel.setModalRelativeTo((PropertySheetManager)pm.getAggregateManager());
                    CimUI.enableJavaHelp(sysSel);
                    sysSel.setVisible(true);

                }
                catch(DisplayManagerException ex)
                {
                    db.ivInSystemSelection = Boolean.FALSE;
                    ex.printStackTrace();
                }
            }
        }
    }
} //CimAhPropSysplex
