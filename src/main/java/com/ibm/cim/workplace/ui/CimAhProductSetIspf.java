/*
 * Handles two commands of an ISPF data set panel. B_DEFAULTS resets the names in the first data
 * bean and refreshes their four fields. B_ADVANCED_ISPF first validates the HLQ field, then finds
 * the CimIspfDatasetNaming bean, opens a modal panel seeded from it and, unless the user cancels,
 * writes the chosen names back and enables or disables the HLQ field. Unlike its sibling handlers
 * it extends EventHandler directly and takes its trace from CimContext.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * the action handler for the ISPF panel
 */
public class CimAhProductSetIspf  extends EventHandler implements ActionListener 
{   
    private static final String cvCopyright =
    "\nLicensed Materials - Property of Northwind\n" +
    "5694-A01\n" +
    "(C) Copyright Northwind Ltd. 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with Northwind\n" +
    "Ltd.\n";
                                                                                                                                                                      
  /**
   * Static, so each new instance overwrites it with the current "TRACE" context entry and all
   * instances share the latest one.
   */
  protected static CimExtendedTrace cvTrace = null;
  /** Class name, used to identify the source of a trace entry. */
  private static final String cvCN = "CimAhProductSetIspf";
    
	/**
	 * The only constructor
	 */
	public CimAhProductSetIspf(PanelManager pm) 
    {
		super(pm);
        cvTrace = (CimExtendedTrace)CimContext.get("TRACE");
    }
	/**
	 * Method to handle the actions.
	 */
	public void actionPerformed(ActionEvent e) 
    {
                    String MN = "actionPerformed";                                                                                                                                      
        System.out.println(e);

        String command = e.getActionCommand();
                                                                                                                                                                      
        if (command.equals("B_DEFAULTS"))      // set the ISPF data set names to default values
        {
            // Assumes the bean at index 0 is a CimDbProductSetIspf; the four refreshes redisplay
            // the values setToDefaults changed.
            CimDbProductSetIspf db = (CimDbProductSetIspf)panelManager.getDataBeans()[0];
            db.setToDefaults();
            
            panelManager.refreshComponent("TF_SISP_M");
            panelManager.refreshComponent("TF_SISP_P");
            panelManager.refreshComponent("TF_SISP_S");
            panelManager.refreshComponent("TF_SISP_T");
        }
        else if (command.equals("B_ADVANCED_ISPF")) 
        {
            boolean hlqOk = true;
            try 
            {
                // Applies and validates only the HLQ field; on an IllegalUserDataException hlqOk
                // stays false and the advanced panel is not opened.
                panelManager.applyChanges("TF_HLQ_ISPF");
                panelManager.refreshComponent("TF_HLQ_ISPF");
            } 
            catch (IllegalUserDataException ex) 
            {
                hlqOk = false;
                panelManager.handleDataException(ex);
            }
            if (hlqOk)
            {
                // The naming bean is found by type, not by position.
                CimIspfDatasetNaming ispfNaming = getIspfNaming();
                if (ispfNaming != null)
                {
                    boolean useAdvanced = ispfNaming.getUseAdvancedISPFNames();
                    // Read by index as HLQ, SISPM, SISPP, SISPS, SISPT, so the array needs at
                    // least five entries.
                    String[] advancedIspfNames = ispfNaming.getAdvancedISPFNames();
                    String ispfHlq = advancedIspfNames[0];
                    String sispm = advancedIspfNames[1];
                    String sispp = advancedIspfNames[2];
                    String sisps = advancedIspfNames[3];
                    String sispt = advancedIspfNames[4];
                    CimDbProductSetIspf advancedDb = new CimDbProductSetIspf();
                    // With advanced names in use all five values seed the bean; otherwise only the
                    // HLQ is passed.
                    if (useAdvanced)
                    {
                        advancedDb.load(ispfHlq, sispm, sispp, sisps, sispt);
                    }
                    else
                    {
                        advancedDb.load(ispfHlq);
                    }
                    
                    // The cast requires this panel to be part of a wizard; the advanced panel is
                    // made modal to that wizard.
                    WizardManager wm = (WizardManager)panelManager.getAggregateManager();
                    PanelManager advancedPm = null;
                    try
                    {
                        advancedPm = new PanelManager("com.ibm.cim.workplace.ui.CimProductSet",
                                                      "P_ISPF_DSNAMES",
                                                      new DataBean[] { advancedDb });
                                                                                                                                                                      
                        CimUI.enableJavaHelp(advancedPm);
                        advancedPm.setModalRelativeTo(wm);
                        advancedPm.setVisible(true);
                        // Because the panel is modal, setVisible returns once it closes, so this
                        // check sees the user's final choice.
                        if (!advancedDb.isCancelled())
                        {
                            boolean use = advancedDb.useAdvancedNames();
                            ispfNaming.setUseAdvancedISPFNames(use);
                            // Only the four data set names are written back; the HLQ is not passed
                            // here.
                            ispfNaming.setAdvancedISPFNames(advancedDb.getSISPM(),
                                                            advancedDb.getSISPP(),
                                                            advancedDb.getSISPS(),
                                                            advancedDb.getSISPT());
                            // Choosing advanced names disables the HLQ field, and clearing the
                            // choice enables it again.
                            panelManager.setEnabled("TF_HLQ_ISPF", !use);
                            panelManager.refreshComponent("TF_HLQ_ISPF");
                        }
                    }
                    catch (DisplayManagerException ex) 
                    {
						
                        // advancedPm is still null here if the PanelManager constructor itself
                        // threw.
                        cvTrace.diagnostic("*** error ***  Unable to display PanelManager "+advancedPm, cvCN, MN);
						
						cvTrace.traceException(ex);
                    }
                }
                else
                {
                    // Reached when none of the panel's data beans is a CimIspfDatasetNaming.
                    cvTrace.diagnostic("*** error ***  No DataBean with ISPF HLQ found in panel "+panelManager, cvCN, MN);
                }
            }
        }
	}
    
    
    /**
     * 
     * Finds the DataBean for the ISPF naming into the PanelManager.
     * 
     * @return null if not present
     */
    private CimIspfDatasetNaming getIspfNaming()
    {
        CimIspfDatasetNaming rc = null;
        DataBean[] dataBeans = panelManager.getDataBeans();
        // The first matching bean wins; an empty array yields null.
        for (int i = 0; i < dataBeans.length; i++) {
            DataBean db = dataBeans[i];
            if (db instanceof CimIspfDatasetNaming)
            {
                rc = (CimIspfDatasetNaming)db;
                break;
            }
        }
         return rc;  
    }
}
