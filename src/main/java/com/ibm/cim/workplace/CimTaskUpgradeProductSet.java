/*
 * Runs the upgrade of one product set as a job and finishes it when the job reports back. The
 * upgrade settings come in through init or the setters. startJob locks the product set, its
 * product homes and their images, then invokes the job with those settings and a copy of the
 * stored job properties, so setJobProperties must be called before startJob. When the job ends,
 * jobNotification refreshes the directory data and the UI and, for the task owner, repeats the
 * post-upgrade actions until they succeed or the operator cancels. performPostUpgradeActions
 * installs policies, builds the supporter/exploiter ordering and runs validation plugins for each
 * service, then marks each service done.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.jobsubmission.common.CimJobStepDE;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.ui.CimUITools;
import com.ibm.cim.workplace.ui.CimUIUpgradeProductSet;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Task that upgrades a product set and performs the post upgrade actions.
 */
public class CimTaskUpgradeProductSet extends CimTask {
	static final String cvCopyRight = "\nLicensed Materials - Property of Examplesoft\n5694-A01\n(C) Copyright Examplesoft 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n";

	// trace
	private static String cvCN = "CimTaskUpgradeProductSet";

	/**
	 * Property keys shared by init, which reads them, and startJob, which writes them, so the task
	 * settings use the same names in both directions.
	 */
	private static final String UPGRADE_TYPE = "UPGRADE_TYPE";
	private static final String SOURCE_NAME = "SOURCE_NAME";
	private static final String XML_NAME = "XML_NAME";

	/**
	 * Cached result of getInstallationType. UNKNOWN means it has not been derived yet, so the
	 * first successful call fills it and later calls return it unchanged.
	 */
	public int ivInstallationType = CimTaskUpgradeProductSet.UNKNOWN;

	// task settings and associated resource
	private String ivSourceName = null;
	private String ivXML = null;
	private String ivUpgradeType = null;
	/**
	 * The same object as the constructor's resource, kept with its product-set type so the task
	 * can reach product homes, services and upgrade status without casting.
	 */
	private CimResProductSet ivPack = null;

	// task's job properties
	private Properties ivJobProperties = null;

	/**
	 * Installation kinds that getInstallationType can return. UNKNOWN doubles as the "not yet
	 * derived" marker and the result after a directory error.
	 */
	public static final int UNKNOWN = 0;
	public static final int SPAC = 1;
	public static final int SMPE = 3;
	public static final int XML = 4;
	public static final int CLONE = 5;

	// ----------------------------------------------------------------------------------------
	CimTaskUpgradeProductSet(CimResource resource) {
		super(resource);

		// The cast requires the resource to be a CimResProductSet. Any other resource type fails
		// here with a ClassCastException.
		ivPack = (CimResProductSet) resource;
		// Task type id. jobNotification uses the same string to find an already open upgrade UI
		// for this product set.
		ivType = "tUpgradePSet";
	} // end CimTaskUpgradeProductSet

	// ----------------------------------------------------------------------------------------
	/**
	 * Initializes the TaskProperties that have been set prior to this call, for example, by a UI
	 *
	 * @param taskProperties	The properties to get initialized.
	 */
	public void init(Properties taskProperties) {
		// A key missing from taskProperties sets the field to null. startJob later sends such a
		// null as an empty string.
		setUpgradeType(taskProperties.getProperty(UPGRADE_TYPE));
		setSourceName(taskProperties.getProperty(SOURCE_NAME));
		setXML(taskProperties.getProperty(XML_NAME));
	} // end init
	// ----------------------------------------------------------------------------------------

	public void setUpgradeType(String type) {
		ivUpgradeType = type;
	} // end setUpgradeType

	// ----------------------------------------------------------------------------------------
	public void setSourceName(String name) {
		ivSourceName = name;
	} // end setSourceName

	// ----------------------------------------------------------------------------------------
	public void setXML(String name) {
		ivXML = name;
	} // end setXML

	// ----------------------------------------------------------------------------------------
	public String getUpgradeType() {
		return ivUpgradeType;
	} // end getUpgradeType

	// ----------------------------------------------------------------------------------------
	public String getSourceName() {
		return ivSourceName;
	} // end getSourceName

