/*
 * Builds a tree of directory request entries for a set of service configurations and lets the user
 * tick entries to store in the SelectiveTrace policy. load() reads or creates the policy entry,
 * fills ivSelectedDNs from its values other than ALL, and then starts a LoadThread. That thread
 * shows a progress panel and fills ivTree with one node per configured service, with request nodes
 * nested below found by one-level directory searches. It then shows the main UI, or deregisters it
 * if loading was cancelled or failed. The tree getters mark nodes checked or unchecked against
 * ivSelectedDNs, selecting a node toggles its membership, and save() writes the selection back as
 * Service/Request keyword values.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.as400.ui.framework.java.NodeDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimPolicyElement;
import com.ibm.cim.directory.CimRequestElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResConfiguration;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * JavaBean class that supports the SelectiveTrace Browser
 */
public class CimDbSelectiveTraceBrowser extends CimDataBean
{
	// === Constant declaration area === //

	static final String cvCopyRight =
	   "\nLicensed Materials - Property of Acme"
	  +"\n5694-A01"
	  +"\n(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved"
	  +"\nUS Government Users Restricted Rights - Use, duplication, or"
	  +"\ndisclosure restricted by GSA ADP Schedule Contract with Acme"
	  +"\nCorp.\n";

	//==========================================================================
	//CONSTANTS
	//==========================================================================
	private static final int	BIND_REQUEST = 0;
	/**
	 * Together with BIND_REQUEST, records in processRequest which caption a request node gets;
	 * only bind requests have their error text appended.
	 */
	private static final int	COMMIT_REQUEST = 1;
	/**
	 * Image paths for tree nodes; the two box images also act as the checked state, which
	 * setRequestsSelection reads back from the node itself.
	 */
	private static final String	IMG_SERVICE = "com/ibm/cim/workplace/images/CimService.gif";
	private static final String	IMG_IMAGE = "com/ibm/cim/workplace/images/CimImage.gif";
	private static final String	IMG_SYSPLEX = "com/ibm/cim/workplace/images/CimSysplex.gif";
	private static final String	IMG_UNCHECKED_BOX = "com/ibm/cim/workplace/images/CimUncheckedBox.gif";
	private static final String	IMG_CHECKED_BOX = "com/ibm/cim/workplace/images/CimCheckedBox.gif";

	// === Member variable declaration area === //
	private ResourceLoader ivRl = new ResourceLoader();

	private String								m_sSysplexName;
	/**
	 * Set by the panel through setRequestsTreeParent and reset to empty by load;
	 * getRequestsChildren asks the tree for this node's children.
	 */
	private String								m_sRequests;		// tree parent node name
	private NodeDescriptor[]					m_ndRequests;
	/**
	 * Cached caption text, rebuilt on every getNumberOfRequests call.
	 */
	private String								m_sNumberOfRequests;
	/**
	 * The value "SYSPLEX_IMAGE" means sysplex scope: the root node shows the sysplex name and
	 * getCapabilities hides the image and system fields.
	 */
	private String								m_sImageName;
	private String								m_sSystemName;
	private String								m_sLoadProgress = "";
	/**
	 * Written by the load thread and read by the panel through getTree; null until the thread
	 * reaches tree creation.
	 */
	private CimDbTree							ivTree;

	/**
	 * DNs with configuration IDs stripped; created in load, so getRequestsChildren and
	 * setRequestsSelection need load to have run first.
	 */
	private Vector								ivSelectedDNs = null;
	/**
	 * Policy entry obtained in load and written back by save.
	 */
	private CimPolicyElement					ivPolicy = null;
	private CimDirectoryAccess					ivDirAccess = null;
	/**
	 * Incremented by the load thread once for each request node, at any depth.
	 */
	private int									ivNumberOfRequests = 0;
	/**
	 * Set when load starts the thread, cleared by interruptLoading.
	 */
	private LoadThread							ivLoadThread = null;
	/**
	 * RDNs of the configured services plus the services depending on them, in first-seen order
	 * without duplicates.
	 */
	private Vector								ivServices = null;
	/**
	 * Input configurations; the constructor reads configs[0], so the array must not be empty.
	 */
	private CimResConfiguration[]				ivConfigurations = null;


