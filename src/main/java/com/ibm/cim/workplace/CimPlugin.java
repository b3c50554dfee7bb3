/*
 * Declares the three-method contract that every plugin class implements, and the string keys and
 * values passed through Hashtable contexts between the framework, the task classes and plugins. A
 * task such as CimPluginTaskRefreshDialog reads EX_CS_ and EX_CT_ entries from the context it
 * receives. It copies selected entries into a new exploiter context and hands that context to the
 * plugin's init. The plugin later reports an EX_RS_ value through returnStatus. Indented constants
 * are values or sub-keys belonging to the key declared just above them.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;

import java.util.Hashtable;

//
//  This interface must be implemented by every plugin class
//
public interface CimPlugin {

//------------------------------------------------------------------------------
//
//  EXPLOITER CONTEXT
//
//  The plugin will have access to the exploiter context which wrappes the
//  passed context by the visualisation framework.
//
//------------------------------------------------------------------------------


//------------------------------------------------------------------------------
//  PARAMETERS IN EXPLOITER CONTEXT
//------------------------------------------------------------------------------
    public static final String EX_CT_PLUGIN_TYPE                = "PLUGIN_TYPE";
        /**
         * Values of the PLUGIN_TYPE entry; CimPluginTaskRefreshDialog copies whatever value
         * arrives into the plugin's context unchanged.
         */
        public static final String EX_CT_PT_CUSTOMIZE           = "CUSTOMIZE";
        public static final String EX_CT_PT_PRE_REFRESH         = "PRE_REFRESH";

        public static final String EX_CT_PT_WRITE_REQUESTS      = "WRITE_REQUESTS";
        public static final String EX_CT_PT_BROWSE_REQUESTS     = "BROWSE_REQUESTS";
        public static final String EX_CT_PT_REFRESH             = "REFRESH";
        public static final String EX_CT_PT_VALIDATE_CUSTOMIZATION_DATA="VALIDATE_CUSTOMIZATION_DATA";
        public static final String EX_CT_PT_POLICY              = "POLICY";
        public static final String EX_CT_PT_POLICY_INSTALL      = "POLICY_INSTALL";

        /**
         * This constant and the next hold the same string, so either spelling reads and writes the
         * same context entry; CimPluginTaskRefreshDialog uses the second to pass a
         * CimDirectoryAccess.
         */
        public static final String EX_CT_DIRECTORY_ACCESS       = "EX_DIRECTROY_ACCESS";
        public static final String EX_CT_DIRECTROY_ACCESS       = "EX_DIRECTROY_ACCESS";
        /**
         * The key string differs from the constant name; CimPluginTaskRefreshDialog stores the
         * CimDirectoryData from CimPluginTaskCustomize.getExploiterContext under it.
         */
        public static final String EX_CT_CURRENT_SERVICE_INFO   = "EX_INITIAL_CONTEXT";
        /**
         * Only presence matters: CimPluginTaskRefreshDialog puts "true" under this key whenever
         * the incoming context has any value for it.
         */
        public static final String EX_CT_EXIT_ON_CLOSE          = "EX_EXIT_ON_CLOSE";
        /**
         * In the incoming context this holds the caller's callback; in the context built for the
         * plugin, CimPluginTaskRefreshDialog stores itself here.
         */
        public static final String EX_CT_CALLBACK_CLASS         = "CALLBACK_CLASS";
        // the keyword EX_CT_LOCALE is registered in the exploiter context passed via init(hashTable) and contains the current locale
        public static final String EX_CT_LOCALE                 = "LOCALE";

        /**
         * Holds one of the two values that follow; CimPluginTaskRefreshDialog picks SYSPLEX when
         * CimResImage.isSysplexImage accepts the image name, and SYSTEM otherwise.
         */
        public static final String EX_CT_SERVICE_SCOPE          = "EX_CT_SERVICE_SCOPE";
        public static final String EX_CT_SS_SYSPLEX             = "EX_CT_SS_SYSPLEX";
        public static final String EX_CT_SS_SYSTEM              = "EX_CT_SS_SYSTEM";

        // Operating System
        public static final String EX_CT_OS_NAME                   = "EX_CT_OS_NAME";
        /**
         * Both operating system entries are optional, and CimPluginTaskRefreshDialog copies each
         * one only when it is non-null.
         */
        public static final String EX_CT_OS_VERSION                = "EX_CT_OS_VERSION";