	// ----------------------------------------------------------------------------------------
	public String getXML() {
		return ivXML;
	} // end getXML

	// ----------------------------------------------------------------------------------------
	/**
	 * Returns the associated resource, i.e. the product set that is being upgraded.
	 * @return The resource associated with this task.
	 */
	public CimResProductSet getSource() {
		return ivPack;
	} // end getSource

	// ----------------------------------------------------------------------------------------
	/** Sets the properties associated with the job for this task
	 */
	public void setJobProperties(Properties prop) {
		ivJobProperties = prop;
	} // end setJobProperties


	public Properties getJobProperties() {
		return ivJobProperties;
	}


	// ----------------------------------------------------------------------------------------
	public int getInstallationType() {
		debugln ("getInstallationType - current Type is:" + this.ivInstallationType);
		// Returns the cached kind without touching the directory once a previous call has set it.
		if (this.ivInstallationType != CimTaskUpgradeProductSet.UNKNOWN)
			return this.ivInstallationType;

		String value;
		try {
			// The origin pointer holds a DN, and its file-name part decides the kind. With an
			// origin and a file name, a ServerPac that is not R1-ZOS gives SPAC and everything
			// else gives XML. With an origin but an empty file name, the result is CLONE. With no
			// origin, the result is XML for R1-ZOS and SMPE otherwise.
			value = ivPack.getAttribute("ibm-msysProductHomeOriginPtr");
			if (value != null) {
				CimDN origin = new CimDN(value);
				value = origin.getValue("ibm-msysFileName");
				debugln ("getInstallationType - filename is:" + value);
				if( value != null && value.length() > 0 ) {
					if( ivPack.isServerPac() ) {
						if( ivPack.isR1ZOSProductSet() ) {
							debugln ("getInstallationType - it is a R1-ZOS ProductSet. Returning XML");
							ivInstallationType = CimTaskUpgradeProductSet.XML;
						} else {
							debugln ("getInstallationType - it is a ServerPac. Returning SPAC");
							ivInstallationType = CimTaskUpgradeProductSet.SPAC;
						}
					} else {
						debugln ("getInstallationType - it is NOT a ServerPac. Returning XML");
						ivInstallationType = CimTaskUpgradeProductSet.XML;
					}
				} else {
					debugln ("getInstallationType - it is a CLONE. Returning CLONE");
					ivInstallationType = CimTaskUpgradeProductSet.CLONE;
				}
			} else {
				if( ivPack.isR1ZOSProductSet() ) {
					debugln ("getInstallationType - it is a migrated R1-ZOS ProductSet. Returning XML");
					ivInstallationType = CimTaskUpgradeProductSet.XML;
				} else {
					debugln ("getInstallationType - it is SMP/E. Returning SMPE");
					ivInstallationType = CimTaskUpgradeProductSet.SMPE;					
				}
			}
			return ivInstallationType;
		} catch (CimException e) {
			// A directory failure returns UNKNOWN without caching it, so the next call tries the
			// lookup again.
			return CimTaskUpgradeProductSet.UNKNOWN;
		}
	}	// end getInstallationType


	// ----------------------------------------------------------------------------------------
	public CimResProductSet getCloneSource(){

		String value;
		try{
			// Takes the package name from the origin DN and looks up the package of that name in
			// the same parent container. It returns null when there is no origin, the name is
			// empty, or the directory access fails.
			value = ivPack.getAttribute("ibm-msysProductHomeOriginPtr");
			if(value==null)
				return null;
			CimDN source = new CimDN(value);
			String sourceName = source.getValue("ibm-msysPackageName");
			if(sourceName==null || sourceName.equals(""))
				return null;
			CimResProductSet sourcePack = (CimResProductSet) ivPack.getParent().getContainedWithName("ibm-msysPackage", sourceName);
			return sourcePack;
		}
		catch(CimException e){
			return null;
		}
	}	// end getCloneSource

	// ----------------------------------------------------------------------------------------
		public String getXMLName() {
			String value;
			try {
				// Returns only the file-name part of the origin DN. It returns null when the
				// pointer is missing or cannot be read.
				value = ivPack.getAttribute("ibm-msysProductHomeOriginPtr");
				if (value == null)
					return null;

				CimDN dn;
				dn = new CimDN(value);

				return dn.getValue("ibm-msysFileName");
			} catch (CimException e) {
			}
			return null;
		}	// end getXMLName

