package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.InformationManager;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ObjectNameException;
import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.opnav.UIServices;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimLocalLDAP;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimWorkplaceProperties;

import java.awt.Frame;
import java.io.File;

/**
 * This class acts as InformationManager
 * This information manager is unique and only meaning full 
 * on the outermost level
 *
 */
public class CimInfMgr implements InformationManager {

	static final String cvCopyRight = "\n" +
	"Licensed Materials - Property of ExampleSoft\n" +
	"5694-A01\n" +
	"(C) Copyright ExampleSoft 2000, 2003. All Rights Reserved\n" +
	"US Government Users Restricted Rights - Use, duplication, or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n" +
	"ExampleSoft.\n";

	/**
	 * Common name used for tracing
	 */
	private final static String cvCN = "CimInfMgr";
	protected static CimExtendedTrace cvTrace = null;
	protected ResourceLoader ivRl = new ResourceLoader();
	private ObjectName ivObjectName;

	static {
		// Set up provider context
		try {
			// If creating the provider context fails, the trace object is still read back from the
			// context, so cvTrace may be null afterwards. Only the exception trace here checks for
			// null.
			CimContext.create();
			cvTrace = (CimExtendedTrace) CimContext.get("TRACE");
		} catch (CimException cimEx) {
			cvTrace = (CimExtendedTrace) CimContext.get("TRACE");
			// Use common check
			if (null != cvTrace && CimExtendedTrace.cvTrcLvl) {
				cvTrace.traceException(cimEx);
			}
			CimUITools.displayMessage(cimEx);
		}
	}

	/**
	 * All ivRl lookups in this class (titles, headings, message box titles) resolve against this
	 * resource bundle.
	 */
	public CimInfMgr() {
		ivRl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");
	}

	/**
	 * This method is called by the UI Framework when
	 * the Information Manager is loaded.  It is
	 * intended to allow the information manager to
	 * initialize itself.
	 * @param objName	The ObjectName representing the root object in the source tree of
	 * the console, its objectType and displayName are the same as that of the launching object.
	 * It is possible to add new objects to this folder by using the ActionStore.
	 */
	public void initialize(ObjectName objName) {
		final String MN = "initialize";

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("objName=" + objName, true, cvCN, MN);
		}

