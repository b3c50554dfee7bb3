package com.ibm.cim.workplace;

import java.util.Vector;

public class CimUpdateContext
{
    static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n" + "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, duplication, or\n" + "disclosure restricted by GSA ADP Schedule Contract with Example\n" + "Vendor.\n";
    /**
     * Stores the Vectors by reference, as given. Later changes the caller makes to them show
     * through the getters.
     */
    private static String cvCN = "CimUpdateContext";

    // IVs
    private CimResConfiguration ivPC; //May be null if we don't know the config which caused this context to be built
    private CimResService       ivService; //May be null if we don't know the config which caused this context to be built
    private String              ivServiceName;
    private int                 ivBindReqStatus; // Multiple flags, not just SUCCESS/FAIL
    private int                 ivCommitReqStatus; // Multiple flags, not just SUCCESS/FAIL
    private int                 ivInstantiateStatus;
    private Vector              ivVeBindRequests; // bound pcs
    private Vector              ivVeCommitRequests; // committed pcs
    private Vector              ivVeDependingServices; // services this context's service depends on
    private int                 ivMRA; // Mandatory/Required/Authorized
    private CimResImage         ivRequestingImage;
    /**
     * -1 until setSequenceNumber is called.
     */
    private int                 ivSequenceNumber = -1;

    // Bit flags for ivMRA
    private final static int AUTHORIZED = 1;
    /**
     * The flags are independent bits. For example, setMandatory then setAuthorized gives ivMRA 5:
     * isMandatory and isAuthorized are true, isRequired is false.
     */
    private final static int REQUIRED   = 2;
    private final static int MANDATORY  = 4;      

    /**
     * CimUpdateContext
     *
     * Constructor
     */
    public CimUpdateContext(final CimResConfiguration pc, final String serviceNameAndPCPtr, final int bindReqStatus, final int commitReqStatus, final int instantiateStatus, final Vector veBindRequests, final Vector veCommitRequests, final Vector veDependingServices, final CimResImage requestingImage)
    {
        this.ivPC                   = pc;
        if (null != this.ivPC) {
            // The configuration's parent must be a CimResService, or the cast throws
            // ClassCastException. When pc is given, serviceNameAndPCPtr is ignored.
            this.ivService          = (CimResService)this.ivPC.getParent();
            this.ivServiceName      = this.ivService.getServiceName();
        } else {
            // Without a configuration, ivService stays null and only the name is known.
            this.ivServiceName      = serviceNameAndPCPtr;
        }
        this.ivBindReqStatus        = bindReqStatus;
        this.ivCommitReqStatus      = commitReqStatus;
        this.ivInstantiateStatus    = instantiateStatus;
        this.ivVeBindRequests       = veBindRequests;
        this.ivVeCommitRequests     = veCommitRequests;
        this.ivVeDependingServices  = veDependingServices;
        this.ivRequestingImage      = requestingImage;
    }

    /**
     * getConfiguration
     *
     * Returns the CimResConfiguration that was the target of the current request, or NULL if not known
     */
    public CimResConfiguration getConfiguration()
    {
        return ivPC;
    }

    /**
     * getService
     *
     * Returns the CimResService that was the target of the current request, or NULL if not known
     */
    public CimResService getService()
    {
        return ivService;
    }

    /**
     * getServiceName
     *
     * Returns the Service name that was the target of the current request
     */
    public String getServiceName()
    {
        return ivServiceName;
    }

    /**
     * getBindRequestStatus
     *
     * Returns the status of the (current request) bind, without the extra flags
     */
     public int getBindRequestStatus()
    {
        // The field keeps the extra flags, so isIncompleteBindRequestStatus still reads them from
        // the same value.
        return CimStatus.getRequestStatus(ivBindReqStatus);
    }

    public void setBindRequestStatus(final int bindReqStatus, final boolean isIncomplete)
    {
        this.ivBindReqStatus = bindReqStatus;
        // This must follow the assignment above; in the other order the plain status would
        // overwrite the incomplete flag.
        this.ivBindReqStatus = CimStatus.setIncompleteStatus(ivBindReqStatus, isIncomplete);
    }

    public void setBindRequestStatus(final int bindReqStatus)
    {
        // Stores the value as is, so any incomplete flag already in the argument is kept.
        this.ivBindReqStatus = bindReqStatus;
    }

   /**
     * getCommitRequestStatus
     *
     * Returns the status of the (current request) commit, without the extra flags
     */
    public int getCommitRequestStatus()
    {
        return CimStatus.getRequestStatus(ivCommitReqStatus);
    }

    public void setCommitRequestStatus(final int commitReqStatus, final boolean isIncomplete)
    {
        this.ivCommitReqStatus = commitReqStatus;
        // This must run after the assignment so that the incomplete flag is applied to the new
        // status.
        this.ivCommitReqStatus = CimStatus.setIncompleteStatus(ivCommitReqStatus, isIncomplete);
    }