		// ----------------------------------------------------------------------------------------
		public String getVolser() {
			String value;
			try {
				// Same lookup as getXMLName, but returns the volume serial part of the origin DN.
				value = ivPack.getAttribute("ibm-msysProductHomeOriginPtr");
				if (value == null)
					return null;

				CimDN dn;
				dn = new CimDN(value);

				return dn.getValue("ibm-msysVolSer");
			} catch (CimException e) {
			}
			return null;
		}	// end getVolser

	// ----------------------------------------------------------------------------------------
	public boolean startJob(CimResSysplex sysplex, CimResSystem system) throws CimException {
		try {
			// Indicate that no resources are currently locked for this task
			unlockResources();

			// Lock all resources that need to get locked for this task
			Vector resLock = new Vector();
			// The lock set is the product set, each of its product homes and each image of every
			// home. An image shared by two homes is added once per home.
			resLock.addElement(ivPack);

			CimResProductHome[] phs = ivPack.getProductHomes();
			for (int i = 0; i < phs.length; i++) {
				resLock.addElement(phs[i]);

				Vector images = phs[i].getImages();
				for (int j = 0; j < images.size(); j++) {
					resLock.addElement((CimResImage) images.elementAt(j));
				}
			}

			lockResources(resLock);

			// task properties
			Properties taskProperties = new Properties();
			String value = null;

			// Each null setting is replaced by an empty string, because Properties, as a
			// Hashtable, rejects null values in put.
			value = getUpgradeType();
			if (value == null)
				value = "";
			taskProperties.put(UPGRADE_TYPE, value);

			value = getSourceName();
			if (value == null)
				value = "";
			taskProperties.put(SOURCE_NAME, value);

			value = getXML();
			if (value == null)
				value = "";
			taskProperties.put(XML_NAME, value);

			// create job context string
			String jobContext = createJobContextString(taskProperties);

			// invoke job
			CimDirectoryAccess dirAccess = (CimDirectoryAccess) CimContext.get("DIRECTORY");
			CimJobInvocation jobInv = new CimJobInvocation(sysplex, system, this);
			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.information("invoke Product Set job ", cvCN, "startJob");

			System.out.println("Job properties: " + ivJobProperties);
			// The job receives a shallow copy, so later changes it makes to its property table do
			// not change ivJobProperties. ivJobProperties must already be set here.
			Properties tempProps = (Properties)ivJobProperties.clone();
			jobInv.invokeProductSetJob(jobContext, tempProps);

			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.information("...invoked Product Set job", cvCN, "startJob");

			return true;
		} // end try
		catch (CimException cimEx) {
			// On a failure, the locks taken above are released before the exception goes back to
			// the caller.
			unlockResources();
			throw cimEx;
		} // end catch
	} // end startJob


