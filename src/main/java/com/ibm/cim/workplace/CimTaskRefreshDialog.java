/*
 * Starts a plugin dialog for one service on one image and records the prime status the plugin
 * reports back. startPlugin resolves the related service, image, system, product home, bind
 * configuration and configuration. It packs them, with directory connection settings and a service
 * lookup table, into a context Hashtable for the plugin, then starts the plugin in a new thread or
 * inline. The task passes itself as the callback, so the plugin ends by calling returnStatus,
 * which stores a status through updatePrimeStatus and then notifies or closes the UI. startPlugin
 * must run first, because the other methods read the fields it fills.
 */
package com.ibm.cim.workplace;

import com.ibm.as400.ui.framework.ResourceLoader;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimIndexedText;
import com.ibm.cim.util.CimUtil;
import com.ibm.cim.workplace.ui.CimUIProgressBar;
import com.ibm.cim.workplace.ui.CimUIRefresh;
import com.ibm.cim.workplace.ui.CimUIRefreshDialog;

import java.util.Hashtable;
import java.util.Vector;

public class CimTaskRefreshDialog extends CimTask {
    static final String cvCopyRight = "\n" + "Licensed Materials - Property of Northwind Ltd.\n" + "5694-A01\n"
            + "(C) Copyright Northwind Ltd. 2000, 2003. All Rights Reserved\n"
            + "US Government Users Restricted Rights - Use, duplication, or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with Northwind\n" + "Ltd.\n";

    /**
     * Class tag passed to every trace call in this class.
     */
    private static String cvCN = "CimTaskRefreshDialog";

    // map values of prime status
    static final CimIndexedText[] cvMapPrimeStatus = {
            new CimIndexedText(2, "PRIMED"),
            new CimIndexedText(23, "PRIME_NOT_COMPLETED"),
            new CimIndexedText(7, "PRIME_FAILED"),
            new CimIndexedText(24, "COMMITTED"),
            new CimIndexedText(27, "SIMULATE_COMMITTED"),
            new CimIndexedText(22, "IGNORED"),
            new CimIndexedText(1, "IGNORED"),
            new CimIndexedText(43, "NOT_REQUIRED") };

    // Instance variables

    private CimResource ivDiscipline = null; // Discipline resource
    /**
     * Set by startPlugin as the parent of the task's resource; the cast assumes that parent is a
     * service.
     */
    private CimResService ivService = null; // Service plugin resource
    private CimResImage ivImage = null; // Image of the system to be refreshed
    private CimResSystem ivSystem = null; // System to be refreshed
    /**
     * Returned by the product home for the image, under a name that makeName builds from the image
     * name; updatePrimeStatus recomputes its status from its configurations.
     */
    private CimResBindConfiguration ivPersistentBC = null; // persistent Bind
    // Configuration
    private CimResConfiguration ivPersistentCfg = null; // A configuration for
    // (ivService) in
    // (ivPersistentBC)
    private CimResProductHome ivProductHome = null; // Product Home of
    // (ivService)

    private String ivSysplexName = null; // Name of the sysplex
    /**
     * These name and DN copies are filled by startPlugin while the progress bar is shown.
     */
    private String ivProductHomeName = null; // Name of selected product home
    private String ivImageName = null; // Name of selected image
    private String ivSystemName = null; // Name of selected system
    private String ivServiceName = null; // Name of selected service
    private String ivBindConfigIdName = null; // Name of selected Bind
    // Configuration
    private String ivInstanceIdName = null; // Selected Instance ID name
    private String ivConfigurationName = null; // Name of selected (ivService)
    // config
    private String ivMsiBaseDN = null; // Base DN
    private String ivMsiSysplexDN = null; // DN of sysplex resource
    private String ivMsiProductHomeDN = null; // DN of selected product home
    private String ivMsiServiceDN = null; // DN of selected service
    private String ivMsiConfigurationDN = null; // DN of selected configuration
    private String ivMsiSharedDataDN = null; // DN of shared data
    // configuration
    private String ivMsiImageDN = null; // DN of selected image
    /**
     * Kept from startPlugin's argument; returnStatus compares it with "REFRESH" to choose what a
     * COMPLETE result stores, and getContext sends it as PLUGIN_TYPE.
     */
    private String ivPluginType;