//------------------------------------------------------------------------------
//  PARAMETERS IN EXPLOITER CONTEXT RECEIVED FROM FRAMEWORK
//------------------------------------------------------------------------------

    public static final String EX_CS_BASE_DN                 = "dgInitialExploiterContext.sBaseDN";
    /**
     * Keys supplied by the framework share the dgInitialExploiterContext. prefix, which must match
     * exactly for a Hashtable lookup to find the entry.
     */
    public static final String EX_CS_DISCIPLINE_NAME         = "dgInitialExploiterContext.sDisciplineName";
    public static final String EX_CS_DISCIPLINE_DN           = "dgInitialExploiterContext.sDisciplineDN";

    public static final String EX_CS_SYSPLEX_NAME            = "dgInitialExploiterContext.sSysplexName";
    public static final String EX_CS_SYSPLEX_IMAGE_NAME      = "SYSPLEX_IMAGE";  // special case for sysplex wide plugins -> indicate that plugin is executed images
    public static final String EX_CS_SYSPLEX_DN              = "dgInitialExploiterContext.sSysplexDN";

    public static final String EX_CS_PRODUCT_HOME_NAME       = "dgInitialExploiterContext.sProductHomeName";
    public static final String EX_CS_PRODUCT_HOME_DN         = "dgInitialExploiterContext.sProductHomeDN";

    /**
     * CimPluginTaskRefreshDialog reads the image name under this key to decide the service scope.
     */
    public static final String EX_CS_IMAGE_NAME               = "dgInitialExploiterContext.sImageName";
    public static final String EX_CS_IMAGE_DN                 = "dgInitialExploiterContext.sImageDN";

    public static final String EX_CS_SYSTEM_NAME              = "dgInitialExploiterContext.sSystemName";

	public static final String EX_CS_SERVICE_NAME			  = "dgInitialExploiterContext.sServiceName";
	public static final String EX_CS_INSTANCE_ID			  = "dgInitialExploiterContext.sInstanceIdName";
	public static final String EX_CS_SERVICE_DN  	          = "dgInitialExploiterContext.sServiceDN";

	public static final String EX_CS_CONFIGURATION_NAME       = "dgInitialExploiterContext.sConfigurationName";
    public static final String EX_CS_CONFIGURATION_DN         = "dgInitialExploiterContext.sConfigurationDN";
    public static final String EX_CS_COPY_CONFIGURATION_DN    = "dgInitialExploiterContext.sCopyConfigurationDN";
    public static final String EX_CS_CLONED_CONFIGURATION_DN  = "dgInitialExploiterContext.sClonedConfigurationDN";
    public static final String EX_CS_CONFIGURATION_STATUS     = "dgInitialExploiterContext.sConfigurationStatus";
    /**
     * Values listed under the configuration status key.
     */
    public static final String EX_CS_CFS_NOT_DONE             = "NOT_DONE";
    public static final String EX_CS_CFS_INCOMPLETE           = "INCOMPLETE";
    public static final String EX_CS_CFS_UNRESOLVED           = "UNRESOLVED";
    public static final String EX_CS_CFS_CUSTOMIZED           = "CUSTOMIZED";

    /**
     * The key string says Priming and the first three values say PRIME, unlike the constant names,
     * so compare against these constants rather than literal words.
     */
    public static final String EX_CS_REFRESH_STATUS           = "dgInitialExploiterContext.sPrimingStatus";
    public static final String EX_CS_SERVICE_INCLUDED_STATUS  = "dgInitialExploiterContext.sServiceIncludedFlag";
    public static final String EX_CS_RFS_REFRESHED            = "PRIMED";
    public static final String EX_CS_RFS_REFRESH_NOT_COMPLETED = "PRIME_NOT_COMPLETED";
    public static final String EX_CS_RFS_REFRESH_FAILED       = "PRIME_FAILED";
    public static final String EX_CS_RFS_COMMITTED            = "COMMITTED";
    public static final String EX_CS_RFS_IGNORED              = "IGNORED";
    public static final String EX_CS_RFS_NOT_REQUIRED         = "NOT_REQUIRED";
    /**
     * UPDATE and UNDO_UPDATE, listed below, are the values of this qualifier.
     */
    public static final String EX_CS_COMMITTED_QUALIFIER      = "dgInitialExploiterContext.sCommittedQualifier";
    public static final String EX_CS_RFS_UPDATE_COMMITTED     = "UPDATE";
    public static final String EX_CS_RFS_UNDO_UPDATE_COMMITTED= "UNDO_UPDATE";
    public static final String EX_CS_RFS_UNKNOWN              = "";

	// Service Lookup Table
	public static final String EX_CS_SERVICE_LOOKUP_TABLE     = "dgInitialExploiterContext.tbServiceLookup";
		/**
		 * These short keys have no prefix; they name fields inside the lookup table's entries, not
		 * top-level context entries.
		 */
		public static final String EX_CS_SLT_SERVICE_NAME           = "sServiceName";
		public static final String EX_CS_SLT_CONFIGURATION_DN       = "sConfigurationDN";
		public static final String EX_CS_SLT_INSTANCE_ID    		= "sInstanceId";
		public static final String EX_CS_SLT_INSTANCE_NAME    		= "sInstanceName";
		public static final String EX_CS_SLT_SERVICE_CAPTION        = "sServiceCaption";
		public static final String EX_CS_SLT_SERVICE_DESCRIPTION    = "sServiceDescription";
		public static final String EX_CS_SLT_SERVICE_VERSION        = "sServiceVersion";
		// End of service lookup table