	//==========================================================================
	// INNER CLASS
	//==========================================================================
	private static class LoadThread extends Thread
		implements ActionListener
	{
		/**
		 * Volatile because the cancel listener and the browser set it from other threads while the
		 * loading loops poll it.
		 */
		private volatile boolean ivInterrupted;
		private final CimDbSelectiveTraceBrowser browser;

		/**
		 * The thread starts inside the constructor, so every browser field that run reads must
		 * already be set; load seeds them before creating it.
		 */
		LoadThread(CimDbSelectiveTraceBrowser browser) {
			this.browser = browser;

			ivInterrupted = false;
			start();
		}

		private void interruptLoading() {
			ivInterrupted = true;
		}

		/**
		 * The Cancel button of the progress panel only sets the flag; the loops check it between
		 * directory entries, so a search already under way still completes.
		 */
		public void actionPerformed(ActionEvent e) {
			interruptLoading();
		}

		/**
		 * If the progress panel cannot be shown, loading goes on without it and pm stays null. A
		 * CimException shows a message and skips the remaining configurations, but the UI is still
		 * shown; a RuntimeException marks the load as interrupted, so the UI is deregistered
		 * instead.
		 */
		public void run() {
			DataBean[] dbs = { browser };
			PanelManager pm = null;

			try {
				try {
					pm = new PanelManager("com.ibm.cim.workplace.ui.CimBrowser",
										   "P_LOAD_REQUESTS",
										   dbs);

					pm.addCancelListener(this);
					pm.setVisible(true);
				}
				catch (DisplayManagerException e) { }

				// The root's name is the image name in both branches, which getRequestsChildren
				// relies on to leave the root without a checkbox.
				browser.ivTree = new CimDbTree();
				NodeDescriptor rootNode = null;
				if (browser.m_sImageName.equals("SYSPLEX_IMAGE"))
					rootNode = new NodeDescriptor(browser.m_sImageName, browser.m_sSysplexName, IMG_SYSPLEX, false);
				else
					rootNode = new NodeDescriptor(browser.m_sImageName, browser.m_sImageName, IMG_IMAGE, false);

				browser.ivTree.setRoot(rootNode);

				try {
					for (int i = 0; i < browser.ivConfigurations.length; i++) {
						CimResConfiguration cfg = browser.ivConfigurations[i];

						// The configuration ID restricts each request search to entries belonging
						// to this configuration.
						String configId = cfg.getAttribute("ibm-msysConfigurationId");
						CimResService srv =	(CimResService)cfg.getParent();
						processService(srv, rootNode, configId, true);
					}
				}
				catch (CimException cimEx) {
					browser.getUI().displayMessage(cimEx, 0, 4);
				}
			}
			catch(RuntimeException re) {
				CimException ce = CimContext.createCimException(re);
				browser.getUI().displayMessage(ce);
				ivInterrupted = true;
			}

			// The progress panel is disposed before the main UI is shown or deregistered.
			if (pm != null)
				pm.dispose();

			if (ivInterrupted)
				CimUIRegistry.deregister(browser.getUI());
			else {
				browser.getUI().show();
			}
		}

		/**
		 * The label combines the service name with its instance name, falling back to the
		 * ibm-msysInstanceId attribute when that is null or empty. The node is named by the
		 * service DN, which becomes the search base. A search with no results marks the node as a
		 * leaf so it shows no expander.
		 */
		private NodeDescriptor processService(CimResService srv,
											  NodeDescriptor parent,
											  String configId,
											  boolean doRequests)
		throws CimException
		{
			String serviceName = srv.toString();
			String instanceName = srv.getInstanceName();
			if (instanceName == null || instanceName.length() == 0)
				instanceName = srv.getAttribute("ibm-msysInstanceId");
			srv.getAttribute("version");

			String[] fillins = { serviceName, instanceName };
			String nodeText = browser.ivRl.format("REQUESTING_SERVICE_REQ_BRW", fillins);
			NodeDescriptor serviceNode = new NodeDescriptor(srv.getDN(), nodeText, IMG_SERVICE, false);

			browser.ivTree.addChild(parent, serviceNode);

			if (doRequests) {
				String filter = new StringBuffer()
									.append("(&(objectClass=ibm-msysRequest)(ibm-msysConfigurationId=")
									.append(configId)
									.append("))")
									.toString();

				// ONELEVEL_SCOPE returns only direct children; deeper requests are reached through
				// the recursion in processRequest.
				NamingEnumeration namingEnum = browser.ivDirAccess.search(srv.getDN(),
																		  filter,
																		  SearchControls.ONELEVEL_SCOPE);

				if (!namingEnum.hasMoreElements())
					serviceNode.setLeaf(true);

				// After a cancel, the remaining results are skipped, but the enumeration is still
				// closed below; close failures are ignored.
				while (namingEnum.hasMoreElements() && !ivInterrupted) {
					SearchResult newSr = (SearchResult)namingEnum.nextElement();
					processRequest(newSr, serviceNode, configId);
				}
				try {
					namingEnum.close();
				}
				catch (NamingException ne) { }
			}

			return serviceNode;
		}

		/**
		 * Replaces each "0x" marker plus the two hex digits after it with the character of that
		 * code, copying the text between markers unchanged; fromIndex moves four past each marker.
		 * Each marker must be followed by two hex digits, or substring or parseInt throws.
		 */
		private String decodeValue(String value) {
			String escapeChar = "0x";
			String decValue = "";
			int fromIndex = 0;
			int i;
			do {
				i = value.indexOf(escapeChar, fromIndex);
				if (i != -1) {
					// we found a hex escape sequence
					// so append anything leading up to it
					// and the conversion character and update fromIndex
					decValue = decValue + value.substring(fromIndex, i);
					String hexChar = value.substring(i+2, i+4);
					Character c = new Character((char) Integer.parseInt(hexChar, 16));
					decValue = decValue + c;
					fromIndex = i+4;
				} else {
					// no more escape sequences found, so append rest of value
					decValue = decValue + value.substring(fromIndex);
				}
			} while (i != -1);
			return decValue;
		}

		/**
		 * The type comes from objectClass: values containing ibm-msysBindRequest are bind
		 * requests, and anything else is read as an activation (commit) request. The child DN is
		 * the search result's relative name joined to the parent node's name. For example, "R=x"
		 * under "A=1,B=2" gives "R=x,A=1,B=2", which serves as both the node name and the base for
		 * the next search.
		 */
		private void processRequest(SearchResult sr,
									NodeDescriptor parent,
									String configId)
		throws CimException
		{
			String requestId;
			String objectClass = browser.ivDirAccess.getAttributeValue(sr, "objectClass");
			int requestType;
			if (objectClass.indexOf("ibm-msysBindRequest") != -1) {
				requestId = decodeValue(browser.ivDirAccess.getAttributeValue(sr,
																			  "ibm-msysBindRequest"));
				requestType = BIND_REQUEST;
			}
			else {
				requestId = decodeValue(browser.ivDirAccess.getAttributeValue(sr,
																			  "ibm-msysActivationRequest"));
				requestType = COMMIT_REQUEST;
			}
			Vector errorVector = null;
			String newParentRDN = new StringBuffer(sr.getName())
										.append(",")
										.append(parent.getName())
										.toString();

			// for each request, get and display the error text
			String errorTextRequest = "";
			// Error text only exists for CimRequestElement results. Each info row is a String
			// array; a row whose element 4 is "-1" formats REQUEST_ERROR from elements 3 and 2,
			// and if several rows match, the last one wins.
			if (sr instanceof CimRequestElement) {
				String[] fillins;
				CimRequestElement reqElement = (CimRequestElement)sr;
				errorVector = reqElement.getInfoVector();
				if (errorVector != null && errorVector.size() > 0) {
					Enumeration e = errorVector.elements();
					while (e.hasMoreElements()) {
						fillins = (String[])e.nextElement();
						if (fillins[4] != null && fillins[4].equals("-1")) {
							String[] fillins1 = {fillins[3], fillins[2]};
							errorTextRequest = browser.ivRl.format("REQUEST_ERROR",fillins1);
						}
					}
				}
			}
			String nodeText;
			// Only bind requests get the error text; commit nodes show the caption and the ID
			// alone.
			if (requestType == BIND_REQUEST) {
				nodeText = new StringBuffer()
								.append(browser.ivRl.getString("UPDATE_REQUEST_CAPTION"))
								.append(requestId)
								.append(errorTextRequest)
								.toString();
			}
			else {
				nodeText = new StringBuffer()
								.append(browser.ivRl.getString("COMMIT_REQUEST_CAPTION"))
								.append(requestId)
								.toString();
			}

			NodeDescriptor requestNode = new NodeDescriptor(newParentRDN, nodeText, null, false);

			browser.ivTree.addChild(parent, requestNode);

			// Counted once the node is added, so getNumberOfRequests reflects progress while
			// loading runs.
			browser.ivNumberOfRequests++;

			NamingEnumeration namingEnum = null;
			String filter = new StringBuffer()
								.append("(&(objectClass=ibm-msysRequest)(ibm-msysConfigurationId=")
								.append(configId)
								.append("))")
								.toString();

			// Unlike the service search, a failure here is swallowed: namingEnum stays null, the
			// node is not marked as a leaf, and it gets no children.
			try {
				namingEnum = browser.ivDirAccess.search(newParentRDN,
														filter,
														SearchControls.ONELEVEL_SCOPE);
			}
			catch (Exception ex1) {
				namingEnum = null;
			}

			// Recursion depth follows the nesting of request entries in the directory.
			if (namingEnum != null && !namingEnum.hasMoreElements())
				requestNode.setLeaf(true);

			while (namingEnum != null && namingEnum.hasMoreElements() && !ivInterrupted) {
				SearchResult newSr = (SearchResult)namingEnum.nextElement();
				processRequest(newSr, requestNode, configId);
			}
			if (namingEnum != null) {
				try {
					namingEnum.close();
				}
				catch (NamingException ne) { }
			}
		}
	}

