package com.ibm.cim.workplace;

import com.ibm.as400.ui.framework.SystemResourceFinder;
import com.ibm.as400.ui.framework.java.WindowManager;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.common.CimXMLContext;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.workplace.ui.CimDbTable;
import com.ibm.cim.workplace.ui.CimUIProgressBar;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This defines a default implementation for plugin classes.
 */
public class CimDefaultPlugin implements CimPlugin
{

	/**
	 * Constructor for CimDefaultPlugin
	 */
	public CimDefaultPlugin()
	{
		// This calls the private no-argument init(), not the overridable init(Hashtable), so
		// subclasses cannot hook into construction this way.
		init();
	}
	
	/**
	 * Initializes the plugin with the given context. Does nothing by default;
	 * subclasses may override it.
	 *
	 * @param exContext the exploiter context
	 */
	public void init(Hashtable exContext)
	{
	}

	/**
	 * Gets information about the plugin.
	 *
	 * @return The directory data filled with the plugin version.
	 *
	 * @exception CimException In case of any error
	 */
	public CimDirectoryData getPluginInfo() throws CimException
	{
		CimDirectoryData pluginInfo = new CimDirectoryData();
		// The version is fixed here. Subclasses that report another version override this method
		// or use getPluginInfo(String).
		pluginInfo.setString("EX_PI_PLUGIN_VERSION", "1.1.0"); 		
		return pluginInfo;
	}
	
	
	/**
	 * Returns information loaded from the given properties resource.
	 */
	public CimDirectoryData getPluginInfo(String fileName) throws CimException
	{
	
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall("fileName: " + fileName, true, "CimDefaultPlugin", "getPluginInfo");

	
		CimDirectoryData pluginInfo = new CimDirectoryData();
		// The resource is looked up by the class loader of the runtime class, which may be a
		// subclass. ClassLoader names take no leading '/', e.g. "com/x/plugin.properties". A
		// missing resource gives a null stream.
		InputStream inputStream = this.getClass().getClassLoader().getResourceAsStream(fileName);
		pluginInfo.loadFromFile(inputStream, fileName, "properties"); 	
		
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall("pluginInfo: " + pluginInfo, false, "CimDefaultPlugin", "getPluginInfo");

		
		return pluginInfo;
	}
	
	
	/**
	 * Hands the directory data of a service over to the callback task,
	 * if it is a customize task.
	 *
	 * @param serviceName name of the service
	 * @param dirData the directory data
	 */
	public void setServiceDirData(String serviceName, CimDirectoryData dirData) throws CimException
	{
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall("serviceName: " + serviceName + " dirData: " + dirData, true, "CimDefaultPlugin", "setServiceDirData");

		if (ivCallBack != null)
		{
			// Callbacks of any other type get nothing. The call is silently ignored unless the
			// callback is a CimPluginTaskCustomize.
			if (ivCallBack instanceof CimPluginTaskCustomize)
			{
				CimPluginTaskCustomize task = (CimPluginTaskCustomize)ivCallBack;
				task.setServiceDirData(serviceName, dirData);
			}
		}
		
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall( null , false, "CimDefaultPlugin", "setServiceDirData");

		
	} 
	
	
	/**
	 * Returns the resulting status of the plugin to the caller.
	 *
	 * @param status indicates the status the plugin returns
	 */
	public void returnStatus(String status)
    {
        if ( cvTrace.cvTrcLvl)
            cvTrace.externalCall("status: " + status, true, "CimDefaultPlugin", "returnStatus");
        
		// Without a callback the status is dropped and nothing is reported.
		if (ivCallBack != null)
		{
			CimCallBack.returnStatus(ivCallBack, status);
		}
		
        if ( cvTrace.cvTrcLvl)
            cvTrace.externalCall( null , false, "CimDefaultPlugin", "returnStatus");
		
	}
	
	/**
	 * Get the UI Window Manager.
	 *
	 * @return WindowManager
	 */
	public WindowManager getWM()
	{
		return ivWM;
	}
	