//------------------------------------------------------------------------------
//  PLUGIN INFO
//------------------------------------------------------------------------------
    public static final String EX_PI_PLUGIN_VERSION          = "EX_PI_PLUGIN_VERSION";
    public static final String EX_PI_CUSTOMIZE_DIALOG        = "EX_PI_CUSTOMIZE_DIALOG";
    public static final String EX_PI_POLICY_DIALOG           = "EX_PI_POLICY_DIALOG";
    public static final String EX_PI_REFRESH_DIALOG          = "EX_PI_REFRESH_DIALOG";
    public static final String EX_PI_UPDATE_XML               = "EX_PI_UPDATE_XML";
    public static final String EX_PI_POLICY_TABLE            = "EX_PI_POLICY_TABLE";
    public static final String EX_POLICY_NAME                = "EX_POLICY_NAME";
    public static final String EX_POLICY_CATEGORY            = "EX_POLICY_CATEGORY";
    public static final String EX_POLICY_PDML                = "EX_POLICY_PDML";
    public static final String EX_POLICY_DATABEAN            = "EX_POLICY_DATABEAN";
    public static final String EX_POLICY_SCOPE               = "EX_POLICY_SCOPE";
    /**
     * Fixed column order, with index 0 as EX_POLICY_NAME and index 4 as EX_POLICY_SCOPE; any code
     * that addresses columns by position depends on this order.
     */
    public static final String[] EX_POLICY_TABLE_HEADER      = {EX_POLICY_NAME, EX_POLICY_CATEGORY, EX_POLICY_PDML, EX_POLICY_DATABEAN, EX_POLICY_SCOPE};

//------------------------------------------------------------------------------
//  RETURN STATUS VALUES OF PLUGIN TASKS
//------------------------------------------------------------------------------

    public static final String EX_RS_COMPLETE          = "COMPLETE";
    public static final String EX_RS_INCOMPLETE        = "INCOMPLETE";
    public static final String EX_RS_CANCEL            = "CANCEL";
    public static final String EX_RS_NOT_REQUIRED      = "NOT_REQUIRED";
    /**
     * CimPluginTaskRefreshDialog.returnStatus passes on COMPLETE, CANCEL, INCOMPLETE and
     * NOT_REQUIRED, and replaces UNRESOLVED, ERROR or any other string with CANCEL.
     */
    public static final String EX_RS_UNRESOLVED        = "UNRESOLVED";
    public static final String EX_RS_ERROR             = "ERROR";

//------------------------------------------------------------------------------
//  Parameters in exploiter context passed to newly initated plugin task customize
//------------------------------------------------------------------------------
    public static final String EX_CT_CURRENT_SERVICE_DIRDATA      = "EX_CURRENT_SERVICE_DIRDATA";
    /**
     * Values that distinguish customize data from refresh data under the current-service dirdata
     * key.
     */
    public static final String EX_CS_DIRDATA_CUSTOMIZE    = "DIRDATA_CUSTOMIZE";
    public static final String EX_CS_DIRDATA_REFRESH      = "DIRDATA_REFRESH";

// Progress Bar
    public static final String EX_CT_PROGRESS_BAR                 = "EX_PROGRESS_BAR";

//  public provided methods

    public abstract void init(Hashtable context);
    /**
     * Declared to throw CimException, so callers must handle failure when collecting plugin info.
     */
    public abstract CimDirectoryData getPluginInfo() throws CimException;
    /**
     * Receives one of the EX_RS_ strings; a receiver may normalise unknown values, as
     * CimPluginTaskRefreshDialog does.
     */
    public abstract void returnStatus(String status);

}