	// === Constructor declaration area === //

	/**
	 * Used to construct CimDbSelectiveTraceBrowser.
	 */
	CimDbSelectiveTraceBrowser(CimUI ui, CimResConfiguration[] configs) {
		// Sysplex, image and system names come from the first configuration only. The directory
		// access fetched here is fetched again in load.
		super(ui);

		ivConfigurations = configs;
		m_sSysplexName = configs[0].getSysplex().getName();
		m_sImageName = configs[0].getImageName();
		m_sSystemName = configs[0].getImage().getSystem().getName();

		ivServices = new Vector();
		for (int i = 0; i < configs.length; i++) {
			// The contains checks keep each RDN once, so a service that is both configured and
			// dependent appears only once.
			String rdn = ((CimResService)configs[i].getParent()).getRDN();

			if (!ivServices.contains(rdn))
				ivServices.addElement(rdn);

			Enumeration dependentServices = ((CimResService)configs[i].getParent()).getServicesDependingOn().elements();

			while (dependentServices.hasMoreElements()) {
				CimResService srv = (CimResService)dependentServices.nextElement();
				rdn = srv.getRDN();
				if (!ivServices.contains(rdn))
					ivServices.addElement(rdn);
			}
		}

		ivRl.setResourceName("com.ibm.cim.workplace.ui.CimBrowser");
		ivDirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
	}

