package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ActionDescriptor;
import com.ibm.as400.opnav.ActionsManager;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ObjectNameException;
import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResource;

import java.awt.Frame;
import java.util.Vector;

/*******************************************************************************
 * 
 * Abstract Class:         CimActMgr
 * 
 * Descriptive Name:       Abstract class
 * 
 * Description:            The base class of all the classes responsible for
 *                         providing ActionDescriptors for the user view
 *                         folders and handling the actions selected on them.
 ******************************************************************************/

public abstract class CimActMgr implements ActionsManager
{
    static final String                cvCopyRight =
        "\nLicensed Materials - Property of Example Corp\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";
    /**
     * Shared by all action managers. The static block below binds it to the application resource
     * bundle once, when the class is initialized.
     */
    protected static ResourceLoader    cvRlAppl    = new ResourceLoader();

    /**
     * Looked up once when the class is initialized, so it is whatever tracer is registered under
     * "TRACE" at that moment.
     */
    protected static CimExtendedTrace cvTrace      = (CimExtendedTrace) CimContext
                                                       .get("TRACE");

    /**
     * Stored in ivObjectType when the selection mixes object types. It is then passed to
     * CimActionTable like any other type.
     */
    public static final String         MULTIPLE_TYPES = "MULTIPLE_TYPES";

    static {
        cvRlAppl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");
    }

    /**
     * Current selection of object names for which actions should be
     * handled. This is part of the user context.
     */
    protected ObjectName[]             ivObjectNames;

    /** Current (at the time point of invocation) drop target. */
    protected ObjectName               ivDropTarget;

    /**
     * Object type of the list give as a parameter to <code>
     * initialize()</code>.
     * This parameter allows choosing the proper kind of actions for a given
     * type.
     */
    protected String                   ivObjectType;

    /**
     * Constructor.
     */
    public CimActMgr()
    {
    }

    /**
     * Initializes action manager with the current context (selection,
     * drop target) and object type (retried based on the objects in the
     * selection.)
     * 
     * @param objectNames
     *                The list to set as the current selection.
     * @param dropTarget
     *                The ObjectName of the drop target.
     */
    public void initialize(ObjectName[] objectNames, ObjectName dropTarget)
    {
        ivObjectNames = objectNames;
        ivDropTarget = dropTarget;
        try {
            // Expects a non-empty selection, since element 0 is read unconditionally. The result
            // is the common type of all objects, or MULTIPLE_TYPES; the loop stops at the first
            // object whose type differs.
            int length = objectNames.length;
            ivObjectType = objectNames[0].getObjectType();
            for (int i = 1; i < length; i++) {
                if (!ivObjectType.equals(objectNames[i].getObjectType())) {
                    ivObjectType = MULTIPLE_TYPES;
                    return;
                }
            }
        }
        catch(ObjectNameException ex) {
            // If reading a type fails, ivObjectType keeps the last value assigned. That is the
            // first object's type, or the previous selection's type when element 0 fails.
            if(CimExtendedTrace.cvTrcLvl) cvTrace.traceException(ex);
        }
    }

    /**
     * Returns which actions can be used on the selected objects. The
     * actions are determined from the object type via CimActionTable;
     * actions disabled for any of the selected objects are disabled.
     * 
     * @param flags
     *                Indicates where the actions will appear (folder view or
     *                context menu).
     * @return Array of actions.
     */
    public ActionDescriptor[] queryActions(int flags)
    {
        // An action stays listed but is disabled when any selected object lists its id among its
        // disabled actions. A null table result or a null selection leaves nothing to check.
        ActionDescriptor[] ads = CimActionTable.getActions(ivObjectType, flags);
        int length = null == ads ? 0 : ads.length;
        for(int i = 0; i < length; i++) {
            ActionDescriptor ad = ads[i];
            int actionId = ad.getID();
            int on_num = null == ivObjectNames ? 0 : ivObjectNames.length;
            for(int o = 0; o < on_num; o++) {
                Vector disabled = CimONContext.getDisabledActions(ivObjectNames[o]);
                int d_num = null == disabled ? 0 : disabled.size();
                for(int d = 0; d < d_num; d++) {
                    if(((Integer)disabled.elementAt(d)).intValue() == actionId) {
                        ad.setEnabled(false);
                    }
                }
            }
        }
        return ads;
    }

    /**
     * The implementation should handle a single action indicated by
     * given <i>id</i>.
     * 
     * @param id
     *                The id of the action determined from user's interaction.
     * @param parent
     *                The Frame that is requesting the action.
     */
    public void actionSelected(int id, Frame parent)
    {
    }

    /**
     * Obtains an array of CimResource objects from the current
     * selection of ObjectName.
     * 
     * @return  An array of CimResource objects for the current selection.
     */
    protected CimResource[] getResources()
    {
        // Requires initialize() to have run first. Returns one resource per selected name, in
        // selection order.
        int length = ivObjectNames.length;
        CimResource[] resources = new CimResource[length];
        for(int i = 0; i < length; i++) {
            resources[i] = CimONContext.getResource(ivObjectNames[i]);
        }
        return resources;
    }

    /**
     * Obtain an ActionDescriptor in the given set by an action id.
     * @param  actions An array of ActionDescriptor.
     * @param  id      ID of the action to obtains its ActionDescriptor.
     * @return The ActionDescriptor found from the given set,
     *         or null if not found.
     */
    protected ActionDescriptor getActionDescriptor(
            ActionDescriptor[] actions, int id)
    {
        ActionDescriptor ad;
        int length = 0;
        if(null != actions) length = actions.length;
        // Returns the first descriptor with a matching id. A null or empty array gives null.
        for(int i = 0; i < length; i++) {
            ad = actions[i];
            if(ad.getID() == id) return ad;
        }
        return null;
    }
}