	/**
	 * Flush service plugins files if already loaded
	 * @param services
	 */
	public void flushServiceFiles(Vector services) {
		// A null vector is ignored. For each service the plugin names are reset, so the next use
		// reloads them instead of using stale ones.
		if (services != null) {
			Enumeration servicesEnum = services.elements();
			while (servicesEnum.hasMoreElements()) {
				CimResService service = (CimResService) servicesEnum.nextElement();
				service.resetPluginNames();
			} // end while
			return;
		}
	}
	// ----------------------------------------------------------------------------------------
	public void jobNotification(int notificationType, java.util.Properties jobProperties, CimException cex) {
		// Only notification type 3 gets the upgrade completion handling. Every other type goes
		// straight to the superclass.
		if (notificationType == 3) {
			CimUICommon ui = getCommonUI();
			CimResSysplex msysplex = (CimResSysplex) CimContext.get("DUMMY_SYSPLEX");
			CimResUser user = (CimResUser) CimContext.get("USER");
			CimDirectoryAccess directory = (CimDirectoryAccess) CimContext.get("DIRECTORY");
			CimResProductSet pack = ivPack;
			String packDN = ivPack.getDN();

			// A null exception means the job succeeded, so the directory copies of the product set
			// and its homes are reloaded before anything reads them.
			if (cex == null) {
				// ----------------------------------------------------------------------------------------------------------------------------------------------
				// successful (i.e. no error)

				// refresh product set
				try {
					pack.refreshFromDirectory();

					// force container to reread itself
					pack.getContained(true, true);

					// product homes
					CimResProductHome[] phs = pack.getProductHomes();
					for (int i = 0; i < phs.length; i++) {
						phs[i].refreshFromDirectory();

						// force container to reread itself
						phs[i].getContained(true, true);
					}

				} // end try
				catch (CimException e) {
					if (CimExtendedTrace.cvTrcLvl)
						cvTrace.diagnostic("cannot refresh product set " + ivPack, cvCN, "jobNotification");
					e.printStackTrace();
				} // end catch

				// refresh tree
				if (CimExtendedTrace.cvTrcLvl)
					cvTrace.information("call ui.refreshResTree() product set=" + pack, cvCN, "jobNotification");
				ui.refreshProductSetFolder(true);

				// refresh service lookup tables
				//-------------------------------------------------------------------------------------------------------------------------------------------

				// get list of unique images to refresh their lookup tables
				if (CimExtendedTrace.cvTrcLvl)
					cvTrace.verboseInfo("refreshing service lookup tables of product set=" + pack, cvCN, "jobNotification");

				// Collects each image only once, through the contains check, so an image shared by
				// several product homes has its service lookups reread a single time.
				Vector images = new Vector();

				// get images from all product homes
				CimResProductHome[] phs = ivPack.getProductHomes();
				for (int i = 0; i < phs.length; i++) {
					Vector currentImages = phs[i].getImages();
					for (int t = 0; t < currentImages.size(); t++) {
						CimResImage currentImage = (CimResImage) currentImages.elementAt(t);
						if (!images.contains(currentImage)) {
							if (CimExtendedTrace.cvTrcLvl)
								cvTrace.verboseInfo("add image " + currentImage + " to list of images of which the service lookups need to be refreshed.", cvCN, "jobNotification");
							images.addElement(currentImage);
						}
					}
				}

				// refresh lookup tables
				Enumeration imagesEnum = images.elements();
				while (imagesEnum.hasMoreElements()) {
					CimResImage image = (CimResImage) imagesEnum.nextElement();
					// Passing true rereads the image's service lookup entries from the directory
					// rather than using the cached list.
					image.getContainedOfClass("ibm-msysServiceLookup", true);
				} // end while

				// Flush service plugins
				Vector services = ivPack.getAllServices();
				flushServiceFiles(services);
				if (phs.length > 0) {
					for (int i = 0; i < phs.length; i++) {
						services = phs[i].getAllServices();
						if (services != null && services.size() > 0) {
							flushServiceFiles(services);
						}
					}
				}
			} else {
				// ----------------------------------------------------------------------------------------------------------------------------------------------
				// error: nothing is done here for the task owner
				if (getTaskOwnerUserId() != null && getTaskOwnerUserId().equalsIgnoreCase(user.getUserId()) == true) {
				} //end if
			} // end if

			// -------------------------------------------------------------------------------------------------------------------------------------------
			// do post upgrade actions, like producing and executing software instance policies, supporter / exploiter ordering, etc.
			// The user who owns the PackageUpgrade task is the one that is able to complete the task successfully.
			if (getTaskOwnerUserId() == null || getTaskOwnerUserId().equalsIgnoreCase(user.getUserId()) == true) {
				// ivPack was already used above and this whole block only runs for type 3, so the
				// else branch is reached exactly when the job reported an exception.
				if (notificationType == 3 && cex == null && pack != null) {
					// wait for a running add-to-system task of the product set to complete
					CimTask task = pack.locateRunningTask("tAddToSystem");
					// If an add-to-system task for this product set is still running, the method
					// blocks until it finishes, so the post-upgrade actions do not overlap with
					// it.
					if (task != null) {
						if (CimExtendedTrace.cvTrcLvl)
							cvTrace.information("--- Waiting for completion of runningTask: " + task, cvCN, "jobNotification");
						System.out.println("--- Waiting for completion of runningTask: " + task);
						waitForTask(task);
						if (CimExtendedTrace.cvTrcLvl)
							cvTrace.information("--- Continuing after waiting for completion of runningTask.", cvCN, "jobNotification");
						System.out.println("--- Continuing after waiting for completion of runningTask.");
					}

					// create the add-to-system task for the product set
					new CimTaskAddToSystem(pack);

					// execute loop until the job step is set to done
					boolean done = true;
					do {
						// invoke UI
						boolean status = true;
						CimException ex = null;

						try {
							// hide the forced upgrade
							Vector temp = new Vector();
							// "hide" keeps the force-upgrade option out of the upgrade UI on the
							// success path. The CIMS1433 error branch sets "show" instead.
							temp.addElement("hide");
							ivPack.setProductSetProperty("ForceUpgrade", temp );

							CimUIInterface uiUpgrade = ui.locateUI("tUpgradePSet", ivPack);
							if (null == uiUpgrade) {
								uiUpgrade = new CimUIUpgradeProductSet(ivPack);
							}
							uiUpgrade.show();
							// Reuses an open upgrade UI for this product set when one exists, and
							// opens it with status 1 before the post-upgrade actions run.
							uiUpgrade.setStatus(1);

							// post upgrade actions, like policies, ordering, ...
							status = performPostUpgradeActions();
							// Completion status and the full tree refresh happen only when every
							// post-upgrade action returned true.
							if (status) {
								// set product set and component product homes stati
								setProductSetComplete();

								// refresh entire tree
								ui.refreshAll(true);
							}
						} // end try
						catch (CimException e) {
							ex = e;
						} // end catch

						// result should be OK or error
						if (ex == null && status == true)
							done = true;
						else {
							CimException cex2 = null;
							int style = 0;
							// inform interested party which job step has an error
							if (status == false) {
								cex2 = CimContext.createCimException("CIMW0640", new String[]{ivPack.toString()});
								style = 2;
								if (ex != null)
									cex2.setOriginalException(ex);
							} // end if
							else {
								cex2 = CimContext.createCimException("CIMW0641", new String[]{ivPack.toString()});
								style = 0;
								if (ex != null)
									cex2.setOriginalException(ex);
							} // end else

							// display message
							int result = CimUITools.displayMessage(null, cex2, style, 1);

							// operator wants to cancel
							if (result == 1) {
								done = true;
								// JobDN and StepName from the job properties name the job step
								// that gets the failure recorded in the directory.
								String jobDN = (String) jobProperties.get("JobDN");
								String stepName = (String) jobProperties.get("StepName");
								// Replacing cex means the superclass call at the end sees the
								// operator's cancellation as a failed job.
								if (ex != null)
									cex = ex;
								else
									cex = CimContext.createCimException("CIMW0647", new String[]{ivPack.toString()});

								// set exception on job step
								try {
									CimJobStepDE jobStepElement = new CimJobStepDE(stepName, jobDN, directory);
									jobStepElement.setException(cex);
									jobStepElement.updateToDirectory(directory);
								} catch (CimException cimEx) {
									cimEx.printStackTrace();
								}
							} // end if
							else {
								done = false;
							}
						} // end else
					} while (done == false);
					// Locks taken in startJob are released only after the retry loop has ended,
					// whether by success or by cancel.
					unlockResources();
				} // end if
				else {
					// -----------------------------------------------------------------------------------------------------------------------------------------------
					// error
					String messageKey = cex.getCimMessage().getKey();
					try {
						if (messageKey.equals("CIMS1433")) {
							Vector temp = new Vector();
							temp.addElement("show");
							ivPack.setProductSetProperty("ForceUpgrade", temp );

							CimUIInterface uiUpgrade = ui.locateUI("tUpgradePSet", ivPack);
							if (null == uiUpgrade) {
								uiUpgrade = new CimUIUpgradeProductSet(ivPack);
							}
							uiUpgrade.show();
						} else if (messageKey.equals("CIMS1452")) {
							ivPack.refreshFromDirectory();
							ivPack.getContained(true, true);
							CimResProductHome[] phs = pack.getProductHomes();
							for (int i = 0; i < phs.length; i++) {
								phs[i].refreshFromDirectory();
								phs[i].getContained(true, true);
							}
							ui.refreshAll(true);
						}
					} catch (CimException e) {
			        	e.printStackTrace();
			        }
				}
			} // end if
			// Passes the notification on with cex, which may have been replaced by the
			// cancellation exception set in the loop above.
			super.jobNotification(notificationType, jobProperties, cex);
		} else {
			super.jobNotification(notificationType, jobProperties, cex);
		} // end if
	} // end jobNotification

