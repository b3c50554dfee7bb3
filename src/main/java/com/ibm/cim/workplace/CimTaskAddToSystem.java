/*
 * Adds product homes to the systems and images of a sysplex in the directory, and undoes the
 * addition when a step fails. A task is built for either one product set (used by addToAllSystems
 * and addToSystems) or one system (used by addPkgsToSystem). Each entry point checks that the
 * packages still exist, blocks closing, locks the affected entries, and copies or reuses the
 * product home. It then marks the home incomplete, creates bind configurations on the eligible
 * images, installs policies and marks the home complete. The eligibility checks allow at most one
 * z/OS product home per image and reject clashing services. On failure a CimTaskRemoveFromSystem
 * rolls the addition back; freeClose, reached after blockClose on normal returns and on rethrown
 * CimExceptions, releases the locks and the close block.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.BasicAttributes;

/**
 * This tasks class handles the add to system task for one Product Package.<br>
 * It allows to install a <code>CimResProductSet</code> to the attached
 * system.<br>
 * This includes all the background operations and refreshing of the GUI.<br>
 * <br>
 * The task has different states like adding the package, installing the
 * policies, removing the package. If the task is in one of the states
 * <code>closeAllowed</code> is <code>false</code>.<br>
 * 
 * @see CimResProductSet
 */
public class CimTaskAddToSystem extends CimTask {
    static final String cvCopyRight =
                                        "\nLicensed Materials - Property of IBM\n"
                                                + "5694-A01\n"
                                                + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"
                                                + "US Government Users Restricted Rights - Use, duplication, or\n"
                                                + "disclosure restricted by GSA ADP Schedule Contract with IBM\n"
                                                + "Corp.\n";

    /**
     * Component name passed to most trace calls in this class; addPhToImgs and addPhsToImg pass
     * their own literal names in one diagnostic each.
     */
    private static String cvCN = "CimTaskAddToSystems";

    /**
     * Service names that installPolicies leaves out of the supporter/exploiter ordering; any
     * service whose getServiceName matches one of these four entries is skipped there, while its
     * policies are still installed.
     */
    public static final java.util.Vector cvStandardSupporters =
                                                                new java.util.Vector();
    static {
        cvStandardSupporters.addElement("RACFSecurity");
        cvStandardSupporters.addElement("Parmlib");
        cvStandardSupporters.addElement("CoupleDS");
        cvStandardSupporters.addElement("ParallelSysplex");
    }

    /**
     * The package is being added to the system.<br>
     */
    public static final int ADDING = 0;

    /**
     * The policy installation logic is active.<br>
     */
    public static final int POLICIES = 1;

    /**
     * The package is removed from the system.
     */
    public static final int REMOVING = 2;

    /**
     * The package is not added to the system and an close() of the task is
     * allowed.<br>
     */
    public static final int STOP = 3;

    /**
     * The product home set is created.<br>
     */
    public static final int CREATING_PHS = 4;

    /**
     * The product home for the system will be created.<br>
     */
    public static final int CREATING_PH = 5;

    /**
     * Set by blockClose and cleared by freeClose; isCloseAllowed reads it through isPerforming to
     * refuse a close while an add is running.
     */
    private boolean ivPerforming = false;

    /**
     * Contains the product set that should be added to the system.<br>
     */
    CimResProductSet ivPack;

    /**
     * Contains the system that the package should be added to.<br>
     */
    CimResSystem ivSystem;

    /**
     * Receives the ADDING, POLICIES and REMOVING states; addToSystems calls setStatus on it
     * without a null check, so setUI has to be called before that path, while addPkgsToSystem
     * checks for null before each use.
     */
    CimUIInterface ivUI;

    /**
     * Initializes the task
     * 
     * @see CimTask
     */
    CimTaskAddToSystem(CimResource resource) {
        super(resource);
        // Exactly one of ivPack and ivSystem is set: a product set resource feeds the per-package
        // entry points, and any other resource is cast to CimResSystem for addPkgsToSystem, so a
        // resource of a third type fails here with a ClassCastException.
        ivType = "tAddToSystem";
        if (resource instanceof CimResProductSet) {
            ivPack = (CimResProductSet) resource;
            ivSystem = null;
        } else {
            ivPack = null;
            ivSystem = (CimResSystem) resource;
        }
    }

    /**
     * Sets the userinterface associated with this task.<br>
     * 
     * @param ui
     *            the userinterface
     */
    public void setUI(CimUIInterface ui) {
        ivUI = ui;
    }

    /**
     * Returns the product set associated with this task.<br>
     * 
     * @return the product set
     */
    public CimResProductSet getPackage() {
        return ivPack;
    }

    /**
     * Returns the active images of all systems in the sysplex, followed by
     * the sysplex image.<br>
     * 
     * @param sysplex
     *            the sysplex whose images are collected
     * @return the active images and the sysplex image
     */
    public Vector getActiveImages(CimResSysplex sysplex) {

        // Images are collected in the order of getContainedOfClass; systems with no active image
        // add nothing, so a sysplex with systems A (active image) and B (none) yields [image of A,
        // sysplex image].
        java.util.Vector found = new java.util.Vector();
        // A null or empty result skips the loop, and the returned vector then holds only the
        // sysplex image.
        Vector systems = sysplex.getContainedOfClass("ibm-msysSystem");
        if (systems != null && systems.size() != 0) {
            for (int t = 0; t < systems.size(); t++) {
                CimResSystem system = (CimResSystem) systems.elementAt(t);
                CimResImage image = system.getActiveImage();
                if (image != null) {
                    if (CimExtendedTrace.cvTrcLvl) {
                        cvTrace.verboseInfo("Found active image: "
                                + image.getName(),
                                cvCN,
                                "getActiveImages");
                    }        		    
                    found.addElement(image);
                }
            }
        }

        // the sysplex image is always included, as its bind configurations
        // have to be checked as well
	        if (CimExtendedTrace.cvTrcLvl) {
	            cvTrace.verboseInfo("Found sysplex image: " + 
	            		sysplex.getSysplexImage().getName(),
	                            cvCN,
	                            "getActiveImages");
	        }
            // The sysplex image is appended last and unconditionally, so callers that intersect
            // this vector with a selection can keep the sysplex image when it was selected.
            found.addElement(sysplex.getSysplexImage());
        return found;
    }

