package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.ChoiceDescriptor;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.common.CimXMLContext;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimRequestElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.workplace.CimConst;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDisciplineSetup;
import com.ibm.cim.workplace.CimResBindConfiguration;
import com.ibm.cim.workplace.CimResConfiguration;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResProductHome;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimStatus;
import com.ibm.cim.workplace.CimUICommon;
import com.ibm.cim.workplace.CimUpdateContext;
import com.ibm.cim.workplace.CimWorkplaceProperties;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchResult;

/**
 *	This class is the Request Browser databean.
 */
public class CimDbRequestBrowser extends CimDataBean implements DataBean
{
	static final String cvCopyRight = 
		"\nLicensed Materials - Property of Example Corp.\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";
	private static final String cvCN = "CimDbRequestBrowser";

	public static final int UPDATE_REQUESTS = 0;
	public static final int COMMIT_REQUESTS = 1;
	public static final int ALL_REQUESTS = 2;
	
	private static final int ERROR = 10;
	private static final int WARNING = 11;
	private static final int NONE = 12;
	private static final String IMG_ERROR = "com/ibm/cim/workplace/images/CimError.gif";
	private static final String IMG_WARNING = "com/ibm/cim/workplace/images/CimWarning.gif";
	private static final String IMG_EMPTY = "com/ibm/cim/workplace/images/CimEmpty.gif";

	private ResourceLoader ivRl = new ResourceLoader();

	// vector of CimResServices
	private Vector ivSupportingServices = new Vector();
	/**
	 * Keyed by request element, giving the exploiting CimResService of that request.
	 */
	private Hashtable ivExploitingServices = new Hashtable();
	/**
	 * Keyed by supporting CimResService, giving a Vector of its request elements.
	 */
	private Hashtable ivRequestTable = new Hashtable();
	private String m_sSysplexName = "";
	private String m_sNumberOfRequests;
	private String m_sImageName = "";
	private String m_sSystemName = "";
	private String ivScope = "SYSTEM";

	private AbstractDescriptor m_adSupportingServices;
	private ChoiceDescriptor[] m_cdSupportingServices;
	private AbstractDescriptor[] m_adRequestName;

	private ItemDescriptor[] m_idRequestName;
	private String[] m_sExploiter;
	private ItemDescriptor[] m_idExploiter;
	private String[] m_sSupportName;
	private ItemDescriptor[] m_idSupportName;
	private String[] m_sStatus;
	private ItemDescriptor[] m_idStatus;
	private String[] m_sRequestType;
	private ItemDescriptor[] m_idRequestType;
	private String[] m_sParamName;
	private ItemDescriptor[] m_idParamName;
	private String[] m_sParamValue;
	private ItemDescriptor[] m_idParamValue;
	private String m_sPredecessor;
	private String m_sRequestError;
	private int ivNumberOfRequests = 0;
	/**
	 * Keyed by supporting service, giving a Vector of its flagged requests. Filled by
	 * scanForErrors during load.
	 */
	Hashtable ivRequestsInError = new Hashtable();
	Hashtable ivRequestsInWarning = new Hashtable();



	/**
	 *	Constructor - CimDbRequestBrowser
	 *
	 *	@param ui - Workplace UI
	 *	@param updateContexts - array of CimUpdateContext instances whose
	 *				supporting services will be browsed.
	 *	@param requestFilter - indicates which requests are to be displayed:
	 *				UPDATE_REQUESTS -> only UPDATE requests
	 *				COMMIT_REQUESTS -> only COMMIT requests
	 *				ALL_REQUESTS -> UPDATE requests and COMMIT requests
	 */
	CimDbRequestBrowser(
		CimUI ui,
		CimUpdateContext[] updateContexts,
		int requestFilter)
	{
		super(ui);
		String MN = "CimDbRequestBrowser";

		// The first context alone supplies sysplex, image and system names. With an empty array
		// the names stay empty and the scope stays "SYSTEM".
		if (updateContexts.length > 0)
		{
			m_sSysplexName =
				updateContexts[0].getService().getSysplex().toString();

			m_sImageName = updateContexts[0].getConfiguration().getImageName();
			m_sSystemName =
				updateContexts[0].getConfiguration().getImage().getSystem().
					getName();
			// Scope is "SYSPLEX" only for the image named "SYSPLEX_IMAGE". It is passed to
			// getDisplayServiceName wherever a service name is shown.
			ivScope =
				(m_sImageName.equals("SYSPLEX_IMAGE"))
					? "SYSPLEX"
					: "SYSTEM";
		}
		else
		{
			m_sSysplexName = "";
			m_sImageName = "";
			m_sSystemName = "";
		}

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.information(
				"ImageName: "
					+ m_sImageName
					+ ", sysplex name: "
					+ m_sSysplexName,
				cvCN,
				MN);

		}