	// ----------------------------------------------------------------------------------------
	private boolean performPostUpgradeActions() throws CimException {
		// -----------------------------------------------------------------------------------------------------------------------------------------------
		// get services and handle all
		CimDirectoryAccess dirAccess = (CimDirectoryAccess) CimContext.get("DIRECTORY");
		CimResource discipline = (CimResource) CimContext.get("ROOT_RESOURCE");
		// One policy task collects policy installs and the exploiter/supporter ordering across all
		// product homes of the set.
		CimTaskPolicy task = new CimTaskPolicy(discipline);

		// handle each product home
		CimResProductHome[] phs = ivPack.getProductHomes();
		for (int i = 0; i < phs.length; i++) {
			CimResProductHome productHome = phs[i];
			String productHomeDN = productHome.getDN();
			CimDN productHomeCimDN = new CimDN(productHomeDN);
			String prodHome = productHome.getName();
			CimResSysplex sysplex = (CimResSysplex) productHome.getParent();

			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.information("using productHome=" + prodHome + " and productHomeDN=" + productHomeDN, cvCN, "postInstallActions");
			Vector veServices = productHome.getContainedOfClass("ibm-msysService");

			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.information("got services=" + veServices, cvCN, "postInstallActions");
			Vector veServiceTemplates = productHome.getContainedOfClass("ibm-msysServiceTemplate");

			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.information("got service-templates=" + veServiceTemplates, cvCN, "postInstallActions");

			// initialize Vector of services
			Vector services = new Vector(20);
			if (null != veServices)
				services.addAll(veServices);
			if (null != veServiceTemplates)
				services.addAll(veServiceTemplates);
			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.information("has services=" + services, cvCN, "postInstallActions");

			// handle each service and service template
			Enumeration e = services.elements();
			while (e.hasMoreElements()) {
				CimResService service = (CimResService) e.nextElement();
				String serviceName = service.getServiceName();
				String statusString = service.getAttribute("ibm-msysServiceStatus");
				// A missing or non-numeric status counts as 0. For example, "2" gives 2 and "x"
				// gives 0, and with 0 only the final step that sets status 3 applies.
				int serviceStatus = 0;
				if (statusString != null) {
					try {
						serviceStatus = Integer.parseInt(statusString);
					}
					catch (NumberFormatException nfe) {
						// keep status 0
					}
				} //end if

				debugln("Service = " + service + " - Status = " + serviceStatus);
				// handle policies and supporter / exploiter ordering
				if( service.getInstanceId() == 0 || service.getInstanceId() == 1 ) {

					// install policies
					if (serviceStatus == 1 || serviceStatus == 2) {
						if (service.hasPolicyDialog()) {
							debugln("TaskUpgradeProductSet, install policies");
							String servicePtr = service.getDN();
							boolean status = task.installPolicies(servicePtr);
							if (status == false)
								return false;
							if (CimExtendedTrace.cvTrcLvl)
								cvTrace.information("installed policies for service=" + service, cvCN, "postUpgradeActions");
						} // end if
					} // end if

					// create supporter / exploiter ordering
					if (serviceStatus == 1 && !CimTaskAddToSystem.cvStandardSupporters.contains(serviceName)) {
						debugln("CimTaskUpgradeProductSet, add service to supporter ordering");
						String supportTypes = service.getAttribute("ibm-msysSupportType");
						if (supportTypes != null) {
							if ((-1 == supportTypes.indexOf("REFRESH")) && (-1 == supportTypes.indexOf("UPDATE"))) {
								task.addExploiter(serviceName);
								if (CimExtendedTrace.cvTrcLvl)
									cvTrace.information("add to ordering exploiter=" + serviceName, cvCN, "postInstallActions");
							} // end if
							else {
								task.addSupporter(serviceName);
								if (CimExtendedTrace.cvTrcLvl)
									cvTrace.information("add to ordering supporter=" + serviceName, cvCN, "postInstallActions");
							} // end else
						} // end if
					} // end if
				} // end if

				// check dialogs: service status and plugin dialog of
				// type = VALIDATE-CONFIGURATION_DATA needed
				if (serviceStatus == 2 && (service.getInstanceId() > 0)) {
					Vector types = service.getDialogTypes();
					if (types.contains("VALIDATE-CONFIGURATION_DATA")) {
						CimResProductHome ph = service.getProductHome();
						Vector images = ph.getImages();

						if (images != null && images.size() > 0) {
							for (int j = 0; j < images.size(); j++) {
								CimResImage image = (CimResImage) images.elementAt(j);
								CimResConfiguration cfg = service.getConfiguration(image.getName(), 1);
								if (cfg != null) {
									if (cfg.getConfigStatus() != 1) {
										// We need to start the validate_customization_data dialog
										CimTaskCustomize customizeTask = (CimTaskCustomize) service.locateOrCreateTask("tCustomize");
										customizeTask.setResource2(image);
										if (CimExtendedTrace.cvTrcLvl) {
											cvTrace.diagnostic("before start plugin for service=" + service, cvCN, "performPostUpgradeActions");
										}
										customizeTask.startPlugin("VALIDATE_CUSTOMIZATION_DATA");
										String gResult = customizeTask.getReturnStatus();
										if (CimExtendedTrace.cvTrcLvl) {
											cvTrace.diagnostic("plugin returned='" + gResult + "'", cvCN, "performPostUpgradeActions");
										}

										// endExecution is called before the result is judged, so
										// the customize task is ended whether or not validation
										// passed.
										customizeTask.endExecution();
										if (CimExtendedTrace.cvTrcLvl)
											cvTrace.information("called endExecution on task=" + customizeTask, cvCN, "performPostUpgradeActions");
										customizeTask = null;
										// COMPLETE and INCOMPLETE both let processing go on. Any
										// other plugin result makes the method return false and
										// triggers the failure message in jobNotification.
										if (gResult.equals("COMPLETE") || gResult.equals("INCOMPLETE")) {
											// Do nothing here
										} else {
											return false;
										}
									} // end if
								} // end if
							} // end for
						} // end if
					} // end if
				} // end if

			   // Set status
				if (serviceStatus != 3) {
					// Writing status 3 to the directory marks the service as processed. Status 3
					// matches none of the branches above, so a retry skips services that already
					// finished.
					service.setAttribute("ibm-msysServiceStatus", 3);
					service.updateToDirectory();
				} //end if
			} // end while ( foreach service )
		} // end for ( foreach productHome )

		return true;
	} // end performPostUpgradeActions

