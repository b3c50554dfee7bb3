/*
 * Installs, updates and displays directory-stored policy entries for a plugin and for the fixed
 * set of general policies, and maintains the supporter ordering policy. Install paths look up
 * existing policies under a root DN, update their version range and service pointers, fill values
 * from a dynamically loaded DataBean, and write them back. Display paths load a DataBean, map the
 * policy into it and show it in a dialog whose set, default and cancel actions come back here. The
 * directory access, root DN and callback are shared fields that must be set (by init or by the
 * public entry points reading CimContext) before any lookup or save runs. Every finished or
 * cancelled operation reports a status string to the callback and closes any open panels.
 */
package com.ibm.cim.workplace;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DeckPaneManager;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.DynamicPanelManager;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimPolicyContainer;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.common.CimXMLContext;
import com.ibm.cim.directory.CimDAUtil;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimUtil;
import com.ibm.cim.workplace.ui.CimDbSetPolicy;
import com.ibm.cim.workplace.ui.CimUI;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;
import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Serves both as the policy worker and as the cancel listener for its own dialogs; one instance
 * holds at most one displayed policy at a time in the fields below.
 */
public class CimPluginTaskPolicy implements ActionListener {
    private CimMessageHandler ivMsgHandler = null;
    private CimExtendedTrace ivTrace = null;
    private CimDirectoryAccess ivDirAccess = null;
    /**
     * Receiver of "COMPLETE" or "CANCEL"; either a CimTaskPolicy or an object handed to
     * CimCallBack, decided in returnStatus.
     */
    private Object ivCallBack = null;
    /**
     * The panel holding the policy's own fields; when non-null, returnStatus hides and disposes
     * it.
     */
    private PanelManager ivPolicyPm = null;
    /**
     * The outer dialog with the set, default and cancel buttons; the policy panel is placed in its
     * deck pane.
     */
    private DynamicPanelManager ivSetPm = null;
    /**
     * Base DN for all policy searches and for the DN of newly generated policies.
     */
    private String ivRoot = null;
    private CimPolicyContainer ivPolicy = null;
    private DataBean ivDataBean = null;
    /**
     * Set only while a policy dialog is open; saveCurrentPolicy and setDefault act only when it is
     * non-null, and cancel or save clears it.
     */
    private CimPolicyMapper ivMapper = null;

    public CimPluginTaskPolicy() throws CimException {
        super();
        ivTrace = (CimExtendedTrace)CimXMLContext.get("TRACE");
        // Uses the default locale until init replaces it with the locale from the context.
        ivMsgHandler = 
                new CimMessageHandler("CimWorkplaceMessages", "com.ibm.cim.nls");
    }
    
    /**
    * This method returns all the policies in the starting point of the search
    * subtree that are of the correct type. It returns an enumeration of 
    * CimPolicyContainers
    */
    private Enumeration getPolicyInSubtree(String name, String category) throws CimException {
        if(CimExtendedTrace.cvTrcLvl) {
            ivTrace.verboseInfo(
                ("search all policies in subtree: " + category + " - " + name), 
                "CimPluginTaskPolicy", "getPolicyInSubtree");
        }
        NamingEnumeration result = null;
        // For name "ProclibAllocation" and category "General" this yields
        // (&(objectClass=ibm-msysPolicy)(ibm-msysPolicyName=ProclibAllocation)(ibm-msysPolicyCategory=General)),
        // searched across the whole subtree below ivRoot.
        String filter = ("(&(objectClass=ibm-msysPolicy)(ibm-msysPolicyName=" + 
            name + ")" + "(" + "ibm-msysPolicyCategory" + "=" + 
            category + "))"
        );
        result = ivDirAccess.search(ivRoot, filter, SearchControls.SUBTREE_SCOPE);
        // An empty search result gives an empty enumeration rather than null, so callers can
        // always test hasMoreElements directly.
        if (!result.hasMoreElements()) {
            if(CimExtendedTrace.cvTrcLvl) {
                ivTrace.verboseInfo("no policies found", "CimPluginTaskPolicy", "searchPolicyInSubtree");
            }
            return new Vector().elements();
        } else {
            return CimTaskPolicy.xformNamingEnumeration2Containers(result, ivRoot);
        }
    }

    /**
    * This method saves the policy given as an argument to the directory,
    * replacing an existing entry with the same name
    */
    public void savePolicy(CimPolicyContainer policy) throws CimException {
        boolean exists = false;
        CimDirectoryElement element = CimTaskPolicy.xformContainer2Element(policy);
        // A NamingException on the existence check is treated as "not present", so the save goes
        // straight to adding the entry.
        try {
            exists = ivDirAccess.exists(element.getName());
        } catch (NamingException ne) {
            exists = false;
        }
        if (exists) {
            if (CimExtendedTrace.cvTrcLvl) {
                ivTrace.verboseInfo(
                    "policy exists; will remove it: " + element.getName(), "CimPluginTaskPolicy", 
                    "addPolicy");
            }
            // Saving is a remove followed by a fresh add rather than an in-place modify, so every
            // attribute of the stored entry is replaced by the container's current content.
            ivDirAccess.removeObject(element.getName(), 0);
        }
        if(CimExtendedTrace.cvTrcLvl) {
            ivTrace.verboseInfo("Add Policy to LDAP: " + element.getName(), "CimPluginTaskPolicy", 
                "savePolicy");
        }
        element.addToDirectory(ivDirAccess);
    }