	/**
	 * Set the UI Window Manager.
	 *
	 * @param wm Window Manager
	 */
	public void setWM(WindowManager wm)
	{
		ivWM = wm;
	} 

	
	/**
	 * Returns the refresh DN of a specific service. This is only 
	 * available for services with single instance. Accordingly a single
	 * instance service has the instance ID 1.
	 *
	 * @param serviceName the name of the service
	 *
	 * @return The refresh DN.
	 */
	public String getRefreshDN(String serviceName) throws CimException
	{
	    String refreshDN = null;
	    Object[] row = null;
	    String service = "";
	    String instance = "";
	    int i = 0;
	
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall("serviceName: " + serviceName, true, "CimDefaultPlugin", "getRefreshDN");

	
	 	// The lookups read ivInitialData directly, so setContext must have supplied a
	 	// CimDirectoryData first.
	 	CimTable serviceTable = ivInitialData.getTable("dgInitialExploiterContext.tbServiceLookup");
		
	 	// The loop stops at the first row whose sServiceName equals serviceName and whose
	 	// sInstanceId is "1", or at the first name match when the table has no sInstanceId column.
	 	// A row of another service leaves refreshDN null. A row with any other instance ID blanks
	 	// refreshDN and service, so the search goes on past it. serviceName must not be null when
	 	// the table has rows.
	 	while ((i < serviceTable.getSize()) && (!serviceName.equals(service)))
		{
			row = serviceTable.getRow(i);
			service = (String)row[serviceTable.getColumnIndex("sServiceName")];
			refreshDN = serviceName.equals(service) ? (String)row[serviceTable.getColumnIndex("sConfigurationDN")] : null;
			
			int instanceCol = serviceTable.getColumnIndex("sInstanceId");
			if(instanceCol != -1){
			    instance = (String)row[instanceCol];
			    if ((!instance.equals("1")))
			    {
			        refreshDN = null;
			        service = "";
			    }
			}
			
			i++;
		}
	 	
	 	if ( cvTrace.cvTrcLvl) cvTrace.externalCall("refreshDN: " + refreshDN , false, "CimDefaultPlugin", "getRefreshDN");

		
		return refreshDN;
	}
	
	/**
	 * Returns the refresh DN of a specific service instance.
	 *
	 * @param serviceName the name of the service
	 * @param instanceId the ID of the instance
	 *
	 * @return The refresh DN.
	 */
	public String getRefreshDN(String serviceName, String instanceId) throws CimException
	{
	    String refreshDN = null;
	    Object[] row = null;
	    String service = null;
	    String instance = null;
	
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall("serviceName: " + serviceName + " instanceId: " + instanceId, true, "CimDefaultPlugin", "getRefreshDN");

	
	 	CimTable serviceTable = ivInitialData.getTable("dgInitialExploiterContext.tbServiceLookup");
		
	 	// The first row that matches both the service name and the instance ID wins, and later
	 	// duplicates are ignored. The result is null for an empty table or when nothing matches.
	 	// Both arguments must be non-null when the table has rows.
	 	for (int i = 0; i < serviceTable.getSize(); i++)
		{
			row = serviceTable.getRow(i);
			service = (String)row[serviceTable.getColumnIndex("sServiceName")];
			instance = (String)row[serviceTable.getColumnIndex("sInstanceId")];
			if ((serviceName.equals(service)) && ((instanceId.equals(instance))))
			{
				refreshDN = (String)row[serviceTable.getColumnIndex("sConfigurationDN")];
				break;
			}
		}
	 	if ( cvTrace.cvTrcLvl) cvTrace.externalCall("refreshDN: " + refreshDN, false, "CimDefaultPlugin", "getRefreshDN");

		return refreshDN;
	}	
	
