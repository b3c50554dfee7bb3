/*
 * Governs the context-menu actions for selected systems in the treeview: initialize scans the
 * selection into three flags, queryActions reads those flags to disable actions, and
 * actionSelected sends the chosen action id to a private handler. The flags are instance state, so
 * queryActions relies on initialize having run for the current selection. Each dialog handler
 * first looks for a dialog already registered with CimUIRegistry under a key and resource and
 * creates a new one only when none is found. Logon, logoff and delete report their outcome through
 * message boxes.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ActionDescriptor;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ObjectNameException;
import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResource;

import java.awt.Frame;

public class CimActMgrSystem
    extends CimActMgr {
    static final String cvCopyRight =
        "\nLicensed Materials - Property of Example Corp\n"
            + "5694-A01\n"
            + "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n"
            + "US Government Users Restricted Rights - Use, duplication, or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with Example\n"
            + "Corp.\n";

    private static String cvCN = "CimActMgrSystem";

	// to be used by logon/logoff actions
	private boolean ivAllowLogon;
    /**
     * False once any valid selected system has a task or jobs running; queryActions then disables
     * action 500.
     */
    private boolean ivAllowDelete;

    /**
     * False once any selected system fails CimResource.isValidResource; queryActions then disables
     * every action it returns.
     */
    private boolean ivValidResources;

    /**
     * Will be called whenever the list of selected resources changes
     * (this includes program-initiated selection changes). This gives
     * the action manager the opportunity to intialize states, based on
     * the selected resources.
     * @param objectNames the array of objects that are currently selected in the treeview
     * @param dropTarget the current root object (the right drop target in the treeview)
     */
    public void initialize(ObjectName[] objectNames, ObjectName dropTarget)
    {
        final String MN = "initialize";
        long t = System.currentTimeMillis();
        super.initialize(objectNames, dropTarget);
            
        if (CimExtendedTrace.cvTrcLvl) 
            cvTrace.information("called size="+objectNames.length,cvCN,MN);

        // Only the first selected resource decides whether the flags are recomputed; when it is
        // not a system, all three flags keep the values from the previous selection.
        CimResource resource = CimONContext.getResource(objectNames[0]);
        if((resource instanceof CimResSystem)) {
            // Each flag starts permissive and the loop can only clear it, so one busy, logged-on
            // or invalid system is enough. Example: two systems where only the second is logged on
            // and neither runs tasks or jobs end with ivAllowLogon false and ivAllowDelete still
            // true.
            ivAllowLogon = true;
            ivAllowDelete = true;
            ivValidResources = true;
            
            // Every selected system is scanned, so the logon, delete and validity flags
            // reflect the whole selection.
            for(int i=0;i<objectNames.length;i++) {
                ObjectName systemName = ivObjectNames[i];
                // The cast assumes every selected entry is a system once the first one is.
                CimResSystem system = (CimResSystem)CimONContext.getResource(systemName);
                if(CimResource.isValidResource(system)) {
                    if(system.isTaskRunning() || system.hasJobsRunning()) {
                        ivAllowDelete=false;
                    }
                    
                    if(system.isSystemLoggedOn()) {
                        ivAllowLogon=false;
                    }
                } else {
                    // An invalid system clears only ivValidResources; its logon and delete checks
                    // are skipped.
                    ivValidResources=false;
                    if (CimExtendedTrace.cvTrcLvl) 
                        cvTrace.diagnostic("The selected system "+system+" is not valid! "+
                            "It might have been deleted but the console is not yet refreshed.",cvCN,MN);
                        
                }
            }
        }
        if (CimExtendedTrace.cvTrcLvl) 
            cvTrace.information("took "+(System.currentTimeMillis()-t),cvCN,MN);
    }

    public ActionDescriptor[] queryActions(int object)
    {
        long t = System.currentTimeMillis();
        // The superclass descriptors are changed in place, so the returned array carries the
        // enablement set below.
        ActionDescriptor[] ads =  super.queryActions(object);

        // An invalid resource anywhere in the selection disables every action, whatever the query
        // type.
        if(!ivValidResources) {
            for(int i=0;i<ads.length;i++) {
                ads[i].setEnabled(false);
            }        
       } else {        
            // Only query types 65536 and 262144 get extra handling; other types return the
            // superclass descriptors unchanged.
            switch(object) {
                case 65536 :
                    // Exactly one of actions 12 and 13 ends up disabled: 13, the logoff handler,
                    // when no selected system is logged on, otherwise 12, the logon dialog, even
                    // if only part of the selection is logged on.
                    if(ivAllowLogon) {
                        // enable the logon to system action and 
                        // disable the logoff to system action
                        ActionDescriptor ad = getActionDescriptor(ads, 13);
                        if(null!= ad) {
                            ad.setEnabled(false);
                        }
                    } else {
                        ActionDescriptor ad = getActionDescriptor(ads, 12);
                        if(null!= ad) {
                            ad.setEnabled(false);
                        }                   
                    }  
                    break;     
                case 262144 : 
                    // Action 500 stays enabled unless initialize found a valid system with a
                    // running task or jobs.
                    if(!ivAllowDelete) {
                        // disable the delete system action
                        ActionDescriptor ad = getActionDescriptor(ads, 500);
                        if(null!= ad) {
                            ad.setEnabled(false);
                        } 
                    }
                    break;       
            }
            
        }
        
        if (CimExtendedTrace.cvTrcLvl) 
            cvTrace.information("took "+(System.currentTimeMillis()-t),cvCN,"queryActions");

        return (ads);
    }

    public void actionSelected(int action, Frame owner) {
        // Make sure superclass jobs (such as enablement) are done
        super.actionSelected(action, owner);

        if (CimExtendedTrace.cvTrcLvl) 
            cvTrace.information("action selected="+action,cvCN,"actionSelected");
        
        switch (action) {
		case 12 :
            showLogonSystemDlg(owner);
			break;
		case 13 :
            // log off the systems from the selection
            logoffSystem(owner);
			break;
        // 28 registers a new system in the sysplex of the selection; 29 passes remote=true to
        // start from the selected system.
        case 28:
            registerSystem(owner, false);
            break;
        case 29:
        	registerSystem(owner, true);
            break;
        case 81:
            startPolicyDialog(owner);
            break; 
        case 46:
            startProductSetDialog(owner);
            break;
        case 500:
            delete(owner);
            break;            
        }
    }

    /**
     * Both branches look up an open dialog under the key tDefineSystem for a sysplex, so a dialog
     * already open for that sysplex is shown instead of a new one; if no resource is found,
     * nothing is shown.
     */
    private void registerSystem(Frame owner, boolean remote)
    {
        CimUI ui = null;

        if(remote) { // copy an existing system
            CimResSystem system=(CimResSystem)CimUIRegistry.getSingleResource(getResources(),  null, owner);
            if (null != system) {
            	// The lookup is keyed on the system's sysplex, while a new dialog is built from
            	// the system itself.
            	ui=CimUIRegistry.locateUI("tDefineSystem",system.getSysplex());
            	if (null == ui) {
            		ui=new CimUIRegSystem(system);
            	}
            }
        }
        else { // register a new system in the sysplex of the selection
            try {
                // The sysplex is the resource for the parent folder of the first selected object
                // name.
                CimResSysplex sysplex = (CimResSysplex)CimONContext.getResource(ivObjectNames[0].getParentFolder());
                if (null != sysplex) {
                	ui=CimUIRegistry.locateUI("tDefineSystem",sysplex);
                	if (null == ui) {
                		ui=new CimUIRegSystem(sysplex);
                	}
                }
            }
            catch (ObjectNameException oe) {
                if (CimExtendedTrace.cvTrcLvl) {
                    cvTrace.traceException(oe);
                }
                oe.printStackTrace();
                CimUITools.displayMessage(oe);
            }
        }
        if (null != ui) {
        	ui.show();
        }
    }
    
     // starts the policy dialog for the active image of the selected system
    private void startPolicyDialog(Frame owner)
    {
    	CimUI ui = null;

    	// get the selected resource
        CimResSystem system=(CimResSystem)CimUIRegistry.getSingleResource(getResources(),  null, owner);
    	// get the active image of that system
    	if(null!=system) {
    		// A system with no active image opens no policy dialog.
    		CimResImage image=system.getActiveImage();
    		if (null != image) {
    			ui=CimUIRegistry.locateUI("tPolicy",image);
    			if (null == ui) {
    				ui=new CimUIPolicy(image,true);
    			}
    		}
    	}
    	if (null != ui) {
    		ui.show();        
    	}
    }   

    private void startProductSetDialog(Frame owner)
    {
    	CimUI ui = null;

    	// get the selected resource
        CimResSystem system=(CimResSystem)CimUIRegistry.getSingleResource(getResources(),  null, owner);
    	System.out.println("Starting add/remove product set UI");
    	if (null != system) {
			// Here the lookup key is the system itself, so an open add/remove product set dialog
			// for the same system is reused.
			ui=CimUIRegistry.locateUI("ADD_REMOVE_PSET",system);
			if (null == ui) {
				ui=new CimUIAddRemoveProductSet(system,true);
			}
		}
		if (null != ui) {
			ui.show();        
		}
	}

    /************************************************************************
    methods for logon/logoff system
    *************************************************************************/
	
	/*
     * Show the logon to system dialog  
	 * 
	 * @param Frame owner
     */
	private void showLogonSystemDlg(Frame owner)
	{
        CimResource res = CimUIRegistry.getSingleResource(
                              getResources(),  
                              null, 
                              owner);
        
        if (CimExtendedTrace.cvTrcLvl) 
            cvTrace.information("res="+res,cvCN,"showLogonSystemDlg");
        
        if(null==res) {
            return;       
        }
        
        // The logon itself is delegated to the shared common UI held in CimContext; the cast below
        // assumes the single selected resource is a system.
        CimUICommonImpl commonUI=(CimUICommonImpl)CimContext.get("COMMON_UI");
		
        // logon to the system
        if(commonUI.logonToSystem((CimResSystem)res, owner)) {
            // display a message to inform the user, that the 
            // the system has been logged on
            ResourceLoader rl = new ResourceLoader();
            rl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");
            String[] fillins = {res.getName()};
            CimUITools.displayMessage(owner, 
                            rl.getString("MSGBOX_TITLE_INFORMATION"), 
                            rl.format("MSG_SYSTEM_LOGGED_ON", fillins), 
                            1, 
                            4);
        } 
	}
   
	/*
     * Logoff the selected system(s).
	 * 
	 * @param Frame owner
     */
	private void logoffSystem(Frame owner)
	{
        if (CimExtendedTrace.cvTrcLvl) 
            cvTrace.internalCall("owner="+owner,true,cvCN,"logoffSystem");

		// count and name track systems actually logged off; name keeps the last one, which is used
		// only when count is 1.
		int count=0;
        String name=null;
		
		CimResource[] resources=getResources();
		int length=resources.length;
		for(int i=0;i<length;i++) {
			CimResSystem system=(CimResSystem)resources[i];
			// Systems already logged off are skipped and add nothing to the count.
			if(system.isSystemLoggedOn()) {
			    if (CimExtendedTrace.cvTrcLvl) 
			        cvTrace.verboseInfo("logoff system "+system,cvCN,"logoffSystem");
                system.logoff();
                count++;
                name = system.toString();
			}
		}
        
		// display a message to inform the user
        ResourceLoader rl = new ResourceLoader();
        rl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");
		// The message depends on count: 1 names the system, more than 1 uses a generic text, and 0
		// shows nothing. Example: three selected systems of which two are logged on give count 2
		// and the generic message.
		if(count==1) {
            if (CimExtendedTrace.cvTrcLvl) 
                cvTrace.controlFlow("logged off 1 system","show message",cvCN,"logoffSystem");
            String[] fillins = {name};
            CimUITools.displayMessage(owner, 
                           rl.getString("MSGBOX_TITLE_INFORMATION"), 
                           rl.format("MSG_SYSTEM_LOGGED_OFF_1", fillins), 
                           1, 
                           4);
            
		} else if(count>1) {
            if (CimExtendedTrace.cvTrcLvl) 
                cvTrace.controlFlow("logged off multiple sysplexes","show message",cvCN,"logoffSystem");
            CimUITools.displayMessage(owner, 
                           rl.getString("MSGBOX_TITLE_INFORMATION"), 
                           rl.format("MSG_SYSTEM_LOGGED_OFF_N"), 
                           1, 
                           4);
		} else {
            if (CimExtendedTrace.cvTrcLvl) 
                cvTrace.controlFlow("logged off no sysplex","show no message",cvCN,"logoffSystem");
		}

        if (CimExtendedTrace.cvTrcLvl) 
            cvTrace.internalCall("-void-",false,cvCN,"logoffSystem");
	}
    
     private void delete(Frame owner) 
     {
    	// get the selected resources
        CimResource[] resources=getResources();
        // Every selected system is checked before anything is deleted; non-system resources pass
        // the check.
        for(int i=0 ; i<resources.length ; i++){
        	if(resources[i] instanceof CimResSystem){
        		CimResSystem system= (CimResSystem)resources[i];
        		// One sysplex driving system in the selection blocks the whole delete: message
        		// CIMW0541 names it and the method returns before CimUIDelete is created.
        		if(system.isSysplexDrivingSystem()){
        			// display message and return
        			 ResourceLoader rl = new ResourceLoader();
        			 rl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");
        			 String[] fillins = {system.toString()};
        			 CimUITools.displayMessage(null, 
        			                rl.getString("MSGBOX_TITLE_INFORMATION"), 
        			                CimContext.getCimMessage("CIMW0541", fillins), 
        			                1, 
        			                4);
        			return;
        		}
        	}
        }
        
        // With no driving system selected, the whole selection goes to the delete dialog.
        new CimUIDelete(owner, resources, null, true, true);
	}
    
}
