/*
 * Starts a refresh dialog plugin on behalf of a caller and relays its result. init loads the
 * plugin class by name and builds a new exploiter context from selected entries of the incoming
 * context. It registers itself as the plugin's callback, then starts the plugin through
 * CimCallBack. returnStatus maps any status outside the four accepted ones to CANCEL and forwards
 * it to the caller's callback saved during init.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimXMLContext;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.workplace.ui.CimUIProgressBar;

import java.util.Hashtable;
import java.util.Locale;

public class CimPluginTaskRefreshDialog {

	/**
	 * Static, so these fields are shared by every instance and overwritten by each constructor
	 * through initTrace.
	 */
	private static CimMessageHandler cvMessageHandler = null;
	private static CimExtendedTrace cvTrace = null;

    /**
     * The caller's callback, taken from the incoming context; it stays null until init runs, and
     * returnStatus forwards nothing while it is null.
     */
    private Object ivCallBack = null;


    public CimPluginTaskRefreshDialog() throws CimException {
        this.initTrace();
    }

    public void init(Hashtable context) throws CimException {

        Hashtable                   exContext        = null;
        CimDirectoryData            exInitialData    = null;
        String                      pluginClassName  = null;
        Object                      obj              = null;

        if (CimExtendedTrace.cvTrcLvl) {
         	CimPluginTaskRefreshDialog.cvTrace.externalCall("context: "+context, true,"CimPluginTaskRefreshDialog","init");
        }

        CimExtendedTrace.getInstance("CimPluginStarter.log", 9);

        // This key is a literal and not one of the CimPlugin constants.
        pluginClassName = (String)context.get("EX_CT_PLUGIN_CLASS_NAME");
        this.ivCallBack = context.get(CimPlugin.EX_CT_CALLBACK_CLASS);

        CimDirectoryAccess dirAccess = (CimDirectoryAccess)context.get(CimPlugin.EX_CT_DIRECTROY_ACCESS);
        Locale locale = (Locale)context.get(CimPlugin.EX_CT_LOCALE);

        // Service Scope: sysplex or system?
        String imageName = (String)context.get(CimPlugin.EX_CS_IMAGE_NAME);
        String serviceScope=null;
        // With an image name accepted by isSysplexImage, the scope becomes EX_CT_SS_SYSPLEX; any
        // other name, including one that is not a sysplex image, gives EX_CT_SS_SYSTEM.
        if (CimResImage.isSysplexImage(imageName)) {
            serviceScope = CimPlugin.EX_CT_SS_SYSPLEX;
        } else {
            serviceScope = CimPlugin.EX_CT_SS_SYSTEM;
        }

        // Operating System Information
        String osName = (String)context.get(CimPlugin.EX_CT_OS_NAME);
        String osVersion = (String)context.get(CimPlugin.EX_CT_OS_VERSION);

        //  1. get the class
        obj = CimCallBack.getPluginClass(this,pluginClassName);

        //  2. initialize the parameter context
        exContext       = new Hashtable();
        // Service info is derived from the full incoming context, with this task passed as the
        // owner.
        exInitialData   = CimPluginTaskCustomize.getExploiterContext(this, context);

        //  3. transfer parameters
        exContext.put(CimPlugin.EX_CT_DIRECTROY_ACCESS,       dirAccess);
        exContext.put(CimPlugin.EX_CT_CURRENT_SERVICE_INFO,   exInitialData);
        // The plugin sees this task as its callback, not the caller's callback, so its status
        // arrives here before being relayed.
        exContext.put(CimPlugin.EX_CT_CALLBACK_CLASS,         this);
        exContext.put(CimPlugin.EX_CT_LOCALE,                 locale);
        exContext.put(CimPlugin.EX_CT_SERVICE_SCOPE,          serviceScope);

        // Add operating system info
        if (osName != null) {
            exContext.put(CimPlugin.EX_CT_OS_NAME,                   osName);
        }
        if (osVersion != null) {
            exContext.put(CimPlugin.EX_CT_OS_VERSION,                osVersion);
        }
        String pluginType=(String)context.get(CimPlugin.EX_CT_PLUGIN_TYPE);
        exContext.put(CimPlugin.EX_CT_PLUGIN_TYPE, pluginType);

        // Get progress bar from context and store it to exploiter plugin context
        CimUIProgressBar progressBar = null;
        progressBar = (CimUIProgressBar) context.get(CimPlugin.EX_CT_PROGRESS_BAR);
        exContext.put(CimPlugin.EX_CT_PROGRESS_BAR, progressBar);

        // 3B. set return mode
        if (context.get(CimPlugin.EX_CT_EXIT_ON_CLOSE) != null) {
            // Any non-null value in the incoming context becomes the string "true" here.
            exContext.put(CimPlugin.EX_CT_EXIT_ON_CLOSE, "true");
        }

        // 4. Free unused memory
        CimPluginStarter.freeMemory();

        // 5. start plugin
        if (CimExtendedTrace.cvTrcLvl) {
        	CimPluginTaskRefreshDialog.cvTrace.verboseInfo("Start Plugin class: "+pluginClassName,"CimPluginTaskRefreshDialog","init");
        }

        // The plugin starts only after its context is fully built.
        CimCallBack.init(obj,exContext);

        // 6. Free unused memory
        CimPluginStarter.freeMemory();

        if (CimExtendedTrace.cvTrcLvl) {
        	CimPluginTaskRefreshDialog.cvTrace.externalCall(null, false,"CimPluginTaskRefreshDialog","init");
        }

    }

    public void returnStatus(String status) {
        if (CimExtendedTrace.cvTrcLvl) {
         	CimPluginTaskRefreshDialog.cvTrace.externalCall("Return Status: "+status, true,"CimPluginTaskRefreshDialog","returnStatus");
        }
        String configurationStatus = null;

        // handle the return code of the plugin
        if (!(status.equals(CimPlugin.EX_RS_COMPLETE))      &&
            !(status.equals(CimPlugin.EX_RS_CANCEL))        &&
            !(status.equals(CimPlugin.EX_RS_INCOMPLETE))    &&
            !(status.equals(CimPlugin.EX_RS_NOT_REQUIRED)))    {
                if (CimExtendedTrace.cvTrcLvl) {
                 	CimPluginTaskRefreshDialog.cvTrace.diagnostic("***error*** received undefined Status='"+status+"' and set to CANCEL",
                                            "CimPluginTaskRefreshDialog","returnStatus");
                }
                status = CimPlugin.EX_RS_CANCEL;
        }

	    // The normalised status goes to the callback the caller supplied in init.
	    if (this.ivCallBack != null) {
	        CimCallBack.returnStatus(this.ivCallBack, status);
	    }

        if (CimExtendedTrace.cvTrcLvl) {
         	CimPluginTaskRefreshDialog.cvTrace.externalCall(null, false,"CimPluginTaskRefreshDialog","returnStatus");
        }
    }

    // ==========================================================================================
    //    PRIVATE PROCEDURES
    // ==========================================================================================

    private void throwInputDataCorruptException() throws CimException {
        CimXMLContext.throwCimException("CIMS2031",null);
    }


    protected void debugln(String info) {
        CimContext.debugln(info);
    }

    /**
     * Runs from the constructor, so the trace and message handler are read from CimXMLContext
     * before init uses them.
     */
    private void initTrace() throws CimException {
        CimPluginTaskRefreshDialog.cvMessageHandler = (CimMessageHandler)CimXMLContext.get("MSG_HANDLER");
        CimPluginTaskRefreshDialog.cvTrace = (CimExtendedTrace)CimXMLContext.get("TRACE");
    }
}