	/**
	 * Returns instance name list of a specific service.
	 *
	 * @param serviceName the name of the service
	 *
	 * @return The list with strings of instance names.
	 */
	public Vector getInstanceNames(String serviceName) throws CimException
	{
		if ( cvTrace.cvTrcLvl) 
            cvTrace.externalCall("serviceName: " + serviceName, true, "CimDefaultPlugin", "getInstanceNames");
		
		Vector result = new Vector();
	
	 	CimTable serviceTable = ivInitialData.getTable("dgInitialExploiterContext.tbServiceLookup");
		String tmpName = null;
		
	 	// Rows are kept in table order and duplicate names are added again. Rows with a null
	 	// service name or instance name are skipped, and no match gives an empty Vector, not null.
	 	for (int i = 0; i < serviceTable.getSize(); i++)
		{
			tmpName = (String)serviceTable.getCell(serviceTable.getColumnIndex("sServiceName"), i);
			if ( (tmpName != null) && (tmpName.equals(serviceName)) )
			{
				tmpName = (String)serviceTable.getCell(serviceTable.getColumnIndex("sInstanceName"), i);
				if (tmpName != null)
				{
					result.addElement(tmpName);
				}
			}
		}
	 	
	 	if ( cvTrace.cvTrcLvl ) cvTrace.externalCall("result: " + result, false, "CimDefaultPlugin", "getInstanceNames");
		return result;
	}		
	
	
	/**
	 * Returns table containing required information of all instances of a service.
	 *
	 * @param serviceName the name of the service
	 *
	 * @return the CimDbTable containing the service instances.
	 */
	public CimDbTable getInstanceTable(String serviceName) throws CimException
	{
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall("serviceName: " + serviceName, true, "CimDefaultPlugin", "getServiceInstances");
		
		CimDbTable result = null;
		Object[] row = null;
		String service = null;
	
	 	// This goes through getInitialData(), unlike the other lookups, so it also emits the
	 	// getter's trace calls. It fails when no initial data has been set.
	 	CimTable lookupTable = getInitialData().getTable("dgInitialExploiterContext.tbServiceLookup");

	 	// The result has the same columns as the lookup table, so matching rows can be added
	 	// whole.
	 	result = new CimDbTable(lookupTable.getColumnNames());
	 	
	 	for (int i = 0; i < lookupTable.getSize(); i++)
	 	{
	 	    row = lookupTable.getRow(i);
	 	    service = (String)row[lookupTable.getColumnIndex("sServiceName")];
	 	    
	 	    if ((service != null) && (service.equals(serviceName)))
	 	    {
	 	        result.addRow(row);
	 	    }
	 	}
	 	
	 	if ( cvTrace.cvTrcLvl) cvTrace.externalCall("result: " + result, false, "CimDefaultPlugin", "getServiceInstances");
		return result;
	}
	
	
	/**
	 * Returns instance ID of a specific service.
	 *
	 * @param serviceName name of the service
	 * @param instanceName name of the instance
	 *
	 * @return instance ID
	 */	
	public String getInstanceID(String serviceName, String instanceName) throws CimException
	{
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall("serviceName: " + serviceName + " instanceName: " + instanceName, true, "CimDefaultPlugin", "getInstanceID");
		
		String result = null;
	
	 	CimTable serviceTable = ivInitialData.getTable("dgInitialExploiterContext.tbServiceLookup");
		String tmpName = null;
		String tmpInstanceName = null;
		
	 	for (int i = 0; i < serviceTable.getSize(); i++)
		{
			tmpName = (String)serviceTable.getCell(serviceTable.getColumnIndex("sServiceName"), i);
			tmpInstanceName = (String)serviceTable.getCell(serviceTable.getColumnIndex("sInstanceName"), i);
			// Rows with a null service name or instance name never match. The first match wins,
			// and the result is null when there is none.
			if ( (tmpName != null) && (tmpInstanceName != null) && (tmpName.equals(serviceName)) && (tmpInstanceName.equals(instanceName)) )
			{
				result = (String)serviceTable.getCell(serviceTable.getColumnIndex("sInstanceId"), i);
				break;
				
			}
		}
	 	if ( cvTrace.cvTrcLvl) cvTrace.externalCall("result: " + result, false, "CimDefaultPlugin", "getInstanceID");
		return result;
	}
	