	public String getSysplexName() {
		return m_sSysplexName;
	}

	public void setRequestsTreeParent(String name) {
		m_sRequests = name;
	}

	/**
	 * Rebuilt on each call so it tracks the live count; with three requests loaded, it returns the
	 * resource caption followed by "3".
	 */
	public String getNumberOfRequests() {
		m_sNumberOfRequests = new StringBuffer()
									.append(ivRl.getString("NUMBER_OF_REQUESTS"))
									.append(ivNumberOfRequests)
									.toString();

		return m_sNumberOfRequests;
	}

	public String getImageName() {
		return m_sImageName;
	}

	public String getSystemName() {
		return m_sSystemName;
	}

	public String getLoadProgress() {
		return m_sLoadProgress;
	}

	public void setLoadProgress(String s) {
		m_sLoadProgress = s;
	}

	/**
	 * Only signals the thread and drops the reference; a second call does nothing because of the
	 * null check.
	 */
	public void interruptLoading() {
		if (ivLoadThread != null) {
			ivLoadThread.interruptLoading();
			ivLoadThread = null;
		}
	}

	public CimDbTree getTree() {
		return ivTree;
	}

	/**
	 * Every child except the root (whose name equals the image name) gets a checkbox image,
	 * including service nodes. Its configuration IDs are stripped before the lookup in
	 * ivSelectedDNs. Needs the tree to be built and m_sRequests to be set.
	 */
	public NodeDescriptor[] getRequestsChildren() {
		NodeDescriptor[] nodes = ivTree.getTreeChildren(m_sRequests);
		for (int i = 0; i < nodes.length; i++) {
			NodeDescriptor node = nodes[i];
			String dn = node.getName();
			if (!dn.equals(m_sImageName)) {
				dn = getRequestWithoutConfigID(dn);
				// If the DN cannot be parsed, the stripped value is null, and the node is treated
				// as selected only if null was stored.
				if (ivSelectedDNs.contains(dn)) {
					node.setImageFile(IMG_CHECKED_BOX);
					node.setExpandedImageFile(IMG_CHECKED_BOX);
				}
				else {
					node.setImageFile(IMG_UNCHECKED_BOX);
					node.setExpandedImageFile(IMG_UNCHECKED_BOX);
				}
			}
		}

		return nodes;
	}