    public void setCommitRequestStatus(final int commitReqStatus)
    {
        this.ivCommitReqStatus = commitReqStatus;
    }

    /**
     * isIncompleteBindRequestStatus
     *
     * @return - true if bindRequestStatus was incomplete
     */
    public boolean isIncompleteBindRequestStatus()
    {
        return CimStatus.isIncompleteStatus(ivBindReqStatus);
    }

    /**
    * isIncompleteCommitRequestStatus
    *
    * @return - true if commitRequestStatus was incomplete
    */
    public boolean isIncompleteCommitRequestStatus()
    {
        return CimStatus.isIncompleteStatus(ivCommitReqStatus);
    }

    /**
     * getInstantiateStatus
     *
     * Returns the status of this service's instantiate request
     */
    public int getInstantiateStatus()
    {
        return ivInstantiateStatus;
    }

    /**
     * getBindRequests
     *
     * Returns the vector of bind requests
     */
    public Vector getBindRequests()
    {
        return this.ivVeBindRequests;
    }

    /**
     * getCommitRequests
     *
     * Returns the vector of commit requests
     */
    public Vector getCommitRequests()
    {
        return this.ivVeCommitRequests;
    }

    /**
     * getDependingServices
     *
     * Returns a vector of depending services.
     */
    public Vector getDependingServices()
    {
        return this.ivVeDependingServices;
    }

    /**
     * isHiddenService
     *
     * @return - true if the service is a hidden service
     */
    public boolean isHiddenService()
    {
        // A context counts as hidden only when its depending-service list is non-null and
        // non-empty.
        return (ivVeDependingServices != null && !ivVeDependingServices.isEmpty());
    }

    /**
     * getDependentUpdateContexts
     *
     * Returns the hidden-service update contexts that list the given service among their depending services
     */
    public static Vector getDependentUpdateContexts(final CimResService service, final Vector updateContexts)
    {
        final Vector dependentUpdateContexts = new Vector();
        // A null list is treated as empty, so the result is never null.
        final int numUCs = (updateContexts == null) ? 0 : updateContexts.size();
        for (int i = 0; i < numUCs; i++) {
            // Every element must be a CimUpdateContext, or the cast throws ClassCastException.
            final CimUpdateContext uc = (CimUpdateContext)updateContexts.elementAt(i);
            if (uc.isHiddenService()) {
                final Vector dependingServices = uc.getDependingServices();
                final int numDependingServices = dependingServices.size();
                for (int k = 0; k < numDependingServices; k++) {
                    final CimResService depService = (CimResService)dependingServices.elementAt(k);
                    if (depService.equals(service)) {
                        // A context is added once for each matching entry, so repeated entries in
                        // its depending services give repeated additions.
                        dependentUpdateContexts.add(uc);
                    }
                }
            }
        }
        return dependentUpdateContexts;
    }

    /**
     * getUpdateContextOfService
     *
     * Returns the first update context whose service equals the given service, or NULL
     */
    public static CimUpdateContext getUpdateContextOfService(final CimResService service, final Vector updateContexts)
    {
        CimUpdateContext updateContextOfService = null;
        // A null list gives a null result.
        final int numUCs = (updateContexts == null) ? 0 : updateContexts.size();
        for (int i = 0; i < numUCs; i++) {
            final CimUpdateContext uc = (CimUpdateContext)updateContexts.elementAt(i);
            final CimResService serviceOfUC = uc.getService();
            // Contexts built without a configuration have no service and never match. The first
            // match wins.
            if (serviceOfUC != null && serviceOfUC.equals(service)) {
                updateContextOfService = uc;
                break;
            }
        }
        return updateContextOfService;
    }

    public void setMandatory()
    {
        // The setters only set bits and never clear them.
        this.ivMRA |= MANDATORY;
    }

    public void setRequired()
    {
        this.ivMRA |= REQUIRED;
    }

    public void setAuthorized()
    {
        this.ivMRA |= AUTHORIZED;
    }

    public boolean isMandatory()
    {
        return 0 != (ivMRA & MANDATORY);
    }

    public boolean isRequired()
    {
        return 0 != (ivMRA & REQUIRED);
    }

    public boolean isAuthorized()
    {
        return 0 != (ivMRA & AUTHORIZED);
    }

    public void setSequenceNumber(final int sequenceNumber)
    {
        this.ivSequenceNumber = sequenceNumber;
    }

    public int getSequenceNumber()
    {
        return ivSequenceNumber;
    }

    public String toString()
    {
        // Shows "cfg=null" when no configuration is known.
        return "CimUpdateContext: cfg=" + getConfiguration();
    }

    /**
     * isCrossScope
     *
     * @return - true if the requesting image differs from the configuration's image
     */
    public boolean isCrossScope()
    {
        // Requires a non-null configuration and requesting image; otherwise this throws
        // NullPointerException.
        return !ivRequestingImage.getName().equals(ivPC.getImageName());
    }

    public String getTargetImageName()
    {
        // Requires a non-null configuration.
        return ivPC.getImageName();
    }
}