		ivObjectName = objName;
		// Get and put Frame object into CIM context
		// once the ObjectName caches a frame we know we have the console window
		Frame owner = null;
		if (null != objName) {
			owner = objName.getFrame();
			// Setup runs only once: storing the frame under CONSOLE_WINDOW is the guard. Calls
			// with a null name or a frameless name only record the object name.
			if (null != owner && null == CimContext.get("CONSOLE_WINDOW")) {
				// need to initialize
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.controlFlow("First time initialized with ObjectName that has a Frame", "Put Frame into CimContesxt. Initialize console window.", cvCN, MN);
				}
				// This must be stored before the LDAP step, because its error message reads the
				// owner frame back from the context.
				CimContext.put("CONSOLE_WINDOW", owner);

				// Show the runtime version
				traceUIFrameworkVersion();

				// Show Explore, hide Explore from Here and Open
				UIServices uiServices = new UIServices();
				uiServices.setExploreVisible(owner, true);
				uiServices.setExploreFromHereVisible(owner, false);
				uiServices.setOpenVisible(owner, false);

				// Prepare local LDAP
				try {
					if (CimLocalLDAP.isLocalLDAPInstalled()) {
						CimLocalLDAP.setRestrictedACL();
						CimLocalLDAP.startLocalLDAP();
						
						// The used flag is set only when the reported state is exactly "unused".
						if (CimLocalLDAP.getLocalLDAPState().equals("unused")) {
							CimWorkplaceProperties.setLocalLDAPUsed(true);
						}
					}
				} catch (CimException e) {
					// An LDAP failure is shown but does not stop setup. Cleanup and logon still
					// run.
					CimUITools.displaySmallMessage(null, (Frame) CimContext.get("CONSOLE_WINDOW"), ivRl.format("MSGBOX_TITLE_ERROR"), e, 0,
							4);
				}

				// Delete all files and folders from temporary directory of the previous run, if any
				deleteDirectoryContent();

				// Show login
				if (null == CimContext.get("DIRECTORY")) {
					// The logon dialog appears only if no DIRECTORY entry is in the context yet.
					CimUI ui = new CimUILogon(owner);
					ui.show();
				}
			}
		}

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("-void-", false, cvCN, MN);
		}
		return;
	}

	/**
	 * Query information from Information Manager.
	 * @param keyValue The key for the information.
	 * @return The value for the queried information. The objects to return depends on the query type
	 * The Information Manager should implement all <code>QUERY_INFO</code>
	 */
	public Object[] queryInformation(String keyValue) {
		final String MN = "queryInformation";

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("keyValue=" + keyValue, true, cvCN, MN);
		}

		// Unknown keys and TREE_HEADING return an empty array, never null. A null key throws
		// before any branch.
		Object[] values = new Object[0];
		if (keyValue.equals("FRAME_TITLE")) {

			// Set the title bars.
			values = setValue(ivRl.getString("APP_TITLE"));

		} else if (keyValue.equals("FRAME_ICON")) {

			// set the icon to be used in place of the default icon in the upper
			// left corner of the window.
			values = setValue("com/ibm/cim/workplace/images/msysIcon.gif");

		} else if (keyValue.equals("LIST_HEADING")) {
			// This uses the name kept by initialize, which prepareToExit clears.
			values = setValue(getListHeading(ivObjectName));

		} else if (keyValue.equals("TREE_HEADING")) {
			// no tree heading is provided

		} else if (keyValue.equals("DEFAULT_LIST_HEADING")) {
			values = setValue(ivRl.getString("NAV_LIST_HEADING_DEFAULT"));

		} else if (keyValue.equals("DEFAULT_TREE_HEADING")) {
			values = setValue(ivRl.getString("NAV_TREE_HEADING_DEFAULT"));

		} else if (keyValue.equals("FRAME_DIMENSIONS")) {

			// Set the default dimensions used for the main frame window.
			values = new Object[2];
			// The answer has two elements: 800 first, then 600.
			values[0] = new Integer(800);
			values[1] = new Integer(600);

		} else if (keyValue.equals("FRAME_CLOSE")) {

			// Asking for FRAME_CLOSE performs the logoff. A false answer keeps the window open.
			values = setValue(new Boolean(closeIfAllowed()));

		} else if (keyValue.equals("TREE_VISIBLE")) {

			values = setValue(Boolean.TRUE);

		} else if (keyValue.equals("TASKPAD_VISIBLE")) {

			values = setValue(Boolean.FALSE);

		} else if (keyValue.equals("TREE_AVAILABLE")) {

			values = setValue(Boolean.TRUE);

		} else if (keyValue.equals("TASKPAD_AVAILABLE")) {

			values = setValue(Boolean.FALSE);

		} else if (keyValue.equals("OVERVIEW_HELP")) {
			
		    // The first element is the help set file and the second is the topic.
		    values = new Object[2];
		    values[0] = "cimhelp.hs";
		    values[1] = "welcome";
		}
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("values=" + values, false, cvCN, MN);
		}

		return values;
	}

	/**
	 * Queries made after this call see no object name.
	 */
	public void prepareToExit() {
		ivObjectName = null;
	}

	// ********** helper methods **********

	/**
	 * Used to obtain a list heading
	 */
	protected String getListHeading(ObjectName objName) {
		// Unknown types keep the default heading with no fill-ins. On ObjectNameException, the
		// format and fill-ins set so far are used.
		String format = "NAV_LIST_HEADING_DEFAULT";
		String[] fillins = new String[0];
		String name = null;

		try {
			String type = objName.getObjectType();
			CimResource res = CimONContext.getResource(objName);
			name = objName.getDisplayName();

			if (type.equals("LOGGED_OFF")) {
				format = "NAV_LIST_HEADING_LOGGED_OFF";

			} else if (type.equals("SYSPLEX_FOLDER")) {
				format = "NAV_LIST_HEADING_SYSPLEX_FOLDER";

			} else if (type.equals("ibm-msysSysplex")) {
				format = "NAV_LIST_HEADING_SYSPLEX";
				// The number of fill-ins must match the resource text. Sysplex headings take one
				// (the sysplex); system headings take two (sysplex, then system).
				fillins = new String[1];
				fillins[0] = res.toString();

			} else if (type.equals("ibm-msysSystem")) {
				format = "NAV_LIST_HEADING_SYSTEM";
				fillins = new String[2];
				fillins[0] = res.getSysplex().toString();
				fillins[1] = res.toString();

			} else if (type.equals("CONTROL_PANEL")) {
				// A control panel under a sysplex gets the one-value sysplex heading. Any other
				// parent is treated as a system.
				String parentType = objName.getParentFolder().getObjectType();
				if (parentType.equals("ibm-msysSysplex")) {
					format = "NAV_LIST_HEADING_SYSPLEX_CONTROL_PANEL";
					fillins = new String[1];
					fillins[0] = res.toString();
				} else {
					format = "NAV_LIST_HEADING_SYSTEM_CONTROL_PANEL";
					fillins = new String[2];
					fillins[0] = res.getSysplex().toString();
					fillins[1] = res.toString();
				}

			} else if (type.equals("PACKAGE_FOLDER")) {
				format = "NAV_LIST_HEADING_PACKAGE_FOLDER";

			} else if (type.equals("JOBS_FOLDER")) {
				format = "NAV_LIST_HEADING_JOBS_FOLDER";

			} else if (type.equals("USERS_FOLDER")) {
				format = "NAV_LIST_HEADING_USERS_FOLDER";

			}

		} catch (ObjectNameException ex) {
			CimUITools.displayMessage(ex);
		}

		return ivRl.format(format, fillins);
	}

	/**
	 * Closes the console if allowed
	 * That is if logoff is performed successfully
	 */
	protected boolean closeIfAllowed() {
		final String MN = "closeIfAllowed";
		boolean logoffPerformed = false;

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("-", true, cvCN, MN);
		}

		// Do a logoff
		CimUILogoff ui = new CimUILogoff((Frame) CimContext.get("CONSOLE_WINDOW"));
		// The local LDAP server is stopped only after a successful logoff. Returning false vetoes
		// the close.
		logoffPerformed = ui.logoff(false);
		if (logoffPerformed) {
			// Stop our local LDAP server
			CimLocalLDAP.stopLocalLDAP();
		}

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall("logoffPerformed=" + logoffPerformed, false, cvCN, MN);
		}

		return logoffPerformed; // Forward information if window can't be closed
	}

	/**
	 * Delete all directories and files that were created during previous
	 * run in the plugins directory.
	 */
	private void deleteDirectoryContent() {
		final String MN = "deleteDirectoryContent";
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall(null, true, cvCN, "deleteDirectoryContent");
		}
		// For example, a working directory of /opt/app gives /opt/app/plugins/ once the separator
		// is appended.
		String directory = System.getProperty("user.dir"); // current working directory
		String fileSep = System.getProperty("file.separator");
		directory += fileSep + "plugins" + fileSep; // path where plugins are hosted
		// mkdirs ensures the folder exists before it is emptied. Its result is not checked.
		File cacheDir = new File(directory);
		// Create the plugins directory if it does not exist already
		cacheDir.mkdirs();

		// Delete all folders and files from the directory
		try {
			CimContext.deleteDirectoryContent(directory, true);
		} catch (CimException ex) {
			// On failure the message is shown and the method returns early, tracing its exit here.
			CimUITools.displayMessage(ex);
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.internalCall("Can't delete content from \\plugins directory", false, cvCN, "deleteDirectoryContent");
			}
			return;
		}

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.internalCall(null, false, cvCN, "deleteDirectoryContent");
		}

	}

	/**
	 * Returns an array containing the specified Object.
	 * @return Object[] An array containing a single
	 * Parm Object to be returned, as an array.
	 */
	private Object[] setValue(Object obj) {
		// This always returns a one-element array holding obj, even when obj is null.
		Object[] values = new Object[1];
		values[0] = obj;
		return values;
	}

	// Traces title and version of the console and UI framework packages
	private void traceUIFrameworkVersion() {
		final String MN = "traceUIFrameworkVersion";
		// Nothing is gathered unless tracing is on.
		if (CimExtendedTrace.cvTrcLvl) {
			String frameworkName = null;
			String frameworkVersion = null;
			// getPackage returns null if no class of that package is loaded yet, and the title and
			// version are null when the manifest lacks them. Both cases fall back to placeholder
			// text.
			Package pkg = Package.getPackage("com.ibm.as400.opnav");
			if (null != pkg) {
				frameworkName = pkg.getImplementationTitle();
				frameworkVersion = pkg.getImplementationVersion();
			}
			if (null == frameworkName) {
				frameworkName = "unknown Console";
			}
			if (null == frameworkVersion) {
				frameworkVersion = "unknown Version";
			}
			cvTrace.diagnostic(frameworkName, cvCN, MN);
			cvTrace.diagnostic(frameworkVersion, cvCN, MN);

			// These are reset so the first package's values cannot appear in the second report.
			frameworkName = null;
			frameworkVersion = null;
			pkg = Package.getPackage("com.ibm.as400.ui.framework.java");
			if (null != pkg) {
				frameworkName = pkg.getImplementationTitle();
				frameworkVersion = pkg.getImplementationVersion();
			}
			if (null == frameworkName) {
				frameworkName = "unknown Framework";
			}
			if (null == frameworkVersion) {
				frameworkVersion = "unknown Version";
			}
			cvTrace.diagnostic(frameworkName, cvCN, MN);
			cvTrace.diagnostic(frameworkVersion, cvCN, MN);

		}
	} // traceUIFrameworkVersion

}