	/**
	 * Only the first node passed in is toggled, and its state is read from its current image; a
	 * node with any other image is left unchanged, but the tree is still refreshed.
	 */
	public void setRequestsSelection(AbstractDescriptor[] nodes) {
		System.out.println("set tree selection called " + nodes[0].getName());
		NodeDescriptor node = (NodeDescriptor)nodes[0];
		String dn = getRequestWithoutConfigID(node.getName());
		if (node.getImageFile().equals(IMG_UNCHECKED_BOX)) {
			node.setImageFile(IMG_CHECKED_BOX);
			node.setExpandedImageFile(IMG_CHECKED_BOX);
			ivSelectedDNs.add(dn);
		}
		else if (node.getImageFile().equals(IMG_CHECKED_BOX)) {
			node.setImageFile(IMG_UNCHECKED_BOX);
			node.setExpandedImageFile(IMG_UNCHECKED_BOX);
			ivSelectedDNs.removeElement(dn);
		}

		((PanelManager)getUI().getCurrentWindowManager()).refreshTree("TREE_REQUESTS");
	}

	/**
	 * Always reports an empty selection; the chosen state is carried by the checkbox images, not
	 * by the panel's selection.
	 */
	public AbstractDescriptor[] getRequestsSelection() {
		System.out.println("get tree selection");
		return new AbstractDescriptor[0];
	}

	/**
	 * At sysplex scope, the image and system labels and values are listed for the handler task;
	 * otherwise no restriction is set.
	 */
	public Capabilities getCapabilities() {
		Capabilities cp = new Capabilities();

		if (m_sImageName.equals("SYSPLEX_IMAGE")) {
			HandlerTask ht = new HandlerTask(5);
			String[] arHide = {"LB_IMAGE", "LV_IMAGE", "LB_SYSTEM", "LV_SYSTEM"};
			ht.setComponents(arHide);
			HandlerTask[] htList = { ht };
			cp.setNotCapable("SystemName", htList);
		}

		return cp;
	}

	public void verifyChanges() { }

	/**
	 * The order matters: fields are reset, the policy is fetched and the selection seeded before
	 * the thread starts and reads them. On a CimException, the thread is never started and the UI
	 * is deregistered.
	 */
	public void load() {
		m_sRequests = "";
		m_ndRequests = new NodeDescriptor[0];
		m_sLoadProgress = ivRl.getString("LOAD_PROGRESS");
		ivSelectedDNs = new Vector();

		ivDirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");

		// The policy DN is a fixed RDN placed under the root resource's DN.
		String discipline = ((CimResource)CimContext.get("ROOT_RESOURCE")).getDN();
		String policyDn = new StringBuffer()
								.append("ibm-msysPolicyCategory=General+ibm-msysPolicyName=SelectiveTrace,")
								.append(discipline)
								.toString();
		try {
			ivPolicy = getPolicyElement(policyDn);
			CimKeywordValue[] attributes = ivPolicy.getKeywordValueAttributes("ibm-msysPolicyValues");

			for (int i = 0; i < attributes.length; i++) {
				String dn = attributes[i].getValue();
				// ALL marks an empty selection in the stored policy, so it is skipped and an empty
				// selection reads back as empty.
				if (!dn.equals("ALL"))
					ivSelectedDNs.addElement(dn);
			}

			ivLoadThread = new LoadThread(this);
		}
		catch (CimException cimEx) {
			getUI().displayMessage(cimEx, 0, 4);
			CimUIRegistry.deregister(getUI());
		}
	}

