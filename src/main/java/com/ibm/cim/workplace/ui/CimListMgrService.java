/*
 * Lists the service templates and the persistent configurations of services of the container's
 * sysplex for the active image, with columns, icons, a status and the set of disabled actions per
 * row. filterResources builds the list from product homes. On the way it fills two tables: update
 * contexts per essential configuration, and essential configuration per persistent configuration
 * DN. resourceAt, getImageFile, getColumnDataFromObject and getDisabledActionIds read those
 * tables, so they depend on filterResources having run for the current list. sortResources orders
 * rows by caption and then moves services with a customize dialog to the front.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ColumnDescriptor;
import com.ibm.as400.opnav.ItemIdentifier;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResBindConfiguration;
import com.ibm.cim.workplace.CimResConfiguration;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResProductHome;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResServiceTemplate;
import com.ibm.cim.workplace.CimResUser;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimStatus;
import com.ibm.cim.workplace.CimTask;
import com.ibm.cim.workplace.CimTaskCustomize;
import com.ibm.cim.workplace.CimUpdateContext;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  This is a list manager to show services.  The method initialize() receives
 *  the container from whose sysplex the services are to be retrieved.
 */
public class CimListMgrService
	extends CimListMgrResource
{

	static final String cvCopyRight =	"\nLicensed Materials - Property of IBM\n5694-A01\n" +
										"(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
										"US Government Users Restricted Rights - Use, duplication, or\n" +
										"disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
										"Corp.\n";

	/** Trace macro. Defines the current class in trace entry */
	private static final String cvCN = "CimListMgrService";

	/** Column IDs for this list */
	private static final int COLID_SERVICE     = 10;
	/**
	 * These IDs are what getColumnDataFromObject switches on; the on-screen column order is set
	 * separately in getColumnInfo.
	 */
	private static final int COLID_DESCRIPTION = 15;
	private static final int COLID_STATUS	   = 20;
	private static final int COLID_VERSION	   = 25;

	/** Titles of each column */
	private static String COL_SERVICE		= CimListMgr.cvRlAppl.getString("COL_SERVICE");
	/**
	 * Titles are read once from the cvRlAppl resource bundle when the class is loaded.
	 */
	private static String COL_DESCRIPTION	= CimListMgr.cvRlAppl.getString("COL_DESCRIPTION");
	private static String COL_STATUS		= CimListMgr.cvRlAppl.getString("COL_STATUS");
	private static String COL_VERSION		= CimListMgr.cvRlAppl.getString("COL_VERSION");

	// Specifies the scope of the indications for caption and description
	private String ivScope;
	/**
	 * Set by filterResources from the container, cleared by close; getDisabledActionIds uses it to
	 * count template instances. ivScope is "SYSTEM" or, for an image named "SYSPLEX_IMAGE",
	 * "SYSPLEX".
	 */
	private CimResImage ivActiveImg;
	/* holds the list of update contexts per configuration */
	private Hashtable ivHTUpdateContexts;
	/* holds the 'essential' configuration per persistent configuration DN */
	private Hashtable ivHTEssentialCfgs;
	 
	/**
	 * The base class is initialized first, then the listed class is set to product homes, which is
	 * the kind of resource filterResources receives and casts.
	 */
	public void initialize( ObjectName container )
	{
		String MN = "initialize";
		if (CimExtendedTrace.cvTrcLvl)
			{
				cvTrace.externalCall ("container="+container, true, "CimListMgrService"+ivCN, "initialize");
			}
	
		// Identify the list of resources
		super.initialize(container);
		setClassName("ibm-msysProductHome");
		if (CimExtendedTrace.cvTrcLvl)
			{
				cvTrace.verboseInfo ("class name: "+getClassName(), "CimListMgrService"+ivCN, "initialize");
			}
			
		if (CimExtendedTrace.cvTrcLvl)
			{
				cvTrace.externalCall ("-void-", false, "CimListMgrService"+ivCN, "initialize");
			}
	}
	
	/**
	 * Renames the base item for display. A template row shows its caption in ivScope. A
	 * configuration row shows the service's instance name when its instances type is 0 or 2,
	 * otherwise the caption. For a configuration row, the essential configuration stored by
	 * setConfigurations is attached to the item so getImageFile can find it; if none was stored,
	 * null is attached.
	 */
	protected ItemIdentifier resourceAt (int itemIndex, int resIndex)
	{
		ItemIdentifier item = super.resourceAt(itemIndex, resIndex);
		CimResService service = null;
		String name = "what?";
		if ( item.getType().equals("ibm-msysServiceTemplate") )	{
			service = (CimResService)(CimONContext.getResource (item));
			name = service.getCaption(ivScope);
		} else  {
			CimResConfiguration pc = (CimResConfiguration)(CimONContext.getResource (item));
			service = (CimResService)(pc.getParent());
			switch ( service.getInstancesType() ) {
			case 0:
			case 2:
				name = service.getInstanceName();
				break;
			default:
				name = service.getCaption(ivScope);
				break;
			}
			// we don't have the configuration in the item. However we want to keep that info
			// for later use in getImageFile()
			CimONContext.setAdditionalResource (item, getEssentialCfg(pc) );
		}
		
		item.setName(name);
		return item;
	}

	/**
	 * Templates get one fixed attribute value and every other item gets 0.
	 */
	public int getAttributes  (ItemIdentifier item) 
	{
			int att = 0;
			if ( item.getType().equals("ibm-msysServiceTemplate") )	{
				att = -2147483632;
			}
			return att;
	}
   
	/**
	 * Picks the icon path from the row kind and the user's rights. An authorized user gets the
	 * plain template or service icon. An unauthorized user gets the unauthorized variant, except
	 * for a configuration row whose essential configuration has update contexts the user can
	 * handle; that row gets the plain service icon.
	 */
	public String getImageFile( ItemIdentifier item, int flags )
	{
		CimResUser user = (CimResUser) CimContext.get ("USER");
		CimResService service = null;
		CimResConfiguration pc = null;
	
		if (item.getType().equals("ibm-msysServiceTemplate"))
			{
				service = (CimResService) CimONContext.getResource (item);
			}
		else 
			{
				pc = (CimResConfiguration)(CimONContext.getResource (item));
				service = (CimResService) pc.getParent();
			}
		String icon = null;
		if (user.hasUpdateAuthorizationFor(service))
			{	
				if (item.getType().equals("ibm-msysServiceTemplate"))
				{
					icon = "com/ibm/cim/workplace/images/CimServiceTemplate.gif";
				}
				else
				{
					icon = "com/ibm/cim/workplace/images/CimService.gif";
				}
			}
		else 
			{
				if (item.getType().equals("ibm-msysServiceTemplate"))
				{
					icon = "com/ibm/cim/workplace/images/CimUnauthorizedServiceTemplate.gif";
				}
				else
				{
					// The essential configuration comes from what resourceAt attached to the item;
					// with none attached, or no update contexts stored for it, the check is
					// skipped.
					if (null != pc) {
						CimResConfiguration cfg = (CimResConfiguration) CimONContext.getAdditionalResource(item);
						if (null != cfg) {
							try	{
								Vector veUpdateContexts = getUpdateContexts (cfg);
								if ( null != veUpdateContexts) {
									if (canUserHandleUpdate (user, cfg, veUpdateContexts) ) {
										icon = "com/ibm/cim/workplace/images/CimService.gif";
									}
								}
							} catch (CimException ce) {
								if (CimExtendedTrace.cvTrcLvl) {			
									cvTrace.diagnostic ("***CimException***"+ce, CimListMgrService.cvCN+ivCN, "getImageFile");
								}
								cvTrace.traceException (ce);
							}
						}
					}
					if ( null == icon) {
						icon = "com/ibm/cim/workplace/images/CimUnauthorizedService.gif";
					}
				}
			}
		
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.information("service="+ service + " flags="+flags+" icon="+icon, 
						CimListMgrService.cvCN+ivCN, "getImageFile");
		}

		return icon;
	}
	
	/**
	 * Display order is service, version, status, description, with widths 35, 8, 20 and 20,
	 * independent of the numeric column IDs.
	 */
	public ColumnDescriptor[] getColumnInfo ()
	{
		ColumnDescriptor descriptors[] = { 
			new ColumnDescriptor (CimListMgrService.COL_SERVICE, 35, CimListMgrService.COLID_SERVICE),
			new ColumnDescriptor (CimListMgrService.COL_VERSION, 8, CimListMgrService.COLID_VERSION),
			new ColumnDescriptor (CimListMgrService.COL_STATUS, 20, CimListMgrService.COLID_STATUS),
			new ColumnDescriptor (CimListMgrService.COL_DESCRIPTION, 20, CimListMgrService.COLID_DESCRIPTION)
		};
		return descriptors;
	}
	
	/**
	 * Template rows fill service, description and version; their status column stays empty.
	 * Configuration rows take values from the parent service. The service column depends on
	 * instances type: 0 or 2 gives the instance name, 1 gives the description, and any other value
	 * gives the literal "what?". Status is a bundle key from getServiceStatus, resolved through
	 * cvRlAppl. Version is filled only for type 1.
	 */
	protected String getColumnDataFromObject ( Object res, int columnID )
	{
		String MN = "getColumnDataFromObject";
		String data = "";
		CimResource resource = (CimResource) res;
		if (resource.getType().equals ("ibm-msysServiceTemplate"))
		{
			CimResServiceTemplate template = (CimResServiceTemplate) resource;
			switch (columnID)
			{
			
			case COLID_SERVICE:
				data = template.getCaption (ivScope);
				break;
			
			case COLID_DESCRIPTION:
				data = template.getDescription(ivScope);
				break;
			
			case COLID_VERSION:
				data = template.getAttribute("version");
				break;
			
			default:
				data = "";
			}
		} else {
			CimResService service = null;
			String imageName = null;
			data = "";
		
			// Every value is assigned only after its call returns, so a CimException leaves the
			// cell as the empty string.
			try
			{
				CimResConfiguration pc = (CimResConfiguration) resource;
				service = (CimResService)pc.getParent();	
				switch (columnID)
				{
				
				case COLID_SERVICE:
					switch ( service.getInstancesType() ) {
					case 0:
					case 2:
						data = service.getInstanceName();
						break;
					case 1:
						data = service.getDescription(ivScope);
						break;
					default:
						data = "what?";
					}
					
					
					break;
							
				case COLID_DESCRIPTION:
					data = service.getDescription(ivScope);
					break;
		
				case COLID_STATUS:
					String tag = getServiceStatus(pc);
					data = cvRlAppl.getString(tag);
					break;
				
				case COLID_VERSION:
					if ( service.getInstancesType() == 1 ) {
						data = service.getAttribute("version");
					} else {
						data = "";
					}
					break;
				}
			}
			catch (CimException ce)
			{
				if (CimExtendedTrace.cvTrcLvl)
				{
					cvTrace.diagnostic ("***CimException*** colid=" + columnID, CimListMgrService.cvCN+ivCN, "getColumnDataFromObject");
				}
				cvTrace.traceException (ce);
			}
			if (CimExtendedTrace.cvTrcLvl)
			{
				cvTrace.information ("colId=" + columnID + " service=" + service +
									" data=" + data, CimListMgrService.cvCN+ivCN, "getColumnDataFromObject");
			}
		}
		return data;
	}
	
	/**
	 * Always reports sorting as off for this list.
	 */
	public boolean isSortingEnabled()
	{
		return false;	
	}
	
	/**
	 * Scope is reset to "SYSTEM" and the image is dropped before the base close. The two tables
	 * are kept until initHTs replaces them on the next filterResources.
	 */
	public void close ()
	{
		String MN = "close";
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.externalCall ("-", true, CimListMgrService.cvCN+ivCN, "close");
		}
		ivScope = "SYSTEM";
		ivActiveImg = null;
		super.close();
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.externalCall ("-void-", false, CimListMgrService.cvCN+ivCN, "close");
		}
	}

	/**
	 *  @return the sysplex resource of the container resource
	 */	
	protected CimResource identifyParentResource ()	{
		// Resolves the container item to its resource and returns that resource's sysplex.
		return CimONContext.getResource( getContainer() ).getSysplex();
	}

	/**
	 * Filters the resources for all products to the services of the active image.
	 *  Each service is added if it is of the scope given by the active image.
	 *  
	 * A generated list of templates &amp; Configuration is returned,
	 * or null if the list is empty or a product set is being upgraded.
	 * 
	 * @param resources A vector of product homes.
	 */							
	protected Vector filterResources (Vector resources) 
	{
		String MN = "filterResources";
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.internalCall ("resources="+resources, true, CimListMgrService.cvCN+ivCN, "filterResources");
		}
		// Stays null, meaning no rows, when no active image is found.
		Vector veServiceTemplatesOrCfgs = null;
		
		// reset for a new list
		initHTs();
		
		// The active image is looked up again for each build, and its name decides the scope used
		// for captions, descriptions and isOfScope checks.
		ivActiveImg = CimListMgr.getActiveImage (getContainer());
		// decide on the scope by the active image name
		ivScope = "SYSTEM";
		if (null != ivActiveImg ) {
			if (ivActiveImg.getName().equals("SYSPLEX_IMAGE")) {
				ivScope = "SYSPLEX";
			}
			veServiceTemplatesOrCfgs = new Vector();
			String imgName = ivActiveImg.getName();
			int size = resources.size();
			// Only product homes that have a persistent bind configuration for the active image's
			// name contribute rows.
			for (int k=0; k< size ; k++) {
				CimResProductHome ph = (CimResProductHome) resources.elementAt(k);
				// only use home resources related to our active image
				if (null != ph.getPersistentBC (imgName)) {
					// A product set whose status is 2 quits the panel.
					int status = 0; 
					String statusString = ph.getAttribute ("ibm-msysProductSetStatus");
					try { 
						if (null != statusString) {
							// A missing or non-numeric status attribute is treated as 0, so such a
							// home is listed normally.
							status = Integer.parseInt(statusString);
						}
					}
					catch (NumberFormatException e){
					}
					
					// Status 2 ends the whole build with null, discarding rows already collected
					// from earlier homes.
					if (status != 2)	{
						Vector templates = ph.getContainedOfClass("ibm-msysServiceTemplate");
						templates = filterDeletedResources (templates);
						templates = filterVisibleResources(templates);
						
						// A null vector from the filters counts as zero templates.
						int numTemplates = null != templates ? templates.size() : 0;
						CimResService service;
						for (int i=0; i<numTemplates; i++) {
							service = (CimResService) templates.elementAt(i);
							if (service.isOfScope(ivScope))	{
							veServiceTemplatesOrCfgs.addElement (service);
							}
						}
						
						Vector instances = ph.getContainedOfClass("ibm-msysService");
						instances = filterDeletedResources (instances);
						instances = filterVisibleResources(instances);
						
						int numInstances = null != instances ? instances.size() : 0;
						for (int i=0; i<numInstances; i++) {
							service = (CimResService) instances.elementAt(i);
							int instType = service.getInstancesType();
							// Only services with instances type 1 in the current scope are listed.
							// Each is listed as its persistent configuration returned by
							// setConfigurations. A null result drops the service; a CimException
							// drops only that service and the loop continues.
							if (instType == 1 && service.isOfScope(ivScope) ) {
								try {
									CimResConfiguration pc = setConfigurations (service, ivActiveImg);
									if (null != pc) {
										veServiceTemplatesOrCfgs.addElement (pc);
										if (CimExtendedTrace.cvTrcLvl) {
											cvTrace.information(" added pc="+pc, CimListMgrService.cvCN+ivCN, "filterResources");
										}
									} else {
										if (CimExtendedTrace.cvTrcLvl)	{
											cvTrace.information("***warning*** no pc for service="+service, CimListMgrService.cvCN+ivCN, "filterResources");
										}
									}
								} catch (CimException ce) {
									if (CimExtendedTrace.cvTrcLvl) {
										cvTrace.diagnostic("***CimException***", CimListMgrService.cvCN+ivCN, "filterResources");
									}
									cvTrace.traceException(ce);
								}
							}
						}
					} else {
						// warning prod is currently upgrading
						CimResProductSet pack = ph.getProductSet();
						if (pack != null)	{
							CimTask task;
							task = pack.locateRunningTask ("tUpgradePSet");
							// The upgrade message is shown only when no upgrade task is found or
							// the found task is neither transferred nor running; either way null
							// is returned.
							if ((task == null) || !task.isJobTransferredOrRunning()) 
							{	
								CimUITools.displayMessage(null, CimContext.getCimMessage ("CIMW1030", null).getText(false),
										CimContext.getCimMessage ("CIMW0639", new String[]{pack.toString()}), 
										1, 
										4);					
							}
						}
						return null;
					}
				}
			}
			
			// An empty result is turned into null so callers see no list rather than an empty one.
			if ( veServiceTemplatesOrCfgs.size() == 0 ) {
				veServiceTemplatesOrCfgs = null;
			}
		} else {
			if (CimExtendedTrace.cvTrcLvl)	{
				cvTrace.diagnostic("*** Error ***  Unable to identify active image.", CimListMgrService.cvCN+ivCN, "filterResources");
			}
			
		}
		
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.internalCall ("services="+veServiceTemplatesOrCfgs, false, CimListMgrService.cvCN+ivCN, "filterResources");
		}
		return veServiceTemplatesOrCfgs;
	}

	/**
	 *  The list is initially sorted with the ServiceComparator.
	 *  Only then is the list sorted again by putting those services with a 
	 *  customize dialog to the front of the list.
	 */
	protected Vector sortResources (Vector resources)
	{
		if (null != resources) {
			// sort by caption
			Collections.sort (resources, new CimListMgrService.ServiceComparator());
			int numS = resources.size();
			Vector veCustom = new Vector(numS);
			Vector veRest = new Vector(numS);
			CimResService service = null;
			// sort out those with the customize panel
			for (int i=0; i < numS; i++)	{
				CimResource res = (CimResource)resources.elementAt(i);
				if ( res instanceof CimResConfiguration) {
					service = (CimResService) res.getParent();
				} else {
					service = (CimResService)res;
				}
				try {
					if ( service.hasCustomizeDialog() ) {
						veCustom.addElement (res);
					} else {
						veRest.addElement(res);
					}
				} catch (CimException ce) {
					cvTrace.traceException(ce);
					// If hasCustomizeDialog fails, the caption-sorted list is returned without the
					// split.
					return resources;
				}
			}
			// The vector is refilled in place, so the caller's reference sees the new order.
			resources.removeAllElements();
			resources.addAll(veCustom);
			resources.addAll(veRest);
			return resources;
		}
		else {
			return resources;
		}
	}

	/**
	 *  @param res a service template or a persistent configuration of a service.
	 *  @return the list of disabled actionIDs
	 */
	protected Vector getDisabledActionIds( CimResource res ) {
		String MN = "getDisabledActionIds";
		// Start time for the duration written to the trace at the end.
		long t = System.currentTimeMillis();
		
		Vector disabled = new Vector();
		CimResService service = null;
		try {
			CimResConfiguration pc = null;
			if ( res instanceof CimResConfiguration) {
				pc = (CimResConfiguration) res;
				service = (CimResService) pc.getParent();
			} else {
				service = (CimResService)res;
			}
			
			CimResProductHome ph = (CimResProductHome)service.getParent();
	
			if (service.isTemplate()) {
				CimResServiceTemplate template = (CimResServiceTemplate) service; 
				switch ( template.getInstancesType() ) {
					case 2 :
						int numberOfInst = template.getNumberOfInstances(ivActiveImg);
						if ( numberOfInst > 0 ) {
							disabled.add(new Integer(57));
						}
						break;
					default:
						break;
				}
			} else {
				CimResImage img = CimListMgr.getActiveImage (getContainer());
				String imageName = img.getName();
				img.getSysplex();
				
				CimResConfiguration cfg = null;
				CimResConfiguration originalCfg = null;
	
				if (CimExtendedTrace.cvTrcLvl)
				{
					cvTrace.information( "persistent cfg="+ pc, CimListMgrService.cvCN+ivCN, "getDisabledActionIds");
				}
				
				// determine status of refresh
				boolean allowRefresh = true;
				boolean allowEditRefresh = true;
				boolean allowCustomize = true;
				boolean allowBrwReq = true;
				// must check the update contexts to see if the update capability must be disabled
				boolean allowUpdate = true;
				boolean allowUndoUpdate = true;
				boolean allowBackup = false;
				boolean allowRestore = false; 
				// Without a persistent configuration, all permissions are false. Backup and
				// restore already start false, so all eight IDs are returned.
				if ( null == pc ) {
					allowRefresh = false;
					allowEditRefresh = false;
					allowCustomize = false;
					allowBrwReq = false;
					allowUpdate = false;
					allowUndoUpdate = false;
				}
				else {
					// Null when setConfigurations stored no essential configuration of type 1 or 2
					// for this row.
					cfg = getEssentialCfg(pc);
					if (CimExtendedTrace.cvTrcLvl)
					{
						cvTrace.information( "essential cfg="+cfg+" check service="+service, CimListMgrService.cvCN+ivCN, "getDisabledActionIds");
					}
					// Refresh needs the REFRESH type. Edit refresh also needs a refresh dialog and
					// a prime status other than 1 or 22. Prime status 22, 1 or 7 also turns off
					// browse, update and undo update; this is the same set of values
					// checkPrimeRequired tests.
					allowRefresh = service.supportsType("REFRESH") ? true : false;
					if ( allowRefresh ) {
						int primeStatus = pc.getPrimeStatus();
						if ( allowEditRefresh && 
								(! service.hasRefreshDialog() || (1 == primeStatus ||
								22 == primeStatus))) {
							allowEditRefresh = false;
						}
						
						if (22 == primeStatus ||
								1 == primeStatus ||
								7 == primeStatus ){
							allowBrwReq = false;
							allowUpdate = false;
							allowUndoUpdate = false;
						} 
					} else {
						allowEditRefresh = false;
					}
					// Customize follows hasCustomizeDialog; a service without that dialog cannot
					// browse requests, update or undo an update either.
					if ( allowCustomize ) {
						allowCustomize = service.hasCustomizeDialog();
						if (!allowCustomize) {
							allowBrwReq = false;
							allowUpdate = false;
							allowUndoUpdate = false;
						}
					} else {
							allowBrwReq = false;
							allowUpdate = false;
							allowUndoUpdate = false;
					}
					// The type 1 configuration of the active image is treated as the original.
					// Without it, browse, update and undo update are all off.
					originalCfg = service.getConfiguration(imageName, 1);
					if ( null == originalCfg ) {
						allowBrwReq = false;
						allowUpdate = false;
						allowUndoUpdate = false;
					} else {
						if (CimExtendedTrace.cvTrcLvl)
						{
							cvTrace.information( "original cfg="+originalCfg+" status="+originalCfg.getConfigStatus(), CimListMgrService.cvCN+ivCN, "getDisabledActionIds");
						}
						
						if (null != cfg) {
							// When the essential configuration is the original itself, update and
							// undo update need status mask 8. When it is a different
							// configuration, status mask 36 on the original blocks update only.
							if (cfg == originalCfg && !originalCfg.matchesConfigStatusMask(8)) {
								allowUpdate = false;
								allowUndoUpdate = false;
							} else if (cfg != originalCfg && originalCfg.matchesConfigStatusMask(36)) {
								allowUpdate = false;
								if (CimExtendedTrace.cvTrcLvl)
								{
									cvTrace.information("do not allow update due to UPGRADE_PENDING", 
											CimListMgrService.cvCN+ivCN, "getDisabledActionIds");
								}
								
							}
						}
						if ( allowBrwReq && originalCfg.matchesConfigStatusMask(1)) {
							allowBrwReq = false;
						} 
					}
					
					// determine if user has authorization to update/undoupdate this service based on the update contexts
					CimResUser user = (CimResUser) CimContext.get ("USER");
					// The rights check runs only if update, or undo update with an essential
					// configuration, is still allowed. Direct update authorization is enough.
					// Failing that, when the essential configuration differs from the original,
					// the user qualifies if canUserHandleUpdate accepts one of its stored update
					// contexts.
					if ( allowUpdate || (allowUndoUpdate && null != cfg) )	{
						boolean userAuthorized = user.hasUpdateAuthorizationFor(service);
						if (null != cfg && cfg != originalCfg &&  !userAuthorized ) {
							Vector veUpdateContexts = getUpdateContexts (cfg);
							if (null != veUpdateContexts) {
								userAuthorized = canUserHandleUpdate (user, cfg, veUpdateContexts);
							}
						}
						if ( !userAuthorized ) {
							allowUpdate = false;
							allowUndoUpdate = false;
							if (CimExtendedTrace.cvTrcLvl)
							{
								cvTrace.information("user not authorized for update/undo-update", 
									CimListMgrService.cvCN+ivCN, "getDisabledActionIds");
							}
						}
					}
					
					boolean isUnboundCommitted = false;
					if ( allowUpdate || (allowUndoUpdate && null != cfg) )	{
						// Only a type 2 essential configuration is checked against its bind
						// configuration; in any other case undo update is denied.
						if ( null != cfg && 2 == cfg.getConfigType() ) {
							CimResBindConfiguration bc = cfg.getBindConfiguration();
							int homeStatus = bc.getHomeStatus();
							int commitStatus = bc.getCommitRequestStatus();
							if (CimExtendedTrace.cvTrcLvl)
							{
								cvTrace.information("check bc="+bc+" allowUpdate/allowUndoUpdate homestatus="+homeStatus+" commitStatus="+commitStatus, 
												CimListMgrService.cvCN+ivCN, "getDisabledActionIds");
							}
							// Home status 1 denies undo update. Home status 4 with commit status 1
							// denies update when the service supports INSTANTIATE and its
							// instantiate status is 41. Home status 4 with commit status 24 grants
							// backup to an authorized user of a BACKUP service. Home status 5 or
							// 10 sets update to isUnboundCommitted, which can turn update back on.
							// Example: home 5 with commit 22 allows update; home 10 denies it.
							switch ( homeStatus ) {
							case 1:
								allowUndoUpdate = false;
								break;
							case 4:
								switch ( commitStatus ){
								case 1:
									if (service.supportsType("INSTANTIATE") ) {
										if (41 == cfg.getInstantiateStatus() ) {
											allowUpdate = false;
											if (CimExtendedTrace.cvTrcLvl)
											{
												cvTrace.information("deny update due to UNDO_INSTANTIATED", 
													CimListMgrService.cvCN+ivCN, "getDisabledActionIds");
											}
											
										}
									} 
								break;
								case 24:
									if (service.supportsType("BACKUP") && 
										user.hasUpdateAuthorizationFor(service)) {
										allowBackup = true;
									}
									break;
								}
								break;
							case 5:
							case 10:
								isUnboundCommitted = 5 == homeStatus &&
											 (24 == commitStatus || 
											  22 == commitStatus);
								allowUpdate = isUnboundCommitted;
								break;
							}
							Vector veUpdateContexts = getUpdateContexts (cfg);
							// With both update and undo update allowed, update is still denied
							// when the stored contexts hold requests of status 10 or 5, unless the
							// bind configuration is unbound and committed.
							if (allowUpdate && allowUndoUpdate &&  null != veUpdateContexts && 
								CimStatus.containsRequestsOfStatus(new int[] {10, 5}, 
											veUpdateContexts, true, false) && !isUnboundCommitted) {
								allowUpdate = false;
								if (CimExtendedTrace.cvTrcLvl)
								{
									cvTrace.information("deny update due to bind requests UNBOUND or UNBIND_FAILED and home status not UNBOUND", 
										CimListMgrService.cvCN+ivCN, "getDisabledActionIds");
								}
								
							}
							// determine if the ibm-msysService is 'customized' at this point
							if ( !allowUpdate ) {
								allowUpdate = CimTaskCustomize.customizationMoreRecent (originalCfg, bc);
							} else {
								if (null != veUpdateContexts && allowCustomize && 
									service.supportsType("UPDATE") &&
									! service.supportsType ("INSTANTIATE")){
									allowUpdate = CimStatus.hasAnyRequests(veUpdateContexts);
								}
							}
						} else { 
							// no update contexts for other configuration types: undo update is denied
							allowUndoUpdate = false;
						}
					}
					// Restore needs BACKUP support, checkpoint status 18, 20 or 21 and update
					// authorization, and is blocked when the bind configuration is unbound and
					// committed.
					if ( service.supportsType("BACKUP") && null != pc ) {
						// restore requires update authorization for this service
						int chkptStatus = pc.getCheckpointStatus();
						if ( (18 == chkptStatus || 
							  20 == chkptStatus ||
							  21 == chkptStatus )
								&& user.hasUpdateAuthorizationFor(service) ) {
							allowRestore = !isUnboundCommitted;
						}
					}
					
				}
	
				// no essential and no original configuration: update and undo update are denied
				if ( null == cfg && null == originalCfg ) {
					allowUpdate = false;
					allowUndoUpdate = false;
				}
	
				if (CimExtendedTrace.cvTrcLvl)
				{
					cvTrace.information( "allow update?=" + allowUpdate + " allow undo update?=" + allowUndoUpdate, 
							CimListMgrService.cvCN+ivCN, "getDisabledActionIds");
				}
				if (CimExtendedTrace.cvTrcLvl)
				{
					cvTrace.information( "allow backup?=" + allowBackup + " allow restore?=" + allowRestore, 
							CimListMgrService.cvCN+ivCN, "getDisabledActionIds");
				}
				// Each permission still false adds its ID, in the order 51, 52, 55, 91, 63, 65,
				// 72, 73.
				if (!allowRefresh) {
					disabled.add(new Integer(51));
				}
				if (!allowEditRefresh) {
					disabled.add(new Integer(52));
				}
				if (!allowCustomize) {
					disabled.add(new Integer(55));
				}
				if ( !allowBrwReq) {
					disabled.add(new Integer(91));
				}
				if (!allowUpdate) {
					disabled.add(new Integer(63));
				}
				if (!allowUndoUpdate) {
					disabled.add(new Integer(65));
				}
				if (!allowBackup) {
					disabled.add(new Integer(72));
				}
				if (!allowRestore) {
					disabled.add(new Integer(73));
				}
				if (CimExtendedTrace.cvTrcLvl)
				{
					cvTrace.information ("service="+service+" took "+
						(System.currentTimeMillis()-t), CimListMgrService.cvCN+ivCN, "getDisabledActionIds");
				}
			}
		}
		catch (CimException ce)	{
			if (CimExtendedTrace.cvTrcLvl)
			{
				cvTrace.diagnostic ("***CimException***",CimListMgrService.cvCN+ivCN, "getDisabledActionIds" );
			}
			cvTrace.traceException (ce);
		}
		
		return disabled;
	}
	
	/**
	 * Finds the essential configuration, stores its update contexts, then maps the persistent
	 * configuration's DN to it. The persistent configuration is what filterResources lists. A null
	 * essential configuration gives a null result, and the service is not listed.
	 */
	protected CimResConfiguration setConfigurations (CimResService service, CimResImage activeImg) throws CimException {
		CimResConfiguration cfg = getEssentialConfiguration (service, activeImg);
		
		// keep the update contexts of the essential configuration
		setUpdateContexts (cfg);
		
		// remember the essential configuration for the persistent configuration
		CimResConfiguration pc = getPersistentCfg (service, cfg);
		if ( null != pc) {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.information ("service="+service+" set essential Cfg cfg="+cfg, CimListMgrService.cvCN+ivCN, "setConfiguration");
			}
			
			setEssentialCfg (pc, cfg);
		} 
		
		return pc; 
	}	

	/**
	 *  Returns the essential configuration of the service in the active image, replaced by the
	 *  configuration of an unbound bind configuration where the customization is not more recent.
	 */
	static CimResConfiguration getEssentialConfiguration(CimResService service, CimResImage activeImg) throws CimException {
		// Only a type 1 essential configuration can be replaced. Each bind configuration of the
		// product home with status 5 for the active image is checked in turn. Its configuration
		// for this service replaces the current one unless the customization is more recent. The
		// comparison uses the configuration chosen so far, so a later match can replace an earlier
		// replacement.
		CimResConfiguration cfg = service.getEssentialConfiguration(activeImg);
		if ( ( null != cfg ) && ( 1 == cfg.getConfigType() ) ) {
			CimResProductHome ph = (CimResProductHome)service.getParent();
			Vector veOldBCs = ph.getBindConfigurationsOfStatus(activeImg.getName(), new int[] { 5	});
			if (null != veOldBCs && 0 != veOldBCs.size()) {
				for (int i =0; i < veOldBCs.size(); i++) {
					CimResBindConfiguration oldBC = (CimResBindConfiguration) veOldBCs.elementAt(i);
					CimResConfiguration oldCfg = oldBC.locateConfiguration(service);
					if ( null != oldCfg && ! CimTaskCustomize.customizationMoreRecent (cfg, oldBC) ) {
						cfg = oldCfg;
						if ( CimExtendedTrace.cvTrcLvl ) {
							cvTrace.information("get old configuration="+cfg+" of UNBOUND bc", cvCN, "getEssentialConfiguration");
						}
					}
				}
			}
		}
		return cfg;
	}
	
	/**
	 * Fresh tables for each list build, so lookups never return entries from a previous list.
	 */
	protected void initHTs() {
		ivHTUpdateContexts =  new Hashtable(10);
		ivHTEssentialCfgs = new Hashtable(10);
	}
	
	/**
	 * Returns a resource-bundle key. Customize status is used for customizable services unless
	 * prime status forces refresh status. For a type 2 essential configuration, the original's
	 * status is used when its mask 32 matches; otherwise the update-commit status of the stored
	 * contexts is used. "xNoString" remains when no case applies, such as a configuration type
	 * other than 1 or 2.
	 */
	private String getServiceStatus (CimResConfiguration pc) throws CimException {
		String data = "xNoString" ;
		String imageName = null;
		CimResImage image = CimListMgr.getActiveImage (getContainer());
		imageName = image.getName();
		
		CimResService service = (CimResService) pc.getParent();
		boolean isCustomizable = service.hasCustomizeDialog();
		boolean isRefreshable = service.supportsType("REFRESH");
		boolean mustUsePrimeStatus = checkPrimeRequired(pc, isRefreshable);
		CimResConfiguration cfg = getEssentialCfg(pc);
		if ( CimExtendedTrace.cvTrcLvl ) {
			cvTrace.information("essential cfg="+cfg, CimListMgrService.cvCN+ivCN, "getServiceStatus");
		}
		
		if ( null == cfg ) {
			if ( isCustomizable && ! mustUsePrimeStatus) {
				data = getCustomizeStatus(null);
			} else if (isRefreshable){
				data = getRefreshStatus(pc, service, isRefreshable);
			}
		} else {
			int configType = cfg.getConfigType();
			switch (configType) {
			case 1:
				if ( ! mustUsePrimeStatus && isCustomizable) {
					data = getCustomizeStatus(cfg);
				} else {
					data = getRefreshStatus(pc, service, isRefreshable);	
				}
				break;
			case 2:
				mustUsePrimeStatus = checkPrimeRequired(pc, isRefreshable);
				 if ( ! mustUsePrimeStatus && isCustomizable) {
					CimResConfiguration originalCfg = service.getConfiguration(imageName, 1);
					if (originalCfg.matchesConfigStatusMask(32)) {
						data = getCustomizeStatus(originalCfg);
					} else {
						Vector veUpdateContexts = getUpdateContexts (cfg);
						data = CimStatus.getCfgUpdateCommitStatusToString(cfg, veUpdateContexts);
					}
				 } else {
					data = getRefreshStatus(pc, service, isRefreshable);
				 }	
				break;
			}
		}
		return data;
	}

	/**
	 * "xUnknown" for a missing configuration, "xNotApplicable" for a service without REFRESH,
	 * otherwise the prime status key.
	 */
	private String getRefreshStatus (CimResConfiguration pc, CimResService service, boolean isRefreshable) throws CimException {
		String data = "xNoString";
		if (null == pc)	{
			data = "xUnknown";
		} else {
			data = isRefreshable ? pc.getPrimeStatusAsString() : "xNotApplicable"; 
		}
		return data;
	}
	
	/**
	 * A null configuration means not customized.
	 */
	private String getCustomizeStatus(CimResConfiguration oc) throws CimException {
		String data = "xNoString";
		if (null != oc)	{
			data = oc.getConfigStatusAsString();
		} else {
			data =  "xCfgStatNotCustomized" ;
		}
		return data;
	}

	/**
	 * True only for a refreshable service whose configuration has prime status 22, 1 or 7.
	 */
	private boolean checkPrimeRequired(CimResConfiguration pc, boolean isRefreshable) throws CimException {
		if ( null != pc && isRefreshable ) {
			int primeStatus = pc.getPrimeStatus();
			return ( 22 == primeStatus || 
					 1 == primeStatus || 
					 7 == primeStatus );
		} else {
			return false;
		}
	}

	/**
	 * Stores contexts only for a type 2 configuration with a bind configuration and a non-empty
	 * context list. For every other case getUpdateContexts returns null.
	 */
	private void setUpdateContexts (CimResConfiguration cfg) throws CimException {
		if ( null != cfg ) {
			if (  2 == cfg.getConfigType() ) {
				CimResBindConfiguration bc = cfg.getBindConfiguration();
				if ( null  != bc ) {
					CimResService service = (CimResService)cfg.getParent();
					Vector veUpdateContexts = bc.getUpdateContexts(service);
					if ( null != veUpdateContexts && 0 != veUpdateContexts.size()) {
						ivHTUpdateContexts.put (cfg, veUpdateContexts);
						if (CimExtendedTrace.cvTrcLvl)
						{
							cvTrace.information ("cfg="+cfg+" set UpdateContexts="+veUpdateContexts, CimListMgrService.cvCN+ivCN, "setUpdateContexts");
						}
					}
				}
			}
		}
	}
	
	private Vector getUpdateContexts (CimResConfiguration cfg) {
		return (Vector) ivHTUpdateContexts.get (cfg);
	}

	/**
	 * Rejects an unbound bind configuration (home status 5) whose commit request status is 24 or
	 * 22. Otherwise returns true at the first context whose service exists, can be displayed and
	 * is one the user may update. An empty vector gives false.
	 */
	private boolean canUserHandleUpdate (CimResUser user, CimResConfiguration cfg, Vector veUpdateContexts) throws CimException {
		// do not allow update if the bind configuration is unbound with commit request status 24 or 22
		CimResBindConfiguration bc = cfg.getBindConfiguration(); 
		if ( 5 == bc.getHomeStatus() ) {
			int commitReqStatus = bc.getCommitRequestStatus();
			if ( 24 == commitReqStatus || 
				 22 == commitReqStatus) {
					 return false;
			}
		}
		for ( int i = 0; i < veUpdateContexts.size(); i++ ){
			CimUpdateContext uc = (CimUpdateContext) veUpdateContexts.elementAt(i);
			CimResService service = uc.getService(); // can be null
			if ( null != service && service.canBeDisplayed() && 
				 user.hasUpdateAuthorizationFor(service) ) {
				if (CimExtendedTrace.cvTrcLvl)
				{
					cvTrace.information( "user="+user.getName()+" has update authorization for service="+service.getName(), 
						CimListMgrService.cvCN+ivCN, "canUserHandleUpdate");
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * A null or type 4 configuration is returned as is. Otherwise the type 4 configuration of the
	 * same image is looked up.
	 */
	private CimResConfiguration getPersistentCfg (CimResService service, CimResConfiguration cfg) throws CimException {
		if ( null != cfg && 4 != cfg.getConfigType() ) {
			return service.getConfiguration(cfg.getImageName(), 4);
		} else {
			return cfg;
		}
	}
	
	/**
	 * Only type 1 or 2 configurations are stored, keyed by the DN of the persistent configuration.
	 */
	private void setEssentialCfg (CimResConfiguration keyCfg, CimResConfiguration cfg) throws CimException {
		if ( null != cfg && ( 1 == cfg.getConfigType() || 
			                  2 == cfg.getConfigType() ) ) {
				ivHTEssentialCfgs.put (keyCfg.getDN(), cfg);
				if (CimExtendedTrace.cvTrcLvl)
				{
					cvTrace.information ("set essential cfg="+cfg, CimListMgrService.cvCN+ivCN, "setEssentialCfg");
				}
				
		}
	}
	
	/**
	 * Null when setEssentialCfg stored nothing for this DN.
	 */
	private CimResConfiguration getEssentialCfg (CimResConfiguration keyCfg) {
		return (CimResConfiguration) ivHTEssentialCfgs.get(keyCfg.getDN());
	}
	
	/**
	 * Default order for list rows. A configuration row is compared through its parent service.
	 */
	protected class ServiceComparator extends CimListMgr.ListMgrComparator 
	{
		protected ServiceComparator()
		{
			super();
		}

		public int compare(Object o1, Object o2)
		{
			int result = 0;
			// With no sorted column (ivSortedColumnId -1), rows are ordered by caption in the
			// outer list's ivScope, then by instance name. Any other column uses the base
			// comparison.
			if (ivSortedColumnId == -1)
			{
				CimResource res1 = (CimResource)o1;
				CimResource res2 = (CimResource)o2;
				CimResService s1=null, s2=null;
				// get the service, if needed
				if ( res1 instanceof CimResConfiguration) {
					s1 = (CimResService) res1.getParent();
				} else {
					s1 = (CimResService)res1;
				}
				if ( res2 instanceof CimResConfiguration) {
					s2 = (CimResService) res2.getParent();
				} else {
					s2 = (CimResService)res2;
				}

				result = ivCollator.compare (s1.getCaption(ivScope), s2.getCaption(ivScope));
				if (result == 0)
				{
					// equal captions: compare the instance names
					result = ivCollator.compare (s1.getInstanceName(), s2.getInstanceName());
					
					// Sort order 2 negates only the instance-name tie-break. Example: equal
					// captions with instances "A" and "B" give a negative result, which becomes
					// positive; caption order itself is not reversed.
					if ( ivSortOrder == 2)
					{
						result = -result;
					}
					
				}
			}
			else
			{
				result = super.compare(o1, o2);	
			}
			return result;
		}
	
	}

	
}