    /**
    * This method adds or removes supporter with the given name to the 
    * supporter ordering policy
    */
    public void changeSupporterOrdering(CimTaskPolicy callBack, String service, int mode) 
        throws CimException {
        if(CimExtendedTrace.cvTrcLvl) {
            ivTrace.verboseInfo(
                "changing supporter ordering: " + service, "CimPluginTaskPolicy", "changeSupporterOrdering");
        }
        // Overwrites the shared directory access and root from CimContext, so any later save from
        // this instance uses these values too.
        ivDirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
        ivRoot = ((CimResource)CimContext.get("ROOT_RESOURCE")).getDN();
        // With a null callback the previous callback is kept and no status is returned at the end;
        // cleanupSupporterOrdering relies on this for its repeated calls.
        if (callBack != null) {
                 ivCallBack = callBack;
        }
        /* First read in the current policy */
        CimPolicyContainer container = null;
        String policyCategory = "General";
        String policyName = "DynamicSupporterOrdering";
        // Only the first policy found in the subtree is read and updated; any further matches are
        // ignored.
        Enumeration policyInSubtree = getPolicyInSubtree(policyName, policyCategory);
        if(policyInSubtree.hasMoreElements()) {
            container = (CimPolicyContainer)policyInSubtree.nextElement();
        }
        Enumeration values = null;
        CimKeywordValue kwv = null;
        String key = null;
        String value = null;
        Vector supporters = new Vector();
        Vector exploiters = new Vector();
        Vector standard = new Vector();
        Vector newValues = new Vector();
        // Splits the stored values into three ordered lists by keyword and keeps every other
        // keyword unchanged in newValues, in its original order.
        if(container != null) {
            values = container.getValues();
            while(values.hasMoreElements()) {
                 kwv = (CimKeywordValue)values.nextElement();
                 key = kwv.getKeyword();
                 value = kwv.getValue();
                 if (key.equals("SupporterOrdering_Supporter")) {
                          CimUtil.insertIntoVector(supporters, value);
                 } else if (key.equals("SupporterOrdering_Exploiter")) {
                          CimUtil.insertIntoVector(exploiters, value);
                 } else if (key.equals("SupporterOrdering")) {
                          CimUtil.insertIntoVector(standard, value);
                 } else {
                          newValues.addElement(kwv);
                 }
            }
        }
        /* Now change the name of the service which is given as input */
        if (mode == 1) {
            addIfNotContainedInVector(supporters, service);
        }
        if (mode == 2) {
            addIfNotContainedInVector(exploiters, service);
        }
        if  (mode == 3) {
            removeIfContainedInVector(supporters, service);
            removeIfContainedInVector(exploiters, service);
        }
        /* Now put the values back into the vector and the container */
        addToNewValues(newValues, supporters, "SupporterOrdering_Supporter");
        addToNewValues(newValues, exploiters, "SupporterOrdering_Exploiter");
        addToNewValues(newValues, standard, "SupporterOrdering");
        // If no ordering policy exists nothing is created here; the change is simply dropped.
        if (container != null) {
            container.setValues(newValues);
            savePolicy(container);
        }
        // Status is reported only when a callback was passed in, so internal calls stay silent.
        if (callBack != null) {
                 returnStatus("COMPLETE");
        }
    }