	/**
	 * Put the Exploiter Context to the plugin.
	 *
	 * @param exContext Hashtable with the data in it.
	 */
	public void setContext(Hashtable exContext) throws CimException
	{

if ( cvTrace.cvTrcLvl) 
	cvTrace.externalCall("exContext: " + exContext, true, "CimDefaultPlugin", "setContext");


		ivContext = exContext;
		
		// The setters ignore a value of the wrong type and keep the field's previous value, so a
		// bad entry does not clear what an earlier call set. The checks after this block therefore
		// test the fields, not the map entries.
		setDirAccess(ivContext.get("EX_DIRECTROY_ACCESS"));
		setInitialData(ivContext.get("EX_INITIAL_CONTEXT"));
		setExitOnClose(ivContext.get("EX_EXIT_ON_CLOSE"));
		// The callback must be set before the check below, because returnStatus("CANCEL") forwards
		// only when ivCallBack is non-null. Without a callback, the CANCEL status is printed and
		// then dropped.
		setCallBack(ivContext.get("CALLBACK_CLASS"));
		setProgressBar(ivContext.get("EX_PROGRESS_BAR"));
		// setCimMessageResourceBundle reads getLocale(), so call this method first if the handler
		// should use the context locale.
		setLocale(ivContext.get("LOCALE"));
		if ( (ivDirAccess != null) && (ivInitialData != null) )
		{

if ( cvTrace.cvTrcLvl) 
	cvTrace.externalCall(null, false, "CimDefaultPlugin", "setContext");

		}
		else
		{

if ( cvTrace.cvTrcLvl) 
	cvTrace.externalCall("wrong parameters in init.", false, "CimDefaultPlugin", "setContext");


			System.out.println("wrong parameters in init.");
			returnStatus("CANCEL");
		}
	}
	
	/**
	 * Get the Exploiter Context
	 */
	public Hashtable getContext()
	{

if ( cvTrace.cvTrcLvl) 
	cvTrace.externalCall(null, true, "CimDefaultPlugin", "getContext");

if ( cvTrace.cvTrcLvl) 
	cvTrace.externalCall("ivContext: " + ivContext, false, "CimDefaultPlugin", "getContext");

		return ivContext;
	}
	
	/**
	 * Sets the Callback object
	 */
	public void setCallBack(Object callBack)
	{

if ( cvTrace.cvTrcLvl) 
	cvTrace.externalCall("callBack: " + callBack, true, "CimDefaultPlugin", "setCallBack");

		ivCallBack = callBack;

if ( cvTrace.cvTrcLvl) 
	cvTrace.externalCall(null, false, "CimDefaultPlugin", "setCallBack");


	}
	
	/**
	 * Gets the Callback instance
	 */
	public Object getCallBack()
	{
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall(null, true, "CimDefaultPlugin", "getCallBack");
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall("ivCallBack: " + ivCallBack, false, "CimDefaultPlugin", "getCallBack");
		return ivCallBack;
	}
	
	/**
	 * Put the Exploiter Directory Access to the plugin.
	 *
	 * @param dirAccess Directory access handed over.
	 */
	public void setDirAccess(Object dirAccess)
	{
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall("dirAccess: " + dirAccess, true, "CimDefaultPlugin", "setDirAccess");
		// A non-CimDirectoryAccess value, including null, leaves the current directory access
		// unchanged.
		if (dirAccess instanceof CimDirectoryAccess)
		{
			ivDirAccess = (CimDirectoryAccess)dirAccess;
		}
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall(null, false, "CimDefaultPlugin", "setDirAccess");

	}
	
