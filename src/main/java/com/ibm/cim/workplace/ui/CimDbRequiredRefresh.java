package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimUICommon;

/**
 * This class represents the DataBean associated with the
 * User Interface panel to specify refreshes required for
 * finishing a Change page.
 * 
 * @see CimDataBean
 * @see DataBean
 */
public class CimDbRequiredRefresh extends CimDataBean
implements DataBean
{
	//===============================================================
	//						Constants
	//===============================================================

	/**
	 * Copy Right acknowledgement.
	 */
	final static String cvCopyRight =
		"\nLicensed Materials - Property of IBM\n5694-A01\n" +
		"(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

	//===============================================================
	//						Member Data
	//===============================================================

	// Representing the list of all selected 'Optional refreshes'
	// for the required services.
	private String[] m_sOptionalServices;
	// The item descriptors of all optional services displayed
	// in the list view.
	private ItemDescriptor[] m_idOptionalServices;
	// An explanation message coming with a list of all refreshes
	// that are identified as optional.
	private String m_sExplOptRefreshes;
	// The selected button designating whether to refresh the optional
	// refreshes along with the currently specified refresh(es).
	private String m_sRefreshOptional;

	// A message alerting the user to the fact that some refreshes
	// will have to be issued in order to apply changes.
	private String m_sExplReqRefreshes;
	// String array item describing the selected required refreshes for a
	// service hosted in the owner's scope.
	private String[] m_sRequiredServices;
	// ... again, to be displayed in a two-column list view, the above
	// array elements need to be represented as item descriptors:
	private ItemDescriptor[] m_idRequiredServices;
	
	// Representing the host service which acts as the owner
	// of the requirement to refresh (other) services.
	private CimResService ivExploitingService = null;
	// array of service objects indicating *required* refreshes.
	private CimResService[] ivRequiredServices = null;
	// array of service objects indicating *optional* refreshes.
	private CimResService[] ivOptionalServices = null;
	// The image and scoping information for which processing is
	// requested.
	private CimResImage ivImage = null;
	/**
	 * This value holds only until load() runs. load() replaces it with "SYSPLEX" or "SYSTEM"
	 * depending on the image, and that scope is used for every caption except the cross
	 * scope ones.
	 */
	private String ivScope = "SYSTEM";
	
	// We need this member to provide for the resource-specific string expansion.
	private ResourceLoader ivRl;

	// The following members are used as substitutes for
	// cross scope requirements:
			
	// Representing the list of all selected 'Optional cross scope refreshes'
	// for the required cross scope services.
	private String[] m_sOptionalCrossScopeServices;
	// The item descriptors of all optional cross scope services
	// displayed in the list view.
	private ItemDescriptor[] m_idOptionalCrossScopeServices;
	// The selected button designating whether to refresh the optional
	// cross scope refreshes along with the currently specified refresh(es).
	private String m_sRefreshCrossScopeOptional;

	// A message alerting the user to the fact that there are cross scope
	// refreshes that need to be issued.
	private String m_sExplReqCrossScopeRefreshes;
	// String array item describing the selected cross scope refreshes for a
	// service hosted in the owner's scope.
	private String[] m_sRequiredCrossScopeServices;
	// ... again, to be displayed in a two-column list view, the above
	// array elements need to be represented as item descriptors:
	private ItemDescriptor[] m_idRequiredCrossScopeServices;

	// array of service objects indicating *required* refreshes in the 'other' scope.
	private CimResService[] ivRequiredCrossScopeServices = null;
	// array of service objects indicating *optional* refreshes in the 'other' scope.
	private CimResService[] ivOptionalCrossScopeServices = null;
	
	/**
	 * Tracks whether save() was called since the last load().
	 * @see #isCommitted()
	 */
	private boolean ivIsCommitted = false;

	//===============================================================
	//						Methods
	//===============================================================

	//===============================================================
	// Construction support
	//===============================================================
	/**
	 * Constructor taking a 'Exploiting' CIM service and the set of required
	 * and optional services for that image with respect to a specific scope.
	 * @param ui UI feedback instance
	 * @param srv Exploiting service instance
	 * @param reqServices array of related service objects that need to be
	 * refreshed.
	 * @param optServices array of services representing optional refreshes
	 * to finishing work.
	 * @param img CIM image object for which the refreshes (must) be done. 
	 */
	public CimDbRequiredRefresh
		( CimUI ui,
		  CimResService srv,
		  CimResService[] reqServices,
		  CimResService[] optServices,
		  CimResImage img)
	{
		super(ui);
		// Passing null for both cross scope arrays leaves them empty after init, so only host
		// scope lists are filled.
		init(srv, reqServices, optServices, null, null, img);
	}

	/**
	 * Constructor taking also cross scoping required/optional services.
	 * @param ui UI feedback instance
	 * @param srv Exploiting service instance
	 * @param reqServices array of related service objects that need to be
	 * refreshed.
	 * @param optServices array of services representing optional refreshes
	 * to finishing work.
	 * @param reqCrossScopeServices array of related service objects
	 * from the *other* scope that need to be refreshed.
	 * @param optCrossScopeServices array of services representing optional refreshes
	 * from the *other* scope to finishing work.
	 * @param img CIM image object for which the refreshes (must) be done. 
	 */
	public CimDbRequiredRefresh
		( CimUI ui,
		  CimResService srv,
		  CimResService[] reqServices,
		  CimResService[] optServices,
		  CimResService[] reqCrossScopeServices,
		  CimResService[] optCrossScopeServices,
		  CimResImage img)
	{
		super(ui);
		// Both constructors go through init so that member setup and the null handling for cross
		// scope arrays stay in one place.
		init(srv, reqServices, optServices, reqCrossScopeServices, optCrossScopeServices, img);
	}

	/**
	 * Helper to initialize all component members of this instance from
	 * the parameters passed by a constructor.
	 * @param srv Exploiting service instance
	 * @param reqServices array of related service objects that need to be
	 * refreshed.
	 * @param optServices array of services representing optional refreshes
	 * to finishing work.
	 * @param reqCrossScopeServices required services from the other scope,
	 * or null for none.
	 * @param optCrossScopeServices optional services from the other scope,
	 * or null for none.
	 * @param img CIM image object for which the refreshes (must) be done. 
	 */
	private void init
		( CimResService srv,
		  CimResService[] reqServices,
		  CimResService[] optServices,
		  CimResService[] reqCrossScopeServices,
		  CimResService[] optCrossScopeServices,
		  CimResImage img)
	{
		ivExploitingService = srv;
		ivRequiredServices = reqServices;
		ivOptionalServices = optServices;
		// Null cross scope arrays become empty ones, so load() and getAllServices(true) can read
		// their length unchecked. The host arrays are stored as passed, and load() and
		// getAllServices(false) read their length directly, so reqServices and optServices must
		// not be null.
		ivRequiredCrossScopeServices = reqCrossScopeServices != null ? reqCrossScopeServices : new CimResService[0];
		ivOptionalCrossScopeServices = optCrossScopeServices != null ? optCrossScopeServices : new CimResService[0];
		ivImage = img;
		// Each instance gets its own loader bound to the refresh bundle. All message keys in
		// load() and getExplCrossScopeFinishOptional() are resolved through it.
		ivRl = new ResourceLoader();
		ivRl.setResourceName("com.ibm.cim.workplace.ui.CimRefresh");		
	}

	//===============================================================
	// Accessors
	//===============================================================

	/**
	 * Provide access to exploiting service instance's required
	 * related services.
	 * @return CIM service objects representing service which need to be
	 * refreshed.
	 */
	public CimResService[] getRequiredServices()
	{
		// The array passed at construction is returned as is, not copied.
		return ivRequiredServices;
	}
	
	/**
	 * Provide access to exploiting service instance's cross scope required
	 * related services.
	 * @return CIM service objects representing service which need to be
	 * refreshed.
	 */
	public CimResService[] getRequiredCrossScopeServices()
	{
		// Never null, because init replaces a null argument with an empty array.
		return ivRequiredCrossScopeServices;
	}
	
	/**
	 * Provide access to exploiting service instance's optional
	 * related services.
	 * @return CIM service objects representing service which may be
	 * refreshed optionally.
	 */
	public CimResService[] getOptionalServices()
	{
		return ivOptionalServices;
	}

	/**
	 * Provide access to exploiting service instance's optional
	 * cross scope related services.
	 * @return CIM service objects representing service which may be
	 * refreshed optionally.
	 */
	public CimResService[] getOptionalCrossScopeServices()
	{
		// Never null, for the same reason as the required cross scope array.
		return ivOptionalCrossScopeServices;
	}
	
	/**
	 * Provide access to all services intended to be refreshed.
	 * @return array of CIM service objects. The array is obtained by
	 * concatenating the result from {@link #getRequiredServices()} and
	 * {@link #getOptionalServices()} and thus may represent an empty array.
	 */
	public CimResService[] getAllServices()
	{
		return getAllServices(false);
	}
	
	/**
	 * Provide access to all cross scope services intended to be refreshed.
	 * @return array of CIM service objects. The array is obtained by
	 * concatenating the result from {@link #getRequiredCrossScopeServices()} and
	 * {@link #getOptionalCrossScopeServices()} and thus may represent an empty array.
	 */
	public CimResService[] getAllCrossScopeServices()
	{
		return getAllServices(true);
	}
	
	/**
	 * Provide access to all services intended to be refreshed.
	 * @return array of CIM service objects. The array is obtained by
	 * concatenating the required and the optional services
	 * and thus may represent an empty array.
	 * @param crossScope y:only cross scoped services are being returned
	 * n:only current scoped services are being returned
	 */
	public CimResService[] getAllServices(boolean crossScope)
	{
		// The flag picks which pair of arrays is joined. A new array is built on every call, so
		// callers may modify the result without touching this bean's arrays.
		CimResService[] reqServ = crossScope ? ivRequiredCrossScopeServices : ivRequiredServices;
		CimResService[] optServ = crossScope ? ivOptionalCrossScopeServices : ivOptionalServices;
		
		// Required entries come first, then optional ones, with duplicates kept. For example, 2
		// required and 3 optional services give a 5-element array with the required ones at
		// indexes 0 and 1. Two empty arrays give an empty result.
		int length = reqServ.length + optServ.length;
		CimResService[] services = new CimResService[length];
		int pos = 0;
		for(int i = 0; i < reqServ.length; i++, pos++)
		{
			services[pos] = reqServ[i];
		}
		for(int j = 0; j < optServ.length; j++, pos++)
		{
			services[pos] = optServ[j];
		}
		return services;
	}
	
	/**
	* Provide access to the items displayed as 'Available' services
	* in the list view.
	* @return array of item descriptors, representing the names and display
	* names of all optional services to be refreshed.
	* @see #getOptionalServices
	*/
	public ItemDescriptor[] getOptionalServicesList()
	{
		return m_idOptionalServices;
	}
	
	/**
	 * Provide access to the items displayed as 'Available' cross scope
	 * services in the list view.
	 * @return array of item descriptors, representing the names and display
	 *  names of all optional cross scope services to be refreshed.
	 * @see #getOptionalCrossScopeServices
	 */
	public ItemDescriptor[] getOptionalCrossScopeServicesList()
	{
		return m_idOptionalCrossScopeServices;
	}

	/**
	 * Allow adoption of the items displayed as 'Available' services
	 * in the list view.
	 * @param items array of item descriptors, representing the names and display
	 * names of all optional services to be refreshed.
	 */	
	public void setOptionalServicesList(ItemDescriptor[] items)
	{
		m_idOptionalServices = items;
	}

	/**
	 * Allow adoption of the items displayed as 'Available' cross scope
	 * services in the list view.
	 * @param items array of item descriptors, representing the names and display
	 * names of all optional cross scope services to be refreshed.
	 */	 
	public void setOptionalCrossScopeServicesList(ItemDescriptor[] items)
	{
		m_idOptionalCrossScopeServices = items;
	}
	
	/**
	* Provide access to the items selected as 'Refreshed' services
	* in the list view.
	* @return array of selected item names.
	* @see #getOptionalServicesList
	*/
	public String[] getOptionalServicesSelection()
	{
		return m_sOptionalServices;
	}

	/**
	 * Provide access to the items selected as 'Refreshed' cross scope
	 * services in the list view.
	 * @return array of selected item names.
	 * @see #getOptionalCrossScopeServicesList()
	 */
	public String[] getOptionalCrossScopeServicesSelection()
	{
		return m_sOptionalCrossScopeServices;
	}

	/**
	* Allow adoption of the selected items in the 'Optional Services To Refresh'
	* list view.
	* @param select array of selected item names.
	* @see #setOptionalServicesList
	*/
	public void setOptionalServicesSelection(String[] select)
	{
		m_sOptionalServices = select;
	}

	/**
	 * Allow adoption of the selected items in the 'Optional cross scope
	 * Services To Refresh' list view.
	 * @param select array of selected item names.
	 * @see #setOptionalCrossScopeServicesList
	 */
	public void setOptionalCrossScopeServicesSelection(String[] select)
	{
		m_sOptionalCrossScopeServices = select;
	}
		
	/**
	 * For use in conjunction with the 'Optional services to refresh' group.
	 * @return String explanation message as to what the optional refresh group's
 	 * functionality is going to be.
	 */
	public String getExplOptRefreshes()
	{
		return m_sExplOptRefreshes;
	}
	
	/**
	 * Accessor for the radio button representing the group of
	 * 'Optional services to refresh' radio buttons with the options like so:
	 * - refresh along with required refreshe(s)
	 * - refresh independently of all required refreshes.
	 * @return  selected radio button group's name.
	 * @see #setRefreshOptional(String)
	 */
	public String getRefreshOptional()
	{
		return m_sRefreshOptional;
	}

	/**
	 * Accessor for the radio button representing the group of
	 * 'Optional cross scope services to refresh' radio buttons with the options like so:
	 * - refresh along with required refreshe(s)
	 * - refresh independently of all required refreshes.
	 * @return  selected radio button group's name.
	 * @see #setRefreshCrossScopeOptional(String)
	 */
	public String getRefreshCrossScopeOptional()
	{
		return m_sRefreshCrossScopeOptional;
	}
	
	/**
	 * For use in conjunction with the 'Optional services to refresh' group box.
	 * @param s the name of the selected button of this radio button group.
	 */	 
	public void setRefreshOptional(String s)
	{
		m_sRefreshOptional = s;
	}
	
	/**
	 * For use in conjunction with the 'Optional cross scope services to refresh'
	 * group box.
	 * @param s the name of the selected button of this radio button group.
	 */	 
	public void setRefreshCrossScopeOptional(String s)
	{
		m_sRefreshCrossScopeOptional = s;
	}
	
	/**
	 * For use in the 'Confirm Refreshes' group. This getter
	 * is used to tell users about the refreshes
	 * that must be done.
	 * @return String explanation message about the required refreshes.
	 */
	public String getExplReqRefreshes()
	{
		return m_sExplReqRefreshes;
	}

	/**
	 * For use in the 'Confirm cross scope refresh' group. This getter
	 * is used to tell users about the cross scope refreshes
	 * that must be done.
	 * @return String explanation message about the required cross scope refreshes.
	 */
	public String getExplReqCrossScopeRefreshes()
	{
		return m_sExplReqCrossScopeRefreshes;
	}
	
	/**
	* Provide access to the items displayed as required services
	* in the list view.
	* @return array of item descriptors, representing the names and display
	* names of all required services to be refreshed.
	* @see #getRequiredServices
	*/
	public ItemDescriptor[] getRequiredServicesList()
	{
		return m_idRequiredServices;
	}
	
	/**
	 * Provide access to the items displayed as required cross scope
	 * services in the list view.
	 * @return array of item descriptors, representing the names and display
	 * names of all required cross scope services to be refreshed.
	 * @see #getRequiredCrossScopeServices
	 */
	public ItemDescriptor[] getRequiredCrossScopeServicesList()
	{
		return m_idRequiredCrossScopeServices;
	}

	/**
	 * Allow adoption of the items displayed as required services
	 * in the list view.
	 * @param items array of item descriptors, representing the names and display
	 * names of all required services to be refreshed.
	 */	
	public void setRequiredServicesList(ItemDescriptor[] items)
	{
		m_idRequiredServices = items;
	}
	
	/**
	 * Allow adoption of the items displayed as required cross scope
	 * services in the list view.
	 * @param items array of item descriptors, representing the names and display
	 * names of all required cross scope services to be refreshed.
	 */
	public void setRequiredCrossScopeServicesList(ItemDescriptor[] items)
	{
		m_idRequiredCrossScopeServices = items;
	}

	/**
	* Provide access to the items selected as 'Refreshed' services
	* in the list view.
	* @return array of selected item names.
	* @see #getRequiredServicesList
	*/
	public String[] getRequiredServicesSelection()
	{
		return m_sRequiredServices;
	}

	/**
	 * Provide access to the items selected as 'Refreshed' cross scope services
	 * in the list view.
	 * @return array of selected item names.
	 * @see #getRequiredCrossScopeServicesList
	 */
	public String[] getRequiredCrossScopeServicesSelection()
	{
		return m_sRequiredCrossScopeServices;
	}


	/**
	* Allow adoption of the selected items in the required services
	* list view.
	* @param select array of selected item names.
	* @see #setRequiredServicesList
	*/
	public void setRequiredServicesSelection(String[] select)
	{
		m_sRequiredServices = select;
	}
	
	/**
	 * Allow adoption of the selected items in the required cross scope
	 * services list view.
	 * @param select array of selected item names.
	 * @see #setRequiredCrossScopeServicesList
	 */
	public void setRequiredCrossScopeServicesSelection(String[] select)
	{
		m_sRequiredCrossScopeServices = select;
	}

	//===============================================================
	// Implementation of CimDataBean
	//===============================================================

	/**
	 * Allow access to this bean's implemented capabilities.
	 * As no values may be edited on this panel, the capabilities
	 * default to null.
	 */
	public Capabilities getCapabilities()
	{
		return null;
	}

	/**
	 * Nothing to verify; we return immediately.
	 */
	public void verifyChanges()
	{
		return;
	}
	
	/**
	 * Modified accessor to this panel's committed flag.
	 * @return y: The User's choice has been committed.
	 * n: The instance is waiting on the User's decision.
	 */
	public boolean isCommitted()
	{
		return ivIsCommitted;
	}
	
	/**
	 * Mark the user's selection as committed.
	 * @see #isCommitted()
	 */
	public void save()
	{
		ivIsCommitted = true;
	}

	/**
	 * Reset the committed state and fill the explanation messages
	 * and the list views from the services passed at construction.
	 */
	public void load()
	{
		// The common UI helper comes from the context under "COMMON_UI". It must be registered
		// before load() is called, since every caption below is produced through it.
		CimUICommon uiCommon =
			(CimUICommon) CimContext.get("COMMON_UI");
		// Every load() clears the committed flag, so isCommitted() is true only when save()
		// followed the latest load().
		ivIsCommitted = false;

		// set scope
		ivScope = (ivImage.isSysplexImage())?"SYSPLEX":"SYSTEM";

		// Label Display current service in new scope:
		String serviceCaption = uiCommon.getDisplayServiceName
			(ivExploitingService, ivScope);		
		// The exploiting service's caption is the only fill-in, shared by all three explanation
		// messages including the cross scope one.
		String[] fillins = new String[]
							{ serviceCaption }; // of the exploiting service.

		// Optional refresh(es):
		m_sExplOptRefreshes = ivRl.format
						("LV_OPT_REFRESHES",
							fillins		);

		m_sExplReqRefreshes = ivRl.format
						("LV_REQUIRED_REFRESHES",
							fillins		);				

		// The default setting for the radio selection buttons:
		m_sRefreshOptional= "RB_YES";
			
		// Provide an item descriptor for all optional services:
		m_sOptionalServices = new String[0];
		// Selections start empty and the descriptor arrays are rebuilt on every load(), so an
		// earlier selection does not carry over. Each item's name is the service name and its
		// display text is the scope-specific caption, so selections come back as service names.
		m_idOptionalServices = new ItemDescriptor[ivOptionalServices.length];
		CimResService srv;
		for(int i = 0; i < ivOptionalServices.length; i++)
		{
			srv = ivOptionalServices[i];
			
			serviceCaption = uiCommon.getDisplayServiceName
					(srv, ivScope);
					
			m_idOptionalServices[i] = new ItemDescriptor(
				srv.getName(),
				serviceCaption);
		}

		// Provide an item descriptor for all required services:
		m_sRequiredServices = new String[0];
		// Same as the optional list: one descriptor per required service, in the order passed in,
		// and an empty selection.
		m_idRequiredServices = new ItemDescriptor[ivRequiredServices.length];
		for(int i = 0; i < ivRequiredServices.length; i++)
		{
			srv = ivRequiredServices[i];
			
			serviceCaption = uiCommon.getDisplayServiceName
					(srv, ivScope);
					
			m_idRequiredServices[i] = new ItemDescriptor(srv.getName(), serviceCaption);
		}
		
		/////////////////////////
		// Repeat the above block for cross scope necessities:
		////////////////////////
		
		// Required cross scope refresh(es):
		m_sExplReqCrossScopeRefreshes = ivRl.format
			("LV_REQUIRED_REFRESHES_CS",
			fillins);
							
		// The default setting for the radio selection buttons:
		m_sRefreshCrossScopeOptional = "RB_YES";

		// Provide an item descriptor for all optional cross scope services:
		m_sOptionalCrossScopeServices = new String[0];
		m_idOptionalCrossScopeServices = new ItemDescriptor[ivOptionalCrossScopeServices.length];
		CimResService crossSrv;
		for(int i = 0; i < ivOptionalCrossScopeServices.length; i++)
		{
			crossSrv = ivOptionalCrossScopeServices[i];
			
			// Optional cross scope services are always shown in sysplex scope.
			serviceCaption = uiCommon
					.getDisplayServiceName(crossSrv,
								"SYSPLEX");
					
			m_idOptionalCrossScopeServices[i] = new ItemDescriptor(
				crossSrv.getName(),	serviceCaption);
		}
		
		// Provide an item descriptor for all required crossscope services:
		m_sRequiredCrossScopeServices = new String[0];
		m_idRequiredCrossScopeServices = new ItemDescriptor[ivRequiredCrossScopeServices.length];
		for(int i = 0; i < ivRequiredCrossScopeServices.length; i++)
		{
			crossSrv = ivRequiredCrossScopeServices[i];
			
			// Like the optional cross scope list above, required cross scope captions use the
			// other scope, not the image's scope.
			serviceCaption = uiCommon
					.getDisplayServiceName(crossSrv,	"SYSPLEX");
					
			m_idRequiredCrossScopeServices[i] = new ItemDescriptor(
					crossSrv.getName(), serviceCaption);
		}

	}
				
	/**
	 * Helper function that may be used to determine whether or not a finish
	 * message needs to be shown. If optional cross scope refreshes exist,
	 * no message is returned; otherwise the result of
	 * {@link #getExplCrossScopeFinishOptional()} is returned.
	 * @return null when finish does not need to be requested, otherwise the
	 * caption of the <i>finish</i> processing being requested.
	 */
	public String getExplCrossScopeFinishRequested(){
		// Any optional cross scope service suppresses the message. Only when there are none is the
		// decision left to getExplCrossScopeFinishOptional(), which may still return null.
		if( ivOptionalCrossScopeServices != null
			&& ivOptionalCrossScopeServices.length > 0)
		{ // We need the refreshes:
			return null;
		} else {
			return getExplCrossScopeFinishOptional();
		}

	}

	/**
	 * Helper function that determines a finish message by the state of
	 * required and optional refreshes from both the host and the other scope.
	 * @return Message string describing the required interactions with
	 * refresh processing, or null if no message applies.
	 */
	public String getExplCrossScopeFinishOptional(){
		// Four flags select the finish message key. When host required refreshes exist, only the
		// other scope's required list matters: both required give "LV_FINISH_BOTH_CS", otherwise
		// "LV_FINISH_SPXMAY_CS". Both optional flags are ignored in that case. For example, one
		// host required service and no other scope required service gives "LV_FINISH_SPXMAY_CS".
		boolean sysreq = ivRequiredServices != null && ivRequiredServices.length > 0;
		boolean sysopt = ivOptionalServices != null && ivOptionalServices.length > 0;
		boolean spxreq = ivRequiredCrossScopeServices != null && ivRequiredCrossScopeServices.length > 0;
		boolean spxopt = ivOptionalCrossScopeServices != null && ivOptionalCrossScopeServices.length > 0;

		String key = null;

		if(sysreq)
		{
			if(spxreq){
				key = "LV_FINISH_BOTH_CS";
			} else {
				key = "LV_FINISH_SPXMAY_CS";
			}
		}
		else if(sysopt)
		{
			// This branch runs only with no host required service but some host optional one.
			// Other scope required services give "LV_FINISH_SYSMAY_CS". Otherwise other scope
			// optional services give "LV_FINISH_BOTHMAY_CS", and with none of those the result is
			// null.
			if(!spxreq)
			{
				if(spxopt)
				{
					key = "LV_FINISH_BOTHMAY_CS";
				} else {
					return null;
				}
			} else {
				key = "LV_FINISH_SYSMAY_CS";
			}
		} // No system optional
		else {
			// With neither host list filled, a key is chosen whenever the other scope has
			// required entries. Optional alone yields null.
			if(spxreq)
			{
				key = "LV_FINISH_SPXONLY_CS";
			} else {
				return null;
			}
		}

		// The finish keys are formatted without fill-ins, hence the null argument.
		String msg = ivRl.format(key, null);
		
		return msg;
	}

};