		for (int i = 0; i < updateContexts.length; i++)
		{
			CimResService supporter = updateContexts[i].getService();
			if (CimExtendedTrace.cvTrcLvl)
			{
				cvTrace.information(
					"Supporter: " + supporter,
					cvCN,
					MN);

			}
			Vector requests = null;
			if (requestFilter == UPDATE_REQUESTS)
			{
				requests = updateContexts[i].getBindRequests();
				// return only LEAF requests (i.e. CHILDREN or PARENTS)
				try
				{
					// If getLeafRequests throws, requests keeps the unfiltered bind requests from
					// getBindRequests.
					requests = CimStatus.getLeafRequests(requests);
				} catch (CimException cimEx)
				{
					// ignored exception during getLeafRequests
					if (CimExtendedTrace.cvTrcLvl)
					{
						cvTrace.diagnostic(
							"Ignored Exception during getLeafRequests: " + cimEx.toString(),
							cvCN,
							MN
						);
					}
				}
			}
			else
			{
				// Any filter value other than UPDATE_REQUESTS or COMMIT_REQUESTS is handled as
				// ALL_REQUESTS.
				if (requestFilter == COMMIT_REQUESTS)
				{
					requests = updateContexts[i].getCommitRequests();
				}
				else
				{
					// requestFilter == ALL_REQUESTS
					requests = updateContexts[i].getBindRequests();
					// return only LEAF requests (i.e. CHILDREN or PARENTS)
					try
					{
						requests = CimStatus.getLeafRequests(requests);
					} catch (CimException cimEx)
					{
						// ignored exception during getLeafRequests
						if (CimExtendedTrace.cvTrcLvl)
						{
							cvTrace.diagnostic(
								"Ignored Exception during getLeafRequests: " + cimEx.toString(),
								cvCN,
								MN
							);
						}
					}
					requests.addAll(updateContexts[i].getCommitRequests());
				}
			}
			// The same supporter can appear in several contexts. Its later requests are appended
			// to the vector stored first, and ivSupportingServices keeps each supporter once, in
			// first-seen order.
			if (ivSupportingServices.contains(supporter))
			{
				Vector vecRequests = (Vector) ivRequestTable.get(supporter);
				vecRequests.addAll(requests);
			}
			else
			{
				ivSupportingServices.add(supporter);
				ivRequestTable.put(supporter, requests);
			}
			
			
			
			// traverse the requests to find all exploiting services
			CimDisciplineSetup discipline =
				(CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");			
			createTableOfExploitingServices(requests, discipline);
		}

		ivRl.setResourceName("com.ibm.cim.workplace.ui.CimBrowser");

	}