    /**
     * Taken from the context entry "DIRECTORY"; getContext reads every LDAP connection property
     * from it.
     */
    private CimDirectoryAccess ivCimDirectoryAccess = null;

    /**
     * Service lookups of the image, turned into rows by getServiceLookupTable when the context is
     * built.
     */
    private Vector ivCimResServiceLookupVector = null;

    /**
     * Sets the inherited task type only after the base class has taken the resource.
     */
    CimTaskRefreshDialog(CimResource currentResource) {
        super(currentResource);
        ivType = "tPrimeDialog";
    }

    /**
     * Locks the task's resource, then reads all related resources behind a progress bar before
     * starting the plugin. Any Exception or Error, including a failed cast, reaches one of the
     * catch blocks and is rethrown as a CimException.
     */
    public void startPlugin(String pluginType) throws CimException {
        ivPluginType = pluginType;
        CimUIProgressBar progressBar = null;

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, true, cvCN, "startPlugin");
        }

        // The lock is taken before the try, so a failure while reading resources still leaves it
        // held on return.
        lockResource(getResource());

        try {
            ResourceLoader rlAppl = new ResourceLoader();
            rlAppl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");

            // Shown only while data is read from the host; every path through this method destroys
            // it.
            progressBar = new CimUIProgressBar();
            progressBar.update(rlAppl.getString("xPluginTransferFormHost"));

            ivService = (CimResService) getResource().getParent();
            // The second resource of the task must be an image; its system may be null.
            ivImage = (CimResImage) getResource2();
            ivSystem = ivImage.getSystem();
            ivProductHome = (CimResProductHome) ivService.getParent();
            // The configuration for this service is then requested from this bind configuration,
            // so the order of these two calls matters.
            ivPersistentBC = ivProductHome.locateOrCreateBindConfiguration(ivImage, CimResBindConfiguration.makeName(
                    ivImage.getName(), 4));
            ivPersistentCfg = ivPersistentBC.locateOrCreateConfiguration(ivImage, ivService);

            Vector jarFileVector = ivService.getDialogFiles(ivImage);
            String dialogClassName = ivService.getDialogClass();

            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.diagnostic("task            =" + this, cvCN, "startPlugin");
                cvTrace.diagnostic("service         =" + ivService, cvCN, "startPlugin");
                cvTrace.diagnostic("image           =" + ivImage, cvCN, "startPlugin");
                cvTrace.diagnostic("system          =" + ivSystem, cvCN, "startPlugin");
                cvTrace.diagnostic("product home    =" + ivProductHome, cvCN, "startPlugin");
                cvTrace.diagnostic("persistent BC     =" + ivPersistentBC, cvCN, "startPlugin");
                cvTrace.diagnostic("persistent Cfg    =" + ivPersistentCfg, cvCN, "startPlugin");
            }

            // The root resource stands for the discipline; its name and DN go into the plugin
            // context.
            ivDiscipline = (CimResource) (CimContext.get("ROOT_RESOURCE"));
            ivSysplexName = ivProductHome.getSysplex().getName();
            ivMsiSysplexDN = ivProductHome.getSysplex().getDN();
            CimDN disciplineDN = new CimDN(((CimResource) CimContext.get("ROOT_RESOURCE")).getDN());
            ivMsiBaseDN = disciplineDN.removeLeftRDN();
            ivProductHomeName = ivProductHome.getName();
            ivMsiProductHomeDN = ivProductHome.getDN();
            ivImageName = ivImage.getName();
            ivMsiImageDN = ivImage.getDN();
            // With no system, the name stays null and getContext leaves out sSystemName.
            if (null != ivSystem) {
                ivSystemName = ivSystem.getName();
            } else {
                ivSystemName = null;
            }
            ivServiceName = ivService.getServiceName();
            ivInstanceIdName = String.valueOf(ivService.getInstanceId());
            ivMsiServiceDN = ivService.getDN();
            ivConfigurationName = ivPersistentCfg.getName();
            ivMsiConfigurationDN = ivPersistentCfg.getDN();
            ivBindConfigIdName = ivPersistentBC.getName();

            ivCimDirectoryAccess = (CimDirectoryAccess) CimContext.get("DIRECTORY");

            ivCimResServiceLookupVector = ivImage.getServiceLookups();

            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.diagnostic("servicelookups=" + ivCimResServiceLookupVector, cvCN, "startPlugin");
            }

            // Destroyed before the plugin starts, so the bar does not stay up while the dialog
            // runs.
            progressBar.destroy();

            // getContext() is evaluated on this thread in both branches, so an error while
            // building the context still reaches the catches below.
            if (CimPluginStarter.cvNewpluginThread == true) {
                //
                // start the plugin in a new Thread
                //

                Thread thread = new CimPluginThread(getContext(), jarFileVector, dialogClassName, this);
                // startPlugin returns without waiting for the plugin; errors thrown in that thread
                // do not reach this method.
                thread.start();

            } else {
                //
                // don't start a new thread
                //

                CimException ex1 = CimPluginStarter.startNewPlugin(getContext(), jarFileVector, dialogClassName);

                // startNewPlugin reports failure by returning an exception, which is thrown here
                // and wrapped again by the first catch.
                if (ex1 != null)
                    throw ex1;
            }
        } catch (CimException ex) {
            progressBar.destroy();

            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.externalCall(null, false, cvCN, "startPlugin");
            }

            // Each catch destroys the bar, traces the exit and wraps the failure, so callers only
            // ever see a CimException.
            throw CimContext.createCimException(ex);
        } catch (Exception ex) {
            progressBar.destroy();

            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.externalCall(null, false, cvCN, "startPlugin");
            }

            throw CimContext.createCimException(ex);
        } catch (Error ex) {
            progressBar.destroy();

            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.externalCall(null, false, cvCN, "startPlugin");
            }

            throw CimContext.createCimException(ex);
        }

        // Exit trace for the normal path only; the catches trace their own exit.
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, cvCN, "startPlugin");
        }
    }

    /**
     * Builds the table as a Vector of String[7]: a header row of column keys, then one row per
     * persistent configuration DN of each lookup. A null vector returns null, and any null element
     * returns null for the whole table, discarding rows already built. Example: lookups with 2 and
     * 1 DNs give 4 rows, header included; an empty vector gives the header alone.
     */
    public Vector getServiceLookupTable(Vector cimResServiceLookupVector) throws CimException {
        CimResServiceLookup serviceLookup = null;
        Vector lookupTable = new Vector();

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.internalCall("cimResServiceLookupVector: " + cimResServiceLookupVector, true, cvCN,
                    "getServiceLookupTable");
        }

        if (cimResServiceLookupVector == null) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.internalCall("No Service Lookup Vector", false, cvCN, "getServiceLookupTable");
            }
            return null;
        }

        // Add header to Service Lookup Table
        String[] lookupRow = new String[7];
        // The header holds keys, not values, so the plugin can read the column meaning from row 0.
        lookupRow[0] = "sServiceName";
        lookupRow[1] = "sConfigurationDN";
        lookupRow[2] = "sInstanceId";
        lookupRow[3] = "sInstanceName";
        lookupRow[4] = "sServiceCaption";
        lookupRow[5] = "sServiceDescription";
        lookupRow[6] = "sServiceVersion";
        lookupTable.add(lookupRow);

        for (int i = 0; i < cimResServiceLookupVector.size(); i++) {
            serviceLookup = (CimResServiceLookup) cimResServiceLookupVector.elementAt(i);
            if (serviceLookup == null) {
                if (CimExtendedTrace.cvTrcLvl) {
                    cvTrace.internalCall("No Service Lookup Vector", false, cvCN, "getServiceLookupTable");
                }
                return null;
            }

            String serviceName = serviceLookup.getServiceName();

            // Each DN yields its own row, and all its values are fetched by that DN from the same
            // lookup.
            String[] dnArray = serviceLookup.getPersistentConfigDNs();
            String dn = null;
            for (int j = 0; j < dnArray.length; j++) {
                dn = dnArray[j];
                // Row for Service Lookup Table
                lookupRow = new String[7];
                lookupRow[0] = serviceName;
                lookupRow[1] = dn;
                // The numeric instance id is stored as text so that every cell is a String.
                lookupRow[2] = Integer.toString(serviceLookup.getInstanceId(dn));
                lookupRow[3] = serviceLookup.getInstanceName(dn);
                // Only the instance name is replaced with an empty string; caption, description
                // and version are stored exactly as returned.
                if (lookupRow[3] == null) {
                    lookupRow[3] = "";
                }
                lookupRow[4] = serviceLookup.getCaption(dn);
                lookupRow[5] = serviceLookup.getDescription(dn);
                lookupRow[6] = serviceLookup.getVersion(dn);

                // Add row to Service lookup table
                lookupTable.add(lookupRow);
            }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.internalCall("lookup: " + lookupTable, false, cvCN, "getServiceLookupTable");
        }
        return lookupTable;
    }

    // Method to get the entire context
    private Hashtable getContext() throws CimException {

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.internalCall(null, true, cvCN, "getContext");
        }

        Hashtable exContext = new Hashtable();

        // Directory access credentials
        exContext.put("LDAP_HOST_NAME", ivCimDirectoryAccess
                .getDirProp("DirServer"));
        exContext.put("LDAP_PORT", ivCimDirectoryAccess
                .getDirProp("DirPort"));
        exContext.put("LDAP_USER_DN", ivCimDirectoryAccess
                .getDirProp("DirAdn"));
        exContext.put("LDAP_PASSWORD", ivCimDirectoryAccess
                .getDirProp("DirPwd"));

        exContext.put("LDAP_PROXY", ivCimDirectoryAccess
                .getDirProp("DirProxy"));
        exContext.put("LDAP_PROXY_PORT", ivCimDirectoryAccess
                .getDirProp("DirProxyPort"));

        // Base DN and discipline name come from the root resource read in startPlugin.
        exContext.put("dgInitialExploiterContext.sBaseDN", ivMsiBaseDN);
        exContext.put("dgInitialExploiterContext.sDisciplineName", ivDiscipline.getName());

        // Plugin's MSI to start from
        exContext.put("dgInitialExploiterContext.sSysplexName", ivProductHome.getSysplex().getName());
        // Names and DNs are read again from the resources, not from the copies made in
        // startPlugin.
        exContext.put("dgInitialExploiterContext.sProductHomeName", ivProductHome.getName());
        exContext.put("dgInitialExploiterContext.sImageName", ivImage.getName());
        exContext.put("dgInitialExploiterContext.sServiceName", ivService.getServiceName());
        exContext.put("dgInitialExploiterContext.sInstanceIdName", String.valueOf(ivService.getInstanceId()));
        exContext.put("dgInitialExploiterContext.sConfigurationName", ivPersistentCfg.getName());

        exContext.put("dgInitialExploiterContext.sDisciplineDN", ivDiscipline.getDN());
        exContext.put("dgInitialExploiterContext.sSysplexDN", ivProductHome.getSysplex().getDN());
        exContext.put("dgInitialExploiterContext.sProductHomeDN", ivProductHome.getDN());
        exContext.put("dgInitialExploiterContext.sImageDN", ivImage.getDN());
        exContext.put("dgInitialExploiterContext.sServiceDN", ivService.getDN());
        exContext.put("dgInitialExploiterContext.sConfigurationDN", ivPersistentCfg.getDN());

        // The same lookup vector that startPlugin read from the image.
        exContext.put("dgInitialExploiterContext.tbServiceLookup", getServiceLookupTable(ivCimResServiceLookupVector));

        if (null != ivSystem) {
            exContext.put("dgInitialExploiterContext.sSystemName", ivSystem.getName());
        }

        // OS name and version are sent only when the image has such a product.
        CimResProduct zosProduct = ivImage.getZOSProduct();
        if (zosProduct != null) {
            exContext.put("EX_CT_OS_NAME", zosProduct.getName());
            exContext.put("EX_CT_OS_VERSION", zosProduct.getAttribute("version"));
        }

        // The defaults apply only without a configuration; in cvMapPrimeStatus, 22 maps to
        // "IGNORED".
        int primingStatus = 22;
        int configurationStatus = 1;
        // Always "FALSE" here; no branch in this method changes it.
        String sIsServiceIncludedFlag = "FALSE";
        if (null != ivPersistentCfg) {
            primingStatus = ivPersistentCfg.getPrimeStatus();
            configurationStatus = ivPersistentCfg.getConfigStatus();
        }

        // Uses the configuration status map of CimTaskCustomize; a null string is sent as
        // "NOT_DONE".
        String sConfigStatus = CimResConfiguration.getConfigStatusAsString(configurationStatus,
                CimTaskCustomize.cvMapConfigStatus);
        exContext.put("dgInitialExploiterContext.sConfigurationStatus", (null != sConfigStatus ? sConfigStatus
                : "NOT_DONE"));

        // Maps the code through cvMapPrimeStatus, for example 24 to "COMMITTED"; a null result is
        // sent as "IGNORED".
        String sPrimeStatus = CimStatus.getPrimeStatusAsString(primingStatus, cvMapPrimeStatus);
        exContext.put("dgInitialExploiterContext.sPrimingStatus", (null != sPrimeStatus ? sPrimeStatus : "IGNORED"));

        // Receives sPrimeStatus before the "IGNORED" fallback, so it can get null.
        String sCommittedQualifier = CimTaskCustomize.getCommittedQualifier(sPrimeStatus, ivPersistentCfg,
                ivPersistentBC, ivImage);
        exContext.put("dgInitialExploiterContext.sCommittedQualifier", sCommittedQualifier);

        // indicate if service value belongs to this service
        exContext.put("dgInitialExploiterContext.sServiceIncludedFlag", sIsServiceIncludedFlag);

        // The task itself, whose public returnStatus and getServiceLookupTable the plugin can call
        // back.
        exContext.put("CALLBACK_CLASS", this);

        // Sent as a string so that every trace value in the map is text.
        exContext.put("TRACE_LEVEL", "" + CimExtendedTrace.getTraceLevel());

        exContext.put("PLUGIN_TYPE", ivPluginType);
        exContext.put("LOCALE", CimWorkplaceProperties.getLocale());

        if (CimExtendedTrace.cvTrcLvl) {
            // keep the directory password out of the trace
            Hashtable tracedContext = new Hashtable(exContext);
            tracedContext.put("LDAP_PASSWORD", "********");
            cvTrace.internalCall("exContext: " + tracedContext, false, cvCN, "getContext");
        }

        return exContext;
    }

    /**
     * Maps the plugin's status to a prime status code and stores it. COMPLETE stores the current
     * status again for a REFRESH plugin and 1 otherwise; NOT_REQUIRED stores 43, INCOMPLETE 23,
     * and CANCEL or any unknown status passes 22, which leaves the stored status alone.
     * Synchronized so that callbacks store their statuses one at a time.
     */
    public synchronized void returnStatus(String status) {

        if (CimExtendedTrace.cvTrcLvl)
            cvTrace.externalCall("status: " + status, true, cvCN, "returnStatus");

        // Stays 22 if updatePrimeStatus throws; in that case no notifying thread is started.
        int primeStatus = 22;

        CimUIExecution ui = getExecUI();

        boolean isUIRefreshDialog = ui instanceof CimUIRefreshDialog;
        boolean isRefresh = ivPluginType.equals("REFRESH");

        try {
            if (status.equals("COMPLETE")) {
                primeStatus = updatePrimeStatus(isRefresh ? ivPersistentCfg.getPrimeStatus()
                        : 1);
            } else if (status.equals("NOT_REQUIRED")) {
                primeStatus = updatePrimeStatus(43);
            } else if (status.equals("CANCEL")) {
                primeStatus = updatePrimeStatus(22);
            } else if (status.equals("INCOMPLETE")) {
                primeStatus = updatePrimeStatus(23);
            } else {
                primeStatus = updatePrimeStatus(22);
                if (CimExtendedTrace.cvTrcLvl)
                    cvTrace.diagnostic("***error*** received undefined Status='" + status + "' and set it to CANCEL",
                            cvCN, "returnStatus");
            }

            // A non-dialog UI is notified on its own thread, with the stored status, so this
            // synchronized method does not wait for it.
            if ((ui != null) && (isUIRefreshDialog == false)) {
                ReturnThread returnThread = new ReturnThread(this, (CimUIRefresh) ui, status, primeStatus);
                returnThread.start();
            }
        } catch (CimException e) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.traceException(e);
            }
            // Store failures are shown to the user when a common UI is registered, and are
            // otherwise only traced.
            CimUICommon uiCommon = (CimUICommon) CimContext.get("COMMON_UI");
            if (uiCommon != null) {
                uiCommon.displayException(e);
            }
        }

        // Runs after any failure too, so a refresh dialog is always removed and the execution
        // ended.
        if (isUIRefreshDialog) {
            if (ui != null) {
                ui.remove();
            }

            endExecution();
        }

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, cvCN, "returnStatus");
        }
    }

    /**
     * A code of 22 writes nothing and returns the status already stored. Any other code is written
     * to the configuration with a new LDAP timestamp. If the bind configuration's home status
     * already equals it, the code is returned; otherwise the bind configuration recomputes its
     * status and the configuration's status is read again and returned. Example: request 23 with
     * home status 2 writes 23, then recomputes the bind configuration.
     */
    public int updatePrimeStatus(int primingStatus) throws CimException {

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.internalCall("primingStatus: " + primingStatus, true, cvCN, "updatePrimeStatus");
        }

        int currentStatus = ivPersistentCfg.getPrimeStatus();
        if (22 == primingStatus) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.internalCall("primingStatus: " + currentStatus, false, cvCN, "updatePrimeStatus");
            }
            return currentStatus;
        }
        ivPersistentCfg.setPrimeStatus(primingStatus);
        // One timestamp serves both records, so the configuration and its bind configuration carry
        // the same modified time.
        String modifiedDateTime = CimUtil.getLdapDateTime();
        ivPersistentCfg.setModifiedDateTime(modifiedDateTime);

        int bcHomeStatus = ivPersistentBC.getHomeStatus();
        if (bcHomeStatus == primingStatus) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.internalCall("primingStatus: " + primingStatus, false, cvCN, "updatePrimeStatus");
            }
            return primingStatus;
        } else {
            // The bind configuration's time is set only when the recomputation reports a change.
            if (ivPersistentBC.setPrimeStatusFromConfigurations()) {
                // The BC store status is changed
                ivPersistentBC.setModifiedDateTime(modifiedDateTime);
            }

            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.internalCall("primingStatus: " + ivPersistentCfg.getPrimeStatus(), false, cvCN,
                        "updatePrimeStatus");
            }
            return ivPersistentCfg.getPrimeStatus();
        }
    }

    /**
     * Calls the refresh UI off the callback thread, with the plugin status and the prime status
     * that returnStatus stored.
     */
    static class ReturnThread extends Thread {
        CimUIRefresh ivUI;

        String ivPluginStatus;

        int ivPrimeStatus;

        private final CimTaskRefreshDialog outer;

        ReturnThread(CimTaskRefreshDialog outer, CimUIRefresh ui, String pluginStatus, int primeStatus) {
            this.outer = outer;
            this.ivUI = ui;
            this.ivPluginStatus = pluginStatus;
            this.ivPrimeStatus = primeStatus;
        }

        /**
         * Every failure, Error included, is wrapped into a CimException and then traced and shown,
         * so nothing escapes the thread.
         */
        public void run() {
            try {
                try {
                    ivUI.notifyRefreshDlgComplete(ivPluginStatus, ivPrimeStatus);
                } catch (CimException ex) {
                    throw CimPluginStarter.createCimException(ex);
                } catch (Exception ex) {
                    throw CimPluginStarter.createCimException(ex);
                } catch (Error ex) {
                    throw CimPluginStarter.createCimException(ex);
                }
            } catch (CimException e) {
                if (CimExtendedTrace.cvTrcLvl) {
                    cvTrace.traceException(e);
                }
                CimUICommon uiCommon = (CimUICommon) CimContext.get("COMMON_UI");
                if (uiCommon != null) {
                    uiCommon.displayException(e);
                }
            }
        }
    }
}