	/**
	 * Get the Exploiter DirectoryAccess
	 *
	 * @return CimDirectoryAccess
	 */
	public CimDirectoryAccess getDirAccess()
	{
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall(null, true, "CimDefaultPlugin", "getDirAccess");
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall("ivDirAccess: " + ivDirAccess, false, "CimDefaultPlugin", "getDirAccess");
		return ivDirAccess;
	}
	
	/**
	 * Get the Plugin type from Exploiter.
	 *
	 * @return String
	 */
	public String getPluginType()
	{
	    String pluginType = null;
	    
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall(null, true, "CimDefaultPlugin", "getPluginType");
		if (ivContext != null)
		{
		    // Only a String entry is returned. A missing entry, a non-String entry or a missing
		    // context gives null.
		    if(ivContext.get("PLUGIN_TYPE") instanceof String)
		        pluginType = (String) ivContext.get("PLUGIN_TYPE");
		}
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall("pluginType: " + pluginType, false, "CimDefaultPlugin", "getPluginType");
	    return pluginType;
	}
	
	
	/**
	 * Put the Exploiter Initial Data to the plugin.
	 *
	 * @param exInitialData Initial Directory Data handed over.
	 */
	public void setInitialData(Object exInitialData)
	{
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall("exInitialData: " + exInitialData, true, "CimDefaultPlugin", "setInitialData");
		// A value of another type, including null, leaves the current initial data unchanged.
		if (exInitialData instanceof CimDirectoryData)
		{
			ivInitialData = (CimDirectoryData)exInitialData;
		}
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall(null, false, "CimDefaultPlugin", "setInitialData");

	}
	
	/**
	 * Get the Exploiter Initial Data
	 *
	 * @return CimDirectoryData.
	 */
	public CimDirectoryData getInitialData()
	{
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall(null, true, "CimDefaultPlugin", "getInitialData");
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall("ivInitialData: " + ivInitialData, false, "CimDefaultPlugin", "getInitialData");
		return ivInitialData;
	}
	
	/**
	 * Set the Exit On Close indication.
	 *
	 * @param exitOnClose String value of the indication.
	 */
	public void setExitOnClose(Object exitOnClose)
	{
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall("exitOnClose: " + exitOnClose, true, "CimDefaultPlugin", "setExitOnClose");
		// Only a String is accepted. Any other value keeps the previous setting.
		if (exitOnClose instanceof String)
		{
			ivExitOnClose = (String)exitOnClose;
		}
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall(null, false, "CimDefaultPlugin", "setExitOnClose");

	}
	
	/**
	 * Get the Exit On Close indication.
	 *
	 * @return String.
	 */
	public String getExitOnClose()
	{
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall(null, true, "CimDefaultPlugin", "getExitOnClose");
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall("ivExitOnClose: " + ivExitOnClose, false, "CimDefaultPlugin", "getExitOnClose");
		return ivExitOnClose;
	}
	
	/**
	 * Set the Progress Bar instance (optional).
	 *
	 * @param progressBar Instance of the Exploiter Progress Bar.
	 */
	public void setProgressBar(Object progressBar)
	{
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall("progressBar: " + progressBar, true, "CimDefaultPlugin", "setProgressBar");
		if (progressBar instanceof CimUIProgressBar)
		{
			ivProgressBar = (CimUIProgressBar)progressBar;
		}
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall(null, false, "CimDefaultPlugin", "setProgressBar");
	}
	
	/**
	 * Get the Progress Bar instance (optional).
	 *
	 * @return ProgressBar.
	 */
	public CimUIProgressBar getProgressBar()
	{
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall(null, true, "CimDefaultPlugin", "getProgressBar");
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall("ivProgressBar: " + ivProgressBar, false, "CimDefaultPlugin", "getProgressBar");
		return ivProgressBar;
	}
	
