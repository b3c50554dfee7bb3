/*
 * Serves the three file-parameter buttons of the FTP main property sheet, each opening a secondary
 * editor over the same data beans. B_NEWMVS opens the MVS data set wizard, B_ADVANCED the MVS
 * conditional sheet, and B_HFS the HFS sheet. The constructor keeps the FtpBean, and every press
 * is guarded by that bean's busy flag, the same one the client timers handler uses. Before an
 * editor is built, the values it can change are copied into the bean's saved fields, and the
 * editor's own handler is registered for both commit and cancel. Pages are then enabled, removed
 * or relabelled from bean flags, and the flag is cleared after the editor returns or fails to
 * build.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/***************************************************************************/
/** This class implements the EventHandler for the file parameters
 *  buttons of the FTP main property sheet. It opens the MVS data set
 *  wizard, the MVS conditional sheet and the HFS sheet.
 ***************************************************************************/
 
 
public class FTP_Main_File_Parms_Handler extends EventHandler
                                   implements ActionListener
{
	private static final String cvCopyRight = "\nLicensed Materials - Property of Northwind Systems\n5694-A01  (C) Copyright Northwind Systems 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Northwind Systems.\n";

  private static final String CLASS = "FTP_Main_File_Parms_Handler";
  private static final boolean DEBUG = false;
  private PanelManager pman;
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  private Tn3270Bean tnb;
  private FtpBean ftpb;

  
  /**
   * Stores the panel manager and sorts the data beans by type. If two beans share a type, the
   * later one wins, and a null array leaves every reference null.
   */
  public FTP_Main_File_Parms_Handler(PanelManager pm) 
  {
    super(pm);
    this.pman = pm;
    
    //
    // Get the workplace	data beans
    //
    DataBean[] dBeans = this.pman.getDataBeans();
    if (dBeans != null) 
    {
      for (int i=0; i<dBeans.length; i++)
      {
        DataBean db = dBeans[i];

        //
        // Keep a reference to each known data bean type
        //
        if (db instanceof NavigationBean)
        {
           nb = (NavigationBean)db;
        }
        else if (db instanceof ConfigDataBean)
        {
           cdb = (ConfigDataBean)db;
        }

        else if (db instanceof BasicSettingsBean)
        {
           bsb = (BasicSettingsBean)db;
        }

        else if (db instanceof NetworkConnectionsBean)
        {
           ncb = (NetworkConnectionsBean)db;
        }

        else if (db instanceof ServersBean)
        {
           sb = (ServersBean)db;
        }
        else if (db instanceof Tn3270Bean)
        {
           tnb = (Tn3270Bean)db;
        }
        else if (db instanceof FtpBean)
        {
           ftpb = (FtpBean)db;
        }

      }
    }
  }
  
  public void actionPerformed(ActionEvent ae)
  {
    //
    // Trace this button press
    //
    String methodName = "actionPerformed";
    String back = "";
    // A JButton's component name serves as the command, since the branches below compare against
    // names like B_NEWMVS, B_ADVANCED and B_HFS. Other sources use the event's action command.
    Object src = ae.getSource();
    String actionCmd = "";
    if (src instanceof JButton) {
      JButton b = (JButton)src;
      actionCmd = b.getName();
    } else {
      actionCmd = ae.getActionCommand();
    }
    
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+actionCmd, 
                                        "FTP:" + CLASS, methodName); 
    
    //
    // Check if some other panel has taken control
    //
    if (ftpb.isFTP_PS_Main_HandlerActive())
    {  return; }
    
    // The early return above does not touch the flag, because another handler owns it while it is
    // set. Setting it here blocks further presses until this one finishes.
    ftpb.setFTP_PS_Main_HandlerActive(true);

    //
    // Check which button was pressed
    //
    PanelManager pm = null;
    WizardManager wm = null;

    //
    // Check if the MVS data set defaults were requested
    if (actionCmd.equals("B_NEWMVS"))
    {
    	// -------------------------------------------------------
    	// Save the MVS Data Set Defaults in saved data beans
    	// -------------------------------------------------------
			ftpb.setSavedPreviousDcbEnabled(ftpb.isPreviousDcbEnabled());
			// The snapshot is taken before the wizard exists, so it records the data set defaults
			// as they stood when the button was pressed, before any wizard page can change them.
			ftpb.setSavedPreviousDataClass(ftpb.isPreviousDataClass());
			ftpb.setSavedPreviousMgmtClass(ftpb.isPreviousMgmtClass());
			ftpb.setSavedUseDcbdsnEnabled(ftpb.isUseDcbdsnEnabled());
			ftpb.setSavedUseSmsEnabled(ftpb.isUseSmsEnabled());
			ftpb.setSavedDcbDsn(ftpb.getDcbDsn());
			ftpb.setSavedDataClass(ftpb.getDataClass());
			ftpb.setSavedMgmtClass(ftpb.getMgmtClass());
			ftpb.setSavedStorageClass(ftpb.getStorageClass());
			ftpb.setSavedUseBlksizeFrom(ftpb.getUseBlksizeFrom());
			ftpb.setSavedUseLreclFrom(ftpb.getUseLreclFrom());
			ftpb.setSavedUseRecfmFrom(ftpb.getUseRecfmFrom());
			ftpb.setSavedUseRetpdFrom(ftpb.getUseRetpdFrom());
			ftpb.setSavedRetpd(ftpb.getRetpd());
			ftpb.setSavedLrecl(ftpb.getLrecl());
			ftpb.setSavedBlockSize(ftpb.getBlockSize());
			ftpb.setSavedRetpdDays(ftpb.getRetpdDays());
			ftpb.setSavedRecFm(ftpb.getRecFm());
			ftpb.setSavedUseSpacetypeFrom(ftpb.getUseSpacetypeFrom());
			ftpb.setSavedSpaceType(ftpb.getSpaceType());
			ftpb.setSavedPrimary(ftpb.getPrimary());
			ftpb.setSavedSecondary(ftpb.getSecondary());
			ftpb.setSavedUseDirectoryFrom(ftpb.getUseDirectoryFrom());
			ftpb.setSavedDirectory(ftpb.getDirectory());
			ftpb.setSavedUseNametypeFrom(ftpb.getUseNametypeFrom());
			ftpb.setSavedPdsType(ftpb.getPdsType());
			ftpb.setSavedVolumesTable(ftpb.getVolumesTable());
			ftpb.setSavedVolumesSelection(ftpb.getVolumesSelection());
					
			final String WZ_CLASS    = "com.ibm.tcp.FTPServer";
			final String WZ_NAME     = "FTP_WZ_MVS_DataSets";

			// The state machine is built from the same bean array but only learns its wizard
			// manager after the WizardManager constructor succeeds, so setWizardManager must come
			// after that call.
			FTP_WZ_MVS_DataSets_StateMachine sm = new FTP_WZ_MVS_DataSets_StateMachine(pman.getDataBeans());
				
			try {
				wm = new WizardManager(WZ_CLASS, WZ_NAME, pman.getDataBeans(), sm);
			}
			catch(DisplayManagerException dme)
			{
				CimDefaultPlugin.cvTrace.traceException(dme);
				dme.printStackTrace();
				// This catch returns early, so it has to clear the busy flag itself. The catches
				// in the other two branches fall through to the reset at the end.
				ftpb.setFTP_PS_Main_HandlerActive(false);
				return;
			}
				
			sm.setWizardManager(wm);				
			wm.setExitOnClose(false);
				
			// A single handler object, built on the wizard's first page, receives both commit and
			// cancel events.
			FTP_WZ_MVS_DataSets_Handler wmh = new FTP_WZ_MVS_DataSets_Handler(wm.getPage(0));
			wm.addCommitListener(wmh);
			wm.addCancelListener(wmh);
				
			// Put the wizard page modal relative to the main page
			wm.setModalRelativeTo(pman);
				
			// Put the wizard manager into the databean
			ftpb.setFTP_WZ_MVS_DataSets_WM(wm);		
				
			pm = wm.getPage("FTP_WZ_MVS_DataSets1");
				
			// The first page's fields start out matching the bean flags. For example, with SMS use
			// off, the data, management and storage class labels and text fields all open
			// disabled, and likewise the DCB data set fields when that option is off.
			if (ftpb.isUseDcbdsnEnabled())
			{
				pm.setEnabled("TF_DCBDSN", true);
				pm.setEnabled("LB_DCBDSN", true);
			}
			else
			{
				pm.setEnabled("TF_DCBDSN", false);
				pm.setEnabled("LB_DCBDSN", false);				
			}
				
			if (ftpb.isUseSmsEnabled())
			{
					pm.setEnabled("LB_DataClass", true);
					pm.setEnabled("TF_DataClass", true);
					pm.setEnabled("LB_MgtClass", true);
					pm.setEnabled("TF_MgtClass", true);
					pm.setEnabled("LB_StorageClass", true);
					pm.setEnabled("TF_StorageClass", true);
			}
			else
			{
					pm.setEnabled("LB_DataClass", false);
					pm.setEnabled("TF_DataClass", false);
					pm.setEnabled("LB_MgtClass", false);
					pm.setEnabled("TF_MgtClass", false);
					pm.setEnabled("LB_StorageClass", false);
					pm.setEnabled("TF_StorageClass", false);					
			}
				
			wm.setVisible(true);
    }
    //
    // Check if the advanced MVS settings were requested
    //
    else if (actionCmd.equals("B_ADVANCED"))
    {
    	
    	// -----------------------------------------------------
    	// Save the MVS Conditional values into the Data Beans
    	// -----------------------------------------------------
			ftpb.setSavedCondDisp(ftpb.getMvsCondDisp());
			// The saved conditional disposition is filled from the MVS value here but from the HFS
			// value in the B_HFS branch. It therefore holds whichever of the two sheets was opened
			// last.
			ftpb.setSavedAutoMount(ftpb.getAutoMount());
			ftpb.setSavedAutoTapeMount(ftpb.getAutoTapeMount());
			ftpb.setSavedBrowserToken(ftpb.getBrowserToken());
			ftpb.setSavedWrapRecord(ftpb.getWrapRecord());
			ftpb.setSavedTrailingBlanks(ftpb.getTrailingBlanks());
			ftpb.setSavedRdw(ftpb.getRdw());
			ftpb.setSavedAsaTrans(ftpb.getAsaTrans());
			ftpb.setSavedWRTapeFastIO(ftpb.getWRTapeFastIO());
			ftpb.setSavedDirectoryMode(ftpb.getDirectoryMode());
			ftpb.setSavedMirgrateVol(ftpb.getMirgrateVol());
      ftpb.setSavedAutoRecall(ftpb.getAutoRecall());

    	
    	final String PS_CLASS = "com.ibm.tcp.FTPServer";
		  final String PS_NAME1 = "FTP_PS_MVS_Conditional";
		  
		  PropertySheetManager psm = null;
		  try {
		  	psm = new PropertySheetManager(PS_CLASS, PS_NAME1, pman.getDataBeans());
		  	// The conditional sheet's handler is bound to page 0, whereas the HFS branch binds its
		  	// handler to page 1.
		  	PanelManager pm1 = psm.getPage(0);
				
			  FTP_PS_MVS_Conditional_Handler psh1 = new FTP_PS_MVS_Conditional_Handler(pm1);
			  psm.addCommitListener(psh1);
			  psm.addCancelListener(psh1);
				
				
				// When the bean is not for a server, the browser page is removed before the sheet
				// is shown.
				if (!ftpb.isServer())
				{	psm.removePage("FTP_PS_MVS_Conditional_Browser");			}
				
				
			  psm.setPageSwitchValidation(true);
			  psm.setModalRelativeTo(pman);
			  psm.setVisible(true);
			} catch (DisplayManagerException dme) {
		  	CimDefaultPlugin.cvTrace.traceException(dme);
		  	dme.printStackTrace();
		  }
    }
    //
    // Check if the HFS settings were requested
    //
    else if (actionCmd.equals("B_HFS"))
    {

    	// -----------------------------------------------------
    	// Save the HFS values into the Data Beans
    	// -----------------------------------------------------
			ftpb.setSavedCondDisp(ftpb.getHfsCondDisp());
			ftpb.setSavedUmaskGroup(ftpb.getUmaskGroup());
			ftpb.setSavedUmaskOwner(ftpb.getUmaskOwner());
			ftpb.setSavedUmaskGeneral(ftpb.getUmaskGeneral());
			ftpb.setSavedListSubDir(ftpb.getListSubDir());
    	ftpb.setSavedExtMdtmEnabled(ftpb.isExtMdtmEnabled());
    	ftpb.setSavedExtSizeEnabled(ftpb.isExtSizeEnabled());
    	ftpb.setSavedExtRest_StreamEnabled(ftpb.isExtRest_StreamEnabled());    	

		  final String PS_CLASS = "com.ibm.tcp.FTPServer";
		  final String PS_NAME1 = "FTP_PS_HFS";
		  PropertySheetManager psm = null;
		  try {
		  	psm = new PropertySheetManager(PS_CLASS, PS_NAME1, pman.getDataBeans());
		  	// Page index 1 is read before the client case removes FTP_PS_HFS_Extensions, so that
		  	// removal cannot change which page the HFS handler was given.
		  	PanelManager pm1 = psm.getPage(1);
        
			  FTP_PS_HFS_Handler psh1 = new FTP_PS_HFS_Handler(pm1);
			  psm.addCommitListener(psh1);
			  psm.addCancelListener(psh1);
				
							
				if (!ftpb.isServer())
				{	
					psm.removePage("FTP_PS_HFS_Extensions");	
					// Client sheets keep the access page but replace its LB_LISTSUBDIR label text
					// with the plugin's Client_LISTSUBDIR string.
					PanelManager accessPage = psm.getPage("FTP_PS_HFS_Access");
					accessPage.setComponentText("LB_LISTSUBDIR", 
					CimDefaultPlugin.getString("Client_LISTSUBDIR", null));
				}
				else
				{
					/*-------------------------------------------------------------*/
					/* if EXT_SIZE is enabled then enable the restart widget.      */
					/*-------------------------------------------------------------*/
				  PanelManager pmm = psm.getPage("FTP_PS_HFS_Extensions");
				  if(ftpb.isExtSizeEnabled())
				  {
				  	// Because the size extension was just saved from the same flag, the restart
				  	// choice opens consistent with it. With EXT_SIZE off, CH_RESTART starts
				  	// disabled.
				  	pmm.setEnabled("CH_RESTART", true);
				  }
				  else
				  {
				  	pmm.setEnabled("CH_RESTART", false);
				  }
				}
	      	      
			  psm.setPageSwitchValidation(true);
			  psm.setModalRelativeTo(pman);
			  psm.setVisible(true);
			} catch (DisplayManagerException dme) {
		  	// A sheet that fails to build is traced and printed, and control falls through to the
		  	// flag reset below.
		  	CimDefaultPlugin.cvTrace.traceException(dme);
		  	dme.printStackTrace();
		  }
    }

    
    // Reached for unmatched button names, after an editor's setVisible returns, and after a sheet
    // fails to build. It is not reached by the two early returns above.
    ftpb.setFTP_PS_Main_HandlerActive(false); 
    return;
  }
}