	/**
	 *	Constructor - CimDbRequestBrowser
	 *
	 *	@param ui - Workplace UI
	 *	@param vecBRs - vector of CimDirectoryElements which represent
	 *                  the Bind Requests to browse
	 *	@param dirAccess - directory access used to set up the context
	 */	
	CimDbRequestBrowser(CimUI ui, Vector vecBRs, CimDirectoryAccess dirAccess) throws CimException
	{
		super(ui);

		// Prepare the context
		CimDisciplineSetup discipline = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
		// Context entries are set up only when no ROOT_RESOURCE exists yet. COMMON_UI must be
		// present because load, print and fillRequestTable fetch it from CimContext.
		if (discipline == null) {
			CimExtendedTrace trace = (CimExtendedTrace) CimXMLContext.get("TRACE");
			CimContext.put("TRACE", trace);
			CimMessageHandler mh = (CimMessageHandler) CimXMLContext.get("MSG_HANDLER");
			CimContext.put("MSG_HANDLER", mh);
			CimContext.put("DIRECTORY", dirAccess);
			
			// we need the common UI to get naming convention for supporting service display name
			CimUICommonImpl commonUI = new CimUICommonImpl();
			CimContext.put("COMMON_UI", commonUI);
			
			discipline = CimDisciplineSetup.createDisciplineResource(dirAccess);
			CimContext.put("ROOT_RESOURCE", discipline);

			// Initialize the dummy sysplex name in CimConst
			String strDN = null;
			// "M-S-Y-S" is probed first, then "MSYSDUMMYSYSPLEX". If neither exists, or the lookup
			// throws NamingException, DUMMY_SYSPLEX_NAME keeps its previous value.
			try {
				// Check which one exists in the configuration:
				// "M-S-Y-S" or "MSYSDUMMYSYSPLEX"
				strDN = "ibm-msysSysplexName=M-S-Y-S,"+discipline.getDN();
				if (dirAccess.exists(strDN)) {
					CimConst.DUMMY_SYSPLEX_NAME = "M-S-Y-S";
				}
				else {
					strDN = "ibm-msysSysplexName=MSYSDUMMYSYSPLEX,"+discipline.getDN();
					if (dirAccess.exists(strDN)) {
						CimConst.DUMMY_SYSPLEX_NAME = "MSYSDUMMYSYSPLEX";
					}
				}
			}
			catch (NamingException ne){}	
						
			// Look up the dummy sysplex resource
			CimResSysplex dummySysplex = 
				(CimResSysplex)discipline.getContainedWithName("ibm-msysDummySysplex", CimConst.DUMMY_SYSPLEX_NAME);
			CimContext.put("DUMMY_SYSPLEX", dummySysplex);				
		}
		// Without a discipline resource, no requests are indexed and the names stay empty.
		if (discipline == null) {
			System.out.println("FATAL ERROR: no discipline=setup found in LDAP");
		}
		else {
			// discipline root resource exists
			// traverse the requests to find all exploiting services
			createTableOfExploitingServices(vecBRs, discipline);

			// derive the image name from the configuration ID of the first request element
			CimDirectoryElement deBR = (CimDirectoryElement) vecBRs.elementAt(0);
			String configId = deBR.getAttribute("ibm-msysConfigurationId");
			m_sImageName = CimResBindConfiguration.getImageName(configId);
			// Now set the UI scope 
			ivScope = ((m_sImageName.equals("SYSPLEX_IMAGE")) ? "SYSPLEX"
				: "SYSTEM");
			// derive sysplex and system from the exploiting service's product home
			CimResService exploiter = (CimResService) ivExploitingServices.get(deBR);
			CimResProductHome ph = null;
			if (exploiter != null) {
				ph = (CimResProductHome) exploiter.getParent();
				CimResSysplex spx = ph.getSysplex();
				m_sSysplexName = spx.getName();
				CimResImage img = 
					(CimResImage)spx.getContainedWithName("ibm-msysImage", m_sImageName);
				m_sSystemName = img.getSystem().getName();
			}
						
			// check of unsuccessful PBC activation: getRequestConfigurations will return one
			// null element for every request for which no PC could be found
			Vector vePBCs = (ph != null) ? ph.getBindConfigurationsOfType(m_sImageName, 4) : null;
			if (vePBCs != null && vePBCs.size() > 0) {
					// for each request there will be a CimResConfiguration or a NULL element
					// now get the service names and configuration instance ids of the requests that
					// did not cause activation of a ProgramConfiguration
					CimResBindConfiguration pbc = (CimResBindConfiguration) vePBCs.elementAt(0);
					// veReqCfgs, vePCs and the service names below are all read by the same index
					// as vecBRs. Position i or j in each vector refers to the same request.
					Vector veReqCfgs = pbc.getRequestConfigurations(vecBRs);
					// configurations of the requested services; null where none was found
					Vector vePCs = CimResBindConfiguration.getRequestedServiceConfigurations(veReqCfgs);
					
					// create empty vector
					Vector unavailableSupporters = new Vector();
					for (int i = 0; i < vePCs.size(); i++ ) {
						CimResConfiguration pc = (CimResConfiguration) vePCs.elementAt(i);
						// A null entry means no configuration was found for that request. Its
						// service name is added to the error message below instead of to the
						// supporting services.
						if (pc != null) {
							// add the CimResService instance to supporting services
							CimResService supporter = (CimResService) pc.getParent();							
							// now find all requests handled by the supporter
							Vector requests = new Vector();
							// A supporter's requests are the positions whose entry in veReqCfgs
							// equals pc. Their order follows vecBRs.
							for (int j = 0; j < veReqCfgs.size(); j++) {
								if (pc.equals(veReqCfgs.elementAt(j))) {
									// we found a request associated with the supporter
									requests.add(vecBRs.elementAt(j));
								}
							}
							
							if (!ivSupportingServices.contains(supporter)) {
								ivSupportingServices.add(supporter);
								ivRequestTable.put(supporter, requests);
							}
						}
						else {
							// Resolve the service name			
							Vector veReqServiceNames = CimResBindConfiguration.getRequestedServiceNames(vecBRs, true);
							
							// service name combined with the configuration version pointer
							String serviceNameAndPCPtr = (String)veReqServiceNames.elementAt(i);
							String serviceName = CimResBindConfiguration.getServiceNameComponent(serviceNameAndPCPtr);
							String pcPtr = CimResBindConfiguration.getConfigVersionPtrComponent(serviceNameAndPCPtr);
							// Give default service name without ServiceInstanceID extension
							// if we have no PC reference, otherwise give resolved name with instance
							String fullServiceName = serviceName;
							CimDN pcDN;
							String srvInstId;
							// Without a configuration pointer, or when it cannot be parsed, the
							// plain service name is reported.
							if (pcPtr != null) {
								try {
									pcDN = new CimDN(pcPtr, false);
									srvInstId = pcDN.getValue("ibm-msysInstanceId");
									String [] fillins = { serviceName, srvInstId };
					 				fullServiceName = CimTasks.getNlsString("RES_DISPLAY_SERVICE", fillins);
								}
								catch (CimException cimEx) {
									// keep the service name without instance
								}
							}
							unavailableSupporters.addElement(fullServiceName);							
						}
					} 

					// check to see if any error needs to be given to user
					if (unavailableSupporters.size()>0) {
						// Names are joined with ",\n" and no trailing separator, e.g. A, B, C
						// becomes "A,\nB,\nC".
						String services = "";
						for (int i = 0; i < unavailableSupporters.size(); i++) {
							String srvName = (String)unavailableSupporters.elementAt(i);
							services += srvName;
							if (i < unavailableSupporters.size()-1) {
								services += ",\n";
							}
						}
						String [] fillins = { services };
						CimMessageHandler mh = 
							new CimMessageHandler(
								"CimWorkplaceMessages",
								"com.ibm.cim.nls",
								CimWorkplaceProperties.getLocale());
						CimException cimEx = 
							new CimException(mh.getCimMessage("CIMW0137",fillins));
						getUI().displayMessage(cimEx, 0, 4);							
					}
			}
		}
	
		ivRl.setResourceName("com.ibm.cim.workplace.ui.CimBrowser");

	}

	
	/**
	 *	createTableOfExploitingServices - method traverses vector of Bind Requests
	 *                                    and retrieves the exploiting services.
	 *
	 *	@param  vecRequests - vector of Bind Request SearchResults
	 *	@param  discipline - discipline root resource
	 *	@return none
	 */	
	private void createTableOfExploitingServices(Vector vecRequests, CimDisciplineSetup discipline) 
	{
		String MN = "createTableOfExploitingServices";
		// traverse the requests to find all exploiting services
		for (int i = 0; i < vecRequests.size(); i++) {
			CimDirectoryElement deBR = (CimDirectoryElement) vecRequests.elementAt(i);
			try {
				CimDN brDNObj = new CimDN(deBR.getName(), false);
				// walk up the request hierarchy in the directory until
				// the remaining DN no longer has a configuration ID;
				// the last removed RDN's parent is the exploiting service
				String exploitingSrvDN = null;
				boolean isReq = true;
				// The leftmost RDN is stripped until the remaining DN no longer has
				// ibm-msysConfigurationId. This lets nested requests resolve past all request
				// levels. The loop exits only when getValue returns null.
				do {
					exploitingSrvDN = brDNObj.removeLeftRDN();
					String dummy = brDNObj.getValue("ibm-msysConfigurationId");
					if (null == dummy) {
						// exploiter found, when parent has no more Configuration ID
						break;
					}
				} while (true);
				CimResService service = (CimResService) discipline.getContainedWithDNInSubtree(exploitingSrvDN);
				if (null != service) {						
					// Keyed by the request element itself. Requests whose service is not found get
					// no entry, and later lookups show an empty exploiter.
					ivExploitingServices.put(deBR, service);
				}
				else {
					cvTrace.diagnostic(
						"***error*** no service from DN=" + exploitingSrvDN,
						cvCN,
						"createTableOfExploitingServices"
					);
				}
			}
			catch (CimException ce) {
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.verboseInfo(
						"CimDbRequestBrowser ***CimException*** CimDN parsing from BR-DN=" + deBR.getName(),
						cvCN,
						"createTableOfExploitingServices"
					);
				}
				// A parse failure shows one message per failing request and continues with the
				// next request.
				getUI().displayMessage(ce);
			}
		}
	
	}

	// Decodes "0xHH" escape sequences in a value.
	private String decodeValue(String value)
	{
		String escapeChar = "0x";
		String decValue = "";
		int fromIndex = 0;
		int i;
		
		do
		{
			// Each "0x" must be followed by two hex digits. Fewer characters throw
			// StringIndexOutOfBoundsException, and non-hex digits throw NumberFormatException.
			i = value.indexOf(escapeChar, fromIndex);
			if (i != -1)
			{
				decValue += value.substring(fromIndex, i);
				String hexChar = value.substring(i+2, i+4);
				// Example: "a0x2Eb" decodes to "a.b". Text after the last escape is appended by
				// the else branch.
				Character c = new Character((char)Integer.parseInt(hexChar, 16));
				decValue += c;
				fromIndex = i+4;
			}
			else
			{
				decValue += value.substring(fromIndex);
			}
		}
		while (i != -1);

		return decValue;
	}

	/**
	 * Returns the sysplex name.
	 * @return String
	 */
	public String getSysplexName()
	{
		return m_sSysplexName;
	}

	/**
	 * Returns the Predecessor Update Request name.
	 * @return String
	 */
	public String getPredecessor()
	{
		return m_sPredecessor;
	}

	/**
	 * Returns any error string of Request.
	 * @return String
	 */
	public String getRequestError()
	{
		return m_sRequestError;
	}


	/**
	 * Returns the number of requests.
	 * @return String
	 */
	public String getNumberOfRequests()
	{
		// The count is the one left by the last fillRequestTable call, appended after the
		// NUMBER_OF_REQUESTS label.
		m_sNumberOfRequests = ivRl.getString("NUMBER_OF_REQUESTS") + ivNumberOfRequests;
		return m_sNumberOfRequests;
	}

	/**
	 * Returns the image name.
	 * @return String
	 */
	public String getImageName()
	{
		return m_sImageName;
	}

	/**
	 * Returns the system name of the image.
	 * @return String
	 */
	public String getSystemName()
	{
		return m_sSystemName;
	}

	/** 
	 *  Returns the Supporting Services.
	 */
	public AbstractDescriptor getSupportingServices()
	{
		return m_adSupportingServices;
	}

	/** 
	 *  Sets the Supporting Services.
	 */
	public void setSupportingServices(AbstractDescriptor ad)
	{
		m_adSupportingServices = ad;
		// The parameter selections are cleared and the request table refreshed, so the table is
		// rebuilt for the newly selected service.
		m_sParamName = new String[0];
		m_sParamValue = new String[0];
		((CimUIRequestBrowser) getUI()).getPanelManager().refreshComponent("TB_REQUESTS");
	}

	/** 
	 *  Returns the Supporting Services Choices
	 */
	public ChoiceDescriptor[] getSupportingServicesChoices()
	{
		return m_cdSupportingServices;
	}

	/** 
	 *  List of Request Names
	 */
	public ItemDescriptor[] getRequestNameList()
	{
		if (m_adSupportingServices != null)
		{
			CimResService selectedSupport =
				(CimResService) m_adSupportingServices.getUserObject();
			// The request arrays are rebuilt from the current service selection on every call. The
			// count label is then refreshed because ivNumberOfRequests may have changed.
			fillRequestTable(selectedSupport);
			((CimUIRequestBrowser) getUI()).getPanelManager().refreshComponent("LV_NUMBER_OF_REQUESTS");
		}
		return m_idRequestName;
	}

	/** 
	 *  Sets the List of Request Names
	 */
	public void setRequestNameList(ItemDescriptor[] items)
	{
		m_idRequestName = items;
	}

	/** 
	 *  Returns the Request Name Selection
	 */
	public AbstractDescriptor[] getRequestNameSelection()
	{
		return m_adRequestName;
	}

	/** 
	 *  Sets the Request Name Selection
	 */
	public void setRequestNameSelection(AbstractDescriptor[] select)
	{
		m_adRequestName = select;
	}

	/** 
	 *  List of Exploiters
	 */
	public ItemDescriptor[] getExploiterList()
	{
		return m_idExploiter;
	}

	/** 
	 *  Sets the List of Exploiters
	 */
	public void setExploiterList(ItemDescriptor[] items)
	{
		m_idExploiter = items;
	}

	/** 
	 *  Returns the Exploiter Selection
	 */
	public String[] getExploiterSelection()
	{
		return m_sExploiter;
	}

	/** 
	 *  Sets the Exploiter Selection
	 */
	public void setExploiterSelection(String[] select)
	{
		m_sExploiter = select;
	}

	/** 
	 *  List of Support Names
	 */
	public ItemDescriptor[] getSupportNameList()
	{
		return m_idSupportName;
	}

	/** 
	 *  Sets the List of Support Names
	 */
	public void setSupportNameList(ItemDescriptor[] items)
	{
		m_idSupportName = items;
	}

	/** 
	 *  Returns the Support Name Selection
	 */
	public String[] getSupportNameSelection()
	{
		return m_sSupportName;
	}

	/** 
	 *  Sets the Support Name Selection
	 */
	public void setSupportNameSelection(String[] select)
	{
		m_sSupportName = select;
	}

	/** 
	 *  List of Status values
	 */
	public ItemDescriptor[] getStatusList()
	{
		return m_idStatus;
	}

	/** 
	 *  Sets the List of Status values
	 */
	public void setStatusList(ItemDescriptor[] items)
	{
		m_idStatus = items;
	}

	/** 
	 *  Returns the Status Selection
	 */
	public String[] getStatusSelection()
	{
		return m_sStatus;
	}

	/** 
	 *  Sets the Status Selection
	 */
	public void setStatusSelection(String[] select)
	{
		m_sStatus = select;
	}

	/** 
	 *  List of Request Types
	 */
	public ItemDescriptor[] getRequestTypeList()
	{
		return m_idRequestType;
	}

	/** 
	 *  Sets the List of Request Types
	 */
	public void setRequestTypeList(ItemDescriptor[] items)
	{
		m_idRequestType = items;
	}

	/** 
	 *  Returns the Request Type Selection
	 */
	public String[] getRequestTypeSelection()
	{
		return m_sRequestType;
	}

	/** 
	 *  Sets the Request Type Selection
	 */
	public void setRequestTypeSelection(String[] select)
	{
		m_sRequestType = select;
	}

	/** 
	 *  List of Request Parameter Names
	 */
	public ItemDescriptor[] getParamNameList()
	{
		// m_adRequestName must not be null here; load sets it to an empty array. Only the first
		// selected request has its parameters shown.
		if (m_adRequestName.length > 0)
		{
			CimDirectoryElement selectedRequest =
				(CimDirectoryElement) m_adRequestName[0].getUserObject();
			fillParamTable(selectedRequest);
		}
		else
		{
			m_sParamName = new String[0];
			m_sParamValue = new String[0];
			m_idParamName = new ItemDescriptor[0];
			m_idParamValue = new ItemDescriptor[0];
			m_sPredecessor = "";

		}
		return m_idParamName;
	}

	/** 
	 *  Sets the List of Request Parameter Names
	 */
	public void setParamNameList(ItemDescriptor[] items)
	{
		m_idParamName = items;
	}

	/** 
	 *  Returns the Request Parameter Name Selection
	 */
	public String[] getParamNameSelection()
	{
		return m_sParamName;
	}

	/** 
	 *  Sets the Request Parameter Name Selection
	 */
	public void setParamNameSelection(String[] select)
	{
		m_sParamName = select;
	}

	/** 
	 *  List of Request Parameter Values
	 */
	public ItemDescriptor[] getParamValueList()
	{
		return m_idParamValue;
	}

	/** 
	 *  Sets the List of Request Parameter Values
	 */
	public void setParamValueList(ItemDescriptor[] items)
	{
		m_idParamValue = items;
	}

	/** 
	 *  Returns the Request Parameter Value Selection
	 */
	public String[] getParamValueSelection()
	{
		return m_sParamValue;
	}

	/** 
	 *  Sets the Request Parameter Value Selection
	 */
	public void setParamValueSelection(String[] select)
	{
		m_sParamValue = select;
	}

	/**
	 *  This method prints all requests, along with their parameters, for
	 *  each supporting service.
	 *
	 *  @param output the output stream (ex. System.out)
	 */
	public void print(PrintWriter output)
	{
		String MN = "print";

		Enumeration supporters = ivSupportingServices.elements();

		String indent = "   ";

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.information(
				"ImageName: "
					+ m_sImageName
					+ ", sysplex name: "
					+ m_sSysplexName,
				cvCN,
				MN);

		}

		String [] fillins = { m_sSysplexName, m_sImageName };
		String header = ivRl.format("PRINT_HEADER", fillins);	
		// The underline is as long as the formatted header.
		char[] underline = new char[header.length()];
		java.util.Arrays.fill(underline, '=');
		output.println(header);
		output.println(new String(underline));
		output.println("");

		while (supporters.hasMoreElements())
		{
			// print supporting service name and underline name
			CimResService supporter =
				(CimResService) supporters.nextElement();
			CimUICommon uiCommon =
				(CimUICommon) CimContext.get("COMMON_UI");
			String displayName =
				uiCommon.getDisplayServiceName(supporter, ivScope);
			fillins = new String[1];
			fillins[0] = displayName;
			displayName = ivRl.format("PRINT_REQUEST_HEADER", fillins);
			underline = new char[displayName.length()];
			java.util.Arrays.fill(underline, '=');
			output.println(displayName);
			output.println(new String(underline));
			output.println("");

			Vector vecRequests = (Vector) ivRequestTable.get(supporter);
			for (int i = 0; i < vecRequests.size(); i++)
			{
				CimDirectoryElement de =
					(CimDirectoryElement) vecRequests.elementAt(i);
				String status = de.getAttribute("ibm-msysRequestStatus");
				// 22 is kept when the status attribute is missing or not numeric, since
				// Integer.parseInt throws NumberFormatException for null too.
				int intStatus = 22;
				try
				{
					intStatus = Integer.parseInt(status);
				} catch (NumberFormatException e)
				{
				}
				String requestType =
					ivRl.getString("TYPE_UPDATE_REQUEST");
				String requestName;
				try
				{
					// determine whether this is a Bind or a Commit request
					String[] objectClasses =
						de.getMultiValueAttribute("objectClass");
					List classList = java.util.Arrays.asList(objectClasses);
					if (classList.contains("ibm-msysBindRequest"))
					{
						// it's a Bind Request
						requestName =
							decodeValue(de.getAttribute("ibm-msysBindRequest"));
						CimDN dnObj = new CimDN(de.getName(), false);
						String parentReqName;
						// Parent request names are prefixed while walking up the DN. Example:
						// request c under p under g gives "g.p.c".
						do
						{
							dnObj.removeLeftRDN();
							parentReqName =
								dnObj.getValue("ibm-msysBindRequest");
							if (parentReqName != null)
							{
								requestName =
									decodeValue(parentReqName)
										+ "."
										+ requestName;
							}
						} while (parentReqName != null);
						status =
							ivRlAppl.getString(
								CimStatus.getBindRequestStatusAsString(
									intStatus));
					}
					else
					{
						// it's a Commit Request
						requestName =
							decodeValue(
								de.getAttribute(
									"ibm-msysActivationRequest"));
						status =
							ivRlAppl.getString(
								CimStatus.getCommitRequestStatusAsString(
									intStatus));
						requestType = ivRl.getString("TYPE_COMMIT_REQUEST");
					}
				} catch (CimException cimEx)
				{
					// If the element cannot be read, the raw DN becomes the name, and status and
					// type keep their defaults.
					requestName = de.getName();
				}
				String reqSupport =
					de.getAttribute("ibm-msysRequestedSupportName");
				CimResService exploiter =
					(CimResService) ivExploitingServices.get(de);
				String exploitingService;
				if (exploiter != null)
				{
					exploitingService =	uiCommon.getDisplayServiceName(exploiter, ivScope);
				}
				else
				{
					exploitingService = "";
				}
				String predecessor = getPredecessorName(de);
				// Captions and values must have the same count and order; printWithAlignedCaptions
				// pairs them by index.
				Vector captions = new Vector(6);
				captions.addElement(
					indent + ivRl.getString("REQUEST_NAME"));
					captions.addElement(
						indent + ivRl.getString("SUPPORT_NAME"));
				captions.addElement(
					indent + ivRl.getString("EXPLOITER"));
				captions.addElement(
					indent + ivRl.getString("REQUEST_TYPE"));
				captions.addElement(indent + ivRl.getString("STATUS"));
				captions.addElement(
					indent + ivRl.getString("PREDECESSOR"));
				Vector values = new Vector(6);
				values.addElement(requestName);
				values.addElement(reqSupport);
				values.addElement(exploitingService);
				values.addElement(requestType);
				values.addElement(status);
				values.addElement(predecessor);
				printWithAlignedCaptions(captions, values, output);
	
				output.println(
					indent
						+ ivRl.getString(
							"PRINT_PARAMETERS_HEADER"));
				CimKeywordValue[] requestParams = getRequestParams(de);
				if (requestParams != null)
				{
					captions = new Vector(requestParams.length);
					values = new Vector(requestParams.length);
					for (int j = 0; j < requestParams.length; j++)
					{
						String paramValue =
							"= " + requestParams[j].getValue();
						String caption =
							indent
								+ indent
								+ requestParams[j].getKeyword()
								+ " ";
						captions.addElement(caption);
						values.addElement(paramValue);
					}
					printWithAlignedCaptions(captions, values, output);
				}
				output.println("");
			}

		}

	} 

	/** 
	 *  Auxiliary method to print caption/.value pairs aligned vertically.
	 *
	 *  @param captions vector with the information to be printed aligned to the 
	 *                  left in a column
	 *  @param values   vector with the information to be printed aligned to the 
	 *                  right in a column
	 */
	private void printWithAlignedCaptions(Vector captions, Vector values, PrintWriter output)
	{
		// Captions are right-padded to the longest one. Example: "ab" and "abcd" print as "ab  "
		// and "abcd" before their values.
		int maxCaptionLength = 0;
		
		// traverse captions, compute max length
		for (int k = 0; k < captions.size(); k++) {
			String caption = (String)captions.elementAt(k);
			if (caption.length() > maxCaptionLength) {
				maxCaptionLength = caption.length();
			}	
		}
		
		// traverse captions + values, adjust caption length, then print
		for (int k = 0; k < captions.size(); k++) {
			String caption = (String)captions.elementAt(k);
			// values must hold at least as many elements as captions.
			String value = (String)values.elementAt(k);
			
			// get difference
			int numberOfSpaces = maxCaptionLength - caption.length();
			if (numberOfSpaces > 0) {
				char[] spaces = new char[numberOfSpaces];
				java.util.Arrays.fill(spaces, ' ');
				caption = caption + new String(spaces);
			}

			// print line
			output.println(caption + value);
		}			
	}


	/** 
	 * 	Method getCapabilities()
	 *		hides the image and system fields for the sysplex image.
	 *
	 *	@return	the capabilities data object
	 */
	public Capabilities getCapabilities()
	{
		Capabilities cp = new Capabilities();
		// Image and system fields are hidden only for the image named "SYSPLEX_IMAGE".
		if (m_sImageName.equals("SYSPLEX_IMAGE"))
		{
			HandlerTask ht = new HandlerTask(5);
			String[] arHide = new String[4];
			arHide[0] = "LB_IMAGE";
			arHide[1] = "LV_IMAGE";
			arHide[2] = "LB_SYSTEM";
			arHide[3] = "LV_SYSTEM";
			ht.setComponents(arHide);
			HandlerTask[] htList = { ht };
			cp.setNotCapable("SystemName", htList);
		}
		return cp;
	}

	public void verifyChanges()
	{
	}

	public void save()
	{
	}

	public void load()
	{
		m_adSupportingServices = null;
		m_cdSupportingServices =
			new ChoiceDescriptor[ivSupportingServices.size()];
		m_sPredecessor = "";
		for (int i = 0; i < ivSupportingServices.size(); i++)
		{

			CimResService srv =
				(CimResService) ivSupportingServices.elementAt(i);
			CimUICommon uiCommon =
				(CimUICommon) CimContext.get("COMMON_UI");
			String displayName =
				uiCommon.getDisplayServiceName(srv, ivScope);

			// scanForErrors must run before fillRequestTable below, because it fills
			// ivRequestsInError and ivRequestsInWarning, and fillRequestTable reads those tables
			// to choose the row icons.
			int errorType = scanForErrors(srv);
			if (errorType == ERROR || errorType == WARNING)
			{
				// A trailing "*" marks services that have requests in error or in warning.
				displayName = displayName += "*";
			}
			ChoiceDescriptor cd =
				new ChoiceDescriptor(srv.getName(), displayName);
			cd.setUserObject(srv);
			// The first service is preselected, so its requests are shown right after load.
			if (i == 0)
			{
				m_adSupportingServices = cd;
			}
			m_cdSupportingServices[i] = cd;
		}
		m_adRequestName = new AbstractDescriptor[0];
		m_sExploiter = new String[0];
		m_sSupportName = new String[0];
		m_sStatus = new String[0];
		if (m_adSupportingServices != null)
		{
			fillRequestTable(
				(CimResService) m_adSupportingServices.getUserObject());
		}
		m_sParamName = new String[0];
		m_sParamValue = new String[0];
	}

	private void fillRequestTable(CimResService srv)
	{
		// srv must be a key of ivRequestTable. All five arrays are parallel and indexed by request
		// position.
		Vector vecRequests = (Vector) ivRequestTable.get(srv);
		ivNumberOfRequests = vecRequests.size();
		m_idRequestName = new ItemDescriptor[ivNumberOfRequests];
		m_idExploiter = new ItemDescriptor[ivNumberOfRequests];
		m_idSupportName = new ItemDescriptor[ivNumberOfRequests];
		m_idStatus = new ItemDescriptor[ivNumberOfRequests];
		m_idRequestType = new ItemDescriptor[ivNumberOfRequests];

		for (int i = 0; i < ivNumberOfRequests; i++)
		{
			CimDirectoryElement de =
				(CimDirectoryElement) vecRequests.elementAt(i);
			String status = de.getAttribute("ibm-msysRequestStatus");
			int intStatus = 22;
			try
			{
				intStatus = Integer.parseInt(status);
			} catch (NumberFormatException e)
			{
			}

			String requestType = ivRl.getString("TYPE_UPDATE_REQUEST");
			String requestName;
			try
			{
				// determine whether this is a Bind or a Commit request

				String[] objectClasses =
					de.getMultiValueAttribute("objectClass");
				List classList = java.util.Arrays.asList(objectClasses);
				if (classList.contains("ibm-msysBindRequest"))
				{
					// it's a Bind Request
					requestName =
						decodeValue(de.getAttribute("ibm-msysBindRequest"));
					CimDN dnObj = new CimDN(de.getName(), false);
					String parentReqName;
					do
					{
						dnObj.removeLeftRDN();
						parentReqName =
							dnObj.getValue("ibm-msysBindRequest");
						if (parentReqName != null)
						{
							requestName =
								decodeValue(parentReqName)
									+ "."
									+ requestName;
						}
					} while (parentReqName != null);
					status = ivRlAppl.getString(CimStatus.getBindRequestStatusAsString(intStatus));
				}
				else
				{
					// it's a Commit Request
					requestName = decodeValue(
							de.getAttribute("ibm-msysActivationRequest"));
					requestType = ivRl.getString("TYPE_COMMIT_REQUEST");
					status =
						ivRlAppl.getString(
							CimStatus.getCommitRequestStatusAsString(
								intStatus));
				}
			} catch (CimException cimEx)
			{
				requestName = de.getName();
			}
			String reqSupport =
				de.getAttribute("ibm-msysRequestedSupportName");
			CimResService exploiter =
				(CimResService) ivExploitingServices.get(de);
			String exploitingService;
			if (exploiter != null)
			{
				CimUICommon uiCommon =
					(CimUICommon) CimContext.get("COMMON_UI");
				exploitingService =
					uiCommon.getDisplayServiceName(exploiter, ivScope);
			}
			else
			{
				exploitingService = "";
			}

			// create item descriptor + attached request
			ItemDescriptor id = new ItemDescriptor(requestName, requestName);
			id.setUserObject(de);

			Vector requestsInError =
				(Vector) ivRequestsInError.get(srv);
			Vector requestsInWarning =
				(Vector) ivRequestsInWarning.get(srv);
			// Icons are set only when the service has an error or warning table. In that case
			// unflagged rows get IMG_EMPTY; otherwise no row gets an image.
			if (requestsInWarning != null || requestsInError != null)
			{
				if (requestsInError != null && requestsInError.contains(de))
				{
					id.setImageFile(IMG_ERROR);
				}
				else
				{
					if (requestsInWarning != null
						&& requestsInWarning.contains(de))
					{
						id.setImageFile(IMG_WARNING);
					}
					else
					{
						id.setImageFile(IMG_EMPTY);
					}
				}
			}
			m_idRequestName[i] = id;
			m_idExploiter[i] =
				new ItemDescriptor(requestName, exploitingService);
			m_idSupportName[i] = new ItemDescriptor(requestName, reqSupport);
			m_idStatus[i] = new ItemDescriptor(requestName, status);
			m_idRequestType[i] = new ItemDescriptor(requestName, requestType);
		}
	}

	private CimKeywordValue[] getRequestParams(SearchResult request)
	{
		String MN = "getRequestParams";
		CimKeywordValue[] requestParams = null;
		try
		{
			Attributes attrs = request.getAttributes();
			if (attrs != null)
			{
				// The attribute is looked up by its lower-case name.
				Attribute attr = attrs.get("ibm-msysRequestParameters".toLowerCase());
				if (attr != null && attr.size() != 0)
				{
					requestParams = new CimKeywordValue[attr.size()];
					NamingEnumeration ne = attr.getAll();
					int i = 0;
					while (ne.hasMore())
					{
						String value = (String)ne.next();
						requestParams[i] = new CimKeywordValue(value);
						i++;
					}
					// Null is returned when the attribute is absent or has no values.
					return requestParams;
				}
			}
		} catch (NamingException ne)
		{
			if (CimExtendedTrace.cvTrcLvl)
			{
				cvTrace.verboseInfo(
					"Unexpected NamingException: " + ne.toString(),
					cvCN,
					MN
				);
			}
		} catch (CimException ce)
		{
			if (CimExtendedTrace.cvTrcLvl)
			{
				cvTrace.verboseInfo(
					"Unexpected CimException: "
						+ ce.toString(),
					cvCN,
					MN
				);
			}
		}
		return requestParams;
	}

	private void fillParamTable(SearchResult request)
	{
		int numberOfParams = 0;

		CimKeywordValue[] requestParams = getRequestParams(request);
		if (requestParams != null)
		{
			numberOfParams += requestParams.length;
		}

		// This also resets m_sRequestError and sets it from any request-level entry.
		Vector errorVector = fillRequestErrorText(request);
		String committedResource = null;
		try
		{
			CimDirectoryElement de = new CimDirectoryElement(request);
			committedResource =
				de.getAttribute("ibm-msysCommittedResource");
		} catch (CimException cimEx)
		{
		}
		if (committedResource != null)
		{
			// The committed resource takes one extra slot after the parameters. Example: 3
			// parameters plus a resource give arrays of 4, with the resource at index 3.
			numberOfParams++;
		}

		m_idParamName = new ItemDescriptor[numberOfParams];
		m_idParamValue = new ItemDescriptor[numberOfParams];

		if (requestParams != null)
		{
			for (int i = 0; i < requestParams.length; i++)
			{
				String paramValue = requestParams[i].getValue();
				String paramName = requestParams[i].getKeyword();
				boolean hasParamError = false;
				String[] fillins = null;

				if (errorVector != null && errorVector.size() > 0)
				{
					for (Enumeration e = errorVector.elements();
						e.hasMoreElements();
						)
					{
						fillins = (String[]) e.nextElement();
						// fillins[4] holds the parameter index as a string. fillins[3] and
						// fillins[2] fill the REQUEST_ERROR text, and the first matching entry
						// wins.
						if (fillins[4] != null
							&& fillins[4].equals(i + ""))
						{
							hasParamError = true;
							break;
						}
					}
				}
				if (hasParamError)
				{
					String[] paramErrorFillins =
					{
						fillins[3],
						fillins[2]
					};
					paramValue =
						ivRl.format(
							"REQUEST_ERROR",
							paramErrorFillins
						);
				}
				else
				{
					if (CimExtendedTrace.cvTrcLvl)
					{
						if (CimExtendedTrace.getTraceLevel() > 2)
						{
							// The empty-value placeholder is shown only at trace level above 2,
							// the same condition under which scanForErrors flags warnings.
							if (paramValue != null && paramValue.equals(""))
							{
								paramValue =
									ivRl.getString(
										"PARAM_EMPTY_VALUE");
							}
						}
					}
				}
				m_idParamName[i] = new ItemDescriptor(paramName, paramName);
				m_idParamValue[i] =
					new ItemDescriptor(paramName, paramValue);
			}
		}

		if (committedResource != null)
		{
			m_idParamName[numberOfParams - 1] =
				new ItemDescriptor("Resource", "Resource");
			m_idParamValue[numberOfParams - 1] =
				new ItemDescriptor("Resource", committedResource);
		}
		m_sPredecessor = getPredecessorName(request);
	}

	private String getPredecessorName(SearchResult request)
	{
		String pred;
		try
		{
			CimDirectoryElement de = new CimDirectoryElement(request);
			pred = de.getAttribute("ibm-msysPredecessor");
			if (pred != null)
			{
				// Predecessor holds a DN; extract the bind request name from it
				try 
				{
				CimDN dn = new CimDN(pred, false);
				// If the predecessor DN cannot be parsed, the raw attribute value is returned.
				pred = decodeValue(dn.getValue("ibm-msysBindRequest"));
				} catch (CimException ce) {}
			}
			else
			{
				pred = "";
			}
		} catch (CimException cimEx)
		{
			// Missing or unreadable predecessors yield "", never null.
			pred = "";
		}

		return pred;
	}

	private Vector fillRequestErrorText(SearchResult request)
	{
		m_sRequestError = "";
		Vector errorVector = null;

		// Only CimRequestElement instances carry info vectors; other requests always return null.
		if (request instanceof CimRequestElement)
		{
			CimRequestElement reqElement = (CimRequestElement) request;
			errorVector = reqElement.getInfoVector();
			if (errorVector != null && errorVector.size() > 0)
			{
				for (Enumeration e = errorVector.elements();
					e.hasMoreElements();
					)
				{
					String[] fillins = (String[]) e.nextElement();
					// An index of "-1" marks an error for the whole request. If several such
					// entries exist, the last one sets m_sRequestError.
					if (fillins[4] != null && fillins[4].equals("-1"))
					{
						String[] requestErrorFillins =
						{
							fillins[3],
							fillins[2]
						};
						m_sRequestError =
							ivRl.format(
								"REQUEST_ERROR",
								requestErrorFillins
							);
					}
				}
			}
		}
		return errorVector;
	}

	private int scanForErrors(CimResService supportingService)
	{
		Vector vecRequests = (Vector) ivRequestTable.get(supportingService);
		int errorType = NONE;

		for (int i = 0; i < vecRequests.size(); i++)
		{
			SearchResult br =
				(SearchResult) vecRequests.elementAt(i);
			// Requests that are not CimRequestElement instances are never flagged.
			if (br instanceof CimRequestElement)
			{
				CimRequestElement reqElement = (CimRequestElement) br;
				Vector errorVector = reqElement.getInfoVector();
				if (errorVector != null && errorVector.size() > 0)
				{
					// Any non-empty info vector marks the service ERROR, which overrides a WARNING
					// found earlier.
					errorType = ERROR;
					if (!ivRequestsInError.containsKey(supportingService))
					{
						ivRequestsInError.put(
							supportingService,
							new Vector());
					}
					Vector requestsInError =
						(Vector) ivRequestsInError.get(supportingService);
					requestsInError.add(br);
				}
				else
				{
					if (CimExtendedTrace.cvTrcLvl)
					{
						if (CimExtendedTrace.getTraceLevel() > 2)
						{
							CimKeywordValue[] requestParams =
								getRequestParams(br);
							if (requestParams != null)
							{
								for (int j = 0; j < requestParams.length; j++)
								{
									String paramValue =
										requestParams[j].getValue();
									if (paramValue != null
										&& paramValue.equals(""))
									{
										// WARNING never replaces ERROR. Warnings are looked for
										// only at trace level above 2.
										if (errorType == NONE)
										{
											errorType = WARNING;
										}
										if (!ivRequestsInWarning
											.containsKey(
												supportingService))
										{
											ivRequestsInWarning.put(
												supportingService,
												new Vector());
										}
										Vector requestsInWarning =
											(Vector) ivRequestsInWarning
												.get(
												supportingService);
										requestsInWarning.add(br);
										// At most one warning entry is added per request, however
										// many parameters are empty.
										break;
									}
								}
							}
						}
					}
				}
			}
		}
		return errorType;
	}
}