	/**
	 * update the progress bar with a new string
	 *
	 * @param info text which is to be shown
	 */
	public void updateProgressBar(String info)
	{
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall("info: " + info, true, "CimDefaultPlugin", "updateProgressBar");
		// The progress bar is optional, so updates are dropped when none was handed over.
		if (ivProgressBar != null)
		{
			ivProgressBar.update(info);
		}
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall(null, false, "CimDefaultPlugin", "updateProgressBar");
	}
	
	
	/**
	 * Sets the cim message handler.
	 *
	 * @param cimMessageHandler the message handler to use
	 */
	public void setCimMessageHandler(CimMessageHandler cimMessageHandler)
	{
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall("cimMessageHandler: " + cimMessageHandler, true, "CimDefaultPlugin", "setCimMessageHandler");
		cvMessageHandler = cimMessageHandler;
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall(null, false, "CimDefaultPlugin", "setCimMessageHandler");
	}	
    
    /**
     * Returns the cim message handler in use
     */
    public CimMessageHandler getCimMessageHandler()
    {
        if ( cvTrace.cvTrcLvl) cvTrace.externalCall(null, true, "CimDefaultPlugin", "getCimMessageHandler");
        if ( cvTrace.cvTrcLvl) cvTrace.externalCall("cvMessageHandler: " + cvMessageHandler, false, "CimDefaultPlugin", "getCimMessageHandler");
        return cvMessageHandler;
    }
	
	/**
	 * Sets the CIM message resource bundle handling the classes CimMessage has
	 * to deal with. The CimMessageHandler is also instantiated with this
	 * listed resource bundle.
	 *
	 * @param listResourceBundle absolute name of the list resource bundle
     * @exception CimException In case of any error
	 */
	public void setCimMessageResourceBundle(String listResourceBundle) throws CimException
	{
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall("listResourceBundle: " + listResourceBundle, true, "CimDefaultPlugin", "setCimMessageResourceBundle");

		// The name is split at its last dot, so "a.b.Msgs" gives package "a.b" and class "Msgs". A
		// name without a dot makes substring(0, -1) throw StringIndexOutOfBoundsException.
		String packageName = listResourceBundle.substring(0, listResourceBundle.lastIndexOf('.'));
		String className = listResourceBundle.substring(listResourceBundle.lastIndexOf('.') + 1);
		setCimMessageHandler(
			new CimMessageHandler(className, packageName, this.getLocale()));
		
		if ( cvTrace.cvTrcLvl) cvTrace.externalCall(null, false, "CimDefaultPlugin", "setCimMessageResourceBundle");

	}	
	
	/**
	 * Returns the Exception held in the CIM message specified by the key, with a possible
	 * update of the fields embedded in the message as specified by the fillins
	 *
	 * @param key key of the message to be retrieved from the list resource bundle
	 * @param fillIns optional string array of fillins (may be null)
	 */
	public static CimException getCimException(String key, String fillIns[])
	{
		// The exception is returned, not thrown. If the lookup fails, the handler's own
		// CimException is returned in place of one built from the message.
		if (cvMessageHandler != null)
		{
			CimMessage msg;
			try
			{
				msg = cvMessageHandler.getCimMessage(key, fillIns);
			}
			catch (CimException e)
			{
				return e;
			}
			return new CimException(msg);
		}
		else
		{
			return new CimException(
					new CimMessage("No CimMessageHandler initialized."));
		}		
	}
	
	/**
	 * Returns the CIM message specified by the key, with a possible
	 * update of the fields embedded in the message as specified by the fillins
	 *
	 * @param key key of the message to be retrieved from the list resource bundle
	 * @param fillIns optional string array of fillins (may be null)
	 */
	public static CimMessage getCimMessage(String key, String fillIns[])
	{
		// This never returns null. A missing handler or a failed lookup yields a placeholder
		// message text instead.
		if (cvMessageHandler != null)
		{
			CimMessage msg;
			try
			{
				msg = cvMessageHandler.getCimMessage(key, fillIns);
			}
			catch (CimException e)
			{
				return new CimMessage("No CimMessage found for key: " + key);
			}
			return msg;
		}
		else
		{
			return new CimMessage("No CimMessageHandler initialized.");
		}		
	}	
	