	/**
	 * Selected DNs starting with ibm-msysInstanceId are stored as Service values and all others as
	 * Request values. For example, one service DN and two request DNs give one Service and two
	 * Request entries.
	 */
	public void save() {
		Vector attributes = new Vector();
		for (int i = 0; i < ivSelectedDNs.size(); i++) {
			String dn = (String)ivSelectedDNs.elementAt(i);
			CimKeywordValue kwv;
			if (dn.startsWith("ibm-msysInstanceId")) {
				kwv = new CimKeywordValue("Service", dn);
				attributes.addElement(kwv);
			}
			else {
				kwv = new CimKeywordValue("Request", dn);
				attributes.addElement(kwv);
			}
		}

		// An empty selection is stored as Request=ALL and Service=ALL, matching the defaults of a
		// newly created policy.
		if (attributes.size() == 0) {
			attributes.addElement(new CimKeywordValue("Request", "ALL"));
			attributes.addElement(new CimKeywordValue("Service", "ALL"));
		}

		CimKeywordValue[] attributeArray = new CimKeywordValue[attributes.size()];
		attributes.copyInto(attributeArray);

		try {
			// All existing policy values are replaced, then written to the directory; a failure
			// only shows a message.
			ivPolicy.setMultiValueAttribute("ibm-msysPolicyValues", attributeArray);
	   		ivPolicy.updateToDirectory(ivDirAccess);
		}
		catch (CimException cimEx) {
			getUI().displayMessage(cimEx, 0, 4);
		}
	}

	/**
	 * Get the request root without the ConfigId
	 * strip out the trailing configId from a request at any level in the tree
	 *
	 * @param requestDN Fully qualified request DN
	 * @return request without the configurationId
	 * 			return null if requestDN is null
	 */
	private String getRequestWithoutConfigID(String requestDN) {
		 String requestWOId = null;

		 try	{
			 if (null == requestDN)
				 return(null);

			 CimDN reqDN = new CimDN(requestDN, false);
			 // A CimException from parsing is swallowed, so malformed input also returns null.
			 requestWOId = reqDN.removeKeywordValueFromAllRDNs("ibm-msysConfigurationId");
		 }
		 catch(CimException ce) {}

		 return(requestWOId);
	}

	/**
	 * An existing entry is loaded as it is. If the existence check throws a NamingException, the
	 * entry is treated as missing. A new entry gets Service=ALL and Request=ALL and is added to
	 * the directory at once, so loading the browser alone creates the policy.
	 */
	private CimPolicyElement getPolicyElement(String policyDn) throws CimException {
		CimPolicyElement policy = null;

		try {
			if (ivDirAccess.exists(policyDn)) {
				policy = new CimPolicyElement(policyDn, ivDirAccess);
				System.out.println("policy already exists, won't create a new one");
				return policy;
			}
		}
		catch (NamingException ne) { }

		policy = new CimPolicyElement(policyDn);
		policy.setAttribute("objectClass", "ibm-msysPolicy");
		policy.setAttribute("ibm-msysPolicyName", "SelectiveTrace");
		policy.setAttribute("ibm-msysPolicyCategory", "General");
		policy.setAttribute("ibm-msysPolicyValues", "Service=ALL");
		policy.addAttributeValue("ibm-msysPolicyValues", "Request=ALL");

		System.out.println("policy does not exist, will create a new one");
		policy.addToDirectory(ivDirAccess);
		return policy;
	}
}