	// ----------------------------------------------------------------------------------------
	private void setProductSetComplete() throws CimException {
		// product homes
		CimResProductHome[] phs = ivPack.getProductHomes();
		// Marks each product home upgrade-complete first, then the product set itself. This runs
		// only after the post-upgrade actions succeeded.
		for (int i = 0; i < phs.length; i++) {
			CimResProductHome productHome = phs[i];
			productHome.setUpgradeComplete();
		} // end for

		// product set
		ivPack.setUpgradeComplete();
	} // end setProductSetComplete

	// ----------------------------------------------------------------------------------------
	public String getJobInfo() {
		// format message
		CimMessage msg = null;
		String upgrade = getUpgradeType();

		// The message is chosen by precedence: a non-empty source name gives CIMW1018, otherwise a
		// non-empty XML name gives CIMW1016, otherwise CIMW1019. For example, with source "PS1"
		// and XML "a.xml" both set, the message is CIMW1018 with "PS1".
		if (getSourceName() != null && !getSourceName().equals("")) {
			String[] fillins = {ivPack.toString(), getSourceName()};
			msg = CimContext.getCimMessage("CIMW1018", fillins);
		} else if (getXML() != null && !getXML().equals("")) {
			String[] fillins = {ivPack.toString(), getXML()};
			msg = CimContext.getCimMessage("CIMW1016", fillins);
		} else {
			String[] fillins = {ivPack.toString()};
			msg = CimContext.getCimMessage("CIMW1019", fillins);
		} // end else

		return msg.getText(false);
	} // end getJobInfo
	// ----------------------------------------------------------------------------------------
} // end class