	/**
	 * Sets the resource bundle for singular UI class resources
	 *
	 * @param rlPlugin the resource bundle
	 */
	public void setStringResourceBundle(ResourceBundle rlPlugin)
	{
		cvRlPlugin = rlPlugin;
	}	

	/**
	 * Returns the resource bundle for singular UI class resources
	 *
	 */
	public ResourceBundle getStringResourceBundle ()
	{
		return (cvRlPlugin);
	}	

	/**
	 * Sets the resource bundle for singular UI class resources
	 *
	 * @param listResourceBundle name of the qualified resource bundle
	 * @exception CimException In case of any error
	 */
	public void setStringResourceBundle(String listResourceBundle) throws CimException
	{
		try
		{
			// On a missing bundle the previous cvRlPlugin stays in place and the failure is
			// reported as a CimException.
			cvRlPlugin = SystemResourceFinder.getUncachedBundle(listResourceBundle);
		}
		catch(MissingResourceException ex)
		{
			throw new CimException(new CimMessage("ResourceBundle not found: " + listResourceBundle));
		}
	}	

	/**
	 * Returns the user defined value of the resource key as specified by the key, with a possible
	 * update of the fields embedded in the message as specified by the fillins
	 *
	 * @param key key of the message to be retrieved from the resource bundle
	 * @param fillIns optional string array of fillins (may be null)
	 */
	public static String getString(String key, String fillIns[])
	{
		// ResourceBundle.getString throws MissingResourceException for an unknown key, and that is
		// not caught here. With null fillIns, MessageFormat leaves placeholders such as "{0}" in
		// the text.
		if (cvRlPlugin != null)
		{
			String message = cvRlPlugin.getString(key);
			if (message != null)
			{
				return MessageFormat.format(message, fillIns);
			}
			else
			{
				return "No ResourceBundle String found for key: " + key;
			}
		}
		else
		{
			return "No ResourceBundle initialized.";
		}		
	}	

	
	/**
	* Put the locale to the plugin.
	*
	* @param locale Initial locale
	*/
	public void setLocale(Object locale)
	{
        if ( cvTrace.cvTrcLvl) cvTrace.externalCall("locale: " + locale, true, "CimDefaultPlugin", "setLocale");
        // A non-Locale value keeps the previous locale, which may still be null.
        if (locale instanceof Locale) ivLocale = (Locale)locale;
        if ( cvTrace.cvTrcLvl) cvTrace.externalCall(null, false, "CimDefaultPlugin", "setLocale");
	}
    
    /**
     * Get the locale from the plugin.
     */
    public Locale getLocale()
    {
        if ( cvTrace.cvTrcLvl) cvTrace.externalCall("-", true, "CimDefaultPlugin", "getLocale");
        if ( cvTrace.cvTrcLvl) cvTrace.externalCall("ivLocale: " + ivLocale, false, "CimDefaultPlugin", "getLocale");
        return ivLocale;
    }

	private void init()
	{
			// This runs on every construction and overwrites the shared static cvTrace. Every
			// traced method dereferences cvTrace, so "TRACE" must be present in CimXMLContext
			// before any plugin is built.
			cvTrace = (CimExtendedTrace)CimXMLContext.get("TRACE");
	}

	
	private Hashtable ivContext = null;
	private Object ivCallBack = null;
	private CimDirectoryAccess ivDirAccess = null; 
	private CimDirectoryData ivInitialData = null; 
	private String ivExitOnClose = null;
	private CimUIProgressBar ivProgressBar = null; 
	private WindowManager ivWM = null;
    private Locale ivLocale = null;
    
	/**
	 * These two are static, so every plugin instance shares them. Setting the handler or bundle on
	 * one plugin replaces it for all of them and for the static lookups below.
	 */
	private static CimMessageHandler cvMessageHandler = null;
	private static ResourceBundle cvRlPlugin = null;

    public static CimExtendedTrace cvTrace = null;

}
