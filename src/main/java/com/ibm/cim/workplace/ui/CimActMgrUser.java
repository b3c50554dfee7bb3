/*
 * Handles menu actions for user profiles: queryActions builds descriptors from CimActionTable and
 * relabels action 112 for a non-admin current user, while actionSelected maps ids 110, 111, 112
 * and 500 to creating a user, creating one from the selected user, the authorization overview and
 * deletion. Each dialog handler first looks for a UI registered for the root resource under its
 * key and creates a new one only when none is found.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ActionDescriptor;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDisciplineSetup;
import com.ibm.cim.workplace.CimResUser;
import com.ibm.cim.workplace.CimResource;

import java.awt.Frame;

public class CimActMgrUser extends CimActMgr
{
    static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";

    /**
     * User has selected the indicated action
     * for the current selection
     *
     * @param id the action ID of the current selection
     */
    public void actionSelected(int id, Frame owner) {
        // Make sure superclass jobs (such as enablement) are done
        super.actionSelected(id, owner);

        System.err.println("CimActMgrService.actionSelected() action=" + id);

        // Now take action appropriate to the action id
        switch (id) {
            case 110:
                    createUser(); 
                    break;
        	case 111:
        	        createUserBasedOn(owner); 
        			break;
        	case 112:
        	        authorizations();
        	        break;
            case 500:
                    delete(owner);
                    break;
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.cim.workplace.ui.CimActMgr#queryActions(int)
     */
    public ActionDescriptor[] queryActions(int type)
    {       
        CimResUser user=(CimResUser)CimContext.get("USER");
        // Descriptors come straight from CimActionTable for ivObjectType rather than from the
        // superclass, and the current user from CimContext decides their labels.
        ActionDescriptor ads[] = CimActionTable.getActions(ivObjectType, type);
        // Non-admins keep action 112 but see the non-admin menu text and help text.
        if(!user.isUserAdmin()){
        	ActionDescriptor ad = getActionDescriptor(ads, 112);
        	if(ad != null){
        		ad.setText(cvRlAppl.getString("MENU_AUTHORIZATION_OVERVIEW_NON_ADMIN"));
        		ad.setHelpText(cvRlAppl.getString("MENU_HELP_AUTHORIZATION_OVERVIEW_NON_ADMIN"));
        	}
        }
        return ads;
    }
    

    private void createUser() {
 		CimDisciplineSetup context = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
        CimUIUserProfile ui = (CimUIUserProfile)CimUIRegistry.locateUI("tCreateUser", context);
		if (null == ui) {
			ui = new CimUIUserProfile();
		}
        ui.show();
    }

    private void createUserBasedOn(Frame owner) {
        CimResUser user = (CimResUser) CimUIRegistry.getSingleResource(getResources(), null, owner);
        
        // No dialog opens when getSingleResource yields no user.
        if(user != null){
	 		CimDisciplineSetup context = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
	        // When a create-user dialog is already registered for the root resource, that one is
	        // shown and the selected user is not passed to it.
	        CimUIUserProfile ui = (CimUIUserProfile)CimUIRegistry.locateUI("tCreateUser", context);
			if (null == ui) {
				ui = new CimUIUserProfile(user);
			}
	        ui.show();
        }
    }
    
   // Open the delete dialog unless one of the selected users is logged on
   private void delete(Frame owner) {
   		
   		CimResource[] resources = getResources();
   		
   		// check if one of the selected user profiles is logged on
   		for(int i = 0; i< resources.length ; i++){
   			// Every selected resource is cast to CimResUser, so this handler expects a selection
   			// of users only.
   			CimResUser user = (CimResUser) resources[i];
   			// One logged-on user stops the whole delete with message CIMW0561, and no CimUIDelete
   			// is created.
   			if(user.isLoggedOn()){
                ((CimUICommonImpl) CimContext.get("COMMON_UI")).displayMessage(CimContext.getCimMessage("CIMW0561", null), 
                													   1, 
                													   4);
	        return;
   			}
   		}
   	    
        new CimUIDelete(owner, resources, null, true, true);
   }
   
   private void authorizations(){
	   CimDisciplineSetup context = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
       CimUIAuthOverview ui = (CimUIAuthOverview)CimUIRegistry.locateUI("tUpdateAuthorizations", context);
       if (null == ui) {
           ui = new CimUIAuthOverview();
       }
       ui.show();
   }   
   
}