    /**
    * Cleanup the supporter ordering policy; necessary after product installation.
    */
    public void cleanupSupporterOrdering() throws CimException {
        // Reads the current ordered support names and removes from the ordering policy every name
        // that no longer belongs to a service under the root resource.
        CimDirectoryAccess dirAccess = 
            (CimDirectoryAccess)CimContext.get("DIRECTORY");
        CimDisciplineSetup setupRes = 
            (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
        Vector supporterOrdering = 
            CimDAUtil.getOrderedSupportNames(dirAccess);
        Vector serviceNames = new Vector();
        // Walks sysplexes, then their product homes, then both services and service templates,
        // collecting each distinct service name once.
        Vector sysplexes = setupRes.getContainedOfClass("ibm-msysSysplex");
        if (sysplexes != null && sysplexes.size() > 0) {
            for (int k = 0; k < sysplexes.size(); k++) {
                CimResSysplex spx = (CimResSysplex)sysplexes.elementAt(k);
                Vector phs = spx.getContainedOfClass("ibm-msysProductHome");
                if (phs != null && phs.size() > 0) {
                    for (int i = 0; i < phs.size(); i++) {
                        CimResProductHome ph = 
                            (CimResProductHome)phs.elementAt(i);
                        Vector veServices = 
                            ph.getContainedOfClass("ibm-msysService");
                        Vector veServiceTemplates = 
                            ph.getContainedOfClass("ibm-msysServiceTemplate");
                        Vector veAllServices = new Vector(20);
                        if (null != veServices)
                            veAllServices.addAll(veServices);
                        if (null != veServiceTemplates)
                            veAllServices.addAll(veServiceTemplates);
                        for (int j = 0; j < veAllServices.size(); j++) {
                            CimResService srv = 
                                (CimResService)(veAllServices.elementAt(j));
                            // Only instances with id 0 or 1 contribute their service name; other
                            // instance ids are ignored.
                            if(srv.getInstanceId() == 0 ||
                                srv.getInstanceId() == 1) {
                                String serviceName = srv.getServiceName();
                                if (!serviceNames.contains(serviceName))
                                    serviceNames.addElement(serviceName);
                            }
                        }
                    }
                }
            }
        }
        // What remains in supporterOrdering are the names with no matching service; removeAll
        // drops every occurrence of each known name.
        supporterOrdering.removeAll(serviceNames);
        // let this stuff be handled by the change supporter ordering, which
        // also takes care of reordering
        for (int i = 0; i < supporterOrdering.size(); i++) {
            // Each leftover name is removed through mode 3, which re-reads, renumbers and re-saves
            // the policy once per name.
            changeSupporterOrdering(null, 
                (String)supporterOrdering.elementAt(i), 3);
        }
    }

    /**
    * Add a service to the correct new values
    */
    private void addToNewValues(Vector newValues, Vector services, String key) {
        // Turns each list entry into a keyword/value pair under the given keyword, keeping list
        // order; an empty list adds nothing.
        int size = services.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                String tempService = (String)services.elementAt(i);
                CimKeywordValue kwv = new CimKeywordValue(key, tempService);
                newValues.addElement(kwv);
                if(CimExtendedTrace.cvTrcLvl) {
                    ivTrace.verboseInfo(
                            "Value in SupporterOrdering list: " + kwv.toString(),
                            "CimUtil", "changeSupporterOrdering");
                }
            }
        }
    }

    /**
    * Internal method to renumber the services in a Vector.
    */
    private void renumberServicesInVector(Vector vector) {
        // Replaces the text before the first dot with the 1-based position, e.g. ["3.A","5.B"]
        // becomes ["1.A","2.B"], so numbering stays gapless after an add or remove.
        int size = vector.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                String tempService = (String)vector.elementAt(i);
                tempService = (i+1) + tempService.substring(tempService.indexOf("."));
                vector.setElementAt(tempService, i);
            }
        }
    }

    /**
    * Add an element if it not already contained in the Vector.
    */
    private void addIfNotContainedInVector(Vector vector, String service) {
        // Entries are "number.name"; the name after the first dot is compared case-insensitively,
        // so adding "sysa" when "1.SYSA" is present changes nothing.
        int size = vector.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                String tempService = (String)vector.elementAt(i);
                int dot = tempService.indexOf(".");
                if (dot > -1) {
                    String tempServiceName = tempService.substring(dot+1);
                    if (tempServiceName.equalsIgnoreCase(service))
                        return;
                }
            }
        }
        // A new name is appended at the end, e.g. adding "C" to ["1.A","2.B"] gives "3.C", and the
        // whole list is then renumbered.
        String newValue = (size+1) + "." + service;
        vector.addElement(newValue);
        renumberServicesInVector(vector);
    }

    /**
    * Remove an element if is it contained in the Vector.
    */
    private void removeIfContainedInVector(Vector vector, String service) {
        int size = vector.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                String tempService = (String)vector.elementAt(i);
                // Matching is an exact case-sensitive test on the name after the first dot,
                // unlike the case-insensitive name-only test used when adding.
                // Only the first matching entry is removed, and the rest are then renumbered. For
                // example, removing "B" from ["1.A","2.B","3.C"] leaves ["1.A","2.C"].
                int dot = tempService.indexOf(".");
                if(dot > -1 && tempService.substring(dot+1).equals(service)) {
                    vector.removeElementAt(i);
                    renumberServicesInVector(vector);
                    return;
                }
            }
        }
    }

    /**
    * This method updates all the general policies
    */
    public void installGeneralPolicies(CimTaskPolicy callBack) throws CimException {
        if(CimExtendedTrace.cvTrcLvl) {
            ivTrace.verboseInfo(
                "installing general policies", "CimPluginTaskPolicy", "installGeneralPolicies");
        }
        // Sets the shared directory access, root and callback before updateGeneralPolicies, which
        // depends on all three.
        ivDirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
        ivRoot = ((CimResource)CimContext.get("ROOT_RESOURCE")).getDN();
        ivCallBack = callBack;
        updateGeneralPolicies();
        returnStatus("COMPLETE");
    }

    /**
    * Install and/or update all the policies that are written for the current
    * supporter
    */
    private void installPolicies(CimTable table, String servicePtr, String version) 
        throws CimException {
        if(CimExtendedTrace.cvTrcLvl) {
            ivTrace.verboseInfo(("Installing supporter policies. servicePtr: " + servicePtr
                + ", version: " + version),
                "CimPluginTaskPolicy", "installPolicies");
        }
        // Reports "COMPLETE" only after every row has been processed; a CimException from any row
        // propagates before the status is sent.
        updateSupporterPolicies(table, servicePtr, version);
        returnStatus("COMPLETE");
    }

    /**
     * Requires ivDirAccess and ivRoot to be set first; it creates each general policy that is
     * missing and refreshes each existing one.
     */
    public void updateGeneralPolicies() throws CimException {
        CimPolicyContainer container = null;
        String beanName = null;
        String policyName = null;
        String policyCategory = "General";
        // General policies are always stamped with this fixed version, independent of any plugin
        // version.
        String newVersion = "1.4.120";
        Enumeration enumeration = null;
        boolean updateNecessary = false; // was something changed?
        for (int i = 0; i < CimTaskPolicy.generalPolicies.length; i++) {
            policyName = CimTaskPolicy.generalPolicies[i];
            // The DataBean class holding the defaults is found purely by appending the policy name
            // to a fixed package prefix.
            beanName = "com.ibm.cim.workplace.policy.CimDbGeneral" + policyName;
            if(CimExtendedTrace.cvTrcLvl) {
                ivTrace.verboseInfo("installing policy: " + policyName + " - " + beanName,
                    "CimPluginTaskPolicy", "updateGeneralPolicies");
            }
            enumeration = getPolicyInSubtree(policyName, policyCategory);
            if (enumeration.hasMoreElements()) {
                if (CimExtendedTrace.cvTrcLvl) {
                    ivTrace.verboseInfo("found existing policies of that type, will update them",
                        "CimPluginTaskPolicy", "updateGeneralPolicies");
                }
                while (enumeration.hasMoreElements()) {
                    updateNecessary = false;
                    // Each existing container is checked separately; min and max versions are both
                    // set to newVersion when versionCompare returns false for the given argument
                    // order, and any such change marks it for saving.
                    container = (CimPolicyContainer)enumeration.nextElement();
                    // first set min version
                    if(!CimUtil.versionCompare(container.getMinVersion(), newVersion)) {
                        if(CimExtendedTrace.cvTrcLvl) {
                            ivTrace.verboseInfo("setMinVersion to: " + newVersion,
                                "CimPluginTaskPolicy", "updateGeneralPolicies");
                        }
                        container.setMinVersion(newVersion);
                        updateNecessary = true;
                    }

                    // then set max version
                    if(!CimUtil.versionCompare(newVersion, container.getMaxVersion())) {
                        if(CimExtendedTrace.cvTrcLvl) {
                            ivTrace.verboseInfo("setMaxVersion to: " + newVersion,
                                "CimPluginTaskPolicy", "updateGeneralPolicies");
                        }
                        container.setMaxVersion(newVersion);
                        updateNecessary = true;
                    }
                    // Containers whose version range needs no change are not rewritten, so their
                    // stored values stay untouched.
                    if(updateNecessary) {
                    // remap and set values according to defaults
                        mergeAndSavePolicy(container, beanName);
                    }
                }
            } else {
                if(CimExtendedTrace.cvTrcLvl) {
                    ivTrace.verboseInfo("no policies of that type found; will install default policy",
                        "CimPluginTaskPolicy", "updateGeneralPolicies");
                }
                // New general policies get a scope by name: DynamicSupporterOrdering is "all
                // sysplexes", ProclibAllocation is "sysplex", all others "system profile".
                if (policyName.
                        equals("DynamicSupporterOrdering")) {
                    container = generateEmptyPolicy(policyName, policyCategory, null, newVersion, "all sysplexes");
                } else if (policyName.equals("ProclibAllocation")) {
                    container = generateEmptyPolicy(policyName, policyCategory, null, newVersion, "sysplex");
                } else {
                    container = generateEmptyPolicy(policyName, policyCategory, null, newVersion, "system profile");
                }
                mapAndSavePolicy(container, beanName);
                // After creating a new ordering policy it is cleaned up at once; that path resets
                // ivDirAccess and ivRoot from CimContext.
                if (policyName.equals("DynamicSupporterOrdering")) {
                    cleanupSupporterOrdering();
                }
            }
        }
    }

    /**
     * Processes one plugin table row per policy, creating missing policies and updating existing
     * ones with the plugin version and service pointer.
     */
    public void updateSupporterPolicies(CimTable table, String servicePtr, String version) 
                    throws CimException {
        CimPolicyContainer container = null;
        String beanName = null;
        String policyName = null;
        String policyCategory = null;
        String newVersion = version;
        String scope = null;
        Enumeration enumeration = null;
        boolean updateNecessary = false; // was something changed?
        // The category is read once from column 1 of the first row and used for every row.
        policyCategory = (String)table.getCell(1, 0);
        for (int i = 0; i < table.getRowNumber(); i++)  {
            // Column 0 holds the policy name and column 3 the DataBean class name; column 2 is
            // only used for display in init.
            policyName = (String)table.getCell(0, i);
            beanName = (String)table.getCell(3, i);
            // An optional column 4 gives the scope, lowercased and normalised: empty becomes
            // "system profile", text starting "sysp" becomes "sysplex", text starting "a" becomes
            // "all sysplexes", anything else is kept lowercased; with four or fewer columns the
            // scope is "system profile".
            if (table.getColumnNumber() > 4){
                scope = ((String)table.getCell(4,i)).toLowerCase();
                if (scope.equals(""))
                    scope = "system profile";
                if (scope.startsWith("sysp"))
                    scope = "sysplex";
                if (scope.startsWith("a"))
                    scope = "all sysplexes";
            } else {
                scope = "system profile";
            }
            if(CimExtendedTrace.cvTrcLvl) {
                ivTrace.verboseInfo("installing policy: " + policyName + " - " + beanName,
                    "CimPluginTaskPolicy", "updateSupporterPolicies");
            }
            enumeration = getPolicyInSubtree(policyName, policyCategory);
            if(enumeration.hasMoreElements()) {
                if(CimExtendedTrace.cvTrcLvl) {
                    ivTrace.verboseInfo("found existing policies of that type, will update them",
                        "CimPluginTaskPolicy", "updateSupporterPolicies");
                }
                while (enumeration.hasMoreElements()) {
                    updateNecessary = false;
                    container = (CimPolicyContainer)enumeration.nextElement();
                    // first set min version
                    if(!CimUtil.versionCompare(container.getMinVersion(), newVersion)) {
                        if(CimExtendedTrace.cvTrcLvl) {
                            ivTrace.verboseInfo("setMinVersion to: " + newVersion,
                                "CimPluginTaskPolicy", "updateSupporterPolicies");
                        }
                        container.setMinVersion(newVersion);
                        updateNecessary = true;
                    }

                    // then set max version
                    if(!CimUtil.versionCompare(newVersion, container.getMaxVersion())) {
                        if(CimExtendedTrace.cvTrcLvl) {
                            ivTrace.verboseInfo("setMaxVersion to: " + newVersion,
                                "CimPluginTaskPolicy", "updateSupporterPolicies");
                        }
                        container.setMaxVersion(newVersion);
                        updateNecessary = true;
                    }
                    // The service pointer is added, and the policy marked for saving, only when
                    // isServicePtrGoodForResource accepts it for the policy's resource.
                    if(CimTaskPolicy.isServicePtrGoodForResource(container.getResource(),
                            servicePtr, ivDirAccess)) {
                        if(CimExtendedTrace.cvTrcLvl) {
                            ivTrace.verboseInfo("add service Ptr: " + servicePtr,
                                "CimPluginTaskPolicy", "updateSupporterPolicies");
                        }
                        container.addServicePtr(servicePtr);
                        updateNecessary = true;
                    }
                    if(updateNecessary) {
                    // remap and set values according to defaults
                        mergeAndSavePolicy(container, beanName);
                    }
                }
            } else {
                if(CimExtendedTrace.cvTrcLvl) {
                    ivTrace.verboseInfo("no policies of that type found; will install default policy",
                        "CimPluginTaskPolicy", "updateSupporterPolicies");
                }
                // Missing policies are created with both min and max version set to the plugin
                // version and with the service pointer attached.
                container = generateEmptyPolicy(policyName, policyCategory, servicePtr, newVersion, scope);
                mapAndSavePolicy(container, beanName);
            }
        }
    }

    /**
    * This method maps the DataBean to the policy container and
    * saves the container to the directory
    */
    private void mapAndSavePolicy(CimPolicyContainer policy, String beanName) throws CimException {
        // Used for new policies: the DataBean's loaded values are written into the container as
        // its complete value set before saving.
        if(CimExtendedTrace.cvTrcLvl) {
            ivTrace.verboseInfo("mapping dataBean " + beanName + " to policy " + policy.getName(),
                "CimPluginTaskPolicy", "mapAndSavePolicy");
        }
        CimPolicyMapper mapper = null;
        // Instantiate DataBeans via Class loader:
        Object dataBean = null;
        try {
            // The bean is created reflectively by class name; any failure to load, instantiate or
            // access it becomes CIMW0065 naming the class.
            dataBean = getClass().getClassLoader().
                loadClass(beanName).newInstance();
        } catch (Exception e) {
            throw new CimException(ivMsgHandler.getCimMessage(
                                     "CIMW0065", new String[] 
                                     {beanName }));
        }
        // The mapper is bound to both objects before load so mapBean2Dir can copy the loaded bean
        // values into the policy.
        mapper = new CimPolicyMapper(dataBean, policy);
        ((DataBean)dataBean).load();
        mapper.mapBean2Dir();
        savePolicy(policy);
    }

    /**
    * This method merges the given policy values to the defaults
    * and saves them to the directory
    */
    private void mergeAndSavePolicy(CimPolicyContainer policy, String beanName) 
            throws CimException {
        if(CimExtendedTrace.cvTrcLvl) {
            ivTrace.verboseInfo(
                "merging dataBean defaults " + beanName + " to policy " + policy.getName(),
                 "CimPluginTaskPolicy", "mergeAndSavePolicy");
        }
        CimPolicyMapper mapper = null;
        // Instantiate DataBeans via Class loader:
        Object dataBean = null;
        // A scratch container receives the bean defaults so the real policy's values are not
        // overwritten before the merge.
        CimPolicyContainer dummy = new CimPolicyContainer();
        try {
            dataBean = getClass().getClassLoader().
                loadClass(beanName).newInstance();
        } catch (Exception e) {
            throw new CimException(ivMsgHandler.getCimMessage(
                                     "CIMW0065",
                                     new String[] { beanName }));
        }
        mapper = new CimPolicyMapper(dataBean, dummy);
        ((DataBean)dataBean).load();
        mapper.mapBean2Dir();
        // merge values of policy into dummy
        dummy.mergeValues(policy.getValuesVector());
        // set values of policy to dummy
        policy.setValues(dummy.getValuesVector());
        savePolicy(policy);
    }

    /**
    * internally used to generate the full policy name from the
    * short name
    */
    private String generatePolicyName(String policyName, String policyCategory) {
        String name = null;
        String resource = ivRoot;
        // For category "General", name "ProclibAllocation" and root R this gives
        // "ibm-msysPolicyCategory=General+ibm-msysPolicyName=ProclibAllocation,R", a two-attribute
        // RDN directly below the root.
        name = "ibm-msysPolicyCategory" + "=" +
            policyCategory + "+" + "ibm-msysPolicyName" + "=" +
            policyName + "," + resource;
        return name;
    }

    /**
    * This method returns an empty policy container with the given data.
    */
    private CimPolicyContainer generateEmptyPolicy(String policyName, String policyCategory,
            String servicePtr, String version, String scope) throws CimException {
        if(CimExtendedTrace.cvTrcLvl) {
            ivTrace.verboseInfo(
                "creating empty policy: " + policyName + " - " + policyCategory + " - " + servicePtr + " - " + version + " - " + scope,
                 "CimPluginTaskPolicy", "generateEmptyPolicy");
        }
        // The DN is built below ivRoot, so ivRoot must be set first.
        String name = generatePolicyName(policyName, policyCategory);
        new CimDN(name);
        CimPolicyContainer policy = new CimPolicyContainer();
        policy.setName(policyName);
        policy.setCategory(policyCategory);
        // Min and max version are both the given version, giving a single-version range for a new
        // policy.
        policy.setMinVersion(version);
        policy.setMaxVersion(version);
        policy.setDN(name);
        policy.setScope(scope);
        policy.updateResource();
        // General policies pass null and get no service pointer.
        if (servicePtr != null) {
            policy.addServicePtr(servicePtr);
        }
        return policy;
    }

    /**
     * Entry point for a plugin: reads the context, finds the plugin's policy table and either
     * displays one policy or installs all of them; any CimException is shown to the user and ends
     * in "CANCEL".
     */
    public void init(Hashtable context) {
        CimPolicyContainer policy = null;
        Object obj = null;
        CimDirectoryData pluginInfo = null;
        CimTable table = null;
        if(CimExtendedTrace.cvTrcLvl) {
            ivTrace.verboseInfo(
                "parsing hashtable: " + context.toString(), "CimPluginTaskPolicy", "init");
        }
        try {
            // fill global variables from the context
            Locale locale = (Locale)context.get("LOCALE");
            // Rebuilt with the context locale so messages from here on use the caller's language.
            ivMsgHandler = 
                new CimMessageHandler("CimWorkplaceMessages", "com.ibm.cim.nls", locale);
            ivCallBack = context.get("CALLBACK_CLASS");
            String pluginType = (String)context.get("PLUGIN_TYPE");
            String pluginClassName = (String)context.get("EX_CT_PLUGIN_CLASS_NAME");
            // The directory access and root DN come from the context here, not from CimContext as
            // in the other entry points.
            ivDirAccess = (CimDirectoryAccess)context.get("EX_DIRECTROY_ACCESS");
            ivRoot = (String)context.get("DISCIPLINE");
            if(CimExtendedTrace.cvTrcLvl) {
                ivTrace.verboseInfo("pluginClassName is: " + pluginClassName, "CimPluginTaskPolicy", "init");
            }
            // get policy plugin
            obj = CimCallBack.getPluginClass(this, pluginClassName);
            // A plugin class that cannot be obtained stops init with CIMW0066.
            if (obj == null) {
                throw new CimException(ivMsgHandler.getCimMessage
                    ("CIMW0066", new String[] {pluginClassName }));
            }
            // Get infos from the policy plugin
            pluginInfo = CimCallBack.getPluginInfo(obj);
            // This table drives both modes: rows give name, category, panel definition, bean class
            // and optional scope.
            table = pluginInfo.getTable("EX_PI_POLICY_TABLE");
            if(CimExtendedTrace.cvTrcLvl) {
                ivTrace.verboseInfo("table info is: " + table.toString(), "CimPluginTaskPolicy", "init");
            }
            // Exactly "DISPLAY" selects display mode; any other value installs.
            if(((String)context.get("POLICY_EXECUTION_MODE")).
                            equals("DISPLAY")) {
                if(CimExtendedTrace.cvTrcLvl) {
                    ivTrace.verboseInfo("display mode", "CimPluginTaskPolicy", "init");
                }
                policy = new CimPolicyContainer();
                policy.setName((String)context.get("POLICY_NAME"));
                policy.setCategory((String)context.get("POLICY_CATEGORY"));
                policy.setDN((String)context.get("POLICY_DN"));
                policy.setResource((String)context.get("POLICY_RESOURCE"));
                policy.setScope((String)context.get("POLICY_SCOPE"));
                policy.setMinVersion((String)context.get("POLICY_MIN_VERSION"));
                policy.setMaxVersion((String)context.get("POLICY_MAX_VERSION"));
                String temp = null;
                // Service pointers and values come from numbered keys starting at 0; reading stops
                // at the first missing number, so a gap hides every later entry.
                for (int counter=0; (temp = (String)context.get("POLICY_SERVICE_PTR_" + 
                    counter)) != null; counter++) {
                    policy.addServicePtr(temp);
                }
                for (int counter=0; (temp = (String)context.get("POLICY_VALUE_" + 
                    counter)) != null; counter++) {
                    policy.addValue(temp);
                }
                // The row must match both name and category; without one the policy cannot be
                // shown and CIMW0067 is raised.
                int row = findRowForPolicy(table, policy);
                if (row == -1) {
                    throw new CimException(ivMsgHandler.getCimMessage
                        ("CIMW0067", new String[] {policy.getName() }));
                } else {
                    displayPolicy(policy, (String)table.getCell(2, row), (String)table.getCell(3, row));
                }
            } else {
                // install mode
                // Determine supporter and version:
                if(CimExtendedTrace.cvTrcLvl) {
                    ivTrace.verboseInfo("install mode", "CimPluginTaskPolicy", "init");
                }
                // The plugin version becomes both min and max version for new or updated policies.
                String version = pluginInfo.getString("EX_PI_PLUGIN_VERSION");
                String servicePtr = (String)context.get("POLICY_SERVICE_PTR");
                installPolicies(table, servicePtr, version);
            }
        } catch (CimException ex) {
            // Only CimException is caught here; displayException also cancels, so the caller
            // receives "CANCEL".
            displayException(ex);
        }
    }

    /**
    * This method displays a general policy. To do this, it instantiates the correct databeans etc.
    */
    public void displayGeneralPolicy(CimPolicyContainer policy, CimTaskPolicy callBack) throws CimException {
        // Sets the shared state from CimContext, since this path does not go through init.
        ivDirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
        ivRoot = ((CimResource)CimContext.get("ROOT_RESOURCE")).getDN();
        ivCallBack = callBack;
        // Instantiate DataBeans via Class loader:
        String pdmlName = "com.ibm.cim.workplace.policy.CimGeneral" + policy.getName();
        // Panel definition and DataBean class names are derived from the policy name with fixed
        // prefixes, mirroring updateGeneralPolicies.
        String dataBeanName = "com.ibm.cim.workplace.policy.CimDbGeneral" + policy.getName();
        displayPolicy(policy, pdmlName, dataBeanName);
    }

    /**
     * Shows a policy in a fixed 500 by 400 dialog and always enables help on the policy panel,
     * without the size calculation displayPolicy performs.
     */
    private void displayPolicyClassic(CimPolicyContainer policy, String pdmlName, String dataBeanName) throws CimException {
        if(CimExtendedTrace.cvTrcLvl) {
            ivTrace.verboseInfo(
                "displaying policy: " + policy.getName(), "CimPluginTaskPolicy", "displayPolicy");
        }
        DeckPaneManager deckPaneMgr = null;
        String paneName = policy.getName();
        ivPolicy = policy;
        try {
            if(CimExtendedTrace.cvTrcLvl) {
                ivTrace.verboseInfo(
                    "loading dataBean: " + dataBeanName, "CimPluginTaskPolicy", "displayPolicy");
            }
            ivDataBean = (DataBean)getClass().getClassLoader().
                loadClass(dataBeanName).newInstance();
        }  catch (Exception e) {
            throw new CimException(ivMsgHandler.getCimMessage(
                                     "CIMW0065",
                                     new String[] { dataBeanName }));
        }
        // Loads the bean, then copies the stored policy values into it with mapDir2Bean before the
        // panel is built, so the panel shows the stored rather than the default values.
        if (ivPolicy != null && ivDataBean != null) {
            ivDataBean.load();
            ivMapper = new CimPolicyMapper(ivDataBean, ivPolicy);
            ivMapper.mapDir2Bean();
            try {
                if(CimExtendedTrace.cvTrcLvl) {
                    ivTrace.verboseInfo("instantiate panel manager for policy: " +
                        pdmlName + " - " + paneName, "CimPluginTaskPolicy", "displayPolicy");
                }
                // The panel name inside the definition is the policy name, and the same name
                // selects the deck pane below.
                ivPolicyPm = new PanelManager(pdmlName, paneName, new DataBean[] {ivDataBean });
                CimUI.enableJavaHelp(ivPolicyPm);
                ivPolicyPm.addCancelListener(this);
                CimDbSetPolicy setDataBean = new CimDbSetPolicy(this);
                if(CimExtendedTrace.cvTrcLvl) {
                    ivTrace.verboseInfo(
                        "instantiate panel manager for policy decked pane",
                         "CimPluginTaskPolicy", "displayPolicy");
                }
                // The outer dialog's deck pane receives the policy panel as its only pane at index
                // 0.
                ivSetPm = new DynamicPanelManager("com.ibm.cim.workplace.ui.CimPolicy", "P_POLICY_SET",
                    new DataBean[] {setDataBean }, new Dimension(500, 400));
                ivSetPm.setTitle(ivPolicy.getCategory() + " - " + ivPolicy.getName());
                CimUI.enableJavaHelp(ivSetPm);
                ivSetPm.addCancelListener(this);
                deckPaneMgr = (DeckPaneManager) ivSetPm.getDelegateManager("DECKPANE1");
                deckPaneMgr.addPane(ivPolicyPm, 0);
                deckPaneMgr.showPane(paneName);
                ivSetPm.setVisible(true);
            } catch (DisplayManagerException dme) {
                CimException e = new CimException(ivMsgHandler.getCimMessage(
                                     "CIMW0068",
                                     new String[] { pdmlName, paneName }));
                e.setOriginalException(dme);
                throw e;
            }
        }
    }

    /**
    * This method displays the policy. To do this, it instantiates the correct databeans etc.
    */
    private void displayPolicy(CimPolicyContainer policy, String pdmlName, String dataBeanName) throws CimException {
        // Shows the policy panel inside the set/default/cancel dialog, sizing the dialog to fit
        // the policy panel plus the button area.
        if(CimExtendedTrace.cvTrcLvl) {
            ivTrace.verboseInfo(
                "displaying policy: " + policy.getName(), "CimPluginTaskPolicy", "displayPolicy");
        }
        DeckPaneManager deckPaneMgr = null;
        String paneName = policy.getName();
        // Stores the policy, bean and mapper in fields so saveCurrentPolicy and setDefault can act
        // on them later.
        ivPolicy = policy;
        try {
            if(CimExtendedTrace.cvTrcLvl) {
                ivTrace.verboseInfo(
                    "loading dataBean: " + dataBeanName, "CimPluginTaskPolicy", "displayPolicy");
            }
            ivDataBean = (DataBean)getClass().getClassLoader().
                loadClass(dataBeanName).newInstance();
        }  catch (Exception e) {
            throw new CimException(ivMsgHandler.getCimMessage(
                                     "CIMW0065",
                                     new String[] { dataBeanName }));
        }
        if (ivPolicy != null && ivDataBean != null) {
            ivDataBean.load();
            ivMapper = new CimPolicyMapper(ivDataBean, ivPolicy);
            ivMapper.mapDir2Bean();
            try {
                if(CimExtendedTrace.cvTrcLvl) {
                    ivTrace.verboseInfo("instantiate panel manager for policy: " +
                        pdmlName + " - " + paneName, "CimPluginTaskPolicy", "displayPolicy");
                }
                ivPolicyPm = new PanelManager(pdmlName, paneName, new DataBean[] {ivDataBean });
                // Help is enabled on the policy panel only for the "General" category; the outer
                // dialog always gets help.
                if(ivPolicy.getCategory().equals("General")) {
                    CimUI.enableJavaHelp(ivPolicyPm);
                }
                ivPolicyPm.addCancelListener(this);

                // Now get the buttons:
                // get a new databean, with some methods to handle the set / cancel / default
                CimDbSetPolicy setDataBean = new CimDbSetPolicy(this);
                // get a new pm, which has set / cancel / default
                if(CimExtendedTrace.cvTrcLvl) {
                    ivTrace.verboseInfo(
                        "instantiate panel manager for policy decked pane",
                         "CimPluginTaskPolicy", "displayPolicy");
                }
                // This throwaway panel is built only to measure the preferred size of its button
                // area.
                DynamicPanelManager dummyPanel = new DynamicPanelManager("com.ibm.cim.workplace.ui.CimPolicy",
                    "P_POLICY_SET", new DataBean[] {setDataBean }, 
                    new Dimension(1000, 1000));

                // get dimensions for the policy panel:
                Container policyContainer = ivPolicyPm.getContainer();
                Dimension policyDimension = policyContainer.getPreferredSize();
                int width = policyDimension.width;
                int height = policyDimension.height;
                // The policy area is at least 400 wide and 200 high; a preferred size of 350 by
                // 180 becomes 400 by 200.
                width = (width < 400) ? 400 : width;
                height = (height < 200) ? 200 : height;
                Dimension policySize = new Dimension(width, height);
                // get dimensions for the setPolicy panel WITHOUT the policy panel:
                JFrame dummyFrame = new JFrame();
                // A zero-size frame placed off-screen is shown briefly only to read the window
                // insets, then disposed.
                dummyFrame.setSize(0, 0);
                dummyFrame.setLocation(-100, -100);
                dummyFrame.show();
                Insets insets = dummyFrame.getInsets();
                dummyFrame.dispose();
                // Adds frame insets plus 20 width and 30 height of margin; e.g. 400 by 200 with
                // insets top 25 and 5 elsewhere gives 430 by 260 before the button area.
                height = height + insets.bottom + insets.top;
                width = width + insets.left + insets.right;
                height = height + 30;
                width = width + 20;
                // The button area's preferred height is added; with a 40-pixel area the example
                // becomes 430 by 300.
                Component dummyButtonArea = dummyPanel.getComponent("B_SET_AREA");
                Dimension buttonAreaDimension = dummyButtonArea.getPreferredSize();
                height += buttonAreaDimension.height;
                Dimension newSetPolicyDimension = new Dimension(width, height);

                // get a decked pane pm
                ivSetPm = new DynamicPanelManager("com.ibm.cim.workplace.ui.CimPolicy", "P_POLICY_SET",
                    new DataBean[] {setDataBean }, newSetPolicyDimension);
                ivSetPm.setTitle(ivPolicy.getCategory() + " - " + ivPolicy.getName());
                CimUI.enableJavaHelp(ivSetPm);
                ivSetPm.addCancelListener(this);
                deckPaneMgr = (DeckPaneManager) ivSetPm.getDelegateManager("DECKPANE1");
                deckPaneMgr.addPane(ivPolicyPm, 0);
                deckPaneMgr.showPane(paneName);
                Component deckPaneComponent = ivSetPm.getComponent("DECKPANE1");
                // The deck pane gets the unclamped preferred size of the policy panel, while the
                // clamped size only widens the outer dialog.
                deckPaneComponent.setSize(policyDimension);
                ((JComponent)deckPaneComponent).setPreferredSize(policyDimension);
                ivSetPm.setVisible(true);
            } catch (DisplayManagerException dme) {
                // Any panel construction failure is reported as CIMW0068 with the panel definition
                // and panel name, keeping the original exception.
                CimException e = new CimException(ivMsgHandler.getCimMessage(
                                     "CIMW0068",
                                     new String[] { pdmlName, paneName }));
                e.setOriginalException(dme);
                throw e;
            }
        }
    }

    /**
    * This method finds the row in the given CimTable the given policy container
    * is in. It returns -1 if no row was found
    */
    private int findRowForPolicy(CimTable table, CimPolicyContainer policy) {
        // Returns the first row whose column 0 equals the policy name and column 1 its category,
        // both case-sensitive; an empty table gives -1.
        int numberOfRows = table.getRowNumber();
        if (numberOfRows > 0) {
            for (int i = 0; i < numberOfRows; i++) {
                if (((String)table.getCell(0, i)).equals(policy.getName()) && 
                        ((String)table.getCell(1, i)).equals(policy.getCategory())) {
                    return i;
                }
            }
            // notfound
            return -1;
        } else {
            return -1;
        }
    }

    /**
    * This method applies the changes of the current policy and writes it back to the directory
    */
    public void saveCurrentPolicy() {
        // Called from the set action: moves panel edits into the bean, the bean into the policy,
        // and the policy into the directory, then completes.
        if (CimExtendedTrace.cvTrcLvl) {
            ivTrace.verboseInfo("saving current policy", "CimPluginTaskPolicy", "saveCurrentPolicy");
        }
        // With no open dialog nothing is saved, but "COMPLETE" is still returned.
        if(ivMapper != null) {
            try {
            // apply changes, transfer them to the data bean
                try {
                    // Panel edits must be applied before the bean is saved, otherwise mapBean2Dir
                    // would copy stale values.
                    ivPolicyPm.applyChanges();
                } catch (IllegalUserDataException iude) {
                    // user has made false data entries; inform user.
                    ivPolicyPm.handleDataException(iude);
                    // On invalid input the dialog stays open and ivMapper stays set, so the user
                    // can correct and press set again.
                    return;
                }
            // then save the data bean again
                ivDataBean.save();
                // The order is bean save, then mapBean2Dir, then the directory write, so the
                // stored entry reflects the edited bean.
                ivMapper.mapBean2Dir();
                savePolicy(ivPolicy);
            } catch (CimException e) {
                displayException(e);
                return;
            }
        }
        // Clearing the mapper makes later set or default actions do nothing until a new policy is
        // displayed.
        ivMapper = null;
        returnStatus("COMPLETE");
    }

    /**
    * This method resets the policy dialog to the default values
    */
    public void setDefault() {
        // Reloads the bean and refreshes the panel from it; nothing is written to the directory
        // until the user sets the policy.
        if (CimExtendedTrace.cvTrcLvl) {
            ivTrace.verboseInfo("sets the policy values to default", "CimPluginTaskPolicy", "setPolicyDefault");
        }
        // Does nothing when no dialog is open.
        if(ivMapper != null) {
            ivDataBean.load();
            ivPolicyPm.loadData();
        }
    }

    /**
    * This method is used by the task to display an exception
    */
    public void displayException(CimException e) {
        // Shows the error and then cancels, so every reported error also closes the dialog and
        // returns "CANCEL".
        if (CimExtendedTrace.cvTrcLvl) {
            ivTrace.traceException(e);
        }
        CimUITools.displayMessage(e);
        cancelPolicy();
    }

    /**
    * This method cancels the policy dialog and returns to the task dialog
    */
    public void cancelPolicy() {
        if (CimExtendedTrace.cvTrcLvl) {
            ivTrace.verboseInfo(
                "cancelling policy dialog; returning to policy selection dialog",
                 "CimPluginTaskPolicy", "cancelPolicy");
        }
        // Dropping the mapper blocks any pending save or default for the cancelled dialog.
        ivMapper = null;
        returnStatus("CANCEL");
    }


    /**
    * performes actions (on canceling)
    */
    public void actionPerformed(ActionEvent e) {
        // Registered on both panel managers; only a "CANCEL" command, in any case, is handled.
        String action = e.getActionCommand();
        if (action.equalsIgnoreCase("CANCEL")) {
            cancelPolicy();
        }
    }

    /**
    * This method returns the status to the class that originally called this
    * instance.
    */
    private void returnStatus(String status) {
        if(CimExtendedTrace.cvTrcLvl) {
            ivTrace.verboseInfo("returning status: " + status, "CimPluginTaskPolicy", "returnStatus");
        }
        // A CimTaskPolicy callback is called directly; any other callback object is passed to
        // CimCallBack.returnStatus.
        if(ivCallBack instanceof CimTaskPolicy) {
            ((CimTaskPolicy)ivCallBack).returnStatus(status);
        }else {
            CimCallBack.returnStatus(ivCallBack, status);
        }
        // Panels are closed after the status is sent; the outer dialog is closed only when a
        // policy panel exists.
        if (ivPolicyPm != null) {
            ivPolicyPm.setVisible(false);
            ivPolicyPm.dispose();
            if (ivSetPm != null) {
                ivSetPm.setVisible(false);
                ivSetPm.dispose();
            }
        }
    }
}