    /**
     * Removes the product home named by the ibm-msysProductHome value of targetDN from the sysplex
     * named by its ibm-msysSysplexName value; nothing happens when the DN is not in the directory,
     * and a NamingException from the existence check is only traced, not rethrown.
     */
    public void removeProductHome(String targetDN)
            throws CimException {
        CimDirectoryAccess dirAccess =
                (CimDirectoryAccess) CimContext.get("DIRECTORY");
        CimDirectoryElement productHome = null;
        CimDN tDN = new CimDN(targetDN);
        String phName = tDN.getValue("ibm-msysProductHome");
        try {
            // The existence check comes first, so that getProductHome is only asked for a home the
            // directory actually holds.
            if (dirAccess.exists(targetDN)) {
                String name =
                        (new CimDN(targetDN)).getValue("ibm-msysProductHome");
                CimDisciplineSetup discipline =
                        (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
                // The sysplex is found by name under the root resource, so targetDN has to carry
                // both the sysplex name and the product home name as DN attributes.
                CimResSysplex sysplex =
                        (CimResSysplex) discipline.getContainedWithName(
                                "ibm-msysSysplex",
                                (new CimDN(targetDN)).getValue("ibm-msysSysplexName"));
                CimResProductHome ph = getProductHome(sysplex, name);
                if (CimExtendedTrace.cvTrcLvl) {
                    cvTrace.verboseInfo("Removing product home: "
                            + ph.getName(),
                            cvCN,
                            "removeProductHome");
                }        		    
                ph.remove();
            }
        } catch (NamingException ne) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.traceException(ne);
            }
        }
    }

    /**
     * Copies the package subtree at the source DN into a new product home at targetDN, replacing
     * any home already there; on a CimException it tries to delete the partly written target and
     * then rethrows the original exception.
     */
    private void createProductHome(
            CimResProductSet sourcePkg,
            String targetDN)
            throws CimException {
        String MN = "createProductHome";
        String sourceDN = sourcePkg.getDN();
        CimDirectoryAccess dirAccess =
                (CimDirectoryAccess) CimContext.get("DIRECTORY");
        CimDirectoryElement productHome = null;
        try {
            CimDN tDN = new CimDN(targetDN);
            String prodHome = tDN.getValue("ibm-msysProductHome");
            // Any existing home at targetDN is removed before copying; a CimException from this
            // removal also lands in the cleanup branch below.
            removeProductHome(targetDN);
            // The root entry of the copy gets its own attributes: the home name, the product home
            // object class, a back pointer to the package DN, and the package status when the
            // package has one.
            BasicAttributes phAtts = new BasicAttributes(true);
            phAtts.put("ibm-msysProductHome", prodHome);
            phAtts.put("objectClass", "ibm-msysProductHome");
            phAtts.put("ibm-msysProductHomeOriginPtr", sourceDN);
            String statusString =
                    sourcePkg.getAttribute("ibm-msysProductSetStatus");
            if (statusString != null) {
                phAtts.put("ibm-msysProductSetStatus", statusString);
            }
            // Only service and package entries below the source are copied; other entries of the
            // package subtree are left out by this filter.
            String filter =
                    "(|(objectclass=ibm-msysService)(objectclass=ibm-msysPackage))";
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.verboseInfo("Start copy of product home. Source: "
                        + sourceDN + " - Target: "
                        + targetDN, cvCN, "createProductHome");
            }
            
            dirAccess.copyTree(filter, sourceDN, targetDN, true, phAtts, false);
        } catch (CimException ce) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.diagnostic("Error during copying of Package tree in LDAP. Trying to delete incomplete tree.",
                        cvCN,
                        "createProductHome");
            }
            // Cleanup is best effort: a failure to delete is traced and swallowed, so the caller
            // always sees the copy error rather than the cleanup error.
            try {
                if (dirAccess.exists(targetDN)) {
                    dirAccess.removeObject(
                            targetDN,
                            2);
                }
            } catch (Exception ex) {
                if (CimExtendedTrace.cvTrcLvl) {
                    cvTrace.diagnostic("Unable to delete the LDAP tree "
                            + targetDN + " from LDAP.",
                            cvCN,
                            "createProductHome");
                    cvTrace.traceException(ex);
                }
            }
            // The original copy exception is rethrown after cleanup, so callers never receive a
            // half-built product home from this method.
            throw ce;
        }
    }

    /**
     * Returns <code>true</code> if the task is currently performing an add
     * action.
     * 
     * @return <code>true</code> if the task is currently performing an add
     *         action, otherwise <code>false</code>.
     */
    public boolean isPerforming() {
        return ivPerforming;
    }

    /**
     * Must be paired with freeClose on every path that returns or rethrows after it, or the task
     * stays unclosable and its locks stay held.
     */
    private void blockClose() {
        ivPerforming = true;
    }

    /**
     * Releases the resource locks before clearing the flag, so when isPerforming turns false the
     * locks are already gone.
     */
    private void freeClose() {
        unlockResources();
        ivPerforming = false;
    }

    /**
     * While an add is running, closing is refused with message CIMW0589 if the task has no
     * recorded owner or the current user owns it (user ids compared without case); every other
     * case defers to the superclass rule.
     */
    public CimMessage isCloseAllowed() {
        CimResUser user = (CimResUser) CimContext.get("USER");
        CimMessage blockMsg = null;
        if (isPerforming()
                && (getTaskOwnerUserId() == null || getTaskOwnerUserId()
                        .equalsIgnoreCase(user.getUserId()))) {
            String fillins[] = new String[0];
            blockMsg = CimContext.getCimMessage("CIMW0589", fillins);
        } else {
            blockMsg = super.isCloseAllowed();
        }
        return blockMsg;
    }

    /**
     * Installs the default policies.
     * 
     * @param productHome
     * @return <code>true</code> if successful
     * @throws CimException
     */
    public boolean installPolicies(CimResProductHome productHome)
            throws CimException {
        // The product home DN identifies it in traces; policy installation itself works from the
        // DNs of the services it contains.
        String productHomeDN = productHome.getDN();
        CimDN cdn = new CimDN(productHomeDN);
        String prodHome = productHome.getName();
        // The parent of a product home is taken to be its sysplex; a different parent type fails
        // this cast.
        CimResSysplex sysplex = (CimResSysplex) productHome.getParent();
        CimDirectoryAccess dirAccess =
                (CimDirectoryAccess) CimContext.get("DIRECTORY");
        // Traces in this method are tagged with the method name postInstallActions rather than
        // installPolicies.
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.information("using productHome="
                    + prodHome
                    + " and productHomeDN="
                    + productHomeDN,
                    cvCN,
                    "postInstallActions");
        }
        // request service information beneath this product home
        Vector veServices =
                productHome.getContainedOfClass("ibm-msysService");
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.information("got services=" + veServices,
                    cvCN,
                    "postInstallActions");
        }
        Vector veServiceTemplates =
                productHome.getContainedOfClass("ibm-msysServiceTemplate");
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.information("got service-templates="
                    + veServiceTemplates,
                    cvCN,
                    "postInstallActions");
        }
        // Services and service templates are merged into one list and handled alike; either lookup
        // may return null, which simply adds nothing.
        Vector services = new Vector(20);
        if (null != veServices) {
            services.addAll(veServices);
        }
        if (null != veServiceTemplates) {
            services.addAll(veServiceTemplates);
        }
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.information("has services=" + services,
                    cvCN,
                    "postInstallActions");
        }
        Enumeration e = services.elements();
        while (e.hasMoreElements()) {
            CimResService service = (CimResService) e.nextElement();
            debugln("Service = " + service);
            // services and service templates are processed for instance id 0 or 1 only
            int instanceId = service.getInstanceId();
            // Only instance ids 0 and 1 are processed; a service with any other instance id gets
            // neither policies nor an ordering entry.
            if (instanceId == 0 || instanceId == 1) {
                CimResource discipline =
                        (CimResource) CimContext.get("ROOT_RESOURCE");
                // A fresh policy task rooted at the discipline setup resource is created for each
                // qualifying service, and both policy installation and ordering changes go through
                // it.
                CimTaskPolicy task = new CimTaskPolicy(discipline);
                boolean status = true;

                if (service.hasPolicyDialog()) {
                    debugln("TaskInstall, install policies");
                    String servicePtr = service.getDN();
                    // The first failed policy installation returns false at once; the remaining
                    // services are not processed, and both callers then roll the whole addition
                    // back.
                    status = task.installPolicies(servicePtr);
                    if (!status) {
                        return status;
                    }
                    if (CimExtendedTrace.cvTrcLvl) {
                        cvTrace.information("installed policies for service="
                                + service,
                                cvCN,
                                "postInstallActions");
                    }
                }
                // non-standard services are added to the supporter/exploiter ordering
                String serviceName = service.getServiceName();
                // Standard supporters are kept out of the ordering; all other services with a
                // support type attribute are placed as supporter or exploiter.
                if (!cvStandardSupporters.contains(serviceName)) {
                    debugln("TaskInstall, add service to supporter ordering");
                    String supportTypes =
                            service
                                    .getAttribute("ibm-msysSupportType");
                    if (supportTypes != null) {
                        // The test is a substring search: a support type of REFRESH,QUERY or
                        // UPDATE makes the service a supporter, QUERY alone makes it an exploiter,
                        // and a missing attribute leaves it out of the ordering.
                        if ((-1 != supportTypes.indexOf("REFRESH"))
                                || (-1 != supportTypes
                                        .indexOf("UPDATE"))) {
                            task.addSupporter(serviceName);
                            if (CimExtendedTrace.cvTrcLvl) {
                                cvTrace.information("add to ordering supporter="
                                        + serviceName,
                                        cvCN,
                                        "postInstallActions");
                            }
                        } else {
                            task.addExploiter(serviceName);
                            if (CimExtendedTrace.cvTrcLvl) {
                                cvTrace.information("add to ordering exploiter="
                                        + serviceName,
                                        cvCN,
                                        "postInstallActions");
                            }
                        }
                    }
                }
            }
        }
        // Reached only when every qualifying service installed its policies, or had no policy
        // dialog.
        return true;
    }

    /**
     * Creates a bind configuration between the product home and each selected image that is both
     * active in the home's sysplex and eligible; the bindings and the tree refresh happen first,
     * and afterwards CIMW0590 is thrown if any selected image was skipped, so a partial result
     * stays in place.
     */
    public void addPhToImgs(CimResImage[] selectedImgs, CimResProductHome ph)
            throws CimException {
        CimException cimEx = null;
        try {
            CimResImage[] eligibleImgs;
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.diagnostic("Check if images are eligible ",
                        cvCN,
                        "addPhToImgs");
            }
            // The candidate set is the active images of the sysplex plus the sysplex image, so a
            // selected image of a system whose active image is another one, or an image from
            // another sysplex, drops out here.
            Vector vecAvailSelectedImages =getActiveImages(ph.getSysplex());
            if (vecAvailSelectedImages != null) {
                // retainAll keeps the intersection in the order of the active images, not the
                // order of the selection.
                vecAvailSelectedImages.retainAll(Arrays.asList(selectedImgs));
                CimResImage[] availSelImages =
                        new CimResImage[vecAvailSelectedImages.size()];
                vecAvailSelectedImages.copyInto(availSelImages);
                eligibleImgs = getEligibleImages(availSelImages, ph);
            } else {
                eligibleImgs = new CimResImage[0];
            }
            for (int i = 0; i < eligibleImgs.length; i++) {
                // Bind configurations are created one image at a time; a CimException part way
                // through leaves the earlier bindings in place and skips the refresh and the skip
                // report.
                ph.locateOrCreatePersistentBC(eligibleImgs[i]);
            }
            getCommonUI().refreshResTree(ph.getSysplex());
            // Unprocessed images are all selected images minus the eligible ones, which covers
            // both inactive and ineligible images.
            ArrayList unprocessedImages = new ArrayList(Arrays.asList(selectedImgs));
            unprocessedImages.removeAll(Arrays.asList(eligibleImgs));
            if (unprocessedImages.size() > 0) {
                if (CimExtendedTrace.cvTrcLvl) {
                    cvTrace.diagnostic("Some images were not eligible anymore.",
                            "CimTaskAddPhToImgs",
                            "addPhToImgs");
                }
                String[] fillins = new String[2];
                fillins[0] = ph.getName();
                fillins[1] = "";
                // System names are de-duplicated, so two skipped images of system SYS1 yield a
                // single line SYS1 followed by a newline in the second fill-in.
                Vector images = new Vector();
                for(int i=0; i<unprocessedImages.size(); i++)
                {
                    String systemName = ((CimResImage)unprocessedImages.get(i)).getSystem().getName();
                    if(!images.contains(systemName))
                    {
                        fillins[1] += systemName + "\n";
                        images.addElement(systemName);
                    }
                }
                throw CimContext
                        .createCimException("CIMW0590", fillins);
            }
        } catch (CimException ce) {
            // The catch only stores the exception so it can be rethrown unchanged below; the
            // caller sees the same CimException that was thrown here.
            cimEx = ce;
        }
        // Throw exception here
        if (cimEx != null) {
            throw cimEx;
        }
    }

    /**
     * Checks which images are eligible for a specific product home from the
     * provided images. An image is not eligible if <li>the product home is
     * already configured on the image, <li>the product home is a z/OS product
     * home and the image already has a bind configuration with another z/OS
     * product home, <li>a product home already configured on the image
     * contains a service with the same name as a service of the product home,
     * unless that service has instance id 0 and a different version.
     * 
     * @param images
     * @param ph
     * @return an array of eligible images for an installation of the product
     *         home
     * @throws CimException
     */
    public CimResImage[] getEligibleImages(
            CimResImage[] images,
            CimResProductHome ph)
            throws CimException {
        // Result order follows the input array, and an empty input returns an empty array.
        Vector eligibleImages = new Vector();
        CimResSysplex sysplex = ph.getSysplex();
        boolean isZos = ph.isZOSProductHome();

        // first determine what services we currently find at ph
        Vector veServicesOfCurrentPh =
                ph.getContainedOfClass("ibm-msysService");
        Vector veServiceTemplates =
                ph.getContainedOfClass("ibm-msysServiceTemplate");
        // Templates are merged only when the home also has a service list; a home with templates
        // but a null service list skips the service clash check entirely.
        if (veServicesOfCurrentPh != null
                && veServiceTemplates != null
                && veServiceTemplates.size() > 0) {
            veServicesOfCurrentPh.addAll(veServiceTemplates);
        }

        for (int i = 0; i < images.length; i++) {
            Vector veBCPtrs =
                    images[i].getPersistentBindConfigurationPtrs();
            boolean bAddImage = true;

            // An image with no persistent bind configurations keeps bAddImage true and is always
            // eligible.
            if (((null != veBCPtrs) && (0 != veBCPtrs.size()))) {
                for (int j = 0; ((j < veBCPtrs.size()) && bAddImage); j++) {
                    String bcDN = (String) veBCPtrs.elementAt(j);
                    // A bind configuration lives directly under its product home, so the parent of
                    // the bind configuration DN names the home bound to the image.
                    String phDN =
                            CimResource.getParentDNFromDN(bcDN);
                    CimResProductHome assocPh =
                            (CimResProductHome) sysplex.getContainedWithDN(
                                    phDN,
                                    "ibm-msysProductHome");

                    // A bind configuration whose parent is not a product home of this sysplex is
                    // ignored and does not affect eligibility.
                    if (assocPh == null) {
                        continue;
                    }

                    // product home already configured on the img
                    if (assocPh == ph) {
                        bAddImage = false;
                        break;
                    }

                    // only one z/OS product home per image
                    if (isZos && assocPh.isZOSProductHome()) {
                        bAddImage = false;
                        break;
                    } // end z/OS checks

                    if (veServicesOfCurrentPh != null) {
                        Vector veServicesOfAssocPh =
                                assocPh.getContainedOfClass("ibm-msysService");
                        Vector veServiceTemplatesOfAssocPh =
                                assocPh
                                        .getContainedOfClass("ibm-msysServiceTemplate");
                        if (veServicesOfAssocPh != null
                                && veServiceTemplatesOfAssocPh != null
                                && veServiceTemplatesOfAssocPh.size() > 0) {
                            veServicesOfAssocPh
                                    .addAll(veServiceTemplatesOfAssocPh);
                        }
                        if (veServicesOfAssocPh != null) {
                            // Every service of every bound home is compared by name with every
                            // service of the home being added, and the loops stop as soon as one
                            // conflict is found.
                            for (int k = 0; (k < veServicesOfAssocPh.size())
                                    && bAddImage; k++) {
                                CimResService srv =
                                        (CimResService) veServicesOfAssocPh
                                                .elementAt(k);
                                int instanceId = srv.getInstanceId();
                                for (int l = 0; (l < veServicesOfCurrentPh
                                        .size())
                                        && bAddImage; l++) {
                                    CimResService srv2 =
                                            (CimResService) veServicesOfCurrentPh
                                                    .elementAt(l);
                                    if (srv.getName().equals(srv2.getName())) {
                                        // The instance id of the already bound service decides:
                                        // with instance 0, bound X version 1.0 and new X version
                                        // 2.0 do not clash but two X version 1.0 do; with any
                                        // other instance id, the same name alone is a clash.
                                        if (instanceId == 0) {
                                            // instance 0 conflicts only with the same version
                                            if (srv.getVersion().equals(
                                                    srv2.getVersion())) {
                                                bAddImage = false;
                                            }
                                        } else {
                                            // non-eligible, internal services are conflicting
                                            bAddImage = false;
                                        }
                                    }

                                }
                            }
                        } // end internal services checks
                    }
                }
            }
            if (bAddImage) {
                eligibleImages.addElement(images[i]);
            }
        }
        // The parameter variable is reused to hold the result array, which the caller receives in
        // place of the input.
        images = new CimResImage[eligibleImages.size()];
        eligibleImages.copyInto(images);
        return images;
    }

    /**
     * Adds the image to every selected product home that is eligible for
     * it.<br>
     * 
     * @param selectedPhs
     *            the product homes that should be used to check.
     * @param img
     *            the image to check
     * @exception CimException
     *                an exception
     */
    public void addPhsToImg(CimResProductHome[] selectedPhs, CimResImage img)
            throws CimException {
        CimException cimEx = null;
        try {
            Vector eligiblePhs;
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.diagnostic("Check if phs are eligible ",
                        cvCN,
                        "addPhsToImg");
            }
            // All product homes of the image's sysplex are intersected with the selection, which
            // drops any selected home that is no longer in that sysplex.
            Vector vecAvailSelectedPhs =img.getSysplex().getContainedOfClass("ibm-msysProductHome");
            if (vecAvailSelectedPhs != null) {
                vecAvailSelectedPhs.retainAll(Arrays.asList(selectedPhs));
                // Eligibility is worked out for the image as a whole and then narrowed to the
                // available selected homes, so the bindings below only touch homes that are both
                // selected and eligible.
                eligiblePhs = getEligibleProductHomes(img);
                eligiblePhs.retainAll(vecAvailSelectedPhs);
            } else {
                eligiblePhs = new Vector();
            }
            // Each eligible home gets or reuses a bind configuration for the image; a failure part
            // way through leaves earlier bindings and skips the refresh and the skip report.
            for (int i = 0; i < eligiblePhs.size(); i++) {
                ((CimResProductHome) eligiblePhs.elementAt(i)).locateOrCreatePersistentBC(img);
            }
            getCommonUI().refreshResTree(img.getSysplex());
            // Skipped homes are listed one name per line with no de-duplication, together with the
            // image's system name, in message CIMW0538.
            ArrayList unprocessedPhs = new ArrayList(Arrays.asList(selectedPhs));
            unprocessedPhs.removeAll(eligiblePhs);
            if (unprocessedPhs.size() > 0) {
                if (CimExtendedTrace.cvTrcLvl) {
                    cvTrace.diagnostic("Some prodhomes were not eligible anymore.",
                            "CimTaskAddPhsToImg",
                            "addPhsToImg");
                }
                String[] fillins = new String[2];
                fillins[0] = img.getSystem().getName();
                fillins[1] = "";
                for(int i=0; i<unprocessedPhs.size(); i++)
                {
                    fillins[1] += ((CimResProductHome)unprocessedPhs.get(i)).getName() + "\n";
                }
                throw CimContext
                        .createCimException("CIMW0538", fillins);
            }
        } catch (CimException ce) {
            // Stored and rethrown unchanged below, so the caller receives exactly the CimException
            // raised in the try block.
            cimEx = ce;
        }        
        // Throw exception here
        if (cimEx != null) {
            throw cimEx;
        }
    }

    /**
     * Returns the product homes of the image's sysplex that are not yet bound to the image and
     * would not clash with the homes already bound to it; an image with no bindings accepts every
     * home of the sysplex, and an empty sysplex yields an empty vector.
     */
    public Vector getEligibleProductHomes(CimResImage img)
            throws CimException {
        Vector eligiblePhs = new Vector();
        CimResSysplex sysplex = img.getSysplex();
        boolean isZos = false;
        // Accumulates the services and templates of every product home already bound to the image,
        // so each candidate is checked against all of them at once.
        Vector veServicesOfAssocPh = new Vector();

        Vector vePhsBelowCurrentImg = new Vector();
        Vector veBCPtrs =
                img.getPersistentBindConfigurationPtrs();
        if (((null != veBCPtrs) && (0 != veBCPtrs.size()))) {
            for (int j = 0; j < veBCPtrs.size(); j++) {
                String bcDN = (String) veBCPtrs.elementAt(j);
                String phDN = CimResource.getParentDNFromDN(bcDN);
                CimResProductHome assocPh =
                        (CimResProductHome) sysplex.getContainedWithDN(
                                phDN,
                                "ibm-msysProductHome");
                // A single bound z/OS product home is enough to exclude every other z/OS product
                // home.
                if (assocPh != null && assocPh.isZOSProductHome()) {
                    isZos = true;
                }
                if (assocPh != null) {
                    vePhsBelowCurrentImg.addElement(assocPh);
                    Vector veServicesOfThisPh =
                            assocPh.getContainedOfClass("ibm-msysService");
                    Vector veServiceTemplatesOfAssocPh =
                            assocPh
                                    .getContainedOfClass("ibm-msysServiceTemplate");
                    // As in getEligibleImages, templates count only when the home also has a
                    // service list.
                    if (veServicesOfThisPh != null
                            && veServiceTemplatesOfAssocPh != null
                            && veServiceTemplatesOfAssocPh.size() > 0) {
                        veServicesOfThisPh
                                .addAll(veServiceTemplatesOfAssocPh);
                    }
                    if (veServicesOfThisPh != null) {
                        veServicesOfAssocPh.addAll(veServicesOfThisPh);
                    }
                }
            }
        }

        Vector vecAllPhs =
                sysplex.getContainedOfClass("ibm-msysProductHome");
        if ((null != vecAllPhs) && (0 != vecAllPhs.size())) {
            for (int i = 0; i < vecAllPhs.size(); i++) {
                CimResProductHome ph =
                        (CimResProductHome) vecAllPhs.elementAt(i);
                Vector veServicesOfCurrentPh =
                        ph.getContainedOfClass("ibm-msysService");
                Vector veServiceTemplates =
                        ph.getContainedOfClass("ibm-msysServiceTemplate");
                if (veServicesOfCurrentPh != null
                        && veServiceTemplates != null
                        && veServiceTemplates.size() > 0) {
                    veServicesOfCurrentPh.addAll(veServiceTemplates);
                }

                boolean bEligible = true;
                // With a z/OS home already bound, any z/OS candidate is marked ineligible before
                // the service comparison.
                if (isZos) {
                    if (ph.isZOSProductHome()) {
                        bEligible = false;
                    }
                }
                // Check for product homes with conflicting internal services
                if (veServicesOfCurrentPh != null
                        && veServicesOfAssocPh != null
                        && veServicesOfCurrentPh.size() > 0
                        && veServicesOfAssocPh.size() > 0) {
                    for (int k = 0; (k < veServicesOfCurrentPh.size())
                            && bEligible; k++) {
                        CimResService service1 =
                                (CimResService) veServicesOfCurrentPh
                                        .elementAt(k);
                        for (int j = 0; (j < veServicesOfAssocPh.size())
                                && bEligible; j++) {
                            CimResService service2 =
                                    (CimResService) veServicesOfAssocPh
                                            .elementAt(j);
                            // Services match here by full id, not by name as in getEligibleImages,
                            // and it is the candidate's own instance id that decides: instance 0
                            // clashes only on an equal version, any other instance id on the id
                            // alone.
                            if (service1.getFullId().equals(
                                    service2.getFullId())) {
                                if (service1.getInstanceId() == 0) {
                                    if (service1.getVersion().equals(
                                            service2.getVersion())) {
                                        bEligible = false;
                                    }
                                } else {
                                    // non-eligible, internal services are conflicting
                                    bEligible = false;
                                }
                            }
                        }
                    }
                }

                if (bEligible) {
                    // Homes already bound to the image are left out even when they pass every
                    // check, so the result only holds homes that still need a binding.
                    if (!vePhsBelowCurrentImg.contains(ph)) {
                        eligiblePhs.add(ph);
                    }
                }
            }
        } else {
            return eligiblePhs;
        }
        return eligiblePhs;
    }

    /**
     * Adds the package to the specified systems.
     * 
     * @param systemsArray
     *            the systems the package is added to
     * @param sysplexDrivingSystems
     *            driving systems in different sysplexes.
     * @exception CimException
     *                an exception
     */
    public void addToAllSystems(
            CimResSystem[] systemsArray,
            Vector sysplexDrivingSystems)
            throws CimException {
        // The array is copied into a vector so that groups of processed systems can be removed
        // from it.
        Vector systems = new Vector();
        if (systemsArray != null && systemsArray.length > 0) {
            for (int i = 0; i < systemsArray.length; i++) {
                systems.addElement(systemsArray[i]);
            }
            // do all systems in the same sysplex at once
            while (systems.size() > 0) {
                Vector adjacentSystems = new Vector();
                Enumeration systemEnum = systems.elements();
                CimResSystem system = (CimResSystem) systemEnum.nextElement();
                CimResSystem spxDrvSystem = null;
                // When several systems of a group are listed as driving systems, the last one
                // found wins.
                if ((sysplexDrivingSystems != null)
                        && sysplexDrivingSystems.contains(system)) {
                    spxDrvSystem = system;
                }

                adjacentSystems.addElement(system);
                CimResSysplex sysplex =
                        (CimResSysplex) system.getParent();
                while (systemEnum.hasMoreElements()) {
                    CimResSystem tempSystem =
                            (CimResSystem) systemEnum.nextElement();
                    CimResSysplex tempSysplex =
                            (CimResSysplex) tempSystem.getParent();
                    if (tempSysplex.getName().equals(sysplex.getName())) {
                        adjacentSystems.addElement(tempSystem);
                        if ((sysplexDrivingSystems != null)
                                && sysplexDrivingSystems.contains(tempSystem)) {
                            spxDrvSystem = tempSystem;
                        }
                    }
                }
                // The group always contains the first remaining system, so each pass shrinks the
                // vector and the loop ends.
                systems.removeAll(adjacentSystems);
                addToSystems(sysplex, adjacentSystems, spxDrvSystem);
            }
            // The package is refreshed once after all groups; an exception from any group
            // propagates without this refresh.
            refreshUI(new CimResProductSet[] { ivPack });
        }
    }

    /**
     * Throws CIMW0620 when the package DN is gone from the directory or the existence check fails
     * with a NamingException; otherwise returns true, a value the callers do not use.
     */
    private boolean checkIfStillExists(CimResProductSet pack)
            throws CimException {
        CimDirectoryAccess dirAccess =
                (CimDirectoryAccess) CimContext.get("DIRECTORY");
        try {
            if (!dirAccess.exists(pack.getDN())) {
                CimException cex =
                        CimContext.createCimException(
                                "CIMW0620",
                                new String[] { pack.toString() });
                throw cex;
            }
        } catch (NamingException e) {
            CimException cex =
                    CimContext.createCimException(
                            "CIMW0620",
                            new String[] { pack.toString() });
            throw cex;
        }
        return true;
    }

    /**
     * Adds the task's package to the given systems of one sysplex. Locking and creating or finding
     * the product home run first, and a failure there only releases the locks and rethrows. After
     * that the home is marked incomplete, bound to the images and given its policies; a failure or
     * a false policy result removes the package from the systems again.
     */
    public void addToSystems(
            CimResSysplex sysplex,
            Vector systems,
            CimResSystem sysplexDrivingSystem)
            throws CimException {
        // The existence check runs before blockClose, so a vanished package fails without blocking
        // close or locking anything.
        checkIfStillExists(ivPack);
        blockClose();
        String name = ivPack.getName();
        // The product home is named after the package and placed directly under the sysplex entry.
        String targetDN =
                "ibm-msysProductHome=" + name + "," + sysplex.getDN();
        CimResProductHome ph = null;
        CimResImage[] imageArray;
        try {
            // The lock list holds each system DN, the DN of its active image, the package's
            // product home DN once, the sysplex DN when a driving system is set, the package DN,
            // and the context entry stored under DUMMY_SYSPLEX.
            Vector veLockRes = new Vector();
            Enumeration enumeration = systems.elements();
            while (enumeration.hasMoreElements()) {
                CimResSystem system =
                        (CimResSystem) enumeration.nextElement();
                veLockRes.addElement(system.getDN());
                CimResImage image = system.getActiveImage();
                veLockRes.addElement(image.getDN());
                String phDN = ivPack.getProductHomeDN(sysplex);
                // The product home DN is the same for every system of the sysplex, so this check
                // adds it only on the first pass.
                if (!veLockRes.contains(phDN)) {
                    veLockRes.addElement(phDN);
                }
            }
            if (sysplexDrivingSystem != null) {
                veLockRes.addElement(sysplex.getDN());
            }
            veLockRes.addElement(ivPack.getDN());
            veLockRes.addElement(CimContext.get("DUMMY_SYSPLEX"));
            lockResources(veLockRes);
            ivUI.setStatus(ADDING);

            // The driving system is set before the images are collected, and the image loop below
            // asks each system isSysplexDrivingSystem to decide whether to add the sysplex image
            // as well.
            if (sysplexDrivingSystem != null) {
                sysplex.setSysplexDrivingSystem(sysplexDrivingSystem
                        .getName());
            }
            java.util.Vector images = new java.util.Vector();
            enumeration = systems.elements();
            while (enumeration.hasMoreElements()) {
                CimResSystem system =
                        (CimResSystem) enumeration.nextElement();
                CimResImage image = system.getActiveImage();
                if (CimExtendedTrace.cvTrcLvl) {
                    cvTrace.verboseInfo("Prepare to process image: "
                            + image.getName(),
                            cvCN,
                            "addToSystems");
                }        		    
                images.addElement(image);
                // For the driving system, the sysplex image follows that system's own image, so
                // both get a bind configuration.
                if (system.isSysplexDrivingSystem()) {
                    image = system.getSysplex().getSysplexImage();
                    if (image != null) {
                        if (CimExtendedTrace.cvTrcLvl) {
                            cvTrace.verboseInfo("Prepare to process sysplex image: "
                                    + image.getName(),
                                    cvCN,
                                    "addToSystems");
                        }        		    
                        images.addElement(image);
                    }
                }
            }

            imageArray = new CimResImage[images.size()];
            images.copyInto(imageArray);

            // An existing product home is reused; otherwise the package is copied and the new home
            // is read back, which can leave ph null if the read finds nothing.
            ph = getProductHome(sysplex, name);
            if (ph == null) {
                if (CimExtendedTrace.cvTrcLvl) {
                    cvTrace.verboseInfo("Creating product home: " + name,
                            cvCN,
                            "addToSystems");
                }        		    
                createProductHome(ivPack, targetDN);
                // get the newly created Product Home from the directory
                ph = getProductHome(sysplex, name);
            } else {
                if (CimExtendedTrace.cvTrcLvl) {
                    cvTrace.verboseInfo("Found product home: " + name,
                            cvCN,
                            "addToSystems");
                }        		    
            }
        } catch (CimException e) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.diagnostic(
                        "Error during installation action.",
                        cvCN,
                        "addToSystems");
                cvTrace.traceException(e);
            }
            // Failures before any binding only release the close block and the locks; there is
            // nothing to roll back yet.
            freeClose();
            throw e;
        }

        CimException e = null;
        boolean status = false;
        try {
            // The home is marked incomplete for these systems before binding and is marked
            // complete only after policies succeed or after rollback.
            ph.setIncomplete(systems);
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.verboseInfo("Start add processing for ph: " + ph.getName(),
                        cvCN,
                        "addToSystems");
            }        		    
            // Throws CIMW0590 when some images were skipped, after binding the others, which sends
            // this call down the rollback path.
            addPhToImgs(imageArray, ph);
            ivUI.setStatus(POLICIES);
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.verboseInfo("Start policy installation for ph: " + ph.getName(),
                        cvCN,
                        "addToSystems");
            }        		    
            status = installPolicies(ph);
            if (status)
            {
	            if (ph != null) {
	                ph.setComplete();
	            }
            }
        } catch (CimException e1) {
            e = e1;
        }
        // Rollback runs both for an exception and for a plain false from installPolicies.
        if (!status || e != null) {
            ivUI.setStatus(REMOVING);
            if (e != null) {
                if (CimExtendedTrace.cvTrcLvl) {
                    cvTrace.diagnostic(
                            "Error during installation action.",
                            cvCN,
                            "addToSystems");
                    cvTrace.traceException(e);
                }
            }
            try {
                // The locks are released before the removal task runs on the same systems.
                this.unlockResources();
                CimTaskRemoveFromSystem taskRemove =
                        new CimTaskRemoveFromSystem(ivPack);
                taskRemove.removeProductSetFromSystems(systems);
                if (ph != null) {
                    ph.setComplete();
                }
            } catch (CimException ex) {
                cvTrace.traceException(ex);
                cvTrace.diagnostic("Unable to recover product home action: " + ivPack.getName(),
                        cvCN,
                        "addToSystems");
                freeClose();
                ex.setOriginalException(e);
                throw ex;
            }
            freeClose();
            // With a false status and no exception, the method returns normally after the
            // rollback, so the caller learns of the failure only through the result of the
            // removal.
            if (e != null) {
                throw e;
            }
        }
        freeClose();
    }

    /**
     * Same as the four-argument form with addToSpx set to true, so the sysplex image of a driving
     * system is bound as well.
     */
    public void addPkgsToSystem(
            CimResProductSet[] selectedPkgs,
            boolean doSetSysplexDrivingSystem,
            boolean doLocking)
            throws CimException {
        this.addPkgsToSystem(selectedPkgs, doSetSysplexDrivingSystem, doLocking, true);
    }
    
    /**
     * Adds several packages to the task's system in one pass: existence check, optional locking,
     * product home creation, bindings on the active image and, when addToSpx is set and the system
     * is the driving one, on the sysplex image, then policies. Any failure or false policy result
     * removes all selected packages from the system again, and the packages are refreshed in the
     * UI on every return or rethrow after locking.
     */
    public void addPkgsToSystem(
            CimResProductSet[] selectedPkgs,
            boolean doSetSysplexDrivingSystem,
            boolean doLocking,
            boolean addToSpx)
            throws CimException {
        // Every package is checked before blockClose, so one missing package aborts the whole call
        // before anything is blocked or locked.
        for (int i = 0; i < selectedPkgs.length; i++) {
            CimResProductSet pack = selectedPkgs[i];
            checkIfStillExists(pack);
        }
        blockClose();
        if (doLocking) {
            Vector veLockRes = new Vector();
            // With an empty selection no entries are added and an empty list is passed to
            // lockResources.
            if (selectedPkgs.length > 0) {
                for (int i = 0; i < selectedPkgs.length; i++) {
                    CimResProductSet pack = selectedPkgs[i];
                    veLockRes.addElement(pack.getDN());
                    veLockRes.addElement(pack
                            .getProductHomeDN(ivSystem));                        
                }
                // The system and, when the driving system is set, the sysplex go into the lock
                // list as resource objects, while the other entries are DNs.
                veLockRes.addElement(ivSystem);
                veLockRes.addElement(ivSystem.getActiveImage().getDN());                
                if (doSetSysplexDrivingSystem) {
                    veLockRes.addElement(ivSystem.getSysplex());
                }
                veLockRes.addElement(CimContext.get("DUMMY_SYSPLEX"));
            }
            // The finally block releases the close block when locking throws, and the lock
            // exception still propagates to the caller.
            boolean locked = false;
            try {
                lockResources(veLockRes);
                locked = true;
            } finally {
                if (!locked) {
                    freeClose();
                }
            }
        }
        Vector phs = new Vector();
        String targetDN = "";
        // With an empty selection the whole add is skipped and only freeClose and the refresh at
        // the end run.
        if (selectedPkgs.length > 0) {
            CimResProductHome[] phArray;
            CimResImage image;
            try {
                if (ivUI != null) {
                    ivUI.setStatus(ADDING);
                }
                CimResSysplex sysplex =
                        ivSystem.getSysplex();
                if (doSetSysplexDrivingSystem) {
                    sysplex.setSysplexDrivingSystem(ivSystem.getName());
                }
                for (int i = 0; i < selectedPkgs.length; i++) {
                    String name = selectedPkgs[i].getName();
                    targetDN =
                            "ibm-msysProductHome="
                                    + name
                                    + ","
                                    + sysplex.getDN();
                    if (CimExtendedTrace.cvTrcLvl) {
                        cvTrace.verboseInfo("Prepare processing for ph: " + targetDN,
                                cvCN,
                                "addPkgsToSystems");
                    }        		    
                    CimResProductHome ph = null;
                    // Each package reuses its existing product home in the sysplex or gets a fresh
                    // copy, and the home is read back after creation.
                    ph = getProductHome(sysplex, name);
                    if (ph == null) {
                        if (CimExtendedTrace.cvTrcLvl) {
                            cvTrace.verboseInfo("Creating product home: " + name,
                                    cvCN,
                                    "addPkgsToSystems");
                        }        		    
                        createProductHome(selectedPkgs[i], targetDN);
                        // fetch the newly created product home from the directory
                          ph = getProductHome(sysplex, name);
                    } else {
                        if (CimExtendedTrace.cvTrcLvl) {
                            cvTrace.verboseInfo("Found product home: " + name,
                                    cvCN,
                                    "addPkgsToSystems");
                        }        		    
                    }
                    phs.addElement(ph);
                }

                phArray = new CimResProductHome[phs.size()];
                phs.copyInto(phArray);

                image = ivSystem.getActiveImage();
                if (CimExtendedTrace.cvTrcLvl) {
                    cvTrace.verboseInfo("Prepare processing for image: " + image.getName(),
                            cvCN,
                            "addPkgsToSystems");
                }        		    
            } catch (CimException e) {
                if (CimExtendedTrace.cvTrcLvl) {
                    cvTrace.diagnostic(
                            "Error during installation action.",
                            cvCN,
                            "addPkgsToSystem");
                    cvTrace.traceException(e);
                }
                // Failures before any binding release the block and locks and refresh the packages
                // before rethrowing; nothing is rolled back.
                freeClose();
                refreshUI(selectedPkgs);
                throw e;
            }
            boolean status = false;
            CimException e = null;
            try {
                for (int i = 0; i < phArray.length; i++) {
                    CimResProductHome ph = phArray[i];
                    // Every home is marked incomplete for this system before any binding is
                    // attempted.
                    ph.setIncomplete(ivSystem);
                }
                if (CimExtendedTrace.cvTrcLvl) {
                    cvTrace.verboseInfo("Start processing for image: " + image.getName(),
                            cvCN,
                            "addPkgsToSystems");
                }        		    
                // Throws CIMW0538 if any selected home is not eligible for the active image, after
                // binding the eligible ones, which sends the call to rollback.
                addPhsToImg(phArray, image);
                // The sysplex image is bound only when addToSpx is set and the system is currently
                // the sysplex driving system.
                if (addToSpx && ivSystem.isSysplexDrivingSystem()) {
                    image =
                            ivSystem
                                    .getSysplex().getSysplexImage();
                    if (image != null) {
                        if (CimExtendedTrace.cvTrcLvl) {
                            cvTrace.verboseInfo("Start processing for sysplex driving image: " + image.getName(),
                                    cvCN,
                                    "addPkgsToSystems");
                        }
                        addPhsToImg(phArray, image);
                    }
                }
                if (ivUI != null) {
                    ivUI.setStatus(POLICIES);
                }
                for (int i = 0; i < phArray.length; i++) {
                    if (CimExtendedTrace.cvTrcLvl) {
                        cvTrace.verboseInfo(
                            "Install policies for product home: " + phArray[i].getName(),
                            cvCN,
                            "addPkgsToSystems");
                    }
                    // Stops at the first home whose policies fail; status stays false, and all
                    // selected packages are then rolled back, not just that one.
                    status = installPolicies(phArray[i]);
                    if (!status) {
                        break;
                    }
                }
                if (status)
                {
	                // Homes are marked complete only when every policy installation succeeded.
	                for (int i = 0; i < phArray.length; i++) {
	                    CimResProductHome ph = phArray[i];
	                    if (ph != null) {
	                        ph.setComplete();
	                    }
	                }
                }
            } catch (CimException e1) {
                e = e1;
            }
            if (!status || e != null) {
                if (ivUI != null) {
                    ivUI.setStatus(REMOVING);
                }
                if (e != null) {
                    if (CimExtendedTrace.cvTrcLvl) {
                        cvTrace.diagnostic(
                                "Error during installation action.",
                                cvCN,
                                "addPkgsToSystem");
                        cvTrace.traceException(e);
                    }
                }       
                try {
                    Vector packs = new Vector();
                    for (int i = 0; i < selectedPkgs.length; i++) {
                        packs.addElement(selectedPkgs[i]);
                    }
                    // The locks are released before the removal task runs on this system.
                    unlockResources();
                    CimTaskRemoveFromSystem taskRemove =
                            new CimTaskRemoveFromSystem(ivSystem);
                    taskRemove.removeProductSetsFromSystem(packs);
                    for (int i = 0; i < phArray.length; i++) {
                        CimResProductHome ph = phArray[i];
                        if (ph != null) {
                            ph.setComplete();
                        }
                    }
                } catch (CimException ex) {
                    cvTrace.traceException(ex);
                    // ivPack is null for a task built on a system, so the diagnostic then omits
                    // the package name.
                    if (ivPack!=null) {
                        cvTrace.diagnostic("Unable to recover product home action: " + ivPack.getName(),
                            cvCN,
                            "addPkgsToSystem");
                    }
                    else {
                        cvTrace.diagnostic("Unable to recover product home action.",                        
                            cvCN,
                            "addPkgsToSystem");                        
                    }
                    freeClose();
                    refreshUI(selectedPkgs);
                    // The recovery error is thrown with the installation error attached, which is
                    // null when rollback was triggered by a false policy status.
                    ex.setOriginalException(e);
                    throw ex;
                }
                freeClose();
                refreshUI(selectedPkgs);
                if (e != null) {
                    throw e;
                }
            }
        } // if selectedPkgs
        // Reached on success, on an empty selection, and after a rollback triggered by a false
        // status with no exception.
        freeClose();
        refreshUI(selectedPkgs);
    }

    /**
     * Looks the home up among the sysplex's loaded children first; if it is not there, the
     * directory is checked, and a home found only in the directory is built as a new resource
     * under the sysplex.
     */
    private CimResProductHome getProductHome(CimResSysplex sysplex, String name)
            throws CimException {
        CimDirectoryAccess dirAccess =
                (CimDirectoryAccess) CimContext.get("DIRECTORY");

        CimResProductHome ph = (CimResProductHome) sysplex.getContainedWithName("ibm-msysProductHome", name);

        if (ph == null) {
            String dn =
                    "ibm-msysProductHome="
                            + name
                            + ","
                            + sysplex.getDN();

            try {
                // Returns null only when the directory reports the DN as absent; an exception from
                // the check is ignored and the resource is built anyway.
                if (!dirAccess.exists(dn)) {
                    return null;
                }
            } catch (Exception e) {
            }
            CimDirectoryElement prodHomeEl =
                    new CimDirectoryElement(dn, dirAccess);

            // The new resource is created under the sysplex, and sendLdapChangedNotification is
            // called with 1 on it before it is returned.
            ph =
                    (CimResProductHome) CimResourceFactory.createResource(prodHomeEl, sysplex, false);

            ph.sendLdapChangedNotification(1);
        }
        return ph;
    }

    /**
     * Refreshes each given package item in the common UI, one call per array entry; an empty array
     * does nothing.
     */
    private void refreshUI(CimResProductSet[] pkgs) {
        CimUICommon uiCommon = getCommonUI();
        for (int i = 0; i < pkgs.length; i++) {
            uiCommon.refreshResItem(pkgs[i]);
        }
    }
}
